/*
 * Holds one page component as a Realm-persisted object, built either from an API transfer object
 * or from a Builder. Every getter and constructor goes through the realmGet$/realmSet$ accessors
 * rather than the fields, so a Realm proxy subclass can override them to use the database instead
 * of plain fields. The DTO constructor normalises content: it prepends an image-sizing style to
 * the view HTML and defaults a missing dashboard flag to false. It also turns edit content that
 * holds only a form-host URL into that bare URL and forces dashboard on.
 */
package com.dalvivel.android.model;

import android.text.Html;
import android.util.Patterns;

import com.dalvivel.android.data.api.dto.NoteDTO;

import app.mapper.DeepLinkBuilder;

import io.realm.com_dalvivel_android_model_NoteRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Acts as a ComponentType whose type string is fixed to "page" and whose URI comes from the
 * deep-link builder.
 */
public class Note extends RealmObject implements ComponentType, com_dalvivel_android_model_NoteRealmProxyInterface {
    public int id;
    public Group group;
    public String name;
    public String friendlyName;
    public long dateCreated;
    public String viewContent;
    public String editContent;
    public int groupId;
    public int accountId;
    public boolean dashboard;

    /**
     * Reads through the accessor rather than the field, so a managed proxy returns the stored
     * value.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getViewContent() {
        return realmGet$viewContent();
    }

    public int getAccountId() {
        return realmGet$accountId();
    }

    public boolean isDashboard() {
        return realmGet$dashboard();
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public Group getGroup() {
        return realmGet$group();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getEditContent() {
        return realmGet$editContent();
    }

    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public String getType() {
        return "page";
    }

    public String getUri() {
        return DeepLinkBuilder.buildDeepLink(this);
    }

    public Note() {
        // When Realm instantiates its proxy subclass, this hands the proxy its object context
        // before use; plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every Builder field except the group, so a built Note has a null group and carries
     * only groupId.
     */
    private Note(Builder builder) {
        setId(builder.id);
        realmSet$viewContent(builder.viewContent);
        realmSet$dashboard(builder.dashboard);
        realmSet$groupId(builder.groupId);
        realmSet$accountId(builder.accountId);
        realmSet$name(builder.name);
        realmSet$dateCreated(builder.dateCreated);
        realmSet$editContent(builder.editContent);
        realmSet$friendlyName(builder.friendlyName);
    }

    public Note(NoteDTO noteDTO) {
        realmSet$id(noteDTO.getId());
        realmSet$group(new Group(noteDTO.getGroup()));
        realmSet$name(noteDTO.getName());
        realmSet$friendlyName(noteDTO.getFriendlyName());
        realmSet$dateCreated(noteDTO.getDateCreated());
        // Null view content stays null; otherwise the style rule is placed first so that inline
        // images scale down to the view width.
        realmSet$viewContent(noteDTO.getViewContent() != null ? new StringBuilder("<style>img{display: inline;height: auto;max-width: 100%;}</style>").append(noteDTO.getViewContent()).toString() : null);
        realmSet$editContent(noteDTO.getEditContent());
        // The DTO must carry a group with an account, since both ids are read through them without
        // a null check.
        realmSet$groupId(noteDTO.getGroup().getId());
        realmSet$accountId(noteDTO.getGroup().getAccount().getId());
        // isDashboard returns a wrapper, and a null value maps to false.
        realmSet$dashboard(noteDTO.isDashboard() != null ? noteDTO.isDashboard().booleanValue() : false);

        // This is for the jotform workarounds.
        if (realmGet$editContent() != null && (realmGet$editContent().contains("form.jotformeu.com") || realmGet$editContent().contains("form.jotform.com"))) {
            // Renders the HTML to plain text and drops newlines, so markup such as a paragraph
            // wrapping an address reduces to just the address.
            String b = Html.fromHtml(realmGet$editContent()).toString().replaceAll("\n", "");
            // The text is accepted only when the whole of it is one web URL starting with one of
            // the two https form prefixes. For example, a paragraph holding a single form address
            // becomes that address, while the same address followed by other words fails the match
            // and the HTML edit content is kept.
            if (Patterns.WEB_URL.matcher(b).matches() && (b.startsWith("https://form.jotformeu.com/") || b.startsWith("https://form.jotform.com/"))) {
                realmSet$editContent(b);
                // A form note that matches is always flagged as dashboard, overriding the DTO
                // value.
                realmSet$dashboard(true);
            }
        }
    }

    @Override
    public String realmGet$viewContent() {
        return viewContent;
    }

    @Override
    public int realmGet$accountId() {
        return accountId;
    }

    @Override
    public boolean realmGet$dashboard() {
        return dashboard;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public Group realmGet$group() {
        return group;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$editContent() {
        return editContent;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$group(Group group) {
        this.group = group;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$viewContent(String viewContent) {
        this.viewContent = viewContent;
    }

    @Override
    public void realmSet$editContent(String editContent) {
        this.editContent = editContent;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$accountId(int accountId) {
        this.accountId = accountId;
    }

    @Override
    public void realmSet$dashboard(boolean dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Collects plain values for the private constructor; any field left unset keeps its Java
     * default of 0, false or null.
     */
    public static final class Builder {
        public int id;
        public String viewContent;
        public boolean dashboard;
        public int groupId;
        public int accountId;
        public String name;
        public String friendlyName;
        public long dateCreated;
        public String editContent;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder friendlyName(String val) {
            friendlyName = val;
            return this;
        }

        public Builder viewContent(String val) {
            viewContent = val;
            return this;
        }

        public Builder dashboard(boolean val) {
            dashboard = val;
            return this;
        }

        public Builder groupId(int val) {
            groupId = val;
            return this;
        }

        public Builder accountId(int val) {
            accountId = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder dateCreated(long val) {
            dateCreated = val;
            return this;
        }

        public Builder editContent(String val) {
            editContent = val;
            return this;
        }

        public Note build() {
            return new Note(this);
        }
    }
}
