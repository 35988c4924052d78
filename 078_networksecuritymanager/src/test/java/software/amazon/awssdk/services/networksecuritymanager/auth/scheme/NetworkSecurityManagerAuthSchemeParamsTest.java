package software.amazon.awssdk.services.networksecuritymanager.auth.scheme;

import static org.junit.jupiter.api.Assertions.*;

import software.amazon.awssdk.regions.Region;

import org.junit.jupiter.api.Test;

class NetworkSecurityManagerAuthSchemeParamsTest {
    @Test
    void buildsAuthSchemeParameters() {
        NetworkSecurityManagerAuthSchemeParams p = NetworkSecurityManagerAuthSchemeParams.builder()
                .operation("ListPolicies").region(Region.US_EAST_1).build();
        assertEquals("ListPolicies", p.operation());
        assertEquals("us-east-1", p.regionId());
        assertEquals("GetPolicy", p.toBuilder().operation("GetPolicy").build().operation());
    }
}
