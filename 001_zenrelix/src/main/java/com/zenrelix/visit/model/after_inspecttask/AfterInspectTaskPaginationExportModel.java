/*
 * Carries export request parameters: selectKey, json and dataType describe the download, while the
 * other fields repeat the query filters alongside the inherited paging fields.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 回访考察
 *
 */

@Data
public class AfterInspectTaskPaginationExportModel extends Pagination{
    /**
     * 下载关键字
     */
    private String selectKey;

    private String json;

    /**
     * 下载文件类型
     */
    private String dataType;
    private String projectName;
    private String projectCode;
    private String enabledMark;
    private String inspectUserId;
    private String userDeptName;
    /**
     * These are String lists, whereas the query model holds List<Long>, so values must be
     * converted when moving between the two.
     */
    private List<String> executionStartTime;
    private List<String> executionEndTime;
}
