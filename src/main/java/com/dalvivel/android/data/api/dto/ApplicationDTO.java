/*
 * Describes this app installation and its device for the server: app version, bundle id, client id
 * and secret, description, device model, OS, type and token. It has getters only, so code fills it
 * through the nested Builder. build() writes each Builder field straight into a new instance and
 * always sets platform to "ANDROID". setName() caps the name at 50 characters, and the
 * DEVICE_TYPE_ constants hold four device type strings that can be passed to setDeviceType().
 */
package com.dalvivel.android.data.api.dto;

public class ApplicationDTO {

    private String appVersion;
    private String bundleId;
    private String clientId;
    private String clientSecret;
    private String description;
    private String deviceModel;
    private String deviceOs;
    private String deviceToken;
    private String deviceType;
    private String name;
    /**
     * The Builder has no setter for this field, because build() fixes it to "ANDROID".
     */
    private String platform;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public static class Builder {

        /**
         * setDeviceType() does not check its argument against these values, so any string,
         * including null, is passed through unchanged.
         */
        public static final String DEVICE_TYPE_OTHER = "Other";
        public static final String DEVICE_TYPE_PHONE = "Phone";
        public static final String DEVICE_TYPE_TABLET = "Tablet";
        public static final String DEVICE_TYPE_WATCH = "Watch";

        private String appVersion;
        private String bundleId;
        private String clientId;
        private String clientSecret;
        private String description;
        private String deviceModel;
        private String deviceOs;
        private String deviceToken;
        private String deviceType;
        private String name;

        public ApplicationDTO build() {

            // Uses the implicit no-argument constructor and assigns the private fields directly,
            // which the nested class is allowed to do; Builder fields never set stay null.
            final ApplicationDTO app = new ApplicationDTO();
            app.name = name;
            app.description = description;
            app.platform = "ANDROID";
            app.deviceType = deviceType;
            app.deviceModel = deviceModel;
            app.appVersion = appVersion;
            app.deviceOs = deviceOs;
            app.bundleId = bundleId;
            app.deviceToken = deviceToken;
            app.clientId = clientId;
            app.clientSecret = clientSecret;

            return app;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setDeviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setName(String name) {
            // Truncates to the first 50 chars: a 60-character name keeps characters 0 to 49, while
            // a name of exactly 50 characters is kept whole. A null name throws
            // NullPointerException from length().
            if (name.length() > 50) {
                this.name = name.substring(0, 50);
            } else {
                this.name = name;
            }
            return this;
        }

    }
}
