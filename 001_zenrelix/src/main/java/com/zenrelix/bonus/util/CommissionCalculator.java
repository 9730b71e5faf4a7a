/*
 * Computes a contract's business commission from its profit, amount, product type and returns,
 * writing the figures, per-return deductions and a readable calculation trace back onto the DTO.
 * calculateCommissionAmount drives the flow: it derives the base, asks
 * calculateCommissionRateWithDetail for a rate, asks calculateDeductRatioWithDesc for an overdue
 * ratio on each qualifying return, then scales the net commission by the cumulative return ratio.
 * The two small result holders pair a value with the label that goes into the trace. Everything is
 * static and holds no state; the only shared data is the DTO passed in.
 */
package com.zenrelix.bonus.util;

import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleCountBonusDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 提成计算器
 */
public class CommissionCalculator {
    // ==================== 常量配置 ====================
    // 成本转化系数80%
    private static final BigDecimal EIGHTY_PERCENT = new BigDecimal("80");
    // 合同金额扣减系数5%
    private static final BigDecimal FIVE_PERCENT = new BigDecimal("0.05");
    // 实训利润阈值
    private static final BigDecimal[] PROFIT_THRESHOLDS = {
            new BigDecimal("1000000"),  // 100万
            new BigDecimal("1500000"),  // 150万
            new BigDecimal("2000000")   // 200万
    };
    // 对应利润阈值的提成比例
    private static final BigDecimal[] COMMISSION_RATES = {
            new BigDecimal("0.085"),  // 8.5%
            new BigDecimal("0.09"),   // 9%
            new BigDecimal("0.095"),  // 9.5%
            new BigDecimal("0.10")    // 10%
    };

    /**
     * 扣款比例结果（内部类）
     */
    private static class DeductResult {
        /**
         * Fraction of the per-return commission to deduct, e.g. 0.2 for 20%.
         */
        public BigDecimal ratio;
        public String desc;

        public DeductResult(BigDecimal ratio, String desc) {
            this.ratio = ratio;
            this.desc = desc;
        }
    }

    /**
     * 提成比例结果（内部类）
     */
    private static class CommissionRateResult {
        /**
         * Commission rate as a fraction, e.g. 0.085 for 8.5%.
         */
        public BigDecimal rate;
        public String desc;

        public CommissionRateResult(BigDecimal rate, String desc) {
            this.rate = rate;
            this.desc = desc;
        }
    }

