/*
 * Turns a properties resource into a Spring property source, keeping the caller's source name when
 * one is supplied.
 */
package org.dalvavo.spring.property;

import java.io.IOException;

import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;
import org.springframework.core.io.support.ResourcePropertySource;

/**
 * Reads the connector's properties file (plain Java properties) into the environment.
 */
public class DalvavoPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        // A null name falls back to the one-argument constructor, which names the source after the
        // resource itself.
        return name != null ? new ResourcePropertySource(name, resource) : new ResourcePropertySource(resource);
    }
}
