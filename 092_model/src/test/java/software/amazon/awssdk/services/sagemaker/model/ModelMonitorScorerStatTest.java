package software.amazon.awssdk.services.sagemaker.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ModelMonitorScorerStatTest {
    @Test
    void buildsReadsBackAndCopies() {
        ModelMonitorScorerStat m = ModelMonitorScorerStat.builder().evaluatorArn("arn:e").scorerInvocationsRun(3L).scorerInvocationsFailed(1L).build();
        assertEquals("arn:e", m.evaluatorArn());
        assertEquals(3L, m.scorerInvocationsRun());
        assertEquals(1L, m.scorerInvocationsFailed());
        assertEquals(m, m.toBuilder().build());
    }
}
