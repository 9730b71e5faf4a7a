/*
 * Declares the operations on important work plans (OtMeetingImportantWorkEntity), extending
 * MyBatis-Plus IService for generic CRUD. Create and update take the entity itself rather than a
 * form, and update reports success as a boolean. Beyond CRUD it sends messages to a list of user
 * ids, fetches children by parent id and lists this week's entries. It also has no-argument
 * methods for scheduled state updates and department statistics, several of which declare throws
 * Exception.
 */
package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkEntity;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkPagination;

import java.util.List;

/**
 * 要点工作
 */
public interface OtMeetingImportantWorkService extends IService<OtMeetingImportantWorkEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkEntity> getList(OtMeetingImportantWorkPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkEntity> getTypeList(OtMeetingImportantWorkPagination pagination, String dataType);

    /**
     * 推送消息
     */
    void sendMessage(List<String> userIds,String title,String content,String categeroy, String businessId, String businessType,String url) throws Exception;
    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingImportantWorkEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingImportantWorkEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingImportantWorkEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingImportantWorkEntity entity);

    /**
     * Takes no arguments and returns nothing, so the rows it touches are chosen by the
     * implementation, not by the caller.
     */
    void scheduledUpdateEnabledMark();

    void updateAssociationData(OtMeetingImportantWorkEntity otMeetingImportantWorkEntity);

    List<OtMeetingImportantWorkEntity> getChildrenListByParentid(String id);

    /**
     * 本周工作计划 未提交
     * @return
     */
    List<OtMeetingImportantWorkEntity> getListByThisWeek();

    /**
     * 定时 设置重要工作计划noticeState状态
     */
    void scheduledRemindeSubmitPlan() throws Exception;

    /**
     * 定时 设置重要工作计划noticeState状态
     */
    void  scheduledRemindeSubmitPlanAll() throws Exception;

    void statisticEveryDepartmentPlan() throws Exception;

    /**
     * Accepts several organize ids at once and returns one flat list of strings, so the result
     * does not show which input each entry came from.
     */
    List<String> getOrganizeByParent(List<String> organizeId);
}
