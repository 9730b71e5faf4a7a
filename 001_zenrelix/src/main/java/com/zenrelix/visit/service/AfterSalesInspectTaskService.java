/*
 * Declares the inspect task service over IService, covering paged listing and tab counts, per-task
 * lookup and entity writes, queries by status list or customer, assignment and withdrawal from
 * forms, statistics, and a reminder query. assign and selectCustomerInspect declare the broad
 * checked Exception, so every caller must catch or rethrow it, while withdraw and the statistics
 * methods declare none. assign and withdraw return a raw HashMap whose contents this contract
 * leaves untyped.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskAssginForm;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskWithdrawForm;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerDTO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回访任务相关
 *
 */
public interface AfterSalesInspectTaskService extends IService<AfterSalesInspectTaskEntity> {

    /**
     * Takes the batch pagination type rather than a task-specific one, and countTabs accepts the
     * same type, so a field added to that class reaches both methods.
     */
    List<AfterSalesInspectTaskEntity> getList(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskPagination);

    /**
     * 信息
     *
     * @param inspectTaskId 回访任务ID
     * @return
     */
    AfterSalesInspectTaskEntity getInfo(String inspectTaskId);

    /**
     * 删除
     *
     * @param afterSalesInspectTaskEntity 传入实体对象
     */
    void delete(AfterSalesInspectTaskEntity afterSalesInspectTaskEntity);

    /**
     * 创建
     *
     * @param afterSalesInspectTaskEntity 传入实体对象
     */
    void create(AfterSalesInspectTaskEntity afterSalesInspectTaskEntity);

    /**
     * 更新
     *
     * @param id  主键ID
     * @param entity 更新参数实体对象
     */
    boolean update(String id,AfterSalesInspectTaskEntity entity);

    /**
     * Takes a list of enabled-mark strings, while the next method pairs a single customer id with
     * such a list.
     */
    List<AfterSalesInspectTaskEntity> listByEnableMark(List<String> enableMarkList);

    /**
     * Combines a customer id with the same kind of status list; getInspectByCustomerId and
     * countCustomerId take only the customer id.
     */
    List<AfterSalesInspectTaskEntity> listByCustomerIdAndEnabledMark(String customerId, List<String> enabledMark);

    /**
     * 回访任务分派
     * @param afterSalesInspectTaskAssginForm
     * @return
     * @throws Exception
     */
    HashMap assign(AfterSalesInspectTaskAssginForm afterSalesInspectTaskAssginForm) throws Exception;

    /**
     * 回访任务撤回
     * @param afterSalesInspectTaskWithdrawForm
     * @return
     */
    HashMap withdraw(AfterSalesInspectTaskWithdrawForm afterSalesInspectTaskWithdrawForm);

    /**
     * 售后回访统计
     * @param inspectStatisticsSummaryQuery
     * @return
     */
    List<InspectStatisticsSummaryVO> statisticsSummary(InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery);

    /**
     * 售后回访统计-按人员分组
     * @param inspectStatisticsSummaryQuery
     * @return
     */
    List<InspectStatisticsSummaryVO> statisticsUserSummary(InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery);

    /**
     * 售后回访统计-按结果说明统计
     * @param inspectResultSummaryQuery
     * @return
     */
    List<InspectResultSummaryVO> resultSummary(InspectResultSummaryQuery inspectResultSummaryQuery);

    /**
     * 查询客户的回访信息
     * @param inspectCustomerQuery
     * @return
     * @throws Exception
     */
    List<InspectCustomerDTO> selectCustomerInspect(InspectCustomerQuery inspectCustomerQuery) throws Exception;

    /**
     * 通过客户ID查询回访任务
     * @param customerId
     * @return {@link List<AfterSalesInspectTaskEntity>}
     */
    List<AfterSalesInspectTaskEntity> getInspectByCustomerId(String customerId);

    /**
     * 根据客户id查询客户回访数量
     * @param customerId
     * @return
     */
    long countCustomerId(String customerId);

    /**
     * 获取历史回访列表
     * @param inspectTaskId
     * @return
     */
    List<AfterSalesInspectTaskModel> getAfterSalesInspectTaskTrendsList(String inspectTaskId);
    /**
     * 回访任务提醒
     * @return
     */
    List<AfterSalesInspectTaskEntity> getRemindTime();

    /**
     * Builds its result from the same pagination object that getList takes, returning maps with
     * string keys and Object values, so readers must cast each value they use.
     */
    List<Map<String,Object>> countTabs(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination);
}
