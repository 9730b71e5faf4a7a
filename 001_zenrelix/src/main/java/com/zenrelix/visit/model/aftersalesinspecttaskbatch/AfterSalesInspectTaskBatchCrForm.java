/*
 * Holds the fields a client submits when it creates or edits an after-sales inspection task batch,
 * bound from JSON by Jackson through the annotated setters and read back through the getters. The
 * execution window arrives in two shapes, as two Long values and as a list of Dates, and nothing
 * here checks that they agree. Products, projects and customers arrive as lists of raw HashMap, so
 * their keys and value types are not fixed by this class. The equals, hashCode and toString
 * methods read every field through its getter, and all three see the same eleven fields.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 售后巡检任务批次Crud 表单对象
 */
public class AfterSalesInspectTaskBatchCrForm {

    /**
     * 任务批次名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 执行频率
     */
    @JsonProperty("type")
    private String type;

    /**
     * 巡检单模板
     */
    @JsonProperty("inspectTemplateId")
    private String inspectTemplateId;

    /**
     * 起
     */
    @JsonProperty("executionStartTime")
    private Long executionStartTime;

    /**
     * 止
     */
    @JsonProperty("executionEndTime")
    private Long executionEndTime;

    /**
     * 起止时间
     */
    @JsonProperty("executionTime")
    private List<Date> executionTime;

    /**
     * 任务描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 巡检产品
     */
    private List<HashMap> productList;

    /**
     * 巡检项目集
     */
    private List<HashMap> projectList;

    /**
     * 巡检机构集
     */
    private List<HashMap> customerList;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getInspectTemplateId() {
        return inspectTemplateId;
    }

    /**
     * Returns the boxed Long exactly as bound, which is null when the JSON omitted the key, so a
     * caller that unboxes it to long without a null check throws NullPointerException.
     */
    public Long getExecutionStartTime() {
        return executionStartTime;
    }

    public Long getExecutionEndTime() {
        return executionEndTime;
    }

