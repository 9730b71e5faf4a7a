/*
 * Serves procurement-cancellation records through MyBatis-Plus, adding list, lookup, save and
 * state-change operations to the base ServiceImpl. Both list methods take a pagination object.
 * They read the current user and the request origin, add keyword filters and a sort column to a
 * QueryWrapper, and then either page the results into that object or return every matching row.
 * updateEnableMarkById writes a cancel record's new state and mirrors it as a procure status onto
 * two linked records, both found by the record's procureId through the manage service and the
 * contract-procure service.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureCancelEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureCancelMapper;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelPagination;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkProcureCancelService;
import com.zenrelix.contract.service.RkProcureManageService;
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
 * 采购取消单
 *
 */
@Service
public class RkProcureCancelServiceImpl extends ServiceImpl<RkProcureCancelMapper, RkProcureCancelEntity> implements RkProcureCancelService {

    /**
     * Supplies the user of the current request; the list methods read it for the user id and
     * administrator flag, and update reads it for the modifier stamp.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only by updateEnableMarkById, to change the status of the contract-procure record
     * linked to a cancel record.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;
    /**
     * Used only by updateEnableMarkById, to change the status of the procure-manage record linked
     * to a cancel record.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;


    /**
     * Builds filters and ordering from the pagination object, then runs a paged query whose
     * records and total are handed to the pagination object's setData.
     */
    @Override
    public List<RkProcureCancelEntity> getList(RkProcureCancelPagination rkProcureCancelPagination) {
        //获取当前用户
        UserInfo userInfo = userProvider.get();
        //开始拼接sql
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureCancelNum = 0;

        QueryWrapper<RkProcureCancelEntity> rkProcureCancelQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // True only when the request header jsbos-origin is exactly "pc"; a missing or different
        // header is handled as the app side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                // Passes the current wrapper, the menu id and the key "rkProcureCancel" to the
                // authorize service; an empty result returns an empty list before any database
                // query.
                Object rkProcureCancelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureCancelQueryWrapper, rkProcureCancelPagination.getMenuId(), "rkProcureCancel"));
                if(ObjectUtil.isEmpty(rkProcureCancelObj)) {
                    return new ArrayList<>();
                }
                // The returned condition replaces the wrapper, so the keyword filters below are
                // ANDed onto it; the cast expects a QueryWrapper of this entity.
                rkProcureCancelQueryWrapper = (QueryWrapper<RkProcureCancelEntity>) rkProcureCancelObj;
                rkProcureCancelNum++;
            }
        }
        if(!isPc && appPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureCancelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureCancelQueryWrapper, rkProcureCancelPagination.getMenuId(), "rkProcureCancel"));
                if(ObjectUtil.isEmpty(rkProcureCancelObj)) {
                    return new ArrayList<>();
                }
                rkProcureCancelQueryWrapper = (QueryWrapper<RkProcureCancelEntity>) rkProcureCancelObj;
                rkProcureCancelNum++;
            }
        }
        //关键词查询
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureName())){
            rkProcureCancelNum++;
            // like wraps the value in wildcards on both sides, so a name of "pump" matches "water
            // pump A"; each non-empty filter is ANDed with the rest.
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureName,rkProcureCancelPagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureCode())){
            rkProcureCancelNum++;
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureCode,rkProcureCancelPagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureStatus())){
            rkProcureCancelNum++;
            // Status is also matched with like, so any stored status that contains the given text
            // as a substring is included.
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureStatus,rkProcureCancelPagination.getProcureStatus());
        }
        if (AllIdList.size() > 0) {
            rkProcureCancelQueryWrapper.lambda().in(RkProcureCancelEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkProcureCancelPagination.getSidx())) {
            // Without a sort field, rows come back in descending id order.
            rkProcureCancelQueryWrapper.lambda().orderByDesc(RkProcureCancelEntity::getId);
        }else {
            try {
                String sidx = rkProcureCancelPagination.getSidx();
                RkProcureCancelEntity rkProcureCancelEntity = new RkProcureCancelEntity();
                // sidx must be a Java field name declared directly on the entity class;
                // getDeclaredField does not search superclasses, so an inherited field falls
                // through to the catch below.
                Field declaredField = rkProcureCancelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column comes from the @TableField value, so a field annotated
                // @TableField("F_NAME") orders by F_NAME; only "asc", in any letter case, gives
                // ascending order and every other value gives descending.
                String value = tableField.value();
                rkProcureCancelQueryWrapper = "asc".equals(rkProcureCancelPagination.getSort().toLowerCase())?rkProcureCancelQueryWrapper.orderByAsc(value):rkProcureCancelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated field is logged and replaced by descending id order,
                // so a bad sort request still returns data.
                rkProcureCancelQueryWrapper.lambda().orderByDesc(RkProcureCancelEntity::getId);
            }
        }
        if((total>0 && AllIdList.size()>0) || total==0){
            // The page number and size come from the pagination object; this.page fills in both
            // the current page's records and the total count of matching rows.
            Page<RkProcureCancelEntity> page = new Page<>(rkProcureCancelPagination.getCurrentPage(), rkProcureCancelPagination.getPageSize());
            IPage<RkProcureCancelEntity> userIPage = this.page(page, rkProcureCancelQueryWrapper);
            return rkProcureCancelPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkProcureCancelEntity> list = new ArrayList<>();
            return rkProcureCancelPagination.setData(list,list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList; dataType "0" returns one page and stores
     * it in the pagination object, while any other value, null included, returns every matching
     * row without paging.
     */
    @Override
    public List<RkProcureCancelEntity> getTypeList(RkProcureCancelPagination rkProcureCancelPagination,String dataType) {
        //获取当前用户
        UserInfo userInfo = userProvider.get();

        //开始拼接sql
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureCancelNum = 0;

        QueryWrapper<RkProcureCancelEntity> rkProcureCancelQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureCancelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureCancelQueryWrapper, rkProcureCancelPagination.getMenuId(), "rkProcureCancel"));
                if(ObjectUtil.isEmpty(rkProcureCancelObj)) {
                    return new ArrayList<>();
                }
                rkProcureCancelQueryWrapper = (QueryWrapper<RkProcureCancelEntity>) rkProcureCancelObj;
                rkProcureCancelNum++;
            }
        }
        if(!isPc && appPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureCancelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureCancelQueryWrapper, rkProcureCancelPagination.getMenuId(), "rkProcureCancel"));
                if(ObjectUtil.isEmpty(rkProcureCancelObj)) {
                    return new ArrayList<>();
                }
                rkProcureCancelQueryWrapper = (QueryWrapper<RkProcureCancelEntity>) rkProcureCancelObj;
                rkProcureCancelNum++;
            }
        }
        //关键词查询
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureName())){
            rkProcureCancelNum++;
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureName,rkProcureCancelPagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureCode())){
            rkProcureCancelNum++;
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureCode,rkProcureCancelPagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureCancelPagination.getProcureStatus())){
            rkProcureCancelNum++;
            rkProcureCancelQueryWrapper.lambda().like(RkProcureCancelEntity::getProcureStatus,rkProcureCancelPagination.getProcureStatus());
        }
        if (AllIdList.size() > 0) {
            rkProcureCancelQueryWrapper.lambda().in(RkProcureCancelEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkProcureCancelPagination.getSidx())) {
            rkProcureCancelQueryWrapper.lambda().orderByDesc(RkProcureCancelEntity::getId);
        }else {
            try {
                String sidx = rkProcureCancelPagination.getSidx();
                RkProcureCancelEntity rkProcureCancelEntity = new RkProcureCancelEntity();
                Field declaredField = rkProcureCancelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureCancelQueryWrapper = "asc".equals(rkProcureCancelPagination.getSort().toLowerCase())?rkProcureCancelQueryWrapper.orderByAsc(value):rkProcureCancelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureCancelQueryWrapper.lambda().orderByDesc(RkProcureCancelEntity::getId);
            }
        }
        if ("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<RkProcureCancelEntity> page = new Page<>(rkProcureCancelPagination.getCurrentPage(), rkProcureCancelPagination.getPageSize());
                IPage<RkProcureCancelEntity> userIPage = this.page(page, rkProcureCancelQueryWrapper);
                return rkProcureCancelPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkProcureCancelEntity> list = new ArrayList<>();
                return rkProcureCancelPagination.setData(list,list.size());
            }
        }else {
            // The unpaged branch does not call setData, so the pagination object gets no records
            // or total here.
            return this.list(rkProcureCancelQueryWrapper);
        }
    }

    @Override
    public RkProcureCancelEntity getInfo(String id) {
        // Matches on the primary key; getOne returns null when no row has that id.
        QueryWrapper<RkProcureCancelEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureCancelEntity::getId,id);
       return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureCancelEntity entity){
        // Inserts the entity as given; unlike update, no modifier time or user is set here.
        save(entity);
    }

    @Override
    public boolean update(String id, RkProcureCancelEntity entity){
        // The id argument overrides any id on the entity, and the modifier time and user are
        // stamped before the write.
        entity.setId(id);
        UserInfo userInfo = userProvider.get();
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        return this.updateById(entity);
    }

    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        // The mark is stored as a string. Values 3 and 5 set both linked procure records to
        // "execute", value 2 sets them to "cancel", and any other value only stores the mark. The
        // two linked records are written before the cancel record itself.
        RkProcureCancelEntity entity = getInfo(id);
        entity.setEnableMark(String.valueOf(enableMark));
        if (enableMark == 3 || enableMark ==5) {
            // Both related services are looked up by the same procureId, so the manage record and
            // the contract-procure record must share that id.
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(entity.getProcureId());
            procureInfo.setProcureStatus("execute");
            rkProcureManageService.updateById(procureInfo);
            RkContractProcureEntity info = rkContractProcureService.getInfo(entity.getProcureId());
            info.setProcureStatus("execute");
            rkContractProcureService.updateById(info);
        }
        if (enableMark == 2) {
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(entity.getProcureId());
            procureInfo.setProcureStatus("cancel");
            rkProcureManageService.updateById(procureInfo);
            RkContractProcureEntity info = rkContractProcureService.getInfo(entity.getProcureId());
            info.setProcureStatus("cancel");
            rkContractProcureService.updateById(info);
        }
        return updateById(entity);
    }

    @Override
    public void delete(RkProcureCancelEntity entity){
        // A null entity is ignored; otherwise the row is removed by its id.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
