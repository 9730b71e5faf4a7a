/*
 * Reads and writes payment-to-voucher link rows through MyBatis-Plus, with the voucher rows
 * reached through RkPaymentCheckService. getList first lists the vouchers of the current user's
 * organization, then pages the link rows whose check id belongs to one of those vouchers, narrowed
 * by contains-matches and ordered by a caller-chosen field or a default. getTypeList builds a
 * similar query without the organization step and either pages or returns every match, depending
 * on dataType. The other methods are single-condition lookups, inserts, updates and deletes keyed
 * by id, check id, pay id or procure id.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;
import com.zenrelix.contract.mapper.RkPaymentCheckRelationMapper;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationPagination;
import com.zenrelix.contract.service.RkPaymentCheckRelationService;
import com.zenrelix.contract.service.RkPaymentCheckService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 支付关联凭证信息
 */
@Service
public class RkPaymentCheckRelationServiceImpl extends ServiceImpl<RkPaymentCheckRelationMapper, RkPaymentCheckRelationEntity> implements RkPaymentCheckRelationService {

    /**
     * Supplies the current user's id, administrator flag and organization id for the queries
     * below.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Builds data-permission conditions onto a query wrapper for a menu id and a table name.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used by getList to find the voucher rows whose ids limit which link rows are returned.
     */
    @Autowired
    private RkPaymentCheckService rkPaymentCheckService;

