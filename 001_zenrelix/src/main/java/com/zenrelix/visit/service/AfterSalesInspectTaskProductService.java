/*
 * Declares list lookups for inspect task products over IService, filtered either by batch id alone
 * or by batch id together with task id.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;

import java.util.List;

/**
 * 回访任务产品表
 *
 */
public interface AfterSalesInspectTaskProductService extends IService<AfterSalesInspectTaskProductEntity> {

    List<AfterSalesInspectTaskProductEntity> getListByTaskBatchId(String taskBatchId);

    List<AfterSalesInspectTaskProductEntity> getListByTaskBatchIdAndTaskId(String taskBatchId, String taskId);

}
