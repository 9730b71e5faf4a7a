package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;

import java.util.List;

/**
 * 售后回访结果收集表
 *
 */
public interface AfterSalesInspectExpectedResultsService extends IService<AfterSalesInspectExpectedResultEntity> {

    /**
     * 根据回访对象id查询预期结果列表
     *
     * @param targetId
     * @return
     */
    List<AfterSalesInspectExpectedResultEntity> getByTargetId(String targetId);
}
