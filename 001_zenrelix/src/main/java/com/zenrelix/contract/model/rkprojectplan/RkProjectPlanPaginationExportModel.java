/*
 * Export criteria for project plans, extending Pagination with selectKey, json, dataType and
 * projectId alongside the plan filters.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanPaginationExportModel extends Pagination {
  private String selectKey;
  private String json;
  private String dataType;
  private String projectId;
  /**
   * Same plan filter fields and types as the paging model.
   */
  private List<String> planStartTime;
  private List<String> planEndTime;
  private List<String> planAcceptanceTime;
  private String planTemplateId;
  private String description;

}
