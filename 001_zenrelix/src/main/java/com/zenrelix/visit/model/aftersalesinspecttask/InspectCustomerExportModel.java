/*
 * Carries the filters and export options for a customer inspection listing and inherits paging
 * fields from Pagination; Lombok @Data generates the accessors, equals, hashCode and toString, and
 * dataType starts as "0" unless it is set.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class InspectCustomerExportModel extends Pagination {

    /**
     * 选择导出
     */
    private String selectKey;
    /**
     * json
     */
    private String json;
    /**
     * 导出类型
     */
    private String dataType = "0";
    /**
     * 巡检专员
     */
    private List<String> companyList;
    /**
     * 巡检已完成次数
     */
    private Integer inspectCount;
    /**
     * 客户名称
     */
    private String name;
    /**
     * 客户等级
     */
    private List<String> grade;
    /**
     * 巡检周期
     */
    private List<String> publishTime;

    /**
     * Start and end bounds are plain strings, so no date format is enforced here.
     */
    private String startTime;

    private String endTime;
    /**
     * 客户区域
     */
    private List<List<String>> address;

    private List<String> addressList;
    /**
     * 是否停用；0-否；1-是
     */
    private Integer isStop;

    private Integer isInspect;
    /**
     * 客户分类，字典
     */
    private String classification;
}
