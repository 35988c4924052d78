/*
 * Tests three EntityMapper implementations obtained through their of() factories. The plain-text
 * mapper round-trips UTF-8 and rejects non-String types. The octet-stream mapper reads bodies as
 * text and rejects printing non-Strings with its own message. The CSV mapper parses rows with
 * quoted commas, prints every cell quoted and refuses to write entities.
 */
package almero.connector.commons.http.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.type.TypeFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;
import org.junit.jupiter.api.Test;

class EntityMapperTest {

    /**
     * One shared factory builds the JavaType arguments that readEntity expects.
     */
    private static final TypeFactory TYPES = TypeFactory.defaultInstance();

    /**
     * Wraps text as a UTF-8 byte body tagged with the given content type, as a response body would
     * arrive.
     */
    private static HttpEntity body(String text, ContentType type) {
        return new ByteArrayEntity(text.getBytes(StandardCharsets.UTF_8), type);
    }

    @Test
    void plainTextRoundTripsUtf8AndRejectsOtherTypes() throws Exception {
        HttpEntity written = HttpPlainTextMapper.of().writeAsEntity("héllo");
        // Only the MIME type is compared, so a charset parameter on the header does not fail the
        // check.
        assertEquals("text/plain", ContentType.parse(written.getContentType()).getMimeType());
        String read = HttpPlainTextMapper.of().readEntity(written, TYPES.constructType(String.class));
        assertEquals("héllo", read);
        // Reading into a target type other than String is refused, and so is writing a non-String
        // value such as 42.
        assertThrows(IllegalArgumentException.class,
                () -> HttpPlainTextMapper.of().readEntity(written, TYPES.constructType(Object.class)));
        assertThrows(IllegalArgumentException.class, () -> HttpPlainTextMapper.of().writeAsEntity(42));
    }

    @Test
    void octetStreamReadsAsTextAndRewordsErrors() throws Exception {
        String read = HttpOctetStreamMapper.of().readEntity(body("abc", ContentType.APPLICATION_OCTET_STREAM),
                TYPES.constructType(String.class));
        assertEquals("abc", read);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> HttpOctetStreamMapper.of().prettyPrint(1));
        assertEquals("Input must be a String for octet stream mapper", e.getMessage());
    }

    @Test
    void csvReadsRowsAndPrintsThemQuoted() throws Exception {
        // The header line counts as a row, so two rows come back, and the quoted field "a,b" stays
        // one cell.
        List<String[]> rows = HttpCsvMapper.of().readEntity(body("id,name\n1,\"a,b\"\n", ContentType.parse("text/csv")),
                TYPES.constructType(String.class));
        assertEquals(2, rows.size());
        assertArrayEquals(new String[] {"1", "a,b"}, rows.get(1));
        // Printing quotes every cell and ends each row with a newline, so the two rows become
        // "id","name" and "1","a,b".
        assertEquals("\"id\",\"name\"\n\"1\",\"a,b\"\n", HttpCsvMapper.of().prettyPrint(rows));
        // A list whose elements are not String arrays is rejected, and writing an entity is not
        // supported at all.
        assertThrows(IllegalArgumentException.class, () -> HttpCsvMapper.of().prettyPrint(List.of("x")));
        assertThrows(UnsupportedOperationException.class, () -> HttpCsvMapper.of().writeAsEntity(rows));
    }
}
