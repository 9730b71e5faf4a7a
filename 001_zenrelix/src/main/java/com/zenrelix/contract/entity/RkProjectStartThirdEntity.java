package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 对接第三方厂家信息实体
 */
@Data
@TableName("RK_PROJECT_START_THIRD")
public class RkProjectStartThirdEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 厂家名称
     */
    @TableField("MANUFACTURER_NAME")
    private String manufacturerName;

    /**
     * 是否需要对接(1:是 2:否)
     */
    @TableField("IS_INTERFACE")
    private String isInterface;

    /**
     * 对接状态([1:待对接 2:否 3:已放号])
     */
    @TableField("INTERFACE_STATUS")
    private String interfaceStatus;

    /**
     * 租户id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 项目启动id
     */
    @TableField("PROJECT_START_ID")
    private String projectStartId;
}
