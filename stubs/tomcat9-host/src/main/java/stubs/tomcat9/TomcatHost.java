// Host for the 016_nortetix web application: embedded Tomcat 9 (javax.servlet) serving the
// application's webapp folder (WEB-INF/web.xml) under a context path. The application's classes
// come from this program's class path, as from WEB-INF/classes and WEB-INF/lib in a WAR.
package stubs.tomcat9;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

public class TomcatHost {
    /**
     * Arguments: [port [contextPath [webappDir [baseDir]]]], by default
     * 8080 /MirrorSync 016_nortetix/src/main/webapp stubs/tomcat9-host/target/tomcat (paths from the checkout root).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String contextPath = args.length > 1 ? args[1] : "/MirrorSync";
        File webappDir = new File(args.length > 2 ? args[2] : "016_nortetix/src/main/webapp").getAbsoluteFile();
        File baseDir = new File(args.length > 3 ? args[3] : "stubs/tomcat9-host/target/tomcat").getAbsoluteFile();
        start(port, contextPath, webappDir, baseDir).getServer().await();
    }

    public static Tomcat start(int port, String contextPath, File webappDir, File baseDir) throws Exception {
        baseDir.mkdirs();
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(baseDir.getPath());
        tomcat.setPort(port);
        tomcat.getConnector();
        // a Tomcat server's engine is "Catalina", the name its MBeans (Catalina:type=Server) are looked up by
        tomcat.getEngine().setName("Catalina");
        // Tomcat's own defaults (default servlet, MIME types, welcome files) without the JSP engine, which the application does not use
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp(contextPath, webappDir.getPath());
        Tomcat.addServlet(context, "default", "org.apache.catalina.servlets.DefaultServlet");
        context.addServletMappingDecoded("/", "default");
        Tomcat.addDefaultMimeTypeMappings(context);
        for (String welcomeFile : new String[]{"index.html", "index.htm"}) {
            context.addWelcomeFile(welcomeFile);
        }
        context.setParentClassLoader(TomcatHost.class.getClassLoader());
        // all classes are on the class path; skip scanning its jars for TLDs and fragments
        ((StandardJarScanner) context.getJarScanner()).setScanClassPath(false);
        tomcat.start();
        if (!context.getState().isAvailable()) {
            tomcat.stop();
            throw new IllegalStateException("The web application " + contextPath + " did not start; see the log above");
        }
        System.out.println("Serving " + webappDir + " at http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + contextPath);
        return tomcat;
    }
}
