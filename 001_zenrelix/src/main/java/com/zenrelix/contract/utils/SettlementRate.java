/*
 * Sets fee and commission rates on contract and collection-record view objects by writing into
 * them rather than returning a value, choosing fixed rates by the record's company id.
 * getServiceFee needs only the view object. getCommissionRate first loads the linked contract. For
 * some companies it also reads the contract's sales quotation, the gross-profit margin the caller
 * passes in, or the contract's profit amount. When no branch matches, the rate field keeps
 * whatever value the object already held.
 */
package com.zenrelix.contract.utils;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordListVO;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.service.SaleQuotationService;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 结算费率工具类
 */
@Component
public class SettlementRate {

    /**
     * Used only by getCommissionRate, to load the quotation linked to a contract.
     */
    @Autowired
    private SaleQuotationService saleQuotationService;
    /**
     * Loads the contract that a collection record points to.
     */
    @Autowired
    private RkContractService rkContractService;

    /**
     * 获取技术服务费率
     */
    public void getServiceFee(RkContractListVO rkContractListVO) {
        // StrUtil.equals is null-safe, and a company id matching none of the four ids leaves
        // baseFeeRate untouched.
        if (StrUtil.equals(rkContractListVO.getCompanyId(), CompanyIdEnum.RONGKE.getId())) {
            rkContractListVO.setBaseFeeRate(BigDecimal.valueOf(0.14));
        } else if (StrUtil.equals(rkContractListVO.getCompanyId(), CompanyIdEnum.SHIHAN.getId())) {
            rkContractListVO.setBaseFeeRate(BigDecimal.valueOf(0.11));
        } else if (StrUtil.equals(rkContractListVO.getCompanyId(), CompanyIdEnum.JINCHUANG.getId())) {
            rkContractListVO.setBaseFeeRate(BigDecimal.valueOf(0.10));
        } else if (StrUtil.equals(rkContractListVO.getCompanyId(), CompanyIdEnum.MiJIAN.getId())) {
            rkContractListVO.setBaseFeeRate(BigDecimal.valueOf(0.11));
        }
    }

    /**
     * 获取提成费率
     */
    public void getCommissionRate(RkContractCollectionRecordListVO rkContractCollectionRecordListVO, BigDecimal shiHanGPM) {
        //回款记录关联合同信息
        RkContractEntity contractEntity = rkContractService.getById(rkContractCollectionRecordListVO.getContractId());
        // The contract lookup above runs before the company test, so every call does one lookup,
        // even for RONGKE and SHIHAN, which never read it.
        if (StrUtil.equals(rkContractCollectionRecordListVO.getCompanyId(), CompanyIdEnum.RONGKE.getId())) {
            rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.06));
        } else if (StrUtil.equals(rkContractCollectionRecordListVO.getCompanyId(), CompanyIdEnum.JINCHUANG.getId())) {
            SaleQuotationEntity quotationEntity = saleQuotationService.getById(contractEntity.getQuotationId());
            if (ObjectUtil.isNotEmpty(quotationEntity)) {
                // A quotation minimum above the contract amount gives 0.05, and an equal or lower
                // one gives 0.04. For example, a minimum of 100 against a contract of 90 gives
                // 0.05, and 100 against 100 gives 0.04.
                if (quotationEntity.getAllMiniAmount().compareTo(contractEntity.getContractAmount()) > 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.05));
                } else {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.04));
                }
            } else {
                // When the quotation is not found, the rate is set to an explicit zero rather than
                // being left as it was.
                rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.ZERO);
            }
        } else if (StrUtil.equals(rkContractCollectionRecordListVO.getCompanyId(), CompanyIdEnum.SHIHAN.getId())) {
            // Without a margin, or unless isReturnSettlement is the string "1", SHIHAN records
            // keep their current rate.
            if (ObjectUtil.isNotEmpty(shiHanGPM) && rkContractCollectionRecordListVO.getIsReturnSettlement().equals("1")) {
                //如果毛利率>=30% 并且 毛利率<=35% 提成率为2%
                if (shiHanGPM.compareTo(BigDecimal.valueOf(0.30)) >= 0 && shiHanGPM.compareTo(BigDecimal.valueOf(0.35)) <= 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.02));
                    //如果毛利率>=35% 并且 毛利率<40% 提成率为3%
                } else if (shiHanGPM.compareTo(BigDecimal.valueOf(0.35)) >= 0 && shiHanGPM.compareTo(BigDecimal.valueOf(0.40)) < 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.03));
                    //如果毛利率>=40% 并且 毛利率<45% 提成率为4%
                } else if (shiHanGPM.compareTo(BigDecimal.valueOf(0.40)) >= 0 && shiHanGPM.compareTo(BigDecimal.valueOf(0.45)) < 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.04));
                    //如果毛利率>=45% 并且 毛利率<50% 提成率为5%
                } else if (shiHanGPM.compareTo(BigDecimal.valueOf(0.45)) >= 0 && shiHanGPM.compareTo(BigDecimal.valueOf(0.50)) < 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.05));
                    //如果毛利率>=50% 并且 毛利率<55% 提成率为6%
                } else if (shiHanGPM.compareTo(BigDecimal.valueOf(0.50)) >= 0 && shiHanGPM.compareTo(BigDecimal.valueOf(0.55)) < 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.06));
                    //如果毛利率>=55% 提成率为7%
                } else if (shiHanGPM.compareTo(BigDecimal.valueOf(0.55)) >= 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.07));
                    //如果毛利率<30% 提成率为1%
                } else {
                    // Reached only for margins under 0.30, including negative ones, which all get
                    // 0.01.
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.01));
                }
            }
        } else if (StrUtil.equals(rkContractCollectionRecordListVO.getCompanyId(), CompanyIdEnum.MiJIAN.getId())) {
            // Profit bands are [0,10] → 0.01, (10,20] → 0.03, (20,50] → 0.04 and (50,100] → 0.05.
            // For example, a profit of 15 gives 0.03 and exactly 10 gives 0.01.
            if (ObjectUtil.isNotEmpty(contractEntity.getProfitAmount())) {
                //获取利润
                BigDecimal profit = new BigDecimal(contractEntity.getProfitAmount());
                //如果利润大于等于零并且小于等于10 则提成率为1%
                if (profit.compareTo(BigDecimal.ZERO) >= 0 && profit.compareTo(BigDecimal.valueOf(10)) <= 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.01));
                    //如果利润大于10并且小于等于20 则提成率为3%
                } else if (profit.compareTo(BigDecimal.valueOf(10)) > 0 && profit.compareTo(BigDecimal.valueOf(20)) <= 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.03));
                    //如果利润大于20并且小于等于50 则提成率为4%
                } else if (profit.compareTo(BigDecimal.valueOf(20)) > 0 && profit.compareTo(BigDecimal.valueOf(50)) <= 0) {
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.04));
                    //如果利润大于50并且小于等于100 则提成率为5%
                } else if (profit.compareTo(BigDecimal.valueOf(50)) > 0 && profit.compareTo(BigDecimal.valueOf(100)) <= 0) {
                    // A negative profit, or one above 100, matches no band, so the rate stays as
                    // it was.
                    rkContractCollectionRecordListVO.setCommissionRate(BigDecimal.valueOf(0.05));
                }
            }

        }
    }

}
