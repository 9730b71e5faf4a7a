/*
 * REST endpoints for visit contacts: paged queries, batch creation, lookup by id, update and soft
 * delete. Each handler delegates storage work to VisitContactService and turns entities into view
 * objects by a JsonUtil round-trip, so fields are copied by matching names. The current user comes
 * from UserProvider; it scopes the selectAll query and fills the delete audit fields. Write
 * handlers carry @RepeatSubmit and run inside a @DSTransactional transaction.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.model.visitcontact.VisitContactInfoVO;
import com.zenrelix.visit.model.visitcontact.VisitContactListVO;
import com.zenrelix.visit.model.visitcontact.VisitContactPagination;
import com.zenrelix.visit.model.visitcontact.VisitContactUpForm;
import com.zenrelix.visit.model.visitcontact.VisitCustomerContactCrForm;
import com.zenrelix.visit.service.VisitContactService;
import com.zenrelix.visit.utils.ContactEnableMarkEnum;
import com.zenrelix.visit.utils.DeleteMarkEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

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
 * 拜访功能的联系人表
 *
 */
@Slf4j
@RestController
@Api(tags = "拜访功能的联系人表", value = "visit")
@RequestMapping("/api/visit/VisitContact")
public class VisitContactController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the logged-in user; selectAll reads it for query scoping and delete reads it for
     * the audit fields.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VisitContactService visitContactService;


    /**
     * 列表
     *
     * @param visitContactPagination 分页模型
     * @return
     */
    @ApiOperation("查询联系人")
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VisitContactPagination visitContactPagination) throws IOException {
        // Passes the client's pagination model to the service unchanged, so filters come only from
        // the request body.
        List<VisitContactEntity> list = visitContactService.getList(visitContactPagination);
        for(VisitContactEntity entity : list){
        }
        // Converts entities to list view objects through JSON, so any entity field with no
        // matching view field is dropped.
        List<VisitContactListVO> listVO = JsonUtil.getJsonToList(list, VisitContactListVO.class);
        for (VisitContactListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging block is copied from the request model after the query has run, then attached
        // beside the list in the response.
        PaginationVO page = JsonUtil.getJsonToBean(visitContactPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 列表
     *
     * @param visitContactPagination 分页模型
     * @return
     */
    @ApiOperation("查询联系人")
    @PostMapping("/selectAll")
    public ActionResult selectAll(@RequestBody VisitContactPagination visitContactPagination) {
        // Reading the user first lets the two setters below overwrite whatever enabled mark and
        // creator id the client sent.
        UserInfo userInfo = userProvider.get();
        // 只查当前用户创建的有效联系人
        visitContactPagination.setEnabledMark(ContactEnableMarkEnum.ENABLE_IMPROVED.getEnableMark());
        // Restricts results to contacts created by the caller, whatever creator id the request
        // contained.
        visitContactPagination.setCreatorUserId(userInfo.getUserId());

        // Null or empty keywords are skipped, so no filter is applied; otherwise "abc" reaches the
        // service as "ABC".
        if (StrUtil.isNotEmpty(visitContactPagination.getKeyword())){
            visitContactPagination.setKeyword(visitContactPagination.getKeyword().toUpperCase());
        }

        List<VisitContactEntity> list = visitContactService.getList(visitContactPagination);
        List<VisitContactListVO> listVO = JsonUtil.getJsonToList(list, VisitContactListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(visitContactPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }



    /**
     * 新建
     *
     * @param customerContactCrForm 实体对象
     * @return
     */
    @RepeatSubmit
    @ApiOperation("新增联系人")
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VisitCustomerContactCrForm customerContactCrForm) throws DataException {

        // The service signals failure through an "error" entry in the returned map instead of
        // throwing, so the result must be checked here.
        HashMap map = visitContactService.saveContactList(customerContactCrForm);

        // 没有错误信息则创建成功
        if(Objects.isNull(map.get("error"))) {
            // Any map without an "error" value, including one with other keys, counts as success.
            return ActionResult.success("创建成功");
        }

        // 如果是错误消息，则构造一个ActionResult.fail并返回该错误消息
        return ActionResult.fail(map.get("error").toString());

    }


    /**
     * Returns the contact for the given primary key, converted to the info view object.
     */
    @GetMapping("/{id}")
    public ActionResult<VisitContactInfoVO> info(@PathVariable("id") String id) {
        VisitContactEntity entity = visitContactService.getInfo(id);
        VisitContactInfoVO vo = JsonUtil.getJsonToBean(entity, VisitContactInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * Performs the same lookup and conversion as info, exposed under a separate /detail path.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<VisitContactInfoVO> detailInfo(@PathVariable("id") String id) {
        VisitContactEntity entity = visitContactService.getInfo(id);
        VisitContactInfoVO vo = JsonUtil.getJsonToBean(entity, VisitContactInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                 主键值
     * @param visitContactUpForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VisitContactUpForm visitContactUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Loading first lets a missing id produce a failure message instead of an update against
        // no row.
        VisitContactEntity entity= visitContactService.getInfo(id);
        if (entity != null) {
            // Converts the form into an entity and hands the path id separately, so the service
            // knows which row to write.
            visitContactService.update(id,JsonUtil.getJsonToBean(visitContactUpForm,VisitContactEntity.class));
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @RepeatSubmit
    @ApiOperation("删除联系人")
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        UserInfo userInfo = userProvider.get();
        // Deletion is soft: the row stays and is marked, recording who deleted it and when.
        VisitContactEntity entity = visitContactService.getInfo(id);
        if (entity != null) {
            // 修改删除状态
            entity.setDeleteMark(DeleteMarkEnum.DELETE.getDeleteMark());
            entity.setDeleteUserId(userInfo.getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            // Saves the loaded entity with its changed mark, delete user id and delete time
            // through the same update path as edits.
            visitContactService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }


}
