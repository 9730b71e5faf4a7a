/*
 * Lists, reads, creates, updates and deletes the agent contact rows of a report, through the
 * MyBatis-Plus ServiceImpl base bound to this mapper and entity. getList and getTypeList build the
 * same query. A client-chosen sort field is turned into its @TableField column by reflection, and
 * the query orders by id descending when no usable field is given. The result is either one page
 * handed back through the pagination object or the whole ordered list. create assigns a fresh UUID
 * id, update and delete act on one id, and the two reportingId methods read or delete all contacts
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
import com.zenrelix.contract.entity.RkReportingAgentContactEntity;
import com.zenrelix.contract.mapper.RkReportingAgentContactMapper;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactCrForm;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactPagination;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactUpForm;
import com.zenrelix.contract.service.RkReportingAgentContactService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkReportingAgentContactServiceImpl extends ServiceImpl<RkReportingAgentContactMapper, RkReportingAgentContactEntity> implements RkReportingAgentContactService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page. The ORDER BY is set on the wrapper first, then this.page runs it with the
     * requested current page and page size. setData then receives that page's records together
     * with the total that IPage reports.
     */
    @Override
    public List<RkReportingAgentContactEntity> getList(RkReportingAgentContactPagination rkProjectContactPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkReportingAgentContactEntity> rkProjectContactQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            rkProjectContactQueryWrapper.lambda().in(RkReportingAgentContactEntity::getId, AllIdList);
        }
        // A null or empty sidx skips reflection and orders by id descending.
        if(StringUtils.isEmpty(rkProjectContactPagination.getSidx())){
            rkProjectContactQueryWrapper.lambda().orderByDesc(RkReportingAgentContactEntity::getId);
        }else{
            try {
                String sidx = rkProjectContactPagination.getSidx();
                RkReportingAgentContactEntity rkProjectContactEntity = new RkReportingAgentContactEntity();
                // sidx must match a field declared on the entity class itself, case-sensitively.
                // An unknown name goes to the catch below, and the query then falls back to the
                // default id order.
                Field declaredField = rkProjectContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The sort column is the @TableField value, not the Java field name. If the field
                // lacks that annotation, it is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Once sidx names a usable field, getSort() must not be null. Only "asc", in any
                // letter case, sorts ascending; every other value, such as "DESC" or "", sorts
                // descending. Example: sidx naming a field annotated with column x, plus sort
                // "ASC", gives ORDER BY x ASC.
                rkProjectContactQueryWrapper = "asc".equals(rkProjectContactPagination.getSort().toLowerCase()) ? rkProjectContactQueryWrapper.orderByAsc(value) : rkProjectContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectContactQueryWrapper.lambda().orderByDesc(RkReportingAgentContactEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The current page is taken as sent, and MyBatis-Plus counts pages from 1.
            Page<RkReportingAgentContactEntity> page = new Page(rkProjectContactPagination.getCurrentPage(), rkProjectContactPagination.getPageSize());
            IPage<RkReportingAgentContactEntity> userIPage = this.page(page, rkProjectContactQueryWrapper);
            return rkProjectContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkReportingAgentContactEntity> list = new ArrayList<>();
            return rkProjectContactPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same ordering as getList, and dataType picks the shape of the result. Exactly "0"
     * returns one page through setData. Anything else, null included, returns every matching row
     * with no paging and no call to setData.
     */
    @Override
    public List<RkReportingAgentContactEntity> getTypeList(RkReportingAgentContactPagination rkProjectContactPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkReportingAgentContactEntity> rkProjectContactQueryWrapper = new QueryWrapper<>();
        if (AllIdList.size() > 0) {
            rkProjectContactQueryWrapper.lambda().in(RkReportingAgentContactEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(rkProjectContactPagination.getSidx())){
            rkProjectContactQueryWrapper.lambda().orderByDesc(RkReportingAgentContactEntity::getId);
        }else{
            try {
                String sidx = rkProjectContactPagination.getSidx();
                RkReportingAgentContactEntity rkProjectContactEntity = new RkReportingAgentContactEntity();
                // Same field-to-column lookup and fallback as in getList.
                Field declaredField = rkProjectContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectContactQueryWrapper = "asc".equals(rkProjectContactPagination.getSort().toLowerCase()) ? rkProjectContactQueryWrapper.orderByAsc(value) : rkProjectContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectContactQueryWrapper.lambda().orderByDesc(RkReportingAgentContactEntity::getId);
            }
        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkReportingAgentContactEntity> page = new Page(rkProjectContactPagination.getCurrentPage(), rkProjectContactPagination.getPageSize());
                IPage<RkReportingAgentContactEntity> userIPage = this.page(page, rkProjectContactQueryWrapper);
                return rkProjectContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkReportingAgentContactEntity> list = new ArrayList<>();
                return rkProjectContactPagination.setData(list, list.size());
            }
        }else{
            // This list ignores the current page and page size.
            return this.list(rkProjectContactQueryWrapper);
        }

    }

    /**
     * Matches on id and returns the row, or null when none exists; update relies on that null.
     */
    @Override
    public RkReportingAgentContactEntity getInfo(String id) {
        QueryWrapper<RkReportingAgentContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingAgentContactEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkReportingAgentContactCrForm rkProjectContactCrForm) {
        // The id is generated here, so an id carried in the form is replaced before save.
        String mainId = RandomUtil.uuId();
        RkReportingAgentContactEntity entity= JsonUtil.getJsonToBean(rkProjectContactCrForm, RkReportingAgentContactEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    public void update(String id, RkReportingAgentContactUpForm rkProjectContactUpForm) {
        userProvider.get();
        // The lookup only decides whether to write. An unknown id makes update a silent no-op, and
        // the loaded row is not merged with the form.
        RkReportingAgentContactEntity entity = getInfo(id);
        if(entity!=null){
            // The entity to write is built from the form alone, with its id forced to the given
            // id, so updateById writes the form's values onto that row.
            RkReportingAgentContactEntity subentity=JsonUtil.getJsonToBean(rkProjectContactUpForm, RkReportingAgentContactEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    @Override
    public void delete(RkReportingAgentContactEntity entity) {
        // A null entity is ignored. Otherwise only its id is used, so any entity carrying the
        // right id is enough.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkReportingAgentContactEntity> getListByReportingId(String reportingId) {
        // A null or empty reportingId returns an immutable empty list without querying, so callers
        // must not add to the result.
        if (StringUtils.isNotEmpty(reportingId)) {
            QueryWrapper<RkReportingAgentContactEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkReportingAgentContactEntity::getReportingId, reportingId);
            return this.list(queryWrapper);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void removeByReportingId(String reportingId) {
        // Deletes every contact of the report with one statement; a null or empty reportingId
        // deletes nothing.
        if (StringUtils.isNotEmpty(reportingId)) {
            QueryWrapper<RkReportingAgentContactEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkReportingAgentContactEntity::getReportingId, reportingId);
            this.remove(queryWrapper);
        }
    }
}
