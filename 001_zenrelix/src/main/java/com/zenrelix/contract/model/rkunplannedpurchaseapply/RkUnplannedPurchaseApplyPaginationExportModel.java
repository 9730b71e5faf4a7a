/*
 * Carries the input for an export request: a selection key string, a raw json string, a data type,
 * and the same time and level filters as the paged query, plus the paging fields inherited from
 * Pagination. Unlike the query class above, it has no menu id. The values are stored and returned
 * as given, and none of them is split, parsed or checked here. Equality, hashing and the text form
 * cover the six fields declared here and ignore the inherited ones.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.common.base.Pagination;

import java.util.List;

public class RkUnplannedPurchaseApplyPaginationExportModel extends Pagination {
    /**勾选ID*/
    private String selectKey;
    /**导出数据*/
    private String json;
   
    /**数据类型*/
    private String dataType;
    /**创建时间*/
    private List<String> creatorTime;
    /**修改时间*/
    private List<String> lastModifyTime;
    /**细类分级*/
    private String xsLevel;

    /**
     * Returns the selection string exactly as it was set; any splitting into separate ids happens
     * elsewhere.
     */
    public String getSelectKey() {
        return selectKey;
    }

    /**
     * The json payload stays an unparsed string here, so its content is never validated by this
     * class.
     */
    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

    public List<String> getCreatorTime() {
        return creatorTime;
    }

    public List<String> getLastModifyTime() {
        return lastModifyTime;
    }

    public String getXsLevel() {
        return xsLevel;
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

    /**
     * Keeps a reference to the caller's list without copying it, so later changes to that list
     * show through this object.
     */
    public void setCreatorTime(final List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setLastModifyTime(final List<String> lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setXsLevel(final String xsLevel) {
        this.xsLevel = xsLevel;
    }


    /**
     * Checks the six declared fields in order and returns at the first mismatch. The json strings
     * are compared character by character, so two payloads that differ only in whitespace or key
     * order are unequal. The inherited paging fields take no part.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkUnplannedPurchaseApplyPaginationExportModel)) return false;
        final RkUnplannedPurchaseApplyPaginationExportModel other = (RkUnplannedPurchaseApplyPaginationExportModel) o;
        // This step keeps equality symmetric when a subclass overrides canEqual to reject plain
        // instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey)) return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$xsLevel = this.getXsLevel();
        final Object other$xsLevel = other.getXsLevel();
        if (this$xsLevel == null ? other$xsLevel != null : !this$xsLevel.equals(other$xsLevel)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkUnplannedPurchaseApplyPaginationExportModel;
    }

    /**
     * Each field is folded in as result * 59 plus its hash, or 43 when the field is null. With all
     * fields null the value goes 102, 6061, 357642, 21100921, 1244954382. The sixth step exceeds
     * the int range and wraps silently, which gives 437864549. The wrap does no harm because only
     * agreement with equals matters.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $xsLevel = this.getXsLevel();
        result = result * PRIME + ($xsLevel == null ? 43 : $xsLevel.hashCode());
        return result;
    }

    /**
     * The whole json string is written into the result, so the text grows with the size of the
     * export payload.
     */
    @Override
    public String toString() {
        return "RkUnplannedPurchaseApplyPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", creatorTime=" + this.getCreatorTime() + ", lastModifyTime=" + this.getLastModifyTime() + ", xsLevel=" + this.getXsLevel() + ")";
    }
}
