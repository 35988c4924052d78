package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** A base table with its fields, as FileMaker's XML (DDR / clipboard snippet) describes it. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BaseTable")
public class BaseTable {
    @XmlAttribute
    protected String name;
    @XmlElement(name = "FieldCatalog")
    protected FieldCatalog fieldCatalog;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public FieldCatalog getFieldCatalog() { return fieldCatalog; }
    public void setFieldCatalog(FieldCatalog fieldCatalog) { this.fieldCatalog = fieldCatalog; }
}
