/*
 * Returns a new platform publish builder on each call by delegating to the static
 * PlatformBuilders.publish(), which gives mappers an injectable source of builders.
 */
package app.publish;

import com.hivemq.platform.sdk.api.services.builders.PlatformBuilders;
import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;

import org.jetbrains.annotations.NotNull;

public class PublishBuilderSource {

    @NotNull
    public PlatformPublishBuilder newPublishBuilder() {
        return PlatformBuilders.publish();
    }
}
