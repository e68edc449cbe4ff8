/*
 * Mutable set of values describing an uploaded file: name, content type, size, sharing mode and
 * member permission. The defaults "MEMBERS" and 8 match those in FileDTO.Builder. Each setter
 * replaces one value, and toString prints all five.
 */
package com.dalvivel.android.data.api.dto;

public class FileUploadFinishDto
{
    private String friendlyName;
    private String contentType;
    private long size;
    private String sharing = "MEMBERS";
    private int memberPermission = 8;

    public String getContentType()
    {
        return contentType;
    }

    public String getFriendlyName()
    {
        return friendlyName;
    }

    public int getMemberPermission()
    {
        return memberPermission;
    }

    public String getSharing()
    {
        return sharing;
    }

    public long getSize()
    {
        return size;
    }

    public void setContentType( String contentType )
    {
        this.contentType = contentType;
    }

    public void setFriendlyName( String friendlyName )
    {
        this.friendlyName = friendlyName;
    }

    public void setMemberPermission( int memberPermission )
    {
        this.memberPermission = memberPermission;
    }

    public void setSharing( String sharing )
    {
        this.sharing = sharing;
    }

    public void setSize( long size )
    {
        this.size = size;
    }

    /**
     * Quotes string values and prints null as the word null. A new instance with only size 42 set
     * gives FileUploadFinishDto{friendlyName='null', contentType='null', size=42,
     * sharing='MEMBERS', memberPermission=8}.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "FileUploadFinishDto{" );
        sb.append( "friendlyName='" ).append( friendlyName ).append( '\'' );
        sb.append( ", contentType='" ).append( contentType ).append( '\'' );
        sb.append( ", size=" ).append( size );
        sb.append( ", sharing='" ).append( sharing ).append( '\'' );
        sb.append( ", memberPermission=" ).append( memberPermission );
        sb.append( '}' );
        return sb.toString();
    }
}
