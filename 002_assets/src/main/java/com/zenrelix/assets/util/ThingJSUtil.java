/*
 * Posts a JSON body to a URL and returns the response text. It uses Apache HttpClient with a
 * default client created for each call. The main method builds a sample payload of six records,
 * each with twinID, metric and val, where val may be a string or a number, and posts it through
 * the same method.
 */
package com.zenrelix.assets.util;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class ThingJSUtil {
    /**
     * Sends the JSON as UTF-8 with a JSON content type. Try-with-resources closes the response and
     * then the client, even when reading fails.
     */
    public static String httpPostPushAssetsData(String url, String bodyJson) {
        String result = "";
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost httpPost = new HttpPost(url);
            httpPost.addHeader("Content-Type", "application/json;charset=utf-8");
            httpPost.setEntity(new StringEntity(bodyJson, "utf-8"));
            try (CloseableHttpResponse httpResponse = httpClient.execute(httpPost)) {
                int status = httpResponse.getStatusLine().getStatusCode();
                // Reads the body only on status 200. Any other status leaves result at its initial
                // empty value, so callers cannot tell a rejected push from an empty reply.
                if (status == 200) {
                    HttpEntity entity = httpResponse.getEntity();
                    result = EntityUtils.toString(entity, "UTF-8");
                }
            }
        } catch (IOException e) {
            // An IOException is printed and swallowed, and the method returns whatever result
            // holds at that point. An unchecked exception, such as HttpPost rejecting a malformed
            // URL, still reaches the caller.
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Posts the sample records and prints whatever the endpoint returns, which is empty when the
     * call does not succeed.
     */
    public static void main(String[] args) {
        String url = "https://thingjsx.thingjs.com/thing/provider/rest/monitor/dynamics/YOUR_APP_ID";
        String json = "[\n" +
                "    \n" +
                "    {\n" +
                "        \"twinID\": \"研发中心\",\n" +
                "        \"metric\": \"固定资产\",\n" +
                "        \"val\": \"存在\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"twinID\": \"研发中心\",\n" +
                "        \"metric\": \"房屋建筑物数量\",\n" +
                "        \"val\": 888\n" +
                "    },\n" +
                "    {\n" +
                "        \"twinID\": \"研发中心\",\n" +
                "        \"metric\": \"电子设备数量\",\n" +
                "        \"val\": 999\n" +
                "    },\n" +
                "    {\n" +
                "        \"twinID\": \"研发中心\",\n" +
                "        \"metric\": \"机器设备数量\",\n" +
                "        \"val\": 777\n" +
                "    },\n" +
                "    {\n" +
                "        \"twinID\": \"董事长办公室\",\n" +
                "        \"metric\": \"运输工具数量\",\n" +
                "        \"val\": 444\n" +
                "    },\n" +
                "    {\n" +
                "        \"twinID\": \"董事长办公室\",\n" +
                "        \"metric\": \"其他数量\",\n" +
                "        \"val\": 666\n" +
                "    }\n" +
                "]";
        String s = httpPostPushAssetsData(url, json);
        System.out.println(s);
    }
}
