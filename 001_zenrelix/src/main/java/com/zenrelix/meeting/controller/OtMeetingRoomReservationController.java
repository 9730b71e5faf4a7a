/*
 * Serves the REST endpoints for meeting-room reservations. These cover the list, calendar,
 * app-by-room and big-screen views, creation, detail, update, file upload, approval decisions,
 * early end, deletion, export, sign-in, delay and a participant conflict check. Queries and writes
 * go through OtMeetingRoomReservationService. The controller then swaps stored user, department
 * and dictionary codes for display text via BaseDataUtil, adds joined room names from
 * OtMeetingRoomService, and wraps results in ActionResult, usually a PageListVO that echoes the
 * request pagination. The status-changing endpoints save the reservation first, then build message
 * text and send it through SendMessageUtil. create and meetingCreate are synchronized on the
 * controller instance, so only one of the two runs at a time within it.
 */
package com.zenrelix.meeting.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomModel;
import com.zenrelix.meeting.model.otmeetingroomreservation.AppOtMeetingData;
import com.zenrelix.meeting.model.otmeetingroomreservation.AppOtMeetingRoomList;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationCrForm;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationInfoVO;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPaginationExportModel;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;
import com.zenrelix.meeting.service.OtMeetingRoomService;
import com.zenrelix.meeting.service.OtMeetingSignService;
import com.zenrelix.meeting.utils.DateUtils;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.SendMessageUtil;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.SneakyThrows;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会议室预定信息
 *
 */
@RestController
@Api(tags = "会议室预定信息", value = "OtMeetingRoom")
@RequestMapping("/api/OtMeetingRoom/OtMeetingRoomReservation")
public class OtMeetingRoomReservationController {

