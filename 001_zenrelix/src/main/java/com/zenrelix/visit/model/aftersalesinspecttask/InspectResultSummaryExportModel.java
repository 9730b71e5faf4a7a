/*
 * Adds export selection options to the result-summary query parameters, with Lombok supplying the
 * remaining accessors.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

/**
 * 巡检执行结果汇总查询参数
 *
 */
@Data
public class InspectResultSummaryExportModel extends InspectResultSummaryQuery {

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
    @Override
    public void setDataType(String dataType) {
        // Writes this class's own field and does not call the superclass setter.
        this.dataType = dataType;
    }

    private String dataType;

}
