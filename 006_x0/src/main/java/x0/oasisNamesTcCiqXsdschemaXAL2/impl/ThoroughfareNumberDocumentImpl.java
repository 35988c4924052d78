/*
 * Gives typed Java access to a ThoroughfareNumber XML element and its attributes by reading and
 * writing an XmlBeans backing store. The outer class handles the single namespace-qualified
 * ThoroughfareNumber child of a document, while the nested ThoroughfareNumberImpl maps each
 * attribute name to a family of get, xget, isSet, set, xset, addNew and unset methods. Every
 * accessor takes the lock from monitor(), calls check_orphaned() so it fails on an object detached
 * from its store, then works through get_store(), making each call one step on the shared tree.
 * Three nested holder classes carry the enumerated attribute values that the x-prefixed accessors
 * return and accept.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNumberDocument;

/**
 * Document-level wrapper whose only content is one ThoroughfareNumber element; all state lives in
 * the store reached through get_store(), not in Java fields.
 */
public class ThoroughfareNumberDocumentImpl extends XmlComplexContentImpl implements ThoroughfareNumberDocument {

    private static final long serialVersionUID = 1L;

    /**
     * The schema type passed in is handed to XmlComplexContentImpl, which uses it to decide what
     * the store holds for this instance.
     */
    public ThoroughfareNumberDocumentImpl(SchemaType sType) {
        super(sType);
    }



    /**
     * Element name with the xAL namespace, so lookups match only a ThoroughfareNumber element in
     * that namespace and not an unqualified one.
     */
    private static final QName THOROUGHFARENUMBER = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumber");

