package com.zenrelix.bonus.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.common.exception.DataException;

import java.util.List;

/**
 * Service
 *
 */
public interface SaleBonusSummaryService extends IService<SaleBonusSummaryEntity> {

    /**
     * 新建
     *
     * @param entity
     */
    void create(SaleBonusSummaryEntity entity);

    /**
     * 合同项目合并
     *
     * @param contractIds
     * @return
     */
    List<SaleBonusSummaryEntity> queryListByContractIds(List<String> contractIds);

    /**
     * 删除后更新合同项目合并
     *
     * @param bonus
     * @throws DataException
     */
    void summaryAfterDel(SaleBonusAuditEntity bonus) throws DataException;

    /**
     * 合同项目合并
     * @param entity
     * @return
     */
    SaleBonusSummaryEntity queryByBonus(SaleBonusAuditEntity entity);

    /**
     * 同步修改历史统计
     * @param bonusIds
     */
    void updateSummaryData(List<String> bonusIds);
}
