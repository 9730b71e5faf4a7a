/*
 * Holds a flat set of string values that Jackson binds from a JSON body, each field read from the
 * key named in its annotation. Lombok's @Data supplies the getters and setters. The equals,
 * hashCode and toString methods are written out here and read every field through those getters.
 * Equality and hashing cover the same fields in the same order, so two forms are equal exactly
 * when every field matches, with null matching only null. No field is validated or converted, so
 * dates, day counts and flags arrive as whatever text the client sent.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates a getter and setter for each field and skips equals, hashCode and toString
 * because they are declared below. Since the fields are Strings rather than booleans, isVisit and
 * isStop get getIsVisit and getIsStop, which the methods below call.
 */
@Data
public class AfterSalesMaintenanceUpForm  {
    private String id;
	// 是否回访
    @JsonProperty("isVisit")
	private String isVisit;
	// 未回访原因
    @JsonProperty("noVisitReason")
	private String noVisitReason;
	// 是否终止
    @JsonProperty("isStop")
	private String isStop;
	// 替代产品
    @JsonProperty("replacementProduct")
	private String replacementProduct;
	// 替代原因
	@TableField("replacementReason")
	private String replacementReason;
	// 终止原因类型
    @JsonProperty("stopReasonType")
	private String stopReasonType;
	// 备注
    @JsonProperty("stopRemark")
	private String stopRemark;
	// 处理人
    @JsonProperty("processedBy")
	private String processedBy;
	// 备注
    @JsonProperty("followRemark")
	private String followRemark;
	// 状态变更备注
    @JsonProperty("stateRemark")
	private String stateRemark;
	// 公司id
    @JsonProperty("companyId")
	private String companyId;
	// 所属产品
    @JsonProperty("productId")
	private String productId;
	// 移交日期
    @JsonProperty("transferDate")
	private String transferDate;
	// 客户
    @JsonProperty("customerId")
	private String customerId;
	// 合同编号
    @JsonProperty("contractId")
	private String contractId;
	// 状态
    @JsonProperty("state")
	private String state;
	// 距离到期日
    @JsonProperty("maturityDays")
	private String maturityDays;
	// 超期天数
    @JsonProperty("outDays")
	private String outDays;
	// 到期日
    @JsonProperty("expirationDate")
	private String expirationDate;
	// 合同签订日期
    @JsonProperty("contractSignDate")
	private String contractSignDate;
	// 售后大区
    @JsonProperty("afterSalesRegional")
	private String afterSalesRegional;
	// 售后人员
    @JsonProperty("afterSalesPerson")
	private String afterSalesPerson;
	// 所属部门
    @JsonProperty("departmentId")
	private String departmentId;
	// 协助人员
    @JsonProperty("assistantsUser")
	private String assistantsUser;
	// 收入类型
    @JsonProperty("incomeType")
	private String incomeType;
	// 客户地址
    @JsonProperty("customerAddress")
	private String customerAddress;
	// 保修状态
    @JsonProperty("warrantyState")
	private String warrantyState;
	// 跟进状况
    @JsonProperty("followStatus")
	private String followStatus;
	// 最近一次沟通人
    @JsonProperty("latestCommunicator")
	private String latestCommunicator;
	// 最近一次沟通时间
    @JsonProperty("latestCommunicationTime")
	private String latestCommunicationTime;
	// 最近一次沟通内容
    @JsonProperty("latestCommunicationContent")
	private String latestCommunicationContent;
	// 下次沟通日期
    @JsonProperty("nextCommunicationDate")
	private String nextCommunicationDate;

