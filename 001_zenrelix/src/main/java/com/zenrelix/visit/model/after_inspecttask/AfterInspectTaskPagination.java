/*
 * Carries filter criteria for a paged query of follow-up inspection tasks, on top of the paging
 * fields inherited from Pagination; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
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
public class AfterInspectTaskPagination extends Pagination {
    private String projectName;

    private String customerId;

    private String companyId;


    /**
     * 客户名称
     */
    private String customerName;

    private String projectCode;
    private String enabledMark;
    /**
     * 考察人
     */
    private String inspectUserId;

    /**
     * 部门
     */
    private String userDept;

    private List<String> departmentList;

    private String userDeptName;

    /**
     * The time filters are lists of Long here, unlike the single String values on the update form.
     */
    private List<Long> executionStartTime;

    /**
     * 执行结束时间
     */
    private List<Long> executionEndTime;
    private String menuId;

}
