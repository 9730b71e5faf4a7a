/*
 * Holds one row of an after-sales project listing, gathering the project with its contract,
 * customer, location, staff, warranty and service-period details for return as JSON. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, and Jackson reads those
 * accessors when writing the object out. Most fields repeat their own name in @JsonProperty, so
 * the JSON keys match the Java names. Date fields carrying @JsonFormat are written as "yyyy-MM-dd"
 * strings in GMT+8, while warrantyStartDate and warrantyEndDate are Long and come out as plain
 * numbers. manHourProjectState starts at 0 unless a caller sets it.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售后项目实体信息
 *
 */
@Data
public class AfterSalesProjectsListVO {

    /**
     * 售后项目id
     */
    private String id;

    /**
     * 开发状态
     */
    @JsonProperty("developState")
    private String developState;

    /**
     * 电子化状态
     */
    @JsonProperty("offDate")
    private Integer offDate;

    /**
     * 获取到期天数
     */
    @JsonProperty("expireDays")
    private Integer expireDays;

    /**
     * 修改工时状态[1:发起中 2:通过 3:驳回 4:草稿]
     */
    @JsonProperty("manHourState")
    private String manHourState;

    /**
     * 是否修改工时[0为可以提交  1为提交中  2为通过  3为驳回  4为草稿]
     */
    @JsonProperty("manHourProjectState")
    private Integer manHourProjectState = 0;

    /**
     * 服务器ip
     */
    @JsonProperty("serverIp")
    private String serverIp;

    /**
     * 关联合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 对应合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 关联合同编号
     */
    @JsonProperty("contractNo")
    private String contractNo;

    /**
     * 销售人名称
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 合同签订时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("contractSignTime")
    private Date contractSignTime;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目代码
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 产品
     */
    @JsonProperty("product")
    private String product;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 省
     */
    @JsonProperty("prov")
    private String prov;

    /**
     * 市
     */
    @JsonProperty("city")
    private String city;

    /**
     * 对应客户地址名称
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;

    /**
     * 详细地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 交付日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("transferDate")
    private Date transferDate;

    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private String projectAmount;

    /**
     * 负责人
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;

    /**
     * 协助人员
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    private String assistantsUserId;

    /**
     * 售后经理
     */
    @JsonProperty("afterSalesManager")
    private String afterSalesManager;

    /**
     * 是否质保预警
     */
    @JsonProperty("isWarrantyWarning")
    private String isWarrantyWarning;

    /**
     * 预警天数
     */
    @JsonProperty("warrantyWarningDays")
    private Integer warrantyWarningDays;

    /**
     * 是否启用授权到期预警
     */
    @JsonProperty("isAuthorizedWarning")
    private String isAuthorizedWarning;

    /**
     * 预警天数
     */
    @JsonProperty("authorizedWarningDays")
    private Integer authorizedWarningDays;

    /**
     * 归属部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 归属部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * As a List of strings it is written as a JSON array, unlike department and departmentName,
     * which are single strings.
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;

    List<CrmCustomerContactsListVO> linkManList;

    // ---------------------------------------------
    // 质保信息
    // ---------------------------------------------
    /**
     * 质保信息 [0:质保中  1:质保已过期  2:无需质保]
     */
    @JsonProperty("warrantyState")
    private String warrantyState;

    /**
     * 质保信息 描述
     */
    @JsonProperty("warrantyStateDesc")
    private String warrantyStateDesc;

    /**
     * 质保开始日期
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;

    /**
     * 质保结束日期
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;

    /**
     * 质保天数
     */
    private Integer warranty;

    /**
     * 服务期限
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date maintenanceStartDate;

    /**
     * 服务期限
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date maintenanceEndDate;

    /**
     * 套数
     */
    @JsonProperty("quantity")
    private Integer quantity;
}
