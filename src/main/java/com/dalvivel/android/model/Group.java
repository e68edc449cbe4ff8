/*
 * Holds one group's identity, branding colours, member count, custom names and per-feature
 * switches as a Realm object. Values arrive three ways: the GroupDTO constructor maps an API
 * response, the Builder fills a subset, and Group$$Parcelable sets fields through the realmSet$
 * accessors. The getters read through realmGet$ accessors rather than the fields, except
 * getCustomNames, which uses its field directly, as the parcel code does. Equality uses id,
 * friendlyName and logoUrl, and the hash uses id alone.
 */
package com.dalvivel.android.model;

import android.graphics.Color;

import com.dalvivel.android.data.api.dto.GroupDTO;

import app.realm.GroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.Map;

public class Group extends RealmObject implements GroupRealmProxyInterface {

    public int id;
    public String friendlyName;
    public String name;
    public String logoUrl;
    public Account account;
    /**
     * A count taken from the API, not a list of members.
     */
    public int members;
    /**
     * headerColor and textColor hold packed colour ints, either as Color.parseColor returns them
     * or copied from the account.
     */
    public int headerColor;
    public int textColor;
    /**
     * Boxed so it can be null when never set; isCrisisEnabled reads null as false, and the parcel
     * format keeps the null.
     */
    public Boolean crisisEnabled;
    public Map<String, String> customNames;

