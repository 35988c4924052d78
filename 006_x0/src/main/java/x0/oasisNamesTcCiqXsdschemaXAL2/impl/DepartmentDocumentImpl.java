/*
 * Binds an XML element named Department in the xAL 2.0 namespace to Java objects on top of the
 * XMLBeans store that holds the parsed document. The outer class wraps the document-level
 * Department element, and DepartmentImpl models its contents: repeating AddressLine and
 * DepartmentName children, optional single MailStop and PostalCode children, and an optional Type
 * attribute. DepartmentNameImpl carries the optional Type and Code attributes of each
 * DepartmentName. Every accessor first takes the object's monitor and calls check_orphaned, then
 * reads or edits the store by qualified name, so all state lives in the store and none is cached
 * in fields.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.DepartmentDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.MailStopType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;

/**
 * Document wrapper whose only content is one Department element; reads and writes go to the first
 * such element in the store.
 */
public class DepartmentDocumentImpl extends XmlComplexContentImpl implements DepartmentDocument {
    private static final long serialVersionUID = 1L;
    /**
     * Qualified name used to locate the Department child; it must match the schema's namespace and
     * local name exactly, or lookups find nothing.
     */
    private static final QName DEPARTMENT_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Department");

    /**
     * Built with the schema type it implements, which XMLBeans passes in when it instantiates this
     * binding.
     */
    public DepartmentDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public Department getDepartment() {
        // Holding the store's monitor keeps a find-then-add sequence, as in the setters below,
        // from interleaving with another thread editing the same document.
        synchronized (this.monitor()) {
            // Stops the call before touching the store if this object has been cut loose from its
            // document.
            this.check_orphaned();
            Department target = null;
            // Index 0 picks the first Department child; a null result means the element is absent,
            // and that null is returned to the caller.
            target = (Department) this.get_store().find_element_user(DEPARTMENT_QNAME, 0);
            if (target == null) {
                return null;
            }

            return target;
        }
    }

    public void setDepartment(Department department) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Department target = null;
            // Reuses the first Department if one exists so that repeated calls overwrite it rather
            // than piling up elements.
            target = (Department) this.get_store().find_element_user(DEPARTMENT_QNAME, 0);
            if (target == null) {
                // Creates the element only on first use, so after this line target is never null.
                target = (Department) this.get_store().add_element_user(DEPARTMENT_QNAME);
            }

