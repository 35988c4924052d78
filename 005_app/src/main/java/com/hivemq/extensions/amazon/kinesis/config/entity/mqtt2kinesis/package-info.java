/**
 * Routes every String-typed property bound in this package through StringTrimXmlAdapter.
 */
@XmlJavaTypeAdapter(value = StringTrimXmlAdapter.class, type = String.class)
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import com.hivemq.extensions.amazon.kinesis.config.entity.StringTrimXmlAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
