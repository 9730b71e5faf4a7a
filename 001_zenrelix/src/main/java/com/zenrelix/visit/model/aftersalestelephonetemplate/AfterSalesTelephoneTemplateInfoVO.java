/*
 * Holds topics as AfterSalesTelephoneTopicModel, a different element type from the create form's
 * topicList, so copying between the two needs a conversion for each element.
 */
package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicModel;
import lombok.Data;

import java.util.List;

/**
 * 售后外呼模板详情
 */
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
