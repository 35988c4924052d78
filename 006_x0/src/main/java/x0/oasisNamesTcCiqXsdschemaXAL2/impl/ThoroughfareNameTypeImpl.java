/*
 * Maps two optional attributes, Type and Code, of a thoroughfare name element onto typed XmlBeans
 * accessors. For each attribute, the get and isSet methods look the attribute up in the backing
 * store, set finds or creates it and copies the value in, addNew creates it without a lookup, and
 * unset removes it. Each method locks the object's monitor and calls check_orphaned before
 * touching the store, so calls on one document do not interleave.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNameType;

public class ThoroughfareNameTypeImpl extends XmlComplexContentImpl implements ThoroughfareNameType {
    
    private static final long serialVersionUID = 1L;
    public ThoroughfareNameTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * Both names are fixed constants, so every accessor for an attribute addresses the same stored
     * attribute.
     */
    private static final QName TYPE$0 = new QName("", "Type");
    private static final QName CODE$2 = new QName("", "Code");
    
    @Override
    public XmlAnySimpleType getType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // The store's own attribute object is returned, so setting a value on it changes the
            // document directly.
            target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
            // This reports presence only; the attribute's content is not read.
            return get_store().find_attribute_user(TYPE$0) != null;
        }
    }
    
    @Override
    public void setType(XmlAnySimpleType type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Find-or-create: an existing Type is reused and a missing one is added first.
            target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
            if (target == null) {
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
            }
            // The value is copied from the argument into the stored attribute.
            target.set(type);
        }
    }
    
    @Override
    public XmlAnySimpleType addNewType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // The attribute is created without checking for an existing one, in contrast to
            // setType.
            target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
            return target;
        }
    }
    
    @Override
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Once removed, Type reads as null until it is set or added again.
            get_store().remove_attribute(TYPE$0);
        }
    }
    
    @Override
    public XmlAnySimpleType getCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Like getType, this gives null when Code is absent.
            target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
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
            return get_store().find_attribute_user(CODE$2) != null;
        }
    }
    
    @Override
    public void setCode(XmlAnySimpleType code) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Code is added only when the lookup finds nothing, so repeated setCode calls keep one
            // attribute.
            target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
            if (target == null) {
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
            }
            target.set(code);
        }
    }
    
    @Override
    public XmlAnySimpleType addNewCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // A new Code attribute is returned for the caller to fill in.
            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
            return target;
        }
    }
    
    @Override
    public void unsetCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal affects only Code; Type stays as it was.
            get_store().remove_attribute(CODE$2);
        }
    }
}
