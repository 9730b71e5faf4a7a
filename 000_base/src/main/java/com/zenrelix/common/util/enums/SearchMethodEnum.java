/*
 * Lists the comparison operators offered for data-permission conditions, each pairing a symbol
 * string with a Chinese label, and builds option lists from them.
 */
package com.zenrelix.common.util.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据权限条件的比较方式
 */
public enum SearchMethodEnum {
    /**
     * 等于
     */
    Equal("==", "等于"),
    /**
     * 不等于
     */
    NotEqual("<>", "不等于"),
    /**
     * 包含
     */
    Like("like", "包含"),
    /**
     * 不包含
     */
    NotLike("notLike", "不包含"),
    /**
     * 为空
     */
    IsNull("null", "为空"),
    /**
     * 不为空
     */
    IsNotNull("notNull", "不为空"),
    /**
     * 左关联包含
     */
    LikeIn("likeIn", "左关联包含"),
    /**
     * 属于（多个值）
     */
    Included("in", "属于"),
    /**
     * 不属于（多个值）
     */
    NotIncluded("notIn", "不属于");

    /**
     * Operator text such as == or notLike, used as the value in option maps.
     */
    private final String symbol;
    private final String message;

    SearchMethodEnum(String symbol, String message) {
        this.symbol = symbol;
        this.message = message;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 值为多个（列表）时可选的比较方式：属于、不属于
     */
    public static List<Map<String, Object>> getSymbolOptionsBatch() {
        List<Map<String, Object>> options = new ArrayList<>();
        // Only the two list operators are offered, in then notIn in that order, as maps whose
        // value holds the symbol and whose label holds the message, e.g. {value: in, label: 属于}.
        for (SearchMethodEnum item : new SearchMethodEnum[]{Included, NotIncluded}) {
            Map<String, Object> option = new HashMap<>();
            option.put("value", item.getSymbol());
            option.put("label", item.getMessage());
            options.add(option);
        }
        return options;
    }
}
