/*
 * Paging query for copied market logs, adding log, copied-user and menu filters to what Pagination
 * carries.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 市场安排抄送日志分页显示表单对象
 *
 */
@Data
public class RkMarketLogCopytoPagination extends Pagination {
    private String marketLogId;
    private String userIdCopys;
    private String menuId;
}
