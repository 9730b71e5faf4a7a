/*
 * A Jackson-mapped data holder for one performer record. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString. Each @JsonProperty pins the JSON key to the field's own
 * name.
 */
package com.zenrelix.visit.model.aftersalesperformerdetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerDetailInfoVO {
    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("performerId")
    private String performerId;

    @JsonProperty("performerUserId")
    private String performerUserId;

    @JsonProperty("performerName")
    private String performerName;

    /**
     * A performer can belong to several departments, so this field holds a JSON array of strings.
     */
    @JsonProperty("performerDepartment")
    private List<String> performerDepartment;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * This is a boxed Long, so a missing timestamp stays null instead of becoming zero.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    @JsonProperty("enableMark")
    private String enableMark;
}
