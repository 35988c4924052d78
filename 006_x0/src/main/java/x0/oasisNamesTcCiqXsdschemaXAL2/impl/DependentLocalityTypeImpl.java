/*
 * Binds the xAL DependentLocalityType complex type to Java through the XMLBeans runtime, so
 * callers read and change its child elements and attributes with typed methods instead of walking
 * raw XML. Each accessor takes the lock from monitor(), calls check_orphaned(), and then asks the
 * store from get_store() to find, count, add, insert or remove the child named by one of the
 * static QName constants. The repeating children AddressLine and DependentLocalityName get
 * index-based array methods. Single children and attributes use a find-then-add pattern. The
 * nested classes apply the same pattern to the DependentLocalityName and DependentLocalityNumber
 * children and to the NameNumberOccurrence enumeration.
 */
package x0.oasisNamesTcCiqXsdschemaXAL2.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import x0.oasisNamesTcCiqXsdschemaXAL2.AddressLineDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType;
import x0.oasisNamesTcCiqXsdschemaXAL2.LargeMailUserType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument;
import x0.oasisNamesTcCiqXsdschemaXAL2.PostalRouteType;
import x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument;

/**
 * An XML DependentLocalityType(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
 *
 * This is a complex type.
 */
public class DependentLocalityTypeImpl extends XmlComplexContentImpl implements DependentLocalityType {
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type goes to the XMLBeans base class, which keeps it as this object's type; the
	 * class declares no instance fields of its own, and all content lives in the store.
	 */
	public DependentLocalityTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Element names carry the xAL 2.0 namespace URI. The store matches children by namespace and
	 * local name together, so an AddressLine written in another namespace, or with no namespace,
	 * is not found by these lookups.
	 */
	private static final QName ADDRESSLINE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "AddressLine");
	private static final QName DEPENDENTLOCALITYNAME = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0",
			"DependentLocalityName");
	private static final QName DEPENDENTLOCALITYNUMBER = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0",
			"DependentLocalityNumber");
	private static final QName POSTBOX = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostBox");
	private static final QName LARGEMAILUSER = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "LargeMailUser");
	private static final QName POSTOFFICE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostOffice");
	private static final QName POSTALROUTE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalRoute");
	private static final QName THOROUGHFARE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Thoroughfare");
	private static final QName PREMISE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "Premise");
	private static final QName DEPENDENTLOCALITY = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "DependentLocality");
	private static final QName POSTALCODE = new QName("urn:oasis:names:tc:ciq:xsdschema:xAL:2.0", "PostalCode");
	/**
	 * Attribute names use the empty namespace, which matches attributes written without a prefix;
	 * qualifying them with the xAL URI would make every attribute lookup below return null.
	 */
	private static final QName TYPE = new QName("", "Type");
	private static final QName USAGETYPE = new QName("", "UsageType");
	private static final QName CONNECTOR = new QName("", "Connector");
	private static final QName INDICATOR = new QName("", "Indicator");

	/**
	 * Gets array of all "AddressLine" elements
	 */
	public AddressLineDocument.AddressLine[] getAddressLineArray() {
		// The store's monitor makes each lookup-and-copy step a single unit for other threads
		// sharing the same document, and check_orphaned() rejects the call when this object's node
		// is no longer part of a tree.
		synchronized (monitor()) {
			check_orphaned();
			// The store fills the raw list with the AddressLine children in document order. For
			// three such children the array below has length 3 and index 0 is the first. With
			// none, the result is an empty array, not null.
			List targetList = new ArrayList();
			get_store().find_all_element_users(ADDRESSLINE, targetList);
			AddressLineDocument.AddressLine[] result = new AddressLineDocument.AddressLine[targetList.size()];
			// toArray fills the pre-sized typed array, so later additions or removals in the XML
			// do not change the array's length; call the getter again to see them.
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "AddressLine" element
	 */
	public AddressLineDocument.AddressLine getAddressLineArray(int i)	{
		synchronized (monitor()) {
			check_orphaned();
			AddressLineDocument.AddressLine target = null;
			// find_element_user yields null when there is no i-th AddressLine, and that becomes
			// IndexOutOfBoundsException. With two children, i = 1 returns the second one and i = 2
			// throws.
			target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "AddressLine" element
	 */
	public int sizeOfAddressLineArray()	{
		synchronized (monitor()) {
			check_orphaned();
			// Only children named ADDRESSLINE are counted, so other sibling elements do not change
			// the result. The value is the upper bound for the indexed getter, setter and insert.
			return get_store().count_elements(ADDRESSLINE);
		}
	}

	/**
	 * Sets array of all "AddressLine" element
	 */
	public void setAddressLineArray(AddressLineDocument.AddressLine[] addressLineArray) {
		synchronized (monitor()) {
			check_orphaned();
			// arraySetterHelper, from the XMLBeans base class, makes the AddressLine children
			// match the given array, adding or removing elements so their count equals the array
			// length.
			arraySetterHelper(addressLineArray, ADDRESSLINE);
		}
	}

	/**
	 * Sets ith "AddressLine" element
	 */
	public void setAddressLineArray(int i, AddressLineDocument.AddressLine addressLine) {
		synchronized (monitor()) {
			check_orphaned();
			AddressLineDocument.AddressLine target = null;
			// Unlike the single-child setters further down, this indexed setter never creates a
			// missing element. An index equal to or above sizeOfAddressLineArray() raises
			// IndexOutOfBoundsException.
			target = (AddressLineDocument.AddressLine) get_store().find_element_user(ADDRESSLINE, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// set writes the argument's value into the existing child, so the element keeps its
			// place among its siblings and references to it stay valid.
			target.set(addressLine);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "AddressLine" element
	 */
	public AddressLineDocument.AddressLine insertNewAddressLine(int i) {
		synchronized (monitor()) {
			check_orphaned();
			AddressLineDocument.AddressLine target = null;
			// The new empty element goes before the current i-th AddressLine. Inserting at 0 when
			// two lines exist makes it the first and moves the others to indexes 1 and 2.
			target = (AddressLineDocument.AddressLine) get_store().insert_element_user(ADDRESSLINE, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "AddressLine" element
	 */
	public AddressLineDocument.AddressLine addNewAddressLine() {
		synchronized (monitor()) {
			check_orphaned();
			AddressLineDocument.AddressLine target = null;
			// The store appends after the existing AddressLine children, so the returned object
			// ends up at index sizeOfAddressLineArray() - 1.
			target = (AddressLineDocument.AddressLine) get_store().add_element_user(ADDRESSLINE);
			return target;
		}
	}

	/**
	 * Removes the ith "AddressLine" element
	 */
	public void removeAddressLine(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Each later AddressLine moves down one index after a removal. To remove several, go
			// from the highest index to the lowest, or an ascending loop will skip every second
			// element.
			get_store().remove_element(ADDRESSLINE, i);
		}
	}

	/**
	 * Gets array of all "DependentLocalityName" elements
	 */
	public DependentLocalityType.DependentLocalityName[] getDependentLocalityNameArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Same collection path as for AddressLine, keyed by DEPENDENTLOCALITYNAME. Each object
			// the store returns must implement DependentLocalityName, or filling the typed array
			// throws ArrayStoreException.
			get_store().find_all_element_users(DEPENDENTLOCALITYNAME, targetList);
			DependentLocalityType.DependentLocalityName[] result = new DependentLocalityType.DependentLocalityName[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "DependentLocalityName" element
	 */
	public DependentLocalityType.DependentLocalityName getDependentLocalityNameArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityName target = null;
			// Null from the store means i is negative or not below
			// sizeOfDependentLocalityNameArray(), and the caller gets IndexOutOfBoundsException
			// instead of a null result.
			target = (DependentLocalityType.DependentLocalityName) get_store().find_element_user(DEPENDENTLOCALITYNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "DependentLocalityName" element
	 */
	public int sizeOfDependentLocalityNameArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts only DependentLocalityName children; this value bounds the indexes accepted
			// by the getter, setter and remove methods for this child.
			return get_store().count_elements(DEPENDENTLOCALITYNAME);
		}
	}

	/**
	 * Sets array of all "DependentLocalityName" element
	 */
	public void setDependentLocalityNameArray(DependentLocalityType.DependentLocalityName[] dependentLocalityNameArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Replaces the whole run of DependentLocalityName children with the given array;
			// passing a shorter array removes the surplus elements from the XML.
			arraySetterHelper(dependentLocalityNameArray, DEPENDENTLOCALITYNAME);
		}
	}

	/**
	 * Sets ith "DependentLocalityName" element
	 */
	public void setDependentLocalityNameArray(int i, DependentLocalityType.DependentLocalityName dependentLocalityName) {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityName target = null;
			// The element at i must already exist. This method changes its value and never
			// appends, so call addNewDependentLocalityName() first when the list is shorter.
			target = (DependentLocalityType.DependentLocalityName) get_store().find_element_user(DEPENDENTLOCALITYNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(dependentLocalityName);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "DependentLocalityName" element
	 */
	public DependentLocalityType.DependentLocalityName insertNewDependentLocalityName(int i) {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityName target = null;
			// The returned object is the new empty element at position i, and the previous i-th
			// name and the ones after it each shift up one index.
			target = (DependentLocalityType.DependentLocalityName) get_store().insert_element_user(DEPENDENTLOCALITYNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "DependentLocalityName" element
	 */
	public DependentLocalityType.DependentLocalityName addNewDependentLocalityName() {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityName target = null;
			// The new name is appended after the existing ones; its Type and Code attributes start
			// unset until the caller sets them on the returned object.
			target = (DependentLocalityType.DependentLocalityName) get_store().add_element_user(DEPENDENTLOCALITYNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "DependentLocalityName" element
	 */
	public void removeDependentLocalityName(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later names shift down one index after removal, so indexes read earlier from the
			// array getter can point at different elements afterwards.
			get_store().remove_element(DEPENDENTLOCALITYNAME, i);
		}
	}

	/**
	 * Gets the "DependentLocalityNumber" element
	 */
	public DependentLocalityType.DependentLocalityNumber getDependentLocalityNumber() {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityNumber target = null;
			// Only the first DependentLocalityNumber child is read. An absent element gives null,
			// unlike the indexed array getters, which throw.
			target = (DependentLocalityType.DependentLocalityNumber) get_store().find_element_user(DEPENDENTLOCALITYNUMBER, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "DependentLocalityNumber" element
	 */
	public boolean isSetDependentLocalityNumber() {
		synchronized (monitor()) {
			check_orphaned();
			// Presence is a count test, so the result is true as soon as at least one
			// DependentLocalityNumber child exists.
			return get_store().count_elements(DEPENDENTLOCALITYNUMBER) != 0;
		}
	}

	/**
	 * Sets the "DependentLocalityNumber" element
	 */
	public void setDependentLocalityNumber(DependentLocalityType.DependentLocalityNumber dependentLocalityNumber) {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityNumber target = null;
			// Reuses the first existing element when there is one, so repeated calls rewrite that
			// one child rather than adding more.
			target = (DependentLocalityType.DependentLocalityNumber) get_store().find_element_user(DEPENDENTLOCALITYNUMBER, 0);
			if (target == null) {
				// Reached only when the element is absent; it creates an empty element so that the
				// set below always has a target.
				target = (DependentLocalityType.DependentLocalityNumber) get_store().add_element_user(DEPENDENTLOCALITYNUMBER);
			}
			target.set(dependentLocalityNumber);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "DependentLocalityNumber" element
	 */
	public DependentLocalityType.DependentLocalityNumber addNewDependentLocalityNumber() {
		synchronized (monitor()) {
			check_orphaned();
			DependentLocalityType.DependentLocalityNumber target = null;
			// Adds without looking for an existing element. Calling it while
			// isSetDependentLocalityNumber() is true leaves two such children, and the getter,
			// setter and unset still work on the first.
			target = (DependentLocalityType.DependentLocalityNumber) get_store().add_element_user(DEPENDENTLOCALITYNUMBER);
			return target;
		}
	}

	/**
	 * Unsets the "DependentLocalityNumber" element
	 */
	public void unsetDependentLocalityNumber() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes index 0 only. With several DependentLocalityNumber children, the next one
			// becomes the first and the getter then returns it.
			get_store().remove_element(DEPENDENTLOCALITYNUMBER, 0);
		}
	}

	/**
	 * Gets the "PostBox" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox getPostBox() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
			// PostBox follows the same single-child pattern as DependentLocalityNumber: the first
			// matching child, or null when there is none.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox) get_store().find_element_user(POSTBOX, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "PostBox" element
	 */
	public boolean isSetPostBox() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(POSTBOX) != 0;
		}
	}

	/**
	 * Sets the "PostBox" element
	 */
	public void setPostBox(x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox postBox) {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox) get_store().find_element_user(POSTBOX, 0);
			if (target == null) {
				// Creates the PostBox only when it is missing, so setPostBox on an object that
				// already has one changes it in place.
				target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox) get_store().add_element_user(POSTBOX);
			}
			target.set(postBox);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "PostBox" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox addNewPostBox() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox target = null;
			// The returned PostBox is empty; its content has to be filled through the returned
			// object before the document holds any data for it.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostBoxDocument.PostBox) get_store().add_element_user(POSTBOX);
			return target;
		}
	}

	/**
	 * Unsets the "PostBox" element
	 */
	public void unsetPostBox() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first PostBox child; after this, isSetPostBox() is false unless
			// another PostBox child remains.
			get_store().remove_element(POSTBOX, 0);
		}
	}

	/**
	 * Gets the "LargeMailUser" element
	 */
	public LargeMailUserType getLargeMailUser() {
		synchronized (monitor()) {
			check_orphaned();
			LargeMailUserType target = null;
			// The cast to LargeMailUserType works because the store builds its child objects from
			// the schema type of the LARGEMAILUSER element.
			target = (LargeMailUserType) get_store().find_element_user(LARGEMAILUSER, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "LargeMailUser" element
	 */
	public boolean isSetLargeMailUser() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(LARGEMAILUSER) != 0;
		}
	}

	/**
	 * Sets the "LargeMailUser" element
	 */
	public void setLargeMailUser(LargeMailUserType largeMailUser) {
		synchronized (monitor()) {
			check_orphaned();
			LargeMailUserType target = null;
			target = (LargeMailUserType) get_store().find_element_user(LARGEMAILUSER, 0);
			if (target == null) {
				// Adds the LargeMailUser only when the lookup found none; otherwise the existing
				// child gets the new value.
				target = (LargeMailUserType) get_store().add_element_user(LARGEMAILUSER);
			}
			target.set(largeMailUser);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "LargeMailUser" element
	 */
	public LargeMailUserType addNewLargeMailUser() {
		synchronized (monitor()) {
			check_orphaned();
			LargeMailUserType target = null;
			target = (LargeMailUserType) get_store().add_element_user(LARGEMAILUSER);
			return target;
		}
	}

	/**
	 * Unsets the "LargeMailUser" element
	 */
	public void unsetLargeMailUser() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal getLargeMailUser() returns null again, unless a second LargeMailUser
			// child was present.
			get_store().remove_element(LARGEMAILUSER, 0);
		}
	}

	/**
	 * Gets the "PostOffice" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice getPostOffice() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
			// Returns the first PostOffice child, or null when this locality has none.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice) get_store().find_element_user(POSTOFFICE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "PostOffice" element
	 */
	public boolean isSetPostOffice() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(POSTOFFICE) != 0;
		}
	}

	/**
	 * Sets the "PostOffice" element
	 */
	public void setPostOffice(x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice postOffice) {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice) get_store().find_element_user(POSTOFFICE, 0);
			if (target == null)	{
				// Missing PostOffice: an empty one is added first so that the value can then be
				// written into it.
				target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice) get_store().add_element_user(POSTOFFICE);
			}
			target.set(postOffice);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "PostOffice" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice addNewPostOffice() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostOfficeDocument.PostOffice) get_store().add_element_user(POSTOFFICE);
			return target;
		}
	}

	/**
	 * Unsets the "PostOffice" element
	 */
	public void unsetPostOffice() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(POSTOFFICE, 0);
		}
	}

	/**
	 * Gets the "PostalRoute" element
	 */
	public PostalRouteType getPostalRoute() {
		synchronized (monitor()) {
			check_orphaned();
			PostalRouteType target = null;
			// PostalRoute uses the same first-child lookup; an absent child gives null, not an
			// exception.
			target = (PostalRouteType) get_store().find_element_user(POSTALROUTE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "PostalRoute" element
	 */
	public boolean isSetPostalRoute() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(POSTALROUTE) != 0;
		}
	}

	/**
	 * Sets the "PostalRoute" element
	 */
	public void setPostalRoute(PostalRouteType postalRoute) {
		synchronized (monitor()) {
			check_orphaned();
			PostalRouteType target = null;
			target = (PostalRouteType) get_store().find_element_user(POSTALROUTE, 0);
			if (target == null) {
				// Created only when missing, so two calls to setPostalRoute leave one PostalRoute
				// child holding the second value.
				target = (PostalRouteType) get_store().add_element_user(POSTALROUTE);
			}
			target.set(postalRoute);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "PostalRoute" element
	 */
	public PostalRouteType addNewPostalRoute() {
		synchronized (monitor()) {
			check_orphaned();
			PostalRouteType target = null;
			target = (PostalRouteType) get_store().add_element_user(POSTALROUTE);
			return target;
		}
	}

	/**
	 * Unsets the "PostalRoute" element
	 */
	public void unsetPostalRoute() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(POSTALROUTE, 0);
		}
	}

	/**
	 * Gets the "Thoroughfare" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare getThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
			// Looks up the first Thoroughfare child by its qualified name; null means there is
			// none.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE, 0);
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
			return get_store().count_elements(THOROUGHFARE) != 0;
		}
	}

	/**
	 * Sets the "Thoroughfare" element
	 */
	public void setThoroughfare(x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare thoroughfare) {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare) get_store().find_element_user(THOROUGHFARE, 0);
			if (target == null) {
				// Adds an empty Thoroughfare only when the lookup found none, then writes the
				// argument's value into it.
				target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE);
			}
			target.set(thoroughfare);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "Thoroughfare" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare addNewThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.ThoroughfareDocument.Thoroughfare) get_store().add_element_user(THOROUGHFARE);
			return target;
		}
	}

	/**
	 * Unsets the "Thoroughfare" element
	 */
	public void unsetThoroughfare() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(THOROUGHFARE, 0);
		}
	}

	/**
	 * Gets the "Premise" element
	 */
	public PremiseDocument.Premise getPremise()	{
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise target = null;
			// The local variable uses the fully qualified type name while the return type uses the
			// imported PremiseDocument.Premise; both name the same interface.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PremiseDocument.Premise) get_store().find_element_user(PREMISE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Premise" element
	 */
	public boolean isSetPremise() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(PREMISE) != 0;
		}
	}

	/**
	 * Sets the "Premise" element
	 */
	public void setPremise(PremiseDocument.Premise premise) {
		synchronized (monitor()) {
			check_orphaned();
			PremiseDocument.Premise target = null;
			target = (PremiseDocument.Premise) get_store().find_element_user(PREMISE, 0);
			if (target == null) {
				// Creates the Premise child only when it is absent, so repeated calls rewrite one
				// element.
				target = (PremiseDocument.Premise) get_store().add_element_user(PREMISE);
			}
			target.set(premise);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "Premise" element
	 */
	public PremiseDocument.Premise addNewPremise() {
		synchronized (monitor()) {
			check_orphaned();
			PremiseDocument.Premise target = null;
			target = (PremiseDocument.Premise) get_store().add_element_user(PREMISE);
			return target;
		}
	}

	/**
	 * Unsets the "Premise" element
	 */
	public void unsetPremise() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(PREMISE, 0);
		}
	}

	/**
	 * Gets the "DependentLocality" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType getDependentLocality() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
			// The child has the same type as this object, so a DependentLocality can contain
			// another. Each level is a separate object with its own store, and this getter reaches
			// only one level down.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType) get_store().find_element_user(DEPENDENTLOCALITY, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "DependentLocality" element
	 */
	public boolean isSetDependentLocality() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(DEPENDENTLOCALITY) != 0;
		}
	}

	/**
	 * Sets the "DependentLocality" element
	 */
	public void setDependentLocality(x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType dependentLocality) {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType) get_store().find_element_user(DEPENDENTLOCALITY, 0);
			if (target == null) {
				// Reached only when no nested DependentLocality exists; the new child is itself a
				// full DependentLocalityType with all the accessors of this class.
				target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType) get_store().add_element_user(DEPENDENTLOCALITY);
			}
			target.set(dependentLocality);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "DependentLocality" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType addNewDependentLocality() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType target = null;
			// Each call adds another nested DependentLocality child; the getter and setter keep
			// working on the first one.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType) get_store().add_element_user(DEPENDENTLOCALITY);
			return target;
		}
	}

	/**
	 * Unsets the "DependentLocality" element
	 */
	public void unsetDependentLocality() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(DEPENDENTLOCALITY, 0);
		}
	}

	/**
	 * Gets the "PostalCode" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode getPostalCode() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
			// Returns the first PostalCode child, or null when none is present.
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE, 0);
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
			return get_store().count_elements(POSTALCODE) != 0;
		}
	}

	/**
	 * Sets the "PostalCode" element
	 */
	public void setPostalCode(x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode postalCode) {
		synchronized (monitor()) {
			check_orphaned();
			PostalCodeDocument.PostalCode target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) get_store().find_element_user(POSTALCODE, 0);
			if (target == null) {
				// The local variable is declared with the imported name and assigned with the
				// fully qualified one; both refer to PostalCodeDocument.PostalCode.
				target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE);
			}
			target.set(postalCode);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "PostalCode" element
	 */
	public x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode addNewPostalCode() {
		synchronized (monitor()) {
			check_orphaned();
			x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode target = null;
			target = (x0.oasisNamesTcCiqXsdschemaXAL2.PostalCodeDocument.PostalCode) get_store().add_element_user(POSTALCODE);
			return target;
		}
	}

	/**
	 * Unsets the "PostalCode" element
	 */
	public void unsetPostalCode() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(POSTALCODE, 0);
		}
	}

	/**
	 * Gets the "Type" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType getType() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			// find_attribute_user yields null when the Type attribute is absent, so null here
			// means unset, not an empty value.
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(TYPE);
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
			// Attributes are tested by lookup rather than by count because an XML element can
			// carry at most one attribute with a given name.
			return get_store().find_attribute_user(TYPE) != null;
		}
	}

	/**
	 * Sets the "Type" attribute
	 */
	public void setType(org.apache.xmlbeans.XmlAnySimpleType type) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(TYPE);
			if (target == null) {
				// Creates the Type attribute only when it is missing, then writes the given value
				// into it.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(TYPE);
			}
			target.set(type);
		}
	}

	/**
	 * Adds and returns a new empty value (as xml) as the "Type" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType addNewType() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			// Calls add_attribute_user without a prior lookup; the returned holder has no value
			// until one is set on it.
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(TYPE);
			return target;
		}
	}

	/**
	 * Unsets the "Type" attribute
	 */
	public void unsetType() {
		synchronized (monitor()) {
			check_orphaned();
			// Hands the removal straight to the store; no existence check is done here first.
			get_store().remove_attribute(TYPE);
		}
	}

	/**
	 * Gets the "UsageType" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType getUsageType() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			// UsageType uses the same lookup as Type: the holder when present, null when absent.
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(USAGETYPE);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "UsageType" attribute
	 */
	public boolean isSetUsageType() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(USAGETYPE) != null;
		}
	}

	/**
	 * Sets the "UsageType" attribute
	 */
	public void setUsageType(org.apache.xmlbeans.XmlAnySimpleType usageType) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(USAGETYPE);
			if (target == null) {
				// Adds the UsageType attribute only when the lookup found none; then the value is
				// written.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(USAGETYPE);
			}
			target.set(usageType);
		}
	}

	/**
	 * Adds and returns a new empty value (as xml) as the "UsageType" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType addNewUsageType() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(USAGETYPE);
			return target;
		}
	}

	/**
	 * Unsets the "UsageType" attribute
	 */
	public void unsetUsageType() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(USAGETYPE);
		}
	}

	/**
	 * Gets the "Connector" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType getConnector() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			// Returns the Connector attribute holder, or null when the element has no Connector
			// attribute.
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CONNECTOR);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Connector" attribute
	 */
	public boolean isSetConnector() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(CONNECTOR) != null;
		}
	}

	/**
	 * Sets the "Connector" attribute
	 */
	public void setConnector(org.apache.xmlbeans.XmlAnySimpleType connector) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CONNECTOR);
			if (target == null) {
				// Reuses the existing Connector attribute when there is one and creates it
				// otherwise, before writing the value.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CONNECTOR);
			}
			target.set(connector);
		}
	}

	/**
	 * Adds and returns a new empty value (as xml) as the "Connector" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType addNewConnector() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CONNECTOR);
			return target;
		}
	}

	/**
	 * Unsets the "Connector" attribute
	 */
	public void unsetConnector() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(CONNECTOR);
		}
	}

	/**
	 * Gets the "Indicator" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType getIndicator() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			// Returns the Indicator holder, or null when that attribute is absent.
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(INDICATOR);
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
			return get_store().find_attribute_user(INDICATOR) != null;
		}
	}

	/**
	 * Sets the "Indicator" attribute
	 */
	public void setIndicator(org.apache.xmlbeans.XmlAnySimpleType indicator) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(INDICATOR);
			if (target == null) {
				// Creates the Indicator attribute only when it is missing; after this call
				// isSetIndicator() returns true.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(INDICATOR);
			}
			target.set(indicator);
		}
	}

	/**
	 * Adds and returns a new empty value (as xml) as the "Indicator" attribute
	 */
	public org.apache.xmlbeans.XmlAnySimpleType addNewIndicator() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlAnySimpleType target = null;
			target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(INDICATOR);
			return target;
		}
	}

	/**
	 * Unsets the "Indicator" attribute
	 */
	public void unsetIndicator() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(INDICATOR);
		}
	}
	/**
	 * An XML DependentLocalityName(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
	 *
	 * This is a complex type.
	 */
	public static class DependentLocalityNameImpl extends XmlComplexContentImpl implements DependentLocalityType.DependentLocalityName {
		private static final long serialVersionUID = 1L;

		/**
		 * This nested class represents each DependentLocalityName child that the outer array
		 * accessors return. It declares no instance fields and reads its two attributes through
		 * its own store.
		 */
		public DependentLocalityNameImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * These constants hide the outer class's constants of the same names and hold equal
		 * values, so the lookups in this class use them.
		 */
		private static final QName TYPE = new QName("", "Type");
		private static final QName CODE = new QName("", "Code");

		/**
		 * Gets the "Type" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType getType() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				// Reads the Type attribute of this name element, not of the enclosing locality;
				// null means the attribute is absent.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(TYPE);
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
				return get_store().find_attribute_user(TYPE) != null;
			}
		}

		/**
		 * Sets the "Type" attribute
		 */
		public void setType(org.apache.xmlbeans.XmlAnySimpleType type) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(TYPE);
				if (target == null) {
					// Creates the Type attribute on this name element only when it is missing,
					// then writes the value.
					target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(TYPE);
				}
				target.set(type);
			}
		}

		/**
		 * Adds and returns a new empty value (as xml) as the "Type" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType addNewType() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(TYPE);
				return target;
			}
		}

		/**
		 * Unsets the "Type" attribute
		 */
		public void unsetType() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(TYPE);
			}
		}

		/**
		 * Gets the "Code" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType getCode() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				// Returns the Code attribute holder, or null when the name element has no Code.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CODE);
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
				return get_store().find_attribute_user(CODE) != null;
			}
		}

		/**
		 * Sets the "Code" attribute
		 */
		public void setCode(org.apache.xmlbeans.XmlAnySimpleType code) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CODE);
				if (target == null) {
					// Adds the Code attribute only when the lookup found none, so repeated calls
					// rewrite one attribute.
					target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CODE);
				}
				target.set(code);
			}
		}

		/**
		 * Adds and returns a new empty value (as xml) as the "Code" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType addNewCode() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CODE);
				return target;
			}
		}

		/**
		 * Unsets the "Code" attribute
		 */
		public void unsetCode() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(CODE);
			}
		}
	}

	/**
	 * An XML DependentLocalityNumber(@urn:oasis:names:tc:ciq:xsdschema:xAL:2.0).
	 *
	 * This is a complex type.
	 */
	public static class DependentLocalityNumberImpl extends XmlComplexContentImpl implements DependentLocalityType.DependentLocalityNumber {
		private static final long serialVersionUID = 1L;

		/**
		 * This nested class represents the DependentLocalityNumber child. It adds an enumerated
		 * NameNumberOccurrence attribute to the plain Code attribute.
		 */
		public DependentLocalityNumberImpl(SchemaType sType) {
			super(sType);
		}

		private static final QName NAMENUMBEROCCURRENCE = new QName("", "NameNumberOccurrence");
		private static final QName CODE = new QName("", "Code");

		/**
		 * Gets the "NameNumberOccurrence" attribute
		 */
		public DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence.Enum getNameNumberOccurrence() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// The attribute is read as a SimpleValue so that getEnumValue() is available. An
				// absent attribute gives null before any conversion is tried.
				target = (SimpleValue) get_store().find_attribute_user(NAMENUMBEROCCURRENCE);
				if (target == null) {
					return null;
				}
				// getEnumValue() gives the enumeration constant that matches the attribute's text,
				// and the cast narrows it to the schema-specific Enum type.
				return (DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence.Enum) target.getEnumValue();
			}
		}

		/**
		 * Gets (as xml) the "NameNumberOccurrence" attribute
		 */
		public DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence xgetNameNumberOccurrence() {
			synchronized (monitor()) {
				check_orphaned();
				DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence target = null;
				// Returns the typed holder as the store provides it; when the attribute is absent
				// this is null, which passes through without a separate check.
				target = (DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence) get_store().find_attribute_user(NAMENUMBEROCCURRENCE);
				return target;
			}
		}

		/**
		 * True if has "NameNumberOccurrence" attribute
		 */
		public boolean isSetNameNumberOccurrence() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(NAMENUMBEROCCURRENCE) != null;
			}
		}

		/**
		 * Sets the "NameNumberOccurrence" attribute
		 */
		public void setNameNumberOccurrence(DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence.Enum nameNumberOccurrence) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(NAMENUMBEROCCURRENCE);
				if (target == null) {
					// Creates the attribute only when it is absent, so setEnumValue below always
					// has a holder to write into.
					target = (SimpleValue) get_store().add_attribute_user(NAMENUMBEROCCURRENCE);
				}
				// setEnumValue writes the constant's string form as the attribute text. Reading it
				// back with getNameNumberOccurrence() yields the same constant.
				target.setEnumValue(nameNumberOccurrence);
			}
		}

		/**
		 * Sets (as xml) the "NameNumberOccurrence" attribute
		 */
		public void xsetNameNumberOccurrence(DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence nameNumberOccurrence) {
			synchronized (monitor()) {
				check_orphaned();
				DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence target = null;
				target = (DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence) get_store().find_attribute_user(NAMENUMBEROCCURRENCE);
				if (target == null) {
					// The XML-typed setter creates the holder the same way, then copies the given
					// holder's value into it with set rather than storing the argument object.
					target = (DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence) get_store().add_attribute_user(NAMENUMBEROCCURRENCE);
				}
				target.set(nameNumberOccurrence);
			}
		}

		/**
		 * Unsets the "NameNumberOccurrence" attribute
		 */
		public void unsetNameNumberOccurrence() {
			synchronized (monitor()) {
				check_orphaned();
				// After removal, both getNameNumberOccurrence() and xgetNameNumberOccurrence()
				// return null.
				get_store().remove_attribute(NAMENUMBEROCCURRENCE);
			}
		}

		/**
		 * Gets the "Code" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType getCode() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				// Code on the number element works like Code on the name element: the holder when
				// present, null otherwise.
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CODE);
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
				return get_store().find_attribute_user(CODE) != null;
			}
		}

		/**
		 * Sets the "Code" attribute
		 */
		public void setCode(org.apache.xmlbeans.XmlAnySimpleType code) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(CODE);
				if (target == null) {
					// Adds the Code attribute only when the lookup found none, then writes the
					// value.
					target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CODE);
				}
				target.set(code);
			}
		}

		/**
		 * Adds and returns a new empty value (as xml) as the "Code" attribute
		 */
		public org.apache.xmlbeans.XmlAnySimpleType addNewCode() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlAnySimpleType target = null;
				target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(CODE);
				return target;
			}
		}

		/**
		 * Unsets the "Code" attribute
		 */
		public void unsetCode() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(CODE);
			}
		}

		/**
		 * An XML NameNumberOccurrence(@).
		 *
		 * This is an atomic type that is a restriction of x0.oasisNamesTcCiqXsdschemaXAL2.DependentLocalityType$DependentLocalityNumber.NameNumberOccurrence.
		 */
		public static class NameNumberOccurrenceImpl extends JavaStringEnumerationHolderEx
				implements DependentLocalityType.DependentLocalityNumber.NameNumberOccurrence {
			private static final long serialVersionUID = 1L;

			/**
			 * The public constructor passes false as the second argument of the XMLBeans
			 * enumeration holder base class.
			 */
			public NameNumberOccurrenceImpl(SchemaType sType) {
				super(sType, false);
			}

			/**
			 * The protected constructor lets a caller choose that second argument instead of using
			 * the fixed false.
			 */
			protected NameNumberOccurrenceImpl(SchemaType sType, boolean b) {
				super(sType, b);
			}
		}
	}
}
