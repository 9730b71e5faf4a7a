package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanCrForm;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanPagination;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanUpForm;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同回款计划
 *
 */
public interface RkContractReturnPlanService extends IService<RkContractReturnPlanEntity> {
    /**
     * 列表
     *
     * @param rkContractReturnPlanPagination
     * @return
     */
    List<RkContractReturnPlanEntity> getList(RkContractReturnPlanPagination rkContractReturnPlanPagination);

    /**
     * 列表
     *
     * @param rkContractReturnPlanPagination
     * @param dataType
     * @return
     */
    List<RkContractReturnPlanEntity> getTypeList(RkContractReturnPlanPagination rkContractReturnPlanPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractReturnPlanEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractReturnPlanEntity entity);

    /**
     * 创建
     *
     * @param rkContractReturnPlanEntity
     */
    void create(RkContractReturnPlanEntity rkContractReturnPlanEntity);

    /**
     * 通过form创建
     *
     * @param rkContractReturnPlanEntity 表单实体
     */
    HashMap createPlan(RkContractReturnPlanCrForm rkContractReturnPlanEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractReturnPlanEntity
     */
    boolean update(String id, RkContractReturnPlanEntity rkContractReturnPlanEntity);

    /**
     * 通过合同id查询回款计划
     *
     * @param contractId 合同id
     * @return 返回回款计划
     */
    List<RkContractReturnPlanEntity> getPlanByContractId(String contractId);

    /**
     * 通过项目id查询回款计划
     *
     * @param projectId 项目id
     * @return 返回回款计划
     */
    List<RkContractReturnPlanEntity> getPlanByProjectId(String projectId);

    /**
     * 通过合同id和项目id查询回款计划
     *
     * @param contractId 合同id
     * @param projectId 项目id
     * @return 返回回款计划
     */
    List<RkContractReturnPlanEntity> getPlanByContractIdAndProjectId(String contractId, String projectId);

    /**
     * 通过合同id查询回款计划并且project_id为null
     *
     * @param contractId 合同id
     * @return 返回回款计划
     */
    List<RkContractReturnPlanEntity> getPlanByContractIdAndProjectIdIsNull(String contractId);

    /**
     * 根据code，获取对应的回款计划
     *
     * @param code 合同编号
     * @return 合同计划信息
     */
    List<RkContractReturnPlanEntity> getPlanByContractCode(String code);

    /**
     *批量修改回款计划
     */
    HashMap updatePlan(List<RkContractReturnPlanUpForm> list);

    /**
     * 批量删除回款计划
     */
    HashMap deleteBatch(List<String> ids);

    /**
     * 根据回款计划的ids查询回款计划
     *
     * @param ids
     * @return
     */
    List<RkContractReturnPlanEntity> getListByIdList(List<String> ids);

    /**
     * 通过计划id查询回款计划数量
     */
    List<RkContractReturnPlanEntity> getPlanAndStateAndEndDueTime(List<String> ids, Date endDueTime);

    /**
     * return the most severe plan(that is with the most days overdue) of each contract
     * @param contractIds contract id list
     * @return null or the most severe RkContractReturnPlanEntity
     */
    RkContractReturnPlanEntity getOverdueMax(List<String> contractIds);

    /**
     * Overload of the no-argument getListOverdueType() that also takes an Integer time. The
     * argument is boxed, so callers can pass null. Callers should not assume null gives the same
     * result as the no-argument overload.
     */
    List<RkContractReturnPlanEntity> getListOverdueType(Integer time);

    /**
     * 获取回款计划
     * @return
     */
    List<RkContractReturnPlanEntity> getListOverdueType();

    /**
     * 获取回款计划（通过公司id）
     * @param companyId 公司id
     * @return
     */
    List<RkContractReturnPlanEntity> getListOverdueTypeByCompanyId(String companyId);

    /**
     * 获取回款计划（通过公司id）
     * @param contractId 合同id
     * @param companyId 公司id
     * @return
     */
    List<RkContractReturnPlanEntity> getListOverdueTypeByContractIdAndCompanyId(String contractId, String companyId,RkContractEntity contract);

    /**
     * 根据下次跟进日期查询回款计划,下次跟进日期为现在时间前30和天或下次跟进日期为现在时间前31和天
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByNotFollowOneMonth(Date time);

    /**
     * 根据下次跟进时间查询(两周前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByTwoWeekNextFollowDate(Date time);

    /**
     * 根据下次跟进时间查询(一周前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByOneWeekNextFollowDate(Date time);

    /**
     * 根据下次跟进时间查询(三天前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByThreeDaysNextFollowDate(Date time);

    /**
     * 根据下次跟进时间查询(两天前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByTwoDaysNextFollowDate(Date time);

    /**
     * 根据下次跟进时间查询(一天前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByOneDaysNextFollowDate(Date time);

    /**
     * 根据下次跟进时间查询(>三天前和>两周前)
     *
     * @param time 现在的时间
     * @return list
     */
    List<RkContractReturnPlanEntity> getListByMoreThanAgainDate(Date time);

    /**
     * Amount statistics built from a CountAmountVO, the same input type as
     * countSendAmountByContractIdList below. The result is a plain String-to-Object map, so
     * callers depend on the key names the implementation fills in.
     */
    Map<String, Object> countSendAmount(CountAmountVO countAmountVO);

    /**
     * 发票统计（根据合同id）
     *
     * @param countAmountVO {@link CountAmountVO}
     * @return  Map<String, Object>
     */
    Map<String, Object> countSendAmountByContractIdList(CountAmountVO countAmountVO);

    /**
     * 统计逾期金额(更新)
     *
     */
    Map<String, Object> countOverdueAmount(CountAmountVO countAmountVO);

    /**
     * 根据合同id列表||计划查询回款逾期金额
     *
     *  @param pagination 合同列表
     *  @return Map<String, Object>
     */
    Map<String, Object> countOverdueAmountByContractIdListOrPlan(RkContractReturnPlanPagination pagination);

    /**
     * 根据合同id列表或计划查询应回款金额
     *
     * @param pagination 合同列表
     * @return Map<String, Object>
     */
    Map<String, Object> countAmountOfDueReceivablesByContractIdListOrPlan(RkContractReturnPlanPagination pagination);

    /**
     * 根据合同id列表或计划查询回款金额
     *
     * @param  pagination 合同列表
     * @return Map<String, Object>
     */
    Map<String, Object> countReceivableAmountByContractIdListOrPlan(RkContractReturnPlanPagination pagination);

    /**
     * 更新合同客户id和代理商id
     *
     * @param contractId 合同id
     * @param agentId 代理商id
     * @param customerId 客户id
     * @return 操作booelan
     */
    boolean updateAgentAndCustomer(String contractId, String agentId, String customerId);

    /**
     * 查询合同回款计划数量
     *
     * @param contractId 合同id
     * @return long
     */
    long countByContractId(String contractId);

    /**
     * 合同转发时变更回款计划相关数据信息
     * @param rkContractUpForm form体
     */
    boolean updateByChange(RkContractUpForm rkContractUpForm);

    /**
     * 合同转发出去或转入回款计划
     * @param friendDepartmentConnect 合同转发数据
     */
    List<RkContractReturnPlanEntity> connectReturnMoney(CrmDepartConnectEntity friendDepartmentConnect);
}
