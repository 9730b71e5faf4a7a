/*
 * Carries one revenue confirmation record between JSON and Java. It holds the record id and the
 * contract, no-contract, project and signer ids, the confirmed amount, date and description, and a
 * set of project totals as BigDecimal values. Every field and setter has a @JsonProperty key that
 * matches its field name, so Jackson reads and writes the keys exactly as spelled. This class
 * computes and checks nothing, so the totals must arrive already filled. Equality, the hash code
 * and the text form cover all sixteen fields.
 */
package com.zenrelix.contract.model.saleconfirmincome;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so the implicit public no-argument constructor is what Jackson uses
 * before it fills the fields through the annotated setters.
 */
public class SaleConfirmIncomeCrForm {
    /**确收ID*/
    @JsonProperty("id")
    private String id;
    /**合同ID*/
    @JsonProperty("contractId")
    private String contractId;
    /**无合同ID*/
    @JsonProperty("noContractId")
    private String noContractId;
    /**项目ID*/
    @JsonProperty("projectId")
    private String projectId;
    /**确收金额*/
    @JsonProperty("confirmAmount")
    private BigDecimal confirmAmount;
    /**确收日期*/
    @JsonProperty("confirmDate")
    private Date confirmDate;
    /**确收说明*/
    @JsonProperty("description")
    private String description;
    /**项目费用总额*/
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    /**项目毛利*/
    @JsonProperty("sureIncome")
    private BigDecimal sureIncome;
    /**累计确认收入*/
    @JsonProperty("allConfirmIncome")
    private BigDecimal allConfirmIncome;
    /**累计已收款*/
    @JsonProperty("receivedAmount")
    private BigDecimal receivedAmount;
    /**累计已开票*/
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    /**累计项目实耗人天*/
    @JsonProperty("projectWorkDay")
    private BigDecimal projectWorkDay;
    /**累计项目实耗工时*/
    @JsonProperty("projectWorkHour")
    private BigDecimal projectWorkHour;
    /**累计实际费用*/
    @JsonProperty("projectCost")
    private BigDecimal projectCost;
    /**签单人*/
    @JsonProperty("salerId")
    private String salerId;

