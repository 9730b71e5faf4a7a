/*
 * Describes one customer row in a list response. Lombok @Data generates its accessors, equals and
 * toString. Jackson writes creatorTime as "yyyy-MM-dd HH:mm:ss" in GMT+8 instead of epoch
 * milliseconds.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class VisitCustomerListVO {

    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("enabledMarkDesc")
    private String enabledMarkDesc;

    private String customerSource;

    private String conduct;

    private String grade;

    private String crmType;

    private String addressName;

    /**
     * Boxed Integer, so an unset visit count is written as null instead of 0.
     */
    private Integer visitNum;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone ="GMT+8")
    private Date creatorTime;

}
