/*
 * Serves list, detail, create, update and delete operations for product purchase records through
 * the MyBatis-Plus base service, which supplies page, list, getOne, save, updateById and
 * removeById. The two list methods build a QueryWrapper from the pagination object's filter
 * fields, add an ordering taken from sidx and sort, and then run either a paged query or a full
 * list. Paged results go back through the pagination object's setData, which receives the page
 * records and the total row count. The remaining methods are single-purpose wrappers that each
 * issue one query or write.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductBuyEntity;
import com.zenrelix.crm.mapper.CrmProductBuyMapper;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyPagination;
import com.zenrelix.crm.service.CrmProductBuyService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmProductBuyServiceImpl extends ServiceImpl<CrmProductBuyMapper, CrmProductBuyEntity> implements CrmProductBuyService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;


    @Override
    public List<CrmProductBuyEntity> getList(CrmProductBuyPagination crmProductBuyPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        int crmProductBuyNum = 0;
        QueryWrapper<CrmProductBuyEntity> crmProductBuyQueryWrapper=new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The request's client type comes from the jsbos-origin header, and only the exact value
        // "pc" counts as PC.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductBuyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyQueryWrapper, crmProductBuyPagination.getMenuId(), "crmProductBuy"));
            if(ObjectUtil.isEmpty(crmProductBuyObj)){
                return  new ArrayList<>();
            }
            crmProductBuyQueryWrapper = (QueryWrapper<CrmProductBuyEntity>)crmProductBuyObj;
            crmProductBuyNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductBuyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyQueryWrapper, crmProductBuyPagination.getMenuId(), "crmProductBuy"));
            if(ObjectUtil.isEmpty(crmProductBuyObj)){
                return  new ArrayList<>();
            }
            crmProductBuyQueryWrapper = (QueryWrapper<CrmProductBuyEntity>)crmProductBuyObj;
            crmProductBuyNum++;
        }
        // Category id must match exactly, while code, name, version and amount below are like
        // conditions, so any row whose column contains the given text matches; amount is compared
        // as text here.
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getCategoryId())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().eq(CrmProductBuyEntity::getCategoryId, crmProductBuyPagination.getCategoryId());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductCode())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductCode, crmProductBuyPagination.getProductCode());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductName())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductName, crmProductBuyPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductVersion())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductVersion, crmProductBuyPagination.getProductVersion());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductAmount())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductAmount, crmProductBuyPagination.getProductAmount());
        }
        if (AllIdList.size() > 0) {
            crmProductBuyQueryWrapper.lambda().in(CrmProductBuyEntity::getId, AllIdList);
        }
        // This IN condition is ANDed with the single categoryId equality above, so when both are
        // given a row must satisfy both; for example, categoryId A with list [B, C] can match
        // nothing.
        if (!ObjectUtil.isEmpty(crmProductBuyPagination.getCategoryIdList())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().in(CrmProductBuyEntity::getCategoryId, crmProductBuyPagination.getCategoryIdList());
        }
        // Company filter exists only in this method, because getTypeList applies neither the
        // company nor the category list condition.
        if (!ObjectUtil.isEmpty(crmProductBuyPagination.getCompanyId())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().eq(CrmProductBuyEntity::getCompanyId, crmProductBuyPagination.getCompanyId());
        }
        // 排序
        if (StringUtils.isEmpty(crmProductBuyPagination.getSidx())) {
            // Without sidx, rows come newest id first so paging order is stable.
            crmProductBuyQueryWrapper.lambda().orderByDesc(CrmProductBuyEntity::getId);
        } else {
            try {
                //排序
                String sidx = crmProductBuyPagination.getSidx();
                CrmProductBuyEntity crmProductBuyEntity = new CrmProductBuyEntity();
                // sidx must be an exact field name of CrmProductBuyEntity; an unknown name is
                // printed, and the default id order is used.
                Field declaredField = crmProductBuyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The named field must carry @TableField, because its value is used as the raw
                // column name; without the annotation the default id order is used.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort direction is case-insensitive: "ASC" lowercases to "asc" and sorts
                // ascending, while any other text such as "desc" or "x" sorts descending; a null
                // sort throws a NullPointerException that this catch does not handle.
                crmProductBuyQueryWrapper = crmProductBuyPagination.getSort().toLowerCase().equals("asc") ? crmProductBuyQueryWrapper.orderByAsc(value) : crmProductBuyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // Also reached through the throw above when the field exists but lacks
                // @TableField, so both cases fall back to descending id order.
                e.printStackTrace();
                crmProductBuyQueryWrapper.lambda().orderByDesc(CrmProductBuyEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbers and sizes come straight from the request; MyBatis-Plus runs a count
            // query and a limited select, and setData stores the records and the total in the
            // pagination object for the response.
            Page<CrmProductBuyEntity> page = new Page<>(crmProductBuyPagination.getCurrentPage(), crmProductBuyPagination.getPageSize());
            IPage<CrmProductBuyEntity> userIPage = this.page(page, crmProductBuyQueryWrapper);
            return crmProductBuyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmProductBuyEntity> list = new ArrayList<>();
            return crmProductBuyPagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmProductBuyEntity> getTypeList(CrmProductBuyPagination crmProductBuyPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        int crmProductBuyNum = 0;
        QueryWrapper<CrmProductBuyEntity> crmProductBuyQueryWrapper=new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // Header check matches getList exactly so both methods treat the client type the same way.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductBuyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyQueryWrapper, crmProductBuyPagination.getMenuId(), "crmProductBuy"));
            if(ObjectUtil.isEmpty(crmProductBuyObj)){
                return  new ArrayList<>();
            }
            crmProductBuyQueryWrapper = (QueryWrapper<CrmProductBuyEntity>)crmProductBuyObj;
            crmProductBuyNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductBuyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyQueryWrapper, crmProductBuyPagination.getMenuId(), "crmProductBuy"));
            if(ObjectUtil.isEmpty(crmProductBuyObj)){
                return  new ArrayList<>();
            }
            crmProductBuyQueryWrapper = (QueryWrapper<CrmProductBuyEntity>)crmProductBuyObj;
            crmProductBuyNum++;
        }
        // Same filter rules as getList: exact category match, substring matches on code, name,
        // version and amount.
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getCategoryId())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().eq(CrmProductBuyEntity::getCategoryId, crmProductBuyPagination.getCategoryId());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductCode())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductCode, crmProductBuyPagination.getProductCode());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductName())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductName, crmProductBuyPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductVersion())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductVersion, crmProductBuyPagination.getProductVersion());
        }
        if (StringUtils.isNotEmpty(crmProductBuyPagination.getProductAmount())) {
            crmProductBuyNum++;
            crmProductBuyQueryWrapper.lambda().like(CrmProductBuyEntity::getProductAmount, crmProductBuyPagination.getProductAmount());
        }
        if (AllIdList.size() > 0) {
            crmProductBuyQueryWrapper.lambda().in(CrmProductBuyEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtils.isEmpty(crmProductBuyPagination.getSidx())) {
            // Default ordering puts the highest id first, as in getList.
            crmProductBuyQueryWrapper.lambda().orderByDesc(CrmProductBuyEntity::getId);
        } else {
            try {
                //排序
                String sidx = crmProductBuyPagination.getSidx();
                CrmProductBuyEntity crmProductBuyEntity = new CrmProductBuyEntity();
                Field declaredField = crmProductBuyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Direction rule matches getList: only a case-insensitive "asc" sorts ascending,
                // and the column name comes from the field's @TableField value.
                crmProductBuyQueryWrapper = crmProductBuyPagination.getSort().toLowerCase().equals("asc") ? crmProductBuyQueryWrapper.orderByAsc(value) : crmProductBuyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductBuyQueryWrapper.lambda().orderByDesc(CrmProductBuyEntity::getId);
            }
        }
        // Only the string "0" selects paging; a null, "1" or any other value falls to the unpaged
        // branch, and the constant-first equals keeps null from throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmProductBuyEntity> page = new Page<>(crmProductBuyPagination.getCurrentPage(), crmProductBuyPagination.getPageSize());
                IPage<CrmProductBuyEntity> userIPage = this.page(page, crmProductBuyQueryWrapper);
                return crmProductBuyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmProductBuyEntity> list = new ArrayList<>();
                return crmProductBuyPagination.setData(list, list.size());
            }
        } else {
            // Returns every matching row with no limit, and the pagination object's page fields
            // and setData are not used on this path.
            return this.list(crmProductBuyQueryWrapper);
        }
    }

    @Override
    public CrmProductBuyEntity getInfo(String id) {
        QueryWrapper<CrmProductBuyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductBuyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmProductBuyEntity entity) {
        // Inserts the entity as a new row through the base save.
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmProductBuyEntity entity) {
        // The id argument overwrites any id already in the entity, so the caller's path id decides
        // which row is updated; the boolean reports whether the update succeeded.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmProductBuyEntity entity) {
        // A null entity is ignored silently, so deleting something already looked up as missing is
        // not an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<CrmProductBuyEntity> getByNameAndCompanyId(String name, String companyId) {
        QueryWrapper<CrmProductBuyEntity> queryWrapper = new QueryWrapper<>();
        // The two eq calls are chained on one lambda wrapper, so both conditions apply together as
        // AND.
        queryWrapper.lambda().eq(CrmProductBuyEntity::getProductName, name).eq(CrmProductBuyEntity::getCompanyId,companyId);
        return this.list(queryWrapper);
    }
}
