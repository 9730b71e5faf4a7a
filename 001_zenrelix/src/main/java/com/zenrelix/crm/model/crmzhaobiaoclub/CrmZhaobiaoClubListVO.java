package com.zenrelix.crm.model.crmzhaobiaoclub;

import lombok.Data;

import java.util.Date;

/**
 * 招标信息
 */
@Data
public class CrmZhaobiaoClubListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 类型
     */
    private String type;
    /**
     * 发布时间
     */
    private Date time;
    /**
     * 地区
     */
    private String location;
    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 项目编码
     */
    private String projectCode;
    /**
     * 搜索关键字
     */
    private String searchKey;
    /**
     * 信息来源
     */
    private String source;
    /**
     * 来源地址
     */
    private String sourceUrl;
    /**
     * 内容
     */
    private String content;
}
