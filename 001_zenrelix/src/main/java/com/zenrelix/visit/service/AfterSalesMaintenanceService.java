/*
 * Declares the maintenance service over IService and bridges it to contract project entities:
 * several methods take a project entity from the contract package to look up, insert or update
 * maintenance records. create and update are each overloaded with a form version and an entity
 * version, so the static type of the argument decides which one runs.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceCrForm;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenancePagination;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceUpForm;

import java.util.List;

/**
 * 售后维护信息
 *
 */
public interface AfterSalesMaintenanceService extends IService<AfterSalesMaintenanceEntity> {

    /**
     * 列表
     *
     * @param afterSalesMaintenancePagination
     * @return
     */
    List<AfterSalesMaintenanceEntity> getList(AfterSalesMaintenancePagination afterSalesMaintenancePagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesMaintenanceEntity> getTypeList(AfterSalesMaintenancePagination afterSalesMaintenancePagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesMaintenanceEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesMaintenanceEntity entity);

    /**
     * 新建
     *
     * @param afterSalesMaintenanceEntity 实体对象
     */
    void create(AfterSalesMaintenanceCrForm afterSalesMaintenanceEntity);

    /**
     * Overloads the form-based create above, so a bare null argument would match both and fail to
     * compile; callers passing null must cast it.
     */
    void create(AfterSalesMaintenanceEntity afterSalesMaintenanceEntity);
    /**
     * 更新
     *
     * @param  id, afterSalesMaintenanceUpForm 参数对象
     */
    void update(String id, AfterSalesMaintenanceUpForm afterSalesMaintenanceUpForm);

    /**
     * 更新
     *
     * @param  id, entity 参数对象
     */
    void update(String id, AfterSalesMaintenanceEntity entity);

    /**
     * Returns one maintenance entity for a project entity, the same input that
     * getMaintenanceByCustomerId takes, so callers must choose between the two explicitly.
     */
    AfterSalesMaintenanceEntity getCustomerId(RkContractProjectEntity rkContractProjectEntity);

    List<AfterSalesMaintenanceEntity> getListAll(List<String> meNumber, String id);

    /**
     * 多方合同挂线，直接插入
     * @param rkContractProjectEntity
     */
    void addCustomerProductLine(RkContractProjectEntity rkContractProjectEntity);

    AfterSalesMaintenanceEntity getMaintenanceByCustomerId(RkContractProjectEntity rkContractProjectEntity);

    /**
     * Deletes by a list of string ids, alongside the removeByIds that IService already offers for
     * generic id collections.
     */
    void deleteBatchIds(List<String> deleteMaintenanceIdList);

    void updateStatusByContractId(RkContractProjectEntity rkContractProjectEntity);

    /**
     * 根据客户ID查询售后维护数量
     * @param customerId
     * @return
     */
    long countByCustomerId(String customerId);
}
