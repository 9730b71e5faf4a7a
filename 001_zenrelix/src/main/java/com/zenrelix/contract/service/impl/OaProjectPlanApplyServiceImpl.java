/*
 * Stores project plan applications and their detail rows, and turns an approved application into a
 * project plan. create links the start-work request to the project, logs a START trend entry,
 * saves the application through createForm and tags any attachments. createForm writes a two-level
 * detail tree: top rows point to the application through planId, and child rows point to their
 * parent row through subPlanId. updatePlan overwrites the header, deletes the old detail tree and
 * runs createForm again in "update" mode. updateEnableMarkById is the workflow callback: on
 * approval it copies the application into plan and plan-detail records and marks the project as in
 * operation.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.OaProjectPlanApplyEntity;
import com.zenrelix.contract.entity.OaProjectPlanDetailApplyEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.mapper.OaProjectPlanApplyMapper;
import com.zenrelix.contract.model.oaProjectStartWorkApply.OaProjectStartWorkApplyCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanCrForm;
import com.zenrelix.contract.service.OaProjectPlanApplyService;
import com.zenrelix.contract.service.OaProjectPlanDetailApplyService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectPlanService;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.utils.ProjectTrendsEnum;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目计划申请
 */
@Service
public class OaProjectPlanApplyServiceImpl extends ServiceImpl<OaProjectPlanApplyMapper, OaProjectPlanApplyEntity> implements OaProjectPlanApplyService {

    @Autowired
    private OaProjectPlanDetailApplyService OaProjectPlanDetailApplyService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkProjectTrendsService rkProjectTrendsService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectPlanService rkProjectPlanService;
    /**
     * Reference to this service's own bean. create and createForm call getInfoByProjectId, save
     * and getInfo through it instead of through this.
     */
    @Autowired
    private OaProjectPlanApplyService oaProjectPlanApplyService;
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    @Autowired
    private OaProjectPlanDetailApplyService oaProjectPlanDetailApplyService;


    @Override
    public OaProjectPlanApplyEntity getInfo(String id) {
        QueryWrapper<OaProjectPlanApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanApplyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Approval is enableMark 2. Example: enableMark 2 and isProjectPlan "1" creates a plan from
     * the application's matching fields, copies every enabled detail row of the project in
     * sortCode order into plan details, then sets the project to "inOperation". Any other
     * enableMark only writes the project back unchanged.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel) throws Exception {
        flowModel.getFormData();
        OaProjectPlanApplyEntity byId = this.getById(id);
        // A missing application returns false before any record is touched.
        if (ObjectUtil.isNull(byId)) {
            return false;
        }
        RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(byId.getProjectId());
        if (enableMark == 2) {  //审核通过
            if ("1".equals(byId.getIsProjectPlan())) { //是否创建项目计划
                RkProjectPlanEntity planTemplateEntity = JsonUtil.getJsonToBean(byId, RkProjectPlanEntity.class);
                rkProjectPlanService.create(planTemplateEntity);
                // Detail rows are selected by project, not by this application's id, so every
                // enabled detail row of the project is copied.
                List<OaProjectPlanDetailApplyEntity> rkProjectPlanDetailList = oaProjectPlanDetailApplyService.listByProjectId(projectEntity.getId());
                if (CollectionUtil.isNotEmpty(rkProjectPlanDetailList)) {
                    for (OaProjectPlanDetailApplyEntity rkProjectPlanDetail : rkProjectPlanDetailList) {
                        RkProjectPlanDetailEntity templateDetailEntity = JsonUtil.getJsonToBean(rkProjectPlanDetail, RkProjectPlanDetailEntity.class);
                        rkProjectPlanDetailService.create(templateDetailEntity);
                    }
                }
            }
            projectEntity.setState("inOperation");
        }
        // Runs for every enableMark, so the project row is written back even when it was not
        // approved.
        rkContractProjectService.updateById(projectEntity);
        return false;
    }


