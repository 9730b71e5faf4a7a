/*
 * Carries the parameters for exporting a paged list of assistance records on top of Pagination.
 * selectKey, json and dataType are opaque strings, and the completion flag and description act as
 * filters. The class stores and compares these values but does not parse json or interpret
 * selectKey or dataType; that is left to the code that reads it. Equality, hashing and toString
 * cover the five fields in declaration order and leave inherited Pagination state out.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.zenrelix.common.base.Pagination;

/**
 * 项目协助计划列表导出对象
 *
 *
 */
public class RkContractProjectHelpPaginationExportModel extends Pagination {
    /**
     * selectKey, json and dataType are kept as raw strings with no format enforced here; an empty
     * or null value is stored as given.
     */
    private String selectKey;
    /**
     * Because json takes part in equals and hashCode, two exports whose json text differs only by
     * whitespace are unequal.
     */
    private String json;
    private String dataType;

    private String isCompleteHelp; //协助情况:
    private String completeDescribe; //办理情况说明:

    public String getSelectKey() {
        return selectKey;
    }

    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

    public String getIsCompleteHelp() {
        return isCompleteHelp;
    }

    public String getCompleteDescribe() {
        return completeDescribe;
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

    public void setIsCompleteHelp(String isCompleteHelp) {
        this.isCompleteHelp = isCompleteHelp;
    }

    public void setCompleteDescribe(String completeDescribe) {
        this.completeDescribe = completeDescribe;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkContractProjectHelpPaginationExportModel)) return false;
        final RkContractProjectHelpPaginationExportModel other = (RkContractProjectHelpPaginationExportModel) o;
        // The reverse canEqual call lets a subclass decline equality with this type, so equals
        // stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey))
            return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        // A null json equals only another null json; an empty string and null count as different
        // values.
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$isCompleteHelp = this.getIsCompleteHelp();
        final Object other$isCompleteHelp = other.getIsCompleteHelp();
        if (this$isCompleteHelp == null ? other$isCompleteHelp != null : !this$isCompleteHelp.equals(other$isCompleteHelp))
            return false;
        final Object this$completeDescribe = this.getCompleteDescribe();
        final Object other$completeDescribe = other.getCompleteDescribe();
        if (this$completeDescribe == null ? other$completeDescribe != null : !this$completeDescribe.equals(other$completeDescribe))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractProjectHelpPaginationExportModel;
    }

    @Override
    public int hashCode() {
        // With all five fields null the hash is 1244954382, reached through 102, 6061, 357642 and
        // 21100921. Non-null strings can overflow the int, which then wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $isCompleteHelp = this.getIsCompleteHelp();
        result = result * PRIME + ($isCompleteHelp == null ? 43 : $isCompleteHelp.hashCode());
        final Object $completeDescribe = this.getCompleteDescribe();
        result = result * PRIME + ($completeDescribe == null ? 43 : $completeDescribe.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The whole json string is included in the text, so logging this object reproduces its
        // full content.
        return "RkContractProjectHelpPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ")";
    }
}
