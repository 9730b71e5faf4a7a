package com.zenrelix.assets.model.offixedassetstype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 固定资产分类分页查询
 */
@Data
public class OfFixedAssetsTypePagination extends Pagination {
    /**
     * 分类编码
     */
    private String code;
    /**
     * 分类名称
     */
    private String name;
    /**
     * 上级
     */
    private String parentId;
    /**
     * 全局标识
     */
    private String globalMark;
    /**
     * 所属公司
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
