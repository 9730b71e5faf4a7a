/*
 * Gives collection record CRUD through BaseMapper, and @Mapper lets MyBatis scanning register the
 * interface.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 回款记录
 *
 */
@Mapper
public interface RkContractCollectionRecordMapper extends BaseMapper<RkContractCollectionRecordEntity> {
    /**
     * Returns ReturnAmountDTO rows from the bonus package for one contract, with the argument
     * bound as contractId.
     */
    List<ReturnAmountDTO> getListForBonus(@Param("contractId") String contractId);
}
