package com.zenrelix.system.message.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 第三方同步信息：本系统对象与企业微信、钉钉等对象的对应
 */
@Data
@TableName("base_syn_third_info")
public class SynThirdInfoEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 第三方类型 1企业微信 2钉钉
     */
    @TableField("THIRD_TYPE")
    private Integer thirdType;

    /**
     * 数据类型 1组织 2用户
     */
    @TableField("DATA_TYPE")
    private Integer dataType;

    /**
     * 本系统对象主键
     */
    @TableField("SYSTEM_OBJECT_ID")
    private String systemObjectId;

    /**
     * 第三方对象主键
     */
    @TableField("THIRD_OBJECT_ID")
    private String thirdObjectId;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
}
