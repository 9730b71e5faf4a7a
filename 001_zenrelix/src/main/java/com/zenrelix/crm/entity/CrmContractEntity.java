package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 合同管理
 *
 */
@Data
@TableName("crm_contract")
public class CrmContractEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 签约日期
     */
    @TableField("SIGN_DATE")
    private Date signDate;

    /**
     * 签约公司名称
     */
    @TableField("SIGN_COMPANY")
    private String signCompany;

    /**
     * 客户Id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 合同编号
     */
    @TableField("CONTRACT_NO")
    private String contractNo;

    /**
     * 合同类型
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /**
     * 合同金额
     */
    @TableField("CONTRACT_AMOUNT")
    private String contractAmount;

    /**
     * 合同已付金额
     */
    @TableField("CONTRACT_PAYED_AMOUNT")
    private String contractPayedAmount;

    /**
     * 合同开始时间
     */
    @TableField("CONTRACT_START_DATE")
    private Date contractStartDate;

    /**
     * 合同结束时间
     */
    @TableField("CONTRACT_END_DATE")
    private Date contractEndDate;

    /**
     * 单号
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 采购人
     */
    @TableField("HOSPITAL_PERSON")
    private String hospitalPerson;

    /**
     * 代理商
     */
    @TableField("AGENT")
    private String agent;

    /**
     * 代理商联系人
     */
    @TableField("AGENT_CONTACT")
    private String agentContact;

    /**
     * 代理商联系电话
     */
    @TableField("AGENT_CONTACT_NO")
    private String agentContactNo;

    /**
     * 开票状态
     */
    @TableField("INVOICE_STATUS")
    private String invoiceStatus;

    /**
     * 快递单号
     */
    @TableField("EXPRESS_NO")
    private String expressNo;

    /**
     * 快递说明
     */
    @TableField("EXPRESS_REMARKS")
    private String expressRemarks;

    /**
     * 资料交接人
     */
    @TableField("ACCEPT_USER_ID")
    private String acceptUserId;

    /**
     * 资料交接情况
     */
    @TableField("ACCEPT_STATUS")
    private String acceptStatus;

    /**
     * 资料交接说明
     */
    @TableField("ACCEPT_REMARK")
    private String acceptRemark;

    /**
     * 区域办事处
     */
    @TableField("SALES_OFFICES")
    private String salesOffices;

    /**
     * 质保期
     */
    @TableField("WARRANTY")
    private String warranty;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 附件
     */
    @TableField("FILES")
    private String files;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建者id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建日期
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 修改用户id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 修改日期
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 销售ID
     */
    @TableField("SALE_ID")
    private String saleId;

}
