/*
 * Intercepts every controller method and converts `List` fields of its `@ParamAddress` arguments
 * before the method runs. For each annotated argument, `convertField` walks the fields declared on
 * the argument's runtime class and keeps those named in the annotation's comma-separated `field`
 * list. For each kept field holding a non-empty `List`, it writes back the result of
 * `areagroupService.areaGroupToArea`. The same `args` array, with those objects changed in place,
 * is then passed to `proceed`.
 */
package com.zenrelix.utils;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.system.base.service.AreagroupService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class ParamAddressAspect {

    /**
     * Used only through `convertAddress`, so every conversion goes through this service.
     */
    @Autowired
    private AreagroupService areagroupService;

    /**
     * Matches every method in any package under a controller package one level below
     * com.zenrelix.
     */
    @Around("execution(* com.zenrelix.*.controller..*.*(..))")
    public Object doConvert(ProceedingJoinPoint joinPoint) throws Throwable {
        // 1. 获取方法签名
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // Parameters are read from this `Method` by index, so `getParameters()[i]` and `args[i]`
        // must refer to the same parameter.
        Method method = signature.getMethod();

        // 2. 获取方法参数
        Object[] args = joinPoint.getArgs();

        // 3. 遍历参数，处理带@ParamAddress注解的参数
        for (int i = 0; i < args.length; i++) {
            // 检查参数是否带有@ParamAddress注解
            ParamAddress annotation = method.getParameters()[i].getAnnotation(ParamAddress.class);
            // Unannotated arguments reach the controller unchanged.
            if (annotation != null) {
                // 获取参数值
                Object arg = args[i];
                // 对参数进行地址转换处理
                convertField(arg, annotation);
            }
        }

        // 4. 执行原方法并返回结果
        return joinPoint.proceed(args);
    }

    /**
     * 根据字段名对参数进行地址转换处理
     * @param obj
     * @param annotation
     */
    private void convertField(Object obj, ParamAddress annotation) {
        // A null argument is skipped, and the controller receives null.
        if (obj == null) {
            return;
        }
        // Any failure, such as a list element that is not a `String` in single mode, becomes a
        // `RuntimeException` naming the configured fields, and `proceed` is then never reached.
        try {

            // 获取对象的属性
            Field[] fields = obj.getClass().getDeclaredFields();
            // 遍历对象的所有属性
            for (Field declaredField : fields) {


                // The list is split without trimming, so `"a, b"` yields `" b"`, which never
                // equals a field name. With `"a,b"` and a field `b`, this returns `"b"`.
                String matchingFields = findMatchingFields(declaredField, annotation.field().split(","));
                if (ObjectUtil.isNotEmpty(matchingFields)) {
                    Field field = obj.getClass().getDeclaredField(matchingFields);
                    // Needed so that private fields can be read and written.
                    field.setAccessible(true);
                    //获取属性值
                    Object originalValue = field.get(obj);
                    // 获取字段值
                    if (originalValue instanceof List) {
                        List changeOriginalValue = (List) originalValue;
                        if (ObjectUtil.isNotEmpty(changeOriginalValue)) {
                            List target = new ArrayList<>();
                            // 将原属性值转换为新属性值
                            if (!annotation.multiple()) {
                                // In single mode the flat list becomes one path, so `["x","y"]` is
                                // sent as `[["x","y"]]`. Only the first converted entry is stored,
                                // and an empty result would throw here.
                                List<List<String>> changeField = new ArrayList<>();
                                List<String> fieldValue = new ArrayList<>();
                                changeOriginalValue.forEach(item->{
                                    fieldValue.add((String) item);
                                });
                                changeField.add(fieldValue);
                                //转换为对外的code
                                target = convertAddress(changeField);
                                // 设置新属性值
                                field.set(obj,target.get(0));
                            }else{
                                //转换为对外的code
                                target = convertAddress(changeOriginalValue);
                                // 设置新属性值
                                field.set(obj, target);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("参数转换失败: " + annotation.field(), e);
        }
    }

    /**
     * Returns the entry equal to the field's name. When nothing matches, `mat` stays empty, which
     * the caller's `isNotEmpty` check rejects.
     */
    public static String findMatchingFields(Field fields, String[] fieldSet) {
        String mat = new String();
        for (String fieldName : fieldSet) {
            if (fieldName.equals(fields.getName())) {
                mat = fieldName;
            }
        }
        return mat;
    }

    /**
     * 字符串地址转换为树形地址
     *
     * @param input
     * @return
     */
    private List convertAddress(List input) {
        //转换为对外的code
        List list = areagroupService.areaGroupToArea(input);
        return list;
    }
}
