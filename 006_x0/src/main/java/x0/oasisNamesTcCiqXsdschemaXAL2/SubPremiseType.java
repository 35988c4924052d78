/*
 * Gives a typed Apache XMLBeans view of a sub-premise element. The element holds repeating address
 * lines, names, numbers, number prefixes, number suffixes and building names, plus an optional
 * location, firm, mail stop, postal code, nested sub-premise and Type value. Each interface holds
 * a static SchemaType resolved from one shared compiled type system, and each nested Factory
 * passes that SchemaType to the XMLBeans context type loader to create or parse instances.
 * Repeating children use an indexed array accessor family, and optional single children use a get,
 * isSet, set, addNew and unset family. The three occurrence enumerations share one pattern of
 * named constants backed by a lookup table.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNMTOKEN;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Typed view of one sub-premise element; callers get instances from SubPremiseType.Factory or from
 * a parent's accessors rather than implementing this interface themselves.
 */
public interface SubPremiseType extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when this interface is first initialized, by loading the named type system
     * through this interface's own class loader and looking up the handle string in it. Every
     * Factory method below passes this value, so it must resolve to the schema component for this
     * element. It is a static schema descriptor and is unrelated to getType and setType, which
     * work on the instance's own Type value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    SubPremiseType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                    "subpremisetype79e9type");

    /**
     * Address lines repeat, so they get the full XMLBeans array family: read all, read one by
     * index, count, replace all, replace one, insert a new empty item at an index, append a new
     * empty item, and remove by index. Indexes are zero-based and follow document order.
     */
    AddressLineDocument.AddressLine[] getAddressLineArray();

    /**
     * Pairs with sizeOfAddressLineArray: loop the index from zero up to the count minus one to
     * visit every line in document order.
     */
    AddressLineDocument.AddressLine getAddressLineArray(int index);

    int sizeOfAddressLineArray();

    /**
     * Replaces the whole sequence of address lines with the given items, in the order given.
     */
    void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray);

    void setAddressLineArray(int index, AddressLineDocument.AddressLine addressLine);

    /**
     * Unlike addNewAddressLine, which appends, this places the new empty line at the given
     * position and shifts later lines up by one. Both return the new line so its content can be
     * filled in afterwards.
     */
    AddressLineDocument.AddressLine insertNewAddressLine(int index);

    AddressLineDocument.AddressLine addNewAddressLine();

    /**
     * Removal shifts later indexes down by one, so a removal loop should run from the highest
     * index down. With three lines, removing index 0 and then index 1 deletes the original first
     * and third lines, not the first and second.
     */
    void removeAddressLine(int index);

    /**
     * Sub-premise names use the same array family as address lines, but each item is the nested
     * SubPremiseName type declared below, with its own Type, TypeOccurrence and Code values.
     */
    SubPremiseType.SubPremiseName[] getSubPremiseNameArray();

    SubPremiseType.SubPremiseName getSubPremiseNameArray(int index);

    int sizeOfSubPremiseNameArray();

    void setSubPremiseNameArray(SubPremiseType.SubPremiseName[] subPremiseNameArray);

    void setSubPremiseNameArray(int index, SubPremiseType.SubPremiseName subPremiseName);

    /**
     * Inserts a new empty name at the index and returns it; the existing name at that index and
     * every later name move up one position.
     */
    SubPremiseType.SubPremiseName insertNewSubPremiseName(int index);

    SubPremiseType.SubPremiseName addNewSubPremiseName();

    void removeSubPremiseName(int index);

    /**
     * The location is a single optional child, so it has no index family; check
     * isSetSubPremiseLocation first when absence has to be told apart from presence.
     */
    SubPremiseType.SubPremiseLocation getSubPremiseLocation();

    boolean isSetSubPremiseLocation();

    void setSubPremiseLocation(SubPremiseType.SubPremiseLocation subPremiseLocation);

    /**
     * Creates an empty location child and returns it for filling in; the only value the location
     * declares is Code.
     */
    SubPremiseType.SubPremiseLocation addNewSubPremiseLocation();

    /**
     * Drops the location child entirely, after which isSetSubPremiseLocation reports false.
     */
    void unsetSubPremiseLocation();

    /**
     * Sub-premise numbers repeat. Each item carries its own indicator, two occurrence
     * enumerations, a separator, Type and Code, all declared in SubPremiseNumber below.
     */
    SubPremiseType.SubPremiseNumber[] getSubPremiseNumberArray();

    SubPremiseType.SubPremiseNumber getSubPremiseNumberArray(int index);

    int sizeOfSubPremiseNumberArray();

    void setSubPremiseNumberArray(SubPremiseType.SubPremiseNumber[] subPremiseNumberArray);

    void setSubPremiseNumberArray(int index, SubPremiseType.SubPremiseNumber subPremiseNumber);

    SubPremiseType.SubPremiseNumber insertNewSubPremiseNumber(int index);

    SubPremiseType.SubPremiseNumber addNewSubPremiseNumber();

    void removeSubPremiseNumber(int index);

    /**
     * Prefixes are kept in their own array, separate from the numbers. Nothing in this interface
     * ties prefix index i to number index i, so any pairing between them is left to the caller.
     */
    SubPremiseType.SubPremiseNumberPrefix[] getSubPremiseNumberPrefixArray();

    SubPremiseType.SubPremiseNumberPrefix getSubPremiseNumberPrefixArray(int index);

    int sizeOfSubPremiseNumberPrefixArray();

    void setSubPremiseNumberPrefixArray(SubPremiseType.SubPremiseNumberPrefix[] subPremiseNumberPrefixArray);

    void setSubPremiseNumberPrefixArray(int index, SubPremiseType.SubPremiseNumberPrefix subPremiseNumberPrefix);

    SubPremiseType.SubPremiseNumberPrefix insertNewSubPremiseNumberPrefix(int index);

    SubPremiseType.SubPremiseNumberPrefix addNewSubPremiseNumberPrefix();

    void removeSubPremiseNumberPrefix(int index);

    /**
     * Suffixes form a third independent array alongside numbers and prefixes, and their indexes
     * are likewise not linked to the number indexes.
     */
    SubPremiseType.SubPremiseNumberSuffix[] getSubPremiseNumberSuffixArray();

    SubPremiseType.SubPremiseNumberSuffix getSubPremiseNumberSuffixArray(int index);

    int sizeOfSubPremiseNumberSuffixArray();

    void setSubPremiseNumberSuffixArray(SubPremiseType.SubPremiseNumberSuffix[] subPremiseNumberSuffixArray);

    void setSubPremiseNumberSuffixArray(int index, SubPremiseType.SubPremiseNumberSuffix subPremiseNumberSuffix);

    SubPremiseType.SubPremiseNumberSuffix insertNewSubPremiseNumberSuffix(int index);

    SubPremiseType.SubPremiseNumberSuffix addNewSubPremiseNumberSuffix();

    void removeSubPremiseNumberSuffix(int index);

    /**
     * Building names form another array family whose items are BuildingNameType values.
     */
    BuildingNameType[] getBuildingNameArray();

    BuildingNameType getBuildingNameArray(int index);

    int sizeOfBuildingNameArray();

    void setBuildingNameArray(BuildingNameType[] buildingNameArray);

    void setBuildingNameArray(int index, BuildingNameType buildingName);

    BuildingNameType insertNewBuildingName(int index);

    BuildingNameType addNewBuildingName();

    void removeBuildingName(int index);

    /**
     * Firm, mail stop, postal code, nested sub-premise and Type each appear at most once, so each
     * uses the get, isSet, set, addNew and unset family instead of indexes.
     */
    FirmType getFirm();

    boolean isSetFirm();

    void setFirm(FirmType firm);

    /**
     * Creates and attaches an empty firm child, then returns it so its content can be filled in.
     */
    FirmType addNewFirm();

    void unsetFirm();

    MailStopType getMailStop();

    boolean isSetMailStop();

    void setMailStop(MailStopType mailStop);

    MailStopType addNewMailStop();

    void unsetMailStop();

    /**
     * The postal code item type is the nested PostalCode of PostalCodeDocument, not a type
     * declared in this file.
     */
    PostalCodeDocument.PostalCode getPostalCode();

    boolean isSetPostalCode();

    void setPostalCode(PostalCodeDocument.PostalCode postalCode);

    PostalCodeDocument.PostalCode addNewPostalCode();

    void unsetPostalCode();

    /**
     * The child has the same type as its parent, so sub-premises nest to any depth with at most
     * one child per level. To walk the chain, call getSubPremise repeatedly while isSetSubPremise
     * is true.
     */
    SubPremiseType getSubPremise();

    boolean isSetSubPremise();

    void setSubPremise(SubPremiseType subPremise);

    /**
     * Creates the nested sub-premise, which starts with none of its own children set; fill it
     * through the same accessors used on this level.
     */
    SubPremiseType addNewSubPremise();

    void unsetSubPremise();

    /**
     * Reads this element's own Type value as an XmlAnySimpleType; it has no link to the static
     * field type, which describes the schema.
     */
    XmlAnySimpleType getType();

    boolean isSetType();

    /**
     * The parameter is called typeValue, and the static field type keeps its own name, so the two
     * do not collide.
     */
    void setType(XmlAnySimpleType typeValue);

    XmlAnySimpleType addNewType();

    void unsetType();

    /**
     * A number suffix item with three optional values: separator, Type and Code. Its Factory only
     * creates empty instances and has no parse methods.
     */
    public interface SubPremiseNumberSuffix extends org.apache.xmlbeans.XmlObject {
        /**
         * Resolved from the same type system as SubPremiseType, but through this nested
         * interface's own class loader and handle.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        SubPremiseNumberSuffix.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                        "subpremisenumbersuffix5c30elemtype");

        XmlAnySimpleType getNumberSuffixSeparator();

        boolean isSetNumberSuffixSeparator();

        void setNumberSuffixSeparator(XmlAnySimpleType numberSuffixSeparator);

        XmlAnySimpleType addNewNumberSuffixSeparator();

        void unsetNumberSuffixSeparator();

        XmlAnySimpleType getType();

        boolean isSetType();

        void setType(XmlAnySimpleType typeValue);

        XmlAnySimpleType addNewType();

        void unsetType();

        /**
         * Code follows the same optional family as the separator and Type above: test with
         * isSetCode, and create an empty value with addNewCode.
         */
        XmlAnySimpleType getCode();

        boolean isSetCode();

        void setCode(XmlAnySimpleType code);

        XmlAnySimpleType addNewCode();

        void unsetCode();

        /**
         * Creates standalone, empty suffix objects. Apart from these, suffix items come from
         * addNewSubPremiseNumberSuffix or insertNewSubPremiseNumberSuffix on the parent, or from a
         * parsed SubPremiseType.
         */
        public static final class Factory {
            /**
             * Passing null options makes the context type loader fall back to its default
             * behaviour.
             */
            public static SubPremiseType.SubPremiseNumberSuffix newInstance() {
                return (SubPremiseType.SubPremiseNumberSuffix) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumberSuffix.type, (XmlOptions) null);
            }

            /**
             * Same as the method above, except that the caller's XmlOptions reach the context type
             * loader.
             */
            public static SubPremiseType.SubPremiseNumberSuffix newInstance(XmlOptions options) {
                return (SubPremiseType.SubPremiseNumberSuffix) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumberSuffix.type, options);
            }

            /**
             * The private constructor stops anyone creating a Factory object, so only its static
             * methods are used.
             */
            private Factory() {
            }
        }
    }

    /**
     * A number prefix item that mirrors the suffix item, with a prefix separator in place of the
     * suffix separator and the same Type and Code values.
     */
    public interface SubPremiseNumberPrefix extends org.apache.xmlbeans.XmlObject {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        SubPremiseNumberPrefix.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                        "subpremisenumberprefix5431elemtype");

        XmlAnySimpleType getNumberPrefixSeparator();

        boolean isSetNumberPrefixSeparator();

        void setNumberPrefixSeparator(XmlAnySimpleType numberPrefixSeparator);

        XmlAnySimpleType addNewNumberPrefixSeparator();

        void unsetNumberPrefixSeparator();

        XmlAnySimpleType getType();

        boolean isSetType();

        void setType(XmlAnySimpleType typeValue);

        XmlAnySimpleType addNewType();

        void unsetType();

        XmlAnySimpleType getCode();

        boolean isSetCode();

        void setCode(XmlAnySimpleType code);

        XmlAnySimpleType addNewCode();

        void unsetCode();

        public static final class Factory {
            /**
             * Creates an empty standalone prefix through the thread's context type loader, using
             * the schema type resolved above.
             */
            public static SubPremiseType.SubPremiseNumberPrefix newInstance() {
                return (SubPremiseType.SubPremiseNumberPrefix) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumberPrefix.type, (XmlOptions) null);
            }

            public static SubPremiseType.SubPremiseNumberPrefix newInstance(XmlOptions options) {
                return (SubPremiseType.SubPremiseNumberPrefix) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumberPrefix.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * A single sub-premise number, with an indicator, two typed occurrence attributes, a
     * separator, Type and Code.
     */
    public interface SubPremiseNumber extends org.apache.xmlbeans.XmlObject {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        SubPremiseNumber.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                        "subpremisenumber0d7felemtype");

        XmlAnySimpleType getIndicator();

        boolean isSetIndicator();

        void setIndicator(XmlAnySimpleType indicator);

        XmlAnySimpleType addNewIndicator();

        void unsetIndicator();

        /**
         * Returns the occurrence as one of the shared Enum constants. xgetIndicatorOccurrence
         * returns the value as a typed XmlNMTOKEN-based object instead.
         */
        SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum getIndicatorOccurrence();

        /**
         * The typed form exposes the underlying XmlObject value, for example to call enumValue or
         * validate it, instead of only the constant.
         */
        SubPremiseType.SubPremiseNumber.IndicatorOccurrence xgetIndicatorOccurrence();

        boolean isSetIndicatorOccurrence();

        /**
         * Takes one of the Enum constants, such as IndicatorOccurrence.BEFORE.
         * xsetIndicatorOccurrence below takes a typed value object instead.
         */
        void setIndicatorOccurrence(SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum indicatorOccurrence);

        void xsetIndicatorOccurrence(SubPremiseType.SubPremiseNumber.IndicatorOccurrence indicatorOccurrence);

        void unsetIndicatorOccurrence();

        /**
         * Same get, xget, set, xset and unset pattern as the indicator occurrence, but with a
         * separate enumeration type.
         */
        SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum getNumberTypeOccurrence();

        SubPremiseType.SubPremiseNumber.NumberTypeOccurrence xgetNumberTypeOccurrence();

        boolean isSetNumberTypeOccurrence();

        void setNumberTypeOccurrence(SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum numberTypeOccurrence);

        void xsetNumberTypeOccurrence(SubPremiseType.SubPremiseNumber.NumberTypeOccurrence numberTypeOccurrence);

        void unsetNumberTypeOccurrence();

        /**
         * Separator between parts of the premise number, stored as an optional simple value.
         */
        XmlAnySimpleType getPremiseNumberSeparator();

        boolean isSetPremiseNumberSeparator();

        void setPremiseNumberSeparator(XmlAnySimpleType premiseNumberSeparator);

        XmlAnySimpleType addNewPremiseNumberSeparator();

        void unsetPremiseNumberSeparator();

        XmlAnySimpleType getType();

        boolean isSetType();

        void setType(XmlAnySimpleType typeValue);

        XmlAnySimpleType addNewType();

        void unsetType();

        XmlAnySimpleType getCode();

        boolean isSetCode();

        void setCode(XmlAnySimpleType code);

        XmlAnySimpleType addNewCode();

        void unsetCode();

        /**
         * An NMTOKEN value limited to the two named constants below. Its Enum, table and Factory
         * are separate classes from those of IndicatorOccurrence, even though the names and
         * numbers match.
         */
        public interface NumberTypeOccurrence extends XmlNMTOKEN {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    XmlBeans.typeSystemForClassLoader(
                            NumberTypeOccurrence.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                            "numbertypeoccurrence1f6battrtype");
            /**
             * Interface fields are implicitly public static final. Reading BEFORE first
             * initializes the nested Enum class, so table is fully built before forString runs.
             * The string must exactly match a name registered in table.
             */
            SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum BEFORE =
                    SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum.forString("Before");
            SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum AFTER =
                    SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum.forString("After");
            /**
             * These ints equal the numbers stored in table, so code can switch on intValue(). For
             * example, AFTER.intValue() is 2, which equals INT_AFTER.
             */
            int INT_BEFORE = 1;
            int INT_AFTER = 2;

            /**
             * Returns the current value as the shared enum instance; cast it to
             * NumberTypeOccurrence.Enum to compare it with BEFORE or AFTER.
             */
            StringEnumAbstractBase enumValue();

            void set(StringEnumAbstractBase value);

            /**
             * Holds one shared instance per allowed string, so values can be compared with ==.
             */
            public static final class Enum extends StringEnumAbstractBase {
                /**
                 * Package-private copies of the interface ints. They, the interface constants and
                 * the table entries must all agree, or switching on intValue() will pick the wrong
                 * branch.
                 */
                static final int INT_BEFORE = 1;
                static final int INT_AFTER = 2;

                /**
                 * Looks the name up among the entries of table; forString("After") returns the
                 * same instance as AFTER, whose intValue() is 2.
                 */
                public static SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum forString(String name) {
                    return (SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum) table.forString(name);
                }

                /**
                 * Looks up by number instead; forInt(1) returns the same instance as BEFORE.
                 */
                public static SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum forInt(int value) {
                    return (SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum) table.forInt(value);
                }

                /**
                 * Private, so the two table entries below are the only instances ever built in
                 * code.
                 */
                private Enum(String name, int value) {
                    super(name, value);
                }

                /**
                 * The single source of both instances. Each pairs a name with the number that
                 * forInt and intValue use, "Before" with 1 and "After" with 2.
                 */
                public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
                        new SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum[]{
                                new SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum("Before", 1),
                                new SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.Enum("After", 2)
                        });
                private static final long serialVersionUID = 1L;

                /**
                 * Java deserialization creates a new object. Swapping it for forInt(intValue())
                 * hands back the shared table instance, so == comparisons with BEFORE or AFTER
                 * still hold after a round trip.
                 */
                private Object readResolve() {
                    return forInt(intValue());
                }
            }

            /**
             * Builds typed occurrence values outside of any parent element.
             */
            public static final class Factory {
                /**
                 * Converts an arbitrary object, such as the string "After", into a value of this
                 * schema type through SchemaType.newValue, then casts the result.
                 */
                public static SubPremiseType.SubPremiseNumber.NumberTypeOccurrence newValue(Object obj) {
                    return (SubPremiseType.SubPremiseNumber.NumberTypeOccurrence) SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.type
                            .newValue(obj);
                }

                /**
                 * Creates an empty occurrence value through the context type loader, with default
                 * options.
                 */
                public static SubPremiseType.SubPremiseNumber.NumberTypeOccurrence newInstance() {
                    return (SubPremiseType.SubPremiseNumber.NumberTypeOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.type, (XmlOptions) null);
                }

                public static SubPremiseType.SubPremiseNumber.NumberTypeOccurrence newInstance(XmlOptions options) {
                    return (SubPremiseType.SubPremiseNumber.NumberTypeOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseNumber.NumberTypeOccurrence.type, options);
                }

                private Factory() {
                }
            }
        }

        /**
         * Creates empty SubPremiseNumber items; there are no parse methods at this level.
         */
        public static final class Factory {
            public static SubPremiseType.SubPremiseNumber newInstance() {
                return (SubPremiseType.SubPremiseNumber) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumber.type, (XmlOptions) null);
            }

            public static SubPremiseType.SubPremiseNumber newInstance(XmlOptions options) {
                return (SubPremiseType.SubPremiseNumber) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseNumber.type, options);
            }

            private Factory() {
            }
        }

        /**
         * Same shape as NumberTypeOccurrence, but a distinct type. Because the two Enum classes
         * are unrelated, a NumberTypeOccurrence constant cannot be passed to
         * setIndicatorOccurrence, even though both are named BEFORE and numbered 1.
         */
        public interface IndicatorOccurrence extends XmlNMTOKEN {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    XmlBeans.typeSystemForClassLoader(
                            IndicatorOccurrence.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                            "indicatoroccurrence1af7attrtype");
            /**
             * As with the other enumeration, reading this constant initializes Enum and its table
             * before forString looks up "Before".
             */
            SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum BEFORE =
                    SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum.forString("Before");
            SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum AFTER =
                    SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum.forString("After");
            int INT_BEFORE = 1;
            int INT_AFTER = 2;

            StringEnumAbstractBase enumValue();

            void set(StringEnumAbstractBase value);

            /**
             * One shared instance per allowed indicator occurrence string, so values compare with
             * ==.
             */
            public static final class Enum extends StringEnumAbstractBase {
                static final int INT_BEFORE = 1;
                static final int INT_AFTER = 2;

                /**
                 * forString("Before") returns the instance whose intValue() is 1, the same object
                 * as IndicatorOccurrence.BEFORE.
                 */
                public static SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum forString(String name) {
                    return (SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum) table.forString(name);
                }

                public static SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum forInt(int value) {
                    return (SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum) table.forInt(value);
                }

                private Enum(String name, int value) {
                    super(name, value);
                }

                /**
                 * Registers the two instances; their numbers must stay equal to INT_BEFORE and
                 * INT_AFTER above.
                 */
                public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
                        new SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum[]{
                                new SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum("Before", 1),
                                new SubPremiseType.SubPremiseNumber.IndicatorOccurrence.Enum("After", 2)
                        });
                private static final long serialVersionUID = 1L;

                /**
                 * Swaps a deserialized copy back to the shared instance with the same number,
                 * keeping identity comparisons valid.
                 */
                private Object readResolve() {
                    return forInt(intValue());
                }
            }

            public static final class Factory {
                /**
                 * Turns an object such as the string "Before" into a typed IndicatorOccurrence
                 * through the schema type.
                 */
                public static SubPremiseType.SubPremiseNumber.IndicatorOccurrence newValue(Object obj) {
                    return (SubPremiseType.SubPremiseNumber.IndicatorOccurrence) SubPremiseType.SubPremiseNumber.IndicatorOccurrence.type
                            .newValue(obj);
                }

                public static SubPremiseType.SubPremiseNumber.IndicatorOccurrence newInstance() {
                    return (SubPremiseType.SubPremiseNumber.IndicatorOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseNumber.IndicatorOccurrence.type, (XmlOptions) null);
                }

                public static SubPremiseType.SubPremiseNumber.IndicatorOccurrence newInstance(XmlOptions options) {
                    return (SubPremiseType.SubPremiseNumber.IndicatorOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseNumber.IndicatorOccurrence.type, options);
                }

                private Factory() {
                }
            }
        }
    }

    /**
     * An optional location child whose only declared value is the optional Code.
     */
    public interface SubPremiseLocation extends org.apache.xmlbeans.XmlObject {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        SubPremiseLocation.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                        "subpremiselocationb4abelemtype");

        XmlAnySimpleType getCode();

        boolean isSetCode();

        void setCode(XmlAnySimpleType code);

        XmlAnySimpleType addNewCode();

        void unsetCode();

        /**
         * Creates standalone empty locations. Locations inside a sub-premise come from
         * addNewSubPremiseLocation or setSubPremiseLocation on the parent.
         */
        public static final class Factory {
            public static SubPremiseType.SubPremiseLocation newInstance() {
                return (SubPremiseType.SubPremiseLocation) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseLocation.type, (XmlOptions) null);
            }

            public static SubPremiseType.SubPremiseLocation newInstance(XmlOptions options) {
                return (SubPremiseType.SubPremiseLocation) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseLocation.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * A sub-premise name item with an optional Type, an optional TypeOccurrence enumeration and an
     * optional Code.
     */
    public interface SubPremiseName extends org.apache.xmlbeans.XmlObject {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        SubPremiseName.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                        "subpremisenamec481elemtype");

        XmlAnySimpleType getType();

        boolean isSetType();

        void setType(XmlAnySimpleType typeValue);

        XmlAnySimpleType addNewType();

        void unsetType();

        /**
         * Gives the occurrence as a shared constant; xgetTypeOccurrence gives the typed NMTOKEN
         * object for the same value.
         */
        SubPremiseType.SubPremiseName.TypeOccurrence.Enum getTypeOccurrence();

        SubPremiseType.SubPremiseName.TypeOccurrence xgetTypeOccurrence();

        boolean isSetTypeOccurrence();

        /**
         * Takes one of the TypeOccurrence.Enum constants. xsetTypeOccurrence below takes a typed
         * value object instead.
         */
        void setTypeOccurrence(SubPremiseType.SubPremiseName.TypeOccurrence.Enum typeOccurrence);

        void xsetTypeOccurrence(SubPremiseType.SubPremiseName.TypeOccurrence typeOccurrence);

        void unsetTypeOccurrence();

        XmlAnySimpleType getCode();

        boolean isSetCode();

        void setCode(XmlAnySimpleType code);

        XmlAnySimpleType addNewCode();

        void unsetCode();

        /**
         * The third Before/After enumeration, used only by SubPremiseName and kept separate from
         * the two in SubPremiseNumber.
         */
        public interface TypeOccurrence extends XmlNMTOKEN {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    XmlBeans.typeSystemForClassLoader(
                            TypeOccurrence.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle(
                            "typeoccurrence83b6attrtype");
            /**
             * Looking up "Before" initializes Enum first, so table is ready before the lookup
             * runs.
             */
            SubPremiseType.SubPremiseName.TypeOccurrence.Enum BEFORE =
                    SubPremiseType.SubPremiseName.TypeOccurrence.Enum.forString("Before");
            SubPremiseType.SubPremiseName.TypeOccurrence.Enum AFTER =
                    SubPremiseType.SubPremiseName.TypeOccurrence.Enum.forString("After");
            int INT_BEFORE = 1;
            int INT_AFTER = 2;

            StringEnumAbstractBase enumValue();

            void set(StringEnumAbstractBase value);

            /**
             * One shared instance per allowed name occurrence string, so values compare with ==.
             */
            public static final class Enum extends StringEnumAbstractBase {
                static final int INT_BEFORE = 1;
                static final int INT_AFTER = 2;

                public static SubPremiseType.SubPremiseName.TypeOccurrence.Enum forString(String name) {
                    return (SubPremiseType.SubPremiseName.TypeOccurrence.Enum) table.forString(name);
                }

                public static SubPremiseType.SubPremiseName.TypeOccurrence.Enum forInt(int value) {
                    return (SubPremiseType.SubPremiseName.TypeOccurrence.Enum) table.forInt(value);
                }

                private Enum(String name, int value) {
                    super(name, value);
                }

                /**
                 * Pairs "Before" with 1 and "After" with 2, matching INT_BEFORE and INT_AFTER.
                 */
                public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
                        new SubPremiseType.SubPremiseName.TypeOccurrence.Enum[]{
                                new SubPremiseType.SubPremiseName.TypeOccurrence.Enum("Before", 1),
                                new SubPremiseType.SubPremiseName.TypeOccurrence.Enum("After", 2)
                        });
                private static final long serialVersionUID = 1L;

                /**
                 * Keeps deserialized values identical to BEFORE or AFTER by resolving them through
                 * forInt.
                 */
                private Object readResolve() {
                    return forInt(intValue());
                }
            }

            public static final class Factory {
                /**
                 * Builds a typed TypeOccurrence from an object such as a string, through the
                 * schema type's newValue.
                 */
                public static SubPremiseType.SubPremiseName.TypeOccurrence newValue(Object obj) {
                    return (SubPremiseType.SubPremiseName.TypeOccurrence) SubPremiseType.SubPremiseName.TypeOccurrence.type
                            .newValue(obj);
                }

                public static SubPremiseType.SubPremiseName.TypeOccurrence newInstance() {
                    return (SubPremiseType.SubPremiseName.TypeOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseName.TypeOccurrence.type, (XmlOptions) null);
                }

                public static SubPremiseType.SubPremiseName.TypeOccurrence newInstance(XmlOptions options) {
                    return (SubPremiseType.SubPremiseName.TypeOccurrence) XmlBeans.getContextTypeLoader()
                            .newInstance(SubPremiseType.SubPremiseName.TypeOccurrence.type, options);
                }

                private Factory() {
                }
            }
        }

        /**
         * Creates empty SubPremiseName items outside a parent; items already inside a parent come
         * from its addNew and insertNew methods.
         */
        public static final class Factory {
            public static SubPremiseType.SubPremiseName newInstance() {
                return (SubPremiseType.SubPremiseName) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseName.type, (XmlOptions) null);
            }

            public static SubPremiseType.SubPremiseName newInstance(XmlOptions options) {
                return (SubPremiseType.SubPremiseName) XmlBeans.getContextTypeLoader().newInstance(
                        SubPremiseType.SubPremiseName.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * The only entry points for building or reading a whole sub-premise. Each method hands
     * SubPremiseType.type to the XMLBeans context type loader, which uses the thread's context
     * class loader, and casts the result, assuming the loader returns this type.
     */
    public static final class Factory {
        /**
         * Creates an empty sub-premise with none of its children or values set, ready to fill
         * through the accessors above.
         */
        public static SubPremiseType newInstance() {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().newInstance(
                    SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType newInstance(XmlOptions options) {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().newInstance(
                    SubPremiseType.type, options);
        }

        /**
         * Parses XML text held in a string. Malformed input surfaces as XmlException.
         */
        public static SubPremiseType parse(String xmlAsString) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, SubPremiseType.type, (XmlOptions) null);
        }

        /**
         * Same as the string parse, but with caller options passed to the loader.
         */
        public static SubPremiseType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, SubPremiseType.type, options);
        }

        /**
         * Reads from a file. Read failures raise IOException and content problems raise
         * XmlException.
         */
        public static SubPremiseType parse(File file) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    file, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    file, SubPremiseType.type, options);
        }

        /**
         * Reads the document from a URL; fetch failures raise IOException.
         */
        public static SubPremiseType parse(URL url) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    url, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    url, SubPremiseType.type, options);
        }

        /**
         * Reads from a byte stream, which also throws IOException; character decoding is left to
         * the loader.
         */
        public static SubPremiseType parse(InputStream inputStream) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    inputStream, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    inputStream, SubPremiseType.type, options);
        }

        /**
         * Reads from a character stream, so no byte decoding is involved.
         */
        public static SubPremiseType parse(Reader reader) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    reader, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    reader, SubPremiseType.type, options);
        }

        /**
         * Reads from a StAX XMLStreamReader; this overload declares no IOException.
         */
        public static SubPremiseType parse(XMLStreamReader streamReader) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    streamReader, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(XMLStreamReader streamReader, XmlOptions options) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    streamReader, SubPremiseType.type, options);
        }

        /**
         * Builds the typed view from an existing DOM node.
         */
        public static SubPremiseType parse(Node node) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    node, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(Node node, XmlOptions options) throws XmlException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    node, SubPremiseType.type, options);
        }

        /**
         * Uses the XMLBeans-specific XMLInputStream, so it throws the XMLBeans XMLStreamException
         * rather than the javax.xml.stream one.
         */
        public static SubPremiseType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    xmlInputStream, SubPremiseType.type, (XmlOptions) null);
        }

        public static SubPremiseType parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (SubPremiseType) XmlBeans.getContextTypeLoader().parse(
                    xmlInputStream, SubPremiseType.type, options);
        }

        /**
         * Wraps the input stream so that events are validated against SubPremiseType.type as they
         * are read, with default options.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xmlInputStream, SubPremiseType.type, (XmlOptions) null);
        }

        /**
         * Same wrapping, with the caller's options passed to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xmlInputStream, SubPremiseType.type, options);
        }

        /**
         * The private constructor keeps this Factory purely static.
         */
        private Factory() {
        }
    }
}
