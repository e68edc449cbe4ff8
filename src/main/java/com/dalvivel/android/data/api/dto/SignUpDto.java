/*
 * Carries sign-up details as an immutable value: account, organisation, locale and three opt-in
 * flags. All twelve fields are final and are set only by the private constructor from a Builder.
 * Callers fill a Builder through chained setters and call build(). To change one value of an
 * existing instance, they start a Builder from it with the copying constructor, change that field
 * and build again. Any field never set stays null for strings and false for the flags.
 */
package com.dalvivel.android.data.api.dto;

public class SignUpDto {

    private final String name;
    private final String username;
    private final String email;
    private final String password;
    private final String timezone;
    private final String organisationFriendlyName;
    private final String organisationName;
    private final String packageName;
    private final String locale;
    private final boolean useOwnDomain;
    private final boolean brandedMobileApp;
    private final boolean subscribeToNews;

    public String getEmail() {
        return email;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getOrganisationFriendlyName() {
        return organisationFriendlyName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPassword() {
        return password;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUsername() {
        return username;
    }

    public boolean isBrandedMobileApp() {
        return brandedMobileApp;
    }

    public boolean isSubscribeToNews() {
        return subscribeToNews;
    }

    public boolean isUseOwnDomain() {
        return useOwnDomain;
    }

    /**
     * Private, so Builder.build() is the only way to create an instance. Each field is copied from
     * the builder once, so setter calls made on the builder afterwards do not reach an object
     * already built.
     */
    private SignUpDto(Builder builder) {
        name = builder.name;
        username = builder.username;
        email = builder.email;
        password = builder.password;
        timezone = builder.timezone;
        organisationFriendlyName = builder.organisationFriendlyName;
        organisationName = builder.organisationName;
        packageName = builder.packageName;
        locale = builder.locale;
        useOwnDomain = builder.useOwnDomain;
        brandedMobileApp = builder.brandedMobileApp;
        subscribeToNews = builder.subscribeToNews;
    }

    /**
     * Mutable counterpart holding the same twelve fields. Every setter stores its argument and
     * returns this so calls can chain, and a setter called twice keeps its last value.
     */
    public static final class Builder {
        private String name;
        private String username;
        private String email;
        private String password;
        private String timezone;
        private String organisationFriendlyName;
        private String organisationName;
        private String packageName;
        private String locale;
        private boolean useOwnDomain;
        private boolean brandedMobileApp;
        private boolean subscribeToNews;

        /**
         * Starts with every string null and every flag false, the same values a built object gets
         * for fields left unset.
         */
        public Builder() {
        }

        public Builder brandedMobileApp(boolean brandedMobileApp) {
            this.brandedMobileApp = brandedMobileApp;
            return this;
        }

        /**
         * May be called more than once, and each call returns a new SignUpDto reflecting the
         * builder's state at that moment. For example, build(), then email("b"), then build()
         * yields two objects with different emails.
         */
        public SignUpDto build() {
            return new SignUpDto(this);
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder organisationFriendlyName(String organisationFriendlyName) {
            this.organisationFriendlyName = organisationFriendlyName;
            return this;
        }

        public Builder organisationName(String organisationName) {
            this.organisationName = organisationName;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder subscribeToNews(boolean subscribeToNews) {
            this.subscribeToNews = subscribeToNews;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder useOwnDomain(boolean useOwnDomain) {
            this.useOwnDomain = useOwnDomain;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        /**
         * Copies all twelve values from an existing object, so new
         * Builder(dto).password(p).build() produces a copy differing only in password. Passing
         * null throws NullPointerException at the first getter call.
         */
        public Builder(SignUpDto dto) {
            this.name = dto.getName();
            this.username = dto.getUsername();
            this.email = dto.getEmail();
            this.password = dto.getPassword();
            this.timezone = dto.getTimezone();
            this.organisationFriendlyName = dto.getOrganisationFriendlyName();
            this.organisationName = dto.getOrganisationName();
            this.packageName = dto.getPackageName();
            this.locale = dto.getLocale();
            this.useOwnDomain = dto.isUseOwnDomain();
            this.brandedMobileApp = dto.isBrandedMobileApp();
            this.subscribeToNews = dto.isSubscribeToNews();
        }
    }

}
