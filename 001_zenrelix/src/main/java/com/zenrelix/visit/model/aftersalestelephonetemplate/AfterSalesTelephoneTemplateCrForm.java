package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesTelephoneTemplateCrForm {

    private List<AfterSalesTelephoneTaskTopicListVO> topicList;

    private String id;

    private String name;

    private String type;

    private String companyId;

    private Integer enabledMark;

    private String description;

    private Integer topicNum;
}
