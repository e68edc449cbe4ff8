package com.dalvivel.android.data.api.dto;

/**
 * DTO for discussion reply data.
 */
public class DiscussionReplyDTO {

    private UserDTO author;
    private Long dateCreated;
    private DiscussionDTO discussion;
    private Integer id;
    private String reply;

    public UserDTO getAuthor() {
        return author;
    }

    /**
     * Unboxes the Long field, so it throws NullPointerException when dateCreated is null, such as
     * when the Builder never set it.
     */
    public long getDateCreated() {
        return dateCreated;
    }

    public DiscussionDTO getDiscussion() {
        return discussion;
    }

    /**
     * Unboxing the Integer id throws NullPointerException when id is null.
     */
    public int getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public DiscussionReplyDTO() {
    }

    /**
     * Construct a new DiscussionReplyDTO instance using attributes associated with a Builder.
     *
     * @param builder container for all attributes needed to setup a new instance.
     */
    private DiscussionReplyDTO(Builder builder) {
        this.id = builder.id;
        this.reply = builder.reply;
        this.dateCreated = builder.dateCreated;
        // The discussion field is not copied from the Builder, so it stays null on Builder-built
        // replies.
        this.author = builder.author;
    }

    /**
     * Specialized class used to setup/create a new DiscussionReplyDTO instance.
     */
    public static final class Builder {

        private UserDTO author;
        private Long dateCreated;
        private Integer id;
        private String reply;

        public Builder author(UserDTO author) {
            this.author = author;
            return this;
        }

        /**
         * Construct a new DiscussionReplyDTO instance using the attributes associated with the
         * Builder.
         *
         * @return newly created DiscussionReplyDTO instance.
         */
        public DiscussionReplyDTO build() {
            return new DiscussionReplyDTO(this);
        }

        public Builder dateCreated(Long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * Wraps the text as HTML paragraphs, with each newline closing one paragraph and opening
         * another after a line break. For example, "a\nb" becomes "<p>a</p><br /><p>b</p>". Other
         * characters pass through unescaped. A null text throws NullPointerException.
         */
        public Builder reply(String text) {
            reply = new StringBuilder("<p>")
                    .append(text.replace("\n", "</p><br /><p>"))
                    .append("</p>")
                    .toString();
            return this;
        }
    }
}
