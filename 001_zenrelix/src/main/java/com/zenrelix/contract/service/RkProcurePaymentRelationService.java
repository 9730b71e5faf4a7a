/*
 * Declares the service for rows that relate procurement payments to payment nodes. It offers
 * lookups by row id, payment id or procurement id, plus removal by payment id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationPagination;

import java.util.List;

/**
 * 采购付款与付款节点关系表服务类
 *
 */
public interface RkProcurePaymentRelationService extends IService<RkProcurePaymentRelationEntity> {

    List<RkProcurePaymentRelationEntity> getList(RkProcurePaymentRelationPagination RkProcurePaymentRelationPagination);

    List<RkProcurePaymentRelationEntity> getTypeList(RkProcurePaymentRelationPagination RkProcurePaymentRelationPagination,String type);

    RkProcurePaymentRelationEntity getInfo(String id);

    /**
     * Despite its name, it returns the single relation entity for a payment id; listByPayId below
     * returns all matching rows.
     */
    RkProcurePaymentRelationEntity getPayId(String payId);

    void delete(RkProcurePaymentRelationEntity entity);

    void create(RkProcurePaymentRelationEntity entity);

    boolean update(String id,RkProcurePaymentRelationEntity entity);

    List<RkProcurePaymentRelationEntity> listByProcureId(String procureId);

    List<RkProcurePaymentRelationEntity> listByPayId(String payId);

    /**
     * Deletes all relations keyed by one payment id and returns a boolean.
     */
    boolean removeByPayId(String payId);

}
