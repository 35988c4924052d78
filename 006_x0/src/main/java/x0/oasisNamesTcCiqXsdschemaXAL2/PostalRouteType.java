package x0.oasisNamesTcCiqXsdschemaXAL2;

/**
 * An XML type.
 */
public interface PostalRouteType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized: the named type system is located
     * through this interface's own class loader, and the handle selects this type within it. Every
     * Factory method below hands this value to the loader, so changing the handle or the type
     * system name changes what every one of them builds and accepts.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalRouteType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalroutetype62aetype");
    
    /**
     * Gets array of all "AddressLine" elements
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] getAddressLineArray();
    
    /**
     * Gets ith "AddressLine" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine getAddressLineArray( int i );
    
    /**
     * Returns number of "AddressLine" element
     */
    int sizeOfAddressLineArray();
    
    /**
     * Sets array of all "AddressLine" element
     */
    void setAddressLineArray( x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] addressLineArray );
    
    /**
     * Sets ith "AddressLine" element
     */
    void setAddressLineArray( int i,
                              x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addressLine );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine insertNewAddressLine( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "AddressLine" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addNewAddressLine();
    
    /**
     * Removes the ith "AddressLine" element
     */
    void removeAddressLine( int i );
    
    /**
     * Gets array of all "PostalRouteName" elements
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName[] getPostalRouteNameArray();
    
    /**
     * Gets ith "PostalRouteName" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName getPostalRouteNameArray( int i );
    
    /**
     * Returns number of "PostalRouteName" element
     */
    int sizeOfPostalRouteNameArray();
    
    /**
     * Sets array of all "PostalRouteName" element
     */
    void setPostalRouteNameArray( x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName[] postalRouteNameArray );
    
    /**
     * Sets ith "PostalRouteName" element
     */
    void setPostalRouteNameArray( int i,
                                  x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName postalRouteName );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "PostalRouteName" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName insertNewPostalRouteName( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "PostalRouteName" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName addNewPostalRouteName();
    
    /**
     * Removes the ith "PostalRouteName" element
     */
    void removePostalRouteName( int i );
    
    /**
     * Gets the "PostalRouteNumber" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber getPostalRouteNumber();
    
    /**
     * True if has "PostalRouteNumber" element
     */
    boolean isSetPostalRouteNumber();
    
    /**
     * Sets the "PostalRouteNumber" element
     */
    void setPostalRouteNumber( x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber postalRouteNumber );
    
    /**
     * Appends and returns a new empty "PostalRouteNumber" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber addNewPostalRouteNumber();
    
    /**
     * Unsets the "PostalRouteNumber" element
     */
    void unsetPostalRouteNumber();
    
    /**
     * Gets the "PostBox" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox getPostBox();
    
    /**
     * True if has "PostBox" element
     */
    boolean isSetPostBox();
    
    /**
     * Sets the "PostBox" element
     */
    void setPostBox( x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox postBox );
    
    /**
     * Appends and returns a new empty "PostBox" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox addNewPostBox();
    
    /**
     * Unsets the "PostBox" element
     */
    void unsetPostBox();
    
    /**
     * Gets the "Type" attribute
     */
    org.apache.xmlbeans.XmlAnySimpleType getType();
    
    /**
     * True if has "Type" attribute
     */
    boolean isSetType();
    
    /**
     * Sets the "Type" attribute
     */
    void setType( org.apache.xmlbeans.XmlAnySimpleType type );
    
    /**
     * Appends and returns a new empty "Type" attribute
     */
    org.apache.xmlbeans.XmlAnySimpleType addNewType();
    
    /**
     * Unsets the "Type" attribute
     */
    void unsetType();
    
    /**
     * An XML element.
     */
    public interface PostalRouteName extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved through the same named type system as the outer PostalRouteType but with its
         * own handle, so the nested element type and its parent are looked up in one place and
         * stay consistent with each other.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalRouteName.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalroutename6559elemtype");
        
        /**
         * Gets the "Type" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getType();
        
        /**
         * True if has "Type" attribute
         */
        boolean isSetType();
        
        /**
         * Sets the "Type" attribute
         */
        void setType( org.apache.xmlbeans.XmlAnySimpleType type );
        
        /**
         * Appends and returns a new empty "Type" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewType();
        
        /**
         * Unsets the "Type" attribute
         */
        void unsetType();
        
        /**
         * Gets the "Code" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getCode();
        
        /**
         * True if has "Code" attribute
         */
        boolean isSetCode();
        
        /**
         * Sets the "Code" attribute
         */
        void setCode( org.apache.xmlbeans.XmlAnySimpleType code );
        
        /**
         * Appends and returns a new empty "Code" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewCode();
        
        /**
         * Unsets the "Code" attribute
         */
        void unsetCode();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a standalone, empty PostalRouteName that is not yet part of any
             * PostalRouteType. To create the child directly in place under a parent instead, use
             * addNewPostalRouteName or insertNewPostalRouteName on that parent.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName newInstance()
            {
                // The context type loader follows the current thread's context class loader, which
                // may differ from the loader used to resolve type above. Passing null options
                // means the loader's defaults apply. The cast succeeds only when the loader
                // returns an object that implements this interface for PostalRouteName.type.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalRouteName.type,
                                                                                                                                                          null );
            }
            
            /**
             * Behaves like the no-argument form, except that the caller's options govern how the
             * new instance is created.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                // The options object reaches the loader unchanged by this method, so a null
                // argument here behaves like the no-argument overload above.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalRouteName.type,
                                                                                                                                                          options );
            }
            
            /**
             * Private so that Factory acts only as a holder for its static creators and no
             * instance of it can be made.
             */
            private Factory()
            { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML element.
     */
    public interface PostalRouteNumber extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved from the same named type system as the outer type, with a separate handle for
         * the PostalRouteNumber element, which carries only a Code attribute.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalRouteNumber.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalroutenumberb75belemtype");
        
        /**
         * Gets the "Code" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getCode();
        
        /**
         * True if has "Code" attribute
         */
        boolean isSetCode();
        
        /**
         * Sets the "Code" attribute
         */
        void setCode( org.apache.xmlbeans.XmlAnySimpleType code );
        
        /**
         * Appends and returns a new empty "Code" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewCode();
        
        /**
         * Unsets the "Code" attribute
         */
        void unsetCode();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a standalone, empty PostalRouteNumber with its Code attribute unset. A
             * parent's addNewPostalRouteNumber creates the child in place, whereas this form
             * leaves the caller to attach the result with setPostalRouteNumber.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber newInstance()
            {
                // Uses the thread's context type loader with default options; the cast relies on
                // the loader producing this interface for PostalRouteNumber.type.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalRouteNumber.type,
                                                                                                                                                            null );
            }
            
            /**
             * Same as the default form, but the caller's options steer creation.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                // The options go straight to the loader; supplying null here is equivalent to
                // calling the no-argument overload.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.PostalRouteNumber) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalRouteNumber.type,
                                                                                                                                                            options );
            }
            
            /**
             * Private constructor, so only the static methods of this Factory can be used and no
             * instance of it can exist.
             */
            private Factory()
            { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty top-level PostalRouteType that has no children and no attributes yet;
         * content is then added through the add, insert and set methods declared on the interface.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType newInstance()
        {
            // Asks the context type loader for a new instance of PostalRouteType.type with default
            // options, since the options argument is null, and casts the result to the interface.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                      null );
        }
        
        /**
         * Variant of newInstance that forwards caller options to the loader.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType newInstance( org.apache.xmlbeans.XmlOptions options )
        {
            // The options are passed through untouched; null gives the same result as the
            // no-argument form.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                      options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // Parses the text as XML and binds it to PostalRouteType.type. Content that cannot be
            // read or bound is reported as XmlException, the only checked exception this form
            // declares, because a String needs no I/O.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * String parse that accepts caller options, for example to control how the text is loaded.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.lang.String xmlAsString,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            // Same delegation as the default String parse, with the options forwarded in place of
            // null.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param file the file from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the XML from the given file. Failures to open or read the file surface as
            // IOException, kept separate from XmlException, which covers content that cannot be
            // parsed or bound.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * File parse with caller-supplied options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.File file,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Forwards file, target type and options unchanged to the context type loader.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The loader opens and reads the URL itself, so network or access failures appear as
            // IOException and bad content appears as XmlException.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * URL parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.net.URL u,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Delegates with the URL, PostalRouteType.type and the given options.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads raw bytes from the stream, which means the character encoding comes from the
            // XML content itself rather than from the caller.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * InputStream parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.InputStream is,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Passes the stream, target type and options straight to the loader.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Takes characters that the Reader has already decoded, so any encoding named inside
            // the XML text does not decide how the bytes are turned into characters.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * Reader parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( java.io.Reader r,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Forwards reader, type and options to the loader unchanged.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            // Builds the object from a StAX XMLStreamReader. Unlike the file, URL, byte and
            // character sources, this form declares no IOException; problems are reported as
            // XmlException.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * StAX parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( javax.xml.stream.XMLStreamReader sr,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            // Delegates with the StAX reader, PostalRouteType.type and the options.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
            // Binds an existing DOM node to PostalRouteType.type. No I/O is involved, so only
            // XmlException is declared.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * DOM parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( org.w3c.dom.Node node,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            // Passes the node, target type and options through to the loader.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /**
         * Reads from an XMLBeans XMLInputStream. Errors raised by the stream itself surface as
         * XMLStreamException, in addition to XmlException for content that cannot be bound.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Delegates with default options, since the options argument is null.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                null );
        }
        
        /**
         * XMLInputStream parse with caller options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                             org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Forwards the stream, target type and options unchanged.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis,
                                                                                                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                                                options );
        }
        
        /**
         * Returns a wrapping stream that checks the events read through it against
         * PostalRouteType.type, so no object is built here and the caller still consumes the
         * events itself.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Uses the same context type loader and target type as the parse methods, with default
            // options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                                                                                                    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                    null );
        }
        
        /**
         * Validating stream variant whose options are forwarded to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Passes the source stream, PostalRouteType.type and the options straight through.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                                                                                                    x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType.type,
                                                                                                    options );
        }
        
        /**
         * Private so that no Factory object can be created; every entry point into this class is
         * one of the static methods above.
         */
        private Factory()
        { } // No instance of this class allowed
    }
}
