/*
 * Carries one follow-up visit row for a list response: Lombok's @Data supplies the accessors,
 * Jackson writes each field under the key its @JsonProperty gives (or its field name where none is
 * set), and three fields carry @CustomizeSort column hints.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 跟进记录列表
 */
@Data
public class VisitFollowUpListVO {
    private String id;
    @JsonProperty("juli")
    private Integer juli;
    @JsonProperty("addressId")
    private String addressId;
    @JsonProperty("address")
    private String address;
    @JsonProperty("addressLng")
    private String addressLng;
    @JsonProperty("addressLat")
    private String addressLat;
    /**
     * The sort hint names the snake_case column, while the JSON key stays camelCase, so the two
     * names are kept separately.
     */
    @CustomizeSort(tableFiled = "department_name",sortType = CustomizeSortTypeEnum.FIRST)
    @JsonProperty("departmentName")
    private String departmentName;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("reportId")
    private String reportId;
    @JsonProperty("customerId")
    private String customerId;
    @CustomizeSort(tableFiled = "customer_name",sortType = CustomizeSortTypeEnum.FIRST)
    @JsonProperty("customerName")
    private String customerName;
    /**
     * Unlike departmentName and customerName, this sort hint uses the COMPANY type and the column
     * spelling company_Id.
     */
    @CustomizeSort(tableFiled = "company_Id",sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("cityName")
    private String cityName;
    @JsonProperty("goal")
    private String goal;
    @JsonProperty("followUp")
    private String followUp;
    /**
     * Jackson writes this date as text in the pattern below, in GMT+8 rather than the server's
     * default zone.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;
    private String headIcon;
    @JsonProperty("locationAddress")
    private String locationAddress;
    @JsonProperty("contactId")
    private String contactId;
    @JsonProperty("contactDepartment")
    private String contactDepartment;
    /**
     * 是否可查看抄送详情
     */
    @JsonProperty("canLookDetail")
    private String canLookDetail;
    @JsonProperty("visitTypeCode")
    private String visitTypeCode;
    @JsonProperty("visitType")
    private String visitType;
    private String visitTypeName;
    /**
     * 是否已评价
     */
    @JsonProperty("isEvaluate")
    private Integer isEvaluate;
    /**
     * 是否日常拜访
     */
    @JsonProperty("isDaily")
    private Integer isDaily;
    /**
     * 拜访销售类型
     */
    @JsonProperty("visitSaleType")
    private String visitSaleType;
    /**
     * 拜访销售类型描述
     */
    @JsonProperty("visitSaleTypeDesc")
    private String visitSaleTypeDesc;
    /**
     * MyBatis-Plus binds this field to the CUSTOMER_ADDRESS column, and it has no JSON key
     * override.
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;
}
