/*
 * Paged filter for product-user data by category list or single category, product name and code,
 * responsible people and menu id. isAuth starts as 1, so it stays 1 unless a caller sets another
 * value.
 */
package com.zenrelix.crm.model.crmproductuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * By Lombok's default, the generated equals and hashCode compare only these fields and skip those
 * inherited from Pagination.
 */
@Data
public class CrmProductUserPagination extends Pagination {

    /**
     * 产品类目
     */
    private List<String> categoryIdList;

    /**
     * 所属分类
     */
    private String categoryId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品编码
     */
    private String productCode;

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

    /**
     * 权限分类
     */
    private Integer isAuth = 1;


}
