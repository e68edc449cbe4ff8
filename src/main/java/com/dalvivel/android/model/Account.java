/*
 * Account is a Realm-stored model of an account, holding its id, names, domain, logo URL and a
 * pair of brand colours. It can be filled from an AccountDTO, from its Builder, or field by field
 * through the realmSet$ methods. The public getters all read through the matching realmGet$
 * methods, so a subclass that overrides those supplies the values. Two accounts are equal when
 * their ids match.
 */
package com.dalvivel.android.model;

import android.graphics.Color;

import com.dalvivel.android.data.api.dto.AccountDTO;

import i.c.AccountRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Account extends RealmObject implements AccountRealmProxyInterface {
    public int id;
    public String friendlyName;
    public String logoUrl;
    public int backgroundColor;
    public int textColor;
    public String domain;
    public String name;

    public Account() {
        // A managed proxy needs its Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies the DTO's id, names and domain. It builds the logo URL by formatting the DTO's hash
     * into a fixed asset path, then turns the branding colour strings into ARGB ints.
     */
    public Account(AccountDTO accountDTO) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(accountDTO.getId());
        realmSet$friendlyName(accountDTO.getFriendlyName());
        realmSet$name(accountDTO.getName());
        realmSet$domain(accountDTO.getDomain());
        // The hash goes in through %s, so a null hash becomes the text "null" in the path.
        realmSet$logoUrl(String.format("https://assets.example/customise/%s/@logo", accountDTO.getHash()));
        try {
            // A missing colour string falls back to a default: 0xff37474f for the background and
            // Color.WHITE for the text.
            realmSet$backgroundColor(
                    accountDTO.getBranding().getBackgroundColor() != null
                    ? Color.parseColor(accountDTO.getBranding().getBackgroundColor())
                    : 0xff37474f);
            realmSet$textColor(
                    accountDTO.getBranding().getTextColor() != null
                    ? Color.parseColor(accountDTO.getBranding().getTextColor())
                    : Color.WHITE);
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // Reached when Color.parseColor rejects a string, with IllegalArgumentException or an
            // index error on malformed input. Both colours go back to their defaults, even if the
            // background had already parsed. Example: background "#ff0000" with text "bogus" ends
            // with the default pair.
            realmSet$backgroundColor(0xff37474f);
            realmSet$textColor(Color.WHITE);
        }
    }

    /**
     * Called only from Builder.build. It copies the builder's five values, so domain and name stay
     * null on accounts built this way.
     */
    private Account(Builder builder) {
        realmSet$id(builder.id);
        realmSet$friendlyName(builder.friendlyName);
        realmSet$logoUrl(builder.logoUrl);
        realmSet$backgroundColor(builder.backgroundColor);
        realmSet$textColor(builder.textColor);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Equality uses only the id and requires the exact same runtime class, so a subclass instance
     * never equals a plain Account with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Account account = (Account) o;

        return realmGet$id() == account.realmGet$id();
    }

    /**
     * Returns the id itself, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return realmGet$id();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public String getLogoUrl() {
        return realmGet$logoUrl();
    }

    public int getBackgroundColor() {
        return realmGet$backgroundColor();
    }

    public int getTextColor() {
        return realmGet$textColor();
    }

    public String getDomain() {
        return realmGet$domain();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public int realmGet$backgroundColor() {
        return backgroundColor;
    }

    @Override
    public String realmGet$domain() {
        return domain;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logoUrl() {
        return logoUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$textColor() {
        return textColor;
    }

    public void realmSet$backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void realmSet$domain(String domain) {
        this.domain = domain;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$logoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$textColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Collects values for the private constructor. Any field left unset keeps its Java default of
     * 0 or null, and there is no setter for domain or name.
     */
    public static final class Builder {
        private int id;
        private String friendlyName;
        private String logoUrl;
        private int backgroundColor;
        private int textColor;

        public Builder() {
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder friendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder logoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Account build() {
            return new Account(this);
        }
    }

}
