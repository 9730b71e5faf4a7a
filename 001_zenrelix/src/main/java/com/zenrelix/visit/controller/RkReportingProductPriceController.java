/*
 * REST endpoints for opportunity price filings, which have item rows. Creation, editing, full
 * info, lookup by reporting record and initialisation are delegated to
 * RkReportingProductPriceService methods that take forms or return VOs, and the controller only
 * wraps their results. list converts entities itself and then adds the creator's display name and
 * the items from RkReportingProductPriceItemService. create, update and delete run under
 * @DSTransactional.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceCrForm;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceInfoVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceListVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPricePagination;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceUpForm;
import com.zenrelix.visit.service.RkReportingProductPriceItemService;
import com.zenrelix.visit.service.RkReportingProductPriceService;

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
 * 商机价格备案
 *
 */
@RestController
@Api(tags = "商机价格备案", value = "visit")
@RequestMapping("/api/visit/RkReportingProductPrice")
public class RkReportingProductPriceController {
    private static final Logger log = LoggerFactory.getLogger(RkReportingProductPriceController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkReportingProductPriceService rkReportingProductPriceService;
    @Autowired
    private RkReportingProductPriceItemService rkReportingProductPriceItemService;

    /**
     * 列表
     *
     * @param rkReportingProductPricePagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReportingProductPricePagination rkReportingProductPricePagination) throws IOException {
        // After conversion each VO gets two lookups: a creator name and a queryByPriceId call
        // keyed by the VO id. A page of n rows therefore makes n queryByPriceId calls.
        List<RkReportingProductPriceEntity> list = rkReportingProductPriceService.getList(rkReportingProductPricePagination);
        List<RkReportingProductPriceListVO> listVO = JsonUtil.getJsonToList(list, RkReportingProductPriceListVO.class);
        for (RkReportingProductPriceListVO rkReportingProductPriceVO : listVO) {
            rkReportingProductPriceVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(rkReportingProductPriceVO.getCreatorUserId()));
            rkReportingProductPriceVO.setProductPriceItemList(rkReportingProductPriceItemService.queryByPriceId(rkReportingProductPriceVO.getId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copied from the request after getList, so values the service set on the pagination
        // object are returned.
        PaginationVO page = JsonUtil.getJsonToBean(rkReportingProductPricePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkReportingProductPriceCrForm 请求参数
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkReportingProductPriceCrForm rkReportingProductPriceCrForm) throws DataException {
        // All saving happens inside insertInfo. The controller returns success unless that call
        // throws.
        rkReportingProductPriceService.insertInfo(rkReportingProductPriceCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkReportingProductPriceInfoVO> info(@PathVariable("id") String id) {
        // The service builds this VO itself. detailInfo instead converts the bare entity, so it
        // carries only the entity's own fields and no item list.
        RkReportingProductPriceInfoVO vo = rkReportingProductPriceService.queryInfo(id);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReportingProductPriceInfoVO> detailInfo(@PathVariable("id") String id) {
        RkReportingProductPriceEntity entity = rkReportingProductPriceService.getInfo(id);
        RkReportingProductPriceInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingProductPriceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 通过商机ID，查询对应的详情信息
     *
     * @param reportingId
     * @return
     */
    @GetMapping("/detailByReporting/{reportingId}")
    public ActionResult<RkReportingProductPriceInfoVO> detailByReporting(@PathVariable("reportingId") String reportingId) {
        // Keyed by the reporting record's id, not by the filing's own id.
        RkReportingProductPriceInfoVO vo = rkReportingProductPriceService.detailByReporting(reportingId);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                            主键值
     * @param rkReportingProductPriceUpForm 请求参数
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkReportingProductPriceUpForm rkReportingProductPriceUpForm) throws DataException {
        // Any existence check is left to editInfo; this method returns success unless editInfo
        // throws.
        rkReportingProductPriceService.editInfo(id, rkReportingProductPriceUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Missing ids are ignored and still reported as deleted.
        RkReportingProductPriceEntity entity = rkReportingProductPriceService.getInfo(id);
        if (entity != null) {
            rkReportingProductPriceService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 初始化商机价格备案
     *
     * @param reportingId
     * @return
     */
    @GetMapping("/init/{reportingId}")
    public ActionResult<RkReportingProductPriceInfoVO> init(@PathVariable("reportingId") String reportingId) throws DataException {
        // Returns the VO that initInfo produces for the given reporting record; a DataException
        // from it is not caught here.
        RkReportingProductPriceInfoVO vo = rkReportingProductPriceService.initInfo(reportingId);
        return ActionResult.success(vo);
    }

}
