/*
 * Maps one row of RK_CONTRACT_PROJECT_COST, a single cost item of a project with its type, price,
 * content, on-site flag and confirmation, to a MyBatis-Plus entity. Every field is bound to its
 * column by an explicit name, so the Java names need not follow the mixed-case column names. The
 * creator columns are marked for automatic fill on insert and the modifier columns on update, so
 * MyBatis-Plus's meta-object handler supplies them rather than the callers.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so adding a
 * field changes equality and the printed form of every instance.
 */
@Data
@TableName("RK_CONTRACT_PROJECT_COST")
public class RkContractProjectCostEntity {

    /**
     * No id type is given, so how new keys are produced is left to the MyBatis-Plus global setting
     * or to the caller that sets the id.
     */
    @TableId("ID")
    private String id;

    /** 组织id */
    @TableField("company_id")
    private String companyId;


    /**
     * 区域负责人
     */
    @TableField("regional_head")
    private String regionalHead;

    /**
     * 项目主管
     */
    @TableField("project_header")
    private String projectHeader;

    /** 合同状态 */
    @TableField("state")
    private String state;

    /** 项目id */
    @TableField("project_id")
    private String projectId;

    /** 客户主键 */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /** 客户名称 */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /** 项目名称 */
    @TableField("PROJECT_NAME")
    private String projectName;

    /** 项目编码 */
    @TableField("PROJECT_CODE")
    private String projectCode;

    /** 费用类型 */
    @TableField("COST_TYPE")
    private String costType;

    /** 是否现场 */
    @TableField("IS_SCENE")
    private String isScene;

    /** 费用价格 */
    @TableField("PRICE")
    private BigDecimal price;

    /** 费用内容 */
    @TableField("CONTENT")
    private String content;

    /** 确认人 */
    @TableField("AFFIRM_USER_ID")
    private String affirmUserId;

    /** 确认时间 */
    @TableField("AFFIRM_TIME")
    private Date affirmTime;

    /** 修改人id */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /** 修改时间 */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /** 创建人id */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /** 创建时间 */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**附件id*/
    @TableField("rk_attachment_id")
    private String rkAttachmentId;
}
