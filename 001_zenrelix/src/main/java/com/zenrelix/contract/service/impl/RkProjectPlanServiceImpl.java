/*
 * Serves project plan records and their detail rows through MyBatis-Plus, on top of the mapper's
 * base CRUD. getList and getTypeList build one QueryWrapper from the pagination filters: three
 * date ranges, a template id and a description. They add a sort column that is checked by
 * reflection, then run the query as one page or, in getTypeList, optionally as a full list.
 * createForm works in one transaction: it refuses a project that already has an enabled plan, then
 * saves the plan with contract and customer ids copied from the project record. It then saves each
 * detail row and its sub-plan children with fresh ids, linked back to the plan and to the parent
 * row. The lookups by id, project or template and the single-row create, update and delete are
 * thin wrappers over the base service.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.mapper.RkProjectPlanMapper;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanPagination;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectPlanService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 甘特图主表
 *
 */
@Service
public class RkProjectPlanServiceImpl extends ServiceImpl<RkProjectPlanMapper, RkProjectPlanEntity> implements RkProjectPlanService {


    /**
     * Supplies the current user; getList and getTypeList read its administrator flag when deciding
     * whether data permissions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns the wrapper, a menu id and a table key into a permission condition; an empty answer
     * makes the list methods return an empty list.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Reads and saves detail rows for GetRkProjectPlanDetailList and createForm.
     */
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    /**
     * createForm looks up the project here to copy its contract and customer ids onto a new plan.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Reference of this class's own service interface; createForm uses it for the existing-plan
     * check and the plan save instead of calling these methods on this.
     */
    @Autowired
    private RkProjectPlanService rkProjectPlanService;

