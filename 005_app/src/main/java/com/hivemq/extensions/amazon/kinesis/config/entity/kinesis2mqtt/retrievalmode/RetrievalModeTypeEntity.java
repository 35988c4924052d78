/*
 * Common base that lets the retrieval mode field hold either marker subclass; binds no properties
 * itself.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class RetrievalModeTypeEntity {
}
