/*
 * Lombok data holder that pairs an inspector ID and assistant user IDs with a list of task IDs and
 * an execution start and end time.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesInspectTaskAssginForm {

    private String id;
    private String inspectUserId;
    private List<String> assistUserList;
    private Integer  type;
    private String assignRemark;
    private List<String> taskIdList;
    private Date executionStartTime;
    private Date executionEndTime;
    private String operationType;

}
