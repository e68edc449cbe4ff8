// Stand-in for com.hendraanggrian.appcompat.socialview.Mentionable (socialview, no jar served):
// an item that MentionArrayAdapter can suggest.
package com.hendraanggrian.appcompat.socialview;

public interface Mentionable {

    String getUsername();

    String getDisplayname();

    /** The avatar's URL string, or null for the adapter's default avatar. */
    Object getAvatar();
}
