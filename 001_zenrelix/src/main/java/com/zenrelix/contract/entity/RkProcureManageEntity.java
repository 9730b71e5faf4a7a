package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购管理
 */
@Data
@TableName("rk_procure_manage")
public class RkProcureManageEntity{
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 所属公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 销售方id
     */
    @TableField(exist = false)
    private String salerId;

    /**
     * 销售人员id
     */
    @TableField("SALES_PERSON")
    private String salesPerson;

    /**
     * 所属项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目经理
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;

    /**
     * 项目经理名称
     */
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;

    /**
     * 采购编号
     */
    @TableField("PROCURE_CODE")
    private String procureCode;

    /**
     * 采购名称
     */
    @TableField("PROCURE_NAME")
    private String procureName;

    /**
     * 采购状态
     */
    @TableField("PROCURE_STATUS")
    private String procureStatus;

    /**
     * 采购类型
     */
    @TableField("PROCURE_TYPE")
    private String procureType;

    /**
     * 申请日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;

    /**
     * 申请人id
     */
    @TableField("APPLY_ID")
    private String applyId;

    /**
     * 申请人姓名
     */
    @TableField("APPLY_NAME")
    private String applyName;

    /**
     * 申请人部门编码
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

    /**
     * 申请人部门名称
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    /**
     * 申请人第一层级部门id
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;

    /**
     * 申请人第一层级部门名称
     */
    @TableField("APPLY_DEPARTMENT_ONE_Name")
    private String applyDepartmentOneName;

    /**
     * 申请人所在组织树
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;

    /**
     * 申请人所在组织树名称
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;

    /**
     * 供应商id
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;

    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;

    /**
     * 对公账号银行
     */
    @TableField("SUPPLIER_BANK")
    private String supplierBank;

    /**
     * 对公账号号码
     */
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;

    /**
     * 采购金额
     */
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;

    /**
     * 采购金额大写
     */
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;

    /**
     * 发票类型id
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 发票类型名称
     */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;

    /**
     * 发票税率
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;

    /**
     * 发票税率名称
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    /**
     * 是否有多发票
     */
    @TableField("IS_MORE_TAX")
    private Integer isMoreTax;

    /**
     * 付款信息json
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;

    /**
     * 采购付款摘要
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 付款方式
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 付款方式类型
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    /**
     * 付款方式类型名称
     */
    @TableField(exist = false)
    private String paymentMethodTypeName;

    /**
     * 质保期
     */
    @TableField("WARRANTY")
    private Integer warranty;

    /**
     * 交付时间
     */
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;

    /**
     * 盖章类型
     */
    @TableField("STAMP_TYPE")
    private String stampType;

    /**
     * 盖章类型名称
     */
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;

    /**
     * 归档时间
     */
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;

    /**
     * 累计付款金额
     */
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 累计付款金额占比
     */
    @TableField(exist = false)
    private BigDecimal accumulatePaymentPro;

    /**
     * 未付款金额
     */
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;

    /**
     * 未付款金额占比
     */
    @TableField(exist = false)
    private BigDecimal notPaymentAmountPro;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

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
     * 有效标志
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * 总收款额
     */
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;

    /**
     * 附件
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 付款比例
     */
    @TableField(exist = false)
    private  List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 合同信息
     */
    @TableField(exist = false)
    private List<RkContractEntity> contractList;

    /**
     * 合同ids
     */
    @TableField(exist = false)
    private String[] contractId;

    /**
     * 支付信息记录
     */
    @TableField(exist = false)
    private List<RkProcurePaymentEntity> payList;

    /**
     * 发票信息记录
     */
    @TableField(exist = false)
    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * 合同税务信息
     */
    @TableField(exist = false)
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 项目
     */
    @TableField(exist = false)
    private RkContractProjectListVO projectList;

    /**
     * 累计收票金额
     */
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;


    /**
     * 管理类型
     */
    @TableField("MANAGER_TYPE")
    private String managerType;

    /**
     * 采购来源
     */
    @TableField("PROCURE_SOURCE")
    private String procureSource;

    /**
    * 审批状态
    */
    @TableField("IS_CHECK")
    private Integer isCheck;

    /**
     * 审批人id
     */
    @TableField("CHECK_ID")
    private String checkId;

    /**
     * 审批人name
     */
    @TableField("CHECK_NAME")
    private String checkName;

    /**
     * 审批时间
     */
    @TableField("CHECK_TIME")
    private Date checkTime;

    /**
     * 审批备注
     */
    @TableField("CHECK_REMARK")
    private String checkRemark;

    /**
     * 档案文件分类
     */
    @TableField("FILE_CLASSIFICATION")
    private String fileClassification;

    /**
     * 档案文件分类名称
     */
    @TableField("FILE_CLASSIFICATION_NAME")
    private String fileClassificationName;

    /**
     * 档案归档时间
     */
    @TableField("archived_Time")
    private Date archivedTime;

    /**
     * 合同级别
     */
    @TableField("CONTRACT_LEVEL")
    private String contractLevel;

    /**
     * 管理申请人
     */
    @TableField("manager_apply_user")
    private String managerApplyUser;

    /**
     * 甲方
     */
    @TableField("PARTY_A")
    private String partyA;

    /**
     * 是否委托结算
     */
    @TableField("IS_TRUST_SETTLEMENT")
    private String isTrustSettlement;

    /**
     * 内部合同id
     */
    @TableField("INTERNAL_CONTRACT_ID")
    private String internalContractId;

    /**
     * 是否内部合同
     */
    @TableField("IS_INTERNAL_CONTRACT")
    private String isInternalContract;

    /**
     * 内部合同备注
     */
    @TableField("INTERNAL_CONTRACT_REMARKS")
    private String internalContractRemarks;

    /**
     * 服务开始时间
     */
    @TableField("SERVICE_START_DATE")
    private Date serviceStartDate;

    /**
     * 服务结束时间
     */
    @TableField("SERVICE_END_DATE")
    private Date serviceEndDate;

    /**
     * 申请备注
     */
    @TableField("APPLY_REMARKS")
    private String applyRemarks;

    /**
     * 付款公司id
     */
    @TableField("PAYMENT_COMPANY_ID")
    private String paymentCompanyId;

    /**
     * 银行FirmCode
     */
    @TableField(exist = false)
    private String bankFirmCode;


}
