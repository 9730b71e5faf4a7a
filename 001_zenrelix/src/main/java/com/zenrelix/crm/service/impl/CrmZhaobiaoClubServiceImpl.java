/*
 * Serves CrmZhaobiaoClub rows through MyBatis-Plus. One private builder, appendWrapper, turns the
 * pagination model into a query wrapper that both listing methods share. The wrapper combines an
 * any-column keyword match, per-column LIKE filters, a time range that includes the whole end day,
 * an exact type match and ordering. getList always pages the result and returns rows and total
 * through the pagination object, while getTypeList pages only when dataType is "0". The remaining
 * methods read, insert, update and delete single rows by id.
 */
package com.zenrelix.crm.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmZhaobiaoClubEntity;
import com.zenrelix.crm.mapper.CrmZhaobiaoClubMapper;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubPagination;
import com.zenrelix.crm.service.CrmZhaobiaoClubService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits page, list, getOne, save, updateById and removeById from MyBatis-Plus ServiceImpl,
 * bound to CrmZhaobiaoClubMapper.
 */
@Service
public class CrmZhaobiaoClubServiceImpl extends ServiceImpl<CrmZhaobiaoClubMapper, CrmZhaobiaoClubEntity> implements CrmZhaobiaoClubService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmZhaobiaoClubEntity> getList(CrmZhaobiaoClubPagination crmZhaobiaoClubPagination) {
        // The wrapper already holds every filter and the ordering, so paging only adds the limit
        // and the total.
        QueryWrapper<CrmZhaobiaoClubEntity> crmZhaobiaoClubQueryWrapper = appendWrapper(crmZhaobiaoClubPagination);

