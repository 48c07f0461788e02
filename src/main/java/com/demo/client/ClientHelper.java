/*
 * Streams a local file to the host with an HTTP PUT, after the host goes through
 * ServiceFactory.resolve. Every failure is reported as false, so callers learn only whether the
 * upload worked, not why it failed.
 */
package com.demo.client;

import com.galdeza.goldenline.util.ServiceFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a recorded video file to the recording host (PUT <host>/upload/<name>).
 */
public class ClientHelper {

    /** True when the host took the whole file. */
    public boolean upload(String host, String path, String name) {
        // A missing argument returns false without opening a connection.
        if (host == null || path == null || name == null) {
            return false;
        }
        try {
            File file = new File(path);
            HttpURLConnection c = (HttpURLConnection) new URL(ServiceFactory.resolve(host) + "/upload/" + name).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("PUT");
            // Sends Content-Length up front and streams without buffering the whole file in
            // memory. The body written must then be exactly file.length() bytes.
            c.setFixedLengthStreamingMode(file.length());
            try {
                try (OutputStream out = c.getOutputStream();
                     InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Only status 200 counts, so a 201 or 204 answer returns false.
                return c.getResponseCode() == 200;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            // A missing file, a bad URL and I/O errors all end here as false.
            return false;
        }
    }
}
