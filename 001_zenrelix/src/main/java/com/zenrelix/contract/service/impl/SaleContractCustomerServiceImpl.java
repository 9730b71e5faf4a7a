/*
 * Reads and writes the rows that link a sales contract to its customers, on top of the
 * MyBatis-Plus base service for that table. The list methods build a query wrapper with a
 * caller-chosen sort column, then either page it into the pagination object or return every match.
 * The single-row methods create, replace or physically remove one row by id. The contract-level
 * methods filter on the contract id, and insertListByCustomerIds builds one row per customer id,
 * copying the customer's name and splitting its stored address into region, province and city
 * codes with display names before saving the batch.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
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
import com.zenrelix.contract.entity.SaleContractCustomerEntity;
import com.zenrelix.contract.mapper.SaleContractCustomerMapper;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerCrForm;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerPagination;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerUpForm;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同客户关系表 实现类
 */
@Service
public class SaleContractCustomerServiceImpl extends ServiceImpl<SaleContractCustomerMapper, SaleContractCustomerEntity> implements SaleContractCustomerService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Looked up once per customer id in insertListByCustomerIds to copy the customer's name and
     * address.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Used to fill each display-name column from the matching address value or code.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Returns one page of rows and also stores those rows and the total on the pagination object
     * through setData, whose return value is passed back.
     */
    @Override
    public List<SaleContractCustomerEntity> getList(SaleContractCustomerPagination saleContractCustomerPagination) {
        //获取登录信息
        userProvider.get().getUserId();
        //获取全部用户数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<SaleContractCustomerEntity> saleContractCustomerQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            saleContractCustomerQueryWrapper.lambda().in(SaleContractCustomerEntity::getId, AllIdList);
        }
        // A blank sort field falls back to descending id order.
        if (StringUtils.isEmpty(saleContractCustomerPagination.getSidx())){
            saleContractCustomerQueryWrapper.lambda().orderByDesc(SaleContractCustomerEntity::getId);
        }else{
            // The sort field must name a Java field of the entity that carries @TableField, and
            // the SQL column is taken from that annotation, not from the request. A field that
            // does not exist or has no annotation lands in the catch block, and the query then
            // sorts by id descending instead.
            try {
                String sidx = saleContractCustomerPagination.getSidx();
                SaleContractCustomerEntity entity = new SaleContractCustomerEntity();
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The direction is compared case-insensitively: "ASC" or "asc" gives ascending,
                // and any other text, such as "desc", gives descending.
                saleContractCustomerQueryWrapper = "asc".equals(saleContractCustomerPagination.getSort().toLowerCase())?saleContractCustomerQueryWrapper.orderByAsc(value):saleContractCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                saleContractCustomerQueryWrapper.lambda().orderByDesc(SaleContractCustomerEntity::getId);
            }

        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from the pagination object, and the page call
            // fills both the records and the total count.
            Page<SaleContractCustomerEntity> page = new Page<>(saleContractCustomerPagination.getCurrentPage(), saleContractCustomerPagination.getPageSize());
            IPage<SaleContractCustomerEntity> userIPage = page(page, saleContractCustomerQueryWrapper);
            return saleContractCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<SaleContractCustomerEntity> list = new ArrayList<>();
            return saleContractCustomerPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filter and sort as getList. A dataType of "0" returns one page and fills the
     * pagination object, while any other value, null included, returns every matching row unpaged.
     */
    @Override
    public List<SaleContractCustomerEntity> getTypeList(SaleContractCustomerPagination saleContractCustomerPagination, String dataType) {
        //获取登录信息
        userProvider.get().getUserId();
        //获取全部用户数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<SaleContractCustomerEntity> saleContractCustomerQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            saleContractCustomerQueryWrapper.lambda().in(SaleContractCustomerEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(saleContractCustomerPagination.getSidx())){
            saleContractCustomerQueryWrapper.lambda().orderByDesc(SaleContractCustomerEntity::getId);
        }else{
            try {
                String sidx = saleContractCustomerPagination.getSidx();
                SaleContractCustomerEntity entity = new SaleContractCustomerEntity();
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                saleContractCustomerQueryWrapper = "asc".equals(saleContractCustomerPagination.getSort().toLowerCase())?saleContractCustomerQueryWrapper.orderByAsc(value):saleContractCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                saleContractCustomerQueryWrapper.lambda().orderByDesc(SaleContractCustomerEntity::getId);
            }

        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<SaleContractCustomerEntity> page = new Page<>(saleContractCustomerPagination.getCurrentPage(), saleContractCustomerPagination.getPageSize());
                IPage<SaleContractCustomerEntity> userIPage = page(page, saleContractCustomerQueryWrapper);
                return saleContractCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<SaleContractCustomerEntity> list = new ArrayList<>();
                return saleContractCustomerPagination.setData(list, list.size());
            }
        } else {
            // No paging here, so the pagination object's data and total are left untouched.
            return this.list(saleContractCustomerQueryWrapper);
        }
    }

    /**
     * Looks the row up by primary key and returns null when no row has that id.
     */
    @Override
    public SaleContractCustomerEntity getInfo(String id) {
        QueryWrapper<SaleContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleContractCustomerEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * The id is always a fresh UUID, overwriting any id the form carries; the remaining fields are
     * converted from the form by JsonUtil.
     */
    @Override
    @DSTransactional
    public void create(SaleContractCustomerCrForm saleContractCustomerCrForm){
        String mainId = RandomUtil.uuId() ;
        SaleContractCustomerEntity entity = JsonUtil.getJsonToBean(saleContractCustomerCrForm, SaleContractCustomerEntity.class);

        //新增主表信息
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Does nothing when the id is unknown. The loaded row only serves as an existence check, and
     * the update is built from the form with its id forced to the given id.
     */
    @Override
    @DSTransactional
    public void update(String id, SaleContractCustomerUpForm saleContractCustomerUpForm){
        userProvider.get();
        SaleContractCustomerEntity entity = getInfo(id);
        if (entity != null) {
            //修改内容
            SaleContractCustomerEntity subentity = JsonUtil.getJsonToBean(saleContractCustomerUpForm, SaleContractCustomerEntity.class);
            subentity.setId(id);

            this.updateById(subentity);
        }
    }

    /**
     * Removes the row physically by its id; a null entity is ignored.
     */
    @Override
    @DSTransactional
    public void delete(SaleContractCustomerEntity entity) {
        if(entity!= null){
            this.removeById(entity.getId());
        }
    }

    /**
     * 根据合同id获取合同客户
     * @param contractId
     * @return
     */
    @Override
    public List<SaleContractCustomerEntity> getListByContractId(String contractId) {
        // Returns all rows of the contract in no set order, or an empty list when it has none.
        QueryWrapper<SaleContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleContractCustomerEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    /**
     * Joins the names with commas, for example names A and B give "A,B"; a contract with no rows
     * gives an empty string.
     */
    @Override
    public String getCustomerNamesByContractId(String contractId) {
        QueryWrapper<SaleContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleContractCustomerEntity::getContractId, contractId);
        List<SaleContractCustomerEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)){
            return list.stream().map(SaleContractCustomerEntity::getCustomerName).collect(Collectors.joining(","));
        }else {
            return "";
        }
    }

    /**
     * Physically deletes every row whose contract id matches; matching nothing is not an error.
     */
    @Override
    public void removeByContractId(String contractId) {
        QueryWrapper<SaleContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleContractCustomerEntity::getContractId, contractId);
        this.remove(queryWrapper);
    }

    /**
     * Both arguments must be non-empty, otherwise nothing is saved and an empty immutable list is
     * returned. "c1,c2" yields two rows, each with a new UUID and the given contract id, and a
     * repeated customer id yields a repeated row.
     */
    @Override
    public List<SaleContractCustomerEntity> insertListByCustomerIds(String contractId, String customerIds) {
        if (StringUtils.isNotEmpty(contractId) && StringUtils.isNotEmpty(customerIds)){
            List<SaleContractCustomerEntity> entityList = new ArrayList<>();
            // Split on commas without trimming, so spaces around an id stay part of it.
            List<String> customerList = (Arrays.asList(customerIds.split(",")));
            SaleContractCustomerEntity entity = null;
            CrmCustomerEntity customer = null;
            List<String> addressList = null;
            for (String customerId : customerList) {
                entity = new SaleContractCustomerEntity();
                entity.setId(RandomUtil.uuId());
                entity.setContractId(contractId);
                entity.setCustomerId(customerId);
                // A customer that is not found still gets a row, holding only its id, contract id
                // and customer id.
                customer = crmCustomerService.getInfo(customerId);
                if (null != customer){
                    entity.setCustomerName(customer.getName());
                    entity.setAddress(customer.getAddress());
                    entity.setAddressName(baseDataUtil.provinceData(entity.getAddress()));
                    // The address is read as a JSON array of codes by position: index 0 is the
                    // region, 1 the province and 2 the city. For ["r","p"], region and province
                    // are set and the city stays empty, and each code's display name is looked up
                    // on its own.
                    if (StringUtils.isNotEmpty(customer.getAddress())){
                        addressList = JSON.parseArray(customer.getAddress(),String.class);
                        if (!addressList.isEmpty()){
                            entity.setRegion(addressList.get(0));
                            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
                        }
                        if (addressList.size() > 1){
                            entity.setProv(addressList.get(1));
                            entity.setProvName(baseDataUtil.provinceData(entity.getProv()));
                        }
                        if (addressList.size() > 2){
                            entity.setCity(addressList.get(2));
                            entity.setCityName(baseDataUtil.provinceData(entity.getCity()));
                        }
                    }
                }
                entityList.add(entity);
            }
            // All rows are inserted in one batch after the loop, so the returned list holds
            // exactly the saved entities with their generated ids.
            this.saveBatch(entityList);
            return entityList;
        }
        return Collections.emptyList();
    }

}
