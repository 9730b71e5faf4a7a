/*
 * Spring service over contract-customer rows, the link between a contract and its customers, built
 * on MyBatis-Plus's generic CRUD. getList and getTypeList build one ordered query wrapper, from
 * the caller's sort key or newest id first, and then either page it or list it whole. The
 * contract-scoped methods read, name-join, delete or bulk-insert rows by contract id.
 * insertListByCustomerIds fills each row from the CRM customer record and resolves region,
 * province and city codes to display names through BaseDataUtil.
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
import com.zenrelix.contract.entity.OaContractCustomerEntity;
import com.zenrelix.contract.mapper.OaContractCustomerMapper;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerCrForm;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerPagination;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerUpForm;
import com.zenrelix.contract.service.OaContractCustomerService;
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

@Service
public class OaContractCustomerServiceImpl extends ServiceImpl<OaContractCustomerMapper, OaContractCustomerEntity> implements OaContractCustomerService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Supplies the customer name and address copied into new rows in insertListByCustomerIds.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Turns stored area codes into display names, used both when inserting rows and when reading
     * them back by contract.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;


    @Override
    public List<OaContractCustomerEntity> getList(OaContractCustomerPagination oaContractCustomerPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<OaContractCustomerEntity> oaContractCustomerQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            oaContractCustomerQueryWrapper.lambda().in(OaContractCustomerEntity::getId, AllIdList);
        }
        
        // No sort key means newest-first by id; a sort key replaces that default unless it fails
        // the field lookup below.
        if (StringUtils.isEmpty(oaContractCustomerPagination.getSidx())) {
            oaContractCustomerQueryWrapper.lambda().orderByDesc(OaContractCustomerEntity::getId);
        } else {
            try {
                String sidx = oaContractCustomerPagination.getSidx();
                OaContractCustomerEntity temp = new OaContractCustomerEntity();
                // The sort key must be a field declared on the entity itself. An unknown name is
                // only logged, and the query then falls back to the default id order.
                Field field  = temp.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                // The field must carry @TableField, or the default id order is used. Its value is
                // the column name used in ORDER BY, not the Java field name.
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any case of "asc" (for example "ASC") sorts ascending; every other value,
                // including "desc", sorts descending by the annotated column.
                oaContractCustomerQueryWrapper = "asc".equals(oaContractCustomerPagination.getSort().toLowerCase()) ?
                        oaContractCustomerQueryWrapper.orderByAsc(value) : oaContractCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                oaContractCustomerQueryWrapper.lambda().orderByDesc(OaContractCustomerEntity::getId);
            }
        }
        
        // The paged branch hands the page's rows and the overall row count to the pagination
        // object, and its return value becomes the result.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus pages are 1-based: currentPage 2 with pageSize 10 covers rows 11 to 20
            // of the ordered query.
            Page<OaContractCustomerEntity> page = new Page<>(oaContractCustomerPagination.getCurrentPage(), oaContractCustomerPagination.getPageSize());
            IPage<OaContractCustomerEntity> userIPage = this.page(page, oaContractCustomerQueryWrapper);
            return oaContractCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OaContractCustomerEntity> list = new ArrayList<>();
            return oaContractCustomerPagination.setData(list, list.size());
        }
    }

    @Override
    public List<OaContractCustomerEntity> getTypeList(OaContractCustomerPagination oaContractCustomerPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<OaContractCustomerEntity> oaContractCustomerQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            oaContractCustomerQueryWrapper.lambda().in(OaContractCustomerEntity::getId, AllIdList);
        }
        
        if (StringUtils.isEmpty(oaContractCustomerPagination.getSidx())) {
            oaContractCustomerQueryWrapper.lambda().orderByDesc(OaContractCustomerEntity::getId);
        } else {
            try {
                String sidx = oaContractCustomerPagination.getSidx();
                OaContractCustomerEntity temp = new OaContractCustomerEntity();
                Field field  = temp.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                // Same column-name rule as getList: without @TableField the default order is used.
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                oaContractCustomerQueryWrapper = "asc".equals(oaContractCustomerPagination.getSort().toLowerCase()) ?
                        oaContractCustomerQueryWrapper.orderByAsc(value) : oaContractCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                oaContractCustomerQueryWrapper.lambda().orderByDesc(OaContractCustomerEntity::getId);
            }
        }
        // Only dataType "0" is paged. Any other value, including null, falls through to an unpaged
        // list with the same ordering, and the pagination object is then not filled.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OaContractCustomerEntity> page = new Page<>(oaContractCustomerPagination.getCurrentPage(), oaContractCustomerPagination.getPageSize());
                IPage<OaContractCustomerEntity> userIPage = this.page(page, oaContractCustomerQueryWrapper);
                return oaContractCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OaContractCustomerEntity> list = new ArrayList<>();
                return oaContractCustomerPagination.setData(list, list.size());
            }
        }
        // Returns every matching row at once, so the caller sees no total or page bounds on this
        // path.
        return this.list(oaContractCustomerQueryWrapper);
    }

    /**
     * Looks up one row by primary key; getOne yields null when nothing matches.
     */
    @Override
    public OaContractCustomerEntity getInfo(String id) {
        QueryWrapper<OaContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractCustomerEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(OaContractCustomerCrForm oaContractCustomerCrForm) {
        // A fresh UUID always replaces any id the form carried, so each create inserts a new row.
        String mainId = RandomUtil.uuId();
        // The form is mapped onto the entity by matching JSON property names; properties the
        // entity lacks are not saved.
        OaContractCustomerEntity entity= JsonUtil.getJsonToBean(oaContractCustomerCrForm, OaContractCustomerEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, OaContractCustomerUpForm oaContractCustomerUpForm) {
        userProvider.get();
        OaContractCustomerEntity entity= this.getInfo(id);
        // An unknown id leaves the table untouched.
        if(entity!=null){
            // The update is built from the form alone, not merged onto the loaded row; the loaded
            // row only proves the id exists.
            OaContractCustomerEntity subentity= JsonUtil.getJsonToBean(oaContractCustomerUpForm, OaContractCustomerEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(OaContractCustomerEntity entity) {
        // A null entity is ignored, so deleting something already gone is a no-op.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<OaContractCustomerEntity> getListByContractId(String contractId) {
        // Reads every customer row for one contract; an unknown contract id gives an empty list.
        QueryWrapper<OaContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractCustomerEntity::getContractId, contractId);
        List<OaContractCustomerEntity> list = this.list(queryWrapper);
        for (OaContractCustomerEntity entity : list) {
            // Rows saved without a display name but with an address code get the name filled in
            // memory only; the table itself is not updated here.
            if(StringUtils.isEmpty(entity.getAddressName()) && StringUtils.isNotEmpty(entity.getAddress())){
                entity.setAddressName(baseDataUtil.provinceData(entity.getAddress()));
            }
        }
        return list;
    }

    @Override
    public String getCustomerNamesByContractId(String contractId) {
        QueryWrapper<OaContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractCustomerEntity::getContractId, contractId);
        List<OaContractCustomerEntity> list = this.list(queryWrapper);
        if(CollectionUtil.isNotEmpty(list)){
            // Names are joined in query order with a bare comma, for example "Alpha" and "Beta"
            // become "Alpha,Beta". A row with a null name is written as "null".
            return list.stream().map(OaContractCustomerEntity::getCustomerName).collect(Collectors.joining(","));
        }
        // No rows for the contract yield an empty string rather than null.
        return "";
    }


    @Override
    public void removeByContractId(String contractId) {
        QueryWrapper<OaContractCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractCustomerEntity::getContractId, contractId);
        // Deletes every customer row of the contract in one statement; callers that replace a
        // contract's customers run this before insertListByCustomerIds.
        this.remove(queryWrapper);
    }

    @Override
    public List<OaContractCustomerEntity> insertListByCustomerIds(String contractId, String customerIds) {
        // A missing contract id or customer list writes nothing and returns an immutable empty
        // list.
        if(StringUtils.isNotEmpty(contractId) && StringUtils.isNotEmpty(customerIds)){
            List<OaContractCustomerEntity> entityList = new ArrayList<>();
            // Ids are split on commas. "c1,c1" yields two rows for the same customer, and "c1,,c2"
            // yields a row whose customer id is empty. A trailing comma adds no entry, because
            // split drops trailing empty strings.
            List<String> customerList = Arrays.asList(customerIds.split(","));
            OaContractCustomerEntity entity = null;
            CrmCustomerEntity customer = null;
            List<String> addressList = null;
            for (String customerId : customerList) {
                entity = new OaContractCustomerEntity();
                entity.setId(RandomUtil.uuId());
                entity.setContractId(contractId);
                entity.setCustomerId(customerId);
                // An unknown customer id still produces a row, holding only its own id, the
                // contract id and the customer id.
                customer = crmCustomerService.getInfo(customerId);
                if (null != customer) {
                    entity.setCustomerName(customer.getName());
                    entity.setAddress(customer.getAddress());
                    // The full address value is resolved as one code before it is split into parts
                    // below.
                    entity.setAddressName(baseDataUtil.provinceData(entity.getAddress()));
                    if(StringUtils.isNotEmpty(customer.getAddress())){
                        // address is a JSON array: region, province, city
                        addressList = JSON.parseArray(customer.getAddress(), String.class);
                        // Each level is filled only if the array reaches it. ["r1","p1"] sets
                        // region and province, and leaves city and its name unset.
                        if(!addressList.isEmpty()){
                            entity.setRegion(addressList.get(0));
                            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
                        }
                        if(addressList.size() > 1){
                            entity.setProv(addressList.get(1));
                            entity.setProvName(baseDataUtil.provinceData(entity.getProv()));
                        }
                        if(addressList.size() > 2){
                            entity.setCity(addressList.get(2));
                            entity.setCityName(baseDataUtil.provinceData(entity.getCity()));
                        }
                    }
                }
                entityList.add(entity);
            }
            // All rows are inserted in one batch after the loop, so a lookup that throws mid-loop
            // leaves nothing saved.
            this.saveBatch(entityList);
            // The returned entities carry the generated ids, so the caller can use them without
            // reading them back.
            return entityList;
        }
        return Collections.emptyList();
    }
}
