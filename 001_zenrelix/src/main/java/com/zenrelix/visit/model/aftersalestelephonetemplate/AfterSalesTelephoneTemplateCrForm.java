package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesTelephoneTemplateCrForm {

    private List<AfterSalesTelephoneTaskTopicListVO> topicList;
}
