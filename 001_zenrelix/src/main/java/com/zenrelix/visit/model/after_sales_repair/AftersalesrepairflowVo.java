package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 维修表单信息
 *
 *
 */
@Data
public class AftersalesrepairflowVo {
    /**
     * 主键
     */
    private String id;

    /**
    * 报修单ID
    */
    @JsonProperty("repairId")
    private String repairId;

    /**
    * 类型
    */
    @JsonProperty("flowType")
    private String flowType;
    /**
    * 类型名称
    */
    private String flowTypeName;
    /**
    * 描述
    */
    @JsonProperty("description")
    private String description;
    /**
    * 创建时间
    */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
    * 创建用户
    */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
    * 创建用户
    */
    private String creatorUserName;

}
