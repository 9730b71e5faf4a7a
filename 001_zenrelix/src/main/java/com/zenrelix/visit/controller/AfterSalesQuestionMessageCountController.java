/*
 * REST endpoints for records that count messages sent about after-sales work orders: paged
 * listing, create, read, update and delete. Each handler passes straight to
 * AfterSalesQuestionMessageCountService and converts entities to VOs by JSON copy, with no
 * display-value conversion. Create, update and delete run under @DSTransactional, the
 * dynamic-datasource library's transaction annotation, so their writes commit or roll back
 * together.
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
import com.zenrelix.visit.entity.AfterSalesQuestionMessageCountEntity;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountCrForm;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountInfoVO;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountListVO;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountPagination;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountUpForm;
import com.zenrelix.visit.service.AfterSalesQuestionMessageCountService;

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
 * 记录售后工单发消息次数
 *
 */
@RestController
@Api(tags = "记录售后工单发消息次数", value = "visit")
@RequestMapping("/api/visit/AfterSalesQuestionMessageCount")
public class AfterSalesQuestionMessageCountController {
    private static final Logger log = LoggerFactory.getLogger(AfterSalesQuestionMessageCountController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * All persistence for these records goes through this service.
     */
    @Autowired
    private AfterSalesQuestionMessageCountService afterSalesQuestionMessageCountService;


    //region Get


    /**
     * 列表
     *
     * @param afterSalesQuestionMessageCountPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesQuestionMessageCountPagination afterSalesQuestionMessageCountPagination) throws IOException {
        // The query runs before the pagination object is copied below, so the returned page info
        // reflects its state after the query.
        List<AfterSalesQuestionMessageCountEntity> list = afterSalesQuestionMessageCountService.getList(afterSalesQuestionMessageCountPagination);
        for (AfterSalesQuestionMessageCountEntity entity : list) {
        }
        // Entities become list VOs by copying same-named fields through JSON.
        List<AfterSalesQuestionMessageCountListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesQuestionMessageCountListVO.class);
        for (AfterSalesQuestionMessageCountListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The page info returned to the client is the request's pagination object copied into
        // PaginationVO.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesQuestionMessageCountPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param afterSalesQuestionMessageCountCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesQuestionMessageCountCrForm afterSalesQuestionMessageCountCrForm) throws DataException {
        // A DataException from the service propagates out of the transactional method, and the
        // transaction decides whether the write is kept.
        afterSalesQuestionMessageCountService.create(afterSalesQuestionMessageCountCrForm);
        return ActionResult.success("创建成功");
    }



    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesQuestionMessageCountInfoVO> info(@PathVariable("id") String id) {
        // Unlike the praise-letter controller, there is no null check here, so an unknown id still
        // returns success carrying whatever the conversion yields.
        AfterSalesQuestionMessageCountEntity entity = afterSalesQuestionMessageCountService.getInfo(id);
        AfterSalesQuestionMessageCountInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesQuestionMessageCountInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesQuestionMessageCountInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns the same conversion as info, with no fields turned into display values.
        AfterSalesQuestionMessageCountEntity entity = afterSalesQuestionMessageCountService.getInfo(id);
        AfterSalesQuestionMessageCountInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesQuestionMessageCountInfoVO.class);
        return ActionResult.success(vo);
    }


    //endregion

    //region Put

    /**
     * 更新
     *
     * @param id
     * @param afterSalesQuestionMessageCountUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesQuestionMessageCountUpForm afterSalesQuestionMessageCountUpForm) throws DataException {
        // The form is checked by @Valid before this runs, and the path id selects the record the
        // service updates.
        afterSalesQuestionMessageCountService.update(id, afterSalesQuestionMessageCountUpForm);
        return ActionResult.success("更新成功");
    }

    //endregion

    //region Delete

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is loaded first so only an existing entity is passed to delete. An unknown id
        // still returns 删除成功.
        AfterSalesQuestionMessageCountEntity entity = afterSalesQuestionMessageCountService.getInfo(id);
        if (entity != null) {
            afterSalesQuestionMessageCountService.delete(entity);
        } else {
            return ActionResult.success("删除成功");
        }
        return ActionResult.success("删除成功");
    }


    //endregion

}
