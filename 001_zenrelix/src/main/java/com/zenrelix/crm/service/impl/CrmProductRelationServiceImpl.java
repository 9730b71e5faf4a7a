/*
 * Queries and maintains product-to-customer relation rows on top of MyBatis-Plus, combining
 * filters on the relation table with lookups in the product and customer services. The list
 * methods build one QueryWrapper step by step. Data-permission conditions from AuthorizeService
 * come first, then direct field filters. Id sets resolved from products, categories and customer
 * addresses are then turned into in-clauses, and ordering and paging come last. Paged results go
 * back through the pagination object's setData, which receives the records and the total. The
 * other methods are single-table lookups, counts and writes keyed by id, customer, product or
 * contract, plus a company-grouped listing that uses the custom mapper with PageHelper.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.mapper.CrmProductRelationMapper;
import com.zenrelix.crm.model.crmproductrelation.CrmProducRelationGroupByCompanyVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationPagination;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; save, list, page, count, getOne and removeById come from the MyBatis-Plus
 * ServiceImpl base bound to CrmProductRelationMapper.
 */
@Service
public class CrmProductRelationServiceImpl extends ServiceImpl<CrmProductRelationMapper, CrmProductRelationEntity> implements CrmProductRelationService {

    /**
     * Supplies the current user; its administrator flag lets the list and count methods skip
     * data-permission filtering.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and table name into a wrapper carrying the caller's data-permission
     * conditions; an empty result means the caller sees no rows.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves product ids by name or category before relations are filtered by product id.
     */
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    /**
     * Resolves customer ids by name or by address before relations are filtered by customer id.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Runs custom SQL that the base class does not provide: customer lookup by company and the
     * company-grouped listing.
     */
    @Autowired
    private CrmProductRelationMapper crmProductRelationMapper;


