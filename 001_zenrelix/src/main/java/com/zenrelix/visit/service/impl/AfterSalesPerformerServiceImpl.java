/*
 * Lists, reads, creates, updates and deletes after-sales performer records together with their
 * per-person detail rows. Both list methods start from a MyBatis-Plus QueryWrapper that
 * non-administrators get back from AuthorizeService with permission conditions already applied,
 * then append search filters, an ordering and paging. Create and update run under
 * @DSTransactional: the main row is written first, and detail rows are then linked to it by
 * setting their performerId to the main row's id. Update replaces every detail row of the record,
 * while delete removes the main row by id and calls no detail-service method.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import com.zenrelix.visit.entity.AfterSalesPerformerEntity;
import com.zenrelix.visit.mapper.AfterSalesPerformerMapper;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerCrForm;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerPagination;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerUpForm;
import com.zenrelix.visit.model.aftersalesperformerdetail.AfterSalesPerformerDetailInfoVO;
import com.zenrelix.visit.service.AfterSalesPerformerDetailService;
import com.zenrelix.visit.service.AfterSalesPerformerService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后执行人
 *
 */
@Service
public class AfterSalesPerformerServiceImpl extends ServiceImpl<AfterSalesPerformerMapper, AfterSalesPerformerEntity> implements AfterSalesPerformerService {

    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the permission-filtered wrapper for the current menu and the after_sales_performer
     * table, or an empty object when the user has no data rights.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Looks up detail rows by performer user, deletes them by main-row id and batch-inserts
     * replacements.
     */
    @Autowired
    private AfterSalesPerformerDetailService afterSalesPerformerDetailService;
    /**
     * Turns stored user and department values into display names for the detail rows.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private ServiceAllUtil serviceAllUtil;

    /**
     * Builds the full search (permission, customer name, company list, performer user, creation
     * time, execution date) and returns one page; the total is handed to the pagination object
     * through setData.
     */
    @Override
    public List<AfterSalesPerformerEntity> getList(AfterSalesPerformerPagination afterSalesPerformerPagination) {
        String userId = userProvider.get().getUserId();

        //权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //数据权限
        int afterSalesPerformerNum = 0;
        QueryWrapper<AfterSalesPerformerEntity> afterSalesPerformerQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the exact header value "pc" counts as PC; a missing or different header takes the
        // app branch, so a non-administrator always passes through one of the two permission
        // checks.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkMarketLogObj  = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesPerformerQueryWrapper ,afterSalesPerformerPagination.getMenuId(),"after_sales_performer") );
            // No permission condition means no visible data, so an empty list is returned at once
            // and setData is never called, leaving the pagination's total untouched.
            if(ObjectUtil.isEmpty(rkMarketLogObj )){
                return new ArrayList<>();
            }
            // From here on every filter is appended to the permission wrapper, so search terms
            // narrow the permitted rows and cannot widen them.
            afterSalesPerformerQueryWrapper = (QueryWrapper<AfterSalesPerformerEntity>) rkMarketLogObj;

        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkMarketLogObj  = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesPerformerQueryWrapper ,afterSalesPerformerPagination.getMenuId(),"after_sales_performer") );
            if(ObjectUtil.isEmpty(rkMarketLogObj )){
                return new ArrayList<>();
            }
            afterSalesPerformerQueryWrapper = (QueryWrapper<AfterSalesPerformerEntity>) rkMarketLogObj;

        }
        //字段规则 搜索
        //客户名称
        if (StringUtils.isNotEmpty(afterSalesPerformerPagination.getCustomerName())) {
            afterSalesPerformerNum++;
            // The lambda like produces a contains match, so "abc" matches any customer name with
            // abc anywhere in it.
            afterSalesPerformerQueryWrapper.lambda().like(AfterSalesPerformerEntity::getCustomerName, afterSalesPerformerPagination.getCustomerName());
        }
        //所属公司
        if (CollectionUtil.isNotEmpty(afterSalesPerformerPagination.getCompanyIdList())) {
            afterSalesPerformerNum ++;
            afterSalesPerformerQueryWrapper.lambda().in(AfterSalesPerformerEntity::getCompanyId,afterSalesPerformerPagination.getCompanyIdList());
        }
        //执行人
        if (ObjectUtil.isNotEmpty(afterSalesPerformerPagination.getPerformerUserId())) {
            afterSalesPerformerNum++;
            // The performer filter goes through the detail table: each detail row's performerId
            // holds the id of its main record, so the matching main ids are collected and used in
            // an IN clause.
            List<AfterSalesPerformerDetailEntity> listByPerformerUser = afterSalesPerformerDetailService.getListByPerformerUser(afterSalesPerformerPagination.getPerformerUserId());
            List<String> collect = listByPerformerUser.stream().map(AfterSalesPerformerDetailEntity::getPerformerId).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(collect)) {
                afterSalesPerformerQueryWrapper.lambda().in(AfterSalesPerformerEntity::getId, collect);
            } else {
                // No detail row for that user means no main record can match, so an empty page
                // with total 0 is returned without querying the main table.
                return afterSalesPerformerPagination.setData(new ArrayList<AfterSalesPerformerEntity>(), 0);
            }
	  	}
        //创建时间
        if (StringUtils.isNotEmpty(afterSalesPerformerPagination.getCreatorTime())) {
            afterSalesPerformerNum++;
            List<String> CreatorTimeList = afterSalesPerformerPagination.getCreatorTime();
            // The range arrives as two epoch-millisecond strings; fewer than two elements or a
            // non-numeric value throws here, before any query runs.
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact instant, but the upper bound is widened to 23:59:59 of
            // the second value's day, so an end value at noon still includes records created that
            // evening.
            afterSalesPerformerQueryWrapper.lambda().ge(AfterSalesPerformerEntity::getCreatorTime,new Date(fir)).le(AfterSalesPerformerEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //执行日期
        if (StringUtils.isNotEmpty(afterSalesPerformerPagination.getPerformerDate())) {
            afterSalesPerformerNum++;
            List<String> PerformerDateList = afterSalesPerformerPagination.getPerformerDate();
            Long fir = Long.valueOf(PerformerDateList.get(0));
            Long sec = Long.valueOf(PerformerDateList.get(1));
            // Same two-element millisecond range as creation time, applied to the execution date
            // with the end again pushed to the last second of its day.
            afterSalesPerformerQueryWrapper.lambda().ge(AfterSalesPerformerEntity::getPerformerDate,new Date(fir)).le(AfterSalesPerformerEntity::getPerformerDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if (AllIdList.size()>0) {
            afterSalesPerformerQueryWrapper.lambda().in(AfterSalesPerformerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesPerformerPagination.getSidx())) {
            // With no sort key the list is ordered by id descending.
            afterSalesPerformerQueryWrapper.lambda().orderByDesc(AfterSalesPerformerEntity::getId);
        } else {
            try {
                String sidx = afterSalesPerformerPagination.getSidx();
                AfterSalesPerformerEntity entity = new AfterSalesPerformerEntity();
                // The sort key must be a declared field name of the entity. The column comes from
                // that field's @TableField value, so only annotated column names reach ORDER BY.
                // An unknown name is caught below, and the query then falls back to the default order.
                Field field = entity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String fieldName = tableField.value();
                // Only "asc" in any letter case sorts ascending; every other value sorts
                // descending. Only NoSuchFieldException is caught, so a null sort value raises a
                // NullPointerException that escapes the method.
                afterSalesPerformerQueryWrapper = "asc".equals(afterSalesPerformerPagination.getSort().toLowerCase()) ? afterSalesPerformerQueryWrapper.orderByAsc(fieldName) : afterSalesPerformerQueryWrapper.orderByDesc(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The exception is thrown before any ORDER BY is added for the bad key, so only
                // this default ordering ends up in the query.
                afterSalesPerformerQueryWrapper.lambda().orderByDesc(AfterSalesPerformerEntity::getId);
            }
        }
        //分页
        if ((total > 0 && AllIdList.size()>0) || total == 0) {
            // MyBatis-Plus pages with currentPage as the page number and pageSize as the row
            // count; the page's records and total row count go into setData, whose return value
            // becomes the result.
            Page<AfterSalesPerformerEntity> page = new Page<>(afterSalesPerformerPagination.getCurrentPage(), afterSalesPerformerPagination.getPageSize());
            IPage<AfterSalesPerformerEntity> userIPage = this.page(page, afterSalesPerformerQueryWrapper);
            return afterSalesPerformerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesPerformerEntity> list = new ArrayList<>();
            return afterSalesPerformerPagination.setData(list,list.size());
        }
    }

    /**
     * Repeats getList's permission and sort logic but filters only by customer name and creation
     * time; dataType chooses between one page and every matching row.
     */
    @Override
    public List<AfterSalesPerformerEntity> getTypeList(AfterSalesPerformerPagination afterSalesPerformerPagination, String dataType) {
        String userId = userProvider.get().getUserId();

        //权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //数据权限
        int afterSalesPerformerNum = 0;
        QueryWrapper<AfterSalesPerformerEntity> afterSalesPerformerQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // The same permission lookup as getList; an empty result returns an empty list without
            // setting paging data.
            Object rkMarketLogObj  = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesPerformerQueryWrapper ,afterSalesPerformerPagination.getMenuId(),"after_sales_performer") );
            if(ObjectUtil.isEmpty(rkMarketLogObj )){
                return new ArrayList<>();
            }
            afterSalesPerformerQueryWrapper = (QueryWrapper<AfterSalesPerformerEntity>) rkMarketLogObj;

        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkMarketLogObj  = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesPerformerQueryWrapper ,afterSalesPerformerPagination.getMenuId(),"after_sales_performer") );
            if(ObjectUtil.isEmpty(rkMarketLogObj )){
                return new ArrayList<>();
            }
            afterSalesPerformerQueryWrapper = (QueryWrapper<AfterSalesPerformerEntity>) rkMarketLogObj;

        }
        //字段规则 搜索
        //客户名称
        if (StringUtils.isNotEmpty(afterSalesPerformerPagination.getCustomerName())) {
            afterSalesPerformerNum++;
            afterSalesPerformerQueryWrapper.lambda().like(AfterSalesPerformerEntity::getCustomerName, afterSalesPerformerPagination.getCustomerName());
        }
        //创建时间
        if (StringUtils.isNotEmpty(afterSalesPerformerPagination.getCreatorTime())) {
            afterSalesPerformerNum++;
            List<String> CreatorTimeList = afterSalesPerformerPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The end of the creation-time range is moved to 23:59:59 of its day, exactly as in
            // getList.
            afterSalesPerformerQueryWrapper.lambda().ge(AfterSalesPerformerEntity::getCreatorTime,new Date(fir)).le(AfterSalesPerformerEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if (AllIdList.size()>0) {
            afterSalesPerformerQueryWrapper.lambda().in(AfterSalesPerformerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesPerformerPagination.getSidx())) {
            afterSalesPerformerQueryWrapper.lambda().orderByDesc(AfterSalesPerformerEntity::getId);
        } else {
            try {
                String sidx = afterSalesPerformerPagination.getSidx();
                AfterSalesPerformerEntity entity = new AfterSalesPerformerEntity();
                Field field = entity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String fieldName = tableField.value();
                afterSalesPerformerQueryWrapper = "asc".equals(afterSalesPerformerPagination.getSort().toLowerCase()) ? afterSalesPerformerQueryWrapper.orderByAsc(fieldName) : afterSalesPerformerQueryWrapper.orderByDesc(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesPerformerQueryWrapper.lambda().orderByDesc(AfterSalesPerformerEntity::getId);
            }
        }
        // Only the string "0" pages; any other dataType, null included, falls through to the
        // unpaged branch.
        if ("0".equals(dataType)) {
            //分页
            if ((total > 0 && AllIdList.size()>0) || total == 0) {
                Page<AfterSalesPerformerEntity> page = new Page<>(afterSalesPerformerPagination.getCurrentPage(), afterSalesPerformerPagination.getPageSize());
                IPage<AfterSalesPerformerEntity> userIPage = this.page(page, afterSalesPerformerQueryWrapper);
                return afterSalesPerformerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesPerformerEntity> list = new ArrayList<>();
                return afterSalesPerformerPagination.setData(list,list.size());
            }
        } else {
            // Returns all rows matching the permission, filters and ordering in one query, with no
            // page limit and no call to setData.
            return this.list(afterSalesPerformerQueryWrapper);
        }
    }

    /**
     * Looks up one main record by id and returns null when none exists, which update and callers
     * rely on to detect a missing record.
     */
    @Override
    public AfterSalesPerformerEntity getInfo(String id) {
        QueryWrapper<AfterSalesPerformerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesPerformerEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(AfterSalesPerformerCrForm afterSalesPerformerCrForm) {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        // These form values are stamped before the JSON copy, and the entity's creator fields are
        // set again below, so the stored creation time is the new Date() set on the entity.
        afterSalesPerformerCrForm.setCreatorUserId(userInfo.getUserId());
        afterSalesPerformerCrForm.setCreatorTime(DateUtil.getNow());
        // The form is copied into the entity through a JSON round trip, so only properties whose
        // names match carry over.
        AfterSalesPerformerEntity entity = JsonUtil.getJsonToBean(afterSalesPerformerCrForm, AfterSalesPerformerEntity.class);
        entity.setId(mainId);
        // Company id and short name come from the logged-in user's organization, not from the
        // form.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setCompanyName(serviceAllUtil.getOrganizeInfo(userInfo.getOrganizeId()).getShortName());
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        // The customer name is copied from the CRM customer record; this lookup runs before save,
        // so if it fails no row has been written yet.
        entity.setCustomerName(crmCustomerService.getById(entity.getCustomerId()).getName());
        this.save(entity);

        // Each performer entry becomes its own detail row with a fresh id, linked to the new main
        // row through performerId.
        List<AfterSalesPerformerDetailInfoVO> performerList = afterSalesPerformerCrForm.getPerformerList();
        List<AfterSalesPerformerDetailEntity> jsonToList = JsonUtil.getJsonToList(performerList, AfterSalesPerformerDetailEntity.class);
        jsonToList.stream().forEach(performer->{
            performer.setId(RandomUtil.uuId());
            performer.setPerformerId(entity.getId());
            // The performer's display name is resolved from the stored user id, so any name sent
            // in the form is overwritten.
            performer.setPerformerName(baseDataUtil.userSelectValue(performer.getPerformerUserId()));
            if(ObjectUtil.isNotEmpty(performer.getPerformerDepartment())) {
                // The department value is stored as a JSON-style array string, so quotes and
                // brackets are stripped before it is split on commas.
                String[] split = performer.getPerformerDepartment().replace("\"","").replace("[","").replace("]","").split(",");
                if (split.length > 0) {
                    performer.setPerformerDepartmentName(baseDataUtil.comSelectValues(performer.getPerformerDepartment()));
                }
            }
            performer.setCompanyId(userInfo.getOrganizeId());
            performer.setCreatorUserId(userInfo.getUserId());
            performer.setCreatorTime(new Date());
        });
        // Batch insert inside the same transaction, so a failure here also rolls back the main row
        // saved above.
        afterSalesPerformerDetailService.saveBatch(jsonToList);
    }

    @Override
    @DSTransactional
    public void update(String id, AfterSalesPerformerUpForm afterSalesPerformerUpForm) {
        UserInfo userInfo = userProvider.get();
        // The record must already exist; an unknown id makes the whole method do nothing and
        // return normally.
        AfterSalesPerformerEntity entity = getInfo(id);
        if(entity!=null){
            // updateById matches on the id parameter, not on any id carried inside the form.
            AfterSalesPerformerEntity subentity = JsonUtil.getJsonToBean(afterSalesPerformerUpForm, AfterSalesPerformerEntity.class);
            subentity.setId(entity.getId());
            // Company is reset to the current user's organization on every update, so editing a
            // record moves it to the editor's company.
            subentity.setCompanyId(userInfo.getOrganizeId());
            subentity.setCompanyName(serviceAllUtil.getOrganizeInfo(userInfo.getOrganizeId()).getShortName());
            updateById(subentity);
            // Existing detail rows are deleted and rebuilt from the form rather than merged; the
            // transaction keeps the delete and the re-insert together, so a failed insert does not
            // leave the record without performers.
            afterSalesPerformerDetailService.deleteByPerformerId(entity.getId());

            List<AfterSalesPerformerDetailInfoVO> performerList = afterSalesPerformerUpForm.getPerformerList();
            List<AfterSalesPerformerDetailEntity> jsonToList = JsonUtil.getJsonToList(performerList, AfterSalesPerformerDetailEntity.class);
            jsonToList.stream().forEach(performer->{
                // Rebuilt rows get new ids, and their creator user and time are set to the current
                // editor and the present moment.
                performer.setId(RandomUtil.uuId());
                performer.setPerformerId(entity.getId());
                performer.setPerformerName(baseDataUtil.userSelectValue(performer.getPerformerUserId()));
                if(ObjectUtil.isNotEmpty(performer.getPerformerDepartment())) {
                    String[] split = performer.getPerformerDepartment().replace("\"","").replace("[","").replace("]","").split(",");
                    if (split.length > 0) {
                        // The department name is resolved from the raw department value, exactly
                        // as in create.
                        performer.setPerformerDepartmentName(baseDataUtil.comSelectValues(performer.getPerformerDepartment()));
                    }
                }
                performer.setCompanyId(userInfo.getOrganizeId());
                performer.setCreatorUserId(userInfo.getUserId());
                performer.setCreatorTime(new Date());
            });
            // Inserts the rebuilt detail list in the same transaction as the main-row update and
            // the delete above.
            afterSalesPerformerDetailService.saveBatch(jsonToList);
        }
    }

    @Override
    @DSTransactional
    public void delete(AfterSalesPerformerEntity entity) {
        // A null entity is ignored; otherwise only the main row with that id is removed, and any
        // detail rows whose performerId holds that id stay in the detail table.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
