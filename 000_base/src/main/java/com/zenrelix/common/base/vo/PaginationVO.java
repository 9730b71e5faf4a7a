package com.zenrelix.common.base.vo;

import lombok.Data;

/**
 * 分页信息
 */
@Data
public class PaginationVO {

    /**
     * 当前页
     */
    private Long currentPage;

    /**
     * 每页条数
     */
    private Long pageSize;

    /**
     * 总条数
     */
    private long total;
}
