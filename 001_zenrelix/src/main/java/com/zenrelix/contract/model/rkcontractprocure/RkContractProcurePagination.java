/*
 * Holds the criteria for a paged query over procurement requests. Lombok @Data generates getters,
 * setters, equals, hashCode and toString for every field, and the paging fields come from
 * Pagination. Because @Data is not told to call the superclass, the generated equals and hashCode
 * compare only the fields declared here, not the inherited paging ones.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkContractEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购申请单
 *
 */
@Data
public class RkContractProcurePagination extends Pagination {
    /**
     * 采购申请事由
     */
    private String procureName;
    /**
     * 采购编码
     */
    private String procureCode;
    /**
     * 流程id
     */
    private String menuId;
    /**
     * 来源
     */
    private String source;
    /**
     * 归属公司
     */
    private String companyId;
    /**
     * 合同id
     */
    private List<String> contractId;
    /**
     * 合同编码
     */
    private String contractCode;
    /**
     * 项目编码
     */
    private String projectCode;
    /**
     * 采购状态
     */
    private String procureStatus;
    /**
     * 采购类型
     */
    private String procureType;
    /**
     * Typed as a list of dates rather than a single Date, like archiveTime, lastModifyTime and
     * creatorTime below; nothing here fixes how many entries it holds or in what order.
     */
    private List<Date> applyDate;
    /**
     * 申请人
     */
    private String applyId;
    /**
     * Each field has no default, so an unset String or Integer stays null.
     */
    private String applyName;
    /**
     * 申请部门（末级）
     */
    private String applyDepartment;
    private String applyDepartmentName;
    /**
     * 申请部门（一级）
     */
    private String applyDepartmentOne;
    private String applyDepartmentOneName;
    /**
     * 申请部门（树形）
     */
    private String applyDepartmentTree;
    private String applyDepartmentTreeName;

    /**
     * 供应商id
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 开户银行
     */
    private String supplierBank;
    /**
     * 银行账号
     */
    private String supplierAccount;

    /**
     * 采购总金额
     */
    private BigDecimal procureAmount;
    /**
     * 采购总金额(大写)
     */
    private String procureAmountBig;
    /**
     * 发票类型
     */
    private String invoiceType;
    /**
     * invoiceType and invoiceTypeName are stored separately; each generated setter assigns only
     * its own field, so setting one never updates the other.
     */
    private String invoiceTypeName;
    /**
     * 发票税率
     */
    private String invoiceTax;
    private String invoiceTaxName;

    /**
     * 付款说明
     */
    private String paymentJson;
    /**
     * 付款类型
     */
    private String paymentDescription;
    /**
     * 付款方式
     */
    private String paymentMethod;
    private String paymentMethodType;
    /**
     * 质保期（月）
     */
    private Integer warranty;
    /**
     * 交货期
     */
    private Integer deliveryTime;
    /**
     * 印章类型（合同专用章,公章）
     */
    private String stampType;

    /**
     * 业务员
     */
    private String salerId;
    private String salerName;


    /**
     * 归档日期
     */
    private List<Date> archiveTime;
    /**
     * 修改人员
     */
    private String lastModifyUserId;
    /**
     * 最终修改时间
     */
    private List<Date> lastModifyTime;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<Date> creatorTime;
    /**
     * 状态
     */
    private List<String> enableMark;
    /**
     * 累计已收货验收金额
     */
    private BigDecimal checkAmount;


    /**
     * 模糊查询
     */
    private String userId;
    /**
     * salesPerson is its own field, separate from salerId and salerName above; no code here links
     * them.
     */
    private String salesPerson;
    /**
     * BigDecimal amounts default to null, not zero, so callers must check for null before doing
     * arithmetic.
     */
    private BigDecimal accumulatePaymentAmount;
    private BigDecimal notPaymentAmount;
    /**
     * The generated getter returns the stored list reference itself, so changes made through it
     * show up in this object.
     */
    private List<RkContractEntity> contractList;


}
