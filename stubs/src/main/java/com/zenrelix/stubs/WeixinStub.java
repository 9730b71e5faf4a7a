/*
 * Loads phone-codes.txt once before listening. Issued tokens and used login codes live in
 * concurrent maps and sets for the life of the server, and the phone and wxacode endpoints check
 * the access_token first.
 */
package com.zenrelix.stubs;

/*
 * 代替微信小程序服务器：
 * GET /cgi-bin/token?grant_type=client_credential&appid=&secret= 发 access_token（appid、secret 须与启动参数一致，
 * main(port, appid, secret)，默认 zenrelix/zenrelix），有效 7200 秒；
 * GET /sns/jscode2session?appid=&secret=&js_code= 登录 code 换 openid、session_key（由 appid 与 code 算出，同一 code 只能用一次）；
 * POST /wxa/business/getuserphonenumber?access_token= {"code":} 按旁边的数据文件 phone-codes.txt 答手机号；
 * POST /wxa/getwxacodeunlimit?access_token= {"scene":,"width":} 答 scene 内容的二维码 PNG 图片。
 * 未发过或已过期的 access_token 应答 errcode 40001。程序的设置项 weixin.url、weixin.appid、weixin.secret 指向这里。
 */

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeixinStub {

    private static final long EXPIRES_IN = 7200;

    private final String appid;
    private final String secret;
    /** 发出的 access_token -> 到期时刻 */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private HttpServer server;

    public WeixinStub(String appid, String secret) {
        this.appid = appid;
        this.secret = secret;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18094;
        new WeixinStub(args.length > 1 ? args[1] : "zenrelix", args.length > 2 ? args[2] : "zenrelix").start(port);
    }

    public int start(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeixinStub.class.getResourceAsStream("phone-codes.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2 && !parts[0].startsWith("#")) {
                    phones.put(parts[0], parts[1]);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cgi-bin/token", this::token);
        server.createContext("/sns/jscode2session", this::code2Session);
        server.createContext("/wxa/business/getuserphonenumber", this::phoneNumber);
        server.createContext("/wxa/getwxacodeunlimit", this::wxaCode);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> query = GeocoderStub.query(exchange);
        String error = credentialError(query);
        if (error != null) {
            GeocoderStub.reply(exchange, error);
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // Every issued token stays valid until its own expiry, unlike the WeChat mini-program
        // service, where fetching a new access_token makes the earlier one stop working after a
        // short overlap.
        tokens.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000);
        GeocoderStub.reply(exchange, "{\"access_token\":\"" + token + "\",\"expires_in\":" + EXPIRES_IN + "}");
    }

    private void code2Session(HttpExchange exchange) throws IOException {
        Map<String, String> query = GeocoderStub.query(exchange);
        String code = query.getOrDefault("js_code", "");
        String error = credentialError(query);
        if (error == null && code.isEmpty()) {
            error = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        } else if (error == null && !usedCodes.add(code)) {
            error = "{\"errcode\":40163,\"errmsg\":\"code been used\"}";
        }
        if (error != null) {
            GeocoderStub.reply(exchange, error);
            return;
        }
        byte[] digest = sha256(appid + ":" + code);
        // The openid is derived from the appid and the login code, so each new code gives a
        // different openid, unlike WeChat, where the same user keeps one openid for the same mini
        // program across logins.
        String openid = "o" + Base64.getUrlEncoder().withoutPadding().encodeToString(digest).substring(0, 27);
        String sessionKey = Base64.getEncoder().encodeToString(Arrays.copyOfRange(sha256(secret + ":" + code), 0, 16));
        GeocoderStub.reply(exchange, "{\"openid\":\"" + openid + "\",\"session_key\":\"" + sessionKey + "\"}");
    }

    private void phoneNumber(HttpExchange exchange) throws IOException {
        if (!tokenValid(exchange)) {
            return;
        }
        String code = EcsStub.field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "code");
        String phone = code == null ? null : phones.get(code);
        if (phone == null) {
            GeocoderStub.reply(exchange, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            return;
        }
        GeocoderStub.reply(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"phone_info\":{\"phoneNumber\":\"" + phone + "\",\"purePhoneNumber\":\""
                + phone + "\",\"countryCode\":\"86\",\"watermark\":{\"timestamp\":" + System.currentTimeMillis() / 1000
                + ",\"appid\":\"" + appid + "\"}}}");
    }

    private void wxaCode(HttpExchange exchange) throws IOException {
        if (!tokenValid(exchange)) {
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String scene = EcsStub.field(body, "scene");
        String width = EcsStub.field(body, "width");
        if (scene == null || scene.isEmpty() || scene.length() > 32) {
            GeocoderStub.reply(exchange, "{\"errcode\":40169,\"errmsg\":\"invalid length for scene\"}");
            return;
        }
        int size = width == null ? 430 : Math.max(280, Math.min(1280, Integer.parseInt(width)));
        BitMatrix matrix;
        try {
            // Draws a plain QR code of the scene, unlike WeChat, whose getwxacodeunlimit returns a
            // mini-program code image. A width outside 280 to 1280 is clamped to that range, and a
            // missing width gives 430.
            matrix = new QRCodeWriter().encode(scene, BarcodeFormat.QR_CODE, size, size, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            GeocoderStub.reply(exchange, "{\"errcode\":-1,\"errmsg\":\"" + e.getMessage() + "\"}");
            return;
        }
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private String credentialError(Map<String, String> query) {
        if (!appid.equals(query.get("appid"))) {
            return "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}";
        }
        if (!secret.equals(query.get("secret"))) {
            return "{\"errcode\":40125,\"errmsg\":\"invalid appsecret\"}";
        }
        return null;
    }

    /**
     * access_token 是否本替身发出且未过期；不是时已应答 40001
     */
    private boolean tokenValid(HttpExchange exchange) throws IOException {
        Long expiresAt = tokens.get(GeocoderStub.query(exchange).getOrDefault("access_token", ""));
        if (expiresAt == null || expiresAt < System.currentTimeMillis()) {
            GeocoderStub.reply(exchange, "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid or not latest\"}");
            return false;
        }
        return true;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
