/*
 * Keeps project membership rows in step with the user-id fields of a project, role by role. A row
 * whose outDate is null counts as an active member. dealProjectMember picks which role fields to
 * sync from a change type, and calls inAndOutMember once per role. inAndOutMember inserts rows for
 * listed users who are not yet active in that role, then calls outMember to stamp an out date on
 * active members who are no longer listed. getList runs a paged query whose filters and ordering
 * are built by appendWrapper.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectMemberEntity;
import com.zenrelix.contract.mapper.RkContractProjectMemberMapper;
import com.zenrelix.contract.model.rkcontractprojectmember.RkContractProjectMemberPagination;
import com.zenrelix.contract.service.RkContractProjectMemberService;
import com.zenrelix.contract.utils.ProjectRoleEnum;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目成员表
 */
@Service
public class RkContractProjectMemberServiceImpl extends ServiceImpl<RkContractProjectMemberMapper, RkContractProjectMemberEntity> implements RkContractProjectMemberService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;

    /**
     * 处理项目成员
     *
     * @param type    类型
     * @param project 表单数据
     */
    @Override
    public void dealProjectMember(String type, RkContractProjectEntity project) {
        // A type that is non-empty but matches none of these branches syncs nothing. An empty or
        // null type falls through to the last branch, which syncs all nine roles.
        if ("department".equals(type) || "changeRegionHeader".equals(type)) {
            /* 大区负责人 */
            inAndOutMember(project.getRegionalHead(), project.getId(), ProjectRoleEnum.REGIONAL_HEAD.getEncode());

        } else if ("user".equals(type)) {
            /* 项目经理，项目助理 */
            inAndOutMember(project.getProjectHeader(), project.getId(), ProjectRoleEnum.PROJECT_MANAGER.getEncode());
            inAndOutMember(project.getAssistantsUser(), project.getId(), ProjectRoleEnum.PROJECT_ASSISTANT.getEncode());

        } else if ("execute".equals(type) || "changeExecute".equals(type)) {
            /* 实施人员，实施助理 */
            inAndOutMember(project.getExecuteUser(), project.getId(), ProjectRoleEnum.IMPL_PERSON.getEncode());
            inAndOutMember(project.getExecuteAssistantsUser(), project.getId(), ProjectRoleEnum.IMPL_ASSISTANT.getEncode());

        } else if ("afterSale".equals(type)) {
            /* 售后大区经理，售后经理，售后助理，售后助理经理 */
            inAndOutMember(project.getAfterSalesManager(), project.getId(), ProjectRoleEnum.AFTER_SALES_REGIONAL_HEAD.getEncode());
            inAndOutMember(project.getAfterSaleHeader(), project.getId(), ProjectRoleEnum.AFTER_SALES_HEAD.getEncode());
            inAndOutMember(project.getAfterSaleExecuteAssistantsUser(), project.getId(), ProjectRoleEnum.AFTER_SALES_ASSISTANT.getEncode());
            inAndOutMember(project.getAfterSalesAssistant(), project.getId(), ProjectRoleEnum.AFTER_SALES_ASSISTANT_MANAGER.getEncode());

        } else if (StrUtil.isEmpty(type)) {
            /* 大区负责人 */
            inAndOutMember(project.getRegionalHead(), project.getId(), ProjectRoleEnum.REGIONAL_HEAD.getEncode());
            /* 项目经理，项目助理 */
            inAndOutMember(project.getProjectHeader(), project.getId(), ProjectRoleEnum.PROJECT_MANAGER.getEncode());
            inAndOutMember(project.getAssistantsUser(), project.getId(), ProjectRoleEnum.PROJECT_ASSISTANT.getEncode());
            /* 实施人员，实施助理 */
            inAndOutMember(project.getExecuteUser(), project.getId(), ProjectRoleEnum.IMPL_PERSON.getEncode());
            inAndOutMember(project.getExecuteAssistantsUser(), project.getId(), ProjectRoleEnum.IMPL_ASSISTANT.getEncode());
            /* 售后大区经理，售后经理，售后助理，售后助理经理 */
            inAndOutMember(project.getAfterSalesManager(), project.getId(), ProjectRoleEnum.AFTER_SALES_REGIONAL_HEAD.getEncode());
            inAndOutMember(project.getAfterSaleHeader(), project.getId(), ProjectRoleEnum.AFTER_SALES_HEAD.getEncode());
            inAndOutMember(project.getAfterSaleExecuteAssistantsUser(), project.getId(), ProjectRoleEnum.AFTER_SALES_ASSISTANT.getEncode());
            inAndOutMember(project.getAfterSalesAssistant(), project.getId(), ProjectRoleEnum.AFTER_SALES_ASSISTANT_MANAGER.getEncode());
        }
    }

    /**
     * 新增和离开项目成员
     *
     * @param userIds     用户ids
     * @param projectId   项目id
     * @param projectRole 角色
     */
    @Override
    public void inAndOutMember(String userIds, String projectId, String projectRole) {
        if (StrUtil.isNotEmpty(userIds)) {
            // The field holds comma-separated user ids. Duplicates are removed, so "u1,u2,u1"
            // becomes [u1, u2].
            List<String> userIdList = Arrays.stream(userIds.split(",")).distinct().collect(Collectors.toList());
            //查询未离开的项目成员
            List<RkContractProjectMemberEntity> memberEntityList = queryNotOutMember(userIdList, projectId, projectRole);
            Map<String, RkContractProjectMemberEntity> memberMap = new HashMap<>();
            if (CollectionUtil.isNotEmpty(memberEntityList)) {
                // Collectors.toMap throws on duplicate keys. This therefore relies on each user
                // having at most one active row per project and role, which the
                // insert-only-if-absent check below maintains.
                memberMap = memberEntityList.stream().collect(Collectors.toMap(RkContractProjectMemberEntity::getMemberUserId, s -> s));
            }
            //项目成员
            RkContractProjectMemberEntity memberEntity = null;
            List<RkContractProjectMemberEntity> memberList = new ArrayList<>();
            // The current user's organize and department ids are stamped onto every new member
            // row.
            UserInfo userInfo = userProvider.get();
            // All rows inserted in one call share the same in date.
            Date nowDate = DateUtil.getNowDate();
            for (String userId : userIdList) {
                // Only users without an active row are added. For example, with u1 already active
                // and the list [u1, u2], only u2 gets a new row, and u1 keeps its original in
                // date.
                if (!memberMap.containsKey(userId)) {
                    memberEntity = new RkContractProjectMemberEntity();
                    memberEntity.setId(RandomUtil.uuId());
                    memberEntity.setMemberUserId(userId);
                    memberEntity.setProjectId(projectId);
                    memberEntity.setProjectRole(projectRole);
                    memberEntity.setInDate(nowDate);
                    memberEntity.setCompanyId(userInfo.getOrganizeId());
                    memberEntity.setCreatorDeptId(userInfo.getDepartmentId());
                    memberList.add(memberEntity);
                }
            }
            // The batch save is skipped when every listed user is already an active member.
            if (memberList.size() > 0) {
                this.saveBatch(memberList);
            }
            //离开项目成员
            outMember(userIdList, projectId, projectRole);
        } else {   //离开项目成员
            // An empty field means nobody should hold this role anymore. Passing null makes
            // outMember close every active row for the role in this project.
            outMember(null, projectId, projectRole);
        }
    }

    /**
     * 查询未离开的项目成员
     *
     * @param userIdList  用户ids
     * @param projectId   项目id
     * @param projectRole 角色
     * @return 未离开的项目成员
     */
    @Override
    public List<RkContractProjectMemberEntity> queryNotOutMember(List<String> userIdList, String projectId, String projectRole) {
        QueryWrapper<RkContractProjectMemberEntity> queryWrapper = new QueryWrapper<>();
        // With no user ids, the query is not narrowed by user and returns every active member of
        // the project, within the role if one is given.
        if (CollectionUtil.isNotEmpty(userIdList)) {
            queryWrapper.lambda().in(RkContractProjectMemberEntity::getMemberUserId, userIdList);
        }
        if (StrUtil.isNotEmpty(projectRole)) {
            queryWrapper.lambda().eq(RkContractProjectMemberEntity::getProjectRole, projectRole);
        }
        queryWrapper.lambda().eq(RkContractProjectMemberEntity::getProjectId, projectId);
        queryWrapper.lambda().isNull(RkContractProjectMemberEntity::getOutDate);
        return this.list(queryWrapper);
    }

    /**
     * 离开项目成员
     *
     * @param userIdList  用户ids
     * @param projectId   项目id
     * @param projectRole 角色
     */
    @Override
    public void outMember(List<String> userIdList, String projectId, String projectRole) {
        // Every matching active row gets the current time as its out date. Departure is recorded
        // this way instead of by deleting the row.
        UpdateWrapper<RkContractProjectMemberEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractProjectMemberEntity::getOutDate, new Date());
        // Users still listed are excluded from departure. An empty or null list adds no exclusion,
        // so all active rows that match the role and project are closed.
        if (CollectionUtil.isNotEmpty(userIdList)) {
            updateWrapper.lambda().notIn(RkContractProjectMemberEntity::getMemberUserId, userIdList);
        }
        // Without a role filter, active members in every role of the project would be closed.
        if (StrUtil.isNotEmpty(projectRole)) {
            updateWrapper.lambda().eq(RkContractProjectMemberEntity::getProjectRole, projectRole);
        }
        updateWrapper.lambda().eq(RkContractProjectMemberEntity::getProjectId, projectId);
        // Rows that already have an out date are left alone, so an earlier departure time is never
        // overwritten.
        updateWrapper.lambda().isNull(RkContractProjectMemberEntity::getOutDate);
        this.update(updateWrapper);
    }

    @Override
    public List<RkContractProjectMemberEntity> getList(RkContractProjectMemberPagination rkContractProjectPagination) {
        QueryWrapper<RkContractProjectMemberEntity> queryWrapper = appendWrapper(rkContractProjectPagination);
        // The page window comes from currentPage and pageSize on the pagination object.
        Page<RkContractProjectMemberEntity> page = new Page<>(rkContractProjectPagination.getCurrentPage(), rkContractProjectPagination.getPageSize());

        IPage<RkContractProjectMemberEntity> userIPage = this.page(page, queryWrapper);
        // The records and the total count are handed back to the pagination object, and the method
        // returns whatever its setData returns.
        return rkContractProjectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    private QueryWrapper<RkContractProjectMemberEntity> appendWrapper(RkContractProjectMemberPagination rkContractProjectPagination) {
        QueryWrapper<RkContractProjectMemberEntity> queryWrapper = new QueryWrapper<>();
        userProvider.get().getUserId();
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getProjectId())) {
            queryWrapper.lambda().eq(RkContractProjectMemberEntity::getProjectId, rkContractProjectPagination.getProjectId());
        }
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractProjectMemberEntity::getCompanyId, rkContractProjectPagination.getCompanyId());
        }
        // creatorTime holds two epoch-millisecond strings, start then end, and at least two
        // elements are required.
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getCreatorTime())) {
            List<String> creatorTimeList = rkContractProjectPagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            queryWrapper.lambda().ge(RkContractProjectMemberEntity::getCreatorTime, new Date(fir));
            // The end value is reduced to a date by DateUtil.daFormatYmd, and " 23:59:59" is
            // appended, so rows created at any time on the end day still match.
            queryWrapper.lambda().le(RkContractProjectMemberEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(RkContractProjectMemberEntity::getCreatorUserId, rkContractProjectPagination.getCreatorUserId());
        }
        if (StringUtils.isEmpty(rkContractProjectPagination.getSidx())) {
            // The default order sorts by out date ascending, then by id descending.
            queryWrapper.lambda().orderByAsc(RkContractProjectMemberEntity::getOutDate).orderByDesc(RkContractProjectMemberEntity::getId);
        } else {
            try {
                String sidx = rkContractProjectPagination.getSidx();
                RkContractProjectMemberEntity t = new RkContractProjectMemberEntity();
                // sidx must be a field name declared on the entity. The ORDER BY uses that field's
                // @TableField column value, not the Java name. An unknown name only prints the
                // exception, and the default order is used.
                Field name = t.getClass().getDeclaredField(sidx);
                name.setAccessible(true);
                TableField annotation = name.getAnnotation(TableField.class);
                // A declared field without @TableField has no column name to sort by, so it takes
                // the same fallback path as an unknown name.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }

                String value = annotation.value();

                // The sort direction is compared case-insensitively with "asc". Any other value,
                // such as "desc" or "x", sorts descending.
                queryWrapper = "asc".equals(rkContractProjectPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByAsc(RkContractProjectMemberEntity::getOutDate).orderByDesc(RkContractProjectMemberEntity::getId);
            }
        }
        return queryWrapper;
    }


}
