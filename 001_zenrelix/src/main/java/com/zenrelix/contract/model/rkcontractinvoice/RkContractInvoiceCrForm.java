/*
 * Holds the values submitted to create a contract invoice. These are the invoice header, amounts
 * as BigDecimal with the tax rate as a String, delivery details, receipt-signing fields and the
 * nested detail lines. Lombok @Data generates the accessors. isReceiver and enabledMark are boxed
 * Integers, so they are null when omitted. No field relates invoiceAmount to amountExcludingTax
 * and taxAmount.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 新建
 */
@Data
public class RkContractInvoiceCrForm {
    /**
     * 经销商ID
     */
    private String agentId;

    /**
     * 签单单编码
     */
    private String contractId;

    /**
     * 客户ID
     */
    private String customerId;

    /**
     * 发票号码
     */
    private String invoiceNumber;

    /**
     * 开票日期
     */
    private Date invoiceDate;

    /**
     * 经手人ID
     */
    private String handledBy;

    /**
     * 开票金额
     */
    private BigDecimal invoiceAmount;

    /**
     * 状态
     */
    private String state;

    /**
     * 比例
     */
    private String rate;

    /**
     * 发票类型 增值税专用发票，普通发票
     */
    private String invoiceType;

    /**
     * 不含税金额
     */
    private BigDecimal amountExcludingTax;

    /**
     * 税额
     */
    private BigDecimal taxAmount;

    /**
     * 开票寄送人
     */
    private String deliveryPerson;

    /**
     * 寄送方式 专人 快递
     */
    private String deliveryWay;

    /**
     * 到院联系人
     */
    private String hospitalPerson;

    /**
     * 快递单号
     */
    private String expressNumber;

    /**
     * 快递备注
     */
    private String expressRemark;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;

    /**
     * 机构ID
     */
    private String companyId;

    /**
     * 合同签收标志
     */
    private Integer isReceiver;

    /**
     * 签收人
     */
    private String receiver;

    /**
     * 签收部门
     */
    private String receiverDepartment;

    /**
     * 签收部门树结构
     */
    private String receiverDepartmentTree;

    /**
     * 签收时间
     */
    private Date receiverTime;

    /**
     * 签收备注
     */
    private String receiverRemark;

    /**
     * 营销厂家业务员ID
     */
    private String salerId;

    /**
     * 营销厂家业务员名称
     */
    private String salerName;

    /**
     * Detail lines created with the invoice; may be null or empty.
     */
    private List<RkContractInvoiceDetailModel> rkcontractinvoicedetailList;
}
