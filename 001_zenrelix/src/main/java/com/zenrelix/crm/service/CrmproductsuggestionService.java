package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmproductsuggestionEntity;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionCrForm;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionPagination;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionUpForm;

import java.util.List;

/**
 * Product suggestions, with history kept as child rows. assign takes the same UpForm as update, so
 * one form type carries both edits and assignment data. The history rows are read by the parent id
 * through getCrmproductsuggestionhistoryList.
 */
public interface CrmproductsuggestionService extends IService<CrmproductsuggestionEntity> {
    /**
     * 列表
     *
     * @param crmproductsuggestionPagination 请求参数
     * @return
     */
    List<CrmproductsuggestionEntity> getList(CrmproductsuggestionPagination crmproductsuggestionPagination);

    /**
     * 列表
     *
     * @param crmproductsuggestionPagination 请求参数
     * @param type                           1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmproductsuggestionEntity> getTypeList(CrmproductsuggestionPagination crmproductsuggestionPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmproductsuggestionEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmproductsuggestionEntity entity);

    /**
     * 新建
     *
     * @param crmproductsuggestionCrForm 实体对象
     */
    void create(CrmproductsuggestionCrForm crmproductsuggestionCrForm);

    /**
     * 更新
     *
     * @param id                         主键值
     * @param crmproductsuggestionUpForm 实体对象
     */
    void update(String id, CrmproductsuggestionUpForm crmproductsuggestionUpForm);

    /**
     * 分配
     *
     * @param id
     */
    void assign(String id, CrmproductsuggestionUpForm form);

    /**
     * 子表数据
     *
     * @param id 主键
     * @return
     */
    List<CrmproductsuggestionhistoryEntity> getCrmproductsuggestionhistoryList(String id);

}
