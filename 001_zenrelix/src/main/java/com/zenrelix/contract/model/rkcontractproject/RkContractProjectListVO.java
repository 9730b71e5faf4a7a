/*
 * Holds one project row as a return value: ids, states and amounts for the project and its linked
 * contract, customer, sales, approval applications, receipts, invoicing, revenue, warranty and
 * archive records, with no behaviour of its own. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString that callers use to fill it and that Jackson uses to write it out.
 * Most fields carry @JsonProperty with a key equal to the field name, so renaming such a field
 * keeps its JSON key, while unannotated fields take their key from the generated getter. Many
 * values come in pairs, a stored code or id beside a display name or description, and callers fill
 * each half separately.
 */
package com.zenrelix.contract.model.rkcontractproject;

import cn.hutool.core.util.DesensitizedUtil;

import com.zenrelix.contract.entity.RkProjectProductEntity;
import com.zenrelix.crm.util.Sensitive;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 返回值
 */
@Data
public class RkContractProjectListVO {

    private String id;
    /**
     * 开工申请id
     */
	@JsonProperty("startWorkApplyId")
	private String startWorkApplyId;

    /**
     * 开工状态 0未申请  1已申请  2已开工
     */
	@JsonProperty("startWorkApplyState")
	private Integer startWorkApplyState;

    /**
     * 项目收入类型
     */
	@JsonProperty("projectIncomeType")
	private String projectIncomeType;
	/**
     * 项目收入类型
     */
	@JsonProperty("projectIncomeTypeName")
	private String  projectIncomeTypeName;

    /**
     * 标注类型（0:待分享，1已分享，2：不需要）
     */
	@JsonProperty("markType")
	private String markType;

    /**
     * 立项类型 0:驻场  1: 软件销售  2:外包服务
     */
	@JsonProperty("manageSendType")
	private String manageSendType;

    /**
     * 管理派遣类型
     */
	@JsonProperty("projectTypeManage")
	private String projectTypeManage;

	/**
	 * 项目维护人员(立项关联)
	 */
	@JsonProperty("projectTeamMember")
	private String projectTeamMember;

	/**
	 * 项目维护部门(立项关联)
	 */
	@JsonProperty("projectTeamDepartment")
	private String projectTeamDepartment;

    /**
     * 预计工时
     */
	@JsonProperty("predictManHour")
	private BigDecimal predictManHour;

    /**
     * 预计成本
     */
	@JsonProperty("predictCost")
	private BigDecimal predictCost;

	/**
	 * 是否有附件:1是 0 否
	 */
	private Integer isHaveAttachment;
    /**
     * 0:未执行 1:已批准 2:进行中
     */
	@JsonProperty("manHourState")
	private String manHourState;

    /**
     * 累计进项收入
     */
	@JsonProperty("sureIncome")
	private BigDecimal sureIncome;

    /**
     * 签订日期
     */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("signDate")
	private Date signDate;

    /**
     * 是否知悉,0未知悉 1知悉
     */
	@JsonProperty("isKnow")
	private Integer isKnow;

    /**
     * 知悉人
     */
	@JsonProperty("knowBy")
	private String knowBy;
	/**
	 * Readable form of knowBy, unannotated like id; knowBy holds the identifier, and nothing in
	 * this class keeps the two in step.
	 */
	private String knowByName;

    /**
     * 知悉时间
     */
	@JsonProperty("knowTime")
	private Date knowTime;

    /**
     * 预警比例
     */
	@JsonProperty("proportion")
	private BigDecimal proportion;
	/**
	 * Unannotated BigDecimal companion to proportion, written under the key proportionName from
	 * its getter; nothing in this class derives it from proportion.
	 */
	private BigDecimal proportionName;

    /**
     * 项目成本限额
     */
	@Sensitive(type = DesensitizedUtil.DesensitizedType.PASSWORD)
	@JsonProperty("projectCost")
	private BigDecimal projectCost;
	private BigDecimal projectCostName;

    /**
     * 是否超出成本,1是2否
     */
	@JsonProperty("projectCostState")
	private String projectCostState;

    /**
     * 客户名称
     */
	@JsonProperty("customerId")
	private String customerId;

    /**
     * 客户代表人
     */
	@JsonProperty("agentId")
	private String agentId;

    /**
     * 客户地址
     */
	@JsonProperty("customerAddress")
	private String customerAddress;
	/**
	 * Readable form of customerAddress, filled separately from it.
	 */
	@JsonProperty("customerAddressName")
	private String customerAddressName;

