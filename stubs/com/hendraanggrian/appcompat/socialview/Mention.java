// Stand-in for com.hendraanggrian.appcompat.socialview.Mention (socialview, no jar served):
// a user that can be mentioned, shown by MentionArrayAdapter.
package com.hendraanggrian.appcompat.socialview;

public class Mention implements Mentionable {

    private final String username;
    private final String displayname;
    private final Object avatar;

    public Mention(String username, String displayname, Object avatar) {
        this.username = username;
        this.displayname = displayname;
        this.avatar = avatar;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getDisplayname() {
        return displayname;
    }

    @Override
    public Object getAvatar() {
        return avatar;
    }

    /** The adapter filters by this text and inserts it after the '@'. */
    @Override
    public String toString() {
        return username;
    }
}
