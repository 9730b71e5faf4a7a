/*
 * Provides dashboard figures for the CRM home page through four POST endpoints, each building one
 * view object from counts returned by the opportunity, opportunity-trend, customer, contact and
 * organization services. saleDetail derives a conversion rate from stage counts and counts trend
 * records since the start of the month. saleGather returns table totals, and opportunityActual
 * returns one count per date in a date list. opportunityCompany merges per-company day, month and
 * overall opportunity counts into the organization list. The endpoints share no state beyond the
 * injected services and can be called in any order.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardGatherVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardopporActualVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardopporCompanyVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 首页信息
 *
 */
@RestController
@Api(tags = "首页信息", value = "crm")
@RequestMapping("/api/crm/dashboardInfo")
public class DashboardInfoController {

    private static final Logger log = LoggerFactory.getLogger(DashboardInfoController.class);

    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;


    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;

    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private UserService userService;
    @Autowired
    private UserProvider userProvider;
    /**
     * 销售看板
     *
     * @return
     */
    @PostMapping("/saleDetail")
    public ActionResult saleDetail() {

        // This is computed once so that both interaction counts below use the same window, which
        // starts on the first day of the month and ends at each call's current time.
        Date beginDayOfMonth = DateUtil.getBeginDayOfMonth();
        //返回对象
        CrmDashboardInfoVO outPutVo = new CrmDashboardInfoVO();

        //创建商机数量
        long createOppoCount = crmCustomerOpportunityService.createOppoCount();
        outPutVo.setCreateOppoTotal(createOppoCount);

        //商机转化(商机阶段进入到成交阶段数量)
        long oppoTurnTotal = crmCustomerOpportunityService.oppoTurnTotal(7L);
        outPutVo.setOppoTurnTotal(oppoTurnTotal);

        //已赢数量
        long oppoYetFourTurnTotal = crmCustomerOpportunityService.oppoTurnTotal(4L);//已赢
        long oppoYetiveTurnTotal = crmCustomerOpportunityService.oppoTurnTotal(5L);//输单
        long oppoYetSixTurnTotal = crmCustomerOpportunityService.oppoTurnTotal(6L);//无效
        // The counts for stages 4, 5 and 6 are summed into one total, which is also the second
        // term of the rate's denominator below.
        long oppoYetTotal = oppoYetSixTurnTotal+oppoYetiveTurnTotal+oppoYetFourTurnTotal;
        outPutVo.setOppoYetTotal(oppoYetTotal);

        BigDecimal failConfirm = new BigDecimal(oppoYetTotal);
        BigDecimal oppoTurnTotalBig = new BigDecimal(oppoTurnTotal);
        BigDecimal add = oppoTurnTotalBig.add(failConfirm);
        BigDecimal oppoTurnRate = new BigDecimal(0);
        // This guards the division: when both counts are 0 the rate stays 0 instead of divide
        // throwing ArithmeticException. For example, 3 converted and 5 closed give 3 / 8 = 0.375,
        // rounded half-up to two places, 0.38.
        if (add.compareTo(new BigDecimal(0)) > 0) {
            //转化率
            oppoTurnRate = oppoTurnTotalBig.divide(oppoTurnTotalBig.add(failConfirm), 2, BigDecimal.ROUND_HALF_UP);
        }
        outPutVo.setOppoTurnRate(oppoTurnRate);

        //商机互动数量
        long oppoInteractionQuantity = crmCustomerOpportunityTrendsService.oppoInteractionQuantity(beginDayOfMonth, new Date(),null);
        // The two trend counts use the same window and differ only in the third argument: null
        // here, and "assistance" in the next call.
        outPutVo.setOppoInteractionQuantity(oppoInteractionQuantity);

        //销售跟进数量
        long salesFollowQuantity = crmCustomerOpportunityTrendsService.oppoInteractionQuantity(beginDayOfMonth, new Date(),"assistance");
        outPutVo.setSalesFollowQuantity(salesFollowQuantity);

        return ActionResult.success(outPutVo);
    }

