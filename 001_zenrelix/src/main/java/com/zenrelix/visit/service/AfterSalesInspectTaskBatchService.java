/*
 * Declares the batch service for inspect tasks over IService, with paged listing, entity-based
 * create, update and delete, and lookups that fan out from a batch id to its tasks and products.
 * saveTask takes a creation form and returns a raw HashMap, so this contract does not fix the keys
 * or value types of its result, and callers must cast what they read.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchCrForm;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;

import java.util.HashMap;
import java.util.List;

/**
 * 回访任务批次
 *
 */
public interface AfterSalesInspectTaskBatchService extends IService<AfterSalesInspectTaskBatchEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<AfterSalesInspectTaskBatchEntity> getList(AfterSalesInspectTaskBatchPagination pagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesInspectTaskBatchEntity> getTypeList(AfterSalesInspectTaskBatchPagination pagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesInspectTaskBatchEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesInspectTaskBatchEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(AfterSalesInspectTaskBatchEntity entity);

    /**
     * 更新
     *
     * @param  id 参数对象
     * @param entity  实体对象
     */
    boolean update(String id, AfterSalesInspectTaskBatchEntity entity);
    
    /**
     * Given one batch id, returns task entities; the next method takes the same id and returns
     * product entities, so a caller that needs both makes two calls.
     */
    List<AfterSalesInspectTaskEntity> GetAfterSalesInspectTaskList(String batchId);

    List<AfterSalesInspectTaskProductEntity> GetAfterSalesInspectTaskProductList(String batchId);

    /**
     * 保存批次和回访任务
     * @param afterSalesInspectTaskBatchCrForm
     * @return
     */
    HashMap saveTask(AfterSalesInspectTaskBatchCrForm afterSalesInspectTaskBatchCrForm);
}
