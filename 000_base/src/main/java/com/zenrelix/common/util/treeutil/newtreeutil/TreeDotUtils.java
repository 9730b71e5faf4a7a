/*
 * Builds a forest from a flat list of SumTree nodes in three passes. The first pass resets each
 * node's children and indexes it by id, the second attaches each node to its parent or to the root
 * list, and the third nulls out empty child lists. Nodes are changed in place, so the input list's
 * own elements become the tree.
 */
package com.zenrelix.common.util.treeutil.newtreeutil;

import com.zenrelix.common.util.treeutil.SumTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表转树
 */
public class TreeDotUtils {

    /**
     * 平铺列表转为树；父节点不在列表中的节点作为根节点
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends SumTree> List<SumTree<T>> convertListToTreeDotFilter(List<T> list) {
        List<SumTree<T>> roots = new ArrayList<>();
        Map<String, SumTree<T>> map = new HashMap<>();
        for (T node : list) {
            node.setChildren(new ArrayList<>());
            node.setHasChildren(false);
            // If two nodes share an id, the later one stays in the map and receives the children.
            map.put(node.getId(), node);
        }
        for (T node : list) {
            SumTree<T> parent = node.getParentId() == null ? null : map.get(node.getParentId());
            // A null or unknown parent id, or a node naming itself, makes a root; e.g. parentId -1
            // with no node -1 in the list becomes a root.
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                parent.getChildren().add(node);
                parent.setHasChildren(true);
            }
        }
        for (SumTree<T> node : map.values()) {
            if (node.getChildren().isEmpty()) {
                // Leaves end with null children rather than an empty list, and hasChildren stays
                // false for them.
                node.setChildren(null);
            }
        }
        return roots;
    }

    /**
     * 平铺列表转为树（同 convertListToTreeDotFilter）
     */
    @SuppressWarnings("rawtypes")
    public static <T extends SumTree> List<SumTree<T>> convertListToTreeDot(List<T> list) {
        return convertListToTreeDotFilter(list);
    }
}
