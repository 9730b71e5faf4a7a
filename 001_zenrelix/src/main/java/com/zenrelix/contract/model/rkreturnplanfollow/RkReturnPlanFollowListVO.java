/*
 * Carries one row of a payment-plan follow-up record out to JSON clients through Jackson, and has
 * no behaviour of its own. Every field except id has @JsonProperty, which pins its JSON key so
 * that renaming the Java field leaves the wire format unchanged. The id key comes from the Lombok
 * getter instead. Dates are written as text in GMT+8: the follow-up and completion dates to the
 * day and the creation time to the minute, so seconds are dropped on output. Contract, project and
 * attachment data sit flat beside the record's own fields.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.contract.model.rkattachment.RkAttachmentListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * attachment list. Equality therefore compares all fields by value, and toString also prints the
 * nested attachments.
 */
@Data
public class RkReturnPlanFollowListVO {

    /**
     * id
     */
    private String id;

    /**
     * 回款计划id
     */
    @JsonProperty("planId")
    private String planId;

    /**
     * 项目帮扶记录id
     */
    @JsonProperty("projectHelpId")
    private String projectHelpId;

    /**
     * 联系人id
     */
    @JsonProperty("contactsId")
    private String contactsId;

    /**
     * 联系人
     */
    @JsonProperty("contactsName")
    private String contactsName;

    /**
     * 联系人部门
     */
    @JsonProperty("contactsDept")
    private String contactsDept;

    /**
     * 联系电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * 回款金额
     */
    @JsonProperty("collectionAmount")
    private BigDecimal collectionAmount;
    /**
     * 产品
     */
    @JsonProperty("product")
    private String product;
    /**
     * 沟通内容
     */
    @JsonProperty("communication")
    private String communication;
    /**
     * 注意事项
     */
    @JsonProperty("precautions")
    private String precautions;

    /**
     * 是否进行帮扶
     */
    @JsonProperty("isImplementHelp")
    private Integer isImplementHelp;


    /**
     * 帮扶结果
     */
    @JsonProperty("completeState")
    private Integer completeState;
    /**
     * Text label for the numeric completeState code, sent as a separate key. Nothing in this class
     * keeps the label and the code consistent, so setting one does not update the other.
     */
    @JsonProperty("completeStateName")
    private String completeStateName;

    /**
     * 下次跟进时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("againDate")
    private Date againDate;

    /**
     * 预计签署月份
     */
    @JsonProperty("estimatedMonth")
    private String estimatedMonth;

    /**
     * 是否不予认可进入库
     */
    @JsonProperty("isReceive")
    private Integer isReceive;

    /**
     * 是否规则予以认可进入库
     */
    @JsonProperty("isAgreement")
    private Integer isAgreement;


    /**
     * 创建人id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建人时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;


    /**
     * 合同id，合同Code,合同金额
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * Shares the contract comment above. It is sent as its own key next to contractId.
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * BigDecimal keeps the amount as an exact decimal, and Jackson writes it as a JSON number
     * without binary rounding.
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 项目id,项目code,项目金额
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * The project fields follow the same id, code and amount pattern as the contract fields.
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * Kept as BigDecimal for the same exact decimal output as contractAmount.
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;


    /**
     * 回款方式
     */
    @JsonProperty("paymentType")
    private String paymentType;


    /**
     * 填写是否为首次
     */
    @JsonProperty("followType")
    private Integer followType;


    /**
     * 微信号
     */
    @JsonProperty("weChat")
    private String weChat;

    /**
     * 帮扶结果是否公海
     */
    @JsonProperty("isCompleteHelp")
    private String isCompleteHelp;

    /**
     * 帮扶处理后，流程附件
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentListVO> attachmentList;

    /**
     * 完成时间（办公室）
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("completeTime")
    private Date completeTime;

    /**
     * 完成情况描述（办公室）
     */
    @JsonProperty("completeDescribe")
    private String completeDescribe;

    /**
     * 反馈来源
     */
    @JsonProperty("feedBackSource")
    private String feedBackSource;

    /**
     * 反馈来源名称
     */
    @JsonProperty("feedBackSourceName")
    private String feedBackSourceName;
}
