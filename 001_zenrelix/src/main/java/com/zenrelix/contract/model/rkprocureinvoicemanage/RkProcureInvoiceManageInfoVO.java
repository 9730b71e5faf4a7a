/*
 * Carries one procurement invoice record, with its related procurement rows, payment rows and
 * invoice detail lines, as a flat bean that Jackson turns into JSON and back. Most fields are
 * bound to a fixed JSON key through @JsonProperty, so renaming those fields leaves the JSON format
 * unchanged. The three lists and payId have no annotation, so their keys come from their
 * Lombok-generated accessors and change if the field is renamed. Dates and times are held as Long
 * values, and amounts and tax rates as String, so this class does no numeric parsing or
 * formatting.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.Getter;

import java.util.List;

@Data
public class RkProcureInvoiceManageInfoVO {
    /**
     * 主键
     */
    @Getter
    @JsonProperty("id")
    private String id;
    /**
     * 申请日期
     */
    @Getter
    @JsonProperty("applyDate")
    private Long applyDate;
    /**
     * 发票号码
     */
    @Getter
    @JsonProperty("invoiceCode")
    private String invoiceCode;
    /**
     * 发票开具日期
     */
    @Getter
    @JsonProperty("invoiceDate")
    private Long invoiceDate;
    /**
     * 开票金额
     */
    @Getter
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;
    /**
     * 所属公司ID
     */
    @Getter
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 申请人员
     */
    @Getter
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 申请人员
     */
    @Getter
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 申请部门
     */
    @Getter
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 申请部门
     */
    @Getter
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 申请部门第一层级ID
     */
    @Getter
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 申请部门第一层级
     */
    @Getter
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 部门树形结构id
     */
    @Getter
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 部门树形结构名称
     */
    @Getter
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 发票金额填报方式
     */
    @Getter
    @JsonProperty("billNumber")
    private String billNumber;
    /**
     * 发票税率
     */
    @Getter
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 发票税率
     */
    @Getter
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 发票状态
     */
    @Getter
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;
    /**
     * 发票种类
     */
    @Getter
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 发票种类
     */
    @Getter
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 发票方式
     */
    @Getter
    @JsonProperty("invoicePattern")
    private String invoicePattern;
    /**
     * 发票方式
     */
    @Getter
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;
    /**
     * 修改用户
     */
    @Getter
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @Getter
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**
     * 创建用户
     */
    @Getter
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @Getter
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 有效标志
     */
    @Getter
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 因采购订单缺少发票统计的数
     */
    @Getter
    @JsonProperty("harvestNumber")
    private Integer harvestNumber;
    /**
     * 采购明细
     */
    @Getter
    private List<RkProcureInvoiceDetailRelListVO> invoiceDetailList;
    /**
     * 采购明细
     */
    @Getter
    private List<RkProcureManageEntity> procureList;
    /**
     * 付款明细
     */
    @Getter
    private List<RkProcurePaymentEntity> payList;
    /**
     * 付款明细
     */
    @Getter
    private String payId;
    /**
     * 打印时间和状态
     */
    @Getter
    @JsonProperty("printDate")
    private String printDate;

}
