package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 售后外呼模板问题表
 *
 */
public interface AfterSalesTelephoneTopicService extends IService<AfterSalesTelephoneTopicEntity> {

    /**
     * 根据外呼模板id获取问题集合
     *
     * @param id
     * @return
     */
    List<AfterSalesTelephoneTopicEntity> listByTemplateId(String id);

    /**
     * 任务数据转换
     * @param topicList
     * @return
     */
    LinkedHashMap<String, List<AfterSalesTelephoneTopicEntity>> inspectionTopicConvert(List<AfterSalesTelephoneTopicEntity> topicList);
}
