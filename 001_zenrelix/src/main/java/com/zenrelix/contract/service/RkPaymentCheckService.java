/*
 * Declares the service for payment acceptance checks. It adds paged and typed queries, id lookup,
 * create, update and delete, a form-based update and a workflow-driven enable-mark change. Checks
 * can also be listed by procurement id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckPagination;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 付款明细验收单表服务类
 *
 */
public interface RkPaymentCheckService extends IService<RkPaymentCheckEntity> {

    List<RkPaymentCheckEntity> getList(RkPaymentCheckPagination RkPaymentCheckPagination);

    List<RkPaymentCheckEntity> getTypeList(RkPaymentCheckPagination RkPaymentCheckPagination,String type);

    RkPaymentCheckEntity getInfo(String id);

    void delete(RkPaymentCheckEntity entity);

    void create(RkPaymentCheckEntity entity);

    boolean update(String id,RkPaymentCheckEntity entity);

    /**
     * Takes an RkPaymentCheckUpForm instead of an entity, unlike update above, which takes a full
     * RkPaymentCheckEntity.
     */
    boolean updateCheck(String id, RkPaymentCheckUpForm upForm);

    /**
     * Sets the enable mark for one record together with a FlowModel from the workflow engine.
     * Because enableMark is a boxed Integer, callers may pass null.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

    List<RkPaymentCheckEntity> getListByProcureId(String procureId);

}