    /**
     * Builds the filtered, sorted query and returns one page; a request with no filters and no
     * sidx runs a plain page query ordered by id descending.
     */
    @Override
    public List<RkProjectPlanEntity> getList(RkProjectPlanPagination rkProjectPlanPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //子表查询对象
        int rkProjectPlanNum = 0;
        // Main-table wrapper; every later filter and the sort go onto this instance, or onto the
        // one authorizeService returns in its place.
        QueryWrapper<RkProjectPlanEntity> rkProjectPlanQueryWrapper = new QueryWrapper<>();
        int rkProjectPlanDetailNum = 0;
        QueryWrapper<RkProjectPlanDetailEntity> rkProjectPlanDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        //数据权限判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Applies only when the permission flag for this origin is on and the user is not an
        // administrator. The returned condition replaces the wrapper, so it has to come before the
        // filters below, which are added onto it; an empty condition for either table ends the
        // call with an empty list.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkProjectPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlan"));
            if (ObjectUtil.isEmpty(rkProjectPlanObj)) return new ArrayList<>();
            rkProjectPlanQueryWrapper = (QueryWrapper<RkProjectPlanEntity>) rkProjectPlanObj;
            rkProjectPlanNum++;
            Object rkProjectPlanDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanDetailQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlanDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanDetailObj)) return new ArrayList<>();
            rkProjectPlanDetailQueryWrapper = (QueryWrapper<RkProjectPlanDetailEntity>) rkProjectPlanDetailObj;
            rkProjectPlanDetailNum++;
        }
        // Same as the PC branch, for requests from any other origin.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkProjectPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlan"));
            if (ObjectUtil.isEmpty(rkProjectPlanObj)) return new ArrayList<>();
            rkProjectPlanQueryWrapper = (QueryWrapper<RkProjectPlanEntity>) rkProjectPlanObj;
            rkProjectPlanNum++;
            Object rkProjectPlanDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanDetailQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlanDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanDetailObj)) return new ArrayList<>();
            rkProjectPlanDetailQueryWrapper = (QueryWrapper<RkProjectPlanDetailEntity>) rkProjectPlanDetailObj;
            rkProjectPlanDetailNum++;
        }
        //下拉高级查询
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanStartTime())) {
            rkProjectPlanNum++;
            List<String> PlanStartTimeList = rkProjectPlanPagination.getPlanStartTime();
            Long fir = Long.valueOf(PlanStartTimeList.get(0));
            Long sec = Long.valueOf(PlanStartTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanStartTime, new Date(fir)).le(RkProjectPlanEntity::getPlanStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same inclusive day range, on the planned end time.
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanEndTime())) {
            rkProjectPlanNum++;
            List<String> PlanEndTimeList = rkProjectPlanPagination.getPlanEndTime();
            Long fir = Long.valueOf(PlanEndTimeList.get(0));
            Long sec = Long.valueOf(PlanEndTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanEndTime, new Date(fir)).le(RkProjectPlanEntity::getPlanEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same inclusive day range, on the planned acceptance time.
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanAcceptanceTime())) {
            rkProjectPlanNum++;
            List<String> PlanAcceptanceTimeList = rkProjectPlanPagination.getPlanAcceptanceTime();
            Long fir = Long.valueOf(PlanAcceptanceTimeList.get(0));
            Long sec = Long.valueOf(PlanAcceptanceTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanAcceptanceTime, new Date(fir)).le(RkProjectPlanEntity::getPlanAcceptanceTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
           
        // Exact match; a null or empty template id adds no condition.
        if (StringUtil.isNotEmpty(rkProjectPlanPagination.getPlanTemplateId())){
            rkProjectPlanNum++;
            rkProjectPlanQueryWrapper.lambda().eq(RkProjectPlanEntity::getPlanTemplateId, rkProjectPlanPagination.getPlanTemplateId());
        }
         
        // MyBatis-Plus like wraps the text as %text%, so it matches the description anywhere in
        // the column.
        if (StringUtil.isNotEmpty(rkProjectPlanPagination.getDescription())){
            rkProjectPlanNum++;
            rkProjectPlanQueryWrapper.lambda().like(RkProjectPlanEntity::getDescription, rkProjectPlanPagination.getDescription());
        }
           
        // Narrows to collected ids only when the list has entries.
        if (AllIdList.size()>0){
            rkProjectPlanQueryWrapper.lambda().in(RkProjectPlanEntity::getId, AllIdList);
        }
        // Without sidx the page is ordered by id descending.
        if (StringUtil.isEmpty(rkProjectPlanPagination.getSidx())) {
            rkProjectPlanQueryWrapper.lambda().orderByDesc(RkProjectPlanEntity::getId);
        } else {
            try {
                String sidx = rkProjectPlanPagination.getSidx();
                RkProjectPlanEntity rkProjectPlanEntity = new RkProjectPlanEntity();
                // sidx must name a field declared on RkProjectPlanEntity itself, since
                // getDeclaredField does not search superclasses; only that field's @TableField
                // column name reaches orderBy, never the sidx text.
                Field declaredField = rkProjectPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField gets the default order, like an unknown name.
                // getSort() must be non-null whenever sidx is set.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is used as the column name in orderByAsc or orderByDesc.
                String value = tableField.value();
                // Sort is compared case-insensitively: "ASC" or "asc" sorts ascending, and any
                // other value sorts descending.
                rkProjectPlanQueryWrapper = "asc".equals(rkProjectPlanPagination.getSort().toLowerCase())?rkProjectPlanQueryWrapper.orderByAsc(value):rkProjectPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectPlanQueryWrapper.lambda().orderByDesc(RkProjectPlanEntity::getId);
            }
        }
        // With total still 0 the condition holds and the paged query runs; the empty-list branch
        // is taken only when total is positive and no ids were collected.
        if((total>0 && AllIdList.size()>0) || (total==0)){
        // Page number and size come straight from the pagination object; this.page fills the Page
        // with that page's records and the total, which go to setData, whose result is returned.
        Page<RkProjectPlanEntity> page = new Page<>(rkProjectPlanPagination.getCurrentPage(), rkProjectPlanPagination.getPageSize());
        IPage<RkProjectPlanEntity> userIPage = this.page(page, rkProjectPlanQueryWrapper);
        return rkProjectPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
        List<RkProjectPlanEntity> list = new ArrayList<>();
        return rkProjectPlanPagination.setData(list, list.size());
        }
    }

    /**
     * Builds exactly the same query as getList; dataType then chooses whether the result is one
     * page or every matching row.
     */
    @Override
    public List<RkProjectPlanEntity> getTypeList(RkProjectPlanPagination rkProjectPlanPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //子表查询对象
        int rkProjectPlanNum = 0;
        QueryWrapper<RkProjectPlanEntity> rkProjectPlanQueryWrapper = new QueryWrapper<>();
        int rkProjectPlanDetailNum = 0;
        QueryWrapper<RkProjectPlanDetailEntity> rkProjectPlanDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        //数据权限判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkProjectPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlan"));
            if (ObjectUtil.isEmpty(rkProjectPlanObj)) return new ArrayList<>();
            rkProjectPlanQueryWrapper = (QueryWrapper<RkProjectPlanEntity>) rkProjectPlanObj;
            rkProjectPlanNum++;
            Object rkProjectPlanDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanDetailQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlanDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanDetailObj)) return new ArrayList<>();
            rkProjectPlanDetailQueryWrapper = (QueryWrapper<RkProjectPlanDetailEntity>) rkProjectPlanDetailObj;
            rkProjectPlanDetailNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkProjectPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlan"));
            if (ObjectUtil.isEmpty(rkProjectPlanObj)) return new ArrayList<>();
            rkProjectPlanQueryWrapper = (QueryWrapper<RkProjectPlanEntity>) rkProjectPlanObj;
            rkProjectPlanNum++;
            Object rkProjectPlanDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanDetailQueryWrapper, rkProjectPlanPagination.getMenuId(), "rkProjectPlanDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanDetailObj)) return new ArrayList<>();
            rkProjectPlanDetailQueryWrapper = (QueryWrapper<RkProjectPlanDetailEntity>) rkProjectPlanDetailObj;
            rkProjectPlanDetailNum++;
        }
        //下拉高级查询
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanStartTime())) {
            rkProjectPlanNum++;
            List<String> PlanStartTimeList = rkProjectPlanPagination.getPlanStartTime();
            Long fir = Long.valueOf(PlanStartTimeList.get(0));
            Long sec = Long.valueOf(PlanStartTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanStartTime, new Date(fir)).le(RkProjectPlanEntity::getPlanStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanEndTime())) {
            rkProjectPlanNum++;
            List<String> PlanEndTimeList = rkProjectPlanPagination.getPlanEndTime();
            Long fir = Long.valueOf(PlanEndTimeList.get(0));
            Long sec = Long.valueOf(PlanEndTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanEndTime, new Date(fir)).le(RkProjectPlanEntity::getPlanEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (CollectionUtil.isNotEmpty(rkProjectPlanPagination.getPlanAcceptanceTime())) {
            rkProjectPlanNum++;
            List<String> PlanAcceptanceTimeList = rkProjectPlanPagination.getPlanAcceptanceTime();
            Long fir = Long.valueOf(PlanAcceptanceTimeList.get(0));
            Long sec = Long.valueOf(PlanAcceptanceTimeList.get(1));
            rkProjectPlanQueryWrapper.lambda().ge(RkProjectPlanEntity::getPlanAcceptanceTime, new Date(fir)).le(RkProjectPlanEntity::getPlanAcceptanceTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
           
        if (StringUtil.isNotEmpty(rkProjectPlanPagination.getPlanTemplateId())){
            rkProjectPlanNum++;
            rkProjectPlanQueryWrapper.lambda().eq(RkProjectPlanEntity::getPlanTemplateId, rkProjectPlanPagination.getPlanTemplateId());
        }
         
        if (StringUtil.isNotEmpty(rkProjectPlanPagination.getDescription())){
            rkProjectPlanNum++;
            rkProjectPlanQueryWrapper.lambda().like(RkProjectPlanEntity::getDescription, rkProjectPlanPagination.getDescription());
        }
           
        if (AllIdList.size()>0){
            rkProjectPlanQueryWrapper.lambda().in(RkProjectPlanEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(rkProjectPlanPagination.getSidx())) {
            rkProjectPlanQueryWrapper.lambda().orderByDesc(RkProjectPlanEntity::getId);
        } else {
            // Sort column is checked the same way as in getList; unknown or unannotated names fall
            // back to id descending.
            try {
                String sidx = rkProjectPlanPagination.getSidx();
                RkProjectPlanEntity rkProjectPlanEntity = new RkProjectPlanEntity();
                Field declaredField = rkProjectPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectPlanQueryWrapper = "asc".equals(rkProjectPlanPagination.getSort().toLowerCase())?rkProjectPlanQueryWrapper.orderByAsc(value):rkProjectPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectPlanQueryWrapper.lambda().orderByDesc(RkProjectPlanEntity::getId);
            }
        }
        // "0" returns one page through setData. Any other value, null included, returns every
        // matching row unpaged with the same filters and order, and does not call setData.
        if ("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0) || (total==0)){
            Page<RkProjectPlanEntity> page = new Page<>(rkProjectPlanPagination.getCurrentPage(), rkProjectPlanPagination.getPageSize());
            IPage<RkProjectPlanEntity> userIPage = this.page(page, rkProjectPlanQueryWrapper);
            return rkProjectPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
            List<RkProjectPlanEntity> list = new ArrayList<>();
            return rkProjectPlanPagination.setData(list, list.size());
            }
        } else {
        return this.list(rkProjectPlanQueryWrapper);
        }
    }

    /**
     * Returns every plan whose template id matches, in no set order; an empty list when none
     * match.
     */
    @Override
    public List<RkProjectPlanEntity> getListByTemplateId(String templateId){
        QueryWrapper<RkProjectPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanEntity::getPlanTemplateId,templateId);
        return this.list(queryWrapper);
    }

    /**
     * Looks a plan up by primary key; null when no row matches.
     */
    @Override
    public RkProjectPlanEntity getInfo(String id) {
        QueryWrapper<RkProjectPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanEntity::getId,id);
        return this.getOne(queryWrapper);
    }
    /**
     * Finds a project's plan with enabledMark 1, ordered by sortCode descending; null when the
     * project has none, which is what lets createForm go ahead.
     */
    @Override
    public RkProjectPlanEntity getInfoByProjectId(String id) {
        QueryWrapper<RkProjectPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanEntity::getProjectId,id).eq(RkProjectPlanEntity::getEnabledMark,1);
        queryWrapper.lambda().orderByDesc(RkProjectPlanEntity::getSortCode);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts only the plan row; detail rows are saved separately, as createForm does.
     */
    @Override
    public void create(RkProjectPlanEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id in the entity before updateById, so the row updated is
     * always the one named by id; the result is false when no row was updated.
     */
    @Override
    public boolean update(String id, RkProjectPlanEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the plan row is removed by its id, and this method does
     * not touch detail rows.
     */
    @Override
    public void delete(RkProjectPlanEntity entity) {
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Detail rows whose planId equals the given id, in ascending sortCode, read through the detail
     * service.
     */
    @Override
    public List<RkProjectPlanDetailEntity> GetRkProjectPlanDetailList(String id) {
        QueryWrapper<RkProjectPlanDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanDetailEntity::getPlanId, id);
        queryWrapper.lambda().orderByAsc(RkProjectPlanDetailEntity::getSortCode);
        return rkProjectPlanDetailService.list(queryWrapper);
    }

    /**
     * Runs in one transaction, so a runtime exception from any save rolls back the plan and the
     * detail rows saved before it. Returns false without writing when the project already has an
     * enabled plan, and true once every row is saved.
     */
    @Override
    @Transactional
    public Boolean createForm(RkProjectPlanCrForm rkProjectPlanCrForm, String mainId, UserInfo userInfo) {
        // planTime holds [start, end]: index 0 becomes the start and index 1 the end. This must
        // happen before the JSON conversion below, which copies these fields onto the entity.
        if (CollectionUtil.isNotEmpty(rkProjectPlanCrForm.getPlanTime())) {
            rkProjectPlanCrForm.setPlanEndTime(rkProjectPlanCrForm.getPlanTime().get(1));
            rkProjectPlanCrForm.setPlanStartTime(rkProjectPlanCrForm.getPlanTime().get(0));
        }
        // An existing enabled plan for the project stops the call with false before anything is
        // written.
        RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(rkProjectPlanCrForm.getProjectId());
        if(ObjectUtil.isNotNull(infoByProjectId)){
            return false;
        }
        // Copies the form into a new entity through JSON, field by field.
        RkProjectPlanEntity entity = JsonUtil.getJsonToBean(rkProjectPlanCrForm, RkProjectPlanEntity.class);
        // Contract and customer ids come from the project record; when the project id matches no
        // record, they keep whatever the form carried.
        RkContractProjectEntity byId = rkContractProjectService.getById(rkProjectPlanCrForm.getProjectId());
        if(ObjectUtil.isNotNull(byId)) {
            entity.setContractId(byId.getContractId());
            entity.setCustomerId(byId.getCustomerId());
        }
        // The caller-supplied mainId replaces any form id; every detail row below links to this
        // value.
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        rkProjectPlanService.save(entity);
        // Splits each detail's planTime on the form objects themselves, so the JSON copy below
        // carries start and end; the detail list must be non-null, or this throws
        // NullPointerException.
        rkProjectPlanCrForm.getRkprojectplandetailList().stream().forEach(detail -> {
            if (CollectionUtil.isNotEmpty(detail.getPlanTime())) {
                detail.setPlanStartTime(detail.getPlanTime().get(0));
                detail.setPlanEndTime(detail.getPlanTime().get(1));
            }
        });
        List<RkProjectPlanDetailEntity> rkProjectPlanDetailList = JsonUtil.getJsonToList(rkProjectPlanCrForm.getRkprojectplandetailList(), RkProjectPlanDetailEntity.class);
        for (RkProjectPlanDetailEntity entitys : rkProjectPlanDetailList) {
            // The incoming id moves into templateDetailId before a fresh UUID replaces it;
            // swapping these two lines would store the new UUID in both fields.
            entitys.setTemplateDetailId(entitys.getId());
            entitys.setId(RandomUtil.uuId());
            // Plan, company, contract, customer, project and template ids come from the saved main
            // entity and override whatever the form sent for them.
            entitys.setPlanId(entity.getId());
            entitys.setCompanyId(userInfo.getOrganizeId());

            entitys.setContractId(entity.getContractId());
            entitys.setCustomerId(entity.getCustomerId());
            entitys.setProjectId(entity.getProjectId());
            entitys.setTemplateId(entity.getPlanTemplateId());
            // The parent is saved before its children, and its new id is already final when the
            // children copy it into subPlanId.
            rkProjectPlanDetailService.save(entitys);
            // Only one level of children is saved here; a child's own subPlanChildren are not
            // walked.
            if(CollectionUtil.isNotEmpty(entitys.getSubPlanChildren())) {
                // Same planTime split as for top-level rows, done on the child objects before
                // their JSON copy.
                entitys.getSubPlanChildren().stream().forEach(detail -> {
                    if (CollectionUtil.isNotEmpty(detail.getPlanTime())) {
                        detail.setPlanStartTime(detail.getPlanTime().get(0));
                        detail.setPlanEndTime(detail.getPlanTime().get(1));
                    }
                });
                List<RkProjectPlanDetailEntity> rkProjectPlanDetailSubPlanIdList = JsonUtil.getJsonToList(entitys.getSubPlanChildren(), RkProjectPlanDetailEntity.class);
                for (RkProjectPlanDetailEntity entitysSub : rkProjectPlanDetailSubPlanIdList) {
                    // Same id swap as the parent: the old id goes to templateDetailId, then a
                    // fresh UUID is assigned.
                    entitysSub.setTemplateDetailId(entitysSub.getId());
                    entitysSub.setId(RandomUtil.uuId());
                    entitysSub.setCompanyId(userInfo.getOrganizeId());

                    entitysSub.setContractId(entity.getContractId());
                    entitysSub.setCustomerId(entity.getCustomerId());
                    entitysSub.setProjectId(entity.getProjectId());
                    entitysSub.setTemplateId(entity.getPlanTemplateId());
                    // Links the child to its parent by the parent's new UUID, not the id the form
                    // sent.
                    entitysSub.setSubPlanId(entitys.getId());
                    rkProjectPlanDetailService.save(entitysSub);
                }
            }
        }
        // Reached only after the plan and every detail and child row have been saved.
        return true;
    }
}
