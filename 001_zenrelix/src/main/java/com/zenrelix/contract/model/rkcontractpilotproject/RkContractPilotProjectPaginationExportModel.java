/*
 * Carries the query and filter values for exporting pilot projects, with paging fields inherited
 * from Pagination and accessors generated by Lombok's @Data.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 试点项目导出Model
 *
 */
@Data
public class RkContractPilotProjectPaginationExportModel extends Pagination {
    /**
     * 关键字
     **/
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * Creator time is a list of strings here, while the update form holds it as a single string.
     */
    private List<String> creatorTime;
    private String description;
    /**
     * Unlike the commented fields, description and creator user id are not among the pilot
     * project's own filter columns below.
     */
    private String creatorUserId;
    /**
     * 客户名称
     **/
    private String customerName;
    /**
     * 项目名称
     **/
    private String projectName;
    /**
     * 试点地区
     **/
    private String pilotArea;
    /**
     * 试点类型
     **/
    private String pilotType;
    /**
     * 试点周期
     **/
    private String pilotCycle;
    /**
     * 试点原因
     **/
    private String pilotReason;
    /**
     * 是否启用
     **/
    private String enabledMark;
}
