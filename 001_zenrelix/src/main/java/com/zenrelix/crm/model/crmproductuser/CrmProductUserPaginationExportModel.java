/*
 * Export request for product-user data that combines inherited paging, three plain string
 * settings, and the category-list and person filters also found in the list query.
 */
package com.zenrelix.crm.model.crmproductuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductUserPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    /**
     * 产品类目
     */
    private List<String> productType;

    /**
     * 产品经理
     */
    private String productManager;

    /**
     * 开发负责人
     */
    private String exploitHead;

    /**
     * 测试负责人
     */
    private String testHead;

}
