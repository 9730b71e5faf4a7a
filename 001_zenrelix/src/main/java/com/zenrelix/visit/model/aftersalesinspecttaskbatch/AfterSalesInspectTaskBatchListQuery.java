/*
 * Carries the filters and the menu identifier for a paged list of after-sales inspection task
 * batches, on top of the paging fields it inherits from Pagination. Every field is a plain bean
 * property with no Jackson annotation, so binding goes by property name. The two execution time
 * filters are lists of strings that this class neither parses nor orders. The equals, hashCode and
 * toString methods read only the seven fields declared here through their getters.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.zenrelix.common.base.Pagination;

import java.util.List;

/**
 * Paging state comes from Pagination, and the methods below add the filter fields on top of it.
 */
public class AfterSalesInspectTaskBatchListQuery extends Pagination {

    /**
     * 任务批次名称
     */
    private String name;

    /**
     * 执行频率
     */
    private String type;

    /**
     * 巡检单模板
     */
    private String inspectTemplateId;

    /**
     * 执行开始时间
     */
    private List<String> executionStartTime;

    /**
     * 执行结束时间
     */
    private List<String> executionEndTime;

    /**
     * 状态
     */
    private String enabledMark;

    /**
     * 模块id
     */
    private String menuId;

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
     * Returns the list of raw strings as bound, not a copy; its size and the format of each string
     * are left to whatever code reads it.
     */
    public List<String> getExecutionStartTime() {
        return executionStartTime;
    }

    public List<String> getExecutionEndTime() {
        return executionEndTime;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    /**
     * Returns the bound menu identifier unchanged, null when the request did not supply one.
     */
    public String getMenuId() {
        return menuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInspectTemplateId(String inspectTemplateId) {
        this.inspectTemplateId = inspectTemplateId;
    }

    public void setExecutionStartTime(List<String> executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    public void setExecutionEndTime(List<String> executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Two queries compare equal when the seven fields declared in this class match, each null
     * matching only null; the fields held by Pagination take no part in this comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AfterSalesInspectTaskBatchListQuery)) return false;
        final AfterSalesInspectTaskBatchListQuery other = (AfterSalesInspectTaskBatchListQuery) o;
        // Delegating to the other side's canEqual keeps equality symmetric when a subclass narrows
        // what it will accept.
        if (!other.canEqual((Object) this)) return false;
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
        final Object this$executionStartTime = this.getExecutionStartTime();
        final Object other$executionStartTime = other.getExecutionStartTime();
        // The string lists are compared in order, so the same bounds listed in reverse do not
        // match.
        if (this$executionStartTime == null ? other$executionStartTime != null : !this$executionStartTime.equals(other$executionStartTime))
            return false;
        final Object this$executionEndTime = this.getExecutionEndTime();
        final Object other$executionEndTime = other.getExecutionEndTime();
        if (this$executionEndTime == null ? other$executionEndTime != null : !this$executionEndTime.equals(other$executionEndTime))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        return true;
    }

    /**
     * Returns true for this class and its subclasses; a subclass overriding it can stop plain
     * queries from equalling its instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AfterSalesInspectTaskBatchListQuery;
    }

    /**
     * Uses the same seven fields as equals, so equal queries hash alike; with all seven null the
     * result is 1, then 102, then 6061 after two steps, each step being result * 59 + 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $inspectTemplateId = this.getInspectTemplateId();
        result = result * PRIME + ($inspectTemplateId == null ? 43 : $inspectTemplateId.hashCode());
        final Object $executionStartTime = this.getExecutionStartTime();
        result = result * PRIME + ($executionStartTime == null ? 43 : $executionStartTime.hashCode());
        final Object $executionEndTime = this.getExecutionEndTime();
        result = result * PRIME + ($executionEndTime == null ? 43 : $executionEndTime.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    /**
     * Prints only the fields declared in this class, so the paging values held by Pagination do
     * not appear in this text.
     */
    @Override
    public String toString() {
        return "AfterSalesInspectTaskBatchListQuery(name=" + this.getName() + ", type=" + this.getType() + ", inspectTemplateId=" + this.getInspectTemplateId() + ", executionStartTime=" + this.getExecutionStartTime() + ", executionEndTime=" + this.getExecutionEndTime() + ", enabledMark=" + this.getEnabledMark() + ", menuId=" + this.getMenuId() + ")";
    }
}
