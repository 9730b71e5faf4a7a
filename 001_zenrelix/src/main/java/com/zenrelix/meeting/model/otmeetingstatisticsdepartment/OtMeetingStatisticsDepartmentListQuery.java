/*
 * Carries the filters for a paged department statistics list, inheriting its paging fields from
 * Pagination.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingStatisticsDepartmentListQuery extends Pagination {

    /**
     * 部门名称
     */
    private String fullname;

    /**
     * 部门编码
     */
    private String encode;

    /**
     * 创建时间
     */
    private List<String> creatortime;

    /**
     * 菜单Id
     */
    private String menuId;
}
