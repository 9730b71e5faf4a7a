/*
 * Filters, sorts and pages project acceptance records through MyBatis-Plus, and offers
 * single-record lookups and basic writes. getList and getTypeList build one QueryWrapper in the
 * same order: an optional data-permission condition from AuthorizeService for non-administrators,
 * then filter conditions taken from the pagination object, then the ordering. The wrapper is then
 * run as a paged query, or in getTypeList optionally as a full list. Both list methods read the
 * current user from UserProvider on every call and choose the PC or app permission branch from a
 * request header. The remaining methods work by id or project id through the inherited ServiceImpl
 * operations.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectAcceptEntity;
import com.zenrelix.contract.mapper.RkProjectAcceptMapper;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptPagination;
import com.zenrelix.contract.service.RkProjectAcceptService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目验收主表
 */
@Service
public class RkProjectAcceptServiceImpl extends ServiceImpl<RkProjectAcceptMapper, RkProjectAcceptEntity> implements RkProjectAcceptService {

    /**
     * Supplies the current user, whose administrator flag decides whether data-permission
     * conditions are applied.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a menu id and the table key "rkProjectAccept" into a permission-restricted query
     * wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns the page of records chosen by the pagination object's filters and sort, via the
     * value returned by its setData. When a permission lookup yields nothing, it instead returns a
     * bare empty list without calling setData.
     */
    @Override
    public List<RkProjectAcceptEntity> getList(RkProjectAcceptPagination rkProjectAcceptPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>(); //全量ID List ;
        int total = 0; // 验证authinfo的数据量
        int rkProjectAcceptNum = 0; //记录是否有query条件
        //定义查询条件 这里需要查询所有数据，使用mp的查询条件器QueryWrapper
        QueryWrapper<RkProjectAcceptEntity> rkProjectAcceptQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        // Only the exact lowercase "jsbos-origin" header value "pc" selects the PC permission
        // branch; any other value, or a missing header, takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Administrators skip this step entirely. For others, the existing wrapper goes to
        // AuthorizeService, and the object it returns replaces the wrapper, so every later
        // condition is added on top of the permission filter.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel model = new AuthorizeConditionModel(rkProjectAcceptQueryWrapper, rkProjectAcceptPagination.getMenuId(), "rkProjectAccept");
            Object rkProjectAcceptObj = authorizeService.getCondition(model);
            // ObjectUtil.isEmpty treats null as empty, so a missing permission condition ends the
            // query with no rows rather than running it unrestricted.
            if (ObjectUtil.isEmpty(rkProjectAcceptObj) ) {
                //数据权限出现问题，直接返回空集合
                return new ArrayList<RkProjectAcceptEntity>();
            } else {
                rkProjectAcceptQueryWrapper = (QueryWrapper<RkProjectAcceptEntity>) rkProjectAcceptObj;
                rkProjectAcceptNum++;
            }
        }
        // Mirrors the PC branch for non-PC requests, using the same menu id and table key.
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel model = new AuthorizeConditionModel(rkProjectAcceptQueryWrapper, rkProjectAcceptPagination.getMenuId(), "rkProjectAccept");
            Object rkProjectAcceptObj = authorizeService.getCondition(model);
            if (ObjectUtil.isEmpty(rkProjectAcceptObj)) {
                //数据权限出现问题，直接返回空集合
                return new ArrayList<RkProjectAcceptEntity>();
            } else {
                rkProjectAcceptQueryWrapper = (QueryWrapper<RkProjectAcceptEntity>) rkProjectAcceptObj;
                rkProjectAcceptNum++;
            }
        }


            //验收人查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getAcceptedBy())) {
                rkProjectAcceptNum++;
                // Conditions added through lambda() are joined with AND, so each filled-in filter
                // narrows the result further.
                rkProjectAcceptQueryWrapper.lambda().eq(RkProjectAcceptEntity::getAcceptedBy, rkProjectAcceptPagination.getAcceptedBy());
            }
            //验收时间查询条件  >= 前端传来的时间 ，<= 前端传来的时间
            if (CollectionUtil.isNotEmpty(rkProjectAcceptPagination.getAcceptedTime())) {
                // The time filter needs at least two entries, both numeric epoch-millisecond
                // strings. A shorter list throws IndexOutOfBoundsException, and non-numeric text
                // throws NumberFormatException from Long.valueOf.
                rkProjectAcceptNum++;
                List<String> AcceptedTimeList = rkProjectAcceptPagination.getAcceptedTime();
                Long fir = Long.valueOf(AcceptedTimeList.get(0));   // 获取第一个时间戳
                Long sec = Long.valueOf(AcceptedTimeList.get(1));   // 获取第二个时间戳

                // The lower bound is the exact instant fir, inclusive, with no rounding to the
                // start of the day.
                rkProjectAcceptQueryWrapper.lambda().ge(RkProjectAcceptEntity::getAcceptedTime, new Date(fir));
                // The upper bound keeps only the calendar day of sec and appends 23:59:59. For
                // example, a sec falling at 10:00 on some day still admits records up to the last
                // second of that day.
                rkProjectAcceptQueryWrapper.lambda().le(RkProjectAcceptEntity::getAcceptedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));

            }
            //验收说明查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getDescription())) {
                rkProjectAcceptNum++;
                // like matches the value anywhere in the description, so "pipe" also finds
                // "pipeline check".
                rkProjectAcceptQueryWrapper.lambda().like(RkProjectAcceptEntity::getDescription, rkProjectAcceptPagination.getDescription());
            }
            //项目ID查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getProjectId())) {
                rkProjectAcceptNum++;
                // Project id is also matched as a substring, so a short id can match several
                // projects; getByProjectId uses exact equality instead.
                rkProjectAcceptQueryWrapper.lambda().like(RkProjectAcceptEntity::getProjectId, rkProjectAcceptPagination.getProjectId());
            }
        // AllIdList starts empty here, so no id restriction is added unless it is filled before
        // this point.
        if (AllIdList.size() > 0 ) {
            rkProjectAcceptQueryWrapper.lambda().in(RkProjectAcceptEntity::getId, AllIdList);
        }
        // With no sort column given, the newest ids come first, assuming ids grow over time.
        if (StringUtil.isEmpty(rkProjectAcceptPagination.getSidx())) {
            rkProjectAcceptQueryWrapper.lambda().orderByDesc(RkProjectAcceptEntity::getId);
        } else {
            //列明可能不太匹配，需要和entity保持一致
            try {
                String sidx = rkProjectAcceptPagination.getSidx();
                RkProjectAcceptEntity rkProjectAcceptEntity = new RkProjectAcceptEntity();
                // getDeclaredField finds only fields declared on the entity class itself, not
                // inherited ones. It matches the Java field name exactly, case included.
                Field declaredField = rkProjectAcceptEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown name, because its column
                // name cannot be read here.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The column name comes from the annotation, not from the request text. getSort
                // must be non-null whenever sidx is set, and any value other than "asc" in any
                // case sorts descending.
                rkProjectAcceptQueryWrapper = "asc".equals(rkProjectAcceptPagination.getSort().toLowerCase()) ? rkProjectAcceptQueryWrapper.orderByAsc(value) : rkProjectAcceptQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // If sidx names no entity field, the error is only printed and the query falls back
                // to the default id ordering.
                e.printStackTrace();
                rkProjectAcceptQueryWrapper.lambda().orderByDesc(RkProjectAcceptEntity::getId);
            }
        }
        // With total at zero, as it is set above, this condition holds and the paged query runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus page numbers start at 1; the total row count is read back from the page
            // and passed to setData.
            Page<RkProjectAcceptEntity> page = new Page<>(rkProjectAcceptPagination.getCurrentPage(), rkProjectAcceptPagination.getPageSize());
            IPage<RkProjectAcceptEntity> userIPage = this.page(page, rkProjectAcceptQueryWrapper);
            return rkProjectAcceptPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // Yields an empty result whose total is 0.
            List<RkProjectAcceptEntity> list = new ArrayList<>();
            return rkProjectAcceptPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and sorted wrapper as getList, then lets dataType choose between a
     * paged result and the full matching list.
     */
    @Override
    public List<RkProjectAcceptEntity> getTypeList(RkProjectAcceptPagination rkProjectAcceptPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>(); //全量ID List ;
        int total = 0; // 验证authinfo的数据量
        int rkProjectAcceptNum = 0; //记录是否有query条件
        //定义查询条件 这里需要查询所有数据，使用mp的查询条件器QueryWrapper
        QueryWrapper<RkProjectAcceptEntity> rkProjectAcceptQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        // The same header rule as in getList decides which permission branch applies.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel model = new AuthorizeConditionModel(rkProjectAcceptQueryWrapper, rkProjectAcceptPagination.getMenuId(), "rkProjectAccept");
            Object rkProjectAcceptObj = authorizeService.getCondition(model);
            if (ObjectUtil.isEmpty(rkProjectAcceptObj) ) {
                //数据权限出现问题，直接返回空集合
                return new ArrayList<RkProjectAcceptEntity>();
            } else {
                rkProjectAcceptQueryWrapper = (QueryWrapper<RkProjectAcceptEntity>) rkProjectAcceptObj;
                rkProjectAcceptNum++;
            }
        }
        // An empty permission condition returns an empty list here too, whatever dataType is.
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel model = new AuthorizeConditionModel(rkProjectAcceptQueryWrapper, rkProjectAcceptPagination.getMenuId(), "rkProjectAccept");
            Object rkProjectAcceptObj = authorizeService.getCondition(model);
            if (ObjectUtil.isEmpty(rkProjectAcceptObj)) {
                //数据权限出现问题，直接返回空集合
                return new ArrayList<RkProjectAcceptEntity>();
            } else {
                rkProjectAcceptQueryWrapper = (QueryWrapper<RkProjectAcceptEntity>) rkProjectAcceptObj;
                rkProjectAcceptNum++;
            }
        }


            //验收人查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getAcceptedBy())) {
                rkProjectAcceptNum++;
                rkProjectAcceptQueryWrapper.lambda().eq(RkProjectAcceptEntity::getAcceptedBy, rkProjectAcceptPagination.getAcceptedBy());
            }
            //验收时间查询条件
            if (CollectionUtil.isNotEmpty(rkProjectAcceptPagination.getAcceptedTime())) {
                rkProjectAcceptNum++;
                List<String> AcceptedTimeList = rkProjectAcceptPagination.getAcceptedTime();
                Long fir = Long.valueOf(AcceptedTimeList.get(0));   // 获取第一个时间戳
                Long sec = Long.valueOf(AcceptedTimeList.get(1));   // 获取第二个时间戳

                rkProjectAcceptQueryWrapper.lambda().ge(RkProjectAcceptEntity::getAcceptedTime, new Date(fir));
                rkProjectAcceptQueryWrapper.lambda().le(RkProjectAcceptEntity::getAcceptedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));

            }
            //验收说明查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getDescription())) {
                rkProjectAcceptNum++;
                rkProjectAcceptQueryWrapper.lambda().like(RkProjectAcceptEntity::getDescription, rkProjectAcceptPagination.getDescription());
            }
            //项目ID查询条件
            if (StringUtil.isNotEmpty(rkProjectAcceptPagination.getProjectId())) {
                rkProjectAcceptNum++;
                rkProjectAcceptQueryWrapper.lambda().like(RkProjectAcceptEntity::getProjectId, rkProjectAcceptPagination.getProjectId());
            }
        if (AllIdList.size() > 0 ) {
            // AllIdList is filled nowhere in this method, so the id restriction is added only if
            // that changes.
            rkProjectAcceptQueryWrapper.lambda().in(RkProjectAcceptEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(rkProjectAcceptPagination.getSidx())) {
            rkProjectAcceptQueryWrapper.lambda().orderByDesc(RkProjectAcceptEntity::getId);
        } else {
            //列明可能不太匹配，需要和entity保持一致
            try {
                String sidx = rkProjectAcceptPagination.getSidx();
                RkProjectAcceptEntity rkProjectAcceptEntity = new RkProjectAcceptEntity();
                Field declaredField = rkProjectAcceptEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Same sort rule as getList: only "asc" sorts ascending, and a missing field
                // falls back to the default order.
                rkProjectAcceptQueryWrapper = "asc".equals(rkProjectAcceptPagination.getSort().toLowerCase()) ? rkProjectAcceptQueryWrapper.orderByAsc(value) : rkProjectAcceptQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectAcceptQueryWrapper.lambda().orderByDesc(RkProjectAcceptEntity::getId);
            }
        }

        //根据type判断返回list还是page
        if ("0".equals(dataType)) {
            //0表示返回page
            if ((total > 0 && AllIdList.size() > 0) || total == 0 ) {
                // Only the string "0" reaches this paged path; null or any other value falls
                // through to the unpaged list.
                Page<RkProjectAcceptEntity> page = new Page<>(rkProjectAcceptPagination.getCurrentPage(), rkProjectAcceptPagination.getPageSize());
                IPage<RkProjectAcceptEntity> userIPage = this.page(page, rkProjectAcceptQueryWrapper);
                return rkProjectAcceptPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectAcceptEntity> list = new ArrayList<>();
                return rkProjectAcceptPagination.setData(list, list.size());
            }
        } else {
            // Returns every matching row with filters and ordering applied, ignoring currentPage
            // and pageSize, and without calling setData.
            return this.list(rkProjectAcceptQueryWrapper);
        }
    }
    //detail方法
	@Override
    public RkProjectAcceptEntity getInfo(String id) {
        // Looks up by primary key through a wrapper; getOne returns null when no row matches.
        QueryWrapper<RkProjectAcceptEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectAcceptEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Matches the project id exactly. By default, MyBatis-Plus getOne throws if more than one
     * acceptance row shares the project id, and it returns null if none do.
     */
    @Override
    public RkProjectAcceptEntity getByProjectId(String projectId) {
        QueryWrapper<RkProjectAcceptEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectAcceptEntity::getProjectId, projectId);
        return this.getOne(queryWrapper);
    }

    //create方法
    @Override
    public void create(RkProjectAcceptEntity entity){
        // Inserts the entity as given; the id is left to the entity or the configured id strategy.
        this.save(entity);
    }

    //update
    @Override
    public boolean update(String id, RkProjectAcceptEntity entity){
        // The id argument overrides any id already on the entity, so the path id always decides
        // which row is updated. The boolean reports whether updateById changed a row.
        entity.setId(id);
        return this.updateById(entity);
    }

    //delete
    @Override
    public void delete(RkProjectAcceptEntity entity){
		// A null entity is ignored; otherwise the row is deleted by the entity's id alone, and its
		// other fields are not used.
		if(entity!=null){
			this.removeById(entity.getId());
		}
	}



}
