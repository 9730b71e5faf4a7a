/*
 * Reads and writes the link rows behind RkProcurePaymentRelationEntity through MyBatis-Plus; each
 * row holds a procure id, a pay id and an invoice id besides its own id. getList and getTypeList
 * build one QueryWrapper from the pagination input, first an optional partial-match filter on
 * procure id and then an ordering. The query then runs either as a page or, in getTypeList when
 * dataType is not "0", as a full unpaged list. The other methods are single-column lookups,
 * inserts, updates and deletes passed to the inherited ServiceImpl methods. No state is shared
 * between calls besides the two injected beans.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;
import com.zenrelix.contract.mapper.RkProcurePaymentRelationMapper;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationPagination;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 采购合同-付款计划-发票 采购发票与采购合同-付款计划中间表 服务实现类
*
*/
@Service
public class RkProcurePaymentRelationServiceImpl extends ServiceImpl<RkProcurePaymentRelationMapper, RkProcurePaymentRelationEntity> implements RkProcurePaymentRelationService {

    /**
     * Gives the current user; the list methods read its administrator flag.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Gives data-permission conditions keyed by the pagination's menu id and the
     * "rkProcurePaymentRelation" code.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filter and order from the pagination, runs one paged query, then writes the
     * page's records and total count into the pagination through setData and returns what setData
     * returns.
     */
    @Override
    public List<RkProcurePaymentRelationEntity> getList(RkProcurePaymentRelationPagination rkProcurePaymentRelationPagination){
        userProvider.get().getUserId();
                List<String> AllIdList = new ArrayList<>();
                int total = 0;
                int rkProcurePaymentRelationNum = 0;
                //获取列表
                QueryWrapper<RkProcurePaymentRelationEntity> rkProcurePaymentRelationQueryWrapper = new QueryWrapper<>();
                boolean pcPermission = false;
                boolean appPermission = false;
        // Only the exact header value "pc" counts as the PC origin; a missing header or any other
        // value takes the app path.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcurePaymentRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentRelationQueryWrapper, rkProcurePaymentRelationPagination.getMenuId(),"rkProcurePaymentRelation"));
            if (ObjectUtil.isEmpty(rkProcurePaymentRelationObj)) return new ArrayList<>();
            rkProcurePaymentRelationQueryWrapper = ((QueryWrapper<RkProcurePaymentRelationEntity>) rkProcurePaymentRelationObj);
            rkProcurePaymentRelationNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcurePaymentRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentRelationQueryWrapper, rkProcurePaymentRelationPagination.getMenuId(),"rkProcurePaymentRelation"));
            if (ObjectUtil.isEmpty(rkProcurePaymentRelationObj)) return new ArrayList<>();
            rkProcurePaymentRelationQueryWrapper = ((QueryWrapper<RkProcurePaymentRelationEntity>) rkProcurePaymentRelationObj);
            rkProcurePaymentRelationNum++;
        }

        if(ObjectUtil.isNotEmpty(rkProcurePaymentRelationPagination.getProcureId())){
                    rkProcurePaymentRelationNum++;
                // like wraps the value in wildcards on both sides, so procureId "12" also matches
                // rows whose procure id is "A12B".
                rkProcurePaymentRelationQueryWrapper.lambda().like(RkProcurePaymentRelationEntity::getProcureId,rkProcurePaymentRelationPagination.getProcureId());
                    }
                if(AllIdList.size()>0){
                    rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getId, AllIdList);
                }
                //排序
                if (ObjectUtil.isEmpty(rkProcurePaymentRelationPagination.getSidx())) {
                    // With no sort field given, rows come in descending id order.
                    rkProcurePaymentRelationQueryWrapper.lambda().orderByDesc(RkProcurePaymentRelationEntity::getId);
                } else {
                    try {
                        String sidx = rkProcurePaymentRelationPagination.getSidx();
                    RkProcurePaymentRelationEntity rkProcurePaymentRelationEntity = new RkProcurePaymentRelationEntity();
                    // sidx must be the Java field name declared on the entity, not the column
                    // name. An unknown name is caught below and the default id order is used.
                    Field declaredField = rkProcurePaymentRelationEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    // The sort column is taken from the annotation, not from the field name, so a
                    // field is only sortable when it carries @TableField. For example, a field
                    // invoiceId annotated @TableField("F_InvoiceId") gives ORDER BY F_InvoiceId.
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        // Throwing here sends an unannotated field through the same catch as an
                        // unknown name, so both fall back to id order.
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                        // The sort direction is compared case-insensitively: "ASC" or "Asc" sorts
                        // ascending, and any other value sorts descending.
                        rkProcurePaymentRelationQueryWrapper = "asc".equals(rkProcurePaymentRelationPagination.getSort().toLowerCase())?rkProcurePaymentRelationQueryWrapper.orderByAsc(value):rkProcurePaymentRelationQueryWrapper.orderByDesc(value);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        // Falls back to the same descending-id order used when no sort field is
                        // given.
                        rkProcurePaymentRelationQueryWrapper.lambda().orderByDesc(RkProcurePaymentRelationEntity::getId);
                    }
                }
                if(total>0 && AllIdList.size()<=0){

                }else{
                    // 定义分页
                    Page<RkProcurePaymentRelationEntity> page = new Page<>(rkProcurePaymentRelationPagination.getCurrentPage(), rkProcurePaymentRelationPagination.getPageSize());
                    
                    // MyBatis-Plus pagination counts the matching rows, then selects one page at
                    // offset (current - 1) * size; page 3 with size 20 skips 40 rows.
                    IPage<RkProcurePaymentRelationEntity> userIPage = this.page(page, rkProcurePaymentRelationQueryWrapper);
                    return rkProcurePaymentRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
                }
                return rkProcurePaymentRelationPagination.setData(new ArrayList<>(), 0);
    }
    /**
     * Shares the same filter and ordering steps as getList; dataType then chooses between one
     * paged result and every matching row.
     */
    @Override
    public List<RkProcurePaymentRelationEntity> getTypeList(RkProcurePaymentRelationPagination rkProcurePaymentRelationPagination, String dataType){
        userProvider.get().getUserId();
                List<String> AllIdList = new ArrayList<>();
                int total = 0;
                int rkProcurePaymentRelationNum = 0;
                //获取列表
                QueryWrapper<RkProcurePaymentRelationEntity> rkProcurePaymentRelationQueryWrapper = new QueryWrapper<>();
                boolean pcPermission = false;
                boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcurePaymentRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentRelationQueryWrapper, rkProcurePaymentRelationPagination.getMenuId(),"rkProcurePaymentRelation"));
            if (ObjectUtil.isEmpty(rkProcurePaymentRelationObj)) return new ArrayList<>();
            rkProcurePaymentRelationQueryWrapper = ((QueryWrapper<RkProcurePaymentRelationEntity>) rkProcurePaymentRelationObj);
            rkProcurePaymentRelationNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcurePaymentRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentRelationQueryWrapper, rkProcurePaymentRelationPagination.getMenuId(),"rkProcurePaymentRelation"));
            if (ObjectUtil.isEmpty(rkProcurePaymentRelationObj)) return new ArrayList<>();
            rkProcurePaymentRelationQueryWrapper = ((QueryWrapper<RkProcurePaymentRelationEntity>) rkProcurePaymentRelationObj);
            rkProcurePaymentRelationNum++;
        }

        if(ObjectUtil.isNotEmpty(rkProcurePaymentRelationPagination.getProcureId())){
                    rkProcurePaymentRelationNum++;
                rkProcurePaymentRelationQueryWrapper.lambda().like(RkProcurePaymentRelationEntity::getProcureId,rkProcurePaymentRelationPagination.getProcureId());
                    }
                if(AllIdList.size()>0){
                    rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getId, AllIdList);
                }
                //排序
                if (ObjectUtil.isEmpty(rkProcurePaymentRelationPagination.getSidx())) {
                    rkProcurePaymentRelationQueryWrapper.lambda().orderByDesc(RkProcurePaymentRelationEntity::getId);
                } else {
                    try {
                        String sidx = rkProcurePaymentRelationPagination.getSidx();
                    RkProcurePaymentRelationEntity rkProcurePaymentRelationEntity = new RkProcurePaymentRelationEntity();
                    // As in getList, sidx must be a field name declared on the entity. An unknown
                    // name raises NoSuchFieldException, which falls back to id order.
                    Field declaredField = rkProcurePaymentRelationEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                        // The direction rule is the same as in getList: a case-insensitive "asc"
                        // sorts ascending, and anything else sorts descending.
                        rkProcurePaymentRelationQueryWrapper = "asc".equals(rkProcurePaymentRelationPagination.getSort().toLowerCase())?rkProcurePaymentRelationQueryWrapper.orderByAsc(value):rkProcurePaymentRelationQueryWrapper.orderByDesc(value);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        rkProcurePaymentRelationQueryWrapper.lambda().orderByDesc(RkProcurePaymentRelationEntity::getId);
                    }
                }
            // Only the exact string "0" gives a page. Any other value, null included, falls
            // through to the unpaged list below.
            if ("0".equals(dataType)) {
                    if(total>0 && AllIdList.size()<=0){

            }else{
                // 定义分页
                Page<RkProcurePaymentRelationEntity> page = new Page<>(rkProcurePaymentRelationPagination.getCurrentPage(), rkProcurePaymentRelationPagination.getPageSize());
                
                IPage<RkProcurePaymentRelationEntity> userIPage = this.page(page, rkProcurePaymentRelationQueryWrapper);
                return rkProcurePaymentRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            return rkProcurePaymentRelationPagination.setData(new ArrayList<>(), 0);
            }
                //查询全部
                return this.list(rkProcurePaymentRelationQueryWrapper);
    }

    /**
     * Looks up one row by its primary key and returns null when none matches.
     */
    @Override
    public RkProcurePaymentRelationEntity getInfo(String id){
        QueryWrapper<RkProcurePaymentRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentRelationEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Returns the whole link row for an invoice, not only its pay id. MyBatis-Plus getOne throws
     * when more than one row matches, so this expects at most one link per invoice.
     */
    @Override
    public RkProcurePaymentRelationEntity getPayId(String invoiceId){
        QueryWrapper<RkProcurePaymentRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentRelationEntity::getInvoiceId,invoiceId);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; the method does not return whether the insert succeeded.
     */
    @Override
    public void create(RkProcurePaymentRelationEntity entity){
            this.save(entity);
    }

    @Override
    public boolean update(String id, RkProcurePaymentRelationEntity entity){
        // The id argument overwrites any id already in the entity, so updateById always targets
        // the row named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Filters on the pay id column with the argument and returns every link row sharing that pay
     * id, or an empty list when none match.
     */
    @Override
    public List<RkProcurePaymentRelationEntity> listByProcureId(String payId) {
        QueryWrapper<RkProcurePaymentRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentRelationEntity::getPayId,payId);

        return this.list(queryWrapper);
    }

    /**
     * Filters on the procure id column with an exact match, unlike the partial like match used in
     * the list methods.
     */
    @Override
    public List<RkProcurePaymentRelationEntity> listByPayId(String procureId) {
        QueryWrapper<RkProcurePaymentRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentRelationEntity::getProcureId,procureId);

        return this.list(queryWrapper);
    }

    /**
     * Deletes every row with this pay id in one statement; the result is true when at least one
     * row was removed.
     */
    @Override
    public boolean removeByPayId(String payId) {
        QueryWrapper<RkProcurePaymentRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentRelationEntity::getPayId,payId);

        return this.remove(queryWrapper);
    }

    @Override
    public void delete(RkProcurePaymentRelationEntity entity){
        // A null entity is ignored; otherwise only its id is used to delete the matching row.
        if(entity!=null){
                    this.removeById(entity.getId());
                }
    }

}
