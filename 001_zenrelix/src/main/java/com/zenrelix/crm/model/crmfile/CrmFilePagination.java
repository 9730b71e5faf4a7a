package com.zenrelix.crm.model.crmfile;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 文件
 */
@Data
public class CrmFilePagination extends Pagination {
    /**
     * 来源id
     */
    private String sourceId;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 菜单id
     */
    private String menuId;
}
