/*
 * Serves the current salesperson's customers over REST: paged listing, creation, detaching a
 * customer from the caller, reading, updating, deleting, and a sales-assistant summary. Create and
 * remove identify the caller through UserProvider. Create fills in the caller as owner when the
 * form leaves the owner blank, then hands the whole form to CrmCustomerMyService.saveCrmCustomer.
 * The summary handler queries the customer, reporting, clue and opportunity services with day
 * thresholds from SalesAssistantEnum and returns only how many records each query found.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.SalesAssistantEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmCustomerMyEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyCrForm;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyInfoVO;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyListVO;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyPagination;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyUpForm;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmCustomerMyService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 我（销售人员）的客户
 *
 */
@RestController
@Api(tags = "我（销售人员）的客户", value = "crm")
@RequestMapping("/api/crm/CrmCustomerMy")
public class CrmCustomerMyController {

    private static final Logger log = LoggerFactory.getLogger(CrmCustomerMyController.class);
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerMyService crmCustomerMyService;
    /**
     * This service, the clue service and the opportunity service are used only by salesAssistant
     * to count overdue or upcoming items.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private CrmClueInfoService crmClueInfoService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    /**
     * 列表
     *
     * @param crmCustomerMyPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerMyPagination crmCustomerMyPagination) throws IOException {
        // The pagination object drives the query and is then copied into the response's pagination
        // block, so anything the service sets on it during getList is returned to the caller.
        List<CrmCustomerMyEntity> list = crmCustomerMyService.getList(crmCustomerMyPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerMyEntity entity : list) {
        }
        // Entities are converted to the list view type with JsonUtil before being wrapped in the
        // page result.
        List<CrmCustomerMyListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerMyListVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerMyListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerMyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crmCustomerMyCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid CrmCustomerMyCrForm crmCustomerMyCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // StrUtil.isEmpty treats both null and an empty string as missing, so a blank owner
        // becomes the calling user. A non-empty userId in the form is kept unchanged.
        if (StrUtil.isEmpty(crmCustomerMyCrForm.getUserId())) {
            crmCustomerMyCrForm.setUserId(userInfo.getUserId());
        }
        // The form itself, not an entity, is handed to saveCrmCustomer, so the service does the
        // mapping to stored records. Spring's Transactional rolls the work back on unchecked
        // exceptions by default.
        crmCustomerMyService.saveCrmCustomer(crmCustomerMyCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 移除我的
     *
     * @param customerId 客户id
     * @return
     */
    @RepeatSubmit
    @PutMapping("remove/{customerId}")
    public ActionResult remove(@PathVariable("customerId") String customerId) {
        // The removal is scoped by the caller's own user id together with the path customer id. A
        // user therefore always acts on their own relation to that customer.
        UserInfo userInfo = userProvider.get();
        crmCustomerMyService.removeCustomerId(userInfo.getUserId(), customerId);
        return ActionResult.success("移除成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerMyInfoVO> info(@PathVariable("id") String id) {
        CrmCustomerMyEntity entity = crmCustomerMyService.getInfo(id);
        // The entity found by id is converted to the info view with JsonUtil.
        CrmCustomerMyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerMyInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Performs the same lookup and conversion as info, so both paths return the same view for a
     * given id.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerMyInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerMyEntity entity = crmCustomerMyService.getInfo(id);
        CrmCustomerMyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerMyInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param crmCustomerMyUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerMyUpForm crmCustomerMyUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The record is loaded only to check that it exists. A missing id yields a failure result
        // and no update.
        CrmCustomerMyEntity entity = crmCustomerMyService.getInfo(id);
        if (entity != null) {
            // The converted form carries no id. The row to change is named by the path id passed
            // to update.
            CrmCustomerMyEntity subentity = JsonUtil.getJsonToBean(crmCustomerMyUpForm, CrmCustomerMyEntity.class);
            crmCustomerMyService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCustomerMyEntity entity = crmCustomerMyService.getInfo(id);
        if (entity != null) {
            crmCustomerMyService.delete(entity);
        }
        // Success is returned even when no row matched, so repeating a delete does not report an
        // error.
        return ActionResult.success("删除成功");
    }

    /**
     * 销售小助手
     *
     * @return
     */
    @GetMapping("salesAssistant")
    public ActionResult salesAssistant() {
        // Each of the five counts is computed for the calling user only. Four queries pass that
        // user's id and a day count from SalesAssistantEnum directly to their services. The
        // opportunity query first turns its day count into a cutoff date string.
        UserInfo userInfo = userProvider.get();

        //超过对应天数未跟进的客户
        List<CrmCustomerMyEntity> notFollowCustomerList = crmCustomerMyService.notFollow(userInfo.getUserId(),
                SalesAssistantEnum.NOT_FOLLOW_CUSTOMER.getDay());

        //超过对应天数未跟进的商访
        List<RkProjectReportingEntity> notFollowReporting = rkProjectReportingService.notFollowByUserIdAndDay(userInfo.getUserId(),
                SalesAssistantEnum.NOT_FOLLOW_REPORTING.getDay());

        //超过对应天数未跟进的线索
        List<CrmClueInfoEntity> notFollowClue = crmClueInfoService.notFollowByUserIdAndDay(userInfo.getUserId(),
                SalesAssistantEnum.NOT_FOLLOW_CLUE.getDay());

        //预计签单的商访
        List<RkProjectReportingEntity> expectedSigningReporting = rkProjectReportingService.expectedSigning(userInfo.getUserId(),
                SalesAssistantEnum.EXPECTED_SIGNING_REPORTING.getDay());

        //超过对应天数未跟进的商机
        String s = DateUtil.daFormat(DateUtil.dateAddDays(DateUtil.getDayBegin(), (SalesAssistantEnum.NOT_FOLLOW_OPPORTUNITY.getDay() + 1) * -1));
        // The cutoff is the start of today shifted back by one day more than the configured
        // threshold. For example, if NOT_FOLLOW_OPPORTUNITY gives 3, the offset is (3 + 1) * -1 =
        // -4, so the cutoff is the start of today minus four days. DateUtil.daFormat formats it as
        // a string, which is passed with the user id to getNeedToNoticeSaler.
        List<CrmCustomerOpportunityTrendsEntity> needToNoticeSaler = crmCustomerOpportunityService.getNeedToNoticeSaler(s, userInfo.getUserId());

        // Only the size of each result list is put in the map, under fixed keys. The lists
        // themselves are not returned, so the response stays a small set of counts.
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("notFollowCustomer", notFollowCustomerList.size());
        map.put("notFollowReporting", notFollowReporting.size());
        map.put("notFollowClue", notFollowClue.size());
        map.put("expectedSigningReporting", expectedSigningReporting.size());
        map.put("notFollowOpportunity", needToNoticeSaler.size());
        return ActionResult.success(map);
    }
}
