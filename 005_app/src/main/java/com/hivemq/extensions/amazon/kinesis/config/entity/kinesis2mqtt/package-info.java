/**
 * Registers StringTrimXmlAdapter for every String-typed property bound in this package's JAXB
 * classes.
 */
@XmlJavaTypeAdapter(value = StringTrimXmlAdapter.class, type = String.class)
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import com.hivemq.extensions.amazon.kinesis.config.entity.StringTrimXmlAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
