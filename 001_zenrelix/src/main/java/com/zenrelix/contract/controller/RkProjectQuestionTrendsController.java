/*
 * REST endpoints for project question trend records, with each call delegated to
 * RkProjectQuestionTrendsService and entities mapped to and from forms and view objects through
 * JsonUtil conversion. The list endpoint converts service results into list VOs and wraps them
 * with page data taken from the same pagination request. Create gives each record a fresh id
 * before saving it. Update and delete first look the record up by id. Create, update and delete
 * run under the dynamic-datasource @DSTransactional annotation, so the service calls in each share
 * one transaction.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectQuestionTrendsEntity;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsCrForm;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsInfoVO;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsListVO;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsPagination;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsUpForm;
import com.zenrelix.contract.service.RkProjectQuestionTrendsService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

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
 * 项目问题动态记录
 *
 */
@Slf4j
@RestController
@Api(tags = "项目问题动态记录", value = "contract")
@RequestMapping("/api/contract/RkProjectQuestionTrends")
public class RkProjectQuestionTrendsController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Single data access point for every endpoint here; lookups, saves, updates and deletes all go
     * through it.
     */
    @Autowired
    private RkProjectQuestionTrendsService rkProjectQuestionTrendsService;

    /**
     * 列表
     *
     * @param rkProjectQuestionTrendsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectQuestionTrendsPagination rkProjectQuestionTrendsPagination) throws IOException {
        // The pagination object acts as both the query filter and the source of the page data
        // returned at the end of this method.
        List<RkProjectQuestionTrendsEntity> list = rkProjectQuestionTrendsService.getList(rkProjectQuestionTrendsPagination);
        for (RkProjectQuestionTrendsEntity entity : list) {
        }
        // Entities are converted to list VOs by JSON conversion, so only fields whose names match
        // between the two classes carry over.
        List<RkProjectQuestionTrendsListVO> listVO = JsonUtil.getJsonToList(list, RkProjectQuestionTrendsListVO.class);
        for (RkProjectQuestionTrendsListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination object is converted only after getList has run, so the returned
        // page data reflects that object's state after the service call.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectQuestionTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProjectQuestionTrendsCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectQuestionTrendsCrForm rkProjectQuestionTrendsCrForm) throws DataException {
        // The id is generated here rather than taken from the client. Because setId runs after the
        // form is converted, it replaces any id the form carried.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectQuestionTrendsEntity entity = JsonUtil.getJsonToBean(rkProjectQuestionTrendsCrForm, RkProjectQuestionTrendsEntity.class);
        entity.setId(mainId);
        rkProjectQuestionTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectQuestionTrendsInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored record converted field by field into the info VO, with no further
        // lookups or translation.
        RkProjectQuestionTrendsEntity entity = rkProjectQuestionTrendsService.getInfo(id);
        RkProjectQuestionTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectQuestionTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectQuestionTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as the plain info endpoint; both paths return identical data
        // for the same id.
        RkProjectQuestionTrendsEntity entity = rkProjectQuestionTrendsService.getInfo(id);
        RkProjectQuestionTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectQuestionTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkProjectQuestionTrendsUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectQuestionTrendsUpForm rkProjectQuestionTrendsUpForm) throws DataException {
        userProvider.get();
        // The existence check decides the outcome: an unknown id skips the update and returns the
        // failure message instead of calling the service.
        RkProjectQuestionTrendsEntity entity = rkProjectQuestionTrendsService.getInfo(id);
        if (entity != null) {
            // The converted entity carries no id; the path id is passed separately so the service
            // knows which row to update.
            RkProjectQuestionTrendsEntity subentity = JsonUtil.getJsonToBean(rkProjectQuestionTrendsUpForm, RkProjectQuestionTrendsEntity.class);
            rkProjectQuestionTrendsService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id skips the service delete but still falls through to the success message,
        // so repeating a delete returns success.
        RkProjectQuestionTrendsEntity entity = rkProjectQuestionTrendsService.getInfo(id);
        if (entity != null) {
            rkProjectQuestionTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
