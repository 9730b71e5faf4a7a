/*
 * Stores the stage rows of a project plan through MyBatis-Plus. Rows are read by plan, project or
 * parent stage, ordered by sortCode. planChange updates one stage row, appends a change-log row
 * through the change service, and writes the owning project's plan ratio, all inside one
 * dynamic-datasource transaction. updateStop and updateStart switch the stop result on for a
 * project's stages and off again. updateStart clears every stopped row, including rows that were
 * already stopped before updateStop ran.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.mapper.RkProjectPlanDetailMapper;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanChangeService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.utils.ProjectPlanChangeEnum;
import com.zenrelix.contract.utils.ProjectPlanExecutionResultEnum;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目阶段计划表
 */
@Service
public class RkProjectPlanDetailServiceImpl extends ServiceImpl<RkProjectPlanDetailMapper, RkProjectPlanDetailEntity> implements RkProjectPlanDetailService {
    /**
     * The change service receives the log row written by planChange, and the contract project
     * service receives the plan ratio update.
     */
    @Autowired
    private RkProjectPlanChangeService rkProjectPlanChangeService;
    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Override
    public List<RkProjectPlanDetailEntity> listByPlanId(String planId) {
        QueryWrapper<RkProjectPlanDetailEntity> queryWrapper = new QueryWrapper<>();
        // Only rows with enabledMark 1 are returned, which hides disabled stages.
        queryWrapper.lambda().eq(RkProjectPlanDetailEntity::getPlanId, planId)
                .eq(RkProjectPlanDetailEntity::getEnabledMark,1);
        queryWrapper.lambda().orderByAsc(RkProjectPlanDetailEntity::getSortCode);
        return list(queryWrapper);
    }

