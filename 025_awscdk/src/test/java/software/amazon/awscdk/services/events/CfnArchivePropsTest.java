/*
 * Tests that the CfnArchiveProps builder yields a struct proxy whose jsii JSON is tagged with the
 * type's fully qualified name and holds only the fields that were set, that the builder rejects a
 * missing sourceArn, and that $Module maps dotted type names of its own module to classes and
 * refuses names from other modules.
 */
package software.amazon.awscdk.services.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.Map;
import org.junit.jupiter.api.Test;

class CfnArchivePropsTest {

  @Test
  void builtPropsSerializeAsATaggedJsiiStruct() {
    CfnArchiveProps props = CfnArchiveProps.builder()
        .sourceArn("arn:aws:events:us-east-1:000000000000:event-bus/default")
        .eventPattern(Map.of("source", java.util.List.of("app.orders")))
        .retentionDays(7)
        .build();
    // The cast holds only because build() returns the Jsii$Proxy implementation.
    JsonNode struct = ((CfnArchiveProps.Jsii$Proxy) props).$jsii$toJson().get("$jsii.struct");
    assertEquals("@aws-cdk/aws-events.CfnArchiveProps", struct.get("fqn").asText());
    JsonNode data = struct.get("data");
    assertEquals("arn:aws:events:us-east-1:000000000000:event-bus/default", data.get("sourceArn").asText());
    // Map values are wrapped under a "$jsii.map" key, so the list sits one level below
    // eventPattern.
    assertEquals("app.orders", data.get("eventPattern").get("$jsii.map").get("source").get(0).asText());
    assertEquals(7, data.get("retentionDays").asInt());
    // archiveName was never set, so it is left out of the data rather than written as null.
    assertFalse(data.has("archiveName"));
    // Equality is by value: a second build from the same getters equals the first.
    assertEquals(props, CfnArchiveProps.builder().sourceArn(props.getSourceArn())
        .eventPattern(props.getEventPattern()).retentionDays(7).build());
  }

  @Test
  void sourceArnIsRequired() {
    assertThrows(NullPointerException.class, () -> CfnArchiveProps.builder().archiveName("a").build());
  }

  @Test
  void moduleResolvesItsTypeNamesToClasses() throws Exception {
    $Module module = new $Module();
    assertEquals(CfnArchiveProps.class, module.resolveClass("@aws-cdk/aws-events.CfnArchiveProps"));
    assertEquals(CfnArchiveProps.Builder.class, module.resolveClass("@aws-cdk/aws-events.CfnArchiveProps.Builder"));
    // The name has the aws-s3 prefix, not this module's, so it fails the prefix check before any
    // class lookup.
    assertThrows(ClassNotFoundException.class, () -> module.resolveClass("@aws-cdk/aws-s3.InventoryFormat"));
  }
}