    /**
     * 客户看板
     *
     * @return
     */
    @PostMapping("/saleGather")
    public ActionResult saleGather() {


        //返回对象
        CrmDashboardGatherVO outPutVo = new CrmDashboardGatherVO();

        //在售项目数量
        long customerOppoTotal = crmCustomerService.getCustomerOppoTotal("company");
        outPutVo.setCustomerOppoTotal(customerOppoTotal);

        //商机总量
        long oppoTotal = crmCustomerOpportunityService.count();
        // The count() calls here take no filter, so these totals cover whole tables regardless of
        // date or user.
        outPutVo.setOppoTotal(oppoTotal);

        //客户联系人总量
        long customerContacts = crmCustomerContactsService.count();
        outPutVo.setCustomerContacts(customerContacts);

        //客户总量
        long customerNoProduct = crmCustomerService.count();
        outPutVo.setCustomerNoProduct(customerNoProduct);

        return ActionResult.success(outPutVo);
    }

    /**
     * 商机动态
     *
     * @return
     */
    @PostMapping("/opportunityActual")
    public ActionResult opportunityActual() {


        //返回对象
        CrmDashboardopporActualVO outPutVo = new CrmDashboardopporActualVO();

        List<String> dataList = DateUtil.getFrontDate(new Date(), 15);
        // The reversed list is stored as-is and then drives the loop below. Index i of
        // oppoInteraction therefore always holds the count for dataList entry i.
        Collections.reverse(dataList);
        outPutVo.setDataList(dataList);
        List<Long> oppoInteractionList = new ArrayList<>();
        // One query runs per date, each with type "follow", so 15 dates cost 15 service calls.
        for(Integer i=0;i<dataList.size();i++){
          Long oppoInteraction = crmCustomerOpportunityTrendsService.oppoInteractionQuantityByDate(dataList.get(i),"follow");
          oppoInteractionList.add(oppoInteraction);
        }
        outPutVo.setOppoInteraction(oppoInteractionList);

        return ActionResult.success(outPutVo);
    }


    /**
     * 公司商机统计
     *
     * @return
     */
    @PostMapping("/opportunityCompany")
    public ActionResult opportunityCompany() {


        //查出所有公司
        List<OrganizeEntity> allCompanyList = organizeService.getList(null);

        // Every organization becomes a VO first and stays in the reply even with no opportunities.
        // Its day, month and total fields then keep whatever the conversion set.
        List<CrmDashboardopporCompanyVO> outPutVo = JsonUtil.getJsonToList(allCompanyList, CrmDashboardopporCompanyVO.class);

        //公司当日、当月新增商机数量
        String today = DateUtil.daFormat(new Date());
        // The bounds are built as strings from the formatted date, today + " 00:00:00" to today +
        // " 23:59:59", which covers the whole calendar day.
        List<CrmDashboardopporCompanyVO> todayCount =crmCustomerOpportunityService.getCountByCreateDate(today + " 00:00:00", today + " 23:59:59");


        String monthStartDate = DateUtil.daFormat(DateUtil.getBeginDayOfMonth());
        // The month window runs from 00:00:00 on the first of the month to the end of today, not
        // to the end of the month.
        List<CrmDashboardopporCompanyVO>  monthCount =crmCustomerOpportunityService.getCountByCreateDate(monthStartDate + " 00:00:00", today + " 23:59:59");

        // This call passes null for both bounds, and its result fills each company's allTotal.
        List<CrmDashboardopporCompanyVO>  totalCount =crmCustomerOpportunityService.getCountByCreateDate(null,null);

        // For each company, all three result lists are scanned in full. The work grows with the
        // number of companies times result rows, and a later matching row overwrites an earlier
        // one.
        outPutVo.stream().forEach(item ->{
            if(!ObjectUtil.isEmpty(todayCount)){
                todayCount.stream().forEach(todayItem ->{

                    // A result row's id is comma-separated, and its second element is compared
                    // with the company id. A row id without a comma makes split(",")[1] throw
                    // ArrayIndexOutOfBoundsException.
                    if(item.getId().equals(todayItem.getId().split(",")[1])){
                        // Every query reports its count in allTotal, which is copied into
                        // dayTotal, monthTotal or allTotal depending on which query the row came
                        // from.
                        item.setDayTotal(todayItem.getAllTotal());
                    }
                });
            }
            if(!ObjectUtil.isEmpty(monthCount)){
                monthCount.stream().forEach(todayItem ->{

                    if(item.getId().equals(todayItem.getId().split(",")[1])){
                        item.setMonthTotal(todayItem.getAllTotal());
                    }
                });
            }
            if(!ObjectUtil.isEmpty(totalCount)){
                totalCount.stream().forEach(todayItem ->{

                    if(item.getId().equals(todayItem.getId().split(",")[1])){
                        item.setAllTotal(todayItem.getAllTotal());
                    }
                });
            }
        });


        return ActionResult.success(outPutVo);
    }

}
