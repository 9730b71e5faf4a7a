/*
 * Serves unplanned purchase applications: paged and filtered listing, lookups by id, project name
 * and form id, plain save, update and delete, and the approval step. Both list methods build one
 * QueryWrapper in a fixed order: data-permission conditions from AuthorizeService come first, then
 * the creator-time, modify-time and level filters, a required match on the current user's
 * organization, and last the sort. When a workflow sets the status to 2, updateEnableMarkById
 * marks every detail row of the application as approved. It then copies each detail row into a new
 * purchase plan row that keeps the detail's id, and finally writes the main record from the form
 * data.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;
import com.zenrelix.contract.entity.RkUnplannedPurchaseApplyEntity;
import com.zenrelix.contract.mapper.RkUnplannedPurchaseApplyMapper;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyPagination;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkUnPurchaseApplyListService;
import com.zenrelix.contract.service.RkUnplannedPurchaseApplyService;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 未计划采购申请
 */
@Service
public class RkUnplannedPurchaseApplyServiceImpl extends ServiceImpl<RkUnplannedPurchaseApplyMapper, RkUnplannedPurchaseApplyEntity> implements RkUnplannedPurchaseApplyService {
    /**
     * Gives the current user's organization id, which every list query filters on, and the
     * administrator flag that decides whether data permissions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission query conditions for the "purchase_apply" and
     * "purchase_apply_list" tables, keyed by the menu id from the request.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Reads and batch-updates the detail rows that belong to an application through their
     * parentId.
     */
    @Autowired
    private RkUnPurchaseApplyListService rkPurchaseApplyListService;
    @Autowired
    private UserService userService;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private RkMaterialService rkMaterialService;
    @Autowired
    private RkUnPurchaseApplyListService rkPurchaseApplyService;

    /**
     * Stores one purchase plan row for each approved detail row.
     */
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;


