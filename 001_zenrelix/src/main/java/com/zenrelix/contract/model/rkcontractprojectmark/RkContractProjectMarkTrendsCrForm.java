package com.zenrelix.contract.model.rkcontractprojectmark;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 项目动态
 *
 */
@Data
public class RkContractProjectMarkTrendsCrForm {
    /**
     * 项目id列表
     */
    private  List<String> projectListId;
    /**
     * 状态
     */
    @JsonProperty("status")
    private  String status;
    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 标注内容类型
     */
    @JsonProperty("markType")
    private String markType;

    /**
     * 动态简介
     */
    @JsonProperty("markRemarks")
    private String markRemarks;
    /**
     * 选择类型
     */
    private  String chooseType;
}
