package com.telsalix.search;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.model.ReturnModel;

import io.javalin.config.JavalinConfig;
import io.javalin.http.HttpResponseException;
import io.javalin.http.ServiceUnavailableResponse;
import io.javalin.openapi.plugin.OpenApiPlugin;
import io.javalin.validation.ValidationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filters on every request: readiness, response headers and CORS, the OpenAPI document, and the mapping of
 * errors to responses.
 */
public class JavalinFilters {

	private static final Logger LOGGER = LoggerFactory.getLogger(JavalinFilters.class);

	/**
	 * Until start-up is done every request gets 503; responses carry the x-server header; CORS for the
	 * allowed origins (service.access-control-allow-origin).
	 */
	public static void responses(JavalinConfig cfg) {
		var service = SystemConfigurations.service();
		cfg.routes.before(ctx -> {
			if (!Main.isReady()) {
				throw new ServiceUnavailableResponse("hs.notReady");
			}
			ctx.header("x-server", service.getProduct() + "/" + SystemConfigurations.getBuildVersion());
		});
		var origins = service.getAllowedOrigin();
		if (!origins.isEmpty()) {
			cfg.bundledPlugins.enableCors(cors -> cors.addRule(rule -> {
				origins.forEach(o -> rule.allowHost(o));
				service.getExposedHeaders().forEach(rule::exposeHeader);
				rule.allowCredentials = true;
			}));
		}
	}

	/**
	 * The OpenAPI document of the annotated routes.
	 */
	public static void swagger(JavalinConfig cfg) {
		cfg.registerPlugin(new OpenApiPlugin(openapi -> openapi.withDocumentationPath("/openapi")));
	}

	/**
	 * Errors as a ReturnModel with the error's status and message.
	 */
	public static void exceptions(JavalinConfig cfg) {
		cfg.routes.exception(HSException.class, (e, ctx) -> ReturnModel.error(e.getStatus(), e.getMessage(), ctx));
		cfg.routes.exception(TokenExpiredException.class, (e, ctx) -> ReturnModel.error(401, e.getMessage(), ctx));
		cfg.routes.exception(JWTVerificationException.class, (e, ctx) -> ReturnModel.error(401, e.getMessage(), ctx));
		cfg.routes.exception(ValidationException.class, (e, ctx) -> ReturnModel.error(400, e.getMessage(), ctx));
		cfg.routes.exception(HttpResponseException.class, (e, ctx) -> ReturnModel.error(e.getStatus(), e.getMessage(), ctx));
		cfg.routes.exception(Exception.class, (e, ctx) -> {
			LOGGER.error(e.getLocalizedMessage(), e);
			ReturnModel.error(500, e.getMessage(), ctx);
		});
	}
}
