/*
 * Serves sales plans. It provides permission-scoped, filtered and paged queries over plan rows,
 * simple create, update and delete, and the computation of how much of each plan's annual and
 * quarterly targets its sales user has reached. Completion figures come from fetching contracts,
 * their collection records and project reports once for all sales users in a list. Those are then
 * filtered in memory per plan by user and by the plan year's and each quarter's date windows.
 * getExportParentListAndChildren feeds both the grouped-header Excel export built by
 * creatModelExcel and the detail view of whetherCompleteTarget, which turns target/completed pairs
 * into flags with compareNumber. In each enrichment loop, ids are converted to display values
 * last, after every id-based match.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkSaleGoalTemplateEntity;
import com.zenrelix.contract.entity.RkSalePlanEntity;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;
import com.zenrelix.contract.mapper.RkSalePlanMapper;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanCrForm;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanDetailVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanExportListVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanInfoVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanListVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPagination;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPaginationExportModel;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanQ1ExportVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanQ2ExportVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanQ3ExportVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanQ4ExportVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanYearExportVO;
import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkSaleGoalTemplateService;
import com.zenrelix.contract.service.RkSalePlanItemService;
import com.zenrelix.contract.service.RkSalePlanService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售计划
 *
 */
@Service
public class RkSalePlanServiceImpl extends ServiceImpl<RkSalePlanMapper, RkSalePlanEntity> implements RkSalePlanService {

    @Autowired
    private DblinkService dblinkService;
    /**
     * Supplies the temporary directory the export workbook is written to and the file type handed
     * to UploadUtil when that file is uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current request's user. Its administrator flag decides whether data-permission
     * conditions are added to queries, and its id goes into the download URL of an export.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the data-permission condition for a menu and the rk_sale_plan table. The result is
     * either a query wrapper with the user's scope added, or an empty value that the query methods
     * treat as no access.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Converts stored department and user ids into display values during enrichment. Once applied,
     * the converted fields no longer hold ids and cannot be matched against other records.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Reads the quarter rows of a plan. Each row is linked by planId and carries a quarter code
     * compared below against "1" to "4".
     */
    @Autowired
    private RkSalePlanItemService rkSalePlanItemService;
    /**
     * Returns contracts for a set of sales user ids. Their sign dates, contract amounts and
     * profits give the contract-based completion figures.
     */
    @Autowired
    private RkContractService rkContractService;
    /**
     * Returns collection records by contract id. Their return amounts and return dates give the
     * returned-amount completion figures.
     */
    @Autowired
    private RkContractCollectionRecordService rkContractCollectionRecordService;
    /**
     * Returns project reports for a list of users. Their count and estimated signing amounts give
     * the opportunity completion figures.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    /**
     * Used only in whetherCompleteTarget, to put the plan's template name on the detail view.
     */
    @Autowired
    private RkSaleGoalTemplateService rkSaleGoalTemplateService;

