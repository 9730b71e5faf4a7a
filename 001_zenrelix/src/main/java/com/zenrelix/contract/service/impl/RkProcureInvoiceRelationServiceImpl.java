/*
 * Serves procurement–invoice relation rows through MyBatis-Plus, adding wrapper-based lookups and
 * paged listing on top of the CRUD inherited from ServiceImpl. getList and getTypeList share one
 * pipeline: read the current user, optionally apply a data-permission condition, add a substring
 * filter on procureId, choose an order from the pagination's sidx and sort, then run a paged query
 * or, in getTypeList, a full list. The other methods each build a fresh wrapper matching
 * invoiceId, procureId or payId and read, list, update or delete matching rows. Two removeById
 * overloads coexist: the String one deletes by invoiceId, while delete casts the key to
 * Serializable to reach the inherited primary-key removal.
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
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.mapper.RkProcureInvoiceRelationMapper;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationPagination;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring registers this as a service bean; the mapper and entity types in the ServiceImpl generics
 * supply save, page, list, getOne, remove and updateById without extra code.
 */
@Service
public class RkProcureInvoiceRelationServiceImpl extends ServiceImpl<RkProcureInvoiceRelationMapper, RkProcureInvoiceRelationEntity> implements RkProcureInvoiceRelationService {

