package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 区域分组：把若干行政区划归为一个销售（或售后、实施）区域
 */
@Data
@TableName("base_areagroup")
public class AreagroupEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 上级主键，顶级为 -1
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 包含的行政区划主键，JSON 数组
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 负责组织，从上到下的组织主键 JSON 数组
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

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
