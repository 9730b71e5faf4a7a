/*
 * Serves REST endpoints under /api/data that return customer counts and sales summary cards.
 * customerSummary and countCustomerPanorama take a customer id and collect counts from many
 * services into a map. saleSummary and contractReturn first prepare the request object in the same
 * order: getUserIdList picks whose records count (through getListByDataRange when dataRange is
 * given), the company id comes from the current user, and getStartAndEdnDate fills the date bounds
 * from dayType. The same changed object then goes to every service call. Amount totals come back
 * as maps, are divided by 10000 to two decimals and formatted, and "--" is shown when a map is
 * empty.
 */
package com.zenrelix.data.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractInvoiceDetailService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.data.model.SaleDataSummaryRtVo;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.user.vo.UserBaseVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.BeforeSaleSupportListService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.VisitFollowUpService;
import com.zenrelix.visit.utils.RoleVisitUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Holds no state besides injected services, so each request reads the current user from
 * UserProvider itself.
 */
@RestController
@RequestMapping("/api/data")
public class CustomerViewController {
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private VisitFollowUpService visitFollowUpService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies canSeeUserId, a map whose boolean isAll and list idList decide which users' data
     * the current role may see.
     */
    @Autowired
    private RoleVisitUtils roleVisitUtils;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;
    @Autowired
    private RkContractInvoiceDetailService contractInvoiceDetailService;

    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private BeforeSaleSupportListService beforeSaleSupportListService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkProjectQuestionService rkProjectQuestionService;
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    /**
     * Returns four counts for one customer, with no menu filtering, unlike countCustomerPanorama.
     */
    @GetMapping("/customer/summary/{customerId}")
    public ActionResult customerSummary(@PathVariable("customerId") String customerId) {
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("visitCount", visitFollowUpService.countByCustomerId(customerId));
        map.put("productCount", crmProductRelationService.countByCustomerId(customerId));
        map.put("contactsCount", crmCustomerContactsService.countByCustomerId(customerId));
        map.put("contractCount", contractService.countByCustomerId(customerId));
        return ActionResult.success(map);
    }

    /**
     * menuId has no annotation, so Spring binds it from a request parameter of that name and it
     * may be null.
     */
    @GetMapping("countCustomerPanorama/{id}")
    public ActionResult countCustomerPanorama(@PathVariable("id") String id, String menuId){
        HashMap<Object, Object> map = MapUtil.newHashMap();
        long questionCount = afterSalesQuestionService.countByCustomer(id);
        long inspectCount = afterSalesInspectTaskService.countCustomerId(id);
        long telephoneCount = afterSalesTelephoneTaskDetailService.countByCustomerId(id);


        // Counts start at zero so that a branch that skips a service still puts a number in the
        // map.
        long visitCount = 0L;
        long contractCount = 0L;
        long reportingCount = 0L;
        long beforeSaleCount = 0L;
        long productCount = 0L;
        long projectCount = 0L;
        long projectQuestionCount = 0L;

        // Null and "" both take the else branch; in that branch projectCount is never set and is
        // returned as 0.
        if (StrUtil.isNotEmpty(menuId)) {
            contractCount = contractService.countByCustomerId(id, menuId);
            visitCount = visitFollowUpService.countByCustomerId(id, menuId);
            reportingCount = rkProjectReportingService.countByCustomerId(id, menuId);
            projectCount = rkContractProjectService.countByCustomerId(id, menuId);
        } else {
            contractCount = contractService.countByCustomerId(id);
            visitCount = visitFollowUpService.countByCustomerId(id);
            reportingCount = rkProjectReportingService.countByCustomerId(id);
        }
        // Product and pre-sale support counts ignore menuId in both branches.
        productCount = crmProductRelationService.countByCustomerId(id);
        beforeSaleCount = beforeSaleSupportListService.countByCustomerId(id);


        // menuId is passed as it came, null or empty included, rather than being branched on as
        // above.
        long contactsCount = crmCustomerContactsService.countByCustomerIdAndMenuId(id, menuId);
        // Counts project questions by customer, with null given for the project id.
        projectQuestionCount = rkProjectQuestionService.countByProjectId(null, id);
        long customerProductCount = afterSalesMaintenanceService.countByCustomerId(id);

        long oppCount = crmCustomerOpportunityService.countByCustomerId(id);

        map.put("questionCount", questionCount);
        map.put("inspectCount", inspectCount);
        map.put("telephoneCount", telephoneCount);
        map.put("visitCount", visitCount);
        map.put("contractCount", contractCount);
        map.put("contactsCount", contactsCount);
        map.put("beforeSaleCount", beforeSaleCount);
        map.put("productCount", productCount);
        map.put("oppCount", oppCount);
        map.put("reportingCount", reportingCount);
        map.put("projectCount", projectCount);
        map.put("projectQuestionCount", projectQuestionCount);
        map.put("customerProductCount", customerProductCount);
        return ActionResult.success(map);
    }

