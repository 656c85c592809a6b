// Stand-in (stubs/) for the publisher's pay server, on loopback with the JDK's HTTP server. It answers
// the pay-type query with the mycard/razer flags it was started with (403 when the sign is wrong) and
// shows a plain page for a Razer payment URL. Tests and the start run start it at AppInfo's base URL.
package com.app.pay_ky.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import sdk.common.core.net.api.ApiUrl;
import sdk.common.core.utils.SignUtil;

public class PayServer {
    private static HttpServer server;

    public static synchronized void start(String baseUrl, final int mycard, final int razer) throws IOException {
        stop();
        URI base = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        server.createContext(base.getPath() + ApiUrl.HttpTag.Http_Tag_Pay_Type_Info.path, exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String sign = form.remove("sign");
            if (!SignUtil.sign(form).equals(sign)) {
                reply(exchange, 403, "text/plain", "bad sign");
                return;
            }
            reply(exchange, 200, "application/json",
                    "{\"code\":0,\"msg\":\"ok\",\"data\":{\"mycard\":" + mycard + ",\"razer\":" + razer + "}}");
        });
        server.createContext(base.getPath() + "razer/pay", exchange -> reply(exchange, 200, "text/html",
                "<html><body>Razer Gold: " + exchange.getRequestURI().getQuery() + "</body></html>"));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
