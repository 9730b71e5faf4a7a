/*
 * Provides create, read, update, delete and query operations on after-sales question message count
 * records through MyBatis-Plus. getList and getTypeList build the same query wrapper from the
 * pagination form. The wrapper adds substring filters on question id and count, then orders either
 * by descending id or by a column name found by reflection. getList always returns one page, while
 * getTypeList can instead return every match. create and update turn incoming forms into entities
 * by JSON mapping, and getQuestionId counts one question's records within a week window.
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
import com.zenrelix.visit.entity.AfterSalesQuestionMessageCountEntity;
import com.zenrelix.visit.mapper.AfterSalesQuestionMessageCountMapper;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountCrForm;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountPagination;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountUpForm;
import com.zenrelix.visit.service.AfterSalesQuestionMessageCountService;
import com.zenrelix.visit.utils.HolidayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AfterSalesQuestionMessageCountServiceImpl extends ServiceImpl<AfterSalesQuestionMessageCountMapper, AfterSalesQuestionMessageCountEntity> implements AfterSalesQuestionMessageCountService {

    @Autowired
    private UserProvider userProvider;
    /**
     * This is a service bean of this same type; update calls getInfo through it rather than
     * through this.
     */
    @Autowired
    private AfterSalesQuestionMessageCountService afterSalesQuestionMessageCountService;

    @Autowired
    private AuthorizeService authorizeService;
    @Override
    public List<AfterSalesQuestionMessageCountEntity> getList(AfterSalesQuestionMessageCountPagination afterSalesQuestionMessageCountPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesQuestionMessageCountNum = 0;
        QueryWrapper<AfterSalesQuestionMessageCountEntity> afterSalesQuestionMessageCountQueryWrapper = new QueryWrapper<>();
        // Empty filter values are skipped, and non-empty ones become LIKE conditions, so a
        // question id filter of "12" also matches a stored "3124".
        if (StringUtils.isNotEmpty(afterSalesQuestionMessageCountPagination.getQuestionId())) {
            afterSalesQuestionMessageCountNum++;
            afterSalesQuestionMessageCountQueryWrapper.lambda().like(AfterSalesQuestionMessageCountEntity::getQuestionId, afterSalesQuestionMessageCountPagination.getQuestionId());
        }
        // The count filter is also matched as text with LIKE, not as an exact number.
        if (StringUtils.isNotEmpty(afterSalesQuestionMessageCountPagination.getCount())) {
            afterSalesQuestionMessageCountNum++;
            afterSalesQuestionMessageCountQueryWrapper.lambda().like(AfterSalesQuestionMessageCountEntity::getCount, afterSalesQuestionMessageCountPagination.getCount());
        }
        if (AllIdList.size() > 0) {
            afterSalesQuestionMessageCountQueryWrapper.lambda().in(AfterSalesQuestionMessageCountEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesQuestionMessageCountPagination.getSidx())) {
            // Without a sort field, the default order is descending id.
            afterSalesQuestionMessageCountQueryWrapper.lambda().orderByDesc(AfterSalesQuestionMessageCountEntity::getId);
        } else {
            try {
                String sidx = afterSalesQuestionMessageCountPagination.getSidx();
                AfterSalesQuestionMessageCountEntity afterSalesQuestionMessageCountEntity = new AfterSalesQuestionMessageCountEntity();
                // sidx must be the entity's Java field name, not the column name. An unknown name
                // is caught below, and the query then falls back to the default order.
                Field declaredField = afterSalesQuestionMessageCountEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // Only fields that carry @TableField are accepted, because its value supplies the
                // database column name used in the raw ORDER BY. A field without it is handled
                // like an unknown name.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort direction is compared with "asc" after lower-casing, so "ASC" or "Asc"
                // sort ascending and any other value sorts descending.
                afterSalesQuestionMessageCountQueryWrapper = "asc".equals(afterSalesQuestionMessageCountPagination.getSort().toLowerCase()) ?
                        afterSalesQuestionMessageCountQueryWrapper.orderByAsc(value) : afterSalesQuestionMessageCountQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The default order is applied after a failed lookup, so the query still has a
                // defined order.
                afterSalesQuestionMessageCountQueryWrapper.lambda().orderByDesc(AfterSalesQuestionMessageCountEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from the pagination form. this.page runs the
            // query for that page and reports the count of all matching rows in getTotal.
            Page<AfterSalesQuestionMessageCountEntity> page = new Page<>(afterSalesQuestionMessageCountPagination.getCurrentPage(), afterSalesQuestionMessageCountPagination.getPageSize());
            IPage<AfterSalesQuestionMessageCountEntity> userIPage = this.page(page, afterSalesQuestionMessageCountQueryWrapper);
            // The page records and the overall total go to the pagination object, and its setData
            // result is returned.
            return afterSalesQuestionMessageCountPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<AfterSalesQuestionMessageCountEntity> list = new ArrayList<>();
            return afterSalesQuestionMessageCountPagination.setData(list,list.size());
        }
    }

    @Override
    public List<AfterSalesQuestionMessageCountEntity> getTypeList(AfterSalesQuestionMessageCountPagination afterSalesQuestionMessageCountPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesQuestionMessageCountNum = 0;
        QueryWrapper<AfterSalesQuestionMessageCountEntity> afterSalesQuestionMessageCountQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(afterSalesQuestionMessageCountPagination.getQuestionId())) {
            afterSalesQuestionMessageCountNum++;
            afterSalesQuestionMessageCountQueryWrapper.lambda().like(AfterSalesQuestionMessageCountEntity::getQuestionId, afterSalesQuestionMessageCountPagination.getQuestionId());
        }
        if (StringUtils.isNotEmpty(afterSalesQuestionMessageCountPagination.getCount())) {
            afterSalesQuestionMessageCountNum++;
            afterSalesQuestionMessageCountQueryWrapper.lambda().like(AfterSalesQuestionMessageCountEntity::getCount, afterSalesQuestionMessageCountPagination.getCount());
        }
        if (AllIdList.size() > 0) {
            afterSalesQuestionMessageCountQueryWrapper.lambda().in(AfterSalesQuestionMessageCountEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesQuestionMessageCountPagination.getSidx())) {
            afterSalesQuestionMessageCountQueryWrapper.lambda().orderByDesc(AfterSalesQuestionMessageCountEntity::getId);
        } else {
            try {
                String sidx = afterSalesQuestionMessageCountPagination.getSidx();
                AfterSalesQuestionMessageCountEntity afterSalesQuestionMessageCountEntity = new AfterSalesQuestionMessageCountEntity();
                Field declaredField = afterSalesQuestionMessageCountEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                afterSalesQuestionMessageCountQueryWrapper = "asc".equals(afterSalesQuestionMessageCountPagination.getSort().toLowerCase()) ?
                        afterSalesQuestionMessageCountQueryWrapper.orderByAsc(value) : afterSalesQuestionMessageCountQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesQuestionMessageCountQueryWrapper.lambda().orderByDesc(AfterSalesQuestionMessageCountEntity::getId);
            }
        }
        // A dataType of "0" returns one page, as getList does. Any other value, including null,
        // returns every matching row in the chosen order without paging, and the pagination object
        // gets no total.
        if("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<AfterSalesQuestionMessageCountEntity> page = new Page<>(afterSalesQuestionMessageCountPagination.getCurrentPage(), afterSalesQuestionMessageCountPagination.getPageSize());
                IPage<AfterSalesQuestionMessageCountEntity> userIPage = this.page(page, afterSalesQuestionMessageCountQueryWrapper);
                return afterSalesQuestionMessageCountPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesQuestionMessageCountEntity> list = new ArrayList<>();
                return afterSalesQuestionMessageCountPagination.setData(list, list.size());
            }
        } else {
            return this.list(afterSalesQuestionMessageCountQueryWrapper);
        }
    }


    @Override
    public AfterSalesQuestionMessageCountEntity getInfo(String id) {
        QueryWrapper<AfterSalesQuestionMessageCountEntity> queryWrapper = new QueryWrapper<>();
        // The id must match exactly; getOne yields null when no row has this id.
        queryWrapper.lambda().eq(AfterSalesQuestionMessageCountEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterSalesQuestionMessageCountCrForm afterSalesQuestionMessageCountCrForm) {
        String mainId = RandomUtil.uuId ();
        AfterSalesQuestionMessageCountEntity afterSalesQuestionMessageCountEntity = JsonUtil.getJsonToBean(afterSalesQuestionMessageCountCrForm, AfterSalesQuestionMessageCountEntity.class);
        // The id is always generated here and overwrites any id copied from the form.
        afterSalesQuestionMessageCountEntity.setId(mainId);
        this.save(afterSalesQuestionMessageCountEntity);
    }

    @Override
    public void update(String id, AfterSalesQuestionMessageCountUpForm afterSalesQuestionMessageCountUpForm) {
        userProvider.get();

        // The update goes ahead only when a record with this id exists; otherwise the call does
        // nothing.
        AfterSalesQuestionMessageCountEntity afterSalesQuestionMessageCountEntity = afterSalesQuestionMessageCountService.getInfo(id);
        if(afterSalesQuestionMessageCountEntity != null) {
            // A new entity is built from the form instead of being merged into the loaded one. It
            // then gets the given id so that updateById targets that row.
            AfterSalesQuestionMessageCountEntity subAfterSalesQuestionMessageCountEntity = JsonUtil.getJsonToBean(afterSalesQuestionMessageCountUpForm, AfterSalesQuestionMessageCountEntity.class);
            subAfterSalesQuestionMessageCountEntity.setId(id);
            this.updateById(subAfterSalesQuestionMessageCountEntity);
        }
    }

    @SneakyThrows
    @Override
    public long getQuestionId(String id) {
        QueryWrapper<AfterSalesQuestionMessageCountEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionMessageCountEntity::getQuestionId,id);
        queryWrapper.lambda().between(AfterSalesQuestionMessageCountEntity::getCreatorTime, HolidayUtil.getBeginDayOfWeek(HolidayUtil.getdaNow()),HolidayUtil.getEndDayOfWeek(HolidayUtil.getdaNow()));
        return this.count(queryWrapper);
    }

    @Override
    public void delete(AfterSalesQuestionMessageCountEntity afterSalesQuestionMessageCountEntity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if (afterSalesQuestionMessageCountEntity != null) {
            this.removeById(afterSalesQuestionMessageCountEntity.getId());
        }
    }

}
