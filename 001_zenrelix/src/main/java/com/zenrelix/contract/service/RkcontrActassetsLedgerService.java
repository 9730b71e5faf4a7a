package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkContractAssetsLedgerEntity;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerInfoVO;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPagination;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;

import java.text.ParseException;
import java.util.List;

/**
 * 合同资产台账;
 * 
 */
public interface RkcontrActassetsLedgerService extends IService<RkContractAssetsLedgerEntity> {

    /**
     * 合同资产台账列表
     *
     * @param rkContractAssetsLedgerPagination 请求参数
     * @return
     */
    List<RkContractAssetsLedgerEntity> getList(RkContractAssetsLedgerPagination rkContractAssetsLedgerPagination);

    /**
     * 合同资产台账列表
     *
     * @param rkContractAssetsLedgerPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkContractAssetsLedgerEntity> getTypeList(RkContractAssetsLedgerPagination rkContractAssetsLedgerPagination,String type);


    /**
     * 合同资产台账信息
     *
     * @param id 主键值
     * @return
     */
    RkContractAssetsLedgerEntity getInfo(String id);

    /**
     * 删除合同资产台账
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkContractAssetsLedgerEntity entity);

    /**
     * 新建合同资产台账
     *
     * @param entity 实体对象
     * @return
     */
    void create(RkContractAssetsLedgerEntity entity);

    /**
     * 更新合同资产台账
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkContractAssetsLedgerEntity entity);

    /**
     * 合同资产台账审核
     * @param  rkContractPagination
     * @return contractAssetsLedgerEntities
     */
    List<RkContractListVO> getRkContractAssetsLedgerList(RkContractPagination rkContractPagination);

    /**
     * 获取审核信息
     * @param contractId
     * @return
     */
    RkContractListVO getDetailInfo(String contractId);

    /**
     * 导出附件
     * @param rkContractAssetsLedgerPaginationExportModel
     * @return
     */
    public DownloadVO exportContractAssets(RkContractAssetsLedgerPaginationExportModel rkContractAssetsLedgerPaginationExportModel);
    /**
     * 导出台账
     * @param rkContractAssetsLedgerPaginationExportModel
     * @return
     */
    public DownloadVO exportContractLedger(RkContractAssetsLedgerPaginationExportModel rkContractAssetsLedgerPaginationExportModel) throws ParseException;

    /**
     * 查询合同id合同台帐信息
     * @param rkContractAssetsLedgerPagination
     * @return
     */
    List<RkContractAssetsLedgerInfoVO> getRkContractAssetsLedgerInfoVO(RkContractAssetsLedgerPagination rkContractAssetsLedgerPagination);

    /**
     * 初次发起审核需要设置审核状态为待审核
     * @param contractAssetsLedgerEntity
     * @return
     */

    boolean updateContractassetsledgerCheckAmoutn(RkContractAssetsLedgerEntity contractAssetsLedgerEntity);

    /**
     * 查询contractId 合同台帐对象数量
     * @param contractId
     * @return
     */
    long countByContractId(String contractId);
}
