/*
 * Declares the service for procurement change records. It offers paged and typed listing, lookup
 * by id, CRUD, a form-driven update and a workflow enable-mark change.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcureChangeEntity;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangePagination;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 采购过程变更表服务类
 *
 */
public interface RkProcureChangeService extends IService<RkProcureChangeEntity> {

    List<RkProcureChangeEntity> getList(RkProcureChangePagination RkProcureChangePagination);

    List<RkProcureChangeEntity> getTypeList(RkProcureChangePagination RkProcureChangePagination,String type);

    RkProcureChangeEntity getInfo(String id);

    void delete(RkProcureChangeEntity entity);

    void create(RkProcureChangeEntity entity);

    boolean update(String id,RkProcureChangeEntity entity);

    /**
     * Takes an RkProcureChangeUpForm instead of a full entity, which separates form edits from the
     * entity-based update above.
     */
    boolean updateChange(String id, RkProcureChangeUpForm upForm);

    /**
     * Changes the enable mark with a FlowModel from the workflow engine; the Integer is boxed and
     * can be null.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

}
