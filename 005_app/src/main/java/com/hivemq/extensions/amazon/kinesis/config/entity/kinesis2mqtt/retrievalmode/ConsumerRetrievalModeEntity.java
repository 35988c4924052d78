/*
 * Binds the consumer-retrieval-mode XML element to one retrieval mode. The child element's name
 * decides whether an enhanced-fan-out or a polling entity is created, and callers read that
 * subclass through getType.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "consumer-retrieval-mode")
public class ConsumerRetrievalModeEntity {

    /**
     * Element name and Java class map one to one, so checking the runtime type of the result tells
     * which mode was configured.
     */
    @XmlElements({
            @XmlElement(name = "enhanced-fan-out", type = EnhancedFanOutRetrievalModeTypeEntity.class),
            @XmlElement(name = "polling", type = PollingRetrievalModeTypeEntity.class),
    })
    @NotNull
    private RetrievalModeTypeEntity type;

    /**
     * Stays null when the XML holds neither child element, since the field has no default.
     */
    public @NotNull RetrievalModeTypeEntity getType() {
        return type;
    }
}
