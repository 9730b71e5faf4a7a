/*
 * Declares the service for procurement contract termination records. It offers paged and typed
 * listing, lookup by id, CRUD and a workflow-linked enable-mark update over the generic
 * MyBatis-Plus IService.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureTerminationEntity;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 采购合同终止（签订意外情况）300服务类
 *
 */
public interface RkProcureTerminationService extends IService<RkProcureTerminationEntity> {

    List<RkProcureTerminationEntity> getList(RkProcureTerminationPagination RkProcureTerminationPagination);

    List<RkProcureTerminationEntity> getTypeList(RkProcureTerminationPagination RkProcureTerminationPagination,String type);

    RkProcureTerminationEntity getInfo(String id);

    void delete(RkProcureTerminationEntity entity);

    void create(RkProcureTerminationEntity entity);

    boolean update(String id,RkProcureTerminationEntity entity);

    /**
     * Takes the id, the boxed enableMark, which may be null, and a FlowModel from the workflow
     * engine, and returns a boolean.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

}
