/*
 * Dropdown tree node for dictionary types that extends SumTree with its own type and adds a
 * display name, code and sort order; equals also compares the inherited fields.
 */
package com.zenrelix.system.base.model.dictionarytype;

import com.zenrelix.common.util.treeutil.SumTree;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 数据字典下拉树节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DictionaryTypeSelectModel extends SumTree<DictionaryTypeSelectModel> {

    private String fullName;

    private String enCode;

    private Long sortCode;
}