    /**
     * 项目编号
     */
	@JsonProperty("projectCode")
	private String projectCode;

    /**
     * 合同编号
     */
	@JsonProperty("contractId")
	private String contractId;
    /**
     * 项目名称
     */
	@JsonProperty("projectName")
	private String projectName;

    /**
     * 状态,待立项.待审批.项目经理待接受.交接流程中.立项拒绝.待开工.已开工.待验收.验收拒绝.待实施完成上传佐证.待移交.待收款.待归档验收信息.待客户验收.待提交申请.待实施完成上传佐证.待归档验收信息.待客户验收.待结项.等待审批.已结项.
     */
	@JsonProperty("state")
	private String state;

    /**
     * 状态码,1草稿.2项目经理待接受3立项拒绝4待实施完成上传驻场验收佐证5待实施完成上传软件销售佐证.6待实施完成上传外包服务验收佐证.7待移交8待收款9待提交验收信息10待客户验收11待归档验收信息12待结项.13等待结项审批14已结项15待归档16变更项目经理待接收17开工被拒17进行中19验收拒绝.
     */
	@JsonProperty("stateCode")
	private String stateCode;
	/**
	 * Description paired with stateCode, whose comment lists the codes; state, stateCode and
	 * stateDesc are three independent strings, so a caller that changes one must set the others
	 * itself.
	 */
	@JsonProperty("stateDesc")
	private String stateDesc;

    /**
     * 项目性质:总包.转包.
     */
	@JsonProperty("projectNature")
	private String projectNature;
	/**
	 * Description for the projectNature code.
	 */
	@JsonProperty("projectNatureDesc")
	private String projectNatureDesc;

    /**
     * 项目经理
     */
	@JsonProperty("projectHeader")
	private String projectHeader;

    /**
     * 项目分管领导（区域经理）
     */
	@JsonProperty("regionalHead")
	private String regionalHead;

	/**
	 * Display form of projectHeader, declared after regionalHead but belonging to projectHeader;
	 * regionalHead has no description field of its own.
	 */
	@JsonProperty("projectHeaderDesc")
	private String projectHeaderDesc;

    /**
     * 项目执行人
     */
	@JsonProperty("executeUser")
	private String executeUser;

	/**
	 * Display form of executeUser; the multi-select executeAssistantsUser has no matching
	 * description field.
	 */
	@JsonProperty("executeUserDesc")
	private String executeUserDesc;

    /**
     * 项目执行协助人（多选）
     */
	@JsonProperty("executeAssistantsUser")
	private String executeAssistantsUser;

    /**
     * 计划接近日期
     */
	@JsonProperty("approachDate")
	private Long approachDate;

    /**
     * 项目设置-收入类型(下拉框选择SaaS、维保、集成）
     */
	@JsonProperty("incomeType")
	private String incomeType;

	/**
	 * Label for the incomeType code.
	 */
	@JsonProperty("incomeTypeDesc")
	private String incomeTypeDesc;

    /**
     * 行业分类(字典:行业分类)
     */
	@JsonProperty("industryType")
	private String industryType;

	/**
	 * Label for the industryType dictionary code.
	 */
	@JsonProperty("industryTypeDesc")
	private String industryTypeDesc;

    /**
     * 税率/征收率(字典：适用税率)
     */
	@JsonProperty("taxRate")
	private String taxRate;

	/**
	 * Label for the taxRate dictionary code; taxRate itself is a String, so any rate arithmetic
	 * needs a conversion to a number first.
	 */
	@JsonProperty("taxRateDesc")
	private String taxRateDesc;

    /**
     * 计划开始日期
     */
	@JsonProperty("planStartDate")
	private Long planStartDate;

    /**
     * 计划结束日期
     */
	@JsonProperty("planEndDate")
	private Long planEndDate;

    /**
     * 持续天数
     */
	@JsonProperty("durationDays")
	private String durationDays;

    /**
     * 立项说明
     */
	@JsonProperty("description")
	private String description;

    /**
     * 验收时间
     */
	@JsonProperty("acceptanceTime")
	private Long acceptanceTime;

    /**
     * 开工日期
     */
	@JsonFormat(pattern = "yyyy-MM-dd")
	@JsonProperty("startDate")
	private Date startDate;

    /**
     * 验收人
     */
	@JsonProperty("acceptedBy")
	private String acceptedBy;

