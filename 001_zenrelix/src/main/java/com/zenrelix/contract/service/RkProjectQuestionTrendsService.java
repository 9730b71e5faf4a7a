package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectQuestionTrendsEntity;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsPagination;

import java.util.List;

/**
 * Trend entries belong to a question and are read back by question id. saveTrends takes every
 * field, including createTime, as a String. The caller therefore formats the time before passing
 * it, and nothing in the signature checks that format.
 */
public interface RkProjectQuestionTrendsService extends IService<RkProjectQuestionTrendsEntity>{

    /**
     * 列表
     *
     * @param rkProjectQuestionTrendsPagination
     * @return
     */
    List<RkProjectQuestionTrendsEntity> getList(RkProjectQuestionTrendsPagination rkProjectQuestionTrendsPagination);

    /**
     * 列表
     *
     * @param rkProjectQuestionTrendsPagination
     * @return
     */
    List<RkProjectQuestionTrendsEntity> getTypeList(RkProjectQuestionTrendsPagination rkProjectQuestionTrendsPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectQuestionTrendsEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectQuestionTrendsEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectQuestionTrendsEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectQuestionTrendsEntity entity);

    /**
     * 保存动态
     * @param questionId
     * @param type
     * @param content
     * @param createUser
     * @param createTime
     */
    void saveTrends(String questionId, String type, String content, String createUser, String createTime, String createDept);

    /**
     * 根据问题清单id查询动态信息
     * @param questionId
     * @return
     */
    List<RkProjectQuestionTrendsEntity> getListByQuestionId(String questionId);
}