    private static final Logger log = LoggerFactory.getLogger(OtMeetingRoomReservationController.class);
    /**
     * Turns stored ids and dictionary codes into display text for the list and detail responses
     * below; each setter that uses it overwrites the raw value in place.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OtMeetingSignService otMeetingSignService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        // The current user's id is compared against raw contact, approver and minutes-officer ids
        // further down, so those checks must run before the ids are replaced by names.
        UserInfo userInfo = userProvider.get();
        // An empty result returns a bare empty array instead of a PageListVO, so callers receive
        // two different response shapes.
        List<OtMeetingRoomReservationEntity> list = otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        if(ObjectUtil.isEmpty(list)){
            return ActionResult.success(new ArrayList<>());
        }
        // 处理id字段转名称
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        // Collects the ids of users in four approver roles into one list; it is only used for a
        // contains check, so duplicates do no harm.
        List<String> userListByRoleId = userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE).stream().map(UserEntity::getId).collect(Collectors.toList());
        userListByRoleId.addAll(userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE_MJ).stream().map(UserEntity::getId).collect(Collectors.toList()));
        userListByRoleId.addAll(userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE_JC).stream().map(UserEntity::getId).collect(Collectors.toList()));
        userListByRoleId.addAll(userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE_SH).stream().map(UserEntity::getId).collect(Collectors.toList()));
        for (OtMeetingRoomReservationListVO entity : listVO) {
            // The contact of a reservation in status "10" may edit and delete it; the contact id
            // is still raw here and is only replaced by a name a few lines later.
            if (entity.getEnabledMark().equals("10") && entity.getContactsUserId().equals(userInfo.getUserId())){
                entity.setEditAuth(true);
                entity.setDeleteAuth(true);
            }
            // Any user in one of the approver roles gets edit and cancel rights on reservations in
            // status "30" or "40"; a user who is both contact and approver can collect all three
            // flags.
            if (userListByRoleId.contains(userInfo.getUserId()) && (entity.getEnabledMark().equals("30") || entity.getEnabledMark().equals("40"))) {
                entity.setEditAuth(true);
                entity.setCancelAuth(true);
            }
            // From here on, codes and ids are overwritten with display text, so any later
            // comparison must use a field that has not been converted yet.
            entity.setMeetingType(baseDataUtil.getDictName(entity.getMeetingType(), "meetingType"));
            entity.setHostingUserId(baseDataUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(baseDataUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(baseDataUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(baseDataUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setRepetitiveMode(baseDataUtil.getDictName(entity.getRepetitiveMode(), "repeatModule"));
            entity.setResourcePreparation(baseDataUtil.getDictName(entity.getResourcePreparation(),"meetingDevice"));
            entity.setFilesPath(baseDataUtil.getFileNameInJson(entity.getFilesPath()));

            // The room lookup takes the stored meetingRoomId text, and the returned room names are
            // joined with commas; for example, rooms named A and B give "A,B". If the lookup
            // returns nothing, the name is left unset.
            List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
            if (ObjectUtil.isNotEmpty(infoByIdList)){
                String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                entity.setMeetingRoomName(meetingRoomName);
            }
            // Only the minutes officer of a passed or expired meeting can be offered an upload.
            // The officer id is still raw at this point, which is why its conversion comes after
            // this block. The length test runs on the file text already converted above, so text
            // under 5 characters, such as an empty string, sets upload to "true".
            if ((entity.getEnabledMark().equals(MeetingConstants.PASS_ENABLEDMARK) || entity.getEnabledMark().equals(MeetingConstants.EXPIRE_ENABLEDMARK)) && entity.getMeetingMinutesOfficer().equals(userInfo.getUserId())){
                if(entity.getFilesPath().length()<5){
                    entity.setUpload("true");
                }
            }
            entity.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setMeetingModeName(baseDataUtil.getDictName(entity.getMeetingMode(), "conference"));
            entity.setEnabledMarkName(baseDataUtil.getDictName(entity.getEnabledMark(), "meetingEnabledMark"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied from the request object as it stands after getList, so any values
        // the service wrote into it are returned to the caller.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 日历页列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    @PostMapping("/getCalendarList")
    public ActionResult getCalendarList(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        // Both bounds default to the moment of the request. With no date range, the window used
        // for repeated occurrences collapses to that instant and practically no generated
        // occurrence is kept.
        List<String> idsList = new ArrayList<>();
        Date fir = new Date();
        Date sec = new Date();
        // A given range is parsed to Dates and passed to the service as two epoch-millisecond
        // strings with the "some" mode. If no repeated meeting matches, the method returns an
        // empty success and skips the "my meetings" addition too.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())) {
            fir = DateUtil.stringToDate(otMeetingRoomReservationPagination.getAllDateScoped().get(0));
            sec = DateUtil.stringToDate(otMeetingRoomReservationPagination.getAllDateScoped().get(1));
            List<String> time = new ArrayList<>();
            time.add(String.valueOf(fir.getTime()));
            time.add(String.valueOf(sec.getTime()));
            List<String> regularMeetingByTime = otMeetingRoomReservationService.getRegularMeetingByTime(time, "some");
            if (ObjectUtil.isNotEmpty(regularMeetingByTime)) {
                idsList.addAll(regularMeetingByTime);
            }else {
                return ActionResult.success();
            }
        }
        // showMeetingType "2" also adds the ids of the current user's own meetings to the id
        // filter.
        if ("2".equals(otMeetingRoomReservationPagination.getShowMeetingType())){
            List<String> myselfMeetingList = otMeetingRoomReservationService.getMyselfMeetingList();
            if(ObjectUtil.isNotEmpty(myselfMeetingList)){
                idsList.addAll(myselfMeetingList);
            }
        }
        // The merged ids go to getList through regularMeetingIdList; an empty list is still set
        // when no range or own-meeting ids were added.
        otMeetingRoomReservationPagination.setRegularMeetingIdList(idsList);
        List<OtMeetingRoomReservationEntity> list = otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        if(ObjectUtil.isEmpty(list)){
            return ActionResult.success(new ArrayList<>());
        }
        // Generated occurrences are collected apart from the list, because adding to the list
        // while the loop walks it would throw ConcurrentModificationException.
        List<OtMeetingRoomReservationEntity> extreList = new ArrayList<>();
        for (OtMeetingRoomReservationEntity entity : list) {
            entity.setMeetingType(baseDataUtil.getDictName(entity.getMeetingType(), "meetingType"));
            entity.setHostingUserId(baseDataUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(baseDataUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(baseDataUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(baseDataUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setResourcePreparation(baseDataUtil.getDictName(entity.getResourcePreparation(),"meetingDevice"));
            entity.setFilesPath(baseDataUtil.getFileNameInJson(entity.getFilesPath()));
            // Creator and last modifier use the single-user converter, while the other user fields
            // use the multi-value one.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            // Meetings in MEETING_MODE are expanded: every day from getRegularMeetingTimeList
            // becomes a light copy that shares the parent id, title, mode, status and rooms.
            if (entity.getMeetingMode().equals(MeetingConstants.MEETING_MODE)){
                List<Date> regularMeetingTimeList = otMeetingRoomReservationService.getRegularMeetingTimeList(entity);
                if (regularMeetingTimeList.size()>0){
                    for (Date date : regularMeetingTimeList) {
                        OtMeetingRoomReservationEntity reservationEntity = new OtMeetingRoomReservationEntity();
                        reservationEntity.setId(entity.getId());
                        reservationEntity.setMeetingTitle(entity.getMeetingTitle());
                        reservationEntity.setRepetitiveMode(entity.getRepetitiveMode());
                        reservationEntity.setEnabledMark(entity.getEnabledMark());
                        // Each copy's start is built from the occurrence's day text from daFormat,
                        // a space and the stored repetitiveStartTime. For example, a day string
                        // plus " 09:00" parses to that day at nine; the end is built the same way
                        // from repetitiveEndTime.
                        Date date2 = DateUtil.stringToDate(DateUtil.daFormat(date)+" "+entity.getRepetitiveStartTime());
                        reservationEntity.setStartTime(date2);
                        reservationEntity.setEndTime(DateUtil.stringToDate(DateUtil.daFormat(date)+" "+entity.getRepetitiveEndTime()));
                        reservationEntity.setMeetingRoomId(entity.getMeetingRoomId());
                        // A copy is kept only when its start lies strictly between the two bounds,
                        // so a start exactly on a bound is dropped.
                        if(reservationEntity.getStartTime().after(fir) && reservationEntity.getStartTime().before(sec)){
                            extreList.add(reservationEntity);
                        }
                    }
                }
            }
        }
        list.addAll(extreList);
        // The copies never set repetitiveInterval, so they survive this filter. Source rows that
        // do carry an interval are removed, leaving concrete occurrences in place of the repeating
        // row.
        list.removeIf(i -> ObjectUtil.isNotEmpty(i.getRepetitiveInterval()));
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        if (!listVO.isEmpty()){
            for (OtMeetingRoomReservationListVO roomReservationListVO : listVO) {
                List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(roomReservationListVO.getMeetingRoomId());
                if (ObjectUtil.isNotEmpty(infoByIdList)){
                    String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                    roomReservationListVO.setMeetingRoomName(meetingRoomName);
                }
                // Only meetingModeName is added here, so calendar items keep the display-text
                // conversions done on the entities plus this mode name.
                roomReservationListVO.setMeetingModeName(baseDataUtil.getDictName(roomReservationListVO.getMeetingMode(), "conference"));
            }
        }

        // A TreeSet ordered by startTime, then id, sorts the items and drops any with the same
        // start and id. Copies of one repeated meeting share an id but differ in start, so all of
        // them stay. startTime is compared as text, which matches numeric order only when the
        // values have the same length and format.
        ArrayList<OtMeetingRoomReservationListVO> paperRecordList = listVO.stream()
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OtMeetingRoomReservationListVO::getStartTime).thenComparing(OtMeetingRoomReservationListVO::getId))), ArrayList::new));

        PageListVO vo = new PageListVO();
        vo.setList(paperRecordList);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * app日历页列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    @PostMapping("/getAppList")
    public ActionResult getAppList(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        List<String> idsList = new ArrayList<>();
        // The flag records that a date range was given but matched no repeated meeting; the
        // response then lists every room without schedules.
        Boolean flag = false;
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())) {
            // Unlike the calendar endpoint, the range strings are passed to the service as
            // received, not converted to epoch milliseconds.
            List<String> regularMeetingByTime = otMeetingRoomReservationService.getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped(), "some");
            if (ObjectUtil.isNotEmpty(regularMeetingByTime)) {
                idsList.addAll(regularMeetingByTime);
            }else {
                flag = true;
            }
        }
        otMeetingRoomReservationPagination.setRegularMeetingIdList(idsList);
        // No empty check is done here; an empty list simply yields no groups, and the room list
        // below still fills the response.
        List<OtMeetingRoomReservationEntity> list = otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        for (OtMeetingRoomReservationEntity entity : list) {
            entity.setMeetingType(baseDataUtil.getDictName(entity.getMeetingType(), "meetingType"));
            entity.setHostingUserId(baseDataUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(baseDataUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(baseDataUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(baseDataUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setRepetitiveMode(baseDataUtil.getDictName(entity.getRepetitiveMode(), "repeatModule"));
            entity.setResourcePreparation(baseDataUtil.getDictName(entity.getResourcePreparation(),"meetingDevice"));
            entity.setFilesPath(baseDataUtil.getFileNameInJson(entity.getFilesPath()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        List<AppOtMeetingData> appOtMeetingData = new ArrayList<>();
        for (OtMeetingRoomReservationListVO roomReservationListVO : listVO) {
            List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(roomReservationListVO.getMeetingRoomId());
            if (ObjectUtil.isNotEmpty(infoByIdList)){
                String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                roomReservationListVO.setMeetingRoomName(meetingRoomName);
            }
            roomReservationListVO.setMeetingModeName(baseDataUtil.getDictName(roomReservationListVO.getMeetingMode(), "conference"));
            roomReservationListVO.setEnabledMarkName(baseDataUtil.getDictName(roomReservationListVO.getEnabledMark(), "meetingEnabledMark"));
            // For ordinary meetings, the stored start and end hold epoch milliseconds as text,
            // which are parsed with Long.valueOf and reformatted.
            if (MeetingConstants.ORIGINARY_MEETING.equals(roomReservationListVO.getMeetingMode())){
                roomReservationListVO.setStartTime(DateUtil.dateFormat(DateUtils.daFormatDate(Long.valueOf(roomReservationListVO.getStartTime()))));
                roomReservationListVO.setEndTime(DateUtil.dateFormat(DateUtils.daFormatDate(Long.valueOf(roomReservationListVO.getEndTime()))));
            }else if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())) {
                roomReservationListVO.setStartTime(otMeetingRoomReservationPagination.getAllDateScoped().get(0).substring(0,10)+" "+roomReservationListVO.getRepetitiveStartTime());
                roomReservationListVO.setEndTime(otMeetingRoomReservationPagination.getAllDateScoped().get(1).substring(0,10)+" "+roomReservationListVO.getRepetitiveEndTime());
            }
            appOtMeetingData.add(JsonUtil.getJsonToBean(roomReservationListVO,AppOtMeetingData.class));
        }

        // Schedules are grouped by the joined room-name text, so a booking across rooms A and B
        // forms its own "A,B" group; items without a room name are left out. The default
        // groupingBy map is a HashMap, so group order is not fixed.
        Map<String, List<AppOtMeetingData>> groupByCourse = appOtMeetingData.stream().filter(d -> d.getMeetingRoomName() != null).collect(Collectors.groupingBy(AppOtMeetingData::getMeetingRoomName, Collectors.toList()));
        List<AppOtMeetingRoomList> appOtMeetingRoomLists = new ArrayList<>();
        List<AppOtMeetingRoomList> flagOtMeetingRoomList = new ArrayList<>();
        for(String key : groupByCourse.keySet()){
            AppOtMeetingRoomList appOtMeetingRoomList = new AppOtMeetingRoomList();
            System.out.println("Key = " + key);
            appOtMeetingRoomList.setName(key);
            // A group's room id is taken from its first schedule item.
            appOtMeetingRoomList.setMeetingRoomId(groupByCourse.get(key).get(0).getMeetingRoomId());
            appOtMeetingRoomList.setSchedule(groupByCourse.get(key));
            appOtMeetingRoomLists.add(appOtMeetingRoomList);
        }
        // Every room is then appended with an empty schedule. The same objects go into
        // flagOtMeetingRoomList for the no-match case.
        List<OtMeetingRoomEntity> list1 = otMeetingRoomService.list();
        for (OtMeetingRoomEntity otMeetingRoomEntity : list1) {
            AppOtMeetingRoomList appOtMeetingRoomList = new AppOtMeetingRoomList();
            appOtMeetingRoomList.setName(otMeetingRoomEntity.getName());
            appOtMeetingRoomList.setMeetingRoomId(otMeetingRoomEntity.getId());
            appOtMeetingRoomLists.add(appOtMeetingRoomList);
            flagOtMeetingRoomList.add(appOtMeetingRoomList);
        }
        // Keeps the first entry per room id. Grouped entries were added before the empty room
        // entries, so a room with bookings keeps its schedule and loses its empty duplicate. A
        // group whose id is a comma-joined list matches no single room, so those rooms also keep
        // their empty entries.
        List<AppOtMeetingRoomList> distinctList = appOtMeetingRoomLists
                .stream()
                .filter(distinctByProperty(AppOtMeetingRoomList::getMeetingRoomId))
                .collect(Collectors.toList());

        PageListVO vo = new PageListVO();
        // When the range matched nothing, only the plain room list is returned.
        if (flag){
            vo.setList(flagOtMeetingRoomList);
            PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
            vo.setPagination(page);
            return ActionResult.success(vo);
        }
        vo.setList(distinctList);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 会议大屏列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    @PostMapping("/getMeetingScreenList")
    public ActionResult getMeetingScreenList(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        // The caller's showMeetingType is overridden with "1" for the big-screen view.
        otMeetingRoomReservationPagination.setShowMeetingType("1");
        List<OtMeetingRoomReservationEntity> list = otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        for (OtMeetingRoomReservationListVO entity : listVO) {
            // Sign records are fetched by the meeting id, one service call per row, before the
            // other fields are converted.
            entity.setParticipantsUserEntity(otMeetingRoomReservationService.getSignListByMeetingId(entity.getId()));
            entity.setMeetingType(baseDataUtil.getDictName(entity.getMeetingType(), "meetingType"));
            entity.setHostingUserId(baseDataUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(baseDataUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(baseDataUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(baseDataUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setRepetitiveMode(baseDataUtil.getDictName(entity.getRepetitiveMode(), "repeatModule"));
            entity.setResourcePreparation(baseDataUtil.getDictName(entity.getResourcePreparation(),"meetingDevice"));
            entity.setFilesPath(baseDataUtil.getFileNameInJson(entity.getFilesPath()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));

            List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
            if (ObjectUtil.isNotEmpty(infoByIdList)){
                String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                entity.setMeetingRoomName(meetingRoomName);
            }
            entity.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setMeetingModeName(baseDataUtil.getDictName(entity.getMeetingMode(), "conference"));
            entity.setEnabledMarkName(baseDataUtil.getDictName(entity.getEnabledMark(), "meetingEnabledMark"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建会议
     *
     * @param otMeetingRoomReservationCrForm
     * @returns
     */
    @PostMapping
    @SneakyThrows
    public synchronized ActionResult create(@RequestBody @Valid OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) throws DataException {
        // A false result from creatHandle still returns a success response, carrying
        // MeetingConstants.DUPLICATION as its message, so callers must read the message, not just
        // the success flag.
        Boolean aBoolean = otMeetingRoomReservationService.creatHandle(otMeetingRoomReservationCrForm);
        if (aBoolean){
            return ActionResult.success("创建成功！");
        }
        return ActionResult.success(MeetingConstants.DUPLICATION);
    }

