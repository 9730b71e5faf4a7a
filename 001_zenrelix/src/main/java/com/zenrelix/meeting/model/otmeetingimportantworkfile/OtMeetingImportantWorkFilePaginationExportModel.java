/*
 * Pairs export options (selected keys, their JSON form and a data type) with the upload and file
 * name filters, without the menu ID the other two models have.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkfile;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 会议重点工作文件
 *
 */
@Data
public class OtMeetingImportantWorkFilePaginationExportModel extends Pagination {
    /**
     * 导出数据选择的字段
     */
    private String selectKey;
    /**
     * 导出数据选择的字段-json
     */
    private String json;
    /**
     * 导出数据的类型
     */
    private String dataType;
    /**
     * 上传年份
     */
    private String uploadYear;
    /**
     * 上传周
     */
    private String uploadWeeek;
    /**
     * 上传时间
     */
    private String uploadTime;
    /**
     * File name filter, included in the generated equals and hashCode.
     */
    private String fileName;
}
