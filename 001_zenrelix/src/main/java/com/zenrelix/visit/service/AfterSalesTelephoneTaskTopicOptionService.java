package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;

import java.util.List;

/**
 * 售后外呼任务问题选项表
 *
 */
public interface AfterSalesTelephoneTaskTopicOptionService extends IService<AfterSalesTelephoneTaskTopicOptionEntity> {

    /**
     * 根据外呼任务id获取选项
     *
     * @param taskDetailId
     * @param id
     * @return
     */
    List<AfterSalesTelephoneTaskTopicOptionEntity> listByTaskDeailIdAndTopicId(String taskDetailId, String id);


    /**
     * 根据问题id获取选项
     *
     * @param topicId
     * @return
     */
    List<AfterSalesTelephoneTaskTopicOptionEntity> listByTopicId(String topicId);
}
