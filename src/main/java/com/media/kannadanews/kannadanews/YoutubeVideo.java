/*
 * Wraps a blocking HTTP GET that reads a URL's whole response body into a string.
 */
package com.media.kannadanews.kannadanews;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class YoutubeVideo {

    public static class WebClient {

        /** HTTP GET; returns the response body, error responses included. */
        public String doGetReq(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Status 400 and above reads the error stream, so an error page comes back as text
                // instead of throwing. getErrorStream gives null when there is no body, and that
                // case yields an empty string.
                InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            } finally {
                // Disconnecting in finally releases the connection even when reading throws.
                connection.disconnect();
            }
        }
    }
}
