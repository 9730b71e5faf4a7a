package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 文件
 */
@Data
@TableName("crm_file")
public class CrmFileEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 来源id
     */
    @TableField("SOURCE_ID")
    private String sourceId;
    /**
     * 文件名
     */
    @TableField("FILE_NAME")
    private String fileName;
    /**
     * 文件类型
     */
    @TableField("FILE_TYPE")
    private String fileType;
    /**
     * 文件地址
     */
    @TableField("URL")
    private String url;
    /**
     * 版本
     */
    @TableField("VERSION")
    private Integer version;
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
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
}
