/*
 * Declares the contract for opportunity trend records, layered on MyBatis-Plus IService so generic
 * CRUD for CrmCustomerOpportunityTrendsEntity is inherited alongside the custom queries. Lookups
 * filter by some mix of type, object id, opportunity id, create date and area. Dates are passed as
 * strings everywhere except oppoInteractionQuantity, which takes java.util.Date bounds. Writes go
 * through create, update, delete, endHelp and the batch updateOrAddTrends. Counting and reporting
 * methods return long totals, a per-type entity list, and raw HashMap rows from followList.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsFollowListVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsPagination;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Binding the IService type parameter to the trends entity gives the inherited save, list and
 * remove methods their row type.
 */
public interface CrmCustomerOpportunityTrendsService extends IService<CrmCustomerOpportunityTrendsEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getList(CrmCustomerOpportunityTrendsPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerOpportunityTrendsEntity> getTypeList(CrmCustomerOpportunityTrendsPagination pagination, String type);

    /**
     * 信息
     *
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getInfo(CrmCustomerOpportunityTrendsInfoVO infoVO);

    /**
     * Overload of getInfo: the VO version above returns a list, while this one takes an entity as
     * the query and returns a single entity.
     */
    CrmCustomerOpportunityTrendsEntity getInfo(CrmCustomerOpportunityTrendsEntity opportunityTrendsEntity);

    /**
     * create_date获取商机动态
     *
     * @param type
     * @param date
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getByTypeCreate(String type, String date);

    /**
     * 多个type、createDate获取商机动态
     *
     * @param typeList
     * @param date
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getByListTypeCreate(List<String> typeList, String date);

    /**
     * 多个createDate、type获取商机动态
     *
     * @param type
     * @param dateList
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getByTypeListCreate(String type, List<String> dateList);

    /**
     * objectId获取动态
     *
     * @param objectIdList
     * @param startTime
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getByObjectId(List<String> objectIdList, String startTime);

    /**
     * OpportunityId,objectType获取动态
     *
     * @param objectId
     * @param type
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getByOppoId(String objectId, String type);

    /**
     * Despite its name, it takes an object type and an area, not an object id.
     */
    List<CrmCustomerOpportunityTrendsEntity> getByObjectIdArea(String objectType, String area);

    /**
     * Filters on object type alone, the one-argument counterpart of the method above.
     */
    List<CrmCustomerOpportunityTrendsEntity> getByObjectType(String objectType);

    /**
     * 删除
     *
     * @param opportunityTrendsEntity
     */
    void delete(CrmCustomerOpportunityTrendsEntity opportunityTrendsEntity);

    /**
     * 创建
     *
     * @param opportunityTrendsEntity
     */
    void create(CrmCustomerOpportunityTrendsEntity opportunityTrendsEntity);

    /**
     * 更新
     *
     * @param id
     * @param opportunityTrendsEntity
     * @return
     */
    boolean update(String id, CrmCustomerOpportunityTrendsEntity opportunityTrendsEntity);

    /**
     * Returns a boolean outcome, whereas create and delete return nothing.
     */
    boolean endHelp(CrmCustomerOpportunityTrendsEntity trendsEntity);

    /**
     * 关联次数（objectId）
     *
     * @param entity
     * @return
     */
    long getCountByOppoId(CrmCustomerOpportunityTrendsEntity entity);

    /**
     * 客户id，数量（customerId）
     * 用于客户列表
     *
     * @param entity
     * @return
     */
    List<CrmCustomerOpportunityTrendsEntity> getCountByType(CrmCustomerOpportunityTrendsEntity entity);

    /**
     * Takes the whole list in one call and returns nothing, so per-entry outcomes are not reported
     * to the caller.
     */
    void updateOrAddTrends(List<CrmCustomerOpportunityTrendsEntity> trendsEntityList);

    /**
     * Watch the argument order: type comes before opportunityId here, the reverse of getByOppoId
     * and getMaxRecord.
     */
    List<CrmCustomerOpportunityTrendsEntity> getInfoByTypeAndId(String type, String opportunityId);

    /**
     * Interaction count for one user over a Date range; the variant below takes a date string and
     * a start-time string instead.
     */
    long oppoInteractionQuantity(Date start, Date end, String userId);

    long oppoInteractionQuantityByDate(String date, String startTime);

    /**
     * Takes an opportunity id and a type and returns one entity rather than a list.
     */
    CrmCustomerOpportunityTrendsEntity getMaxRecord(String opporId,String type);

    /**
     * Rows come back as raw HashMap, so column keys and value types are not fixed by this
     * interface and callers read them by key.
     */
    List<HashMap> followList(CrmCustomerOpportunityTrendsFollowListVO linksByCustomerVO);

}
