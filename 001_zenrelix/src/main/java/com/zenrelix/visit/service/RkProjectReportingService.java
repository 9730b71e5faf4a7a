/*
 * Service contract for project reporting records (RkProjectReportingEntity), extending
 * MyBatis-Plus IService. Besides list, count and amount queries over one shared pagination type,
 * it covers the record's life cycle through save, update, audit, follow-up, judgment,
 * reconsideration, stop/start and transfer operations, each with its own form type. Further
 * methods feed dashboards with grouped counts returned as maps, and find records by user and
 * number of days. Others supply contract data through getReportingForContract and produce bill
 * numbers from a customer name.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingAuditForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingCrForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingInfoVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingListVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingPagination;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingReconsiderForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingStopForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingUpForm;
import com.zenrelix.visit.model.rkprojectreporting.RkReportingTransformPagination;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsTransferForm;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface RkProjectReportingService extends IService<RkProjectReportingEntity> {

    List<RkProjectReportingEntity> getList(RkProjectReportingPagination pagination);

    List<RkProjectReportingEntity> getListSelf(RkProjectReportingPagination pagination);

    List<RkProjectReportingEntity> getTypeList(RkProjectReportingPagination pagination,String type);

    /**
     * countReporting returns a row count as long and countReportingAmount returns an amount as
     * BigDecimal. Both take the same pagination type as getList.
     */
    long countReporting(RkProjectReportingPagination pagination);

    BigDecimal countReportingAmount(RkProjectReportingPagination pagination);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkProjectReportingEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(RkProjectReportingEntity entity);

    void create(RkProjectReportingEntity entity);

    /**
     * The entity-based update returns boolean, unlike the form-based updateProjectReporting, which
     * returns nothing.
     */
    boolean update(String id,RkProjectReportingEntity entity);

    /**
     * 保存项目
     * @param projectCrForm
     */
    void saveProjectReporting(RkProjectReportingCrForm projectCrForm);

    /**
     * 更新项目
     * @param projectCrForm
     */
    void updateProjectReporting(RkProjectReportingUpForm projectCrForm);

    /**
     * 项目 审批
     * @param projectCrForm
     */
    void auditProjectReporting(RkProjectReportingAuditForm projectCrForm);

    /**
     * 跟进项目
     * @param projectCrForm
     */
    void updateFyProjectReporting(RkProjectReportingUpForm projectCrForm);

    /**
     * 保存项目趋势
     *
     * @param proUp
     */
    void saveToJudgment(RkProjectReportingUpForm proUp);

    /**
     * 更改项目判定
     * @param proUp
     */
    void savejudgment(RkProjectReportingUpForm proUp);

    /**
     * 重新评估
     * @param entity
     */
    void saveProjectReconsiderInfo(RkProjectReportingReconsiderForm entity);

    /**
     * 按照是否失效分组
     * @param userId
     * @return
     */
    List<Map<String,Object>> countByEnabledMark(String userId);

    /**
     * 统计业绩达成率   按照月份分组
     * @param pagination
     * @return
     */
    List<Map<String,Object>> countByEnabledMark(RkProjectReportingPagination pagination);

    /**
     * 项目金额饼图
     * @param pagination
     * @return
     */
    List<Map<String,Object>> countBySaleStage(RkProjectReportingPagination pagination);

    /**
     * 项目转移
     *
     * @param rk
     * @return
     */
    HashMap transfer(RkProjectReportingTrendsTransferForm rk);

    /**
     * 根据客户信息id查询报备
     *
     * @param customerId
     * @return
     */
    long countByCustomerId(String customerId);

    /**
     * Overload that adds a user id to the customer id of the single-argument countByCustomerId.
     */
    long countByCustomerId(String customerId,String useId);

    /**
     * Takes lists of user ids and dates rather than single values.
     */
    List<RkProjectReportingEntity> getListByUserAndDate(List<String> userId,List<Date> date);

    /**
     * notFollowByUserIdAndDay and expectedSigning both take a user id and an Integer number of
     * days.
     */
    List<RkProjectReportingEntity> notFollowByUserIdAndDay(String userId,Integer day);

    List<RkProjectReportingEntity> expectedSigning(String userId,Integer day);

    /**
     * Takes a customer id and a list of Integer win/lose values.
     */
    List<RkProjectReportingEntity> getListByCustomerIdAndWinOrLoseIn(String customerId,List<Integer> winorLoseList);

    /**
     * Returns a bill number for a customer name, with a boolean flag that selects how it is
     * produced.
     */
    String getBillNumber(String customerName,boolean flag);

    void stopOrStart(RkProjectReportingStopForm reportingForm);

    /**
     * getNeedToWarnList and getNeedToWarnListGroupBy take the same arguments: a user id and an
     * enable mark passed as a String.
     */
    List<RkProjectReportingEntity> getNeedToWarnList(String userId,String enableMark);

    List<RkProjectReportingEntity> getNeedToWarnListGroupBy(String userId,String enableMark);

    /**
     * Returns nothing and receives the view object, so any broker information it appends must land
     * in the reportingListVO the caller passed in.
     */
    void appendBrokerInfo(RkProjectReportingListVO reportingListVO);

    void removeInfo(String reportingId);

    /**
     * Takes a CrmDepartConnectEntity and returns reporting records for it.
     */
    List<RkProjectReportingEntity> connectContactResource(CrmDepartConnectEntity entity);

    RkProjectReportingInfoVO getReportingForContract(String reportingId);

    /**
     * Returns a raw List, so the compiler does not check the element type.
     */
    List getReportingTransform(RkReportingTransformPagination pagination);

    /**
     * Returns a single map, where countBySaleStage returns a list of maps for the same pagination
     * type.
     */
    Map<String,Object> countBySaleStageAmount(RkProjectReportingPagination pagination);
}
