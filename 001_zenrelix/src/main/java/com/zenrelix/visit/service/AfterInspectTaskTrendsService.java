package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.entity.AfterInspectTaskTrendsEntity;

import java.util.List;

/**
 * 回访任务动态表
 *
 */
public interface AfterInspectTaskTrendsService extends IService<AfterInspectTaskTrendsEntity> {

    /**
     * 根据任务ID查询动态记录
     *
     * @param inspectId
     * @return
     */
    List<AfterInspectTaskTrendsEntity> getInspectTrendsListByInspectId(String inspectId);

    /**
     * 创建动态记录
     *
     * @param inspectTaskEntity
     */
    void createInspectTaskTrends(AfterInspectTaskEntity inspectTaskEntity);
}
