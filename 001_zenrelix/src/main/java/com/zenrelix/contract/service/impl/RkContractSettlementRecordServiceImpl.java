/*
 * Reads and writes contract settlement record rows through the MyBatis-Plus base service, which
 * supplies page, list, getOne, save, updateById and removeById against the mapper. getList and
 * getTypeList build their queries the same way: an optional exact contract-id filter, then an
 * order that is either newest id first or a caller-named entity field resolved by reflection to
 * its column name, then paging through the pagination object. create and update turn form objects
 * into entities and run inside a dynamic-datasource transaction. getInfo, getListByContractId and
 * delete act on one id or one contract.
 */
package com.zenrelix.contract.service.impl;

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
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.mapper.RkContractSettlementRecordMapper;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordCrForm;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordPagination;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordUpForm;
import com.zenrelix.contract.service.RkContractSettlementRecordService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同收款
 */
@Service
public class RkContractSettlementRecordServiceImpl extends ServiceImpl<RkContractSettlementRecordMapper, RkContractSettlementRecordEntity> implements RkContractSettlementRecordService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records and also stores the records and their total on the pagination
     * object through setData, so callers can read either the return value or that object.
     */
    @Override
    public List<RkContractSettlementRecordEntity> getList(RkContractSettlementRecordPagination rkContractSettlementRecordPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractSettlementRecordNum = 0;
        QueryWrapper<RkContractSettlementRecordEntity> rkContractSettlementRecordQueryWrapper = new QueryWrapper<>();
        // A null or empty contract id adds no filter, so records from every contract can appear.
        if (StringUtils.isNotEmpty(rkContractSettlementRecordPagination.getContractId())) {
            rkContractSettlementRecordNum++;
            // This is an exact match on contract id, as in getListByContractId.
            rkContractSettlementRecordQueryWrapper.lambda().eq(RkContractSettlementRecordEntity::getContractId, rkContractSettlementRecordPagination.getContractId());
        }
        if (AllIdList.size() > 0) {
            rkContractSettlementRecordQueryWrapper.lambda().in(RkContractSettlementRecordEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkContractSettlementRecordPagination.getSidx())) {
            // With no sort field given, records come newest id first, which is the same order used
            // when the named field cannot be resolved.
            rkContractSettlementRecordQueryWrapper.lambda().orderByDesc(RkContractSettlementRecordEntity::getId);
        } else {
            try {
                String sidx = rkContractSettlementRecordPagination.getSidx();
                RkContractSettlementRecordEntity rkContractSettlementRecordEntity = new RkContractSettlementRecordEntity();

                // sidx must be a Java field name declared on the entity class itself, not a column
                // name; getDeclaredField skips inherited fields and throws NoSuchFieldException
                // for unknown names.
                Field declaredField = rkContractSettlementRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown field, because only the
                // annotation's value supplies the column to sort on.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Only the sort text asc, in any letter case, gives ascending order: for example
                // ASC lowers to asc and sorts ascending, while desc or any other text sorts
                // descending.
                rkContractSettlementRecordQueryWrapper = "asc".equals(rkContractSettlementRecordPagination.getSort().toLowerCase()) ? rkContractSettlementRecordQueryWrapper.orderByAsc(value) : rkContractSettlementRecordQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Printing the stack trace and applying the default id order keeps the request
                // working instead of failing on a bad sort field.
                rkContractSettlementRecordQueryWrapper.lambda().orderByDesc(RkContractSettlementRecordEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and size come straight from the pagination object; page runs the count
            // query and the limited select, and the result of setData is returned.
            Page<RkContractSettlementRecordEntity> page = new Page<>(rkContractSettlementRecordPagination.getCurrentPage(), rkContractSettlementRecordPagination.getPageSize());
            IPage<RkContractSettlementRecordEntity> userIPage = this.page(page, rkContractSettlementRecordQueryWrapper);
            return rkContractSettlementRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractSettlementRecordEntity> list1 = new ArrayList<>();
            return rkContractSettlementRecordPagination.setData(list1, list1.size());
        }
    }

    @Override
    public List<RkContractSettlementRecordEntity> getTypeList(RkContractSettlementRecordPagination rkContractSettlementRecordPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractSettlementRecordNum = 0;
        QueryWrapper<RkContractSettlementRecordEntity> rkContractSettlementRecordQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(rkContractSettlementRecordPagination.getContractId())) {
            rkContractSettlementRecordNum++;
            rkContractSettlementRecordQueryWrapper.lambda().eq(RkContractSettlementRecordEntity::getContractId, rkContractSettlementRecordPagination.getContractId());
        }
        if (AllIdList.size() > 0) {
            rkContractSettlementRecordQueryWrapper.lambda().in(RkContractSettlementRecordEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkContractSettlementRecordPagination.getSidx())) {
            rkContractSettlementRecordQueryWrapper.lambda().orderByDesc(RkContractSettlementRecordEntity::getId);
        } else {
            try {
                String sidx = rkContractSettlementRecordPagination.getSidx();
                RkContractSettlementRecordEntity rkContractSettlementRecordEntity = new RkContractSettlementRecordEntity();

                // The same reflection lookup as in getList applies, so an unknown field name
                // falls back to the default id order.
                Field declaredField = rkContractSettlementRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkContractSettlementRecordQueryWrapper = "asc".equals(rkContractSettlementRecordPagination.getSort().toLowerCase()) ? rkContractSettlementRecordQueryWrapper.orderByAsc(value) : rkContractSettlementRecordQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractSettlementRecordQueryWrapper.lambda().orderByDesc(RkContractSettlementRecordEntity::getId);
            }
        }
        // Only the exact text 0 selects paged output; null or any other value falls through to the
        // unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkContractSettlementRecordEntity> page = new Page<>(rkContractSettlementRecordPagination.getCurrentPage(), rkContractSettlementRecordPagination.getPageSize());
                IPage<RkContractSettlementRecordEntity> userIPage = this.page(page, rkContractSettlementRecordQueryWrapper);
                return rkContractSettlementRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractSettlementRecordEntity> list1 = new ArrayList<>();
                return rkContractSettlementRecordPagination.setData(list1, list1.size());
            }
        } else {
            // The whole filtered and ordered result is read at once and returned directly, so
            // setData is not called and the pagination object's data and total stay as they were.
            List<RkContractSettlementRecordEntity> list1 = this.list(rkContractSettlementRecordQueryWrapper);
            return list1;
        }
    }

    @Override
    public RkContractSettlementRecordEntity getInfo(String id) {
        QueryWrapper<RkContractSettlementRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSettlementRecordEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(RkContractSettlementRecordCrForm rkContractSettlementRecordCrForm) {
        // A fresh UUID always becomes the key of the new row, replacing any id that the converted
        // form may carry.
        String mainId = RandomUtil.uuId();
        RkContractSettlementRecordEntity entity = JsonUtil.getJsonToBean(rkContractSettlementRecordCrForm, RkContractSettlementRecordEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, RkContractSettlementRecordUpForm rkContractSettlementRecordUpForm) {
        userProvider.get();
        // An unknown id makes update do nothing, and no error reaches the caller.
        RkContractSettlementRecordEntity entity = getInfo(id);
        if (entity != null) {
            // The update entity is built from the form alone; the loaded record serves only as an
            // existence check. The path id is set afterwards, so updateById targets that row
            // whatever id the form held.
            RkContractSettlementRecordEntity jsonToBean = JsonUtil.getJsonToBean(rkContractSettlementRecordUpForm, RkContractSettlementRecordEntity.class);
            jsonToBean.setId(id);
            this.updateById(jsonToBean);
        }
    }

    @Override
    public List<RkContractSettlementRecordEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractSettlementRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSettlementRecordEntity::getContractId, contractId);
        // Returns every record for the contract with no paging or ordering; unlike getList, the
        // equality filter is added even when the id is null or empty.
        return this.list(queryWrapper);
    }

    @Override
    @DSTransactional
    public void delete(RkContractSettlementRecordEntity entity) {
        // A null entity is ignored; otherwise only its id is used, so the row is removed by key
        // whatever its other fields hold.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
