/*
 * Holds list-query filters as plain strings on top of the inherited paging state; Lombok @Data
 * generates every accessor, equals, hashCode and toString.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkfile;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 会议重点工作文件
 *
 */
@Data
public class OtMeetingImportantWorkFileListQuery extends Pagination {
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
     * File name filter, stored as given with no format check.
     */
    private String fileName;
    /**
     * 菜单ID
     */
    private String menuId;
}