    /**
     * Builds a fixed, ordered list of ten cards (icon, label, value, unit); several cards carry
     * the placeholder "--" and call no service.
     */
    @PostMapping("/sale/summary")
    public ActionResult saleSummary(@RequestBody SaleDataSummaryVo saleDataSummaryVo) {
        UserInfo userInfo = userProvider.get();

        // These three steps must finish before any count, because every service below reads
        // userIdList, companyId and the dates from this same object.
        List<String> userIdList = getUserIdList(saleDataSummaryVo);
        saleDataSummaryVo.setUserIdList(userIdList);
        saleDataSummaryVo.setCompanyId(userInfo.getOrganizeId());
        getStartAndEdnDate(saleDataSummaryVo);

        List<SaleDataSummaryRtVo> saleDataSummaryList = CollectionUtil.list(false);

        // The follow-up and new-report cards always show "--".
        SaleDataSummaryRtVo genjin = new SaleDataSummaryRtVo("edit-pen-fill", "跟进记录", "--", "");
        saleDataSummaryList.add(genjin);
        SaleDataSummaryRtVo baobei = new SaleDataSummaryRtVo("email-fill", "新增报备", "--", "");
        saleDataSummaryList.add(baobei);
        long visitAddCount = visitFollowUpService.countBySaleDataSummary(saleDataSummaryVo);
        SaleDataSummaryRtVo visitAdd = new SaleDataSummaryRtVo("map-fill", "拜访记录", String.valueOf(visitAddCount), "");
        saleDataSummaryList.add(visitAdd);
        long oppAddCount = crmCustomerOpportunityService.countBySaleDataSummary(saleDataSummaryVo);
        SaleDataSummaryRtVo oppAdd = new SaleDataSummaryRtVo("rmb-circle-fill", "新增商机", String.valueOf(oppAddCount), "");
        saleDataSummaryList.add(oppAdd);
        long contractAddCount = contractService.countBySaleDataSummary(saleDataSummaryVo);
        SaleDataSummaryRtVo contractAdd = new SaleDataSummaryRtVo("order", "新增合同", String.valueOf(contractAddCount), "份");
        saleDataSummaryList.add(contractAdd);

        // These defaults stay when the service returns an empty map or an empty value for a key.
        Object totalContractAmount = "--";
        Object totalProfit = "--";
        Map<String, Object> contractAddAmountMap = contractService.sumAmountBySaleDataSummary(saleDataSummaryVo);

        // Worked example: totalContractAmount 123456700 is divided by 10000 to "12345.67", then
        // formatted as "12,345.67" in an English default locale.
        if (CollectionUtil.isNotEmpty(contractAddAmountMap)) {
            totalContractAmount = contractAddAmountMap.get("totalContractAmount");
            // getInstance uses the default locale and keeps at most three fraction digits without
            // padding, so "120.50" is shown as "120.5".
            NumberFormat numberFormat = NumberFormat.getInstance();
            if (!ObjectUtil.isEmpty(totalContractAmount)) {
                String divide = MathUtils.divide(String.valueOf(totalContractAmount.toString()), "10000", 2);
                totalContractAmount = numberFormat.format(Double.valueOf(divide));

            }
            // Profit gets the same divide-and-format treatment as the contract amount.
            totalProfit = contractAddAmountMap.get("totalProfit");
            if (!ObjectUtil.isEmpty(totalProfit)) {
                String divide = MathUtils.divide(String.valueOf(totalProfit.toString()), "10000", 2);
                totalProfit = numberFormat.format(Double.valueOf(divide));
            }

        }

        // A second card with the label 新增合同 holds the amount in ten-thousands, while the earlier
        // one holds the count of contracts.
        SaleDataSummaryRtVo totalContractAmountAdd = new SaleDataSummaryRtVo("order", "新增合同", String.valueOf(totalContractAmount), "(万元)");
        saleDataSummaryList.add(totalContractAmountAdd);

        // The planned-margin card has no data source here and always shows "--".
        SaleDataSummaryRtVo jihua = new SaleDataSummaryRtVo("rmb-circle", "计划合同毛利", "--", "(万元)");
        saleDataSummaryList.add(jihua);

        SaleDataSummaryRtVo totalProfitAdd = new SaleDataSummaryRtVo("checkmark-circle-fill", "实际合同毛利", String.valueOf(totalProfit), "(万元)");
        saleDataSummaryList.add(totalProfitAdd);

        // Contacts are counted with the same prepared filters as the cards above.
        long contactsAddCount = crmCustomerContactsService.countBySaleDataSummary(saleDataSummaryVo);

        SaleDataSummaryRtVo contactsAdd = new SaleDataSummaryRtVo("calendar-fill", "新增联系人", String.valueOf(contactsAddCount), "");
        saleDataSummaryList.add(contactsAdd);
        return ActionResult.success(saleDataSummaryList);
    }

