/*
 * Holds one inspection target with its option names, ratio, expected results, execution results
 * and attachments as a JSON-bound bean. Lombok @Data generates the getters, setters, equals,
 * hashCode and toString, and Jackson reads and writes the fields through those accessors.
 */
package com.zenrelix.visit.model.after_sales_inspect_template;

import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesInspectTaskTargetModelVo;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesInspectTargetModel {
    private String id;
    @JsonProperty("target")
    private String target;
    @JsonProperty("executionId")
    private String executionId;
    @JsonProperty("optionName")
    private String optionName;
    private List<AfterSalesInspectTaskTargetModelVo> optionNameList;
    @JsonProperty("ratio")
    private String ratio;
    @JsonProperty("resultList")
    private List<AfterSalesInspectExpectedResultEntity> resultList;
    @JsonProperty("resultsStr")
    private String resultsStr;
    @JsonProperty("executionResults")
    private String executionResults;
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

}
