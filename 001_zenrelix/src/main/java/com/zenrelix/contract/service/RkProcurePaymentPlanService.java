/*
 * Declares the service for procurement payment plans. It covers paged queries, lookup by id or
 * procurement id and single-record CRUD. It also offers batch operations: creating from an
 * RkProcurePaymentPlanCrForm, updating from a list of up-forms, and deleting a list of ids.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanPagination;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanUpForm;

import java.util.HashMap;
import java.util.List;

/**
 * 采购合同付款计划表服务类
 *
 */
public interface RkProcurePaymentPlanService extends IService<RkProcurePaymentPlanEntity> {

    List<RkProcurePaymentPlanEntity> getList(RkProcurePaymentPlanPagination RkProcurePaymentPlanPagination);

    List<RkProcurePaymentPlanEntity> getTypeList(RkProcurePaymentPlanPagination RkProcurePaymentPlanPagination,String type);

    /**
     * Returns a raw HashMap, so the keys and value types of the result are fixed only by the
     * implementation.
     */
    HashMap createPlan(RkProcurePaymentPlanCrForm crForm);

    RkProcurePaymentPlanEntity getInfo(String id);

    List<RkProcurePaymentPlanEntity> getListByProcureId(String procureId);

    void delete(RkProcurePaymentPlanEntity entity);

    void create(RkProcurePaymentPlanEntity entity);

    boolean update(String id,RkProcurePaymentPlanEntity entity);

    /**
     * Takes many up-forms in one call and returns a raw HashMap rather than a boolean.
     */
    HashMap updatePlan(List<RkProcurePaymentPlanUpForm> upForms);

    /**
     * Removes by a list of ids; like the other batch methods, it reports through an untyped
     * HashMap.
     */
    HashMap deleteBatch(List<String> idList);

}
