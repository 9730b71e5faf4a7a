package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.model.rkarchived.RkArachivedUpForm;
import com.zenrelix.contract.model.rkcontract.ContractImportReturnVO;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkcontract.RkCompanyContractStatisticsLedger;
import com.zenrelix.contract.model.rkcontract.RkContractCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.model.rkcontract.RkContractPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkContractQueryVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePagination;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同信息
 *
 */
public interface RkContractService extends IService<RkContractEntity> {
    /**
     * 列表
     *
     * @param rkContractPagination
     * @return
     */
    List<RkContractEntity> getList(RkContractPagination rkContractPagination);

    /**
     * 筛选收款&条件
     *
     * @param rkContractPagination
     */
    Map<String, Object> countAmount(RkContractPagination rkContractPagination);

    /**
     * 合同收款金额（查询回款计划）
     *
     * @param pagination 合同筛选条件
     * @return Map<String, Object>
     */
    Map<String, Object> countAmountByPlan(RkContractPagination pagination);

    /**
     * 列表
     *
     * @param rkContractPagination
     * @param dataType
     * @return
     */
    List<RkContractEntity> getTypeList(RkContractPagination rkContractPagination, String dataType);

    /**
     *  列表（不含合同）
     *
     * @param rkContractPagination
     * @param dataType
     * @return
     */
    List<RkContractEntity> getTypeListNoContract(RkContractPagination rkContractPagination, String dataType);

    /**
     * 客户id & 有效状态 => SimpleVO
     *
     * @param customerId 客户id
     * @param enableMarks 有效状态
     * @return SimpleVO
     */
    List<RkContractEntity> listSimpleByCustomerIdAndEnableMarkIn(String customerId, List<String> enableMarks);

    /**
     * Agent-id counterpart of listSimpleByCustomerIdAndEnableMarkIn: contracts of one agent whose
     * enable mark is one of the given values. listSimpleByAgentIdAndCustomerIdAndEnableMarkIn
     * below applies both the agent and the customer filter.
     */
    List<RkContractEntity> listSimpleByAgentIdAndEnableMarkIn(String agentId, List<String> enableMarks);

    /**
     * 代理商id、客户id、有效状态 => SimpleVO
     *
     * @param agentId 代理商id
     * @param customerId 客户id
     * @param enableMarks 有效状态
     * @return SimpleVO
     */
    List<RkContractEntity> listSimpleByAgentIdAndCustomerIdAndEnableMarkIn(String agentId, String customerId, List<String> enableMarks);

    /**
     * 获取合同管理信息列表根据公司id
     *
     * @param companyId 公司id
     * @return 合同信息列表
     */
    List<RkContractEntity> listByCompanyId(String companyId, RkContractPagination pagination);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractEntity getInfo(String id);

    /**
     * 信息
     *
     * @param code
     * @return
     */
    RkContractEntity getInfoByCode(String code, String companyId);

    /**
     * 预览导入合同信息
     *
     * @param contractList 导入合同列表
     * @return map
     */
    Map<String, Object> importPreview(List<ContractImportVO> contractList);

    /**
     * 导入合同
     *
     * @param contractList 导入合同列表
     * @return ContractImportReturnVO
     */
    ContractImportReturnVO importData(List<ContractImportVO> contractList);

    /**
     * 导入异常导出
     *
     * @param exportList 导出列表
     */
    DownloadVO exportExceptionData(List<Object> exportList, Object excludeColumns);


