/*
 * Turns an HTTP response body into CSV rows, and rows back into CSV text for display, through a
 * single enum instance. readEntity decodes the whole body as UTF-8 and hands the string to
 * readFromString, which parses it with OpenCSV into one String array per record. Writing request
 * entities always throws. prettyPrint accepts only a List whose first element is a String array.
 */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.CSVWriter;
import com.opencsv.exceptions.CsvException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.core5.http.HttpEntity;

public enum HttpCsvMapper implements EntityMapper {
    INSTANCE;

    public static HttpCsvMapper of() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String[]> readEntity(final HttpEntity entity, final JavaType type) throws IOException {
        // The requested type is ignored, so the result is a list of String arrays whatever type
        // the caller asks for.
        return readFromString(new String(entity.getContent().readAllBytes(), StandardCharsets.UTF_8));
    }

    public List<String[]> readFromString(final String csvContent) throws IOException {
        try (StringReader reader = new StringReader(csvContent);
             CSVReader csvReader = new CSVReaderBuilder(reader).build()) {
            return csvReader.readAll();
        } catch (CsvException e) {
            // Parse failures are rethrown with the parser's message in the text and the original
            // exception as cause.
            throw new CsvDeserializationException(String.format("Failed parsing CSV response : %s", e.getMessage()), e);
        }
    }

    @Override
    public <T> HttpEntity writeAsEntity(T content) {
        throw new UnsupportedOperationException("Writing CSV data is not supported");
    }

    @Override
    public <T> String prettyPrint(T o) {
        // Only the first element is checked; the later elements are cast without a check when they
        // are written.
        if (!(o instanceof List) || !(((List<?>) o).get(0) instanceof String[])) {
            throw new IllegalArgumentException("Input must be a List of String arrays");
        }

        try (StringWriter stringWriter = new StringWriter();
                CSVWriter csvWriter = new CSVWriter(stringWriter)) {
            csvWriter.writeAll((List<String[]>) o);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new CsvSerealizationException(String.format("Failed parsing csv for printing: %s", e.getMessage()), e);
        }
    }
}
