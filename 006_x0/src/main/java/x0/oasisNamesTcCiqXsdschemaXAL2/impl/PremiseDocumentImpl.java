/*
 * Exposes the xAL Premise element and everything nested inside it as typed Java accessors over the
 * XMLBeans node store. The outer document type holds one Premise child. PremiseImpl offers three
 * kinds of access: repeated children (address lines, names, numbers, prefixes, suffixes, building
 * names, sub-premises) through indexed array methods; optional single children through get, isSet,
 * set, addNew and unset; and unqualified attributes. Each accessor takes the object's monitor,
 * confirms the object is still attached through check_orphaned, and then reads or edits the store
 * by QName, so no child data is cached in fields. Nested classes cover PremiseName,
 * PremiseLocation, PremiseNumberRange with its From and To parts, and three string enumerations.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.BuildingNameType;
import x0.oasisNamesTcCiqXsdschemaXAL2.FirmType;
import x0.oasisNamesTcCiqXsdschemaXAL2.MailStopType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberPrefixDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseNumberSuffixDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType;

/**
 * A document containing one Premise(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0) element.
 *
 * This is a complex type.
 */
public class PremiseDocumentImpl extends XmlComplexContentImpl implements PremiseDocument {
    /**
     * Fixed serial version identifier, kept constant so the class identity used by Java
     * serialization does not shift with each build.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Hands the schema type to the XMLBeans base class and sets up nothing else; all element
     * content lives in the store reached through get_store().
     */
    public PremiseDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Namespace-qualified name of the root child. All three accessors of the outer class look the
     * element up by this name, so it must match the schema's namespace and local name exactly.
     */
    private static final QName PREMISE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Premise");