    /**
     * 商机转客户时，转出
     *
     * @param crmId 商机id
     */
    void toCustomerCompany(String crmId);
    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractEntity entity);

    /**
     * 删除
     *
     * @param contract
     */
    void deleteContract(RkContractEntity contract);

    /**
     * 创建
     *
     * @param rkContractEntity
     */
    void create(RkContractEntity rkContractEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractEntity
     */
    boolean update(String id, RkContractEntity rkContractEntity);

    /**
     * 新建合同，form传递方式
     *
     * @param rkContractCrForm 新建合同form
     * @return map{flag:1,ruleEntityList: rule entity list(如果存在审批流程)}
     */
    HashMap createContract(RkContractCrForm rkContractCrForm) throws DataException;

    /**
     * 更新合同，form传递方式
     *
     * @param id 合同id
     * @param rkContractUpForm 更新合同form
     * @return map{flag:1,ruleEntityList: rule entity list(如果存在审批流程)}
     */
    HashMap updateContract(String id, RkContractUpForm rkContractUpForm) throws DataException;

    /**
     * 新建收款
     *
     * @param rkContractUpForm 新建收款form
     * @return map{flag:1,ruleEntityList: rule entity list(如果存在审批流程)}
     */
    HashMap createPayment(RkContractUpForm rkContractUpForm);

    /**
     * 更新收款
     *
     * @param rkContractUpForm 更新收款form
     * @return map{flag:1,ruleEntityList: rule entity list(如果存在审批流程)}
     */
    HashMap updatePayment(RkContractUpForm rkContractUpForm);

    /**
     * 更新合同(文件版)
     *
     * @param id 合同id
     * @param rkContractUpForm 更新合同form
     * @return map{flag:1,ruleEntityList: rule entity list(如果存在审批流程)}
     */
    HashMap updateContractFile(String id, RkContractUpForm rkContractUpForm);

    /**
     * 查询合同信息
     *
     * @param pagination {@link RkContractCollectionRecordPagination}
     * @return 合同实体{@link RkContractEntity}
     */
    List<RkContractEntity> getListBy(RkContractCollectionRecordPagination pagination);

    /**
     * 查询合同信息
     *
     * @param pagination {@link RkContractInvoicePagination}
     * @return 合同实体{@link RkContractEntity}
     */
    List<RkContractEntity> getInvoiceListBy(RkContractInvoicePagination pagination);

    /**
     * 根据代理商id查询合同
     *
     * @param agentId 代理商id
     * @return 查询返回的合同信息
     */
    List<RkContractEntity> getListByAgentId(String agentId);

    /**
     * 根据激活码id查询合同
     *
     * @param master_id 激活码id
     * @return 查询返回的合同信息
     */
    List<RkContractEntity> getListByMasterId(String master_id);

    /**
     *  筛选到达预计回款时间 且 合同附件为空的合同信息
     *
     * @param date 当前日期
     * @return 到达预计回款时间 且 合同附件为空的合同信息
     */
    List<RkContractEntity> getListNotHaveAttachmentAndArrivalExpectedReturnTime(Date date);

    /**
     * 通过状态获取合同
     *
     * @param enableMark enableMark
     * @return 通过状态获取合同
     */
    List<RkContractEntity> getListByEnableMark(String enableMark);

    /**
     * 通过状态和公司获取合同
     *
     * @param enableMark enableMark
     * @param companyId companyId
     * @return 通过状态和公司获取合同
     */
    List<RkContractEntity> getListByEnableMarkAndCompanyId(String enableMark, String companyId);

    /**
     * 通过code获取合同
     *
     * @param code 合同编号
     * @return 合同列表
     */
    List<RkContractEntity> getListByCode(String code);

    /**
     * 通过code获取合同(分公司数据)
     *
     * @param code 合同编号
     * @return 合同列表
     */
    List<RkContractEntity> getListByCode(String code, String companyId);

    /**
     * 根据合同code查询合同记录（模糊查询）
     *
     * @param code
     * @return
     */
   List<RkContractEntity> getListByContractCodeLike(String code);

    /**
     * 通过名称获取合同
     *
     * @param name 合同名称
     * @return 合同列表
     */
    List<RkContractEntity> getListByName(String name);

    /**
     * 通过名称获取合同
     *
     * @param name 合同名称
     * @return 合同列表
     */
    List<RkContractEntity> getListByNameAndCompanyId(String name, String companyId);

    /**
     * 通过合同编号或者合同名称获取合同信息
     *
     * @param code 合同编号
     * @param name 合同名称
     * @return 合同列表
     */
    List<RkContractEntity> getListByCodeOrName(String code, String name);

    /**
     * 通过合同编号和合同名称获取合同信息
     *
     * @param code 合同编号
     * @param name 合同名称
     * @return 合同列表
     */
    List<RkContractEntity> getListByCodeAndName(String code, String name);

    /**
     * 登录人公司合同列表
     *
     * @param companyId 公司id
     * @param contractState 排出草稿合同
     * @return 公司不属于草稿的合同列表
     */
    List<RkContractEntity> getListByCompanyIdAndNotDraft(String companyId, String contractState);

    /**
     * 公司id，合同状态、允许删除的合同
     *
     * @param companyId 公司id
     * @return 公司下所有除了草稿合同且没生成项目的合同
     */
    List<RkContractEntity> getListByCompanyIdAndNotDraftNotHaveProject(String companyId);

    /**
     * 公司所有合同
     *
     * @param query 合同查询条件（公司、状态）
     * @return 合同列表
     */
    List<RkContractEntity> getListByCompanyIdAndEnableMarkIn(RkContractQueryVO query);

    /**
     * 通过合同签订日期查询合同信息
     *
     * @param dates 开始结束时间
     * @return 合同列表
     */
    List<RkContractEntity> getListBySignDate(List<Date> dates);

    /**
     * 通过合同签订日期查询合同信息
     *
     * @param dates 开始结束时间
     * @param agentId 代理商id
     * @return 合同列表
     */
    List<RkContractEntity> getListBySignDateAndAgentId(List<Date> dates, String agentId);

    /**
     * 通过客户id查询合同列表数量
     *
     * @param customerId 客户id
     * @return long
     */
    long countByCustomerId(String customerId);

    /**
     * 通过客户id查询合同列表数量
     *
     * @param customerId 客户id
     * @param companyId 公司id
     * @return long
     */
    long countByCustomerId(String customerId, String companyId);

    /**
     * 合同数量(客户详情合同数量+跟进时间)
     *
     * @param saleDataSummary  销售共创审批数据
     * @return long
     */
    long countBySaleDataSummary(SaleDataSummaryVo saleDataSummary);

    /**
     * 金额(客户详情合同金额和回款金额+跟进时间)
     *
     * @param saleDataSummary  销售共创审批数据
     * @return  Map<String, Object>
     */
    Map<String, Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummary);

    /**
     * 导出-合同综合信息
     *
     * @param exportVo
     * @return
     */
    List getContractComprehensiveInfo(RkContractPaginationExportModel exportVo);

    /**
     * 获得产品渠道给合同信息
     *
     * @param exportVo
     */
    List getProductChannelInfo(RkContractPaginationExportModel exportVo);

    /**
     * 合同作废
     *
     * @param contractId
     * @param agent
     * @param tenantId
     */
    void voidedContract(String contractId, String agent, String tenantId);

    /**
     * 合同综合信息统计表（导出）
     *
     * @param exportModel
     * @return
     */
    DownloadVO exportData(RkContractPaginationExportModel exportModel);

    /**
     * 导出产品信息列表
     *
     * @param exportModel 数据Vo
     * @return 下载数据
     */
    DownloadVO exportProductChannelData(RkContractPaginationExportModel exportModel);

    /**
     * 获取分公司台账数据
     * @param pagination ledger
     * @param type  WRITTEN_OFF_AMOUNT 核销金额
     * @return RkCompanyContractStatisticsLedger
     */
    List<RkCompanyContractStatisticsLedger> getCompanyContractStatisticsLedger(RkContractPagination pagination, String type);

    /**
     * 分公司台账导出
     * @param exportModel {@link RkContractPaginationExportModel}
     * @return DownloadVO
     */
    DownloadVO exportCompanyContract(RkContractPaginationExportModel exportModel);

    /**
     * 合同核销查询列表
     * @param pagination pagination
     * @return List<RkContractListVO>
     */
    List<RkContractListVO> getContractsForWriteOff(RkContractPagination pagination);

    /**
     * 获取日常售后跟进台账数据
     * @return 日常售后跟踪台账合同列表
     */
    List<RkContractEntity> getAfterSalesDaily();

    /**
     * 合同转发出去或转入合同
     * @param entity 合同转发数据
     * @return
     */
    List<RkContractEntity> connectContactResource(CrmDepartConnectEntity entity);

    /**
     * 根据合同内容检查合同是否存在
     * @param crContractEntity rkContractEntity 合同数据
     * @return 存在或者不存在
     */
    boolean checkContractIsExist(RkContractEntity crContractEntity);

    /**
     * 合同归档
     *
     * @param rkArachivedUpForm 归档form
     */
    void contractArachived(RkArachivedUpForm rkArachivedUpForm);

    /**
     * 通过结算阶段查询合同数量
     *
     * @param pagination RkContractPagination
     * @return long
     */
    long countBySettlementStage(RkContractPagination pagination);

    /**
     * 通过结算阶段查询合同信息
     *
     * @param settlementStage 结算阶段
     * @return List<RkContractEntity>
     */
    List<RkContractEntity> getListBySettlementStage(String settlementStage);

    /**
     * 查询合同列表（不分页）
     *
     * @param query RkContractPagination
     * @return List<RkContractEntity>
     */
    List<RkContractEntity> getListByNoPage(RkContractPagination query);
}
