/*
 * Binds the Validation element: its message, length, value list, calculation and type settings as
 * attribute text, and the NotEmpty, Unique and StrictValidation children, each a wrapper of one
 * value attribute. Only StrictValidation has a getter; the rest is written through setters for
 * marshalling.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** Validation options of a field. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Validation")
@XmlType(propOrder = {"notEmpty", "unique", "strictValidation"})
public class Validation {
    @XmlAttribute
    protected String message;
    // Kept as text, not a number, so no parsing happens when the XML is read.
    @XmlAttribute
    protected String maxLength;
    @XmlAttribute
    protected String valuelist;
    @XmlAttribute
    protected String alwaysValidateCalculation;
    @XmlAttribute
    protected String type;
    // propOrder writes these three children in this order, and a null child is left out of the
    // output.
    @XmlElement(name = "NotEmpty")
    protected NotEmpty notEmpty;
    @XmlElement(name = "Unique")
    protected Unique unique;
    @XmlElement(name = "StrictValidation")
    protected StrictValidation strictValidation;

    public void setMessage(String message) { this.message = message; }
    public void setMaxLength(String maxLength) { this.maxLength = maxLength; }
    public void setValuelist(String valuelist) { this.valuelist = valuelist; }
    public void setAlwaysValidateCalculation(String alwaysValidateCalculation) { this.alwaysValidateCalculation = alwaysValidateCalculation; }
    public void setType(String type) { this.type = type; }
    public void setNotEmpty(NotEmpty notEmpty) { this.notEmpty = notEmpty; }
    public void setUnique(Unique unique) { this.unique = unique; }
    public StrictValidation getStrictValidation() { return strictValidation; }
    public void setStrictValidation(StrictValidation strictValidation) { this.strictValidation = strictValidation; }
}
