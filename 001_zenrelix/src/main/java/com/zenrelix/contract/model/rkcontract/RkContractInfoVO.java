/*
 * Holds one contract's full detail as a flat data object for JSON output. Jackson maps each field
 * to the property named in its @JsonProperty annotation, and Lombok's @Data supplies the getters
 * and setters that Jackson and callers both go through. The class has no logic apart from two zero
 * defaults, so every other value, including ratios, totals and counts, must be set by whatever
 * builds the object. Nested lists bring in payment plans, tax rows, attachments, customer contact
 * records and linked projects. Many ids sit next to a matching name or description field that is
 * filled on its own, and two money fields carry @Sensitive annotations that mark them for masking:
 * contractAmount with the custom All type and contractTaxAmount with hutool's PASSWORD type.
 */
package com.zenrelix.contract.model.rkcontract;

import cn.hutool.core.util.DesensitizedUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.entity.SaleContractCustomerEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.crm.util.Sensitive;
import com.zenrelix.utils.DesensitizedUtilCustomer;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * COL_AA77K_:合同金额(税前)
     */
    @JsonProperty("contractSureIncome")
    private java.math.BigDecimal contractSureIncome;

    /**
     * COL_9R27M_:客户
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * Display name for the customer whose id is held in customerId. The two are set independently,
     * and nothing in this class keeps them consistent, so the name stays null unless the code that
     * fills the object looks it up and sets it.
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * Region of the customer, kept apart from the contract's own region and regionName further
     * down. It is a plain string with no check against either of those fields, so the two regions
     * can differ.
     */
    @JsonProperty("customerRegion")
    private String customerRegion;
    /**
     *是否有附件
     */
    @JsonProperty("isHaveAttachment")
    private Integer isHaveAttachment;

    /**
     *合同双签附件
     */
    @JsonProperty("doubleSignedAttachment")
    private Integer doubleSignedAttachment;
    /**
     * 启用标志
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 启用标记描述
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    /**
     * MAIL_zti7o_:是否补充主合同
     */
    @JsonProperty("isSupplement")
    private String isSupplement;

    /**
     * REL_aafjd_:主合同
     */
    @JsonProperty("masterId")
    private String masterId;

    /**
     * MAIL_smcpj_:特殊合同类型
     */
    @JsonProperty("specialType")
    private String specialType;

    /**
     * 其他说明(特殊合同类型)
     */
    @JsonProperty("specialTypeName")
    private String specialTypeName;

    /**
     * COL__r27s_:合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * COL_2LQLQ_:合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * MAIL_28q1x_:是否代理
     */
    @JsonProperty("isAgent")
    private String isAgent;

    /**
     * 代理ID(基础库)
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 代理名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * Plural counterpart of agentName, set separately from it. This class neither builds it from
     * agentName nor splits it back into single names, so code that changes one has to update the
     * other itself if both are shown.
     */
    @JsonProperty("agentNames")
    private String agentNames;

    /**
     * MAIL_68zm1_:代理类型
     */
    @JsonProperty("agentType")
    private String agentType;

    /**
     * DATE_7pmtu_:签订日期
     */
    @JsonProperty("signDate")
    private Long signDate;

    /**
     * DATE_l2c6q_:合同接收日期
     */
    @JsonProperty("signReceivedDate")
    private Long signReceivedDate;

    /**
     * NUM__9cavo_:合同含税金额
     */
    @Sensitive(customer = DesensitizedUtilCustomer.DesensitizedTypeCustomer.All)
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     * NUM_b8tnm_:实发金额
     */
    @JsonProperty("actSendAmount")
    private String actSendAmount;

    /**
     * MAIL_g3vkm_:税率项
     */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;

    /**
     * NUM__urbg4_:税金
     */
    @Sensitive(type = DesensitizedUtil.DesensitizedType.PASSWORD)
    @JsonProperty("contractTaxAmount")
    private String contractTaxAmount;

    /**
     * USER_05uej_:销售员（负责人）
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * Display name for salerId, filled separately from the id. If salerId is replaced later
     * without also resetting this field, the JSON keeps showing the earlier name.
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * DEPT_8v49u_:部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * Display name for the department id above. The departmentTree list just below it is likewise
     * filled on its own and is not derived from either of these fields here.
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * MAIL_axa9k_:中心
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;

    /**
     * MAIL_3io53_:大区
     */
    @JsonProperty("region")
    private String region;

    /**
     * Display name for the region code above. Like the other name fields, it is only as current as
     * the last caller that set it, and it stays null if nothing resolves the code.
     */
    @JsonProperty("regionName")
    private String regionName;

    /**
     * MAIL_a3b5a_:质保期
     */
    @JsonProperty("warranty")
    private String warranty;

    /**
     * MAIL_wkjd6_:contractType
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * MAIL_2hg23_:合同收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;

    /**
     * textfield_pb3iolo0:合同收入类型描述
     */
    @JsonProperty("incomeTypeDesc")
    private String incomeTypeDesc;

    /**
     * MAIL_cv1d6_:行业类型
     */
    @JsonProperty("industryType")
    private String industryType;

    /**
     * textfield_pb48mr14:行业类型描述
     */
    @JsonProperty("industryTypeDesc")
    private String industryTypeDesc;

    /**
     * 合同类型描述
     */
    @JsonProperty("contractTypeDesc")
    private String contractTypeDesc;

    /**
     * DATE_7rtz0_:预计回款时间
     */
    @JsonProperty("expectedReturnTime")
    private Long expectedReturnTime;

    /**
     * MAIL_egjbv_:付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * TEXT_cbr7o_:其他说明（付款方式）
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * MAIL_bua9y_:是否代垫付款
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;

    /**
     * DATE_reqi1_:约定验收日期
     */
    @JsonProperty("agreedAcceptanceDate")
    private Long agreedAcceptanceDate;

    /**
     * DATE_qygbv_:财务验收日期
     */
    @JsonProperty("financialAcceptanceDate")
    private Long financialAcceptanceDate;

    /**
     * USER_cpu73_:财务验收人
     */
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;

    /**
     * COL_ZJLMW_:备注
     */
    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;

    /**
     * DATE_ykloe_:验收日期
     */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;

    /**
     * textfield_bj9ca0ye:保留金比例
     */
    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;

    /**
     * textfield_m0t8rnhu:保留金金额
     */
    @JsonProperty("retentionMoneyAmount")
    private String retentionMoneyAmount;

    /**
     * DATE_bv1yz_:确认质保开始日期
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;

    /**
     * DATE_wy3pt_:确认维保期限
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;

    /**
     * textfield_45ng4966:是否归档
     */
    @JsonProperty("isArchived")
    private String isArchived;

    /**
     * MAIL_icffg_:档案分类
     */
    @JsonProperty("fileClassification")
    private String fileClassification;

    /**
     * USER_tf58b4_id:归档人
     */
    @JsonProperty("archivedBy")
    private String archivedBy;

    /**
     * USER_tf58b4_id:归档人描述
     */
    @JsonProperty("archivedByDesc")
    private String archivedByDesc;

    /**
     * DATE_2fry4y9f:归档时间
     */
    @JsonProperty("archivedTime")
    private Date archivedTime;

    /**
     * NUM__lm9f6:不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private java.math.BigDecimal amountExcludingTax;

    /**
     * NUM_d7sxsug4:毛利率
     */
    @JsonProperty("profit")
    private String profit;

    /**
     * COL_NQH6I_:商品描述、型号规格
     */
    @JsonProperty("description")
    private String description;

    /**
     * USER_lrb3k_:销售支持
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;

    /**
     * USER_3cejb_:商机协助
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;

    /**
     * USER_uilyf_:方案制作用户
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;

    /**
     * USER_5tw2q_:协助人
     */
    @JsonProperty("assistingUser")
    private String assistingUser;
    /**
     * 存放位置
     */
    @JsonProperty("archivedLocation")
    private String archivedLocation;
    /**
     * 存放位置描述
     */
    @JsonProperty("archivedLocationDesc")
    private String archivedLocationDesc;
    /**
     * 档案盒号
     */
    @JsonProperty("archivedBoxNumber")
    private String archivedBoxNumber;
    /**
     * 档案目录
     */
    @JsonProperty("archivedBatch")
    private String archivedBatch;
    /**
     * 页数/作品卷数
     */
    @JsonProperty("archivedVolume")
    private String archivedVolume;
    /**
     * 备注
     */
    @JsonProperty("archivedRemark")
    private String archivedRemark;

    /**
     * SUB_MLIQQ:收款方式
     */
    @JsonProperty("paymentJson")
    private String paymentJson;


    /**项目的数量
     */
    @JsonProperty("projectCount")
    private long projectCount;

    /**项目的数量（含已删除）
     */
    @JsonProperty("projectCountHaveDel")
    private long projectCountHaveDel;

    /**
     * Boxed Integer, so it serializes as null until it is set. By contrast, projectCount and
     * projectCountHaveDel above are primitive longs, so they always appear as 0 in the JSON when
     * never assigned. A consumer can therefore tell "not computed" from "zero" only for this
     * field, not for the project counts.
     */
    @JsonProperty("planNum")
    private Integer planNum;

    /**
     *是否逾期
     */
    @JsonProperty("isOverdue")
    private Integer isOverdue;

    /**
     * NUM_esgle_:合同欠款金额
     */
    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    /**
     * Starts at BigDecimal.ZERO instead of null, so a contract with no plan amounts shows 0 rather
     * than a missing value. A caller can also accumulate with
     * setPlanTotalAmount(getPlanTotalAmount().add(x)) without a null check. For example, adding
     * plan rows of 100 and 250 gives 350. BigDecimal is immutable, so the result of add must be
     * stored back through the setter, and an explicit setter call with null still replaces the
     * zero.
     */
    @JsonProperty("planTotalAmount")
    private BigDecimal planTotalAmount = BigDecimal.ZERO;


    /**
     * Also defaults to BigDecimal.ZERO, so it can be summed the same way as planTotalAmount
     * without a null guard. Adding returned amounts of 40 and 60, for instance, leaves 100. The
     * returnAmount and returnRatio fields below have no default and stay null until assigned.
     */
    @JsonProperty("planTotalReturnAmount")
    private BigDecimal planTotalReturnAmount = BigDecimal.ZERO;

    /**回款金额
     */
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;

    /**
     * 回款比例
     */
    @JsonProperty("returnRatio")
    private BigDecimal returnRatio;
    /**创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Creation time stored as a Long, like signDate and the other date fields here, while
     * archivedTime is a java.util.Date. Jackson writes a Long as a plain number but formats a Date
     * according to its own date settings, so these fields may not look alike in the JSON output.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * COL_EPSC4_:是否多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**回款计划
     */
    private List<RkContractPaymentListVO> paymentList;

    /**税率列表
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * MAIL_b0ct3_:是否需要垫付款
     */
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;
    /**
     * MAIL_zk5vd_:是否盖章
     */
    @JsonProperty("isStamp")
    private Integer isStamp;
    /**
     * textfield_ehfey6xf:盖章件类型/份数
     */
    @JsonProperty("isStampType")
    private String isStampType;

    /**
     * COL_0O698_:毛利率金额
     */
    @JsonProperty("profitAmount")
    private String profitAmount;

    /**
     * COL_JAC23_:是否分包
     */
    @JsonProperty("isSubcontract")
    private Integer isSubcontract;

    /**
     * 合同维保开始日期
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;
    /**
     * 合同维保结束日期
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;

    /**
     * textfield_07qas3we:结算类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 项目金额比例
     */
    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;

    /**
     * MAIL_k9fd4:合同来源
     */
    @JsonProperty("contractSource")
    private Integer contractSource;
    /**
     * MAIL_7ydyz:合同等级
     */
    @JsonProperty("contractLevel")
    private String contractLevel;



    /**
     *开票信息
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    /**
     *应开票额
     */
    @JsonProperty("saleInvoiceAmount")
    private String saleInvoiceAmount;
    /**
     *未开票额
     */
    @JsonProperty("notSaleInvoiceAmount")
    private String notSaleInvoiceAmount;
    /**
     *开票比例
     */
    @JsonProperty("invoiceProportion")
    private BigDecimal invoiceProportion;

    /**
     * NUM__dsioc:成本金额(含税)
     */
    @JsonProperty("costAmount")
    private String costAmount;
    /**
     * MAIL_fv08i:是否多税率
     */
    @JsonProperty("costIsMoreTax")
    private Integer costIsMoreTax;
    /**
     * MAIL_gqmfc:税率项
     */
    @JsonProperty("costTaxRate")
    private String costTaxRate;
    /**
     * NUM_97ds8:成本不含税金额
     */
    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;
    /**
     * NUM_43qtp:成本税金
     */
    @JsonProperty("costTaxAmount")
    private String costTaxAmount;

    /**
     *销售联系人
     */
    @JsonProperty("salesLiaison")
    private String salesLiaison;
    /**
     * TEXT_r4gma:用友合同编号
     */
    @JsonProperty("yongYou")
    private String yongYou;

    /**
     * MAIL_8gid8:首次推广类
     */
    @JsonProperty("promotionType")
    private String promotionType;

    /**
     * MAIL_6rkq3:计算类型
     */
    @JsonProperty("calculationMethod")
    private Integer calculationMethod;
    /**附件列表
     */
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * A second attachment list, separate from attachmentList. The Integer flag
     * doubleSignedAttachment near the top is not computed from this list, so the code that fills
     * the object has to set both if they are meant to agree.
     */
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentCrForm> doubleSignedAttachmentList;

    /**
     * MAIL_oon6t:是否报备代理商
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;

    /**
     * MAIL_y0dyi:是否派包参数
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;
    /**
     * TEXT_xdtbi:接口其他费用
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;

    /**
     * TEXT_1smkn:合同物流收货地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;

    /**
     * textfield_o9b2u:合同物流收货人信息
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;

    /**
     * NUM_bt5bi:已制作合同份数
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;

    /**
     * USER_fu6vs:签约人
     */
    @JsonProperty("signUserId")
    private String signUserId;


    /**
     * REL_b6gnj_:商机
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * REL_b6gnj_:商机
     */
    @JsonProperty("opportunityName")
    private String opportunityName;

    /**
     * REL_to18x_:报价单
     */
    @JsonProperty("quotationId")
    private String quotationId;

    /**
     * REL_to18x_:报价单
     */
    @JsonProperty("quotationName")
    private String quotationName;

    /**
     * MAIL_d3m0y:引用方案ID
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    /**
     * MAIL_d3m0y:引用方案名称
     */
    @JsonProperty("quotationProfitName")
    private String quotationProfitName;

    /**
     * MAIL_k7xs3:招投标阶段
     */
    @JsonProperty("biddingStatus")
    private String biddingStatus;

    /**
     * MAIL_k7xs3:招投标阶段
     */
    @JsonProperty("biddingStatusName")
    private String biddingStatusName;

    /**
     * MAIL_efy11:合同签订情况
     */
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;


    /**
     * MAIL_efy11:合同签订情况
     */
    @JsonProperty("contractSigningStatusName")
    private String contractSigningStatusName;

    /**
     * DATE_puzte:预计到账日期
     */
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;

    /**
     * REL__x4ajm_id:客户省市区
     */
    @JsonProperty("customerAddress")
    private String customerAddress;

    /**
     * RENDER_i3dby:客户省市区描述
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;


    /**
     * REL_3zn5t_:外协合同
     */
    @JsonProperty("noContractId")
    private String noContractId;


    /**
     * REL_3zn5t_:外协合同
     */
    @JsonProperty("noContractName")
    private String noContractName;

    /**
     * REL_no_contract_association:外协关联
     */
    @JsonProperty("noContractAssociationId")
    private String noContractAssociationId;

    /**
     * 客户省份名称
     */
    @JsonProperty("customerProvName")
    private String customerProvName;

    /**
     * 销售经理
     */
    @JsonProperty("salerManager")
    private String salerManager;

    /**
     * NUM__hyziw:应提额(元)
     */
    @JsonProperty("shallMentionAmount")
    private String shallMentionAmount;

    /**
     * NUM__xtg7c:经营额(元)
     */
    @JsonProperty("businessAmount")
    private String businessAmount;
    /**
     * MAIL_bk046:金蝶合同类型
     */
    @JsonProperty("jcContractType")
    private String jcContractType;

    /**
     * MAIL_bk046:金蝶合同类型
     */
    @JsonProperty("jcContractTypeName")
    private String jcContractTypeName;

    /**
     * MAIL_c8yeo:合同换算
     */
    @JsonProperty("convertAccounting")
    private String convertAccounting;

    /**
     * MAIL_o1cda:辅助核算
     */
    @JsonProperty("auxiliaryAccounting")
    private String auxiliaryAccounting;

    /**
     * TEXT_anjsf:业务描述
     */
    @JsonProperty("accountingDescription")
    private String accountingDescription;

    /**
     * USER_IDI59:公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * USER_IDI65:商机负责人公司
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * USER_IDI66:创建人公司
     */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    /**
     * MAIL_p9ai7:是否定制
     */
    @JsonProperty("isCustomMade")
    private String isCustomMade;

    /**
     * MAIL_by8se:产品线
     */
    @JsonProperty("productLine")
    private String productLine;

    /**
     * MAIL_m6o2g:是否垫款
     */
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;

    /**
     * USER_5se0x:垫款审批人
     */
    @JsonProperty("approver")
    private String approver;

    /**
     * MAIL_iwnvr:是否需要部门负责人审批
     */
    @JsonProperty("isDepartLeader")
    private String isDepartLeader;

    /**
     * MAIL_y8jiz:HIS系统生产厂商
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    /**
     * TEXT_mss55:物流交付周期
     */
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;
    /**
     * 客户联系人id
     */
    @JsonProperty("customerIds")
    private String customerIds;
    /**
     * 客户联系人姓名
     */
    @JsonProperty("customerNames")
    private String customerNames;


    /**
     * 客户联系人信息记录
     */
    @JsonProperty("customerList")
    private List<SaleContractCustomerEntity> customerList;


    /**
     * 联系项目信息
     */
    @JsonProperty("projectList")
    private List<RkContractProjectListVO> projectList;

    /**
     * 可用合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * MAIL_aonuh:上报产品单价
     */
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;

    /**
     * MAIL_aonuh:上报产品单价
     */
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;

    /**
     * COL_RQNTQ:关联合同
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * 乙方id
     */
    @JsonProperty("partyB")
    private String partyB;
    /**
     * 乙方名称
     */
    @JsonProperty("partyBName")
    private String partyBName;
    /**
     *是否信托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * REL_internal_contract_association:内部合同关联
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * COL_OPZDC_:是否内部合同
     */
    @TableField("isInternalContract")
    private String isInternalContract;

    /**
     * COL_IGOBP_:内部合同备注
     */
    @TableField("internalContractRemarks")
    private String internalContractRemarks;


    /**
     * USER_cwpmr:服务部门负责人
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;
    /**
     * 服务部门负责人
     */
    @JsonProperty("serviceDepartmentManagerName")
    private String serviceDepartmentManagerName;

    /**
     * COL_ABI2E_:是否跨区
     */
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;


}
