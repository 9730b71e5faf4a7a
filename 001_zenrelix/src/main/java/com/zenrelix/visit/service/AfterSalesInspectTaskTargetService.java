/*
 * Declares a lookup of inspect task target entities by task id, alongside the generic IService
 * operations.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTargetEntity;

import java.util.List;

/**
 * 回访任务对象
 *
 */
public interface AfterSalesInspectTaskTargetService extends IService<AfterSalesInspectTaskTargetEntity> {

    List<AfterSalesInspectTaskTargetEntity> getListByTaskId(String taskId);


}
