/*
 * Declares the service for procurement break records. It offers paged and typed listing, lookup by
 * id, create, update, delete and a workflow-linked enable-mark update over the generic IService
 * CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureBreakEntity;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 采购中间表700服务类
 *
 */
public interface RkProcureBreakService extends IService<RkProcureBreakEntity> {

    List<RkProcureBreakEntity> getList(RkProcureBreakPagination RkProcureBreakPagination);

    List<RkProcureBreakEntity> getTypeList(RkProcureBreakPagination RkProcureBreakPagination,String type);

    RkProcureBreakEntity getInfo(String id);

    void delete(RkProcureBreakEntity entity);

    void create(RkProcureBreakEntity entity);

    boolean update(String id,RkProcureBreakEntity entity);

    /**
     * Pairs the new enableMark value with a workflow FlowModel; enableMark is a boxed Integer and
     * may therefore be null.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

}
