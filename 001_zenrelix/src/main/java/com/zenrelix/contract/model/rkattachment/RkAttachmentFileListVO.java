/*
 * Holds one row of an attachment file list for JSON output, with the upload time written as
 * "yyyy-MM-dd HH:mm:ss" in GMT+8 rather than as a timestamp.
 */
package com.zenrelix.contract.model.rkattachment;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the accessors; fileSize is a primitive double, so it reads 0 rather than null
 * when never set.
 */
@Data
public class RkAttachmentFileListVO {
    /**
     * 项目Id
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 文件类型
     */
    @JsonProperty("fileType")
    private String fileType;
    /**
     * 文件类型名称
     */
    private String fileTypeName;
    /**
     * 上传日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 文件大小
     */
    @JsonProperty("fileSize")
    private double fileSize;
}
