/*
 * Maps a PostalCode element of the xAL 2.0 namespace onto typed Java accessors that read and write
 * an XMLBeans store instead of holding Java fields. The outer class reaches the root PostalCode
 * child. Nested classes cover PostalCode's repeated AddressLine, PostalCodeNumber and
 * PostalCodeNumberExtension children, its optional PostTown child and its Type attribute, and
 * further nested classes handle the attributes of the number parts and PostTown's own children.
 * Every accessor takes the monitor() lock and runs check_orphaned(), then calls get_store() to
 * find, add, insert, count or remove the child or attribute named by a static QName constant.
 * Single-valued getters return null when the item is absent, indexed getters and setters throw
 * IndexOutOfBoundsException, and single-valued setters reuse an existing item and create one only
 * when none is found.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;

public class PostalCodeDocumentImpl extends XmlComplexContentImpl implements PostalCodeDocument
{
    /**
     * Fixed serialization identifier, so serialized instances keep the same stream class identity
     * while this class stays compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes straight to XmlComplexContentImpl; the instance keeps no content in
     * Java fields, because all of it lives in the store reached through get_store().
     */
    public PostalCodeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Full qualified name of the root child; the store matches children by namespace URI and local
     * name together, so a different URI here would make every lookup below find nothing.
     */
    private static final QName POSTALCODE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
    
    
    /**
     * Gets the "PostalCode" element
     */
    public PostalCodeDocument.PostalCode getPostalCode()
    {
        // The lock comes from the XMLBeans base class for this object's document, so reads and
        // writes on one tree from different threads do not interleave inside a call.
        synchronized (monitor())
        {
            // Runs before any store access so that an object already detached from its tree fails
            // at once instead of working on a store it no longer belongs to.
            check_orphaned();
            PostalCodeDocument.PostalCode target = null;
            // Index 0 asks for the first PostalCode child; find_element_user gives null when there
            // is none rather than throwing.
            target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$0, 0);
            // An absent element comes back as null, so callers must test the result before using
            // it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PostalCode" element
     */
    public void setPostalCode(PostalCodeDocument.PostalCode postalCode)
    {
        synchronized (monitor())
        {
            // The detached check comes first here as well, so a detached object never adds a
            // child.
            check_orphaned();
            PostalCodeDocument.PostalCode target = null;
            // Looking up the first child first means repeated calls overwrite one PostalCode
            // instead of stacking new siblings.
            target = (PostalCodeDocument.PostalCode)get_store().find_element_user(POSTALCODE$0, 0);
            if (target == null)
            {
                // Only when no PostalCode exists yet is a new empty one appended to receive the
                // value.
                target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$0);
            }
            // set puts the argument's content into the element the store holds, and that stored
            // element is what the document contains afterwards.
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
            // Same detached check before the store is changed.
            check_orphaned();
            PostalCodeDocument.PostalCode target = null;
            // Appends without looking for an existing child: if a PostalCode is already present,
            // two result, and getPostalCode keeps returning the first one.
            target = (PostalCodeDocument.PostalCode)get_store().add_element_user(POSTALCODE$0);
            return target;
        }
    }
    /**
     * An XML PostalCode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
     *
     * This is a complex type.
     */
    public static class PostalCodeImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode {
        /**
         * PostalCodeImpl keeps no Java state either; each accessor below maps one child element
         * name or the Type attribute onto store calls, and every list it reports follows document
         * order.
         */
        private static final long serialVersionUID = 1L;
    
        /**
         * Receives its schema type from the XMLBeans runtime when a PostalCode element is bound;
         * the base class keeps it.
         */
        public PostalCodeImpl(SchemaType sType)
            {
                super(sType);
            }
    
        /**
         * AddressLine items are typed with the imported AddressLineDocument.AddressLine rather
         * than a class nested in this file, but they are still looked up by this
         * namespace-qualified name.
         */
        private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
        /**
         * Name for the repeated PostalCodeNumber children, whose binding is PostalCodeNumberImpl
         * further down.
         */
        private static final QName POSTALCODENUMBER$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCodeNumber");
        /**
         * Name for the repeated PostalCodeNumberExtension children, bound by
         * PostalCodeNumberExtensionImpl.
         */
        private static final QName POSTALCODENUMBEREXTENSION$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCodeNumberExtension");
        /**
         * Name for the optional single PostTown child, bound by PostTownImpl.
         */
        private static final QName POSTTOWN$6 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostTown");
        /**
         * The Type attribute name has no namespace URI, unlike the element names above, so it
         * matches an unqualified attribute on the PostalCode element.
         */
        private static final QName TYPE$8 = new QName("", "Type");
    
    
        /**
         * Gets array of all "AddressLine" elements
         */
        public AddressLineDocument.AddressLine[] getAddressLineArray()
        {
            // The whole snapshot is taken under the lock, so no other thread can add or remove
            // AddressLine items while the list is being filled.
            synchronized (monitor())
        {
                check_orphaned();
                List targetList = new ArrayList();
                // find_all_element_users appends every AddressLine child to the list in document
                // order; with none present the list stays empty.
                get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                // Sizing the array to the list lets toArray fill it in place; e.g. three
                // AddressLine children give a length-3 array whose index 0 is the first in the
                // document, and zero children give an empty array, not null.
                AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
                // The array is a snapshot: adding or removing children later does not change its
                // length.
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
                // Checked before indexing so a detached object throws its own error rather than an
                // index error.
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // find_element_user yields null when fewer than i+1 AddressLine children exist,
                // e.g. i = 2 when only two are present.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                // A missing indexed item is treated as an error here, unlike the single-valued
                // getters that return null.
                if (target == null)
                {
                    // Callers should keep i between 0 and sizeOfAddressLineArray() minus one to
                    // avoid this.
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
                // Counts only AddressLine children, never the PostalCodeNumber or PostTown
                // siblings, so the result bounds the index for the indexed AddressLine methods.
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
                // arraySetterHelper makes the AddressLine children match the given array item for
                // item, so afterwards their count equals the array length; children with other
                // names are left in place.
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
                // Detached objects are rejected before the lookup.
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // The lookup only finds an existing item at i; this method never grows the list.
                target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                // An index past the end is an error; to extend the list use addNewAddressLine or
                // insertNewAddressLine instead.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the content of the i-th item; its position among the siblings stays
                // the same.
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
                // Detached objects are rejected before anything is inserted.
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // insert_element_user puts a new empty AddressLine at position i and moves the old
                // i-th and later items on by one, e.g. inserting at 0 into [A, B] gives [new, A,
                // B].
                target = (AddressLineDocument.AddressLine)get_store().insert_element_user(ADDRESSLINE$0, i);
                // The new empty element is returned so the caller can fill it in place.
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
                // Detached objects are rejected before anything is appended.
                check_orphaned();
                AddressLineDocument.AddressLine target = null;
                // Adds after the existing AddressLine items with no lookup first, so each call
                // raises sizeOfAddressLineArray() by one.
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
                // Detached objects are rejected before anything is removed.
                check_orphaned();
                // Items after i move down one index, so removing several items by ascending index
                // skips every other one; removing from the highest index down avoids that.
                get_store().remove_element(ADDRESSLINE$0, i);
            }
        }
    
        /**
         * Gets array of all "PostalCodeNumber" elements
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumber[] getPostalCodeNumberArray()
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the list is filled.
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every PostalCodeNumber child in document order; none present leaves the
                // list empty.
                get_store().find_all_element_users(POSTALCODENUMBER$2, targetList);
                // The array length equals the number found, e.g. two numbers give a length-2 array
                // and none give an empty array.
                PostalCodeDocument.PostalCode.PostalCodeNumber[] result = new PostalCodeDocument.PostalCode.PostalCodeNumber[targetList.size()];
                // toArray fills the presized array, so the result has the nested PostalCodeNumber
                // element type instead of Object.
                targetList.toArray(result);
                return result;
            }
        }
    
        /**
         * Gets ith "PostalCodeNumber" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumber getPostalCodeNumberArray(int i)
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the lookup.
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumber target = null;
                // Returns null from the store when no PostalCodeNumber exists at index i.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumber)get_store().find_element_user(POSTALCODENUMBER$2, i);
                // A null result is turned into an exception, so this getter never returns null.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    
        /**
         * Returns number of "PostalCodeNumber" element
         */
        public int sizeOfPostalCodeNumberArray()
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Counts only PostalCodeNumber children; the valid index range for the indexed
                // methods is 0 to this count minus one.
                return get_store().count_elements(POSTALCODENUMBER$2);
            }
        }
    
        /**
         * Sets array of all "PostalCodeNumber" element
         */
        public void setPostalCodeNumberArray(PostalCodeDocument.PostalCode.PostalCodeNumber[] postalCodeNumberArray)
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Replaces the whole run of PostalCodeNumber children so that it matches the given
                // array in length and order.
                arraySetterHelper(postalCodeNumberArray, POSTALCODENUMBER$2);
            }
        }
    
        /**
         * Sets ith "PostalCodeNumber" element
         */
        public void setPostalCodeNumberArray(int i, PostalCodeDocument.PostalCode.PostalCodeNumber postalCodeNumber)
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the lookup.
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumber target = null;
                // Finds the existing item at i; this setter cannot create one.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumber)get_store().find_element_user(POSTALCODENUMBER$2, i);
                // With no item at i the call fails rather than appending, keeping indexed writes
                // within the current size.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The i-th PostalCodeNumber takes the argument's content and keeps its position.
                target.set(postalCodeNumber);
            }
        }
    
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PostalCodeNumber" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumber insertNewPostalCodeNumber(int i)
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumber target = null;
                // Inserts a new empty PostalCodeNumber at i, moving the former i-th and later
                // items up by one index.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumber)get_store().insert_element_user(POSTALCODENUMBER$2, i);
                return target;
            }
        }
    
        /**
         * Appends and returns a new empty value (as xml) as the last "PostalCodeNumber" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumber addNewPostalCodeNumber()
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumber target = null;
                // Appends a new empty PostalCodeNumber after the existing ones; each call raises
                // the count by one.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumber)get_store().add_element_user(POSTALCODENUMBER$2);
                return target;
            }
        }
    
        /**
         * Removes the ith "PostalCodeNumber" element
         */
        public void removePostalCodeNumber(int i)
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Removes the i-th PostalCodeNumber; later items shift down, so an index taken
                // earlier may point to a different item afterwards.
                get_store().remove_element(POSTALCODENUMBER$2, i);
            }
        }
    
        /**
         * Gets array of all "PostalCodeNumberExtension" elements
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumberExtension[] getPostalCodeNumberExtensionArray()
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the list is filled.
                check_orphaned();
                List targetList = new ArrayList();
                // Gathers every PostalCodeNumberExtension child in document order.
                get_store().find_all_element_users(POSTALCODENUMBEREXTENSION$4, targetList);
                // The array is sized to match what was found; zero extensions give an empty array,
                // not null.
                PostalCodeDocument.PostalCode.PostalCodeNumberExtension[] result = new PostalCodeDocument.PostalCode.PostalCodeNumberExtension[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
    
        /**
         * Gets ith "PostalCodeNumberExtension" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumberExtension getPostalCodeNumberExtensionArray(int i)
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumberExtension target = null;
                // The store returns null when there is no extension at index i.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumberExtension)get_store().find_element_user(POSTALCODENUMBEREXTENSION$4, i);
                // A missing extension at i is reported by exception, not by a null return.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
    
        /**
         * Returns number of "PostalCodeNumberExtension" element
         */
        public int sizeOfPostalCodeNumberExtensionArray()
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Counts only PostalCodeNumberExtension children, so the result matches the length
                // getPostalCodeNumberExtensionArray() would return at that moment.
                return get_store().count_elements(POSTALCODENUMBEREXTENSION$4);
            }
        }
    
        /**
         * Sets array of all "PostalCodeNumberExtension" element
         */
        public void setPostalCodeNumberExtensionArray(PostalCodeDocument.PostalCode.PostalCodeNumberExtension[] postalCodeNumberExtensionArray)
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Makes the extension children match the given array, adding or dropping items as
                // needed so the count equals its length.
                arraySetterHelper(postalCodeNumberExtensionArray, POSTALCODENUMBEREXTENSION$4);
            }
        }
    
        /**
         * Sets ith "PostalCodeNumberExtension" element
         */
        public void setPostalCodeNumberExtensionArray(int i, PostalCodeDocument.PostalCode.PostalCodeNumberExtension postalCodeNumberExtension)
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumberExtension target = null;
                // Finds the existing extension at i; an index equal to the current count is not
                // accepted.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumberExtension)get_store().find_element_user(POSTALCODENUMBEREXTENSION$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the argument's content into the existing i-th extension.
                target.set(postalCodeNumberExtension);
            }
        }
    
        /**
         * Inserts and returns a new empty value (as xml) as the ith "PostalCodeNumberExtension" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumberExtension insertNewPostalCodeNumberExtension(int i)
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumberExtension target = null;
                // Inserts a new empty extension at i, moving later ones up by one index.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumberExtension)get_store().insert_element_user(POSTALCODENUMBEREXTENSION$4, i);
                return target;
            }
        }
    
        /**
         * Appends and returns a new empty value (as xml) as the last "PostalCodeNumberExtension" element
         */
        public PostalCodeDocument.PostalCode.PostalCodeNumberExtension addNewPostalCodeNumberExtension()
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostalCodeNumberExtension target = null;
                // Appends a new empty extension and returns it for the caller to fill.
                target = (PostalCodeDocument.PostalCode.PostalCodeNumberExtension)get_store().add_element_user(POSTALCODENUMBEREXTENSION$4);
                return target;
            }
        }
    
        /**
         * Removes the ith "PostalCodeNumberExtension" element
         */
        public void removePostalCodeNumberExtension(int i)
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Removes the i-th extension; those after it move down by one index.
                get_store().remove_element(POSTALCODENUMBEREXTENSION$4, i);
            }
        }
    
        /**
         * Gets the "PostTown" element
         */
        public PostalCodeDocument.PostalCode.PostTown getPostTown()
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the lookup.
                check_orphaned();
                PostalCodeDocument.PostalCode.PostTown target = null;
                // Only the first PostTown child is read; if addNewPostTown has created a second,
                // it is never returned here.
                target = (PostalCodeDocument.PostalCode.PostTown)get_store().find_element_user(POSTTOWN$6, 0);
                // A missing PostTown comes back as null, so callers can test for null or call
                // isSetPostTown() first.
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
    
        /**
         * True if has "PostTown" element
         */
        public boolean isSetPostTown()
        {
            synchronized (monitor())
        {
                check_orphaned();
                // True as soon as at least one PostTown child exists, even an empty one just made
                // by addNewPostTown.
                return get_store().count_elements(POSTTOWN$6) != 0;
            }
        }
    
        /**
         * Sets the "PostTown" element
         */
        public void setPostTown(PostalCodeDocument.PostalCode.PostTown postTown)
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the lookup.
                check_orphaned();
                PostalCodeDocument.PostalCode.PostTown target = null;
                // The first PostTown is reused if present, so repeated calls keep a single child.
                target = (PostalCodeDocument.PostalCode.PostTown)get_store().find_element_user(POSTTOWN$6, 0);
                if (target == null)
                {
                    // Created only when absent, so after this call isSetPostTown() is true.
                    target = (PostalCodeDocument.PostalCode.PostTown)get_store().add_element_user(POSTTOWN$6);
                }
                // The stored PostTown takes the argument's content.
                target.set(postTown);
            }
        }
    
        /**
         * Appends and returns a new empty "PostTown" element
         */
        public PostalCodeDocument.PostalCode.PostTown addNewPostTown()
        {
            synchronized (monitor())
        {
                check_orphaned();
                PostalCodeDocument.PostalCode.PostTown target = null;
                // Appends without checking for an existing PostTown, so calling it twice gives two
                // children while the single-valued getter and setter act on the first.
                target = (PostalCodeDocument.PostalCode.PostTown)get_store().add_element_user(POSTTOWN$6);
                return target;
            }
        }
    
        /**
         * Unsets the "PostTown" element
         */
        public void unsetPostTown()
        {
            synchronized (monitor())
        {
                check_orphaned();
                // Removes the PostTown at index 0, which is the same child getPostTown returns.
                get_store().remove_element(POSTTOWN$6, 0);
            }
        }
    
        /**
         * Gets the "Type" attribute
         */
        public XmlAnySimpleType getType()
        {
            synchronized (monitor())
        {
                // Detached objects are rejected before the attribute lookup.
                check_orphaned();
                XmlAnySimpleType target = null;
                // find_attribute_user returns null when the Type attribute is not present on this
                // element.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$8);
                // An absent attribute is reported as null, matching the single-valued element
                // getters.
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
                // The presence test is the same lookup as getType, so it is true exactly when
                // getType would not return null.
                return get_store().find_attribute_user(TYPE$8) != null;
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
                // The existing attribute is reused when present, so setting Type twice keeps one
                // attribute holding the latest value.
                target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$8);
                if (target == null)
                {
                    // Only when Type is absent is it added before the value is written.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$8);
                }
                // The value is typed as XmlAnySimpleType, so any simple value is accepted here
                // rather than a narrower schema type.
                target.set(type);
            }
        }
    
        /**
         * Appends and returns a new empty value (as xml) as the "Type" attribute
         */
        public XmlAnySimpleType addNewType()
        {
            synchronized (monitor())
        {
                check_orphaned();
                XmlAnySimpleType target = null;
                // Adds the attribute directly with no lookup first; setType is the method that
                // covers an already present Type.
                target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$8);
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
                // Removes the Type attribute, after which isSetType() and getType() report it
                // absent.
                get_store().remove_attribute(TYPE$8);
            }
        }
    /**
         * An XML PostalCodeNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostalCodeNumberImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode.PostalCodeNumber {
            /**
             * PostalCodeNumberImpl binds the PostalCodeNumber child; it has only the Type and Code
             * attributes, and accessors that work like the PostalCode ones on its own store.
             */
            private static final long serialVersionUID = 1L;
        
            /**
             * Called by the XMLBeans runtime with the schema type of a PostalCodeNumber element.
             */
            public PostalCodeNumberImpl(SchemaType sType)
                {
                    super(sType);
                }
        
            /**
             * Attribute names with no namespace URI; they are matched only on this element, not on
             * its PostalCode parent.
             */
            private static final QName TYPE$0 = new QName("", "Type");
            private static final QName CODE$2 = new QName("", "Code");
        
        
            /**
             * Gets the "Type" attribute
             */
            public XmlAnySimpleType getType()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Null from the store means this number carries no Type attribute.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
                    // True exactly when getType() would return a value.
                    return get_store().find_attribute_user(TYPE$0) != null;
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
                    // The existing Type attribute is reused when present, so there is never more
                    // than one per call sequence of setType.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        // Created only when missing, just before the value is written.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                    }
                    // Writes the argument's content into the stored attribute.
                    target.set(type);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "Type" attribute
             */
            public XmlAnySimpleType addNewType()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds the attribute without a lookup; use setType to change an existing one.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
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
                    // After removal isSetType() is false for this number.
                    get_store().remove_attribute(TYPE$0);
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
                    // Null means this number has no Code attribute.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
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
                    // Same lookup as getCode, reduced to a presence test.
                    return get_store().find_attribute_user(CODE$2) != null;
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
                    // Reuses an existing Code attribute so that only its value changes.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                    if (target == null)
                    {
                        // Adds Code only when it is not already present.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                    }
                    // The stored Code attribute takes the argument's content.
                    target.set(code);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "Code" attribute
             */
            public XmlAnySimpleType addNewCode()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Code with no lookup first; setCode is the path for updating an existing
                    // value.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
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
                    // Removes Code; getCode returns null afterwards.
                    get_store().remove_attribute(CODE$2);
                }
            }
        }
        /**
         * An XML PostalCodeNumberExtension(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostalCodeNumberExtensionImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode.PostalCodeNumberExtension {
            /**
             * PostalCodeNumberExtensionImpl binds the extension child through three attributes,
             * Type, NumberExtensionSeparator and Code, each with the same get, test, set, add and
             * remove pattern.
             */
            private static final long serialVersionUID = 1L;
        
            /**
             * Called by the XMLBeans runtime with the schema type of a PostalCodeNumberExtension
             * element.
             */
            public PostalCodeNumberExtensionImpl(SchemaType sType)
                {
                    super(sType);
                }
        
            /**
             * These attribute names have no namespace URI, like the Type attribute of PostalCode.
             */
            private static final QName TYPE$0 = new QName("", "Type");
            /**
             * Name of the separator attribute; the value is stored as XmlAnySimpleType, so no
             * particular set of characters is enforced by this class.
             */
            private static final QName NUMBEREXTENSIONSEPARATOR$2 = new QName("", "NumberExtensionSeparator");
            private static final QName CODE$4 = new QName("", "Code");
        
        
            /**
             * Gets the "Type" attribute
             */
            public XmlAnySimpleType getType()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Null means the extension has no Type attribute.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
                    // True exactly when getType() returns a value.
                    return get_store().find_attribute_user(TYPE$0) != null;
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
                    // An existing Type is reused, so its value is replaced in place.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        // Type is created only when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                    }
                    target.set(type);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "Type" attribute
             */
            public XmlAnySimpleType addNewType()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Type without checking whether it is present; setType handles both
                    // cases.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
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
                    // Removes Type from this extension only.
                    get_store().remove_attribute(TYPE$0);
                }
            }
        
            /**
             * Gets the "NumberExtensionSeparator" attribute
             */
            public XmlAnySimpleType getNumberExtensionSeparator()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Null when the extension carries no separator attribute.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$2);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
        
            /**
             * True if has "NumberExtensionSeparator" attribute
             */
            public boolean isSetNumberExtensionSeparator()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Presence test based on the same attribute lookup as the getter.
                    return get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$2) != null;
                }
            }
        
            /**
             * Sets the "NumberExtensionSeparator" attribute
             */
            public void setNumberExtensionSeparator(XmlAnySimpleType numberExtensionSeparator)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // The separator attribute is reused when present, so only its value changes.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(NUMBEREXTENSIONSEPARATOR$2);
                    if (target == null)
                    {
                        // Added only when absent, just before the value is written.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBEREXTENSIONSEPARATOR$2);
                    }
                    // Writes the argument's content into the separator attribute.
                    target.set(numberExtensionSeparator);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "NumberExtensionSeparator" attribute
             */
            public XmlAnySimpleType addNewNumberExtensionSeparator()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds the separator with no lookup; use setNumberExtensionSeparator to update
                    // an existing one.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(NUMBEREXTENSIONSEPARATOR$2);
                    return target;
                }
            }
        
            /**
             * Unsets the "NumberExtensionSeparator" attribute
             */
            public void unsetNumberExtensionSeparator()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Removes the separator; isSetNumberExtensionSeparator() is false afterwards.
                    get_store().remove_attribute(NUMBEREXTENSIONSEPARATOR$2);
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
                    // Null means no Code attribute on this extension.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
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
                    // True exactly when getCode() returns a value.
                    return get_store().find_attribute_user(CODE$4) != null;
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
                    // An existing Code is reused and overwritten.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$4);
                    if (target == null)
                    {
                        // Code is created only when missing.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
                    }
                    target.set(code);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "Code" attribute
             */
            public XmlAnySimpleType addNewCode()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Code directly with no lookup first.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$4);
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
                    // Removes Code from this extension.
                    get_store().remove_attribute(CODE$4);
                }
            }
        }
        /**
         * An XML PostTown(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
         *
         * This is a complex type.
         */
        public static class PostTownImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode.PostTown {
            /**
             * PostTownImpl binds PostTown: repeated AddressLine and PostTownName children, an
             * optional PostTownSuffix and a Type attribute, and it nests the bindings for the name
             * and suffix.
             */
            private static final long serialVersionUID = 1L;
        
            /**
             * Called by the XMLBeans runtime with the schema type of a PostTown element.
             */
            public PostTownImpl(SchemaType sType)
                {
                    super(sType);
                }
        
            /**
             * Same element name as PostalCode's AddressLine children but looked up in this
             * PostTown's store, so its items are counted separately from those on the parent
             * PostalCode.
             */
            private static final QName ADDRESSLINE$0 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
            /**
             * Name for the repeated PostTownName children, bound by PostTownNameImpl.
             */
            private static final QName POSTTOWNNAME$2 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostTownName");
            /**
             * Name for the optional single PostTownSuffix child, bound by PostTownSuffixImpl.
             */
            private static final QName POSTTOWNSUFFIX$4 = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostTownSuffix");
            /**
             * The Type attribute of PostTown, with no namespace URI; it is separate from the Type
             * attribute of the enclosing PostalCode.
             */
            private static final QName TYPE$6 = new QName("", "Type");
        
        
            /**
             * Gets array of all "AddressLine" elements
             */
            public AddressLineDocument.AddressLine[] getAddressLineArray()
            {
                synchronized (monitor())
        {
                    // Detached objects are rejected before the list is filled.
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Collects only the AddressLine children directly under this PostTown, in
                    // document order.
                    get_store().find_all_element_users(ADDRESSLINE$0, targetList);
                    // Sized to the number found; an empty PostTown gives an empty array.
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
                    // Null from the store when this PostTown has no AddressLine at index i.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    // A missing item is turned into an exception rather than a null return.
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
                    // The count covers only this PostTown's AddressLine children.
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
                    // Makes this PostTown's AddressLine children match the given array in length
                    // and order.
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
                    // Finds the existing item at i; this setter cannot extend the list.
                    target = (AddressLineDocument.AddressLine)get_store().find_element_user(ADDRESSLINE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // The i-th AddressLine takes the argument's content and keeps its place.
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
                    // Inserts a new empty AddressLine at i, moving later items up by one index.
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
                    // Appends a new empty AddressLine to this PostTown and returns it.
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
                    // Removes the i-th AddressLine; later ones move down by one index.
                    get_store().remove_element(ADDRESSLINE$0, i);
                }
            }
        
            /**
             * Gets array of all "PostTownName" elements
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownName[] getPostTownNameArray()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Gathers every PostTownName child in document order.
                    get_store().find_all_element_users(POSTTOWNNAME$2, targetList);
                    // The array length equals the number of names, with an empty array when there
                    // are none.
                    PostalCodeDocument.PostalCode.PostTown.PostTownName[] result = new PostalCodeDocument.PostalCode.PostTown.PostTownName[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
        
            /**
             * Gets ith "PostTownName" element
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownName getPostTownNameArray(int i)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownName target = null;
                    // Null from the store when there is no name at index i.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownName)get_store().find_element_user(POSTTOWNNAME$2, i);
                    // Turned into an exception, so the indexed getter never returns null.
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
        
            /**
             * Returns number of "PostTownName" element
             */
            public int sizeOfPostTownNameArray()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Counts only PostTownName children; indexes from 0 to this count minus one
                    // are valid.
                    return get_store().count_elements(POSTTOWNNAME$2);
                }
            }
        
            /**
             * Sets array of all "PostTownName" element
             */
            public void setPostTownNameArray(PostalCodeDocument.PostalCode.PostTown.PostTownName[] postTownNameArray)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Replaces the run of PostTownName children so that it matches the given
                    // array.
                    arraySetterHelper(postTownNameArray, POSTTOWNNAME$2);
                }
            }
        
            /**
             * Sets ith "PostTownName" element
             */
            public void setPostTownNameArray(int i, PostalCodeDocument.PostalCode.PostTown.PostTownName postTownName)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownName target = null;
                    // Finds the existing name at i; an index equal to the count is rejected.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownName)get_store().find_element_user(POSTTOWNNAME$2, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // Writes the argument's content into the i-th name.
                    target.set(postTownName);
                }
            }
        
            /**
             * Inserts and returns a new empty value (as xml) as the ith "PostTownName" element
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownName insertNewPostTownName(int i)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownName target = null;
                    // Inserts a new empty name at i, e.g. inserting at 1 into [A, B] gives [A,
                    // new, B].
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownName)get_store().insert_element_user(POSTTOWNNAME$2, i);
                    return target;
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the last "PostTownName" element
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownName addNewPostTownName()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownName target = null;
                    // Appends a new empty name after the existing ones.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownName)get_store().add_element_user(POSTTOWNNAME$2);
                    return target;
                }
            }
        
            /**
             * Removes the ith "PostTownName" element
             */
            public void removePostTownName(int i)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Removes the i-th name; later names move down one index.
                    get_store().remove_element(POSTTOWNNAME$2, i);
                }
            }
        
            /**
             * Gets the "PostTownSuffix" element
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownSuffix getPostTownSuffix()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownSuffix target = null;
                    // Only the first PostTownSuffix is read; null comes back when there is none.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownSuffix)get_store().find_element_user(POSTTOWNSUFFIX$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }
        
            /**
             * True if has "PostTownSuffix" element
             */
            public boolean isSetPostTownSuffix()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // True when at least one suffix child exists, even an empty one.
                    return get_store().count_elements(POSTTOWNSUFFIX$4) != 0;
                }
            }
        
            /**
             * Sets the "PostTownSuffix" element
             */
            public void setPostTownSuffix(PostalCodeDocument.PostalCode.PostTown.PostTownSuffix postTownSuffix)
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownSuffix target = null;
                    // The first suffix is reused if present, so repeated calls keep a single
                    // child.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownSuffix)get_store().find_element_user(POSTTOWNSUFFIX$4, 0);
                    if (target == null)
                    {
                        // A suffix is created only when missing.
                        target = (PostalCodeDocument.PostalCode.PostTown.PostTownSuffix)get_store().add_element_user(POSTTOWNSUFFIX$4);
                    }
                    // The stored suffix takes the argument's content.
                    target.set(postTownSuffix);
                }
            }
        
            /**
             * Appends and returns a new empty "PostTownSuffix" element
             */
            public PostalCodeDocument.PostalCode.PostTown.PostTownSuffix addNewPostTownSuffix()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    PostalCodeDocument.PostalCode.PostTown.PostTownSuffix target = null;
                    // Appends without a lookup, so a second call gives two suffix children while
                    // the getter and setter act on the first.
                    target = (PostalCodeDocument.PostalCode.PostTown.PostTownSuffix)get_store().add_element_user(POSTTOWNSUFFIX$4);
                    return target;
                }
            }
        
            /**
             * Unsets the "PostTownSuffix" element
             */
            public void unsetPostTownSuffix()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    // Removes the suffix at index 0, the one getPostTownSuffix returns.
                    get_store().remove_element(POSTTOWNSUFFIX$4, 0);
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
                    // Null means this PostTown has no Type attribute.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$6);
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
                    // True exactly when getType() returns a value.
                    return get_store().find_attribute_user(TYPE$6) != null;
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
                    // An existing Type is reused so that only its value changes.
                    target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$6);
                    if (target == null)
                    {
                        // Type is added only when it is absent.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$6);
                    }
                    target.set(type);
                }
            }
        
            /**
             * Appends and returns a new empty value (as xml) as the "Type" attribute
             */
            public XmlAnySimpleType addNewType()
            {
                synchronized (monitor())
        {
                    check_orphaned();
                    XmlAnySimpleType target = null;
                    // Adds Type directly with no lookup; setType covers an attribute that is
                    // already present.
                    target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$6);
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
                    // Removes Type from this PostTown only.
                    get_store().remove_attribute(TYPE$6);
                }
            }
        /**
             * An XML PostTownName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class PostTownNameImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode.PostTown.PostTownName {
                /**
                 * PostTownNameImpl binds one PostTownName child through its Type and Code
                 * attributes only.
                 */
                private static final long serialVersionUID = 1L;
            
                /**
                 * Called by the XMLBeans runtime with the schema type of a PostTownName element.
                 */
                public PostTownNameImpl(SchemaType sType)
                    {
                        super(sType);
                    }
            
                /**
                 * Attribute names with no namespace URI, read from this name element only.
                 */
                private static final QName TYPE$0 = new QName("", "Type");
                private static final QName CODE$2 = new QName("", "Code");
            
            
                /**
                 * Gets the "Type" attribute
                 */
                public XmlAnySimpleType getType()
                {
                    synchronized (monitor())
        {
                        check_orphaned();
                        XmlAnySimpleType target = null;
                        // Null means this name has no Type attribute.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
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
                        // Presence test using the same lookup as getType.
                        return get_store().find_attribute_user(TYPE$0) != null;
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
                        // Reuses an existing Type attribute when there is one.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(TYPE$0);
                        if (target == null)
                        {
                            // Added only when absent, just before the value is written.
                            target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
                        }
                        target.set(type);
                    }
                }
            
                /**
                 * Appends and returns a new empty value (as xml) as the "Type" attribute
                 */
                public XmlAnySimpleType addNewType()
                {
                    synchronized (monitor())
        {
                        check_orphaned();
                        XmlAnySimpleType target = null;
                        // Adds Type with no lookup first.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(TYPE$0);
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
                        // Removes Type; getType returns null afterwards.
                        get_store().remove_attribute(TYPE$0);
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
                        // Null means this name has no Code attribute.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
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
                        // True exactly when getCode() returns a value.
                        return get_store().find_attribute_user(CODE$2) != null;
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
                        // An existing Code attribute is reused and overwritten.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$2);
                        if (target == null)
                        {
                            // Code is created only when missing.
                            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
                        }
                        target.set(code);
                    }
                }
            
                /**
                 * Appends and returns a new empty value (as xml) as the "Code" attribute
                 */
                public XmlAnySimpleType addNewCode()
                {
                    synchronized (monitor())
        {
                        check_orphaned();
                        XmlAnySimpleType target = null;
                        // Adds Code directly; setCode is the way to update an existing one.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$2);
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
                        // Removes Code from this name.
                        get_store().remove_attribute(CODE$2);
                    }
                }
            }
            /**
             * An XML PostTownSuffix(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
             *
             * This is a complex type.
             */
            public static class PostTownSuffixImpl extends XmlComplexContentImpl implements PostalCodeDocument.PostalCode.PostTown.PostTownSuffix {
                /**
                 * PostTownSuffixImpl binds PostTownSuffix, whose single Code attribute is all this
                 * class exposes.
                 */
                private static final long serialVersionUID = 1L;
            
                /**
                 * Called by the XMLBeans runtime with the schema type of a PostTownSuffix element.
                 */
                public PostTownSuffixImpl(SchemaType sType)
                    {
                        super(sType);
                    }
            
                /**
                 * Code attribute name with no namespace URI, the only name this class looks up.
                 */
                private static final QName CODE$0 = new QName("", "Code");
            
            
                /**
                 * Gets the "Code" attribute
                 */
                public XmlAnySimpleType getCode()
                {
                    synchronized (monitor())
        {
                        check_orphaned();
                        XmlAnySimpleType target = null;
                        // Null means the suffix has no Code attribute.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$0);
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
                        // True exactly when getCode() would return a value.
                        return get_store().find_attribute_user(CODE$0) != null;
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
                        // Reuses an existing Code so that a second setCode replaces the first
                        // value instead of adding another.
                        target = (XmlAnySimpleType)get_store().find_attribute_user(CODE$0);
                        if (target == null)
                        {
                            // Code is added only when it is not present yet.
                            target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$0);
                        }
                        // The stored attribute takes the argument's content.
                        target.set(code);
                    }
                }
            
                /**
                 * Appends and returns a new empty value (as xml) as the "Code" attribute
                 */
                public XmlAnySimpleType addNewCode()
                {
                    synchronized (monitor())
        {
                        check_orphaned();
                        XmlAnySimpleType target = null;
                        // Adds Code with no lookup first.
                        target = (XmlAnySimpleType)get_store().add_attribute_user(CODE$0);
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
                        // Removes Code; isSetCode() is false afterwards.
                        get_store().remove_attribute(CODE$0);
                    }
                }
            }
            }
        }
}
