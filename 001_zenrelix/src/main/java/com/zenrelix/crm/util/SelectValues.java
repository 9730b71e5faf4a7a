/*
 * Turns stored ids and codes into display names for CRM records. Each id method takes a
 * comma-separated id list, looks up every id through its service one at a time, drops ids that
 * find no record and joins the found names with commas in input order. Region codes go to the
 * base-data helper, and creator ids in a list of beans are replaced in place by the users' real
 * names.
 */
package com.zenrelix.crm.util;

import java.util.ArrayList;
import java.util.List;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * CRM 回显值转换
 */
@Component
public class SelectValues<T> {

    /**
     * Each dependency is injected as a lazy proxy, so the real bean is only resolved on first use.
     */
    @Autowired
    @Lazy
    private CrmCustomerService crmCustomerService;
    @Autowired
    @Lazy
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    @Lazy
    private CrmProductService crmProductService;
    @Autowired
    @Lazy
    private BaseDataUtil baseDataUtil;

    /**
     * 省市区编码转名称
     */
    public String areaSelectValues(String address) {
        if (StrUtil.isEmpty(address)) {
            return address;
        }
        return baseDataUtil.provinceData(address);
    }

    /**
     * 客户id转客户名称
     */
    public String cusSelectValues(String customerId) {
        // Null or empty input gives null, unlike areaSelectValues, which returns the input as is;
        // if no id matches, the result is an empty string, and "c1,c2" with only c1 found gives
        // c1's name alone.
        if (StrUtil.isEmpty(customerId)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        // One service call per id, so n ids cost n lookups; parts are not trimmed, so a space
        // after a comma stays part of the id.
        for (String id : customerId.split(",")) {
            CrmCustomerEntity entity = crmCustomerService.getInfo(id);
            if (entity != null) {
                names.add(entity.getName());
            }
        }
        return String.join(",", names);
    }

    /**
     * 联系人id转联系人姓名
     */
    public String cusConSelectValues(String contactsId, Object item) {
        if (StrUtil.isEmpty(contactsId)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String id : contactsId.split(",")) {
            CrmCustomerContactsEntity entity = crmCustomerContactsService.getInfo(id);
            if (entity != null) {
                names.add(entity.getName());
            }
        }
        return String.join(",", names);
    }

    /**
     * 产品id转产品名称
     */
    public String proSelectValues(String productId) {
        if (StrUtil.isEmpty(productId)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String id : productId.split(",")) {
            CrmProductEntity entity = crmProductService.getInfo(id);
            if (entity != null) {
                names.add(entity.getProductName());
            }
        }
        return String.join(",", names);
    }

    /**
     * 列表中的创建人id替换为姓名
     */
    public void repliceCreaterId(UserService userService, List<?> list) {
        if (list == null) {
            return;
        }
        // Reads and writes the field named creatorUserId by reflection; items with no value, or
        // whose user is not found, keep their original id.
        for (Object item : list) {
            Object creatorUserId = BeanUtil.getFieldValue(item, "creatorUserId");
            if (creatorUserId == null) {
                continue;
            }
            UserEntity user = userService.getInfo(creatorUserId.toString());
            if (user != null) {
                BeanUtil.setFieldValue(item, "creatorUserId", user.getRealName());
            }
        }
    }
}
