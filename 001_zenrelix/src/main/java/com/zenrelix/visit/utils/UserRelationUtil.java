/*
 * Wraps database and cache lookups for roles, user relations, users, organizations, provinces,
 * message templates and dictionary entries behind one Spring component. Most methods are
 * standalone queries on injected services or mappers. getUserListByCompanyId reads the whole
 * organization table through getList, walks it from each company with the recursive
 * getUserOrganizations, and then queries users in the organizations it found. The two-argument
 * getInfo puts a one-day cache in front of the plain province query and shares its cache space
 * with other callers through the key prefix.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.CacheUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.mapper.ProvinceMapper;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.OrganizeMapper;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.constant.CacheKeyVisitUtil;
import com.github.pagehelper.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserRelationUtil {

    Logger logger = LoggerFactory.getLogger(UserRelationUtil.class);

    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserService userService;

    @Autowired
    private CacheUtil cacheUtil;

    @Autowired
    private ProvinceMapper provinceMapper;
    @Autowired
    private OrganizeMapper organizeMapper;
    @Autowired
    private UserMapper userMapper;

    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private DictionaryDataMapper dictionaryDataMapper;

    /**
     * Both conditions must hold, so an entry is returned only when its encoded code and its
     * dictionary type id both match.
     */
    public  List<DictionaryDataEntity>  dictByCodeAndTypeId(String  code,String id){
        QueryWrapper<DictionaryDataEntity> queryWrapper = new QueryWrapper<DictionaryDataEntity>();
        queryWrapper.lambda()
                .eq(DictionaryDataEntity::getEnCode,code)
                .eq(DictionaryDataEntity::getDictionaryTypeId,id);
        return dictionaryDataMapper.selectList(queryWrapper);
    }

    /**
     * 根据角色id 获取用户的角色对象信息
     *
     * @param roleIds
     * @return
     */
    public List<String> getUserRoleInFo(List<String> roleIds, Integer type) {
        // A type of 0 collects each role's type; any other value collects each role's encoded
        // code. There is one getInfo call per id, and order and duplicates follow the input, so
        // ids [a, a] with type 1 give [codeA, codeA]. type must not be null because it is unboxed
        // in the comparison, and roleIds must not be null.
        List<String> roleType = new ArrayList<>();
        List<String> roleCode = new ArrayList<>();
        if (!roleIds.isEmpty() && roleIds.size() > 0) {
            if (type == 0) {
                for (String roleId : roleIds) {
                    RoleEntity info = roleService.getInfo(roleId);
                    roleType.add(info.getType());
                }
            } else {
                for (String roleId : roleIds) {
                    RoleEntity info = roleService.getInfo(roleId);
                    roleCode.add(info.getEnCode());
                }
            }

        }
        // Only one of the two lists is ever filled, so the branch here matches the one taken
        // above.
        return type == 0 ? roleType : roleCode;
    }

    /**
     * Sets only the message type and the template id; callers add recipients, title and parameters
     * afterwards. A null return, logged, means no template has this encoded code.
     */
    public SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (Objects.isNull(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }

    /**
     * 根据code获取角色,查询用户信息
     *
     * @param code
     * @return
     */
    public List<UserRelationEntity> getListByRoleCode(String code) {
        List<RoleEntity> listByEnCode = roleService.getListByEnCode(code);
        // When no role has the code, a new empty list is returned instead of querying relations.
        if (CollectionUtil.isEmpty(listByEnCode)) {
            return CollectionUtil.list(false);
        }
        // Only the first role returned for the code is used; any other role sharing the code is
        // ignored.
        String roleId = listByEnCode.get(0).getId();
        //获取角色对应的用户
        List<UserRelationEntity> list = userRelationService.getListByObjectId(roleId, "Role");
        return list;
    }

    public List<UserRelationEntity> getListByObjectType(String objectType) {
        // Passes a null object id together with the object type to the relation service.
        List<UserRelationEntity> list = userRelationService.getListByObjectId(null, objectType);
        return list;
    }

    /**
     * 根据用户ID获取名称-单选-无账号
     *
     * @param ids
     * @return
     */
    public String userSelectValuesNoAccount(String ids) {
        // A null or empty input is returned as it is.
        if (StringUtil.isEmpty(ids)) {
            return ids;
        }

        // A JSON array such as ["u1","u2"] yields real names joined by ";", and an unknown id is
        // kept as the raw id.
        if (ids.contains("[")) {
            List<String> nameList = new ArrayList<>();
            List<String> jsonToList = JsonUtil.getJsonToList(ids, String.class);
            for (String userId : jsonToList) {
                UserEntity info = userService.getInfo(userId);
                nameList.add(Objects.nonNull(info) ? info.getRealName() : userId);
            }
            return String.join(";", nameList);
        }

        // Any other input is treated as comma-separated ids joined by "-", and unknown ids are
        // dropped. For example, "u1,u2" with u2 unknown gives just u1's name.
        List<String> userInfoList = new ArrayList<>();
        String[] idList = ids.split(",");
        if (idList.length > 0) {
            for (String id : idList) {
                UserEntity userEntity = userService.getInfo(id);
                if (ObjectUtil.isNotEmpty(userEntity)) {
                    String info = userEntity.getRealName();
                    userInfoList.add(info);
                }
            }
        }
        return String.join("-", userInfoList);
    }

    /**
     * 获取信息
     *
     * @param id 主键值
     * @return
     */
    public ProvinceEntity getInfo(String id) {
        // Looks the province up by primary key; the result is null when no row matches.
        QueryWrapper<ProvinceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(ProvinceEntity::getId, id);
        return provinceMapper.selectOne(queryWrapper);
    }

    public ProvinceEntity getInfo(String id, boolean isCache) {
        if (!isCache) {
            return getInfo(id);
        }
        ProvinceEntity entity = null;
        // The key is the shared prefix plus the id, so each province has its own entry in the
        // one-day cache space.
        String key = CacheKeyVisitUtil.SYSTEM_AREA_KEY_ID + id;
        Object object = cacheUtil.query("oneDayCacheSpace", key);
        if (Objects.isNull(object)) {
            // On a miss, the database result is stored with a lifetime of 86400, the number of
            // seconds in a day.
            entity = getInfo(id);
            cacheUtil.insert("oneDayCacheSpace", key, entity, 86400L);
        } else {
            // On a hit, the cached object's string form is parsed as JSON back into a province.
            entity = JsonUtil.getJsonToBean(String.valueOf(object), ProvinceEntity.class);
        }
        return entity;
    }

    /**
     * 根据公司id获取该公司下,属于该公司的人.
     *
     * @param companyId
     * @return
     */
    public List<UserEntity> getUserListByCompanyId(List<String> companyId) {
        // A null argument gives null, while companies with no sub-organizations give an empty
        // list.
        if (Objects.isNull(companyId)) {
            return null;
        }
        List<String> underCompanyAllList = new ArrayList<>();


        // Only organizations below each company are collected, not the company itself. getList
        // reads the full table once per company id. Overlapping companies can add the same id
        // twice, which the IN condition tolerates.
        for (String s : companyId) {
            List<String> strings = getUnderCompanyAllList(s).stream().map(OrganizeEntity::getId).collect(Collectors.toList());
            underCompanyAllList.addAll(strings);
        }

        if (underCompanyAllList.isEmpty()) {
            return new ArrayList<>();
        }
        if (!Objects.isNull(underCompanyAllList)) {
            QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(UserEntity::getOrganizeId, underCompanyAllList);
            List<UserEntity> list = userMapper.selectList(queryWrapper);
            return list;
        }
        return null;
    }

    /**
     * 获取列表（组织）
     *
     * @return
     */
    public List<OrganizeEntity> getList() {
        // Sorted by sort code ascending, with newer records first within the same sort code.
        QueryWrapper<OrganizeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().orderByAsc(PermissionEntityBase::getSortCode).orderByDesc(PermissionEntityBase::getCreatorTime);
        return organizeMapper.selectList(queryWrapper);
    }

    /**
     * Collects descendants level by level per branch. A company C with children A and B, where A
     * has child A1, gives [A, B, A1].
     */
    public List<OrganizeEntity> getUnderCompanyAllList(String companyId) {
        List<OrganizeEntity> totalIds = new ArrayList<>();
        getUserOrganizations(companyId, getList(), totalIds);
        return totalIds;
    }

    private void getUserOrganizations(String organizeId, List<OrganizeEntity> allIdList, List<OrganizeEntity> totalIds) {
        // Every organization needs a non-null parent id for this equals call, and parent links
        // must form a tree, because a cycle would recurse without end.
        List<OrganizeEntity> collect = allIdList.stream().filter(org -> org.getParentId().equals(organizeId)).collect(Collectors.toList());
        if (collect.size() > 0) {
            totalIds.addAll(collect);
            for (OrganizeEntity organizeEntity : collect) {
                getUserOrganizations(organizeEntity.getId(), allIdList, totalIds);
            }
        }
    }

    public List<UserEntity> getListByRoleIds(String roleId) {
        List<UserEntity> list = new ArrayList<>();
        // Each relation costs one selectOne, and when no user row matches the id, null is added in
        // that position.
        userRelationService.getListByRoleIds(roleId)
                .forEach(u -> {
                    QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
                    queryWrapper.lambda().eq(UserEntity::getId, u.getUserId());
                    UserEntity user = userMapper.selectOne(queryWrapper);
                    list.add(user);
                });
        return list;
    }
}