    /**
     * Prepares the request object exactly as saleSummary does, then returns three cards: planned
     * (always "--"), actual collections and invoiced amount.
     */
    @PostMapping("/contract/Return")
    public ActionResult contractReturn(@RequestBody SaleDataSummaryVo saleDataSummaryVo) {
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = getUserIdList(saleDataSummaryVo);
        saleDataSummaryVo.setUserIdList(userIdList);
        saleDataSummaryVo.setCompanyId(userInfo.getOrganizeId());
        getStartAndEdnDate(saleDataSummaryVo);

        List<SaleDataSummaryRtVo> saleDataSummaryList = CollectionUtil.list(false);

        SaleDataSummaryRtVo jihua = new SaleDataSummaryRtVo("rmb-circle", "计划(万元)", "--", "");
        saleDataSummaryList.add(jihua);

        // Collection and invoice totals come from two separate services, each reading the same
        // filters.
        Map<String, Object> map = contractCollectionRecordService.sumAmountBySaleDataSummary(saleDataSummaryVo);
        Map<String, Object> map1 = contractInvoiceDetailService.sumAmountBySaleDataSummary(saleDataSummaryVo);

        NumberFormat numberFormat = NumberFormat.getInstance();

        Object totalReturnAmount = "--";
        // A non-empty map has its total divided by 10000 to two decimals and formatted, the same
        // way as in saleSummary; an empty map leaves "--".
        if (CollectionUtil.isNotEmpty(map)) {
            totalReturnAmount = map.get("totalReturnAmount");
            String divide = MathUtils.divide(String.valueOf(totalReturnAmount.toString()), "10000", 2);
            totalReturnAmount = numberFormat.format(Double.valueOf(divide));
        }


        Object totalInvoiceAmount = "--";
        // The invoice total follows the same rule, read from the key totalInvoiceAmount.
        if (CollectionUtil.isNotEmpty(map1)) {
            totalInvoiceAmount = map1.get("totalInvoiceAmount");
            String divide = MathUtils.divide(String.valueOf(totalInvoiceAmount.toString()), "10000", 2);
            totalInvoiceAmount = numberFormat.format(Double.valueOf(divide));
        }

        SaleDataSummaryRtVo action = new SaleDataSummaryRtVo("rmb-circle-fill", "实际(万元)", String.valueOf(totalReturnAmount), "");
        SaleDataSummaryRtVo coupon = new SaleDataSummaryRtVo("coupon", "开票(万元)", String.valueOf(totalInvoiceAmount), "");
        saleDataSummaryList.add(action);
        saleDataSummaryList.add(coupon);
        return ActionResult.success(saleDataSummaryList);
    }

