package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractSettlementEntity;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementCrForm;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementPagination;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementUpForm;

import java.util.List;

/**
 * 合同资料
 *
 */
public interface RkContractSettlementService extends IService<RkContractSettlementEntity> {
    /**
     * 列表
     *
     * @param rkContractSettlementPagination
     * @return
     */
    List<RkContractSettlementEntity> getList(RkContractSettlementPagination rkContractSettlementPagination);

    /**
     * 列表
     *
     * @param rkContractSettlementPagination
     * @param dataType
     * @return
     */
    List<RkContractSettlementEntity> getTypeList(RkContractSettlementPagination rkContractSettlementPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractSettlementEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractSettlementEntity entity);

    /**
     * 创建
     *
     * @param rkContractSettlementCrForm
     */
    void create(RkContractSettlementCrForm rkContractSettlementCrForm);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractSettlementUpForm
     */
    void update(String id, RkContractSettlementUpForm rkContractSettlementUpForm);

    /**
     * 查询合同结算信息
     *
     * @param contractId 合同id
     * @return 合同结算信息
     */
    RkContractSettlementEntity getInfoByContractId(String contractId);

    /**
     * 查询节点记录
     *
     * @param contractId 合同id
     * @return List
     */
    List<RkContractSettlementEntity> getListByContractId(String contractId);
}
