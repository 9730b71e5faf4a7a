/*
 * Serves sales framework agreements: paged or full lists, per-status counts, single lookups,
 * create, update and a soft delete. Every list and count goes through appendWrapper. It first
 * applies the data-permission condition for non-admin users, then keeps only rows with enabled
 * mark 1 and adds the optional search filters and sort. delete clears the enabled mark instead of
 * removing the row, which is what hides the row from those lists, while getInfo still returns it
 * by id.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.SaleFrameworkAgreementEntity;
import com.zenrelix.contract.mapper.SaleFrameworkAgreementMapper;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementCrForm;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementPagination;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementUpForm;
import com.zenrelix.contract.service.SaleFrameworkAgreementService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售框架协议 实现类
 */
@Service
public class SaleFrameworkAgreementServiceImpl extends ServiceImpl<SaleFrameworkAgreementMapper, SaleFrameworkAgreementEntity> implements SaleFrameworkAgreementService {

    /**
     * Supplies the current user's id and administrator flag, used for permission filtering and for
     * recording who deleted a row.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the data-permission condition for a menu, applied to a query wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page using the shared filter and also stores the rows and total on the
     * pagination object.
     */
    @Override
    public List<SaleFrameworkAgreementEntity> getList(SaleFrameworkAgreementPagination saleFrameworkAgreementPagination) {
        QueryWrapper<SaleFrameworkAgreementEntity> queryWrapper = appendWrapper(saleFrameworkAgreementPagination, true);
        Page<SaleFrameworkAgreementEntity> page = new Page<>(saleFrameworkAgreementPagination.getCurrentPage(), saleFrameworkAgreementPagination.getPageSize());
        IPage<SaleFrameworkAgreementEntity> userIPage = this.page(page, queryWrapper);
        return saleFrameworkAgreementPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * isSort is false only for the grouped count query, where ordering by id would not fit rows
     * grouped by status.
     */
    private QueryWrapper<SaleFrameworkAgreementEntity> appendWrapper(SaleFrameworkAgreementPagination pagination, Boolean isSort) {
        QueryWrapper<SaleFrameworkAgreementEntity> queryWrapper = new QueryWrapper<>();

        String userId = userProvider.get().getUserId();

        // Permission filtering is on unless isAuth equals 0; a null isAuth keeps it on.
        boolean permission = true;
        if (ObjectUtil.equals(pagination.getIsAuth(), 0)){
            permission = false;
        }

        // Administrators skip the permission step. For other users, a condition for this menu and
        // table is requested. An empty answer limits the list to rows the user created, while a
        // non-empty one replaces the wrapper, so every filter below is added to the returned
        // wrapper.
        if (permission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesQuestionObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "sale_framework_agreement"));
            if (ObjectUtil.isEmpty(afterSalesQuestionObj)) {
                queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getCreatorUserId, userId);
            } else {
                queryWrapper = (QueryWrapper<SaleFrameworkAgreementEntity>) afterSalesQuestionObj;
            }
        }

        //状态查询
        queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getEnabledMark, 1);
        //合同名称查询
        if (StringUtils.isNotEmpty(pagination.getContractName())) {
            // Name and code are partial matches, while company, status, creator and salesperson
            // below are exact matches.
            queryWrapper.lambda().like(SaleFrameworkAgreementEntity::getContractName, pagination.getContractName());
        }
        //合同编码查询
        if (StringUtils.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(SaleFrameworkAgreementEntity::getContractCode, pagination.getContractCode());
        }
        //公司信息
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getCompanyId, pagination.getCompanyId());
        }
        //创建时间
        if (CollectionUtil.isNotEmpty(pagination.getCreatorTime())) {
            // The creation-time range holds two epoch-millisecond strings and must contain both.
            // The start is used as given, while the end is cut to its date and set to 23:59:59, so
            // a range ending at any moment of a day includes that whole day.
            List<String> creatorTimeList = pagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            queryWrapper.lambda().ge(SaleFrameworkAgreementEntity::getCreatorTime, new Date(fir))
                    .le(SaleFrameworkAgreementEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //合同状态
        if (StringUtils.isNotEmpty(pagination.getStatus())) {
            queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getStatus, pagination.getStatus());
        }
        //创建人员
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        //业务员
        if (StringUtils.isNotEmpty(pagination.getSalesId())) {
            queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getSalesId, pagination.getSalesId());
        }
        //排序
        if (isSort) {
            // A blank sort field orders by id descending. Otherwise the field must exist on the
            // entity with @TableField, whose value names the column, and anything else falls back
            // to id descending; "asc" in any case sorts ascending and all other text sorts
            // descending.
            if (StringUtils.isEmpty(pagination.getSidx())) {
                queryWrapper.lambda().orderByDesc(SaleFrameworkAgreementEntity::getId);
            } else {
                try {
                    String sidx = pagination.getSidx();
                    SaleFrameworkAgreementEntity entity = new SaleFrameworkAgreementEntity();
                    Field declaredField = entity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(SaleFrameworkAgreementEntity::getId);
                }

            }
        }


        return queryWrapper;
    }

    /**
     * A dataType of "0" gives one page and fills the pagination object. Any other value, null
     * included, returns every match with the same filters and sort, unpaged.
     */
    @Override
    public List<SaleFrameworkAgreementEntity> getTypeList(SaleFrameworkAgreementPagination saleFrameworkAgreementPagination, String dataType) {
        QueryWrapper<SaleFrameworkAgreementEntity> saleNoContractQueryWrapper = appendWrapper(saleFrameworkAgreementPagination, true);
        if ("0".equals(dataType)) {
            Page<SaleFrameworkAgreementEntity> page = new Page<>(saleFrameworkAgreementPagination.getCurrentPage(), saleFrameworkAgreementPagination.getPageSize());
            IPage<SaleFrameworkAgreementEntity> userIPage = this.page(page, saleNoContractQueryWrapper);
            return saleFrameworkAgreementPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(saleNoContractQueryWrapper);
        }
    }

    /**
     * Looks the row up by id without the enabled-mark filter, so soft-deleted rows are still
     * returned.
     */
    @Override
    public SaleFrameworkAgreementEntity getInfo(String id) {
        QueryWrapper<SaleFrameworkAgreementEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleFrameworkAgreementEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * The id is always a fresh UUID, replacing any id the form carries.
     */
    @Override
    public void create(SaleFrameworkAgreementCrForm saleFrameworkAgreementCrForm) {
        String mainId = RandomUtil.uuId();
        SaleFrameworkAgreementEntity entity = JsonUtil.getJsonToBean(saleFrameworkAgreementCrForm, SaleFrameworkAgreementEntity.class);
        //新增主表信息
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * An unknown id is ignored; otherwise an entity built from the form is written with the given
     * id.
     */
    @Override
    public void update(String id, SaleFrameworkAgreementUpForm saleFrameworkAgreementUpForm) {
        userProvider.get();
        SaleFrameworkAgreementEntity entity = this.getById(id);
        if (entity != null) {
            //修改内容
            SaleFrameworkAgreementEntity subentity = JsonUtil.getJsonToBean(saleFrameworkAgreementUpForm, SaleFrameworkAgreementEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Soft delete that records the time and the current user and sets the enabled mark to 0, which
     * the shared filter excludes. An unknown id does nothing.
     */
    @Override
    public void delete(String id) {
        SaleFrameworkAgreementEntity entity = this.getById(id);
        if (entity != null) {
            entity.setDeleteTime(new Date());
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setEnabledMark(0);
            this.updateById(entity);
        }
    }

    /**
     * Counts matching rows per status with the same permission and search filters but no ordering.
     * For status "1" with 3 rows and status "2" with 5, the result is {"1":3, "2":5, "all":8};
     * with no rows it is just {"all":0}.
     */
    @Override
    public Map<String, Integer> countByStatus(SaleFrameworkAgreementPagination pagination) {
        QueryWrapper<SaleFrameworkAgreementEntity> queryWrapper = appendWrapper(pagination, false);
        queryWrapper.select("count(1) as count, status");
        queryWrapper.groupBy("status");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        Map<String, Integer> returnMap = new HashMap<>();

        int allCount = 0;

        for (Map<String, Object> map : maps) {
            // The value under "all" is the sum of the per-status counts, so it equals the number
            // of matching rows.
            allCount += Integer.parseInt(map.get("count").toString());
            returnMap.put(map.get("status").toString(), Integer.parseInt(map.get("count").toString()));
        }

        returnMap.put("all", allCount);

        return returnMap;
    }
}
