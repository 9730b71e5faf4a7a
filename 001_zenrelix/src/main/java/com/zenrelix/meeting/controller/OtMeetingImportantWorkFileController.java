/*
 * Exposes REST endpoints for meeting-minutes file records: listing, creating, reading, updating
 * and deleting them through OtMeetingImportantWorkFileService. At creation each record gets an
 * upload time, a week-based year and a two-digit week number. Creation is turned away with a
 * "duplication" result when a record for the same year and week already exists. The list and
 * detail endpoints pass the stored fileUrl through BaseDataUtil.getFileNameInJson before returning
 * it, while the plain info endpoint returns it as stored. The list response is capped at ten rows.
 */
package com.zenrelix.meeting.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkFileEntity;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFileCrForm;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFileInfoVO;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFileListVO;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFilePagination;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFileUpForm;
import com.zenrelix.meeting.service.OtMeetingImportantWorkFileService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 集团例会会议纪要
 */
@Slf4j
@RestController
@Api(tags = "集团例会会议纪要", value = "meetingFile")
@RequestMapping("/api/meetingFile/OtMeetingImportantWorkFile")
public class OtMeetingImportantWorkFileController {

    /**
     * Used only by list and detailInfo, to replace the stored fileUrl value with the result of
     * getFileNameInJson.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingImportantWorkFileService otMeetingImportantWorkFileService;



    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingImportantWorkFilePagination otMeetingImportantWorkFilePagination) throws IOException {
        // The request's pagination object goes straight to the service as the filter. The fileUrl
        // rewrite below changes the returned entities in place before they are copied, so the view
        // objects carry the converted value.
        List<OtMeetingImportantWorkFileEntity> list=otMeetingImportantWorkFileService.getList(otMeetingImportantWorkFilePagination);
        for (OtMeetingImportantWorkFileEntity entity:list) {
            entity.setFileUrl(baseDataUtil.getFileNameInJson(entity.getFileUrl()));
        }
        List<OtMeetingImportantWorkFileListVO> listVO= JsonUtil.getJsonToList(list, OtMeetingImportantWorkFileListVO.class);
        //  限制最大显示条数
        List<OtMeetingImportantWorkFileListVO> otMeetingImportantWorkFileListVOS = new ArrayList<>();
        // Caps the response at the first ten rows: with 14 results only rows 0 to 9 are returned,
        // with 7 all seven are copied. In the capped branch Math.min always yields 10, because
        // list and listVO have the same size here.
        if(listVO.size() > 10){
            otMeetingImportantWorkFileListVOS = listVO.subList(0,Math.min(list.size(),10));
        }else{
            otMeetingImportantWorkFileListVOS.addAll(listVO);
        }
        PageListVO vo=new PageListVO();
        vo.setList(otMeetingImportantWorkFileListVOS);
        // Pagination metadata is copied from the request object after getList has run, so it is
        // not derived from the capped list.
        PaginationVO page=JsonUtil.getJsonToBean(otMeetingImportantWorkFilePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OtMeetingImportantWorkFileCrForm otMeetingImportantWorkFileCrForm) throws DataException {
        // The id is generated here and set on the entity after conversion, so any id in the
        // request body is overwritten.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        OtMeetingImportantWorkFileEntity entity = JsonUtil.getJsonToBean(otMeetingImportantWorkFileCrForm, OtMeetingImportantWorkFileEntity.class);
        entity.setId(mainId);
        entity.setUploadTime(new Date());
        // Year and week come from one Calendar instance using Locale.CHINA rules. The year is the
        // week-based year, so when WEEK_OF_YEAR is already 1 in the last days of December the
        // following year is used with week "01".
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        entity.setUploadYear(String.valueOf(calendar.getWeekYear()));
        // The week is zero-padded to two characters so the saved value and the duplicate-check
        // filter below use the same form: week 7 becomes "07", week 23 stays "23".
        String week =  Integer.toString(calendar.get(Calendar.WEEK_OF_YEAR));
        if(week.length() == 1){
            week = "0"+week;
        }
        entity.setUploadWeeek(week);
        //判断本年本周是否已上传
        OtMeetingImportantWorkFilePagination otMeetingImportantWorkFilePagination = new OtMeetingImportantWorkFilePagination();
        // The duplicate check reuses the same calendar instance and padded week, so the filter
        // matches exactly the year and week that would be saved.
        otMeetingImportantWorkFilePagination.setUploadYear(String.valueOf(calendar.getWeekYear()));
        otMeetingImportantWorkFilePagination.setUploadWeeek(week);
        List<OtMeetingImportantWorkFileEntity> list=otMeetingImportantWorkFileService.getList(otMeetingImportantWorkFilePagination);
        // If any record exists for this year and week, nothing is saved and the method still
        // returns success, with the message "duplication". Callers must read the message to tell
        // this apart from a real creation.
        if (ObjectUtil.isNotEmpty(list)) {
            return ActionResult.success("duplication");
        }
        otMeetingImportantWorkFileService.save(entity);
        return ActionResult.success( "创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingImportantWorkFileInfoVO> info(@PathVariable("id") String id){
        // Converts the entity as stored, without the not-found branch or the fileUrl conversion
        // that detailInfo applies.
        OtMeetingImportantWorkFileEntity entity = otMeetingImportantWorkFileService.getInfo(id);
        OtMeetingImportantWorkFileInfoVO vo= JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkFileInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingImportantWorkFileInfoVO> detailInfo(@PathVariable("id") String id){
        OtMeetingImportantWorkFileEntity entity = otMeetingImportantWorkFileService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        OtMeetingImportantWorkFileInfoVO vo=JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkFileInfoVO.class);
        // Only this detail view converts fileUrl; info returns the stored value unchanged.
        vo.setFileUrl(baseDataUtil.getFileNameInJson(vo.getFileUrl()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingImportantWorkFileUpForm otMeetingImportantWorkFileUpForm) throws DataException {
        userProvider.get();
        OtMeetingImportantWorkFileEntity entity = otMeetingImportantWorkFileService.getInfo(id);
        // Only the form's fields are mapped onto a fresh entity. The upload year, week and time
        // set at creation are not recomputed on update.
        if(entity!=null){
            OtMeetingImportantWorkFileEntity subentity= JsonUtil.getJsonToBean(otMeetingImportantWorkFileUpForm, OtMeetingImportantWorkFileEntity.class);
            otMeetingImportantWorkFileService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
        
    }

    /**
     * 删除
     *
     * @param id 主键值
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
       OtMeetingImportantWorkFileEntity entity = otMeetingImportantWorkFileService.getInfo(id);
        // An unknown id is not treated as an error: the same success message is returned whether
        // or not a record was deleted.
        if(entity!=null){
            otMeetingImportantWorkFileService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
