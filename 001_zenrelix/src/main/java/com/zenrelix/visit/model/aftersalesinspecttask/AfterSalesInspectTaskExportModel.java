/*
 * Adds a selection key and a raw JSON string to the inherited batch pagination fields.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only these two fields, not the inherited ones.
 */
@Data
public class AfterSalesInspectTaskExportModel extends AfterSalesInspectTaskBatchPagination {
  private String selectKey;
  private String json;
}
