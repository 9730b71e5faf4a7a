/*
 * Reads telephone-visit option rows through a MyBatis-Plus ServiceImpl, selected either by the
 * topic or by the template they belong to. Each method builds a one-condition wrapper and returns
 * all matches, unpaged.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTopicOptionMapper;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 电访选项
 *
 */
@Service
public class AfterSalesTelephoneTopicOptionServiceImpl extends ServiceImpl<AfterSalesTelephoneTopicOptionMapper, AfterSalesTelephoneTopicOptionEntity> implements AfterSalesTelephoneTopicOptionService {


    /**
     * Matches on topicId, so the result holds the options of one topic; an id with no rows gives
     * an empty list.
     */
    @Override
    public List<AfterSalesTelephoneTopicOptionEntity> listByTopicId(String topicId) {
        QueryWrapper<AfterSalesTelephoneTopicOptionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTopicOptionEntity::getTopicId, topicId);
        return this.list(queryWrapper);
    }

    /**
     * Matches on templateId, so the options of every topic under the template come back together
     * in one list.
     */
    @Override
    public List<AfterSalesTelephoneTopicOptionEntity> listByTemplateId(String templateId) {
        QueryWrapper<AfterSalesTelephoneTopicOptionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTopicOptionEntity::getTemplateId, templateId);
        return this.list(queryWrapper);
    }
}
