package com.dalvivel.android.data.api.dto;

/**
 * Holds one name and one value string with no setters; the empty constructor leaves both null for
 * reflection-based filling.
 */
public class PropertyDto
{
    private String name;
    private String value;

    public PropertyDto(){
    }

    public PropertyDto( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
