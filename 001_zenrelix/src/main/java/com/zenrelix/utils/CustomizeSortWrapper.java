/*
 * Adds a custom ORDER BY to a MyBatis-Plus query, driven by the CustomizeSort annotation on the
 * view-object field named by the pagination's sort column. Depending on sortType, it orders by
 * company list position, dictionary entry position, GBK collation or the plain column, appending
 * the clause through last. It returns null when the field has no annotation.
 */
package com.zenrelix.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.context.SpringContext;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class CustomizeSortWrapper {

    /**
     * 实现自定义添加排序
     * @param pagination pagination
     * @param object vo对象
     * @param queryWrapper 表查询条件
     * @return 追加排序后的查询条件，排序字段无注解时返回null
     */
    public static QueryWrapper appendWrapper(Pagination pagination, Object object, QueryWrapper queryWrapper) {
        try {
            OrganizeService organizeService = SpringContext.getBean(OrganizeService.class);
            DictionaryDataService dictionaryDataService = SpringContext.getBean(DictionaryDataService.class);
            // Only fields declared on the VO class itself are found. An unknown name raises
            // NoSuchFieldException, which is rethrown below as RuntimeException.
            Field declaredField = object.getClass().getDeclaredField(pagination.getSidx());
            declaredField.setAccessible(true);
            CustomizeSort annotation = declaredField.getAnnotation(CustomizeSort.class);
            if (annotation == null) {
                return null;
            }
            if(annotation.isReverse()){
                // Flips the direction stored on the caller's pagination: "ASC" becomes "desc", and
                // anything else becomes "asc". The normalization below then keeps that value.
                pagination.setSort(StringUtils.equals(pagination.getSort().toLowerCase(), "asc") ? "desc" : "asc");
            }
            //排序方向只允许asc/desc，拼接进SQL前先规范化
            String sort = StringUtils.equals(pagination.getSort().toLowerCase(), "desc") ? "desc" : "asc";
            String value = annotation.tableFiled();

            //排序如果是公司
            if(annotation.sortType().equals(CustomizeSortTypeEnum.COMPANY)){
                List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
                String collect = allCompanyList.stream().map(s -> "'" + s.getId() + "'").collect(Collectors.joining(", "));
                // MySQL FIELD returns each value's position in the list, or 0 when it is absent.
                // With companies c1 and c2, the clause is ORDER BY FIELD(col, 'c1', 'c2') asc, and
                // rows outside the list come first.
                queryWrapper.last("ORDER BY FIELD(" + value + ", " + collect + ") " + sort + " ");
            }
            //首字母排序
            else if(annotation.sortType().equals(CustomizeSortTypeEnum.FIRST)){
                // Converting to GBK with gbk_chinese_ci orders Chinese text by GBK collation
                // rather than by the column's own collation.
                queryWrapper.last(" ORDER BY CONVERT("+value+" USING gbk) COLLATE gbk_chinese_ci  " + sort + " ");

            }
            //字符字典排序
            else if(annotation.sortType().equals(CustomizeSortTypeEnum.Dictionary)){
                List<DictionaryDataEntity> list = dictionaryDataService.getList(annotation.dictionary());
                String collect = list.stream().map(s -> "'" + s.getId() + "'").collect(Collectors.joining(", "));
                // With dictType ENCODE, the list uses enCode values instead of ids.
                if(annotation.dictType().equals(UseDictTypeEnum.ENCODE)){
                    collect = list.stream().map(s -> "'" + s.getEnCode() + "'").collect(Collectors.joining(", "));
                }
                // An empty dictionary falls back to a plain ORDER BY on the column.
                queryWrapper.last(list.isEmpty() ? "ORDER BY " + value + " " + sort + " " : "ORDER BY FIELD(" + value + ", " + collect + ") " + sort + " ");
            }
            else{
                queryWrapper.last("ORDER BY " + value + " " + sort + " ");

            }

            return queryWrapper;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
}
