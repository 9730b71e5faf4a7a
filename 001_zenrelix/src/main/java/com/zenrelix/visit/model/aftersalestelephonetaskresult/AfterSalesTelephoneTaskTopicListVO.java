package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import lombok.Data;

@Data
public class AfterSalesTelephoneTaskTopicListVO {

    private String optionId;

    private String optionName;

    private String answer;

    private Integer score;

    private String topicId;

    private String id;

    private String topicType;
}
