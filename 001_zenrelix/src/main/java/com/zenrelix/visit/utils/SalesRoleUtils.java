/*
 * Works out, for the signed-in user or a given user id, which user ids sit above them in the sales
 * hierarchy and which user ids fall inside their data scope. getWhoCanMe merges four upward
 * lookups, then drops the user's own id and removes repeats. The four lookups are holders of a
 * company's head role (getManager), sales-area managers who share an authorised area
 * (getRegionalManager), the department's manager and the user's own manager. getICanWho goes the
 * other way and returns a map: its isAll flag grants unrestricted scope, while idList and
 * authAddress list the reachable users and the parsed area lists. Every lookup goes through the
 * injected permission services, and the no-argument variants read the current user from
 * UserProvider on each call.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.user.vo.UserBaseVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.OrganizeAdministratorService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds no mutable state of its own; every result is rebuilt from the injected services on each
 * call.
 */
@Component
public class SalesRoleUtils {
    private static final Logger log = LoggerFactory.getLogger(SalesRoleUtils.class);
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserService userService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private OrganizeAdministratorService organizeAdministratorService;
    /**
     * Supplies the relation lookups by role code and by object type that the two manager searches
     * depend on.
     */
    @Autowired
    private UserRelationUtil userRelationUtil;

    /**
     * 规则 1. 可以推送的人 （区域负责人 + 区域经理 + (大区)部门负责人）
     */
    public List getWhoCanMe(){
        // Ids are appended in lookup order, so after the final distinct they keep first-seen
        // order: role holders first, then sales-area managers, then the department manager, then
        // the direct manager.
        List<String> list = CollectionUtil.list(false);
        UserInfo userInfo = userProvider.get();

        String organizeId = userInfo.getOrganizeId();

        //获取区域经理
        List manager = getManager();
        list.addAll(manager);
        //获取大区经理
        List regionalManager = getRegionalManager();
        list.addAll(regionalManager);
        //获取部门的负责人
        List departmentManager = getDepartmentManager();
        list.addAll(departmentManager);
        //获取组织的负责人
        List managerId = getManagerId();
        list.addAll(managerId);
        // The caller is removed before de-duplication; for example, lookups yielding [u1, me, u2,
        // u1] become [u1, u2, u1] and then [u1, u2].
        list = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());
        //去除重复值
        list = list.stream().distinct().collect(Collectors.toList());
        return list;
    }

    /**
     * 多级负责人
     */
    public List getManagerId(){
        // Returns at most one id: the current user's managerId when it is non-empty, otherwise an
        // empty list.
        List<Object> list = CollectionUtil.list(false);
        UserInfo userInfo = userProvider.get();
        if (StrUtil.isNotEmpty(userInfo.getManagerId())){
            list.add(userInfo.getManagerId());
        }
        return list;
    }

    /**
     * 获取部门负责人
     */
    public List getDepartmentManager(){
        List<Object> list = CollectionUtil.list(false);
        UserInfo userInfo = userProvider.get();
        String departmentId = userInfo.getDepartmentId();
        // A missing department id and a department without a managerId both give an empty list, so
        // callers can addAll without null checks.
        if (StrUtil.isNotEmpty(departmentId)){
            OrganizeEntity byId = organizeService.getById(departmentId);
            if (ObjectUtil.isNotNull(byId) && StrUtil.isNotEmpty(byId.getManagerId())){
                list.add(byId.getManagerId());
            }
        }
        return list;
    }

    /**
     * 获取区域经理
     */
    public List getManager(String userId){
        // The result is used without a null check, so userId is expected to name an existing user.
        UserEntity info = userService.getInfo(userId);
        // companyId ends up as the id of the company organisation directly above the user's
        // organisation, or stays empty when none is found.
        String companyId = "";
        OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(info.getOrganizeId());
        if (ObjectUtil.isNotNull(directlyUnderCompanyById)){
            companyId = directlyUnderCompanyById.getId();
        }
        // Nothing below is searched unless the user has at least one relation row of object type
        // Area; a user without one always gets an empty list.
        List<String> list = CollectionUtil.list(false);
        //查询该用户是否有区域负责人
        List<UserRelationEntity> arealist = userRelationService.list(Wrappers.<UserRelationEntity>lambdaQuery()
                .eq(UserRelationEntity::getObjectType, "Area")
                .eq(UserRelationEntity::getUserId, userId));
        //如果存在，则当作为区域负责人
        if(CollectionUtil.isNotEmpty(arealist)){
            //查询区域负责人 的权限区域
            List<RoleEntity> listByIds = roleService.getListByUserId(userId);
            List<String> roleType = listByIds.stream().map(RoleEntity::getType).collect(Collectors.toList());
            // Finds the ids of users whose SALE_AREA authorised areas overlap this user's, passing
            // the user's role types and 2 as given. With no such users the method returns at once
            // and skips the log.
            List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaWithMe(userId, roleType, 2, UserRelationObjectTypeEnum.SALE_AREA.getObjectType());
            if (CollectionUtil.isEmpty(haveSameAuthAreaWithMe)) return CollectionUtil.list(false);
            QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
            // Loads every relation row, of any object type, that belongs to those overlapping
            // users, so one user can appear several times.
            queryWrapper.lambda().in(UserRelationEntity::getUserId,haveSameAuthAreaWithMe);
            List<UserRelationEntity> authList= userRelationService.list(queryWrapper);
            //查询物理大区 所属的 区域经理
            Map<String, SalesHeadEnum> allToMap = SalesHeadEnum.getAllToMap();
            // The company id selects a SalesHeadEnum entry; a company missing from the map ends
            // the search with the still-empty list.
            SalesHeadEnum headEnum = allToMap.get(companyId);
            if (ObjectUtil.isNull(headEnum)) return list;
            // All holders of that entry's role are added regardless of area, so this step alone
            // decides the result whenever any holder exists.
            List<UserRelationEntity> listByRoleCode = userRelationUtil.getListByRoleCode(headEnum.getRole());
            if (CollectionUtil.isNotEmpty(listByRoleCode)){
                //将所有的区域经理 加入list中
                list.addAll(listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
            }
            //判断是否为区域地址的区域经理
            if (CollectionUtil.isNotEmpty(authList) && CollectionUtil.isNotEmpty(listByRoleCode)){
                // Keeps the overlapping-area rows whose user also holds the role. Those users were
                // already added above and each can own several rows, so the list may carry
                // repeats, which getWhoCanMe later removes.
                List<UserRelationEntity> collect = authList.stream().filter(s -> listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()).contains(s.getUserId())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)){
                    list.addAll(collect.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
                }
            }
        }
        // Full user records are loaded only for the log line; the method still returns the raw id
        // list.
        if (CollectionUtil.isNotEmpty(list)){
            List<UserEntity> userEntityList = userService.listByIds(list);
            log.info("查询到的负责人:{}",JsonUtil.getObjectToString(userEntityList));
        }else {
            log.info("查询到的负责人:【】");
        }
        return list;
    }

    /**
     * 获取区域经理
     */
    public List getManager(){
        // Delegates with the signed-in user's id.
        return getManager(userProvider.get().getUserId());
    }

    /**
     * 获取大区经理
     */
    public List getRegionalManager(String userId){
        // Uses the same Area gate and overlapping-area search as getManager(String), but matches
        // against every SALE_AREA_MANAGER relation instead of one company role.
        List<String> list = CollectionUtil.list(false);
        //查询该用户是否有区域负责人
        List<UserRelationEntity> arealist = userRelationService.list(Wrappers.<UserRelationEntity>lambdaQuery()
                .eq(UserRelationEntity::getObjectType, "Area")
                .eq(UserRelationEntity::getUserId, userId));
        if (CollectionUtil.isNotEmpty(arealist)){
            //查询区域负责人 的权限区域
            List<RoleEntity> listByIds = roleService.getListByUserId(userId);
            List<String> roleType = listByIds.stream().map(RoleEntity::getType).collect(Collectors.toList());
            List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaWithMe(userId, roleType, 2, UserRelationObjectTypeEnum.SALE_AREA.getObjectType());
            if (CollectionUtil.isEmpty(haveSameAuthAreaWithMe)) return CollectionUtil.list(false);
            QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(UserRelationEntity::getUserId,haveSameAuthAreaWithMe);
            List<UserRelationEntity> authList= userRelationService.list(queryWrapper);

            //查询区域负责人的上级组织id
            UserEntity byId = userService.getById(userId);
            String companyId = "";
            OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(byId.getOrganizeId());
            if (ObjectUtil.isNotNull(directlyUnderCompanyById)){
                companyId = directlyUnderCompanyById.getId();
            }
            List<UserRelationEntity> salesManagerList =CollectionUtil.list(false);
            //查询所有区域经理
            salesManagerList = userRelationUtil.getListByObjectType(UserRelationObjectTypeEnum.SALE_AREA_MANAGER.getObjectType());
            //判断是否为区域地址的区域经理
            if (CollectionUtil.isNotEmpty(authList) && CollectionUtil.isNotEmpty(salesManagerList)){
                // Copied to a final local so the lambda can capture it, because salesManagerList
                // is reassigned above.
                List<UserRelationEntity> finalSalesManagerList = salesManagerList;
                // An overlapping-area user is kept once per relation row they own whenever they
                // also appear among the sales-area managers. For example, a manager with three
                // rows in authList is added three times.
                List<UserRelationEntity> collect = authList.stream().filter(s -> finalSalesManagerList.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()).contains(s.getUserId())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)){
                    list.addAll(collect.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
                }
            }
        }
        if (CollectionUtil.isNotEmpty(list)){
            List<UserEntity> userEntityList = userService.listByIds(list);
            log.info("查询到的区域经理:{}",JsonUtil.getObjectToString(userEntityList));
        }else {
            log.info("查询到的区域经理:【】");
        }
        return list;
    }

    /**
     * 获取大区经理
     */
    public List getRegionalManager(){
        UserInfo userInfo = userProvider.get();
        return getRegionalManager(userInfo.getUserId());
    }

    /**
     * Builds the caller's data scope as a raw map. isAll true means no restriction; otherwise
     * idList holds the user's own id, then area peers, organisation members and department
     * subordinates, none of them de-duplicated.
     */
    public HashMap getICanWho(UserInfo userInfo) {
        //查询当前用户的组织id
        String organizeId = userInfo.getOrganizeId();
        // Defaults are set first, so both early returns carry isAll and an empty idList but no
        // authAddress key.
        HashMap map = MapUtil.newHashMap();
        map.put("isAll",false);
        map.put("idList",CollectionUtil.list(false));
        //判断是否为admin
        if (userInfo.getUserId().equals("admin")) {
            map.put("isAll",true);
            return map;
        }
        Map<String, SalesHeadEnum> allToMap = SalesHeadEnum.getAllToMap();
        // Unlike getManager, the enum is looked up by the user's own organisation id, not by the
        // company above it.
        SalesHeadEnum headEnum = allToMap.get(organizeId);
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(),"Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        // Role relation rows keep the role id in objectId. These ids are turned into role codes,
        // with 1 passed as given, so they can be compared with the enum's role.
        List<String> roleCodes = userRelationUtil.getUserRoleInFo(roleIds,1);
        //判断是否为 中心经理或者大区经理
        if (ObjectUtil.isNotNull(headEnum) && roleCodes.contains(headEnum.getRole())) {
            // A user whose organisation has an enum entry and who holds that entry's role gets
            // unrestricted scope.
            map.put("isAll",true);
            return map;
        }
        //返回的数据范围
        List<String> returnUserIdList = CollectionUtil.list(false);
        //加上自己
        returnUserIdList.add(userInfo.getUserId());
        //查询当前用户是否为区域经理
        List<List<String>> authAddress = CollectionUtil.list(false);
        // Area peers are added only when the user holds a SALE_AREA_MANAGER relation and also has
        // Area relations.
        List<UserRelationEntity> listByObjectType = userRelationService.getListByObjectType(userInfo.getUserId(), UserRelationObjectTypeEnum.SALE_AREA_MANAGER.getObjectType());
        if (CollectionUtil.isNotEmpty(listByObjectType)) {
            //查询权限区域
            List<UserRelationEntity> arealist = userRelationService.list(Wrappers.<UserRelationEntity>lambdaQuery()
                    .eq(UserRelationEntity::getObjectType, "Area")
                    .eq(UserRelationEntity::getUserId, userInfo.getUserId()));
            // The peer lookup that follows receives only the SALE_AREA object type, not the
            // userInfo argument.
            if (CollectionUtil.isNotEmpty(arealist)){
                List<String> authAreaIdList = arealist.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                authAreaIdList.stream().forEach(str->{
                    // Each Area objectId is a bracketed, quoted, comma-separated list. Stripping
                    // the quotes and brackets and then splitting gives its parts, so ["a","b"]
                    // becomes [a, b], and one such list per row goes into authAddress.
                    String[] split = str.replace("\"", "").replace("[", "").replace("]", "").split(",");
                    authAddress.add(CollectionUtil.list(false,split));
                });
                //根据当前用户的 锁定区域 和角色 寻找集合中的相同区域所对应的组织
                List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(UserRelationObjectTypeEnum.SALE_AREA.getObjectType());
                //放入人员信息
                returnUserIdList.addAll(haveSameAuthAreaWithMe);
            }
        }
        //返回下级人员数据范围
        map.put("authAddress", authAddress);
        //判断当前用户是否为部门负责人
        List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");
        //部门负责人的下属数据权限
        List<String> depIdList = listByManagerId.stream().map(UserBaseVO::getId).collect(Collectors.toList());
        //判断当前用户是否是其他用户的组织管理员 即 某个组织下面的人员是否有人是自己的下属
        List<OrganizeAdministratorEntity> organizeAdministratorEntity = organizeAdministratorService.getOrganizeAdministratorEntity(userInfo.getUserId());
        // Members of every organisation the user administers are added, even when the same ids are
        // already in the list.
        if (!organizeAdministratorEntity.isEmpty()) {
            //所管理的组织id
            List<String> orgList = organizeAdministratorEntity.stream().map(OrganizeAdministratorEntity::getOrganizeId).collect(Collectors.toList());
            //查询该组织下的成员信息
            List<UserRelationEntity> listByOrgId = userRelationService.getListByOrgId(orgList);
            //查询到他所管理的组织下的人员
            List<String> userIds = listByOrgId.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            //放入人员信息中
            returnUserIdList.addAll(userIds);
        }
        //返回部门负责人的下属数据范围
        returnUserIdList.addAll(depIdList);
        //返回范围内的人员数据
        map.put("idList", returnUserIdList);
        // On this path authAddress is always present, possibly empty, and idList always starts
        // with the user's own id.
        return map;
    }
}
