/*
 * Holds one comment with its text, creation time, id, mentions string, author and replies. Each
 * reply is another CommentDTO, so a thread forms a tree. Gson reads and writes the author under
 * the JSON key "commenter". The Builder's build() assigns the private fields of a fresh instance
 * directly.
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

public class CommentDTO {

    private String comment;
    private Long dateCreated;
    private Integer id;
    private String mentions;
    /**
     * Replies are full CommentDTOs, so each can hold replies of its own; null when none were set.
     */
    private CommentDTO[] replies;
    @SerializedName("commenter")
    private UserDTO user;

    public String getComment() {
        return comment;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public Integer getId() {
        return id;
    }

    public String getMentions() {
        return mentions;
    }

    public CommentDTO[] getReplies() {
        return replies;
    }

    public UserDTO getUser() {
        return user;
    }

    public static final class Builder {

        private String comment;
        private Long dateCreated;
        private Integer id;
        private String mentions;
        private CommentDTO[] replies;
        private UserDTO user;

        /**
         * Each call returns a new instance. The replies array is stored as given rather than
         * copied, so changing it afterwards also changes comments already built.
         */
        public CommentDTO build() {

            final CommentDTO commentDTO = new CommentDTO();
            commentDTO.dateCreated = dateCreated;
            commentDTO.user = user;
            commentDTO.mentions = mentions;
            commentDTO.id = id;
            commentDTO.replies = replies;
            commentDTO.comment = comment;

            return commentDTO;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder dateCreated(Long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder mentions(String mentions) {
            this.mentions = mentions;
            return this;
        }

        public Builder replies(CommentDTO[] replies) {
            this.replies = replies;
            return this;
        }

        public Builder user(UserDTO user) {
            this.user = user;
            return this;
        }
    }
}
