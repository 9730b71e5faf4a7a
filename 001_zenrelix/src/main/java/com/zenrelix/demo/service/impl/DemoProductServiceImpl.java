/*
 * Spring service for product records that turns request filter and sort options into MyBatis-Plus
 * query wrappers and runs them through the inherited ServiceImpl page, list, getOne, save,
 * updateById and removeById calls. getList and getTypeList build the same filters and sort order,
 * and getList also lets the authorization service add permission conditions for
 * non-administrators. Create and update copy form objects into entities through a JSON conversion.
 */
package com.zenrelix.demo.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.demo.entity.DemoProductEntity;
import com.zenrelix.demo.mapper.DemoProductMapper;
import com.zenrelix.demo.model.demoproduct.DemoProductCrForm;
import com.zenrelix.demo.model.demoproduct.DemoProductPagination;
import com.zenrelix.demo.model.demoproduct.DemoProductUpForm;
import com.zenrelix.demo.service.DemoProductService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DemoProductServiceImpl extends ServiceImpl<DemoProductMapper, DemoProductEntity> implements DemoProductService {

    /**
     * Supplies the current login user; getList checks its administrator flag and create takes its
     * organize ID.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Adds permission conditions to the product query for users who are not administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of products matching the non-empty filter fields, ordered by the requested
     * column or by sort code, and records the page's total count on the pagination object through
     * setData.
     */
    @Override
    public List<DemoProductEntity> getList(DemoProductPagination demoProductPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int demoProductNum = 0;
        QueryWrapper<DemoProductEntity> demoProductQueryWrapper = new QueryWrapper<>();
        //系统管理员
        if (userProvider.get().getIsAdministrator()){
        }else {
            // The menu ID and the table name demo_product tell the authorization service which
            // rules apply; the wrapper it returns replaces the local one, so the filters below are
            // added on top of the permission conditions.
            String menuId = demoProductPagination.getMenuId();
            AuthorizeConditionModel conditionModel = new AuthorizeConditionModel(demoProductQueryWrapper,menuId,"demo_product");
            Object afterSalesQuestionObj = authorizeService.getCondition(conditionModel);
            demoProductQueryWrapper = (QueryWrapper<DemoProductEntity>)afterSalesQuestionObj;
        }

        // Parent ID uses a like match, so a partial ID also matches; supplier, type and status
        // below use exact equality while code and name are also like matches.
        if (StringUtils.isNotEmpty(demoProductPagination.getParentId())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().like(DemoProductEntity::getParentId, demoProductPagination.getParentId());
        }
        // 所属供应商
        if (StringUtils.isNotEmpty(demoProductPagination.getCompanyId())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getCompanyId, demoProductPagination.getCompanyId());
        }
        // 产品代码
        if (StringUtils.isNotEmpty(demoProductPagination.getProductCode())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().like(DemoProductEntity::getProductCode, demoProductPagination.getProductCode());
        }
        // 产品名称
        if (StringUtils.isNotEmpty(demoProductPagination.getName())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().like(DemoProductEntity::getName, demoProductPagination.getName());
        }
        // 产品类型
        if (StringUtils.isNotEmpty(demoProductPagination.getType())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getType, demoProductPagination.getType());
        }
        // 产品状态
        if (StringUtils.isNotEmpty(demoProductPagination.getEnabledMark())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getEnabledMark, demoProductPagination.getEnabledMark());
        }
        //数据范围
        if(AllIdList.size()>0){demoProductQueryWrapper.lambda().in(DemoProductEntity::getId, AllIdList);}
        //排序
        if(StringUtils.isEmpty(demoProductPagination.getSidx())){
            // With no sort column given, rows come back in ascending sort-code order.
            demoProductQueryWrapper.lambda().orderByAsc(DemoProductEntity::getSortCode);
        }else {
            try{
                // sidx must be a Java field name declared on DemoProductEntity; the column used in
                // ORDER BY is taken from that field's TableField annotation, so a field without
                // the annotation is handled like an unknown one.
                String sidx = demoProductPagination.getSidx();
                DemoProductEntity user = new DemoProductEntity();
                Field field = user.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort value equal to asc in any letter case sorts ascending; for example
                // DESC or any other text gives descending order on the chosen column.
                demoProductQueryWrapper = "asc".equals(demoProductPagination.getSort().toLowerCase())?demoProductQueryWrapper.orderByAsc(value):demoProductQueryWrapper.orderByDesc(value);
            }catch(NoSuchFieldException e){
                // An unknown field name is logged and the default sort-code order is used.
                e.printStackTrace();
                demoProductQueryWrapper.lambda().orderByAsc(DemoProductEntity::getSortCode);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and size come straight from the pagination object; the records and total
            // row count from the paged query go to setData, whose return value is the list handed
            // back to the caller.
            Page<DemoProductEntity> page = new Page<>(demoProductPagination.getCurrentPage(), demoProductPagination.getPageSize());
            IPage<DemoProductEntity> userIPage = this.page(page, demoProductQueryWrapper);
            return demoProductPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<DemoProductEntity> list = new ArrayList<>();
            return demoProductPagination.setData(list,list.size());
        }
    }

    /**
     * Builds the same filters and sort as getList but without the administrator check, permission
     * conditions or parent-ID filter; a dataType of 0 returns one page, any other value returns
     * every matching row.
     */
    @Override
    public List<DemoProductEntity> getTypeList(DemoProductPagination demoProductPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int demoProductNum = 0;
        QueryWrapper<DemoProductEntity> demoProductQueryWrapper = new QueryWrapper<>();
        // 所属供应商
        if (StringUtils.isNotEmpty(demoProductPagination.getCompanyId())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getCompanyId, demoProductPagination.getCompanyId());
        }
        // 产品代码
        if (StringUtils.isNotEmpty(demoProductPagination.getProductCode())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().like(DemoProductEntity::getProductCode, demoProductPagination.getProductCode());
        }
        // 产品名称
        if (StringUtils.isNotEmpty(demoProductPagination.getName())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().like(DemoProductEntity::getName, demoProductPagination.getName());
        }
        // 产品类型
        if (StringUtils.isNotEmpty(demoProductPagination.getType())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getType, demoProductPagination.getType());
        }
        // 产品状态
        if (StringUtils.isNotEmpty(demoProductPagination.getEnabledMark())){
            demoProductNum++;
            demoProductQueryWrapper.lambda().eq(DemoProductEntity::getEnabledMark, demoProductPagination.getEnabledMark());
        }
        //数据范围
        if(AllIdList.size()>0){demoProductQueryWrapper.lambda().in(DemoProductEntity::getId, AllIdList);}
        //排序
        if(StringUtils.isEmpty(demoProductPagination.getSidx())){
            demoProductQueryWrapper.lambda().orderByAsc(DemoProductEntity::getSortCode);
        }else {
            try{
                String sidx = demoProductPagination.getSidx();
                DemoProductEntity user = new DemoProductEntity();
                Field field = user.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                demoProductQueryWrapper = "asc".equals(demoProductPagination.getSort().toLowerCase())?demoProductQueryWrapper.orderByAsc(value):demoProductQueryWrapper.orderByDesc(value);
            }catch(NoSuchFieldException e){
                e.printStackTrace();
                demoProductQueryWrapper.lambda().orderByAsc(DemoProductEntity::getSortCode);
            }
        }
        // Comparing with the constant first keeps a null dataType from throwing; null falls
        // through to the unpaged list.
        if ("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<DemoProductEntity> page = new Page<>(demoProductPagination.getCurrentPage(), demoProductPagination.getPageSize());
                IPage<DemoProductEntity> userIPage = this.page(page, demoProductQueryWrapper);
                return demoProductPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<DemoProductEntity> list = new ArrayList<>();
                return demoProductPagination.setData(list,list.size());
            }
        }else {
            // The unpaged branch does not call setData, so the pagination object's total is left
            // as it was.
            return this.list(demoProductQueryWrapper);
        }
    }

    /**
     * Looks up one product by primary key; getOne returns null when no row matches.
     */
    @Override
    public DemoProductEntity getInfo(String id) {
        QueryWrapper<DemoProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DemoProductEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Product code lookup goes through getOne, which in MyBatis-Plus throws when more than one row
     * shares the code instead of picking one.
     */
    @Override
    public DemoProductEntity getProductByCode(String productCode) {
        QueryWrapper<DemoProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DemoProductEntity::getProductCode,productCode);
        return this.getOne(queryWrapper);
    }

    /**
     * Stores a new product under a fresh UUID inside a dynamic-datasource transaction, copying
     * form fields through a JSON conversion and overwriting the company ID with the current user's
     * organize ID, so any company sent in the form is ignored.
     */
    @Override
    @DSTransactional
    public void create(DemoProductCrForm demoProductCrForm) {
        String mainId = RandomUtil.uuId();
        DemoProductEntity entity = JsonUtil.getJsonToBean(demoProductCrForm, DemoProductEntity.class);
        String organizeId = userProvider.get().getOrganizeId();
        entity.setCompanyId(organizeId);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Updates only when a product with this ID already exists, so an unknown ID is silently
     * ignored; the form is copied into a new entity carrying the given ID and updateById writes it
     * over the stored row.
     */
    @Override
    @DSTransactional
    public void update(String id, DemoProductUpForm demoProductUpForm) {
        userProvider.get();
        DemoProductEntity entity = this.getInfo(id);
        if(entity!= null){
            DemoProductEntity subentity = JsonUtil.getJsonToBean(demoProductUpForm, DemoProductEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Deletes by the entity's ID; a null entity does nothing.
     */
    @Override
    @DSTransactional
    public void delete(DemoProductEntity entity) {
        if(entity!= null){
            this.removeById(entity.getId());
        }
    }

}