    /**
     * Returns the bound list itself rather than a copy, so a caller that adds or removes dates
     * changes this form and the result of equals and hashCode.
     */
    public List<Date> getExecutionTime() {
        return executionTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    /**
     * Each element is an untyped HashMap, so a caller reading an entry must know the keys and cast
     * the values itself; an absent JSON key leaves the list null, not empty.
     */
    public List<HashMap> getProductList() {
        return productList;
    }

    public List<HashMap> getProjectList() {
        return projectList;
    }

    public List<HashMap> getCustomerList() {
        return customerList;
    }

    /**
     * The annotation on the setter repeats the key on the field, so renaming either one alone
     * still leaves one of them bound to "name"; both must change together.
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("inspectTemplateId")
    public void setInspectTemplateId(String inspectTemplateId) {
        this.inspectTemplateId = inspectTemplateId;
    }

    @JsonProperty("executionStartTime")
    public void setExecutionStartTime(Long executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    @JsonProperty("executionEndTime")
    public void setExecutionEndTime(Long executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    @JsonProperty("executionTime")
    public void setExecutionTime(List<Date> executionTime) {
        this.executionTime = executionTime;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    /**
     * This setter has no annotation, but Jackson still binds the "productList" key to it through
     * the public bean setter name, so renaming the method changes the JSON key the form expects.
     */
    public void setProductList(List<HashMap> productList) {
        this.productList = productList;
    }

    public void setProjectList(List<HashMap> projectList) {
        this.projectList = projectList;
    }

    public void setCustomerList(List<HashMap> customerList) {
        this.customerList = customerList;
    }

    /**
     * Treats two forms as equal only when every one of the eleven fields matches, with null
     * counted equal only to null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AfterSalesInspectTaskBatchCrForm)) return false;
        final AfterSalesInspectTaskBatchCrForm other = (AfterSalesInspectTaskBatchCrForm) o;
        // Asking the other object's canEqual keeps the check symmetric: a subclass that overrides
        // canEqual to refuse plain forms makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual((Object) this)) return false;
        // The two Long bounds are checked first, ahead of the declaration order the other fields
        // follow; the order changes only how soon a mismatch returns, not the result.
        final Object this$executionStartTime = this.getExecutionStartTime();
        final Object other$executionStartTime = other.getExecutionStartTime();
        if (this$executionStartTime == null ? other$executionStartTime != null : !this$executionStartTime.equals(other$executionStartTime))
            return false;
        final Object this$executionEndTime = this.getExecutionEndTime();
        final Object other$executionEndTime = other.getExecutionEndTime();
        if (this$executionEndTime == null ? other$executionEndTime != null : !this$executionEndTime.equals(other$executionEndTime))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$inspectTemplateId = this.getInspectTemplateId();
        final Object other$inspectTemplateId = other.getInspectTemplateId();
        if (this$inspectTemplateId == null ? other$inspectTemplateId != null : !this$inspectTemplateId.equals(other$inspectTemplateId))
            return false;
        final Object this$executionTime = this.getExecutionTime();
        final Object other$executionTime = other.getExecutionTime();
        // List equality compares Date elements in order and by millisecond value, so the same two
        // dates in swapped order count as different.
        if (this$executionTime == null ? other$executionTime != null : !this$executionTime.equals(other$executionTime))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$productList = this.getProductList();
        final Object other$productList = other.getProductList();
        // List equality here goes element by element with HashMap.equals, so two product lists
        // match when their maps hold equal entries in the same order, whatever their key order
        // inside each map.
        if (this$productList == null ? other$productList != null : !this$productList.equals(other$productList))
            return false;
        final Object this$projectList = this.getProjectList();
        final Object other$projectList = other.getProjectList();
        if (this$projectList == null ? other$projectList != null : !this$projectList.equals(other$projectList))
            return false;
        final Object this$customerList = this.getCustomerList();
        final Object other$customerList = other.getCustomerList();
        if (this$customerList == null ? other$customerList != null : !this$customerList.equals(other$customerList))
            return false;
        return true;
    }

    /**
     * Subclasses may override this to return false for instances of the plain form, which equals
     * then honours from both sides.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AfterSalesInspectTaskBatchCrForm;
    }

    /**
     * Combines the same eleven fields as equals, in the same order, so forms that are equal always
     * give equal hash codes.
     */
    @Override
    public int hashCode() {
        // Worked example: with every field null, each step computes result * 59 + 43, so after the
        // first two fields the value is 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061; larger
        // values wrap around in int arithmetic without error.
        final int PRIME = 59;
        int result = 1;
        final Object $executionStartTime = this.getExecutionStartTime();
        result = result * PRIME + ($executionStartTime == null ? 43 : $executionStartTime.hashCode());
        final Object $executionEndTime = this.getExecutionEndTime();
        result = result * PRIME + ($executionEndTime == null ? 43 : $executionEndTime.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $inspectTemplateId = this.getInspectTemplateId();
        result = result * PRIME + ($inspectTemplateId == null ? 43 : $inspectTemplateId.hashCode());
        final Object $executionTime = this.getExecutionTime();
        result = result * PRIME + ($executionTime == null ? 43 : $executionTime.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $productList = this.getProductList();
        // The list hash folds in every map's hash, so changing any entry inside any product map
        // changes this form's hash code; a form kept in a HashSet must not be changed while
        // stored.
        result = result * PRIME + ($productList == null ? 43 : $productList.hashCode());
        final Object $projectList = this.getProjectList();
        result = result * PRIME + ($projectList == null ? 43 : $projectList.hashCode());
        final Object $customerList = this.getCustomerList();
        result = result * PRIME + ($customerList == null ? 43 : $customerList.hashCode());
        return result;
    }

    /**
     * Prints the lists through their own toString, so a form with many products, projects or
     * customers yields a long string with every map's entries.
     */
    @Override
    public String toString() {
        return "AfterSalesInspectTaskBatchCrForm(name=" + this.getName() + ", type=" + this.getType() + ", inspectTemplateId=" + this.getInspectTemplateId() + ", executionStartTime=" + this.getExecutionStartTime() + ", executionEndTime=" + this.getExecutionEndTime() + ", executionTime=" + this.getExecutionTime() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", productList=" + this.getProductList() + ", projectList=" + this.getProjectList() + ", customerList=" + this.getCustomerList() + ")";
    }
}
