/*
 * Serves contract–procurement relation rows through MyBatis-Plus. The two list methods build one
 * QueryWrapper in a fixed order: an optional data-permission condition, a like filter on contract
 * id, an id IN filter, then ordering. They then either page the query or list it in full. The
 * other methods are single-condition lookups and deletes keyed by id, contract id or procurement
 * id. The current user comes from UserProvider, and the client type comes from the jsbos-origin
 * request header read through ServletUtils.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.mapper.RkContractProcureRelationMapper;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationPagination;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同采购关系
 */
@Service
public class RkContractProcureRelationServiceImpl extends ServiceImpl<RkContractProcureRelationMapper, RkContractProcureRelationEntity> implements RkContractProcureRelationService {

    /**
     * Supplies the current user; the list methods call it for the user id and for the
     * administrator flag that exempts a user from the permission condition.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and the resource name "rkContractProcureRelation" into a data-permission
     * condition on the query; used only in the two list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private RkContractService contractService;

    /**
     * Builds filters and ordering from the pagination object and runs a paged query with its
     * currentPage and pageSize. The records and total match count go back through the pagination's
     * setData, whose result is returned. When a permission check yields no condition, an empty
     * list is returned without querying.
     */
    @Override
    public List<RkContractProcureRelationEntity> getList(RkContractProcureRelationPagination rkContractProcureRelationPagination) {
        // 获取当前用户id
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkContractProcureRelationNum = 0;
        // 创建初始对象,不赋值，等待下方判断进行相应的赋值操作
        QueryWrapper<RkContractProcureRelationEntity> rkContractProcureRelationQueryWrapper = new QueryWrapper<RkContractProcureRelationEntity>();

        // 判断是 权限分配(授权)-> 设置权限标识
        boolean pcPermission = false;
        boolean appPermission = false;

        // 判断当前是web 还是 app
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 判断是否有 PC 权限
        // 如果有,进入方法，获取权限
        // 必须是pc -> 判断PC权限 -> 判断是否为超级管理员.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // 自定义资源数据权限方法
            Object rkContractProcureRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProcureRelationQueryWrapper, rkContractProcureRelationPagination.getMenuId(), "rkContractProcureRelation"));
            // 进行非空判断
            if (ObjectUtil.isEmpty(rkContractProcureRelationObj)) {
                // A null or empty condition ends the call with an empty list before any database
                // query runs.
                return new ArrayList<>();
            }
            // The returned condition replaces the wrapper, so the filters and ordering below are
            // added to whatever wrapper the authorization service returned; that is why this step
            // comes first.
            rkContractProcureRelationQueryWrapper = (QueryWrapper<RkContractProcureRelationEntity>) rkContractProcureRelationObj;
            rkContractProcureRelationNum++;
        }
        // 判断是否拥有APP权限
        // 逻辑同上
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            // Same as the PC case but for requests whose jsbos-origin header is anything other
            // than pc, a missing header included, since "pc".equals(null) is false.
            Object rkContractProcureRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProcureRelationQueryWrapper, rkContractProcureRelationPagination.getMenuId(), "rkContractProcureRelation"));
            if (ObjectUtil.isEmpty(rkContractProcureRelationObj)) {
                return new ArrayList<>();
            }
            rkContractProcureRelationQueryWrapper = (QueryWrapper<RkContractProcureRelationEntity>) rkContractProcureRelationObj;
            rkContractProcureRelationNum++;
        }

        // 模糊查询
        // 如果关键字不为空且长度大于0
        if (ObjectUtil.isNotEmpty(rkContractProcureRelationPagination.getContractId())) {
            rkContractProcureRelationNum++;
                // ObjectUtil.isNotEmpty skips null and empty strings, so then no filter is added;
                // otherwise this is a substring match, e.g. contractId "C12" matches stored "C123"
                // and "XC12", because like wraps the value in % on both sides.
                rkContractProcureRelationQueryWrapper.lambda().like(RkContractProcureRelationEntity::getContractId, rkContractProcureRelationPagination.getContractId());
        }

        // 判断list集合不为空, -> 进行in语句赋值查询
        if (AllIdList.size() > 0) {
            rkContractProcureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getId, AllIdList);
        }

        // 下述为排序总体语句,无需更改,阅读即可
        if (ObjectUtil.isEmpty(rkContractProcureRelationPagination.getSidx())) {
                // Without a sort key, rows are ordered by id descending.
                rkContractProcureRelationQueryWrapper.lambda().orderByDesc(RkContractProcureRelationEntity::getId);
        } else {
            // The caller-supplied sort name is resolved through reflection on the entity class, so
            // only declared fields carrying @TableField can become ORDER BY columns.
            try {
                // 获取Entity类
                String sidx = rkContractProcureRelationPagination.getSidx();
                RkContractProcureRelationEntity rkContractProcureRelationEntity = new RkContractProcureRelationEntity();
                // 反射获取字段
                Field field = rkContractProcureRelationEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                // 注解获取字段值
                TableField tableField = field.getAnnotation(TableField.class);
                // A field without @TableField has no column name to sort by, so it is sent down
                // the same fallback path as an unknown field.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is the database column name, so the sort uses the mapped
                // column rather than the Java field name; any sort other than asc, compared
                // case-insensitively, sorts descending.
                String value = tableField.value();
                //判断正序还是倒序
                rkContractProcureRelationQueryWrapper = "asc".equals(rkContractProcureRelationPagination.getSort().toLowerCase()) ? rkContractProcureRelationQueryWrapper.orderByAsc(value) : rkContractProcureRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Fallback keeps the result ordered by id descending, the same as when no sort key
                // is given.
                rkContractProcureRelationQueryWrapper.lambda().orderByDesc(RkContractProcureRelationEntity::getId);
            }
        }
        // 判断如果传入无数据且无权限 -> 则直接使用空构造,直接返回空数据对象
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // With total at 0 the condition holds, and the query is paged with the caller's
            // currentPage and pageSize; the page's records and full match count go to setData.
            Page<RkContractProcureRelationEntity> page = new Page<>(rkContractProcureRelationPagination.getCurrentPage(), rkContractProcureRelationPagination.getPageSize());
            IPage<RkContractProcureRelationEntity> userIPage = this.page(page, rkContractProcureRelationQueryWrapper);
                return rkContractProcureRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractProcureRelationEntity> list = new ArrayList<>();
            // An empty result still goes through setData, with a total of 0, so the pagination
            // object reflects it.
            return rkContractProcureRelationPagination.setData(list, list.size());
        }
    }

    /**
     * Shares getList's permission, filter and ordering steps. A dataType of "0" returns one page
     * through setData; any other value, null included, returns every matching row in the chosen
     * order with no paging.
     */
    @Override
    public List<RkContractProcureRelationEntity> getTypeList(RkContractProcureRelationPagination rkContractProcureRelationPagination, String dataType) {
        // 获取当前用户id
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkContractProcureRelationNum = 0;
        // 创建初始对象,不赋值，等待下方判断进行相应的赋值操作
        QueryWrapper<RkContractProcureRelationEntity> rkContractProcureRelationQueryWrapper = new QueryWrapper<RkContractProcureRelationEntity>();

        // 判断是 权限分配(授权)-> 设置权限标识
        boolean pcPermission = false;
        boolean appPermission = false;

        // 判断当前是web 还是 app
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 判断是否有 PC 权限
        // 如果有,进入方法，获取权限
        // 必须是pc -> 判断PC权限 -> 判断是否为超级管理员.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // 自定义资源数据权限方法
            Object rkContractProcureRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProcureRelationQueryWrapper, rkContractProcureRelationPagination.getMenuId(), "rkContractProcureRelation"));
            // 进行非空判断
            if (ObjectUtil.isEmpty(rkContractProcureRelationObj)) {
                return new ArrayList<>();
            }
            // As in getList, the returned condition replaces the wrapper before the filters and
            // ordering are added.
            rkContractProcureRelationQueryWrapper = (QueryWrapper<RkContractProcureRelationEntity>) rkContractProcureRelationObj;
            rkContractProcureRelationNum++;
        }
        // 判断是否拥有APP权限
        // 逻辑同上
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractProcureRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProcureRelationQueryWrapper, rkContractProcureRelationPagination.getMenuId(), "rkContractProcureRelation"));
            if (ObjectUtil.isEmpty(rkContractProcureRelationObj)) {
                return new ArrayList<>();
            }
            rkContractProcureRelationQueryWrapper = (QueryWrapper<RkContractProcureRelationEntity>) rkContractProcureRelationObj;
            rkContractProcureRelationNum++;
        }

        // 模糊查询
        // 如果关键字不为空且长度大于0
        if (ObjectUtil.isNotEmpty(rkContractProcureRelationPagination.getContractId())) {
            rkContractProcureRelationNum++;
                rkContractProcureRelationQueryWrapper.lambda().like(RkContractProcureRelationEntity::getContractId, rkContractProcureRelationPagination.getContractId());
        }

        // 判断list集合不为空, -> 进行in语句赋值查询
        if (AllIdList.size() > 0) {
            rkContractProcureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getId, AllIdList);
        }

        // 下述为排序总体语句,无需更改,阅读即可
        if (ObjectUtil.isEmpty(rkContractProcureRelationPagination.getSidx())) {
                rkContractProcureRelationQueryWrapper.lambda().orderByDesc(RkContractProcureRelationEntity::getId);
        } else {
            try {
                // 获取Entity类
                String sidx = rkContractProcureRelationPagination.getSidx();
                RkContractProcureRelationEntity rkContractProcureRelationEntity = new RkContractProcureRelationEntity();
                // 反射获取字段
                Field field = rkContractProcureRelationEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                // 注解获取字段值
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                //判断正序还是倒序
                rkContractProcureRelationQueryWrapper = "asc".equals(rkContractProcureRelationPagination.getSort().toLowerCase()) ? rkContractProcureRelationQueryWrapper.orderByAsc(value) : rkContractProcureRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProcureRelationQueryWrapper.lambda().orderByDesc(RkContractProcureRelationEntity::getId);
            }
        }
            if ("0".equals(dataType)) {
            // 判断如果传入无数据且无权限 -> 则直接使用空构造,直接返回空数据对象
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                // Same paging as getList: currentPage and pageSize from the pagination object,
                // result passed through setData.
                Page<RkContractProcureRelationEntity> page = new Page<>(rkContractProcureRelationPagination.getCurrentPage(), rkContractProcureRelationPagination.getPageSize());
                IPage<RkContractProcureRelationEntity> userIPage = this.page(page, rkContractProcureRelationQueryWrapper);
                    return rkContractProcureRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractProcureRelationEntity> list = new ArrayList<>();
                return rkContractProcureRelationPagination.setData(list, list.size());
            }
        } else {
                // Unpaged path: the pagination's page fields are ignored and setData is not
                // called, so its total is not updated.
                return this.list(rkContractProcureRelationQueryWrapper);
            }
    }


    /**
     * Returns the rows whose id matches as a list, empty when none does, unlike getInfo, which
     * returns a single entity.
     */
    @Override
    public List<RkContractProcureRelationEntity> getListById(String id) {
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getId,id);
        return this.list(queryWrapper);
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public RkContractProcureRelationEntity getInfo(String id) {
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts through the inherited save; its boolean result is not returned, so callers cannot
     * tell from here whether a row was written.
     */
    @Override
    public void create(RkContractProcureRelationEntity entity){
         this.save(entity);
    }

    /**
     * The id argument overwrites any id already in the entity before updateById, so the row
     * updated is the one named by id; returns whether the update succeeded.
     */
    @Override
    public boolean update(String id, RkContractProcureRelationEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes rows whose procureId equals id and whose contractId is in the given list, which are
     * the links from one procurement to the listed contracts.
     */
    @Override
    public boolean removeByContractId(String id, List<String> contractId){
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getProcureId,id)
                .in(RkContractProcureRelationEntity::getContractId,contractId);
        return this.remove(queryWrapper);
    }

    // 根据采购填报id删除和合同关联的数据
    @Override
    public boolean removeByProcureId(String procureId) {
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getProcureId,procureId);
        return this.remove(queryWrapper);
    }

    /**
     * Returns every relation row for one contract, or an empty list when there are none.
     */
    @Override
    public List<RkContractProcureRelationEntity> listByContractId(String contractId) {
       QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getContractId,contractId);
        return this.list(queryWrapper);
    }

    /**
     * Filters on procureId, not contractId, and returns every relation row of one procurement.
     */
    @Override
    public List<RkContractProcureRelationEntity> listByContractId1(String procureId) {
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getProcureId,procureId);
        return this.list(queryWrapper);
    }

    /**
     * Same deletion as removeByProcureId, but the result is discarded, so the caller cannot tell
     * whether any row was removed.
     */
    @Override
    public void deleteByProcureId(String procureId) {
        QueryWrapper<RkContractProcureRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureRelationEntity::getProcureId,procureId);
        this.remove(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise only the entity's id is used, and the row with that id
     * is deleted.
     */
    @Override
    public void delete(RkContractProcureRelationEntity entity){
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
