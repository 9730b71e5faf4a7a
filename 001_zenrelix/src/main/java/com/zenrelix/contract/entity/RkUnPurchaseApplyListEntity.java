package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 计划外采购申请明细
 *
 */
@Data
@TableName("purchase_apply_list")
public class RkUnPurchaseApplyListEntity {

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
     * 采购计划id
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 计划类型
     */
    @TableField("PLAN_TYPE")
    private String planType;

    /**
     * 领用明细id
     */
    @TableField("CONSUMING_DETAIL_ID")
    private String consumingDetailId;

    /**
     * 无合同id
     */
    @TableField("NO_CONTRACT_ID")
    private String noContractId;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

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
     * 物料类别
     */
    @TableField("MATERIAL_CATEGORY")
    private String materialCategory;

    /**
     * 物料类别名称
     */
    @TableField("MATERIAL_CATEGORY_NAME")
    private String materialCategoryName;

    /**
     * 物料属性
     */
    @TableField("MATERIAL_PROPERTY")
    private String materialProperty;

    /**
     * 物料属性名称
     */
    @TableField("MATERIAL_PROPERTY_NAME")
    private String materialPropertyName;

    /**
     * 品牌
     */
    @TableField("MATERIAL_BRAND")
    private String materialBrand;

    /**
     * 规格型号
     */
    @TableField("MATERIAL_MODEL")
    private String materialModel;

    /**
     * 计量单位
     */
    @TableField("MEASURE_UNIT")
    private String measureUnit;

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
     * 原申请数量
     */
    @TableField("ORIGINAL_APPLY_COUNT")
    private BigDecimal originalApplyCount;

    /**
     * 原申请单价
     */
    @TableField("ORIGINAL_APPLY_PRICE")
    private BigDecimal originalApplyPrice;

    /**
     * 原税率
     */
    @TableField("ORIGINAL_APPLY_TAX_RATE")
    private String originalApplyTaxRate;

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
     * 关闭流程状态
     */
    @TableField("CLOSE_FLOW_STATUS")
    private Integer closeFlowStatus;

    /**
     * 关闭原因
     */
    @TableField("CLOSE_REASON")
    private String closeReason;

    /**
     * 主流程状态
     */
    @TableField("MAIN_FLOW_STATUS")
    private Integer mainFlowStatus;

    /**
     * 项目经理
     */
    @TableField("XMJL")
    private String xmjl;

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
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