    /**
     * Returns the user ids to filter by; an empty list is what a role with isAll true gets, both
     * without dataRange and with dataRange 1.
     */
    private List<String> getUserIdList(SaleDataSummaryVo saleDataSummaryVo) {
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = CollectionUtil.list(false);
        // With no dataRange, a limited role gets itself plus idList; the current user is added
        // first, so it is in the list even when idList is empty.
        if (ObjectUtil.isNull(saleDataSummaryVo.getDataRange())) {
            HashMap map = roleVisitUtils.canSeeUserId(userInfo);
            // The map must hold isAll; a missing key makes the unboxing cast throw a
            // NullPointerException.
            boolean isAll = (boolean) map.get("isAll");
            if (!isAll) {
                userIdList.add(userInfo.getUserId());
                List<String> list = (List<String>) map.get("idList");
                userIdList.addAll(list);
            }
        } else {
            // Trace: dataRange 5 matches no branch in getListByDataRange, which returns an empty
            // list, so the final else leaves only the current user.
            List<UserEntity> listByDataRange = getListByDataRange(saleDataSummaryVo.getDataRange());
            if (CollectionUtil.isNotEmpty(listByDataRange)) {
                // Ids are taken from the loaded user entities, so any id that listByIds does not
                // return drops out of the filter.
                userIdList = listByDataRange.stream().map(UserEntity::getId).collect(Collectors.toList());
            } else if (saleDataSummaryVo.getDataRange() == 1
                    && (boolean) roleVisitUtils.canSeeUserId(userInfo).get("isAll")) {
                // A role that can see everyone keeps the list empty, as when no dataRange is given.
            } else {
                // An empty range result otherwise falls back to the current user alone.
                userIdList.add(userInfo.getUserId());
            }
        }
        return userIdList;
    }

    /**
     * dayType 1 sets this week, 2 this month and 3 this quarter; null or any other value keeps the
     * dates the client sent.
     */
    private void getStartAndEdnDate(SaleDataSummaryVo saleDataSummaryVo) {
        if (saleDataSummaryVo.getDayType() != null && saleDataSummaryVo.getDayType() == 1) {
            saleDataSummaryVo.setStartDate(DateUtil.getBeginDayOfWeek());
            saleDataSummaryVo.setEndDate(DateUtil.getEndDayOfWeek());
        }
        if (saleDataSummaryVo.getDayType() != null && saleDataSummaryVo.getDayType() == 2) {
            saleDataSummaryVo.setStartDate(DateUtil.getBeginDayOfMonth());
            saleDataSummaryVo.setEndDate(DateUtil.getEndDayOfMonth());
        }
        if (saleDataSummaryVo.getDayType() != null && saleDataSummaryVo.getDayType() == 3) {
            // Quarter bounds are worked out from the current date at the time of the request.
            saleDataSummaryVo.setStartDate(DateUtil.getBeginDayOfSeason(DateUtil.getNowDate()));
            saleDataSummaryVo.setEndDate(DateUtil.getEndDayOfSeason(DateUtil.getNowDate()));
        }
    }

    public static void main(String[] args) {
        System.out.println(cn.hutool.core.date.DateUtil.lastWeek());
    }

    /**
     * Gathers candidate ids for the given range and loads them as UserEntity rows; dataRange must
     * be non-null, since each == comparison unboxes it.
     */
    private List<UserEntity> getListByDataRange(Integer dataRange) {
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = CollectionUtil.list(false);
        // Range 1 covers the users visible to the role; the role's own id is not added here.
        if (dataRange == 1) {
            HashMap map = roleVisitUtils.canSeeUserId(userInfo);
            boolean isAll = (boolean) map.get("isAll");
            // When the role sees everyone, nothing is added here, so the result is empty and the
            // caller treats it as all users.
            if (!isAll) {
                List<String> list = (List<String>) map.get("idList");
                userIdList.addAll(list);
            }
        }
        if (dataRange == 2) {
            // Range 2 covers the users returned for the current user as manager, with "" as the
            // second argument; the current user is appended so their own records count too.
            List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");
            UserIdListVo userIdListVo = new UserIdListVo();
            userIdListVo.setId(userInfo.getUserId());
            listByManagerId.add(userIdListVo);
            if (CollectionUtil.isNotEmpty(listByManagerId)) {
                List<String> collect = listByManagerId.stream().map(UserBaseVO::getId).collect(Collectors.toList());
                userIdList.addAll(collect);
            } else {
                userIdList.add(userInfo.getUserId());
            }
        }
        // Range 3 covers only the current user.
        if (dataRange == 3) {
            userIdList.add(userInfo.getUserId());
        }
        // An empty id list returns at once without a lookup; this happens for range 1 with isAll
        // true and for unknown range values.
        if (CollectionUtil.isEmpty(userIdList)) {
            return CollectionUtil.list(false);
        }
        // Loads the users for the collected ids; the caller uses only their ids.
        List<UserEntity> userEntities = userService.listByIds( userIdList);
        return userEntities;
    }
}
