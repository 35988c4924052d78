/*
 * Binds an xAL address-details XML element to Java objects: every accessor reads or edits children
 * and attributes directly in the XMLBeans store that holds the parsed document, and keeps no Java
 * copy of the data. The outer class reaches its child elements at index 0 and seven unqualified
 * attributes, using one find, add, count and remove pattern. Nested static classes apply the same
 * pattern to the child types, and give repeating children index-based array accessors. Every
 * accessor first takes the store's monitor and then calls check_orphaned, so calls on one document
 * run one at a time and fail once the node has been detached. Objects returned by getters and
 * addNew calls are live views of store nodes: edits through them change the document, and removing
 * their element disconnects them.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressDetails;
import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLinesType;
import x0.oasisNamesTcCiqXsdschemaXAL2.AdministrativeAreaDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.CountryNameDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.LocalityDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument;

/**
 * Instances hold no Java state apart from static constants; each one is a typed view over one
 * element node, and all values live in the store that get_store() returns. The QName constants
 * below choose which children and attributes each accessor touches, so changing a constant's local
 * part changes which XML it reads and writes.
 */
public class AddressDetailsImpl extends XmlComplexContentImpl implements AddressDetails {

	/**
	 * Fixed serialization version for this XMLBeans object type, which is serializable through its
	 * base class; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The XMLBeans type system builds instances with the SchemaType of the node being bound, and
	 * the constructor only forwards it to the base class. Accessors work only once the library has
	 * tied the object to a store node, because every one of them goes through get_store().
	 */
	public AddressDetailsImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Child element names carry the xAL namespace URI, so a child with the same local name in
	 * another namespace, or in none, is not matched by any lookup below.
	 */
	private static final javax.xml.namespace.QName POSTALSERVICEELEMENTS$0 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalServiceElements");
	private static final javax.xml.namespace.QName ADDRESS$2 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Address");
	private static final javax.xml.namespace.QName ADDRESSLINES$4 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLines");
	private static final javax.xml.namespace.QName COUNTRY$6 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Country");
	private static final javax.xml.namespace.QName ADMINISTRATIVEAREA$8 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AdministrativeArea");
	private static final javax.xml.namespace.QName LOCALITY$10 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Locality");
	private static final javax.xml.namespace.QName THOROUGHFARE$12 = new javax.xml.namespace.QName(
			"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Thoroughfare");
	/**
	 * Attribute names use an empty namespace URI because unprefixed XML attributes belong to no
	 * namespace; an attribute written with an xAL prefix would not match these names.
	 */
	private static final javax.xml.namespace.QName ADDRESSTYPE$14 = new javax.xml.namespace.QName("",
			"AddressType");
	private static final javax.xml.namespace.QName CURRENTSTATUS$16 = new javax.xml.namespace.QName("",
			"CurrentStatus");
	private static final javax.xml.namespace.QName VALIDFROMDATE$18 = new javax.xml.namespace.QName("",
			"ValidFromDate");
	private static final javax.xml.namespace.QName VALIDTODATE$20 = new javax.xml.namespace.QName("",
			"ValidToDate");
	private static final javax.xml.namespace.QName USAGE$22 = new javax.xml.namespace.QName("", "Usage");
	private static final javax.xml.namespace.QName CODE$24 = new javax.xml.namespace.QName("", "Code");
	private static final javax.xml.namespace.QName ADDRESSDETAILSKEY$26 = new javax.xml.namespace.QName("",
			"AddressDetailsKey");

	/**
	 * Gets the "PostalServiceElements" element
	 */
	public PostalServiceElements getPostalServiceElements() {
		// The monitor comes from the base class and guards the shared store, so concurrent calls
		// on views of the same document run one at a time. check_orphaned runs next, before any
		// store access, so a view whose node was removed fails at once and does not read a
		// detached store.
		synchronized (monitor()) {
			check_orphaned();
			PostalServiceElements target = null;
			// find_element_user with index 0 returns the first PostalServiceElements child or
			// null. If addNewPostalServiceElements was called twice, only the first of the two
			// children can be reached here. The result is the live node, not a copy.
			target = (PostalServiceElements) get_store().find_element_user(POSTALSERVICEELEMENTS$0, 0);
			// An absent child yields null, so callers either test isSetPostalServiceElements first
			// or check the result before dereferencing it.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "PostalServiceElements" element
	 */
	public boolean isSetPostalServiceElements() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts every child with this name, so the answer is true whenever at least one
			// exists; after two addNew calls the count is 2 and the result is still true.
			return get_store().count_elements(POSTALSERVICEELEMENTS$0) != 0;
		}
	}

	/**
	 * Sets the "PostalServiceElements" element
	 */
	public void setPostalServiceElements(PostalServiceElements postalServiceElements) {
		synchronized (monitor()) {
			check_orphaned();
			PostalServiceElements target = null;
			// Reuses the first existing child and creates one only when none is found, so repeated
			// set calls never append. Starting from zero or one child, the count is one after any
			// number of calls.
			target = (PostalServiceElements) get_store().find_element_user(POSTALSERVICEELEMENTS$0, 0);
			if (target == null) {
				target = (PostalServiceElements) get_store().add_element_user(POSTALSERVICEELEMENTS$0);
			}
			// XmlObject.set copies the argument's content into the target node, so the caller's
			// object stays separate from this document and later edits to it do not show up here.
			target.set(postalServiceElements);
		}
	}

	/**
	 * Appends and returns a new empty "PostalServiceElements" element
	 */
	public PostalServiceElements addNewPostalServiceElements() {
		synchronized (monitor()) {
			check_orphaned();
			PostalServiceElements target = null;
			// Unlike the setter, this appends without looking for an existing child. Calling it
			// while one exists leaves two PostalServiceElements elements, and the getter, setter
			// and unset then act only on the first.
			target = (PostalServiceElements) get_store().add_element_user(POSTALSERVICEELEMENTS$0);
			return target;
		}
	}

