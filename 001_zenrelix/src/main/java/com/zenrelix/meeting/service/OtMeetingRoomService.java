package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomPagination;

import java.util.List;

/**
 * 会议室管理
 */
public interface OtMeetingRoomService extends IService<OtMeetingRoomEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingRoomEntity> getList(OtMeetingRoomPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingRoomEntity> getTypeList(OtMeetingRoomPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingRoomEntity getInfo(String id);

    /**
     * 获取信息
     * @param deviceIdList
     * @return
     */
    List<OtMeetingRoomEntity> getInfoByIdList(String deviceIdList);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingRoomEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingRoomEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingRoomEntity entity);

    /**
     * 根据id获取设备信息拼接
     *
     * @param id
     * @return
     */
    String deviceToString(String id);

    /**
     * 会议室设备
     *
     * @param id
     * @return
     */
    OtMeetingRoomEntity getInfoByDeviceId(String id);
}
