/*
 * Paged query filter for work-item logs that adds description, creator, menu and opraterType
 * criteria to what Pagination carries.
 */
package com.zenrelix.workitem.model.crmworkitemlogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmWorkitemLogsPagination extends Pagination{

    private String description;
    // 创建人
    private String creatorUserId;
    private String menuId;
    private String opraterType;

}
