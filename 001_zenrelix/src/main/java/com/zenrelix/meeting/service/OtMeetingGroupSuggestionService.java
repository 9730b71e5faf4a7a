/*
 * Declares the operations on suggestion entries (OtMeetingGroupSuggestionEntity) on top of
 * MyBatis-Plus IService, which supplies generic CRUD for that entity. Besides single-form create
 * and update, it offers a batch create from a raw map and counts of departments that have not
 * submitted or not voted, returned as a String rather than a number. It also gives the vote
 * entries linked to one suggestion id and the department list for a company id.
 * scheduledRemindNoVoteDepartment and getNotVoteDepartmentByDate both work from departments that
 * have not voted, the latter for one given day.
 */
package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionPagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionUpForm;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 投票审批表
 */
public interface OtMeetingGroupSuggestionService extends IService<OtMeetingGroupSuggestionEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupSuggestionEntity> getList(OtMeetingGroupSuggestionPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupSuggestionEntity> getTypeList(OtMeetingGroupSuggestionPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingGroupSuggestionEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingGroupSuggestionEntity entity);

    /**
     * 创建
     *
     * @param crForm
     * @return
     */
    void create(OtMeetingGroupSuggestionCrForm crForm);

    /**
     * Takes a raw HashMap, so its keys and value types are agreed outside this signature rather
     * than checked by the compiler.
     */
    void batchCreate(HashMap dataMap);

    /**
     * 更新
     *
     * @param id
     * @param upForm
     * @return
     */
    void update(String id, OtMeetingGroupSuggestionUpForm upForm);

    String countNotSubmittedDepartment(OtMeetingGroupSuggestionPagination groupSuggestionPagination);

    String countNotVoteDepartment(OtMeetingGroupSuggestionPagination groupSuggestionPagination);

    List<OtMeetingGroupSuggestionVoteEntity> getSuggestVoteList(String suggestionId);

    /**
     * 定时计划推送未投票提醒
     */
    void  scheduledRemindNoVoteDepartment();

    List<OtMeetingStatisticsDepartmentEntity> getDepListByCompanyId(String companyId);

    List<String> getNotVoteDepartmentByDate(Date thatDay);
}
