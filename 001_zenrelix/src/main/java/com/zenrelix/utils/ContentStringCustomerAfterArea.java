/*
 * Supplies the after-sales customer area condition to data-permission queries. The constructor
 * registers a single condition option plus the sale symbol options. convertFieldContent returns
 * the customer SQL that CustomerAuthUtils builds for "AfterArea".
 */
package com.zenrelix.utils;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.strategy.FieldContentStringStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取好客户ID集合构建Sql 售后授权区域
 */
@Component
public class ContentStringCustomerAfterArea extends FieldContentStringStrategy {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CustomerAuthUtils customerAuthUtils;

    /**
     * Runs before field injection, so it uses only static enum data; customerAuthUtils is first
     * used later, in convertFieldContent.
     */
    public ContentStringCustomerAfterArea() {
        this.conditionOptions = new ArrayList<>();
        conditionOptions.add(new HashMap<String, Object>(){{
            put("value", AuthorizeBussConditionEnum.AFTER_AREA_CUSTOMER_AUTH.getCode());
            put("label", AuthorizeBussConditionEnum.AFTER_AREA_CUSTOMER_AUTH.getDesc());
        }});
        this.symbolOptions = SearchMethodEnumSale.getSymbolOptionsBaseSale();
    }

    @Override
    public Object convertFieldContent(String fieldContent, String symbol) {
        Object afterArea = customerAuthUtils.getCustomerSql("AfterArea");
        // Both arguments are ignored, and a null result is replaced by the string "999".
        if(ObjectUtil.isNull(afterArea)){
            afterArea = "999";
        }
        return afterArea;
    }
}
