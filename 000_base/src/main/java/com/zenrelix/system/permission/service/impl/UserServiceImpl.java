/*
 * Reads users and builds the user lists that other permission services rely on. Most list queries
 * start from enabled(keyword), which keeps enabled, undeleted users sorted by sort code and then
 * newest first, optionally matching the keyword against real name or account. Organization
 * membership comes from inOrganizes, which counts both a user's own organization id and the
 * organization relations held by UserRelationService. OrganizeService supplies descendant
 * organizations, ancestor names and the owning company, and both collaborators are injected
 * lazily. Paged variants go through page(), which hands the total back into the Pagination object.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.model.user.page.PaginationUser;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.model.user.vo.UserInfoVO;
import com.zenrelix.system.permission.model.user.vo.UserOrganizeNameVO;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.common.util.JsonUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 用户
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, UserEntity> implements UserService {

    @Lazy
    @Autowired
    private OrganizeService organizeService;

    @Lazy
    @Autowired
    private UserRelationService userRelationService;

    @Override
    public UserEntity getInfo(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return this.getById(id);
    }

    @Override
    public UserInfoVO getInfoDetail(String id) {
        UserEntity user = getInfo(id);
        if (user == null) {
            return null;
        }
        UserInfoVO vo = JsonUtil.getJsonToBean(user, UserInfoVO.class);
        UserOrganizeNameVO organizeName = new UserOrganizeNameVO();
        organizeName.setIsDefault(true);
        // Only the user's own organization is listed, marked as the default. Its name is the
        // ancestor path joined root first, e.g. company A with department B gives "A/B". An
        // organization id that is empty or not found gives an empty name.
        organizeName.setFullName(organizeService.getParentIdListAsc(user.getOrganizeId()).stream()
                .map(OrganizeEntity::getFullName).collect(Collectors.joining("/")));
        vo.setOrganizeNames(Collections.singletonList(organizeName));
        return vo;
    }

    /**
     * Several matches yield the first one and no match yields null; there is no ordering, so the
     * database decides which duplicate wins. Callers by real name or account apply no enabled or
     * delete filter.
     */
    private UserEntity one(QueryWrapper<UserEntity> queryWrapper) {
        List<UserEntity> list = this.list(queryWrapper);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public UserEntity getByRealName(String realName) {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(UserEntity::getRealName, realName);
        return one(queryWrapper);
    }

    @Override
    public UserEntity getUserByAccount(String account) {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(UserEntity::getAccount, account);
        return one(queryWrapper);
    }

    /**
     * 有效用户（启用、未删除），按排序
     */
    private QueryWrapper<UserEntity> enabled(String keyword) {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(UserEntity::getEnabledMark, 1)
                .and(w -> w.isNull(UserEntity::getDeleteMark).or().eq(UserEntity::getDeleteMark, 0))
                .orderByAsc(UserEntity::getSortCode).orderByDesc(UserEntity::getCreatorTime);
        if (StringUtils.isNotEmpty(keyword)) {
            // The keyword OR sits inside and(...) so it is parenthesised and cannot bypass the
            // enabled and delete conditions.
            queryWrapper.lambda().and(w -> w.like(UserEntity::getRealName, keyword).or().like(UserEntity::getAccount, keyword));
        }
        return queryWrapper;
    }

    /**
     * 所属组织在其中、或与其中组织有关联的用户
     */
    private QueryWrapper<UserEntity> inOrganizes(Collection<String> organizeIds, String keyword) {
        // The relation lookup runs before the user query. A user matches through either path: e.g.
        // for organization O, a user whose own organization is O and a user linked to O only by a
        // relation row are both returned. Every caller in this class passes a non-empty
        // collection.
        List<String> related = userRelationService.getListByOrgId(new ArrayList<>(organizeIds)).stream()
                .map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        QueryWrapper<UserEntity> queryWrapper = enabled(keyword);
        queryWrapper.lambda().and(w -> {
            w.in(UserEntity::getOrganizeId, organizeIds);
            if (!related.isEmpty()) {
                w.or().in(UserEntity::getId, related);
            }
        });
        return queryWrapper;
    }

    private List<UserEntity> page(QueryWrapper<UserEntity> queryWrapper, Pagination pagination) {
        // The page number and size come from pagination; the records and total of the page query
        // go to pagination.setData, whose result is returned.
        Page<UserEntity> page = this.page(new Page<>(pagination.getCurrentPage(), pagination.getPageSize()), queryWrapper);
        return pagination.setData(page.getRecords(), page.getTotal());
    }

    @Override
    public List<UserEntity> getList() {
        return this.list(enabled(null));
    }

    @Override
    public List<UserEntity> getList(Pagination pagination, String organizeId, boolean paged) {
        // An empty organization id returns an empty list, not all users. The keyword is taken from
        // pagination, and paging applies only when paged is true and pagination is not null.
        if (StringUtils.isEmpty(organizeId)) {
            return new ArrayList<>();
        }
        QueryWrapper<UserEntity> queryWrapper = inOrganizes(Collections.singletonList(organizeId), pagination == null ? null : pagination.getKeyword());
        return paged && pagination != null ? page(queryWrapper, pagination) : this.list(queryWrapper);
    }

    @Override
    public List<UserEntity> getList(List<String> organizeIds, String keyword) {
        if (organizeIds == null || organizeIds.isEmpty()) {
            return new ArrayList<>();
        }
        return this.list(inOrganizes(organizeIds, keyword));
    }

    @Override
    public List<UserEntity> authorizeAddressGetList(PaginationUser pagination, String organizeFlag, boolean isAll) {
        QueryWrapper<UserEntity> queryWrapper;
        // pagination must not be null here. organizeFlag "1" widens the organization to all of its
        // descendants via getUnderOrganizations. With no organization id, every enabled user
        // matching the keyword is included.
        if (StringUtils.isNotEmpty(pagination.getOrganizeId())) {
            List<String> organizeIds = "1".equals(organizeFlag)
                    ? organizeService.getUnderOrganizations(pagination.getOrganizeId())
                    : Collections.singletonList(pagination.getOrganizeId());
            queryWrapper = inOrganizes(organizeIds, pagination.getKeyword());
        } else {
            queryWrapper = enabled(pagination.getKeyword());
        }
        // When isAll is false, the list is paged and the total is filled into pagination.
        return isAll ? this.list(queryWrapper) : page(queryWrapper, pagination);
    }

    @Override
    public List<UserIdListVo> getListByManagerId(String managerId, String keyword) {
        if (StringUtils.isEmpty(managerId)) {
            return new ArrayList<>();
        }
        QueryWrapper<UserEntity> queryWrapper = enabled(keyword);
        queryWrapper.lambda().eq(UserEntity::getManagerId, managerId);
        List<UserIdListVo> result = new ArrayList<>();
        for (UserEntity user : this.list(queryWrapper)) {
            UserIdListVo vo = JsonUtil.getJsonToBean(user, UserIdListVo.class);
            // The display name is the real name and account joined by a slash, e.g. "R/acc".
            vo.setFullName(user.getRealName() + "/" + user.getAccount());
            result.add(vo);
        }
        return result;
    }

    @Override
    public List<UserEntity> getListByOraganizetionId(String organizeId) {
        return getListByOrganizeId(organizeId, null);
    }

    @Override
    public List<UserEntity> getListByOrganizeId(String organizeId, String keyword) {
        if (StringUtils.isEmpty(organizeId)) {
            return new ArrayList<>();
        }
        return this.list(inOrganizes(Collections.singletonList(organizeId), keyword));
    }

    @Override
    public List<UserEntity> getListByRoleId(String roleId) {
        // Duplicate relation rows for one user are collapsed before the IN query. With no
        // relations, an empty list is returned without querying users.
        List<String> userIds = userRelationService.getListByRoleIds(roleId).stream()
                .map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        if (userIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<UserEntity> queryWrapper = enabled(null);
        queryWrapper.lambda().in(UserEntity::getId, userIds);
        return this.list(queryWrapper);
    }

    @Override
    public List<UserEntity> getUserListByRoleId(String roleId) {
        return getListByRoleId(roleId);
    }

    @Override
    public List<String> getListId() {
        QueryWrapper<UserEntity> queryWrapper = enabled(null);
        // Only the id column is selected, so the loaded entities carry nothing but their ids.
        queryWrapper.lambda().select(UserEntity::getId);
        return this.list(queryWrapper).stream().map(UserEntity::getId).collect(Collectors.toList());
    }

    @Override
    public List<UserEntity> getUserByIds(List<String> ids) {
        // Null or empty ids skip the query. Found users come back with no enabled or delete
        // filter, which is why RangeServiceImpl applies its own flag check afterwards.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        return this.listByIds(ids);
    }

    @Override
    public List<UserEntity> getUserByOrgIds(List<String> organizeIds) {
        return getList(organizeIds, null);
    }

    @Override
    public List<UserEntity> getUserName(List<String> ids) {
        return getUserByIds(ids);
    }

    @Override
    public String getUserCompany(String userId) {
        UserEntity user = getInfo(userId);
        if (user == null) {
            return "";
        }
        OrganizeEntity company = organizeService.getDirectlyUnderCompanyById(user.getOrganizeId());
        return company == null ? "" : company.getId();
    }
}