    /**
     * 实际验收时间
     */
	@JsonFormat(pattern = "yyyy-MM-dd")
	@JsonProperty("acceptedTime")
	private Date acceptedTime;

	/**
	 * 是否已验收
	 */
	@JsonProperty("isAcceptance")
	private String isAcceptance;

    /**
     * 部门(客户归属部门)
     */
	@JsonProperty("department")
	private String department;
	/**
	 * Stored beside department, the customer's owning department; departmentOne, departmentName
	 * and departmentTree are each filled separately.
	 */
	@JsonProperty("departmentOne")
	private String departmentOne;
	/**
	 * Readable name for the department identifier.
	 */
	@JsonProperty("departmentName")
	private String departmentName;
	/**
	 * Department path as a list of strings; a list that was never set is null rather than empty,
	 * so readers should handle both.
	 */
	@JsonProperty("departmentTree")
	private List<String> departmentTree;

    /**
     * 区域
     */
	@JsonProperty("regionName")
	private String regionName;
	/**
	 * Region code, paired with regionName declared above it.
	 */
	@JsonProperty("region")
	private String region;

	/**
	 * Product rows embedded as whole RkProjectProductEntity objects, so every property that entity
	 * exposes to Jackson appears in the response.
	 */
	private List<RkProjectProductEntity> productEntityList;

	/**
	 * Product values as plain strings beside productNameList; no code here keeps the two lists the
	 * same length or in the same order.
	 */
	private List<String> productList;
	/**
	 * Product names; see productList about ordering.
	 */
	private List<String> productNameList;

	/**
	 * 项目金额
	 */
	@JsonProperty("projectAmount")
	private BigDecimal projectAmount;

	/**
	 * 合同回款金额(合同)
	 */
	@JsonProperty("projectRatio")
	private BigDecimal projectRatio;

	/**
	 * 已收款金额
	 */
	@JsonProperty("receivedAmount")
	private BigDecimal receivedAmount;

	/**
	 * 已收款占比(已收款金额/合同回款金额)
	 */
	@JsonProperty("receivedRatio")
	private BigDecimal receivedRatio;

	/**
	 * 已收款状态(0无 1部分 2全部)
	 */
	@JsonProperty("receivedState")
	private Integer receivedState;

	/**
	 * 是否上传完工验收相关附件(项目行上单据)  0否 1是
	 */
	@JsonProperty("isUploadAcceptFile")
	private String isUploadAcceptFile;
	/***
	 * 如果查询条件是根据合同产品查询 前端需要展示合同产品名称
	 */
	@JsonProperty("productName")
	private String productName;

	/**
	 * 关联合同查询维度字段
	 */
	@JsonProperty("contractCode")
	private String contractCode;
	/**
	 * Contract type, one of the contract-dimension fields that start at contractCode and run down
	 * to contractName.
	 */
	@JsonProperty("contractType")
	private String contractType;
	@Sensitive(type = DesensitizedUtil.DesensitizedType.PASSWORD)
	@JsonProperty("contractAmount")
	private BigDecimal contractAmount;
	@JsonProperty("startContractTime")
	private Date startContractTime;
	/**
	 * Formatted like startContractTime, by the mapper's global date settings.
	 */
	@JsonProperty("endContractTime")
	private Date endContractTime;
	/**
	 * Primitive long under the key singDate, separate from the Date field signDate; it defaults to
	 * 0 and can never be null, so an unset value reads the same as zero.
	 */
	@JsonProperty("singDate")
	private long singDate;
	/**
	 * Name of the customer representative whose id is agentId.
	 */
	@JsonProperty("agentName")
	private String agentName;
	/**
	 * Grade code; gradeName holds its label.
	 */
	@JsonProperty("grade")
	private String grade;
	/**
	 * Label for grade.
	 */
	@JsonProperty("gradeName")
	private String gradeName;
	/**
	 * Address kept apart from customerAddress; addressName holds its readable form.
	 */
	@JsonProperty("address")
	private String address;
	/**
	 * Readable form of address.
	 */
	@JsonProperty("addressName")
	private String addressName;
	/**
	 * Customer name for the customerId stored above.
	 */
	@JsonProperty("customerName")
	private String customerName;
	/**
	 * Classification code, held as a string.
	 */
	@JsonProperty("classificationCode")
	private String classificationCode;
	/**
	 * Contract name, the last of the contract-dimension fields.
	 */
	@JsonProperty("contractName")
	private String contractName;

