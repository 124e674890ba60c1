/*
 * Posts a NetworkRequest's raw bytes to its url and returns the full response body. execute is
 * static and needs no instance; getInstance lazily creates one shared object under the class lock.
 * A missing endpoint, a non-2xx status and any I/O error all end as IOException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts map SDK uploads and returns the answer's body.
 */
public final class NetworkClient {
    private static NetworkClient instance;

    /** What came back. */
    public static final class Result {
        public final byte[] body;

        Result(byte[] body) {
            this.body = body;
        }
    }

    private NetworkClient() {
    }

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /** A request without an endpoint, or an answer other than 2xx, fails with IOException. */
    public static Result execute(NetworkRequest request) throws IOException {
        // Checked before any connection opens, so a request with no url fails without network
        // access; the message names the job id.
        if (request.url == null) {
            throw new IOException("no endpoint for job " + request.reqJobId);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each wait at most 15 seconds before an exception ends the
            // call.
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                // Null upload data posts an empty body instead of failing.
                out.write(request.uploadData == null ? new byte[0] : request.uploadData);
            }
            int status = connection.getResponseCode();
            // Example: 204 gives 2 and passes; 500 gives 5 and throws.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new Result(body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
