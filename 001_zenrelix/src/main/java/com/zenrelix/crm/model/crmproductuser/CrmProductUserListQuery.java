/*
 * Filter criteria for a paged product-user list. Paging fields come from Pagination, and Lombok
 * @Data generates getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmproductuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductUserListQuery extends Pagination {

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

    /**
     * 功能id
     */
    private String menuId;

}
