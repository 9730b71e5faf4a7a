/*
 * Exposes REST endpoints for code-review records under /api/crm/CrmWorkitemReview, storing them
 * through CrmWorkitemReviewService and using BaseDataUtil to turn stored user and file values into
 * display values. Reads copy entities into VO classes through JsonUtil, while writes copy the
 * incoming map into CrmWorkitemReviewCrForm and then into the entity. Create, update and delete
 * run under @DSTransactional so their service and workflow calls commit or roll back together.
 * Delete removes workflow data keyed by the record id before removing the record itself.
 */
package com.zenrelix.workitem.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.utils.DateUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.zenrelix.workitem.entity.CrmWorkitemReviewEntity;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewCrForm;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewInfoVO;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewListVO;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewPagination;
import com.zenrelix.workitem.service.CrmWorkitemReviewService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
 * 功能代码评审
 */
@Slf4j
@RestController
@Api(tags = "功能代码评审", value = "example")
@RequestMapping("/api/crm/CrmWorkitemReview")
public class CrmWorkitemReviewController{

    /**
     * Resolves stored user ids and file JSON into display values for the list and detail
     * endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current request's UserInfo, whose user id is stamped as creator on create.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmWorkitemReviewService crmWorkitemReviewService;


    /**
     * 列表
     *
     * @param crmWorkitemReviewPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmWorkitemReviewPagination crmWorkitemReviewPagination) throws IOException {
        // The same pagination object is copied into the response's PaginationVO afterwards, so it
        // is read only after the service has used it.
        List<CrmWorkitemReviewEntity> list = crmWorkitemReviewService.getList(crmWorkitemReviewPagination);

        // Reviewer and file fields are converted on the entities in place before the VO copy, so
        // the VOs receive converted values rather than raw stored ones.
        for (CrmWorkitemReviewEntity entity : list) {
            entity.setReviewedUser(baseDataUtil.userSelectValues(entity.getReviewedUser()));
            entity.setReviewUsers(baseDataUtil.userSelectValues(entity.getReviewUsers()));
            entity.setFiles(baseDataUtil.getFileNameInJson(entity.getFiles()));
        }
        List<CrmWorkitemReviewListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemReviewListVO.class);

        // Creator and last-modifier names are filled on the VOs from their id fields, which stay
        // unconverted on the entities.
        for (CrmWorkitemReviewListVO crmWorkitemReviewVO : listVO) {
            crmWorkitemReviewVO.setCreatorUserName(baseDataUtil.userSelectValue(crmWorkitemReviewVO.getCreatorUserId()));
            crmWorkitemReviewVO.setLastModifyUserName(baseDataUtil.userSelectValue(crmWorkitemReviewVO.getLastModifyUserId()));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmWorkitemReviewPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crData
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws WorkFlowException {
        // The raw map passes @Valid but is only shaped into typed fields when JsonUtil copies it
        // into the form.
        CrmWorkitemReviewCrForm crmWorkitemReviewCrForm = JsonUtil.getJsonToBean(crData, CrmWorkitemReviewCrForm.class);
        String flowEngineId = "603117967869215365";
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator id and time go on the form before the entity copy so they travel into the entity
        // that is saved.
        crmWorkitemReviewCrForm.setCreatorUserId(userInfo.getUserId());
        crmWorkitemReviewCrForm.setCreatorTime(DateUtil.getNow());
        CrmWorkitemReviewEntity entity = JsonUtil.getJsonToBean(crmWorkitemReviewCrForm, CrmWorkitemReviewEntity.class);
        // Set after the copy so the generated uuId is the key saved, taking precedence over any id
        // copied from the form.
        entity.setId(mainId);
        crmWorkitemReviewService.save(entity);
        return ActionResult.success("保存成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmWorkitemReviewInfoVO> info(@PathVariable("id") String id) {
        // A missing record ends the call with a failure result rather than an empty VO.
        CrmWorkitemReviewEntity entity = crmWorkitemReviewService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmWorkitemReviewInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemReviewInfoVO.class);
        // Unlike detailInfo, only the creator id is converted here, replaced in place, while
        // reviewer and file fields are returned as stored.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param upData
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws WorkFlowException {
        CrmWorkitemReviewCrForm crmWorkitemReviewUpForm = JsonUtil.getJsonToBean(upData, CrmWorkitemReviewCrForm.class);
        String flowEngineId = "603117967869215365";
        UserInfo userInfo = userProvider.get();
        // Existence is checked first so an unknown id returns a failure instead of reaching
        // update.
        CrmWorkitemReviewEntity entity = crmWorkitemReviewService.getInfo(id);
        if (entity != null) {
            // The path id, not any id in the body, selects the record passed to update.
            CrmWorkitemReviewEntity subentity = JsonUtil.getJsonToBean(crmWorkitemReviewUpForm, CrmWorkitemReviewEntity.class);
            crmWorkitemReviewService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 详情信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmWorkitemReviewInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmWorkitemReviewEntity entity = crmWorkitemReviewService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmWorkitemReviewInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemReviewInfoVO.class);

        // Reviewer lists, files and the last modifier are converted here, the fuller set shown by
        // the detail view.
        vo.setReviewedUser(baseDataUtil.userSelectValues(vo.getReviewedUser()));
        vo.setReviewUsers(baseDataUtil.userSelectValues(vo.getReviewUsers()));
        vo.setFiles(baseDataUtil.getFileNameInJson(vo.getFiles()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) throws WorkFlowException {
        CrmWorkitemReviewEntity entity = crmWorkitemReviewService.getInfo(id);
        if (entity != null) {
            // The record id doubles as the workflow process id; flow data is deleted only when a
            // submitted task is found, and before the record so both deletions share one
            // transaction.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                FlowUtil.deleteByProcessId(id);
            }
            crmWorkitemReviewService.delete(entity);
        }
        // Success is returned even when no record matched the id, so repeated deletes do not fail.
        return ActionResult.success("删除成功");
    }

}
