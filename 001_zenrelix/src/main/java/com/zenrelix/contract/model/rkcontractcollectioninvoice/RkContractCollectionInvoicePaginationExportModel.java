/*
 * Bundles four string parameters (selectKey, json, dataType, contractCode) with the paging state
 * inherited from Pagination. The class only stores them: it never parses the json text, never
 * checks dataType against a set of values, and applies no defaults, so callers get back exactly
 * what was set. equals, hashCode and toString cover these four fields only, in declaration order,
 * and ignore anything held by Pagination.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.zenrelix.common.base.Pagination;

public class RkContractCollectionInvoicePaginationExportModel extends Pagination {
    private String selectKey;
    /**
     * Kept as raw text. Nothing here checks that it is well-formed JSON, so any string, including
     * null or empty, passes through unchanged to whoever reads it.
     */
    private String json;
    private String dataType;
    private String contractCode;

    public RkContractCollectionInvoicePaginationExportModel() {
    }

    public String getSelectKey() {
        return this.selectKey;
    }

    public String getJson() {
        return this.json;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getContractCode() {
        return this.contractCode;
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

    public void setContractCode(final String contractCode) {
        this.contractCode = contractCode;
    }

    /**
     * Compares selectKey, json, dataType and contractCode in that order and returns false at the
     * first difference; two nulls count as equal. Because super.equals is not called, two models
     * that differ only in inherited paging values compare equal.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RkContractCollectionInvoicePaginationExportModel)) {
            return false;
        } else {
            RkContractCollectionInvoicePaginationExportModel other = (RkContractCollectionInvoicePaginationExportModel)o;
            // canEqual is asked of the other object, so a subclass overriding it can refuse a
            // plain instance. That keeps a.equals(b) and b.equals(a) consistent.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of the labelled block means selectKey matched. Falling through to
                // return false means it did not. The later fields do the same check with plain
                // ifs.
                selectKeyChecked: {
                    Object this$selectKey = this.getSelectKey();
                    Object other$selectKey = other.getSelectKey();
                    if (this$selectKey == null) {
                        if (other$selectKey == null) {
                            break selectKeyChecked;
                        }
                    } else if (this$selectKey.equals(other$selectKey)) {
                        break selectKeyChecked;
                    }

                    return false;
                }

                Object this$json = this.getJson();
                Object other$json = other.getJson();
                if (this$json == null) {
                    if (other$json != null) {
                        return false;
                    }
                } else if (!this$json.equals(other$json)) {
                    return false;
                }

                Object this$dataType = this.getDataType();
                Object other$dataType = other.getDataType();
                if (this$dataType == null) {
                    if (other$dataType != null) {
                        return false;
                    }
                } else if (!this$dataType.equals(other$dataType)) {
                    return false;
                }

                Object this$contractCode = this.getContractCode();
                Object other$contractCode = other.getContractCode();
                if (this$contractCode == null) {
                    if (other$contractCode != null) {
                        return false;
                    }
                } else if (!this$contractCode.equals(other$contractCode)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractCollectionInvoicePaginationExportModel;
    }

    /**
     * Multiplies the running value by 59 and adds each field's hash, or 43 for null. With all four
     * null: 1 → 102 → 6061 → 357642 → 21100921. It uses the same fields as equals, so equal models
     * hash alike.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        return result;
    }

    /**
     * The whole json string is included, so a large payload produces an equally large log line.
     */
    public String toString() {
        return "RkContractCollectionInvoicePaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", contractCode=" + this.getContractCode() + ")";
    }
}
