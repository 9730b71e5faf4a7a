package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserRelationEntity;

import java.util.List;

/**
 * 用户关系
 */
public interface UserRelationService extends IService<UserRelationEntity> {

    /**
     * 用户的全部组织关系（含所属组织）
     */
    List<UserRelationEntity> getAllOrgRelationByUserId(String userId);

    /**
     * 对象（角色、组织等）的用户关系
     */
    List<UserRelationEntity> getListByObjectId(String objectId);

    /**
     * 某类型对象的用户关系；objectId 为空时取该类型的全部关系
     */
    List<UserRelationEntity> getListByObjectId(String objectId, String objectType);

    /**
     * 多个对象的用户关系
     */
    List<UserRelationEntity> getListByObjectIdAll(List<String> objectIds);

    /**
     * 用户某类型的关系（类型不分大小写）
     */
    List<UserRelationEntity> getListByObjectType(String userId, String objectType);

    /**
     * 多个组织的用户关系
     */
    List<UserRelationEntity> getListByOrgId(List<String> orgIds);

    /**
     * 角色的用户关系
     */
    List<UserRelationEntity> getListByRoleIds(String roleId);

    /**
     * 用户某类型的关系
     */
    List<UserRelationEntity> getListByUserId(String userId, String objectType);

    /**
     * 多个用户的全部关系
     */
    List<UserRelationEntity> getListByUserIdAll(List<String> userIds);

    /**
     * 用户某类型的关系
     */
    List<UserRelationEntity> getListByUserIdAndObjType(String userId, String objectType);
}
