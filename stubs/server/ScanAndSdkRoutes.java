/*
 * Part of the server stand-in (GoldenLineServer), on its port: the V3 QR scanner's submitScanResult,
 * and the cn.valrerex SDK's server. The SDK's OAuth sign-in is a plain stand-in that never grants
 * sign-in (the authorize page answers "denied", the bind page offers nothing, the token exchange
 * fails); its log upload is kept.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers three route families on the HttpServer it is given: a scan submit with a uid and a
 * result records the pair and echoes the result in JSON, the oauth2 routes redirect with code -1,
 * show a page or fail, and a log upload keeps the bytes of the multipart part named "file".
 * lastScan and lastLog return the newest kept entry, and both lists are guarded by this.
 */
public class ScanAndSdkRoutes implements HttpHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset BYTES = Charset.forName("ISO-8859-1");

    private final List<String[]> scans = new ArrayList<>();
    private final List<byte[]> logs = new ArrayList<>();

    ScanAndSdkRoutes(HttpServer http) {
        http.createContext("/portal-clt/scan/submit", this);
        http.createContext("/oauth2/", this);
        http.createContext("/log/upload", this);
    }

    /** The last scan submitted: {uid, result}, or null. */
    public synchronized String[] lastScan() {
        return scans.isEmpty() ? null : scans.get(scans.size() - 1);
    }

    /** The file of the last log upload, or null. */
    public synchronized byte[] lastLog() {
        return logs.isEmpty() ? null : logs.get(logs.size() - 1);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        GoldenLineServer.Req req = GoldenLineServer.read(exchange);
        String answer;
        if (path.endsWith("/scan/submit")) {
            String uid = req.str("uid");
            String result = req.str("result");
            if (uid == null || uid.isEmpty() || result == null || result.isEmpty()) {
                answer = "{\"errorCode\":\"1\",\"errorMessage\":\"请先登录\"}";
            } else {
                synchronized (this) {
                    scans.add(new String[]{uid, result});
                }
                answer = "{\"errorCode\":\"0\",\"errorMessage\":\"成功\",\"result\":\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            }
        } else if (path.equals("/oauth2/authorize")) {
            String location = req.str("redirectUri") + "?code=-1&state=" + URLEncoder.encode(String.valueOf(req.str("state")), "UTF-8");
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        } else if (path.equals("/oauth2/bind")) {
            send(exchange, 200, "text/html; charset=UTF-8", "<html><body>Sign-in is not available.</body></html>");
            return;
        } else if (path.equals("/oauth2/token")) {
            answer = "{\"resultCode\":\"FAILURE\",\"resultDesc\":\"sign-in not granted\"}";
        } else if (path.equals("/log/upload")) {
            byte[] file = part(exchange.getRequestHeaders().getFirst("Content-Type"), req.body, "file");
            if (file == null) {
                answer = "{\"resultCode\":\"FAILURE\",\"resultDesc\":\"no file\"}";
            } else {
                synchronized (this) {
                    logs.add(file);
                }
                answer = "{\"resultCode\":\"SUCCESS\",\"resultDesc\":\"ok\"}";
            }
        } else {
            send(exchange, 404, "application/json; charset=UTF-8", "{\"resultCode\":\"NOT_FOUND\"}");
            return;
        }
        send(exchange, 200, "application/json; charset=UTF-8", answer);
    }

    /** The content of the multipart form part named name, or null. */
    private static byte[] part(String contentType, byte[] body, String name) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        String text = new String(body, BYTES);
        int header = text.indexOf("name=\"" + name + "\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start);
        return end < 0 ? null : text.substring(start + 4, end).getBytes(BYTES);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
