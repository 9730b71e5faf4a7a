package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.crm.entity.CrmproductmessageEntity;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageCrForm;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessagePagination;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageUpForm;

import java.util.List;

/**
 * Product messages. Create and update take forms. sendRelease acts on one record by id and returns
 * nothing, so callers learn of failure only through exceptions.
 */
public interface CrmproductmessageService extends IService<CrmproductmessageEntity> {
    /**
     * 列表
     *
     * @param crmproductmessagePagination 请求参数
     * @return
     */
    List<CrmproductmessageEntity> getList(CrmproductmessagePagination crmproductmessagePagination);

    /**
     * 列表
     *
     * @param crmproductmessagePagination 请求参数
     * @param type                        1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmproductmessageEntity> getTypeList(CrmproductmessagePagination crmproductmessagePagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmproductmessageEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmproductmessageEntity entity);

    /**
     * 新建
     *
     * @param crmproductmessageCrForm 实体对象
     */
    void create(CrmproductmessageCrForm crmproductmessageCrForm);

    /**
     * 更新
     *
     * @param id                      主键值
     * @param crmproductmessageUpForm 实体对象
     */
    void update(String id, CrmproductmessageUpForm crmproductmessageUpForm);

    /**
     * 释放
     *
     * @param id
     */
    void sendRelease(String id);


    /**
     * Despite the name, no type argument is passed. The only filters are the shared base
     * Pagination, not CrmproductmessagePagination, and a company id.
     */
    List<CrmproductmessageEntity> getNoticeListByType(Pagination pagination, String companyId);
}
