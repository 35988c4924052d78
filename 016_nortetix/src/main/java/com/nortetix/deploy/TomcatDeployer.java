/*
 * Command-line tool that deploys a war file to a Tomcat manager text API described by a properties
 * file. main lets ArgsParser fill the static option fields from the arguments and then reads the
 * config file. deployFromProperties checks the required keys and finds the war file, optionally
 * running a migration script on it first. It then lists the installed apps with Basic
 * authentication and uploads the war with update=true while printing an ASCII progress bar. Each
 * step stops with an exception when a property is missing or a response does not start with the
 * expected "OK - " text.
 */
package com.nortetix.deploy;

import com.nortetix.exception.NestedException;
import com.nortetix.format.AsciiProgressBar;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.InputStreamRangeModel;
import com.nortetix.io.ProcessUtils;
import com.nortetix.shared.Arg;
import com.nortetix.shared.ArgsParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;

public class TomcatDeployer {

	private static final Logger log = Logger.getLogger(TomcatDeployer.class.getName());

	/**
	 * Set by ArgsParser from the command line before main uses it.
	 */
	@Arg(helpText = "Relative path to tomcat.properties file")
	public static File configFile;

	@Arg(longFlag = "--migrate", helpText = "Runs Jakarta migration tool on jar before uploading")
	public static boolean migrate = false;

	public static void main(String[] args) throws Exception {
		new ArgsParser().parse(TomcatDeployer.class, args);
		deployFromConfigFile(configFile);
	}

	/**
	 * Reads the properties as UTF-8 and throws IllegalArgumentException when the file is absent.
	 */
	public static void deployFromConfigFile(File configFile) throws Exception {
		Properties props = new Properties();
		if (!configFile.exists()) {
			throw new IllegalArgumentException("No config file exists at " + configFile.getAbsolutePath());
		}
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
			props.load(reader);
		}

