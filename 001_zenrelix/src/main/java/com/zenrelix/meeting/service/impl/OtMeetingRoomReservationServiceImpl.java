package com.zenrelix.meeting.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.zenrelix.meeting.mapper.OtMeetingRoomReservationMapper;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationCrForm;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationPaginationExportModel;
import com.zenrelix.meeting.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;
import com.zenrelix.meeting.service.OtMeetingRoomService;
import com.zenrelix.meeting.service.OtMeetingSignService;
import com.zenrelix.meeting.utils.DateUtils;
import com.zenrelix.meeting.utils.Html2Text;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.meeting.utils.SendMessageUtil;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits save, list, page, getOne, updateById and updateBatchById from ServiceImpl, all bound to
 * OtMeetingRoomReservationMapper. Every this. call below queries reservation rows through that
 * mapper, while room rows go through OtMeetingRoomService and sign-in rows through
 * OtMeetingSignService.
 */
@Service
public class OtMeetingRoomReservationServiceImpl extends ServiceImpl<OtMeetingRoomReservationMapper, OtMeetingRoomReservationEntity> implements OtMeetingRoomReservationService {

    private static final Logger log = LoggerFactory.getLogger(OtMeetingRoomReservationServiceImpl.class);

    /**
     * Supplies the current request's UserInfo. Its user id, organization id and administrator flag
     * drive the permission clause, draft visibility, the status chosen on create and update, and
     * which approver role is used when no room is found.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;
    @Autowired
    private OtMeetingSignService otMeetingSignService;
    /**
     * Turns stored ids and dictionary codes into display text (user names, departments, dictionary
     * labels, file names). Export uses it for every column, and notification texts use it for the
     * contact-person line.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Read only by sendMessage, which looks up the config key qyhMobileUrl and puts its value in
     * front of the given link.
     */
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    /**
     * Builds one reservation query from the pagination filters and returns one page of results.
     * The pagination object is changed along the way: its regular-meeting id list may be filled
     * in, and setData stores the page records and total, with the list that setData returns used
     * as this method's result.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) {
        // userId feeds the draft, creator and participant filters, and userInfo feeds the
        // organization used in the permission clause. Both come from the same provider call.
        String userId = userProvider.get().getUserId();
        UserInfo userInfo = userProvider.get();
        // A date range with no precomputed id list is reduced to the ids of meetings inside it in
        // "all" mode, which uses getMeetingListByTime plus recurring expansion. When nothing falls
        // in the range, the method returns a fresh empty list at once, so the page query never
        // runs and setData is not called.
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped()) && ObjectUtil.isEmpty(otMeetingRoomReservationPagination.getRegularMeetingIdList())){
            List<String> regularMeetingByTime = getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped(),"all");
            if(ObjectUtil.isNotEmpty(regularMeetingByTime)){
                otMeetingRoomReservationPagination.setRegularMeetingIdList(regularMeetingByTime);
            } else {
                return new ArrayList<>();
            }
        }

        //根据会议室地址查询
        List<String> roomList = new ArrayList<>();
        // The room-address filter only collects room ids here. Those ids later widen the
        // permission clause for non-administrators and have no effect for administrators or when
        // isAuth is 0.
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getRoomAddress())){
            QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getDeleteMark,0);
            //处理前端传过来的参数
            String roomAddress = otMeetingRoomReservationPagination.getRoomAddress().replaceAll("],\\[",
                    "];[").replaceAll("]]", "]").replaceAll("\\[\\[", "[");
            // The address arrives as nested arrays. The three replacements rewrite [[a,b],[c,d]]
            // step by step into [[a,b];[c,d]], then [[a,b];[c,d], then [a,b];[c,d], and splitting
            // on ";" yields the elements "[a,b]" and "[c,d]". Each element is compared as a whole
            // string, brackets included.
            List<String> stringList = Arrays.asList(roomAddress.split(";"));
            // Builds one AND group of OR-joined equalities. Every element except the last is
            // followed by or(), so the SQL reads (room_address = x1 OR room_address = x2 ...)
            // without a dangling OR at the end.
            otMeetingRoomQueryWrapper.and(w -> { for (int i = 0; i < stringList.size(); i++) {
                if (i == (stringList.size()-1)){
                    w.lambda().eq(OtMeetingRoomEntity::getRoomAddress, stringList.get(i));
                }else {
                    w.lambda().eq(OtMeetingRoomEntity::getRoomAddress, stringList.get(i)).or();
                }
            }
            });
            // Only non-deleted rooms (delete mark 0) are considered. If none match, roomList stays
            // empty and the permission clause below falls back to the organization test alone.
            List<OtMeetingRoomEntity> list = otMeetingRoomService.list(otMeetingRoomQueryWrapper);
            if(ObjectUtil.isNotEmpty(list)){
                roomList.addAll(list.stream().map(OtMeetingRoomEntity::getId).collect(Collectors.toList()));
            }
        }

        //初始化id值
        List<String> AllIdList = new ArrayList<>();
        //判断是否走这块代码
        int total = 0;
        int otMeetingRoomReservationNum = 0;
        QueryWrapper<OtMeetingRoomReservationEntity> otMeetingRoomReservationQueryWrapper = new QueryWrapper<>();
        //权限过滤
        boolean permission = true;
        // An isAuth of 0 turns the permission clause off, and any other value keeps it.
        if(0 == otMeetingRoomReservationPagination.getIsAuth()){
            permission = false;
        }
        if (permission) {
            // Administrators see every organization. For others the group reads (meeting_room_id
            // LIKE %r1% OR ... OR company_id = org), because each like() is followed by or(). A
            // reservation is therefore visible when it mentions any room found by address or
            // belongs to the user's organization.
            if(!userProvider.get().getIsAdministrator()){
                otMeetingRoomReservationQueryWrapper.lambda().and(w->{if (ObjectUtil.isNotEmpty(roomList)){
                    for (String s : roomList) {
                        w.like(OtMeetingRoomReservationEntity::getMeetingRoomId, s).or();
                    }
                    w.eq(OtMeetingRoomReservationEntity::getCompanyId,userInfo.getOrganizeId());}
                    else{
                        w.eq(OtMeetingRoomReservationEntity::getCompanyId,userInfo.getOrganizeId());
                    }
                });
            }
        }
        // These ids come from the caller or from the date-range step above. When present, they
        // restrict the query to exactly those reservations, on top of every other filter.
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getRegularMeetingIdList())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId, otMeetingRoomReservationPagination.getRegularMeetingIdList());
        }
        // Without an explicit status filter, drafts are hidden unless the current user is their
        // contact person. The group reads (enabled_mark <> DRAFT OR (enabled_mark = DRAFT AND
        // contacts_user_id = user)), so other people's drafts never appear in the default listing.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getEnabledMark())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark, otMeetingRoomReservationPagination.getEnabledMark());
        }else{
            otMeetingRoomReservationQueryWrapper.lambda().and(query -> query
                    .ne(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.DRAFT_ENABLEDMARK)
                    .or(w ->w.eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.DRAFT_ENABLEDMARK).eq(OtMeetingRoomReservationEntity::getContactsUserId,userId)));
        }
        // The title is a LIKE %text% match, so any substring of the title finds the meeting.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingTitle())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingTitle, otMeetingRoomReservationPagination.getMeetingTitle());
        }
        // meeting_room_id can hold several comma-joined ids. A LIKE match therefore finds a
        // reservation when the requested id appears anywhere in that text.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingRoomId())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingRoomId,otMeetingRoomReservationPagination.getMeetingRoomId());
        }
        // Meeting mode and meeting type are exact matches against the stored codes.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingMode())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode, otMeetingRoomReservationPagination.getMeetingMode());
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingType())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingType,otMeetingRoomReservationPagination.getMeetingType());
        }
        // showMeetingType picks a view. "1" adds approved status only, "2" keeps meetings the
        // current user created, and "3" keeps meetings whose participant text contains the user
        // id, approved when activeName equals MEETING_NOTEND and expired otherwise. Other values
        // add nothing. These conditions are ANDed with the status clause above, so "1" combined
        // with an explicit, different enabledMark returns no rows.
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getShowMeetingType())){
            otMeetingRoomReservationNum++;
            if(otMeetingRoomReservationPagination.getShowMeetingType().equals("1")){//1:所有
                otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.PASS_ENABLEDMARK);
            }else if ("2".equals(otMeetingRoomReservationPagination.getShowMeetingType())){//2:我拟的
                otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getCreatorUserId,userId);
            }else if("3".equals(otMeetingRoomReservationPagination.getShowMeetingType())){//3:我参与的
                if(StrUtil.equals(otMeetingRoomReservationPagination.getActiveName(),MeetingConstants.MEETING_NOTEND)){//未结束
                    otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.PASS_ENABLEDMARK);
                }else{//已结束
                    otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.EXPIRE_ENABLEDMARK);
                }
                // The participant test is a substring match on the stored participant text.
                otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getParticipantsUserIds,userId);
            }
        }
        
        if (AllIdList.size() > 0) {
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId, AllIdList);
        }
        // Without a sort field, the newest start time comes first.
        if (ObjectUtil.isEmpty(otMeetingRoomReservationPagination.getSidx())) {
            otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getStartTime);
        } else {
            // sidx names a Java field of the entity. Reflection reads that field's @TableField
            // value to get the column name, so only annotated fields can be used for sorting. An
            // unknown field, or one without the annotation, falls back to start time descending.
            // Any sort value other than asc, compared case-insensitively, sorts descending.
            try {
                String sidx = otMeetingRoomReservationPagination.getSidx();
                OtMeetingRoomReservationEntity otMeetingRoomReservationEntity = new OtMeetingRoomReservationEntity();
                Field declaredField = otMeetingRoomReservationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                otMeetingRoomReservationQueryWrapper = "asc".equals(otMeetingRoomReservationPagination.getSort().toLowerCase())?otMeetingRoomReservationQueryWrapper.orderByAsc(value):otMeetingRoomReservationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getStartTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come from the pagination. The page query returns records and a
            // total, and setData hands both back to the pagination object.
            Page<OtMeetingRoomReservationEntity> page = new Page<>(otMeetingRoomReservationPagination.getCurrentPage(), otMeetingRoomReservationPagination.getPageSize());
            IPage<OtMeetingRoomReservationEntity> userIPage = this.page(page, otMeetingRoomReservationQueryWrapper);
            return otMeetingRoomReservationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<OtMeetingRoomReservationEntity> list = new ArrayList<>();
        return otMeetingRoomReservationPagination.setData(list, list.size());
    }


    /**
     * Filters the same way as getList, with three differences. The room address is matched as one
     * exact value, view "3" excludes the WAIT, WITHDRAW, REJECT and DRAFT statuses and tests
     * participation with FIND_IN_SET, and the default order is repetitiveStartTime descending.
     * dataType "0" returns one page through the pagination object, and any other value returns
     * every matching row unpaged, which exportData relies on.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getTypeList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        UserInfo userInfo = userProvider.get();

        // Uses the same early exit as getList. A range with no matching meetings ends the call
        // with an empty list even when dataType is "0", so no page data is set.
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped()) && ObjectUtil.isEmpty(otMeetingRoomReservationPagination.getRegularMeetingIdList())){
            List<String> regularMeetingByTime = getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped(),"all");
            if(ObjectUtil.isNotEmpty(regularMeetingByTime)){
                otMeetingRoomReservationPagination.setRegularMeetingIdList(regularMeetingByTime);
            } else {
                return new ArrayList<>();
            }
        }

        //根据会议室地址查询
        List<String> roomList = new ArrayList<>();
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getRoomAddress())){
            QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();
            // Unlike getList, the raw roomAddress is compared as a single value without bracket
            // rewriting or splitting, and the delete mark is not checked.
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getRoomAddress, otMeetingRoomReservationPagination.getRoomAddress());
            List<OtMeetingRoomEntity> list = otMeetingRoomService.list(otMeetingRoomQueryWrapper);
            if(ObjectUtil.isNotEmpty(list)){
                roomList.addAll(list.stream().map(OtMeetingRoomEntity::getId).collect(Collectors.toList()));
            }
        }
       
        //初始化id值
        List<String> AllIdList = new ArrayList<>();
        //判断是否走这块代码
        int total = 0;
        int otMeetingRoomReservationNum = 0;
        QueryWrapper<OtMeetingRoomReservationEntity> otMeetingRoomReservationQueryWrapper = new QueryWrapper<>();
        //权限过滤
        boolean permission = true;
        if(0 == otMeetingRoomReservationPagination.getIsAuth()){
            permission = false;
        }
        if (permission) {
            if(!userProvider.get().getIsAdministrator()){
                otMeetingRoomReservationQueryWrapper.lambda().and(w->{if (ObjectUtil.isNotEmpty(roomList)){
                    for (String s : roomList) {
                        w.like(OtMeetingRoomReservationEntity::getMeetingRoomId, s).or();
                    }
                    w.eq(OtMeetingRoomReservationEntity::getCompanyId,userInfo.getOrganizeId());}
                    else{
                        w.eq(OtMeetingRoomReservationEntity::getCompanyId,userInfo.getOrganizeId());
                    }
                });
            }
        }
        
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getRegularMeetingIdList())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId, otMeetingRoomReservationPagination.getRegularMeetingIdList());
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getEnabledMark())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark, otMeetingRoomReservationPagination.getEnabledMark());
        }else{
            otMeetingRoomReservationQueryWrapper.lambda().and(query -> query
                    .ne(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.DRAFT_ENABLEDMARK)
                    .or(w ->w.eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.DRAFT_ENABLEDMARK).eq(OtMeetingRoomReservationEntity::getContactsUserId,userId)));
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingTitle())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingTitle, otMeetingRoomReservationPagination.getMeetingTitle());
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingRoomId())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingRoomId,otMeetingRoomReservationPagination.getMeetingRoomId());
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingMode())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode, otMeetingRoomReservationPagination.getMeetingMode());
        }
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingType())) {
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingType,otMeetingRoomReservationPagination.getMeetingType());
        }
        //所有、我拟的、我参与的
        if (ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getShowMeetingType())){
            if(otMeetingRoomReservationPagination.getShowMeetingType().equals("1")){//1:所有
                otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.PASS_ENABLEDMARK);
            }else if ("2".equals(otMeetingRoomReservationPagination.getShowMeetingType())){//2:我拟的
                otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getCreatorUserId,userId);
            }else if("3".equals(otMeetingRoomReservationPagination.getShowMeetingType())){//3:我参与的
                List<String> markList = new ArrayList<>();
                markList.add(MeetingConstants.WAIT_ENABLEDMARK);
                markList.add(MeetingConstants.WITHDRAW_ENABLEDMARK);
                markList.add(MeetingConstants.REJECT_ENABLEDMARK);
                markList.add(MeetingConstants.DRAFT_ENABLEDMARK);
                otMeetingRoomReservationQueryWrapper.lambda().notIn(OtMeetingRoomReservationEntity::getEnabledMark, markList);
                // FIND_IN_SET matches the user id as one whole element of the comma-separated
                // participants_user_ids value, not as a substring.
                otMeetingRoomReservationQueryWrapper.apply("FIND_IN_SET('" + userId + "', participants_user_ids)");
            }
        }

        if (AllIdList.size() > 0) {
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId, AllIdList);
        }
        // Without a sort field, the latest repetitive start time comes first.
        if (ObjectUtil.isEmpty(otMeetingRoomReservationPagination.getSidx())) {
            otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getRepetitiveStartTime);
        } else {
            try {
                String sidx = otMeetingRoomReservationPagination.getSidx();
                OtMeetingRoomReservationEntity otMeetingRoomReservationEntity = new OtMeetingRoomReservationEntity();
                Field declaredField = otMeetingRoomReservationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                otMeetingRoomReservationQueryWrapper = "asc".equals(otMeetingRoomReservationPagination.getSort().toLowerCase())?otMeetingRoomReservationQueryWrapper.orderByAsc(value):otMeetingRoomReservationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getRepetitiveStartTime);
            }
        }
        // Only the exact string "0" selects paging. null or any other value falls through to an
        // unpaged list of every matching row.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingRoomReservationEntity> page = new Page<>(otMeetingRoomReservationPagination.getCurrentPage(), otMeetingRoomReservationPagination.getPageSize());
                IPage<OtMeetingRoomReservationEntity> userIPage = this.page(page, otMeetingRoomReservationQueryWrapper);
                return otMeetingRoomReservationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<OtMeetingRoomReservationEntity> list = new ArrayList<>();
            return otMeetingRoomReservationPagination.setData(list, list.size());
        }
        return this.list(otMeetingRoomReservationQueryWrapper);
    }


    /**
     * Returns the row with this id, or null when none exists.
     */
    @Override
    public OtMeetingRoomReservationEntity getInfo(String id) {
        QueryWrapper<OtMeetingRoomReservationEntity>  queryWrapper= new QueryWrapper<>();
               queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OtMeetingRoomReservationEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overrides whatever id the entity carries. updateById then writes the entity
     * by primary key and reports whether a row was affected.
     */
    @Override
    public boolean update(String id, OtMeetingRoomReservationEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Exports reservations matching the export filters as an .xlsx file and returns its download
     * details.
     */
    @Override
    public DownloadVO exportData(OtMeetingRoomReservationPaginationExportModel otMeetingRoomReservationPaginationExportModel) {
        // The export model is copied into a pagination through JSON so getTypeList can read the
        // same filters. dataType from the model decides whether one page or all rows are exported.
        OtMeetingRoomReservationPagination otMeetingRoomReservationPagination=JsonUtil.getJsonToBean(otMeetingRoomReservationPaginationExportModel,OtMeetingRoomReservationPagination.class);

        //查询数据
        List<OtMeetingRoomReservationEntity> list=getTypeList(otMeetingRoomReservationPagination,otMeetingRoomReservationPaginationExportModel.getDataType());

        //转换为导出字段
        List<OtMeetingRoomReservationListVO> listVO=JsonUtil.getJsonToList(list,OtMeetingRoomReservationListVO.class);
        // Each row is rewritten for display: ids become names, dictionary codes become labels,
        // start and end values become formatted dates, and the HTML description becomes plain
        // text. The rewriting happens on the VO copies, so the entities themselves are not
        // changed.
        for (OtMeetingRoomReservationListVO entity : listVO){
        	entity.setMeetingType(baseDataUtil.getDictName(entity.getMeetingType(),"meetingType"));
        	entity.setHostingUserId(baseDataUtil.userSelectValues(entity.getHostingUserId()));
        	entity.setHostingDepartment(baseDataUtil.comSelectValues(entity.getHostingDepartment()));
        	entity.setContactsUserId(baseDataUtil.userSelectValues(entity.getContactsUserId()));
        	entity.setParticipantsUserIds(baseDataUtil.userSelectValues(entity.getParticipantsUserIds()));
        	entity.setMeetingMinutesOfficer(baseDataUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
        	entity.setResourcePreparation(baseDataUtil.getDictName(entity.getResourcePreparation(),"meetingDevice"));
        	// startTime and endTime reach the VO as numeric strings after the JSON copy. That is
        	// why they are parsed with Long.valueOf before formatting, and any non-numeric text
        	// fails here.
        	entity.setStartTime(DateUtil.daFormat(Long.valueOf(entity.getStartTime())));
        	entity.setEndTime(DateUtil.daFormat(Long.valueOf(entity.getEndTime())));
        	// For ordinary one-off meetings the repeat start and end are shown as a dash. This
        	// check must run before meetingMode is replaced by its dictionary label a few lines
        	// below, because after that the comparison with the mode code would no longer match.
        	if (entity.getMeetingMode().equals(MeetingConstants.ORIGINARY_MEETING)){
                entity.setRepetitiveStartTime("—");
                entity.setRepetitiveEndTime("—");
            }
			entity.setMeetingMode(baseDataUtil.getDictName(entity.getMeetingMode(),"conference"));
			entity.setRepetitiveMode(baseDataUtil.getDictName(entity.getRepetitiveMode(),"repeatModule"));
			entity.setEnabledMark(baseDataUtil.getDictName(String.valueOf(entity.getEnabledMark()),"meetingEnabledMark"));
            entity.setFilesPath(baseDataUtil.getFileNameInJson(entity.getFilesPath()));
        	entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            //会议地址
            OtMeetingRoomEntity otMeetingRoomEntity = getOtMeetingRoom(entity.getMeetingRoomId());
            if (otMeetingRoomEntity != null){
                entity.setMeetingRoomId(otMeetingRoomEntity.getName());
            }
            List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
            if(ObjectUtil.isNotEmpty(infoByIdList)){
                String meetingRoomName = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                entity.setMeetingRoomId(meetingRoomName);
            }
            entity.setDescription(Html2Text.getContent(entity.getDescription()));
        }
        // The VOs are serialized with the yyyy-MM-dd HH:mm:ss pattern and read back as maps keyed
        // by field name, which is the row shape that creatModelExcel and the Excel exporter take.
        List<Map<String,Object>> mapList=JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));

        // selectKey is a comma list of field names that chooses both the columns and their order.
        // An empty or missing selection yields no columns.
        String[] keys;
        if(!StringUtil.isEmpty(otMeetingRoomReservationPaginationExportModel.getSelectKey())){
            keys = otMeetingRoomReservationPaginationExportModel.getSelectKey().split(",");
        }else{
            keys = new String[]{};
        }
        UserInfo userInfo=userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList,keys,userInfo);
        return vo;
    }

