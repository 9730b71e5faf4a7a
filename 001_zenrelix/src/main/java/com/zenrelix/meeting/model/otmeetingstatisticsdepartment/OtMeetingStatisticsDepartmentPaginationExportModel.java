/*
 * Carries export criteria: the same name, code and creation-time filters as the list query, plus
 * free-form selectKey, json and dataType strings, all over Pagination.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingStatisticsDepartmentPaginationExportModel  extends Pagination{
    private String selectKey;

    private String json;

    private String dataType;
    //机构名称
    private String  fullname;
    //机构编码
    private String  encode;
    //创建时间
    private List<String> creatortime;
}
