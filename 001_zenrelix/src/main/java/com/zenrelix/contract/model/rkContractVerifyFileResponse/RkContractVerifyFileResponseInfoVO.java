/*
 * A mutable holder that Jackson fills from JSON and writes back to JSON. It has nineteen
 * properties, each bound by @JsonProperty to a key of the same name on both the field and its
 * setter. Eighteen properties are strings and creatorTime is a Long, and none is converted,
 * checked or defaulted. equals, hashCode and toString each read all nineteen values through the
 * getters, so two instances count as equal only when every property matches, nulls included.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Every value is stored exactly as it arrives, with no parsing or trimming. Any validation of
 * contract data must happen in the code that reads or writes this object.
 */
public class RkContractVerifyFileResponseInfoVO {
    /**
     * Jackson reads and writes this field under the JSON key "id". The setter carries the same
     * key, so a rename must change both annotations together.
     */
    @JsonProperty("id")
    private String id;

    /**
     * The XML stays an opaque string here. Nothing in this class parses it, and equals compares it
     * character by character.
     */
    @JsonProperty("responseXml")
    private String responseXml;

    @JsonProperty("attId")
    private String attId;

    @JsonProperty("contractName")
    private String contractName;

    @JsonProperty("contractCode")
    private String contractCode;

    @JsonProperty("contractJia")
    private String contractJia;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("customerAddressName")
    private String customerAddressName;

    @JsonProperty("contractYi")
    private String contractYi;

    @JsonProperty("contractYiAddress")
    private String contractYiAddress;

    /**
     * The amount is declared as a String, so no numeric normalisation takes place. For example,
     * "100" and "100.00" make equals return false, although the two could mean the same number.
     */
    @JsonProperty("contractAmount")
    private String contractAmount;

    @JsonProperty("paymentDescription")
    private String paymentDescription;

    @JsonProperty("addressDate")
    private String addressDate;

    /**
     * This is a single String rather than a collection, so any list structure stays encoded inside
     * the text and takes part in equals and hashCode only as whole text.
     */
    @JsonProperty("subjectMatterList")
    private String subjectMatterList;

    /**
     * The same holds as for subjectMatterList: the payment entries arrive as one string, and two
     * orderings of the same entries give unequal objects.
     */
    @JsonProperty("paymentList")
    private String paymentList;

    /**
     * The status and error texts are compared as exact strings in equals, so a change in wording
     * alone makes two otherwise identical objects unequal.
     */
    @JsonProperty("statusMsg")
    private String statusMsg;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * This is the only property that is not a String. It is a boxed Long, so it can be null when
     * the JSON omits the key or sends null, and callers that unbox it must check for that first.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * The getters return the stored references directly. equals, hashCode and toString read values
     * through these getters, so a subclass that overrides one also changes all three.
     */
    public String getId() {
        return id;
    }

    public String getResponseXml() {
        return responseXml;
    }

