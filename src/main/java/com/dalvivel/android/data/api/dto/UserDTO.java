/*
 * Describes a user as exchanged through the API, with contact details, job title, organisation, a
 * logo flag and a nested user of the same type. Objects built in code come from the nested
 * Builder, whose build() copies its current values into a fresh instance.
 */
package com.dalvivel.android.data.api.dto;

public class UserDTO {

    private String email;
    /**
     * A primitive, so an id never set reads as 0 rather than null. The same holds for the logo
     * flag, which reads as false.
     */
    private int id;
    private String jobTitle;
    private boolean logo;
    private String name;
    private String organisation;
    private String telephone;
    /**
     * Same type as the enclosing class, so users may nest to any depth. It is null when never set.
     */
    private UserDTO user;
    private String username;

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getName() {
        return name;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getTelephone() {
        return telephone;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public boolean hasLogo() {
        return logo;
    }

    public static final class Builder {
        private String email;
        private int id;
        private String jobTitle;
        private boolean logo;
        private String name;
        private String organisation;
        private UserDTO user;
        private String username;

        public Builder() {
        }

        /**
         * Each call returns a new UserDTO holding the builder's current values. The nested user
         * object is shared by reference, not duplicated.
         */
        public UserDTO build() {
            UserDTO userDTO = new UserDTO();
            userDTO.id = this.id;
            userDTO.organisation = this.organisation;
            userDTO.user = this.user;
            userDTO.username = this.username;
            userDTO.logo = this.logo;
            userDTO.jobTitle = this.jobTitle;
            userDTO.name = this.name;
            userDTO.email = this.email;
            return userDTO;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder jobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
            return this;
        }

        public Builder logo(boolean logo) {
            this.logo = logo;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder organisation(String organisation) {
            this.organisation = organisation;
            return this;
        }

        public Builder user(UserDTO user) {
            this.user = user;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }
    }

}
