/*
 * Reads and deletes repair performer detail rows by exact match on one key column. Listing and
 * deletion match on the performer record id, and listing by user matches on the performer user id.
 * Each method builds a fresh lambda wrapper and passes it to the base service's list or remove.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import com.zenrelix.visit.mapper.AfterSalesPerformerDetailMapper;
import com.zenrelix.visit.service.AfterSalesPerformerDetailService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 维修执行记录明细信息 服务实现类
 */
@Service
public class AfterSalesPerformerDetailServiceImpl extends ServiceImpl<AfterSalesPerformerDetailMapper, AfterSalesPerformerDetailEntity> implements AfterSalesPerformerDetailService {
    @Override
    public List<AfterSalesPerformerDetailEntity> getListByPerformerId(String performerId) {
        QueryWrapper<AfterSalesPerformerDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesPerformerDetailEntity::getPerformerId,performerId);
        return list(queryWrapper);
    }

    /**
     * Removes every detail row of the performer in one statement; returns false when no rows were
     * removed.
     */
    @Override
    public boolean deleteByPerformerId(String performerId) {
        QueryWrapper<AfterSalesPerformerDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesPerformerDetailEntity::getPerformerId,performerId);
        return remove(queryWrapper);
    }

    /**
     * Matches on the user id column, not the performer record id, so rows from several performer
     * records can come back.
     */
    @Override
    public List<AfterSalesPerformerDetailEntity> getListByPerformerUser(String performerUserId) {
        QueryWrapper<AfterSalesPerformerDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesPerformerDetailEntity::getPerformerUserId,performerUserId);
        return list(queryWrapper);
    }
}
