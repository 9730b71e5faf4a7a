package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购到货清单
 *
 */
@Data
@TableName("purchase_goods_list")
public class PurchaseGoodsListEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 采购申请id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 物料id
     */
    @TableField("MATERIAL_ID")
    private String materialId;

    /**
     * 物料编码
     */
    @TableField("MATERIAL_CODE")
    private String materialCode;

    /**
     * 物料名称
     */
    @TableField("MATERIAL_NAME")
    private String materialName;

    /**
     * 规格型号
     */
    @TableField("MATERIAL_MODEL")
    private String materialModel;

    /**
     * 单位
     */
    @TableField("MATERIAL_UNIT")
    private String materialUnit;

    /**
     * 物料属性
     */
    @TableField("MATERIAL_PROPERTIES")
    private String materialProperties;

    /**
     * 物料类型
     */
    @TableField("MATERIAL_TYPE")
    private String materialType;

    /**
     * 品牌
     */
    @TableField("MATERIAL_BRAND")
    private String materialBrand;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 申请数量
     */
    @TableField("APPLY_COUNT")
    private BigDecimal applyCount;

    /**
     * 申请单价
     */
    @TableField("APPLY_PRICE")
    private BigDecimal applyPrice;

    /**
     * 税率
     */
    @TableField("APPLY_TAX_RATE")
    private String applyTaxRate;

    /**
     * 采购员
     */
    @TableField("APPLY_BUYER")
    private String applyBuyer;

    /**
     * 申请类型
     */
    @TableField("APPLY_TYPE")
    private String applyType;

    /**
     * 申请编码
     */
    @TableField("APPLY_CODE")
    private String applyCode;

    /**
     * 申请人
     */
    @TableField("APPLY_USER_ID")
    private String applyUserId;

    /**
     * 到货数量
     */
    @TableField("HARVEST_NUMBER")
    private BigDecimal harvestNumber;

    /**
     * 验收数量
     */
    @TableField("INSPECTION_NUMBER")
    private BigDecimal inspectionNumber;

    /**
     * 退货数量
     */
    @TableField("RETURN_NUMBER")
    private BigDecimal returnNumber;

    /**
     * 已开票金额
     */
    @TableField("INVOICE_TOTAL")
    private BigDecimal invoiceTotal;

    /**
     * 采购合同id
     */
    @TableField("HT_ID")
    private String htId;

    /**
     * 采购合同编码
     */
    @TableField("HT_CODE")
    private String htCode;

    /**
     * 采购合同备注
     */
    @TableField("HT_REMARKS")
    private String htRemarks;

    /**
     * 销售合同id
     */
    @TableField("XS_ID")
    private String xsId;

    /**
     * 销售合同编码
     */
    @TableField("XS_CODE")
    private String xsCode;

    /**
     * 销售合同名称
     */
    @TableField("XS_NAME")
    private String xsName;

    /**
     * 项目经理
     */
    @TableField("XMJL")
    private String xmjl;

    /**
     * 到货地点
     */
    @TableField("ARRIVAL_LOCATION")
    private String arrivalLocation;

    /**
     * 到货日期
     */
    @TableField("ARRIVAL_DATE")
    private String arrivalDate;

    /**
     * 到货联系人
     */
    @TableField("ARRIVAL_CONTACT_PERSON")
    private String arrivalContactPerson;

    /**
     * 到货联系电话
     */
    @TableField("ARRIVAL_CONTACT_TEL")
    private String arrivalContactTel;

    /**
     * 质保期
     */
    @TableField("WARRANTY_PERIOD")
    private String warrantyPeriod;

    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;

    /**
     * 供应商联系人
     */
    @TableField("SUPPLIER_PERSON")
    private String supplierPerson;

    /**
     * 供应商电话
     */
    @TableField("SUPPLIER_TEL")
    private String supplierTel;

    /**
     * 备注
     */
    @TableField("REMARKS")
    private String remarks;

    /**
     * 关闭流程状态
     */
    @TableField("CLOSE_FLOW_STATUS")
    private String closeFlowStatus;

    /**
     * 关闭原因
     */
    @TableField("CLOSE_REASON")
    private String closeReason;

    /**
     * 事业部
     */
    @TableField("BUSINESS_DIVISION")
    private String businessDivision;

    /**
     * 主流程状态
     */
    @TableField("MAIN_FLOW_STATUS")
    private String mainFlowStatus;

    /**
     * 合同状态
     */
    @TableField("CONTRACT_STATE")
    private String contractState;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

}
