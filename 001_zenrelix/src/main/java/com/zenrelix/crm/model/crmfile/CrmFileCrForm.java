package com.zenrelix.crm.model.crmfile;

import lombok.Data;

/**
 * 文件
 */
@Data
public class CrmFileCrForm {
    /**
     * 来源id
     */
    private String sourceId;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件地址
     */
    private String url;
}
