/*
 * Request body for creating an after-sales performer record, where Jackson maps each JSON key onto
 * a field and Lombok's @Data generates the accessors that binding relies on.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.visit.model.aftersalesperformerdetail.AfterSalesPerformerDetailInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerCrForm {

    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("performerDate")
    private Long performerDate;
    @JsonProperty("description")
    private String description;
    @JsonProperty("attachment")
    private String attachment;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
    private List<AfterSalesPerformerDetailInfoVO> performerList;

}
