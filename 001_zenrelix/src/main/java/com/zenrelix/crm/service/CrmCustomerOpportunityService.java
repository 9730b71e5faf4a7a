/*
 * Declares the opportunity service contract on top of MyBatis-Plus IService, which supplies
 * generic CRUD for CrmCustomerOpportunityEntity alongside the custom methods declared here. The
 * custom methods fall into three groups: lookups and lifecycle operations (list, info, create,
 * update, delete), counters that return long and are scoped by a user id or a pagination object,
 * and grouped statistics. The statistics methods return raw List results and leave the element
 * type to the implementation. Trend entities also surface here through getNeedToNoticeSaler, and
 * followByVisit takes both an opportunity id and a trends id.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityCrForm;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityPagination;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityStatisticsListVo;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardopporCompanyVO;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.List;

/**
 * 商机信息
 */
public interface CrmCustomerOpportunityService extends IService<CrmCustomerOpportunityEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerOpportunityEntity> getList(CrmCustomerOpportunityPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerOpportunityEntity> getTypeList(CrmCustomerOpportunityPagination pagination, String type);

    /**
     * Looks up opportunities by a company id rather than through the pagination object used by
     * getList.
     */
    List<CrmCustomerOpportunityEntity> getListByCompanyId(String companyId);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerOpportunityEntity getInfo(String id);

    /**
     * Takes a create form rather than an entity and returns platform UserInfo records, not
     * opportunity entities.
     */
    List<UserInfo> getUserList(CrmCustomerOpportunityCrForm form);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerOpportunityEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerOpportunityEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerOpportunityEntity entity);

    /**
     * Takes no argument, so the caller cannot narrow this count; any scope is decided by the
     * implementation.
     */
    long createOppoCount();

    /**
     * Unlike the neighbouring counters, the user id here is a primitive long, so callers holding
     * the String ids used by countCreate and the others must convert first.
     */
    long oppoTurnTotal(long userId);

    long countCreate(String userId);

    long countAssistanceAlready(String userId);

    long countAssign(String userId);

    long countFollow(String userId);

    /**
     * Has no user parameter, unlike countAssistanceAlready above it.
     */
    long countAssistanceYet();

    /**
     * The three pagination-based counters reuse the list query object, so the same filter fields
     * that feed getList can feed them.
     */
    long countExamine(CrmCustomerOpportunityPagination pagination);

    long countByEnabledMark(CrmCustomerOpportunityPagination pagination);

    long countVerify(CrmCustomerOpportunityPagination pagination);

    long getCustomerNoProduct();


    List<CrmDashboardopporCompanyVO> getCountByCreateDate(String startDate, String endDate);

    /**
     * Raw List result: the element type is not fixed by this signature, so callers cast each
     * element; the same holds for the five count methods below that also return List.
     */
    List countByCompany(String companyId);

    List countByUser(String userId);

    List countByAssignUser(String userId);

    List countByVerify(String companyId);

    List countByClose(String userId);

    List countByAssign(String userId);

    /**
     * Counts against a sales data summary object rather than a user id or pagination.
     */
    long countBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo);

    List<CrmCustomerOpportunityStatisticsListVo> statisticsList(String companyId);

    /**
     * Returns trend entities, not opportunities, for a window given as two strings whose format is
     * left to the implementation.
     */
    List<CrmCustomerOpportunityTrendsEntity> getNeedToNoticeSaler(String startTime,String endTime);

    /**
     * Takes both an opportunity id and a trends id and returns nothing, so callers get no success
     * flag back.
     */
    void followByVisit(String opportunityId,String trendsId);

    long countByCustomerId(String customerId);
}
