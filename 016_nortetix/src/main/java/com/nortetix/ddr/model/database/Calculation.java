package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** A calculation formula (element text) and the table occurrence it is evaluated from. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Calculation")
public class Calculation {
    @XmlAttribute
    protected String table;
    @XmlValue
    protected String content;

    public String getTable() { return table; }
    public void setTable(String table) { this.table = table; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
