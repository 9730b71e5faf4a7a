/*
 * Serves list, lookup, create, update and delete operations for purchase-contract termination
 * records through MyBatis-Plus, and ties a termination's status change to the contract it cancels.
 * getList and getTypeList share one recipe. They build a QueryWrapper from optional LIKE filters
 * on procure name, code and status, add an order by the requested or default column, and then page
 * or list the rows. updateEnableMarkById is where the records meet. For the new mark it sets the
 * linked contract and procurement-management records, both looked up by the termination's
 * procureId, to "execute" or "termination", may file an archive entry, and finally saves the
 * termination itself.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcureTerminationEntity;
import com.zenrelix.contract.mapper.RkProcureTerminationMapper;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationPagination;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcureTerminationService;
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
 * 采购合同作废
 */
@Service
public class RkProcureTerminationServiceImpl extends ServiceImpl<RkProcureTerminationMapper, RkProcureTerminationEntity> implements RkProcureTerminationService {
    /**
     * Supplies the current user, read for the administrator check and for the last-modify stamp in
     * update.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Holds the contract records whose status updateEnableMarkById changes; they are read and
     * written by the termination's procureId.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;
    /**
     * Holds the procurement-management records, updated in step with the contract records using
     * the same procureId so both status columns stay equal.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Receives the archive entry created when a termination reaches mark 2.
     */
    @Autowired
    private OaFileCrmServic oaFileCrmServic;
    /**
     * Returns one page of terminations matching the pagination's filters; the list comes back
     * through pagination.setData, which also receives the total count from the page query.
     */
    @Override
    public List<RkProcureTerminationEntity> getList(RkProcureTerminationPagination rkProcureTerminationPagination) {
        //查询参数
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcureTerminationNum=0;
        QueryWrapper<RkProcureTerminationEntity> rkProcureTerminationQueryWrapper = new QueryWrapper<>();
        //PC端权限
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client kind comes from the jsbos-origin request header: exactly "pc" selects the PC
        // branch, while a missing or any other value counts as the app.
        String[] pcAndApp = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? new String[]{"pc"} : new String[]{"app"};
        // When the matching permission flag is set and the user is not an administrator, the
        // authorize service supplies the wrapper carrying the menu's data-scope conditions; an
        // empty result means no visible rows, so an empty list is returned without querying.
        if (pcAndApp[0].equals("pc") && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureTerminationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureTerminationQueryWrapper, rkProcureTerminationPagination.getMenuId(), "rkProcureTermination"));
                if (ObjectUtil.isEmpty(rkProcureTerminationObj)) {
                    return new ArrayList<>();
                }
                rkProcureTerminationQueryWrapper = (QueryWrapper<RkProcureTerminationEntity>) rkProcureTerminationObj;
                rkProcureTerminationNum ++;
            }
        }
        if (!pcAndApp[0].equals("pc") && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureTerminationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureTerminationQueryWrapper, rkProcureTerminationPagination.getMenuId(), "rkProcureTermination"));
                if (ObjectUtil.isEmpty(rkProcureTerminationObj)) {
                    return new ArrayList<>();
                }
                rkProcureTerminationQueryWrapper = (QueryWrapper<RkProcureTerminationEntity>) rkProcureTerminationObj;
                rkProcureTerminationNum ++;
            }
        }
            // Each non-empty filter adds a LIKE condition, which MyBatis-Plus wraps in % on both
            // sides, so procureCode "CG" matches a code such as "ABCG01"; the filters are ANDed
            // together, and empty or null values add nothing.
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureName())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureName, rkProcureTerminationPagination.getProcureName());
            }
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureCode())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureCode, rkProcureTerminationPagination.getProcureCode());
            }
            // Status is matched with LIKE as well, so a partial status text also matches.
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureStatus())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureStatus, rkProcureTerminationPagination.getProcureStatus());
            }
            if (AllIdList.size() > 0) {
                rkProcureTerminationQueryWrapper.lambda().in(RkProcureTerminationEntity::getId, AllIdList);
            }
            //排序
            if (ObjectUtil.isEmpty(rkProcureTerminationPagination.getSidx())) {
                // Without sidx, rows come newest-first by id.
                rkProcureTerminationQueryWrapper.lambda().orderByDesc(RkProcureTerminationEntity::getId);
            } else {
                try {
                    String sidx = rkProcureTerminationPagination.getSidx();
                    RkProcureTerminationEntity rkProcureTerminationEntity = new RkProcureTerminationEntity();
                    // sidx must match a declared field name on the entity. An unknown name throws
                    // NoSuchFieldException, which is only printed, so the query then falls back to
                    // the default id order.
                    Field declaredField = rkProcureTerminationEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    // The column comes from the field's @TableField value, not the Java field
                    // name, so sidx naming a field annotated @TableField("x") sorts on column x; a
                    // declared field without that annotation is rejected the same way as an
                    // unknown name.
                    String value = tableField.value();
                    // Only the sort text "asc", in any letter case, gives ascending order; every
                    // other value sorts descending.
                    rkProcureTerminationQueryWrapper = "asc".equals(rkProcureTerminationPagination.getSort().toLowerCase()) ? rkProcureTerminationQueryWrapper.orderByAsc(value) : rkProcureTerminationQueryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    rkProcureTerminationQueryWrapper.lambda().orderByDesc(RkProcureTerminationEntity::getId);
                }
            }
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // The page number and size go straight to MyBatis-Plus, whose pagination support
                // adds the row limit and a count query for the total.
                Page<RkProcureTerminationEntity> page = new Page<>(rkProcureTerminationPagination.getCurrentPage(), rkProcureTerminationPagination.getPageSize());
                IPage<RkProcureTerminationEntity> userIPage = this.page(page, rkProcureTerminationQueryWrapper);
                return rkProcureTerminationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureTerminationEntity> list = new ArrayList<>();
                return rkProcureTerminationPagination.setData(list, list.size());
            }
    }
    /**
     * Builds the same filtered and ordered query as getList, then picks the shape of the result by
     * dataType.
     */
    @Override
    public List<RkProcureTerminationEntity> getTypeList(RkProcureTerminationPagination rkProcureTerminationPagination, String dataType) {
        //查询参数
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcureTerminationNum=0;
        QueryWrapper<RkProcureTerminationEntity> rkProcureTerminationQueryWrapper = new QueryWrapper<>();
        //PC端权限
        boolean pcPermission = false;
        boolean appPermission = false;
        String[] pcAndApp = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? new String[]{"pc"} : new String[]{"app"};
        if (pcAndApp[0].equals("pc") && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureTerminationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureTerminationQueryWrapper, rkProcureTerminationPagination.getMenuId(), "rkProcureTermination"));
                if (ObjectUtil.isEmpty(rkProcureTerminationObj)) {
                    return new ArrayList<>();
                }
                rkProcureTerminationQueryWrapper = (QueryWrapper<RkProcureTerminationEntity>) rkProcureTerminationObj;
                rkProcureTerminationNum ++;
            }
        }
        if (!pcAndApp[0].equals("pc") && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureTerminationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureTerminationQueryWrapper, rkProcureTerminationPagination.getMenuId(), "rkProcureTermination"));
                if (ObjectUtil.isEmpty(rkProcureTerminationObj)) {
                    return new ArrayList<>();
                }
                rkProcureTerminationQueryWrapper = (QueryWrapper<RkProcureTerminationEntity>) rkProcureTerminationObj;
                rkProcureTerminationNum ++;
            }
        }
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureName())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureName, rkProcureTerminationPagination.getProcureName());
            }
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureCode())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureCode, rkProcureTerminationPagination.getProcureCode());
            }
            if (ObjectUtil.isNotEmpty(rkProcureTerminationPagination.getProcureStatus())) {
                rkProcureTerminationNum ++;
                rkProcureTerminationQueryWrapper.lambda().like(RkProcureTerminationEntity::getProcureStatus, rkProcureTerminationPagination.getProcureStatus());
            }
            if (AllIdList.size() > 0) {
                rkProcureTerminationQueryWrapper.lambda().in(RkProcureTerminationEntity::getId, AllIdList);
            }
            //排序
            if (ObjectUtil.isEmpty(rkProcureTerminationPagination.getSidx())) {
                rkProcureTerminationQueryWrapper.lambda().orderByDesc(RkProcureTerminationEntity::getId);
            } else {
                try {
                    String sidx = rkProcureTerminationPagination.getSidx();
                    RkProcureTerminationEntity rkProcureTerminationEntity = new RkProcureTerminationEntity();
                    // Same sidx resolution as getList: the name must be a declared entity field
                    // with a @TableField column, or else the id-descending order is applied.
                    Field declaredField = rkProcureTerminationEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    rkProcureTerminationQueryWrapper = "asc".equals(rkProcureTerminationPagination.getSort().toLowerCase()) ? rkProcureTerminationQueryWrapper.orderByAsc(value) : rkProcureTerminationQueryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    rkProcureTerminationQueryWrapper.lambda().orderByDesc(RkProcureTerminationEntity::getId);
                }
            }
        // Only dataType "0" pages the result through the pagination object; any other value,
        // including null, falls through to the full list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureTerminationEntity> page = new Page<>(rkProcureTerminationPagination.getCurrentPage(), rkProcureTerminationPagination.getPageSize());
                IPage<RkProcureTerminationEntity> userIPage = this.page(page, rkProcureTerminationQueryWrapper);
                return rkProcureTerminationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureTerminationEntity> list = new ArrayList<>();
                return rkProcureTerminationPagination.setData(list, list.size());
            }
        }
        // Returns every matching row in the chosen order, ignoring currentPage and pageSize, and
        // leaves the pagination's data untouched.
        return this.list(rkProcureTerminationQueryWrapper);
    }
    /**
     * Looks up one termination by primary key; getOne yields null when no row matches.
     */
    @Override
    public RkProcureTerminationEntity getInfo(String id) {
        QueryWrapper<RkProcureTerminationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureTerminationEntity::getId, id);
        return this.getOne(queryWrapper);
    }
    /**
     * Inserts the entity as given; this method sets no id, audit or status fields itself.
     */
    @Override
    public void create(RkProcureTerminationEntity entity) {
        this.save(entity);
    }
    @Override
    public boolean update(String id, RkProcureTerminationEntity entity) {
        // The path id overrides any id in the body, so the row updated is the one named by id.
        entity.setId(id);
        UserInfo userInfo = userProvider.get();
        // Modification time and user are stamped from the current user just before the by-id
        // update.
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userInfo.getUserId());
        return this.updateById(entity);
    }

    /**
     * Stores the new mark on the termination and, for marks 2, 3 and 5, pushes the matching status
     * onto the linked contract records; other marks change only the termination.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        RkProcureTerminationEntity entity = this.getInfo(id);
        // The mark is stored as text, so 2 becomes "2", and it is saved only by the final
        // updateById after the linked records have been written.
        entity.setEnableMark(String.valueOf(enableMark));
        //状态3或5：采购合同恢复为执行中
        if (enableMark == 3 || enableMark == 5) {
            // Marks 3 and 5 return the cancelled contract to "execute" in both the contract and
            // procurement-management tables.
            RkContractProcureEntity info = rkContractProcureService.getInfo(entity.getProcureId());
            info.setProcureStatus("execute");
            rkContractProcureService.updateById(info);
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(entity.getProcureId());
            procureInfo.setProcureStatus("execute");
            rkProcureManageService.updateById(procureInfo);
        }
        //状态2：采购合同置为作废并登记档案
        if (enableMark == 2) {
            // Mark 2 writes "termination" to both tables before the archive entry is filed.
            RkContractProcureEntity info = rkContractProcureService.getInfo(entity.getProcureId());
            info.setProcureStatus("termination");
            rkContractProcureService.updateById(info);
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(entity.getProcureId());
            procureInfo.setProcureStatus("termination");
            rkProcureManageService.updateById(procureInfo);
            OaRecordSubitemCrCrmForm oaRecordSubitemCrForm = new OaRecordSubitemCrCrmForm();
            // The remark joins code, name and supplier: with code "P1", name "Pens" and supplier
            // "S" it reads 采购合同号：P1，采购合同名称：Pens,供应商名称：S.
            oaRecordSubitemCrForm.setRemark("采购合同号："+ entity.getProcureCode() + "，采购合同名称："+ entity.getProcureName() +",供应商名称："+ entity.getSupplierName());
            oaRecordSubitemCrForm.setBusinessId(entity.getId());
            oaRecordSubitemCrForm.setBusinessType("purchaseContractCancelled");
            oaRecordSubitemCrForm.setRecordSubitemName(entity.getProcureName());
            // The entry describes one paper item of one page, credited to the termination's
            // creator and company, and tied back to the termination through businessId and the
            // purchaseContractCancelled type.
            oaRecordSubitemCrForm.setSubitemType("paper");
            oaRecordSubitemCrForm.setNumber(1);
            oaRecordSubitemCrForm.setPages(1);
            oaRecordSubitemCrForm.setCreatorUserId(entity.getCreatorUserId());
            oaRecordSubitemCrForm.setBusinessCompanyId(entity.getCompanyId());
            oaFileCrmServic.businessRecordSonAddCrm(oaRecordSubitemCrForm);
        }
        // The returned flag reflects only the termination's own update.
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProcureTerminationEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
