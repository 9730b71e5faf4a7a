package com.zenrelix.bonus.model.salebonusaudit;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 奖金核算导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SaleBonusAuditPaginationExportModel extends SaleBonusAuditPagination {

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