    /**
     * 计算提成金额，并生成计算过程说明
     *
     * @param dto 待核算的合同数据，结果写回其中
     */
    public static void calculateCommissionAmount(SaleCountBonusDTO dto) {
        // 总提成 = (合同毛利 - 合同金额 × 5%) × 提成比例
        // 扣款 = 总提成 × (回款金额/合同金额) × 扣款比例（超期1年以上20%，1.5年以上30%，2年以上40%，2.5年以上50%）
        // 累计应发提成 = (总提成 - 总扣款) × 累计回款比例
        // 本次应发 = 累计应发提成 - 已发提成
        BigDecimal base = dto.getContractProfit().subtract(dto.getContractAmount().multiply(FIVE_PERCENT));

        // 计提基数小于等于0的，直接跳过
        if (base.compareTo(BigDecimal.ZERO) <= 0) {
            // Returns before touching the DTO, so its calcProcess, amounts and user list keep
            // whatever they held. Example: profit 40000 on amount 1000000 gives base 40000 − 50000
            // < 0.
            return;
        }

        //计算提成比例
        CommissionRateResult rateResult = calculateCommissionRateWithDetail(dto);
        BigDecimal commissionRate = rateResult.rate;
        String commissionRateDesc = rateResult.desc;

        //总提成=计提基数 * 提成比率
        if (commissionRate.compareTo(BigDecimal.ZERO) <= 0) {
            // A non-positive rate also leaves the DTO untouched; each rate the rate method returns
            // is positive.
            return;
        }
        // Worked example: profit 300000 on amount 1000000 gives base 300000 − 50000 = 250000, and
        // a 6% rate makes 15000.00.
        BigDecimal totalCommission = base.multiply(commissionRate)
                .setScale(2, RoundingMode.HALF_UP);

        //计算扣除金额
        BigDecimal totalDeduct = BigDecimal.ZERO;
        // Collects the trace stored in calcProcess; %% in the format strings prints a literal
        // percent sign.
        StringBuilder formulaBuilder = new StringBuilder();

        //提成比例描述
        formulaBuilder.append(String.format("提成比例：%s\n", commissionRateDesc));

        //总应发提成计算
        formulaBuilder.append(String.format(
                "总应发提成 = (合同毛利 - 合同金额 × 5%%) × 提成比例 = (%.2f - %.2f × 5%%) × %s%% = %.2f元\n",
                dto.getContractProfit(), dto.getContractAmount(),
                commissionRate.multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString(),
                totalCommission
        ));

        formulaBuilder.append("扣除明细：\n");
        // A null return list means no deductions, so totalDeduct stays zero.
        if (dto.getReturnAmountList() != null) {
            for (ReturnAmountDTO ra : dto.getReturnAmountList()) {
                String type = ra.getPaymentType();
                // Only the two listed payment types are considered; returns of any other type are
                // skipped before the reset below, so their reduceAmount and calcProcess keep prior
                // values.
                if (!"4387384381376235571".equals(type)
                        && !"4387382873482004531".equals(type)) {
                    continue;
                }

                DeductResult deductResult = calculateDeductRatioWithDesc(ra);

                // 重置扣款信息
                ra.setReduceAmount(BigDecimal.ZERO);
                // Qualifying returns are reset first, so one that is not overdue now loses a
                // deduction stored on it earlier.
                ra.setCalcProcess("");


                // Only overdue returns deduct. The return share is rounded to 4 places, and a zero
                // contract amount makes that division throw ArithmeticException. Continuing the
                // example: a 200000 return 1.2 years late gives 0.2000 × 15000 = 3000, times 0.2 =
                // 600.00.
                if (deductResult.ratio.compareTo(BigDecimal.ZERO) > 0) {
                    // 回款占比
                    BigDecimal returnRatio = ra.getReturnAmount()
                            .divide(dto.getContractAmount(), 4, RoundingMode.HALF_UP);

                    // 该笔回款对应的总提成
                    BigDecimal returnCommission = totalCommission.multiply(returnRatio);

                    // 扣款 = 总提成 × (回款金额/合同金额) × 扣款比例
                    BigDecimal deduct = returnCommission.multiply(deductResult.ratio)
                            .setScale(2, RoundingMode.HALF_UP);

                    totalDeduct = totalDeduct.add(deduct);

                    ra.setReduceAmount(deduct);

                    // The percent shown is the ratio times 100 truncated to an int for %d, so 0.2
                    // prints as 20.
                    String calcProcess = String.format(
                            "扣款 = 总提成 × (回款金额/合同金额) × %s = %.2f × (%.2f/%.2f) × %d%% = %.2f元",
                            deductResult.desc,
                            totalCommission,
                            ra.getReturnAmount(),
                            dto.getContractAmount(),
                            deductResult.ratio.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue(),
                            deduct
                    );

                    ra.setCalcProcess(calcProcess);

                    // 记录扣款过程
                    formulaBuilder.append("  ")
                            .append(calcProcess)
                            .append("\n");
                }
            }
        }

        formulaBuilder.append(String.format("总扣款：%.2f元\n", totalDeduct));

        // 最终提成 = 总应发提成 - 总扣款
        BigDecimal finalAmount = totalCommission.subtract(totalDeduct)
                .setScale(0, RoundingMode.HALF_UP);

        // finalAmount was rounded to whole units, e.g. 15000.00 − 600.00 = 14400, which %.2f
        // prints as 14400.00.
        formulaBuilder.append(String.format("最终应发提成（取整）：%.2f元\n", finalAmount));

        // 当前提成 = 最终提成 × 累计回款比例
        BigDecimal currentAmount = finalAmount.multiply(dto.getContractReturnRatio())
                .divide(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.HALF_UP);

        // The current amount scales by the cumulative return ratio as a percentage and again
        // rounds to whole units: 14400 × 50 / 100 = 7200.
        formulaBuilder.append(String.format(
                "累计应发提成（取整）= 最终应发提成 × 累计回款比例 = %.2f × %.2f%% = %.2f元\n",
                finalAmount, dto.getContractReturnRatio(), currentAmount
        ));

        // 保存到DTO
        dto.setCalcProcess(formulaBuilder.toString());
        // Only business fields are written; the DTO's region fields are not touched.
        dto.setCurrentBusinessAmount(currentAmount);
        // Payable is the current amount minus what was already accounted, e.g. 7200 − 3000 = 4200,
        // and may be negative.
        dto.setPayableBusinessAmount(currentAmount.subtract(dto.getAccountBusinessAmount()));
        dto.setCurrentAmount(currentAmount);
        dto.setPayableAmount(dto.getPayableBusinessAmount());

        // A single business item for the saler replaces any previous user list; no region item is
        // produced.
        List<SaleBonusAuditItemEntity> userList = new ArrayList<>();
        SaleBonusAuditItemEntity itemEntity = new SaleBonusAuditItemEntity();
        itemEntity.setBonusType("business");
        itemEntity.setUserId(dto.getSalerId());
        itemEntity.setPayableAmount(dto.getPayableBusinessAmount());
        userList.add(itemEntity);
        dto.setUserList(userList);
    }

