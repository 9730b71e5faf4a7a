/*
 * Holds one contract project's id together with its user, assistant, department, department-name
 * and send-type values, all as plain strings; Lombok @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.zenrelix.contract.model.rkcontractproject;

import lombok.Data;

@Data
public class RkContractProjectUserAllUpForm {

    /**
     * Project key. No field has a default value or validation, so any field the caller does not
     * set stays null.
     */
    private String id;

    private String afterSalesAssistant;

    private String afterSaleExecuteUser;

    private String afterSaleExecuteAssistantsUser;

    private String afterSaleHeader;

    private String regionalHead;

    private String projectHeaderId;

    private String assistantsUserId;

    private String acceptedBy;

    private String executeUserCode;

    private String executeAssistantsUserId;

    private String executeUserDepartment;

    private String executeAssistantsUserDepartment;

    private String executeUserDepartmentName;

    private String executeAssistantsUserDepartmentName;

    private String sendType;

    private String afterSalesManager;

}
