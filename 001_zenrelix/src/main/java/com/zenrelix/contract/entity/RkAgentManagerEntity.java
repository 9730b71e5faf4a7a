package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 代办方
 */
@Data
@TableName("RK_AGENT_MANAGER")
public class RkAgentManagerEntity{

    /**
     * 主键id
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 代办方名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 拼音
     */
    @TableField("PINYIN")
    private String pinyin;

    /**
     * 地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 统一社会信用代码
     */
    @TableField("SOCIAL_CREDIT_CODE")
    private String socialCreditCode;

    /**
     * 法定代表人
     */
    @TableField("LEGAL_REPRESENTATIVE")
    private String legalRepresentative;

    /**
     * 经营范围
     */
    @TableField("BUSINESS_SCOPE")
    private String businessScope;

    /**
     * 注册资金
     */
    @TableField("REGISTERED_CAPITAL")
    private BigDecimal registeredCapital;

    /**
     * 保险含量
     */
    @TableField("INSURANCE_COVERAGE")
    private String insuranceCoverage;

    /**
     * 实缴资金
     */
    @TableField("PAID_FUNDS")
    private BigDecimal paidFunds;

    /**
     * 经营状况
     */
    @TableField("BUSINESS_SITUATION")
    private String businessSituation;

    /**
     * 企业规模
     */
    @TableField("ENTERPRISE_SCALE")
    private String enterpriseScale;

    /**
     * 是否一般纳税人
     */
    @TableField("IS_GENERAL_TAXPAYER")
    private String isGeneralTaxpayer;

}
