package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;

import java.util.List;

/**
 * 售后外呼模板问题选项表
 *
 */
public interface AfterSalesTelephoneTopicOptionService extends IService<AfterSalesTelephoneTopicOptionEntity> {

    /**
     * 根据问题id获取选项
     *
     * @param id
     * @return
     */
    List<AfterSalesTelephoneTopicOptionEntity> listByTopicId(String id);

    /**
     * 根据外呼模板id获取问题选项
     *
     * @param templateId
     * @return
     */
    List<AfterSalesTelephoneTopicOptionEntity> listByTemplateId(String templateId);
}
