package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateCrForm;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplatePagination;

import java.util.List;

/**
 * 售后外呼模板
 *
 */
public interface AfterSalesTelephoneTemplateService extends IService<AfterSalesTelephoneTemplateEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTemplateEntity> getList(AfterSalesTelephoneTemplatePagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTemplateEntity> getTypeList(AfterSalesTelephoneTemplatePagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesTelephoneTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesTelephoneTemplateEntity entity);

    /**
     * 新建
     *
     * @param crFrom 实体对象
     */
    void create(AfterSalesTelephoneTemplateCrForm crFrom);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, AfterSalesTelephoneTemplateEntity entity);

    /**
     * 根据主表id，获取外呼问题
     *
     * @param id 主键
     * @return
     */
    List<AfterSalesTelephoneTopicEntity> GetAfterSalesTelephoneTopicList(String id);

    /**
     * 根据主表id，获取外呼问题选项
     *
     * @param id 主键
     * @return
     */
    List<AfterSalesTelephoneTopicOptionEntity> GetAfterSalesTelephoneTopicOptionList(String id);


    /**
     * 根据外呼类型获取外呼模板数据
     *
     * @param type
     * @return
     */
    List<AfterSalesTelephoneTemplateEntity> listByType(String type);
}
