/*
 * Reads and writes purchase apply main rows through MyBatis-Plus, and keeps their detail rows and
 * linked purchase plans in step with workflow status changes. getList and getTypeList build one
 * QueryWrapper step by step: an optional data-permission condition from AuthorizeService, then the
 * time, level, description, creator, company and contract filters, then a sort. They end with
 * either one page written back into the pagination object or a full list. Contract name and code
 * filters first query the contract table and then narrow applies to the matching contract ids.
 * updateEnableMarkById maps workflow form JSON onto the main row and, depending on the status
 * code, saves detail rows, adds applied amounts onto purchase plans or subtracts them, before
 * updating the main row.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.mapper.RkPurchaseApplyMapper;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyCrForm;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyPagination;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkPurchaseApplyListService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpCountVO;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购申请
 *
 */
@Service
public class RkPurchaseApplyServiceImpl extends ServiceImpl<RkPurchaseApplyMapper, RkPurchaseApplyEntity> implements RkPurchaseApplyService {

    /**
     * Source of the current user; getList and getTypeList read its admin flag to decide whether
     * data-permission conditions are looked up.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a table name into a data-permission condition on the wrapper passed in.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Persistence for the detail rows, which link to a main row through parentId.
     */
    @Autowired
    private RkPurchaseApplyListService rkPurchaseApplyListService;
    @Autowired
    private UserService userService;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private RkMaterialService rkMaterialService;
    /**
     * Service interface through which updateEnableMarkById loads detail rows for status codes 4
     * and 2.
     */
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;
    /**
     * Purchase plan service whose actual and applied counts are adjusted when an apply changes
     * workflow status.
     */
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;
    /**
     * Contract lookup that turns contract name and code filters into a set of contract ids.
     */
    @Autowired
    private RkContractService rkContractService;

