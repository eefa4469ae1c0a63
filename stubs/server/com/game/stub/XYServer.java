// Stand-in for the XY SDK's HTTP server: a small server on loopback (JDK HttpServer) that answers
// the app's calls from what it is sent and keeps each request, so a test can read it.
// Its pay page never pays: only a test's own call on the page's bridge marks a payment.
package com.game.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class XYServer {
    /** The port of the manifest's xy_sdk_url. */
    public static final int PORT = 18480;
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static XYServer instance;

    /** Each request as "path body". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Set by a test: the code of the config reply, the view type of orders, refusing logins and orders. */
    public volatile int configCode = 1;
    public volatile int viewType = 2;
    public volatile boolean refuse;
    private int orders;

    public static synchronized XYServer start() throws IOException {
        if (instance == null) {
            instance = new XYServer();
        }
        return instance;
    }

    private XYServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void reset() {
        received.clear();
        configCode = 1;
        viewType = 2;
        refuse = false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(path + " " + body);
        String type = "application/json; charset=utf-8";
        byte[] reply;
        try {
            if (path.startsWith("/img/")) {
                type = "image/png";
                reply = image(path.contains("logo") ? Color.BLUE : Color.ORANGE);
            } else if (path.equals("/pay/page")) {
                type = "text/html; charset=utf-8";
                reply = ("<html><body><p>订单 " + exchange.getRequestURI().getQuery() + "</p>"
                        + "<button onclick=\"xypay.goBackGameTWO('00')\">返回游戏</button></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                reply = answer(path, body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString()
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            reply = "{\"code\":0,\"msg\":\"请求格式错误\",\"data\":\"\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "/sdk/init":
                if (configCode != 1 || request.optString("appKey").isEmpty()) {
                    return reply(configCode == 1 ? 0 : configCode, "配置读取失败", null);
                }
                JSONArray channels = new JSONArray()
                        .put(new JSONObject().put("a", "1001").put("b", "s1").put("c", ""))
                        .put(new JSONObject().put("a", "0").put("b", "s2").put("c", ""));
                return reply(1, "ok", new JSONObject().put("a", BASE + "img/logo.png")
                        .put("b", BASE + "img/banner.png").put("c", channels).put("d", BASE + "pay/page"));
            case "/user/login":
                String user = request.optString("user");
                if (refuse || user.isEmpty() || request.optString("password").isEmpty()) {
                    return reply(0, "用户名或密码错误", null);
                }
                return reply(1, "ok", new JSONObject().put("a", "u_" + user)
                        .put("b", UUID.randomUUID().toString()).put("c", System.currentTimeMillis() / 1000));
            case "/pay/order":
                if (refuse) {
                    return reply(0, "下单失败", null);
                }
                synchronized (this) {
                    orders++;
                }
                return reply(1, "ok", new JSONObject().put("a", viewType)
                        .put("b", BASE + "pay/page?order=" + orders + "&money=" + request.optInt("money")));
            case "/kefu":
                return reply(1, "ok", new JSONObject().put("a", "400-000-0000").put("b", "10000"));
            case "/role":
            case "/user/logout":
                return reply(1, "ok", null);
            default:
                return reply(0, "未知请求 " + path, null);
        }
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? "" : data);
    }

    private static byte[] image(Color color) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
