package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.zenrelix.meeting.model.otmeetingsign.OtMeetingSignPagination;

import java.util.List;

/**
 * 参会人签到
 */
public interface OtMeetingSignService extends IService<OtMeetingSignEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingSignEntity> getList(OtMeetingSignPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingSignEntity> getTypeList(OtMeetingSignPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingSignEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingSignEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingSignEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingSignEntity entity);
}
