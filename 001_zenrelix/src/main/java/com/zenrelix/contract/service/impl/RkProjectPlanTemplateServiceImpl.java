/*
 * Lists, reads and writes project plan templates, and reads their detail rows through the detail
 * service. The two list methods share one pipeline. First, for non-administrators, a permission
 * condition from AuthorizeService may replace the query wrapper. Then filters from the pagination
 * object are added, then a sort order, and last the query runs, paged or unpaged. The single-row
 * methods act by id through the inherited MyBatis-Plus methods.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanTemplateEntity;
import com.zenrelix.contract.mapper.RkProjectPlanTemplateMapper;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplatePagination;
import com.zenrelix.contract.service.RkProjectPlanTemplateDetailService;
import com.zenrelix.contract.service.RkProjectPlanTemplateService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkProjectPlanTemplateServiceImpl extends ServiceImpl<RkProjectPlanTemplateMapper, RkProjectPlanTemplateEntity> implements RkProjectPlanTemplateService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkProjectPlanTemplateDetailService rkProjectPlanTemplateDetailService;

    @Override
    public List<RkProjectPlanTemplateEntity> getList(RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination) {
        userProvider.get().getUserId();
        // 数据权限
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        // 标识
        int rkProjectPlanTemplateNum = 0;
        QueryWrapper<RkProjectPlanTemplateEntity> rkProjectPlanTemplateQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // The jsbos-origin request header decides which permission block runs: the value "pc"
        // picks the first block, and any other value or no header picks the second.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The authorization service gets the current wrapper, the menu id and the table name,
            // and gives back the wrapper to use. An empty result means no data rule applies to
            // this user, so the method returns an empty list before any query runs.
            Object rkProjectPlanTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rk_project_plan_template"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateObj)) {
                return new ArrayList<>();
            } else {
                // The returned object replaces the local wrapper, so every filter and sort added
                // below builds on the permission conditions.
                rkProjectPlanTemplateQueryWrapper = (QueryWrapper<RkProjectPlanTemplateEntity>) rkProjectPlanTemplateObj;
                rkProjectPlanTemplateNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectPlanTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rk_project_plan_template"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateObj)) {
                return new ArrayList<>();
            } else {
                rkProjectPlanTemplateQueryWrapper = (QueryWrapper<RkProjectPlanTemplateEntity>) rkProjectPlanTemplateObj;
                rkProjectPlanTemplateNum++;
            }
        }
        // 查询条件
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getName())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().like(RkProjectPlanTemplateEntity::getName, rkProjectPlanTemplatePagination.getName().replaceAll("\\s+", ""));
        }
        // Company and type are exact matches and are added only when the pagination value is not
        // empty.
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getCompanyId())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().eq(RkProjectPlanTemplateEntity::getCompanyId, rkProjectPlanTemplatePagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getType())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().eq(RkProjectPlanTemplateEntity::getType, rkProjectPlanTemplatePagination.getType());
        }
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getTrialScope())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().like(RkProjectPlanTemplateEntity::getTrialScope, rkProjectPlanTemplatePagination.getTrialScope().replaceAll("\\s+", ""));
        }
        // An id restriction is added only when the id list holds entries.
        if (AllIdList.size() > 0) {
            rkProjectPlanTemplateQueryWrapper.lambda().in(RkProjectPlanTemplateEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtil.isEmpty(rkProjectPlanTemplatePagination.getSidx())) {
            // With no sort field, results come newest id first.
            rkProjectPlanTemplateQueryWrapper.lambda().orderByDesc(RkProjectPlanTemplateEntity::getId);
        } else {
            try {
                String sidx = rkProjectPlanTemplatePagination.getSidx();
                RkProjectPlanTemplateEntity rkProjectPlanTemplateEntity = new RkProjectPlanTemplateEntity();
                // The sort field must be the entity's Java field name, not the column name. The
                // column comes from its @TableField value. An unknown name is only printed, and
                // the query then falls back to the default order.
                Field declaredField = rkProjectPlanTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                //我要的是value的值。column也可以反射获取
                String column = annotation.value();
                // The sort direction is matched without regard to case: "ASC" or "asc" sorts
                // ascending, and any other value sorts descending. The column name from the
                // annotation goes into the string-based order method.
                rkProjectPlanTemplateQueryWrapper = "asc".equals(rkProjectPlanTemplatePagination.getSort().toLowerCase()) ? rkProjectPlanTemplateQueryWrapper.orderByAsc(column) : rkProjectPlanTemplateQueryWrapper.orderByDesc(column);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This catch covers both an unknown field and a field that has no @TableField
                // annotation, since the latter is rethrown as NoSuchFieldException above. Both
                // cases sort by id descending.
                rkProjectPlanTemplateQueryWrapper.lambda().orderByDesc(RkProjectPlanTemplateEntity::getId);
            }
        }
        // 是否有多关联搜索
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // The page number and page size come straight from the pagination object. The page
            // call fills in both the records and the total count.
            Page<RkProjectPlanTemplateEntity> page = new Page<>(rkProjectPlanTemplatePagination.getCurrentPage(), rkProjectPlanTemplatePagination.getPageSize());
            IPage<RkProjectPlanTemplateEntity> userIPage = this.page(page, rkProjectPlanTemplateQueryWrapper);
            return rkProjectPlanTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectPlanTemplateEntity> list = new ArrayList<>();
            return rkProjectPlanTemplatePagination.setData(list, list.size());
        }
    }

    @Override
    public List<RkProjectPlanTemplateEntity> getTypeList(RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination, String dataType) {
        userProvider.get().getUserId();
        // 数据权限
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        // 标识
        int rkProjectPlanTemplateNum = 0;
        QueryWrapper<RkProjectPlanTemplateEntity> rkProjectPlanTemplateQueryWrapper = new QueryWrapper<>();
        int rkProjectPlanTemplateDetailNum = 0;
        QueryWrapper<RkProjectPlanTemplateDetailEntity> rkProjectPlanTemplateDetailQueryWrapper = new QueryWrapper<>();
        // While both flags stay false, no permission condition is fetched, even for
        // non-administrators.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectPlanTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rkProjectPlanTemplate"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateObj)) {
                return new ArrayList<>();
            } else {
                rkProjectPlanTemplateQueryWrapper = (QueryWrapper<RkProjectPlanTemplateEntity>) rkProjectPlanTemplateObj;
                rkProjectPlanTemplateNum++;
            }
            // In this variant the detail table needs its own permission condition as well. If
            // either condition comes back empty, the method returns an empty list.
            Object rkProjectPlanTemplateDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateDetailQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rkProjectPlanTemplateDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateDetailObj)) {
                return new ArrayList<>();
            } else {
                rkProjectPlanTemplateDetailQueryWrapper = (QueryWrapper<RkProjectPlanTemplateDetailEntity>) rkProjectPlanTemplateDetailObj;
                rkProjectPlanTemplateDetailNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectPlanTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rkProjectPlanTemplate"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateObj)) {
                return new ArrayList<>();
            } else {
                rkProjectPlanTemplateQueryWrapper = (QueryWrapper<RkProjectPlanTemplateEntity>) rkProjectPlanTemplateObj;
                rkProjectPlanTemplateNum++;
            }
            Object rkProjectPlanTemplateDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectPlanTemplateDetailQueryWrapper, rkProjectPlanTemplatePagination.getMenuId(), "rkProjectPlanTemplateDetail"));
            if (ObjectUtil.isEmpty(rkProjectPlanTemplateDetailObj)) {
                return new ArrayList<>();
            } else {
                rkProjectPlanTemplateDetailQueryWrapper = (QueryWrapper<RkProjectPlanTemplateDetailEntity>) rkProjectPlanTemplateDetailObj;
                rkProjectPlanTemplateDetailNum++;
            }
        }
        // 查询条件
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getName())) {
            rkProjectPlanTemplateNum++;
            // Unlike getList, the raw name goes into the LIKE match, so any spaces in it must also
            // appear in the stored value.
            rkProjectPlanTemplateQueryWrapper.lambda().like(RkProjectPlanTemplateEntity::getName, rkProjectPlanTemplatePagination.getName());
        }
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getType())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().eq(RkProjectPlanTemplateEntity::getType, rkProjectPlanTemplatePagination.getType());
        }
        if (StringUtil.isNotEmpty(rkProjectPlanTemplatePagination.getTrialScope())) {
            rkProjectPlanTemplateNum++;
            rkProjectPlanTemplateQueryWrapper.lambda().like(RkProjectPlanTemplateEntity::getTrialScope, rkProjectPlanTemplatePagination.getTrialScope());
        }
        if (AllIdList.size() > 0) {
            rkProjectPlanTemplateQueryWrapper.lambda().in(RkProjectPlanTemplateEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtil.isEmpty(rkProjectPlanTemplatePagination.getSidx())) {
            rkProjectPlanTemplateQueryWrapper.lambda().orderByDesc(RkProjectPlanTemplateEntity::getId);
        } else {
            try {
                String sidx = rkProjectPlanTemplatePagination.getSidx();
                RkProjectPlanTemplateEntity rkProjectPlanTemplateEntity = new RkProjectPlanTemplateEntity();
                // The sort field is resolved the same way as in getList: by Java field name,
                // through its @TableField value.
                Field declaredField = rkProjectPlanTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                //我要的是value的值。column也可以反射获取
                String column = annotation.value();
                rkProjectPlanTemplateQueryWrapper = "asc".equals(rkProjectPlanTemplatePagination.getSort().toLowerCase()) ? rkProjectPlanTemplateQueryWrapper.orderByAsc(column) : rkProjectPlanTemplateQueryWrapper.orderByDesc(column);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectPlanTemplateQueryWrapper.lambda().orderByDesc(RkProjectPlanTemplateEntity::getId);
            }
        }
        // A dataType of exactly "0" gives a paged result that is also stored on the pagination
        // object. Any other value, including null, returns every matching row in the chosen order,
        // unpaged, and setData is not called.
        if ("0".equals(dataType)) {
            // 是否有多关联搜索
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkProjectPlanTemplateEntity> page = new Page<>(rkProjectPlanTemplatePagination.getCurrentPage(), rkProjectPlanTemplatePagination.getPageSize());
                IPage<RkProjectPlanTemplateEntity> userIPage = this.page(page, rkProjectPlanTemplateQueryWrapper);
                return rkProjectPlanTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectPlanTemplateEntity> list = new ArrayList<>();
                return rkProjectPlanTemplatePagination.setData(list, list.size());
            }
        } else {
            return this.list(rkProjectPlanTemplateQueryWrapper);
        }
    }

    @Override
    public RkProjectPlanTemplateEntity getInfo(String id) {
        QueryWrapper<RkProjectPlanTemplateEntity> rkProjectPlanTemplatedQueryWrapper = new QueryWrapper<>();
        rkProjectPlanTemplatedQueryWrapper.lambda().eq(RkProjectPlanTemplateEntity::getId, id);
        return this.getOne(rkProjectPlanTemplatedQueryWrapper);
    }

    @Override
    public void create(RkProjectPlanTemplateEntity rkProjectPlanTemplateEntity) {
        this.save(rkProjectPlanTemplateEntity);
    }

    @Override
    public boolean update(String id, RkProjectPlanTemplateEntity rkProjectPlanTemplateEntity) {
        rkProjectPlanTemplateEntity.setId(id);
        boolean update = this.updateById(rkProjectPlanTemplateEntity);
        return update;
    }

    @Override
    public void delete(RkProjectPlanTemplateEntity rkProjectPlanTemplateEntity) {
        // A null entity is ignored, so nothing is deleted. Otherwise the row is removed by the
        // entity's id alone.
        if (rkProjectPlanTemplateEntity != null) {
            this.removeById(rkProjectPlanTemplateEntity.getId());
        }
    }

    @Override
    public List<RkProjectPlanTemplateDetailEntity> GetRkProjectPlanTemplateDetailList(String id) {
        // 列表
        QueryWrapper<RkProjectPlanTemplateDetailEntity> rkProjectPlanTemplateDetailQueryWrapper = new QueryWrapper<>();
        rkProjectPlanTemplateDetailQueryWrapper.lambda().eq(RkProjectPlanTemplateDetailEntity::getTemplateId, id);
        rkProjectPlanTemplateDetailQueryWrapper.lambda().orderByAsc(RkProjectPlanTemplateDetailEntity::getSortCode);
        return rkProjectPlanTemplateDetailService.list(rkProjectPlanTemplateDetailQueryWrapper);
    }

    @Override
    public List<RkProjectPlanTemplateEntity> companyList(String companyId) {
        QueryWrapper<RkProjectPlanTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanTemplateEntity::getCompanyId,companyId)
                .eq(RkProjectPlanTemplateEntity::getEnabledMark,1);
        return this.list(queryWrapper);
    }
}
