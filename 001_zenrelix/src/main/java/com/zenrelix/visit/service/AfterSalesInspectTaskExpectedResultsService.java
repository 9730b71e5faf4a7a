package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskExpectedResultEntity;

import java.util.List;

/**
 * 回访任务结果收集
 *
 */
public interface AfterSalesInspectTaskExpectedResultsService extends IService<AfterSalesInspectTaskExpectedResultEntity> {

    /**
     * 根据回访对象id查询 任务-预期结果
     *
     * @param targetId
     * @return
     */
    List<AfterSalesInspectTaskExpectedResultEntity> getByTargetId(String targetId);


}
