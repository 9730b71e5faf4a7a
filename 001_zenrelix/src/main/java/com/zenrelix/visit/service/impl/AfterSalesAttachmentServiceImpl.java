/*
 * Looks up after-sales attachment rows by one link column at a time: inspection task, inspection
 * target, evaluation, business object or question. Each method builds a MyBatis-Plus lambda query
 * with one filter and returns every matching row. Results are not paged and carry no ORDER BY.
 * None of these methods writes.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.mapper.AfterSalesAttachmentMapper;
import com.zenrelix.visit.service.AfterSalesAttachmentService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *
 * 售后服务附件
 *
 */
@Service
public class AfterSalesAttachmentServiceImpl extends ServiceImpl<AfterSalesAttachmentMapper, AfterSalesAttachmentEntity> implements AfterSalesAttachmentService {

    @Override
    public List<AfterSalesAttachmentEntity> listByInspectTaskId(String inspectTaskId) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesAttachmentEntity::getInspectTaskId, inspectTaskId);
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesAttachmentEntity> listByInspectTaskIdSingle(String inspectTaskId) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        // Keeps only task-level attachments, meaning rows of the task whose inspection target id
        // is NULL. Attachments tied to a specific target are left out, while listByInspectTaskId
        // returns both kinds.
        queryWrapper.lambda().eq(AfterSalesAttachmentEntity::getInspectTaskId, inspectTaskId).isNull(
                AfterSalesAttachmentEntity::getInspectTargetId
        );
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesAttachmentEntity> listByInspectTargetId(String inspectTargetId) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesAttachmentEntity::getInspectTargetId, inspectTargetId);
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesAttachmentEntity> listByEvaluateId(String evaluateId) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesAttachmentEntity::getEvaluateId, evaluateId);
        return this.list(queryWrapper);
    }


    /**
     * 根据业务id查询附件
     * @param bussinessObjId 业务id
     * @return
     */
    @Override
    public List<AfterSalesAttachmentEntity> listByBussinessObjId(String bussinessObjId) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        // The business id is matched exactly against the objId column, which is the same column
        // the list variant below filters with IN.
        queryWrapper.lambda().eq(AfterSalesAttachmentEntity::getObjId, bussinessObjId);
        return this.list(queryWrapper);
    }

    /**
     * 根据业务id集合查询附件
     * @param bussinessObjIdList 业务id集合
     * @return
     */
    @Override
    public List<AfterSalesAttachmentEntity> listByBussinessObjIdList(List<String> bussinessObjIdList) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        // Fetches attachments for several business objects in one query; the result is one flat
        // list, so any grouping by objId is left to the caller.
        queryWrapper.lambda().in(AfterSalesAttachmentEntity::getObjId, bussinessObjIdList);
        return this.list(queryWrapper);
    }


    @Override
    public List<AfterSalesAttachmentEntity> questionById(String id) {
        QueryWrapper<AfterSalesAttachmentEntity> queryWrapper = new QueryWrapper<>();
        // The single id is passed to IN, so this matches rows whose question id equals id, just as
        // an equality filter would.
        queryWrapper.lambda().in(AfterSalesAttachmentEntity::getQuestionId,id);
        return this.list(queryWrapper);
    }

}
