/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.controlcenter;

import com.hivemq.extension.sdk.api.services.controlcenter.parameter.Notification;

/** Shows notifications in the control center. */
public interface ControlCenterService {

    void addNotification(Notification notification);
}
