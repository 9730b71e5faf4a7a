package com.zenrelix.contract.model.rkprojecttrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 信息
 */
@Data
public class RkProjectTrendsInfoVO {
    //主键
    @JsonProperty("id")
    private String id;
    //客户编码
    @JsonProperty("customerId")
    private String customerId;
    //合同编码
    @JsonProperty("contractId")
    private String contractId;
    //项目编码
    @JsonProperty("projectId")
    private String projectId;
    //节点类型
    @JsonProperty("nodeType")
    private String nodeType;
    //节点名称
    @JsonProperty("nodeDesc")
    private String nodeDesc;
    //执行人
    @JsonProperty("executorUser")
    private String executorUser;
    //描述
    @JsonProperty("description")
    private String description;
    //创建人员
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonProperty("creatorTime")
    private String creatorTime;
}
