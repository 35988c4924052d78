/*
 * Maps a PostOffice element in the xAL 2.0 namespace, with its child elements and attributes, onto
 * Java objects that read and write an XMLBeans store. The outer document class holds the root
 * PostOffice element and PostOfficeImpl holds its children and attributes. The nested classes hold
 * the PostOfficeName and PostOfficeNumber children and the IndicatorOccurrence enumeration. Every
 * accessor locks monitor(), calls check_orphaned(), then works through get_store() with one of the
 * static QName constants, so no instance fields carry data. Single children are used at index 0
 * and created by setters on demand, repeated children are used by position among same-named
 * siblings, and attributes are found by name alone.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import javax.xml.namespace.QName;

/**
 * A document containing one PostOffice(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0) element.
 *
 * This is a complex type.
 */
public class PostOfficeDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument
{
    /**
     * Fixed serialization version for the document class; keeping it at 1 keeps streams written
     * earlier readable as long as the serialized shape is unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the schema type that describes this document and only hands it to the superclass;
     * all element content is reached later through get_store(), not through anything kept here.
     */
    public PostOfficeDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // No other setup happens here, so nothing but the superclass state is ready when
        // construction ends.
        super(sType);
    }

    /**
     * Qualified name of the root element; every lookup, creation and replacement of the PostOffice
     * child in this class passes this same constant to the store, so changing the namespace or
     * local part changes which element all three methods see.
     */
    private static final QName POSTOFFICE$0 = 
        new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOffice");
    
    
    /**
     * Gets the "PostOffice" element
     */
    public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice getPostOffice()
    {
        // Holding monitor() makes the find-then-return sequence one step with respect to other
        // accessors that lock the same monitor, so a concurrent add or remove cannot interleave
        // with the lookup.
        synchronized (monitor())
        {
            // Runs before the store is touched so that an instance no longer attached to a
            // document fails here instead of reading a store it no longer belongs to.
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
            // Index 0 asks for the first PostOffice child; when the document holds none, the store
            // returns null rather than throwing.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$0, 0);
            // Absence is reported as null, so callers must check the result before using it; this
            // getter never creates the element.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PostOffice" element
     */
    public void setPostOffice(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice postOffice)
    {
        synchronized (monitor())
        {
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
            // Looks up the existing root element first so that repeated calls overwrite the one
            // element in place instead of adding a second PostOffice.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().find_element_user(POSTOFFICE$0, 0);
            if (target == null)
            {
                // Only reached when no PostOffice exists yet; after this line target is never
                // null, so a first call on an empty document creates exactly one element and then
                // fills it.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$0);
            }
            // Overwrites the content of the element held by the store with the content of the
            // argument, rather than placing the argument object itself into the tree.
            target.set(postOffice);
        }
    }
    
    /**
     * Appends and returns a new empty "PostOffice" element
     */
    public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice addNewPostOffice()
    {
        synchronized (monitor())
        {
            check_orphaned();
            x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
            // Appends without checking for an existing PostOffice, so calling this after
            // setPostOffice or a previous addNewPostOffice leaves two such elements while
            // getPostOffice keeps returning the first.
            target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice)get_store().add_element_user(POSTOFFICE$0);
            return target;
        }
    }
    /**
     * An XML PostOffice(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PostOfficeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice
    {
        /**
         * Fixed serialization version for PostOfficeImpl, which maps the PostOffice element:
         * AddressLine and PostOfficeName repeat and are handled by index, the other four child
         * elements occur at most once at index 0, and Type and Indicator are attributes.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Like the outer constructor, this only forwards the schema type; every child and
         * attribute below is read from the store on each call, never cached in this object.
         */
        public PostOfficeImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }

        /**
         * The six element names share the xAL namespace; each group of methods below uses exactly
         * one of these constants, so a wrong constant would silently read or write a different
         * child.
         */
        private static final QName ADDRESSLINE$0 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        private static final QName POSTOFFICENAME$2 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOfficeName");
        private static final QName POSTOFFICENUMBER$4 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOfficeNumber");
        private static final QName POSTALROUTE$6 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalRoute");
        private static final QName POSTBOX$8 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBox");
        private static final QName POSTALCODE$10 = 
            new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
        /**
         * Attribute names use the empty namespace, meaning the Type and Indicator attributes are
         * matched only when they carry no namespace prefix.
         */
        private static final QName TYPE$12 = 
            new QName("", "Type");
        /**
         * Shares the local name Indicator with the PostOfficeNumber attribute further down, but
         * each class keeps its own constant and store, so the two are independent.
         */
        private static final QName INDICATOR$14 = 
            new QName("", "Indicator");
        
        
        /**
         * Gets array of all "AddressLine" elements
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] getAddressLineArray()
        {
            // Locks monitor() so the snapshot below reflects one consistent state of the
            // AddressLine children.
            synchronized (monitor())
            {
                check_orphaned();
                // Scratch list filled by the store; it exists only to learn the count before the
                // typed array is sized.
                java.util.List targetList = new java.util.ArrayList();
                // Collects every AddressLine child in document order into targetList; with no such
                // children the list stays empty.
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                // Sized from the list, so three AddressLine children give a length-3 array and
                // none gives a length-0 array, never null.
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] result = new x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[targetList.size()];
                // Copies into the pre-sized array; because the array is new on each call,
                // assigning into its slots does not change the document, and setAddressLineArray
                // is the way to write a whole set back.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "AddressLine" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine getAddressLineArray(int i)
        {
            // Lock and orphan check come first here as in every accessor, so an out-of-range index
            // is only detected on a live object.
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Index i counts only AddressLine siblings: with three AddressLine children, i = 2
                // finds the third and i = 3 finds nothing.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                // A null from the store means i is outside 0..size-1; unlike the single-element
                // getters, this turns absence into an exception.
                if (target == null)
                {
                    // Thrown with no message, so callers who need the index in their error must
                    // catch and rewrap it.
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
                // Counts only AddressLine children; a result of n means valid indexes for the
                // indexed getter, setter and remover are 0 through n-1.
                return get_store().count_elements(ADDRESSLINE$0);
            }
        }
        
        /**
         * Sets array of all "AddressLine" element
         */
        public void setAddressLineArray(x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine[] addressLineArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Passes the whole array with the AddressLine name to arraySetterHelper, so the
                // array is applied to the AddressLine children as a group rather than one index at
                // a time through this class.
                arraySetterHelper(addressLineArray, ADDRESSLINE$0);
            }
        }
        
        /**
         * Sets ith "AddressLine" element
         */
        public void setAddressLineArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addressLine)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Finds the existing element at position i; this setter can only replace, never
                // append, so to grow the list use addNewAddressLine or insertNewAddressLine first.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                // With two AddressLine children, i = 2 lands here and throws, even though 2 would
                // be the next free position.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the element already at position i, so its
                // place among siblings stays the same.
                target.set(addressLine);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine insertNewAddressLine(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // The new empty element takes position i among AddressLine siblings and those at i
                // and above move up by one: with two lines, i = 0 makes the new one index 0 and
                // the old ones indexes 1 and 2.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "AddressLine" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine addNewAddressLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument.AddressLine target = null;
                // Appends after the last AddressLine; with two lines present, the new element is
                // at index 2 and sizeOfAddressLineArray then returns 3.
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
                // Removing one position shifts later AddressLine siblings down: removing index 0
                // of three makes the former index 1 the new index 0, so loops that remove by index
                // should run from the end.
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }
        
        /**
         * Gets array of all "PostOfficeName" elements
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName[] getPostOfficeNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same snapshot approach as getAddressLineArray, but for PostOfficeName children,
                // which carry their own Type and Code attributes through PostOfficeNameImpl.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(POSTOFFICENAME$2, targetList);
                // Length equals the number of PostOfficeName children found, zero when there are
                // none.
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName[] result = new x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "PostOfficeName" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName getPostOfficeNameArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName target = null;
                // Position i counts PostOfficeName children only, independent of how many
                // AddressLine elements come before them.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName)get_store().find_element_user(POSTOFFICENAME$2, i);
                if (target == null)
                {
                    // Signals an index outside 0..sizeOfPostOfficeNameArray()-1 in the same way as
                    // the AddressLine getter.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "PostOfficeName" element
         */
        public int sizeOfPostOfficeNameArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gives the exclusive upper bound for i in the indexed PostOfficeName methods.
                return get_store().count_elements(POSTOFFICENAME$2);
            }
        }
        
        /**
         * Sets array of all "PostOfficeName" element
         */
        public void setPostOfficeNameArray(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName[] postOfficeNameArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Applies the given array to the PostOfficeName children as a whole through
                // arraySetterHelper, the bulk counterpart of the indexed setter below.
                arraySetterHelper(postOfficeNameArray, POSTOFFICENAME$2);
            }
        }
        
        /**
         * Sets ith "PostOfficeName" element
         */
        public void setPostOfficeNameArray(int i, x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName postOfficeName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName target = null;
                // Replacement only: an index equal to the current count finds nothing and fails
                // instead of appending.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName)get_store().find_element_user(POSTOFFICENAME$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the argument's content into the existing element at i, keeping the
                // element's position.
                target.set(postOfficeName);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PostOfficeName" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName insertNewPostOfficeName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName target = null;
                // Inserts an empty PostOfficeName at i and shifts the ones at i and above up by
                // one.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName)get_store().insert_element_user(POSTOFFICENAME$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "PostOfficeName" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName addNewPostOfficeName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName target = null;
                // Appends an empty PostOfficeName after any existing ones; the caller fills it
                // through the returned object.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName)get_store().add_element_user(POSTOFFICENAME$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "PostOfficeName" element
         */
        public void removePostOfficeName(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later PostOfficeName siblings move down one position after this removal.
                get_store().remove_element(POSTOFFICENAME$2, i);
            }
        }
        
        /**
         * Gets the "PostOfficeNumber" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber getPostOfficeNumber()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber target = null;
                // PostOfficeNumber occurs at most once in this mapping, so only index 0 is
                // consulted.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber)get_store().find_element_user(POSTOFFICENUMBER$4, 0);
                // Missing PostOfficeNumber yields null; isSetPostOfficeNumber gives the same
                // answer without fetching the element.
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PostOfficeNumber" element
         */
        public boolean isSetPostOfficeNumber()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by count, so the result is true whenever one or more
                // PostOfficeNumber children exist.
                return get_store().count_elements(POSTOFFICENUMBER$4) != 0;
            }
        }
        
        /**
         * Sets the "PostOfficeNumber" element
         */
        public void setPostOfficeNumber(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber postOfficeNumber)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber target = null;
                // Reuses the PostOfficeNumber at index 0 when present so a second call replaces
                // content instead of adding another element.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber)get_store().find_element_user(POSTOFFICENUMBER$4, 0);
                if (target == null)
                {
                    // Creates the element only when missing, guaranteeing a target for the set
                    // call below.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber)get_store().add_element_user(POSTOFFICENUMBER$4);
                }
                // Copies the argument's content, including its attributes, into the stored
                // element.
                target.set(postOfficeNumber);
            }
        }
        
        /**
         * Appends and returns a new empty "PostOfficeNumber" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber addNewPostOfficeNumber()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber target = null;
                // Appends even when a PostOfficeNumber already exists; the getter and setter then
                // keep working on the one at index 0.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber)get_store().add_element_user(POSTOFFICENUMBER$4);
                return target;
            }
        }
        
        /**
         * Unsets the "PostOfficeNumber" element
         */
        public void unsetPostOfficeNumber()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the element at index 0, so if addNewPostOfficeNumber was called
                // twice one PostOfficeNumber remains and isSetPostOfficeNumber stays true.
                get_store().remove_element(POSTOFFICENUMBER$4, 0);
            }
        }
        
        /**
         * Gets the "PostalRoute" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType getPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // PostalRoute is typed as PostalRouteType rather than a nested class of this file;
                // like the other single children it is read at index 0 and may be null.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().find_element_user(POSTALROUTE$6, 0);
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
                // True for any positive count of PostalRoute children, false for zero.
                return get_store().count_elements(POSTALROUTE$6) != 0;
            }
        }
        
        /**
         * Sets the "PostalRoute" element
         */
        public void setPostalRoute(x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType postalRoute)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // Same find-or-create order as the other single-element setters: look up index 0,
                // create only if absent, then copy.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().find_element_user(POSTALROUTE$6, 0);
                if (target == null)
                {
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().add_element_user(POSTALROUTE$6);
                }
                // Overwrites the stored PostalRoute content with that of the argument.
                target.set(postalRoute);
            }
        }
        
        /**
         * Appends and returns a new empty "PostalRoute" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType addNewPostalRoute()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType target = null;
                // Adds a PostalRoute without looking for an existing one, so callers wanting one
                // element should check isSetPostalRoute first.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType)get_store().add_element_user(POSTALROUTE$6);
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
                // Removes the PostalRoute at index 0 only.
                get_store().remove_element(POSTALROUTE$6, 0);
            }
        }
        
        /**
         * Gets the "PostBox" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox getPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // PostBox is read at index 0; a document without one returns null here.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().find_element_user(POSTBOX$8, 0);
                if (target == null)
                {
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
                // Counting rather than fetching answers presence without building an object for
                // the element.
                return get_store().count_elements(POSTBOX$8) != 0;
            }
        }
        
        /**
         * Sets the "PostBox" element
         */
        public void setPostBox(x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox postBox)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // Keeps any existing PostBox so replacing content does not change how many PostBox
                // children there are.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().find_element_user(POSTBOX$8, 0);
                if (target == null)
                {
                    // First call on a PostOffice without a PostBox creates it here, so the setter
                    // works on both empty and filled documents.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().add_element_user(POSTBOX$8);
                }
                // Copies the argument's content into the single stored PostBox.
                target.set(postBox);
            }
        }
        
        /**
         * Appends and returns a new empty "PostBox" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox addNewPostBox()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
                // Appends a new empty PostBox regardless of whether one exists.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox)get_store().add_element_user(POSTBOX$8);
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
                // Drops the PostBox at index 0; any further PostBox elements created through
                // addNewPostBox stay.
                get_store().remove_element(POSTBOX$8, 0);
            }
        }
        
        /**
         * Gets the "PostalCode" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode getPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // PostalCode is read at index 0 and returned as null when missing.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$10, 0);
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
                // True whenever at least one PostalCode child is present.
                return get_store().count_elements(POSTALCODE$10) != 0;
            }
        }
        
        /**
         * Sets the "PostalCode" element
         */
        public void setPostalCode(x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode postalCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // Looks up index 0 first so the setter replaces rather than duplicates.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$10, 0);
                if (target == null)
                {
                    // Only runs when no PostalCode exists, after which exactly one is present.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$10);
                }
                // Copies the argument's content into the stored PostalCode.
                target.set(postalCode);
            }
        }
        
        /**
         * Appends and returns a new empty "PostalCode" element
         */
        public x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode addNewPostalCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
                // Appends a PostalCode even if one is present; the getter still returns the first.
                target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$10);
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
                // Removes only the first PostalCode child.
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
                // Attributes are found by name alone with no index, since an element holds at most
                // one attribute of a given name.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
                // A missing Type attribute is returned as null; the value type is the unrestricted
                // any-simple type, so no enumeration or format is checked here.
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
                // Unlike the element checks, attribute presence is tested by looking the attribute
                // up and comparing with null.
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
                // Looks up an existing Type attribute so that its value is replaced in place.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$12);
                if (target == null)
                {
                    // Creates the Type attribute only when absent, so target is never null at the
                    // set call.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$12);
                }
                // Copies the argument's simple value into the stored attribute.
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
                // Adds the Type attribute directly through the store and returns it empty for the
                // caller to fill.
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
                // Removes the Type attribute by name; isSetType is false afterward.
                get_store().remove_attribute(TYPE$12);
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
                // Indicator is handled exactly like Type, with its own unqualified name constant.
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
                // Null comparison on the lookup decides presence of Indicator.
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
                // Reuses an existing Indicator attribute so its value is overwritten rather than a
                // new attribute created.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$14);
                if (target == null)
                {
                    // Creates the Indicator attribute when the lookup returned null.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$14);
                }
                // Copies the given simple value into the Indicator attribute.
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
                // Returns a newly added Indicator attribute with no value set yet.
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
                // Removes the Indicator attribute by name.
                get_store().remove_attribute(INDICATOR$14);
            }
        }
        
        /**
         * An XML PostOfficeName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostOfficeNameImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeName
        {
            /**
             * Fixed serialization version for PostOfficeNameImpl, which exposes the Type and Code
             * attributes of one PostOfficeName element.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Only forwards the schema type; both attributes live in this element's own store.
             */
            public PostOfficeNameImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }

            /**
             * Same QName value as the outer TYPE$12 but a separate constant, so these methods read
             * the attribute on the PostOfficeName element, not on PostOffice.
             */
            private static final QName TYPE$0 = 
                new QName("", "Type");
            /**
             * Unqualified Code attribute of a PostOfficeName.
             */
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
                    // Returns the Type attribute of this PostOfficeName, or null when it is not
                    // present.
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
                    // Presence test by null comparison, matching the attribute checks in the outer
                    // class.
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
                    // Find first so an existing Type value is replaced in place.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        // Adds the attribute when missing so the set call always has a target.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                    }
                    // Copies the argument's value into this element's Type attribute.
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
                    // Adds and returns an empty Type attribute on this PostOfficeName.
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
                    // Removes Type from this PostOfficeName only; other PostOfficeName siblings
                    // keep theirs.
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
                    // Code is looked up by name on this element; null means absent.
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
                    // True exactly when the Code lookup finds an attribute.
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
                    // Looks up Code so repeated calls overwrite the same attribute.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                    if (target == null)
                    {
                        // Creates Code only when it is not already there.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                    }
                    // Copies the given simple value into Code.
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
                    // Adds and returns an empty Code attribute.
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
                    // Removes the Code attribute of this PostOfficeName.
                    get_store().remove_attribute(CODE$2);
                }
            }
        }
        /**
         * An XML PostOfficeNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostOfficeNumberImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber
        {
            /**
             * Fixed serialization version for PostOfficeNumberImpl, which exposes Indicator,
             * IndicatorOccurrence and Code on one PostOfficeNumber element.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Only forwards the schema type to the superclass.
             */
            public PostOfficeNumberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }

            private static final QName INDICATOR$0 = 
                new QName("", "Indicator");
            /**
             * IndicatorOccurrence is the one attribute in this file with an enumerated type, so it
             * gets both an enum-valued and an XML-object-valued pair of accessors.
             */
            private static final QName INDICATOROCCURRENCE$2 = 
                new QName("", "IndicatorOccurrence");
            private static final QName CODE$4 = 
                new QName("", "Code");
            
            
            /**
             * Gets the "Indicator" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType getIndicator()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Returns the Indicator attribute of this PostOfficeNumber, or null when
                    // absent.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$0);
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
                    // True exactly when the Indicator lookup finds an attribute.
                    return get_store().find_attribute_user(INDICATOR$0) != null;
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
                    // Finds an existing Indicator so the setter overwrites it instead of adding
                    // one.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INDICATOR$0);
                    if (target == null)
                    {
                        // Creates the Indicator attribute only when missing.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$0);
                    }
                    // Copies the argument's value into Indicator.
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
                    // Adds and returns an empty Indicator attribute.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INDICATOR$0);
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
                    // Removes the Indicator attribute by name.
                    get_store().remove_attribute(INDICATOR$0);
                }
            }
            
            /**
             * Gets the "IndicatorOccurrence" attribute
             */
            public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence.Enum getIndicatorOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Viewed as SimpleValue so the stored text can be read back as an enumeration
                    // constant.
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$2);
                    // A missing attribute gives null here, so callers cannot tell absence from a
                    // value without this check or isSetIndicatorOccurrence.
                    if (target == null)
                    {
                        return null;
                    }
                    // getEnumValue turns the attribute's text into the matching constant of the
                    // IndicatorOccurrence enumeration, which is then cast to its Enum type.
                    return (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence.Enum)target.getEnumValue();
                }
            }
            
            /**
             * Gets (as xml) the "IndicatorOccurrence" attribute
             */
            public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence xgetIndicatorOccurrence()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence target = null;
                    // Returns the attribute as its schema-typed XML object instead of an enum
                    // constant; when the attribute is absent the store's null passes straight
                    // through.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$2);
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
                    // Presence of IndicatorOccurrence is tested by null comparison like the other
                    // attributes.
                    return get_store().find_attribute_user(INDICATOROCCURRENCE$2) != null;
                }
            }
            
            /**
             * Sets the "IndicatorOccurrence" attribute
             */
            public void setIndicatorOccurrence(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence.Enum indicatorOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    // Looks up the attribute through the SimpleValue view so the enum setter below
                    // can be used on it.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INDICATOROCCURRENCE$2);
                    if (target == null)
                    {
                        // Creates the attribute when missing, so setting an enum value works on an
                        // element that had none.
                        target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INDICATOROCCURRENCE$2);
                    }
                    // Stores the enumeration constant as the attribute's value; this is the
                    // enum-level counterpart of xsetIndicatorOccurrence.
                    target.setEnumValue(indicatorOccurrence);
                }
            }
            
            /**
             * Sets (as xml) the "IndicatorOccurrence" attribute
             */
            public void xsetIndicatorOccurrence(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence indicatorOccurrence)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence target = null;
                    // Looks up the attribute as the typed IndicatorOccurrence object for the
                    // XML-level setter.
                    target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence)get_store().find_attribute_user(INDICATOROCCURRENCE$2);
                    if (target == null)
                    {
                        // Adds the attribute when absent so target is never null at the set call.
                        target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence)get_store().add_attribute_user(INDICATOROCCURRENCE$2);
                    }
                    // Copies the value of the given XML object into the stored attribute rather
                    // than an enum constant.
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
                    // Removes IndicatorOccurrence; getIndicatorOccurrence and
                    // xgetIndicatorOccurrence both return null afterward.
                    get_store().remove_attribute(INDICATOROCCURRENCE$2);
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
                    // Code on PostOfficeNumber is its own attribute, separate from the Code on
                    // PostOfficeName.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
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
                    // True exactly when the Code lookup returns an attribute.
                    return get_store().find_attribute_user(CODE$4) != null;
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
                    // Finds the existing Code so its value is replaced in place.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
                    if (target == null)
                    {
                        // Creates Code only when the lookup returned null.
                        target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
                    }
                    // Copies the given simple value into Code.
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
                    // Adds and returns an empty Code attribute on this PostOfficeNumber.
                    target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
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
                    // Removes the Code attribute of this PostOfficeNumber.
                    get_store().remove_attribute(CODE$4);
                }
            }
            /**
             * An XML IndicatorOccurrence(@).
             *
             * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument$PostOffice$PostOfficeNumber$IndicatorOccurrence.
             */
            public static class IndicatorOccurrenceImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice.PostOfficeNumber.IndicatorOccurrence
            {
                /**
                 * Fixed serialization version for IndicatorOccurrenceImpl, which holds the
                 * IndicatorOccurrence value as a string enumeration through
                 * JavaStringEnumerationHolderEx.
                 */
                private static final long serialVersionUID = 1L;
                
                /**
                 * Public constructor passes false as the superclass flag together with the schema
                 * type.
                 */
                public IndicatorOccurrenceImpl(org.apache.xmlbeans.SchemaType sType)
                {
                    super(sType, false);
                }
                
                /**
                 * Protected constructor lets a subclass pass its own value for the superclass flag
                 * instead of the fixed false above.
                 */
                protected IndicatorOccurrenceImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
    }
}