    /**
     * Builds an .xlsx from the row maps, writes it to the temporary directory, uploads it, and
     * returns its name and download URL. Any exception is logged and the returned DownloadVO keeps
     * no name or URL, so an empty VO is how a failure shows to the caller.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity>entitys = new ArrayList<>();
        // Each recognized key adds one column with a fixed header, bound to the map key of the
        // same name. Unknown keys hit the default branch and are dropped, so column order follows
        // the keys that are recognized.
        if (keys.length>0){

            for (String key : keys) {
                switch (key) {
                    case "meetingRoomId" :
                        entitys.add(new ExcelExportEntity("会议室名称", "meetingRoomId"));
                        break;
                    case "meetingTitle" :
                        entitys.add(new ExcelExportEntity("会议主题", "meetingTitle"));
                        break;
                    case "meetingType" :
                        entitys.add(new ExcelExportEntity("会议类型", "meetingType"));
                        break;
                    case "hostingUserId" :
                        entitys.add(new ExcelExportEntity("主持人", "hostingUserId"));
                        break;
                    case "hostingDepartment" :
                        entitys.add(new ExcelExportEntity("主办部门", "hostingDepartment"));
                        break;
                    case "contactsUserId" :
                        entitys.add(new ExcelExportEntity("联系人", "contactsUserId"));
                        break;
                    case "contactPhone" :
                        entitys.add(new ExcelExportEntity("联系方式", "contactPhone"));
                        break;
                    case "participantsUserIds" :
                        entitys.add(new ExcelExportEntity("参会人员", "participantsUserIds"));
                        break;
                    case "meetingMinutesOfficer" :
                        entitys.add(new ExcelExportEntity("会议纪要员", "meetingMinutesOfficer"));
                        break;
                    case "startTime" :
                        entitys.add(new ExcelExportEntity("开始时间", "startTime"));
                        break;
                    case "endTime" :
                        entitys.add(new ExcelExportEntity("结束时间", "endTime"));
                        break;
                    case "description" :
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "resourcePreparation" :
                        entitys.add(new ExcelExportEntity("资源准备", "resourcePreparation"));
                        break;
                    case "meetingMode" :
                        entitys.add(new ExcelExportEntity("会议方式", "meetingMode"));
                        break;
                    case "repetitiveMode" :
                        entitys.add(new ExcelExportEntity("重复模式", "repetitiveMode"));
                        break;
                    case "repetitiveStartTime" :
                        entitys.add(new ExcelExportEntity("周期会议具体开始时间", "repetitiveStartTime"));
                        break;
                    case "repetitiveEndTime" :
                        entitys.add(new ExcelExportEntity("周期会议具体截止时间", "repetitiveEndTime"));
                        break;
                    case "enabledMark" :
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    case "filesPath" :
                        entitys.add(new ExcelExportEntity("附件", "filesPath"));
                        break;
                    case "creatorUserId" :
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime" :
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    default :
                        break;
                }
            }
        }
        // The title is null, so the sheet starts with the header row. XSSF selects the .xlsx
        // format, matching the file extension used below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A workbook with one empty named sheet is the default and is kept when no columns
            // were selected. Otherwise exportExcel replaces it with a workbook filled from the
            // rows.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The name is the sheet title, today's date as yyyyMMdd, an underscore, a random
                // uuid and .xlsx. The random part keeps exports made on the same day from
                // overwriting one another.
                String name = "表单信息"+ DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is uploaded under the configured file type into the temporary
                    // folder. The URL is built from the string userId#name#Temporary, which is
                    // handed to UploaderUtil.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            }finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        }catch (Exception e){
            log.error("信息导出Excel错误:{}");
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by its id.
     */
    @Override
    public void delete(OtMeetingRoomReservationEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Looks up one room by exact id and returns null when no room has that id.
     */
    @Override
    public OtMeetingRoomEntity getOtMeetingRoom(String id){
        QueryWrapper<OtMeetingRoomEntity>  queryWrapper= new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomEntity::getId,id);
        return otMeetingRoomService.getOne(queryWrapper);
    }

