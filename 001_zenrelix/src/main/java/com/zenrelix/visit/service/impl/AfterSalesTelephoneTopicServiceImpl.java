/*
 * Loads the topics of an after-sales telephone template and prepares them for display.
 * listByTemplateId fetches one template's topic rows. inspectionTopicConvert takes such a list,
 * attaches each topic's options, numbers the choice questions and sorts the topics into five named
 * groups. It changes the entities it is given, so the returned groups share objects with the
 * caller's list.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTopicMapper;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AfterSalesTelephoneTopicServiceImpl extends ServiceImpl<AfterSalesTelephoneTopicMapper , AfterSalesTelephoneTopicEntity> implements AfterSalesTelephoneTopicService {

    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;

    /**
     * Returns the topic rows whose template id equals the argument, with no ordering set; a
     * template without topics gives an empty list.
     */
    @Override
    public List<AfterSalesTelephoneTopicEntity> listByTemplateId(String templateId) {
        QueryWrapper<AfterSalesTelephoneTopicEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTopicEntity::getTemplateId,templateId);
        return this.list(queryWrapper);
    }

    @Override
    public LinkedHashMap<String, List<AfterSalesTelephoneTopicEntity>> inspectionTopicConvert(List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities) {
        // One option query runs per topic, and the options, converted to the option model, are
        // stored on the entity itself.
        for (AfterSalesTelephoneTopicEntity topicEntity : afterSalesTelephoneTopicEntities) {
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getId());
            topicEntity.setOptionList(JsonUtil.getJsonToList(optionEntityList, AfterSalesTelephoneTopicOptionModel.class));
        }

        // The prefix is the position in the whole list, not among choice questions only, so
        // [choice, essay, choice] numbers as "1.", unchanged, "3.". Names change in place, so
        // converting the same entities twice prefixes them twice.
        for (int i = 0; i < afterSalesTelephoneTopicEntities.size(); i++) {
            if(StrUtil.equals(afterSalesTelephoneTopicEntities.get(i).getTopicType(),"choiceQuestion")){
                afterSalesTelephoneTopicEntities.get(i).setTopicName((i + 1) +"."+ afterSalesTelephoneTopicEntities.get(i).getTopicName());
            }
        }

        // All five keys are always present in this insertion order, even with empty lists. The
        // first four match the type label exactly, while answerQuestion matches the topic type, so
        // one topic can land in two groups or in none.
        LinkedHashMap<String, List<AfterSalesTelephoneTopicEntity>> stringListHashMap = new LinkedHashMap<>();
        stringListHashMap.put("service",afterSalesTelephoneTopicEntities.stream().filter(a -> StrUtil.equals(a.getType(),"服务器")).collect(Collectors.toList()));
        stringListHashMap.put("network",afterSalesTelephoneTopicEntities.stream().filter(a -> StrUtil.equals(a.getType(),"网络")).collect(Collectors.toList()));
        stringListHashMap.put("software",afterSalesTelephoneTopicEntities.stream().filter(a -> StrUtil.equals(a.getType(),"服务器后台软件:(无相关软件可忽略)")).collect(Collectors.toList()));
        stringListHashMap.put("hardware",afterSalesTelephoneTopicEntities.stream().filter(a -> StrUtil.equals(a.getType(),"硬件")).collect(Collectors.toList()));
        stringListHashMap.put("answerQuestion",afterSalesTelephoneTopicEntities.stream().filter(a -> StrUtil.equals(a.getTopicType(),"essayQuestion")).collect(Collectors.toList()));


        return stringListHashMap;
    }
}
