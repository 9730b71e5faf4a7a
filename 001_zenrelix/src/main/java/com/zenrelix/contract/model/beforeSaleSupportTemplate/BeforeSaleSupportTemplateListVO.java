package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * ListVO
 */
@Data
public class BeforeSaleSupportTemplateListVO {
    /**
    * 主键
    **/
    private String id;

    /**
    * 评估指标
    **/
    @JsonProperty("assessmentIndicators")
    private String assessmentIndicators;

    /**
    * 评估项目
    **/
    @JsonProperty("assessmentItems")
    private String assessmentItems;

    /**
    * 评估维度
    **/
    @JsonProperty("assessmentDimension")
    private String assessmentDimension;

    /**
    * 评估描述
    **/
    @JsonProperty("assessmentDescription")
    private String assessmentDescription;

    /**
    * 评估高分
    **/
    @JsonProperty("assessmentHighScore")
    private Integer assessmentHighScore;

    /**
    * 评估低分
    **/
    @JsonProperty("assessmentLowScore")
    private Integer assessmentLowScore;

    /**
    * 有效
    **/
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
    * 创建人员
    **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
    * 创建时间
    **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
