/*
 * Carries the filters for a paged query of fixed-asset log entries, with the inherited Pagination
 * parameters sent alongside them. Lombok @Data generates the accessors. Both time filters are
 * lists of strings, not single values.
 */
package com.zenrelix.assets.model.offixedassetslogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * The generated equals and hashCode compare only the fields declared here. Lombok leaves inherited
 * Pagination fields out by default.
 */
@Data
public class OfFixedAssetsLogsPagination extends Pagination {

    /**
     * 固定资产ID
     */
    private String fixedAssetsId;

    /**
     * 新值
     */
    private String newValue;

    /**
     * 旧值
     */
    private String oldValue;

    /**
     * 操作
     */
    private String description;

    /**
     * 所属企业ID
     */
    private String companyId;

    /**
     * 创建者ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * 更新者ID
     */
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    private List<String> lastModifyTime;

    /**
     * 菜单ID
     */
    private String menuId;

}
