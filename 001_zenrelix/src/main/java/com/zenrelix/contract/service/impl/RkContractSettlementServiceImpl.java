/*
 * Keeps one settlement row per contract (base fee rate and commission rate) in the settlement
 * table, and writes a history row through the record service each time create saves rates. getList
 * and getTypeList build the same filter-and-sort query from a pagination object, then either page
 * it or return every match. create runs saveSettlement inside a dynamic-datasource transaction, so
 * settlement rows and their history rows commit or roll back together. saveSettlement uses
 * getInfoByContractId to choose between updating an existing row and inserting a new one. update
 * and delete act on a row by id and write no history.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractSettlementEntity;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.mapper.RkContractSettlementMapper;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementCrForm;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementHandleVO;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementPagination;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementUpForm;
import com.zenrelix.contract.service.RkContractSettlementRecordService;
import com.zenrelix.contract.service.RkContractSettlementService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Extending ServiceImpl supplies page, list, getOne, save, updateById and removeById against the
 * settlement table through RkContractSettlementMapper.
 */
@Service
public class RkContractSettlementServiceImpl extends ServiceImpl<RkContractSettlementMapper, RkContractSettlementEntity> implements RkContractSettlementService {

    /**
     * Gives the current user, whose id and name fill the creator and adjuster fields in
     * saveSettlement.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Receives one history row per settlement saved by saveSettlement, each with a fresh uuid, so
     * history is only appended to.
     */
    @Autowired
    private RkContractSettlementRecordService rkContractSettlementRecordService;

    @Autowired
    private ServiceAllUtil serviceAllUtil;

    @Override
    public List<RkContractSettlementEntity> getList(RkContractSettlementPagination rkContractSettlementPagination) {

        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkContractSettlementNum = 0;
        QueryWrapper<RkContractSettlementEntity> rkContractSettlementQueryWrapper = new QueryWrapper();
        //关键词
        if (StringUtils.isNotEmpty(rkContractSettlementPagination.getContractCompanyId())) {
            rkContractSettlementNum++;
            rkContractSettlementQueryWrapper.lambda().like(RkContractSettlementEntity::getContractCompanyId, rkContractSettlementPagination.getContractCompanyId());
        }
        if (AllIdList.size() > 0) {
            rkContractSettlementQueryWrapper.lambda().in(RkContractSettlementEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(rkContractSettlementPagination.getSidx())) {
            rkContractSettlementQueryWrapper.lambda().orderByDesc(RkContractSettlementEntity::getId);
        } else {
            // sidx names a Java field of the entity, not a column; reflection reads the column
            // name from that field's @TableField value.
            try {
                String sidx = rkContractSettlementPagination.getSidx();
                RkContractSettlementEntity rkContractSettlementEntity = new RkContractSettlementEntity();
                Field declaredField = rkContractSettlementEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field with no @TableField is handled like an unknown name, so both cases fall
                // through to the id-descending order in the catch block.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The column name goes into orderBy as a string. Any sort other than "asc" in any
                // letter case sorts descending. sort must be non-null whenever sidx is set, since
                // toLowerCase is called on it and only NoSuchFieldException is caught.
                rkContractSettlementQueryWrapper = "asc".equals(rkContractSettlementPagination.getSort().toLowerCase()) ? rkContractSettlementQueryWrapper.orderByAsc(value) :
                        rkContractSettlementQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractSettlementQueryWrapper.lambda().orderByDesc(RkContractSettlementEntity::getId);
            }
        }

        // total is still 0 as set above, so this condition holds and the paged query runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The Page takes the requested page number and size; page() returns that slice of
            // records plus the total match count, and both go to the pagination's setData, whose
            // result is returned.
            Page<RkContractSettlementEntity> page = new Page(rkContractSettlementPagination.getCurrentPage(), rkContractSettlementPagination.getPageSize());
            IPage<RkContractSettlementEntity> userIPage = this.page(page, rkContractSettlementQueryWrapper);
            return rkContractSettlementPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractSettlementEntity> list = new ArrayList<>();
            return rkContractSettlementPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same query as getList, then dataType picks the output: "0" pages the result, and
     * any other value, null included, returns all matching rows.
     */
    @Override
    public List<RkContractSettlementEntity> getTypeList(RkContractSettlementPagination rkContractSettlementPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractSettlementNum = 0;
        QueryWrapper<RkContractSettlementEntity> rkContractSettlementQueryWrapper = new QueryWrapper();
        //关键词
        if (StringUtils.isNotEmpty(rkContractSettlementPagination.getContractCompanyId())) {
            rkContractSettlementNum++;
            rkContractSettlementQueryWrapper.lambda().like(RkContractSettlementEntity::getContractCompanyId, rkContractSettlementPagination.getContractCompanyId());
        }
        if (AllIdList.size() > 0) {
            rkContractSettlementQueryWrapper.lambda().in(RkContractSettlementEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkContractSettlementPagination.getSidx())) {
            rkContractSettlementQueryWrapper.lambda().orderByDesc(RkContractSettlementEntity::getId);
        } else {
            try {
                String sidx = rkContractSettlementPagination.getSidx();
                RkContractSettlementEntity rkContractSettlementEntity = new RkContractSettlementEntity();
                Field declaredField = rkContractSettlementEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractSettlementQueryWrapper = "asc".equals(rkContractSettlementPagination.getSort().toLowerCase()) ? rkContractSettlementQueryWrapper.orderByAsc(value) :
                        rkContractSettlementQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractSettlementQueryWrapper.lambda().orderByDesc(RkContractSettlementEntity::getId);
            }
        }
        //类型0分页1不分页
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkContractSettlementEntity> page = new Page(rkContractSettlementPagination.getCurrentPage(), rkContractSettlementPagination.getPageSize());
                IPage<RkContractSettlementEntity> userIPage = this.page(page, rkContractSettlementQueryWrapper);
                return rkContractSettlementPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractSettlementEntity> list = new ArrayList<>();
                return rkContractSettlementPagination.setData(list, list.size());
            }
        } else {
            // The unpaged branch ignores currentPage and pageSize and never calls setData.
            return this.list(rkContractSettlementQueryWrapper);
        }
    }


