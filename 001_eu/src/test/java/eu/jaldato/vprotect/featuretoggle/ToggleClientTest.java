/*
 * Checks how the toggle client resolves declared toggles. A value from the server supplier wins, a
 * failing supplier leaves the declared defaults, and an id that was never declared is refused.
 */
package eu.jaldato.vprotect.featuretoggle;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The declared toggles through the toggle client: server value first, declared default otherwise. */
class ToggleClientTest {

    @Test
    void serverValueOverridesTheDeclaredDefault() {
        // The supplier map sets only "direct-transfer". The next two assertions pin the values
        // expected for two further declared toggles under this map.
        ToggleClient client = new ToggleClient(new FeatureToggleDefinitions(), () -> Map.of("direct-transfer", true));

        assertTrue(client.isEnabled(FeatureToggleDefinitions.DIRECT_TRANSFER));
        assertTrue(client.isEnabled(FeatureToggleDefinitions.OS_AGENT_SECONDARY_BACKUP_DESTINATION));
        assertFalse(client.isEnabled(FeatureToggleDefinitions.NEW_TASK_FACTORY));
    }

    @Test
    void unreachableServerFallsBackToDefaultsAndUnknownIdsAreRejected() {
        // A supplier that throws must not reach the caller. The client is expected to answer with
        // the declared value, and still to reject an undeclared id with IllegalArgumentException.
        ToggleClient client = new ToggleClient(new FeatureToggleDefinitions(), () -> {
            throw new IllegalStateException("server down");
        });

        assertFalse(client.isEnabled(FeatureToggleDefinitions.DIRECT_TRANSFER));
        assertThrows(IllegalArgumentException.class, () -> client.isEnabled(FeatureId.create("no-such-toggle")));
    }
}
