package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** The <NotEmpty value="True|False"/> option of a field validation in FileMaker's XML (DDR / clipboard snippet). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "NotEmpty")
public class NotEmpty {
    @XmlAttribute
    protected String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
