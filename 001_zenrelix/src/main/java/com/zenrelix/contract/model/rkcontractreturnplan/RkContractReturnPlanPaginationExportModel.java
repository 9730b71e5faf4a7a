/*
 * Holds one set of query parameters for exporting contract return plans. It extends the pagination
 * parameter type, adds three string values (selectKey, json and dataType), and redeclares the rest
 * as its own private fields. Most accessors carry @Override, so any code that reads these values
 * through the getters, including code in the parent type, sees the values stored here. The setters
 * store what they are given and the getters return it unchanged, with no checking or conversion.
 * equals, hashCode and toString are spelled out field by field over the same 29 values, so all
 * three must be updated together when a field is added or removed.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import java.util.Date;
import java.util.List;

/**
 * Instances are mutable and have no locking. Every field starts as null until its setter is
 * called. No constructor is declared, so Java supplies the public no-argument one.
 */
public class RkContractReturnPlanPaginationExportModel extends RkContractReturnPlanPagination {

    private String selectKey;

    /**
     * Held as raw text that nothing here parses. toString prints it in full, so a long value makes
     * the whole description long.
     */
    private String json;

    private String dataType;

    private String contractId;

    private String menuId;

    /**
     * Integer rather than int, so it may be null. equals treats two nulls as equal, and hashCode
     * maps null to 43, the same as for every other field.
     */
    private Integer isOverdue;

    private String customerId;

    private String agentId;

    private String contractCode;

    private String contractName;

    private String contractType;

    /**
     * setCreateTime keeps the list reference as given. Later changes the caller makes to that list
     * show up here and change the results of equals and hashCode.
     */
    private List<Date> createTime;

    private List<Date> actualDueDateList;

    private List<Date> dueDateList;

    private String companyId;

    private List<String> markList;

    /**
     * A nullable Integer like isOverdue. It, isOverdue and isReceive are the first three values
     * that equals compares and hashCode folds in.
     */
    private Integer isAgreement;

    private Integer isReceive;

    private String salerId;

    private String searchType;

    private List<String> contractIdList;

    /**
     * Its elements are Strings, unlike the List<Date> fields above, so equals compares them as
     * exact text. Two spellings of the same moment in different formats would not match.
     */
    private List<String> overdueDateList;

    private List<String> searchOverdueDateList;

    private String key;

    private String overdueYears;

    private String planCode;

    /**
     * Order matters here, because List.equals and List.hashCode work element by element in
     * sequence. For example, [1, 2] hashes to (31*1+1)*31+2 = 994 and [2, 1] to (31*1+2)*31+1 =
     * 1024, so the two lists make unequal objects.
     */
    private List<Integer> returnStateList;

    private String returnPlanFollowRecord;

    /**
     * A String, unlike the Integer values isOverdue, isAgreement and isReceive, so equals compares
     * it as text rather than by numeric value.
     */
    private String isImplementHelp;

    public String getSelectKey() {
        return selectKey;
    }

    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Overrides the inherited getter so that callers reach this class's field. Anything the parent
     * type stores under the same name is not read by this method.
     */
    @Override
    public String getContractId() {
        return contractId;
    }

    @Override
    public String getMenuId() {
        return menuId;
    }

