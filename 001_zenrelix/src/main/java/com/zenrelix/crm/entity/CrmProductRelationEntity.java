package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户关联产品
 *
 */
@Data
@TableName("crm_product_relation")
public class CrmProductRelationEntity {
    /**
     * id
     */
    @TableId("ID")
    private String id;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;
    /**
     * 关联产品
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 项目经理Id
     */
    @TableField("PROJECT_MANAGER_ID")
    private String projectManagerId;
    /**
     * 项目经理电话
     */
    @TableField("PROJECT_MANAGER_PHONE")
    private String projectManagerPhone;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 修改用户
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 销售人员
     */
    @TableField("SALESMAN_ID")
    private String salesmanId;
    // 产品上线时间
    @TableField("ONLINE_TIME")
    private Date onlineTime;
    // 产品版本
    @TableField("PRODUCT_VERSION")
    private String productVersion;
    // 在职分公司
    @TableField("COMPANY_ID")
    private String companyId;
    // 是否停用
    @TableField(value = "is_stop")
    private Integer isStop;
    // 停用时间
    @TableField("STOP_TIME")
    private Date stopTime;
    // 停用原因
    @TableField(value = "STOP_REASON_TYPE", updateStrategy = FieldStrategy.IGNORED)
    private String stopReasonType;
    // 备注
    @TableField(value = "STOP_REMARK", updateStrategy = FieldStrategy.IGNORED)
    private String stopRemark;
    // 是否验收
    @TableField("IS_INSPECT")
    private Integer isInspect;
    // 未验收原因
    @TableField(value = "NOT_INSPECT_REASON", updateStrategy = FieldStrategy.IGNORED)
    private String notInspectReason;
    // 未验收时间
    @TableField("NOT_INSPECT_TIME")
    private Date notInspectTime;
    // 停用人
    @TableField("STOP_USER")
    private String stopUser;
    // 未验收人
    @TableField("NOT_INSPECT_USER")
    private String notInspectUser;
    // 启用人
    @TableField("START_USER")
    private String startUser;
    // 启用备注
    @TableField("START_REMARK")
    private String startRemark;
    // 启用原因
    @TableField("START_REASON_TYPE")
    private String startReasonType;
    // 启用时间
    @TableField("START_TIME")
    private Date startTime;
}
