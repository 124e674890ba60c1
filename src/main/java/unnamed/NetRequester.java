/*
 * Sends a map SDK HttpRequest as a POST whose body is its parameters joined by ParamUtil, and
 * returns the raw response bytes. The request supplies the URL and optional headers. Any non-2xx
 * status or I/O failure surfaces as IOException, and the connection is disconnected in every case.
 */
package unnamed;

import com.autonavi.aps.amapapi.trans.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a map SDK request as a form and returns the answer's body.
 */
public final class NetRequester {
    private NetRequester() {
    }

    /** What came back. */
    public static final class Result {
        public final byte[] body;

        Result(byte[] body) {
            this.body = body;
        }
    }

    public static Result execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getURL()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            Map<String, String> headers = request.getRequestHead();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                // Parameters are sorted and URL-encoded by ParamUtil and sent as UTF-8; the stream
                // is closed before the status is read, which ends the upload.
                out.write(ParamUtil.joinParams(request.getParams()).getBytes(StandardCharsets.UTF_8));
            }
            // Integer division groups statuses by hundreds, so 200 to 299 pass while 301 or 404
            // throw.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reads to the end of the stream and holds the whole body in memory.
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
