/*
 * Binds the Storage element's attributes by field and keeps each as its XML text, except
 * maxRepetition. Plain getters and setters serve both reading a definition and building one for
 * marshalling.
 */
package com.nortetix.ddr.model.database;

import javax.xml.bind.annotation.*;

/** Storage options of a field: indexing, global storage, repetitions. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Storage")
public class Storage {
    @XmlAttribute
    protected String autoIndex;
    @XmlAttribute
    protected String index;
    @XmlAttribute
    protected String indexLanguage;
    /**
     * Kept as a String, so callers compare its text rather than test a boolean.
     */
    @XmlAttribute
    protected String global;
    /**
     * An Integer, so a missing attribute gives null, not a default repetition count.
     */
    @XmlAttribute
    protected Integer maxRepetition;
    @XmlAttribute
    protected String storeCalculationResults;

    public String getAutoIndex() { return autoIndex; }
    public void setAutoIndex(String autoIndex) { this.autoIndex = autoIndex; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public String getIndexLanguage() { return indexLanguage; }
    public void setIndexLanguage(String indexLanguage) { this.indexLanguage = indexLanguage; }
    public String getGlobal() { return global; }
    public void setGlobal(String global) { this.global = global; }
    public Integer getMaxRepetition() { return maxRepetition; }
    public void setMaxRepetition(Integer maxRepetition) { this.maxRepetition = maxRepetition; }
    public String getStoreCalculationResults() { return storeCalculationResults; }
    public void setStoreCalculationResults(String storeCalculationResults) { this.storeCalculationResults = storeCalculationResults; }
}
