/*
 * Keeps accepted vouchers in memory only, keyed by income code, for the life of one process. start
 * serves both GET and POST on one path from revenue and returns the bound port. Voucher numbers
 * come from an atomic counter that is stepped back when a duplicate is refused. Every reply,
 * errors included, is sent with HTTP status 200, and field is shared with ContractFileStub.
 */
package com.zenrelix.stubs;

/*
 * 代替财务系统（凭证接口）：POST /voucher/revenue 收一张收入确认凭证（JSON），
 * 校验必填项与金额（含税 = 不含税 × (1 + 税率)，允许 0.01 误差），同一收入确认单编号只收一次，
 * 收下时生成凭证号并应答 {"code":200,"data":"凭证号"}，否则 {"code":400,"msg":原因}；
 * GET /voucher/revenue?incomeCode= 查已收的凭证。程序的设置项 ecs.url 指向这里。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EcsStub {

    private final Map<String, String> vouchers = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new EcsStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 30011);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/voucher/revenue", this::revenue);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void revenue(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            String query = exchange.getRequestURI().getRawQuery();
            String code = query == null ? "" : URLDecoder.decode(query.replaceFirst("^incomeCode=", ""), StandardCharsets.UTF_8);
            String voucher = vouchers.get(code);
            reply(exchange, voucher == null ? "{\"code\":400,\"msg\":\"凭证不存在\"}" : voucher);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String incomeCode = field(body, "incomeCode");
        for (String name : new String[]{"incomeCode", "contractNumber", "companyId", "customerName", "noTaxAmount", "confirmAmount"}) {
            if (field(body, name) == null || field(body, name).isEmpty()) {
                reply(exchange, "{\"code\":400,\"msg\":\"缺少" + name + "\"}");
                return;
            }
        }
        BigDecimal noTax = new BigDecimal(field(body, "noTaxAmount"));
        BigDecimal withTax = new BigDecimal(field(body, "confirmAmount"));
        String rateText = field(body, "taxRate");
        BigDecimal rate = rateText == null || rateText.isEmpty() ? BigDecimal.ZERO
                : new BigDecimal(rateText.replace("%", "")).movePointLeft(2);
        if (noTax.multiply(BigDecimal.ONE.add(rate)).subtract(withTax).abs().compareTo(new BigDecimal("0.01")) > 0) {
            reply(exchange, "{\"code\":400,\"msg\":\"含税金额与税率不符\"}");
            return;
        }
        String voucherNo = "PZ" + String.format("%08d", sequence.incrementAndGet());
        String stored = "{\"code\":200,\"data\":\"" + voucherNo + "\",\"voucher\":" + body + "}";
        if (vouchers.putIfAbsent(incomeCode, stored) != null) {
            sequence.decrementAndGet();
            reply(exchange, "{\"code\":400,\"msg\":\"该收入确认单已推送\"}");
            return;
        }
        reply(exchange, "{\"code\":200,\"data\":\"" + voucherNo + "\"}");
    }

    /**
     * JSON 里某个字段的值（字符串或数字），没有或为 null 时返回 null
     */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+)").matcher(json);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
