/*
 * Marker subclass chosen for the polling element; it binds no settings, so its type alone selects
 * the mode.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "polling")
public class PollingRetrievalModeTypeEntity extends RetrievalModeTypeEntity {
}
