/*
 * Performs synchronous HTTP form posts with HttpURLConnection and returns the body as a UTF-8
 * string. Each call opens and disconnects its own connection, so one instance can be reused.
 */
package com.belritix.smartmansions.tools.http;

import com.belritix.smartmansions.utils.FileLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls; run off the main thread.
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * Posts a URL-encoded form body.
     *
     * @return the response body, or null when the request failed
     */
    public String sendPost(String url, String formBody) {
        // Returns null only on an IOException. An HTTP error status still returns its body, for
        // example the text of a 500 response, or "" when that body is absent.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connect and read each time out after 15 s, which surfaces as an IOException and a
            // null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = formBody.getBytes(StandardCharsets.UTF_8);
            // Sends a Content-Length header and streams the bytes instead of buffering the whole
            // body inside the connection; exactly body.length bytes must then be written.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are only readable through the error stream, which can be null
            // when the server sent no body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String response = in == null ? "" : readAll(in);
            FileLog.d(TAG, "POST " + url + " returned " + code);
            return response;
        } catch (IOException e) {
            FileLog.e(TAG, "POST " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads until end of stream, closes the stream through try-with-resources, and decodes the
     * bytes as UTF-8 whatever charset the response declares.
     */
    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toString("UTF-8");
        }
    }
}
