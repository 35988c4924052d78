/*
 * Maps the xAL Thoroughfare element onto typed Java objects: an outer document type holds one
 * Thoroughfare child, and nested types model the thoroughfare, its number ranges with their From
 * and To ends, a dependent thoroughfare, and string enumeration holders for several attributes.
 * None of the types keeps data in instance fields; each accessor takes the lock from monitor(),
 * calls check_orphaned, and then reads or edits the XMLBeans type store returned by get_store().
 * Repeating children are reached by zero-based index, optional single children are always read and
 * replaced at index 0, and attributes are looked up by names in the empty namespace. Values handed
 * to setters are written into an existing or newly added store node, so the caller's object is
 * never linked into the tree.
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
import x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType;
import x0.oasisNamesTcCiqXsdschemaXAL2.FirmType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareLeadingTypeType;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNameType;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNumberDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNumberPrefixDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareNumberSuffixDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfarePostDirectionType;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfarePreDirectionType;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareTrailingTypeType;

/**
 * A document containing one Thoroughfare(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0) element.
 *
 * This is a complex type.
 */
public class ThoroughfareDocumentImpl extends XmlComplexContentImpl implements ThoroughfareDocument
{
    /**
     * Pinned at 1 so Java serialization sees one stable version id for this class; changing it
     * breaks reading of instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Only hands the schema type to the superclass; the class adds no instance state, since all of
     * its data lives in the store reached through get_store().
     */
    public ThoroughfareDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Elements are matched by namespace and local name together, so this namespace must stay
     * exactly as it is or getThoroughfare finds nothing and setThoroughfare keeps adding new
     * children.
     */
    private static final QName THOROUGHFARE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Thoroughfare");
    
    
    /**
     * Gets the "Thoroughfare" element
     */
    public ThoroughfareDocument.Thoroughfare getThoroughfare()
    {
        // The lock from monitor() is shared by the objects of one document in XMLBeans, so this
        // lookup cannot interleave with an edit made through another object of the same tree.
        synchronized (monitor())
        {
            // check_orphaned throws when this object is no longer attached to a store, for example
            // after its node was removed, so the store calls below never run on a detached object.
            check_orphaned();
            ThoroughfareDocument.Thoroughfare target = null;
            // Index 0 asks for the first Thoroughfare child; when there is none the store answers
            // null and the caller receives null rather than an exception.
            target = (ThoroughfareDocument.Thoroughfare)get_store().find_element_user(THOROUGHFARE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Thoroughfare" element
     */
    public void setThoroughfare(ThoroughfareDocument.Thoroughfare thoroughfare)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ThoroughfareDocument.Thoroughfare target = null;
            // Looks for the current child first so that repeated calls overwrite one element
            // instead of stacking up copies.
            target = (ThoroughfareDocument.Thoroughfare)get_store().find_element_user(THOROUGHFARE$0, 0);
            if (target == null)
            {
                // Only reached when no Thoroughfare child exists; a new empty one is appended to
                // give set a node to write into.
                target = (ThoroughfareDocument.Thoroughfare)get_store().add_element_user(THOROUGHFARE$0);
            }
            // set copies the argument's content into the stored node, so the caller's object stays
            // separate and later changes to it do not reach this document.
            target.set(thoroughfare);
        }
    }
    
    /**
     * Appends and returns a new empty "Thoroughfare" element
     */
    public ThoroughfareDocument.Thoroughfare addNewThoroughfare()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ThoroughfareDocument.Thoroughfare target = null;
            // add_element_user appends without checking for an existing child; called when a
            // Thoroughfare is already present it leaves two, and getThoroughfare keeps returning
            // the first.
            target = (ThoroughfareDocument.Thoroughfare)get_store().add_element_user(THOROUGHFARE$0);
            return target;
        }
    }
    /**
     * An XML Thoroughfare(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class ThoroughfareImpl extends XmlComplexContentImpl implements ThoroughfareDocument.Thoroughfare
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Like the outer document class, it passes the schema type up and holds nothing per
         * instance except what the store keeps.
         */
        public ThoroughfareImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child element names, all in the xAL namespace; the store matches children on namespace
         * plus local name, so each accessor below finds only the children of the name it passes.
         */
        private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName THOROUGHFARENUMBER$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumber");
        private static final QName THOROUGHFARENUMBERRANGE$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberRange");
        private static final QName THOROUGHFARENUMBERPREFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberPrefix");
        private static final QName THOROUGHFARENUMBERSUFFIX$8 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberSuffix");
        private static final QName THOROUGHFAREPREDIRECTION$10 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfarePreDirection");
        private static final QName THOROUGHFARELEADINGTYPE$12 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareLeadingType");
        private static final QName THOROUGHFARENAME$14 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareName");
        private static final QName THOROUGHFARETRAILINGTYPE$16 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareTrailingType");
        private static final QName THOROUGHFAREPOSTDIRECTION$18 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfarePostDirection");
        private static final QName DEPENDENTTHOROUGHFARE$20 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "DependentThoroughfare");
        private static final QName DEPENDENTLOCALITY$22 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "DependentLocality");
        private static final QName PREMISE$24 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Premise");
        private static final QName FIRM$26 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Firm");
        private static final QName POSTALCODE$28 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        /**
         * From here on the names have an empty namespace and are used only for attributes; putting
         * the xAL namespace on them would make every attribute lookup miss.
         */
        private static final QName TYPE$30 = new QName("", "Type");
        private static final QName DEPENDENTTHOROUGHFARES$32 = new QName("", "DependentThoroughfares");
        private static final QName DEPENDENTTHOROUGHFARESINDICATOR$34 = new QName("", "DependentThoroughfaresIndicator");
        private static final QName DEPENDENTTHOROUGHFARESCONNECTOR$36 = new QName("", "DependentThoroughfaresConnector");
        private static final QName DEPENDENTTHOROUGHFARESTYPE$38 = new QName("", "DependentThoroughfaresType");
        
        
        /**
         * Gets array of all "AddressLine" elements
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray()
        {
            // Runs under the document lock so the snapshot below is taken in one step with no edit
            // slipping in between the find and the copy.
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // find_all_element_users fills the list with the direct AddressLine children in
                // document order; with none the list stays empty and a zero-length array is
                // returned, never null.
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                // The array is sized to the list, so toArray fills it in place; it is a snapshot
                // of which lines exist, but each entry is the live node, so editing an entry
                // changes the document while later adds or removals leave the array unchanged.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "AddressLine" element
         */
        public AddressLineDocument.AddressLine getAddressLineArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // The store gives null for an index with no line; with two lines, i = 2 yields
                // null here and the branch below turns that into IndexOutOfBoundsException instead
                // of returning null.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "AddressLine" element
     */
        public int sizeOfAddressLineArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only direct AddressLine children of this node; lines inside a number
                // range or the dependent thoroughfare belong to other nodes and are counted
                // through their own objects.
                return get_store().count_elements(ADDRESSLINE$0);
            }
        }
        
        /**
     * Sets array of all "AddressLine" element
     */
        public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the AddressLine children match the array, so afterwards
                // their count equals the array length and each one holds a copy of the entry at
                // the same index; passing three lines where five existed leaves three.
                arraySetterHelper(addressLineArray, ADDRESSLINE$0);
            }
        }
        
        /**
         * Sets ith "AddressLine" element
         */
        public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // Unlike the single-element setters, this one never appends: the line at i must
                // already exist, so grow the list with insertNewAddressLine or addNewAddressLine
                // first.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument into the existing node at i; the node keeps its position
                // among its siblings.
                target.set(addressLine);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
         */
        public AddressLineDocument.AddressLine insertNewAddressLine(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // insert_element_user places the new empty line at position i among the
                // AddressLine children and shifts later ones up; with lines A and B, i = 1 gives
                // A, new, B.
                target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "AddressLine" element
         */
        public AddressLineDocument.AddressLine addNewAddressLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // The new line goes after any existing AddressLine children and starts empty, so
                // the caller fills it through the returned live object.
                target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "AddressLine" element
         */
        public void removeAddressLine(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later lines move down one index after a removal, so a loop that removes by
                // ascending index skips entries; removing from the highest index down avoids that.
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }
        
        /**
         * Gets array of all "ThoroughfareNumber" elements
         */
        public ThoroughfareNumberDocument.ThoroughfareNumber[] getThoroughfareNumberArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Same snapshot pattern as the address lines: direct ThoroughfareNumber children
                // only, in document order, and an empty array when there are none.
                get_store().find_all_element_users(THOROUGHFARENUMBER$2, targetList);
                ThoroughfareNumberDocument.ThoroughfareNumber[] result = new ThoroughfareNumberDocument.ThoroughfareNumber[targetList.size()];
                // Each array entry is bound to its node, so setting a value on an entry writes
                // into the document, while the array length stays fixed at what it was when taken.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ThoroughfareNumber" element
         */
        public ThoroughfareNumberDocument.ThoroughfareNumber getThoroughfareNumberArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                // A null from the store means there is no number at i; for example with one
                // number, i = 1 ends in IndexOutOfBoundsException below.
                target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "ThoroughfareNumber" element
     */
        public int sizeOfThoroughfareNumberArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gives the upper bound for the indexed accessors: valid indexes run from 0 to
                // this count minus one.
                return get_store().count_elements(THOROUGHFARENUMBER$2);
            }
        }
        
        /**
     * Sets array of all "ThoroughfareNumber" element
     */
        public void setThoroughfareNumberArray(ThoroughfareNumberDocument.ThoroughfareNumber[] thoroughfareNumberArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole set of ThoroughfareNumber children with copies of the array
                // entries; an empty array leaves none.
                arraySetterHelper(thoroughfareNumberArray, THOROUGHFARENUMBER$2);
            }
        }
        
        /**
         * Sets ith "ThoroughfareNumber" element
         */
        public void setThoroughfareNumberArray(int i, ThoroughfareNumberDocument.ThoroughfareNumber thoroughfareNumber)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                // Requires an existing number at i and throws IndexOutOfBoundsException otherwise;
                // it never creates one.
                target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes a copy of the argument into the found node, leaving the other numbers and
                // their order untouched.
                target.set(thoroughfareNumber);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumber" element
         */
        public ThoroughfareNumberDocument.ThoroughfareNumber insertNewThoroughfareNumber(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                // Inserts an empty number at index i; numbers previously at i and above each move
                // up by one, so an earlier index obtained for them is now off by one.
                target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().insert_element_user(THOROUGHFARENUMBER$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumber" element
         */
        public ThoroughfareNumberDocument.ThoroughfareNumber addNewThoroughfareNumber()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                // Appends after the current numbers; the returned node is empty until the caller
                // sets it.
                target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().add_element_user(THOROUGHFARENUMBER$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "ThoroughfareNumber" element
         */
        public void removeThoroughfareNumber(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing index 0 from numbers [10, 12, 14] leaves [12, 14], with 12 now at index
                // 0.
                get_store().remove_element(THOROUGHFARENUMBER$2, i);
            }
        }
        
        /**
         * Gets array of all "ThoroughfareNumberRange" elements
         */
        public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange[] getThoroughfareNumberRangeArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects the number range children; each entry is a ThoroughfareNumberRange
                // object with its own store node, handled by the nested range class further down.
                get_store().find_all_element_users(THOROUGHFARENUMBERRANGE$4, targetList);
                ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange[] result = new ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange[targetList.size()];
                // The typed array is filled in place, so the cast needed for the raw List is
                // avoided and the array itself is returned.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ThoroughfareNumberRange" element
         */
        public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange getThoroughfareNumberRangeArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange target = null;
                // The range at i comes back as a live object; its From, To and attributes can be
                // edited through it directly.
                target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange)get_store().find_element_user(THOROUGHFARENUMBERRANGE$4, i);
                if (target == null)
                {
                    // Reached only when no range sits at i, so callers never receive null from
                    // this accessor.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "ThoroughfareNumberRange" element
     */
        public int sizeOfThoroughfareNumberRangeArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts number ranges on this thoroughfare only; single numbers are counted
                // separately by sizeOfThoroughfareNumberArray.
                return get_store().count_elements(THOROUGHFARENUMBERRANGE$4);
            }
        }
        
        /**
     * Sets array of all "ThoroughfareNumberRange" element
     */
        public void setThoroughfareNumberRangeArray(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange[] thoroughfareNumberRangeArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Makes the range children copies of the array entries; each copy carries the
                // entry's whole subtree, including its From and To children.
                arraySetterHelper(thoroughfareNumberRangeArray, THOROUGHFARENUMBERRANGE$4);
            }
        }
        
        /**
         * Sets ith "ThoroughfareNumberRange" element
         */
        public void setThoroughfareNumberRangeArray(int i, ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange thoroughfareNumberRange)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange target = null;
                // The range must already exist at i; this setter does not append, unlike
                // setDependentThoroughfare or other single-element setters.
                target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange)get_store().find_element_user(THOROUGHFARENUMBERRANGE$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // set replaces the content of the range at i with a copy of the argument's
                // content, including its children and attributes.
                target.set(thoroughfareNumberRange);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberRange" element
         */
        public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange insertNewThoroughfareNumberRange(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange target = null;
                // Creates an empty range at position i, shifting later ranges up by one; its From
                // and To still have to be added through the returned object.
                target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange)get_store().insert_element_user(THOROUGHFARENUMBERRANGE$4, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberRange" element
         */
        public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange addNewThoroughfareNumberRange()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange target = null;
                // The new range is appended after existing ones and has no From or To until the
                // caller adds them.
                target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange)get_store().add_element_user(THOROUGHFARENUMBERRANGE$4);
                return target;
            }
        }
        
        /**
         * Removes the ith "ThoroughfareNumberRange" element
         */
        public void removeThoroughfareNumberRange(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops the range at i together with everything nested in it; later ranges move
                // down one index.
                get_store().remove_element(THOROUGHFARENUMBERRANGE$4, i);
            }
        }
        
        /**
         * Gets array of all "ThoroughfareNumberPrefix" elements
         */
        public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] getThoroughfareNumberPrefixArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Gathers the prefix children in document order; the array is empty, not null,
                // when none exist.
                get_store().find_all_element_users(THOROUGHFARENUMBERPREFIX$6, targetList);
                ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] result = new ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ThoroughfareNumberPrefix" element
         */
        public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix getThoroughfareNumberPrefixArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                // Null from the store becomes IndexOutOfBoundsException below, so a missing prefix
                // at i cannot be mistaken for an empty one.
                target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$6, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "ThoroughfareNumberPrefix" element
     */
        public int sizeOfThoroughfareNumberPrefixArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts direct prefix children of this thoroughfare only, not prefixes inside a
                // number range's From or To.
                return get_store().count_elements(THOROUGHFARENUMBERPREFIX$6);
            }
        }
        
        /**
     * Sets array of all "ThoroughfareNumberPrefix" element
     */
        public void setThoroughfareNumberPrefixArray(ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] thoroughfareNumberPrefixArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces all prefix children at once; the result has exactly as many prefixes as
                // the array has entries.
                arraySetterHelper(thoroughfareNumberPrefixArray, THOROUGHFARENUMBERPREFIX$6);
            }
        }
        
        /**
         * Sets ith "ThoroughfareNumberPrefix" element
         */
        public void setThoroughfareNumberPrefixArray(int i, ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix thoroughfareNumberPrefix)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                // Works only on an existing prefix; with two prefixes, i = 2 throws.
                target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$6, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument into the prefix node at i, keeping its place in the
                // sequence.
                target.set(thoroughfareNumberPrefix);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberPrefix" element
         */
        public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix insertNewThoroughfareNumberPrefix(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                // The new empty prefix takes index i and later prefixes shift up by one.
                target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().insert_element_user(THOROUGHFARENUMBERPREFIX$6, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberPrefix" element
         */
        public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix addNewThoroughfareNumberPrefix()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                // Adds an empty prefix after the existing ones and returns it for filling.
                target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().add_element_user(THOROUGHFARENUMBERPREFIX$6);
                return target;
            }
        }
        
        /**
         * Removes the ith "ThoroughfareNumberPrefix" element
         */
        public void removeThoroughfareNumberPrefix(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Shifts later prefixes down; a loop that removes several prefixes should go from
                // the highest index to the lowest.
                get_store().remove_element(THOROUGHFARENUMBERPREFIX$6, i);
            }
        }
        
        /**
         * Gets array of all "ThoroughfareNumberSuffix" elements
         */
        public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] getThoroughfareNumberSuffixArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Same pattern for suffixes: a fresh array of the live suffix nodes in document
                // order.
                get_store().find_all_element_users(THOROUGHFARENUMBERSUFFIX$8, targetList);
                ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] result = new ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ThoroughfareNumberSuffix" element
         */
        public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix getThoroughfareNumberSuffixArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                // A missing suffix at i leads to IndexOutOfBoundsException rather than a null
                // return.
                target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$8, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "ThoroughfareNumberSuffix" element
     */
        public int sizeOfThoroughfareNumberSuffixArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Valid indexes for the suffix accessors are 0 up to this count minus one.
                return get_store().count_elements(THOROUGHFARENUMBERSUFFIX$8);
            }
        }
        
        /**
     * Sets array of all "ThoroughfareNumberSuffix" element
     */
        public void setThoroughfareNumberSuffixArray(ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] thoroughfareNumberSuffixArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Sets the suffix children to copies of the array; surplus existing suffixes are
                // removed.
                arraySetterHelper(thoroughfareNumberSuffixArray, THOROUGHFARENUMBERSUFFIX$8);
            }
        }
        
        /**
         * Sets ith "ThoroughfareNumberSuffix" element
         */
        public void setThoroughfareNumberSuffixArray(int i, ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix thoroughfareNumberSuffix)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                // No append here: the suffix at i must already be present.
                target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$8, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's value into the found suffix node.
                target.set(thoroughfareNumberSuffix);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberSuffix" element
         */
        public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix insertNewThoroughfareNumberSuffix(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                // New empty suffix at i; the suffix formerly at i moves to i + 1.
                target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().insert_element_user(THOROUGHFARENUMBERSUFFIX$8, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberSuffix" element
         */
        public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix addNewThoroughfareNumberSuffix()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                // Appends an empty suffix after the others.
                target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().add_element_user(THOROUGHFARENUMBERSUFFIX$8);
                return target;
            }
        }
        
        /**
         * Removes the ith "ThoroughfareNumberSuffix" element
         */
        public void removeThoroughfareNumberSuffix(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later suffixes drop one index after this call.
                get_store().remove_element(THOROUGHFARENUMBERSUFFIX$8, i);
            }
        }
        
        /**
         * Gets the "ThoroughfarePreDirection" element
         */
        public ThoroughfarePreDirectionType getThoroughfarePreDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePreDirectionType target = null;
                // Index 0 is used because only the first pre-direction is read; when none exists
                // the store returns null and so does this method.
                target = (ThoroughfarePreDirectionType)get_store().find_element_user(THOROUGHFAREPREDIRECTION$10, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ThoroughfarePreDirection" element
         */
        public boolean isSetThoroughfarePreDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is decided by counting children rather than by a null check; any count
                // above zero, including a duplicate left by addNew, reads as set.
                return get_store().count_elements(THOROUGHFAREPREDIRECTION$10) != 0;
            }
        }
        
        /**
         * Sets the "ThoroughfarePreDirection" element
         */
        public void setThoroughfarePreDirection(ThoroughfarePreDirectionType thoroughfarePreDirection)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePreDirectionType target = null;
                // Finds the current pre-direction so a second call overwrites it instead of adding
                // another.
                target = (ThoroughfarePreDirectionType)get_store().find_element_user(THOROUGHFAREPREDIRECTION$10, 0);
                if (target == null)
                {
                    // Only when none exists is an empty element appended to receive the value.
                    target = (ThoroughfarePreDirectionType)get_store().add_element_user(THOROUGHFAREPREDIRECTION$10);
                }
                // Copies the argument into the stored node; the caller's object is not inserted
                // into the tree.
                target.set(thoroughfarePreDirection);
            }
        }
        
        /**
         * Appends and returns a new empty "ThoroughfarePreDirection" element
         */
        public ThoroughfarePreDirectionType addNewThoroughfarePreDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePreDirectionType target = null;
                // Appends without checking for an existing pre-direction, so call it only when
                // isSetThoroughfarePreDirection is false if a single element is wanted.
                target = (ThoroughfarePreDirectionType)get_store().add_element_user(THOROUGHFAREPREDIRECTION$10);
                return target;
            }
        }
        
        /**
         * Unsets the "ThoroughfarePreDirection" element
         */
        public void unsetThoroughfarePreDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first pre-direction; if addNew left two, one remains and isSet
                // still reports true.
                get_store().remove_element(THOROUGHFAREPREDIRECTION$10, 0);
            }
        }
        
        /**
         * Gets the "ThoroughfareLeadingType" element
         */
        public ThoroughfareLeadingTypeType getThoroughfareLeadingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareLeadingTypeType target = null;
                // Returns the first leading type or null; the returned object is live, so setting
                // its value writes into the document.
                target = (ThoroughfareLeadingTypeType)get_store().find_element_user(THOROUGHFARELEADINGTYPE$12, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ThoroughfareLeadingType" element
         */
        public boolean isSetThoroughfareLeadingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for one or more leading type children; false lets the caller skip the null
                // check on the getter.
                return get_store().count_elements(THOROUGHFARELEADINGTYPE$12) != 0;
            }
        }
        
        /**
         * Sets the "ThoroughfareLeadingType" element
         */
        public void setThoroughfareLeadingType(ThoroughfareLeadingTypeType thoroughfareLeadingType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareLeadingTypeType target = null;
                // Looks for an existing leading type to overwrite, keeping the element single.
                target = (ThoroughfareLeadingTypeType)get_store().find_element_user(THOROUGHFARELEADINGTYPE$12, 0);
                if (target == null)
                {
                    // Appends an empty leading type only when the lookup came back null.
                    target = (ThoroughfareLeadingTypeType)get_store().add_element_user(THOROUGHFARELEADINGTYPE$12);
                }
                // Copies the argument's content into the node found or created above.
                target.set(thoroughfareLeadingType);
            }
        }
        
        /**
         * Appends and returns a new empty "ThoroughfareLeadingType" element
         */
        public ThoroughfareLeadingTypeType addNewThoroughfareLeadingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareLeadingTypeType target = null;
                // Unconditional append; with a leading type already present this leaves two, and
                // the getter keeps returning the first.
                target = (ThoroughfareLeadingTypeType)get_store().add_element_user(THOROUGHFARELEADINGTYPE$12);
                return target;
            }
        }
        
        /**
         * Unsets the "ThoroughfareLeadingType" element
         */
        public void unsetThoroughfareLeadingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first leading type at index 0 only.
                get_store().remove_element(THOROUGHFARELEADINGTYPE$12, 0);
            }
        }
        
        /**
         * Gets array of all "ThoroughfareName" elements
         */
        public ThoroughfareNameType[] getThoroughfareNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Unlike the directional and type parts, the name repeats, so all name children
                // are returned as an array.
                get_store().find_all_element_users(THOROUGHFARENAME$14, targetList);
                ThoroughfareNameType[] result = new ThoroughfareNameType[targetList.size()];
                // The array is filled in place; its entries are live name nodes, though the array
                // itself will not track later inserts or removals.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ThoroughfareName" element
         */
        public ThoroughfareNameType getThoroughfareNameArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNameType target = null;
                // With names [A, B], i = 1 returns B and i = 2 throws below.
                target = (ThoroughfareNameType)get_store().find_element_user(THOROUGHFARENAME$14, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
    /**
     * Returns number of "ThoroughfareName" element
     */
        public int sizeOfThoroughfareNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts the name children directly under this thoroughfare; names inside the
                // dependent thoroughfare are counted by that object.
                return get_store().count_elements(THOROUGHFARENAME$14);
            }
        }
        
        /**
     * Sets array of all "ThoroughfareName" element
     */
        public void setThoroughfareNameArray(ThoroughfareNameType[] thoroughfareNameArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces all names with copies of the array entries; passing an empty array
                // clears them.
                arraySetterHelper(thoroughfareNameArray, THOROUGHFARENAME$14);
            }
        }
        
        /**
         * Sets ith "ThoroughfareName" element
         */
        public void setThoroughfareNameArray(int i, ThoroughfareNameType thoroughfareName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNameType target = null;
                // The name must already exist at i; this setter only overwrites.
                target = (ThoroughfareNameType)get_store().find_element_user(THOROUGHFARENAME$14, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the name at i.
                target.set(thoroughfareName);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareName" element
         */
        public ThoroughfareNameType insertNewThoroughfareName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNameType target = null;
                // Inserting at 0 into names [A, B] gives new, A, B.
                target = (ThoroughfareNameType)get_store().insert_element_user(THOROUGHFARENAME$14, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThoroughfareName" element
         */
        public ThoroughfareNameType addNewThoroughfareName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareNameType target = null;
                // Appends an empty name after the current ones for the caller to fill.
                target = (ThoroughfareNameType)get_store().add_element_user(THOROUGHFARENAME$14);
                return target;
            }
        }
        
        /**
         * Removes the ith "ThoroughfareName" element
         */
        public void removeThoroughfareName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Names after i move down one place.
                get_store().remove_element(THOROUGHFARENAME$14, i);
            }
        }
        
        /**
         * Gets the "ThoroughfareTrailingType" element
         */
        public ThoroughfareTrailingTypeType getThoroughfareTrailingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareTrailingTypeType target = null;
                // The trailing type is read at index 0; null means no such child exists.
                target = (ThoroughfareTrailingTypeType)get_store().find_element_user(THOROUGHFARETRAILINGTYPE$16, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ThoroughfareTrailingType" element
         */
        public boolean isSetThoroughfareTrailingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts trailing type children; nonzero means set.
                return get_store().count_elements(THOROUGHFARETRAILINGTYPE$16) != 0;
            }
        }
        
        /**
         * Sets the "ThoroughfareTrailingType" element
         */
        public void setThoroughfareTrailingType(ThoroughfareTrailingTypeType thoroughfareTrailingType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareTrailingTypeType target = null;
                // Locates the existing trailing type so the setter overwrites rather than
                // duplicates.
                target = (ThoroughfareTrailingTypeType)get_store().find_element_user(THOROUGHFARETRAILINGTYPE$16, 0);
                if (target == null)
                {
                    // Reached only when there is none yet; appends an empty node to hold the
                    // value.
                    target = (ThoroughfareTrailingTypeType)get_store().add_element_user(THOROUGHFARETRAILINGTYPE$16);
                }
                // Copies the value into the stored node.
                target.set(thoroughfareTrailingType);
            }
        }
        
        /**
         * Appends and returns a new empty "ThoroughfareTrailingType" element
         */
        public ThoroughfareTrailingTypeType addNewThoroughfareTrailingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareTrailingTypeType target = null;
                // Appends unconditionally; check isSetThoroughfareTrailingType first if a second
                // element is not wanted.
                target = (ThoroughfareTrailingTypeType)get_store().add_element_user(THOROUGHFARETRAILINGTYPE$16);
                return target;
            }
        }
        
        /**
         * Unsets the "ThoroughfareTrailingType" element
         */
        public void unsetThoroughfareTrailingType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Deletes the first trailing type only.
                get_store().remove_element(THOROUGHFARETRAILINGTYPE$16, 0);
            }
        }
        
        /**
         * Gets the "ThoroughfarePostDirection" element
         */
        public ThoroughfarePostDirectionType getThoroughfarePostDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePostDirectionType target = null;
                // First post-direction or null; the returned object stays bound to the document.
                target = (ThoroughfarePostDirectionType)get_store().find_element_user(THOROUGHFAREPOSTDIRECTION$18, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ThoroughfarePostDirection" element
         */
        public boolean isSetThoroughfarePostDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same count-based presence test as the other optional elements.
                return get_store().count_elements(THOROUGHFAREPOSTDIRECTION$18) != 0;
            }
        }
        
        /**
         * Sets the "ThoroughfarePostDirection" element
         */
        public void setThoroughfarePostDirection(ThoroughfarePostDirectionType thoroughfarePostDirection)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePostDirectionType target = null;
                // Finds the current post-direction for overwriting.
                target = (ThoroughfarePostDirectionType)get_store().find_element_user(THOROUGHFAREPOSTDIRECTION$18, 0);
                if (target == null)
                {
                    // Appends an empty post-direction only when none is present.
                    target = (ThoroughfarePostDirectionType)get_store().add_element_user(THOROUGHFAREPOSTDIRECTION$18);
                }
                // Writes a copy of the argument into that node.
                target.set(thoroughfarePostDirection);
            }
        }
        
        /**
         * Appends and returns a new empty "ThoroughfarePostDirection" element
         */
        public ThoroughfarePostDirectionType addNewThoroughfarePostDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfarePostDirectionType target = null;
                // Always adds a new post-direction, even if one exists.
                target = (ThoroughfarePostDirectionType)get_store().add_element_user(THOROUGHFAREPOSTDIRECTION$18);
                return target;
            }
        }
        
        /**
         * Unsets the "ThoroughfarePostDirection" element
         */
        public void unsetThoroughfarePostDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the post-direction at index 0.
                get_store().remove_element(THOROUGHFAREPOSTDIRECTION$18, 0);
            }
        }
        
        /**
         * Gets the "DependentThoroughfare" element
         */
        public ThoroughfareDocument.Thoroughfare.DependentThoroughfare getDependentThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.DependentThoroughfare target = null;
                // Returns the first dependent thoroughfare, a nested object handled by
                // DependentThoroughfareImpl below, or null when absent.
                target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfare)get_store().find_element_user(DEPENDENTTHOROUGHFARE$20, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DependentThoroughfare" element
         */
        public boolean isSetDependentThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True once at least one dependent thoroughfare child exists; it says nothing
                // about the DependentThoroughfares attribute, which is tested separately.
                return get_store().count_elements(DEPENDENTTHOROUGHFARE$20) != 0;
            }
        }
        
        /**
         * Sets the "DependentThoroughfare" element
         */
        public void setDependentThoroughfare(ThoroughfareDocument.Thoroughfare.DependentThoroughfare dependentThoroughfare)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.DependentThoroughfare target = null;
                // Looks for the existing dependent thoroughfare so the setter keeps it single.
                target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfare)get_store().find_element_user(DEPENDENTTHOROUGHFARE$20, 0);
                if (target == null)
                {
                    // Appends an empty dependent thoroughfare when none exists, giving set a
                    // target.
                    target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfare)get_store().add_element_user(DEPENDENTTHOROUGHFARE$20);
                }
                // Copies the argument's whole subtree, its address lines, names and other parts,
                // into the stored node.
                target.set(dependentThoroughfare);
            }
        }
        
        /**
         * Appends and returns a new empty "DependentThoroughfare" element
         */
        public ThoroughfareDocument.Thoroughfare.DependentThoroughfare addNewDependentThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.DependentThoroughfare target = null;
                // Appends a new empty dependent thoroughfare regardless of whether one exists.
                target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfare)get_store().add_element_user(DEPENDENTTHOROUGHFARE$20);
                return target;
            }
        }
        
        /**
         * Unsets the "DependentThoroughfare" element
         */
        public void unsetDependentThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first dependent thoroughfare with all of its children.
                get_store().remove_element(DEPENDENTTHOROUGHFARE$20, 0);
            }
        }
        
        /**
         * Gets the "DependentLocality" element
         */
        public DependentLocalityType getDependentLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DependentLocalityType target = null;
                // Reads the first dependent locality child, or null when there is none.
                target = (DependentLocalityType)get_store().find_element_user(DEPENDENTLOCALITY$22, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DependentLocality" element
         */
        public boolean isSetDependentLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Count-based presence test for the dependent locality.
                return get_store().count_elements(DEPENDENTLOCALITY$22) != 0;
            }
        }
        
        /**
         * Sets the "DependentLocality" element
         */
        public void setDependentLocality(DependentLocalityType dependentLocality)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DependentLocalityType target = null;
                // Finds an existing dependent locality to overwrite.
                target = (DependentLocalityType)get_store().find_element_user(DEPENDENTLOCALITY$22, 0);
                if (target == null)
                {
                    // Appends one only when the lookup returned null.
                    target = (DependentLocalityType)get_store().add_element_user(DEPENDENTLOCALITY$22);
                }
                // Copies the argument's content, children included, into the stored node.
                target.set(dependentLocality);
            }
        }
        
        /**
         * Appends and returns a new empty "DependentLocality" element
         */
        public DependentLocalityType addNewDependentLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DependentLocalityType target = null;
                // Always appends; the getter still returns the first if several exist.
                target = (DependentLocalityType)get_store().add_element_user(DEPENDENTLOCALITY$22);
                return target;
            }
        }
        
        /**
         * Unsets the "DependentLocality" element
         */
        public void unsetDependentLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first dependent locality only.
                get_store().remove_element(DEPENDENTLOCALITY$22, 0);
            }
        }
        
        /**
         * Gets the "Premise" element
         */
        public PremiseDocument.Premise getPremise()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseDocument.Premise target = null;
                // First premise child or null.
                target = (PremiseDocument.Premise)get_store().find_element_user(PREMISE$24, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Premise" element
         */
        public boolean isSetPremise()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when one or more premise children exist.
                return get_store().count_elements(PREMISE$24) != 0;
            }
        }
        
        /**
         * Sets the "Premise" element
         */
        public void setPremise(PremiseDocument.Premise premise)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseDocument.Premise target = null;
                // Reuses an existing premise so repeated sets do not add more.
                target = (PremiseDocument.Premise)get_store().find_element_user(PREMISE$24, 0);
                if (target == null)
                {
                    // Creates the premise node on first set.
                    target = (PremiseDocument.Premise)get_store().add_element_user(PREMISE$24);
                }
                // Copies the argument into the premise node.
                target.set(premise);
            }
        }
        
        /**
         * Appends and returns a new empty "Premise" element
         */
        public PremiseDocument.Premise addNewPremise()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PremiseDocument.Premise target = null;
                // Unconditionally appends an empty premise.
                target = (PremiseDocument.Premise)get_store().add_element_user(PREMISE$24);
                return target;
            }
        }
        
        /**
         * Unsets the "Premise" element
         */
        public void unsetPremise()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the premise at index 0.
                get_store().remove_element(PREMISE$24, 0);
            }
        }
        
        /**
         * Gets the "Firm" element
         */
        public FirmType getFirm()
        {
            synchronized (monitor())
            {
                check_orphaned();
                FirmType target = null;
                // First firm child or null; the firm is held as a FirmType node.
                target = (FirmType)get_store().find_element_user(FIRM$26, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Firm" element
         */
        public boolean isSetFirm()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Nonzero firm count means set.
                return get_store().count_elements(FIRM$26) != 0;
            }
        }
        
        /**
         * Sets the "Firm" element
         */
        public void setFirm(FirmType firm)
        {
            synchronized (monitor())
            {
                check_orphaned();
                FirmType target = null;
                // Locates an existing firm to overwrite.
                target = (FirmType)get_store().find_element_user(FIRM$26, 0);
                if (target == null)
                {
                    // Appends an empty firm only when none exists.
                    target = (FirmType)get_store().add_element_user(FIRM$26);
                }
                // Copies the argument's content into it.
                target.set(firm);
            }
        }
        
        /**
         * Appends and returns a new empty "Firm" element
         */
        public FirmType addNewFirm()
        {
            synchronized (monitor())
            {
                check_orphaned();
                FirmType target = null;
                // Appends a firm even if one is already present.
                target = (FirmType)get_store().add_element_user(FIRM$26);
                return target;
            }
        }
        
        /**
         * Unsets the "Firm" element
         */
        public void unsetFirm()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first firm.
                get_store().remove_element(FIRM$26, 0);
            }
        }
        
        /**
         * Gets the "PostalCode" element
         */
        public PostalCodeDocument.PostalCode getPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // First postal code child or null.
                target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$28, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PostalCode" element
         */
        public boolean isSetPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is judged by count, as for the other optional elements.
                return get_store().count_elements(POSTALCODE$28) != 0;
            }
        }
        
        /**
         * Sets the "PostalCode" element
         */
        public void setPostalCode(PostalCodeDocument.PostalCode postalCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // Finds the current postal code for overwriting.
                target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$28, 0);
                if (target == null)
                {
                    // Appends an empty postal code only when the lookup failed.
                    target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$28);
                }
                // Copies the value into the stored node.
                target.set(postalCode);
            }
        }
        
        /**
         * Appends and returns a new empty "PostalCode" element
         */
        public PostalCodeDocument.PostalCode addNewPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PostalCodeDocument.PostalCode target = null;
                // Always appends a new postal code node.
                target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$28);
                return target;
            }
        }
        
        /**
         * Unsets the "PostalCode" element
         */
        public void unsetPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the postal code at index 0.
                get_store().remove_element(POSTALCODE$28, 0);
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
                // Attributes are found by name alone with no index, since an element carries at
                // most one attribute of a given name; null means the attribute is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$30);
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
                // For attributes, presence is a non-null lookup rather than a child count.
                return get_store().find_attribute_user(TYPE$30) != null;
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
                // Looks up the existing Type attribute to overwrite its value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$30);
                if (target == null)
                {
                    // Creates the attribute only when it is missing, so the following set has a
                    // target.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$30);
                }
                // Copies the argument's value into the attribute.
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
                // Does not look for an existing Type first, unlike setType; call it when isSetType
                // is false.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$30);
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
                // Removes the Type attribute; afterwards getType returns null and isSetType
                // returns false.
                get_store().remove_attribute(TYPE$30);
            }
        }
        
        /**
         * Gets the "DependentThoroughfares" attribute
         */
        public ThoroughfareDocument.Thoroughfare.DependentThoroughfares.Enum getDependentThoroughfares()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Read as a plain SimpleValue because only the enumeration value is needed, not
                // the typed holder that xgetDependentThoroughfares returns.
                target = (SimpleValue)get_store().find_attribute_user(DEPENDENTTHOROUGHFARES$32);
                if (target == null)
                {
                    // An absent attribute gives null, so callers must not assume one of the enum
                    // constants is always returned.
                    return null;
                }
                // getEnumValue returns the stored value as an enumeration object, which the cast
                // narrows to this attribute's Enum type.
                return (ThoroughfareDocument.Thoroughfare.DependentThoroughfares.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "DependentThoroughfares" attribute
         */
        public ThoroughfareDocument.Thoroughfare.DependentThoroughfares xgetDependentThoroughfares()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.DependentThoroughfares target = null;
                // Returns the typed holder itself, or null when absent; no explicit check is
                // needed because casting null yields null.
                target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfares)get_store().find_attribute_user(DEPENDENTTHOROUGHFARES$32);
                return target;
            }
        }
        
        /**
         * True if has "DependentThoroughfares" attribute
         */
        public boolean isSetDependentThoroughfares()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Null check on the attribute lookup decides presence.
                return get_store().find_attribute_user(DEPENDENTTHOROUGHFARES$32) != null;
            }
        }
        
        /**
         * Sets the "DependentThoroughfares" attribute
         */
        public void setDependentThoroughfares(ThoroughfareDocument.Thoroughfare.DependentThoroughfares.Enum dependentThoroughfares)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Finds the attribute as a SimpleValue so its enumeration value can be replaced in
                // place.
                target = (SimpleValue)get_store().find_attribute_user(DEPENDENTTHOROUGHFARES$32);
                if (target == null)
                {
                    // Creates the attribute when it is missing so there is somewhere to store the
                    // value.
                    target = (SimpleValue)get_store().add_attribute_user(DEPENDENTTHOROUGHFARES$32);
                }
                // setEnumValue stores the chosen constant as the attribute's value.
                target.setEnumValue(dependentThoroughfares);
            }
        }
        
        /**
         * Sets (as xml) the "DependentThoroughfares" attribute
         */
        public void xsetDependentThoroughfares(ThoroughfareDocument.Thoroughfare.DependentThoroughfares dependentThoroughfares)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThoroughfareDocument.Thoroughfare.DependentThoroughfares target = null;
                // Same find-or-create step as setDependentThoroughfares, but typed as the holder
                // so a whole XML value can be copied in.
                target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfares)get_store().find_attribute_user(DEPENDENTTHOROUGHFARES$32);
                if (target == null)
                {
                    // Adds the attribute when it is not present yet.
                    target = (ThoroughfareDocument.Thoroughfare.DependentThoroughfares)get_store().add_attribute_user(DEPENDENTTHOROUGHFARES$32);
                }
                // Copies the given holder's value into the attribute.
                target.set(dependentThoroughfares);
            }
        }
        
        /**
         * Unsets the "DependentThoroughfares" attribute
         */
        public void unsetDependentThoroughfares()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the attribute; the enum getter then returns null.
                get_store().remove_attribute(DEPENDENTTHOROUGHFARES$32);
            }
        }
        
        /**
         * Gets the "DependentThoroughfaresIndicator" attribute
         */
        public XmlAnySimpleType getDependentThoroughfaresIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the Indicator attribute as a live XmlAnySimpleType, or null when absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESINDICATOR$34);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DependentThoroughfaresIndicator" attribute
         */
        public boolean isSetDependentThoroughfaresIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is a non-null lookup of the attribute.
                return get_store().find_attribute_user(DEPENDENTTHOROUGHFARESINDICATOR$34) != null;
            }
        }
        
        /**
         * Sets the "DependentThoroughfaresIndicator" attribute
         */
        public void setDependentThoroughfaresIndicator(XmlAnySimpleType dependentThoroughfaresIndicator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Finds the existing Indicator to overwrite.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESINDICATOR$34);
                if (target == null)
                {
                    // Adds it when missing.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESINDICATOR$34);
                }
                // Copies the argument's value into the attribute.
                target.set(dependentThoroughfaresIndicator);
            }
        }
        
        /**
         * Appends and returns a new empty "DependentThoroughfaresIndicator" attribute
         */
        public XmlAnySimpleType addNewDependentThoroughfaresIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the attribute without checking whether it is already there; use after isSet
                // returns false.
                target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESINDICATOR$34);
                return target;
            }
        }
        
        /**
         * Unsets the "DependentThoroughfaresIndicator" attribute
         */
        public void unsetDependentThoroughfaresIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the Indicator attribute.
                get_store().remove_attribute(DEPENDENTTHOROUGHFARESINDICATOR$34);
            }
        }
        
        /**
         * Gets the "DependentThoroughfaresConnector" attribute
         */
        public XmlAnySimpleType getDependentThoroughfaresConnector()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the Connector attribute as a live XmlAnySimpleType, or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESCONNECTOR$36);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DependentThoroughfaresConnector" attribute
         */
        public boolean isSetDependentThoroughfaresConnector()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when the Connector attribute is found.
                return get_store().find_attribute_user(DEPENDENTTHOROUGHFARESCONNECTOR$36) != null;
            }
        }
        
        /**
         * Sets the "DependentThoroughfaresConnector" attribute
         */
        public void setDependentThoroughfaresConnector(XmlAnySimpleType dependentThoroughfaresConnector)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Looks up the Connector attribute to overwrite it.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESCONNECTOR$36);
                if (target == null)
                {
                    // Creates it when absent.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESCONNECTOR$36);
                }
                // Copies the argument's value into it.
                target.set(dependentThoroughfaresConnector);
            }
        }
        
        /**
         * Appends and returns a new empty "DependentThoroughfaresConnector" attribute
         */
        public XmlAnySimpleType addNewDependentThoroughfaresConnector()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the Connector attribute without a prior lookup.
                target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESCONNECTOR$36);
                return target;
            }
        }
        
        /**
         * Unsets the "DependentThoroughfaresConnector" attribute
         */
        public void unsetDependentThoroughfaresConnector()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the Connector attribute.
                get_store().remove_attribute(DEPENDENTTHOROUGHFARESCONNECTOR$36);
            }
        }
        
        /**
         * Gets the "DependentThoroughfaresType" attribute
         */
        public XmlAnySimpleType getDependentThoroughfaresType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Reads the DependentThoroughfaresType attribute; null when absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESTYPE$38);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DependentThoroughfaresType" attribute
         */
        public boolean isSetDependentThoroughfaresType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of that attribute, by non-null lookup.
                return get_store().find_attribute_user(DEPENDENTTHOROUGHFARESTYPE$38) != null;
            }
        }
        
        /**
         * Sets the "DependentThoroughfaresType" attribute
         */
        public void setDependentThoroughfaresType(XmlAnySimpleType dependentThoroughfaresType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Finds the attribute to overwrite its value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(DEPENDENTTHOROUGHFARESTYPE$38);
                if (target == null)
                {
                    // Creates it when missing.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESTYPE$38);
                }
                // Copies the argument's value into it.
                target.set(dependentThoroughfaresType);
            }
        }
        
        /**
         * Appends and returns a new empty "DependentThoroughfaresType" attribute
         */
        public XmlAnySimpleType addNewDependentThoroughfaresType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the attribute directly, skipping the lookup that
                // setDependentThoroughfaresType does.
                target = (XmlAnySimpleType)get_store().add_attribute_user(DEPENDENTTHOROUGHFARESTYPE$38);
                return target;
            }
        }
        
        /**
         * Unsets the "DependentThoroughfaresType" attribute
         */
        public void unsetDependentThoroughfaresType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the DependentThoroughfaresType attribute.
                get_store().remove_attribute(DEPENDENTTHOROUGHFARESTYPE$38);
            }
        }
        /**
         * An XML ThoroughfareNumberRange(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class ThoroughfareNumberRangeImpl extends XmlComplexContentImpl implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Passes the range's schema type to the superclass; the range's data all lives in the
             * store.
             */
            public ThoroughfareNumberRangeImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Element names for the range, in the xAL namespace; these constants are separate from
             * the outer class's constants of the same name and are used only by this class.
             */
            private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
            private static final QName THOROUGHFARENUMBERFROM$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberFrom");
            private static final QName THOROUGHFARENUMBERTO$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberTo");
            /**
             * Attribute names for the range, in the empty namespace; RangeType,
             * IndicatorOccurrence and NumberRangeOccurrence go through enumeration holders, the
             * rest through XmlAnySimpleType.
             */
            private static final QName RANGETYPE$6 = new QName("", "RangeType");
            private static final QName INDICATOR$8 = new QName("", "Indicator");
            private static final QName SEPARATOR$10 = new QName("", "Separator");
            private static final QName INDICATOROCCURRENCE$12 = new QName("", "IndicatorOccurrence");
            private static final QName NUMBERRANGEOCCURRENCE$14 = new QName("", "NumberRangeOccurrence");
            private static final QName TYPE$16 = new QName("", "Type");
            private static final QName CODE$18 = new QName("", "Code");
            
            
            /**
             * Gets array of all "AddressLine" elements
             */
            public AddressLineDocument.AddressLine[] getAddressLineArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Collects only the address lines directly under this range, not those under
                    // the outer thoroughfare or under the range's From and To.
                    get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                    AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "AddressLine" element
             */
            public AddressLineDocument.AddressLine getAddressLineArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // With no line at i the store returns null and the next branch throws
                    // IndexOutOfBoundsException.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
        /**
         * Returns number of "AddressLine" element
         */
            public int sizeOfAddressLineArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Count of the range's own address lines, the upper bound for its indexed
                    // accessors.
                    return get_store().count_elements(ADDRESSLINE$0);
                }
            }
            
            /**
         * Sets array of all "AddressLine" element
         */
            public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Makes the range's address lines copies of the array entries, removing any
                    // surplus.
                    arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                }
            }
            
            /**
             * Sets ith "AddressLine" element
             */
            public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // The line at i must already exist; nothing is appended here.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // Copies the argument into the existing line.
                    target.set(addressLine);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
             */
            public AddressLineDocument.AddressLine insertNewAddressLine(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // Inserts an empty line at i and shifts later ones up by one.
                    target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "AddressLine" element
             */
            public AddressLineDocument.AddressLine addNewAddressLine()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // Appends an empty line after the range's existing address lines.
                    target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "AddressLine" element
             */
            public void removeAddressLine(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes line i; the lines after it move down by one.
                    get_store().remove_element(ADDRESSLINE$0, i);
                }
            }
            
            /**
             * Gets the "ThoroughfareNumberFrom" element
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom getThoroughfareNumberFrom()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom target = null;
                    // Returns the first From element, or null until one has been added; this class
                    // has no unset method for it, so once added it can only be overwritten.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom)get_store().find_element_user(THOROUGHFARENUMBERFROM$2, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * Sets the "ThoroughfareNumberFrom" element
             */
            public void setThoroughfareNumberFrom(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom thoroughfareNumberFrom)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom target = null;
                    // Looks for the existing From so setting it twice keeps a single element.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom)get_store().find_element_user(THOROUGHFARENUMBERFROM$2, 0);
                    if (target == null)
                    {
                        // Appends an empty From only when none exists.
                        target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom)get_store().add_element_user(THOROUGHFARENUMBERFROM$2);
                    }
                    // Copies the argument, including its prefixes, numbers and suffixes, into the
                    // stored From.
                    target.set(thoroughfareNumberFrom);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfareNumberFrom" element
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom addNewThoroughfareNumberFrom()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom target = null;
                    // Appends unconditionally; a second From added this way is never read by
                    // getThoroughfareNumberFrom, which reads index 0.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom)get_store().add_element_user(THOROUGHFARENUMBERFROM$2);
                    return target;
                }
            }
            
            /**
             * Gets the "ThoroughfareNumberTo" element
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo getThoroughfareNumberTo()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo target = null;
                    // Returns the first To element or null; like From, it has no isSet or unset
                    // method in this class.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo)get_store().find_element_user(THOROUGHFARENUMBERTO$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * Sets the "ThoroughfareNumberTo" element
             */
            public void setThoroughfareNumberTo(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo thoroughfareNumberTo)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo target = null;
                    // Finds the existing To so the setter overwrites it.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo)get_store().find_element_user(THOROUGHFARENUMBERTO$4, 0);
                    if (target == null)
                    {
                        // Appends an empty To only when none is present.
                        target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo)get_store().add_element_user(THOROUGHFARENUMBERTO$4);
                    }
                    // Copies the argument's whole subtree into the To node.
                    target.set(thoroughfareNumberTo);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfareNumberTo" element
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo addNewThoroughfareNumberTo()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo target = null;
                    // Always appends a new To; the getter only ever returns the first.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo)get_store().add_element_user(THOROUGHFARENUMBERTO$4);
                    return target;
                }
            }
            
            /**
             * Gets the "RangeType" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType.Enum getRangeType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // The attribute is fetched as a SimpleValue so its enumeration value can be
                    // read directly.
                    target = (SimpleValue)get_store().find_attribute_user(RANGETYPE$6);
                    if (target == null)
                    {
                        return null;
                    }
                    // Narrows the generic enumeration value to the RangeType Enum; absent
                    // attributes already returned null above.
                    return (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType.Enum)target.getEnumValue();
                }
            }
            
            /**
             * Gets (as xml) the "RangeType" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType xgetRangeType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType target = null;
                    // Returns the typed RangeType holder or null; callers can use it to read or
                    // write the value as XML.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType)get_store().find_attribute_user(RANGETYPE$6);
                    return target;
                }
            }
            
            /**
             * True if has "RangeType" attribute
             */
            public boolean isSetRangeType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Non-null lookup means the RangeType attribute is present.
                    return get_store().find_attribute_user(RANGETYPE$6) != null;
                }
            }
            
            /**
             * Sets the "RangeType" attribute
             */
            public void setRangeType(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType.Enum rangeType)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Finds RangeType to replace its value in place.
                    target = (SimpleValue)get_store().find_attribute_user(RANGETYPE$6);
                    if (target == null)
                    {
                        // Creates the attribute when it does not exist yet.
                        target = (SimpleValue)get_store().add_attribute_user(RANGETYPE$6);
                    }
                    // Stores the chosen constant through setEnumValue.
                    target.setEnumValue(rangeType);
                }
            }
            
            /**
             * Sets (as xml) the "RangeType" attribute
             */
            public void xsetRangeType(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType rangeType)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType target = null;
                    // Find-or-create again, typed as the holder so a whole XML value can be
                    // copied.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType)get_store().find_attribute_user(RANGETYPE$6);
                    if (target == null)
                    {
                        // Adds RangeType when it is missing.
                        target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType)get_store().add_attribute_user(RANGETYPE$6);
                    }
                    // Copies the holder's value into the attribute.
                    target.set(rangeType);
                }
            }
            
            /**
             * Unsets the "RangeType" attribute
             */
            public void unsetRangeType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes RangeType; getRangeType then returns null.
                    get_store().remove_attribute(RANGETYPE$6);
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
                    // Returns the Indicator attribute as a live XmlAnySimpleType, or null.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$8);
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
                    // True when the range carries an Indicator attribute.
                    return get_store().find_attribute_user(INDICATOR$8) != null;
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
                    // Finds the existing Indicator to overwrite.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$8);
                    if (target == null)
                    {
                        // Adds the attribute when absent.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$8);
                    }
                    // Copies the argument's value into it.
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
                    // Adds Indicator without a prior lookup; use only when it is absent.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$8);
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
                    // Removes the range's Indicator attribute.
                    get_store().remove_attribute(INDICATOR$8);
                }
            }
            
            /**
             * Gets the "Separator" attribute
             */
            public XmlAnySimpleType getSeparator()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Returns the Separator attribute or null.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(SEPARATOR$10);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "Separator" attribute
             */
            public boolean isSetSeparator()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // True when the Separator attribute exists.
                    return get_store().find_attribute_user(SEPARATOR$10) != null;
                }
            }
            
            /**
             * Sets the "Separator" attribute
             */
            public void setSeparator(XmlAnySimpleType separator)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Finds the existing Separator.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(SEPARATOR$10);
                    if (target == null)
                    {
                        // Creates it when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(SEPARATOR$10);
                    }
                    // Copies the argument's value into the Separator.
                    target.set(separator);
                }
            }
            
            /**
             * Appends and returns a new empty "Separator" attribute
             */
            public XmlAnySimpleType addNewSeparator()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Separator directly without checking for an existing one.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(SEPARATOR$10);
                    return target;
                }
            }
            
            /**
             * Unsets the "Separator" attribute
             */
            public void unsetSeparator()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the Separator attribute.
                    get_store().remove_attribute(SEPARATOR$10);
                }
            }
            
            /**
             * Gets the "IndicatorOccurrence" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence.Enum getIndicatorOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reads the attribute as a SimpleValue for its enumeration value.
                    target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$12);
                    if (target == null)
                    {
                        return null;
                    }
                    // Casts the stored enumeration value to the IndicatorOccurrence Enum type.
                    return (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence.Enum)target.getEnumValue();
                }
            }
            
            /**
             * Gets (as xml) the "IndicatorOccurrence" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence xgetIndicatorOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence target = null;
                    // Typed holder or null, with no explicit null check needed.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$12);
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
                    // Presence by non-null lookup.
                    return get_store().find_attribute_user(INDICATOROCCURRENCE$12) != null;
                }
            }
            
            /**
             * Sets the "IndicatorOccurrence" attribute
             */
            public void setIndicatorOccurrence(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence.Enum indicatorOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Finds the attribute to update its enumeration value.
                    target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$12);
                    if (target == null)
                    {
                        // Creates it when missing.
                        target = (SimpleValue)get_store().add_attribute_user(INDICATOROCCURRENCE$12);
                    }
                    // Writes the chosen constant.
                    target.setEnumValue(indicatorOccurrence);
                }
            }
            
            /**
             * Sets (as xml) the "IndicatorOccurrence" attribute
             */
            public void xsetIndicatorOccurrence(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence indicatorOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence target = null;
                    // Holder-typed find-or-create for setting from an XML value.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$12);
                    if (target == null)
                    {
                        // Adds the attribute when absent.
                        target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence)get_store().add_attribute_user(INDICATOROCCURRENCE$12);
                    }
                    // Copies the holder's value in.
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
                    // Removes IndicatorOccurrence; its getter then returns null.
                    get_store().remove_attribute(INDICATOROCCURRENCE$12);
                }
            }
            
            /**
             * Gets the "NumberRangeOccurrence" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence.Enum getNumberRangeOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Same enumeration read path as the other enum attributes of this range.
                    target = (SimpleValue)get_store().find_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    if (target == null)
                    {
                        return null;
                    }
                    // Casts to the NumberRangeOccurrence Enum type.
                    return (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence.Enum)target.getEnumValue();
                }
            }
            
            /**
             * Gets (as xml) the "NumberRangeOccurrence" attribute
             */
            public ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence xgetNumberRangeOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence target = null;
                    // Returns the NumberRangeOccurrence holder or null.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence)get_store().find_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    return target;
                }
            }
            
            /**
             * True if has "NumberRangeOccurrence" attribute
             */
            public boolean isSetNumberRangeOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // True when the attribute is present.
                    return get_store().find_attribute_user(NUMBERRANGEOCCURRENCE$14) != null;
                }
            }
            
            /**
             * Sets the "NumberRangeOccurrence" attribute
             */
            public void setNumberRangeOccurrence(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence.Enum numberRangeOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Finds the attribute to replace its value.
                    target = (SimpleValue)get_store().find_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    if (target == null)
                    {
                        // Creates it when missing.
                        target = (SimpleValue)get_store().add_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    }
                    // Stores the chosen constant.
                    target.setEnumValue(numberRangeOccurrence);
                }
            }
            
            /**
             * Sets (as xml) the "NumberRangeOccurrence" attribute
             */
            public void xsetNumberRangeOccurrence(ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence numberRangeOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence target = null;
                    // Holder-typed find-or-create.
                    target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence)get_store().find_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    if (target == null)
                    {
                        // Adds the attribute when absent.
                        target = (ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence)get_store().add_attribute_user(NUMBERRANGEOCCURRENCE$14);
                    }
                    // Copies the given holder's value.
                    target.set(numberRangeOccurrence);
                }
            }
            
            /**
             * Unsets the "NumberRangeOccurrence" attribute
             */
            public void unsetNumberRangeOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes NumberRangeOccurrence.
                    get_store().remove_attribute(NUMBERRANGEOCCURRENCE$14);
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
                    // The range's own Type attribute, separate from the outer thoroughfare's; null
                    // when absent.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$16);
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
                    // True when the range has a Type attribute.
                    return get_store().find_attribute_user(TYPE$16) != null;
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
                    // Finds the existing Type to overwrite.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$16);
                    if (target == null)
                    {
                        // Creates it when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$16);
                    }
                    // Copies the argument's value in.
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
                    // Adds Type without a lookup first.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$16);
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
                    // Removes the range's Type attribute only.
                    get_store().remove_attribute(TYPE$16);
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
                    // Returns the Code attribute as a live value, or null.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$18);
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
                    // True when Code is present on this range.
                    return get_store().find_attribute_user(CODE$18) != null;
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
                    // Finds the existing Code.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$18);
                    if (target == null)
                    {
                        // Creates Code when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$18);
                    }
                    // Copies the value into it.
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
                    // Adds Code directly; use after isSetCode returns false.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$18);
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
                    // Removes the range's Code attribute.
                    get_store().remove_attribute(CODE$18);
                }
            }
            /**
             * An XML ThoroughfareNumberFrom(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class ThoroughfareNumberFromImpl extends XmlComplexContentImpl implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberFrom
            {
                private static final long serialVersionUID = 1L;
                
                /**
                 * Only forwards the schema type; the From end's content is held in the store.
                 */
                public ThoroughfareNumberFromImpl(SchemaType sType)
                {
                    super(sType);
                }
                
                /**
                 * Child names for the From end; the prefix, number and suffix here are separate
                 * children from those on the outer thoroughfare.
                 */
                private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
                private static final QName THOROUGHFARENUMBERPREFIX$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberPrefix");
                private static final QName THOROUGHFARENUMBER$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumber");
                private static final QName THOROUGHFARENUMBERSUFFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberSuffix");
                /**
                 * The only attribute the From end exposes, unqualified like the other attributes.
                 */
                private static final QName CODE$8 = new QName("", "Code");
                
                
                /**
                 * Gets array of all "AddressLine" elements
                 */
                public AddressLineDocument.AddressLine[] getAddressLineArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // Snapshot of the From end's own address lines, empty array when none.
                        get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                        AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "AddressLine" element
                 */
                public AddressLineDocument.AddressLine getAddressLineArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Throws IndexOutOfBoundsException below when the From end has no line at
                        // i.
                        target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "AddressLine" element
             */
                public int sizeOfAddressLineArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Number of address lines on this From end.
                        return get_store().count_elements(ADDRESSLINE$0);
                    }
                }
                
                /**
             * Sets array of all "AddressLine" element
             */
                public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the From end's address lines with copies of the array.
                        arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                    }
                }
                
                /**
                 * Sets ith "AddressLine" element
                 */
                public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Needs an existing line at i; does not append.
                        target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into the existing line.
                        target.set(addressLine);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                public AddressLineDocument.AddressLine insertNewAddressLine(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Inserts an empty line at i, shifting later ones up.
                        target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                public AddressLineDocument.AddressLine addNewAddressLine()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Appends an empty line after the existing ones.
                        target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "AddressLine" element
                 */
                public void removeAddressLine(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes line i; later lines shift down.
                        get_store().remove_element(ADDRESSLINE$0, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumberPrefix" elements
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] getThoroughfareNumberPrefixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // Prefixes of the From end only, in document order.
                        get_store().find_all_element_users(THOROUGHFARENUMBERPREFIX$2, targetList);
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] result = new ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix getThoroughfareNumberPrefixArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // A missing prefix at i becomes IndexOutOfBoundsException below.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumberPrefix" element
             */
                public int sizeOfThoroughfareNumberPrefixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of the From end's prefixes.
                        return get_store().count_elements(THOROUGHFARENUMBERPREFIX$2);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumberPrefix" element
             */
                public void setThoroughfareNumberPrefixArray(ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] thoroughfareNumberPrefixArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Makes the From end's prefixes copies of the array entries.
                        arraySetterHelper(thoroughfareNumberPrefixArray, THOROUGHFARENUMBERPREFIX$2);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumberPrefix" element
                 */
                public void setThoroughfareNumberPrefixArray(int i, ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix thoroughfareNumberPrefix)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // The prefix at i must exist already.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into that prefix.
                        target.set(thoroughfareNumberPrefix);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix insertNewThoroughfareNumberPrefix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // New empty prefix at i; later prefixes move up one.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().insert_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix addNewThoroughfareNumberPrefix()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // Appends an empty prefix.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().add_element_user(THOROUGHFARENUMBERPREFIX$2);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumberPrefix" element
                 */
                public void removeThoroughfareNumberPrefix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes prefix i; later ones move down.
                        get_store().remove_element(THOROUGHFARENUMBERPREFIX$2, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumber" elements
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber[] getThoroughfareNumberArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // The From end's number children, in order; for a range from 10 to 20 this
                        // would hold the node carrying 10.
                        get_store().find_all_element_users(THOROUGHFARENUMBER$4, targetList);
                        ThoroughfareNumberDocument.ThoroughfareNumber[] result = new ThoroughfareNumberDocument.ThoroughfareNumber[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber getThoroughfareNumberArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // With one number present, i = 1 yields null and the branch below throws.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$4, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumber" element
             */
                public int sizeOfThoroughfareNumberArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of number children on the From end.
                        return get_store().count_elements(THOROUGHFARENUMBER$4);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumber" element
             */
                public void setThoroughfareNumberArray(ThoroughfareNumberDocument.ThoroughfareNumber[] thoroughfareNumberArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the From end's numbers with copies of the array.
                        arraySetterHelper(thoroughfareNumberArray, THOROUGHFARENUMBER$4);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumber" element
                 */
                public void setThoroughfareNumberArray(int i, ThoroughfareNumberDocument.ThoroughfareNumber thoroughfareNumber)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Overwrites only an existing number; no append.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$4, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into the number at i.
                        target.set(thoroughfareNumber);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber insertNewThoroughfareNumber(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Inserts an empty number at i, shifting later ones.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().insert_element_user(THOROUGHFARENUMBER$4, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber addNewThoroughfareNumber()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Appends an empty number after the existing ones.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().add_element_user(THOROUGHFARENUMBER$4);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumber" element
                 */
                public void removeThoroughfareNumber(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes number i from the From end.
                        get_store().remove_element(THOROUGHFARENUMBER$4, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumberSuffix" elements
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] getThoroughfareNumberSuffixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // The From end's suffixes, in document order.
                        get_store().find_all_element_users(THOROUGHFARENUMBERSUFFIX$6, targetList);
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] result = new ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix getThoroughfareNumberSuffixArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // A missing suffix at i leads to IndexOutOfBoundsException.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumberSuffix" element
             */
                public int sizeOfThoroughfareNumberSuffixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of suffixes on the From end.
                        return get_store().count_elements(THOROUGHFARENUMBERSUFFIX$6);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumberSuffix" element
             */
                public void setThoroughfareNumberSuffixArray(ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] thoroughfareNumberSuffixArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the From end's suffixes with copies of the array.
                        arraySetterHelper(thoroughfareNumberSuffixArray, THOROUGHFARENUMBERSUFFIX$6);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumberSuffix" element
                 */
                public void setThoroughfareNumberSuffixArray(int i, ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix thoroughfareNumberSuffix)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // The suffix at i must already exist.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into that suffix.
                        target.set(thoroughfareNumberSuffix);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix insertNewThoroughfareNumberSuffix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // Inserts an empty suffix at i.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().insert_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix addNewThoroughfareNumberSuffix()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // Appends an empty suffix.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().add_element_user(THOROUGHFARENUMBERSUFFIX$6);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumberSuffix" element
                 */
                public void removeThoroughfareNumberSuffix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes suffix i; later ones shift down.
                        get_store().remove_element(THOROUGHFARENUMBERSUFFIX$6, i);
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
                        // Code attribute of the From end, or null when absent.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$8);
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
                        // True when the From end has a Code attribute.
                        return get_store().find_attribute_user(CODE$8) != null;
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
                        // Finds the existing Code to overwrite.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$8);
                        if (target == null)
                        {
                            // Creates it when absent.
                            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$8);
                        }
                        // Copies the value in.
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
                        // Adds Code without checking for one already present.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$8);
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
                        // Removes the From end's Code attribute.
                        get_store().remove_attribute(CODE$8);
                    }
                }
            }
            /**
             * An XML ThoroughfareNumberTo(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class ThoroughfareNumberToImpl extends XmlComplexContentImpl implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.ThoroughfareNumberTo
            {
                private static final long serialVersionUID = 1L;
                
                /**
                 * Mirrors the From end's constructor; the To end has the same shape of content.
                 */
                public ThoroughfareNumberToImpl(SchemaType sType)
                {
                    super(sType);
                }
                
                /**
                 * Child names for the To end, identical in namespace and local name to those of
                 * the From end but used only by this class.
                 */
                private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
                private static final QName THOROUGHFARENUMBERPREFIX$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberPrefix");
                private static final QName THOROUGHFARENUMBER$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumber");
                private static final QName THOROUGHFARENUMBERSUFFIX$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareNumberSuffix");
                /**
                 * Unqualified Code attribute of the To end.
                 */
                private static final QName CODE$8 = new QName("", "Code");
                
                
                /**
                 * Gets array of all "AddressLine" elements
                 */
                public AddressLineDocument.AddressLine[] getAddressLineArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // Snapshot of the To end's address lines, empty when none.
                        get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                        AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "AddressLine" element
                 */
                public AddressLineDocument.AddressLine getAddressLineArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // A null lookup at i ends in IndexOutOfBoundsException below.
                        target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "AddressLine" element
             */
                public int sizeOfAddressLineArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of the To end's address lines.
                        return get_store().count_elements(ADDRESSLINE$0);
                    }
                }
                
                /**
             * Sets array of all "AddressLine" element
             */
                public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the To end's address lines with copies of the array.
                        arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                    }
                }
                
                /**
                 * Sets ith "AddressLine" element
                 */
                public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // The line at i must already exist.
                        target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into that line.
                        target.set(addressLine);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
                 */
                public AddressLineDocument.AddressLine insertNewAddressLine(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Inserts an empty line at i.
                        target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
                 */
                public AddressLineDocument.AddressLine addNewAddressLine()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        AddressLineDocument.AddressLine target = null;
                        // Appends an empty line.
                        target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "AddressLine" element
                 */
                public void removeAddressLine(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes line i; later lines shift down.
                        get_store().remove_element(ADDRESSLINE$0, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumberPrefix" elements
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] getThoroughfareNumberPrefixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // The To end's prefixes in document order.
                        get_store().find_all_element_users(THOROUGHFARENUMBERPREFIX$2, targetList);
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] result = new ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix getThoroughfareNumberPrefixArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // Missing prefix at i becomes IndexOutOfBoundsException.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumberPrefix" element
             */
                public int sizeOfThoroughfareNumberPrefixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of the To end's prefixes.
                        return get_store().count_elements(THOROUGHFARENUMBERPREFIX$2);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumberPrefix" element
             */
                public void setThoroughfareNumberPrefixArray(ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix[] thoroughfareNumberPrefixArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the To end's prefixes with copies of the array.
                        arraySetterHelper(thoroughfareNumberPrefixArray, THOROUGHFARENUMBERPREFIX$2);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumberPrefix" element
                 */
                public void setThoroughfareNumberPrefixArray(int i, ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix thoroughfareNumberPrefix)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // Needs an existing prefix at i.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().find_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into it.
                        target.set(thoroughfareNumberPrefix);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix insertNewThoroughfareNumberPrefix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // Inserts an empty prefix at i.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().insert_element_user(THOROUGHFARENUMBERPREFIX$2, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberPrefix" element
                 */
                public ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix addNewThoroughfareNumberPrefix()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix target = null;
                        // Appends an empty prefix.
                        target = (ThoroughfareNumberPrefixDocument.ThoroughfareNumberPrefix)get_store().add_element_user(THOROUGHFARENUMBERPREFIX$2);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumberPrefix" element
                 */
                public void removeThoroughfareNumberPrefix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        get_store().remove_element(THOROUGHFARENUMBERPREFIX$2, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumber" elements
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber[] getThoroughfareNumberArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // The To end's number children; for a range from 10 to 20 this would hold
                        // the node carrying 20.
                        get_store().find_all_element_users(THOROUGHFARENUMBER$4, targetList);
                        ThoroughfareNumberDocument.ThoroughfareNumber[] result = new ThoroughfareNumberDocument.ThoroughfareNumber[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber getThoroughfareNumberArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // With numbers [20], i = 1 yields null and throws below.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$4, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumber" element
             */
                public int sizeOfThoroughfareNumberArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of number children on the To end.
                        return get_store().count_elements(THOROUGHFARENUMBER$4);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumber" element
             */
                public void setThoroughfareNumberArray(ThoroughfareNumberDocument.ThoroughfareNumber[] thoroughfareNumberArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the To end's numbers with copies of the array.
                        arraySetterHelper(thoroughfareNumberArray, THOROUGHFARENUMBER$4);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumber" element
                 */
                public void setThoroughfareNumberArray(int i, ThoroughfareNumberDocument.ThoroughfareNumber thoroughfareNumber)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Overwrites only an existing number.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().find_element_user(THOROUGHFARENUMBER$4, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into the number at i.
                        target.set(thoroughfareNumber);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber insertNewThoroughfareNumber(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Inserts an empty number at i.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().insert_element_user(THOROUGHFARENUMBER$4, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumber" element
                 */
                public ThoroughfareNumberDocument.ThoroughfareNumber addNewThoroughfareNumber()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberDocument.ThoroughfareNumber target = null;
                        // Appends an empty number.
                        target = (ThoroughfareNumberDocument.ThoroughfareNumber)get_store().add_element_user(THOROUGHFARENUMBER$4);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumber" element
                 */
                public void removeThoroughfareNumber(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes number i from the To end.
                        get_store().remove_element(THOROUGHFARENUMBER$4, i);
                    }
                }
                
                /**
                 * Gets array of all "ThoroughfareNumberSuffix" elements
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] getThoroughfareNumberSuffixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        List targetList = new ArrayList();
                        // The To end's suffixes in document order.
                        get_store().find_all_element_users(THOROUGHFARENUMBERSUFFIX$6, targetList);
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] result = new ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[targetList.size()];
                        targetList.toArray(result);
                        return result;
                    }
                }
                
                /**
                 * Gets ith "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix getThoroughfareNumberSuffixArray(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // Missing suffix at i becomes IndexOutOfBoundsException.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        return target;
                    }
                }
                
            /**
             * Returns number of "ThoroughfareNumberSuffix" element
             */
                public int sizeOfThoroughfareNumberSuffixArray()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Count of the To end's suffixes.
                        return get_store().count_elements(THOROUGHFARENUMBERSUFFIX$6);
                    }
                }
                
                /**
             * Sets array of all "ThoroughfareNumberSuffix" element
             */
                public void setThoroughfareNumberSuffixArray(ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix[] thoroughfareNumberSuffixArray)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Replaces the To end's suffixes with copies of the array.
                        arraySetterHelper(thoroughfareNumberSuffixArray, THOROUGHFARENUMBERSUFFIX$6);
                    }
                }
                
                /**
                 * Sets ith "ThoroughfareNumberSuffix" element
                 */
                public void setThoroughfareNumberSuffixArray(int i, ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix thoroughfareNumberSuffix)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // The suffix at i must already exist.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().find_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        if (target == null)
                        {
                            throw new IndexOutOfBoundsException();
                        }
                        // Copies the argument into that suffix.
                        target.set(thoroughfareNumberSuffix);
                    }
                }
                
                /**
                 * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix insertNewThoroughfareNumberSuffix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // Inserts an empty suffix at i.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().insert_element_user(THOROUGHFARENUMBERSUFFIX$6, i);
                        return target;
                    }
                }
                
                /**
                 * Appends and returns a new empty value (as xml) as the last "ThoroughfareNumberSuffix" element
                 */
                public ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix addNewThoroughfareNumberSuffix()
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix target = null;
                        // Appends an empty suffix.
                        target = (ThoroughfareNumberSuffixDocument.ThoroughfareNumberSuffix)get_store().add_element_user(THOROUGHFARENUMBERSUFFIX$6);
                        return target;
                    }
                }
                
                /**
                 * Removes the ith "ThoroughfareNumberSuffix" element
                 */
                public void removeThoroughfareNumberSuffix(int i)
                {
                    synchronized (monitor())
                    {
                        check_orphaned();
                        // Removes suffix i.
                        get_store().remove_element(THOROUGHFARENUMBERSUFFIX$6, i);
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
                        // Code attribute of the To end, or null.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$8);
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
                        // True when the To end has a Code attribute.
                        return get_store().find_attribute_user(CODE$8) != null;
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
                        // Finds the existing Code.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$8);
                        if (target == null)
                        {
                            // Creates it when absent.
                            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$8);
                        }
                        // Copies the value in.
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
                        // Adds Code directly without a lookup.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$8);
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
                        // Removes the To end's Code attribute.
                        get_store().remove_attribute(CODE$8);
                    }
                }
            }
            /**
             * An XML RangeType(@).
             *
             * This is an atomic type that is a restriction of ThoroughfareDocument$Thoroughfare$ThoroughfareNumberRange$RangeType.
             */
            public static class RangeTypeImpl extends JavaStringEnumerationHolderEx implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.RangeType
            {
                private static final long serialVersionUID = 1L;
                
                public RangeTypeImpl(SchemaType sType)
                {
                    // The single-argument constructor fixes the superclass flag at false; all
                    // value handling comes from JavaStringEnumerationHolderEx.
                    super(sType, false);
                }
                
                protected RangeTypeImpl(SchemaType sType, boolean b)
                {
                    // Lets a subclass choose the superclass flag itself instead of taking the
                    // fixed false.
                    super(sType, b);
                }
            }
            /**
             * An XML IndicatorOccurrence(@).
             *
             * This is an atomic type that is a restriction of ThoroughfareDocument$Thoroughfare$ThoroughfareNumberRange$IndicatorOccurrence.
             */
            public static class IndicatorOccurrenceImpl extends JavaStringEnumerationHolderEx implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.IndicatorOccurrence
            {
                private static final long serialVersionUID = 1L;
                
                public IndicatorOccurrenceImpl(SchemaType sType)
                {
                    // Same arrangement as the RangeType holder: the public constructor passes
                    // false.
                    super(sType, false);
                }
                
                protected IndicatorOccurrenceImpl(SchemaType sType, boolean b)
                {
                    // Protected variant that forwards a caller-chosen flag.
                    super(sType, b);
                }
            }
            /**
             * An XML NumberRangeOccurrence(@).
             *
             * This is an atomic type that is a restriction of ThoroughfareDocument$Thoroughfare$ThoroughfareNumberRange$NumberRangeOccurrence.
             */
            public static class NumberRangeOccurrenceImpl extends JavaStringEnumerationHolderEx implements ThoroughfareDocument.Thoroughfare.ThoroughfareNumberRange.NumberRangeOccurrence
            {
                private static final long serialVersionUID = 1L;
                
                public NumberRangeOccurrenceImpl(SchemaType sType)
                {
                    // Public constructor with the flag fixed at false, as for the other
                    // enumeration holders here.
                    super(sType, false);
                }
                
                protected NumberRangeOccurrenceImpl(SchemaType sType, boolean b)
                {
                    // Protected variant forwarding the flag unchanged.
                    super(sType, b);
                }
            }
        }
        /**
         * An XML DependentThoroughfare(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class DependentThoroughfareImpl extends XmlComplexContentImpl implements ThoroughfareDocument.Thoroughfare.DependentThoroughfare
        {
            private static final long serialVersionUID = 1L;
            
            public DependentThoroughfareImpl(SchemaType sType)
            {
                // Forwards the schema type; the dependent thoroughfare's content is kept in the
                // store like the main thoroughfare's.
                super(sType);
            }
            
            /**
             * Child names of the dependent thoroughfare, a smaller set than the main
             * thoroughfare's: it has no numbers, premise, firm or postal code.
             */
            private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
            private static final QName THOROUGHFAREPREDIRECTION$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfarePreDirection");
            private static final QName THOROUGHFARELEADINGTYPE$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareLeadingType");
            private static final QName THOROUGHFARENAME$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareName");
            private static final QName THOROUGHFARETRAILINGTYPE$8 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfareTrailingType");
            private static final QName THOROUGHFAREPOSTDIRECTION$10 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "ThoroughfarePostDirection");
            /**
             * The only attribute exposed on the dependent thoroughfare.
             */
            private static final QName TYPE$12 = new QName("", "Type");
            
            
            /**
             * Gets array of all "AddressLine" elements
             */
            public AddressLineDocument.AddressLine[] getAddressLineArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Address lines directly under the dependent thoroughfare only.
                    get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                    AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "AddressLine" element
             */
            public AddressLineDocument.AddressLine getAddressLineArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // Throws below when there is no line at i.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
        /**
         * Returns number of "AddressLine" element
         */
            public int sizeOfAddressLineArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Count of the dependent thoroughfare's address lines.
                    return get_store().count_elements(ADDRESSLINE$0);
                }
            }
            
            /**
         * Sets array of all "AddressLine" element
         */
            public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Replaces them with copies of the array entries.
                    arraySetterHelper(addressLineArray, ADDRESSLINE$0);
                }
            }
            
            /**
             * Sets ith "AddressLine" element
             */
            public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // The line at i must already exist.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // Copies the argument into that line.
                    target.set(addressLine);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
             */
            public AddressLineDocument.AddressLine insertNewAddressLine(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // Inserts an empty line at i.
                    target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "AddressLine" element
             */
            public AddressLineDocument.AddressLine addNewAddressLine()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    AddressLineDocument.AddressLine target = null;
                    // Appends an empty line.
                    target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "AddressLine" element
             */
            public void removeAddressLine(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes line i; later ones shift down.
                    get_store().remove_element(ADDRESSLINE$0, i);
                }
            }
            
            /**
             * Gets the "ThoroughfarePreDirection" element
             */
            public ThoroughfarePreDirectionType getThoroughfarePreDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePreDirectionType target = null;
                    // First pre-direction of the dependent thoroughfare, or null.
                    target = (ThoroughfarePreDirectionType)get_store().find_element_user(THOROUGHFAREPREDIRECTION$2, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "ThoroughfarePreDirection" element
             */
            public boolean isSetThoroughfarePreDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Count-based presence test.
                    return get_store().count_elements(THOROUGHFAREPREDIRECTION$2) != 0;
                }
            }
            
            /**
             * Sets the "ThoroughfarePreDirection" element
             */
            public void setThoroughfarePreDirection(ThoroughfarePreDirectionType thoroughfarePreDirection)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePreDirectionType target = null;
                    // Finds the existing pre-direction to overwrite.
                    target = (ThoroughfarePreDirectionType)get_store().find_element_user(THOROUGHFAREPREDIRECTION$2, 0);
                    if (target == null)
                    {
                        // Appends one when none exists.
                        target = (ThoroughfarePreDirectionType)get_store().add_element_user(THOROUGHFAREPREDIRECTION$2);
                    }
                    // Copies the argument into it.
                    target.set(thoroughfarePreDirection);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfarePreDirection" element
             */
            public ThoroughfarePreDirectionType addNewThoroughfarePreDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePreDirectionType target = null;
                    // Always appends; the getter returns only the first.
                    target = (ThoroughfarePreDirectionType)get_store().add_element_user(THOROUGHFAREPREDIRECTION$2);
                    return target;
                }
            }
            
            /**
             * Unsets the "ThoroughfarePreDirection" element
             */
            public void unsetThoroughfarePreDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first pre-direction.
                    get_store().remove_element(THOROUGHFAREPREDIRECTION$2, 0);
                }
            }
            
            /**
             * Gets the "ThoroughfareLeadingType" element
             */
            public ThoroughfareLeadingTypeType getThoroughfareLeadingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareLeadingTypeType target = null;
                    // First leading type or null.
                    target = (ThoroughfareLeadingTypeType)get_store().find_element_user(THOROUGHFARELEADINGTYPE$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "ThoroughfareLeadingType" element
             */
            public boolean isSetThoroughfareLeadingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // True when any leading type child exists.
                    return get_store().count_elements(THOROUGHFARELEADINGTYPE$4) != 0;
                }
            }
            
            /**
             * Sets the "ThoroughfareLeadingType" element
             */
            public void setThoroughfareLeadingType(ThoroughfareLeadingTypeType thoroughfareLeadingType)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareLeadingTypeType target = null;
                    // Finds the existing leading type.
                    target = (ThoroughfareLeadingTypeType)get_store().find_element_user(THOROUGHFARELEADINGTYPE$4, 0);
                    if (target == null)
                    {
                        // Appends one when missing.
                        target = (ThoroughfareLeadingTypeType)get_store().add_element_user(THOROUGHFARELEADINGTYPE$4);
                    }
                    // Copies the value in.
                    target.set(thoroughfareLeadingType);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfareLeadingType" element
             */
            public ThoroughfareLeadingTypeType addNewThoroughfareLeadingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareLeadingTypeType target = null;
                    // Unconditional append.
                    target = (ThoroughfareLeadingTypeType)get_store().add_element_user(THOROUGHFARELEADINGTYPE$4);
                    return target;
                }
            }
            
            /**
             * Unsets the "ThoroughfareLeadingType" element
             */
            public void unsetThoroughfareLeadingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first leading type.
                    get_store().remove_element(THOROUGHFARELEADINGTYPE$4, 0);
                }
            }
            
            /**
             * Gets array of all "ThoroughfareName" elements
             */
            public ThoroughfareNameType[] getThoroughfareNameArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Name children of the dependent thoroughfare, in order.
                    get_store().find_all_element_users(THOROUGHFARENAME$6, targetList);
                    ThoroughfareNameType[] result = new ThoroughfareNameType[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "ThoroughfareName" element
             */
            public ThoroughfareNameType getThoroughfareNameArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareNameType target = null;
                    // Throws below when there is no name at i.
                    target = (ThoroughfareNameType)get_store().find_element_user(THOROUGHFARENAME$6, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
        /**
         * Returns number of "ThoroughfareName" element
         */
            public int sizeOfThoroughfareNameArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Count of the dependent thoroughfare's names.
                    return get_store().count_elements(THOROUGHFARENAME$6);
                }
            }
            
            /**
         * Sets array of all "ThoroughfareName" element
         */
            public void setThoroughfareNameArray(ThoroughfareNameType[] thoroughfareNameArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Replaces its names with copies of the array entries.
                    arraySetterHelper(thoroughfareNameArray, THOROUGHFARENAME$6);
                }
            }
            
            /**
             * Sets ith "ThoroughfareName" element
             */
            public void setThoroughfareNameArray(int i, ThoroughfareNameType thoroughfareName)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareNameType target = null;
                    // The name at i must exist.
                    target = (ThoroughfareNameType)get_store().find_element_user(THOROUGHFARENAME$6, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // Copies the argument into that name.
                    target.set(thoroughfareName);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "ThoroughfareName" element
             */
            public ThoroughfareNameType insertNewThoroughfareName(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareNameType target = null;
                    // Inserts an empty name at i.
                    target = (ThoroughfareNameType)get_store().insert_element_user(THOROUGHFARENAME$6, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "ThoroughfareName" element
             */
            public ThoroughfareNameType addNewThoroughfareName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareNameType target = null;
                    // Appends an empty name.
                    target = (ThoroughfareNameType)get_store().add_element_user(THOROUGHFARENAME$6);
                    return target;
                }
            }
            
            /**
             * Removes the ith "ThoroughfareName" element
             */
            public void removeThoroughfareName(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes name i.
                    get_store().remove_element(THOROUGHFARENAME$6, i);
                }
            }
            
            /**
             * Gets the "ThoroughfareTrailingType" element
             */
            public ThoroughfareTrailingTypeType getThoroughfareTrailingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareTrailingTypeType target = null;
                    // First trailing type or null.
                    target = (ThoroughfareTrailingTypeType)get_store().find_element_user(THOROUGHFARETRAILINGTYPE$8, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "ThoroughfareTrailingType" element
             */
            public boolean isSetThoroughfareTrailingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Count-based presence test.
                    return get_store().count_elements(THOROUGHFARETRAILINGTYPE$8) != 0;
                }
            }
            
            /**
             * Sets the "ThoroughfareTrailingType" element
             */
            public void setThoroughfareTrailingType(ThoroughfareTrailingTypeType thoroughfareTrailingType)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareTrailingTypeType target = null;
                    // Finds the existing trailing type.
                    target = (ThoroughfareTrailingTypeType)get_store().find_element_user(THOROUGHFARETRAILINGTYPE$8, 0);
                    if (target == null)
                    {
                        // Appends one when absent.
                        target = (ThoroughfareTrailingTypeType)get_store().add_element_user(THOROUGHFARETRAILINGTYPE$8);
                    }
                    // Copies the value in.
                    target.set(thoroughfareTrailingType);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfareTrailingType" element
             */
            public ThoroughfareTrailingTypeType addNewThoroughfareTrailingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfareTrailingTypeType target = null;
                    // Always appends a new trailing type.
                    target = (ThoroughfareTrailingTypeType)get_store().add_element_user(THOROUGHFARETRAILINGTYPE$8);
                    return target;
                }
            }
            
            /**
             * Unsets the "ThoroughfareTrailingType" element
             */
            public void unsetThoroughfareTrailingType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first trailing type.
                    get_store().remove_element(THOROUGHFARETRAILINGTYPE$8, 0);
                }
            }
            
            /**
             * Gets the "ThoroughfarePostDirection" element
             */
            public ThoroughfarePostDirectionType getThoroughfarePostDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePostDirectionType target = null;
                    // First post-direction or null.
                    target = (ThoroughfarePostDirectionType)get_store().find_element_user(THOROUGHFAREPOSTDIRECTION$10, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "ThoroughfarePostDirection" element
             */
            public boolean isSetThoroughfarePostDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // True when any post-direction child exists.
                    return get_store().count_elements(THOROUGHFAREPOSTDIRECTION$10) != 0;
                }
            }
            
            /**
             * Sets the "ThoroughfarePostDirection" element
             */
            public void setThoroughfarePostDirection(ThoroughfarePostDirectionType thoroughfarePostDirection)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePostDirectionType target = null;
                    // Finds the existing post-direction.
                    target = (ThoroughfarePostDirectionType)get_store().find_element_user(THOROUGHFAREPOSTDIRECTION$10, 0);
                    if (target == null)
                    {
                        // Appends one when missing.
                        target = (ThoroughfarePostDirectionType)get_store().add_element_user(THOROUGHFAREPOSTDIRECTION$10);
                    }
                    // Copies the argument into it.
                    target.set(thoroughfarePostDirection);
                }
            }
            
            /**
             * Appends and returns a new empty "ThoroughfarePostDirection" element
             */
            public ThoroughfarePostDirectionType addNewThoroughfarePostDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ThoroughfarePostDirectionType target = null;
                    // Unconditional append.
                    target = (ThoroughfarePostDirectionType)get_store().add_element_user(THOROUGHFAREPOSTDIRECTION$10);
                    return target;
                }
            }
            
            /**
             * Unsets the "ThoroughfarePostDirection" element
             */
            public void unsetThoroughfarePostDirection()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first post-direction.
                    get_store().remove_element(THOROUGHFAREPOSTDIRECTION$10, 0);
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
                    // Type attribute of the dependent thoroughfare, or null.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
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
                    // Non-null lookup means Type is present.
                    return get_store().find_attribute_user(TYPE$12) != null;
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
                    // Finds the existing Type.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
                    if (target == null)
                    {
                        // Creates it when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$12);
                    }
                    // Copies the value in.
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
                    // Adds Type without a prior lookup.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$12);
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
                    // Removes the dependent thoroughfare's Type attribute.
                    get_store().remove_attribute(TYPE$12);
                }
            }
        }
        /**
         * An XML DependentThoroughfares(@).
         *
         * This is an atomic type that is a restriction of ThoroughfareDocument$Thoroughfare$DependentThoroughfares.
         */
        public static class DependentThoroughfaresImpl extends JavaStringEnumerationHolderEx implements ThoroughfareDocument.Thoroughfare.DependentThoroughfares
        {
            private static final long serialVersionUID = 1L;
            
            public DependentThoroughfaresImpl(SchemaType sType)
            {
                // Holder for the outer DependentThoroughfares attribute; the public constructor
                // fixes the superclass flag at false.
                super(sType, false);
            }
            
            protected DependentThoroughfaresImpl(SchemaType sType, boolean b)
            {
                // Protected variant forwarding a caller-chosen flag to
                // JavaStringEnumerationHolderEx.
                super(sType, b);
            }
        }
    }
}
