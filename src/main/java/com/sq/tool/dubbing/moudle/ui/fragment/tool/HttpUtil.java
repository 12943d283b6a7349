/*
 * Posts a UTF-8 form body to the URL with the token added to its query, and returns the response
 * body as text. A status below 400 is read from the normal stream and any other status from the
 * error stream. The connection is closed in every case. Connection, timeout and I/O failures are
 * thrown to the caller.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Form POST for the OCR API: the access token goes into the query ("access_token"), params is the
 * already encoded form body. Returns the response body, also for error statuses.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        // The separator follows any query already in the URL: "base" becomes
        // "base?access_token=T", while "base?x=1" becomes "base?x=1&access_token=T".
        String url = requestUrl + (requestUrl.contains("?") ? "&" : "?") + "access_token=" + accessToken;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connecting may take up to 15 s and each read up to 30 s; a longer wait throws a
            // timeout exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream finishes the body before getResponseCode() sends the request and
            // waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // For example, 404 is read from the error stream; that stream can be null, and then
            // the empty body below yields "".
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
