package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 资格资料库
 */
@Data
@TableName("CRM_QUALIFICATION_LIBRARY")
public class CrmQualificationLibraryEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 描述
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 删除人
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人姓名
     */
    @TableField(value = "CREATOR_USER_NAME")
    private String creatorUserName;

    /**
     * 资质名称
     */
    @TableField(value = "QUALIFICATION_NAME")
    private String qualificationName;

    /**
     * 证书编号
     */
    @TableField(value = "ISSUE_NUMBER")
    private String issueNumber;

    /**
     * 发证日期
     */
    @TableField(value = "ISSUE_DATE")
    private Date issueDate;

    /**
     * 到期日期
     */
    @TableField(value = "DEAD_LINE_DATE")
    private Date deadLineDate;

    /**
     * 持证人ID
     */
    @TableField(value = "OWNER")
    private String owner;

    /**
     * 持证人
     */
    @TableField(value = "OWNER_NAME")
    private String ownerName;

    /**
     * 副本数量
     */
    @TableField(value = "NUMBER")
    private Integer number;

    /**
     * 选择公司
     */
    @TableField(value = "COMPANY_ID")
    private String companyId;

    /**
     * 证书扫描件附件
     */
    @TableField(value = "ATTACHMENTS")
    private String attachments;
}
