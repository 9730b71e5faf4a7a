package com.zenrelix.demo.model.demoproduct;

import lombok.Data;

import java.util.List;

/**
 * 演示产品下拉树
 */
@Data
public class DemoProductSelector {

    /**
     * 主键
     */
    private String id;

    /**
     * 上级
     */
    private String parentId;

    /**
     * 是否有下级
     */
    private Boolean hasChildren;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 产品代码
     */
    private String productCode;

    /**
     * 下级
     */
    private List<DemoProductSelector> children;
}
