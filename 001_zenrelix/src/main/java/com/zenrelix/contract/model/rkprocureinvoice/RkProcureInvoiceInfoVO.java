package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 开票管理（采购）
 *
 */
@Data
public class RkProcureInvoiceInfoVO {
    /**主键*/
    @JsonProperty("id")
    private String id;
    /**申请时间*/
    @JsonProperty("applyDate")
    private Long applyDate;
    /**发票号码*/
    @JsonProperty("invoiceCode")
    private String invoiceCode;
    /**开票日期*/
    @JsonProperty("invoiceDate")
    private Long invoiceDate;
    /**开票金额*/
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;
    /**公司ID*/
    @JsonProperty("companyId")
    private String companyId;
    /**申请人ID*/
    @JsonProperty("applyId")
    private String applyId;
    /**申请人姓名*/
    @JsonProperty("applyName")
    private String applyName;
    /**申请人部门ID*/
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**申请人部门名字*/
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**三级业务部门ID*/
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**三级业务部门名字*/
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**申请人部门树*/
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**部门名字树*/
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**合同存档单号*/
    @JsonProperty("billNumber")
    private String billNumber;
    /**税率*/
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**税率名称*/
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**发票状态*/
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;
    /**发票种类*/
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**发票种类名字*/
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**发票形式*/
    @JsonProperty("invoicePattern")
    private String invoicePattern;
    /**发票形式名字*/
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;
    /**修改用户*/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**修改时间*/
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**创建者*/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**创建时间*/
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**有效标志*/
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 开票管理_关联开票明细
     */
    private List<RkProcureInvoiceDetailRelListVO> invoiceDetailList;

    /**
     * 开票管理_关联采购项目管理
     */
    private List<RkProcureManageEntity> procureList;


    /**
     * 开票管理_关联付款管理
     */
    private List<RkProcurePaymentEntity> payList;

    /**
     * 付款管理_主键
     */
    private String payId;

    /**打印日期*/
    @JsonProperty("printDate")
    private String printDate;

    /**销售部门多选*/
    @JsonProperty("salesDepartment")
    private String salesDepartment;
    /**甲方*/
    @JsonProperty("partyA")
    private String partyA;
    /**甲方名称*/
    @JsonProperty("partyAName")
    private String partyAName;
    /**是否信托结算*/
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;
    /**内部合同ID*/
    @JsonProperty("internalContractId")
    private String internalContractId;
    /**是否内部合同*/
    @JsonProperty("isInternalContract")
    private String isInternalContract;
    /**内部合同备注*/
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;
}