    /**
     * Returns null until the value is set, for example when the incoming JSON had no such key,
     * because Jackson leaves absent properties untouched.
     */
    public String getId() {
        return id;
    }
    public String getContractId() {
        return contractId;
    }
    public String getNoContractId() {
        return noContractId;
    }
    public String getProjectId() {
        return projectId;
    }
    /**
     * BigDecimal is immutable, so handing out the stored value cannot change this form.
     */
    public BigDecimal getConfirmAmount() {return confirmAmount;}
    /**
     * Date is mutable and the stored object itself is returned, so calling setTime on it changes
     * this form and its hash code.
     */
    public Date getConfirmDate() {
        return confirmDate;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Each of these totals is returned as it was set; no sum or ratio is derived from the others
     * here, so they can disagree with one another.
     */
    public BigDecimal getProjectAmount() {return projectAmount;}
    public BigDecimal getSureIncome() {return sureIncome;}
    public BigDecimal getAllConfirmIncome() {return allConfirmIncome;}
    public BigDecimal getReceivedAmount() {return receivedAmount; }
    public BigDecimal getInvoiceAmount() {return invoiceAmount;}
    public BigDecimal getProjectWorkDay() {return projectWorkDay;}
    public BigDecimal getProjectWorkHour() {return projectWorkHour;}
    public BigDecimal getProjectCost() {return projectCost;}
    public String getSalerId() {
        return salerId;
    }

    /**
     * The key on this setter repeats the one on the field; when renaming a JSON key, change both
     * so they keep matching.
     */
    @JsonProperty("id")
    public void setId(final String id) {
        this.id = id;
    }
    @JsonProperty("contractId")
    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }
    @JsonProperty("noContractId")
    public void setNoContractId(final String noContractId) {
        this.noContractId = noContractId;
    }
    @JsonProperty("projectId")
    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }
    /**
     * BigDecimal keeps the scale it was read with, so "100" and "100.00" are stored differently,
     * and that difference matters in equals.
     */
    @JsonProperty("confirmAmount")
    public void setConfirmAmount(final BigDecimal confirmAmount) {
        this.confirmAmount = confirmAmount;
    }
    /**
     * Which JSON date formats are accepted is decided by the Jackson ObjectMapper settings, not by
     * this setter.
     */
    @JsonProperty("confirmDate")
    public void setConfirmDate(final Date confirmDate) {
        this.confirmDate = confirmDate;
    }
    @JsonProperty("description")
    public void setDescription(final String description) {
        this.description = description;
    }
    /**
     * These setters lack the final modifier that the earlier ones have, which changes nothing for
     * callers.
     */
    @JsonProperty("projectAmount")
    public void setProjectAmount(BigDecimal projectAmount) {
        this.projectAmount = projectAmount;
    }
    @JsonProperty("sureIncome")
    public void setSureIncome(BigDecimal sureIncome) {
        this.sureIncome = sureIncome;
    }
    @JsonProperty("allConfirmIncome")
    public void setAllConfirmIncome(BigDecimal allConfirmIncome) {
        this.allConfirmIncome = allConfirmIncome;
    }
    @JsonProperty("receivedAmount")
    public void setReceivedAmount(BigDecimal receivedAmount) {
        this.receivedAmount = receivedAmount;
    }
    @JsonProperty("invoiceAmount")
    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }
    @JsonProperty("projectWorkDay")
    public void setProjectWorkDay(BigDecimal projectWorkDay) {
        this.projectWorkDay = projectWorkDay;
    }
    @JsonProperty("projectWorkHour")
    public void setProjectWorkHour(BigDecimal projectWorkHour) {
        this.projectWorkHour = projectWorkHour;
    }
    @JsonProperty("projectCost")
    public void setProjectCost(BigDecimal projectCost) {
        this.projectCost = projectCost;
    }
    @JsonProperty("salerId")
    public void setSalerId(final String salerId) {
        this.salerId = salerId;
    }
    /**
     * Compares all sixteen fields in declaration order and returns false at the first mismatch. A
     * field that is null on both sides counts as a match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SaleConfirmIncomeCrForm)) return false;
        final SaleConfirmIncomeCrForm other = (SaleConfirmIncomeCrForm) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$noContractId = this.getNoContractId();
        final Object other$noContractId = other.getNoContractId();
        if (this$noContractId == null ? other$noContractId != null : !this$noContractId.equals(other$noContractId))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$confirmAmount = this.getConfirmAmount();
        final Object other$confirmAmount = other.getConfirmAmount();
        // BigDecimal.equals also compares scale, so a confirmed amount of 100.00 is not equal to
        // 100, even though compareTo would return 0.
        if (this$confirmAmount == null ? other$confirmAmount != null : !this$confirmAmount.equals(other$confirmAmount))
            return false;
        final Object this$confirmDate = this.getConfirmDate();
        final Object other$confirmDate = other.getConfirmDate();
        // Date.equals compares millisecond instants, so two dates on the same day with different
        // times of day are unequal.
        if (this$confirmDate == null ? other$confirmDate != null : !this$confirmDate.equals(other$confirmDate))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$projectAmount = this.getProjectAmount();
        final Object other$projectAmount = other.getProjectAmount();
        if (this$projectAmount == null ? other$projectAmount != null : !this$projectAmount.equals(other$projectAmount))
            return false;
        final Object this$sureIncome = this.getSureIncome();
        final Object other$sureIncome = other.getSureIncome();
        if (this$sureIncome == null ? other$sureIncome != null : !this$sureIncome.equals(other$sureIncome))
            return false;
        final Object this$allConfirmIncome = this.getAllConfirmIncome();
        final Object other$allConfirmIncome = other.getAllConfirmIncome();
        if (this$allConfirmIncome == null ? other$allConfirmIncome != null : !this$allConfirmIncome.equals(other$allConfirmIncome))
            return false;
        final Object this$receivedAmount = this.getReceivedAmount();
        final Object other$receivedAmount = other.getReceivedAmount();
        if (this$receivedAmount == null ? other$receivedAmount != null : !this$receivedAmount.equals(other$receivedAmount))
            return false;
        final Object this$invoiceAmount = this.getInvoiceAmount();
        final Object other$invoiceAmount = other.getInvoiceAmount();
        if (this$invoiceAmount == null ? other$invoiceAmount != null : !this$invoiceAmount.equals(other$invoiceAmount))
            return false;
        final Object this$projectWorkDay = this.getProjectWorkDay();
        final Object other$projectWorkDay = other.getProjectWorkDay();
        if (this$projectWorkDay == null ? other$projectWorkDay != null : !this$projectWorkDay.equals(other$projectWorkDay))
            return false;
        final Object this$projectWorkHour = this.getProjectWorkHour();
        final Object other$projectWorkHour = other.getProjectWorkHour();
        if (this$projectWorkHour == null ? other$projectWorkHour != null : !this$projectWorkHour.equals(other$projectWorkHour))
            return false;
        final Object this$projectCost = this.getProjectCost();
        final Object other$projectCost = other.getProjectCost();
        if (this$projectCost == null ? other$projectCost != null : !this$projectCost.equals(other$projectCost))
            return false;
        final Object this$salerId = this.getSalerId();
        final Object other$salerId = other.getSalerId();
        if (this$salerId == null ? other$salerId != null : !this$salerId.equals(other$salerId)) return false;
        return true;
    }

    /**
     * A subclass can override this to reject base instances; equals calls it on the other object
     * so both directions agree.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SaleConfirmIncomeCrForm;
    }

    /**
     * Starts at 1 and, for each of the sixteen fields, multiplies by 59 and adds the field's hash,
     * or 43 when the field is null. The int arithmetic wraps silently on overflow. It uses the
     * same fields as equals, so equal forms get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $noContractId = this.getNoContractId();
        result = result * PRIME + ($noContractId == null ? 43 : $noContractId.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $confirmAmount = this.getConfirmAmount();
        // BigDecimal.hashCode depends on scale just as equals does, so 100 and 100.00 usually hash
        // differently, which stays consistent with equals.
        result = result * PRIME + ($confirmAmount == null ? 43 : $confirmAmount.hashCode());
        final Object $confirmDate = this.getConfirmDate();
        result = result * PRIME + ($confirmDate == null ? 43 : $confirmDate.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $projectAmount = this.getProjectAmount();
        result = result * PRIME + ($projectAmount == null ? 43 : $projectAmount.hashCode());
        final Object $sureIncome = this.getSureIncome();
        result = result * PRIME + ($sureIncome == null ? 43 : $sureIncome.hashCode());
        final Object $allConfirmIncome = this.getAllConfirmIncome();
        result = result * PRIME + ($allConfirmIncome == null ? 43 : $allConfirmIncome.hashCode());
        final Object $receivedAmount = this.getReceivedAmount();
        result = result * PRIME + ($receivedAmount == null ? 43 : $receivedAmount.hashCode());
        final Object $invoiceAmount = this.getInvoiceAmount();
        result = result * PRIME + ($invoiceAmount == null ? 43 : $invoiceAmount.hashCode());
        final Object $projectWorkDay = this.getProjectWorkDay();
        result = result * PRIME + ($projectWorkDay == null ? 43 : $projectWorkDay.hashCode());
        final Object $projectWorkHour = this.getProjectWorkHour();
        result = result * PRIME + ($projectWorkHour == null ? 43 : $projectWorkHour.hashCode());
        final Object $projectCost = this.getProjectCost();
        result = result * PRIME + ($projectCost == null ? 43 : $projectCost.hashCode());
        final Object $salerId = this.getSalerId();
        result = result * PRIME + ($salerId == null ? 43 : $salerId.hashCode());
        return result;
    }

    /**
     * Dates appear in the Date.toString form in the JVM default time zone. BigDecimal values
     * appear via toString, which can use exponent form such as 1E+3, and null fields print as
     * "null".
     */
    @Override
    public String toString() {
        return "SaleConfirmIncomeCrForm(id=" + this.getId() + ", contractId=" + this.getContractId() + ", noContractId=" + this.getNoContractId() + ", projectId=" + this.getProjectId() + ", confirmAmount=" + this.getConfirmAmount() + ", confirmDate=" + this.getConfirmDate() + ", description=" + this.getDescription() + ", projectAmount=" + this.getProjectAmount() + ", sureIncome=" + this.getSureIncome() + ", allConfirmIncome=" + this.getAllConfirmIncome() + ", receivedAmount=" + this.getReceivedAmount() + ", invoiceAmount=" + this.getInvoiceAmount() + ", projectWorkDay=" + this.getProjectWorkDay() + ", projectWorkHour=" + this.getProjectWorkHour() + ", projectCost=" + this.getProjectCost() + ", salerId=" + this.getSalerId() + ")";
    }
}
