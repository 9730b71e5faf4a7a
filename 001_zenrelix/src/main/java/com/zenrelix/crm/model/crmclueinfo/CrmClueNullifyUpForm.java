/*
 * Carries a clue id and the reason text for marking that clue invalid, bound from JSON.
 */
package com.zenrelix.crm.model.crmclueinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmClueNullifyUpForm {

    /**
     *主键
     */
    @JsonProperty("id")
    private String id;

    /**
     *无效原因
     */
    @JsonProperty("nullifyRemark")
    private String nullifyRemark;


}
