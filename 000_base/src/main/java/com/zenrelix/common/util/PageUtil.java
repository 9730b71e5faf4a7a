/*
 * Cuts one page out of an in-memory list by 1-based page number.
 */
package com.zenrelix.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存分页
 */
public class PageUtil {

    /**
     * 第 currentPage 页（从 1 开始）的数据
     */
    public static <T> List<T> getPage(int currentPage, int pageSize, List<T> list) {
        if (list == null || pageSize <= 0) {
            return new ArrayList<>();
        }
        // Page numbers below 1 act as page 1; e.g. page 3 with size 10 starts at index 20.
        int from = Math.max(currentPage - 1, 0) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        // The slice is copied, so the result does not depend on the source list.
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }
}
