/*
 * Serves the REST endpoints for customer opportunities: filtered lists and badge counts per view,
 * status changes from draft through verification, follow-up and closing, assistance requests,
 * chart statistics, Excel export and basic CRUD. Visibility is assembled by whetherPersonShow and
 * applyPersion, which collect opportunity ids from trends rows scoped to the caller, the caller's
 * areas, company and group, plus user lists from getVerifyType and lead settings. list narrows the
 * shared pagination object with those ids before querying, then whetherDomainShow sets per-row
 * button flags and selectValues fills display names. Every status change is checked by
 * whetherChange against its transition table and leaves a trends row through createTo, which later
 * queries read back.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyCrForm;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityCrForm;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityCrFormCreate;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityPagination;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityPaginationExportModel;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityStatisticsListVo;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoVO;
import com.zenrelix.crm.service.CrmCustomerMyService;
import com.zenrelix.crm.service.CrmCustomerOpportunityRelationService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.crm.service.CrmLeadSettingsService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.impl.CrmCustomerOpportunityServiceImpl;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeRelationService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 客户商机
 */
@Slf4j
@Validated
@RestController
@Api(tags = "客户商机", value = "crm")
@RequestMapping("/api/crm/CrmCustomerOpportunity")
public class CrmCustomerOpportunityController {

    /**
     * Resolves dictionary names, province text, company names and user display names for the view
     * objects built in this controller.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Main data access for opportunities: paged queries through getList and getTypeList, the
     * count* queries behind countByEnableMark, and the countBy* and statisticsList queries behind
     * the chart endpoints.
     */
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    @Autowired
    private SelectValues selectValues;

    /**
     * Stores the trends rows; every action here adds one, and their type, scope and objectId
     * fields are what the visibility helpers, the grade lookup and the assistance views search.
     */
    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;

    /**
     * Used for the role-derived user lists (getVerifyType), the scope ids from controlOppoScope,
     * messaging through setMessage and sendMessage, and user-list helpers for assistance targets.
     */
    @Autowired
    private CrmCustomerOpportunityServiceImpl crmCustomerOpportunityServiceImpl;

    @Autowired
    private UserService userService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private OrganizeService organizeService;

    /**
     * Holds settings read by code; the 'confirm' and 'confirmCompany' entries carry
     * comma-separated role ids that decide who verifies, manages and may open opportunities.
     */
    @Autowired
    private CrmLeadSettingsService crmleadsettingsService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private CrmCustomerUserRelationService crmCustomerUserRelationService;

    /**
     * Links an opportunity to its product categories, one row per category id; whetherDomainShow
     * and submitTo read the first category as the deciding one.
     */
    @Autowired
    private CrmCustomerOpportunityRelationService crmCustomerOpportunityRelationService;

    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private OrganizeRelationService organizeRelationService;

    /**
     * Used only after an assign, to set up the assigned user on the opportunity's customer.
     */
    @Autowired
    private CrmCustomerMyService crmCustomerMyService;

