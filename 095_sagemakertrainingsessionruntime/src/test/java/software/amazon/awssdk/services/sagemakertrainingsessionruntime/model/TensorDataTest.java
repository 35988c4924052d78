package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class TensorDataTest {
    @Test
    void buildsReadsBackAndCopies() {
        TensorData m = TensorData.builder().dtype("float32").shape(2, 3).build();
        assertEquals("float32", m.dtype());
        assertEquals(List.of(2, 3), m.shape());
        assertEquals(m, m.toBuilder().build());
    }
}