    /**
     * Gets the "Premise" element
     */
    @Override
    public Premise getPremise() {
        // Locks the shared monitor so a writer in another thread cannot change the store
        // mid-lookup, then check_orphaned stops work on an object that has been detached from its
        // document.
        synchronized (monitor()) {
            check_orphaned();
            Premise target = null;
            target = (Premise) get_store().find_element_user(PREMISE$0, 0);
            // A document that does not yet contain its Premise returns null here instead of
            // throwing, so callers must test the result before using it.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "Premise" element
     */
    @Override
    public void setPremise(Premise premise) {
        // Setter follows find-or-create: the first Premise child is reused when present, so
        // calling it twice overwrites one node rather than producing two.
        synchronized (monitor()) {
            check_orphaned();
            Premise target = null;
            target = (Premise) get_store().find_element_user(PREMISE$0, 0);
            // Reached only for a document with no Premise yet; the appended element starts empty
            // and is filled by the set call that follows.
            if (target == null) {
                target = (Premise) get_store().add_element_user(PREMISE$0);
            }
            // XmlObject.set copies the argument's content into the node held in the store; the
            // argument object itself is not attached to the document.
            target.set(premise);
        }
    }

    /**
     * Appends and returns a new empty "Premise" element
     */
    @Override
    public Premise addNewPremise() {
        // Appends without checking for an existing child. On an empty document one call moves the
        // count from 0 to 1; a second call would make 2, while getPremise keeps answering with
        // index 0.
        synchronized (monitor()) {
            check_orphaned();
            Premise target = null;
            target = (Premise) get_store().add_element_user(PREMISE$0);
            return target;
        }
    }
    /**
     * An XML Premise(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PremiseImpl extends XmlComplexContentImpl implements Premise {
        /**
         * Backs a single Premise element. Each child kind has its own QName constant declared just
         * above its accessors. Repeated children expose array, indexed, size, insert, add and
         * remove methods, and optional children expose get, isSet, set, addNew and unset. Every
         * method locks the same monitor and works directly on the store.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Only forwards the schema type to the base class; the Premise content is read from the
         * store on demand by each accessor.
         */
        public PremiseImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Qualified name used by all AddressLine accessors of PremiseImpl; these lookups see only
         * direct children of this Premise element.
         */
        private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");

        /**
         * Gets array of all "AddressLine" elements
         */
        @Override
        public AddressLineDocument.AddressLine[] getAddressLineArray() {
            // Builds a snapshot of all AddressLine children, in document order, as a typed array.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                // find_all_element_users appends every matching child to the supplied list. The
                // list starts empty, so its size afterwards equals the number of matches.
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                // The array is sized from the list, so toArray fills it in place. With zero
                // matches the method returns a zero-length array, not null.
                AddressLineDocument.AddressLine result[] = new AddressLineDocument.AddressLine[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "AddressLine" element
         */
        @Override
        public AddressLineDocument.AddressLine getAddressLineArray(int i) {
            // Fetches one AddressLine by position among AddressLine children only; other child
            // kinds do not count toward the index.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE$0, i);
                // A missing index comes back from the store as null and is turned into
                // IndexOutOfBoundsException. For example, with three lines, indexes 0 to 2 succeed
                // and index 3 throws, with no message.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "AddressLine" element
         */
        @Override
        public int sizeOfAddressLineArray() {
            // Counts AddressLine children in the store on every call, so the result already
            // reflects inserts and removals done through any method of this object.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ADDRESSLINE$0);
            }
        }

        /**
         * Sets array of all "AddressLine" element
         */
        @Override
        public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
            // arraySetterHelper from the XMLBeans base class makes the AddressLine children match
            // the given array, one element per entry. Because it runs under the same lock, other
            // accessors here never observe a half-replaced list.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(addressLineArray, ADDRESSLINE$0);
            }
        }

        /**
         * Sets ith "AddressLine" element
         */
        @Override
        public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
            // Replaces the content of an existing AddressLine only and never creates one. To grow
            // the list, call insertNewAddressLine or addNewAddressLine first.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE$0, i);
                // Same null-to-exception rule as the indexed getter. With two lines, setting index
                // 2 throws instead of appending.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the node at position i. The node keeps its
                // place, so the indexes of the other lines are unchanged.
                target.set(addressLine);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
         */
        @Override
        public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
            // Creates an empty AddressLine at position i and returns it for filling. The lines
            // that were at i and after move one place later, so inserting at 1 into A, B gives A,
            // new, B.
            synchronized (monitor()) {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "AddressLine" element
         */
        @Override
        public AddressLineDocument.AddressLine addNewAddressLine() {
            // Appends after the last AddressLine. With two existing lines the new one becomes
            // index 2, and sizeOfAddressLineArray rises from 2 to 3.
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
        @Override
        public void removeAddressLine(int i) {
            // Deletes the i-th AddressLine and shifts later lines down by one. Removing index 0
            // from A, B leaves B at index 0, so an index saved before the call may now point to a
            // different line.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }

        /**
         * Name for the repeated PremiseName children; the PremiseName type's attribute accessors
         * are implemented by PremiseNameImpl further down.
         */
        private static final QName PREMISENAME$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseName");

        /**
         * Gets array of all "PremiseName" elements
         */
        @Override
        public PremiseName[] getPremiseNameArray() {
            // Returns all PremiseName children in document order as a new array. An empty result
            // means no names are present, never null.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(PREMISENAME$2, targetList);
                PremiseName result[] = new PremiseName[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "PremiseName" element
         */
        @Override
        public PremiseName getPremiseNameArray(int i) {
            // Index i counts PremiseName children only. A Premise holding AddressLine,
            // PremiseName, PremiseName has its two names at indexes 0 and 1.
            synchronized (monitor()) {
                check_orphaned();
                PremiseName target = null;
                target = (PremiseName) get_store().find_element_user(PREMISENAME$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "PremiseName" element
         */
        @Override
        public int sizeOfPremiseNameArray() {
            // Live count from the store. Loops that remove names should re-read this after each
            // removal or walk from the highest index down.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISENAME$2);
            }
        }

        /**
         * Sets array of all "PremiseName" element
         */
        @Override
        public void setPremiseNameArray(PremiseName[] premiseNameArray) {
            // Makes the PremiseName children match the given array via the base-class helper; the
            // array length becomes the new number of names.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(premiseNameArray, PREMISENAME$2);
            }
        }

        /**
         * Sets ith "PremiseName" element
         */
        @Override
        public void setPremiseNameArray(int i, PremiseName premiseName) {
            // Overwrites an existing name in place; an index equal to or beyond the count throws
            // IndexOutOfBoundsException instead of adding a name.
            synchronized (monitor()) {
                check_orphaned();
                PremiseName target = null;
                target = (PremiseName) get_store().find_element_user(PREMISENAME$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // The copied content includes the argument's attributes such as Type and Code,
                // since XmlObject.set transfers the whole value.
                target.set(premiseName);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseName" element
         */
        @Override
        public PremiseName insertNewPremiseName(int i) {
            // Inserts an empty PremiseName before the current i-th one and returns it. Inserting
            // at 0 makes the new name the first one.
            synchronized (monitor()) {
                check_orphaned();
                PremiseName target = null;
                target = (PremiseName) get_store().insert_element_user(PREMISENAME$2, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseName" element
         */
        @Override
        public PremiseName addNewPremiseName() {
            // Adds an empty name after the last PremiseName. The returned object stays bound to
            // the document, so setting its attributes writes straight into the Premise.
            synchronized (monitor()) {
                check_orphaned();
                PremiseName target = null;
                target = (PremiseName) get_store().add_element_user(PREMISENAME$2);
                return target;
            }
        }

        /**
         * Removes the ith "PremiseName" element
         */
        @Override
        public void removePremiseName(int i) {
            // Removes the i-th PremiseName and shifts the names after it down by one.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISENAME$2, i);
            }
        }

        /**
         * Name of the optional PremiseLocation child, handled by the single-child pattern: get,
         * isSet, set, addNew and unset.
         */
        private static final QName PREMISELOCATION$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseLocation");

        /**
         * Gets the "PremiseLocation" element
         */
        @Override
        public PremiseLocation getPremiseLocation() {
            // Returns the first PremiseLocation or null when absent; unlike the indexed array
            // getters, absence here is signalled with null instead of an exception.
            synchronized (monitor()) {
                check_orphaned();
                PremiseLocation target = null;
                target = (PremiseLocation) get_store().find_element_user(PREMISELOCATION$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PremiseLocation" element
         */
        @Override
        public boolean isSetPremiseLocation() {
            // Tests presence by counting matching children: a count of 0 gives false and any other
            // count gives true.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISELOCATION$4) != 0;
            }
        }

        /**
         * Sets the "PremiseLocation" element
         */
        @Override
        public void setPremiseLocation(PremiseLocation premiseLocation) {
            // Find-or-create setter: the first PremiseLocation is reused if present, otherwise one
            // is appended, and then the argument's content is copied in.
            synchronized (monitor()) {
                check_orphaned();
                PremiseLocation target = null;
                target = (PremiseLocation) get_store().find_element_user(PREMISELOCATION$4, 0);
                if (target == null) {
                    target = (PremiseLocation) get_store().add_element_user(PREMISELOCATION$4);
                }
                // After this line isSetPremiseLocation reports true, since the node exists whether
                // it was found or freshly added.
                target.set(premiseLocation);
            }
        }

        /**
         * Appends and returns a new empty "PremiseLocation" element
         */
        @Override
        public PremiseLocation addNewPremiseLocation() {
            // Appends a new empty PremiseLocation without looking for an existing one, so on an
            // element that already has one the count goes from 1 to 2.
            synchronized (monitor()) {
                check_orphaned();
                PremiseLocation target = null;
                target = (PremiseLocation) get_store().add_element_user(PREMISELOCATION$4);
                return target;
            }
        }

        /**
         * Unsets the "PremiseLocation" element
         */
        @Override
        public void unsetPremiseLocation() {
            // Removes the child at index 0, the same one getPremiseLocation returns. When exactly
            // one was present, isSetPremiseLocation then reports false.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISELOCATION$4, 0);
            }
        }

        /**
         * Name for the repeated PremiseNumber children of this Premise. The From and To range
         * parts declare their own constants with the same name.
         */
        private static final QName PREMISENUMBER$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumber");

        /**
         * Gets array of all "PremiseNumber" elements
         */
        @Override
        public PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray() {
            // Snapshot of all PremiseNumber children; the array does not grow or shrink when the
            // store changes later.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(PREMISENUMBER$6, targetList);
                PremiseNumberDocument.PremiseNumber result[] = new PremiseNumberDocument.PremiseNumber[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "PremiseNumber" element
         */
        @Override
        public PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i) {
            // Position lookup among PremiseNumber children only. An index past the last number
            // throws IndexOutOfBoundsException.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber target = null;
                target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$6, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "PremiseNumber" element
         */
        @Override
        public int sizeOfPremiseNumberArray() {
            // Counts PremiseNumber children directly in the store, with no cached value that could
            // drift from the document.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISENUMBER$6);
            }
        }

        /**
         * Sets array of all "PremiseNumber" element
         */
        @Override
        public void setPremiseNumberArray(PremiseNumberDocument.PremiseNumber[] premiseNumberArray) {
            // Makes the PremiseNumber children match the given array through the base-class
            // helper. An empty array leaves this Premise with no PremiseNumber children.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(premiseNumberArray, PREMISENUMBER$6);
            }
        }

        /**
         * Sets ith "PremiseNumber" element
         */
        @Override
        public void setPremiseNumberArray(int i, PremiseNumberDocument.PremiseNumber premiseNumber) {
            // Overwrites the i-th number's content. It cannot be used to append: with one number
            // present, index 1 throws.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber target = null;
                target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$6, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(premiseNumber);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
         */
        @Override
        public PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i) {
            // Inserts an empty PremiseNumber at position i and shifts the numbers at i and after
            // one place later.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber target = null;
                target = (PremiseNumberDocument.PremiseNumber) get_store().insert_element_user(PREMISENUMBER$6, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
         */
        @Override
        public PremiseNumberDocument.PremiseNumber addNewPremiseNumber() {
            // Appends an empty PremiseNumber after the existing ones and returns it for filling.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberDocument.PremiseNumber target = null;
                target = (PremiseNumberDocument.PremiseNumber) get_store().add_element_user(PREMISENUMBER$6);
                return target;
            }
        }

        /**
         * Removes the ith "PremiseNumber" element
         */
        @Override
        public void removePremiseNumber(int i) {
            // Removes the i-th PremiseNumber; the numbers that followed it move down one index.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISENUMBER$6, i);
            }
        }

        /**
         * Name of the optional PremiseNumberRange child, whose structure is implemented by
         * PremiseNumberRangeImpl below.
         */
        private static final QName PREMISENUMBERRANGE$8 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberRange");

        /**
         * Gets the "PremiseNumberRange" element
         */
        @Override
        public PremiseNumberRange getPremiseNumberRange() {
            // Returns the first PremiseNumberRange child or null. Callers must null-check before
            // reaching its From and To parts.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberRange target = null;
                target = (PremiseNumberRange) get_store().find_element_user(PREMISENUMBERRANGE$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PremiseNumberRange" element
         */
        @Override
        public boolean isSetPremiseNumberRange() {
            // Presence check by count: true for one or more PremiseNumberRange children, false for
            // none.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISENUMBERRANGE$8) != 0;
            }
        }

        /**
         * Sets the "PremiseNumberRange" element
         */
        @Override
        public void setPremiseNumberRange(PremiseNumberRange premiseNumberRange) {
            // Reuses an existing range node or appends one, then copies the argument's From, To
            // and attributes into it.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberRange target = null;
                target = (PremiseNumberRange) get_store().find_element_user(PREMISENUMBERRANGE$8, 0);
                if (target == null) {
                    target = (PremiseNumberRange) get_store().add_element_user(PREMISENUMBERRANGE$8);
                }
                target.set(premiseNumberRange);
            }
        }

        /**
         * Appends and returns a new empty "PremiseNumberRange" element
         */
        @Override
        public PremiseNumberRange addNewPremiseNumberRange() {
            // Always appends. Use setPremiseNumberRange to replace an existing range instead of
            // adding a second one.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberRange target = null;
                target = (PremiseNumberRange) get_store().add_element_user(PREMISENUMBERRANGE$8);
                return target;
            }
        }

        /**
         * Unsets the "PremiseNumberRange" element
         */
        @Override
        public void unsetPremiseNumberRange() {
            // Deletes the first PremiseNumberRange, which is the one getPremiseNumberRange reads.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISENUMBERRANGE$8, 0);
            }
        }

        /**
         * Name for the repeated PremiseNumberPrefix children that belong directly to this Premise.
         */
        private static final QName PREMISENUMBERPREFIX$10 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberPrefix");

        /**
         * Gets array of all "PremiseNumberPrefix" elements
         */
        @Override
        public PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray() {
            // Collects every PremiseNumberPrefix child in document order into a new typed array;
            // with none it returns length 0.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(PREMISENUMBERPREFIX$10, targetList);
                PremiseNumberPrefixDocument.PremiseNumberPrefix result[] = new PremiseNumberPrefixDocument.PremiseNumberPrefix[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "PremiseNumberPrefix" element
         */
        @Override
        public PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i) {
            // Fetches the i-th prefix. A null from the store for an absent position becomes
            // IndexOutOfBoundsException.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$10, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "PremiseNumberPrefix" element
         */
        @Override
        public int sizeOfPremiseNumberPrefixArray() {
            // Returns the current prefix count from the store; with two prefixes present, valid
            // indexes are 0 and 1.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISENUMBERPREFIX$10);
            }
        }

        /**
         * Sets array of all "PremiseNumberPrefix" element
         */
        @Override
        public void setPremiseNumberPrefixArray(PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray) {
            // Makes the prefix list match the given array under the monitor, using the base-class
            // helper.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(premiseNumberPrefixArray, PREMISENUMBERPREFIX$10);
            }
        }

        /**
         * Sets ith "PremiseNumberPrefix" element
         */
        @Override
        public void setPremiseNumberPrefixArray(int i, PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix) {
            // Overwrites an existing prefix only; an unfilled position throws
            // IndexOutOfBoundsException instead of creating an element.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$10, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(premiseNumberPrefix);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
         */
        @Override
        public PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i) {
            // Inserts an empty prefix at position i. Inserting at 2 into a list of two acts as an
            // append.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().insert_element_user(PREMISENUMBERPREFIX$10, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
         */
        @Override
        public PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix() {
            // Appends an empty prefix and returns it. The new prefix's index equals the count
            // before the call.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().add_element_user(PREMISENUMBERPREFIX$10);
                return target;
            }
        }

        /**
         * Removes the ith "PremiseNumberPrefix" element
         */
        @Override
        public void removePremiseNumberPrefix(int i) {
            // Removes the i-th prefix; the remaining prefixes close the gap.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISENUMBERPREFIX$10, i);
            }
        }

        /**
         * Name for the repeated PremiseNumberSuffix children directly under this Premise.
         */
        private static final QName PREMISENUMBERSUFFIX$12 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberSuffix");

        /**
         * Gets array of all "PremiseNumberSuffix" elements
         */
        @Override
        public PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray() {
            // Returns every PremiseNumberSuffix child as a fresh array, in the order they appear
            // in the document.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(PREMISENUMBERSUFFIX$12, targetList);
                PremiseNumberSuffixDocument.PremiseNumberSuffix result[] = new PremiseNumberSuffixDocument.PremiseNumberSuffix[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "PremiseNumberSuffix" element
         */
        @Override
        public PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i) {
            // Indexed read of one suffix, with an absent index reported as
            // IndexOutOfBoundsException.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$12, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "PremiseNumberSuffix" element
         */
        @Override
        public int sizeOfPremiseNumberSuffixArray() {
            // Suffix count taken straight from the store at call time.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISENUMBERSUFFIX$12);
            }
        }

        /**
         * Sets array of all "PremiseNumberSuffix" element
         */
        @Override
        public void setPremiseNumberSuffixArray(PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray) {
            // Makes the suffix list match the given array; the array's order becomes the document
            // order.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(premiseNumberSuffixArray, PREMISENUMBERSUFFIX$12);
            }
        }

        /**
         * Sets ith "PremiseNumberSuffix" element
         */
        @Override
        public void setPremiseNumberSuffixArray(int i, PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix) {
            // Copies new content into the existing i-th suffix without changing its position.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$12, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(premiseNumberSuffix);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
         */
        @Override
        public PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i) {
            // Places an empty suffix at index i and pushes later suffixes back by one.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().insert_element_user(PREMISENUMBERSUFFIX$12, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
         */
        @Override
        public PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix() {
            // Adds an empty suffix after the last one; with none present it becomes index 0.
            synchronized (monitor()) {
                check_orphaned();
                PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().add_element_user(PREMISENUMBERSUFFIX$12);
                return target;
            }
        }

        /**
         * Removes the ith "PremiseNumberSuffix" element
         */
        @Override
        public void removePremiseNumberSuffix(int i) {
            // Removes the suffix at index i; the ones after it each move down one index.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISENUMBERSUFFIX$12, i);
            }
        }

        /**
         * Name for the repeated BuildingName children, typed as BuildingNameType.
         */
        private static final QName BUILDINGNAME$14 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "BuildingName");

        /**
         * Gets array of all "BuildingName" elements
         */
        @Override
        public BuildingNameType[] getBuildingNameArray() {
            // Gathers all BuildingName children into a new BuildingNameType array. Editing an
            // array entry edits the document, but the array's length does not follow later
            // changes.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(BUILDINGNAME$14, targetList);
                BuildingNameType result[] = new BuildingNameType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "BuildingName" element
         */
        @Override
        public BuildingNameType getBuildingNameArray(int i) {
            // Looks up the i-th BuildingName. With one building name present, index 0 works and
            // index 1 throws.
            synchronized (monitor()) {
                check_orphaned();
                BuildingNameType target = null;
                target = (BuildingNameType) get_store().find_element_user(BUILDINGNAME$14, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "BuildingName" element
         */
        @Override
        public int sizeOfBuildingNameArray() {
            // Counts BuildingName children in the store.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(BUILDINGNAME$14);
            }
        }

        /**
         * Sets array of all "BuildingName" element
         */
        @Override
        public void setBuildingNameArray(BuildingNameType[] buildingNameArray) {
            // Makes the BuildingName children match the given array in one locked call.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(buildingNameArray, BUILDINGNAME$14);
            }
        }

        /**
         * Sets ith "BuildingName" element
         */
        @Override
        public void setBuildingNameArray(int i, BuildingNameType buildingName) {
            // Overwrites the content of the i-th building name; it never adds a new one.
            synchronized (monitor()) {
                check_orphaned();
                BuildingNameType target = null;
                target = (BuildingNameType) get_store().find_element_user(BUILDINGNAME$14, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(buildingName);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "BuildingName" element
         */
        @Override
        public BuildingNameType insertNewBuildingName(int i) {
            // Inserts an empty BuildingName at i and returns it for filling.
            synchronized (monitor()) {
                check_orphaned();
                BuildingNameType target = null;
                target = (BuildingNameType) get_store().insert_element_user(BUILDINGNAME$14, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "BuildingName" element
         */
        @Override
        public BuildingNameType addNewBuildingName() {
            // Appends an empty BuildingName after the existing ones.
            synchronized (monitor()) {
                check_orphaned();
                BuildingNameType target = null;
                target = (BuildingNameType) get_store().add_element_user(BUILDINGNAME$14);
                return target;
            }
        }

        /**
         * Removes the ith "BuildingName" element
         */
        @Override
        public void removeBuildingName(int i) {
            // Deletes the i-th BuildingName, shifting later ones down by one.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(BUILDINGNAME$14, i);
            }
        }

        /**
         * Name for the repeated SubPremise children, typed as SubPremiseType.
         */
        private static final QName SUBPREMISE$16 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremise");

        /**
         * Gets array of all "SubPremise" elements
         */
        @Override
        public SubPremiseType[] getSubPremiseArray() {
            // Returns all SubPremise children as a new array in document order; no SubPremise
            // children gives an empty array.
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList<>();
                get_store().find_all_element_users(SUBPREMISE$16, targetList);
                SubPremiseType result[] = new SubPremiseType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "SubPremise" element
         */
        @Override
        public SubPremiseType getSubPremiseArray(int i) {
            // Fetches the i-th SubPremise or throws IndexOutOfBoundsException when the position is
            // not filled.
            synchronized (monitor()) {
                check_orphaned();
                SubPremiseType target = null;
                target = (SubPremiseType) get_store().find_element_user(SUBPREMISE$16, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "SubPremise" element
         */
        @Override
        public int sizeOfSubPremiseArray() {
            // Current SubPremise count from the store.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SUBPREMISE$16);
            }
        }

        /**
         * Sets array of all "SubPremise" element
         */
        @Override
        public void setSubPremiseArray(SubPremiseType[] subPremiseArray) {
            // Makes the SubPremise children match the given array through the base-class helper.
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(subPremiseArray, SUBPREMISE$16);
            }
        }

        /**
         * Sets ith "SubPremise" element
         */
        @Override
        public void setSubPremiseArray(int i, SubPremiseType subPremise) {
            // Copies the argument's content into the i-th SubPremise; it requires that position to
            // exist.
            synchronized (monitor()) {
                check_orphaned();
                SubPremiseType target = null;
                target = (SubPremiseType) get_store().find_element_user(SUBPREMISE$16, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(subPremise);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "SubPremise" element
         */
        @Override
        public SubPremiseType insertNewSubPremise(int i) {
            // Inserts an empty SubPremise at position i, moving existing ones at i and beyond one
            // place later.
            synchronized (monitor()) {
                check_orphaned();
                SubPremiseType target = null;
                target = (SubPremiseType) get_store().insert_element_user(SUBPREMISE$16, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "SubPremise" element
         */
        @Override
        public SubPremiseType addNewSubPremise() {
            // Appends an empty SubPremise and returns it; its index equals the count before the
            // call.
            synchronized (monitor()) {
                check_orphaned();
                SubPremiseType target = null;
                target = (SubPremiseType) get_store().add_element_user(SUBPREMISE$16);
                return target;
            }
        }

        /**
         * Removes the ith "SubPremise" element
         */
        @Override
        public void removeSubPremise(int i) {
            // Removes the i-th SubPremise.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SUBPREMISE$16, i);
            }
        }

        /**
         * Name of the optional Firm child, typed as FirmType and handled by the single-child
         * pattern.
         */
        private static final QName FIRM$18 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Firm");

        /**
         * Gets the "Firm" element
         */
        @Override
        public FirmType getFirm() {
            // First Firm child, or null when the Premise has none.
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                target = (FirmType) get_store().find_element_user(FIRM$18, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Firm" element
         */
        @Override
        public boolean isSetFirm() {
            // True when at least one Firm child exists, determined by a count compared against 0.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(FIRM$18) != 0;
            }
        }

        /**
         * Sets the "Firm" element
         */
        @Override
        public void setFirm(FirmType firm) {
            // Find-or-create: writes into the existing Firm if present, otherwise appends one
            // first.
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                target = (FirmType) get_store().find_element_user(FIRM$18, 0);
                if (target == null) {
                    target = (FirmType) get_store().add_element_user(FIRM$18);
                }
                target.set(firm);
            }
        }

        /**
         * Appends and returns a new empty "Firm" element
         */
        @Override
        public FirmType addNewFirm() {
            // Appends a new empty Firm unconditionally and hands it back for filling.
            synchronized (monitor()) {
                check_orphaned();
                FirmType target = null;
                target = (FirmType) get_store().add_element_user(FIRM$18);
                return target;
            }
        }

        /**
         * Unsets the "Firm" element
         */
        @Override
        public void unsetFirm() {
            // Removes the first Firm child, the one getFirm returns.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(FIRM$18, 0);
            }
        }

        /**
         * Name of the optional MailStop child, typed as MailStopType.
         */
        private static final QName MAILSTOP$20 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "MailStop");

        /**
         * Gets the "MailStop" element
         */
        @Override
        public MailStopType getMailStop() {
            // Returns the first MailStop or null; absence is not an error here.
            synchronized (monitor()) {
                check_orphaned();
                MailStopType target = null;
                target = (MailStopType) get_store().find_element_user(MAILSTOP$20, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "MailStop" element
         */
        @Override
        public boolean isSetMailStop() {
            // Presence of MailStop, derived from a child count of 0 versus more.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(MAILSTOP$20) != 0;
            }
        }

        /**
         * Sets the "MailStop" element
         */
        @Override
        public void setMailStop(MailStopType mailStop) {
            // Reuses or creates the MailStop node, then copies the argument's content into it.
            synchronized (monitor()) {
                check_orphaned();
                MailStopType target = null;
                target = (MailStopType) get_store().find_element_user(MAILSTOP$20, 0);
                if (target == null) {
                    target = (MailStopType) get_store().add_element_user(MAILSTOP$20);
                }
                target.set(mailStop);
            }
        }

        /**
         * Appends and returns a new empty "MailStop" element
         */
        @Override
        public MailStopType addNewMailStop() {
            // Adds an empty MailStop without checking for an existing one.
            synchronized (monitor()) {
                check_orphaned();
                MailStopType target = null;
                target = (MailStopType) get_store().add_element_user(MAILSTOP$20);
                return target;
            }
        }

        /**
         * Unsets the "MailStop" element
         */
        @Override
        public void unsetMailStop() {
            // Deletes the MailStop at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(MAILSTOP$20, 0);
            }
        }

        /**
         * Name of the optional PostalCode child, typed as the nested PostalCode type of
         * PostalCodeDocument.
         */
        private static final QName POSTALCODE$22 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");

        /**
         * Gets the "PostalCode" element
         */
        @Override
        public PostalCodeDocument.PostalCode getPostalCode() {
            // First PostalCode child or null when none is present.
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE$22, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PostalCode" element
         */
        @Override
        public boolean isSetPostalCode() {
            // True for one or more PostalCode children and false for zero.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(POSTALCODE$22) != 0;
            }
        }

        /**
         * Sets the "PostalCode" element
         */
        @Override
        public void setPostalCode(PostalCodeDocument.PostalCode postalCode) {
            // Overwrites the existing PostalCode or adds one when absent, so the child count after
            // the call is at least 1.
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE$22, 0);
                if (target == null) {
                    target = (PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE$22);
                }
                target.set(postalCode);
            }
        }

        /**
         * Appends and returns a new empty "PostalCode" element
         */
        @Override
        public PostalCodeDocument.PostalCode addNewPostalCode() {
            // Appends an empty PostalCode and returns it for filling.
            synchronized (monitor()) {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                target = (PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE$22);
                return target;
            }
        }

        /**
         * Unsets the "PostalCode" element
         */
        @Override
        public void unsetPostalCode() {
            // Removes the first PostalCode child.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(POSTALCODE$22, 0);
            }
        }

        /**
         * Same namespace and local name as the root constant of the outer document class, which
         * lets a Premise contain another Premise. Lookups still reach only direct children of this
         * element.
         */
        private static final QName PREMISE$24 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Premise");

        /**
         * Gets the "Premise" element
         */
        @Override
        public Premise getPremise() {
            // Returns the nested Premise, or null when this Premise has none, which ends a walk
            // down the nesting chain.
            synchronized (monitor()) {
                check_orphaned();
                Premise target = null;
                target = (Premise) get_store().find_element_user(PREMISE$24, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Premise" element
         */
        @Override
        public boolean isSetPremise() {
            // Tells whether a nested Premise exists, by counting children with the Premise name.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PREMISE$24) != 0;
            }
        }

        /**
         * Sets the "Premise" element
         */
        @Override
        public void setPremise(Premise premise) {
            // Find-or-create on the nested Premise. Copying an entire Premise also copies its own
            // nested children.
            synchronized (monitor()) {
                check_orphaned();
                Premise target = null;
                target = (Premise) get_store().find_element_user(PREMISE$24, 0);
                if (target == null) {
                    target = (Premise) get_store().add_element_user(PREMISE$24);
                }
                target.set(premise);
            }
        }

        /**
         * Appends and returns a new empty "Premise" element
         */
        @Override
        public Premise addNewPremise() {
            // Appends an empty nested Premise, one level deeper than this one.
            synchronized (monitor()) {
                check_orphaned();
                Premise target = null;
                target = (Premise) get_store().add_element_user(PREMISE$24);
                return target;
            }
        }

        /**
         * Unsets the "Premise" element
         */
        @Override
        public void unsetPremise() {
            // Removes the first nested Premise together with everything beneath it.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PREMISE$24, 0);
            }
        }

        /**
         * An empty namespace URI makes this an unqualified attribute name, so a Type attribute
         * carrying a namespace prefix is not matched.
         */
        private static final QName TYPE$26 = new QName("", "Type");

        /**
         * Gets the "Type" attribute
         */
        @Override
        public XmlAnySimpleType getType() {
            // Returns the Type attribute as a generic simple value, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$26);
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
            // An element holds at most one attribute with a given name, so a non-null lookup is
            // enough to answer presence.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(TYPE$26) != null;
            }
        }

        /**
         * Sets the "Type" attribute
         */
        @Override
        public void setType(XmlAnySimpleType type) {
            // Reuses the existing attribute or adds it, then copies the given simple value in.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$26);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$26);
                }
                target.set(type);
            }
        }

        /**
         * Appends and returns a new empty "Type" attribute
         */
        @Override
        public XmlAnySimpleType addNewType() {
            // Adds the Type attribute and returns it empty for filling. Use setType when the
            // attribute may already exist.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$26);
                return target;
            }
        }

        /**
         * Unsets the "Type" attribute
         */
        @Override
        public void unsetType() {
            // Drops the Type attribute from this Premise; getType then returns null.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(TYPE$26);
            }
        }

        /**
         * Unqualified name of the PremiseDependency attribute.
         */
        private static final QName PREMISEDEPENDENCY$28 = new QName("", "PremiseDependency");

        /**
         * Gets the "PremiseDependency" attribute
         */
        @Override
        public XmlAnySimpleType getPremiseDependency() {
            // PremiseDependency value as a generic simple type, or null when the attribute is
            // absent.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISEDEPENDENCY$28);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PremiseDependency" attribute
         */
        @Override
        public boolean isSetPremiseDependency() {
            // Presence test by attribute lookup rather than by count.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(PREMISEDEPENDENCY$28) != null;
            }
        }

        /**
         * Sets the "PremiseDependency" attribute
         */
        @Override
        public void setPremiseDependency(XmlAnySimpleType premiseDependency) {
            // Creates PremiseDependency when missing, then stores the given value in it.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISEDEPENDENCY$28);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISEDEPENDENCY$28);
                }
                target.set(premiseDependency);
            }
        }

        /**
         * Appends and returns a new empty "PremiseDependency" attribute
         */
        @Override
        public XmlAnySimpleType addNewPremiseDependency() {
            // Adds a new empty PremiseDependency attribute and returns it.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISEDEPENDENCY$28);
                return target;
            }
        }

        /**
         * Unsets the "PremiseDependency" attribute
         */
        @Override
        public void unsetPremiseDependency() {
            // Removes PremiseDependency from this element.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(PREMISEDEPENDENCY$28);
            }
        }

        /**
         * Unqualified name of the PremiseDependencyType attribute.
         */
        private static final QName PREMISEDEPENDENCYTYPE$30 = new QName("", "PremiseDependencyType");

        /**
         * Gets the "PremiseDependencyType" attribute
         */
        @Override
        public XmlAnySimpleType getPremiseDependencyType() {
            // Returns PremiseDependencyType or null when it is not set.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISEDEPENDENCYTYPE$30);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PremiseDependencyType" attribute
         */
        @Override
        public boolean isSetPremiseDependencyType() {
            // True when PremiseDependencyType is present on this element.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(PREMISEDEPENDENCYTYPE$30) != null;
            }
        }

        /**
         * Sets the "PremiseDependencyType" attribute
         */
        @Override
        public void setPremiseDependencyType(XmlAnySimpleType premiseDependencyType) {
            // Find-or-add for PremiseDependencyType, followed by a copy of the given value.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISEDEPENDENCYTYPE$30);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISEDEPENDENCYTYPE$30);
                }
                target.set(premiseDependencyType);
            }
        }

        /**
         * Appends and returns a new empty "PremiseDependencyType" attribute
         */
        @Override
        public XmlAnySimpleType addNewPremiseDependencyType() {
            // Adds PremiseDependencyType and returns it empty.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISEDEPENDENCYTYPE$30);
                return target;
            }
        }

        /**
         * Unsets the "PremiseDependencyType" attribute
         */
        @Override
        public void unsetPremiseDependencyType() {
            // Deletes PremiseDependencyType.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(PREMISEDEPENDENCYTYPE$30);
            }
        }

        /**
         * Unqualified name of the PremiseThoroughfareConnector attribute.
         */
        private static final QName PREMISETHOROUGHFARECONNECTOR$32 = new QName("", "PremiseThoroughfareConnector");

        /**
         * Gets the "PremiseThoroughfareConnector" attribute
         */
        @Override
        public XmlAnySimpleType getPremiseThoroughfareConnector() {
            // Returns PremiseThoroughfareConnector as a simple value, or null when it is not set.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISETHOROUGHFARECONNECTOR$32);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "PremiseThoroughfareConnector" attribute
         */
        @Override
        public boolean isSetPremiseThoroughfareConnector() {
            // Presence of PremiseThoroughfareConnector, answered by a lookup.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(PREMISETHOROUGHFARECONNECTOR$32) != null;
            }
        }

        /**
         * Sets the "PremiseThoroughfareConnector" attribute
         */
        @Override
        public void setPremiseThoroughfareConnector(XmlAnySimpleType premiseThoroughfareConnector) {
            // Sets PremiseThoroughfareConnector, adding the attribute first when absent.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().find_attribute_user(PREMISETHOROUGHFARECONNECTOR$32);
                if (target == null) {
                    target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISETHOROUGHFARECONNECTOR$32);
                }
                target.set(premiseThoroughfareConnector);
            }
        }

        /**
         * Appends and returns a new empty "PremiseThoroughfareConnector" attribute
         */
        @Override
        public XmlAnySimpleType addNewPremiseThoroughfareConnector() {
            // Adds an empty PremiseThoroughfareConnector and returns it for filling.
            synchronized (monitor()) {
                check_orphaned();
                XmlAnySimpleType target = null;
                target = (XmlAnySimpleType) get_store().add_attribute_user(PREMISETHOROUGHFARECONNECTOR$32);
                return target;
            }
        }

        /**
         * Unsets the "PremiseThoroughfareConnector" attribute
         */
        @Override
        public void unsetPremiseThoroughfareConnector() {
            // Removes PremiseThoroughfareConnector from this Premise.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(PREMISETHOROUGHFARECONNECTOR$32);
            }
        }
        /**
         * An XML PremiseName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PremiseNameImpl extends XmlComplexContentImpl implements PremiseName {
            /**
             * Backs a PremiseName element and only manages its three attributes: Type, the
             * enumerated TypeOccurrence, and Code. TypeOccurrence has two read and two write
             * forms, one working with the enumeration constant and one with the XML value object.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Forwards the schema type to the base class; attribute values are read from the store
             * each time they are needed.
             */
            public PremiseNameImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Unqualified Type attribute name, scoped to PremiseName elements; it is distinct from
             * the Type constant of PremiseImpl even though the names are equal.
             */
            private static final QName TYPE$0 = new QName("", "Type");

            /**
             * Gets the "Type" attribute
             */
            @Override
            public XmlAnySimpleType getType() {
                // Returns the Type attribute of this name element, or null when it is not set.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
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
                // Presence of Type on this PremiseName.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(TYPE$0) != null;
                }
            }

            /**
             * Sets the "Type" attribute
             */
            @Override
            public void setType(XmlAnySimpleType type) {
                // Adds Type when missing, then copies the given value into it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
                    }
                    target.set(type);
                }
            }

            /**
             * Appends and returns a new empty "Type" attribute
             */
            @Override
            public XmlAnySimpleType addNewType() {
                // Adds an empty Type attribute to this name and returns it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
                    return target;
                }
            }

            /**
             * Unsets the "Type" attribute
             */
            @Override
            public void unsetType() {
                // Removes Type from this name element.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(TYPE$0);
                }
            }

