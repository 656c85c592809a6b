/*
 * Exercises HttpManager.get against a throwaway local HTTP server and against a port with no
 * listener. A CompletableFuture turns the callback into a blocking result. The 20-second bound
 * makes a callback that never fires fail the test instead of hanging it.
 */
package com.ixralio.xyttlj.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HttpManagerTest {

    private static String get(String url) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // The callback's single argument completes the future, and a null argument completes it
        // with null, which the second test relies on.
        new HttpManager().get(url, answer::complete);
        return answer.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void getHandsOverTheBodyText() throws Exception {
        // Port 0 lets the system pick a free loopback port, and backlog 0 uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a1para.txt", exchange -> {
            byte[] body = "ver=3\nres=https://cdn.portal.example/".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // lines are joined without their line breaks
            assertEquals("ver=3res=https://cdn.portal.example/",
                    get("http://127.0.0.1:" + server.getAddress().getPort() + "/a1para.txt"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void getHandsOverNullWhenNothingAnswers() throws Exception {
        int deadPort;
        // The socket is opened only to obtain a free local port; once it closes, nothing listens
        // there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        assertNull(get("http://127.0.0.1:" + deadPort + "/a1para.txt"));
    }
}
