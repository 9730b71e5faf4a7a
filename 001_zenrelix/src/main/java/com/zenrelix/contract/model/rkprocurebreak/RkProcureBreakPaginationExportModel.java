/*
 * Stores export parameters (selectKey, a raw json string, dataType) together with three
 * procurement filters, on top of Pagination. Nothing here parses json or checks dataType against
 * any set of values; the class only holds the six strings. equals, hashCode and toString cover
 * exactly those six fields in declaration order, so equal instances always share a hash and print
 * alike. Any state held by Pagination stays outside all three.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.common.base.Pagination;

public class RkProcureBreakPaginationExportModel extends Pagination {

    /**
     * selectKey, json and dataType are plain strings with no format enforced here, and null is
     * accepted for each.
     */
    private String selectKey;

    /**
     * Kept as raw text, so equality is an exact character match: two JSON texts that differ only
     * in whitespace or key order are unequal.
     */
    private String json;

    private String dataType;

    private String procureName;
    private String procureCode;
    private String procureStatus;

    public String getSelectKey() {
        return this.selectKey;
    }

    public String getJson() {
        return this.json;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getProcureName() {
        return this.procureName;
    }

    public String getProcureCode() {
        return this.procureCode;
    }

    public String getProcureStatus() {
        return this.procureStatus;
    }

    public void setSelectKey(final String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(final String json) {
        this.json = json;
    }

    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    public void setProcureName(final String procureName) {
        this.procureName = procureName;
    }

    public void setProcureCode(final String procureCode) {
        this.procureCode = procureCode;
    }

    public void setProcureStatus(final String procureStatus) {
        this.procureStatus = procureStatus;
    }

    /**
     * Checks selectKey, json and dataType first, then the three filters; the first mismatch
     * returns false. Fields inherited from Pagination are not compared.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkProcureBreakPaginationExportModel)) return false;
        final RkProcureBreakPaginationExportModel other = (RkProcureBreakPaginationExportModel) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // it.
        if (!other.canEqual((Object) this)) return false;

        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey))
            return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$procureName = this.getProcureName();
        final Object other$procureName = other.getProcureName();
        if (this$procureName == null ? other$procureName != null : !this$procureName.equals(other$procureName))
            return false;
        final Object this$procureCode = this.getProcureCode();
        final Object other$procureCode = other.getProcureCode();
        if (this$procureCode == null ? other$procureCode != null : !this$procureCode.equals(other$procureCode))
            return false;
        final Object this$procureStatus = this.getProcureStatus();
        final Object other$procureStatus = other.getProcureStatus();
        if (this$procureStatus == null ? other$procureStatus != null : !this$procureStatus.equals(other$procureStatus))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkProcureBreakPaginationExportModel;
    }

    /**
     * With every field null the first five steps run 102, 6061, 357642, 21100921, 1244954382; the
     * sixth product passes the int range and wraps silently, as Java int arithmetic does.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;

        final Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $procureName = this.getProcureName();
        result = result * PRIME + ($procureName == null ? 43 : $procureName.hashCode());
        final Object $procureCode = this.getProcureCode();
        result = result * PRIME + ($procureCode == null ? 43 : $procureCode.hashCode());
        final Object $procureStatus = this.getProcureStatus();
        result = result * PRIME + ($procureStatus == null ? 43 : $procureStatus.hashCode());
        return result;
    }

    /**
     * The full json string is printed without shortening, so a large payload makes the toString
     * output just as large.
     */
    public String toString() {
        return "RkProcureBreakPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", procureName=" + this.getProcureName() + ", procureCode=" + this.getProcureCode() + ", procureStatus=" + this.getProcureStatus() + ")";
    }
}
