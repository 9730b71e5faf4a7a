package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 计划外合同采购申请单
 *合同管理
 *
 */
@Data
public class RkUnplannedPurchaseApplyInfoVO{

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 销售级别
     */
    @JsonProperty("xsLevel")
    private String xsLevel;

    /**
     * 流程表单id
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 项目类型
     */
    @JsonProperty("projectType")
    private String projectType;

    /**
     * 是否自购
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;

    /**
     * 是否已快代创建合同
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;

    /**
     * 是否已快代创建预算方案
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;

    /**
     * 快代业务员编码
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 快代业务员id
     */
    @JsonProperty("xsId")
    private String xsId;

    /**
     * 销售名称
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 快代负责人
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 申请原因
     */
    @JsonProperty("description")
    private String description;

    /**
     * 单据上传多个附件，以，隔开
     */
    @JsonProperty("applyUploads")
    private String applyUploads;

    /**
     * 物料列表
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkUnplannedPurchaseApplyListModel> contractpurchaseapplyList;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目负责人岗位名称
     */
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;

    /**
     * 项目负责人
     */
    @JsonProperty("projectHeader")
    private String projectHeader;

    /**
     * 合同编号 合同-项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 合同名称 合同-项目名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 项目规模 合同-金额
     */
    @JsonProperty("projectMount")
    private String projectMount;

    /**
     * 是否网签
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
     * 销售id
     */
    @JsonProperty("saleId")
    private String saleId;

    /**
     * 负责人
     */
    @JsonProperty("saleHeader")
    private String saleHeader;

    /**
     * 上级
     */
    @JsonProperty("saleHeaderHigh")
    private String saleHeaderHigh;

    /**
     * 上上级
     */
    @JsonProperty("saleHeaderHigher")
    private String saleHeaderHigher;

    /**
     * 费用归属
     */
    @JsonProperty("feeBelong")
    private String feeBelong;

    /**
     * 费用归属名称
     */
    @JsonProperty("feeBelongName")
    private String feeBelongName;

}
