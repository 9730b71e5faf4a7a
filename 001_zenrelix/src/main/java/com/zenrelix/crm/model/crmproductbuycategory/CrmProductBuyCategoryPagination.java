package com.zenrelix.crm.model.crmproductbuycategory;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 外购产品分类
 */
@Data
public class CrmProductBuyCategoryPagination extends Pagination {
    /**
     * 父级
     */
    private String parentId;
    /**
     * 名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 排序
     */
    private String sort;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 顶级分类
     */
    private List<CrmProductBuyCategoryListVO> parent;
    /**
     * 菜单id
     */
    private String menuId;
}
