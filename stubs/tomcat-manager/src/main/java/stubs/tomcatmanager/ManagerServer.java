// Stand-in for a Tomcat server with its manager application, as TomcatDeployer talks to it: an embedded
// Tomcat 9 whose /manager context runs Tomcat's own ManagerServlet (text API, /manager/text/list and
// /manager/text/deploy), behind HTTP Basic for one user with the role manager-script. Deployed web
// applications go to the host's appBase folder and are started by the host.
package stubs.tomcatmanager;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.startup.HostConfig;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.apache.tomcat.util.descriptor.web.SecurityCollection;
import org.apache.tomcat.util.descriptor.web.SecurityConstraint;

/**
 * Settings (system properties): tomcat.port (default 8089), tomcat.user / tomcat.password (default
 * deployer / deployer), tomcat.base (working folder, default a new temporary folder).
 */
public class ManagerServer {

	private static final String DEFAULT_WEB_XML = "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\">\n"
			+ "  <servlet><servlet-name>default</servlet-name><servlet-class>org.apache.catalina.servlets.DefaultServlet</servlet-class></servlet>\n"
			+ "  <servlet-mapping><servlet-name>default</servlet-name><url-pattern>/</url-pattern></servlet-mapping>\n"
			+ "  <welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>\n"
			+ "</web-app>\n";

	public static Tomcat start(int port, String user, String password, File base) throws Exception {
		File appBase = new File(base, "webapps");
		appBase.mkdirs();
		// the global web.xml that deployed applications start from: static files and welcome files
		File conf = new File(base, "conf");
		conf.mkdirs();
		Files.writeString(new File(conf, "web.xml").toPath(), DEFAULT_WEB_XML);
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(base.getAbsolutePath());
		tomcat.setPort(port);
		tomcat.getHost().setAppBase(appBase.getAbsolutePath());
		tomcat.getHost().setAutoDeploy(false);
		// deployed applications see Tomcat's classes through the loader that loaded this class (mvn exec:java's)
		tomcat.getHost().setParentClassLoader(ManagerServer.class.getClassLoader());
		tomcat.getHost().addLifecycleListener(new HostConfig());
		tomcat.addUser(user, password);
		tomcat.addRole(user, "manager-script");

		Context manager = tomcat.addContext("/manager", Files.createTempDirectory(base.toPath(), "manager").toString());
		manager.setPrivileged(true);
		Wrapper servlet = Tomcat.addServlet(manager, "manager", "org.apache.catalina.manager.ManagerServlet");
		servlet.setLoadOnStartup(1);
		manager.addServletMappingDecoded("/text/*", "manager");
		manager.addSecurityRole("manager-script");
		SecurityConstraint constraint = new SecurityConstraint();
		constraint.addAuthRole("manager-script");
		SecurityCollection collection = new SecurityCollection();
		collection.addPattern("/text/*");
		constraint.addCollection(collection);
		manager.addConstraint(constraint);
		LoginConfig login = new LoginConfig();
		login.setAuthMethod("BASIC");
		login.setRealmName("Tomcat Manager Application");
		manager.setLoginConfig(login);
		manager.getPipeline().addValve(new BasicAuthenticator());

		tomcat.getConnector();
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("tomcat.port", 8089);
		String base = System.getProperty("tomcat.base");
		File baseDir = base != null ? new File(base) : Files.createTempDirectory("tomcat-manager").toFile();
		Tomcat tomcat = start(port, System.getProperty("tomcat.user", "deployer"), System.getProperty("tomcat.password", "deployer"), baseDir);
		System.out.println("Tomcat manager stand-in at http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/manager/text, apps in " + tomcat.getHost().getAppBaseFile());
		tomcat.getServer().await();
	}
}
