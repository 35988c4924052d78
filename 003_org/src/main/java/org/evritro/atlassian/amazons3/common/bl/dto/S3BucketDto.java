/*
 * Plain JAXB bean whose three properties are marshalled through their annotated getters. The label
 * is display text kept apart from name, the bucket's name in the store.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bucket as sent to clients and carried by events: no endpoint or credentials.
 */
@XmlRootElement
public class S3BucketDto {

    private long id;
    private String name;
    private String label;

    @XmlElement
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