    /**
     * 列表
     *
     * @param crmCustomerOpportunityPagination s
     * @return s
     * @throws IOException s
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) throws IOException {
        // The caller is read once here and reused by every branch below, so all ids and filters
        // refer to the same logged-in user.
        UserInfo userInfo = userProvider.get();
        // Without a customerId the request is a general list, so it is first limited to the ids
        // the caller may see; with none, an empty page whose list is null is returned and no query
        // runs.
        if(ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getCustomerId())) {
            List<String> strings = whetherPersonShow();
            if(ObjectUtil.isEmpty(strings)) {
                PageListVO vo = new PageListVO();
                vo.setList(null);
                return ActionResult.success(vo);
            }
            crmCustomerOpportunityPagination.setIdList(strings);
        }

        // switchType picks the view; each branch rewrites idList or other filters on the same
        // pagination object, so the visibility ids set above survive only in branches that leave
        // idList alone, such as the status-only views near the end.
        if("follow".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 我负责的
            crmCustomerOpportunityPagination.setIdList(null);
            // The 'follow' view clears the visibility ids and keeps rows where the caller is the
            // affiliated user, with statuses '0' and '1'.
            crmCustomerOpportunityPagination.setAffiliatedUserId(userProvider.get().getUserId());
            List<String> enableMark = new ArrayList<>();
            enableMark.add("0");
            enableMark.add("1");
            // A source of 'visit' widens the status filter with '3' to '7', so the visit screen
            // also sees opportunities that are awaiting closing or already closed.
            if(StrUtil.isNotEmpty(crmCustomerOpportunityPagination.getSource())&&StrUtil.equals(crmCustomerOpportunityPagination.getSource(),"visit")) {
                enableMark.add("3");
                enableMark.add("4");
                enableMark.add("5");
                enableMark.add("6");
                enableMark.add("7");
            }
            crmCustomerOpportunityPagination.setWhetherEnableMark(enableMark);
        } else if("assign".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 待分配的
            List<String> assign = crmCustomerOpportunityTrendsService.getByTypeCreate("assign",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
            // The 'assign' view uses the opportunity ids of trends rows of type assign created by
            // the caller; with none, the response data is null rather than an empty page.
            if(ObjectUtil.isEmpty(assign)) {
                return ActionResult.success(null);
            }
            crmCustomerOpportunityPagination.setIdList(assign);
        } else if("create".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 我提交的
            crmCustomerOpportunityPagination.setIdList(null);
            crmCustomerOpportunityPagination.setCreatorUserId(userInfo.getUserId());
        } else if("assistance".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 我协助的
            List<String> applyPersion = applyPersion();
            // The 'assistance' view lists the opportunities whose assistance request reaches the
            // caller, as gathered by applyPersion; an empty result returns null data.
            if(ObjectUtil.isEmpty(applyPersion)) {
                return ActionResult.success(null);
            }
            crmCustomerOpportunityPagination.setIdList(applyPersion);
        } else if("examine".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 待核实的
            crmCustomerOpportunityPagination.setIdList(null);
            List<String> enableList = new ArrayList<>();
            enableList.add("1");
            enableList.add("3");
        } else if("verify".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 待审核的
            crmCustomerOpportunityPagination.setIdList(null);
            // The 'verify' view drops the id limit and keeps statuses '0' and '1'.
            List<String> enableList = new ArrayList<>();
            enableList.add("0");
            enableList.add("1");
            crmCustomerOpportunityPagination.setWhetherEnableMark(enableList);
        } else if("assistanceAlready".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 已协助
            List<String> assistanceAlready = crmCustomerOpportunityTrendsService.getByTypeCreate("assistance",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
            // The 'assistanceAlready' view uses opportunities on which the caller wrote an
            // assistance trends row; a caller can answer one opportunity several times, so the ids
            // are made distinct before use, and whetherCreate carries the caller's id to the
            // query.
            if(ObjectUtil.isEmpty(assistanceAlready)) {
                return ActionResult.success(null);
            }
            List<String> collect = assistanceAlready.stream().distinct().collect(Collectors.toList());
            crmCustomerOpportunityPagination.setIdList(collect);
            crmCustomerOpportunityPagination.setWhetherCreate(userInfo.getUserId());
        } else if("assistanceYet".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // 未协助
            List<String> applyPersion = applyPersion();
            // The 'assistanceYet' view starts from every opportunity reachable through
            // applyPersion; with none, null data is returned at once.
            if(ObjectUtil.isEmpty(applyPersion)) {
                return ActionResult.success(null);
            }
            List<String> assistanceAlready = crmCustomerOpportunityTrendsService.getByTypeCreate("assistance",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());

            List<String> collectAssistance = applyPersion.stream().distinct().collect(Collectors.toList());
            List<String> collectAlready = assistanceAlready.stream().distinct().collect(Collectors.toList());
            // Answered ids are subtracted from reachable ids, e.g. reachable {A, B, C} and
            // answered {B} leave {A, C}; an empty difference returns null data.
            collectAssistance.removeAll(collectAlready);

            if(ObjectUtil.isEmpty(collectAssistance)) {
                return ActionResult.success(null);
            }

            // Of the unanswered ids only those with help still '1' stay, so opportunities whose
            // assistance was closed drop out; this runs as its own query so an empty result can
            // return before the paged query.
            List<String> list = crmCustomerOpportunityService.list(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery()
                    .eq(CrmCustomerOpportunityEntity::getHelp,"1")
                    .in(CrmCustomerOpportunityEntity::getId,collectAssistance)
            ).stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());

            if(ObjectUtil.isEmpty(list)) {
                return ActionResult.success(null);
            }
            crmCustomerOpportunityPagination.setIdList(list);
            crmCustomerOpportunityPagination.setWhetherCreate(userInfo.getUserId());
        } else if("appAssistance".equals(crmCustomerOpportunityPagination.getSwitchType())){//移动端协助商机审核通过可查看
            // The 'appAssistance' view merges the answered ids with reachable ids whose status is
            // neither 6 nor 7; the merge happens only when the caller has answered at least one,
            // otherwise the response is null even when reachable ids exist.
            List<String> assistanceAlready = crmCustomerOpportunityTrendsService.getByTypeCreate("assistance",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
            List<String> applyPersion = applyPersion();
            List<String> collectApplyPersion = new ArrayList<>();
            if(!ObjectUtil.isEmpty(applyPersion)){
                // 待协助过滤状态6/7
                collectApplyPersion  = crmCustomerOpportunityService.list(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery().ne(CrmCustomerOpportunityEntity::getEnabledMark,"6").ne(CrmCustomerOpportunityEntity::getEnabledMark,"7").in(CrmCustomerOpportunityEntity::getId,applyPersion)).stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
            }

            if(ObjectUtil.isEmpty(assistanceAlready)) {
                return ActionResult.success(null);
            }
            // Only the answered ids are made distinct; reachable ids are appended as returned.
            List<String> collect = assistanceAlready.stream().distinct().collect(Collectors.toList());
            collect.addAll(collectApplyPersion);
            crmCustomerOpportunityPagination.setIdList(collect);
            crmCustomerOpportunityPagination.setWhetherCreate(userInfo.getUserId());
        } else if("pending".equals(crmCustomerOpportunityPagination.getSwitchType())){
            // The status-only views set a single enabledMark: '3' pending closing, '6' not closed
            // as a deal, '7' completed, '5' failed verification and '2' in follow-up, matching the
            // labels used in countByEnableMark.
            crmCustomerOpportunityPagination.setEnabledMark("3");
        }else if("uncompleted".equals(crmCustomerOpportunityPagination.getSwitchType())){
            crmCustomerOpportunityPagination.setEnabledMark("6");
        }else if("completed".equals(crmCustomerOpportunityPagination.getSwitchType())){
            crmCustomerOpportunityPagination.setEnabledMark("7");
        }else if("verificationFailed".equals(crmCustomerOpportunityPagination.getSwitchType())){
            crmCustomerOpportunityPagination.setEnabledMark("5");
        }else if("followIng".equals(crmCustomerOpportunityPagination.getSwitchType())) {
            crmCustomerOpportunityPagination.setEnabledMark("2");
        } else if(!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getCustomerId())) {
            // 客户详情关联商机数据
            //通过责任人负责范围进行添加商机数据的权限管理

            //默认显示
            List<String> list = new ArrayList<>();
            // This branch serves the customer detail screen, where the visibility step above was
            // skipped because customerId is set.
            list.add(userInfo.getOrganizeId());
            List<String> enabledMarkList = new ArrayList<>();
            enabledMarkList.add("1");
            enabledMarkList.add("3");
            enabledMarkList.add("0");
            // Users in the 'confirm' list see the ids from controlOppoScope plus this customer's
            // opportunities whose status is outside '1', '3' and '0'; the list from
            // controlOppoScope is appended to, so it must allow addAll.
            List<String> confirm = crmCustomerOpportunityServiceImpl.getVerifyType("confirm");
            List<String> idList = crmCustomerOpportunityServiceImpl.controlOppoScope();
            if(confirm.contains(userInfo.getUserId())) {
                List<String> list1 = crmCustomerOpportunityService.list(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery()
                        .eq(CrmCustomerOpportunityEntity::getCustomerId,crmCustomerOpportunityPagination.getCustomerId())
                        .notIn(CrmCustomerOpportunityEntity::getEnabledMark,enabledMarkList)
                ).stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
                idList.addAll(list1);
                crmCustomerOpportunityPagination.setIdList(idList);
            } else {
                // Other users see only this customer's opportunities they wrote a trends row on or
                // are affiliated with; CollectionUtil.list(false) gives an empty mutable list so
                // affiliated ids can be appended even when no trends query runs.
                List<String> oppoIds = CollectionUtil.list(false);
                LambdaQueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new LambdaQueryWrapper<>();
                queryWrapper.eq(CrmCustomerOpportunityEntity::getCustomerId, crmCustomerOpportunityPagination.getCustomerId());
                List<CrmCustomerOpportunityEntity> list1 = crmCustomerOpportunityService.list(queryWrapper);
                List<String> customerOppoIds = list1.stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
                // The trends query is issued only when the customer has opportunities, since its
                // IN condition is built from their ids.
                if(CollectionUtil.isNotEmpty(customerOppoIds)) {
                    LambdaQueryWrapper<CrmCustomerOpportunityTrendsEntity> trendsEntityLambdaQueryWrapper = new LambdaQueryWrapper<>();
                    trendsEntityLambdaQueryWrapper.eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId,userInfo.getUserId()).in(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId,customerOppoIds);
                    oppoIds = crmCustomerOpportunityTrendsService.list(trendsEntityLambdaQueryWrapper).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
                }
                // Affiliated ids are appended after the trends ids, so an opportunity can appear
                // twice; the IN filter in getList does not depend on uniqueness.
                List<CrmCustomerOpportunityEntity> collect = list1.stream().filter(opp -> StrUtil.equals(opp.getAffiliatedUserId(), userInfo.getUserId())).collect(Collectors.toList());
                oppoIds.addAll(collect.stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList()));
                crmCustomerOpportunityPagination.setIdList(oppoIds);
            }
        }
        // getList applies every filter set above together with paging, and the entities are copied
        // into view objects through JSON.
        List<CrmCustomerOpportunityEntity> list = crmCustomerOpportunityService.getList(crmCustomerOpportunityPagination);
        List<CrmCustomerOpportunityInfoVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerOpportunityInfoVO.class);

        // whetherDomainShow reads settings and role lists, so it is skipped when the page is
        // empty.
        if(!ObjectUtil.isEmpty(listVO)) {
            whetherDomainShow(listVO);
        }
        // For each row the creator's directly-under company supplies the short name from its
        // property JSON; the creator and that company are read without null checks, so each row is
        // expected to have both.
        for (CrmCustomerOpportunityInfoVO crmCustomerOpportunityInfoVO : listVO) {
            UserEntity creatorUser = userService.getInfo(crmCustomerOpportunityInfoVO.getCreatorUserId());
            OrganizeEntity directlyUnderCompany = organizeService.getDirectlyUnderCompanyById(creatorUser.getOrganizeId());
            OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(directlyUnderCompany.getPropertyJson(), OrganizeCrModel.class);
            if(!ObjectUtil.isEmpty(jsonToBean)) {
                crmCustomerOpportunityInfoVO.setCompanyShortName(jsonToBean.getShortName());
            }
            // A customer that exists fills the address text and the grade's dictionary name; a
            // missing customer leaves both fields unset.
            CrmCustomerEntity info = crmCustomerService.getInfo(crmCustomerOpportunityInfoVO.getCustomerId());
            if(!ObjectUtil.isEmpty(info)) {
                if(StrUtil.isNotEmpty(info.getAddress())) {
                    crmCustomerOpportunityInfoVO.setCustomerAddress(baseDataUtil.provinceData(info.getAddress()));
                }
                crmCustomerOpportunityInfoVO.setCustomerGrade(baseDataUtil.getDictName(info.getGrade(), "CustomerGrade"));
            }

        }
        // Display names are filled after the flags, over the same view objects.
        selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object, after getList, is copied into PaginationVO for the response.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerOpportunityPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 商机数量
     *
     * @param crmCustomerOpportunityPagination q
     * @return w
     */
    @PostMapping("/countByEnableMark")
    public ActionResult countByEnableMark(@RequestBody CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) {
        // Builds one map of badge counts whose keys match the switchType values handled by list,
        // so a front end can show a number beside each view.
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        HashMap<Object, Object> map = MapUtil.newHashMap();
        // 权限控制
        List<String> seeCurrentCompany = crmCustomerOpportunityServiceImpl.getVerifyType("seeCurrentCompany");
        // Users in the seeCurrentCompany list have their counts limited to their own organisation;
        // the companyId set here stays on the pagination for every later count that receives it.
        if(seeCurrentCompany.contains(userId)){
            crmCustomerOpportunityPagination.setCompanyId(userInfo.getOrganizeId());
        }
        long countCreate = crmCustomerOpportunityService.countCreate(userId);
        map.put("create", countCreate);
        long countAssistanceAlready = 0;
        List<String> assistanceAlreadyList = crmCustomerOpportunityTrendsService.getByTypeCreate("assistance",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
        // The answered count keeps only opportunities where the caller is also the affiliated
        // user; the idList and whetherCreate written here remain on the pagination passed to
        // countExamine, countVerify and countByEnabledMark below.
        if(CollectionUtil.isNotEmpty(assistanceAlreadyList)) {
            List<String> collect = assistanceAlreadyList.stream().distinct().collect(Collectors.toList());
            crmCustomerOpportunityPagination.setIdList(collect);
            crmCustomerOpportunityPagination.setWhetherCreate(userInfo.getUserId());
            countAssistanceAlready = crmCustomerOpportunityService.count(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery().eq(CrmCustomerOpportunityEntity::getAffiliatedUserId,userId).in(CrmCustomerOpportunityEntity::getId,collect));
        }
        map.put("assistanceAlready", countAssistanceAlready);
        long countAssistanceYet = 0;
        List<String> applyPersion = applyPersion();
        // The unanswered count follows the same steps as the 'assistanceYet' list view: reachable
        // ids minus answered ids, then help = '1'.
        if(CollectionUtil.isNotEmpty(applyPersion)) {
            List<String> assistanceAlready = crmCustomerOpportunityTrendsService.getByTypeCreate("assistance",userInfo.getUserId()).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());

            List<String> collectAssistance = applyPersion.stream().distinct().collect(Collectors.toList());
            List<String> collectAlready = assistanceAlready.stream().distinct().collect(Collectors.toList());
            collectAssistance.removeAll(collectAlready);
            if(CollectionUtil.isNotEmpty(collectAssistance)) {
                countAssistanceYet = crmCustomerOpportunityService.count(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery().eq(CrmCustomerOpportunityEntity::getHelp,"1").in(CrmCustomerOpportunityEntity::getId,collectAssistance));
            }
        }
        map.put("assistanceYet", countAssistanceYet);
        // The examine and verify counts take the pagination as prepared so far, including any
        // companyId and idList set above.
        long countExamine = crmCustomerOpportunityService.countExamine(crmCustomerOpportunityPagination);
        map.put("examine", countExamine);
        long countVerify = crmCustomerOpportunityService.countVerify(crmCustomerOpportunityPagination);
        map.put("verify", countVerify);
        long countAssign = crmCustomerOpportunityService.countAssign(userId);
        map.put("assign", countAssign);
        long countFollow = crmCustomerOpportunityService.countFollow(userId);
        map.put("follow", countFollow);
        // 已作废-已拒绝
        crmCustomerOpportunityPagination.setEnabledMark("5");
        long verificationFailed = crmCustomerOpportunityService.countByEnabledMark(crmCustomerOpportunityPagination);
        // 待结项
        crmCustomerOpportunityPagination.setEnabledMark("3");
        long pending = crmCustomerOpportunityService.countByEnabledMark(crmCustomerOpportunityPagination);
        // 未成交
        crmCustomerOpportunityPagination.setEnabledMark("6");
        long uncompleted = crmCustomerOpportunityService.countByEnabledMark(crmCustomerOpportunityPagination);
        // 已完成
        crmCustomerOpportunityPagination.setEnabledMark("7");
        long completed = crmCustomerOpportunityService.countByEnabledMark(crmCustomerOpportunityPagination);
        // 跟进中
        crmCustomerOpportunityPagination.setEnabledMark("2");
        long followIng = crmCustomerOpportunityService.countByEnabledMark(crmCustomerOpportunityPagination);
        map.put("verificationFailed", verificationFailed);
        map.put("pending", pending);
        map.put("uncompleted", uncompleted);
        map.put("completed", completed);
        map.put("followIng", followIng);
        return ActionResult.success(map);
    }

