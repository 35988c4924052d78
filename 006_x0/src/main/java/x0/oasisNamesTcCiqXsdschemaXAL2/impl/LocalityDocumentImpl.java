/*
 * Maps the xAL Locality element onto Java objects that read and write an XMLBeans store instead of
 * holding data themselves. LocalityDocumentImpl wraps a document whose root child is Locality. The
 * nested LocalityImpl handles Locality's child elements and its three attributes, and
 * LocalityNameImpl handles the two attributes of each LocalityName child. Every accessor follows
 * the same order: take the monitor lock, check that the object is still attached, then read or
 * edit the tree through get_store() using a static QName key. Repeating children are reached by
 * index and throw IndexOutOfBoundsException past the end. Single optional children and attributes
 * use get, isSet, set, addNew and unset, where get returns null when the node is absent and set
 * creates the node on first use.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType;
import x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType;
import x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument;

/**
 * An XML document type.
 * Localname: Locality
 * Namespace: urn:oasis:names:tc:ciq:xsdschema:xAL:2.0
 * Java type: x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument
 */
public class LocalityDocumentImpl extends XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument
{
    /**
     * Fixed serialization version for this document class; the nested classes declare their own.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Instances are built for a specific schema type, which is passed straight to
     * XmlComplexContentImpl; the class keeps no per-instance fields of its own, so all state lives
     * in the store.
     */
    public LocalityDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key of the root Locality element in the xAL 2.0 namespace; getLocality, setLocality and
     * addNewLocality all pass this key to the store, so it must match the schema's element name
     * exactly.
     */
    private static final QName LOCALITY$0 = 
        new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Locality");
    