    @Override
    public List<RkProjectPlanDetailEntity> listByProjectId(String projectId) {
        QueryWrapper<RkProjectPlanDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanDetailEntity::getProjectId, projectId)
                .eq(RkProjectPlanDetailEntity::getEnabledMark,1);
        queryWrapper.lambda().orderByAsc(RkProjectPlanDetailEntity::getSortCode);
        return list(queryWrapper);
    }

    @Override
    @DSTransactional
    public void planChange(RkProjectPlanChangeCrForm projectPlanChangeCrForm) {
        // The detail row must exist, because every later step reads or writes through it.
        RkProjectPlanDetailEntity byId = getById(projectPlanChangeCrForm.getPlanDetailId());
        // changeTime is read as a [start, end] pair, so it needs at least two elements. The values
        // are copied onto the form so that they also reach the change-log row built below.
        if(CollectionUtil.isNotEmpty(projectPlanChangeCrForm.getChangeTime())){
            projectPlanChangeCrForm.setChangeStartTime(projectPlanChangeCrForm.getChangeTime().get(0));
            projectPlanChangeCrForm.setChangeEndTime(projectPlanChangeCrForm.getChangeTime().get(1));
        }

        // A change-type request only moves the changed window. Any other type is stored directly
        // as the stage's execution result.
        if(StrUtil.equals(projectPlanChangeCrForm.getChangeType(), ProjectPlanChangeEnum.CHANGE_TYPE.getChange())){
            if(CollectionUtil.isNotEmpty(projectPlanChangeCrForm.getChangeTime())){
                byId.setChangeStartTime(DateUtil.date(projectPlanChangeCrForm.getChangeTime().get(0)));
                byId.setChangeEndTime(DateUtil.date(projectPlanChangeCrForm.getChangeTime().get(1)));
            }

        }else {
            byId.setExecutionResult(projectPlanChangeCrForm.getChangeType());
            if(StrUtil.equals(projectPlanChangeCrForm.getChangeType(), ProjectPlanChangeEnum.COMPLETE_TYPE.getChange())){
                // The actual start falls back to the planned start when the stage never had a
                // changed window. For example, a stage planned to start on day 1 with no change
                // gets an actual start of day 1.
                byId.setActStartTime(ObjectUtil.isNull(byId.getChangeStartTime())?byId.getPlanStartTime():byId.getChangeStartTime());
                byId.setActEndTime(DateUtil.date(projectPlanChangeCrForm.getCompleteTime()));
            }
        }
        byId.setExecutionDesc(projectPlanChangeCrForm.getDescription());

        updateById(byId);
        // These ids come from the stored row, not from the caller, so the log entry always points
        // at the stage's real project and plan.
        projectPlanChangeCrForm.setProjectId(byId.getProjectId());
        projectPlanChangeCrForm.setPlanId(byId.getPlanId());
        // The form is converted through JSON, so only fields with matching names carry over. A
        // fresh random id makes each change a new log row rather than an overwrite.
        RkProjectPlanChangeEntity jsonToBean = JsonUtil.getJsonToBean(projectPlanChangeCrForm, RkProjectPlanChangeEntity.class);
        jsonToBean.setId(RandomUtil.uuId());
        rkProjectPlanChangeService.save(jsonToBean);

        UpdateWrapper<RkContractProjectEntity> updateWrapper = new UpdateWrapper<>();
        // The project's plan ratio is taken as supplied by the form. It is not recomputed from the
        // stage rows.
        updateWrapper.lambda().set(RkContractProjectEntity::getProjectPlanRatio,projectPlanChangeCrForm.getProjectPlanRatio())
                .eq(RkContractProjectEntity::getId,projectPlanChangeCrForm.getProjectId());
        rkContractProjectService.update(updateWrapper);


    }

    @Override
    public void updateStop(String projectId) {
        UpdateWrapper<RkProjectPlanDetailEntity> updateWrapper = new UpdateWrapper<>();
        // Only stages with no result yet are marked stopped, so finished or changed outcomes keep
        // their values.
        updateWrapper.lambda().set(RkProjectPlanDetailEntity::getExecutionResult, ProjectPlanExecutionResultEnum.stop.getResult())
                .eq(RkProjectPlanDetailEntity::getProjectId,projectId)
                .isNull(RkProjectPlanDetailEntity::getExecutionResult);
        this.update(updateWrapper);
    }

    @Override
    public void updateStart(String projectId) {
        UpdateWrapper<RkProjectPlanDetailEntity> updateWrapper = new UpdateWrapper<>();
        // Resets stopped stages to an empty result, which makes them eligible for a later
        // updateStop again.
        updateWrapper.lambda().set(RkProjectPlanDetailEntity::getExecutionResult, null)
                .eq(RkProjectPlanDetailEntity::getProjectId,projectId)
                .eq(RkProjectPlanDetailEntity::getExecutionResult,ProjectPlanExecutionResultEnum.stop.getResult());
        this.update(updateWrapper);
    }


    @Override
    public long countByProjectId(String projectId) {
        QueryWrapper<RkProjectPlanDetailEntity> queryWrapper = new QueryWrapper<>();
        // Unlike the list methods, this count includes disabled rows.
        queryWrapper.lambda().eq(RkProjectPlanDetailEntity::getProjectId,projectId);
        return this.count(queryWrapper);
    }

    @Override
    public RkProjectPlanDetailEntity getInfo(String id) {
        return this.getById(id);
    }

    @Override
    public void delete(RkProjectPlanDetailEntity entity) {
        this.removeById(entity);
    }

    @Override
    public List<RkProjectPlanDetailEntity> getSubPlan(String id) {
        QueryWrapper<RkProjectPlanDetailEntity> queryWrapper = new QueryWrapper<>();
        // Sub-entries are matched on subPlanId with no enabledMark filter, so disabled children
        // are returned too.
        queryWrapper.lambda().eq(RkProjectPlanDetailEntity::getSubPlanId, id);
        queryWrapper.lambda().orderByAsc(RkProjectPlanDetailEntity::getSortCode);
        return this.list(queryWrapper);
    }

    @Override
    public void create(RkProjectPlanDetailEntity templateDetailEntity) {
        this.save(templateDetailEntity);
    }

}