    /**
     * Supplies the current user; both list methods read its user id and administrator flag.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and resource name into a data-permission query condition for getList and
     * getTypeList.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the query in a fixed order: permission condition, filter, ordering, paging. The
     * permission step can swap in the wrapper returned by authorizeService, so later conditions
     * must be added after it to land on the wrapper that is actually queried.
     */
    @Override
    public List<RkProcureInvoiceRelationEntity> getList(RkProcureInvoiceRelationPagination rkProcureInvoiceRelationPagination) {
        String userId = userProvider.get().getUserId();
        //权限过的部门ID
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //当前数据总数
        int rkProcureInvoiceRelationNum = 0;
        QueryWrapper<RkProcureInvoiceRelationEntity> rkProcureInvoiceRelationQueryWrapper = new QueryWrapper<>();
        /*数据权限处理*/
        //pc端权限
        boolean pcPermission = false;
        //移动端权限
        boolean appPermission = false;
        //判断是否为pc端还是移动端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The current wrapper, the menu id and the resource name go to authorizeService; an
            // empty result ends the call with a bare empty list that skips the pagination's
            // setData, otherwise the returned object becomes the wrapper.
            Object rkProcureInvoiceRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceRelationQueryWrapper, rkProcureInvoiceRelationPagination.getMenuId(), "rkProcureInvoiceRelation"));
            if (ObjectUtil.isEmpty(rkProcureInvoiceRelationObj)) {
                return new ArrayList<>();
            } else {
                rkProcureInvoiceRelationQueryWrapper = (QueryWrapper<RkProcureInvoiceRelationEntity>) rkProcureInvoiceRelationObj;
                rkProcureInvoiceRelationNum++;
            }
        }
        // Same check for requests whose jsbos-origin header is anything other than pc, a missing
        // header included.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureInvoiceRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceRelationQueryWrapper, rkProcureInvoiceRelationPagination.getMenuId(), "rkProcureInvoiceRelation"));
            if (ObjectUtil.isEmpty(rkProcureInvoiceRelationObj)) {
                return new ArrayList<>();
            } else {
                rkProcureInvoiceRelationQueryWrapper = (QueryWrapper<RkProcureInvoiceRelationEntity>) rkProcureInvoiceRelationObj;
                rkProcureInvoiceRelationNum++;
            }
        }
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceRelationPagination.getProcureId())) {
            rkProcureInvoiceRelationNum++;
            // like wraps the value as %value%, so a procureId of 12 matches stored ids A120 and
            // 312, not only 12.
            rkProcureInvoiceRelationQueryWrapper.lambda().like(RkProcureInvoiceRelationEntity::getProcureId, rkProcureInvoiceRelationPagination.getProcureId());
        }

        if (AllIdList.size() > 0) {
            rkProcureInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getId, AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkProcureInvoiceRelationPagination.getSidx())) {
            // Newest-first by id when no sort field is given; a null and an empty sidx both land
            // here.
            rkProcureInvoiceRelationQueryWrapper.lambda().orderByDesc(RkProcureInvoiceRelationEntity::getId);
        } else {
            // 排序字段
            try {
                String sidx = rkProcureInvoiceRelationPagination.getSidx();
                RkProcureInvoiceRelationEntity rkProcureInvoiceRelationEntity = new RkProcureInvoiceRelationEntity();
                // sidx must be the exact declared field name on the entity. If it is unknown, the
                // exception is caught and the default id order is used.
                Field declaredField = rkProcureInvoiceRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A real field without @TableField is rejected the same way as an unknown name, so
                // it also falls back to id descending rather than ordering on an unmapped name.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort equal to asc, ignoring case, orders ascending by the annotated
                // column name; DESC, an empty string or any other text orders descending. The
                // string form of orderBy is used because the column comes from the annotation, not
                // from a lambda.
                rkProcureInvoiceRelationQueryWrapper = "asc".equals(rkProcureInvoiceRelationPagination.getSort().toLowerCase()) ? rkProcureInvoiceRelationQueryWrapper.orderByAsc(value) :rkProcureInvoiceRelationQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback applies the same id ordering as the no-sidx case, so a bad sidx
                // yields the default order.
                rkProcureInvoiceRelationQueryWrapper.lambda().orderByDesc(RkProcureInvoiceRelationEntity::getId);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // this.page fills the Page with the records of the requested page and the total match
            // count; setData hands both to the pagination object, and its return value becomes the
            // method's result.
            Page<RkProcureInvoiceRelationEntity> page = new Page<>(rkProcureInvoiceRelationPagination.getCurrentPage(), rkProcureInvoiceRelationPagination.getPageSize());
            IPage<RkProcureInvoiceRelationEntity> userIPage = this.page(page, rkProcureInvoiceRelationQueryWrapper);
            return rkProcureInvoiceRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureInvoiceRelationEntity> list = new ArrayList<>();
            return rkProcureInvoiceRelationPagination.setData(list, list.size());
        }
    }

    /**
     * Repeats getList's permission, filter and ordering steps one for one; only dataType changes
     * the shape of the output.
     */
    @Override
    public List<RkProcureInvoiceRelationEntity> getTypeList(RkProcureInvoiceRelationPagination rkProcureInvoiceRelationPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        //权限过的部门ID
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //当前数据总数
        int rkProcureInvoiceRelationNum = 0;
        QueryWrapper<RkProcureInvoiceRelationEntity> rkProcureInvoiceRelationQueryWrapper = new QueryWrapper<>();
        /*数据权限处理*/
        //pc端权限
        boolean pcPermission = false;
        //移动端权限
        boolean appPermission = false;
        //判断是否为pc端还是移动端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureInvoiceRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceRelationQueryWrapper, rkProcureInvoiceRelationPagination.getMenuId(), "rkProcureInvoiceRelation"));
            if (ObjectUtil.isEmpty(rkProcureInvoiceRelationObj)) {
                return new ArrayList<>();
            } else {
                rkProcureInvoiceRelationQueryWrapper = (QueryWrapper<RkProcureInvoiceRelationEntity>) rkProcureInvoiceRelationObj;
                rkProcureInvoiceRelationNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureInvoiceRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceRelationQueryWrapper, rkProcureInvoiceRelationPagination.getMenuId(), "rkProcureInvoiceRelation"));
            if (ObjectUtil.isEmpty(rkProcureInvoiceRelationObj)) {
                return new ArrayList<>();
            } else {
                rkProcureInvoiceRelationQueryWrapper = (QueryWrapper<RkProcureInvoiceRelationEntity>) rkProcureInvoiceRelationObj;
                rkProcureInvoiceRelationNum++;
            }
        }
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceRelationPagination.getProcureId())) {
            rkProcureInvoiceRelationNum++;
            rkProcureInvoiceRelationQueryWrapper.lambda().like(RkProcureInvoiceRelationEntity::getProcureId, rkProcureInvoiceRelationPagination.getProcureId());
        }

        if (AllIdList.size() > 0) {
            rkProcureInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getId, AllIdList);
        }

        //排序
        if (ObjectUtil.isEmpty(rkProcureInvoiceRelationPagination.getSidx())) {
            rkProcureInvoiceRelationQueryWrapper.lambda().orderByDesc(RkProcureInvoiceRelationEntity::getId);
        } else {
            // 排序字段
            try {
                String sidx = rkProcureInvoiceRelationPagination.getSidx();
                RkProcureInvoiceRelationEntity rkProcureInvoiceRelationEntity = new RkProcureInvoiceRelationEntity();
                Field declaredField = rkProcureInvoiceRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureInvoiceRelationQueryWrapper = "asc".equals(rkProcureInvoiceRelationPagination.getSort().toLowerCase()) ? rkProcureInvoiceRelationQueryWrapper.orderByAsc(value) :rkProcureInvoiceRelationQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceRelationQueryWrapper.lambda().orderByDesc(RkProcureInvoiceRelationEntity::getId);
            }
        }

        // Only the exact string 0 pages the result; null, 1 or any other value returns every
        // matching row in the chosen order, with no paging and without calling setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureInvoiceRelationEntity> page = new Page<>(rkProcureInvoiceRelationPagination.getCurrentPage(), rkProcureInvoiceRelationPagination.getPageSize());
                IPage<RkProcureInvoiceRelationEntity> userIPage = this.page(page, rkProcureInvoiceRelationQueryWrapper);
                return rkProcureInvoiceRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureInvoiceRelationEntity> list = new ArrayList<>();
                return rkProcureInvoiceRelationPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkProcureInvoiceRelationQueryWrapper);
        }
    }

    @Override
    public RkProcureInvoiceRelationEntity getInfo(String id) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getId, id);
        // Matching on the id gives at most one row; getOne returns null when the id is absent.
        return this.getOne(queryWrapper);
    }

    @Override
    public RkProcureInvoiceRelationEntity getInfoByPayId(String invoiceId) {
        // Matches on invoiceId, and only the row that names the procure: a create without invoice
        // details also writes a relation row with no procure.
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, invoiceId).isNotNull(RkProcureInvoiceRelationEntity::getProcureId);
        // If several rows share the invoiceId with a procureId set, MyBatis-Plus getOne raises an
        // error instead of picking one.
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean removeById(String invoiceId) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, invoiceId);
        return this.remove(queryWrapper);
    }

    @Override
    public void create(RkProcureInvoiceRelationEntity entity) {
        // Inserts without checking for an existing relation, so repeated calls add further rows
        // unless the table forbids them.
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProcureInvoiceRelationEntity entity) {
        // The given id overwrites any id already in the entity, so updateById targets that row;
        // the result is false when no row has that id.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<RkProcureInvoiceRelationEntity> listByProcureId(String invoiceId) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, invoiceId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkProcureInvoiceRelationEntity> listByInvoice(String procureId) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getProcureId, procureId);
        return this.list(queryWrapper);
    }

    @Override
    public RkProcureInvoiceRelationEntity listByInfo(String invoiceId, String payId) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, invoiceId)
                .eq(RkProcureInvoiceRelationEntity::getPayId, payId);
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean removeByProcureId(String invoiceId) {
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, invoiceId);
        return this.remove(queryWrapper);
    }

    @Override
    public void delete(RkProcureInvoiceRelationEntity entity) {
        // A null entity is ignored and nothing is deleted.
        if (entity != null) {
            // remove by primary key, not through the invoiceId overload
            this.removeById((Serializable) entity.getId());
        }
    }
}
