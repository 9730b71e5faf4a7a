/*
 * Records the answers to telephone-task topics. Topic rows are read by task detail id. Both update
 * methods walk the submitted topics and, for each one, write the chosen option and answer onto the
 * matching topic row, then mark the chosen option row as checked with the result id.
 * updateResultAnswer uses set-only UPDATE statements inside one @DSTransactional call and can
 * match topics by template topic id. updateResult loads each row, edits it and saves it by id,
 * without a transaction annotation.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTaskTopicMapper;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 电话任务-答题结果
 */
@Service
public class AfterSalesTelephoneTaskTopicServiceImpl extends ServiceImpl<AfterSalesTelephoneTaskTopicMapper, AfterSalesTelephoneTaskTopicEntity> implements AfterSalesTelephoneTaskTopicService {

    @Autowired
    private AfterSalesTelephoneTaskTopicOptionService afterSalesTelephoneTaskTopicOptionService;

    @Override
    public List<AfterSalesTelephoneTaskTopicEntity> listByTaskDetail(String taskDetail) {
        QueryWrapper<AfterSalesTelephoneTaskTopicEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskTopicEntity::getTaskDetailId,taskDetail);
        return this.list(queryWrapper);
    }

    /**
     * All updates for all topics run in one transaction, so a failure on any topic rolls back the
     * writes already made for earlier ones.
     */
    @Override
    @DSTransactional
    public void updateResultAnswer(String resultId,String taskDetailId, List<AfterSalesTelephoneTaskTopicListVO> topicList,String type) {
        for (AfterSalesTelephoneTaskTopicListVO topic:topicList) {
            UpdateWrapper<AfterSalesTelephoneTaskTopicEntity> updateWrapper = new UpdateWrapper<>();
            // Writes five columns in one UPDATE without reading the row first. Every value is
            // taken from the VO as is, including resultId and the score.
            updateWrapper.lambda()
                    .set(AfterSalesTelephoneTaskTopicEntity::getOptionId,topic.getOptionId())
                    .set(AfterSalesTelephoneTaskTopicEntity::getOptionName,topic.getOptionName())
                    .set(AfterSalesTelephoneTaskTopicEntity::getResultId,resultId)
                    .set(AfterSalesTelephoneTaskTopicEntity::getAnswer,topic.getAnswer())
                    .set(AfterSalesTelephoneTaskTopicEntity::getResultScore,topic.getScore())
                    .eq(AfterSalesTelephoneTaskTopicEntity::getTaskDetailId,taskDetailId);
            // With type automaticGeneration, the VO's topicId is treated as a template topic id
            // and matched against templateTopicId. Any other type, including null, matches it
            // against the row's own id.
            if (StrUtil.equals(type,"automaticGeneration")) {
                updateWrapper.lambda().eq(AfterSalesTelephoneTaskTopicEntity::getTemplateTopicId,topic.getTopicId());
            } else {
                updateWrapper.lambda().eq(AfterSalesTelephoneTaskTopicEntity::getId,topic.getTopicId());
            }
            // If no row matches, the update changes nothing and no error is raised; the option
            // update below still runs.
            this.update(updateWrapper);

            // Marks the chosen option with isCheck 1 and stores the result id and the answer. The
            // option is matched by its id only, not by task detail.
            UpdateWrapper<AfterSalesTelephoneTaskTopicOptionEntity> updateWrapper1 = new UpdateWrapper<>();
            updateWrapper1.lambda()
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getIsCheck,1)
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getResult,resultId)
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getAnswer,topic.getAnswer())
                    .eq(AfterSalesTelephoneTaskTopicOptionEntity::getId,topic.getOptionId());
            afterSalesTelephoneTaskTopicOptionService.update(updateWrapper1);
        }
    }

    /**
     * Unlike updateResultAnswer, this matches rows only by their own id and writes no resultId or
     * score onto the topic row. The stored answer changes only for essay questions.
     */
    @Override
    public void updateResult(String resultId, String taskDetailId, List<AfterSalesTelephoneTaskTopicListVO> topicList,String type) {
        for (AfterSalesTelephoneTaskTopicListVO topic:topicList) {
            UpdateWrapper<AfterSalesTelephoneTaskTopicEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().eq(AfterSalesTelephoneTaskTopicEntity::getTaskDetailId,taskDetailId);
            updateWrapper.lambda().eq(AfterSalesTelephoneTaskTopicEntity::getId,topic.getTopicId());
            // Task detail id plus the row id pick out a single row; getOne returns it, or null
            // when it is absent.
            AfterSalesTelephoneTaskTopicEntity one = this.getOne(updateWrapper);
            // A missing topic row is skipped, but the option below is still marked as checked.
            if (ObjectUtil.isNotEmpty(one)){
                one.setOptionId(topic.getOptionId());
                one.setOptionName(topic.getOptionName());
                // Only essay questions take the free-text answer; for other topic types the stored
                // answer is kept and only the option fields change.
                if (StrUtil.equals(one.getTopicType(),"essayQuestion")){
                    one.setAnswer(topic.getAnswer());
                }
                this.updateById(one);
            }
            // Marks the chosen option the same way as updateResultAnswer, whether or not a topic
            // row was found.
            UpdateWrapper<AfterSalesTelephoneTaskTopicOptionEntity> updateWrapper1 = new UpdateWrapper<>();
            updateWrapper1.lambda()
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getIsCheck,1)
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getResult,resultId)
                    .set(AfterSalesTelephoneTaskTopicOptionEntity::getAnswer,topic.getAnswer())
                    .eq(AfterSalesTelephoneTaskTopicOptionEntity::getId,topic.getOptionId());
            afterSalesTelephoneTaskTopicOptionService.update(updateWrapper1);
        }
    }

}
