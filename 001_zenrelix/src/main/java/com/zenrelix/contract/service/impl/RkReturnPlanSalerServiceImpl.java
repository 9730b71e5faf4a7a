/*
 * Records changes of the salesperson assigned to contract return plans and lists those records.
 * create takes comma-separated plan ids. For each plan that exists it saves a history row with the
 * plan's previous saler and the new one, then sets the new saler, that saler's display name and
 * company on the plan, all in one dynamic-datasource transaction. getList and getTypeList share
 * one filtered, sorted query over history rows and differ only in paging. getInfo, updateSaler and
 * delete each work on one history row by id.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanSalerEntity;
import com.zenrelix.contract.mapper.RkReturnPlanSalerMapper;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerCrForm;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerPagination;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerUpForm;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkReturnPlanSalerService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose MyBatis-Plus ServiceImpl base supplies page, list, getOne, save, updateById
 * and removeById against the saler table through RkReturnPlanSalerMapper.
 */
@Service
public class RkReturnPlanSalerServiceImpl extends ServiceImpl<RkReturnPlanSalerMapper, RkReturnPlanSalerEntity> implements RkReturnPlanSalerService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Reads and writes return plan rows; create loads each plan by id and writes the new saler
     * back through it.
     */
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;

    /**
     * Turns a saler user id into the display name that create stores on both the history row and
     * the plan.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the company of the new saler, which create writes onto the plan.
     */
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;



    /**
     * 列表
     *
     * @return
     */
    @Override
    public List<RkReturnPlanSalerEntity> getList(RkReturnPlanSalerPagination rkReturnPlanSalerPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //筛选标志
        int total = 0;
        int rkReturnPlanSalerNum = 0;
        // A filter is added only for a non-empty pagination field, and the filters are ANDed, so
        // with none set every row matches.
        QueryWrapper<RkReturnPlanSalerEntity> rkReturnPlanSalerQueryWrapper = new QueryWrapper();
        //存在表字段
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getSalerId())) {
            rkReturnPlanSalerNum++;
            // salerId must match exactly; description and planId below are contains matches, so a
            // planId filter of "7" also returns rows for plan "P17".
            rkReturnPlanSalerQueryWrapper.lambda().eq(RkReturnPlanSalerEntity::getSalerId, rkReturnPlanSalerPagination.getSalerId());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getDescription())) {
            rkReturnPlanSalerNum++;
            rkReturnPlanSalerQueryWrapper.lambda().like(RkReturnPlanSalerEntity::getDescription, rkReturnPlanSalerPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getPlanId())) {
            rkReturnPlanSalerNum++;
            rkReturnPlanSalerQueryWrapper.lambda().like(RkReturnPlanSalerEntity::getPlanId, rkReturnPlanSalerPagination.getPlanId());
        }

        if (AllIdList.size() > 0) {
            rkReturnPlanSalerQueryWrapper.lambda().in(RkReturnPlanSalerEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(rkReturnPlanSalerPagination.getSidx())){
            // The catch below falls back to this same descending id order, so a missing or bad
            // sort field gives the same ordering.
            rkReturnPlanSalerQueryWrapper.lambda().orderByDesc(RkReturnPlanSalerEntity::getId);
        }else {
            try {
                String sidx = rkReturnPlanSalerPagination.getSidx();
                RkReturnPlanSalerEntity rkReturnPlanSalerEntity = new RkReturnPlanSalerEntity();
                // sidx must be an entity field name, not a column. The column comes from the
                // field's @TableField value. An unknown name only prints the stack trace and
                // the default id order is used.
                Field declaredField = rkReturnPlanSalerEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // A field without @TableField was handled above like an unknown name.
                String value = annotation.value();
                // The annotation value goes in as a raw column name. Only sort text equal to "asc"
                // in any case sorts ascending; anything else, such as "up", sorts descending. sort
                // must be non-null whenever sidx is set.
                rkReturnPlanSalerQueryWrapper = "asc".equals(rkReturnPlanSalerPagination.getSort().toLowerCase()) ? rkReturnPlanSalerQueryWrapper.orderByAsc(value) : rkReturnPlanSalerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReturnPlanSalerQueryWrapper.lambda().orderByDesc(RkReturnPlanSalerEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus pages start at 1, so currentPage 3 with pageSize 10 asks for rows 21 to
            // 30 of the ordered result.
            Page<RkReturnPlanSalerEntity> page = new Page(rkReturnPlanSalerPagination.getCurrentPage(), rkReturnPlanSalerPagination.getPageSize());
            IPage<RkReturnPlanSalerEntity> userIPage = this.page(page, rkReturnPlanSalerQueryWrapper);
            // The page records and the count of all matching rows both go to setData on the
            // pagination object, whose result is returned.
            return rkReturnPlanSalerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkReturnPlanSalerEntity> list = new ArrayList<>();
            return rkReturnPlanSalerPagination.setData(list, list.size());
        }
    }

    /**
     * 列表
     *
     * @return
     */
    @Override
    public List<RkReturnPlanSalerEntity> getTypeList(RkReturnPlanSalerPagination rkReturnPlanSalerPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //筛选标志
        int total = 0;
        int rkReturnPlanSalerNum = 0;
        // Filters and ordering match getList exactly; only the dataType handling at the end
        // differs.
        QueryWrapper<RkReturnPlanSalerEntity> rkReturnPlanSalerQueryWrapper = new QueryWrapper();
        //存在表字段
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getSalerId())) {
            rkReturnPlanSalerNum++;
            rkReturnPlanSalerQueryWrapper.lambda().eq(RkReturnPlanSalerEntity::getSalerId, rkReturnPlanSalerPagination.getSalerId());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getDescription())) {
            rkReturnPlanSalerNum++;
            rkReturnPlanSalerQueryWrapper.lambda().like(RkReturnPlanSalerEntity::getDescription, rkReturnPlanSalerPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanSalerPagination.getPlanId())) {
            rkReturnPlanSalerNum++;
            rkReturnPlanSalerQueryWrapper.lambda().like(RkReturnPlanSalerEntity::getPlanId, rkReturnPlanSalerPagination.getPlanId());
        }

        if (AllIdList.size() > 0) {
            rkReturnPlanSalerQueryWrapper.lambda().in(RkReturnPlanSalerEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(rkReturnPlanSalerPagination.getSidx())){
            rkReturnPlanSalerQueryWrapper.lambda().orderByDesc(RkReturnPlanSalerEntity::getId);
        }else {
            try {
                String sidx = rkReturnPlanSalerPagination.getSidx();
                RkReturnPlanSalerEntity rkReturnPlanSalerEntity = new RkReturnPlanSalerEntity();
                Field declaredField = rkReturnPlanSalerEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkReturnPlanSalerQueryWrapper = "asc".equals(rkReturnPlanSalerPagination.getSort().toLowerCase()) ? rkReturnPlanSalerQueryWrapper.orderByAsc(value) : rkReturnPlanSalerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReturnPlanSalerQueryWrapper.lambda().orderByDesc(RkReturnPlanSalerEntity::getId);
            }
        }
        // dataType "0" returns one page; any other value, null included, returns all matching rows
        // in order, ignoring currentPage and pageSize and skipping setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkReturnPlanSalerEntity> page = new Page(rkReturnPlanSalerPagination.getCurrentPage(), rkReturnPlanSalerPagination.getPageSize());
                IPage<RkReturnPlanSalerEntity> userIPage = this.page(page, rkReturnPlanSalerQueryWrapper);
                return rkReturnPlanSalerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkReturnPlanSalerEntity> list = new ArrayList<>();
                return rkReturnPlanSalerPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkReturnPlanSalerQueryWrapper);
        }
    }

    /**
     * 根据id查询
     *
     * @param id
     * @return
     */
    @Override
    public RkReturnPlanSalerEntity getInfo(String id) {
        QueryWrapper<RkReturnPlanSalerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanSalerEntity::getId, id);
        // getOne gives null when no row has this id and, by MyBatis-Plus default, throws if
        // several do.
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param rkReturnPlanSalerCrForm
     */
    @Override
    @DSTransactional
    public void create(RkReturnPlanSalerCrForm rkReturnPlanSalerCrForm) {
        //查询对应计划
        if (StringUtils.isNotEmpty(rkReturnPlanSalerCrForm.getPlanId())){
            // Ids are comma-separated and not trimmed, so "P1, P2" looks up " P2". Plans that are
            // not found are skipped with no error: "P1,PX" with no PX gives one history row and
            // one plan update.
            String[] planIdArray = rkReturnPlanSalerCrForm.getPlanId().split(",");
            List<String> planIdList = Arrays.asList(planIdArray);
            for (String planId : planIdList) {
                // Read fresh on each pass, so "P1,P1" writes two history rows, the second with the
                // first pass's new saler as its before-saler.
                RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(planId);
                if (ObjectUtil.isNotNull(byId)){

                    String mainId = RandomUtil.uuId();
                    // Starts from a JSON copy of the form, so same-named fields carry over before
                    // id, planId and the fields below overwrite them.
                    RkReturnPlanSalerEntity entity = JsonUtil.getJsonToBean(rkReturnPlanSalerCrForm, RkReturnPlanSalerEntity.class);
                    entity.setId(mainId);
                    entity.setPlanId(planId);
                    // The previous saler must be captured from the plan before its setSalerId call
                    // below, or the history row would show the new saler as the old one.
                    entity.setBeforeSaler(byId.getSalerId());
                    entity.setBeforeSalerName(byId.getSalerName());
                    entity.setSalerId(rkReturnPlanSalerCrForm.getSalerId());
                    // The name is resolved here and again for the plan below, from the same saler
                    // id.
                    entity.setSalerName(baseDataUtil.userSelectValues(rkReturnPlanSalerCrForm.getSalerId()));
                    entity.setCompanyId(byId.getCompanyId());
                    // The company belongs to the new saler and is written only to the plan; the
                    // history row's companyId stays the plan's own company set just above.
                    String userCompany = userService.getUserCompany(entity.getSalerId());

                    //创建主表
                    this.save(entity);
                    //更新回款计划
                    byId.setSalerId(rkReturnPlanSalerCrForm.getSalerId());
                    byId.setSalerName(baseDataUtil.userSelectValues(rkReturnPlanSalerCrForm.getSalerId()));
                    byId.setSalerCompanyId(userCompany);
                    // @DSTransactional covers the whole loop, so an exception on any plan rolls
                    // back every history row and plan update made earlier in this call.
                    rkContractReturnPlanService.updateById(byId);
                }
            }
        }
    }

    /**
     * 更新
     *
     * @param id
     * @param rkReturnPlanSalerUpForm
     */
    @Override
    public void updateSaler(String id, RkReturnPlanSalerUpForm rkReturnPlanSalerUpForm) {
        // Only an existing row is updated; an unknown id does nothing and tells the caller
        // nothing.
        RkReturnPlanSalerEntity entity = getInfo(id);
        if (entity != null) {
            // The linked return plan is not changed here, unlike in create, so the plan keeps its
            // current saler and saler company.
            RkReturnPlanSalerEntity subentity = JsonUtil.getJsonToBean(rkReturnPlanSalerUpForm, RkReturnPlanSalerEntity.class);
            subentity.setId(id);
            this.updateById(subentity);

        }
    }

    /**
     * 删除
     *
     * @param entity
     */
    @Override
    public void delete(RkReturnPlanSalerEntity entity) {
        if (entity != null) {

            // Removes only the history row; the plan keeps the saler that create last wrote to it.
            this.removeById(entity.getId());
        }
    }

}
