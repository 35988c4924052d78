/*
 * Gives typed Java access, on top of the Apache XMLBeans store, to a PostBox XML element. The
 * outer document class holds one PostBox child. PostBoxImpl reads and writes that element's
 * children (address lines, number parts, firm, postal code) and its Type and Indicator attributes.
 * Four nested classes do the same for the attributes of the number, prefix, suffix and extension
 * children. No class keeps content in fields: every accessor takes the lock from monitor(), calls
 * check_orphaned(), then finds, adds, inserts or removes nodes through get_store(), keyed by a
 * QName constant, so a returned child stays a live view of the document.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.FirmType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;

/**
 * An XML document type.
 * Localname: PostBox
 * Namespace: urn:oasis:names:tc:ciq:xsdschema:xAL:2.0
 * Java type: x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument
 */
public class PostBoxDocumentImpl extends XmlComplexContentImpl implements PostBoxDocument {
    private static final long serialVersionUID = 1L;

    /**
     * The constructor only passes the schema type to the base class; element content is not copied
     * into fields but stays in the store reached through get_store().
     */
    public PostBoxDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The PostBox name is qualified by the namespace URI given here, so a PostBox child in any
     * other namespace, or in none, is not matched by the lookups below.
     */
    private static final QName POSTBOX$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBox");

