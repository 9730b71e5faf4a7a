/*
 * Reads telephone-task option rows with plain equality queries on their task detail and topic ids.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTaskTopicOptionMapper;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicOptionService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 电话任务-带分支题目对应选项
 */
@Service
public class AfterSalesTelephoneTaskTopicOptionServiceImpl extends ServiceImpl<AfterSalesTelephoneTaskTopicOptionMapper, AfterSalesTelephoneTaskTopicOptionEntity> implements AfterSalesTelephoneTaskTopicOptionService {

    /**
     * The two conditions are ANDed, so this returns only the options of one topic within one task
     * detail, or an empty list when none match.
     */
    @Override
    public List<AfterSalesTelephoneTaskTopicOptionEntity> listByTaskDeailIdAndTopicId(String taskDetailId, String topicId) {
        QueryWrapper<AfterSalesTelephoneTaskTopicOptionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskTopicOptionEntity::getTaskDetailId,taskDetailId)
                .eq(AfterSalesTelephoneTaskTopicOptionEntity::getTopicId,topicId);
        return this.list(queryWrapper);
    }

    /**
     * Filters on topic id alone, so option rows from every task detail that shares this topic id
     * come back together.
     */
    @Override
    public List<AfterSalesTelephoneTaskTopicOptionEntity> listByTopicId(String topicId) {
        QueryWrapper<AfterSalesTelephoneTaskTopicOptionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskTopicOptionEntity::getTopicId,topicId);
        return this.list(queryWrapper);
    }
}
