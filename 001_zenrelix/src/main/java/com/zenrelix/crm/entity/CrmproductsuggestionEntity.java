/*
 * Maps one row of CRM_PRODUCT_SUGGESTION to a MyBatis-Plus entity, and Lombok's @Data generates
 * its getters, setters, equals, hashCode and toString. The creator id and time are marked for
 * automatic fill on insert, and the last-modify id and time on update, so callers normally leave
 * those four unset.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户管理
 *
 */
@Data
@TableName("CRM_PRODUCT_SUGGESTION")
public class CrmproductsuggestionEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * Each field is bound to the column named in its annotation, so renaming a Java field does not
     * change the column it reads or writes.
     */
    @TableField("SUGGEST_CONTENT")
    private String suggestContent;

    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("CHARGE_USER")
    private String chargeUser;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * Held as a single string, and this class does no parsing of it.
     */
    @TableField("FILE")
    private String file;

    /**
     * Text rather than a boolean, with no default here, so it stays null until a caller sets it.
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("CREATE_DEPARTMENT")
    private String createDepartment;

    /**
     * Has no fill strategy, unlike the audit dates below, so it is written only when a caller
     * assigns it.
     */
    @TableField("COMPLETE_DATE")
    private Date completeDate;

    @TableField("DELETE_MARK")
    private String deleteMark;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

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
     * 最后编辑人
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后编辑时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
