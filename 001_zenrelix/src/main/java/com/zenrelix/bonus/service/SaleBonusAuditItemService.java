package com.zenrelix.bonus.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;

import java.util.List;

/**
 * Service
 *
 */
public interface SaleBonusAuditItemService extends IService<SaleBonusAuditItemEntity> {

    /**
     * 根据人员和类型分组统计
     * @param pagination
     */
    List<SaleBonusAuditItemModel> summaryGroupByUserAndType(SaleBonusAuditItemPagination pagination);

    /**
     * 根据人员分组统计
     * @param pagination
     */
    List<SaleBonusAuditItemModel> summaryGroupByUser(SaleBonusAuditItemPagination pagination);

    /**
     * 奖金列表
     * @param id
     * @return
     */
    List<SaleBonusAuditItemEntity> queryByBonusId(String id);

    /**
     * 奖金列表
     * @param id
     * @return
     */
    List<SaleBonusAuditItemEntity> queryByBatchId(String id);

    /**
     * 删除
     * @param id
     */
    void removeByBonusId(String id);

    /**
     * 列表
     * @param pagination
     * @return
     */
    List<SaleBonusAuditItemEntity> getList(SaleBonusAuditItemPagination pagination);

    /**
     * 明细列表统计
     * @param pagination
     * @return
     */
    SaleBonusAuditItemModel summaryData(SaleBonusAuditItemPagination pagination);

    /**
     * 填充奖金核算批次id
     * @param bonusId
     * @param batchId
     */
    void fillBatchId(String bonusId,String batchId);

    /**
     * 获取销售项目列表
     * @param pagination
     * @return
     */
    List<RkContractProjectEntity> getNotAccountList(SaleBonusAuditItemPagination pagination);

    /**
     * 统计总数
     *
     * @param pagination
     * @return
     */
    SaleBonusAuditSummaryDTO countData(SaleBonusAuditItemPagination pagination);

    /**
     * 查询未核算合同
     * @param pagination
     * @return
     */
    List<RkContractEntity> getNotAccountContractList(SaleBonusAuditItemPagination pagination);

    /**
     * 奖金明细列表
     * @param pagination
     * @return
     */
    List<SaleBonusAuditItemModel> getSummaryList(SaleBonusAuditItemPagination pagination);

    /**
     * 统计总数
     * @param pagination
     * @return
     */
    SaleBonusAuditSummaryDTO countSummaryData(SaleBonusAuditItemPagination pagination);
}
