package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 招标信息
 */
@Data
@TableName("crm_zhaobiao_club")
public class CrmZhaobiaoClubEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 发布时间
     */
    @TableField("TIME")
    private Date time;
    /**
     * 地区
     */
    @TableField("LOCATION")
    private String location;
    /**
     * 医院名称
     */
    @TableField("HOSPITAL_NAME")
    private String hospitalName;
    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;
    /**
     * 项目编码
     */
    @TableField("PROJECT_CODE")
    private String projectCode;
    /**
     * 搜索关键字
     */
    @TableField("SEARCH_KEY")
    private String searchKey;
    /**
     * 信息来源
     */
    @TableField("SOURCE")
    private String source;
    /**
     * 来源地址
     */
    @TableField("SOURCE_URL")
    private String sourceUrl;
    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;
}
