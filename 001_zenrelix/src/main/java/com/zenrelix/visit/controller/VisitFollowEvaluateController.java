/*
 * REST endpoints for evaluation records: a paged list that fills in display names, creation that
 * hands the whole form to the service, plain and attachment-enriched reads, update and delete.
 * Every endpoint goes through VisitFollowEvaluateService. The follow-up, inspect-task, customer
 * and user services are read only to turn stored ids into names, and the attachment service
 * supplies files linked by evaluation id. An evaluation is reached either by its own id or, in
 * detailInfoByType, through the evaluateId held on a visit follow-up or an inspect task. The
 * create endpoint and both detail endpoints carry @NotCheckLogin; the others do not.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateCrForm;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateInfoVO;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateListVO;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluatePagination;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateUpForm;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.VisitFollowEvaluateService;
import com.zenrelix.visit.service.VisitFollowUpService;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * 评价
 *
 */
@Slf4j
@RestController
@Api(tags = "评价", value = "visit")
@RequestMapping("/api/visit/VisitFollowEvaluate")
public class VisitFollowEvaluateController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VisitFollowEvaluateService visitFollowEvaluateService;
    @Autowired
    private VisitFollowUpService visitFollowUpService;
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;

    /**
     * 列表
     *
     * @param visitFollowEvaluatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VisitFollowEvaluatePagination visitFollowEvaluatePagination) throws IOException {
        List<VisitFollowEvaluateEntity> list = visitFollowEvaluateService.getList(visitFollowEvaluatePagination);
        // 处理id字段转名称，若无需转或者为空可删除
        for (VisitFollowEvaluateEntity visitFollowEvaluateEntity : list) {
        }
        // Entities are turned into list VOs through JsonUtil; the name fields are filled
        // afterwards from the ids each VO carries.
        List<VisitFollowEvaluateListVO> listVO = JsonUtil.getJsonToList(list, VisitFollowEvaluateListVO.class);

        // Each row costs up to three lookups: at most one of the follow-up or the inspect task,
        // plus the customer and the user. A page of 20 rows can therefore make up to 60 service
        // calls.
        for(VisitFollowEvaluateListVO visitFollowEvaluateVO:listVO){
            if(StrUtil.isNotEmpty(visitFollowEvaluateVO.getEvaluateType())){
                // evaluateType is compared case-sensitively with the literals visit and inspect,
                // and the two branches exclude each other. Any other value leaves both
                // followUpName and inspectName unset.
                if(StrUtil.equals(visitFollowEvaluateVO.getEvaluateType(),"visit")){
                    VisitFollowUpEntity info = visitFollowUpService.getInfo(visitFollowEvaluateVO.getFollowUpId());
                    // A missing referenced record is not an error: the name stays unset and the
                    // row is still returned.
                    if(ObjectUtil.isEmpty(info) == false){
                        visitFollowEvaluateVO.setFollowUpName(info.getFollowUp());
                    }
                }
                if(StrUtil.equals(visitFollowEvaluateVO.getEvaluateType(),"inspect")){
                    AfterSalesInspectTaskEntity info = afterSalesInspectTaskService.getInfo(visitFollowEvaluateVO.getInspectId());
                    if(ObjectUtil.isEmpty(info) == false){
                        visitFollowEvaluateVO.setInspectName(info.getName());
                    }
                }
            }
            // Customer and user names are resolved whatever the evaluateType, and only when the id
            // is non-empty, so no lookup is made with an empty key.
            if(StrUtil.isNotEmpty(visitFollowEvaluateVO.getCustomerId())){
                CrmCustomerEntity byId = crmCustomerService.getById(visitFollowEvaluateVO.getCustomerId());
                if(ObjectUtil.isEmpty(byId) == false){
                    visitFollowEvaluateVO.setCustomerName(byId.getName());
                }
            }
            if(StrUtil.isNotEmpty(visitFollowEvaluateVO.getUserId())){
                UserEntity byId = userService.getById(visitFollowEvaluateVO.getUserId());
                if(ObjectUtil.isEmpty(byId) == false){
                    // The display uses the user's realName.
                    visitFollowEvaluateVO.setUserName(byId.getRealName());
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is built from the request object after getList has run, so the
        // returned paging fields are whatever that object holds once the query is done.
        PaginationVO page = JsonUtil.getJsonToBean(visitFollowEvaluatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 添加评价
     *
     * @param visitFollowEvaluateCrForm
     * @return
     */
    @NotCheckLogin
    @PostMapping
    public ActionResult create(@RequestBody @Valid VisitFollowEvaluateCrForm visitFollowEvaluateCrForm ) throws DataException {
        // All persistence logic lives in saveEvaluate. The form has already passed bean validation
        // from @Valid. A DataException from the service propagates to the caller instead of
        // producing the success message.
        visitFollowEvaluateService.saveEvaluate(visitFollowEvaluateCrForm);
        return ActionResult.success("评价成功");
    }


    /**
     * 信息
     *
     * @param id 
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<VisitFollowEvaluateInfoVO> info(@PathVariable("id") String id){
        // This is a plain read: the stored entity converted to the info VO, with no attachments or
        // resolved names, unlike detailInfo.
        VisitFollowEvaluateEntity entity = visitFollowEvaluateService.getInfo(id);
        VisitFollowEvaluateInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowEvaluateInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 评价详情，按类型区分
     *
     * @param id
     * @return
     */
    @NotCheckLogin
    @GetMapping("/detail/type/{type}/{id}")
    public ActionResult<VisitFollowEvaluateInfoVO> detailInfoByType(@PathVariable("type") String type,@PathVariable("id") String id){
        // evaId starts empty so that an unknown type, a missing parent record, or a parent without
        // an evaluateId all fall through to the empty-VO response at the end. For example, type
        // visit with an unknown follow-up id leaves evaId as "" and returns success with an empty
        // VO.
        String evaId = "";
        if(StrUtil.equals(type,"visit")){
            VisitFollowUpEntity info = visitFollowUpService.getInfo(id);
            if(info != null){
                evaId = info.getEvaluateId();
            }
        }
        if(StrUtil.equals(type,"inspect")){
            AfterSalesInspectTaskEntity info = afterSalesInspectTaskService.getInfo(id);
            if(info != null){
                evaId = info.getEvaluateId();
            }
        }
        if(StrUtil.isNotEmpty(evaId)){
            VisitFollowEvaluateEntity entity = visitFollowEvaluateService.getInfo(evaId);
            VisitFollowEvaluateInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowEvaluateInfoVO.class);
            List<AfterSalesAttachmentEntity> attachmentEntities = afterSalesAttachmentService.listByEvaluateId(evaId);
            // attachmentList is set only when at least one attachment exists; with none, it keeps
            // the VO's default value.
            if(CollectionUtil.isNotEmpty(attachmentEntities)){
                List<AfterSalesAttachmentModel> jsonToList = JsonUtil.getJsonToList(attachmentEntities, AfterSalesAttachmentModel.class);
                vo.setAttachmentList(jsonToList);
            }
            return ActionResult.success(vo);
        }
        // A parent with no evaluation is reported as success with an empty VO, not as a failure,
        // so callers must check the VO's fields to see whether an evaluation exists.
        return ActionResult.success(new VisitFollowEvaluateInfoVO());
    }

    /**
     * 评价详情
     *
     * @param id
     * @return
     */
    @NotCheckLogin
    @GetMapping("/detail/{id}")
    public ActionResult<VisitFollowEvaluateInfoVO> detailInfo(@PathVariable("id") String id){
        // The assembly is the same as the evaluated branch of detailInfoByType, but the path id is
        // the evaluation id itself. It is used both to load the record and to list its
        // attachments.
        VisitFollowEvaluateEntity entity = visitFollowEvaluateService.getInfo(id);
        VisitFollowEvaluateInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowEvaluateInfoVO.class);
        List<AfterSalesAttachmentEntity> attachmentEntities = afterSalesAttachmentService.listByEvaluateId(id);
        if(CollectionUtil.isNotEmpty(attachmentEntities)){
            List<AfterSalesAttachmentModel> jsonToList = JsonUtil.getJsonToList(attachmentEntities, AfterSalesAttachmentModel.class);
            vo.setAttachmentList(jsonToList);
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param visitFollowEvaluateUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VisitFollowEvaluateUpForm visitFollowEvaluateUpForm) throws DataException {
        userProvider.get();
        // The existence check comes first so that an unknown id returns a failure result instead
        // of reaching update.
        VisitFollowEvaluateEntity entity = visitFollowEvaluateService.getInfo(id);
        if(entity!= null) {
            // The path id is passed to update separately, so the entity built from the form does
            // not need to carry it.
            VisitFollowEvaluateEntity subentity = JsonUtil.getJsonToBean(visitFollowEvaluateUpForm, VisitFollowEvaluateEntity.class);
            visitFollowEvaluateService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deleting an absent id is not an error. The same success message is returned whether or
        // not a row was removed, so the caller cannot tell the two cases apart.
        VisitFollowEvaluateEntity entity = visitFollowEvaluateService.getInfo(id);
        if(entity!= null){
            visitFollowEvaluateService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
