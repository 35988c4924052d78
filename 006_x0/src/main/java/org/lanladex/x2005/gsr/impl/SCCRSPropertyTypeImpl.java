/*
 * Maps an XML complex type onto typed Java accessors over an XMLBeans store. It holds one optional
 * coordinate-reference-system child element, the xlink attributes type, href, role, arcrole,
 * title, show and actuate, plus uuidref and nilReason. Every accessor locks on monitor(), calls
 * check_orphaned(), then reads or writes through get_store(), so no state lives in fields apart
 * from the static names. Child reads match any of thirteen GML element names, but new children are
 * always created under the AbstractCRS name. Each attribute follows the same
 * get/xget/isSet/set/xset/unset pattern, and only the xlink type attribute falls back to a schema
 * default when absent.
 */
package org.lanladex.x2005.gsr.impl;

import javax.xml.namespace.QName;

import net.opengis.gml.x32.AbstractCRSType;
import net.opengis.gml.x32.NilReasonType;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.lanladex.x2005.gsr.SCCRSPropertyType;
import org.w3.x1999.xlink.ActuateType;
import org.w3.x1999.xlink.ArcroleType;
import org.w3.x1999.xlink.HrefType;
import org.w3.x1999.xlink.RoleType;
import org.w3.x1999.xlink.ShowType;
import org.w3.x1999.xlink.TitleAttrType;
import org.w3.x1999.xlink.TypeType;

/**
 * An XML SC_CRSPropertyType(@http://www.lanladex.org/2005/gsr).
 *
 * This is a complex type.
 */
public class SCCRSPropertyTypeImpl extends XmlComplexContentImpl implements SCCRSPropertyType
{
	private static final long serialVersionUID = 1L;

	/**
	 * Hands the schema type to the base class, which owns the store that every accessor below
	 * reads and writes.
	 */
	public SCCRSPropertyTypeImpl(SchemaType sType)
	{
		super(sType);
	}

	/**
	 * The one name used when a child has to be created, so elements added by setAbstractCRS or
	 * addNewAbstractCRS are always written as AbstractCRS, even though reads accept other names.
	 */
	private static final javax.xml.namespace.QName ABSTRACT_CRS$0 = new javax.xml.namespace.QName("http://www.opengis.net/gml/3.2",
			"AbstractCRS");
	/**
	 * Used for find, count and remove, so a child named, for example, ProjectedCRS or TemporalCRS
	 * is still seen as the CRS child; AbstractCRS is in the set so that elements created under
	 * ABSTRACT_CRS$0 are found again.
	 */
	private static final QNameSet ABSTRACT_CRS$1 = QNameSet.forArray( new QName[] {
		new QName("http://www.opengis.net/gml/3.2", "GeodeticCRS"),
		new QName("http://www.opengis.net/gml/3.2", "AbstractCRS"),
		new QName("http://www.opengis.net/gml/3.2", "CompoundCRS"),
		new QName("http://www.opengis.net/gml/3.2", "DerivedCRS"),
		new QName("http://www.opengis.net/gml/3.2", "EngineeringCRS"),
		new QName("http://www.opengis.net/gml/3.2", "AbstractGeneralDerivedCRS"),
		new QName("http://www.opengis.net/gml/3.2", "AbstractSingleCRS"),
		new QName("http://www.opengis.net/gml/3.2", "GeocentricCRS"),
		new QName("http://www.opengis.net/gml/3.2", "VerticalCRS"),
		new QName("http://www.opengis.net/gml/3.2", "GeographicCRS"),
		new QName("http://www.opengis.net/gml/3.2", "ProjectedCRS"),
		new QName("http://www.opengis.net/gml/3.2", "ImageCRS"),
		new QName("http://www.opengis.net/gml/3.2", "TemporalCRS"),
		} );

