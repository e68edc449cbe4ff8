/*
 * Request body with share settings, assembled through its Builder.
 */
package com.dalvivel.android.data.api.dto;

/**
 * Share settings sent when a share token is created for a file; a null password means none.
 */
public class FileShareDTO {

    private String email;
    private String message;
    private String password;
    private boolean uploads;

    /**
     * Any string left unset stays null and uploads stays false.
     */
    public static final class Builder {
        private String email;
        private String message;
        private String password;
        private boolean uploads;

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several DTOs.
         */
        public FileShareDTO build() {
            FileShareDTO fileShareDTO = new FileShareDTO();
            fileShareDTO.email = email;
            fileShareDTO.message = message;
            fileShareDTO.password = password;
            fileShareDTO.uploads = uploads;
            return fileShareDTO;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder uploads(boolean uploads) {
            this.uploads = uploads;
            return this;
        }
    }
}
