/*
 * Holds the same five filter fields, with the same types, as RkContractSendRecordListQuery, on top
 * of the Pagination paging values, and stores each one as given.
 */
package com.zenrelix.contract.model.rkcontractsendrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok skips the accessors written out below and generates only what is still missing, such as
 * equals, hashCode and toString.
 */
@Data
public class RkContractSendRecordPagination extends Pagination {
    /**
     * This is a list of strings, not a parsed date range; no entry is read or checked here.
     */
    private List<String> creatorTime;
    private String sendAmount;
    private String contractId;
    private String description;
    /**
     * Like sendAmount, this is stored and returned unchanged, with no check that it is present.
     */
    private String menuId;


    public List<String> getCreatorTime() {
        return creatorTime;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public String getContractId() {
        return contractId;
    }

    public String getDescription() {
        return description;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setCreatorTime(List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
