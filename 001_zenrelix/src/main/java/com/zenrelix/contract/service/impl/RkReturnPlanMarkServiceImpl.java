/*
 * Keeps a history of mark changes on contract return plans and serves that history back as lists.
 * create splits a comma-separated set of plan ids. For each plan that exists it writes one history
 * row holding the plan's previous mark and the new one, then copies the new mark, its dictionary
 * name and the estimated month onto the plan, all in one dynamic-datasource transaction. getList
 * and getTypeList build the same filtered, sorted query over history rows and differ only in
 * whether they page it. getInfo, updatePlan and delete each act on one history row by id.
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
import com.zenrelix.contract.entity.RkReturnPlanMarkEntity;
import com.zenrelix.contract.mapper.RkReturnPlanMarkMapper;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkCrForm;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkPagination;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkUpForm;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkReturnPlanMarkService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose MyBatis-Plus ServiceImpl base supplies page, list, getOne, save, updateById
 * and removeById against the mark table through RkReturnPlanMarkMapper.
 */
@Service
public class RkReturnPlanMarkServiceImpl extends ServiceImpl<RkReturnPlanMarkMapper, RkReturnPlanMarkEntity> implements RkReturnPlanMarkService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Reads and writes return plan rows; create loads each plan by id and writes the new mark back
     * through it.
     */
    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;
    /**
     * Turns a mark code into its display name from the Constants.RETURN_PLAN_MARK dictionary when
     * a history row is created.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * 列表
     *
     * @return
     */
    @Override
    public List<RkReturnPlanMarkEntity> getList(RkReturnPlanMarkPagination rkReturnPlanMarkPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //筛选标志
        int total = 0;
        int rkReturnPlanMarkNum = 0;
        // A filter is added only for a non-empty pagination field, and the filters are ANDed, so
        // with none set every row matches.
        QueryWrapper<RkReturnPlanMarkEntity> rkReturnPlanMarkQueryWrapper = new QueryWrapper();
        //存在表字段
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getMark())) {
            rkReturnPlanMarkNum++;
            // mark and estimatedMonth must match exactly, while description and planId below are
            // contains matches, so a planId filter of "12" also finds a row whose planId is
            // "A123".
            rkReturnPlanMarkQueryWrapper.lambda().eq(RkReturnPlanMarkEntity::getMark, rkReturnPlanMarkPagination.getMark());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getEstimatedMonth())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().eq(RkReturnPlanMarkEntity::getEstimatedMonth, rkReturnPlanMarkPagination.getEstimatedMonth());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getDescription())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().like(RkReturnPlanMarkEntity::getDescription, rkReturnPlanMarkPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getPlanId())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().like(RkReturnPlanMarkEntity::getPlanId, rkReturnPlanMarkPagination.getPlanId());
        }

        if (AllIdList.size() > 0) {
            rkReturnPlanMarkQueryWrapper.lambda().in(RkReturnPlanMarkEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(rkReturnPlanMarkPagination.getSidx())){
            // The catch below falls back to this same descending id order, so no sort field and a
            // bad sort field give the same ordering.
            rkReturnPlanMarkQueryWrapper.lambda().orderByDesc(RkReturnPlanMarkEntity::getId);
        }else {
            try {
                String sidx = rkReturnPlanMarkPagination.getSidx();
                RkReturnPlanMarkEntity rkReturnPlanMarkEntity = new RkReturnPlanMarkEntity();
                // sidx must be a Java field name of the entity, not a column name. The column
                // comes from that field's @TableField value. An unknown field name only prints the
                // stack trace, and the query then falls back to the default id order.
                Field declaredField = rkReturnPlanMarkEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The field must carry @TableField; one without it was handled above like an
                // unknown name.
                String value = annotation.value();
                // The annotation value goes in as a raw column name. Sorting is ascending only
                // when sort equals "asc" in any case, such as "ASC" or "Asc"; any other text, for
                // example "up", sorts descending. sort must be non-null whenever sidx is set,
                // since toLowerCase is called on it.
                rkReturnPlanMarkQueryWrapper = "asc".equals(rkReturnPlanMarkPagination.getSort().toLowerCase()) ? rkReturnPlanMarkQueryWrapper.orderByAsc(value) : rkReturnPlanMarkQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReturnPlanMarkQueryWrapper.lambda().orderByDesc(RkReturnPlanMarkEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus pages start at 1, so currentPage 2 with pageSize 20 asks for rows 21 to
            // 40 of the ordered result.
            Page<RkReturnPlanMarkEntity> page = new Page(rkReturnPlanMarkPagination.getCurrentPage(), rkReturnPlanMarkPagination.getPageSize());
            IPage<RkReturnPlanMarkEntity> userIPage = this.page(page, rkReturnPlanMarkQueryWrapper);
            // Both the page records and the count of all matching rows go to setData on the
            // pagination object, and its result is what the caller gets.
            return rkReturnPlanMarkPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkReturnPlanMarkEntity> list = new ArrayList<>();
            return rkReturnPlanMarkPagination.setData(list, list.size());
        }
    }

    /**
     * 列表
     *
     * @return
     */
    @Override
    public List<RkReturnPlanMarkEntity> getTypeList(RkReturnPlanMarkPagination rkReturnPlanMarkPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //筛选标志
        int total = 0;
        int rkReturnPlanMarkNum = 0;
        // Filters and ordering are built exactly as in getList; only the dataType handling at the
        // end differs.
        QueryWrapper<RkReturnPlanMarkEntity> rkReturnPlanMarkQueryWrapper = new QueryWrapper();
        //存在表字段
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getMark())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().eq(RkReturnPlanMarkEntity::getMark, rkReturnPlanMarkPagination.getMark());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getEstimatedMonth())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().eq(RkReturnPlanMarkEntity::getEstimatedMonth, rkReturnPlanMarkPagination.getEstimatedMonth());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getDescription())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().like(RkReturnPlanMarkEntity::getDescription, rkReturnPlanMarkPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(rkReturnPlanMarkPagination.getPlanId())) {
            rkReturnPlanMarkNum++;
            rkReturnPlanMarkQueryWrapper.lambda().like(RkReturnPlanMarkEntity::getPlanId, rkReturnPlanMarkPagination.getPlanId());
        }

        if (AllIdList.size() > 0) {
            rkReturnPlanMarkQueryWrapper.lambda().in(RkReturnPlanMarkEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(rkReturnPlanMarkPagination.getSidx())){
            rkReturnPlanMarkQueryWrapper.lambda().orderByDesc(RkReturnPlanMarkEntity::getId);
        }else {
            try {
                String sidx = rkReturnPlanMarkPagination.getSidx();
                RkReturnPlanMarkEntity rkReturnPlanMarkEntity = new RkReturnPlanMarkEntity();
                Field declaredField = rkReturnPlanMarkEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkReturnPlanMarkQueryWrapper = "asc".equals(rkReturnPlanMarkPagination.getSort().toLowerCase()) ? rkReturnPlanMarkQueryWrapper.orderByAsc(value) : rkReturnPlanMarkQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReturnPlanMarkQueryWrapper.lambda().orderByDesc(RkReturnPlanMarkEntity::getId);
            }
        }
        // dataType "0" returns one page as getList does; any other value, null included, returns
        // every matching row in the chosen order, ignoring currentPage and pageSize and never
        // calling setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkReturnPlanMarkEntity> page = new Page(rkReturnPlanMarkPagination.getCurrentPage(), rkReturnPlanMarkPagination.getPageSize());
                IPage<RkReturnPlanMarkEntity> userIPage = this.page(page, rkReturnPlanMarkQueryWrapper);
                return rkReturnPlanMarkPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkReturnPlanMarkEntity> list = new ArrayList<>();
                return rkReturnPlanMarkPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkReturnPlanMarkQueryWrapper);
        }
    }

    /**
     * 根据id查询
     *
     * @param id
     * @return
     */
    @Override
    public RkReturnPlanMarkEntity getInfo(String id) {
        QueryWrapper<RkReturnPlanMarkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanMarkEntity::getId, id);
        // Looks up the primary key through a query; getOne gives null when no row matches and, by
        // MyBatis-Plus default, throws if more than one does.
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param rkReturnPlanMarkCrForm
     */
    @Override
    @DSTransactional
    public void create(RkReturnPlanMarkCrForm rkReturnPlanMarkCrForm) {
        //查询对应计划
        if (StringUtils.isNotEmpty(rkReturnPlanMarkCrForm.getPlanId())){
            // planId holds one or more ids joined by commas, such as "P1,P2". split does not trim,
            // so "P1, P2" looks up " P2" with its leading space. A plan that is not found is
            // skipped silently: "P1,PX" with no PX writes one history row and updates one plan.
            String[] planIdArray = rkReturnPlanMarkCrForm.getPlanId().split(",");
            List<String> planIdList = Arrays.asList(planIdArray);
            for (String planId : planIdList) {
                // The plan is read fresh on each pass, so a repeated id such as "P1,P1" gives two
                // history rows, and the second row's before-mark is the mark the first pass just
                // wrote.
                RkContractReturnPlanEntity byId = contractReturnPlanService.getById(planId);
                if (ObjectUtil.isNotNull(byId)){
                    String mainId = RandomUtil.uuId();
                    // Each row starts as a JSON copy of the form, so same-named fields carry over;
                    // id, planId and the fields set below then overwrite the copy.
                    RkReturnPlanMarkEntity entity = JsonUtil.getJsonToBean(rkReturnPlanMarkCrForm, RkReturnPlanMarkEntity.class);
                    entity.setId(mainId);
                    entity.setPlanId(planId);
                    // The old mark must be read from the plan before its setMark call below, or
                    // the history row would record the new mark as the old one.
                    entity.setBeforeMark(byId.getMark());
                    entity.setBeforeMarkName(byId.getMarkName());
                    // This resolved name is reused for the plan below, so the history row and the
                    // plan always show the same text.
                    entity.setMarkName(baseDataUtil.getDictName(rkReturnPlanMarkCrForm.getMark(), Constants.RETURN_PLAN_MARK));
                    entity.setCompanyId(byId.getCompanyId());
                    //创建主表
                    this.save(entity);
                    //更新回款计划
                    byId.setMark(rkReturnPlanMarkCrForm.getMark());
                    byId.setMarkName(entity.getMarkName());
                    byId.setEstimatedMonth(rkReturnPlanMarkCrForm.getEstimatedMonth());
                    // @DSTransactional spans the whole loop, so an exception on any plan rolls
                    // back every history row and plan update made earlier in the same call.
                    contractReturnPlanService.updateById(byId);
                }
            }
        }
    }

    /**
     * 更新
     *
     * @param id
     * @param rkReturnPlanMarkUpForm
     */
    @Override
    public void updatePlan(String id, RkReturnPlanMarkUpForm rkReturnPlanMarkUpForm) {
        userProvider.get();
        // Only an existing row is updated; an unknown id does nothing and tells the caller
        // nothing.
        RkReturnPlanMarkEntity entity = getInfo(id);
        if (entity != null) {
            // The linked return plan is not changed here, unlike in create, so editing a history
            // row leaves the plan's current mark as it was.
            RkReturnPlanMarkEntity subentity = JsonUtil.getJsonToBean(rkReturnPlanMarkUpForm, RkReturnPlanMarkEntity.class);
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
    public void delete(RkReturnPlanMarkEntity entity) {
        if (entity != null) {

            // Removes only the history row; the plan keeps whatever mark create last wrote to it.
            this.removeById(entity.getId());
        }
    }

}
