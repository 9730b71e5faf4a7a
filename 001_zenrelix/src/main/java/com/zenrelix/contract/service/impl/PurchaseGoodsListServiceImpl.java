/*
 * Reads and writes contract material rows through MyBatis-Plus, building each query from caller
 * filters. The listing methods start from an empty QueryWrapper and may swap it for the
 * data-permission condition returned by AuthorizeService for table "purchase_goods_list". They
 * then add company and LIKE filters on material, sales-contract and purchase-contract codes, apply
 * a sort, and either page the result into the pagination object or return the full list. The
 * export lookup resolves a purchase-contract name to contract ids through RkContractProcureService
 * and keeps only rows linked to such a contract.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.mapper.PurchaseGoodsListMapper;
import com.zenrelix.contract.model.purchasegoodslist.ProcureGoodsListPaginationExportModel;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListPagination;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同物料表
 *
 */
@Service
public class PurchaseGoodsListServiceImpl extends ServiceImpl<PurchaseGoodsListMapper, PurchaseGoodsListEntity> implements PurchaseGoodsListService {
    /**
     * Supplies the current user; its administrator flag decides whether a data-permission
     * condition is merged into listing queries.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only by findContractGoodsExport to turn a purchase-contract name into contract ids.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;

    /**
     * Builds the filtered, sorted query, then pages it with the pagination's page number and size.
     * It returns whatever setData returns after storing the page records and total count in the
     * pagination object.
     */
    @Override
    public List<PurchaseGoodsListEntity>getList(PurchaseGoodsListPagination purchaseGoodsListPagination){
        userProvider.get().getUserId();
        List<String>AllIdList = new ArrayList<>();
        int total=0;
        int purchaseGoodsListNum =0;
        QueryWrapper<PurchaseGoodsListEntity>purchaseGoodsListQueryWrapper = new QueryWrapper<>();
        // 若app数据权限与pc数据权限不一致，请自行判断
        boolean pcPermission = true;
        boolean appPermission = false;
        // The header must be exactly "pc"; a missing header gives null, which equals on the
        // literal treats as false, so such a request takes the app branch.
        boolean  isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //有菜单访问权限
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //拼接权限sql
            Object purchaseGoodsListObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodsListQueryWrapper,purchaseGoodsListPagination.getMenuId(),"purchase_goods_list"));
            // No permission condition means the user may see nothing, so an empty list is returned
            // before any query runs and the pagination object is left untouched.
            if (ObjectUtil.isEmpty(purchaseGoodsListObj)) {
                return new ArrayList<>();
            }
            // The returned wrapper replaces the local one, so every filter added below is appended
            // to the permission condition rather than to a fresh query.
            purchaseGoodsListQueryWrapper = (QueryWrapper<PurchaseGoodsListEntity>) purchaseGoodsListObj;
            purchaseGoodsListNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //拼接权限sql
            Object purchaseGoodsListObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodsListQueryWrapper,purchaseGoodsListPagination.getMenuId(),"purchase_goods_list"));
            if (ObjectUtil.isEmpty(purchaseGoodsListObj)) {
                return new ArrayList<>();
            }
            purchaseGoodsListQueryWrapper = (QueryWrapper<PurchaseGoodsListEntity>) purchaseGoodsListObj;
            purchaseGoodsListNum++;
        }
        // StrUtil.isNotEmpty skips both null and "", so a blank company id leaves the query
        // unfiltered by company rather than matching empty values.
        if (StrUtil.isNotEmpty(purchaseGoodsListPagination.getCompanyId())) {
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().eq(PurchaseGoodsListEntity::getCompanyId,purchaseGoodsListPagination.getCompanyId());
        }
        //物料代码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getMaterialCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getMaterialCode,purchaseGoodsListPagination.getMaterialCode());}
        //销售合同编码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getXsCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getXsCode,purchaseGoodsListPagination.getXsCode());
        }
        //采购合同编码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getHtCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getHtCode,purchaseGoodsListPagination.getHtCode());
        }
        if(AllIdList.size()>0){
            purchaseGoodsListQueryWrapper.lambda().in(PurchaseGoodsListEntity::getId,AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(purchaseGoodsListPagination.getSidx())){
            purchaseGoodsListQueryWrapper.lambda().orderByDesc(PurchaseGoodsListEntity::getId);
        }else{
            try {
                String sidx=purchaseGoodsListPagination.getSidx();
                PurchaseGoodsListEntity entity = new PurchaseGoodsListEntity();
                // sidx must be a Java field name of the entity, not a column name; the column
                // comes from the field's @TableField value. For example, a field annotated
                // @TableField("x_col") sorts by x_col.
                Field secretField = entity.getClass().getDeclaredField(sidx);
                secretField.setAccessible(true);
                TableField tableField = secretField.getAnnotation(TableField.class);
                // Treating a field without @TableField as missing sends it to the same fallback as
                // an unknown name, ordering by id descending.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String tablecolum = tableField.value();
                // Only "asc" in any letter case sorts ascending; "ASC" ascends, while "desc" or
                // any other text descends.
                purchaseGoodsListQueryWrapper = "asc".equals(purchaseGoodsListPagination.getSort().toLowerCase()) ?
                        purchaseGoodsListQueryWrapper.orderByAsc(tablecolum) :  purchaseGoodsListQueryWrapper.orderByDesc(tablecolum);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
                purchaseGoodsListQueryWrapper.lambda().orderByDesc(PurchaseGoodsListEntity::getId);
            }
        }
        // Paging runs when total is 0, or when total is positive and the id list is non-empty; a
        // positive total with no ids yields an empty page with total 0.
        if ((total>0&&AllIdList.size()>0 )|| total==0){
            Page<PurchaseGoodsListEntity> page = new Page<>(purchaseGoodsListPagination.getCurrentPage(), purchaseGoodsListPagination.getPageSize());
            // page issues a count query plus a limited select, so userIPage holds both the
            // requested slice and the full match count.
            IPage<PurchaseGoodsListEntity> userIPage = this.page(page, purchaseGoodsListQueryWrapper);
            return purchaseGoodsListPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<PurchaseGoodsListEntity> list = new ArrayList<>();
            return purchaseGoodsListPagination.setData(list, list.size());
        }
    }

    /**
     * Follows the same query-building steps as getList without the company filter; dataType
     * chooses between a paged result and the full list.
     */
    @Override
    public List<PurchaseGoodsListEntity>getTypeList(PurchaseGoodsListPagination purchaseGoodsListPagination, String dataType){
        userProvider.get().getUserId();
        List<String>AllIdList = new ArrayList<>();
        int total=0;
        int purchaseGoodsListNum =0;
        QueryWrapper<PurchaseGoodsListEntity>purchaseGoodsListQueryWrapper = new QueryWrapper<>();
        // 若app数据权限与pc数据权限不一致，请自行判断
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean  isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //有菜单访问权限
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //拼接权限sql
            Object purchaseGoodsListObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodsListQueryWrapper,purchaseGoodsListPagination.getMenuId(),"purchase_goods_list"));
            if (ObjectUtil.isEmpty(purchaseGoodsListObj)) {
                return new ArrayList<>();
            }
            purchaseGoodsListQueryWrapper = (QueryWrapper<PurchaseGoodsListEntity>) purchaseGoodsListObj;
            purchaseGoodsListNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //拼接权限sql
            Object purchaseGoodsListObj = authorizeService.getCondition(new AuthorizeConditionModel(purchaseGoodsListQueryWrapper,purchaseGoodsListPagination.getMenuId(),"purchase_goods_list"));
            if (ObjectUtil.isEmpty(purchaseGoodsListObj)) {
                return new ArrayList<>();
            }
            purchaseGoodsListQueryWrapper = (QueryWrapper<PurchaseGoodsListEntity>) purchaseGoodsListObj;
            purchaseGoodsListNum++;
        }

        //物料代码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getMaterialCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getMaterialCode,purchaseGoodsListPagination.getMaterialCode());}
        //销售合同编码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getXsCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getXsCode,purchaseGoodsListPagination.getXsCode());
        }
        //采购合同编码
        if(ObjectUtil.isNotEmpty(purchaseGoodsListPagination.getHtCode())){
            purchaseGoodsListNum++;
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getHtCode,purchaseGoodsListPagination.getHtCode());
        }
        if(AllIdList.size()>0){
            purchaseGoodsListQueryWrapper.lambda().in(PurchaseGoodsListEntity::getId,AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(purchaseGoodsListPagination.getSidx())){
            purchaseGoodsListQueryWrapper.lambda().orderByDesc(PurchaseGoodsListEntity::getId);
        }else{
            try {
                String sidx=purchaseGoodsListPagination.getSidx();
                PurchaseGoodsListEntity entity = new PurchaseGoodsListEntity();
                Field secretField = entity.getClass().getDeclaredField(sidx);
                secretField.setAccessible(true);
                TableField tableField = secretField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String tablecolum = tableField.value();
                purchaseGoodsListQueryWrapper = "asc".equals(purchaseGoodsListPagination.getSort().toLowerCase()) ?
                        purchaseGoodsListQueryWrapper.orderByAsc(tablecolum) :  purchaseGoodsListQueryWrapper.orderByDesc(tablecolum);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
                purchaseGoodsListQueryWrapper.lambda().orderByDesc(PurchaseGoodsListEntity::getId);
            }
        }
        // dataType "0" returns a page, anything else the full list
        if ("0".equals(dataType)){
            if ((total>0&&AllIdList.size()>0 )|| total==0){
                Page<PurchaseGoodsListEntity> page = new Page<>(purchaseGoodsListPagination.getCurrentPage(), purchaseGoodsListPagination.getPageSize());
                IPage<PurchaseGoodsListEntity> userIPage = this.page(page, purchaseGoodsListQueryWrapper);
                return purchaseGoodsListPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<PurchaseGoodsListEntity> list = new ArrayList<>();
                return purchaseGoodsListPagination.setData(list, list.size());
            }
        }else {
            // Returns every matching row in the chosen order; setData is not called on this path,
            // so the pagination object receives no records or total.
            return this.list(purchaseGoodsListQueryWrapper);
        }
    }

    /**
     * Matches the id exactly; getOne returns null when no row matches.
     */
    @Override
    public PurchaseGoodsListEntity getInfo(String id){
        QueryWrapper<PurchaseGoodsListEntity>queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(PurchaseGoodsListEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(PurchaseGoodsListEntity entity){
        this.save(entity);
    }

    /**
     * Writes the path id into the passed entity before updating, so the caller's object carries
     * that id afterwards; the result is true when the update succeeds.
     */
    @Override
    public boolean update(String id, PurchaseGoodsListEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored without error; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(PurchaseGoodsListEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns all rows whose apply code equals the argument exactly, unpaged.
     */
    @Override
    public List<PurchaseGoodsListEntity> getListByApplyCode(String applyCode) {
        QueryWrapper<PurchaseGoodsListEntity>queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(PurchaseGoodsListEntity::getApplyCode,applyCode);
        return this.list(queryWrapper);
    }

    /**
     * Pages open material rows for one contract, optionally narrowed by a keyword, and stores the
     * page in the pagination object via setData.
     */
    @Override
    public List<PurchaseGoodsListEntity> findGoodsByIdAndKey(PurchaseGoodsListPagination purchaseGoodsListPagination) {
        QueryWrapper<PurchaseGoodsListEntity>queryWrapper = new QueryWrapper<>();
        // The pagination's htCode value is compared for equality against the htId column, so
        // callers pass the contract id in that property.
        queryWrapper.lambda().eq(PurchaseGoodsListEntity::getHtId,purchaseGoodsListPagination.getHtCode());
        if(StringUtils.isNotEmpty(purchaseGoodsListPagination.getKeyword())){
            // The name/model OR is grouped inside and(...), so a keyword match cannot bypass the
            // contract and close-status conditions.
            queryWrapper.lambda().and(wrapper -> wrapper.like(PurchaseGoodsListEntity::getMaterialName,purchaseGoodsListPagination.getKeyword()).or()
                    .like(PurchaseGoodsListEntity::getMaterialModel, purchaseGoodsListPagination.getKeyword()));
        }
        // Only rows whose close-flow status is "0" are returned.
        queryWrapper.lambda().eq(PurchaseGoodsListEntity::getCloseFlowStatus,"0");
        Page<PurchaseGoodsListEntity> page = new Page<>(purchaseGoodsListPagination.getCurrentPage(), purchaseGoodsListPagination.getPageSize());
        IPage<PurchaseGoodsListEntity> userIPage = this.page(page, queryWrapper);
        return purchaseGoodsListPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Returns every material row whose htId equals the given procurement id, without paging.
     */
    @Override
    public List<PurchaseGoodsListEntity> findGoodsByProcureId(String procureId) {
        QueryWrapper<PurchaseGoodsListEntity>queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(PurchaseGoodsListEntity::getHtId,procureId);
        return this.list(queryWrapper);
    }

    /**
     * Builds the export query from optional filters and returns the full matching list without
     * paging.
     */
    @Override
    public List<PurchaseGoodsListEntity> findContractGoodsExport(ProcureGoodsListPaginationExportModel goodsModel) {
        // 物料信息表
        QueryWrapper<PurchaseGoodsListEntity> purchaseGoodsListQueryWrapper = new QueryWrapper<>();
        if (ObjectUtil.isNotEmpty(goodsModel.getMaterialCode())){
            // 物料代码
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getMaterialCode,goodsModel.getMaterialCode());
        }
        if (ObjectUtil.isNotEmpty(goodsModel.getContractCode())){
            // 销售合同编码
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getXsCode,goodsModel.getContractCode());
        }
        if (ObjectUtil.isNotEmpty(goodsModel.getProcureCode())){
            // 采购合同编码
            purchaseGoodsListQueryWrapper.lambda().like(PurchaseGoodsListEntity::getHtCode,goodsModel.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(goodsModel.getProcureName())) {
            // 采购合同名称
            List<RkContractProcureEntity> contractList = rkContractProcureService.getByName(goodsModel.getProcureName());
            if (CollectionUtil.isNotEmpty(contractList)) {
                List<String> contractIds = contractList.stream().map(a -> a.getId()).collect(Collectors.toList());
                purchaseGoodsListQueryWrapper.lambda().in(PurchaseGoodsListEntity::getHtId, contractIds);
            } else {
                // When no contract matches the name, the query is restricted to id 0 instead of
                // dropping the condition, so an unmatched name does not widen the export to every
                // row.
                purchaseGoodsListQueryWrapper.lambda().eq(PurchaseGoodsListEntity::getId, 0);
            }
        }
        // Applied to every export, this keeps only rows tied to a purchase contract: htId must be
        // non-null and not "0".
        purchaseGoodsListQueryWrapper.lambda().isNotNull(PurchaseGoodsListEntity::getHtId).ne(PurchaseGoodsListEntity::getHtId,"0");
        return this.list(purchaseGoodsListQueryWrapper);
    }

}
