/*
 * Reads and writes product quote rows through MyBatis-Plus. getList and getTypeList build their
 * QueryWrapper the same way: an exact sale-id filter when one is given, then an order taken from a
 * requested entity field or, by default, id descending. getList pages that query, while
 * getTypeList pages it or returns all rows depending on dataType. calculateQuote runs an aggregate
 * query over one sale's quotes and returns the sums in a single entity. The rest are single-row
 * reads and writes by id.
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
import com.zenrelix.crm.entity.CrmProductQuoteEntity;
import com.zenrelix.crm.mapper.CrmProductQuoteMapper;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuotePagination;
import com.zenrelix.crm.service.CrmProductQuoteService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmProductQuoteServiceImpl extends ServiceImpl<CrmProductQuoteMapper, CrmProductQuoteEntity> implements CrmProductQuoteService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmProductQuoteEntity> getList(CrmProductQuotePagination crmProductQuotePagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductQuoteNum = 0;
        //创建
        QueryWrapper<CrmProductQuoteEntity> crmProductQuoteQueryWrapper = new QueryWrapper<>();
        boolean pcPermission=false;
        boolean appPermission=false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmProductQuoteObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQuoteQueryWrapper,crmProductQuotePagination.getMenuId(),"crmProductQuote"));
                if (ObjectUtil.isEmpty(crmProductQuoteObj)) {
                    //已查询全部，且无数据
                    return new ArrayList<>();
                }
                crmProductQuoteQueryWrapper = (QueryWrapper<CrmProductQuoteEntity>) crmProductQuoteObj;
                crmProductQuoteNum++;
            }
        }
        //数据接口权限查询
        if (!isPc&&appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmProductQuoteObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQuoteQueryWrapper,crmProductQuotePagination.getMenuId(),"crmProductQuote"));
                if (ObjectUtil.isEmpty(crmProductQuoteObj)) {
                    //已查询全部，且无数据
                    return new ArrayList<>();
                }
                crmProductQuoteQueryWrapper = (QueryWrapper<CrmProductQuoteEntity>) crmProductQuoteObj;
                crmProductQuoteNum++;
            }
        }
        //——单表字段查询
        if (!StringUtils.isEmpty(crmProductQuotePagination.getSaleId())) {
            crmProductQuoteNum++;
            // The sale id is an exact match.
            crmProductQuoteQueryWrapper.lambda().eq(CrmProductQuoteEntity::getSaleId, crmProductQuotePagination.getSaleId());
        }
        //主表查询id list
        if (AllIdList.size() > 0) {
            crmProductQuoteQueryWrapper.lambda().in(CrmProductQuoteEntity::getId, AllIdList);
        }
        // Without a sort field, quotes come back by id, highest first.
        if (StringUtils.isEmpty(crmProductQuotePagination.getSidx())) {
            crmProductQuoteQueryWrapper.lambda().orderByDesc(CrmProductQuoteEntity::getId);
        }else {
            try {
                //第一条件通过前端传递的参数值（id）获取到类中对应的字段名
                String sidx = crmProductQuotePagination.getSidx();
                //通过反射获取该字段属性（需要获取字段名称从注解里拿）
                CrmProductQuoteEntity crmProductQuoteEntity = new CrmProductQuoteEntity();
                // getDeclaredField finds only fields declared on the entity class itself, not
                // inherited ones; an unknown name throws NoSuchFieldException and the catch below
                // falls back to id order.
                Field declaredField = crmProductQuoteEntity.getClass().getDeclaredField(sidx);
                //授权
                declaredField.setAccessible(true);
                //获取该注解字段
                //获取字段上指定注解的值
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField has no column name to sort by, so it is treated like
                // an unknown field.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The annotation value goes into ORDER BY as a column name; the sort text is
                // lowercased first, so "asc" in any case sorts ascending and every other value
                // sorts descending.
                crmProductQuoteQueryWrapper = "asc".equals(crmProductQuotePagination.getSort().toLowerCase())?crmProductQuoteQueryWrapper.orderByAsc(value):crmProductQuoteQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback keeps the result ordered even when the requested field is rejected.
                crmProductQuoteQueryWrapper.lambda().orderByDesc(CrmProductQuoteEntity::getId);
            }
        }
        //判断是否有数据权限，无则返回空列表
        if ((total > 0 && AllIdList.size() > 0) || total==0) {
            // The page query also counts every matching row; the records and that total are passed
            // to setData and its return value is handed back.
            Page<CrmProductQuoteEntity> page = new Page<>(crmProductQuotePagination.getCurrentPage(), crmProductQuotePagination.getPageSize());
            IPage<CrmProductQuoteEntity> userIPage = this.page(page, crmProductQuoteQueryWrapper);
            return crmProductQuotePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            //无数据权限时返回空结果
            List<CrmProductQuoteEntity> list = new ArrayList<>();
            // The empty result still goes through setData with a total of zero, so the pagination
            // reports no rows.
            return crmProductQuotePagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmProductQuoteEntity> getTypeList(CrmProductQuotePagination crmProductQuotePagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductQuoteNum = 0;
        //创建
        QueryWrapper<CrmProductQuoteEntity> crmProductQuoteQueryWrapper = new QueryWrapper<>();
        boolean pcPermission=false;
        boolean appPermission=false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmProductQuoteObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQuoteQueryWrapper,crmProductQuotePagination.getMenuId(),"crmProductQuote"));
                if (ObjectUtil.isEmpty(crmProductQuoteObj)) {
                    //已查询全部，且无数据
                    return new ArrayList<>();
                }
                crmProductQuoteQueryWrapper = (QueryWrapper<CrmProductQuoteEntity>) crmProductQuoteObj;
                crmProductQuoteNum++;
            }
        }
        //数据接口权限查询
        if (!isPc&&appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmProductQuoteObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQuoteQueryWrapper,crmProductQuotePagination.getMenuId(),"crmProductQuote"));
                if (ObjectUtil.isEmpty(crmProductQuoteObj)) {
                    //已查询全部，且无数据
                    return new ArrayList<>();
                }
                crmProductQuoteQueryWrapper = (QueryWrapper<CrmProductQuoteEntity>) crmProductQuoteObj;
                crmProductQuoteNum++;
            }
        }
        //——单表字段查询
        if (!StringUtils.isEmpty(crmProductQuotePagination.getSaleId())) {
            crmProductQuoteNum++;
            // Same exact sale-id match as in getList, and likewise skipped when the sale id is
            // blank.
            crmProductQuoteQueryWrapper.lambda().eq(CrmProductQuoteEntity::getSaleId, crmProductQuotePagination.getSaleId());
        }
        //主表查询id list
        if (AllIdList.size() > 0) {
            crmProductQuoteQueryWrapper.lambda().in(CrmProductQuoteEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmProductQuotePagination.getSidx())) {
            crmProductQuoteQueryWrapper.lambda().orderByDesc(CrmProductQuoteEntity::getId);
        }else {
            try {
                //第一条件通过前端传递的参数值（id）获取到类中对应的字段名
                String sidx = crmProductQuotePagination.getSidx();
                //通过反射获取该字段属性（需要获取字段名称从注解里拿）
                CrmProductQuoteEntity crmProductQuoteEntity = new CrmProductQuoteEntity();
                Field declaredField = crmProductQuoteEntity.getClass().getDeclaredField(sidx);
                //授权
                declaredField.setAccessible(true);
                //获取该注解字段
                //获取字段上指定注解的值
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmProductQuoteQueryWrapper = "asc".equals(crmProductQuotePagination.getSort().toLowerCase())?crmProductQuoteQueryWrapper.orderByAsc(value):crmProductQuoteQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductQuoteQueryWrapper.lambda().orderByDesc(CrmProductQuoteEntity::getId);
            }
        }
        //判断是否有数据权限，无则返回空列表
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total==0) {
                Page<CrmProductQuoteEntity> page = new Page<>(crmProductQuotePagination.getCurrentPage(), crmProductQuotePagination.getPageSize());
                IPage<CrmProductQuoteEntity> userIPage = this.page(page, crmProductQuoteQueryWrapper);
                return crmProductQuotePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                //无数据权限时返回空结果
                List<CrmProductQuoteEntity> list = new ArrayList<>();
                return crmProductQuotePagination.setData(list, list.size());
            }
        } else {
            return this.list(crmProductQuoteQueryWrapper);
        }
    }

    @Override
    public CrmProductQuoteEntity calculateQuote(CrmProductQuotePagination crmProductQuotePagination) {
        QueryWrapper<CrmProductQuoteEntity> crmProductQuoteQueryWrapper = new QueryWrapper<>();
        // Each sum is aliased to an entity property name, so the totals land in the returned
        // entity's amount, totalPrice and standardPrice while its other properties stay unset.
        crmProductQuoteQueryWrapper.select("sum(AMOUNT) as amount", "sum(TOTAL_PRICE) as totalPrice", "sum(STANDARD_PRICE) as standardPrice");
        // This matches the sale id exactly, so the totals cover only the quotes of the given
        // sale.
        crmProductQuoteQueryWrapper.lambda().eq(CrmProductQuoteEntity::getSaleId, crmProductQuotePagination.getSaleId());
        // An aggregate without GROUP BY yields a single row, so getOne does not meet several
        // results here.
        return this.getOne(crmProductQuoteQueryWrapper);
    }

    @Override
    public CrmProductQuoteEntity getInfo(String id){
        QueryWrapper<CrmProductQuoteEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductQuoteEntity::getId,id);
        // Returns null when no quote has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmProductQuoteEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmProductQuoteEntity entity){
        // The given id replaces any id on the entity before the update, so it decides which row
        // changes; the result reports whether one did.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public  void delete(CrmProductQuoteEntity entity){
       // A null entity is ignored instead of raising an error.
       if(entity!=null){
            this.removeById(entity.getId());
       }
    }
}