        Page<CrmZhaobiaoClubEntity> page = new Page<>(crmZhaobiaoClubPagination.getCurrentPage(), crmZhaobiaoClubPagination.getPageSize());
        IPage<CrmZhaobiaoClubEntity> userIPage = this.page(page, crmZhaobiaoClubQueryWrapper);
        return crmZhaobiaoClubPagination.setData(userIPage.getRecords(), userIPage.getTotal());

    }

    /**
     * Builds the shared query wrapper; every block below is optional and adds its condition with
     * AND, and a null or empty field adds nothing.
     */
    private QueryWrapper<CrmZhaobiaoClubEntity> appendWrapper(CrmZhaobiaoClubPagination crmZhaobiaoClubPagination) {
        QueryWrapper<CrmZhaobiaoClubEntity> crmZhaobiaoClubQueryWrapper = new QueryWrapper<>();


        //条件判断
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getKeyword())) {
            // The keyword goes into its own AND group, so its OR chain stays separate from the
            // other filters. A row matches if any of hospital name, type, title, location, search
            // key or project name contains the keyword.
            crmZhaobiaoClubQueryWrapper.lambda().and(t ->
                    t.like(CrmZhaobiaoClubEntity::getHospitalName, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getType, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getTitle, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getLocation, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getSearchKey, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getProjectName, crmZhaobiaoClubPagination.getKeyword()).or()
                            .like(CrmZhaobiaoClubEntity::getSearchKey, crmZhaobiaoClubPagination.getKeyword()));
        }
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getHospitalName())) {
            crmZhaobiaoClubQueryWrapper.lambda().like(CrmZhaobiaoClubEntity::getHospitalName, crmZhaobiaoClubPagination.getHospitalName());
        }
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getTitle())) {
            crmZhaobiaoClubQueryWrapper.lambda().like(CrmZhaobiaoClubEntity::getTitle, crmZhaobiaoClubPagination.getTitle());
        }
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getSearchKey())) {
            crmZhaobiaoClubQueryWrapper.lambda().like(CrmZhaobiaoClubEntity::getSearchKey, crmZhaobiaoClubPagination.getSearchKey());
        }
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getProjectName())) {
            crmZhaobiaoClubQueryWrapper.lambda().like(CrmZhaobiaoClubEntity::getProjectName, crmZhaobiaoClubPagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getLocation())) {
            crmZhaobiaoClubQueryWrapper.lambda().like(CrmZhaobiaoClubEntity::getLocation, crmZhaobiaoClubPagination.getLocation());
        }
        //时间范围
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getTime())) {
            // The time filter expects at least two entries, both epoch milliseconds written as
            // text. A shorter list throws IndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            List<String> TimeList = crmZhaobiaoClubPagination.getTime();
            Long fir = Long.valueOf(TimeList.get(0));
            Long sec = Long.valueOf(TimeList.get(1));
            // The lower bound is the exact first instant, not the start of its day.
            crmZhaobiaoClubQueryWrapper.lambda().ge(CrmZhaobiaoClubEntity::getTime, new Date(fir));
            // The upper bound is the second value's date from daFormatYmd with 23:59:59 appended.
            // An end value of noon on a day therefore still admits rows from that evening.
            crmZhaobiaoClubQueryWrapper.lambda().le(CrmZhaobiaoClubEntity::getTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));

        }
        //类型查询
        if (StringUtils.isNotEmpty(crmZhaobiaoClubPagination.getType())) {
            // Type must match exactly here, whereas the keyword search matches type by substring.
            crmZhaobiaoClubQueryWrapper.lambda().eq(CrmZhaobiaoClubEntity::getType, crmZhaobiaoClubPagination.getType());
        }
        //排序
        if (StringUtils.isEmpty(crmZhaobiaoClubPagination.getSidx())) {
            // With no sort key the newest time comes first.
            crmZhaobiaoClubQueryWrapper.lambda().orderByDesc(CrmZhaobiaoClubEntity::getTime);
        } else {
            try {
                String sidx = crmZhaobiaoClubPagination.getSidx();
                CrmZhaobiaoClubEntity crmZhaobiaoClubEntity = new CrmZhaobiaoClubEntity();
                // The sort key must be the entity's Java field name, and the SQL column comes from
                // its @TableField value. An unknown name is printed, and then the default order is
                // applied.
                Field declaredField = crmZhaobiaoClubEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc", in any letter case, sorts ascending; any other value sorts
                // descending, and the sort value must be non-null when a sort key is given.
                crmZhaobiaoClubQueryWrapper = "asc".equals(crmZhaobiaoClubPagination.getSort().toLowerCase()) ? crmZhaobiaoClubQueryWrapper.orderByAsc(value) : crmZhaobiaoClubQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort key falls back to newest time first, so the query
                // still runs.
                crmZhaobiaoClubQueryWrapper.lambda().orderByDesc(CrmZhaobiaoClubEntity::getTime);
            }
        }
        return crmZhaobiaoClubQueryWrapper;
    }

    @Override
    public List<CrmZhaobiaoClubEntity> getTypeList(CrmZhaobiaoClubPagination crmZhaobiaoClubPagination, String dataType) {
        // Uses the same wrapper as getList, so filters and ordering are identical in both modes.
        QueryWrapper<CrmZhaobiaoClubEntity> crmZhaobiaoClubQueryWrapper = appendWrapper(crmZhaobiaoClubPagination);
        // "0" returns one page, anything else the full list
        if ("0".equals(dataType)) {
            Page<CrmZhaobiaoClubEntity> page = new Page<>(crmZhaobiaoClubPagination.getCurrentPage(), crmZhaobiaoClubPagination.getPageSize());
            IPage<CrmZhaobiaoClubEntity> userIPage = this.page(page, crmZhaobiaoClubQueryWrapper);
            // setData stores the page's records and total, and its return value goes back to the
            // caller.
            return crmZhaobiaoClubPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // The full list is returned directly, so the pagination object gets no records or
            // total on this path.
            return this.list(crmZhaobiaoClubQueryWrapper);
        }
    }

    @Override
    public CrmZhaobiaoClubEntity getInfo(String id) {
        QueryWrapper<CrmZhaobiaoClubEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmZhaobiaoClubEntity::getId, id);
        // getOne yields null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmZhaobiaoClubEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmZhaobiaoClubEntity entity) {
        // The id argument overwrites any id in the entity so updateById targets the given row;
        // false means no row was changed.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmZhaobiaoClubEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
