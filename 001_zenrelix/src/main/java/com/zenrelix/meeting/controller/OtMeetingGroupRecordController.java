/*
 * REST endpoints under /api/meeting/OtMeetingGroupRecord for submission records of meeting work
 * items: paged listing, create, read, update and delete. Each handler calls
 * OtMeetingGroupRecordService and converts entities to VOs through JsonUtil. No display conversion
 * is applied, so responses carry stored values as they are.
 */
package com.zenrelix.meeting.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordCrForm;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordInfoVO;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordListVO;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordPagination;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupRecordService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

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
 * 集团例会工作项提交记录
 *
 */
@RestController
@Api(tags = "集团例会工作项提交记录", value = "meeting")
@RequestMapping("/api/meeting/OtMeetingGroupRecord")
public class OtMeetingGroupRecordController {

    /**
     * Declared for this controller, but none of the handlers shown here log through it.
     */
    private static final Logger log = LoggerFactory.getLogger(OtMeetingGroupRecordController.class);

    /**
     * Injected here, although none of these handlers call it, so list and detail responses keep
     * their raw stored codes.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OtMeetingGroupRecordService otMeetingGroupRecordService;
    /**
     * 列表
     *
     * @param otMeetingGroupRecordPagination
     * @return
     */
    @PostMapping("/getList")
        public ActionResult list(@RequestBody OtMeetingGroupRecordPagination otMeetingGroupRecordPagination) throws IOException {
                                                // The service gets the whole pagination object, so
                                                // that object can carry paging state that is copied
                                                // into the response below.
                                                List<OtMeetingGroupRecordEntity> list = otMeetingGroupRecordService.getList(otMeetingGroupRecordPagination);
                                        // The JSON round trip keeps only the properties declared
                                        // on the list VO.
                                        List<OtMeetingGroupRecordListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupRecordListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the request object after getList has run, so the response shows whatever
        // paging fields it holds then.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param otMeetingGroupRecordCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OtMeetingGroupRecordCrForm otMeetingGroupRecordCrForm) throws DataException {
        // @Valid checks the form before the service call, and a DataException from the service
        // goes to the caller.
        otMeetingGroupRecordService.create(otMeetingGroupRecordCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingGroupRecordInfoVO> info(@PathVariable("id") String id){
        OtMeetingGroupRecordEntity entity = otMeetingGroupRecordService.getInfo(id);
        OtMeetingGroupRecordInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 集团例会工作项提交记录信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingGroupRecordInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info; no fields are translated for display here.
        OtMeetingGroupRecordEntity entity = otMeetingGroupRecordService.getInfo(id);
        OtMeetingGroupRecordInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingGroupRecordUpForm otMeetingGroupRecordUpForm) throws DataException {
        // The path id selects the record and the validated form gives the new values.
        otMeetingGroupRecordService.update(id, otMeetingGroupRecordUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is looked up first so a missing id skips the delete, and success is reported
        // either way.
        OtMeetingGroupRecordEntity entity = otMeetingGroupRecordService.getInfo(id);
        if (entity != null) {
            otMeetingGroupRecordService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
