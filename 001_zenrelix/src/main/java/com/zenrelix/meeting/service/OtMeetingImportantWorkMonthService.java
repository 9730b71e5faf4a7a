package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkMonthEntity;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthPagination;

import java.util.List;

/**
 * 计划月表
 */
public interface OtMeetingImportantWorkMonthService extends IService<OtMeetingImportantWorkMonthEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkMonthEntity> getList(OtMeetingImportantWorkMonthPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkMonthEntity> getTypeList(OtMeetingImportantWorkMonthPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingImportantWorkMonthEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingImportantWorkMonthEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingImportantWorkMonthEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingImportantWorkMonthEntity entity);


    /**
     * 本周工作计划月度 未提交
     * @return
     */
    List<OtMeetingImportantWorkMonthEntity> getListByThisWeek();

    /**
     * 定时 设置计划noticeState状态
     */
    void scheduledRemindeSubmitPlan() throws Exception;

    /**
     * Declares throws Exception, so every caller must catch or propagate a checked Exception.
     */
    void statisticEveryDepartmentPlan() throws Exception;

    /**
     * Like scheduledRemindeSubmitPlan, this declares throws Exception. The two names differ only
     * by the All suffix, so make sure callers invoke the intended one.
     */
    void  scheduledRemindeSubmitPlanAll() throws Exception;

    /**
     * 获取子级信息
     * @param id
     * @return
     */
    OtMeetingImportantWorkMonthEntity getChildOfThisPlan(String id);

    /**
     * 获取父级信息
     * @param id
     * @return
     */
    OtMeetingImportantWorkMonthEntity getParentOfThisPlan(String id);
}
