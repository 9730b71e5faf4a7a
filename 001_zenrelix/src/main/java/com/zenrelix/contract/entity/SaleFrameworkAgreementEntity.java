package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 框架协议
 */
@Data
@TableName("SALE_FRAMEWORK_AGREEMENT")
public class SaleFrameworkAgreementEntity {

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 收入类型
     */
    @TableField("INCOME_TYPE")
    private String incomeType;

    /**
     * 合同类型
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /**
     * 行业类型
     */
    @TableField("INDUSTRY_TYPE")
    private String industryType;

    /**
     * 代理商名称
     */
    @TableField("AGENT_NAME")
    private String agentName;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 客户地址
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;

    /**
     * 合同编号
     */
    @TableField("CONTRACT_CODE")
    private String contractCode;

    /**
     * 商机id
     */
    @TableField("OPPORTUNITY_ID")
    private String opportunityId;

    /**
     * 报价id
     */
    @TableField("QUOTATION_ID")
    private String quotationId;

    /**
     * 报价利润查询ID
     */
    @TableField("QUOTATION_PROFIT_ID")
    private String quotationProfitId;

    /**
     * 合同金额
     */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /**
     * 盖章方式
     */
    @TableField("IS_STAMP_TYPE")
    private String isStampType;

    /**
     * 合同开始时间
     */
    @TableField("START_CONTRACT_TIME")
    private Date startContractTime;

    /**
     * 合同结束时间
     */
    @TableField("END_CONTRACT_TIME")
    private Date endContractTime;

    /**
     * 销售人员ID
     */
    @TableField("SALES_ID")
    private String salesId;

    /**
     * 销售人员名称
     */
    @TableField("SALES_NAME")
    private String salesName;

    /**
     * 销售人员当前部门
     */
    @TableField("SALES_DEPARTMENT")
    private String salesDepartment;

    /**
     * 销售部门名称
     */
    @TableField("SALES_DEPARTMENT_NAME")
    private String salesDepartmentName;

    /**
     * 销售人员当前一级部门
     */
    @TableField("SALES_DEPARTMENT_ONE")
    private String salesDepartmentOne;

    /**
     * 一级部门名称
     */
    @TableField("SALES_DEPARTMENT_ONE_NAME")
    private String salesDepartmentOneName;

    /**
     * 销售员所属大区
     */
    @TableField("REGION")
    private String region;

    /**
     * 大区名称
     */
    @TableField("REGION_NAME")
    private String regionName;

    /**
     * 删除人ID
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建人当前部门
     */
    @TableField(value = "CREATOR_DEPT_ID", fill = FieldFill.INSERT)
    private String creatorDeptId;

    /**
     * 业务归属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建人所属公司id
     */
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;

    /**
     * 客户归属公司Id
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * 归属组织树
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 归属组织树名称
     */
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /**
     * 付款说明
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 客户区
     */
    @TableField("CUSTOMER_REGION")
    private String customerRegion;

    /**
     * 客户区名称
     */
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;

    /**
     * 客户省
     */
    @TableField("CUSTOMER_PROV")
    private String customerProv;

    /**
     * 客户省名称
     */
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;

    /**
     * 客户市
     */
    @TableField("CUSTOMER_CITY")
    private String customerCity;

    /**
     * 客户市名称
     */
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;

    /**
     * 状态
     */
    @TableField("STATUS")
    private String status;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

}
