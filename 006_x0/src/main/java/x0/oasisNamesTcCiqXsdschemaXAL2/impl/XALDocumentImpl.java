/*
 * Maps the xAL root element of a document, and the xAL complex type inside it, onto typed
 * accessors over the XmlBeans store. At the document level, the object reaches its xAL child at
 * index 0 through get, set and append. The returned xAL object then manages a repeated
 * AddressDetails child list by index and an optional unqualified Version attribute. Each accessor
 * in both classes locks monitor() and calls check_orphaned before using the store.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressDetails;
import x0.oasisNamesTcCiqXsdschemaXAL2.XALDocument;

public class XALDocumentImpl extends XmlComplexContentImpl implements XALDocument {
    private static final long serialVersionUID = 1L;

    public XALDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The element name is namespace-qualified, whereas the attribute names used below have an
     * empty namespace.
     */
    private static final QName XAL_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "xAL");

    /**
     * Gets the "xAL" element
     */
    @Override
    public XALDocument.XAL getXAL() {
        synchronized (monitor()) {
            check_orphaned();
            XALDocument.XAL target = null;
            // Index 0 means only the first xAL child is considered; with none present the store
            // returns null, which is passed through.
            target = (XALDocument.XAL) get_store().find_element_user(XAL_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "xAL" element
     */
    @Override
    public void setXAL(XALDocument.XAL xal) {
        synchronized (monitor()) {
            check_orphaned();
            XALDocument.XAL target = null;
            // Find-then-create ensures a later setXAL overwrites the first xAL child rather than
            // appending a second one.
            target = (XALDocument.XAL) get_store().find_element_user(XAL_QNAME, 0);
            if (target == null) {
                target = (XALDocument.XAL) get_store().add_element_user(XAL_QNAME);
            }
            target.set(xal);
        }
    }

    /**
     * Appends and returns a new empty "xAL" element
     */
    @Override
    public XALDocument.XAL addNewXAL() {
        synchronized (monitor()) {
            check_orphaned();
            XALDocument.XAL target = null;
            // This appends without checking for an existing child, while getXAL and setXAL only
            // reach index 0, so an element added after an existing one is not reached through
            // them.
            target = (XALDocument.XAL) get_store().add_element_user(XAL_QNAME);
            return target;
        }
    }
    /**
     * An XML xAL(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class XALImpl extends XmlComplexContentImpl implements XALDocument.XAL {
        private static final long serialVersionUID = 1L;

        public XALImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * AddressDetails children are namespace-qualified elements, while Version below is an
         * unqualified attribute.
         */
        private static final QName ADDRESS_DETAILS_QNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressDetails");
        private static final QName VERSION_QNAME  = new QName("", "Version");

        /**
         * Gets array of all "AddressDetails" elements
         */
        @Override
        public AddressDetails[] getAddressDetailsArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The store fills this raw list with every AddressDetails child in document order;
                // the array is then sized to match, so an element with no children yields an empty
                // array, not null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(ADDRESS_DETAILS_QNAME, targetList);
                AddressDetails[] result = new AddressDetails[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "AddressDetails" element
         */
        @Override
        public AddressDetails getAddressDetailsArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AddressDetails target = null;
                // An index at or past the current count makes the store return null, which becomes
                // IndexOutOfBoundsException; with two children, i = 2 throws.
                target = (AddressDetails) get_store().find_element_user(ADDRESS_DETAILS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "AddressDetails" element
         */
        @Override
        public int sizeOfAddressDetailsArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts only AddressDetails children, which gives the valid index range 0 to
                // count minus one for the indexed methods.
                return get_store().count_elements(ADDRESS_DETAILS_QNAME);
            }
        }

        /**
         * Sets array of all "AddressDetails" element
         */
        @Override
        public void setAddressDetailsArray(AddressDetails[] addressDetailsArray) {
            synchronized (monitor()) {
                check_orphaned();
                // The helper replaces the whole AddressDetails sequence with the array's contents,
                // adding or removing children so that the count matches the array length.
                arraySetterHelper(addressDetailsArray, ADDRESS_DETAILS_QNAME);
            }
        }

        /**
         * Sets ith "AddressDetails" element
         */
        @Override
        public void setAddressDetailsArray(int i, AddressDetails addressDetails) {
            synchronized (monitor()) {
                check_orphaned();
                AddressDetails target = null;
                // Setting by index only overwrites an existing child; i equal to the count does
                // not append but throws, so use addNewAddressDetails to grow the list.
                target = (AddressDetails) get_store().find_element_user(ADDRESS_DETAILS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(addressDetails);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith
         * "AddressDetails" element
         */
        @Override
        public AddressDetails insertNewAddressDetails(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AddressDetails target = null;
                // Inserts a new empty child before the one now at position i; inserting at 0 into
                // [A, B] gives [new, A, B].
                target = (AddressDetails) get_store().insert_element_user(ADDRESS_DETAILS_QNAME, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last
         * "AddressDetails" element
         */
        @Override
        public AddressDetails addNewAddressDetails() {
            synchronized (monitor()) {
                check_orphaned();
                AddressDetails target = null;
                // Appends after the current last AddressDetails child; the returned object is
                // empty until the caller fills it.
                target = (AddressDetails) get_store().add_element_user(ADDRESS_DETAILS_QNAME);
                return target;
            }
        }

        /**
         * Removes the ith "AddressDetails" element
         */
        @Override
        public void removeAddressDetails(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, children past i move down one index, so removing several by
                // ascending index skips entries.
                get_store().remove_element(ADDRESS_DETAILS_QNAME, i);
            }
        }

        /**
         * Gets the "Version" attribute
         */
        @Override
        public XmlAnySimpleType getVersion() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Version follows the same absent-means-null pattern as the attribute getters
                // elsewhere; no default value is supplied.
                target = (XmlAnySimpleType) get_store().find_attribute_user(VERSION_QNAME);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Version" attribute
         */
        @Override
        public boolean isSetVersion() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(VERSION_QNAME) != null;
            }
        }

        /**
         * Sets the "Version" attribute
         */
        @Override
        public void setVersion(XmlAnySimpleType version) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Looking up before adding keeps at most one Version attribute when setVersion is
                // called repeatedly.
                target = (XmlAnySimpleType) get_store().find_attribute_user(VERSION_QNAME);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(VERSION_QNAME);
                }
                target.set(version);
            }
        }

        /**
         * Appends and returns a new empty "Version" attribute
         */
        @Override
        public XmlAnySimpleType addNewVersion() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // No lookup happens first, unlike setVersion; the caller receives the empty
                // attribute object to fill.
                target = (XmlAnySimpleType) get_store().add_attribute_user(VERSION_QNAME);
                return target;
            }
        }

        /**
         * Unsets the "Version" attribute
         */
        @Override
        public void unsetVersion() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(VERSION_QNAME);
            }
        }
    }
}
