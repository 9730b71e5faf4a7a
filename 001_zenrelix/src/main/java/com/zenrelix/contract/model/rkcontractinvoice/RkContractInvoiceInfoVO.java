/*
 * Holds one contract invoice record as 40 mutable, nullable properties: amounts, tax rate, invoice
 * type, delivery and express data, the owning contract, customer and agent, receipt data, and a
 * list of detail rows. Each property is bound to a JSON key of the same spelling through
 * @JsonProperty on both the field and its setter. Because no constructor is declared, Java
 * supplies the implicit no-argument one, so Jackson can create an empty instance and fill it
 * through the setters. equals, hashCode and toString all read every property through its getter.
 * That keeps value comparison, hashing and printing in step with whatever the setters last stored.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 合同发票
 */
public class RkContractInvoiceInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 业务经办
     */
    @JsonProperty("handledBy")
    private String handledBy;
    /**
     * 业务经办名称
     */
    @JsonProperty("handledByName")
    private String handledByName;
    /**
     * 发票金额（不含税）
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
     * 票号
     */
    @JsonProperty("invoiceNumber")
    private String invoiceNumber;
    /**
     * 开票日期
     */
    @JsonProperty("invoiceDate")
    private Long invoiceDate;
    /**
     * 税率
     */
    @JsonProperty("rate")
    private String rate;
    /**
     * 税率描述
     */
    @JsonProperty("rateDesc")
    private String rateDesc;
    /**
     * 发票金额（含税）
     */
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;
    /**
     * 税额
     */
    @JsonProperty("taxAmount")
    private String taxAmount;
    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 发票类型描述
     */
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 发票备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 投递人
     */
    @JsonProperty("deliveryPerson")
    private String deliveryPerson;
    /**
     * 投递方式
     */
    @JsonProperty("deliveryWay")
    private String deliveryWay;
    /**
     * 投递方式描述
     */
    @JsonProperty("deliveryWayDesc")
    private String deliveryWayDesc;
    /**
     * 投递方式编码
     */
    @JsonProperty("deliveryWayEnCode")
    private String deliveryWayEnCode;
    /**
     * 送票人
     */
    @JsonProperty("hospitalPerson")
    private String hospitalPerson;
    /**
     * 快递编号
     */
    @JsonProperty("expressNumber")
    private String expressNumber;
    /**
     * 快递备注
     */
    @JsonProperty("expressRemark")
    private String expressRemark;
    /**
     * 所属合同
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 所属单位
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 所属单位
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 所属合同
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 所属代理
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 所属代理
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 是否代理
     */
    @JsonProperty("isAgent")
    private Integer isAgent;
    /**
     * 所属区域
     */
    @JsonProperty("region")
    private String region;
    /**
     * 所属人员
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 接收人
     */
    @JsonProperty("receiver")
    private String receiver;
    /**
     * 接收时间
     */
    @JsonProperty("receiverTime")
    private Long receiverTime;
    /**
     * 接收备注
     */
    @JsonProperty("receiverRemark")
    private String receiverRemark;
    /**
     * 接收人部门树
     */
    @JsonProperty("receiverDepartmentTree")
    private String receiverDepartmentTree;
    /**
     * 接收人部门组织
     */
    @JsonProperty("receiverDepartment")
    private String receiverDepartment;
    /**
     * 是否接收
     */
    @JsonProperty("isReceiver")
    private Integer isReceiver;
    /**
     * 发票明细
     */
    @JsonProperty("rkcontractinvoicedetailList")
    private List<RkContractInvoiceDetailModel> rkcontractinvoicedetailList;

    /**
     * Each getter returns its field exactly as stored, with no defaulting or conversion, so an
     * unset property comes back as null. equals, hashCode and toString go through these getters
     * rather than the fields. Any logic added to a getter therefore also changes how instances
     * compare, hash and print.
     */
    public String getId() {
        return id;
    }

    public String getHandledBy() {
        return handledBy;
    }

    public String getHandledByName() {
        return handledByName;
    }

    /**
     * The pre-tax amount is a BigDecimal, while the tax-inclusive amount and the tax amount below
     * are Strings. Code that does arithmetic across them has to parse the String values first. The
     * BigDecimal keeps its scale, and that scale matters in equals and hashCode.
     */
    public BigDecimal getAmountExcludingTax() {
        return amountExcludingTax;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Dates here are raw Long values with no unit or time zone applied by this class. They are
     * passed through unchanged and compared with Long.equals.
     */
    public Long getInvoiceDate() {
        return invoiceDate;
    }

    public String getRate() {
        return rate;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    /**
     * Both the tax-inclusive amount and the tax amount are stored as text. Equality on them is
     * character by character, so 100 and 100.00 count as different values even though they are the
     * same number.
     */
    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeDesc() {
        return invoiceTypeDesc;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public Long getCreatorTime() {
        return creatorTime;
    }

    public String getDescription() {
        return description;
    }

    public String getState() {
        return state;
    }

    public String getDeliveryPerson() {
        return deliveryPerson;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public String getDeliveryWayDesc() {
        return deliveryWayDesc;
    }

    public String getDeliveryWayEnCode() {
        return deliveryWayEnCode;
    }

    public String getHospitalPerson() {
        return hospitalPerson;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getExpressRemark() {
        return expressRemark;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    /**
     * The flag is a nullable Integer rather than a boolean. Null is a third state distinct from
     * any number, and equals keeps it apart from every non-null value.
     */
    public Integer getIsAgent() {
        return isAgent;
    }

    public String getRegion() {
        return region;
    }

    public String getSalerId() {
        return salerId;
    }

    public String getReceiver() {
        return receiver;
    }

    public Long getReceiverTime() {
        return receiverTime;
    }

    public String getReceiverRemark() {
        return receiverRemark;
    }

    public String getReceiverDepartmentTree() {
        return receiverDepartmentTree;
    }

    public String getReceiverDepartment() {
        return receiverDepartment;
    }

    public Integer getIsReceiver() {
        return isReceiver;
    }

    /**
     * The list reference itself is handed out, not a copy. Adding or removing rows through the
     * returned list changes this object, and with it the result of equals and hashCode.
     */
    public List<RkContractInvoiceDetailModel> getRkcontractinvoicedetailList() {
        return rkcontractinvoicedetailList;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("handledBy")
    public void setHandledBy(String handledBy) {
        this.handledBy = handledBy;
    }

    @JsonProperty("handledByName")
    public void setHandledByName(String handledByName) {
        this.handledByName = handledByName;
    }

    /**
     * The BigDecimal is stored as received, so a value read as 12.50 keeps scale 2. It will not
     * equal one holding 12.5, because BigDecimal.equals compares scale as well as numeric value.
     */
    @JsonProperty("amountExcludingTax")
    public void setAmountExcludingTax(BigDecimal amountExcludingTax) {
        this.amountExcludingTax = amountExcludingTax;
    }

    @JsonProperty("invoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * No check is made on the Long value. Null, zero and negative values are all accepted and
     * stored unchanged.
     */
    @JsonProperty("invoiceDate")
    public void setInvoiceDate(Long invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    @JsonProperty("rate")
    public void setRate(String rate) {
        this.rate = rate;
    }

    @JsonProperty("rateDesc")
    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    /**
     * The text is stored as is, with no parsing, trimming or number validation. Values that are
     * not numbers are accepted too.
     */
    @JsonProperty("invoiceAmount")
    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    @JsonProperty("taxAmount")
    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    @JsonProperty("invoiceType")
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    @JsonProperty("invoiceTypeDesc")
    public void setInvoiceTypeDesc(String invoiceTypeDesc) {
        this.invoiceTypeDesc = invoiceTypeDesc;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    @JsonProperty("creatorTime")
    public void setCreatorTime(Long creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("deliveryPerson")
    public void setDeliveryPerson(String deliveryPerson) {
        this.deliveryPerson = deliveryPerson;
    }

    @JsonProperty("deliveryWay")
    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    @JsonProperty("deliveryWayDesc")
    public void setDeliveryWayDesc(String deliveryWayDesc) {
        this.deliveryWayDesc = deliveryWayDesc;
    }

    @JsonProperty("deliveryWayEnCode")
    public void setDeliveryWayEnCode(String deliveryWayEnCode) {
        this.deliveryWayEnCode = deliveryWayEnCode;
    }

    @JsonProperty("hospitalPerson")
    public void setHospitalPerson(String hospitalPerson) {
        this.hospitalPerson = hospitalPerson;
    }

    @JsonProperty("expressNumber")
    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    @JsonProperty("expressRemark")
    public void setExpressRemark(String expressRemark) {
        this.expressRemark = expressRemark;
    }

    @JsonProperty("contractId")
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    @JsonProperty("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("customerName")
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @JsonProperty("contractName")
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    @JsonProperty("contractCode")
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    @JsonProperty("agentId")
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @JsonProperty("agentName")
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * Any Integer, including null, is accepted. No range of allowed flag values is enforced here.
     */
    @JsonProperty("isAgent")
    public void setIsAgent(Integer isAgent) {
        this.isAgent = isAgent;
    }

    @JsonProperty("region")
    public void setRegion(String region) {
        this.region = region;
    }

    @JsonProperty("salerId")
    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    @JsonProperty("receiver")
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    @JsonProperty("receiverTime")
    public void setReceiverTime(Long receiverTime) {
        this.receiverTime = receiverTime;
    }

    @JsonProperty("receiverRemark")
    public void setReceiverRemark(String receiverRemark) {
        this.receiverRemark = receiverRemark;
    }

    @JsonProperty("receiverDepartmentTree")
    public void setReceiverDepartmentTree(String receiverDepartmentTree) {
        this.receiverDepartmentTree = receiverDepartmentTree;
    }

    @JsonProperty("receiverDepartment")
    public void setReceiverDepartment(String receiverDepartment) {
        this.receiverDepartment = receiverDepartment;
    }

    /**
     * The receipt flag is stored as received, null included. Nothing here ties it to receiver or
     * receiverTime being set.
     */
    @JsonProperty("isReceiver")
    public void setIsReceiver(Integer isReceiver) {
        this.isReceiver = isReceiver;
    }

    /**
     * The caller's list instance is kept rather than copied. Later changes the caller makes to
     * that list show up in this object's equality, hash and string form. Null is accepted and then
     * compares equal only to another null list.
     */
    @JsonProperty("rkcontractinvoicedetailList")
    public void setRkcontractinvoicedetailList(List<RkContractInvoiceDetailModel> rkcontractinvoicedetailList) {
        this.rkcontractinvoicedetailList = rkcontractinvoicedetailList;
    }

    /**
     * Two instances are equal only when all 40 properties match pairwise, where two nulls count as
     * a match and a null never matches a non-null value. The method returns false at the first
     * mismatch, so the order of checks affects only speed, never the result.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing an instance with itself returns true at once, without reading any property.
        if (o == this) return true;
        // The instanceof test also rejects null, because null is never an instance of any type.
        // This means equals(null) returns false without throwing.
        if (!(o instanceof RkContractInvoiceInfoVO)) return false;
        final RkContractInvoiceInfoVO other = (RkContractInvoiceInfoVO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when
        // subclasses exist. A subclass that overrides canEqual to demand its own type will refuse
        // a plain instance here, just as the plain instance's instanceof test would refuse nothing
        // in the opposite direction.
        if (!other.canEqual((Object) this)) return false;
        // The five wrapper-typed properties (the three Long timestamps and the two Integer flags)
        // are checked first. After them come the remaining properties in declaration order.
        final Object this$invoiceDate = this.getInvoiceDate();
        final Object other$invoiceDate = other.getInvoiceDate();
        // Each check follows the same pattern: if this side is null, the pair matches only when
        // the other side is null too; otherwise the value's own equals decides. For example, a
        // null invoiceDate against 5L returns false, and 5L against 5L moves on to the next
        // property.
        if (this$invoiceDate == null ? other$invoiceDate != null : !this$invoiceDate.equals(other$invoiceDate))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$isAgent = this.getIsAgent();
        final Object other$isAgent = other.getIsAgent();
        if (this$isAgent == null ? other$isAgent != null : !this$isAgent.equals(other$isAgent)) return false;
        final Object this$receiverTime = this.getReceiverTime();
        final Object other$receiverTime = other.getReceiverTime();
        if (this$receiverTime == null ? other$receiverTime != null : !this$receiverTime.equals(other$receiverTime))
            return false;
        final Object this$isReceiver = this.getIsReceiver();
        final Object other$isReceiver = other.getIsReceiver();
        if (this$isReceiver == null ? other$isReceiver != null : !this$isReceiver.equals(other$isReceiver))
            return false;
        // String properties compare case-sensitively and exactly, so leading or trailing spaces
        // make two otherwise identical values unequal.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$handledBy = this.getHandledBy();
        final Object other$handledBy = other.getHandledBy();
        if (this$handledBy == null ? other$handledBy != null : !this$handledBy.equals(other$handledBy)) return false;
        final Object this$handledByName = this.getHandledByName();
        final Object other$handledByName = other.getHandledByName();
        if (this$handledByName == null ? other$handledByName != null : !this$handledByName.equals(other$handledByName))
            return false;
        // BigDecimal equality includes scale. A pre-tax amount of 2.0 on one side and 2.00 on the
        // other returns false here, although compareTo would report them as equal.
        final Object this$amountExcludingTax = this.getAmountExcludingTax();
        final Object other$amountExcludingTax = other.getAmountExcludingTax();
        if (this$amountExcludingTax == null ? other$amountExcludingTax != null : !this$amountExcludingTax.equals(other$amountExcludingTax))
            return false;
        final Object this$invoiceNumber = this.getInvoiceNumber();
        final Object other$invoiceNumber = other.getInvoiceNumber();
        if (this$invoiceNumber == null ? other$invoiceNumber != null : !this$invoiceNumber.equals(other$invoiceNumber))
            return false;
        final Object this$rate = this.getRate();
        final Object other$rate = other.getRate();
        if (this$rate == null ? other$rate != null : !this$rate.equals(other$rate)) return false;
        final Object this$rateDesc = this.getRateDesc();
        final Object other$rateDesc = other.getRateDesc();
        if (this$rateDesc == null ? other$rateDesc != null : !this$rateDesc.equals(other$rateDesc)) return false;
        // These amounts are compared as text, so 1e2 and 100 differ just as 100 and 100.00 do.
        // Normalise them before setting if numeric equality is wanted.
        final Object this$invoiceAmount = this.getInvoiceAmount();
        final Object other$invoiceAmount = other.getInvoiceAmount();
        if (this$invoiceAmount == null ? other$invoiceAmount != null : !this$invoiceAmount.equals(other$invoiceAmount))
            return false;
        final Object this$taxAmount = this.getTaxAmount();
        final Object other$taxAmount = other.getTaxAmount();
        if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount)) return false;
        final Object this$invoiceType = this.getInvoiceType();
        final Object other$invoiceType = other.getInvoiceType();
        if (this$invoiceType == null ? other$invoiceType != null : !this$invoiceType.equals(other$invoiceType))
            return false;
        final Object this$invoiceTypeDesc = this.getInvoiceTypeDesc();
        final Object other$invoiceTypeDesc = other.getInvoiceTypeDesc();
        if (this$invoiceTypeDesc == null ? other$invoiceTypeDesc != null : !this$invoiceTypeDesc.equals(other$invoiceTypeDesc))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        final Object this$deliveryPerson = this.getDeliveryPerson();
        final Object other$deliveryPerson = other.getDeliveryPerson();
        if (this$deliveryPerson == null ? other$deliveryPerson != null : !this$deliveryPerson.equals(other$deliveryPerson))
            return false;
        final Object this$deliveryWay = this.getDeliveryWay();
        final Object other$deliveryWay = other.getDeliveryWay();
        if (this$deliveryWay == null ? other$deliveryWay != null : !this$deliveryWay.equals(other$deliveryWay))
            return false;
        final Object this$deliveryWayDesc = this.getDeliveryWayDesc();
        final Object other$deliveryWayDesc = other.getDeliveryWayDesc();
        if (this$deliveryWayDesc == null ? other$deliveryWayDesc != null : !this$deliveryWayDesc.equals(other$deliveryWayDesc))
            return false;
        final Object this$deliveryWayEnCode = this.getDeliveryWayEnCode();
        final Object other$deliveryWayEnCode = other.getDeliveryWayEnCode();
        if (this$deliveryWayEnCode == null ? other$deliveryWayEnCode != null : !this$deliveryWayEnCode.equals(other$deliveryWayEnCode))
            return false;
        final Object this$hospitalPerson = this.getHospitalPerson();
        final Object other$hospitalPerson = other.getHospitalPerson();
        if (this$hospitalPerson == null ? other$hospitalPerson != null : !this$hospitalPerson.equals(other$hospitalPerson))
            return false;
        final Object this$expressNumber = this.getExpressNumber();
        final Object other$expressNumber = other.getExpressNumber();
        if (this$expressNumber == null ? other$expressNumber != null : !this$expressNumber.equals(other$expressNumber))
            return false;
        final Object this$expressRemark = this.getExpressRemark();
        final Object other$expressRemark = other.getExpressRemark();
        if (this$expressRemark == null ? other$expressRemark != null : !this$expressRemark.equals(other$expressRemark))
            return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$customerName = this.getCustomerName();
        final Object other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
            return false;
        final Object this$contractName = this.getContractName();
        final Object other$contractName = other.getContractName();
        if (this$contractName == null ? other$contractName != null : !this$contractName.equals(other$contractName))
            return false;
        final Object this$contractCode = this.getContractCode();
        final Object other$contractCode = other.getContractCode();
        if (this$contractCode == null ? other$contractCode != null : !this$contractCode.equals(other$contractCode))
            return false;
        final Object this$agentId = this.getAgentId();
        final Object other$agentId = other.getAgentId();
        if (this$agentId == null ? other$agentId != null : !this$agentId.equals(other$agentId)) return false;
        final Object this$agentName = this.getAgentName();
        final Object other$agentName = other.getAgentName();
        if (this$agentName == null ? other$agentName != null : !this$agentName.equals(other$agentName)) return false;
        final Object this$region = this.getRegion();
        final Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        final Object this$salerId = this.getSalerId();
        final Object other$salerId = other.getSalerId();
        if (this$salerId == null ? other$salerId != null : !this$salerId.equals(other$salerId)) return false;
        final Object this$receiver = this.getReceiver();
        final Object other$receiver = other.getReceiver();
        if (this$receiver == null ? other$receiver != null : !this$receiver.equals(other$receiver)) return false;
        final Object this$receiverRemark = this.getReceiverRemark();
        final Object other$receiverRemark = other.getReceiverRemark();
        if (this$receiverRemark == null ? other$receiverRemark != null : !this$receiverRemark.equals(other$receiverRemark))
            return false;
        final Object this$receiverDepartmentTree = this.getReceiverDepartmentTree();
        final Object other$receiverDepartmentTree = other.getReceiverDepartmentTree();
        if (this$receiverDepartmentTree == null ? other$receiverDepartmentTree != null : !this$receiverDepartmentTree.equals(other$receiverDepartmentTree))
            return false;
        final Object this$receiverDepartment = this.getReceiverDepartment();
        final Object other$receiverDepartment = other.getReceiverDepartment();
        if (this$receiverDepartment == null ? other$receiverDepartment != null : !this$receiverDepartment.equals(other$receiverDepartment))
            return false;
        // List.equals matches element by element in order and uses the detail row type's equals
        // for each pair. The same rows in a different order therefore make the two invoices
        // unequal.
        final Object this$rkcontractinvoicedetailList = this.getRkcontractinvoicedetailList();
        final Object other$rkcontractinvoicedetailList = other.getRkcontractinvoicedetailList();
        if (this$rkcontractinvoicedetailList == null ? other$rkcontractinvoicedetailList != null : !this$rkcontractinvoicedetailList.equals(other$rkcontractinvoicedetailList))
            return false;
        // Reaching this point means every one of the 40 properties matched.
        return true;
    }

    /**
     * Hook used by equals: the object on the other side of a comparison must accept this one as
     * comparable. A subclass that adds its own state should override both canEqual and equals, so
     * that instances of the base class and the subclass never compare equal in only one direction.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RkContractInvoiceInfoVO;
    }

    /**
     * Folds all 40 properties into one int, in the same order equals checks them. Because equals
     * and hashCode cover exactly the same properties, equal instances always produce equal hashes.
     * Since every setter can change the result, an instance should not be modified while it is
     * stored in a hash-based set or used as a map key.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 before adding the next property's
        // contribution, so swapping two properties' values generally changes the hash.
        final int PRIME = 59;
        // Starting from 1 rather than 0 means the first property's contribution is added to 59,
        // not to 0.
        int result = 1;
        final Object $invoiceDate = this.getInvoiceDate();
        // A null property contributes 43. With every property null, the total runs 1*59+43 = 102,
        // then 102*59+43 = 6061, then 6061*59+43 = 357642. It reaches 1244954382 after five
        // properties, and the sixth multiplication overflows and wraps silently, which int
        // arithmetic allows and the result tolerates.
        result = result * PRIME + ($invoiceDate == null ? 43 : $invoiceDate.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $isAgent = this.getIsAgent();
        // Integer.hashCode is the value itself, so an isAgent of 1 adds 1 where null would add 43.
        // For a Long such as creatorTime, the contribution is the high and low 32-bit halves XORed
        // together, which for 5L is simply 5.
        result = result * PRIME + ($isAgent == null ? 43 : $isAgent.hashCode());
        final Object $receiverTime = this.getReceiverTime();
        result = result * PRIME + ($receiverTime == null ? 43 : $receiverTime.hashCode());
        final Object $isReceiver = this.getIsReceiver();
        result = result * PRIME + ($isReceiver == null ? 43 : $isReceiver.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $handledBy = this.getHandledBy();
        result = result * PRIME + ($handledBy == null ? 43 : $handledBy.hashCode());
        final Object $handledByName = this.getHandledByName();
        result = result * PRIME + ($handledByName == null ? 43 : $handledByName.hashCode());
        // BigDecimal.hashCode depends on scale just as its equals does. So 2.0 and 2.00 usually
        // hash differently, which is consistent with their being unequal.
        final Object $amountExcludingTax = this.getAmountExcludingTax();
        result = result * PRIME + ($amountExcludingTax == null ? 43 : $amountExcludingTax.hashCode());
        final Object $invoiceNumber = this.getInvoiceNumber();
        result = result * PRIME + ($invoiceNumber == null ? 43 : $invoiceNumber.hashCode());
        final Object $rate = this.getRate();
        result = result * PRIME + ($rate == null ? 43 : $rate.hashCode());
        final Object $rateDesc = this.getRateDesc();
        result = result * PRIME + ($rateDesc == null ? 43 : $rateDesc.hashCode());
        final Object $invoiceAmount = this.getInvoiceAmount();
        result = result * PRIME + ($invoiceAmount == null ? 43 : $invoiceAmount.hashCode());
        final Object $taxAmount = this.getTaxAmount();
        result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
        final Object $invoiceType = this.getInvoiceType();
        result = result * PRIME + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        final Object $invoiceTypeDesc = this.getInvoiceTypeDesc();
        result = result * PRIME + ($invoiceTypeDesc == null ? 43 : $invoiceTypeDesc.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $deliveryPerson = this.getDeliveryPerson();
        result = result * PRIME + ($deliveryPerson == null ? 43 : $deliveryPerson.hashCode());
        final Object $deliveryWay = this.getDeliveryWay();
        result = result * PRIME + ($deliveryWay == null ? 43 : $deliveryWay.hashCode());
        final Object $deliveryWayDesc = this.getDeliveryWayDesc();
        result = result * PRIME + ($deliveryWayDesc == null ? 43 : $deliveryWayDesc.hashCode());
        final Object $deliveryWayEnCode = this.getDeliveryWayEnCode();
        result = result * PRIME + ($deliveryWayEnCode == null ? 43 : $deliveryWayEnCode.hashCode());
        final Object $hospitalPerson = this.getHospitalPerson();
        result = result * PRIME + ($hospitalPerson == null ? 43 : $hospitalPerson.hashCode());
        final Object $expressNumber = this.getExpressNumber();
        result = result * PRIME + ($expressNumber == null ? 43 : $expressNumber.hashCode());
        final Object $expressRemark = this.getExpressRemark();
        result = result * PRIME + ($expressRemark == null ? 43 : $expressRemark.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $customerName = this.getCustomerName();
        result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
        final Object $contractName = this.getContractName();
        result = result * PRIME + ($contractName == null ? 43 : $contractName.hashCode());
        final Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        final Object $agentId = this.getAgentId();
        result = result * PRIME + ($agentId == null ? 43 : $agentId.hashCode());
        final Object $agentName = this.getAgentName();
        result = result * PRIME + ($agentName == null ? 43 : $agentName.hashCode());
        final Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        final Object $salerId = this.getSalerId();
        result = result * PRIME + ($salerId == null ? 43 : $salerId.hashCode());
        final Object $receiver = this.getReceiver();
        result = result * PRIME + ($receiver == null ? 43 : $receiver.hashCode());
        final Object $receiverRemark = this.getReceiverRemark();
        result = result * PRIME + ($receiverRemark == null ? 43 : $receiverRemark.hashCode());
        final Object $receiverDepartmentTree = this.getReceiverDepartmentTree();
        result = result * PRIME + ($receiverDepartmentTree == null ? 43 : $receiverDepartmentTree.hashCode());
        final Object $receiverDepartment = this.getReceiverDepartment();
        result = result * PRIME + ($receiverDepartment == null ? 43 : $receiverDepartment.hashCode());
        // List.hashCode combines the element hashes in order, so reordering the detail rows
        // changes this result. Changing any row's own hashed state through the list does too.
        final Object $rkcontractinvoicedetailList = this.getRkcontractinvoicedetailList();
        result = result * PRIME + ($rkcontractinvoicedetailList == null ? 43 : $rkcontractinvoicedetailList.hashCode());
        // The wrapped int is returned as is, and negative values are normal.
        return result;
    }

    /**
     * Builds a single-line description listing all 40 properties. Null properties print as the
     * word null, and the detail list prints through its own toString, which in turn relies on each
     * row's toString.
     */
    @Override
    public String toString() {
        // The properties appear here in declaration order, unlike hashCode and equals, which start
        // with the five wrapper-typed properties. A property added to the class has to be appended
        // in all three methods to keep them covering the same set.
        return "RkContractInvoiceInfoVO(id=" + this.getId() + ", handledBy=" + this.getHandledBy() + ", handledByName=" + this.getHandledByName() + ", amountExcludingTax=" + this.getAmountExcludingTax() + ", invoiceNumber=" + this.getInvoiceNumber() + ", invoiceDate=" + this.getInvoiceDate() + ", rate=" + this.getRate() + ", rateDesc=" + this.getRateDesc() + ", invoiceAmount=" + this.getInvoiceAmount() + ", taxAmount=" + this.getTaxAmount() + ", invoiceType=" + this.getInvoiceType() + ", invoiceTypeDesc=" + this.getInvoiceTypeDesc() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", description=" + this.getDescription() + ", state=" + this.getState() + ", deliveryPerson=" + this.getDeliveryPerson() + ", deliveryWay=" + this.getDeliveryWay() + ", deliveryWayDesc=" + this.getDeliveryWayDesc() + ", deliveryWayEnCode=" + this.getDeliveryWayEnCode() + ", hospitalPerson=" + this.getHospitalPerson() + ", expressNumber=" + this.getExpressNumber() + ", expressRemark=" + this.getExpressRemark() + ", contractId=" + this.getContractId() + ", customerId=" + this.getCustomerId() + ", customerName=" + this.getCustomerName() + ", contractName=" + this.getContractName() + ", contractCode=" + this.getContractCode() + ", agentId=" + this.getAgentId() + ", agentName=" + this.getAgentName() + ", isAgent=" + this.getIsAgent() + ", region=" + this.getRegion() + ", salerId=" + this.getSalerId() + ", receiver=" + this.getReceiver() + ", receiverTime=" + this.getReceiverTime() + ", receiverRemark=" + this.getReceiverRemark() + ", receiverDepartmentTree=" + this.getReceiverDepartmentTree() + ", receiverDepartment=" + this.getReceiverDepartment() + ", isReceiver=" + this.getIsReceiver() + ", rkcontractinvoicedetailList=" + this.getRkcontractinvoicedetailList() + ")";
    }
}
