/*
 * Binds one Field element by its fields: the id, type and name attributes, then the Comment,
 * AutoEnter, Validation, Storage and Calculation children, written in that propOrder. Only
 * Validation and Storage can be read back through getters; everything else is filled by
 * unmarshalling or setters.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** One field of a base table. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Field")
@XmlType(propOrder = {"comment", "autoEnter", "validation", "storage", "calculation"})
public class Field {
    // Declared as Integer, so a missing id attribute leaves null rather than 0.
    @XmlAttribute
    protected Integer id;
    @XmlAttribute
    protected String dataType;
    @XmlAttribute
    protected String fieldType;
    @XmlAttribute
    protected String name;
    @XmlElement(name = "Comment")
    protected String comment;
    @XmlElement(name = "AutoEnter")
    protected AutoEnter autoEnter;
    @XmlElement(name = "Validation")
    protected Validation validation;
    @XmlElement(name = "Storage")
    protected Storage storage;
    // Uses the same Calculation type as AutoEnter's calculation element; here it is the field's
    // own Calculation child.
    @XmlElement(name = "Calculation")
    protected Calculation calculation;

    public void setId(Integer id) { this.id = id; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public void setName(String name) { this.name = name; }
    public void setComment(String comment) { this.comment = comment; }
    public void setAutoEnter(AutoEnter autoEnter) { this.autoEnter = autoEnter; }
    public Validation getValidation() { return validation; }
    public void setValidation(Validation validation) { this.validation = validation; }
    public Storage getStorage() { return storage; }
    public void setStorage(Storage storage) { this.storage = storage; }
    public void setCalculation(Calculation calculation) { this.calculation = calculation; }
}
