/*
 * One row of the after-inspection task list as returned to the client, carrying task, customer,
 * company, project, inspector, department and region fields, three timestamps and two nested
 * lists: attachments and the task's inspection node records. Jackson serializes it, and every
 * field except id pins its JSON name with @JsonProperty to the field's own spelling, so renaming a
 * Java field leaves the JSON key unchanged only if its annotation is kept. The id field relies on
 * the default property name, which is also id.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.visit.entity.AfterInspectTaskTrendsEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterInspectTaskListVO {
    /**
     * 任务id
     */
    private String id;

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
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 单位id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 单位名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 检查内容
     */
    @JsonProperty("inspectionContent")
    private String inspectionContent;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 巡检人id
     */
    @JsonProperty("inspectUserId")
    private String inspectUserId;

    /**
     * 巡检人
     */
    @JsonProperty("inspectUserName")
    private String inspectUserName;

    /**
     * 巡检人部门
     */
    @JsonProperty("userDept")
    private String userDept;

    /**
     * 巡检人部门名称
     */
    @JsonProperty("userDeptName")
    private String userDeptName;

    /**
     * 区域
     */
    @JsonProperty("region")
    private String region;

    /**
     * 区域负责人id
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 执行开始时间
     */
    @JsonProperty("executionStartTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date executionStartTime;

    /**
     * 执行结束时间
     */
    @JsonProperty("executionEndTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date executionEndTime;

    /**
     * 附件列表
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 巡检节点
     */
    @JsonProperty("inspectTaskTrendsEntityList")
    private List<AfterInspectTaskTrendsEntity> inspectTaskTrendsEntityList;

}