    /**
     * Builds the filtered, permission-limited, sorted page of relations. Product and customer
     * filters are resolved to id lists first, because those columns live in other tables; when
     * such a filter matches nothing, the method returns an empty page before querying relations.
     * The Num counters record which tables received filters, and total adds the product and
     * customer counts for the final paging check.
     */
    @Override
    public List<CrmProductRelationEntity> getList(CrmProductRelationPagination crmProductRelationPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList= new ArrayList<>();
        int total = 0;
        //crm_product_relation
        int crmProductRelationNum = 0;
        QueryWrapper<CrmProductRelationEntity> crmProductRelationQueryWrapper = new QueryWrapper<>();
        //crm_product
        int crmProductNum = 0;
        QueryWrapper<CrmProductEntity> crmProductQueryWrapper = new QueryWrapper<>();
        //crm_customer
        int crmCustomerNum = 0;
        QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = new QueryWrapper<>();
        //data permission
        boolean pcPermission = true,appPermission = true;
        // An isAuth of 0 turns off both permission branches, so the listing runs without
        // data-permission filtering.
        if(ObjectUtil.equals(crmProductRelationPagination.getIsAuth(),0)){
            pcPermission = false;appPermission=false;
        }
        // The jsbos-origin header picks the branch: exactly "pc" means PC, and anything else,
        // including a missing header, counts as app. Both branches apply the same condition for
        // crm_product_relation.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // For non-administrators the wrapper is replaced by the one returned with their
            // permission conditions; every later filter is added to that returned wrapper, so this
            // step must come first.
            Object crmProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    crmProductRelationQueryWrapper, crmProductRelationPagination.getMenuId(), "crm_product_relation"));
            // No condition object means no visible data, so an empty list is returned at once
            // without running any query.
            if (ObjectUtil.isEmpty(crmProductRelationObj)) {
                return new ArrayList<>();
            } else {
                crmProductRelationQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) crmProductRelationObj;
                crmProductRelationNum++;
            }
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    crmProductRelationQueryWrapper, crmProductRelationPagination.getMenuId(), "crm_product_relation"));
            if (ObjectUtil.isEmpty(crmProductRelationObj)) {
                return new ArrayList<>();
            } else {
                crmProductRelationQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) crmProductRelationObj;
                crmProductRelationNum++;
            }
        }
        List<String> crm_productIdList = new ArrayList<>();
        List<String> crm_customerIdList = new ArrayList<>();


        // isInspect and isStop filter the relation table directly, but they also raise
        // crmProductNum, which later makes the product query run and feed its ids into an
        // in-clause.
        if (crmProductRelationPagination.getIsInspect()!=null) {
            crmProductNum++;
            crmProductRelationQueryWrapper.lambda().eq(
                    CrmProductRelationEntity::getIsInspect, crmProductRelationPagination.getIsInspect()
            );
        }
        if (crmProductRelationPagination.getIsStop()!=null) {
            crmProductNum++;
            crmProductRelationQueryWrapper.lambda().eq(
                    CrmProductRelationEntity::getIsStop, crmProductRelationPagination.getIsStop()
            );
        }
        // stopTime holds two epoch-millisecond strings, start then end; fewer than two entries
        // throws IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        if (CollectionUtil.isNotEmpty(crmProductRelationPagination.getStopTime())) {
            List<String> startTimeList = crmProductRelationPagination.getStopTime();
            Long fir = Long.valueOf(startTimeList.get(0));
            Long sec = Long.valueOf(startTimeList.get(1));
            // A stop-time range applies only to stopped rows, so isStop = 1 is forced. The upper
            // bound is rebuilt from the end day with the time 23:59:59 so that rows on that last
            // day are kept.
            crmProductRelationQueryWrapper.lambda().eq(CrmProductRelationEntity::getIsStop,1);
            crmProductRelationQueryWrapper.lambda()
                    .ge(CrmProductRelationEntity::getStopTime, new Date(fir))
                    .le(CrmProductRelationEntity::getStopTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (CollectionUtil.isNotEmpty(crmProductRelationPagination.getNotInspectTime())) {
            List<String> startTimeList = crmProductRelationPagination.getNotInspectTime();
            Long fir = Long.valueOf(startTimeList.get(0));
            Long sec = Long.valueOf(startTimeList.get(1));
            // Same pattern for the not-inspected window: isInspect = 0 is forced, and the range
            // runs from the start millis to 23:59:59 of the end day.
            crmProductRelationQueryWrapper.lambda().eq(CrmProductRelationEntity::getIsInspect,0);
            crmProductRelationQueryWrapper.lambda()
                    .ge(CrmProductRelationEntity::getNotInspectTime, new Date(fir))
                    .le(CrmProductRelationEntity::getNotInspectTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //crm_product
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getProductName())) {
            crmProductNum++;
            // like matches the name as a substring, so "pump" also finds "water pump".
            crmProductQueryWrapper.lambda().like(CrmProductEntity::getProductName, crmProductRelationPagination.getProductName());
        }
        //category filter via crm_product
        if (!CollectionUtil.isEmpty(crmProductRelationPagination.getCategoryIdList())) {
            // Categories are resolved to product ids with a separate wrapper; if no product sits
            // in those categories, nothing can match and an empty list is returned.
            QueryWrapper<CrmProductEntity> crmProductCatQueryWrapper = new QueryWrapper<>();
            crmProductCatQueryWrapper.lambda().in(CrmProductEntity::getCategoryId,crmProductRelationPagination.getCategoryIdList());
            List<String> collect = crmProductService.list(crmProductCatQueryWrapper).stream().filter(t -> StrUtil.isNotEmpty(t.getId())).map(t -> t.getId()).collect(Collectors.toList());
            if(CollectionUtil.isEmpty(collect)){
                return new ArrayList<>();
            }
            crmProductRelationQueryWrapper.lambda().in(CrmProductRelationEntity::getProductId,collect);
        }

        // The product wrapper runs only when crmProductNum was raised. With only isInspect or
        // isStop counted it has no conditions, so it returns every product that has an id.
        if(crmProductNum>0){
            crm_productIdList =  crmProductService.list(crmProductQueryWrapper).stream().filter(t -> StrUtil.isNotEmpty(t.getId())).map(t -> t.getId()).collect(Collectors.toList());
            AllIdList.addAll(crm_productIdList);
        }
        // total counts filters that were set on products and customers, not rows; it is checked
        // against AllIdList before paging.
        total = total + crmProductNum;
        //crm_customer
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getCustomername())) {
            crmCustomerNum++;
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getName, crmProductRelationPagination.getCustomername());
        }
        // Customer names are matched with like and turned into ids the same way as products.
        if(crmCustomerNum>0){
            crm_customerIdList = crmCustomerService.list(crmCustomerQueryWrapper).stream().filter(t -> StrUtil.isNotEmpty(t.getId())).map(t -> t.getId()).collect(Collectors.toList());
            AllIdList.addAll(crm_customerIdList);
        }
        total = total + crmCustomerNum;
        //crm_product_relation
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getCustomerId())) {
            crmProductRelationNum++;
            // These relation filters use like, so an id given here also matches any longer id that
            // contains it.
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getCustomerId, crmProductRelationPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getProjectId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getProjectId, crmProductRelationPagination.getProjectId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getContractId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getContractId, crmProductRelationPagination.getContractId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getProductId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getProductId, crmProductRelationPagination.getProductId());
        }

        //customer address filter
        if (CollectionUtil.isNotEmpty(crmProductRelationPagination.getAddress())) {
            crmProductRelationPagination.getAddress().stream().filter(x -> {
                boolean flag = !(x.size() < 2 && x.get(0).equals("10"));
                return flag;
            }).collect(Collectors.toList());
            // A single selection equal to ["10"] counts as no address filter: for address [["10"]]
            // the list is set to null and the address step below is skipped.
            if (crmProductRelationPagination.getAddress().size()<2 && Collections.singletonList("10").equals(crmProductRelationPagination.getAddress().get(0))){
                crmProductRelationPagination.setAddress(null);
            }
        }

        if (CollectionUtil.isNotEmpty(crmProductRelationPagination.getAddress())) {
            QueryWrapper<CrmCustomerEntity> crmCustomerWrapper = new QueryWrapper<>();
            // All address selections are OR-ed inside one and(...) group, so together they form a
            // single condition on the customer query. Each selection is matched as the opening of
            // a JSON array string: ["A","B"] becomes the pattern ["A","B" and ["A"] becomes ["A",
            // which like matches anywhere in the stored address text.
            crmCustomerWrapper.lambda().and(x -> {
                for (List<String> ll  : crmProductRelationPagination.getAddress()) {
                    // Each selection is converted into a plain String list through JSON before its
                    // pattern is built.
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size()>1) {
                        String collect = addressList.stream().map(s1 -> '"' + s1+'"').collect(Collectors.joining(","));
                        collect = "[" + collect;
                        x.or().like(CrmCustomerEntity::getAddress, collect);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s ="[\""+s+ '"';
                        x.or().like(CrmCustomerEntity::getAddress, s);
                    }

                } });
            List<CrmCustomerEntity> list = crmCustomerService.list(crmCustomerWrapper);
            List<String> collect1 = list.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
            // If no customer is found at the chosen addresses, no relation can match, so an empty
            // page with total 0 is returned.
            if (collect1.isEmpty()) {
                List<CrmProductRelationEntity> empty = new ArrayList<>();
                return crmProductRelationPagination.setData(empty, empty.size());
            }
            crmProductRelationQueryWrapper.lambda().in(CrmProductRelationEntity::getCustomerId,collect1);
        }

        //restrict crm_product_relation to the matched customer and product ids
        if ((crmCustomerNum > 0 && crm_customerIdList.isEmpty()) || (crmProductNum > 0 && crm_productIdList.isEmpty())) {
            List<CrmProductRelationEntity> empty = new ArrayList<>();
            return crmProductRelationPagination.setData(empty, empty.size());
        }
        // The id lists become in-clauses, AND-ed with the permission, field, category and address
        // conditions already on the wrapper.
        if (crm_customerIdList.size() > 0) {
            crmProductRelationQueryWrapper.lambda().in(CrmProductRelationEntity::getCustomerId, crm_customerIdList);
        }
        if (crm_productIdList.size() > 0) {
            crmProductRelationQueryWrapper.lambda().in(CrmProductRelationEntity::getProductId, crm_productIdList);
        }

        List<CrmProductRelationEntity> list1 = this.list(crmProductRelationQueryWrapper);
        System.out.println(list1);
        // Without a sort field, the newest online time comes first.
        if (StrUtil.isEmpty(crmProductRelationPagination.getSidx())) {
            crmProductRelationQueryWrapper.lambda().orderByDesc(CrmProductRelationEntity::getOnlineTime);
        }else {
            try {
                // sidx is a Java field name of the entity, and its @TableField value supplies the
                // column name, so only annotated fields can be sorted on. An unknown or
                // unannotated field ends in the catch, which falls back to online time descending.
                String sidx = crmProductRelationPagination.getSidx();
                CrmProductRelationEntity crmProductRelationEntity = new CrmProductRelationEntity();
                Field declaredField = crmProductRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", in any letter case, sorts descending.
                crmProductRelationQueryWrapper = "asc".equals(crmProductRelationPagination.getSort().toLowerCase())?crmProductRelationQueryWrapper.orderByAsc(value):crmProductRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductRelationQueryWrapper.lambda().orderByDesc(CrmProductRelationEntity::getOnlineTime);
            }
        }

        // Paging runs when no product or customer filter was counted, or when those filters
        // yielded ids; otherwise an empty page is returned.
        if ((total>0 && AllIdList.size()>0) || total==0 ) {
            // The page is counted and fetched through MyBatis-Plus paging, and setData stores the
            // records and total on the pagination object and returns the record list.
            Page<CrmProductRelationEntity> page = new Page(crmProductRelationPagination.getCurrentPage(), crmProductRelationPagination.getPageSize());
            IPage<CrmProductRelationEntity> userIPage = this.page(page, crmProductRelationQueryWrapper);
            return crmProductRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());

        } else {
            List<CrmProductRelationEntity> list = new ArrayList<>();
            return crmProductRelationPagination.setData(list, list.size());
        }
    }

    /**
     * A simpler form of getList that uses only relation-table filters. Both permission flags start
     * false, so the authorization branches are skipped; AllIdList stays empty and total stays 0. A
     * dataType of "0" returns a page, and any other value, including null, returns all matching
     * rows unpaged.
     */
    @Override
    public List<CrmProductRelationEntity> getTypeList(CrmProductRelationPagination crmProductRelationPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList= new ArrayList<>();
        int total = 0;
        //crm_product_relation
        int crmProductRelationNum = 0;
        QueryWrapper<CrmProductRelationEntity> crmProductRelationQueryWrapper = new QueryWrapper<>();
        //data permission
        boolean pcPermission = false,appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    crmProductRelationQueryWrapper, crmProductRelationPagination.getMenuId(), "crmProductRelation"));
            if (ObjectUtil.isEmpty(crmProductRelationObj)) {
                return new ArrayList<>();
            } else {
                crmProductRelationQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) crmProductRelationObj;
                crmProductRelationNum++;
            }
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    crmProductRelationQueryWrapper, crmProductRelationPagination.getMenuId(), "crmProductRelation"));
            if (ObjectUtil.isEmpty(crmProductRelationObj)) {
                return new ArrayList<>();
            } else {
                crmProductRelationQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) crmProductRelationObj;
                crmProductRelationNum++;
            }
        }
        //crm_product_relation
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getCustomerId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getCustomerId, crmProductRelationPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getProjectId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getProjectId, crmProductRelationPagination.getProjectId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getContractId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getContractId, crmProductRelationPagination.getContractId());
        }
        if (StrUtil.isNotEmpty(crmProductRelationPagination.getProductId())) {
            crmProductRelationNum++;
            crmProductRelationQueryWrapper.lambda().like(CrmProductRelationEntity::getProductId, crmProductRelationPagination.getProductId());
        }

        if(AllIdList.size()>0){
            crmProductRelationQueryWrapper.lambda().in(CrmProductRelationEntity::getId, AllIdList);
        }
        // The default order here is id descending, not online time.
        if (StrUtil.isEmpty(crmProductRelationPagination.getSidx())) {
            crmProductRelationQueryWrapper.lambda().orderByDesc(CrmProductRelationEntity::getId);
        }else {
            try {
                String sidx = crmProductRelationPagination.getSidx();
                CrmProductRelationEntity crmProductRelationEntity = new CrmProductRelationEntity();
                Field declaredField = crmProductRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmProductRelationQueryWrapper = "asc".equals(crmProductRelationPagination.getSort().toLowerCase())?crmProductRelationQueryWrapper.orderByAsc(value):crmProductRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductRelationQueryWrapper.lambda().orderByDesc(CrmProductRelationEntity::getId);
            }
        }

        if("0".equals(dataType)){
            if ((total>0 && AllIdList.size()>0) || total==0 ) {
                Page<CrmProductRelationEntity> page = new Page(crmProductRelationPagination.getCurrentPage(), crmProductRelationPagination.getPageSize());
                IPage<CrmProductRelationEntity> userIPage = this.page(page, crmProductRelationQueryWrapper);
                return crmProductRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmProductRelationEntity> list = new ArrayList<>();
                return crmProductRelationPagination.setData(list, list.size());
            }
        }else{
            // Unpaged path: the pagination object is left unchanged and the full sorted list is
            // returned.
            return this.list(crmProductRelationQueryWrapper);
        }
    }

    /**
     * Returns the relation with this id, or null when none exists.
     */
    @Override
    public CrmProductRelationEntity getInfo(String id) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * getOne throws if more than one relation links the same product and customer, so each pair is
     * expected to appear at most once.
     */
    @Override
    public CrmProductRelationEntity getInfoByProductId(String productId,String customerId) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getProductId, productId)
                .eq(CrmProductRelationEntity::getCustomerId, customerId);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmProductRelationEntity entity) {
        this.save(entity);

    }

    /**
     * The given id overrides any id on the entity before the update; the result is false when no
     * row had that id.
     */
    @Override
    public boolean update(String id, CrmProductRelationEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored instead of causing an error.
     */
    @Override
    public void delete(CrmProductRelationEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Removes all relations whose contractId equals the given id; zero matches is not an error.
     */
    @Override
    public void deleteByContractId(String contractId) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getContractId, contractId);
        remove(queryWrapper);
    }

    /**
     * Returns the product with this id, or null when none exists.
     */
    @Override
    public CrmProductEntity getCrmProduct(String id) {
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductEntity::getId, id);
        CrmProductEntity entity = crmProductService.getOne(queryWrapper);
        return entity;
    }

    /**
     * Returns the customer with this id, or null when none exists.
     */
    @Override
    public CrmCustomerEntity getCrmCustomer(String id) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getId, id);
        CrmCustomerEntity entity = crmCustomerService.getOne(queryWrapper);
        return entity;
    }

    /**
     * Delegates to the mapper's custom SQL; each map is one result row.
     */
    @Override
    public List<Map> getCustomerIdByCompanyId(String companyId) {
        List<Map> maps = crmProductRelationMapper.getCustomerIdByCompanyId(companyId);
        return maps;
    }

    /**
     * A null pagination returns the mapper result for a default pagination object without paging.
     * Otherwise PageHelper.startPage must come right before the mapper call, because it applies to
     * the next query on this thread; PageInfo then reads the page list and the total row count.
     */
    @Override
    public List<CrmProducRelationGroupByCompanyVO> getListGroupByCompany(CrmProductRelationPagination productRelationPagination){
        if (ObjectUtil.isNull(productRelationPagination)){
            productRelationPagination= new CrmProductRelationPagination();
            return crmProductRelationMapper.getListGroupByCompany(productRelationPagination);
        }
        PageHelper.startPage((int)productRelationPagination.getCurrentPage(),(int)productRelationPagination.getPageSize());
        List<CrmProducRelationGroupByCompanyVO> listGroupByCompany = crmProductRelationMapper.getListGroupByCompany(productRelationPagination);
        PageInfo<CrmProducRelationGroupByCompanyVO> pageInfo=new PageInfo<>(listGroupByCompany);
        return productRelationPagination.setData(pageInfo.getList(),pageInfo.getTotal());
    }


    /**
     * Counts a customer's relations with no data-permission filtering.
     */
    @Override
    public long countByCustomerId(String customerId) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getCustomerId, customerId);
        return count(queryWrapper);
    }

    /**
     * Permission-aware count: non-administrators with no condition get 0. Otherwise the customer
     * filter is added to the wrapper returned by AuthorizeService. Unlike getList there is no
     * isAuth switch, because both flags are fixed true.
     */
    @Override
    public long countByCustomerId(String customerId, String menuId) {
        //data permission
        QueryWrapper<CrmProductRelationEntity> rkContractQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true, appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkContractQueryWrapper, menuId, "crm_product_relation"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            } else {
                rkContractQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) rkContractObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkContractQueryWrapper, menuId, "crm_product_relation"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            } else {
                rkContractQueryWrapper = (QueryWrapper<CrmProductRelationEntity>) rkContractObj;
            }
        }



        // The customer condition goes onto the permission wrapper itself, so both apply together
        // in one count.
        QueryWrapper<CrmProductRelationEntity> queryWrapper = rkContractQueryWrapper;
        queryWrapper.lambda().eq(CrmProductRelationEntity::getCustomerId, customerId);
        return count(queryWrapper);
    }

    @Override
    public List<CrmProductRelationEntity> getListByCustomerId(String customerId) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getCustomerId, customerId);
        return list(queryWrapper);
    }

    /**
     * Returns only inspected relations (isInspect = 1) of the customer whose product id appears in
     * the given list.
     */
    @Override
    public List<CrmProductRelationEntity> getListByCustomerIdAndProductList(String customerId,List<String> productList) {
        QueryWrapper<CrmProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductRelationEntity::getCustomerId, customerId)
                .eq(CrmProductRelationEntity::getIsInspect, 1)
                .in(CrmProductRelationEntity::getProductId,productList);
        return list(queryWrapper);
    }


}
