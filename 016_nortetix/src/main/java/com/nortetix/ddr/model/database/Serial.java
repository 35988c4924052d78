/*
 * Binds the Serial element's three attributes. nextValue stays text, while increment is parsed as
 * an Integer and is null when the attribute is absent. Whether serials are generated is kept only
 * as the generate text.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** The serial number auto-entry of a field. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Serial")
public class Serial {
    @XmlAttribute
    protected String generate;
    @XmlAttribute
    protected String nextValue;
    @XmlAttribute
    protected Integer increment;

    public String getGenerate() { return generate; }
    public void setGenerate(String generate) { this.generate = generate; }
    public String getNextValue() { return nextValue; }
    public void setNextValue(String nextValue) { this.nextValue = nextValue; }
    public Integer getIncrement() { return increment; }
    public void setIncrement(Integer increment) { this.increment = increment; }
}
