package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationPagination;

import java.util.List;

/**
 * Generic CRUD such as save, getById and list comes from the MyBatis-Plus IService this extends.
 * The methods below add queries keyed by opportunity or user.
 */
public interface CrmCustomerOpportunityRelationService extends IService<CrmCustomerOpportunityRelationEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerOpportunityRelationEntity> getList(CrmCustomerOpportunityRelationPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerOpportunityRelationEntity> getTypeList(CrmCustomerOpportunityRelationPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerOpportunityRelationEntity getInfo(String id);

    /**
     * Returns a boolean outcome, unlike delete below, which reports nothing back to the caller.
     */
    boolean delectByOppoId(String opportunityId);

    /**
     * Returns a list, so one opportunity may carry several relation rows.
     */
    List<CrmCustomerOpportunityRelationEntity> getListByOppoId(String opportunityId);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerOpportunityRelationEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerOpportunityRelationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerOpportunityRelationEntity entity);

    /**
     * The argument is a list of user ids, as the parameter name states.
     */
    List<CrmCustomerOpportunityRelationEntity> getByCategory(List<String> userIdList);
}
