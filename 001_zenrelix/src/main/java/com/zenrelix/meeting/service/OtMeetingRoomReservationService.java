/*
 * Declares the operations on meeting room reservations (OtMeetingRoomReservationEntity), extending
 * MyBatis-Plus IService for generic CRUD and reaching into rooms (OtMeetingRoomEntity) and sign-in
 * entries (OtMeetingSignEntity). Reservations come in through form-based handlers (creatHandle,
 * meetingCreate, updateHandle, approveMeeting, meetingDelayHandle) as well as through entity-based
 * create and update. Regular reservations have their own paths: a conflict check, a list of dates
 * derived from one entity, and a lookup by room ids and date, kept apart from
 * judgeOriginaryTimeConflict. Messages go out through two send methods, and no-argument methods
 * cover scheduled updates and reminders.
 */
package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationCrForm;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPaginationExportModel;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 会议室预约
 */
public interface OtMeetingRoomReservationService extends IService<OtMeetingRoomReservationEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingRoomReservationEntity> getList(OtMeetingRoomReservationPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingRoomReservationEntity> getTypeList(OtMeetingRoomReservationPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingRoomReservationEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingRoomReservationEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingRoomReservationEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingRoomReservationEntity entity);

    DownloadVO exportData(OtMeetingRoomReservationPaginationExportModel otMeetingRoomReservationPaginationExportModel);

    OtMeetingRoomEntity getOtMeetingRoom(String room);

    void sendMessage(List<String> userIds, String title,String content,String categeroy, String businessId, String businessType,String url) throws Exception;

    /**
     * toUserIds is the seventh parameter here but the first in sendMessage. Keep the two argument
     * orders apart when switching between them.
     */
    void newSendMessage(String tsakCode, String sendCode, String title, String content, String url, String PCurl, List<String> toUserIds, String termType, String termTypeDesc)throws Exception ;

    List<OtMeetingRoomReservationEntity> getNotExpireListByMeetingRoomId(String otMeetingRoomId);

    List<OtMeetingRoomReservationEntity> getNotExpireList( List<String> otMeetingRoomId);

    List<OtMeetingRoomReservationEntity> getListByMeetingRoomId(String id);

    void  scheduledupdateEnabledMark();

    void scheduledMeetingMessage();

    void setRegularMeetingRemindTimes();

    Boolean creatHandle(OtMeetingRoomReservationCrForm crForm);

    OtMeetingRoomReservationEntity meetingCreate(OtMeetingRoomReservationCrForm crForm);

    Boolean updateHandle(String id, OtMeetingRoomReservationUpForm upForm);

    List<OtMeetingRoomReservationListVO> getListByDateScope(OtMeetingRoomReservationPagination pagination);

    List<OtMeetingRoomReservationEntity> getNotExpireRegularList();

    /**
     * judgeOriginaryTimeConflict and judgeRegularTimeConflict share this signature, so the
     * compiler cannot stop a caller from passing a reservation to the wrong one; both return a
     * boxed Boolean that can be null as well as true or false.
     */
    Boolean judgeOriginaryTimeConflict(OtMeetingRoomReservationEntity otMeetingRoomReservationEntity);

    Boolean judgeRegularTimeConflict(OtMeetingRoomReservationEntity otMeetingRoomReservationEntity);

    /**
     * Derives a whole list of dates from a single reservation entity.
     */
    List<Date> getRegularMeetingTimeList(OtMeetingRoomReservationEntity otMeetingRoomReservationEntity);

    /**
     * Takes the meeting date as a String rather than a Date, so its format is agreed outside this
     * signature, and returns ids as strings.
     */
    List<String> getRegularMeetingByTime(List<String> meetingRoomIds,String meetingDate);

    List<String> getMyselfMeetingList();

    OtMeetingRoomReservationEntity approveMeeting(OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm);

    /**
     * Returns a list of reservations from a single update form and declares a checked Exception,
     * which callers must catch or declare.
     */
    List<OtMeetingRoomReservationEntity> meetingDelayHandle(OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws Exception;

    List<OtMeetingRoomReservationEntity> getMeetingListByTime(List<String> dateList);

    List<String> strToList(String str);

    List<OtMeetingSignEntity> getSignListByMeetingId(String id);

    Boolean updateSignStatus(OtMeetingSignEntity sign);

    List<String> getMeetingListByparticipantsUserIds(OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm);

    /**
     * Compares two id lists and returns a HashMap of named lists, so the caller reads each part of
     * the comparison by key; this signature does not fix the keys.
     */
    HashMap<String, List<String>> getIntersectionByList(List<String> memberIds, List<String> participantsUserIds);


    /**
     * Takes two reservation entities of the same type, so their order matters and the compiler
     * will not catch them being swapped.
     */
    void  updatePassMeetAndSendMessage(OtMeetingRoomReservationEntity otMeetingRoomReservationEntity,OtMeetingRoomReservationEntity otMeetingRoomReservationEntity1) throws Exception;




    List<String> getNotifyUserByMeetingRoomId(List<String> meetingRoomId);
}
