/*
 * Serves plain CRUD REST endpoints for suggestion vote records under
 * /api/example/OtMeetingGroupSuggestionVote. Every endpoint delegates to
 * OtMeetingGroupSuggestionVoteService and converts entities to view objects by a JSON copy, with
 * no enrichment of the results. Validation of create and update bodies relies on @Valid on the
 * form classes.
 */
package com.zenrelix.meeting.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteInfoVO;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteListVO;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVotePagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionVoteService;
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
 * 意见建议投票
 *
 */
@RestController
@Api(tags = "意见建议投票表", value = "example")
@RequestMapping("/api/example/OtMeetingGroupSuggestionVote")
public class OtMeetingGroupSuggestionVoteController {
    private static final Logger log = LoggerFactory.getLogger(OtMeetingGroupSuggestionVoteController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingGroupSuggestionVoteService otMeetingGroupSuggestionVoteService;

    /**
     * 列表
     *
     * @param otMeetingGroupSuggestionVotePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingGroupSuggestionVotePagination otMeetingGroupSuggestionVotePagination) throws IOException {
        // The service receives the pagination object and returns the matching vote entities for
        // the page.
        List<OtMeetingGroupSuggestionVoteEntity> list = otMeetingGroupSuggestionVoteService.getList(otMeetingGroupSuggestionVotePagination);
        for (OtMeetingGroupSuggestionVoteEntity entity: list) {
        }
        // Entities become list VOs by a JSON round trip, so only fields with matching names carry
        // over.
        List<OtMeetingGroupSuggestionVoteListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupSuggestionVoteListVO.class);
        for (OtMeetingGroupSuggestionVoteListVO vo: listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination object is converted and echoed back as the paging info of the
        // response.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupSuggestionVotePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param otMeetingGroupSuggestionVoteCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OtMeetingGroupSuggestionVoteCrForm otMeetingGroupSuggestionVoteCrForm) throws DataException {
        // Creation is fully delegated to the service, and success is reported whenever no
        // DataException is thrown.
        otMeetingGroupSuggestionVoteService.create(otMeetingGroupSuggestionVoteCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingGroupSuggestionVoteInfoVO> info(@PathVariable("id") String id){
        // The entity is converted to the info VO without a null check.
        OtMeetingGroupSuggestionVoteEntity entity = otMeetingGroupSuggestionVoteService.getInfo(id);
        OtMeetingGroupSuggestionVoteInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupSuggestionVoteInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息（查看明细功能专用）
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingGroupSuggestionVoteInfoVO> detailInfo(@PathVariable("id") String id){
        // The detail endpoint returns the same conversion as info, with no display-name lookup.
        OtMeetingGroupSuggestionVoteEntity entity = otMeetingGroupSuggestionVoteService.getInfo(id);
        OtMeetingGroupSuggestionVoteInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupSuggestionVoteInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param otMeetingGroupSuggestionVoteUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingGroupSuggestionVoteUpForm otMeetingGroupSuggestionVoteUpForm) throws DataException {
        // The path id and the validated form go to the service unchanged.
        otMeetingGroupSuggestionVoteService.update(id,otMeetingGroupSuggestionVoteUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting is idempotent: the record is looked up first, and success is returned whether
        // or not it existed.
        OtMeetingGroupSuggestionVoteEntity entity = otMeetingGroupSuggestionVoteService.getInfo(id);
        if(entity != null) {
            otMeetingGroupSuggestionVoteService.delete(entity);
        }

        return ActionResult.success("删除成功");
    }


}
