/*
 * Lombok data holder for one summary row: customer and company, grade code and grade name,
 * inspecting user id, target and result, with Date fields for inspection and creation.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

import java.util.Date;

@Data
public class InspectResultSummaryVO {
    private String address;

    private String id;

    private String companyId;

    private String companyName;

    private String name;

    private String customerId;

    private String customerName;

    private String grade;

    private String gradeName;

    private String inspectUserId;

    private String target;

    private String executionResults;

    private String enabledMark;

    private Date actInspectTime;

    private Date creatorTime;
}
