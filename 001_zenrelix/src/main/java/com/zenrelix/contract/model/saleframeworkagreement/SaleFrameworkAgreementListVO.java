/*
 * Row model for framework agreement lists. It has the same fields as the single-record view (id,
 * audit fields, flowState and the two display names) plus companyName, so a row can show the
 * owning company's name next to companyId. Lombok @Data generates the accessors. Because the field
 * names match the info view, a property copy between the two classes fills everything except
 * companyName, which has no source there.
 */
package com.zenrelix.contract.model.saleframeworkagreement;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 列表
 */
@Data
public class SaleFrameworkAgreementListVO {
    /**
     * Primary key of the listed agreement, used to open its detail.
     */
    private String id;

    /**
     * 收入类型
     */
    private String incomeType;

    /**
     * 合同类型
     */
    private String contractType;

    /**
     * 行业类型
     */
    private String industryType;

    /**
     * 代理商名称
     */
    private String agentName;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 客户地址
     */
    private String customerAddress;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 合同编号
     */
    private String contractCode;

    /**
     * 商机id
     */
    private String opportunityId;

    /**
     * 报价id
     */
    private String quotationId;

    /**
     * 报价利润查询ID
     */
    private String quotationProfitId;

    /**
     * 合同金额
     */
    private BigDecimal contractAmount;

    /**
     * 盖章方式
     */
    private String isStampType;

    /**
     * 合同开始时间
     */
    private Date startContractTime;

    /**
     * 合同结束时间
     */
    private Date endContractTime;

    /**
     * 销售人员ID
     */
    private String salesId;

    /**
     * 销售人员名称
     */
    private String salesName;

    /**
     * 销售人员当前部门
     */
    private String salesDepartment;

    /**
     * 销售部门名称
     */
    private String salesDepartmentName;

    /**
     * 销售人员当前一级部门
     */
    private String salesDepartmentOne;

    /**
     * 一级部门名称
     */
    private String salesDepartmentOneName;

    /**
     * 销售员所属大区
     */
    private String region;

    /**
     * 大区名称
     */
    private String regionName;

    /**
     * 删除人ID
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * 修改人ID
     */
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建人ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 创建人当前部门
     */
    private String creatorDeptId;

    /**
     * 业务归属公司
     */
    private String companyId;

    /**
     * 创建人所属公司id
     */
    private String creatorCompanyId;

    /**
     * 客户归属公司Id
     */
    private String salerCompanyId;

    /**
     * 归属组织树
     */
    private String departmentTree;

    /**
     * 归属组织树名称
     */
    private String departmentTreeName;

    /**
     * 付款说明
     */
    private String paymentDescription;

    /**
     * 客户区
     */
    private String customerRegion;

    /**
     * 客户区名称
     */
    private String customerRegionName;

    /**
     * 客户省
     */
    private String customerProv;

    /**
     * 客户省名称
     */
    private String customerProvName;

    /**
     * 客户市
     */
    private String customerCity;

    /**
     * 客户市名称
     */
    private String customerCityName;

    /**
     * 状态
     */
    private String status;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * Workflow state as an Integer, kept apart from the String status; this class does not link
     * the two.
     */
    private Integer flowState;

    /**
     * Display name for incomeType; it is null unless the code filling the row sets it.
     */
    private String incomeTypeName;

    /**
     * Display text for status, set independently of the status code.
     */
    private String statusName;

    /**
     * 公司名称
     */
    private String companyName;
}
