/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for one
 * procurement-invoice record, and Jackson maps it to JSON. Date fields are written as date-only
 * strings in GMT+8. The record also carries nested detail, procurement, contract and project data.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkProcureInvoiceManageListVO {

    private String id;

    /**
     * The pattern drops the time of day and uses GMT+8 rather than the server zone, so 17:00 UTC
     * serializes as the next calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("applyDate")

    private Date applyDate;
    @JsonProperty("invoiceCode")

    private String invoiceCode;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("invoiceDate")

    private Date invoiceDate;
    @JsonProperty("invoiceAmount")

    private String invoiceAmount;
    @JsonProperty("companyId")

    private String companyId;
    @JsonProperty("applyId")

    private String applyId;
    @JsonProperty("applyName")

    private String applyName;
    @JsonProperty("applyDepartment")

    private String applyDepartment;
    @JsonProperty("applyDepartmentName")

    private String applyDepartmentName;
    @JsonProperty("applyDepartmentOne")

    private String applyDepartmentOne;
    @JsonProperty("applyDepartmentOneName")

    private String applyDepartmentOneName;
    /**
     * The JSON key differs from the field name, so clients see applyOrganizeIdTree while Java code
     * calls getApplyDepartmentTree.
     */
    @JsonProperty("applyOrganizeIdTree")

    private List<String> applyDepartmentTree;
    @JsonProperty("applyDepartmentTreeName")

    private String applyDepartmentTreeName;
    @JsonProperty("billNumber")

    private String billNumber;
    @JsonProperty("invoiceTax")

    private String invoiceTax;
    @JsonProperty("invoiceTaxName")

    private String invoiceTaxName;
    @JsonProperty("invoiceStatus")

    private String invoiceStatus;
    @JsonProperty("invoiceType")

    private String invoiceType;
    @JsonProperty("invoiceTypeName")

    private String invoiceTypeName;
    @JsonProperty("invoicePattern")

    private String invoicePattern;
    @JsonProperty("invoicePatternName")

    private String invoicePatternName;
    @JsonProperty("lastModifyUserId")

    private String lastModifyUserId;
    /**
     * This field and creatorTime are Long rather than Date, so no date pattern applies and they
     * serialize as plain numbers.
     */
    @JsonProperty("lastModifyTime")

    private Long lastModifyTime;
    @JsonProperty("creatorUserId")

    private String creatorUserId;
    @JsonProperty("creatorTime")

    private Long creatorTime;
    @JsonProperty("enableMark")

    private String enableMark;

    /**
     * Being a boxed Integer, this field can hold null and then serializes as JSON null rather than
     * 0.
     */
    @JsonProperty("flowState")
    private Integer flowState;
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
    private List<RkProcureManageEntity> procureInfoList;
    private List<RkContractEntity> contractInfoList;
    private RkContractProjectListVO projectInfo;
}
