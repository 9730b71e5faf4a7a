package com.zenrelix.mc.model.mcversionmsg;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统版本消息导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class McVersionMsgPaginationExportModel extends McVersionMsgPagination {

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
