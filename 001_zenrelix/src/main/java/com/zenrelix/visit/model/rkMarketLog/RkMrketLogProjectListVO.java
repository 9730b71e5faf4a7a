package com.zenrelix.visit.model.rkMarketLog;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 营销日志项目操作类
 */
@Data
public class RkMrketLogProjectListVO {
    //客户Id
    @JsonProperty("customerId")
    private String customerId;
    //客户名称
    @JsonProperty("customerName")
    private String customerName;
    //项目ID
    @JsonProperty("rkContractProjectId")
    private String rkContractProjectId;
    //项目名称
    @JsonProperty("rkContractProjectName")
    private String rkContractProjectName;
    //工时
    @JsonProperty("manHour")
    private String manHour;
    //内容
    @JsonProperty("content")
    private String content;
    //工作日
    @JsonProperty("workDay")
    private BigDecimal workDay;

}
