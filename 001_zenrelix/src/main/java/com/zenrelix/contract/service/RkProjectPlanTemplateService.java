/*
 * Declares plan template header operations: paged and typed listing, create, read, update and
 * delete by id, fetching one template's detail rows, and listing by company. All of this sits on
 * top of generic MyBatis-Plus IService CRUD for the template entity.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanTemplateEntity;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplatePagination;

import java.util.List;

public interface RkProjectPlanTemplateService extends IService<RkProjectPlanTemplateEntity>{

    /**
     * 列表
     *
     * @param rkProjectPlanTemplatePagination
     * @return
     */
    List<RkProjectPlanTemplateEntity> getList(RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination);

    /**
     * 列表
     *
     * @param rkProjectPlanTemplatePagination
     * @return
     */
    List<RkProjectPlanTemplateEntity> getTypeList(RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectPlanTemplateEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectPlanTemplateEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectPlanTemplateEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectPlanTemplateEntity entity);

    /**
     * 获取计划模板明细列表
     * @param id
     * @return
     */
    List<RkProjectPlanTemplateDetailEntity> GetRkProjectPlanTemplateDetailList(String id);

    /**
     * Same company id input as companyList in the detail service, but this one returns template
     * header entities rather than detail rows.
     */
    List<RkProjectPlanTemplateEntity> companyList(String companyId);
}
