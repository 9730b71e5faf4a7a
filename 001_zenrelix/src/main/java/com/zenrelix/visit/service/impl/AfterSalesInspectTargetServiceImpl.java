/*
 * Reads the target rows of an after-sales inspection template through MyBatis-Plus's generic
 * service methods on the mapper's table.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTargetMapper;
import com.zenrelix.visit.service.AfterSalesInspectTargetService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后巡检模板目标
 */
@Service
public class AfterSalesInspectTargetServiceImpl extends ServiceImpl<AfterSalesInspectTargetMapper, AfterSalesInspectTargetEntity> implements AfterSalesInspectTargetService {


    /**
     * Returns all targets whose inspect template id equals the argument, with no sort applied; an
     * id with no targets gives an empty list.
     */
    @Override
    public List<AfterSalesInspectTargetEntity> getListByInspectTemplateId(String inspectTemplateId) {
        QueryWrapper<AfterSalesInspectTargetEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTargetEntity::getInspectTemplateId,inspectTemplateId);
        return this.list(queryWrapper);
    }
}