    /**
     * mainId serves three roles: it is the project's start-work apply id, the id of the saved
     * application header and the objId of every saved attachment. The trend record and the
     * attachments are written only after the duplicate check passes.
     */
    @Override
    public Boolean create(OaProjectStartWorkApplyCrForm form) {
        UserInfo userInfo = userProvider.get();
        //判断是否存在项目计划申请
        // Only one enabled plan apply is allowed per project. A duplicate returns false before
        // anything is written.
        if (ObjectUtil.isNotNull(oaProjectPlanApplyService.getInfoByProjectId(form.getProjectId()))) {
            return false;
        }
        RkContractProjectEntity byId = rkContractProjectService.getById(form.getProjectId());
        String mainId = form.getMainId();
        byId.setStartWorkApplyId(mainId);
        rkContractProjectService.updateById(byId);
        RkProjectTrendsEntity trendsEntity = new RkProjectTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setDescription(form.getDescription());
        trendsEntity.setProjectId(byId.getId());
        trendsEntity.setContractId(byId.getContractId());
        trendsEntity.setCustomerId(byId.getCustomerId());
        trendsEntity.setNodeType(ProjectTrendsEnum.START.getNode());
        trendsEntity.setNodeDesc(ProjectTrendsEnum.START.getDesc());
        rkProjectTrendsService.save(trendsEntity);

        // The JSON round trip carries over only fields whose names match, such as projectId,
        // planTime and the detail list, into the form that createForm expects.
        RkProjectPlanCrForm rkProjectPlanCrForm = JsonUtil.getJsonToBean(form, RkProjectPlanCrForm.class);
        createForm(rkProjectPlanCrForm, mainId, userInfo, "create");
        if (CollectionUtil.isNotEmpty(form.getAttachmentList())) {
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(form.getAttachmentList(), RkAttachmentEntity.class);
            // Each attachment gets a new id whatever id it arrived with, so saveBatch always
            // inserts new rows.
            jsonToList.stream().forEach(att -> {
                att.setId(RandomUtil.uuId());
                att.setObjId(mainId);
                att.setProjectId(form.getProjectId());
                att.setFileType("project_start");
            });
            attachmentService.saveBatch(jsonToList);
        }
        return true;
    }

