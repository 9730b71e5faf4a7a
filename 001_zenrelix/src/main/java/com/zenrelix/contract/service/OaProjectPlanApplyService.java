/*
 * Service over project plan application entities, extending the MyBatis-Plus IService so generic
 * CRUD comes with it. Applications are created from a start-work form, and confirmed plan data for
 * a project is created with a user and flow id. The flow state is updated by id, and applications
 * are looked up by id or project id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.contract.entity.OaProjectPlanApplyEntity;
import com.zenrelix.contract.model.oaProjectStartWorkApply.OaProjectStartWorkApplyCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanCrForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

import javax.validation.Valid;

public interface OaProjectPlanApplyService extends IService<OaProjectPlanApplyEntity> {
 /**
  * 头部详情
  *
  * @param id
  * @return
  */
    OaProjectPlanApplyEntity getInfo(String id);
    /**
     * 更新项目申请流程状态
     *
     * @param id 主键
     * @return
     */
    boolean updateEnableMarkById(String id,Integer enableMark,FlowModel flowModel) throws Exception;

    /**
     * 新增项目申请
     *
     * @return
     */
    Boolean create(@Valid OaProjectStartWorkApplyCrForm form) ;

    /**
     * 创建项目确定信息
     *
     * @return
     */
    Boolean createForm(@Valid RkProjectPlanCrForm form,String projectId, UserInfo userInfo, String flowId);

    /**
     * Returns one entity for the project, while getByProjectId returns a list.
     */
    OaProjectPlanApplyEntity getInfoByProjectId(String projectId);

    void updatePlan(@Valid OaProjectStartWorkApplyCrForm form, String projectId);

    List<OaProjectPlanApplyEntity> getByProjectId(String projectId);

    /**
     * Gives the number of applications for a project without loading them.
     */
    long countByProjectId(String projectId);


}
