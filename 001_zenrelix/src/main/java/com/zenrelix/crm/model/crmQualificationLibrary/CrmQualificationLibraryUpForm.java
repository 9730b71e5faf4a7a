/*
 * Holds one qualification record bound to JSON; each @JsonProperty names the same key as its
 * field, and Lombok @Data supplies the accessors Jackson uses.
 */
package com.zenrelix.crm.model.crmQualificationLibrary;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class CrmQualificationLibraryUpForm {
private String id;
@JsonProperty("status")
private String status;
/**
 * Unannotated like id, so Jackson binds it by its own field name through the Lombok accessors;
 * each key maps to a list of strings.
 */
private Map<String, List<String>> candidateList;
@JsonProperty("qualificationName")
private String qualificationName;
@JsonProperty("issueNumber")
private String issueNumber;
@JsonProperty("issueDate")
private Long issueDate;
@JsonProperty("deadLineDate")
private Long deadLineDate;
@JsonProperty("owner")
private String owner;
@JsonProperty("number")
private String number;
@JsonProperty("attachments")
private String attachments;
@JsonProperty("description")
private String description;
@JsonProperty("creatorUserId")
private String creatorUserId;
@JsonProperty("creatorTime")
private String creatorTime;
@JsonProperty("lastModifyUserId")
private String lastModifyUserId;
@JsonProperty("deleteTime")
private String deleteTime;
@JsonProperty("ownerName")
private String ownerName;

}
