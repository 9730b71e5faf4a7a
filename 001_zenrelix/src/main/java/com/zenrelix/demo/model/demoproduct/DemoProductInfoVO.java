package com.zenrelix.demo.model.demoproduct;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 演示产品信息
 */
@Data
public class DemoProductInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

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

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
