/*
 * Reads the proxy from the JVM's http.proxyHost and http.proxyPort system properties, not from the
 * context.
 */
package unnamed;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The HTTP proxy the system names, or null for a direct connection.
 */
public final class ProxyUtil {
    private ProxyUtil() {
    }

    public static Proxy getProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // An unset or empty host means a direct connection, even if a port is set.
        if (host == null || host.isEmpty()) {
            return null;
        }
        try {
            // Example: host "h" with no port gives h:80, and port "8080" gives h:8080. The host is
            // left unresolved, so no lookup happens here.
            return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port == null ? 80 : Integer.parseInt(port)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
