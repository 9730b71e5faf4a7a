/*
 * Holds one row of the after-sales inspection task batch list sent back to the client, serialised
 * by Jackson through its getters and the annotated setters. The four Date fields carry a
 * JsonFormat of yyyy-MM-dd in GMT+8, so they are written and read as calendar days in that zone
 * with no time of day. The id and the two batch dates have no JsonProperty, yet Jackson still maps
 * them by their bean property names. The equals, hashCode and toString methods cover all eleven
 * fields, read through the getters.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * 售后巡检任务批次Crud 列表对象
 */
public class AfterSalesInspectTaskBatchListVO {

    /**
     * 主键
     */
    private String id;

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
     * 执行开始时间
     */
    @JsonProperty("executionStartTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionStartTime;

    /**
     * 执行结束时间
     */
    @JsonProperty("executionEndTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionEndTime;

    /**
     * 批次开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionStartBatchTime;

    /**
     * 批次结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionEndBatchTime;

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
     * 状态代码
     */
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;

    /**
     * Without a JsonProperty the key comes from the getter name, so the JSON key stays "id" only
     * while this method keeps its name.
     */
    public String getId() {
        return id;
    }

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
     * Returns the Date object itself, so a caller that calls setTime on it changes this row; when
     * written as JSON only the day in GMT+8 survives.
     */
    public Date getExecutionStartTime() {
        return executionStartTime;
    }

    public Date getExecutionEndTime() {
        return executionEndTime;
    }

    /**
     * Written as yyyy-MM-dd in GMT+8 because of the field's JsonFormat; the JSON key comes from
     * the bean name "executionStartBatchTime".
     */
    public Date getExecutionStartBatchTime() {
        return executionStartBatchTime;
    }

    public Date getExecutionEndBatchTime() {
        return executionEndBatchTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public String getEnabledMarkCode() {
        return enabledMarkCode;
    }

    /**
     * Like getId, this setter relies on the bean name, so JSON input with key "id" reaches it only
     * while the method keeps this name.
     */
    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * Parsing with this pattern and zone turns a string such as a plain yyyy-MM-dd day into
     * midnight GMT+8, which is 16:00 UTC on the previous day; reading back that Date and writing
     * it again gives the same day string.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionStartTime")
    public void setExecutionStartTime(Date executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionEndTime")
    public void setExecutionEndTime(Date executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    /**
     * This setter carries the JsonFormat but no JsonProperty, so the incoming key must be
     * "executionStartBatchTime" and its value must be a yyyy-MM-dd day string, read in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setExecutionStartBatchTime(Date executionStartBatchTime) {
        this.executionStartBatchTime = executionStartBatchTime;
    }

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setExecutionEndBatchTime(Date executionEndBatchTime) {
        this.executionEndBatchTime = executionEndBatchTime;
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
     * The code and the display value are held separately, so setting one leaves the other
     * unchanged.
     */
    @JsonProperty("enabledMarkCode")
    public void setEnabledMarkCode(String enabledMarkCode) {
        this.enabledMarkCode = enabledMarkCode;
    }

    /**
     * Two rows are equal only when all eleven fields match, each null matching only null; dates
     * compare by their millisecond values.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AfterSalesInspectTaskBatchListVO)) return false;
        final AfterSalesInspectTaskBatchListVO other = (AfterSalesInspectTaskBatchListVO) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass restricts
        // comparison.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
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
        // Date.equals compares full millisecond values, so two rows that print the same yyyy-MM-dd
        // day but hold different times of day are not equal.
        final Object this$executionStartTime = this.getExecutionStartTime();
        final Object other$executionStartTime = other.getExecutionStartTime();
        if (this$executionStartTime == null ? other$executionStartTime != null : !this$executionStartTime.equals(other$executionStartTime))
            return false;
        final Object this$executionEndTime = this.getExecutionEndTime();
        final Object other$executionEndTime = other.getExecutionEndTime();
        if (this$executionEndTime == null ? other$executionEndTime != null : !this$executionEndTime.equals(other$executionEndTime))
            return false;
        final Object this$executionStartBatchTime = this.getExecutionStartBatchTime();
        final Object other$executionStartBatchTime = other.getExecutionStartBatchTime();
        if (this$executionStartBatchTime == null ? other$executionStartBatchTime != null : !this$executionStartBatchTime.equals(other$executionStartBatchTime))
            return false;
        final Object this$executionEndBatchTime = this.getExecutionEndBatchTime();
        final Object other$executionEndBatchTime = other.getExecutionEndBatchTime();
        if (this$executionEndBatchTime == null ? other$executionEndBatchTime != null : !this$executionEndBatchTime.equals(other$executionEndBatchTime))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$enabledMarkCode = this.getEnabledMarkCode();
        final Object other$enabledMarkCode = other.getEnabledMarkCode();
        if (this$enabledMarkCode == null ? other$enabledMarkCode != null : !this$enabledMarkCode.equals(other$enabledMarkCode))
            return false;
        return true;
    }

    /**
     * Returns true for this class and its subclasses; an override returning false makes equals
     * reject plain rows from both sides.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AfterSalesInspectTaskBatchListVO;
    }

    /**
     * Folds the eleven fields in the same order as equals, each step computing result * 59 plus
     * the field's hash, or plus 43 for null, so all-null rows give 102 after one step and 6061
     * after two.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $inspectTemplateId = this.getInspectTemplateId();
        result = result * PRIME + ($inspectTemplateId == null ? 43 : $inspectTemplateId.hashCode());
        final Object $executionStartTime = this.getExecutionStartTime();
        // A Date hashes from its millisecond value, so rows that differ only by time of day on one
        // calendar day usually land on different hashes, in line with equals.
        result = result * PRIME + ($executionStartTime == null ? 43 : $executionStartTime.hashCode());
        final Object $executionEndTime = this.getExecutionEndTime();
        result = result * PRIME + ($executionEndTime == null ? 43 : $executionEndTime.hashCode());
        final Object $executionStartBatchTime = this.getExecutionStartBatchTime();
        result = result * PRIME + ($executionStartBatchTime == null ? 43 : $executionStartBatchTime.hashCode());
        final Object $executionEndBatchTime = this.getExecutionEndBatchTime();
        result = result * PRIME + ($executionEndBatchTime == null ? 43 : $executionEndBatchTime.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $enabledMarkCode = this.getEnabledMarkCode();
        result = result * PRIME + ($enabledMarkCode == null ? 43 : $enabledMarkCode.hashCode());
        return result;
    }

    /**
     * String concatenation uses Date's own toString, which renders in the JVM's default time zone
     * with a full time of day, not the yyyy-MM-dd GMT+8 form the JSON output uses; a log line can
     * therefore show another day than the client sees.
     */
    @Override
    public String toString() {
        return "AfterSalesInspectTaskBatchListVO(id=" + this.getId() + ", name=" + this.getName() + ", type=" + this.getType() + ", inspectTemplateId=" + this.getInspectTemplateId() + ", executionStartTime=" + this.getExecutionStartTime() + ", executionEndTime=" + this.getExecutionEndTime() + ", executionStartBatchTime=" + this.getExecutionStartBatchTime() + ", executionEndBatchTime=" + this.getExecutionEndBatchTime() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", enabledMarkCode=" + this.getEnabledMarkCode() + ")";
    }
}
