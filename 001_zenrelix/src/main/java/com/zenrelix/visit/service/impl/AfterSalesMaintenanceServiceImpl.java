/*
 * Stores and queries after-sales maintenance records through MyBatis-Plus. getList and getTypeList
 * build a QueryWrapper from the pagination filters and either page the result into the pagination
 * object or, in getTypeList, return it unpaged; for non-administrators getList first takes the
 * wrapper returned by AuthorizeService. Records carry a maintenance type from
 * AllMaintenanceTypeEnum: create from a form sets MAINTENANCEFOLLOW, addCustomerProductLine sets
 * PRODUCTLINE, and the lookup methods filter on these types. addCustomerProductLine can store a
 * no-contract record's id as the contract id, and updateStatusByContractId later finds such rows
 * by that id and puts the real contract id in its place.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AllMaintenanceTypeEnum;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.mapper.AfterSalesMaintenanceMapper;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceCrForm;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenancePagination;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceUpForm;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后维保业务
 */
@Service
public class AfterSalesMaintenanceServiceImpl extends ServiceImpl<AfterSalesMaintenanceMapper, AfterSalesMaintenanceEntity> implements AfterSalesMaintenanceService {


    /**
     * Gives the current user; getList reads the administrator flag from it to decide whether the
     * permission condition applies.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Returns the permission-scoped wrapper for a menu and table, which getList then uses as its
     * base query.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used by addCustomerProductLine to copy the customer's name and address into the new record.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Used by addCustomerProductLine to copy contract name and sign date when the project has a
     * contract id.
     */
    @Autowired
    private RkContractService rkcContractService;

    /**
     * Used by addCustomerProductLine only when the project has no contract id but has a
     * no-contract id.
     */
    @Autowired
    private SaleNoContractService saleNoContractService;

