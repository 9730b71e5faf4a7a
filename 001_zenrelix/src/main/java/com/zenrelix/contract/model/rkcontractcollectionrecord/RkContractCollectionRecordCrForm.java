/*
 * Holds the values submitted to create a payment-receipt record, including the list of return-plan
 * forms to link to it. Amounts are BigDecimal, returnRate is a String, and returnDate is a Long
 * here while the info and update models use Date. Lombok @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanCrForm;
import lombok.Data;

/**
 * 新建
 */
@Data
public class RkContractCollectionRecordCrForm {
    /**
     * Contract the receipt belongs to.
     */
    private String contractId;

    /**
     * Contract type carried with the receipt.
     */
    private String contractType;

    /**
     * Project id; the receipt may also name a project manager.
     */
    private String projectId;

    /**
     * Project manager id.
     */
    private String projectManagerId;

    /**
     * Amount received, as BigDecimal.
     */
    private BigDecimal returnAmount;

    /**
     * A second BigDecimal amount kept apart from returnAmount; this form does not relate the two.
     */
    private BigDecimal matchAmount;

    /**
     * Long rather than Date, unlike the info and update models, so it must be converted when
     * copied across.
     */
    private Long returnDate;

    /**
     * Receipt method code.
     */
    private String collectionWay;

    /**
     * A String, although the amounts beside it are BigDecimal.
     */
    private String returnRate;

    /**
     * Company id.
     */
    private String companyId;

    /**
     * Payment type code.
     */
    private String paymentType;

    /**
     * Boxed Integer; null if not sent.
     */
    private Integer enabledMark;

    /**
     * Free-text remark.
     */
    private String description;

    /**
     * Saler id; salerName is held next to it as text.
     */
    private String salerId;

    /**
     * Saler display name.
     */
    private String salerName;

    /**
     * Saler company id.
     */
    private String salerCompanyId;

    /**
     * Saler platform company id, a separate value from salerCompanyId.
     */
    private String salerPlatFormCompanyId;

    /**
     * Customer id.
     */
    private String customerId;

    /**
     * Customer address; each address or area field below is paired with a separate Name field.
     */
    private String customerAddress;

    /**
     * Display name for customerAddress.
     */
    private String customerAddressName;

    /**
     * Customer region.
     */
    private String customerRegion;

    /**
     * Display name for customerRegion.
     */
    private String customerRegionName;

    /**
     * Customer province.
     */
    private String customerProv;

    /**
     * Display name for customerProv.
     */
    private String customerProvName;

    /**
     * Customer city.
     */
    private String customerCity;

    /**
     * Display name for customerCity.
     */
    private String customerCityName;

    /**
     * An id in the create form, which the update form lacks.
     */
    private String id;

    /**
     * Return-plan forms sent with the receipt; may be null or empty.
     */
    private List<RkContractReturnPlanCrForm> planCrFormList;
}
