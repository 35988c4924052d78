/*
 * Holds the Field children in document order. The list starts empty, so a catalog without fields
 * yields an empty list, and getField returns that same list for callers to add to.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** The fields of a base table. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FieldCatalog")
public class FieldCatalog {
    @XmlElement(name = "Field")
    protected java.util.List<Field> field = new java.util.ArrayList<>();

    public java.util.List<Field> getField() { return field; }
}
