/*
 * REST endpoints for bid-margin records covering paged listing, creation, two single-record views,
 * update and deletion. Incoming forms are converted with JsonUtil into BeforeSaleMarginEntity
 * objects, which BeforeSaleMarginService saves, updates or deletes. Reads are enriched with the
 * linked bid from BeforeSaleBidService and the customer name from CrmCustomerService, and the list
 * and detail views also turn stored codes into display text through BaseDataUtil. The
 * recoverMargin flag starts at 1 on create and is set to 0 by update once an actual return time
 * arrives. Create, update and delete run inside @DSTransactional.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.zenrelix.visit.entity.BeforeSaleMarginEntity;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginCrForm;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginInfoVO;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginListVO;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginPagination;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginUpForm;
import com.zenrelix.visit.service.BeforeSaleBidService;
import com.zenrelix.visit.service.BeforeSaleMarginService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 投标保证金
 *
 */
@RestController
@Api(tags = "投标保证金", value = "visit")
@RequestMapping("/api/visit/BeforeSaleMargin")
public class BeforeSaleMarginController {
    private static final Logger log = LoggerFactory.getLogger(BeforeSaleMarginController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BeforeSaleMarginService beforeSaleMarginService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private BeforeSaleBidService beforeSaleBidService;
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * 列表
     *
     * @param beforeSaleMarginPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleMarginPagination beforeSaleMarginPagination) throws IOException {
        // The current user is needed only for the creator check further down, which decides
        // whether each row gets its button flag.
        UserInfo userInfo = userProvider.get();
        List<BeforeSaleMarginEntity> list = beforeSaleMarginService.getList(beforeSaleMarginPagination);
        List<BeforeSaleMarginListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleMarginListVO.class);
        for (BeforeSaleMarginListVO entity : listVO) {
            // The stored user selection and payment-type code are replaced in place by display
            // text, so list rows carry names rather than raw values.
            entity.setBidHead(baseDataUtil.userSelectValues(entity.getBidHead()));
            entity.setReturnPaymentType(baseDataUtil.getDictName(entity.getReturnPaymentType(), "returnPaymentType"));
            // The bid is looked up by the row's associationBidId. When no bid matches, both the
            // bid name and the attached bid entity come out null instead of failing the whole
            // list.
            BeforeSaleBidEntity bidEntity = beforeSaleBidService.getInfo(entity.getAssociationBidId());
            entity.setAssociationBidName(bidEntity != null ? bidEntity.getTenderName() : null);
            // The customer is fetched once for the null check and again for the name, so a missing
            // customer yields a null name rather than a NullPointerException.
            entity.setCustomerName(crmCustomerService.getInfo(entity.getCustomerId()) != null ? crmCustomerService.getInfo(entity.getCustomerId()).getName() : null);
            entity.setBidEntity(bidEntity);
            // The equals call is made on the current user's id, so a row whose creatorUserId is
            // null simply fails the test. The flag is only ever set to true here and is never
            // cleared.
            if (userInfo.getUserId().equals(entity.getCreatorUserId())) {
                entity.setButtonFlag(true);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The response pagination is copied from the request object after getList has run, so it
        // reflects whatever state that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(beforeSaleMarginPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 创建
     *
     * @param beforeSaleMarginCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid BeforeSaleMarginCrForm beforeSaleMarginCrForm) throws DataException {
        // The server always assigns a fresh UUID, overwriting any id that came in with the form.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        BeforeSaleMarginEntity entity = JsonUtil.getJsonToBean(beforeSaleMarginCrForm, BeforeSaleMarginEntity.class);
        entity.setId(mainId);
        // New margins start with recoverMargin 1. Update switches it to 0 only when a payment
        // return time is supplied.
        entity.setRecoverMargin(1);
        beforeSaleMarginService.save(entity);
        return ActionResult.success("创建成功");

    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleMarginInfoVO> info(@PathVariable("id") String id) {
        BeforeSaleMarginEntity entity = beforeSaleMarginService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // Unlike detailInfo, this view returns bidHead and returnPaymentType as stored codes,
        // without converting them to display text.
        BeforeSaleMarginInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleMarginInfoVO.class);
        BeforeSaleBidEntity bidEntity = beforeSaleBidService.getInfo(entity.getAssociationBidId());
        vo.setAssociationBidName(bidEntity != null ? bidEntity.getTenderName() : null);
        vo.setCustomerName(crmCustomerService.getInfo(entity.getCustomerId()) != null ? crmCustomerService.getInfo(entity.getCustomerId()).getName() : null);
        vo.setBidEntity(bidEntity);
        return ActionResult.success(vo);
    }

    /**
     * 信息(展示专用)
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleMarginInfoVO> detailInfo(@PathVariable("id") String id) {
        BeforeSaleMarginEntity entity = beforeSaleMarginService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        BeforeSaleMarginInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleMarginInfoVO.class);
        BeforeSaleBidEntity bidEntity = beforeSaleBidService.getInfo(entity.getAssociationBidId());
        vo.setAssociationBidName(bidEntity != null ? bidEntity.getTenderName() : null);
        vo.setCustomerName(crmCustomerService.getInfo(entity.getCustomerId()) != null ? crmCustomerService.getInfo(entity.getCustomerId()).getName() : null);
        vo.setBidEntity(bidEntity);
        // Only the display view converts the user selection and the dictionary code into readable
        // values.
        vo.setBidHead(baseDataUtil.userSelectValues(vo.getBidHead()));
        vo.setReturnPaymentType(baseDataUtil.getDictName(vo.getReturnPaymentType(), "returnPaymentType"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id           主键
     * @param beforeSaleMarginUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleMarginUpForm beforeSaleMarginUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        BeforeSaleMarginEntity entity = beforeSaleMarginService.getInfo(id);
        // The bid is resolved from the form's associationBidId, not from the stored record, so
        // changing the link in the same request affects the holding-time calculation.
        BeforeSaleBidEntity info = beforeSaleBidService.getInfo(beforeSaleMarginUpForm.getAssociationBidId());
        if (entity != null) {
            // The converted form carries no id of its own. The record is identified by the path id
            // passed to update.
            BeforeSaleMarginEntity subentity = JsonUtil.getJsonToBean(beforeSaleMarginUpForm, BeforeSaleMarginEntity.class);
            // Holding time is derived only when an actual return time is supplied. It is the day
            // count between that time and the bid's creation time, and Integer.valueOf throws if
            // the returned string is not a plain integer.
            if (beforeSaleMarginUpForm.getReturnPaymentActuallyTime() != null) {
                if (info != null) {
                    String twoDay = DateUtil.getTwoDay(DateUtil.daFormat(subentity.getReturnPaymentActuallyTime()), DateUtil.daFormat(info.getCreatorTime()));
                    subentity.setHoldingTime(Integer.valueOf(twoDay));
                }
                // The margin is marked as recovered whenever a return time is present, even if no
                // bid was found and holdingTime therefore stays unset.
                subentity.setRecoverMargin(0);
            }
            beforeSaleMarginService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");

    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still reports success, so repeating a delete request
        // is harmless.
        BeforeSaleMarginEntity entity = beforeSaleMarginService.getInfo(id);
        if (entity != null) {
            beforeSaleMarginService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
