/*
 * JAXB binds this class to the AutoEnter element through its fields, keeping each attribute as its
 * XML text. Setters fill it for marshalling, and the class has no getters.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** Auto-entry options of a field: a constant, a serial number, a calculation or a creation/modification value. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AutoEnter")
@XmlType(propOrder = {"constantData", "serial", "calculation"})
public class AutoEnter {
    @XmlAttribute
    protected String allowEditing;
    // Attribute values are not checked or converted, and a missing attribute leaves null.
    @XmlAttribute
    protected String constant;
    @XmlAttribute
    protected String furigana;
    // The lookup and calculation attributes use x-prefixed fields because the field name
    // calculation already holds the Calculation element below.
    @XmlAttribute(name = "lookup")
    protected String xlookup;
    @XmlAttribute(name = "calculation")
    protected String xcalculation;
    @XmlAttribute
    protected String overwriteExistingValue;
    @XmlAttribute
    protected String value;
    // On marshalling the elements come out in propOrder: ConstantData, Serial, then Calculation. A
    // null field writes no element.
    @XmlElement(name = "ConstantData")
    protected String constantData;
    @XmlElement(name = "Serial")
    protected Serial serial;
    @XmlElement(name = "Calculation")
    protected Calculation calculation;

    public void setAllowEditing(String allowEditing) { this.allowEditing = allowEditing; }
    public void setConstant(String constant) { this.constant = constant; }
    public void setFurigana(String furigana) { this.furigana = furigana; }
    public void setXlookup(String xlookup) { this.xlookup = xlookup; }
    public void setXcalculation(String xcalculation) { this.xcalculation = xcalculation; }
    public void setOverwriteExistingValue(String overwriteExistingValue) { this.overwriteExistingValue = overwriteExistingValue; }
    public void setValue(String value) { this.value = value; }
    public void setConstantData(String constantData) { this.constantData = constantData; }
    public void setSerial(Serial serial) { this.serial = serial; }
    public void setCalculation(Calculation calculation) { this.calculation = calculation; }
}
