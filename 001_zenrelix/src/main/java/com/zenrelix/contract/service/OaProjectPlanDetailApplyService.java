/*
 * Service over plan detail application rows, with MyBatis-Plus CRUD inherited. Rows are read by
 * plan or project and turned on or off through an ids string. They are changed through a plan
 * change form.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.OaProjectPlanDetailApplyEntity;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;

import java.util.List;

public interface OaProjectPlanDetailApplyService extends IService<OaProjectPlanDetailApplyEntity> {
 //查询子计划
    List<OaProjectPlanDetailApplyEntity> getSubPlan(String planId);

    //查询详细
    List<OaProjectPlanDetailApplyEntity> listByPlanId(String planId);
    /**
     * Scoped by project, where listByPlanId and getSubPlan are scoped by plan.
     */
    List<OaProjectPlanDetailApplyEntity> listByProjectId(String projectId);
//保存接口
    void planChange(RkProjectPlanChangeCrForm projQuoteForm);
    //停用接口
    void updateStop(String ids);
    //启用接口
    void updateStart(String ids);

    long countByProjectId(String projectId);

    OaProjectPlanDetailApplyEntity getInfo(String id);

    void delete(OaProjectPlanDetailApplyEntity projectPlanDetailEntity);

    List<OaProjectPlanDetailApplyEntity> GetRkProjectPlanDetailList(String planId);

    /**
     * Removes by sub plan id, not by the entity passed to delete.
     */
    void removeSubPlanId(String subPlanId);
}
