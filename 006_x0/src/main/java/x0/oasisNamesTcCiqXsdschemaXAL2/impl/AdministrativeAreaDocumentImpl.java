/*
 * Maps the xAL AdministrativeArea element onto Java objects backed by an XMLBeans store. The outer
 * class holds the single top-level AdministrativeArea, and four nested classes mirror its content:
 * the area itself, its AdministrativeAreaName entries, a SubAdministrativeArea, and that one's
 * name entries. Every accessor takes the store's shared monitor and checks that the object is
 * still attached. It then reads or edits children through get_store(), keyed by a static QName.
 * Repeating children (AddressLine and both kinds of name) are reached by zero-based index, while
 * single children and attributes are found, created or removed as the first match.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.AdministrativeAreaDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;

/**
 * A document containing one AdministrativeArea(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0) element.
 *
 * This is a complex type.
 */
public class AdministrativeAreaDocumentImpl extends XmlComplexContentImpl implements AdministrativeAreaDocument
{
    /**
     * Each class here declares this same fixed value, so the Java serialization stream version
     * does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes straight to the superclass; no field of this class depends on it,
     * because every accessor reaches its data only through get_store().
     */
    public AdministrativeAreaDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every lookup of the top-level child is keyed by this name. If the namespace or local part
     * here differed from the parsed XML, find_element_user would return null and the getter would
     * report the element as absent.
     */
    private static final QName ADMINISTRATIVEAREA$0 = 
        new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AdministrativeArea");
    
    
    /**
     * Gets the "AdministrativeArea" element
     */
    public AdministrativeArea getAdministrativeArea()
    {
        // The monitor is the lock shared by the whole underlying store, so the lookup and cast
        // below cannot interleave with another thread editing the same document.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its store, so a stale
            // reference fails here before any store call is made.
            check_orphaned();
            AdministrativeArea target = null;
            // Index 0 selects the first AdministrativeArea child. The cast targets the nested
            // AdministrativeArea type, which is in scope because this class implements the
            // document interface.
            target = (AdministrativeArea)get_store().find_element_user(ADMINISTRATIVEAREA$0, 0);
            if (target == null)
            {
                // An absent element yields null here rather than an exception, unlike the indexed
                // getters of the nested classes, which throw.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AdministrativeArea" element
     */
    public void setAdministrativeArea(AdministrativeArea administrativeArea)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AdministrativeArea target = null;
            target = (AdministrativeArea)get_store().find_element_user(ADMINISTRATIVEAREA$0, 0);
            // The existing first child is reused when present, and a new one is appended only when
            // none exists, so calling the setter twice still leaves exactly one
            // AdministrativeArea.
            if (target == null)
            {
                target = (AdministrativeArea)get_store().add_element_user(ADMINISTRATIVEAREA$0);
            }
            // XmlObject.set writes the argument's content into the node that the store owns, so
            // the argument object itself is not attached to this tree.
            target.set(administrativeArea);
        }
    }
    
