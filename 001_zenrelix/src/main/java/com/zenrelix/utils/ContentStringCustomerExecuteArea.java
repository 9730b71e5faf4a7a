/*
 * Supplies the execute-area customer condition for data-permission queries. The constructor sets
 * EXECUTE_AREA_CUSTOMER_AUTH as the one condition option along with the sale symbol options.
 * convertFieldContent asks CustomerAuthUtils for the "ExecuteArea" customer SQL.
 */
package com.zenrelix.utils;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.system.permission.service.strategy.FieldContentStringStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取好客户ID集合构建Sql 实施授权区域
 */
@Component
public class ContentStringCustomerExecuteArea extends FieldContentStringStrategy {

    @Autowired
    private CustomerAuthUtils customerAuthUtils;

    public ContentStringCustomerExecuteArea() {
        this.conditionOptions = new ArrayList<>();
        // Double-brace initialization creates an anonymous HashMap subclass whose initializer puts
        // the value and label entries.
        conditionOptions.add(new HashMap<String, Object>(){{
            put("value", AuthorizeBussConditionEnum.EXECUTE_AREA_CUSTOMER_AUTH.getCode());
            put("label", AuthorizeBussConditionEnum.EXECUTE_AREA_CUSTOMER_AUTH.getDesc());
        }});
        this.symbolOptions = SearchMethodEnumSale.getSymbolOptionsBaseSale();
    }

    @Override
    public Object convertFieldContent(String fieldContent, String symbol) {
        Object executeArea = customerAuthUtils.getCustomerSql("ExecuteArea");
        // fieldContent and symbol play no part; a null from CustomerAuthUtils becomes the literal
        // "999".
        if(ObjectUtil.isNull(executeArea)){
            executeArea = "999";
        }
        return executeArea;
    }
}
