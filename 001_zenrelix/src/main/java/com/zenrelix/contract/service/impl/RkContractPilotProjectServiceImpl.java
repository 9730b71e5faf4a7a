/*
 * Lists, reads, creates, updates and deletes the pilot-project records of customer contracts,
 * while the inherited MyBatis-Plus ServiceImpl methods do the database work. Both list methods
 * build a single QueryWrapper in a fixed order: an optional data-scope step, then one condition
 * for each non-empty filter on the pagination object, then ordering. They then run that wrapper
 * either as a page or as a plain list. The jsbos-origin request header chooses between the PC and
 * app scope branches, and the two injected services are the only state the methods share. The
 * single-record methods each work on the id column alone.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractPilotProjectEntity;
import com.zenrelix.contract.mapper.RkContractPilotProjectMapper;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectPagination;
import com.zenrelix.contract.service.RkContractPilotProjectService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户合同先导项目
 *
 */
@Service
public class RkContractPilotProjectServiceImpl extends ServiceImpl<RkContractPilotProjectMapper, RkContractPilotProjectEntity> implements RkContractPilotProjectService {
    /**
     * Supplies the logged-in user, whose administrator flag decides whether a data-scope condition
     * is requested at all.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds a data-scope condition from the current wrapper, a menu id and the
     * "rkContractPilotProject" alias. An empty result makes the list methods return an empty list
     * without querying.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records matching the filters on the pagination object. The page's
     * records and the overall match count go back through the pagination object's setData.
     */
    @Override
    public List<RkContractPilotProjectEntity> getList(RkContractPilotProjectPagination rkContractPilotProjectPagination) {
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractPilotProjectNum = 0;

        //已有范围权限下的数据条件拼接
        QueryWrapper<RkContractPilotProjectEntity> rkContractPilotProjectQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // Only the exact header value "pc" selects the PC branch. A missing header, or any other
        // value such as "PC", takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC
        if (isPc) {
            if (pcPermission) {
                if(!userProvider.get().getIsAdministrator()) { //不是超级管理员时才做此判断
                    // The wrapper built so far is passed in, and the returned object replaces it.
                    // The filters added below are therefore appended to whatever scope conditions
                    // come back.
                    Object rkContractPilotProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractPilotProjectQueryWrapper,
                            rkContractPilotProjectPagination.getMenuId(),
                            "rkContractPilotProject"));
                    if (ObjectUtil.isEmpty(rkContractPilotProjectObj)) {
                        return new ArrayList<>();
                    } else {
                        rkContractPilotProjectQueryWrapper = (QueryWrapper<RkContractPilotProjectEntity>)rkContractPilotProjectObj;
                        rkContractPilotProjectNum++;
                    }
                }
            }
        }
        //APP
        if (!isPc) {
            if (appPermission) {
                if(!userProvider.get().getIsAdministrator()) { //不是超级管理员时才做此判断
                    Object rkContractPilotProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractPilotProjectQueryWrapper,
                            rkContractPilotProjectPagination.getMenuId(),
                            "rkContractPilotProject"));
                    if (ObjectUtil.isEmpty(rkContractPilotProjectObj)) {
                        return new ArrayList<>();
                    } else {
                        rkContractPilotProjectQueryWrapper = (QueryWrapper<RkContractPilotProjectEntity>)rkContractPilotProjectObj;
                        rkContractPilotProjectNum++;
                    }
                }
            }
        }


        //日期
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCreatorTime())) {
            // The creator-time filter needs a list of at least two strings, and only the first two
            // are read. With [a, b] the query gets creatorTime >= a AND creatorTime <= b, so both
            // bounds are inclusive.
            rkContractPilotProjectNum++;
            List<String> CreatorTimeList = rkContractPilotProjectPagination.getCreatorTime();
            String fir = CreatorTimeList.get(0);
            String sec = CreatorTimeList.get(1);
            rkContractPilotProjectQueryWrapper.lambda().ge(RkContractPilotProjectEntity::getCreatorTime,fir)
                    .le(RkContractPilotProjectEntity::getCreatorTime,sec);
        }
        //描述
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getDescription())) {
            rkContractPilotProjectNum++;
            // LIKE wraps the value as %value%, so "east" matches any description that contains
            // "east" anywhere.
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getDescription, rkContractPilotProjectPagination.getDescription());
        }
        //创建用户
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCreatorUserId())) {
            rkContractPilotProjectNum++;
            // The creator user is matched exactly, unlike the free-text filters around it.
            rkContractPilotProjectQueryWrapper.lambda().eq(RkContractPilotProjectEntity::getCreatorUserId, rkContractPilotProjectPagination.getCreatorUserId());
        }
        //客户名称
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCustomerName())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getCustomerName, rkContractPilotProjectPagination.getCustomerName());
        }
        //项目名称
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getProjectName())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getProjectName, rkContractPilotProjectPagination.getProjectName());
        }
        //先导区域
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotArea())) {
            rkContractPilotProjectNum++;
            // The pilot area uses an exact match, while pilot type and pilot reason below use
            // substring matching.
            rkContractPilotProjectQueryWrapper.lambda().eq(RkContractPilotProjectEntity::getPilotArea, rkContractPilotProjectPagination.getPilotArea());
        }
        //先导类型
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotType())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getPilotType, rkContractPilotProjectPagination.getPilotType());
        }
        //先导事由
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotReason())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getPilotReason, rkContractPilotProjectPagination.getPilotReason());
        }

        //有效标志
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getEnabledMark())) {
            rkContractPilotProjectNum++;
            // The enabled mark is compared with LIKE, so any stored mark that contains the given
            // value matches, not only an identical one.
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getEnabledMark, rkContractPilotProjectPagination.getEnabledMark());
        }

        if (AllIdList.size() > 0) {
            rkContractPilotProjectQueryWrapper.lambda().in(RkContractPilotProjectEntity::getId,AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkContractPilotProjectPagination.getSidx())) {
            // Without a sort field the newest records by creator time come first.
            rkContractPilotProjectQueryWrapper.lambda().orderByDesc(RkContractPilotProjectEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkContractPilotProjectPagination.getSidx();
                RkContractPilotProjectEntity rkContractPilotProjectEntity = new RkContractPilotProjectEntity();
                // sidx must be the Java field name declared on the entity class itself.
                // getDeclaredField does not search superclasses, and it throws
                // NoSuchFieldException for any unknown name.
                Field declaredField = rkContractPilotProjectEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The ORDER BY column is taken from the field's @TableField value, not from the
                // request string. A field without that annotation is sent to the same fallback as
                // an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // Only "asc" in any letter case sorts ascending. For example, sort "ASC"
                // lowercases to "asc" and gives orderByAsc(column), while "desc", "down" or any
                // other value gives orderByDesc(column).
                String value = tableField.value();
                //通过判断sort,来选择使用升序还是降序
                rkContractPilotProjectQueryWrapper = "asc".equals(rkContractPilotProjectPagination.getSort().toLowerCase()) ?
                        rkContractPilotProjectQueryWrapper.orderByAsc(value) :
                        rkContractPilotProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // A bad sort field does not fail the request. It falls back to the default
                // newest-first ordering on creator time.
                e.printStackTrace();
                rkContractPilotProjectQueryWrapper.lambda().orderByDesc(RkContractPilotProjectEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page number and page size come straight from the pagination object. page() fills
            // the requested slice and reports the total number of matching rows across all pages.
            Page<RkContractPilotProjectEntity> page = new Page<>(rkContractPilotProjectPagination.getCurrentPage(), rkContractPilotProjectPagination.getPageSize());
            IPage<RkContractPilotProjectEntity> userIPage = this.page(page, rkContractPilotProjectQueryWrapper);
            // setData receives the current page's records together with the overall count, and
            // whatever it returns is handed to the caller.
            return rkContractPilotProjectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractPilotProjectEntity> list = new ArrayList<>();
            return rkContractPilotProjectPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same scope, filters and ordering as getList, and differs only in the last step,
     * which dataType selects. Paged output comes back through setData, and unpaged output is the
     * raw matching list.
     */
    @Override
    public List<RkContractPilotProjectEntity> getTypeList(RkContractPilotProjectPagination rkContractPilotProjectPagination, String dataType) {
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractPilotProjectNum = 0;

        //已有范围权限下的数据条件拼接
        QueryWrapper<RkContractPilotProjectEntity> rkContractPilotProjectQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // As in getList, only the exact header value "pc" selects the PC branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC
        if (isPc) {
            if (pcPermission) {
                if(!userProvider.get().getIsAdministrator()) { //不是超级管理员时才做此判断
                    // The returned condition object replaces the wrapper, so the later filters
                    // stack on top of the scope conditions.
                    Object rkContractPilotProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractPilotProjectQueryWrapper,
                            rkContractPilotProjectPagination.getMenuId(),
                            "rkContractPilotProject"));
                    if (ObjectUtil.isEmpty(rkContractPilotProjectObj)) {
                        return new ArrayList<>();
                    } else {
                        rkContractPilotProjectQueryWrapper = (QueryWrapper<RkContractPilotProjectEntity>)rkContractPilotProjectObj;
                        rkContractPilotProjectNum++;
                    }
                }
            }
        }
        //APP
        if (!isPc) {
            if (appPermission) {
                if(!userProvider.get().getIsAdministrator()) { //不是超级管理员时才做此判断
                    Object rkContractPilotProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractPilotProjectQueryWrapper,
                            rkContractPilotProjectPagination.getMenuId(),
                            "rkContractPilotProject"));
                    if (ObjectUtil.isEmpty(rkContractPilotProjectObj)) {
                        return new ArrayList<>();
                    } else {
                        rkContractPilotProjectQueryWrapper = (QueryWrapper<RkContractPilotProjectEntity>)rkContractPilotProjectObj;
                        rkContractPilotProjectNum++;
                    }
                }
            }
        }


        //日期
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCreatorTime())) {
            // The creator time needs at least two entries here too, and both bounds are inclusive.
            rkContractPilotProjectNum++;
            List<String> CreatorTimeList = rkContractPilotProjectPagination.getCreatorTime();
            String fir = CreatorTimeList.get(0);
            String sec = CreatorTimeList.get(1);
            rkContractPilotProjectQueryWrapper.lambda().ge(RkContractPilotProjectEntity::getCreatorTime,fir)
                    .le(RkContractPilotProjectEntity::getCreatorTime,sec);
        }
        //描述
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getDescription())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getDescription, rkContractPilotProjectPagination.getDescription());
        }
        //创建用户
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCreatorUserId())) {
            rkContractPilotProjectNum++;
            // The creator user is an exact match, while the customer, project, type, reason and
            // enabled-mark filters use substring LIKE.
            rkContractPilotProjectQueryWrapper.lambda().eq(RkContractPilotProjectEntity::getCreatorUserId, rkContractPilotProjectPagination.getCreatorUserId());
        }
        //客户名称
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getCustomerName())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getCustomerName, rkContractPilotProjectPagination.getCustomerName());
        }
        //项目名称
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getProjectName())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getProjectName, rkContractPilotProjectPagination.getProjectName());
        }
        //先导区域
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotArea())) {
            rkContractPilotProjectNum++;
            // The pilot area is the only other exact-match filter.
            rkContractPilotProjectQueryWrapper.lambda().eq(RkContractPilotProjectEntity::getPilotArea, rkContractPilotProjectPagination.getPilotArea());
        }
        //先导类型
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotType())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getPilotType, rkContractPilotProjectPagination.getPilotType());
        }
        //先导事由
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getPilotReason())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getPilotReason, rkContractPilotProjectPagination.getPilotReason());
        }

        //有效标志
        if (StringUtils.isNotEmpty(rkContractPilotProjectPagination.getEnabledMark())) {
            rkContractPilotProjectNum++;
            rkContractPilotProjectQueryWrapper.lambda().like(RkContractPilotProjectEntity::getEnabledMark, rkContractPilotProjectPagination.getEnabledMark());
        }

        if (AllIdList.size() > 0) {
            rkContractPilotProjectQueryWrapper.lambda().in(RkContractPilotProjectEntity::getId,AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkContractPilotProjectPagination.getSidx())) {
            rkContractPilotProjectQueryWrapper.lambda().orderByDesc(RkContractPilotProjectEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkContractPilotProjectPagination.getSidx();
                RkContractPilotProjectEntity rkContractPilotProjectEntity = new RkContractPilotProjectEntity();
                // The sort field is resolved by reflection against the entity's own declared
                // fields. Unknown names throw and reach the newest-first fallback.
                Field declaredField = rkContractPilotProjectEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name comes from @TableField. Ascending order is chosen only when sort
                // lowercases to "asc", and every other value sorts descending.
                String value = tableField.value();
                //通过判断sort,来选择使用升序还是降序
                rkContractPilotProjectQueryWrapper = "asc".equals(rkContractPilotProjectPagination.getSort().toLowerCase()) ?
                        rkContractPilotProjectQueryWrapper.orderByAsc(value) :
                        rkContractPilotProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This is the same creator-time descending fallback used when no sort field is
                // given.
                rkContractPilotProjectQueryWrapper.lambda().orderByDesc(RkContractPilotProjectEntity::getCreatorTime);
            }
        }
        // Only the string "0" gives paged output. Any other value, null included, skips paging and
        // returns every matching row.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // Paging uses currentPage and pageSize from the pagination object, and the total
                // reported is the count over all matching rows.
                Page<RkContractPilotProjectEntity> page = new Page<>(rkContractPilotProjectPagination.getCurrentPage(), rkContractPilotProjectPagination.getPageSize());
                IPage<RkContractPilotProjectEntity> userIPage = this.page(page, rkContractPilotProjectQueryWrapper);
                return rkContractPilotProjectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractPilotProjectEntity> list = new ArrayList<>();
                return rkContractPilotProjectPagination.setData(list, list.size());
            }

        } else {
            // list() ignores currentPage and pageSize, so the result holds every row that passes
            // the filters, in the chosen order, and the pagination object gets no total.
            return this.list(rkContractPilotProjectQueryWrapper);
        }
    }

    /**
     * Looks up one record by an exact match on its id, using getOne on a wrapper with that single
     * condition, and returns null when no row has that id.
     */
    @Override
    public RkContractPilotProjectEntity getInfo(String id) {
        QueryWrapper<RkContractPilotProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractPilotProjectEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity through the inherited save, with whatever field values the caller has
     * set.
     */
    @Override
    public void create(RkContractPilotProjectEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the update always targets the
     * row named by the argument. The result is the boolean reported by updateById.
     */
    @Override
    public boolean update(String id, RkContractPilotProjectEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity does nothing. Otherwise only its id is used for the delete, and the rest of
     * its fields are ignored.
     */
    @Override
    public void delete(RkContractPilotProjectEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
