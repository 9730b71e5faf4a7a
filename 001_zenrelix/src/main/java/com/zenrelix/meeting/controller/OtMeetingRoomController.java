/*
 * Serves REST endpoints for meeting rooms: paged listing, a flattened device list, lookup by id or
 * by device id, creation, update and soft deletion, all backed by OtMeetingRoomService. Rooms
 * store their responsible users as one comma-joined string and their devices as a bracketed,
 * quoted array string. The read endpoints replace user ids, dictionary codes and area values with
 * display values through BaseDataUtil and SelectValues before returning them. Creation stamps the
 * creator and deleteMark 0. Update stamps the last modifier and keeps the stored creator fields.
 * Delete sets deleteMark to 1 with the deleting user and time, and writes the row back through
 * update.
 */
package com.zenrelix.meeting.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomCrForm;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomInfoVO;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomListVO;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomPagination;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomUpForm;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;
import com.zenrelix.meeting.service.OtMeetingRoomService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 会议室信息
 */
@Slf4j
@RestController
@Api(tags = "会议室信息", value = "meetingroom")
@RequestMapping("/api/meetingroom/OtMeetingRoom")
public class OtMeetingRoomController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Converts the stored roomAddress value to its display form in list, detailInfo and
     * getInfoByDeviceId.
     */
    @Autowired
    private SelectValues selectValues;
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;
    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingRoomPagination otMeetingRoomPagination) throws IOException {
        // Display conversion is applied to the entities in place before they are copied to VOs, so
        // the response carries converted values, not ids. responsibleUserId goes through the
        // plural userSelectValues because create and update store it as several comma-joined ids.
        // The creator and modifier fields each hold one id.
        List<OtMeetingRoomEntity> list=otMeetingRoomService.getList(otMeetingRoomPagination);
        // 处理id字段转名称
        for (OtMeetingRoomEntity entity:list) {
            entity.setResponsibleUserId(baseDataUtil.userSelectValues(entity.getResponsibleUserId()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            entity.setRoomAddress(selectValues.areaSelectValues(entity.getRoomAddress()));
        }
        List<OtMeetingRoomListVO> listVO= JsonUtil.getJsonToList(list, OtMeetingRoomListVO.class);

        // 处理下拉选项值
        for (OtMeetingRoomListVO otMeetingRoomVO:listVO) {
            // enabledMark is converted after the VO copy, against the meetingRoomEnabledMark
            // dictionary.
            otMeetingRoomVO.setEnabledMark(baseDataUtil.getDictName(otMeetingRoomVO.getEnabledMark(), "meetingRoomEnabledMark"));
        }

        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        PaginationVO page=JsonUtil.getJsonToBean(otMeetingRoomPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 设备列表
     */
    @PostMapping("/getDeviceList")
    public ActionResult getDeviceList(@RequestBody OtMeetingRoomPagination otMeetingRoomPagination) throws IOException {
        // Collects device entries from every room the pagination filter returns, keeping
        // duplicates and room order. The response list holds plain strings rather than rooms,
        // while the pagination block is still copied from the request.
        List<OtMeetingRoomEntity> list=otMeetingRoomService.getList(otMeetingRoomPagination);
        List<String> listDevice = new ArrayList<>();
        for (OtMeetingRoomEntity entity:list) {
            // An empty value or the literal "[]" is skipped. Stripping "[]" leaves an empty
            // string, and splitting that would add one empty entry.
            if(ObjectUtil.isNotEmpty(entity.getDevices())&&!"[]".equals(entity.getDevices())){
                // Brackets and double quotes are removed and the rest is split on commas:
                // ["A1","B2"] becomes A1,B2 and then the entries A1 and B2. A space after a comma
                // stays part of the next entry.
                String devices = entity.getDevices().replaceAll("[\\[\\]\"]", "");
                String[] feilds = devices.split(",");
                listDevice.addAll(Arrays.asList(feilds));
            }
        }
        PageListVO vo=new PageListVO();
        vo.setList(listDevice);
        PaginationVO page=JsonUtil.getJsonToBean(otMeetingRoomPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OtMeetingRoomCrForm otMeetingRoomCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        // The current user is read before conversion. The user's id and the current time are
        // written onto the form, so they reach the entity through the same JSON copy.
        UserInfo userInfo = userProvider.get();
        otMeetingRoomCrForm.setCreatorUserId(userInfo.getUserId());
        otMeetingRoomCrForm.setCreatorTime(DateUtil.getNow());
        OtMeetingRoomEntity entity = JsonUtil.getJsonToBean(otMeetingRoomCrForm, OtMeetingRoomEntity.class);
        entity.setId(mainId);
        // The form carries responsible users as a collection, which the entity stores as one
        // comma-joined string: ["u1","u2"] is saved as "u1,u2". This join runs after the JSON
        // copy, so it sets the stored value.
        entity.setResponsibleUserId(CollectionUtil.join(otMeetingRoomCrForm.getResponsibleUserId(),","));
        // deleteMark 0 marks a live room; delete sets it to 1.
        entity.setDeleteMark(0);
        otMeetingRoomService.save(entity);
        return ActionResult.success( "创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingRoomInfoVO> info(@PathVariable("id") String id){
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        // Only the creator and modifier ids are converted here. responsibleUserId, enabledMark,
        // devices and roomAddress come back as stored, unlike in detailInfo.
        OtMeetingRoomInfoVO vo= JsonUtil.getJsonToBean(entity, OtMeetingRoomInfoVO.class);
        // 处理id字段转名称及一些特殊字段
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime()!= null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime()!= null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 根据设备获取会议室信息
     *
     * @param deviceId 设备id
     */
    @GetMapping("/getInfoByDeviceId/{deviceId}")
    public ActionResult<OtMeetingRoomInfoVO> getInfoByDeviceId(@PathVariable("deviceId") String deviceId){
        // Lookup by device uses a separate service query, and only roomAddress is converted. A
        // device that matches no room yields the "数据不存在" failure.
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfoByDeviceId(deviceId);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomInfoVO vo= JsonUtil.getJsonToBean(entity, OtMeetingRoomInfoVO.class);
        vo.setRoomAddress(selectValues.areaSelectValues(vo.getRoomAddress()));
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingRoomInfoVO> detailInfo(@PathVariable("id") String id){
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomInfoVO vo=JsonUtil.getJsonToBean(entity, OtMeetingRoomInfoVO.class);
        // 处理id字段转名称，及一些特殊字段
        vo.setResponsibleUserId(baseDataUtil.userSelectValues(vo.getResponsibleUserId()));
        // enabledMark and devices are translated through the meetingRoomEnabledMark and
        // meetingDevice dictionaries. devices is passed as the whole stored string, not split per
        // entry.
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "meetingRoomEnabledMark"));
        vo.setDevices(baseDataUtil.getDictName(vo.getDevices(), "meetingDevice"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setRoomAddress(selectValues.areaSelectValues(vo.getRoomAddress()));
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id 主键值
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingRoomUpForm otMeetingRoomUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The stored row is loaded first, both to detect a missing id and to supply the creator
        // fields copied onto the update object below.
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity!=null){
            otMeetingRoomUpForm.setLastModifyUserId(userInfo.getUserId());
            otMeetingRoomUpForm.setLastModifyTime(DateUtil.getNow());
            OtMeetingRoomEntity subentity= JsonUtil.getJsonToBean(otMeetingRoomUpForm, OtMeetingRoomEntity.class);
            // Creator user and time are taken from the stored row, so the update object keeps the
            // original values rather than what the form conversion left in those fields.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            // Uses the same comma join as create, so updated rooms keep the stored format that
            // list and detail expect.
            subentity.setResponsibleUserId(CollectionUtil.join(otMeetingRoomUpForm.getResponsibleUserId(),","));
            otMeetingRoomService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
        
    }

    /**
     * 删除（逻辑删除）
     *
     * @param id 主键值
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
       // Soft delete: the loaded entity is marked and written back through update, so its other
       // fields are sent unchanged. An unknown id still gets the success message.
       OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity!=null){
            entity.setDeleteMark(1);
            entity.setDeleteTime(new Date());
            entity.setDeleteUserId(userProvider.get().getUserId());
            otMeetingRoomService.update(id,entity);
        }
        return ActionResult.success("删除成功");
    }

}
