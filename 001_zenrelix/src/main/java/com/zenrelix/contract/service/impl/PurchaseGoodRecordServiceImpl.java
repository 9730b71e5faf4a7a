/*
 * Serves purchase goods records from one table through MyBatis-Plus: a filtered, sorted, paged
 * listing, a variant that can return every matching row, lookups by goods id or record id, and
 * single-row create, update and delete. Both listing methods build one query wrapper in a fixed
 * order: an optional permission condition from the authorization service, then a filter for each
 * non-empty search field, then a restriction to the current user's organization, then the
 * ordering. The current user decides both whether permission conditions apply and which company's
 * rows are visible.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;
import com.zenrelix.contract.mapper.PurchaseGoodRecordMapper;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordPagination;
import com.zenrelix.contract.service.PurchaseGoodRecordService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购货物记录
 */
@Service
public class PurchaseGoodRecordServiceImpl extends ServiceImpl<PurchaseGoodRecordMapper, PurchaseGoodRecordEntity> implements PurchaseGoodRecordService {

    /**
     * Supplies the current user; the listing methods read its administrator flag to skip
     * permission checks and its organize id to limit rows to that company.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a resource code into a permission-restricted query wrapper, or an empty
     * result when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records for the current user's organization, filtered by whichever
     * search fields of the pagination object are non-empty. For example, goodsNumber "A1" with
     * every other field empty gives one LIKE %A1% condition on the goods number, plus the company
     * restriction and the default descending id order.
     */
    @Override
    public List<PurchaseGoodRecordEntity> getList(PurchaseGoodRecordPagination purchaseGoodRecordPagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //权限
        int purchaseGoodRecordNum = 0;
        // Holds every condition of the query; it is replaced when the authorization service hands
        // back its own wrapper.
        QueryWrapper<PurchaseGoodRecordEntity> purchaseGoodRecordQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = false;
        // A "jsbos-origin" header equal to "pc" marks a desktop request; any other or missing
        // value counts as an app request, which gets no permission condition here because
        // appPermission is false.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Only non-administrators on a PC request reach the authorization service; administrators
        // keep the plain wrapper and see all rows of their organization.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object purchaseGoodRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodRecordQueryWrapper, purchaseGoodRecordPagination.getMenuId(), "purchase_good_record"));
            // An empty condition means the user has no data access for this menu, so an empty list
            // is returned before any query runs.
            if (ObjectUtil.isEmpty(purchaseGoodRecordObj)) return new ArrayList<>();
            // Later filters are added to the wrapper returned by the authorization service, so
            // they are combined with its permission conditions.
            purchaseGoodRecordQueryWrapper = (QueryWrapper<PurchaseGoodRecordEntity>) purchaseGoodRecordObj;
            purchaseGoodRecordNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object purchaseGoodRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodRecordQueryWrapper, purchaseGoodRecordPagination.getMenuId(), "purchase_good_record"));
            if (ObjectUtil.isEmpty(purchaseGoodRecordObj)) return new ArrayList<>();
            purchaseGoodRecordQueryWrapper = (QueryWrapper<PurchaseGoodRecordEntity>) purchaseGoodRecordObj;
            purchaseGoodRecordNum++;
        }

        //关联公司
        if(StrUtil.isNotEmpty(purchaseGoodRecordPagination.getCompanyId())){
            purchaseGoodRecordNum++;
            // The company id is matched exactly, while the search fields below use LIKE substring
            // matching; all conditions are joined with AND.
            purchaseGoodRecordQueryWrapper.lambda().eq(PurchaseGoodRecordEntity::getCompanyId, purchaseGoodRecordPagination.getCompanyId());
        }
        //货品编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsNumber())){
            purchaseGoodRecordNum++;
            // Substring match: goodsNumber "A1" matches both "A1" and "XA1B".
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsNumber,purchaseGoodRecordPagination.getGoodsNumber());
        }
        //货品类型
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsType())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsType,purchaseGoodRecordPagination.getGoodsType());
        }
        //货品日期
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsDate())){
            purchaseGoodRecordNum++;
            // The goods date is compared with LIKE rather than equality or a range, so the given
            // value is matched as a substring.
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsDate,purchaseGoodRecordPagination.getGoodsDate());
        }
        //采购编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getProcureCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getProcureCode,purchaseGoodRecordPagination.getProcureCode());
        }
        //销售编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getXsCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getXsCode,purchaseGoodRecordPagination.getXsCode());
        }
        //物料编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getMaterialCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getMaterialCode,purchaseGoodRecordPagination.getMaterialCode());
        }

        // Always added, so rows are limited to the current user's organization; when the
        // pagination also names a company id, both equalities must hold, so a company id other
        // than the user's organize id yields no rows.
        purchaseGoodRecordQueryWrapper.lambda().eq(PurchaseGoodRecordEntity::getCompanyId, userProvider.get().getOrganizeId());
        if (AllIdList.size()>0) purchaseGoodRecordQueryWrapper.lambda().in(PurchaseGoodRecordEntity::getId, AllIdList);
        if (ObjectUtil.isEmpty(purchaseGoodRecordPagination.getSidx())) {
            // With no sort field, the highest ids come first.
            purchaseGoodRecordQueryWrapper.lambda().orderByDesc(PurchaseGoodRecordEntity::getId);
        } else {
            try {
                String sidx = purchaseGoodRecordPagination.getSidx();
                PurchaseGoodRecordEntity purchaseGoodRecordEntity = new PurchaseGoodRecordEntity();
                // sidx must be a declared field name of the entity; an unknown name is caught
                // below and the default id order is used.
                Field declaredField = purchaseGoodRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's @TableField value, so a declared field
                // without that annotation is handled like an unknown name and falls back to id
                // order.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // A sort of "asc" in any letter case sorts ascending on that column; every other
                // value sorts descending.
                purchaseGoodRecordQueryWrapper = "asc".equals(purchaseGoodRecordPagination.getSort().toLowerCase()) ? purchaseGoodRecordQueryWrapper.orderByAsc(value) : purchaseGoodRecordQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                purchaseGoodRecordQueryWrapper.lambda().orderByDesc(PurchaseGoodRecordEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size()>0 ||total == 0) {
            // The page number and size come from the pagination object; page() returns both that
            // page's records and the total count of matching rows.
            Page<PurchaseGoodRecordEntity> page = new Page<>(purchaseGoodRecordPagination.getCurrentPage(), purchaseGoodRecordPagination.getPageSize());
            IPage<PurchaseGoodRecordEntity> userIPage = page(page, purchaseGoodRecordQueryWrapper);
            // setData stores the records and the total on the pagination object, and its result is
            // what the caller receives as the list.
            return purchaseGoodRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<PurchaseGoodRecordEntity> list = new ArrayList<>();
            return purchaseGoodRecordPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same search filters, organization restriction and ordering as getList but has no
     * company id filter. dataType "0" returns one page; any other value, including null, returns
     * every matching row unpaged.
     */
    @Override
    public List<PurchaseGoodRecordEntity> getTypeList(PurchaseGoodRecordPagination purchaseGoodRecordPagination, String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //权限
        int purchaseGoodRecordNum = 0;
        QueryWrapper<PurchaseGoodRecordEntity> purchaseGoodRecordQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // With pcPermission and appPermission both false, this block and the next are skipped on
        // every request, so no permission condition is applied in this method.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object purchaseGoodRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodRecordQueryWrapper, purchaseGoodRecordPagination.getMenuId(), "purchaseGoodRecord"));
            if (ObjectUtil.isEmpty(purchaseGoodRecordObj)) return new ArrayList<>();
            purchaseGoodRecordQueryWrapper = (QueryWrapper<PurchaseGoodRecordEntity>) purchaseGoodRecordObj;
            purchaseGoodRecordNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object purchaseGoodRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodRecordQueryWrapper, purchaseGoodRecordPagination.getMenuId(), "purchaseGoodRecord"));
            if (ObjectUtil.isEmpty(purchaseGoodRecordObj)) return new ArrayList<>();
            purchaseGoodRecordQueryWrapper = (QueryWrapper<PurchaseGoodRecordEntity>) purchaseGoodRecordObj;
            purchaseGoodRecordNum++;
        }

        //货品编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsNumber())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsNumber,purchaseGoodRecordPagination.getGoodsNumber());
        }
        //货品类型
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsType())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsType,purchaseGoodRecordPagination.getGoodsType());
        }
        //货品日期
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getGoodsDate())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getGoodsDate,purchaseGoodRecordPagination.getGoodsDate());
        }
        //采购编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getProcureCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getProcureCode,purchaseGoodRecordPagination.getProcureCode());
        }
        //销售编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getXsCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getXsCode,purchaseGoodRecordPagination.getXsCode());
        }
        //物料编号
        if(ObjectUtil.isNotEmpty(purchaseGoodRecordPagination.getMaterialCode())){
            purchaseGoodRecordNum++;
            purchaseGoodRecordQueryWrapper.lambda().like(PurchaseGoodRecordEntity::getMaterialCode,purchaseGoodRecordPagination.getMaterialCode());
        }

        // As in getList, rows are always limited to the current user's organization.
        purchaseGoodRecordQueryWrapper.lambda().eq(PurchaseGoodRecordEntity::getCompanyId, userProvider.get().getOrganizeId());
        if (AllIdList.size()>0) purchaseGoodRecordQueryWrapper.lambda().in(PurchaseGoodRecordEntity::getId, AllIdList);
        if (ObjectUtil.isEmpty(purchaseGoodRecordPagination.getSidx())) {
            purchaseGoodRecordQueryWrapper.lambda().orderByDesc(PurchaseGoodRecordEntity::getId);
        } else {
            try {
                String sidx = purchaseGoodRecordPagination.getSidx();
                PurchaseGoodRecordEntity purchaseGoodRecordEntity = new PurchaseGoodRecordEntity();
                // Same lookup as getList: sidx must name a declared entity field carrying
                // @TableField, otherwise the descending id order is used.
                Field declaredField = purchaseGoodRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                purchaseGoodRecordQueryWrapper = "asc".equals(purchaseGoodRecordPagination.getSort().toLowerCase()) ? purchaseGoodRecordQueryWrapper.orderByAsc(value) : purchaseGoodRecordQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                purchaseGoodRecordQueryWrapper.lambda().orderByDesc(PurchaseGoodRecordEntity::getId);
            }
        }
        // Calling equals on the literal lets a null dataType select the unpaged branch instead of
        // failing.
        if ("0".equals(dataType)){
            if (total > 0 && AllIdList.size()>0 ||total == 0) {
                Page<PurchaseGoodRecordEntity> page = new Page<>(purchaseGoodRecordPagination.getCurrentPage(), purchaseGoodRecordPagination.getPageSize());
                IPage<PurchaseGoodRecordEntity> userIPage = page(page, purchaseGoodRecordQueryWrapper);
                return purchaseGoodRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<PurchaseGoodRecordEntity> list = new ArrayList<>();
                return purchaseGoodRecordPagination.setData(list, list.size());
            }
        }else {
            // Returns the whole filtered, sorted result without a page limit or total, and the
            // pagination object is not updated.
            return this.list(purchaseGoodRecordQueryWrapper);
        }
    }

    /**
     * Returns all records whose goods id equals the given one; unlike the listing methods, no
     * organization or permission restriction is applied.
     */
    @Override
    public List<PurchaseGoodRecordEntity> getGoodsIdByInfo(String goodsId) {
        QueryWrapper<PurchaseGoodRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(PurchaseGoodRecordEntity::getGoodsId,goodsId);
        return this.list(queryWrapper);
    }

    /**
     * Looks up a single record by id; getOne returns null when no row matches.
     */
    @Override
    public PurchaseGoodRecordEntity getInfo(String id){
        QueryWrapper<PurchaseGoodRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(PurchaseGoodRecordEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; no company or user fields are filled in here.
     */
    @Override
    public void create(PurchaseGoodRecordEntity entity){
        this.save(entity);
    }

    /**
     * The given id overwrites any id on the entity so the update targets that row; the result is
     * what updateById reports.
     */
    @Override
    public boolean update(String id, PurchaseGoodRecordEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(PurchaseGoodRecordEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Fetches records whose goods id is any of the given ids, again with no organization
     * restriction.
     */
    @Override
    public List<PurchaseGoodRecordEntity> getListByGoodsIds(List<String> goodsIds) {
        QueryWrapper<PurchaseGoodRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(PurchaseGoodRecordEntity::getGoodsId,goodsIds);
        return this.list(queryWrapper);
    }

}
