/*
 * Writes and reads flow entries for a repair. Each create call stores one new row with a fresh
 * random id, the repair id and a flow type, and the three-argument form also stores a description.
 * getByRepairList returns all entries of one repair, newest creator time first; neither create
 * method sets that time itself.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.visit.entity.AfterSalesRepairFlowEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairFlowMapper;
import com.zenrelix.visit.service.AfterSalesRepairFlowService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后维修流程管理
 */
@Service
public class AfterSalesRepairFlowServiceImpl extends ServiceImpl<AfterSalesRepairFlowMapper, AfterSalesRepairFlowEntity> implements AfterSalesRepairFlowService {

    /**
     * Every call inserts a new row, so calling twice with the same repair and type records two
     * entries.
     */
    @Override
    public void create(String repairId,String flowType) {
        AfterSalesRepairFlowEntity afterSalesRepairFlowEntity = new AfterSalesRepairFlowEntity();
        afterSalesRepairFlowEntity.setId(RandomUtil.uuId());
        afterSalesRepairFlowEntity.setRepairId(repairId);
        afterSalesRepairFlowEntity.setFlowType(flowType);
        this.save(afterSalesRepairFlowEntity);
    }

    @Override
    public void create(String repairId,String flowType,String description) {
        AfterSalesRepairFlowEntity afterSalesRepairFlowEntity = new AfterSalesRepairFlowEntity();
        afterSalesRepairFlowEntity.setId(RandomUtil.uuId());
        afterSalesRepairFlowEntity.setRepairId(repairId);
        afterSalesRepairFlowEntity.setFlowType(flowType);
        afterSalesRepairFlowEntity.setDescription(description);
        this.save(afterSalesRepairFlowEntity);
    }

    @Override
    public List<AfterSalesRepairFlowEntity> getByRepairList(String id) {
        QueryWrapper<AfterSalesRepairFlowEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesRepairFlowEntity::getRepairId,id);
        // Newest first; rows with equal creator times have no defined order among themselves.
        queryWrapper.lambda().orderByDesc(AfterSalesRepairFlowEntity::getCreatorTime);
        return this.list(queryWrapper);
    }
}
