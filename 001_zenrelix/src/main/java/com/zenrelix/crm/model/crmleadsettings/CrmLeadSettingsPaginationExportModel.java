package com.zenrelix.crm.model.crmleadsettings;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 线索自定义字段列表分页查询模型
 */
@Data
public class CrmLeadSettingsPaginationExportModel extends Pagination {
    /**
     * 选择的key
     */
    private String selectKey;
    /**
     * 编码
     */
    private String json;
    /**
     * 类型
     */
    private String dataType;
    /**
     * 字段名称
     */
    private String dicName;
}