    @Override
    public Integer getIsOverdue() {
        return isOverdue;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getAgentId() {
        return agentId;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getContractName() {
        return contractName;
    }

    @Override
    public String getContractType() {
        return contractType;
    }

    @Override
    public List<Date> getCreateTime() {
        return createTime;
    }

    @Override
    public List<Date> getActualDueDateList() {
        return actualDueDateList;
    }

    @Override
    public List<Date> getDueDateList() {
        return dueDateList;
    }

    @Override
    public String getCompanyId() {
        return companyId;
    }

    @Override
    public List<String> getMarkList() {
        return markList;
    }

    @Override
    public Integer getIsAgreement() {
        return isAgreement;
    }

    @Override
    public Integer getIsReceive() {
        return isReceive;
    }

    @Override
    public String getSalerId() {
        return salerId;
    }

    @Override
    public String getSearchType() {
        return searchType;
    }

    @Override
    public List<String> getContractIdList() {
        return contractIdList;
    }

    @Override
    public List<String> getOverdueDateList() {
        return overdueDateList;
    }

    @Override
    public List<String> getSearchOverdueDateList() {
        return searchOverdueDateList;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getOverdueYears() {
        return overdueYears;
    }

    @Override
    public String getPlanCode() {
        return planCode;
    }

    @Override
    public List<Integer> getReturnStateList() {
        return returnStateList;
    }

    @Override
    public String getReturnPlanFollowRecord() {
        return returnPlanFollowRecord;
    }

    @Override
    public String getIsImplementHelp() {
        return isImplementHelp;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Because the setter is overridden, a value set on an export model lands in this class's
     * field. That field is the one the getter, equals, hashCode and toString all read.
     */
    @Override
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    @Override
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public void setIsOverdue(Integer isOverdue) {
        this.isOverdue = isOverdue;
    }

    @Override
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @Override
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    @Override
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    @Override
    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    /**
     * Stores the caller's list reference, not a copy. Passing null is accepted, and getCreateTime
     * then returns null.
     */
    @Override
    public void setCreateTime(List<Date> createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setActualDueDateList(List<Date> actualDueDateList) {
        this.actualDueDateList = actualDueDateList;
    }

    @Override
    public void setDueDateList(List<Date> dueDateList) {
        this.dueDateList = dueDateList;
    }

    @Override
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void setMarkList(List<String> markList) {
        this.markList = markList;
    }

    @Override
    public void setIsAgreement(Integer isAgreement) {
        this.isAgreement = isAgreement;
    }

    @Override
    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    @Override
    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    @Override
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public void setContractIdList(List<String> contractIdList) {
        this.contractIdList = contractIdList;
    }

    @Override
    public void setOverdueDateList(List<String> overdueDateList) {
        this.overdueDateList = overdueDateList;
    }

    @Override
    public void setSearchOverdueDateList(List<String> searchOverdueDateList) {
        this.searchOverdueDateList = searchOverdueDateList;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setOverdueYears(String overdueYears) {
        this.overdueYears = overdueYears;
    }

    @Override
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    @Override
    public void setReturnStateList(List<Integer> returnStateList) {
        this.returnStateList = returnStateList;
    }

    @Override
    public void setReturnPlanFollowRecord(String returnPlanFollowRecord) {
        this.returnPlanFollowRecord = returnPlanFollowRecord;
    }

    @Override
    public void setIsImplementHelp(String isImplementHelp) {
        this.isImplementHelp = isImplementHelp;
    }

    /**
     * Two objects are equal only when all 29 values match, with null matching only null and each
     * non-null value compared by its own equals. super.equals is not called, so only values
     * reachable through the getters of this class count toward the result.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits to true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof RkContractReturnPlanPaginationExportModel)) return false;
        final RkContractReturnPlanPaginationExportModel other = (RkContractReturnPlanPaginationExportModel) o;
        // Asks the other object whether it accepts this one. If a subclass narrows canEqual,
        // equality is refused in both directions, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual((Object) this)) return false;
        // The Integer values are compared first, then the rest roughly in declaration order. The
        // first mismatch returns false and ends the scan.
        final Object this$isOverdue = this.getIsOverdue();
        final Object other$isOverdue = other.getIsOverdue();
        // When this value is null, the pair matches only if the other is null too. Otherwise
        // Integer.equals decides by numeric value, so two separately boxed 1000s still match even
        // though they are different objects.
        if (this$isOverdue == null ? other$isOverdue != null : !this$isOverdue.equals(other$isOverdue)) return false;
        final Object this$isAgreement = this.getIsAgreement();
        final Object other$isAgreement = other.getIsAgreement();
        if (this$isAgreement == null ? other$isAgreement != null : !this$isAgreement.equals(other$isAgreement))
            return false;
        final Object this$isReceive = this.getIsReceive();
        final Object other$isReceive = other.getIsReceive();
        if (this$isReceive == null ? other$isReceive != null : !this$isReceive.equals(other$isReceive)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey)) return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$agentId = this.getAgentId();
        final Object other$agentId = other.getAgentId();
        if (this$agentId == null ? other$agentId != null : !this$agentId.equals(other$agentId)) return false;
        final Object this$contractCode = this.getContractCode();
        final Object other$contractCode = other.getContractCode();
        if (this$contractCode == null ? other$contractCode != null : !this$contractCode.equals(other$contractCode))
            return false;
        final Object this$contractName = this.getContractName();
        final Object other$contractName = other.getContractName();
        if (this$contractName == null ? other$contractName != null : !this$contractName.equals(other$contractName))
            return false;
        final Object this$contractType = this.getContractType();
        final Object other$contractType = other.getContractType();
        if (this$contractType == null ? other$contractType != null : !this$contractType.equals(other$contractType))
            return false;
        // Two Date lists match only when they have the same size and each pair of Dates, taken in
        // the same order, holds the same millisecond time.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$actualDueDateList = this.getActualDueDateList();
        final Object other$actualDueDateList = other.getActualDueDateList();
        if (this$actualDueDateList == null ? other$actualDueDateList != null : !this$actualDueDateList.equals(other$actualDueDateList))
            return false;
        final Object this$dueDateList = this.getDueDateList();
        final Object other$dueDateList = other.getDueDateList();
        if (this$dueDateList == null ? other$dueDateList != null : !this$dueDateList.equals(other$dueDateList))
            return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$markList = this.getMarkList();
        final Object other$markList = other.getMarkList();
        if (this$markList == null ? other$markList != null : !this$markList.equals(other$markList)) return false;
        final Object this$salerId = this.getSalerId();
        final Object other$salerId = other.getSalerId();
        if (this$salerId == null ? other$salerId != null : !this$salerId.equals(other$salerId)) return false;
        final Object this$searchType = this.getSearchType();
        final Object other$searchType = other.getSearchType();
        if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
            return false;
        final Object this$contractIdList = this.getContractIdList();
        final Object other$contractIdList = other.getContractIdList();
        if (this$contractIdList == null ? other$contractIdList != null : !this$contractIdList.equals(other$contractIdList))
            return false;
        final Object this$overdueDateList = this.getOverdueDateList();
        final Object other$overdueDateList = other.getOverdueDateList();
        if (this$overdueDateList == null ? other$overdueDateList != null : !this$overdueDateList.equals(other$overdueDateList))
            return false;
        final Object this$searchOverdueDateList = this.getSearchOverdueDateList();
        final Object other$searchOverdueDateList = other.getSearchOverdueDateList();
        if (this$searchOverdueDateList == null ? other$searchOverdueDateList != null : !this$searchOverdueDateList.equals(other$searchOverdueDateList))
            return false;
        final Object this$key = this.getKey();
        final Object other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        final Object this$overdueYears = this.getOverdueYears();
        final Object other$overdueYears = other.getOverdueYears();
        if (this$overdueYears == null ? other$overdueYears != null : !this$overdueYears.equals(other$overdueYears))
            return false;
        final Object this$planCode = this.getPlanCode();
        final Object other$planCode = other.getPlanCode();
        if (this$planCode == null ? other$planCode != null : !this$planCode.equals(other$planCode)) return false;
        final Object this$returnStateList = this.getReturnStateList();
        final Object other$returnStateList = other.getReturnStateList();
        if (this$returnStateList == null ? other$returnStateList != null : !this$returnStateList.equals(other$returnStateList))
            return false;
        final Object this$returnPlanFollowRecord = this.getReturnPlanFollowRecord();
        final Object other$returnPlanFollowRecord = other.getReturnPlanFollowRecord();
        if (this$returnPlanFollowRecord == null ? other$returnPlanFollowRecord != null : !this$returnPlanFollowRecord.equals(other$returnPlanFollowRecord))
            return false;
        final Object this$isImplementHelp = this.getIsImplementHelp();
        final Object other$isImplementHelp = other.getIsImplementHelp();
        if (this$isImplementHelp == null ? other$isImplementHelp != null : !this$isImplementHelp.equals(other$isImplementHelp))
            return false;
        // Reached only after all 29 comparisons pass.
        return true;
    }

    /**
     * This protected hook is called by the equals check above. A subclass that adds its own fields
     * would override it together with equals, so that a base instance cannot compare equal to the
     * subclass instance.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof RkContractReturnPlanPaginationExportModel;
    }

    /**
     * Folds the same 29 values as equals, in the same order, so objects that are equal always get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 and adds the next value's hash, or 43 for
        // null. With isOverdue, isAgreement and isReceive all null, the first three steps give
        // 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $isOverdue = this.getIsOverdue();
        result = result * PRIME + ($isOverdue == null ? 43 : $isOverdue.hashCode());
        final Object $isAgreement = this.getIsAgreement();
        result = result * PRIME + ($isAgreement == null ? 43 : $isAgreement.hashCode());
        final Object $isReceive = this.getIsReceive();
        result = result * PRIME + ($isReceive == null ? 43 : $isReceive.hashCode());
        final Object $selectKey = this.getSelectKey();
        // After several steps the total exceeds the int range and wraps silently, so the final
        // result can be negative. That is ordinary int arithmetic and raises no error.
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $agentId = this.getAgentId();
        result = result * PRIME + ($agentId == null ? 43 : $agentId.hashCode());
        final Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        final Object $contractName = this.getContractName();
        result = result * PRIME + ($contractName == null ? 43 : $contractName.hashCode());
        final Object $contractType = this.getContractType();
        result = result * PRIME + ($contractType == null ? 43 : $contractType.hashCode());
        final Object $createTime = this.getCreateTime();
        // A List's hash depends on its elements and their order. Changing a list after this object
        // is placed in a HashSet, or used as a HashMap key, leaves the object filed under an
        // outdated hash, so lookups for it can fail.
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $actualDueDateList = this.getActualDueDateList();
        result = result * PRIME + ($actualDueDateList == null ? 43 : $actualDueDateList.hashCode());
        final Object $dueDateList = this.getDueDateList();
        result = result * PRIME + ($dueDateList == null ? 43 : $dueDateList.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $markList = this.getMarkList();
        result = result * PRIME + ($markList == null ? 43 : $markList.hashCode());
        final Object $salerId = this.getSalerId();
        result = result * PRIME + ($salerId == null ? 43 : $salerId.hashCode());
        final Object $searchType = this.getSearchType();
        result = result * PRIME + ($searchType == null ? 43 : $searchType.hashCode());
        final Object $contractIdList = this.getContractIdList();
        result = result * PRIME + ($contractIdList == null ? 43 : $contractIdList.hashCode());
        final Object $overdueDateList = this.getOverdueDateList();
        result = result * PRIME + ($overdueDateList == null ? 43 : $overdueDateList.hashCode());
        final Object $searchOverdueDateList = this.getSearchOverdueDateList();
        result = result * PRIME + ($searchOverdueDateList == null ? 43 : $searchOverdueDateList.hashCode());
        final Object $key = this.getKey();
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        final Object $overdueYears = this.getOverdueYears();
        result = result * PRIME + ($overdueYears == null ? 43 : $overdueYears.hashCode());
        final Object $planCode = this.getPlanCode();
        result = result * PRIME + ($planCode == null ? 43 : $planCode.hashCode());
        final Object $returnStateList = this.getReturnStateList();
        result = result * PRIME + ($returnStateList == null ? 43 : $returnStateList.hashCode());
        final Object $returnPlanFollowRecord = this.getReturnPlanFollowRecord();
        result = result * PRIME + ($returnPlanFollowRecord == null ? 43 : $returnPlanFollowRecord.hashCode());
        final Object $isImplementHelp = this.getIsImplementHelp();
        result = result * PRIME + ($isImplementHelp == null ? 43 : $isImplementHelp.hashCode());
        return result;
    }

    /**
     * Builds a one-line description of all 29 values in declaration order, which differs from the
     * order equals uses. Null fields print as null, lists print through their own toString such as
     * [1, 2], and super.toString is not included.
     */
    @Override
    public String toString() {
        // Reads each value through its getter, so a subclass that overrides one of those getters
        // changes what appears in this text.
        return "RkContractReturnPlanPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", contractId=" + this.getContractId() + ", menuId=" + this.getMenuId() + ", isOverdue=" + this.getIsOverdue() + ", customerId=" + this.getCustomerId() + ", agentId=" + this.getAgentId() + ", contractCode=" + this.getContractCode() + ", contractName=" + this.getContractName() + ", contractType=" + this.getContractType() + ", createTime=" + this.getCreateTime() + ", actualDueDateList=" + this.getActualDueDateList() + ", dueDateList=" + this.getDueDateList() + ", companyId=" + this.getCompanyId() + ", markList=" + this.getMarkList() + ", isAgreement=" + this.getIsAgreement() + ", isReceive=" + this.getIsReceive() + ", salerId=" + this.getSalerId() + ", searchType=" + this.getSearchType() + ", contractIdList=" + this.getContractIdList() + ", overdueDateList=" + this.getOverdueDateList() + ", searchOverdueDateList=" + this.getSearchOverdueDateList() + ", key=" + this.getKey() + ", overdueYears=" + this.getOverdueYears() + ", planCode=" + this.getPlanCode() + ", returnStateList=" + this.getReturnStateList() + ", returnPlanFollowRecord=" + this.getReturnPlanFollowRecord() + ", isImplementHelp=" + this.getIsImplementHelp() + ")";
    }
}
