package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationPagination;

import java.util.List;

public interface CrmCustomerUserRelationService extends IService<CrmCustomerUserRelationEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerUserRelationEntity> getList(CrmCustomerUserRelationPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerUserRelationEntity> getTypeList(CrmCustomerUserRelationPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerUserRelationEntity getInfo(String id);

    /**
     * Takes one customer id and returns a list, so a customer may have several user relations.
     */
    List<CrmCustomerUserRelationEntity> getInfoByCustomerId(String id);

    /**
     * The list has no element type, so the compiler does not check that it holds user ids as the
     * parameter name says.
     */
    List<CrmCustomerUserRelationEntity> getMyCustomer(List userId);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerUserRelationEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerUserRelationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerUserRelationEntity entity);

}
