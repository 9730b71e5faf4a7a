package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同发票
 *
 */
@Data
@TableName("rk_contract_invoice")
public class RkContractInvoiceEntity  {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 经销商ID
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 签单单编码
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户ID
     */
    @TableField("customer_id")
    private String customerId;

    /**
     * 发票号码
     */
    @TableField("INVOICE_NUMBER")
    private String invoiceNumber;

    /**
     * 开票日期
     */
    @TableField("INVOICE_DATE")
    private Date invoiceDate;

    /**
     * 经手人ID
     */
    @TableField("HANDLED_BY")
    private String handledBy;

    /**
     * 开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 状态
     */
    @TableField("STATE")
    private String state;

    /**
     * 比例
     */
    @TableField("RATE")
    private String rate;

    /**
     * 发票类型 增值税专用发票，普通发票
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 不含税金额
     */
    @TableField("AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;

    /**
     * 税额
     */
    @TableField("TAX_AMOUNT")
    private BigDecimal taxAmount;

    /**
     * 开票寄送人
     */
    @TableField("DELIVERY_PERSON")
    private String deliveryPerson;

    /**
     * 寄送方式 专人 快递
     */
    @TableField("DELIVERY_WAY")
    private String deliveryWay;

    /**
     * 到院联系人
     */
    @TableField("HOSPITAL_PERSON")
    private String hospitalPerson;

    /**
     * 快递单号
     */
    @TableField("EXPRESS_NUMBER")
    private String expressNumber;

    /**
     * 快递备注
     */
    @TableField("EXPRESS_REMARK")
    private String expressRemark;

    /**
     * 删除人id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建者
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 机构ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 合同签收标志
     */
    @TableField("IS_RECEIVER")
    private Integer isReceiver;

    /**
     * 签收人
     */
    @TableField("receiver")
    private String receiver;

    /**
     * 签收部门
     */
    @TableField("RECEIVER_DEPARTMENT")
    private String receiverDepartment;

    /**
     * 签收部门树结构
     */
    @TableField("RECEIVER_DEPARTMENT_TREE")
    private String receiverDepartmentTree;

    /**
     * 签收时间
     */
    @TableField("RECEIVER_TIME")
    private Date receiverTime;

    /**
     * 签收备注
     */
    @TableField("RECEIVER_REMARK")
    private String receiverRemark;

    /**
     * 营销厂家业务员ID
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 营销厂家业务员名称
     */
    @TableField("SALER_NAME")
    private String salerName;

}
