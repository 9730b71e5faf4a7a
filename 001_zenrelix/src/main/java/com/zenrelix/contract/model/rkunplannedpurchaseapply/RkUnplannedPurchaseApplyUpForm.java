/*
 * Holds one unplanned purchase application as a request body, extending FlowTaskRequest so the
 * workflow task fields travel with the form data. Jackson binds each annotated field from the JSON
 * key named in its @JsonProperty, and those keys match the field names. The header fields cover
 * the creator, the project, the sales report chain and the owning department. The purchase lines
 * arrive as a list of RkUnplannedPurchaseApplyListModel. Dates and the project amount are kept as
 * strings, while purchaseAmount is a BigDecimal, so it can be summed or compared without
 * floating-point rounding.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and Jackson reads and
 * writes the fields through those accessors. By Lombok's default, the generated equals and
 * hashCode compare only the fields declared in this class.
 */
@Data
public class RkUnplannedPurchaseApplyUpForm extends FlowTaskRequest {
    private String id;
    /**
     * 审批人列表
     */
    private Map<String ,List<String>> candidateList;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 申请日期
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 销售级别
     */
    @JsonProperty("xsLevel")
    private String xsLevel;
    /**
     * formId
     */
    @JsonProperty("formId")
    private String formId;
    /**
     * 项目类型
     */
    @JsonProperty("projectType")
    private String projectType;
    /**
     * 采购部门
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;
    /**
     * 是否签订合同
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;
    /**
     * 是否有预算单
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;
    /**
     * 销售单号
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 销售单ID
     */
    @JsonProperty("xsId")
    private String xsId;
    /**
     * 销售人员
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 代理客户名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 申请人上传文件
     */
    @JsonProperty("applyUploads")
    private String applyUploads;
    /**
     * 申请事由
     */
    @JsonProperty("description")
    private String description;
    /**
     * 采购详情表
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkUnplannedPurchaseApplyListModel> contractpurchaseapplyList ;
    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 项目负责人
     */
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;
    /**
     * 项目负责人
     */
    @JsonProperty("projectHeader")
    private String projectHeader;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 项目金额
     */
    @JsonProperty("projectMount")
    private String projectMount;
    /**
     * 是否在合同列表内
     */
    @JsonProperty("isInContract")
    private String isInContract;
    /**
     * 采购金额
     */
    @JsonProperty("purchaseAmount")
    private BigDecimal purchaseAmount;
    /**
     * 是否回款
     */
    @JsonProperty("isBackMoney")
    private String isBackMoney;
    /**
     * 报备编号
     */
    @JsonProperty("saleId")
    private String saleId;
    /**
     * 报备负责人(上级)
     */
    @JsonProperty("saleHeader")
    private String saleHeader;
    /**
     * 报备负责人(上级)
     */
    @JsonProperty("saleHeaderHigh")
    private String saleHeaderHigh;
    /**
     * 报备负责人(高级)
     */
    @JsonProperty("saleHeaderHigher")
    private String saleHeaderHigher;
    /**
     * 项目所属部门
     */
    @JsonProperty("feeBelong")
    private String feeBelong;
    /**
     * 所属部门
     */
    @JsonProperty("feeBelongName")
    private String feeBelongName;
}
