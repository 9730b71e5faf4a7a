/*
 * Reads the request body only to build the refusal message; every answer is a refusal built with
 * EcsStub.field and sent through GeocoderStub.reply.
 */
package com.zenrelix.stubs;

/*
 * 代替授权码服务器：POST /api/services/app/baseMethod/createLicense（正式）与 .../createLicenseTest（测试），
 * 请求体是要发放授权码的产品、客户与机器码（JSON）。替身从不发放授权码：总是应答
 * {"result":null,"success":false,"error":{"code":...,"message":按请求说明的拒绝原因},...}，程序随之走它自己的“暂无授权码”。
 * 程序的设置项 contract.license.test-url、contract.license.production-url 指向这里（contract/utils/Constants）。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceStub {

    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new LicenceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 18095);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/services/app/baseMethod", this::createLicense);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void createLicense(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String message;
        int code;
        if (!path.endsWith("/createLicense") && !path.endsWith("/createLicenseTest")) {
            code = 404;
            message = "没有这个接口：" + path;
        } else if (EcsStub.field(body, "MachineCode") == null || EcsStub.field(body, "MachineCode").isEmpty()) {
            code = 400;
            message = "机器码不能为空";
        } else {
            code = 403;
            message = "产品 " + EcsStub.field(body, "ProductCode") + " 未授权给客户 " + EcsStub.field(body, "CustomerName")
                    + "（机器码 " + EcsStub.field(body, "MachineCode") + "）：本机替身不发放授权码";
        }
        GeocoderStub.reply(exchange, "{\"result\":null,\"targetUrl\":null,\"success\":false,\"error\":{\"code\":" + code
                + ",\"message\":\"" + message.replace("\"", "'") + "\",\"details\":null,\"validationErrors\":null},\"unAuthorizedRequest\":false,\"__abp\":true}");
    }
}
