/*
 * Serves the payment plans attached to procurement contracts: paged and unpaged searches, creation
 * and batch editing capped by the contract amount, and deletion blocked by payments already made.
 * The two search methods build a plan query and may swap in a data-permission wrapper. They then
 * narrow it by contract fields, first querying contracts and turning the matches into a list of
 * contract ids. createPlan and updatePlan each sum the planned amounts for one contract and
 * compare the sum with the contract's procurement amount, unless the contract is flagged for trust
 * settlement. The write methods report a refusal through an "error" entry in the returned map; an
 * empty map means the change was applied.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.mapper.RkProcurePaymentPlanMapper;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanPagination;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanUpForm;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentPlanService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits generic CRUD and paging from MyBatis-Plus ServiceImpl bound to the plan mapper, so the
 * list, page, getOne, save and updateById calls here run against the plan table.
 */
@Service
public class  RkProcurePaymentPlanServiceImpl extends ServiceImpl<RkProcurePaymentPlanMapper, RkProcurePaymentPlanEntity> implements RkProcurePaymentPlanService {

    /**
     * Source of the current user; the searches read the administrator flag from it to decide
     * whether data permissions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a query wrapper, menu id and table name into a permission-restricted wrapper, or into
     * an empty result when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    /**
     * The service's own interface, used by deleteBatch for the batch removal.
     */
    @Autowired
    private RkProcurePaymentPlanService rkProcurePaymentPlanService;
    /**
     * Contract service: the searches query it to turn contract-level filters into contract ids,
     * and the write methods load the contract to read its amount and trust-settlement flag.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Resolves a project code to project records, whose ids then filter the contracts.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Paged search for the list page. Filters on the plan itself go straight into the plan
     * wrapper. Contract code, name, supplier, project and apply-date filters are first run against
     * the contract table, and the ids of matching contracts then restrict the plans. Without a
     * sort field the newest pay date comes first. Results are written into the pagination object
     * through setData, and its return value is handed back.
     */
    @Override
    public List<RkProcurePaymentPlanEntity> getList(RkProcurePaymentPlanPagination rkProcurePaymentPlanPagination) {
        userProvider.get().getUserId();
        QueryWrapper<RkProcurePaymentPlanEntity> rkProcurePaymentPlanQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcureManageEntity> rkProcureManageEntityQueryWrapper = new QueryWrapper<>();
        int rkProcurePaymentPlanNum = 0;
        //pc端功能权限
        boolean pcPermission = true;
        //app端功能权限
        boolean appPermission = false;
        // A request counts as PC only when its "jsbos-origin" header is exactly "pc"; a missing
        // header falls into the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Data permission must run first because it replaces the whole wrapper; every filter added
        // below is appended to the permission-conditioned wrapper, and moving this block later
        // would discard them. Administrators skip it.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator() ) {//pc端控制数据权限
            Object sWhere = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentPlanQueryWrapper,rkProcurePaymentPlanPagination.getMenuId(),"rk_procure_payment_plan"));
            if (ObjectUtil.isEmpty(sWhere)){
                return new ArrayList<>();
            }
            rkProcurePaymentPlanQueryWrapper = (QueryWrapper<RkProcurePaymentPlanEntity>) sWhere;
            rkProcurePaymentPlanNum++;
        }
        // This branch is guarded by appPermission, which is false in this method, so app callers
        // are not restricted by data permissions here.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator() ) {//app端控制数据权限
            Object sWhere = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentPlanQueryWrapper,rkProcurePaymentPlanPagination.getMenuId(),"rk_procure_payment_plan"));
            if (ObjectUtil.isEmpty(sWhere)){
                return new ArrayList<>();
            }
            rkProcurePaymentPlanQueryWrapper = (QueryWrapper<RkProcurePaymentPlanEntity>) sWhere;
            rkProcurePaymentPlanNum++;
        }
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // The contract id filter is a LIKE match, so a partial id matches every plan whose
        // contract id contains it.
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureId())) {
            //采购合同ID
            rkProcurePaymentPlanNum++;
            rkProcurePaymentPlanQueryWrapper.lambda().like(RkProcurePaymentPlanEntity::getProcureId, rkProcurePaymentPlanPagination.getProcureId());
        }
        // Counts the contract-level filters; the contract table is queried only when this count is
        // above zero.
        int rkProcureManageNum = 0;
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureCode())) {
            //合同编号
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcurePaymentPlanPagination.getProcureCode());
        }
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureName())) {
            //合同名称
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcurePaymentPlanPagination.getProcureName());
        }
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getSupplierName())) {
            //供应商名称
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierName, rkProcurePaymentPlanPagination.getSupplierName());
        }
        // A project code that matches no project ends the search at once with an empty list, since
        // no contract could match.
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProjectCode())) {
            //关联项目编码
            rkProcureManageNum++;
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkProcurePaymentPlanPagination.getProjectCode());
            if (CollectionUtil.isNotEmpty(listByCode)){
                List<String> projectIdList = listByCode.stream().map(project -> project.getId()).collect(Collectors.toList());
                rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity::getProjectId, projectIdList);
            }else {
                return new ArrayList<>();
            }
        }
        // The apply-date range is a two-element list of epoch-millisecond strings; fewer than two
        // elements throws IndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        if(((StringUtils.isNotEmpty(rkProcurePaymentPlanPagination.getApplyDate())))){
            //申请日期
            rkProcureManageNum++;
            List<String> startApplyDateList = rkProcurePaymentPlanPagination.getApplyDate();
            Long fir = Long.valueOf(startApplyDateList.get(0));
            Long sec = Long.valueOf(startApplyDateList.get(1));
            // The start bound is used as given, while the end is turned into a day string with
            // 23:59:59 appended, so a range ending on some day keeps contracts applied at any time
            // that day.
            rkProcureManageEntityQueryWrapper.lambda().ge(RkProcureManageEntity::getApplyDate,new Date(fir)).le(RkProcureManageEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // When contract filters are present, plans are limited to the ids of matching contracts;
        // if none match, an empty list is returned instead of running a query with an empty IN
        // clause.
        if(rkProcureManageNum>0){
            List<RkProcureManageEntity> procureIdList = rkProcureManageService.list(rkProcureManageEntityQueryWrapper);
            if (CollectionUtil.isNotEmpty(procureIdList)){
                List<String> ids = procureIdList.stream().map(RkProcureManageEntity::getId).collect(Collectors.toList());
                rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getProcureId,ids);
            } else {
                return new ArrayList<>();
            }
        }
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPlanPagination.getCompanyIdList())) {
            //所属公司
            rkProcurePaymentPlanNum++;
            rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getCompanyId, rkProcurePaymentPlanPagination.getCompanyIdList());
        }
        // Payment status is decided from paidAmount and paidRatio, not from a status column. The
        // codes tested are "over" (paid) and "ing" (partly paid), and any other single value
        // selects pending plans.
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPlanPagination.getPayStatusList())) {
            //支付状态【待付款、部分付款、已付款】
            rkProcurePaymentPlanNum++;
            // With two codes, the pair decides the condition. For "over" with "ing", only plans
            // with a nonzero paid amount remain. For "over" with anything else, plans with nothing
            // paid or a ratio of at least 99.99 remain. Without "over", plans with a ratio of at
            // most 99.99 remain.
            if (rkProcurePaymentPlanPagination.getPayStatusList().size() == 2){
                if (rkProcurePaymentPlanPagination.getPayStatusList().contains("over")){
                    if (rkProcurePaymentPlanPagination.getPayStatusList().contains("ing")){
                        //已付款+部分付款
                        rkProcurePaymentPlanQueryWrapper.lambda().ne(RkProcurePaymentPlanEntity::getPaidAmount, BigDecimal.ZERO);
                    }else{
                        //已付款+待付款
                        rkProcurePaymentPlanQueryWrapper.lambda().and(a ->{
                            // The or is wrapped inside and(...) so it stays grouped in parentheses
                            // and does not loosen the permission and filter conditions already on
                            // the wrapper.
                            a.eq(RkProcurePaymentPlanEntity::getPaidAmount,BigDecimal.ZERO).or().ge(RkProcurePaymentPlanEntity::getPaidRatio,"99.99");
                        });
                    }
                }else{
                    //部分付款+待付款
                    rkProcurePaymentPlanQueryWrapper.lambda().and(a ->{
                        a.le(RkProcurePaymentPlanEntity::getPaidRatio,"99.99");
                    });
                }
            }else if (rkProcurePaymentPlanPagination.getPayStatusList().size() < 3){
                // With one code, "over" keeps ratios above 99.99, "ing" keeps ratios above 0.01 up
                // to 99.99, and anything else keeps ratios of at most 0.01. Three or more codes
                // add no condition, so every plan passes this step.
                if (rkProcurePaymentPlanPagination.getPayStatusList().contains("over")){
                    //已付款
                    rkProcurePaymentPlanQueryWrapper.lambda().gt(RkProcurePaymentPlanEntity::getPaidRatio,99.99);
                }else if(rkProcurePaymentPlanPagination.getPayStatusList().contains("ing")){
                    //部分付款
                    rkProcurePaymentPlanQueryWrapper.lambda().le(RkProcurePaymentPlanEntity::getPaidRatio,99.99).gt(RkProcurePaymentPlanEntity::getPaidRatio,0.01);
                }else{
                    //待付款
                    rkProcurePaymentPlanQueryWrapper.lambda().le(RkProcurePaymentPlanEntity::getPaidRatio,0.01);
                }
            }
        }
        // The pay-date range follows the same two-timestamp convention as the apply date, with the
        // end extended to the last second of its day.
        if((StringUtils.isNotEmpty(rkProcurePaymentPlanPagination.getArchivedDate()))){
            //付款计划日期
            rkProcurePaymentPlanNum++;
            List<String> startApplyDateList = rkProcurePaymentPlanPagination.getArchivedDate();
            Long fir = Long.valueOf(startApplyDateList.get(0));
            Long sec = Long.valueOf(startApplyDateList.get(1));
            rkProcurePaymentPlanQueryWrapper.lambda().ge(RkProcurePaymentPlanEntity::getPayDate,new Date(fir)).le(RkProcurePaymentPlanEntity::getPayDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }


        if (AllIdList.size() > 0) {
            rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkProcurePaymentPlanPagination.getSidx())) {
            // Default order: latest pay date first.
            rkProcurePaymentPlanQueryWrapper.lambda().orderByDesc(RkProcurePaymentPlanEntity::getPayDate);
        } else {
            // A client sort key must be the Java field name of a plan entity field annotated with
            // TableField; the annotation's value, the column name, is what goes into ORDER BY.
            try {
                String sidx = rkProcurePaymentPlanPagination.getSidx();
                RkProcurePaymentPlanEntity rkProcurePaymentPlanEntity = new RkProcurePaymentPlanEntity();
                Field declaredField = rkProcurePaymentPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // getSort must be non-null whenever sidx is set, because toLowerCase is called on
                // it and only NoSuchFieldException is caught; any value other than "asc", in any
                // letter case, sorts descending.
                rkProcurePaymentPlanQueryWrapper = "asc".equals(rkProcurePaymentPlanPagination.getSort().toLowerCase()) ? rkProcurePaymentPlanQueryWrapper.orderByAsc(value) : rkProcurePaymentPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown field, or a field without TableField, falls back to the default
                // pay-date ordering instead of failing the request.
                rkProcurePaymentPlanQueryWrapper.lambda().orderByDesc(RkProcurePaymentPlanEntity::getPayDate);
            }
        }
        // total is 0 here, so the first branch runs: the page query uses currentPage and pageSize,
        // and setData stores the records and the total row count on the pagination object.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            Page<RkProcurePaymentPlanEntity> page = new Page<>(rkProcurePaymentPlanPagination.getCurrentPage(), rkProcurePaymentPlanPagination.getPageSize());
            IPage<RkProcurePaymentPlanEntity> userIPage = this.page(page, rkProcurePaymentPlanQueryWrapper);
            return rkProcurePaymentPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcurePaymentPlanEntity> list = new ArrayList();
            return rkProcurePaymentPlanPagination.setData(list, list.size());
        }
    }

    /**
     * The same search as getList, with two differences. Without a sort key it orders by id
     * descending. dataType chooses the output form: "0" gives a page written into the pagination
     * object, and any other value gives every matching row without paging.
     */
    @Override
    public List<RkProcurePaymentPlanEntity> getTypeList(RkProcurePaymentPlanPagination rkProcurePaymentPlanPagination, String dataType) {
        userProvider.get().getUserId();
        QueryWrapper<RkProcurePaymentPlanEntity> rkProcurePaymentPlanQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcureManageEntity> rkProcureManageEntityQueryWrapper = new QueryWrapper<>();
        int rkProcurePaymentPlanNum = 0;

        //pc端功能权限
        boolean pcPermission = false;
        //app端功能权限
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Both permission flags are false in this method, so neither data-permission block runs
        // and results are not narrowed by user permissions.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator() ) {//pc端控制数据权限
            Object sWhere = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentPlanQueryWrapper,rkProcurePaymentPlanPagination.getMenuId(),"rkProcurePaymentPlan"));
            if (ObjectUtil.isEmpty(sWhere)){
                return new ArrayList<>();
            }
            rkProcurePaymentPlanQueryWrapper = (QueryWrapper<RkProcurePaymentPlanEntity>) sWhere;
            rkProcurePaymentPlanNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator() ) {//app端控制数据权限
            Object sWhere = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentPlanQueryWrapper,rkProcurePaymentPlanPagination.getMenuId(),"rkProcurePaymentPlan"));
            if (ObjectUtil.isEmpty(sWhere)){
                return new ArrayList<>();
            }
            rkProcurePaymentPlanQueryWrapper = (QueryWrapper<RkProcurePaymentPlanEntity>) sWhere;
            rkProcurePaymentPlanNum++;
        }
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // The filters from here down mirror getList and behave the same way, including the early
        // empty returns when a project code or the contract filters match nothing.
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureId())) {
            //采购合同ID
            rkProcurePaymentPlanNum++;
            rkProcurePaymentPlanQueryWrapper.lambda().like(RkProcurePaymentPlanEntity::getProcureId, rkProcurePaymentPlanPagination.getProcureId());
        }
        int rkProcureManageNum = 0;
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureCode())) {
            //合同编号
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcurePaymentPlanPagination.getProcureCode());
        }
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProcureName())) {
            //合同名称
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcurePaymentPlanPagination.getProcureName());
        }
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getSupplierName())) {
            //供应商名称
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierName, rkProcurePaymentPlanPagination.getSupplierName());
        }
        if (StringUtil.isNotEmpty(rkProcurePaymentPlanPagination.getProjectCode())) {
            //关联项目编码
            rkProcureManageNum++;
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkProcurePaymentPlanPagination.getProjectCode());
            if (CollectionUtil.isNotEmpty(listByCode)){
                List<String> projectIdList = listByCode.stream().map(project -> project.getId()).collect(Collectors.toList());
                rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity::getProjectId, projectIdList);
            }else {
                return new ArrayList<>();
            }
        }
        if(((StringUtils.isNotEmpty(rkProcurePaymentPlanPagination.getApplyDate())))){
            //申请日期
            rkProcureManageNum++;
            List<String> startApplyDateList = rkProcurePaymentPlanPagination.getApplyDate();
            Long fir = Long.valueOf(startApplyDateList.get(0));
            Long sec = Long.valueOf(startApplyDateList.get(1));
            rkProcureManageEntityQueryWrapper.lambda().ge(RkProcureManageEntity::getApplyDate,new Date(fir)).le(RkProcureManageEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(rkProcureManageNum>0){
            List<RkProcureManageEntity> procureIdList = rkProcureManageService.list(rkProcureManageEntityQueryWrapper);
            if (CollectionUtil.isNotEmpty(procureIdList)){
                List<String> ids = procureIdList.stream().map(RkProcureManageEntity::getId).collect(Collectors.toList());
                rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getProcureId,ids);
            } else {
                return new ArrayList<>();
            }
        }
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPlanPagination.getCompanyIdList())) {
            //所属公司
            rkProcurePaymentPlanNum++;
            rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getCompanyId, rkProcurePaymentPlanPagination.getCompanyIdList());
        }
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPlanPagination.getPayStatusList())) {
            //支付状态【待付款、部分付款、已付款】
            rkProcurePaymentPlanNum++;
            if (rkProcurePaymentPlanPagination.getPayStatusList().size() == 2){
                if (rkProcurePaymentPlanPagination.getPayStatusList().contains("over")){
                    if (rkProcurePaymentPlanPagination.getPayStatusList().contains("ing")){
                        //已付款+部分付款
                        rkProcurePaymentPlanQueryWrapper.lambda().ne(RkProcurePaymentPlanEntity::getPaidAmount, BigDecimal.ZERO);
                    }else{
                        //已付款+待付款
                        rkProcurePaymentPlanQueryWrapper.lambda().and(a ->{
                            a.eq(RkProcurePaymentPlanEntity::getPaidAmount,BigDecimal.ZERO).or().ge(RkProcurePaymentPlanEntity::getPaidRatio,"99.99");
                        });
                    }
                }else{
                    //部分付款+待付款
                    rkProcurePaymentPlanQueryWrapper.lambda().and(a ->{
                        a.le(RkProcurePaymentPlanEntity::getPaidRatio,"99.99");
                    });
                }
            }else if (rkProcurePaymentPlanPagination.getPayStatusList().size() < 3){
                if (rkProcurePaymentPlanPagination.getPayStatusList().contains("over")){
                    //已付款
                    rkProcurePaymentPlanQueryWrapper.lambda().gt(RkProcurePaymentPlanEntity::getPaidRatio,99.99);
                }else if(rkProcurePaymentPlanPagination.getPayStatusList().contains("ing")){
                    //部分付款
                    rkProcurePaymentPlanQueryWrapper.lambda().le(RkProcurePaymentPlanEntity::getPaidRatio,99.99).gt(RkProcurePaymentPlanEntity::getPaidRatio,0.01);
                }else{
                    //待付款
                    rkProcurePaymentPlanQueryWrapper.lambda().le(RkProcurePaymentPlanEntity::getPaidRatio,0.01);
                }
            }
        }
        if((StringUtils.isNotEmpty(rkProcurePaymentPlanPagination.getArchivedDate()))){
            //付款计划日期
            rkProcurePaymentPlanNum++;
            List<String> startApplyDateList = rkProcurePaymentPlanPagination.getArchivedDate();
            Long fir = Long.valueOf(startApplyDateList.get(0));
            Long sec = Long.valueOf(startApplyDateList.get(1));
            rkProcurePaymentPlanQueryWrapper.lambda().ge(RkProcurePaymentPlanEntity::getPayDate,new Date(fir)).le(RkProcurePaymentPlanEntity::getPayDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }


        if (AllIdList.size() > 0) {
            rkProcurePaymentPlanQueryWrapper.lambda().in(RkProcurePaymentPlanEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkProcurePaymentPlanPagination.getSidx())) {
            // The default order here is id descending rather than pay date.
            rkProcurePaymentPlanQueryWrapper.lambda().orderByDesc(RkProcurePaymentPlanEntity::getId);
        } else {
            try {
                String sidx = rkProcurePaymentPlanPagination.getSidx();
                RkProcurePaymentPlanEntity rkProcurePaymentPlanEntity = new RkProcurePaymentPlanEntity();
                Field declaredField = rkProcurePaymentPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProcurePaymentPlanQueryWrapper = "asc".equals(rkProcurePaymentPlanPagination.getSort().toLowerCase()) ? rkProcurePaymentPlanQueryWrapper.orderByAsc(value) : rkProcurePaymentPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcurePaymentPlanQueryWrapper.lambda().orderByDesc(RkProcurePaymentPlanEntity::getId);
            }
        }
        // Only the exact string "0" pages; null or any other value falls to the unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkProcurePaymentPlanEntity> page = new Page<>(rkProcurePaymentPlanPagination.getCurrentPage(), rkProcurePaymentPlanPagination.getPageSize());
                IPage<RkProcurePaymentPlanEntity> userIPage = this.page(page, rkProcurePaymentPlanQueryWrapper);
                return rkProcurePaymentPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcurePaymentPlanEntity> list = new ArrayList();
                return rkProcurePaymentPlanPagination.setData(list, list.size());
            }
        }else {
            // Unpaged: returns every row matching the filters and sort, ignores currentPage and
            // pageSize, and leaves the pagination object untouched.
            return list(rkProcurePaymentPlanQueryWrapper);
        }
    }

    /**
     * Creates one plan after checking that the contract's planned total stays within its
     * procurement amount. The form's amount is added to the sum of the existing plans for the same
     * contract; plans with no amount add nothing. Example: with existing plans of 300 and 200 on a
     * 1000 contract, a new 400 gives 900 and is saved, while a new 600 gives 1100 and is refused,
     * unless the contract's trust-settlement flag is "1". The whole method runs in a
     * dynamic-datasource transaction.
     */
    @Override
    @DSTransactional
    public HashMap createPlan(RkProcurePaymentPlanCrForm rkProcurePaymentPlanCrForm) {
        // 校验是否计划金额总量大于合同金额
        HashMap map = MapUtil.newHashMap();
        QueryWrapper<RkProcurePaymentPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentPlanEntity::getProcureId,rkProcurePaymentPlanCrForm.getProcureId());
        List<RkProcurePaymentPlanEntity> list = list(queryWrapper);
        BigDecimal reduce = list.stream().filter(payment -> {
            return ObjectUtil.isNotEmpty(payment.getPaymentAmount());
        }).map(RkProcurePaymentPlanEntity::getPaymentAmount).reduce(BigDecimal.ZERO,BigDecimal::add);
        BigDecimal add = MathUtils.add(reduce, rkProcurePaymentPlanCrForm.getPaymentAmount());
        // The contract is loaded by the form's procureId and must exist, since its flag and amount
        // are read without a null check. compareTo != 1 lets the new total equal the contract
        // amount exactly but not exceed it.
        RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(rkProcurePaymentPlanCrForm.getProcureId());
        // 信托结算不受现在限制
        if (StrUtil.equals(procureInfo.getIsTrustSettlement(),"1") || add.compareTo(procureInfo.getProcureAmount())!=1){
            // New plans get a fresh UUID id and start unpaid, with paid amount and paid ratio zero
            // and plan flag "0"; the other fields are copied from the form by JSON conversion.
            String mainId = RandomUtil.uuId();
            RkProcurePaymentPlanEntity entity = JsonUtil.getJsonToBean(rkProcurePaymentPlanCrForm, RkProcurePaymentPlanEntity.class);
            entity.setId(mainId);
            entity.setPaidAmount(BigDecimal.ZERO);
            entity.setPaidRatio(BigDecimal.ZERO);
            entity.setPaymentPlanFlag("0");
            this.save(entity);
        }else{
            // On refusal nothing is saved, and the map carries the message under "error".
            map.put("error","付款计划总金额不能大于合同总金额");
        }
        return map;
    }

    /**
     * Looks up a plan by id; getOne returns null when no row matches.
     */
    @Override
    public RkProcurePaymentPlanEntity getInfo(String id) {
        QueryWrapper<RkProcurePaymentPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentPlanEntity::getId,id);
        return getOne(queryWrapper);
    }

    /**
     * Returns all plans of one contract in ascending pay-date order; updatePlan uses it to total
     * the plans that are not being edited.
     */
    @Override
    public List<RkProcurePaymentPlanEntity> getListByProcureId(String procureId) {
        LambdaQueryWrapper<RkProcurePaymentPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProcurePaymentPlanEntity::getProcureId,procureId).orderByAsc(RkProcurePaymentPlanEntity::getPayDate);
        return list(queryWrapper);
    }

    /**
     * Saves the entity as given, with no amount check and no default paid values, unlike
     * createPlan.
     */
    @Override
    public void create(RkProcurePaymentPlanEntity entity) {
        this.save(entity);
    }

    /**
     * Overwrites the entity's id with the given id before updating, so the row updated is the one
     * named by id; returns whether updateById reported success.
     */
    @Override
    public boolean update(String id, RkProcurePaymentPlanEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Saves a batch of edited or new plans for one contract, checking the new total first. The
     * list must be non-empty and every form must belong to the same contract, since only the first
     * form's procureId is read.
     */
    @Override
    @DSTransactional
    public HashMap updatePlan(List<RkProcurePaymentPlanUpForm> list) {
        HashMap map = MapUtil.newHashMap();
        // Sum of the submitted amounts; forms with no amount add nothing.
        BigDecimal reduce = list.stream().filter(payment -> {
            return ObjectUtil.isNotEmpty(payment.getPaymentAmount());
        }).map(RkProcurePaymentPlanUpForm::getPaymentAmount).reduce(BigDecimal.ZERO,BigDecimal::add);
        // Ids of the submitted forms; stored plans with these ids are left out of the stored sum,
        // so their old amounts are replaced by the new ones instead of being counted twice.
        List<String> idList = list.stream().map(RkProcurePaymentPlanUpForm::getId).collect(Collectors.toList());
        List<RkProcurePaymentPlanEntity> listByProcureId = this.getListByProcureId(list.get(0).getProcureId());
        // Example: stored plans A=300, B=200 and C=100 on a 1000 contract. Submitting A=500 plus a
        // new plan of 200 gives other=300 (B+C) and a total of 1000, which is allowed. Submitting
        // A=600 instead would make 1100 and be refused.
        BigDecimal otherAmount = listByProcureId.stream().filter(plan -> {
            return !idList.contains(plan.getId()) && ObjectUtil.isNotEmpty(plan.getPaymentAmount());
        }).map(RkProcurePaymentPlanEntity::getPaymentAmount).reduce(BigDecimal.ZERO,BigDecimal::add);
        BigDecimal totalAmount = MathUtils.add(otherAmount, reduce);
        // The contract is read with getById. The limit is waived when its trust-settlement flag is
        // "1", and a total exactly equal to the contract amount passes.
        RkProcureManageEntity byId = rkProcureManageService.getById(list.get(0).getProcureId());
        // 信托结算不受现在限制
        if (StrUtil.equals(byId.getIsTrustSettlement(),"1") || totalAmount.compareTo(byId.getProcureAmount())!=1){


            List<RkProcurePaymentPlanEntity> jsonToList = JsonUtil.getJsonToList(list, RkProcurePaymentPlanEntity.class);
            for (RkProcurePaymentPlanEntity entity:jsonToList){
                if (!ObjectUtil.isEmpty(entity.getPaymentAmount())){
                    // Each plan's payment ratio is its amount as a percentage of the contract
                    // amount, to two decimals: 250 on a 1000 contract gives 250*100/1000 = 25.00.
                    // Plans with no amount get no recomputed ratio.
                    BigDecimal multiply = MathUtils.multiply(entity.getPaymentAmount(), new BigDecimal(100));
                    String divide = MathUtils.divide(multiply.toString(), byId.getProcureAmount().toString(), 2);
                    entity.setPaymentRatio(new BigDecimal(divide));
                }
            }
            // saveOrUpdateBatch inserts entries without an id and updates, or inserts, entries
            // that have one, all within the surrounding transaction.
            this.saveOrUpdateBatch(jsonToList);
        }else {
            // On refusal no plan is written, and the message is returned under "error".
            map.put("error","总应付金额不能大于合同额");
        }
        return map;
    }

    /**
     * Deletes the given plans only if none has received payment. A single plan with a nonzero paid
     * amount blocks the whole batch, so deletion is all or nothing.
     */
    @Override
    @DSTransactional
    public HashMap deleteBatch(List<String> idList) {
        HashMap map = MapUtil.newHashMap();
        QueryWrapper<RkProcurePaymentPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkProcurePaymentPlanEntity::getId,idList);
        // Ids that match no stored plan are absent from this list and do not block the delete.
        List<RkProcurePaymentPlanEntity> list = list(queryWrapper);
        List<RkProcurePaymentPlanEntity> collect = list.stream().filter(plan -> {
            return plan.getPaidAmount().compareTo(BigDecimal.ZERO)!=0;
        }).collect(Collectors.toList());
        // Example: a request to delete plans with paid amounts 0 and 50 is refused entirely, and
        // neither plan is removed.
        if (CollectionUtil.isNotEmpty(collect)){
            map.put("error","存在已经勾选中付款的付款计划,不能删除");
        }else{
            // The removal goes through the injected service interface rather than through this
            // instance.
            rkProcurePaymentPlanService.removeBatchByIds(idList);
        }
        return map;
    }


    /**
     * Removes the plan with the entity's id; a null entity is ignored.
     */
    @Override
    public void delete(RkProcurePaymentPlanEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
