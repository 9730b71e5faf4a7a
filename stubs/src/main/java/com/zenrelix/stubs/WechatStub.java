/*
 * Keeps one token for all callers and replaces it only once it has expired. getToken is
 * synchronized, so requests arriving together see the same token and expiry time, and the
 * expires_in it returns counts down from 7200.
 */
package com.zenrelix.stubs;

/*
 * 代替企业微信服务器的取凭证接口：GET /cgi-bin/gettoken?corpid=&corpsecret= ，
 * 企业 ID 与应用密钥须与启动参数给的一致（main(port, corpid, corpsecret)，默认 zenrelix/zenrelix），
 * 一致时发一个随机 access_token（有效 7200 秒，期内再取返回同一个），否则应答 errcode 40013/40001。
 * 程序的设置项 wechat.qy.url、wechat.qy.corpId、wechat.qy.corpSecret 指向这里。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WechatStub {

    private static final long EXPIRES_IN = 7200;

    private final String corpId;
    private final String corpSecret;
    private String token;
    private long expiresAt;
    private HttpServer server;

    public WechatStub(String corpId, String corpSecret) {
        this.corpId = corpId;
        this.corpSecret = corpSecret;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 30012;
        new WechatStub(args.length > 1 ? args[1] : "zenrelix", args.length > 2 ? args[2] : "zenrelix").start(port);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cgi-bin/gettoken", this::getToken);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void getToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String json;
        if (!corpId.equals(query.get("corpid"))) {
            json = "{\"errcode\":40013,\"errmsg\":\"invalid corpid\"}";
        } else if (!corpSecret.equals(query.get("corpsecret"))) {
            json = "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}";
        } else {
            long now = System.currentTimeMillis();
            if (token == null || now >= expiresAt) {
                token = UUID.randomUUID().toString().replace("-", "");
                expiresAt = now + EXPIRES_IN * 1000;
            }
            json = "{\"errcode\":0,\"errmsg\":\"ok\",\"access_token\":\"" + token + "\",\"expires_in\":" + (expiresAt - now) / 1000 + "}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
