/*
 * Backs the XML type for a sub-premise in an xAL 2.0 address with typed Java accessors that read
 * and write an XMLBeans store, not fields of their own. Every accessor locks monitor() and calls
 * check_orphaned. It then calls get_store() with one of the QName constants to find, count, add,
 * insert or remove a child element or attribute. Repeating children such as AddressLine,
 * SubPremiseName and BuildingName get array, indexed, size, insert, append and remove methods.
 * Single children such as Firm, MailStop, PostalCode and a nested SubPremise get get, isSet, set,
 * addNew and unset methods. Static nested classes handle the attributes of the name, location,
 * number, prefix and suffix children in the same way, and three enumeration holders back their
 * occurrence attributes.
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
import x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType;

/**
 * Each instance is a view over one element held in an XMLBeans store. All state lives in that
 * store, so two views of the same element see each other's changes as soon as they are made.
 */
public class SubPremiseTypeImpl extends XmlComplexContentImpl implements SubPremiseType
{
    /**
     * Pinned at 1 so Java serialization does not derive a stream identifier from the class's
     * members, which would change whenever a member is added or removed.
     */
    private static final long serialVersionUID = 1L;
    
    public SubPremiseTypeImpl(SchemaType sType)
    {
        // The schema type goes straight to the XMLBeans base class, which keeps it as this value's
        // type. No other setup happens, so all later work goes through get_store().
        super(sType);
    }
    
