package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogCrForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogUpForm;

import java.util.List;

/**
 * 集团会议日志
 */
public interface OtMeetingGroupLogService extends IService<OtMeetingGroupLogEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupLogEntity> getList(OtMeetingGroupLogPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupLogEntity> getTypeList(OtMeetingGroupLogPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingGroupLogEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingGroupLogEntity entity);

    /**
     * 创建
     *
     * @param crForm
     * @return
     */
    void create(OtMeetingGroupLogCrForm crForm);

    /**
     * 更新
     *
     * @param id
     * @param upForm
     * @return
     */
    void update(String id, OtMeetingGroupLogUpForm upForm);

    /**
     * 根据id获取日志表信息
     * @param id
     * @return
     */
    List<OtMeetingGroupLogEntity> getListByWorkId(String id);
}
