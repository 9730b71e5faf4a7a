/*
 * Turns the execute-area user condition into user ids. The constructor sets EXECUTE_AREA_USER_AUTH
 * as the only condition option with the batch symbol options. convertFieldContent returns the ids
 * UserAuthAreaUtils finds for the "ExecuteArea" authorized area and role type shared with the
 * current user.
 */
package com.zenrelix.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.enums.SearchMethodEnum;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.service.strategy.FieldContentStringStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取人员授权区域
 */
@Component
public class ContentStringUserExecuteArea extends FieldContentStringStrategy {
    @Autowired
    private UserProvider userProvider;

    public ContentStringUserExecuteArea() {
        this.conditionOptions = new ArrayList<>();
        conditionOptions.add(new HashMap<String, Object>() {{
            put("value", AuthorizeBussConditionEnum.EXECUTE_AREA_USER_AUTH.getCode());
            put("label", AuthorizeBussConditionEnum.EXECUTE_AREA_USER_AUTH.getDesc());
        }});
        this.symbolOptions = SearchMethodEnum.getSymbolOptionsBatch();
    }

    @Override
    public Object convertFieldContent(String fieldContent, String symbol) {
        List<String> searchUserIdList = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe("ExecuteArea");
        // fieldContent and symbol are ignored. With no matching users the result falls back to the
        // current user's id alone, so it is never empty.
        if(CollectionUtil.isEmpty(searchUserIdList)){
            return CollectionUtil.list(false,userProvider.get().getUserId());
        }
        return searchUserIdList;
    }
}
