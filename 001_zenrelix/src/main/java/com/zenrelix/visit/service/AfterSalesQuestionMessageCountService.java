/*
 * Declares the question message count service over IService, with the usual paged listing with and
 * without dataType, lookup by id, delete by entity, and form-based create and update.
 * getQuestionId below is the method keyed by question.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesQuestionMessageCountEntity;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountCrForm;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountPagination;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountUpForm;

import java.util.List;

/**
 * 问题消息统计表
 *
 */
public interface AfterSalesQuestionMessageCountService extends IService<AfterSalesQuestionMessageCountEntity> {

    /**
     * 列表
     *
     * @param afterSalesQuestionMessageCountPagination
     * @return
     */
    List<AfterSalesQuestionMessageCountEntity> getList(AfterSalesQuestionMessageCountPagination afterSalesQuestionMessageCountPagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesQuestionMessageCountEntity> getTypeList(AfterSalesQuestionMessageCountPagination afterSalesQuestionMessageCountPagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesQuestionMessageCountEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesQuestionMessageCountEntity entity);

    /**
     * 新建
     *
     * @param afterSalesQuestionMessageCountCrForm 实体对象
     */
    void create(AfterSalesQuestionMessageCountCrForm afterSalesQuestionMessageCountCrForm);

    /**
     * 更新
     *
     * @param  id, afterSalesQuestionMessageCountUpForm 参数对象
     */
    void update(String id, AfterSalesQuestionMessageCountUpForm afterSalesQuestionMessageCountUpForm);

    /**
     * Takes a question id string and returns a primitive long, so the result can never be null;
     * the implementation decides what number it returns when no row matches.
     */
    long getQuestionId(String questionId);
}
