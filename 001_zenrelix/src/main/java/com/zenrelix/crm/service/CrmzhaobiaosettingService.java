package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmzhaobiaosettingEntity;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingCrForm;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingPagination;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingUpForm;

import java.util.List;

/**
 * Crmzhaobiaosetting records, with child item rows of CrmzhaobiaosettingsitemEntity. Create and
 * update take forms. The child rows are read by the parent id through
 * getCrmzhaobiaosettingsitemList, and the item service can delete them by the same id.
 */
public interface CrmzhaobiaosettingService extends IService<CrmzhaobiaosettingEntity> {
    /**
     * 列表
     *
     * @param crmzhaobiaosettingPagination 请求参数
     * @return
     */
    List<CrmzhaobiaosettingEntity> getList(CrmzhaobiaosettingPagination crmzhaobiaosettingPagination);

    /**
     * 列表
     *
     * @param crmzhaobiaosettingPagination 请求参数
     * @param type                         1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmzhaobiaosettingEntity> getTypeList(CrmzhaobiaosettingPagination crmzhaobiaosettingPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmzhaobiaosettingEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmzhaobiaosettingEntity entity);

    /**
     * 新建
     *
     * @param crmzhaobiaosettingCrForm 实体对象
     */
    void create(CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm);

    /**
     * Takes the same CrForm as create. A single form drives the batch, so whatever varies per
     * record has to be carried inside that form.
     */
    void createBatch(CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm);

    /**
     * 更新
     *
     * @param id                       主键值
     * @param crmzhaobiaosettingUpForm 实体对象
     */
    void update(String id, CrmzhaobiaosettingUpForm crmzhaobiaosettingUpForm);

    /**
     * 子表数据
     *
     * @param id 主键
     * @return
     */
    List<CrmzhaobiaosettingsitemEntity> getCrmzhaobiaosettingsitemList(String id);
}
