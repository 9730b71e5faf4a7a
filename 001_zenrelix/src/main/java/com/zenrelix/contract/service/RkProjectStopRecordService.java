package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectStopRecordEntity;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.List;

/**
 * updateEnableMarkById here declares Jackson's checked JsonProcessingException, unlike the one in
 * RkProjectStartService, so callers must catch or rethrow it.
 */
public interface RkProjectStopRecordService extends IService<RkProjectStopRecordEntity>{

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectStopRecordEntity entity);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectStopRecordEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectStopRecordEntity entity);
    /**
     * 更新状态
     * @param key
     * @param status
     * @return
     */
    boolean updateEnableMarkById(String key, Integer status, FlowModel flowModel) throws JsonProcessingException;

    /**
     * Returns a boolean result for the update of the record with this id.
     */
    boolean update(String id,RkProjectStopRecordEntity entity);

    /**
     * 根据项目Id获取记录
     * @param projectId
     * @return
     */
    List<RkProjectStopRecordEntity> getByProjectId(String projectId);

    /**
     * 获取项目的停止记录个数
     * @param projectId 项目id
     */
    long countByProjectId(String projectId);
}
