/*
 * Stores, filters and totals collection plans for contracts through MyBatis-Plus, and keeps each
 * contract's totals in step with its plans. getQueryWrapper turns a pagination object into one
 * query: it applies data permission, field filters, overdue conditions, contract and address
 * matching, and sort order. getList, getTypeList and the countXxxByContractIdListOrPlan methods
 * build on that query, and a null wrapper from it means "no rows". createPlan, updatePlan and
 * deleteBatch check summed receivables against the contract amount, clear the contract's change
 * flag when the sum equals that amount, and move the contract's accumulated send amount. The
 * remaining methods are narrow lookups for due dates, overdue plans and follow-up reminders, plus
 * the handover of plan owners with a history row.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanSalerEntity;
import com.zenrelix.contract.mapper.RkContractReturnPlanMapper;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanCrForm;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanPagination;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkReturnPlanSalerService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.contract.utils.ContractReturnPlanUilts;
import com.zenrelix.contract.utils.EnableMarkEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ReturnPlanEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmDepartConnectService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 回款计划
 *
 */
@Service
public class RkContractReturnPlanServiceImpl extends ServiceImpl<RkContractReturnPlanMapper, RkContractReturnPlanEntity> implements RkContractReturnPlanService {
    /**
     * Gives the current user; getIsAdministrator decides whether the data-permission condition
     * from authorizeService is added to list and count queries.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * getCondition takes a fresh wrapper with a menu id and the table name, and returns the
     * wrapper to continue with; an empty result is treated as "no data rights".
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Holds the attachments that createPlan copies from the form's projects and links to the new
     * plan id.
     */
    @Autowired
    private RkAttachmentService attachmentService;
    /**
     * Source of contract amount, code, company, saler and customer for new plans; also updated
     * when plans change the change flag or the accumulated send amount.
     */
    @Autowired
    private RkContractService contractService;
    /**
     * Used by createPlan to point an existing payment record at the newly created plan.
     */
    @Autowired
    private RkContractPaymentService contractPaymentService;
    /**
     * Used by createPlan to take the customer from the plan's project when one is set.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Resolves a department into its users for the saler filter, and a user into their company
     * during handover.
     */
    @Autowired
    private UserService userService;
    /**
     * Read in createPlan for the customer's stored address, which fills the region, province and
     * city fields.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmDepartConnectService crmDepartConnectService;
    /**
     * Turns stored address codes and user ids into display names for the denormalized name fields
     * on each plan.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Stores one history row per plan each time connectReturnMoney hands a plan to a new owner.
     */
    @Autowired
    private RkReturnPlanSalerService rkReturnPlanSalerService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * Builds the shared filter and returns one page of matching plans. When getQueryWrapper
     * returns null (no permission, no users in the department, or no matching contracts), an empty
     * list comes back and the pagination object is left unchanged. Otherwise the result is
     * whatever setData returns after it stores the page records and the overall total on the
     * pagination object.
     */
    @Override
    public List<RkContractReturnPlanEntity> getList(RkContractReturnPlanPagination rkContractReturnPlanPagination) {
        userProvider.get().getUserId();
        int total = 0;
        List<String> AllIdList = new ArrayList<>();
        QueryWrapper<RkContractReturnPlanEntity> rkContractReturnPlanQueryWrapper = getQueryWrapper(rkContractReturnPlanPagination);
        if (ObjectUtil.isNull(rkContractReturnPlanQueryWrapper)) {
            return Collections.emptyList();
        }
        if (AllIdList.size() > 0) {
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getId, AllIdList);
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // The page number and size come from the pagination object; this.page returns only
            // that page's records plus the total count of all matching rows.
            Page<RkContractReturnPlanEntity> page = new Page<>(rkContractReturnPlanPagination.getCurrentPage(), rkContractReturnPlanPagination.getPageSize());
            IPage<RkContractReturnPlanEntity> userIPage = this.page(page, rkContractReturnPlanQueryWrapper);
            return rkContractReturnPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractReturnPlanEntity> list = new ArrayList<>();
            return rkContractReturnPlanPagination.setData(list, list.size());
        }
    }

    /**
     * Works like getList when dataType is "0". Any other dataType, including null, returns every
     * matching row without paging, and the pagination object is left unchanged in that case.
     */
    @Override
    public List<RkContractReturnPlanEntity> getTypeList(RkContractReturnPlanPagination rkContractReturnPlanPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkContractReturnPlanEntity> rkContractReturnPlanQueryWrapper = getQueryWrapper(rkContractReturnPlanPagination);
        if (ObjectUtil.isNull(rkContractReturnPlanQueryWrapper)) {
            return Collections.emptyList();
        }
        if (AllIdList.size() > 0) {
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getId, AllIdList);
        }
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkContractReturnPlanEntity> page = new Page<>(rkContractReturnPlanPagination.getCurrentPage(), rkContractReturnPlanPagination.getPageSize());
                IPage<RkContractReturnPlanEntity> userIPage = this.page(page, rkContractReturnPlanQueryWrapper);
                return rkContractReturnPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractReturnPlanEntity> list = new ArrayList<>();
                return rkContractReturnPlanPagination.setData(list, list.size());
            }
        } else {
            // This branch has no limit, so large result sets are loaded in full.
            return this.list(rkContractReturnPlanQueryWrapper);
        }
    }

    // 获取列表Wrapper
    private QueryWrapper<RkContractReturnPlanEntity> getQueryWrapper(RkContractReturnPlanPagination rkContractReturnPlanPagination) {
        // Callers must treat a null return as "show nothing": it comes back when the permission
        // lookup is empty, when the department has no users, or when the contract filters match no
        // contract. Each non-empty filter is added with AND in the order below. The one exception
        // is the multi-range overdue filter, whose pairs are joined with OR inside a single group.
        QueryWrapper<RkContractReturnPlanEntity> rkContractReturnPlanQueryWrapper = new QueryWrapper<>();
        // Both flags are fixed to true, so only the request origin and the administrator flag
        // decide whether the permission condition is applied.
        Boolean pcPermission = true;
        Boolean appPermission = true;
        //数据权限
        String pc = "pc";
        // Only an exact "pc" in the jsbos-origin header counts as PC, and a missing header counts
        // as app. Both branches below make the same permission call, so any non-administrator gets
        // the condition whatever the origin.
        boolean isPc = pc.equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The fresh wrapper is handed over and the returned object replaces it. An empty
            // result ends the method with null, so callers return empty lists or zero totals.
            Object rkContractReturnPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractReturnPlanQueryWrapper, rkContractReturnPlanPagination.getMenuId(), "rk_contract_return_plan"));
            if (ObjectUtil.isEmpty(rkContractReturnPlanObj)) {
                return null;
            }
            // The remaining filters are added to the wrapper that carries the permission
            // condition, so they combine with it rather than replace it.
            rkContractReturnPlanQueryWrapper = (QueryWrapper<RkContractReturnPlanEntity>) rkContractReturnPlanObj;
        }
        // The app path repeats the PC logic so that app requests are also limited by the menu's
        // data rights.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractReturnPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractReturnPlanQueryWrapper, rkContractReturnPlanPagination.getMenuId(), "rk_contract_return_plan"));
            if (ObjectUtil.isEmpty(rkContractReturnPlanObj)) {
                return null;
            }
            rkContractReturnPlanQueryWrapper = (QueryWrapper<RkContractReturnPlanEntity>) rkContractReturnPlanObj;
        }
        // Only plans whose enabled mark is EnableMarkEnum.NORMAL are listed.
        rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        // The single companyId and the companyIdList are both applied when both are given, so a
        // row must satisfy both.
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getCompanyId())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId, rkContractReturnPlanPagination.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getCompanyIdList())) {
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getCompanyId, rkContractReturnPlanPagination.getCompanyIdList());
        }
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getSalerCompanyIdList())) {
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getSalerCompanyId, rkContractReturnPlanPagination.getSalerCompanyIdList());
        }
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getReturnStateList())){
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getReturnState, rkContractReturnPlanPagination.getReturnStateList());
        }
        // A connectType of 3 selects plans that have never been handed over (a null column). Any
        // other value must match exactly. Example: 3 adds connect_type IS NULL, while 1 adds
        // connect_type = 1.
        if (ObjectUtil.isNotEmpty(rkContractReturnPlanPagination.getConnectType())){
            if (rkContractReturnPlanPagination.getConnectType() == 3){
                rkContractReturnPlanQueryWrapper.lambda().isNull(RkContractReturnPlanEntity::getConnectType);
            }else {
                rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getConnectType, rkContractReturnPlanPagination.getConnectType());
            }
        }
        // A partial plan code matches, because like wraps the value in wildcards on both sides.
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getPlanCode())) {
            rkContractReturnPlanQueryWrapper.lambda().like(RkContractReturnPlanEntity::getPlanCode, rkContractReturnPlanPagination.getPlanCode());
        }
        //合同id
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getContractId())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getContractId, rkContractReturnPlanPagination.getContractId());
        }
        //业务负责人
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getSalerId())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getSalerId, rkContractReturnPlanPagination.getSalerId());
        }

        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getCustomerId())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getCustomerId, rkContractReturnPlanPagination.getCustomerId());
        }

        //经销商
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getAgentId())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getAgentId, rkContractReturnPlanPagination.getAgentId());
        }
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getMarkList())) {
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getMark, rkContractReturnPlanPagination.getMarkList());
        }
        if (ObjectUtil.isNotEmpty(rkContractReturnPlanPagination.getIsAgreement())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getIsAgreement, rkContractReturnPlanPagination.getIsAgreement());
        }

        if (ObjectUtil.isNotEmpty(rkContractReturnPlanPagination.getIsReceive())) {
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getIsReceive, rkContractReturnPlanPagination.getIsReceive());
        }
        // Index 0 is the start and index 1 the end, so the list needs at least two entries. The
        // end is reset to 23:59:59 of its own day so the whole end day is included: an end of day
        // D at any time becomes D 23:59:59, and between includes both bounds.
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getCreateTime())) {
            Date dateTime = DateUtil.parse(DateUtil.formatDate(rkContractReturnPlanPagination.getCreateTime().get(1)) + " 23:59:59");
            rkContractReturnPlanQueryWrapper.lambda().between(RkContractReturnPlanEntity::getCreatorTime, rkContractReturnPlanPagination.getCreateTime().get(0), dateTime);
        }
        // Uses the same two-entry range with end-of-day widening, applied to the due date.
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getDueDateList())) {
            Date dateTime = DateUtil.parse(DateUtil.formatDate(rkContractReturnPlanPagination.getDueDateList().get(1)) + " 23:59:59");
            rkContractReturnPlanQueryWrapper.lambda().between(RkContractReturnPlanEntity::getDueDate, rkContractReturnPlanPagination.getDueDateList().get(0), dateTime);
        }
        // Uses the same two-entry range with end-of-day widening, applied to the next follow-up
        // date.
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getAgainDateList())) {
            Date dateTime = DateUtil.parse(DateUtil.formatDate(rkContractReturnPlanPagination.getAgainDateList().get(1)) + " 23:59:59");
            rkContractReturnPlanQueryWrapper.lambda().between(RkContractReturnPlanEntity::getAgainDate, rkContractReturnPlanPagination.getAgainDateList().get(0), dateTime);
        }

        if (ObjectUtil.isNotEmpty(rkContractReturnPlanPagination.getIsImplementHelp())){
            rkContractReturnPlanQueryWrapper.lambda().eq(RkContractReturnPlanEntity::getIsImplementHelp,rkContractReturnPlanPagination.getIsImplementHelp());
        }

        // Uses the same two-entry range with end-of-day widening, applied to the last follow time.
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getFollowTimeList())) {
            Date dateTime = DateUtil.parse(DateUtil.formatDate(rkContractReturnPlanPagination.getFollowTimeList().get(1)) + " 23:59:59");
            rkContractReturnPlanQueryWrapper.lambda().between(RkContractReturnPlanEntity::getFollowTime, rkContractReturnPlanPagination.getFollowTimeList().get(0), dateTime);
        }
        // Uses the same two-entry range with end-of-day widening, applied to the actual due date.
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getActualDueDateList())) {
            Date dateTime = DateUtil.parse(DateUtil.formatDate(rkContractReturnPlanPagination.getActualDueDateList().get(1)) + " 23:59:59");
            rkContractReturnPlanQueryWrapper.lambda().between(RkContractReturnPlanEntity::getActualDueDate, rkContractReturnPlanPagination.getActualDueDateList().get(0), dateTime);
        }
        // "1" keeps plans that have a follow time. Any other non-empty value keeps plans that have
        // never been followed.
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getIsHaveFollow())) {
            if (StrUtil.equals(rkContractReturnPlanPagination.getIsHaveFollow(), "1")) {
                rkContractReturnPlanQueryWrapper.lambda().isNotNull(RkContractReturnPlanEntity::getFollowTime);
            } else {
                rkContractReturnPlanQueryWrapper.lambda().isNull(RkContractReturnPlanEntity::getFollowTime);
            }
        }
        /**
         * 根据部门过滤负责人
         */
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getDepartment())) {
            // The department filter is converted into a saler filter. If the department has no
            // users, null is returned, so the caller shows no rows instead of ignoring the filter.
            List<UserEntity> listByOraganizetionId = userService.getListByOraganizetionId(rkContractReturnPlanPagination.getDepartment());
            if (CollectionUtil.isEmpty(listByOraganizetionId)) {
                return null;
            }
            List<String> userIds = listByOraganizetionId.stream().map(UserEntity::getId).collect(Collectors.toList());
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getSalerId, userIds);
        }
        /**
         * 逾期查询类型
         */
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getSearchOverdueDateList())) {
            // The list must hold two entries, and either may be empty. For CompanyIdEnum.MiJIAN
            // the actual due date is tested, against the check date from ContractReturnPlanUilts;
            // every other company uses due_date against the current time. Both empty selects plans
            // that are not overdue: the date is null or not yet passed, or return_state is '2'.
            String start = rkContractReturnPlanPagination.getSearchOverdueDateList().get(0);
            String end = rkContractReturnPlanPagination.getSearchOverdueDateList().get(1);
            if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
                rkContractReturnPlanQueryWrapper.apply(" ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is  null  or actual_due_date >='" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is  null  or  due_date>='" + com.zenrelix.common.util.DateUtil.getNow() + "' end or return_state='2' ) ");
            } else {
                // With start empty, rows must have return_state other than '2' and a set date
                // already passed. In the start-given branch, start is the exclusive upper bound
                // for the date. End then adds an inclusive lower bound, so start "X" with end "Y"
                // keeps dates where Y <= date < X.
                if (StringUtils.isEmpty(start)) {
                    rkContractReturnPlanQueryWrapper.apply(" return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <'" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is not null  and  due_date<'" + com.zenrelix.common.util.DateUtil.getNow() + "' end )");
                } else {
                    rkContractReturnPlanQueryWrapper.apply(" return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <{0} else  due_date is not null  and  due_date<{0} end )", start);
                }
                if (StringUtils.isNotEmpty(end)) {
                    rkContractReturnPlanQueryWrapper.apply(" return_state !='2' and  ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date >={0} else  due_date is not null  and  due_date>={0} end )", end);
                }
            }
        }

        /**
         * 多个逾期字段查询
         */

        if(CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getSearchOverdueDateListMulti())){
            // Each pair in the list becomes one OR branch inside a single AND group, so a plan
            // matches when it satisfies any one pair. Each pair follows the same empty/start/end
            // rules as the single range above, and each inner list needs two entries.
            rkContractReturnPlanQueryWrapper.and(x->{
                for (List<String> s:rkContractReturnPlanPagination.getSearchOverdueDateListMulti()){
                    String start = s.get(0);
                    String end = s.get(1);
                    x.or(y->{
                        if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
                            y.apply(" ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is  null  or actual_due_date >='" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is  null  or  due_date>='" + com.zenrelix.common.util.DateUtil.getNow() + "' end or return_state='2' ) ");
                        } else {
                            if (StringUtils.isEmpty(start)) {
                                y.apply(" return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <'" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is not null  and  due_date<'" + com.zenrelix.common.util.DateUtil.getNow() + "' end )");
                            } else {
                                y.apply(" return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <{0} else  due_date is not null  and  due_date<{0} end )", start);
                            }
                            if (StringUtils.isNotEmpty(end)) {
                                y.apply(" return_state !='2' and  ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date >={0} else  due_date is not null  and  due_date>={0} end )", end);
                            }
                        }
                    });
                }
            });
        }


        //合同相关信息
        if (StrUtil.isNotEmpty(rkContractReturnPlanPagination.getContractCode()) || StrUtil.isNotEmpty(rkContractReturnPlanPagination.getContractName()) || StrUtil.isNotEmpty(rkContractReturnPlanPagination.getContractType()) || CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getSignDate()) ||CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getArchivedDate())) {
            // Contract-level filters are resolved by looking up matching contracts through
            // contractService.getListBy. When none match, null is returned so the caller shows no
            // rows; otherwise the plans are limited to those contract ids.
            RkContractCollectionRecordPagination recordPagination = new RkContractCollectionRecordPagination();
            recordPagination.setContractCode(rkContractReturnPlanPagination.getContractCode());
            recordPagination.setContractName(rkContractReturnPlanPagination.getContractName());
            recordPagination.setContractType(rkContractReturnPlanPagination.getContractType());
            recordPagination.setSignDate(rkContractReturnPlanPagination.getSignDate());
            recordPagination.setArchivedDate(rkContractReturnPlanPagination.getArchivedDate());
            List<RkContractEntity> listBy = contractService.getListBy(recordPagination);
            if (CollectionUtil.isEmpty(listBy)) {
                return null;
            }
            List<String> contractIdList = listBy.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractReturnPlanQueryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId, contractIdList);
        }

        /**
         * 应收账余额 本集团公司 则判断是否逾期 逾期则取反
         */
        if (ObjectUtil.isNotNull(rkContractReturnPlanPagination.getReceivableAmountBalance())) {
            // The balance is receivable_amount minus return_amount, and it must exceed the given
            // value. For company_id 9 the balance counts only when actual_due_date is set and not
            // after now; in any other case the CASE yields NULL and the row is dropped. Example:
            // receivable 1000, returned 300, threshold 500 gives 700 > 500, so the row is kept.
            rkContractReturnPlanQueryWrapper.apply("case when company_id !=9 then (receivable_amount - return_amount) >{0}  when company_id =9 and actual_due_date is not null and  actual_due_date <=now() then (receivable_amount - return_amount) >{0} end ", rkContractReturnPlanPagination.getReceivableAmountBalance());
        }

        /**
         * 根据省份过滤客户
         */
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanPagination.getCustomerAddress())) {
            // Removes entries that hold fewer than two codes and whose first code is "10". The
            // filtered list is then written back into the pagination object, so that caller-owned
            // object is changed by this call.
            List<List<String>> collect = rkContractReturnPlanPagination.getCustomerAddress().stream().filter(x -> {
                boolean flag = false;
                if (x.size() < 2 && x.get(0).equals("10")) {
                    flag = true;
                }
                return !flag;
            }).collect(Collectors.toList());
            if (rkContractReturnPlanPagination.getCustomerAddress().size() < 2 && rkContractReturnPlanPagination.getCustomerAddress().get(0).equals("10")) {
                rkContractReturnPlanPagination.setCustomerAddress(null);
            }
            // Later calls that reuse this pagination object see the already filtered address list.
            rkContractReturnPlanPagination.setCustomerAddress(collect);
        }

        if (StringUtils.isNotEmpty(rkContractReturnPlanPagination.getCustomerAddress())) {
            // Each address path becomes one OR'd LIKE on the stored JSON address text. The codes
            // are quoted, comma-joined and prefixed with "[", so ["a","b"] becomes the pattern
            // [\"a\",\"b\" and a single code "a" becomes [\"a\". The leading bracket ties the
            // match to the start of the stored array, so a path matches every address that begins
            // with it.
            rkContractReturnPlanQueryWrapper.lambda().and(x -> {
                for (List<String> ll : rkContractReturnPlanPagination.getCustomerAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size() > 1) {
                        String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect = "[" + collect;
                        x.or().like(RkContractReturnPlanEntity::getCustomerAddress, collect);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkContractReturnPlanEntity::getCustomerAddress, s);
                    }
                }
            });
        }

        //排序
        if (StrUtil.isEmpty(rkContractReturnPlanPagination.getSidx())) {
            // With no sort field, the newest plan codes come first.
            rkContractReturnPlanQueryWrapper.lambda().orderByDesc(RkContractReturnPlanEntity::getPlanCode);
        } else {
            // Only NoSuchFieldException is caught here. The sort direction is compared after
            // lower-casing, so "ASC" also sorts ascending and any other value sorts descending,
            // but a null sort throws out of the method.
            try {
                String sidx = rkContractReturnPlanPagination.getSidx();
                // The sort key is the unpaid balance, and only for plans already past due:
                // company_id 9 uses actual_due_date and the others use due_date. Every other plan
                // gets the constant 1, so those plans group together between positive and
                // non-positive balances.
                if (StrUtil.equals(sidx, "dueAccountsReceivableBalance")) {
                    if ("asc".equals(rkContractReturnPlanPagination.getSort().toLowerCase())) {
                        rkContractReturnPlanQueryWrapper.orderByAsc(" ( case when company_id =9 and actual_due_date is not null and actual_due_date < NOW() then  RECEIVABLE_AMOUNT - RETURN_AMOUNT  when company_id !=9 and due_date <NOW() then RECEIVABLE_AMOUNT - RETURN_AMOUNT else 1 end)");
                    } else {
                        rkContractReturnPlanQueryWrapper.orderByDesc("( case when company_id =9 and actual_due_date is not null and actual_due_date < NOW() then  RECEIVABLE_AMOUNT - RETURN_AMOUNT  when company_id !=9 and due_date <NOW() then RECEIVABLE_AMOUNT - RETURN_AMOUNT else 1 end)");
                    }
                } else if (StrUtil.equals(sidx, "overdueDaysYearDesc")) {
                    if ("asc".equals(rkContractReturnPlanPagination.getSort().toLowerCase())) {
                        rkContractReturnPlanQueryWrapper.orderByAsc("  case when return_state =2  then 0 else 1 END, case when company_id =9 and actual_due_date is not null then NOW()-actual_due_date when  company_id = 9 and actual_due_date is null then 1 when  company_id !=9 and due_date is null then 1  when  company_id !=9 and due_date is not null then NOW()-due_date else 2 end ");
                    } else {
                        rkContractReturnPlanQueryWrapper.orderByDesc(" case when return_state =2  then 1 else 0 END, case when company_id =9 and actual_due_date is not null then NOW()-actual_due_date when  company_id = 9 and actual_due_date is null then 1 when  company_id !=9 and due_date is null then 1  when  company_id !=9 and due_date is not null then NOW()-due_date else 2 end ");
                    }
                } else {
                    // Any other sidx must be the exact name of a field declared on the entity.
                    // Sorting uses that field's @TableField value as the column. An unknown name
                    // is caught and printed and the default planCode order is used. A field without
                    // @TableField is handled the same way.
                    RkContractReturnPlanEntity rkContractReturnPlanEntity = new RkContractReturnPlanEntity();
                    Field declaredField = rkContractReturnPlanEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // The column comes from @TableField's value as it stands, and the wrapper
                    // returned by orderByAsc or orderByDesc replaces the local reference.
                    rkContractReturnPlanQueryWrapper = "asc".equals(rkContractReturnPlanPagination.getSort().toLowerCase()) ? rkContractReturnPlanQueryWrapper.orderByAsc(value) : rkContractReturnPlanQueryWrapper.orderByDesc(value);
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractReturnPlanQueryWrapper.lambda().orderByDesc(RkContractReturnPlanEntity::getPlanCode);
            }
        }
        // The caller receives a wrapper on which it can add further conditions before running it.
        return rkContractReturnPlanQueryWrapper;
    }

    /**
     * Looks up a plan by its primary key without an enabled-mark filter, and returns null when no
     * row has that id.
     */
    @Override
    public RkContractReturnPlanEntity getInfo(String id) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractReturnPlanEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Saves the entity exactly as given. None of createPlan's contract-total check, defaults or
     * customer fields are applied here.
     */
    @Override
    public void create(RkContractReturnPlanEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id set on the entity. The return value is updateById's
     * result, true when a row was updated.
     */
    @Override
    public boolean update(String id, RkContractReturnPlanEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by its id alone, with no contract
     * totals adjusted.
     */
    @Override
    public void delete(RkContractReturnPlanEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @DSTransactional
    @Override
    public HashMap createPlan(RkContractReturnPlanCrForm rkContractReturnPlanCrForm) {
        HashMap map = MapUtil.newHashMap();
        /**
         * 总回款计划不能大于合同总金额
         */
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        // Existing plans are summed regardless of enabled mark, skipping null receivables, and the
        // form's receivable is added to give the would-be total.
        queryWrapper.lambda().eq(RkContractReturnPlanEntity::getContractId, rkContractReturnPlanCrForm.getContractId());
        List<RkContractReturnPlanEntity> list = this.list(queryWrapper);
        BigDecimal reduce = list.stream().filter(x -> !ObjectUtil.isEmpty(x.getReceivableAmount())).map(RkContractReturnPlanEntity::getReceivableAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        String add = MathUtils.add(reduce.toString(), rkContractReturnPlanCrForm.getReceivableAmount());
        RkContractEntity byId = contractService.getById(rkContractReturnPlanCrForm.getContractId());
        // Only a total strictly greater than the contract amount is rejected. Example: contract
        // 10000 with existing plans of 6000 accepts a new 4000 (exactly 10000) but rejects 4500.
        if (new BigDecimal(add).compareTo(byId.getContractAmount()) == 1) {
            map.put("error", "回款计划总金额不能大于合同总金额");
            return map;
        }
        // The id is generated before saving so that attachments and the payment link below can
        // reference it.
        String mainId = RandomUtil.uuId();
        RkContractReturnPlanEntity entity = JsonUtil.getJsonToBean(rkContractReturnPlanCrForm, RkContractReturnPlanEntity.class);
        //回款期限为到期日加上配置的月数
        Date date = com.zenrelix.common.util.DateUtil.dateAddMonths(entity.getDueDate(), Constants.RETURN_DEADLINE_ADD_MONTH);
        entity.setReturnDeadline(date);
        entity.setId(mainId);
        // Contract code, company and saler fields are copied onto the plan, and the contract's
        // saler company fills both contractSalerCompanyId and salerCompanyId.
        entity.setContractCode(byId.getContractCode());
        entity.setCompanyId(byId.getCompanyId());
        entity.setContractSalerCompanyId(byId.getSalerCompanyId());
        entity.setSalerPlatFormCompanyId(byId.getSalerPlatFormCompanyId());
        entity.setSalerCompanyId(byId.getSalerCompanyId());
        //设置客户
        if (StrUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectEntity projectEntity = rkContractProjectService.getById(entity.getProjectId());
            entity.setCustomerId(ObjectUtil.isNotNull(projectEntity) ? projectEntity.getCustomerId() : byId.getCustomerId());
        } else {
            entity.setCustomerId(byId.getCustomerId());
        }
        CrmCustomerEntity customerEntity = crmCustomerService.getById(entity.getCustomerId());
        entity.setAgentId(byId.getAgentId());
        // Every new plan starts in ReturnPlanEnum.NOT_START. deleteBatch only allows deletion in
        // that state or when the state is null.
        entity.setReturnState(ReturnPlanEnum.NOT_START.getState());
        entity.setSalerId(byId.getSalerId());
        entity.setSalerName(byId.getSalerName());
        //负责人
        entity.setContractSaler(byId.getSalerName());
        entity.setContractSalerId(byId.getSalerId());
        //初始化数据
        entity.setInvoiceAmount(BigDecimal.ZERO);
        entity.setFreezeInvoicingAmount(BigDecimal.ZERO);
        entity.setRemainingInvoicedAmount(entity.getReceivableAmount());
        if (ObjectUtil.isNotNull(customerEntity)) {
            //客户地址
            entity.setCustomerAddress(customerEntity.getAddress());
            entity.setCustomerAddressName(baseDataUtil.provinceData(entity.getCustomerAddress()));
            // The stored address is a JSON array of codes. After the quotes and brackets are
            // stripped, the first three parts fill region, province and city in that order.
            // Example: ["a","b","c"] gives a, b, c. A shorter array fills fewer levels, and parts
            // after the third are ignored. A customer without an address gives an empty region.
            String[] split = StrUtil.nullToEmpty(customerEntity.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    entity.setCustomerRegion(split[0]);
                    entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
                }
                if (i == 1) {
                    entity.setCustomerProv(split[1]);
                    entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
                }
                if (i == 2) {
                    entity.setCustomerCity(split[2]);
                    entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
                }
            }
        }
        // The plan is saved before the contract is touched, so a failure in the later contract or
        // attachment steps rolls back through the transaction.
        this.save(entity);
        //计划总额等于合同额时清除合同的变更标记
        if (!ObjectUtil.isEmpty(byId.getIsChangeNow())) {
            // The flag is cleared only when it is exactly 1 and the total computed before the
            // insert equals the contract amount. Example: contract 10000 with plans now totalling
            // 10000 sets it to 0.
            if (byId.getIsChangeNow() == 1) {
                if (new BigDecimal(add).compareTo(byId.getContractAmount()) == 0) {
                    byId.setIsChangeNow(0);
                    contractService.updateById(byId);
                }
            }
        }
        //添加附件
        List<RkAttachmentEntity> attachmentEntityList = CollectionUtil.list(false);
        if (CollectionUtil.isNotEmpty(rkContractReturnPlanCrForm.getProjectList())) {
            rkContractReturnPlanCrForm.getProjectList().stream().forEach(project -> {
                if (CollectionUtil.isNotEmpty(project.getAttachmentList())) {
                    project.getAttachmentList().stream().forEach(attach -> {
                        RkAttachmentEntity attachmentEntity = JsonUtil.getJsonToBean(attach, RkAttachmentEntity.class);
                        attachmentEntity.setContractId(rkContractReturnPlanCrForm.getContractId());
                        attachmentEntity.setFileType(AttachmentTypeEnum.RETURN_PLAN_TYPE.getType());
                        attachmentEntity.setPlanId(mainId);
                        attachmentEntity.setProjectId(project.getId());
                        attachmentEntityList.add(attachmentEntity);
                    });
                }
            });
        }
        if (CollectionUtil.isNotEmpty(attachmentEntityList)) {
            attachmentService.saveBatch(attachmentEntityList);
        }

        /**
         * 如果存在回款id
         */
        if (!ObjectUtil.isEmpty(rkContractReturnPlanCrForm.getPaymentId())) {
            // A payment id that resolves to no record is ignored, and a found payment is
            // re-pointed to the new plan.
            RkContractPaymentEntity byId1 = contractPaymentService.getById(rkContractReturnPlanCrForm.getPaymentId());
            if (!ObjectUtil.isEmpty(byId1)) {
                byId1.setPlanId(mainId);
                contractPaymentService.update(rkContractReturnPlanCrForm.getPaymentId(), byId1);
            }
        }

        /**
         * 累加合同送货金额
         */

        if (!ObjectUtil.isEmpty(rkContractReturnPlanCrForm.getSendAmount()) && MathUtils.toBigDecimal(rkContractReturnPlanCrForm.getSendAmount()).compareTo(BigDecimal.ZERO) == 1) {
            if (ObjectUtil.isEmpty(byId.getSendAmount())) {
                byId.setSendAmount(MathUtils.toBigDecimal(rkContractReturnPlanCrForm.getSendAmount()));
            } else {
                byId.setSendAmount(byId.getSendAmount().add(MathUtils.toBigDecimal(rkContractReturnPlanCrForm.getSendAmount())));
            }
            contractService.updateById(byId);
        }
        // An empty map tells the caller that the plan was created.
        return map;
    }

    /**
     * 通过合同id获取回款计划
     *
     * @param contractId
     * @return
     */
    @Override
    public List<RkContractReturnPlanEntity> getPlanByContractId(String contractId) {
        // Lists the contract's enabled plans in ascending due-date order. These are the plans
        // whose amounts updatePlan and updateByChange work on.
        LambdaQueryWrapper<RkContractReturnPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractReturnPlanEntity::getContractId, contractId)
                .eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .orderByAsc(RkContractReturnPlanEntity::getDueDate);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getPlanByProjectId(String projectId) {
        // Lists the project's enabled plans across contracts, with no ordering.
        LambdaQueryWrapper<RkContractReturnPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractReturnPlanEntity::getProjectId, projectId)
                .eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getPlanByContractIdAndProjectId(String contractId, String projectId) {
        LambdaQueryWrapper<RkContractReturnPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Narrows the contract's enabled plans to one project, in ascending due-date order.
        queryWrapper.eq(RkContractReturnPlanEntity::getContractId, contractId)
                .eq(RkContractReturnPlanEntity::getProjectId, projectId)
                .eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .orderByAsc(RkContractReturnPlanEntity::getDueDate);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getPlanByContractIdAndProjectIdIsNull(String contractId) {
        LambdaQueryWrapper<RkContractReturnPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Lists the contract's enabled plans that are not tied to any project.
        queryWrapper.eq(RkContractReturnPlanEntity::getContractId, contractId)
                .eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .isNull(RkContractReturnPlanEntity::getProjectId)
                .orderByAsc(RkContractReturnPlanEntity::getDueDate);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getPlanByContractCode(String contractCode) {
        // Matches on the copied contract code instead of the contract id, in ascending due-date
        // order.
        LambdaQueryWrapper<RkContractReturnPlanEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractReturnPlanEntity::getContractCode, contractCode)
                .eq(RkContractReturnPlanEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .orderByAsc(RkContractReturnPlanEntity::getDueDate);
        return this.list(queryWrapper);
    }

    /**
     * 批量修改
     *
     * @param list
     * @return
     */
    @DSTransactional
    @Override
    public HashMap updatePlan(List<RkContractReturnPlanUpForm> list) {
        // Updates several plans of one contract together. The list must be non-empty, and the
        // contract id and contract amount are taken from its first entry for all rows. On failure
        // the map holds "error" and nothing is written; an empty map means the plans were saved.
        HashMap map = MapUtil.newHashMap();
        /**
         * 判断应收总金额是否大于合同总金额
         */

        BigDecimal reduce = list.stream().filter(x -> !ObjectUtil.isEmpty(x.getReceivableAmount())).map(RkContractReturnPlanUpForm::getReceivableAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        /**
         * 修改数据如果应收款数字小于收款数字 则不能修改
         */
        List<RkContractReturnPlanUpForm> collect = list.stream().filter(x -> {
            // A form is rejected when its receivable is empty or smaller than its returned amount.
            // A missing returned amount passes. Example: receivable 500 with 600 returned is
            // rejected, and receivable 500 with no return is accepted.
            if (ObjectUtil.isEmpty(x.getReceivableAmount())) {
                return true;
            }
            if (ObjectUtil.isEmpty(x.getReturnAmount())) {
                return false;
            }
            int i = x.getReceivableAmount().compareTo(x.getReturnAmount());
            if (i >= 0) {
                return false;
            } else {
                return true;
            }
        }).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect)) {
            map.put("error", "存在应收款金额小于已收款金额或者应收款金额为空的情况");
            return map;
        }

        // Plans not being edited keep their stored receivable, and the edited plans use their new
        // values. Example: contract 10000 with plans A 3000, B 4000, C 3000; changing B to 5000
        // gives 3000 + 3000 + 5000 = 11000, which is rejected.
        List<String> idList = list.stream().map(RkContractReturnPlanUpForm::getId).collect(Collectors.toList());
        List<RkContractReturnPlanEntity> planByContractId = this.getPlanByContractId(list.get(0).getContractId());
        BigDecimal otherAmount = planByContractId.stream().filter(plan -> !idList.contains(plan.getId())).map(RkContractReturnPlanEntity::getReceivableAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal totalAmount = MathUtils.add(otherAmount, reduce);
        RkContractEntity byId = contractService.getById(list.get(0).getContractId());
        // A strictly greater total is rejected, while equality is allowed and may clear the change
        // flag below.
        if (totalAmount.compareTo(byId.getContractAmount()) == 1) {
            map.put("error", "总应收金额不能大于合同额");
            return map;
        }
        //计划总额等于合同额时清除合同的变更标记
        if (!ObjectUtil.isEmpty(byId.getIsChangeNow())) {
            if (byId.getIsChangeNow() == 1) {
                if (totalAmount.compareTo(byId.getContractAmount()) == 0) {
                    byId.setIsChangeNow(0);
                    contractService.updateById(byId);
                }
            }
        }
        // Forms are copied into entities through JSON, so only fields with matching names carry
        // over.
        List<RkContractReturnPlanEntity> jsonToList = JsonUtil.getJsonToList(list, RkContractReturnPlanEntity.class);
        for (RkContractReturnPlanEntity entity : jsonToList) {
            //回款期限为到期日加上配置的月数
            Date date = com.zenrelix.common.util.DateUtil.dateAddMonths(entity.getDueDate(), Constants.RETURN_DEADLINE_ADD_MONTH);
            entity.setReturnDeadline(date);
            /**
             * 修改回款比例
             * 修改付款比例
             */
            if (!ObjectUtil.isEmpty(entity.getReceivableAmount()) && !ObjectUtil.isEmpty(entity.getReturnAmount())) {
                //回款比例
                String multiply = MathUtils.multiply(entity.getReturnAmount().toString(), "100");
                // The return rate is returned ×100 ÷ receivable to two decimals, and reaching 100
                // marks the plan ReturnPlanEnum.END. Example: 750 returned on 1000 gives "75.00"
                // and leaves the state as sent, while 1000 gives "100.00" and ends the plan. Both
                // ratios are recomputed only when both amounts are present.
                String divide = MathUtils.divide(multiply, entity.getReceivableAmount().toString(), 2);
                entity.setReturnRate(divide);
                int i = new BigDecimal(divide.toString()).compareTo(new BigDecimal(100));
                if (i >= 0) {
                    entity.setReturnState(ReturnPlanEnum.END.getState());
                }
                //付款比例
                BigDecimal multiply1 = MathUtils.multiply(entity.getReceivableAmount(), new BigDecimal(100));
                // The payment ratio is receivable ×100 ÷ contract amount to two decimals. Example:
                // 1000 on an 8000 contract gives 12.50.
                String divide1 = MathUtils.divide(multiply1.toString(), byId.getContractAmount().toString(), 2);
                entity.setPaymentRatio(new BigDecimal(divide1));
            }
            //累计金额修改
            BigDecimal newSendAmount = ObjectUtil.isEmpty(entity.getSendAmount()) ? BigDecimal.ZERO : entity.getSendAmount();
            RkContractReturnPlanEntity byId1 = getById(entity.getId());
            BigDecimal oldSendAmount = byId1.getSendAmount();
            oldSendAmount = ObjectUtil.isEmpty(oldSendAmount) ? BigDecimal.ZERO : oldSendAmount;
            BigDecimal subtract = newSendAmount.subtract(oldSendAmount);
            if (BigDecimal.ZERO.compareTo(subtract) != 0) {
                // The contract is re-read for each changed plan, so successive deltas build on the
                // value the previous iteration saved.
                RkContractEntity contractEntity = contractService.getById(entity.getContractId());
                BigDecimal returnSendAmount = MathUtils.add2(contractEntity.getSendAmount() + "", subtract + "");
                contractEntity.setSendAmount(MathUtils.toBigDecimal(returnSendAmount));
                contractService.updateById(contractEntity);
            }

            // The agent is always reset to the contract's agent, whatever the form sent.
            entity.setAgentId(byId.getAgentId());
        }
        // Rows whose id exists are updated and others are inserted, all inside the surrounding
        // transaction.
        this.saveOrUpdateBatch(jsonToList);
        return map;
    }

    /**
     * 根据id删除回款计划
     *
     * @param idList
     * @return
     */
    @DSTransactional
    @Override
    public HashMap deleteBatch(List<String> idList) {
        // Deletes plans by id. The map holds "error" and nothing is deleted if any plan has a
        // return state other than NOT_START; a null state counts as not started. The send-amount
        // correction assumes every id belongs to the contract of the first plan found.
        HashMap map = MapUtil.newHashMap();
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractReturnPlanEntity::getId, idList);
        List<RkContractReturnPlanEntity> list = this.list(queryWrapper);
        /**
         * 存在已回款记录的不可以被删除
         */
        List<RkContractReturnPlanEntity> collect = list.stream().filter(x -> {
            if (ObjectUtil.isEmpty(x.getReturnState()) || x.getReturnState() == ReturnPlanEnum.NOT_START.getState()) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect)) {
            map.put("error", "存在已经勾兑过回款记录的回款计划,不能删除");
            return map;
        }
        /**
         * 如果删除的回款计划中包含送货金额 则修改合同的累计送货金额
         */
        List<RkContractReturnPlanEntity> ll = list.stream().filter(s -> !ObjectUtil.isEmpty(s.getSendAmount())).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(ll)) {
            BigDecimal bigDecimal = ll.stream().map(RkContractReturnPlanEntity::getSendAmount).reduce(BigDecimal::add).get();
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                RkContractEntity byId = contractService.getById(list.get(0).getContractId());
                byId.setSendAmount(MathUtils.substract2(byId.getSendAmount() + "", bigDecimal + ""));
                contractService.updateById(byId);
            }
        }
        // Deletion uses the ids as given, including any that matched no row above.
        this.removeBatchByIds(idList);
        return map;
    }

    /**
     * Loads the plans for the given ids without an enabled-mark filter.
     */
    @Override
    public List<RkContractReturnPlanEntity> getListByIdList(List<String> idList) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractReturnPlanEntity::getId, idList);
        return this.list(queryWrapper);
    }
    /**
     * Returns unfinished plans of the given contracts whose due date is exactly equal to dueTime,
     * so the stored time part must match as well.
     */
    @Override
    public List<RkContractReturnPlanEntity> getPlanAndStateAndEndDueTime(List<String> contractIdList, Date dueTime) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).in(RkContractReturnPlanEntity::getContractId, contractIdList).eq(RkContractReturnPlanEntity::getDueDate,dueTime);
        return this.list(queryWrapper);
    }

    /**
     * Picks the single plan with the earliest due date among the given contracts by appending
     * "limit 1" to the SQL. It returns null when none exists.
     */
    @Override
    public RkContractReturnPlanEntity getOverdueMax(List<String> contractIdList) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId,contractIdList).orderByAsc(RkContractReturnPlanEntity::getDueDate).last("limit 1");
        return this.getOne(queryWrapper);
    }

    /**
     * 1 selects unfinished plans due before the start of today. 0 selects plans that are finished
     * or due from today on. Any other value adds no condition and returns every plan, and a null
     * argument fails when it is unboxed.
     */
    @Override
    public List<RkContractReturnPlanEntity> getListOverdueType(Integer isOverdue) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        if (isOverdue == 1) {
            //逾期
            queryWrapper.lambda().ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).lt(RkContractReturnPlanEntity::getDueDate, com.zenrelix.common.util.DateUtil.getDayBegin());

        }
        if (isOverdue == 0) {
            //未逾期
            queryWrapper.lambda().and(x -> {
                x.eq(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).or().ge(RkContractReturnPlanEntity::getDueDate, com.zenrelix.common.util.DateUtil.getDayBegin());
            });
        }
        return this.list(queryWrapper);
    }


    /**
     * Uses the same overdue rule as isOverdue 1 across all companies, but leaves out plans whose
     * contract has the ENABLE_COMPLETED mark. When no contract has that mark, nothing is excluded.
     */
    @Override
    public List<RkContractReturnPlanEntity> getListOverdueType() {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).lt(RkContractReturnPlanEntity::getDueDate, com.zenrelix.common.util.DateUtil.getDayBegin());
        /**
         *筛选逾期的情况下 已终止的合同回款计划不查出来
         */
        List<RkContractEntity> listByEnableMark = contractService.getListByEnableMark(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
        if (CollectionUtil.isNotEmpty(listByEnableMark)){
            List<String> collect = listByEnableMark.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            queryWrapper.lambda().notIn(RkContractReturnPlanEntity::getContractId,collect);
        }
        return this.list(queryWrapper);
    }

    /**
     * Uses the same overdue rule and completed-contract exclusion, limited to one company.
     */
    @Override
    public List<RkContractReturnPlanEntity> getListOverdueTypeByCompanyId(String companyId) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId,companyId).ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).lt(RkContractReturnPlanEntity::getDueDate, com.zenrelix.common.util.DateUtil.getDayBegin());
        /**
         *筛选逾期的情况下 已终止的合同回款计划不查出来
         */
        List<RkContractEntity> listByEnableMark = contractService.getListByEnableMark(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
        if (CollectionUtil.isNotEmpty(listByEnableMark)){
            List<String> collect = listByEnableMark.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            queryWrapper.lambda().notIn(RkContractReturnPlanEntity::getContractId,collect);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getListOverdueTypeByContractIdAndCompanyId(String contractId,String companyId,RkContractEntity entity) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractReturnPlanEntity::getContractId,contractId).ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState()).lt(RkContractReturnPlanEntity::getDueDate, com.zenrelix.common.util.DateUtil.getDayBegin());
        // A contract passed in with the ENABLE_COMPLETED mark yields an empty list without
        // querying. A null entity lets the query run.
        if (ObjectUtil.isNotEmpty(entity) && StrUtil.equals(entity.getEnableMark(),ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark())){
            return new ArrayList<>();
        }
        return this.list(queryWrapper);
    }

    /**
     * Returns plans last followed more than 30 days before date. A null follow_time makes the
     * comparison NULL, so plans never followed are not returned.
     */
    @Override
    public List<RkContractReturnPlanEntity> getListByNotFollowOneMonth(Date date) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().apply("follow_time + interval 30 day < {0}",date);
        return this.list(queryWrapper);
    }


    @Override
    public List<RkContractReturnPlanEntity> getListByTwoWeekNextFollowDate(Date date) {
        // Matches plans whose again_date minus 14 days falls strictly between date and date plus
        // one day. Example: with date at midnight of day D, again_date must be after D+14 00:00
        // and before D+15 00:00.
        Date tomorrow = com.zenrelix.common.util.DateUtil.dateAddDays(date,  1);
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("DATE_SUB(again_date, INTERVAL 14 DAY) > {0}",date).apply("DATE_SUB(again_date, INTERVAL 14 DAY) < {0}",tomorrow);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getListByOneWeekNextFollowDate(Date date) {
        // Same one-day window as the 14-day reminder, but seven days ahead of again_date.
        Date tomorrow = com.zenrelix.common.util.DateUtil.dateAddDays(date,  1);
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("DATE_SUB(again_date, INTERVAL 7 DAY) > {0}",date).apply("DATE_SUB(again_date, INTERVAL 7 DAY) < {0}",tomorrow);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getListByThreeDaysNextFollowDate(Date date) {
        // Same one-day window, three days ahead of again_date.
        Date tomorrow = com.zenrelix.common.util.DateUtil.dateAddDays(date,  1);
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("DATE_SUB(again_date, INTERVAL 3 DAY) > {0}",date).apply("DATE_SUB(again_date, INTERVAL 3 DAY) < {0}",tomorrow);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractReturnPlanEntity> getListByTwoDaysNextFollowDate(Date date) {
        // Same one-day window, two days ahead of again_date.
        Date tomorrow = com.zenrelix.common.util.DateUtil.dateAddDays(date,  1);
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("DATE_SUB(again_date, INTERVAL 2 DAY) > {0}",date).apply("DATE_SUB(again_date, INTERVAL 2 DAY) < {0}",tomorrow);
        return this.list(queryWrapper);
    }
    @Override
    public List<RkContractReturnPlanEntity> getListByOneDaysNextFollowDate(Date date) {
        // Same one-day window, one day ahead of again_date.
        Date tomorrow = com.zenrelix.common.util.DateUtil.dateAddDays(date,  1);
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("DATE_SUB(again_date, INTERVAL 1 DAY) > {0}",date).apply("DATE_SUB(again_date, INTERVAL 1 DAY) < {0}",tomorrow);
        return this.list(queryWrapper);
    }
    @Override
    public List<RkContractReturnPlanEntity> getListByMoreThanAgainDate(Date date) {
        // Returns plans whose next follow-up date has already passed the given date, with no state
        // or enabled filter.
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply("again_date < {0}",date);
        return this.list(queryWrapper);
    }
    /**-----------------------------------指标结构专用--------------------------------------------**/


    /**
     * 指标结构 送货金额 总金额只查自己公司签订的
     *
     * @param countAmountVO
     * @return
     */
    @Override
    public Map<String, Object> countSendAmount(CountAmountVO countAmountVO) {
        // The default is the string "0". If getMap gives back an empty or null map, that default
        // stays; otherwise the map from the query replaces it, with the sum in whatever type the
        // mapper returns. The date range includes both ends as given, with no end-of-day widening.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalSendAmount", "0");
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("sum(send_amount) as totalSendAmount");
        if (StringUtils.isNotEmpty(countAmountVO.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId, countAmountVO.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())) {
            queryWrapper.lambda().between(RkContractReturnPlanEntity::getSendDate, countAmountVO.getSearchDate().get(0), countAmountVO.getSearchDate().get(1));
        }
        Map<String, Object> map1 = getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(map1)) {
            map = map1;
        }
        return map;
    }

    /**
     * 根据合同列表过滤获取送货金额累计
     *
     * @param countAmountVO
     * @return
     */
    @Override
    public Map<String, Object> countSendAmountByContractIdList(CountAmountVO countAmountVO) {
        // Sums send amounts for the listed contracts. An empty contract list returns the "0"
        // default without querying.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalSendAmount", "0");
        if (CollectionUtil.isEmpty(countAmountVO.getContractIdList())) {
            return map;
        }
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("sum(send_amount) as totalSendAmount");
        queryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId, countAmountVO.getContractIdList());
        if (CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())) {
            queryWrapper.lambda().between(RkContractReturnPlanEntity::getSendDate, countAmountVO.getSearchDate().get(0), countAmountVO.getSearchDate().get(1));
        }
        Map<String, Object> map1 = getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(map1)) {
            map = map1;
        }
        return map;
    }


    /**
     * 欠款总额
     *
     * @param
     * @return
     */
    @Override
    public Map<String, Object> countOverdueAmount(CountAmountVO countAmountVO) {
        // Sums what is still owed on unfinished, overdue plans of the company.
        // CompanyIdEnum.MiJIAN uses the actual due date against the check date, and others use
        // due_date before the start of today. A missing returned amount counts as zero. Example:
        // plans 1000/400 and 500/none give 600 + 500 = 1100.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalArrearsAmount", "0");
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractReturnPlanEntity::getCompanyId, countAmountVO.getCompanyId()).ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState());
        queryWrapper.apply("case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null and actual_due_date <'" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is not null and due_date<'" + com.zenrelix.common.util.DateUtil.getDayBegin() + "' end");
        List<RkContractReturnPlanEntity> planList = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(planList)) {
            BigDecimal arrearsAmount = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount()) ? BigDecimal.ZERO : y.getReturnAmount()));
            }, BigDecimal::add);
            map.put("totalArrearsAmount", arrearsAmount);
        }
        return map;
    }


    /**
     * 根据合同列表欠款总额
     *
     * @param
     * @return
     */
    @Override
    public Map<String, Object> countOverdueAmountByContractIdListOrPlan(RkContractReturnPlanPagination rkContractReturnPlanPagination) {
        // The result key can be chosen by the caller and defaults to "totalArrearsAmount". The
        // shared filter applies first, and a null filter or a "contract" search with no ids
        // returns "0". Finished plans and return_state '2' are left out.
        String key = StringUtils.isNotEmpty(rkContractReturnPlanPagination.getKey()) ? rkContractReturnPlanPagination.getKey() : "totalArrearsAmount";
        Map<String, Object> map = MapUtil.newHashMap();
        map.put(key, "0");
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = getQueryWrapper(rkContractReturnPlanPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return map;
        }
        if (StrUtil.equals(rkContractReturnPlanPagination.getSearchType(), "contract")) {
            if (CollectionUtil.isEmpty(rkContractReturnPlanPagination.getContractIdList())) {
                return map;
            }
            queryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId, rkContractReturnPlanPagination.getContractIdList());
        }
        queryWrapper.lambda().ne(RkContractReturnPlanEntity::getReturnState, ReturnPlanEnum.END.getState());
        if (StringUtils.isNotEmpty(rkContractReturnPlanPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId, rkContractReturnPlanPagination.getCompanyId());
        }
        // Without an overdue range, "overdue" means the date is set and before the check date or
        // now. A range follows the same rules as getQueryWrapper: start is the exclusive upper
        // bound and end the inclusive lower bound.
        if (CollectionUtil.isEmpty(rkContractReturnPlanPagination.getOverdueDateList())) {
            queryWrapper.apply("  return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <'" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is not null  and  due_date<'" + com.zenrelix.common.util.DateUtil.getNow() + "' end )");
        } else {
            String start = rkContractReturnPlanPagination.getOverdueDateList().get(0);
            String end = rkContractReturnPlanPagination.getOverdueDateList().get(1);
            if (StringUtils.isEmpty(start)) {
                queryWrapper.apply("  return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <'" + ContractReturnPlanUilts.getCheckIsOverdueStrDate(CompanyIdEnum.MiJIAN.getId()) + "' else  due_date is not null  and  due_date<'" + com.zenrelix.common.util.DateUtil.getNow() + "' end )");
            } else {
                queryWrapper.apply("  return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date <{0} else  due_date is not null  and  due_date<{0} end )", start);
            }
            if (StringUtils.isNotEmpty(end)) {
                queryWrapper.apply("  return_state !='2' and ( case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null  and actual_due_date >={0} else  due_date is not null  and  due_date>={0} end )", end);
            }
        }
        List<RkContractReturnPlanEntity> planList = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(planList)) {
            // Each plan adds its receivable minus its returned amount, with a missing return
            // counted as zero.
            BigDecimal arrearsAmount = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount()) ? BigDecimal.ZERO : y.getReturnAmount()));
            }, BigDecimal::add);
            map.put(key, arrearsAmount);
        }
        return map;
    }

    /**
     * Builds a wrapper restricted by the menu's data permission for non-administrators, with no
     * origin check, and returns null when there are no rights.
     */
    private QueryWrapper<RkContractReturnPlanEntity> appendCountWrapper(CountAmountVO countAmountVO) {
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        //数据权限
        if (!userProvider.get().getIsAdministrator()) {
            Object rkContractReturnPlanObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, countAmountVO.getMenuId(), "rk_contract_return_plan"));
            if (ObjectUtil.isEmpty(rkContractReturnPlanObj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<RkContractReturnPlanEntity>) rkContractReturnPlanObj;
        }
        return queryWrapper;
    }

    /**
     * @param rkContractReturnPlanPagination 根据合同id列表获取应收款累计  应收款余额累计
     * @return
     */
    @Override
    public Map<String, Object> countAmountOfDueReceivablesByContractIdListOrPlan(RkContractReturnPlanPagination rkContractReturnPlanPagination) {
        // Both keys start at "0". The shared filter applies first, and a null filter or a
        // "contract" search with an empty id list keeps the defaults.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalAmountOfDueReceivables", "0");
        map.put("balanceAmountOfDueReceivables", "0");
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = getQueryWrapper(rkContractReturnPlanPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return map;
        }
        if (StrUtil.equals(rkContractReturnPlanPagination.getSearchType(), "contract")) {
            if (CollectionUtil.isEmpty(rkContractReturnPlanPagination.getContractIdList())) {
                return map;
            }
            queryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId, rkContractReturnPlanPagination.getContractIdList());
        }
        if (StringUtils.isNotEmpty(rkContractReturnPlanPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId, rkContractReturnPlanPagination.getCompanyId());
        }
        if (StrUtil.equals(rkContractReturnPlanPagination.getSearchType(), "plan")) {

        }
        //应收款日期必须小于当前日期
        queryWrapper.apply("  case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null and actual_due_date <'" + com.zenrelix.common.util.DateUtil.getNow() + "' else  due_date is not null and due_date<'" + com.zenrelix.common.util.DateUtil.getNow() + "' end");
        List<RkContractReturnPlanEntity> planList = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(planList)) {
            // The total receivable and the total returned are summed separately, and the balance
            // is their difference. Example: receivables 1000 and 500 with 600 returned give 1500
            // and 900.
            BigDecimal amountOfDueReceivables = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount());
            }, BigDecimal::add);
            map.put("totalAmountOfDueReceivables", amountOfDueReceivables);
            BigDecimal returnAmount = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReturnAmount());
            }, BigDecimal::add);
            map.put("balanceAmountOfDueReceivables", MathUtils.substract(amountOfDueReceivables, returnAmount));
        }
        return map;
    }

    /**
     * 根据合同id列表查询应收款总金额余额
     *
     * @param rkContractReturnPlanPagination
     * @return
     */
    @Override
    public Map<String, Object> countReceivableAmountByContractIdListOrPlan(RkContractReturnPlanPagination rkContractReturnPlanPagination) {
        // All three keys start at "0" and stay there when the filter is null, a "contract" search
        // has no ids, or no plan matches.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalReceivableAmount", "0");
        map.put("balanceReceivableAmount", "0");
        map.put("totalReturnAmount", "0");
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = getQueryWrapper(rkContractReturnPlanPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return map;
        }
        if (StrUtil.equals(rkContractReturnPlanPagination.getSearchType(), "contract")) {
            if (CollectionUtil.isEmpty(rkContractReturnPlanPagination.getContractIdList())) {
                return map;
            }
            queryWrapper.lambda().in(RkContractReturnPlanEntity::getContractId, rkContractReturnPlanPagination.getContractIdList());
        }
        if (StringUtils.isNotEmpty(rkContractReturnPlanPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractReturnPlanEntity::getCompanyId, rkContractReturnPlanPagination.getCompanyId());
        }
        if (StrUtil.equals(rkContractReturnPlanPagination.getSearchType(), "plan")) {
            // A "plan" search counts only plans that have the relevant due date set:
            // actual_due_date for CompanyIdEnum.MiJIAN, due_date for others.
            queryWrapper.apply("  case when company_id ='" + CompanyIdEnum.MiJIAN.getId() + "' then actual_due_date is not null   else  due_date is not null  end");
        }

        List<RkContractReturnPlanEntity> planList = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(planList)) {
            // Receivable and returned totals are summed separately. Example: receivables 2000 and
            // 3000 with 1200 returned give total 5000, returned 1200 and balance 3800.
            BigDecimal receivableAmount = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount());
            }, BigDecimal::add);
            map.put("totalReceivableAmount", receivableAmount);
            BigDecimal returnAmount = planList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReturnAmount());
            }, BigDecimal::add);
            map.put("balanceReceivableAmount", MathUtils.substract(receivableAmount, returnAmount));
            map.put("totalReturnAmount", returnAmount);
        }
        return map;
    }

    /**
     * 根据合同id变更合同的经销商和客户
     *
     * @param agentId
     * @param customerId
     * @param contractId
     * @return
     */
    @Override
    public boolean updateAgentAndCustomer(String agentId, String customerId, String contractId) {
        // Sets the agent and customer on every plan of the contract in one UPDATE, whatever its
        // enabled mark, and returns the update's boolean.
        UpdateWrapper<RkContractReturnPlanEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractReturnPlanEntity::getAgentId, agentId).set(RkContractReturnPlanEntity::getCustomerId, customerId).eq(RkContractReturnPlanEntity::getContractId, contractId);
        return this.update(updateWrapper);
    }

    @Override
    public long countByContractId(String contractId) {
        // Counts every plan of the contract, including those not in the normal enabled state.
        QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractReturnPlanEntity::getContractId, contractId);
        return this.count(queryWrapper);
    }

    /**
     * 根据合同变更修改付款比例 回款比例 及经销商和客户
     *
     * @param rkContractUpForm
     * @return
     */
    @Override
    public boolean updateByChange(RkContractUpForm rkContractUpForm) {
        // Recomputes ratios and copies agent and customer onto the contract's enabled plans after
        // a contract change. It returns true without touching anything when there are no plans or
        // when the new amount is missing or zero, which avoids dividing by zero.
        String contractId = rkContractUpForm.getId();
        List<RkContractReturnPlanEntity> planByContractId = this.getPlanByContractId(contractId);
        if (CollectionUtil.isEmpty(planByContractId)) {
            return true;
        }
        BigDecimal amount = ConvertUtil.toBigDecimal(rkContractUpForm.getContractAmount(), BigDecimal.ZERO);
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }
        String agentId = rkContractUpForm.getAgentId();
        String customerId = rkContractUpForm.getCustomerId();
        RkContractEntity byId = contractService.getById(contractId);
        planByContractId.stream().forEach(plan -> {
            plan.setAgentId(agentId);
            plan.setCustomerId(customerId);
            // The payment ratio is divided by the new contract amount, the return rate by the plan's
            // receivable. Example: with a contract of 8000, a receivable of 2000 gives 25.00 and a
            // return of 400 gives 20.00.
            BigDecimal multiply = MathUtils.multiply(plan.getReceivableAmount(), new BigDecimal(100));
            BigDecimal divide = MathUtils.divide(multiply, amount, 2);
            plan.setPaymentRatio(divide);
            BigDecimal multiply1 = MathUtils.multiply(plan.getReturnAmount(), new BigDecimal(100));
            BigDecimal divide1 = MathUtils.divide(multiply1, plan.getReceivableAmount(), 2);
            plan.setReturnRate(divide1.toString());
        });
        // All recomputed plans are written back in one batch by id.
        this.updateBatchById(planByContractId);
        return true;
    }

    /**
     * 移交回款计划负责人
     *
     * @param connectEntity
     */
    @Override
    public List<RkContractReturnPlanEntity> connectReturnMoney(CrmDepartConnectEntity connectEntity) {
        // Hands the listed plans to a new owner. objectId is a comma-separated id list. A blank id
        // list or blank new user returns an empty list, and ids that match no plan are skipped.
        if (StrUtil.isBlank(connectEntity.getObjectId()) || StringUtils.isBlank(connectEntity.getConnectUser())) {
            return new ArrayList<>();
        }
        List<String> idsList = Arrays.asList(connectEntity.getObjectId().split(","));
        if (CollectionUtil.isNotEmpty(idsList)) {
            QueryWrapper<RkContractReturnPlanEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkContractReturnPlanEntity::getId, idsList);
            List<RkContractReturnPlanEntity> contactsEntities = this.list(queryWrapper);
            List<RkReturnPlanSalerEntity> planSalerEntityList = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(contactsEntities)) {
                contactsEntities.forEach(x -> {
                    // 回款计划所属公司为移交的人所属公司
                    String userCompany = userService.getUserCompany(connectEntity.getConnectUser());
                    //记录负责人变更
                    RkReturnPlanSalerEntity entity = new RkReturnPlanSalerEntity();
                    entity.setId(RandomUtil.uuId());
                    entity.setBeforeSaler(x.getSalerId());
                    entity.setBeforeSalerName(x.getSalerName());
                    entity.setSalerId(connectEntity.getConnectUser());
                    entity.setSalerName(baseDataUtil.userSelectValues(connectEntity.getConnectUser()));
                    entity.setCompanyId(userCompany);
                    entity.setPlanId(x.getId());
                    planSalerEntityList.add(entity);
                    //回款计划变更负责人
                    x.setSalerId(connectEntity.getConnectUser());
                    x.setSalerName(baseDataUtil.userSelectValue(connectEntity.getConnectUser()));
                    x.setSalerCompanyId(userCompany);

                    // The plan takes the handover's connect type. getQueryWrapper's connectType
                    // filter relies on this value, with null meaning never handed over.
                    x.setConnectType(connectEntity.getConnectType());
                    //移交记录为空
                    if (StrUtil.isBlank(x.getConnectRecords())) {
                        List<CrmDepartConnectEntity> connectEntityList = new ArrayList<>();
                        connectEntityList.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(connectEntityList));
                    } else {
                        List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                        departConnectEntities.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                    }
                });
            }
            // History rows are saved before the plans are updated, and the updated plans are
            // returned to the caller.
            rkReturnPlanSalerService.saveBatch(planSalerEntityList);
            this.updateBatchById(contactsEntities);
            return contactsEntities;
        }
        return new ArrayList<>();
    }


}
