package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 资产维修
 */
@Data
@TableName("OF_FIXED_ASSETS_REPAIR")
public class OfFixedAssetsRepairEntity {

    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 关联资产ID
     */
    @TableField("ASSETS_ID")
    private String assetsId;

    /**
     * 事务编号
     */
    @TableField("BUSINESS_CODE")
    private String businessCode;

    /**
     * 事务状态
     */
    @TableField("STATUS")
    private String status;

    /**
     * 维修名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 维修状态
     */
    @TableField("REPAIR_STATUS")
    private String repairStatus;

    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 计划完成时间
     */
    @TableField("PLAN_FINISH_DATE")
    private Date planFinishDate;

    /**
     * 实际完成时间
     */
    @TableField("ACTUAL_FINISH_DATE")
    private Date actualFinishDate;

    /**
     * 维修内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 报修人ID
     */
    @TableField("REPORT_USER_ID")
    private String reportUserId;

    /**
     * 报修人
     */
    @TableField("REPORT_USER_NAME")
    private String reportUserName;

    /**
     * 图片
     */
    @TableField("PICTURES")
    private String pictures;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 删除标识
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 版本
     */
    @TableField("VERSION")
    private Integer version;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
