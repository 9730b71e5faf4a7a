package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;
import com.zenrelix.crm.mapper.CrmProductBuyCategoryMapper;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryPagination;
import com.zenrelix.crm.service.CrmProductBuyCategoryService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 产品购买类型
 *
 */
@Service
public class CrmProductBuyCategoryServiceImpl extends ServiceImpl<CrmProductBuyCategoryMapper, CrmProductBuyCategoryEntity> implements CrmProductBuyCategoryService {

    /**
     * Supplies the current user, whose administrator flag decides whether the permission condition
     * is applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the row-level permission condition from the request's menu id and the
     * "crmProductBuyCategory" key.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds one query wrapper step by step (permission condition, then field filters, company
     * filter and ordering) and runs it as a single page. The records and the total count go
     * through the pagination object's setData, whose result is returned.
     */
    @Override
    public List<CrmProductBuyCategoryEntity> getList(CrmProductBuyCategoryPagination crmProductBuyCategoryPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductBuyCategoryNum = 0;
        QueryWrapper<CrmProductBuyCategoryEntity> crmProductBuyCategoryQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false ;
        boolean appPermission = false ;
        // The client type comes from the "jsbos-origin" request header. Only the exact value "pc"
        // counts as PC, so a missing header selects the app branch below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc &&pcPermission && !userProvider.get().getIsAdministrator()) {
            // The permission condition is built on the still-empty wrapper. An empty result means
            // the user may see nothing, so an empty list is returned before any database call.
            Object crmProductBuyCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyCategoryQueryWrapper, crmProductBuyCategoryPagination.getMenuId(), "crmProductBuyCategory"));
            if (ObjectUtil.isEmpty(crmProductBuyCategoryObj)) {
                return new ArrayList<>();
            }
            // The wrapper is replaced by the one returned from the permission service. This must
            // happen before the filters below are added, or they would be attached to a wrapper
            // that is then discarded.
            crmProductBuyCategoryQueryWrapper = (QueryWrapper<CrmProductBuyCategoryEntity>) crmProductBuyCategoryObj;
            crmProductBuyCategoryNum ++;
        }
        if(!isPc &&appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductBuyCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyCategoryQueryWrapper, crmProductBuyCategoryPagination.getMenuId(), "crmProductBuyCategory"));
            if (ObjectUtil.isEmpty(crmProductBuyCategoryObj)) {
                return new ArrayList<>();
            }
            crmProductBuyCategoryQueryWrapper = (QueryWrapper<CrmProductBuyCategoryEntity>) crmProductBuyCategoryObj;
            crmProductBuyCategoryNum ++;
        }
        
        // The parent id is an exact match, while name, sort and description below use LIKE, so
        // each matches any value containing the input.
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getParentId())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().eq(CrmProductBuyCategoryEntity::getParentId, crmProductBuyCategoryPagination.getParentId());
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getName())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getName, crmProductBuyCategoryPagination.getName());
        }
        
        // A sort value is only used as a filter when no sort column is given and it is not a
        // direction word. For example, sort "3" with an empty sidx adds LIKE '%3%' on the sort
        // column, while sort "ASC" adds no filter.
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getSort()) && StringUtils.isEmpty(crmProductBuyCategoryPagination.getSidx()) && !StringUtils.equalsAnyIgnoreCase(crmProductBuyCategoryPagination.getSort(), "asc", "desc")) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getSort, crmProductBuyCategoryPagination.getSort());
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getDescription())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getDescription, crmProductBuyCategoryPagination.getDescription());
        }
        if(AllIdList.size() > 0 ) {
            crmProductBuyCategoryQueryWrapper.lambda().in(CrmProductBuyCategoryEntity::getId,AllIdList);
        }
        // 定义租户id字段判断
        List<String> companyIdList = CollectionUtil.list(false, crmProductBuyCategoryPagination.getCompanyId(), "-1");
        // Rows of the request's company id and rows stored under "-1" are both returned, because
        // the list holds both values and IN matches either.
        crmProductBuyCategoryQueryWrapper.lambda().in(CrmProductBuyCategoryEntity::getCompanyId, companyIdList);

        // Without a sort column the newest records come first, by creation time.
        if(StringUtils.isEmpty(crmProductBuyCategoryPagination.getSidx())) {
            // 定义默认排序
            crmProductBuyCategoryQueryWrapper.lambda().orderByDesc(CrmProductBuyCategoryEntity::getCreatorTime);
        }else{
            // The requested sort field must be declared on the entity class itself and carry
            // @TableField. Otherwise NoSuchFieldException is thrown and caught below, and the
            // default creation-time order is used instead.
            try {
                String sidx = crmProductBuyCategoryPagination.getSidx();
                CrmProductBuyCategoryEntity crmProductBuyCategoryEntity = new CrmProductBuyCategoryEntity();
                //通过反射修改表达式上的字段
                Field field = crmProductBuyCategoryEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                //将字段名修改为实体类中列名
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name used in ORDER BY comes from the annotation value, not from the
                // request text. The request string only selects which annotated field is used.
                String column = tableField.value();//获取表字段
                // "asc" in any letter case gives ascending order; any other direction gives
                // descending.
                crmProductBuyCategoryQueryWrapper = "asc".equals(crmProductBuyCategoryPagination.getSort().toLowerCase()) ? crmProductBuyCategoryQueryWrapper.orderByAsc(column) : crmProductBuyCategoryQueryWrapper.orderByDesc(column);
            }catch ( NoSuchFieldException e){
                e.printStackTrace();
                crmProductBuyCategoryQueryWrapper.lambda().orderByDesc(CrmProductBuyCategoryEntity::getCreatorTime);
            }
        }
        // Since total is 0 at this point, the paged query branch is the one taken.
        if(total > 0 && AllIdList.size() > 0 || total == 0) {
            // The page number and page size come straight from the request. MyBatis-Plus counts
            // pages from 1, and the page query returns both the rows and the overall match count.
            Page<CrmProductBuyCategoryEntity> page = new Page<>(crmProductBuyCategoryPagination.getCurrentPage(), crmProductBuyCategoryPagination.getPageSize());
            IPage<CrmProductBuyCategoryEntity> userIPage =  this.page(page, crmProductBuyCategoryQueryWrapper);
            return crmProductBuyCategoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<CrmProductBuyCategoryEntity> list = new ArrayList<>();
            return crmProductBuyCategoryPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same permission, field-filter and ordering steps as getList, with two differences.
     * There is no company filter, and the default order is by id descending. dataType "0" returns
     * one page through setData; any other value, null included, returns every matching row
     * unpaged.
     */
    @Override
    public List<CrmProductBuyCategoryEntity> getTypeList(CrmProductBuyCategoryPagination crmProductBuyCategoryPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductBuyCategoryNum = 0;
        QueryWrapper<CrmProductBuyCategoryEntity> crmProductBuyCategoryQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false ;
        boolean appPermission = false ;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc &&pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductBuyCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyCategoryQueryWrapper, crmProductBuyCategoryPagination.getMenuId(), "crmProductBuyCategory"));
            if (ObjectUtil.isEmpty(crmProductBuyCategoryObj)) {
                return new ArrayList<>();
            }
            crmProductBuyCategoryQueryWrapper = (QueryWrapper<CrmProductBuyCategoryEntity>) crmProductBuyCategoryObj;
            crmProductBuyCategoryNum ++;
        }
        if(!isPc &&appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductBuyCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductBuyCategoryQueryWrapper, crmProductBuyCategoryPagination.getMenuId(), "crmProductBuyCategory"));
            if (ObjectUtil.isEmpty(crmProductBuyCategoryObj)) {
                return new ArrayList<>();
            }
            crmProductBuyCategoryQueryWrapper = (QueryWrapper<CrmProductBuyCategoryEntity>) crmProductBuyCategoryObj;
            crmProductBuyCategoryNum ++;
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getParentId())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().eq(CrmProductBuyCategoryEntity::getParentId, crmProductBuyCategoryPagination.getParentId());
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getName())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getName, crmProductBuyCategoryPagination.getName());
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getSort()) && StringUtils.isEmpty(crmProductBuyCategoryPagination.getSidx()) && !StringUtils.equalsAnyIgnoreCase(crmProductBuyCategoryPagination.getSort(), "asc", "desc")) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getSort, crmProductBuyCategoryPagination.getSort());
        }
        
        if(StringUtils.isNotEmpty(crmProductBuyCategoryPagination.getDescription())) {
            crmProductBuyCategoryNum ++ ;
            crmProductBuyCategoryQueryWrapper.lambda().like(CrmProductBuyCategoryEntity::getDescription, crmProductBuyCategoryPagination.getDescription());
        }
        if(AllIdList.size() > 0 ) {
            crmProductBuyCategoryQueryWrapper.lambda().in(CrmProductBuyCategoryEntity::getId,AllIdList);
        }
        
        // The default order here is id descending, not creation time as in getList.
        if(StringUtils.isEmpty(crmProductBuyCategoryPagination.getSidx())) {
            // 定义默认排序
            crmProductBuyCategoryQueryWrapper.lambda().orderByDesc(CrmProductBuyCategoryEntity::getId);
        }else{
            try {
                String sidx = crmProductBuyCategoryPagination.getSidx();
                CrmProductBuyCategoryEntity crmProductBuyCategoryEntity = new CrmProductBuyCategoryEntity();
                //通过反射修改表达式上的字段
                Field field = crmProductBuyCategoryEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                //将字段名修改为实体类中列名
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String column = tableField.value();//获取表字段
                // As in getList, "asc" in any case sorts ascending and any other direction sorts
                // descending, on the annotated column.
                crmProductBuyCategoryQueryWrapper = "asc".equals(crmProductBuyCategoryPagination.getSort().toLowerCase()) ? crmProductBuyCategoryQueryWrapper.orderByAsc(column) : crmProductBuyCategoryQueryWrapper.orderByDesc(column);
            }catch ( NoSuchFieldException e){
                e.printStackTrace();
                crmProductBuyCategoryQueryWrapper.lambda().orderByDesc(CrmProductBuyCategoryEntity::getId);
            }
        }
        // Only the exact string "0" selects paging. For example, "1" goes to the unpaged list
        // call.
        if("0".equals(dataType))
        {
            if(total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmProductBuyCategoryEntity> page = new Page<>(crmProductBuyCategoryPagination.getCurrentPage(), crmProductBuyCategoryPagination.getPageSize());
                IPage<CrmProductBuyCategoryEntity> userIPage =  this.page(page, crmProductBuyCategoryQueryWrapper);
                return crmProductBuyCategoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<CrmProductBuyCategoryEntity> list = new ArrayList<>();
                return crmProductBuyCategoryPagination.setData(list, list.size());
            }
        }
        else
        {
            // Returns the raw list without calling setData, so the pagination object's totals are
            // left as they were.
            return this.list(crmProductBuyCategoryQueryWrapper);
        }
    }

    /**
     * Looks up a single row by id. MyBatis-Plus getOne returns null when no row matches.
     */
    @Override
    public CrmProductBuyCategoryEntity getInfo(String id) {
        QueryWrapper<CrmProductBuyCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductBuyCategoryEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Returns the children of all the given parent ids in one IN query. The raw List is passed to
     * the wrapper unchanged.
     */
    @Override
    public List<CrmProductBuyCategoryEntity> getInfoByParentId(List ids) {
        QueryWrapper<CrmProductBuyCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductBuyCategoryEntity::getParentId, ids);
        return this.list(queryWrapper);
    }

    /**
     * Inserts the entity as given. Any id or default values are left to MyBatis-Plus and the
     * entity's mapping.
     */
    @Override
    public void create(CrmProductBuyCategoryEntity crmProductBuyCategoryEntity) {
        this.save(crmProductBuyCategoryEntity);
    }

    /**
     * The id argument overwrites any id already in the entity, so the path id always decides which
     * row is updated. The result is true when MyBatis-Plus reports a row changed.
     */
    @Override
    public boolean update(String id, CrmProductBuyCategoryEntity crmProductBuyCategoryEntity) {
        crmProductBuyCategoryEntity.setId(id);
        return this.updateById(crmProductBuyCategoryEntity);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to delete the row.
     */
    @Override
    public void delete(CrmProductBuyCategoryEntity crmProductBuyCategoryEntity) {
        if(crmProductBuyCategoryEntity != null) {
            this.removeById(crmProductBuyCategoryEntity.getId());
        }
    }
    
}
