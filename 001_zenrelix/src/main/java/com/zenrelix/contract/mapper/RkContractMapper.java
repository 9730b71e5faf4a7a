/*
 * Gives contract CRUD through BaseMapper plus two read queries. Both take the same export
 * pagination model: one returns implementation-accounts export rows and the other returns product
 * channel rows.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.model.rkcontract.RkContractExportImplementAccountsModel;
import com.zenrelix.contract.model.rkcontract.RkContractPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkProductChannelInfoModel;

import io.lettuce.core.dynamic.annotation.Param;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 合同信息mapper
 */
@Repository
public interface RkContractMapper extends BaseMapper<RkContractEntity> {
    /**
     * Takes the same filter type as getProductChannelInfo, so one query object can drive both
     * exports.
     */
    List<RkContractExportImplementAccountsModel> getContractComprehensiveInfo(@Param("rkContractListQuery") RkContractPaginationExportModel rkContractListQuery);

    List<RkProductChannelInfoModel> getProductChannelInfo(@Param("rkContractListQuery") RkContractPaginationExportModel rkContractListQuery);
}
