/*
 * Binds one XML property element to Java: a single geometry child, matched from a set of GML 3.2
 * element names, plus a group of xlink attributes, an unqualified uuidref attribute and a
 * nilReason attribute. Every accessor locks monitor(), calls check_orphaned(), and then reads or
 * writes the shared backing store from get_store(). Each attribute has the same set of calls: get
 * and xget return the text, enum or object form or the live typed node, isSet tests presence, set
 * and xset create the attribute on first write and reuse it after that, and unset removes it.
 * Geometry lookups match any name in the set, but creation uses the AbstractGeometry name.
 */
package org.lanladex.x2005.gss.impl;

import javax.xml.namespace.QName;

import net.opengis.gml.x32.AbstractGeometryType;
import net.opengis.gml.x32.NilReasonType;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.lanladex.x2005.gss.GMObjectPropertyType;
import org.w3.x1999.xlink.ActuateType;
import org.w3.x1999.xlink.ArcroleType;
import org.w3.x1999.xlink.HrefType;
import org.w3.x1999.xlink.RoleType;
import org.w3.x1999.xlink.ShowType;
import org.w3.x1999.xlink.TitleAttrType;
import org.w3.x1999.xlink.TypeType;

/**
 * Holds no instance fields: all state lives in the store inherited from the XmlBeans
 * complex-content base, and the static names below only choose which element or attribute in that
 * store a call works on.
 */
public class GMObjectPropertyTypeImpl extends XmlComplexContentImpl implements GMObjectPropertyType {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType passed in becomes this object's schema type, which
     * get_default_attribute_value consults when getType and xgetType fall back to a default.
     */
    public GMObjectPropertyTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The one name used when a geometry element has to be created; readers never look it up alone
     * but through ABSTRACT_GEOMETRY_QNAMES, which also contains it.
     */
    private static final javax.xml.namespace.QName ABSTRACT_GEOMETRY_QNAME = new javax.xml.namespace.QName(
            "http://www.opengis.net/gml/3.2", "AbstractGeometry");
    // All element names that may stand in for AbstractGeometry when reading
    private static final QNameSet ABSTRACT_GEOMETRY_QNAMES = QNameSet.forArray( new QName[] { 
            new QName("http://www.opengis.net/gml/3.2", "OrientableCurve"),
            new QName("http://www.opengis.net/gml/3.2", "PolyhedralSurface"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractSurface"),
            new QName("http://www.opengis.net/gml/3.2", "Curve"),
            new QName("http://www.opengis.net/gml/3.2", "Point"),
            new QName("http://www.opengis.net/gml/3.2", "GeometricComplex"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractGeometricAggregate"),
            new QName("http://www.opengis.net/gml/3.2", "Tin"),
            new QName("http://www.opengis.net/gml/3.2", "MultiGeometry"),
            new QName("http://www.opengis.net/gml/3.2", "TriangulatedSurface"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractCurve"),
            new QName("http://www.opengis.net/gml/3.2", "LineString"),
            new QName("http://www.opengis.net/gml/3.2", "CompositeSolid"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractImplicitGeometry"),
            new QName("http://www.opengis.net/gml/3.2", "MultiSolid"),
            new QName("http://www.opengis.net/gml/3.2", "Surface"),
            new QName("http://www.opengis.net/gml/3.2", "Solid"),
            new QName("http://www.opengis.net/gml/3.2", "CompositeSurface"),
            new QName("http://www.opengis.net/gml/3.2", "MultiSurface"),
            new QName("http://www.opengis.net/gml/3.2", "Grid"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractGeometricPrimitive"),
            new QName("http://www.opengis.net/gml/3.2", "OrientableSurface"),
            new QName("http://www.opengis.net/gml/3.2", "MultiPoint"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractGeometry"),
            new QName("http://www.opengis.net/gml/3.2", "Polygon"),
            new QName("http://www.opengis.net/gml/3.2", "AbstractSolid"),
            new QName("http://www.opengis.net/gml/3.2", "CompositeCurve"),
            new QName("http://www.opengis.net/gml/3.2", "MultiCurve"),
            new QName("http://www.opengis.net/gml/3.2", "RectifiedGrid") 
    });

    /**
     * Attribute names in the xlink namespace; each one is used by exactly one get, xget, isSet,
     * set, xset and unset group below.
     */
    private static final javax.xml.namespace.QName TYPE_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "type");
    private static final javax.xml.namespace.QName HREF_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "href");
    private static final javax.xml.namespace.QName ROLE_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "role");
    private static final javax.xml.namespace.QName ARCROLE_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "arcrole");
    private static final javax.xml.namespace.QName TITLE_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "title");
    private static final javax.xml.namespace.QName SHOW_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "show");
    private static final javax.xml.namespace.QName ACTUATE_QNAME = new javax.xml.namespace.QName(
            "http://www.w3.org/1999/xlink", "actuate");
    /**
     * The empty namespace URI means this matches an attribute written without a prefix, not one
     * that carries the xlink or nilReason namespace.
     */
    private static final javax.xml.namespace.QName UUIDREF_QNAME = new javax.xml.namespace.QName(
            "", "uuidref");
    /**
     * Qualified in its own namespace, apart from the xlink one, so a nilReason attribute written
     * in any other namespace is not found by these accessors.
     */
    private static final javax.xml.namespace.QName NILREASON_QNAME = new javax.xml.namespace.QName(
            "http://www.lanladex.org/2005/gco", "nilReason");
    
