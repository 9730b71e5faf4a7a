/*
 * Manages product carry records in the crm_product_carry table: permission-filtered paged or plain
 * list queries, lookup by id, creation, update and deletion. Both list methods build one
 * QueryWrapper in a fixed order: the data-permission condition first, because it may replace the
 * wrapper, then the category/product, code and name filters, then ordering, then the page or list
 * query. Create and update copy the form into an entity through JSON and fill in product code,
 * name and category from the product and category services. Before writing, they ask getTimeCycle
 * whether the row's date range clashes with another row of the same product.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmProductCarryEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.mapper.CrmProductCarryMapper;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryCrForm;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryPagination;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryUpForm;
import com.zenrelix.crm.service.CrmAuthorizationModuleService;
import com.zenrelix.crm.service.CrmProductCarryService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 产品套餐
 *
 */
@Service
public class CrmProductCarryServiceImpl extends ServiceImpl<CrmProductCarryMapper, CrmProductCarryEntity> implements CrmProductCarryService {

    /**
     * Gives the current user; only users who are not administrators get the data-permission
     * condition added to list queries.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the query wrapper extended with the data-permission conditions of the given menu for
     * table crm_product_carry, or an empty value when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * This service's own bean; create and update call getTimeCycle through it rather than
     * directly.
     */
    @Autowired
    private CrmProductCarryService crmProductCarryService;
    /**
     * Used in create to look up the authorization module that matches the new entity.
     */
    @Autowired
    private CrmAuthorizationModuleService crmAuthorizationModuleService;

