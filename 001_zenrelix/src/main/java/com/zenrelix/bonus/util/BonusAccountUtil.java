/*
 * Computes per-contract sales bonuses in place on a list of SaleCountBonusDTO and returns the same
 * list. Each contract gets a sales and a management bonus from its valid amount, with rates chosen
 * by department name, the isZy flag and, for one department, a profit-rate band. The amounts due
 * so far scale with the cumulative return ratio and are halved between 30 and 60. Payable amounts
 * are the difference from what was already accounted, and one audit item per payee is attached to
 * the contract.
 */
package com.zenrelix.bonus.util;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleCountBonusDTO;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class BonusAccountUtil {
    /**
     * Mutates each DTO and returns the same list object.
     */
    public static List<SaleCountBonusDTO> saleBonusAccount(List<SaleCountBonusDTO> contractList) {
        // Precision 2 is only applied to the divisor 100, which it still represents exactly, so
        // dividing a return ratio such as 45 by it gives 0.45.
        MathContext mc = new MathContext(2, RoundingMode.HALF_UP);
        //销售提成比例：本人比例：毛利率0-10%以下比例（含10%）为1% 11-30%提成比例为3%  31%-50%提成比例为4%  51%-100%提成比例为5%
        //管理提成比例：毛利率0-100%（除渠道团队），1.5%分配给区域经理
        String[] saleRate = {"0.01", "0.03", "0.04", "0.05"};
        // Management rate for the sales-management department, applied to the full valid amount
        // whatever the profit band.
        String manageRate = "0.015";
        //渠道销售提成比例2%
        //渠道管理提成比例1%
        String qdbRate = "0.02";
        String qdbManageRate = "0.01";
        //直营销售
        String zyRate = "0.015";
        // Rates used for other departments only when isZy is "1"; any other department earns zero
        // on both bonuses.
        String zyMahageRate = "0.01";
        contractList.stream().forEach(contract -> {

            // The return ratio is a percentage (30 means 30%). Below 30 only the two payable
            // fields are zeroed; current, total and user-list fields keep what they came in with.
            if (contract.getContractReturnRatio().compareTo(new BigDecimal("30")) < 0) {
                contract.setPayableBusinessAmount(BigDecimal.ZERO);
                contract.setPayableAmount(BigDecimal.ZERO);
                return;//小于30% 不核算
            }
            // Zero defaults carry through when no branch sets them, e.g. a profit rate outside 0
            // to 100 leaves ratio at 0.
            BigDecimal ratio = BigDecimal.ZERO;
            BigDecimal saleBonus = BigDecimal.ZERO;
            BigDecimal manageBouns = BigDecimal.ZERO;
            BigDecimal paySaleBonus = BigDecimal.ZERO;
            BigDecimal payManageBouns = BigDecimal.ZERO;
            // With an empty department tree name every bonus stays zero, so the payable sales
            // amount below becomes the negative of accountBusinessAmount.
            if (StringUtils.isNotEmpty(contract.getDepartmentTreeName())) {
                // contains matches a substring of the department tree name, and this check is
                // tested before the 渠道发展部 and isZy ones, so it wins when several apply.
                if (contract.getDepartmentTreeName().contains("销售管理部")) {
                    //判断本人提成比例
                    if (contract.getContractProfitRate().compareTo(new BigDecimal(0)) >= 0 && contract.getContractProfitRate().compareTo(new BigDecimal(10)) <= 0) {
                        // Bands are closed at the top: 10 takes 1%, 10.5 and 30 take 3%, 30.01
                        // takes 4%.
                        ratio = new BigDecimal(saleRate[0]);
                    }
                    if (contract.getContractProfitRate().compareTo(new BigDecimal(10)) > 0 && contract.getContractProfitRate().compareTo(new BigDecimal(30)) <= 0) {
                        ratio = new BigDecimal(saleRate[1]);
                    }
                    if (contract.getContractProfitRate().compareTo(new BigDecimal(30)) > 0 && contract.getContractProfitRate().compareTo(new BigDecimal(50)) <= 0) {
                        ratio = new BigDecimal(saleRate[2]);
                    }
                    if (contract.getContractProfitRate().compareTo(new BigDecimal(50)) > 0 && contract.getContractProfitRate().compareTo(new BigDecimal(100)) <= 0) {
                        ratio = new BigDecimal(saleRate[3]);
                    }
                    // Worked example: valid amount 100000 at profit rate 25 takes 3%, so saleBonus
                    // is 3000 and manageBouns 1500.
                    saleBonus = contract.getValidContractAmount().multiply(ratio);
                    manageBouns = contract.getValidContractAmount().multiply(new BigDecimal(manageRate));
                } else {
                    if (contract.getDepartmentTreeName().contains("渠道发展部")) {
                        saleBonus = contract.getValidContractAmount().multiply(new BigDecimal(qdbRate));
                        manageBouns = contract.getValidContractAmount().multiply(new BigDecimal(qdbManageRate));
                    } else if ("1".equals(contract.getIsZy())) {
                        saleBonus = contract.getValidContractAmount().multiply(new BigDecimal(zyRate));
                        manageBouns = contract.getValidContractAmount().multiply(new BigDecimal(zyMahageRate));
                    }
                }
                // Totals are rounded to cents for storage, but the unrounded saleBonus and
                // manageBouns feed the payment step.
                contract.setTotalBusinessAmount(saleBonus.setScale(2, RoundingMode.HALF_UP));
                contract.setTotalRegionAmount(manageBouns.setScale(2, RoundingMode.HALF_UP));
                contract.setTotalAmount(saleBonus.add(manageBouns).setScale(2, RoundingMode.HALF_UP));
                //当前提成比例为：累计回款占比
                //1.累计回款30~60%为50%发放本次提成（累计+本次）；累计回款60%以上，为全部发放本次提成（累计+本次）
                if (contract.getContractReturnRatio().compareTo(new BigDecimal("30")) >= 0 && contract.getContractReturnRatio().compareTo(new BigDecimal("60")) <= 0) {
                    // The lower bound is already ensured by the early return. Continuing the
                    // example at return ratio 50: 0.5 × 3000 × 0.5 = 750.00 sales due and 0.5 ×
                    // 1500 × 0.5 = 375.00 management due.
                    paySaleBonus = contract.getContractReturnRatio().divide(new BigDecimal(100, mc)).multiply(saleBonus).multiply(new BigDecimal("0.5")).setScale(2, RoundingMode.HALF_UP);
                    // When the saler is also the department manager no new management amount is
                    // computed; the already accounted region amount is reused instead.
                    if (!contract.getSalerId().equals(contract.getDepartmentManager())) {
                        payManageBouns = contract.getContractReturnRatio().divide(new BigDecimal(100, mc)).multiply(manageBouns).multiply(new BigDecimal("0.5")).setScale(2, RoundingMode.HALF_UP);
                    } else {
                        //参与人是部门管理员直接取已核算区域提成
                        payManageBouns = contract.getAccountRegionAmount();
                    }

                } else {
                    // Above 60 the ratio applies in full: return ratio 80 gives 0.8 × 3000 =
                    // 2400.00.
                    paySaleBonus = contract.getContractReturnRatio().divide(new BigDecimal(100, mc)).multiply(saleBonus).setScale(2, RoundingMode.HALF_UP);
                    if (!contract.getSalerId().equals(contract.getDepartmentManager())) {
                        payManageBouns = contract.getContractReturnRatio().divide(new BigDecimal(100, mc)).multiply(manageBouns).setScale(2, RoundingMode.HALF_UP);
                    } else {
                        //参与人是部门管理员直接取已核算区域提成
                        payManageBouns = contract.getAccountRegionAmount();
                    }
                }
            }
            contract.setCurrentBusinessAmount(paySaleBonus);
            contract.setCurrentRegionAmount(payManageBouns);
            contract.setCurrentAmount(paySaleBonus.add(payManageBouns));
            // Payable sales amount is the amount due now minus what was already accounted, so it
            // is negative if the due amount fell.
            BigDecimal subtract = paySaleBonus.subtract(contract.getAccountBusinessAmount());
            contract.setPayableBusinessAmount(subtract);
            // payableAmount starts as the sales difference and gains the region difference only
            // when a separate manager exists.
            contract.setPayableAmount(subtract);
            List<SaleBonusAuditItemEntity> userList = new ArrayList<>();
            SaleBonusAuditItemEntity saleAuditItem = new SaleBonusAuditItemEntity();
            saleAuditItem.setUserId(contract.getSalerId());
            saleAuditItem.setBonusType("business");
            saleAuditItem.setPayableAmount(subtract);
            userList.add(saleAuditItem);
            // A separate manager gets a region audit item; when the saler is the manager,
            // payableRegionAmount is not set and only the business item is attached.
            if (!contract.getSalerId().equals(contract.getDepartmentManager())) {
                BigDecimal subtract1 = payManageBouns.subtract(contract.getAccountRegionAmount());
                contract.setPayableRegionAmount(subtract1);

                SaleBonusAuditItemEntity manageAuditItem = new SaleBonusAuditItemEntity();
                manageAuditItem.setUserId(contract.getDepartmentManager());
                manageAuditItem.setBonusType("region");
                manageAuditItem.setPayableAmount(subtract1);
                userList.add(manageAuditItem);
                contract.setPayableAmount(subtract.add(subtract1));
            }
            // Replaces any earlier user list, with the business item first.
            contract.setUserList(userList);
        });
        return contractList;
    }
}
