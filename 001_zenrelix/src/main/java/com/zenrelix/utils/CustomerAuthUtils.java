/*
 * Finds the customers inside the current user's authorised areas. It reads the user's relation
 * rows of the given area type, turns each into an address prefix, then selects the customer ids
 * whose address starts with any of those prefixes. The ids are returned comma-joined, or null when
 * there are no prefixes or no matches.
 */
package com.zenrelix.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.UserRelationService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 按当前人员的授权区域获取客户ID集合
 */
@Component
public class CustomerAuthUtils {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * 获取授权区域内的客户ID（逗号分隔），无授权区域或无客户时返回null
     *
     * @param areaType 区域类型 Area/AfterArea/ExecuteArea
     */
    public Object getCustomerSql(String areaType) {
        // Only relations of the given type for the logged-in user are read, so the result varies
        // per user.
        List<UserRelationEntity> areaList = userRelationService.list(new LambdaQueryWrapper<UserRelationEntity>()
                .eq(UserRelationEntity::getObjectType, areaType)
                .eq(UserRelationEntity::getUserId, userProvider.get().getUserId()));
        // 区域以JSON数组存放，按前缀匹配客户地址
        List<String> prefixList = areaList.stream().map(UserRelationEntity::getObjectId)
                .filter(StrUtil::isNotBlank)
                .map(s -> StrUtil.removeSuffix(s.trim(), "]"))
                .collect(Collectors.toList());
        // With no usable area, null is returned instead of building a query that would be empty.
        if (CollectionUtil.isEmpty(prefixList)) {
            return null;
        }
        LambdaQueryWrapper<CrmCustomerEntity> wrapper = new LambdaQueryWrapper<>();
        // Only the id column is fetched, since nothing else is used.
        wrapper.select(CrmCustomerEntity::getId);
        // The or() calls join the prefixes inside one bracketed group. For example, prefixes "A"
        // and "B" keep customers whose address starts with "A" or with "B".
        wrapper.and(x -> prefixList.forEach(p -> x.or().likeRight(CrmCustomerEntity::getAddress, p)));
        // A customer whose address matches several prefixes still appears only once, because each
        // row is selected once.
        List<String> idList = crmCustomerService.list(wrapper).stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(idList)) {
            return null;
        }
        // For example, ids "1" and "2" become "1,2". The return type is Object, but the value is
        // this String or null.
        return CollectionUtil.join(idList, ",");
    }
}
