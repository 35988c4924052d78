package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * Base of the explicit hash key types.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ExplicitHashKeyTypeEntity {
}
