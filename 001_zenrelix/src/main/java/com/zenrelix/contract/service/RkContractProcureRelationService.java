/*
 * Declares the service contract for RkContractProcureRelationEntity rows on top of MyBatis-Plus
 * IService. It adds paged lists, lookups by a single id string, and removal by contract or procure
 * id, where removal comes in boolean-returning and void forms.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationPagination;

import java.util.List;

/**
 * 采购单关联表 服务类
 * 
 */
public interface RkContractProcureRelationService extends IService<RkContractProcureRelationEntity> {

    List<RkContractProcureRelationEntity> getList(RkContractProcureRelationPagination contractProcureRelationPagination);

    List<RkContractProcureRelationEntity> getTypeList(RkContractProcureRelationPagination contractProcureRelationPagination, String dataType);

    /**
     * The single parameter is named productId.
     */
    List<RkContractProcureRelationEntity> getListById(String productId);

    RkContractProcureRelationEntity getInfo(String id);

    void delete(RkContractProcureRelationEntity entity);

    void create(RkContractProcureRelationEntity entity);

    /**
     * Returns a boolean, while create and delete return nothing.
     */
    boolean update(String id, RkContractProcureRelationEntity entity);

    /**
     * Takes one id string and a list of contractId strings, and returns a boolean.
     */
    boolean removeByContractId(String id, List<String> contractId);

    /**
     * Returns a boolean, while deleteByProcureId returns nothing even though it also takes one id.
     */
    boolean removeByProcureId(String id);

    /**
     * Takes one id string; listByContractId1 takes a string named contractId and returns the same
     * type.
     */
    List<RkContractProcureRelationEntity> listByContractId(String id);

    List<RkContractProcureRelationEntity> listByContractId1(String contractId);

    /**
     * 根据采购申请id 删除数据
     */
    void deleteByProcureId(String id);
}
