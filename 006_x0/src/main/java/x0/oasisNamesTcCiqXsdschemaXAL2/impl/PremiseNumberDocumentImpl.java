/*
 * Backs the xAL PremiseNumber document element and what it contains with accessors that read and
 * write the XMLBeans store. The outer class gets, replaces or appends the PremiseNumber child
 * under its namespaced name. The nested PremiseNumberImpl exposes six unqualified attributes:
 * three typed as string enumerations, held by the three innermost classes, and three as any simple
 * type. Every accessor takes the monitor() lock, calls check_orphaned(), then finds the node in
 * get_store() by a constant QName. No value is kept in these objects, so each read reflects the
 * current store.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument;

/**
 * The document's only state is the content in the store inherited from XmlComplexContentImpl,
 * reached through get_store(); the class itself holds only constants.
 */
public class PremiseNumberDocumentImpl extends XmlComplexContentImpl implements PremiseNumberDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type straight to the base class; what the document contains is decided by
     * the store, not by anything set here.
     */
    public PremiseNumberDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This name is namespace-qualified, unlike the attribute names in PremiseNumberImpl, which use
     * the empty namespace URI and so match only unqualified attributes.
     */
    private static final javax.xml.namespace.QName PREMISENUMBER$0 = 
        new javax.xml.namespace.QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumber");
    
    
    /**
     * Gets the "PremiseNumber" element
     */
    public PremiseNumberDocument.PremiseNumber getPremiseNumber()
    {
        // Locking monitor() makes the lookup and the return one step with respect to every other
        // accessor that locks the same monitor, so a concurrent set cannot interleave with the
        // read.
        synchronized (monitor())
        {
            // Runs inside the lock and before any store access, so an object detached from its
            // document fails here instead of reading content it no longer belongs to.
            check_orphaned();
            PremiseNumberDocument.PremiseNumber target = null;
            // Index 0 picks the first PremiseNumber child; any later ones appended through
            // addNewPremiseNumber are not reachable from this getter.
            target = (PremiseNumberDocument.PremiseNumber)get_store().find_element_user(PREMISENUMBER$0, 0);
            // A missing element gives null, not an empty element, and reading never creates one,
            // so callers must test the result before use.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PremiseNumber" element
     */
    public void setPremiseNumber(PremiseNumberDocument.PremiseNumber premiseNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PremiseNumberDocument.PremiseNumber target = null;
            target = (PremiseNumberDocument.PremiseNumber)get_store().find_element_user(PREMISENUMBER$0, 0);
            // Find-then-add means the setter never makes a duplicate: an existing first element is
            // overwritten, and an element is appended only when there is none.
            if (target == null)
            {
                target = (PremiseNumberDocument.PremiseNumber)get_store().add_element_user(PREMISENUMBER$0);
            }
            // Writes the argument's content into the stored node found or created above; later
            // calls to getPremiseNumber return that store node, not the argument object.
            target.set(premiseNumber);
        }
    }
    
    /**
     * Appends and returns a new empty "PremiseNumber" element
     */
    public PremiseNumberDocument.PremiseNumber addNewPremiseNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PremiseNumberDocument.PremiseNumber target = null;
            // There is no lookup first, unlike setPremiseNumber, so each call appends. For
            // example, two calls on a document that already holds one element leave three, and
            // getPremiseNumber still sees only the first.
            target = (PremiseNumberDocument.PremiseNumber)get_store().add_element_user(PREMISENUMBER$0);
            // The returned node lives in the store, so attributes set on it afterwards go straight
            // into the document.
            return target;
        }
    }
    /**
     * An XML PremiseNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PremiseNumberImpl extends XmlComplexContentImpl implements PremiseNumberDocument.PremiseNumber
    {
        private static final long serialVersionUID = 1L;
        
        public PremiseNumberImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Empty-namespace names match only attributes written without a prefix on the element,
         * while the element itself is in the xAL namespace.
         */
        private static final javax.xml.namespace.QName NUMBERTYPE$0 = 
            new javax.xml.namespace.QName("", "NumberType");
        private static final javax.xml.namespace.QName TYPE$2 = 
            new javax.xml.namespace.QName("", "Type");
        private static final javax.xml.namespace.QName INDICATOR$4 = 
            new javax.xml.namespace.QName("", "Indicator");
        private static final javax.xml.namespace.QName INDICATOROCCURRENCE$6 = 
            new javax.xml.namespace.QName("", "IndicatorOccurrence");
        private static final javax.xml.namespace.QName NUMBERTYPEOCCURRENCE$8 = 
            new javax.xml.namespace.QName("", "NumberTypeOccurrence");
        private static final javax.xml.namespace.QName CODE$10 = 
            new javax.xml.namespace.QName("", "Code");
        
        
        /**
         * Gets the "NumberType" attribute
         */
        public PremiseNumberDocument.PremiseNumber.NumberType.Enum getNumberType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // A missing NumberType attribute makes this return null rather than any default
                // enumeration constant.
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPE$0);
                if (target == null)
                {
                    return null;
                }
                // getEnumValue turns the attribute's text into its enumeration constant, cast to
                // NumberType.Enum; xgetNumberType instead returns the typed holder node itself.
                return (PremiseNumberDocument.PremiseNumber.NumberType.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "NumberType" attribute
         */
        public PremiseNumberDocument.PremiseNumber.NumberType xgetNumberType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.NumberType target = null;
                // The store's node is returned as is; null already means the attribute is absent,
                // so no further check is made.
                target = (PremiseNumberDocument.PremiseNumber.NumberType)get_store().find_attribute_user(NUMBERTYPE$0);
                return target;
            }
        }
        
        /**
         * True if has "NumberType" attribute
         */
        public boolean isSetNumberType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This tests only presence: an attribute that exists with an empty value still
                // counts as set.
                return get_store().find_attribute_user(NUMBERTYPE$0) != null;
            }
        }
        
        /**
         * Sets the "NumberType" attribute
         */
        public void setNumberType(PremiseNumberDocument.PremiseNumber.NumberType.Enum numberType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPE$0);
                // Reusing an existing node, and creating one only when none is found, makes
                // repeated calls replace the value instead of adding attributes.
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(NUMBERTYPE$0);
                }
                // The constant is handed to the holder node, which stores it as the attribute's
                // text; the parameter type limits callers to the NumberType constants.
                target.setEnumValue(numberType);
            }
        }
        
        /**
         * Sets (as xml) the "NumberType" attribute
         */
        public void xsetNumberType(PremiseNumberDocument.PremiseNumber.NumberType numberType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.NumberType target = null;
                // Same find-or-create as setNumberType, but the value comes from a whole
                // NumberType holder rather than an enumeration constant, so a value that is
                // already typed as XML can be passed across.
                target = (PremiseNumberDocument.PremiseNumber.NumberType)get_store().find_attribute_user(NUMBERTYPE$0);
                if (target == null)
                {
                    target = (PremiseNumberDocument.PremiseNumber.NumberType)get_store().add_attribute_user(NUMBERTYPE$0);
                }
                target.set(numberType);
            }
        }
        
        /**
         * Unsets the "NumberType" attribute
         */
        public void unsetNumberType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After this, isSetNumberType reports false and both NumberType getters return
                // null until a setter adds the attribute again.
                get_store().remove_attribute(NUMBERTYPE$0);
            }
        }
        
        /**
         * Gets the "Type" attribute
         */
        public XmlAnySimpleType getType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Type has no restricted type, so the node comes back as XmlAnySimpleType and the
                // caller reads its text; the result is null when the attribute is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$2);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Type" attribute
         */
        public boolean isSetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(TYPE$2) != null;
            }
        }
        
        /**
         * Sets the "Type" attribute
         */
        public void setType(XmlAnySimpleType type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$2);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$2);
                }
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Unlike setType, this skips the lookup and goes straight to the store's add for
                // this name.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$2);
                return target;
            }
        }
        
        /**
         * Unsets the "Type" attribute
         */
        public void unsetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(TYPE$2);
            }
        }
        
        /**
         * Gets the "Indicator" attribute
         */
        public XmlAnySimpleType getIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Indicator follows the same any-simple-type pattern as Type and differs only in
                // the QName it looks up.
                target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$4);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Indicator" attribute
         */
        public boolean isSetIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(INDICATOR$4) != null;
            }
        }
        
        /**
         * Sets the "Indicator" attribute
         */
        public void setIndicator(XmlAnySimpleType indicator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$4);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$4);
                }
                target.set(indicator);
            }
        }
        
        /**
         * Appends and returns a new empty "Indicator" attribute
         */
        public XmlAnySimpleType addNewIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$4);
                return target;
            }
        }
        
        /**
         * Unsets the "Indicator" attribute
         */
        public void unsetIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(INDICATOR$4);
            }
        }
        
        /**
         * Gets the "IndicatorOccurrence" attribute
         */
        public PremiseNumberDocument.PremiseNumber.IndicatorOccurrence.Enum getIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Same lookup as for NumberType, on the IndicatorOccurrence name; absence returns
                // null, not a default constant.
                target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$6);
                if (target == null)
                {
                    return null;
                }
                // The constant is cast to IndicatorOccurrence.Enum, the enumeration type held by
                // IndicatorOccurrenceImpl.
                return (PremiseNumberDocument.PremiseNumber.IndicatorOccurrence.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "IndicatorOccurrence" attribute
         */
        public PremiseNumberDocument.PremiseNumber.IndicatorOccurrence xgetIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.IndicatorOccurrence target = null;
                target = (PremiseNumberDocument.PremiseNumber.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$6);
                return target;
            }
        }
        
        /**
         * True if has "IndicatorOccurrence" attribute
         */
        public boolean isSetIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(INDICATOROCCURRENCE$6) != null;
            }
        }
        
        /**
         * Sets the "IndicatorOccurrence" attribute
         */
        public void setIndicatorOccurrence(PremiseNumberDocument.PremiseNumber.IndicatorOccurrence.Enum indicatorOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$6);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(INDICATOROCCURRENCE$6);
                }
                // Find-or-create keeps at most one IndicatorOccurrence attribute, and the holder
                // stores the constant as the attribute's text.
                target.setEnumValue(indicatorOccurrence);
            }
        }
        
        /**
         * Sets (as xml) the "IndicatorOccurrence" attribute
         */
        public void xsetIndicatorOccurrence(PremiseNumberDocument.PremiseNumber.IndicatorOccurrence indicatorOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.IndicatorOccurrence target = null;
                target = (PremiseNumberDocument.PremiseNumber.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$6);
                if (target == null)
                {
                    target = (PremiseNumberDocument.PremiseNumber.IndicatorOccurrence)get_store().add_attribute_user(INDICATOROCCURRENCE$6);
                }
                target.set(indicatorOccurrence);
            }
        }
        
        /**
         * Unsets the "IndicatorOccurrence" attribute
         */
        public void unsetIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(INDICATOROCCURRENCE$6);
            }
        }
        
        /**
         * Gets the "NumberTypeOccurrence" attribute
         */
        public PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence.Enum getNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE$8);
                if (target == null)
                {
                    return null;
                }
                // The text is read back as a NumberTypeOccurrence.Enum constant;
                // NumberTypeOccurrenceImpl holds this attribute's values.
                return (PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "NumberTypeOccurrence" attribute
         */
        public PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence xgetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence target = null;
                target = (PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE$8);
                return target;
            }
        }
        
        /**
         * True if has "NumberTypeOccurrence" attribute
         */
        public boolean isSetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(NUMBERTYPEOCCURRENCE$8) != null;
            }
        }
        
        /**
         * Sets the "NumberTypeOccurrence" attribute
         */
        public void setNumberTypeOccurrence(PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence.Enum numberTypeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE$8);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(NUMBERTYPEOCCURRENCE$8);
                }
                target.setEnumValue(numberTypeOccurrence);
            }
        }
        
        /**
         * Sets (as xml) the "NumberTypeOccurrence" attribute
         */
        public void xsetNumberTypeOccurrence(PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence numberTypeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence target = null;
                // This works on the same node that getNumberTypeOccurrence reads, so after this
                // call the enum getter returns the constant matching the holder that was copied
                // in.
                target = (PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE$8);
                if (target == null)
                {
                    target = (PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence)get_store().add_attribute_user(NUMBERTYPEOCCURRENCE$8);
                }
                target.set(numberTypeOccurrence);
            }
        }
        
        /**
         * Unsets the "NumberTypeOccurrence" attribute
         */
        public void unsetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(NUMBERTYPEOCCURRENCE$8);
            }
        }
        
        /**
         * Gets the "Code" attribute
         */
        public XmlAnySimpleType getCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Code is the third any-simple-type attribute and is handled exactly like Type and
                // Indicator.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$10);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Code" attribute
         */
        public boolean isSetCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(CODE$10) != null;
            }
        }
        
        /**
         * Sets the "Code" attribute
         */
        public void setCode(XmlAnySimpleType code)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$10);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$10);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // As with addNewType, there is no lookup before the store's add.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$10);
                return target;
            }
        }
        
        /**
         * Unsets the "Code" attribute
         */
        public void unsetCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(CODE$10);
            }
        }
        /**
         * An XML NumberType(@).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument$PremiseNumber$NumberType.
         */
        public static class NumberTypeImpl extends JavaStringEnumerationHolderEx implements PremiseNumberDocument.PremiseNumber.NumberType
        {
            private static final long serialVersionUID = 1L;
            
            public NumberTypeImpl(SchemaType sType)
            {
                // The public constructor fixes the holder flag to false; the protected one lets a
                // subclass pass the flag itself.
                super(sType, false);
            }
            
            protected NumberTypeImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An XML IndicatorOccurrence(@).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument$PremiseNumber$IndicatorOccurrence.
         */
        public static class IndicatorOccurrenceImpl extends JavaStringEnumerationHolderEx implements PremiseNumberDocument.PremiseNumber.IndicatorOccurrence
        {
            private static final long serialVersionUID = 1L;
            
            public IndicatorOccurrenceImpl(SchemaType sType)
            {
                super(sType, false);
            }
            
            protected IndicatorOccurrenceImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An XML NumberTypeOccurrence(@).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument$PremiseNumber$NumberTypeOccurrence.
         */
        public static class NumberTypeOccurrenceImpl extends JavaStringEnumerationHolderEx implements PremiseNumberDocument.PremiseNumber.NumberTypeOccurrence
        {
            private static final long serialVersionUID = 1L;
            
            public NumberTypeOccurrenceImpl(SchemaType sType)
            {
                super(sType, false);
            }
            
            protected NumberTypeOccurrenceImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
