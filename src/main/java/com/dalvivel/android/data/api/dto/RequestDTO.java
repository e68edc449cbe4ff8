/*
 * Describes a request between a source user and a target user, with an id, a name, a status
 * string, and a context given both as an arbitrary object and a ContextKeyDTO. Every field has a
 * public setter. The nested Builder carries only id, status, source and target, so a built request
 * has null context, contextKey and requestName until their setters are called.
 */
package com.dalvivel.android.data.api.dto;

public class RequestDTO
{
    /**
     * Typed as Object, so callers must check and cast whatever value it holds.
     */
    private Object context;
    private ContextKeyDTO contextKey;
    private Integer id;
    private String requestName;
    private String status;
    private UserDTO source;
    private UserDTO target;

    public Object getContext()
    {
        return context;
    }

    public ContextKeyDTO getContextKey()
    {
        return contextKey;
    }

    public Integer getId()
    {
        return id;
    }

    public String getRequestName()
    {
        return requestName;
    }

    public UserDTO getSource()
    {
        return source;
    }

    public String getStatus()
    {
        return status;
    }

    public UserDTO getTarget()
    {
        return target;
    }

    public void setContext( Object context )
    {
        this.context = context;
    }

    public void setContextKey( ContextKeyDTO contextKey )
    {
        this.contextKey = contextKey;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }

    public void setRequestName( String requestName )
    {
        this.requestName = requestName;
    }

    public void setSource( UserDTO source )
    {
        this.source = source;
    }

    public void setStatus( String status )
    {
        this.status = status;
    }

    public void setTarget( UserDTO target )
    {
        this.target = target;
    }

    public RequestDTO(){
    }

    private RequestDTO( Builder builder )
    {
        id = builder.id;
        status = builder.status;
        source = builder.source;
        target = builder.target;
    }

    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private Integer id;
        private String status;
        private UserDTO source;
        private UserDTO target;

        public Builder() { }

        /**
         * Copies the four fields the builder knows, so rebuilding a request through it yields one
         * with null context, contextKey and requestName; set them again when they are needed.
         */
        public Builder( RequestDTO requestDTO )
        {
            id = requestDTO.id;
            status = requestDTO.status;
            source = requestDTO.source;
            target = requestDTO.target;
        }

        public RequestDTO build()
        {
            return new RequestDTO( this );
        }

        public Builder id( Integer id )
        {
            this.id = id;
            return this;
        }

        public Builder source( UserDTO source )
        {
            this.source = source;
            return this;
        }

        /**
         * Status is a free string; RequestStatus holds named constants such as "NONE" for
         * AWAITING.
         */
        public Builder status( String status )
        {
            this.status = status;
            return this;
        }

        public Builder target( UserDTO target )
        {
            this.target = target;
            return this;
        }
    }

}
