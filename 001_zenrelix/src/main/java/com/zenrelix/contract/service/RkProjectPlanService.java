package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanPagination;

import java.util.List;

import javax.validation.Valid;

public interface RkProjectPlanService extends IService<RkProjectPlanEntity>{

    /**
     * 列表
     *
     * @param rkProjectPlanPagination
     * @return
     */
    List<RkProjectPlanEntity> getList(RkProjectPlanPagination rkProjectPlanPagination);

    /**
     * 列表
     *
     * @param rkProjectPlanPagination
     * @return
     */
    List<RkProjectPlanEntity> getTypeList(RkProjectPlanPagination rkProjectPlanPagination, String dataType);

    /**
     * 列表
     *
     * @param id
     * @return
     */
    List<RkProjectPlanEntity> getListByTemplateId(String id);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectPlanEntity getInfo(String id);

    /**
     * 信息
     *
     * @param projectId
     * @return
     */
    RkProjectPlanEntity getInfoByProjectId(String projectId);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectPlanEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectPlanEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectPlanEntity entity);

    /**
     * 获取项目计划明细列表
     * @param id
     * @return
     */
    List<RkProjectPlanDetailEntity> GetRkProjectPlanDetailList(String id);

    /**
     * 保存项目计划
     * @param entity
     * @return
     */
    Boolean createForm(@Valid RkProjectPlanCrForm entity,String formId, UserInfo userInfo);
}
