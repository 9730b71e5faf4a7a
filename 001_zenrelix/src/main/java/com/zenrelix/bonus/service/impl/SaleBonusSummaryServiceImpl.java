/*
 * Maintains sale bonus summary rows through the MyBatis-Plus base service and keeps them in step
 * with audit records and with the contract or contract project that points at each summary. When
 * an audit is removed, summaryAfterDel either deletes the summary and clears the back-reference on
 * its project or contract, or rolls the summary back onto the audit named by preBonusId and
 * reloads its totals. The remaining methods are thin lookups and writes, and updateSummaryData
 * passes a batch of bonus ids to a mapper statement.
 */
package com.zenrelix.bonus.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.bonus.mapper.SaleBonusSummaryMapper;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SaleBonusSummaryServiceImpl extends ServiceImpl<SaleBonusSummaryMapper, SaleBonusSummaryEntity> implements SaleBonusSummaryService {

    @Autowired
    private SaleBonusAuditService saleBonusAuditService;

    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;

    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Same mapper type the base class wraps; used here only for the custom batch statement in
     * updateSummaryData.
     */
    @Autowired
    private SaleBonusSummaryMapper salesBonusSummaryMapper;


    @Override
    public void create(SaleBonusSummaryEntity entity) {
        this.save(entity);
    }

    @Override
    public List<SaleBonusSummaryEntity> queryListByContractIds(List<String> contractIdList) {
        // A null or empty id list returns a fresh empty list and skips the database query.
        if (CollectionUtils.isEmpty(contractIdList)) return new ArrayList<>();

        return this.list(new QueryWrapper<SaleBonusSummaryEntity>().lambda()
                .in(SaleBonusSummaryEntity::getContractId, contractIdList));
    }

    @Override
    public void summaryAfterDel(SaleBonusAuditEntity bonusAuditEntity) throws DataException {
        if (null == bonusAuditEntity) return;
        // Lookup is by the audit's summaryId; when no summary exists there is nothing to adjust,
        // so the method returns quietly.
        SaleBonusSummaryEntity summary = this.queryByBonus(bonusAuditEntity);
        if (null == summary) return;
        // An empty preBonusId takes the removal path: the summary row is deleted and the one
        // record that referenced it is unlinked.
        if (StringUtils.isEmpty(bonusAuditEntity.getPreBonusId())) {
            this.removeById(summary);
            // A summary with a projectId is linked from the project row, otherwise from the
            // contract row, so only one of the two has its bonusSummaryId set to an empty string.
            if (StringUtils.isNotEmpty(summary.getProjectId())) {
                UpdateWrapper<RkContractProjectEntity> projectWrapper = new UpdateWrapper<>();
                projectWrapper.lambda().set(RkContractProjectEntity::getBonusSummaryId, "");
                projectWrapper.lambda().eq(RkContractProjectEntity::getId, summary.getProjectId());
                rkContractProjectService.update(projectWrapper);
            } else {
                UpdateWrapper<RkContractEntity> contractWrapper = new UpdateWrapper<>();
                contractWrapper.lambda().set(RkContractEntity::getBonusSummaryId, "");
                contractWrapper.lambda().eq(RkContractEntity::getId, summary.getContractId());
                rkContractService.update(contractWrapper);
            }
        } else {
            // With a previous audit, the summary is kept, flagged with accountAgain "1" and
            // pointed back at that audit.
            summary.setAccountAgain("1");
            summary.setLatestBonusId(bonusAuditEntity.getPreBonusId());
            SaleBonusAuditEntity preBonus = saleBonusAuditService.getById(bonusAuditEntity.getPreBonusId());
            // A preBonusId that resolves to no audit aborts with DataException before any write.
            if (null == preBonus) throw new DataException("未找到上一次核算数据");
            // copyProperties overwrites every same-named readable property, nulls included, so
            // order matters: values from preBonus go first and the totals from summaryData for the
            // passed audit overwrite them.
            BeanUtils.copyProperties(preBonus, summary);
            SaleBonusSummaryEntity sumData = saleBonusAuditService.summaryData(bonusAuditEntity);
            BeanUtils.copyProperties(sumData, summary);
            this.updateById(summary);
        }

    }

    @Override
    public SaleBonusSummaryEntity queryByBonus(SaleBonusAuditEntity saleBonusAuditEntity) {
        // The audit must be non-null; summaryAfterDel checks for null before calling.
        return this.getById(saleBonusAuditEntity.getSummaryId());
    }

    @Override
    public void updateSummaryData(List<String> bonusIds) {
        // Adds no checks of its own, not even for an empty id list; the update itself is the
        // mapper statement's.
        salesBonusSummaryMapper.updateSummaryData(bonusIds);
    }
}
