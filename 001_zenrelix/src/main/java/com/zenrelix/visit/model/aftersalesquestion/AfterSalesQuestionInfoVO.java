package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 售后问题反馈表
 */
@Data
public class AfterSalesQuestionInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 问题发生时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("questionDate")
    private Date questionDate;
    /**
     * 申请状态：0：待提交，1：待审核，2：审核通过，3：审核驳回、
     */
    @JsonProperty("applyState")
    private String applyState;
    /**
     * 工作项名称
     */
    private String workitemName;
    /**
     * 工作项Id。
     */
    private String workitemId;
    /**
     * 工作项状态
     */
    private String workitemState;
    /**
     * 责任人
     */
    private String personInCharge;
    /**
     * 工作项类型
     */
    private String workType;
    /**
     * 工作项优先级。默认值为0，表示低；1为中；2为高。
     */
    private String workPriority;
    /**
     * 项目开始时间-计划
     */
    private Date startDate;
    /**
     * 项目结束时间-计划
     */
    private Date endDate;
    /**
     * 项目开始时间-实际
     */
    private Date actualStartDate;
    /**
     * 项目结束时间-实际
     */
    private Date actualEndDate;

    /**
     * 产品编码
     */
    @JsonProperty("productCompanyId")
    private String productCompanyId;
    /**
     * 产品公司名称
     */
    @JsonProperty("productCompanyName")
    private String productCompanyName;
    /**
     * 处理人工时计
     */
    @JsonProperty("manHour")
    private BigDecimal manHour;
    /**
     * 单号
     */
    @JsonProperty("questionNumber")
    private String questionNumber;
    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 解决方案
     */
    @JsonProperty("solution")
    private String solution;
    /**
     * 标题
     */
    @JsonProperty("title")
    private String title;
    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private Long startTime;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 产品分类id
     */
    @JsonProperty("productCategoryId")
    private List<String> productCategoryId;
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
     * 联系人id
     */
    @JsonProperty("contactsId")
    private String contactsId;
    /**
     * 联系人名称
     */
    @JsonProperty("contactsName")
    private String contactsName;
    /**
     * 联系电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    /**
     * 问题描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 优先级
     */
    @JsonProperty("priority")
    private String priority;
    /**
     * 优先级id
     */
    private String priorityId;
    /**
     * 反馈给人
     */
    @JsonProperty("processedBy")
    private String processedBy;
    /**
     * 接单日期
     */
    @JsonProperty("receivedDate")
    private Date receivedDate;
    /**
     * 反馈给人id
     */
    @JsonProperty("processedById")
    private String processedById;
    /**
     * 处理人
     */
    @JsonProperty("dealUser")
    private String dealUser;
    /**
     * 处理人name
     */
    @JsonProperty("dealUserName")
    private String dealUserName;
    /**
     * 完结日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dealTime")
    private Date dealTime;
    /**
     *预计完成日期（客户能接受的完成日期）
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("estimatedTime")
    private Date estimatedTime;
    /**
     * 有效标识
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 操作标志
     */
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;
    /**
     * 创建者id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建者name
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;


    /**
     * 客服工单单号：0-新增，1-转工单，2-转工作项，3-活动协同
     */
    @JsonProperty("category")
    private Integer category;
    /**
     * 预计服务时间
     */
    @JsonProperty("estimatedServiceTime")
    private Long estimatedServiceTime;
    /**
     * 服务地址
     */
    @JsonProperty("serviceAddress")
    private String serviceAddress;
    /**
     * 小程序预信息
     */
    @JsonProperty("openid")
    private String openid;
    /**
     * 问题来源：0-工作台，1-小程序
     */
    @JsonProperty("feedbackSource")
    private Integer feedbackSource;
    /**
     * 问题来源查看备注
     */
    @JsonProperty("feedbackSourceDesc")
    private String feedbackSourceDesc;
    /**
     * 附件
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;
    /**
     * 处理公司
     */
    @JsonProperty("processedCompanyId")
    private String processedCompanyId;
    /**
     * 处理公司name
     */
    private String processedCompanyIdName;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 所属公司
     */
    private String companyName;
    /**
     * 所属项目
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 所属项目
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 支持类型：7*24:0，非7*24:1
     */
    @JsonProperty("supportType")
    private String supportType;
    /**
     * 预计检测工时
     */
    @JsonProperty("reservationEstimatedTime")
    private Long reservationEstimatedTime;
    /**
     *  0-未指派，1-已指派
     */
    @JsonProperty("isAssign")
    private Integer isAssign;
    /**
     * 预计解决时间
     */
    @JsonProperty("estimatedCompletionTime")
    private Long estimatedCompletionTime;
    /**
     * 产品model
     */
    @JsonProperty("productModel")
    private String productModel;


    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;
    /**
     * 区域经理
     */
    @JsonProperty("regionManager")
    private String regionManager;

    /**
     * 关闭时间
     */
    @JsonProperty("closeTime")
    private Date closeTime;
    /**
     * 关闭类型 0 客服关闭 1 自动关闭
     */
    @JsonProperty("closeType")
    private Integer closeType;
    /**
     * 4state
     */
    @JsonProperty("fourState")
    private String fourState;
    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;

    /**
     * 延期备注
     */
    @JsonProperty("pendingReason")
    private String pendingReason;
    /**
     * 接单备注
     */
    @JsonProperty("receivedReason")
    private String receivedReason;
    /**
     * 接单附件
     */
    @JsonProperty("receivedAttachment")
    private String receivedAttachment;
    /**
     * 指派备注
     */
    @JsonProperty("assignReason")
    private String assignReason;
    /**
     * 指派附件
     */
    @JsonProperty("assignAttachment")
    private String assignAttachment;
    /**
     * 审核备注
     */
    @JsonProperty("auditRemark")
    private String auditRemark;
    /**
     * 审核附件
     */
    @JsonProperty("auditAttachment")
    private String auditAttachment;
    /**
     * 完结描述
     */
    @JsonProperty("dealDescription")
    private String dealDescription;
    /**
     * 处理附件
     */
    @JsonProperty("dealAttachment")
    private String dealAttachment;
    /**
     * 延时附件
     */
    @JsonProperty("pendingAttachment")
    private String pendingAttachment;
    /**
     * 回访备注
     */
    @JsonProperty("backReason")
    private String backReason;
    /**
     * 回访附件
     */
    @JsonProperty("backAttachment")
    private String backAttachment;
}
