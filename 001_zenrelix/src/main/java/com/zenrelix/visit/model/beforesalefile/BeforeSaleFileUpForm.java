/*
 * Update form with the detail view's fields except associationProductName and lastModifyTime, so
 * neither can be set through it.
 */
package com.zenrelix.visit.model.beforesalefile;

import lombok.Data;

import java.util.Date;

/**
 * 关联文件修改表单
 */
@Data
public class BeforeSaleFileUpForm {
    private String id;

    private String fileName;

    private String fileVersion;

    private String fileType;

    private Date creatorTime;

    private String companyName;

    private String creatorUserId;

    private String associationProduct;

    private String filePath;

    private String description;

    private String secondFilePath;
}