    /**
     * Turns each address code into the text that the customer-address LIKE filters search for.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Builds the wrapper in a fixed order: permission base, then exact and LIKE filters, then
     * ordering, then the paged query. It returns what pagination.setData returns after it receives
     * the page's records and total, so the pagination object is also filled as a side effect.
     */
    @Override
    public List<AfterSalesMaintenanceEntity> getList(AfterSalesMaintenancePagination afterSalesMaintenancePagination) {
        userProvider.get().getUserId();
        //数据权限查询
        List<String> AllIdList = new ArrayList<>();
        int total =0;
        int afterSalesMaintenanceNum = 0;

        //创建QueryWrapper对象
        QueryWrapper<AfterSalesMaintenanceEntity> afterSalesMaintenanceQueryWrapper = new QueryWrapper();

        //功能权限
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the header value "pc" counts as PC. A missing header or any other value takes the
        // app branch, which makes the same permission call, so a non-administrator goes through
        // exactly one of the two branches.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&pcPermission && !userProvider.get().getIsAdministrator()){
            // The fresh wrapper is passed in with the menu id and the table name. An empty result
            // means no permission, and the method returns an empty list without querying or
            // filling the pagination object.
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesMaintenanceQueryWrapper,afterSalesMaintenancePagination.getMenuId(),"after_sales_maintenance"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                //没有权限
                return new ArrayList<>();
            }
            // The returned object replaces the wrapper, so every filter below is added to the
            // permission-scoped query. Filters added before this line would stay on the old object
            // if a different instance came back.
            afterSalesMaintenanceQueryWrapper = (QueryWrapper<AfterSalesMaintenanceEntity>) rkMarketLogObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesMaintenanceQueryWrapper,afterSalesMaintenancePagination.getMenuId(),"after_sales_maintenance"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                //没有权限
                return new ArrayList<>();
            }
            afterSalesMaintenanceQueryWrapper = (QueryWrapper<AfterSalesMaintenanceEntity>) rkMarketLogObj;
        }

        // Exact match, so only records for this exact seller id are returned.
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getSalerId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getSalerId,afterSalesMaintenancePagination.getSalerId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getProcessedBy())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getProcessedBy,afterSalesMaintenancePagination.getProcessedBy());
        }
        // Paths holding only the code "10" are dropped, so "10" alone clears the address filter.
        // Every inner list must hold at least one code, because the first code is read whenever a
        // path has fewer than two.
        if (CollectionUtil.isNotEmpty(afterSalesMaintenancePagination.getCustomerAddress())){
            // Example: [["10"],["10","11"]] becomes [["10","11"]], while a path ["10","11"] is
            // kept because it has two codes.
            List<List<String>> collect = afterSalesMaintenancePagination.getCustomerAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            if (afterSalesMaintenancePagination.getCustomerAddress().size() < 2 && afterSalesMaintenancePagination.getCustomerAddress().get(0).get(0).equals("10")) {
                afterSalesMaintenancePagination.setCustomerAddress(null);
            }
            // The filtered list is written back into the caller's pagination object, so the caller
            // sees the reduced address list after the call; [["10"]] becomes empty and the block
            // below is skipped.
            afterSalesMaintenancePagination.setCustomerAddress(collect);
        }
        if (CollectionUtil.isNotEmpty(afterSalesMaintenancePagination.getCustomerAddress())){
            // Every address condition goes inside one and(...) group, so paths are ORed with each
            // other but the group as a whole is ANDed with the other filters.
            afterSalesMaintenanceQueryWrapper.lambda().and(x->{
                for (List<String> ll:afterSalesMaintenancePagination.getCustomerAddress()) {
                    // The JSON round trip gives each path as a List of String, whatever element
                    // type the request carried.
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    // A path of two or more codes matches on a quoted JSON-array prefix and on the
                    // provinceData text of each code after the first; example: codes a,b produce
                    // the prefix ["a","b and LIKE conditions on the text for b.
                    if (addressList.size() > 1){
                        //最后一个行政区域为结尾的模糊搜索
                        String collect = addressList.stream().map(s1 -> "\"" + s1 + "\"").collect(Collectors.joining(","));
                        // Only the opening bracket is added, so the pattern also matches stored
                        // arrays that continue past these codes.
                        collect = "[" + collect;
                        // Starts at index 1, so the first code is matched only through the quoted
                        // prefix, never by its provinceData text.
                        for (int i = 1; i < addressList.size(); i++) {
                            String addressName = baseDataUtil.provinceData(addressList.get(i));
                            x.or().like(AfterSalesMaintenanceEntity::getCustomerAddress,addressName);
                        }
                        String addressName = baseDataUtil.provinceData(addressList.get(addressList.size() - 1));
                        x.or().like(AfterSalesMaintenanceEntity::getCustomerAddress,collect).or().like(AfterSalesMaintenanceEntity::getCustomerAddress,addressName);
                    }else {
                        // A one-code path matches stored text containing ["code, i.e. an array
                        // that begins with that code, or containing the code's provinceData text.
                        String s = addressList.get(addressList.size()-1);
                        s = "[\"" + s + "\"";
                        //开头的模糊搜索
                        String addressName = baseDataUtil.provinceData(addressList.get(0));
                        x.or().like(AfterSalesMaintenanceEntity::getCustomerAddress,addressName);
                        x.or().like(AfterSalesMaintenanceEntity::getCustomerAddress,s);
                    }
                }
            });
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getSalerId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getSalerId,afterSalesMaintenancePagination.getSalerId());
        }
        // Exact match on the stop flag, compared as text.
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getIsStop())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getIsStop,afterSalesMaintenancePagination.getIsStop());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getMaintenanceType())) {
            // Asking for PRODUCTLINE also returns MAINTENANCEFOLLOW records, grouped in one OR so
            // the other filters still apply to both; any other type is matched exactly.
            if (afterSalesMaintenancePagination.getMaintenanceType().equals(AllMaintenanceTypeEnum.PRODUCTLINE.getType())){
                afterSalesMaintenanceQueryWrapper.lambda().and(a->{
                    a.eq(AfterSalesMaintenanceEntity::getMaintenanceType, AllMaintenanceTypeEnum.PRODUCTLINE.getType())
                            .or().eq(AfterSalesMaintenanceEntity::getMaintenanceType, AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType());
                });
            }else {
                afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getMaintenanceType,afterSalesMaintenancePagination.getMaintenanceType());
            }
        }
        // From here on most filters use LIKE, so a value such as an id also matches records whose
        // column merely contains it. The salerId, processedBy and isStop filters above and the
        // companyId filter below use exact matches.
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getCompanyId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCompanyId,afterSalesMaintenancePagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getState())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getState,afterSalesMaintenancePagination.getState());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getProductId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getProductId,afterSalesMaintenancePagination.getProductId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getCustomerId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getCustomerId,afterSalesMaintenancePagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getContractId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getContractId,afterSalesMaintenancePagination.getContractId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getAfterSalesRegional())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getAfterSalesRegional,afterSalesMaintenancePagination.getAfterSalesRegional());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getAfterSalesPerson())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getAfterSalesPerson,afterSalesMaintenancePagination.getAfterSalesPerson());
        }
        // IN on the given income types, so each must equal a stored value exactly, unlike the LIKE
        // filters around it.
        if (CollectionUtil.isNotEmpty(afterSalesMaintenancePagination.getIncomeType())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().in(AfterSalesMaintenanceEntity::getIncomeType,afterSalesMaintenancePagination.getIncomeType());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getWarrantyState())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getWarrantyState,afterSalesMaintenancePagination.getWarrantyState());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getFollowStatus())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getFollowStatus,afterSalesMaintenancePagination.getFollowStatus());
        }
        if (AllIdList.size() > 0) {
            afterSalesMaintenanceQueryWrapper.lambda().in(AfterSalesMaintenanceEntity::getId,AllIdList);
        }
        // With no sort field given, the newest-first order by id is used.
        if (StringUtils.isEmpty(afterSalesMaintenancePagination.getSidx())) {
            afterSalesMaintenanceQueryWrapper.lambda().orderByDesc(AfterSalesMaintenanceEntity::getId);
        }else {
            try {
                String sidx = afterSalesMaintenancePagination.getSidx();
                AfterSalesMaintenanceEntity afterSalesMaintenanceEntity = new AfterSalesMaintenanceEntity();
                // sidx must name a field of the entity that carries @TableField, and that
                // annotation's value is used as the column name. An unknown name is only logged
                // and falls back to the default order, and so does a field without the annotation.
                Field declaredField = afterSalesMaintenanceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort text is compared to "asc" ignoring case and any other value sorts
                // descending. getSort must be non-null whenever sidx is set, because toLowerCase
                // is called on it and only NoSuchFieldException is caught here.
                afterSalesMaintenanceQueryWrapper = "asc".equals(afterSalesMaintenancePagination.getSort().toLowerCase()) ? afterSalesMaintenanceQueryWrapper.orderByAsc(value) : afterSalesMaintenanceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesMaintenanceQueryWrapper.lambda().orderByDesc(AfterSalesMaintenanceEntity::getId);
            }
        }

        // total is set to 0 above and not changed, so this condition holds and the paged query
        // runs.
        if((total > 0 && AllIdList.size() > 0) || total == 0) {
            // page runs the filtered query for the requested page and also reports the full match
            // count, and both are handed to setData.
            Page<AfterSalesMaintenanceEntity> page =  new Page<>(afterSalesMaintenancePagination.getCurrentPage(), afterSalesMaintenancePagination.getPageSize());
            IPage<AfterSalesMaintenanceEntity> userIPage =page(page,afterSalesMaintenanceQueryWrapper);
            return afterSalesMaintenancePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<AfterSalesMaintenanceEntity> list = new ArrayList<>();
            return afterSalesMaintenancePagination.setData(list,list.size());
        }
    }

    /**
     * Uses a reduced filter set with no permission check and no seller, handler, address, stop,
     * type or state filters. dataType "0" pages the result into the pagination object; any other
     * value, null included, returns every matching row.
     */
    @Override
    public List<AfterSalesMaintenanceEntity> getTypeList(AfterSalesMaintenancePagination afterSalesMaintenancePagination, String dataType) {
        userProvider.get().getUserId();
        //数据权限查询
        List<String> AllIdList = new ArrayList<>();
        int total =0;
        int afterSalesMaintenanceNum = 0;

        //创建QueryWrapper对象
        QueryWrapper<AfterSalesMaintenanceEntity> afterSalesMaintenanceQueryWrapper = new QueryWrapper();


        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getCompanyId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCompanyId,afterSalesMaintenancePagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getProductId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getProductId,afterSalesMaintenancePagination.getProductId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getCustomerId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getCustomerId,afterSalesMaintenancePagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getContractId())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getContractId,afterSalesMaintenancePagination.getContractId());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getAfterSalesRegional())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getAfterSalesRegional,afterSalesMaintenancePagination.getAfterSalesRegional());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getAfterSalesPerson())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getAfterSalesPerson,afterSalesMaintenancePagination.getAfterSalesPerson());
        }
        if (CollectionUtil.isNotEmpty(afterSalesMaintenancePagination.getIncomeType())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().in(AfterSalesMaintenanceEntity::getIncomeType,afterSalesMaintenancePagination.getIncomeType());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getWarrantyState())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getWarrantyState,afterSalesMaintenancePagination.getWarrantyState());
        }
        if (StringUtils.isNotEmpty(afterSalesMaintenancePagination.getFollowStatus())) {
            afterSalesMaintenanceNum++;
            afterSalesMaintenanceQueryWrapper.lambda().like(AfterSalesMaintenanceEntity::getFollowStatus,afterSalesMaintenancePagination.getFollowStatus());
        }
        if (AllIdList.size() > 0) {
            afterSalesMaintenanceQueryWrapper.lambda().in(AfterSalesMaintenanceEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(afterSalesMaintenancePagination.getSidx())) {
            afterSalesMaintenanceQueryWrapper.lambda().orderByDesc(AfterSalesMaintenanceEntity::getId);
        }else {
            try {
                String sidx = afterSalesMaintenancePagination.getSidx();
                AfterSalesMaintenanceEntity afterSalesMaintenanceEntity = new AfterSalesMaintenanceEntity();
                // Same rule as in getList: sidx must name an entity field annotated with
                // @TableField, otherwise it falls back to id descending.
                Field declaredField = afterSalesMaintenanceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // As in getList, a null sort throws here when sidx is set.
                afterSalesMaintenanceQueryWrapper = "asc".equals(afterSalesMaintenancePagination.getSort().toLowerCase()) ? afterSalesMaintenanceQueryWrapper.orderByAsc(value) : afterSalesMaintenanceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesMaintenanceQueryWrapper.lambda().orderByDesc(AfterSalesMaintenanceEntity::getId);
            }
        }
        // "0".equals is null-safe, so a null dataType takes the unpaged branch.
        if ("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<AfterSalesMaintenanceEntity> page =  new Page<>(afterSalesMaintenancePagination.getCurrentPage(), afterSalesMaintenancePagination.getPageSize());
                IPage<AfterSalesMaintenanceEntity> userIPage =page(page,afterSalesMaintenanceQueryWrapper);
                return afterSalesMaintenancePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else {
                List<AfterSalesMaintenanceEntity> list = new ArrayList<>();
                return afterSalesMaintenancePagination.setData(list,list.size());
            }
        }else {
            // Returns all matches in full; currentPage and pageSize are ignored and the pagination
            // object gets no data.
            return this.list(afterSalesMaintenanceQueryWrapper);
        }
    }


    /**
     * Returns null when no record has this id.
     */
    @Override
    public AfterSalesMaintenanceEntity getInfo(String id) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(AfterSalesMaintenanceCrForm afterSalesMaintenanceCrForm) {
        String mainId = RandomUtil.uuId() ;
        AfterSalesMaintenanceEntity entity= JsonUtil.getJsonToBean(afterSalesMaintenanceCrForm,AfterSalesMaintenanceEntity.class);
        // A fresh UUID always replaces any id the form carried.
        entity.setId(mainId);
        // Form-created records are always MAINTENANCEFOLLOW, whatever type the form held.
        entity.setMaintenanceType(AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType());
        this.save(entity);
    }

    /**
     * Unlike the form version, this keeps the caller's maintenance type and sets the new UUID on
     * the caller's own entity object.
     */
    @Override
    public void create(AfterSalesMaintenanceEntity entity) {
        String mainId = RandomUtil.uuId() ;
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * A missing id makes this a silent no-op; otherwise the form is copied through JSON and
     * written over the stored row by id.
     */
    @Override
    @DSTransactional
    public void update(String id, AfterSalesMaintenanceUpForm afterSalesMaintenanceUpForm) {
        userProvider.get();
        AfterSalesMaintenanceEntity entity = this.getInfo(id);
        if(entity!=null){

            AfterSalesMaintenanceEntity subentity= JsonUtil.getJsonToBean(afterSalesMaintenanceUpForm,AfterSalesMaintenanceEntity.class);
            // The stored id is set on the copy so updateById targets the existing row and not any
            // id that came from the form.
            subentity.setId(entity.getId());
            this.updateById(subentity);
        }
    }

    /**
     * Performs no existence check; the given id is written onto the caller's entity, and a null
     * entity does nothing.
     */
    @Override
    public void update(String id, AfterSalesMaintenanceEntity entity) {
        userProvider.get();
        if(entity!=null){
            entity.setId(id);
            this.updateById(entity);
        }
    }

    /**
     * Finds the MAINTENANCEFOLLOW record for the project's customer and income type. getOne
     * returns null when nothing matches and, with its default setting, throws when more than one
     * row matches.
     */
    @Override
    public AfterSalesMaintenanceEntity getCustomerId(RkContractProjectEntity projectEntity) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCustomerId,projectEntity.getCustomerId())
                .eq(AfterSalesMaintenanceEntity::getMaintenanceType,AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType())
                .eq(AfterSalesMaintenanceEntity::getIncomeType,projectEntity.getIncomeType());
        AfterSalesMaintenanceEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    /**
     * type decides the filter: OVERDUE keeps rows whose next communication date is set and ignores
     * ids, ABNORMAL limits to the given ids, and any other type returns every row. type must be
     * non-null because equals is called on it.
     */
    @Override
    public List<AfterSalesMaintenanceEntity> getListAll(List<String> ids,String type) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        if(type.equals(AllMaintenanceTypeEnum.OVERDUE.getType()))
            queryWrapper.lambda().isNotNull(AfterSalesMaintenanceEntity::getNextCommunicationDate);
        // This if has no braces, so it governs the whole if/else below.
        if(type.equals(AllMaintenanceTypeEnum.ABNORMAL.getType()))
            if(CollectionUtil.isNotEmpty(ids)) {
                queryWrapper.lambda().in(AfterSalesMaintenanceEntity::getId, ids);
            }else {
                // An empty or null ids list still adds an id condition, so the ABNORMAL query
                // never drops its id restriction and return every row.
                queryWrapper.lambda().in(AfterSalesMaintenanceEntity::getId, "");
            }
        List<AfterSalesMaintenanceEntity> list = this.list(queryWrapper);
        return list;
    }

    /**
     * Builds a PRODUCTLINE record from a contract project, copying project, customer, contract and
     * seller fields. Lookups that find nothing leave those fields null and the record is still
     * saved.
     */
    @Override
    public void addCustomerProductLine(RkContractProjectEntity entity) {
        AfterSalesMaintenanceEntity maintenanceEntity = new AfterSalesMaintenanceEntity();
        maintenanceEntity.setId(RandomUtil.uuId());
        maintenanceEntity.setMaintenanceType(AllMaintenanceTypeEnum.PRODUCTLINE.getType());
        maintenanceEntity.setIsVisit("0");
        maintenanceEntity.setIsStop("1");
        maintenanceEntity.setProjectId(entity.getId());
        maintenanceEntity.setProjectName(entity.getProjectName());
        maintenanceEntity.setProjectCode(entity.getProjectCode());
        maintenanceEntity.setProjectAmount(entity.getProjectAmount());
        maintenanceEntity.setCustomerId(entity.getCustomerId());
        // The customer is read by the project's customer id; the name and address are set only
        // when a customer is found.
        CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(entity.getCustomerId());
        if (ObjectUtil.isNotEmpty(crmCustomerEntity)){
            maintenanceEntity.setCustomerName(crmCustomerEntity.getName());
            maintenanceEntity.setCustomerAddress(crmCustomerEntity.getAddress());
        }
        // A contract id takes priority. If it is set but the contract is not found, the contract
        // fields stay empty and the no-contract id is not tried.
        if (StringUtils.isNotEmpty(entity.getContractId())){
            RkContractEntity contractEntity = rkcContractService.getInfo(entity.getContractId());
            if (ObjectUtil.isNotEmpty(contractEntity)){
                maintenanceEntity.setContractId(entity.getContractId());
                maintenanceEntity.setContractName(contractEntity.getContractName());
                maintenanceEntity.setContractSignDate(contractEntity.getSignDate());
            }
        }else if (StringUtils.isNotEmpty(entity.getNoContractId())){
            SaleNoContractEntity noContract = saleNoContractService.getById(entity.getNoContractId());
            if (null != noContract) {
                // The no-contract record's id is stored in the contractId field;
                // updateStatusByContractId later finds these rows by that id.
                maintenanceEntity.setContractId(noContract.getId());
                maintenanceEntity.setContractName(noContract.getContractName());
                maintenanceEntity.setContractSignDate(noContract.getExpectedSignDate());
            }
        }
        maintenanceEntity.setCompanyId(entity.getCompanyId());
        maintenanceEntity.setIncomeType(entity.getIncomeType());
        maintenanceEntity.setSalerId(entity.getSalerId());
        maintenanceEntity.setSalerName(entity.getSalerName());
        // Records created from a no-contract project get a state value taken from
        // AllMaintenanceTypeEnum; records with a contract get the in-operation state from
        // ProjectStateEnum.
        if (StringUtil.isNotEmpty(entity.getNoContractId())){
            //塔引维保不是运营状态
            maintenanceEntity.setState(AllMaintenanceTypeEnum.TARYMAINTENANCE.getType());
        }else {
            maintenanceEntity.setState(ProjectStateEnum.inOperation_state.getState());
        }
        this.save(maintenanceEntity);
    }

    /**
     * Finds the PRODUCTLINE record created for this exact project by customer, income type and
     * project id; getOne returns null on no match and, with its default setting, throws on several
     * matches.
     */
    @Override
    public AfterSalesMaintenanceEntity getMaintenanceByCustomerId(RkContractProjectEntity projectEntity) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCustomerId,projectEntity.getCustomerId())
                .eq(AfterSalesMaintenanceEntity::getMaintenanceType,AllMaintenanceTypeEnum.PRODUCTLINE.getType())
                .eq(AfterSalesMaintenanceEntity::getIncomeType,projectEntity.getIncomeType())
                .eq(AfterSalesMaintenanceEntity::getProjectId,projectEntity.getId())
        ;
        AfterSalesMaintenanceEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    /**
     * Deletes all records whose ids are in the list in one batch call.
     */
    @Override
    public void deleteBatchIds(List<String> idlist) {
        this.removeByIds(idlist);
    }

    /**
     * Finds PRODUCTLINE rows whose contractId still holds the project's no-contract id, as set by
     * addCustomerProductLine. Each one gets the real contract id, the seller and the in-operation
     * state, and is written back with its own update.
     */
    @Override
    public void updateStatusByContractId(RkContractProjectEntity projectEntity) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getMaintenanceType,AllMaintenanceTypeEnum.PRODUCTLINE.getType())
                .eq(AfterSalesMaintenanceEntity::getContractId,projectEntity.getNoContractId());
        List<AfterSalesMaintenanceEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            for (AfterSalesMaintenanceEntity entity : list) {
                entity.setContractId(projectEntity.getContractId());
                entity.setSalerId(projectEntity.getSalerId());
                entity.setSalerName(projectEntity.getSalerName());
                entity.setState(ProjectStateEnum.inOperation_state.getState());
                // Rows are updated one at a time with no transaction on this method, so a failure
                // partway leaves the earlier rows already changed.
                this.updateById(entity);
            }
        }

    }

    /**
     * Returns how many maintenance records, of any type, belong to the customer id.
     */
    @Override
    public long countByCustomerId(String id) {
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCustomerId,id)
                .eq(AfterSalesMaintenanceEntity::getCustomerId,id);
        return this.count(queryWrapper);
    }

    @Override
    @DSTransactional
    public void delete(AfterSalesMaintenanceEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }
}
