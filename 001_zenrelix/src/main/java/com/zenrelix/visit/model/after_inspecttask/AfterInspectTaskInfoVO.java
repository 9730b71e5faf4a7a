/*
 * Carries the detail view of one inspection task as a flat, Jackson-serialized object. It holds
 * the task's identity and template, plus the project, company, customer, assignee, department and
 * region, most of them as an id paired with a display name. After those come the site details,
 * attachments, task activity records and inspection topics. Each field maps one-to-one to the JSON
 * key named in its @JsonProperty, so renaming a Java field leaves the wire name unchanged. The
 * answerList map is a LinkedHashMap, so its keys serialize in the order they were inserted, which
 * lets the producer control the grouping order of answered topics.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.visit.entity.AfterInspectTaskTrendsEntity;
import com.zenrelix.visit.entity.AfterSalesTaskInspectionTopicEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

@Data
public class AfterInspectTaskInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 巡检任务
     */
    @JsonProperty("description")
    private String description;

    /**
     * 巡检类型
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     * 巡检类型
     */
    @JsonProperty("templateName")
    private String templateName;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目名称
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 所属公司
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 客户单位
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户单位
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 巡检内容
     */
    @JsonProperty("inspectionContent")
    private String inspectionContent;

    /**
     * 启用标识
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 巡检人员
     */
    @JsonProperty("inspectUserId")
    private String inspectUserId;

    /**
     * 巡检人员
     */
    @JsonProperty("inspectUserName")
    private String inspectUserName;

    /**
     * 项目部门
     */
    @JsonProperty("userDept")
    private String userDept;

    /**
     * 项目部门
     */
    @JsonProperty("userDeptName")
    private String userDeptName;


    /**
     * 归属区域
     */
    @JsonProperty("region")
    private String region;

    /**
     * 区域负责人
     */
    @JsonProperty("regionUserId")
    private String regionUserId;

    /**
     * 区域负责人
     */
    @JsonProperty("regionUserName")
    private String regionUserName;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 开始执行时间
     */
    @JsonProperty("executionStartTime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date executionStartTime;

    /**
     * 结束执行时间
     */
    @JsonProperty("executionEndTime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date executionEndTime;

    /**
     * 附件列表
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 动态列表
     */
    @JsonProperty("inspectTaskTrendsEntityList")
    private List<AfterInspectTaskTrendsEntity> inspectTaskTrendsEntityList;

    /**
     * 客户地址
     */
    @JsonProperty("userAddress")
    private String userAddress;

    /**
     * 出差类型
     */
    @JsonProperty("businesstripType")
    private String businesstripType;

    /**
     * 系统
     */
    @JsonProperty("system")
    private String system;

    /**
     * 终端数量类型
     */
    @JsonProperty("terminalQuantityType")
    private String terminalQuantityType;

    /**
     * 系统版本
     */
    @JsonProperty("versionType")
    private String versionType;

    /**
     * 服务器IP
     */
    @JsonProperty("serverIp")
    private String serverIp;

    /**
     * 保修到期时间
     */
    @JsonProperty("warrantyExpirationTime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date warrantyExpirationTime;

    /**
     * 题目列表
     */
    @JsonProperty("topicList")
    private List<AfterSalesTaskInspectionTopicEntity> topicList;

    /**
     * 答案列表
     */
    @JsonProperty("answerList")
    private LinkedHashMap<String, List<AfterSalesTaskInspectionTopicEntity>> answerList;

    /**
     * 联系人
     */
    @JsonProperty("linkmanName")
    private String linkmanName;

    /**
     * 联系人电话
     */
    @JsonProperty("linkmanPhone")
    private String linkmanPhone;

    /**
     * 巡检时间
     */
    @JsonProperty("inspectionDate")
    private Date inspectionDate;

    /**
     * 保修期时间
     */
    @JsonProperty("warrantyDate")
    private List<Long> warrantyDate;

    @JsonProperty("startEndDate")
    private String startEndDate;
}
