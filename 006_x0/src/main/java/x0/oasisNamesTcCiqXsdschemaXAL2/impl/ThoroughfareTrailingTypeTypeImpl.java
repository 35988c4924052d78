/*
 * Binds the unqualified Type and Code attributes of a ThoroughfareTrailingType XML element to
 * typed accessors over the XmlBeans store. Both attributes follow the same pattern. A get returns
 * the attribute object or null, and isSet tests presence. A set finds or creates the attribute,
 * then copies the value in, while addNew creates one without looking first and unset removes it.
 * Every accessor takes the object's monitor and calls check_orphaned before touching the store, so
 * concurrent calls on the same document run one at a time.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareTrailingTypeType;

public class ThoroughfareTrailingTypeTypeImpl extends XmlComplexContentImpl implements ThoroughfareTrailingTypeType {
    private static final long serialVersionUID = 1L;

    public ThoroughfareTrailingTypeTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * An empty namespace URI means the attributes are matched as unqualified names, so a
     * namespace-qualified Type attribute is not what these accessors read or write.
     */
    private static final QName TYPE_QNAME = new QName("", "Type");
    private static final QName CODE_QNAME = new QName("", "Code");

    /**
     * Gets the "Type" attribute
     */
    @Override
    public XmlAnySimpleType getType() {
        // Locking before check_orphaned keeps the orphan check and the store access inside one
        // critical section.
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // The store returns its own attribute object, so changes to the returned value edit
            // the document; it returns null when the attribute is absent.
            target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE_QNAME);
            // A missing attribute comes back as null rather than an exception, so callers should
            // pair this with isSetType or a null check.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "Type" attribute
     */
    @Override
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TYPE_QNAME) != null;
        }
    }

    /**
     * Sets the "Type" attribute
     */
    @Override
    public void setType(XmlAnySimpleType type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Looking up first means an existing Type attribute is overwritten in place; the add
            // only runs when none is present yet.
            target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE_QNAME);
            }
            // Copies the given value's content into the store's attribute object instead of
            // keeping a reference to the argument.
            target.set(type);
        }
    }

    /**
     * Appends and returns a new empty "Type" attribute
     */
    @Override
    public XmlAnySimpleType addNewType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Unlike setType, no lookup precedes this call, and the empty attribute object is
            // handed back for the caller to fill.
            target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "Type" attribute
     */
    @Override
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TYPE_QNAME);
        }
    }

    /**
     * Gets the "Code" attribute
     */
    @Override
    public XmlAnySimpleType getCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            target = (XmlAnySimpleType) get_store().find_attribute_user(CODE_QNAME);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "Code" attribute
     */
    @Override
    public boolean isSetCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CODE_QNAME) != null;
        }
    }

    /**
     * Sets the "Code" attribute
     */
    @Override
    public void setCode(XmlAnySimpleType code) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Same find-then-create sequence as setType, keyed on the Code name instead.
            target = (XmlAnySimpleType) get_store().find_attribute_user(CODE_QNAME);
            if (target == null) {
                target = (XmlAnySimpleType) get_store().add_attribute_user(CODE_QNAME);
            }
            target.set(code);
        }
    }

    /**
     * Appends and returns a new empty "Code" attribute
     */
    @Override
    public XmlAnySimpleType addNewCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnySimpleType target = null;
            target = (XmlAnySimpleType) get_store().add_attribute_user(CODE_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "Code" attribute
     */
    @Override
    public void unsetCode() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CODE_QNAME);
        }
    }
}
