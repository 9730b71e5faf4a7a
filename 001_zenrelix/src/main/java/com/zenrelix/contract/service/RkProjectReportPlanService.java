/*
 * Declares report plan operations over generic IService CRUD, with listing by paged query objects
 * and single-record access by id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectReportPlanEntity;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanCrForm;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanPagination;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanUpForm;

import java.util.List;

/**
 * Create and update take dedicated form objects instead of entities, while delete takes an entity.
 * Update returns void here, so unlike update methods that return a boolean it gives callers no
 * success flag.
 */
public interface RkProjectReportPlanService extends IService<RkProjectReportPlanEntity>{

    /**
     * 列表
     *
     * @param rkProjectReportPlanPagination
     * @return
     */
    List<RkProjectReportPlanEntity> getList(RkProjectReportPlanPagination rkProjectReportPlanPagination);

    /**
     * 列表
     *
     * @param rkProjectReportPlanPagination
     * @return
     */
    List<RkProjectReportPlanEntity> getTypeList(RkProjectReportPlanPagination rkProjectReportPlanPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectReportPlanEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectReportPlanEntity entity);

    /**
     * 新建
     * @param form
     * @return
     */
    void create(RkProjectReportPlanCrForm form);

    /**
     * 更新
     * @param upForm
     * @return
     */
    void update(String id, RkProjectReportPlanUpForm upForm);
}
