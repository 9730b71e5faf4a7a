/*
 * File row with most of the detail fields plus updateFlag and creatorUserName, but without
 * associationProductName.
 */
package com.zenrelix.visit.model.beforesalefile;

import lombok.Data;

import java.util.Date;

/**
 * 关联文件列表
 */
@Data
public class BeforeSaleFileListVO {
    private String fileType;

    private String filePath;

    private String creatorUserId;

    private String companyName;

    private Date lastModifyTime;

    private Date creatorTime;

    /**
     * A Boolean wrapper, so it can be null as well as true or false.
     */
    private Boolean updateFlag;

    private String creatorUserName;

    private String id;

    private String fileName;

    private String fileVersion;

    private String associationProduct;

    private String description;

    private String secondFilePath;
}
