/*
 * Declares the service for procurement cancellation records. It offers paged and typed listing,
 * lookup by id, create, update, delete and a workflow-linked enable-mark change, added to the
 * generic MyBatis-Plus CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureCancelEntity;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 采购作废单服务类
 *
 */
public interface RkProcureCancelService extends IService<RkProcureCancelEntity> {

    List<RkProcureCancelEntity> getList(RkProcureCancelPagination RkProcureCancelPagination);

    List<RkProcureCancelEntity> getTypeList(RkProcureCancelPagination RkProcureCancelPagination,String type);

    RkProcureCancelEntity getInfo(String id);

    void delete(RkProcureCancelEntity entity);

    void create(RkProcureCancelEntity entity);

    boolean update(String id,RkProcureCancelEntity entity);

    /**
     * Takes the record id, the new boxed enableMark and the workflow FlowModel, and returns a
     * boolean result.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

}
