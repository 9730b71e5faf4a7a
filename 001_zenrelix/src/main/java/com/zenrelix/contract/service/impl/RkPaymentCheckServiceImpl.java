/*
 * Serves payment-check records: it builds filtered, sorted queries over them and keeps their
 * relation rows and the linked procurement payments in step with each check's status. Both search
 * methods build the query the same way: optional code and date filters, then a sort taken from a
 * requested entity field or by id descending. updateCheck saves a check's relation rows and, when
 * the submitted status equals FlowTaskStatusEnum.Handle's code, subtracts each row's check amount
 * from its payment's check amount. updateEnableMarkById adds those amounts back for marks 3 and 5,
 * and stamps actual pay dates for mark 2.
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
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.mapper.RkPaymentCheckMapper;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckPagination;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckUpForm;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentVo;
import com.zenrelix.contract.service.RkPaymentCheckRelationService;
import com.zenrelix.contract.service.RkPaymentCheckService;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 付款核对
 */
@Service
public class RkPaymentCheckServiceImpl extends ServiceImpl<RkPaymentCheckMapper, RkPaymentCheckEntity> implements RkPaymentCheckService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkProcurePaymentRelationService rkProcurePaymentRelationService;
    /**
     * Source of the relation rows that link a check to payments; each row carries a payId and the
     * checkAmount drawn from that payment.
     */
    @Autowired
    private RkPaymentCheckRelationService rkPaymentCheckRelationService;
    /**
     * Holds the payment records whose checkAmount is lowered when a check is submitted and raised
     * again when it is reverted.
     */
    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;


    /**
     * Returns one page of matching checks; the page records and total go to
     * rkPaymentCheckPagination.setData, and its return value is the result.
     */
    @Override
    public List<RkPaymentCheckEntity> getList(RkPaymentCheckPagination rkPaymentCheckPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkPaymentCheckNum = 0;
        // 获取对象
        QueryWrapper<RkPaymentCheckEntity> rkPaymentCheckQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckQueryWrapper,rkPaymentCheckPagination.getMenuId(),"rkPaymentCheck"));
            if (ObjectUtil.isEmpty(rkPaymentCheckObj)){
                return new ArrayList<>();
            }else {
                rkPaymentCheckQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>)rkPaymentCheckObj;
            }
            rkPaymentCheckNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckQueryWrapper, rkPaymentCheckPagination.getMenuId(),"rkPaymentCheck"));
            if (ObjectUtil.isEmpty(rkPaymentCheckObj)){
                return new ArrayList<>();
            }else {
                rkPaymentCheckQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>)rkPaymentCheckObj;
            }
            rkPaymentCheckNum++;
        }
        // 额外条件,自定义条件
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckCode())) {
            rkPaymentCheckNum++;
            rkPaymentCheckQueryWrapper.lambda().like(RkPaymentCheckEntity::getCheckCode, rkPaymentCheckPagination.getCheckCode());
        }
        // getCheckDate must hold at least two numeric strings of epoch milliseconds; a non-numeric
        // entry makes Long.valueOf throw NumberFormatException, and a shorter list makes get(1)
        // throw.
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckDate())) {
            rkPaymentCheckNum++;
            List<String> CheckDateList = rkPaymentCheckPagination.getCheckDate();
            Long fir = Long.valueOf(CheckDateList.get(0));
            Long sec = Long.valueOf(CheckDateList.get(1));
            // The start instant is used exactly, but the end value is cut to its day and extended
            // to 23:59:59, so a range ending at midnight of some day still includes that whole
            // day.
            rkPaymentCheckQueryWrapper.lambda().ge(RkPaymentCheckEntity::getCheckDate, new Date(fir)).le(RkPaymentCheckEntity::getCheckDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same two-value, whole-end-day rule as the check date, applied to the payment date
        // column.
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckPaymentDate())) {
            rkPaymentCheckNum++;
            List<String> CheckPaymentDateList = rkPaymentCheckPagination.getCheckPaymentDate();
            Long fir = Long.valueOf(CheckPaymentDateList.get(0));
            Long sec = Long.valueOf(CheckPaymentDateList.get(1));
            rkPaymentCheckQueryWrapper.lambda().ge(RkPaymentCheckEntity::getCheckPaymentDate, new Date(fir)).le(RkPaymentCheckEntity::getCheckPaymentDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0){
            rkPaymentCheckQueryWrapper.lambda().in(RkPaymentCheckEntity::getId, AllIdList);
        }
        // 排序
        if (ObjectUtil.isEmpty(rkPaymentCheckPagination.getSidx())) {
            rkPaymentCheckQueryWrapper.lambda().orderByDesc(RkPaymentCheckEntity::getId);
        } else {
            try {
                String sidx=rkPaymentCheckPagination.getSidx();
                RkPaymentCheckEntity rkPaymentCheckEntity=new RkPaymentCheckEntity();
                // getDeclaredField finds only fields declared on RkPaymentCheckEntity itself, so a
                // name from a superclass, or a column name rather than a field name, falls to the
                // catch below.
                Field declaredField = rkPaymentCheckEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The database column to sort by comes from the field's @TableField value; a field
                // without that annotation is treated as unknown.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // "asc" in any letter case sorts ascending; every other sort value sorts
                // descending.
                if("asc".equals(rkPaymentCheckPagination.getSort().toLowerCase())){
                    rkPaymentCheckQueryWrapper = rkPaymentCheckQueryWrapper.orderByAsc(value);
                }else {
                    rkPaymentCheckQueryWrapper = rkPaymentCheckQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkPaymentCheckQueryWrapper.lambda().orderByDesc(RkPaymentCheckEntity::getId);
            }
        }
        // 执行查询
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page takes currentPage and pageSize from the request; this.page fills in both the
            // records of that page and the total count of all matches.
            Page<RkPaymentCheckEntity> page = new Page<>(rkPaymentCheckPagination.getCurrentPage(), rkPaymentCheckPagination.getPageSize());
            IPage<RkPaymentCheckEntity> userIPage = this.page(page, rkPaymentCheckQueryWrapper);
            return rkPaymentCheckPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkPaymentCheckEntity> list = new ArrayList<>();
            return rkPaymentCheckPagination.setData(list, list.size());
        }
    }

    /**
     * dataType 为 "0" 时分页查询，否则返回全部符合条件的对象
     * @param rkPaymentCheckPagination
     * @param dataType
     * @return
     */
    @Override
    public List<RkPaymentCheckEntity> getTypeList(RkPaymentCheckPagination rkPaymentCheckPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkPaymentCheckNum = 0;
        // 获取对象
        QueryWrapper<RkPaymentCheckEntity> rkPaymentCheckQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckQueryWrapper,rkPaymentCheckPagination.getMenuId(),"rkPaymentCheck"));
            if (ObjectUtil.isEmpty(rkPaymentCheckObj)){
                return new ArrayList<>();
            }else {
                rkPaymentCheckQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>)rkPaymentCheckObj;
            }
            rkPaymentCheckNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkPaymentCheckObj = authorizeService.getCondition(new AuthorizeConditionModel(rkPaymentCheckQueryWrapper, rkPaymentCheckPagination.getMenuId(),"rkPaymentCheck"));
            if (ObjectUtil.isEmpty(rkPaymentCheckObj)){
                return new ArrayList<>();
            }else {
                rkPaymentCheckQueryWrapper = (QueryWrapper<RkPaymentCheckEntity>)rkPaymentCheckObj;
            }
            rkPaymentCheckNum++;
        }
        // 额外条件,自定义条件
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckCode())) {
            rkPaymentCheckNum++;
            rkPaymentCheckQueryWrapper.lambda().like(RkPaymentCheckEntity::getCheckCode, rkPaymentCheckPagination.getCheckCode());
        }
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckDate())) {
            rkPaymentCheckNum++;
            List<String> CheckDateList = rkPaymentCheckPagination.getCheckDate();
            Long fir = Long.valueOf(CheckDateList.get(0));
            Long sec = Long.valueOf(CheckDateList.get(1));
            rkPaymentCheckQueryWrapper.lambda().ge(RkPaymentCheckEntity::getCheckDate, new Date(fir)).le(RkPaymentCheckEntity::getCheckDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkPaymentCheckPagination.getCheckPaymentDate())) {
            rkPaymentCheckNum++;
            List<String> CheckPaymentDateList = rkPaymentCheckPagination.getCheckPaymentDate();
            Long fir = Long.valueOf(CheckPaymentDateList.get(0));
            Long sec = Long.valueOf(CheckPaymentDateList.get(1));
            rkPaymentCheckQueryWrapper.lambda().ge(RkPaymentCheckEntity::getCheckPaymentDate, new Date(fir)).le(RkPaymentCheckEntity::getCheckPaymentDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0){
            rkPaymentCheckQueryWrapper.lambda().in(RkPaymentCheckEntity::getId, AllIdList);
        }
        // 排序
        if (ObjectUtil.isEmpty(rkPaymentCheckPagination.getSidx())) {
            rkPaymentCheckQueryWrapper.lambda().orderByDesc(RkPaymentCheckEntity::getId);
        } else {
            try {
                String sidx=rkPaymentCheckPagination.getSidx();
                RkPaymentCheckEntity rkPaymentCheckEntity=new RkPaymentCheckEntity();
                Field declaredField = rkPaymentCheckEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                if("asc".equals(rkPaymentCheckPagination.getSort().toLowerCase())){
                    rkPaymentCheckQueryWrapper = rkPaymentCheckQueryWrapper.orderByAsc(value);
                }else {
                    rkPaymentCheckQueryWrapper = rkPaymentCheckQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkPaymentCheckQueryWrapper.lambda().orderByDesc(RkPaymentCheckEntity::getId);
            }
        }
        // 执行查询
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkPaymentCheckEntity> page = new Page<>(rkPaymentCheckPagination.getCurrentPage(), rkPaymentCheckPagination.getPageSize());
                IPage<RkPaymentCheckEntity> userIPage = this.page(page, rkPaymentCheckQueryWrapper);
                return rkPaymentCheckPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkPaymentCheckEntity> list = new ArrayList<>();
                return rkPaymentCheckPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkPaymentCheckQueryWrapper);
        }
    }

    @Override
    public RkPaymentCheckEntity getInfo(String id) {
        // Returns null when no row has this id; getOne with a wrapper throws if more than one row
        // matches.
        QueryWrapper<RkPaymentCheckEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPaymentCheckEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkPaymentCheckEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkPaymentCheckEntity entity){
        // The id argument overwrites whatever id the entity carries, so the update always targets
        // the row named by id.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public boolean updateCheck(String id, RkPaymentCheckUpForm rkPaymentCheckUpForm){
        // payList rows are converted to relation entities through a JSON round trip, so fields
        // carry over only where their names match.
        List<RkPaymentVo> payList = rkPaymentCheckUpForm.getPayList();
        List<RkPaymentCheckRelationEntity> jsonToList = JsonUtil.getJsonToList(payList, RkPaymentCheckRelationEntity.class);
        // Each row is tied to this check and stamped with the form's creator time and creator user
        // before saving.
        jsonToList.stream().forEach(payment -> {
            payment.setCheckId(id);
            payment.setCreatorTime(DateUtil.daFormatDate(rkPaymentCheckUpForm.getCreatorTime()));
            payment.setCreatorUserId(rkPaymentCheckUpForm.getCreatorUserId());
        });
        // Rows that carry an id are updated; rows without one are inserted.
        rkPaymentCheckRelationService.saveOrUpdateBatch(jsonToList);
        //提交时从付款单的剩余核对金额中扣除（暂存不扣，驳回、撤回时加回）
        List<RkPaymentCheckRelationEntity> listByPayId = rkPaymentCheckRelationService.listByPayId(id);
        List<String> collect = listByPayId.stream().map(RkPaymentCheckRelationEntity::getPayId).collect(Collectors.toList());
        // Amounts move only on submission, when the status equals the Handle code; any other
        // status saves rows without touching payment amounts.
        if(CollectionUtil.isNotEmpty(collect) && FlowTaskStatusEnum.Handle.getCode().equals(rkPaymentCheckUpForm.getStatus())){
            List<RkProcurePaymentEntity> list = rkProcurePaymentService.listByIds(collect);
            list.stream().forEach(payment -> {
                // The relation row is fetched again by check id and payment id; e.g. a payment
                // with checkAmount 1000 and a row amount of 300 drops to 700.
                RkPaymentCheckRelationEntity checkInfo = rkPaymentCheckRelationService.getInfoByCheckId(id, payment.getId());
                payment.setCheckAmount(MathUtils.substract(payment.getCheckAmount(), checkInfo.getCheckAmount()));
            });
            rkProcurePaymentService.saveOrUpdateBatch(list);
        }
        // The check entity is built from the form's fields alone; the id parameter is not applied
        // here, so the form itself must carry the check id for updateById to find the row.
        RkPaymentCheckEntity entity = JsonUtil.getJsonToBean(rkPaymentCheckUpForm, RkPaymentCheckEntity.class);
        return this.updateById(entity);
    }

    @Override
    public boolean updateEnableMarkById(String id,Integer enableMark, FlowModel model) {
        // Loads the current check first, so only the mark and the fields set below change, and
        // every other stored value is written back as it was.
        RkPaymentCheckEntity entity = getInfo(id);
        entity.setEnableMark(String.valueOf(enableMark));
        // For marks 3 and 5 the accumulated payment amount is reset to zero, and each row's check
        // amount is returned to its payment, e.g. 700 plus 300 restores 1000.
        if(enableMark == 3 || enableMark == 5) {
            entity.setAccumulatePaymentAmount(BigDecimal.ZERO);
            //将核对金额加回付款单
            List<RkPaymentCheckRelationEntity> listByPayId = rkPaymentCheckRelationService.listByPayId(id);
            List<String> collect = listByPayId.stream().map(RkPaymentCheckRelationEntity::getPayId).collect(Collectors.toList());
            // A check with no relation rows only gets its mark and zeroed amount saved.
            if (CollectionUtil.isNotEmpty(collect)) {
                List<RkProcurePaymentEntity> list = rkProcurePaymentService.listByIds(collect);
                list.stream().forEach(payment -> {
                    RkPaymentCheckRelationEntity checkInfo = rkPaymentCheckRelationService.getInfoByCheckId(id, payment.getId());
                    payment.setCheckAmount(MathUtils.add(payment.getCheckAmount(), checkInfo.getCheckAmount()));
                });
                rkProcurePaymentService.saveOrUpdateBatch(list);
            }
        }
        // Mark 2 stamps one shared timestamp on every relation row of the check and on the linked
        // payments.
        if(enableMark == 2) {
            Date nowDate = DateUtil.getNowDate();
            List<RkPaymentCheckRelationEntity> listByPayId = rkPaymentCheckRelationService.listByPayId(id);
            if(CollectionUtil.isNotEmpty(listByPayId)){
                listByPayId.forEach(a -> a.setActualPayDate(nowDate));
                rkPaymentCheckRelationService.updateBatchById(listByPayId);
                // distinct keeps a payment listed once even when several relation rows point at
                // it.
                List<String> ids = listByPayId.stream().map(RkPaymentCheckRelationEntity::getPayId).distinct().collect(Collectors.toList());
                List<RkProcurePaymentEntity> paymentList = rkProcurePaymentService.listByIds(ids);
                paymentList.forEach(b -> {
                    // A payment that already has an actual pay date keeps it, so its earliest
                    // payment date is never overwritten.
                    if(ObjectUtil.isEmpty(b.getActualPayDate())){
                        b.setActualPayDate(nowDate);
                    }
                });
                rkProcurePaymentService.updateBatchById(paymentList);
            }
            // Mark 2 is not stored as "2": it is replaced by "complete", and the same timestamp
            // becomes the check's payment date.
            entity.setEnableMark("complete");
            entity.setCheckPaymentDate(nowDate);
        }
        return this.updateById(entity);
    }

    @Override
    public void delete(RkPaymentCheckEntity entity){
        // A null entity is ignored; otherwise only the check row is removed by its id, and this
        // method leaves relation rows and payment amounts as they are.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkPaymentCheckEntity> getListByProcureId(String procureId){
        QueryWrapper<RkPaymentCheckEntity> rkPaymentCheckQueryWrapper = new QueryWrapper<>();
        // Check ids come from the relation rows recorded for this procurement id; duplicates are
        // harmless because the IN condition still returns each check once.
        List<String> checkIds = rkPaymentCheckRelationService.getListByProcureId(procureId).stream().map(RkPaymentCheckRelationEntity::getCheckId).collect(Collectors.toList());
        // With no related checks the method returns an empty list at once and sends no query.
        if (checkIds.isEmpty()) {
            return new ArrayList<>();
        }
        rkPaymentCheckQueryWrapper.lambda().in(RkPaymentCheckEntity::getId, checkIds);
        return this.list(rkPaymentCheckQueryWrapper);
    }

}
