/*
 * Sends a document URL to a remote verification service and stores a record of each attempt.
 * sendRequest builds a JSON body with the file URL, posts it with a bearer token, and on status
 * 200 hands the body to getEntity, which pulls id, status, error and the outputs.text node into a
 * form object. That form is serialised to JSON. The finally block passes that JSON, the status
 * code and the attachment id to recordPushLog, which parses it again and saves it through the
 * injected service. The caller gets a map holding responseCode and that serialised JSON under
 * responseXml.
 */
package com.zenrelix.contract.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.service.RkContractVerifyFileResponseService;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ContractHttpClientUtil {
    private static final Logger log = LoggerFactory.getLogger(ContractHttpClientUtil.class);
    /**
     * Target endpoint taken from property contract.url; unlike the license URLs in Constants it
     * has no fallback value.
     */
    @Value("${contract.url}")
    private String baseUrl;
    /**
     * Holds the raw token only; sendRequest adds the "Bearer " prefix itself.
     */
    @Value("${contract.header.Authorization}")
    private String Authorization;
    @Autowired
    private RkContractVerifyFileResponseService rkContractVerifyFileResponseService;

    /**
     * 发送请求
     *
     * @return
     */
    public  Map<String,Object> sendRequest(String fileUrl,String attId) {
        String responseXml = "";
        String responseEntity = "";
        String realURL = baseUrl;
        String realAuthorization = "Bearer " + Authorization;
        // The value -1 means no status was received. It stays -1 when execute throws, and the
        // finally block then stores an error record with that code.
        int responseCode = -1;
        Map<String, Object> temp = new HashMap<>();

        // There is no catch clause. An exception from the HTTP call or from JSON parsing still
        // runs the finally block, which records the attempt, and then propagates without the map
        // being returned.
        try {
            // 要传递的JSON数据
            JsonObject jsonObject = new JsonObject();
            JsonObject inputsObject = new JsonObject();
            JsonObject fileObject = new JsonObject();
            fileObject.addProperty("url", fileUrl);
            fileObject.addProperty("type", "document");
            fileObject.addProperty("transfer_method", "remote_url");

            inputsObject.add("file", fileObject);

            jsonObject.addProperty("user", "admin");
            jsonObject.addProperty("response_type", "blocking");
            jsonObject.add("inputs", inputsObject);

            log.info("请求体: {}",jsonObject.toString());
            // 发送数据
            HttpResponse response = HttpRequest.post(realURL)
                    .header("Content-type", "application/json")
                    .header("Authorization", realAuthorization)
                    .header("User-Agent", "Mozilla/5.0")
                    .body(jsonObject.toString())
                    .execute();
            responseCode = response.getStatus();
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // leaves responseEntity empty.
            if(responseCode == 200){
                // responseEntity becomes the JSON of the parsed form rather than the raw body, and
                // recordPushLog re-parses this serialised form.
                responseEntity = JsonUtil.getObjectToString(getEntity(response.body(),responseCode,attId));
            }else{
                log.info("连接失败:{}",responseCode);
            }
        } finally {
            // Runs on success, failure and exception alike, so an attempt is stored and logged
            // even when the request throws.
            temp.put("responseCode",responseCode);
            temp.put("responseXml",responseEntity);
            //记录推送日志
            recordPushLog(responseEntity,responseCode,attId);
            log.info("请求结束，响应结果: {}", responseEntity);
        }
        return temp;
    }

    //解析响应数据
    private RkContractVerifyFileResponseUpForm getEntity(String responseXml,int responseCode,String attId){
        // The data node is read as a string and parsed a second time, so it is handled whether the
        // service sends it as a nested object or as embedded JSON text.
        try {
            JSONObject jsonObject = JSONUtil.parseObj(responseXml);
            String data = jsonObject.getStr("data");
            String errorMsg = jsonObject.getStr("error");
            //解析data节点数据
            JSONObject dataJsonObject = JSONUtil.parseObj(data);
            String id = dataJsonObject.getStr("id");
            String status = dataJsonObject.getStr("status");
            //解析outputs节点数据
            JSONObject outputs = dataJsonObject.getJSONObject("outputs");
            // Maps the outputs.text node onto the form. A missing outputs node makes this line
            // throw the NullPointerException handled below.
            RkContractVerifyFileResponseUpForm outputEntity = JsonUtil.getJsonToBean(outputs.getJSONObject("text"), RkContractVerifyFileResponseUpForm.class);
            outputEntity.setId(id);
            outputEntity.setStatusMsg(status);
            outputEntity.setErrorMsg(errorMsg);
            outputEntity.setAttId(attId);
            return outputEntity;
        }catch (NullPointerException e){
            //处理空指针异常
            log.error("解析失败：{}",e.getMessage());
            // Fallback marks status "error" and keeps the raw body, so the caller still gets a
            // non-null form. Other exception types, such as malformed JSON, are not caught here.
            RkContractVerifyFileResponseUpForm outputEntity = new RkContractVerifyFileResponseUpForm();
            outputEntity.setStatusMsg("error");
            outputEntity.setErrorMsg("解析失败："+e.getMessage());
            outputEntity.setAttId(attId);
            outputEntity.setResponseXml(responseXml);
            return outputEntity;
        }
    }

    //记录推送日志
    private RkContractVerifyFileResponseUpForm recordPushLog(String responseXml,int responseCode,String attId){
        // Both branches and the catch each call insertInfo, so every call that gets this far tries
        // to write one record.
        if(responseCode == 200){
            try {
                // The input here is the form that getEntity serialised, so parsing it back
                // restores those fields. The same text is then attached as responseXml.
                RkContractVerifyFileResponseUpForm outputEntity = JsonUtil.getJsonToBean(JSONUtil.parse(responseXml), RkContractVerifyFileResponseUpForm.class);
                outputEntity.setResponseXml(responseXml);
                rkContractVerifyFileResponseService.insertInfo(outputEntity);
                return outputEntity;
            } catch (Exception e) {
                // Parsing or insertion failed, so a minimal error record with the exception
                // message and the text that was received is stored instead.
                RkContractVerifyFileResponseUpForm outputEntity = new RkContractVerifyFileResponseUpForm();
                outputEntity.setStatusMsg("error");
                outputEntity.setErrorMsg("请求失败："+e.getMessage());
                outputEntity.setAttId(attId);
                outputEntity.setResponseXml(responseXml);
                rkContractVerifyFileResponseService.insertInfo(outputEntity);
                return outputEntity;
            }
        }else {
            // Covers any non-200 status, including -1 after an exception. Only the attachment id
            // and an error marker are stored, with no body.
            RkContractVerifyFileResponseUpForm outputEntity = new RkContractVerifyFileResponseUpForm();
            outputEntity.setStatusMsg("error");
            outputEntity.setErrorMsg("请求失败");
            outputEntity.setAttId(attId);
            rkContractVerifyFileResponseService.insertInfo(outputEntity);
            return outputEntity;
        }
    }
}
