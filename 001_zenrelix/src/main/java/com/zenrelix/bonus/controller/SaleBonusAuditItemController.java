/*
 * Serves list and statistics queries over bonus audit items, and over contracts and contract
 * projects that have not yet had a bonus accrued. Every endpoint takes the same
 * SaleBonusAuditItemPagination body and passes it to SaleBonusAuditItemService. The list endpoints
 * convert the service result to view objects, fill display names from dictionary and organization
 * lookups, and wrap them in a PageListVO. The pagination part of that result is copied from the
 * request object after the service call, so it reflects whatever paging fields the object holds at
 * that point. The count endpoints return the service's summary DTO unchanged.
 */
package com.zenrelix.bonus.controller;

import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 奖金汇总表
 */
@RestController
@Api(tags = "奖金汇总表", value = "bonus")
@RequestMapping("/api/bonus/SaleBonusAuditItem")
public class SaleBonusAuditItemController {
    private static final Logger log = LoggerFactory.getLogger(SaleBonusAuditItemController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    /**
     * Resolves dictionary codes such as bonusType and contractType into display names.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Looks up organizations by company id, used here only for their short name.
     */
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;

    /**
     * 列表
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Fetches the item entities that match the request's filters and paging.
        List<SaleBonusAuditItemEntity> list = saleBonusAuditItemService.getList(saleBonusAuditItemPagination);
        List<SaleBonusAuditItemModel> listVO = appendListVo(list, false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Builds the response paging block by copying matching fields from the request object
        // through JsonUtil.
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusAuditItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts item entities to models and fills the bonus type, contract type and company display
     * names. Each company lookup runs once per row that has a company id.
     */
    private List<SaleBonusAuditItemModel> appendListVo(List<SaleBonusAuditItemEntity> list,boolean isExport) {
        List<SaleBonusAuditItemModel> listVO = JsonUtil.getJsonToList(list, SaleBonusAuditItemModel.class);
        for (SaleBonusAuditItemModel vo : listVO) {
            vo.setBonusTypeName(baseDataUtil.getDictName(vo.getBonusType(),"bonusType"));
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                // When the organization lookup returns null, companyName is set to null instead of
                // throwing. A row whose companyId is empty skips the lookup and keeps whatever
                // companyName it already had.
                vo.setCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
        }
        return listVO;
    }
    /**
     * 未计提奖金的合同
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/getNotAccountContractList")
    public ActionResult getNotAccountContractList(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Fetches contracts that have no bonus accrual, filtered and paged by the same request
        // object.
        List<RkContractEntity> list = saleBonusAuditItemService.getNotAccountContractList(saleBonusAuditItemPagination);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        for (RkContractListVO vo : listVO) {
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                vo.setCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            // A customer lookup runs only when the contract lists customer ids, but the names are
            // fetched by contract id.
            if(StringUtils.isNotEmpty(vo.getCustomerIds())){
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                // The first entry of the comma-joined names becomes the single display name. For
                // example, "Alpha,Beta" gives customerNames "Alpha,Beta" and customerName "Alpha".
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusAuditItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 未计提奖金的合同项目
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/getNotAccountList")
    public ActionResult getNotAccountList(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Contract projects with no bonus accrual are returned as copied, with no dictionary or
        // organization names filled in.
        List<RkContractProjectEntity> list = saleBonusAuditItemService.getNotAccountList(saleBonusAuditItemPagination);
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusAuditItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 统计
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/countData")
    public ActionResult countData(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Returns the service's aggregate figures for the same filters that getList uses.
        SaleBonusAuditSummaryDTO summary = saleBonusAuditItemService.countData(saleBonusAuditItemPagination);
        return ActionResult.success(summary);
    }

    /**
     * 汇总列表
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/getSummaryList")
    public ActionResult getSummaryList(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // The service already returns models here, so no entity conversion is needed. The loop
        // below repeats the enrichment in appendListVo.
        List<SaleBonusAuditItemModel> listVO = saleBonusAuditItemService.getSummaryList(saleBonusAuditItemPagination);
        for (SaleBonusAuditItemModel vo : listVO) {
            vo.setBonusTypeName(baseDataUtil.getDictName(vo.getBonusType(),"bonusType"));
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                vo.setCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusAuditItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 汇总统计
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/countSummaryData")
    public ActionResult countSummaryData(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Returns aggregate figures over the summary view, using the same filters as
        // getSummaryList.
        SaleBonusAuditSummaryDTO summary = saleBonusAuditItemService.countSummaryData(saleBonusAuditItemPagination);
        return ActionResult.success(summary);
    }


}