    /**
     * Gets the "PostBox" element
     */
    public PostBox getPostBox() {
        // The lock is taken before check_orphaned so that the attachment test and the lookup see
        // the same store state; index 0 picks the first PostBox child, and a null from
        // find_element_user is returned as is, so reading never creates an element.
        synchronized (monitor()) {
            check_orphaned();
            PostBox target = null;
            target = (PostBox) get_store().find_element_user(POSTBOX$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "PostBox" element
     */
    public void setPostBox(PostBox postBox) {
        // Reuses the first PostBox child when one exists and appends one only when the lookup
        // returns null, so repeated calls keep a single element; set then copies the given
        // object's content into it. Example: on an empty document the first call adds the element,
        // and a second call overwrites that same element.
        synchronized (monitor()) {
            check_orphaned();
            PostBox target = null;
            target = (PostBox) get_store().find_element_user(POSTBOX$0, 0);
            if (target == null) {
                target = (PostBox) get_store().add_element_user(POSTBOX$0);
            }
            target.set(postBox);
        }
    }

    /**
     * Appends and returns a new empty "PostBox" element
     */
    public PostBox addNewPostBox() {
        // Appends without looking for an existing PostBox, so a call made while one is present
        // leaves two children; getPostBox and setPostBox keep working on index 0, the first of
        // them, and the returned object starts empty for the caller to fill.
        synchronized (monitor()) {
            check_orphaned();
            PostBox target = null;
            target = (PostBox) get_store().add_element_user(POSTBOX$0);
            return target;
        }
    }
    /**
     * An XML PostBox(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PostBoxImpl extends XmlComplexContentImpl implements PostBox {
        /**
         * PostBoxImpl handles a PostBox element. AddressLine is its one repeated child and uses
         * index-based accessors, PostBoxNumber has only get, set and addNew, and the other child
         * elements and both attributes also offer isSet and unset to test for them and drop them.
         */
        private static final long serialVersionUID = 1L;

        public PostBoxImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Child element names carry the namespace URI, while the Type and Indicator names below
         * use an empty namespace, so those two lookups match only unqualified attributes on the
         * element.
         */
        private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName POSTBOXNUMBER$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBoxNumber");
        private static final QName POSTBOXNUMBERPREFIX$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBoxNumberPrefix");
        private static final QName POSTBOXNUMBERSUFFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBoxNumberSuffix");
        private static final QName POSTBOXNUMBEREXTENSION$8 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBoxNumberExtension");
        private static final QName FIRM$10 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Firm");
        private static final QName POSTALCODE$12 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        private static final QName TYPE$14 = new QName("", "Type");
        private static final QName INDICATOR$16 = new QName("", "Indicator");

        /**
         * Gets array of all "AddressLine" elements
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray() {
            // Collects every AddressLine child in document order into a temporary list, then
            // copies it into a new array sized to that count. The array is a snapshot: later
            // additions or removals do not resize it, though each entry still refers to its
            // element in the store. With no lines the result is an empty array, not null.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "AddressLine" element
         */
        public AddressLineDocument.AddressLine getAddressLineArray(int i) {
            // Unlike the single-element getters, a missing entry is an error here. With two lines,
            // index 2 makes find_element_user return null, and the method throws
            // IndexOutOfBoundsException instead of returning null.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "AddressLine" element
         */
        public int sizeOfAddressLineArray() {
            // Counts only AddressLine children of this element; with three lines it returns 3, and
            // valid indices for the indexed get, set and remove are then 0 to 2.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ADDRESSLINE$0);
            }
        }

        /**
         * Sets array of all "AddressLine" element
         */
        public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
            // arraySetterHelper makes the AddressLine children match the given array entry by
            // entry, so afterwards the count equals the array length; an empty array leaves no
            // AddressLine children.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(addressLineArray, ADDRESSLINE$0);
            }
        }

        /**
         * Sets ith "AddressLine" element
         */
        public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
            // Only overwrites a line that already exists and never appends. An index equal to the
            // current count throws IndexOutOfBoundsException, so the list grows only through
            // addNewAddressLine or insertNewAddressLine. The content of addressLine is copied into
            // the found element.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(addressLine);
            }
        }

        /**
         * Inserts and returns a new empty ith "AddressLine" element
         */
        public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
            // Creates a new empty AddressLine in front of the current i-th one, moving later lines
            // up one index: with lines A and B, insertNewAddressLine(1) gives A, new, B, and the
            // returned object is the new middle entry.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty "AddressLine" element
         */
        public AddressLineDocument.AddressLine addNewAddressLine() {
            // Adds the new empty line after the last existing AddressLine, so with lines A and B
            // it gets index 2 and the earlier indices do not change.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().add_element_user(ADDRESSLINE$0);
                return target;
            }
        }

        /**
         * Removes the ith "AddressLine" element
         */
        public void removeAddressLine(int i) {
            // Deletes the i-th AddressLine and later lines move down one index: from A, B, C,
            // removing index 1 leaves A at 0 and C at 1. A caller holding indices must recompute
            // them after each removal.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }

        /**
         * Gets the "PostBoxNumber" element
         */
        public PostBox.PostBoxNumber getPostBoxNumber() {
            // Returns the first PostBoxNumber child or null. This class has no isSet or unset
            // accessor for PostBoxNumber, so a null here is the only way to learn it is absent.
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumber target = null;
                target = (PostBox.PostBoxNumber) get_store().find_element_user(POSTBOXNUMBER$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "PostBoxNumber" element
         */
        public void setPostBoxNumber(PostBox.PostBoxNumber postBoxNumber) {
            // Find-then-add keeps one PostBoxNumber: the child is appended only when none is
            // found, then set copies the given value's content over it.
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumber target = null;
                target = (PostBox.PostBoxNumber) get_store().find_element_user(POSTBOXNUMBER$2, 0);
                if (target == null) {
                    target = (PostBox.PostBoxNumber) get_store().add_element_user(POSTBOXNUMBER$2);
                }
                target.set(postBoxNumber);
            }
        }

        /**
         * Appends and returns a new empty "PostBoxNumber" element
         */
        public PostBox.PostBoxNumber addNewPostBoxNumber() {
            // Appends whether or not a PostBoxNumber is already present; the getter and setter
            // still address only the first child of that name.
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumber target = null;
                target = (PostBox.PostBoxNumber) get_store().add_element_user(POSTBOXNUMBER$2);
                return target;
            }
        }

        /**
         * Gets the "PostBoxNumberPrefix" element
         */
        public PostBox.PostBoxNumberPrefix getPostBoxNumberPrefix() {
            // Returns null when there is no PostBoxNumberPrefix child; isSetPostBoxNumberPrefix
            // answers the same question without fetching the object.
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberPrefix target = null;
                target = (PostBox.PostBoxNumberPrefix) get_store().find_element_user(POSTBOXNUMBERPREFIX$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PostBoxNumberPrefix" element
         */
        public boolean isSetPostBoxNumberPrefix() {
            // Presence is tested by counting children of this name, so the result is true for one
            // or more; with two prefixes it stays true after unsetPostBoxNumberPrefix, which
            // removes only the first.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(POSTBOXNUMBERPREFIX$4) != 0;
            }
        }

        /**
         * Sets the "PostBoxNumberPrefix" element
         */
        public void setPostBoxNumberPrefix(PostBox.PostBoxNumberPrefix postBoxNumberPrefix) {
            // An absent prefix is created and an existing one is overwritten in place, so the call
            // works the same whether or not isSetPostBoxNumberPrefix was true before.
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberPrefix target = null;
                target = (PostBox.PostBoxNumberPrefix) get_store().find_element_user(POSTBOXNUMBERPREFIX$4, 0);
                if (target == null) {
                    target = (PostBox.PostBoxNumberPrefix) get_store().add_element_user(POSTBOXNUMBERPREFIX$4);
                }
                target.set(postBoxNumberPrefix);
            }
        }

        /**
         * Appends and returns a new empty "PostBoxNumberPrefix" element
         */
        public PostBox.PostBoxNumberPrefix addNewPostBoxNumberPrefix() {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberPrefix target = null;
                // The new prefix is returned empty, so the caller must fill its content and
                // attributes through the returned object.
                target = (PostBox.PostBoxNumberPrefix) get_store().add_element_user(POSTBOXNUMBERPREFIX$4);
                return target;
            }
        }

        /**
         * Unsets the "PostBoxNumberPrefix" element
         */
        public void unsetPostBoxNumberPrefix() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the child at index 0, the same one the getter returns; afterwards
                // isSetPostBoxNumberPrefix is false unless a second prefix had been appended.
                get_store().remove_element(POSTBOXNUMBERPREFIX$4, 0);
            }
        }

        /**
         * Gets the "PostBoxNumberSuffix" element
         */
        public PostBox.PostBoxNumberSuffix getPostBoxNumberSuffix() {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberSuffix target = null;
                // A null result here means no suffix child exists; the suffix has the same
                // optional shape as the prefix, with its own QName so the two are never confused.
                target = (PostBox.PostBoxNumberSuffix) get_store().find_element_user(POSTBOXNUMBERSUFFIX$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PostBoxNumberSuffix" element
         */
        public boolean isSetPostBoxNumberSuffix() {
            synchronized (monitor()) {
                check_orphaned();
                // Any non-zero count of suffix children reports the suffix as set, which matches
                // the getter returning a non-null value.
                return get_store().count_elements(POSTBOXNUMBERSUFFIX$6) != 0;
            }
        }

        /**
         * Sets the "PostBoxNumberSuffix" element
         */
        public void setPostBoxNumberSuffix(PostBox.PostBoxNumberSuffix postBoxNumberSuffix) {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberSuffix target = null;
                // The find at index 0 comes before the add so that an existing suffix is
                // overwritten rather than joined by a second one.
                target = (PostBox.PostBoxNumberSuffix) get_store().find_element_user(POSTBOXNUMBERSUFFIX$6, 0);
                if (target == null) {
                    target = (PostBox.PostBoxNumberSuffix) get_store().add_element_user(POSTBOXNUMBERSUFFIX$6);
                }
                target.set(postBoxNumberSuffix);
            }
        }

        /**
         * Appends and returns a new empty "PostBoxNumberSuffix" element
         */
        public PostBox.PostBoxNumberSuffix addNewPostBoxNumberSuffix() {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberSuffix target = null;
                target = (PostBox.PostBoxNumberSuffix) get_store().add_element_user(POSTBOXNUMBERSUFFIX$6);
                return target;
            }
        }

        /**
         * Unsets the "PostBoxNumberSuffix" element
         */
        public void unsetPostBoxNumberSuffix() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops only the first suffix child; a caller expecting the element gone should
                // check isSetPostBoxNumberSuffix afterwards if more than one could have been
                // added.
                get_store().remove_element(POSTBOXNUMBERSUFFIX$6, 0);
            }
        }

        /**
         * Gets the "PostBoxNumberExtension" element
         */
        public PostBox.PostBoxNumberExtension getPostBoxNumberExtension() {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberExtension target = null;
                // Returns the first PostBoxNumberExtension child or null; like the prefix and
                // suffix, this child is optional and has its own isSet and unset pair.
                target = (PostBox.PostBoxNumberExtension) get_store().find_element_user(POSTBOXNUMBEREXTENSION$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PostBoxNumberExtension" element
         */
        public boolean isSetPostBoxNumberExtension() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts extension children, so the answer does not depend on which one the getter
                // would return.
                return get_store().count_elements(POSTBOXNUMBEREXTENSION$8) != 0;
            }
        }

        /**
         * Sets the "PostBoxNumberExtension" element
         */
        public void setPostBoxNumberExtension(PostBox.PostBoxNumberExtension postBoxNumberExtension) {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberExtension target = null;
                // Reuses the existing extension when one is found and adds one only on a null
                // lookup, keeping a single extension across repeated calls.
                target = (PostBox.PostBoxNumberExtension) get_store().find_element_user(POSTBOXNUMBEREXTENSION$8, 0);
                if (target == null) {
                    target = (PostBox.PostBoxNumberExtension) get_store().add_element_user(POSTBOXNUMBEREXTENSION$8);
                }
                target.set(postBoxNumberExtension);
            }
        }

        /**
         * Appends and returns a new empty "PostBoxNumberExtension" element
         */
        public PostBox.PostBoxNumberExtension addNewPostBoxNumberExtension() {
            synchronized (monitor()) {
                check_orphaned();
                PostBox.PostBoxNumberExtension target = null;
                target = (PostBox.PostBoxNumberExtension) get_store().add_element_user(POSTBOXNUMBEREXTENSION$8);
                return target;
            }
        }

        /**
         * Unsets the "PostBoxNumberExtension" element
         */
        public void unsetPostBoxNumberExtension() {
            synchronized (monitor()) {
                check_orphaned();
                // Removal is by index 0 within the extension name only, so sibling elements such
                // as the prefix or the address lines keep their positions and counts.
                get_store().remove_element(POSTBOXNUMBEREXTENSION$8, 0);
            }
        }

        /**
         * Gets the "Firm" element
         */
        public FirmType getFirm() {
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                // The Firm child is typed as the imported FirmType rather than a nested class
                // here, so its own content is reached through that type's accessors.
                target = (FirmType) get_store().find_element_user(FIRM$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Firm" element
         */
        public boolean isSetFirm() {
            synchronized (monitor()) {
                check_orphaned();
                // True for one or more Firm children; a false result means getFirm would return
                // null.
                return get_store().count_elements(FIRM$10) != 0;
            }
        }

        /**
         * Sets the "Firm" element
         */
        public void setFirm(FirmType firm) {
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                target = (FirmType) get_store().find_element_user(FIRM$10, 0);
                if (target == null) {
                    target = (FirmType) get_store().add_element_user(FIRM$10);
                }
                // The content of firm is copied into the child found or just added, so later
                // changes to the firm argument do not reach this document through that object.
                target.set(firm);
            }
        }

        /**
         * Appends and returns a new empty "Firm" element
         */
        public FirmType addNewFirm() {
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                target = (FirmType) get_store().add_element_user(FIRM$10);
                return target;
            }
        }

        /**
         * Unsets the "Firm" element
         */
        public void unsetFirm() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first Firm child; afterwards isSetFirm is false when there had been
                // only one.
                get_store().remove_element(FIRM$10, 0);
            }
        }

        /**
         * Gets the "PostalCode" element
         */
        public PostalCodeDocument.PostalCode getPostalCode() {
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // PostalCode is typed as the nested type of the imported PostalCodeDocument; a
                // null means this PostBox has no postal code child.
                target = (PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE$12, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PostalCode" element
         */
        public boolean isSetPostalCode() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence by count keeps this check consistent with unsetPostalCode, which
                // removes only index 0.
                return get_store().count_elements(POSTALCODE$12) != 0;
            }
        }

        /**
         * Sets the "PostalCode" element
         */
        public void setPostalCode(PostalCodeDocument.PostalCode postalCode) {
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // Find-then-add keeps one PostalCode child: the element is created on the first
                // call and overwritten on later ones.
                target = (PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE$12, 0);
                if (target == null) {
                    target = (PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE$12);
                }
                target.set(postalCode);
            }
        }

        /**
         * Appends and returns a new empty "PostalCode" element
         */
        public PostalCodeDocument.PostalCode addNewPostalCode() {
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // Appends a new empty PostalCode whether or not one exists; setPostalCode is the
                // accessor that looks for an existing one first.
                target = (PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE$12);
                return target;
            }
        }

        /**
         * Unsets the "PostalCode" element
         */
        public void unsetPostalCode() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(POSTALCODE$12, 0);
            }
        }

        /**
         * Gets the "Type" attribute
         */
        public XmlAnySimpleType getType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Attributes are found by name alone, with no index, because an element holds at
                // most one attribute of a given name; null means Type is absent.
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$14);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Type" attribute
         */
        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                // For attributes the presence test checks the lookup result for null instead of
                // counting children, since there is only the one named attribute to look for.
                return get_store().find_attribute_user(TYPE$14) != null;
            }
        }

        /**
         * Sets the "Type" attribute
         */
        public void setType(XmlAnySimpleType type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Reuses the Type attribute when present and adds it only when missing, so the
                // call works whether or not Type was set before; the value is typed
                // XmlAnySimpleType, so no narrower simple type is enforced here.
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$14);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$14);
                }
                target.set(type);
            }
        }

        /**
         * Appends and returns a new empty "Type" attribute
         */
        public XmlAnySimpleType addNewType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the attribute without first looking for it; setType is the path that checks
                // for an existing Type before adding.
                target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$14);
                return target;
            }
        }

        /**
         * Unsets the "Type" attribute
         */
        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes Type by name; afterwards getType returns null and isSetType returns
                // false.
                get_store().remove_attribute(TYPE$14);
            }
        }

        /**
         * Gets the "Indicator" attribute
         */
        public XmlAnySimpleType getIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // The Indicator lookup uses its own unqualified QName, so it is independent of
                // Type; a null means the attribute is absent.
                target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR$16);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Indicator" attribute
         */
        public boolean isSetIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                // A non-null lookup means Indicator is present; no count is taken because an
                // attribute name appears once per element.
                return get_store().find_attribute_user(INDICATOR$16) != null;
            }
        }

        /**
         * Sets the "Indicator" attribute
         */
        public void setIndicator(XmlAnySimpleType indicator) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                // The add branch runs only when the lookup is null, so a second call replaces the
                // value of the same attribute rather than adding another.
                target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR$16);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR$16);
                }
                target.set(indicator);
            }
        }

        /**
         * Appends and returns a new empty "Indicator" attribute
         */
        public XmlAnySimpleType addNewIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR$16);
                return target;
            }
        }

        /**
         * Unsets the "Indicator" attribute
         */
        public void unsetIndicator() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes Indicator by name; the Type attribute and all child elements are left as
                // they were.
                get_store().remove_attribute(INDICATOR$16);
            }
        }
        /**
         * An XML PostBoxNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostBoxNumberImpl extends XmlComplexContentImpl implements PostBox.PostBoxNumber {
            /**
             * PostBoxNumberImpl gives access only to the unqualified Code attribute of a
             * PostBoxNumber element, following the same lock, check, then find-or-add order as the
             * attribute accessors of PostBoxImpl.
             */
            private static final long serialVersionUID = 1L;

            public PostBoxNumberImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * An empty namespace URI makes this match a Code attribute written without a prefix on
             * the number element.
             */
            private static final QName CODE$0 = new QName("", "Code");

            /**
             * Gets the "Code" attribute
             */
            public XmlAnySimpleType getCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Returns null when the number element carries no Code attribute; isSetCode
                    // gives the same answer as a boolean.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "Code" attribute
             */
            public boolean isSetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(CODE$0) != null;
                }
            }

            /**
             * Sets the "Code" attribute
             */
            public void setCode(XmlAnySimpleType code) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Code is added only when the lookup finds none, then set copies the given
                    // value into it, so one Code attribute is kept.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$0);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$0);
                    }
                    target.set(code);
                }
            }

            /**
             * Appends and returns a new empty "Code" attribute
             */
            public XmlAnySimpleType addNewCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$0);
                    return target;
                }
            }

            /**
             * Unsets the "Code" attribute
             */
            public void unsetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    // After removal getCode returns null; the number element itself and its text
                    // content are left in place.
                    get_store().remove_attribute(CODE$0);
                }
            }
        }

        /**
         * An XML PostBoxNumberPrefix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostBoxNumberPrefixImpl extends XmlComplexContentImpl implements PostBox.PostBoxNumberPrefix {
            /**
             * PostBoxNumberPrefixImpl handles the two unqualified attributes of a prefix element,
             * NumberPrefixSeparator and Code; each has its own QName, so setting or removing one
             * never touches the other.
             */
            private static final long serialVersionUID = 1L;

            public PostBoxNumberPrefixImpl(SchemaType sType) {
                super(sType);
            }

            private static final QName NUMBERPREFIXSEPARATOR$0 = new QName("", "NumberPrefixSeparator");
            /**
             * This Code name is equal to the one in PostBoxNumberImpl, but each class keeps its
             * own constant and reads only the element it wraps.
             */
            private static final QName CODE$2 = new QName("", "Code");

            /**
             * Gets the "NumberPrefixSeparator" attribute
             */
            public XmlAnySimpleType getNumberPrefixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // A null result means the prefix element has no NumberPrefixSeparator
                    // attribute.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "NumberPrefixSeparator" attribute
             */
            public boolean isSetNumberPrefixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0) != null;
                }
            }

            /**
             * Sets the "NumberPrefixSeparator" attribute
             */
            public void setNumberPrefixSeparator(XmlAnySimpleType numberPrefixSeparator) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // The separator is created on first use and overwritten afterwards, so the
                    // prefix element holds at most one separator attribute.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBERPREFIXSEPARATOR$0);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBERPREFIXSEPARATOR$0);
                    }
                    target.set(numberPrefixSeparator);
                }
            }

            /**
             * Appends and returns a new empty "NumberPrefixSeparator" attribute
             */
            public XmlAnySimpleType addNewNumberPrefixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBERPREFIXSEPARATOR$0);
                    return target;
                }
            }

            /**
             * Unsets the "NumberPrefixSeparator" attribute
             */
            public void unsetNumberPrefixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes only the separator; a Code attribute on the same prefix element is
                    // kept.
                    get_store().remove_attribute(NUMBERPREFIXSEPARATOR$0);
                }
            }

            /**
             * Gets the "Code" attribute
             */
            public XmlAnySimpleType getCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Reads Code from the prefix element; a Code set on the PostBoxNumber element
                    // is a separate attribute and is not returned here.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$2);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "Code" attribute
             */
            public boolean isSetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(CODE$2) != null;
                }
            }

            /**
             * Sets the "Code" attribute
             */
            public void setCode(XmlAnySimpleType code) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Find-then-add, as for the separator: the first call adds Code and later
                    // calls replace its value.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$2);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$2);
                    }
                    target.set(code);
                }
            }

            /**
             * Appends and returns a new empty "Code" attribute
             */
            public XmlAnySimpleType addNewCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$2);
                    return target;
                }
            }

            /**
             * Unsets the "Code" attribute
             */
            public void unsetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(CODE$2);
                }
            }
        }

        /**
         * An XML PostBoxNumberSuffix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostBoxNumberSuffixImpl extends XmlComplexContentImpl implements PostBox.PostBoxNumberSuffix {
            /**
             * PostBoxNumberSuffixImpl mirrors the prefix class for a suffix element: a
             * NumberSuffixSeparator attribute and a Code attribute, both unqualified and each
             * reached through its own QName.
             */
            private static final long serialVersionUID = 1L;

            public PostBoxNumberSuffixImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Matches only an unqualified NumberSuffixSeparator attribute on the suffix element.
             */
            private static final QName NUMBERSUFFIXSEPARATOR$0 = new QName("", "NumberSuffixSeparator");
            private static final QName CODE$2 = new QName("", "Code");

            /**
             * Gets the "NumberSuffixSeparator" attribute
             */
            public XmlAnySimpleType getNumberSuffixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Returns the separator or null when the suffix element has none.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "NumberSuffixSeparator" attribute
             */
            public boolean isSetNumberSuffixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0) != null;
                }
            }

            /**
             * Sets the "NumberSuffixSeparator" attribute
             */
            public void setNumberSuffixSeparator(XmlAnySimpleType numberSuffixSeparator) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // The lookup comes first so that an existing separator has its value replaced
                    // rather than being added a second time.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                    }
                    target.set(numberSuffixSeparator);
                }
            }

            /**
             * Appends and returns a new empty "NumberSuffixSeparator" attribute
             */
            public XmlAnySimpleType addNewNumberSuffixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR$0);
                    return target;
                }
            }

            /**
             * Unsets the "NumberSuffixSeparator" attribute
             */
            public void unsetNumberSuffixSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Dropping the separator leaves Code, if present, on the suffix element.
                    get_store().remove_attribute(NUMBERSUFFIXSEPARATOR$0);
                }
            }

            /**
             * Gets the "Code" attribute
             */
            public XmlAnySimpleType getCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Code here belongs to the suffix element alone; a null means it has not been
                    // set on this element.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$2);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "Code" attribute
             */
            public boolean isSetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(CODE$2) != null;
                }
            }

            /**
             * Sets the "Code" attribute
             */
            public void setCode(XmlAnySimpleType code) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Code only if it is missing, then copies the given value into it.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$2);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$2);
                    }
                    target.set(code);
                }
            }

            /**
             * Appends and returns a new empty "Code" attribute
             */
            public XmlAnySimpleType addNewCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$2);
                    return target;
                }
            }

            /**
             * Unsets the "Code" attribute
             */
            public void unsetCode() {
                synchronized (monitor()) {
                    check_orphaned();
                    // After this call isSetCode returns false for this suffix element.
                    get_store().remove_attribute(CODE$2);
                }
            }
        }

        /**
         * An XML PostBoxNumberExtension(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostBoxNumberExtensionImpl extends XmlComplexContentImpl implements PostBox.PostBoxNumberExtension {
            /**
             * PostBoxNumberExtensionImpl covers a single unqualified attribute,
             * NumberExtensionSeparator, of an extension element; unlike the prefix and suffix
             * classes it has no Code accessors.
             */
            private static final long serialVersionUID = 1L;

            public PostBoxNumberExtensionImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * An empty namespace URI limits the match to a NumberExtensionSeparator written
             * without a prefix.
             */
            private static final QName NUMBEREXTENSIONSEPARATOR$0 = new QName("", "NumberExtensionSeparator");

            /**
             * Gets the "NumberExtensionSeparator" attribute
             */
            public XmlAnySimpleType getNumberExtensionSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // A null result means the extension element has no separator attribute;
                    // isSetNumberExtensionSeparator reports the same as a boolean.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "NumberExtensionSeparator" attribute
             */
            public boolean isSetNumberExtensionSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$0) != null;
                }
            }

            /**
             * Sets the "NumberExtensionSeparator" attribute
             */
            public void setNumberExtensionSeparator(XmlAnySimpleType numberExtensionSeparator) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Reuses the separator when present and adds it only on a null lookup, keeping
                    // one attribute of this name.
                    target = (XmlAnySimpleType) get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$0);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBEREXTENSIONSEPARATOR$0);
                    }
                    target.set(numberExtensionSeparator);
                }
            }

            /**
             * Appends and returns a new empty "NumberExtensionSeparator" attribute
             */
            public XmlAnySimpleType addNewNumberExtensionSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds the separator without checking for an existing one; the setter above is
                    // the accessor that checks first.
                    target = (XmlAnySimpleType) get_store().add_attribute_user(NUMBEREXTENSIONSEPARATOR$0);
                    return target;
                }
            }

            /**
             * Unsets the "NumberExtensionSeparator" attribute
             */
            public void unsetNumberExtensionSeparator() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the separator by name; the extension element and its content stay in
                    // the document.
                    get_store().remove_attribute(NUMBEREXTENSIONSEPARATOR$0);
                }
            }
        }
    }
}
