/*
 * Maps one row of the RK_RETURN_PLAN_FOLLOW table to a MyBatis-Plus entity, with Lombok's @Data
 * generating the getters, setters, equals, hashCode and toString. Each field is tied to its column
 * by the explicit name in its annotation rather than by naming convention, and ID is the primary
 * key. The creator and enabled-mark fields are marked for insert fill, so MyBatis-Plus fills them
 * when a row is inserted, but only if a meta-object handler is registered.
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
 * 实体类
 *
 */
@Data
@TableName("RK_RETURN_PLAN_FOLLOW")
public class RkReturnPlanFollowEntity {
       /* 主键 */
    @TableId("ID")

    private String id;
        /* 计划id */
        @TableField("PLAN_ID")
    
        private String planId;
            /* 项目辅导合同id */
        @TableField("PROJECT_HELP_ID")
    
        private String projectHelpId;
            /* 联系人ID */
        @TableField("CONTACTS_ID")
    
        private String contactsId;
            /* 联系人名称 */
        @TableField("CONTACTS_NAME")
    
        private String contactsName;
            /* 联系人电话 */
        @TableField("CONTACTS_PHONE")
    
        private String contactsPhone;
            /* 联系人部门 */
        @TableField("CONTACTS_DEPT")
    
        private String contactsDept;
            /* 预计收款金额 */
        @TableField("COLLECTION_AMOUNT")
    
        private BigDecimal collectionAmount;
            /* 产品 */
        @TableField("PRODUCT")
    
        private String product;
            /* 实施回访成效 */
        @TableField("IS_IMPLEMENT_HELP")
    
        private Integer isImplementHelp;
            /* 完成情况 */
        @TableField("COMPLETE_STATE")
    
        private Integer completeState;
            /* 要注意事项 */
        @TableField("PRECAUTIONS")
    
        private String precautions;
            /* 沟通情况 */
        @TableField("COMMUNICATION")
    
        private String communication;
            /* 下次跟进时间 */
        @TableField("AGAIN_DATE")
    
        private Date againDate;
            /* 预计签订月份 */
        @TableField("ESTIMATED_MONTH")
    
        private String estimatedMonth;
            /* 是否收到④单 */
        @TableField("IS_RECEIVE")
    
        private Integer isReceive;
            /* 是否技术协议书 */
        @TableField("IS_AGREEMENT")
    
        private Integer isAgreement;
            /* 跟进类型 */
        @TableField("FOLLOW_TYPE")
    
        private Integer followType;
            /* 反馈来源 */
        @TableField("FEED_BACK_SOURCE")
    
        private String feedBackSource;
            /* 机构id */
        @TableField("COMPANY_ID")
    
        private String companyId;
            /* 删除人员id */
        @TableField("DELETE_USER_ID")
    
        private String deleteUserId;
            /* 该行删除时间 */
        @TableField("DELETE_TIME")
    
        private Date deleteTime;

        /**
         * With FieldFill.INSERT, enabledMark is filled on insert only; updates never refill it, so
         * changing it later needs an explicit set.
         */
        @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
        private Integer enabledMark;
    /**
     * This annotation still applies to creatorUserId, because the comment lines between it and the
     * field do not change which declaration it annotates.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)

            /* 创建人员 */

        private String creatorUserId;
    /**
     * Insert-only fill means creatorTime is set once when the row is created and is left unchanged
     * by updates unless code sets it directly.
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)

            /* 创建时间 */

        private Date creatorTime;
            /* 备注 */
        @TableField("DESCRIPTION")
    
        private String description;
            /* 微信号 */
        @TableField("we_chat")
        
        private String weChat;
}
