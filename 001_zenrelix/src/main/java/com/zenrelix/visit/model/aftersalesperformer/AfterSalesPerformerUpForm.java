/*
 * Request body for updating an after-sales performer record, holding the same JSON-mapped fields
 * as the create form plus an id.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.visit.model.aftersalesperformerdetail.AfterSalesPerformerDetailInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerUpForm {

    private String id;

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
    /**
     * Jackson binds this list under the getter-derived key performerList, with each element read
     * as an AfterSalesPerformerDetailInfoVO.
     */
    private List<AfterSalesPerformerDetailInfoVO> performerList;

}
