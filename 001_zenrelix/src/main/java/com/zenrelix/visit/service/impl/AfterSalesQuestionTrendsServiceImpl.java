/*
 * Stores and queries timeline entries for after-sales questions through MyBatis-Plus. createTrends
 * builds a new entry with a generated id from the values the caller passes in. The list methods
 * filter in several ways: by question id, by assignment-type entries whose description contains a
 * remark, or by one user's entries in the week of a given date. The last one returns only the
 * latest entry of a given type for a question.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.model.RkProjectTaskDetailPagination;
import com.zenrelix.visit.entity.AfterSalesQuestionTrendsEntity;
import com.zenrelix.visit.mapper.AfterSalesQuestionTrendsMapper;
import com.zenrelix.visit.service.AfterSalesQuestionTrendsService;
import com.zenrelix.visit.utils.DateUtil;
import com.zenrelix.visit.utils.HolidayUtil;
import com.zenrelix.visit.utils.QuestionTrendsTypeEnum;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AfterSalesQuestionTrendsServiceImpl extends ServiceImpl<AfterSalesQuestionTrendsMapper, AfterSalesQuestionTrendsEntity> implements AfterSalesQuestionTrendsService {
    @Override
    public void create(AfterSalesQuestionTrendsEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, AfterSalesQuestionTrendsEntity entity) {
        // The given id overrides any id already on the entity, and the result tells whether
        // updateById reported success.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(AfterSalesQuestionTrendsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void createTrends(String questionId, String type, String description, String nextProcessedUser , Date time ) {
        AfterSalesQuestionTrendsEntity trendsEntity = new AfterSalesQuestionTrendsEntity();
        trendsEntity.setQuestionId(questionId);
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setType(type);
        trendsEntity.setDescription(description);
        trendsEntity.setNextProcessedUser(nextProcessedUser);
        // The supplied time is stored as the last modify time, not as the creator time.
        trendsEntity.setLastModifyTime(time);
        // The creator user id is set only when the next processed user is exactly "admin"; in
        // every other case it is left as the new entity has it.
        if ("admin".equals(nextProcessedUser)) {
            trendsEntity.setCreatorUserId("admin");
        }
        save(trendsEntity);
    }

    @Override
    public List<AfterSalesQuestionTrendsEntity> getListByQuestionId(String questionId) {
        QueryWrapper<AfterSalesQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionTrendsEntity::getQuestionId, questionId);
        // Entries with the newest creator time come first, and id breaks ties between entries
        // created at the same time.
        queryWrapper.lambda().orderByDesc(AfterSalesQuestionTrendsEntity::getCreatorTime).orderByDesc(AfterSalesQuestionTrendsEntity::getId);
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesQuestionTrendsEntity> getByAssignRemark(String assignRemark) {
        QueryWrapper<AfterSalesQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        // Both conditions are grouped inside and(...), so a result must contain the remark in its
        // description and also be an assignment-type entry.
        queryWrapper.lambda().and(t -> {
            t.like(AfterSalesQuestionTrendsEntity::getDescription, assignRemark).
                    eq(AfterSalesQuestionTrendsEntity::getType, QuestionTrendsTypeEnum.ASSIGN_TYPE.getType());
        });
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesQuestionTrendsEntity> getByDailyPaperDateList(RkProjectTaskDetailPagination rkProjectTaskDetailPagination) {
        QueryWrapper<AfterSalesQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionTrendsEntity::getCreatorUserId, rkProjectTaskDetailPagination.getUserId());
        // The daily paper date is converted by DateUtil.daFormat, and HolidayUtil turns it into
        // week start and end bounds on creator time. The creator user id must also match the user
        // on the pagination object.
        queryWrapper.lambda().between(AfterSalesQuestionTrendsEntity::getCreatorTime, HolidayUtil.getBeginDayOfWeek(DateUtil.daFormat(rkProjectTaskDetailPagination.getDailyPaperDate())), HolidayUtil.getEndDayOfWeek(DateUtil.daFormat(rkProjectTaskDetailPagination.getDailyPaperDate())));
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesQuestionTrendsEntity> getListByQuestionIdOrState(String id, String enabledMark) {
        QueryWrapper<AfterSalesQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        // The second parameter is compared with the type column, not with any state column.
        queryWrapper.lambda().eq(AfterSalesQuestionTrendsEntity::getQuestionId, id).eq(AfterSalesQuestionTrendsEntity::getType, enabledMark);
        // LIMIT 1 is appended as raw SQL after the descending creator_time order, so the list
        // holds at most the latest matching entry.
        queryWrapper.orderByDesc("creator_time").last("LIMIT 1");
        return this.list(queryWrapper);
    }
}
