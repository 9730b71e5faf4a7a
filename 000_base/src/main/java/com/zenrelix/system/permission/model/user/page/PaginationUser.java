package com.zenrelix.system.permission.model.user.page;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 用户分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PaginationUser extends Pagination {

    /**
     * 组织主键
     */
    private String organizeId;

    /**
     * 区域（从省到市的行政区划主键）
     */
    private List<String> address;
}
