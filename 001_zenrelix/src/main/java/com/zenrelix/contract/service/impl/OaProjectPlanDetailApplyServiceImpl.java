/*
 * Reads and updates the detail rows of project plan applications. These rows form a two-level
 * tree: parent rows carry planId, and child rows carry subPlanId, the parent row's id. There are
 * lookups by plan, by project and by parent. updateStop and updateStart mark and unmark unfinished
 * rows of a project as stopped. planChange applies one change to a row, records a change-history
 * entry and sets the project's plan ratio, all inside one @DSTransactional call.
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
import com.zenrelix.contract.entity.OaProjectPlanDetailApplyEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;
import com.zenrelix.contract.mapper.OaProjectPlanDetailApplyMapper;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;
import com.zenrelix.contract.service.OaProjectPlanDetailApplyService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanChangeService;
import com.zenrelix.contract.utils.ProjectPlanChangeEnum;
import com.zenrelix.contract.utils.ProjectPlanExecutionResultEnum;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目计划申请明细
 */
@Service
public class OaProjectPlanDetailApplyServiceImpl extends ServiceImpl<OaProjectPlanDetailApplyMapper, OaProjectPlanDetailApplyEntity> implements OaProjectPlanDetailApplyService {

    @Autowired
    private RkProjectPlanChangeService rkProjectPlanChangeService;
    @Autowired
    private RkContractProjectService rkContractProjectService;