    /**
     * 计算提成比例（带详细描述）
     */
    private static CommissionRateResult calculateCommissionRateWithDetail(SaleCountBonusDTO dto) {
        // Branches are tested in order and the first match returns, so a product-type rule takes
        // precedence over the general profit-rate rules.
        String productType = dto.getProductType();
        BigDecimal profit = dto.getContractProfit();
        // Profit rate arrives as a percentage and becomes a fraction, e.g. 55 becomes 0.55;
        // dividing by 100 always terminates.
        BigDecimal profitRate = dto.getContractProfitRate().divide(BigDecimal.valueOf(100)); // 转为小数

        // 1. 血液透析系统
        if ("418769474020204677".equals(productType)) {
            // This product type gets a flat 12% whatever the profit.
            BigDecimal rate = new BigDecimal("0.12");
            String desc = "12%（血液透析）";
            return new CommissionRateResult(rate, desc);
        }

        // 2. 实训系统（虚拟仿真系统）
        if ("509671790159598277".equals(productType)) {
            // Tiers test absolute contract profit, not the rate, with inclusive upper bounds:
            // exactly 1000000 still takes 8.5%.
            if (profit.compareTo(new BigDecimal("1000000")) <= 0) {
                BigDecimal rate = new BigDecimal("0.085");
                String desc = "8.5%（实训≤100万）";
                return new CommissionRateResult(rate, desc);
            } else if (profit.compareTo(new BigDecimal("1500000")) <= 0) {
                BigDecimal rate = new BigDecimal("0.09");
                String desc = "9%（实训≤150万）";
                return new CommissionRateResult(rate, desc);
            } else if (profit.compareTo(new BigDecimal("2000000")) <= 0) {
                BigDecimal rate = new BigDecimal("0.095");
                String desc = "9.5%（实训≤200万）";
                return new CommissionRateResult(rate, desc);
            } else {
                BigDecimal rate = new BigDecimal("0.10");
                String desc = "10%（实训>200万）";
                return new CommissionRateResult(rate, desc);
            }
        }

        // 3. 5G急救系统
        if ("674873440351560325".equals(productType)) {
            // Exactly 200000 profit stays at 10%; anything above takes 12%.
            if (profit.compareTo(new BigDecimal("200000")) <= 0) {
                BigDecimal rate = new BigDecimal("0.10");
                String desc = "10%（5G急救≤20万）";
                return new CommissionRateResult(rate, desc);
            } else {
                BigDecimal rate = new BigDecimal("0.12");
                String desc = "12%（5G急救>20万）";
                return new CommissionRateResult(rate, desc);
            }
        }

        // 4. AI教育系统/机器人系统（合同金额<20万或毛利率≥50%）
        if (("687253019825285317".equals(productType)
                || "700724189614572037".equals(productType))
                && (dto.getContractAmount().compareTo(new BigDecimal("200000")) < 0
                || profitRate.compareTo(new BigDecimal("0.5")) >= 0)) {
            // Entered only for contracts under 200000 or a profit rate of at least 50%; the five
            // tiers together cover every rate, so this block always returns, e.g. a small contract
            // at 40% gets 10%. A larger contract below 50% falls through to the general rules.
            if (profitRate.compareTo(new BigDecimal("0.55")) < 0) {
                BigDecimal rate = new BigDecimal("0.10");
                String desc = "10%（AI/机器人<55%）";
                return new CommissionRateResult(rate, desc);
            } else if (profitRate.compareTo(new BigDecimal("0.60")) < 0) {
                BigDecimal rate = new BigDecimal("0.11");
                String desc = "11%（AI/机器人<60%）";
                return new CommissionRateResult(rate, desc);
            } else if (profitRate.compareTo(new BigDecimal("0.65")) < 0) {
                BigDecimal rate = new BigDecimal("0.12");
                String desc = "12%（AI/机器人<65%）";
                return new CommissionRateResult(rate, desc);
            } else if (profitRate.compareTo(new BigDecimal("0.70")) < 0) {
                BigDecimal rate = new BigDecimal("0.13");
                String desc = "13%（AI/机器人<70%）";
                return new CommissionRateResult(rate, desc);
            } else if (profitRate.compareTo(new BigDecimal("0.70")) >= 0) {
                BigDecimal rate = new BigDecimal("0.14");
                String desc = "14%（AI/机器人≥70%）";
                return new CommissionRateResult(rate, desc);
            }
        }

        // 5. 其他毛利率<50%（指定销售除外）
        if (profitRate.compareTo(new BigDecimal("0.5")) < 0
                && !"410819565098899333".equals(dto.getSalerId())) {
            // Below a 50% profit rate the rate is 6%, except for the one excluded saler id, which
            // falls to the 8% default.
            BigDecimal rate = new BigDecimal("0.06");
            String desc = "6%（毛利率<50%）";
            return new CommissionRateResult(rate, desc);
        }

        // 6. 默认：毛利率≥50%
        BigDecimal rate = new BigDecimal("0.08");
        // Reached for rates of at least 50% not caught above, and for the excluded saler at any
        // rate.
        String desc = "8%（毛利率≥50%）";
        return new CommissionRateResult(rate, desc);
    }

