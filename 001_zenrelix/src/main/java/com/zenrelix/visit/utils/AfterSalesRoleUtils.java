/*
 * Works out after-sales visibility in both directions. getWhoCanMe collects the ids of people set
 * over the current user: holders of the organization's head role, regional managers in a shared
 * area, the department's manager and the direct manager. getICanWho describes whose records a
 * given user may see, as a map with isAll, companyId and idList. Most methods read the current
 * user from userProvider.get() on each call, so the class holds only injected services and its
 * methods can be called in any order. getCompanyShortName separately turns comma-separated
 * organization ids into their short names.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.model.user.vo.UserBaseVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.OrganizeAdministratorService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.constant.AfterSalesHeadEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AfterSalesRoleUtils {

    private static final Logger log = LoggerFactory.getLogger(AfterSalesRoleUtils.class);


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

    @Autowired
    private UserRelationUtil userRelationUtil;

    /**
     * Appends the four sources in a fixed order: head role, then regional managers, then
     * department manager, then direct manager. It then removes the current user and drops repeats.
     */
    public List getWhoCanMe(){
        List<String> list = CollectionUtil.list(false);
        // 获取当前用户的组织id
        UserInfo userInfo = userProvider.get();
        String depId = userInfo.getOrganizeId();
        // 获取负责人
        List manager = getManager();
        list.addAll(manager);
        // 获取区域经理
        List regionalManager = getRegionalManager();
        list.addAll(regionalManager);
        List departmentManager = getDepartmentManager();
        list.addAll(departmentManager);
        List managerId = getManagerId();
        list.addAll(managerId);
        // 过滤掉自己
        list = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());
        // distinct keeps the first position of each id. This matters because getRegionalManager
        // can return one id per relation row, and one person can be both department and direct
        // manager. Example: [u1,u2] + [u2,me] + [u3] + [u1] becomes [u1,u2,u2,u3,u1] after the
        // self filter, then [u1,u2,u3].
        list = list.stream().distinct().collect(Collectors.toList());
        return list;
    }
    /**
     * Loads the organization named by the current user's department id and returns its managerId
     * as a one-element list. It returns an empty list when no organization is found or managerId
     * is empty.
     */
    public List getDepartmentManager(){
        List<Object> list = CollectionUtil.list(false);
        // 获取当前用户的部门id
        UserInfo userInfo = userProvider.get();
        String departmentId = userInfo.getDepartmentId();
        OrganizeEntity byId = organizeService.getById(departmentId);
        if(ObjectUtil.isNotNull(byId)){
            if(StrUtil.isNotEmpty(byId.getManagerId())){
                list.add(byId.getManagerId());
            }
        }
        return list;
    }

    /**
     * Returns the direct superior id held on the current UserInfo, or an empty list when that id
     * is null or empty.
     */
    public List getManagerId(){
        List<Object> list = CollectionUtil.list(false);

        // 获取当前用户的直属上级
        UserInfo userInfo = userProvider.get();
        if(StrUtil.isNotEmpty(userInfo.getManagerId())){
            list.add(userInfo.getManagerId());
        }
        return list;
    }

    /**
     * The current organization id selects an AfterSalesHeadEnum entry, and an organization without
     * an entry yields an empty list. Otherwise it returns the user id of each relation row that
     * getListByRoleCode gives for the entry's role code.
     */
    public List getManager(){
        List<String> list = CollectionUtil.list(false);
        Map<String, AfterSalesHeadEnum> allToMap = AfterSalesHeadEnum.getAllToMap();
        // 获取当前用户的组织id
        UserInfo userInfo = userProvider.get();
        String depId = userInfo.getOrganizeId();
        AfterSalesHeadEnum headEnum = allToMap.get(depId);
        if(ObjectUtil.isNull(headEnum)){
            return list;
        }
        List<UserRelationEntity> listByRoleCode = userRelationUtil.getListByRoleCode(headEnum.getRole());
        if(CollectionUtil.isNotEmpty(listByRoleCode)){
            List<String> collect = listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            list.addAll(collect);
        }
        // The user records are loaded only for the log line, and that query is skipped when no ids
        // were found. The method returns the id list, not these records.
        if(CollectionUtil.isNotEmpty(list)){
            List<UserEntity> userEntityList = userService.listByIds(list);
            log.info("查询到的负责人:{}",JsonUtil.getObjectToString(userEntityList));
        }else {
            log.info("查询到的负责人:【】");
        }
        return list;
    }
    /**
     * Only a user with an AFTER_AREA relation can get a result. It takes the ids of users sharing
     * an authorized area and loads every relation row of those users. It keeps the rows whose user
     * also holds an AFTER_AREA_MANAGER relation.
     */
    public List getRegionalManager() {
        List<String> list = CollectionUtil.list(false);

        UserInfo userInfo = userProvider.get();
        // 查询当前人是否属于任何一个区域
        List<UserRelationEntity> arealist = userRelationService.list(new LambdaQueryWrapper<UserRelationEntity>()
                .eq(UserRelationEntity::getObjectType, UserRelationObjectTypeEnum.AFTER_AREA.getObjectType())
                .eq(UserRelationEntity::getUserId, userInfo.getUserId())
        );
        if (CollectionUtil.isNotEmpty(arealist)) {
            QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
            // 获取与当前用户有相同权限区域的人
            List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(2, UserRelationObjectTypeEnum.AFTER_AREA.getObjectType());
            if(CollectionUtil.isEmpty(haveSameAuthAreaWithMe)){
                // Returns before the logging below when no one shares an area with the user.
                return CollectionUtil.list(false);
            }
            // The filter is on user id alone, so authList holds every relation type of those
            // users, one row per relation.
            queryWrapper.lambda().in(UserRelationEntity::getUserId,haveSameAuthAreaWithMe);
            // 区域数据权限
            List<UserRelationEntity> authList = userRelationService.list(queryWrapper);
            // 获取区域经理角色
            List<UserRelationEntity> salesManagerList = userRelationUtil.getListByObjectType(UserRelationObjectTypeEnum.AFTER_AREA_MANAGER.getObjectType());
            // 和权限区域人取交集
            List<UserRelationEntity> collect = null;
            if (CollectionUtil.isNotEmpty(authList) && CollectionUtil.isNotEmpty(salesManagerList)) {
                // A row survives if its user id is among the AFTER_AREA_MANAGER holders. Example:
                // peers u1 with three relation rows and u2, plus managers [u1], give [u1,u1,u1].
                collect = authList.stream().filter(s -> salesManagerList.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()).contains(s.getUserId())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    list.addAll(collect.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
                }
            }
        }

        if(CollectionUtil.isNotEmpty(list)){
            List<UserEntity> userEntityList = userService.listByIds(list);
            log.info("查询到的区域经理:{}",JsonUtil.getObjectToString(userEntityList));
        }else {
            log.info("查询到的区域经理:【】");
        }
        return list;
    }


    /**
     * The map starts as isAll=false, companyId set to the user's organization id, and an empty
     * idList. The admin id, the organization's head role and the inspectionTeamLeader role each
     * set isAll=true and return early, with idList left empty. Everyone else gets their own id
     * first, then area peers if they hold AfterSaleRegionalDirector and have an Area relation.
     * After those come users of organizations they administer, then ids from getListByManagerId.
     * Ids may repeat across these sources.
     */
    public HashMap getICanWho(UserInfo userInfo,String bussinessType) {

        String organizeId = userInfo.getOrganizeId();
        HashMap map = MapUtil.newHashMap();
        map.put("isAll", false);
        map.put("companyId", organizeId);

        map.put("idList", CollectionUtil.list(false));
        // 管理员看全部
        if (userInfo.getUserId().equals("admin")) {
            map.put("isAll", true);
            return map;
        }
        // 根据组织获取负责人角色
        Map<String, AfterSalesHeadEnum> allToMap = AfterSalesHeadEnum.getAllToMap();
        // headEnum is null for an organization with no head-role entry, so the head-role check
        // tests it for null before reading its role.
        AfterSalesHeadEnum headEnum = allToMap.get(organizeId);
        // 获取当前用户的角色
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        // 获取角色id集合
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());

        // 根据id去查询角色编码的集合
        List<String> roleCodes = userRelationUtil.getUserRoleInFo(roleIds, 1);
        // 如果是负责人
        if(headEnum != null && roleCodes.contains(headEnum.getRole())) {
            map.put("isAll", true);
            return map;
        }
        // 如果是巡检团队负责人
        if(roleCodes.contains("inspectionTeamLeader")){
            map.put("isAll", true);
            return map;
        }
        List<String> returnUserIdList = new ArrayList<>();
        // When isAll is false, the user's own id is always the first entry of idList.
        returnUserIdList.add(userInfo.getUserId());
        // 判断是否区域经理
        if (roleCodes.contains("AfterSaleRegionalDirector")) {
            // 查询当前人是否属于任何一个区域
            List<UserRelationEntity> arealist = userRelationService.list(new LambdaQueryWrapper<UserRelationEntity>()
                    .eq(UserRelationEntity::getObjectType, "Area")
                    .eq(UserRelationEntity::getUserId, userInfo.getUserId())
            );
            // A regional director without an Area relation adds no area peers, even though the
            // role check passed.
            if (CollectionUtil.isNotEmpty(arealist)) {
                // 区域数据权限
                List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(UserRelationObjectTypeEnum.AFTER_AREA.getObjectType());
                returnUserIdList.addAll(haveSameAuthAreaWithMe);
            }
        }

        // 部门负责人
        List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");
        // 获取人员id
        List<String> depIdList = listByManagerId.stream().map(UserBaseVO::getId).collect(Collectors.toList());

        // An organization administrator sees every user related to the organizations they
        // administer, as listed by getListByOrgId.
        List<OrganizeAdministratorEntity> organizeAdministratorEntity = organizeAdministratorService.getOrganizeAdministratorEntity(userInfo.getUserId());
        if(!organizeAdministratorEntity.isEmpty()){
            List<String> orgList = organizeAdministratorEntity.stream().map(OrganizeAdministratorEntity::getOrganizeId).collect(Collectors.toList());
            List<UserRelationEntity> listByOrgId = userRelationService.getListByOrgId(orgList);
            List<String> userIds = listByOrgId.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            returnUserIdList.addAll(userIds);
        }

        returnUserIdList.addAll(depIdList);
        map.put("idList", returnUserIdList);
        return map;
    }


    /**
     * Splits the ids on commas, loads those organizations and parses each one's propertyJson as an
     * OrganizeCrModel. It joins the short names with commas in the order listByIds returns them. A
     * blank input returns an empty string. An organization whose JSON gives null or throws adds
     * nothing, and the exception is only printed. Example: "o1,o2" where o2's JSON fails gives
     * just o1's short name.
     */
    public String getCompanyShortName(String companyId){
        if(StrUtil.isBlank(companyId)){
            return "";
        }
        List<String> companyStr =Arrays.asList(companyId.split(","));
        List<String> companyShortNameList = new ArrayList<>();
        List<OrganizeEntity> organizeEntityList = organizeService.listByIds(companyStr);
        if(organizeEntityList != null && !organizeEntityList.isEmpty()){
            for (OrganizeEntity byId : organizeEntityList) {
                try {
                    OrganizeCrModel crModel = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                    if (crModel != null) {
                        companyShortNameList.add(crModel.getShortName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return String.join(",", companyShortNameList);
    }
}
