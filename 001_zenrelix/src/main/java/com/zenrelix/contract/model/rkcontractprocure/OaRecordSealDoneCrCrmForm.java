/*
 * Holds a procurement record's seal-completion data for JSON binding. Lombok @Data generates the
 * getters and setters that Jackson uses. Several fields are read and written under a JSON key that
 * differs from their Java name.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OaRecordSealDoneCrCrmForm {
    /**
     * Jackson fills parentId from the JSON key "id" and writes it back under that key.
     */
    @JsonProperty("id")
    private String parentId;

    @JsonProperty("parentType")
    private String parentType;

    @JsonProperty("procureCode")
    private String formId;

    @JsonProperty("procureName")
    private String applyTitle;

    /**
     * Bound to the JSON key "companyId", so companyName holds whatever value that key carries.
     */
    @JsonProperty("companyId")
    private String companyName;

    @JsonProperty("isStampTypeName")
    private String applyType;

    @JsonProperty("applyDetail")
    private String applyDetail;

    @JsonProperty("applyUploads")
    private String applyUploads;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorTime")
    private String creatorTime;
}
