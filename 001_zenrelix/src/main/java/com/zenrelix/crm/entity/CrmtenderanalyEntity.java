package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 招标分析
 */
@Data
@TableName("crm_tender_analy")
public class CrmtenderanalyEntity {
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
     * 发布日期
     */
    @TableField("TIME")
    private Date time;
    /**
     * 省份
     */
    @TableField("PROVINCE")
    private String province;
    /**
     * 城市
     */
    @TableField("CITY")
    private String city;
    /**
     * 医院名称
     */
    @TableField("HOSPITAL_NAME")
    private String hospitalName;
    /**
     * 关键字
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
     * 文件上传
     */
    @TableField("FILE_PATH")
    private String filePath;
    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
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