    /**
     * Child element names carry the xAL 2.0 namespace. A lookup with any other namespace or local
     * name matches no element, so these strings must stay exactly as the schema spells them.
     */
    private static final QName ADDRESSLINE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
    private static final QName SUBPREMISENAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremiseName");
    private static final QName SUBPREMISELOCATION = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremiseLocation");
    private static final QName SUBPREMISENUMBER = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremiseNumber");
    private static final QName SUBPREMISENUMBERPREFIX = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremiseNumberPrefix");
    private static final QName SUBPREMISENUMBERSUFFIX = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremiseNumberSuffix");
    private static final QName BUILDINGNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "BuildingName");
    private static final QName FIRM = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Firm");
    private static final QName MAILSTOP = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "MailStop");
    private static final QName POSTALCODE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
    /**
     * Names a nested child of this same type, so a sub-premise can hold another sub-premise
     * through getSubPremise and addNewSubPremise.
     */
    private static final QName SUBPREMISE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubPremise");
    /**
     * Attribute names use an empty namespace URI, so they match only unqualified attributes on the
     * element.
     */
    private static final QName TYPE = new QName("", "Type");
    
    
    /**
     * Gets array of all "AddressLine" elements
     */
    public AddressLineDocument.AddressLine[] getAddressLineArray()
    {
        // Holding monitor() for the whole body keeps the find and the array copy consistent with
        // other accessors that change the same store. check_orphaned runs first so a detached
        // value fails before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // find_all_element_users appends every AddressLine child, in document order, to the
            // list. The list starts empty, so it ends up holding only these matches.
            get_store().find_all_element_users(ADDRESSLINE, targetList);
            // The typed array is sized from the list so toArray fills it in place. Because the
            // array is new, its length stays fixed if elements are later added or removed.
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
            // find_element_user gives null when there is no AddressLine at index i. For example,
            // with two lines only indexes 0 and 1 exist, so i = 2 yields null, and that null
            // becomes an IndexOutOfBoundsException below.
            target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE, i);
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
            // Counts only elements named AddressLine, so the result bounds the indexed accessors:
            // with a count of 3, indexes 0 to 2 are valid.
            return get_store().count_elements(ADDRESSLINE);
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
            // arraySetterHelper from the XMLBeans base class makes the run of AddressLine children
            // match the given array, adding or removing elements as needed, rather than editing
            // them one at a time.
            arraySetterHelper(addressLineArray, ADDRESSLINE);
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
            // The element at i must already exist, because this setter never grows the list. To
            // place a value past the end, call addNewAddressLine or insertNewAddressLine first.
            target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's content into the element already in the store. The
            // caller's object is not attached itself, so later changes to it are not seen here.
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
            // The new element goes before the current AddressLine at index i and the rest shift
            // up. With lines at 0 and 1, inserting at 1 puts the new line at 1 and moves the old
            // one to 2.
            target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE, i);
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
            // Appends after the existing AddressLine children and returns the new element empty,
            // so the caller fills it through the returned object.
            target = (AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE);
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
            // Removing shifts later AddressLine elements down by one, so an index saved before
            // this call now points one element further along.
            get_store().remove_element(ADDRESSLINE, i);
        }
    }
    
    /**
     * Gets array of all "SubPremiseName" elements
     */
    public SubPremiseName[] getSubPremiseNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Follows the same pattern as AddressLine: the array reflects the store at call time,
            // not a cached copy.
            get_store().find_all_element_users(SUBPREMISENAME, targetList);
            SubPremiseName[] result = new SubPremiseName[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "SubPremiseName" element
     */
    public SubPremiseName getSubPremiseNameArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseName target = null;
            // A null from the store means i is not below sizeOfSubPremiseNameArray(). The indexed
            // getter reports that as an exception and never returns null.
            target = (SubPremiseName)get_store().find_element_user(SUBPREMISENAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "SubPremiseName" element
     */
    public int sizeOfSubPremiseNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count is taken fresh on every call, so it reflects inserts and removals made
            // through any view of this element.
            return get_store().count_elements(SUBPREMISENAME);
        }
    }
    
    /**
     * Sets array of all "SubPremiseName" element
     */
    public void setSubPremiseNameArray(SubPremiseName[] subPremiseNameArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole run of SubPremiseName children with the array's contents in one
            // call, under the same lock as the other accessors.
            arraySetterHelper(subPremiseNameArray, SUBPREMISENAME);
        }
    }
    
    /**
     * Sets ith "SubPremiseName" element
     */
    public void setSubPremiseNameArray(int i, SubPremiseName subPremiseName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseName target = null;
            // Looks up the existing SubPremiseName at i. An index at or past the count throws
            // instead of appending.
            target = (SubPremiseName)get_store().find_element_user(SUBPREMISENAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given name's content, including its Type, TypeOccurrence and Code
            // attributes, into the stored element.
            target.set(subPremiseName);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "SubPremiseName" element
     */
    public SubPremiseName insertNewSubPremiseName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseName target = null;
            // Inserting at an index equal to the current count places the new name after all
            // existing ones, the same outcome as addNewSubPremiseName.
            target = (SubPremiseName)get_store().insert_element_user(SUBPREMISENAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremiseName" element
     */
    public SubPremiseName addNewSubPremiseName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseName target = null;
            // Returns the new, empty SubPremiseName so the caller can set its text and attributes
            // directly on the stored element.
            target = (SubPremiseName)get_store().add_element_user(SUBPREMISENAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "SubPremiseName" element
     */
    public void removeSubPremiseName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later names shift down by one after removal, so a loop that removes several should
            // go from the highest index down.
            get_store().remove_element(SUBPREMISENAME, i);
        }
    }
    
    /**
     * Gets the "SubPremiseLocation" element
     */
    public SubPremiseLocation getSubPremiseLocation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseLocation target = null;
            // Only index 0 is read, so this returns the first SubPremiseLocation. When there is
            // none it returns null, unlike the indexed getters, which throw.
            target = (SubPremiseLocation)get_store().find_element_user(SUBPREMISELOCATION, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "SubPremiseLocation" element
     */
    public boolean isSetSubPremiseLocation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests the count instead of fetching the element, a presence check that creates
            // nothing.
            return get_store().count_elements(SUBPREMISELOCATION) != 0;
        }
    }
    
    /**
     * Sets the "SubPremiseLocation" element
     */
    public void setSubPremiseLocation(SubPremiseLocation subPremiseLocation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseLocation target = null;
            // If no SubPremiseLocation exists, one is appended first so the set below always has a
            // target. Repeated calls then overwrite that same element instead of adding more.
            target = (SubPremiseLocation)get_store().find_element_user(SUBPREMISELOCATION, 0);
            if (target == null)
            {
                target = (SubPremiseLocation)get_store().add_element_user(SUBPREMISELOCATION);
            }
            target.set(subPremiseLocation);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremiseLocation" element
     */
    public SubPremiseLocation addNewSubPremiseLocation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseLocation target = null;
            // Appends without looking for an existing SubPremiseLocation, so unlike
            // setSubPremiseLocation it does not reuse one already present.
            target = (SubPremiseLocation)get_store().add_element_user(SUBPREMISELOCATION);
            return target;
        }
    }
    
    /**
     * Unsets the "SubPremiseLocation" element
     */
    public void unsetSubPremiseLocation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the element at index 0, the same one the getter and setter work on.
            get_store().remove_element(SUBPREMISELOCATION, 0);
        }
    }
    
    /**
     * Gets array of all "SubPremiseNumber" elements
     */
    public SubPremiseNumber[] getSubPremiseNumberArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects the SubPremiseNumber children in document order. With none present the
            // result is an empty array, never null.
            get_store().find_all_element_users(SUBPREMISENUMBER, targetList);
            SubPremiseNumber[] result = new SubPremiseNumber[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "SubPremiseNumber" element
     */
    public SubPremiseNumber getSubPremiseNumberArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumber target = null;
            // The store returns null past the last SubPremiseNumber. For example, with one number
            // any i of 1 or more throws here.
            target = (SubPremiseNumber)get_store().find_element_user(SUBPREMISENUMBER, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "SubPremiseNumber" element
     */
    public int sizeOfSubPremiseNumberArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Gives the bound for the indexed SubPremiseNumber accessors. Zero means only the add
            // and insert methods can be used.
            return get_store().count_elements(SUBPREMISENUMBER);
        }
    }
    
    /**
     * Sets array of all "SubPremiseNumber" element
     */
    public void setSubPremiseNumberArray(SubPremiseNumber[] subPremiseNumberArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Bulk replacement of every SubPremiseNumber child through the shared base-class
            // helper.
            arraySetterHelper(subPremiseNumberArray, SUBPREMISENUMBER);
        }
    }
    
    /**
     * Sets ith "SubPremiseNumber" element
     */
    public void setSubPremiseNumberArray(int i, SubPremiseNumber subPremiseNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumber target = null;
            // The target must already exist. The indexed setter changes content only and leaves
            // the count unchanged.
            target = (SubPremiseNumber)get_store().find_element_user(SUBPREMISENUMBER, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content and attributes, such as Indicator and Code, into the
            // stored number.
            target.set(subPremiseNumber);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "SubPremiseNumber" element
     */
    public SubPremiseNumber insertNewSubPremiseNumber(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumber target = null;
            // Inserts before the current element at i. With numbers at 0, 1 and 2, inserting at 0
            // shifts all three up by one.
            target = (SubPremiseNumber)get_store().insert_element_user(SUBPREMISENUMBER, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremiseNumber" element
     */
    public SubPremiseNumber addNewSubPremiseNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumber target = null;
            // The returned SubPremiseNumber is empty and already attached, so it is filled in
            // place.
            target = (SubPremiseNumber)get_store().add_element_user(SUBPREMISENUMBER);
            return target;
        }
    }
    
    /**
     * Removes the ith "SubPremiseNumber" element
     */
    public void removeSubPremiseNumber(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal renumbers the later SubPremiseNumber elements, so cached indexes above i
            // become stale.
            get_store().remove_element(SUBPREMISENUMBER, i);
        }
    }
    
    /**
     * Gets array of all "SubPremiseNumberPrefix" elements
     */
    public SubPremiseNumberPrefix[] getSubPremiseNumberPrefixArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects the SubPremiseNumberPrefix children in document order into a fresh list.
            get_store().find_all_element_users(SUBPREMISENUMBERPREFIX, targetList);
            SubPremiseNumberPrefix[] result = new SubPremiseNumberPrefix[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "SubPremiseNumberPrefix" element
     */
    public SubPremiseNumberPrefix getSubPremiseNumberPrefixArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberPrefix target = null;
            // A missing prefix at i gives null from the store, which is reported as an exception
            // rather than passed on.
            target = (SubPremiseNumberPrefix)get_store().find_element_user(SUBPREMISENUMBERPREFIX, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "SubPremiseNumberPrefix" element
     */
    public int sizeOfSubPremiseNumberPrefixArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts SubPremiseNumberPrefix children only. Numbers and suffixes are counted
            // separately by their own methods.
            return get_store().count_elements(SUBPREMISENUMBERPREFIX);
        }
    }
    
    /**
     * Sets array of all "SubPremiseNumberPrefix" element
     */
    public void setSubPremiseNumberPrefixArray(SubPremiseNumberPrefix[] subPremiseNumberPrefixArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the prefixes match the given array through arraySetterHelper.
            arraySetterHelper(subPremiseNumberPrefixArray, SUBPREMISENUMBERPREFIX);
        }
    }
    
    /**
     * Sets ith "SubPremiseNumberPrefix" element
     */
    public void setSubPremiseNumberPrefixArray(int i, SubPremiseNumberPrefix subPremiseNumberPrefix)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberPrefix target = null;
            // The indexed setter requires an existing prefix at i and never appends one.
            target = (SubPremiseNumberPrefix)get_store().find_element_user(SUBPREMISENUMBERPREFIX, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given prefix's content and its separator, Type and Code attributes into
            // the stored element.
            target.set(subPremiseNumberPrefix);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "SubPremiseNumberPrefix" element
     */
    public SubPremiseNumberPrefix insertNewSubPremiseNumberPrefix(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberPrefix target = null;
            // Shifts prefixes at i and above up by one to make room for the new empty element.
            target = (SubPremiseNumberPrefix)get_store().insert_element_user(SUBPREMISENUMBERPREFIX, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremiseNumberPrefix" element
     */
    public SubPremiseNumberPrefix addNewSubPremiseNumberPrefix()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberPrefix target = null;
            // Appends an empty prefix after the existing ones and hands it back for filling.
            target = (SubPremiseNumberPrefix)get_store().add_element_user(SUBPREMISENUMBERPREFIX);
            return target;
        }
    }
    
    /**
     * Removes the ith "SubPremiseNumberPrefix" element
     */
    public void removeSubPremiseNumberPrefix(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later prefixes move down one index after this removal.
            get_store().remove_element(SUBPREMISENUMBERPREFIX, i);
        }
    }
    
    /**
     * Gets array of all "SubPremiseNumberSuffix" elements
     */
    public SubPremiseNumberSuffix[] getSubPremiseNumberSuffixArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects the SubPremiseNumberSuffix children in document order.
            get_store().find_all_element_users(SUBPREMISENUMBERSUFFIX, targetList);
            SubPremiseNumberSuffix[] result = new SubPremiseNumberSuffix[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "SubPremiseNumberSuffix" element
     */
    public SubPremiseNumberSuffix getSubPremiseNumberSuffixArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberSuffix target = null;
            // Throws for an index with no suffix instead of returning null, matching the other
            // indexed getters.
            target = (SubPremiseNumberSuffix)get_store().find_element_user(SUBPREMISENUMBERSUFFIX, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "SubPremiseNumberSuffix" element
     */
    public int sizeOfSubPremiseNumberSuffixArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The upper bound for the indexed suffix accessors, counted on each call.
            return get_store().count_elements(SUBPREMISENUMBERSUFFIX);
        }
    }
    
    /**
     * Sets array of all "SubPremiseNumberSuffix" element
     */
    public void setSubPremiseNumberSuffixArray(SubPremiseNumberSuffix[] subPremiseNumberSuffixArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces all suffix children with the array's contents under the shared lock.
            arraySetterHelper(subPremiseNumberSuffixArray, SUBPREMISENUMBERSUFFIX);
        }
    }
    
    /**
     * Sets ith "SubPremiseNumberSuffix" element
     */
    public void setSubPremiseNumberSuffixArray(int i, SubPremiseNumberSuffix subPremiseNumberSuffix)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberSuffix target = null;
            // The suffix at i must already exist, because this path never creates one.
            target = (SubPremiseNumberSuffix)get_store().find_element_user(SUBPREMISENUMBERSUFFIX, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given suffix's content and attributes into the stored element.
            target.set(subPremiseNumberSuffix);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "SubPremiseNumberSuffix" element
     */
    public SubPremiseNumberSuffix insertNewSubPremiseNumberSuffix(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberSuffix target = null;
            // New suffix goes before the one currently at i. The later ones shift up.
            target = (SubPremiseNumberSuffix)get_store().insert_element_user(SUBPREMISENUMBERSUFFIX, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremiseNumberSuffix" element
     */
    public SubPremiseNumberSuffix addNewSubPremiseNumberSuffix()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseNumberSuffix target = null;
            // Appends an empty suffix and returns it, already attached to the store.
            target = (SubPremiseNumberSuffix)get_store().add_element_user(SUBPREMISENUMBERSUFFIX);
            return target;
        }
    }
    
    /**
     * Removes the ith "SubPremiseNumberSuffix" element
     */
    public void removeSubPremiseNumberSuffix(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later suffixes shift down by one after removal.
            get_store().remove_element(SUBPREMISENUMBERSUFFIX, i);
        }
    }
    
    /**
     * Gets array of all "BuildingName" elements
     */
    public BuildingNameType[] getBuildingNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // BuildingName children are typed as BuildingNameType, a separate top-level type, but
            // are gathered the same way as the nested child types.
            get_store().find_all_element_users(BUILDINGNAME, targetList);
            BuildingNameType[] result = new BuildingNameType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "BuildingName" element
     */
    public BuildingNameType getBuildingNameArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BuildingNameType target = null;
            // A null here means i is past the last BuildingName. For example, with no building
            // names every index throws.
            target = (BuildingNameType)get_store().find_element_user(BUILDINGNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "BuildingName" element
     */
    public int sizeOfBuildingNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts BuildingName children only, the valid index range being 0 to one less than
            // this value.
            return get_store().count_elements(BUILDINGNAME);
        }
    }
    
    /**
     * Sets array of all "BuildingName" element
     */
    public void setBuildingNameArray(BuildingNameType[] buildingNameArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Bulk replacement of every BuildingName child through the base-class helper.
            arraySetterHelper(buildingNameArray, BUILDINGNAME);
        }
    }
    
    /**
     * Sets ith "BuildingName" element
     */
    public void setBuildingNameArray(int i, BuildingNameType buildingName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BuildingNameType target = null;
            // Requires an existing BuildingName at i. Use insertNewBuildingName or
            // addNewBuildingName to grow the list.
            target = (BuildingNameType)get_store().find_element_user(BUILDINGNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the content of the given BuildingNameType into the stored element.
            target.set(buildingName);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "BuildingName" element
     */
    public BuildingNameType insertNewBuildingName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BuildingNameType target = null;
            // Inserts an empty BuildingName before index i and returns it for filling.
            target = (BuildingNameType)get_store().insert_element_user(BUILDINGNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "BuildingName" element
     */
    public BuildingNameType addNewBuildingName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BuildingNameType target = null;
            // Appends an empty BuildingName after the existing ones.
            target = (BuildingNameType)get_store().add_element_user(BUILDINGNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "BuildingName" element
     */
    public void removeBuildingName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later building names move down one index after removal.
            get_store().remove_element(BUILDINGNAME, i);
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
            // Reads only the first Firm. Absence gives null, so callers can test the result or use
            // isSetFirm.
            target = (FirmType)get_store().find_element_user(FIRM, 0);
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
            // A count above zero means at least one Firm is present. No element is created by this
            // check.
            return get_store().count_elements(FIRM) != 0;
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
            // Finds the first Firm or appends one when none exists, so the set below always has a
            // target and calling twice overwrites the same Firm.
            target = (FirmType)get_store().find_element_user(FIRM, 0);
            if (target == null)
            {
                target = (FirmType)get_store().add_element_user(FIRM);
            }
            // Copies the whole given FirmType into the stored Firm, replacing whatever it held.
            target.set(firm);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Firm" element
     */
    public FirmType addNewFirm()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FirmType target = null;
            // Appends a Firm without checking for an existing one, so unlike setFirm it does not
            // reuse an element already present.
            target = (FirmType)get_store().add_element_user(FIRM);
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
            // Removes the first Firm, the one getFirm and setFirm work on.
            get_store().remove_element(FIRM, 0);
        }
    }
    
    /**
     * Gets the "MailStop" element
     */
    public MailStopType getMailStop()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MailStopType target = null;
            // First MailStop or null. Never throws for absence, unlike the indexed array getters.
            target = (MailStopType)get_store().find_element_user(MAILSTOP, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "MailStop" element
     */
    public boolean isSetMailStop()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count, which leaves the store unchanged.
            return get_store().count_elements(MAILSTOP) != 0;
        }
    }
    
    /**
     * Sets the "MailStop" element
     */
    public void setMailStop(MailStopType mailStop)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MailStopType target = null;
            // Creates the MailStop on first use so later sets overwrite it rather than add more.
            target = (MailStopType)get_store().find_element_user(MAILSTOP, 0);
            if (target == null)
            {
                target = (MailStopType)get_store().add_element_user(MAILSTOP);
            }
            // The argument's content is copied in; the caller's MailStopType stays separate from
            // the store.
            target.set(mailStop);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "MailStop" element
     */
    public MailStopType addNewMailStop()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MailStopType target = null;
            // Appends a MailStop without searching for an existing one and returns it empty.
            target = (MailStopType)get_store().add_element_user(MAILSTOP);
            return target;
        }
    }
    
    /**
     * Unsets the "MailStop" element
     */
    public void unsetMailStop()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the MailStop at index 0, the one the getter and setter use.
            get_store().remove_element(MAILSTOP, 0);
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
            // Returns the first PostalCode or null. The type comes from PostalCodeDocument, whose
            // element shares the xAL namespace.
            target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE, 0);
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
            // True once any PostalCode child exists, whether added by setPostalCode or
            // addNewPostalCode.
            return get_store().count_elements(POSTALCODE) != 0;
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
            // Finds or appends the PostalCode, so the set below never runs on a null target.
            target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE, 0);
            if (target == null)
            {
                target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE);
            }
            // Copies the given PostalCode's content into the stored element.
            target.set(postalCode);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "PostalCode" element
     */
    public PostalCodeDocument.PostalCode addNewPostalCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PostalCodeDocument.PostalCode target = null;
            // Appends a PostalCode without checking for an existing one and returns it for
            // filling.
            target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE);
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
            // Removes the first PostalCode child.
            get_store().remove_element(POSTALCODE, 0);
        }
    }
    
    /**
     * Gets the "SubPremise" element
     */
    public SubPremiseType getSubPremise()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseType target = null;
            // Returns the first nested SubPremise, itself a SubPremiseType with all the same
            // accessors, or null when none is present.
            target = (SubPremiseType)get_store().find_element_user(SUBPREMISE, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "SubPremise" element
     */
    public boolean isSetSubPremise()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for the nested SubPremise. A chain of sub-premises can be walked by
            // repeating this check and getSubPremise.
            return get_store().count_elements(SUBPREMISE) != 0;
        }
    }
    
    /**
     * Sets the "SubPremise" element
     */
    public void setSubPremise(SubPremiseType subPremise)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseType target = null;
            // Finds the nested SubPremise or appends one before copying, so this element ends up
            // with one to write into.
            target = (SubPremiseType)get_store().find_element_user(SUBPREMISE, 0);
            if (target == null)
            {
                target = (SubPremiseType)get_store().add_element_user(SUBPREMISE);
            }
            // Copying a SubPremiseType brings along its whole content, including any SubPremise
            // nested inside it.
            target.set(subPremise);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "SubPremise" element
     */
    public SubPremiseType addNewSubPremise()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubPremiseType target = null;
            // Appends a new, empty nested SubPremise and returns it. Its own accessors then fill
            // it in place.
            target = (SubPremiseType)get_store().add_element_user(SUBPREMISE);
            return target;
        }
    }
    
    /**
     * Unsets the "SubPremise" element
     */
    public void unsetSubPremise()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first nested SubPremise together with everything inside it.
            get_store().remove_element(SUBPREMISE, 0);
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
            // find_attribute_user yields null when the element has no Type attribute, and that
            // null is returned as is.
            target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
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
            // Attributes are tested by lookup rather than by count, since an XML element holds at
            // most one attribute of a given name.
            return get_store().find_attribute_user(TYPE) != null;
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
            // Creates the Type attribute on first use, then copies the value in. Later calls
            // overwrite the same attribute.
            target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
            if (target == null)
            {
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
            }
            target.set(type);
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Type" attribute
     */
    public XmlAnySimpleType addNewType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlAnySimpleType target = null;
            // Creates the attribute through add_attribute_user and returns it for the caller to
            // fill.
            target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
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
            // Drops the Type attribute from this element. isSetType is false afterwards.
            get_store().remove_attribute(TYPE);
        }
    }
    /**
     * An XML SubPremiseName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class SubPremiseNameImpl extends XmlComplexContentImpl implements SubPremiseName
    {
        /**
         * Serial version pinned for this nested class on its own, separate from the outer class.
         */
        private static final long serialVersionUID = 1L;
        
        public SubPremiseNameImpl(SchemaType sType)
        {
            // Receives the schema type of the SubPremiseName child. The outer accessors cast the
            // store's children to the interface this class implements.
            super(sType);
        }
        
        /**
         * This class keeps its own TYPE constant, equal in value to the outer one, beside the
         * names of its other two attributes. All three are unqualified.
         */
        private static final QName TYPE = new QName("", "Type");
        private static final QName TYPEOCCURRENCE = new QName("", "TypeOccurrence");
        private static final QName CODE = new QName("", "Code");
        
        
        /**
         * Gets the "Type" attribute
         */
        public XmlAnySimpleType getType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the Type attribute of this name element, or null when it is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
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
                // Presence of Type on the name element, independent of the outer element's own
                // Type.
                return get_store().find_attribute_user(TYPE) != null;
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
                // Adds Type if missing, then copies the given value into it.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the Type attribute on this name element and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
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
                // Removes Type from this name element only.
                get_store().remove_attribute(TYPE);
            }
        }
        
        /**
         * Gets the "TypeOccurrence" attribute
         */
        public TypeOccurrence.Enum getTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The attribute is read as a SimpleValue so its enumeration entry can be taken
                // with getEnumValue. A missing attribute returns null before that step.
                target = (SimpleValue)get_store().find_attribute_user(TYPEOCCURRENCE);
                if (target == null)
                {
                    return null;
                }
                // getEnumValue gives the entry matching the stored text, cast to
                // TypeOccurrence.Enum for the caller.
                return (TypeOccurrence.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "TypeOccurrence" attribute
         */
        public TypeOccurrence xgetTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TypeOccurrence target = null;
                // Returns the attribute as its XML holder type, or null when absent, for callers
                // that want the XML value rather than the Enum.
                target = (TypeOccurrence)get_store().find_attribute_user(TYPEOCCURRENCE);
                return target;
            }
        }
        
        /**
         * True if has "TypeOccurrence" attribute
         */
        public boolean isSetTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test by lookup. It does not read or convert the enumeration value.
                return get_store().find_attribute_user(TYPEOCCURRENCE) != null;
            }
        }
        
        /**
         * Sets the "TypeOccurrence" attribute
         */
        public void setTypeOccurrence(TypeOccurrence.Enum typeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Adds the TypeOccurrence attribute if needed so setEnumValue below always has a
                // target.
                target = (SimpleValue)get_store().find_attribute_user(TYPEOCCURRENCE);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(TYPEOCCURRENCE);
                }
                // setEnumValue writes the entry's text into the attribute, replacing any previous
                // entry.
                target.setEnumValue(typeOccurrence);
            }
        }
        
        /**
         * Sets (as xml) the "TypeOccurrence" attribute
         */
        public void xsetTypeOccurrence(TypeOccurrence typeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TypeOccurrence target = null;
                // The XML-typed counterpart of setTypeOccurrence: finds or creates the attribute
                // as a TypeOccurrence holder.
                target = (TypeOccurrence)get_store().find_attribute_user(TYPEOCCURRENCE);
                if (target == null)
                {
                    target = (TypeOccurrence)get_store().add_attribute_user(TYPEOCCURRENCE);
                }
                // Copies the other holder's value in, rather than attaching the argument itself.
                target.set(typeOccurrence);
            }
        }
        
        /**
         * Unsets the "TypeOccurrence" attribute
         */
        public void unsetTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes TypeOccurrence. getTypeOccurrence and xgetTypeOccurrence then return
                // null.
                get_store().remove_attribute(TYPEOCCURRENCE);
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
                // Returns the Code attribute of this name element, or null when it is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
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
                // Presence test for Code on this name element.
                return get_store().find_attribute_user(CODE) != null;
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
                // Creates Code on first use, then copies the value in.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Code and returns it for the caller to fill.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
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
                // Removes the Code attribute from this name element.
                get_store().remove_attribute(CODE);
            }
        }
        /**
         * An XML TypeOccurrence(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType$SubPremiseName$TypeOccurrence.
         */
        public static class TypeOccurrenceImpl extends JavaStringEnumerationHolderEx implements TypeOccurrence
        {
            /**
             * Serial version for the enumeration holder, pinned like the others.
             */
            private static final long serialVersionUID = 1L;
            
            public TypeOccurrenceImpl(SchemaType sType)
            {
                // The public constructor always passes false as the holder's second argument.
                super(sType, false);
            }
            
            protected TypeOccurrenceImpl(SchemaType sType, boolean b)
            {
                // The protected constructor lets a subclass pass its own value for that flag.
                super(sType, b);
            }
        }
    }
    /**
     * An XML SubPremiseLocation(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class SubPremiseLocationImpl extends XmlComplexContentImpl implements SubPremiseLocation
    {
        /**
         * Serial version for the location child's class.
         */
        private static final long serialVersionUID = 1L;
        
        public SubPremiseLocationImpl(SchemaType sType)
        {
            // Receives the schema type for SubPremiseLocation. The outer getSubPremiseLocation and
            // setSubPremiseLocation cast to this class's interface.
            super(sType);
        }
        
        /**
         * Code is the only attribute this class manages, and it declares no child elements.
         */
        private static final QName CODE = new QName("", "Code");
        
        
        /**
         * Gets the "Code" attribute
         */
        public XmlAnySimpleType getCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the location's Code attribute or null. No element lookups happen here.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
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
                // Presence test for the location's Code by lookup.
                return get_store().find_attribute_user(CODE) != null;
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
                // Creates the Code attribute if missing, then copies the given value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Code to the location element and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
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
                // Removes the location's Code. The element itself stays in place.
                get_store().remove_attribute(CODE);
            }
        }
    }
    /**
     * An XML SubPremiseNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class SubPremiseNumberImpl extends XmlComplexContentImpl implements SubPremiseNumber
    {
        /**
         * Serial version for the number child's class.
         */
        private static final long serialVersionUID = 1L;
        
        public SubPremiseNumberImpl(SchemaType sType)
        {
            // Receives the schema type for SubPremiseNumber. Each instance views one number
            // element in the outer store.
            super(sType);
        }
        
        /**
         * The six attribute names here are all unqualified. IndicatorOccurrence and
         * NumberTypeOccurrence are read through SimpleValue as enumerations; the other four are
         * handled as XmlAnySimpleType.
         */
        private static final QName INDICATOR = new QName("", "Indicator");
        private static final QName INDICATOROCCURRENCE = new QName("", "IndicatorOccurrence");
        private static final QName NUMBERTYPEOCCURRENCE = new QName("", "NumberTypeOccurrence");
        private static final QName PREMISENUMBERSEPARATOR = new QName("", "PremiseNumberSeparator");
        private static final QName TYPE = new QName("", "Type");
        private static final QName CODE = new QName("", "Code");
        
        
        /**
         * Gets the "Indicator" attribute
         */
        public XmlAnySimpleType getIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns the Indicator attribute or null when it is absent.
                target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR);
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
                // Presence test for Indicator.
                return get_store().find_attribute_user(INDICATOR) != null;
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
                // Finds or creates Indicator so the copy below always has a target.
                target = (XmlAnySimpleType)get_store().find_attribute_user(INDICATOR);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR);
                }
                target.set(indicator);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Indicator" attribute
         */
        public XmlAnySimpleType addNewIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Indicator and hands it back for filling.
                target = (XmlAnySimpleType)get_store().add_attribute_user(INDICATOR);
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
                // Removes Indicator. IndicatorOccurrence is a separate attribute and is left as it
                // is.
                get_store().remove_attribute(INDICATOR);
            }
        }
        
        /**
         * Gets the "IndicatorOccurrence" attribute
         */
        public IndicatorOccurrence.Enum getIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads IndicatorOccurrence as a SimpleValue. A missing attribute returns null
                // before getEnumValue is called.
                target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null)
                {
                    return null;
                }
                // The enumeration entry for the stored text, cast to IndicatorOccurrence.Enum.
                return (IndicatorOccurrence.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "IndicatorOccurrence" attribute
         */
        public IndicatorOccurrence xgetIndicatorOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                IndicatorOccurrence target = null;
                // Returns the XML holder for IndicatorOccurrence, or null when absent.
                target = (IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE);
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
                // Presence test for IndicatorOccurrence by lookup.
                return get_store().find_attribute_user(INDICATOROCCURRENCE) != null;
            }
        }
        
        /**
         * Sets the "IndicatorOccurrence" attribute
         */
        public void setIndicatorOccurrence(IndicatorOccurrence.Enum indicatorOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Creates IndicatorOccurrence if needed before writing the entry's text with
                // setEnumValue.
                target = (SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(INDICATOROCCURRENCE);
                }
                target.setEnumValue(indicatorOccurrence);
            }
        }
        
        /**
         * Sets (as xml) the "IndicatorOccurrence" attribute
         */
        public void xsetIndicatorOccurrence(IndicatorOccurrence indicatorOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                IndicatorOccurrence target = null;
                // Finds or creates the attribute as an IndicatorOccurrence holder, then copies the
                // other holder's value into it.
                target = (IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE);
                if (target == null)
                {
                    target = (IndicatorOccurrence)get_store().add_attribute_user(INDICATOROCCURRENCE);
                }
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
                // Removes IndicatorOccurrence. Both its getters return null afterwards.
                get_store().remove_attribute(INDICATOROCCURRENCE);
            }
        }
        
        /**
         * Gets the "NumberTypeOccurrence" attribute
         */
        public NumberTypeOccurrence.Enum getNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads NumberTypeOccurrence as a SimpleValue and returns null when it is absent.
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE);
                if (target == null)
                {
                    return null;
                }
                // Converts the stored text into its NumberTypeOccurrence.Enum entry through
                // getEnumValue.
                return (NumberTypeOccurrence.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "NumberTypeOccurrence" attribute
         */
        public NumberTypeOccurrence xgetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                NumberTypeOccurrence target = null;
                // The XML-holder view of NumberTypeOccurrence, or null when it is absent.
                target = (NumberTypeOccurrence)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE);
                return target;
            }
        }
        
        /**
         * True if has "NumberTypeOccurrence" attribute
         */
        public boolean isSetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test for NumberTypeOccurrence.
                return get_store().find_attribute_user(NUMBERTYPEOCCURRENCE) != null;
            }
        }
        
        /**
         * Sets the "NumberTypeOccurrence" attribute
         */
        public void setNumberTypeOccurrence(NumberTypeOccurrence.Enum numberTypeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Creates the attribute on first use so setEnumValue below has a target.
                target = (SimpleValue)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(NUMBERTYPEOCCURRENCE);
                }
                target.setEnumValue(numberTypeOccurrence);
            }
        }
        
        /**
         * Sets (as xml) the "NumberTypeOccurrence" attribute
         */
        public void xsetNumberTypeOccurrence(NumberTypeOccurrence numberTypeOccurrence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                NumberTypeOccurrence target = null;
                // Finds or creates the attribute as a NumberTypeOccurrence holder before copying
                // the given holder's value.
                target = (NumberTypeOccurrence)get_store().find_attribute_user(NUMBERTYPEOCCURRENCE);
                if (target == null)
                {
                    target = (NumberTypeOccurrence)get_store().add_attribute_user(NUMBERTYPEOCCURRENCE);
                }
                target.set(numberTypeOccurrence);
            }
        }
        
        /**
         * Unsets the "NumberTypeOccurrence" attribute
         */
        public void unsetNumberTypeOccurrence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes NumberTypeOccurrence from this number element.
                get_store().remove_attribute(NUMBERTYPEOCCURRENCE);
            }
        }
        
        /**
         * Gets the "PremiseNumberSeparator" attribute
         */
        public XmlAnySimpleType getPremiseNumberSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns PremiseNumberSeparator or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(PREMISENUMBERSEPARATOR);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PremiseNumberSeparator" attribute
         */
        public boolean isSetPremiseNumberSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test for PremiseNumberSeparator.
                return get_store().find_attribute_user(PREMISENUMBERSEPARATOR) != null;
            }
        }
        
        /**
         * Sets the "PremiseNumberSeparator" attribute
         */
        public void setPremiseNumberSeparator(XmlAnySimpleType premiseNumberSeparator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Finds or creates PremiseNumberSeparator, then copies the value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(PREMISENUMBERSEPARATOR);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(PREMISENUMBERSEPARATOR);
                }
                target.set(premiseNumberSeparator);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PremiseNumberSeparator" attribute
         */
        public XmlAnySimpleType addNewPremiseNumberSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds PremiseNumberSeparator and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(PREMISENUMBERSEPARATOR);
                return target;
            }
        }
        
        /**
         * Unsets the "PremiseNumberSeparator" attribute
         */
        public void unsetPremiseNumberSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes PremiseNumberSeparator from this number element.
                get_store().remove_attribute(PREMISENUMBERSEPARATOR);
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
                // Returns this number's Type attribute, read through its own TYPE constant, or
                // null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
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
                // Presence test for Type on the number element.
                return get_store().find_attribute_user(TYPE) != null;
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
                // Creates Type if missing before copying the value in.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Type and returns it for filling.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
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
                // Removes Type from this number element only.
                get_store().remove_attribute(TYPE);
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
                // Returns this number's Code attribute or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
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
                // Presence test for Code on the number element.
                return get_store().find_attribute_user(CODE) != null;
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
                // Finds or creates Code, then copies the given value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Code and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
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
                // Removes Code from the number element.
                get_store().remove_attribute(CODE);
            }
        }
        /**
         * An XML IndicatorOccurrence(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType$SubPremiseNumber$IndicatorOccurrence.
         */
        public static class IndicatorOccurrenceImpl extends JavaStringEnumerationHolderEx implements IndicatorOccurrence
        {
            /**
             * Serial version for the IndicatorOccurrence holder.
             */
            private static final long serialVersionUID = 1L;
            
            public IndicatorOccurrenceImpl(SchemaType sType)
            {
                // Always passes false as the second argument to the enumeration holder base.
                super(sType, false);
            }
            
            protected IndicatorOccurrenceImpl(SchemaType sType, boolean b)
            {
                // Lets a subclass choose the holder flag itself.
                super(sType, b);
            }
        }
        /**
         * An XML NumberTypeOccurrence(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.SubPremiseType$SubPremiseNumber$NumberTypeOccurrence.
         */
        public static class NumberTypeOccurrenceImpl extends JavaStringEnumerationHolderEx implements NumberTypeOccurrence
        {
            /**
             * Serial version for the NumberTypeOccurrence holder.
             */
            private static final long serialVersionUID = 1L;
            
            public NumberTypeOccurrenceImpl(SchemaType sType)
            {
                // Like IndicatorOccurrenceImpl, the public path always passes false to the base
                // holder.
                super(sType, false);
            }
            
            protected NumberTypeOccurrenceImpl(SchemaType sType, boolean b)
            {
                // Protected path with a caller-chosen flag for subclasses.
                super(sType, b);
            }
        }
    }
    /**
     * An XML SubPremiseNumberPrefix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class SubPremiseNumberPrefixImpl extends XmlComplexContentImpl implements SubPremiseNumberPrefix
    {
        /**
         * Serial version for the prefix child's class.
         */
        private static final long serialVersionUID = 1L;
        
        public SubPremiseNumberPrefixImpl(SchemaType sType)
        {
            // Receives the schema type for SubPremiseNumberPrefix. The outer prefix accessors cast
            // to this class's interface.
            super(sType);
        }
        
        /**
         * Three unqualified attribute names, each handled as XmlAnySimpleType with no enumeration.
         */
        private static final QName NUMBERPREFIXSEPARATOR = new QName("", "NumberPrefixSeparator");
        private static final QName TYPE = new QName("", "Type");
        private static final QName CODE = new QName("", "Code");
        
        
        /**
         * Gets the "NumberPrefixSeparator" attribute
         */
        public XmlAnySimpleType getNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns NumberPrefixSeparator or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERPREFIXSEPARATOR);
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
                // Presence test for NumberPrefixSeparator.
                return get_store().find_attribute_user(NUMBERPREFIXSEPARATOR) != null;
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
                // Creates NumberPrefixSeparator on first use, then copies the value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERPREFIXSEPARATOR);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERPREFIXSEPARATOR);
                }
                target.set(numberPrefixSeparator);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "NumberPrefixSeparator" attribute
         */
        public XmlAnySimpleType addNewNumberPrefixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds NumberPrefixSeparator and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERPREFIXSEPARATOR);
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
                // Removes NumberPrefixSeparator from the prefix element.
                get_store().remove_attribute(NUMBERPREFIXSEPARATOR);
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
                // Returns the prefix's Type attribute or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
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
                // Presence test for Type on the prefix.
                return get_store().find_attribute_user(TYPE) != null;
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
                // Finds or creates Type before copying the value in.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Type to the prefix and returns it.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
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
                // Removes Type from the prefix element.
                get_store().remove_attribute(TYPE);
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
                // Returns the prefix's Code attribute or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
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
                // Presence test for Code on the prefix.
                return get_store().find_attribute_user(CODE) != null;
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
                // Creates Code if missing, then copies the value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Code and returns it for filling.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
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
                // Removes Code from the prefix element.
                get_store().remove_attribute(CODE);
            }
        }
    }
    /**
     * An XML SubPremiseNumberSuffix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class SubPremiseNumberSuffixImpl extends XmlComplexContentImpl implements SubPremiseNumberSuffix
    {
        /**
         * Serial version for the suffix child's class.
         */
        private static final long serialVersionUID = 1L;
        
        public SubPremiseNumberSuffixImpl(SchemaType sType)
        {
            // Receives the schema type for SubPremiseNumberSuffix. It mirrors the prefix class
            // apart from the separator's name.
            super(sType);
        }
        
        /**
         * Three unqualified attribute names, matching the prefix class except
         * NumberSuffixSeparator.
         */
        private static final QName NUMBERSUFFIXSEPARATOR = new QName("", "NumberSuffixSeparator");
        private static final QName TYPE = new QName("", "Type");
        private static final QName CODE = new QName("", "Code");
        
        
        /**
         * Gets the "NumberSuffixSeparator" attribute
         */
        public XmlAnySimpleType getNumberSuffixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Returns NumberSuffixSeparator or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "NumberSuffixSeparator" attribute
         */
        public boolean isSetNumberSuffixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test for NumberSuffixSeparator.
                return get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR) != null;
            }
        }
        
        /**
         * Sets the "NumberSuffixSeparator" attribute
         */
        public void setNumberSuffixSeparator(XmlAnySimpleType numberSuffixSeparator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Finds or creates NumberSuffixSeparator before the copy.
                target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBERSUFFIXSEPARATOR);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR);
                }
                target.set(numberSuffixSeparator);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "NumberSuffixSeparator" attribute
         */
        public XmlAnySimpleType addNewNumberSuffixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds NumberSuffixSeparator and returns it empty.
                target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBERSUFFIXSEPARATOR);
                return target;
            }
        }
        
        /**
         * Unsets the "NumberSuffixSeparator" attribute
         */
        public void unsetNumberSuffixSeparator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes NumberSuffixSeparator from the suffix element.
                get_store().remove_attribute(NUMBERSUFFIXSEPARATOR);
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
                // Returns the suffix's Type attribute or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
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
                // Presence test for Type on the suffix.
                return get_store().find_attribute_user(TYPE) != null;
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
                // Creates Type on first use, then copies the value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Type to the suffix and returns it.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE);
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
                // Removes Type from the suffix element.
                get_store().remove_attribute(TYPE);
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
                // Returns the suffix's Code attribute or null.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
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
                // Presence test for Code on the suffix.
                return get_store().find_attribute_user(CODE) != null;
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
                // Finds or creates Code, then copies the given value into it.
                target = (XmlAnySimpleType)get_store().find_attribute_user(CODE);
                if (target == null)
                {
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
                }
                target.set(code);
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Code" attribute
         */
        public XmlAnySimpleType addNewCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds Code to the suffix and returns it for filling.
                target = (XmlAnySimpleType)get_store().add_attribute_user(CODE);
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
                // Removes Code. The suffix element and its other attributes are left in place.
                get_store().remove_attribute(CODE);
            }
        }
    }
}