    /**
     * Returns the holder for the first ThoroughfareNumber child (index 0), or null when the
     * document has none yet.
     */
    @Override
    public ThoroughfareNumberDocument.ThoroughfareNumber getThoroughfareNumber() {
        // The lock is the one returned by monitor(), so concurrent readers and writers of the same
        // tree do not see a half-made change.
        synchronized (monitor()) {
            check_orphaned();
            ThoroughfareNumberDocument.ThoroughfareNumber target = null;
            // Index 0 picks the first matching child; the cast relies on the store creating
            // children of the ThoroughfareNumber type for this name.
            target = (ThoroughfareNumberDocument.ThoroughfareNumber) get_store().find_element_user(THOROUGHFARENUMBER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the given value into the existing child, creating the child first if absent, so the
     * document ends with exactly the element it already had or one new one.
     */
    @Override
    public void setThoroughfareNumber(ThoroughfareNumberDocument.ThoroughfareNumber thoroughfareNumber) {
        synchronized (monitor()) {
            check_orphaned();
            ThoroughfareNumberDocument.ThoroughfareNumber target = null;
            target = (ThoroughfareNumberDocument.ThoroughfareNumber) get_store().find_element_user(THOROUGHFARENUMBER, 0);
            // Without this step a document with no child would leave target null and the set call
            // below would throw a NullPointerException.
            if (target == null) {
                target = (ThoroughfareNumberDocument.ThoroughfareNumber) get_store().add_element_user(THOROUGHFARENUMBER);
            }
            // set copies the argument's content into the store's holder; the caller's object is
            // not attached to this document.
            target.set(thoroughfareNumber);
        }
    }

    /**
     * Appends a fresh, empty ThoroughfareNumber child without checking for one already present and
     * returns its holder for the caller to fill in.
     */
    @Override
    public ThoroughfareNumberDocument.ThoroughfareNumber addNewThoroughfareNumber() {
        synchronized (monitor()) {
            check_orphaned();
            ThoroughfareNumberDocument.ThoroughfareNumber target = null;
            target = (ThoroughfareNumberDocument.ThoroughfareNumber) get_store().add_element_user(THOROUGHFARENUMBER);
            return target;
        }
    }
    /**
     * An XML ThoroughfareNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class ThoroughfareNumberImpl extends XmlComplexContentImpl implements ThoroughfareNumberDocument.ThoroughfareNumber {

        private static final long serialVersionUID = 1L;

        /**
         * Binds this element holder to its schema type; the attributes below are read from and
         * written to the store behind it.
         */
        public ThoroughfareNumberImpl(SchemaType sType) {
            super(sType);
        }



        /**
         * Attribute names use an empty namespace, so they match unqualified attributes such as
         * NumberType="..." on the element.
         */
        private static final QName NUMBERTYPE = new QName("", "NumberType");

        /**
         * Reads NumberType as its enumeration constant; returns null when the attribute is absent,
         * which callers can also check with isSetNumberType.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.NumberType.Enum getNumberType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NUMBERTYPE);
                if (target == null) {
                    return null;
                }
                // getEnumValue maps the attribute's text to an enumeration constant, which is cast
                // to the NumberType enum type declared by the interface.
                return (ThoroughfareNumberDocument.ThoroughfareNumber.NumberType.Enum) target.getEnumValue();
            }
        }

        /**
         * Returns the typed holder bound to the attribute rather than a decoded constant, or null
         * when the attribute is absent.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.NumberType xgetNumberType() {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.NumberType target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberType) get_store().find_attribute_user(NUMBERTYPE);
                return target;
            }
        }

        /**
         * Presence test only: true whenever the attribute exists in the store, whatever its value.
         */
        @Override
        public boolean isSetNumberType() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(NUMBERTYPE) != null;
            }
        }

        /**
         * Creates the attribute on first use, then stores the constant's string form through
         * setEnumValue.
         */
        @Override
        public void setNumberType(ThoroughfareNumberDocument.ThoroughfareNumber.NumberType.Enum numberType) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NUMBERTYPE);
                // Adding only when missing keeps at most one NumberType attribute on the element
                // across repeated calls.
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(NUMBERTYPE);
                }
                target.setEnumValue(numberType);
            }
        }

        /**
         * Same find-or-add step as setNumberType, but copies a whole typed holder through set
         * instead of one enumeration constant.
         */
        @Override
        public void xsetNumberType(ThoroughfareNumberDocument.ThoroughfareNumber.NumberType numberType) {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.NumberType target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberType) get_store().find_attribute_user(NUMBERTYPE);
                if (target == null) {
                    target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberType) get_store().add_attribute_user(NUMBERTYPE);
                }
                target.set(numberType);
            }
        }

        /**
         * Removes the attribute from the element; afterwards getNumberType returns null and
         * isSetNumberType returns false.
         */
        @Override
        public void unsetNumberType() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(NUMBERTYPE);
            }
        }

        /**
         * Type attribute, kept as an untyped simple value with no enumeration behind it.
         */
        private static final QName TYPE = new QName("", "Type");

        /**
         * Returns the holder bound to the Type attribute, or null when the element has none.
         */
        @Override
        public XmlAnySimpleType getType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True when a Type attribute is present, whatever its text.
         */
        @Override
        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(TYPE) != null;
            }
        }

        /**
         * Finds or creates the Type attribute, then copies the argument's value into it with set.
         */
        @Override
        public void setType(XmlAnySimpleType type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }

        /**
         * Asks the store to add the Type attribute directly, without the lookup the setter does,
         * and returns the new holder for the caller to fill.
         */
        @Override
        public XmlAnySimpleType addNewType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE);
                return target;
            }
        }

        /**
         * Deletes Type from the element so isSetType then reports false.
         */
        @Override
        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(TYPE);
            }
        }

        /**
         * Indicator attribute, stored like Type as an untyped simple value.
         */
        private static final QName INDICATOR = new QName("", "Indicator");

        /**
         * Returns the Indicator holder from the store, or null when the attribute is absent.
         */
        @Override
        public XmlAnySimpleType getIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Reports whether an Indicator attribute exists on the element.
         */
        @Override
        public boolean isSetIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(INDICATOR) != null;
            }
        }

        /**
         * Creates Indicator if absent, then copies the given value into it; repeated calls
         * overwrite the one attribute.
         */
        @Override
        public void setIndicator(XmlAnySimpleType indicator) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR);
                }
                target.set(indicator);
            }
        }

        /**
         * Adds an Indicator attribute straight through the store and hands back its holder.
         */
        @Override
        public XmlAnySimpleType addNewIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR);
                return target;
            }
        }

        /**
         * Removes Indicator; getIndicator returns null afterwards.
         */
        @Override
        public void unsetIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(INDICATOR);
            }
        }

        /**
         * IndicatorOccurrence attribute, whose values are limited to the IndicatorOccurrence
         * enumeration.
         */
        private static final QName INDICATOROCCURRENCE = new QName("", "IndicatorOccurrence");

        /**
         * Decodes IndicatorOccurrence into its enumeration constant, returning null when the
         * attribute is not set.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence.Enum getIndicatorOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null) {
                    return null;
                }
                return (ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence.Enum) target.getEnumValue();
            }
        }

        /**
         * Typed-holder view of IndicatorOccurrence, or null when missing.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence xgetIndicatorOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence) get_store().find_attribute_user(INDICATOROCCURRENCE);
                return target;
            }
        }

        /**
         * True only when IndicatorOccurrence is present on the element.
         */
        @Override
        public boolean isSetIndicatorOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(INDICATOROCCURRENCE) != null;
            }
        }

        /**
         * Find-or-add, then setEnumValue stores the constant, so one attribute is reused on later
         * calls.
         */
        @Override
        public void setIndicatorOccurrence(ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence.Enum indicatorOccurrence) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(INDICATOROCCURRENCE);
                }
                target.setEnumValue(indicatorOccurrence);
            }
        }

        /**
         * Copies a typed IndicatorOccurrence holder into the attribute, creating it first when
         * absent.
         */
        @Override
        public void xsetIndicatorOccurrence(ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence indicatorOccurrence) {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence) get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null) {
                    target = (ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence) get_store().add_attribute_user(INDICATOROCCURRENCE);
                }
                target.set(indicatorOccurrence);
            }
        }

        /**
         * Drops IndicatorOccurrence, returning the element to the not-set state.
         */
        @Override
        public void unsetIndicatorOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(INDICATOROCCURRENCE);
            }
        }

        /**
         * NumberOccurrence attribute, handled with the same enumeration pattern as NumberType and
         * IndicatorOccurrence.
         */
        private static final QName NUMBEROCCURRENCE = new QName("", "NumberOccurrence");

        /**
         * Returns the NumberOccurrence enumeration constant, or null when the attribute does not
         * exist.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence.Enum getNumberOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NUMBEROCCURRENCE);
                if (target == null) {
                    return null;
                }
                return (ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence.Enum) target.getEnumValue();
            }
        }

        /**
         * Returns the store's typed holder for NumberOccurrence, or null when absent.
         */
        @Override
        public ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence xgetNumberOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence) get_store().find_attribute_user(NUMBEROCCURRENCE);
                return target;
            }
        }

        /**
         * Presence check for NumberOccurrence.
         */
        @Override
        public boolean isSetNumberOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(NUMBEROCCURRENCE) != null;
            }
        }

        /**
         * Creates NumberOccurrence if needed and writes the constant through setEnumValue.
         */
        @Override
        public void setNumberOccurrence(ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence.Enum numberOccurrence) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NUMBEROCCURRENCE);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(NUMBEROCCURRENCE);
                }
                target.setEnumValue(numberOccurrence);
            }
        }

        /**
         * Copies a typed NumberOccurrence holder into the attribute after the same find-or-add
         * step.
         */
        @Override
        public void xsetNumberOccurrence(ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence numberOccurrence) {
            synchronized (monitor()) {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence target = null;
                target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence) get_store().find_attribute_user(NUMBEROCCURRENCE);
                if (target == null) {
                    target = (ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence) get_store().add_attribute_user(NUMBEROCCURRENCE);
                }
                target.set(numberOccurrence);
            }
        }

        /**
         * Removes NumberOccurrence from the element.
         */
        @Override
        public void unsetNumberOccurrence() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(NUMBEROCCURRENCE);
            }
        }

        /**
         * Code attribute, kept as an untyped simple value.
         */
        private static final QName CODE = new QName("", "Code");

        /**
         * Returns the Code holder, or null when the attribute has not been set.
         */
        @Override
        public XmlAnySimpleType getCode() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(CODE);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True when the element carries a Code attribute.
         */
        @Override
        public boolean isSetCode() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(CODE) != null;
            }
        }

        /**
         * Finds or creates Code, then copies the argument in with set.
         */
        @Override
        public void setCode(XmlAnySimpleType code) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(CODE);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }

        /**
         * Adds a Code attribute through the store without the lookup the setter does and returns
         * the new holder.
         */
        @Override
        public XmlAnySimpleType addNewCode() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(CODE);
                return target;
            }
        }

        /**
         * Removes Code; isSetCode then reports false.
         */
        @Override
        public void unsetCode() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(CODE);
            }
        }
        /**
         * An XML NumberType(@).
         */
        public static class NumberTypeImpl extends JavaStringEnumerationHolderEx implements ThoroughfareNumberDocument.ThoroughfareNumber.NumberType {

            private static final long serialVersionUID = 1L;

            /**
             * Public constructor always passes false for the flag; the protected one lets a
             * subclass choose it.
             */
            public NumberTypeImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Forwards both arguments unchanged to JavaStringEnumerationHolderEx.
             */
            protected NumberTypeImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
        /**
         * An XML IndicatorOccurrence(@).
         */
        public static class IndicatorOccurrenceImpl extends JavaStringEnumerationHolderEx implements ThoroughfareNumberDocument.ThoroughfareNumber.IndicatorOccurrence {

            private static final long serialVersionUID = 1L;

            /**
             * Holder for IndicatorOccurrence values; the public form fixes the flag to false.
             */
            public IndicatorOccurrenceImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Subclass entry point that passes the flag through as given.
             */
            protected IndicatorOccurrenceImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
        /**
         * An XML NumberOccurrence(@).
         */
        public static class NumberOccurrenceImpl extends JavaStringEnumerationHolderEx implements ThoroughfareNumberDocument.ThoroughfareNumber.NumberOccurrence {

            private static final long serialVersionUID = 1L;

            /**
             * Holder for NumberOccurrence values, built with the flag set to false.
             */
            public NumberOccurrenceImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Passes both the schema type and flag straight to the enumeration holder base class.
             */
            protected NumberOccurrenceImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}
