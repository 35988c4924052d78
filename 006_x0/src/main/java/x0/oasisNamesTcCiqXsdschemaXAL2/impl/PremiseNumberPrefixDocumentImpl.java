/*
 * Backs the xAL PremiseNumberPrefix document element, whose content is a string value that also
 * carries three unqualified attributes of any simple type. The outer class gets, replaces or
 * appends the element under its namespaced QName. The nested PremiseNumberPrefixImpl keeps the
 * element's text through JavaStringHolderEx and its attributes through get_store(). Each accessor
 * locks monitor() and calls check_orphaned() before touching the store, and nothing is kept in the
 * objects themselves.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument;

/**
 * The document's state is the content held in the inherited store; the class itself keeps only the
 * element's name constant.
 */
public class PremiseNumberPrefixDocumentImpl extends XmlComplexContentImpl implements PremiseNumberPrefixDocument
{
    private static final long serialVersionUID = 1L;
    
    public PremiseNumberPrefixDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * A namespace-qualified name; the attribute names in PremiseNumberPrefixImpl use the empty
     * namespace URI instead.
     */
    private static final javax.xml.namespace.QName PREMISENUMBERPREFIX$0 = 
        new javax.xml.namespace.QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberPrefix");
    
    
    /**
     * Gets the "PremiseNumberPrefix" element
     */
    public PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefix()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
            // Index 0 reads only the first PremiseNumberPrefix child; further ones appended by
            // addNewPremiseNumberPrefix are not visible here.
            target = (PremiseNumberPrefixDocument.PremiseNumberPrefix)get_store().find_element_user(PREMISENUMBERPREFIX$0, 0);
            // Absence gives null, and reading never creates an element.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PremiseNumberPrefix" element
     */
    public void setPremiseNumberPrefix(PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
            target = (PremiseNumberPrefixDocument.PremiseNumberPrefix)get_store().find_element_user(PREMISENUMBERPREFIX$0, 0);
            // Finding first and adding only when nothing is found keeps the setter from creating a
            // second element; an existing one has its content replaced.
            if (target == null)
            {
                target = (PremiseNumberPrefixDocument.PremiseNumberPrefix)get_store().add_element_user(PREMISENUMBERPREFIX$0);
            }
            target.set(premiseNumberPrefix);
        }
    }
    
    /**
     * Appends and returns a new empty "PremiseNumberPrefix" element
     */
    public PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
            // No lookup happens here, so each call appends another element even when one already
            // exists.
            target = (PremiseNumberPrefixDocument.PremiseNumberPrefix)get_store().add_element_user(PREMISENUMBERPREFIX$0);
            return target;
        }
    }
    /**
     * An XML PremiseNumberPrefix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument$PremiseNumberPrefix.
     */
    public static class PremiseNumberPrefixImpl extends JavaStringHolderEx implements PremiseNumberPrefixDocument.PremiseNumberPrefix
    {
        private static final long serialVersionUID = 1L;
        
        public PremiseNumberPrefixImpl(SchemaType sType)
        {
            // Passes true for the holder flag, where the attribute-free enumeration holders for
            // PremiseNumber pass false; this type does carry attributes alongside its string
            // value.
            super(sType, true);
        }
        
        /**
         * Lets a subclass pick the flag itself instead of the fixed true used by the public
         * constructor.
         */
        protected PremiseNumberPrefixImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        
        /**
         * These names have the empty namespace URI, so they match only unprefixed attributes on
         * the element.
         */
        private static final javax.xml.namespace.QName NUMBERPREFIXSEPARATOR$0 = 
            new javax.xml.namespace.QName("", "NumberPrefixSeparator");
        private static final javax.xml.namespace.QName TYPE$2 = 
            new javax.xml.namespace.QName("", "Type");
        private static final javax.xml.namespace.QName CODE$4 = 
            new javax.xml.namespace.QName("", "Code");
        
        
        /**
         * Gets the "NumberPrefixSeparator" attribute
         */
        public XmlAnySimpleType getNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the stored node as XmlAnySimpleType for the caller to read, or null when
                // the separator attribute is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "NumberPrefixSeparator" attribute
         */
        public boolean isSetNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True whenever the attribute node exists, even when its value is empty.
                return get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0) != null;
            }
        }
        
        /**
         * Sets the "NumberPrefixSeparator" attribute
         */
        public void setNumberPrefixSeparator(XmlAnySimpleType numberPrefixSeparator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0);
                // Reusing an existing node, and creating one only when missing, means repeated
                // calls overwrite the single NumberPrefixSeparator attribute.
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERPREFIXSEPARATOR$0);
                }
                target.set(numberPrefixSeparator);
            }
        }
        
        /**
         * Appends and returns a new empty "NumberPrefixSeparator" attribute
         */
        public XmlAnySimpleType addNewNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Skips the lookup that setNumberPrefixSeparator does and goes straight to the
                // store's add for this name.
                target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERPREFIXSEPARATOR$0);
                return target;
            }
        }
        
        /**
         * Unsets the "NumberPrefixSeparator" attribute
         */
        public void unsetNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, isSetNumberPrefixSeparator is false and getNumberPrefixSeparator
                // returns null until a setter adds it again.
                get_store().remove_attribute(NUMBERPREFIXSEPARATOR$0);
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
                // Type uses the same get, set, add and unset pattern as the separator, keyed by
                // its own QName.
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
         * Gets the "Code" attribute
         */
        public XmlAnySimpleType getCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Code is handled like Type and the separator; null is returned when it is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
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
                return get_store().find_attribute_user(CODE$4) != null;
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
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
                if (target == null)
                {
                    // Creates the Code attribute only on the first set; later sets write into the
                    // same node.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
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
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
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
                get_store().remove_attribute(CODE$4);
            }
        }
    }
}
