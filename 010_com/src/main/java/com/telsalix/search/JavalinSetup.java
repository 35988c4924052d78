/*
 * Registers Gson as Javalin's JSON mapper and mounts the login, configuration and logging routes
 * inside one API builder.
 */
package com.telsalix.search;

import com.telsalix.search.controller.ConfigController;
import com.telsalix.search.controller.LoggingController;
import com.telsalix.search.controller.LoginController;

import io.javalin.config.JavalinConfig;
import io.javalin.json.JavalinGson;

/**
 * Javalin settings and the controllers' routes.
 */
public class JavalinSetup {

	public static void config(JavalinConfig cfg) {
		cfg.jsonMapper(new JavalinGson());
		// LoginController.routes uses ApiBuilder's static path helpers, which only work inside
		// this callback.
		cfg.routes.apiBuilder(() -> {
			LoginController.routes();
			ConfigController.routes();
			LoggingController.routes();
		});
	}
}