    public boolean notesEnabled;
    public boolean discussionsEnabled;
    public boolean activityEnabled;
    public boolean tasksEnabled;
    public boolean eventsEnabled;
    public boolean filesEnabled;
    public boolean chatEnabled;
    public boolean dashboardsEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        // Two groups match only when id, friendlyName and logoUrl all match, with two nulls
        // counting as equal. Name, colours, flags and account are ignored.
        if (realmGet$id() != group.realmGet$id()) return false;
        if (realmGet$friendlyName() != null ? !realmGet$friendlyName().equals(group.realmGet$friendlyName()) : group.realmGet$friendlyName() != null) return false;
        return realmGet$logoUrl() != null ? realmGet$logoUrl().equals(group.realmGet$logoUrl()) : group.realmGet$logoUrl() == null;
    }

    public Account getAccount() {
        return realmGet$account();
    }

    public Map<String, String> getCustomNames() {
        return customNames;
    }

    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public int getHeaderColor() {
        return realmGet$headerColor();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getLogoUrl() {
        return realmGet$logoUrl();
    }

    public int getMembers() {
        return realmGet$members();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getTextColor() {
        return realmGet$textColor();
    }

    @Override
    public int hashCode() {
        // Hashing on id alone stays consistent with equals, since equal groups always share an id.
        return realmGet$id();
    }

    public boolean isActivityEnabled() {
        return realmGet$activityEnabled();
    }

    public boolean isChatEnabled() {
        return realmGet$chatEnabled();
    }

    public boolean isCrisisEnabled() {
        // Unboxes with null treated as false; for example, a group built from a DTO with no
        // component list reports false.
        return realmGet$crisisEnabled() != null ? realmGet$crisisEnabled() : false;
    }

    public boolean isDashboardsEnabled() {
        return realmGet$dashboardsEnabled();
    }

    public boolean isDiscussionsEnabled() {
        return realmGet$discussionsEnabled();
    }

    public boolean isEventsEnabled() {
        return realmGet$eventsEnabled();
    }

    public boolean isFilesEnabled() {
        return realmGet$filesEnabled();
    }

    public boolean isNotesEnabled() {
        return realmGet$notesEnabled();
    }

    public boolean isTasksEnabled() {
        return realmGet$tasksEnabled();
    }

    public void setCustomNames(Map<String, String> customNames) {
        this.customNames = customNames;
    }

    public Group() {
        // Lets an instance that implements RealmObjectProxy set up its context before any field is
        // touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Group(GroupDTO group) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(group.getId());
        realmSet$friendlyName(group.getFriendlyName());
        realmSet$name(group.getName());

        // logoUrl is set only when the branding reports a logo, using the group hash as a path
        // segment. Otherwise it stays null, which equals handles.
        if (group.getBranding().isLogo())
            realmSet$logoUrl(String.format("https://cdn.example/customise/%s/@homeLogo", group.getHash()));

        // The account must be set before the colour block, because both colour fallbacks read from
        // it.
        realmSet$account(new Account(group.getAccount()));

        realmSet$members(group.getMembers());

        try {
            // A missing colour string falls back to the account's colour; a present one must parse
            // through Color.parseColor.
            realmSet$headerColor(group.getBranding().getHeaderColor() != null
                    ? Color.parseColor(group.getBranding().getHeaderColor())
                    : realmGet$account().getBackgroundColor());

            // Color.parseColor rejects unknown names with IllegalArgumentException and an empty
            // string with an index error. A failure on either colour sends control to the catch
            // block, which resets both, so a valid header colour is also replaced when only the
            // text colour fails.
            realmSet$textColor(group.getBranding().getTextColor() != null
                    ? Color.parseColor(group.getBranding().getTextColor())
                    : realmGet$account().getTextColor());
        } catch (IndexOutOfBoundsException | IllegalArgumentException ex) {
            // Unparseable branding colours fall back to the account's colours
            realmSet$headerColor(realmGet$account().getBackgroundColor());
            realmSet$textColor(realmGet$account().getTextColor());
        }

        // With no component list, every flag keeps its default false and crisisEnabled stays null.
        // With a list, each flag is true only when its exact name appears; for example,
        // ["pages","chat"] turns on notesEnabled and chatEnabled only.
        if (group.getComponents() != null) {
            realmSet$activityEnabled(group.getComponents().contains("activity"));
            realmSet$filesEnabled(group.getComponents().contains("files"));
            // The API component name for notes is "pages".
            realmSet$notesEnabled(group.getComponents().contains("pages"));
            realmSet$discussionsEnabled(group.getComponents().contains("discussions"));
            realmSet$eventsEnabled(group.getComponents().contains("events"));
            realmSet$tasksEnabled(group.getComponents().contains("tasks"));
            realmSet$chatEnabled(group.getComponents().contains("chat"));
            realmSet$dashboardsEnabled(group.getComponents().contains("dashboards"));
            // Autoboxed, so once a component list exists crisisEnabled is never null, only true or
            // false.
            realmSet$crisisEnabled(group.getComponents().contains("crisis"));
        }
    }

    /**
     * name, members, crisisEnabled and customNames are not copied from the Builder. A built group
     * therefore has a null name, zero members, null crisisEnabled and null customNames.
     */
    private Group(final Builder builder) {
        realmSet$id(builder.id);
        realmSet$friendlyName(builder.friendlyName);
        realmSet$logoUrl(builder.logoUrl);
        realmSet$account(builder.account);
        realmSet$headerColor(builder.headerColor);
        realmSet$textColor(builder.textColor);
        realmSet$activityEnabled(builder.activityEnabled);
        realmSet$filesEnabled(builder.filesEnabled);
        realmSet$notesEnabled(builder.notesEnabled);
        realmSet$discussionsEnabled(builder.discussionsEnabled);
        realmSet$eventsEnabled(builder.eventsEnabled);
        realmSet$tasksEnabled(builder.tasksEnabled);
        realmSet$chatEnabled(builder.chatEnabled);
        realmSet$dashboardsEnabled(builder.dashboardsEnabled);
        // Here the realm$injectObjectContext hook runs after the fields are set, while the other constructors run it
        // first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each realmGet$ and realmSet$ pair implements GroupRealmProxyInterface by reading or writing
     * the matching public field.
     */
    @Override
    public Account realmGet$account() {
        return account;
    }

    @Override
    public boolean realmGet$activityEnabled() {
        return activityEnabled;
    }

    @Override
    public boolean realmGet$chatEnabled() {
        return chatEnabled;
    }

    @Override
    public Boolean realmGet$crisisEnabled() {
        return crisisEnabled;
    }

    @Override
    public boolean realmGet$dashboardsEnabled() {
        return dashboardsEnabled;
    }

    @Override
    public boolean realmGet$discussionsEnabled() {
        return discussionsEnabled;
    }

    @Override
    public boolean realmGet$eventsEnabled() {
        return eventsEnabled;
    }

    @Override
    public boolean realmGet$filesEnabled() {
        return filesEnabled;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public int realmGet$headerColor() {
        return headerColor;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logoUrl() {
        return logoUrl;
    }

    @Override
    public int realmGet$members() {
        return members;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$notesEnabled() {
        return notesEnabled;
    }

    @Override
    public boolean realmGet$tasksEnabled() {
        return tasksEnabled;
    }

    @Override
    public int realmGet$textColor() {
        return textColor;
    }

    public void realmSet$account(Account account) {
        this.account = account;
    }

    public void realmSet$activityEnabled(boolean activityEnabled) {
        this.activityEnabled = activityEnabled;
    }

    public void realmSet$chatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void realmSet$crisisEnabled(Boolean crisisEnabled) {
        this.crisisEnabled = crisisEnabled;
    }

    public void realmSet$dashboardsEnabled(boolean dashboardsEnabled) {
        this.dashboardsEnabled = dashboardsEnabled;
    }

    public void realmSet$discussionsEnabled(boolean discussionsEnabled) {
        this.discussionsEnabled = discussionsEnabled;
    }

    public void realmSet$eventsEnabled(boolean eventsEnabled) {
        this.eventsEnabled = eventsEnabled;
    }

    public void realmSet$filesEnabled(boolean filesEnabled) {
        this.filesEnabled = filesEnabled;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void realmSet$headerColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$logoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void realmSet$members(int members) {
        this.members = members;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$notesEnabled(boolean notesEnabled) {
        this.notesEnabled = notesEnabled;
    }

    public void realmSet$tasksEnabled(boolean tasksEnabled) {
        this.tasksEnabled = tasksEnabled;
    }

    public void realmSet$textColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Collects values for the private constructor; each setter returns the same builder so calls
     * can be chained. Fields never set keep Java defaults of 0, null and false.
     */
    public static final class Builder {
        private int id;
        private String friendlyName;
        private String logoUrl;
        private Account account;
        private int headerColor;
        private int textColor;
        private boolean notesEnabled;
        private boolean discussionsEnabled;
        private boolean eventsEnabled;
        private boolean tasksEnabled;
        private boolean activityEnabled;
        private boolean filesEnabled;
        private boolean chatEnabled;
        private boolean dashboardsEnabled;

        public Builder() {
        }

        public Builder account(final Account val) {
            account = val;
            return this;
        }

        public Builder activityEnabled(final boolean val) {
            activityEnabled = val;
            return this;
        }

        /**
         * Each call makes a new Group from the builder's current values, so one builder can
         * produce several groups.
         */
        public Group build() {
            return new Group(this);
        }

        public Builder chatEnabled(final boolean val) {
            chatEnabled = val;
            return this;
        }

        public Builder dashboardsEnabled(final boolean val) {
            dashboardsEnabled = val;
            return this;
        }

        public Builder discussionsEnabled(final boolean val) {
            discussionsEnabled = val;
            return this;
        }

        public Builder eventsEnabled(final boolean val) {
            eventsEnabled = val;
            return this;
        }

        public Builder filesEnabled(final boolean val) {
            filesEnabled = val;
            return this;
        }

        public Builder friendlyName(final String val) {
            friendlyName = val;
            return this;
        }

        public Builder headerColor(final int val) {
            headerColor = val;
            return this;
        }

        public Builder id(final int val) {
            id = val;
            return this;
        }

        public Builder logoUrl(final String val) {
            logoUrl = val;
            return this;
        }

        public Builder notesEnabled(final boolean val) {
            notesEnabled = val;
            return this;
        }

        public Builder tasksEnabled(final boolean val) {
            tasksEnabled = val;
            return this;
        }

        public Builder textColor(final int val) {
            textColor = val;
            return this;
        }
    }
}
