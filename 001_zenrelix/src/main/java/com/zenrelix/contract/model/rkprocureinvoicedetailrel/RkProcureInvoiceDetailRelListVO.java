/*
 * Holds one invoice detail line for output as JSON: Jackson writes the annotated fields under the
 * names given, and the last three fields nest whole objects of other types inside each line.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two lines
 * compare equal only if their nested lists and objects also match.
 */
@Data
public class RkProcureInvoiceDetailRelListVO {
    /**
     * With no annotation, Jackson still writes this as "id", taken from the getter.
     */
    private String id;

    @JsonProperty("invoiceId")
    private String invoiceId;

    @JsonProperty("materialCode")
    private String materialCode;

    @JsonProperty("invoiceDetailName")
    private String invoiceDetailName;

    @JsonProperty("specificationModel")
    private String specificationModel;

    @JsonProperty("unitMeasurement")
    private String unitMeasurement;

    /**
     * Double keeps fractional quantities but with binary rounding, unlike the BigDecimal money
     * fields.
     */
    @JsonProperty("number")
    private Double number;

    @JsonProperty("unitPrice")
    private BigDecimal unitPrice;

    @JsonProperty("totalUntax")
    private BigDecimal totalUntax;

    @JsonProperty("taxAmount")
    private BigDecimal taxAmount;

    @JsonProperty("totalPriceTax")
    private BigDecimal totalPriceTax;

    @JsonProperty("invoiceTax")
    private String invoiceTax;

    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    @JsonProperty("harvestNumber")
    private Integer harvestNumber;

    @JsonProperty("goodsId")
    private String goodsId;

    @JsonProperty("goodsCode")
    private String goodsCode;

    /**
     * These three unannotated fields appear in JSON under their field names and are written as
     * null when unset.
     */
    private List<RkProcureManageEntity> procureInfoList;
    private RkProcureInvoiceManageEntity invoiceManage;
    private RkContractProjectListVO projectInfo;

}
