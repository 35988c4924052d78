/**
 * Places this package's JAXB types in the service's target namespace.
 */
@XmlSchema(namespace = "http://api.servertoolbox.nortetix.com/")
package com.nortetix.servertoolbox.client.api;

import javax.xml.bind.annotation.XmlSchema;
