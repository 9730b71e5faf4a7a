/*
 * Maps one row of crm_customer_opportunity_trends through MyBatis-Plus: an entry in an
 * opportunity's feed, linked by customerOpportunityId and told apart by its type and scope
 * columns. objectId points at a related to-do or trend entry. grade, milestoneDesc and
 * milestoneTime hold milestone data beside the usual audit fields. Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 商机动态表
 *
 */
@Data
@TableName("crm_customer_opportunity_trends")
public class CrmCustomerOpportunityTrendsEntity {

    /**
     * Primary key, mapped to column ID and held as a String; the link to the parent opportunity is
     * the separate customerOpportunityId column, not this key.
     */
    @TableId("ID")
    private String id;
    /**
     * 商机ID
     */
    @TableField("CUSTOMER_OPPORTUNITY_ID")
    private String customerOpportunityId;
    /**
     * 描述/内容
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 类型(动态/待办)
     */
    @TableField("TYPE")
    private String type;
    /**
     * 动态范围(公开/私有)
     */
    @TableField("SCOPE")
    private String scope;
    /**
     * 关联待办/动态ID
     */
    @TableField("OBJECT_ID")
    private String objectId;
    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 里程碑等级
     */
    @TableField("GRADE")
    private String grade;

    /**
     * 里程碑说明
     */
    @TableField("MILESTONE_DESC")
    private String milestoneDesc;

    /**
     * 里程碑时间
     */
    @TableField("MILESTONE_TIME")
    private Date milestoneTime;
}
