package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordCrForm;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordPagination;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordUpForm;

import java.util.List;

/**
 * 上会清单
 */
public interface OtMeetingGroupRecordService extends IService<OtMeetingGroupRecordEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupRecordEntity> getList(OtMeetingGroupRecordPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupRecordEntity> getTypeList(OtMeetingGroupRecordPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingGroupRecordEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingGroupRecordEntity entity);

    /**
     * 创建
     *
     * @param crForm
     * @return
     */
    void create(OtMeetingGroupRecordCrForm crForm);

    /**
     * 更新
     *
     * @param id
     * @param upForm
     * @return
     */
    void update(String id, OtMeetingGroupRecordUpForm upForm);
}
