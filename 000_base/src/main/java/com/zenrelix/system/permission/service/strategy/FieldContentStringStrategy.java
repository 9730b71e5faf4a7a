/*
 * Base for strategies that offer a string field's selectable conditions and comparison symbols and
 * turn a chosen condition into the value used in a query. Subclasses fill the two protected option
 * lists, which the getters return as they are.
 */
package com.zenrelix.system.permission.service.strategy;

import java.util.List;
import java.util.Map;

/**
 * 数据权限字段内容策略（字符串字段）：给出可选的条件与比较方式，并把条件换成查询值
 */
public abstract class FieldContentStringStrategy {

    /**
     * 可选条件，每项含 value、label
     */
    protected List<Map<String, Object>> conditionOptions;

    /**
     * 可选比较方式，每项含 value、label
     */
    protected List<Map<String, Object>> symbolOptions;

    public List<Map<String, Object>> getConditionOptions() {
        return conditionOptions;
    }

    public List<Map<String, Object>> getSymbolOptions() {
        return symbolOptions;
    }

    /**
     * 把字段内容（条件）换成查询用的值
     *
     * @param fieldContent 条件
     * @param symbol       比较方式，见 SearchMethodEnum
     */
    public abstract Object convertFieldContent(String fieldContent, String symbol);
}
