/*
 * Holds one after-sales project record as a plain data object with no behaviour of its own:
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, and Jackson maps
 * each field to a JSON key. Every @JsonProperty value here repeats its field's name, so JSON keys
 * match the Java names, and renaming a field alone leaves its wire key unchanged. Number, date and
 * list values use wrapper types (Long, Integer, List), so a key missing from the JSON leaves the
 * field null rather than zero or empty, and callers must check for null before unboxing or
 * iterating. Dates are plain Long values, and nothing here converts or validates them. The type
 * does not tie related fields together, such as warrantyStartDate and warrantyEndDate against the
 * warrantyDate list, or each warning flag against its day count. Whatever code fills the object
 * has to keep those pairs consistent.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 售后项目信息
 */
@Data
public class AfterSalesProjectsInfoVO {
    /**
     * 项目信息Id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 执行售后
     */
    @JsonProperty("afterSaleExecuteUser")
    private String afterSaleExecuteUser;

    /**
     * 服务器ip
     */
    @JsonProperty("serverIp")
    private String serverIp;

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
     * 项目编码
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 产品id
     */
    @JsonProperty("product")
    private String product;
    /**
     * 客户id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 销售名称
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 省份
     */
    @JsonProperty("prov")
    private String prov;
    /**
     * 市
     */
    @JsonProperty("city")
    private String city;
    /**
     * 转入库日期
     */
    @JsonProperty("transferDate")
    private Long transferDate;
    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * 客户Id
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
     * 售后负责人id
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;
    /**
     * 售后负责人名称
     */
    @JsonProperty("afterSalesPersonName")
    private String afterSalesPersonName;
    /**
     * 售后助理id
     */
    @JsonProperty("afterSalesAssistant")
    private String afterSalesAssistant;
    /**
     * 售后助理名称
     */
    private String afterSalesAssistantName;
    /**
     * 售后助理
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    private String assistantsUserId;

    /**
     * 客户经理ID
     */
    @JsonProperty("afterSalesManager")
    private String afterSalesManager;
    /**
     * 客户经理名称
     */
    @JsonProperty("afterSalesManagerName")
    private String afterSalesManagerName;
    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 公司地址
     */
    @JsonProperty("address")
    private String address;
    private String addressName;
    /**
     * 维保预警
     */
    @JsonProperty("isWarrantyWarning")
    private String isWarrantyWarning;
    /**
     * 维保预警天数
     */
    @JsonProperty("warrantyWarningDays")
    private Integer warrantyWarningDays;
    /**
     * 授权预警
     */
    @JsonProperty("isAuthorizedWarning")
    private String isAuthorizedWarning;
    /**
     * 授权预警天数
     */
    @JsonProperty("authorizedWarningDays")
    private Integer authorizedWarningDays;
    /**
        * 所属部门
     */
    @JsonProperty("department")
    private String department;
    /**
     * 部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * 部门树名称
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;
    /**
     * 部门树
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;
    /**
     * 维保状态
     */
    @JsonProperty("warrantyState")
    private String warrantyState;
    /**
     * 维保状态描述
     */
    @JsonProperty("warrantyStateDesc")
    private String warrantyStateDesc;
    /**
     * 维保开始时间
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;
    /**
     * 维保结束时间
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;
    /**
     * 维保时间
     */
    @JsonProperty("warrantyDate")
    private List<Long> warrantyDate;
    /**
     * 授权时间
     * */
    @JsonProperty("accreditDate")
    private List<Long> accreditDate;
    /**
     * 客户联系人姓名
     */
    @JsonProperty("customerContactName")
    private String customerContactName;
    /**
     * 客户联系人部门
     */
    @JsonProperty("customerContactDept")
    private String customerContactDept;
    /**
     * 客户联系人联系电话
     */
    @JsonProperty("customerContactPhone")
    private String customerContactPhone;
    /**
     * 产品服务器用户名
     */
    @JsonProperty("productServerUser")
    private String productServerUser;
    /**
     * 产品服务器密码
     */
    @JsonProperty("productServerPassword")
    private String productServerPassword;
    /**
     * 数据库Ip
     */
    @JsonProperty("databaseIp")
    private String databaseIp;
    /**
     * 数据库用户名
     */
    @JsonProperty("databaseUser")
    private String databaseUser;
    /**
     * 数据库密码
     */
    @JsonProperty("databasePassword")
    private String databasePassword;
    /**
     * 数据库版本
     */
    @JsonProperty("databaseVersion")
    private String databaseVersion;
    /**
     * 大屏账号
     */
    @JsonProperty("bsUserAccount")
    private String bsUserAccount;
    /**
     * 大屏密码
     */
    @JsonProperty("bsUserPassword")
    private String bsUserPassword;
    /**
     * 大屏版本
     */
    @JsonProperty("bsVersion")
    private String bsVersion;
    /**
     * 是否自动备份
     */
    @JsonProperty("isAutoBak")
    private Integer isAutoBak;
    /**
     * 是否导入历史数据
     */
    @JsonProperty("isImportHistory")
    private Integer isImportHistory;
    /**
     * 接口对接方式
     */
    @JsonProperty("interfaceDockingMethod")
    private String interfaceDockingMethod;
    /**
     * 其他对接方式
     */
    @JsonProperty("otherDockingMethod")
    private String otherDockingMethod;
    /**
     * 自动打桩方式
     */
    @JsonProperty("autoBarMethod")
    private String autoBarMethod;
    /**
     * 导入时间说明
     */
    @JsonProperty("importTimeDescription")
    private String importTimeDescription;
    /**
     * 接口对接说明
     */
    @JsonProperty("interfaceDockingDescription")
    private String interfaceDockingDescription;
    /**
     * 项目进度说明
     */
    @JsonProperty("projectProgressDescription")
    private String projectProgressDescription;
    /**
     * 定制化说明
     */
    @JsonProperty("customizedDescription")
    private String customizedDescription;
    /**
     * 固有问题处理
     */
    @JsonProperty("inherentQuestionHandleDescription")
    private String inherentQuestionHandleDescription;
}
