/*
 * Builds an AlertEvaluation with an interval of 60 and a pending duration of 120. It expects the
 * unset recovery duration to be null and a toBuilder round trip to give an equal value.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AlertEvaluationTest {
    @Test
    void buildsReadsBackAndCopies() {
        AlertEvaluation m = AlertEvaluation.builder().intervalSeconds(60).pendingDurationSeconds(120).build();
        assertEquals(60, m.intervalSeconds());
        assertEquals(120, m.pendingDurationSeconds());
        assertNull(m.recoveryDurationSeconds());
        assertEquals(m, m.toBuilder().build());
    }
}
