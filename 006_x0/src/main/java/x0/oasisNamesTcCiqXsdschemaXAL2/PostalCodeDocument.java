package x0.oasisNamesTcCiqXsdschemaXAL2;

import java.io.File;
import java.io.IOException;

/**
 * An XML document.
 * This is a complex type.
 */
public interface PostalCodeDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized. The named type system is found
     * through this interface's own class loader, not the thread's context loader. Every document
     * Factory method passes this value, so it must resolve before anything can be created or
     * parsed. If the lookup throws, the interface fails to initialize and every later use of it
     * fails as well.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalCodeDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalcode112cdoctype");
    
    /**
     * This is a complex type.
     */
    public interface PostalCode extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The element type of PostalCode has its own handle, separate from the document type but
         * in the same named type system. The handle must match an entry there exactly. This value
         * is what PostalCode.Factory passes when creating a bare PostalCode.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalCode.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalcode8240elemtype");
        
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
         * Gets array of all "PostalCodeNumber" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber[] getPostalCodeNumberArray();
        
        /**
         * Gets ith "PostalCodeNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber getPostalCodeNumberArray( int i );
        
        /**
         * Returns number of "PostalCodeNumber" element
         */
        int sizeOfPostalCodeNumberArray();
        
        /**
         * Sets array of all "PostalCodeNumber" element
         */
        void setPostalCodeNumberArray( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber[] postalCodeNumberArray );
        
        /**
         * Sets ith "PostalCodeNumber" element
         */
        void setPostalCodeNumberArray( int i,
                                       x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber postalCodeNumber );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PostalCodeNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber insertNewPostalCodeNumber( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PostalCodeNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber addNewPostalCodeNumber();
        
        /**
         * Removes the ith "PostalCodeNumber" element
         */
        void removePostalCodeNumber( int i );
        
        /**
         * Gets array of all "PostalCodeNumberExtension" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension[] getPostalCodeNumberExtensionArray();
        
        /**
         * Gets ith "PostalCodeNumberExtension" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension getPostalCodeNumberExtensionArray( int i );
        
        /**
         * Returns number of "PostalCodeNumberExtension" element
         */
        int sizeOfPostalCodeNumberExtensionArray();
        
        /**
         * Sets array of all "PostalCodeNumberExtension" element
         */
        void setPostalCodeNumberExtensionArray( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension[] postalCodeNumberExtensionArray );
        
        /**
         * Sets ith "PostalCodeNumberExtension" element
         */
        void setPostalCodeNumberExtensionArray( int i,
                                                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension postalCodeNumberExtension );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PostalCodeNumberExtension" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension insertNewPostalCodeNumberExtension( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PostalCodeNumberExtension" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension addNewPostalCodeNumberExtension();
        
        /**
         * Removes the ith "PostalCodeNumberExtension" element
         */
        void removePostalCodeNumberExtension( int i );
        
        /**
         * Gets the "PostTown" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown getPostTown();
        
        /**
         * True if has "PostTown" element
         */
        boolean isSetPostTown();
        
        /**
         * Sets the "PostTown" element
         */
        void setPostTown( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown postTown );
        
        /**
         * Appends and returns a new empty "PostTown" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown addNewPostTown();
        
        /**
         * Unsets the "PostTown" element
         */
        void unsetPostTown();
        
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
         * This is a complex type.
         */
        public interface PostalCodeNumber extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Each PostalCodeNumber value resolves its own type here, in the same type system as
             * the enclosing document. Its Factory only creates empty values; a PostalCodeNumber
             * read from XML comes from parsing the enclosing document.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalCodeNumber.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalcodenumber99a3elemtype");
            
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
                 * Creates a standalone PostalCodeNumber with neither the Type nor the Code
                 * attribute set. A PostalCode holds it only after it is passed to one of the
                 * PostalCodeNumber setters.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber newInstance()
                {
                    // The context type loader comes from the thread's context class loader, while
                    // PostalCodeNumber.type comes from this interface's loader. Passing the type
                    // fixes what is built, and null options mean defaults. The cast fails with
                    // ClassCastException if the result does not implement PostalCodeNumber.
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCodeNumber.type,
                                                                                                                                                                                null );
                }
                
                /**
                 * Same as newInstance() with caller options; null options give the no-argument
                 * behaviour.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber newInstance( org.apache.xmlbeans.XmlOptions options )
                {
                    // The type and cast rules match the no-argument form.
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumber) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCodeNumber.type,
                                                                                                                                                                                options );
                }
                
                private Factory()
                { } // No instance of this class allowed
            }
        }
        
        /**
         * This is a complex type.
         */
        public interface PostalCodeNumberExtension extends org.apache.xmlbeans.XmlObject
        {
            /**
             * PostalCodeNumberExtension resolves its own handle in the same type system. It
             * carries three optional attributes: Type, NumberExtensionSeparator and Code. A fresh
             * instance has none of them set.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostalCodeNumberExtension.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("postalcodenumberextensiond536elemtype");
            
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
             * Gets the "NumberExtensionSeparator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType getNumberExtensionSeparator();
            
            /**
             * True if has "NumberExtensionSeparator" attribute
             */
            boolean isSetNumberExtensionSeparator();
            
            /**
             * Sets the "NumberExtensionSeparator" attribute
             */
            void setNumberExtensionSeparator( org.apache.xmlbeans.XmlAnySimpleType numberExtensionSeparator );
            
            /**
             * Appends and returns a new empty "NumberExtensionSeparator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewNumberExtensionSeparator();
            
            /**
             * Unsets the "NumberExtensionSeparator" attribute
             */
            void unsetNumberExtensionSeparator();
            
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
                 * Creates a standalone extension value with no attributes set. It appears under a
                 * PostalCode only after it is passed to one of the PostalCodeNumberExtension
                 * setters.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension newInstance()
                {
                    // The type is passed explicitly because the context loader follows the
                    // thread's class loader. Null options mean defaults, and the cast throws
                    // ClassCastException on a result of another interface.
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCodeNumberExtension.type,
                                                                                                                                                                                        null );
                }
                
                /**
                 * Same as newInstance() with caller options; null options give the no-argument
                 * behaviour.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension newInstance( org.apache.xmlbeans.XmlOptions options )
                {
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostalCodeNumberExtension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCodeNumberExtension.type,
                                                                                                                                                                                        options );
                }
                
                private Factory()
                { } // No instance of this class allowed
            }
        }
        
        /**
         * This is a complex type.
         */
        public interface PostTown extends org.apache.xmlbeans.XmlObject
        {
            /**
             * PostTown is the one optional child element of PostalCode; isSetPostTown tells
             * whether it is present. Its type comes from its own handle in the same type system.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostTown.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("posttown5372elemtype");
            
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
             * Gets array of all "PostTownName" elements
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName[] getPostTownNameArray();
            
            /**
             * Gets ith "PostTownName" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName getPostTownNameArray( int i );
            
            /**
             * Returns number of "PostTownName" element
             */
            int sizeOfPostTownNameArray();
            
            /**
             * Sets array of all "PostTownName" element
             */
            void setPostTownNameArray( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName[] postTownNameArray );
            
            /**
             * Sets ith "PostTownName" element
             */
            void setPostTownNameArray( int i,
                                       x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName postTownName );
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "PostTownName" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName insertNewPostTownName( int i );
            
            /**
             * Appends and returns a new empty value (as xml) as the last "PostTownName" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName addNewPostTownName();
            
            /**
             * Removes the ith "PostTownName" element
             */
            void removePostTownName( int i );
            
            /**
             * Gets the "PostTownSuffix" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix getPostTownSuffix();
            
            /**
             * True if has "PostTownSuffix" element
             */
            boolean isSetPostTownSuffix();
            
            /**
             * Sets the "PostTownSuffix" element
             */
            void setPostTownSuffix( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix postTownSuffix );
            
            /**
             * Appends and returns a new empty "PostTownSuffix" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix addNewPostTownSuffix();
            
            /**
             * Unsets the "PostTownSuffix" element
             */
            void unsetPostTownSuffix();
            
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
             * This is a complex type.
             */
            public interface PostTownName extends org.apache.xmlbeans.XmlObject
            {
                /**
                 * PostTownName is nested one level deeper, under PostTown, and resolves its own
                 * handle in the same type system.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostTownName.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("posttownname696belemtype");
                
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
                     * Creates a standalone PostTownName with neither the Type nor the Code
                     * attribute set.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName newInstance()
                    {
                        // Null options mean defaults. The cast throws ClassCastException if the
                        // result is not a PostTownName.
                        return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTownName.type,
                                                                                                                                                                                          null );
                    }
                    
                    /**
                     * Same as newInstance() with caller options; null options give the no-argument
                     * behaviour.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName newInstance( org.apache.xmlbeans.XmlOptions options )
                    {
                        return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTownName.type,
                                                                                                                                                                                          options );
                    }
                    
                    private Factory()
                    { } // No instance of this class allowed
                }
            }
            
            /**
             * This is a complex type.
             */
            public interface PostTownSuffix extends org.apache.xmlbeans.XmlObject
            {
                /**
                 * PostTownSuffix carries only a Code attribute, and a PostTown holds at most one
                 * of it.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PostTownSuffix.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("posttownsuffix2131elemtype");
                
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
                     * Creates a standalone PostTownSuffix with no Code attribute set.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix newInstance()
                    {
                        // Null options mean defaults. The cast throws ClassCastException if the
                        // result is not a PostTownSuffix.
                        return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTownSuffix.type,
                                                                                                                                                                                            null );
                    }
                    
                    /**
                     * Same as newInstance() with caller options; null options give the no-argument
                     * behaviour.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix newInstance( org.apache.xmlbeans.XmlOptions options )
                    {
                        return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown.PostTownSuffix) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTownSuffix.type,
                                                                                                                                                                                            options );
                    }
                    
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
                 * Creates an empty PostTown with no AddressLine, PostTownName or PostTownSuffix
                 * children and no Type attribute.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown newInstance()
                {
                    // The type is passed explicitly, and null options mean defaults. The cast
                    // throws ClassCastException if the loader returns something that is not a
                    // PostTown.
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTown.type,
                                                                                                                                                                   null );
                }
                
                /**
                 * Same as newInstance() with caller options; null options give the no-argument
                 * behaviour.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown newInstance( org.apache.xmlbeans.XmlOptions options )
                {
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode.PostTown) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostTown.type,
                                                                                                                                                                   options );
                }
                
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
             * Creates a bare PostalCode value with no children and no Type attribute. It has no
             * enclosing document; use PostalCodeDocument.Factory when a whole document rooted at
             * PostalCode is needed.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode newInstance()
            {
                // Passing PostalCode.type fixes the kind of object built, whatever the context
                // loader would pick on its own. The cast throws ClassCastException if the result
                // does not implement PostalCode. This Factory offers no parse methods, so a
                // PostalCode read from XML comes from parsing a PostalCodeDocument.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCode.type,
                                                                                                                                                       null );
            }
            
            /**
             * Same as newInstance() with caller options; null options give the no-argument
             * behaviour.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                // The type and cast rules match the no-argument form; only the options differ.
                return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PostalCode.type,
                                                                                                                                                       options );
            }
            
            private Factory()
            { } // No instance of this class allowed
        }
    }
    
    /**
     * Gets the "PostalCode" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode getPostalCode();
    
    /**
     * Sets the "PostalCode" element
     */
    void setPostalCode( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode postalCode );
    
    /**
     * Appends and returns a new empty "PostalCode" element
     */
    x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode addNewPostalCode();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document that holds no PostalCode element yet. Call addNewPostalCode or
         * setPostalCode before reading or filling the postal code.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument newInstance()
        {
            // The context type loader follows the current thread's context class loader. The type
            // field instead comes from this interface's own loader. Passing the document type
            // explicitly fixes what kind of object is built. Null options select the defaults. The
            // cast throws ClassCastException if the object returned does not implement this
            // interface.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                         null );
        }
        
        /**
         * Behaves as the no-argument form when options is null, since that form passes null here.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument newInstance( org.apache.xmlbeans.XmlOptions options )
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                         options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // The string is the XML text itself, not a file name or URL; use the File or URL
            // overloads for those. Malformed text raises XmlException, and so does a root element
            // that is not a PostalCode document. Parsing does not check the content against the
            // schema; call validate() on the result for that.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * Same as parse(String) with caller options; null options give the same result as the
         * one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( String xmlAsString,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param file the file from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( File file )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            // Read failures of the file come back as IOException. Malformed or wrongly rooted
            // content comes back as XmlException, so callers must handle both.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * File form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( File file,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            // The URL is opened and read during the call, so connection and read errors come back
            // as IOException. Content errors come back as XmlException.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * URL form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.net.URL u,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            // Bytes are decoded by the XML parser, so the character encoding comes from the
            // document itself, as XML allows. The Reader form is different because its characters
            // are already decoded.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * InputStream form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.io.InputStream is,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            // The Reader supplies characters that are already decoded. An encoding named in the
            // XML declaration therefore cannot change how the text is read.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * Reader form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( java.io.Reader r,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            // Unlike the byte and character stream forms, this one declares only XmlException. Any
            // failure from the StAX reader must reach the caller through that type or as an
            // unchecked exception.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * StAX form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( javax.xml.stream.XMLStreamReader sr,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
            // Takes a DOM node as the source instead of text. Only XmlException is declared, and a
            // node whose content is not a PostalCode document is rejected the same way as bad
            // text.
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * DOM form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( org.w3c.dom.Node node,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /**
         * XMLInputStream is the XmlBeans streaming interface, separate from javax.xml.stream. Its
         * read failures arrive as its own XMLStreamException, not as IOException.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   null );
        }
        
        /**
         * XMLInputStream form with caller options; null options match the one-argument form.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis,
                                                                                                                                   x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                                                   options );
        }
        
        /**
         * Returns a wrapping stream instead of a document. Events read through it are checked
         * against the PostalCode document type, so no object tree is built by this call.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                                                                                                    x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                    null );
        }
        
        /**
         * Validating wrapper with caller options; null options match the one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                                                                                                    x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.type,
                                                                                                    options );
        }
        
        private Factory()
        { } // No instance of this class allowed
    }
}
