/*
 * Holds one row of the rk_contract_assets_ledger table as a mutable bean that MyBatis-Plus binds
 * through its @TableId and @TableField annotations, each field tied to an upper-case column name.
 * Callers read and write it only through the paired getters and setters, which do no checking,
 * conversion or defaulting, so every field stays null until something sets it. Value equality,
 * hashing and the text form each walk all 33 fields through the getters. Two instances are
 * therefore equal only when every field matches, and an instance's hash changes whenever any
 * setter changes a value.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * 合同资产台账
 *
 */
@TableName("rk_contract_assets_ledger")
public class RkContractAssetsLedgerEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 合同编码
     */
    @TableField("CONTRACT_CODE")
    private String contractCode;

    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;

    /**
     * 代理商
     */
    @TableField("AGENT_NAME")
    private String agentName;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 合同执行日期
     */
    @TableField("EXEC_DATE")
    private Date execDate;

    /**
     * 收获验收完成日期
     */
    @TableField("ACCEPTANCE_DATE")
    private Date acceptanceDate;

    /**
     * 用友编码
     */
    @TableField("YONG_YOU")
    private String yongYou;

    /**
     * 回款金额
     */
    @TableField("AMOUNT_CASHED")
    private BigDecimal amountCashed;

    /**
     * 开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 硬件收入
     */
    @TableField("HARDWARE_REVENUE")
    private BigDecimal hardwareRevenue;

    /**
     * 硬件收入占比
     */
    @TableField("HARDWARE_RATIO")
    private BigDecimal hardwareRatio;

    /**
     * 硬件收入实际产生成本
     */
    @TableField("HARDWARE_COST")
    private BigDecimal hardwareCost;

    /**
     * 软件收入
     */
    @TableField("SOFTWARE_REVENUE")
    private BigDecimal softwareRevenue;

    /**
     *软件收入占比
     */
    @TableField("SOFTWARE_RATIO")
    private BigDecimal softwareRatio;

    /**
     * 软件收入实际产生成本
     */
    @TableField("SOFTWARE_COST")
    private BigDecimal softwareCost;

    /**
     * 服务收入
     */
    @TableField("SERVICE_REVENUE")
    private BigDecimal serviceRevenue;

    /**
     * 服务收入占比
     */
    @TableField("SERVICE_RATIO")
    private BigDecimal serviceRatio;

    /**
     * 服务收入实际产生成本
     */
    @TableField("SERVICE_DIRECT_COST")
    private BigDecimal serviceDirectCost;

    /**
     * 服务收入实际产生报销费用
     */
    @TableField("SERVICE_DIRECT_EXPENSE")
    private BigDecimal serviceDirectExpense;

    /**
     * 月结算金额
     */
    @TableField("CHECK_AMOUNT_MONTH")
    private BigDecimal checkAmountMonth;

    /**
     *结算金额
     */
    @TableField("CHECK_AMOUNT")
    private BigDecimal checkAmount;

    /**
     * 收入类型
     */
    @TableField("REVENUE_TYPE")
    private String revenueType;

    /**
     * 删除
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 主键
     */
    public String getId() {
        // Returns the key bound to the ID column through @TableId. It is null on a fresh instance,
        // and equals and hashCode treat a null key like any other null field rather than as a
        // special case.
        return this.id;
    }

    /**
     * 公司
     */
    public String getCompanyId() {
        // Returns the value stored for the COMPANY_ID column, unchanged.
        return this.companyId;
    }

    /**
     * 合同id
     */
    public String getContractId() {
        // Returns the value bound to CONTRACT_ID. Nothing here ties it to contractCode or
        // contractName, so the three can disagree unless callers keep them in step.
        return this.contractId;
    }

    /**
     * 合同编码
     */
    public String getContractCode() {
        return this.contractCode;
    }

    /**
     * 合同名称
     */
    public String getContractName() {
        return this.contractName;
    }

    /**
     * 代理商
     */
    public String getAgentName() {
        return this.agentName;
    }

    /**
     * 客户名称
     */
    public String getCustomerName() {
        return this.customerName;
    }

    /**
     * 合同执行日期
     */
    public Date getExecDate() {
        // Returns the stored Date object itself, not a copy, so changing it through the returned
        // reference also changes this entity and its hash.
        return this.execDate;
    }

    /**
     * 收获验收完成日期
     */
    public Date getAcceptanceDate() {
        // Returns the same Date reference that setAcceptanceDate stored, with no copy, so the same
        // sharing applies as for execDate.
        return this.acceptanceDate;
    }

    /**
     * 用友编码
     */
    public String getYongYou() {
        // Returns the string bound to the YONG_YOU column exactly as stored.
        return this.yongYou;
    }

    /**
     * 回款金额
     */
    public BigDecimal getAmountCashed() {
        // Returns the stored BigDecimal as is. No rounding or scale is applied anywhere in this
        // class, so the scale is whatever the setter or the mapping supplied.
        return this.amountCashed;
    }

    /**
     * 开票金额
     */
    public BigDecimal getInvoiceAmount() {
        return this.invoiceAmount;
    }

    /**
     * 硬件收入
     */
    public BigDecimal getHardwareRevenue() {
        return this.hardwareRevenue;
    }

    /**
     * 硬件收入占比
     */
    public BigDecimal getHardwareRatio() {
        // Returns the stored ratio with no check of its range. Nothing in this class derives it
        // from hardwareRevenue or keeps the three ratios consistent with each other.
        return this.hardwareRatio;
    }

    /**
     * 硬件收入实际产生成本
     */
    public BigDecimal getHardwareCost() {
        return this.hardwareCost;
    }

    /**
     * 软件收入
     */
    public BigDecimal getSoftwareRevenue() {
        return this.softwareRevenue;
    }

    /**
     *软件收入占比
     */
    public BigDecimal getSoftwareRatio() {
        return this.softwareRatio;
    }

    /**
     * 软件收入实际产生成本
     */
    public BigDecimal getSoftwareCost() {
        return this.softwareCost;
    }

    /**
     * 服务收入
     */
    public BigDecimal getServiceRevenue() {
        return this.serviceRevenue;
    }

    /**
     * 服务收入占比
     */
    public BigDecimal getServiceRatio() {
        // Returns the stored service ratio. As with the other ratios, nothing here computes it, so
        // it only reflects what was last set.
        return this.serviceRatio;
    }

    /**
     * 服务收入实际产生成本
     */
    public BigDecimal getServiceDirectCost() {
        return this.serviceDirectCost;
    }

    /**
     * 服务收入实际产生报销费用
     */
    public BigDecimal getServiceDirectExpense() {
        return this.serviceDirectExpense;
    }

    /**
     * 月结算金额
     */
    public BigDecimal getCheckAmountMonth() {
        // Returns the value bound to CHECK_AMOUNT_MONTH. This class keeps it independent of
        // checkAmount and never sums one into the other.
        return this.checkAmountMonth;
    }

    /**
     *结算金额
     */
    public BigDecimal getCheckAmount() {
        return this.checkAmount;
    }

    /**    * 收入类型    */
    public String getRevenueType() {
        // Reads the field without the this prefix that the other getters use. The result is the
        // same value.
        return revenueType;
    }

    /**
     * 删除
     */
    public String getDeleteUserId() {
        return this.deleteUserId;
    }

    /**
     * 删除时间
     */
    public Date getDeleteTime() {
        // Returns the DELETE_TIME value by reference. A null here only means nothing was set, and
        // this class attaches no other meaning to it.
        return this.deleteTime;
    }

    /**
     * 最后修改
     */
    public String getLastModifyUserId() {
        return this.lastModifyUserId;
    }

    /**
     * 最后修改时间
     */
    public Date getLastModifyTime() {
        return this.lastModifyTime;
    }

    /**
     * 创建
     */
    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    /**
     * 创建时间
     */
    public Date getCreatorTime() {
        return this.creatorTime;
    }

    /**
     * 有效标志
     */
    public Integer getEnabledMark() {
        // Returns the boxed ENABLED_MARK value, which may be null. Unboxing it into an int without
        // a null check would throw a NullPointerException.
        return this.enabledMark;
    }

    /**
     * 说明
     */
    public String getDescription() {
        return this.description;
    }


    /**
     * 主键
     */
    public void setId(String id) {
        // Replaces the key with no check. Because id takes part in equals and hashCode, changing
        // it on an instance held in a hash-based set or map leaves that instance filed under its
        // old hash.
        this.id = id;
    }

    /**
     * 公司
     */
    public void setCompanyId(String companyId) {
        // Stores the company value with no trimming or validation, so an empty string is kept as
        // an empty string.
        this.companyId = companyId;
    }

    /**
     * 合同id
     */
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * 合同编码
     */
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    /**
     * 合同名称
     */
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    /**
     * 代理商
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * 客户名称
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 合同执行日期
     */
    public void setExecDate(Date execDate) {
        // Keeps the caller's Date instance rather than a copy, so later changes to that object by
        // the caller show up here.
        this.execDate = execDate;
    }

    /**
     * 收获验收完成日期
     */
    public void setAcceptanceDate(Date acceptanceDate) {
        this.acceptanceDate = acceptanceDate;
    }

    /**
     * 用友编码
     */
    public void setYongYou(String yongYou) {
        this.yongYou = yongYou;
    }

    /**
     * 回款金额
     */
    public void setAmountCashed(BigDecimal amountCashed) {
        // Stores the amount as given, null included. A later equals comparison uses this exact
        // scale.
        this.amountCashed = amountCashed;
    }

    /**
     * 开票金额
     */
    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    /**
     * 硬件收入
     */
    public void setHardwareRevenue(BigDecimal hardwareRevenue) {
        this.hardwareRevenue = hardwareRevenue;
    }

    /**
     * 硬件收入占比
     */
    public void setHardwareRatio(BigDecimal hardwareRatio) {
        // Stores the ratio with no bounds check, so any BigDecimal, negative ones included, is
        // accepted.
        this.hardwareRatio = hardwareRatio;
    }

    /**
     * 硬件收入实际产生成本
     */
    public void setHardwareCost(BigDecimal hardwareCost) {
        this.hardwareCost = hardwareCost;
    }

    /**
     * 软件收入
     */
    public void setSoftwareRevenue(BigDecimal softwareRevenue) {
        this.softwareRevenue = softwareRevenue;
    }

    /**
     *软件收入占比
     */
    public void setSoftwareRatio(BigDecimal softwareRatio) {
        this.softwareRatio = softwareRatio;
    }

    /**
     * 软件收入实际产生成本
     */
    public void setSoftwareCost(BigDecimal softwareCost) {
        this.softwareCost = softwareCost;
    }

    /**
     * 服务收入
     */
    public void setServiceRevenue(BigDecimal serviceRevenue) {
        this.serviceRevenue = serviceRevenue;
    }

    /**
     * 服务收入占比
     */
    public void setServiceRatio(BigDecimal serviceRatio) {
        this.serviceRatio = serviceRatio;
    }

    /**
     * 服务收入实际产生成本
     */
    public void setServiceDirectCost(BigDecimal serviceDirectCost) {
        this.serviceDirectCost = serviceDirectCost;
    }

    /**
     * 服务收入实际产生报销费用
     */
    public void setServiceDirectExpense(BigDecimal serviceDirectExpense) {
        this.serviceDirectExpense = serviceDirectExpense;
    }

    /**
     * 月结算金额
     */
    public void setCheckAmountMonth(BigDecimal checkAmountMonth) {
        // Sets only the monthly amount. checkAmount is left untouched, and keeping the two
        // consistent is up to the caller.
        this.checkAmountMonth = checkAmountMonth;
    }

    /**
     *结算金额
     */
    public void setCheckAmount(BigDecimal checkAmount) {
        this.checkAmount = checkAmount;
    }

    /**    * 收入类型    */
    public void setRevenueType(String revenueType) {
        // Stores the revenue type string unchanged. This class defines no set of allowed values.
        this.revenueType = revenueType;
    }

    /**
     * 删除
     */
    public void setDeleteUserId(String deleteUserId) {
        this.deleteUserId = deleteUserId;
    }

    /**
     * 删除时间
     */
    public void setDeleteTime(Date deleteTime) {
        // Stores the deletion time by reference. No other field, enabledMark included, is updated
        // along with it.
        this.deleteTime = deleteTime;
    }

    /**
     * 最后修改
     */
    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    /**
     * 最后修改时间
     */
    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * 创建
     */
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * 创建时间
     */
    public void setCreatorTime(Date creatorTime) {
        // Stores the creation time as given. Nothing here fills it in automatically when it is
        // null.
        this.creatorTime = creatorTime;
    }

    /**
     * 有效标志
     */
    public void setEnabledMark(Integer enabledMark) {
        // Accepts any Integer or null for ENABLED_MARK, with no restriction on its values.
        this.enabledMark = enabledMark;
    }

    /**
     * 说明
     */
    public void setDescription(String description) {
        // Stores the free-text description, which also takes part in equals, hashCode and
        // toString.
        this.description = description;
    }


    /**
     * Compares two instances field by field through their getters and returns false at the first
     * field that differs. Adding a field to the class means adding it here, in hashCode and in
     * toString as well, or equal-looking rows will compare and hash inconsistently.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference: equal without reading any field.
        if (o == this) return true;
        // instanceof is false for null and for unrelated types, so both give false before the cast
        // on the next line.
        if (!(o instanceof RkContractAssetsLedgerEntity)) return false;
        final RkContractAssetsLedgerEntity other = (RkContractAssetsLedgerEntity) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can refuse the match, which keeps a.equals(b) and b.equals(a) agreeing.
        if (!other.canEqual((Object) this)) return false;
        // enabledMark is compared first, ahead of id, and hashCode uses the same order. The order
        // only changes which mismatch is found first, not the result.
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        // Null-safe test used for every field: two nulls match, one null against a value does not,
        // and otherwise the field's own equals decides.
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The key is compared like any other field, so two rows with the same id but one differing
        // amount are not equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$contractCode = this.getContractCode();
        final Object other$contractCode = other.getContractCode();
        if (this$contractCode == null ? other$contractCode != null : !this$contractCode.equals(other$contractCode))
            return false;
        final Object this$contractName = this.getContractName();
        final Object other$contractName = other.getContractName();
        if (this$contractName == null ? other$contractName != null : !this$contractName.equals(other$contractName))
            return false;
        final Object this$agentName = this.getAgentName();
        final Object other$agentName = other.getAgentName();
        if (this$agentName == null ? other$agentName != null : !this$agentName.equals(other$agentName)) return false;
        final Object this$customerName = this.getCustomerName();
        final Object other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
            return false;
        // Date.equals compares millisecond timestamps, so two dates that print the same but differ
        // by a few milliseconds are unequal.
        final Object this$execDate = this.getExecDate();
        final Object other$execDate = other.getExecDate();
        if (this$execDate == null ? other$execDate != null : !this$execDate.equals(other$execDate)) return false;
        final Object this$acceptanceDate = this.getAcceptanceDate();
        final Object other$acceptanceDate = other.getAcceptanceDate();
        if (this$acceptanceDate == null ? other$acceptanceDate != null : !this$acceptanceDate.equals(other$acceptanceDate))
            return false;
        final Object this$yongYou = this.getYongYou();
        final Object other$yongYou = other.getYongYou();
        if (this$yongYou == null ? other$yongYou != null : !this$yongYou.equals(other$yongYou)) return false;
        // The amounts use BigDecimal.equals, which checks scale as well as value. For example,
        // 100.0 and 100.00 give false here even though compareTo would report them equal.
        final Object this$amountCashed = this.getAmountCashed();
        final Object other$amountCashed = other.getAmountCashed();
        if (this$amountCashed == null ? other$amountCashed != null : !this$amountCashed.equals(other$amountCashed))
            return false;
        final Object this$invoiceAmount = this.getInvoiceAmount();
        final Object other$invoiceAmount = other.getInvoiceAmount();
        if (this$invoiceAmount == null ? other$invoiceAmount != null : !this$invoiceAmount.equals(other$invoiceAmount))
            return false;
        final Object this$hardwareRevenue = this.getHardwareRevenue();
        final Object other$hardwareRevenue = other.getHardwareRevenue();
        if (this$hardwareRevenue == null ? other$hardwareRevenue != null : !this$hardwareRevenue.equals(other$hardwareRevenue))
            return false;
        final Object this$hardwareRatio = this.getHardwareRatio();
        final Object other$hardwareRatio = other.getHardwareRatio();
        // The same scale rule applies to the ratios, so 0.5 and 0.50 stored in two otherwise
        // identical rows make them unequal.
        if (this$hardwareRatio == null ? other$hardwareRatio != null : !this$hardwareRatio.equals(other$hardwareRatio))
            return false;
        final Object this$hardwareCost = this.getHardwareCost();
        final Object other$hardwareCost = other.getHardwareCost();
        if (this$hardwareCost == null ? other$hardwareCost != null : !this$hardwareCost.equals(other$hardwareCost))
            return false;
        final Object this$softwareRevenue = this.getSoftwareRevenue();
        final Object other$softwareRevenue = other.getSoftwareRevenue();
        if (this$softwareRevenue == null ? other$softwareRevenue != null : !this$softwareRevenue.equals(other$softwareRevenue))
            return false;
        final Object this$softwareRatio = this.getSoftwareRatio();
        final Object other$softwareRatio = other.getSoftwareRatio();
        if (this$softwareRatio == null ? other$softwareRatio != null : !this$softwareRatio.equals(other$softwareRatio))
            return false;
        final Object this$softwareCost = this.getSoftwareCost();
        final Object other$softwareCost = other.getSoftwareCost();
        if (this$softwareCost == null ? other$softwareCost != null : !this$softwareCost.equals(other$softwareCost))
            return false;
        final Object this$serviceRevenue = this.getServiceRevenue();
        final Object other$serviceRevenue = other.getServiceRevenue();
        if (this$serviceRevenue == null ? other$serviceRevenue != null : !this$serviceRevenue.equals(other$serviceRevenue))
            return false;
        final Object this$serviceRatio = this.getServiceRatio();
        final Object other$serviceRatio = other.getServiceRatio();
        if (this$serviceRatio == null ? other$serviceRatio != null : !this$serviceRatio.equals(other$serviceRatio))
            return false;
        final Object this$serviceDirectCost = this.getServiceDirectCost();
        final Object other$serviceDirectCost = other.getServiceDirectCost();
        if (this$serviceDirectCost == null ? other$serviceDirectCost != null : !this$serviceDirectCost.equals(other$serviceDirectCost))
            return false;
        final Object this$serviceDirectExpense = this.getServiceDirectExpense();
        final Object other$serviceDirectExpense = other.getServiceDirectExpense();
        if (this$serviceDirectExpense == null ? other$serviceDirectExpense != null : !this$serviceDirectExpense.equals(other$serviceDirectExpense))
            return false;
        final Object this$checkAmountMonth = this.getCheckAmountMonth();
        final Object other$checkAmountMonth = other.getCheckAmountMonth();
        if (this$checkAmountMonth == null ? other$checkAmountMonth != null : !this$checkAmountMonth.equals(other$checkAmountMonth))
            return false;
        final Object this$checkAmount = this.getCheckAmount();
        final Object other$checkAmount = other.getCheckAmount();
        if (this$checkAmount == null ? other$checkAmount != null : !this$checkAmount.equals(other$checkAmount))
            return false;
        final Object this$revenueType = this.getRevenueType();
        final Object other$revenueType = other.getRevenueType();
        // revenueType is compared by String.equals, which is case-sensitive, so "A" and "a"
        // differ.
        if (this$revenueType == null ? other$revenueType != null : !this$revenueType.equals(other$revenueType))
            return false;
        final Object this$deleteUserId = this.getDeleteUserId();
        final Object other$deleteUserId = other.getDeleteUserId();
        if (this$deleteUserId == null ? other$deleteUserId != null : !this$deleteUserId.equals(other$deleteUserId))
            return false;
        final Object this$deleteTime = this.getDeleteTime();
        final Object other$deleteTime = other.getDeleteTime();
        if (this$deleteTime == null ? other$deleteTime != null : !this$deleteTime.equals(other$deleteTime))
            return false;
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        // description is the last field compared, so reaching the next line means all 33 fields
        // matched.
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // Every field matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds state can override it so
     * that it never equals a plain instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RkContractAssetsLedgerEntity;
    }

    /**
     * Builds the hash from the same 33 fields, in the same order that equals checks them, so
     * instances that are equal always get the same hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // the order of the fields affects the outcome.
        final int PRIME = 59;
        // The result starts at 1, not 0, so a leading run of null fields still changes the value.
        int result = 1;
        final Object $enabledMark = this.getEnabledMark();
        // A null field adds the constant 43 instead of calling hashCode. Tracing two nulls:
        // 1*59+43 = 102, then 102*59+43 = 6061.
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $id = this.getId();
        // id is mixed in second, after enabledMark, matching the order in equals.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        final Object $contractName = this.getContractName();
        result = result * PRIME + ($contractName == null ? 43 : $contractName.hashCode());
        final Object $agentName = this.getAgentName();
        result = result * PRIME + ($agentName == null ? 43 : $agentName.hashCode());
        final Object $customerName = this.getCustomerName();
        result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
        final Object $execDate = this.getExecDate();
        // Date.hashCode is derived from the millisecond time, consistent with how Date.equals
        // compares.
        result = result * PRIME + ($execDate == null ? 43 : $execDate.hashCode());
        final Object $acceptanceDate = this.getAcceptanceDate();
        result = result * PRIME + ($acceptanceDate == null ? 43 : $acceptanceDate.hashCode());
        final Object $yongYou = this.getYongYou();
        result = result * PRIME + ($yongYou == null ? 43 : $yongYou.hashCode());
        final Object $amountCashed = this.getAmountCashed();
        // BigDecimal.hashCode depends on scale too, so 100.0 and 100.00 get different hashes, in
        // line with equals treating them as different.
        result = result * PRIME + ($amountCashed == null ? 43 : $amountCashed.hashCode());
        final Object $invoiceAmount = this.getInvoiceAmount();
        result = result * PRIME + ($invoiceAmount == null ? 43 : $invoiceAmount.hashCode());
        final Object $hardwareRevenue = this.getHardwareRevenue();
        result = result * PRIME + ($hardwareRevenue == null ? 43 : $hardwareRevenue.hashCode());
        final Object $hardwareRatio = this.getHardwareRatio();
        result = result * PRIME + ($hardwareRatio == null ? 43 : $hardwareRatio.hashCode());
        final Object $hardwareCost = this.getHardwareCost();
        result = result * PRIME + ($hardwareCost == null ? 43 : $hardwareCost.hashCode());
        final Object $softwareRevenue = this.getSoftwareRevenue();
        result = result * PRIME + ($softwareRevenue == null ? 43 : $softwareRevenue.hashCode());
        final Object $softwareRatio = this.getSoftwareRatio();
        result = result * PRIME + ($softwareRatio == null ? 43 : $softwareRatio.hashCode());
        final Object $softwareCost = this.getSoftwareCost();
        result = result * PRIME + ($softwareCost == null ? 43 : $softwareCost.hashCode());
        final Object $serviceRevenue = this.getServiceRevenue();
        result = result * PRIME + ($serviceRevenue == null ? 43 : $serviceRevenue.hashCode());
        final Object $serviceRatio = this.getServiceRatio();
        result = result * PRIME + ($serviceRatio == null ? 43 : $serviceRatio.hashCode());
        final Object $serviceDirectCost = this.getServiceDirectCost();
        result = result * PRIME + ($serviceDirectCost == null ? 43 : $serviceDirectCost.hashCode());
        final Object $serviceDirectExpense = this.getServiceDirectExpense();
        result = result * PRIME + ($serviceDirectExpense == null ? 43 : $serviceDirectExpense.hashCode());
        final Object $checkAmountMonth = this.getCheckAmountMonth();
        result = result * PRIME + ($checkAmountMonth == null ? 43 : $checkAmountMonth.hashCode());
        final Object $checkAmount = this.getCheckAmount();
        result = result * PRIME + ($checkAmount == null ? 43 : $checkAmount.hashCode());
        final Object $revenueType = this.getRevenueType();
        // String.hashCode is computed from the characters, so equal revenue types always add the
        // same amount.
        result = result * PRIME + ($revenueType == null ? 43 : $revenueType.hashCode());
        final Object $deleteUserId = this.getDeleteUserId();
        result = result * PRIME + ($deleteUserId == null ? 43 : $deleteUserId.hashCode());
        final Object $deleteTime = this.getDeleteTime();
        result = result * PRIME + ($deleteTime == null ? 43 : $deleteTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $description = this.getDescription();
        // After the last field the running value has been multiplied 33 times. int arithmetic
        // wraps around silently, so the hash can be negative.
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        // The result is recomputed on every call and reflects the current field values, not those
        // at insertion into any collection.
        return result;
    }

    public String toString() {
        // String concatenation prints null fields as null, Dates through Date.toString in the
        // JVM's default time zone, and BigDecimals through their own toString, which can use
        // exponent notation for some scales.
        return "RkContractAssetsLedgerEntity(id=" + this.getId() + ", companyId=" + this.getCompanyId() + ", contractId=" + this.getContractId() + ", contractCode=" + this.getContractCode() + ", contractName=" + this.getContractName() + ", agentName=" + this.getAgentName() + ", customerName=" + this.getCustomerName() + ", execDate=" + this.getExecDate() + ", acceptanceDate=" + this.getAcceptanceDate() + ", yongYou=" + this.getYongYou() + ", amountCashed=" + this.getAmountCashed() + ", invoiceAmount=" + this.getInvoiceAmount() + ", hardwareRevenue=" + this.getHardwareRevenue() + ", hardwareRatio=" + this.getHardwareRatio() + ", hardwareCost=" + this.getHardwareCost() + ", softwareRevenue=" + this.getSoftwareRevenue() + ", softwareRatio=" + this.getSoftwareRatio() + ", softwareCost=" + this.getSoftwareCost() + ", serviceRevenue=" + this.getServiceRevenue() + ", serviceRatio=" + this.getServiceRatio() + ", serviceDirectCost=" + this.getServiceDirectCost() + ", serviceDirectExpense=" + this.getServiceDirectExpense() + ", checkAmountMonth=" + this.getCheckAmountMonth() + ", checkAmount=" + this.getCheckAmount() + ", revenueType=" + this.getRevenueType() + ", deleteUserId=" + this.getDeleteUserId() + ", deleteTime=" + this.getDeleteTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", enabledMark=" + this.getEnabledMark() + ", description=" + this.getDescription() + ")";
    }
}
