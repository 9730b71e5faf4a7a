/*
 * Returns one payment-receipt record with its audit fields and display values from the related
 * contract, project and customer. Amounts are mostly BigDecimal, but contractAmount is a String.
 * returnDate is a Date here, not the Long used by the create form.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 信息
 */
@Data
public class RkContractCollectionRecordInfoVO {
    /**
     * Primary key.
     */
    private String id;

    /**
     * Contract id; contractCode and contractName further down describe the same contract.
     */
    private String contractId;

    /**
     * Contract type.
     */
    private String contractType;

    /**
     * Project id; projectCode, projectName and projectAmount describe it.
     */
    private String projectId;

    /**
     * Project manager id.
     */
    private String projectManagerId;

    /**
     * Received amount for this record.
     */
    private BigDecimal returnAmount;

    /**
     * Companion amount to returnAmount.
     */
    private BigDecimal matchAmount;

    /**
     * Date here; the create form sends a Long.
     */
    private Date returnDate;

    /**
     * Raw receipt method; collectionWayDesc holds its text.
     */
    private String collectionWay;

    /**
     * Rate as a String.
     */
    private String returnRate;

    /**
     * Company id.
     */
    private String companyId;

    /**
     * Deletion user, paired with deleteTime.
     */
    private String deleteUserId;

    /**
     * Deletion time; null on a record with no delete data.
     */
    private Date deleteTime;

    /**
     * Payment type code.
     */
    private String paymentType;

    /**
     * Last modifier id.
     */
    private String lastModifyUserId;

    /**
     * Last modification time.
     */
    private Date lastModifyTime;

    /**
     * Creator id.
     */
    private String creatorUserId;

    /**
     * Creation time.
     */
    private Date creatorTime;

    /**
     * Boxed Integer flag.
     */
    private Integer enabledMark;

    /**
     * Remark.
     */
    private String description;

    /**
     * Saler id.
     */
    private String salerId;

    /**
     * Saler name.
     */
    private String salerName;

    /**
     * Saler company id.
     */
    private String salerCompanyId;

    /**
     * Saler platform company id.
     */
    private String salerPlatFormCompanyId;

    /**
     * Customer id; customerName below is its display text.
     */
    private String customerId;

    /**
     * Customer address.
     */
    private String customerAddress;

    /**
     * Address display name.
     */
    private String customerAddressName;

    /**
     * Customer region.
     */
    private String customerRegion;

    /**
     * Region display name.
     */
    private String customerRegionName;

    /**
     * Customer province.
     */
    private String customerProv;

    /**
     * Province display name.
     */
    private String customerProvName;

    /**
     * Customer city.
     */
    private String customerCity;

    /**
     * City display name.
     */
    private String customerCityName;

    /**
     * Text form of collectionWay.
     */
    private String collectionWayDesc;

    /**
     * A String, unlike the BigDecimal amounts around it.
     */
    private String contractAmount;

    /**
     * Contract code.
     */
    private String contractCode;

    /**
     * Contract name.
     */
    private String contractName;

    /**
     * BigDecimal return amount at the contract level, apart from this record's returnAmount.
     */
    private BigDecimal contractReturnAmount;

    /**
     * Contract-level return ratio.
     */
    private BigDecimal contractReturnRatio;

    /**
     * Contract return state as a String.
     */
    private String contractReturnState;

    /**
     * Customer display name.
     */
    private String customerName;

    /**
     * Income type.
     */
    private String incomeType;

    /**
     * Industry type.
     */
    private String industryType;

    /**
     * Project amount.
     */
    private BigDecimal projectAmount;

    /**
     * Project code.
     */
    private String projectCode;

    /**
     * Project name.
     */
    private String projectName;

    /**
     * Amount received, as BigDecimal.
     */
    private BigDecimal receivedAmount;

    /**
     * Ratio paired with receivedAmount.
     */
    private BigDecimal receivedRatio;
}
