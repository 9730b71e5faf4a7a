/*
 * Reads and writes qualification library records through MyBatis-Plus, with list queries that
 * combine data permissions, filters and sorting. getList and getTypeList build the same query. For
 * non-administrators, the AuthorizeService first returns a wrapper carrying permission conditions.
 * Optional date ranges, a name match, owner, creator and company filters, a fixed enabledMark = 0
 * filter and an order are then added to that wrapper. getList returns its result through the
 * pagination object's setData, while getTypeList does so only when dataType is "0". Deletion is
 * soft: it sets enabledMark to 1, which hides the row from both list methods but not from getInfo.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmQualificationLibraryEntity;
import com.zenrelix.crm.mapper.CrmQualificationLibraryMapper;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryPagination;
import com.zenrelix.crm.service.CrmQualificationLibraryService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CrmQualificationLibraryServiceImpl extends ServiceImpl<CrmQualificationLibraryMapper, CrmQualificationLibraryEntity> implements CrmQualificationLibraryService {

    /**
     * Gives the current user; the list methods use its administrator flag to decide whether
     * data-permission conditions apply.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Builds data-permission conditions for non-administrators on table crm_qualification_library.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of enabled records that match the pagination filters, with the records and
     * total also stored on the pagination through setData.
     */
    @Override
    public List<CrmQualificationLibraryEntity> getList(CrmQualificationLibraryPagination crmQualificationLibraryPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 1.获取可视字段并拼接条件
        int crmQualificationLibraryNum = 0;
        QueryWrapper<CrmQualificationLibraryEntity> crmQualificationLibraryQueryWrapper = new QueryWrapper<>();
        // Administrators skip permission filtering, so they see every enabled record that matches
        // the filters.
        if(!userProvider.get().getIsAdministrator()){
            //1.1判断是否跟查询数据权限
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmQualificationLibraryQueryWrapper, crmQualificationLibraryPagination.getMenuId(), "crm_qualification_library"));
            // An empty condition means the user may see no data, so an empty list is returned at
            // once without calling setData, and the pagination object gets no total.
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) return new ArrayList<>();
            // The returned object replaces the local wrapper, so every filter below is added on
            // top of the permission conditions it carries.
            crmQualificationLibraryQueryWrapper = (QueryWrapper<CrmQualificationLibraryEntity>) crmCustomerVerifyObj;
            crmQualificationLibraryNum++;
        }
        //1.2将时间格式处理成时间戳对应日期范围
        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getCreatorTime())) {
            crmQualificationLibraryNum++;
            List<String> CreatorTimeList = crmQualificationLibraryPagination.getCreatorTime();
            // Both entries are epoch milliseconds as strings. The list needs at least two entries
            // or get(1) throws, and non-numeric text throws NumberFormatException.
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact instant of the first value, and the upper bound is
            // 23:59:59 on the calendar day of the second value, so the whole last day is included;
            // e.g. a second value at 09:00 on some day still admits a record created at 22:00 that
            // day.
            crmQualificationLibraryQueryWrapper.lambda().ge(CrmQualificationLibraryEntity::getCreatorTime, new Date(fir)).le(CrmQualificationLibraryEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getIssueDate())) {
            crmQualificationLibraryNum++;
            List<String> IssueDateList = crmQualificationLibraryPagination.getIssueDate();
            Long fir = Long.valueOf(IssueDateList.get(0));
            Long sec = Long.valueOf(IssueDateList.get(1));
            // Same two-value rule as the creation time range, applied to the issue date.
            crmQualificationLibraryQueryWrapper.lambda().ge(CrmQualificationLibraryEntity::getIssueDate, new Date(fir)).le(CrmQualificationLibraryEntity::getIssueDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //1.3字符串字段模糊查询
        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getQualificationName())) {
            crmQualificationLibraryNum++;
            // MyBatis-Plus like wraps the value in % on both sides, so any name containing the
            // text matches.
            crmQualificationLibraryQueryWrapper.lambda().like(CrmQualificationLibraryEntity::getQualificationName, crmQualificationLibraryPagination.getQualificationName());
        }

        if(StringUtils.isNotEmpty(crmQualificationLibraryPagination.getOwner())){
            crmQualificationLibraryNum++;
            // Owner and creator use exact equality, unlike the name filter.
            crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getOwner,crmQualificationLibraryPagination.getOwner());
        }
        if(StringUtils.isNotEmpty(crmQualificationLibraryPagination.getCreatorUserId())){
            crmQualificationLibraryNum++;
            crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getCreatorUserId,crmQualificationLibraryPagination.getCreatorUserId());
        }
        if(CollectionUtil.isNotEmpty(crmQualificationLibraryPagination.getCompanyIdList())){
            crmQualificationLibraryNum++;
            // Keeps only records whose company id is in the list; an empty or null list adds no
            // restriction.
            crmQualificationLibraryQueryWrapper.lambda().in(CrmQualificationLibraryEntity::getCompanyId,crmQualificationLibraryPagination.getCompanyIdList());
        }
        // Always applied, so rows that delete marked with 1 are left out of every list.
        crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getEnabledMark, 0);
        // 2.是否存在查询条件
        if(AllIdList.size()>0){
            crmQualificationLibraryQueryWrapper.lambda().in(CrmQualificationLibraryEntity::getId,AllIdList);
        }
        // 3.判断排序字段是否为空
        if (StringUtils.isEmpty(crmQualificationLibraryPagination.getSidx())) {
            // With no sidx, the newest records by creation time come first.
            crmQualificationLibraryQueryWrapper.lambda().orderByDesc(CrmQualificationLibraryEntity::getCreatorTime);
        }else{
            //找到排序字段所在实体字段中的位置
            try{
                String sidx = crmQualificationLibraryPagination.getSidx();
                CrmQualificationLibraryEntity crmQualificationLibraryEntity = new CrmQualificationLibraryEntity();
                // sidx must be the entity's Java field name, not a column name. It is mapped to
                // the column named by its @TableField. An unknown name is printed, and the
                // default order is used.
                Field declaredField = crmQualificationLibraryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is used as the column name in ORDER BY.
                String value = annotation.value();
                //增加排序条件
                crmQualificationLibraryQueryWrapper = "asc".equals(crmQualificationLibraryPagination.getSort().toLowerCase())?crmQualificationLibraryQueryWrapper.orderByAsc(value):crmQualificationLibraryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // Both an unknown field name and a field without @TableField land here and fall
                // back to newest-first by creation time.
                e.printStackTrace();
                crmQualificationLibraryQueryWrapper.lambda().orderByDesc(CrmQualificationLibraryEntity::getCreatorTime);
            }
        }

        // 如果设置条件为空
        if((total > 0 && AllIdList.size()>0)||(total == 0)){
            // getTotal counts all matching rows, not just this page, and setData stores it
            // together with the page records.
            Page<CrmQualificationLibraryEntity> page = new Page<>(crmQualificationLibraryPagination.getCurrentPage(), crmQualificationLibraryPagination.getPageSize());
            IPage<CrmQualificationLibraryEntity> userIPage = this.page(page,crmQualificationLibraryQueryWrapper);
            return crmQualificationLibraryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<CrmQualificationLibraryEntity> list = new ArrayList<>();
            return crmQualificationLibraryPagination.setData(list, list.size());
        }
    }

    /**
     * When dataType is anything but "0", null included, the matching rows come back as a plain
     * list and the pagination object is left untouched.
     */
    @Override
    public List<CrmQualificationLibraryEntity> getTypeList(CrmQualificationLibraryPagination crmQualificationLibraryPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 1.获取可视字段并拼接条件
        int crmQualificationLibraryNum = 0;
        QueryWrapper<CrmQualificationLibraryEntity> crmQualificationLibraryQueryWrapper = new QueryWrapper<>();
        // The permission, filter and sort steps below repeat getList line for line, so a change to
        // one query does not carry over to the other.
        if(!userProvider.get().getIsAdministrator()){
            //1.1判断是否跟查询数据权限
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmQualificationLibraryQueryWrapper, crmQualificationLibraryPagination.getMenuId(), "crm_qualification_library"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) return new ArrayList<>();
            crmQualificationLibraryQueryWrapper = (QueryWrapper<CrmQualificationLibraryEntity>) crmCustomerVerifyObj;
            crmQualificationLibraryNum++;
        }
        //1.2将时间格式处理成时间戳对应日期范围
        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getCreatorTime())) {
            crmQualificationLibraryNum++;
            List<String> CreatorTimeList = crmQualificationLibraryPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            crmQualificationLibraryQueryWrapper.lambda().ge(CrmQualificationLibraryEntity::getCreatorTime, new Date(fir)).le(CrmQualificationLibraryEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getIssueDate())) {
            crmQualificationLibraryNum++;
            List<String> IssueDateList = crmQualificationLibraryPagination.getIssueDate();
            Long fir = Long.valueOf(IssueDateList.get(0));
            Long sec = Long.valueOf(IssueDateList.get(1));
            crmQualificationLibraryQueryWrapper.lambda().ge(CrmQualificationLibraryEntity::getIssueDate, new Date(fir)).le(CrmQualificationLibraryEntity::getIssueDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //1.3字符串字段模糊查询
        if (StringUtils.isNotEmpty(crmQualificationLibraryPagination.getQualificationName())) {
            crmQualificationLibraryNum++;
            crmQualificationLibraryQueryWrapper.lambda().like(CrmQualificationLibraryEntity::getQualificationName, crmQualificationLibraryPagination.getQualificationName());
        }

        if(StringUtils.isNotEmpty(crmQualificationLibraryPagination.getOwner())){
            crmQualificationLibraryNum++;
            crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getOwner,crmQualificationLibraryPagination.getOwner());
        }
        if(StringUtils.isNotEmpty(crmQualificationLibraryPagination.getCreatorUserId())){
            crmQualificationLibraryNum++;
            crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getCreatorUserId,crmQualificationLibraryPagination.getCreatorUserId());
        }
        if(CollectionUtil.isNotEmpty(crmQualificationLibraryPagination.getCompanyIdList())){
            crmQualificationLibraryNum++;
            crmQualificationLibraryQueryWrapper.lambda().in(CrmQualificationLibraryEntity::getCompanyId,crmQualificationLibraryPagination.getCompanyIdList());
        }
        crmQualificationLibraryQueryWrapper.lambda().eq(CrmQualificationLibraryEntity::getEnabledMark, 0);
        // 2.是否存在查询条件
        if(AllIdList.size()>0){
            crmQualificationLibraryQueryWrapper.lambda().in(CrmQualificationLibraryEntity::getId,AllIdList);
        }
        // 3.判断排序字段是否为空
        if (StringUtils.isEmpty(crmQualificationLibraryPagination.getSidx())) {
            crmQualificationLibraryQueryWrapper.lambda().orderByDesc(CrmQualificationLibraryEntity::getCreatorTime);
        }else{
            //找到排序字段所在实体字段中的位置
            try{
                String sidx = crmQualificationLibraryPagination.getSidx();
                CrmQualificationLibraryEntity crmQualificationLibraryEntity = new CrmQualificationLibraryEntity();
                Field declaredField = crmQualificationLibraryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                //增加排序条件
                crmQualificationLibraryQueryWrapper = "asc".equals(crmQualificationLibraryPagination.getSort().toLowerCase())?crmQualificationLibraryQueryWrapper.orderByAsc(value):crmQualificationLibraryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmQualificationLibraryQueryWrapper.lambda().orderByDesc(CrmQualificationLibraryEntity::getCreatorTime);
            }
        }

        //dataType为"0"时分页查询，否则返回全部结果
        if("0".equals(dataType)){
            // 如果设置条件为空
            if((total > 0 && AllIdList.size()>0)||(total == 0)){
                Page<CrmQualificationLibraryEntity> page = new Page<>(crmQualificationLibraryPagination.getCurrentPage(), crmQualificationLibraryPagination.getPageSize());
                IPage<CrmQualificationLibraryEntity> userIPage = this.page(page,crmQualificationLibraryQueryWrapper);
                return crmQualificationLibraryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<CrmQualificationLibraryEntity> list = new ArrayList<>();
                return crmQualificationLibraryPagination.setData(list, list.size());
            }
        }else{
            // No page limit applies here, so the result holds every enabled row that passes the
            // permission and filter conditions.
            return this.list(crmQualificationLibraryQueryWrapper);
        }
    }

    /**
     * Looks up by primary key with no enabledMark filter, so a soft-deleted record is still
     * returned; getOne yields null when no row matches.
     */
    @Override
    public CrmQualificationLibraryEntity getInfo(String id) {
        QueryWrapper<CrmQualificationLibraryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmQualificationLibraryEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @Transactional
    public void create(CrmQualificationLibraryEntity entity) {
        this.save(entity);
    }

    @Override
    @Transactional
    public boolean update(String id,CrmQualificationLibraryEntity crmQualificationLibraryUpForm) {
        // The path id overwrites any id in the form, so the row written is the one named by id.
        crmQualificationLibraryUpForm.setId(id);
        // updateById returns false when no row has that id.
        boolean squ = this.updateById(crmQualificationLibraryUpForm);
        return squ;
    }

    @Override
    @Transactional
    public void delete(CrmQualificationLibraryEntity entity) {
        // A null entity is ignored; otherwise the entity must carry its id, since it is written
        // back by id with enabledMark set to 1.
        if (entity != null) {
            entity.setEnabledMark(1);
            this.updateById(entity);
        }
    }
}
