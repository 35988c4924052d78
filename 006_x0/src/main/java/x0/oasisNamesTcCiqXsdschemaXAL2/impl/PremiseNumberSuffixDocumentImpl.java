/*
 * Binds an XML document that holds one PremiseNumberSuffix element from the xAL 2.0 namespace to
 * typed Java access through XmlBeans. The outer class reads, replaces or appends that element in
 * its backing store. The nested class does the same for three optional attributes on it:
 * NumberSuffixSeparator, Type and Code. Every accessor first takes the object's monitor and then
 * calls check_orphaned, so store access on one document is serialized and a detached object is
 * refused before the store is touched. Getters hand back the store's own objects, so edits made
 * through them change the document.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument;

public class PremiseNumberSuffixDocumentImpl extends XmlComplexContentImpl implements PremiseNumberSuffixDocument {
    
    private static final long serialVersionUID = 1L;
    /**
     * The SchemaType is passed to the base class, which uses it to type the content this object
     * wraps.
     */
    public PremiseNumberSuffixDocumentImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * This qualified name is used for every find and add of the element, so all three element
     * accessors agree on the element they touch.
     */
    private static final QName PREMISENUMBERSUFFIX$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0",
    "PremiseNumberSuffix");
    
    @Override
    public PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffix() {
        // Holding the shared monitor keeps the lookup and the cast from interleaving with another
        // thread's change to the same store.
        synchronized (monitor()) {
            check_orphaned();
            PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
            // Index 0 takes only the first matching child, so if several exist, the later ones
            // cannot be reached through this getter.
            target = (PremiseNumberSuffixDocument.PremiseNumberSuffix)get_store().find_element_user(PREMISENUMBERSUFFIX$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    @Override
    public void setPremiseNumberSuffix(PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix) {
        synchronized (monitor()) {
            check_orphaned();
            PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
            // The existing element is reused and is created only when absent, so repeated calls
            // keep a single element instead of adding one each time.
            target = (PremiseNumberSuffixDocument.PremiseNumberSuffix)get_store().find_element_user(PREMISENUMBERSUFFIX$0, 0);
            if (target == null) {
                target = (PremiseNumberSuffixDocument.PremiseNumberSuffix)get_store().add_element_user(PREMISENUMBERSUFFIX$0);
            }
            // set copies the argument's contents into the stored element instead of storing the
            // argument, so later edits to the argument do not reach this document.
            target.set(premiseNumberSuffix);
        }
    }
    
    @Override
    public PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix() {
        synchronized (monitor()) {
            check_orphaned();
            PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
            // Unlike setPremiseNumberSuffix, this adds a new element without looking for an
            // existing one and returns it for the caller to fill; a later getter still sees only
            // the first element.
            target = (PremiseNumberSuffixDocument.PremiseNumberSuffix)get_store().add_element_user(PREMISENUMBERSUFFIX$0);
            return target;
        }
    }
    /**
     * An XML PremiseNumberSuffix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PremiseNumberSuffixImpl extends XmlComplexContentImpl implements PremiseNumberSuffixDocument.PremiseNumberSuffix {
        
        private static final long serialVersionUID = 1L;
        /**
         * The schema type passed in is the one for the nested PremiseNumberSuffix content, not the
         * outer document.
         */
        public PremiseNumberSuffixImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * Each attribute has one constant, and its get, isSet, set, addNew and unset methods all
         * use it, so they act on the same attribute.
         */
        private static final QName NUMBERSUFFIXSEPARATOR$0 = new QName("",
        "NumberSuffixSeparator");
        private static final QName TYPE$2 = new QName("", "Type");
        private static final QName CODE$4 = new QName("", "Code");
        
        @Override
        public XmlAnySimpleType getNumberSuffixSeparator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // The result is null when the attribute is absent, so callers must check for null
                // or call isSetNumberSuffixSeparator first.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        @Override
        public boolean isSetNumberSuffixSeparator() {
            synchronized (monitor()) {
                check_orphaned();
                // This tests only whether the attribute exists, not its value.
                return get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0) != null;
            }
        }
        
        @Override
        public void setNumberSuffixSeparator(XmlAnySimpleType numberSuffixSeparator) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Find first, then create only if missing, so the element never carries this
                // attribute twice through this path.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                if (target == null) {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                }
                // The given value is copied into the store's attribute object, which stays owned
                // by the document.
                target.set(numberSuffixSeparator);
            }
        }
        
        @Override
        public XmlAnySimpleType addNewNumberSuffixSeparator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Unlike setNumberSuffixSeparator, this skips the lookup and creates the attribute
                // directly, returning it unset for the caller to fill.
                target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                return target;
            }
        }
        
        @Override
        public void unsetNumberSuffixSeparator() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, getNumberSuffixSeparator returns null and
                // isSetNumberSuffixSeparator returns false until a set or addNew call adds the
                // attribute again.
                get_store().remove_attribute(NUMBERSUFFIXSEPARATOR$0);
            }
        }
        
        @Override
        public XmlAnySimpleType getType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Type follows the same pattern as NumberSuffixSeparator: null when absent, and
                // the live store object when present.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$2);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        @Override
        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(TYPE$2) != null;
            }
        }
        
        @Override
        public void setType(XmlAnySimpleType type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // The Type attribute is created on demand, so setType works whether or not the
                // attribute was already there.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$2);
                if (target == null) {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$2);
                }
                target.set(type);
            }
        }
        
        @Override
        public XmlAnySimpleType addNewType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$2);
                return target;
            }
        }
        
        @Override
        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                // Removing Type leaves the other two attributes untouched, because each one is
                // addressed by its own QName.
                get_store().remove_attribute(TYPE$2);
            }
        }
        
        @Override
        public XmlAnySimpleType getCode() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // The Code lookup works the same way: a missing attribute yields null rather than
                // an exception.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        @Override
        public boolean isSetCode() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(CODE$4) != null;
            }
        }
        
        @Override
        public void setCode(XmlAnySimpleType code) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Find-or-create keeps a single Code attribute across repeated setCode calls.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
                if (target == null) {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
                }
                target.set(code);
            }
        }
        
        @Override
        public XmlAnySimpleType addNewCode() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
                return target;
            }
        }
        
        @Override
        public void unsetCode() {
            synchronized (monitor()) {
                check_orphaned();
                // After unsetCode, isSetCode reports false until Code is set again.
                get_store().remove_attribute(CODE$4);
            }
        }
    }
}
