/*
 * Filter criteria for a paged listing of important-work entries; the paging fields are inherited
 * from `Pagination`.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * `reportingTime` here is a list of strings, while the create form holds a single `Long`.
 */
@Data
public class OtMeetingImportantWorkListQuery  extends Pagination {
    /** 填报时间 */
    private List<String> reportingTime;
    /** 责任部门 */
    private String responsibleDepartment;
    /** 工作内容 */
    private String workItem;
    /** 工作状态 */
    private String workState;

    /**
     * The menu identifier is carried without a description; its use is not shown.
     */
    private String menuId;
}
