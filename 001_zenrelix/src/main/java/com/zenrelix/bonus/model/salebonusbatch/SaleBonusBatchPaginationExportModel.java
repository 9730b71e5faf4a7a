package com.zenrelix.bonus.model.salebonusbatch;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 奖金发放批次导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SaleBonusBatchPaginationExportModel extends SaleBonusBatchPagination {

    /**
     * 导出字段
     */
    private String selectKey;

    /**
     * json
     */
    private String json;

    /**
     * 导出范围
     */
    private String dataType;
}
