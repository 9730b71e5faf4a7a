package com.zenrelix.crm.model.crmfile;

import lombok.Data;

import java.util.Date;

/**
 * 文件
 */
@Data
public class CrmFileListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 来源id
     */
    private String sourceId;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件类型
     */
    private String fileType;
    /**
     * 文件地址
     */
    private String url;
    /**
     * 版本
     */
    private Integer version;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 创建时间
     */
    private String creatorTimeFormat;
}
