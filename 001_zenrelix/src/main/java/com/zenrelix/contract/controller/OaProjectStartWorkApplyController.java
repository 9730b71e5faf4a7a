/*
 * Exposes REST endpoints under /api/oa/OaProjectStartWorkApply to create, update and read a
 * project start-work application. Create and update first require an existing contract project
 * whose enabled mark is not 0. They then write the plan through OaProjectPlanApplyService and pass
 * the form to FlowUtil.saveOrSubmit, keyed by the plan's id. Both run under @DSTransactional, so
 * the plan write and the workflow call share one dynamic-datasource transaction. Read loads the
 * plan and converts it to a view object through JSON. It then attaches two levels of detail rows,
 * each carrying a [start, end] time pair, along with the plan's attachments.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.OaProjectPlanApplyEntity;
import com.zenrelix.contract.entity.OaProjectPlanDetailApplyEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.oaProjectStartWorkApply.OaProjectStartWorkApplyCrForm;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanInfoVO;
import com.zenrelix.contract.service.OaProjectPlanApplyService;
import com.zenrelix.contract.service.OaProjectPlanDetailApplyService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目实施开工申请
 *
 */
@RestController
@Api(tags = "项目实施开工申请", value = "oa")
@RequestMapping("/api/oa/OaProjectStartWorkApply")
public class OaProjectStartWorkApplyController {

    private static final Logger log = LoggerFactory.getLogger(OaProjectStartWorkApplyController.class);