    /**
     * Returns one page of applications. The request needs currentPage, pageSize and menuId; sort
     * is needed only when sidx is set. The result is whatever the pagination object's setData
     * gives back after it receives the records and the total count.
     */
    @Override
    public List<RkUnplannedPurchaseApplyEntity> getList(RkUnplannedPurchaseApplyPagination rkPurchaseApplyPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        //定义变量判断是否有使用数据权限
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkUnplannedPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        int contractpurchaseapplylistNum = 0;
        QueryWrapper<RkUnPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();

        //是否启用pc端数据权限
        boolean pcPermission = true;
        //是否启用app端数据权限
        boolean appPermission = false;
        //判断pc端还是app端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端
        if (isPc && pcPermission == true && userProvider.get().getIsAdministrator() == false) {
            //先判断是否有数据权限
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                //使用数据
                contractpurchaseapplyQueryWrapper = (QueryWrapper<RkUnplannedPurchaseApplyEntity>) contractpurchaseapplyObj;
                // A non-empty condition replaces the wrapper outright. That is why this step runs
                // before any filter is added: a filter added earlier would be dropped along with
                // the old wrapper.
                contractpurchaseapplyNum++;
            }

            //先判断是否有数据权限
            Object contractpurchaseapplylistObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                //使用数据
                contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkUnPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                contractpurchaseapplylistNum++;
            }

        }
        // App requests get the same permission conditions only when appPermission is true. With
        // the value set above, this block does not run in this method.
        if (!isPc && appPermission == true && userProvider.get().getIsAdministrator() == false) {
            //先判断是否有数据权限
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                //使用数据
                contractpurchaseapplyQueryWrapper = (QueryWrapper<RkUnplannedPurchaseApplyEntity>) contractpurchaseapplyObj;
                contractpurchaseapplyNum++;
            }

            //先判断是否有数据权限
            Object contractpurchaseapplylistObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                //使用数据
                contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkUnPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                contractpurchaseapplylistNum++;
            }
        }
        //高级查询中创建时间和修改时间的查询条件
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getCreatorTime())) {
            // The range must be a list of at least two epoch-millisecond strings. A shorter list
            // throws IndexOutOfBoundsException, and text that is not numeric throws
            // NumberFormatException.
            contractpurchaseapplyNum++;
            List<String> CreatorTimeList = rkPurchaseApplyPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact instant in fir. The upper bound is the day of sec, as
            // formatted by DateUtil.daFormatYmd, with 23:59:59 appended. So when both values fall
            // on the same day, a record created late that evening is still inside the range.
            contractpurchaseapplyQueryWrapper.lambda().ge(RkUnplannedPurchaseApplyEntity::getCreatorTime, new Date(fir)).le(RkUnplannedPurchaseApplyEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getLastModifyTime())) {
            contractpurchaseapplyNum++;
            List<String> LastModifyTimeList = rkPurchaseApplyPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            // This applies the same two-value rule and end-of-day upper bound as the creator-time
            // range, but to the last-modify time.
            contractpurchaseapplyQueryWrapper.lambda().ge(RkUnplannedPurchaseApplyEntity::getLastModifyTime, new Date(fir)).le(RkUnplannedPurchaseApplyEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }


        //筛选器组合筛选
        //客户等级
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getXsLevel())) {
            contractpurchaseapplyNum++;
            // like wraps the value in wildcards on both sides, so a level of "A" also matches any
            // stored level that contains "A".
            contractpurchaseapplyQueryWrapper.lambda().like(RkUnplannedPurchaseApplyEntity::getXsLevel, rkPurchaseApplyPagination.getXsLevel());
        }

        // This condition is added on every call, for administrators too, so a user only ever sees
        // applications of their own organization.
        contractpurchaseapplyQueryWrapper.lambda().eq(RkUnplannedPurchaseApplyEntity::getCompanyId, userProvider.get().getOrganizeId());

        //将查询到的id，在这里进行使用
        if (AllIdList.size() > 0) {
            contractpurchaseapplyQueryWrapper.lambda().in(RkUnplannedPurchaseApplyEntity::getId, AllIdList);
        }
        //添加排序
        if (ObjectUtil.isEmpty(rkPurchaseApplyPagination.getSidx())) {
            //默认创建时间倒序
            contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkUnplannedPurchaseApplyEntity::getCreatorTime);
        } else {
            // Only NoSuchFieldException is caught here. Any other failure in this block, such as a
            // null sort value, leaves the method.
            try {
                //根据用户的字段点击排序
                String sidx = rkPurchaseApplyPagination.getSidx();
                RkUnplannedPurchaseApplyEntity rkPurchaseApplyEntity = new RkUnplannedPurchaseApplyEntity();
                // getDeclaredField sees only fields declared on the entity class itself, not
                // inherited ones. An unknown name is caught below, and the query then falls back
                // to the creator-time default.
                Field declaredField = rkPurchaseApplyEntity.getClass().getDeclaredField(sidx);
                // This makes the private field readable by reflection. Only the annotation is read
                // below, not the field's value.
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field that exists but has no TableField annotation is handled like an unknown
                // name, so the sort falls back to the default.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The ORDER BY column is the annotation's mapped column name. The raw sidx text
                // from the request never reaches the SQL.
                String s = annotation.value();
                // The sort is ascending only when sort equals "asc" in any letter case, such as
                // "ASC" or "Asc". Any other value sorts descending. Because getSort() is
                // dereferenced here, sort must be non-null whenever sidx is set.
                contractpurchaseapplyQueryWrapper = "asc".equals(rkPurchaseApplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(s) : contractpurchaseapplyQueryWrapper.orderByDesc(s);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This is the same default order used when no sidx is given: newest creator time
                // first.
                contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkUnplannedPurchaseApplyEntity::getCreatorTime);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
            // 根据条件查询
            Page<RkUnplannedPurchaseApplyEntity> page = new Page<>(rkPurchaseApplyPagination.getCurrentPage(), rkPurchaseApplyPagination.getPageSize());
            IPage<RkUnplannedPurchaseApplyEntity> userIPage = this.page(page, contractpurchaseapplyQueryWrapper);
            return rkPurchaseApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // 返回空
            List<RkUnplannedPurchaseApplyEntity> list = new ArrayList<>();
            return rkPurchaseApplyPagination.setData(list, list.size());
        }
    }
    /**
     * Builds the same query as getList, filters and sort included, and then returns either one
     * page or every matching row, depending on dataType.
     */
    @Override
    public List<RkUnplannedPurchaseApplyEntity> getTypeList(RkUnplannedPurchaseApplyPagination rkPurchaseApplyPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        //定义变量判断是否有使用数据权限
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkUnplannedPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        int contractpurchaseapplylistNum = 0;
        QueryWrapper<RkUnPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();

        //是否启用pc端数据权限
        boolean pcPermission = false;
        //是否启用app端数据权限
        boolean appPermission = false;
        //判断pc端还是app端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端
        if (isPc && pcPermission == true && userProvider.get().getIsAdministrator() == false) {
            //先判断是否有数据权限
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                //使用数据
                contractpurchaseapplyQueryWrapper = (QueryWrapper<RkUnplannedPurchaseApplyEntity>) contractpurchaseapplyObj;
                contractpurchaseapplyNum++;
            }

            //先判断是否有数据权限
            Object contractpurchaseapplylistObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                //使用数据
                contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkUnPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                contractpurchaseapplylistNum++;
            }

        }
        // Both pcPermission and appPermission are false in this method, so neither permission
        // block runs and results are limited only by the filters and the organization match.
        if (!isPc && appPermission == true && userProvider.get().getIsAdministrator() == false) {
            //先判断是否有数据权限
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                //使用数据
                contractpurchaseapplyQueryWrapper = (QueryWrapper<RkUnplannedPurchaseApplyEntity>) contractpurchaseapplyObj;
                contractpurchaseapplyNum++;
            }

            //先判断是否有数据权限
            Object contractpurchaseapplylistObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            //如果有数据权限
            if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                //使用数据
                contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkUnPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                contractpurchaseapplylistNum++;
            }
        }
        //高级查询中创建时间和修改时间的查询条件
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getCreatorTime())) {
            contractpurchaseapplyNum++;
            List<String> CreatorTimeList = rkPurchaseApplyPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkUnplannedPurchaseApplyEntity::getCreatorTime, new Date(fir)).le(RkUnplannedPurchaseApplyEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getLastModifyTime())) {
            contractpurchaseapplyNum++;
            List<String> LastModifyTimeList = rkPurchaseApplyPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkUnplannedPurchaseApplyEntity::getLastModifyTime, new Date(fir)).le(RkUnplannedPurchaseApplyEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }


        //筛选器组合筛选
        //客户等级
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getXsLevel())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().like(RkUnplannedPurchaseApplyEntity::getXsLevel, rkPurchaseApplyPagination.getXsLevel());
        }

        // The organization match applies here as well, even when dataType asks for the full list.
        contractpurchaseapplyQueryWrapper.lambda().eq(RkUnplannedPurchaseApplyEntity::getCompanyId, userProvider.get().getOrganizeId());

        //将查询到的id，在这里进行使用
        if (AllIdList.size() > 0) {
            contractpurchaseapplyQueryWrapper.lambda().in(RkUnplannedPurchaseApplyEntity::getId, AllIdList);
        }
        //添加排序
        if (ObjectUtil.isEmpty(rkPurchaseApplyPagination.getSidx())) {
            //默认创建时间倒序
            contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkUnplannedPurchaseApplyEntity::getCreatorTime);
        } else {
            try {
                //根据用户的字段点击排序
                String sidx = rkPurchaseApplyPagination.getSidx();
                RkUnplannedPurchaseApplyEntity rkPurchaseApplyEntity = new RkUnplannedPurchaseApplyEntity();
                Field declaredField = rkPurchaseApplyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String s = annotation.value();
                contractpurchaseapplyQueryWrapper = "asc".equals(rkPurchaseApplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(s) : contractpurchaseapplyQueryWrapper.orderByDesc(s);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkUnplannedPurchaseApplyEntity::getCreatorTime);
            }
        }

        // The value "0" selects paging through the pagination object. Any other value, null
        // included, takes the unpaged branch below.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                // 根据条件查询
                Page<RkUnplannedPurchaseApplyEntity> page = new Page<>(rkPurchaseApplyPagination.getCurrentPage(), rkPurchaseApplyPagination.getPageSize());
                IPage<RkUnplannedPurchaseApplyEntity> userIPage = this.page(page, contractpurchaseapplyQueryWrapper);
                return rkPurchaseApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                // 返回空
                List<RkUnplannedPurchaseApplyEntity> list = new ArrayList<>();
                return rkPurchaseApplyPagination.setData(list, list.size());
            }
        } else {
            // This returns every matching row with no page limit. The pagination object's data and
            // total are not set on this path.
            return this.list(contractpurchaseapplyQueryWrapper);
        }
    }


    /**
     * Matches any application whose project name contains the given text. An empty string
     * therefore matches every row that has a project name.
     */
    @Override
    public List<RkUnplannedPurchaseApplyEntity> getListByProjectName(String projectName) {
        QueryWrapper<RkUnplannedPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkUnplannedPurchaseApplyEntity::getProjectName, projectName);
        return this.list(queryWrapper);
    }

    /**
     * Looks up by primary key through getOne. It returns null when no row has this id.
     */
    @Override
    public RkUnplannedPurchaseApplyEntity getInfo(String id) {
        QueryWrapper<RkUnplannedPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkUnplannedPurchaseApplyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkUnplannedPurchaseApplyEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overrides any id already on the entity, so the path id decides which row is
     * updated.
     */
    @Override
    public boolean update(String id, RkUnplannedPurchaseApplyEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * The stored record must exist. If getInfo returns null, reading its creator time throws
     * NullPointerException before anything is written.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {


        RkUnplannedPurchaseApplyEntity entity = this.getInfo(id);
        // The new state comes from the workflow's form JSON. The id, creator time and company are
        // then copied from the stored row, so the form cannot change which row is written or which
        // organization owns it.
        RkUnplannedPurchaseApplyEntity subEntity = JsonUtil.getJsonToBean(model.getFormData(), RkUnplannedPurchaseApplyEntity.class);
        subEntity.setEnabledMark(String.valueOf(enableMark));
        subEntity.setId(id);
        subEntity.setCreatorTime(entity.getCreatorTime());
        subEntity.setCompanyId(entity.getCompanyId());
        subEntity.setCreatorTime(entity.getCreatorTime());
        // Approval work runs only for status 2. Other statuses just overwrite the main record with
        // the form data and the new mark.
        if (enableMark == 2) {  //审核通过时更新明细流程状态，并生成计划采购单
            // Loads the detail rows by parentId. These rows are marked approved, saved back in one
            // batch, and then turned into plan rows.
            List<RkUnPurchaseApplyListEntity> list = this.GetRkPurchaseApplyListList(id);
            list.stream().forEach(a -> {
                a.setMainFlowStatus(0); // 0代表审核通过
            });
            rkPurchaseApplyListService.updateBatchById(list);


            //把审核通过的明细生成计划采购单
            List<OaPurchasePlanEntity> planList = JsonUtil.getJsonToList(list, OaPurchasePlanEntity.class);
            // Each detail row becomes exactly one plan row. For example, an application with three
            // detail lines yields three plan rows, each starting with actual count "0" and status
            // "unpurchase".
            for (RkUnPurchaseApplyListEntity plan : list) {
                OaPurchasePlanEntity planEntity = new OaPurchasePlanEntity();
                //物资信息
                planEntity.setErpMaterialId(plan.getMaterialId());
                planEntity.setPurchaseName(plan.getMaterialName());
                planEntity.setPurchaseModel(plan.getMaterialModel());
                // applyCount and applyPrice are turned into strings with toString, so a detail row
                // with either value null throws NullPointerException. In that case the plan rows
                // saved before it stay saved, and the main record is not updated.
                planEntity.setPurchaseCount(plan.getApplyCount().toString());
                planEntity.setPurchasePrice(plan.getApplyPrice().toString());
                planEntity.setMaterialCode(plan.getMaterialCode());
                planEntity.setActualCount("0");
                planEntity.setExecutionStatus("unpurchase");//设置当前的执行状态为未采购
                planEntity.setIsPlan("unplanned");  //执行状态（计划内 / 计划外）
                planEntity.setCreatorTime(new Date());
                // The creator, contract and project are read from the form data, not from the
                // stored row. So they take whatever the approving form carries.
                planEntity.setCreatorUserId(subEntity.getCreatorUserId());
                planEntity.setContractId(subEntity.getXsId());
                planEntity.setProjectId(subEntity.getProjectId());
                planEntity.setMaterialBrand(plan.getMaterialBrand());
                planEntity.setMaterialType(plan.getMaterialCategoryName());
                planEntity.setPurchaseUnit(plan.getMeasureUnit());
                planEntity.setMaterialProperties(plan.getMaterialPropertyName());

                // The plan row reuses the detail row's id. This ties each plan entry directly to
                // the application line it came from.
                planEntity.setId(plan.getId()); //id保持一致
                planEntity.setCompanyId(subEntity.getCompanyId());
                oaPurchasePlanService.save(planEntity);
            }

        }
        // The main record is written last, after the detail status update and the plan inserts.
        // Its result is the method's return value.
        return this.updateById(subEntity);
    }

    @Override
    public void delete(RkUnplannedPurchaseApplyEntity entity) {
        // A null entity is ignored, and no exception is raised.
        if (entity != null)
            this.removeById(entity.getId());
    }

    /**
     * Returns the detail rows whose parentId equals the application id, or an empty list when
     * there are none. updateEnableMarkById relies on this to find the rows to approve.
     */
    @Override
    public List<RkUnPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id) {
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getParentId, id);
        return rkPurchaseApplyListService.list(queryWrapper);
    }

    @Override
    public List<RkUnplannedPurchaseApplyEntity> getListByFormId(String formId) {
        QueryWrapper<RkUnplannedPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkUnplannedPurchaseApplyEntity::getFormId, formId);
        return this.list(queryWrapper);
    }
}
