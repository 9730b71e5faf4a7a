package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.model.role.RolePagination;

import java.util.List;

/**
 * 角色
 */
public interface RoleService extends IService<RoleEntity> {

    /**
     * 角色，不存在时为 null
     */
    RoleEntity getInfo(String id);

    /**
     * 全部有效角色
     */
    List<RoleEntity> getList();

    /**
     * 组织下的角色（含全局角色）
     */
    List<RoleEntity> getListByDataPermission(RolePagination pagination);

    /**
     * 按编码取角色
     */
    List<RoleEntity> getListByEnCode(String enCode);

    /**
     * 按主键取角色
     */
    List<RoleEntity> getListByIds(List<String> ids);

    /**
     * 用户的角色
     */
    List<RoleEntity> getListByUserId(String userId);
}
