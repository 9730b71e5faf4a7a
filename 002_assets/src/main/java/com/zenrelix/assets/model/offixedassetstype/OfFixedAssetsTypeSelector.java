/*
 * Node of the category dropdown tree, nested through children.
 */
package com.zenrelix.assets.model.offixedassetstype;

import lombok.Data;

import java.util.List;

/**
 * 资产分类下拉树
 */
@Data
public class OfFixedAssetsTypeSelector {
    private String id;
    private String parentId;
    private Boolean hasChildren;
    /**
     * 分类名称
     */
    private String name;
    /**
     * 分类编码
     */
    private String code;
    /**
     * 排序
     */
    private Integer sortCode;
    /**
     * Same type, so the tree can nest to any depth.
     */
    private List<OfFixedAssetsTypeSelector> children;
}
