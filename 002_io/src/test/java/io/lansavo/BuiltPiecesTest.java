/*
 * Exercises three built pieces: the FunctionOption builder, the message types in the Extensions
 * descriptor, and the AlreVik range helpers. Each test checks returned values against literals,
 * with no state shared between tests.
 */
package io.lansavo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.DynamicMessage;
import io.lansavo.expression.FunctionOption;
import io.lansavo.proto.Extensions;
import java.math.BigInteger;
import java.util.List;
import org.junit.jupiter.api.Test;

class BuiltPiecesTest {

  @Test
  void functionOptionBuilderKeepsNameAndValues() {
    // addValues takes several values in one call, and values() is expected to return them in the
    // order given.
    FunctionOption option = FunctionOption.builder().name("overflow").addValues("SILENT", "ERROR").build();
    assertEquals("overflow", option.getName());
    assertEquals(List.of("SILENT", "ERROR"), option.values());
  }

  @Test
  void extensionsDescriptorRoundTripsADeclaration() throws Exception {
    Descriptor decl = Extensions.getDescriptor().findMessageTypeByName("SimpleExtensionDeclaration");
    Descriptor function = decl.findNestedTypeByName("ExtensionFunction");
    // The message is built reflectively from the descriptor, so no generated message class is
    // needed. The nested ExtensionFunction is set as a whole message on extension_function.
    DynamicMessage message = DynamicMessage.newBuilder(decl)
        .setField(decl.findFieldByName("extension_function"), DynamicMessage.newBuilder(function)
            .setField(function.findFieldByName("function_anchor"), 7)
            .setField(function.findFieldByName("name"), "add:i32_i32").build())
        .build();
    // Serializing and parsing with the same descriptor must yield a message equal field for field.
    DynamicMessage back = DynamicMessage.parseFrom(decl, message.toByteArray());
    assertEquals(message, back);
    assertEquals("lansavo.extensions.SimpleExtensionDeclaration.ExtensionFunction", function.getFullName());
  }

  @Test
  void optByteAcceptsMinusOneThroughTwoFiftyFive() {
    assertTrue(AlreVik.opt__byte._Is((short) -1));
    assertTrue(AlreVik.opt__byte._Is((short) 255));
    assertFalse(AlreVik.opt__byte._Is((short) 256));
    assertFalse(AlreVik.opt__byte._Is((short) -2));
    // The expected bytes are 254 and 255 read as signed bytes: 254 − 256 = −2 and 255 − 256 = −1.
    assertEquals(List.of((byte) -2, (byte) -1),
        AlreVik.uint8.IntegerRange(BigInteger.valueOf(254), AlreVik.__default.TWO__TO__THE__8()));
  }
}
