/*
 * Node of an organization tree built on SumTree, carrying the name, code, category, id path and
 * sort order of one organization.
 */
package com.zenrelix.system.permission.model.organize;

import com.zenrelix.common.util.treeutil.SumTree;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组织树节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrganizeModel extends SumTree<OrganizeModel> {

    private String fullName;

    private String enCode;

    private String category;

    private String organizeIdTree;

    private Long sortCode;
}
