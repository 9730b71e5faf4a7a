package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.entity.UserEntity;

import java.util.List;

/**
 * 范围选择（用户、组织、角色、岗位混选）
 */
public interface RangeService {

    /**
     * 范围内的有效用户：范围为 JSON 数组或逗号分隔的主键（可带 --类型 后缀）；
     * 用户取本人，组织取其及下级组织的用户，角色、岗位取关联的用户
     */
    List<UserEntity> getRangeUserList(String range);
}
