// Stand-in for the maker's API server (not to be had here): a plain local server, see the class comment.
package com.rallalio.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's API server (sign-in, billing, ads and content under /api/v1/, the paths
 * of ApiService), which can't be had here: a plain local server that lets the app's code run. It
 * binds to loopback on a free port and keeps its users in memory. Answers are computed from the
 * requests and wrapped as {"code":200,"msg":"ok","data":...}; failures carry another code and a
 * readable msg. SMS codes are "delivered" to its log as "sms to MOBILE: code CODE", and each API
 * request is followed there by its decoded authentication header ("auth: ..."). No payment
 * ever makes a user VIP (there is no payment callback).
 */
public class ApiStandIn {
    /** Customer-service QQ number answered by get-customer-service and user-info. */
    static final String QQ = "2852001234";
    /** Pay plans: id, name, alipay_amount, wechat_amount. */
    static final String[][] PLANS = {{"1", "月度会员", "18.00", "18.00"}, {"2", "季度会员", "45.00", "45.00"},
            {"3", "年度会员", "128.00", "118.00"}};
    static final Map<String, String> PAGES = Map.of(
            "/static/privacy.html", "<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body><h3>隐私政策</h3><p>本应用仅在本机保存您加密隐藏的文件，不会上传您的隐私内容。</p></body></html>",
            "/static/agreement.html", "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h3>用户协议</h3><p>使用本应用即表示您同意遵守本协议。</p></body></html>",
            "/static/ad.html", "<html><head><meta charset=\"utf-8\"><title>推荐</title></head><body><h3>推荐应用</h3><p>这是一个占位广告页面。</p></body></html>");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private HttpServer server;
    private byte[] png;

    static class User {
        int id;
        String name;
    }

