package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractSendRecordEntity;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordCrForm;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordPagination;

import java.util.HashMap;
import java.util.List;

/**
 * 合同发票
 *
 */
public interface RkContractSendRecordService extends IService<RkContractSendRecordEntity> {
    /**
     * 列表
     *
     * @param rkContractSendRecordPagination
     * @return
     */
    List<RkContractSendRecordEntity> getList(RkContractSendRecordPagination rkContractSendRecordPagination);

    /**
     * 列表
     *
     * @param rkContractSendRecordPagination
     * @param dataType
     * @return
     */
    List<RkContractSendRecordEntity> getTypeList(RkContractSendRecordPagination rkContractSendRecordPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractSendRecordEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractSendRecordEntity entity);

    /**
     * 删除
     *
     * @param contractId 删除id(合同id)
     */
    void deleteByContractId(String contractId);

    /**
     * 删除发票（后续删除回款记录）
     * @param entity {@link RkContractSendRecordEntity}
     */
    void deleteSendRecord(RkContractSendRecordEntity entity);

    /**
     * 创建
     *
     * @param rkContractSendRecordEntity
     */
    void create(RkContractSendRecordEntity rkContractSendRecordEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractSendRecordEntity
     */
    boolean update(String id, RkContractSendRecordEntity rkContractSendRecordEntity);

    /**
     * 通过form创建发票
     *
     * @param rkContractSendRecordCrForm form体
     */
    HashMap createSend(RkContractSendRecordCrForm rkContractSendRecordCrForm);

    /**
     * 通过合同id获取发送记录
     *
     * @param contractId 合同id
     */
    List<RkContractSendRecordEntity> getListByContractId(String contractId);

    /**
     * 根据合同id更新处理人
     *
     * @param agentId 代理商id
     * @param sendRecordIds 审批单id
     * @param oldChargeId 旧处理人
     * @return booelan
     */
    boolean updateAgent(String agentId, String sendRecordIds, String oldChargeId);
}
