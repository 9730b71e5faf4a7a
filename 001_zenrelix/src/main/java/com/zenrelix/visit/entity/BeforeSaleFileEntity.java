/*
 * Maps before_sale_file rows holding a file name, version, type, company name, associated product
 * and two file paths, with creator fields filled on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 关联文件
 */
@Data
@TableName("before_sale_file")
public class BeforeSaleFileEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("FILE_NAME")
    private String fileName;

    /**
     * FILE_VERSION is a String, so values such as 1.2.3 fit.
     */
    @TableField("FILE_VERSION")
    private String fileVersion;

    @TableField("FILE_TYPE")
    private String fileType;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("COMPANY_NAME")
    private String companyName;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("ASSOCIATION_PRODUCT")
    private String associationProduct;

    @TableField("FILE_PATH")
    private String filePath;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * SECOND_FILE_PATH is a separate column from FILE_PATH; nothing here requires either to be
     * set.
     */
    @TableField("SECOND_FILE_PATH")
    private String secondFilePath;
}