    /**
     * With "create", a new header is built and saved with id mainId. With "update", the existing
     * header is loaded so that the detail rows inherit its contract, customer, project and
     * template ids. Any other type leaves an empty entity, so the details get null links. In every
     * case the detail rows are inserted as new rows.
     */
    @Override
    public Boolean createForm(RkProjectPlanCrForm rkProjectPlanCrForm, String mainId, UserInfo userInfo, String type) {
        OaProjectPlanApplyEntity entity = new OaProjectPlanApplyEntity();
        if (type.equals("create")) {
            //时间转换
            if (CollectionUtil.isNotEmpty(rkProjectPlanCrForm.getPlanTime())) {
                rkProjectPlanCrForm.setPlanEndTime(rkProjectPlanCrForm.getPlanTime().get(1));
                rkProjectPlanCrForm.setPlanStartTime(rkProjectPlanCrForm.getPlanTime().get(0));
            }
            entity = JsonUtil.getJsonToBean(rkProjectPlanCrForm, OaProjectPlanApplyEntity.class);
            RkContractProjectEntity byId = rkContractProjectService.getById(rkProjectPlanCrForm.getProjectId());
            // Contract and customer come from the project when it exists; otherwise they keep
            // whatever the form carried.
            if (ObjectUtil.isNotNull(byId)) {
                entity.setContractId(byId.getContractId());
                entity.setCustomerId(byId.getCustomerId());
            }
            entity.setId(mainId);
            entity.setCompanyId(userInfo.getOrganizeId());
            oaProjectPlanApplyService.save(entity);
        }
        if (type.equals("update")) {
            entity = oaProjectPlanApplyService.getInfo(mainId);
        }

        // The detail list must be non-null, because stream is called on it directly.
        rkProjectPlanCrForm.getRkprojectplandetailList().stream().forEach(detail -> {
            if (CollectionUtil.isNotEmpty(detail.getPlanTime())) {
                detail.setPlanStartTime(detail.getPlanTime().get(0));
                detail.setPlanEndTime(detail.getPlanTime().get(1));
            }
        });
        //子表数据转换
        List<OaProjectPlanDetailApplyEntity> RkProjectPlanDetailList = JsonUtil.getJsonToList(rkProjectPlanCrForm.getRkprojectplandetailList(), OaProjectPlanDetailApplyEntity.class);
        if (CollectionUtil.isNotEmpty(RkProjectPlanDetailList)) {
            for (OaProjectPlanDetailApplyEntity entitys : RkProjectPlanDetailList) {
                // The incoming id is kept as templateDetailId and then replaced by a new uuid, so
                // each save inserts a row. Example: input id "T1" gives templateDetailId "T1" and
                // a new id U, and this row's children get subPlanId U.
                entitys.setTemplateDetailId(entitys.getId());
                entitys.setId(RandomUtil.uuId());
                entitys.setPlanId(entity.getId());
                entitys.setCompanyId(userInfo.getOrganizeId());
                entitys.setContractId(entity.getContractId());
                entitys.setCustomerId(entity.getCustomerId());
                entitys.setProjectId(entity.getProjectId());
                entitys.setTemplateId(entity.getPlanTemplateId());
                oaProjectPlanDetailApplyService.save(entitys);
                if (CollectionUtil.isNotEmpty(entitys.getSubPlanChildren())) {
                    entitys.getSubPlanChildren().stream().forEach(detail -> {
                        if (CollectionUtil.isNotEmpty(detail.getPlanTime())) {
                            detail.setPlanStartTime(detail.getPlanTime().get(0));
                            detail.setPlanEndTime(detail.getPlanTime().get(1));
                        }
                    });
                    // Child rows are linked only through subPlanId: planId is never set on them
                    // here. removeSubPlanId depends on that two-step link to find them.
                    List<OaProjectPlanDetailApplyEntity> rkProjectPlanDetailSubPlanIdList = JsonUtil.getJsonToList(entitys.getSubPlanChildren(), OaProjectPlanDetailApplyEntity.class);
                    for (OaProjectPlanDetailApplyEntity entitysSub : rkProjectPlanDetailSubPlanIdList) {
                        entitysSub.setTemplateDetailId(entitysSub.getId());
                        entitysSub.setId(RandomUtil.uuId());
                        entitysSub.setCompanyId(userInfo.getOrganizeId());
                        entitysSub.setContractId(entity.getContractId());
                        entitysSub.setCustomerId(entity.getCustomerId());
                        entitysSub.setProjectId(entity.getProjectId());
                        entitysSub.setTemplateId(entity.getPlanTemplateId());
                        entitysSub.setSubPlanId(entitys.getId());
                        oaProjectPlanDetailApplyService.save(entitysSub);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts only rows with enabledMark 1. getOne expects at most one match, and create's
     * duplicate check relies on that.
     */
    @Override
    public OaProjectPlanApplyEntity getInfoByProjectId(String projectId) {
        QueryWrapper<OaProjectPlanApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanApplyEntity::getProjectId, projectId).eq(OaProjectPlanApplyEntity::getEnabledMark, 1);
        return this.getOne(queryWrapper);
    }


    /**
     * Order matters. The header update comes first, then removeSubPlanId deletes the old parent
     * and child rows, then createForm in "update" mode inserts the new tree under the same id.
     * Without the delete, the old and new detail rows would both stay.
     */
    @Override
    public void updatePlan(OaProjectStartWorkApplyCrForm rkProjectPlanCrForm, String id) {
        UserInfo userInfo = userProvider.get();
        //时间转换
        if (CollectionUtil.isNotEmpty(rkProjectPlanCrForm.getPlanTime())) {
            // Same [start, end] split as in createForm; a non-empty planTime needs two entries.
            rkProjectPlanCrForm.setPlanEndTime(rkProjectPlanCrForm.getPlanTime().get(1));
            rkProjectPlanCrForm.setPlanStartTime(rkProjectPlanCrForm.getPlanTime().get(0));
        }
        OaProjectPlanApplyEntity entity = JsonUtil.getJsonToBean(rkProjectPlanCrForm, OaProjectPlanApplyEntity.class);
        entity.setId(id);
        entity.setCompanyId(userInfo.getOrganizeId());
        this.updateById(entity);
        OaProjectPlanDetailApplyService.removeSubPlanId(id);
        RkProjectPlanCrForm planCrForm = JsonUtil.getJsonToBean(rkProjectPlanCrForm, RkProjectPlanCrForm.class);
        createForm(planCrForm, id, userInfo, "update");
    }

    /**
     * Unlike getInfoByProjectId, this has no enabledMark filter and returns every application of
     * the project.
     */
    @Override
    public List<OaProjectPlanApplyEntity> getByProjectId(String projectId) {
        LambdaQueryWrapper<OaProjectPlanApplyEntity> queryWrapper = new QueryWrapper<OaProjectPlanApplyEntity>().lambda()
                .eq(OaProjectPlanApplyEntity::getProjectId, projectId);
        return this.list(queryWrapper);
    }

    @Override
    public long countByProjectId(String projectId) {
        // Counts every application of the project, enabled or not.
        QueryWrapper<OaProjectPlanApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanApplyEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }
}
