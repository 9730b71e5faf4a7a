/*
 * Stores and queries CRM rows that link a product to its category and to the people responsible
 * for it (product manager, development head, test head). getList and getTypeList both build one
 * MyBatis-Plus QueryWrapper step by step: an optional data-permission condition, then one filter
 * per non-empty pagination field, then a sort. They then either page the query, writing the
 * records and total back into the pagination object, or list every match. create and update copy a
 * form into an entity through JSON and fill in product, category and dictionary names from other
 * services before writing. Writes run under @DSTransactional.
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
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductUserEntity;
import com.zenrelix.crm.mapper.CrmProductUserMapper;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserCrForm;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserPagination;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserUpForm;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductUserService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 使用人员管理
 */
@Service
public class CrmProductUserServiceImpl extends ServiceImpl<CrmProductUserMapper, CrmProductUserEntity> implements CrmProductUserService {
    /**
     * Supplies the current user; the administrator flag decides whether the permission condition
     * is applied in getList.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and table name into a permission-filtered query wrapper for
     * non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used by create and update to copy the product name and code onto the row.
     */
    @Autowired
    private CrmProductService crmProductService;
    /**
     * Used by create and update to copy the category name and to take the category's parent id as
     * the company id.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * Resolves the display name of the project problem from a dictionary.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Override
    public List<CrmProductUserEntity> getList(CrmProductUserPagination crmProductUserPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductUserNum = 0;

        QueryWrapper<CrmProductUserEntity> crmProductUserQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // An isAuth equal to the Integer 0 turns off permission filtering for both PC and app
        // requests, so every user then goes through the same unrestricted query.
        if(ObjectUtil.equals(crmProductUserPagination.getIsAuth(),0)){
            pcPermission=false;
            appPermission=false;
        }
        // Only a "jsbos-origin" header of exactly "pc" selects the PC branch. A missing header or
        // any other value goes to the app branch. The two branches build the same condition and
        // differ only in which flag gates them.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc){
            if(pcPermission){
                if(!userProvider.get().getIsAdministrator()){
                    AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(crmProductUserQueryWrapper,crmProductUserPagination.getMenuId(),"crm_product_user");
                    // The returned object replaces the wrapper, so every filter added below is
                    // appended to the permission condition rather than to the empty wrapper.
                    Object crmProductObj = authorizeService.getCondition(authorizeConditionModel);
                    // No permission condition means the user may see nothing. The empty list is
                    // returned before setData, so the pagination object's data and total are left
                    // untouched.
                    if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                    crmProductUserQueryWrapper = (QueryWrapper<CrmProductUserEntity>) crmProductObj;
                    crmProductUserNum++;
                }
            }
        }else{
            if(appPermission){
                if(!userProvider.get().getIsAdministrator()) {
                    AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(crmProductUserQueryWrapper,crmProductUserPagination.getMenuId(),"crm_product_user");
                    Object crmProductObj = authorizeService.getCondition(authorizeConditionModel);
                    if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
                    crmProductUserQueryWrapper = (QueryWrapper<CrmProductUserEntity>) crmProductObj;
                    crmProductUserNum++;
                }
            }
        }
        if(StringUtils.isNotEmpty(crmProductUserPagination.getCategoryIdList())){
            //根据当前菜单下分组条件,查询指定分类或产品
            crmProductUserNum++;
            // The same id values are matched against either the category id or the product id, so
            // a selection can name groups and single products together. Wrapping the OR inside
            // and(...) keeps it from loosening the permission and later filters.
            crmProductUserQueryWrapper.lambda().and(x->x.in(CrmProductUserEntity::getCategoryId,crmProductUserPagination.getCategoryIdList()).or().in(CrmProductUserEntity::getProductId,crmProductUserPagination.getCategoryIdList()));
        }
        //产品编码
        if (StringUtils.isNotEmpty(crmProductUserPagination.getProductCode())) {
            crmProductUserNum++;
            // Code and name are substring matches, while the three people filters below must match
            // exactly.
            crmProductUserQueryWrapper.lambda().like(CrmProductUserEntity::getProductCode, crmProductUserPagination.getProductCode());
        }
        //产品名称
        if (StringUtils.isNotEmpty(crmProductUserPagination.getProductName())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().like(CrmProductUserEntity::getProductName, crmProductUserPagination.getProductName());
        }
        //产品负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getProductManager())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().eq(CrmProductUserEntity::getProductManager, crmProductUserPagination.getProductManager());
        }
        //研发负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getExploitHead())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().eq(CrmProductUserEntity::getExploitHead, crmProductUserPagination.getExploitHead());
        }
        //测试负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getTestHead())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().eq(CrmProductUserEntity::getTestHead, crmProductUserPagination.getTestHead());
        }
        if (AllIdList.size() > 0) {
            crmProductUserQueryWrapper.lambda().in(CrmProductUserEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(crmProductUserPagination.getSidx())){
            crmProductUserQueryWrapper.lambda().orderByDesc(CrmProductUserEntity::getId);
        }else{
            try {
                String sidx = crmProductUserPagination.getSidx();
                CrmProductUserEntity crmProductUserEntity = new CrmProductUserEntity();
                // sidx must be the name of a declared entity field. The ORDER BY column is that
                // field's @TableField value, so request text is never placed into the SQL itself.
                // An unknown name is printed and the default id order is used.
                Field declaredField = crmProductUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", in any letter case, gives a descending order on
                // the mapped column.
                crmProductUserQueryWrapper = "asc".equals(crmProductUserPagination.getSort().toLowerCase())?
                        crmProductUserQueryWrapper.orderByAsc(value)
                        :crmProductUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductUserQueryWrapper.lambda().orderByDesc(CrmProductUserEntity::getId);
            }
        }
        // total and AllIdList are not changed above, so total == 0 holds and the paged query
        // always runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page takes the 1-based current page and the page size. this.page runs a count query
            // plus the limited select, and setData stores the records and the total, then returns
            // the records.
            Page<CrmProductUserEntity> page = new Page<>(crmProductUserPagination.getCurrentPage(), crmProductUserPagination.getPageSize());
            IPage<CrmProductUserEntity> userIPage = this.page(page, crmProductUserQueryWrapper);
            return crmProductUserPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmProductUserEntity> list = new ArrayList<>();
            return crmProductUserPagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmProductUserEntity> getTypeList(CrmProductUserPagination crmProductUserPagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductUserNum = 0;

        QueryWrapper<CrmProductUserEntity> crmProductUserQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(crmProductUserPagination.getCategoryIdList())){
            //根据当前菜单下分组条件,查询指定分类
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().in(CrmProductUserEntity::getCategoryId,crmProductUserPagination.getCategoryIdList());
        }
        //产品负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getProductManager())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().like(CrmProductUserEntity::getProductManager, crmProductUserPagination.getProductManager());
        }
        //研发负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getExploitHead())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().like(CrmProductUserEntity::getExploitHead, crmProductUserPagination.getExploitHead());
        }
        //测试负责人
        if (StringUtils.isNotEmpty(crmProductUserPagination.getTestHead())) {
            crmProductUserNum++;
            crmProductUserQueryWrapper.lambda().like(CrmProductUserEntity::getTestHead, crmProductUserPagination.getTestHead());
        }
        if (AllIdList.size() > 0) {
            crmProductUserQueryWrapper.lambda().in(CrmProductUserEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(crmProductUserPagination.getSidx())){
            crmProductUserQueryWrapper.lambda().orderByDesc(CrmProductUserEntity::getId);
        }else{
            try {
                String sidx = crmProductUserPagination.getSidx();
                CrmProductUserEntity crmProductUserEntity = new CrmProductUserEntity();
                Field declaredField = crmProductUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmProductUserQueryWrapper = "asc".equals(crmProductUserPagination.getSort().toLowerCase())?
                        crmProductUserQueryWrapper.orderByAsc(value)
                        :crmProductUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductUserQueryWrapper.lambda().orderByDesc(CrmProductUserEntity::getId);
            }
        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmProductUserEntity> page = new Page<>(crmProductUserPagination.getCurrentPage(), crmProductUserPagination.getPageSize());
                IPage<CrmProductUserEntity> userIPage = this.page(page, crmProductUserQueryWrapper);
                return crmProductUserPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmProductUserEntity> list = new ArrayList<>();
                return crmProductUserPagination.setData(list, list.size());
            }
        }else{
            // No page bounds apply here, so the whole filtered table is read.
            return this.list(crmProductUserQueryWrapper);
        }
    }

    @Override
    public CrmProductUserEntity getInfo(String id){
        QueryWrapper<CrmProductUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductUserEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(CrmProductUserCrForm crmProductUserCrForm){
        if(CollectionUtil.isNotEmpty(crmProductUserCrForm.getProductList())){
            for (String productId:crmProductUserCrForm.getProductList()){
                // Each product gets a fresh random id. This is why one product can end up with
                // several rows.
                String mainId = RandomUtil.uuId();
                // The entity is rebuilt from the form on every pass, so names filled in for one
                // product never carry over to the next.
                CrmProductUserEntity entity= JsonUtil.getJsonToBean(crmProductUserCrForm,CrmProductUserEntity.class);
                CrmProductEntity info = crmProductService.getInfo(productId);
                // An unknown product id still saves a row, but with the name and code copied from
                // the form.
                if(ObjectUtil.isNotEmpty(info)){
                    entity.setProductName(info.getProductName());
                    entity.setProductCode(info.getProductCode());
                }
                //产品分组
                CrmProductCategoryEntity crmProductEntity = crmProductCategoryService.getInfo(entity.getCategoryId());
                if(ObjectUtil.isNotEmpty(crmProductEntity)){
                    entity.setCategoryName(crmProductEntity.getName());
                    entity.setCompanyId(crmProductEntity.getParentId());
                }
                // The second argument selects the dictionary in which the project problem id is
                // looked up.
                entity.setProjectProblemName(baseDataUtil.getDictName(entity.getProjectProblemId(),"4404794028919386291"));
                entity.setProductId(productId);
                entity.setId(mainId);
                //提交
                this.save(entity);
            }
        }
    }

    @Override
    @DSTransactional
    public void update(String id, CrmProductUserUpForm crmProductUserUpForm){
        userProvider.get();
        // Loaded only to confirm that the row exists; none of its values are reused.
        CrmProductUserEntity entity= getInfo(id);
        if(entity!= null){
            CrmProductUserEntity subentity= JsonUtil.getJsonToBean(crmProductUserUpForm,CrmProductUserEntity.class);
            CrmProductEntity info = crmProductService.getInfo(subentity.getProductId());
            if(ObjectUtil.isNotEmpty(info)){
                subentity.setProductName(info.getProductName());
                subentity.setProductCode(info.getProductCode());
            }
            //产品分组
            CrmProductCategoryEntity crmProductEntity = crmProductCategoryService.getInfo(subentity.getCategoryId());
            if(ObjectUtil.isNotEmpty(crmProductEntity)){
                subentity.setCategoryName(crmProductEntity.getName());
                subentity.setCompanyId(crmProductEntity.getParentId());
            }
            subentity.setProjectProblemName(baseDataUtil.getDictName(subentity.getProjectProblemId(),"4404794028919386291"));
            // The row written is the one whose id was checked above.
            subentity.setId(id);
            // The update is keyed by the path id, whatever id the form carries.
            this.updateById(subentity);
        }
    }

    @Override
    public List<CrmProductUserEntity> getByProjectProblemId(String id) {
        QueryWrapper<CrmProductUserEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductUserEntity::getProjectProblemId,id);
        return this.list(queryWrapper);
    }

    /**
     * If more than one row has this product id, the first one is returned. create adds a row per
     * product on every call.
     */
    @Override
    public CrmProductUserEntity getByProductId(String id) {
        QueryWrapper<CrmProductUserEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductUserEntity::getProductId,id);
        // The false flag makes getOne return the first match instead of throwing when several rows
        // share the product id. It returns null when none match.
        return this.getOne(queryWrapper, false);
    }

    @Override
    @DSTransactional
    public void delete(CrmProductUserEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }
}
