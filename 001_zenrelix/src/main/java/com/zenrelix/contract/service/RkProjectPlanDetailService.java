package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;

import java.util.List;

/**
 * Plan detail rows can be listed by plan id or by project id. The plan change form from the
 * rkprojectplanchange model is also accepted here. Stop and start take only the detail id and
 * return nothing, so a failure can only show up as an exception.
 */
public interface RkProjectPlanDetailService extends IService<RkProjectPlanDetailEntity>{
    /**
     * 列表
     *
     * @param id
     * @return
     */
    List<RkProjectPlanDetailEntity> listByPlanId(String id);

    /**
     * 列表
     *
     * @param projectId
     * @return
     */
    List<RkProjectPlanDetailEntity> listByProjectId(String projectId);

    /**
     * 保存计划变更
     *
     * @param entity
     * @return
     */
    void planChange(RkProjectPlanChangeCrForm entity);


    /**
     * 计划停用
     *
     * @param id
     * @return
     */
    void updateStop(String id);


    /**
     * 计划启用
     *
     * @param id
     * @return
     */
    void updateStart(String id);

    /**
     * 获取项目的项目计划明细个数
     * @param projectId
     * @return
     */
    long countByProjectId(String projectId);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectPlanDetailEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectPlanDetailEntity entity);

    /**
     * Takes a plan id like listByPlanId but is declared separately, for sub plan rows.
     */
    List<RkProjectPlanDetailEntity> getSubPlan(String planId);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectPlanDetailEntity entity);

}