    /**
     * The result depends on two queries in order: the voucher query runs first, and its ids become
     * an IN filter on the link query. If the organization has no vouchers, an empty list is
     * returned at once, without paging and without calling setData on the pagination.
     */
    @Override
    public List<RkPaymentCheckRelationEntity> getList(RkPaymentCheckRelationPagination rkPaymentCheckRelationPagination) {
        String userId = userProvider.get().getUserId();//当前登录用户的id

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkPaymentCheckRelationNum = 0;
        int rkPaymentCheckNum = 0;
        QueryWrapper<RkPaymentCheckRelationEntity> rkPaymentCheckRelationQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkPaymentCheckEntity> rkPaymentCheckEntityQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckRelationQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rk_payment_check_relation"));
            if (!ObjectUtil.isEmpty(rkPaymentCheckRelationObj)) {
                rkPaymentCheckRelationQueryWrapper = (QueryWrapper<RkPaymentCheckRelationEntity>) rkPaymentCheckRelationObj;
                rkPaymentCheckRelationNum++;
            }
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckEntityQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rk_payment_check"));
            if (!ObjectUtil.isEmpty(rkPaymentCheckObj)) {
                rkPaymentCheckEntityQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>) rkPaymentCheckRelationObj;
                rkPaymentCheckNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckRelationQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rk_payment_check_relation"));
            if (!ObjectUtil.isEmpty(rkPaymentCheckRelationObj)) {
                rkPaymentCheckRelationQueryWrapper = (QueryWrapper<RkPaymentCheckRelationEntity>) rkPaymentCheckRelationObj;
                rkPaymentCheckRelationNum++;
            }
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckEntityQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rk_payment_check"));
            if (!ObjectUtil.isEmpty(rkPaymentCheckObj)) {
                rkPaymentCheckEntityQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>) rkPaymentCheckRelationObj;
                rkPaymentCheckNum++;
            }
        }

        //判断是否有查询参数
        if (ObjectUtil.isNotEmpty(rkPaymentCheckRelationPagination.getPayId())) {
            //注意like、eq的区别
            rkPaymentCheckRelationNum++;
            // like matches anywhere in the column. For example, pay id "12" matches "A120" as well
            // as "12".
            rkPaymentCheckRelationQueryWrapper.lambda().like(RkPaymentCheckRelationEntity::getPayId, rkPaymentCheckRelationPagination.getPayId());
        }
        if (ObjectUtil.isNotEmpty(rkPaymentCheckRelationPagination.getProcureCode())) {
            //注意like、eq的区别
            rkPaymentCheckRelationNum++;
            rkPaymentCheckRelationQueryWrapper.lambda().like(RkPaymentCheckRelationEntity::getProcureCode, rkPaymentCheckRelationPagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkPaymentCheckRelationPagination.getSupplierName())) {
            //注意like、eq的区别
            rkPaymentCheckRelationNum++;
            rkPaymentCheckRelationQueryWrapper.lambda().like(RkPaymentCheckRelationEntity::getSupplierName, rkPaymentCheckRelationPagination.getSupplierName());
        }
        //先根据凭证主表上的公司id查询然后再查询支付关联凭证信息表
        rkPaymentCheckEntityQueryWrapper.lambda().eq(RkPaymentCheckEntity::getCompanyId,userProvider.get().getOrganizeId());
        // Voucher rows are limited to those whose company id equals the current user's
        // organization id.
        List<RkPaymentCheckEntity> parentList = rkPaymentCheckService.list(rkPaymentCheckEntityQueryWrapper);
        if(CollectionUtil.isNotEmpty(parentList)){
            List<String> ids = parentList.stream().map(RkPaymentCheckEntity::getId).collect(Collectors.toList());
            rkPaymentCheckRelationQueryWrapper.lambda().in(RkPaymentCheckRelationEntity::getCheckId,ids);
            rkPaymentCheckRelationNum++;
            if (AllIdList.size() > 0) {
                rkPaymentCheckRelationQueryWrapper.lambda().in(RkPaymentCheckRelationEntity::getId, AllIdList);
            }
            if (ObjectUtil.isEmpty(rkPaymentCheckRelationPagination.getSidx())) {
                // Newest actual pay date comes first, and id descending breaks ties between rows
                // with the same date.
                rkPaymentCheckRelationQueryWrapper.lambda().orderByDesc(RkPaymentCheckRelationEntity::getActualPayDate, RkPaymentCheckRelationEntity::getId);//排序
            } else {
                try {
                    String sidx = rkPaymentCheckRelationPagination.getSidx();
                    RkPaymentCheckRelationEntity evaluationAttachmentEntity = new RkPaymentCheckRelationEntity();
                    // sidx must be the Java field name on the entity, not a column name. The
                    // column name is then taken from that field's TableField annotation.
                    Field declaredField = evaluationAttachmentEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    // Only NoSuchFieldException is caught. A field without @TableField throws it
                    // too, so the default order is used.
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // Lower-casing makes "ASC" and "Asc" sort ascending, and any other value sorts
                    // descending. When sidx is set, sort must not be null, since toLowerCase on
                    // null throws NullPointerException, which the catch below does not handle.
                    rkPaymentCheckRelationQueryWrapper = "asc".equals(rkPaymentCheckRelationPagination.getSort().toLowerCase()) ? rkPaymentCheckRelationQueryWrapper.orderByAsc(value) : rkPaymentCheckRelationQueryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    // For an unknown field name the stack trace is printed and the default order
                    // is used.
                    e.printStackTrace();
                    rkPaymentCheckRelationQueryWrapper.lambda().orderByDesc(RkPaymentCheckRelationEntity::getActualPayDate, RkPaymentCheckRelationEntity::getId);
                }
            }
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // The current page and page size from the pagination become the MyBatis-Plus page
                // request. this.page then fills in the page's records and the total count of
                // matching rows.
                Page<RkPaymentCheckRelationEntity> page = new Page<>(rkPaymentCheckRelationPagination.getCurrentPage(), rkPaymentCheckRelationPagination.getPageSize());
                IPage<RkPaymentCheckRelationEntity> userIPage = this.page(page, rkPaymentCheckRelationQueryWrapper);
                // The page's records and total are handed to the pagination's setData, and its
                // return value is the method's result.
                return rkPaymentCheckRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkPaymentCheckRelationEntity> list = new ArrayList<>();
                return rkPaymentCheckRelationPagination.setData(list, list.size());
            }
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Applies the same pay id filter and sort handling as getList, but skips the voucher and
     * company step. dataType "0" returns one page. Any other value, including null, returns every
     * matching row in the same order.
     */
    @Override
    public List<RkPaymentCheckRelationEntity> getTypeList(RkPaymentCheckRelationPagination rkPaymentCheckRelationPagination, String dataType) {
        String userId = userProvider.get().getUserId();//当前登录用户的id

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkPaymentCheckRelationNum = 0;
        QueryWrapper<RkPaymentCheckRelationEntity> rkPaymentCheckRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // Unlike getList, this passes the camel-case table name and treats an empty condition
            // as no access: the call ends with an empty list instead of querying unrestricted.
            Object rkPaymentCheckRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckRelationQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rkPaymentCheckRelation"));
            if (ObjectUtil.isEmpty(rkPaymentCheckRelationObj)) {
                return new ArrayList<>();
            }
            rkPaymentCheckRelationQueryWrapper = (QueryWrapper<RkPaymentCheckRelationEntity>) rkPaymentCheckRelationObj;
            rkPaymentCheckRelationNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckRelationQueryWrapper, rkPaymentCheckRelationPagination.getMenuId(), "rkPaymentCheckRelation"));
            if (ObjectUtil.isEmpty(rkPaymentCheckRelationObj)) {
                return new ArrayList<>();
            }
            rkPaymentCheckRelationQueryWrapper = (QueryWrapper<RkPaymentCheckRelationEntity>) rkPaymentCheckRelationObj;
            rkPaymentCheckRelationNum++;
        }
        //判断是否有查询参数
        if (ObjectUtil.isNotEmpty(rkPaymentCheckRelationPagination.getPayId())) {
            //注意like、eq的区别
            rkPaymentCheckRelationNum++;
            rkPaymentCheckRelationQueryWrapper.lambda().like(RkPaymentCheckRelationEntity::getPayId, rkPaymentCheckRelationPagination.getPayId());
        }
        if (AllIdList.size() > 0) {
            rkPaymentCheckRelationQueryWrapper.lambda().in(RkPaymentCheckRelationEntity::getId, AllIdList);
        }
        if (ObjectUtil.isEmpty(rkPaymentCheckRelationPagination.getSidx())) {
            // The default order here is id descending only, since there is no pay-date key as in
            // getList.
            rkPaymentCheckRelationQueryWrapper.lambda().orderByDesc(RkPaymentCheckRelationEntity::getId);//排序
        } else {
            try {
                String sidx = rkPaymentCheckRelationPagination.getSidx();
                RkPaymentCheckRelationEntity evaluationAttachmentEntity = new RkPaymentCheckRelationEntity();
                // getDeclaredField only sees fields declared on the entity class itself, so an
                // inherited field name also ends in the catch below and falls back to id order.
                Field declaredField = evaluationAttachmentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkPaymentCheckRelationQueryWrapper = "asc".equals(rkPaymentCheckRelationPagination.getSort().toLowerCase()) ? rkPaymentCheckRelationQueryWrapper.orderByAsc(value) : rkPaymentCheckRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkPaymentCheckRelationQueryWrapper.lambda().orderByDesc(RkPaymentCheckRelationEntity::getId);
            }
        }
        // The string comparison is written with the constant first, so a null dataType goes to the
        // unpaged branch instead of throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkPaymentCheckRelationEntity> page = new Page<>(rkPaymentCheckRelationPagination.getCurrentPage(), rkPaymentCheckRelationPagination.getPageSize());
                IPage<RkPaymentCheckRelationEntity> userIPage = this.page(page, rkPaymentCheckRelationQueryWrapper);
                return rkPaymentCheckRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkPaymentCheckRelationEntity> list = new ArrayList<>();
                return rkPaymentCheckRelationPagination.setData(list, list.size());
            }
        } else {
            // No page limit is applied, so every row that matches the filters is loaded.
            return this.list(rkPaymentCheckRelationQueryWrapper);
        }
    }

    /**
     * getOne with a wrapper throws by default when more than one row matches. Matching on id is
     * expected to yield zero or one row, and zero gives null.
     */
    @Override
    public RkPaymentCheckRelationEntity getInfo(String id) {
        QueryWrapper<RkPaymentCheckRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPaymentCheckRelationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Both check id and pay id must match. Null is returned when nothing matches, and MyBatis-Plus
     * getOne throws by default when several rows share the pair.
     */
    @Override
    public RkPaymentCheckRelationEntity getInfoByCheckId(String checkId, String payId) {
        QueryWrapper<RkPaymentCheckRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPaymentCheckRelationEntity::getCheckId, checkId).eq(RkPaymentCheckRelationEntity::getPayId, payId);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkPaymentCheckRelationEntity entity) {
        this.save(entity);
    }

    /**
     * The id from the argument overwrites any id already on the entity, so it alone decides which
     * row updateById targets. The result is false when no row has that id.
     */
    @Override
    public boolean update(String id, RkPaymentCheckRelationEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<RkPaymentCheckRelationEntity> listByPayId(String checkId) {
        QueryWrapper<RkPaymentCheckRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPaymentCheckRelationEntity::getCheckId, checkId);
        return this.list(queryWrapper);
    }

    @Override
    public boolean removeByCheckId(String payId) {
        QueryWrapper<RkPaymentCheckRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPaymentCheckRelationEntity::getPayId, payId);
        return this.remove(queryWrapper);
    }

    @Override
    public void delete(RkPaymentCheckRelationEntity entity) {
        // A null entity is ignored without error. Otherwise only the entity's id is used, and its
        // other fields play no part in the delete.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkPaymentCheckRelationEntity> getListByProcureId(String procureId) {
        QueryWrapper<RkPaymentCheckRelationEntity> queryWrapper = new QueryWrapper<>();
        // Returns all link rows for a procure id in database order, with no sorting and no company
        // filter.
        queryWrapper.lambda().eq(RkPaymentCheckRelationEntity::getProcureId, procureId);
        return this.list(queryWrapper);
    }

}
