/*
 * Maps each row of the CRM_COPYRIGHT table to one object through MyBatis-Plus, with every field
 * tied to a named column. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. The class holds data only, with no logic or checks.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("CRM_COPYRIGHT")
public class CrmCopyrightEntity {

    /**
     * The String primary key is bound to the ID column.
     */
    @TableId("ID")
    private String id;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * Declared as the Integer wrapper, so it can stay null when the column has no value.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;

    /**
     * Several product IDs share one String column; this class does not define their separator or
     * format.
     */
    @TableField("PRODUCT_IDS")
    private String productIds;

    @TableField("SOFTWARE_NAME")
    private String softwareName;

    @TableField("COPYRIGHT_OWNER")
    private String copyrightOwner;

    @TableField("ISSUE_NUMBER")
    private String issueNumber;

    @TableField("ISSUE_DATE")
    private Date issueDate;

    @TableField("COPYRIGHT_COUNT")
    private Integer copyrightCount;

    @TableField("STORAGE_NUMBER")
    private String storageNumber;

    /**
     * An ID and its display text are stored side by side, and nothing here keeps the two in step.
     */
    @TableField("RIGHTS_GET_METHOD_ID")
    private String rightsGetMethodId;

    @TableField("RIGHTS_GET_METHOD")
    private String rightsGetMethod;

    @TableField("RIGHTS_RANGE_IDS")
    private String rightsRangeIds;

    @TableField("RIGHTS_RANGE")
    private String rightsRange;

    @TableField("DEVELOPMENT_MANAGER_ID")
    private String developmentManagerId;

    @TableField("DEVELOPMENT_MANAGER")
    private String developmentManager;

    @TableField("DEVELOPMENT_COMPLETION_DATE")
    private Date developmentCompletionDate;

    @TableField("PUBLICATION_DATE")
    private Date publicationDate;

    @TableField("REGISTRATION_NO")
    private String registrationNo;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * Unlike the other columns, this name is lowercase, and MyBatis-Plus uses it as written in the
     * SQL.
     */
    @TableField("attachments")
    private String attachments;
}
