/*
 * Request body for creating an after-sales telephone task, with its settings and lists of inspect
 * tasks, customers, projects and questions; Jackson binds each @JsonProperty key to its field.
 */
package com.zenrelix.visit.model.aftersalestelephonetask;

import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesTelephoneTaskCrForm {

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("templateType")
    private String templateType;

    @JsonProperty("templateId")
    private String templateId;

    /**
     * Start and end are plain Long values, kept apart from the executionTime list of Date values
     * below; this class does not relate the two.
     */
    @JsonProperty("executionStartTime")
    private Long executionStartTime;

    @JsonProperty("executionEndTime")
    private Long executionEndTime;

    @JsonProperty("executionTime")
    private List<Date> executionTime;

    @JsonProperty("description")
    private String description;

    /**
     * These lists carry whole list-view objects rather than ids, so each entry in the JSON holds
     * the selected record's fields.
     */
    @JsonProperty("inspectList")
    private List<AfterSalesInspectTaskListVO> inspectList;

    @JsonProperty("customerList")
    private List<CrmCustomerListVO> customerList;

    @JsonProperty("projectList")
    private List<RkContractProjectListVO> projectList;

    @JsonProperty("questionList")
    private List<AfterSalesQuestionListVO> questionList;

}
