/*
 * Reads and writes the copy-to records of marketing logs through MyBatis-Plus, with this class
 * acting as the service over its mapper and entity. getList builds one QueryWrapper from the
 * non-empty filters of the pagination object and adds an ordering. It then runs a paged query and
 * returns the records and total through that object's setData. getInfo fetches one row by id, and
 * create stores a form under a freshly generated id.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.RkMarketLogCopytoEntity;
import com.zenrelix.visit.mapper.RkMarketLogCopytoMapper;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopytoCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopytoPagination;
import com.zenrelix.visit.service.RkMarketLogCopytoService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 营销日志抄送
 */
@Service
public class RkMarketLogCopytoServiceImpl extends ServiceImpl<RkMarketLogCopytoMapper, RkMarketLogCopytoEntity> implements RkMarketLogCopytoService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    @Override
    public List<RkMarketLogCopytoEntity> getList(RkMarketLogCopytoPagination rkMarketLogCopytoPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkMarketLogCopytoNum = 0;
        QueryWrapper<RkMarketLogCopytoEntity> rkMarketLogCopytoQueryWrapper = new QueryWrapper<>();
        // Each filter is a LIKE on a substring, so a log id filter of "12" also matches "312" or
        // "1205". A filter value that StringUtils reports as empty adds no condition.
        if(StringUtils.isNotEmpty(rkMarketLogCopytoPagination.getMarketLogId())){
            rkMarketLogCopytoNum++;
            rkMarketLogCopytoQueryWrapper.lambda().like(RkMarketLogCopytoEntity::getMarketLogId, rkMarketLogCopytoPagination.getMarketLogId());
        }
        if(StringUtils.isNotEmpty(rkMarketLogCopytoPagination.getUserIdCopys())){
            rkMarketLogCopytoNum++;
            rkMarketLogCopytoQueryWrapper.lambda().like(RkMarketLogCopytoEntity::getUserIdCopys, rkMarketLogCopytoPagination.getUserIdCopys());
        }
        if (AllIdList.size() > 0) {
            rkMarketLogCopytoQueryWrapper.lambda().in(RkMarketLogCopytoEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkMarketLogCopytoPagination.getSidx())) {
            rkMarketLogCopytoQueryWrapper.lambda().orderByDesc(RkMarketLogCopytoEntity::getId);
        } else {
            String userField = null;
            try {
                userField = rkMarketLogCopytoPagination.getSidx();
                RkMarketLogCopytoEntity rkMarketLogCopytoEntity = new RkMarketLogCopytoEntity();
                // The sort key is read as a Java field name of the entity, not as a column name. A
                // name the entity does not declare is caught below, and the query then falls
                // back to the default order.
                Field declaredField = rkMarketLogCopytoEntity.getClass().getDeclaredField(userField);
                declaredField.setAccessible(true);
                // Only fields that carry @TableField can be sorted on. A declared field without
                // the annotation raises the same NoSuchFieldException as an unknown name, so both
                // fall back to id order.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(userField);
                }
                // The annotation's value is the column name that goes into ORDER BY. For example,
                // a field annotated @TableField("F_X") sorts on column F_X.
                userField = tableField.value();
                // Direction is case-insensitive: "asc" or "ASC" sorts ascending, and any other
                // text sorts descending.
                rkMarketLogCopytoQueryWrapper = "asc".equals(rkMarketLogCopytoPagination.getSort().toLowerCase()) ? rkMarketLogCopytoQueryWrapper.orderByAsc(userField) : rkMarketLogCopytoQueryWrapper.orderByDesc(userField);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback order is added to the same wrapper, so the filters built above
                // still apply.
                rkMarketLogCopytoQueryWrapper.lambda().orderByDesc(RkMarketLogCopytoEntity::getId);
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // Page number and size come straight from the pagination object. this.page fetches
            // both the page of records and the overall match count, and setData receives both.
            Page<RkMarketLogCopytoEntity> page = new Page<>(rkMarketLogCopytoPagination.getCurrentPage(), rkMarketLogCopytoPagination.getPageSize());
            IPage<RkMarketLogCopytoEntity> userIPage = this.page(page, rkMarketLogCopytoQueryWrapper);
            return rkMarketLogCopytoPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkMarketLogCopytoEntity> list = new ArrayList<>();
            return rkMarketLogCopytoPagination.setData(list, list.size());
        }
    }



    /**
     * Returns null when no row has this id, since getOne on a wrapper expects at most one match.
     */
    @Override
    public RkMarketLogCopytoEntity getInfo(String id){
        QueryWrapper<RkMarketLogCopytoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogCopytoEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(RkMarketLogCopytoEntity entity){
    }

    @Override
    public void create(RkMarketLogCopytoCrForm rkMarketLogCopytoCrForm){
        // A fresh id from RandomUtil replaces any id the form carried, so each call inserts a new
        // row.
        String mainId = RandomUtil.uuId();
        RkMarketLogCopytoEntity entity = JsonUtil.getJsonToBean(rkMarketLogCopytoCrForm, RkMarketLogCopytoEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

}
