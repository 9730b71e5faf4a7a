/*
 * start loads places.txt from the classpath beside this class, then binds one loopback HttpServer
 * for all three providers on separate paths. Address lookups go through byAddress, and coordinate
 * lookups through nearest, which keeps the closest row within MAX_KM by haversine distance on a
 * 6371 km sphere. Each handler shapes its own JSON, and every reply uses HTTP 200. No handler
 * checks an API key, unlike the Tencent, Tianditu and Amap services, which each require one.
 */
package com.zenrelix.stubs;

/*
 * 代替三家地图的地理编码接口，按旁边的数据文件 places.txt（一些市、区的真实坐标）查：
 * 腾讯 GET /ws/geocoder/v1/?address= 地址转坐标、?location=纬度,经度 坐标转省市区（qqmap.url、visit.geocoder.tencent-url），
 * 天地图 GET /geocoder?postStr={lon:,lat:}&type=geocode 坐标转省市区（visit.geocoder.tianditu-url；区县在 county，
 * 另按 JingWeiUtil 所读的 district 也给一份），
 * 高德 GET /v3/geocode/geo?address= 地址转坐标（amap.url）。
 * 地址里含哪个区（其次哪个市）就答哪一处；坐标答 200 公里内最近的一处；
 * 查不到时答各家的“无结果”（腾讯 status 347，天地图 status "1"，高德 count "0"）。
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeocoderStub {

    /** 坐标反查时最远认几公里内的地方 */
    private static final double MAX_KM = 200;

    private final List<String[]> places = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new GeocoderStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 18093);
    }

    public int start(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GeocoderStub.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    // adcode, 省, 市, 区县("-" 为市一级), 经度, 纬度
                    places.add(line.trim().split("\\s+"));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ws/geocoder/v1", this::tencent);
        server.createContext("/geocoder", this::tianditu);
        server.createContext("/v3/geocode/geo", this::amap);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void tencent(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String[] place;
        if (query.containsKey("location")) {
            String[] latLng = query.get("location").split(",");
            if (latLng.length != 2 || !latLng[0].matches("-?[0-9.]+") || !latLng[1].matches("-?[0-9.]+")) {
                reply(exchange, "{\"status\":310,\"message\":\"请求参数信息有误\"}");
                return;
            }
            place = nearest(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0]));
        } else {
            place = byAddress(query.get("address"));
        }
        if (place == null) {
            reply(exchange, "{\"status\":347,\"message\":\"查询无结果\"}");
            return;
        }
        String adInfo = "{\"nation\":\"中国\",\"nation_code\":\"156\",\"province\":\"" + place[1] + "\",\"city\":\"" + place[2]
                + "\",\"district\":\"" + district(place) + "\",\"adcode\":\"" + place[0] + "\",\"city_code\":\"156" + place[0].substring(0, 4) + "00\"}";
        String location = "{\"lat\":" + place[5] + ",\"lng\":" + place[4] + "}";
        reply(exchange, "{\"status\":0,\"message\":\"query ok\",\"result\":{\"title\":\"" + name(place) + "\",\"address\":\"" + fullName(place)
                + "\",\"location\":" + location + ",\"ad_info\":" + adInfo + ",\"address_components\":{\"nation\":\"中国\",\"province\":\""
                + place[1] + "\",\"city\":\"" + place[2] + "\",\"district\":\"" + district(place) + "\",\"street\":\"\",\"street_number\":\"\"}}}");
    }

    private void tianditu(HttpExchange exchange) throws IOException {
        String postStr = query(exchange).getOrDefault("postStr", "");
        String lon = value(postStr, "lon");
        String lat = value(postStr, "lat");
        String[] place = lon == null || lat == null ? null : nearest(Double.parseDouble(lon), Double.parseDouble(lat));
        if (place == null) {
            reply(exchange, "{\"msg\":\"无结果\",\"status\":\"1\"}");
            return;
        }
        String code = "156" + place[0];
        reply(exchange, "{\"msg\":\"ok\",\"status\":\"0\",\"result\":{\"formatted_address\":\"" + fullName(place) + "\",\"location\":{\"lon\":"
                + lon + ",\"lat\":" + lat + "},\"addressComponent\":{\"nation\":\"中国\",\"province\":\"" + place[1] + "\",\"province_code\":\""
                + code.substring(0, 5) + "0000\",\"city\":\"" + place[2] + "\",\"city_code\":\"" + code.substring(0, 7) + "00\",\"county\":\""
                + district(place) + "\",\"district\":\"" + district(place) + "\",\"county_code\":\"" + code + "\",\"address\":\"" + name(place) + "\",\"road\":\"\",\"poi\":\"\"}}}");
    }

    private void amap(HttpExchange exchange) throws IOException {
        String[] place = byAddress(query(exchange).get("address"));
        if (place == null) {
            reply(exchange, "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"count\":\"0\",\"geocodes\":[]}");
            return;
        }
        reply(exchange, "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"count\":\"1\",\"geocodes\":[{\"formatted_address\":\""
                + fullName(place) + "\",\"country\":\"中国\",\"province\":\"" + place[1] + "\",\"city\":\"" + place[2] + "\",\"district\":\""
                + district(place) + "\",\"adcode\":\"" + place[0] + "\",\"location\":\"" + place[4] + "," + place[5] + "\",\"level\":\""
                + ("-".equals(place[3]) ? "市" : "区县") + "\"}]}");
    }

    /**
     * 地址里写到的区（同名时写到其市的优先），没有区时写到的市（可省去“市”字）
     */
    private String[] byAddress(String address) {
        if (address == null || address.isBlank()) {
            return null;
        }
        String[] found = null;
        for (String[] place : places) {
            String city = place[2].replaceFirst("市$", "");
            if (!"-".equals(place[3]) && address.contains(place[3]) && (found == null || address.contains(city))) {
                found = place;
            }
        }
        for (String[] place : places) {
            if (found == null && "-".equals(place[3]) && address.contains(place[2].replaceFirst("市$", ""))) {
                found = place;
            }
        }
        return found;
    }

    private String[] nearest(double lng, double lat) {
        String[] found = null;
        double best = MAX_KM;
        for (String[] place : places) {
            double km = km(lng, lat, Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            if (km <= best) {
                best = km;
                found = place;
            }
        }
        return found;
    }

    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String district(String[] place) {
        return "-".equals(place[3]) ? "" : place[3];
    }

    private static String name(String[] place) {
        return "-".equals(place[3]) ? place[2] : place[3];
    }

    private static String fullName(String[] place) {
        return (place[1].equals(place[2]) ? "" : place[1]) + place[2] + district(place);
    }

    /** postStr 里 lon、lat 的值（键与值可带引号） */
    private static String value(String text, String key) {
        Matcher m = Pattern.compile("['\"]?" + key + "['\"]?\\s*:\\s*['\"]?(-?[0-9.]+)").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
