package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic page of results: a list of items, a flag telling whether more remain, and an offset
 * string. It can be created by the three-argument constructor, by the Builder, or by Gson through
 * the no-argument constructor.
 */
public class Page<T>
{
    /**
     * Gson reads the list from "items", "page" or "notifications" and writes it as "items";
     * likewise "nextPage" is accepted in place of "more".
     */
    @SerializedName(value = "items", alternate = {"page", "notifications"} )
    public List<T> items;
    @SerializedName(value = "more", alternate = "nextPage" )
    public boolean more;
    public String offset;

    public List<T> getItems()
    {
        return items;
    }

    public String getOffset()
    {
        return offset;
    }

    public boolean hasMore()
    {
        return more;
    }

    public Page()
    {
    }

    public Page( List<T> items, boolean more, String offset )
    {
        this.items = items;
        this.more = more;
        this.offset = offset;
    }

    private Page( Builder<T> builder )
    {
        items = builder.items;
        more = builder.more;
        offset = builder.offset;
    }

    /**
     * Unlike the public constructor, lets callers set only some values; unset items and offset
     * stay null and more stays false.
     */
    @SuppressWarnings("CheckReturnValue")
    public static final class Builder<T>
    {
        private List<T> items;
        private boolean more;
        private String offset;

        public Builder()
        {
        }

        public Page<T> build()
        {
            return new Page<T>( this );
        }

        public Builder<T> items( List<T> items )
        {
            this.items = items;
            return this;
        }

        public Builder<T> more( boolean more )
        {
            this.more = more;
            return this;
        }

        public Builder<T> offset( String offset )
        {
            this.offset = offset;
            return this;
        }
    }

}