    /**
     * Builds the filtered, sorted query and returns one page. Every filter is ANDed onto the same
     * wrapper, so a pagination object with no filters set yields all rows, newest creator time
     * first.
     */
    @Override
    public List<RkPurchaseApplyEntity> getList(RkPurchaseApplyPagination contractpurchaseapplyPagination) {
        //查询参数
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        int contractpurchaseapplylistNum = 0;
        QueryWrapper<RkPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();

        // Data permission is applied to PC requests only: pcPermission is true and appPermission
        // is false, so app requests skip the permission lookup.
        boolean pcPermission = true;
        boolean appPermission = false;
        //拿到request
        boolean isPc = true;
        // Any request whose jsbos-origin header is not exactly "pc" is treated as an app request.
        if (!"pc".equals(ServletUtils.getHeader("jsbos-origin"))) {
            isPc = false;
        }
        //PC端
        if (isPc && pcPermission) {
            //用户权限组、岗位、角色判断数据权限
            if (!userProvider.get().getIsAdministrator()) {
                // Non-admins get the menu's permission rules for the purchase_apply table, and a
                // non-empty result replaces the wrapper. Because this runs before the search
                // filters, those filters are added onto whatever wrapper comes back.
                Object contractpurchaseapplyObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                    contractpurchaseapplyQueryWrapper = (QueryWrapper<RkPurchaseApplyEntity>) contractpurchaseapplyObj;
                    contractpurchaseapplyNum++;
                }
                // The same lookup for the purchase_apply_list table fills a separate wrapper meant
                // for detail rows.
                Object contractpurchaseapplylistObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply_list"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                    contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                    contractpurchaseapplylistNum++;
                }
            }
        }
        //APP端
        if (!isPc && appPermission) {
            //用户权限组、岗位、角色判断数据权限
            if (!userProvider.get().getIsAdministrator()) {
                Object contractpurchaseapplyObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                    contractpurchaseapplyQueryWrapper = (QueryWrapper<RkPurchaseApplyEntity>) contractpurchaseapplyObj;
                    contractpurchaseapplyNum++;
                }
                Object contractpurchaseapplylistObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply_list"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                    contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                    contractpurchaseapplylistNum++;
                }
            }
        }
        // The creator-time range arrives as two epoch-millisecond strings. The start is used as
        // given and the end is widened to 23:59:59 of its day, so an end value at 08:00 on some
        // day becomes 23:59:59 of that same day and the whole last day is included. Fewer than two
        // entries throw IndexOutOfBoundsException; non-numeric ones throw NumberFormatException.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getCreatorTime())) {
            contractpurchaseapplyNum++;
            List<String> CreatorTimeList = contractpurchaseapplyPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get( 0 ));
            Long sec = Long.valueOf(CreatorTimeList.get( 1 ));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkPurchaseApplyEntity::getCreatorTime,new Date(fir)).le(RkPurchaseApplyEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // company_id may hold one id or several comma-separated ids. A row matches if any
        // requested id is found inside that list by find_in_set, or if the whole column equals one
        // of the ids. For ids [a, b] the condition is ((find_in_set(a) or find_in_set(b)) or
        // company_id in (a, b)), wrapped in its own parentheses so the ORs stay inside this
        // filter.
        if (CollectionUtil.isNotEmpty(contractpurchaseapplyPagination.getCompanyIdList())) {
            //company_id 为逗号分隔的多个公司id，或单个公司id
            contractpurchaseapplyQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    // Each id is passed as a bound {0} parameter rather than being concatenated
                    // into the SQL text.
                    w1.apply("find_in_set({0},company_id)", contractpurchaseapplyPagination.getCompanyIdList().get( 0 ));
                    for (int i=1;i<contractpurchaseapplyPagination.getCompanyIdList().size();i++) {
                        w1.or().apply("find_in_set({0},company_id)", contractpurchaseapplyPagination.getCompanyIdList().get( i ));
                    }
                }).or(w2 -> {
                    w2.in(RkPurchaseApplyEntity::getCompanyId, contractpurchaseapplyPagination.getCompanyIdList());
                });
            });
        }
        // Uses the same widening as the creator-time range: the start is taken as given and the
        // end is moved to 23:59:59 of its day.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getLastModifyTime())) {
            contractpurchaseapplyNum++;
            List<String> LastModifyTimeList = contractpurchaseapplyPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get( 0 ));
            Long sec = Long.valueOf(LastModifyTimeList.get( 1 ));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkPurchaseApplyEntity::getLastModifyTime,new Date(fir)).le(RkPurchaseApplyEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Level and description are substring matches (like), while creator and project must match
        // exactly.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsLevel())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().like(RkPurchaseApplyEntity::getXsLevel, contractpurchaseapplyPagination.getXsLevel());
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getDescription())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().like(RkPurchaseApplyEntity::getDescription, contractpurchaseapplyPagination.getDescription());
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getCreatorUserId())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().eq(RkPurchaseApplyEntity::getCreatorUserId, contractpurchaseapplyPagination.getCreatorUserId());
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getProjectId())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().eq(RkPurchaseApplyEntity::getProjectId, contractpurchaseapplyPagination.getProjectId());
        }
        // Name and code are ORed against the contract table, so a contract matching either term
        // qualifies. The apply rows are then limited to those whose xsId is one of those contract
        // ids.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getContractName()) || ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsCode())) {
            QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
            if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getContractName()))
                queryWrapper.lambda().or().like(RkContractEntity::getContractName, contractpurchaseapplyPagination.getContractName());
            if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsCode()))
                queryWrapper.lambda().or().like(RkContractEntity::getContractCode, contractpurchaseapplyPagination.getXsCode());
            List<RkContractEntity> contractList = rkContractService.list(queryWrapper);
            // When no contract matches, the method returns an empty list at once, without running
            // the apply query or calling setData.
            if (!CollectionUtil.isNotEmpty(contractList)) return new ArrayList<>();
            contractpurchaseapplyNum++;
            List<String> ids = contractList.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getXsId, ids);
        }
        if (AllIdList.size() > 0) contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getId, AllIdList);
        //排序
        if (ObjectUtil.isEmpty(contractpurchaseapplyPagination.getSidx())) {
            contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkPurchaseApplyEntity::getCreatorTime);
        } else {
            try {
                String sidx = contractpurchaseapplyPagination.getSidx();
                RkPurchaseApplyEntity instance = new RkPurchaseApplyEntity();
                // sidx must be the name of a field declared directly on RkPurchaseApplyEntity,
                // because getDeclaredField does not see inherited fields. That field's @TableField
                // value supplies the column name to sort by.
                Field declaredField = instance.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown name, so the creator-time
                // fallback below applies.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc", in any letter case, sorts ascending; every other value sorts
                // descending. getSort must be non-null whenever sidx is set, or toLowerCase
                // throws.
                contractpurchaseapplyQueryWrapper = "asc".equals(contractpurchaseapplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(value) : contractpurchaseapplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkPurchaseApplyEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Pages through MyBatis-Plus with the client's current page and page size. setData
            // receives the page records and the total row count, and its result is returned.
            Page<RkPurchaseApplyEntity> page = new Page<>(contractpurchaseapplyPagination.getCurrentPage(), contractpurchaseapplyPagination.getPageSize());
            IPage<RkPurchaseApplyEntity> userIPage = this.page(page, contractpurchaseapplyQueryWrapper);
            return contractpurchaseapplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkPurchaseApplyEntity> list = new ArrayList<>();
            return contractpurchaseapplyPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters as getList except the project filter, with no data-permission
     * conditions because both permission flags are false. A dataType of "0" returns one page; any
     * other value, null included, returns every matching row unpaged.
     */
    @Override
    public List<RkPurchaseApplyEntity> getTypeList(RkPurchaseApplyPagination contractpurchaseapplyPagination, String dataType) {
        //查询参数
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        int contractpurchaseapplylistNum = 0;
        QueryWrapper<RkPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        //拿到request
        boolean isPc = true;
        if (!"pc".equals(ServletUtils.getHeader("jsbos-origin"))) {
            isPc = false;
        }
        //PC端
        if (isPc && pcPermission) {
            //用户权限组、岗位、角色判断数据权限
            if (!userProvider.get().getIsAdministrator()) {
                Object contractpurchaseapplyObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                    contractpurchaseapplyQueryWrapper = (QueryWrapper<RkPurchaseApplyEntity>) contractpurchaseapplyObj;
                    contractpurchaseapplyNum++;
                }
                Object contractpurchaseapplylistObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply_list"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                    contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                    contractpurchaseapplylistNum++;
                }
            }
        }
        //APP端
        if (!isPc && appPermission) {
            //用户权限组、岗位、角色判断数据权限
            if (!userProvider.get().getIsAdministrator()) {
                Object contractpurchaseapplyObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                    contractpurchaseapplyQueryWrapper = (QueryWrapper<RkPurchaseApplyEntity>) contractpurchaseapplyObj;
                    contractpurchaseapplyNum++;
                }
                Object contractpurchaseapplylistObj = authorizeService.getCondition(
                        new AuthorizeConditionModel(contractpurchaseapplylistQueryWrapper, contractpurchaseapplyPagination.getMenuId(), "purchase_apply_list"));
                if (!ObjectUtil.isEmpty(contractpurchaseapplylistObj)) {
                    contractpurchaseapplylistQueryWrapper = (QueryWrapper<RkPurchaseApplyListEntity>) contractpurchaseapplylistObj;
                    contractpurchaseapplylistNum++;
                }
            }
        }
        // Date ranges behave as in getList: the start is taken as given and the end is widened to
        // 23:59:59 of its day.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getCreatorTime())) {
            contractpurchaseapplyNum++;
            List<String> CreatorTimeList = contractpurchaseapplyPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get( 0 ));
            Long sec = Long.valueOf(CreatorTimeList.get( 1 ));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkPurchaseApplyEntity::getCreatorTime,new Date(fir)).le(RkPurchaseApplyEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getLastModifyTime())) {
            contractpurchaseapplyNum++;
            List<String> LastModifyTimeList = contractpurchaseapplyPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get( 0 ));
            Long sec = Long.valueOf(LastModifyTimeList.get( 1 ));
            contractpurchaseapplyQueryWrapper.lambda().ge(RkPurchaseApplyEntity::getLastModifyTime,new Date(fir)).le(RkPurchaseApplyEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsLevel())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().like(RkPurchaseApplyEntity::getXsLevel, contractpurchaseapplyPagination.getXsLevel());
        }
        // Contract filters narrow the applies by contract id as in getList, and return an empty
        // list when no contract matches.
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getContractName()) || ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsCode())) {
            QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
            if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getContractName()))
                queryWrapper.lambda().or().like(RkContractEntity::getContractName, contractpurchaseapplyPagination.getContractName());
            if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getXsCode()))
                queryWrapper.lambda().or().like(RkContractEntity::getContractCode, contractpurchaseapplyPagination.getXsCode());
            List<RkContractEntity> contractList = rkContractService.list(queryWrapper);
            if (!CollectionUtil.isNotEmpty(contractList)) return new ArrayList<>();
            contractpurchaseapplyNum++;
            List<String> ids = contractList.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getXsId, ids);
        }
        // The filter order differs from getList, but every condition is ANDed, so the set of
        // matching rows is the same.
        if (CollectionUtil.isNotEmpty(contractpurchaseapplyPagination.getCompanyIdList())) {
            //company_id 为逗号分隔的多个公司id，或单个公司id
            contractpurchaseapplyQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    w1.apply("find_in_set({0},company_id)", contractpurchaseapplyPagination.getCompanyIdList().get( 0 ));
                    for (int i=1;i<contractpurchaseapplyPagination.getCompanyIdList().size();i++) {
                        w1.or().apply("find_in_set({0},company_id)", contractpurchaseapplyPagination.getCompanyIdList().get( i ));
                    }
                }).or(w2 -> {
                    w2.in(RkPurchaseApplyEntity::getCompanyId, contractpurchaseapplyPagination.getCompanyIdList());
                });
            });
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getDescription())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().like(RkPurchaseApplyEntity::getDescription, contractpurchaseapplyPagination.getDescription());
        }
        if (ObjectUtil.isNotEmpty(contractpurchaseapplyPagination.getCreatorUserId())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplyQueryWrapper.lambda().eq(RkPurchaseApplyEntity::getCreatorUserId, contractpurchaseapplyPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getId, AllIdList);
        //排序
        if (ObjectUtil.isEmpty(contractpurchaseapplyPagination.getSidx())) {
            contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkPurchaseApplyEntity::getCreatorTime);
        } else {
            try {
                String sidx = contractpurchaseapplyPagination.getSidx();
                RkPurchaseApplyEntity instance = new RkPurchaseApplyEntity();
                Field declaredField = instance.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                contractpurchaseapplyQueryWrapper = "asc".equals(contractpurchaseapplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(value) : contractpurchaseapplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                contractpurchaseapplyQueryWrapper.lambda().orderByDesc(RkPurchaseApplyEntity::getCreatorTime);
            }
        }
        // Only the exact string "0" selects paging.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkPurchaseApplyEntity> page = new Page<>(contractpurchaseapplyPagination.getCurrentPage(), contractpurchaseapplyPagination.getPageSize());
                IPage<RkPurchaseApplyEntity> userIPage = this.page(page, contractpurchaseapplyQueryWrapper);
                return contractpurchaseapplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkPurchaseApplyEntity> list = new ArrayList<>();
                return contractpurchaseapplyPagination.setData(list, list.size());
            }
        } else {
            // On the unpaged path the pagination object is not touched, so no total is written
            // into it.
            return this.list(contractpurchaseapplyQueryWrapper);
        }
    }

    /**
     * Substring match on project name; returns every matching row with no ordering applied.
     */
    @Override
    public List<RkPurchaseApplyEntity> getListByProjectName(String projectName) {
        QueryWrapper<RkPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkPurchaseApplyEntity::getProjectName, projectName);
        return this.list(queryWrapper);
    }

    /**
     * Looks a row up by id; getOne yields null when no row has this id.
     */
    @Override
    public RkPurchaseApplyEntity getInfo(String id) {
        QueryWrapper<RkPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkPurchaseApplyEntity entity) {
        // Inserts only the main row; detail rows are saved through their own service.
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkPurchaseApplyEntity entity) {
        // The id argument overwrites any id already in the entity, so the caller's id decides
        // which row is updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        // Maps the workflow form data to the main row, stores enableMark as a string, runs the
        // side effects for the given status code and finally updates the main row. The return
        // value reflects only that last update. enableMark must be non-null, because the
        // comparisons below unbox it.
        RkPurchaseApplyEntity subEntity = JsonUtil.getJsonToBean(model.getFormData(), RkPurchaseApplyEntity.class);
        subEntity.setEnabledMark(String.valueOf(enableMark));
        subEntity.setId(id);
        if (enableMark == 4) {
            rkPurchaseApplyService.GetRkPurchaseApplyListList(id);
            // For status 4, detail rows are read again from the form JSON and saved in one batch;
            // saveOrUpdateBatch updates rows whose id already exists and inserts the rest.
            RkPurchaseApplyCrForm rkPurchaseApplyCrForm = JsonUtil.getJsonToBean(model.getFormData(), RkPurchaseApplyCrForm.class);
            List<RkPurchaseApplyListModel> detailList = rkPurchaseApplyCrForm.getContractpurchaseapplyList();
            List<RkPurchaseApplyListEntity> entities = JsonUtil.getJsonToList(detailList, RkPurchaseApplyListEntity.class);
            rkPurchaseApplyListService.saveOrUpdateBatch(entities);
        }
        if (enableMark == 2) {
            // For status 2, every detail row of this apply gets mainFlowStatus 0 and is written
            // back before any plan is touched.
            List<RkPurchaseApplyListEntity> list = rkPurchaseApplyService.GetRkPurchaseApplyListList( id );
            list.stream().forEach(a -> a.setMainFlowStatus(0));
            rkPurchaseApplyListService.updateBatchById(list);
            //执行中,回写采购计划,执行累计
            for (RkPurchaseApplyListEntity e : list) {
                //判断是否需要回写采购计划
                if (StrUtil.isNotEmpty(e.getPlanId()) && StrUtil.isEmpty(e.getConsumingDetailId())) {
                    // Only rows that are linked to a plan and have no consumingDetailId count
                    // toward that plan; a plan id with no matching plan is skipped.
                    OaPurchasePlanEntity plan = oaPurchasePlanService.getById(e.getPlanId());
                    if (ObjectUtil.isNotEmpty(plan)) {
                        // Blank count strings are read as zero; a non-numeric string throws
                        // NumberFormatException.
                        BigDecimal executeNum = new BigDecimal(StrUtil.isNotEmpty(plan.getActualCount())? plan.getActualCount():"0");
                        BigDecimal purchaseCount = new BigDecimal(StrUtil.isNotEmpty(plan.getPurchaseCount())? plan.getPurchaseCount():"0");
                        // applyCount must be non-null, because BigDecimal.add throws on null.
                        BigDecimal amount = e.getApplyCount();
                        //累计实际执行数量
                        BigDecimal actualCount = executeNum.add(amount);
                        plan.setActualCount(actualCount.toString());
                        //如果累计实际执行数量 >= 采购量, 则'采购完成'
                        if (actualCount.compareTo(purchaseCount) >= 0) {
                            // Reaching or passing the planned count marks the plan finished. For
                            // example, actual 3 plus applied 7 against a purchase count of 10
                            // gives 10, so purchaseOver; applied 5 instead gives 8, which leaves
                            // the plan purchaseing.
                            plan.setExecutionStatus("purchaseOver");
                        } else {
                            //否则修改为'采购中'
                            plan.setExecutionStatus("purchaseing");
                        }
                        // The plan is fetched again for each detail row, so two rows for the same
                        // plan add their counts one after the other.
                        oaPurchasePlanService.updateById(plan);
                    }
                }
            }
        }
        // Status 3, or status 5 with rejectAgreeStep "0", hands the applied amounts of plan-linked
        // detail rows back to their plans through updateAppliedCount with "subtract".
        // getRejectAgreeStep must be non-null when the status is 5.
        if ((enableMark == 5 && model.getRejectAgreeStep().equals("0")) || enableMark == 3) {
            List<OaPurchasePlanUpCountVO> planList = new ArrayList<>();
            List<RkPurchaseApplyListEntity> ContractPurchaseApplyListList = GetRkPurchaseApplyListList( id );
            if (CollectionUtil.isNotEmpty(ContractPurchaseApplyListList)) {
                for(RkPurchaseApplyListEntity entitys : ContractPurchaseApplyListList){
                    if(StrUtil.isNotEmpty(entitys.getPlanId()) && StrUtil.isEmpty(entitys.getConsumingDetailId())){
                        // Detail fields are copied into the count VO through a JSON round trip,
                        // then amount is set to applyCount as a string; for example, 7 becomes
                        // "7".
                        OaPurchasePlanUpCountVO plan = JsonUtil.getJsonToBean(entitys, OaPurchasePlanUpCountVO.class);
                        plan.setAmount(entitys.getApplyCount().toString());
                        planList.add(plan);
                    }
                }
                // Called whenever detail rows exist, even when none of them is plan-linked and
                // planList is empty.
                oaPurchasePlanService.updateAppliedCount( planList, "subtract" );
            }

        }


        // The main row is written last, after all the detail and plan changes above.
        return this.updateById(subEntity);
    }

    @Override
    public void delete(RkPurchaseApplyEntity entity) {
        // A null entity is ignored; only the main row is removed, by its id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * 根据id获取采购申请子表数据
     *
     * @param id 主表id
     */
    @Override
    public List<RkPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id) {
        // Detail rows belong to a main row through parentId; the result is an empty list when none
        // exist.
        QueryWrapper<RkPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getParentId, id);
        return rkPurchaseApplyListService.list(queryWrapper);
    }

    @Override
    public List<RkPurchaseApplyEntity> getListByFormId(String formId) {
        // Exact match on formId; several rows may be returned.
        QueryWrapper<RkPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyEntity::getFormId, formId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkPurchaseApplyEntity> getByProjectId(String projectId) {
        // Exact match on projectId; the rows come back unordered.
        QueryWrapper<RkPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyEntity::getProjectId, projectId);
        return this.list(queryWrapper);
    }

    @Override
    public long countByProjectId(String projectId) {
        // Counts rows with the same condition as getByProjectId, without loading them.
        QueryWrapper<RkPurchaseApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }
}
