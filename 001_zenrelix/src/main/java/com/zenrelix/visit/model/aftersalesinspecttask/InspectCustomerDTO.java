/*
 * Lombok data holder for a customer with company, grade and classification, plus an Integer
 * inspection count that may be null.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

@Data
public class InspectCustomerDTO {
    private String companyId;

    private String address;

    private String grade;

    private String companyName;

    private String id;

    private String name;

    private String classification;

    private Integer inspectCount;
}
