/*
 * Manages project completion-assistance records and, on creation, pushes their completion state
 * out to the related project and to the follow-up records of its return plans. The listing methods
 * build a query wrapper from two optional filters and a sidx-driven ordering. They then either run
 * a paged query whose total goes back onto the pagination object, or return the full list. create
 * builds the entity from the form, stamps creator and company, updates every follow-up of each
 * return plan of the project and the project itself, and saves the record last. All of this runs
 * inside one DSTransactional call, so the writes commit or roll back together. update and delete
 * act only when the record exists or is given.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectHelpEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.mapper.RkContractProjectHelpMapper;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpCrForm;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpPagination;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpUpForm;
import com.zenrelix.contract.service.RkContractProjectHelpService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目完结协助
 */
@Service
public class RkContractProjectHelpServiceImpl extends ServiceImpl<RkContractProjectHelpMapper, RkContractProjectHelpEntity> implements RkContractProjectHelpService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Holds the projects whose completion-assistance flag create keeps in step with the help
     * record.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Finds the return plans belonging to a project.
     */
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    /**
     * Finds and updates the follow-up records of each return plan.
     */
    @Autowired
    private RkReturnPlanFollowService rkReturnPlanFollowService;
    /**
     * Returns one page of records filtered by completion flag (exact match) and description
     * (substring), with no per-user permission scope.
     */
    @Override
    public List<RkContractProjectHelpEntity> getList(RkContractProjectHelpPagination rkContractProjectHelpPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractProjectHelpNum = 0;

        QueryWrapper<RkContractProjectHelpEntity> rkContractProjectHelpQueryWrapper = new QueryWrapper<>();
        // Each filter is added only for a non-empty value, so an empty pagination object lists
        // every record.
        if(StringUtils.isNotEmpty(rkContractProjectHelpPagination.getIsCompleteHelp())){
            rkContractProjectHelpNum ++;
            rkContractProjectHelpQueryWrapper.lambda().eq(RkContractProjectHelpEntity::getIsCompleteHelp,rkContractProjectHelpPagination.getIsCompleteHelp());
        }
        if(StringUtils.isNotEmpty(rkContractProjectHelpPagination.getCompleteDescribe())){
            rkContractProjectHelpNum ++;
            rkContractProjectHelpQueryWrapper.lambda().like(RkContractProjectHelpEntity::getCompleteDescribe,rkContractProjectHelpPagination.getCompleteDescribe());
        }
        if(AllIdList.size() > 0){
            rkContractProjectHelpQueryWrapper.lambda().in(RkContractProjectHelpEntity::getId, AllIdList);
        }
        // Without sidx, the highest ids come first.
        if(StringUtils.isEmpty(rkContractProjectHelpPagination.getSidx())){
            rkContractProjectHelpQueryWrapper.lambda().orderByDesc(RkContractProjectHelpEntity::getId);
        }else{
            try {
                String sidx = rkContractProjectHelpPagination.getSidx();
                RkContractProjectHelpEntity rkContractProjectHelpEntity = new RkContractProjectHelpEntity();
                // sidx is resolved as an entity field and its TableField value becomes the sort
                // column; an unknown or unannotated name falls back to id descending in the catch
                // below.
                Field declaredField = rkContractProjectHelpEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only asc, in any letter case, sorts ascending; all other sort values sort
                // descending.
                rkContractProjectHelpQueryWrapper = "asc".equals(rkContractProjectHelpPagination.getSort().toLowerCase()) ? rkContractProjectHelpQueryWrapper.orderByAsc(value) : rkContractProjectHelpQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProjectHelpQueryWrapper.lambda().orderByDesc(RkContractProjectHelpEntity::getId);
            }
        }
        if( (total > 0 && AllIdList.size() > 0)  || total == 0){
            // Page number and size come from the pagination object; setData then stores the total
            // there and returns the records.
            Page<RkContractProjectHelpEntity> page = new Page<>(rkContractProjectHelpPagination.getCurrentPage(), rkContractProjectHelpPagination.getPageSize());
            IPage<RkContractProjectHelpEntity> userIPage = this.page(page, rkContractProjectHelpQueryWrapper);
            return rkContractProjectHelpPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkContractProjectHelpEntity> list = new ArrayList<>();
            return rkContractProjectHelpPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList; dataType "0" pages and fills the total,
     * while any other value returns every match without touching the pagination object.
     */
    @Override
    public List<RkContractProjectHelpEntity> getTypeList(RkContractProjectHelpPagination rkContractProjectHelpPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractProjectHelpNum = 0;

        QueryWrapper<RkContractProjectHelpEntity> rkContractProjectHelpQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(rkContractProjectHelpPagination.getIsCompleteHelp())){
            rkContractProjectHelpNum ++;
            rkContractProjectHelpQueryWrapper.lambda().eq(RkContractProjectHelpEntity::getIsCompleteHelp,rkContractProjectHelpPagination.getIsCompleteHelp());
        }
        if(StringUtils.isNotEmpty(rkContractProjectHelpPagination.getCompleteDescribe())){
            rkContractProjectHelpNum ++;
            rkContractProjectHelpQueryWrapper.lambda().like(RkContractProjectHelpEntity::getCompleteDescribe,rkContractProjectHelpPagination.getCompleteDescribe());
        }
        if(AllIdList.size() > 0){
            rkContractProjectHelpQueryWrapper.lambda().in(RkContractProjectHelpEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(rkContractProjectHelpPagination.getSidx())){
            rkContractProjectHelpQueryWrapper.lambda().orderByDesc(RkContractProjectHelpEntity::getId);
        }else{
            try {
                String sidx = rkContractProjectHelpPagination.getSidx();
                RkContractProjectHelpEntity rkContractProjectHelpEntity = new RkContractProjectHelpEntity();
                Field declaredField = rkContractProjectHelpEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractProjectHelpQueryWrapper = "asc".equals(rkContractProjectHelpPagination.getSort().toLowerCase()) ? rkContractProjectHelpQueryWrapper.orderByAsc(value) : rkContractProjectHelpQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProjectHelpQueryWrapper.lambda().orderByDesc(RkContractProjectHelpEntity::getId);
            }
        }
        if("0".equals(dataType)) {
            if( (total > 0 && AllIdList.size() > 0)  || total == 0){
                Page<RkContractProjectHelpEntity> page = new Page<>(rkContractProjectHelpPagination.getCurrentPage(), rkContractProjectHelpPagination.getPageSize());
                IPage<RkContractProjectHelpEntity> userIPage = this.page(page, rkContractProjectHelpQueryWrapper);
                return rkContractProjectHelpPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<RkContractProjectHelpEntity> list = new ArrayList<>();
                return rkContractProjectHelpPagination.setData(list, list.size());
            }
        }else {
            return this.list(rkContractProjectHelpQueryWrapper);
        }
    }

    /**
     * Looks up one record by id; getOne returns null when none matches.
     */
    @Override
    public RkContractProjectHelpEntity getInfo(String id){
        QueryWrapper<RkContractProjectHelpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectHelpEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(RkContractProjectHelpCrForm rkContractProjectHelpCrForm){
        // The id is generated before any other write because the follow-up records below store it
        // as their projectHelpId.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Form fields are mapped into a new entity by JsonUtil; the id, company, creator and time
        // set next override whatever the form held.
        RkContractProjectHelpEntity entity = JsonUtil.getJsonToBean(rkContractProjectHelpCrForm, RkContractProjectHelpEntity.class);
        entity.setId(mainId);
        // The company is the current user's organization.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        //更新还款计划表和项目表完结协助状态
        if (ObjectUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectEntity projectEntity = rkContractProjectService.getById(entity.getProjectId());
            //还款计划表跟进表
            List<RkContractReturnPlanEntity> planByProjectId = rkContractReturnPlanService.getPlanByProjectId(entity.getProjectId());
            if (ObjectUtil.isNotEmpty(planByProjectId)) {
                for (RkContractReturnPlanEntity plan : planByProjectId) {
                    // The follow-ups of each plan receive the new completion state and a link to
                    // this help record, with one updateById per follow-up.
                    List<RkReturnPlanFollowEntity> byPlanIdForCompleteState = rkReturnPlanFollowService.getByPlanIdForCompleteState(plan.getId());
                    byPlanIdForCompleteState.stream().forEach(follow -> {
                        follow.setCompleteState(entity.getIsCompleteHelp());
                        follow.setProjectHelpId(entity.getId());
                        rkReturnPlanFollowService.updateById(follow);
                    });
                }
            }
            // The project's flag is copied only when the project row exists; a missing project is
            // skipped without error.
            if (ObjectUtil.isNotEmpty(projectEntity)) {
                projectEntity.setIsCompleteHelp(entity.getIsCompleteHelp());
                rkContractProjectService.updateById(projectEntity);
            }
        }
        // Saved last; because the method is transactional, a failure here also undoes the
        // follow-up and project updates made above.
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, RkContractProjectHelpUpForm rkContractProjectHelpUpForm){
        userProvider.get();
        RkContractProjectHelpEntity entity = getInfo(id);
        if(entity != null){
            RkContractProjectHelpEntity subentity = JsonUtil.getJsonToBean(rkContractProjectHelpUpForm, RkContractProjectHelpEntity.class);
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(RkContractProjectHelpEntity entity){
        // A null entity is ignored, so deleting a record that was not found does nothing.
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

}
