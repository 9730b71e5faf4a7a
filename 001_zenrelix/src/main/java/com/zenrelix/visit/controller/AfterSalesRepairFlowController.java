/*
 * Exposes the flow history of after-sales repairs: one endpoint reads the flow entries matching a
 * given id and labels them, and the other stores a new flow entry. Reads resolve the flow type
 * through the flowState dictionary and the creator through BaseDataUtil. The results go into
 * separate name fields, so the raw code and id stay intact for the client.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesRepairFlowEntity;
import com.zenrelix.visit.model.after_sales_repair.AftersalesrepairflowCrForm;
import com.zenrelix.visit.model.after_sales_repair.AftersalesrepairflowVo;
import com.zenrelix.visit.service.AfterSalesRepairFlowService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 售后维修单流程
 *
 */
@Api(tags = "after_sales_repair_flow", value = "visit")
@RestController
@RequestMapping("/api/visit/AfterSalesRepairFlow")
public class AfterSalesRepairFlowController {
    private static final Logger log = LoggerFactory.getLogger(AfterSalesRepairFlowController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private AfterSalesRepairFlowService afterSalesRepairFlowService;


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<List<AftersalesrepairflowVo>> info(@PathVariable("id") String id) {
        // The path id is handed to getByRepairList, so the result is a list of every matching flow
        // entry, possibly empty, rather than a single record.
        List<AfterSalesRepairFlowEntity> entity = afterSalesRepairFlowService.getByRepairList(id);
        List<AftersalesrepairflowVo> vo = JsonUtil.getJsonToList(entity, AftersalesrepairflowVo.class);
        for (AftersalesrepairflowVo flowVo : vo) {
            // Labels are written into dedicated name fields instead of overwriting flowType and
            // creatorUserId, so the caller receives both the code and its label.
            flowVo.setFlowTypeName(baseDataUtil.getDictName(flowVo.getFlowType(), "flowState"));
            flowVo.setCreatorUserName(baseDataUtil.userSelectValue(flowVo.getCreatorUserId()));
        }
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param afterSalesRepairFlowCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AftersalesrepairflowCrForm afterSalesRepairFlowCrForm) throws DataException {
        // The key is generated on the server and set after the form is copied, so any id carried
        // in the form is replaced.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        AfterSalesRepairFlowEntity entity = JsonUtil.getJsonToBean(afterSalesRepairFlowCrForm, AfterSalesRepairFlowEntity.class);
        entity.setId(mainId);
        // Runs inside @DSTransactional, so a failure while saving rolls the write back.
        afterSalesRepairFlowService.save(entity);
        return ActionResult.success("保存成功");
    }


}