	/**
	 * Unsets the "PostalServiceElements" element
	 */
	public void unsetPostalServiceElements() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the child at index 0; extra children created by repeated addNew calls
			// remain. Objects the getter returned earlier for the removed node are disconnected,
			// and any later call on them fails in check_orphaned.
			get_store().remove_element(POSTALSERVICEELEMENTS$0, 0);
		}
	}

	/**
	 * Gets the "Address" element
	 */
	public Address getAddress() {
		synchronized (monitor()) {
			check_orphaned();
			Address target = null;
			// Address is a member type reached through the AddressDetails interface and
			// implemented by AddressImpl below; the lookup gives the first Address child as its
			// schema-bound object, or null when there is none.
			target = (Address) get_store().find_element_user(ADDRESS$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Address" element
	 */
	public boolean isSetAddress() {
		synchronized (monitor()) {
			check_orphaned();
			// True as soon as one Address child exists, whatever its content; an empty element
			// just created by addNewAddress counts as set.
			return get_store().count_elements(ADDRESS$2) != 0;
		}
	}

	/**
	 * Sets the "Address" element
	 */
	public void setAddress(Address address) {
		synchronized (monitor()) {
			check_orphaned();
			Address target = null;
			// The find-then-add order keeps this setter from adding a second Address; set then
			// overwrites the Type and Code attributes and content of that one node with a copy of
			// the argument.
			target = (Address) get_store().find_element_user(ADDRESS$2, 0);
			if (target == null) {
				target = (Address) get_store().add_element_user(ADDRESS$2);
			}
			target.set(address);
		}
	}

	/**
	 * Appends and returns a new empty "Address" element
	 */
	public Address addNewAddress() {
		synchronized (monitor()) {
			check_orphaned();
			Address target = null;
			// The new Address starts empty, with neither Type nor Code, and is returned live so
			// the caller fills it in place instead of building a detached object and copying it
			// in.
			target = (Address) get_store().add_element_user(ADDRESS$2);
			return target;
		}
	}

	/**
	 * Unsets the "Address" element
	 */
	public void unsetAddress() {
		synchronized (monitor()) {
			check_orphaned();
			// Index 0 again: the first Address child is dropped, and a second one, if present,
			// moves into position 0 and becomes what getAddress returns.
			get_store().remove_element(ADDRESS$2, 0);
		}
	}

	/**
	 * Gets the "AddressLines" element
	 */
	public AddressLinesType getAddressLines() {
		synchronized (monitor()) {
			check_orphaned();
			AddressLinesType target = null;
			// AddressLinesType is a top-level type of this package, not a member of
			// AddressDetails; only the first AddressLines child is returned, or null when none
			// exists.
			target = (AddressLinesType) get_store().find_element_user(ADDRESSLINES$4, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "AddressLines" element
	 */
	public boolean isSetAddressLines() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(ADDRESSLINES$4) != 0;
		}
	}

	/**
	 * Sets the "AddressLines" element
	 */
	public void setAddressLines(AddressLinesType addressLines) {
		synchronized (monitor()) {
			check_orphaned();
			AddressLinesType target = null;
			// Same find-or-create order as the other single-child setters; without the lookup
			// first, each call would append another AddressLines child.
			target = (AddressLinesType) get_store().find_element_user(ADDRESSLINES$4, 0);
			if (target == null) {
				target = (AddressLinesType) get_store().add_element_user(ADDRESSLINES$4);
			}
			target.set(addressLines);
		}
	}

	/**
	 * Appends and returns a new empty "AddressLines" element
	 */
	public AddressLinesType addNewAddressLines() {
		synchronized (monitor()) {
			check_orphaned();
			AddressLinesType target = null;
			// Appends a fresh AddressLines element whose own lines are then added through the
			// returned object.
			target = (AddressLinesType) get_store().add_element_user(ADDRESSLINES$4);
			return target;
		}
	}

	/**
	 * Unsets the "AddressLines" element
	 */
	public void unsetAddressLines() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(ADDRESSLINES$4, 0);
		}
	}

	/**
	 * Gets the "Country" element
	 */
	public Country getCountry() {
		synchronized (monitor()) {
			check_orphaned();
			Country target = null;
			// Country is implemented by CountryImpl below, which holds its own address lines,
			// names, name codes and area hierarchy; only the first Country child is looked up.
			target = (Country) get_store().find_element_user(COUNTRY$6, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Country" element
	 */
	public boolean isSetCountry() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(COUNTRY$6) != 0;
		}
	}

	/**
	 * Sets the "Country" element
	 */
	public void setCountry(Country country) {
		synchronized (monitor()) {
			check_orphaned();
			Country target = null;
			// When no Country exists, an empty one is added first so that set has a node to copy
			// the argument's content into.
			target = (Country) get_store().find_element_user(COUNTRY$6, 0);
			if (target == null) {
				target = (Country) get_store().add_element_user(COUNTRY$6);
			}
			target.set(country);
		}
	}

	/**
	 * Appends and returns a new empty "Country" element
	 */
	public Country addNewCountry() {
		synchronized (monitor()) {
			check_orphaned();
			Country target = null;
			// Each call creates one more Country child, even when one is already present.
			target = (Country) get_store().add_element_user(COUNTRY$6);
			return target;
		}
	}

	/**
	 * Unsets the "Country" element
	 */
	public void unsetCountry() {
		synchronized (monitor()) {
			check_orphaned();
			// Drops the first Country together with its nested address lines, names and areas;
			// views obtained from the removed subtree become disconnected.
			get_store().remove_element(COUNTRY$6, 0);
		}
	}

	/**
	 * Gets the "AdministrativeArea" element
	 */
	public AdministrativeAreaDocument.AdministrativeArea getAdministrativeArea() {
		synchronized (monitor()) {
			check_orphaned();
			AdministrativeAreaDocument.AdministrativeArea target = null;
			// Looks only at this node's direct children, so it does not see an AdministrativeArea
			// nested inside Country even though both use the same QName.
			target = (AdministrativeAreaDocument.AdministrativeArea) get_store().find_element_user(ADMINISTRATIVEAREA$8,
					0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "AdministrativeArea" element
	 */
	public boolean isSetAdministrativeArea() {
		synchronized (monitor()) {
			check_orphaned();
			// Tests the AdministrativeArea directly under this element only; one inside Country
			// does not make this true.
			return get_store().count_elements(ADMINISTRATIVEAREA$8) != 0;
		}
	}

	/**
	 * Sets the "AdministrativeArea" element
	 */
	public void setAdministrativeArea(AdministrativeAreaDocument.AdministrativeArea administrativeArea) {
		synchronized (monitor()) {
			check_orphaned();
			AdministrativeAreaDocument.AdministrativeArea target = null;
			// The node found here, or added when missing, receives a copy of administrativeArea;
			// the argument itself is never attached to this document.
			target = (AdministrativeAreaDocument.AdministrativeArea) get_store().find_element_user(ADMINISTRATIVEAREA$8,
					0);
			if (target == null) {
				target = (AdministrativeAreaDocument.AdministrativeArea) get_store()
						.add_element_user(ADMINISTRATIVEAREA$8);
			}
			target.set(administrativeArea);
		}
	}

	/**
	 * Appends and returns a new empty "AdministrativeArea" element
	 */
	public AdministrativeAreaDocument.AdministrativeArea addNewAdministrativeArea() {
		synchronized (monitor()) {
			check_orphaned();
			AdministrativeAreaDocument.AdministrativeArea target = null;
			// Appends a new empty AdministrativeArea directly under this element, without checking
			// for an existing one.
			target = (AdministrativeAreaDocument.AdministrativeArea) get_store().add_element_user(ADMINISTRATIVEAREA$8);
			return target;
		}
	}

	/**
	 * Unsets the "AdministrativeArea" element
	 */
	public void unsetAdministrativeArea() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first direct AdministrativeArea child, leaving any inside Country
			// untouched.
			get_store().remove_element(ADMINISTRATIVEAREA$8, 0);
		}
	}

	/**
	 * Gets the "Locality" element
	 */
	public LocalityDocument.Locality getLocality() {
		synchronized (monitor()) {
			check_orphaned();
			LocalityDocument.Locality target = null;
			// Returns the first Locality directly under this element, or null; a Locality held
			// deeper, for example in an AdministrativeArea, is not searched.
			target = (LocalityDocument.Locality) get_store().find_element_user(LOCALITY$10, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Locality" element
	 */
	public boolean isSetLocality() {
		synchronized (monitor()) {
			check_orphaned();
			// A non-zero count of direct Locality children makes this true.
			return get_store().count_elements(LOCALITY$10) != 0;
		}
	}

	/**
	 * Sets the "Locality" element
	 */
	public void setLocality(LocalityDocument.Locality locality) {
		synchronized (monitor()) {
			check_orphaned();
			LocalityDocument.Locality target = null;
			target = (LocalityDocument.Locality) get_store().find_element_user(LOCALITY$10, 0);
			if (target == null) {
				// Created only when the lookup found nothing, which keeps repeated setLocality
				// calls at a single element.
				target = (LocalityDocument.Locality) get_store().add_element_user(LOCALITY$10);
			}
			target.set(locality);
		}
	}

	/**
	 * Appends and returns a new empty "Locality" element
	 */
	public LocalityDocument.Locality addNewLocality() {
		synchronized (monitor()) {
			check_orphaned();
			LocalityDocument.Locality target = null;
			// Gives a new empty Locality to be filled through the returned view.
			target = (LocalityDocument.Locality) get_store().add_element_user(LOCALITY$10);
			return target;
		}
	}

	/**
	 * Unsets the "Locality" element
	 */
	public void unsetLocality() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first direct Locality child only.
			get_store().remove_element(LOCALITY$10, 0);
		}
	}

	/**
	 * Gets the "Thoroughfare" element
	 */
	public ThoroughfareDocument.Thoroughfare getThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			ThoroughfareDocument.Thoroughfare target = null;
			// Returns the first Thoroughfare child of this element, or null when there is none.
			target = (ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE$12, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Thoroughfare" element
	 */
	public boolean isSetThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			// Checks direct Thoroughfare children by count, so an element added empty still
			// reports as set.
			return get_store().count_elements(THOROUGHFARE$12) != 0;
		}
	}

	/**
	 * Sets the "Thoroughfare" element
	 */
	public void setThoroughfare(ThoroughfareDocument.Thoroughfare thoroughfare) {
		synchronized (monitor()) {
			check_orphaned();
			ThoroughfareDocument.Thoroughfare target = null;
			target = (ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE$12, 0);
			if (target == null) {
				// The find-or-add step runs under the same monitor as the set call that follows,
				// so no other thread can add a second Thoroughfare in between.
				target = (ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE$12);
			}
			target.set(thoroughfare);
		}
	}

	/**
	 * Appends and returns a new empty "Thoroughfare" element
	 */
	public ThoroughfareDocument.Thoroughfare addNewThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			ThoroughfareDocument.Thoroughfare target = null;
			// Appends unconditionally, so two calls give two Thoroughfare children.
			target = (ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE$12);
			return target;
		}
	}

	/**
	 * Unsets the "Thoroughfare" element
	 */
	public void unsetThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first direct Thoroughfare child; earlier views of it stop working.
			get_store().remove_element(THOROUGHFARE$12, 0);
		}
	}

	/**
	 * Gets the "AddressType" attribute
	 */
	public XmlAnySimpleType getAddressType() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// find_attribute_user returns the attribute's typed object or null when the attribute
			// is absent. The value is typed only as anySimpleType, so its text is read through the
			// generic simple-value accessors and no particular format is checked here.
			target = (XmlAnySimpleType) get_store().find_attribute_user(ADDRESSTYPE$14);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "AddressType" attribute
	 */
	public boolean isSetAddressType() {
		synchronized (monitor()) {
			check_orphaned();
			// Tested by whether the attribute node is present rather than by a count, because an
			// XML element can carry at most one attribute of a given name.
			return get_store().find_attribute_user(ADDRESSTYPE$14) != null;
		}
	}

	/**
	 * Sets the "AddressType" attribute
	 */
	public void setAddressType(XmlAnySimpleType addressType) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Looks up the attribute first and creates it only when missing, then copies the given
			// value into it with set.
			target = (XmlAnySimpleType) get_store().find_attribute_user(ADDRESSTYPE$14);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(ADDRESSTYPE$14);
			}
			target.set(addressType);
		}
	}

	/**
	 * Appends and returns a new empty "AddressType" attribute
	 */
	public XmlAnySimpleType addNewAddressType() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Adds the attribute without first looking for an existing one, unlike setAddressType,
			// and returns it empty so the caller can set its text.
			target = (XmlAnySimpleType) get_store().add_attribute_user(ADDRESSTYPE$14);
			return target;
		}
	}

	/**
	 * Unsets the "AddressType" attribute
	 */
	public void unsetAddressType() {
		synchronized (monitor()) {
			check_orphaned();
			// remove_attribute takes only the name, since attribute names are unique per element;
			// views returned earlier by getAddressType become disconnected.
			get_store().remove_attribute(ADDRESSTYPE$14);
		}
	}

	/**
	 * Gets the "CurrentStatus" attribute
	 */
	public XmlAnySimpleType getCurrentStatus() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Returns the CurrentStatus attribute as anySimpleType or null; no set of allowed
			// status values is enforced in these accessors.
			target = (XmlAnySimpleType) get_store().find_attribute_user(CURRENTSTATUS$16);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "CurrentStatus" attribute
	 */
	public boolean isSetCurrentStatus() {
		synchronized (monitor()) {
			check_orphaned();
			// True only while the CurrentStatus attribute node exists on this element.
			return get_store().find_attribute_user(CURRENTSTATUS$16) != null;
		}
	}

	/**
	 * Sets the "CurrentStatus" attribute
	 */
	public void setCurrentStatus(XmlAnySimpleType currentStatus) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Find-or-add, then copy, as for every attribute setter in this class.
			target = (XmlAnySimpleType) get_store().find_attribute_user(CURRENTSTATUS$16);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(CURRENTSTATUS$16);
			}
			target.set(currentStatus);
		}
	}

	/**
	 * Appends and returns a new empty "CurrentStatus" attribute
	 */
	public XmlAnySimpleType addNewCurrentStatus() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().add_attribute_user(CURRENTSTATUS$16);
			return target;
		}
	}

	/**
	 * Unsets the "CurrentStatus" attribute
	 */
	public void unsetCurrentStatus() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the CurrentStatus attribute; reading it afterwards yields null.
			get_store().remove_attribute(CURRENTSTATUS$16);
		}
	}

	/**
	 * Gets the "ValidFromDate" attribute
	 */
	public XmlAnySimpleType getValidFromDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// ValidFromDate is typed as anySimpleType, so nothing here checks that it holds a
			// date; it is returned as stored, or null when absent.
			target = (XmlAnySimpleType) get_store().find_attribute_user(VALIDFROMDATE$18);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ValidFromDate" attribute
	 */
	public boolean isSetValidFromDate() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(VALIDFROMDATE$18) != null;
		}
	}

	/**
	 * Sets the "ValidFromDate" attribute
	 */
	public void setValidFromDate(XmlAnySimpleType validFromDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// No ordering check is made against ValidToDate; a from value later than the to value
			// is stored as given.
			target = (XmlAnySimpleType) get_store().find_attribute_user(VALIDFROMDATE$18);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(VALIDFROMDATE$18);
			}
			target.set(validFromDate);
		}
	}

	/**
	 * Appends and returns a new empty "ValidFromDate" attribute
	 */
	public XmlAnySimpleType addNewValidFromDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().add_attribute_user(VALIDFROMDATE$18);
			return target;
		}
	}

	/**
	 * Unsets the "ValidFromDate" attribute
	 */
	public void unsetValidFromDate() {
		synchronized (monitor()) {
			check_orphaned();
			// Removing ValidFromDate has no effect on ValidToDate; the two attributes are
			// independent.
			get_store().remove_attribute(VALIDFROMDATE$18);
		}
	}

	/**
	 * Gets the "ValidToDate" attribute
	 */
	public XmlAnySimpleType getValidToDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Like ValidFromDate, the ValidToDate value is not parsed or validated by this
			// accessor.
			target = (XmlAnySimpleType) get_store().find_attribute_user(VALIDTODATE$20);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ValidToDate" attribute
	 */
	public boolean isSetValidToDate() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(VALIDTODATE$20) != null;
		}
	}

	/**
	 * Sets the "ValidToDate" attribute
	 */
	public void setValidToDate(XmlAnySimpleType validToDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// The attribute is created on first use and updated in place afterwards, so there is
			// never more than one ValidToDate on the element.
			target = (XmlAnySimpleType) get_store().find_attribute_user(VALIDTODATE$20);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(VALIDTODATE$20);
			}
			target.set(validToDate);
		}
	}

	/**
	 * Appends and returns a new empty "ValidToDate" attribute
	 */
	public XmlAnySimpleType addNewValidToDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().add_attribute_user(VALIDTODATE$20);
			return target;
		}
	}

	/**
	 * Unsets the "ValidToDate" attribute
	 */
	public void unsetValidToDate() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only ValidToDate; ValidFromDate stays as it was.
			get_store().remove_attribute(VALIDTODATE$20);
		}
	}

	/**
	 * Gets the "Usage" attribute
	 */
	public XmlAnySimpleType getUsage() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Usage is read as a generic simple value, or null when the element has no such
			// attribute.
			target = (XmlAnySimpleType) get_store().find_attribute_user(USAGE$22);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Usage" attribute
	 */
	public boolean isSetUsage() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(USAGE$22) != null;
		}
	}

	/**
	 * Sets the "Usage" attribute
	 */
	public void setUsage(XmlAnySimpleType usage) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Reuses the existing Usage attribute node when present, so earlier views from
			// getUsage see the new value.
			target = (XmlAnySimpleType) get_store().find_attribute_user(USAGE$22);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(USAGE$22);
			}
			target.set(usage);
		}
	}

	/**
	 * Appends and returns a new empty "Usage" attribute
	 */
	public XmlAnySimpleType addNewUsage() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().add_attribute_user(USAGE$22);
			return target;
		}
	}

	/**
	 * Unsets the "Usage" attribute
	 */
	public void unsetUsage() {
		synchronized (monitor()) {
			check_orphaned();
			// Removing Usage disconnects views previously returned for it.
			get_store().remove_attribute(USAGE$22);
		}
	}

	/**
	 * Gets the "Code" attribute
	 */
	public XmlAnySimpleType getCode() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// This Code is the AddressDetails-level attribute; the Code attributes on Address,
			// identifiers and other nested types are on their own elements and are unaffected by
			// it.
			target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$24);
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
			return get_store().find_attribute_user(CODE$24) != null;
		}
	}

	/**
	 * Sets the "Code" attribute
	 */
	public void setCode(XmlAnySimpleType code) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// Creates Code on this element when missing, then copies the argument in; only this
			// element's Code is touched.
			target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$24);
			if (target == null) {
				target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$24);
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
			target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$24);
			return target;
		}
	}

	/**
	 * Unsets the "Code" attribute
	 */
	public void unsetCode() {
		synchronized (monitor()) {
			check_orphaned();
			// Only this element's Code attribute is removed; Code on child elements stays.
			get_store().remove_attribute(CODE$24);
		}
	}

	/**
	 * Gets the "AddressDetailsKey" attribute
	 */
	public XmlAnySimpleType getAddressDetailsKey() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			// AddressDetailsKey is handled like every other attribute here: typed as
			// anySimpleType, null when absent, with no uniqueness check across documents.
			target = (XmlAnySimpleType) get_store().find_attribute_user(ADDRESSDETAILSKEY$26);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "AddressDetailsKey" attribute
	 */
	public boolean isSetAddressDetailsKey() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(ADDRESSDETAILSKEY$26) != null;
		}
	}

	/**
	 * Sets the "AddressDetailsKey" attribute
	 */
	public void setAddressDetailsKey(XmlAnySimpleType addressDetailsKey) {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().find_attribute_user(ADDRESSDETAILSKEY$26);
			if (target == null) {
				// Added only when missing, so repeated calls overwrite one attribute.
				target = (XmlAnySimpleType) get_store().add_attribute_user(ADDRESSDETAILSKEY$26);
			}
			target.set(addressDetailsKey);
		}
	}

	/**
	 * Appends and returns a new empty "AddressDetailsKey" attribute
	 */
	public XmlAnySimpleType addNewAddressDetailsKey() {
		synchronized (monitor()) {
			check_orphaned();
			XmlAnySimpleType target = null;
			target = (XmlAnySimpleType) get_store().add_attribute_user(ADDRESSDETAILSKEY$26);
			return target;
		}
	}

	/**
	 * Unsets the "AddressDetailsKey" attribute
	 */
	public void unsetAddressDetailsKey() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the AddressDetailsKey attribute from this element.
			get_store().remove_attribute(ADDRESSDETAILSKEY$26);
		}
	}
	/**
	 * An XML PostalServiceElements(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
	 * 
	 * This is a complex type.
	 */
	public static class PostalServiceElementsImpl extends XmlComplexContentImpl implements PostalServiceElements {
		private static final long serialVersionUID = 1L;

		public PostalServiceElementsImpl(SchemaType sType) {
			// Forwards the schema type to the base class; all data of a PostalServiceElements node
			// lives in the store, as for the outer class.
			super(sType);
		}

		/**
		 * PostalServiceElements children: AddressIdentifier and SupplementaryPostalServiceData
		 * repeat and get array accessors, while the eight code and coordinate children are reached
		 * at index 0 like the outer class's children.
		 */
		private static final javax.xml.namespace.QName ADDRESSIDENTIFIER$0 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressIdentifier");
		private static final javax.xml.namespace.QName ENDORSEMENTLINECODE$2 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "EndorsementLineCode");
		private static final javax.xml.namespace.QName KEYLINECODE$4 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "KeyLineCode");
		private static final javax.xml.namespace.QName BARCODE$6 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Barcode");
		private static final javax.xml.namespace.QName SORTINGCODE$8 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SortingCode");
		private static final javax.xml.namespace.QName ADDRESSLATITUDE$10 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLatitude");
		private static final javax.xml.namespace.QName ADDRESSLATITUDEDIRECTION$12 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLatitudeDirection");
		private static final javax.xml.namespace.QName ADDRESSLONGITUDE$14 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLongitude");
		private static final javax.xml.namespace.QName ADDRESSLONGITUDEDIRECTION$16 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLongitudeDirection");
		private static final javax.xml.namespace.QName SUPPLEMENTARYPOSTALSERVICEDATA$18 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "SupplementaryPostalServiceData");
		/**
		 * The single Type attribute of PostalServiceElements, in no namespace.
		 */
		private static final javax.xml.namespace.QName TYPE$20 = new javax.xml.namespace.QName("", "Type");

		/**
		 * Gets array of all "AddressIdentifier" elements
		 */
		public AddressIdentifier[] getAddressIdentifierArray() {
			synchronized (monitor()) {
				check_orphaned();
				// find_all_element_users fills the list with every AddressIdentifier child in
				// document order. The array is built anew on each call, so changing it does not
				// touch the document, but its entries are live nodes; with no children the result
				// is an empty array, not null.
				java.util.List targetList = new java.util.ArrayList();
				get_store().find_all_element_users(ADDRESSIDENTIFIER$0, targetList);
				AddressIdentifier[] result = new AddressIdentifier[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "AddressIdentifier" element
		 */
		public AddressIdentifier getAddressIdentifierArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				AddressIdentifier target = null;
				// The store returns null for an index with no matching child, and the next lines
				// turn that into IndexOutOfBoundsException; with two identifiers, i = 1 returns
				// the second and i = 2 throws.
				target = (AddressIdentifier) get_store().find_element_user(ADDRESSIDENTIFIER$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "AddressIdentifier" element
		 */
		public int sizeOfAddressIdentifierArray() {
			synchronized (monitor()) {
				check_orphaned();
				// The count matches the length getAddressIdentifierArray would return at the same
				// moment, since both see the same AddressIdentifier children under the monitor.
				return get_store().count_elements(ADDRESSIDENTIFIER$0);
			}
		}

		/**
		 * Sets array of all "AddressIdentifier" element
		 */
		public void setAddressIdentifierArray(AddressIdentifier[] addressIdentifierArray) {
			synchronized (monitor()) {
				check_orphaned();
				// arraySetterHelper in the base class makes the AddressIdentifier children match
				// the array, adding or removing nodes so the count equals its length and copying
				// in each entry's content; an empty array leaves none.
				arraySetterHelper(addressIdentifierArray, ADDRESSIDENTIFIER$0);
			}
		}

		/**
		 * Sets ith "AddressIdentifier" element
		 */
		public void setAddressIdentifierArray(int i, AddressIdentifier addressIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				AddressIdentifier target = null;
				// Replaces the content of an existing child only and never grows the list; an
				// index equal to the current count throws instead of appending.
				target = (AddressIdentifier) get_store().find_element_user(ADDRESSIDENTIFIER$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(addressIdentifier);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith
		 * "AddressIdentifier" element
		 */
		public AddressIdentifier insertNewAddressIdentifier(int i) {
			synchronized (monitor()) {
				check_orphaned();
				AddressIdentifier target = null;
				// insert_element_user puts a new empty child at position i and shifts the current
				// i-th and later ones up by one; inserting at 0 into [A, B] gives [new, A, B].
				target = (AddressIdentifier) get_store().insert_element_user(ADDRESSIDENTIFIER$0, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last
		 * "AddressIdentifier" element
		 */
		public AddressIdentifier addNewAddressIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				AddressIdentifier target = null;
				// Appends after the last AddressIdentifier; with three present, the new one is
				// reached at index 3.
				target = (AddressIdentifier) get_store().add_element_user(ADDRESSIDENTIFIER$0);
				return target;
			}
		}

		/**
		 * Removes the ith "AddressIdentifier" element
		 */
		public void removeAddressIdentifier(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Later children shift down by one: removing index 0 from [A, B, C] leaves [B, C],
				// with B now at index 0.
				get_store().remove_element(ADDRESSIDENTIFIER$0, i);
			}
		}

		/**
		 * Gets the "EndorsementLineCode" element
		 */
		public EndorsementLineCode getEndorsementLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				EndorsementLineCode target = null;
				// Returns the first EndorsementLineCode child, or null when the postal data has
				// none.
				target = (EndorsementLineCode) get_store().find_element_user(ENDORSEMENTLINECODE$2, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "EndorsementLineCode" element
		 */
		public boolean isSetEndorsementLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ENDORSEMENTLINECODE$2) != 0;
			}
		}

		/**
		 * Sets the "EndorsementLineCode" element
		 */
		public void setEndorsementLineCode(EndorsementLineCode endorsementLineCode) {
			synchronized (monitor()) {
				check_orphaned();
				EndorsementLineCode target = null;
				// Created only when absent, so setEndorsementLineCode keeps a single child; set
				// copies both Type and Code from the argument.
				target = (EndorsementLineCode) get_store().find_element_user(ENDORSEMENTLINECODE$2, 0);
				if (target == null) {
					target = (EndorsementLineCode) get_store().add_element_user(ENDORSEMENTLINECODE$2);
				}
				target.set(endorsementLineCode);
			}
		}

		/**
		 * Appends and returns a new empty "EndorsementLineCode" element
		 */
		public EndorsementLineCode addNewEndorsementLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				EndorsementLineCode target = null;
				target = (EndorsementLineCode) get_store().add_element_user(ENDORSEMENTLINECODE$2);
				return target;
			}
		}

		/**
		 * Unsets the "EndorsementLineCode" element
		 */
		public void unsetEndorsementLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes only the first EndorsementLineCode; objects previously returned for it
				// become disconnected.
				get_store().remove_element(ENDORSEMENTLINECODE$2, 0);
			}
		}

		/**
		 * Gets the "KeyLineCode" element
		 */
		public KeyLineCode getKeyLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				KeyLineCode target = null;
				// First KeyLineCode child or null; its Type and Code attributes are read through
				// KeyLineCodeImpl.
				target = (KeyLineCode) get_store().find_element_user(KEYLINECODE$4, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "KeyLineCode" element
		 */
		public boolean isSetKeyLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(KEYLINECODE$4) != 0;
			}
		}

		/**
		 * Sets the "KeyLineCode" element
		 */
		public void setKeyLineCode(KeyLineCode keyLineCode) {
			synchronized (monitor()) {
				check_orphaned();
				KeyLineCode target = null;
				// Same find-or-add-then-copy order as the other single-child setters of this
				// class.
				target = (KeyLineCode) get_store().find_element_user(KEYLINECODE$4, 0);
				if (target == null) {
					target = (KeyLineCode) get_store().add_element_user(KEYLINECODE$4);
				}
				target.set(keyLineCode);
			}
		}

		/**
		 * Appends and returns a new empty "KeyLineCode" element
		 */
		public KeyLineCode addNewKeyLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				KeyLineCode target = null;
				// Each call appends one more KeyLineCode, whether or not one exists.
				target = (KeyLineCode) get_store().add_element_user(KEYLINECODE$4);
				return target;
			}
		}

		/**
		 * Unsets the "KeyLineCode" element
		 */
		public void unsetKeyLineCode() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(KEYLINECODE$4, 0);
			}
		}

		/**
		 * Gets the "Barcode" element
		 */
		public Barcode getBarcode() {
			synchronized (monitor()) {
				check_orphaned();
				Barcode target = null;
				// First Barcode child or null; the barcode content itself is reached through
				// BarcodeImpl's attribute accessors.
				target = (Barcode) get_store().find_element_user(BARCODE$6, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "Barcode" element
		 */
		public boolean isSetBarcode() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(BARCODE$6) != 0;
			}
		}

		/**
		 * Sets the "Barcode" element
		 */
		public void setBarcode(Barcode barcode) {
			synchronized (monitor()) {
				check_orphaned();
				Barcode target = null;
				// An existing Barcode is overwritten in place instead of being replaced by a new
				// node, so views from getBarcode stay connected.
				target = (Barcode) get_store().find_element_user(BARCODE$6, 0);
				if (target == null) {
					target = (Barcode) get_store().add_element_user(BARCODE$6);
				}
				target.set(barcode);
			}
		}

		/**
		 * Appends and returns a new empty "Barcode" element
		 */
		public Barcode addNewBarcode() {
			synchronized (monitor()) {
				check_orphaned();
				Barcode target = null;
				target = (Barcode) get_store().add_element_user(BARCODE$6);
				return target;
			}
		}

		/**
		 * Unsets the "Barcode" element
		 */
		public void unsetBarcode() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first Barcode only.
				get_store().remove_element(BARCODE$6, 0);
			}
		}

		/**
		 * Gets the "SortingCode" element
		 */
		public SortingCode getSortingCode() {
			synchronized (monitor()) {
				check_orphaned();
				SortingCode target = null;
				// First SortingCode child or null.
				target = (SortingCode) get_store().find_element_user(SORTINGCODE$8, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "SortingCode" element
		 */
		public boolean isSetSortingCode() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts SortingCode children; any count above zero means set.
				return get_store().count_elements(SORTINGCODE$8) != 0;
			}
		}

		/**
		 * Sets the "SortingCode" element
		 */
		public void setSortingCode(SortingCode sortingCode) {
			synchronized (monitor()) {
				check_orphaned();
				SortingCode target = null;
				target = (SortingCode) get_store().find_element_user(SORTINGCODE$8, 0);
				if (target == null) {
					target = (SortingCode) get_store().add_element_user(SORTINGCODE$8);
				}
				target.set(sortingCode);
			}
		}

		/**
		 * Appends and returns a new empty "SortingCode" element
		 */
		public SortingCode addNewSortingCode() {
			synchronized (monitor()) {
				check_orphaned();
				SortingCode target = null;
				target = (SortingCode) get_store().add_element_user(SORTINGCODE$8);
				return target;
			}
		}

		/**
		 * Unsets the "SortingCode" element
		 */
		public void unsetSortingCode() {
			synchronized (monitor()) {
				check_orphaned();
				// Drops the first SortingCode; a second one appended through addNewSortingCode
				// would take its place.
				get_store().remove_element(SORTINGCODE$8, 0);
			}
		}

		/**
		 * Gets the "AddressLatitude" element
		 */
		public AddressLatitude getAddressLatitude() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitude target = null;
				// Latitude, its direction, longitude and longitude direction are four independent
				// children; nothing in these accessors requires a direction whenever a coordinate
				// is present or keeps the pairs in step.
				target = (AddressLatitude) get_store().find_element_user(ADDRESSLATITUDE$10, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "AddressLatitude" element
		 */
		public boolean isSetAddressLatitude() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADDRESSLATITUDE$10) != 0;
			}
		}

		/**
		 * Sets the "AddressLatitude" element
		 */
		public void setAddressLatitude(AddressLatitude addressLatitude) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitude target = null;
				target = (AddressLatitude) get_store().find_element_user(ADDRESSLATITUDE$10, 0);
				if (target == null) {
					// Sets the latitude node alone; AddressLatitudeDirection is neither created
					// nor changed here.
					target = (AddressLatitude) get_store().add_element_user(ADDRESSLATITUDE$10);
				}
				target.set(addressLatitude);
			}
		}

		/**
		 * Appends and returns a new empty "AddressLatitude" element
		 */
		public AddressLatitude addNewAddressLatitude() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitude target = null;
				target = (AddressLatitude) get_store().add_element_user(ADDRESSLATITUDE$10);
				return target;
			}
		}

		/**
		 * Unsets the "AddressLatitude" element
		 */
		public void unsetAddressLatitude() {
			synchronized (monitor()) {
				check_orphaned();
				// Removing the latitude leaves any AddressLatitudeDirection in place.
				get_store().remove_element(ADDRESSLATITUDE$10, 0);
			}
		}

		/**
		 * Gets the "AddressLatitudeDirection" element
		 */
		public AddressLatitudeDirection getAddressLatitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitudeDirection target = null;
				// First AddressLatitudeDirection child or null, looked up apart from the latitude
				// itself.
				target = (AddressLatitudeDirection) get_store().find_element_user(ADDRESSLATITUDEDIRECTION$12, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "AddressLatitudeDirection" element
		 */
		public boolean isSetAddressLatitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADDRESSLATITUDEDIRECTION$12) != 0;
			}
		}

		/**
		 * Sets the "AddressLatitudeDirection" element
		 */
		public void setAddressLatitudeDirection(AddressLatitudeDirection addressLatitudeDirection) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitudeDirection target = null;
				target = (AddressLatitudeDirection) get_store().find_element_user(ADDRESSLATITUDEDIRECTION$12, 0);
				if (target == null) {
					// Adding a direction does not require an AddressLatitude to exist.
					target = (AddressLatitudeDirection) get_store().add_element_user(ADDRESSLATITUDEDIRECTION$12);
				}
				target.set(addressLatitudeDirection);
			}
		}

		/**
		 * Appends and returns a new empty "AddressLatitudeDirection" element
		 */
		public AddressLatitudeDirection addNewAddressLatitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLatitudeDirection target = null;
				target = (AddressLatitudeDirection) get_store().add_element_user(ADDRESSLATITUDEDIRECTION$12);
				return target;
			}
		}

		/**
		 * Unsets the "AddressLatitudeDirection" element
		 */
		public void unsetAddressLatitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(ADDRESSLATITUDEDIRECTION$12, 0);
			}
		}

		/**
		 * Gets the "AddressLongitude" element
		 */
		public AddressLongitude getAddressLongitude() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitude target = null;
				// First AddressLongitude child or null, handled apart from latitude and both
				// directions.
				target = (AddressLongitude) get_store().find_element_user(ADDRESSLONGITUDE$14, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "AddressLongitude" element
		 */
		public boolean isSetAddressLongitude() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADDRESSLONGITUDE$14) != 0;
			}
		}

		/**
		 * Sets the "AddressLongitude" element
		 */
		public void setAddressLongitude(AddressLongitude addressLongitude) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitude target = null;
				target = (AddressLongitude) get_store().find_element_user(ADDRESSLONGITUDE$14, 0);
				if (target == null) {
					// Created on demand and then overwritten with a copy of the argument.
					target = (AddressLongitude) get_store().add_element_user(ADDRESSLONGITUDE$14);
				}
				target.set(addressLongitude);
			}
		}

		/**
		 * Appends and returns a new empty "AddressLongitude" element
		 */
		public AddressLongitude addNewAddressLongitude() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitude target = null;
				target = (AddressLongitude) get_store().add_element_user(ADDRESSLONGITUDE$14);
				return target;
			}
		}

		/**
		 * Unsets the "AddressLongitude" element
		 */
		public void unsetAddressLongitude() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the longitude only; its direction element is kept.
				get_store().remove_element(ADDRESSLONGITUDE$14, 0);
			}
		}

		/**
		 * Gets the "AddressLongitudeDirection" element
		 */
		public AddressLongitudeDirection getAddressLongitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitudeDirection target = null;
				// First AddressLongitudeDirection child or null.
				target = (AddressLongitudeDirection) get_store().find_element_user(ADDRESSLONGITUDEDIRECTION$16, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "AddressLongitudeDirection" element
		 */
		public boolean isSetAddressLongitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADDRESSLONGITUDEDIRECTION$16) != 0;
			}
		}

		/**
		 * Sets the "AddressLongitudeDirection" element
		 */
		public void setAddressLongitudeDirection(AddressLongitudeDirection addressLongitudeDirection) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitudeDirection target = null;
				// The lookup call is only wrapped across two lines; it is the same index-0 search
				// as in the other setters.
				target = (AddressLongitudeDirection) get_store().find_element_user(ADDRESSLONGITUDEDIRECTION$16,
						0);
				if (target == null) {
					target = (AddressLongitudeDirection) get_store().add_element_user(ADDRESSLONGITUDEDIRECTION$16);
				}
				target.set(addressLongitudeDirection);
			}
		}

		/**
		 * Appends and returns a new empty "AddressLongitudeDirection" element
		 */
		public AddressLongitudeDirection addNewAddressLongitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				AddressLongitudeDirection target = null;
				target = (AddressLongitudeDirection) get_store().add_element_user(ADDRESSLONGITUDEDIRECTION$16);
				return target;
			}
		}

		/**
		 * Unsets the "AddressLongitudeDirection" element
		 */
		public void unsetAddressLongitudeDirection() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first AddressLongitudeDirection only.
				get_store().remove_element(ADDRESSLONGITUDEDIRECTION$16, 0);
			}
		}

		/**
		 * Gets array of all "SupplementaryPostalServiceData" elements
		 */
		public SupplementaryPostalServiceData[] getSupplementaryPostalServiceDataArray() {
			synchronized (monitor()) {
				check_orphaned();
				java.util.List targetList = new java.util.ArrayList();
				// Collects every SupplementaryPostalServiceData child in document order into a new
				// array; the array is a snapshot, but its entries are live nodes.
				get_store().find_all_element_users(SUPPLEMENTARYPOSTALSERVICEDATA$18, targetList);
				SupplementaryPostalServiceData[] result = new SupplementaryPostalServiceData[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "SupplementaryPostalServiceData" element
		 */
		public SupplementaryPostalServiceData getSupplementaryPostalServiceDataArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				SupplementaryPostalServiceData target = null;
				// Index-based access: a missing i-th child gives null from the store, reported as
				// IndexOutOfBoundsException, so valid indices run from 0 to
				// sizeOfSupplementaryPostalServiceDataArray() - 1.
				target = (SupplementaryPostalServiceData) get_store().find_element_user(SUPPLEMENTARYPOSTALSERVICEDATA$18,
						i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "SupplementaryPostalServiceData" element
		 */
		public int sizeOfSupplementaryPostalServiceDataArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Number of SupplementaryPostalServiceData children, 0 when none exist.
				return get_store().count_elements(SUPPLEMENTARYPOSTALSERVICEDATA$18);
			}
		}

		/**
		 * Sets array of all "SupplementaryPostalServiceData" element
		 */
		public void setSupplementaryPostalServiceDataArray(
				SupplementaryPostalServiceData[] supplementaryPostalServiceDataArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Replaces the whole set of SupplementaryPostalServiceData children with copies of
				// the array's entries, in array order.
				arraySetterHelper(supplementaryPostalServiceDataArray, SUPPLEMENTARYPOSTALSERVICEDATA$18);
			}
		}

		/**
		 * Sets ith "SupplementaryPostalServiceData" element
		 */
		public void setSupplementaryPostalServiceDataArray(int i,
				SupplementaryPostalServiceData supplementaryPostalServiceData) {
			synchronized (monitor()) {
				check_orphaned();
				SupplementaryPostalServiceData target = null;
				// Overwrites the content of an existing entry; it does not add one when i is out
				// of range.
				target = (SupplementaryPostalServiceData) get_store().find_element_user(SUPPLEMENTARYPOSTALSERVICEDATA$18,
						i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(supplementaryPostalServiceData);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith
		 * "SupplementaryPostalServiceData" element
		 */
		public SupplementaryPostalServiceData insertNewSupplementaryPostalServiceData(int i) {
			synchronized (monitor()) {
				check_orphaned();
				SupplementaryPostalServiceData target = null;
				// New empty entry at position i; existing entries from i on move up by one index.
				target = (SupplementaryPostalServiceData) get_store().insert_element_user(SUPPLEMENTARYPOSTALSERVICEDATA$18,
						i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last
		 * "SupplementaryPostalServiceData" element
		 */
		public SupplementaryPostalServiceData addNewSupplementaryPostalServiceData() {
			synchronized (monitor()) {
				check_orphaned();
				SupplementaryPostalServiceData target = null;
				// Appends a new empty entry after the last one.
				target = (SupplementaryPostalServiceData) get_store().add_element_user(SUPPLEMENTARYPOSTALSERVICEDATA$18);
				return target;
			}
		}

		/**
		 * Removes the ith "SupplementaryPostalServiceData" element
		 */
		public void removeSupplementaryPostalServiceData(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removes entry i, and later entries move down by one index.
				get_store().remove_element(SUPPLEMENTARYPOSTALSERVICEDATA$18, i);
			}
		}

		/**
		 * Gets the "Type" attribute
		 */
		public XmlAnySimpleType getType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnySimpleType target = null;
				// The Type attribute on the PostalServiceElements node itself, or null when
				// absent.
				target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$20);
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
				return get_store().find_attribute_user(TYPE$20) != null;
			}
		}

		/**
		 * Sets the "Type" attribute
		 */
		public void setType(XmlAnySimpleType type) {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnySimpleType target = null;
				target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$20);
				if (target == null) {
					// Created when missing, then given a copy of the argument's value.
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$20);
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
				target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$20);
				return target;
			}
		}

		/**
		 * Unsets the "Type" attribute
		 */
		public void unsetType() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the Type attribute from the PostalServiceElements node.
				get_store().remove_attribute(TYPE$20);
			}
		}
		/**
		 * An XML AddressIdentifier(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class AddressIdentifierImpl extends XmlComplexContentImpl implements AddressIdentifier {
			private static final long serialVersionUID = 1L;

			public AddressIdentifierImpl(SchemaType sType) {
				// Forwards the schema type; an AddressIdentifier view holds no data of its own
				// beyond the store node.
				super(sType);
			}

			/**
			 * AddressIdentifier nodes carry three unqualified attributes; these constants belong
			 * to this nested class, but QName equality compares namespace and local part, so they
			 * name the same attributes as same-named constants elsewhere.
			 */
			private static final javax.xml.namespace.QName IDENTIFIERTYPE$0 = new javax.xml.namespace.QName("",
					"IdentifierType");
			private static final javax.xml.namespace.QName TYPE$2 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$4 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "IdentifierType" attribute
			 */
			public XmlAnySimpleType getIdentifierType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// IdentifierType as a generic simple value, or null when absent.
					target = (XmlAnySimpleType) get_store().find_attribute_user(IDENTIFIERTYPE$0);
					if (target == null) {
						return null;
					}
					return target;
				}
			}

			/**
			 * True if has "IdentifierType" attribute
			 */
			public boolean isSetIdentifierType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(IDENTIFIERTYPE$0) != null;
				}
			}

			/**
			 * Sets the "IdentifierType" attribute
			 */
			public void setIdentifierType(XmlAnySimpleType identifierType) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Creates IdentifierType only when missing, so the identifier never gets a
					// second one through this setter.
					target = (XmlAnySimpleType) get_store().find_attribute_user(IDENTIFIERTYPE$0);
					if (target == null) {
						target = (XmlAnySimpleType) get_store().add_attribute_user(IDENTIFIERTYPE$0);
					}
					target.set(identifierType);
				}
			}

			/**
			 * Appends and returns a new empty "IdentifierType" attribute
			 */
			public XmlAnySimpleType addNewIdentifierType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().add_attribute_user(IDENTIFIERTYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "IdentifierType" attribute
			 */
			public void unsetIdentifierType() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes IdentifierType; Type and Code on the same identifier stay.
					get_store().remove_attribute(IDENTIFIERTYPE$0);
				}
			}

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// The identifier's own Type attribute, apart from the Type on the enclosing
					// PostalServiceElements.
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$2);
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
					return get_store().find_attribute_user(TYPE$2) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$2);
					if (target == null) {
						// Adds Type to this identifier only when absent, then copies the value in.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$2);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$2);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$2);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// The identifier's Code attribute or null.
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
			public boolean isSetCode() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(CODE$4) != null;
				}
			}

			/**
			 * Sets the "Code" attribute
			 */
			public void setCode(XmlAnySimpleType code) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$4);
					if (target == null) {
						// Created on first use and overwritten afterwards.
						target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$4);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(CODE$4);
					return target;
				}
			}

			/**
			 * Unsets the "Code" attribute
			 */
			public void unsetCode() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes only this identifier's Code attribute.
					get_store().remove_attribute(CODE$4);
				}
			}
		}
		/**
		 * An XML EndorsementLineCode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class EndorsementLineCodeImpl extends XmlComplexContentImpl implements EndorsementLineCode {
			private static final long serialVersionUID = 1L;

			public EndorsementLineCodeImpl(SchemaType sType) {
				// Forwards the schema type; EndorsementLineCode values live only in their Type and
				// Code attributes in the store.
				super(sType);
			}

			/**
			 * Type and Code are the only attributes these accessors reach on an
			 * EndorsementLineCode element.
			 */
			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of this endorsement line code, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Find-or-add keeps a single Type on the element.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this endorsement line code, or null when unset.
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
					// Removes Code; Type is unaffected.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML KeyLineCode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class KeyLineCodeImpl extends XmlComplexContentImpl implements KeyLineCode {
			private static final long serialVersionUID = 1L;

			public KeyLineCodeImpl(SchemaType sType) {
				// Forwards the schema type; the key line code is read and written only through its
				// two attributes.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of this key line code, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Adds Type when missing, then copies the value.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this key line code, or null.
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
					// Removes the key line code's Code attribute.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML Barcode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class BarcodeImpl extends XmlComplexContentImpl implements Barcode {
			private static final long serialVersionUID = 1L;

			public BarcodeImpl(SchemaType sType) {
				// Forwards the schema type; barcode values sit in the Type and Code attributes
				// handled below.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of this barcode, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Reuses an existing Type attribute node when there is one.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this barcode, or null when absent.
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
					// Removes the barcode's Code; views of it become disconnected.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML SortingCode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class SortingCodeImpl extends XmlComplexContentImpl implements SortingCode {
			private static final long serialVersionUID = 1L;

			public SortingCodeImpl(SchemaType sType) {
				// Forwards the schema type; SortingCode is accessed through two attributes, like
				// the other code types here.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of this sorting code, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Adds Type only when the element lacks one.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this sorting code, or null.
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
					// Removes the sorting code's Code attribute.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML AddressLatitude(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class AddressLatitudeImpl extends XmlComplexContentImpl implements AddressLatitude {
			private static final long serialVersionUID = 1L;

			public AddressLatitudeImpl(SchemaType sType) {
				// Forwards the schema type; only the Type and Code attributes of an
				// AddressLatitude element are reachable here.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of the latitude, or null; no coordinate format is checked.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Created on demand, then given a copy of the value.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of the latitude element, or null.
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
					// Removes the latitude's Code attribute only.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML AddressLatitudeDirection(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class AddressLatitudeDirectionImpl extends XmlComplexContentImpl
				implements AddressLatitudeDirection {
			private static final long serialVersionUID = 1L;

			public AddressLatitudeDirectionImpl(SchemaType sType) {
				// Forwards the schema type; the latitude direction is reached through Type and
				// Code only.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of the latitude direction, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Find-or-add, then copy, as elsewhere in this file.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of the latitude direction, or null.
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
					// Removes the latitude direction's Code.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML AddressLongitude(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class AddressLongitudeImpl extends XmlComplexContentImpl implements AddressLongitude {
			private static final long serialVersionUID = 1L;

			public AddressLongitudeImpl(SchemaType sType) {
				// Forwards the schema type; AddressLongitude mirrors AddressLatitude, with the
				// same two attributes.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of the longitude, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Adds Type when missing.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of the longitude, or null.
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
					// Removes the longitude's Code attribute.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML AddressLongitudeDirection(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class AddressLongitudeDirectionImpl extends XmlComplexContentImpl
				implements AddressLongitudeDirection {
			private static final long serialVersionUID = 1L;

			public AddressLongitudeDirectionImpl(SchemaType sType) {
				// Forwards the schema type; the longitude direction is reached through Type and
				// Code only.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of the longitude direction, or null.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Created only when absent, so the element keeps one Type.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of the longitude direction, or null.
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
					// Removes the longitude direction's Code.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
		/**
		 * An XML SupplementaryPostalServiceData(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class SupplementaryPostalServiceDataImpl extends XmlComplexContentImpl
				implements SupplementaryPostalServiceData {
			private static final long serialVersionUID = 1L;

			public SupplementaryPostalServiceDataImpl(SchemaType sType) {
				// Forwards the schema type; each SupplementaryPostalServiceData entry of the
				// repeating list is one such view.
				super(sType);
			}

			private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Type" attribute
			 */
			public XmlAnySimpleType getType() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Type of this supplementary entry, or null; other entries in the list are not
					// consulted.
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
			public boolean isSetType() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(TYPE$0) != null;
				}
			}

			/**
			 * Sets the "Type" attribute
			 */
			public void setType(XmlAnySimpleType type) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
					if (target == null) {
						// Adds Type to this entry only when missing.
						target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
					return target;
				}
			}

			/**
			 * Unsets the "Type" attribute
			 */
			public void unsetType() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(TYPE$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this supplementary entry, or null.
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
					// Removes Code from this entry only.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
	}
	/**
	 * An XML Address(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
	 * 
	 * This is a complex type.
	 */
	public static class AddressImpl extends XmlComplexContentImpl implements Address {
		private static final long serialVersionUID = 1L;

		public AddressImpl(SchemaType sType) {
			// Forwards the schema type; an Address child is reached only through its Type and Code
			// attributes in these accessors.
			super(sType);
		}

		private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName("", "Type");
		private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

		/**
		 * Gets the "Type" attribute
		 */
		public XmlAnySimpleType getType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnySimpleType target = null;
				// Type of the Address child, apart from the AddressType attribute on
				// AddressDetails itself.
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
		public boolean isSetType() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(TYPE$0) != null;
			}
		}

		/**
		 * Sets the "Type" attribute
		 */
		public void setType(XmlAnySimpleType type) {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnySimpleType target = null;
				target = (XmlAnySimpleType) get_store().find_attribute_user(TYPE$0);
				if (target == null) {
					// Adds Type to the Address element when missing, then copies the value in.
					target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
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
				target = (XmlAnySimpleType) get_store().add_attribute_user(TYPE$0);
				return target;
			}
		}

		/**
		 * Unsets the "Type" attribute
		 */
		public void unsetType() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(TYPE$0);
			}
		}

		/**
		 * Gets the "Code" attribute
		 */
		public XmlAnySimpleType getCode() {
			synchronized (monitor()) {
				check_orphaned();
				XmlAnySimpleType target = null;
				// Code of the Address child, apart from the Code on AddressDetails.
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
				// Removes Code from the Address element only.
				get_store().remove_attribute(CODE$2);
			}
		}
	}
	/**
	 * An XML Country(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
	 * 
	 * This is a complex type.
	 */
	public static class CountryImpl extends XmlComplexContentImpl implements Country {
		private static final long serialVersionUID = 1L;

		public CountryImpl(SchemaType sType) {
			// Forwards the schema type; a Country view exposes three repeating children and three
			// single ones from its store node.
			super(sType);
		}

		/**
		 * These lookups run against this Country node's own children, so the AdministrativeArea,
		 * Locality and Thoroughfare reached here are apart from the same-named children directly
		 * under AddressDetails.
		 */
		private static final javax.xml.namespace.QName ADDRESSLINE$0 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
		private static final javax.xml.namespace.QName COUNTRYNAMECODE$2 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "CountryNameCode");
		private static final javax.xml.namespace.QName COUNTRYNAME$4 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "CountryName");
		private static final javax.xml.namespace.QName ADMINISTRATIVEAREA$6 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AdministrativeArea");
		private static final javax.xml.namespace.QName LOCALITY$8 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Locality");
		private static final javax.xml.namespace.QName THOROUGHFARE$10 = new javax.xml.namespace.QName(
				"urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Thoroughfare");

		/**
		 * Gets array of all "AddressLine" elements
		 */
		public AddressLineDocument.AddressLine[] getAddressLineArray() {
			synchronized (monitor()) {
				check_orphaned();
				java.util.List targetList = new java.util.ArrayList();
				// Snapshot of every AddressLine child of the country, in document order; an empty
				// array when there are none.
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
			synchronized (monitor()) {
				check_orphaned();
				AddressLineDocument.AddressLine target = null;
				// Missing index gives IndexOutOfBoundsException; with three lines, valid indices
				// are 0, 1 and 2.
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
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADDRESSLINE$0);
			}
		}

		/**
		 * Sets array of all "AddressLine" element
		 */
		public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Makes the country's AddressLine children match the array in count and content.
				arraySetterHelper(addressLineArray, ADDRESSLINE$0);
			}
		}

		/**
		 * Sets ith "AddressLine" element
		 */
		public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLineDocument.AddressLine target = null;
				// Overwrites an existing line only; it cannot append.
				target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(addressLine);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith
		 * "AddressLine" element
		 */
		public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
			synchronized (monitor()) {
				check_orphaned();
				AddressLineDocument.AddressLine target = null;
				// Inserts an empty line at i, shifting existing lines from i onward up by one.
				target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE$0, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last
		 * "AddressLine" element
		 */
		public AddressLineDocument.AddressLine addNewAddressLine() {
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
			synchronized (monitor()) {
				check_orphaned();
				// Removes line i; later lines move down one index.
				get_store().remove_element(ADDRESSLINE$0, i);
			}
		}

		/**
		 * Gets array of all "CountryNameCode" elements
		 */
		public CountryNameCode[] getCountryNameCodeArray() {
			synchronized (monitor()) {
				check_orphaned();
				java.util.List targetList = new java.util.ArrayList();
				// Snapshot of all CountryNameCode children in document order.
				get_store().find_all_element_users(COUNTRYNAMECODE$2, targetList);
				CountryNameCode[] result = new CountryNameCode[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "CountryNameCode" element
		 */
		public CountryNameCode getCountryNameCodeArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameCode target = null;
				// Null from the store at index i becomes IndexOutOfBoundsException.
				target = (CountryNameCode) get_store().find_element_user(COUNTRYNAMECODE$2, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "CountryNameCode" element
		 */
		public int sizeOfCountryNameCodeArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(COUNTRYNAMECODE$2);
			}
		}

		/**
		 * Sets array of all "CountryNameCode" element
		 */
		public void setCountryNameCodeArray(CountryNameCode[] countryNameCodeArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Rewrites the CountryNameCode children to match the array's length and content.
				arraySetterHelper(countryNameCodeArray, COUNTRYNAMECODE$2);
			}
		}

		/**
		 * Sets ith "CountryNameCode" element
		 */
		public void setCountryNameCodeArray(int i, CountryNameCode countryNameCode) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameCode target = null;
				target = (CountryNameCode) get_store().find_element_user(COUNTRYNAMECODE$2, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(countryNameCode);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith
		 * "CountryNameCode" element
		 */
		public CountryNameCode insertNewCountryNameCode(int i) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameCode target = null;
				// New empty name code at position i; later codes shift up.
				target = (CountryNameCode) get_store().insert_element_user(COUNTRYNAMECODE$2, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last
		 * "CountryNameCode" element
		 */
		public CountryNameCode addNewCountryNameCode() {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameCode target = null;
				target = (CountryNameCode) get_store().add_element_user(COUNTRYNAMECODE$2);
				return target;
			}
		}

		/**
		 * Removes the ith "CountryNameCode" element
		 */
		public void removeCountryNameCode(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removes name code i; later codes shift down.
				get_store().remove_element(COUNTRYNAMECODE$2, i);
			}
		}

		/**
		 * Gets array of all "CountryName" elements
		 */
		public CountryNameDocument.CountryName[] getCountryNameArray() {
			synchronized (monitor()) {
				check_orphaned();
				java.util.List targetList = new java.util.ArrayList();
				// Snapshot of all CountryName children; the array is fresh on each call but holds
				// live nodes.
				get_store().find_all_element_users(COUNTRYNAME$4, targetList);
				CountryNameDocument.CountryName[] result = new CountryNameDocument.CountryName[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "CountryName" element
		 */
		public CountryNameDocument.CountryName getCountryNameArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameDocument.CountryName target = null;
				// Index i past the last CountryName throws IndexOutOfBoundsException.
				target = (CountryNameDocument.CountryName) get_store().find_element_user(COUNTRYNAME$4, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "CountryName" element
		 */
		public int sizeOfCountryNameArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(COUNTRYNAME$4);
			}
		}

		/**
		 * Sets array of all "CountryName" element
		 */
		public void setCountryNameArray(CountryNameDocument.CountryName[] countryNameArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Replaces all CountryName children with copies of the array's entries.
				arraySetterHelper(countryNameArray, COUNTRYNAME$4);
			}
		}

		/**
		 * Sets ith "CountryName" element
		 */
		public void setCountryNameArray(int i, CountryNameDocument.CountryName countryName) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameDocument.CountryName target = null;
				target = (CountryNameDocument.CountryName) get_store().find_element_user(COUNTRYNAME$4, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(countryName);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "CountryName"
		 * element
		 */
		public CountryNameDocument.CountryName insertNewCountryName(int i) {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameDocument.CountryName target = null;
				// Inserts an empty CountryName at i, moving the current i-th one to i + 1.
				target = (CountryNameDocument.CountryName) get_store().insert_element_user(COUNTRYNAME$4, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "CountryName"
		 * element
		 */
		public CountryNameDocument.CountryName addNewCountryName() {
			synchronized (monitor()) {
				check_orphaned();
				CountryNameDocument.CountryName target = null;
				target = (CountryNameDocument.CountryName) get_store().add_element_user(COUNTRYNAME$4);
				return target;
			}
		}

		/**
		 * Removes the ith "CountryName" element
		 */
		public void removeCountryName(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removes CountryName i.
				get_store().remove_element(COUNTRYNAME$4, i);
			}
		}

		/**
		 * Gets the "AdministrativeArea" element
		 */
		public AdministrativeAreaDocument.AdministrativeArea getAdministrativeArea() {
			synchronized (monitor()) {
				check_orphaned();
				AdministrativeAreaDocument.AdministrativeArea target = null;
				// First AdministrativeArea directly under this Country, or null.
				target = (AdministrativeAreaDocument.AdministrativeArea) get_store().find_element_user(ADMINISTRATIVEAREA$6,
						0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "AdministrativeArea" element
		 */
		public boolean isSetAdministrativeArea() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ADMINISTRATIVEAREA$6) != 0;
			}
		}

		/**
		 * Sets the "AdministrativeArea" element
		 */
		public void setAdministrativeArea(AdministrativeAreaDocument.AdministrativeArea administrativeArea) {
			synchronized (monitor()) {
				check_orphaned();
				AdministrativeAreaDocument.AdministrativeArea target = null;
				// Created under this Country when missing, then overwritten with a copy of the
				// argument.
				target = (AdministrativeAreaDocument.AdministrativeArea) get_store().find_element_user(ADMINISTRATIVEAREA$6,
						0);
				if (target == null) {
					target = (AdministrativeAreaDocument.AdministrativeArea) get_store()
							.add_element_user(ADMINISTRATIVEAREA$6);
				}
				target.set(administrativeArea);
			}
		}

		/**
		 * Appends and returns a new empty "AdministrativeArea" element
		 */
		public AdministrativeAreaDocument.AdministrativeArea addNewAdministrativeArea() {
			synchronized (monitor()) {
				check_orphaned();
				AdministrativeAreaDocument.AdministrativeArea target = null;
				target = (AdministrativeAreaDocument.AdministrativeArea) get_store().add_element_user(ADMINISTRATIVEAREA$6);
				return target;
			}
		}

		/**
		 * Unsets the "AdministrativeArea" element
		 */
		public void unsetAdministrativeArea() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first AdministrativeArea under this Country only.
				get_store().remove_element(ADMINISTRATIVEAREA$6, 0);
			}
		}

		/**
		 * Gets the "Locality" element
		 */
		public LocalityDocument.Locality getLocality() {
			synchronized (monitor()) {
				check_orphaned();
				LocalityDocument.Locality target = null;
				// First Locality directly under this Country, or null.
				target = (LocalityDocument.Locality) get_store().find_element_user(LOCALITY$8, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "Locality" element
		 */
		public boolean isSetLocality() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(LOCALITY$8) != 0;
			}
		}

		/**
		 * Sets the "Locality" element
		 */
		public void setLocality(LocalityDocument.Locality locality) {
			synchronized (monitor()) {
				check_orphaned();
				LocalityDocument.Locality target = null;
				target = (LocalityDocument.Locality) get_store().find_element_user(LOCALITY$8, 0);
				if (target == null) {
					// Added to this Country only when no Locality exists there.
					target = (LocalityDocument.Locality) get_store().add_element_user(LOCALITY$8);
				}
				target.set(locality);
			}
		}

		/**
		 * Appends and returns a new empty "Locality" element
		 */
		public LocalityDocument.Locality addNewLocality() {
			synchronized (monitor()) {
				check_orphaned();
				LocalityDocument.Locality target = null;
				target = (LocalityDocument.Locality) get_store().add_element_user(LOCALITY$8);
				return target;
			}
		}

		/**
		 * Unsets the "Locality" element
		 */
		public void unsetLocality() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first Locality under this Country.
				get_store().remove_element(LOCALITY$8, 0);
			}
		}

		/**
		 * Gets the "Thoroughfare" element
		 */
		public ThoroughfareDocument.Thoroughfare getThoroughfare() {
			synchronized (monitor()) {
				check_orphaned();
				ThoroughfareDocument.Thoroughfare target = null;
				// First Thoroughfare directly under this Country, or null.
				target = (ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE$10, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "Thoroughfare" element
		 */
		public boolean isSetThoroughfare() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(THOROUGHFARE$10) != 0;
			}
		}

		/**
		 * Sets the "Thoroughfare" element
		 */
		public void setThoroughfare(ThoroughfareDocument.Thoroughfare thoroughfare) {
			synchronized (monitor()) {
				check_orphaned();
				ThoroughfareDocument.Thoroughfare target = null;
				target = (ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE$10, 0);
				if (target == null) {
					// Created under this Country when absent, so repeated calls keep one.
					target = (ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE$10);
				}
				target.set(thoroughfare);
			}
		}

		/**
		 * Appends and returns a new empty "Thoroughfare" element
		 */
		public ThoroughfareDocument.Thoroughfare addNewThoroughfare() {
			synchronized (monitor()) {
				check_orphaned();
				ThoroughfareDocument.Thoroughfare target = null;
				target = (ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE$10);
				return target;
			}
		}

		/**
		 * Unsets the "Thoroughfare" element
		 */
		public void unsetThoroughfare() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first Thoroughfare under this Country.
				get_store().remove_element(THOROUGHFARE$10, 0);
			}
		}
		/**
		 * An XML CountryNameCode(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
		 * 
		 * This is a complex type.
		 */
		public static class CountryNameCodeImpl extends XmlComplexContentImpl implements CountryNameCode {
			private static final long serialVersionUID = 1L;

			public CountryNameCodeImpl(SchemaType sType) {
				// Forwards the schema type; a country name code is reached through its Scheme and
				// Code attributes.
				super(sType);
			}

			/**
			 * Scheme and Code are the two unqualified attributes of a CountryNameCode element.
			 */
			private static final javax.xml.namespace.QName SCHEME$0 = new javax.xml.namespace.QName("", "Scheme");
			private static final javax.xml.namespace.QName CODE$2 = new javax.xml.namespace.QName("", "Code");

			/**
			 * Gets the "Scheme" attribute
			 */
			public XmlAnySimpleType getScheme() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Scheme as a generic simple value, or null; no list of schemes is enforced
					// here.
					target = (XmlAnySimpleType) get_store().find_attribute_user(SCHEME$0);
					if (target == null) {
						return null;
					}
					return target;
				}
			}

			/**
			 * True if has "Scheme" attribute
			 */
			public boolean isSetScheme() {
				synchronized (monitor()) {
					check_orphaned();
					return get_store().find_attribute_user(SCHEME$0) != null;
				}
			}

			/**
			 * Sets the "Scheme" attribute
			 */
			public void setScheme(XmlAnySimpleType scheme) {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().find_attribute_user(SCHEME$0);
					if (target == null) {
						// Adds Scheme when missing, then copies the value in.
						target = (XmlAnySimpleType) get_store().add_attribute_user(SCHEME$0);
					}
					target.set(scheme);
				}
			}

			/**
			 * Appends and returns a new empty "Scheme" attribute
			 */
			public XmlAnySimpleType addNewScheme() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					target = (XmlAnySimpleType) get_store().add_attribute_user(SCHEME$0);
					return target;
				}
			}

			/**
			 * Unsets the "Scheme" attribute
			 */
			public void unsetScheme() {
				synchronized (monitor()) {
					check_orphaned();
					get_store().remove_attribute(SCHEME$0);
				}
			}

			/**
			 * Gets the "Code" attribute
			 */
			public XmlAnySimpleType getCode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlAnySimpleType target = null;
					// Code of this country name code, or null; it is not checked against the
					// Scheme.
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
					target = (XmlAnySimpleType) get_store().find_attribute_user(CODE$2);
					if (target == null) {
						// Created on first use and overwritten afterwards.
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
					// Removes Code; Scheme on the same element stays.
					get_store().remove_attribute(CODE$2);
				}
			}
		}
	}
}
