package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.model.RkProjectTaskDetailPagination;
import com.zenrelix.visit.entity.AfterSalesQuestionTrendsEntity;

import java.util.Date;
import java.util.List;

/**
 * 售后问题动态
 *
 */
public interface AfterSalesQuestionTrendsService extends IService<AfterSalesQuestionTrendsEntity> {


    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesQuestionTrendsEntity entity);

    /**
     * 创建
     *
     * @param entity 实体
     */
    void create(AfterSalesQuestionTrendsEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, AfterSalesQuestionTrendsEntity entity);

    /**
     * 根据问题子表生成动态
     * @param taskId
     * @param creatorUserName
     * @param content
     * @param topicOptionId
     * @param recordDate
     */
    void createTrends(String taskId, String creatorUserName, String content, String topicOptionId, Date recordDate);



    /**
     * 根据源ID获取列表
     * @param questionId
     * @return
     */
    List<AfterSalesQuestionTrendsEntity> getListByQuestionId(String questionId);

    /**
     * 根据任务号获取售后问题单
     * @param assignRemark
     * @return
     */
    List<AfterSalesQuestionTrendsEntity> getByAssignRemark(String assignRemark);


    /**
     * 根据日期获取数据
     * @return
     */
    List<AfterSalesQuestionTrendsEntity> getByDailyPaperDateList(RkProjectTaskDetailPagination pagination);


    /**
     * 根据源ID和状态获取动态列表
     * @param id
     * @param state
     * @return
     */
    List<AfterSalesQuestionTrendsEntity> getListByQuestionIdOrState(String id,String state);



}
