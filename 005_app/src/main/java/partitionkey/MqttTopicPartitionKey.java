/*
 * Stateless PartitionKey variant that the config transformer returns for the MQTT-topic partition
 * key type.
 */
package partitionkey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class MqttTopicPartitionKey extends PartitionKey {

    public static final @NotNull MqttTopicPartitionKey INSTANCE = new MqttTopicPartitionKey();

    private MqttTopicPartitionKey() {
    }
}
