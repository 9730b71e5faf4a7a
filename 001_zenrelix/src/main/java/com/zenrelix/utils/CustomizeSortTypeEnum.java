package com.zenrelix.utils;

/**
 * Selects which ORDER BY form CustomizeSortWrapper builds. DEFAULT, and any other value, sorts on
 * the column directly.
 */
public enum CustomizeSortTypeEnum {

    //以本字段添加排序
    DEFAULT,
    //按公司列表顺序排序
    COMPANY,
    //按字典数据顺序排序
    Dictionary,
    //按首字母自然排序
    FIRST;


}
