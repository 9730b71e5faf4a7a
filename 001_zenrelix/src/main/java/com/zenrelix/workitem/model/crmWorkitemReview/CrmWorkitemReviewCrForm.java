package com.zenrelix.workitem.model.crmWorkitemReview;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 工作评审表单
 */
@Data
public class CrmWorkitemReviewCrForm {

    /**
     * 流程状态
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 流程模板id
     */
    @JsonProperty("flowId")
    private String flowId;

    /**
     * 任务id
     */
    @JsonProperty("taskId")
    private String taskId;

    /**
     * 流程引擎id
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     * 提交节点
     */
    @JsonProperty("candidateList")
    private Map<String, List<String>> candidateList;

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 评审名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 评审类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 被评审人
     */
    @JsonProperty("reviewedUser")
    private String reviewedUser;

    /**
     * 评审人
     */
    @JsonProperty("reviewUsers")
    private String reviewUsers;

    /**
     * 评审内容
     */
    @JsonProperty("description")
    private String description;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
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
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