    /**
     * 计算扣款比例（带详细描述）
     */
    private static DeductResult calculateDeductRatioWithDesc(ReturnAmountDTO ra) {
        // A missing due or return date counts as not overdue, so there is no deduction.
        if (ra.getDueDate() == null || ra.getReturnDate() == null) {
            return new DeductResult(BigDecimal.ZERO, "0%（未超期）");
        }

        // Whole days between due and return dates, truncated by long division; a return before the
        // due date gives negative days and lands in the zero band.
        long days = (ra.getReturnDate().getTime() - ra.getDueDate().getTime()) / (1000 * 60 * 60 * 24);
        double years = days / 365.0;

        // Bands: under 1 year nothing, up to 1.5 years 20%, up to 2 years 30%, up to 2.5 years
        // 40%, beyond that 50%. Example: 400 days is 1.10 years, so 20%; 548 days is 1.5014 years,
        // so 30%.
        if (years < 1) {
            return new DeductResult(BigDecimal.ZERO, "0%（1年内）");
        } else if (years <= 1.5) {
            return new DeductResult(new BigDecimal("0.2"), "20%（1-1.5年）");
        } else if (years <= 2) {
            return new DeductResult(new BigDecimal("0.3"), "30%（1.5-2年）");
        } else if (years <= 2.5) {
            return new DeductResult(new BigDecimal("0.4"), "40%（2-2.5年）");
        } else {
            return new DeductResult(new BigDecimal("0.5"), "50%（2.5年以上）");
        }
    }
}