    /**
     * Spring field-injected collaborators: project lookup, plan header and detail persistence, and
     * attachments found by their owning object id.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private OaProjectPlanApplyService oaProjectPlanApplyService;
    @Autowired
    private OaProjectPlanDetailApplyService oaProjectPlanDetailApplyService;
    @Autowired
    private RkAttachmentService attachmentService;

    /**
     *生成OA项目实施开工申请
     * @param form OA项目计划申请编辑表单
     * @return 生成结果

     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OaProjectStartWorkApplyCrForm form) throws Exception{
        // This built-in flow engine id is the default; form.getFlowId() replaces it only when
        // non-blank, so a whitespace-only flowId such as "  " keeps the default.
        String flowEngineId = "694469487906291973";
        if(StrUtil.isNotBlank(form.getFlowId())) {
            flowEngineId = form.getFlowId();
        }
        // A blank projectId is rejected before any database lookup.
        if(StrUtil.isBlank(form.getProjectId())) {
            return ActionResult.fail("请选择要开工的项目");
        }
        RkContractProjectEntity byId = rkContractProjectService.getById(form.getProjectId());
        // A disabled project, with enabled mark 0, is reported the same way as a missing one.
        if(byId == null || byId.getEnabledMark() == 0) {
            return ActionResult.fail("项目不存在");
        }
        // The generated id is stored on the form before create, so the plan record and the
        // workflow task below share the same key.
        String mainId = RandomUtil.uuId();
        form.setMainId(mainId);
        // When create returns false, the reply is a failure and saveOrSubmit is never called.
        Boolean isProjectPlan = oaProjectPlanApplyService.create(form);
        if (!isProjectPlan) {
            return ActionResult.fail("项目计划模板已存在");
        }else {
            //流程提交
            FlowUtil.saveOrSubmit(form.getTaskId(), flowEngineId,form.getTemplateId(), mainId, form, form.getStatus(), byId.getProjectName()+"项目实施开工申请");
        }
        // form.getStatus() drives both the workflow call above and this reply: 0 returns the TS
        // reminder type, and any other value returns SUCCEED.
        if (form.getStatus() == 0) {
            //返回提交审核成功
            return ActionResult.success(CrmReminderEnum.TS.getType());
        }
        return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }

    /**
     * 修改OA项目实施开工申请
     * @param id id
     * @param form OA项目计划申请编辑表单
     * @return 修改结果
     * @throws DataException DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OaProjectStartWorkApplyCrForm form) throws DataException, WorkFlowException {
        // Same default-flow rule as create: a non-blank flowId from the form wins.
        String flowEngineId = "694469487906291973";
        if (StrUtil.isNotBlank(form.getFlowId())) {
            flowEngineId = form.getFlowId();
        }
        // Unlike create, there is no separate blank-projectId check; the existence and enabled
        // checks still apply.
        RkContractProjectEntity byId = rkContractProjectService.getById(form.getProjectId());
        if (byId == null || byId.getEnabledMark() == 0) {
            return ActionResult.fail("项目不存在");
        }
        // The plan is looked up by the id in the URL path. The flow is then resubmitted under
        // that stored plan's id, so it stays bound to the existing record.
        OaProjectPlanApplyEntity infoByProjectId = oaProjectPlanApplyService.getInfo(id);
        // When no plan matches the path id, the method fails without writing anything or touching
        // the workflow.
        if (infoByProjectId != null) {
            //存在直接更新
            oaProjectPlanApplyService.updatePlan(form,infoByProjectId.getId());
            //oa流程提交
            FlowUtil.saveOrSubmit(form.getTaskId(), flowEngineId, form.getTemplateId(), infoByProjectId.getId(), form, form.getStatus(), byId.getProjectName()+"项目实施开工申请");
            // The title passed to saveOrSubmit above is built exactly as in create, from the
            // project name.
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 获取项目计划信息
     * @param id id
     * @return 项目计划
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectPlanInfoVO> info(@PathVariable("id") String id) {
        //table1，项目计划主信息
        OaProjectPlanApplyEntity entity = oaProjectPlanApplyService.getInfo(id);
        // The entity is copied into the view object by JSON conversion, so only fields with
        // matching names carry over.
        RkProjectPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanInfoVO.class);
        //table2，项目计划子信息
        if (ObjectUtil.isNotEmpty(vo)) {
            //table2,要判断子类是否存在
            //table3，项目计划子子信息
            //table4，附件
            //基础信息赋值
            ArrayList<Long> planTime = new ArrayList<>();
            // The plan-level planTime is always a two-element list [start, end]; either element
            // may be null when the entity has no value.
            planTime.add(vo.getPlanStartTime());
            planTime.add(vo.getPlanEndTime());
            vo.setPlanTime(planTime);
            //数据填充
            List<OaProjectPlanDetailApplyEntity> RkProjectPlanDetailList = oaProjectPlanDetailApplyService.GetRkProjectPlanDetailList(vo.getId());
            List<RkProjectPlanDetailModel> rkProjectPlanDetailModelList = JsonUtil.getJsonToList(RkProjectPlanDetailList, RkProjectPlanDetailModel.class);
            //table2实体数据处理
            if (CollectionUtil.isNotEmpty(rkProjectPlanDetailModelList)) {
                //子表信息
                for (RkProjectPlanDetailModel model : rkProjectPlanDetailModelList) {
                    // Each detail row gets the same two-element [start, end] pair as the plan
                    // header.
                    ArrayList<Long> planTimeMain = new ArrayList<>();
                    planTimeMain.add(model.getPlanStartTime());
                    planTimeMain.add(model.getPlanEndTime());
                    if (CollectionUtil.isNotEmpty(planTimeMain)) {
                        model.setPlanTime(planTimeMain);
                    } else {
                        model.setPlanTime(new ArrayList<>());
                    }
                    //判断子信息是不是存在
                    List<OaProjectPlanDetailApplyEntity> subPlan = oaProjectPlanDetailApplyService.getSubPlan(model.getId());
                    List<RkProjectPlanDetailModel> subPlanModel = JsonUtil.getJsonToList(subPlan, RkProjectPlanDetailModel.class);
                    //当子子集存在的时候
                    if (CollectionUtil.isNotEmpty(subPlanModel)) {
                        //子子信息
                        subPlanModel.forEach(detail -> {
                            // Child rows get their own [start, end] pair, built like their
                            // parent's.
                            ArrayList<Long> planTimeSub = new ArrayList<>();
                            planTimeSub.add(detail.getPlanStartTime());
                            planTimeSub.add(detail.getPlanEndTime());
                            if (CollectionUtil.isNotEmpty(planTimeSub)) {
                                detail.setPlanTime(planTimeSub);
                            } else {
                                detail.setPlanTime(new ArrayList<>());
                            }
                        });
                        //子信息
                        model.setSubPlanChildren(subPlanModel);
                    }
                }
                // The converted list is set only after every row has been filled in place, so the
                // view object holds the finished tree.
                vo.setRkProjectPlanDetailList(rkProjectPlanDetailModelList);
            } else {
                // An empty list instead of null means clients always receive an array for the
                // detail rows.
                vo.setRkProjectPlanDetailList(new ArrayList<RkProjectPlanDetailModel>());
            }
            //附件信息
            List<RkAttachmentEntity> attachmentEntityList = attachmentService.getListByObjId(entity.getId());
            List<RkAttachmentCrForm> attachmentList = JsonUtil.getJsonToList(attachmentEntityList, RkAttachmentCrForm.class);
            //当附件存在的时候
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                vo.setAttachmentList(attachmentList);
            } else {
                // As with the detail rows, no attachments yield an empty list rather than null.
                vo.setAttachmentList(new ArrayList<RkAttachmentCrForm>());
            }
        }
        // When the plan is empty, the isNotEmpty guard above skips every lookup and this returns
        // the unfilled conversion result.
        return ActionResult.success(vo);
    }


}
