/*
 * Carries one purchase-application detail row, with its material, supplier, delivery, sales-order
 * and contract fields, as the object that Jackson turns into list output. Almost every field has a
 * @JsonProperty equal to its own name, so the JSON keys match the Java names. deliveryTime and
 * warranty have only MyBatis-Plus @TableField, which maps a database column and does not affect
 * the JSON, so their keys come from the default getter naming. The two Date fields use different
 * patterns but both render in GMT+8. The fields named original* hold the count, unit price and tax
 * rate already submitted, next to the current values. projectList nests the related contract's own
 * list VO.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkpurchaseapplydetaillistListVO {
    /**
     * id has no annotation, so it is written as "id" through its Lombok getter. It is not marked
     * as a database key here.
     */
    private String id;

    /**
     * 关闭原因
     */
    @JsonProperty("closeReason")
    private String closeReason;

    /**
     * 合同申请
     */
    @JsonProperty("htCode")
    private String htCode;

    /**
     * 合同申请
     */
    @JsonProperty("htId")
    private String htId;

    /**
     * 采购名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 采购供应商
     */
    @JsonProperty("procureSupplier")
    private String procureSupplier;

    /**
     * 申请采购日期
     */
    @JsonProperty("procureApplyDate")
    @JsonFormat(pattern = "yyyy年MM月dd日", timezone = "GMT+8")
    private Date procureApplyDate;

    /**
     * 交货时间
     */
    @TableField("deliveryTime")
    private Integer deliveryTime;

    /**
     * 质保
     */
    @TableField("warranty")
    private Integer warranty;

    /**
     * 项目经理
     */
    @JsonProperty("xmjl")
    private String xmjl;

    /**
     * 单据状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 是否申请审批中
     */
    @JsonProperty("closeFlowState")
    private Integer closeFlowState;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;

    /**
     * 到货地点
     */
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;

    /**
     * 要求到货日期
     */
    @JsonProperty("arrivalDate")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date arrivalDate;

    /**
     * 到货联系人
     */
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;

    /**
     * 到货联系方式
     */
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;

    /**
     * 质保期(月)
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

    /**
     * 申请单价(含税)
     */
    @JsonProperty("applyPrice")
    private String applyPrice;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 供应商联系人
     */
    @JsonProperty("supplierPerson")
    private String supplierPerson;

    /**
     * 供应商联系方式
     */
    @JsonProperty("supplierTel")
    private String supplierTel;

    /**
     * 备注说明
     */
    @JsonProperty("remarks")
    private String remarks;

    /**
     * 税率
     */
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;

    /**
     * 采购员
     */
    @JsonProperty("applyBuyer")
    private String applyBuyer;

    /**
     * 物料编码
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 采购申请编号
     */
    @JsonProperty("applyCode")
    private String applyCode;

    /**
     * 存货档案
     */
    @JsonProperty("materialId")
    private String materialId;

    /**
     * 物料分类
     */
    @JsonProperty("materialCategory")
    private String materialCategory;

    /**
     * 物料分类名称
     */
    @JsonProperty("materialCategoryName")
    private String materialCategoryName;

    /**
     * 物料属性
     */
    @JsonProperty("materialProperty")
    private String materialProperty;

    /**
     * 物料属性名称
     */
    @JsonProperty("materialPropertyName")
    private String materialPropertyName;

    /**
     * 品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * 物料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * 规格型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * 单位
     */
    @JsonProperty("measureUnit")
    private String measureUnit;

    /**
     * 父节点id
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 订单编号
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 订单名称
     */
    @JsonProperty("xsName")
    private String xsName;

    /**
     * 销售订单
     */
    @JsonProperty("xsId")
    private String xsId;

    /**
     * 业务员
     */
    @JsonProperty("salePerson")
    private String salePerson;

    /**
     * 累计采购量
     */
    @JsonProperty("purchaseAmount")
    private String purchaseAmount;

    /**
     * 项目档案
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 合同编码
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 合同名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目类别
     */
    @JsonProperty("projectType")
    private String projectType;

    /**
     * 预算类型
     */
    @JsonProperty("budgetType")
    private String budgetType;

    /**
     * 合同代理名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 合同负责人
     */
    @JsonProperty("projectHeader")
    private String projectHeader;

    /**
     * 合同负责人部门
     */
    @JsonProperty("projectHeaderDesc")
    private String projectHeaderDesc;

    /**
     * 合同级别
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 创建人id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 关联合同
     */
    private RkContractProjectListVO projectList;

    private String parentCode;

    /**
     * 已提交的申请数量
     */
    @JsonProperty("originalApplyCount")
    private String originalApplyCount;

    /**
     * 已提交的申请单价(含税)
     */
    @JsonProperty("originalApplyPrice")
    private String originalApplyPrice;

    /**
     * 已提交的税率
     */
    @JsonProperty("originalApplyTaxRate")
    private String originalApplyTaxRate;
}
