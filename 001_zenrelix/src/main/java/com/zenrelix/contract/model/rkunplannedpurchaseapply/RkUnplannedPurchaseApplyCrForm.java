/*
 * Carries the body of a workflow request for an unplanned purchase application. Jackson binds each
 * JSON key named in @JsonProperty to the matching field, and the inherited FlowTaskRequest members
 * travel alongside them. Almost every value is kept as a raw string, so flags and amounts are
 * neither parsed nor checked here. Only purchaseAmount is numeric, and the line items arrive as a
 * typed list.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, toString, equals and hashCode for the fields declared in this
 * class.
 */
@Data
public class RkUnplannedPurchaseApplyCrForm extends FlowTaskRequest {
    private Map<String, List<String>> candidateList;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Stored as a plain string, so this class enforces no date format.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * Bound from the key xsLevel and kept exactly as sent.
     */
    @JsonProperty("xsLevel")
    private String xsLevel;
    @JsonProperty("formId")
    private String formId;
    /**
     * 项目类别
     */
    @JsonProperty("projectType")
    private String projectType;
    /**
     * 是否为自采购
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;
    /**
     * 是否有合同
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;
    /**
     * 是否有预算
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;
    /**
     * 申请部门
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 申请部门id
     */
    @JsonProperty("xsId")
    private String xsId;
    /**
     * 申请人
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 申请人id
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 申请原因
     */
    @JsonProperty("description")
    private String description;
    /**
     * 流程附件
     */
    @JsonProperty("applyUploads")
    private String applyUploads;
    /**
     * Each entry deserializes into RkUnplannedPurchaseApplyListModel. The key is all lowercase
     * after "contract", so senders must match that exact spelling or the list stays null.
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkUnplannedPurchaseApplyListModel> contractpurchaseapplyList;
    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * Held separately from projectId, and nothing here keeps the two consistent.
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 项目负责人名称
     */
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;
    /**
     * 项目负责人id
     */
    @JsonProperty("projectHeader")
    private String projectHeader;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 合同查询
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 申请金额
     */
    @JsonProperty("projectMount")
    private String projectMount;
    /**
     * 是否在合同内
     */
    @JsonProperty("isInContract")
    private String isInContract;
    /**
     * 总采购金额
     */
    @JsonProperty("purchaseAmount")
    private BigDecimal purchaseAmount;
    /**
     * 是否需要做回款计划
     */
    @JsonProperty("isBackMoney")
    private String isBackMoney;
    /**
     * 项目销售id
     */
    @JsonProperty("saleId")
    private String saleId;
    /**
     * 项目销售
     */
    @JsonProperty("saleHeader")
    private String saleHeader;
    /**
     * 一级负责人
     */
    @JsonProperty("saleHeaderHigh")
    private String saleHeaderHigh;
    /**
     * 二级负责人
     */
    @JsonProperty("saleHeaderHigher")
    private String saleHeaderHigher;
    /**
     * feeBelong and feeBelongName are independent strings that this class does not cross-check.
     */
    @JsonProperty("feeBelong")
    private String feeBelong;
    @JsonProperty("feeBelongName")
    private String feeBelongName;


}
