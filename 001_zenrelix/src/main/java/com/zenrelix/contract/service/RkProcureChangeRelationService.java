/*
 * Declares the service for rows that relate a procurement to a change record. Besides the usual
 * query and CRUD methods, it looks relations up by procurement id and removes them by change id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureChangeRelationEntity;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationPagination;

import java.util.List;

/**
 * 采购过程变更关系表服务类
 *
 */
public interface RkProcureChangeRelationService extends IService<RkProcureChangeRelationEntity> {

    List<RkProcureChangeRelationEntity> getList(RkProcureChangeRelationPagination RkProcureChangeRelationPagination);

    List<RkProcureChangeRelationEntity> getTypeList(RkProcureChangeRelationPagination RkProcureChangeRelationPagination,String type);

    RkProcureChangeRelationEntity getInfo(String id);

    void delete(RkProcureChangeRelationEntity entity);

    void create(RkProcureChangeRelationEntity entity);

    boolean update(String id,RkProcureChangeRelationEntity entity);

    /**
     * Returns a single entity for a procurement id. getListByProcureId below returns every
     * matching row for the same key.
     */
    RkProcureChangeRelationEntity getByProcureId(String procureId);

    List<RkProcureChangeRelationEntity> getListByProcureId(String procureId);

    /**
     * Deletes by change id rather than by row id, returning a boolean outcome.
     */
    boolean removeByChangeId(String changeId);

}
