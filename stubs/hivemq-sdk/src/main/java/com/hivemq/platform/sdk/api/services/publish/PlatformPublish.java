/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.publish;

import com.hivemq.extension.sdk.api.services.publish.Publish;

/** A publish built by the platform's builder. */
public interface PlatformPublish extends Publish {
}
