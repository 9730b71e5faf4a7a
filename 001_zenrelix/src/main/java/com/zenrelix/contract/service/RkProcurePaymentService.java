/*
 * Declares the service for payment detail records. It offers paged and typed listing, lookup by
 * id, create and delete, a form-based update, a workflow enable-mark change, and an Excel import
 * with preview. Unlike its sibling services, it declares no update(String, entity) of its own;
 * edits go through updatePayment or the generic IService methods.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportReturnVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentPagination;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;
import java.util.Map;

/**
 * 付款明细表服务类
 *
 */
public interface RkProcurePaymentService extends IService<RkProcurePaymentEntity> {

    List<RkProcurePaymentEntity> getList(RkProcurePaymentPagination RkProcurePaymentPagination);

    List<RkProcurePaymentEntity> getTypeList(RkProcurePaymentPagination RkProcurePaymentPagination,String type);

    RkProcurePaymentEntity getInfo(String id);

    void delete(RkProcurePaymentEntity entity);

    void create(RkProcurePaymentEntity entity);

    boolean updatePayment(String id, RkProcurePaymentUpForm upForm);

    /**
     * The FlowModel parameter is named flowEngineEntity, and the boxed enableMark may be null.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowEngineEntity);

    /**
     * Returns the preview as an untyped map.
     */
    Map<String, Object> importPreview(List<RkProcurePaymentImportVO> list);

    /**
     * importData yields an RkProcurePaymentImportReturnVO or throws the checked DataException.
     */
    RkProcurePaymentImportReturnVO importData(List<RkProcurePaymentImportVO> list) throws DataException;

}
