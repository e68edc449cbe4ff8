/*
 * Converts a CommentDTO tree into a Realm-backed Comment with nested replies. The DTO constructor
 * copies scalar fields through the realmSet$ accessors and builds one Comment per reply DTO, and
 * the getters read the values back through the matching realmGet$ accessors.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.CommentDTO;

import io.realm.com_dalvivel_android_model_CommentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Comment extends RealmObject implements com_dalvivel_android_model_CommentRealmProxyInterface {
    public int id;

    public String comment;

    public User user;

    public long dateCreated;

    public List<Comment> replies;

    public Comment() {
        // Context injection runs only when this instance is a RealmObjectProxy subclass; a plain
        // Comment skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Comment(CommentDTO comment) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(comment.getId());
        this.realmSet$comment(comment.getComment());
        this.realmSet$user(new User(comment.getUser()));
        this.realmSet$dateCreated(comment.getDateCreated());

        // A null or zero-length reply array gives the immutable Collections.emptyList(). Otherwise
        // each reply DTO goes through this same constructor, so nesting of any depth is copied;
        // for example, a comment with 2 replies that each have 1 reply builds 5 Comment objects.
        if (comment.getReplies() != null && comment.getReplies().length > 0) {
            this.replies = new ArrayList<>(comment.getReplies().length);
            for (CommentDTO commentDTO : comment.getReplies()) {
                this.replies.add(new Comment(commentDTO));
            }
        } else {
            this.replies = Collections.emptyList();
        }
    }

    public String getComment() {
        return realmGet$comment();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * This is null after the no-arg constructor and never null after the DTO constructor.
     */
    public List<Comment> getReplies() {
        return replies;
    }

    public User getUser() {
        return realmGet$user();
    }

    @Override
    public String realmGet$comment() {
        return this.comment;
    }

    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public long realmGet$dateCreated() {
        return this.dateCreated;
    }

    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public User realmGet$user() {
        return this.user;
    }

    public void realmSet$user(User user) {
        this.user = user;
    }
}
