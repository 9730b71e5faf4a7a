/*
 * Carries one visit follow-up record as a flat JSON data object, joining visit details with
 * customer, contact, opportunity, clue, photo and evaluation data. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString. Each @JsonProperty fixes the JSON key, so
 * renaming a Java field leaves the wire format unchanged.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityInfoVO;
import com.zenrelix.visit.model.visitphoto.VisitPhotoListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 *
 * 跟进计划
 *
 */
@Data
public class VisitFollowUpInfoVO {

    /** 唯一标识 */
    @JsonProperty("id")
    private String id;

    /** 商机id */
    @JsonProperty("oppId")
    private String oppId;

    /** 计划表id */
    @JsonProperty("reportId")
    private String reportId;
    /** 计划名称 */
    @JsonProperty("reportName")
    private String reportName;
    /** 商机计划 */
    @JsonProperty("opportunity")
    private CrmCustomerOpportunityInfoVO opportunity;

    /** 客户id */
    @JsonProperty("customerId")
    private String customerId;
    /** 客户名称 */
    @JsonProperty("customerName")
    private String customerName;

    /** 联系人id */
    @JsonProperty("contactId")
    private String contactId;
    /** 联系人名称 */
    @JsonProperty("contactName")
    private String contactName;
    /** 联系人部门 */
    @JsonProperty("contactDepartment")
    private String contactDepartment;
    /** 客户来源 */
    @JsonProperty("customerSource")
    private String customerSource;
    /** 跟进目标 */
    @JsonProperty("goal")
    private String goal;
    /**
     * Nothing in this class derives this field from goal, so the code that fills this object has
     * to set both fields and keep them consistent.
     */
    @JsonProperty("goalName")
    private String goalName;
    /** 跟进内容 */
    @JsonProperty("followUp")
    private String followUp;
    /** 拜访时间 */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /** 拜访时间字符串 */
    @JsonProperty("creatorTimeStr")
    private String creatorTimeStr;
    /** 签到地址-纬度 */
    @JsonProperty("addressLat")
    private String addressLat;
    /** 签到地址-经度 */
    @JsonProperty("addressLng")
    private String addressLng;
    /** 是否有效 */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /** 所在地址 */
    @JsonProperty("locationAddress")
    private String locationAddress;
    /** 二维码地址 */
    @JsonProperty("qrCodeUrl")
    private String qrCodeUrl;
    /** 手机号 */
    @JsonProperty("phone")
    private String phone;
    /** 是否评价 */
    @JsonProperty("isEvaluate")
    private Integer isEvaluate;
    /** 评价id */
    @JsonProperty("evaluateId")
    private String evaluateId;
    /** 评价时间 */
    @JsonProperty("evaluateTime")
    private Long evaluateTime;

    /**
     * The JSON key imgList differs from the Java name, so clients see imgList while code uses
     * getPhotoListVOList. The field has no private modifier, so it is also package-visible, though
     * Lombok still generates its accessors.
     */
    @JsonProperty("imgList")
    List<VisitPhotoListVO> photoListVOList;

    /** 线索id */
    @JsonProperty("clueId")
    private String clueId;

    /**
     * 拜访类型
     */
    @JsonProperty("visitType")
    private String visitType;

    /**
     * Serializes as a nested JSON object under crmClue, while Java code reaches it through
     * getCrmClueInfoInfoVO and setCrmClueInfoInfoVO.
     */
    @JsonProperty("crmClue")
    private CrmClueInfoInfoVO crmClueInfoInfoVO;

    /**
     * 是否是日常拜访
     */
    @JsonProperty("isDaily")
    private Integer isDaily;

    /**
     * 销售场景的拜访类型
     */
    @JsonProperty("visitSaleType")
    private String visitSaleType;

    /**
     * 销售场景的拜访类型描述
     */
    @JsonProperty("visitSaleTypeDesc")
    private String visitSaleTypeDesc;

}
