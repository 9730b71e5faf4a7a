package com.zenrelix.demo.model.demoproduct;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 演示产品创建表单
 */
@Data
public class DemoProductCrForm {

    /**
     * 上级产品
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 产品代码
     */
    @JsonProperty("productCode")
    private String productCode;

    /**
     * 产品名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 产品类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 产品状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 排序
     */
    @JsonProperty("sortCode")
    private Long sortCode;
}
