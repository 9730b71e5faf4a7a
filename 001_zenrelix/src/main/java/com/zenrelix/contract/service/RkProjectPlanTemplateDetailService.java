/*
 * Adds company-scoped and plan-scoped list queries plus create to the generic IService CRUD for
 * plan template detail rows.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;

import java.util.List;

public interface RkProjectPlanTemplateDetailService extends IService<RkProjectPlanTemplateDetailEntity>{

    /**
     * 根据分公司id获取列表
     *
     * @return
     */
    List<RkProjectPlanTemplateDetailEntity> companyList(String companyId);

    /**
     * Takes a plan id and returns the detail rows under it as a list.
     */
    List<RkProjectPlanTemplateDetailEntity> getSubPlan(String planId);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectPlanTemplateDetailEntity entity);
}