	/***
	 * 验收资料归档是否归档
	 */
	@JsonProperty("acceptIsArchived")
	private String acceptIsArchived;
	/**
	 * 验收归档人
	 */
	@JsonProperty("acceptArchivedBy")
	private String acceptArchivedBy;
	/**
	 * 验收归档日期
	 */
	@JsonProperty("acceptArchivedTime")
	private Date acceptArchivedTime;
	/**
	 * 验收归档所属位置
	 */
	@JsonProperty("acceptArchivedLocation")
	private String acceptArchivedLocation;
	/**
	 * 验收资料归档位于第几箱
	 */
	@JsonProperty("acceptArchivedBoxNumber")
	private String acceptArchivedBoxNumber;
	/**
	 * 验收归档所属柜号
	 */
	@JsonProperty("acceptArchivedCupboard")
	private String acceptArchivedCupboard;
	/**
	 * 验收资料归档第几卷
	 */
	@JsonProperty("acceptArchivedVolume")
	private String acceptArchivedVolume;
	/**
	 * 项目验收资料归档：与销售归档一致， 增加1个备注字段
	 */
	@JsonProperty("acceptRemark")
	private String acceptRemark;
	/**
	 * 项目信息归档：与销售归档一致， 增加1个备注字段
	 */
	@JsonProperty("archivedRemark")
	private String archivedRemark;

	/**
	 * 付款方式（字典：收款方式）
	 */
	@JsonProperty("paymentMethod")
	private String paymentMethod;

	/**
	 * 公司id
	 */
	@JsonProperty("companyId")
	private String companyId;
	/**
	 * 公司名称 （合同关联公司公司名称）
	 */
	@JsonProperty("companyName")
	private String companyName;

	/**
	 * 项目来源字段   0:销售   1:交接合同 2: 新增合同  3:创建合同
	 */
	@JsonProperty("projectSource")
	private String projectSource;


	/***
	 * 项目执行申请id
	 */
	@JsonProperty("authorizationApplyId")
	private String authorizationApplyId;
	/**
	 * State of the project execution application whose id is authorizationApplyId; as an Integer
	 * it may be null, unlike the primitive long and boolean fields in this class.
	 */
	@JsonProperty("authorizationApplyState")
	private Integer authorizationApplyState;

	/**
	 * 开工申请id
	 */
	@JsonProperty("startApplyId")
	private String startApplyId;
	/**
	 * 验收申请id
	 */
	@JsonProperty("acceptApplyId")
	private String acceptApplyId;
	/**
	 * 移交申请id
	 */
	@JsonProperty("transferApplyId")
	private String transferApplyId;

	/**
	 * 变更计划申请id
	 */
	@JsonProperty("changePlanApplyId")
	private String changePlanApplyId;

	/**
	 * 变更项目经理申请id
	 */
	@JsonProperty("changeHeaderApplyId")
	private String changeHeaderApplyId;

	/***
	 * 是否有变更计划
	 */
	@JsonProperty("havePlan")
	private boolean havePlan=false;

	/***
	 * 项目相关联的合同设定的销售人员   用来查询项目时过滤数据赛选的 （销售负责人） 我负责的我的需求：展示项目相关联的合同设定的销售是登录人的数据
	 */
	@JsonProperty("saler")
	private String saler;

	/***
	 * 或者销售经理
	 */
	@JsonProperty("salesPerson")
	private String salesPerson;

	/***
	 * 或者销售部门
	 */
	@JsonProperty("saleDepartment")
	private String saleDepartment;

	/**
	 * 开工申请状态
	 */
	@JsonProperty("flowStartApplyState")
	private Integer flowStartApplyState;

	/**
	 * 变更项目经理申请状态
	 */
	@JsonProperty("flowChangeHeaderApplyState")
	private Integer flowChangeHeaderApplyState;

	/**
	 * 验收申请状态
	 */
	@JsonProperty("flowAcceptApplyState")
	private Integer flowAcceptApplyState;

	/**
	 * 移交申请状态
	 */
	@JsonProperty("flowTransferApplyState")
	private Integer flowTransferApplyState;

	/**
	 * 变更计划申请状态
	 */
	@JsonProperty("flowChangePlanApplyState")
	private Integer flowChangePlanApplyState;
	/**
	 * 维保
	 */
	@JsonProperty("warranty")
	private Integer warranty;

