/*
 * The shared part of the two relay stand-ins, ChatRelayServer and RoomRelayServer (stand-ins for
 * the live rooms' chat and room servers, which are not available): a TCP server on 127.0.0.1 whose
 * clients send and receive one JSON object per line, each connection read on a thread of its own.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

abstract class JsonLineServer<C extends JsonLineServer.Connection> {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /** One connected app. */
    static class Connection {
        final Socket socket;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void send(JsonObject json) {
            try {
                OutputStream out = socket.getOutputStream();
                synchronized (this) {
                    out.write((json.toString() + "\n").getBytes(UTF8));
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final String name;
    private final ServerSocket serverSocket;
    /** The open connections; guarded by this. */
    final List<C> open = new ArrayList<>();

    JsonLineServer(int port, String name) throws IOException {
        this.name = name;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts accepting; called once the subclass is fully built. */
    final void listen() {
        Thread accept = new Thread(name) {
            @Override
            public void run() {
                accept();
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    abstract C connected(Socket socket);

    /** Handles one line from client; returns false when the connection is to be closed. */
    abstract boolean received(C client, JsonObject json);

    /** Called when client's connection ends, before it is closed. */
    void closed(C client) {
    }

    /** host:port, the value for the system property that points the app at this server. */
    public String getAddress() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (C c : open) {
                c.close();
            }
            open.clear();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread reader = new Thread(name + " client") {
                @Override
                public void run() {
                    serve(connected(socket));
                }
            };
            reader.setDaemon(true);
            reader.start();
        }
    }

    private void serve(C client) {
        synchronized (this) {
            open.add(client);
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.socket.getInputStream(), UTF8));
            String line;
            while ((line = reader.readLine()) != null) {
                JsonObject json;
                try {
                    json = new JsonParser().parse(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                if (!received(client, json)) {
                    break;
                }
            }
        } catch (IOException ignored) {
        }
        synchronized (this) {
            open.remove(client);
        }
        closed(client);
        client.close();
    }

    static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
