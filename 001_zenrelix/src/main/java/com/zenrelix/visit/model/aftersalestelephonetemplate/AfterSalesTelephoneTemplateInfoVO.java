package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicModel;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesTelephoneTemplateInfoVO {

    private List<AfterSalesTelephoneTopicModel> topicList;

    private String type;

    private String creatorUserId;

    private String id;

    private String name;

    private String companyId;

    private Integer enabledMark;

    private String description;

    private Integer topicNum;
}
