/*
 * Maps one row of the after_sales_inspect_task table to a MyBatis-Plus entity, and Lombok's @Data
 * supplies its accessors. Each field names its column explicitly, so MyBatis-Plus does not derive
 * column names from the field names, and the lowercase and uppercase column names are used exactly
 * as written. Several facts are stored twice, as an id and a display name (customer, grade,
 * region, address, company, contact). Nothing in the class keeps each pair in step, so the code
 * that writes a record must set both. The creator columns are marked for auto-fill on insert and
 * the last-modify columns on update, which takes effect only when a MetaObjectHandler fills them.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * The equals and hashCode methods that Lombok generates compare every field, not only the id. Two
 * objects for the same row therefore differ once any field differs, and an instance used as a hash
 * key must not be changed while it is stored there.
 */
@Data
@TableName("after_sales_inspect_task")
public class AfterSalesInspectTaskEntity {
    /**
     * No id type is given here, so how the ID is assigned when an insert leaves it null follows
     * the global MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;

    /**
     * 模板调整
     */
    @TableField(value = "template_modification")
    private Integer templateModification;

    /**
     * 巡检查任务名称
     */
    @TableField(value = "NAME")
    private String name;

    /**
     * 巡检模板id
     */
    @TableField(value = "INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;

    /**
     * 批次id
     */
    @TableField(value = "TASK_BATCH_ID")
    private String taskBatchId;

    /**
     * 巡检客户
     */
    @TableField(value = "CUSTOMER_ID")
    private String customerId;

    /**
     * 巡检客户名称
     */
    @TableField(value = "CUSTOMER_NAME")
    private String customerName;

    /**
     * 客户等级
     */
    @TableField(value = "GRADE")
    private String grade;

    /**
     * 客户等级名称
     */
    @TableField(value = "GRADE_NAME")
    private String gradeName;

    /**
     * 巡检区域
     */
    @TableField(value = "REGION")
    private String region;

    /**
     * 巡检区域名称
     */
    @TableField(value = "REGION_NAME")
    private String regionName;

    /**
     * 巡检地址
     */
    @TableField(value = "ADDRESS")
    private String address;

    /**
     * 巡检地址名称
     */
    @TableField(value = "ADDRESS_NAME")
    private String addressName;

    /**
     * 巡检说明
     */
    @TableField(value = "INSPECT_REMARK")
    private String inspectRemark;

    /**
     * 巡检人
     */
    @TableField(value = "INSPECT_USER_ID")
    private String inspectUserId;

    /**
     * 巡检人所在组织
     */
    @TableField(value = "INSPECT_COMPANY_ID")
    private String inspectCompanyId;

    /**
     * 协助人
     */
    @TableField(value = "ASSIST_USER")
    private String assistUser;

    /**
     * 删除者id
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改用户id
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人id
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 是否启用
     */
    @TableField(value = "ENABLED_MARK")
    private String enabledMark;

    /**
     * 说明
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 指派说明
     */
    @TableField(value = "ASSIGN_REMARK")
    private String assignRemark;

    /**
     * 企业id
     */
    @TableField(value = "COMPANY_ID")
    private String companyId;

    /**
     * 企业名称
     */
    @TableField(value = "COMPANY_NAME")
    private String companyName;

    /**
     * 巡检结果
     */
    @TableField(value = "EXECUTION_RESULTS")
    private String executionResults;

    /**
     * 二维码url
     */
    @TableField(value = "QR_CODE_URL")
    private String qrCodeUrl;

    /**
     * 实际巡检人
     */
    @TableField(value = "ACT_INSPECT_USER")
    private String actInspectUser;

    /**
     * 实际巡检时间
     */
    @TableField(value = "ACT_INSPECT_TIME")
    private Date actInspectTime;

    /**
     * 巡检地址-经度
     */
    @TableField(value = "ADDRESS_LNG")
    private String addressLng;

    /**
     * 巡检地址-纬度
     */
    @TableField(value = "ADDRESS_LAT")
    private String addressLat;

    /**
     * 巡检地址
     */
    @TableField(value = "LOCATION_ADDRESS")
    private String locationAddress;

    /**
     * 任务类型
     */
    @TableField(value = "TYPE")
    private String type;

    /**
     * 执行时间(开始)
     */
    @TableField(value = "EXECUTION_START_TIME")
    private Date executionStartTime;

    /**
     * 执行时间(结束)
     */
    @TableField(value = "EXECUTION_END_TIME")
    private Date executionEndTime;

    /**
     * This flag is a nullable Integer rather than an int, so an unset value stays null instead of
     * 0. Under MyBatis-Plus's default not-null field strategy, a null field is left out of the SET
     * clause in updateById, so the stored value is kept rather than cleared.
     */
    @TableField(value = "IS_TELEPHONE_FOLLOW")
    private Integer isTelephoneFollow;

    /**
     * This column is stored as a plain string with no mapping to another entity. Together with the
     * flag above and the time below it, it records the telephone follow-up, and nothing in this
     * class enforces that the three agree.
     */
    @TableField(value = "TELEPHONE_FOLLOW_ID")
    private String telephoneFollowId;

    /**
     * java.util.Date is mutable, and the Lombok getter returns the same instance without copying
     * it. Changing the returned Date therefore changes this entity's value as well.
     */
    @TableField(value = "TELEPHONE_FOLLOW_TIME")
    private Date telephoneFollowTime;

    /**
     * 联系人id
     */
    @TableField(value = "CONTACT_ID")
    private String contactId;

    /**
     * 联系人名称
     */
    @TableField(value = "CONTACT_NAME")
    private String contactName;

    /**
     * 联系人手机号
     */
    @TableField(value = "CONTACT_PHONE")
    private String contactPhone;

    /**
     * 是否评价
     */
    @TableField(value = "IS_EVALUATE")
    private Integer isEvaluate;

    /**
     * 评价时间
     */
    @TableField(value = "EVALUATE_TIME")
    private Date evaluateTime;

    /**
     * 评价用户id
     */
    @TableField(value = "EVALUATE_ID")
    private String evaluateId;

    /**
     * 问题单id
     */
    @TableField(value = "question_id")
    private String questionId;
    /**
     * 是否删除
     */
    @TableField(value = "DELETE_FLAG")
    private Integer deleteFlag;
    /**
     * 巡检类型
     */
    @TableField(value = "INSPECT_TYPE")
    private Integer inspectType;

}