    /**
     * Fills the pagination object with one page of matching rows and returns the records that
     * setData hands back.
     */
    @Override
    public List<CrmProductCarryEntity> getList(CrmProductCarryPagination crmProductCarryPagination) {
        // 当前用户
        userProvider.get().getUserId();
        // 用于存储权限列表
        List<String> AllIdList = new ArrayList<>();
        // 授权总数量
        int total = 0;
        // 条件总数量
        int crmProductUserNum = 0;
        // mysql条件查询对象
        QueryWrapper<CrmProductCarryEntity> crmProductCarryQueryWrapper = new QueryWrapper<>();
        // 权限状态
        boolean pcPermission = true;
        boolean appPermission = true;
        // An isAuth of 0 turns permission filtering off for both the pc and app branches, so every
        // user then sees rows limited only by the search filters.
        if(ObjectUtil.equals(crmProductCarryPagination.getIsAuth(),0)){
            pcPermission = false;
            appPermission = false;
        }
        // 判断操作端类型
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端
        if(isPc){
            // 处理权限问题
            if (pcPermission && !userProvider.get().getIsAdministrator()) {
                // 拼接数据权限
                Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductCarryQueryWrapper, crmProductCarryPagination.getMenuId(), "crm_product_carry"));
                // An empty permission condition means no visible data, so the method returns an
                // empty list without running any query or setting page data.
                if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                // Later filters are added to the wrapper returned here, so the permission step
                // must run before them.
                crmProductCarryQueryWrapper = (QueryWrapper<CrmProductCarryEntity>) crmProductObj;
                crmProductUserNum++;
            }
        }
        // app端
        if(!isPc){
            // 处理权限问题
            if (appPermission && !userProvider.get().getIsAdministrator()) {
                // 拼接数据权限
                Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductCarryQueryWrapper, crmProductCarryPagination.getMenuId(), "crm_product_carry"));
                // Same early exit as the pc branch when the user has no permission condition for
                // this menu.
                if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                // The app branch replaces the wrapper in the same way, so filters added later sit
                // on top of the permission condition.
                crmProductCarryQueryWrapper = (QueryWrapper<CrmProductCarryEntity>) crmProductObj;
                crmProductUserNum++;
            }
        }
        // 判断传递的产品查询值
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getCategoryIdList())){
            //多条件
            crmProductUserNum++;
            // The same id values are matched against both categoryId and productId; and(...) puts
            // the OR in one bracket so it cannot loosen the permission conditions ANDed before it.
            crmProductCarryQueryWrapper.lambda().and(
                    x->x.in(CrmProductCarryEntity::getCategoryId, crmProductCarryPagination.getCategoryIdList()).or()
                            .in(CrmProductCarryEntity::getProductId, crmProductCarryPagination.getCategoryIdList())
            );
        }
        // 判断是否传递productCode,如果传递了以此作为查询条件
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getProductCode())){
            //产品条码
            crmProductUserNum++;
            // like produces a substring match, so code "A1" also matches "XA12".
            crmProductCarryQueryWrapper.lambda().like(CrmProductCarryEntity::getProductCode, crmProductCarryPagination.getProductCode());
        }
        // 判断是否传递productName,如果传递了以此作为查询条件
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getProductName())){
            //产品名称
            crmProductUserNum++;
            // Product name is also a substring match and is ANDed with the code filter when both
            // are given.
            crmProductCarryQueryWrapper.lambda().like(CrmProductCarryEntity::getProductName, crmProductCarryPagination.getProductName());
        }
        if(AllIdList.size()>0){
            // 对比相同的将其renturn
            crmProductCarryQueryWrapper.lambda().in(CrmProductCarryEntity::getId,AllIdList);
        }
        // Without a sort field, rows come back in descending id order.
        if (StringUtils.isEmpty(crmProductCarryPagination.getSidx())) {
            // sidx 如果前端没有传递排序条件，则获取排序字段id,降序排列
            crmProductCarryQueryWrapper.lambda().orderByDesc(CrmProductCarryEntity::getId);
        }else{
            // 排序
            //获取该字段
            try {
                String sidx = crmProductCarryPagination.getSidx();
                CrmProductCarryEntity crmProductCarryEntity = new CrmProductCarryEntity();
                // sidx must be the Java field name of the entity and not the column name;
                // getDeclaredField sees only fields declared on this class, not inherited ones.
                Field declaredField = crmProductCarryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the @TableField value, so the client's field name is
                // mapped to a known column before it reaches ORDER BY; a field without the
                // annotation is treated as unknown.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The comparison ignores case, so "ASC" and "asc" both sort ascending; any other
                // sort value sorts descending.
                if("asc".equals(crmProductCarryPagination.getSort().toLowerCase())){
                    crmProductCarryQueryWrapper = crmProductCarryQueryWrapper.orderByAsc(value);
                }else{
                    crmProductCarryQueryWrapper = crmProductCarryQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort field falls back to descending id instead of
                // failing the query.
                crmProductCarryQueryWrapper.lambda().orderByDesc(CrmProductCarryEntity::getId);
            }
        }
        // 最后查询数据
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // 查询参数对象
            Page<CrmProductCarryEntity> page = new Page<>(crmProductCarryPagination.getCurrentPage(), crmProductCarryPagination.getPageSize());
            // page runs a count query and a limited select for currentPage and pageSize on the
            // finished wrapper.
            IPage<CrmProductCarryEntity> userIPage = this.page(page, crmProductCarryQueryWrapper);
            // setData stores the records and the total count on the pagination object, and its
            // return value becomes this method's result.
            return crmProductCarryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            // 特殊条件的值无返回
            List<CrmProductCarryEntity> list = new ArrayList<>();
            return crmProductCarryPagination.setData(list, list.size());
        }
    }

    /**
     * 列表
     *
     * @param crmProductCarryPagination 搜索条件
     * @param dataType 0：分页，1：列表
     * @return ignore
     */
    @Override
    public List<CrmProductCarryEntity> getTypeList(CrmProductCarryPagination crmProductCarryPagination, String dataType) {
        // 当前用户
        userProvider.get().getUserId();
        // 用于存储权限列表
        List<String> AllIdList = new ArrayList<>();
        // 授权总数量
        int total = 0;
        // 条件总数量
        int crmProductUserNum = 0;
        // mysql条件查询对象
        QueryWrapper<CrmProductCarryEntity> crmProductCarryQueryWrapper = new QueryWrapper<>();
        // 权限状态
        boolean pcPermission = true;
        boolean appPermission = true;
        // Runs the same permission, filter and sort steps as getList; only the final query step
        // depends on dataType.
        if(ObjectUtil.equals(crmProductCarryPagination.getIsAuth(),0)){
            pcPermission = false;
            appPermission = false;
        }
        // 判断操作端类型
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端
        if(isPc){
            // 处理权限问题
            if (pcPermission && !userProvider.get().getIsAdministrator()) {
                // 拼接数据权限
                Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductCarryQueryWrapper, crmProductCarryPagination.getMenuId(), "crm_product_carry"));
                // With no permission condition it returns an empty list, for both paged and list
                // modes.
                if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                crmProductCarryQueryWrapper = (QueryWrapper<CrmProductCarryEntity>) crmProductObj;
                crmProductUserNum++;
            }
        }
        // app端
        if(!isPc){
            // 处理权限问题
            if (appPermission && !userProvider.get().getIsAdministrator()) {
                // 拼接数据权限
                Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductCarryQueryWrapper, crmProductCarryPagination.getMenuId(), "crm_product_carry"));
                if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                crmProductCarryQueryWrapper = (QueryWrapper<CrmProductCarryEntity>) crmProductObj;
                crmProductUserNum++;
            }
        }
        // 判断传递的产品查询值
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getCategoryIdList())){
            //多条件
            crmProductUserNum++;
            // Ids are matched against both the category and the product column, inside one
            // bracket.
            crmProductCarryQueryWrapper.lambda().and(
                    x->x.in(CrmProductCarryEntity::getCategoryId, crmProductCarryPagination.getCategoryIdList()).or()
                            .in(CrmProductCarryEntity::getProductId, crmProductCarryPagination.getCategoryIdList())
            );
        }
        // 判断是否传递productCode,如果传递了以此作为查询条件
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getProductCode())){
            //产品条码
            crmProductUserNum++;
            crmProductCarryQueryWrapper.lambda().like(CrmProductCarryEntity::getProductCode, crmProductCarryPagination.getProductCode());
        }
        // 判断是否传递productName,如果传递了以此作为查询条件
        if(StringUtils.isNotEmpty(crmProductCarryPagination.getProductName())){
            //产品名称
            crmProductUserNum++;
            crmProductCarryQueryWrapper.lambda().like(CrmProductCarryEntity::getProductName, crmProductCarryPagination.getProductName());
        }
        if(AllIdList.size()>0){
            // 对比相同的将其renturn
            crmProductCarryQueryWrapper.lambda().in(CrmProductCarryEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(crmProductCarryPagination.getSidx())) {
            // sidx 如果前端没有传递排序条件，则获取排序字段id,降序排列
            crmProductCarryQueryWrapper.lambda().orderByDesc(CrmProductCarryEntity::getId);
        }else{
            // 排序
            //获取该字段
            try {
                String sidx = crmProductCarryPagination.getSidx();
                CrmProductCarryEntity crmProductCarryEntity = new CrmProductCarryEntity();
                // Same reflection-based mapping as getList: the field name is turned into its
                // @TableField column, or the sort falls back to descending id.
                Field declaredField = crmProductCarryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                if("asc".equals(crmProductCarryPagination.getSort().toLowerCase())){
                    crmProductCarryQueryWrapper = crmProductCarryQueryWrapper.orderByAsc(value);
                }else{
                    crmProductCarryQueryWrapper = crmProductCarryQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Fallback sort used when sidx names no annotated field of the entity.
                crmProductCarryQueryWrapper.lambda().orderByDesc(CrmProductCarryEntity::getId);
            }
        }
        // 最后查询数据
        if ("0".equals(dataType)) {
            // dataType "0" returns one page and sets the pagination totals; any other value, null
            // included, returns every matching row through list without setting page data.
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                // 查询参数对象
                Page<CrmProductCarryEntity> page = new Page<>(crmProductCarryPagination.getCurrentPage(), crmProductCarryPagination.getPageSize());
                IPage<CrmProductCarryEntity> userIPage = this.page(page, crmProductCarryQueryWrapper);
                return crmProductCarryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                // 特殊条件的值无返回
                List<CrmProductCarryEntity> list = new ArrayList<>();
                return crmProductCarryPagination.setData(list, list.size());
            }
        } else {
            // 返回列表
            return this.list(crmProductCarryQueryWrapper);
        }
    }



    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @Override
    public CrmProductCarryEntity getInfo(String id) {
        // Exact match on the primary key, so getOne returns that row or null when the id does not
        // exist.
        QueryWrapper<CrmProductCarryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductCarryEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param crmProductCarryCrForm
     */
    @Override
    @DSTransactional
    public Boolean create(CrmProductCarryCrForm crmProductCarryCrForm) {
        // Creates one row for each product id in productList; a null or empty list saves nothing.
        if (CollectionUtil.isNotEmpty(crmProductCarryCrForm.getProductList())) {
            for (String projectId : crmProductCarryCrForm.getProductList()) {
                // The same form object is reused for every product, so only productId and the
                // dates are overwritten before each JSON conversion to a new entity.
                crmProductCarryCrForm.setProductId(projectId);
                // timeScope must hold at least two entries, start at index 0 and end at index 1; a
                // shorter list throws IndexOutOfBoundsException.
                crmProductCarryCrForm.setStartDate(crmProductCarryCrForm.getTimeScope().get(0));
                crmProductCarryCrForm.setEndDate(crmProductCarryCrForm.getTimeScope().get(1));
                // Each product row gets its own new id.
                String mainId = RandomUtil.uuId();
                CrmProductCarryEntity entity = JsonUtil.getJsonToBean(crmProductCarryCrForm, CrmProductCarryEntity.class);
                // When no module matches the entity, authorizationModule is set to an empty
                // string; otherwise the value copied from the form is kept.
                CrmAuthorizationModuleEntity moduleEntity = crmAuthorizationModuleService.getByProduct(entity);
                if (ObjectUtil.isNull(moduleEntity)) {
                    entity.setAuthorizationModule("");
                }
                // Product code and name are copied from the product, and category id, name and
                // company id from that product's category; when the product is missing they keep
                // the form's values.
                CrmProductEntity info = crmProductService.getInfo(projectId);
                if (ObjectUtil.isNotEmpty(info)) {
                    entity.setProductCode(info.getProductCode());
                    entity.setProductName(info.getProductName());
                    CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(info.getCategoryId());
                    if (ObjectUtil.isNotEmpty(categoryEntity)) {
                        entity.setCategoryId(categoryEntity.getId());
                        entity.setCategoryName(categoryEntity.getName());
                        entity.setCompanyId(categoryEntity.getParentId());
                    }
                }
                // The id is set before the overlap check so that getTimeCycle's not-equal-id
                // condition has a value; a fresh id matches no stored row.
                entity.setId(mainId);
                // A clash for any product throws DataException, and @DSTransactional then undoes
                // the rows already saved for earlier products in this call.
                boolean state = crmProductCarryService.getTimeCycle(entity);
                if (state) {
                    throw new DataException("产品授权周期重复,必须要有默认数据");
                }
                this.save(entity);
            }
        }
        return false;
    }

    /**
     * 修改
     *
     * @param id                    主键
     * @param crmProductCarryUpForm
     */
    @Override
    @DSTransactional
    public Boolean update(String id, CrmProductCarryUpForm crmProductCarryUpForm) {
        // 当前用户
        userProvider.get();
        // A missing id skips all work, and the method returns false.
        CrmProductCarryEntity entity = getInfo(id);
        if(entity!=null){
            // The update form's timeScope follows the same two-entry rule as in create.
            crmProductCarryUpForm.setStartDate(crmProductCarryUpForm.getTimeScope().get(0));
            crmProductCarryUpForm.setEndDate(crmProductCarryUpForm.getTimeScope().get(1));
            // The entity is built only from the form; updateById later uses the id carried by the
            // form, while the id argument serves only the existence check.
            CrmProductCarryEntity subentity = JsonUtil.getJsonToBean(crmProductCarryUpForm, CrmProductCarryEntity.class);
            // Product and category fields are refreshed from the form's productId, so changing the
            // product also changes the stored code, name and category.
            CrmProductEntity info = crmProductService.getInfo(subentity.getProductId());
            if (ObjectUtil.isNotEmpty(info)) {
                subentity.setProductCode(info.getProductCode());
                subentity.setProductName(info.getProductName());
                CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(info.getCategoryId());
                if (ObjectUtil.isNotEmpty(categoryEntity)) {
                    subentity.setCategoryId(categoryEntity.getId());
                    subentity.setCategoryName(categoryEntity.getName());
                    subentity.setCompanyId(categoryEntity.getParentId());
                }
            }
            // On a clash the method returns true and leaves the row unchanged; false means it
            // either updated the row or found no row for the id.
            boolean state = crmProductCarryService.getTimeCycle(subentity);
            if (state) {
                return true;
            }
            this.updateById(subentity);
        }
        return false;
    }

    /**
     * Returns true only when other rows of the same product overlap the form's date range and
     * neither those rows nor the form has isDefault "0".
     */
    @Override
    public boolean getTimeCycle(CrmProductCarryEntity form) {
        QueryWrapper<CrmProductCarryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductCarryEntity::getProductId, form.getProductId());
        // Leaving out the form's own id stops an update from clashing with the row it is
        // replacing.
        queryWrapper.lambda().ne(CrmProductCarryEntity::getId, form.getId());
        // The overlap test includes its ends: start <= form end and end >= form start. An existing
        // 1-10 range and a form range of 10-20 therefore overlap on day 10.
        queryWrapper.lambda().le(CrmProductCarryEntity::getStartDate, form.getEndDate()).ge(CrmProductCarryEntity::getEndDate, form.getStartDate());
        List<CrmProductCarryEntity> list = this.list(queryWrapper);
        List<String> isDefaultList = list.stream().map(CrmProductCarryEntity::getIsDefault).collect(Collectors.toList());
        // Example: an existing row 1-10 with isDefault "1" and a form 5-15 with isDefault "1"
        // overlap with no "0" present, so the result is true; if either has "0", the result is
        // false.
        boolean contains = isDefaultList.contains("0");
        if (form.getIsDefault().equals("0")) {
            contains = true;
        }
        // With no overlapping rows the result is false whatever the isDefault values are.
        if (CollectionUtil.isNotEmpty(list) && !contains) {
            return true;
        }
        return false;
    }

    @Override
    @DSTransactional
    public void delete(CrmProductCarryEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