    @Override
    public AbstractGeometryType getAbstractGeometry() {
        // Holding the store's monitor keeps the lookup and the read as one step with respect to
        // other calls that take the same monitor.
        synchronized (monitor()) {
            // Throws if this object has been cut loose from its document, rather than reading a
            // store that no longer backs it.
            check_orphaned();
            AbstractGeometryType target = null;
            // Takes index 0 among children whose name is anywhere in the set: for a document
            // holding a gml:Polygon child, that Polygon element is returned, typed as the abstract
            // base.
            target = (AbstractGeometryType) get_store()
                    .find_element_user(ABSTRACT_GEOMETRY_QNAMES, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetAbstractGeometry() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts matches over the whole name set, so a Point or MultiCurve child makes this
            // true just as an AbstractGeometry child does; two matching children also give true.
            return get_store().count_elements(ABSTRACT_GEOMETRY_QNAMES) != 0;
        }
    }

    @Override
    public void setAbstractGeometry(AbstractGeometryType abstractGeometry) {
        synchronized (monitor()) {
            check_orphaned();
            AbstractGeometryType target = null;
            // Looking up through the name set first means an existing child of any allowed name is
            // written into, rather than joined by a second geometry child.
            target = (AbstractGeometryType) get_store()
                    .find_element_user(ABSTRACT_GEOMETRY_QNAMES, 0);
            if (target == null) {
                // Only when no matching child exists is one appended, and it always gets the
                // AbstractGeometry name, whatever concrete geometry the argument holds.
                target = (AbstractGeometryType) get_store()
                        .add_element_user(ABSTRACT_GEOMETRY_QNAME);
            }
            // Writes the argument's content into the element found or created above, so after this
            // call getAbstractGeometry returns that element.
            target.set(abstractGeometry);
        }
    }

    @Override
    public AbstractGeometryType addNewAbstractGeometry() {
        synchronized (monitor()) {
            check_orphaned();
            AbstractGeometryType target = null;
            // No lookup first: calling this when a geometry child already exists appends a second
            // one, and getAbstractGeometry and unsetAbstractGeometry keep acting on the earlier
            // one at index 0.
            target = (AbstractGeometryType) get_store().add_element_user(
                    ABSTRACT_GEOMETRY_QNAME);
            // The returned node is already part of the store, so the caller fills it in after this
            // returns and the content shows up in the document.
            return target;
        }
    }

    @Override
    public void unsetAbstractGeometry() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first matching child; with two geometry children, one remains and
            // isSetAbstractGeometry still returns true.
            get_store().remove_element(ABSTRACT_GEOMETRY_QNAMES, 0);
        }
    }

    @Override
    public TypeType.Enum getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the attribute actually stored on this element; the default lookup below runs
            // only when this finds nothing.
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                // Falls back to the schema default for the attribute; type is the only attribute
                // in this class whose readers do this, so getType can return a value while
                // isSetType reports false.
                target = (SimpleValue) get_default_attribute_value(TYPE_QNAME);
            }
            // Null remains only when the attribute is absent and the schema type gives it no
            // default.
            if (target == null) {
                return null;
            }
            // getEnumValue maps the stored text to the matching TypeType.Enum constant, which the
            // cast then exposes with its real type.
            return (TypeType.Enum) target.getEnumValue();
        }
    }

    @Override
    public TypeType xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            TypeType target = null;
            target = (TypeType) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                // Same default fallback as getType, so xgetType and getType agree on what an
                // absent attribute reads as.
                target = (TypeType) get_default_attribute_value(TYPE_QNAME);
            }
            return target;
        }
    }

    @Override
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests only the stored attribute and ignores the default that getType and xgetType
            // fall back to.
            return get_store().find_attribute_user(TYPE_QNAME) != null;
        }
    }

    @Override
    public void setType(TypeType.Enum type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-then-add keeps at most one type attribute: the first call creates it, later
            // calls rewrite its value in place.
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE_QNAME);
            }
            // setEnumValue stores the constant's text form, which getType maps back to the same
            // constant.
            target.setEnumValue(type);
        }
    }

    @Override
    public void xsetType(TypeType type) {
        synchronized (monitor()) {
            check_orphaned();
            TypeType target = null;
            target = (TypeType) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (TypeType) get_store().add_attribute_user(TYPE_QNAME);
            }
            // Takes the value from a schema-typed TypeType node, whereas setType takes the bare
            // enum constant; both end in the same stored attribute.
            target.set(type);
        }
    }

    @Override
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getType reports the schema default again, if there is one, rather than
            // the value that was removed.
            get_store().remove_attribute(TYPE_QNAME);
        }
    }

    @Override
    public String getHref() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent href gives null here; unlike getType, no schema default is consulted for
            // this or any later attribute.
            target = (SimpleValue) get_store().find_attribute_user(HREF_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public HrefType xgetHref() {
        synchronized (monitor()) {
            check_orphaned();
            HrefType target = null;
            // Returns the stored attribute node itself or null, so writes made through the
            // returned HrefType change this document directly.
            target = (HrefType) get_store().find_attribute_user(HREF_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetHref() {
        synchronized (monitor()) {
            check_orphaned();
            // A presence test only; the attribute's text is never examined.
            return get_store().find_attribute_user(HREF_QNAME) != null;
        }
    }

    @Override
    public void setHref(String href) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(HREF_QNAME);
            if (target == null) {
                // Added only when missing, so repeated calls overwrite one href attribute rather
                // than stacking several.
                target = (SimpleValue) get_store().add_attribute_user(HREF_QNAME);
            }
            target.setStringValue(href);
        }
    }

    @Override
    public void xsetHref(HrefType href) {
        synchronized (monitor()) {
            check_orphaned();
            HrefType target = null;
            target = (HrefType) get_store().find_attribute_user(HREF_QNAME);
            if (target == null) {
                target = (HrefType) get_store().add_attribute_user(HREF_QNAME);
            }
            // Takes its value from an HrefType node, keeping the schema-typed form, where setHref
            // takes plain text.
            target.set(href);
        }
    }

    @Override
    public void unsetHref() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the href attribute; afterwards getHref and xgetHref both return null.
            get_store().remove_attribute(HREF_QNAME);
        }
    }

    @Override
    public String getRole() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads role as plain text through getStringValue; xgetRole gives the RoleType node
            // for typed access to the same attribute.
            target = (SimpleValue) get_store().find_attribute_user(ROLE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public RoleType xgetRole() {
        synchronized (monitor()) {
            check_orphaned();
            RoleType target = null;
            // Null when no role attribute is stored; no default node is built in its place.
            target = (RoleType) get_store().find_attribute_user(ROLE_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetRole() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ROLE_QNAME) != null;
        }
    }

    @Override
    public void setRole(String role) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ROLE_QNAME);
            if (target == null) {
                // Creates the role attribute under the xlink name on first write; later calls
                // reuse that attribute.
                target = (SimpleValue) get_store().add_attribute_user(ROLE_QNAME);
            }
            target.setStringValue(role);
        }
    }

    @Override
    public void xsetRole(RoleType role) {
        synchronized (monitor()) {
            check_orphaned();
            RoleType target = null;
            target = (RoleType) get_store().find_attribute_user(ROLE_QNAME);
            if (target == null) {
                target = (RoleType) get_store().add_attribute_user(ROLE_QNAME);
            }
            target.set(role);
        }
    }

    @Override
    public void unsetRole() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, isSetRole returns false and getRole returns null.
            get_store().remove_attribute(ROLE_QNAME);
        }
    }

    @Override
    public String getArcrole() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same plain-text read as getRole, keyed by ARCROLE_QNAME so role and arcrole never
            // share storage.
            target = (SimpleValue) get_store().find_attribute_user(ARCROLE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public ArcroleType xgetArcrole() {
        synchronized (monitor()) {
            check_orphaned();
            ArcroleType target = null;
            target = (ArcroleType) get_store().find_attribute_user(ARCROLE_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetArcrole() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ARCROLE_QNAME) != null;
        }
    }

    @Override
    public void setArcrole(String arcrole) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ARCROLE_QNAME);
            if (target == null) {
                // Adds the arcrole attribute only when absent, keeping a single stored value.
                target = (SimpleValue) get_store().add_attribute_user(ARCROLE_QNAME);
            }
            target.setStringValue(arcrole);
        }
    }

    @Override
    public void xsetArcrole(ArcroleType arcrole) {
        synchronized (monitor()) {
            check_orphaned();
            ArcroleType target = null;
            target = (ArcroleType) get_store().find_attribute_user(ARCROLE_QNAME);
            if (target == null) {
                target = (ArcroleType) get_store().add_attribute_user(ARCROLE_QNAME);
            }
            target.set(arcrole);
        }
    }

    @Override
    public void unsetArcrole() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing arcrole leaves role and the other xlink attributes as they are.
            get_store().remove_attribute(ARCROLE_QNAME);
        }
    }

    @Override
    public String getTitle() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Title is read as text; the typed form is TitleAttrType through xgetTitle.
            target = (SimpleValue) get_store().find_attribute_user(TITLE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public TitleAttrType xgetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            TitleAttrType target = null;
            target = (TitleAttrType) get_store().find_attribute_user(TITLE_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TITLE_QNAME) != null;
        }
    }

    @Override
    public void setTitle(String title) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TITLE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TITLE_QNAME);
            }
            // setStringValue stores the given text under the xlink title name, replacing any
            // earlier title.
            target.setStringValue(title);
        }
    }

    @Override
    public void xsetTitle(TitleAttrType title) {
        synchronized (monitor()) {
            check_orphaned();
            TitleAttrType target = null;
            target = (TitleAttrType) get_store().find_attribute_user(TITLE_QNAME);
            if (target == null) {
                target = (TitleAttrType) get_store().add_attribute_user(TITLE_QNAME);
            }
            target.set(title);
        }
    }

    @Override
    public void unsetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the title attribute; the geometry child and other attributes stay.
            get_store().remove_attribute(TITLE_QNAME);
        }
    }

    @Override
    public ShowType.Enum getShow() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SHOW_QNAME);
            if (target == null) {
                return null;
            }
            // getEnumValue turns the stored show text into its ShowType.Enum constant; an absent
            // attribute already returned null above.
            return (ShowType.Enum) target.getEnumValue();
        }
    }

    @Override
    public ShowType xgetShow() {
        synchronized (monitor()) {
            check_orphaned();
            ShowType target = null;
            target = (ShowType) get_store().find_attribute_user(SHOW_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetShow() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SHOW_QNAME) != null;
        }
    }

    @Override
    public void setShow(ShowType.Enum show) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SHOW_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(SHOW_QNAME);
            }
            // Stores the show constant's text form, which getShow reads back as the same constant.
            target.setEnumValue(show);
        }
    }

    @Override
    public void xsetShow(ShowType show) {
        synchronized (monitor()) {
            check_orphaned();
            ShowType target = null;
            target = (ShowType) get_store().find_attribute_user(SHOW_QNAME);
            if (target == null) {
                target = (ShowType) get_store().add_attribute_user(SHOW_QNAME);
            }
            // Takes a ShowType node instead of an enum constant; both paths write the same single
            // attribute.
            target.set(show);
        }
    }

    @Override
    public void unsetShow() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(SHOW_QNAME);
        }
    }

    @Override
    public ActuateType.Enum getActuate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ACTUATE_QNAME);
            if (target == null) {
                return null;
            }
            // Like getShow, reads the stored actuate text back as an ActuateType.Enum constant, or
            // null when the attribute is absent.
            return (ActuateType.Enum) target.getEnumValue();
        }
    }

    @Override
    public ActuateType xgetActuate() {
        synchronized (monitor()) {
            check_orphaned();
            ActuateType target = null;
            target = (ActuateType) get_store().find_attribute_user(ACTUATE_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetActuate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ACTUATE_QNAME) != null;
        }
    }

    @Override
    public void setActuate(ActuateType.Enum actuate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ACTUATE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ACTUATE_QNAME);
            }
            // Creates the actuate attribute on first use, then rewrites its value on later calls.
            target.setEnumValue(actuate);
        }
    }

    @Override
    public void xsetActuate(ActuateType actuate) {
        synchronized (monitor()) {
            check_orphaned();
            ActuateType target = null;
            target = (ActuateType) get_store().find_attribute_user(ACTUATE_QNAME);
            if (target == null) {
                target = (ActuateType) get_store().add_attribute_user(ACTUATE_QNAME);
            }
            target.set(actuate);
        }
    }

    @Override
    public void unsetActuate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing actuate makes getActuate and xgetActuate return null again.
            get_store().remove_attribute(ACTUATE_QNAME);
        }
    }

    @Override
    public String getUuidref() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the unprefixed uuidref name, so a uuidref written with a namespace prefix
            // is not found here.
            target = (SimpleValue) get_store().find_attribute_user(UUIDREF_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetUuidref() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Typed as a plain XmlString, since uuidref is given no more specific type in this
            // class.
            target = (XmlString) get_store().find_attribute_user(UUIDREF_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetUuidref() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(UUIDREF_QNAME) != null;
        }
    }

    @Override
    public void setUuidref(String uuidref) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(UUIDREF_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(UUIDREF_QNAME);
            }
            // The attribute is added without a namespace, matching the name the readers above look
            // up.
            target.setStringValue(uuidref);
        }
    }

    @Override
    public void xsetUuidref(XmlString uuidref) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(UUIDREF_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(UUIDREF_QNAME);
            }
            target.set(uuidref);
        }
    }

    @Override
    public void unsetUuidref() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unprefixed uuidref attribute only.
            get_store().remove_attribute(UUIDREF_QNAME);
        }
    }

    @Override
    public Object getNilReason() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NILREASON_QNAME);
            if (target == null) {
                return null;
            }
            // getObjectValue returns whatever Java value the stored nilReason maps to, which is
            // why this getter is typed Object instead of String or an enum.
            return target.getObjectValue();
        }
    }

    @Override
    public NilReasonType xgetNilReason() {
        synchronized (monitor()) {
            check_orphaned();
            NilReasonType target = null;
            target = (NilReasonType) get_store().find_attribute_user(NILREASON_QNAME);
            return target;
        }
    }

    @Override
    public boolean isSetNilReason() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NILREASON_QNAME) != null;
        }
    }

    /**
     * Accepts an Object, and setObjectValue turns it into the attribute's stored form, the
     * counterpart of getObjectValue in getNilReason.
     */
    @Override
    public void setNilReason(Object nilReason) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NILREASON_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NILREASON_QNAME);
            }
            target.setObjectValue(nilReason);
        }
    }

    @Override
    public void xsetNilReason(NilReasonType nilReason) {
        synchronized (monitor()) {
            check_orphaned();
            NilReasonType target = null;
            target = (NilReasonType) get_store().find_attribute_user(NILREASON_QNAME);
            if (target == null) {
                target = (NilReasonType) get_store().add_attribute_user(NILREASON_QNAME);
            }
            // Takes the value from a NilReasonType node, where setNilReason takes a plain Java
            // object.
            target.set(nilReason);
        }
    }

    @Override
    public void unsetNilReason() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getNilReason and xgetNilReason return null, since no default is
            // consulted for this attribute.
            get_store().remove_attribute(NILREASON_QNAME);
        }
    }
}
