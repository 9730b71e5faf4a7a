package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractAssetsLedgerEntity;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerExportVO;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPaginationExportModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 资产合同台账
 *
 */
public interface RkcontractAssetsLedgerMapper extends BaseMapper<RkContractAssetsLedgerEntity> {
     //资产合同台账
    List<RkContractAssetsLedgerExportVO> exportContractAssetsList(@Param("assetsModel")RkContractAssetsLedgerPaginationExportModel assetsModel);
     //根据日期查询出对应的合同列表
    List<RkContractAssetsLedgerExportVO> getContractLedgerList(@Param("assetsModel")RkContractAssetsLedgerPaginationExportModel assetsModel);
    //根据日期查询出回款列表
    List<RkContractAssetsLedgerExportVO> getContractReturnAmountList(@Param("assetsModel")RkContractAssetsLedgerPaginationExportModel assetsModel);
    //判断实际开票金额的添加
    List<RkContractAssetsLedgerExportVO> getContractInvoiceAmountList(@Param("assetsModel")RkContractAssetsLedgerPaginationExportModel assetsModel);
    //查询合同表中实际开票金额
    List<RkContractAssetsLedgerExportVO> getContractAssetsInvoiceAmountList(@Param("assetsModel") RkContractAssetsLedgerPaginationExportModel assetsModel);
    //查询合同验收日期
    List<RkContractAssetsLedgerExportVO> getContractAcceptanceDate(@Param("assetsModel")RkContractAssetsLedgerPaginationExportModel assetsModel);
}
