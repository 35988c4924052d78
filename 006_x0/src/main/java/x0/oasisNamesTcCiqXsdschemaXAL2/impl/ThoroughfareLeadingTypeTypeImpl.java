/*
 * Gives typed read, write and removal access to two optional attributes, Type and Code, on an
 * XmlBeans complex-content element. Each attribute has the same five operations, all run under the
 * object's monitor after check_orphaned, and all reach the attribute only through the backing
 * store by its QName constant. get returns null when the attribute is missing, set creates it when
 * needed and copies the given value in, addNew creates it directly, and unset removes it.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareLeadingTypeType;

public class ThoroughfareLeadingTypeTypeImpl extends XmlComplexContentImpl implements ThoroughfareLeadingTypeType {
    
    private static final long serialVersionUID = 1L;
    public ThoroughfareLeadingTypeTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * These two constants are the only keys this class uses in the store; every method for an
     * attribute passes the same one.
     */
    private static final QName TYPE$0 = new QName("", "Type");
    private static final QName CODE$2 = new QName("", "Code");
    
    @Override
    public XmlAnySimpleType getType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // When Type is missing, null comes back instead of a default value.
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
            // True only while the attribute exists, whatever its value.
            return get_store().find_attribute_user(TYPE$0) != null;
        }
    }
    
    @Override
    public void setType(XmlAnySimpleType type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // The lookup comes before the add so that an existing Type is overwritten instead of
            // being created again.
            target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
            if (target == null) {
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
            }
            // The argument's value is copied in, so the caller keeps its own object separate from
            // the document.
            target.set(type);
        }
    }
    
    @Override
    public XmlAnySimpleType addNewType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // No lookup is done here, unlike setType; the new attribute comes back for the caller
            // to fill.
            target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
            return target;
        }
    }
    
    @Override
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getType returns null and isSetType returns false.
            get_store().remove_attribute(TYPE$0);
        }
    }
    
    @Override
    public XmlAnySimpleType getCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Code is read the same way as Type, and absence likewise gives null.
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
            // Code is created only when it is missing, so repeated setCode calls keep one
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
            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
            return target;
        }
    }
    
    @Override
    public void unsetCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing Code has no effect on Type, since each is keyed by its own name.
            get_store().remove_attribute(CODE$2);
        }
    }
}
