/*
 * Serves the CRM exhibition-user records through MyBatis-Plus: a paged list filtered by
 * permission, a list by type, lookups by id or by phone, and create, update and delete. Both list
 * methods build one QueryWrapper in steps: a permission condition (getList only), then a keyword
 * group, an optional company filter, and an ordering. The sort column comes from reflection on the
 * entity's TableField annotation. The wrapper is then either paged or fetched whole. create fills
 * derived name fields from the dictionary and the exhibition service before saving under a fresh
 * UUID, and the write methods run in dynamic-datasource transactions.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.MarketExhibitionEntity;
import com.zenrelix.crm.entity.MarketExhibitionUserEntity;
import com.zenrelix.crm.mapper.MarketExhibitionUserMapper;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserCrForm;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserPagination;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserUpForm;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.MarketExhibitionService;
import com.zenrelix.crm.service.MarketExhibitionUserService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean; the inherited ServiceImpl supplies page, list, getOne, save,
 * updateById and removeById against MarketExhibitionUserMapper.
 */
@Service
public class MarketExhibitionUserServiceImpl extends ServiceImpl<MarketExhibitionUserMapper, MarketExhibitionUserEntity> implements MarketExhibitionUserService {

    /**
     * Supplies the current user, whose administrator flag decides whether a permission condition
     * is applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the data-permission condition that replaces the list query's wrapper for
     * non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used by create to copy the exhibition title into the new record.
     */
    @Autowired
    private MarketExhibitionService marketExhibitionService;
    @Autowired
    private CrmProductService crmProductService;
    /**
     * Resolves a product id to its display name in the "productListJC" dictionary.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Override
    public List<MarketExhibitionUserEntity> getList(MarketExhibitionUserPagination marketExhibitionUserPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        // total starts at zero and nothing below changes it, so the final check in this method
        // takes the paging branch.
        int total = 0;
        int marketExhibitionUserNum = 0;

        QueryWrapper<MarketExhibitionUserEntity> marketExhibitionUserQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // The "jsbos-origin" request header picks the branch: exactly "pc" means PC, while any
        // other value or a missing header falls to the mobile branch. Both branches apply the same
        // rule.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if(isPc && pcPermission){//PC端
            if (!userProvider.get().getIsAdministrator()) {
                // For non-administrators the permission service receives the current wrapper, the
                // menu id and the table name. When it yields nothing, the method returns null
                // instead of an empty list, so callers must handle null.
                Object marketExhibitionObJ = authorizeService.getCondition(new AuthorizeConditionModel(marketExhibitionUserQueryWrapper, marketExhibitionUserPagination.getMenuId(), "market_exhibition_user"));
                if(ObjectUtil.isEmpty(marketExhibitionObJ)) return null;
                // The returned condition replaces the wrapper, so every filter and ordering added
                // below is appended on top of the permission restriction.
                marketExhibitionUserQueryWrapper = (QueryWrapper<MarketExhibitionUserEntity>) marketExhibitionObJ;
                marketExhibitionUserNum++;

            }
        }
        else{
            if(!isPc && appPermission) {//移动
                if (!userProvider.get().getIsAdministrator()) {
                    Object marketExhibitionObJ = authorizeService.getCondition(new AuthorizeConditionModel(marketExhibitionUserQueryWrapper, marketExhibitionUserPagination.getMenuId(), "market_exhibition_user"));
                    if(ObjectUtil.isEmpty(marketExhibitionObJ)) return null;
                    marketExhibitionUserQueryWrapper = (QueryWrapper<MarketExhibitionUserEntity>) marketExhibitionObJ;
                    marketExhibitionUserNum++;
                }
            }
        }

        //关键词（姓名、医院、手机、省份、展会名称）
        if (StringUtils.isNotEmpty(marketExhibitionUserPagination.getKeyword())) {
            marketExhibitionUserNum++;
            // The five LIKE tests are wrapped in and(...) so their ORs stay grouped; for example,
            // keyword "Li" matches any row whose name, hospital, phone, province or exhibition
            // name contains "Li", yet the permission and company conditions still apply.
            marketExhibitionUserQueryWrapper.lambda().and(
                    t -> t.like(MarketExhibitionUserEntity::getName,marketExhibitionUserPagination.getKeyword()).or()
                    .like(MarketExhibitionUserEntity::getNosocomium,marketExhibitionUserPagination.getKeyword()).or()
                    .like(MarketExhibitionUserEntity::getUserPhone,marketExhibitionUserPagination.getKeyword()).or()
                    .like(MarketExhibitionUserEntity::getProvince,marketExhibitionUserPagination.getKeyword()).or()
                    .like(MarketExhibitionUserEntity::getExhibitionName,marketExhibitionUserPagination.getKeyword())
            );
        }
        //所属公司
        if (StringUtils.isNotEmpty(marketExhibitionUserPagination.getCompanyId())) {
            marketExhibitionUserNum++;
            marketExhibitionUserQueryWrapper.lambda().eq(MarketExhibitionUserEntity::getCompanyId, marketExhibitionUserPagination.getCompanyId());
        }
        // An id restriction is added only when the list holds ids; with an empty list no IN clause
        // is written at all.
        if(AllIdList.size()>0)marketExhibitionUserQueryWrapper.lambda().in(MarketExhibitionUserEntity::getId,AllIdList);
        //排序
        if (StringUtils.isEmpty(marketExhibitionUserPagination.getSidx())) {
            // Without a sort field, the newest-first order is by id descending.
            marketExhibitionUserQueryWrapper.lambda().orderByDesc(MarketExhibitionUserEntity::getId);
        } else {
            try {
                String sidx = marketExhibitionUserPagination.getSidx();
                MarketExhibitionUserEntity marketExhibitionUserEntity = new MarketExhibitionUserEntity();
                // sidx must name a declared field of the entity, and that field must carry a
                // TableField annotation. The annotation's value is then used as the raw column
                // name to order by.
                Field declaredField = marketExhibitionUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort direction is compared case-insensitively, so "ASC" or "asc" sorts
                // ascending and any other value sorts descending.
                marketExhibitionUserQueryWrapper = "asc".equals(marketExhibitionUserPagination.getSort().toLowerCase()) ? marketExhibitionUserQueryWrapper.orderByAsc(value) : marketExhibitionUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is logged, and the default id order is used.
                e.printStackTrace();
                // For example, sidx "foo" with no such field, or a field without TableField, lands
                // here and falls back to id descending.
                marketExhibitionUserQueryWrapper.lambda().orderByDesc(MarketExhibitionUserEntity::getId);
            }
        }
        if((total>0 && AllIdList.size() > 0) || total==0){
            // The page is built from the pagination's current page and page size. The page's
            // records and total are passed to the pagination object, and its setData result is
            // returned.
            Page<MarketExhibitionUserEntity> page = new Page<>(marketExhibitionUserPagination.getCurrentPage(), marketExhibitionUserPagination.getPageSize());
            IPage<MarketExhibitionUserEntity> userIPage = this.page(page, marketExhibitionUserQueryWrapper);
            return marketExhibitionUserPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<MarketExhibitionUserEntity> list = new ArrayList<>();
            return marketExhibitionUserPagination.setData(list, list.size());
        }
    }

    @Override
    public List<MarketExhibitionUserEntity> getTypeList(MarketExhibitionUserPagination marketExhibitionUserPagination, String dataType) {
        // Same query building as getList except that no permission condition is applied, and the
        // keyword does not search the exhibition name.
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int marketExhibitionUserNum = 0;

        QueryWrapper<MarketExhibitionUserEntity> marketExhibitionUserQueryWrapper = new QueryWrapper<>();
        //关键词（姓名、医院、手机、省份）
        if (StringUtils.isNotEmpty(marketExhibitionUserPagination.getKeyword())) {
            marketExhibitionUserNum++;
            marketExhibitionUserQueryWrapper.lambda().and(
                    t -> t.like(MarketExhibitionUserEntity::getName,marketExhibitionUserPagination.getKeyword()).or()
                            .like(MarketExhibitionUserEntity::getNosocomium,marketExhibitionUserPagination.getKeyword()).or()
                            .like(MarketExhibitionUserEntity::getUserPhone,marketExhibitionUserPagination.getKeyword()).or()
                            .like(MarketExhibitionUserEntity::getProvince,marketExhibitionUserPagination.getKeyword())
            );
        }
        if(AllIdList.size()>0)marketExhibitionUserQueryWrapper.lambda().in(MarketExhibitionUserEntity::getId,AllIdList);
        //排序
        if (StringUtils.isEmpty(marketExhibitionUserPagination.getSidx())) {
            marketExhibitionUserQueryWrapper.lambda().orderByDesc(MarketExhibitionUserEntity::getId);
        } else {
            try {
                String sidx = marketExhibitionUserPagination.getSidx();
                MarketExhibitionUserEntity marketExhibitionUserEntity = new MarketExhibitionUserEntity();
                Field declaredField = marketExhibitionUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                marketExhibitionUserQueryWrapper = "asc".equals(marketExhibitionUserPagination.getSort().toLowerCase()) ? marketExhibitionUserQueryWrapper.orderByAsc(value) : marketExhibitionUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                marketExhibitionUserQueryWrapper.lambda().orderByDesc(MarketExhibitionUserEntity::getId);
            }
        }
        // A dataType of "0" returns one page; any other value, including null, returns every
        // matching row unpaged.
        if("0".equals(dataType)){
            if((total>0 && AllIdList.size() > 0) || total==0){
                Page<MarketExhibitionUserEntity> page = new Page<>(marketExhibitionUserPagination.getCurrentPage(), marketExhibitionUserPagination.getPageSize());
                IPage<MarketExhibitionUserEntity> userIPage = this.page(page, marketExhibitionUserQueryWrapper);
                return marketExhibitionUserPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<MarketExhibitionUserEntity> list = new ArrayList<>();
                return marketExhibitionUserPagination.setData(list, list.size());
            }
        }else {
            // The full list ignores currentPage and pageSize but keeps the keyword filter and the
            // ordering.
            return this.list(marketExhibitionUserQueryWrapper);
        }
    }

    @Override
    public MarketExhibitionUserEntity getInfo(String id) {
        QueryWrapper<MarketExhibitionUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MarketExhibitionUserEntity::getId,id);
        // getOne from MyBatis-Plus returns null when no row matches the id.
        return this.getOne(queryWrapper);
    }

    @Override
    public MarketExhibitionUserEntity getByPhone(String phone,String companyId,String exhibitionId) {
        QueryWrapper<MarketExhibitionUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MarketExhibitionUserEntity::getUserPhone,phone);
        queryWrapper.lambda().eq(MarketExhibitionUserEntity::getCompanyId,companyId);
        queryWrapper.lambda().eq(MarketExhibitionUserEntity::getExhibitionId,exhibitionId);
        // With the default getOne, more than one matching row raises an exception instead of
        // picking one, so this lookup assumes the triple is unique.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(MarketExhibitionUserCrForm marketExhibitionUserCrForm) {
        // A fresh UUID always becomes the id, overriding any id that the form carried into the
        // converted entity.
        String mainId = RandomUtil.uuId();
        MarketExhibitionUserEntity entity = JsonUtil.getJsonToBean(marketExhibitionUserCrForm, MarketExhibitionUserEntity.class);
        if(StrUtil.isNotEmpty(marketExhibitionUserCrForm.getProductId())){
            // The product name is stored by looking up the product id in the "productListJC"
            // dictionary, and only when a product id is given.
            entity.setProductName(baseDataUtil.getDictName(marketExhibitionUserCrForm.getProductId(),"productListJC"));
        }
        if(StringUtils.isNotEmpty(entity.getExhibitionId())){
            // The exhibition title is copied as the exhibition name only when the exhibition id
            // resolves to a record; otherwise the name from the form stays.
            MarketExhibitionEntity info = marketExhibitionService.getInfo(entity.getExhibitionId());
            if(ObjectUtil.isNotEmpty(info)){
                entity.setExhibitionName(info.getTitle());
            }
        }
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, MarketExhibitionUserUpForm marketExhibitionUserUpForm) {
        userProvider.get();
        // An id with no matching record makes the update a silent no-op.
        MarketExhibitionUserEntity entity = this.getInfo(id);
        if (entity != null) {
            // A new entity is built from the form and given the stored id. Under MyBatis-Plus's
            // default field strategy, updateById skips null properties, so fields absent from the
            // form keep their stored values.
            MarketExhibitionUserEntity subentity = JsonUtil.getJsonToBean(marketExhibitionUserUpForm, MarketExhibitionUserEntity.class);
            subentity.setId(entity.getId());
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(MarketExhibitionUserEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
