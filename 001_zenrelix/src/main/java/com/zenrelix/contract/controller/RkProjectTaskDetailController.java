/*
 * Serves statistics endpoints over task operation records and after-sales question trends. Each
 * endpoint loads its matching entities through a service using the same pagination filter, then
 * returns counts in an RkProjectTaskDetailVo.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectTaskDetailEntity;
import com.zenrelix.contract.model.RkProjectTaskDetailPagination;
import com.zenrelix.contract.model.RkProjectTaskDetailVo;
import com.zenrelix.contract.service.RkProjectTaskDetailService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesQuestionTrendsEntity;
import com.zenrelix.visit.service.AfterSalesQuestionTrendsService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目任务操作明细
 *
 */
@Slf4j
@RestController
@Api(tags = "项目任务操作明细", value = "contract")
@RequestMapping("/api/contract/RkProjectTaskDetail")
public class RkProjectTaskDetailController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectTaskDetailService rkProjectTaskDetailService;
    @Autowired
    private AfterSalesQuestionTrendsService afterSalesQuestionTrendsService;
    /**
     * 列表
     *
     * @param rkProjectTaskDetailPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectTaskDetailPagination rkProjectTaskDetailPagination) throws IOException {
        List<RkProjectTaskDetailEntity> list = rkProjectTaskDetailService.getByProjectIdList(rkProjectTaskDetailPagination);
        RkProjectTaskDetailVo rkProjectTaskDetailVo = new RkProjectTaskDetailVo();
        // Counts distinct project ids and distinct customer ids among the records. A null id, if
        // present, counts as one value.
        rkProjectTaskDetailVo.setProjectCount(list.stream().map(RkProjectTaskDetailEntity::getProjectId).distinct().collect(Collectors.toList()).size());
        rkProjectTaskDetailVo.setCustomerCount(list.stream().map(RkProjectTaskDetailEntity::getCustomerId).distinct().collect(Collectors.toList()).size());
        // The full record list is returned alongside the two counts.
        rkProjectTaskDetailVo.setTaskDetailEntityList(list);
        return ActionResult.success(rkProjectTaskDetailVo);
    }

    /**
     * 售后问题统计
     *
     * @param rkProjectTaskDetailPagination
     * @return
     */
    @PostMapping("/getAfterSalesList")
    public ActionResult afterSalesList(@RequestBody RkProjectTaskDetailPagination rkProjectTaskDetailPagination) throws IOException {
        List<AfterSalesQuestionTrendsEntity> list = afterSalesQuestionTrendsService.getByDailyPaperDateList(rkProjectTaskDetailPagination);
        RkProjectTaskDetailVo rkProjectTaskDetailVo = new RkProjectTaskDetailVo();
        // Counts trend entries of type "create" as new questions and "resolved" as resolved ones.
        // distinct() uses the entity's equals, so duplicates are dropped only as far as that
        // equals defines them.
        rkProjectTaskDetailVo.setAfterSalesAddCount(list.stream().filter(x-> StrUtil.equals(x.getType(),"create")).distinct().collect(Collectors.toList()).size());
        rkProjectTaskDetailVo.setResolvedCount(list.stream().filter(x-> StrUtil.equals(x.getType(),"resolved")).distinct().collect(Collectors.toList()).size());
        return ActionResult.success(rkProjectTaskDetailVo);
    }

}
