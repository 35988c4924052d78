package eu.jaldato.vprotect.engine.cloudservice;

import eu.jaldato.vprotect.engine.api.domain.CloudServiceProvider;
import eu.jaldato.vprotect.engine.api.domain.Task;

/** Cloud services are not part of this build: asking for one fails. */
public final class CloudServiceFactory {
    private CloudServiceFactory() {
    }

    public static AbstractCloudService create(CloudServiceProvider provider, Task task) {
        throw new UnsupportedOperationException("Cloud service provider " + provider.getName() + ": cloud services are not part of this build");
    }
}
