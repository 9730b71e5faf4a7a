package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;

import java.util.List;

/**
 * 售后外呼任务问题表
 *
 */
public interface AfterSalesTelephoneTaskTopicService extends IService<AfterSalesTelephoneTaskTopicEntity> {

    /**
     * 根据外呼任务id获取问题集合
     *
     * @param taskDetailId
     * @return
     */
    List<AfterSalesTelephoneTaskTopicEntity> listByTaskDetail(String taskDetailId);

    /**
     * 更新答案
     *
     * @param id            问答job_id客户id
     * @param taskDetailId  任务明细id
     * @param topicResultList 回访结果
     * @param requestId
     */
    void updateResultAnswer(String id, String taskDetailId, List<AfterSalesTelephoneTaskTopicListVO> topicResultList, String requestId);

    /**
     * 更新
     *
     * @param id            问答id
     * @param taskDetailId  任务id
     * @param topicResultList 回访数据
     * @param requestId       客户ID
     */
    void updateResult(String id, String taskDetailId, List<AfterSalesTelephoneTaskTopicListVO> topicResultList, String requestId);
}
