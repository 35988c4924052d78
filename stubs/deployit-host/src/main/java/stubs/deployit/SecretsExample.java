// Example standing in for the host deployment program (not here) that uses 017_plugin: it builds a
// SecretManagerHelper from the connection settings the host would hand over (system properties accessKey,
// secretKey, sessionToken, region, proxyProtocol, proxyHost, proxyPort, proxyUser, proxyPassword) and runs
// one operation:  check | create NAME VALUE | update NAME VALUE | get NAME | entries NAME | key NAME KEY | delete NAME
package stubs.deployit;

import com.torrotro.deployit.plugin.ProxyProtocol;
import com.torrotro.deployit.plugin.SecretManagerHelper;

public final class SecretsExample {

    public static void main(String[] args) {
        try {
            run(args);
        } catch (Exception e) {
            System.err.println("failed: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void run(String[] args) throws Exception {
        SecretManagerHelper helper = new SecretManagerHelper(
                System.getProperty("accessKey"), System.getProperty("secretKey"), System.getProperty("sessionToken"),
                System.getProperty("region", "us-east-1"),
                ProxyProtocol.valueOf(System.getProperty("proxyProtocol", "HTTP")), System.getProperty("proxyHost"),
                Integer.getInteger("proxyPort", 0), System.getProperty("proxyUser"), System.getProperty("proxyPassword"));
        switch (args[0]) {
            case "check" -> System.out.println("connection ok: " + helper.checkConnection());
            case "create" -> helper.createSecret(args[1], args[2]);
            case "update" -> helper.updateSecret(args[1], args[2]);
            case "get" -> System.out.println(helper.getSecretString(args[1]));
            case "entries" -> System.out.println(helper.getSecretEntries(args[1]));
            case "key" -> System.out.println(helper.getSecret(args[1], args[2]));
            case "delete" -> helper.deleteSecret(args[1]);
            default -> throw new IllegalArgumentException("unknown operation " + args[0]);
        }
    }
}
