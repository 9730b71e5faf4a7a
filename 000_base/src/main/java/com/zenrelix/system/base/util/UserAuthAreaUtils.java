/*
 * Finds the users who share an authorized area with a given user. It reads that user's area
 * relations of one object type and can widen them with descendant divisions. It then collects
 * every user related to those areas and can narrow them to holders of given role types. Services
 * come from the Spring context on each call.
 */
package com.zenrelix.system.base.util;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.context.SpringContext;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 授权区域：与某用户有相同授权区域（用户关系里 objectType 为区域类型的对象）的用户
 */
public class UserAuthAreaUtils {

    /**
     * 与当前用户有相同授权区域、且角色类型与当前用户有相同的用户（含本人），只比较区域本级
     */
    public static List<String> getHaveSameAuthAreaAndRoleTypeWithMe(String objectType) {
        return getHaveSameAuthAreaAndRoleTypeWithMe(1, objectType);
    }

    /**
     * 同上，level 为向下包含的区域层数（1 为只比较本级，2 为连同下一级区域）
     */
    public static List<String> getHaveSameAuthAreaAndRoleTypeWithMe(int level, String objectType) {
        // When there is no current user info, the result is empty.
        UserInfo userInfo = SpringContext.getBean(UserProvider.class).get();
        if (userInfo == null) {
            return new ArrayList<>();
        }
        // These are the current user's role types with blanks dropped; if none remain, the later
        // role filter is skipped.
        List<String> roleTypes = SpringContext.getBean(RoleService.class).getListByUserId(userInfo.getUserId()).stream()
                .map(RoleEntity::getType).filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        return getHaveSameAuthAreaWithMe(userInfo.getUserId(), roleTypes, level, objectType);
    }

    /**
     * 与 userId 有相同授权区域的用户（含本人）
     *
     * @param roleTypes  不为空时，只取有其中某类型角色的用户
     * @param level      向下包含的区域层数（1 为只比较本级）
     * @param objectType 区域类型，如 Area、AfterArea、ExecuteArea
     */
    public static List<String> getHaveSameAuthAreaWithMe(String userId, List<String> roleTypes, int level, String objectType) {
        UserRelationService userRelationService = SpringContext.getBean(UserRelationService.class);
        // A set, so that ids gathered from child levels are never added twice.
        Set<String> areaIds = userRelationService.getListByUserIdAndObjType(userId, objectType).stream()
                .map(UserRelationEntity::getObjectId).collect(Collectors.toCollection(HashSet::new));
        // A user with no area of this type shares an area with nobody, not even itself.
        if (areaIds.isEmpty()) {
            return new ArrayList<>();
        }
        ProvinceService provinceService = SpringContext.getBean(ProvinceService.class);
        List<String> parents = new ArrayList<>(areaIds);
        // Each pass adds one level below the previous one; e.g. level 3 runs two passes, from area
        // A to its children to their children, and the loop stops early when a level has no
        // children.
        for (int i = 1; i < level && !parents.isEmpty(); i++) {
            List<String> children = new ArrayList<>();
            for (String parentId : parents) {
                // areaIds::add returns false for ids already present, so each child is expanded
                // only once.
                provinceService.getListByParentId(parentId).stream().map(ProvinceEntity::getId)
                        .filter(areaIds::add).forEach(children::add);
            }
            parents = children;
        }
        QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
        // These are all users related to any collected area under the same object type, kept in
        // query order without duplicates.
        queryWrapper.lambda().eq(UserRelationEntity::getObjectType, objectType).in(UserRelationEntity::getObjectId, areaIds);
        Set<String> userIds = userRelationService.list(queryWrapper).stream().map(UserRelationEntity::getUserId)
                .collect(Collectors.toCollection(LinkedHashSet::new));
        // Without role types, or when no users are found, the area match alone is the result.
        if (roleTypes == null || roleTypes.isEmpty() || userIds.isEmpty()) {
            return new ArrayList<>(userIds);
        }
        RoleService roleService = SpringContext.getBean(RoleService.class);
        Set<String> roleIds = new HashSet<>();
        for (RoleEntity role : roleService.list()) {
            if (roleTypes.contains(role.getType())) {
                roleIds.add(role.getId());
            }
        }
        // No role of the wanted types exists, so no user qualifies; the list returned here is
        // immutable.
        if (roleIds.isEmpty()) {
            return Collections.emptyList();
        }
        QueryWrapper<UserRelationEntity> roleWrapper = new QueryWrapper<>();
        // Role membership comes from the same relation table with objectType Role, limited to the
        // candidate users.
        roleWrapper.lambda().eq(UserRelationEntity::getObjectType, "Role").in(UserRelationEntity::getObjectId, roleIds)
                .in(UserRelationEntity::getUserId, userIds);
        Set<String> withRole = userRelationService.list(roleWrapper).stream().map(UserRelationEntity::getUserId).collect(Collectors.toSet());
        // Filters the ordered candidate set, so the result keeps the order of the area query.
        return userIds.stream().filter(withRole::contains).collect(Collectors.toList());
    }
}