    /**
     * Returns null when no row has this id.
     */
    @Override
    public RkContractSettlementEntity getInfo(String id) {
        QueryWrapper<RkContractSettlementEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSettlementEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * The transaction spans every save inside saveSettlement, so an exception on any handle in a
     * batch undoes the rows already written for earlier handles.
     */
    @Override
    @DSTransactional
    public void create(RkContractSettlementCrForm rkContractSettlementCrForm) {
        saveSettlement(rkContractSettlementCrForm);
    }

    public void saveSettlement(RkContractSettlementCrForm rkContractSettlementCrForm) {
        UserInfo userInfo = userProvider.get();
        // A null or empty handle list selects single-contract mode, which reads contractId and the
        // rates from the form itself. Otherwise batch mode reads every value from the handles and
        // ignores the form's own rate fields.
        if (CollectionUtil.isEmpty(rkContractSettlementCrForm.getHandleList())) {
            RkContractSettlementEntity infoByContractId = getInfoByContractId(rkContractSettlementCrForm.getContractId());
            // Existing row: only rates that are non-empty in the form overwrite the stored ones. A
            // history row is saved even when both are empty; it then carries only its ids.
            if (ObjectUtil.isNotEmpty(infoByContractId)) {
                //存在修改
                RkContractSettlementRecordEntity recordEntity = new RkContractSettlementRecordEntity();
                if (ObjectUtil.isNotEmpty(rkContractSettlementCrForm.getBaseFeeRate())) {
                    infoByContractId.setBaseFeeRate(rkContractSettlementCrForm.getBaseFeeRate());
                    // The before value comes from the form's oldFeeRate, not from the stored row.
                    // For example, with form values baseFeeRate 0.06 and oldFeeRate 0.05, the
                    // record reads 0.05 before and 0.06 after.
                    recordEntity.setBeforeBaseFeeRate(rkContractSettlementCrForm.getOldFeeRate());
                    recordEntity.setAfterBaseFeeRate(infoByContractId.getBaseFeeRate());
                    recordEntity.setAdjustTime(new Date());
                    recordEntity.setAdjustUserId(userInfo.getUserId());
                    recordEntity.setAdjustUserName(userInfo.getUserName());
                }
                // Commission changes stamp the planAdjust time and user fields, while base-fee
                // changes stamp the adjust fields. This branch sets neither description field.
                if (ObjectUtil.isNotEmpty(rkContractSettlementCrForm.getCommissionRate())) {
                    infoByContractId.setCommissionRate(rkContractSettlementCrForm.getCommissionRate());
                    recordEntity.setBeforeCommissionRate(rkContractSettlementCrForm.getOldCommissionRate());
                    recordEntity.setAfterCommissionRate(infoByContractId.getCommissionRate());
                    recordEntity.setPlanAdjustTime(new Date());
                    recordEntity.setPlanAdjustUserId(userInfo.getUserId());
                    recordEntity.setPlanAdjustUserName(userInfo.getUserName());
                }
                // The loaded entity carries its own id, so updateById rewrites that same row with
                // the changed rates.
                this.updateById(infoByContractId);
                recordEntity.setId(RandomUtil.uuId());
                recordEntity.setContractId(infoByContractId.getContractId());
                recordEntity.setSettlementId(infoByContractId.getId());
                rkContractSettlementRecordService.save(recordEntity);
            } else {
                //新增
                String mainId = RandomUtil.uuId();
                RkContractSettlementEntity entity = JsonUtil.getJsonToBean(rkContractSettlementCrForm, RkContractSettlementEntity.class);
                entity.setId(mainId);
                entity.setCreatorUserId(userInfo.getUserId());
                entity.setCreatorTime(new Date());
                this.save(entity);
                RkContractSettlementRecordEntity recordEntity = new RkContractSettlementRecordEntity();
                recordEntity.setContractId(entity.getContractId());
                recordEntity.setId(RandomUtil.uuId());
                recordEntity.setSettlementId(entity.getId());
                recordEntity.setBeforeBaseFeeRate(rkContractSettlementCrForm.getOldFeeRate());
                // The after value is read back from the saved entity, so it equals the form's
                // baseFeeRate after the JSON copy.
                recordEntity.setAfterBaseFeeRate(entity.getBaseFeeRate());
                recordEntity.setAdjustFeeRateDescription(rkContractSettlementCrForm.getAdjustFeeRateDescription());
                // Adjuster and time are stamped only when the new base fee rate is non-empty. The
                // before value and description are recorded either way.
                if (ObjectUtil.isNotEmpty(recordEntity.getAfterBaseFeeRate())) {
                    recordEntity.setAdjustTime(new Date());
                    recordEntity.setAdjustUserId(userInfo.getUserId());
                    recordEntity.setAdjustUserName(userInfo.getUserName());
                }
                recordEntity.setBeforeCommissionRate(rkContractSettlementCrForm.getOldCommissionRate());
                recordEntity.setAfterCommissionRate(entity.getCommissionRate());
                // The same rule applies to the commission rate, filling the planAdjust fields.
                if (ObjectUtil.isNotEmpty(recordEntity.getAfterCommissionRate())) {
                    recordEntity.setPlanAdjustTime(new Date());
                    recordEntity.setPlanAdjustUserId(userInfo.getUserId());
                    recordEntity.setPlanAdjustUserName(userInfo.getUserName());
                }
                recordEntity.setPlanAdjustDescription(rkContractSettlementCrForm.getPlanAdjustDescription());
                rkContractSettlementRecordService.save(recordEntity);
            }
        } else {
            // Each handle is processed in order, one contract at a time. A handle whose contract
            // already has a row updates it; otherwise a new row is inserted. Each handle then gets
            // exactly one history row.
            List<RkContractSettlementHandleVO> handleList = rkContractSettlementCrForm.getHandleList();
            handleList.stream().forEach(handle -> {
                // entity holds whichever row was updated or created, so the history row below can
                // take its id and rates from either path.
                RkContractSettlementEntity entity = null;
                RkContractSettlementEntity settlementEntity = getInfoByContractId(handle.getContractId());
                if (ObjectUtil.isNotEmpty(settlementEntity)) {
                    // Unlike single mode, both rates are set from the handle with no emptiness
                    // check.
                    settlementEntity.setBaseFeeRate(handle.getBaseFeeRate());
                    settlementEntity.setCommissionRate(handle.getCommissionRate());
                    this.updateById(settlementEntity);
                    entity = settlementEntity;
                } else {
                    String mainId = RandomUtil.uuId();
                    entity = new RkContractSettlementEntity();
                    entity.setId(mainId);
                    entity.setContractId(handle.getContractId());
                    entity.setBaseFeeRate(handle.getBaseFeeRate());
                    entity.setCommissionRate(handle.getCommissionRate());
                    entity.setCreatorUserId(userInfo.getUserId());
                    entity.setCreatorTime(new Date());
                    this.save(entity);
                }
                RkContractSettlementRecordEntity recordEntity = new RkContractSettlementRecordEntity();
                recordEntity.setContractId(entity.getContractId());
                recordEntity.setId(RandomUtil.uuId());
                recordEntity.setSettlementId(entity.getId());
                recordEntity.setBeforeBaseFeeRate(handle.getOldFeeRate());
                // After values come from the saved entity, and before values come from the
                // handle's old rates.
                recordEntity.setAfterBaseFeeRate(entity.getBaseFeeRate());
                recordEntity.setAdjustFeeRateDescription(handle.getAdjustFeeRateDescription());
                // Stamping follows the same non-empty rules as the single-contract insert.
                if (ObjectUtil.isNotEmpty(recordEntity.getAfterBaseFeeRate())) {
                    recordEntity.setAdjustTime(new Date());
                    recordEntity.setAdjustUserId(userInfo.getUserId());
                    recordEntity.setAdjustUserName(userInfo.getUserName());
                }
                recordEntity.setBeforeCommissionRate(handle.getOldCommissionRate());
                recordEntity.setAfterCommissionRate(entity.getCommissionRate());
                if (ObjectUtil.isNotEmpty(recordEntity.getAfterCommissionRate())) {
                    recordEntity.setPlanAdjustTime(new Date());
                    recordEntity.setPlanAdjustUserId(userInfo.getUserId());
                    recordEntity.setPlanAdjustUserName(userInfo.getUserName());
                }
                recordEntity.setPlanAdjustDescription(handle.getPlanAdjustDescription());
                rkContractSettlementRecordService.save(recordEntity);
            });
        }
    }

    /**
     * Replaces the row's fields from the form without consulting the contract id, and saves no
     * history row, unlike create.
     */
    @Override
    @DSTransactional
    public void update(String id, RkContractSettlementUpForm rkContractSettlementUpForm) {
        UserInfo userInfo = userProvider.get();
        RkContractSettlementEntity entity = getInfo(id);
        if (entity != null) {
            // The row written is the one with the id argument, whatever id the form carries.
            // Nothing happens if no row has that id.
            RkContractSettlementEntity subentity = JsonUtil.getJsonToBean(rkContractSettlementUpForm, RkContractSettlementEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * saveSettlement depends on at most one row per contract. getOne returns null when there is
     * none, and MyBatis-Plus raises an exception when more than one row matches.
     */
    @Override
    public RkContractSettlementEntity getInfoByContractId(String contractId) {
        QueryWrapper<RkContractSettlementEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSettlementEntity::getContractId, contractId);
        return this.getOne(queryWrapper);
    }

    /**
     * Returns every row for the contract, or an empty list; unlike getInfoByContractId, it
     * tolerates duplicates.
     */
    @Override
    public List<RkContractSettlementEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractSettlementEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSettlementEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    /**
     * A null entity is ignored. Only the settlement row is removed; history rows pointing at it
     * are left in place.
     */
    @Override
    @DSTransactional
    public void delete(RkContractSettlementEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
