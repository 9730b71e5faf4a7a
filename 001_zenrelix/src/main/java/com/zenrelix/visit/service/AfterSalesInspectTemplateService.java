package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTemplateEntity;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplatePagination;

import java.util.List;

/**
 * 售后模板表
 *
 */
public interface AfterSalesInspectTemplateService extends IService<AfterSalesInspectTemplateEntity> {

    /**
     * 列表
     *
     * @param afterSalesInspectTemplatePagination
     * @return
     */
    List<AfterSalesInspectTemplateEntity> getList(AfterSalesInspectTemplatePagination afterSalesInspectTemplatePagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesInspectTemplateEntity> getTypeList(AfterSalesInspectTemplatePagination afterSalesInspectTemplatePagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesInspectTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesInspectTemplateEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(AfterSalesInspectTemplateEntity entity);

    /**
     * 更新
     *
     * @param  id 参数对象
     * @param entity  实体对象
     */
    boolean update(String id, AfterSalesInspectTemplateEntity entity);
    
    /**
     * Same input and result type as AfterSalesInspectTargetService.getListByInspectTemplateId, so
     * there are two entry points for template targets.
     */
    List<AfterSalesInspectTargetEntity> GetAfterSalesInspectTargetList(String templateId);
}
