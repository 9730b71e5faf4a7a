/*
 * Functional interface that maps an object of type T to a BigDecimal.
 */
package com.zenrelix.contract.utils;

import java.math.BigDecimal;

@FunctionalInterface
public interface ToBigDecimalFunction<T> {

    BigDecimal applyAsBigDecimal(T obj);

}
