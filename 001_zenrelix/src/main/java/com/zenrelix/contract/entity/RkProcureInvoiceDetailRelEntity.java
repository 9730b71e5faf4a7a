package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购单发票详情
 *
 */
@Data
@TableName("rk_procure_invoice_detail_rel")
public class RkProcureInvoiceDetailRelEntity {
    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 发票单据id
     */
    @TableField(value = "INVOICE_ID")
    private String invoiceId;
    /**
     * 物料编号
     */
    @TableField(value = "MATERIAL_CODE")
    private String materialCode;

    /**
     * 费用项目名称
     */
    @TableField(value = "INVOICE_DETAIL_NAME")
    private String invoiceDetailName;

    /**
     * 规格型号
     */
    @TableField(value = "SPECIFICATION_MODEL")
    private String specificationModel;

    /**
     * 单位
     */
    @TableField(value = "UNIT_MEASUREMENT")
    private String unitMeasurement;

    /**
     * 数量
     */
    @TableField(value = "NUMBER")
    private Double number;
    /**
     * 单价
     */
    @TableField(value = "UNIT_PRICE")
    private BigDecimal unitPrice;

    /**
     * 不含税金额
     */
    @TableField(value = "TOTAL_UNTAX")
    private BigDecimal totalUntax;

    /**
     * 税额
     */
    @TableField(value = "TAX_AMOUNT")
    private BigDecimal taxAmount;

    /**
     * 总金额
     */
    @TableField(value = "TOTAL_PRICE_TAX")
    private BigDecimal totalPriceTax;

    /**
     * 税票号
     */
    @TableField(value = "INVOICE_TAX")
    private String invoiceTax;

    /**
     * 税种
     */
    @TableField(value = "INVOICE_TAX_NAME")
    private String invoiceTaxName;
    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 已收货数量
     */
    @TableField(value = "HARVEST_NUMBER")
    private Integer harvestNumber;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;
    /**
     * 有效标记
     */
    @TableField(value = "ENABLE_MARK")
    private String enableMark;


    /**
     * 检验后合格实物ID
     */
    @TableField(value = "goods_id")
    private String goodsId;

    /**
     * 档案申请id
     */
    @TableField(value = "archive_apply_id")
    private String archiveApplyId;

    /**
     * 合格品归档状态
     */
    @TableField(value = "archive_status")
    private String archiveStatus;


    /**
     * 待办流程id
     */
    @TableField(value = "warehouse_waiting_flow_id")
    private String warehouseWaitingFlowId;

    /**
     * 待办流程状态
     */
    @TableField(value = "warehouse_waiting_flow_Status")
    private Integer warehouseWaitingFlowStatus;

}