    public String getAttId() {
        return attId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getContractJia() {
        return contractJia;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerAddressName() {
        return customerAddressName;
    }

    public String getContractYi() {
        return contractYi;
    }

    public String getContractYiAddress() {
        return contractYiAddress;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getAddressDate() {
        return addressDate;
    }

    public String getSubjectMatterList() {
        return subjectMatterList;
    }

    public String getPaymentList() {
        return paymentList;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public Long getCreatorTime() {
        return creatorTime;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("responseXml")
    public void setResponseXml(String responseXml) {
        this.responseXml = responseXml;
    }

    @JsonProperty("attId")
    public void setAttId(String attId) {
        this.attId = attId;
    }

    @JsonProperty("contractName")
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    @JsonProperty("contractCode")
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    @JsonProperty("contractJia")
    public void setContractJia(String contractJia) {
        this.contractJia = contractJia;
    }

    @JsonProperty("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("customerAddressName")
    public void setCustomerAddressName(String customerAddressName) {
        this.customerAddressName = customerAddressName;
    }

    @JsonProperty("contractYi")
    public void setContractYi(String contractYi) {
        this.contractYi = contractYi;
    }

    @JsonProperty("contractYiAddress")
    public void setContractYiAddress(String contractYiAddress) {
        this.contractYiAddress = contractYiAddress;
    }

    @JsonProperty("contractAmount")
    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    @JsonProperty("paymentDescription")
    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    @JsonProperty("addressDate")
    public void setAddressDate(String addressDate) {
        this.addressDate = addressDate;
    }

    @JsonProperty("subjectMatterList")
    public void setSubjectMatterList(String subjectMatterList) {
        this.subjectMatterList = subjectMatterList;
    }

    @JsonProperty("paymentList")
    public void setPaymentList(String paymentList) {
        this.paymentList = paymentList;
    }

    @JsonProperty("statusMsg")
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    @JsonProperty("errorMsg")
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * A null argument is accepted and stored, which leaves creatorTime null.
     */
    @JsonProperty("creatorTime")
    public void setCreatorTime(Long creatorTime) {
        this.creatorTime = creatorTime;
    }

    /**
     * Equality is field-by-field over all nineteen properties and returns false at the first
     * mismatch. It keeps the contract with hashCode below, which mixes exactly the same
     * properties.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test rejects both null and unrelated types before the cast on the next
        // line can run.
        if (!(o instanceof RkContractVerifyFileResponseInfoVO)) return false;
        final RkContractVerifyFileResponseInfoVO other = (RkContractVerifyFileResponseInfoVO) o;
        // The argument's canEqual is asked as well, so a subclass that overrides canEqual can
        // refuse equality with this base type. Without that check, a.equals(b) and b.equals(a)
        // could disagree.
        if (!other.canEqual((Object) this)) return false;
        // creatorTime is compared first. Long.equals compares numeric values, so two separate
        // boxes holding 5L count as equal even though they are different objects.
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        // This is the null-safe pattern repeated for every property: both null counts as a match,
        // exactly one null counts as a mismatch, and otherwise the values' own equals decides.
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$responseXml = this.getResponseXml();
        final Object other$responseXml = other.getResponseXml();
        if (this$responseXml == null ? other$responseXml != null : !this$responseXml.equals(other$responseXml))
            return false;
        final Object this$attId = this.getAttId();
        final Object other$attId = other.getAttId();
        if (this$attId == null ? other$attId != null : !this$attId.equals(other$attId)) return false;
        final Object this$contractName = this.getContractName();
        final Object other$contractName = other.getContractName();
        if (this$contractName == null ? other$contractName != null : !this$contractName.equals(other$contractName))
            return false;
        final Object this$contractCode = this.getContractCode();
        final Object other$contractCode = other.getContractCode();
        if (this$contractCode == null ? other$contractCode != null : !this$contractCode.equals(other$contractCode))
            return false;
        final Object this$contractJia = this.getContractJia();
        final Object other$contractJia = other.getContractJia();
        if (this$contractJia == null ? other$contractJia != null : !this$contractJia.equals(other$contractJia))
            return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$customerAddressName = this.getCustomerAddressName();
        final Object other$customerAddressName = other.getCustomerAddressName();
        if (this$customerAddressName == null ? other$customerAddressName != null : !this$customerAddressName.equals(other$customerAddressName))
            return false;
        final Object this$contractYi = this.getContractYi();
        final Object other$contractYi = other.getContractYi();
        if (this$contractYi == null ? other$contractYi != null : !this$contractYi.equals(other$contractYi))
            return false;
        final Object this$contractYiAddress = this.getContractYiAddress();
        final Object other$contractYiAddress = other.getContractYiAddress();
        if (this$contractYiAddress == null ? other$contractYiAddress != null : !this$contractYiAddress.equals(other$contractYiAddress))
            return false;
        final Object this$contractAmount = this.getContractAmount();
        final Object other$contractAmount = other.getContractAmount();
        if (this$contractAmount == null ? other$contractAmount != null : !this$contractAmount.equals(other$contractAmount))
            return false;
        final Object this$paymentDescription = this.getPaymentDescription();
        final Object other$paymentDescription = other.getPaymentDescription();
        if (this$paymentDescription == null ? other$paymentDescription != null : !this$paymentDescription.equals(other$paymentDescription))
            return false;
        final Object this$addressDate = this.getAddressDate();
        final Object other$addressDate = other.getAddressDate();
        if (this$addressDate == null ? other$addressDate != null : !this$addressDate.equals(other$addressDate))
            return false;
        final Object this$subjectMatterList = this.getSubjectMatterList();
        final Object other$subjectMatterList = other.getSubjectMatterList();
        if (this$subjectMatterList == null ? other$subjectMatterList != null : !this$subjectMatterList.equals(other$subjectMatterList))
            return false;
        final Object this$paymentList = this.getPaymentList();
        final Object other$paymentList = other.getPaymentList();
        if (this$paymentList == null ? other$paymentList != null : !this$paymentList.equals(other$paymentList))
            return false;
        final Object this$statusMsg = this.getStatusMsg();
        final Object other$statusMsg = other.getStatusMsg();
        if (this$statusMsg == null ? other$statusMsg != null : !this$statusMsg.equals(other$statusMsg))
            return false;
        final Object this$errorMsg = this.getErrorMsg();
        final Object other$errorMsg = other.getErrorMsg();
        if (this$errorMsg == null ? other$errorMsg != null : !this$errorMsg.equals(other$errorMsg))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        // This is reached only when all nineteen properties matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this method together with equals and hashCode,
     * so that base and subclass instances do not compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RkContractVerifyFileResponseInfoVO;
    }

    /**
     * The hash combines the same nineteen properties in the same order as equals, so equal objects
     * always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next property's hash, using 43
        // for a null. For example, with creatorTime null the result becomes 1*59+43=102, and with
        // id also null it becomes 102*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $creatorTime = this.getCreatorTime();
        // The order of the terms matters, because swapping two properties changes the result.
        // Overflow simply wraps in int arithmetic, which does no harm since only agreement with
        // equals is required.
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $responseXml = this.getResponseXml();
        result = result * PRIME + ($responseXml == null ? 43 : $responseXml.hashCode());
        final Object $attId = this.getAttId();
        result = result * PRIME + ($attId == null ? 43 : $attId.hashCode());
        final Object $contractName = this.getContractName();
        result = result * PRIME + ($contractName == null ? 43 : $contractName.hashCode());
        final Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        final Object $contractJia = this.getContractJia();
        result = result * PRIME + ($contractJia == null ? 43 : $contractJia.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $customerAddressName = this.getCustomerAddressName();
        result = result * PRIME + ($customerAddressName == null ? 43 : $customerAddressName.hashCode());
        final Object $contractYi = this.getContractYi();
        result = result * PRIME + ($contractYi == null ? 43 : $contractYi.hashCode());
        final Object $contractYiAddress = this.getContractYiAddress();
        result = result * PRIME + ($contractYiAddress == null ? 43 : $contractYiAddress.hashCode());
        final Object $contractAmount = this.getContractAmount();
        result = result * PRIME + ($contractAmount == null ? 43 : $contractAmount.hashCode());
        final Object $paymentDescription = this.getPaymentDescription();
        result = result * PRIME + ($paymentDescription == null ? 43 : $paymentDescription.hashCode());
        final Object $addressDate = this.getAddressDate();
        result = result * PRIME + ($addressDate == null ? 43 : $addressDate.hashCode());
        final Object $subjectMatterList = this.getSubjectMatterList();
        result = result * PRIME + ($subjectMatterList == null ? 43 : $subjectMatterList.hashCode());
        final Object $paymentList = this.getPaymentList();
        result = result * PRIME + ($paymentList == null ? 43 : $paymentList.hashCode());
        final Object $statusMsg = this.getStatusMsg();
        result = result * PRIME + ($statusMsg == null ? 43 : $statusMsg.hashCode());
        final Object $errorMsg = this.getErrorMsg();
        result = result * PRIME + ($errorMsg == null ? 43 : $errorMsg.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        // All properties are mutable, so changing a setter value after storing the object in a
        // HashSet or using it as a HashMap key changes its hash. A later lookup can then miss it.
        return result;
    }

    /**
     * Every property is printed in declaration order, with null shown as "null". The full
     * responseXml and errorMsg text ends up in any log line that prints this object.
     */
    @Override
    public String toString() {
        return "RkContractVerifyFileResponseInfoVO(id=" + this.getId() + ", responseXml=" + this.getResponseXml() + ", attId=" + this.getAttId() + ", contractName=" + this.getContractName() + ", contractCode=" + this.getContractCode() + ", contractJia=" + this.getContractJia() + ", customerId=" + this.getCustomerId() + ", customerAddressName=" + this.getCustomerAddressName() + ", contractYi=" + this.getContractYi() + ", contractYiAddress=" + this.getContractYiAddress() + ", contractAmount=" + this.getContractAmount() + ", paymentDescription=" + this.getPaymentDescription() + ", addressDate=" + this.getAddressDate() + ", subjectMatterList=" + this.getSubjectMatterList() + ", paymentList=" + this.getPaymentList() + ", statusMsg=" + this.getStatusMsg() + ", errorMsg=" + this.getErrorMsg() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ")";
    }
}
