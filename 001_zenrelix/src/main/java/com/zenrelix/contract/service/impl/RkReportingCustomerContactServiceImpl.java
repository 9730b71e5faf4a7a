/*
 * Manages the customer contact rows attached to a report, using the MyBatis-Plus ServiceImpl base
 * for its mapper and entity. The two list methods share a query build. An optional sort field name
 * from the pagination object is resolved by reflection to its @TableField column, with id
 * descending as the fallback. getList always pages the result, while getTypeList pages it only
 * when dataType is "0" and otherwise returns every row. Single-row methods key on id, with create
 * generating that id as a UUID. The reportingId methods fetch or delete the whole set of contacts
 * of one report.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkReportingCustomerContactEntity;
import com.zenrelix.contract.mapper.RkReportingCustomerContactMapper;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactCrForm;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactPagination;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactUpForm;
import com.zenrelix.contract.service.RkReportingCustomerContactService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkReportingCustomerContactServiceImpl extends ServiceImpl<RkReportingCustomerContactMapper, RkReportingCustomerContactEntity> implements RkReportingCustomerContactService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Pages the ordered query with the pagination's current page and page size, then passes the
     * page records and the total from IPage to setData, whose list is returned.
     */
    @Override
    public List<RkReportingCustomerContactEntity> getList(RkReportingCustomerContactPagination rkReportingCustomerContactPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkReportingCustomerContactEntity> rkReportingCustomerContactQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            rkReportingCustomerContactQueryWrapper.lambda().in(RkReportingCustomerContactEntity::getId, AllIdList);
        }
        // With no sidx, nothing is looked up and rows come back by id descending.
        if(StringUtils.isEmpty(rkReportingCustomerContactPagination.getSidx())){
            rkReportingCustomerContactQueryWrapper.lambda().orderByDesc(RkReportingCustomerContactEntity::getId);
        }else{
            try {
                String sidx = rkReportingCustomerContactPagination.getSidx();
                RkReportingCustomerContactEntity rkReportingCustomerContactEntity = new RkReportingCustomerContactEntity();
                // getDeclaredField matches only fields declared on this entity class, and matches
                // case-sensitively. If sidx names no such field, the exception is caught below
                // and the query falls back to the default descending id order.
                Field declaredField = rkReportingCustomerContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The ORDER BY column comes from the field's @TableField value, not its Java name.
                // A field without that annotation also falls back to the default order.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort() must be non-null here. It is lowercased and compared with "asc", so
                // "Asc" sorts ascending while "desc", "" or any typo sorts descending. Example: a
                // field mapped to column y with sort "asc" yields ORDER BY y ASC.
                rkReportingCustomerContactQueryWrapper = "asc".equals(rkReportingCustomerContactPagination.getSort().toLowerCase()) ? rkReportingCustomerContactQueryWrapper.orderByAsc(value) : rkReportingCustomerContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReportingCustomerContactQueryWrapper.lambda().orderByDesc(RkReportingCustomerContactEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbers are passed through unchanged, and MyBatis-Plus treats page 1 as the
            // first page.
            Page<RkReportingCustomerContactEntity> page = new Page(rkReportingCustomerContactPagination.getCurrentPage(), rkReportingCustomerContactPagination.getPageSize());
            IPage<RkReportingCustomerContactEntity> userIPage = this.page(page, rkReportingCustomerContactQueryWrapper);
            return rkReportingCustomerContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkReportingCustomerContactEntity> list = new ArrayList<>();
            return rkReportingCustomerContactPagination.setData(list, list.size());
        }
    }

    /**
     * Orders rows exactly as getList does. dataType "0" gives a single page wrapped by setData;
     * any other value, or null, returns the full ordered result with no page limit.
     */
    @Override
    public List<RkReportingCustomerContactEntity> getTypeList(RkReportingCustomerContactPagination rkReportingCustomerContactPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkReportingCustomerContactEntity> rkReportingCustomerContactQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            rkReportingCustomerContactQueryWrapper.lambda().in(RkReportingCustomerContactEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(rkReportingCustomerContactPagination.getSidx())){
            rkReportingCustomerContactQueryWrapper.lambda().orderByDesc(RkReportingCustomerContactEntity::getId);
        }else{
            try {
                String sidx = rkReportingCustomerContactPagination.getSidx();
                RkReportingCustomerContactEntity rkReportingCustomerContactEntity = new RkReportingCustomerContactEntity();
                // The sort field must be declared on the entity class itself and matched
                // case-sensitively, as in getList; an unknown name falls to the catch and the id
                // order.
                Field declaredField = rkReportingCustomerContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField is treated like an unknown name, giving the same
                // fallback to id descending.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkReportingCustomerContactQueryWrapper = "asc".equals(rkReportingCustomerContactPagination.getSort().toLowerCase()) ? rkReportingCustomerContactQueryWrapper.orderByAsc(value) : rkReportingCustomerContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReportingCustomerContactQueryWrapper.lambda().orderByDesc(RkReportingCustomerContactEntity::getId);
            }
        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkReportingCustomerContactEntity> page = new Page(rkReportingCustomerContactPagination.getCurrentPage(), rkReportingCustomerContactPagination.getPageSize());
                IPage<RkReportingCustomerContactEntity> userIPage = this.page(page, rkReportingCustomerContactQueryWrapper);
                return rkReportingCustomerContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkReportingCustomerContactEntity> list = new ArrayList<>();
                return rkReportingCustomerContactPagination.setData(list, list.size());
            }
        }else{
            // The page size is not applied, so this returns all rows in the table in the chosen
            // order.
            return this.list(rkReportingCustomerContactQueryWrapper);
        }
    }

    /**
     * Equality on id, so the result is the single row with that id or null when there is none.
     */
    @Override
    public RkReportingCustomerContactEntity getInfo(String id) {
        QueryWrapper<RkReportingCustomerContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingCustomerContactEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkReportingCustomerContactCrForm rkReportingCustomerContactCrForm) {
        // A new UUID becomes the primary key, overriding whatever id the form may hold.
        String mainId = RandomUtil.uuId();
        RkReportingCustomerContactEntity entity= JsonUtil.getJsonToBean(rkReportingCustomerContactCrForm, RkReportingCustomerContactEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    public void update(String id, RkReportingCustomerContactUpForm rkReportingCustomerContactUpForm) {
        userProvider.get();
        // Existence check only: a missing id returns without writing anything, and no field of the
        // stored row is copied.
        RkReportingCustomerContactEntity entity = getInfo(id);
        if(entity!=null){
            // Converts the form into a fresh entity and pins its id to the argument, so updateById
            // targets exactly that row with the form's values.
            RkReportingCustomerContactEntity subentity=JsonUtil.getJsonToBean(rkReportingCustomerContactUpForm, RkReportingCustomerContactEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    @Override
    public void delete(RkReportingCustomerContactEntity entity) {
        // Null is a no-op; only the id of the given entity matters for the delete.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkReportingCustomerContactEntity> getListByReportingId(String reportingId) {
        // Blank or null reportingId short-circuits to an immutable empty list and skips the
        // database.
        if (StringUtils.isNotEmpty(reportingId)) {
            QueryWrapper<RkReportingCustomerContactEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkReportingCustomerContactEntity::getReportingId, reportingId);
            return this.list(queryWrapper);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void removeByReportingId(String reportingId) {
        // Removes all contacts linked to the report in one call; a blank or null reportingId
        // leaves the table untouched.
        if (StringUtils.isNotEmpty(reportingId)) {
            QueryWrapper<RkReportingCustomerContactEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkReportingCustomerContactEntity::getReportingId, reportingId);
            this.remove(queryWrapper);
        }
    }
}
