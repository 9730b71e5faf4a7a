package com.zenrelix.crm.model.crmfile;

import lombok.Data;

/**
 * 文件
 */
@Data
public class CrmFileUpForm {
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
}
