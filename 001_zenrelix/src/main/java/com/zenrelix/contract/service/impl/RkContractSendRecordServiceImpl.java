/*
 * Manages payment-received records that belong to contracts, and keeps each contract's received
 * total and latest receipt time in step with those records. The listing methods build a
 * MyBatis-Plus query that keeps only records with enabled mark 1, add optional filters and a sort
 * from the pagination object, then either page the query or return every matching row. createSend
 * saves a record and adds its amount to the contract. deleteSendRecord soft-deletes a record,
 * subtracts its amount and recomputes the latest receipt time from the remaining records through
 * getListByContractId. Each of these two runs as one DSTransactional unit, so the record write and
 * the contract write succeed or fail together.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractSendRecordEntity;
import com.zenrelix.contract.mapper.RkContractSendRecordMapper;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordCrForm;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordPagination;
import com.zenrelix.contract.service.RkContractSendRecordService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 收款记录
 *
 */
@Service
public class RkContractSendRecordServiceImpl extends ServiceImpl<RkContractSendRecordMapper, RkContractSendRecordEntity> implements RkContractSendRecordService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractService contractService;
    @Override
    public List<RkContractSendRecordEntity> getList(RkContractSendRecordPagination rkContractSendRecordPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int rkContractSendRecordNum=0;
        QueryWrapper<RkContractSendRecordEntity> rkContractSendRecordQueryWrapper = new QueryWrapper();
        // Soft-deleted records have enabled mark 0, so this base condition hides them from every
        // listing built on this wrapper.
        rkContractSendRecordQueryWrapper.lambda().eq(RkContractSendRecordEntity::getEnabledMark,1);
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        // The request header decides whether the PC or the app data-permission branch below
        // applies.
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            // The authorize service returns a wrapper with the menu's data-permission conditions
            // added. An empty result means the user may see nothing, so an empty list is returned
            // without querying.
            Object rkContractSendRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractSendRecordQueryWrapper, rkContractSendRecordPagination.getMenuId(), "rkContractSendRecord"));
            if (ObjectUtil.isEmpty(rkContractSendRecordObj)) {
                return new ArrayList<>();
            }
            rkContractSendRecordQueryWrapper = (QueryWrapper<RkContractSendRecordEntity>) rkContractSendRecordObj;
            rkContractSendRecordNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object rkContractSendRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractSendRecordQueryWrapper,rkContractSendRecordPagination.getMenuId(), "rkContractSendRecord"));
            if (ObjectUtil.isEmpty(rkContractSendRecordObj)) {
                return new ArrayList<>();
            }
            rkContractSendRecordQueryWrapper = (QueryWrapper<RkContractSendRecordEntity>) rkContractSendRecordObj;
            rkContractSendRecordNum++;
        }
        //创建时间检索
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getCreatorTime())){
            rkContractSendRecordNum++;
            List<String> CreatorTimeList= rkContractSendRecordPagination.getCreatorTime();
            // The creation-time filter expects two epoch-millisecond strings. A list with fewer
            // than two entries throws IndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException.
            Long fir=Long.valueOf(CreatorTimeList.get(0));
            Long sec=Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is used exactly as given. The upper bound is cut to its calendar day
            // and extended to 23:59:59, so a second value at 10:00 on some day still includes
            // every record created later that day.
            rkContractSendRecordQueryWrapper.lambda().ge(RkContractSendRecordEntity::getCreatorTime, new Date(fir)).le(RkContractSendRecordEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //收款金额
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getSendAmount())){
            rkContractSendRecordNum++;
            // MyBatis-Plus like wraps the value in % on both sides, so this is a contains match
            // rather than an equality test on the amount.
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getSendAmount,rkContractSendRecordPagination.getSendAmount());
        }
        //合同编号
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getContractId())){
            rkContractSendRecordNum++;
            // The contract id is also matched by substring, so a short value can match several
            // contracts.
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getContractId,rkContractSendRecordPagination.getContractId());
        }
        //说明
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getDescription())){
            rkContractSendRecordNum++;
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getDescription,rkContractSendRecordPagination.getDescription());
        }
        if (AllIdList.size()>0){
            rkContractSendRecordQueryWrapper.lambda().in(RkContractSendRecordEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkContractSendRecordPagination.getSidx())){
            // Without a sort field, rows come back in descending id order.
            rkContractSendRecordQueryWrapper.lambda().orderByDesc(RkContractSendRecordEntity::getId);
        }else {
            try {
                String sidx=rkContractSendRecordPagination.getSidx();
                RkContractSendRecordEntity rkContractSendRecordEntity=new RkContractSendRecordEntity();
                // sidx must be a declared field name of the entity, and the column name comes from
                // that field's TableField value. An unknown name is only printed, and the query
                // then falls back to the default id order.
                Field field=rkContractSendRecordEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name comes from the field's TableField annotation and is passed as
                // raw text to orderBy. Only names of annotated entity fields can reach the SQL
                // this way.
                sidx = tableField.value();
                // The sort direction is compared case-insensitively, and any value other than asc
                // gives descending order. A null sort with a non-empty sidx throws
                // NullPointerException, which the catch below does not handle.
                rkContractSendRecordQueryWrapper= "asc".equals(rkContractSendRecordPagination.getSort().toLowerCase())?rkContractSendRecordQueryWrapper.orderByAsc(sidx):rkContractSendRecordQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractSendRecordQueryWrapper.lambda().orderByDesc(RkContractSendRecordEntity::getId);
            }
        }
        if((total>0&&AllIdList.size()>0)||total==0){
            // The page is built from the requested page number and size. this.page then runs both
            // the count query and the limited select.
            Page<RkContractSendRecordEntity> page=new Page(rkContractSendRecordPagination.getCurrentPage(), rkContractSendRecordPagination.getPageSize());
            IPage<RkContractSendRecordEntity> userIPage=this.page(page,rkContractSendRecordQueryWrapper);
            return rkContractSendRecordPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<RkContractSendRecordEntity> list = new ArrayList();
            return rkContractSendRecordPagination.setData(list,list.size());
        }
    }


    @Override
    public List<RkContractSendRecordEntity> getTypeList(RkContractSendRecordPagination rkContractSendRecordPagination, String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int rkContractSendRecordNum=0;
        QueryWrapper<RkContractSendRecordEntity> rkContractSendRecordQueryWrapper = new QueryWrapper();
        rkContractSendRecordQueryWrapper.lambda().eq(RkContractSendRecordEntity::getEnabledMark,1);
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object rkContractSendRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractSendRecordQueryWrapper, rkContractSendRecordPagination.getMenuId(), "rkContractSendRecord"));
            if (ObjectUtil.isEmpty(rkContractSendRecordObj)) {
                return new ArrayList<>();
            }
            rkContractSendRecordQueryWrapper = (QueryWrapper<RkContractSendRecordEntity>) rkContractSendRecordObj;
            rkContractSendRecordNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object rkContractSendRecordObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractSendRecordQueryWrapper,rkContractSendRecordPagination.getMenuId(), "rkContractSendRecord"));
            if (ObjectUtil.isEmpty(rkContractSendRecordObj)) {
                return new ArrayList<>();
            }
            rkContractSendRecordQueryWrapper = (QueryWrapper<RkContractSendRecordEntity>) rkContractSendRecordObj;
            rkContractSendRecordNum++;
        }
        //创建时间检索
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getCreatorTime())){
            rkContractSendRecordNum++;
            List<String> CreatorTimeList= rkContractSendRecordPagination.getCreatorTime();
            Long fir=Long.valueOf(CreatorTimeList.get(0));
            Long sec=Long.valueOf(CreatorTimeList.get(1));
            rkContractSendRecordQueryWrapper.lambda().ge(RkContractSendRecordEntity::getCreatorTime, new Date(fir)).le(RkContractSendRecordEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //收款金额
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getSendAmount())){
            rkContractSendRecordNum++;
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getSendAmount,rkContractSendRecordPagination.getSendAmount());
        }
        //合同编号
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getContractId())){
            rkContractSendRecordNum++;
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getContractId,rkContractSendRecordPagination.getContractId());
        }
        //说明
        if (ObjectUtil.isNotEmpty(rkContractSendRecordPagination.getDescription())){
            rkContractSendRecordNum++;
            rkContractSendRecordQueryWrapper.lambda().like(RkContractSendRecordEntity::getDescription,rkContractSendRecordPagination.getDescription());
        }
        if (AllIdList.size()>0){
            rkContractSendRecordQueryWrapper.lambda().in(RkContractSendRecordEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkContractSendRecordPagination.getSidx())){
            rkContractSendRecordQueryWrapper.lambda().orderByDesc(RkContractSendRecordEntity::getId);
        }else {
            try {
                String sidx=rkContractSendRecordPagination.getSidx();
                RkContractSendRecordEntity rkContractSendRecordEntity=new RkContractSendRecordEntity();
                Field field=rkContractSendRecordEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = tableField.value();
                rkContractSendRecordQueryWrapper= "asc".equals(rkContractSendRecordPagination.getSort().toLowerCase())?rkContractSendRecordQueryWrapper.orderByAsc(sidx):rkContractSendRecordQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractSendRecordQueryWrapper.lambda().orderByDesc(RkContractSendRecordEntity::getId);
            }
        }
        // Only the exact string 0 selects paging. Null or any other value falls through to the
        // unpaged list, which is not passed through setData, so the pagination total stays
        // unchanged.
        if ("0".equals(dataType)) {
            if((total>0&&AllIdList.size()>0)||total==0){
                Page<RkContractSendRecordEntity> page=new Page(rkContractSendRecordPagination.getCurrentPage(), rkContractSendRecordPagination.getPageSize());
                IPage<RkContractSendRecordEntity> userIPage=this.page(page,rkContractSendRecordQueryWrapper);
                return rkContractSendRecordPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else {
                List<RkContractSendRecordEntity> list = new ArrayList();
                return rkContractSendRecordPagination.setData(list,list.size());
            }
        } else {
            return this.list(rkContractSendRecordQueryWrapper);
        }
    }
    @Override
    public  RkContractSendRecordEntity getInfo(String id){
        QueryWrapper<RkContractSendRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSendRecordEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractSendRecordEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkContractSendRecordEntity entity){
        // The path id overwrites any id carried in the entity, so the row that gets updated is
        // always the one named by the id argument.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkContractSendRecordEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteByContractId(String contractId) {
        UpdateWrapper<RkContractSendRecordEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractSendRecordEntity::getEnabledMark,0).eq(RkContractSendRecordEntity::getContractId,contractId);
        this.update(updateWrapper);
    }

    /**
     * 删除合同收款
     *
     * @param entity
     */
    @Override
    @DSTransactional
    public void deleteSendRecord(RkContractSendRecordEntity entity) {
        if (entity != null) {
            // The record is marked disabled before the remaining records are listed below. If the
            // order were reversed, the record being removed could still supply the contract's last
            // receipt time.
            entity.setEnabledMark(0);
            this.update(entity.getId(), entity);
            //更新合同
            RkContractEntity byId = contractService.getById(entity.getContractId());
            if(!ObjectUtil.isEmpty(byId)){
                // The removed record's amount is taken off the contract's received total, so a
                // total of 1000 minus a record of 300 leaves 700.
                BigDecimal substract = MathUtils.substract(byId.getActSendAmount(), entity.getSendAmount());
                byId.setActSendAmount(substract);
                List<RkContractSendRecordEntity> listByContractId = getListByContractId(entity.getContractId());
                if(CollectionUtil.isNotEmpty(listByContractId)){
                    // getListByContractId sorts by receipt time descending, so the first remaining
                    // record holds the latest receipt time.
                    byId.setLastSendTime(listByContractId.get(0).getSendTime());
                }
                contractService.update(byId.getId(),byId);
                // When no enabled record remains, a separate wrapper update sets the last receipt
                // time column explicitly to null. This clears the value the contract carried
                // before the deletion.
                if(CollectionUtil.isEmpty(listByContractId)){
                    UpdateWrapper<RkContractEntity> UpdateWrapper = new UpdateWrapper<>();
                    UpdateWrapper.lambda().set(RkContractEntity::getLastSendTime, null).eq(RkContractEntity::getId, byId.getId());
                    contractService.update(UpdateWrapper);
                }
            }
        }
    }

    @Override
    @DSTransactional
    public HashMap createSend(RkContractSendRecordCrForm rkContractSendRecordCrForm) {
        HashMap map = MapUtil.newHashMap();
        RkContractEntity byId = contractService.getById(rkContractSendRecordCrForm.getContractId());
        if(ObjectUtil.isEmpty(byId)){
            map.put("error", "合同不存在");
            return map;
        }
        // The new record gets a fresh UUID id and the current user's organization id as its
        // company.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The form is copied into a new entity through a JSON round trip, so fields with matching
        // names carry over.
        RkContractSendRecordEntity entity = JsonUtil.getJsonToBean(rkContractSendRecordCrForm, RkContractSendRecordEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setEnabledMark(1);
        this.save(entity);
        // The contract's last receipt time only moves forward. It is set when empty, and otherwise
        // replaced only when the new receipt time is later, so back-dating a payment keeps the
        // stored time. A null receipt time on the form throws NullPointerException in the before
        // call when the contract already has a time.
        if(ObjectUtil.isEmpty(byId.getLastSendTime())){
            byId.setLastSendTime(rkContractSendRecordCrForm.getSendTime());
        }else {
            if(byId.getLastSendTime().before(rkContractSendRecordCrForm.getSendTime())){
                byId.setLastSendTime(rkContractSendRecordCrForm.getSendTime());
            }
        }
        // The form amount is converted to BigDecimal and added to the contract's received total,
        // so 700 plus a new 300 gives 1000.
        BigDecimal add = MathUtils.add(byId.getActSendAmount(), MathUtils.toBigDecimal(rkContractSendRecordCrForm.getSendAmount()));
        byId.setActSendAmount(add);
        contractService.update(byId.getId(),byId);
        return map;
    }

    @Override
    public List<RkContractSendRecordEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractSendRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractSendRecordEntity::getEnabledMark,1).eq(RkContractSendRecordEntity::getContractId,contractId).orderByDesc(RkContractSendRecordEntity::getSendTime);
        return this.list(queryWrapper);
    }

    @Override
    public boolean updateAgent(String agentName,String agentId,String contractId) {
        UpdateWrapper<RkContractSendRecordEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractSendRecordEntity::getAgentId,agentId).set(RkContractSendRecordEntity::getAgentName,agentName).eq(RkContractSendRecordEntity::getContractId,contractId);
        return this.update(updateWrapper);
    }
}
