/*
 * Serves tender-setting records and their child item rows through MyBatis-Plus. getList and
 * getTypeList build one query from optional LIKE filters and a sort key resolved by reflection,
 * then either return a page or the full list. create, createBatch and update write the main row
 * and its items inside one @DSTransactional call, so a failed item write rolls back the main row
 * too. Item rows are tied to their setting only by settingId, which every write path sets from the
 * main row's id before saving an item.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.crm.entity.CrmzhaobiaosettingEntity;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;
import com.zenrelix.crm.mapper.CrmzhaobiaosettingMapper;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingCrForm;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingPagination;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingUpForm;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingsitemModel;
import com.zenrelix.crm.service.CrmzhaobiaosettingService;
import com.zenrelix.crm.service.CrmzhaobiaosettingsitemService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 招标设置
 *
 */
@Service
public class CrmzhaobiaosettingServiceImpl extends ServiceImpl<CrmzhaobiaosettingMapper, CrmzhaobiaosettingEntity> implements CrmzhaobiaosettingService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Gives access to the item table; the writes, the item replacement and the item lookup by
     * settingId all go through it.
     */
    @Autowired
    private CrmzhaobiaosettingsitemService crmzhaobiaosettingsitemService;


    /**
     * Builds the filters and the sort order, runs one paged query, and stores the page's records
     * and total back on the pagination object, whose list is returned.
     */
    @Override
    public List<CrmzhaobiaosettingEntity> getList(CrmzhaobiaosettingPagination crmzhaobiaosettingPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmzhaobiaosettingNum = 0;
        QueryWrapper<CrmzhaobiaosettingEntity> crmzhaobiaosettingQueryWrapper = new QueryWrapper<>();
        // Each non-empty filter adds a LIKE (substring) condition, and the conditions are joined
        // with AND; with both filters empty every row matches.
        if (StringUtils.isNotEmpty(crmzhaobiaosettingPagination.getObjectType())) {
            crmzhaobiaosettingNum++;
            crmzhaobiaosettingQueryWrapper.lambda().like(CrmzhaobiaosettingEntity::getObjectType, crmzhaobiaosettingPagination.getObjectType());
        }
        if (StringUtils.isNotEmpty(crmzhaobiaosettingPagination.getObjectId())) {
            crmzhaobiaosettingNum++;
            crmzhaobiaosettingQueryWrapper.lambda().like(CrmzhaobiaosettingEntity::getObjectId, crmzhaobiaosettingPagination.getObjectId());
        }

        if (AllIdList.size() > 0) crmzhaobiaosettingQueryWrapper.lambda().in(CrmzhaobiaosettingEntity::getId, AllIdList);

        // Without a sort key, or with one that names no field, rows come back in descending id
        // order.
        if (StringUtils.isEmpty(crmzhaobiaosettingPagination.getSidx())) {
            crmzhaobiaosettingQueryWrapper.lambda().orderByDesc(CrmzhaobiaosettingEntity::getId);
        } else {
            try {
                String sidx = crmzhaobiaosettingPagination.getSidx();
                CrmzhaobiaosettingEntity crmzhaobiaosettingEntity = new CrmzhaobiaosettingEntity();
                // getDeclaredField only looks at fields declared on the entity class itself, so a
                // name from a superclass, or a misspelled one, ends in the catch below.
                Field declaredField = crmzhaobiaosettingEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField is handled like an unknown name: the default
                // order is used.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's column name, not the Java field name, goes into ORDER BY.
                String value = tableField.value();
                // Only "asc" in any letter case sorts ascending; any other value sorts descending.
                // For example, sort "ASC" on a field annotated @TableField("x_col") gives ORDER BY
                // x_col ASC, and sort "up" gives ORDER BY x_col DESC. getSort() must be non-null
                // whenever sidx is set.
                crmzhaobiaosettingQueryWrapper = "asc".equals(crmzhaobiaosettingPagination.getSort().toLowerCase()) ? crmzhaobiaosettingQueryWrapper.orderByAsc(value) : crmzhaobiaosettingQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmzhaobiaosettingQueryWrapper.lambda().orderByDesc(CrmzhaobiaosettingEntity::getId);
            }

        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from the request, and this.page fills both the
            // records of that page and the total count over all matching rows.
            Page<CrmzhaobiaosettingEntity> page = new Page<>(crmzhaobiaosettingPagination.getCurrentPage(), crmzhaobiaosettingPagination.getPageSize());
            IPage<CrmzhaobiaosettingEntity> userIPage = this.page(page, crmzhaobiaosettingQueryWrapper);
            return crmzhaobiaosettingPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmzhaobiaosettingEntity> list = new ArrayList<>();
            return crmzhaobiaosettingPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filtering and sorting as getList. dataType "0" returns one page and stores the
     * page data on the pagination object; any other value, null included, returns every matching
     * row and leaves the pagination object unchanged.
     */
    @Override
    public List<CrmzhaobiaosettingEntity> getTypeList(CrmzhaobiaosettingPagination crmzhaobiaosettingPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmzhaobiaosettingNum = 0;
        QueryWrapper<CrmzhaobiaosettingEntity> crmzhaobiaosettingQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(crmzhaobiaosettingPagination.getObjectType())) {
            crmzhaobiaosettingNum++;
            crmzhaobiaosettingQueryWrapper.lambda().like(CrmzhaobiaosettingEntity::getObjectType, crmzhaobiaosettingPagination.getObjectType());
        }
        if (StringUtils.isNotEmpty(crmzhaobiaosettingPagination.getObjectId())) {
            crmzhaobiaosettingNum++;
            crmzhaobiaosettingQueryWrapper.lambda().like(CrmzhaobiaosettingEntity::getObjectId, crmzhaobiaosettingPagination.getObjectId());
        }
        if (AllIdList.size() > 0) crmzhaobiaosettingQueryWrapper.lambda().in(CrmzhaobiaosettingEntity::getId, AllIdList);

        // An empty sort key, a field name the entity class does not declare, or a field without
        // @TableField all fall back to descending id order.
        if (StringUtils.isEmpty(crmzhaobiaosettingPagination.getSidx())) {
            crmzhaobiaosettingQueryWrapper.lambda().orderByDesc(CrmzhaobiaosettingEntity::getId);
        } else {
            try {
                String sidx = crmzhaobiaosettingPagination.getSidx();
                CrmzhaobiaosettingEntity crmzhaobiaosettingEntity = new CrmzhaobiaosettingEntity();
                Field declaredField = crmzhaobiaosettingEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmzhaobiaosettingQueryWrapper = "asc".equals(crmzhaobiaosettingPagination.getSort().toLowerCase()) ? crmzhaobiaosettingQueryWrapper.orderByAsc(value) : crmzhaobiaosettingQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmzhaobiaosettingQueryWrapper.lambda().orderByDesc(CrmzhaobiaosettingEntity::getId);
            }

        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmzhaobiaosettingEntity> page = new Page<>(crmzhaobiaosettingPagination.getCurrentPage(), crmzhaobiaosettingPagination.getPageSize());
                IPage<CrmzhaobiaosettingEntity> userIPage = this.page(page, crmzhaobiaosettingQueryWrapper);
                return crmzhaobiaosettingPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmzhaobiaosettingEntity> list = new ArrayList<>();
                return crmzhaobiaosettingPagination.setData(list, list.size());
            }
        }else{
            // No paging is applied here, so the result size is bounded only by the filters.
            return this.list(crmzhaobiaosettingQueryWrapper);
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public CrmzhaobiaosettingEntity getInfo(String id) {
        QueryWrapper<CrmzhaobiaosettingEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmzhaobiaosettingEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts a new main row under a freshly generated id, then inserts each submitted item with
     * its own new id and a settingId pointing at that main row.
     */
    @Override
    @DSTransactional
    public void create(CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm) {
        String  mainId = RandomUtil.uuId();
        // The form is copied into the entity by JSON conversion, so only properties whose names
        // match are carried over.
        CrmzhaobiaosettingEntity entity = JsonUtil.getJsonToBean(crmzhaobiaosettingCrForm, CrmzhaobiaosettingEntity.class);
        entity.setId(mainId);
        this.save(entity);
        List<CrmzhaobiaosettingsitemEntity> CrmzhaobiaosettingsitemList = JsonUtil.getJsonToList(crmzhaobiaosettingCrForm.getCrmZhaobiaoSettingsItemList(), CrmzhaobiaosettingsitemEntity.class);
        for (CrmzhaobiaosettingsitemEntity entitys:CrmzhaobiaosettingsitemList){
            entitys.setId(RandomUtil.uuId());
            entitys.setSettingId(entity.getId());
            crmzhaobiaosettingsitemService.save(entitys);
        }
    }

    /**
     * Upserts several settings at once. Each form keeps its id or gets a new one; when it carries
     * items, its stored items are replaced by them.
     */
    @Override
    @DSTransactional
    public void createBatch(CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm) {
        List<CrmzhaobiaosettingCrForm>  settingFormList = crmzhaobiaosettingCrForm.getSettingFormList();
        String  mainId = RandomUtil.uuId();
        settingFormList.forEach(entity->{
            RandomUtil.uuId();
            // Ids must be assigned to the forms here, before the conversion below, so the items'
            // settingId and the converted main entities carry the same id.
            if(ObjectUtil.isEmpty(entity.getId())){
                entity.setId(RandomUtil.uuId());
            }
            List<CrmzhaobiaosettingsitemModel> crmZhaobiaoSettingsItemList = entity.getCrmZhaobiaoSettingsItemList();
            // A form with an empty or missing item list keeps its stored items untouched.
            if(ObjectUtil.isNotEmpty(crmZhaobiaoSettingsItemList)){
                // Stored items are deleted first, so items left out of the submitted list
                // disappear, while submitted items keep their ids through saveOrUpdate.
                crmzhaobiaosettingsitemService.deleteBySettingId(entity.getId());
                List<CrmzhaobiaosettingsitemEntity> CrmzhaobiaosettingsitemList = JsonUtil.getJsonToList(crmZhaobiaoSettingsItemList, CrmzhaobiaosettingsitemEntity.class);
                CrmzhaobiaosettingsitemList.forEach(item->{
                    if(ObjectUtil.isEmpty(item.getId())){
                        item.setId(RandomUtil.uuId());
                    }
                    item.setSettingId(entity.getId());
                    crmzhaobiaosettingsitemService.saveOrUpdate(item);
                });
            }
        });
        // The main rows are written last, after all their items, with ids taken from the forms
        // that were updated above.
        List<CrmzhaobiaosettingEntity> jsonToList = JsonUtil.getJsonToList(settingFormList, CrmzhaobiaosettingEntity.class);
        this.saveOrUpdateBatch(jsonToList);
    }

    /**
     * Does nothing when no row has this id. Otherwise it replaces the setting's items wholesale:
     * it deletes them all, then inserts the submitted ones under new ids, so item ids change on
     * every update.
     */
    @Override
    @DSTransactional
    public void update(String id, CrmzhaobiaosettingUpForm crmzhaobiaosettingUpForm) {
        CrmzhaobiaosettingEntity entity = this.getInfo(id);
        if(entity!=null){
            CrmzhaobiaosettingEntity subentity = JsonUtil.getJsonToBean(crmzhaobiaosettingUpForm, CrmzhaobiaosettingEntity.class);
            QueryWrapper<CrmzhaobiaosettingsitemEntity> CrmzhaobiaosettingsitemqueryWrapper = new QueryWrapper<>();
            CrmzhaobiaosettingsitemqueryWrapper.lambda().eq(CrmzhaobiaosettingsitemEntity::getSettingId, entity.getId());
            crmzhaobiaosettingsitemService.remove(CrmzhaobiaosettingsitemqueryWrapper);
            List<CrmzhaobiaosettingsitemEntity> CrmzhaobiaosettingsitemList = JsonUtil.getJsonToList(crmzhaobiaosettingUpForm.getCrmzhaobiaosettingsitemList(), CrmzhaobiaosettingsitemEntity.class);
            for (CrmzhaobiaosettingsitemEntity entitys:CrmzhaobiaosettingsitemList){
                entitys.setId(RandomUtil.uuId());
                entitys.setSettingId(entity.getId());
                crmzhaobiaosettingsitemService.save(entitys);
            }
            // The main row is updated from the converted form, by the id that the form carries.
            this.updateById(subentity);
        }
    }

    /**
     * A null entity is ignored; otherwise the main row with the entity's id is removed.
     */
    @Override
    @DSTransactional
    public void delete(CrmzhaobiaosettingEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());

        }
    }

    /**
     * Returns every item whose settingId equals the given id, in no specified order.
     */
    @Override
    public List<CrmzhaobiaosettingsitemEntity> getCrmzhaobiaosettingsitemList(String id) {
        QueryWrapper<CrmzhaobiaosettingsitemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmzhaobiaosettingsitemEntity::getSettingId, id);
        return crmzhaobiaosettingsitemService.list(queryWrapper);
    }
}
