/*
 * Carries a clue's editable fields as a JSON request body: customer, contact, product, budget and
 * follow-up data, plus the workflow task fields inherited from FlowTaskRequest. Jackson reads each
 * key through the getters and setters that Lombok @Data generates. Every @JsonProperty key equals
 * its field name. Money values use BigDecimal, so decimal amounts are kept exactly rather than
 * rounded as double.
 */
package com.zenrelix.crm.model.crmclueinfo;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 线索基本信息表
 *
 */
@Data
public class CrmClueInfoUpForm extends FlowTaskRequest{
    private String id;
    /**
     * Binds a JSON object whose values are string arrays under the key "candidateList". A missing
     * key leaves the map null rather than empty.
     */
    private Map<String, List<String>> candidateList;
    /**
     *线索名称
     */
    @JsonProperty("name")
    private String name;

    /**
     *来源
     */
    @JsonProperty("source")
    private String source;

    /**
     *客户类型
     */
    @JsonProperty("customerType")
    private String customerType;

    /**
     *客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     *客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     *客户联系人
     */
    @JsonProperty("customerContacts")
    private String customerContacts;

    /**
     *客户联系电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     *地址
     */
    @JsonProperty("address")
    private String address;

    /**
     *产品类别
     */
    @JsonProperty("productType")
    private String productType;

    /**
     *合同意向金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     *项目阶段
     */
    @JsonProperty("projectStages")
    private String projectStages;

    /**
     *竞争对手
     */
    @JsonProperty("competitor")
    private String competitor;

    /**
     *医院预算
     */
    @JsonProperty("hospitalBudget")
    private BigDecimal hospitalBudget;

    /**
     *是否二次营销
     */
    @JsonProperty("isSecondarySale")
    private String isSecondarySale;

    /**
     *投资方式
     */
    @JsonProperty("investWay")
    private String investWay;

    /**
     *经销商
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     *线索描述
     */
    @JsonProperty("description")
    private String description;

    /**
     *通知对象
     */
    @JsonProperty("userIdList")
    private List<String> userIdList;

    /**
     * 跟进记录
     */
    @JsonProperty("followTime")
    private Long followTime;
    /**
     * Each array element is read as a nested RkAttachmentUpForm object. If the key is absent, the
     * list stays null.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentUpForm> attachmentList;
    /**
     * 跟进方式
     */
    @JsonProperty("followMethod")
    private String followMethod;
    /**
     * 与客户沟通情况
     */
    @JsonProperty("tipMsg")
    private String tipMsg;

    /**
     * 汇报信息
     */
    @JsonProperty("tipReportingMsg")
    private String tipReportingMsg;

    /**
     * 线索处理状态说明
     */
    @JsonProperty("tipClueMsg")
    private String tipClueMsg;


    /**
     * Uses a boxed-free String with an explicit key equal to its name, so the JSON key
     * "agentContactsTel" maps directly onto it.
     */
    @JsonProperty("agentContactsTel")
    private String agentContactsTel;

    /**
     * Read from the key "agentContacts" and held as plain text.
     */
    @JsonProperty("agentContacts")
    private String agentContacts;

}
