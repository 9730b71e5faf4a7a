/*
 * Carries the paging state inherited from Pagination plus optional string filters for project
 * authorization records; Lombok @Data generates the accessors, and unset filters stay null.
 */
package com.zenrelix.contract.model.rkProjectAuthorization;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * @Description: 项目立项中签授权指标信息
 */
@Data
public class RkProjectAuthorizationBussPaginationExportModel extends Pagination {
    /**
     * selectKey, json and dataType are unchecked strings, so any parsing of json happens wherever
     * this model is read.
     */
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 业主代表
     */
    private String agentId;
    /**
     * 发包方
     */
    private String customerId;
    /**
     * 项目名称
     */
    private String projectId;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 授权部门
     */
    private String deptId;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * This class does not restrict authorizedType to any set of values.
     */
    private String authorizedType;
    /**
     * 授权条件
     */
    private String authorizedResult;
}