    /**
     * 查询商机数据领域显示id
     *
     * @return ww
     */
    public List<String> whetherPersonShow() {
        // Collects the opportunity ids the caller may see: trends rows whose objectId is the
        // caller under 'user', all 'role' rows for users in the confirm or confirmCompany lists,
        // the assistance ids from applyPersion, and every opportunity of the caller's organisation
        // for confirmCompany or seeCurrentCompany users.
        List<String> oppoList = new ArrayList<>();
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        List<CrmCustomerOpportunityTrendsEntity> user = crmCustomerOpportunityTrendsService.getByObjectId(userIdList, "user");
        if(!ObjectUtil.isEmpty(user)) {
            oppoList.addAll(getIds(user));
        }
        List<String> confirm = crmCustomerOpportunityServiceImpl.getVerifyType("confirm");
        List<String> confirmCompany = crmCustomerOpportunityServiceImpl.getVerifyType("confirmCompany");
        List<String> seeCurrentCompany = crmCustomerOpportunityServiceImpl.getVerifyType("seeCurrentCompany");

        // confirm is extended in place with confirmCompany, so the check below covers both lists;
        // the list returned by getVerifyType must therefore allow addAll.
        confirm.addAll(confirmCompany);
        if(confirm.contains(userId)) {
            List<CrmCustomerOpportunityTrendsEntity> roleList = crmCustomerOpportunityTrendsService.getByObjectType("role");
            if(!ObjectUtil.isEmpty(roleList)) {
                oppoList.addAll(getIds(roleList));
            }
        }
        oppoList.addAll(applyPersion());
        // Whole-company visibility uses the caller's organisation id as the company, for either
        // list.
        if(confirmCompany.contains(userId) || seeCurrentCompany.contains(userId)) {
            List<String> opporList = crmCustomerOpportunityService.getListByCompanyId(userInfo.getOrganizeId()).stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
            oppoList.addAll(opporList);
        }
        // The sources overlap, so the result is made distinct; an empty list is returned unchanged
        // and callers treat it as no access.
        if(!ObjectUtil.isEmpty(oppoList)) {
            return oppoList.stream().distinct().collect(Collectors.toList());
        }
        return oppoList;
    }
    /**
     * 涉及范围的商机id
     *
     * @return aaa
     */
    public List<String> applyPersion() {
        // Gathers the ids of opportunities whose assistance request reaches the caller, from
        // trends rows for the caller's areas, company and the whole group; rows scoped to salesmen
        // are added only when the caller holds SALES_MANAGER or SALES_MAN. Duplicates are kept and
        // callers that need distinct ids remove them.
        List<String> oppoList = new ArrayList<>();
        UserInfo userInfo = userProvider.get();
        Boolean saleFlag = false;
        // Role ids come from the caller's 'role' relations and decide saleFlag for all three scope
        // levels below.
        List<String> roleIds = userRelationService.getListByObjectType(userInfo.getUserId(),"role").stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        if (roleIds.contains(CrmConstants.SALES_MANAGER) || roleIds.contains(CrmConstants.SALES_MAN)) {
            saleFlag =true;
        }
        // For each area linked to the caller, the 'area' rows for that area are read, plus the
        // 'areaSalesman' rows when saleFlag is set; the first list is appended to, so it must be
        // mutable.
        List<UserRelationEntity> area = userRelationService.getListByUserIdAndObjType(userInfo.getUserId(),"Area");
        //根据用户id查询关联Area和职务ids
        if(!ObjectUtil.isEmpty(area)) {
            List<String> collect = area.stream().map(item -> item.getObjectId()).collect(Collectors.toList());
            for (Integer i = 0; i < collect.size() ; i++) {
                List<CrmCustomerOpportunityTrendsEntity> area1 = crmCustomerOpportunityTrendsService.getByObjectIdArea(collect.get(i), "area");
                if(saleFlag){
                    List<CrmCustomerOpportunityTrendsEntity> area2 = crmCustomerOpportunityTrendsService.getByObjectIdArea(collect.get(i), "areaSalesman");
                    area1.addAll(area2) ;
                }

                if(!ObjectUtil.isEmpty(area1)) {
                    List<String> collect1 = area1.stream().map(item -> item.getCustomerOpportunityId()).collect(Collectors.toList());
                    oppoList.addAll(collect1);
                }
            }

        }
        String objectId = ""; // 当前用户公司id
        String linkInfoByOrgId = "";

        // The company id is the second entry of the organisation id tree, e.g. 'root,c1,d3' gives
        // 'c1', while a tree with one entry such as 'root' is used whole; without an organisation
        // or tree no company rows are read.
        OrganizeEntity info = organizeService.getInfo(userInfo.getOrganizeId());
        List<String> areaList = new ArrayList<>();
        if(!ObjectUtil.isEmpty(info)) {
            linkInfoByOrgId = info.getOrganizeIdTree();
            if (!ObjectUtil.isEmpty(linkInfoByOrgId)) {
                String[] split = linkInfoByOrgId.split(",");
                if(split.length>=2) {
                    objectId = split[1];
                } else {
                    objectId = linkInfoByOrgId;
                }
                areaList.add(objectId);
                List<CrmCustomerOpportunityTrendsEntity> company = crmCustomerOpportunityTrendsService.getByObjectId(areaList, "company");
                if(saleFlag){
                    List<CrmCustomerOpportunityTrendsEntity> company1 = crmCustomerOpportunityTrendsService.getByObjectId(areaList, "companySalesman");
                    company.addAll(company1);

                }
                if (!ObjectUtil.isEmpty(company)) {
                    oppoList.addAll(getIds(company));
                }
            }
        }

        // Group-scope rows are read for every caller whatever their organisation, and
        // 'groupSalesman' rows are added for sales roles.
        List<CrmCustomerOpportunityTrendsEntity> group = crmCustomerOpportunityTrendsService.getByObjectType("group");
        if(saleFlag){
            List<CrmCustomerOpportunityTrendsEntity> group1 = crmCustomerOpportunityTrendsService.getByObjectType("groupSalesman");
            group.addAll(group1);

        }

        oppoList.addAll(getIds(group));
        //销售人员
        if (roleIds.contains(CrmConstants.SALES_MANAGER) || roleIds.contains(CrmConstants.SALES_MAN)) {
            List<CrmCustomerOpportunityTrendsEntity> groupSales = crmCustomerOpportunityTrendsService.getByObjectType("groupSalesman");
            List<CrmCustomerOpportunityTrendsEntity> companySales = crmCustomerOpportunityTrendsService.getByObjectId(areaList, "companySalesman");
            oppoList.addAll(getIds(groupSales));
            oppoList.addAll(getIds(companySales));
        }
        return oppoList;
    }

    /**
     * 数据决策id
     *
     * @param list ff
     * @return ff
     */
    public List<String> getIds(List<CrmCustomerOpportunityTrendsEntity> list) {
        // Maps trends rows to their opportunity ids, keeping order and duplicates.
        return list.stream().map(item -> item.getCustomerOpportunityId()).collect(Collectors.toList());
    }


