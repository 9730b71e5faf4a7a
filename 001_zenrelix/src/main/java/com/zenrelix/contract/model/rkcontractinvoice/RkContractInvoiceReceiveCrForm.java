/*
 * Holds the JSON body for recording who received a record, when, with what remark and under which
 * department, with Lombok @Data supplying the accessors Jackson uses for binding.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkContractInvoiceReceiveCrForm {
    @JsonProperty("id")
    private String id;


    @JsonProperty("receiver")
    private String receiver;

    @JsonProperty("receiverTime")
    private Date receiverTime;

    @JsonProperty("receiverRemark")
    private String receiverRemark;

    @JsonProperty("receiverDepartment")
    private String receiverDepartment;

    /**
     * The JSON key organizeIdTree differs from the field name, so clients must send organizeIdTree
     * as a list of strings to fill receiverDepartmentTree.
     */
    @JsonProperty("organizeIdTree")
    private List<String> receiverDepartmentTree;

}