    /**
     * 组装站内信
     * @param userIds
     * @param title
     * @param content
     * @param url
     * @param type
     * @param userId
     * @throws Exception
     */
    @Override
    public void sendMessage(List<String> userIds, String title, String content, String url, String id, String type, String userId) throws Exception {
        // Duplicate recipients are removed before the form is filled. distinct on a sequential
        // stream keeps the first occurrence of each id in its original order.
        List<String> collect = userIds.stream().distinct().collect(Collectors.toList());
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(60);
        sentMessageForm.setToUserIds(collect);
        sentMessageForm.setTemplateId("488609234393657413");//模板id
        sentMessageForm.setTitle("站内信标题");//自定义标题
        sentMessageForm.setContent("站内信内容");//自定义内容
        sentMessageForm.setBodyText(new HashMap<>());

        // The same map is used as both parameterMap and bodyText, replacing the empty body set
        // above. AppUrl is the configured qyhMobileUrl value followed by url.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", userId);
        map.put("type", type);
        map.put("title",title);
        map.put("content",content);
        map.put("AppUrl",sysConfigService.getConfigByKeyName("qyhMobileUrl").getKeyValue() + url);
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);

        List<SentMessageForm> messageListAll=new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }

    /**
     * 新版发送代办
     * @param tsakCode 协同待办事项编码
     * @param sendCode 发起人编码
     * @param title 消息标题
     * @param content 消息内容
     * @param url 流程提交跳转链接
     * @param PCurl PC端链接
     * @param toUserIds 处理人员ID数组
     * @param termType 发送链接端：TERM_PC:PC端,TERM_APP:APP端,TERM_APP_PC:APP、PC端 终端
     * @param termTypeDesc 流程提交节点名称
     */
    @Override
    public void newSendMessage(String tsakCode, String sendCode, String title, String content, String url, String PCurl, List<String> toUserIds, String termType, String termTypeDesc) throws Exception{
        // Exceptions from building or sending are caught and logged with their message. So
        // although the method declares Exception, failures inside this block do not reach the
        // caller.
        try {
            //流程提交任务消息
            TaskMsg taskMsg=new TaskMsg();
            taskMsg.setTaskCode(tsakCode);
            taskMsg.setSendCode(sendCode);
            // MessageTime is stamped with the current time. Title, content and time form the
            // business keys, the link URL is left empty, and the PC link travels in the custom key
            // along with the terminal type and its description.
            String messageTime=DateUtil.dateFormat(new Date());
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("title", title);
            parameterMap.put("content", content);
            parameterMap.put("MessageTime", messageTime);
            LinkMsgKeys linkMsgKeys=new LinkMsgKeys();
            linkMsgKeys.setLinkUrl("");
            linkMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(linkMsgKeys);
            CustomKeysLink customKeysLink=new CustomKeysLink();
            customKeysLink.setTermType(termType);
            customKeysLink.setTermTypeDesc(termTypeDesc);
            customKeysLink.setPcUrl(PCurl);
            taskMsg.setCustomKey(customKeysLink);
            // Recipients are passed as one comma-joined string, so [u1, u2] becomes u1,u2.
            taskMsg.setToUserIds(String.join(",", toUserIds));
            sendTaskMsgUtils.sendTaskMsg(taskMsg);
        } catch (Exception e) {
            log.error("发消息异常：{}",  e.getMessage());
        }
    }

    /**
     * 根据会议室ID获取未过期数据
     * @param meetingRoomId
     * @return
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireListByMeetingRoomId(String meetingRoomId) {
        // Finds reservations in status 30 or 20 that share any of the given rooms, and serves as
        // the candidate set for both conflict checks. meeting_room_id stores comma-joined ids, so
        // FIND_IN_SET tests whether each requested id is one of its elements. The {0} placeholder
        // binds each id as a parameter.
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        List<String> arrayList = new ArrayList<>();
        arrayList.add("30");
        arrayList.add("20");
        if(meetingRoomId.contains(",")){
            String[] split = meetingRoomId.split(",");
            List<String> idList = Arrays.asList(split);
            // For "r1,r2" the group reads (FIND_IN_SET('r1', meeting_room_id) OR FIND_IN_SET('r2',
            // meeting_room_id)). The last id is added without or(), so no OR is left dangling.
            queryWrapper.and(wrapper-> { for (int i = 0; i < idList.size(); i++) {
                if (i == (idList.size()-1)){
                    wrapper.apply("FIND_IN_SET({0}, meeting_room_id)", idList.get(i));
                }else {
                    wrapper.apply("FIND_IN_SET({0}, meeting_room_id)", idList.get(i)).or();
                }
            }
            });
        }else{
            queryWrapper.apply("FIND_IN_SET({0}, meeting_room_id)", meetingRoomId);
        }
        queryWrapper.lambda().in(OtMeetingRoomReservationEntity::getEnabledMark,arrayList);
        return this.list(queryWrapper);
    }

    /**
     * 获取时间范围内未过期数据
     * @param allDateScoped
     * @return
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireList(List<String> allDateScoped) {
        // The range comes as two values: either date strings, detected by a hyphen in the first
        // value, or millisecond timestamps. The second value is assumed to be in the same format
        // as the first. The initial new Date() values are replaced on both branches.
        Date fir = new Date();
        Date sec = new Date();

        if (allDateScoped.get(0).contains("-")) {
            fir = DateUtil.stringToDate(allDateScoped.get(0));
            sec = DateUtil.stringToDate(allDateScoped.get(1));
        } else {
            fir = new Date(Long.valueOf(allDateScoped.get(0)));
            sec = new Date(Long.valueOf(allDateScoped.get(1)));
        }


        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        List<String> arrayList = new ArrayList<>();
        arrayList.add("30");
        arrayList.add("20");
        arrayList.add("50");
        // Only statuses 30, 20 and 50 are loaded, and the time group below is ANDed with this
        // status filter.
        queryWrapper.lambda().in(OtMeetingRoomReservationEntity::getEnabledMark, arrayList);

        //结束时间在指定范围内的数据，或未过期的重复会议
        Date finalFir = fir;
        Date finalSec = sec;
        // MyBatis-Plus joins chained conditions with AND and splits them at or(), so the group
        // reads ((end_time >= fir AND end_time <= sec) OR (meeting_mode = MEETING_MODE AND
        // enabled_mark <> EXPIRE)). Recurring meetings are returned whatever their end time, and
        // getRegularMeetingByTime then keeps only those with an occurrence in the range.
        queryWrapper.lambda().and(query -> query
                .ge(OtMeetingRoomReservationEntity::getEndTime, finalFir)
                .le(OtMeetingRoomReservationEntity::getEndTime, finalSec)
                .or()
                .eq(OtMeetingRoomReservationEntity::getMeetingMode, MeetingConstants.MEETING_MODE)
                .ne(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.EXPIRE_ENABLEDMARK));

        return this.list(queryWrapper);
    }

    /**
     * Returns reservations of any status whose room text contains the given id, as a LIKE
     * substring match.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getListByMeetingRoomId(String meetingRoomId) {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingRoomId, meetingRoomId);
        return this.list(queryWrapper);
    }

    /**
     * Moves every reservation in status 30 or 20 whose end time has passed to status 50, in one
     * batch update, and writes nothing when none qualify. For recurring meetings endTime is the
     * end of the series, so they change only once the whole series is over.
     */
    @Override
    public void scheduledupdateEnabledMark() {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().and(query -> query
                .eq(OtMeetingRoomReservationEntity::getEnabledMark, 30)
                .or()
                .eq(OtMeetingRoomReservationEntity::getEnabledMark, 20));
        queryWrapper.lambda().lt(OtMeetingRoomReservationEntity::getEndTime,DateUtil.getNow());
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        if(ObjectUtil.isNotEmpty(list)){
            for (OtMeetingRoomReservationEntity otMeetingRoomReservationEntity : list) {
                otMeetingRoomReservationEntity.setEnabledMark(50);
            }
            this.updateBatchById(list);
        }
    }

    @SneakyThrows
    @Override
    public void scheduledMeetingMessage() {
        // Today's bounds are passed as millisecond strings, so getRegularMeetingByTime takes its
        // timestamp branch. "all" mode keeps one-off meetings ending today and recurring ones with
        // an occurrence starting today.
        Date dayBegin = DateUtil.getDayBegin();
        Date dayEnd = DateUtil.getDayEnd();
        List<String> dateList = new ArrayList<>();
        dateList.add(String.valueOf(dayBegin.getTime()));
        dateList.add(String.valueOf(dayEnd.getTime()));
        List<String> regularMeetingByTime = getRegularMeetingByTime(dateList, "all");
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.PASS_ENABLEDMARK);
       // If no meeting happens today, the method returns before querying anything.
       if(ObjectUtil.isNotEmpty(regularMeetingByTime)){
           queryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId, regularMeetingByTime);
       } else {
           return;
       }
        List<OtMeetingRoomReservationEntity> listByVo = this.list(queryWrapper);
        List<OtMeetingRoomReservationListVO> listByDateScope = JsonUtil.getJsonToList(listByVo, OtMeetingRoomReservationListVO.class);
        if(ObjectUtil.isNotEmpty(listByDateScope)){
            for (OtMeetingRoomReservationListVO reservationListVO : listByDateScope) {
                // Links point to the participant's own meeting page on app and PC, with the
                // reservation id appended.
                String url = MeetingConstants.APP_MEETING_MY + reservationListVO.getId();
                String PCurl = MeetingConstants.PC_MEETING_MY + reservationListVO.getId();
                if (reservationListVO.getEnabledMark().equals(MeetingConstants.EXPIRE_ENABLEDMARK)){
                    continue;
                }
                //过期发会议纪要消息
                if (new Date().getTime() > Long.valueOf(reservationListVO.getEndTime())){
                    reservationListVO.setEnabledMark(MeetingConstants.EXPIRE_ENABLEDMARK);
                    OtMeetingRoomReservationEntity subentity = JsonUtil.getJsonToBean(reservationListVO, OtMeetingRoomReservationEntity.class);
                    List<String> list = new ArrayList<>();
                    list.add(reservationListVO.getMeetingMinutesOfficer());
                    String titTwo = "请及时上传本次会议纪要" + '\n' + "请到PC端上传";
                    String content = "会议主题：" + reservationListVO.getMeetingTitle();
                    SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, titTwo,
                            content, url, PCurl, list, TermTypeEnum.TERM_APP_PC.getCode(), "");
                    update(subentity.getId(),subentity);
                }
                List<String> userIds = new ArrayList<>();
                //获取参会人员ids
                List<String> jsonToList = strToList(reservationListVO.getParticipantsUserIds());
                userIds.addAll(jsonToList);
                //提前提醒时间
                List<String> list = strToList(reservationListVO.getRemindTime().toString());
                List<String> collect = list.stream().sorted((a, b) -> Integer.valueOf(a).compareTo(Integer.valueOf(b))).collect(Collectors.toList());
                Collections.reverse(collect);
                //获取发送第几次消息
                if(Integer.valueOf(reservationListVO.getCurrentRemindTimes()) > collect.size()-1){
                    continue;
                }
                String s = collect.get(Integer.valueOf(reservationListVO.getCurrentRemindTimes()));
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("会议主题：" + reservationListVO.getMeetingTitle());
                Long currentDate = null;
                String meetingTime = "";
                //重复会议设置日期
                if (reservationListVO.getMeetingMode().equals(MeetingConstants.MEETING_MODE)) {
                    String date = DateUtil.daFormat(dayBegin) + " " + reservationListVO.getRepetitiveStartTime();
                    currentDate = DateUtil.stringToDate(date).getTime();
                    stringBuffer.append("\n会议时间：" + reservationListVO.getRepetitiveStartTime().substring(0, 5) + " - " + reservationListVO.getRepetitiveEndTime().substring(0, 5));
                    meetingTime = reservationListVO.getRepetitiveStartTime().substring(0, 5);
                } else {
                    currentDate = Long.valueOf(reservationListVO.getStartTime());
                    meetingTime = DateUtil.daFormatHHMMSS(currentDate).substring(11, 16);
                    stringBuffer.append("\n会议时间：" + DateUtil.daFormatHHMMSS(currentDate).substring(5, 16) + " - " + DateUtil.daFormatHHMMSS(Long.valueOf(reservationListVO.getEndTime())).substring(11, 16));
                }

                //开会时间减去当前时间小于提醒时间则发送消息
                if (currentDate - new Date().getTime() > 0 && currentDate - new Date().getTime() <= Integer.valueOf(s) * 60 * 1000) {
                    String titTwo = "您有会议需要参加，请查看！";
                    String meetSpot = "";
                    List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(reservationListVO.getMeetingRoomId());
                    if(ObjectUtil.isNotEmpty(infoByIdList)) {
                        meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                    }
                    stringBuffer.append("\n会议地点：" + meetSpot);
                    // Minutes are truncated by integer division, so 2,699,000 ms gives 2699
                    // seconds and then 44 minutes.
                    Long minute = ((currentDate - (new Date().getTime())) / 1000) / 60;
                    stringBuffer.append("\n距离会议开始还有" + minute + "分钟，将于" + meetingTime + "正式开始。");
                    stringBuffer.append("\n如有疑问请联系：" + baseDataUtil.userSelectValue(reservationListVO.getContactsUserId()));
                    SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, titTwo,
                            stringBuffer.toString(), url, PCurl, userIds, TermTypeEnum.TERM_APP_PC.getCode(), "");
                    // The counter is incremented and saved, so the next call moves on to the next,
                    // shorter lead time. At most one reminder per meeting is sent in each call.
                    OtMeetingRoomReservationEntity subentity = JsonUtil.getJsonToBean(reservationListVO, OtMeetingRoomReservationEntity.class);
                    subentity.setCurrentRemindTimes(subentity.getCurrentRemindTimes() + 1);
                    update(subentity.getId(),subentity);
                }

            }
        }
    }

    /**
     * Resets currentRemindTimes to 0 for approved recurring meetings whose series spans now (start
     * <= now <= end). This lets the reminder sequence in scheduledMeetingMessage start over for
     * the next occurrence.
     */
    @Override
    public void setRegularMeetingRemindTimes() {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode, MeetingConstants.MEETING_MODE)
                .eq(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.PASS_ENABLEDMARK)
                .le(OtMeetingRoomReservationEntity::getStartTime, DateUtil.getNowDate()).
                ge(OtMeetingRoomReservationEntity::getEndTime, DateUtil.getNowDate());
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        if(!list.isEmpty()){
            for (OtMeetingRoomReservationEntity reservationEntity : list) {
                reservationEntity.setCurrentRemindTimes(0);
            }
            this.updateBatchById(list);
        }
    }

    /**
     * 创建会议专用
     * @param otMeetingRoomReservationCrForm
     * @return
     */
    @Override
    @DSTransactional
    public Boolean creatHandle(OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) {
        // The id is generated first because the notification links below embed it before the row
        // is saved.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator, creation time and organization are taken from the current user, overriding
        // anything the form sent.
        otMeetingRoomReservationCrForm.setCreatorUserId(userInfo.getUserId());
        otMeetingRoomReservationCrForm.setCreatorTime(DateUtil.getNow());
        otMeetingRoomReservationCrForm.setCompanyId(userInfo.getOrganizeId());
        // meetingRoomId arrives as JSON array text. Removing quotes and brackets turns ["r1","r2"]
        // into r1,r2, the comma form that the FIND_IN_SET conflict query splits and matches
        // against.
        if (StringUtils.isNotEmpty(otMeetingRoomReservationCrForm.getMeetingRoomId())) {
            otMeetingRoomReservationCrForm.setMeetingRoomId(otMeetingRoomReservationCrForm.getMeetingRoomId().replaceAll("\"", "").replaceAll("]", "").replace("[", ""));
        }
        OtMeetingRoomReservationEntity entity = JsonUtil.getJsonToBean(otMeetingRoomReservationCrForm, OtMeetingRoomReservationEntity.class);

        //判断会议时间是否冲突
        if (MeetingConstants.MEETING_MODE.equals(entity.getMeetingMode())) {
            Boolean flag = judgeRegularTimeConflict(entity);
            if (flag) {
                return false;
            }
        } else {
            Boolean flag = judgeOriginaryTimeConflict(entity);
            if (flag) {
                return false;
            }
        }

        //通知人员
        boolean jinchuangFlag = StrUtil.equals(userInfo.getOrganizeId(),"3");
        List<String> messageList = new ArrayList<>();
        //组织为3时直接通过，通知参会人员而不给管理员发消息
        if(jinchuangFlag){
            messageList.addAll(strToList(otMeetingRoomReservationCrForm.getParticipantsUserIds()));
        } else {
            messageList.addAll(getNotifyUserByMeetingRoomId(otMeetingRoomReservationCrForm.getMeetingRoomIdList()));
        }

        // Saving as temporary stores a draft and sends no message.
        if ("temporary".equals(otMeetingRoomReservationCrForm.getButtonFlag())) {
            entity.setEnabledMark(Integer.valueOf(MeetingConstants.DRAFT_ENABLEDMARK));
        } else {
            entity.setEnabledMark(jinchuangFlag ? Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK) : Integer.valueOf(MeetingConstants.WAIT_ENABLEDMARK));
            if(!messageList.isEmpty()){
                String title = jinchuangFlag ? "您有会议需要参加，请查看！" : "有会议申请需要审核！";
                String appurl;
                String pcurl;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("会议主题：" + entity.getMeetingTitle());
                stringBuffer.append("\n会议时间：" + cn.hutool.core.date.DateUtil.format(entity.getStartTime(), "MM-dd HH:mm") + "-"+ cn.hutool.core.date.DateUtil.format(entity.getEndTime(), "HH:mm"));
                String meetSpot = "";
                List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
                if(ObjectUtil.isNotEmpty(infoByIdList)) {
                    meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                }
                stringBuffer.append("\n会议地点：" + meetSpot);
                appurl = (jinchuangFlag ? MeetingConstants.APP_MEETING_MY : MeetingConstants.APP_MEETING_APPROVE) + mainId;
                pcurl = (jinchuangFlag ? MeetingConstants.PC_MEETING_MY : MeetingConstants.PC_MEETING_APPROVE) + mainId;
                // A send failure is rethrown unchecked. Since this happens before save, the
                // reservation is not stored in that case.
                try {
                    SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, title, stringBuffer.toString(), appurl, pcurl, messageList,
                            TermTypeEnum.TERM_APP_PC.getCode(), "");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // New reservations start at reminder index 0, so the first reminder uses the longest lead
        // time.
        entity.setCurrentRemindTimes(0);
        entity.setId(mainId);
        this.save(entity);
        return true;
    }

    /**
     * 创建会议专用
     * 返回会议entity
     * @param otMeetingRoomReservationCrForm
     * @return
     */
    @Override
    @DSTransactional
    public OtMeetingRoomReservationEntity meetingCreate(OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) {
        // Follows the same steps as creatHandle but returns the saved entity. A conflict returns a
        // newly constructed entity instead of the saved one. Notification always goes to the
        // rooms' responsible users, and only for organizations other than "3"; participants are
        // not messaged here.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        otMeetingRoomReservationCrForm.setCreatorUserId(userInfo.getUserId());
        otMeetingRoomReservationCrForm.setCreatorTime(DateUtil.getNow());
        otMeetingRoomReservationCrForm.setCompanyId(userInfo.getOrganizeId());
        if (StringUtils.isNotEmpty(otMeetingRoomReservationCrForm.getMeetingRoomId())) {
            otMeetingRoomReservationCrForm.setMeetingRoomId(otMeetingRoomReservationCrForm.getMeetingRoomId().replaceAll("\"", "").replaceAll("]", "").replace("[", ""));
        }
        OtMeetingRoomReservationEntity entity = JsonUtil.getJsonToBean(otMeetingRoomReservationCrForm, OtMeetingRoomReservationEntity.class);

        //判断会议时间是否冲突
        if (MeetingConstants.MEETING_MODE.equals(entity.getMeetingMode())) {
            Boolean flag = judgeRegularTimeConflict(entity);
            if (flag) {
                return new OtMeetingRoomReservationEntity();
            }
        } else {
            Boolean flag = judgeOriginaryTimeConflict(entity);
            if (flag) {
                return new OtMeetingRoomReservationEntity();
            }
        }

        //通知人员
        List<String> messageList = getNotifyUserByMeetingRoomId(otMeetingRoomReservationCrForm.getMeetingRoomIdList());

        if ("temporary".equals(otMeetingRoomReservationCrForm.getButtonFlag())) {
            // The draft status here is written as the literal 10.
            entity.setEnabledMark(10);
        } else {
            entity.setEnabledMark(StrUtil.equals(userInfo.getOrganizeId(),"3") ? Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK) : Integer.valueOf(MeetingConstants.WAIT_ENABLEDMARK));
            //组织为3时直接通过，不给管理员发消息
            if(!messageList.isEmpty() && !StrUtil.equals(userInfo.getOrganizeId(),"3")){
                String title = "有会议申请需要审核！";
                String appurl;
                String pcurl;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("会议主题：" + entity.getMeetingTitle());
                stringBuffer.append("\n会议时间：" + cn.hutool.core.date.DateUtil.format(entity.getStartTime(), "MM-dd HH:mm") + "-"+ cn.hutool.core.date.DateUtil.format(entity.getEndTime(), "HH:mm"));
                String meetSpot = "";
                List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(entity.getMeetingRoomId());
                if(ObjectUtil.isNotEmpty(infoByIdList)) {
                    meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                }
                stringBuffer.append("\n会议地点：" + meetSpot);
                appurl = MeetingConstants.APP_MEETING_APPROVE + mainId;
                pcurl = MeetingConstants.PC_MEETING_APPROVE + mainId;
                try {
                    SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, title, stringBuffer.toString(), appurl, pcurl, messageList,
                            TermTypeEnum.TERM_APP_PC.getCode(), "");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        entity.setCurrentRemindTimes(0);
        entity.setId(mainId);
        this.save(entity);
        return entity;
    }

    /**
     * 修改会议专用
     * @param otMeetingRoomReservationUpForm
     * @return
     */
    @Override
    public Boolean updateHandle(String id, OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm)  {
        // Updates a reservation from a form after a conflict check, keeping the stored creator
        // fields and notifying approvers or participants depending on the resulting status.
        UserInfo userInfo = userProvider.get();
        // The stored row supplies the creator fields and the previous status. It is loaded before
        // the form is converted so both versions exist side by side.
        OtMeetingRoomReservationEntity entity = getInfo(id);
        otMeetingRoomReservationUpForm.setLastModifyUserId(userInfo.getUserId());
        otMeetingRoomReservationUpForm.setLastModifyTime(DateUtil.getNow());
        if (StringUtils.isNotEmpty(otMeetingRoomReservationUpForm.getMeetingRoomId())) {
            otMeetingRoomReservationUpForm.setMeetingRoomId(otMeetingRoomReservationUpForm.getMeetingRoomId().replaceAll("\"", "").replaceAll("]", "").replace("[", ""));
        }
        OtMeetingRoomReservationEntity subentity = JsonUtil.getJsonToBean(otMeetingRoomReservationUpForm, OtMeetingRoomReservationEntity.class);
        // Setting the id before the conflict check lets judgeOriginaryTimeConflict drop the
        // reservation's own row from the candidates. Moving a meeting within its own slot
        // therefore does not conflict with itself.
        subentity.setId(id);

        //按会议模式判断时间是否有冲突
        if(MeetingConstants.MEETING_MODE.equals(subentity.getMeetingMode())){
            Boolean flag = judgeRegularTimeConflict(subentity);
            if(flag){
                return false;
            }
        }else{
            Boolean flag = judgeOriginaryTimeConflict(subentity);
            if(flag){
                return false;
            }
        }

        // Creator fields are copied from the stored row so the update form cannot replace them.
        subentity.setCreatorUserId(entity.getCreatorUserId());
        subentity.setCreatorTime(entity.getCreatorTime());
        // Recipients are the responsible users of the form's rooms, taken from the stripped comma
        // list.
        List<String> messageList = getNotifyUserByMeetingRoomId(Arrays.asList(otMeetingRoomReservationUpForm.getMeetingRoomId().split(",")));
        StringBuffer stringBuffer = new StringBuffer();
        // For organization "3", an update that would leave the meeting pending is approved
        // directly.
        if (subentity.getEnabledMark() == Integer.valueOf(MeetingConstants.WAIT_ENABLEDMARK) && StrUtil.equals(userInfo.getOrganizeId(),"3")) {
            subentity.setEnabledMark(Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK));
        }
        String meetSpot = "";
        List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(subentity.getMeetingRoomId());
        if(ObjectUtil.isNotEmpty(infoByIdList)) {
            meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
        }
        stringBuffer.append("会议主题：" + subentity.getMeetingTitle());
        stringBuffer.append("\n会议时间：" + DateUtil.format(subentity.getStartTime(), "MM-dd HH:mm") + " - " + DateUtil.format(subentity.getEndTime(), "HH:mm"));
        stringBuffer.append("\n会议地点：" + meetSpot);
        stringBuffer.append("\n如有疑问请联系：" + baseDataUtil.userSelectValue(subentity.getContactsUserId()));
        // Approvers are messaged only when there are recipients and the result is still pending.
        if(!messageList.isEmpty() && subentity.getEnabledMark() == Integer.valueOf(MeetingConstants.WAIT_ENABLEDMARK)){
            String title = "有会议申请需要审核！";
            String appurl;
            String pcurl;
            appurl = MeetingConstants.APP_MEETING_APPROVE + subentity.getId();
            pcurl = MeetingConstants.PC_MEETING_APPROVE + subentity.getId();
            try {
                SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, title, stringBuffer.toString(), appurl, pcurl, messageList,
                        TermTypeEnum.TERM_APP_PC.getCode(), "");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        //关键内容变更发消息
        if (subentity.getEnabledMark() == Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK) && entity.getEnabledMark() == Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK)){
            try {
                updatePassMeetAndSendMessage(entity, subentity);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The row is written only after every message above has been sent without error.
        this.update(id,subentity);
        return true;
    }

    /**
     * Uses "some" mode (getNotExpireList) to turn the range into ids. If that yields none, the id
     * list stays unset, and getList recomputes it in "all" mode and returns an empty list when
     * that also finds nothing.
     */
    @Override
    public List<OtMeetingRoomReservationListVO> getListByDateScope(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) {
        if(ObjectUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())){
            List<String> regularMeetingByTime = getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped(),"some");
            if(ObjectUtil.isNotEmpty(regularMeetingByTime)){
                otMeetingRoomReservationPagination.setRegularMeetingIdList(regularMeetingByTime);
            }
        }
        List<OtMeetingRoomReservationEntity> list = getList(otMeetingRoomReservationPagination);
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        return listVO;
    }

    /**
     * 获取未过期的重复会议
     * @return
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireRegularList() {
        // Returns every recurring meeting that is not in expired status, with no time or room
        // filter.
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode, MeetingConstants.MEETING_MODE)
                .ne(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.EXPIRE_ENABLEDMARK);
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        return list;
    }

    /**
     * Reports whether the entity's single time slot overlaps any other live booking of the same
     * rooms. Recurring candidates are expanded into their dated occurrences, and one-off
     * candidates are compared directly. The first overlap returns true, and an empty candidate
     * list returns false.
     */
    @Override
    public Boolean judgeOriginaryTimeConflict(OtMeetingRoomReservationEntity entity) {
        List<OtMeetingRoomReservationEntity> notExpireMeetingList = getNotExpireListByMeetingRoomId(entity.getMeetingRoomId());
        // 修改时不与会议自身比较
        notExpireMeetingList.removeIf(otMeetingEntity -> StrUtil.equals(otMeetingEntity.getId(), entity.getId()));
        if(ObjectUtil.isEmpty(notExpireMeetingList)){
            return false;
        }
        for (OtMeetingRoomReservationEntity otMeetingEntity : notExpireMeetingList) {
            if (MeetingConstants.MEETING_MODE.equals(otMeetingEntity.getMeetingMode())) {
                OtMeetingRoomReservationCrForm crForm = JsonUtil.getJsonToBean(otMeetingEntity, OtMeetingRoomReservationCrForm.class);
                // An empty occurrence list, for example from an unknown repetitive mode, means
                // that candidate cannot conflict.
                List<Date> dateList = getRegularMeetingTimeList(otMeetingEntity);
                if(ObjectUtil.isNotEmpty(dateList)) {
                    for (Date date : dateList) {
                        // Each occurrence is rebuilt from its date plus the stored repetitive
                        // start and end times. A date with 09:00:00 and 10:00:00 gives the slot
                        // 09:00 to 10:00 on that day.
                        Date startTime = DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                        Date endTime = DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveEndTime());
                        boolean b = DateUtils.hasOverlap(entity.getStartTime(), entity.getEndTime(), startTime, endTime);
                        if (b) {
                            return true;
                        }
                    }
                }
            } else {
                boolean b = DateUtils.hasOverlap(otMeetingEntity.getStartTime(), otMeetingEntity.getEndTime(), entity.getStartTime(), entity.getEndTime());
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断重复会议的每次会议时间是否与同会议室其他会议冲突
     * @param entity
     * @return
     */
    @Override
    public Boolean judgeRegularTimeConflict(OtMeetingRoomReservationEntity entity) {
        //获取同会议室所有未过期数据
        List<OtMeetingRoomReservationEntity> notExpireMeetingList = getNotExpireListByMeetingRoomId(entity.getMeetingRoomId());
        // When nothing else books these rooms there is nothing to compare, so the series is not
        // expanded at all.
        if(ObjectUtil.isEmpty(notExpireMeetingList)){
            return false;
        }
        OtMeetingRoomReservationCrForm crForm = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationCrForm.class);
        List<Date> dateList = getRegularMeetingTimeList(entity);
        if(ObjectUtil.isNotEmpty(dateList)){
            for (Date date : dateList) {
                Date startTime = DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                Date endTime = DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveEndTime());
                // Each occurrence is wrapped as a one-off entity with the same id and rooms.
                // judgeOriginaryTimeConflict then skips the meeting's own row and tests this
                // single slot against one-off and recurring bookings. The first conflicting
                // occurrence returns true.
                OtMeetingRoomReservationEntity entityOne = new OtMeetingRoomReservationEntity();
                entityOne.setId(entity.getId());
                entityOne.setMeetingRoomId(entity.getMeetingRoomId());
                entityOne.setStartTime(startTime);
                entityOne.setEndTime(endTime);
                entityOne.setRepetitiveStartTime(entity.getRepetitiveStartTime());
                entityOne.setRepetitiveEndTime(entity.getRepetitiveEndTime());
                entityOne.setMeetingMode(MeetingConstants.ORIGINARY_MEETING);
                Boolean aBoolean = judgeOriginaryTimeConflict(entityOne);
                if(aBoolean){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取重复会议具体时间
     * @param entity
     * @return
     */
    @Override
    public List<Date> getRegularMeetingTimeList(OtMeetingRoomReservationEntity entity) {
        // The series bounds come from startTime and endTime through the form copy, and
        // repetitiveInterval is parsed as an integer. "W" yields date strings that stringToDates
        // converts, while "D" and "M" return Date lists directly. Any other mode leaves the list
        // empty, which callers treat as no occurrences.
        OtMeetingRoomReservationCrForm crForm = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationCrForm.class);
        List<Date> dateList = new ArrayList<>();
        switch (entity.getRepetitiveMode()) {
            case "W":
                List<String> dayOfWeekWithinDateInterval = DateUtils.getDayOfWeekWithinDateInterval(crForm.getStartTime(), crForm.getEndTime(),
                        Integer.valueOf(crForm.getRepetitiveInterval()));
                for (String s : dayOfWeekWithinDateInterval) {
                    dateList.add(DateUtil.stringToDates(s));
                }
                break;
            case "D":
                dateList = DateUtils.dateAddDaysBetweenDate(crForm.getStartTime(), crForm.getEndTime(), Integer.valueOf(crForm.getRepetitiveInterval()));
                break;
            case "M":
                dateList = DateUtils.dateMonthBetweenDate(crForm.getStartTime(), crForm.getEndTime(), Integer.valueOf(crForm.getRepetitiveInterval()));
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * Turns a date range into reservation ids. Recurring meetings are included once for each
     * occurrence whose start lies inside the range, and one-off meetings returned by the chosen
     * query are included as is.
     */
    @Override
    public List<String> getRegularMeetingByTime(List<String> allDateScoped, String type) {
        Date fir = new Date();
        Date sec = new Date();

        // The range is parsed the same way as in the helper queries: a hyphen in the first value
        // means date strings, otherwise both values are millisecond timestamps.
        if (allDateScoped.get(0).contains("-")) {
            fir = DateUtil.stringToDate(allDateScoped.get(0));
            sec = DateUtil.stringToDate(allDateScoped.get(1));
        } else {
            fir = new Date(Long.valueOf(allDateScoped.get(0)));
            sec = new Date(Long.valueOf(allDateScoped.get(1)));
        }
        List<OtMeetingRoomReservationEntity> notExpireRegularList = new ArrayList<>();
        // "some" uses getNotExpireList, which also filters by status. Any other type uses
        // getMeetingListByTime, which has no status filter.
        if("some".equals(type)){
            notExpireRegularList = getNotExpireList(allDateScoped);
        }else{
            notExpireRegularList = getMeetingListByTime(allDateScoped);
        }
        
        List<String> list = new ArrayList<>();
        for (OtMeetingRoomReservationEntity reservationEntity : notExpireRegularList) {
            OtMeetingRoomReservationCrForm crForm = JsonUtil.getJsonToBean(reservationEntity, OtMeetingRoomReservationCrForm.class);
            //周期会议获取时间
            if (MeetingConstants.MEETING_MODE.equals(reservationEntity.getMeetingMode())) {
                List<Date> regularMeetingTimeList = getRegularMeetingTimeList(reservationEntity);
                for (Date date : regularMeetingTimeList) {
                    Date startTime = DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                    //判断具体时间是否在指定日期期间内
                    if(startTime.after(fir) && startTime.before(sec)){
                        list.add(reservationEntity.getId());
                    }
                }
            }else{
                // One-off meetings are added without a range check, because the query above
                // already limited them by end time.
                list.add(reservationEntity.getId());
            }
        }
        return list;
    }

    /**
     * Returns the ids of approved reservations whose participant list contains the current user's
     * id. Every approved row is loaded and checked in memory. The participant text is parsed as a
     * JSON array of strings, and the result holds reservation ids despite the variable name.
     */
    @Override
    public List<String> getMyselfMeetingList() {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.PASS_ENABLEDMARK);
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        List<String> userIds = new ArrayList<>();
        for (OtMeetingRoomReservationEntity reservationEntity : list) {
            if (ObjectUtil.isNotEmpty(reservationEntity.getParticipantsUserIds())) {
                List<String> jsonToList = JsonUtil.getJsonToList(reservationEntity.getParticipantsUserIds(), String.class);
                if (jsonToList.contains(userInfo.getId())) {
                    userIds.add(reservationEntity.getId());
                }
            }
        }
        return userIds;
    }

    /**
     * Loads the reservation by the form's id and sets the requested status on it. The status
     * change exists only on the returned object, since this method does not write it back.
     */
    @Override
    public OtMeetingRoomReservationEntity approveMeeting(OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getId, otMeetingRoomReservationUpForm.getId());
        OtMeetingRoomReservationEntity one = this.getOne(queryWrapper);
        one.setEnabledMark(Integer.valueOf(otMeetingRoomReservationUpForm.getEnabledMark()));
        return one;
    }

    /**
     * 时间段内查询会议
     * @param allDateScoped 时间
     * @return 查询结果
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getMeetingListByTime(List<String> allDateScoped) {

        // The range is parsed as in getRegularMeetingByTime, with a hyphen in the first value
        // meaning date strings and otherwise millisecond timestamps.
        Date fir = new Date();
        Date sec = new Date();

        if (allDateScoped.get(0).contains("-")) {
            fir = DateUtil.stringToDate(allDateScoped.get(0));
            sec = DateUtil.stringToDate(allDateScoped.get(1));
        } else {
            fir = new Date(Long.valueOf(allDateScoped.get(0)));
            sec = new Date(Long.valueOf(allDateScoped.get(1)));
        }
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        // Reads (end_time >= fir AND end_time <= sec) OR (recurring AND start_time <= fir AND
        // end_time >= sec). This covers meetings ending inside the range plus recurring series
        // spanning the whole range, with no status filter.
        queryWrapper.lambda()
                //前部分根据结束时间，
                .ge(OtMeetingRoomReservationEntity::getEndTime, fir)
                .le(OtMeetingRoomReservationEntity::getEndTime, sec)
                .or()
                .eq(OtMeetingRoomReservationEntity::getMeetingMode, MeetingConstants.MEETING_MODE)
                .le(OtMeetingRoomReservationEntity::getStartTime, fir)
                .ge(OtMeetingRoomReservationEntity::getEndTime, sec);
        return this.list(queryWrapper);
    }

    /**
     * 会议延时处理
     * @param entity
     * @return
     */
    @Override
    public List<OtMeetingRoomReservationEntity> meetingDelayHandle(OtMeetingRoomReservationUpForm entity) throws Exception {
        // Extends a meeting by delayTime minutes, pushes back later one-off meetings in the same
        // room that it would run into, and messages their participants. Every path returns null.
        OtMeetingRoomReservationPagination otMeetingRoomReservationPagination = new OtMeetingRoomReservationPagination();
        List<String> allDateScoped = new ArrayList<>();
        // The range runs from this meeting's start to the end of today. Because the format is
        // detected from the first value only, the start must be a millisecond string like the end
        // bound.
        allDateScoped.add(entity.getStartTime());
        Date dayEnd = DateUtil.getDayEnd();
        allDateScoped.add(String.valueOf(dayEnd.getTime()));
        otMeetingRoomReservationPagination.setAllDateScoped(allDateScoped);
        // Sorting by startTime ascending makes list.get(0) the earliest following meeting. The
        // room filter in getList is a LIKE match on the room text.
        otMeetingRoomReservationPagination.setSidx("startTime");
        otMeetingRoomReservationPagination.setSort("asc");
        otMeetingRoomReservationPagination.setMeetingRoomId(entity.getMeetingRoomId());
        List<OtMeetingRoomReservationEntity> collect = getList(otMeetingRoomReservationPagination);
        //同一会议室 普通会议 审核成功或待审核
        List<OtMeetingRoomReservationEntity> list = collect.stream().filter(i1 -> !i1.getId().equals(entity.getId()) && i1.getMeetingMode().equals(MeetingConstants.ORIGINARY_MEETING)
                && (i1.getEnabledMark() == Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK) || i1.getEnabledMark() == Integer.valueOf(MeetingConstants.WAIT_ENABLEDMARK))).collect(Collectors.toList());

        // The meeting's own end moves by delayTime minutes; a 15-minute delay adds 900,000 ms. It
        // is saved before the check, so the extension applies even when no other meeting is
        // affected.
        OtMeetingRoomReservationEntity info = getInfo(entity.getId());
        info.setEndTime(DateUtil.daFormatDate(Long.valueOf(entity.getEndTime()) + (entity.getDelayTime() * 60 * 1000)));
        this.updateById(info);
        if (list.isEmpty()) {
            return null;
        }

        List<OtMeetingRoomReservationEntity> delayList = new ArrayList<>();
        //会议延时时间加当前会议结束时间 不大于 最早预约会议开始时间不用延期
        boolean flag = Long.valueOf(entity.getEndTime()) + (entity.getDelayTime() * 60 * 1000) <= list.get(0).getStartTime().getTime();
        if(!flag) {
            //依次顺延后续会议，直到与下一个会议不再冲突为止
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {
                    Long delayStart = list.get(i).getStartTime().getTime() + (entity.getDelayTime() * 60 * 1000);
                    Long delayEnd = list.get(i).getEndTime().getTime() + (entity.getDelayTime() * 60 * 1000);
                    list.get(i).setStartTime(DateUtil.daFormatDate(delayStart));
                    list.get(i).setEndTime(DateUtil.daFormatDate(delayEnd));
                    delayList.add(list.get(i));

                    if (list.get(i).getEndTime().getTime() < list.get(i + 1).getStartTime().getTime()) {
                        break;
                    }
                } else {
                    //最后一个
                    Long delayStart = list.get(i).getStartTime().getTime() + (entity.getDelayTime() * 60 * 1000);
                    Long delayEnd = list.get(i).getEndTime().getTime() + (entity.getDelayTime() * 60 * 1000);
                    list.get(i).setStartTime(DateUtil.daFormatDate(delayStart));
                    list.get(i).setEndTime(DateUtil.daFormatDate(delayEnd));
                    delayList.add(list.get(i));
                }
            }
            if (delayList.isEmpty()) {
                return null;
            }
            this.updateBatchById(delayList);

            //给被影响的会议发送消息
            for (OtMeetingRoomReservationEntity reservationEntity : delayList) {
                String url = MeetingConstants.APP_MEETING_MY + reservationEntity.getId();
                String PCurl = MeetingConstants.PC_MEETING_MY + reservationEntity.getId();
                List<String> jsonToList = strToList(reservationEntity.getParticipantsUserIds());
                String meetSpot = "";
                List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(reservationEntity.getMeetingRoomId());
                if(ObjectUtil.isNotEmpty(infoByIdList)) {
                    meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
                }
                String content = "会议标题：" + reservationEntity.getMeetingTitle() + "\n" + "时间调整：" + DateUtil.dateFormat(reservationEntity.getStartTime()) + " — " + DateUtil.dateFormat(reservationEntity.getEndTime()).substring(11) +
                        "\n" + "会议地点：" + meetSpot;
                SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, "您的会议时间有调整", content, url, PCurl, jsonToList,
                        TermTypeEnum.TERM_APP_PC.getCode(),"");
            }
            return null;
        }
        return null;
    }

    /**
     * Turns JSON-like array text into a list of strings: ["a","b"] loses its quotes and brackets,
     * becomes a,b, and splits into [a, b]. An empty string yields a list with one empty element,
     * because splitting "" gives one empty piece.
     */
    @Override
    public List<String> strToList(String str) {
        str = str.replaceAll("\"", "").replace("[", "").replace("]", "");
        String[] split = str.split(",");
        return JsonUtil.getJsonToList(split, String.class);
    }

    /**
     * Returns every sign-in record for the meeting, in whatever order the query yields.
     */
    @Override
    public List<OtMeetingSignEntity> getSignListByMeetingId(String meetingId) {
        QueryWrapper<OtMeetingSignEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingSignEntity::getMeetingId,meetingId);
        List<OtMeetingSignEntity> list = otMeetingSignService.list(queryWrapper);
        return list;
    }

    /**
     * Marks one participant as signed in by setting enabledMark to 1 on the record matching both
     * the meeting id and the user id. Returns false when there is no such record.
     */
    @Override
    public Boolean updateSignStatus(OtMeetingSignEntity entit) {
        QueryWrapper<OtMeetingSignEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingSignEntity::getMeetingId,entit.getMeetingId()).
                eq(OtMeetingSignEntity::getUserId, entit.getUserId());
        OtMeetingSignEntity one = otMeetingSignService.getOne(queryWrapper);
        if(one != null){
            one.setEnabledMark(1);
            otMeetingSignService.update(one.getId(),one);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the participants of the form who already have a pending or approved meeting in the
     * form's time window. A meeting counts when its start or its end falls within the window,
     * since BETWEEN includes both ends. One query runs per participant, with a LIKE match on the
     * participant text.
     */
    @Override
    public List<String> getMeetingListByparticipantsUserIds(OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) {
        String participantsUserIds = otMeetingRoomReservationCrForm.getParticipantsUserIds().replace("[", "").replace("]","").replaceAll("\"","");
        List<String> participantsUserList = Arrays.asList(participantsUserIds.split(","));
        List<String> stringList = new ArrayList<>();
        // Both window bounds are millisecond strings converted to dates.
        Date fir = DateUtils.daFormatDate(Long.valueOf(otMeetingRoomReservationCrForm.getStartTime()));
        Date sec = DateUtils.daFormatDate(Long.valueOf(otMeetingRoomReservationCrForm.getEndTime()));
        for (String s : participantsUserList) {
            QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().like(OtMeetingRoomReservationEntity::getParticipantsUserIds, s);
            queryWrapper.and(wrapper -> wrapper.lambda().between(OtMeetingRoomReservationEntity::getStartTime, fir, sec).or()
                    .between(OtMeetingRoomReservationEntity::getEndTime, fir, sec));
            queryWrapper.and(wrapper -> wrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.WAIT_ENABLEDMARK)
                    .or().eq(OtMeetingRoomReservationEntity::getEnabledMark, MeetingConstants.PASS_ENABLEDMARK));
            List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
            if (ObjectUtil.isNotEmpty(list)) {
                stringList.add(s);
            }
        }
        return stringList;
    }

    /**
     * 最后返回key:delete 时数据为减出数组，key:add 时数据为添加数组
     * @param oldList
     * @param newList
     * @return
     */
    @Override
    public HashMap<String, List<String>> getIntersectionByList(List<String> oldList,List<String>newList){
        // Returns the ids to remove under "delete" and the ids to add under "add". For old [a,b,c]
        // and new [b,d] it gives delete [a,c] and add [d]. Both input lists are modified in place,
        // and when either is empty the map comes back empty.
        HashMap<String, List<String>> hashMap = new HashMap<>();
        // ObjectUtils.clone copies the lists through clone(). oldListclone keeps the full old list
        // for the second removeAll, because oldList has already been trimmed by then.
        List<String> oldListclone = ObjectUtils.clone(oldList);
        List<String> newListclone = ObjectUtils.clone(newList);
        if (ObjectUtil.isNotEmpty(oldList) && ObjectUtil.isNotEmpty(newList)) {
            oldList.removeAll(newList);
            if (ObjectUtil.isNotEmpty(oldList)) {
                hashMap.put("delete",oldList);
            }
            newList.removeAll(oldListclone);
            if (ObjectUtil.isNotEmpty(newList)) {
                hashMap.put("add",newList);
            }
        }
        return hashMap;
    }

    /**
     * 通过会议室id获取通知人员
     * @param meetingRoomId
     * @return
     */
    @Override
    public List<String> getNotifyUserByMeetingRoomId(List<String> meetingRoomId) {
        // Collects the users to notify about a booking in the given rooms. An empty room list
        // returns an empty list.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(meetingRoomId)){
            return new ArrayList<>();
        }
        List<String> messageList = new ArrayList<>();
        //查不到会议室时发给审批角色人员
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OtMeetingRoomEntity::getId, meetingRoomId);
        List<OtMeetingRoomEntity> meetingRoomEntities = otMeetingRoomService.list(queryWrapper);
        // Each room's responsible-user field may hold one id or several comma-joined ids, and both
        // forms end up as separate entries. Duplicates across rooms are kept.
        if (ObjectUtil.isNotEmpty(meetingRoomEntities)) {
            List<String> stringArrayList = new ArrayList<>();
            List<String> stringList = meetingRoomEntities.stream().map(OtMeetingRoomEntity::getResponsibleUserId).collect(Collectors.toList());
            for (String str : stringList) {
                if (str.contains(",")) {
                    List<String> strings = Arrays.asList(str.split(","));
                    stringArrayList.addAll(strings);
                } else {
                    stringArrayList.add(str);
                }
            }
            messageList.addAll(stringArrayList);
        } else {
            // When no room matches, the users of an approver role are used instead. Organization
            // "9" uses MEET_APPROVE_MJ, and every other organization uses MEET_APPROVE.
            if(StrUtil.equals(userInfo.getOrganizeId(),"9")){
                messageList.addAll(userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE_MJ).stream().map(UserEntity::getId).collect(Collectors.toList()));
            } else {
                messageList.addAll(userService.getUserListByRoleId(MeetingConstants.MEET_APPROVE).stream().map(UserEntity::getId).collect(Collectors.toList()));
            }
        }
        return messageList;
    }

    /**
     * 会议审核通过后，修改会议发消息
     * @param oldEntity
     * @param newEntity
     */
    @Override
    public void updatePassMeetAndSendMessage(OtMeetingRoomReservationEntity oldEntity, OtMeetingRoomReservationEntity newEntity) throws Exception{
        // Messages participants of an approved meeting about an edit. Continuing participants hear
        // about changes to key fields, removed ones get a cancellation, and added ones get an
        // invitation. All messages carry the new title, time, room names and contact person.
        String meetSpotOld = "";
        List<OtMeetingRoomEntity> infoByIdListOld = otMeetingRoomService.getInfoByIdList(oldEntity.getMeetingRoomId());
        if(ObjectUtil.isNotEmpty(infoByIdListOld)) {
            meetSpotOld = infoByIdListOld.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
        }
        StringBuffer stringBufferOld = new StringBuffer();
        stringBufferOld.append("会议时间：" + DateUtil.format(oldEntity.getStartTime(), "MM-dd HH:mm") + " - " + DateUtil.format(oldEntity.getEndTime(), "HH:mm"));
        stringBufferOld.append("\n会议地点：" + meetSpotOld);

        String meetSpot = "";
        List<OtMeetingRoomEntity> infoByIdList = otMeetingRoomService.getInfoByIdList(newEntity.getMeetingRoomId());
        if(ObjectUtil.isNotEmpty(infoByIdList)) {
            meetSpot = infoByIdList.stream().map(OtMeetingRoomEntity::getName).collect(Collectors.joining(","));
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("会议主题：" + newEntity.getMeetingTitle());
        stringBuffer.append("\n会议时间：" + DateUtil.format(newEntity.getStartTime(), "MM-dd HH:mm") + " - " + DateUtil.format(newEntity.getEndTime(), "HH:mm"));
        stringBuffer.append("\n会议地点：" + meetSpot);
        stringBuffer.append("\n如有疑问请联系：" + baseDataUtil.userSelectValue(newEntity.getContactsUserId()));

        // ObjectComparator.compare returns a map keyed by the names of the fields that differ, and
        // only those keys decide which messages are sent.
        Map<String, String> compare = ObjectComparator.compare(oldEntity, newEntity);
        List<String> keyList = new ArrayList<>();
        if(ObjectUtil.isNotEmpty(compare)){
            compare.keySet().stream().forEach(key->{
                keyList.add(key);
            });
        }
        //新数据参会人员
        List<String> newUserList = strToList(newEntity.getParticipantsUserIds());
        //老数据参会人员
        List<String> oldUserList = strToList(oldEntity.getParticipantsUserIds());
        // The continuing participants are computed here, before getIntersectionByList trims
        // oldUserList and newUserList in place. Computed after that call, this list would be
        // empty.
        List<String> old = ObjectUtils.clone(oldUserList);
        old.retainAll(newUserList);
        if (ObjectUtil.isNotEmpty(keyList)){
            String url = MeetingConstants.APP_MEETING_MY + newEntity.getId();
            String PCurl = MeetingConstants.PC_MEETING_MY + newEntity.getId();
            String title = "有会议内容发生调整，请及时查看！";
            // A change to title, room, start or end triggers an adjustment message to the
            // continuing participants only.
            if (keyList.contains("meetingTitle")||keyList.contains("meetingRoomId")||keyList.contains("startTime")||keyList.contains("endTime")) {
                SendMessageUtil.newSendMessage("会议管理", MeetingConstants.NEW_MEETMSG_CODE, title, stringBuffer.toString(),
                        url, PCurl, old, TermTypeEnum.TERM_APP_PC.getCode(), "");
            }
            // When the participant list changed, removed users get a cancellation linking to the
            // arrangement page and added users get an invitation linking to their own meeting
            // page. The title and links are overwritten per branch.
            if (keyList.contains("participantsUserIds")) {
               //参会人员变动
                HashMap<String, List<String>> intersectionByList = getIntersectionByList(oldUserList, newUserList);
                for (String s : intersectionByList.keySet()) {
                    List<String> list = intersectionByList.get(s);
                    if (s.equals("delete")){
                        title = "有会议暂时取消，请及时查看！";
                        url = MeetingConstants.APP_MEETING_ARRANGEMENT + newEntity.getId();
                        PCurl = MeetingConstants.PC_MEETING_ARRANGEMENT + newEntity.getId();
                        SendMessageUtil.newSendMessage("会议管理",MeetingConstants.NEW_MEETMSG_CODE,title,stringBuffer.toString(),url,PCurl,list,
                                TermTypeEnum.TERM_APP_PC.getCode(),"");
                    }
                    if (s.equals("add")){
                        title = "您有会议需要参加，请查看！";
                        url = MeetingConstants.APP_MEETING_MY + newEntity.getId();
                        PCurl = MeetingConstants.PC_MEETING_MY + newEntity.getId();
                        SendMessageUtil.newSendMessage("会议管理",MeetingConstants.NEW_MEETMSG_CODE,title,stringBuffer.toString(),url,PCurl,list,
                                TermTypeEnum.TERM_APP_PC.getCode(),"");
                    }
                }
            }
        }
    }

    /**
     * 判断时间是否存在交集
     * @param start1
     * @param end1
     * @param start2
     * @param end2
     * @param isStrict
     * @return
     */
    public static boolean isOverlapLocalTime(LocalTime start1, LocalTime end1, LocalTime start2, LocalTime end2, boolean isStrict) {
        // 开始时间晚于结束时间时抛出DateTimeException
        if (start1.isAfter(end1) || start2.isAfter(end2)) {
            // A start later than its end in either interval is rejected before comparing, while
            // equal start and end is allowed.
            throw new DateTimeException("endDate不能小于startDate");
        }
        // 重叠日期定义为宽泛意义，即两段日期之间存在大于等于0的交集
        if(isStrict){
            // 借助Java8自带的compareTo方法
            return start1.compareTo(end2) <= 0 && end1.compareTo(start2) >= 0;
        }
        // 重叠日期定义为该2段日间之间至少存在大于0的交集（无头无尾）
        else{
            // In non-strict mode the same two intervals give 10:00 > 10:00, which is false, so
            // only a positive shared span counts as overlap.
            return start1.compareTo(end2) < 0 && end1.compareTo(start2) > 0;
        }
    }

    /**
     * Runs the non-strict form of the overlap test on two fixed intervals after converting them to
     * LocalDateTime in the system zone. 14:01 to 15:00 against 14:00 to 15:30 gives 14:01 < 15:30
     * and 15:00 > 14:00, so it prints true.
     */
    public static void main(String[] args) {
        Date start1 = DateUtil.stringToDate("2024-12-03 14:01:00");
        Date end1 = DateUtil.stringToDate("2024-12-03 15:00:00");
        Date start2 = DateUtil.stringToDate("2024-12-03 14:00:00");
        Date end2 = DateUtil.stringToDate("2024-12-03 15:30:00");
        LocalDateTime start1new = start1.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime end1new = end1.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime start2new = start2.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime end2new = end2.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        Boolean isStrict = false;
        if (start1new.isAfter(end1new) || start2new.isAfter(end2new)) {
            throw new DateTimeException("endDate不能小于startDate");
        }
        // 重叠日期定义为宽泛意义，即两段日期之间存在大于等于0的交集
        if(isStrict){
            // 借助Java8自带的compareTo方法
            if(start1new.compareTo(end2new) <= 0 && end1new.compareTo(start2new) >= 0){
                System.out.println("true");
            } else {
                System.out.println("false");
            }
        }
        // 重叠日期定义为该2段日间之间至少存在大于0的交集（无头无尾）
        else{
            if(start1new.compareTo(end2new) < 0 && end1new.compareTo(start2new) > 0){
                System.out.println("true");
            } else {
                System.out.println("false");
            }
        }
    }
}
