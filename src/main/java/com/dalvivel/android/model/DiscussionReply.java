/*
 * Realm-backed model of one reply in a discussion, holding its id, its parent discussion's id, its
 * text, its creation time and its author. Instances come from the empty constructor or from a
 * DiscussionReplyDTO. Every read and write goes through the realmGet$/realmSet$ accessor pairs, so
 * a RealmObjectProxy subclass that overrides them takes over the storage.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.DiscussionReplyDTO;

import io.realm.RealmObject;
import app.realm.DiscussionReplyRealmInterface;
import io.realm.internal.RealmObjectProxy;

public class DiscussionReply extends RealmObject implements DiscussionReplyRealmInterface {

    public int id;

    public int discussionId;

    public String reply;

    public long dateCreated;

    public User author;

    public DiscussionReply() {
        // Managed Realm proxies get their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies a DTO into this reply, building a new User from the DTO's author and keeping only the
     * discussion's id rather than the discussion itself. dto.getDiscussion() must be non-null,
     * since its id is read directly.
     */
    public DiscussionReply(DiscussionReplyDTO dto) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(dto.getId());
        realmSet$reply(dto.getReply());
        realmSet$dateCreated(dto.getDateCreated());
        realmSet$author(new User(dto.getAuthor()));
        realmSet$discussionId(dto.getDiscussion().getId());
    }

    /**
     * The public getters read through realmGet$ rather than the fields, so an overriding proxy
     * accessor is the one used.
     */
    public User getAuthor() {
        return realmGet$author();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public int getDiscussionId() {
        return realmGet$discussionId();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getReply() {
        return realmGet$reply();
    }

    /**
     * Plain field accessors. They are the single storage point that the getters, the DTO
     * constructor and DiscussionReply$$Parcelable all go through.
     */
    @Override
    public User realmGet$author() {
        return author;
    }

    @Override
    public long realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public int realmGet$discussionId() {
        return discussionId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$reply() {
        return reply;
    }

    public void realmSet$author(User author) {
        this.author = author;
    }

    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void realmSet$discussionId(int discussionId) {
        this.discussionId = discussionId;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$reply(String reply) {
        this.reply = reply;
    }
}
