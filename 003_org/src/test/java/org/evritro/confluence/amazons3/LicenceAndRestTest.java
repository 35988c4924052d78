/*
 * Checks how the plug-in behaves in PluginFixture's host, which holds no licence. The amazon-s3
 * macro and the licence request filter both refuse, and RestExceptionMapper turns that refusal, an
 * unknown bucket and a bad argument into HTTP statuses. One fixture is built before all tests and
 * closed after them, so the tests share its host, database and S3 server.
 */
package org.evritro.confluence.amazons3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.renderer.PageContext;

import java.util.Map;

import javax.ws.rs.core.Response;

import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.evritro.atlassian.amazons3.common.exception.S3InvalidLicenseException;
import org.evritro.atlassian.amazons3.common.exception.S3NotFoundException;
import org.evritro.atlassian.amazons3.common.rest.S3ContentResource;
import org.evritro.atlassian.amazons3.common.rest.exception.RestError;
import org.evritro.atlassian.amazons3.common.rest.exception.RestExceptionMapper;
import org.evritro.atlassian.amazons3.common.rest.filter.S3LicenseRequestFilter;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The licence gate (the host's licence manager holds no licence) and the REST error mapping.
 */
class LicenceAndRestTest {

    static PluginFixture fixture;

    @BeforeAll
    static void start() throws Exception {
        fixture = new PluginFixture();
    }

    @AfterAll
    static void stop() throws Exception {
        fixture.close();
    }

    @Test
    void macroWithoutLicenceRendersTheLicenceMessage() throws Exception {
        // The macro is created by the plug-in from the module class found by type and key, so it
        // gets the plug-in's own wiring rather than a hand-built instance.
        Macro macro = (Macro) fixture.host.plugin.create(fixture.host.moduleClass("xhtml-macro", "amazon-s3"));
        ContentEntityObject page = new ContentEntityObject();
        // Supplies only the page, both as the page context and as the entity; every other
        // ConversionContext method keeps its default.
        ConversionContext context = new ConversionContext() {
            @Override
            public PageContext getPageContext() {
                return new PageContext(page);
            }

            @Override
            public ContentEntityObject getEntity() {
                return page;
            }
        };
        // Passes bucket "1" and an empty body. With no licence the test expects the licence
        // message in the output, so no bucket row has to exist.
        assertTrue(macro.execute(Map.of("bucket", "1"), "", context).contains("Invalid License for Amazon S3 Storage Connector"));
    }

    @Test
    void restRequestWithoutLicenceIsForbidden() {
        S3LicenseRequestFilter filter = fixture.host.plugin.create(S3LicenseRequestFilter.class);
        // The request is null, so the test passes only if the licence check throws
        // S3InvalidLicenseException before anything reads the request.
        S3InvalidLicenseException refused = assertThrows(S3InvalidLicenseException.class, () -> filter.getRequestFilter().filter(null));

        // The mapper is expected to answer 403 and to carry the exception's own message in the
        // RestError body.
        Response response = new RestExceptionMapper().toResponse(refused);
        assertEquals(403, response.getStatus());
        assertEquals(refused.getMessage(), ((RestError) response.getEntity()).getMessage());
    }

    @Test
    void unknownBucketAndBadArgumentsMapToTheirStatus() {
        S3ContentResource resource = fixture.host.plugin.create(S3ContentResource.class);
        // No bucket is created in this class, so id 404 names no row and getContent is expected to
        // throw S3NotFoundException.
        S3NotFoundException notFound = assertThrows(S3NotFoundException.class,
                () -> resource.getContent(404L, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, false, null));

        RestExceptionMapper mapper = new RestExceptionMapper();
        // The test pins a not-found bucket at status 500 and an IllegalArgumentException at 400.
        assertEquals(500, mapper.toResponse(notFound).getStatus());
        assertEquals(400, mapper.toResponse(new IllegalArgumentException("bad")).getStatus());
    }
}
