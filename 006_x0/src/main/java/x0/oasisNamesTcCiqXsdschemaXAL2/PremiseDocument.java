package x0.oasisNamesTcCiqXsdschemaXAL2;

/**
 * An XML premise(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
 *
 * This is a complex type.
 */
public interface PremiseDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, through the class loader that loaded this
     * interface. The handle string must exist in that type system. If the type system cannot be
     * loaded, the first use of PremiseDocument fails during class initialization rather than
     * later. All factory and parse methods below bind to this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premise4865doctype");
    
    /**
     * Gets the "Premise" element
     */
    Premise getPremise();
    
    /**
     * Sets the "Premise" element
     */
    void setPremise(Premise premise);
    
    /**
     * Appends and returns a new empty "Premise" element
     */
    Premise addNewPremise();
    
    /**
     * An XML Premise(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public interface Premise extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved at interface initialization through Premise's own class loader. The handle name
         * must be present in the named type system, or class initialization fails.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Premise.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premise1ae8elemtype");
        
        /**
         * Gets array of all "AddressLine" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] getAddressLineArray();
        
        /**
         * Gets ith "AddressLine" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine getAddressLineArray(int i);
        
        /**
         * Returns number of "AddressLine" element
         */
        int sizeOfAddressLineArray();
        
        /**
         * Sets array of all "AddressLine" element
         */
        void setAddressLineArray(x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] addressLineArray);
        
        /**
         * Sets ith "AddressLine" element
         */
        void setAddressLineArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addressLine);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine insertNewAddressLine(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "AddressLine" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addNewAddressLine();
        
        /**
         * Removes the ith "AddressLine" element
         */
        void removeAddressLine(int i);
        
        /**
         * Gets array of all "PremiseName" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName[] getPremiseNameArray();
        
        /**
         * Gets ith "PremiseName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName getPremiseNameArray(int i);
        
        /**
         * Returns number of "PremiseName" element
         */
        int sizeOfPremiseNameArray();
        
        /**
         * Sets array of all "PremiseName" element
         */
        void setPremiseNameArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName[] premiseNameArray);
        
        /**
         * Sets ith "PremiseName" element
         */
        void setPremiseNameArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName premiseName);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName insertNewPremiseName(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName addNewPremiseName();
        
        /**
         * Removes the ith "PremiseName" element
         */
        void removePremiseName(int i);
        
        /**
         * Gets the "PremiseLocation" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation getPremiseLocation();
        
        /**
         * True if has "PremiseLocation" element
         */
        boolean isSetPremiseLocation();
        
        /**
         * Sets the "PremiseLocation" element
         */
        void setPremiseLocation(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation premiseLocation);
        
        /**
         * Appends and returns a new empty "PremiseLocation" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation addNewPremiseLocation();
        
        /**
         * Unsets the "PremiseLocation" element
         */
        void unsetPremiseLocation();
        
        /**
         * Gets array of all "PremiseNumber" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray();
        
        /**
         * Gets ith "PremiseNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i);
        
        /**
         * Returns number of "PremiseNumber" element
         */
        int sizeOfPremiseNumberArray();
        
        /**
         * Sets array of all "PremiseNumber" element
         */
        void setPremiseNumberArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] premiseNumberArray);
        
        /**
         * Sets ith "PremiseNumber" element
         */
        void setPremiseNumberArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber premiseNumber);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber addNewPremiseNumber();
        
        /**
         * Removes the ith "PremiseNumber" element
         */
        void removePremiseNumber(int i);
        
        /**
         * Gets the "PremiseNumberRange" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange getPremiseNumberRange();
        
        /**
         * True if has "PremiseNumberRange" element
         */
        boolean isSetPremiseNumberRange();
        
        /**
         * Sets the "PremiseNumberRange" element
         */
        void setPremiseNumberRange(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange premiseNumberRange);
        
        /**
         * Appends and returns a new empty "PremiseNumberRange" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange addNewPremiseNumberRange();
        
        /**
         * Unsets the "PremiseNumberRange" element
         */
        void unsetPremiseNumberRange();
        
        /**
         * Gets array of all "PremiseNumberPrefix" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray();
        
        /**
         * Gets ith "PremiseNumberPrefix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i);
        
        /**
         * Returns number of "PremiseNumberPrefix" element
         */
        int sizeOfPremiseNumberPrefixArray();
        
        /**
         * Sets array of all "PremiseNumberPrefix" element
         */
        void setPremiseNumberPrefixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray);
        
        /**
         * Sets ith "PremiseNumberPrefix" element
         */
        void setPremiseNumberPrefixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix();
        
        /**
         * Removes the ith "PremiseNumberPrefix" element
         */
        void removePremiseNumberPrefix(int i);
        
        /**
         * Gets array of all "PremiseNumberSuffix" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray();
        
        /**
         * Gets ith "PremiseNumberSuffix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i);
        
        /**
         * Returns number of "PremiseNumberSuffix" element
         */
        int sizeOfPremiseNumberSuffixArray();
        
        /**
         * Sets array of all "PremiseNumberSuffix" element
         */
        void setPremiseNumberSuffixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray);
        
        /**
         * Sets ith "PremiseNumberSuffix" element
         */
        void setPremiseNumberSuffixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix();
        
        /**
         * Removes the ith "PremiseNumberSuffix" element
         */
        void removePremiseNumberSuffix(int i);
        
        /**
         * Gets array of all "BuildingName" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType[] getBuildingNameArray();
        
        /**
         * Gets ith "BuildingName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType getBuildingNameArray(int i);
        
        /**
         * Returns number of "BuildingName" element
         */
        int sizeOfBuildingNameArray();
        
        /**
         * Sets array of all "BuildingName" element
         */
        void setBuildingNameArray(x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType[] buildingNameArray);
        
        /**
         * Sets ith "BuildingName" element
         */
        void setBuildingNameArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType buildingName);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "BuildingName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType insertNewBuildingName(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "BuildingName" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType addNewBuildingName();
        
        /**
         * Removes the ith "BuildingName" element
         */
        void removeBuildingName(int i);
        
        /**
         * Gets array of all "SubPremise" elements
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType[] getSubPremiseArray();
        
        /**
         * Gets ith "SubPremise" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType getSubPremiseArray(int i);
        
        /**
         * Returns number of "SubPremise" element
         */
        int sizeOfSubPremiseArray();
        
        /**
         * Sets array of all "SubPremise" element
         */
        void setSubPremiseArray(x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType[] subPremiseArray);
        
        /**
         * Sets ith "SubPremise" element
         */
        void setSubPremiseArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType subPremise);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "SubPremise" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType insertNewSubPremise(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "SubPremise" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType addNewSubPremise();
        
        /**
         * Removes the ith "SubPremise" element
         */
        void removeSubPremise(int i);
        
        /**
         * Gets the "Firm" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.FirmType getFirm();
        
        /**
         * True if has "Firm" element
         */
        boolean isSetFirm();
        
        /**
         * Sets the "Firm" element
         */
        void setFirm(x0.oasisNamesTcCiqXsdschemaXAL2.FirmType firm);
        
        /**
         * Appends and returns a new empty "Firm" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.FirmType addNewFirm();
        
        /**
         * Unsets the "Firm" element
         */
        void unsetFirm();
        
        /**
         * Gets the "MailStop" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.MailStopType getMailStop();
        
        /**
         * True if has "MailStop" element
         */
        boolean isSetMailStop();
        
        /**
         * Sets the "MailStop" element
         */
        void setMailStop(x0.oasisNamesTcCiqXsdschemaXAL2.MailStopType mailStop);
        
        /**
         * Appends and returns a new empty "MailStop" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.MailStopType addNewMailStop();
        
        /**
         * Unsets the "MailStop" element
         */
        void unsetMailStop();
        
        /**
         * Gets the "PostalCode" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode getPostalCode();
        
        /**
         * True if has "PostalCode" element
         */
        boolean isSetPostalCode();
        
        /**
         * Sets the "PostalCode" element
         */
        void setPostalCode(x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode postalCode);
        
        /**
         * Appends and returns a new empty "PostalCode" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode addNewPostalCode();
        
        /**
         * Unsets the "PostalCode" element
         */
        void unsetPostalCode();
        
        /**
         * Gets the "Premise" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise getPremise();
        
        /**
         * True if has "Premise" element
         */
        boolean isSetPremise();
        
        /**
         * Sets the "Premise" element
         */
        void setPremise(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise premise);
        
        /**
         * Appends and returns a new empty "Premise" element
         */
        x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise addNewPremise();
        
        /**
         * Unsets the "Premise" element
         */
        void unsetPremise();
        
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
        void setType(org.apache.xmlbeans.XmlAnySimpleType type);
        
        /**
         * Appends and returns a new empty "Type" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewType();
        
        /**
         * Unsets the "Type" attribute
         */
        void unsetType();
        
        /**
         * Gets the "PremiseDependency" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getPremiseDependency();
        
        /**
         * True if has "PremiseDependency" attribute
         */
        boolean isSetPremiseDependency();
        
        /**
         * Sets the "PremiseDependency" attribute
         */
        void setPremiseDependency(org.apache.xmlbeans.XmlAnySimpleType premiseDependency);
        
        /**
         * Appends and returns a new empty "PremiseDependency" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewPremiseDependency();
        
        /**
         * Unsets the "PremiseDependency" attribute
         */
        void unsetPremiseDependency();
        
        /**
         * Gets the "PremiseDependencyType" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getPremiseDependencyType();
        
        /**
         * True if has "PremiseDependencyType" attribute
         */
        boolean isSetPremiseDependencyType();
        
        /**
         * Sets the "PremiseDependencyType" attribute
         */
        void setPremiseDependencyType(org.apache.xmlbeans.XmlAnySimpleType premiseDependencyType);
        
        /**
         * Appends and returns a new empty "PremiseDependencyType" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewPremiseDependencyType();
        
        /**
         * Unsets the "PremiseDependencyType" attribute
         */
        void unsetPremiseDependencyType();
        
        /**
         * Gets the "PremiseThoroughfareConnector" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getPremiseThoroughfareConnector();
        
        /**
         * True if has "PremiseThoroughfareConnector" attribute
         */
        boolean isSetPremiseThoroughfareConnector();
        
        /**
         * Sets the "PremiseThoroughfareConnector" attribute
         */
        void setPremiseThoroughfareConnector(org.apache.xmlbeans.XmlAnySimpleType premiseThoroughfareConnector);
        
        /**
         * Appends and returns a new empty "PremiseThoroughfareConnector" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewPremiseThoroughfareConnector();
        
        /**
         * Unsets the "PremiseThoroughfareConnector" attribute
         */
        void unsetPremiseThoroughfareConnector();
        
        /**
         * An XML PremiseName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public interface PremiseName extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Looked up when PremiseName is first initialized. Factory instances and validation of
             * PremiseName values use this type.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseName.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premisenamecb60elemtype");
            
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
            void setType(org.apache.xmlbeans.XmlAnySimpleType type);
            
            /**
             * Appends and returns a new empty "Type" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewType();
            
            /**
             * Unsets the "Type" attribute
             */
            void unsetType();
            
            /**
             * Gets the "TypeOccurrence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence.Enum getTypeOccurrence();
            
            /**
             * Gets (as xml) the "TypeOccurrence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence xgetTypeOccurrence();
            
            /**
             * True if has "TypeOccurrence" attribute
             */
            boolean isSetTypeOccurrence();
            
            /**
             * Sets the "TypeOccurrence" attribute
             */
            void setTypeOccurrence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence.Enum typeOccurrence);
            
            /**
             * Sets (as xml) the "TypeOccurrence" attribute
             */
            void xsetTypeOccurrence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence typeOccurrence);
            
            /**
             * Unsets the "TypeOccurrence" attribute
             */
            void unsetTypeOccurrence();
            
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
            void setCode(org.apache.xmlbeans.XmlAnySimpleType code);
            
            /**
             * Appends and returns a new empty "Code" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewCode();
            
            /**
             * Unsets the "Code" attribute
             */
            void unsetCode();
            
            /**
             * An XML TypeOccurrence(@).
             *
             * This is an atomic type that is a restriction of NMTOKEN.
             */
            public interface TypeOccurrence extends org.apache.xmlbeans.XmlNMTOKEN
            {
                /**
                 * Attribute-type handle resolved at class initialization. Factory.newValue and
                 * newInstance below rely on it, through the unqualified name type.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TypeOccurrence.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("typeoccurrence8a95attrtype");
                
                /**
                 * Returns the attribute's value as the shared enumeration constant, so callers can
                 * compare it with == or switch on its intValue().
                 */
                org.apache.xmlbeans.StringEnumAbstractBase enumValue();
                /**
                 * Stores an enumeration constant as this value. The argument should be one of this
                 * type's own Enum constants.
                 */
                void set(org.apache.xmlbeans.StringEnumAbstractBase e);
                
                /**
                 * Resolved through the table, so this is the same object the table holds, and ==
                 * against parsed values works. The lookup string is case-sensitive and must match
                 * the table entry exactly. A mismatch would leave this constant null without any
                 * error.
                 */
                static final Enum BEFORE = Enum.forString("Before");
                /**
                 * Looked up by exact, case-sensitive string. If the string and the table entry
                 * ever differ, this constant silently becomes null.
                 */
                static final Enum AFTER = Enum.forString("After");
                
                /**
                 * Mirrors Enum.INT_BEFORE so that switch statements can use it from the outer
                 * interface. It is a compile-time constant copied into callers, so changing the
                 * value requires recompiling those callers.
                 */
                static final int INT_BEFORE = Enum.INT_BEFORE;
                /**
                 * Mirrors Enum.INT_AFTER for use in switch cases. Callers embed the value at
                 * compile time.
                 */
                static final int INT_AFTER = Enum.INT_AFTER;
                
                /**
                 * Enumeration value class for x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseName$TypeOccurrence.
                 * These enum values can be used as follows:
                 * <pre>
                 * enum.toString(); // returns the string value of the enum
                 * enum.intValue(); // returns an int value, useful for switches
                 * // e.g., case Enum.INT_BEFORE
                 * Enum.forString(s); // returns the enum value for a string
                 * Enum.forInt(i); // returns the enum value for an int
                 * </pre>
                 * Enumeration objects are immutable singleton objects that
                 * can be compared using == object equality. They have no
                 * public constructor. See the constants defined within this
                 * class for all the valid values.
                 */
                static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
                {
                    /**
                     * Returns the enum value for a string, or null if none.
                     */
                    public static Enum forString(java.lang.String s)
                        { return (Enum)table.forString(s); }
                    /**
                     * Returns the enum value corresponding to an int, or null if none.
                     */
                    public static Enum forInt(int i)
                        { return (Enum)table.forInt(i); }
                    
                    /**
                     * Private so that the table entries are the only instances. That is what makes
                     * == comparison between Enum values reliable.
                     */
                    private Enum(java.lang.String s, int i)
                        { super(s, i); }
                    
                    /**
                     * Int codes start at 1 and are consecutive. They are what serialization and
                     * switch statements depend on, so existing codes must not be renumbered.
                     * forInt(0) or any other code outside 1..2 returns null.
                     */
                    static final int INT_BEFORE = 1;
                    /**
                     * Second and last code. Adding a value means adding both a new code and a
                     * table entry.
                     */
                    static final int INT_AFTER = 2;
                    
                    /**
                     * The single source of Enum instances. forString and forInt both search this
                     * table, and each constant above is one of these objects. The strings are the
                     * exact lexical values accepted in XML. Duplicate strings or ints here would
                     * make one lookup shadow the other.
                     */
                    public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                        new org.apache.xmlbeans.StringEnumAbstractBase.Table
                    (
                        new Enum[]
                        {
                            new Enum("Before", INT_BEFORE),
                            new Enum("After", INT_AFTER),
                        }
                    );
                    /**
                     * Pinned at 1 so that serialized Enum values stay readable across rebuilds.
                     * Actual identity is restored by readResolve, not by the fields.
                     */
                    private static final long serialVersionUID = 1L;
                    /**
                     * Java deserialization would otherwise build a fresh Enum object, and ==
                     * comparisons against BEFORE or AFTER would then fail. Mapping back through
                     * forInt(intValue()) returns the singleton from the table instead. This only
                     * works while every serialized int still has an entry in the table; an int
                     * with no entry makes forInt return null.
                     */
                    private java.lang.Object readResolve() { return forInt(intValue()); } 
                }
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Converts obj into a value of this restricted NMTOKEN type through the schema
                     * type. The cast assumes the result has this interface. The value should be
                     * one of the table's strings to be a valid instance.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence newValue(java.lang.Object obj) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence) type.newValue( obj ); }
                    
                    /**
                     * Creates an empty value through the context type loader, using default
                     * options because null is passed. The value is unset until set() or a string
                     * value is assigned.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence newInstance() {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    /**
                     * Like newInstance(), but passes the caller's options to the loader.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.TypeOccurrence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    /**
                     * Private constructor. Factory holds only static methods and must never be
                     * instantiated.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory
            {
                /**
                 * Creates a detached, empty PremiseName through the context type loader with
                 * default options. Attributes are unset until assigned.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName newInstance() {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.type, null ); }
                
                /**
                 * Like newInstance(), but with the caller's options.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseName.type, options ); }
                
                /**
                 * Private constructor, so Factory cannot be instantiated.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML PremiseLocation(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public interface PremiseLocation extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Resolved at class initialization through this interface's class loader.
             * PremiseLocation factories bind to it.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseLocation.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premiselocation6af6elemtype");
            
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
            void setCode(org.apache.xmlbeans.XmlAnySimpleType code);
            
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
                 * Creates an empty, detached PremiseLocation with default options.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation newInstance() {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation.type, null ); }
                
                /**
                 * Creates an empty PremiseLocation with the caller's options.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseLocation.type, options ); }
                
                /**
                 * Private constructor, so Factory cannot be instantiated.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML PremiseNumberRange(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public interface PremiseNumberRange extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Resolved once at initialization. PremiseNumberRange factories create values of this
             * type.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseNumberRange.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premisenumberrangeefe9elemtype");
            
            /**
             * Gets the "PremiseNumberRangeFrom" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom getPremiseNumberRangeFrom();
            
            /**
             * Sets the "PremiseNumberRangeFrom" element
             */
            void setPremiseNumberRangeFrom(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom premiseNumberRangeFrom);
            
            /**
             * Appends and returns a new empty "PremiseNumberRangeFrom" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom addNewPremiseNumberRangeFrom();
            
            /**
             * Gets the "PremiseNumberRangeTo" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo getPremiseNumberRangeTo();
            
            /**
             * Sets the "PremiseNumberRangeTo" element
             */
            void setPremiseNumberRangeTo(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo premiseNumberRangeTo);
            
            /**
             * Appends and returns a new empty "PremiseNumberRangeTo" element
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo addNewPremiseNumberRangeTo();
            
            /**
             * Gets the "RangeType" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType getRangeType();
            
            /**
             * True if has "RangeType" attribute
             */
            boolean isSetRangeType();
            
            /**
             * Sets the "RangeType" attribute
             */
            void setRangeType(org.apache.xmlbeans.XmlAnySimpleType rangeType);
            
            /**
             * Appends and returns a new empty "RangeType" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewRangeType();
            
            /**
             * Unsets the "RangeType" attribute
             */
            void unsetRangeType();
            
            /**
             * Gets the "Indicator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType getIndicator();
            
            /**
             * True if has "Indicator" attribute
             */
            boolean isSetIndicator();
            
            /**
             * Sets the "Indicator" attribute
             */
            void setIndicator(org.apache.xmlbeans.XmlAnySimpleType indicator);
            
            /**
             * Appends and returns a new empty "Indicator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewIndicator();
            
            /**
             * Unsets the "Indicator" attribute
             */
            void unsetIndicator();
            
            /**
             * Gets the "Separator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType getSeparator();
            
            /**
             * True if has "Separator" attribute
             */
            boolean isSetSeparator();
            
            /**
             * Sets the "Separator" attribute
             */
            void setSeparator(org.apache.xmlbeans.XmlAnySimpleType separator);
            
            /**
             * Appends and returns a new empty "Separator" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewSeparator();
            
            /**
             * Unsets the "Separator" attribute
             */
            void unsetSeparator();
            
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
            void setType(org.apache.xmlbeans.XmlAnySimpleType type);
            
            /**
             * Appends and returns a new empty "Type" attribute
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewType();
            
            /**
             * Unsets the "Type" attribute
             */
            void unsetType();
            
            /**
             * Gets the "IndicatorOccurence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence.Enum getIndicatorOccurence();
            
            /**
             * Gets (as xml) the "IndicatorOccurence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence xgetIndicatorOccurence();
            
            /**
             * True if has "IndicatorOccurence" attribute
             */
            boolean isSetIndicatorOccurence();
            
            /**
             * Sets the "IndicatorOccurence" attribute
             */
            void setIndicatorOccurence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence.Enum indicatorOccurence);
            
            /**
             * Sets (as xml) the "IndicatorOccurence" attribute
             */
            void xsetIndicatorOccurence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence indicatorOccurence);
            
            /**
             * Unsets the "IndicatorOccurence" attribute
             */
            void unsetIndicatorOccurence();
            
            /**
             * Gets the "NumberRangeOccurence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence.Enum getNumberRangeOccurence();
            
            /**
             * Gets (as xml) the "NumberRangeOccurence" attribute
             */
            x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence xgetNumberRangeOccurence();
            
            /**
             * True if has "NumberRangeOccurence" attribute
             */
            boolean isSetNumberRangeOccurence();
            
            /**
             * Sets the "NumberRangeOccurence" attribute
             */
            void setNumberRangeOccurence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence.Enum numberRangeOccurence);
            
            /**
             * Sets (as xml) the "NumberRangeOccurence" attribute
             */
            void xsetNumberRangeOccurence(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence numberRangeOccurence);
            
            /**
             * Unsets the "NumberRangeOccurence" attribute
             */
            void unsetNumberRangeOccurence();
            
            /**
             * An XML PremiseNumberRangeFrom(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public interface PremiseNumberRangeFrom extends org.apache.xmlbeans.XmlObject
            {
                /**
                 * Handle for PremiseNumberRangeFrom, resolved when the interface is first
                 * initialized.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseNumberRangeFrom.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premisenumberrangefromcd52elemtype");
                
                /**
                 * Gets array of all "AddressLine" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] getAddressLineArray();
                
                /**
                 * Gets ith "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine getAddressLineArray(int i);
                
                /**
                 * Returns number of "AddressLine" element
                 */
                int sizeOfAddressLineArray();
                
                /**
                 * Sets array of all "AddressLine" element
                 */
                void setAddressLineArray(x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] addressLineArray);
                
                /**
                 * Sets ith "AddressLine" element
                 */
                void setAddressLineArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addressLine);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine insertNewAddressLine(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addNewAddressLine();
                
                /**
                 * Removes the ith "AddressLine" element
                 */
                void removeAddressLine(int i);
                
                /**
                 * Gets array of all "PremiseNumberPrefix" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray();
                
                /**
                 * Gets ith "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i);
                
                /**
                 * Returns number of "PremiseNumberPrefix" element
                 */
                int sizeOfPremiseNumberPrefixArray();
                
                /**
                 * Sets array of all "PremiseNumberPrefix" element
                 */
                void setPremiseNumberPrefixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray);
                
                /**
                 * Sets ith "PremiseNumberPrefix" element
                 */
                void setPremiseNumberPrefixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix();
                
                /**
                 * Removes the ith "PremiseNumberPrefix" element
                 */
                void removePremiseNumberPrefix(int i);
                
                /**
                 * Gets array of all "PremiseNumber" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray();
                
                /**
                 * Gets ith "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i);
                
                /**
                 * Returns number of "PremiseNumber" element
                 */
                int sizeOfPremiseNumberArray();
                
                /**
                 * Sets array of all "PremiseNumber" element
                 */
                void setPremiseNumberArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] premiseNumberArray);
                
                /**
                 * Sets ith "PremiseNumber" element
                 */
                void setPremiseNumberArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber premiseNumber);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber addNewPremiseNumber();
                
                /**
                 * Removes the ith "PremiseNumber" element
                 */
                void removePremiseNumber(int i);
                
                /**
                 * Gets array of all "PremiseNumberSuffix" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray();
                
                /**
                 * Gets ith "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i);
                
                /**
                 * Returns number of "PremiseNumberSuffix" element
                 */
                int sizeOfPremiseNumberSuffixArray();
                
                /**
                 * Sets array of all "PremiseNumberSuffix" element
                 */
                void setPremiseNumberSuffixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray);
                
                /**
                 * Sets ith "PremiseNumberSuffix" element
                 */
                void setPremiseNumberSuffixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix();
                
                /**
                 * Removes the ith "PremiseNumberSuffix" element
                 */
                void removePremiseNumberSuffix(int i);
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Creates an empty PremiseNumberRangeFrom. All of its repeating elements start
                     * with size 0.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom newInstance() {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom.type, null ); }
                    
                    /**
                     * Same as above, with the caller's options.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeFrom.type, options ); }
                    
                    /**
                     * Private constructor, so Factory cannot be instantiated.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An XML PremiseNumberRangeTo(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public interface PremiseNumberRangeTo extends org.apache.xmlbeans.XmlObject
            {
                /**
                 * Handle for PremiseNumberRangeTo, resolved when the interface is first
                 * initialized.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PremiseNumberRangeTo.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("premisenumberrangeto1ca3elemtype");
                
                /**
                 * Gets array of all "AddressLine" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] getAddressLineArray();
                
                /**
                 * Gets ith "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine getAddressLineArray(int i);
                
                /**
                 * Returns number of "AddressLine" element
                 */
                int sizeOfAddressLineArray();
                
                /**
                 * Sets array of all "AddressLine" element
                 */
                void setAddressLineArray(x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] addressLineArray);
                
                /**
                 * Sets ith "AddressLine" element
                 */
                void setAddressLineArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addressLine);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine insertNewAddressLine(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addNewAddressLine();
                
                /**
                 * Removes the ith "AddressLine" element
                 */
                void removeAddressLine(int i);
                
                /**
                 * Gets array of all "PremiseNumberPrefix" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray();
                
                /**
                 * Gets ith "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i);
                
                /**
                 * Returns number of "PremiseNumberPrefix" element
                 */
                int sizeOfPremiseNumberPrefixArray();
                
                /**
                 * Sets array of all "PremiseNumberPrefix" element
                 */
                void setPremiseNumberPrefixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray);
                
                /**
                 * Sets ith "PremiseNumberPrefix" element
                 */
                void setPremiseNumberPrefixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix();
                
                /**
                 * Removes the ith "PremiseNumberPrefix" element
                 */
                void removePremiseNumberPrefix(int i);
                
                /**
                 * Gets array of all "PremiseNumber" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray();
                
                /**
                 * Gets ith "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i);
                
                /**
                 * Returns number of "PremiseNumber" element
                 */
                int sizeOfPremiseNumberArray();
                
                /**
                 * Sets array of all "PremiseNumber" element
                 */
                void setPremiseNumberArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber[] premiseNumberArray);
                
                /**
                 * Sets ith "PremiseNumber" element
                 */
                void setPremiseNumberArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber premiseNumber);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument.PremiseNumber addNewPremiseNumber();
                
                /**
                 * Removes the ith "PremiseNumber" element
                 */
                void removePremiseNumber(int i);
                
                /**
                 * Gets array of all "PremiseNumberSuffix" elements
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray();
                
                /**
                 * Gets ith "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i);
                
                /**
                 * Returns number of "PremiseNumberSuffix" element
                 */
                int sizeOfPremiseNumberSuffixArray();
                
                /**
                 * Sets array of all "PremiseNumberSuffix" element
                 */
                void setPremiseNumberSuffixArray(x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray);
                
                /**
                 * Sets ith "PremiseNumberSuffix" element
                 */
                void setPremiseNumberSuffixArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix);
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i);
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
                 */
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix();
                
                /**
                 * Removes the ith "PremiseNumberSuffix" element
                 */
                void removePremiseNumberSuffix(int i);
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Creates an empty PremiseNumberRangeTo. All of its element arrays start
                     * empty.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo newInstance() {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo.type, null ); }
                    
                    /**
                     * Same as above, with the caller's options.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.PremiseNumberRangeTo.type, options ); }
                    
                    /**
                     * Private constructor, so Factory cannot be instantiated.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An XML IndicatorOccurence(@).
             *
             * This is an atomic type that is a restriction of NMTOKEN.
             */
            public interface IndicatorOccurence extends org.apache.xmlbeans.XmlNMTOKEN
            {
                /**
                 * Handle for the IndicatorOccurence attribute type. Its factory methods use it.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IndicatorOccurence.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("indicatoroccurence7e91attrtype");
                
                /**
                 * Gives the current value as a shared Enum constant for == comparison or switching
                 * on intValue().
                 */
                org.apache.xmlbeans.StringEnumAbstractBase enumValue();
                /**
                 * Stores an enumeration constant. Pass one of this type's own Enum constants.
                 */
                void set(org.apache.xmlbeans.StringEnumAbstractBase e);
                
                /**
                 * Taken from the table by its exact string, so == comparison with values read from
                 * XML holds. Any spelling difference from the table entry leaves this null.
                 */
                static final Enum BEFORE = Enum.forString("Before");
                /**
                 * Case-sensitive lookup. It must match the "After" entry in the table below, or
                 * this constant is null.
                 */
                static final Enum AFTER = Enum.forString("After");
                
                /**
                 * Copy of Enum.INT_BEFORE for switch statements on intValue(). The value is
                 * inlined into callers at compile time.
                 */
                static final int INT_BEFORE = Enum.INT_BEFORE;
                /**
                 * Copy of Enum.INT_AFTER for switch statements. It is inlined into callers at
                 * compile time.
                 */
                static final int INT_AFTER = Enum.INT_AFTER;
                
                /**
                 * Enumeration value class for x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseNumberRange$IndicatorOccurence.
                 * These enum values can be used as follows:
                 * <pre>
                 * enum.toString(); // returns the string value of the enum
                 * enum.intValue(); // returns an int value, useful for switches
                 * // e.g., case Enum.INT_BEFORE
                 * Enum.forString(s); // returns the enum value for a string
                 * Enum.forInt(i); // returns the enum value for an int
                 * </pre>
                 * Enumeration objects are immutable singleton objects that
                 * can be compared using == object equality. They have no
                 * public constructor. See the constants defined within this
                 * class for all the valid values.
                 */
                static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
                {
                    /**
                     * Returns the enum value for a string, or null if none.
                     */
                    public static Enum forString(java.lang.String s)
                        { return (Enum)table.forString(s); }
                    /**
                     * Returns the enum value corresponding to an int, or null if none.
                     */
                    public static Enum forInt(int i)
                        { return (Enum)table.forInt(i); }
                    
                    /**
                     * Private, so only the table entries exist, and identity comparison between
                     * values holds.
                     */
                    private Enum(java.lang.String s, int i)
                        { super(s, i); }
                    
                    /**
                     * Codes run 1..2. Any other int passed to forInt yields null. Renumbering
                     * would break serialized values and compiled switch cases.
                     */
                    static final int INT_BEFORE = 1;
                    /**
                     * Last valid code for this enumeration.
                     */
                    static final int INT_AFTER = 2;
                    
                    /**
                     * Holds the only two Enum instances. The strings are the exact attribute
                     * values, and the ints are the codes returned by intValue(). Both lookups read
                     * from here.
                     */
                    public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                        new org.apache.xmlbeans.StringEnumAbstractBase.Table
                    (
                        new Enum[]
                        {
                            new Enum("Before", INT_BEFORE),
                            new Enum("After", INT_AFTER),
                        }
                    );
                    /**
                     * A fixed serialization version. The int code carried in the stream is what
                     * readResolve uses to recover the constant.
                     */
                    private static final long serialVersionUID = 1L;
                    /**
                     * Returns the table singleton for the deserialized int, so that == comparisons
                     * against BEFORE and AFTER keep working after a round trip through Java
                     * serialization. An int with no table entry resolves to null.
                     */
                    private java.lang.Object readResolve() { return forInt(intValue()); } 
                }
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Builds a value of this attribute type from obj through the schema type. The
                     * result is cast to this interface.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence newValue(java.lang.Object obj) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence) type.newValue( obj ); }
                    
                    /**
                     * New empty value with default options. The value has no content until it is
                     * set.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence newInstance() {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    /**
                     * New empty value, created with the caller's options.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.IndicatorOccurence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    /**
                     * Private constructor, so Factory cannot be instantiated.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An XML NumberRangeOccurence(@).
             *
             * This is an atomic type that is a restriction of NMTOKEN.
             */
            public interface NumberRangeOccurence extends org.apache.xmlbeans.XmlNMTOKEN
            {
                /**
                 * Handle for the NumberRangeOccurence attribute type. Its factory methods use it.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NumberRangeOccurence.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("numberrangeoccurencefb0cattrtype");
                
                /**
                 * Current value as one of the four shared Enum constants.
                 */
                org.apache.xmlbeans.StringEnumAbstractBase enumValue();
                /**
                 * Stores one of this type's Enum constants as the value.
                 */
                void set(org.apache.xmlbeans.StringEnumAbstractBase e);
                
                /**
                 * Must match the table's "BeforeName" entry exactly, including case, or this
                 * constant resolves to null.
                 */
                static final Enum BEFORE_NAME = Enum.forString("BeforeName");
                /**
                 * Must match the "AfterName" table entry exactly, or this constant is null.
                 */
                static final Enum AFTER_NAME = Enum.forString("AfterName");
                /**
                 * Must match the "BeforeType" table entry exactly, or this constant is null.
                 */
                static final Enum BEFORE_TYPE = Enum.forString("BeforeType");
                /**
                 * Must match the "AfterType" table entry exactly, or this constant is null.
                 */
                static final Enum AFTER_TYPE = Enum.forString("AfterType");
                
                /**
                 * Copy of Enum.INT_BEFORE_NAME (1) for switch statements. It is inlined into
                 * compiled callers.
                 */
                static final int INT_BEFORE_NAME = Enum.INT_BEFORE_NAME;
                /**
                 * Copy of Enum.INT_AFTER_NAME (2) for switch statements.
                 */
                static final int INT_AFTER_NAME = Enum.INT_AFTER_NAME;
                /**
                 * Copy of Enum.INT_BEFORE_TYPE (3) for switch statements.
                 */
                static final int INT_BEFORE_TYPE = Enum.INT_BEFORE_TYPE;
                /**
                 * Copy of Enum.INT_AFTER_TYPE (4) for switch statements.
                 */
                static final int INT_AFTER_TYPE = Enum.INT_AFTER_TYPE;
                
                /**
                 * Enumeration value class for x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseNumberRange$NumberRangeOccurence.
                 * These enum values can be used as follows:
                 * <pre>
                 * enum.toString(); // returns the string value of the enum
                 * enum.intValue(); // returns an int value, useful for switches
                 * // e.g., case Enum.INT_BEFORE_NAME
                 * Enum.forString(s); // returns the enum value for a string
                 * Enum.forInt(i); // returns the enum value for an int
                 * </pre>
                 * Enumeration objects are immutable singleton objects that
                 * can be compared using == object equality. They have no
                 * public constructor. See the constants defined within this
                 * class for all the valid values.
                 */
                static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
                {
                    /**
                     * Returns the enum value for a string, or null if none.
                     */
                    public static Enum forString(java.lang.String s)
                        { return (Enum)table.forString(s); }
                    /**
                     * Returns the enum value corresponding to an int, or null if none.
                     */
                    public static Enum forInt(int i)
                        { return (Enum)table.forInt(i); }
                    
                    /**
                     * Private constructor. The four table entries are the only instances that can
                     * exist.
                     */
                    private Enum(java.lang.String s, int i)
                        { super(s, i); }
                    
                    /**
                     * Codes run 1..4 in table order. Any int outside that range passed to forInt
                     * returns null.
                     */
                    static final int INT_BEFORE_NAME = 1;
                    /**
                     * Second code of four.
                     */
                    static final int INT_AFTER_NAME = 2;
                    /**
                     * Third code of four.
                     */
                    static final int INT_BEFORE_TYPE = 3;
                    /**
                     * Highest valid code. forInt(5) returns null.
                     */
                    static final int INT_AFTER_TYPE = 4;
                    
                    /**
                     * Holds the only four Enum instances. Each string is an exact attribute value
                     * paired with its int code, and forString and forInt both resolve against this
                     * table.
                     */
                    public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                        new org.apache.xmlbeans.StringEnumAbstractBase.Table
                    (
                        new Enum[]
                        {
                            new Enum("BeforeName", INT_BEFORE_NAME),
                            new Enum("AfterName", INT_AFTER_NAME),
                            new Enum("BeforeType", INT_BEFORE_TYPE),
                            new Enum("AfterType", INT_AFTER_TYPE),
                        }
                    );
                    /**
                     * Fixed serialization version. The int code in the stream, not the object,
                     * decides which constant comes back.
                     */
                    private static final long serialVersionUID = 1L;
                    /**
                     * Keeps singleton identity across Java deserialization by looking the value up
                     * again by its int. Removing or renumbering any of the four entries would make
                     * previously serialized values resolve to null or to a different constant.
                     */
                    private java.lang.Object readResolve() { return forInt(intValue()); } 
                }
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Builds a value of this attribute type from obj. To be valid, the value
                     * should be one of the four table strings.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence newValue(java.lang.Object obj) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence) type.newValue( obj ); }
                    
                    /**
                     * New empty value with default options.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence newInstance() {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    /**
                     * New empty value created with the caller's options.
                     */
                    public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.NumberRangeOccurence) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    /**
                     * Private constructor, so Factory cannot be instantiated.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory
            {
                /**
                 * Creates an empty PremiseNumberRange. The From and To elements are absent until
                 * they are added.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange newInstance() {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.type, null ); }
                
                /**
                 * Same as above, with the caller's options.
                 */
                public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.PremiseNumberRange.type, options ); }
                
                /**
                 * Private constructor, so Factory cannot be instantiated.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Creates an empty, detached Premise with default options. Every optional element and
             * attribute starts unset.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise newInstance() {
              return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.type, null ); }
            
            /**
             * Same as above, with the caller's options.
             */
            public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise.type, options ); }
            
            /**
             * Private constructor, so Factory cannot be instantiated.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty document whose Premise element is not yet present. Call addNewPremise
         * to create it.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument newInstance() {
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /**
         * Empty document created with the caller's options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a PremiseDocument using default options. Malformed XML raises
          // XmlException. The result is cast to this interface.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options, for example for validation or error
          // collection.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. A failure to read raises IOException, and malformed content
          // raises XmlException.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses its content. Network or read failures surface as IOException.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from the stream, so the byte encoding is decided by the XML parser. This call
          // does not close the stream; the caller keeps ownership of it.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Stream parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that the Reader has already decoded.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from the current position of the StAX reader.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /** @param node a DOM Node from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds a PremiseDocument from an existing DOM node.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /** @param node a DOM Node from which to load an xml document */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options.
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /**
         * Parses from the XmlBeans XMLInputStream. Stream errors surface as XMLStreamException.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /**
         * XMLInputStream parse with the caller's options.
         */
        public static x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /**
         * Wraps the given stream so that events read through it are checked against the
         * PremiseDocument type. Validation happens lazily as the caller pulls events, so an error
         * can surface partway through reading rather than at this call.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, null ); }
        
        /**
         * Same as the single-argument form, but the caller's options are passed through to the
         * validating stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.type, options ); }
        
        /**
         * Private constructor, so Factory cannot be instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
