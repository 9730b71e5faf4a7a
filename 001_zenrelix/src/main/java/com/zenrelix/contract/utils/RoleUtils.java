/*
 * Decides whose records the caller may see and returns a raw map holding a Boolean under "isAll"
 * and a list of user IDs under "idList". It reads the user's role relations, with a second query
 * when the first finds none, and turns them into role codes. The admin account and certain role
 * codes in organizations "14" and "2" get full visibility; everyone else sees their own ID plus,
 * for sales-type roles, users sharing their sales area.
 */
package com.zenrelix.contract.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleUtils {
    private static final Logger log = LoggerFactory.getLogger(RoleUtils.class);

    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private RoleService roleService;

    public HashMap canSeeUserId(UserInfo userInfo){
        HashMap map = MapUtil.newHashMap();
        // Defaults come first so every early return carries both keys; when isAll is true, idList
        // stays empty, so callers must test isAll before using the list.
        map.put("isAll",false);
        map.put("idList", CollectionUtil.list(false));
        // userInfo and its user ID must be non-null, since equals is called directly on the ID.
        if (userInfo.getUserId().equals("admin")){
            map.put("isAll",true);
            return map;
        }
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(roleIds)) {
            List<UserRelationEntity> listByObjectId = userRelationService.getListByUserId(userInfo.getUserId(), "Role");
            roleIds = listByObjectId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
            log.info("重新查询roleId：{}", JsonUtil.getObjectToString(roleIds));
        }

        List<RoleEntity> listByIds = roleService.getListByIds(roleIds);
        List<String> collect = listByIds.stream().map(PermissionEntityBase::getEnCode).collect(Collectors.toList());
        // StrUtil.equals returns false for a null organization ID, so such a user skips both
        // organization checks.
        if (StrUtil.equals(userInfo.getOrganizeId(),"14") && (collect.contains("SManager") || collect.contains("contractAdministrator") || collect.contains("SubsidiaryAdmin"))){
            map.put("isAll",true);
            return map;
        }
        if (StrUtil.equals(userInfo.getOrganizeId(),"2") && (collect.contains("RManager") || collect.contains("productRole"))){
            map.put("isAll",true);
            return map;
        }
        List<String> returnUserIdList = CollectionUtil.list(false);
        returnUserIdList.add(userInfo.getUserId());
        // Example: a user in organization "14" whose only role code is "SalesManager" gets their
        // own ID followed by the area users; the list is not de-duplicated.
        if (collect.contains("SalesManager") || collect.contains("ZYHeader") || collect.contains("Channel")){
            List<String> searchUserIdList = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(UserRelationObjectTypeEnum.SALE_AREA.getObjectType());
            returnUserIdList.addAll(searchUserIdList);
        }
        map.put("idList", returnUserIdList);
        return map;

    }

}