    public static ApiStandIn start() {
        ApiStandIn api = new ApiStandIn();
        try {
            // The app's HttpEngine keeps the host it read first, so a later stand-in in this JVM takes the same port.
            String earlier = System.getProperty("rallalio.api.host", "");
            int port = earlier.startsWith("http://127.0.0.1:") ? URI.create(earlier).getPort() : 0;
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        api.server.createContext("/", api::handle);
        api.server.start();
        System.setProperty("rallalio.api.host", api.baseUrl());
        api.log("listening on " + api.baseUrl());
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[api] " + line);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        log(ex.getRequestMethod() + " " + path);
        if (PAGES.containsKey(path)) {
            send(ex, 200, "text/html; charset=utf-8", PAGES.get(path).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/static/ad.png")) {
            send(ex, 200, "image/png", png());
        } else if (path.startsWith("/api/v1/")) {
            log("auth: " + auth(ex.getRequestHeaders().getFirst("authentication")));
            Object[] r = api(path.substring(8), form(new String(body, StandardCharsets.UTF_8)), ex, body);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", r[0]);
            m.put("msg", r[1]);
            m.put("data", r[2]);
            send(ex, (int) r[0] == 404 ? 404 : 200, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers one API call as {code, msg, data}. */
    private Object[] api(String name, Map<String, String> f, HttpExchange ex, byte[] body) {
        switch (name) {
            case "sms": {
                String code = digits(4 + random.nextInt(3));
                codes.put(f.get("mobile"), code);
                log("sms to " + f.get("mobile") + ": code " + code);
                return ok(List.of());
            }
            case "mobile-login": {
                String code = codes.get(f.get("mobile"));
                if (code == null || !code.equals(f.get("code"))) return fail(400, "验证码错误");
                codes.remove(f.get("mobile"));
                return login("mobile:" + f.get("mobile"), f.get("mobile"));
            }
            case "qq-login":
                return login("qq:" + f.get("openid"), f.get("username"));
            case "wx-login":
                return login("wx:" + f.get("code"), "微信用户");
            case "user-info": {
                User u = user(ex.getRequestHeaders().getFirst("authentication"));
                if (u == null) return fail(401, "请先登录");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("username", u.name);
                d.put("is_vip", 0);
                d.put("vip_due_time", 0);
                d.put("vip_due_time_text", "");
                d.put("vip_text", "普通用户");
                d.put("customer_service", QQ);
                d.put("avatar", "");
                return ok(d);
            }
            case "get-pay-config": {
                List<Map<String, Object>> info = new ArrayList<>();
                for (String[] p : PLANS) {
                    info.add(Map.of("id", Integer.parseInt(p[0]), "name", p[1], "alipay_amount", p[2], "wechat_amount", p[3]));
                }
                return ok(Map.of("info", info));
            }
            case "get-pay-type":
                return ok(List.of(Map.of("code", "alipay"), Map.of("code", "wechat")));
            case "pay":
                return pay(f.get("pay_type"), f.get("vip"));
            case "advertising": {
                String base = baseUrl();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("image", base + "static/ad.png");
                info.put("image_banner", base + "static/ad.png");
                info.put("image_home", base + "static/ad.png");
                info.put("type", 1);
                info.put("url", base + "static/ad.html");
                return ok(Map.of("info", info));
            }
            case "advertising-statistical":
                log("ad click: type=" + f.get("type") + " model=" + f.get("model") + " brand=" + f.get("brand")
                        + " sdkInt=" + f.get("sdkInt") + " release=" + f.get("release"));
                return ok(List.of());
            case "get-agreement":
                return ok(Map.of("privacy_policy", baseUrl() + "static/privacy.html", "user_agreement", baseUrl() + "static/agreement.html"));
            case "get-customer-service":
                return ok(Map.of("info", QQ));
            case "bm-send": {
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int parts = -1;
                for (int i = text.indexOf(boundary); i >= 0; i = text.indexOf(boundary, i + 1)) parts++;
                log("bm-send: " + Math.max(parts, 0) + " parts");
                return ok(null);
            }
            default:
                return fail(404, "接口不存在: " + name);
        }
    }

    /** Signs in the user stored under key (created with name if new). */
    private Object[] login(String key, String name) {
        User u = users.get(key);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.name = name;
            users.put(key, u);
        }
        String token = hex(24);
        sessions.put(token, u);
        log("login " + key + " -> uid " + u.id);
        return ok(Map.of("access_token", token, "client", Map.of("id", u.id, "is_vip", 0)));
    }

    /** The user whose uid and token close the decoded authentication header, or null. */
    private User user(String header) {
        String text = auth(header);
        if (text == null) return null;
        String[] parts = text.split("-");
        if (parts.length < 5) return null;
        User u = sessions.get(parts[parts.length - 1]);
        return u != null && String.valueOf(u.id).equals(parts[parts.length - 2]) ? u : null;
    }

    /** The decoded authentication header ("user " + Base64 text), or null when missing or not Base64. */
    private static String auth(String header) {
        if (header == null || !header.startsWith("user ")) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(header.substring(5).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object[] pay(String payType, String vip) {
        String[] plan = null;
        for (String[] p : PLANS) if (p[0].equals(vip)) plan = p;
        if (plan == null) return fail(400, "套餐不存在");
        String orderNo = System.currentTimeMillis() + digits(6);
        if ("alipay".equals(payType)) {
            String order = "out_trade_no=" + orderNo + "&subject=" + plan[1] + "&vip=" + plan[0] + "&total_amount=" + plan[2];
            log("alipay order " + orderNo + " plan " + plan[0] + " amount " + plan[2]);
            return ok(Map.of("info", order + "&sign=" + md5(order)));
        }
        if (!"wechat".equals(payType)) return fail(400, "不支持的支付方式");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("partnerid", "1900000109");
        d.put("prepayid", "wx" + orderNo);
        d.put("noncestr", hex(32));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", md5("noncestr=" + d.get("noncestr") + "&package=Sign=WXPay&partnerid=" + d.get("partnerid")
                + "&prepayid=" + d.get("prepayid") + "&timestamp=" + d.get("timestamp")).toUpperCase());
        log("wechat order " + orderNo + " plan " + plan[0] + " amount " + plan[3]);
        return ok(d);
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "ok", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                f.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private String hex(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(Character.forDigit(random.nextInt(16), 16));
        return s.toString();
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour placeholder PNG, made once. */
    private byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, new Color(0xFF, 0x98, 0x00).getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
