/*
 * Holds the archiving details submitted for one contract, named by contractId, and the dates it
 * was signed and signed copies received. Jackson binds each JSON key to the field of the same
 * name, and Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkarchived;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkArachivedUpForm {
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("archivedLocation")
    private String archivedLocation;
    @JsonProperty("archivedBatch")
    private String archivedBatch;
    @JsonProperty("archivedVolume")
    private String archivedVolume;
    @JsonProperty("archivedBy")
    private String archivedBy;
    @JsonProperty("archivedTime")
    private Date archivedTime;
    @JsonProperty("archivedRemark")
    private String archivedRemark;
    @JsonProperty("archivedBoxNumber")
    private String archivedBoxNumber;
    @JsonProperty("fileClassification")
    private String fileClassification;
    @JsonProperty("signDate")
    private Date signDate;
    @JsonProperty("signReceivedDate")
    private Date signReceivedDate;

    /**
     * Jackson builds one RkAttachmentUpForm from each element of the JSON array.
     */
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentUpForm> doubleSignedAttachmentList;
}
