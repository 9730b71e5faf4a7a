package com.zenrelix.meeting.model.otmeetingimportantworkfile;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 重点工作文件修改表单
 */
@Data
public class OtMeetingImportantWorkFileUpForm {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 上传年份
     */
    @JsonProperty("uploadYear")
    private String uploadYear;

    /**
     * 上传周次
     */
    @JsonProperty("uploadWeeek")
    private String uploadWeeek;

    /**
     * 上传时间
     */
    @JsonProperty("uploadTime")
    private Long uploadTime;

    /**
     * 文件名称
     */
    @JsonProperty("fileName")
    private String fileName;

    /**
     * 文件类型
     */
    @JsonProperty("fileType")
    private String fileType;

    /**
     * 文件大小
     */
    @JsonProperty("fileSize")
    private Double fileSize;

    /**
     * 文件备注
     */
    @JsonProperty("fileRemark")
    private String fileRemark;

    /**
     * 文件地址
     */
    @JsonProperty("fileUrl")
    private String fileUrl;
}