    /**
     * Field-by-field value equality. It returns at the first field that differs, so on unequal
     * forms the later getters are never called.
     */
    @Override
    public boolean equals(final Object o) {
        // A same-reference check short-circuits before any getter runs.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException; it also rejects every unrelated type.
        if (!(o instanceof AfterSalesMaintenanceUpForm)) return false;
        final AfterSalesMaintenanceUpForm other = (AfterSalesMaintenanceUpForm) o;
        // Asks the other object's canEqual rather than this one's, so equality stays symmetric
        // when a subclass overrides canEqual to accept only its own type: base.equals(sub) then
        // fails here just as sub.equals(base) would.
        if (!other.canEqual((Object) this)) return false;
        // Values are read through getters rather than fields directly, so a subclass that
        // overrides a getter changes what is compared.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe test: two nulls match, null against a value fails, and otherwise String.equals
        // decides, which is case-sensitive, so "Y" and "y" differ. Each following block repeats
        // this pattern for the next field.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$isVisit = this.getIsVisit();
        final Object other$isVisit = other.getIsVisit();
        if (this$isVisit == null ? other$isVisit != null : !this$isVisit.equals(other$isVisit)) return false;
        final Object this$noVisitReason = this.getNoVisitReason();
        final Object other$noVisitReason = other.getNoVisitReason();
        if (this$noVisitReason == null ? other$noVisitReason != null : !this$noVisitReason.equals(other$noVisitReason))
            return false;
        final Object this$isStop = this.getIsStop();
        final Object other$isStop = other.getIsStop();
        if (this$isStop == null ? other$isStop != null : !this$isStop.equals(other$isStop)) return false;
        final Object this$replacementProduct = this.getReplacementProduct();
        final Object other$replacementProduct = other.getReplacementProduct();
        if (this$replacementProduct == null ? other$replacementProduct != null : !this$replacementProduct.equals(other$replacementProduct))
            return false;
        // replacementReason carries MyBatis-Plus's @TableField instead of @JsonProperty. Jackson
        // still binds it under the getter-derived key "replacementReason", and here it is compared
        // like the rest.
        final Object this$replacementReason = this.getReplacementReason();
        final Object other$replacementReason = other.getReplacementReason();
        if (this$replacementReason == null ? other$replacementReason != null : !this$replacementReason.equals(other$replacementReason))
            return false;
        final Object this$stopReasonType = this.getStopReasonType();
        final Object other$stopReasonType = other.getStopReasonType();
        if (this$stopReasonType == null ? other$stopReasonType != null : !this$stopReasonType.equals(other$stopReasonType))
            return false;
        final Object this$stopRemark = this.getStopRemark();
        final Object other$stopRemark = other.getStopRemark();
        if (this$stopRemark == null ? other$stopRemark != null : !this$stopRemark.equals(other$stopRemark))
            return false;
        final Object this$processedBy = this.getProcessedBy();
        final Object other$processedBy = other.getProcessedBy();
        if (this$processedBy == null ? other$processedBy != null : !this$processedBy.equals(other$processedBy))
            return false;
        final Object this$followRemark = this.getFollowRemark();
        final Object other$followRemark = other.getFollowRemark();
        if (this$followRemark == null ? other$followRemark != null : !this$followRemark.equals(other$followRemark))
            return false;
        final Object this$stateRemark = this.getStateRemark();
        final Object other$stateRemark = other.getStateRemark();
        if (this$stateRemark == null ? other$stateRemark != null : !this$stateRemark.equals(other$stateRemark))
            return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        // Identifier fields such as companyId, productId and customerId are compared as plain
        // text, so surrounding whitespace or letter case makes two forms unequal.
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
        final Object this$transferDate = this.getTransferDate();
        final Object other$transferDate = other.getTransferDate();
        if (this$transferDate == null ? other$transferDate != null : !this$transferDate.equals(other$transferDate))
            return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        // state is compared as text, so "1" and "01" count as different here even if a caller
        // reads them as the same status.
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        // Day counts are kept as strings, so "5" and "05" are unequal here, and no numeric parsing
        // happens anywhere in this class.
        final Object this$maturityDays = this.getMaturityDays();
        final Object other$maturityDays = other.getMaturityDays();
        if (this$maturityDays == null ? other$maturityDays != null : !this$maturityDays.equals(other$maturityDays))
            return false;
        final Object this$outDays = this.getOutDays();
        final Object other$outDays = other.getOutDays();
        if (this$outDays == null ? other$outDays != null : !this$outDays.equals(other$outDays)) return false;
        // Dates are compared as raw strings, so the same day written in two formats, or with and
        // without a time part, makes the forms unequal.
        final Object this$expirationDate = this.getExpirationDate();
        final Object other$expirationDate = other.getExpirationDate();
        if (this$expirationDate == null ? other$expirationDate != null : !this$expirationDate.equals(other$expirationDate))
            return false;
        final Object this$contractSignDate = this.getContractSignDate();
        final Object other$contractSignDate = other.getContractSignDate();
        if (this$contractSignDate == null ? other$contractSignDate != null : !this$contractSignDate.equals(other$contractSignDate))
            return false;
        final Object this$afterSalesRegional = this.getAfterSalesRegional();
        final Object other$afterSalesRegional = other.getAfterSalesRegional();
        if (this$afterSalesRegional == null ? other$afterSalesRegional != null : !this$afterSalesRegional.equals(other$afterSalesRegional))
            return false;
        final Object this$afterSalesPerson = this.getAfterSalesPerson();
        final Object other$afterSalesPerson = other.getAfterSalesPerson();
        if (this$afterSalesPerson == null ? other$afterSalesPerson != null : !this$afterSalesPerson.equals(other$afterSalesPerson))
            return false;
        final Object this$departmentId = this.getDepartmentId();
        final Object other$departmentId = other.getDepartmentId();
        if (this$departmentId == null ? other$departmentId != null : !this$departmentId.equals(other$departmentId))
            return false;
        final Object this$assistantsUser = this.getAssistantsUser();
        final Object other$assistantsUser = other.getAssistantsUser();
        if (this$assistantsUser == null ? other$assistantsUser != null : !this$assistantsUser.equals(other$assistantsUser))
            return false;
        final Object this$incomeType = this.getIncomeType();
        final Object other$incomeType = other.getIncomeType();
        if (this$incomeType == null ? other$incomeType != null : !this$incomeType.equals(other$incomeType))
            return false;
        final Object this$customerAddress = this.getCustomerAddress();
        final Object other$customerAddress = other.getCustomerAddress();
        if (this$customerAddress == null ? other$customerAddress != null : !this$customerAddress.equals(other$customerAddress))
            return false;
        final Object this$warrantyState = this.getWarrantyState();
        final Object other$warrantyState = other.getWarrantyState();
        if (this$warrantyState == null ? other$warrantyState != null : !this$warrantyState.equals(other$warrantyState))
            return false;
        final Object this$followStatus = this.getFollowStatus();
        final Object other$followStatus = other.getFollowStatus();
        // Follow-up and communication fields are compared in full, including long free-text
        // content, so any edit to a note breaks equality.
        if (this$followStatus == null ? other$followStatus != null : !this$followStatus.equals(other$followStatus))
            return false;
        final Object this$latestCommunicator = this.getLatestCommunicator();
        final Object other$latestCommunicator = other.getLatestCommunicator();
        if (this$latestCommunicator == null ? other$latestCommunicator != null : !this$latestCommunicator.equals(other$latestCommunicator))
            return false;
        final Object this$latestCommunicationTime = this.getLatestCommunicationTime();
        final Object other$latestCommunicationTime = other.getLatestCommunicationTime();
        if (this$latestCommunicationTime == null ? other$latestCommunicationTime != null : !this$latestCommunicationTime.equals(other$latestCommunicationTime))
            return false;
        final Object this$latestCommunicationContent = this.getLatestCommunicationContent();
        final Object other$latestCommunicationContent = other.getLatestCommunicationContent();
        if (this$latestCommunicationContent == null ? other$latestCommunicationContent != null : !this$latestCommunicationContent.equals(other$latestCommunicationContent))
            return false;
        final Object this$nextCommunicationDate = this.getNextCommunicationDate();
        final Object other$nextCommunicationDate = other.getNextCommunicationDate();
        if (this$nextCommunicationDate == null ? other$nextCommunicationDate != null : !this$nextCommunicationDate.equals(other$nextCommunicationDate))
            return false;
        // Reached only when every field matched under the null-safe rule above.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that overrides it to accept only
     * its own type makes equals fail in both directions against plain instances, through the check
     * in equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AfterSalesMaintenanceUpForm;
    }

