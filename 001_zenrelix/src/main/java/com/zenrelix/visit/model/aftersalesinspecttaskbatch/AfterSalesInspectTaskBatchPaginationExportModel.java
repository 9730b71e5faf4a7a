/*
 * Holds export filter fields, with selectKey, json and dataType, on top of the inherited
 * Pagination state; Lombok @Data generates its accessors.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesInspectTaskBatchPaginationExportModel extends Pagination {

    private String selectKey;
    private String json;
    /**
     * Unlike in the pagination model, dataType has no default here and stays null until it is set.
     */
    private String dataType;

    private String name;
    private String type;
    private String inspectTemplateId;
    private List<String> executionStartTime;
    private List<String> executionEndTime;
    private String enabledMark;
}
