/*
 * Reads and writes rows that link customers to users, using MyBatis-Plus service methods on the
 * relation entity. getList and getTypeList build the same query: an optional data-permission
 * condition chosen by the "jsbos-origin" request header, then optional user and customer filters,
 * then an ordering taken from the request or newest-first by creation time. getList always pages
 * the result, while getTypeList pages only when dataType is "0" and otherwise returns every match.
 * getInfo and getInfoByCustomerId look up rows for a customer and the current user, getMyCustomer
 * collects rows for a set of users, and the rest are thin wrappers over save, update and delete.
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
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.mapper.CrmCustomerUserRelationMapper;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationPagination;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户客户关系表服务实现类
 * </p>
 */
@Service
public class CrmCustomerUserRelationServiceImpl extends ServiceImpl<CrmCustomerUserRelationMapper, CrmCustomerUserRelationEntity> implements CrmCustomerUserRelationService {

    /**
     * Supplies the current request's user, whose id scopes getInfo and getInfoByCustomerId and
     * whose administrator flag decides whether permission conditions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and the "crmCustomerUserRelation" key into a data-permission query wrapper
     * in both list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds one filtered, sorted query and pages it with the pagination's current page and page
     * size, handing the records and total to setData.
     */
    @Override
    public List<CrmCustomerUserRelationEntity> getList(CrmCustomerUserRelationPagination crmCustomerUserRelationPagination){
        userProvider.get().getUserId();
        // Any ids placed here would restrict the query to those row ids through an IN clause.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerUserRelationNum = 0;
        QueryWrapper<CrmCustomerUserRelationEntity> crmCustomerUserRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client type comes from the "jsbos-origin" header: only the exact value "pc" counts
        // as PC, and any other value or a missing header takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {


            // The permission service receives the current wrapper and returns the wrapper to use,
            // which replaces the local one.
            Object crmCustomerUserRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserRelationQueryWrapper, crmCustomerUserRelationPagination.getMenuId(), "crmCustomerUserRelation"));
            // An empty permission result means the user may see no rows, so an empty list is
            // returned before any query runs.
            if (ObjectUtil.isEmpty(crmCustomerUserRelationObj)) return new ArrayList<>();//客户用户关系表数据权限外，无数据
        crmCustomerUserRelationQueryWrapper = (QueryWrapper<CrmCustomerUserRelationEntity>) crmCustomerUserRelationObj;
            crmCustomerUserRelationNum++;
 }
        //APP端
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {


            Object crmCustomerUserRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserRelationQueryWrapper, crmCustomerUserRelationPagination.getMenuId(), "crmCustomerUserRelation"));
            if (ObjectUtil.isEmpty(crmCustomerUserRelationObj)) return new ArrayList<>();//客户用户关系表数据权限外，无数据
      crmCustomerUserRelationQueryWrapper = (QueryWrapper<CrmCustomerUserRelationEntity>) crmCustomerUserRelationObj;
            crmCustomerUserRelationNum++;
  }

        //查询条件
        if(StringUtils.isNotEmpty(crmCustomerUserRelationPagination.getUserId())) {
            // Each filter is added only when its value is non-empty, and the filters are joined
            // with AND; for example, setting both user id and customer id matches only rows having
            // both.
            crmCustomerUserRelationNum++;
            crmCustomerUserRelationQueryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getUserId, crmCustomerUserRelationPagination.getUserId());
         }
        if(StringUtils.isNotEmpty(crmCustomerUserRelationPagination.getCustomerId())) {
            crmCustomerUserRelationNum++;
            crmCustomerUserRelationQueryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getCustomerId, crmCustomerUserRelationPagination.getCustomerId());
         }
      if(AllIdList.size()>0){
            crmCustomerUserRelationQueryWrapper.lambda().in(CrmCustomerUserRelationEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(crmCustomerUserRelationPagination.getSidx())) {
            // With no sort field requested, the newest rows by creation time come first.
            crmCustomerUserRelationQueryWrapper.lambda().orderByDesc(CrmCustomerUserRelationEntity::getCreatorTime);
        }else{
            //获取排序字段
            try {
                String sidx = crmCustomerUserRelationPagination.getSidx();
                CrmCustomerUserRelationEntity crmCustomerUserRelationEntity = new CrmCustomerUserRelationEntity();
                // sidx must be a Java field name declared on the entity class itself; inherited
                // fields are not found by getDeclaredField and fall through to the default order.
                Field declaredField = crmCustomerUserRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The database column name comes from the field's @TableField value, so a field
                // lacking that annotation is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort value equal to "asc" in any letter case sorts ascending; "ASC"
                // becomes "asc", while "desc" or any other text sorts descending.
                crmCustomerUserRelationQueryWrapper = crmCustomerUserRelationPagination.getSort().toLowerCase().equals("asc") ? crmCustomerUserRelationQueryWrapper.orderByAsc(value) : crmCustomerUserRelationQueryWrapper.orderByDesc(value);
  } catch (NoSuchFieldException e) {
                // An unknown or unannotated sort field is logged and replaced by the default
                // newest-first order instead of failing the request.
                e.printStackTrace();
                crmCustomerUserRelationQueryWrapper.lambda().orderByDesc(CrmCustomerUserRelationEntity::getCreatorTime);
  }
 }
        // The page query runs when total is zero, or when both total and the id list are
        // non-empty; any other combination yields an empty result.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            //定义分页查询：Page为mybatis-plus的分页查询对象
            Page<CrmCustomerUserRelationEntity> page = new Page<>(crmCustomerUserRelationPagination.getCurrentPage(), crmCustomerUserRelationPagination.getPageSize());
            // this.page runs a count and a limited select for the requested page, filling both the
            // records and the overall row count.
            IPage<CrmCustomerUserRelationEntity> userIPage = this.page(page, crmCustomerUserRelationQueryWrapper);
            //setData为分页查询后返回的数据
         return crmCustomerUserRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // The empty case still goes through setData with a zero total, so callers get the same
            // shape as a real page.
            List<CrmCustomerUserRelationEntity> list = new ArrayList<>();
            return crmCustomerUserRelationPagination.setData(list, list.size());
  }

}

    /**
     * Shares the query building of getList; dataType then chooses between a page and the full list
     * of matches.
     */
    @Override
    public List<CrmCustomerUserRelationEntity>  getTypeList(CrmCustomerUserRelationPagination crmCustomerUserRelationPagination, String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerUserRelationNum = 0;
        QueryWrapper<CrmCustomerUserRelationEntity> crmCustomerUserRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // As in getList, only the header value "pc" selects the PC permission branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {


            // A non-empty permission wrapper replaces the local one; an empty one ends the call
            // with an empty list.
            Object crmCustomerUserRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserRelationQueryWrapper, crmCustomerUserRelationPagination.getMenuId(), "crmCustomerUserRelation"));
            if (ObjectUtil.isEmpty(crmCustomerUserRelationObj)) return new ArrayList<>();//客户用户关系表数据权限外，无数据
        crmCustomerUserRelationQueryWrapper = (QueryWrapper<CrmCustomerUserRelationEntity>) crmCustomerUserRelationObj;
            crmCustomerUserRelationNum++;
 }
        //APP端
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {


            Object crmCustomerUserRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserRelationQueryWrapper, crmCustomerUserRelationPagination.getMenuId(), "crmCustomerUserRelation"));
            if (ObjectUtil.isEmpty(crmCustomerUserRelationObj)) return new ArrayList<>();//客户用户关系表数据权限外，无数据
      crmCustomerUserRelationQueryWrapper = (QueryWrapper<CrmCustomerUserRelationEntity>) crmCustomerUserRelationObj;
            crmCustomerUserRelationNum++;
  }

        //查询条件
         if(StringUtils.isNotEmpty(crmCustomerUserRelationPagination.getUserId())) {
            crmCustomerUserRelationNum++;
            // Filters on user id and customer id only when given, combined with AND.
            crmCustomerUserRelationQueryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getUserId, crmCustomerUserRelationPagination.getUserId());
         }
        if(StringUtils.isNotEmpty(crmCustomerUserRelationPagination.getCustomerId())) {
            crmCustomerUserRelationNum++;
            crmCustomerUserRelationQueryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getCustomerId, crmCustomerUserRelationPagination.getCustomerId());
         }
      if(AllIdList.size()>0){
            crmCustomerUserRelationQueryWrapper.lambda().in(CrmCustomerUserRelationEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(crmCustomerUserRelationPagination.getSidx())) {
            crmCustomerUserRelationQueryWrapper.lambda().orderByDesc(CrmCustomerUserRelationEntity::getCreatorTime);
        }else{
            //获取排序字段
            try {
                String sidx = crmCustomerUserRelationPagination.getSidx();
                CrmCustomerUserRelationEntity crmCustomerUserRelationEntity = new CrmCustomerUserRelationEntity();
                // Looks up the requested sort field by its Java name, then sorts by the column
                // named in its @TableField annotation, falling back to newest-first.
                Field declaredField = crmCustomerUserRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerUserRelationQueryWrapper = crmCustomerUserRelationPagination.getSort().toLowerCase().equals("asc") ? crmCustomerUserRelationQueryWrapper.orderByAsc(value) : crmCustomerUserRelationQueryWrapper.orderByDesc(value);
  } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerUserRelationQueryWrapper.lambda().orderByDesc(CrmCustomerUserRelationEntity::getCreatorTime);
  }
 }
     // Only the exact string "0" asks for paging; any other value, including null, returns every
     // matching row.
     if("0".equals(dataType)) {
         if ((total > 0 && AllIdList.size() > 0) || total == 0) {
             //定义分页查询：Page为mybatis-plus的分页查询对象
             Page<CrmCustomerUserRelationEntity> page = new Page<>(crmCustomerUserRelationPagination.getCurrentPage(), crmCustomerUserRelationPagination.getPageSize());
             IPage<CrmCustomerUserRelationEntity> userIPage = this.page(page, crmCustomerUserRelationQueryWrapper);
             //setData为分页查询后返回的数据
             return  crmCustomerUserRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
                List<CrmCustomerUserRelationEntity> list = new ArrayList<>();
                return crmCustomerUserRelationPagination.setData(list, list.size());
        }
    }else{
        // Without paging, all rows matching the filters come back in the chosen order, with no
        // total set on the pagination.
        return this.list(crmCustomerUserRelationQueryWrapper);
    }
   }

   /**
    * Finds the single relation between the given customer and the current user.
    */
   @Override
    public CrmCustomerUserRelationEntity getInfo(String customerId){
        String userId = userProvider.get().getUserId();
        QueryWrapper<CrmCustomerUserRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getCustomerId,customerId)
                .eq(CrmCustomerUserRelationEntity::getUserId,userId);
       // Returns null when nothing matches; MyBatis-Plus getOne raises an error if more than one
       // row matches.
       return this.getOne(queryWrapper);
    }

    /**
     * Same filter as getInfo, but returns every matching row as a list, so duplicate links do not
     * cause an error.
     */
    @Override
    public List<CrmCustomerUserRelationEntity> getInfoByCustomerId(String customerId){
        String userId = userProvider.get().getUserId();
        QueryWrapper<CrmCustomerUserRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getCustomerId,customerId)
                .eq(CrmCustomerUserRelationEntity::getUserId,userId);
        return this.list(queryWrapper);
    }

    /**
     * Takes a raw list of user ids and returns every relation row owned by any of them.
     */
    @Override
    public List<CrmCustomerUserRelationEntity> getMyCustomer(List userId){
        QueryWrapper<CrmCustomerUserRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerUserRelationEntity::getUserId,userId);
        return this.list(queryWrapper);
    }


    /**
     * Inserts the entity as given through MyBatis-Plus save.
     */
    @Override
    public void create(CrmCustomerUserRelationEntity entity){
        this.save(entity);
    }


    @Override
    public boolean update(String id, CrmCustomerUserRelationEntity entity){
        // The path id overwrites any id the entity carried, so the update always targets the row
        // named by the caller.
        entity.setId(id);
        // Returns the MyBatis-Plus result, which is true when the update changed a row.
        return this.updateById(entity);
    }


    @Override
    public void delete(CrmCustomerUserRelationEntity entity){
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
