/*
 * Lombok-generated bean that extends Pagination and adds the list filter values.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingImportantWorkMonthListQuery extends Pagination {

    private String submitUser;

    private String responsibleDepartment;

    /**
     * Unlike the other filters, submitTime holds a list of strings rather than one value.
     */
    private List<String> submitTime;

    private String month;

    private String menuId;
}
