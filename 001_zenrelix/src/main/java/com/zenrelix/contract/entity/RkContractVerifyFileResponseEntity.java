/*
 * Maps one row of table rk_contract_verify_file_response through MyBatis-Plus annotations, and
 * Lombok @Data generates its accessors, equals, hashCode and toString. A row holds the response
 * XML, the attachment id, contract fields (name, code, parties, address, amount, payment and
 * subject-matter lists), customer and agent ids, and status and error messages. Amounts and dates
 * such as contractAmount and addressDate are plain String columns, so this class does no parsing
 * or checking of their format.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * equals and hashCode compare every field, and toString prints every field including the whole
 * responseXml text. Column names are given explicitly, so the upper-case and lower-case names (ID
 * versus status_msg) are sent to the database as written.
 */
@Data
@TableName("rk_contract_verify_file_response")
public class RkContractVerifyFileResponseEntity {

    /**
     * No IdType is given here, so how an id is assigned on insert follows the MyBatis-Plus global
     * id-type setting.
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 标题
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 创建者Id
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    /**
     * xml
     */
    @TableField(value = "RESPONSE_XML")
    private String responseXml;

    /**
     * 附件ID
     */
    @TableField(value = "ATT_ID")
    private String attId;

    /**
     * 合同名称
     */
    @TableField(value = "CONTRACT_NAME")
    private String contractName;

    /**
     * 合同编号
     */
    @TableField(value = "CONTRACT_CODE")
    private String contractCode;

    /**
     * 签约主体-甲方
     */
    @TableField(value = "CONTRACT_JIA")
    private String contractJia;

    /**
     * 收货地址-名称
     */
    @TableField(value = "CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;

    /**
     * 签约主体-乙方
     */
    @TableField(value = "CONTRACT_YI")
    private String contractYi;

    /**
     * 签约主体-乙方地址
     */
    @TableField(value = "CONTRACT_YI_ADDRESS")
    private String contractYiAddress;

    /**
     * 合同金额（元）
     */
    @TableField(value = "CONTRACT_AMOUNT")
    private String contractAmount;

    /**
     * 付款方式（说明）
     */
    @TableField(value = "PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 收货地址-日期
     */
    @TableField(value = "ADDRESS_DATE")
    private String addressDate;

    /**
     * 标的清单
     */
    @TableField(value = "SUBJECT_MATTER_LIST")
    private String subjectMatterList;

    /**
     * 付款方式清单
     */
    @TableField(value = "PAYMENT_LIST")
    private String paymentList;

    /**
     * 状态信息
     */
    @TableField(value = "status_msg")
    private String statusMsg;

    /**
     * 错误信息
     */
    @TableField(value = "error_msg")
    private String errorMsg;

    /**
     * 客户名称
     */
    @TableField(value = "customer_name")
    private String customerName;

    /**
     * 代理商ID
     */
    @TableField(value = "agent_id")
    private String agentId;
}
