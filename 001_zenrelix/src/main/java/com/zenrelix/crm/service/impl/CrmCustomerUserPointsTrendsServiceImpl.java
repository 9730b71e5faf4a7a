/*
 * Keeps a log of customer points changes and the running balance it feeds, on top of
 * MyBatis-Plus's generic service. Both list methods build one QueryWrapper in the same order: an
 * optional permission condition from AuthorizeService, a filter for each non-empty pagination
 * field, then ordering. They then run a paged query, or a full list for getTypeList. savePoints
 * writes a log row and then adds it to, or takes it from, the balance row in
 * CrmCustomerUserPointsService that matches the same openid, inside one transaction.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.entity.CrmCustomerUserPointsTrendsEntity;
import com.zenrelix.crm.mapper.CrmCustomerUserPointsTrendsMapper;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsCrForm;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsPagination;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.crm.service.CrmCustomerUserPointsTrendsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose basic reads and writes (page, list, getOne, save, updateById,
 * removeById) come from ServiceImpl over CrmCustomerUserPointsTrendsMapper.
 */
@Service
public class CrmCustomerUserPointsTrendsServiceImpl extends ServiceImpl<CrmCustomerUserPointsTrendsMapper, CrmCustomerUserPointsTrendsEntity> implements CrmCustomerUserPointsTrendsService {

    /**
     * Source of the current user, read for the administrator flag that decides whether permission
     * conditions apply.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Balance service that savePoints reads and writes after each log row is stored.
     */
    @Autowired
    private CrmCustomerUserPointsService crmCustomerUserPointsService;

