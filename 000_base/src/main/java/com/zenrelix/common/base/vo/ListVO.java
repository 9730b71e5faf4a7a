/*
 * Carries a plain list under the key list, with no paging information.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

/**
 * 列表返回
 */
@Data
public class ListVO<T> {

    private List<T> list;
}
