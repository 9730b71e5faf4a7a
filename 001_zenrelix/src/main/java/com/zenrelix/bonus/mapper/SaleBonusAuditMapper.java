/*
 * Data access for sales bonus audit records: BaseMapper supplies CRUD, while custom statements
 * read contract and project rows for a create form, summarize a bonus and update paid amounts.
 */
package com.zenrelix.bonus.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.bonus.model.salebonusaudit.ProjectDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleCountBonusDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SaleBonusAuditMapper extends BaseMapper<SaleBonusAuditEntity> {
    List<SaleCountBonusDTO> getAccountContract(SaleBonusAuditCrForm crForm);
    /**
    * 计算数据汇总
    * @param bonus
    * @return
    */
    SaleBonusSummaryEntity summaryData(SaleBonusAuditEntity bonus);

    /**
     * The list is bound under the name idList, which the statement uses instead of the Java
     * parameter name.
     */
    void updatePaidAmount(@Param("idList") List<String> paidAmountList);

    List<ProjectDTO> getAccountProject(SaleBonusAuditCrForm crForm);

}
