/*
 * Topic row holding a single optionId and optionName next to a full optionList, plus answer text,
 * two Integer scores and audit fields.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售后外呼任务问题表列表
 */
@Data
public class AfterSalesTelephoneTaskTopicListVO {
    private String optionId;

    private String optionName;

    private String answer;

    private Integer score;

    private String topicId;

    private String id;

    private String topicType;

    private String type;

    private String taskId;

    private String taskName;

    private String taskDetailId;

    private String templateId;

    private String templateName;

    private String templateTopicId;

    private String topicName;

    private String resultId;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String creatorUserId;

    private Date creatorTime;

    private Integer enabledMark;

    private String description;

    /**
     * Kept separate from score; nothing in this class links the two values.
     */
    private Integer resultScore;

    /**
     * A list of AfterSalesTelephoneTaskTopicOptionEntity, the entity type itself rather than a
     * view model.
     */
    private List<AfterSalesTelephoneTaskTopicOptionEntity> optionList;
}
