/*
 * Declares the service contract for RkCollectionPlanRelationEntity rows, extending MyBatis-Plus
 * IService for generic CRUD. It adds paged lists, id lookup, and queries keyed by a collection id
 * or a plan id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkCollectionPlanRelationEntity;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationPagination;

import java.util.List;

/**
 * 回款计划关系表 服务类
 * 
 */
public interface RkCollectionPlanRelationService extends IService<RkCollectionPlanRelationEntity> {

    List<RkCollectionPlanRelationEntity> getList(RkCollectionPlanRelationPagination collectionPlanRelationPagination);

    List<RkCollectionPlanRelationEntity> getTypeList(RkCollectionPlanRelationPagination collectionPlanRelationPagination, String dataType);

    RkCollectionPlanRelationEntity getInfo(String id);

    void delete(RkCollectionPlanRelationEntity entity);

    void create(RkCollectionPlanRelationEntity entity);

    boolean update(String id, RkCollectionPlanRelationEntity entity);

    /**
     * Returns a list, so a collection id can map to any number of relation rows, including none.
     */
    List<RkCollectionPlanRelationEntity> getByCollectionId(String collectionId);

    List<RkCollectionPlanRelationEntity> getByPlanId(String planId);

    /**
     * Takes the same collectionId key as getByCollectionId and returns the same entity type.
     */
    List<RkCollectionPlanRelationEntity> getPlanInfo(String collectionId);
}