            /**
             * Unqualified name of the enumerated TypeOccurrence attribute.
             */
            private static final QName TYPEOCCURRENCE$2 = new QName("", "TypeOccurrence");

            /**
             * Gets the "TypeOccurrence" attribute
             */
            @Override
            public TypeOccurrence.Enum getTypeOccurrence() {
                // Reads the attribute through the SimpleValue interface so its value can be
                // returned as an enumeration constant.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(TYPEOCCURRENCE$2);
                    if (target == null) {
                        return null;
                    }
                    // getEnumValue maps the stored text to the matching constant of
                    // TypeOccurrence.Enum, which this cast expects.
                    return (TypeOccurrence.Enum) target.getEnumValue();
                }
            }

            /**
             * Gets (as xml) the "TypeOccurrence" attribute
             */
            @Override
            public TypeOccurrence xgetTypeOccurrence() {
                // XML form of the attribute. It has no explicit null check because a cast of null
                // passes through, so an absent attribute still yields null.
                synchronized (monitor()) {
                    check_orphaned();
                    TypeOccurrence target = null;
                    target = (TypeOccurrence) get_store().find_attribute_user(TYPEOCCURRENCE$2);
                    return target;
                }
            }

            /**
             * True if has "TypeOccurrence" attribute
             */
            @Override
            public boolean isSetTypeOccurrence() {
                // True when TypeOccurrence is present on this name element.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(TYPEOCCURRENCE$2) != null;
                }
            }

            /**
             * Sets the "TypeOccurrence" attribute
             */
            @Override
            public void setTypeOccurrence(TypeOccurrence.Enum typeOccurrence) {
                // Creates the attribute if missing, then stores the given constant through
                // setEnumValue.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(TYPEOCCURRENCE$2);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(TYPEOCCURRENCE$2);
                    }
                    // The argument is a TypeOccurrence.Enum constant, so the attribute receives a
                    // value from that enumeration.
                    target.setEnumValue(typeOccurrence);
                }
            }

            /**
             * Sets (as xml) the "TypeOccurrence" attribute
             */
            @Override
            public void xsetTypeOccurrence(TypeOccurrence typeOccurrence) {
                // XML-typed variant of the setter: copies another TypeOccurrence value object into
                // this attribute, creating the attribute first if needed.
                synchronized (monitor()) {
                    check_orphaned();
                    TypeOccurrence target = null;
                    target = (TypeOccurrence) get_store().find_attribute_user(TYPEOCCURRENCE$2);
                    if (target == null) {
                        target = (TypeOccurrence) get_store().add_attribute_user(TYPEOCCURRENCE$2);
                    }
                    target.set(typeOccurrence);
                }
            }

            /**
             * Unsets the "TypeOccurrence" attribute
             */
            @Override
            public void unsetTypeOccurrence() {
                // Removes TypeOccurrence; both getTypeOccurrence and xgetTypeOccurrence then
                // return null.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(TYPEOCCURRENCE$2);
                }
            }

            /**
             * Unqualified Code attribute name for PremiseName elements.
             */
            private static final QName CODE$4 = new QName("", "Code");

            /**
             * Gets the "Code" attribute
             */
            @Override
            public XmlAnySimpleType getCode() {
                // Returns Code as a generic simple value, or null when it is absent.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$4);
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
                // Presence of Code, answered by a non-null attribute lookup.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(CODE$4) != null;
                }
            }

            /**
             * Sets the "Code" attribute
             */
            @Override
            public void setCode(XmlAnySimpleType code) {
                // Find-or-add for Code, then copies the given value in.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$4);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$4);
                    }
                    target.set(code);
                }
            }

            /**
             * Appends and returns a new empty "Code" attribute
             */
            @Override
            public XmlAnySimpleType addNewCode() {
                // Adds an empty Code attribute and returns it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$4);
                    return target;
                }
            }

            /**
             * Unsets the "Code" attribute
             */
            @Override
            public void unsetCode() {
                // Removes Code from this name element.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(CODE$4);
                }
            }
            /**
             * An XML TypeOccurrence(@).
             *
             * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseName$TypeOccurrence.
             */
            public static class TypeOccurrenceImpl extends JavaStringEnumerationHolderEx implements TypeOccurrence {
                /**
                 * Value holder for the TypeOccurrence attribute, built on the XMLBeans string
                 * enumeration base.
                 */
                private static final long serialVersionUID = 1L;

                /**
                 * Public constructor that passes false as the second argument to the enumeration
                 * base class.
                 */
                public TypeOccurrenceImpl(SchemaType sType) {
                    super(sType, false);
                }

                /**
                 * Protected constructor that forwards the caller's flag unchanged, so subclasses
                 * choose that second argument themselves.
                 */
                protected TypeOccurrenceImpl(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }
        }
        /**
         * An XML PremiseLocation(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PremiseLocationImpl extends XmlComplexContentImpl implements PremiseLocation {
            /**
             * Backs a PremiseLocation element, whose only content managed here is the Code
             * attribute.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Forwards the schema type to the base class; Code is read from the store on demand.
             */
            public PremiseLocationImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Unqualified Code attribute name for PremiseLocation elements.
             */
            private static final QName CODE$0 = new QName("", "Code");

            /**
             * Gets the "Code" attribute
             */
            @Override
            public XmlAnySimpleType getCode() {
                // Returns the Code attribute of this location, or null when it is absent.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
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
            @Override
            public boolean isSetCode() {
                // True when the location carries a Code attribute.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(CODE$0) != null;
                }
            }

            /**
             * Sets the "Code" attribute
             */
            @Override
            public void setCode(XmlAnySimpleType code) {
                // Adds Code if missing, then writes the given value into it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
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
            @Override
            public XmlAnySimpleType addNewCode() {
                // Adds an empty Code attribute to this location and returns it.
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
            @Override
            public void unsetCode() {
                // Deletes Code from this location element.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(CODE$0);
                }
            }
        }
        /**
         * An XML PremiseNumberRange(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PremiseNumberRangeImpl extends XmlComplexContentImpl implements PremiseNumberRange {
            /**
             * Backs a PremiseNumberRange element. It holds one From and one To child, accessed
             * only through get, set and addNew, plus five plain attributes and two enumerated ones
             * whose holder classes come at the end.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Hands the schema type to the base class; the range's children and attributes live in
             * the store.
             */
            public PremiseNumberRangeImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Qualified name of the From part of the range.
             */
            private static final QName PREMISENUMBERRANGEFROM$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberRangeFrom");

            /**
             * Gets the "PremiseNumberRangeFrom" element
             */
            @Override
            public PremiseNumberRangeFrom getPremiseNumberRangeFrom() {
                // Returns the first From child or null; no isSet method exists for this child, so
                // a null result is the way to detect absence.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeFrom target = null;
                    target = (PremiseNumberRangeFrom) get_store().find_element_user(PREMISENUMBERRANGEFROM$0, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * Sets the "PremiseNumberRangeFrom" element
             */
            @Override
            public void setPremiseNumberRangeFrom(PremiseNumberRangeFrom premiseNumberRangeFrom) {
                // Reuses or creates the From child, then copies the argument's prefixes, numbers,
                // suffixes and address lines into it.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeFrom target = null;
                    target = (PremiseNumberRangeFrom) get_store().find_element_user(PREMISENUMBERRANGEFROM$0, 0);
                    if (target == null) {
                        target = (PremiseNumberRangeFrom) get_store().add_element_user(PREMISENUMBERRANGEFROM$0);
                    }
                    target.set(premiseNumberRangeFrom);
                }
            }

            /**
             * Appends and returns a new empty "PremiseNumberRangeFrom" element
             */
            @Override
            public PremiseNumberRangeFrom addNewPremiseNumberRangeFrom() {
                // Appends an empty From child without checking for an existing one, so calling it
                // twice leaves two From elements, and getPremiseNumberRangeFrom reads the first.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeFrom target = null;
                    target = (PremiseNumberRangeFrom) get_store().add_element_user(PREMISENUMBERRANGEFROM$0);
                    return target;
                }
            }

            /**
             * Qualified name of the To part of the range.
             */
            private static final QName PREMISENUMBERRANGETO$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberRangeTo");

            /**
             * Gets the "PremiseNumberRangeTo" element
             */
            @Override
            public PremiseNumberRangeTo getPremiseNumberRangeTo() {
                // Returns the first To child, or null when the range has none yet.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeTo target = null;
                    target = (PremiseNumberRangeTo) get_store().find_element_user(PREMISENUMBERRANGETO$2, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * Sets the "PremiseNumberRangeTo" element
             */
            @Override
            public void setPremiseNumberRangeTo(PremiseNumberRangeTo premiseNumberRangeTo) {
                // Find-or-create on the To child, followed by a full content copy from the
                // argument.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeTo target = null;
                    target = (PremiseNumberRangeTo) get_store().find_element_user(PREMISENUMBERRANGETO$2, 0);
                    if (target == null) {
                        target = (PremiseNumberRangeTo) get_store().add_element_user(PREMISENUMBERRANGETO$2);
                    }
                    target.set(premiseNumberRangeTo);
                }
            }

            /**
             * Appends and returns a new empty "PremiseNumberRangeTo" element
             */
            @Override
            public PremiseNumberRangeTo addNewPremiseNumberRangeTo() {
                // Appends a new empty To child and returns it for filling.
                synchronized (monitor()) {
                    check_orphaned();
                    PremiseNumberRangeTo target = null;
                    target = (PremiseNumberRangeTo) get_store().add_element_user(PREMISENUMBERRANGETO$2);
                    return target;
                }
            }

            /**
             * Unqualified name of the RangeType attribute.
             */
            private static final QName RANGETYPE$4 = new QName("", "RangeType");

            /**
             * Gets the "RangeType" attribute
             */
            @Override
            public XmlAnySimpleType getRangeType() {
                // RangeType as a generic simple value, or null when the attribute is absent.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(RANGETYPE$4);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "RangeType" attribute
             */
            @Override
            public boolean isSetRangeType() {
                // Presence of RangeType on this range.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(RANGETYPE$4) != null;
                }
            }

            /**
             * Sets the "RangeType" attribute
             */
            @Override
            public void setRangeType(XmlAnySimpleType rangeType) {
                // Adds RangeType when missing, then stores the given value.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(RANGETYPE$4);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(RANGETYPE$4);
                    }
                    target.set(rangeType);
                }
            }

            /**
             * Appends and returns a new empty "RangeType" attribute
             */
            @Override
            public XmlAnySimpleType addNewRangeType() {
                // Adds an empty RangeType and returns it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(RANGETYPE$4);
                    return target;
                }
            }

            /**
             * Unsets the "RangeType" attribute
             */
            @Override
            public void unsetRangeType() {
                // Removes RangeType from this range.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(RANGETYPE$4);
                }
            }

            /**
             * Unqualified name of the Indicator attribute.
             */
            private static final QName INDICATOR$6 = new QName("", "Indicator");

            /**
             * Gets the "Indicator" attribute
             */
            @Override
            public XmlAnySimpleType getIndicator() {
                // Returns Indicator or null when it is not set.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR$6);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "Indicator" attribute
             */
            @Override
            public boolean isSetIndicator() {
                // True when Indicator is present.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(INDICATOR$6) != null;
                }
            }

            /**
             * Sets the "Indicator" attribute
             */
            @Override
            public void setIndicator(XmlAnySimpleType indicator) {
                // Find-or-add for Indicator, then copies the given value in.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(INDICATOR$6);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR$6);
                    }
                    target.set(indicator);
                }
            }

            /**
             * Appends and returns a new empty "Indicator" attribute
             */
            @Override
            public XmlAnySimpleType addNewIndicator() {
                // Adds an empty Indicator attribute and returns it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(INDICATOR$6);
                    return target;
                }
            }

            /**
             * Unsets the "Indicator" attribute
             */
            @Override
            public void unsetIndicator() {
                // Deletes Indicator from this range element.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(INDICATOR$6);
                }
            }

            /**
             * Unqualified name of the Separator attribute.
             */
            private static final QName SEPARATOR$8 = new QName("", "Separator");

            /**
             * Gets the "Separator" attribute
             */
            @Override
            public XmlAnySimpleType getSeparator() {
                // Returns Separator as a simple value, or null when absent.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(SEPARATOR$8);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "Separator" attribute
             */
            @Override
            public boolean isSetSeparator() {
                // Presence of Separator, by attribute lookup.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(SEPARATOR$8) != null;
                }
            }

            /**
             * Sets the "Separator" attribute
             */
            @Override
            public void setSeparator(XmlAnySimpleType separator) {
                // Sets Separator, creating the attribute on first use.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(SEPARATOR$8);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(SEPARATOR$8);
                    }
                    target.set(separator);
                }
            }

            /**
             * Appends and returns a new empty "Separator" attribute
             */
            @Override
            public XmlAnySimpleType addNewSeparator() {
                // Adds an empty Separator and returns it for filling.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(SEPARATOR$8);
                    return target;
                }
            }

            /**
             * Unsets the "Separator" attribute
             */
            @Override
            public void unsetSeparator() {
                // Removes Separator from this range.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(SEPARATOR$8);
                }
            }

            /**
             * Unqualified Type attribute name for the range; it is a separate constant from the
             * Type constants of PremiseImpl and PremiseNameImpl.
             */
            private static final QName TYPE$10 = new QName("", "Type");

            /**
             * Gets the "Type" attribute
             */
            @Override
            public XmlAnySimpleType getType() {
                // Returns this range's Type attribute or null.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$10);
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
                // True when this range carries a Type attribute.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(TYPE$10) != null;
                }
            }

            /**
             * Sets the "Type" attribute
             */
            @Override
            public void setType(XmlAnySimpleType type) {
                // Adds Type when missing, then copies the given value into it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$10);
                    if (target == null) {
                        target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$10);
                    }
                    target.set(type);
                }
            }

            /**
             * Appends and returns a new empty "Type" attribute
             */
            @Override
            public XmlAnySimpleType addNewType() {
                // Adds an empty Type attribute to the range and returns it.
                synchronized (monitor()) {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$10);
                    return target;
                }
            }

            /**
             * Unsets the "Type" attribute
             */
            @Override
            public void unsetType() {
                // Removes Type from this range element.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(TYPE$10);
                }
            }

            /**
             * Unqualified name of the enumerated IndicatorOccurence attribute, spelled here
             * exactly as in the XML.
             */
            private static final QName INDICATOROCCURENCE$12 = new QName("", "IndicatorOccurence");

            /**
             * Gets the "IndicatorOccurence" attribute
             */
            @Override
            public IndicatorOccurence.Enum getIndicatorOccurence() {
                // Reads the attribute through SimpleValue so it can be returned as an
                // IndicatorOccurence.Enum constant.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(INDICATOROCCURENCE$12);
                    if (target == null) {
                        return null;
                    }
                    return (IndicatorOccurence.Enum) target.getEnumValue();
                }
            }

            /**
             * Gets (as xml) the "IndicatorOccurence" attribute
             */
            @Override
            public IndicatorOccurence xgetIndicatorOccurence() {
                // XML value form of IndicatorOccurence; an absent attribute gives null through the
                // cast.
                synchronized (monitor()) {
                    check_orphaned();
                    IndicatorOccurence target = null;
                    target = (IndicatorOccurence) get_store().find_attribute_user(INDICATOROCCURENCE$12);
                    return target;
                }
            }

            /**
             * True if has "IndicatorOccurence" attribute
             */
            @Override
            public boolean isSetIndicatorOccurence() {
                // Presence of IndicatorOccurence on this range.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(INDICATOROCCURENCE$12) != null;
                }
            }

            /**
             * Sets the "IndicatorOccurence" attribute
             */
            @Override
            public void setIndicatorOccurence(IndicatorOccurence.Enum indicatorOccurence) {
                // Creates the attribute if missing, then stores the given enumeration constant via
                // setEnumValue.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(INDICATOROCCURENCE$12);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(INDICATOROCCURENCE$12);
                    }
                    target.setEnumValue(indicatorOccurence);
                }
            }

            /**
             * Sets (as xml) the "IndicatorOccurence" attribute
             */
            @Override
            public void xsetIndicatorOccurence(IndicatorOccurence indicatorOccurence) {
                // XML-typed setter that copies another IndicatorOccurence value object into this
                // attribute.
                synchronized (monitor()) {
                    check_orphaned();
                    IndicatorOccurence target = null;
                    target = (IndicatorOccurence) get_store().find_attribute_user(INDICATOROCCURENCE$12);
                    if (target == null) {
                        target = (IndicatorOccurence) get_store().add_attribute_user(INDICATOROCCURENCE$12);
                    }
                    target.set(indicatorOccurence);
                }
            }

            /**
             * Unsets the "IndicatorOccurence" attribute
             */
            @Override
            public void unsetIndicatorOccurence() {
                // Removes IndicatorOccurence; both getter forms then return null.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(INDICATOROCCURENCE$12);
                }
            }

            /**
             * Unqualified name of the enumerated NumberRangeOccurence attribute.
             */
            private static final QName NUMBERRANGEOCCURENCE$14 = new QName("", "NumberRangeOccurence");

            /**
             * Gets the "NumberRangeOccurence" attribute
             */
            @Override
            public NumberRangeOccurence.Enum getNumberRangeOccurence() {
                // Returns the attribute as a NumberRangeOccurence.Enum constant, or null when
                // absent.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(NUMBERRANGEOCCURENCE$14);
                    if (target == null) {
                        return null;
                    }
                    return (NumberRangeOccurence.Enum) target.getEnumValue();
                }
            }

            /**
             * Gets (as xml) the "NumberRangeOccurence" attribute
             */
            @Override
            public NumberRangeOccurence xgetNumberRangeOccurence() {
                // XML value form of NumberRangeOccurence, returned as stored or null.
                synchronized (monitor()) {
                    check_orphaned();
                    NumberRangeOccurence target = null;
                    target = (NumberRangeOccurence) get_store().find_attribute_user(NUMBERRANGEOCCURENCE$14);
                    return target;
                }
            }

            /**
             * True if has "NumberRangeOccurence" attribute
             */
            @Override
            public boolean isSetNumberRangeOccurence() {
                // True when NumberRangeOccurence is present.
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().find_attribute_user(NUMBERRANGEOCCURENCE$14) != null;
                }
            }

            /**
             * Sets the "NumberRangeOccurence" attribute
             */
            @Override
            public void setNumberRangeOccurence(NumberRangeOccurence.Enum numberRangeOccurence) {
                // Adds the attribute when missing and stores the given constant in it.
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(NUMBERRANGEOCCURENCE$14);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(NUMBERRANGEOCCURENCE$14);
                    }
                    target.setEnumValue(numberRangeOccurence);
                }
            }

            /**
             * Sets (as xml) the "NumberRangeOccurence" attribute
             */
            @Override
            public void xsetNumberRangeOccurence(NumberRangeOccurence numberRangeOccurence) {
                // Copies an XML-typed NumberRangeOccurence value into this attribute, creating it
                // first if needed.
                synchronized (monitor()) {
                    check_orphaned();
                    NumberRangeOccurence target = null;
                    target = (NumberRangeOccurence) get_store().find_attribute_user(NUMBERRANGEOCCURENCE$14);
                    if (target == null) {
                        target = (NumberRangeOccurence) get_store().add_attribute_user(NUMBERRANGEOCCURENCE$14);
                    }
                    target.set(numberRangeOccurence);
                }
            }

            /**
             * Unsets the "NumberRangeOccurence" attribute
             */
            @Override
            public void unsetNumberRangeOccurence() {
                // Removes NumberRangeOccurence from this range.
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_attribute(NUMBERRANGEOCCURENCE$14);
                }
            }
            /**
             * An XML PremiseNumberRangeFrom(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class PremiseNumberRangeFromImpl extends XmlComplexContentImpl implements PremiseNumberRangeFrom {
                /**
                 * Backs the From part of a number range, with repeated address lines, prefixes,
                 * numbers and suffixes. Each lookup goes through this object's own store, so it
                 * never sees children of the enclosing Premise.
                 */
                private static final long serialVersionUID = 1L;

                /**
                 * Forwards the schema type to the base class; the From part keeps no fields of its
                 * own.
                 */
                public PremiseNumberRangeFromImpl(SchemaType sType) {
                    super(sType);
                }

                /**
                 * AddressLine name used for lines inside the From part only.
                 */
                private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");

                /**
                 * Gets array of all "AddressLine" elements
                 */
                @Override
                public AddressLineDocument.AddressLine[] getAddressLineArray() {
                    // Snapshot of the From part's address lines in document order; an empty From
                    // gives a zero-length array.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                        AddressLineDocument.AddressLine result[] = new AddressLineDocument.AddressLine[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine getAddressLineArray(int i) {
                    // The i-th address line of the From part; an unfilled position throws
                    // IndexOutOfBoundsException.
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
                @Override
                public int sizeOfAddressLineArray() {
                    // Number of address lines inside the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(ADDRESSLINE$0);
                    }
                }

                /**
                 * Sets array of all "AddressLine" element
                 */
                @Override
                public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
                    // Makes the From part's address lines match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                    }
                }

                /**
                 * Sets ith "AddressLine" element
                 */
                @Override
                public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
                    // Overwrites an existing address line in the From part; it does not append.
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
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
                    // Inserts an empty address line at i in the From part and shifts the later
                    // ones.
                    synchronized (monitor()) {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE$0, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine addNewAddressLine() {
                    // Appends an empty address line to the From part.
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
                @Override
                public void removeAddressLine(int i) {
                    // Removes the i-th address line of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(ADDRESSLINE$0, i);
                    }
                }

                /**
                 * Prefix name for prefixes written inside the From part.
                 */
                private static final QName PREMISENUMBERPREFIX$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberPrefix");

                /**
                 * Gets array of all "PremiseNumberPrefix" elements
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray() {
                    // All prefixes of the From part, copied into a new array.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBERPREFIX$2, targetList);
                        PremiseNumberPrefixDocument.PremiseNumberPrefix result[] = new PremiseNumberPrefixDocument.PremiseNumberPrefix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i) {
                    // The i-th prefix of the From part, or IndexOutOfBoundsException when absent.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$2, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumberPrefix" element
                 */
                @Override
                public int sizeOfPremiseNumberPrefixArray() {
                    // Prefix count inside the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBERPREFIX$2);
                    }
                }

                /**
                 * Sets array of all "PremiseNumberPrefix" element
                 */
                @Override
                public void setPremiseNumberPrefixArray(PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray) {
                    // Makes the From part's prefixes match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberPrefixArray, PREMISENUMBERPREFIX$2);
                    }
                }

                /**
                 * Sets ith "PremiseNumberPrefix" element
                 */
                @Override
                public void setPremiseNumberPrefixArray(int i, PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix) {
                    // Overwrites an existing prefix in the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$2, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumberPrefix);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i) {
                    // Inserts an empty prefix at position i of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().insert_element_user(PREMISENUMBERPREFIX$2, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix() {
                    // Appends an empty prefix to the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().add_element_user(PREMISENUMBERPREFIX$2);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumberPrefix" element
                 */
                @Override
                public void removePremiseNumberPrefix(int i) {
                    // Removes the i-th prefix of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBERPREFIX$2, i);
                    }
                }

                /**
                 * Number element name used for the lower end of the range.
                 */
                private static final QName PREMISENUMBER$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumber");

                /**
                 * Gets array of all "PremiseNumber" elements
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray() {
                    // All PremiseNumber children of the From part as a new array; for a range such
                    // as 10 to 20 this holds the 10.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBER$4, targetList);
                        PremiseNumberDocument.PremiseNumber result[] = new PremiseNumberDocument.PremiseNumber[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i) {
                    // The i-th number of the From part; an absent index throws.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$4, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumber" element
                 */
                @Override
                public int sizeOfPremiseNumberArray() {
                    // Count of numbers in the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBER$4);
                    }
                }

                /**
                 * Sets array of all "PremiseNumber" element
                 */
                @Override
                public void setPremiseNumberArray(PremiseNumberDocument.PremiseNumber[] premiseNumberArray) {
                    // Makes the From part's numbers match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberArray, PREMISENUMBER$4);
                    }
                }

                /**
                 * Sets ith "PremiseNumber" element
                 */
                @Override
                public void setPremiseNumberArray(int i, PremiseNumberDocument.PremiseNumber premiseNumber) {
                    // Overwrites an existing number of the From part in place.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$4, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumber);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i) {
                    // Inserts an empty number at i in the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().insert_element_user(PREMISENUMBER$4, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber addNewPremiseNumber() {
                    // Appends an empty number to the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().add_element_user(PREMISENUMBER$4);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumber" element
                 */
                @Override
                public void removePremiseNumber(int i) {
                    // Removes the i-th number from the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBER$4, i);
                    }
                }

                /**
                 * Suffix name for suffixes inside the From part.
                 */
                private static final QName PREMISENUMBERSUFFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberSuffix");

                /**
                 * Gets array of all "PremiseNumberSuffix" elements
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray() {
                    // All suffixes of the From part as a fresh array.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBERSUFFIX$6, targetList);
                        PremiseNumberSuffixDocument.PremiseNumberSuffix result[] = new PremiseNumberSuffixDocument.PremiseNumberSuffix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i) {
                    // The i-th suffix of the From part, or IndexOutOfBoundsException.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$6, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumberSuffix" element
                 */
                @Override
                public int sizeOfPremiseNumberSuffixArray() {
                    // Suffix count of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBERSUFFIX$6);
                    }
                }

                /**
                 * Sets array of all "PremiseNumberSuffix" element
                 */
                @Override
                public void setPremiseNumberSuffixArray(PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray) {
                    // Makes the From part's suffixes match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberSuffixArray, PREMISENUMBERSUFFIX$6);
                    }
                }

                /**
                 * Sets ith "PremiseNumberSuffix" element
                 */
                @Override
                public void setPremiseNumberSuffixArray(int i, PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix) {
                    // Overwrites an existing suffix of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$6, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumberSuffix);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i) {
                    // Inserts an empty suffix at i in the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().insert_element_user(PREMISENUMBERSUFFIX$6, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix() {
                    // Appends an empty suffix to the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().add_element_user(PREMISENUMBERSUFFIX$6);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumberSuffix" element
                 */
                @Override
                public void removePremiseNumberSuffix(int i) {
                    // Removes the i-th suffix of the From part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBERSUFFIX$6, i);
                    }
                }
            }
            /**
             * An XML PremiseNumberRangeTo(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class PremiseNumberRangeToImpl extends XmlComplexContentImpl implements PremiseNumberRangeTo {
                /**
                 * Backs the To part of a number range. It has the same four repeated child kinds
                 * as the From part but separate QName constants, and lookups reach only this To
                 * element's own children.
                 */
                private static final long serialVersionUID = 1L;

                /**
                 * Passes the schema type to the base class; all content is read from the store.
                 */
                public PremiseNumberRangeToImpl(SchemaType sType) {
                    super(sType);
                }

                /**
                 * AddressLine name used for lines inside the To part only.
                 */
                private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");

                /**
                 * Gets array of all "AddressLine" elements
                 */
                @Override
                public AddressLineDocument.AddressLine[] getAddressLineArray() {
                    // Snapshot of the To part's address lines; an empty To part gives length 0.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                        AddressLineDocument.AddressLine result[] = new AddressLineDocument.AddressLine[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine getAddressLineArray(int i) {
                    // The i-th address line of the To part, or IndexOutOfBoundsException when
                    // absent.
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
                @Override
                public int sizeOfAddressLineArray() {
                    // Number of address lines inside the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(ADDRESSLINE$0);
                    }
                }

                /**
                 * Sets array of all "AddressLine" element
                 */
                @Override
                public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
                    // Makes the To part's address lines match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                    }
                }

                /**
                 * Sets ith "AddressLine" element
                 */
                @Override
                public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
                    // Overwrites an existing address line in the To part.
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
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
                    // Inserts an empty address line at i in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE$0, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                @Override
                public AddressLineDocument.AddressLine addNewAddressLine() {
                    // Appends an empty address line to the To part.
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
                @Override
                public void removeAddressLine(int i) {
                    // Removes the i-th address line of the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(ADDRESSLINE$0, i);
                    }
                }

                /**
                 * Prefix name for prefixes inside the To part.
                 */
                private static final QName PREMISENUMBERPREFIX$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberPrefix");

                /**
                 * Gets array of all "PremiseNumberPrefix" elements
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix[] getPremiseNumberPrefixArray() {
                    // All prefixes of the To part as a new array.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBERPREFIX$2, targetList);
                        PremiseNumberPrefixDocument.PremiseNumberPrefix result[] = new PremiseNumberPrefixDocument.PremiseNumberPrefix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix getPremiseNumberPrefixArray(int i) {
                    // The i-th prefix of the To part; an unfilled position throws.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$2, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumberPrefix" element
                 */
                @Override
                public int sizeOfPremiseNumberPrefixArray() {
                    // Prefix count inside the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBERPREFIX$2);
                    }
                }

                /**
                 * Sets array of all "PremiseNumberPrefix" element
                 */
                @Override
                public void setPremiseNumberPrefixArray(PremiseNumberPrefixDocument.PremiseNumberPrefix[] premiseNumberPrefixArray) {
                    // Makes the To part's prefixes match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberPrefixArray, PREMISENUMBERPREFIX$2);
                    }
                }

                /**
                 * Sets ith "PremiseNumberPrefix" element
                 */
                @Override
                public void setPremiseNumberPrefixArray(int i, PremiseNumberPrefixDocument.PremiseNumberPrefix premiseNumberPrefix) {
                    // Overwrites an existing prefix in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().find_element_user(PREMISENUMBERPREFIX$2, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumberPrefix);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix insertNewPremiseNumberPrefix(int i) {
                    // Inserts an empty prefix at i in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().insert_element_user(PREMISENUMBERPREFIX$2, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberPrefix" element
                 */
                @Override
                public PremiseNumberPrefixDocument.PremiseNumberPrefix addNewPremiseNumberPrefix() {
                    // Appends an empty prefix to the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberPrefixDocument.PremiseNumberPrefix target = null;
                        target = (PremiseNumberPrefixDocument.PremiseNumberPrefix) get_store().add_element_user(PREMISENUMBERPREFIX$2);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumberPrefix" element
                 */
                @Override
                public void removePremiseNumberPrefix(int i) {
                    // Removes the i-th prefix of the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBERPREFIX$2, i);
                    }
                }

                /**
                 * Number element name for the upper end of the range.
                 */
                private static final QName PREMISENUMBER$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumber");

                /**
                 * Gets array of all "PremiseNumber" elements
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber[] getPremiseNumberArray() {
                    // All numbers of the To part; for a range such as 10 to 20 this holds the 20.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBER$4, targetList);
                        PremiseNumberDocument.PremiseNumber result[] = new PremiseNumberDocument.PremiseNumber[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber getPremiseNumberArray(int i) {
                    // The i-th number of the To part, or IndexOutOfBoundsException.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$4, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumber" element
                 */
                @Override
                public int sizeOfPremiseNumberArray() {
                    // Count of numbers in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBER$4);
                    }
                }

                /**
                 * Sets array of all "PremiseNumber" element
                 */
                @Override
                public void setPremiseNumberArray(PremiseNumberDocument.PremiseNumber[] premiseNumberArray) {
                    // Makes the To part's numbers match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberArray, PREMISENUMBER$4);
                    }
                }

                /**
                 * Sets ith "PremiseNumber" element
                 */
                @Override
                public void setPremiseNumberArray(int i, PremiseNumberDocument.PremiseNumber premiseNumber) {
                    // Overwrites an existing number in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().find_element_user(PREMISENUMBER$4, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumber);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber insertNewPremiseNumber(int i) {
                    // Inserts an empty number at i in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().insert_element_user(PREMISENUMBER$4, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumber" element
                 */
                @Override
                public PremiseNumberDocument.PremiseNumber addNewPremiseNumber() {
                    // Appends an empty number to the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberDocument.PremiseNumber target = null;
                        target = (PremiseNumberDocument.PremiseNumber) get_store().add_element_user(PREMISENUMBER$4);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumber" element
                 */
                @Override
                public void removePremiseNumber(int i) {
                    // Removes the i-th number of the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBER$4, i);
                    }
                }

                /**
                 * Suffix name for suffixes inside the To part.
                 */
                private static final QName PREMISENUMBERSUFFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PremiseNumberSuffix");

                /**
                 * Gets array of all "PremiseNumberSuffix" elements
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix[] getPremiseNumberSuffixArray() {
                    // All suffixes of the To part as a fresh array.
                    synchronized (monitor()) {
                        check_orphaned();
                        List targetList = new ArrayList();
                        get_store().find_all_element_users(PREMISENUMBERSUFFIX$6, targetList);
                        PremiseNumberSuffixDocument.PremiseNumberSuffix result[] = new PremiseNumberSuffixDocument.PremiseNumberSuffix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }

                /**
                 * Gets ith "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix getPremiseNumberSuffixArray(int i) {
                    // The i-th suffix of the To part; an absent index throws.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$6, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }

                /**
                 * Returns number of "PremiseNumberSuffix" element
                 */
                @Override
                public int sizeOfPremiseNumberSuffixArray() {
                    // Suffix count inside the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        return get_store().count_elements(PREMISENUMBERSUFFIX$6);
                    }
                }

                /**
                 * Sets array of all "PremiseNumberSuffix" element
                 */
                @Override
                public void setPremiseNumberSuffixArray(PremiseNumberSuffixDocument.PremiseNumberSuffix[] premiseNumberSuffixArray) {
                    // Makes the To part's suffixes match the given array.
                    synchronized (monitor()) {
                        check_orphaned();
                        arraySetterHelper(premiseNumberSuffixArray, PREMISENUMBERSUFFIX$6);
                    }
                }

                /**
                 * Sets ith "PremiseNumberSuffix" element
                 */
                @Override
                public void setPremiseNumberSuffixArray(int i, PremiseNumberSuffixDocument.PremiseNumberSuffix premiseNumberSuffix) {
                    // Overwrites an existing suffix in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().find_element_user(PREMISENUMBERSUFFIX$6, i);
                        if (target == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        target.set(premiseNumberSuffix);
                    }
                }

                /**
                 * Inserts and returns a new empty value (as xml) as the ith "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix insertNewPremiseNumberSuffix(int i) {
                    // Inserts an empty suffix at i in the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().insert_element_user(PREMISENUMBERSUFFIX$6, i);
                        return target;
                    }
                }

                /**
                 * Appends and returns a new empty value (as xml) as the last "PremiseNumberSuffix" element
                 */
                @Override
                public PremiseNumberSuffixDocument.PremiseNumberSuffix addNewPremiseNumberSuffix() {
                    // Appends an empty suffix to the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        PremiseNumberSuffixDocument.PremiseNumberSuffix target = null;
                        target = (PremiseNumberSuffixDocument.PremiseNumberSuffix) get_store().add_element_user(PREMISENUMBERSUFFIX$6);
                        return target;
                    }
                }

                /**
                 * Removes the ith "PremiseNumberSuffix" element
                 */
                @Override
                public void removePremiseNumberSuffix(int i) {
                    // Removes the i-th suffix of the To part.
                    synchronized (monitor()) {
                        check_orphaned();
                        get_store().remove_element(PREMISENUMBERSUFFIX$6, i);
                    }
                }
            }
            /**
             * An XML IndicatorOccurence(@).
             *
             * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseNumberRange$IndicatorOccurence.
             */
            public static class IndicatorOccurenceImpl extends JavaStringEnumerationHolderEx implements IndicatorOccurence {
                /**
                 * Value holder for the IndicatorOccurence attribute, based on the XMLBeans string
                 * enumeration class.
                 */
                private static final long serialVersionUID = 1L;

                /**
                 * Public constructor that supplies false as the second argument of the enumeration
                 * base.
                 */
                public IndicatorOccurenceImpl(SchemaType sType) {
                    super(sType, false);
                }

                /**
                 * Protected constructor that forwards the caller's flag unchanged, for subclasses
                 * that need a different value.
                 */
                protected IndicatorOccurenceImpl(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }
            /**
             * An XML NumberRangeOccurence(@).
             *
             * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument$Premise$PremiseNumberRange$NumberRangeOccurence.
             */
            public static class NumberRangeOccurenceImpl extends JavaStringEnumerationHolderEx implements NumberRangeOccurence {
                /**
                 * Value holder for the NumberRangeOccurence attribute, based on the same string
                 * enumeration class.
                 */
                private static final long serialVersionUID = 1L;

                /**
                 * Public constructor that passes false to the base class along with the schema
                 * type.
                 */
                public NumberRangeOccurenceImpl(SchemaType sType) {
                    super(sType, false);
                }

                /**
                 * Protected constructor that forwards the caller's flag unchanged to the
                 * enumeration base.
                 */
                protected NumberRangeOccurenceImpl(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }
        }
    }
}
