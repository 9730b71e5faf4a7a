package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 招标设置
 *
 */
@Data
@TableName("CRM_ZHAOBIAO_SETTING")
public class CrmzhaobiaosettingEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 分配对象类型
     */
    @TableField("OBJECT_TYPE")
    private String objectType;

    /**
     * 分配对象ID
     */
    @TableField("OBJECT_ID")
    private String objectId;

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