	@Override
	public AbstractCRSType getAbstractCRS()
	{
		// Locking on the shared monitor serializes this read against other reads and writes on the
		// same document tree.
		synchronized (monitor())
		{
			// Rejects the call if this object has been detached from its document, before the
			// store is touched.
			check_orphaned();
			AbstractCRSType target = null;
			// Index 0 picks the first child, in document order, whose name is in ABSTRACT_CRS$1;
			// any later matching children are ignored here.
			target = (AbstractCRSType) get_store().find_element_user(ABSTRACT_CRS$1, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public boolean isSetAbstractCRS()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True when at least one child with any name in the set exists, so a lone
			// GeographicCRS child counts as set.
			return get_store().count_elements(ABSTRACT_CRS$1) !=0;
		}
	}

	@Override
	public void setAbstractCRS(AbstractCRSType abstractCRS)
	{
		synchronized (monitor())
		{
			check_orphaned();
			AbstractCRSType target = null;
			// Reusing the first existing child keeps the element count at one; an existing child
			// such as ProjectedCRS keeps its name and only its content is replaced.
			target = (AbstractCRSType) get_store().find_element_user(ABSTRACT_CRS$1, 0);
			if (target == null)
			{
				// Only when no matching child exists is a new one appended, under the AbstractCRS
				// name.
				target = (AbstractCRSType) get_store().add_element_user(ABSTRACT_CRS$0);
			}
			// set copies the content of the given value into the stored element; later changes to
			// the argument are not reflected in the document.
			target.set(abstractCRS);
		}
	}

	@Override
	public AbstractCRSType addNewAbstractCRS()
	{
		synchronized (monitor())
		{
			check_orphaned();
			AbstractCRSType target = null;
			// Appends unconditionally, so calling this twice gives two children; getAbstractCRS
			// then returns the first, and one unsetAbstractCRS leaves the second in place.
			target = (AbstractCRSType) get_store().add_element_user(ABSTRACT_CRS$0);
			return target;
		}
	}

	@Override
	public void unsetAbstractCRS()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes just the child at index 0 among names in the set, so with two CRS children
			// isSetAbstractCRS is still true afterwards.
			get_store().remove_element(ABSTRACT_CRS$1, 0);
		}
	}

	/**
	 * Qualified name of the xlink type attribute; all type accessors below address the attribute
	 * through it.
	 */
	private static final javax.xml.namespace.QName TYPE$2 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"type");

	@Override
	public TypeType.Enum getType()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Looks in the store first; an attribute written in the document always wins over the
			// schema default.
			target = (SimpleValue) get_store().find_attribute_user(TYPE$2);
			if (target == null)
			{
				// With no attribute present the schema default is used, so getType can return a
				// value while isSetType is false.
				target = (SimpleValue) get_default_attribute_value(TYPE$2);
			}
			if (target == null)
			{
				// Reached only when the attribute is absent and the schema declares no default.
				return null;
			}
			// getEnumValue turns the stored text into the matching TypeType.Enum constant.
			return (TypeType.Enum) target.getEnumValue();
		}
	}

	@Override
	public org.w3.x1999.xlink.TypeType xgetType()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.w3.x1999.xlink.TypeType target = null;
			// xgetType shares the fallback of getType, so it may return the schema default object
			// rather than null.
			target = (org.w3.x1999.xlink.TypeType) get_store().find_attribute_user(TYPE$2);
			if (target == null)
			{
				target = (org.w3.x1999.xlink.TypeType) get_default_attribute_value(TYPE$2);
			}
			return target;
		}
	}

	@Override
	public boolean isSetType()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Checks the store only, ignoring the default; that is what separates "set" from "has
			// a value" for this attribute.
			return get_store().find_attribute_user(TYPE$2) !=null;
		}
	}

	@Override
	public void setType(TypeType.Enum type)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TYPE$2);
			if (target == null)
			{
				// The attribute is created on first use and reused afterwards, so repeated calls
				// never add a second type attribute.
				target = (SimpleValue) get_store().add_attribute_user(TYPE$2);
			}
			target.setEnumValue(type);
		}
	}

	@Override
	public void xsetType(org.w3.x1999.xlink.TypeType type)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.w3.x1999.xlink.TypeType target = null;
			target = (org.w3.x1999.xlink.TypeType) get_store().find_attribute_user(TYPE$2);
			if (target == null)
			{
				target = (org.w3.x1999.xlink.TypeType) get_store().add_attribute_user(TYPE$2);
			}
			// Copies the value from the given TypeType into the stored attribute instead of
			// storing the argument.
			target.set(type);
		}
	}

	@Override
	public void unsetType()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal getType and xgetType report the schema default again rather than null.
			get_store().remove_attribute(TYPE$2);
		}
	}

	/**
	 * Qualified name of the xlink href attribute, the link target, used by the href accessors.
	 */
	private static final javax.xml.namespace.QName HREF$4 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"href");

	@Override
	public String getHref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// href has no default fallback: an absent attribute reads as null, unlike getType.
			target = (SimpleValue) get_store().find_attribute_user(HREF$4);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public HrefType xgetHref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			HrefType target = null;
			// Returns null when the attribute is absent, unlike xgetType, which falls back to the
			// default.
			target = (HrefType) get_store().find_attribute_user(HREF$4);
			return target;
		}
	}

	@Override
	public boolean isSetHref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(HREF$4) !=null;
		}
	}

	@Override
	public void setHref(String href)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(HREF$4);
			if (target == null)
			{
				// Creates the href attribute on first set; a later set overwrites the same
				// attribute's text.
				target = (SimpleValue) get_store().add_attribute_user(HREF$4);
			}
			target.setStringValue(href);
		}
	}

	@Override
	public void xsetHref(HrefType href)
	{
		synchronized (monitor())
		{
			check_orphaned();
			HrefType target = null;
			target = (HrefType) get_store().find_attribute_user(HREF$4);
			if (target == null)
			{
				target = (HrefType) get_store().add_attribute_user(HREF$4);
			}
			// Copies the value of the given HrefType into the stored attribute.
			target.set(href);
		}
	}

	@Override
	public void unsetHref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(HREF$4);
		}
	}

	/**
	 * Qualified name of the xlink role attribute; the role accessors follow the same pattern as
	 * href.
	 */
	private static final javax.xml.namespace.QName ROLE$6 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"role");

	@Override
	public String getRole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// An absent role reads as null; there is no default lookup.
			target = (SimpleValue) get_store().find_attribute_user(ROLE$6);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public RoleType xgetRole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			RoleType target = null;
			target = (RoleType) get_store().find_attribute_user(ROLE$6);
			return target;
		}
	}

	@Override
	public boolean isSetRole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ROLE$6) !=null;
		}
	}

	@Override
	public void setRole(String role)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ROLE$6);
			if (target == null)
			{
				// First set creates the attribute; later ones overwrite its text.
				target = (SimpleValue) get_store().add_attribute_user(ROLE$6);
			}
			target.setStringValue(role);
		}
	}

	@Override
	public void xsetRole(RoleType role)
	{
		synchronized (monitor())
		{
			check_orphaned();
			RoleType target = null;
			target = (RoleType) get_store().find_attribute_user(ROLE$6);
			if (target == null)
			{
				target = (RoleType) get_store().add_attribute_user(ROLE$6);
			}
			target.set(role);
		}
	}

	@Override
	public void unsetRole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(ROLE$6);
		}
	}

	/**
	 * Qualified name of the xlink arcrole attribute used by the arcrole accessors below.
	 */
	private static final javax.xml.namespace.QName ARCROLE$8 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"arcrole");

	@Override
	public String getArcrole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ARCROLE$8);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public ArcroleType xgetArcrole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ArcroleType target = null;
			// Yields null when no arcrole attribute is present in the store.
			target = (ArcroleType) get_store().find_attribute_user(ARCROLE$8);
			return target;
		}
	}

	@Override
	public boolean isSetArcrole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ARCROLE$8) !=null;
		}
	}

	@Override
	public void setArcrole(String arcrole)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ARCROLE$8);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ARCROLE$8);
			}
			target.setStringValue(arcrole);
		}
	}

	@Override
	public void xsetArcrole(ArcroleType arcrole)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ArcroleType target = null;
			target = (ArcroleType) get_store().find_attribute_user(ARCROLE$8);
			if (target == null)
			{
				// Create-once, then overwrite: repeated xsetArcrole calls keep a single attribute.
				target = (ArcroleType) get_store().add_attribute_user(ARCROLE$8);
			}
			target.set(arcrole);
		}
	}

	@Override
	public void unsetArcrole()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(ARCROLE$8);
		}
	}

	/**
	 * Qualified name of the xlink title attribute, read and written as plain text through
	 * TitleAttrType.
	 */
	private static final javax.xml.namespace.QName TITLE$10 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"title");

	@Override
	public String getTitle()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TITLE$10);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public TitleAttrType xgetTitle()
	{
		synchronized (monitor())
		{
			check_orphaned();
			TitleAttrType target = null;
			// Gives the typed attribute object, or null when no title is stored.
			target = (TitleAttrType) get_store().find_attribute_user(TITLE$10);
			return target;
		}
	}

	@Override
	public boolean isSetTitle()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(TITLE$10) !=null;
		}
	}

	@Override
	public void setTitle(String title)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TITLE$10);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(TITLE$10);
			}
			// Stores the string as the attribute text, creating the attribute first if needed.
			target.setStringValue(title);
		}
	}

	@Override
	public void xsetTitle(TitleAttrType title)
	{
		synchronized (monitor())
		{
			check_orphaned();
			TitleAttrType target = null;
			target = (TitleAttrType) get_store().find_attribute_user(TITLE$10);
			if (target == null)
			{
				target = (TitleAttrType) get_store().add_attribute_user(TITLE$10);
			}
			target.set(title);
		}
	}

	@Override
	public void unsetTitle()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(TITLE$10);
		}
	}

	/**
	 * Qualified name of the xlink show attribute, whose value is one of the ShowType enumeration
	 * constants.
	 */
	private static final javax.xml.namespace.QName SHOW$12 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"show");

	@Override
	public ShowType.Enum getShow()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(SHOW$12);
			if (target == null)
			{
				// Unlike the type attribute, show has no default lookup, so an absent attribute
				// always reads as null.
				return null;
			}
			// getEnumValue turns the stored text into the matching ShowType.Enum constant.
			return (ShowType.Enum) target.getEnumValue();
		}
	}

	@Override
	public ShowType xgetShow()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ShowType target = null;
			target = (ShowType) get_store().find_attribute_user(SHOW$12);
			return target;
		}
	}

	@Override
	public boolean isSetShow()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(SHOW$12) !=null;
		}
	}

	@Override
	public void setShow(ShowType.Enum show)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(SHOW$12);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(SHOW$12);
			}
			// setEnumValue writes the enumeration constant's text into the attribute.
			target.setEnumValue(show);
		}
	}

	@Override
	public void xsetShow(ShowType show)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ShowType target = null;
			target = (ShowType) get_store().find_attribute_user(SHOW$12);
			if (target == null)
			{
				target = (ShowType) get_store().add_attribute_user(SHOW$12);
			}
			target.set(show);
		}
	}

	@Override
	public void unsetShow()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(SHOW$12);
		}
	}

	/**
	 * Qualified name of the xlink actuate attribute, handled like show with ActuateType values.
	 */
	private static final javax.xml.namespace.QName ACTUATE$14 = new javax.xml.namespace.QName("http://www.w3.org/1999/xlink",
			"actuate");

	@Override
	public ActuateType.Enum getActuate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ACTUATE$14);
			if (target == null)
			{
				return null;
			}
			// Converts the stored text into the matching ActuateType.Enum constant; the absent
			// case returned null above.
			return (ActuateType.Enum) target.getEnumValue();
		}
	}

	@Override
	public ActuateType xgetActuate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ActuateType target = null;
			target = (ActuateType) get_store().find_attribute_user(ACTUATE$14);
			return target;
		}
	}

	@Override
	public boolean isSetActuate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ACTUATE$14) !=null;
		}
	}

	@Override
	public void setActuate(ActuateType.Enum actuate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ACTUATE$14);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ACTUATE$14);
			}
			target.setEnumValue(actuate);
		}
	}

	@Override
	public void xsetActuate(ActuateType actuate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ActuateType target = null;
			target = (ActuateType) get_store().find_attribute_user(ACTUATE$14);
			if (target == null)
			{
				// Created only when missing, so each element carries at most one actuate
				// attribute.
				target = (ActuateType) get_store().add_attribute_user(ACTUATE$14);
			}
			target.set(actuate);
		}
	}

	@Override
	public void unsetActuate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(ACTUATE$14);
		}
	}

	/**
	 * Name of the uuidref attribute, read and written as an untyped XmlString.
	 */
	private static final javax.xml.namespace.QName UUIDREF$16 = new javax.xml.namespace.QName("", "uuidref");

	@Override
	public String getUuidref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(UUIDREF$16);
			if (target == null)
			{
				return null;
			}
			// Returns the raw attribute text, or null when the attribute is absent.
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetUuidref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(UUIDREF$16);
			return target;
		}
	}

	@Override
	public boolean isSetUuidref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(UUIDREF$16) !=null;
		}
	}

	@Override
	public void setUuidref(String uuidref)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(UUIDREF$16);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(UUIDREF$16);
			}
			target.setStringValue(uuidref);
		}
	}

	@Override
	public void xsetUuidref(XmlString uuidref)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(UUIDREF$16);
			if (target == null)
			{
				// Creates the attribute on first use; set then copies the given XmlString's value
				// into it.
				target = (XmlString) get_store().add_attribute_user(UUIDREF$16);
			}
			target.set(uuidref);
		}
	}

	@Override
	public void unsetUuidref()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal getUuidref and xgetUuidref both return null.
			get_store().remove_attribute(UUIDREF$16);
		}
	}

	/**
	 * Qualified name of the nilReason attribute; its value type is the GML NilReasonType.
	 */
	private static final javax.xml.namespace.QName NILREASON$18 = new javax.xml.namespace.QName("http://www.lanladex.org/2005/gco",
			"nilReason");

	@Override
	public Object getNilReason()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(NILREASON$18);
			if (target == null)
			{
				return null;
			}
			// getObjectValue returns whatever Java value the simple type maps the text to, which
			// is why the result is typed Object.
			return target.getObjectValue();
		}
	}

	@Override
	public NilReasonType xgetNilReason()
	{
		synchronized (monitor())
		{
			check_orphaned();
			NilReasonType target = null;
			target = (NilReasonType) get_store().find_attribute_user(NILREASON$18);
			return target;
		}
	}

	@Override
	public boolean isSetNilReason()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(NILREASON$18) !=null;
		}
	}

	@Override
	public void setNilReason(Object nilReason)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(NILREASON$18);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(NILREASON$18);
			}
			// setObjectValue hands the object to the simple type for conversion, so its accepted
			// Java types depend on NilReasonType.
			target.setObjectValue(nilReason);
		}
	}

	@Override
	public void xsetNilReason(NilReasonType nilReason)
	{
		synchronized (monitor())
		{
			check_orphaned();
			NilReasonType target = null;
			target = (NilReasonType) get_store().find_attribute_user(NILREASON$18);
			if (target == null)
			{
				target = (NilReasonType) get_store().add_attribute_user(NILREASON$18);
			}
			// Copies the value of the given NilReasonType into the stored attribute, creating the
			// attribute first if needed.
			target.set(nilReason);
		}
	}

	@Override
	public void unsetNilReason()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the attribute; getNilReason and xgetNilReason then return null.
			get_store().remove_attribute(NILREASON$18);
		}
	}
}
