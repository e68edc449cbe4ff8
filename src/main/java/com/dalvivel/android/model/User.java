/*
 * User model stored with Realm, whose fields are read and written through realmGet$ and realmSet$
 * accessors from the proxy interface. The public getters, the DTO constructor and the Builder all
 * go through these accessors, so a managed proxy subclass that overrides them receives every
 * access. A User can come from an API UserDTO, from the Builder or from the parcel wrapper.
 * Equality and hashing rest on id alone.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.UserDTO;

import io.realm.RealmObject;
import io.realm.com_dalvivel_android_model_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

public class User extends RealmObject implements com_dalvivel_android_model_UserRealmProxyInterface {

    public String jobTitle;

    public String name;

    public int id;
    public String email;
    public String organisation;
    public String telephone;

    public boolean logo;

    public String username;

    public User() {
        // Managed proxies need their Realm context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null dto gives a User named "Unknown" with every other field at its default (id 0, logo
     * false, strings null).
     */
    public User(UserDTO dto) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        if (dto == null) {
            realmSet$name("Unknown");
            return;
        }

        // Exactly one level of nesting is unwrapped: if the dto carries an inner user, all fields
        // are copied from that inner object instead.
        if (dto.getUser() != null) {
            dto = dto.getUser();
        }

        realmSet$id(dto.getId());
        realmSet$name(dto.getName());
        realmSet$username(dto.getUsername());
        realmSet$logo(dto.hasLogo());
        realmSet$email(dto.getEmail());
        realmSet$jobTitle(dto.getJobTitle());
        realmSet$organisation(dto.getOrganisation());
        realmSet$telephone(dto.getTelephone());
    }

    public String getEmail() {
        return realmGet$email();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getJobTitle() {
        return realmGet$jobTitle();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOrganisation() {
        return realmGet$organisation();
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    /**
     * Locale.ROOT keeps the digits ASCII whatever the device locale; for example, username "ann"
     * and id 7 give "uri:user:ann:7", and a null username prints as "null".
     */
    public String getUri() {
        return String.format(Locale.ROOT, "uri:user:%s:%d", getUsername(), getId());
    }

    public String getUsername() {
        return realmGet$username();
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which compares only ids; two users
     * with id 5 but different names are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    public boolean isLogo() {
        return realmGet$logo();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly the same runtime class can compare equal, so an instance of a
        // subclass never equals a plain User.
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return getId() == user.getId();
    }

    /**
     * The accessors read and write the plain fields directly; getters call them instead of the
     * fields so an overriding proxy is used.
     */
    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$jobTitle() {
        return jobTitle;
    }

    @Override
    public boolean realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$organisation() {
        return organisation;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$jobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void realmSet$logo(boolean logo) {
        this.logo = logo;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$organisation(String organisation) {
        this.organisation = organisation;
    }

    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    /**
     * Fluent builder whose unset values stay at their defaults; it has no telephone setter, so
     * built users always have a null telephone.
     */
    public static final class Builder {
        public String email;
        public int id;
        public String jobTitle;
        public boolean logo;
        public String name;
        public String organisation;
        public String username;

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

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public User build() {
            // Going through the no-arg constructor runs its proxy context injection before the
            // fields are set.
            User user = new User();
            user.realmSet$jobTitle(jobTitle);
            user.realmSet$username(username);
            user.realmSet$id(id);
            user.realmSet$logo(logo);
            user.realmSet$email(email);
            user.realmSet$organisation(organisation);
            user.realmSet$name(name);
            return user;
        }
    }

}
