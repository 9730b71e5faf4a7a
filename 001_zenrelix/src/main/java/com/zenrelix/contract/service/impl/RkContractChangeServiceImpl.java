/*
 * Serves contract change records through MyBatis-Plus. getList and getTypeList build one
 * QueryWrapper from the pagination object's filters (a creation-time range and substring matches
 * on the before, change and after amounts and the creator user id), add an ordering, and then run
 * it. getList always fetches one page and passes the records and total back through the
 * pagination's setData; getTypeList does the same when dataType is "0" and otherwise returns every
 * match unpaged. getInfo, create, update and delete map onto the inherited single-row operations
 * by id, and getChangeListByContractId lists one contract's changes by descending creation time.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractChangeEntity;
import com.zenrelix.contract.mapper.RkContractChangeMapper;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangePagination;
import com.zenrelix.contract.service.RkContractChangeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同变更实现类
 *
 */
@Service
public class RkContractChangeServiceImpl extends ServiceImpl<RkContractChangeMapper, RkContractChangeEntity> implements RkContractChangeService {

    /**
     * Gives the current user; the list methods read the user id and the administrator flag from
     * it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission condition that can replace the list query's wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, ordered query and returns one page of it; the caller's pagination
     * object also receives the total count through setData.
     */
    @Override
    public List<RkContractChangeEntity> getList(RkContractChangePagination rkContractChangePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        int rkContractChangeNum = 0;
        //定义条件构造器
        QueryWrapper<RkContractChangeEntity> rkContractChangeQueryWrapper = new QueryWrapper();
        // pc端和移动端的权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        //pc判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断pc标识符和权限
        if(isPc==true&&  pcPermission!=false  ){
            // Administrators keep the unrestricted wrapper and skip the permission lookup.
            if(!userProvider.get().getIsAdministrator()) {
                // getCondition gets the current wrapper, the menu id and the "rkContractChange"
                // key. An empty result ends the call with an empty list and no query. Otherwise
                // the returned object replaces the wrapper, so every filter added below stacks on
                // the permission condition.
                Object rkContractChangeObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractChangeQueryWrapper,rkContractChangePagination.getMenuId(),"rkContractChange"));
                if(ObjectUtil.isEmpty(rkContractChangeObj)){ return new ArrayList<>(); }
                 rkContractChangeQueryWrapper = (QueryWrapper<RkContractChangeEntity>) rkContractChangeObj;
                rkContractChangeNum++;
            }
        }
        //判断移动端标识符和权限
        if(isPc==false	&& appPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()){
                Object rkContractChangeObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractChangeQueryWrapper,rkContractChangePagination.getMenuId(),"rkContractChange"));
                if(ObjectUtil.isEmpty(rkContractChangeObj)){ return new ArrayList<>(); }
                 rkContractChangeQueryWrapper = (QueryWrapper<RkContractChangeEntity>) rkContractChangeObj;
                rkContractChangeNum++;
            }
        }
        /*主表关键字查询*/

        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getCreatorTime())){
            rkContractChangeNum++;
            // The list must hold at least two numeric strings, start then end, in epoch
            // milliseconds. Fewer than two entries throws IndexOutOfBoundsException, and a
            // non-numeric entry throws NumberFormatException.
            List<String> CreatorTimeList = rkContractChangePagination.getCreatorTime();
            Long  fir=Long.valueOf(CreatorTimeList.get(0));
            Long  sec=Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact start instant, inclusive.
            rkContractChangeQueryWrapper.lambda().ge(RkContractChangeEntity::getCreatorTime, new Date(fir));
            // The end instant is reduced by DateUtil.daFormatYmd to its day, and " 23:59:59" is
            // appended before parsing. An end value at 10:00 on some day therefore still admits
            // records created that evening.
            rkContractChangeQueryWrapper.lambda().le(RkContractChangeEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) +" 23:59:59"));
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getBeforeAmount())){
            rkContractChangeNum++;
            // like wraps the value in wildcards, so these amount filters match substrings: "100"
            // also matches 1000 and 2100.
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getBeforeAmount,rkContractChangePagination.getBeforeAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getChangeAmount())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getChangeAmount,rkContractChangePagination.getChangeAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getAfterAmount())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getAfterAmount,rkContractChangePagination.getAfterAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getCreatorUserId())){
            rkContractChangeNum++;
            // The creator id is matched as a substring too, not by equality.
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getCreatorUserId,rkContractChangePagination.getCreatorUserId());
        }
        //按ID集合过滤
        if(AllIdList.size()>0){
            rkContractChangeQueryWrapper.lambda().in(RkContractChangeEntity::getId,AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkContractChangePagination.getSidx())) {
            // With no sort field given, rows come in descending id order.
            rkContractChangeQueryWrapper.lambda().orderByDesc(RkContractChangeEntity::getId);
        } else {
            /*主表排序*/
            try {
                // sidx names a Java field, not a column; the column name is taken from the field's
                // annotation below.
                String sidx = rkContractChangePagination.getSidx();
                RkContractChangeEntity llegalListEntity = new RkContractChangeEntity();
                // sidx must be a Java field declared on the entity class itself, since
                // getDeclaredField ignores inherited fields. An unknown name is only printed, and
                // the query then falls back to the default id order.
                Field field = llegalListEntity.getClass().getDeclaredField(sidx);
                //解禁安全检测
                field.setAccessible(true);
                // Only fields carrying @TableField can be sorted on. A declared field without it
                // is treated as an unknown name and lands in the catch below.
                TableField fieldAnnotation = field.getAnnotation(TableField.class);
                if (fieldAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sidxSql = fieldAnnotation.value();

                // The annotation's value goes into ORDER BY as a raw column name. The direction
                // comparison ignores case, so "ASC" and "asc" sort ascending and any other value
                // sorts descending. getSort must not be null whenever sidx is set.
                rkContractChangeQueryWrapper = "asc".equals(rkContractChangePagination.getSort().toLowerCase())?rkContractChangeQueryWrapper.orderByAsc(sidxSql):rkContractChangeQueryWrapper.orderByDesc(sidxSql);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback order is the same descending id used when no sort field is given.
                rkContractChangeQueryWrapper.lambda().orderByDesc(RkContractChangeEntity::getId);
            }
        }
        if((total>0&&AllIdList.size()>0)||total==0) {
            // currentPage and pageSize from the request define the window. this.page fills the
            // Page with that window's records and the total match count.
            Page<RkContractChangeEntity> userPage = new Page(rkContractChangePagination.getCurrentPage(), rkContractChangePagination.getPageSize());
            IPage<RkContractChangeEntity> userIPage = this.page(userPage, rkContractChangeQueryWrapper);
            // The method returns whatever setData returns for the page records and the total.
            return rkContractChangePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkContractChangeEntity> list=new ArrayList<>();
            return rkContractChangePagination.setData(list,list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList. dataType "0" gives one page and sets the
     * total; any other value, including null, returns all matching rows and ignores the page
     * settings.
     */
    @Override
    public List<RkContractChangeEntity> getTypeList(RkContractChangePagination rkContractChangePagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        int rkContractChangeNum = 0;
        //定义条件构造器
        QueryWrapper<RkContractChangeEntity> rkContractChangeQueryWrapper = new QueryWrapper();
        // pc端和移动端的权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        //pc判断
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断pc标识符和权限
        if(isPc==true&&  pcPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()) {
                Object rkContractChangeObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractChangeQueryWrapper,rkContractChangePagination.getMenuId(),"rkContractChange"));
                if(ObjectUtil.isEmpty(rkContractChangeObj)){ return new ArrayList<>(); }
                 rkContractChangeQueryWrapper = (QueryWrapper<RkContractChangeEntity>) rkContractChangeObj;
                rkContractChangeNum++;
            }
        }
        //判断移动端标识符和权限
        if(isPc==false	&& appPermission!=false  ){
            if(!userProvider.get().getIsAdministrator()){
                Object rkContractChangeObj =authorizeService.getCondition(new AuthorizeConditionModel(rkContractChangeQueryWrapper,rkContractChangePagination.getMenuId(),"rkContractChange"));
                if(ObjectUtil.isEmpty(rkContractChangeObj)){ return new ArrayList<>(); }
                 rkContractChangeQueryWrapper = (QueryWrapper<RkContractChangeEntity>) rkContractChangeObj;
                rkContractChangeNum++;
            }
        }
        /*主表关键字查询*/

        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getCreatorTime())){
            rkContractChangeNum++;
            List<String> CreatorTimeList = rkContractChangePagination.getCreatorTime();
            Long  fir=Long.valueOf(CreatorTimeList.get(0));
            Long  sec=Long.valueOf(CreatorTimeList.get(1));
            rkContractChangeQueryWrapper.lambda().ge(RkContractChangeEntity::getCreatorTime, new Date(fir));
            rkContractChangeQueryWrapper.lambda().le(RkContractChangeEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) +" 23:59:59"));
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getBeforeAmount())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getBeforeAmount,rkContractChangePagination.getBeforeAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getChangeAmount())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getChangeAmount,rkContractChangePagination.getChangeAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getAfterAmount())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getAfterAmount,rkContractChangePagination.getAfterAmount());
        }
        if(ObjectUtil.isNotEmpty(rkContractChangePagination.getCreatorUserId())){
            rkContractChangeNum++;
            rkContractChangeQueryWrapper.lambda().like(RkContractChangeEntity::getCreatorUserId,rkContractChangePagination.getCreatorUserId());
        }
        //按ID集合过滤
        if(AllIdList.size()>0){
            rkContractChangeQueryWrapper.lambda().in(RkContractChangeEntity::getId,AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkContractChangePagination.getSidx())) {
            rkContractChangeQueryWrapper.lambda().orderByDesc(RkContractChangeEntity::getId);
        } else {
            /*主表排序*/
            try {
                String sidx = rkContractChangePagination.getSidx();
                RkContractChangeEntity llegalListEntity = new RkContractChangeEntity();
                Field field = llegalListEntity.getClass().getDeclaredField(sidx);
                //解禁安全检测
                field.setAccessible(true);
                TableField fieldAnnotation = field.getAnnotation(TableField.class);
                if (fieldAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sidxSql = fieldAnnotation.value();

                rkContractChangeQueryWrapper = "asc".equals(rkContractChangePagination.getSort().toLowerCase())?rkContractChangeQueryWrapper.orderByAsc(sidxSql):rkContractChangeQueryWrapper.orderByDesc(sidxSql);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractChangeQueryWrapper.lambda().orderByDesc(RkContractChangeEntity::getId);
            }
        }
        //普通列表
        if ("0".equals(dataType)) {
            if((total>0&&AllIdList.size()>0)||total==0){
                    Page<RkContractChangeEntity> userPage = new Page(rkContractChangePagination.getCurrentPage(), rkContractChangePagination.getPageSize());
                    IPage<RkContractChangeEntity> userIPage = this.page(userPage, rkContractChangeQueryWrapper);

                    return rkContractChangePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkContractChangeEntity> list=new ArrayList<>();
                return rkContractChangePagination.setData(list,list.size());
            }
        } else {
            // This unpaged branch never calls setData, so the pagination's total is left
            // untouched.
            return this.list(rkContractChangeQueryWrapper);
        }
    }

	/**
	 * Returns null when no row has this id.
	 */
	@Override
	public RkContractChangeEntity getInfo(String id) {
		QueryWrapper<RkContractChangeEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(RkContractChangeEntity::getId,id);
		return this.getOne(queryWrapper);
	}

	@Override
	public void create(RkContractChangeEntity entity){
			// Inserts the entity as given; nothing is checked or defaulted here.
			this.save(entity);
	}

	@Override
	public boolean update(String id, RkContractChangeEntity entity){
		// The path id overwrites any id already in the entity, so the update always targets the
		// requested row. updateById returns true when a row was changed.
		entity.setId(id);
		return this.updateById(entity);
	}


	@Override
	public void delete(RkContractChangeEntity entity){
		// A null entity makes delete a no-op instead of a failure.
		if(entity!=null){
			this.removeById(entity.getId());
		}
	}
	
	/**
	 * 获取合同变更记录列表（按合同ID）
	 * @param contractId 合同ID
	 * @return 变更记录列表
	 */
	@Override
	public List<RkContractChangeEntity> getChangeListByContractId(String contractId) {
		// Filters by contract id alone, with no permission condition and no paging. The newest
		// creation times come first, and an unknown contract gives an empty list.
		LambdaQueryWrapper<RkContractChangeEntity> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(RkContractChangeEntity::getContractId, contractId)
				.orderByDesc(RkContractChangeEntity::getCreatorTime);
		return this.list(queryWrapper);
	}
}