    /**
     * 领域数据权限显示
     *
     * @param listVO aa
     */
    public void  whetherDomainShow(List<CrmCustomerOpportunityInfoVO> listVO) {
        // Sets per-row action flags from the row's status, the caller's id and two user lists:
        // collectUser holds users with a role from the 'confirm' setting, companyRole users with a
        // role from 'confirmCompany'. Both settings are expected to exist, since getDicValue is
        // read without a check.
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> strings = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<UserRelationEntity> role = userRelationService.getListByObjectIdAll(strings);
        List<String> collectUser =  role.stream().map(itemRole -> itemRole.getUserId()).collect(Collectors.toList());

        //是否有公司管理部权限
        List<String> subsidiaries = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
        List<UserRelationEntity> subsidiariesRole = userRelationService.getListByObjectIdAll(subsidiaries);
        List<String> companyRole = subsidiariesRole.stream().map(itemRole -> itemRole.getUserId()).collect(Collectors.toList());

        listVO.stream().forEach(item -> {
            // 协助开关是否关闭(0-关闭 1-开启)
            CrmCustomerOpportunityTrendsEntity input = new CrmCustomerOpportunityTrendsEntity();
            input.setCustomerOpportunityId(item.getId());
            input.setType("apply");
            long countByOppoId = crmCustomerOpportunityTrendsService.getCountByOppoId(input);
            if (!ObjectUtil.isEmpty(countByOppoId)){
                // authorizeFlag is '2' when the first product category belongs to the creator's
                // company and the caller is in companyRole, '3' when it belongs elsewhere and the
                // caller is in collectUser, and '1' otherwise.
                String authorizeFlag ="1";
                UserEntity creatorUser = userService.getInfo(item.getCreatorUserId());
                OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(creatorUser.getOrganizeId());
                //判断这条数据的归属公司有没有被授权给他
                String userCompany = directlyUnderCompanyById.getId();
                List<CrmCustomerOpportunityRelationEntity> list2 = crmCustomerOpportunityRelationService.list( Wrappers.<CrmCustomerOpportunityRelationEntity>lambdaQuery().eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, item.getId()));
                // Only the first relation row decides the category, and at least one must exist,
                // because list2.get(0) is read without a check.
                CrmProductCategoryEntity one = crmProductCategoryService.getOne(Wrappers.<CrmProductCategoryEntity>lambdaQuery().eq(CrmProductCategoryEntity::getId, list2.get(0).getProductCategoryId()));
                if (!ObjectUtil.isEmpty(one)){
                    if (userCompany.equals(one.getParentId())&&companyRole.contains(userId)){
                        authorizeFlag="2";
                    }else if(!userCompany.equals(one.getParentId())&&collectUser.contains(userId)){
                        authorizeFlag="3";
                    }
                }
                // Status '0' is a draft: only its creator may delete, stage or submit it.
                if("0".equals(item.getEnabledMark())) {
                    //草稿
                    if(userId.equals(item.getCreatorUserId())) {
                        // 删除/暂存/提交
                        item.setDelete(true);
                        item.setStaging(true);
                        item.setSubmit(true);
                    }
                }else if("1".equals(item.getEnabledMark())) {
                    //核实中
                    if(collectUser.contains(userId) || authorizeFlag.equals("2")) {
                        // 指派/申请结项
                        item.setAssignAndEnd(true);
                        item.setEnd(true);
                    }
                    // Management in status '1' goes to confirm users, or companyRole users when
                    // the category belongs to the creator's company.
                    if(collectUser.contains(userId) || (companyRole.contains(userId)&&"2".equals(authorizeFlag))) {
                        // 管理
                        item.setManage(true);
                    }
                }else if("2".equals(item.getEnabledMark())){
                    //跟进中
                    if (userId.equals(item.getAffiliatedUserId())) {
                        item.setFollow(true);
                        item.setAssignAndEnd(true);
                    }
                    if(userId.equals(item.getAffiliatedUserId()) && "0".equals(item.getHelp())) {
                        //添加协助
                        item.setEndHelp(true);
                    }
                    if("1".equals(item.getHelp()) && userId.equals(item.getAffiliatedUserId())) {
                        //协助中
                        item.setShowHelp(true);
                    }
                    if(userId.equals(item.getAffiliatedUserId())) {
                        //申请结项
                        item.setApplyConfirm(true);
                    }
                    // Anyone other than the affiliated user gets the assist-close action while
                    // help is '1'.
                    if(!userId.equals(item.getAffiliatedUserId())&&"1".equals(item.getHelp())) {
                        //协助结项
                        item.setToAssist(true);
                    }
                }else if("3".equals(item.getEnabledMark())){

                    //待结项
                    if(collectUser.contains(userId)) {
                        // 管理
                        item.setManage(true);
                    } else {
                        item.setShowMore(false);
                    }
                }
                // 结项里面是否有按钮的

                if(!item.getAssignAndEnd() && !item.getManage() && !item.getApplyConfirm() && !item.getShowHelp() && !item.getEndHelp() && !item.getApplyConfirm() && !item.getDelete()) {
                        // When none of the main action flags was set, the 'more' menu is hidden
                        // for that row.
                        item.setShowMore(false);
                    }
                }
        });

    }

    /**
     * 翻译
     *
     * @param outputVo t
     */
    private void selectValues(List<CrmCustomerOpportunityInfoVO> outputVo) {
        // Fills display fields on each view: grade from the opportunity's first 'create' trends
        // row, customer name, creator and affiliated names, formatted times, dictionary names for
        // help, helpScopt and status, and product category names and ids.
        if(ObjectUtil.isEmpty(outputVo)) {
            return;
        }
        outputVo.stream().forEach(item -> {
            CrmCustomerOpportunityTrendsInfoVO inputVo = new CrmCustomerOpportunityTrendsInfoVO();
            inputVo.setCustomerOpportunityId(item.getId());
            inputVo.setType("create");
            // The grade lives on the trends row written by create and kept in step by update, not
            // on the opportunity itself.
            List<CrmCustomerOpportunityTrendsEntity> info = crmCustomerOpportunityTrendsService.getInfo(inputVo);
            if(!ObjectUtil.isEmpty(info)) {
                item.setGrade(info.get(0).getGrade());
            }
            item.setCustomerName(selectValues.cusSelectValues(item.getCustomerId()));
            UserEntity info2 = userService.getInfo(item.getCreatorUserId());
            if (!ObjectUtil.isEmpty(info2)) {
                // 创建人
                item.setCreatorUserName(info2.getRealName());
            }
            // The affiliated display name is set only when that user exists.
            UserEntity info1 = userService.getInfo(item.getAffiliatedUserId());
            if(!ObjectUtil.isEmpty(info1)) {
                item.setAffiliatedUserName(ObjectUtil.isEmpty(item.getAffiliatedUserId()) ? null : baseDataUtil.userSelectValueNoAccount(item.getAffiliatedUserId()));
            }
            item.setCreatorTimeFormat(ObjectUtil.isEmpty(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyUserName(ObjectUtil.isEmpty(item.getLastModifyUserId()) ? null : baseDataUtil.userSelectValueNoAccount(item.getLastModifyUserId()));
            item.setLastModifyTimeFormat(ObjectUtil.isEmpty(item.getLastModifyTime()) ? null : DateUtil.daFormat(item.getLastModifyTime()));
            item.setHelpName(ObjectUtil.isEmpty(item.getHelp()) ? null : baseDataUtil.getDictName(item.getHelp(), "whether"));
            item.setHelpScoptName(ObjectUtil.isEmpty(item.getHelpScopt()) ? null : baseDataUtil.getDictName(item.getHelpScopt(), "AssistPublicity"));
            item.setEnabledMarkName(ObjectUtil.isEmpty(item.getEnabledMark())?null:baseDataUtil.getDictName(item.getEnabledMark(), "OpportunityStatus"));

            List<CrmCustomerOpportunityRelationEntity> listByOppoId = crmCustomerOpportunityRelationService.getListByOppoId(item.getId());
            if(!ObjectUtil.isEmpty(listByOppoId)) {
                // Category names are joined with the full-width comma and the trailing one is cut,
                // e.g. names X and Y give 'X，Y'; categories that no longer exist are left out of
                // both names and ids.
                String productName = "";
                List<String> productId = new ArrayList<>();
                for (CrmCustomerOpportunityRelationEntity listByOppoIdItem : listByOppoId) {
                    // 产品多选翻译
                    CrmProductCategoryEntity productCategoryInfo = crmProductCategoryService.getInfo(listByOppoIdItem.getProductCategoryId());
                    if (!ObjectUtil.isEmpty(productCategoryInfo)) {
                        productName += productCategoryInfo.getName() + "，";
                        productId.add(productCategoryInfo.getId());
                    }
                    if(!ObjectUtil.isEmpty(productName)) {
                        item.setProductCategoryName(productName.substring(0, productName.length() - 1));
                    }
                    item.setProductCategoryId(productId);
                }
            }
        });
    }

    /**
     * 按公司统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按公司统计")
    @GetMapping("statisticsByCompany/{endDate}")
    public ActionResult  statisticsByCompany(@PathVariable("endDate") String endDate) {
        // The statistics endpoints skip the login check. This one counts opportunities per company
        // for the end date and, when rows exist, labels them with type 1 so each shows the company
        // short name.
        List list =  crmCustomerOpportunityService.countByCompany(endDate);
        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list);
        }
        List doubleRatio = getDoubleRatio(list,1);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 按提报人统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按提报人统计")
    @GetMapping("statisticsByUser/{endDate}")
    public ActionResult  statisticsByUser(@PathVariable("endDate") String endDate) {
        // Type 2 labels each row by company and names it by the submitter's real name.
        List list = crmCustomerOpportunityService.countByUser(endDate);
        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list );
        }
        List doubleRatio = getDoubleRatio(list,2);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 按跟进人统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按跟进人统计")
    @GetMapping("statisticsByAssignUser/{endDate}")
    public ActionResult  statisticsByAssignUser(@PathVariable("endDate") String endDate) {
        // Also type 2, so getDoubleRatio reads the user from the creatorUserId key; these rows
        // must carry the follower under that key.
        List list = crmCustomerOpportunityService.countByAssignUser(endDate);

        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list);
        }
        List doubleRatio = getDoubleRatio(list,2);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 按通过率统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按通过率统计")
    @GetMapping("statisticsByVerify/{endDate}")
    public ActionResult  statisticsByVerify(@PathVariable("endDate") String endDate) {
        // Type 3 labels rows by verification outcome read from enabled_mark.
        List list = crmCustomerOpportunityService.countByVerify(endDate);
        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list);
        }
        List doubleRatio = getDoubleRatio(list,3);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 按结项率统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按结项率统计")
    @GetMapping("statisticsByClose/{endDate}")
    public ActionResult  statisticsByClose(@PathVariable("endDate") String endDate) {
        // Type 5 labels rows by closing outcome read from enabled_mark.
        List list =  crmCustomerOpportunityService.countByClose(endDate);
        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list);
        }
        List doubleRatio = getDoubleRatio(list,5);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 按跟进公司统计
     *
     * @param endDate 查询日期
     * @return List<Map < String, Object>>
     */
    @NotCheckLogin
    @ApiOperation("按跟进公司统计")
    @GetMapping("statisticsByAssign/{endDate}")
    public ActionResult  statisticsByAssign(@PathVariable("endDate") String endDate) {
        // Type 4 takes the label straight from each row's companyName.
        List list = crmCustomerOpportunityService.countByAssign(endDate);

        if(CollectionUtil.isEmpty(list)){
            return ActionResult.success(list);
        }
        List doubleRatio = getDoubleRatio(list,4);
        return ActionResult.success(doubleRatio);
    }
    /**
     * 商机列表
     *
     * @param endDate 查询日期
     * @return 各状态数量及商机列表
     */
    @NotCheckLogin
    @ApiOperation("商机列表")
    @GetMapping("statisticsList/{endDate}")
    public ActionResult  statisticsList(@PathVariable("endDate") String endDate) {
        // Counts rows per enabledMark: '1' rows are awaiting audit, '5' failed, and all others
        // count as approved, e.g. 10 rows with three '1' and two '5' give approvedNum 5.
        List<CrmCustomerOpportunityStatisticsListVo> list = crmCustomerOpportunityService.statisticsList(endDate);
        Map<Object, Integer> sum = list.stream()
                .collect(Collectors.groupingBy(CrmCustomerOpportunityStatisticsListVo::getEnabledMark,Collectors.summingInt(p -> 1)));
        Integer auditNum = sum.get("1")==null?0:sum.get("1");
        Integer failNum = sum.get("5")==null?0:sum.get("5");
        Integer total = list.size();
        Integer approvedNum = total-auditNum-failNum;
        Map map = MapUtil.newHashMap();
        map.put("auditNum", auditNum);
        map.put("failNum", failNum);
        map.put("total", total);
        map.put("approvedNum", approvedNum);
        map.put("data", list);
        return ActionResult.success(map);
    }

    /**
     * 计算各项占比及显示名称
     *
     * @param list 统计数据
     * @param type 统计类型
     * @return List<Map < String, Object>>
     */
    public List<Map> getDoubleRatio(List<Map> list,Integer type) {
        // Turns oppCount values into percentages with two decimals, rounded half up, and gives the
        // last row 100 minus the sum of the others so the values add up to exactly 100; e.g.
        // counts 1, 1, 1 give 33.33, 33.33 and 33.34. The rows are changed in place and returned.
        BigDecimal sum = list.stream().map(x -> new BigDecimal(String.valueOf(x.get("oppCount"))))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal totalRato = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            Map map = list.get(i);
            Object creatorUserId = map.get("creatorUserId");
            String userName = "";
            String self = "";
            Object companyId = map.get("companyId");
            // Types 1 and 2 resolve the company: from the creator's directly-under company when
            // creatorUserId is present, else from the row's companyId; the short name comes from
            // the company's property JSON, or from comSelectValue when that is absent.
            if (type==1||type==2) {
                if(!ObjectUtil.isEmpty(creatorUserId)) {
                    UserEntity userEntity = userService.getInfo(creatorUserId.toString());
                    userName = userEntity.getRealName();
                    OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(userEntity.getOrganizeId());
                    companyId = directlyUnderCompanyById.getId();
                }
                OrganizeEntity byId = organizeService.getById(companyId.toString());
                if(!ObjectUtil.isEmpty(byId) && !ObjectUtil.isEmpty(byId.getPropertyJson())) {
                    JSONObject jsonObject = JSONObject.parseObject(byId.getPropertyJson());
                    self = jsonObject.getString("shortName");
                } else {
                    self = baseDataUtil.comSelectValue(companyId.toString(), "self");
                }
            }else if(type==3){
                // Type 3 maps enabled_mark '5' to failed and '1' to pending audit; every other
                // value counts as passed.
                String enabled_mark = map.get("enabled_mark").toString();
                if(StrUtil.equals(enabled_mark,"5")){
                    self = "未通过";
                }else if(StrUtil.equals(enabled_mark,"1")){
                    self = "待审核";
                }else {
                    self = "已通过";
                }
            } else if(type==5){
                // Type 5 maps enabled_mark '7' to deal and '6' to no deal; every other value
                // counts as not yet closed.
                String enabled_mark = map.get("enabled_mark").toString();
                if(StrUtil.equals(enabled_mark,"7")){
                    self = "已成交";
                }else if(StrUtil.equals(enabled_mark,"6")){
                    self = "未成交";
                }else {
                    self = "未结项";
                }
            } else {
                self = map.get("companyName").toString();
            }

            // Every row but the last gets its own rounded share, which is also added to the
            // running total used for the last row.
            if(i<list.size()-1){
            BigDecimal oppCount = new BigDecimal(map.get("oppCount").toString()).multiply(new BigDecimal(100));
            BigDecimal divide = oppCount.divide(sum, 2, BigDecimal.ROUND_HALF_UP);
            totalRato = totalRato.add(divide);
                // labelText joins the label, the user name (filled for types 1 and 2 only) and the
                // count, e.g. short name 'East' and count 3 give 'East3条'.
                map.put("labelText",self+userName+map.get("oppCount")+"条");
                map.put("value",divide);
                if(type==1||type==3||type==4||type==5){
                    map.put("name",self);
                }
                // Type 2 rows are named by user, the other types by the label.
                if(type==2){
                    map.put("name",userName);
                }

            }else{
                // The last row takes the remainder, e.g. 100 minus 66.66 gives 33.34.
                BigDecimal subtract = new BigDecimal(100).subtract(totalRato);
                map.put("labelText",self+userName+map.get("oppCount")+"条");
                // The count is written first and then replaced by the remainder, so value ends as
                // the percentage.
                map.put("value",map.get("oppCount"));
                map.put("value",subtract);
                if(type==1||type==3||type==4||type==5){
                    map.put("name",self);
                }
                if(type==2){
                    map.put("name",userName);
                }
            }

        }
        return list;
    }
    /**
     * 新建
     *
     * @param crmCustomerOpportunityCrForm 实体对象
     * @return z
     * @throws Exception zz
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerOpportunityCrFormCreate crmCustomerOpportunityCrForm) throws Exception {
        // A request without customer or product categories fails before anything is written.
        if(ObjectUtil.isEmpty(crmCustomerOpportunityCrForm.getCustomerId())) {
            return ActionResult.fail("客户不能为空");
        }
        if(ObjectUtil.isEmpty(crmCustomerOpportunityCrForm.getProductCategoryId())) {
            return ActionResult.fail("产品分类不能为空");
        }
        // The id is generated here so the relation rows and the trends row can point at it within
        // the same transaction.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = JsonUtil.getJsonToBean(crmCustomerOpportunityCrForm, CrmCustomerOpportunityEntity.class);
        entity.setId(mainId);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        // ifSubmit '1' saves the opportunity straight into status 1, anything else as a draft with
        // status 0; the creator becomes the affiliated user and help starts at 0.
        entity.setEnabledMark("1".equals(crmCustomerOpportunityCrForm.getIfSubmit()) ? 1 : 0);
        entity.setAffiliatedUserId(userInfo.getUserId());
        entity.setHelp(0);
        // The company id is the creator's organisation, which the company-scoped counts and lists
        // filter on.
        entity.setCompanyId(userInfo.getOrganizeId());
        crmCustomerOpportunityService.save(entity);

        List<String> productCategoryId = crmCustomerOpportunityCrForm.getProductCategoryId();
        // One relation row is saved per submitted category id.
        productCategoryId.stream().forEach(item -> {
            CrmCustomerOpportunityRelationEntity opportunityRelationEntity = new CrmCustomerOpportunityRelationEntity();
            opportunityRelationEntity.setId(RandomUtil.uuId());
            opportunityRelationEntity.setCustomerOpportunityId(mainId);
            opportunityRelationEntity.setProductCategoryId(item);
            opportunityRelationEntity.setCreatorUserId(userInfo.getUserId());
            opportunityRelationEntity.setCreatorTime(new Date());
            crmCustomerOpportunityRelationService.save(opportunityRelationEntity);
        });
        // The 'create' trends row carries the grade, which selectValues later reads back as the
        // opportunity's grade.
        createTo(mainId, userInfo, userInfo.getUserName() + " 新建商机", userInfo.getUserId(), "user", "create", crmCustomerOpportunityCrForm.getGrade());

        if("1".equals(crmCustomerOpportunityCrForm.getIfSubmit())){
            // 提交商机更新客户和客户与跟进人关系状态
            submitTo(mainId, userInfo, entity, crmCustomerOpportunityCrForm.getProductCategoryId());
            CrmCustomerEntity company = crmCustomerService.getOne(Wrappers.<CrmCustomerEntity>lambdaQuery().eq(CrmCustomerEntity::getId,crmCustomerOpportunityCrForm.getCustomerId()));
            // A customer still in 'resource' moves to 'lead' once an opportunity is submitted for
            // it.
            if(!ObjectUtil.isEmpty(company)&&"resource".equals(company.getEnabledMark())) {
                // 更新客户状态
                company.setEnabledMark("lead");
                crmCustomerService.update(company.getId(), company);
            }
            List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery().eq(CrmCustomerUserRelationEntity::getCustomerId, crmCustomerOpportunityCrForm.getCustomerId()).eq(CrmCustomerUserRelationEntity::getUserId, userInfo.getUserId()));
            // The caller is linked to the customer once; an existing link for the same customer
            // and user is left alone, so repeated submits add no duplicate.
            if(ObjectUtil.isEmpty(list)) {
                CrmCustomerUserRelationEntity attentionEntity = new CrmCustomerUserRelationEntity();
                String mainIdAttention = RandomUtil.uuId();
                attentionEntity.setId(mainIdAttention);
                attentionEntity.setCustomerId(crmCustomerOpportunityCrForm.getCustomerId());
                attentionEntity.setUserId(userInfo.getUserId());
                attentionEntity.setCreatorTime(DateUtil.getNowDate());
                attentionEntity.setCreatorUserId(userInfo.getUserId());
                attentionEntity.setEnabledMark(0);
                crmCustomerUserRelationService.save(attentionEntity);
            }
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 判断状态是否变更
     *
     * @param oppoId     d
     * @param enabledMark s
     * @return d
     */
    public boolean whetherChange(String oppoId,Integer enabledMark) {
        // Checks a requested status against the stored one: the move is allowed only when the new
        // code is not lower and appears in the table for the current code, e.g. from 1 the target
        // 2 is allowed but 3 is not. A missing opportunity or a current status outside 0 to 3
        // gives false.
        boolean whether = false;
        CrmCustomerOpportunityEntity info = crmCustomerOpportunityService.getInfo(oppoId);
        if(!ObjectUtil.isEmpty(info)) {
            // key 当前商机状态 value 允许变更到的商机状态
            Map<Integer,Integer[]> hasMap = new HashMap<>();
            // 草稿箱
            Integer[] draft = {0,1};
            // 待核实
            Integer[] submit = {2,5};
            // 跟进中
            Integer[] follow = {3};
            // 待结项
            Integer[] confirm = {4,5,6,7,10};

            Integer enabledMarkInfo = info.getEnabledMark();
            hasMap.put(0,draft);
            hasMap.put(1,submit);
            hasMap.put(2,follow);
            hasMap.put(3,confirm);
            if(info.getEnabledMark()<=enabledMark) {
                Integer[] integers = hasMap.get(enabledMarkInfo);
                if(!ObjectUtil.isEmpty(integers) && Arrays.asList(integers).contains(enabledMark)) {
                    whether = true;
                }
            }
        }
        return whether;
    }
    


    /**
     * 通过核实/退回/作废
     *
     * @param inputForm 实体对象
     * @return z
     * @throws Exception s
     */
    @PostMapping("/createTrends")
    @DSTransactional
    public ActionResult createTrends(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws Exception {
        // Moves an opportunity to status 2 with the actor as its affiliated user, writes a trends
        // row and messages the actor; for witchKind 'pass' the transition is checked first and the
        // creator is told the review passed.
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = new CrmCustomerOpportunityEntity();
        entity.setId(inputForm.getId());
        entity.setEnabledMark(2);
        entity.setAffiliatedUserId(inputForm.getActor());
        entity.setLastModifyUserId(userInfo.getUserId());
        // The entity holds only id, status, actor and modifier fields, so these are what
        // updateById writes.
        entity.setLastModifyTime(new Date());
        // 判断商机状态是否变更
        if("pass".equals(inputForm.getWitchKind())) {
            // Only 'pass' requests are checked with whetherChange; other kinds update without the
            // check.
            boolean whether = whetherChange(entity.getId(),entity.getEnabledMark());
            if(!whether) {
                return ActionResult.fail("商机状态已经变化，请刷新页面后重新操作！");
            }
        }

        crmCustomerOpportunityService.updateById(entity);
        //处理数据权限初始化-指派
        if(StrUtil.equals(inputForm.getType(),"assign")) {
           // After an assign the opportunity is read again for its customer, and the actor is set
           // up on that customer through saveCrmCustomer.
           CrmCustomerOpportunityEntity byId = crmCustomerOpportunityService.getById(entity.getId());
            CrmCustomerMyCrForm crForm = new CrmCustomerMyCrForm(byId.getCustomerId(), inputForm.getActor(),"1",1,1,"3");
            crmCustomerMyService.saveCrmCustomer(crForm);
        }

        // The trends row records the actor as objectId and the form's type as its type.
        createTo(inputForm.getId(), userInfo, inputForm.getDescription(), inputForm.getActor(), "user",inputForm.getType(), null);
        // 发送消息
        if("pass".equals(inputForm.getWitchKind())) {
            // 商机通过-信息给创建者
            CrmCustomerOpportunityEntity info = crmCustomerOpportunityService.getInfo(inputForm.getId());
            List<String> userAff = new ArrayList<>();
            userAff.add(info.getCreatorUserId());
            crmCustomerOpportunityServiceImpl.setMessage(userAff, inputForm.getId(), "您提交的商机已通过审核。", inputForm.getDescription());
        }

        // 指派/回退
        List<String> userId = new ArrayList<>();
        userId.add(inputForm.getActor());
        // The actor is messaged for every kind of request, including 'pass'.
        crmCustomerOpportunityServiceImpl.setMessage(userId, inputForm.getId(), "有指派给您的商机！", inputForm.getDescription());
        return ActionResult.success("创建成功");
    }

    /**
     * 获取结项多少条数据
     *
     * @param inputForm 实体对象
     * @return z
     * @throws Exception s
     */
    @PostMapping("/getCountByType")
    @DSTransactional
    public ActionResult getCountByType(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws Exception {
        // Returns the 'success' trends rows of one opportunity as read by getCountByType; the
        // response is the row list, not a number.
        CrmCustomerOpportunityTrendsEntity inputEntity = new CrmCustomerOpportunityTrendsEntity();
        inputEntity.setCustomerOpportunityId(inputForm.getId());
        inputEntity.setType("success");
        List<CrmCustomerOpportunityTrendsEntity> countByType = crmCustomerOpportunityTrendsService.getCountByType(inputEntity);
        return ActionResult.success(countByType);
    }


    /**
     * 操作-申请成交/结束跟进/转为线索/提交核实/待结项
     *
     * @param inputForm 实体对象
     * @return z
     * @throws Exception s
     */
    @PostMapping("/endOppo")
    @DSTransactional
    public ActionResult endOppo(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws Exception {
        // Applies a closing action: the requested status, or 3 when none is given, is checked with
        // whetherChange; then 4 becomes 7 or 6 by trendsScope and 10 becomes 2, optional trends
        // rows are updated, the entity saved, a trends row written and a message sent by the final
        // status.
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = JsonUtil.getJsonToBean(inputForm, CrmCustomerOpportunityEntity.class);
        entity.setEnabledMark(ObjectUtil.isEmpty(inputForm.getEnabledMark()) ? 3 : inputForm.getEnabledMark());
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        // 判断商机状态是否变更
        boolean whether = whetherChange(entity.getId(),entity.getEnabledMark());

        // The check runs on the requested code before mapping, so 4 and 10 are checked against
        // status 3's table.
        if(!whether) {
            return ActionResult.fail("商机状态已经变化，请刷新页面后重新操作！");
        }
        if ( 4 == entity.getEnabledMark()) {
            // A pass request ends as 7 when trendsScope is '1' and as 6 otherwise, e.g.
            // trendsScope '0' gives 6.
            entity.setEnabledMark("1".equals(inputForm.getTrendsScope()) ? 7 : 6);
        }
        // 驳回（待结项——>跟进中）
        if (10 == entity.getEnabledMark()) {
            // 10 is a rejection that returns an opportunity awaiting closing to follow-up.
            entity.setEnabledMark(2);
        }
        // 更新结项轨迹
        if(!ObjectUtil.isEmpty(inputForm.getTrends())) {
            // Trends rows sent with the form are updated by id before the opportunity itself.
            crmCustomerOpportunityTrendsService.updateBatchById(inputForm.getTrends());
        }
        // 申请结项或者转回所有人后协助关闭
        if (2 != entity.getEnabledMark() || 10 != entity.getEnabledMark()) {
            // 关闭协助
            entity.setHelp(0);
        }

        // The whole form, with the mapped status and help reset, is saved through update.
        crmCustomerOpportunityService.update(entity.getId(), entity);

        // A reject reason, when given, replaces the trends description used for both the trends
        // row and the messages.
        if(!ObjectUtil.isEmpty(inputForm.getRejectReason()) ) {
            inputForm.setTrendsDescription(inputForm.getRejectReason());
        }

        createTo(entity.getId(), userInfo, inputForm.getTrendsDescription(), userInfo.getUserId(), "user",inputForm.getType(), null);
        // 获取商机数据 发送信息
        CrmCustomerOpportunityEntity infoSetMessage = crmCustomerOpportunityService.getInfo(entity.getId());
        // 申请结项
        if (3 == entity.getEnabledMark()) {
            // Status 3 notifies every user holding a role from the 'confirm' setting that closing
            // was requested.
            List<String> collectUser = new ArrayList<>();
            List<String> strings = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
            List<UserRelationEntity> role = userRelationService.getListByObjectIdAll(strings);
            collectUser = role.stream().map(item -> item.getUserId()).collect(Collectors.toList());
            crmCustomerOpportunityServiceImpl.setMessage(collectUser, entity.getId(), "有商机申请关闭！", inputForm.getTrendsDescription());
        }
        // 通过商机
        if (4 == entity.getEnabledMark()) {
            List<String> collect = new ArrayList<>();
            collect.add(infoSetMessage.getCreatorUserId());
            crmCustomerOpportunityServiceImpl.setMessage(collect, entity.getId(), "有商机结束！", inputForm.getTrendsDescription());
        } else if (5 == entity.getEnabledMark()) {
            // Status 5 tells the creator that the opportunity failed review.
            List<String> collectCreate = new ArrayList<>();
            collectCreate.add(infoSetMessage.getCreatorUserId());
            crmCustomerOpportunityServiceImpl.setMessage(collectCreate, entity.getId(), "您提交的商机未通过审核!", inputForm.getTrendsDescription());
        }
        // 商机结项（未成交/已成交）
        else if (6 == entity.getEnabledMark() || 7 == entity.getEnabledMark()) {
            // Statuses 6 and 7 notify the affiliated user that the opportunity ended.
            List<String> collectCreate = new ArrayList<>();
            collectCreate.add(infoSetMessage.getAffiliatedUserId());
            crmCustomerOpportunityServiceImpl.setMessage(collectCreate, entity.getId(), "有商机结束！", inputForm.getTrendsDescription());
        } else if(Integer.valueOf(10).equals(inputForm.getEnabledMark())) {
            // 商机驳回
            List<String> collectCreate = new ArrayList<>();
            // The rejection message is chosen from the form's original status 10, since the entity
            // was already changed to 2 by then.
            collectCreate.add(infoSetMessage.getCreatorUserId());
            crmCustomerOpportunityServiceImpl.setMessage(collectCreate, entity.getId(), "您提交的待结项商机已被驳回!", inputForm.getTrendsDescription());
        }
        return ActionResult.success("结束成功");
    }

    /**
     * 关闭协助
     *
     * @param inputForm 实体对象
     * @return z
     * @throws Exception s
     */
    @PostMapping("/endHelp")
    @DSTransactional
    public ActionResult endHelp(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws Exception {
        // Closes assistance: help goes to 0 and helpScopt to an empty string, the opportunity's
        // 'apply' trends rows are passed to endHelp, then the entity is saved and a trends row
        // written.
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = JsonUtil.getJsonToBean(inputForm, CrmCustomerOpportunityEntity.class);
        entity.setHelp(0);
        entity.setHelpScopt("");
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        // 处理协助数量-关闭协助
        CrmCustomerOpportunityTrendsEntity input = new CrmCustomerOpportunityTrendsEntity();
        input.setCustomerOpportunityId(inputForm.getId());
        input.setType("apply");
        crmCustomerOpportunityTrendsService.endHelp(input);
        crmCustomerOpportunityService.update(entity.getId(), entity);
        createTo(entity.getId(), userInfo, inputForm.getTrendsDescription(), userInfo.getUserId(), "user",inputForm.getType(), null);
        return ActionResult.success("关闭成功");
    }

    /**
     * 申请协助
     *
     * @param inputForm 实体对象
     * @return z
     * @throws Exception s
     */
    @PostMapping("/addActor")
    @DSTransactional
    public ActionResult addActor(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws Exception {
        // Opens an assistance request: saves the form with helpScopt set to trendsScope, works out
        // the target users and an objectId from the scope, writes an 'apply' trends row and
        // messages the targets other than the caller.
        UserInfo userInfo = userProvider.get();
        // 添加协助
        CrmCustomerOpportunityEntity entity = JsonUtil.getJsonToBean(inputForm, CrmCustomerOpportunityEntity.class);
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        entity.setHelpScopt(inputForm.getTrendsScope());
        crmCustomerOpportunityService.update(entity.getId(), entity);
        // 新增协助轨迹
        String objectId = "";
        List<String> listByOrganizeId = new ArrayList<>();

        List<String> salesManRoles = new ArrayList<>();
        salesManRoles.add(CrmConstants.SALES_MANAGER);
        salesManRoles.add(CrmConstants.SALES_MAN);

        List<String> roleCompanyIds = new ArrayList<>();

        // Scopes containing 'company' use the company id taken from the organisation tree as in
        // applyPersion; the caller's organisation is read without a check.
        if(inputForm.getTrendsScope().contains("company")) {
            String linkInfoByOrgId = organizeService.getInfo(userInfo.getOrganizeId()).getOrganizeIdTree();
            if (!ObjectUtil.isEmpty(linkInfoByOrgId)) {
                String[] split = linkInfoByOrgId.split(",");
                if(split.length>=2) {
                    objectId = split[1];
                } else {
                    objectId = linkInfoByOrgId;
                }

                Pagination pagination = new Pagination();
                // companySalesman targets sales-role users of that company; other company scopes
                // take every user listed under it, read with a page size of 10000.
                pagination.setPageSize(10000);
                if("companySalesman".equals(inputForm.getTrendsScope())){
                    roleCompanyIds.add(objectId);
                    listByOrganizeId = crmCustomerOpportunityServiceImpl.getUserListByRoleCompany(salesManRoles,roleCompanyIds);
                }else{
                    List<UserEntity> list = userService.getList(pagination, objectId,false);
                if(!ObjectUtil.isEmpty(list)) {
                        listByOrganizeId = list.stream().map(item -> item.getId()).collect(Collectors.toList());
                    }
                }
            }
        } else if(inputForm.getTrendsScope().contains("area")) {
            // Area scopes take the users linked to any of the caller's areas; areaSalesman narrows
            // them with findDuplicateString against users holding either sales role.
            List<UserRelationEntity> area = userRelationService.getListByUserIdAndObjType(userInfo.getUserId(), "Area");
            // 大区
            List< String> collect = area.stream().map(item -> item.getObjectId()).collect(Collectors.toList());

            //根据组织表获取该用户所在区域内的全部用户
           List<UserRelationEntity> listByObjectIdAll = userRelationService.getListByObjectIdAll(collect);

            if("areaSalesman".equals(inputForm.getTrendsScope())){
                if(!ObjectUtil.isEmpty(listByObjectIdAll)){
                    listByOrganizeId =listByObjectIdAll
                            .stream().map(item -> item.getUserId()).collect(Collectors.toList());
                    List<String> list = new ArrayList<>();
                    for (String salesManRole : salesManRoles) {
                        list.addAll(userService.getUserListByRoleId(salesManRole).stream().map(UserEntity::getId).collect(Collectors.toList()));
                    }
                    listByOrganizeId = crmCustomerOpportunityServiceImpl.findDuplicateString(list,listByOrganizeId);

                }

            }else {
                if(!ObjectUtil.isEmpty(listByObjectIdAll)){
                    listByOrganizeId =listByObjectIdAll
                            .stream().map(item -> item.getUserId()).collect(Collectors.toList());
                }
            }

            // objectId becomes the area ids each followed by '/', e.g. areas a1 and a2 give
            // 'a1/a2/', and is stored on the trends row.
            if(!ObjectUtil.isEmpty(area)) {
                //没有组织树，大区以/划分
                List<String> stringStream = area.stream().map(item -> item.getObjectId()).collect(Collectors.toList());
                for (String s : stringStream) {
                    objectId = objectId + s + "/";
                }
            }

        } else if(inputForm.getTrendsScope().contains("group")) {


            // Group scopes reach all users, or only sales-role users for groupSalesman; objectId
            // stays empty for them.
            if("groupSalesman".equals(inputForm.getTrendsScope())){
                for (String salesManRole : salesManRoles) {
                    listByOrganizeId.addAll(userService.getUserListByRoleId(salesManRole).stream().map(UserEntity::getId).collect(Collectors.toList()));
                }
            }else {
                List<UserEntity> list = userService.getList();
                listByOrganizeId = list.stream().map(item -> item.getId()).collect(Collectors.toList());
            }

        }
        // The 'apply' row is what whetherDomainShow counts and endHelp later processes for this
        // opportunity.
        createTo(entity.getId(), userInfo, inputForm.getTrendsDescription(), objectId, inputForm.getTrendsScope(), "apply", null);
        if(!ObjectUtil.isEmpty(listByOrganizeId)) {
            // 去重过滤自己
            listByOrganizeId = listByOrganizeId.stream().distinct().collect(Collectors.toList());
            listByOrganizeId.remove(userInfo.getUserId());
            crmCustomerOpportunityServiceImpl.sendMessage(listByOrganizeId, inputForm.getId(), "有商机需要协助", inputForm.getTrendsDescription());
        }
        return ActionResult.success("添加协助成功");
    }

    /**
     * 提交跟进
     *
     * @param inputForm 跟进信息
     * @return z
     * @throws Exception s
     */
    @PostMapping("/createTrendsByFollow")
    @DSTransactional
    public ActionResult createTrendsByFollow(@RequestBody CrmCustomerOpportunityTrendsInfoVO inputForm) throws Exception {
        // Records a follow-up: the opportunity is set to status 2 and the row type is 'follow' for
        // the affiliated user and 'assistance' for anyone else, which is what the assistance views
        // in list search for.
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = new CrmCustomerOpportunityEntity();
        entity.setId(inputForm.getCustomerOpportunityId());
        entity.setEnabledMark(2);
        entity.setLastModifyUserId(userInfo.getUserId());
        entity.setLastModifyTime(new Date());
        crmCustomerOpportunityService.updateById(entity);
        CrmCustomerOpportunityEntity info = crmCustomerOpportunityService.getInfo(inputForm.getCustomerOpportunityId());
        inputForm.setType(userInfo.getUserId().equals(info.getAffiliatedUserId()) ? "follow" : "assistance");
        // followType 'milestone' stores the text as a milestone with its time; any other value
        // stores a plain description.
        if(StrUtil.isNotEmpty(inputForm.getFollowType()) && StrUtil.equals(inputForm.getFollowType(),"milestone")) {
            createMilestoneTo(inputForm.getCustomerOpportunityId(), userInfo, inputForm.getDescription(), userInfo.getUserId(), inputForm.getScope(), inputForm.getType(),inputForm .getGrade(),inputForm.getMilestoneTime());
        } else {
            createTo(inputForm.getCustomerOpportunityId(), userInfo, inputForm.getDescription(), userInfo.getUserId(), inputForm.getScope(), inputForm.getType(),inputForm .getGrade());
        }
        // 发送消息-告诉负责人
        if(!userInfo.getUserId().equals(info.getAffiliatedUserId())) {
            List<String> userId = new ArrayList<>();
            userId.add(info.getAffiliatedUserId());
            crmCustomerOpportunityServiceImpl.setMessage(userId, inputForm.getCustomerOpportunityId(), "您发出的协助申请有人响应", inputForm.getDescription());
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 创建跟进之后或者指派后的商机轨迹
     *
     * @param mainId      m
     * @param userInfo    u
     * @param description d
     * @param objectId    o
     * @param scope       s
     * @param type        ty
     * @param grade       ,g
     */
    public void createTo(String mainId, UserInfo userInfo, String description, String objectId, String scope, String type, String grade) {
        // Writes one trends row with a new id, the caller as creator, the current time and
        // enabledMark 1; objectId and scope say whom the row concerns, e.g. create passes the
        // caller with scope 'user'.
        CrmCustomerOpportunityTrendsEntity crmCustomerOpportunityTrendsEntity = new CrmCustomerOpportunityTrendsEntity();
        crmCustomerOpportunityTrendsEntity.setId(RandomUtil.uuId());
        crmCustomerOpportunityTrendsEntity.setCreatorUserId(userInfo.getUserId());
        crmCustomerOpportunityTrendsEntity.setCreatorTime(new Date());
        crmCustomerOpportunityTrendsEntity.setCustomerOpportunityId(mainId);
        crmCustomerOpportunityTrendsEntity.setScope(scope);
        crmCustomerOpportunityTrendsEntity.setDescription(description);
        crmCustomerOpportunityTrendsEntity.setObjectId(objectId);
        crmCustomerOpportunityTrendsEntity.setType(type);
        crmCustomerOpportunityTrendsEntity.setEnabledMark(1);
        crmCustomerOpportunityTrendsEntity.setGrade(grade);
        crmCustomerOpportunityTrendsService.save(crmCustomerOpportunityTrendsEntity);
    }


    /**
     * 创建里程碑跟进的商机轨迹
     *
     * @param mainId      m
     * @param userInfo    u
     * @param description d
     * @param objectId    o
     * @param scope       s
     * @param type        ty
     * @param grade       ,g
     * @param miletonTime 里程碑时间
     */
    public void createMilestoneTo(String mainId, UserInfo userInfo, String description, String objectId, String scope, String type, String grade,Date miletonTime) {
        // Writes the same trends row as createTo, but the text goes to milestoneDesc together with
        // milestoneTime instead of description.
        CrmCustomerOpportunityTrendsEntity crmCustomerOpportunityTrendsEntity = new CrmCustomerOpportunityTrendsEntity();
        crmCustomerOpportunityTrendsEntity.setId(RandomUtil.uuId());
        crmCustomerOpportunityTrendsEntity.setCreatorUserId(userInfo.getUserId());
        crmCustomerOpportunityTrendsEntity.setCreatorTime(new Date());
        crmCustomerOpportunityTrendsEntity.setCustomerOpportunityId(mainId);
        crmCustomerOpportunityTrendsEntity.setScope(scope);
        crmCustomerOpportunityTrendsEntity.setMilestoneDesc(description);
        crmCustomerOpportunityTrendsEntity.setMilestoneTime(miletonTime);
        crmCustomerOpportunityTrendsEntity.setObjectId(objectId);
        crmCustomerOpportunityTrendsEntity.setType(type);
        crmCustomerOpportunityTrendsEntity.setEnabledMark(1);
        crmCustomerOpportunityTrendsEntity.setGrade(grade);
        crmCustomerOpportunityTrendsService.save(crmCustomerOpportunityTrendsEntity);
    }


    /**
     * 提交商机，生成核实轨迹并通知核实人
     *
     * @param mainId  m
     * @param userInfo userInfo
     * @param inputVo inputvo
     * @param productCategoryId productCategoryId
     */
    public void submitTo(String mainId, UserInfo userInfo, CrmCustomerOpportunityEntity inputVo, List<String> productCategoryId ) throws Exception {
        // 提交跟进计算核实范围
        List<String> usersByRoleId = new ArrayList<>();
        // Starts verification: when the first category's parent equals the caller's organisation,
        // users from getCompanyRoles verify, falling back to 'confirm' role users when there are
        // none; otherwise the 'confirm' roles verify. At least one category id is required.
        CrmCustomerOpportunityTrendsEntity crmCustomerOpportunity = new CrmCustomerOpportunityTrendsEntity();
        List<String> strings = new ArrayList<>();
        // 计算产品分类负责人归属机构
        CrmProductCategoryEntity info = crmProductCategoryService.getInfo(productCategoryId.get(0));
        // 是否和用户所属一致 指定销售负责人

        if(info.getParentId().equals(userInfo.getOrganizeId())) {
            crmCustomerOpportunity.setDescription("待销售负责人核实");
            List<String> userIdsByCompanyRoles = crmCustomerOpportunityServiceImpl.getCompanyRoles(info.getParentId());
            if(ObjectUtil.isEmpty(userIdsByCompanyRoles)) {
                usersByRoleId = getUsersByRoleId(Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(",")));
                crmCustomerOpportunity.setDescription("待企业管理部核实");
                strings.addAll(Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(",")));
            } else {
                usersByRoleId.addAll(userIdsByCompanyRoles);
                strings.addAll(userIdsByCompanyRoles);
            }


        } else {
            strings = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
            crmCustomerOpportunity.setDescription("待企业管理部核实");
            usersByRoleId = getUsersByRoleId(strings);
        }
        crmCustomerOpportunity.setId(RandomUtil.uuId());
        crmCustomerOpportunity.setCreatorUserId(userInfo.getUserId());
        crmCustomerOpportunity.setCreatorTime(new Date());
        crmCustomerOpportunity.setCustomerOpportunityId(mainId);
        crmCustomerOpportunity.setScope("role");
        // objectId is the List toString form, e.g. '[r1, r2]', so it holds role ids in two
        // branches and user ids from getCompanyRoles in the other.
        crmCustomerOpportunity.setObjectId(strings.toString());
        crmCustomerOpportunity.setType("submit");
        crmCustomerOpportunity.setEnabledMark(1);
        crmCustomerOpportunityTrendsService.save(crmCustomerOpportunity);
        // Verifiers are messaged with the opportunity's description from the entity passed in.
        crmCustomerOpportunityServiceImpl.setMessage(usersByRoleId, crmCustomerOpportunity.getCustomerOpportunityId(), "待您核实商机!", inputVo.getDescription());
    }

    /**
     * 获取角色列表
     *
     * @param roleId roleId
     * @return g
     */
    public List<String> getUsersByRoleId(List<String> roleId) {
        // Returns the distinct user ids holding any of the roles, in first-seen order; no matches
        // give an empty list.
        List<UserRelationEntity> listByObjectIdAll = userRelationService.getListByObjectIdAll(roleId);
        List<String> afterUserList = new ArrayList<>();
        if(!ObjectUtil.isEmpty(listByObjectIdAll)) {
            afterUserList = listByObjectIdAll.stream().map(item -> item.getUserId()).distinct().collect(Collectors.toList());
        }
        return afterUserList;
    }

    /**
     * 模板下载
     *
     * @return downloadVO
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link for a fixed template file; the token joins the user id, the file
        // name and 'Temporary' with '#', and any failure is logged and reported.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息导出Excel
     *
     * @param crmCustomerOpportunityPaginationExportModel 导出参数
     * @return action
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCustomerOpportunityPaginationExportModel crmCustomerOpportunityPaginationExportModel) throws IOException {
        // A missing selectKey fails before any query.
        if (StringUtils.isEmpty(crmCustomerOpportunityPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmCustomerOpportunityPagination crmCustomerOpportunityPagination = JsonUtil.getJsonToBean(crmCustomerOpportunityPaginationExportModel, CrmCustomerOpportunityPagination.class);
        // getTypeList filters by the pagination and dataType; rows are copied to view objects and
        // then to maps with dates formatted as yyyy-MM-dd HH:mm:ss so the sheet shows readable
        // times.
        List<CrmCustomerOpportunityEntity> list = crmCustomerOpportunityService.getTypeList(crmCustomerOpportunityPagination, crmCustomerOpportunityPaginationExportModel.getDataType());
        for (CrmCustomerOpportunityEntity entity : list) {
        }

        List<CrmCustomerOpportunityInfoVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerOpportunityInfoVO.class);
        for(CrmCustomerOpportunityInfoVO vo : listVO) {
        }
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtils.isEmpty(crmCustomerOpportunityPaginationExportModel.getSelectKey()) ? crmCustomerOpportunityPaginationExportModel.getSelectKey().split(",") : new String[0];

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves the url empty, which is reported here
        // as an export failure.
        if (ObjectUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建excel文件
     *
     * @param path         文件路径
     * @param dataModelAll 内容列表
     * @param fieLdModels  字段列表
     * @param userInfo     当前用户
     * @return 下载信息
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> dataModelAll, String[] fieLdModels, UserInfo userInfo) {
        // Maps each selected key to a column header; unknown keys are ignored, so the sheet has
        // only the recognised columns in the order given.
        DownloadVO vo = DownloadVO.builder().build();
        //设置表头以及下载的路径
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (fieLdModels.length > 0) {
            for (String fieLdModel : fieLdModels) {
                switch (fieLdModel) {
                    case "customerId":
                        ExcelExportEntity customerId = new ExcelExportEntity("最终客户", "customerId");
                        entitys.add(customerId);
                        break;
                    case "description":
                        ExcelExportEntity description = new ExcelExportEntity("商机描述", "description");
                        entitys.add(description);
                        break;
                    case "enabledMark":
                        ExcelExportEntity enabledMark = new ExcelExportEntity("状态(跟进中|结束)", "enabledMark");
                        entitys.add(enabledMark);
                        break;
                    case "help":
                        ExcelExportEntity help = new ExcelExportEntity("需要协助(0-否；1-是)", "help");
                        entitys.add(help);
                        break;
                    case "helpScopt":
                        ExcelExportEntity helpScopt = new ExcelExportEntity("协助范围", "helpScopt");
                        entitys.add(helpScopt);
                        break;
                    case "creatorUserId":
                        ExcelExportEntity creatorUserId = new ExcelExportEntity("创建用户", "creatorUserId");
                        entitys.add(creatorUserId);
                        break;
                    case "creatorTime":
                        ExcelExportEntity creatorTime = new ExcelExportEntity("创建时间", "creatorTime");
                        entitys.add(creatorTime);
                        break;
                    case "lastModifyUserId":
                        ExcelExportEntity lastModifyUserId = new ExcelExportEntity("修改用户", "lastModifyUserId");
                        entitys.add(lastModifyUserId);
                        break;
                    case "lastModifyTime":
                        ExcelExportEntity lastModifyTime = new ExcelExportEntity("修改时间", "lastModifyTime");
                        entitys.add(lastModifyTime);
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        // With no recognised columns an empty workbook with one sheet is written instead of
        // calling the exporter; try-with-resources closes the workbook either way.
        try (Workbook workbook = entitys.size() > 0 ? ExcelExportUtil.exportExcel(exportParams, entitys, dataModelAll) : new XSSFWorkbook()) {
            if (entitys.size() == 0) {
                workbook.createSheet("表单信息");
            }
            // The file name adds the date and a uuid so concurrent exports do not overwrite each
            // other.
            String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
            String fileName = configValueUtil.getTemporaryFilePath() + name;
            // The file is written under the temporary path, handed to UploadUtil for the
            // configured file type, and only then are name and url set; any exception leaves url
            // unset.
            try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                workbook.write(output);
                UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                vo.setName(name);
                vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 批量删除
     *
     * @param ids 主键，逗号分隔
     * @return t
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // Each comma-separated id goes through delete, which skips ids that do not exist, so i
        // counts ids tried rather than rows removed; all deletions share this method's
        // transaction.
        String[] idList = ids.split(",");
        int i = 0;
        for (String allId : idList) {
            delete(allId);
            i++;
        }
        if (i == 0) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 获取协助人员
     *
     * @param inputForm 实体对象
     * @return z
     * @throws IOException s
     */
    @PostMapping("/getUserList")
    @DSTransactional
    public ActionResult getUserList(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws IOException {
        // 判断协助范围
        List<UserInfo> userList = crmCustomerOpportunityService.getUserList(inputForm);
        // Returns the users found by getUserList for the form's assistance scope.
        return ActionResult.success(userList);
    }

    /**
     * 查询谁需要协助我
     *
     * @param inputForm 实体对象
     * @return z
     * @throws IOException s
     */
    @PostMapping("/confirmAssist")
    @DSTransactional
    public ActionResult confirmAssist(@RequestBody CrmCustomerOpportunityCrForm inputForm) throws IOException {
        // 确认协助
        List<UserInfo> userList = crmCustomerOpportunityService.getUserList(inputForm);
        // Calls the same getUserList as getUserList above with the submitted form.
        return ActionResult.success(userList);
    }

    /**
     * 获取信息 -- 跟进协助
     *
     * @param id 代码
     * @return 商机信息
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerOpportunityInfoVO> info(@PathVariable("id") String id) {
        // Access is allowed when the id is among whetherPersonShow's ids or the caller holds a
        // 'confirm' role; otherwise the request fails before the opportunity is read.
        String userId = userProvider.get().getUserId();
        List<String> strings = whetherPersonShow();
        List<String> stringss = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<UserRelationEntity> role = userRelationService.getListByObjectIdAll(stringss);
        List<String> collectUser =  role.stream().map(item -> item.getUserId()).collect(Collectors.toList());
        if(!strings.contains(id) && !collectUser.contains(userId)) {
            return ActionResult.fail("此商机已关闭协助申请或者您暂无权限查看");
        }
        CrmCustomerOpportunityEntity entity = crmCustomerOpportunityService.getInfo(id);
        CrmCustomerOpportunityInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerOpportunityInfoVO.class);
        // The creator, the creator's company and the customer are read without null checks, so the
        // opportunity is expected to have all three.
        UserEntity info = userService.getInfo(entity.getCreatorUserId());
        OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(info.getOrganizeId());
        OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(directlyUnderCompanyById.getPropertyJson(), OrganizeCrModel.class);
        if(!ObjectUtil.isEmpty(jsonToBean)) {
            vo.setCompanyShortName(jsonToBean.getShortName());
        }
        CrmCustomerEntity info1 = crmCustomerService.getInfo(vo.getCustomerId());
        // 地址/客户等级翻译
        vo.setCustomerAddress(baseDataUtil.provinceData(info1.getAddress()));
        vo.setCustomerGrade(baseDataUtil.getDictName(info1.getGrade(), "CustomerGrade"));
        List<CrmCustomerOpportunityInfoVO> outPutVo = new ArrayList<>();
        outPutVo.add(vo);
        // 翻译和领域显示
        selectValues(outPutVo);
        // Flags are set after translation; both change vo through the one-element list, and vo is
        // what is returned.
        whetherDomainShow(outPutVo);
        return ActionResult.success(vo);
    }
    /**
     * 获取信息 -- 不区分是否协助
     *
     * @param id 代码
     * @return 商机信息
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerOpportunityInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, there is no visibility check and no button flags; a missing id returns a
        // failure.
        CrmCustomerOpportunityEntity entity = crmCustomerOpportunityService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCustomerOpportunityInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerOpportunityInfoVO.class);
        List<CrmCustomerOpportunityInfoVO> outPutVo = new ArrayList<>();
        outPutVo.add(vo);
        // 翻译
        selectValues(outPutVo);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @return z
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerOpportunityCrFormCreate inputForm) throws Exception {
        // Updates an existing opportunity: the requested status is checked against the stored one,
        // a submit starts verification, then fields are saved and the product relations replaced;
        // a missing id returns a failure.
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityEntity entity = crmCustomerOpportunityService.getInfo(id);
        if (entity != null) {
            CrmCustomerOpportunityEntity subentity = JsonUtil.getJsonToBean(inputForm, CrmCustomerOpportunityEntity.class);
            // 判断商机状态是否变更
            boolean whether = whetherChange(entity.getId(),inputForm.getEnabledMark());
            if(!whether) {
                return ActionResult.fail("商机状态已经变化，请刷新页面后重新操作！");
            }
            if("1".equals(inputForm.getIfSubmit())) {
                // 提交商机
                submitTo(inputForm.getId(), userInfo, entity,inputForm.getProductCategoryId());
            }
            // Verification starts before the save, and submitTo receives the stored entity, so
            // messages carry the old description.
            crmCustomerOpportunityService.update(id, subentity);
            // 更新该商机相关的产品分类
            List<String> productCategoryId = inputForm.getProductCategoryId();
            // Relations are deleted and rewritten, so the form's category list replaces the old
            // one entirely, e.g. [A, B] then [B] leaves only B.
            crmCustomerOpportunityRelationService.delectByOppoId(id);
            productCategoryId.stream().forEach(item -> {
                CrmCustomerOpportunityRelationEntity opportunityRelationEntity = new CrmCustomerOpportunityRelationEntity();
                opportunityRelationEntity.setId(RandomUtil.uuId());
                opportunityRelationEntity.setCustomerOpportunityId(id);
                opportunityRelationEntity.setProductCategoryId(item);
                opportunityRelationEntity.setCreatorUserId(userInfo.getUserId());
                opportunityRelationEntity.setCreatorTime(new Date());
                crmCustomerOpportunityRelationService.save(opportunityRelationEntity);
            });
            // 之前和现在的商机等级变化 同步
            if(!ObjectUtil.isEmpty(inputForm.getType())) {
                CrmCustomerOpportunityTrendsInfoVO inputVo = new CrmCustomerOpportunityTrendsInfoVO();
                inputVo.setCustomerOpportunityId(id);
                inputVo.setType("create");
                List<CrmCustomerOpportunityTrendsEntity> info = crmCustomerOpportunityTrendsService.getInfo(inputVo);
                if(!ObjectUtil.isEmpty(info)) {
                    CrmCustomerOpportunityTrendsEntity inputEntitiy = new CrmCustomerOpportunityTrendsEntity();
                    inputEntitiy.setGrade(inputForm.getGrade());
                    inputEntitiy.setId(info.get(0).getId());
                    crmCustomerOpportunityTrendsService.updateById(inputEntitiy);
                }
            }

            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 实体对象
     * @return t
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id still reports success.
        CrmCustomerOpportunityEntity entity = crmCustomerOpportunityService.getInfo(id);
        if (entity != null) {
            crmCustomerOpportunityService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 功能--获取当前登陆人权限
     *
     * @return ActionResult
     */
    @GetMapping("/getCurrentUserMenu/{userId}")
    public ActionResult getCurrentUserMenu(@PathVariable("userId") String userId) {
        //判断用户是否是商机核实人/企业管理部门
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userId,"Role");
        // Role ids come from the path user's 'Role' relations, not from the logged-in caller, and
        // the resulting string is returned as both message and data.
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        String currentUserMenu = crmCustomerOpportunityServiceImpl.getCurrentUserMenu(roleIds);
        return ActionResult.success(currentUserMenu, currentUserMenu);
    }




    /**
     * 多维度统计
     *
     * @param crmCustomerOpportunityPagination 查询参数
     * @return AA ction
     */
    @PostMapping("/summary")
    public ActionResult summary(@RequestBody CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) throws IOException {
        userProvider.get();
        // Unlike list, no visibility ids or switchType are applied; the pagination goes straight
        // to getList and the rows are returned without flags or display names.
        List<CrmCustomerOpportunityEntity> list = crmCustomerOpportunityService.getList(crmCustomerOpportunityPagination);
        List<CrmCustomerOpportunityInfoVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerOpportunityInfoVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerOpportunityPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
}
