/*
 * start binds an HttpServer to the loopback address only, serves the single workflow path from
 * run, and returns the bound port, which is the actual one when 0 is passed. run checks the bearer
 * key and pulls url from the body with EcsStub.field. It then reads the whole file to count its
 * bytes, takes the name from fileName, and answers through reply with the chosen status. stop
 * halts without waiting.
 */
package com.zenrelix.stubs;

/*
 * 代替合同文件识别服务（工作流接口）：POST /v1/workflows/run，请求头 Authorization: Bearer 密钥
 * （须与启动参数一致，main(port, key)，默认 zenrelix），请求体 {"inputs":{"file":{"url":...}}}。
 * 替身去取 url 处的文件（http、https 或 file），取到时应答
 * {"task_id","workflow_run_id","data":{"id","workflow_id","status":"succeeded","outputs":{"text":{"contractName":文件名去掉扩展名,...}},"error":null,...}}，
 * 取不到时应答 400 {"code":"invalid_param","message":原因,"status":400}。
 * 程序的设置项 contract.url、contract.header.Authorization 指向这里（contract/utils/ContractHttpClientUtil）。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContractFileStub {

    private final String key;
    private HttpServer server;

    public ContractFileStub(String key) {
        this.key = key;
    }

    public static void main(String[] args) throws IOException {
        new ContractFileStub(args.length > 1 ? args[1] : "zenrelix").start(args.length > 0 ? Integer.parseInt(args[0]) : 18096);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/workflows/run", this::run);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void run(HttpExchange exchange) throws IOException {
        if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, "{\"code\":\"unauthorized\",\"message\":\"Access token is invalid\",\"status\":401}");
            return;
        }
        String url = EcsStub.field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "url");
        if (url == null || url.isEmpty()) {
            reply(exchange, 400, "{\"code\":\"invalid_param\",\"message\":\"file is required in input form\",\"status\":400}");
            return;
        }
        long started = System.currentTimeMillis();
        String fileName;
        long size;
        try {
            URLConnection connection = new URL(url.replace("\\/", "/")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                size = in.readAllBytes().length;
            }
            fileName = fileName(connection);
        } catch (IOException | IllegalArgumentException e) {
            reply(exchange, 400, "{\"code\":\"invalid_param\",\"message\":\"无法获取文件 " + url.replace("\"", "")
                    + "：" + String.valueOf(e.getMessage()).replace("\"", "'") + "\",\"status\":400}");
            return;
        }
        if (size == 0) {
            reply(exchange, 400, "{\"code\":\"invalid_param\",\"message\":\"文件为空：" + fileName + "\",\"status\":400}");
            return;
        }
        String contractName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        long finished = System.currentTimeMillis();
        String runId = UUID.randomUUID().toString();
        reply(exchange, 200, "{\"task_id\":\"" + UUID.randomUUID() + "\",\"workflow_run_id\":\"" + runId + "\",\"data\":{\"id\":\"" + runId
                + "\",\"workflow_id\":\"contract-file\",\"status\":\"succeeded\",\"outputs\":{\"text\":{\"contractName\":\""
                + contractName.replace("\"", "'") + "\"}},\"error\":null,\"elapsed_time\":" + (finished - started) / 1000.0
                + ",\"total_steps\":1,\"created_at\":" + started / 1000 + ",\"finished_at\":" + finished / 1000 + "}}");
    }

    /**
     * 文件名：响应头 Content-Disposition 的 filename，没有时取地址的最后一段
     */
    private static String fileName(URLConnection connection) {
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null) {
            Matcher m = Pattern.compile("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(disposition);
            if (m.find()) {
                return URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
            }
        }
        String path = connection.getURL().getPath();
        return URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