    /**
     * Appends and returns a new empty "AdministrativeArea" element
     */
    public AdministrativeArea addNewAdministrativeArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AdministrativeArea target = null;
            // This always appends, even when an AdministrativeArea already exists. Calling it
            // after setAdministrativeArea leaves two children, and getAdministrativeArea keeps
            // returning the first.
            target = (AdministrativeArea)get_store().add_element_user(ADMINISTRATIVEAREA$0);
            return target;
        }
    }
    /**
     * An XML AdministrativeArea(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class AdministrativeAreaImpl extends XmlComplexContentImpl implements AdministrativeArea
    {
        private static final long serialVersionUID = 1L;
        
        public AdministrativeAreaImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child element names in the xAL namespace. Each group of accessors below passes exactly
         * one of these to the store, so a typo in one name affects only that child's methods.
         */
        private static final QName ADDRESSLINE$0 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName ADMINISTRATIVEAREANAME$2 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AdministrativeAreaName");
        private static final QName SUBADMINISTRATIVEAREA$4 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubAdministrativeArea");
        private static final QName LOCALITY$6 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Locality");
        private static final QName POSTOFFICE$8 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOffice");
        private static final QName POSTALCODE$10 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        /**
         * These three names are only ever passed to the attribute calls (find_attribute_user,
         * add_attribute_user, remove_attribute) and never to the element calls.
         */
        private static final QName TYPE$12 = 
            new QName("", "Type");
        private static final QName USAGETYPE$14 = 
            new QName("", "UsageType");
        private static final QName INDICATOR$16 = 
            new QName("", "Indicator");
        
        
        /**
         * Gets array of all "AddressLine" elements
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray()
        {
            // The whole collection step runs under the store lock, so the array reflects one
            // consistent moment even if another thread edits the document.
            synchronized (monitor())
            {
                check_orphaned();
                // The store appends every AddressLine child to this list in document order. With
                // no lines present, the array built below has length zero rather than being null.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                // The array is presized to the list size, so toArray fills it in place. For
                // example, three AddressLine children give a length-3 array whose element 0 is the
                // first line.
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
                // find_element_user returns null when i is past the last line. For example, with
                // three lines, i = 3 finds nothing.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                // A null lookup is turned into IndexOutOfBoundsException, so the indexed getter
                // never returns null, unlike the single-element getters.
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
                // Only AddressLine children are counted, so the valid indices for the indexed
                // getter and setter run from 0 to this value minus one.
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
                // arraySetterHelper replaces the whole set of AddressLine children with the
                // array's contents, so afterwards the count equals the array length. An empty
                // array leaves no lines.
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
                // Unlike the single-element setters, this setter never appends. A missing index
                // throws, so growing the list has to go through insertNewAddressLine or
                // addNewAddressLine.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only the i-th line's content changes; the lines before and after it and their
                // order are left as they were.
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
                // The new empty line is placed at position i, and the former i-th and later lines
                // shift up by one. For example, inserting at 0 into [a, b] gives [new, a, b].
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
                // The new line goes after the last existing AddressLine. The returned object is
                // attached to this tree, so filling it in edits the document directly.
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
                // The lines after i shift down by one. Removing several lines by ascending index
                // therefore skips elements, while removing from the highest index downward does
                // not.
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }
        
        /**
         * Gets array of all "AdministrativeAreaName" elements
         */
        public AdministrativeAreaName[] getAdministrativeAreaNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Every call builds a new list and array, so adding to or clearing the returned
                // array does not add or remove AdministrativeAreaName children.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ADMINISTRATIVEAREANAME$2, targetList);
                // With no names present, the result is a zero-length array, which callers can loop
                // over without a null check.
                AdministrativeAreaName[] result = new AdministrativeAreaName[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "AdministrativeAreaName" element
         */
        public AdministrativeAreaName getAdministrativeAreaNameArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AdministrativeAreaName target = null;
                // The same bounds rule applies as for AddressLine: with two names, i = 1 returns
                // the second and i = 2 finds null.
                target = (AdministrativeAreaName)get_store().find_element_user(ADMINISTRATIVEAREANAME$2, i);
                if (target == null)
                {
                    // The missing index surfaces as IndexOutOfBoundsException rather than as null.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "AdministrativeAreaName" element
         */
        public int sizeOfAdministrativeAreaNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count covers only AdministrativeAreaName children and ignores AddressLine
                // and the other siblings.
                return get_store().count_elements(ADMINISTRATIVEAREANAME$2);
            }
        }
        
        /**
         * Sets array of all "AdministrativeAreaName" element
         */
        public void setAdministrativeAreaNameArray(AdministrativeAreaName[] administrativeAreaNameArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The existing AdministrativeAreaName children are replaced as a group by the
                // array's entries, in the array's order.
                arraySetterHelper(administrativeAreaNameArray, ADMINISTRATIVEAREANAME$2);
            }
        }
        
        /**
         * Sets ith "AdministrativeAreaName" element
         */
        public void setAdministrativeAreaNameArray(int i, AdministrativeAreaName administrativeAreaName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AdministrativeAreaName target = null;
                target = (AdministrativeAreaName)get_store().find_element_user(ADMINISTRATIVEAREANAME$2, i);
                if (target == null)
                {
                    // Setting an index that does not exist throws instead of creating the name, so
                    // callers must insert or append first.
                    throw new IndexOutOfBoundsException();
                }
                // The content is written into the existing i-th node, so the node keeps its
                // position among its siblings.
                target.set(administrativeAreaName);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "AdministrativeAreaName" element
         */
        public AdministrativeAreaName insertNewAdministrativeAreaName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AdministrativeAreaName target = null;
                // The position is counted among AdministrativeAreaName children only. For example,
                // inserting at 1 into [x, y] yields [x, new, y].
                target = (AdministrativeAreaName)get_store().insert_element_user(ADMINISTRATIVEAREANAME$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "AdministrativeAreaName" element
         */
        public AdministrativeAreaName addNewAdministrativeAreaName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AdministrativeAreaName target = null;
                // The new empty name goes after the last existing one and is attached immediately,
                // so attributes such as Type or Code can be set on the returned object.
                target = (AdministrativeAreaName)get_store().add_element_user(ADMINISTRATIVEAREANAME$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "AdministrativeAreaName" element
         */
        public void removeAdministrativeAreaName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The names after index i move down by one, so an index held from before this call
                // can point at a different name afterwards.
                get_store().remove_element(ADMINISTRATIVEAREANAME$2, i);
            }
        }
        
        /**
         * Gets the "SubAdministrativeArea" element
         */
        public SubAdministrativeArea getSubAdministrativeArea()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubAdministrativeArea target = null;
                // Only the first SubAdministrativeArea is reached. The getter returns null when
                // there is none, so callers check for null or call isSetSubAdministrativeArea
                // first.
                target = (SubAdministrativeArea)get_store().find_element_user(SUBADMINISTRATIVEAREA$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "SubAdministrativeArea" element
         */
        public boolean isSetSubAdministrativeArea()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is decided by a count, so the result is true whenever at least one
                // child exists, including when addNewSubAdministrativeArea has made two.
                return get_store().count_elements(SUBADMINISTRATIVEAREA$4) != 0;
            }
        }
        
        /**
         * Sets the "SubAdministrativeArea" element
         */
        public void setSubAdministrativeArea(SubAdministrativeArea subAdministrativeArea)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubAdministrativeArea target = null;
                target = (SubAdministrativeArea)get_store().find_element_user(SUBADMINISTRATIVEAREA$4, 0);
                // As in the top-level setter, the first existing child is overwritten, and a new
                // one is appended only when the count is zero.
                if (target == null)
                {
                    target = (SubAdministrativeArea)get_store().add_element_user(SUBADMINISTRATIVEAREA$4);
                }
                // The argument's content replaces whatever the reused SubAdministrativeArea held
                // before, including its own children and attributes.
                target.set(subAdministrativeArea);
            }
        }
        
        /**
         * Appends and returns a new empty "SubAdministrativeArea" element
         */
        public SubAdministrativeArea addNewSubAdministrativeArea()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SubAdministrativeArea target = null;
                // This appends unconditionally. To keep a single child, use it only when
                // isSetSubAdministrativeArea is false; setSubAdministrativeArea reuses the first
                // child instead.
                target = (SubAdministrativeArea)get_store().add_element_user(SUBADMINISTRATIVEAREA$4);
                return target;
            }
        }
        
        /**
         * Unsets the "SubAdministrativeArea" element
         */
        public void unsetSubAdministrativeArea()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only the first SubAdministrativeArea is removed. If two exist, one remains and
                // isSetSubAdministrativeArea stays true.
                get_store().remove_element(SUBADMINISTRATIVEAREA$4, 0);
            }
        }
        
        /**
         * Gets the "Locality" element
         */
        public LocalityDocument.Locality getLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                LocalityDocument.Locality target = null;
                // Looks up the first Locality child by its shared xAL name; null here means no
                // Locality is present.
                target = (LocalityDocument.Locality)get_store().find_element_user(LOCALITY$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Locality" element
         */
        public boolean isSetLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The result is true for one or more Locality children, because the count is
                // compared with zero.
                return get_store().count_elements(LOCALITY$6) != 0;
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
                LocalityDocument.Locality target = null;
                target = (LocalityDocument.Locality)get_store().find_element_user(LOCALITY$6, 0);
                // The first Locality is reused if present and a new one is appended only when the
                // count is zero, so repeated setLocality calls keep a single child.
                if (target == null)
                {
                    target = (LocalityDocument.Locality)get_store().add_element_user(LOCALITY$6);
                }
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
                // add_element_user is called without a presence check, so calling it after
                // setLocality leaves two Locality children and getLocality returns the first.
                LocalityDocument.Locality target = null;
                target = (LocalityDocument.Locality)get_store().add_element_user(LOCALITY$6);
                return target;
            }
        }
        
        /**
         * Unsets the "Locality" element
         */
        public void unsetLocality()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first Locality only; with none present there is nothing at index 0
                // to remove.
                get_store().remove_element(LOCALITY$6, 0);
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
                PostOfficeDocument.PostOffice target = null;
                // Same single-child pattern as Locality, keyed by the PostOffice name; null when
                // the element is absent.
                target = (PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$8, 0);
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
                // Counts PostOffice children and reports true for any count above zero.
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
                PostOfficeDocument.PostOffice target = null;
                // Reading the first PostOffice before appending is what keeps setPostOffice from
                // adding a duplicate when one already exists.
                target = (PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$8, 0);
                if (target == null)
                {
                    target = (PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$8);
                }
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
                PostOfficeDocument.PostOffice target = null;
                // Each call adds another PostOffice after the existing ones and returns the new
                // empty node for the caller to fill.
                target = (PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$8);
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
                // Removes the first PostOffice; later PostOffice children, if any, stay and the
                // first of them becomes the one getPostOffice returns.
                get_store().remove_element(POSTOFFICE$8, 0);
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
                // Keyed by the PostalCode name; this returns the first match or null, never an
                // exception.
                target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$10, 0);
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
                // True when at least one PostalCode child exists; a count of two also gives true.
                return get_store().count_elements(POSTALCODE$10) != 0;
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
                target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$10, 0);
                // The setter falls back to appending only when no PostalCode exists, so the count
                // after it is at least one and unchanged if one was already present.
                if (target == null)
                {
                    target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$10);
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
                PostalCodeDocument.PostalCode target = null;
                // This appends without checking for an existing PostalCode; prefer setPostalCode
                // when exactly one child is wanted.
                target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$10);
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
                // Index 0 means only the first PostalCode is removed.
                get_store().remove_element(POSTALCODE$10, 0);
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
                // Attributes are read with find_attribute_user, which gives null when Type is
                // absent, and that null is what this getter returns.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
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
                // Presence is tested by comparing the lookup with null rather than by counting,
                // since an XML element carries a given attribute at most once.
                return get_store().find_attribute_user(TYPE$12) != null;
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
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
                // When no Type attribute exists, one is created before the value is written, so
                // setType works on both first use and later updates.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$12);
                }
                // The given value is written into the attribute node held by the store, replacing
                // any earlier Type value.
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
                // This returns a new empty Type value from add_attribute_user; setType is the path
                // that first looks for an existing attribute.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$12);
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
                // Drops the Type attribute; afterwards isSetType is false and getType returns
                // null.
                get_store().remove_attribute(TYPE$12);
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
                // UsageType is looked up by its own attribute name; null means it is not present
                // on this element.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$14);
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
                // True exactly when the UsageType lookup finds an attribute node.
                return get_store().find_attribute_user(USAGETYPE$14) != null;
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
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$14);
                // The attribute is created on first use, so the value assignment below always has
                // a node to write into.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$14);
                }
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
                // Adds an empty UsageType attribute for the caller to fill in through the returned
                // object.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$14);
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
                // Removes UsageType; the Type and Indicator attributes are untouched.
                get_store().remove_attribute(USAGETYPE$14);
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
                // Indicator follows the same pattern as Type and UsageType: null when the
                // attribute is missing.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$16);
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
                // The presence test is a null comparison of the attribute lookup, with no count
                // involved.
                return get_store().find_attribute_user(INDICATOR$16) != null;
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
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$16);
                // The Indicator attribute node is created only if the lookup found none, and then
                // the value is assigned to it.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$16);
                }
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
                // Hands back a new empty Indicator attribute value, created without first looking
                // for an existing one.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$16);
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
                // Removes the Indicator attribute from this AdministrativeArea only, not from any
                // nested SubAdministrativeArea.
                get_store().remove_attribute(INDICATOR$16);
            }
        }
        /**
         * An XML AdministrativeAreaName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class AdministrativeAreaNameImpl extends XmlComplexContentImpl implements AdministrativeArea.AdministrativeAreaName
        {
            private static final long serialVersionUID = 1L;
            
            public AdministrativeAreaNameImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * This class has only these two attribute names, so every accessor below works on
             * attributes alone and never calls the store's element methods.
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
                    // Type on a name entry is separate from Type on the enclosing
                    // AdministrativeArea, because each object reads from its own node in the
                    // store.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
                    // True when this name entry carries a Type attribute, whatever its value.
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
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    // Creates the Type attribute on first use so that the following set has a
                    // target.
                    if (target == null)
                    {
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                    }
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
                    // Each call yields a new empty Type value for this name entry.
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
                    // Removes Type from this name entry; the Code attribute is kept.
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
                    // Code is read with the same attribute lookup; null means the name entry
                    // carries no Code.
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
                    // Presence of Code is the lookup result compared with null.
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
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                    // A missing Code is added before the value is written, so both first-time and
                    // repeat calls succeed.
                    if (target == null)
                    {
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                    }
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
                    // Adds an empty Code value and returns it for the caller to fill in.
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
                    // Removes only the Code attribute of this name entry.
                    get_store().remove_attribute(CODE$2);
                }
            }
        }
        /**
         * An XML SubAdministrativeArea(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class SubAdministrativeAreaImpl extends XmlComplexContentImpl implements AdministrativeArea.SubAdministrativeArea
        {
            private static final long serialVersionUID = 1L;
            
            public SubAdministrativeAreaImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * These are the same child names as in the enclosing AdministrativeAreaImpl, except
             * that SubAdministrativeAreaName takes the place of AdministrativeAreaName and no
             * deeper SubAdministrativeArea accessor exists, so the nesting shown here ends at this
             * level.
             */
            private static final QName ADDRESSLINE$0 = 
                new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
            private static final QName SUBADMINISTRATIVEAREANAME$2 = 
                new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SubAdministrativeAreaName");
            private static final QName LOCALITY$4 = 
                new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Locality");
            private static final QName POSTOFFICE$6 = 
                new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOffice");
            private static final QName POSTALCODE$8 = 
                new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
            private static final QName TYPE$10 = 
                new QName("", "Type");
            private static final QName USAGETYPE$12 = 
                new QName("", "UsageType");
            /**
             * Attribute names for Type, UsageType and Indicator on the sub-area, used only with
             * the attribute calls of the store.
             */
            private static final QName INDICATOR$14 = 
                new QName("", "Indicator");
            
            
            /**
             * Gets array of all "AddressLine" elements
             */
            public AddressLineDocument.AddressLine[] getAddressLineArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Collects the sub-area's own AddressLine children, which are separate from
                    // the lines of the enclosing AdministrativeArea because this object's store
                    // node is different.
                    java.util.List targetList = new java.util.ArrayList();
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
                    // A null lookup means i is at or past the line count. For example, with one
                    // line, i = 1 finds nothing.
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
                    // This count bounds the indexed getter and setter: with n lines, the valid
                    // indices are 0 to n - 1.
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
                    // Replaces all AddressLine children of this sub-area with the array's entries.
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
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    // Only existing positions can be set; a null lookup throws instead of
                    // appending a line.
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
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
                    // The new empty line takes position i, and the lines from i onward shift up by
                    // one.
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
                    // Appends a new empty AddressLine after the existing ones and returns it
                    // attached.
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
                    // The lines after i move down one place, so a later loop needs to account for
                    // the shifted indices.
                    get_store().remove_element(ADDRESSLINE$0, i);
                }
            }
            
            /**
             * Gets array of all "SubAdministrativeAreaName" elements
             */
            public SubAdministrativeAreaName[] getSubAdministrativeAreaNameArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Builds a new array of every SubAdministrativeAreaName child in document
                    // order; it is empty, not null, when there are none.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(SUBADMINISTRATIVEAREANAME$2, targetList);
                    SubAdministrativeAreaName[] result = new SubAdministrativeAreaName[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "SubAdministrativeAreaName" element
             */
            public SubAdministrativeAreaName getSubAdministrativeAreaNameArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SubAdministrativeAreaName target = null;
                    // With three names, indices 0 to 2 resolve and i = 3 gives null.
                    target = (SubAdministrativeAreaName)get_store().find_element_user(SUBADMINISTRATIVEAREANAME$2, i);
                    if (target == null)
                    {
                        // A missing index becomes IndexOutOfBoundsException, matching the other
                        // indexed getters.
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "SubAdministrativeAreaName" element
             */
            public int sizeOfSubAdministrativeAreaNameArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts only SubAdministrativeAreaName children of this sub-area.
                    return get_store().count_elements(SUBADMINISTRATIVEAREANAME$2);
                }
            }
            
            /**
             * Sets array of all "SubAdministrativeAreaName" element
             */
            public void setSubAdministrativeAreaNameArray(SubAdministrativeAreaName[] subAdministrativeAreaNameArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The array becomes the complete set of SubAdministrativeAreaName children, in
                    // the array's order.
                    arraySetterHelper(subAdministrativeAreaNameArray, SUBADMINISTRATIVEAREANAME$2);
                }
            }
            
            /**
             * Sets ith "SubAdministrativeAreaName" element
             */
            public void setSubAdministrativeAreaNameArray(int i, SubAdministrativeAreaName subAdministrativeAreaName)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SubAdministrativeAreaName target = null;
                    target = (SubAdministrativeAreaName)get_store().find_element_user(SUBADMINISTRATIVEAREANAME$2, i);
                    // The setter works only on an existing name, so the list must be grown
                    // beforehand with insert or addNew.
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(subAdministrativeAreaName);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "SubAdministrativeAreaName" element
             */
            public SubAdministrativeAreaName insertNewSubAdministrativeAreaName(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SubAdministrativeAreaName target = null;
                    // Inserting at 0 into [p, q] gives [new, p, q]; the returned node is the new
                    // empty name.
                    target = (SubAdministrativeAreaName)get_store().insert_element_user(SUBADMINISTRATIVEAREANAME$2, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "SubAdministrativeAreaName" element
             */
            public SubAdministrativeAreaName addNewSubAdministrativeAreaName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SubAdministrativeAreaName target = null;
                    // The name is appended after the last existing one and is attached at once, so
                    // its Type or Code can be set through the returned object.
                    target = (SubAdministrativeAreaName)get_store().add_element_user(SUBADMINISTRATIVEAREANAME$2);
                    return target;
                }
            }
            
            /**
             * Removes the ith "SubAdministrativeAreaName" element
             */
            public void removeSubAdministrativeAreaName(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the i-th name, and later names shift down by one.
                    get_store().remove_element(SUBADMINISTRATIVEAREANAME$2, i);
                }
            }
            
            /**
             * Gets the "Locality" element
             */
            public LocalityDocument.Locality getLocality()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    LocalityDocument.Locality target = null;
                    // Reads the sub-area's first Locality; null when the sub-area has none.
                    target = (LocalityDocument.Locality)get_store().find_element_user(LOCALITY$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "Locality" element
             */
            public boolean isSetLocality()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // True for one or more Locality children of this sub-area.
                    return get_store().count_elements(LOCALITY$4) != 0;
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
                    LocalityDocument.Locality target = null;
                    target = (LocalityDocument.Locality)get_store().find_element_user(LOCALITY$4, 0);
                    // The first Locality is reused, and a new one is appended only when none
                    // exists, so repeated calls keep a single child.
                    if (target == null)
                    {
                        target = (LocalityDocument.Locality)get_store().add_element_user(LOCALITY$4);
                    }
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
                    LocalityDocument.Locality target = null;
                    // Appends another Locality whether or not one exists, so getLocality continues
                    // to return the first.
                    target = (LocalityDocument.Locality)get_store().add_element_user(LOCALITY$4);
                    return target;
                }
            }
            
            /**
             * Unsets the "Locality" element
             */
            public void unsetLocality()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first Locality of this sub-area only.
                    get_store().remove_element(LOCALITY$4, 0);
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
                    PostOfficeDocument.PostOffice target = null;
                    // The first PostOffice of the sub-area, or null when it has none.
                    target = (PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$6, 0);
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
                    // The count is compared with zero, so two PostOffice children also report
                    // true.
                    return get_store().count_elements(POSTOFFICE$6) != 0;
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
                    PostOfficeDocument.PostOffice target = null;
                    target = (PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$6, 0);
                    // Appending happens only when the lookup found nothing, so an existing
                    // PostOffice is overwritten in place.
                    if (target == null)
                    {
                        target = (PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$6);
                    }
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
                    PostOfficeDocument.PostOffice target = null;
                    // An unconditional append; pair it with isSetPostOffice to avoid a second
                    // PostOffice.
                    target = (PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$6);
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
                    // Only the first PostOffice is dropped.
                    get_store().remove_element(POSTOFFICE$6, 0);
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
                    // Returns the first PostalCode or null, never an exception.
                    target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$8, 0);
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
                    // True whenever at least one PostalCode child exists.
                    return get_store().count_elements(POSTALCODE$8) != 0;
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
                    target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$8, 0);
                    // A PostalCode is created only when none is present, then filled with the
                    // argument's content.
                    if (target == null)
                    {
                        target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$8);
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
                    PostalCodeDocument.PostalCode target = null;
                    // Adds a further PostalCode without checking for an existing one.
                    target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$8);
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
                    // Removes the first PostalCode; any later one becomes the first.
                    get_store().remove_element(POSTALCODE$8, 0);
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
                    // The sub-area's Type attribute, or null if it is not present.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$10);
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
                    // True when the Type lookup returns a node.
                    return get_store().find_attribute_user(TYPE$10) != null;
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
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$10);
                    // The Type node is created if missing, so the following set always has a
                    // target.
                    if (target == null)
                    {
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$10);
                    }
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
                    // Returns a new empty Type value for the sub-area.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$10);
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
                    // Removing Type leaves UsageType and Indicator in place.
                    get_store().remove_attribute(TYPE$10);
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
                    // The UsageType attribute, or null when it is missing.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$12);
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
                    // Null comparison of the lookup decides whether UsageType is present.
                    return get_store().find_attribute_user(USAGETYPE$12) != null;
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
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(USAGETYPE$12);
                    // The UsageType node is created on first use before the value is assigned.
                    if (target == null)
                    {
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$12);
                    }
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
                    // Adds an empty UsageType and returns it for filling.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(USAGETYPE$12);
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
                    // Drops UsageType from this sub-area only.
                    get_store().remove_attribute(USAGETYPE$12);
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
                    // The Indicator attribute, or null when the sub-area has none.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$14);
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
                    // True only when an Indicator attribute node is found.
                    return get_store().find_attribute_user(INDICATOR$14) != null;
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
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$14);
                    // A missing Indicator is created, and then the given value is written into it.
                    if (target == null)
                    {
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$14);
                    }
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
                    // Returns a new empty Indicator value for this sub-area.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$14);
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
                    // Removes Indicator from this sub-area; the enclosing AdministrativeArea's
                    // Indicator is a different node and is unaffected.
                    get_store().remove_attribute(INDICATOR$14);
                }
            }
            /**
             * An XML SubAdministrativeAreaName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class SubAdministrativeAreaNameImpl extends XmlComplexContentImpl implements AdministrativeArea.SubAdministrativeArea.SubAdministrativeAreaName
            {
                private static final long serialVersionUID = 1L;
                
                public SubAdministrativeAreaNameImpl(SchemaType sType)
                {
                    super(sType);
                }
                
                /**
                 * Like AdministrativeAreaNameImpl, this class holds only the Type and Code
                 * attribute names and has no element accessors.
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
                        // Reads Type from this sub-area name entry; null when it is absent.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
                        // Presence is the lookup result compared with null.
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
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                        // Type is created on first use so that setType works whether or not it
                        // existed before.
                        if (target == null)
                        {
                            target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                        }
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
                        // Each call returns a new empty Type value from the store.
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
                        // Removes Type; Code stays on the name entry.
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
                        // Reads Code for this name entry; null when it is absent.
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
                        // True exactly when a Code attribute node exists on this entry.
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
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                        // Adds Code if it is missing, then writes the value into it.
                        if (target == null)
                        {
                            target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                        }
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
                        // Returns a new empty Code value for the caller to fill in.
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
                        // Removes only this entry's Code attribute.
                        get_store().remove_attribute(CODE$2);
                    }
                }
            }
        }
    }
}
