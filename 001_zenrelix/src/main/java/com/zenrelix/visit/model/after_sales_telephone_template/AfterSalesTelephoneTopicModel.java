/*
 * Describes one topic of an after-sales telephone template, with its type, name, options and
 * score, for JSON exchange through Jackson and Lombok-generated accessors.
 */
package com.zenrelix.visit.model.after_sales_telephone_template;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesTelephoneTopicModel {
    @JsonProperty("id")
    private String id;

    @JsonProperty("topicType")
    private String topicType;

    @JsonProperty("topicName")
    private String topicName;

    /**
     * An absent key leaves this null rather than an empty list.
     */
    @JsonProperty("optionList")
    private List<AfterSalesTelephoneTopicOptionModel> optionList;

    @JsonProperty("optionStr")
    private String optionStr;

    @JsonProperty("score")
    private Integer score;
}
