/*
 * Reads the expected-result rows that belong to an after-sales inspection template target, using
 * MyBatis-Plus's generic service methods on the mapper's table.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectExpectedResultsMapper;
import com.zenrelix.visit.service.AfterSalesInspectExpectedResultsService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后巡检模版预期效果表
 */
@Service
public class AfterSalesInspectExpectedResultsServiceImpl extends ServiceImpl<AfterSalesInspectExpectedResultsMapper, AfterSalesInspectExpectedResultEntity> implements AfterSalesInspectExpectedResultsService {


    /**
     * Returns every expected-result row whose target id equals the argument, in database order; an
     * unmatched id gives an empty list.
     */
    @Override
    public List<AfterSalesInspectExpectedResultEntity> getByTargetId(String targetId) {
        QueryWrapper<AfterSalesInspectExpectedResultEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectExpectedResultEntity::getTargetId,targetId);
        return this.list(queryWrapper);
    }
}