    /**
     * Combines the same fields in the same order as equals, so equal forms always produce the same
     * hash, as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field's hash, so
        // field order matters: swapping the values of two fields usually changes the result.
        final int PRIME = 59;
        // Worked example: starting at 1 with id and isVisit both null gives 1*59+43 = 102, then
        // 102*59+43 = 6061.
        int result = 1;
        final Object $id = this.getId();
        // A null field adds the fixed 43 instead of calling hashCode, so no NullPointerException
        // occurs. Repeated multiplication overflows int and wraps silently, which is acceptable
        // for hashing.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $isVisit = this.getIsVisit();
        result = result * PRIME + ($isVisit == null ? 43 : $isVisit.hashCode());
        final Object $noVisitReason = this.getNoVisitReason();
        result = result * PRIME + ($noVisitReason == null ? 43 : $noVisitReason.hashCode());
        final Object $isStop = this.getIsStop();
        result = result * PRIME + ($isStop == null ? 43 : $isStop.hashCode());
        final Object $replacementProduct = this.getReplacementProduct();
        result = result * PRIME + ($replacementProduct == null ? 43 : $replacementProduct.hashCode());
        final Object $replacementReason = this.getReplacementReason();
        result = result * PRIME + ($replacementReason == null ? 43 : $replacementReason.hashCode());
        final Object $stopReasonType = this.getStopReasonType();
        result = result * PRIME + ($stopReasonType == null ? 43 : $stopReasonType.hashCode());
        final Object $stopRemark = this.getStopRemark();
        result = result * PRIME + ($stopRemark == null ? 43 : $stopRemark.hashCode());
        final Object $processedBy = this.getProcessedBy();
        result = result * PRIME + ($processedBy == null ? 43 : $processedBy.hashCode());
        final Object $followRemark = this.getFollowRemark();
        result = result * PRIME + ($followRemark == null ? 43 : $followRemark.hashCode());
        final Object $stateRemark = this.getStateRemark();
        result = result * PRIME + ($stateRemark == null ? 43 : $stateRemark.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $transferDate = this.getTransferDate();
        result = result * PRIME + ($transferDate == null ? 43 : $transferDate.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $state = this.getState();
        // A form with only state set hashes differently from one with the same value in another
        // field, because each field's position fixes how many times its hash is multiplied by 59.
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $maturityDays = this.getMaturityDays();
        result = result * PRIME + ($maturityDays == null ? 43 : $maturityDays.hashCode());
        final Object $outDays = this.getOutDays();
        result = result * PRIME + ($outDays == null ? 43 : $outDays.hashCode());
        final Object $expirationDate = this.getExpirationDate();
        result = result * PRIME + ($expirationDate == null ? 43 : $expirationDate.hashCode());
        final Object $contractSignDate = this.getContractSignDate();
        result = result * PRIME + ($contractSignDate == null ? 43 : $contractSignDate.hashCode());
        final Object $afterSalesRegional = this.getAfterSalesRegional();
        result = result * PRIME + ($afterSalesRegional == null ? 43 : $afterSalesRegional.hashCode());
        final Object $afterSalesPerson = this.getAfterSalesPerson();
        result = result * PRIME + ($afterSalesPerson == null ? 43 : $afterSalesPerson.hashCode());
        final Object $departmentId = this.getDepartmentId();
        result = result * PRIME + ($departmentId == null ? 43 : $departmentId.hashCode());
        final Object $assistantsUser = this.getAssistantsUser();
        result = result * PRIME + ($assistantsUser == null ? 43 : $assistantsUser.hashCode());
        final Object $incomeType = this.getIncomeType();
        result = result * PRIME + ($incomeType == null ? 43 : $incomeType.hashCode());
        final Object $customerAddress = this.getCustomerAddress();
        result = result * PRIME + ($customerAddress == null ? 43 : $customerAddress.hashCode());
        final Object $warrantyState = this.getWarrantyState();
        result = result * PRIME + ($warrantyState == null ? 43 : $warrantyState.hashCode());
        final Object $followStatus = this.getFollowStatus();
        result = result * PRIME + ($followStatus == null ? 43 : $followStatus.hashCode());
        final Object $latestCommunicator = this.getLatestCommunicator();
        result = result * PRIME + ($latestCommunicator == null ? 43 : $latestCommunicator.hashCode());
        final Object $latestCommunicationTime = this.getLatestCommunicationTime();
        result = result * PRIME + ($latestCommunicationTime == null ? 43 : $latestCommunicationTime.hashCode());
        final Object $latestCommunicationContent = this.getLatestCommunicationContent();
        result = result * PRIME + ($latestCommunicationContent == null ? 43 : $latestCommunicationContent.hashCode());
        final Object $nextCommunicationDate = this.getNextCommunicationDate();
        result = result * PRIME + ($nextCommunicationDate == null ? 43 : $nextCommunicationDate.hashCode());
        // The hash depends on current field values. A form changed through a setter after being
        // put into a hash-based collection may no longer be found there.
        return result;
    }

    /**
     * Lists every field in declaration order as name=value pairs inside the class name's
     * parentheses.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as "null", so an unset field and one holding the
        // text "null" look identical in the output. Every field is included, customer address and
        // communication content among them, so logging the form writes all of them.
        return "AfterSalesMaintenanceUpForm(id=" + this.getId() + ", isVisit=" + this.getIsVisit() + ", noVisitReason=" + this.getNoVisitReason() + ", isStop=" + this.getIsStop() + ", replacementProduct=" + this.getReplacementProduct() + ", replacementReason=" + this.getReplacementReason() + ", stopReasonType=" + this.getStopReasonType() + ", stopRemark=" + this.getStopRemark() + ", processedBy=" + this.getProcessedBy() + ", followRemark=" + this.getFollowRemark() + ", stateRemark=" + this.getStateRemark() + ", companyId=" + this.getCompanyId() + ", productId=" + this.getProductId() + ", transferDate=" + this.getTransferDate() + ", customerId=" + this.getCustomerId() + ", contractId=" + this.getContractId() + ", state=" + this.getState() + ", maturityDays=" + this.getMaturityDays() + ", outDays=" + this.getOutDays() + ", expirationDate=" + this.getExpirationDate() + ", contractSignDate=" + this.getContractSignDate() + ", afterSalesRegional=" + this.getAfterSalesRegional() + ", afterSalesPerson=" + this.getAfterSalesPerson() + ", departmentId=" + this.getDepartmentId() + ", assistantsUser=" + this.getAssistantsUser() + ", incomeType=" + this.getIncomeType() + ", customerAddress=" + this.getCustomerAddress() + ", warrantyState=" + this.getWarrantyState() + ", followStatus=" + this.getFollowStatus() + ", latestCommunicator=" + this.getLatestCommunicator() + ", latestCommunicationTime=" + this.getLatestCommunicationTime() + ", latestCommunicationContent=" + this.getLatestCommunicationContent() + ", nextCommunicationDate=" + this.getNextCommunicationDate() + ")";
    }
}
