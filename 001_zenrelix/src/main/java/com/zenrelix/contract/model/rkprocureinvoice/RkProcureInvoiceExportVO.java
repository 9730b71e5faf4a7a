/*
 * Holds the fields of one procurement invoice as a Lombok @Data bean, so Lombok generates getters,
 * setters, equals, hashCode and toString over every field. Jackson reads and writes it by the
 * names in @JsonProperty: applyDate and invoiceDate use the yyyy-MM-dd pattern in the GMT+8 zone,
 * while lastModifyTime and creatorTime are plain Long numbers with no date formatting. The
 * applyDepartmentTree list appears in JSON as "applyOrganizeIdTree", so a caller must use that key
 * and not the field name. Besides the invoice columns it carries two nested entity lists, for
 * detail rows and contract procurement records, plus flat procurement and contract text fields for
 * a single row.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 采购发票
 */
@Data
public class RkProcureInvoiceExportVO {
    private String id;
    /**
     * 申请日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("applyDate")
    private Date applyDate;
    /**
     * 发票编号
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
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 申请人ID
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 申请人名称
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 申请部门ID
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 申请部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 归属一级部门ID
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 归属一级部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 申请部门准确ID
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 申请部门
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 归属票据号
     */
    @JsonProperty("billNumber")
    private String billNumber;
    /**
     * 发票税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 发票税率名称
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
     * 修改人员
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
    /**
     * 采购发票详情
     */
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
    /**
     * 采购发票合同采购
     */
    private List<RkContractProcureEntity> procureInfoList;

    /**
     * 采购编码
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
     * 合同编码
     */
    private String contractCode;
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 对方乙方
     */
    private String agentName;
    /**
     * 签约金额
     */
    private String contractAmount;

    /**
     * 发票复核状态
     */
    private String enableMarks;

    /**
     * 是否暂扣
     */
    private String checkInvoice;

}
