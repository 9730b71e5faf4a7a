package com.zenrelix.contract.model.rkprojectquestion;

import lombok.Data;

/**
 * 项目问题 指派
 */
@Data
public class RkProjectQuestionAssignCrForm {
    /**
     * 问题id
     */
    private String id;

    /**
     * 处理人
     */
    private String processedUser;

    /**
     * 描述
     */
    private String description;
}