    /**
     * Gets the "Locality" element
     */
    public LocalityDocument.Locality getLocality()
    {
        // Locks on the monitor shared with the store, so no other thread can add or remove the
        // Locality child between the lookup and the return.
        synchronized (monitor())
        {
            // Checked before any store call, so using a view that has been detached from its tree
            // fails here instead of reading stale data.
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality target = null;
            // Index 0 asks for the first Locality child; the store answers null when the document
            // has none yet.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality)get_store().find_element_user(LOCALITY$0, 0);
            // An absent Locality comes back as null rather than an exception, unlike the indexed
            // getters in LocalityImpl.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Locality" element
     */
    public void setLocality(LocalityDocument.Locality locality)
    {
        synchronized (monitor())
        {
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality target = null;
            // Looking up the existing Locality first makes repeated calls write into one element
            // instead of adding a new one on each call.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality)get_store().find_element_user(LOCALITY$0, 0);
            if (target == null)
            {
                // Only reached on an empty document: the element is created so the following set
                // has a target to write into.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality)get_store().add_element_user(LOCALITY$0);
            }
            // Writes the argument's content into the stored element; the document keeps its own
            // element, and the caller's argument is never attached as a child.
            target.set(locality);
        }
    }
    
    /**
     * Appends and returns a new empty "Locality" element
     */
    public LocalityDocument.Locality addNewLocality()
    {
        synchronized (monitor())
        {
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality target = null;
            // Appends unconditionally, without looking for an existing Locality; the returned
            // object is the store's view of the new element, so filling it in edits this document.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality)get_store().add_element_user(LOCALITY$0);
            return target;
        }
    }
    /**
     * An XML Locality(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class LocalityImpl extends XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality
    {
        /**
         * Serialization version for the Locality content class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * The schema type given here is the Locality complex type; like the outer class, this one
         * stores nothing beyond what the superclass keeps.
         */
        public LocalityImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Element keys for Locality's children, all in the xAL 2.0 namespace; each group of
         * accessors below uses exactly one key, and a mistyped key would silently address a
         * different child.
         */
        private static final QName ADDRESSLINE$0 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName LOCALITYNAME$2 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "LocalityName");
        private static final QName POSTBOX$4 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBox");
        private static final QName LARGEMAILUSER$6 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "LargeMailUser");
        private static final QName POSTOFFICE$8 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOffice");
        private static final QName POSTALROUTE$10 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalRoute");
        private static final QName THOROUGHFARE$12 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Thoroughfare");
        private static final QName PREMISE$14 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Premise");
        private static final QName DEPENDENTLOCALITY$16 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "DependentLocality");
        private static final QName POSTALCODE$18 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        /**
         * Attribute keys: unlike the element keys above, these are only ever passed to
         * find_attribute_user, add_attribute_user and remove_attribute.
         */
        private static final QName TYPE$20 = 
            new QName("", "Type");
        private static final QName USAGETYPE$22 = 
            new QName("", "UsageType");
        private static final QName INDICATOR$24 = 
            new QName("", "Indicator");
        
        
        /**
         * Gets array of all "AddressLine" elements
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store fills a caller-supplied list, so a raw list is created first and
                // converted to a typed array afterwards.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                // Sizing the array to the list lets toArray fill it in place; three AddressLine
                // children give a length-3 array, and none gives a zero-length array, never null.
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] result = new x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[targetList.size()];
                targetList.toArray(result);
                // The array is a snapshot: adding or removing AddressLine children later does not
                // resize it, though its entries still point at the store's element views.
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
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // The store returns null when i is past the last AddressLine, for example i = 2
                // when there are two children.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null)
                {
                    // Turns that null into an exception, so callers can tell a bad index from a
                    // valid element.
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
                // Counted from the store on every call; nothing is cached, so the size always
                // reflects the current tree.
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
                // The inherited arraySetterHelper makes the AddressLine children match the given
                // array in count and order, replacing the ones already there.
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
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Only replaces an existing AddressLine; unlike the single-element setters it
                // never creates one, so i must be below sizeOfAddressLineArray().
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the argument's content into the element found at index i; the other
                // AddressLine children keep their positions and content.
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
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Inserts at position i and shifts later ones up: with three lines, i = 1 puts the
                // new line at index 1, and the old indexes 1 and 2 become 2 and 3.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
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
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Appends after the last AddressLine, so with n existing lines the new one is at
                // index n.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().add_element_user(ADDRESSLINE$0);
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
                // Later AddressLine indexes shift down by one, so a loop that removes by index has
                // to walk from the highest index down.
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }
        
        /**
         * Gets array of all "LocalityName" elements
         */
        public LocalityDocument.Locality.LocalityName[] getLocalityNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same snapshot pattern as getAddressLineArray, keyed on LocalityName; the two
                // repeating groups share no state, so each count and index is independent.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LOCALITYNAME$2, targetList);
                // Zero LocalityName children yield an empty array, not null, so callers can loop
                // over the result without a null check.
                x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName[] result = new x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "LocalityName" element
         */
        public LocalityDocument.Locality.LocalityName getLocalityNameArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName target = null;
                // A null here means no LocalityName exists at i; with one name, any i of 1 or more
                // ends in the exception below.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName)get_store().find_element_user(LOCALITYNAME$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "LocalityName" element
         */
        public int sizeOfLocalityNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only LocalityName children; AddressLine and the other children do not
                // affect this number.
                return get_store().count_elements(LOCALITYNAME$2);
            }
        }
        
        /**
         * Sets array of all "LocalityName" element
         */
        public void setLocalityNameArray(LocalityDocument.Locality.LocalityName[] localityNameArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After this call the LocalityName children correspond one-to-one with the array's
                // entries, in the same order.
                arraySetterHelper(localityNameArray, LOCALITYNAME$2);
            }
        }
        
        /**
         * Sets ith "LocalityName" element
         */
        public void setLocalityNameArray(int i, LocalityDocument.Locality.LocalityName localityName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName target = null;
                // The lookup must succeed before anything is written, so an out-of-range index
                // leaves the tree unchanged.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName)get_store().find_element_user(LOCALITYNAME$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only the content at index i changes; the number of LocalityName children stays
                // the same.
                target.set(localityName);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "LocalityName" element
         */
        public LocalityDocument.Locality.LocalityName insertNewLocalityName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName target = null;
                // The new empty name takes index i, and names previously at i and above move up by
                // one.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName)get_store().insert_element_user(LOCALITYNAME$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "LocalityName" element
         */
        public LocalityDocument.Locality.LocalityName addNewLocalityName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName target = null;
                // Returns the new LocalityName as a live view; its Type and Code attributes are
                // set through LocalityNameImpl.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName)get_store().add_element_user(LOCALITYNAME$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "LocalityName" element
         */
        public void removeLocalityName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing index 0 of two names leaves the former index 1 at index 0.
                get_store().remove_element(LOCALITYNAME$2, i);
            }
        }
        
        /**
         * Gets the "PostBox" element
         */
        public PostBoxDocument.PostBox getPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // Single optional child: only index 0 is ever read, so any further PostBox
                // children are not reachable through this getter.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().find_element_user(POSTBOX$4, 0);
                if (target == null)
                {
                    // Absence is reported as null; isSetPostBox gives the same answer without
                    // returning the element.
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PostBox" element
         */
        public boolean isSetPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence by count, so this is true whenever at least one PostBox exists,
                // including when there are several.
                return get_store().count_elements(POSTBOX$4) != 0;
            }
        }
        
        /**
         * Sets the "PostBox" element
         */
        public void setPostBox(PostBoxDocument.PostBox postBox)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // Reuses the first PostBox if there is one, so calling setPostBox twice leaves a
                // single element carrying the second value.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().find_element_user(POSTBOX$4, 0);
                if (target == null)
                {
                    // Creates the PostBox on first use, which is why a caller can set it without
                    // calling addNewPostBox first.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().add_element_user(POSTBOX$4);
                }
                // Writes the argument's content into the stored PostBox element.
                target.set(postBox);
            }
        }
        
        /**
         * Appends and returns a new empty "PostBox" element
         */
        public PostBoxDocument.PostBox addNewPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // Appends without looking for an existing PostBox, so each call raises the count
                // that isSetPostBox tests by one.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().add_element_user(POSTBOX$4);
                return target;
            }
        }
        
        /**
         * Unsets the "PostBox" element
         */
        public void unsetPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first PostBox, the one getPostBox returns.
                get_store().remove_element(POSTBOX$4, 0);
            }
        }
        
        /**
         * Gets the "LargeMailUser" element
         */
        public LargeMailUserType getLargeMailUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType target = null;
                // LargeMailUser is typed by LargeMailUserType rather than a nested document class;
                // the lookup otherwise matches getPostBox.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType)get_store().find_element_user(LARGEMAILUSER$6, 0);
                if (target == null)
                {
                    // Returns null when the Locality has no LargeMailUser child.
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "LargeMailUser" element
         */
        public boolean isSetLargeMailUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True while any LargeMailUser child exists.
                return get_store().count_elements(LARGEMAILUSER$6) != 0;
            }
        }
        
        /**
         * Sets the "LargeMailUser" element
         */
        public void setLargeMailUser(LargeMailUserType largeMailUser)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType target = null;
                // Looks up first so that an existing LargeMailUser is overwritten in place instead
                // of a second one being added.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType)get_store().find_element_user(LARGEMAILUSER$6, 0);
                if (target == null)
                {
                    // Only runs when there is no LargeMailUser yet; the new element is then filled
                    // by the set call that follows.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType)get_store().add_element_user(LARGEMAILUSER$6);
                }
                target.set(largeMailUser);
            }
        }
        
        /**
         * Appends and returns a new empty "LargeMailUser" element
         */
        public LargeMailUserType addNewLargeMailUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType target = null;
                // Always adds a new LargeMailUser, even when one exists, and returns it for the
                // caller to fill.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType)get_store().add_element_user(LARGEMAILUSER$6);
                return target;
            }
        }
        
        /**
         * Unsets the "LargeMailUser" element
         */
        public void unsetLargeMailUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first LargeMailUser; later ones, if any, move down one index.
                get_store().remove_element(LARGEMAILUSER$6, 0);
            }
        }
        
        /**
         * Gets the "PostOffice" element
         */
        public PostOfficeDocument.PostOffice getPostOffice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
                // First PostOffice child, or null from the store when there is none.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$8, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PostOffice" element
         */
        public boolean isSetPostOffice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tests presence by count, as the other single-child isSet methods do.
                return get_store().count_elements(POSTOFFICE$8) != 0;
            }
        }
        
        /**
         * Sets the "PostOffice" element
         */
        public void setPostOffice(PostOfficeDocument.PostOffice postOffice)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
                // Find-then-add keeps the setter idempotent with respect to element count: one
                // PostOffice before and after.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$8, 0);
                if (target == null)
                {
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$8);
                }
                // The value written is the argument's content; the stored PostOffice element
                // remains the document's own.
                target.set(postOffice);
            }
        }
        
        /**
         * Appends and returns a new empty "PostOffice" element
         */
        public PostOfficeDocument.PostOffice addNewPostOffice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
                // Appends a fresh PostOffice and returns its live view.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$8);
                return target;
            }
        }
        
        /**
         * Unsets the "PostOffice" element
         */
        public void unsetPostOffice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Index 0 targets the same PostOffice that getPostOffice reads.
                get_store().remove_element(POSTOFFICE$8, 0);
            }
        }
        
        /**
         * Gets the "PostalRoute" element
         */
        public PostalRouteType getPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // PostalRoute uses PostalRouteType; a null from the store means the child is
                // absent.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().find_element_user(POSTALROUTE$10, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PostalRoute" element
         */
        public boolean isSetPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one PostalRoute child is present.
                return get_store().count_elements(POSTALROUTE$10) != 0;
            }
        }
        
        /**
         * Sets the "PostalRoute" element
         */
        public void setPostalRoute(PostalRouteType postalRoute)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // Reading the existing element first means a set never changes how many
                // PostalRoute children there are, except going from zero to one.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().find_element_user(POSTALROUTE$10, 0);
                if (target == null)
                {
                    // First-time path: adds the PostalRoute so there is an element to write into.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().add_element_user(POSTALROUTE$10);
                }
                target.set(postalRoute);
            }
        }
        
        /**
         * Appends and returns a new empty "PostalRoute" element
         */
        public PostalRouteType addNewPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // Appends a new PostalRoute each time it is called, whether or not one already
                // exists.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().add_element_user(POSTALROUTE$10);
                return target;
            }
        }
        
        /**
         * Unsets the "PostalRoute" element
         */
        public void unsetPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Clears the first PostalRoute child.
                get_store().remove_element(POSTALROUTE$10, 0);
            }
        }
        
        /**
         * Gets the "Thoroughfare" element
         */
        public ThoroughfareDocument.Thoroughfare getThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
                // Reads the first Thoroughfare; a null result means no Thoroughfare child.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare)get_store().find_element_user(THOROUGHFARE$12, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Thoroughfare" element
         */
        public boolean isSetThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Count-based presence check for Thoroughfare.
                return get_store().count_elements(THOROUGHFARE$12) != 0;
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
                x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
                // Finds the existing Thoroughfare so the write replaces its content in place.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare)get_store().find_element_user(THOROUGHFARE$12, 0);
                if (target == null)
                {
                    // Adds the Thoroughfare only when none exists, then writes into it on the next
                    // line.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare)get_store().add_element_user(THOROUGHFARE$12);
                }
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
                x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
                // Appends a new Thoroughfare and returns it; setting fields on the result edits
                // the document.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare)get_store().add_element_user(THOROUGHFARE$12);
                return target;
            }
        }
        
        /**
         * Unsets the "Thoroughfare" element
         */
        public void unsetThoroughfare()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the Thoroughfare at index 0.
                get_store().remove_element(THOROUGHFARE$12, 0);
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise target = null;
                // Premise lookup at index 0, returning null when the Locality has no Premise.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise)get_store().find_element_user(PREMISE$14, 0);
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
                // True if at least one Premise child exists.
                return get_store().count_elements(PREMISE$14) != 0;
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise target = null;
                // Overwrites the first Premise if present, otherwise creates one below.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise)get_store().find_element_user(PREMISE$14, 0);
                if (target == null)
                {
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise)get_store().add_element_user(PREMISE$14);
                }
                // Writes the argument's content into that Premise element.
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise target = null;
                // Adds another Premise without checking for one already present.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise)get_store().add_element_user(PREMISE$14);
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
                // Removes the first Premise, the one getPremise returns.
                get_store().remove_element(PREMISE$14, 0);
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
                x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
                // DependentLocality is typed by DependentLocalityType; the store returns null when
                // it is absent.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType)get_store().find_element_user(DEPENDENTLOCALITY$16, 0);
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
                // Presence check by count for DependentLocality.
                return get_store().count_elements(DEPENDENTLOCALITY$16) != 0;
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
                x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
                // Lookup before write keeps a single DependentLocality when setDependentLocality
                // is called repeatedly.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType)get_store().find_element_user(DEPENDENTLOCALITY$16, 0);
                if (target == null)
                {
                    // Created here on first use so the setter works on a Locality without one.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType)get_store().add_element_user(DEPENDENTLOCALITY$16);
                }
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
                x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
                // Appends a new, empty DependentLocality for the caller to populate.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType)get_store().add_element_user(DEPENDENTLOCALITY$16);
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
                // Removes the first DependentLocality child.
                get_store().remove_element(DEPENDENTLOCALITY$16, 0);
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // First PostalCode child, or null from the store when there is none.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$18, 0);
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
                // True while any PostalCode child remains.
                return get_store().count_elements(POSTALCODE$18) != 0;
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // Reuses the existing PostalCode so the setter replaces its value rather than
                // adding another.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$18, 0);
                if (target == null)
                {
                    // Runs only when no PostalCode exists yet.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$18);
                }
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
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // Appends a PostalCode and hands back its live view.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$18);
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
                // Removes the PostalCode at index 0.
                get_store().remove_element(POSTALCODE$18, 0);
            }
        }
        
        /**
         * Gets the "Type" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType getType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Attributes are found by name rather than by index, since an element carries at
                // most one attribute with a given name; null means Type is not set.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$20);
                if (target == null)
                {
                    // An unset Type is reported as null; the value otherwise comes back as untyped
                    // simple content, XmlAnySimpleType.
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
                // Presence is tested by lookup rather than by count, because attributes are not
                // indexed like child elements.
                return get_store().find_attribute_user(TYPE$20) != null;
            }
        }
        
        /**
         * Sets the "Type" attribute
         */
        public void setType(org.apache.xmlbeans.XmlAnySimpleType type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Finds the Type attribute first, so setting it again replaces the value instead
                // of trying to add it twice.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$20);
                if (target == null)
                {
                    // Creates the Type attribute when the Locality does not have one yet.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$20);
                }
                // Writes the given simple value into the stored attribute.
                target.set(type);
            }
        }
        
        /**
         * Appends and returns a new empty "Type" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Goes straight to add_attribute_user with no lookup, unlike setType, and returns
                // the attribute for the caller to fill.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$20);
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
                // Removes the Type attribute from the Locality element; afterwards getType returns
                // null and isSetType false.
                get_store().remove_attribute(TYPE$20);
            }
        }
        
        /**
         * Gets the "UsageType" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType getUsageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // UsageType is read the same way as Type, returning null when the attribute is
                // missing.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$22);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "UsageType" attribute
         */
        public boolean isSetUsageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True only if a UsageType attribute is present on this Locality.
                return get_store().find_attribute_user(USAGETYPE$22) != null;
            }
        }
        
        /**
         * Sets the "UsageType" attribute
         */
        public void setUsageType(org.apache.xmlbeans.XmlAnySimpleType usageType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Looks for an existing UsageType so the write updates it in place.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$22);
                if (target == null)
                {
                    // Adds UsageType on first use so the following set has a target.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$22);
                }
                // Writes the given value into the UsageType attribute.
                target.set(usageType);
            }
        }
        
        /**
         * Appends and returns a new empty "UsageType" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType addNewUsageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Adds UsageType without looking it up first and returns it.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$22);
                return target;
            }
        }
        
        /**
         * Unsets the "UsageType" attribute
         */
        public void unsetUsageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes UsageType; other attributes and all child elements are untouched.
                get_store().remove_attribute(USAGETYPE$22);
            }
        }
        
        /**
         * Gets the "Indicator" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType getIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Indicator lookup by name; null when the attribute is absent.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$24);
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
                // True when an Indicator attribute exists.
                return get_store().find_attribute_user(INDICATOR$24) != null;
            }
        }
        
        /**
         * Sets the "Indicator" attribute
         */
        public void setIndicator(org.apache.xmlbeans.XmlAnySimpleType indicator)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Reuses the Indicator attribute if it is already there.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$24);
                if (target == null)
                {
                    // Creates Indicator when missing, so setIndicator works on a bare Locality.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$24);
                }
                // Writes the given value into the Indicator attribute.
                target.set(indicator);
            }
        }
        
        /**
         * Appends and returns a new empty "Indicator" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType addNewIndicator()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // Adds an Indicator attribute directly and returns it for filling.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$24);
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
                // Removes Indicator; getIndicator then returns null.
                get_store().remove_attribute(INDICATOR$24);
            }
        }
        /**
         * An XML LocalityName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class LocalityNameImpl extends XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument.Locality.LocalityName
        {
            /**
             * Serialization version for the LocalityName content class.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Built for the LocalityName complex type; as in the other classes, the data lives in
             * the store, not in fields.
             */
            public LocalityNameImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Attribute keys for LocalityName; this Type key is separate from LocalityImpl's Type
             * key, so each class reads the attribute on its own element.
             */
            private static final QName TYPE$0 = 
                new QName("", "Type");
            private static final QName CODE$2 = 
                new QName("", "Code");
            
            
            /**
             * Gets the "Type" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType getType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Reads Type from this LocalityName element, not from the enclosing Locality.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        // Returns null when this name carries no Type attribute.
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
                    // True only when this LocalityName has a Type attribute.
                    return get_store().find_attribute_user(TYPE$0) != null;
                }
            }
            
            /**
             * Sets the "Type" attribute
             */
            public void setType(org.apache.xmlbeans.XmlAnySimpleType type)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Finds the Type attribute before writing, so a second setType replaces the
                    // value.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        // Adds Type when this name has none yet.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                    }
                    // Writes the given value into this name's Type attribute.
                    target.set(type);
                }
            }
            
            /**
             * Appends and returns a new empty "Type" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType addNewType()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Adds the Type attribute without a lookup and returns it for the caller to
                    // fill.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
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
                    // Removes Type from this LocalityName only; sibling names keep theirs.
                    get_store().remove_attribute(TYPE$0);
                }
            }
            
            /**
             * Gets the "Code" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType getCode()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Reads the Code attribute of this LocalityName; null means it is not set.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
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
                    // Presence of Code by name lookup.
                    return get_store().find_attribute_user(CODE$2) != null;
                }
            }
            
            /**
             * Sets the "Code" attribute
             */
            public void setCode(org.apache.xmlbeans.XmlAnySimpleType code)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Looks up Code first so repeated setCode calls update one attribute.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                    if (target == null)
                    {
                        // Creates Code on first use.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                    }
                    // Writes the given value into the Code attribute.
                    target.set(code);
                }
            }
            
            /**
             * Appends and returns a new empty "Code" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType addNewCode()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Adds Code directly, with no check for an existing one, and returns it.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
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
                    // Removes Code from this LocalityName; afterwards getCode returns null.
                    get_store().remove_attribute(CODE$2);
                }
            }
        }
    }
}
