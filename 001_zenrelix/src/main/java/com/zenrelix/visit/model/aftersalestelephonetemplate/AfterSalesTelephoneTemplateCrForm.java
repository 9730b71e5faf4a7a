/*
 * Create form for a template and its topics; topicNum is a separate Integer, not derived from
 * topicList here, so the two values can differ.
 */
package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import lombok.Data;

import java.util.List;

/**
 * 售后外呼模板新建表单
 */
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