    /**
     * Builds the filtered, sorted query for the log table and returns one page of it, also storing
     * the records and total on the pagination object through setData.
     */
    @Override
    public List<CrmCustomerUserPointsTrendsEntity> getList(CrmCustomerUserPointsTrendsPagination crmCustomerUserPointsTrendsPagination) {
        // Reads the current user's id without keeping the value.
        userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // Counts each condition added to the wrapper, including a permission condition.
        int crmCustomerUserPointsTrendsNum = 0;
        QueryWrapper<CrmCustomerUserPointsTrendsEntity> crmCustomerUserPointsTrendsQueryWrapper = new QueryWrapper<>();
        //PC页面权限控制开关
        boolean pcPermission = false;
        //App页面权限控制开关
        boolean appPermission = false;
        // The request counts as PC only when the jsbos-origin header is exactly "pc", so a missing
        // header takes the app branch below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Runs only when the PC switch above is set true and the user is not an administrator, so
        // with the switches as set here no permission condition is applied.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerUserPointsTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsTrendsQueryWrapper, crmCustomerUserPointsTrendsPagination.getMenuId(), "crmCustomerUserPointsTrends"));
            // An empty condition means the user may see no rows, so the method returns an empty
            // list straight away without calling setData.
            if (ObjectUtil.isEmpty(crmCustomerUserPointsTrendsObj)) {
                return new ArrayList<>();
            } else {
                // The returned object replaces the wrapper, so every filter added below builds on
                // the permission condition.
                crmCustomerUserPointsTrendsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsTrendsEntity>) crmCustomerUserPointsTrendsObj;
                crmCustomerUserPointsTrendsNum++;
            }
        }
        // Same check as the PC block for requests without the "pc" header, governed by the app
        // switch.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerUserPointsTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsTrendsQueryWrapper, crmCustomerUserPointsTrendsPagination.getMenuId(), "crmCustomerUserPointsTrends"));
            if (ObjectUtil.isEmpty(crmCustomerUserPointsTrendsObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerUserPointsTrendsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsTrendsEntity>) crmCustomerUserPointsTrendsObj;
                crmCustomerUserPointsTrendsNum++;
            }
        }
        //变更类型（1增加 0兑换）
        if (ObjectUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getChangeType())) {
            crmCustomerUserPointsTrendsNum++;
            // Uses like, so the change type matches as a substring rather than as an exact value.
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getChangeType, crmCustomerUserPointsTrendsPagination.getChangeType());
        }
        //客户ID
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getCustomerId())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getCustomerId, crmCustomerUserPointsTrendsPagination.getCustomerId());
        }
        //客户名称
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getCustomerName())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getCustomerName, crmCustomerUserPointsTrendsPagination.getCustomerName());
        }
        //微信openid
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getOpenid())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getOpenid, crmCustomerUserPointsTrendsPagination.getOpenid());
        }
        //手机号码
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getPhone())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getPhone, crmCustomerUserPointsTrendsPagination.getPhone());
        }
        //变更数量
        if (ObjectUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getPoints())) {
            crmCustomerUserPointsTrendsNum++;
            // Points are the one filter in this method matched with eq, so only records with
            // exactly that amount are returned.
            crmCustomerUserPointsTrendsQueryWrapper.lambda().eq(CrmCustomerUserPointsTrendsEntity::getPoints, crmCustomerUserPointsTrendsPagination.getPoints());
        }
        //来源父类型
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getSourceParentType())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getSourceParentType, crmCustomerUserPointsTrendsPagination.getSourceParentType());
        }
        //来源类型
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getSourceType())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getSourceType, crmCustomerUserPointsTrendsPagination.getSourceType());
        }
        // Adds an id IN restriction only when the id list has entries; it is created empty above,
        // so as written no id restriction is added.
        if (AllIdList.size() > 0) {
            // 过滤当前条件
            crmCustomerUserPointsTrendsQueryWrapper.lambda().in(CrmCustomerUserPointsTrendsEntity::getId, AllIdList);
        }
        // With no sort field given, the newest ids come first.
        if (StrUtil.isEmpty(crmCustomerUserPointsTrendsPagination.getSidx())) {
            crmCustomerUserPointsTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsTrendsEntity::getId);
        }else {
            try {
                String sidx = crmCustomerUserPointsTrendsPagination.getSidx();
                CrmCustomerUserPointsTrendsEntity crmCustomerUserPointsTrendsEntity = new CrmCustomerUserPointsTrendsEntity();
                // The sort name must be a declared field of the entity, for example
                // "customerName"; a name that matches no field throws NoSuchFieldException and
                // falls back to id descending.
                Field declaredField = crmCustomerUserPointsTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // Only fields carrying @TableField can be sorted, and the annotation's value is
                // used as the raw column name in ORDER BY.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", ignoring case, sorts descending.
                crmCustomerUserPointsTrendsQueryWrapper = crmCustomerUserPointsTrendsPagination.getSort().toLowerCase().equals("asc") ? crmCustomerUserPointsTrendsQueryWrapper.orderByAsc(value) : crmCustomerUserPointsTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // On an unknown or unannotated sort field the stack trace is printed and the
                // default id-descending order is used.
                crmCustomerUserPointsTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsTrendsEntity::getId);
            }
        }
        // total stays 0, so this condition is true and the paged query always runs here.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // MyBatis-Plus fills this Page with the records for the requested page number and
            // size, plus the total count of matching rows.
            Page<CrmCustomerUserPointsTrendsEntity> page = new Page<>(crmCustomerUserPointsTrendsPagination.getCurrentPage(), crmCustomerUserPointsTrendsPagination.getPageSize());
            IPage<CrmCustomerUserPointsTrendsEntity> userIPage = this.page(page, crmCustomerUserPointsTrendsQueryWrapper);
            return crmCustomerUserPointsTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<CrmCustomerUserPointsTrendsEntity> list = new ArrayList();
            return crmCustomerUserPointsTrendsPagination.setData(list, (long) list.size());
        }
    }
    /**
     * Applies the same filters and ordering as getList; dataType "0" returns one page, and any
     * other value returns all matching rows unpaged.
     */
    @Override
    public List<CrmCustomerUserPointsTrendsEntity> getTypeList(CrmCustomerUserPointsTrendsPagination crmCustomerUserPointsTrendsPagination, String dataType) {
        userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerUserPointsTrendsNum = 0;
        QueryWrapper<CrmCustomerUserPointsTrendsEntity> crmCustomerUserPointsTrendsQueryWrapper = new QueryWrapper<>();
        //PC页面权限控制开关
        boolean pcPermission = false;
        //App页面权限控制开关
        boolean appPermission = false;
        // Same PC or app decision from the jsbos-origin header as in getList.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerUserPointsTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsTrendsQueryWrapper, crmCustomerUserPointsTrendsPagination.getMenuId(), "crmCustomerUserPointsTrends"));
            if (ObjectUtil.isEmpty(crmCustomerUserPointsTrendsObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerUserPointsTrendsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsTrendsEntity>) crmCustomerUserPointsTrendsObj;
                crmCustomerUserPointsTrendsNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerUserPointsTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsTrendsQueryWrapper, crmCustomerUserPointsTrendsPagination.getMenuId(), "crmCustomerUserPointsTrends"));
            if (ObjectUtil.isEmpty(crmCustomerUserPointsTrendsObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerUserPointsTrendsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsTrendsEntity>) crmCustomerUserPointsTrendsObj;
                crmCustomerUserPointsTrendsNum++;
            }
        }
        //变更类型（1增加 0兑换）
        if (ObjectUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getChangeType())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getChangeType, crmCustomerUserPointsTrendsPagination.getChangeType());
        }
        //客户ID
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getCustomerId())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getCustomerId, crmCustomerUserPointsTrendsPagination.getCustomerId());
        }
        //客户名称
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getCustomerName())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getCustomerName, crmCustomerUserPointsTrendsPagination.getCustomerName());
        }
        //微信openid
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getOpenid())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getOpenid, crmCustomerUserPointsTrendsPagination.getOpenid());
        }
        //手机号码
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getPhone())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getPhone, crmCustomerUserPointsTrendsPagination.getPhone());
        }
        //变更数量
        if (ObjectUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getPoints())) {
            crmCustomerUserPointsTrendsNum++;
            // Unlike getList, points are matched here with like, so the amount is compared as a
            // substring.
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getPoints, crmCustomerUserPointsTrendsPagination.getPoints());
        }
        //来源父类型
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getSourceParentType())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getSourceParentType, crmCustomerUserPointsTrendsPagination.getSourceParentType());
        }
        //来源类型
        if (StrUtil.isNotEmpty(crmCustomerUserPointsTrendsPagination.getSourceType())) {
            crmCustomerUserPointsTrendsNum++;
            crmCustomerUserPointsTrendsQueryWrapper.lambda().like(CrmCustomerUserPointsTrendsEntity::getSourceType, crmCustomerUserPointsTrendsPagination.getSourceType());
        }
        if (AllIdList.size() > 0) {
            // 过滤当前条件
            crmCustomerUserPointsTrendsQueryWrapper.lambda().in(CrmCustomerUserPointsTrendsEntity::getId, AllIdList);
        }
        if (StrUtil.isEmpty(crmCustomerUserPointsTrendsPagination.getSidx())) {
            crmCustomerUserPointsTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsTrendsEntity::getId);
        }else {
            try {
                String sidx = crmCustomerUserPointsTrendsPagination.getSidx();
                CrmCustomerUserPointsTrendsEntity crmCustomerUserPointsTrendsEntity = new CrmCustomerUserPointsTrendsEntity();
                Field declaredField = crmCustomerUserPointsTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerUserPointsTrendsQueryWrapper = crmCustomerUserPointsTrendsPagination.getSort().toLowerCase().equals("asc") ? crmCustomerUserPointsTrendsQueryWrapper.orderByAsc(value) : crmCustomerUserPointsTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerUserPointsTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsTrendsEntity::getId);
            }
        }
        // Only the exact string "0" selects paging, so a null dataType gets the unpaged list.
        if (("0").equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmCustomerUserPointsTrendsEntity> page = new Page<>(crmCustomerUserPointsTrendsPagination.getCurrentPage(), crmCustomerUserPointsTrendsPagination.getPageSize());
                IPage<CrmCustomerUserPointsTrendsEntity> userIPage = this.page(page, crmCustomerUserPointsTrendsQueryWrapper);
                return crmCustomerUserPointsTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmCustomerUserPointsTrendsEntity> list = new ArrayList();
                return crmCustomerUserPointsTrendsPagination.setData(list, (long) list.size());
            }
        }else {
            // Returns every matching row in the chosen order and leaves the pagination object's
            // data untouched.
            return this.list(crmCustomerUserPointsTrendsQueryWrapper);
        }
    }


    /**
     * Looks up a single log row by primary key, returning null when none matches.
     */
    @Override
    public CrmCustomerUserPointsTrendsEntity getInfo(String id) {
        QueryWrapper<CrmCustomerUserPointsTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsTrendsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; callers such as savePoints set the id beforehand.
     */
    @Override
    public void create(CrmCustomerUserPointsTrendsEntity entity){
        this.save(entity);
    }

    /**
     * Updates the row whose id is the path value, not the id inside the entity.
     */
    @Override
    public boolean update(String id, CrmCustomerUserPointsTrendsEntity entity){
        // Overwrites any id the caller put in the entity, so the update always targets the id
        // given as the argument.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Removes the row with the entity's id.
     */
    @Override
    public void delete(CrmCustomerUserPointsTrendsEntity entity) {
        // A null entity is ignored rather than failing.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Wraps the log insert and the balance write in one dynamic-datasource transaction, so if the
     * balance update fails the log row is rolled back too.
     */
    @DSTransactional
    @Override
    public void savePoints(CrmCustomerUserPointsTrendsCrForm crmCustomerUserPointsTrendsCrForm) {
        // Copies the form's matching fields into a new log entity through a JSON round trip.
        CrmCustomerUserPointsTrendsEntity crmCustomerUserPointsTrendsEntity = JsonUtil.getJsonToBean(crmCustomerUserPointsTrendsCrForm, CrmCustomerUserPointsTrendsEntity.class);
        // A fresh UUID is assigned, so each call adds a new log row even when the form is
        // identical to an earlier one.
        crmCustomerUserPointsTrendsEntity.setId(RandomUtil.uuId());
        create(crmCustomerUserPointsTrendsEntity);

        // The balance row is found by the form's openid, so all changes for one openid add up in a
        // single balance.
        CrmCustomerUserPointsEntity info = crmCustomerUserPointsService.getInfoByOpenid(crmCustomerUserPointsTrendsCrForm.getOpenid());
        // With no balance yet, one is created from the form's fields, and its points start as the
        // form's amount.
        if (ObjectUtil.isNull(info)) {
            info = JsonUtil.getJsonToBean(crmCustomerUserPointsTrendsCrForm, CrmCustomerUserPointsEntity.class);
            // Any change type other than 1 is treated as a redemption, so a first redemption of 30
            // points creates a balance of -30.
            if (crmCustomerUserPointsTrendsCrForm.getChangeType() != 1) {
                //兑换积分
                info.setPoints(-crmCustomerUserPointsTrendsCrForm.getPoints());
            }
            // The new balance row gets its own UUID, separate from the log row's id.
            info.setId(RandomUtil.uuId());
            crmCustomerUserPointsService.create(info);
        }else {
            //增加积分
            if (crmCustomerUserPointsTrendsCrForm.getChangeType() == 1) {
                // For an addition the amount is added to the stored balance, for example 100 plus
                // 20 gives 120; otherwise it is subtracted, so 100 minus 30 gives 70.
                info.setPoints(info.getPoints() + crmCustomerUserPointsTrendsCrForm.getPoints());
            }else {
                //兑换积分
                info.setPoints(info.getPoints() - crmCustomerUserPointsTrendsCrForm.getPoints());
            }
            // Writes the changed balance back by its id.
            crmCustomerUserPointsService.updateById(info);
        }
    }
}
