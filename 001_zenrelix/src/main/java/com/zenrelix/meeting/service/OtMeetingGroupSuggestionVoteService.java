/*
 * Declares the operations on vote entries (OtMeetingGroupSuggestionVoteEntity), extending
 * MyBatis-Plus IService for generic CRUD on that entity, and adds a paged list, a typed list, and
 * form-based create and update.
 */
package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVotePagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteUpForm;

import java.util.List;

/**
 * 审批表意见
 */
public interface OtMeetingGroupSuggestionVoteService extends IService<OtMeetingGroupSuggestionVoteEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupSuggestionVoteEntity> getList(OtMeetingGroupSuggestionVotePagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupSuggestionVoteEntity> getTypeList(OtMeetingGroupSuggestionVotePagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingGroupSuggestionVoteEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingGroupSuggestionVoteEntity entity);

    /**
     * 创建
     *
     * @param crForm
     * @return
     */
    void create(OtMeetingGroupSuggestionVoteCrForm crForm);

    /**
     * 更新
     *
     * @param id
     * @param upForm
     * @return
     */
    void update(String id, OtMeetingGroupSuggestionVoteUpForm upForm);

    /**
     * Takes a suggestion id and a meeting type and answers with a boxed Boolean, so the result can
     * be null as well as true or false; unboxing a null directly would throw NullPointerException.
     */
    Boolean handleVoteRule(String suggestionId, String meetingType);
}
