package com.zenrelix.contract.model.contract_assets_ledger;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 合同资产/合同台账 导出行，字段名即导出列的键
 */
@Data
public class RkContractAssetsLedgerExportVO {
    /**
     * 序号
     */
    private Integer num;

    /**
     * 合同主键
     */
    private String 合同主键;

    /**
     * 年月
     */
    private String 年月;

    /**
     * 硬件比例
     */
    private String hardwareRatio;

    /**
     * 软件比例
     */
    private String softwareRatio;

    /**
     * 服务比例
     */
    private String serviceRatio;

    /**
     * 收入类别
     */
    private String ratio;

    /**
     * 行业类型编码
     */
    private String industry_type;

    /**
     * 合同类型编码
     */
    private String contract_type;

    /**
     * 签约日期
     */
    private String 签约日期;

    /**
     * 大区
     */
    private String 大区;

    /**
     * 客户名称
     */
    private String 客户名称;

    /**
     * 最终客户
     */
    private String 最终客户;

    /**
     * 商务
     */
    private String 商务;

    /**
     * 合同编码
     */
    private String 合同编码;

    /**
     * 用友U8编码
     */
    private String 用友U8编码;

    /**
     * 免费维保期
     */
    private String 免费维保期;

    /**
     * 合同状态
     */
    private String 合同状态;

    /**
     * 质保金比例
     */
    private String 质保金比例;

    /**
     * 是否有验收单
     */
    private String 是否有验收单;

    /**
     * 验收时间
     */
    private String 验收时间;

    /**
     * 合同有效状态
     */
    private String 合同有效状态;

    /**
     * 合同类型
     */
    private String 合同类型;

    /**
     * 行业类型
     */
    private String 行业类型;

    /**
     * 付款方式
     */
    private String 付款方式;

    /**
     * 公告行业
     */
    private String 公告行业;

    /**
     * 公告销售模式
     */
    private String 公告销售模式;

    /**
     * 性质
     */
    private String 性质;

    /**
     * 收入确认方式
     */
    private String 收入确认方式;

    /**
     * 收入类型
     */
    private String 收入类型;

    /**
     * 经营报类别
     */
    private String 经营报类别;

    /**
     * 返回类别
     */
    private String 返回类别;

    /**
     * 合同金额
     */
    private BigDecimal 合同金额;

    /**
     * 实收款
     */
    private BigDecimal 实收款;

    /**
     * 质保金金额
     */
    private BigDecimal 质保金金额;

    /**
     * 回款合计
     */
    private BigDecimal 回款合计;

    /**
     * 开票合计
     */
    private BigDecimal 开票合计;

    /**
     * 发票减收款
     */
    private BigDecimal 发票减收款;

    /**
     * 总检查值
     */
    private BigDecimal 总检查值;

    /**
     * 合同金额减总检查值
     */
    private BigDecimal 合同金额减总检查值;

    /**
     * 收入含税减收款
     */
    private BigDecimal 收入含税减收款;

    /**
     * 合同资产
     */
    private BigDecimal 合同资产;

    /**
     * 合同毛利率
     */
    private BigDecimal 合同毛利率;

    /**
     * 收入合计
     */
    private BigDecimal 收入合计;

    /**
     * 成本合计
     */
    private BigDecimal 成本合计;

    /**
     * 硬件收入小计
     */
    private BigDecimal 硬件收入小计;

    /**
     * 软件收入小计
     */
    private BigDecimal 软件收入小计;

    /**
     * 服务收入小计
     */
    private BigDecimal 服务收入小计;

    /**
     * 硬件成本小计
     */
    private BigDecimal 硬件成本小计;

    /**
     * 软件成本小计
     */
    private BigDecimal 软件成本小计;

    /**
     * 硬件收入
     */
    private BigDecimal 硬件收入;

    /**
     * 软件收入
     */
    private BigDecimal 软件收入;

    /**
     * 服务收入
     */
    private BigDecimal 服务收入;

    /**
     * 硬件成本
     */
    private BigDecimal 硬件成本;

    /**
     * 软件成本
     */
    private BigDecimal 软件成本;

    /**
     * 直接费用
     */
    private BigDecimal 直接费用;

    /**
     * 直接人工
     */
    private BigDecimal 直接人工;

    /**
     * 回款金额
     */
    private BigDecimal 回款金额;

    /**
     * 开票金额
     */
    private BigDecimal 开票金额;
}
