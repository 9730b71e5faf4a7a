/*
 * Holds the request body for updating an after-sales project, carrying project, customer,
 * warranty-alert, server, database and handover details as one flat bean. Jackson fills it from
 * JSON by binding each annotated field to the key named in its @JsonProperty. Each of those keys
 * matches its field name, so a field can be renamed without changing the wire format as long as
 * the annotation stays. Lombok's @Data supplies the accessors through which other code reads and
 * writes the form. Nothing here validates or defaults a value, and numbers and dates use boxed
 * Integer and Long, so a key missing from the request leaves its field null rather than zero.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters and setters for every field, plus equals, hashCode and toString over
 * all of them. Because no field is final, the class keeps its implicit no-argument constructor,
 * which Jackson uses to create the instance before filling in values.
 */
@Data
public class AfterSalesProjectsUpForm {

    private String id;

    /**
     * 实施协助人
     */
    @JsonProperty("afterSalesAssistant")
    private String afterSalesAssistant;

    /**
     * 售后执行人
     */
    @JsonProperty("afterSaleExecuteUser")
    private String afterSaleExecuteUser;


    /**
     * 服务器IP
     */
    @JsonProperty("serverIp")
    private String serverIp;

    /**
     * 所属项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 地址（项目/签约地址）
     */
    @JsonProperty("address")
    private String address;

    /**
     * 项目名称(合同名称)
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 实施编码（合同编码）
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 实施产品（对应BMS销售表的实施产品）
     */
    @JsonProperty("product")
    private String product;

    /**
     * 归属公司（获取归属公司ID后脱敏取名称,实施负责人对应的归属公司）
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 省份
     */
    @JsonProperty("prov")
    private String prov;
    /**
     * 城市
     */
    @JsonProperty("city")
    private String city;

    /**
     * 交接日期(交接给实施、运维、售后技术支持)
     */
    @JsonProperty("transferDate")
    private Long transferDate;

    /**
     * 收入类型（对应BMS销售表的收入类型）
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
     * 合同金额
     */
    @JsonProperty("projectAmount")
    private String projectAmount;

    /**
     * 实施负责人/售后联系人（对应BMS销售表的实施负责人）
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;

    /**
     * Bound from the key assistantsUser, which is separate from afterSalesAssistant above; both
     * are plain strings, and nothing in this class links or checks one against the other.
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    /**
     * 售后经理(售后经理列表取值)
     */
    @JsonProperty("afterSalesManager")
    private String afterSalesManager;

    /**
     * 是否质保预警（是或否）
     */
    @JsonProperty("isWarrantyWarning")
    private String isWarrantyWarning;

    /**
     * 质保预警天数
     */
    @JsonProperty("warrantyWarningDays")
    private Integer warrantyWarningDays;

    /**
     * 是否授权保预警（是或否）
     */
    @JsonProperty("isAuthorizedWarning")
    private String isAuthorizedWarning;

    /**
     * 授权预警天数
     */
    @JsonProperty("authorizedWarningDays")
    private Integer authorizedWarningDays;

    /**
     * 售后经理id
     */
    @JsonProperty("department")
    private String department;

    /**
     * 售后经理dept
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;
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
     * 数组日期
     */
    @JsonProperty("warrantyDate")
    private List<Long> warrantyDate;

    /**
     * 客户联系人
     */
    @JsonProperty("customerContactName")
    private String customerContactName;

    /**
     * 客户科室
     */
    @JsonProperty("customerContactDept")
    private String customerContactDept;

    /**
     * 客户电话
     */
    @JsonProperty("customerContactPhone")
    private String customerContactPhone;

    /**
     * 产品服务器账号
     */
    @JsonProperty("productServerUser")
    private String productServerUser;

    /**
     * 产品服务器密码
     */
    @JsonProperty("productServerPassword")
    private String productServerPassword;

    /**
     * 数据库ip
     */
    @JsonProperty("databaseIp")
    private String databaseIp;

    /**
     * 数据库账号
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
     * BS账号
     */
    @JsonProperty("bsUserAccount")
    private String bsUserAccount;

    /**
     * BS密码
     */
    @JsonProperty("bsUserPassword")
    private String bsUserPassword;

    /**
     * BS版本
     */
    @JsonProperty("bsVersion")
    private String bsVersion;

    /**
     * 是否自动备份（是或否）
     */
    @JsonProperty("isAutoBak")
    private Integer isAutoBak;

    /**
     * 是否数据导入过（是或否）
     */
    @JsonProperty("isImportHistory")
    private Integer isImportHistory;

    /**
     * 对接方式（无/标准程序类接口/标准硬件类接口）
     */
    @JsonProperty("interfaceDockingMethod")
    private String interfaceDockingMethod;

    /**
     * 其他接口对接（文字描述）
     */
    @JsonProperty("otherDockingMethod")
    private String otherDockingMethod;

    /**
     * 自动备份方式
     */
    @JsonProperty("autoBarMethod")
    private String autoBarMethod;

    /**
     * 导入时间描述
     */
    @JsonProperty("importTimeDescription")
    private String importTimeDescription;

    /**
     * 接口对接方式描述
     */
    @JsonProperty("interfaceDockingDescription")
    private String interfaceDockingDescription;

    /**
     * 项目进度描述
     */
    @JsonProperty("projectProgressDescription")
    private String projectProgressDescription;

    /**
     * 定制功能描述
     */
    @JsonProperty("customizedDescription")
    private String customizedDescription;

    /**
     * 固有问题处理描述
     */
    @JsonProperty("inherentQuestionHandleDescription")
    private String inherentQuestionHandleDescription;

}
