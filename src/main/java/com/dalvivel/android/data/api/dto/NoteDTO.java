/*
 * Represents a note with an id, name, friendly name, creation time, three content strings
 * (viewContent, editContent and content), a dashboard flag, a template flag and its group. Gson
 * can fill it directly. The Builder gathers values, and build() creates a note through the
 * implicit no-argument constructor. It sets the three content fields through their setters and the
 * rest directly on the private fields, which the nested class may access.
 */
package com.dalvivel.android.data.api.dto;

public class NoteDTO
{
    private int id;
    private String name;
    private String viewContent;
    private String editContent;
    private long dateCreated;
    private String friendlyName;
    private Boolean dashboard;
    private GroupDTO group;
    private Boolean template;
    private String content;

    public String getContent()
    {
        return content;
    }

    public long getDateCreated()
    {
        return dateCreated;
    }

    public String getEditContent()
    {
        return editContent;
    }

    public String getFriendlyName()
    {
        return friendlyName;
    }

    public GroupDTO getGroup()
    {
        return group;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getViewContent()
    {
        return viewContent;
    }

    /**
     * Returns a boxed Boolean but never null: a missing flag reads as false, the same rule
     * isTemplate applies while returning a primitive.
     */
    public Boolean isDashboard()
    {
        return dashboard!=null?dashboard:false;
    }

    public boolean isTemplate()
    {
        return template!=null?template:false;
    }

    /**
     * Setters exist only for the three content fields, so content can be replaced on an existing
     * note while the other values have no setter.
     */
    public void setContent( String content )
    {
        this.content = content;
    }

    public void setEditContent( String editContent )
    {
        this.editContent = editContent;
    }

    public void setViewContent( String viewContent )
    {
        this.viewContent = viewContent;
    }

    /**
     * Unlike EventDTO's builder, this one has no copy constructor, so editing a note means setting
     * every wanted value again.
     */
    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private int id;
        private String name;
        private String viewContent;
        private String editContent;
        private long dateCreated;
        private String friendlyName;
        private Boolean dashboard;
        private GroupDTO group;
        private Boolean template;
        private String content;

        public Builder() { }

        /**
         * Each call returns a new note with the builder's current values. Unset Boolean flags stay
         * null and read as false through the getters, while id and dateCreated default to 0.
         */
        public NoteDTO build()
        {
            NoteDTO dto = new NoteDTO();
            dto.setViewContent( viewContent );
            dto.setEditContent( editContent );
            dto.setContent( content );
            dto.template = template;
            dto.group = group;
            dto.id = id;
            dto.name = name;
            dto.dateCreated = dateCreated;
            dto.friendlyName = friendlyName;
            dto.dashboard = dashboard;
            return dto;
        }

        public Builder content( String content )
        {
            this.content = content;
            return this;
        }

        public Builder dashboard( Boolean dashboard )
        {
            this.dashboard = dashboard;
            return this;
        }

        public Builder dateCreated( long dateCreated )
        {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder editContent( String editContent )
        {
            this.editContent = editContent;
            return this;
        }

        public Builder friendlyName( String friendlyName )
        {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder group( GroupDTO group )
        {
            this.group = group;
            return this;
        }

        public Builder id( int id )
        {
            this.id = id;
            return this;
        }

        public Builder name( String name )
        {
            this.name = name;
            return this;
        }

        /**
         * Accepts null, which isTemplate reads as false.
         */
        public Builder template( Boolean template )
        {
            this.template = template;
            return this;
        }

        public Builder viewContent( String viewContent )
        {
            this.viewContent = viewContent;
            return this;
        }
    }
}
