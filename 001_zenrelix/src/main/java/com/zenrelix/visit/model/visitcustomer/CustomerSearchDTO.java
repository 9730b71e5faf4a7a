/*
 * Flat customer search result row that Jackson writes to JSON through the getters Lombok
 * generates, carrying address, classification, grade, visit count, creation time and province
 * fields.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CustomerSearchDTO {

    private String id;
    private String type;
    private String name;
    private String classificationCode;
    private String detailAddress;
    private String address;
    private String addressCode;
    private String customerSource;
    private String enabledMark;
    /**
     * The explicit name matches the field name that Jackson would derive anyway, so the JSON key
     * stays enabledMarkDesc.
     */
    @JsonProperty("enabledMarkDesc")
    private String enabledMarkDesc;
    private String conduct;
    private String grade;
    private String crmType;
    private String addressName;


    /**
     * 拜访次数
     */
    private Integer visitNum;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String creatorTime;


    /**
     * 省份
     */
    @JsonProperty("provSimpleName")
    private String provSimpleName;

}
