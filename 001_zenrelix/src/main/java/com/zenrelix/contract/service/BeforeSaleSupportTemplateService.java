package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.BeforeSaleSupportTemplateEntity;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateCrForm;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplatePagination;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateUpForm;

import java.util.List;

/**
 * Create and update take form objects, while getInfo and delete work on the entity. Update returns
 * nothing, so the caller cannot tell from the return value whether a row changed. The IService
 * generic methods remain available alongside these.
 */
public interface BeforeSaleSupportTemplateService extends IService<BeforeSaleSupportTemplateEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<BeforeSaleSupportTemplateEntity> getList(BeforeSaleSupportTemplatePagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<BeforeSaleSupportTemplateEntity> getTypeList(BeforeSaleSupportTemplatePagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    BeforeSaleSupportTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(BeforeSaleSupportTemplateEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(BeforeSaleSupportTemplateCrForm entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    void update(String id, BeforeSaleSupportTemplateUpForm entity);
}
