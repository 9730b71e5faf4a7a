/*
 * Pages, filters and maintains project start application records through MyBatis-Plus, and ties
 * each record to its product relation rows and to its contract project. getList and getTypeList
 * build the same query in the same order. First comes a data-permission condition for
 * non-administrators, then optional equality, LIKE and date-range filters taken from the
 * pagination object, then ordering. The query result is written back into the pagination object
 * through setData, whose return value is the list handed to the caller. updateEnableMarkById keeps
 * a start record and its project in the same state by writing both after a workflow result code.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectStartEntity;
import com.zenrelix.contract.entity.RkProjectStartProductRelationEntity;
import com.zenrelix.contract.mapper.RkProjectStartMapper;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartPagination;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectStartProductRelationService;
import com.zenrelix.contract.service.RkProjectStartService;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目立项申请单
 */
@Service
public class RkProjectStartServiceImpl extends ServiceImpl<RkProjectStartMapper, RkProjectStartEntity> implements RkProjectStartService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only to read relation rows whose projectStartId matches a start record id.
     */
    @Autowired
    private RkProjectStartProductRelationService rkProjectStartProductRelationService;
    /**
     * Read and written by updateEnableMarkById so the project state follows the start record
     * state.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;


    /**
     * Runs one paged query for start records. Returns a new empty list, without calling setData,
     * when a non-administrator gets an empty condition for either resource. Otherwise it returns
     * whatever setData returns for the page.
     */
    @Override
    public List<RkProjectStartEntity> getList(RkProjectStartPagination rkProjectStartPagination) {
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkProjectStartNum = 0;
        QueryWrapper<RkProjectStartEntity> rkProjectStartQueryWrapper = new QueryWrapper<>();
        int rkProjectStartProductRelationNum = 0;
        QueryWrapper<RkProjectStartProductRelationEntity> rkProjectStartProductRelationQueryWrapper = new QueryWrapper<>();

        /*是否开启数据权限控制*/
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only a "jsbos-origin" header equal to exactly "pc" selects the PC block. Any other
        // value, or no header, selects the app block, so exactly one of the two permission blocks
        // below runs.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            // Administrators skip data permission and get every record that matches the filters
            // below.
            if (!userProvider.get().getIsAdministrator()) {
                ///资源操作 数据权限
                Object rkProjectStartObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStart"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartObj)) {
                    // An empty condition from the authorize service ends the method here. setData
                    // is not called, so the pagination object keeps whatever totals it held
                    // before.
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartQueryWrapper = (QueryWrapper<RkProjectStartEntity>) rkProjectStartObj;
                // From here the wrapper is the one returned by the authorize service, so every
                // filter and ordering added below is appended to its permission condition.
                rkProjectStartNum++;
                ///资源操作 数据权限
                Object rkProjectStartProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartProductRelationQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStartProductRelation"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartProductRelationObj)) {
                    // The product relation resource is checked too. An empty condition for it also
                    // ends the method with an empty list, even when the start record condition was
                    // granted.
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartProductRelationQueryWrapper = (QueryWrapper<RkProjectStartProductRelationEntity>) rkProjectStartProductRelationObj;
                rkProjectStartProductRelationNum++;

            }
        }
        // Same two checks and early returns as the PC block, for callers whose header is not "pc".
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                ///资源操作 数据权限
                Object rkProjectStartObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStart"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartQueryWrapper = (QueryWrapper<RkProjectStartEntity>) rkProjectStartObj;
                rkProjectStartNum++;
                ///资源操作 数据权限
                Object rkProjectStartProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartProductRelationQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStartProductRelation"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartProductRelationObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartProductRelationQueryWrapper = (QueryWrapper<RkProjectStartProductRelationEntity>) rkProjectStartProductRelationObj;
                rkProjectStartProductRelationNum++;

            }
        }

        // Each non-empty filter adds an AND condition. The ids below match exactly, while location
        // and description use LIKE with the value wrapped in wildcards on both sides.
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getCustomerId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getCustomerId, rkProjectStartPagination.getCustomerId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getContractId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getContractId, rkProjectStartPagination.getContractId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getProjectId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getProjectId, rkProjectStartPagination.getProjectId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getConstructionLocation())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().like(RkProjectStartEntity::getConstructionLocation, rkProjectStartPagination.getConstructionLocation());
        }
        // The range needs a list of at least two strings holding epoch milliseconds. A shorter
        // list throws IndexOutOfBoundsException, and a non-numeric entry throws
        // NumberFormatException. The lower bound is the first instant as given. The upper bound
        // formats the second value as a day and appends " 23:59:59", so if the second value is the
        // end day's midnight, a record at 18:00 that day still matches.
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getStartDate())) {
            rkProjectStartNum++;
            List<String> StartDateList = rkProjectStartPagination.getStartDate();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            rkProjectStartQueryWrapper.lambda().ge(RkProjectStartEntity::getStartDate, new Date(fir))
                    .le(RkProjectStartEntity::getStartDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same two-value range rule as the start date, applied to the expected completion date.
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getExpectedCompletionDate())) {
            rkProjectStartNum++;
            List<String> ExpectedCompletionDateList = rkProjectStartPagination.getExpectedCompletionDate();
            Long fir = Long.valueOf(ExpectedCompletionDateList.get(0));
            Long sec = Long.valueOf(ExpectedCompletionDateList.get(1));
            rkProjectStartQueryWrapper.lambda().ge(RkProjectStartEntity::getExpectedCompletionDate, new Date(fir))
                    .le(RkProjectStartEntity::getExpectedCompletionDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getDescription())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().like(RkProjectStartEntity::getDescription, rkProjectStartPagination.getDescription());
        }

        // The IN clause is added only when AllIdList holds at least one id, so an empty list never
        // produces an empty IN condition.
        if (AllIdList.size() > 0) {
            rkProjectStartQueryWrapper.lambda().in(RkProjectStartEntity::getId, AllIdList);
        }

        // With no sort field, rows come back in descending id order.
        if (ObjectUtil.isEmpty(rkProjectStartPagination.getSidx())) {
            rkProjectStartQueryWrapper.lambda().orderByDesc(RkProjectStartEntity::getId);
        } else {
            /*排序字段*/
            try {
                String sidx = rkProjectStartPagination.getSidx();
                RkProjectStartEntity rkProjectStartEntity = new RkProjectStartEntity();
                // sidx must name a field declared directly on RkProjectStartEntity.
                // getDeclaredField ignores inherited fields and throws NoSuchFieldException for an
                // unknown name.
                Field declaredField = rkProjectStartEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown field, so only annotated
                // fields can drive ordering. The annotation's value() is used as the column name.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // "asc" in any letter case sorts ascending, and any other value sorts descending.
                // getSort() must not be null when sidx is set, because toLowerCase is called on
                // it.
                rkProjectStartQueryWrapper = "asc".equals(rkProjectStartPagination.getSort().toLowerCase()) ? rkProjectStartQueryWrapper.orderByAsc(value) : rkProjectStartQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Fallback for an unknown or unannotated sort field: the stack trace is printed
                // and id descending order is used instead.
                rkProjectStartQueryWrapper.lambda().orderByDesc(RkProjectStartEntity::getId);
            }
        }
        // && binds tighter than ||, so this reads (total > 0 and ids present) or total == 0. The
        // page is queried in either case; otherwise an empty list is stored with a total of 0.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // currentPage and pageSize come from the pagination object. The paged query also
            // yields the total row count that setData stores next to the records.
            Page<RkProjectStartEntity> page = new Page<>(rkProjectStartPagination.getCurrentPage(), rkProjectStartPagination.getPageSize());
            IPage<RkProjectStartEntity> userIPage = this.page(page, rkProjectStartQueryWrapper);
            return rkProjectStartPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectStartEntity> list = new ArrayList<>();
            return rkProjectStartPagination.setData(list, list.size());
        }
    }

    /**
     * Builds exactly the query getList builds, with the same permission early returns; dataType
     * only chooses the result shape after ordering.
     */
    @Override
    public List<RkProjectStartEntity> getTypeList(RkProjectStartPagination rkProjectStartPagination, String dataType) {
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkProjectStartNum = 0;
        QueryWrapper<RkProjectStartEntity> rkProjectStartQueryWrapper = new QueryWrapper<>();
        int rkProjectStartProductRelationNum = 0;
        QueryWrapper<RkProjectStartProductRelationEntity> rkProjectStartProductRelationQueryWrapper = new QueryWrapper<>();

        /*是否开启数据权限控制*/
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                ///资源操作 数据权限
                Object rkProjectStartObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStart"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartQueryWrapper = (QueryWrapper<RkProjectStartEntity>) rkProjectStartObj;
                rkProjectStartNum++;
                ///资源操作 数据权限
                Object rkProjectStartProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartProductRelationQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStartProductRelation"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartProductRelationObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartProductRelationQueryWrapper = (QueryWrapper<RkProjectStartProductRelationEntity>) rkProjectStartProductRelationObj;
                rkProjectStartProductRelationNum++;

            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                ///资源操作 数据权限
                Object rkProjectStartObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStart"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartQueryWrapper = (QueryWrapper<RkProjectStartEntity>) rkProjectStartObj;
                rkProjectStartNum++;
                ///资源操作 数据权限
                Object rkProjectStartProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectStartProductRelationQueryWrapper, rkProjectStartPagination.getMenuId(), "rkProjectStartProductRelation"));
                //判断谓空 结束执行 跳出
                if (ObjectUtil.isEmpty(rkProjectStartProductRelationObj)) {
                    return new ArrayList<>();
                }
                //强转查询 拼接查询条件
                rkProjectStartProductRelationQueryWrapper = (QueryWrapper<RkProjectStartProductRelationEntity>) rkProjectStartProductRelationObj;
                rkProjectStartProductRelationNum++;

            }
        }

        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getCustomerId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getCustomerId, rkProjectStartPagination.getCustomerId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getContractId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getContractId, rkProjectStartPagination.getContractId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getProjectId())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().eq(RkProjectStartEntity::getProjectId, rkProjectStartPagination.getProjectId());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getConstructionLocation())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().like(RkProjectStartEntity::getConstructionLocation, rkProjectStartPagination.getConstructionLocation());
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getStartDate())) {
            rkProjectStartNum++;
            List<String> StartDateList = rkProjectStartPagination.getStartDate();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            rkProjectStartQueryWrapper.lambda().ge(RkProjectStartEntity::getStartDate, new Date(fir))
                    .le(RkProjectStartEntity::getStartDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getExpectedCompletionDate())) {
            rkProjectStartNum++;
            List<String> ExpectedCompletionDateList = rkProjectStartPagination.getExpectedCompletionDate();
            Long fir = Long.valueOf(ExpectedCompletionDateList.get(0));
            Long sec = Long.valueOf(ExpectedCompletionDateList.get(1));
            rkProjectStartQueryWrapper.lambda().ge(RkProjectStartEntity::getExpectedCompletionDate, new Date(fir))
                    .le(RkProjectStartEntity::getExpectedCompletionDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProjectStartPagination.getDescription())) {
            rkProjectStartNum++;
            rkProjectStartQueryWrapper.lambda().like(RkProjectStartEntity::getDescription, rkProjectStartPagination.getDescription());
        }

        if (AllIdList.size() > 0) {
            rkProjectStartQueryWrapper.lambda().in(RkProjectStartEntity::getId, AllIdList);
        }

        if (ObjectUtil.isEmpty(rkProjectStartPagination.getSidx())) {
            rkProjectStartQueryWrapper.lambda().orderByDesc(RkProjectStartEntity::getId);
        } else {
            /*排序字段*/
            try {
                String sidx = rkProjectStartPagination.getSidx();
                RkProjectStartEntity rkProjectStartEntity = new RkProjectStartEntity();
                Field declaredField = rkProjectStartEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectStartQueryWrapper = "asc".equals(rkProjectStartPagination.getSort().toLowerCase()) ? rkProjectStartQueryWrapper.orderByAsc(value) : rkProjectStartQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectStartQueryWrapper.lambda().orderByDesc(RkProjectStartEntity::getId);
            }
        }
        // dataType "0" returns one page through setData. Any other value, including null, returns
        // every matching row unpaged and leaves the pagination object untouched.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkProjectStartEntity> page = new Page<>(rkProjectStartPagination.getCurrentPage(), rkProjectStartPagination.getPageSize());
                IPage<RkProjectStartEntity> userIPage = this.page(page, rkProjectStartQueryWrapper);
                return rkProjectStartPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectStartEntity> list = new ArrayList<>();
                return rkProjectStartPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkProjectStartQueryWrapper);
        }

    }

    /**
     * Looks up one record by id and returns null when none matches.
     */
    @Override
    public RkProjectStartEntity getInfo(String id) {
        QueryWrapper<RkProjectStartEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStartEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectStartEntity entity) {
        this.save(entity);
    }


    /**
     * The id argument overrides any id already in the entity, so the row named by id is the one
     * updated. The boolean comes straight from updateById.
     */
    @Override
    public boolean update(String id, RkProjectStartEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(RkProjectStartEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns all product relation rows whose projectStartId equals the given id, in no set order.
     */
    @Override
    public List<RkProjectStartProductRelationEntity> getRkProjectStartProductRelationList(String id) {
        QueryWrapper<RkProjectStartProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStartProductRelationEntity::getProjectStartId, id);
        return rkProjectStartProductRelationService.list(queryWrapper);
    }

    /**
     * Returns false when id is empty, when the start record is not found, or when its project is
     * not found. Otherwise it writes both records and returns true without checking either update
     * result.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {

        if (ObjectUtil.isEmpty(id)) {
            return false;
        }
        RkProjectStartEntity byId = this.getById(id);
        if (ObjectUtil.isEmpty(byId)) {
            return false;
        }
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(byId.getProjectId());
        if (ObjectUtil.isEmpty(projectEntity)) {
            return false;
        }
        // enableMark is unboxed for ==, so a null value throws NullPointerException here. Code 3
        // moves both records to the notStartApply state and code 2 to the unassigned state. Any
        // other code leaves both states as read, but both rows are still written back.
        if (enableMark == 3) {
            projectEntity.setState(ProjectStateEnum.notStartApply_state.getState());
            byId.setState(ProjectStateEnum.notStartApply_state.getState());
        }
        if (enableMark == 2) {
            projectEntity.setState(ProjectStateEnum.unassigned_state.getState());
            byId.setState(ProjectStateEnum.unassigned_state.getState());
        }
        // The start record is saved first, then the project, as two separate update calls.
        this.updateById(byId);
        rkContractProjectService.updateById(projectEntity);

        return true;
    }

    /**
     * Returns all start records for one contract, unpaged and unordered, or an empty list when
     * none match.
     */
    @Override
    public List<RkProjectStartEntity> getListByContractId(String id) {
        QueryWrapper<RkProjectStartEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStartEntity::getContractId, id);
        List<RkProjectStartEntity> list = this.list(queryWrapper);
        return list;
    }
}
