/*
 * Generic tree node holding an id, a parent id and a child list, which TreeDotUtils fills in.
 */
package com.zenrelix.common.util.treeutil;

import lombok.Data;

import java.util.List;

/**
 * 树节点
 */
@Data
public class SumTree<T> {

    private String id;

    private String parentId;

    private Boolean hasChildren;

    private List<SumTree<T>> children;
}
