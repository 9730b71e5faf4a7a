/*
 * Spring service that stores and queries fixed-asset change-log rows through MyBatis-Plus, with
 * reads and writes going via OfFixedAssetsLogsMapper. getList and getTypeList build the same
 * QueryWrapper from the pagination model: optional menu authorization conditions, substring
 * filters on text fields, inclusive date ranges, and an ordering picked from sidx and sort.
 * getList then fetches one page and stores it on the model, while getTypeList can also return
 * every match. The write methods assign a fresh UUID primary key before saving, and create(entity)
 * also stamps the current user's organization as the company id. Deletes by entity or
 * comma-separated ids, a lookup by id and a per-asset log count complete the service.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsLogsEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsLogsMapper;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsPagination;
import com.zenrelix.assets.service.OfFixedAssetsLogsService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 固定资产操作记录
 *
 */
@Service
public class OfFixedAssetsLogsServiceImpl extends ServiceImpl<OfFixedAssetsLogsMapper, OfFixedAssetsLogsEntity> implements OfFixedAssetsLogsService {

    /**
     * Supplies the user of the current request; getList, getTypeList and create(entity) read it,
     * so those methods need a logged-in request context.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Used only inside the menu-permission branches of getList and getTypeList to obtain an
     * authorized query wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * 列表
     *
     * @param ofFixedAssetsLogsPagination 分页模型
     * @return
     */
    @Override
    public List<OfFixedAssetsLogsEntity> getList(OfFixedAssetsLogsPagination ofFixedAssetsLogsPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        // AllIdList and total drive the id restriction and the paging decision further down; this
        // method never adds to them, so they keep their initial empty and zero values.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // Counts how many conditions were applied to the wrapper; it is incremented once per
        // active filter.
        int ofFixedAssetsLogsNum = 0;
        QueryWrapper<OfFixedAssetsLogsEntity> ofFixedAssetsLogsqueryWrapper = new QueryWrapper<>();
        //pc端菜单权限
        boolean pcPermission = false;
        //app端菜单权限
        boolean appPermission = false;
        //是否是pc
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Only a jsbos-origin header equal to "pc" selects the PC branch; any other value, or a
        // missing header, takes the app branch. Each branch asks for authorization conditions only
        // when its local permission flag is true and the user is not an administrator.
        if(isPc){
            //pc端菜单权限
            if(pcPermission && !userProvider.get().getIsAdministrator()){
                // The current wrapper, the menu id and the table name are passed in, and the
                // result comes back as a plain Object that is cast to the wrapper type.
                Object ofFixedAssetsLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(ofFixedAssetsLogsqueryWrapper,ofFixedAssetsLogsPagination.getMenuId(),"of_fixed_assets_logs"));
                // An empty authorization result ends the call with a bare empty list; setData is
                // never reached, so the pagination model keeps whatever total it held before.
                if(ObjectUtil.isEmpty(ofFixedAssetsLogsObj)) return new ArrayList<>();
                // The authorized wrapper replaces the local one, so every filter added below is
                // ANDed onto the permission conditions rather than onto a fresh query.
                ofFixedAssetsLogsqueryWrapper = (QueryWrapper<OfFixedAssetsLogsEntity>) ofFixedAssetsLogsObj;
                ofFixedAssetsLogsNum ++;
            }
        }else{
            //app端菜单权限
            if(appPermission && !userProvider.get().getIsAdministrator()){
                Object ofFixedAssetsLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(ofFixedAssetsLogsqueryWrapper,ofFixedAssetsLogsPagination.getMenuId(),"of_fixed_assets_logs"));
                if(ObjectUtil.isEmpty(ofFixedAssetsLogsObj)) return new ArrayList<>();
                ofFixedAssetsLogsqueryWrapper = (QueryWrapper<OfFixedAssetsLogsEntity>) ofFixedAssetsLogsObj;
                ofFixedAssetsLogsNum ++;
            }
        }
        // Each text filter uses like, which MyBatis-Plus wraps as %value%, so "12" matches any
        // asset id containing 12; filters that are set are combined with AND.
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getFixedAssetsId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getFixedAssetsId,ofFixedAssetsLogsPagination.getFixedAssetsId());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getNewValue())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getNewValue,ofFixedAssetsLogsPagination.getNewValue());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getOldValue())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getOldValue,ofFixedAssetsLogsPagination.getOldValue());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getDescription())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getDescription,ofFixedAssetsLogsPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getCreatorUserId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getCreatorUserId,ofFixedAssetsLogsPagination.getCreatorUserId());
        }
        //创建日期
        if (StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getCreatorTime())) {
            ofFixedAssetsLogsNum++;
            // The value must be a list of at least two numeric strings in epoch milliseconds;
            // fewer elements or non-numeric text throw instead of being ignored.
            List<String> CreatorTimeList = (List) ofFixedAssetsLogsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact instant of the first value, inclusive.
            ofFixedAssetsLogsqueryWrapper.lambda().ge(OfFixedAssetsLogsEntity::getCreatorTime, new Date(fir));
            // The upper bound keeps only the calendar day of the second value and moves it to
            // 23:59:59. If that value falls mid-afternoon, rows created later the same evening
            // still match, so the range covers whole end days.
            ofFixedAssetsLogsqueryWrapper.lambda().le(OfFixedAssetsLogsEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getLastModifyUserId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getLastModifyUserId,ofFixedAssetsLogsPagination.getLastModifyUserId());
        }
        //最后修改时间
        if (StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getLastModifyTime())) {
            // The same two-element millisecond range rule as the creation date applies here, with
            // the upper bound again stretched to the end of its day.
            ofFixedAssetsLogsNum++;
            List<String> LastModifyTimeList = (List) ofFixedAssetsLogsPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            ofFixedAssetsLogsqueryWrapper.lambda().ge(OfFixedAssetsLogsEntity::getLastModifyTime, new Date(fir));
            ofFixedAssetsLogsqueryWrapper.lambda().le(OfFixedAssetsLogsEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // When ids have been collected, results are limited to those primary keys on top of all
        // the filters above.
        if (AllIdList.size()>0){
            ofFixedAssetsLogsqueryWrapper.lambda().in(OfFixedAssetsLogsEntity::getId,AllIdList);
        }
        // With no sort field given, the newest logs by creation time come first.
        if (StringUtils.isEmpty(ofFixedAssetsLogsPagination.getSidx())) {
            ofFixedAssetsLogsqueryWrapper.lambda().orderByDesc(OfFixedAssetsLogsEntity::getCreatorTime);
        } else {
            try {
                String sidx = ofFixedAssetsLogsPagination.getSidx();
                OfFixedAssetsLogsEntity ofFixedAssetsLogsEntity = new OfFixedAssetsLogsEntity();
                // sidx must be the Java field name of the entity. The column used for ordering is
                // taken from its @TableField value. When no field has that name, the trace is
                // printed and the creator-time default order is applied.
                Field declaredField = ofFixedAssetsLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field that exists but has no @TableField annotation is routed to the same
                // fallback as a missing field, so only annotated columns can be sorted on.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // When sidx is set, sort must be non-null. "asc" in any letter case sorts
                // ascending, and every other value sorts descending. The column text from the
                // annotation goes straight into the ORDER BY.
                ofFixedAssetsLogsqueryWrapper =  ("asc".equals(ofFixedAssetsLogsPagination.getSort().toLowerCase())) ? ofFixedAssetsLogsqueryWrapper.orderByAsc(value) : ofFixedAssetsLogsqueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback order matches the no-sidx case, so a bad sort field never fails the
                // request.
                ofFixedAssetsLogsqueryWrapper.lambda().orderByDesc(OfFixedAssetsLogsEntity::getCreatorTime);
            }
        }
        // With total at zero the paged query runs. The empty branch is taken only when a positive
        // total came with no collected ids.
        if ((total>0 && AllIdList.size()>0) || total==0){
            // MyBatis-Plus turns the page into a count query plus a limited select; currentPage 3
            // with pageSize 20 returns rows 41 to 60 and the full match count.
            Page<OfFixedAssetsLogsEntity> page = new Page<>(ofFixedAssetsLogsPagination.getCurrentPage(), ofFixedAssetsLogsPagination.getPageSize());
            IPage<OfFixedAssetsLogsEntity> userIPage = this.page(page, ofFixedAssetsLogsqueryWrapper);
            // The records and the overall total are handed to the pagination model, and the list
            // setData returns is this method's result.
            return ofFixedAssetsLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OfFixedAssetsLogsEntity> list = new ArrayList<>();
            // An empty page with total 0 is still recorded on the model, so callers see a
            // consistent zero count.
            return ofFixedAssetsLogsPagination.setData(list,list.size());
        }
    }

    @Override
    public List<OfFixedAssetsLogsEntity> getTypeList(OfFixedAssetsLogsPagination ofFixedAssetsLogsPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int ofFixedAssetsLogsNum = 0;
        QueryWrapper<OfFixedAssetsLogsEntity> ofFixedAssetsLogsqueryWrapper = new QueryWrapper<>();
        //pc端菜单权限
        boolean pcPermission = false;
        //app端菜单权限
        boolean appPermission = false;
        //是否是pc
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc){
            //pc端菜单权限
            if(pcPermission && !userProvider.get().getIsAdministrator()){
                // The permission branches request conditions for the of_fixed_assets table; their
                // results are cast and used the same way as in getList.
                Object ofFixedAssetsLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(ofFixedAssetsLogsqueryWrapper,ofFixedAssetsLogsPagination.getMenuId(),"of_fixed_assets"));
                if(ObjectUtil.isEmpty(ofFixedAssetsLogsObj)) return new ArrayList<>();
                ofFixedAssetsLogsqueryWrapper = (QueryWrapper<OfFixedAssetsLogsEntity>) ofFixedAssetsLogsObj;
                ofFixedAssetsLogsNum ++;
            }
        }else{
            //app端菜单权限
            if(appPermission && !userProvider.get().getIsAdministrator()){
                Object ofFixedAssetsLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(ofFixedAssetsLogsqueryWrapper,ofFixedAssetsLogsPagination.getMenuId(),"of_fixed_assets"));
                if(ObjectUtil.isEmpty(ofFixedAssetsLogsObj)) return new ArrayList<>();
                ofFixedAssetsLogsqueryWrapper = (QueryWrapper<OfFixedAssetsLogsEntity>) ofFixedAssetsLogsObj;
                ofFixedAssetsLogsNum ++;
            }
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getFixedAssetsId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getFixedAssetsId,ofFixedAssetsLogsPagination.getFixedAssetsId());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getNewValue())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getNewValue,ofFixedAssetsLogsPagination.getNewValue());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getOldValue())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getOldValue,ofFixedAssetsLogsPagination.getOldValue());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getDescription())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getDescription,ofFixedAssetsLogsPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getCreatorUserId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getCreatorUserId,ofFixedAssetsLogsPagination.getCreatorUserId());
        }
        //创建日期
        if (StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getCreatorTime())) {
            ofFixedAssetsLogsNum++;
            List<String> CreatorTimeList = (List) ofFixedAssetsLogsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            ofFixedAssetsLogsqueryWrapper.lambda().ge(OfFixedAssetsLogsEntity::getCreatorTime, new Date(fir));
            ofFixedAssetsLogsqueryWrapper.lambda().le(OfFixedAssetsLogsEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getLastModifyUserId())){
            ofFixedAssetsLogsNum++;
            ofFixedAssetsLogsqueryWrapper.lambda().like(OfFixedAssetsLogsEntity::getLastModifyUserId,ofFixedAssetsLogsPagination.getLastModifyUserId());
        }
        //最后修改时间
        if (StringUtils.isNotEmpty(ofFixedAssetsLogsPagination.getLastModifyTime())) {
            ofFixedAssetsLogsNum++;
            List<String> LastModifyTimeList = (List) ofFixedAssetsLogsPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            ofFixedAssetsLogsqueryWrapper.lambda().ge(OfFixedAssetsLogsEntity::getLastModifyTime, new Date(fir));
            ofFixedAssetsLogsqueryWrapper.lambda().le(OfFixedAssetsLogsEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size()>0){
            ofFixedAssetsLogsqueryWrapper.lambda().in(OfFixedAssetsLogsEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(ofFixedAssetsLogsPagination.getSidx())) {
            ofFixedAssetsLogsqueryWrapper.lambda().orderByDesc(OfFixedAssetsLogsEntity::getCreatorTime);
        } else {
            try {
                String sidx = ofFixedAssetsLogsPagination.getSidx();
                OfFixedAssetsLogsEntity ofFixedAssetsLogsEntity = new OfFixedAssetsLogsEntity();
                // The same reflective sidx lookup and creation-time fallback as in getList apply
                // here.
                Field declaredField = ofFixedAssetsLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                ofFixedAssetsLogsqueryWrapper =  ("asc".equals(ofFixedAssetsLogsPagination.getSort().toLowerCase())) ? ofFixedAssetsLogsqueryWrapper.orderByAsc(value) : ofFixedAssetsLogsqueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                ofFixedAssetsLogsqueryWrapper.lambda().orderByDesc(OfFixedAssetsLogsEntity::getCreatorTime);
            }
        }
        // Only a dataType of "0" pages the result and updates the pagination model. Any other
        // value, including null, returns every matching row in the chosen order and ignores
        // currentPage and pageSize.
        if("0".equals(dataType)){
            if ((total>0 && AllIdList.size()>0) || total==0){
                Page<OfFixedAssetsLogsEntity> page = new Page<>(ofFixedAssetsLogsPagination.getCurrentPage(), ofFixedAssetsLogsPagination.getPageSize());
                IPage<OfFixedAssetsLogsEntity> userIPage = this.page(page, ofFixedAssetsLogsqueryWrapper);
                return ofFixedAssetsLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OfFixedAssetsLogsEntity> list = new ArrayList<>();
                return ofFixedAssetsLogsPagination.setData(list,list.size());
            }
        }else{
            // This path never calls setData, so the model's total is left untouched.
            return this.list(ofFixedAssetsLogsqueryWrapper);
        }

    }

    /**
     * 获取详情
     *
     * @param id 主键值
     * @return
     */
    @Override
    public OfFixedAssetsLogsEntity getInfo(String id) {
        // The match is exact on the primary key; getOne returns null when no row has this id.
        QueryWrapper<OfFixedAssetsLogsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsLogsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    @Override
    @DSTransactional
    public void create(OfFixedAssetsLogsEntity entity){
        // The id on the incoming entity is always overwritten with a new UUID, so this method can
        // only insert and never updates an existing row.
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        // The company id comes from the caller's organization, not from the entity, so the log is
        // tied to whoever is logged in.
        String companyId = userInfo.getOrganizeId();
        entity.setId(mainId);
        entity.setCompanyId(companyId);
        this.save(entity);
    }

    @Override
    public void create(String fixedAssetsId, String newValue, String oldValue, String description, String creatorUserId, Date creatorTime) {
        // Unlike the entity overload, this path reads no user context and leaves the company id at
        // the entity's default; the creator and time are taken exactly as passed.
        OfFixedAssetsLogsEntity entity = getEntity(fixedAssetsId, newValue, oldValue, description, creatorUserId, creatorTime);
        this.save(entity);
    }

    @Override
    public OfFixedAssetsLogsEntity getEntity(String fixedAssetsId, String newValue, String oldValue, String description, String creatorUserId, Date creatorTime) {
        OfFixedAssetsLogsEntity ofFixedAssetsLogsEntity = new OfFixedAssetsLogsEntity();
        ofFixedAssetsLogsEntity.setFixedAssetsId(fixedAssetsId);
        ofFixedAssetsLogsEntity.setNewValue(newValue);
        ofFixedAssetsLogsEntity.setOldValue(oldValue);
        ofFixedAssetsLogsEntity.setDescription(description);
        ofFixedAssetsLogsEntity.setCreatorUserId(creatorUserId);
        ofFixedAssetsLogsEntity.setCreatorTime(creatorTime);
        // A new UUID is assigned on every call, so building twice yields two distinct rows if both
        // are saved.
        ofFixedAssetsLogsEntity.setId(RandomUtil.uuId());
        return ofFixedAssetsLogsEntity;
    }

    /**
     * 更新
     *
     * @param id   主键值
     * @param entity 实体对象
     * @return
     */
    @Override
    @DSTransactional
    public boolean update(String id, OfFixedAssetsLogsEntity entity) {
        // The id argument wins over any id already on the entity, so the row that is updated is
        // the one named by the caller.
        entity.setId(id);
        // updateById reports whether a row was changed; an id with no matching row returns false
        // rather than throwing.
        return this.updateById(entity);
    }

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    @Override
    @DSTransactional
    public void delete(OfFixedAssetsLogsEntity entity) {
        // A null entity is a silent no-op.
        if(entity!= null){
            this.removeById(entity.getId());
        }
    }

    /**
     * 批量删除
     *
     * @param ids 逗号分隔的主键值
     */
    @Override
    @DSTransactional
    public void delete(String ids) {
        // split drops trailing empty pieces, so "a,b," deletes a and b. An empty string still
        // yields one empty id, and a null ids throws.
        String[] idList=ids.split(",");
        // 对含有list参数的方法，先对list进行非空校验
        if(ObjectUtil.isNotEmpty(idList)){
            // All ids are removed in one batch call inside the dynamic-datasource transaction, so
            // a failure rolls back the whole batch.
            this.removeBatchByIds(Arrays.asList(idList));
        }
    }

    @Override
    public long selectLogCountByAssetsId(String fixedAssetsId) {
        QueryWrapper<OfFixedAssetsLogsEntity> queryWrapper = new QueryWrapper<>();
        // The asset id must match exactly here, unlike the substring match in getList, so a count
        // can be smaller than a filtered list for the same text.
        queryWrapper.lambda().eq(OfFixedAssetsLogsEntity::getFixedAssetsId, fixedAssetsId);
        return this.count(queryWrapper);
    }
}
