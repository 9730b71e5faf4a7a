/*
 * Carries the input for creating a record that links a sale company, a partner company and a
 * contact person. Jackson binds each field from the JSON key of the same name.
 */
package com.zenrelix.contract.model.rksalecompanyperson;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSaleCompanyPersonCrForm {
    /**
     * 所属公司
     */
    @JsonProperty("saleCompanyId")
    private String saleCompanyId;
    /**
     * 所属合作公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 联系人
     */
    @JsonProperty("contractPersonId")
    private String contractPersonId;
    /**
     * 状态
     */
    @JsonProperty("status")
    private String status;
    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;
    /**
     * The creator id and creation time are plain strings, and this class checks neither format.
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;

}
