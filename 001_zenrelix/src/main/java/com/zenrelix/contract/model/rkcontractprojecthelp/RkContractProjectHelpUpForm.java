package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工作求助/完成求助Form
 *
 */
@Data
public class RkContractProjectHelpUpForm {
    /**
     * 主键id
     */
    private String id;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 是否完成求助
     */
    @JsonProperty("isCompleteHelp")
    private String isCompleteHelp;

    /**
     * 求助描述
     */
    @JsonProperty("completeDescribe")
    private String completeDescribe;
}
