/*
 * File detail holding the name, version, type, two path fields, the associated product id and
 * name, the company name and audit fields.
 */
package com.zenrelix.visit.model.beforesalefile;

import lombok.Data;

import java.util.Date;

/**
 * 关联文件详情
 */
@Data
public class BeforeSaleFileInfoVO {
    private String creatorUserId;

    private Date creatorTime;

    private String associationProduct;

    private String fileType;

    private String filePath;

    private Date lastModifyTime;

    private String companyName;

    private String associationProductName;

    private String id;

    private String fileName;

    private String fileVersion;

    private String description;

    private String secondFilePath;
}