    /**
     * Builds one page of plans for the list screen in this order: permission scope for
     * non-administrators, then an equality or IN filter for each non-empty search field, then the
     * ordering, then paging. When a non-administrator has no permission condition for the menu, it
     * returns null rather than an empty list, so callers must handle null.
     */
    @Override
    public List<RkSalePlanEntity> getList(RkSalePlanPagination rkSalePlanPagination) {
        userProvider.get().getUserId();
        List<String> latestDetailIdList = new ArrayList<>();
        int total = 0;

        int rkSalePlanNum = 0;
        QueryWrapper<RkSalePlanEntity> rkSalePlanQueryWrapper = new QueryWrapper<>();
        //PC端本数据权限开启
        Boolean rkSalePlanDataAuthorizePc = true;
        //App端本数据权限开启
        Boolean rkSalePlanDataAuthorizeApp = true;;
        // The jsbos-origin header separates PC requests from app requests. Both branches below add
        // the same permission condition, each behind its own switch, so a non-administrator is
        // scoped on either kind of request while both switches are on.
        Boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&rkSalePlanDataAuthorizePc && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the wrapper built so far and the menu id, and its result
            // replaces that wrapper. Every filter and ordering added later is therefore stacked on
            // top of the permission scope; reordering these steps would lose either the scope or
            // the filters.
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkSalePlanQueryWrapper, rkSalePlanPagination.getMenuId()
                    , "rk_sale_plan"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return null;
            }
            rkSalePlanQueryWrapper =(QueryWrapper<RkSalePlanEntity>) rkContractObj;
        }
        if (!isPc&&rkSalePlanDataAuthorizeApp && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkSalePlanQueryWrapper, rkSalePlanPagination.getMenuId()
                    , "rk_sale_plan"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return null;
            }
            rkSalePlanQueryWrapper =(QueryWrapper<RkSalePlanEntity>) rkContractObj;
        }
        // StringUtil.isNotEmpty skips both null and the empty string, so an absent plan year adds
        // no condition at all.
        if (StringUtil.isNotEmpty(rkSalePlanPagination.getPlanYear())) {
            rkSalePlanNum++;
            String templateYear= rkSalePlanPagination.getPlanYear();

            // The plan year arrives as a number inside a string, so Long.valueOf throws
            // NumberFormatException for any other text. The Date built from it must equal the
            // stored planYear exactly, because the filter is an equality, not a range.
            Date date = DateUtil.daFormatDate(Long.valueOf(templateYear));
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getPlanYear,date);
        }

        // Each non-empty search field adds an AND equality on its column. An empty search form
        // therefore lists every row inside the permission scope.
        if (StringUtil.isNotEmpty(rkSalePlanPagination.getSaleUserId())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getSaleUserId,rkSalePlanPagination.getSaleUserId());
        }
        if (StringUtil.isNotEmpty(rkSalePlanPagination.getUserDepartmentId())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getUserDepartmentId,rkSalePlanPagination.getUserDepartmentId());
        }
        if (StringUtil.isNotEmpty(rkSalePlanPagination.getCompanyId())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getCompanyId,rkSalePlanPagination.getCompanyId());
        }
        // The company list adds an IN filter on the same column as the single companyId above. If
        // both are given, a row must satisfy both conditions: its company equals the single id and
        // is also in the list.
        if (CollectionUtil.isNotEmpty(rkSalePlanPagination.getCompanyIdList())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().in(RkSalePlanEntity::getCompanyId,rkSalePlanPagination.getCompanyIdList());
        }
        if (latestDetailIdList.size() > 0) {
            rkSalePlanQueryWrapper.lambda().in(RkSalePlanEntity::getId,latestDetailIdList);
        }
        // With no sort field, rows come back ordered by id descending.
        if (StringUtil.isEmpty(rkSalePlanPagination.getSidx())) {
            rkSalePlanQueryWrapper.lambda().orderByDesc(RkSalePlanEntity::getId);
        } else {
            try {
                String sidx = rkSalePlanPagination.getSidx();
                RkSalePlanEntity rkSalePlanEntity = new RkSalePlanEntity();
                // The requested sort name must be a declared field of RkSalePlanEntity that
                // carries @TableField. Only the column name stored in that annotation, not the
                // caller's text, reaches ORDER BY.
                Field declaredField = rkSalePlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);;
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Only "asc", in any letter case, sorts ascending; any other sort value sorts
                // descending. getSort must be non-null whenever a sort field is given, because
                // toLowerCase is called on it.
                rkSalePlanQueryWrapper = "asc".equals(rkSalePlanPagination.getSort().toLowerCase())?rkSalePlanQueryWrapper.orderByAsc(value):rkSalePlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field, or a field without @TableField, falls back to id descending so
                // the request still returns rows.
                e.printStackTrace();
                rkSalePlanQueryWrapper.lambda().orderByDesc(RkSalePlanEntity::getId);
            }
        }
        // total is still zero at this point, so the condition holds and the paged query runs. The
        // empty-result path below is taken only when total is positive and no detail ids were
        // collected.
        if (total > 0 && latestDetailIdList.size() > 0 || total == 0) {
            // The current page and page size come straight from the pagination object.
            // MyBatis-Plus Page numbers start at 1.
            Page<RkSalePlanEntity> page = new Page<>(rkSalePlanPagination.getCurrentPage(), rkSalePlanPagination.getPageSize());
            // page() runs a count and a limited select with the scoped wrapper. The records and
            // total are handed to setData, whose result is returned.
            IPage<RkSalePlanEntity> userIPage = this.page(page, rkSalePlanQueryWrapper);
            return rkSalePlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<RkSalePlanEntity> list = new ArrayList<>();
        return rkSalePlanPagination.setData(list, list.size());
}

    /**
     * Applies the same permission scope, plan-year, sales-user and department filters and ordering
     * as getList, but without the company filters or the PC/app split. Returns one page when
     * dataType is "0" and every matching row otherwise. A non-administrator with no permission
     * condition gets an empty list here, not null.
     */
    @Override
    public List<RkSalePlanEntity> getTypeList(RkSalePlanPagination rkSalePlanPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> latestDetailIdList = new ArrayList<>();
        int total = 0;

        int rkSalePlanNum = 0;
        QueryWrapper<RkSalePlanEntity> rkSalePlanQueryWrapper = new QueryWrapper<>();
        if (!userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkSalePlanQueryWrapper, rkSalePlanPagination.getMenuId()
                    , "rk_sale_plan"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return new ArrayList<>();
            }
            rkSalePlanQueryWrapper =(QueryWrapper<RkSalePlanEntity>) rkContractObj;
        }
        // ObjectUtil.isNotEmpty skips null and the empty string, but any other value must still
        // parse as a long.
        if (ObjectUtil.isNotEmpty(rkSalePlanPagination.getPlanYear())) {
            rkSalePlanNum++;
            String templateYear= rkSalePlanPagination.getPlanYear();

            Date date = DateUtil.daFormatDate(Long.valueOf(templateYear));
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getPlanYear,date);
        }

        if (StringUtil.isNotEmpty(rkSalePlanPagination.getSaleUserId())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getSaleUserId,rkSalePlanPagination.getSaleUserId());
        }
        if (StringUtil.isNotEmpty(rkSalePlanPagination.getUserDepartmentId())) {
            rkSalePlanNum++;
            rkSalePlanQueryWrapper.lambda().eq(RkSalePlanEntity::getUserDepartmentId,rkSalePlanPagination.getUserDepartmentId());
        }
        if (latestDetailIdList.size() > 0) {
            rkSalePlanQueryWrapper.lambda().in(RkSalePlanEntity::getId,latestDetailIdList);
        }
        if (StringUtil.isEmpty(rkSalePlanPagination.getSidx())) {
            rkSalePlanQueryWrapper.lambda().orderByDesc(RkSalePlanEntity::getId);
        } else {
            try {
                String sidx = rkSalePlanPagination.getSidx();
                RkSalePlanEntity rkSalePlanEntity = new RkSalePlanEntity();
                Field declaredField = rkSalePlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);;
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkSalePlanQueryWrapper = "asc".equals(rkSalePlanPagination.getSort().toLowerCase())?rkSalePlanQueryWrapper.orderByAsc(value):rkSalePlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkSalePlanQueryWrapper.lambda().orderByDesc(RkSalePlanEntity::getId);
            }
        }
        // Only the exact string "0" requests the current page. Any other dataType, including null,
        // takes the else branch and lists all matching rows.
        if ("0".equals(dataType)) {
            if (total > 0 && latestDetailIdList.size() > 0 || total == 0) {
                Page<RkSalePlanEntity> page = new Page<>(rkSalePlanPagination.getCurrentPage(), rkSalePlanPagination.getPageSize());
                IPage<RkSalePlanEntity> userIPage = this.page(page, rkSalePlanQueryWrapper);
                return rkSalePlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<RkSalePlanEntity> list = new ArrayList<>();
            return rkSalePlanPagination.setData(list, list.size());
        } else {
            // No paging is applied here, so the result size is bounded only by the filters and the
            // permission scope.
            return this.list(rkSalePlanQueryWrapper);
        }
}

    @Override
    public RkSalePlanEntity getInfo(String id) {
        // Looks up a single plan by its id. getOne yields null when no row matches, which callers
        // such as whetherCompleteTarget check for.
        QueryWrapper<RkSalePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSalePlanEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkSalePlanEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkSalePlanEntity entity) {
        // The id argument overwrites whatever id the entity carries, so the row updated is the one
        // named by id. updateById returns false when no row was changed.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkSalePlanEntity entity) {
        // A null entity is ignored. Otherwise the row is removed by the entity's id alone, and no
        // other field of the entity is consulted.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkSalePlanItemEntity> GetRkSalePlanItemList(String id) {
        // Returns every quarter row whose planId equals the given plan id. A plan with no rows
        // yields an empty list, which the callers skip.
        QueryWrapper<RkSalePlanItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSalePlanItemEntity::getPlanId,id);
        return rkSalePlanItemService.list(queryWrapper);
    }
    /**
     * Prepares list rows for display by working in place on the given VOs and returning the same
     * list. For each plan it loads the quarter rows, copies each row's ratio into quarter1 to
     * quarter4 according to its code, then replaces ids with display values. It issues one item
     * query per plan.
     */
    @Override
    public List<RkSalePlanListVO> getParentListAndChildren (List<RkSalePlanListVO> rkSalePlanEntities) {
        for(RkSalePlanListVO rkSalePlanEntity : rkSalePlanEntities) {
            List<RkSalePlanItemEntity> rkSalePlanItemEntities = GetRkSalePlanItemList(rkSalePlanEntity.getId());
            if(ObjectUtil.isNotEmpty(rkSalePlanItemEntities)) {
                for (RkSalePlanItemEntity salePlanEntity : rkSalePlanItemEntities) {
                    // The quarter code is compared as a string, and a row with a null quarter
                    // throws here. A code outside "1" to "4" is ignored, and if two rows share a
                    // code, the later row's ratio wins.
                    if(salePlanEntity.getQuarter().equals("1")) {
                        rkSalePlanEntity.setQuarter1(salePlanEntity.getRatio());
                    }
                    if(salePlanEntity.getQuarter().equals("2")) {
                        rkSalePlanEntity.setQuarter2(salePlanEntity.getRatio());
                    }
                    if(salePlanEntity.getQuarter().equals("3")) {
                        rkSalePlanEntity.setQuarter3(salePlanEntity.getRatio());
                    }
                    if(salePlanEntity.getQuarter().equals("4")) {
                        rkSalePlanEntity.setQuarter4(salePlanEntity.getRatio());
                    }
                }
            }
            // The raw creator id is copied into creatorUserIdCode before creatorUserName receives
            // the display value, so both the id and the name remain available.
            rkSalePlanEntity.setCreatorUserIdCode(rkSalePlanEntity.getCreatorUserId());
            // From this line on, the department and sales user fields hold display values rather
            // than ids.
            rkSalePlanEntity.setUserDepartmentId(baseDataUtil.comSelectValues(rkSalePlanEntity.getUserDepartmentId()));
            rkSalePlanEntity.setSaleUserId(baseDataUtil.userSelectValues(rkSalePlanEntity.getSaleUserId()));
            rkSalePlanEntity.setCreatorUserName(baseDataUtil.userSelectValues(rkSalePlanEntity.getCreatorUserId()));
            // planYearStr is the first four characters of the formatted plan year. A formatted
            // string shorter than four characters would make substring throw.
            rkSalePlanEntity.setPlanYearStr(DateUtil.daFormat(rkSalePlanEntity.getPlanYear()).substring(0,4));
        }
        return rkSalePlanEntities;
    }

    /**
     * Computes, for each plan, what its sales user achieved in the plan year and in each quarter
     * that has a plan row, shaped for the grouped Excel headers. Contracts, their collection
     * records and project reports are fetched once for all users in the list and then filtered per
     * plan in memory. Completed values are set only when something matched, so a plan with no
     * activity keeps those fields as they were copied from the input.
     */
    @Override
    public List<RkSalePlanExportListVO> getExportParentListAndChildren (List<RkSalePlanListVO> rkSalePlanEntities) {

        RkContractCollectionRecordPagination rkSalePlanPagination = new RkContractCollectionRecordPagination();
        // The sales user ids must still be raw ids at this point, because both getListBy and
        // getListByUserAndDate are given this list and the in-memory filters compare against it.
        // Converting ids first would break the matching.
        List<String> userIdList = rkSalePlanEntities.stream().map(i -> i.getSaleUserId()).collect(Collectors.toList());
        rkSalePlanPagination.setSalerIds(userIdList);
        List<RkContractEntity> contractListByUserIds = rkContractService.getListBy(rkSalePlanPagination);
        List<RkContractCollectionRecordEntity> recordListByContractIdList = new ArrayList<>();
        // Collection records are fetched only when contracts were found, so no query runs with an
        // empty contract id list. With no contracts, the record list stays empty.
        if(ObjectUtil.isNotEmpty(contractListByUserIds)){
            recordListByContractIdList = rkContractCollectionRecordService.getListByContractIdList(contractListByUserIds.stream().map(i -> i.getId()).collect(Collectors.toList()));
        }
        // The second argument is an empty list. The year windows are applied below in memory
        // instead.
        List<RkProjectReportingEntity> projectReportingList = rkProjectReportingService.getListByUserAndDate(userIdList,new ArrayList<>());
        // A JSON round trip copies each list VO into an export VO that has the completion and
        // quarter fields. The loop fills those fields on the copies and leaves the input list
        // unchanged.
        List<RkSalePlanExportListVO> exportListVO  = JsonUtil.getJsonToList(rkSalePlanEntities,RkSalePlanExportListVO.class);
        for(RkSalePlanExportListVO rkSalePlanEntity : exportListVO) {
            //年度计划
            //时间范围
            Date planYear = rkSalePlanEntity.getPlanYear();
            // The annual window opens at the stored planYear and closes at DateUtil.getYearLast
            // for that year's number. Both ends are exclusive because after and before are strict,
            // so a contract signed exactly at the planYear instant is not counted.
            String year = DateUtil.format(planYear, "yyyy");
            Date nextYearTime = DateUtil.getYearLast(Integer.parseInt(year));
            List<RkContractEntity> userContractList = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(contractListByUserIds)){
                // Contracts are matched to the plan by salerId and sign date. Every fetched
                // contract must have a non-null salerId and signDate, because equals and after are
                // called on them.
                userContractList = contractListByUserIds.stream().filter(i -> i.getSalerId().equals(rkSalePlanEntity.getSaleUserId()) && i.getSignDate().after(planYear) && i.getSignDate().before(nextYearTime)).collect(Collectors.toList());
            }
            List<String> contractIdList = userContractList.stream().map(i -> i.getId()).collect(Collectors.toList());
            List<RkContractCollectionRecordEntity> recordEntities = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(recordListByContractIdList)){
                // Collection records are kept by contract alone, with no date test. The annual
                // returned amount therefore covers every return on contracts signed in the year,
                // whenever the money came in.
                recordEntities = recordListByContractIdList.stream().filter(i -> contractIdList.contains(i.getContractId())).collect(Collectors.toList());
            }
            List<RkProjectReportingEntity> projectListByDate = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(projectReportingList)){
                // Project reports count toward the year by creator and creation time, not by
                // expected signing date. The quarter figures below use the expected signing date
                // instead, so the two can differ.
                projectListByDate = projectReportingList.stream().filter(item -> item.getCreatorUserId().equals(rkSalePlanEntity.getSaleUserId()) && item.getCreatorTime().after(planYear) && item.getCreatorTime().before(nextYearTime)).collect(Collectors.toList());
            }
            // Annual contract figures: summed contract amounts become salesAmountCompleted, summed
            // profits become targetMarginCompleted, and the number of contracts becomes
            // contractAmountCompleted. For two contracts of 30000 and 20000 with profits 5000 and
            // 4000, the values are "50000", "9000" and "2".
            if(ObjectUtil.isNotEmpty(userContractList)){
                BigDecimal saleAmount = BigDecimal.ZERO;
                BigDecimal profitAmount = BigDecimal.ZERO;
                for(RkContractEntity rkContractEntity : userContractList){
                    saleAmount = MathUtils.add(saleAmount,rkContractEntity.getContractAmount());
                    profitAmount = MathUtils.add(profitAmount,rkContractEntity.getProfit());
                }
                rkSalePlanEntity.setSalesAmountCompleted(String.valueOf(saleAmount));
                rkSalePlanEntity.setTargetMarginCompleted(String.valueOf(profitAmount));
                rkSalePlanEntity.setContractAmountCompleted(String.valueOf(userContractList.size()));
            }
            // The annual returned amount is the sum of return amounts over the kept records,
            // stored as a string.
            if(ObjectUtil.isNotEmpty(recordEntities)){
                BigDecimal returnMoney = BigDecimal.ZERO;
                for(RkContractCollectionRecordEntity rkContractEntity : recordEntities){
                    returnMoney = MathUtils.add(returnMoney,rkContractEntity.getReturnAmount());
                }
                rkSalePlanEntity.setReturnedAmountCompleted(String.valueOf(returnMoney));
            }
            // The opportunity count is the number of matching reports, and the opportunity money
            // is the sum of their estimated signing amounts. Three reports of 100000 each give "3"
            // and "300000".
            if(ObjectUtil.isNotEmpty(projectListByDate)){
                Integer saleChanceAmount = projectListByDate.size();
                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                for(RkProjectReportingEntity rkContractEntity : projectListByDate){
                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                }
                rkSalePlanEntity.setSuccessOpportunityMoneyCompleted(String.valueOf(saleChanceMoney));
                rkSalePlanEntity.setSuccessOpportunityAmountCompleted(String.valueOf(saleChanceAmount));
            }

            List<RkSalePlanYearExportVO> yearTargetList = new ArrayList<>();
            // The year snapshot is copied now, after the annual figures are set and before any
            // quarter field is filled, so the yearTarget group shows exactly the annual values.
            // Wrapping it in a one-element list lets the exporter render it as a merged sub-header
            // group.
            yearTargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanYearExportVO.class));
            rkSalePlanEntity.setYearTarget(yearTargetList);
            List<RkSalePlanItemEntity> rkSalePlanItemEntities = GetRkSalePlanItemList(rkSalePlanEntity.getId());
            // The map is expected to hold quarter codes "1" to "4", each with a start and an end
            // date. A missing key would leave dateList null, and the filters below would throw.
            HashMap<String, List<Date>> startAndEndDayOfSeason = DateUtil.getStartAndEndDayOfSeason(planYear, nextYearTime);
            // Quarters are filled only for codes that have a plan row. A quarter without a row
            // keeps null targets, no completed figures and no target snapshot.
            if(ObjectUtil.isNotEmpty(rkSalePlanItemEntities)) {
                for (RkSalePlanItemEntity salePlanEntity : rkSalePlanItemEntities) {
                    if(salePlanEntity.getQuarter().equals("1")) {
                        // Quarter targets are copied straight from the plan row. The completed
                        // figures come from the annual lists narrowed to this quarter's window.
                        rkSalePlanEntity.setSalesAmountQ1(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ1(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ1(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ1(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ1(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ1(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("1");
                        // userContractList is never null, so this guard only skips the work when
                        // no contracts were signed in the year. The other quarters filter without
                        // it and simply get an empty result in that case.
                        if(ObjectUtil.isNotEmpty(userContractList)){
                            // Quarter bounds are exclusive as well: a sign date equal to the start
                            // or end date returned by getStartAndEndDayOfSeason is left out.
                            List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkContractList)){
                                BigDecimal contractAmountQ1 = BigDecimal.ZERO;
                                BigDecimal profitAmountQ1 = BigDecimal.ZERO;
                                for(RkContractEntity rkContractEntity : rkContractList){
                                    contractAmountQ1 = MathUtils.add(contractAmountQ1,rkContractEntity.getContractAmount());
                                    profitAmountQ1 = MathUtils.add(profitAmountQ1,rkContractEntity.getProfit());
                                }
                                rkSalePlanEntity.setContractAmountCompletedQ1(String.valueOf(rkContractList.size()));
                                rkSalePlanEntity.setSalesAmountCompletedQ1(String.valueOf(contractAmountQ1));
                                rkSalePlanEntity.setTargetMarginCompletedQ1(String.valueOf(profitAmountQ1));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            // Quarterly returns are chosen by return date, unlike the annual
                            // total. A return on one of the year's contracts that falls in no
                            // quarter window counts only toward the annual figure.
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ1 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ1 = MathUtils.add(returnMoneyQ1,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ1(String.valueOf(returnMoneyQ1));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            // Quarterly opportunities are taken from the year's reports by
                            // expected signing date. A report created in the year but expected to
                            // sign outside every quarter window appears in no quarter.
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ1(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ1(String.valueOf(saleChanceAmount));
                            }
                        }

                        List<RkSalePlanQ1ExportVO> q1TargetList = new ArrayList<>();
                        // The Q1 snapshot is taken after all Q1 fields are set. A Q1 field set
                        // after this line would not reach the q1Target group in the export.
                        q1TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ1ExportVO.class));
                        rkSalePlanEntity.setQ1Target(q1TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("2")) {
                        rkSalePlanEntity.setSalesAmountQ2(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ2(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ2(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ2(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ2(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ2(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("2");
                        // Without the guard used for quarter 1, an empty userContractList just
                        // yields an empty rkContractList, and none of the Q2 contract fields is
                        // set.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ2 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ2 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ2 = MathUtils.add(contractAmountQ2,rkContractEntity.getContractAmount());
                                profitAmountQ2 = MathUtils.add(profitAmountQ2,rkContractEntity.getProfit());
                            }
                            // The contract count goes to contractAmountCompletedQ2 and the summed
                            // contract amounts go to salesAmountCompletedQ2, matching the annual
                            // mapping.
                            rkSalePlanEntity.setContractAmountCompletedQ2(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setSalesAmountCompletedQ2(String.valueOf(contractAmountQ2));
                            rkSalePlanEntity.setTargetMarginCompletedQ2(String.valueOf(profitAmountQ2));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ2 = BigDecimal.ZERO;

                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ2 = MathUtils.add(returnMoneyQ2,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ2(String.valueOf(returnMoneyQ2));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ2(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ2(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ2ExportVO> q2TargetList = new ArrayList<>();
                        // Snapshot for the q2Target group, taken only after every Q2 target and
                        // completed field has been set.
                        q2TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ2ExportVO.class));
                        rkSalePlanEntity.setQ2Target(q2TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("3")) {
                        rkSalePlanEntity.setSalesAmountQ3(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ3(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ3(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ3(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ3(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ3(salePlanEntity.getSuccessOpportunityAmount());
                        List<Date> dateList = startAndEndDayOfSeason.get("3");
                        // The same strict window as the other quarters applies: strictly after the
                        // quarter's start and strictly before its end.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ3 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ3 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ3 = MathUtils.add(contractAmountQ3,rkContractEntity.getContractAmount());
                                profitAmountQ3 = MathUtils.add(profitAmountQ3,rkContractEntity.getProfit());
                            }
                            rkSalePlanEntity.setContractAmountCompletedQ3(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setSalesAmountCompletedQ3(String.valueOf(contractAmountQ3));
                            rkSalePlanEntity.setTargetMarginCompletedQ3(String.valueOf(profitAmountQ3));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            // Returns are counted in Q3 by their own return date, not by when the
                            // contract was signed.
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ3 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ3 = MathUtils.add(returnMoneyQ3,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ3(String.valueOf(returnMoneyQ3));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ3(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ3(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ3ExportVO> q3TargetList = new ArrayList<>();
                        q3TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ3ExportVO.class));
                        // q3Target is the key that the third merged quarter group in
                        // creatModelExcel reads its columns from.
                        rkSalePlanEntity.setQ3Target(q3TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("4")) {
                        rkSalePlanEntity.setSalesAmountQ4(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ4(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ4(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ4(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ4(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ4(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("4");
                        // Quarter four narrows the same annual contract list with its own bounds
                        // from the map. A contract signed after the Q4 end but before nextYearTime
                        // counts toward the year only.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ4 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ4 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ4 = MathUtils.add(contractAmountQ4,rkContractEntity.getContractAmount());
                                profitAmountQ4 = MathUtils.add(profitAmountQ4,rkContractEntity.getProfit());
                            }
                            rkSalePlanEntity.setContractAmountCompletedQ4(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setSalesAmountCompletedQ4(String.valueOf(contractAmountQ4));
                            rkSalePlanEntity.setTargetMarginCompletedQ4(String.valueOf(profitAmountQ4));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ4 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ4 = MathUtils.add(returnMoneyQ4,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ4(String.valueOf(returnMoneyQ4));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ4(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ4(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ4ExportVO> q4TargetList = new ArrayList<>();
                        q4TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ4ExportVO.class));
                        // After the loop, each quarter that had a plan row holds a one-element
                        // target list. A plan whose quarter rows repeat a code keeps the snapshot
                        // from the last such row.
                        rkSalePlanEntity.setQ4Target(q4TargetList);
                    }
                }
            }
            // Display conversion runs last, after every id-based match in this iteration. The
            // filters above compare getSaleUserId with contract and report user ids, so moving
            // these lines earlier would make those filters compare display values with ids.
            rkSalePlanEntity.setCreatorUserIdCode(rkSalePlanEntity.getCreatorUserId());
            rkSalePlanEntity.setUserDepartmentId(baseDataUtil.comSelectValues(rkSalePlanEntity.getUserDepartmentId()));
            rkSalePlanEntity.setSaleUserId(baseDataUtil.userSelectValues(rkSalePlanEntity.getSaleUserId()));
            rkSalePlanEntity.setCreatorUserName(baseDataUtil.userSelectValues(rkSalePlanEntity.getCreatorUserId()));
            rkSalePlanEntity.setPlanYearStr(DateUtil.daFormat(rkSalePlanEntity.getPlanYear()).substring(0,4));
        }
        return exportListVO;
    }

    /**
     * Export entry point. It converts the export model into a pagination object through JSON,
     * loads plans with getTypeList so the same permission scope applies, enriches them, and writes
     * the workbook. The returned DownloadVO has no name or URL if writing or uploading failed.
     */
    @Override
    public DownloadVO exportData(RkSalePlanPaginationExportModel rkSalePlanPaginationExportModel) {
        RkSalePlanPagination rkSalePlanPagination = JsonUtil.getJsonToBean(rkSalePlanPaginationExportModel, RkSalePlanPagination.class);


        // A dataType of "0" exports only the current page; any other value exports every row in
        // scope.
        List<RkSalePlanEntity> list = this.getTypeList(rkSalePlanPagination, rkSalePlanPaginationExportModel.getDataType());
        //处理id字段转名称
        List<RkSalePlanListVO> listVO = JsonUtil.getJsonToList(list, RkSalePlanListVO.class);
        List<RkSalePlanExportListVO> parentListAndChildren = getExportParentListAndChildren(listVO);
        // Dates are formatted as yyyy-MM-dd HH:mm:ss during serialisation, and each plan becomes a
        // map whose keys match the column keys in creatModelExcel. The nested yearTarget and
        // quarter target lists become lists of maps for the merged groups.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(parentListAndChildren,"yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma-separated list of field names. A blank value gives an empty array,
        // which leaves the year group with no columns while the quarter groups and the entry
        // columns are still exported.
        String[] keys = !StringUtil.isEmpty(rkSalePlanPaginationExportModel.getSelectKey())?rkSalePlanPaginationExportModel.getSelectKey().split(","):new String[0];
        UserInfo userInfo = userProvider.get();
        // The configured temporary directory is passed as the path, and the current user is passed
        // so the download URL can include the user's id.
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList,keys, userInfo);

        return vo;
    }

    @Override
    public List<RkSalePlanEntity> getListByYear(Date date) {
        // Returns every plan whose planYear equals the given date exactly, with no permission
        // scope applied.
        QueryWrapper<RkSalePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSalePlanEntity::getPlanYear, date);
        return this.list(queryWrapper);

    }

    @Override
    public List<RkSalePlanEntity> getListById(String id) {
        // Matches the given id against templateId, not against the plan id, and returns all plans
        // that use that template.
        QueryWrapper<RkSalePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSalePlanEntity::getTemplateId, id);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkSalePlanEntity> getWhetherRepeatByYear(RkSalePlanEntity rkSalePlanUpForm) {
        QueryWrapper<RkSalePlanEntity> queryWrapper = new QueryWrapper<>();
        // A plan matches only when its template, plan year and sales user all equal the form's
        // values. The three conditions are joined with AND.
        queryWrapper.lambda().eq(RkSalePlanEntity::getTemplateId, rkSalePlanUpForm.getTemplateId()).eq(RkSalePlanEntity::getPlanYear, rkSalePlanUpForm.getPlanYear()).eq(RkSalePlanEntity::getSaleUserId, rkSalePlanUpForm.getSaleUserId());
        return this.list(queryWrapper);
    }

    /**
     * Checks a create form for duplicates without saving anything. The form is copied into an
     * entity and matched on template, year and sales user. It returns false only when more than
     * one plan already matches, and true for zero or one match; for example, two existing plans
     * with the same template, year and user give false.
     */
    @Override
    public Boolean createEntity(RkSalePlanCrForm rkSalePlanCrForm) {
        RkSalePlanEntity rkSalePlanUpForm = JsonUtil.getJsonToBean(rkSalePlanCrForm,RkSalePlanEntity.class);
        List<RkSalePlanEntity> whetherRepeatByYear = getWhetherRepeatByYear(rkSalePlanUpForm);
        if(ObjectUtil.isNotEmpty(whetherRepeatByYear) && whetherRepeatByYear.size() > 1){
            return false;
        }
        return true;

    }

    /**
     * Builds the detail view of one plan: its targets, the completed values from
     * getExportParentListAndChildren, a reached flag for each measure for the year and each
     * quarter, the template name, and the quarter rows each carrying its quarter's completed
     * values. Returns null when no plan has the id.
     */
    @Override
    public RkSalePlanInfoVO whetherCompleteTarget(String id) {
        RkSalePlanEntity entity = this.getInfo(id);
        if (entity == null) {
            return null;
        }
        List<RkSalePlanEntity> list = new ArrayList<>();
        list.add(entity);
        // The single plan is wrapped in a list so the batch enrichment can be reused. Its queries
        // then cover only this plan's sales user.
        List<RkSalePlanListVO> exportListVO  = JsonUtil.getJsonToList(list,RkSalePlanListVO.class);
        List<RkSalePlanExportListVO> userTargetsituation = getExportParentListAndChildren(exportListVO);
        RkSalePlanDetailVO vo = new RkSalePlanDetailVO();
        // If enrichment yields nothing, the view stays an empty RkSalePlanDetailVO. No flags are
        // then set, and the item rows below receive null completed values.
        if (ObjectUtil.isNotEmpty(userTargetsituation)){
            RkSalePlanExportListVO rkSalePlanExportListVO = userTargetsituation.get(0);
            vo = JsonUtil.getJsonToBean(rkSalePlanExportListVO, RkSalePlanDetailVO.class);
            // Money measures pass true, so the target is scaled by 10000 before the comparison.
            // Counts pass false and are compared as they are. A flag is true only when both
            // strings are present and the completed value is at least the target.
            Boolean salesAmountFlag = compareNumber(rkSalePlanExportListVO.getSalesAmount(),rkSalePlanExportListVO.getSalesAmountCompleted(),true);
            vo.setSalesAmountFlag(salesAmountFlag);
            Boolean contractAmountFlag = compareNumber(rkSalePlanExportListVO.getContractAmount(),rkSalePlanExportListVO.getContractAmountCompleted(),false);
            vo.setContractAmountFlag(contractAmountFlag);
            Boolean returnedAmountFlag = compareNumber(rkSalePlanExportListVO.getReturnedAmount(),rkSalePlanExportListVO.getReturnedAmountCompleted(),true);
            vo.setReturnedAmountFlag(returnedAmountFlag);
            Boolean targetMarginFlag = compareNumber(rkSalePlanExportListVO.getTargetMargin(),rkSalePlanExportListVO.getTargetMarginCompleted(),true);
            vo.setTargetMarginFlag(targetMarginFlag);
            Boolean successOpportunityMoneyFlag = compareNumber(rkSalePlanExportListVO.getSuccessOpportunityMoney(),rkSalePlanExportListVO.getSuccessOpportunityMoneyCompleted(),true);
            vo.setSuccessOpportunityMoneyFlag(successOpportunityMoneyFlag);
            Boolean successOpportunityAmountFlag = compareNumber(rkSalePlanExportListVO.getSuccessOpportunityAmount(),rkSalePlanExportListVO.getSuccessOpportunityAmountCompleted(),false);
            vo.setSuccessOpportunityAmountFlag(successOpportunityAmountFlag);

            // Quarter flags pair each quarter's target with its completed value in the same way. A
            // quarter with no plan row has a blank target and so always gets false.
            vo.setSalesAmountFlagQ1(compareNumber(rkSalePlanExportListVO.getSalesAmountQ1(),rkSalePlanExportListVO.getSalesAmountCompletedQ1(),true));
            vo.setContractAmountFlagQ1(compareNumber(rkSalePlanExportListVO.getContractAmountQ1(),rkSalePlanExportListVO.getContractAmountCompletedQ1(),false));
            vo.setReturnedAmountFlagQ1(compareNumber(rkSalePlanExportListVO.getReturnedAmountQ1(),rkSalePlanExportListVO.getReturnedAmountCompletedQ1(),true));
            vo.setTargetMarginFlagQ1(compareNumber(rkSalePlanExportListVO.getTargetMarginQ1(),rkSalePlanExportListVO.getTargetMarginCompletedQ1(),true));
            vo.setSuccessOpportunityMoneyFlagQ1(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityMoneyQ1(),rkSalePlanExportListVO.getSuccessOpportunityMoneyCompletedQ1(),true));
            vo.setSuccessOpportunityAmountFlagQ1(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityAmountQ1(),rkSalePlanExportListVO.getSuccessOpportunityAmountCompletedQ1(),false));

            vo.setSalesAmountFlagQ2(compareNumber(rkSalePlanExportListVO.getSalesAmountQ2(),rkSalePlanExportListVO.getSalesAmountCompletedQ2(),true));
            vo.setContractAmountFlagQ2(compareNumber(rkSalePlanExportListVO.getContractAmountQ2(),rkSalePlanExportListVO.getContractAmountCompletedQ2(),false));
            vo.setReturnedAmountFlagQ2(compareNumber(rkSalePlanExportListVO.getReturnedAmountQ2(),rkSalePlanExportListVO.getReturnedAmountCompletedQ2(),true));
            vo.setTargetMarginFlagQ2(compareNumber(rkSalePlanExportListVO.getTargetMarginQ2(),rkSalePlanExportListVO.getTargetMarginCompletedQ2(),true));
            vo.setSuccessOpportunityMoneyFlagQ2(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityMoneyQ2(),rkSalePlanExportListVO.getSuccessOpportunityMoneyCompletedQ2(),true));
            vo.setSuccessOpportunityAmountFlagQ2(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityAmountQ2(),rkSalePlanExportListVO.getSuccessOpportunityAmountCompletedQ2(),false));

            vo.setSalesAmountFlagQ3(compareNumber(rkSalePlanExportListVO.getSalesAmountQ3(),rkSalePlanExportListVO.getSalesAmountCompletedQ3(),true));
            vo.setContractAmountFlagQ3(compareNumber(rkSalePlanExportListVO.getContractAmountQ3(),rkSalePlanExportListVO.getContractAmountCompletedQ3(),false));
            vo.setReturnedAmountFlagQ3(compareNumber(rkSalePlanExportListVO.getReturnedAmountQ3(),rkSalePlanExportListVO.getReturnedAmountCompletedQ3(),true));
            vo.setTargetMarginFlagQ3(compareNumber(rkSalePlanExportListVO.getTargetMarginQ3(),rkSalePlanExportListVO.getTargetMarginCompletedQ3(),true));
            vo.setSuccessOpportunityMoneyFlagQ3(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityMoneyQ3(),rkSalePlanExportListVO.getSuccessOpportunityMoneyCompletedQ3(),true));
            vo.setSuccessOpportunityAmountFlagQ3(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityAmountQ3(),rkSalePlanExportListVO.getSuccessOpportunityAmountCompletedQ3(),false));

            vo.setSalesAmountFlagQ4(compareNumber(rkSalePlanExportListVO.getSalesAmountQ4(),rkSalePlanExportListVO.getSalesAmountCompletedQ4(),true));
            vo.setContractAmountFlagQ4(compareNumber(rkSalePlanExportListVO.getContractAmountQ4(),rkSalePlanExportListVO.getContractAmountCompletedQ4(),false));
            vo.setReturnedAmountFlagQ4(compareNumber(rkSalePlanExportListVO.getReturnedAmountQ4(),rkSalePlanExportListVO.getReturnedAmountCompletedQ4(),true));
            vo.setTargetMarginFlagQ4(compareNumber(rkSalePlanExportListVO.getTargetMarginQ4(),rkSalePlanExportListVO.getTargetMarginCompletedQ4(),true));
            vo.setSuccessOpportunityMoneyFlagQ4(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityMoneyQ4(),rkSalePlanExportListVO.getSuccessOpportunityMoneyCompletedQ4(),true));
            vo.setSuccessOpportunityAmountFlagQ4(compareNumber(rkSalePlanExportListVO.getSuccessOpportunityAmountQ4(),rkSalePlanExportListVO.getSuccessOpportunityAmountCompletedQ4(),false));
        }

        // The quarter rows are loaded again and converted to item models, so each row can carry
        // its own completed figures alongside its stored targets.
        List<RkSalePlanItemEntity> rkSalePlanItemList = GetRkSalePlanItemList(id);
        List<RkSalePlanItemModel> rkSalePlanItemModelList = JsonUtil.getJsonToList(rkSalePlanItemList,RkSalePlanItemModel.class);
        // The plan's templateId is looked up on the template service. An empty result leaves
        // templateName unset on the view.
        RkSaleGoalTemplateEntity templateEntity = rkSaleGoalTemplateService.getInfo(entity.getTemplateId());
        if(ObjectUtil.isNotEmpty(templateEntity)){
            vo.setTemplateName(templateEntity.getName());
        }
        // Each item takes the completed values of its quarter from the view. A row whose quarter
        // is null throws at equals, and codes outside "1" to "4" are left without completed
        // values.
        for(RkSalePlanItemModel rkSalePlanItemModel : rkSalePlanItemModelList){
            if(rkSalePlanItemModel.getQuarter().equals("1")){
                rkSalePlanItemModel.setSalesAmountCompleted(vo.getSalesAmountCompletedQ1());
                rkSalePlanItemModel.setContractAmountCompleted(vo.getContractAmountCompletedQ1());
                rkSalePlanItemModel.setReturnedAmountCompleted(vo.getReturnedAmountCompletedQ1());
                rkSalePlanItemModel.setTargetMarginCompleted(vo.getTargetMarginCompletedQ1());
                rkSalePlanItemModel.setSuccessOpportunityAmountCompleted(vo.getSuccessOpportunityAmountCompletedQ1());
                rkSalePlanItemModel.setSuccessOpportunityMoneyCompleted(vo.getSuccessOpportunityMoneyCompletedQ1());
            }
            if(rkSalePlanItemModel.getQuarter().equals("2")){
                rkSalePlanItemModel.setSalesAmountCompleted(vo.getSalesAmountCompletedQ2());
                rkSalePlanItemModel.setContractAmountCompleted(vo.getContractAmountCompletedQ2());
                rkSalePlanItemModel.setReturnedAmountCompleted(vo.getReturnedAmountCompletedQ2());
                rkSalePlanItemModel.setTargetMarginCompleted(vo.getTargetMarginCompletedQ2());
                rkSalePlanItemModel.setSuccessOpportunityAmountCompleted(vo.getSuccessOpportunityAmountCompletedQ2());
                rkSalePlanItemModel.setSuccessOpportunityMoneyCompleted(vo.getSuccessOpportunityMoneyCompletedQ2());
            }
            if(rkSalePlanItemModel.getQuarter().equals("3")){
                rkSalePlanItemModel.setSalesAmountCompleted(vo.getSalesAmountCompletedQ3());
                rkSalePlanItemModel.setContractAmountCompleted(vo.getContractAmountCompletedQ3());
                rkSalePlanItemModel.setReturnedAmountCompleted(vo.getReturnedAmountCompletedQ3());
                rkSalePlanItemModel.setTargetMarginCompleted(vo.getTargetMarginCompletedQ3());
                rkSalePlanItemModel.setSuccessOpportunityAmountCompleted(vo.getSuccessOpportunityAmountCompletedQ3());
                rkSalePlanItemModel.setSuccessOpportunityMoneyCompleted(vo.getSuccessOpportunityMoneyCompletedQ3());
            }
            if(rkSalePlanItemModel.getQuarter().equals("4")){
                rkSalePlanItemModel.setSalesAmountCompleted(vo.getSalesAmountCompletedQ4());
                rkSalePlanItemModel.setContractAmountCompleted(vo.getContractAmountCompletedQ4());
                rkSalePlanItemModel.setReturnedAmountCompleted(vo.getReturnedAmountCompletedQ4());
                rkSalePlanItemModel.setTargetMarginCompleted(vo.getTargetMarginCompletedQ4());
                rkSalePlanItemModel.setSuccessOpportunityAmountCompleted(vo.getSuccessOpportunityAmountCompletedQ4());
                rkSalePlanItemModel.setSuccessOpportunityMoneyCompleted(vo.getSuccessOpportunityMoneyCompletedQ4());
            }
        }
        vo.setRkSalePlanItemList(rkSalePlanItemModelList);
        return vo;

    }

    /**
     * Excel导出方法
     * @param path 临时文件路径
     * @param list 要转Excel的list
     * @param keys 选中导出的字段
     * @param userInfo 用户信息
     * @return 下载信息
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Starts as an empty download result. The name and url are filled only after the file has
        // been written and uploaded.
        DownloadVO vo = DownloadVO.builder().build();


        // Column tree for EasyPOI's map-based export. Each ExcelExportEntity pairs a header with a
        // map key, and an entity given a child list becomes a merged header spanning those
        // children, which are read from the list stored under its key.
        List<ExcelExportEntity> entitys= new ArrayList();
        // The year group reads its child columns from the one-element yearTarget list each row
        // carries. Its child keys are looked up in the maps made from RkSalePlanYearExportVO.
        ExcelExportEntity yearTarget=new ExcelExportEntity("年度", "yearTarget");
        List<ExcelExportEntity> yearEntity = new ArrayList<>();
        // Columns follow the order of the selected keys. A key not listed in the switch adds no
        // column.
        if(keys.length>0){
            for (String key:keys) {
                switch (key){
                    case "planYear":
                        entitys.add(new ExcelExportEntity("年份","planYearStr"));
                        break;
                    case "userDepartmentId":
                        entitys.add(new ExcelExportEntity("部门","userDepartmentId"));
                        break;
                    case "saleUserId":
                        entitys.add(new ExcelExportEntity("销售人员","saleUserId"));
                        break;
                    // salesAmount is split across two levels: the target becomes a top-level
                    // column and its completed value goes into the year group. The other measures
                    // put both their target and completed columns inside the year group.
                    case "salesAmount":
                        entitys.add(new ExcelExportEntity("年度销售额（万元）","salesAmount"));
                        yearEntity.add(new ExcelExportEntity("已完成年度销售额（元）","salesAmountCompleted"));
                        break;
                    case "contractAmount":
                        // Counts have no unit in their headers. The money headers mark targets in
                        // 万元 and completed values in 元, which is the unit gap compareNumber
                        // bridges by multiplying by 10000.
                        yearEntity.add(new ExcelExportEntity("合同数量","contractAmount"));
                        yearEntity.add(new ExcelExportEntity("已完成合同数量","contractAmountCompleted"));
                        break;
                    case "returnedAmount":
                        yearEntity.add(new ExcelExportEntity("回款额（万元）","returnedAmount"));
                        yearEntity.add(new ExcelExportEntity("已完成回款额（元）","returnedAmountCompleted"));
                        break;
                    case "targetMargin":
                        yearEntity.add(new ExcelExportEntity("目标毛利（万元）","targetMargin"));
                        yearEntity.add(new ExcelExportEntity("已完成目标毛利（元）","targetMarginCompleted"));
                        break;
                    case "successOpportunityMoney":
                        yearEntity.add(new ExcelExportEntity("赢单商机金额（万元）","successOpportunityMoney"));
                        yearEntity.add(new ExcelExportEntity("已完成赢单商机金额（元）","successOpportunityMoneyCompleted"));
                        break;
                    case "successOpportunityAmount":
                        yearEntity.add(new ExcelExportEntity("赢单商机数","successOpportunityAmount"));
                        yearEntity.add(new ExcelExportEntity("已完成赢单商机数","successOpportunityAmountCompleted"));
                        break;
                }
            }
        }
        // The year group is added whether or not any measure was selected, so it may have no
        // children.
        yearTarget.setList(yearEntity);
        yearTarget.setNeedMerge(true);
        entitys.add(yearTarget);


        // Quarter groups do not depend on the selected keys. Each has all twelve target and
        // completed columns, in the same measure order as the year switch.
        List<ExcelExportEntity> Q1List= new ArrayList<>();
        // The key q1Target must match the list the enrichment stores for quarter 1. The keys
        // q2Target to q4Target follow the same rule.
        ExcelExportEntity Q1=new ExcelExportEntity("Q1", "q1Target");
        Q1List.add(new ExcelExportEntity("销售额（万元）","salesAmountQ1"));
        Q1List.add(new ExcelExportEntity("已完成销售额（元）","salesAmountCompletedQ1"));
        Q1List.add(new ExcelExportEntity("合同数量","contractAmountQ1"));
        Q1List.add(new ExcelExportEntity("已完成合同数量","contractAmountCompletedQ1"));
        Q1List.add(new ExcelExportEntity("回款额（万元）","returnedAmountQ1"));
        Q1List.add(new ExcelExportEntity("已完成回款额（元）","returnedAmountCompletedQ1"));
        Q1List.add(new ExcelExportEntity("目标毛利（万元）","targetMarginQ1"));
        Q1List.add(new ExcelExportEntity("已完成目标毛利（元）","targetMarginCompletedQ1"));
        Q1List.add(new ExcelExportEntity("赢单商机金额（万元）","successOpportunityMoneyQ1"));
        Q1List.add(new ExcelExportEntity("已完成赢单商机金额（元）","successOpportunityMoneyCompletedQ1"));
        Q1List.add(new ExcelExportEntity("赢单商机数","successOpportunityAmountQ1"));
        Q1List.add(new ExcelExportEntity("已完成赢单商机数","successOpportunityAmountCompletedQ1"));
        Q1.setList(Q1List);
        Q1.setNeedMerge(true);
        entitys.add(Q1);

        List<ExcelExportEntity> Q2List= new ArrayList<>();
        ExcelExportEntity Q2=new ExcelExportEntity("Q2", "q2Target");
        Q2List.add(new ExcelExportEntity("销售额（万元）","salesAmountQ2"));
        Q2List.add(new ExcelExportEntity("已完成销售额（元）","salesAmountCompletedQ2"));
        Q2List.add(new ExcelExportEntity("合同数量","contractAmountQ2"));
        Q2List.add(new ExcelExportEntity("已完成合同数量","contractAmountCompletedQ2"));
        Q2List.add(new ExcelExportEntity("回款额（万元）","returnedAmountQ2"));
        Q2List.add(new ExcelExportEntity("已完成回款额（元）","returnedAmountCompletedQ2"));
        Q2List.add(new ExcelExportEntity("目标毛利（万元）","targetMarginQ2"));
        Q2List.add(new ExcelExportEntity("已完成目标毛利（元）","targetMarginCompletedQ2"));
        Q2List.add(new ExcelExportEntity("赢单商机金额（万元）","successOpportunityMoneyQ2"));
        Q2List.add(new ExcelExportEntity("已完成赢单商机金额（元）","successOpportunityMoneyCompletedQ2"));
        Q2List.add(new ExcelExportEntity("赢单商机数","successOpportunityAmountQ2"));
        Q2List.add(new ExcelExportEntity("已完成赢单商机数","successOpportunityAmountCompletedQ2"));
        Q2.setList(Q2List);
        Q2.setNeedMerge(true);
        entitys.add(Q2);

        List<ExcelExportEntity> Q3List= new ArrayList<>();
        ExcelExportEntity Q3=new ExcelExportEntity("Q3", "q3Target");
        Q3List.add(new ExcelExportEntity("销售额（万元）","salesAmountQ3"));
        Q3List.add(new ExcelExportEntity("已完成销售额（元）","salesAmountCompletedQ3"));
        Q3List.add(new ExcelExportEntity("合同数量","contractAmountQ3"));
        Q3List.add(new ExcelExportEntity("已完成合同数量","contractAmountCompletedQ3"));
        Q3List.add(new ExcelExportEntity("回款额（万元）","returnedAmountQ3"));
        Q3List.add(new ExcelExportEntity("已完成回款额（元）","returnedAmountCompletedQ3"));
        Q3List.add(new ExcelExportEntity("目标毛利（万元）","targetMarginQ3"));
        Q3List.add(new ExcelExportEntity("已完成目标毛利（元）","targetMarginCompletedQ3"));
        Q3List.add(new ExcelExportEntity("赢单商机金额（万元）","successOpportunityMoneyQ3"));
        Q3List.add(new ExcelExportEntity("已完成赢单商机金额（元）","successOpportunityMoneyCompletedQ3"));
        Q3List.add(new ExcelExportEntity("赢单商机数","successOpportunityAmountQ3"));
        Q3List.add(new ExcelExportEntity("已完成赢单商机数","successOpportunityAmountCompletedQ3"));
        Q3.setList(Q3List);
        Q3.setNeedMerge(true);
        entitys.add(Q3);

        List<ExcelExportEntity> Q4List= new ArrayList<>();
        ExcelExportEntity Q4=new ExcelExportEntity("Q4", "q4Target");
        Q4List.add(new ExcelExportEntity("销售额（万元）","salesAmountQ4"));
        Q4List.add(new ExcelExportEntity("已完成销售额（元）","salesAmountCompletedQ4"));
        Q4List.add(new ExcelExportEntity("合同数量","contractAmountQ4"));
        Q4List.add(new ExcelExportEntity("已完成合同数量","contractAmountCompletedQ4"));
        Q4List.add(new ExcelExportEntity("回款额（万元）","returnedAmountQ4"));
        Q4List.add(new ExcelExportEntity("已完成回款额（元）","returnedAmountCompletedQ4"));
        Q4List.add(new ExcelExportEntity("目标毛利（万元）","targetMarginQ4"));
        Q4List.add(new ExcelExportEntity("已完成目标毛利（元）","targetMarginCompletedQ4"));
        Q4List.add(new ExcelExportEntity("赢单商机金额（万元）","successOpportunityMoneyQ4"));
        Q4List.add(new ExcelExportEntity("已完成赢单商机金额（元）","successOpportunityMoneyCompletedQ4"));
        Q4List.add(new ExcelExportEntity("赢单商机数","successOpportunityAmountQ4"));
        Q4List.add(new ExcelExportEntity("已完成赢单商机数","successOpportunityAmountCompletedQ4"));
        Q4.setList(Q4List);
        Q4.setNeedMerge(true);
        entitys.add(Q4);

        // Entry time and entry user close each row. creatorTime arrives already formatted as text
        // by exportData.
        entitys.add(new ExcelExportEntity("录入时间","creatorTime"));
        entitys.add(new ExcelExportEntity("录入人","creatorUserName"));

        // A null title means no title row. The sheet is named 表单信息, and the XSSF type produces the
        // .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // exportExcel builds a new workbook from the column tree and the row maps, and
                    // it replaces the empty workbook created above.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }

                // The file name joins a fixed prefix, today's date as yyyyMMdd and a random id, so
                // exports made on the same day are told apart by the random part.
                String name="销售计划"+DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId()+".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The full path is passed through XSSEscape.escapePath before the output stream is
                // opened.
                FileOutputStream fos = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(fos);
                    // After writing, the local file is uploaded as temporary under the same name.
                    // The download URL is built from the user id, the file name and Temporary,
                    // joined by #.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // The stream is closed in this inner finally even when writing or uploading
                    // throws, and before the workbook is closed.
                    if(Collections.singletonList(fos).get(0)!=null) fos.close();
                }
            }
            finally {
                // The workbook is closed in the outer finally, after the stream has been closed.
                if(Collections.singletonList(workbook).get(0)!=null) workbook.close();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed here, so the caller receives the DownloadVO
            // without a name or url instead of an exception.
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * Prints the calendar quarters of a fixed date range to standard output. It uses no service
     * state.
     */
    public static void main(String[] args) {
        // 输入起始日期和结束日期，按季度打印起止日期
        String startTime = "2022-01-01";
        String endTime = "2022-12-31";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;

        try {
            startDate = sdf.parse(startTime);
            endDate = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Quarter count: the year difference times four, plus the difference of the zero-based
        // quarter indices, plus one. For 2022-01-01 to 2022-12-31 this is 0*4 + (11/3 - 0/3) + 1 =
        // 0 + 3 + 1 = 4.
        int quarters = (endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)) * 4 + (endCal.get(Calendar.MONTH) / 3 - startCal.get(Calendar.MONTH) / 3) + 1;

        for (int i = 0; i < quarters; i++) {
            // The start month index is i*3 counted from January, since Calendar months are
            // zero-based, so i = 2 gives index 6, July. The i == 0 branch yields the same 0 that
            // i*3 would.
            int quarterStartMonth = 0;
            if(i==0){
                quarterStartMonth =i;
            }else {
                quarterStartMonth =i*3;
            }
            startCal.set(Calendar.MONTH, quarterStartMonth);
            startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMinimum(Calendar.DAY_OF_MONTH));

            // The end month index is the start index plus two, and the day is then set to the
            // calendar's actual maximum for its day-of-month field.
            int quarterEndMonth = quarterStartMonth + 2;
            endCal.set(Calendar.MONTH, quarterEndMonth);
            endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            String quarterStartDate = sdf.format(startCal.getTime());
            String quarterEndDate = sdf.format(endCal.getTime());

            System.out.println("Quarter " + (i + 1) + ": " + quarterStartDate + " - " + quarterEndDate);
        }
    }


    /**
     * Computes the same annual and per-quarter completion figures as
     * getExportParentListAndChildren for a list of plans. It uses the same per-user, per-window
     * filtering and the same snapshots for the grouped export, and also returns new export VOs
     * while leaving the input list unchanged.
     */
    public List<RkSalePlanExportListVO> getUserTargetsituation (List<RkSalePlanListVO> rkSalePlanEntities) {

        RkContractCollectionRecordPagination rkSalePlanPagination = new RkContractCollectionRecordPagination();
        List<String> userIdList = rkSalePlanEntities.stream().map(i -> i.getSaleUserId()).collect(Collectors.toList());
        rkSalePlanPagination.setSalerIds(userIdList);
        // Contracts are fetched for every sales user in the list at once. The ids must still be
        // raw here, because the display conversion happens at the end of each loop iteration.
        List<RkContractEntity> contractListByUserIds = rkContractService.getListBy(rkSalePlanPagination);
        // The collection records of all fetched contracts are loaded in one call, before any
        // per-plan filtering.
        List<RkContractCollectionRecordEntity> recordListByContractIdList = rkContractCollectionRecordService.getListByContractIdList(contractListByUserIds.stream().map(i -> i.getId()).collect(Collectors.toList()));
        List<RkProjectReportingEntity> projectReportingList = rkProjectReportingService.getListByUserAndDate(userIdList,new ArrayList<>());
        List<RkSalePlanExportListVO> exportListVO  = JsonUtil.getJsonToList(rkSalePlanEntities,RkSalePlanExportListVO.class);
        for(RkSalePlanExportListVO rkSalePlanEntity : exportListVO) {
            //时间范围
            Date planYear = rkSalePlanEntity.getPlanYear();
            String year = DateUtil.format(planYear, "yyyy");
            // The year window runs from planYear to DateUtil.getYearLast of that year's number,
            // with both ends exclusive in the filters below.
            Date nextYearTime = DateUtil.getYearLast(Integer.parseInt(year));

            List<RkContractEntity> userContractList = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(contractListByUserIds)){
                // Only contracts whose salerId equals the plan's sales user and whose sign date
                // falls strictly inside the year window are kept.
                userContractList = contractListByUserIds.stream().filter(i -> i.getSalerId().equals(rkSalePlanEntity.getSaleUserId()) && i.getSignDate().after(planYear) && i.getSignDate().before(nextYearTime)).collect(Collectors.toList());
            }
            List<String> contractIdList = userContractList.stream().map(i -> i.getId()).collect(Collectors.toList());
            List<RkContractCollectionRecordEntity> recordEntities = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(recordListByContractIdList)){
                // Records are kept by contract membership only. The annual returned amount has no
                // return-date test, while the quarters below have one.
                recordEntities = recordListByContractIdList.stream().filter(i -> contractIdList.contains(i.getContractId())).collect(Collectors.toList());
            }
            List<RkProjectReportingEntity> projectListByDate = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(projectReportingList)){
                // Reports count toward the year by creator and creation time. The quarters below
                // regroup them by expected signing date.
                projectListByDate = projectReportingList.stream().filter(item -> item.getCreatorUserId().equals(rkSalePlanEntity.getSaleUserId()) && item.getCreatorTime().after(planYear) && item.getCreatorTime().before(nextYearTime)).collect(Collectors.toList());
            }
            if(ObjectUtil.isNotEmpty(userContractList)){
                BigDecimal contractAmount = BigDecimal.ZERO;
                BigDecimal profitAmount = BigDecimal.ZERO;
                for(RkContractEntity rkContractEntity : userContractList){
                    contractAmount = MathUtils.add(contractAmount,rkContractEntity.getContractAmount());
                    profitAmount = MathUtils.add(profitAmount,rkContractEntity.getProfit());
                }
                // The summed contract amounts become the sales completed value, the contract count
                // becomes the contract completed value, and the summed profits become the margin
                // completed value; for example, 2 contracts totalling 50000 give "50000" and "2".
                rkSalePlanEntity.setSalesAmountCompleted(String.valueOf(contractAmount));
                rkSalePlanEntity.setContractAmountCompleted(String.valueOf(userContractList.size()));
                rkSalePlanEntity.setTargetMarginCompleted(String.valueOf(profitAmount));
            }
            if(ObjectUtil.isNotEmpty(recordEntities)){
                BigDecimal returnMoney = BigDecimal.ZERO;
                for(RkContractCollectionRecordEntity rkContractEntity : recordEntities){
                    returnMoney = MathUtils.add(returnMoney,rkContractEntity.getReturnAmount());
                }
                rkSalePlanEntity.setReturnedAmountCompleted(String.valueOf(returnMoney));
            }
            if(ObjectUtil.isNotEmpty(projectListByDate)){
                Integer saleChanceAmount = projectListByDate.size();
                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                for(RkProjectReportingEntity rkContractEntity : projectListByDate){
                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                }
                rkSalePlanEntity.setSuccessOpportunityMoneyCompleted(String.valueOf(saleChanceMoney));
                rkSalePlanEntity.setSuccessOpportunityAmountCompleted(String.valueOf(saleChanceAmount));
            }

            List<RkSalePlanYearExportVO> yearTargetList = new ArrayList<>();
            // The year snapshot is taken before any quarter field is set, so the yearTarget group
            // carries only annual figures.
            yearTargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanYearExportVO.class));
            rkSalePlanEntity.setYearTarget(yearTargetList);
            List<RkSalePlanItemEntity> rkSalePlanItemEntities = GetRkSalePlanItemList(rkSalePlanEntity.getId());
            // Quarter bounds are looked up by the codes "1" to "4". Each entry must hold a start
            // date at index 0 and an end date at index 1.
            HashMap<String, List<Date>> startAndEndDayOfSeason = DateUtil.getStartAndEndDayOfSeason(planYear, nextYearTime);
            if(ObjectUtil.isNotEmpty(rkSalePlanItemEntities)) {
                for (RkSalePlanItemEntity salePlanEntity : rkSalePlanItemEntities) {
                    if(salePlanEntity.getQuarter().equals("1")) {
                        rkSalePlanEntity.setSalesAmountQ1(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ1(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ1(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ1(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ1(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ1(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("1");
                        if(ObjectUtil.isNotEmpty(userContractList)){
                            // Quarter 1 keeps the contracts signed strictly between its start and
                            // end dates. The quarter's count and sums are set only when at least
                            // one contract matches.
                            List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkContractList)){
                                BigDecimal contractAmountQ1 = BigDecimal.ZERO;
                                BigDecimal profitAmountQ1 = BigDecimal.ZERO;
                                for(RkContractEntity rkContractEntity : rkContractList){
                                    contractAmountQ1 = MathUtils.add(contractAmountQ1,rkContractEntity.getContractAmount());
                                    profitAmountQ1 = MathUtils.add(profitAmountQ1,rkContractEntity.getProfit());
                                }
                                rkSalePlanEntity.setSalesAmountCompletedQ1(String.valueOf(contractAmountQ1));
                                rkSalePlanEntity.setContractAmountCompletedQ1(String.valueOf(rkContractList.size()));
                                rkSalePlanEntity.setTargetMarginCompletedQ1(String.valueOf(profitAmountQ1));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            // Quarterly returns are selected by return date within the quarter,
                            // among returns on contracts signed in the year.
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ1 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ1 = MathUtils.add(returnMoneyQ1,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ1(String.valueOf(returnMoneyQ1));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            // Quarterly opportunities use expected signing date. A report with a
                            // null expected signing date would throw at after.
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ1(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ1(String.valueOf(saleChanceAmount));
                            }
                        }

                        List<RkSalePlanQ1ExportVO> q1TargetList = new ArrayList<>();
                        // The Q1 snapshot follows all Q1 fields, so the q1Target group sees the
                        // values just set.
                        q1TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ1ExportVO.class));
                        rkSalePlanEntity.setQ1Target(q1TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("2")) {
                        rkSalePlanEntity.setSalesAmountQ2(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ2(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ2(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ2(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ2(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ2(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("2");
                        // userContractList is at worst empty here, so the unguarded filter yields
                        // an empty list and no Q2 contract fields are set.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ2 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ2 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ2 = MathUtils.add(contractAmountQ2,rkContractEntity.getContractAmount());
                                profitAmountQ2 = MathUtils.add(profitAmountQ2,rkContractEntity.getProfit());
                            }
                            rkSalePlanEntity.setSalesAmountCompletedQ2(String.valueOf(contractAmountQ2));
                            rkSalePlanEntity.setContractAmountCompletedQ2(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setTargetMarginCompletedQ2(String.valueOf(profitAmountQ2));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ2 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ2 = MathUtils.add(returnMoneyQ2,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ2(String.valueOf(returnMoneyQ2));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ2(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ2(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ2ExportVO> q2TargetList = new ArrayList<>();
                        // Snapshot for q2Target, taken after every Q2 target and completed value
                        // has been set.
                        q2TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ2ExportVO.class));
                        rkSalePlanEntity.setQ2Target(q2TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("3")) {
                        rkSalePlanEntity.setSalesAmountQ3(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ3(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ3(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ3(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ3(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ3(salePlanEntity.getSuccessOpportunityAmount());
                        List<Date> dateList = startAndEndDayOfSeason.get("3");
                        // Quarter 3 applies the same strict bounds to sign dates as the other
                        // quarters.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ3 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ3 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ3 = MathUtils.add(contractAmountQ3,rkContractEntity.getContractAmount());
                                profitAmountQ3 = MathUtils.add(profitAmountQ3,rkContractEntity.getProfit());
                            }
                            rkSalePlanEntity.setSalesAmountCompletedQ3(String.valueOf(contractAmountQ3));
                            rkSalePlanEntity.setContractAmountCompletedQ3(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setTargetMarginCompletedQ3(String.valueOf(profitAmountQ3));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ3 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ3 = MathUtils.add(returnMoneyQ3,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ3(String.valueOf(returnMoneyQ3));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ3(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ3(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ3ExportVO> q3TargetList = new ArrayList<>();
                        // Snapshot for q3Target, taken after the Q3 fields are set.
                        q3TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ3ExportVO.class));
                        rkSalePlanEntity.setQ3Target(q3TargetList);
                    }
                    if(salePlanEntity.getQuarter().equals("4")) {
                        rkSalePlanEntity.setSalesAmountQ4(salePlanEntity.getSalesAmount());
                        rkSalePlanEntity.setContractAmountQ4(salePlanEntity.getContractAmount());
                        rkSalePlanEntity.setReturnedAmountQ4(salePlanEntity.getReturnedAmount());
                        rkSalePlanEntity.setTargetMarginQ4(salePlanEntity.getTargetMargin());
                        rkSalePlanEntity.setSuccessOpportunityMoneyQ4(salePlanEntity.getSuccessOpportunityMoney());
                        rkSalePlanEntity.setSuccessOpportunityAmountQ4(salePlanEntity.getSuccessOpportunityAmount());

                        List<Date> dateList = startAndEndDayOfSeason.get("4");
                        // Quarter 4 narrows the year's contracts by its own bounds from the map.
                        List<RkContractEntity> rkContractList = userContractList.stream().filter(i -> i.getSignDate().after(dateList.get(0)) && i.getSignDate().before(dateList.get(1))).collect(Collectors.toList());
                        if (ObjectUtil.isNotEmpty(rkContractList)){
                            BigDecimal contractAmountQ4 = BigDecimal.ZERO;
                            BigDecimal profitAmountQ4 = BigDecimal.ZERO;
                            for(RkContractEntity rkContractEntity : rkContractList){
                                contractAmountQ4 = MathUtils.add(contractAmountQ4,rkContractEntity.getContractAmount());
                                profitAmountQ4 = MathUtils.add(profitAmountQ4,rkContractEntity.getProfit());
                            }
                            rkSalePlanEntity.setSalesAmountCompletedQ4(String.valueOf(contractAmountQ4));
                            rkSalePlanEntity.setContractAmountCompletedQ4(String.valueOf(rkContractList.size()));
                            rkSalePlanEntity.setTargetMarginCompletedQ4(String.valueOf(profitAmountQ4));
                        }
                        if(ObjectUtil.isNotEmpty(recordEntities)){
                            List<RkContractCollectionRecordEntity> rkReturnMoneyList = recordEntities.stream().filter(i -> i.getReturnDate().after(dateList.get(0)) && i.getReturnDate().before(dateList.get(1))).collect(Collectors.toList());
                            if (ObjectUtil.isNotEmpty(rkReturnMoneyList)){
                                BigDecimal returnMoneyQ4 = BigDecimal.ZERO;
                                for(RkContractCollectionRecordEntity rkContractEntity : rkReturnMoneyList){
                                    returnMoneyQ4 = MathUtils.add(returnMoneyQ4,rkContractEntity.getReturnAmount());
                                }
                                rkSalePlanEntity.setReturnedAmountCompletedQ4(String.valueOf(returnMoneyQ4));
                            }
                        }
                        if(ObjectUtil.isNotEmpty(projectListByDate)){
                            List<RkProjectReportingEntity> projectListByQuarter = projectListByDate.stream().filter(item -> item.getExpectedSigningDate().after(dateList.get(0)) && item.getExpectedSigningDate().before(dateList.get(1))).collect(Collectors.toList());
                            if(ObjectUtil.isNotEmpty(projectListByQuarter)){
                                Integer saleChanceAmount = projectListByQuarter.size();
                                BigDecimal saleChanceMoney = BigDecimal.ZERO;
                                for(RkProjectReportingEntity rkContractEntity : projectListByQuarter){
                                    saleChanceMoney = MathUtils.add(saleChanceMoney,rkContractEntity.getEstimatedSigningAmount());
                                }
                                rkSalePlanEntity.setSuccessOpportunityMoneyCompletedQ4(String.valueOf(saleChanceMoney));
                                rkSalePlanEntity.setSuccessOpportunityAmountCompletedQ4(String.valueOf(saleChanceAmount));
                            }
                        }
                        List<RkSalePlanQ4ExportVO> q4TargetList = new ArrayList<>();
                        // Snapshot for q4Target; the last matching row for code "4" determines it.
                        q4TargetList.add(JsonUtil.getJsonToBean(rkSalePlanEntity,RkSalePlanQ4ExportVO.class));
                        rkSalePlanEntity.setQ4Target(q4TargetList);
                    }
                }
            }
            // The ids are swapped for display values only after all matching for this plan is
            // done. Moving these lines earlier would make the user filters compare names with ids.
            rkSalePlanEntity.setCreatorUserIdCode(rkSalePlanEntity.getCreatorUserId());
            rkSalePlanEntity.setUserDepartmentId(baseDataUtil.comSelectValues(rkSalePlanEntity.getUserDepartmentId()));
            rkSalePlanEntity.setSaleUserId(baseDataUtil.userSelectValues(rkSalePlanEntity.getSaleUserId()));
            rkSalePlanEntity.setCreatorUserName(baseDataUtil.userSelectValues(rkSalePlanEntity.getCreatorUserId()));
            rkSalePlanEntity.setPlanYearStr(DateUtil.daFormat(rkSalePlanEntity.getPlanYear()).substring(0,4));
        }
        return exportListVO;
    }


    /**
     * Tells whether a completed value reaches its target. Both arrive as decimal strings: a blank
     * on either side gives false, and text that BigDecimal cannot parse throws
     * NumberFormatException. With firstTrue, the target is held in units of ten thousand, as the
     * 万元 headers show, and is multiplied by 10000 before the test. For example, target "12.5" and
     * completed "130000" give 125000 and true, while target "3", completed "2" and firstTrue false
     * give false.
     */
    public Boolean compareNumber(String targetNumber,String completedNumber,Boolean firstTrue) {
        Boolean flag =false;
        if(StrUtil.isBlank(targetNumber) || StrUtil.isBlank(completedNumber)){
            return false;
        }
        BigDecimal bigDecimal = new BigDecimal(10000);
        BigDecimal target = new BigDecimal(targetNumber);
        BigDecimal completed = new BigDecimal(completedNumber);
        if(firstTrue){
            target = target.multiply(bigDecimal);
        }
        // compareTo ignores scale, so "50000" and "50000.00" count as equal and give true.
        if(completed.compareTo(target)>=0){
            flag =true;
        }
        return flag;
    }

}