		deployFromProperties(props);
	}

	/**
	 * The keys path, url, username, password and webapp are required, and a missing key fails with
	 * an IllegalArgumentException that explains it.
	 */
	public static void deployFromProperties(Properties props) throws Exception {
		var contextPath = Optional.ofNullable(props.getProperty("path")).orElseThrow(() -> new IllegalArgumentException("A path property must be set in the config file. This will be the context path, and "
				+ "the name of the uploaded file. Use ROOT to deploy as the default context."));
		var url = Optional.ofNullable(props.getProperty("url")).orElseThrow(() -> new IllegalArgumentException("A url property must be set in the config file. This should point to the manager application "
				+ "text API, e.g. http://myserver:8080/manager/text"));
		var username = Optional.ofNullable(props.getProperty("username")).orElseThrow(() -> new IllegalArgumentException("A username property must be set in the config file for auathenticating to the "
				+ "Tomcat manager application"));
		var password = Optional.ofNullable(props.getProperty("password")).orElseThrow(() -> new IllegalArgumentException("A password property must be set in the config file for auathenticating to the "
				+ "Tomcat manager application"));

		if (props.containsKey("build")) {
			log.info("The 'build' property is not used by this deployment utility, and may be removed");
		}

		var start = System.currentTimeMillis();
		var warFile = Optional.ofNullable(props.getProperty("webapp")).map(File::new).orElseThrow(() -> new IllegalArgumentException("The config file is missing a 'webapp' property with a path to the war file"));

		if (warFile.isFile()) {
			if (!warFile.getName().endsWith(".war")) {
				throw new IllegalArgumentException("webapp " + warFile.getAbsolutePath() + " points to a file which is not a .war file");
			}
		} else if (warFile.isDirectory()) {
			// Hidden entries whose names start with a dot are ignored, so the directory must hold
			// exactly one other entry and it must end in .war.
			var files = warFile.listFiles((pathname) -> !pathname.getName().startsWith("."));
			if (files == null || files.length != 1 || !files[0].getName().endsWith(".war")) {
				throw new IllegalArgumentException("webapp " + warFile.getAbsolutePath() + " is pointing to a directory of files. It must either point to a .war file, or a directory containing a single .war file");
			}
			warFile = files[0];
		}

		if (migrate) {
			// The migrated copy goes to the temp directory under the same name, and that copy is
			// uploaded instead of the original.
			var migratedJarFile = new File(System.getProperty("java.io.tmpdir"), warFile.getName());
			var cmd = new String[] { "%s/Java/jakartaee-migration-1.0.9/bin/migrate.sh".formatted(System.getProperty("user.home")), warFile.getAbsolutePath(), migratedJarFile.getAbsolutePath() };
			log.info("Running migration tool: " + Arrays.asList(cmd));
			ProcessUtils.doShellCommand(cmd, null, null);
			warFile = migratedJarFile;
		}

		var webAppFile = warFile;
		var uri = url + "/list";
		// The Basic credentials are the Base64 of "username:password" encoded as UTF-8.
		var request = HttpRequest.newBuilder(URI.create(uri)).header("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8))).GET().build();
		var response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		String appList = HttpClientUtils.validateResponse(response, "text/plain", 200);

		var allApps = appList.split("\n");

		// The manager's first line reports the result, and each following line has the form
		// path:status:sessions:filename.
		if (allApps[0].startsWith("OK - ")) {

			@SuppressWarnings("unused")
			var appInfos = Arrays.stream(allApps).skip(1).map(eachAppString-> {
				var list = eachAppString.split(":");
				record WebApp(String path, String status, int sessionCount, String filename) {}
				return new WebApp(
						list[0], 
						list[1], 
						Integer.parseInt(list[2]), 
						list[3]);
			}).toList();

			// The context path goes into the query string unchanged, for example path=/shop gives
			// url + "/deploy?update=true&path=/shop", and update=true replaces an app already at
			// that path.
			var urlPath = "/deploy?update=true&path=" + contextPath;
			contextPath.substring(1);

			var deploymentPath = url + urlPath.substring(0, urlPath.length());
			// The supplier opens a new file stream each time the body is requested and wraps it in
			// a counting model that the ASCII bar reports on. FileNotFoundException is wrapped
			// because the supplier cannot throw checked exceptions.
			var deployRequest = HttpRequest.newBuilder(URI.create(deploymentPath)).header("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8))).PUT(HttpRequest.BodyPublishers.ofInputStream(() -> {
				try {
					var result = new InputStreamRangeModel(new FileInputStream(webAppFile), webAppFile.length());

					var blf = new ByteLengthFormat();
					AsciiProgressBar ascii = new AsciiProgressBar(result) {
						@Override
						protected String additionalInfo() {

							return super.additionalInfo() + " at " + blf.format(result.getBytesPerSecond()) + "/sec";
						}
					};
					ascii.setNumFormat(blf);

					return result;
				} catch (FileNotFoundException e) {
					throw new NestedException(e);
				}
			})).build();

			var deployResponse = HttpClient.newHttpClient().send(deployRequest, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));

			String stringResponse = HttpClientUtils.validateResponse(deployResponse, "text/plain", 200);

			// Success needs both the deployed message prefix and the context path somewhere in the
			// response text.
			if (stringResponse.startsWith("OK - Deployed application at context path ") && stringResponse.contains(contextPath)) {
				var duration = System.currentTimeMillis() - start;
				log.info("Application '" + contextPath + "' deployed successfully to " + url + " in " + duration + " milliseconds (" + new ByteLengthFormat().format(webAppFile.length()) + ")");
			} else {
				throw new IOException("Deployment failed with status code " + deployResponse.statusCode() + " and unexpected result: " + stringResponse);
			}
		} else {
			throw new IOException("Getting list of apps failed with status code " + response.statusCode() + " and unexpected result: " + response.body());
		}
	}

}
