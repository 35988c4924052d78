/*
 * Checks that FilterValueListCopier.copy takes a snapshot that cannot be changed and turns null
 * into an SdkAutoConstructList.
 */
package software.amazon.awssdk.services.elementalinference.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

import org.junit.jupiter.api.Test;

class FilterValueListCopierTest {
    @Test
    void copiesIntoAnUnmodifiableSnapshot() {
        List<String> source = new ArrayList<>(List.of("a", "b"));
        List<String> copy = FilterValueListCopier.copy(source);
        // The later add to the source must leave the copy at ["a", "b"], so copy cannot just wrap
        // the caller's list.
        source.add("c");
        assertEquals(List.of("a", "b"), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.add("d"));
        // Null becomes the placeholder list, not null.
        assertTrue(FilterValueListCopier.copy(null) instanceof SdkAutoConstructList);
    }
}
