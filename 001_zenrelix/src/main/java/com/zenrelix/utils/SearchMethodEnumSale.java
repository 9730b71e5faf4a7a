/*
 * Builds the search-operator options for sale screens as seven maps, each with a `value` (the
 * operator symbol) and a `label` (its message). The maps come from `SearchMethodEnum` in a fixed
 * order.
 */
package com.zenrelix.utils;

import com.zenrelix.common.util.enums.SearchMethodEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMethodEnumSale {

    /**
     * Each call returns a new list, so callers may modify it. The order is: equal, not equal,
     * like, not like, is null, is not null, `LikeIn`.
     */
    public static List<Map<String, Object>> getSymbolOptionsBaseSale() {
        List<Map<String, Object>> options = new ArrayList<>();
        // The double-brace form creates an anonymous `HashMap` subclass for each entry, each with
        // exactly two keys.
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.Equal.getSymbol());
            put("label", SearchMethodEnum.Equal.getMessage());
        }});
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.NotEqual.getSymbol());
            put("label", SearchMethodEnum.NotEqual.getMessage());
        }});
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.Like.getSymbol());
            put("label", SearchMethodEnum.Like.getMessage());
        }});
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.NotLike.getSymbol());
            put("label", SearchMethodEnum.NotLike.getMessage());
        }});
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.IsNull.getSymbol());
            put("label", SearchMethodEnum.IsNull.getMessage());
        }});
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.IsNotNull.getSymbol());
            put("label", SearchMethodEnum.IsNotNull.getMessage());
        }});
        // 左关联包含
        options.add(new HashMap<String, Object>() {{
            put("value", SearchMethodEnum.LikeIn.getSymbol());
            put("label", SearchMethodEnum.LikeIn.getMessage());
        }});

        return options;
    }

}
