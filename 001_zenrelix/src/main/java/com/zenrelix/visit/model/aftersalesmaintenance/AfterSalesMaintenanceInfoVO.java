/*
 * Carries one after-sales maintenance record for JSON output: visit and stop decisions, project,
 * contract and customer details, warranty timing, follow-up state, the latest communication and
 * the full list of communication records. Jackson serializes it through the accessors Lombok
 * generates, mostly under the names given by each @JsonProperty. Date fields use either a day
 * pattern or a day-and-time pattern, always in the GMT+8 zone. The class holds no logic, so the
 * code that builds it must fill every field, including the paired display names, before it is
 * returned.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.visit.entity.AfterSalesCommunicationRecordEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including
 * communicationRecordList. Equality and the string form therefore walk the whole record list,
 * which can be costly when many records are attached. Jackson reads the values through these
 * generated getters.
 */
@Data
public class AfterSalesMaintenanceInfoVO {

    private String id;

    /**
     * 是否回访
     */
    @JsonProperty("isVisit")
    private String isVisit;

    /**
     * 无需回访原因
     */
    @JsonProperty("noVisitReason")
    private String noVisitReason;

    /**
     * 是否中止
     */
    @JsonProperty("isStop")
    private String isStop;

    /**
     * 变更商品
     */
    @JsonProperty("replacementProduct")
    private String replacementProduct;


    /**
     * Text that goes with the replacementProduct value and is serialized as
     * "replacementProductName". Nothing in this class derives it from replacementProduct, so the
     * builder must set it or it stays null.
     */
    private String replacementProductName;

    /**
     * 补充说明
     */
    @TableField("replacementReason")
    private String replacementReason;

    /**
     * 中止原因类型
     */
    @JsonProperty("stopReasonType")
    private String stopReasonType;

    /**
     * Pairs with stopReasonType in the same way. It is filled outside this class and is serialized
     * under its bean-property name, because it carries no annotation.
     */
    private String stopReasonTypeName;

    /**
     * 中止说明
     */
    @JsonProperty("stopRemark")
    private String stopRemark;

    /**
     * 已处理人
     */
    @JsonProperty("processedBy")
    private String processedBy;

    /**
     * Text that goes with the processedBy value. It has no annotation and no default, so it stays
     * null unless the code that assembles this view object fills it.
     */
    private String processedByName;

    /**
     * 跟进说明
     */
    @JsonProperty("followRemark")
    private String followRemark;

    /**
     * 状态说明
     */
    @JsonProperty("stateRemark")
    private String stateRemark;

    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    /**
     * 商品编号
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 转化日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("transferDate")
    private Date transferDate;
    /**
     * 客户编号
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户姓名
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 业务员名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 还有多少天到期
     */
    @JsonProperty("maturityDays")
    private Integer maturityDays;
    /**
     * 已出保天数
     */
    @JsonProperty("outDays")
    private Integer outDays;
    /**
     * 到期时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("expirationDate")
    private Long expirationDate;
    /**
     * 合同签订日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("contractSignDate")
    private Date contractSignDate;
    /**
     * 售后区域
     */
    @JsonProperty("afterSalesRegional")
    private String afterSalesRegional;
    /**
     * 负责售后
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;
    /**
     * 部门ID
     */
    @JsonProperty("departmentId")
    private String departmentId;
    /**
     * 协助人
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    /**
     * 客户收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 售后状态
     */
    @JsonProperty("warrantyState")
    private String warrantyState;
    /**
     * 跟进状态
     */
    @JsonProperty("followStatus")
    private String followStatus;
    /**
     * 最近沟通人
     */
    @JsonProperty("latestCommunicator")
    private String latestCommunicator;
    /**
     * 最近沟通时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("latestCommunicationTime")
    private Date latestCommunicationTime;
    /**
     * 最近沟通内容
     */
    @JsonProperty("latestCommunicationContent")
    private String latestCommunicationContent;
    /**
     * 下次沟通日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    // ==================== 沟通记录列表 ====================
    private List<AfterSalesCommunicationRecordEntity> communicationRecordList;

}
