package com.zenrelix.contract.model.rkprojectquestiontrends;

import lombok.Data;

import java.util.Date;

/**
 * 列表
 */
@Data
public class RkProjectQuestionTrendsListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 问题id
     */
    private String questionId;

    /**
     * 动态类型
     */
    private String type;

    /**
     * 动态类型描述
     */
    private String typeDesc;

    /**
     * 下一处理人
     */
    private String nextProcessedUser;

    /**
     * 说明
     */
    private String description;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;
}
