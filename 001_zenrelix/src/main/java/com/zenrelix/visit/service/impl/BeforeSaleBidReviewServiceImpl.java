/*
 * Persists bid review records and reads them back for each pre-sale bid. sendLoseFlow maps the
 * incoming parameter map onto an entity, saves it, and then submits a workflow whose business key
 * is that same record id. getByBeforeBidId lists the records of one bid as a JSON array.
 */
package com.zenrelix.visit.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.visit.entity.OaBeforeSaleBidReviewEntity;
import com.zenrelix.visit.mapper.BeforeSaleBidReviewMapper;
import com.zenrelix.visit.service.BeforeSaleBidReviewService;
import com.zenrelix.workflow.engine.util.FlowUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 投标回顾（丢单说明流程）
 */
@Service
public class BeforeSaleBidReviewServiceImpl extends ServiceImpl<BeforeSaleBidReviewMapper, OaBeforeSaleBidReviewEntity> implements BeforeSaleBidReviewService {

    /**
     * 保存回顾记录并提交丢单流程，记录主键即流程的业务主键（参数中的 taskId）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean sendLoseFlow(Map<String, Object> params) throws WorkFlowException {
        OaBeforeSaleBidReviewEntity entity = JsonUtil.getJsonToBean(params, OaBeforeSaleBidReviewEntity.class);
        // A supplied taskId becomes the record id, so the saved row and the workflow share one
        // key. Without a taskId, a random id is generated.
        String id = params.get("taskId") != null ? params.get("taskId").toString() : RandomUtil.uuId();
        entity.setId(id);
        if (entity.getCreatorTime() == null) {
            entity.setCreatorTime(new Date());
        }
        // When the insert reports failure, the flow is never submitted and false is returned.
        if (!this.save(entity)) {
            return false;
        }
        // A missing flowId, templateId or title is passed on as null rather than rejected here.
        String flowId = params.get("flowId") != null ? params.get("flowId").toString() : null;
        String templateId = params.get("templateId") != null ? params.get("templateId").toString() : null;
        String title = params.get("title") != null ? params.get("title").toString() : null;
        // 1 提交
        FlowUtil.saveOrSubmit(id, flowId, templateId, id, entity, 1, title);
        // Reaching this point means both the save and the submit succeeded. An exception from the
        // submit step rolls the saved row back through the transaction.
        return true;
    }

    /**
     * 售前投标的回顾记录，按创建时间先后
     */
    @Override
    public JSONArray getByBeforeBidId(String id) {
        QueryWrapper<OaBeforeSaleBidReviewEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaBeforeSaleBidReviewEntity::getBeforeSaleId, id);
        queryWrapper.lambda().orderByAsc(OaBeforeSaleBidReviewEntity::getCreatorTime);
        List<OaBeforeSaleBidReviewEntity> list = this.list(queryWrapper);
        // The list is serialized to a string and parsed back to obtain a JSONArray. When no record
        // matches, the result is an empty array.
        return JSON.parseArray(JsonUtil.getObjectToString(list));
    }
}
