/*
 * Per-thread data source name. Each thread sees only its own value, and clearDatasourceName should
 * run after the work because pooled threads keep their value.
 */
package com.zenrelix.common.database.data;

/**
 * 当前线程的数据源名称（多租户时为租户库名）
 */
public class DataSourceContextHolder {

    private static final ThreadLocal<String> CONTEXT = new ThreadLocal<>();

    public static void setDatasourceName(String name) {
        CONTEXT.set(name);
    }

    /**
     * 当前数据源名称，未设置时为 null
     */
    public static String getDatasourceName() {
        return CONTEXT.get();
    }

    public static void clearDatasourceName() {
        CONTEXT.remove();
    }
}
