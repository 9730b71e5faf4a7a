package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;

/**
 * 数据权限
 */
public interface AuthorizeService {

    /**
     * 给查询条件加上当前用户在该菜单的数据权限；返回空表示无权限
     */
    Object getCondition(AuthorizeConditionModel conditionModel);
}
