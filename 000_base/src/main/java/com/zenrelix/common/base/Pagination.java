/*
 * Paging request parameters that default to page 1, 20 rows and descending order; setData records
 * the row count in total after the query and hands the page back.
 */
package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

/**
 * 分页查询参数
 */
@Data
public class Pagination {

    /**
     * 每页条数
     */
    private long pageSize = 20;

    /**
     * 排序方式 asc/desc
     */
    private String sort = "desc";

    /**
     * 排序字段
     */
    private String sidx = "";

    /**
     * 当前页
     */
    private long currentPage = 1;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 总条数（查询后回填）
     */
    private long total;

    /**
     * 记下总条数，返回本页数据
     */
    public <T> List<T> setData(List<T> data, long total) {
        // Returning the data unchanged lets a query end with return pagination.setData(list,
        // count).
        this.total = total;
        return data;
    }
}
