/*
 * Holds one invoice request for JSON output. It carries applicant, department and issuing-unit ids
 * next to their display names, plus invoice code, number, type, pattern, status and flow state,
 * and creator and modifier ids with their times. It also holds the attached detail and procurement
 * entity lists and flat procurement and contract summary strings. It has no logic; Lombok supplies
 * the accessors and Jackson annotations on the fields set JSON names and date formats.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field joins equality and the string form. The two entity lists are compared and printed element
 * by element. JSON names match the field names except applyDepartmentTree, which is read and
 * written as applyOrganizeIdTree.
 */
@Data
public class RkProcureInvoiceManageExportVO {

    private String id;
    /**
     * 申请日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("applyDate")
    private Date applyDate;
    /**
     * 发票代码
     */
    @JsonProperty("invoiceCode")
    private String invoiceCode;
    /**
     * 发票日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("invoiceDate")
    private Date invoiceDate;
    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;
    /**
     * 请购单位
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 申请人名称
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 申请部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 申请部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 申请一级部门
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 申请一级部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 申请部门(树)
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 申请部门(树)名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 发票号码
     */
    @JsonProperty("billNumber")
    private String billNumber;
    /**
     * 开票单位
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 开票单位名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 发票状态
     */
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;
    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 发票类型名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 发票模式
     */
    @JsonProperty("invoicePattern")
    private String invoicePattern;
    /**
     * 发票模式名称
     */
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;
    /**
     * 修改人id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**
     * 创建人id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 是否有效
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
    /**
     * 开票明细集合
     */
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
    /**
     * 绑定采购单
     */
    private List<RkContractProcureEntity> procureInfoList;
    /**
     * 申请单号
     */
    private String procureCode;
    /**
     * 采购名称
     */
    private String procureName;
    /**
     * 供应商
     */
    private String supplierName;
    /**
     * 采购金额
     */
    private String procureAmount;
    /**
     * 合同编号
     */
    private String contractCode;
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 乙方
     */
    private String agentName;
    /**
     * 合同金额
     */
    private String contractAmount;
    /**
     * 审核状态
     */
    private String enableMarks;
    /**
     * 是否需要审批
     */
    private String checkInvoice;

}
