/*
 * Describes a group: its id, name, friendly name, hash, account, branding, member count and a set
 * of component strings. Gson can fill it through the no-argument constructor. The nested Builder
 * copies id, friendly name, hash, account, branding and components into a new instance through the
 * private constructor. Its copy constructor reads an existing group back through the getters.
 */
package com.dalvivel.android.data.api.dto;

import java.util.Set;

public class GroupDTO
{
    /**
     * Immutable header and text colour strings plus a logo flag, all fixed at construction.
     */
    public static class Branding
    {
        private final String  headerColor;
        private final String  textColor;
        private final boolean logo;

        public Branding( String headerColor, String textColor, boolean logo )
        {
            this.headerColor = headerColor;
            this.textColor = textColor;
            this.logo = logo;
        }

        public String getHeaderColor()
        {
            return headerColor;
        }

        public String getTextColor()
        {
            return textColor;
        }

        public boolean isLogo()
        {
            return logo;
        }
    }

    private int id;
    private String friendlyName;
    private String hash;
    private AccountDTO account;
    private Branding branding;
    /**
     * Member count as a primitive int, so it reads 0 when nothing sets it.
     */
    private int members;
    private String name;
    /**
     * Being a Set, duplicate entries collapse; getComponents returns the set the object holds, not
     * a copy.
     */
    private Set<String> components;

    public AccountDTO getAccount()
    {
        return account;
    }

    public Branding getBranding()
    {
        return branding;
    }

    public Set<String> getComponents()
    {
        return components;
    }

    public String getFriendlyName()
    {
        return friendlyName;
    }

    public String getHash()
    {
        return hash;
    }

    public int getId()
    {
        return id;
    }

    public int getMembers()
    {
        return members;
    }

    public String getName()
    {
        return name;
    }

    public GroupDTO(){
    }

    private GroupDTO( Builder builder )
    {
        id = builder.id;
        friendlyName = builder.friendlyName;
        hash = builder.hash;
        account = builder.account;
        branding = builder.branding;
        components = builder.components;
    }

    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private int id;
        private String friendlyName;
        private String hash;
        private AccountDTO account;
        private Branding branding;
        private Set<String> components;

        public Builder() { }

        /**
         * Reads through the getters, so branding and the components set are shared with the source
         * group rather than copied, and changing that set affects both.
         */
        public Builder( GroupDTO group ) {
            id = group.getId();
            friendlyName = group.getFriendlyName();
            hash = group.getHash();
            account = group.getAccount();
            branding = group.getBranding();
            components = group.getComponents();
        }

        public Builder account( AccountDTO account )
        {
            this.account = account;
            return this;
        }


        public Builder branding( Branding branding )
        {
            this.branding = branding;
            return this;
        }

        public GroupDTO build()
        {
            return new GroupDTO( this );
        }

        /**
         * Stores the given set itself; later changes to it show in every group built from this
         * builder.
         */
        public Builder components( Set<String> components )
        {
            this.components = components;
            return this;
        }

        public Builder friendlyName( String friendlyName )
        {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder hash( String hash )
        {
            this.hash = hash;
            return this;
        }

        public Builder id( int id )
        {
            this.id = id;
            return this;
        }
    }
}
