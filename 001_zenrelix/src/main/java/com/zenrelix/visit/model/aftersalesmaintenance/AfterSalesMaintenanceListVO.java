/*
 * Carries one after-sales maintenance project row for list display, as a Lombok @Data bean whose
 * getters and setters Jackson uses to write JSON. Most fields set their JSON key explicitly with
 * @JsonProperty. Date fields set a pattern and the GMT+8 zone, so day-only fields drop the time
 * and are shifted first: an instant at 20:00 UTC is written as the next calendar day, because
 * GMT+8 moves it to 04:00. The class holds no logic, so every value arrives already filled by
 * whatever code builds the row.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 列表展示信息
 */
@Data
public class AfterSalesMaintenanceListVO {

    /**
     * 主键ID
     */
    private String id;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 是否上门
     */
    @JsonProperty("isVisit")
    private String isVisit;

    /**
     * 未上门原因
     */
    @JsonProperty("noVisitReason")
    private String noVisitReason;

    /**
     * 是否终止项目
     */
    @JsonProperty("isStop")
    private String isStop;

    /**
     * 终止时替换产品
     */
    @JsonProperty("replacementProduct")

    private String replacementProduct;

    /**
     * This field has no annotation, so Jackson takes its key from the Lombok getter, which gives
     * the same name as the field. It sits beside replacementProduct, but nothing in this class
     * sets one from the other. Whatever builds the row must fill both, or this key is serialized
     * as null.
     */
    private String replacementProductName;

    /**
     * 不适合原因
     */
    @TableField("replacementReason")
    private String replacementReason;
    /**
     * 终止原因
     */
    @JsonProperty("stopReasonType")
    private String stopReasonType;
    private String stopReasonTypeName;
    /**
     * 终止备注
     */
    @JsonProperty("stopRemark")
    private String stopRemark;
    /**
     * 处理人
     */
    @JsonProperty("processedBy")
    private String processedBy;
    /**
     * This field is unannotated, like the other two …Name fields, and is written under its
     * getter-derived key. It is set independently of processedBy. Changing the field name changes
     * the JSON key too, since no explicit property pins it.
     */
    private String processedByName;
    /**
     * 跟进备注
     */
    @JsonProperty("followRemark")
    private String followRemark;
    /**
     * 业务员id
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 业务员
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 状态备注
     */
    @JsonProperty("stateRemark")
    private String stateRemark;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 流转日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("transferDate")
    private Date transferDate;
    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 项目状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 到期平台天数
     */
    @JsonProperty("maturityDays")
    private Integer maturityDays;
    /**
     * 超流转天跟进时间
     */
    @JsonProperty("outDays")
    private Integer outDays;
    /**
     * 合同到期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("expirationDate")
    private Long expirationDate;
    /**
     * 合同签订日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("contractSignDate")
    private Date contractSignDate;
    /**
     * 售后大区
     */
    @JsonProperty("afterSalesRegional")
    private String afterSalesRegional;
    /**
     * 售后人员
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;
    /**
     * 所属部门
     */
    @JsonProperty("departmentId")
    private String departmentId;
    /**
     * 助理
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 客户保修状态
     */
    @JsonProperty("warrantyState")
    private String warrantyState;
    /**
     * 跟进状态
     */
    @JsonProperty("followStatus")
    private String followStatus;
    /**
     * 最近一次沟通人
     */
    @JsonProperty("latestCommunicator")
    private String latestCommunicator;
    /**
     * 最近一次沟通时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("latestCommunicationTime")
    private Date latestCommunicationTime;
    /**
     * 最近一次沟通内容
     */
    @JsonProperty("latestCommunicationContent")
    private String latestCommunicationContent;
    /**
     * 下次沟通时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("nextCommunicationDate")
    private Date nextCommunicationDate;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

}
