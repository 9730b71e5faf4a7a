package com.zenrelix.contract.model.rkcontractinvoice;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同发票列表VO
 */
@Data
public class RkContractInvoiceListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 经办人
     */
    @JsonProperty("handledBy")
    private String handledBy;

    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * 发票号码
     */
    @JsonProperty("invoiceNumber")
    private String invoiceNumber;

    /**
     * 是否接收方
     */
    @JsonProperty("isReceiver")
    private Integer isReceiver;

    /**
     * 是否接收方描述
     */
    @JsonProperty("isReceiverDesc")
    private String isReceiverDesc;

    /**
     * 开票日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("invoiceDate")
    private Date invoiceDate;
    
    /**
     * 开票日期描述
     */
    @JsonProperty("invoiceDateDesc")
    private String invoiceDateDesc;
    
    /**
     * 税率
     */
    @JsonProperty("rate")
    private String rate;
    
    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;
    
    /**
     * 税额
     */
    @JsonProperty("taxAmount")
    private String taxAmount;
    
    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;



    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;

    /**
     * 状态描述
     */
    @JsonProperty("stateDesc")
    private String stateDesc;

    /**
     * 送票人
     */
    @JsonProperty("deliveryPerson")
    private String deliveryPerson;

    /**
     * 送票方式
     */
    @JsonProperty("deliveryWay")
    private String deliveryWay;

    /**
     * 医院人员
     */
    @JsonProperty("hospitalPerson")
    private String hospitalPerson;
    
    /**
     * 快递单号
     */
    @JsonProperty("expressNumber")
    private String expressNumber;
    
    /**
     * 快递备注
     */
    @JsonProperty("expressRemark")
    private String expressRemark;
    
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    
    /**
     * 合同号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    
    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;
    
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    
    /**
     * 供应商ID
     */
    @JsonProperty("agentId")
    private String agentId;
    
    /**
     * 供应商名称
     */
    @JsonProperty("agentName")
    private String agentName;
    
    /**
     * 所属地区
     */
    @JsonProperty("region")
    private String region;
    
    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
}
