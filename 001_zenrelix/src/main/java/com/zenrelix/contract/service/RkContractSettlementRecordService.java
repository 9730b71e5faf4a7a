package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordCrForm;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordPagination;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordUpForm;

import java.util.List;

/**
 * 合同管理-合同结算阶段
 *
 */
public interface RkContractSettlementRecordService extends IService<RkContractSettlementRecordEntity> {
    /**
     * 列表
     *
     * @param rkContractSettlementRecordPagination
     * @return
     */
    List<RkContractSettlementRecordEntity> getList(RkContractSettlementRecordPagination rkContractSettlementRecordPagination);

    /**
     * 列表
     *
     * @param rkContractSettlementRecordPagination
     * @param dataType
     * @return
     */
    List<RkContractSettlementRecordEntity> getTypeList(RkContractSettlementRecordPagination rkContractSettlementRecordPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractSettlementRecordEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractSettlementRecordEntity entity);

    /**
     * 创建
     *
     * @param rkContractSettlementRecordCrForm
     */
    void create(RkContractSettlementRecordCrForm rkContractSettlementRecordCrForm);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractSettlementRecordUpForm
     */
    void update(String id, RkContractSettlementRecordUpForm rkContractSettlementRecordUpForm);

    /**
     * 查询节点记录
     *
     * @param contractId 合同id
     * @return List
     */
    List<RkContractSettlementRecordEntity> getListByContractId(String contractId);
}
