/*
 * Extends Page with a count of new notifications and a map of named URL entries. The Builder
 * collects items, the more flag, offset, count and URLs. build() passes them to a private
 * constructor that writes the inherited public fields of Page directly.
 */
package com.dalvivel.android.data.api.dto;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NotificationsPageDTO extends Page<NotificationDTO>
{
    /**
     * Wrapper holding one url string; the field is public, so it can be read directly or through
     * getUrl.
     */
    public static class DalvivelUrl
    {
        public String getUrl()
        {
            return url;
        }

        public String url;
    }

    public int getNewCount()
    {
        return newCount;
    }

    public Map<String, DalvivelUrl> getUrls()
    {
        // Never returns null: a missing map becomes Collections.emptyMap(), which is immutable, so
        // callers cannot add to the result in that case.
        return urls==null?Collections.emptyMap():urls;
    }

    public int newCount;

    public Map<String, DalvivelUrl> urls;

    public NotificationsPageDTO(){
    }

    private NotificationsPageDTO( Builder builder )
    {
        newCount = builder.newCount;
        urls = builder.urls;
        items = builder.items;
        more = builder.more;
        offset = builder.offset;
    }

    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private List<NotificationDTO> items;
        private boolean more;
        private int newCount;
        private String offset;
        private Map<String, DalvivelUrl> urls;

        public Builder() { }

        public NotificationsPageDTO build()
        {
            return new NotificationsPageDTO( this );
        }

        public Builder items( List<NotificationDTO> items )
        {
            this.items = items;
            return this;
        }

        public Builder more( boolean more )
        {
            this.more = more;
            return this;
        }

        public Builder newCount( int newCount )
        {
            this.newCount = newCount;
            return this;
        }

        public Builder offset( String offset )
        {
            this.offset = offset;
            return this;
        }

        public Builder urls( Map<String, DalvivelUrl> urls )
        {
            this.urls = urls;
            return this;
        }
    }
}
