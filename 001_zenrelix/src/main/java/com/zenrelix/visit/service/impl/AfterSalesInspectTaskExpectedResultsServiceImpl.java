/*
 * Reads the expected-result rows attached to the targets of an after-sales inspection task, using
 * MyBatis-Plus's generic service methods on the mapper's table.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectTaskExpectedResultEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskExpectedResultsMapper;
import com.zenrelix.visit.service.AfterSalesInspectTaskExpectedResultsService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后巡检任务预期效果表
 */
@Service
public class AfterSalesInspectTaskExpectedResultsServiceImpl extends ServiceImpl<AfterSalesInspectTaskExpectedResultsMapper, AfterSalesInspectTaskExpectedResultEntity> implements AfterSalesInspectTaskExpectedResultsService {


    /**
     * Returns every task expected-result row whose target id equals the argument, with no paging
     * or sort; an unmatched id gives an empty list.
     */
    @Override
    public List<AfterSalesInspectTaskExpectedResultEntity> getByTargetId(String targetId) {
        QueryWrapper<AfterSalesInspectTaskExpectedResultEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskExpectedResultEntity::getTargetId,targetId);
        return this.list(queryWrapper);
    }
}