	/**
	 * Written as yyyy-MM-dd in GMT+8, so an instant at 20:00 UTC shows the next calendar day,
	 * because GMT+8 is eight hours ahead.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("warrantyStartDate")
	private Date warrantyStartDate;

	/**
	 * Same pattern and zone as warrantyStartDate, so both ends of the warranty period use one
	 * calendar.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("warrantyEndDate")
	private Date warrantyEndDate;
	/**
	 * Primitive long, so it is 0 when never set and cannot be null; no code in this class computes
	 * it from warrantyEndDate.
	 */
	@JsonProperty("daysRemaining")
	private long daysRemaining;
	/**
	 * Text form of daysRemaining, set separately; the two can disagree if only one is updated.
	 */
	@JsonProperty("daysRemainingStr")
	private String daysRemainingStr;

	/**
	 * 现收款金额（原项目质保）（项目金额 * 合同回款金额比例)
	 */
	@JsonProperty("projectRetentionMoneyAmount")
	private BigDecimal projectRetentionMoneyAmount;
	/**
	 * 项目质保(项目金额 * 合同回款金额比例)
	 * 项目质保字段新增或引用正在使用的
	 */
	@JsonProperty("retentionMoneyAmount")
	private BigDecimal retentionMoneyAmount;

	/**
	 * First of four plain return holders (returnAmount, returnRatio, notReturnAmount,
	 * notReturnAmountPro); no calculation links them here.
	 */
	@JsonProperty("returnAmount")
	private BigDecimal returnAmount;
	/**
	 * Ratio kept as a BigDecimal whose scale is whatever the caller sets.
	 */
	@JsonProperty("returnRatio")
	private BigDecimal returnRatio;
	/**
	 * Amount not yet returned, set independently of returnAmount.
	 */
	@JsonProperty("notReturnAmount")
	private BigDecimal notReturnAmount;
	/**
	 * Ratio companion to notReturnAmount.
	 */
	@JsonProperty("notReturnAmountPro")
	private BigDecimal notReturnAmountPro;
	/**
	 * 合同开票比例
	 */
	@JsonProperty("invoiceProportion")
	private BigDecimal invoiceProportion;
	/**
	 * 合同开票金额
	 */
	@JsonProperty("invoiceAmount")
	private BigDecimal invoiceAmount;
	/**
	 * Amount not yet invoiced, next to invoiceAmount above and set independently of it.
	 */
	@JsonProperty("notInvoiceAmount")
	private BigDecimal notInvoiceAmount;
	/**
	 * Ratio companion to notInvoiceAmount.
	 */
	@JsonProperty("notInvoiceAmountPro")
	private BigDecimal notInvoiceAmountPro;
	/**
	 * 已确认收入
	 */
	@JsonProperty("confirmedRevenue")
	private BigDecimal confirmedRevenue;
	/**
	 * 已确认收入占比   现收款金额（原项目质保）*1.29/1.09
	 */
	@JsonProperty("confirmedRevenuePro")
	private BigDecimal confirmedRevenuePro;
	/**
	 * 未确认收入
	 */
	@JsonProperty("notConfirmedRevenue")
	private BigDecimal notConfirmedRevenue;
	/**
	 * 计划占比 (开工申请确认的占比+所有人天/原计划总人天*开工申请确认的占比) 项目计划占比
	 */
	@JsonProperty("projectPlanRatio")
	private Integer projectPlanRatio;
	/**
	 * 实际开始时间(项目行上单据)
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("actualStartDate")
	private Date actualStartDate;
	/**
	 * 实际完成时间(项目行上单据)
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("actualEndDate")
	private Date actualEndDate;
	/**
	 * 授权时间
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@JsonProperty("authorizedTime")
	private Date authorizedTime;
	/**
	 * 授权人
	 */
	@JsonProperty("authorizedUser")
	private String authorizedUser;

	/**
	 * 授权人name
	 */
	@JsonProperty("authorizedUserName")
	private String authorizedUserName;
	/**
	 * 项目历时
	 */
	@JsonProperty("actualDays")
	private Integer actualDays;

	/**
	 * 停止服务申请id
	 */
	@JsonProperty("stopApplyId")
	private String stopApplyId;

	/**
	 * 停止服务申请状态
	 */
	@JsonProperty("stopApplyState")
	private Integer stopApplyState;

	/**
	 * 合同等级
	 */
	@JsonProperty("contractLevel")
	private String contractLevel;

	/**
	 * 子公司名称
	 */
	@JsonProperty("subsidiaryName")
	private String subsidiaryName;

	/**
	 * 框架合同id
	 */
	@JsonProperty("noContractId")
	private String noContractId;

