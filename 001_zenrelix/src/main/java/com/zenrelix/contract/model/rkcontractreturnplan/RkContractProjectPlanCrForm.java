/*
 * Carries a record id with its list of attachment forms; Lombok @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import lombok.Data;

import java.util.List;

@Data
public class RkContractProjectPlanCrForm {
    private String id;
    //附件
    private List<RkAttachmentCrForm> attachmentList;
}
