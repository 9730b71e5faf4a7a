/*
 * Applies no data-permission filtering: getCondition hands back the query object carried in the
 * condition model unchanged, so callers keep their original condition.
 */
package com.zenrelix.system.permission.service.impl;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import org.springframework.stereotype.Service;

/**
 * 数据权限
 * 平台未配置数据权限方案（没有方案表），登录用户对菜单的数据不加限制，原样返回查询条件。
 */
@Service
public class AuthorizeServiceImpl implements AuthorizeService {

    @Override
    public Object getCondition(AuthorizeConditionModel conditionModel) {
        return conditionModel.getObj();
    }
}
