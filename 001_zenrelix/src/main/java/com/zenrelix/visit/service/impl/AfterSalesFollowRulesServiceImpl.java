/*
 * Stores and queries the after-sales follow-up rules, one row per company and rule type, through
 * MyBatis-Plus on the mapper's table. getList builds a query wrapper, lets AuthorizeService
 * replace it with a data-permission wrapper for non-administrators, then adds the request's
 * filters and sort and returns one page. getTypeList runs the same filter and sort steps without
 * the permission check, and returns either a page or the full list. create calls
 * getbycompanyIdType before saving so a company keeps one rule per type; update either changes
 * only the enable flag or overwrites the row from the form. For create and update, true means
 * nothing was written (duplicate or missing row) and false means the write happened.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;
import com.zenrelix.visit.mapper.AfterSalesFollowRulesMapper;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesCrForm;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesPagination;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesUpForm;
import com.zenrelix.visit.service.AfterSalesFollowRulesService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 设置-客户接管售后回访规则表
 */
@Service
public class AfterSalesFollowRulesServiceImpl extends ServiceImpl<AfterSalesFollowRulesMapper, AfterSalesFollowRulesEntity> implements AfterSalesFollowRulesService {

    /**
     * Supplies the current user's UserInfo, which gives the administrator flag in getList and the
     * organize id that create stores as the company id.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a query wrapper, a menu id and the table name into a wrapper carrying the user's
     * data-permission conditions, or an empty result when the user has none.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of rules: permission conditions first, then rules-type, enable, company and
     * creation-date filters, then a sort, and finally a MyBatis-Plus page query whose records and
     * total go back through the pagination's setData.
     */
    @Override
    public List<AfterSalesFollowRulesEntity> getList(AfterSalesFollowRulesPagination afterSalesFollowRulesPagination) {
        //数据权限
        UserInfo userInfo = userProvider.get();
        String userRelationRole = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesFollowRulesNum = 0;
        QueryWrapper<AfterSalesFollowRulesEntity> afterSalesFollowRulesQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // A request counts as PC only when the jsbos-origin header is exactly "pc"; any other
        // value or a missing header takes the app branch below, so a non-administrator passes
        // through exactly one of the two permission blocks.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The wrapper must be swapped for the permission wrapper before any filter is added,
            // because filters put on the old wrapper would be dropped when the variable is
            // reassigned.
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesFollowRulesQueryWrapper, afterSalesFollowRulesPagination.getMenuId(), "after_sales_follow_rules"));
            // An empty permission result means the user may see no rows, so an empty list is
            // returned without querying.
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            } else {
                afterSalesFollowRulesQueryWrapper = (QueryWrapper<AfterSalesFollowRulesEntity>) rkMarketLogObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesFollowRulesQueryWrapper, afterSalesFollowRulesPagination.getMenuId(), "after_sales_follow_rules"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            } else {
                afterSalesFollowRulesQueryWrapper = (QueryWrapper<AfterSalesFollowRulesEntity>) rkMarketLogObj;
            }
        }
        // Rules type and enable are matched as substrings with like, while the company id below
        // must match exactly.
        if (StringUtils.isNotEmpty(afterSalesFollowRulesPagination.getRulesType())){
            afterSalesFollowRulesNum ++;
            afterSalesFollowRulesQueryWrapper.lambda().like(AfterSalesFollowRulesEntity::getRulesType, afterSalesFollowRulesPagination.getRulesType());
        }
        if (StringUtils.isNotEmpty(afterSalesFollowRulesPagination.getEnable())){
            afterSalesFollowRulesNum ++;
            afterSalesFollowRulesQueryWrapper.lambda().like(AfterSalesFollowRulesEntity::getEnable, afterSalesFollowRulesPagination.getEnable());
        }
        if (StringUtils.isNotEmpty(afterSalesFollowRulesPagination.getCompanyId())){
            afterSalesFollowRulesNum ++;
            afterSalesFollowRulesQueryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getCompanyId, afterSalesFollowRulesPagination.getCompanyId());
        }
        // startTime holds epoch milliseconds, start day at index 0 and end day at index 1, so a
        // non-empty list needs at least two entries. The end pattern prints the end day's date
        // followed by the literal text 23:59:59, so between covers the whole last day: a range
        // ending on some day keeps rows created at any time on that day.
        if (afterSalesFollowRulesPagination.getStartTime() != null && afterSalesFollowRulesPagination.getStartTime().size() > 0) {
            afterSalesFollowRulesPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesFollowRulesPagination.getStartTime().get(0))));
            afterSalesFollowRulesPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date(afterSalesFollowRulesPagination.getStartTime().get(1))));
            afterSalesFollowRulesQueryWrapper.lambda().between(AfterSalesFollowRulesEntity::getCreatorTime, afterSalesFollowRulesPagination.getStartTimes(), afterSalesFollowRulesPagination.getEndTime());
        }
            if (AllIdList.size() > 0) {
                afterSalesFollowRulesQueryWrapper.lambda().in(AfterSalesFollowRulesEntity::getId, AllIdList);
            }
        //排序
        if (StringUtils.isEmpty(afterSalesFollowRulesPagination.getSidx())) {
            afterSalesFollowRulesQueryWrapper.lambda().orderByDesc(AfterSalesFollowRulesEntity::getId);
        }else {
            try {
                String sidx = afterSalesFollowRulesPagination.getSidx();
                AfterSalesFollowRulesEntity afterSalesFollowRulesEntity = new AfterSalesFollowRulesEntity();
                // sidx must name a declared field of the entity that carries @TableField; the
                // annotation's value is the column name passed to orderBy, because the
                // string-based orderByAsc and orderByDesc expect column names rather than Java
                // field names.
                java.lang.reflect.Field declaredField = afterSalesFollowRulesEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown field, which drops into
                // the catch and falls back to id descending.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc", in any letter case, sorts ascending; every other sort value sorts
                // descending.
                afterSalesFollowRulesQueryWrapper = "asc".equals(afterSalesFollowRulesPagination.getSort().toLowerCase()) ? afterSalesFollowRulesQueryWrapper.orderByAsc(value) : afterSalesFollowRulesQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesFollowRulesQueryWrapper.lambda().orderByDesc(AfterSalesFollowRulesEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total ==0) {
            // The page is built from the request's current page and page size; the query returns
            // that slice together with the total count of all matching rows.
            Page<AfterSalesFollowRulesEntity> page = new Page<>(afterSalesFollowRulesPagination.getCurrentPage(), afterSalesFollowRulesPagination.getPageSize());
            IPage<AfterSalesFollowRulesEntity> userIPage = this.page(page, afterSalesFollowRulesQueryWrapper);
            return afterSalesFollowRulesPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<AfterSalesFollowRulesEntity> list = new ArrayList<>();
            return afterSalesFollowRulesPagination.setData(list,list.size());
        }
    }

    /**
     * Like getList but without data-permission checks or the enable, company and date filters:
     * only the rules-type like filter and the sort apply, and dataType decides whether the result
     * is paged.
     */
    @Override
    public List<AfterSalesFollowRulesEntity> getTypeList(AfterSalesFollowRulesPagination afterSalesFollowRulesPagination, String dataType) {
        //数据权限
        UserInfo userInfo = userProvider.get();
        String userRelationRole = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesFollowRulesNum = 0;
        QueryWrapper<AfterSalesFollowRulesEntity> afterSalesFollowRulesQueryWrapper = new QueryWrapper<>();

        if (StringUtils.isNotEmpty(afterSalesFollowRulesPagination.getRulesType())){
            afterSalesFollowRulesNum ++;
            afterSalesFollowRulesQueryWrapper.lambda().like(AfterSalesFollowRulesEntity::getRulesType, afterSalesFollowRulesPagination.getRulesType());
        }

        if (AllIdList.size() > 0) {
            afterSalesFollowRulesQueryWrapper.lambda().in(AfterSalesFollowRulesEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesFollowRulesPagination.getSidx())) {
            afterSalesFollowRulesQueryWrapper.lambda().orderByDesc(AfterSalesFollowRulesEntity::getId);
        }else {
            try {
                String sidx = afterSalesFollowRulesPagination.getSidx();
                AfterSalesFollowRulesEntity afterSalesFollowRulesEntity = new AfterSalesFollowRulesEntity();
                java.lang.reflect.Field declaredField = afterSalesFollowRulesEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesFollowRulesQueryWrapper = "asc".equals(afterSalesFollowRulesPagination.getSort().toLowerCase()) ? afterSalesFollowRulesQueryWrapper.orderByAsc(value) : afterSalesFollowRulesQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesFollowRulesQueryWrapper.lambda().orderByDesc(AfterSalesFollowRulesEntity::getId);
            }
        }
        // dataType "0" returns one page and fills the pagination's total; any other value,
        // including null, skips paging and returns every matching row.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total ==0) {
                Page<AfterSalesFollowRulesEntity> page = new Page<>(afterSalesFollowRulesPagination.getCurrentPage(), afterSalesFollowRulesPagination.getPageSize());
                IPage<AfterSalesFollowRulesEntity> userIPage = this.page(page, afterSalesFollowRulesQueryWrapper);
                return afterSalesFollowRulesPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<AfterSalesFollowRulesEntity> list = new ArrayList<>();
                return afterSalesFollowRulesPagination.setData(list,list.size());
            }
        } else {
            return this.list(afterSalesFollowRulesQueryWrapper);
        }
    }

    /**
     * Looks a rule up by primary key; getOne returns null when no row matches.
     */
    @Override
    public AfterSalesFollowRulesEntity getInfo(String id) {
        QueryWrapper<AfterSalesFollowRulesEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getId,id);
        return this.getOne(queryWrapper);
    }


    /**
     * Converts the form to an entity through JSON, gives it a new random id, sets enable to "0"
     * (the value getByType searches for) and takes the company from the current user's organize
     * id. The row is saved only when that company has no rule of the same type yet; true reports
     * the duplicate and false a saved row.
     */
    @Override
    @DSTransactional
    public boolean create(AfterSalesFollowRulesCrForm afterSalesFollowRulesCrForm) {
        //验证
        UserInfo userInfo = userProvider.get();
        //主表数据转换
        String mainId = RandomUtil.uuId();
        AfterSalesFollowRulesEntity entity =JsonUtil.getJsonToBean(afterSalesFollowRulesCrForm, AfterSalesFollowRulesEntity.class);
        entity.setId(mainId);
        entity.setEnable("0");
        //获取userInfo
        entity.setCompanyId(userInfo.getOrganizeId());
        //验证公司唯一性
        if(getbycompanyIdType(userInfo.getOrganizeId(),entity.getRulesType())){
            return true;
        }else {
            this.save(entity);
        }


        return false;
    }

    /**
     *获取公司类型是否唯一
     * @param companyId
     * @return
     */
    public boolean getbycompanyIdType(String companyId,String type){
        QueryWrapper<AfterSalesFollowRulesEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getCompanyId,companyId);
        queryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getRulesType,type);
        List<AfterSalesFollowRulesEntity> list =  this.list(queryWrapper);
        if(list.size() == 1){
           return true;
        }else {
            if(list.size() > 1){
                return true;
            }else {
                return false;
            }
        }
    }


    /**
     * Returns true when no rule has this id and false after an update. A non-empty enable in the
     * form changes only enable on the loaded row, and setting it to "0" also stamps
     * oneAfterSalesTime with the current time. Without enable, the whole form is converted to an
     * entity and written by id.
     */
    @Override
    @DSTransactional
    public boolean update(String id, AfterSalesFollowRulesUpForm afterSalesFollowRulesUpForm) {
        //验证
        UserInfo userInfo = userProvider.get();
        AfterSalesFollowRulesEntity entity = getInfo(id);
        if(entity != null){
            if(StringUtils.isNotEmpty(afterSalesFollowRulesUpForm.getEnable())){
                entity.setEnable(afterSalesFollowRulesUpForm.getEnable());
                // StrUtil.equals compares without failing on null, though enable is already known
                // to be non-empty here.
                if(StrUtil.equals(afterSalesFollowRulesUpForm.getEnable(),"0")){
                    entity.setOneAfterSalesTime(DateUtil.getNowDate());
                }
                this.updateById(entity);
            }else {
                // Under MyBatis-Plus's default update strategy, fields the form leaves null are
                // not written, so only the supplied fields change.
                AfterSalesFollowRulesEntity subentity =JsonUtil.getJsonToBean(afterSalesFollowRulesUpForm, AfterSalesFollowRulesEntity.class);
                subentity.setId(id);
                this.updateById(subentity);
            }
            return false;
        }else {
            return true;
        }
    }

    /**
     * Finds a daily_follow rule whose enable is "0" across all companies, since no company
     * condition is added. getOne with false returns the first match instead of throwing when
     * several rows match, and null when none match.
     */
    @Override
    public AfterSalesFollowRulesEntity getByType() {
        QueryWrapper<AfterSalesFollowRulesEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getRulesType,"daily_follow");
        queryWrapper.lambda().eq(AfterSalesFollowRulesEntity::getEnable,"0");
        return this.getOne(queryWrapper, false);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    @DSTransactional
    public void delete(AfterSalesFollowRulesEntity entity) {
        if(entity != null){
            this.removeById(entity.getId());
        }
    }
}
