/*
 * Resolves the current-organization-and-sub-organization user condition into a list of user ids.
 * convertFieldContent reads the logged-in user, picks their department or else their organization,
 * and returns the ids of the users UserService lists for it. The constructor registers the
 * ORG_USER_AUTH option with the batch symbol options.
 */
package com.zenrelix.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.enums.SearchMethodEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.service.strategy.FieldContentStringStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ContentStringOrgUser extends FieldContentStringStrategy {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;

    public ContentStringOrgUser() {
        this.conditionOptions = new ArrayList<>();
        conditionOptions.add(new HashMap<String, Object>() {{
            put("value", AuthorizeBussConditionEnum.ORG_USER_AUTH.getCode());
            put("label", AuthorizeBussConditionEnum.ORG_USER_AUTH.getDesc());
        }});
        this.symbolOptions = SearchMethodEnum.getSymbolOptionsBatch();
    }

    @Override
    public Object convertFieldContent(String fieldContent, String symbol) {
        UserInfo userInfo = userProvider.get();
        //获取当前登录人员的组织ID
        String orgId = userInfo.getOrganizeId();
        // A non-empty department id takes precedence. With organizeId "A" and departmentId "D",
        // the query uses "D"; with an empty departmentId, it uses "A".
        if (StringUtils.isNotEmpty(userInfo.getDepartmentId())) {
            orgId = userInfo.getDepartmentId();
        }
        List<UserEntity> listByOrganizeId = userService.getListByOraganizetionId(orgId);
        if (CollectionUtil.isEmpty(listByOrganizeId)) {
            // When no users come back, a list holding only the current user's id is returned, so
            // the result is never empty.
            return CollectionUtil.list(false, userInfo.getUserId());
        }
        return listByOrganizeId.stream().map(UserEntity::getId).collect(Collectors.toList());
    }
}
