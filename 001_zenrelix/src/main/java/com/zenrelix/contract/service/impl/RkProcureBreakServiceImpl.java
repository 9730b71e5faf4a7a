/*
 * Serves MyBatis-Plus queries and updates for procurement void records. getList and getTypeList
 * build the same QueryWrapper in the same order: an optional authorization condition, substring
 * filters on procurement name, code and status, then ordering by a requested entity field or by id
 * descending. They differ only in whether the result is paged. The id-based CRUD methods act on
 * the break table alone. updateEnableMarkById stores a new workflow mark and, for some marks, also
 * sets a status on the procurement management record and the contract procurement record that
 * share the break record's procureId, adding a paper handover entry for mark 2.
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
import com.zenrelix.contract.entity.RkProcureBreakEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureBreakMapper;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakPagination;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProcureBreakService;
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
 * 采购作废记录
 *
 */
@Service
public class RkProcureBreakServiceImpl extends ServiceImpl<RkProcureBreakMapper, RkProcureBreakEntity> implements RkProcureBreakService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private OaFileCrmServic oaFileCrmServic;
    /**
     * Management records are fetched by the break record's procureId, the same key used to fetch
     * contract procurement records through rkContractProcureService.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;

    /**
     * Builds the filtered, ordered query and returns one page of records, taken from whatever
     * setData hands back after it stores the records and the total row count on the pagination
     * object.
     */
    @Override
    public List<RkProcureBreakEntity> getList(RkProcureBreakPagination rkProcureBreakPagination){
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();

        int total = 0;
        int rkProcureBreakNum = 0;
        QueryWrapper<RkProcureBreakEntity> rkProcureBreakQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client kind comes from the jsbos-origin request header, and only the exact value
        // "pc" counts as PC, so a missing header is treated as app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc&&pcPermission) {
            // Administrators keep the unrestricted wrapper. For other users the authorize service
            // returns a wrapper that carries the menu's conditions, and an empty result ends the
            // call with an empty list instead of running a query.
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureBreakObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureBreakQueryWrapper, rkProcureBreakPagination.getMenuId(), "rkProcureBreak"));
                if (ObjectUtil.isEmpty(rkProcureBreakObj)) {
                    return new ArrayList<>();
                }
                // The returned object replaces the local wrapper, so the filters and ordering
                // below are added on top of the authorization conditions.
                rkProcureBreakQueryWrapper = (QueryWrapper<RkProcureBreakEntity>)rkProcureBreakObj;
                rkProcureBreakNum ++;
            }
        } else if (!isPc&&appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureBreakObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureBreakQueryWrapper, rkProcureBreakPagination.getMenuId(), "rkProcureBreak"));
                if (ObjectUtil.isEmpty(rkProcureBreakObj)) {
                    return new ArrayList<>();
                }
                rkProcureBreakQueryWrapper = (QueryWrapper<RkProcureBreakEntity>)rkProcureBreakObj;
                rkProcureBreakNum ++;
            }
        }

        // Each non-empty filter adds a LIKE, which is a substring match: for example procureCode
        // "P01" also matches "XP012". Status is matched with LIKE too, so a partial status value
        // still matches.
        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureName())) {
            rkProcureBreakNum ++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureName, rkProcureBreakPagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureCode())) {
            rkProcureBreakNum ++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureCode, rkProcureBreakPagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureStatus())) {
            rkProcureBreakNum ++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureStatus, rkProcureBreakPagination.getProcureStatus());
        }

        if (AllIdList.size() > 0) {
            rkProcureBreakQueryWrapper.lambda().in(RkProcureBreakEntity::getId, AllIdList);
        }
        // With no sort field, rows are ordered by id descending.
        if (ObjectUtil.isEmpty(rkProcureBreakPagination.getSidx())) {
            rkProcureBreakQueryWrapper.lambda().orderByDesc(RkProcureBreakEntity::getId);
        }else {
            try {
                String sidx = rkProcureBreakPagination.getSidx();
                RkProcureBreakEntity rkProcureBreakEntity = new RkProcureBreakEntity();
                // The sort key must be a field name declared on the entity. Otherwise
                // getDeclaredField throws NoSuchFieldException, which lands in the fallback below.
                Field declaredField = rkProcureBreakEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without a TableField annotation gives no column name, so it is handled
                // the same way as an unknown field.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Sorting uses the annotation's column name, not the field name. The direction is
                // ascending only when sort equals "asc" ignoring case: "ASC" sorts ascending,
                // while "desc" or any other text sorts descending.
                rkProcureBreakQueryWrapper = "asc".equals(rkProcureBreakPagination.getSort().toLowerCase()) ? rkProcureBreakQueryWrapper.orderByAsc(value) : rkProcureBreakQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sort field is not reported to the caller. The stack
                // trace is printed and ordering falls back to id descending.
                e.printStackTrace();
                rkProcureBreakQueryWrapper.lambda().orderByDesc(RkProcureBreakEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0 ) {
            // The page number and size come straight from the pagination object. MyBatis-Plus runs
            // a count query plus the limited select, and both the records and the total are passed
            // to setData.
            Page<RkProcureBreakEntity> page = new Page<>(rkProcureBreakPagination.getCurrentPage(), rkProcureBreakPagination.getPageSize());
            IPage<RkProcureBreakEntity> userIPage = this.page(page, rkProcureBreakQueryWrapper);
            return rkProcureBreakPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureBreakEntity> list = new ArrayList<>();
            return rkProcureBreakPagination.setData(list , list.size());
        }
    }
    
    /**
     * Builds exactly the same query as getList, and dataType selects the form of the output.
     */
    @Override
    public List<RkProcureBreakEntity> getTypeList(RkProcureBreakPagination rkProcureBreakPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkProcureBreakNum = 0;
        QueryWrapper<RkProcureBreakEntity> rkProcureBreakQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureBreakObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureBreakQueryWrapper, rkProcureBreakPagination.getMenuId(), "rkProcureBreak"));
                if (ObjectUtil.isEmpty(rkProcureBreakObj)) {
                    return new ArrayList<>();
                }
                rkProcureBreakQueryWrapper = (QueryWrapper<RkProcureBreakEntity>) rkProcureBreakObj;
                rkProcureBreakNum ++;
            }
        } else if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureBreakObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureBreakQueryWrapper, rkProcureBreakPagination.getMenuId(), "rkProcureBreak"));
                if (ObjectUtil.isEmpty(rkProcureBreakObj)) {
                    return new ArrayList<>();
                }
                rkProcureBreakQueryWrapper = (QueryWrapper<RkProcureBreakEntity>) rkProcureBreakObj;
                rkProcureBreakNum ++;
            }
        }

        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureName())) {
            rkProcureBreakNum++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureName, rkProcureBreakPagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureCode())) {
            rkProcureBreakNum++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureCode, rkProcureBreakPagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureBreakPagination.getProcureStatus())) {
            rkProcureBreakNum++;
            rkProcureBreakQueryWrapper.lambda().like(RkProcureBreakEntity::getProcureStatus, rkProcureBreakPagination.getProcureStatus());
        }

        if (AllIdList.size() > 0) {
            rkProcureBreakQueryWrapper.lambda().in(RkProcureBreakEntity::getId, AllIdList);
        }
        if (ObjectUtil.isEmpty(rkProcureBreakPagination.getSidx())) {
            rkProcureBreakQueryWrapper.lambda().orderByDesc(RkProcureBreakEntity::getId);
        } else {
            try {
                String sidx = rkProcureBreakPagination.getSidx();
                RkProcureBreakEntity rkProcureBreakEntity = new RkProcureBreakEntity();
                Field declaredField = rkProcureBreakEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureBreakQueryWrapper = "asc".equals(rkProcureBreakPagination.getSort().toLowerCase()) ? rkProcureBreakQueryWrapper.orderByAsc(value) : rkProcureBreakQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureBreakQueryWrapper.lambda().orderByDesc(RkProcureBreakEntity::getId);
            }
        }
        // dataType "0" returns one page, as getList does. Any other value, including null, returns
        // every matching row through list() without paging, and the pagination object's data is
        // then left unset.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureBreakEntity> page = new Page<>(rkProcureBreakPagination.getCurrentPage(), rkProcureBreakPagination.getPageSize());
                IPage<RkProcureBreakEntity> userIPage = this.page(page, rkProcureBreakQueryWrapper);
                return rkProcureBreakPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureBreakEntity> list = new ArrayList<>();
                return rkProcureBreakPagination.setData(list, list.size());
            }
        }else{
            List<RkProcureBreakEntity> list = this.list(rkProcureBreakQueryWrapper);
            return list;
        }
    }

    @Override
    public RkProcureBreakEntity getInfo(String id){
        // Looks up a single row by id, and getOne returns null when no row matches.
        QueryWrapper<RkProcureBreakEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureBreakEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureBreakEntity entity){
        // Saves the entity as given. Unlike update, it sets no audit fields here.
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProcureBreakEntity entity){
        // The id argument overrides any id in the body, so the row updated is the one named by the
        // argument.
        entity.setId(id);
        UserInfo userInfo =userProvider.get();
        // Modification time and user are stamped from the current user before the update by id.
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        return this.updateById(entity);
    }

    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        // The break record is loaded first because its procureId links the two procurement records
        // changed below. The mark itself is written only at the end.
        RkProcureBreakEntity entity = this.getInfo(id);
        // The mark is stored as text, so 2 becomes "2".
        entity.setEnableMark(String.valueOf(enableMark));
        // Marks 3 and 5 set both the procurement management record and the contract procurement
        // record with the same procureId to "execute".
        if(enableMark==3||enableMark==5){
            RkProcureManageEntity one = rkProcureManageService.getInfo(entity.getProcureId());
            one.setProcureStatus("execute");
            rkProcureManageService.updateById(one);
            //执行中
            RkContractProcureEntity procureEntity = rkContractProcureService.getById(entity.getProcureId());
            procureEntity.setProcureStatus("execute");
            rkContractProcureService.updateById(procureEntity);
        }
        // Mark 2 sets both linked records to "break", in the reverse order of the branch above,
        // and then files a handover entry.
        if(enableMark==2){
            RkContractProcureEntity procureEntity = rkContractProcureService.getById(entity.getProcureId());
            procureEntity.setProcureStatus("break");
            rkContractProcureService.updateById(procureEntity);

            RkProcureManageEntity one = rkProcureManageService.getInfo(entity.getProcureId());
            one.setProcureStatus("break");
            rkProcureManageService.updateById(one);

            //添加交接
            OaRecordSubitemCrCrmForm oaRecordSubitemCrForm = new OaRecordSubitemCrCrmForm();
            // The remark joins the break record's code, name and supplier name in a fixed Chinese
            // template. The entry is one paper item of one page, tied back to this record by its
            // id and the business type purchaseContractSuspend, and credited to the record's
            // creator and company.
            oaRecordSubitemCrForm.setRemark("采购合同号："+entity.getProcureCode()+"，采购合同名称："+entity.getProcureName()+",供应商名称："+entity.getSupplierName());
            oaRecordSubitemCrForm.setBusinessId(entity.getId());
            oaRecordSubitemCrForm.setBusinessType("purchaseContractSuspend");
            oaRecordSubitemCrForm.setRecordSubitemName(entity.getProcureName());
            oaRecordSubitemCrForm.setSubitemType("paper");
            oaRecordSubitemCrForm.setNumber(1);
            oaRecordSubitemCrForm.setPages(1);
            oaRecordSubitemCrForm.setCreatorUserId(entity.getCreatorUserId());
            oaRecordSubitemCrForm.setBusinessCompanyId(entity.getCompanyId());
            oaFileCrmServic.businessRecordSonAddCrm(oaRecordSubitemCrForm);

        }
        // Other marks change only enableMark. The break record is written after the linked
        // records, so an exception in those updates leaves the new mark unsaved.
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProcureBreakEntity entity) {
		// A null entity is ignored; otherwise the row is removed by its id.
		if (entity != null) {
				this.removeById(entity.getId());
		}
    }

}
