/*
 * Dictionary-type dropdown tree node in which each node holds its parent id, a hasChildren flag
 * and its children as nested nodes of the same type.
 */
package com.zenrelix.system.base.model.dictionarytype;

import lombok.Data;

import java.util.List;

/**
 * 数据字典下拉树
 */
@Data
public class DictionaryTypeSelectVO {

    private String id;

    private String parentId;

    private String fullName;

    private String enCode;

    private Boolean hasChildren;

    private List<DictionaryTypeSelectVO> children;
}
