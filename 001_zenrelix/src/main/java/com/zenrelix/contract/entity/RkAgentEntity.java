/*
 * MyBatis-Plus entity for the rk_agent table, holding one agent record with its company profile,
 * contacts, financial figures, file locations, and links to a sales person, parent agent and
 * companies. Each field maps to the upper-case column named in its annotation, and Lombok's @Data
 * generates the accessors, equals, hashCode and toString. Audit columns are marked for automatic
 * fill on insert or update. The START_TIME and END_TIME dates are the only fields whose nulls are
 * written on update.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 代理商台账
 *
 */
@Data
@TableName("rk_agent")
public class RkAgentEntity {
    /**
     * String primary key mapped to column ID; with no IdType given, how the key is produced on
     * insert is left to the MyBatis-Plus global configuration.
     */
    @TableId("ID")
    private String id;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 汉字拼音
     */
    @TableField("PINYIN")
    private String pinyin;

    /**
     * 公司介绍（产品描述）
     */
    @TableField("PRODUCT_DESC")
    private String productDesc;

    /**
     * 企业人联系人
     */
    @TableField("CONTACT")
    private String contact;

    /**
     * 联系人电话
     */
    @TableField("CONTACT_NO")
    private String contactNo;

    /**
     * 地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 省市区域
     */
    @TableField("REGION")
    private String region;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Marked for fill on UPDATE only, so a registered meta-object handler can set it on each
     * update, while a fresh insert leaves it null unless the caller sets it.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * Update-only fill like the modifier ID above; on insert the column stays null unless set
     * explicitly.
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建者ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Filled on INSERT only, so a new row can get its initial mark from the fill handler, while
     * later updates write whatever value the entity carries, skipping it when null.
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 统一社会信用代码
     */
    @TableField("SOCIAL_CREDIT_CODE")
    private String socialCreditCode;

    /**
     * IGNORED update strategy makes updateById write this column even when the field is null. For
     * example, an update with startTime = null clears the stored date, whereas a null contactNo is
     * simply left out of the SET clause under the default strategy.
     */
    @TableField(value = "START_TIME", updateStrategy = FieldStrategy.IGNORED)
    private Date startTime;

    /**
     * Same IGNORED strategy as START_TIME, so either end of the date range can be cleared
     * independently by passing null on update.
     */
    @TableField(value = "END_TIME", updateStrategy = FieldStrategy.IGNORED)
    private Date endTime;

    /**
     * 企业法人代表
     */
    @TableField("LEGAL_REPRESENTATIVE")
    private String legalRepresentative;

    /**
     * 企业规模
     */
    @TableField("ENTERPRISE_SCALE")
    private String enterpriseScale;

    /**
     * 是否有销售团队
     */
    @TableField("WHETHER_HAVE_SALE_TEAM")
    private String whetherHaveSaleTeam;

    /**
     * Uses the default update strategy, so unlike the two dates a null here is skipped on
     * updateById and cannot clear a stored path.
     */
    @TableField("FILE_PATH")
    private String filePath;

    /**
     * 代理产品
     */
    @TableField("AGENT_PRODUCT")
    private String agentProduct;

    /**
     * 联系人职务
     */
    @TableField("CONTACT_POSITION")
    private String contactPosition;

    /**
     * 保险保障
     */
    @TableField("INSURANCE_COVERAGE")
    private String insuranceCoverage;

    /**
     * 注册资本
     */
    @TableField("REGISTERED_CAPITAL")
    private BigDecimal registeredCapital;

    /**
     * 实缴资金
     */
    @TableField("PAID_FUNDS")
    private BigDecimal paidFunds;

    /**
     * 是否一般纳税人
     */
    @TableField("IS_GENERAL_TAXPAYER")
    private String isGeneralTaxpayer;

    /**
     * 经营范围
     */
    @TableField("BUSINESS_SCOPE")
    private String businessScope;

    /**
     * 经营情况
     */
    @TableField("BUSINESS_SITUATION")
    private String businessSituation;

    /**
     * 营业执照备案文件地址
     */
    @TableField("BUSINESS_FILE")
    private String businessFile;

    /**
     * 诚信承诺书地址
     */
    @TableField("INTEGRITY_AGREEMENT_FILE")
    private String integrityAgreementFile;

    /**
     * 代理合同/合作协议
     */
    @TableField("AGENT_AGREEMENT_FILE")
    private String agentAgreementFile;

    /**
     * 战略合作文件
     */
    @TableField("STRATEGIC_PARTNER_FILE")
    private String strategicPartnerFile;

    /**
     * 预计全年合作合同金额
     */
    @TableField("COOPERATION_CONTRACT_AMOUNT")
    private BigDecimal cooperationContractAmount;

    /**
     * 开始合作年份
     */
    @TableField("COOPERATION_YEAR")
    private String cooperationYear;

    /**
     * 分享级别
     */
    @TableField("SHARING_LEVEL")
    private String sharingLevel;

    /**
     * 资源关系
     */
    @TableField("RESOURCE_RELATIONSHIP")
    private String resourceRelationship;

    /**
     * 合伙关系
     */
    @TableField("PARTNERSHIP")
    private String partnership;

    /**
     * 渠道类型
     */
    @TableField("CHANNEL_TYPE")
    private String channelType;

    /**
     * 销售人员ID
     */
    @TableField("SALE_ID")
    private String saleId;

    /**
     * 上级代理商ID
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 申请单位ID
     */
    @TableField("APPLY_COMPANY_ID")
    private String applyCompanyId;

    /**
     * 销售公司ID
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * NC 编码
     */
    @TableField("NC_CODE")
    private String ncCode;

}
