/*
 * Lombok @Data contact bean with the same fields as VisitContactListVO, one contact per instance;
 * VisitCustomerInfoVO returns a customer's contacts as a list of these.
 */
package com.zenrelix.visit.model.visitcontact;

import lombok.Data;

import java.util.Date;

@Data
public class VisitContactModel {
    private String id;

    private String creatorUserId;

    private Integer deleteMark;

    private String customerId;

    private String name;

    private String phone;

    private String position;

    private String remark;

    private String enabledMark;

    private String pinyin;

    private Long sortCode;

    private String companyId;

    private String customerSource;

    private String deleteUserId;

    private Date deleteTime;
}