    /**
     * 新建会议
     *
     * @param otMeetingRoomReservationCrForm
     * @returns
     */
    @NotCheckLogin
    @PostMapping("/meetingCreate")
    @SneakyThrows
    public synchronized ActionResult meetingCreate(@RequestBody @Valid OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) throws DataException {
        // @NotCheckLogin lets this path be called without a logged-in user; it returns the created
        // entity or a failure when nothing came back.
        OtMeetingRoomReservationEntity otMeetingRoomReservationEntity = otMeetingRoomReservationService.meetingCreate(otMeetingRoomReservationCrForm);
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationEntity)){
            return ActionResult.success(otMeetingRoomReservationEntity);
        }
        return ActionResult.fail("新增失败！");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingRoomReservationInfoVO> info(@PathVariable("id") String id) {
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // The JSON copy is needed because the info VO carries extra fields, such as
        // meetingRoomIdList and ot_meeting_room, that the entity lacks.
        OtMeetingRoomReservationInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationInfoVO.class);

        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime()!=null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime()!=null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        // Builds array-style text from the comma list of room ids. "a,b" splits into a and b, each
        // is wrapped in double quotes, List.toString gives ["a", "b"], and removing spaces yields
        // ["a","b"]. Spaces inside ids are removed as well.
        if (StringUtils.isNotEmpty(vo.getMeetingRoomId())) {
            List<String> list = Arrays.asList(vo.getMeetingRoomId().split(","));
            List<String> newList = new ArrayList<>();
            for (String s : list) {
                s = "\"" + s + "\"";
                newList.add(s);
            }
            vo.setMeetingRoomIdList(newList.toString().replaceAll(" ", ""));
        }

        // This query compares the room id with the whole stored meetingRoomId text, not with the
        // split parts above, so it matches only when that text is a single id.
        QueryWrapper<OtMeetingRoomEntity> queryWrapperOtMeetingRoom = new QueryWrapper<>();
        queryWrapperOtMeetingRoom.lambda().eq(OtMeetingRoomEntity::getId, entity.getMeetingRoomId());
        OtMeetingRoomEntity meetingRoomEntity = otMeetingRoomService.getOne(queryWrapperOtMeetingRoom);
        OtMeetingRoomModel otMeetingRoomModel = JsonUtil.getJsonToBean(meetingRoomEntity, OtMeetingRoomModel.class);
        vo.setOt_meeting_room(otMeetingRoomModel);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingRoomReservationInfoVO> detailInfo(@PathVariable("id") String id) {
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomReservationInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationInfoVO.class);
        //重复会议时显示只需显示月份和相应的日期即可
        if (ObjectUtil.isNotEmpty(vo.getRepetitiveMode())){
            if (vo.getRepetitiveMode().equals("W")){
                vo.setRepetitiveInterval("每周"+vo.getRepetitiveInterval());
            }else if(vo.getRepetitiveMode().equals("M")){
                vo.setRepetitiveInterval("每月"+vo.getRepetitiveInterval()+"号");
            }else {
                vo.setRepetitiveInterval("每隔"+vo.getRepetitiveInterval()+"天");
            }
        }
        vo.setMeetingType(baseDataUtil.getDictName(vo.getMeetingType(), "meetingType"));
        vo.setHostingUserId(baseDataUtil.userSelectValues(vo.getHostingUserId()));
        vo.setHostingDepartment(baseDataUtil.comSelectValues(vo.getHostingDepartment()));
        vo.setContactsUserId(baseDataUtil.userSelectValues(vo.getContactsUserId()));
        vo.setParticipantsUserIds(baseDataUtil.userSelectValues(vo.getParticipantsUserIds()));
        vo.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(vo.getMeetingMinutesOfficer()));
        // Unlike the list endpoints, which fill separate *Name fields, this replaces meetingMode
        // and enabledMark themselves with display names.
        vo.setMeetingMode(baseDataUtil.getDictName(vo.getMeetingMode(), "conference"));
        vo.setRepetitiveMode(baseDataUtil.getDictName(vo.getRepetitiveMode(), "repeatModule"));
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "meetingEnabledMark"));
        vo.setRemindTime(baseDataUtil.getDictName(vo.getRemindTime(),"reminderInAdvance"));
        vo.setFilesPath(baseDataUtil.getFileNameInJson(vo.getFilesPath()));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setResourcePreparation(baseDataUtil.getDictName(vo.getResourcePreparation(),"meetingDevice"));

        List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(vo.getMeetingRoomId());
        if (ObjectUtil.isNotEmpty(infoByIdList)){
            String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
            // After this, meetingRoomId holds joined room names instead of ids.
            vo.setMeetingRoomId(meetingRoomName);
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                             主键
     * @param otMeetingRoomReservationUpForm             实体对象
     * @returns
     */
    @PutMapping("/{id}")
    @DSTransactional
    @SneakyThrows
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws DataException {

        UserInfo userInfo = userProvider.get();

        // The id is checked for existence first. A false result from updateHandle is still a
        // success response, carrying the DUPLICATION message. Under @DSTransactional, the update
        // runs in one transaction across data sources.
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);

        if (entity != null) {
            Boolean aBoolean = otMeetingRoomReservationService.updateHandle(id, otMeetingRoomReservationUpForm);
            if (aBoolean){
                return ActionResult.success("更新成功");
            }
            return ActionResult.success(MeetingConstants.DUPLICATION);
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 上传会议文件
     *
     * @param otMeetingRoomReservationUpForm             实体对象
     * @returns
     */
    @PutMapping("/upload")
    @SneakyThrows
    public ActionResult upload(@RequestBody OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws  IOException {
        // Only filesPath is taken from the form; the rest of the stored entity is written back
        // unchanged.
        OtMeetingRoomReservationEntity info = otMeetingRoomReservationService.getInfo(otMeetingRoomReservationUpForm.getId());
        info.setFilesPath(otMeetingRoomReservationUpForm.getFilesPath());
        otMeetingRoomReservationService.update(info.getId(),info);
        return ActionResult.success("上传成功！");
    }

    /**
     * 接受or拒绝
     *
     * @param otMeetingRoomReservationUpForm             实体对象
     * @returns
     */
    @PutMapping("/acceptOrRejectApplications")
    @SneakyThrows
    public ActionResult acceptOrRejectApplications(@RequestBody OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws IOException {
        UserInfo userInfo = userProvider.get();
        // approveMeeting returns the reservation in its new state, and the update call below saves
        // it. When rejecting, the verify opinion is added before that save. The links for the app
        // and PC clients are built from the reservation id for the three message targets.
        OtMeetingRoomReservationEntity reservationEntity = otMeetingRoomReservationService.approveMeeting(otMeetingRoomReservationUpForm);
        String url = MeetingConstants.APP_MEETING_MY + reservationEntity.getId();
        String createUrl = MeetingConstants.APP_MEETING_CREATE + reservationEntity.getId();
        String arrangeMentUrl = MeetingConstants.APP_MEETING_ARRANGEMENT + reservationEntity.getId();
        String PCurl = MeetingConstants.PC_MEETING_MY + reservationEntity.getId();
        String PCcreateUrl = MeetingConstants.PC_MEETING_CREATE + reservationEntity.getId();
        String PCarrangeMentUrl = MeetingConstants.PC_MEETING_ARRANGEMENT + reservationEntity.getId();
        // The reject check reads the form's status as text, while the branches below test the
        // returned entity's Integer status.
        if (otMeetingRoomReservationUpForm.getEnabledMark().equals(MeetingConstants.REJECT_ENABLEDMARK)){
            reservationEntity.setVerifyOpinion(otMeetingRoomReservationUpForm.getVerifyOpinion());
        }
        otMeetingRoomReservationService.update(reservationEntity.getId(), reservationEntity);

        List<String> list = new ArrayList<>();
        list.add(reservationEntity.getContactsUserId());

        // Users to notify are found from the room ids in the form, split on commas; only the
        // withdraw branch sends to them.
        List<String> notifyUserByMeetingRoomId = otMeetingRoomReservationService.getNotifyUserByMeetingRoomId(Arrays.asList(otMeetingRoomReservationUpForm.getMeetingRoomId().split(",")));
        String title = "";
        String content = "";
        String meetSpot = "";
        List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(reservationEntity.getMeetingRoomId());
        if (ObjectUtil.isNotEmpty(infoByIdList)){
            meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
        }
        // The participant list is built here and reused by the pass branch, which removes the
        // contact, and by the cancel path.
        List<String> userList = otMeetingRoomReservationService.strToList(reservationEntity.getParticipantsUserIds());

        // Pass: the contact gets the approval with creation links. Participants other than the
        // contact get an invitation with "my meeting" links only if the meeting has not started
        // yet.
        if(reservationEntity.getEnabledMark()== Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK)){  //通过
            title = "您申请的"+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+"开始的会议已通过审核！";
            content = "会议主题："+reservationEntity.getMeetingTitle()+"\n"+"会议时间："+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+" - "+DateUtil.format(reservationEntity.getEndTime(),"HH:mm")+"\n"+"会议地点："+meetSpot;
            SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,title,content,createUrl,PCcreateUrl,list, TermTypeEnum.TERM_APP_PC.getCode(),"");
            if (new Date().before(reservationEntity.getStartTime())){
                // remove(Object) takes out the first matching id, so the contact is not invited to
                // their own meeting.
                userList.remove(reservationEntity.getContactsUserId());
                String titleUser = "您有会议需要参加，请查看！";
                String contentUser = "会议主题："+reservationEntity.getMeetingTitle()+"\n"+"会议时间："+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+" - "+DateUtil.format(reservationEntity.getEndTime(),"HH:mm")+"\n"+"会议地点："+meetSpot+"\n"+"如有疑问请联系："+baseDataUtil.userSelectValue(reservationEntity.getContactsUserId());
                SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,titleUser,contentUser,url,PCurl,userList, TermTypeEnum.TERM_APP_PC.getCode(),"");
            }
            return ActionResult.success("审核通过！");
        }else if(reservationEntity.getEnabledMark()==Integer.valueOf(MeetingConstants.REJECT_ENABLEDMARK)) {  //拒绝
            title = "您申请的"+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+"开始的会议被驳回！";
            content = "会议时间："+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+"-"+DateUtil.format(reservationEntity.getEndTime(),"MM-dd HH:mm");
            SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,title,content,createUrl,PCcreateUrl,list, TermTypeEnum.TERM_APP_PC.getCode(),"");
            return ActionResult.success("已拒绝该会议申请！");
        }else if(reservationEntity.getEnabledMark()==Integer.valueOf(MeetingConstants.WITHDRAW_ENABLEDMARK)){   //撤回
            title = "有会议被撤回，请查看！";
            content = "会议主题："+reservationEntity.getMeetingTitle()+"\n"+"会议时间："+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+" - "+DateUtil.format(reservationEntity.getEndTime(),"HH:mm")+"\n"+"会议地点："+meetSpot;
            if (ObjectUtils.isNotEmpty(notifyUserByMeetingRoomId)) {
                SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,title,content,arrangeMentUrl,PCarrangeMentUrl,notifyUserByMeetingRoomId, TermTypeEnum.TERM_APP_PC.getCode(),"");
            }
            return ActionResult.success("已撤回该会议！");
        }
        //取消
        title = "有会议暂时取消，请及时查看！";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("会议主题："+reservationEntity.getMeetingTitle());
        stringBuffer.append("\n"+"会议时间："+DateUtil.format(reservationEntity.getStartTime(),"MM-dd HH:mm")+" - "+DateUtil.format(reservationEntity.getEndTime(),"HH:mm"));
        stringBuffer.append("\n"+"会议地点："+meetSpot);
        stringBuffer.append("\n"+"如有疑问请联系："+baseDataUtil.userSelectValue(reservationEntity.getContactsUserId()));
        url = MeetingConstants.APP_MEETING_ARRANGEMENT + reservationEntity.getId();
        PCurl = MeetingConstants.PC_MEETING_ARRANGEMENT + reservationEntity.getId();
        SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,title,stringBuffer.toString(),url,PCurl,userList, TermTypeEnum.TERM_APP_PC.getCode(),"");
        return ActionResult.success("已取消该会议！");
    }

    /**
     * 提前结束
     *
     * @param otMeetingRoomReservationUpForm             实体对象
     * @returns
     */
    @PutMapping("/earlyTermination")
    @SneakyThrows
    public ActionResult earlyTermination(@RequestBody OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws IOException {
        // The status is set to expired and saved before any message is sent. Recipients come from
        // the form's room ids, while the place text uses the stored reservation's rooms.
        OtMeetingRoomReservationEntity info = otMeetingRoomReservationService.getInfo(otMeetingRoomReservationUpForm.getId());
        info.setEnabledMark(Integer.valueOf(MeetingConstants.EXPIRE_ENABLEDMARK));
        otMeetingRoomReservationService.update(otMeetingRoomReservationUpForm.getId(), info);

        List<String> notifyUserByMeetingRoomId = otMeetingRoomReservationService.getNotifyUserByMeetingRoomId(Arrays.asList(otMeetingRoomReservationUpForm.getMeetingRoomId().split(",")));
        String meetSpot = "";
        List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(info.getMeetingRoomId());
        if (ObjectUtil.isNotEmpty(infoByIdList)){
            meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
        }
        String title = "有会议提前结束，请及时查看！";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("会议主题："+info.getMeetingTitle());
        stringBuffer.append("\n"+"会议时间："+DateUtil.format(info.getStartTime(),"MM-dd HH:mm")+" - "+DateUtil.format(info.getEndTime(),"HH:mm"));
        stringBuffer.append("\n"+"会议地点："+meetSpot);
        stringBuffer.append("\n"+"如有疑问请联系："+baseDataUtil.userSelectValue(info.getContactsUserId()));
        String url = MeetingConstants.APP_MEETING_ARRANGEMENT + otMeetingRoomReservationUpForm.getId();
        String PCurl = MeetingConstants.PC_MEETING_ARRANGEMENT + otMeetingRoomReservationUpForm.getId();
        SendMessageUtil.newSendMessage("会议申请",MeetingConstants.NEW_MEETMSG_CODE,title,stringBuffer.toString(),url,PCurl,notifyUserByMeetingRoomId, TermTypeEnum.TERM_APP_PC.getCode(),"");
        return ActionResult.success("操作成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) throws Exception {
        // Only a passed meeting notifies its participants of cancellation before deletion; other
        // statuses are deleted silently. A missing id still returns "删除成功".
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if (entity != null) {
            if(entity.getEnabledMark() == Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK)) {
                List<String> userList = otMeetingRoomReservationService.strToList(entity.getParticipantsUserIds());
                String meetSpot = "";
                List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
                if (ObjectUtil.isNotEmpty(infoByIdList)) {
                    meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                }
                String title = "有会议暂时取消，请及时查看！";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("会议主题：" + entity.getMeetingTitle());
                stringBuffer.append("\n" + "会议时间：" + DateUtil.format(entity.getStartTime(), "MM-dd HH:mm") + " - " + DateUtil.format(entity.getEndTime(), "HH:mm"));
                stringBuffer.append("\n" + "会议地点：" + meetSpot);
                stringBuffer.append("\n" + "如有疑问请联系：" + baseDataUtil.userSelectValue(entity.getContactsUserId()));
                String url = MeetingConstants.APP_MEETING_ARRANGEMENT + entity.getId();
                String PCurl = MeetingConstants.PC_MEETING_ARRANGEMENT + entity.getId();
                SendMessageUtil.newSendMessage("会议申请", MeetingConstants.NEW_MEETMSG_CODE, title, stringBuffer.toString(), url, PCurl, userList, TermTypeEnum.TERM_APP_PC.getCode(), "");
            }
            otMeetingRoomReservationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingRoomReservationPaginationExportModel otMeetingRoomReservationPaginationExportModel) throws IOException {
        // At least one export field must be selected. An empty URL from exportData is treated as a
        // failed export.
        if (StringUtil.isEmpty(otMeetingRoomReservationPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        DownloadVO vo = otMeetingRoomReservationService.exportData(otMeetingRoomReservationPaginationExportModel);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * 会议签到
     *
     * @param
     * @return
     */
    @PostMapping("/meetingSign")
    @DSTransactional
    public ActionResult meetingSign(@RequestBody OtMeetingSignEntity entity){
        // A false result still returns a success response, carrying the failure text, so the
        // outcome is in the message.
        Boolean aBoolean = otMeetingRoomReservationService.updateSignStatus(entity);
        if (aBoolean){
            return ActionResult.success("签到成功!");
        }
        return ActionResult.success("签到失败!");
    }

    /**
     * Removes quotes and brackets from a JSON-style array and splits it on commas. For example,
     * ["u1","u2"] becomes u1,u2, then the list u1, u2. An empty input gives one empty string,
     * because split returns a single element.
     */
    public List<String> getParticipantsUserIds(String ids) {
        List<String> userIds = new ArrayList<>();
        ids = ids.replaceAll("\"", "").replace("[", "").replace("]", "");
        String[] split = ids.split(",");
        List<String> jsonToList = JsonUtil.getJsonToList(split, String.class);
        userIds.addAll(jsonToList);
        return userIds;
    }
    /**
     * Returns a stateful filter that lets only the first element per key through. The map belongs
     * to this predicate, so each stream needs a fresh call. ConcurrentHashMap rejects null keys,
     * so every key must be non-null.
     */
    public static <T> Predicate<T> distinctByProperty(Function<? super T, Object> keyExtractor) {
        Map<Object,Boolean> map = new ConcurrentHashMap<>();
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @PostMapping("/meetingDelay")
    public ActionResult meetingDelay(@RequestBody OtMeetingRoomReservationUpForm entity)throws Exception {
        // The success message is returned whenever meetingDelayHandle completes without throwing.
        otMeetingRoomReservationService.meetingDelayHandle(entity);
        return ActionResult.success("延迟成功！");
    }


    /**
     * 新增时判定与会人员是否有同时间开会
     * @param otMeetingRoomReservationCrForm
     * @return
     * @throws DataException
     */
    @PostMapping("/getMeetingListByparticipantsUserIds")
    @DSTransactional
    @SneakyThrows
    public ActionResult getMeetingListByparticipantsUserIds(@RequestBody @Valid OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) throws DataException {
        // The service returns the ids of participants who already have a meeting in the requested
        // time. They are turned into names; a non-empty list returns the message "duplication"
        // with the names, otherwise "success", both as success responses.
        List<String>  meetingListByparticipantsUserIds=otMeetingRoomReservationService.getMeetingListByparticipantsUserIds(otMeetingRoomReservationCrForm);
        List<String> userList=new ArrayList<>();
        for (String meetingListByparticipantsUserId : meetingListByparticipantsUserIds) {
            String s=baseDataUtil.userSelectValue(meetingListByparticipantsUserId);
            userList.add(s);
        }
        if (ObjectUtil.isNotEmpty(userList)){
            return ActionResult.success("duplication",userList);
        }
        return ActionResult.success("success");
    }


}