            // Copies the given value's content into the stored element; the stored object stays
            // the one the store owns.
            target.set(department);
        }
    }

    /**
     * Appends a fresh, empty Department without looking for an existing one; if one is already
     * there, the getter and setter keep seeing the first.
     */
    public Department addNewDepartment() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Department target = null;
            target = (Department) this.get_store().add_element_user(DEPARTMENT_QNAME);
            return target;
        }
    }

    /**
     * Content of a Department element; list-valued children are addressed by position among
     * elements of the same name, and single optional children are always at position 0.
     */
    public static class DepartmentImpl extends XmlComplexContentImpl implements Department {
        private static final long serialVersionUID = 1L;
        /**
         * Element names live in the xAL namespace, while the Type attribute below is unqualified,
         * as attributes usually are in XML Schema.
         */
        private static final QName ADDRESSLINE_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName DEPARTMENTNAME_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "DepartmentName");
        private static final QName MAILSTOP_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "MailStop");
        private static final QName POSTALCODE_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        /**
         * Attribute name with no namespace; it is looked up with the attribute calls, not the
         * element calls.
         */
        private static final QName TYPE_QNAME = new QName("", "Type");

        public DepartmentImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Takes a snapshot: later edits to the store do not change the returned array, and an
         * element with no AddressLine children yields a zero-length array.
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                // The store fills this list in document order with every AddressLine child.
                List targetList = new ArrayList();
                this.get_store().find_all_element_users(ADDRESSLINE_QNAME, targetList);
                // Sizing the array to the list means toArray fills it in place; with three lines
                // the result has length three.
                AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Positions run from 0 to sizeOfAddressLineArray() minus one; with three lines, index 3
         * finds nothing and raises IndexOutOfBoundsException.
         */
        public AddressLineDocument.AddressLine getAddressLineArray(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) this.get_store().find_element_user(ADDRESSLINE_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                return target;
            }
        }

        /**
         * Counts matching children in the store on each call rather than keeping a tally.
         */
        public int sizeOfAddressLineArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(ADDRESSLINE_QNAME);
            }
        }

        /**
         * Replaces the whole AddressLine list with the given array through the XMLBeans array
         * helper, so the element ends up with exactly the given entries.
         */
        public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.arraySetterHelper(addressLineArray, ADDRESSLINE_QNAME);
            }
        }

        /**
         * Overwrites the content of an existing AddressLine in place; it never creates one, so an
         * index past the end throws instead of growing the list.
         */
        public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) this.get_store().find_element_user(ADDRESSLINE_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                target.set(addressLine);
            }
        }

        /**
         * Creates an empty AddressLine at position i, shifting later lines one place up, and
         * returns it for the caller to fill.
         */
        public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) this.get_store().insert_element_user(ADDRESSLINE_QNAME, i);
                return target;
            }
        }

        /**
         * Appends an empty AddressLine after all existing ones, so its index becomes the old size.
         */
        public AddressLineDocument.AddressLine addNewAddressLine() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) this.get_store().add_element_user(ADDRESSLINE_QNAME);
                return target;
            }
        }

        /**
         * Deletes the AddressLine at position i; later lines move down one index.
         */
        public void removeAddressLine(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(ADDRESSLINE_QNAME, i);
            }
        }

        /**
         * Same snapshot pattern as getAddressLineArray, applied to DepartmentName children.
         */
        public DepartmentName[] getDepartmentNameArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                List targetList = new ArrayList();
                this.get_store().find_all_element_users(DEPARTMENTNAME_QNAME, targetList);
                DepartmentName[] result = new DepartmentName[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Throws IndexOutOfBoundsException when no DepartmentName exists at position i, rather
         * than returning null.
         */
        public DepartmentName getDepartmentNameArray(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                DepartmentName target = null;
                target = (DepartmentName) this.get_store().find_element_user(DEPARTMENTNAME_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                return target;
            }
        }

        /**
         * Count used to bound the indexed DepartmentName accessors.
         */
        public int sizeOfDepartmentNameArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(DEPARTMENTNAME_QNAME);
            }
        }

        /**
         * Swaps out all DepartmentName children for the given array in one call.
         */
        public void setDepartmentNameArray(DepartmentName[] departmentNameArray) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.arraySetterHelper(departmentNameArray, DEPARTMENTNAME_QNAME);
            }
        }

        /**
         * Edits an existing DepartmentName only; an index past the end throws before anything is
         * changed.
         */
        public void setDepartmentNameArray(int i, DepartmentName departmentName) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                DepartmentName target = null;
                target = (DepartmentName) this.get_store().find_element_user(DEPARTMENTNAME_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                target.set(departmentName);
            }
        }

        /**
         * Inserts a blank DepartmentName at position i and shifts later ones up.
         */
        public DepartmentName insertNewDepartmentName(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                DepartmentName target = null;
                target = (DepartmentName) this.get_store().insert_element_user(DEPARTMENTNAME_QNAME, i);
                return target;
            }
        }

        /**
         * Appends a blank DepartmentName at the end of that list.
         */
        public DepartmentName addNewDepartmentName() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                DepartmentName target = null;
                target = (DepartmentName) this.get_store().add_element_user(DEPARTMENTNAME_QNAME);
                return target;
            }
        }

        /**
         * Drops the DepartmentName at position i, renumbering the rest.
         */
        public void removeDepartmentName(int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(DEPARTMENTNAME_QNAME, i);
            }
        }

        /**
         * Optional single child: returns null when absent, so call isSetMailStop or check for null
         * before use.
         */
        public MailStopType getMailStop() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                MailStopType target = null;
                target = (MailStopType) this.get_store().find_element_user(MAILSTOP_QNAME, 0);
                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * True when at least one MailStop child is present; the test is any count other than zero.
         */
        public boolean isSetMailStop() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(MAILSTOP_QNAME) != 0;
            }
        }

        /**
         * Updates the first MailStop if present, else adds one and then copies the value into it.
         */
        public void setMailStop(MailStopType mailStop) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                MailStopType target = null;
                target = (MailStopType) this.get_store().find_element_user(MAILSTOP_QNAME, 0);
                if (target == null) {
                    target = (MailStopType) this.get_store().add_element_user(MAILSTOP_QNAME);
                }

                target.set(mailStop);
            }
        }

        /**
         * Always appends, even when a MailStop already exists, so the getter keeps returning the
         * first one.
         */
        public MailStopType addNewMailStop() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                MailStopType target = null;
                target = (MailStopType) this.get_store().add_element_user(MAILSTOP_QNAME);
                return target;
            }
        }

        /**
         * Removes the MailStop at position 0, the same one the getter returns.
         */
        public void unsetMailStop() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(MAILSTOP_QNAME, 0);
            }
        }

        /**
         * Optional PostalCode child at position 0; null means not present.
         */
        public PostalCodeDocument.PostalCode getPostalCode() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) this.get_store().find_element_user(POSTALCODE_QNAME, 0);
                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * Presence test by counting PostalCode children, as for MailStop.
         */
        public boolean isSetPostalCode() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(POSTALCODE_QNAME) != 0;
            }
        }

        /**
         * Find-or-create on the first PostalCode, then copy the given value over it.
         */
        public void setPostalCode(PostalCodeDocument.PostalCode postalCode) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) this.get_store().find_element_user(POSTALCODE_QNAME, 0);
                if (target == null) {
                    target = (PostalCodeDocument.PostalCode) this.get_store().add_element_user(POSTALCODE_QNAME);
                }

                target.set(postalCode);
            }
        }

        /**
         * Appends a new, empty PostalCode without checking for an existing one.
         */
        public PostalCodeDocument.PostalCode addNewPostalCode() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) this.get_store().add_element_user(POSTALCODE_QNAME);
                return target;
            }
        }

        /**
         * Removes only the first PostalCode.
         */
        public void unsetPostalCode() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(POSTALCODE_QNAME, 0);
            }
        }

        /**
         * Attributes are read with find_attribute_user; a missing Type attribute gives null.
         */
        public XmlAnySimpleType getType() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) this.get_store().find_attribute_user(TYPE_QNAME);
                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * Presence is decided by whether the attribute lookup finds anything, not by counting.
         */
        public boolean isSetType() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                return this.get_store().find_attribute_user(TYPE_QNAME) != null;
            }
        }

        /**
         * Adds the Type attribute only when missing, then sets its value; an element has at most
         * one attribute of a given name, so there is no index here.
         */
        public void setType(XmlAnySimpleType type) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) this.get_store().find_attribute_user(TYPE_QNAME);
                if (target == null) {
                    target = (XmlAnySimpleType) this.get_store().add_attribute_user(TYPE_QNAME);
                }

                target.set(type);
            }
        }

        /**
         * Creates the Type attribute and returns it unset for the caller to fill.
         */
        public XmlAnySimpleType addNewType() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) this.get_store().add_attribute_user(TYPE_QNAME);
                return target;
            }
        }

        /**
         * Removes the Type attribute from this Department element.
         */
        public void unsetType() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                this.get_store().remove_attribute(TYPE_QNAME);
            }
        }

        /**
         * Content of one DepartmentName element, exposing only its two attributes.
         */
        public static class DepartmentNameImpl extends XmlComplexContentImpl implements DepartmentName {
            private static final long serialVersionUID = 1L;
            /**
             * These attribute names are unqualified and separate from the outer Type name, though
             * they share the same local name.
             */
            private static final QName TYPE_QNAME = new QName("", "Type");
            private static final QName CODE_QNAME = new QName("", "Code");

            public DepartmentNameImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Returns the Type attribute of this DepartmentName, or null when it is missing.
             */
            public XmlAnySimpleType getType() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().find_attribute_user(TYPE_QNAME);
                    if (target == null) {
                        return null;
                    }

                    return target;
                }
            }

            /**
             * True only when the Type attribute exists on this element.
             */
            public boolean isSetType() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    return this.get_store().find_attribute_user(TYPE_QNAME) != null;
                }
            }

            /**
             * Find-or-create on the Type attribute, then copy the given value in.
             */
            public void setType(XmlAnySimpleType type) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().find_attribute_user(TYPE_QNAME);
                    if (target == null) {
                        target = (XmlAnySimpleType) this.get_store().add_attribute_user(TYPE_QNAME);
                    }

                    target.set(type);
                }
            }

            public XmlAnySimpleType addNewType() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().add_attribute_user(TYPE_QNAME);
                    return target;
                }
            }

            public void unsetType() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    this.get_store().remove_attribute(TYPE_QNAME);
                }
            }

            /**
             * Returns the Code attribute, or null when this DepartmentName has none.
             */
            public XmlAnySimpleType getCode() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().find_attribute_user(CODE_QNAME);
                    if (target == null) {
                        return null;
                    }

                    return target;
                }
            }

            /**
             * Presence test for the Code attribute by direct lookup.
             */
            public boolean isSetCode() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    return this.get_store().find_attribute_user(CODE_QNAME) != null;
                }
            }

            /**
             * Creates Code on first use and overwrites its value on later calls.
             */
            public void setCode(XmlAnySimpleType code) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().find_attribute_user(CODE_QNAME);
                    if (target == null) {
                        target = (XmlAnySimpleType) this.get_store().add_attribute_user(CODE_QNAME);
                    }

                    target.set(code);
                }
            }

            /**
             * Adds the Code attribute and returns it for the caller to set.
             */
            public XmlAnySimpleType addNewCode() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) this.get_store().add_attribute_user(CODE_QNAME);
                    return target;
                }
            }

            /**
             * Deletes the Code attribute, after which isSetCode is false.
             */
            public void unsetCode() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    this.get_store().remove_attribute(CODE_QNAME);
                }
            }
        }
    }
}
