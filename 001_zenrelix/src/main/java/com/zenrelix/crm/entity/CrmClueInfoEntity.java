/*
 * Maps one row of the crm_clue_info table to a plain object that MyBatis-Plus reads and writes,
 * with Lombok's @Data generating the getters, setters, equals, hashCode and toString. Each field
 * names its column explicitly, mostly in upper case but some in lower case (tip_msg,
 * agent_contacts, agent_contacts_tel), so the mapping does not rely on camel-case conversion.
 * Money amounts are BigDecimal, which keeps decimal values exact, and flags such as
 * isSecondarySale, isFlow and enabledMark are Integer, so they can be null when unset. Deletion is
 * recorded through deleteUserId and deleteTime rather than by removing the row. The creator fields
 * and enabledMark use FieldFill.INSERT, and the last-modify fields use FieldFill.UPDATE, so
 * MyBatis-Plus fills them through its registered meta-object handler during insert or update
 * rather than through the setters.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 线索信息
 */
@Data
@TableName("crm_clue_info")
public class CrmClueInfoEntity {
    /**
     * Primary key, held as a String. No IdType is given, so MyBatis-Plus generates or expects the
     * key according to its global id-type setting.
     */
    @TableId("ID")
    private String id;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 客户类型id
     */
    @TableField("CUSTOMER_TYPE")
    private String customerType;
    /**
     * 客户来源id
     */
    @TableField("SOURCE")
    private String source;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 客户联系人
     */
    @TableField("CUSTOMER_CONTACTS")
    private String customerContacts;
    /**
     * 联系人电话
     */
    @TableField("CONTACTS_PHONE")
    private String contactsPhone;
    /**
     * 经营地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 产品类型
     */
    @TableField("PRODUCT_TYPE")
    private String productType;

    /**
     * 预计合同金额
     */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /**
     * 介入进度(项目阶段)
     */
    @TableField("PROJECT_STAGES")
    private String projectStages;

    /**
     * 竟品品牌id
     */
    @TableField("COMPETITOR")
    private String competitor;

    /**
     * 医院预算
     */
    @TableField("HOSPITAL_BUDGET")
    private BigDecimal hospitalBudget;

    /**
     * 是否二次销售
     */
    @TableField("IS_SECONDARY_SALE")
    private Integer isSecondarySale;

    /**
     * 投资模式id
     */
    @TableField("INVEST_WAY")
    private String investWay;

    /**
     * 代理商名称
     */
    @TableField("AGENT_NAME")
    private String agentName;

    /**
     * Maps the STATE column as free text, unlike numeric codes such as opportunityType, so this
     * layer accepts any string and leaves the allowed states to the code that writes it.
     */
    @TableField("STATE")
    private String state;

    /**
     * 机会类型
     */
    @TableField("OPPORTUNITY_TYPE")
    private Integer opportunityType;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 审批时间
     */
    @TableField("APPROVAL_TIME")
    private Date approvalTime;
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
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 客户跟进人id
     */
    @TableField("FOLLOW_USER")
    private String followUser;

    /**
     * 作废原因
     */
    @TableField("NULLIFY_REMARK")
    private String nullifyRemark;

    /**
     * 上次跟进时间
     */
    @TableField("LAST_FOLLOW_TIME")
    private Date lastFollowTime;

    /**
     * 是否流程审批
     */
    @TableField("IS_FLOW")
    private Integer isFlow;
    /**
     * 提示信息
     */
    @TableField("tip_msg")
    private String tipMsg;

    /**
     * 报备提示信息
     */
    @TableField("TIP_REPORTING_MSG")
    private String tipReportingMsg;

    /**
     * 线索提示信息
     */
    @TableField("TIP_CLUE_MSG")
    private String tipClueMsg;

    /**
     * 代理商联系电话
     */
    @TableField("agent_contacts_tel")
    private String agentContactsTel;

    /**
     * 代理商联系人
     */
    @TableField("agent_contacts")
    private String agentContacts;
}
