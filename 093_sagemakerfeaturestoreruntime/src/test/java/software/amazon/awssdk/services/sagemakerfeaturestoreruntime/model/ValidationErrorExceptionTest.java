package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValidationErrorExceptionTest {
    @Test
    void buildsAndCopiesTheServiceError() {
        ValidationErrorException e = ValidationErrorException.builder().message("boom").statusCode(409).requestId("r-1").build();
        SageMakerFeatureStoreRuntimeException asBase = e;
        assertEquals("boom", asBase.getMessage());
        assertEquals(409, e.statusCode());
        assertEquals("r-1", e.requestId());
        ValidationErrorException copy = (ValidationErrorException) e.toBuilder().statusCode(500).build();
        assertEquals(500, copy.statusCode());
        assertEquals("boom", copy.getMessage());
    }
}