	/**
	 * 当前审批节点人 姓名和id 逗号隔开
	 */
	@JsonProperty("currentApprove")
	private String currentApprove;

	/**
	 * 集成产品id
	 */
	@JsonProperty("jcProductId")
	private String jcProductId;

	/**
	 * 集成产品名称
	 */
	@JsonProperty("jcProductName")
	private String jcProductName;

	/***
	 * 项目名称带上产品名称
	 */
	@JsonProperty("projectNameByProduct")
	private String projectNameByProduct;

	/***
	 * 授权模块  逗号隔开
	 */
	@JsonProperty("authorizationModule")
	private String authorizationModule;

	/***
	 * 授权模块ids 逗号隔开
	 */
	@JsonProperty("authorizationModuleIds")
	private String authorizationModuleIds;
	/**
	 * 版权名称
	 */
	@JsonProperty("copyrightName")
	private String copyrightName;
	/**
	 * 版权id
	 */
	@JsonProperty("copyrightId")
	private String copyrightId;
	/**
	 * 版权金额
	 */
	@JsonProperty("copyrightAmount")
	private BigDecimal copyrightAmount;

	/**
	 * 履行状态
	 */
	@JsonProperty("performStatus")
	private String performStatus;

	/**
	 * 履行状态名称
	 */
	@JsonProperty("performStatusName")
	private String performStatusName;

	/**
	 * 硬件销售单价
	 */
	@JsonProperty("hardSalePrice")
	private BigDecimal hardSalePrice;

	/***
	 * 公钥A
	 */
	@JsonProperty("publicKeyA")
	private String publicKeyA;

	/**
	 * 公钥B
	 */
	@JsonProperty("publicKeyB")
	private String publicKeyB;

	/***
	 * 确认收入状态 0未全部确认收入   1确认收入
	 */
	@JsonProperty("confirmIncomeStatus")
	private String confirmIncomeStatus;

	/***
	 * 确认收入状态名称
	 */
	@JsonProperty("confirmIncomeStatusName")
	private String confirmIncomeStatusName;

	/***
	 * 全部确认收入  (已收款金额-已审核的成本)
	 */
	@JsonProperty("allConfirmIncome")
	private BigDecimal allConfirmIncome;
	/***
	 * 待确认收入（现收款总金额（不含税、不含质保） CRM已收款金额 - 已确认收入）
	 */
	@JsonProperty("toBeConfirmedIncome")
	private BigDecimal toBeConfirmedIncome;

	/**
	 * 全部确认收入时间  （最后一笔确认收入后的时间）
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("confirmIncomeDate")
	private Date confirmIncomeDate;

	/**
	 * 项目是否已无需双签单位同意
	 */
	@JsonProperty("isDoubleSign")
	private Integer isDoubleSign;

	/**
	 * 关联销售id
	 */
	@JsonProperty("salerId")
	private String salerId;

	/**
	 * 关联销售名称
	 */
	@JsonProperty("salerName")
	private String salerName;

	/**
	 * 关联销售机会
	 */
	@JsonProperty("projectId")
	private String projectId;

	/**
	 * 商机实际金额
	 */
	@JsonProperty("businessAmount")
	private BigDecimal businessAmount;

	/***
	 * 中心商机金额
	 */
	@JsonProperty("mentionAmount")
	private BigDecimal mentionAmount;

	/**
	 * 关联销售所属公司名称
	 */
	@JsonProperty("salerCompanyName")
	private String salerCompanyName;

	/**
	 * 关联销售所属公司ID
	 */
	@JsonProperty("salerCompanyId")
	private String salerCompanyId;
	/**
     * 项目[中心、子公司]
     */
	@JsonProperty("projectType")
	private String projectType;

	/**
	 * 连锁业务
	 */
	@JsonProperty("connectType")
	private Integer connectType;

	/**
	 * 维护开始日期
	 */
	@JsonProperty("maintenanceStartDate")
	private Long maintenanceStartDate;

	/**
	 * 维护结束日期
	 */
	@JsonProperty("maintenanceEndDate")
	private Long maintenanceEndDate;

	/**
	 * 是否需要实施协助
	 */
	@JsonProperty("isImplementHelp")
	private Integer isImplementHelp;

	/**
	 * 是否完成实施协助
	 */
	@JsonProperty("isCompleteHelp")
	private Integer isCompleteHelp;

	/**
	 * 是否需要采购
	 */
	@JsonProperty("isPurchase")
	private Integer isPurchase;



}
