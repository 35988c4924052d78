package eu.jaldato.vprotect.engine.os.provider.legacy;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSAgent;

/** OS-agent providers are not part of this build: asking for one fails. */
public final class OSProviderFactory {
    private OSProviderFactory() {
    }

    public static OSProvider create(OSAgent agent, Task task) {
        throw new UnsupportedOperationException("OS agent " + agent.getName() + ": OS-agent providers are not part of this build");
    }
}
