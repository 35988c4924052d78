/**
 * Every String in this package is passed through the trim adapter on unmarshal.
 */
@XmlJavaTypeAdapter(value = StringTrimXmlAdapter.class, type = String.class)
package com.hivemq.extensions.amazon.kinesis.config.entity;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
