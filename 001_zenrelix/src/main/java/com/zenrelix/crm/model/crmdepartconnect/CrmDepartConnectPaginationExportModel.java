/*
 * Query parameters for listing depart-connect records, carried on top of the paging fields
 * inherited from Pagination; Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmdepartconnect;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmDepartConnectPaginationExportModel extends Pagination {
    /** 关键数据 */
    private String selectKey;
    /** 查询条件 */
    private String json;
    private String dataType;
    /** 离职人员 */
    private String resignUser;
    /** 操作类型 */
    private String connectType;
}
