/*
 * Stores and queries rows that link a customer to a company, each row carrying a source field that
 * holds comma-separated origin codes. getList and getTypeList share one query-building sequence: a
 * permission condition where that branch is enabled, customer, company and source filters, then a
 * sort taken from the pagination's sidx and sort. The result is either one page or every match.
 * The plain CRUD methods wrap the MyBatis-Plus base service. updateByAddProduct and
 * updateByRemoveProduct keep code "1" in the source in step with a customer's products: add puts
 * it in place, and remove takes it out once the customer is no longer assigned to the product's
 * company.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.mapper.CrmCustomerCompanyRelationMapper;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationPagination;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户伙伴关系
 *
 */
@Service
public class CrmCustomerCompanyRelationServiceImpl extends ServiceImpl<CrmCustomerCompanyRelationMapper, CrmCustomerCompanyRelationEntity> implements CrmCustomerCompanyRelationService {
    /**
     * Supplies the logged-in user, whose administrator flag decides whether the permission lookup
     * runs.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns the menu id into a permission-scoped query wrapper for non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves a product's company in the remove path and loads the product row in the add path.
     */
    @Autowired
    private CrmProductService crmProductService;
    /**
     * Lists the customers assigned to a company, as maps read by their customerId key.
     */
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    /**
     * Loads a product's category in the add path; the category's parentId is taken as the company
     * id.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Filters, sorts and pages relation rows from the pagination object, then hands the page
     * records and total back through the pagination's setData. It returns whatever that call
     * returns.
     */
    @Override
    public List<CrmCustomerCompanyRelationEntity> getList(CrmCustomerCompanyRelationPagination crmCustomerCompanyRelationPagination) {
        userProvider.get().getUserId();
        //数据权限范围条件
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //普通条件开启数
        int crmCustomerCompanyRelationNum = 0;
        //普通条件、高级条件、或者
        QueryWrapper<CrmCustomerCompanyRelationEntity> crmCustomerCompanyRelationQueryWrapper = new QueryWrapper<>();
        //根据登录用户替换数据权限(第一次数据权限模板替换)
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断是否为电脑端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission){
            //判断是否为管理员
            if(!userProvider.get().getIsAdministrator()){
                // For a non-administrator, the wrapper built so far is passed in and a
                // permission-scoped wrapper is expected back. An empty result means no visible
                // data, so the method returns an empty list before any query runs.
                Object crmCustomerCompanyRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerCompanyRelationQueryWrapper, crmCustomerCompanyRelationPagination.getMenuId(),"crmCustomerCompanyRelation"));
                if(ObjectUtil.isEmpty(crmCustomerCompanyRelationObj)){
                    return new ArrayList<>();
                }
                // Every condition added after this point is appended to the wrapper returned by
                // the permission service, not to the fresh one.
                crmCustomerCompanyRelationQueryWrapper = (QueryWrapper<CrmCustomerCompanyRelationEntity>) crmCustomerCompanyRelationObj;
                crmCustomerCompanyRelationNum++;
            }
        }
        if(!isPc && appPermission){
            //判断是否为管理员
            if(!userProvider.get().getIsAdministrator()){
                    Object crmCustomerCompanyRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerCompanyRelationQueryWrapper, crmCustomerCompanyRelationPagination.getMenuId(),"crmCustomerCompanyRelation"));
                    if(ObjectUtil.isEmpty(crmCustomerCompanyRelationObj)){
                        return new ArrayList<>();
                    }
                    crmCustomerCompanyRelationQueryWrapper = (QueryWrapper<CrmCustomerCompanyRelationEntity>) crmCustomerCompanyRelationObj;
                    crmCustomerCompanyRelationNum++;
            }
        }
        //普通条件开始
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getCustomerId())) {
            crmCustomerCompanyRelationNum++;
            // like() does a contains match, so a customerId of "12" also matches "123" and "412".
            // The same holds for source below.
            crmCustomerCompanyRelationQueryWrapper.lambda().like(CrmCustomerCompanyRelationEntity::getCustomerId, crmCustomerCompanyRelationPagination.getCustomerId());
        }
        // Unlike customerId and source, companyId is compared for exact equality.
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getCompanyId())) {
            crmCustomerCompanyRelationNum++;
            crmCustomerCompanyRelationQueryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCompanyId, crmCustomerCompanyRelationPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getSource())) {
            crmCustomerCompanyRelationNum++;
            crmCustomerCompanyRelationQueryWrapper.lambda().like(CrmCustomerCompanyRelationEntity::getSource, crmCustomerCompanyRelationPagination.getSource());
        }

        if(AllIdList.size()>0){
            crmCustomerCompanyRelationQueryWrapper.lambda().in(CrmCustomerCompanyRelationEntity::getId, AllIdList);
        }

        //标准列表排序
        if (StringUtils.isEmpty(crmCustomerCompanyRelationPagination.getSidx())) {
            // With no sort field given, the newest ids come first, assuming ids grow over time.
            crmCustomerCompanyRelationQueryWrapper.lambda().orderByDesc(CrmCustomerCompanyRelationEntity::getId);
        } else {
            try {
                String sidx=crmCustomerCompanyRelationPagination.getSidx();
                CrmCustomerCompanyRelationEntity crmCustomerCompanyRelationEntity= new CrmCustomerCompanyRelationEntity();
                // sidx must be a declared field name of the entity; an unknown name is printed and
                // the default id order is used.
                Field declaredField = crmCustomerCompanyRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field name is turned into its @TableField column. A field without that
                // annotation is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // From here on, sidx holds the annotated column name and no longer the entity
                // field name, so the string ordering methods put it into the SQL.
                sidx = tableField.value();
                // Only sort equal to asc, ignoring case, orders ascending. For example, ASC or Asc
                // ascends, while desc, empty text or any other word descends.
                crmCustomerCompanyRelationQueryWrapper = "asc".equals(crmCustomerCompanyRelationPagination.getSort().toLowerCase()) ? crmCustomerCompanyRelationQueryWrapper.orderByAsc(sidx) : crmCustomerCompanyRelationQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerCompanyRelationQueryWrapper.lambda().orderByDesc(CrmCustomerCompanyRelationEntity::getId);
            }
        }
        if((total>0 && AllIdList.size()>0) || (total==0)){
            //处理后分页
            Page<CrmCustomerCompanyRelationEntity> page = new Page<>(crmCustomerCompanyRelationPagination.getCurrentPage(), crmCustomerCompanyRelationPagination.getPageSize());
            // The page number and page size come straight from the pagination. The returned IPage
            // carries both that page's rows and the total count of all matching rows.
            IPage<CrmCustomerCompanyRelationEntity> userIPage = this.page(page, crmCustomerCompanyRelationQueryWrapper);
            return crmCustomerCompanyRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<CrmCustomerCompanyRelationEntity> list = new ArrayList<>();
            return crmCustomerCompanyRelationPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and sorted query as getList. When dataType is "0" it returns one
     * page through setData. For any other value, including null, it returns every matching row
     * with no page limit.
     */
    @Override
    public List<CrmCustomerCompanyRelationEntity> getTypeList(CrmCustomerCompanyRelationPagination crmCustomerCompanyRelationPagination, String dataType) {
         userProvider.get().getUserId();
         //数据权限范围条件
         List<String> AllIdList = new ArrayList<>();
         int total = 0;
         //普通条件开启数
         int crmCustomerCompanyRelationNum = 0;
         //普通条件、高级条件、或者
         QueryWrapper<CrmCustomerCompanyRelationEntity> crmCustomerCompanyRelationQueryWrapper = new QueryWrapper<>();
         //根据登录用户替换数据权限(第一次数据权限模板替换)
         boolean pcPermission = false;
         boolean appPermission = false;
         //判断是否为电脑端
         boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
         if(isPc && pcPermission){
             //判断是否为管理员
             if(!userProvider.get().getIsAdministrator()){
                 // Same permission lookup as in getList, again answering an empty condition with
                 // an empty list.
                 Object crmCustomerCompanyRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerCompanyRelationQueryWrapper, crmCustomerCompanyRelationPagination.getMenuId(),"crmCustomerCompanyRelation"));
                 if(ObjectUtil.isEmpty(crmCustomerCompanyRelationObj)){
                     return new ArrayList<>();
                 }
                 crmCustomerCompanyRelationQueryWrapper = (QueryWrapper<CrmCustomerCompanyRelationEntity>) crmCustomerCompanyRelationObj;
                 crmCustomerCompanyRelationNum++;
             }
         }
         if(!isPc && appPermission){
             //判断是否为管理员
             if(!userProvider.get().getIsAdministrator()){
                 Object crmCustomerCompanyRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerCompanyRelationQueryWrapper, crmCustomerCompanyRelationPagination.getMenuId(),"crmCustomerCompanyRelation"));
                 if(ObjectUtil.isEmpty(crmCustomerCompanyRelationObj)){
                     return new ArrayList<>();
                 }
                 crmCustomerCompanyRelationQueryWrapper = (QueryWrapper<CrmCustomerCompanyRelationEntity>) crmCustomerCompanyRelationObj;
                 crmCustomerCompanyRelationNum++;
             }
         }
         //普通条件开始
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getCustomerId())) {
            crmCustomerCompanyRelationNum++;
            crmCustomerCompanyRelationQueryWrapper.lambda().like(CrmCustomerCompanyRelationEntity::getCustomerId, crmCustomerCompanyRelationPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getCompanyId())) {
            crmCustomerCompanyRelationNum++;
            crmCustomerCompanyRelationQueryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCompanyId, crmCustomerCompanyRelationPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(crmCustomerCompanyRelationPagination.getSource())) {
            crmCustomerCompanyRelationNum++;
            crmCustomerCompanyRelationQueryWrapper.lambda().like(CrmCustomerCompanyRelationEntity::getSource, crmCustomerCompanyRelationPagination.getSource());
        }

         if(AllIdList.size()>0){
             crmCustomerCompanyRelationQueryWrapper.lambda().in(CrmCustomerCompanyRelationEntity::getId, AllIdList);
         }

         //标准列表排序
         if (StringUtils.isEmpty(crmCustomerCompanyRelationPagination.getSidx())) {
             crmCustomerCompanyRelationQueryWrapper.lambda().orderByDesc(CrmCustomerCompanyRelationEntity::getId);
         } else {
             try {
                 String sidx=crmCustomerCompanyRelationPagination.getSidx();
                 CrmCustomerCompanyRelationEntity crmCustomerCompanyRelationEntity= new CrmCustomerCompanyRelationEntity();
                 // The same field-to-column lookup as in getList. An unknown field, or one without
                 // @TableField, falls back to descending id order.
                 Field declaredField = crmCustomerCompanyRelationEntity.getClass().getDeclaredField(sidx);
                 declaredField.setAccessible(true);
                 TableField tableField = declaredField.getAnnotation(TableField.class);
                 if (tableField == null) {
                     throw new NoSuchFieldException(sidx);
                 }
                 sidx = tableField.value();
                 crmCustomerCompanyRelationQueryWrapper = "asc".equals(crmCustomerCompanyRelationPagination.getSort().toLowerCase()) ? crmCustomerCompanyRelationQueryWrapper.orderByAsc(sidx) : crmCustomerCompanyRelationQueryWrapper.orderByDesc(sidx);
             } catch (NoSuchFieldException e) {
                 e.printStackTrace();
                 crmCustomerCompanyRelationQueryWrapper.lambda().orderByDesc(CrmCustomerCompanyRelationEntity::getId);
             }
         }
         //判断是否有分页
         if ("0".equals(dataType)) {
                 // Reached only when dataType is "0"; the final list call below serves every other
                 // value.
                 if((total>0 && AllIdList.size()>0) || (total==0)){
                     //处理后分页
                     Page<CrmCustomerCompanyRelationEntity> page = new Page<>(crmCustomerCompanyRelationPagination.getCurrentPage(), crmCustomerCompanyRelationPagination.getPageSize());
                     IPage<CrmCustomerCompanyRelationEntity> userIPage = this.page(page, crmCustomerCompanyRelationQueryWrapper);
                     return crmCustomerCompanyRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
                 }else{
                     List<CrmCustomerCompanyRelationEntity> list = new ArrayList<>();
                     return crmCustomerCompanyRelationPagination.setData(list, list.size());
                 }
         }
         //无分页，直接放代码
         return this.list(crmCustomerCompanyRelationQueryWrapper);
    }

    /**
     * Looks up one relation by id. MyBatis-Plus getOne gives null when no row matches.
     */
    @Override
    public CrmCustomerCompanyRelationEntity getInfo(String id) {
        QueryWrapper<CrmCustomerCompanyRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCustomerCompanyRelationEntity entity) {
        // Saves the entity as given, with no defaults or id filled in here. Compare
        // updateByAddProduct, which sets a generated id before saving.
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerCompanyRelationEntity entity) {
        // Writes the path id onto the caller's entity object, so the id from the argument wins
        // over any id already inside the entity.
        entity.setId(id);
        // Returns true when MyBatis-Plus reports the row was updated by its id.
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerCompanyRelationEntity entity) {
        // A null entity is ignored and nothing is deleted.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * 根据客户id和伙伴id查询关系
     * @param customerId
     * @param companyId
     * @param source 可以为空
     */
    @Override
    public List<CrmCustomerCompanyRelationEntity> getByCustomerAndCompanyIdAndSource(String customerId, String companyId, String source){
        // Each id is added as an equality condition only when it is non-empty. With both ids empty
        // the query has no conditions and returns every row.
        QueryWrapper<CrmCustomerCompanyRelationEntity> queryWrapper = new QueryWrapper<>();
        if(StrUtil.isNotEmpty(customerId)){
            queryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCustomerId, customerId);
        }
        if (StringUtils.isNotEmpty(companyId)){
            queryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCompanyId, companyId);
        }
        return this.list(queryWrapper);
    }

    /**
     * Removes code "1" from a customer's relation with a product's company, but only when that
     * customer is no longer among the company's assigned customers. Otherwise it changes nothing.
     */
    @Override
    public boolean updateByRemoveProduct(String productId, String customerId) {
        //判断客户是否有权限购买
        //查出该商品所属的伙伴id
        String companyId = crmProductService.getCompanyId(productId);
        // A product with no resolvable company needs no relation change, and this still counts as
        // success.
        if (StrUtil.isEmpty(companyId)) {
            return true;
        }
        //将该公司分配给的所有客户查出
        List<Map> customerIdByCompanyId = crmProductRelationService.getCustomerIdByCompanyId(companyId);
        // Keeps only the assignment entries whose customerId equals the given customer. A
        // non-empty result means the customer still has access, and the relation is left alone.
        List<Map> list2 = customerIdByCompanyId.stream().filter(map -> StrUtil.equals(map.get("customerId").toString(), customerId))
                .collect(Collectors.toList());
        // 客户没权限购买该产品，伙伴关系管理中，客户拥有该产品的权限也消除
        if(CollectionUtil.isEmpty(list2)){
            // Only the first matching relation is changed, even when the lookup returns several.
            List<CrmCustomerCompanyRelationEntity> list = getByCustomerAndCompanyIdAndSource(customerId, companyId, null);
            if(CollectionUtil.isNotEmpty(list)){
                CrmCustomerCompanyRelationEntity relationEntity = list.get(0);
                String source = relationEntity.getSource();
                //相互关系只有因为购买商品而产生了，只需要删除
                if (source.equals("1")){
                    // A source of exactly "1" means the purchase was the only origin, so the whole
                    // row is deleted.
                    this.removeById(relationEntity.getId());
                } else if (relationEntity.getSource().contains("1")) {
                    //相互关系起码有两条，只去掉来源1
                    String[] split = source.split(",");
                    // 将数组转换为 List
                    List<String> list1 = Arrays.asList(split);
                    // Splits the source on commas and drops every element equal to "1". For
                    // example, "1,2" becomes ["2"] and "2,1,3" becomes ["2","3"].
                    List ll = list1.stream().filter(s -> !StrUtil.equals(s, "1")).collect(Collectors.toList());
                    // Joins the remaining codes with commas, so ["2","3"] becomes "2,3", which is
                    // then written back through update.
                    String join = CollectionUtil.join(ll, ",");
                    relationEntity.setSource(join);
                    this.update(relationEntity.getId(), relationEntity);
                }
            }
        }


        // Returns true on every path, whether a row was deleted, edited or left alone.
        return true;
    }

    /**
     * Makes sure the customer's relation with the product's company carries code "1". It creates
     * the row when none exists, or appends the code to an existing row.
     */
    @Override
    public boolean updateByAddProduct(String productId, String customerId) {
        //找到商品所属伙伴
        String companyId = "";
        // Loads the product by id so that its category id can be read on the next line.
        CrmProductEntity one = crmProductService.getOne(Wrappers.<CrmProductEntity>lambdaQuery().eq(CrmProductEntity::getId, productId));
        CrmProductCategoryEntity productCompany = crmProductCategoryService.getOne(Wrappers.<CrmProductCategoryEntity>lambdaQuery().eq(CrmProductCategoryEntity::getId, one.getCategoryId()));
        if(!ObjectUtil.isEmpty(productCompany)){
            // The category's parentId is taken as the company id. When no category row is found,
            // companyId stays empty.
            companyId = productCompany.getParentId();
        }

        //判断客户是否已是该伙伴合作者
        if (StrUtil.isEmpty(companyId)) {
            // No company can be found for the product, so no relation is created.
            return false;
        }
        // The lookup matches on customer and company; at most the first match is used below.
        List<CrmCustomerCompanyRelationEntity> byCustomerAndCompanyIdAndSource = getByCustomerAndCompanyIdAndSource(customerId, companyId, "1");
        //判断客户与伙伴之间关系
        if(CollectionUtil.isEmpty(byCustomerAndCompanyIdAndSource)){
            //若无则创建
            CrmCustomerCompanyRelationEntity relationEntity = new CrmCustomerCompanyRelationEntity();
            relationEntity.setCustomerId(customerId);
            relationEntity.setCompanyId(companyId);
            relationEntity.setSource("1");
            // A new UUID from RandomUtil.uuId is set as the primary key before saving the new row.
            relationEntity.setId(RandomUtil.uuId());
            this.save(relationEntity);
        } else {
            //已有关系则补上来源1
            CrmCustomerCompanyRelationEntity relationEntity = byCustomerAndCompanyIdAndSource.get(0);
            // StrUtil.contains is a substring test: for example, a source of "2" becomes "2,1",
            // while "1,2" is left as it is.
            if(!StrUtil.contains(relationEntity.getSource(),"1")){
                relationEntity.setSource(relationEntity.getSource()+",1");
                this.update(relationEntity.getId(),relationEntity);
            }
        }

        // Returns false on every path, whether or not a relation was written.
        return false;
    }
}
