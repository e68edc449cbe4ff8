/*
 * Describes a stored file: its name, content type, size, version count, uploader, sharing mode,
 * member permission, owning group and parent. Gson can fill it through the no-argument
 * constructor. The getters for size, modification time, version count and member permission turn a
 * missing value into 0. The nested Builder starts with defaults for sharing and permission,
 * URL-encodes the friendly name before storing it, and build() copies its values through the
 * private constructor.
 */
package com.dalvivel.android.data.api.dto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class FileDTO
{
    private Integer id;
    private String  contentType;
    private String  friendlyName;
    private Long    lastModified;
    private Long    size;
    private Integer versions;
    private UploaderDTO uploaded;
    private String  sharing;
    private Integer memberPermission;
    private GroupDTO group;
    private FileParentDTO parent;

    public String getContentType()
    {
        return contentType;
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

    /**
     * Returns 0 when the time is absent, so callers get a primitive long without a null check.
     */
    public long getLastModified()
    {
        return lastModified!=null?lastModified:0;
    }

    /**
     * Returns a boxed Integer, yet never null: a missing permission reads as 0.
     */
    public Integer getMemberPermission()
    {
        return memberPermission!=null?memberPermission:0;
    }

    public String getName()
    {
        return name;
    }

    public FileParentDTO getParent()
    {
        return parent;
    }

    public String getSharing()
    {
        return sharing;
    }

    private String name;

    public void setName( String name )
    {
        this.name = name;
    }

    public long getSize()
    {
        return size!=null?size:0;
    }

    public UploaderDTO getUploaded()
    {
        return uploaded;
    }

    public int getVersions()
    {
        return versions!=null?versions:0;
    }

    /**
     * Identifies the file's parent by an id and a type, both kept as strings.
     */
    public static class FileParentDTO
    {
        private String id;
        private String type;

        public String getId()
        {
            return id;
        }

        public String getType()
        {
            return type;
        }
    }

    /**
     * Wraps the user who uploaded the file; the user is fixed at construction.
     */
    public static class UploaderDTO
    {
        private final UserDTO user;

        public UploaderDTO( UserDTO user )
        {
            this.user = user;
        }

        public UserDTO getUser()
        {
            return user;
        }
    }
    
    /**
     * Holds preview data as a loose map from string keys to arbitrary values, so readers must
     * check and cast each value themselves.
     */
    public static class PreviewInfoDto
    {
        public Map<String, Object> getValues()
        {
            return values;
        }

        public void setValues( Map<String, Object> values )
        {
            this.values = values;
        }

        private Map<String, Object> values;
    }

    private PreviewInfoDto previewInfo;

    public void setPreviewInfo( PreviewInfoDto previewInfo )
    {
        this.previewInfo = previewInfo;
    }

    public PreviewInfoDto getPreviewInfo()
    {
        return previewInfo;
    }

    /**
     * Empty constructor for Gson; fields start null, which the defaulting getters turn into 0.
     */
    public FileDTO(){
    }

    private FileDTO( Builder builder )
    {
        id = builder.id;
        contentType = builder.contentType;
        friendlyName = builder.friendlyName;
        lastModified = builder.lastModified;
        size = builder.size;
        versions = builder.versions;
        uploaded = builder.uploaded;
        sharing = builder.sharing;
        memberPermission = builder.memberPermission;
        group = builder.group;
        parent = builder.parent;
    }

    /**
     * Starts with sharing "MEMBERS" and member permission 8, the same defaults FileUploadFinishDto
     * uses; all other fields start null.
     */
    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private Integer id;
        private String  contentType;
        private String  friendlyName;
        private Long    lastModified;
        private Long    size;
        private Integer versions;
        private UploaderDTO uploaded;
        private String  sharing = "MEMBERS";
        private Integer memberPermission = 8;
        private GroupDTO group;
        private FileParentDTO parent;

        public Builder() { }

        /**
         * Copies the stored values and replaces both defaults, even when the file's values are
         * null. It assigns friendlyName directly, so an already encoded name is not encoded a
         * second time.
         */
        public Builder( FileDTO file ) {
            id = file.id;
            contentType = file.contentType;
            friendlyName = file.friendlyName;
            lastModified = file.lastModified;
            size = file.size;
            versions = file.versions;
            uploaded = file.uploaded;
            sharing = file.sharing;
            memberPermission = file.memberPermission;
            group = file.group;
            parent = file.parent;
        }

        public FileDTO build()
        {
            return new FileDTO( this );
        }

        public Builder contentType( String contentType )
        {
            this.contentType = contentType;
            return this;
        }

        /**
         * URL-encodes the name as UTF-8 form data before storing it, so "my file&1.txt" becomes
         * "my+file%261.txt". The name must be non-null, since encode reads it. Every Java platform
         * supports UTF-8, so the catch branch is not reached in practice.
         */
        public Builder friendlyName( String friendlyName )
        {
            try
            {
                friendlyName = URLEncoder.encode( friendlyName, "UTF-8" );
            }
            catch( UnsupportedEncodingException e )
            {
                // keep the unencoded name
            }
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder group( GroupDTO group )
        {
            this.group = group;
            return this;
        }

        public Builder id( Integer id )
        {
            this.id = id;
            return this;
        }

        public Builder lastModified( Long lastModified )
        {
            this.lastModified = lastModified;
            return this;
        }

        public Builder memberPermission( Integer memberPermission )
        {
            this.memberPermission = memberPermission;
            return this;
        }

        public Builder parent( FileParentDTO parent )
        {
            this.parent = parent;
            return this;
        }

        public Builder sharing( String sharing )
        {
            this.sharing = sharing;
            return this;
        }

        public Builder size( Long size )
        {
            this.size = size;
            return this;
        }

        public Builder uploaded( UploaderDTO uploaded )
        {
            this.uploaded = uploaded;
            return this;
        }

        public Builder versions( Integer versions )
        {
            this.versions = versions;
            return this;
        }
    }

}
