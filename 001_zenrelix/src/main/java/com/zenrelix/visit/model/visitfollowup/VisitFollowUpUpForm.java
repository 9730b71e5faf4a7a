/*
 * Receives a visit follow-up update as JSON. Jackson binds each property by the name given in
 * @JsonProperty, using the setters that Lombok's @Data generates. The photo list is read from the
 * JSON key "imgList", not "photoList", so renaming the Java field does not change the wire format.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.visit.model.visitphoto.VisitPhotoCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class VisitFollowUpUpForm {
    private String id;
    /**
     * 拜访日报id
     * */
    @JsonProperty("reportId")
    private String reportId;
    /**
     * 商机Id
     * */
    @JsonProperty("oppId")
    private String oppId;
    /**
     * 客户id
     * */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户名称
     * */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 联系人id
     * */
    @JsonProperty("contactId")
    private String contactId;
    /**
     * 客户来源
     * */
    @JsonProperty("customerSource")
    private String customerSource;
    /**
     * 目标
     * */
    @JsonProperty("goal")
    private String goal;
    /**
     * 跟进情况
     * */
    @JsonProperty("followUp")
    private String followUp;
    /**
     * 经纬度
     * */
    @JsonProperty("addressLng")
    private String addressLng;
    /**
     * 拜访地址
     * */
    @JsonProperty("locationAddress")
    private String locationAddress;
    /**
     * 状态 0-无效 1-有效
     * */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 照片列表
     * */
    @JsonProperty("imgList")
    private List<VisitPhotoCrForm> photoList;

    /**
     * Bound from "clueId"; it stays null when the key is absent.
     */
    @JsonProperty("clueId")
    private String clueId;
    /**
     * A boxed Integer, so a missing key gives null rather than 0. Lombok names the accessors
     * getIsDaily and setIsDaily, and the annotation keeps the JSON key as "isDaily".
     */
    @JsonProperty("isDaily")
    private Integer isDaily;

}