    @Override
    public List<OaProjectPlanDetailApplyEntity> listByPlanId(String planId) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getPlanId, planId).eq(OaProjectPlanDetailApplyEntity::getEnabledMark, 1);
        queryWrapper.lambda().orderByAsc(OaProjectPlanDetailApplyEntity::getSortCode);
        return this.list(queryWrapper);
    }

    @Override
    public List<OaProjectPlanDetailApplyEntity> listByProjectId(String projectId) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getProjectId, projectId).eq(OaProjectPlanDetailApplyEntity::getEnabledMark, 1);
        queryWrapper.lambda().orderByAsc(OaProjectPlanDetailApplyEntity::getSortCode);
        return this.list(queryWrapper);
    }

    /**
     * A "change" type stores the new start and end on the row. Any other type is stored as
     * executionResult, and a complete type also fills in the actual start and end times. The row
     * update, the history insert and the project ratio update share one transaction, so a failure
     * in any of them rolls all three back.
     */
    @DSTransactional
    @Override
    public void planChange(RkProjectPlanChangeCrForm projectPlanChangeCrForm) {
        OaProjectPlanDetailApplyEntity byId = this.getById(projectPlanChangeCrForm.getPlanDetailId());
        //变更时间
        if (CollectionUtil.isNotEmpty(projectPlanChangeCrForm.getChangeTime())){
            // The form's own start and end fields are filled from changeTime so that the history
            // record built from the form carries them too.
            projectPlanChangeCrForm.setChangeStartTime(projectPlanChangeCrForm.getChangeTime().get(0));
            projectPlanChangeCrForm.setChangeEndTime(projectPlanChangeCrForm.getChangeTime().get(1));
        }
        if (StrUtil.equals(projectPlanChangeCrForm.getChangeType(), ProjectPlanChangeEnum.CHANGE_TYPE.getChange())) {
            if (CollectionUtil.isNotEmpty(projectPlanChangeCrForm.getChangeTime())) {
                byId.setChangeStartTime(DateUtil.date(projectPlanChangeCrForm.getChangeTime().get(0)));
                byId.setChangeEndTime(DateUtil.date(projectPlanChangeCrForm.getChangeTime().get(1)));
            }
        } else {
            byId.setExecutionResult(projectPlanChangeCrForm.getChangeType());
            if (StrUtil.equals(projectPlanChangeCrForm.getChangeType(), ProjectPlanChangeEnum.COMPLETE_TYPE.getChange())) {
                // The actual start is the changed start when one was recorded, and the planned
                // start otherwise. The actual end always comes from the completeTime given in the
                // form.
                byId.setActStartTime(ObjectUtil.isNull(byId.getChangeStartTime()) ? byId.getPlanStartTime() : byId.getChangeStartTime());
                byId.setActEndTime(DateUtil.date(projectPlanChangeCrForm.getCompleteTime()));
            }
        }
        byId.setExecutionDesc(projectPlanChangeCrForm.getDescription());
        this.updateById(byId);
        // The project and plan ids are taken from the stored detail row, not from the caller,
        // before the form is copied into the history entity.
        projectPlanChangeCrForm.setProjectId(byId.getProjectId());
        projectPlanChangeCrForm.setPlanId(byId.getPlanId());
        RkProjectPlanChangeEntity jsonToBean = JsonUtil.getJsonToBean(projectPlanChangeCrForm, RkProjectPlanChangeEntity.class);
        jsonToBean.setId(RandomUtil.uuId());
        rkProjectPlanChangeService.save(jsonToBean);
        UpdateWrapper<RkContractProjectEntity> updateWrapper = new UpdateWrapper<>();
        // The ratio is written to the project of the detail row, whatever value the form carries.
        // A null ratio sets the column to null.
        updateWrapper.lambda().set(RkContractProjectEntity::getProjectPlanRatio, projectPlanChangeCrForm.getProjectPlanRatio()).eq(RkContractProjectEntity::getId, projectPlanChangeCrForm.getProjectId());
        rkContractProjectService.update(updateWrapper);
    }

    /**
     * Only rows whose executionResult is null get the stop value; rows that already have a result
     * keep it.
     */
    @Override
    public void updateStop(String projectId) {
        UpdateWrapper<OaProjectPlanDetailApplyEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(OaProjectPlanDetailApplyEntity::getExecutionResult, ProjectPlanExecutionResultEnum.stop.getResult())
                .eq(OaProjectPlanDetailApplyEntity::getProjectId, projectId)
                .isNull(OaProjectPlanDetailApplyEntity::getExecutionResult);
        this.update(updateWrapper);
    }

    /**
     * This undoes updateStop by clearing only rows marked stop. Example: rows with results null,
     * complete and stop all end as null, complete and null after updateStop followed by
     * updateStart. A row that was stopped before updateStop ran is cleared as well.
     */
    @Override
    public void updateStart(String projectId) {
        UpdateWrapper<OaProjectPlanDetailApplyEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(OaProjectPlanDetailApplyEntity::getExecutionResult, null)
                .eq(OaProjectPlanDetailApplyEntity::getProjectId, projectId)
                .eq(OaProjectPlanDetailApplyEntity::getExecutionResult, ProjectPlanExecutionResultEnum.stop.getResult());
        this.update(updateWrapper);
    }

    @Override
    public long countByProjectId(String projectId) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }


    @Override
    public OaProjectPlanDetailApplyEntity getInfo(String id) {
        return this.getById(id);
    }

    @Override
    public void delete(OaProjectPlanDetailApplyEntity entity) {
        this.removeById(entity);
    }

    @Override
    public List<OaProjectPlanDetailApplyEntity> GetRkProjectPlanDetailList(String id) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getPlanId, id);
        queryWrapper.lambda().orderByAsc(OaProjectPlanDetailApplyEntity::getSortCode);
        return this.list(queryWrapper);
    }

    /**
     * Deletes every row whose planId equals id, together with that row's children. Each parent's
     * children go before the parent itself. Example: parents A and B under plan P, where A has
     * children a1 and a2, are deleted in the order a1, a2, A, B.
     */
    @Override
    public void removeSubPlanId(String id) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getPlanId, id);
        this.list(queryWrapper).forEach(item-> {
            QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapperSub = new QueryWrapper<>();
            queryWrapperSub.lambda().eq(OaProjectPlanDetailApplyEntity::getSubPlanId, item.getId());
            this.list(queryWrapperSub).forEach(subItem -> {
                if (ObjectUtil.isNotNull(subItem)) {
                    this.delete(subItem);
                }
            });
            if (ObjectUtil.isNotNull(item)) {
                this.delete(item);
            }
        });
    }

    @Override
    public List<OaProjectPlanDetailApplyEntity> getSubPlan(String id) {
        QueryWrapper<OaProjectPlanDetailApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaProjectPlanDetailApplyEntity::getSubPlanId, id);
        return this.list(queryWrapper);
    }
}
