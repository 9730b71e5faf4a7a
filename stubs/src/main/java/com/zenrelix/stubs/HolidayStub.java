/*
 * Reads holidays.txt once in start, before the server listens, so edits to that file need a
 * restart. Each date in a request is looked up in the loaded map, with Saturday and Sunday as the
 * fallback when the map has no entry.
 */
package com.zenrelix.stubs;

/*
 * 代替节假日查询服务：GET /holiday?d=yyyyMMdd（可多个，逗号分隔），应答 {"yyyyMMdd":"状态"}，
 * 状态 0 工作日、1 休息日、2 节假日：周六周日休息，再按旁边的数据文件 holidays.txt
 * 改成法定节假日（2）或调休上班日（0）；日期写错应答 {"error":"..."}。
 * 程序的设置项 visit.holiday.url 指向这里（visit/utils/HolidayUtil）。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

public class HolidayStub {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** 数据文件里的日期 -> 状态（2 节假日，0 调休上班） */
    private final Map<LocalDate, String> special = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new HolidayStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 18091);
    }

    public int start(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                HolidayStub.class.getResourceAsStream("holidays.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 2 && !parts[0].startsWith("#")) {
                    special.put(LocalDate.parse(parts[0]), parts[1]);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/holiday", this::holiday);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void holiday(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        String days = raw == null ? "" : URLDecoder.decode(raw.replaceFirst("^d=", ""), StandardCharsets.UTF_8);
        StringBuilder json = new StringBuilder("{");
        try {
            for (String d : days.split(",")) {
                LocalDate day = LocalDate.parse(d.trim(), DAY);
                String state = special.getOrDefault(day,
                        day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY ? "1" : "0");
                json.append(json.length() > 1 ? "," : "").append('"').append(d.trim()).append("\":\"").append(state).append('"');
            }
            json.append('}');
        } catch (DateTimeParseException e) {
            json = new StringBuilder("{\"error\":\"日期格式错误：" + days.replace("\"", "") + "\"}");
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
