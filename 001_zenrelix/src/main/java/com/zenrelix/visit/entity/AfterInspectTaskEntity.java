/*
 * Maps one row of after_inspect_task through MyBatis-Plus, with Lombok @Data generating accessors,
 * equals, hashCode and toString. Most fields bind one column each; CREATOR_TIME and
 * CREATOR_USER_ID are filled on insert, and attachmentList lives only in memory.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 回访任务
 */
@Data
@TableName("after_inspect_task")
public class AfterInspectTaskEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("PROJECT_CODE")
    private String projectCode;

    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * The inspect user's id and INSPECT_USER_NAME are separate columns, so changing one leaves the
     * other as it was.
     */
    @TableField("INSPECT_USER_ID")
    private String inspectUserId;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("USER_DEPT")
    private String userDept;

    /**
     * FieldFill.INSERT only marks the column; a registered MyBatis-Plus MetaObjectHandler must
     * supply the value during insert, and updates do not refill it.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("EXECUTION_START_TIME")
    private Date executionStartTime;

    @TableField("EXECUTION_END_TIME")
    private Date executionEndTime;

    /**
     * exist = false keeps this list out of all generated SQL, so a plain select leaves it null and
     * inserts or updates ignore it.
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("USER_ADDRESS")
    private String userAddress;

    @TableField("BUSINESSTRIP_TYPE")
    private String businesstripType;

    @TableField("SYSTEM")
    private String system;

    @TableField("TERMINAL_QUANTITY_TYPE")
    private String terminalQuantityType;

    @TableField("VERSION_TYPE")
    private String versionType;

    @TableField("SERVER_IP")
    private String serverIp;

    @TableField("WARRANTY_EXPIRATION_TIME")
    private Date warrantyExpirationTime;

    @TableField("LINKMAN_NAME")
    private String linkmanName;

    @TableField("LINKMAN_PHONE")
    private String linkmanPhone;

    @TableField("INSPECTION_DATE")
    private Date inspectionDate;

    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * Region user id and REGION_USER_NAME are stored side by side, like the dept pair USER_DEPT
     * and USER_DEPT_NAME, with no link kept between them here.
     */
    @TableField("REGION_USER_ID")
    private String regionUserId;

    @TableField("REGION_USER_NAME")
    private String regionUserName;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("INSPECT_USER_NAME")
    private String inspectUserName;

    @TableField("USER_DEPT_NAME")
    private String userDeptName;

    @TableField("INSPECTION_CONTENT")
    private String inspectionContent;
}
