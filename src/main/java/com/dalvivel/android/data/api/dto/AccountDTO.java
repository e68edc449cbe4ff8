/*
 * Carries an account's id, names, domain, hash, logo flag and colour branding. Instances are
 * either filled from JSON with Gson or assembled in code through the nested Builder. The public
 * no-argument constructor leaves every field at its default. The private constructor copies the
 * Builder's fields across, and since there are no setters, code assigns values only through
 * Builder.build().
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Dto that holds account fields.
 */
public class AccountDTO {

    private Branding branding;
    private String domain;
    private String friendlyName;
    private String hash;
    private int id;
    private String name;
    /**
     * Gson reads and writes this flag under the JSON key "logo"; when that key is absent the field
     * keeps its default of false.
     */
    @SerializedName("logo")
    private boolean hasLogo;

    public Branding getBranding() {
        return branding;
    }

    public String getDomain() {
        return domain;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getHash() {
        return hash;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasLogo() {
        return hasLogo;
    }

    public AccountDTO() {
    }

    /**
     * Construct a new AccountDTO instance using attributes associated with a Builder.
     *
     * @param builder container for all attributes needed to setup a new instance.
     */
    private AccountDTO(Builder builder) {
        // A Builder setter that was never called leaves its default here: 0 for id, false for
        // hasLogo and null for the strings and branding.
        this.id = builder.id;
        this.friendlyName = builder.friendlyName;
        this.name = builder.name;
        this.domain = builder.domain;
        this.hasLogo = builder.hasLogo;
        this.hash = builder.hash;
        this.branding = builder.branding;
    }

    /**
     * Specialized class used to setup/create a new AccountDTO instance.
     */
    public static final class Builder {

        private int id;
        private String friendlyName;
        private String name;
        private String domain;
        private boolean hasLogo;
        private String hash;
        private Branding branding;

        /**
         * Setters return this so calls chain, as in new Builder().id(7).name(n).build(); calling
         * the same setter twice keeps the later value, and nothing is validated or null-checked.
         */
        public Builder branding(Branding branding) {
            this.branding = branding;
            return this;
        }

        /**
         * Construct a new AccountDTO instance using the attributes associated with the Builder.
         *
         * @return newly created AccountDTO instance.
         */
        public AccountDTO build() {
            // Each call creates a fresh instance from the Builder's current values, so one Builder
            // can produce several accounts and later setter calls leave ones already built
            // unchanged.
            return new AccountDTO(this);
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder friendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder hasLogo(boolean hasLogo) {
            this.hasLogo = hasLogo;
            return this;
        }

        public Builder hash(String hash) {
            this.hash = hash;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }

    /**
     * Immutable colour settings: all three fields are final and set only by this constructor, and
     * the colour strings are kept exactly as passed, with no parsing or checks.
     */
    public static class Branding {

        private final String backgroundColor;
        private final String textColor;
        private final boolean background;

        public Branding(String backgroundColor, String textColor, boolean background) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.background = background;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public boolean isBackground() {
            return background;
        }
    }
}
