/*
 * Declares the service contract for RkContractCollectionRecordEntity rows. It extends MyBatis-Plus
 * IService and adds list queries by contract, contract list or project, and amount totals returned
 * as string-keyed maps. It also adds form-based save and delete returning raw HashMaps, and a
 * two-step import that has a preview method and a data method taking the same input list type.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportReturnVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordCrForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回款记录表 服务类
 * 
 */
public interface RkContractCollectionRecordService extends IService<RkContractCollectionRecordEntity> {

    /**
     * Paged counterpart of getListByNoPage, which takes the same pagination type.
     */
    List<RkContractCollectionRecordEntity> getList(RkContractCollectionRecordPagination contractCollectionRecordPagination);

    /**
     * 不精简处理数据    不分页
     */
    List<RkContractCollectionRecordEntity> getListByNoPage(RkContractCollectionRecordPagination contractCollectionRecordPagination);

    List<RkContractCollectionRecordEntity> getTypeList(RkContractCollectionRecordPagination contractCollectionRecordPagination, String dataType);

    /**
     * Overloaded with countAmount(CountAmountVO). The compile-time argument type picks the
     * overload, so passing null needs a cast.
     */
    Map<String,Object> countAmount(RkContractCollectionRecordPagination param);

    RkContractCollectionRecordEntity getInfo(String id);

    void delete(RkContractCollectionRecordEntity entity);

    void create(RkContractCollectionRecordEntity entity);

    boolean update(String id, RkContractCollectionRecordEntity entity);

    /**
     * Returns a raw HashMap, so keys and values are unchecked and callers must cast what they
     * read.
     */
    HashMap saveCollectionRecord(RkContractCollectionRecordCrForm collectionRecordCrForm) ;

    /**
     * Takes only the record id and, like saveCollectionRecord, returns a raw HashMap rather than a
     * boolean.
     */
    HashMap deleteCollectionRecord(String id);

    /**
     * 根据内部编号获取回款记录
     */
    List<RkContractCollectionRecordEntity> getListByContractId(String contractId);

    /**
     * 根据内部编号批量获取回款记录
     */
    List<RkContractCollectionRecordEntity> getListByContractIdList(List<String> contractIdList);

    /**
     * 根据项目id获取回款记录
     */
    List<RkContractCollectionRecordEntity> getListByProjectId(String projectId);

    /**
     * 待审批合同的回款统计数据
     */
    Map<String, Object> countAmount(CountAmountVO param);

    /**
     * Takes the same CountAmountVO type as the countAmount overload and also returns a
     * string-keyed map.
     */
    Map<String, Object> countAmountByContractIdList(CountAmountVO param);

    /**
     * Takes the same List<ContractCollectionImportVO> as importData, so one parsed list can be
     * passed to both. This one returns a map instead of a result object.
     */
    Map<String, Object> importPreview(List<ContractCollectionImportVO> collectionImportVOList) ;

    /**
     * Returns a ContractCollectionImportReturnVO rather than the map that importPreview gives.
     */
    ContractCollectionImportReturnVO importData(List<ContractCollectionImportVO> collectionImportVOList) ;

    /**
     * Returns a string-keyed map computed from a SaleDataSummaryVo input.
     */
    Map<String,Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo);

    /**
     * Returns a long count for a single contract id.
     */
    long countByContractId(String id);

    /**
     * Takes an RkContractUpForm from the contract model package, not a collection record form, and
     * returns a boolean.
     */
    boolean updateByChange(RkContractUpForm contractUpForm);

    //生成回款数字化合同记录数据
    HashMap updateDigitalRecord(RkContractCollectionRecordCrForm collectionRecordCrForm);

    /**
     * 获取资金计划的返款记录
     */
    List<ReturnAmountDTO> getListForBonus(String planId);

}
