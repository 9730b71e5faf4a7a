/*
 * Records an operation-log entry for an inspection task: the posted form is converted into a
 * trends entity, given a newly generated UUID as its id, and saved. Only creation is exposed; no
 * read, update or delete endpoint is defined here.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.model.aftersalesinspecttasktrends.AftersalesInspecttasktrendsCrForm;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检任务动态
 *
 */
@RestController

@Api(tags = "巡检任务操作记录", value = "visit")
@RequestMapping("/api/visit/AfterSalesInspectTaskTrends")
public class AfterSalesInspectTaskTrendsController {

    private static final Logger log = LoggerFactory.getLogger(AfterSalesInspectTaskTrendsController.class);
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private AfterSalesInspectTaskTrendsService afterSalesInspectTaskTrendsService;


    /**
     * 新建
     *
     * @param afterSalesInspectTaskTrendsCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AftersalesInspecttasktrendsCrForm afterSalesInspectTaskTrendsCrForm) throws DataException {
        // The id is generated here rather than taken from the form. Because it is set after
        // conversion, any id the form carried is overwritten.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        AfterSalesInspectTaskTrendsEntity entity = JsonUtil.getJsonToBean(afterSalesInspectTaskTrendsCrForm, AfterSalesInspectTaskTrendsEntity.class);
        entity.setId(mainId);
        // The insert runs inside the @DSTransactional boundary, so the success message is returned
        // only after save completes without throwing.
        afterSalesInspectTaskTrendsService.save(entity);
        return ActionResult.success("保存成功");
    }
}
