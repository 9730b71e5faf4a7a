/*
 * Lombok data holder for an option linked to a topic and a template, with an Integer enabled mark.
 */
package com.zenrelix.visit.model.after_sales_telephone_template;

import lombok.Data;

@Data
public class AfterSalesTelephoneTopicOptionModel {
    private String id;

    private String topicId;

    private String templateId;

    private String optionName;

    private Integer enabledMark;
}
