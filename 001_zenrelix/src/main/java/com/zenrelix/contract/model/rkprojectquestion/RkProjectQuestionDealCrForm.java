package com.zenrelix.contract.model.rkprojectquestion;

import lombok.Data;

import java.util.Date;

/**
 * 项目问题 处理
 */
@Data
public class RkProjectQuestionDealCrForm {
    /**
     * 问题id
     */
    private String id;

    /**
     * 是否解决
     */
    private Integer isResolved;

    /**
     * 解决方案
     */
    private String solution;

    /**
     * 预计解决时间
     */
    private Date estimatedTime;

    /**
     * 描述
     */
    private String description;
}
