package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后沟通记录
 *
 */
@Data
@TableName("AFTER_SALES_COMMUNICATION_RECORD")
public class AfterSalesCommunicationRecordEntity {

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 联系人ID
     */
    @TableField("CONTACTS_ID")
    private String contactsId;

    /**
     * 联系人姓名
     */
    @TableField("CONTACTS_NAME")
    private String contactsName;

    /**
     * 联系人电话
     */
    @TableField("CONTACTS_PHONE")
    private String contactsPhone;

    /**
     * 所属部门
     */
    @TableField("DEPARTMENT")
    private String department;

    /**
     * 产品ID
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 沟通内容
     */
    @TableField("COMMUNICATION_CONTENT")
    private String communicationContent;

    /**
     * 需要注意
     */
    @TableField("NEEDING_ATTENTION")
    private String needingAttention;

    /**
     * 提醒再次沟通日期
     */
    @TableField("RECOMMUNICATION_DATE")
    private Date recommunicationDate;

    /**
     * 修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 售后ID
     */
    @TableField("MAINTENANCE_ID")
    private String maintenanceId;

}
