/*
 * Accessors through which copyOrUpdate reads field values from any DiscussionReply it copies.
 */
package app.realm;

import com.dalvivel.android.model.User;

public interface DiscussionReplyRealmInterface
{
    int realmGet$id();

    String realmGet$reply();
    long realmGet$dateCreated();
    User realmGet$author();

    int realmGet$discussionId();
}
