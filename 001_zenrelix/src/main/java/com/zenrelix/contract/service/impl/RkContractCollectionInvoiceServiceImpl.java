/*
 * Serves contract collection-invoice rows through MyBatis-Plus. getList and getTypeList build a
 * QueryWrapper holding a substring filter on the contract code and an ordering taken from the
 * request or by descending id. getList always fetches one page and hands the records and total
 * back through the pagination's setData; getTypeList does this only when dataType is "0" and
 * otherwise returns all matches unpaged. The remaining methods read, insert, update and delete
 * single rows by id through the inherited service operations.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractCollectionInvoiceEntity;
import com.zenrelix.contract.mapper.RkContractCollectionInvoiceMapper;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoicePagination;
import com.zenrelix.contract.service.RkContractCollectionInvoiceService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同收款信息展示实现类
 *
 */
@Service
public class RkContractCollectionInvoiceServiceImpl extends ServiceImpl<RkContractCollectionInvoiceMapper, RkContractCollectionInvoiceEntity> implements RkContractCollectionInvoiceService {

    /**
     * Current user source; the list methods read the user id and the administrator flag from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Provides the permission-restricted wrapper for the "rkContractCollectionInvoice" key.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of rows whose contract code contains the requested text, in the requested
     * or default order.
     */
    @Override
    public List<RkContractCollectionInvoiceEntity> getList(RkContractCollectionInvoicePagination rkContractCollectionInvoicePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        int rkContractCollectionInvoiceNum = 0;
        //定义条件构造器
        QueryWrapper<RkContractCollectionInvoiceEntity> rkContractCollectionInvoiceQueryWrapper = new QueryWrapper();
        // pc端和移动端的权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        //pc判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断pc标识符和权限
        if(isPc==true&&  pcPermission!=false  ){
            // Administrators bypass the permission condition entirely.
            if(!userProvider.get().getIsAdministrator()) {
                // An empty condition means no visible rows, so an empty list comes back without a
                // query. A non-empty one becomes the wrapper that the contract-code filter is then
                // added to.
                Object rkContractCollectionInvoiceObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionInvoiceQueryWrapper,rkContractCollectionInvoicePagination.getMenuId(),"rkContractCollectionInvoice"));
                if(ObjectUtil.isEmpty(rkContractCollectionInvoiceObj)){ return new ArrayList<>(); }
                 rkContractCollectionInvoiceQueryWrapper = (QueryWrapper<RkContractCollectionInvoiceEntity>) rkContractCollectionInvoiceObj;
                rkContractCollectionInvoiceNum++;
            }
        }
        //判断移动端标识符和权限
        if(isPc==false	&& appPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()){
                Object rkContractCollectionInvoiceObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionInvoiceQueryWrapper,rkContractCollectionInvoicePagination.getMenuId(),"rkContractCollectionInvoice"));
                if(ObjectUtil.isEmpty(rkContractCollectionInvoiceObj)){ return new ArrayList<>(); }
                 rkContractCollectionInvoiceQueryWrapper = (QueryWrapper<RkContractCollectionInvoiceEntity>) rkContractCollectionInvoiceObj;
                rkContractCollectionInvoiceNum++;
            }
        }
        /*主表关键字查询*/

        if(ObjectUtil.isNotEmpty(rkContractCollectionInvoicePagination.getContractCode())){
            rkContractCollectionInvoiceNum++;
            // like adds wildcards on both sides, so "C01" matches "C012" and "XC01".
            rkContractCollectionInvoiceQueryWrapper.lambda().like(RkContractCollectionInvoiceEntity::getContractCode,rkContractCollectionInvoicePagination.getContractCode());
        }
        //按ID集合过滤
        if(AllIdList.size()>0){
            rkContractCollectionInvoiceQueryWrapper.lambda().in(RkContractCollectionInvoiceEntity::getId,AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkContractCollectionInvoicePagination.getSidx())) {
            // Without a sort field the order is descending id.
            rkContractCollectionInvoiceQueryWrapper.lambda().orderByDesc(RkContractCollectionInvoiceEntity::getId);
        } else {
            /*主表排序*/
            try {
                String sidx = rkContractCollectionInvoicePagination.getSidx();
                RkContractCollectionInvoiceEntity llegalListEntity = new RkContractCollectionInvoiceEntity();
                // sidx must be a field declared on the entity class itself. An unknown name is
                // only printed, and the default id order is used.
                Field field = llegalListEntity.getClass().getDeclaredField(sidx);
                //解禁安全检测
                field.setAccessible(true);
                // A field is sortable only if it is declared on the entity class itself and
                // annotated with @TableField. Both an unknown name and a missing annotation end in
                // the catch.
                TableField fieldAnnotation = field.getAnnotation(TableField.class);
                if (fieldAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sidxSql = fieldAnnotation.value();

                // The annotation value is used as the raw ORDER BY column. Only a case-insensitive
                // "asc" sorts ascending, and getSort must be non-null once sidx is set.
                rkContractCollectionInvoiceQueryWrapper = "asc".equals(rkContractCollectionInvoicePagination.getSort().toLowerCase())?rkContractCollectionInvoiceQueryWrapper.orderByAsc(sidxSql):rkContractCollectionInvoiceQueryWrapper.orderByDesc(sidxSql);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The failed sort name is printed, and the default descending-id order is used
                // instead.
                rkContractCollectionInvoiceQueryWrapper.lambda().orderByDesc(RkContractCollectionInvoiceEntity::getId);
            }
        }
        if((total>0&&AllIdList.size()>0)||total==0) {
            // Page number and size both come from the request; this.page returns that window's
            // records and the overall match count.
            Page<RkContractCollectionInvoiceEntity> userPage = new Page(rkContractCollectionInvoicePagination.getCurrentPage(), rkContractCollectionInvoicePagination.getPageSize());
            IPage<RkContractCollectionInvoiceEntity> userIPage = this.page(userPage, rkContractCollectionInvoiceQueryWrapper);
            // The records and total go back through setData, whose return value is the method's
            // result.
            return rkContractCollectionInvoicePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkContractCollectionInvoiceEntity> list=new ArrayList<>();
            return rkContractCollectionInvoicePagination.setData(list,list.size());
        }
    }

    /**
     * Same query as getList. dataType "0" pages the result and reports the total; any other value
     * returns every matching row in one list.
     */
    @Override
    public List<RkContractCollectionInvoiceEntity> getTypeList(RkContractCollectionInvoicePagination rkContractCollectionInvoicePagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        int rkContractCollectionInvoiceNum = 0;
        //定义条件构造器
        QueryWrapper<RkContractCollectionInvoiceEntity> rkContractCollectionInvoiceQueryWrapper = new QueryWrapper();
        // pc端和移动端的权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        //pc判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断pc标识符和权限
        if(isPc==true&&  pcPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()) {
                Object rkContractCollectionInvoiceObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionInvoiceQueryWrapper,rkContractCollectionInvoicePagination.getMenuId(),"rkContractCollectionInvoice"));
                if(ObjectUtil.isEmpty(rkContractCollectionInvoiceObj)){ return new ArrayList<>(); }
                 rkContractCollectionInvoiceQueryWrapper = (QueryWrapper<RkContractCollectionInvoiceEntity>) rkContractCollectionInvoiceObj;
                rkContractCollectionInvoiceNum++;
            }
        }
        //判断移动端标识符和权限
        if(isPc==false	&& appPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()){
                Object rkContractCollectionInvoiceObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionInvoiceQueryWrapper,rkContractCollectionInvoicePagination.getMenuId(),"rkContractCollectionInvoice"));
                if(ObjectUtil.isEmpty(rkContractCollectionInvoiceObj)){ return new ArrayList<>(); }
                 rkContractCollectionInvoiceQueryWrapper = (QueryWrapper<RkContractCollectionInvoiceEntity>) rkContractCollectionInvoiceObj;
                rkContractCollectionInvoiceNum++;
            }
        }
        /*主表关键字查询*/

        if(ObjectUtil.isNotEmpty(rkContractCollectionInvoicePagination.getContractCode())){
            rkContractCollectionInvoiceNum++;
            rkContractCollectionInvoiceQueryWrapper.lambda().like(RkContractCollectionInvoiceEntity::getContractCode,rkContractCollectionInvoicePagination.getContractCode());
        }
        //按ID集合过滤
        if(AllIdList.size()>0){
            rkContractCollectionInvoiceQueryWrapper.lambda().in(RkContractCollectionInvoiceEntity::getId,AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkContractCollectionInvoicePagination.getSidx())) {
            rkContractCollectionInvoiceQueryWrapper.lambda().orderByDesc(RkContractCollectionInvoiceEntity::getId);
        } else {
            /*主表排序*/
            try {
                String sidx = rkContractCollectionInvoicePagination.getSidx();
                RkContractCollectionInvoiceEntity llegalListEntity = new RkContractCollectionInvoiceEntity();
                // getDeclaredField skips inherited fields, so sidx has to be declared directly on
                // the entity class.
                Field field = llegalListEntity.getClass().getDeclaredField(sidx);
                //解禁安全检测
                field.setAccessible(true);
                // A declared field without @TableField is treated like an unknown name.
                TableField fieldAnnotation = field.getAnnotation(TableField.class);
                if (fieldAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sidxSql = fieldAnnotation.value();

                rkContractCollectionInvoiceQueryWrapper = "asc".equals(rkContractCollectionInvoicePagination.getSort().toLowerCase())?rkContractCollectionInvoiceQueryWrapper.orderByAsc(sidxSql):rkContractCollectionInvoiceQueryWrapper.orderByDesc(sidxSql);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractCollectionInvoiceQueryWrapper.lambda().orderByDesc(RkContractCollectionInvoiceEntity::getId);
            }
        }
        //普通列表
        if ("0".equals(dataType)) {
            // The paged branch reports its total through setData, just as getList does.
            if((total>0&&AllIdList.size()>0)||total==0){
                    Page<RkContractCollectionInvoiceEntity> userPage = new Page(rkContractCollectionInvoicePagination.getCurrentPage(), rkContractCollectionInvoicePagination.getPageSize());
                    IPage<RkContractCollectionInvoiceEntity> userIPage = this.page(userPage, rkContractCollectionInvoiceQueryWrapper);

                    return rkContractCollectionInvoicePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkContractCollectionInvoiceEntity> list=new ArrayList<>();
                return rkContractCollectionInvoicePagination.setData(list,list.size());
            }
        } else {
            // The unpaged result ignores currentPage and pageSize and leaves the pagination object
            // unset.
            return this.list(rkContractCollectionInvoiceQueryWrapper);
        }
    }

	/**
	 * Looks the row up by id and returns null when none exists.
	 */
	@Override
	public RkContractCollectionInvoiceEntity getInfo(String id) {
		QueryWrapper<RkContractCollectionInvoiceEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(RkContractCollectionInvoiceEntity::getId,id);
		return this.getOne(queryWrapper);
	}

	@Override
	public void create(RkContractCollectionInvoiceEntity entity){
			// Inserts the entity unchanged; nothing is checked or defaulted here.
			this.save(entity);
	}

	@Override
	public boolean update(String id, RkContractCollectionInvoiceEntity entity){
		// The id argument overrides any id carried in the entity, so the row named by the caller
		// is the one updated.
		entity.setId(id);
		return this.updateById(entity);
	}


	@Override
	public void delete(RkContractCollectionInvoiceEntity entity){
		// A null entity is ignored; otherwise only its id is used to delete the row.
		if(entity!=null){
			this.removeById(entity.getId());
		}
	}
}
