/*
 * Holds one fixed-asset order item as a plain Jackson-bound bean; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OfFixedAssetsOrderItemData {
    private String id;
    @JsonProperty("fixedAssetsOrderId")
    private String fixedAssetsOrderId;
    /**
     * Boxed Integer, so a JSON body without this key leaves it null rather than zero.
     */
    @JsonProperty("fixedAssetsState")
    private Integer fixedAssetsState;
    @JsonProperty("basSpaceIdAct")
    private String basSpaceIdAct;
    @JsonProperty("reportState")
    private String reportState;
    @JsonProperty("actionType")
    private String actionType;
    @JsonProperty("description")
    private String description;
}
