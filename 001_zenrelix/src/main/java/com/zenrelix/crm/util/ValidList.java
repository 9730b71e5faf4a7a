/*
 * List that forwards every List call to an inner ArrayList, while @Valid makes bean validation
 * check each element.
 */
package com.zenrelix.crm.util;

import lombok.Data;
import lombok.experimental.Delegate;

import javax.validation.Valid;
import java.util.ArrayList;
import java.util.List;

/**
 * 可校验元素的列表
 */
@Data
public class ValidList<E> implements List<E> {

    @Valid
    @Delegate
    private List<E> list = new ArrayList<>();
}
