/*
 * Serves the detail rows of marketing records through MyBatis-Plus, each row tied to a parent
 * through marketId. getList and getTypeList build the same filtered, column-limited and ordered
 * query; getList always pages it, while getTypeList either pages it or returns every match. update
 * inserts or updates a row keyed by id, and getMarketById and deleteBatchIds work on all details
 * of one parent. create and delete handle single rows. update looks rows up through the injected
 * service bean, and deleteBatchIds removes rows through the mapper.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.RkMrketLogDetailEntity;
import com.zenrelix.visit.mapper.RkMrketLogDetailMapper;
import com.zenrelix.visit.model.RkMrketLogDetailCrForm;
import com.zenrelix.visit.model.RkMrketLogDetailUpForm;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogDetailPagination;
import com.zenrelix.visit.service.RkMrketLogDetailService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 营销记录详情表
 */
@Service
public class RkMrketLogDetailServiceImpl extends ServiceImpl<RkMrketLogDetailMapper, RkMrketLogDetailEntity> implements RkMrketLogDetailService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Injected reference of this service's own type; update calls getInfo through it.
     */
    @Autowired
    private RkMrketLogDetailService rkMrketLogDetailService;
    /**
     * Mapper that deleteBatchIds uses to remove a batch of rows in one call.
     */
    @Autowired
    private RkMrketLogDetailMapper rkMrketLogDetailMapper;

    @Override
    public List<RkMrketLogDetailEntity> getList(RkMrketLogDetailPagination rkMrketLogDetailPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkMrketLogDetailNum = 0;
        QueryWrapper<RkMrketLogDetailEntity> rkMrketLogDetailQueryWrapper = new QueryWrapper<>();
        // Only five columns are selected, so entities from getList carry id, marketId, target,
        // describes and plan, and every other property stays null.
        rkMrketLogDetailQueryWrapper.lambda().select(RkMrketLogDetailEntity::getId,RkMrketLogDetailEntity::getMarketId
                ,RkMrketLogDetailEntity::getTarget,RkMrketLogDetailEntity::getDescribes,RkMrketLogDetailEntity::getPlan);
        // Filters are LIKE matches on substrings, so a marketId of "12" also matches "312". Any
        // filter value that StringUtils reports as empty adds no condition.
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getMarketId())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getMarketId, rkMrketLogDetailPagination.getMarketId());
        }
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getTarget())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getTarget, rkMrketLogDetailPagination.getTarget());
        }
        // The pagination's describe value filters the entity's describes column.
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getDescribe())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getDescribes, rkMrketLogDetailPagination.getDescribe());
        }
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getPlan())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getPlan, rkMrketLogDetailPagination.getPlan());
        }
        if (AllIdList.size() > 0) {
            rkMrketLogDetailQueryWrapper.lambda().in(RkMrketLogDetailEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkMrketLogDetailPagination.getSidx())) {
            rkMrketLogDetailQueryWrapper.lambda().orderByDesc(RkMrketLogDetailEntity::getId);
        } else {
            String userField = null;
            try {
                userField = rkMrketLogDetailPagination.getSidx();
                RkMrketLogDetailEntity rkMrketLogDetailEntity = new RkMrketLogDetailEntity();
                // The sort key is read as a Java field name of the entity, not as a column name.
                // An undeclared name is caught below, and the query then falls back to the default order.
                Field declaredField = rkMrketLogDetailEntity.getClass().getDeclaredField(userField);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A declared field without @TableField is treated like an unknown name, so only
                // annotated fields can be sort keys.
                if (tableField == null) {
                    throw new NoSuchFieldException(userField);
                }
                // The annotation's value, not the Java field name, is the column placed in ORDER
                // BY.
                userField = tableField.value();
                // "asc" in any letter case sorts ascending, and any other text sorts descending.
                rkMrketLogDetailQueryWrapper = "asc".equals(rkMrketLogDetailPagination.getSort().toLowerCase()) ? rkMrketLogDetailQueryWrapper.orderByAsc(userField) : rkMrketLogDetailQueryWrapper.orderByDesc(userField);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkMrketLogDetailQueryWrapper.lambda().orderByDesc(RkMrketLogDetailEntity::getId);
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // Page number and size come from the pagination object. this.page returns one page of
            // records plus the total match count, and both are passed to setData.
            Page<RkMrketLogDetailEntity> page = new Page<>(rkMrketLogDetailPagination.getCurrentPage(), rkMrketLogDetailPagination.getPageSize());
            IPage<RkMrketLogDetailEntity> userIPage = this.page(page, rkMrketLogDetailQueryWrapper);
            return rkMrketLogDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkMrketLogDetailEntity> list = new ArrayList<>();
            return rkMrketLogDetailPagination.setData(list, list.size());
        }
    }

    @Override
    public List<RkMrketLogDetailEntity> getTypeList(RkMrketLogDetailPagination rkMrketLogDetailPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkMrketLogDetailNum = 0;
        QueryWrapper<RkMrketLogDetailEntity> rkMrketLogDetailQueryWrapper = new QueryWrapper<>();
        // This method uses the same column list and filters as getList, so for the same input both
        // return the same partial entities.
        rkMrketLogDetailQueryWrapper.lambda().select(RkMrketLogDetailEntity::getId,RkMrketLogDetailEntity::getMarketId
                ,RkMrketLogDetailEntity::getTarget,RkMrketLogDetailEntity::getDescribes,RkMrketLogDetailEntity::getPlan);
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getMarketId())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getMarketId, rkMrketLogDetailPagination.getMarketId());
        }
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getTarget())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getTarget, rkMrketLogDetailPagination.getTarget());
        }
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getDescribe())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getDescribes, rkMrketLogDetailPagination.getDescribe());
        }
        if(StringUtils.isNotEmpty(rkMrketLogDetailPagination.getPlan())){
            rkMrketLogDetailNum++;
            rkMrketLogDetailQueryWrapper.lambda().like(RkMrketLogDetailEntity::getPlan, rkMrketLogDetailPagination.getPlan());
        }
        if (AllIdList.size() > 0) {
            rkMrketLogDetailQueryWrapper.lambda().in(RkMrketLogDetailEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkMrketLogDetailPagination.getSidx())) {
            rkMrketLogDetailQueryWrapper.lambda().orderByDesc(RkMrketLogDetailEntity::getId);
        } else {
            String userField = null;
            try {
                userField = rkMrketLogDetailPagination.getSidx();
                RkMrketLogDetailEntity rkMrketLogDetailEntity = new RkMrketLogDetailEntity();
                // The sort key is resolved as in getList. An undeclared or unannotated field falls
                // back to id descending.
                Field declaredField = rkMrketLogDetailEntity.getClass().getDeclaredField(userField);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(userField);
                }
                userField = tableField.value();
                rkMrketLogDetailQueryWrapper = "asc".equals(rkMrketLogDetailPagination.getSort().toLowerCase()) ? rkMrketLogDetailQueryWrapper.orderByAsc(userField) : rkMrketLogDetailQueryWrapper.orderByDesc(userField);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkMrketLogDetailQueryWrapper.lambda().orderByDesc(RkMrketLogDetailEntity::getId);
            }
        }
        // "0" asks for one page, with its records and total stored through setData. Any other
        // value, null included, returns all matching rows unpaged, still filtered and ordered.
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<RkMrketLogDetailEntity> page = new Page<>(rkMrketLogDetailPagination.getCurrentPage(), rkMrketLogDetailPagination.getPageSize());
                IPage<RkMrketLogDetailEntity> userIPage = this.page(page, rkMrketLogDetailQueryWrapper);
                return rkMrketLogDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<RkMrketLogDetailEntity> list = new ArrayList<>();
                return rkMrketLogDetailPagination.setData(list, list.size());
            }
        }else{
            // This path never calls setData, so the pagination object's data and total are left as
            // they were.
            return this.list(rkMrketLogDetailQueryWrapper);
        }
    }

    /**
     * Returns null when no row has this id, because getOne on a wrapper expects at most one match.
     */
    @Override
    public RkMrketLogDetailEntity getInfo(String id){
        QueryWrapper<RkMrketLogDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogDetailEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkMrketLogDetailCrForm rkMrketLogDetailCrForm){
        // A fresh id replaces any id the form carried, so each call inserts a new row.
        String mainId = RandomUtil.uuId();
        RkMrketLogDetailEntity entity = JsonUtil.getJsonToBean(rkMrketLogDetailCrForm, RkMrketLogDetailEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Updates the row when it exists and otherwise inserts one. If a row with this id exists, the
     * form's values are written to it. Otherwise a new row is inserted under a fresh id, not under
     * the given one. For example, update("a", form, "m1") with no row "a" saves a row with a new
     * random id and marketId "m1".
     */
    @Override
    public void update(String id, RkMrketLogDetailUpForm rkMrketLogDetailUpForm, String marketId) {
        userProvider.get();
        // Whether the row exists is checked with the id argument. updateById below writes the row
        // with this same id.
        RkMrketLogDetailEntity entity = rkMrketLogDetailService.getInfo(id);
        RkMrketLogDetailEntity subentity = JsonUtil.getJsonToBean(rkMrketLogDetailUpForm, RkMrketLogDetailEntity.class);
            if (entity != null) {
                // The form's own id is overwritten so the update targets the row that was checked.
                subentity.setId(id);
                this.updateById(subentity);
            } else {
                // marketId replaces the form's value only when it is non-empty; otherwise the
                // form's marketId, if it has one, is kept.
                if(StringUtils.isNotEmpty(marketId)){
                    subentity.setMarketId(marketId);
                }
                subentity.setId(RandomUtil.uuId());
                this.save(subentity);
            }
    }

    /**
     * Unlike getList's LIKE, this is an exact match on marketId, and it returns all columns. An
     * unknown id gives an empty list.
     */
    @Override
    public List<RkMrketLogDetailEntity> getMarketById(String id) {
        QueryWrapper<RkMrketLogDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogDetailEntity::getMarketId,id);
        return this.list(queryWrapper);
    }

    /**
     * Deletes every detail of one parent. Rows are first loaded by exact marketId and then handed
     * to the mapper as one batch.
     */
    @Override
    public void deleteBatchIds(String marketId) {
        QueryWrapper<RkMrketLogDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogDetailEntity::getMarketId,marketId);
     List<RkMrketLogDetailEntity> list =   this.list(queryWrapper);
        // The mapper call is skipped when no rows match, so no empty batch is sent.
        if(CollectionUtil.isNotEmpty(list)){
            rkMrketLogDetailMapper.deleteBatchIds(list);
        }

    }

    @Override
    public void delete(RkMrketLogDetailEntity entity){
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

}
