package com.zenrelix.demo.model.demoproduct;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 演示产品分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DemoProductPagination extends Pagination {

    /**
     * 上级产品
     */
    private String parentId;

    /**
     * 所属公司
     */
    private String companyId;

    /**
     * 产品代码
     */
    private String productCode;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 产品类型
     */
    private String type;

    /**
     * 产品状态
     */
    private String enabledMark;

    /**
     * 菜单id
     */
    private String menuId;
}
