package com.zenrelix.system.permission.model.role;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RolePagination extends Pagination {

    /**
     * 组织主键
     */
    private String organizeId;

    /**
     * 区域（行政区划主键）
     */
    private String address;
}
