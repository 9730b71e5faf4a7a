/*
 * Declares the service for rows that link an acceptance check to a payment, with procurement ids
 * also used as lookup keys. Records can be reached by row id, by check id plus procurement id, by
 * payment id or by procurement id. Removal is offered by check id besides the generic IService
 * methods.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationPagination;

import java.util.List;

/**
 * 验收单与付款单关联表服务类
 *
 */
public interface RkPaymentCheckRelationService extends IService<RkPaymentCheckRelationEntity> {

    List<RkPaymentCheckRelationEntity> getList(RkPaymentCheckRelationPagination RkPaymentCheckRelationPagination);

    List<RkPaymentCheckRelationEntity> getTypeList(RkPaymentCheckRelationPagination RkPaymentCheckRelationPagination,String type);

    RkPaymentCheckRelationEntity getInfo(String id);

    /**
     * Both checkId and procureId form the lookup, and the result is one entity, not a list.
     */
    RkPaymentCheckRelationEntity getInfoByCheckId(String checkId,String procureId);

    void delete(RkPaymentCheckRelationEntity entity);

    void create(RkPaymentCheckRelationEntity entity);

    boolean update(String id,RkPaymentCheckRelationEntity entity);

    List<RkPaymentCheckRelationEntity> listByPayId(String payId);

    /**
     * Removes by the check id rather than the row id; the boolean reports the outcome to the
     * caller.
     */
    boolean removeByCheckId(String checkId);

    List<RkPaymentCheckRelationEntity> getListByProcureId(String procureId);

}
