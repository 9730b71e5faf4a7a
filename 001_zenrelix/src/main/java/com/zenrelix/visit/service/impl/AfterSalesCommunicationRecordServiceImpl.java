/*
 * Manages field follow-up communication records and keeps the linked after-sales maintenance plan
 * in step with them. The list methods build a MyBatis-Plus query from the pagination filters plus
 * an optional sort column resolved by reflection. They then either page the query into the
 * pagination object or return all rows. Creating a record also copies its content, next date and
 * follow status into the maintenance plan named by the form's maintenance id, within one
 * @DSTransactional call. Other methods read, update, count or delete records by id or by
 * maintenance id, and collect maintenance ids of records older than 365 days.
 */
package com.zenrelix.visit.service.impl;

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
import com.zenrelix.contract.utils.AllMaintenanceTypeEnum;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesCommunicationRecordEntity;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.mapper.AfterSalesCommunicationRecordMapper;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordCrForm;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordPagination;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordUpForm;
import com.zenrelix.visit.service.AfterSalesCommunicationRecordService;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.utils.HolidayUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 外勤跟访沟通记录配置
 *
 */
@Service
public class AfterSalesCommunicationRecordServiceImpl extends ServiceImpl<AfterSalesCommunicationRecordMapper, AfterSalesCommunicationRecordEntity> implements AfterSalesCommunicationRecordService {
    /**
     * Supplies the current user; create reads its user id as the plan's latest communicator.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Reads and writes the maintenance plan that create updates together with the new record.
     */
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    /**
     * Returns one page of records filtered by optional maintenance id and contacts id, sorted by
     * sidx or else newest id first.
     */
    @Override
    public List<AfterSalesCommunicationRecordEntity> getList(AfterSalesCommunicationRecordPagination afterSalesCommunicationRecordPagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesCommunicationRecordNum = 0;
        QueryWrapper<AfterSalesCommunicationRecordEntity> afterSalesCommunicationRecordQueryWrapper = new QueryWrapper<>();
        // Both filters are LIKE matches, so a maintenance id of "12" also finds records whose
        // maintenance id merely contains "12". An empty or null value adds no condition.
        if (StringUtils.isNotEmpty(afterSalesCommunicationRecordPagination.getMaintenanceId())) {
            afterSalesCommunicationRecordNum++;
            afterSalesCommunicationRecordQueryWrapper.lambda().like(AfterSalesCommunicationRecordEntity::getMaintenanceId, afterSalesCommunicationRecordPagination.getMaintenanceId());
        }
        if (StringUtils.isNotEmpty(afterSalesCommunicationRecordPagination.getContactsId())) {
            afterSalesCommunicationRecordNum++;
            afterSalesCommunicationRecordQueryWrapper.lambda().like(AfterSalesCommunicationRecordEntity::getContactsId, afterSalesCommunicationRecordPagination.getContactsId());
        }


        if(AllIdList.size()>0){
            afterSalesCommunicationRecordQueryWrapper.lambda().in(AfterSalesCommunicationRecordEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(afterSalesCommunicationRecordPagination.getSidx())) {
            afterSalesCommunicationRecordQueryWrapper.lambda().orderByDesc(AfterSalesCommunicationRecordEntity::getId);
        } else {
            try{
                // sidx must be the Java field name of a declared entity field. The column name is
                // read from its @TableField value. An unknown name only prints a stack trace, and
                // the query then falls back to the default order. A sort of "asc" in any case sorts
                // ascending; any other value sorts descending.
                String sidx = afterSalesCommunicationRecordPagination.getSidx();
                AfterSalesCommunicationRecordEntity afterSalesCommunicationRecordEntity = new AfterSalesCommunicationRecordEntity();
                // getDeclaredField looks only at fields declared on the entity class itself, so a
                // field inherited from a superclass counts as unknown and takes the fallback
                // order.
                Field declaredField = afterSalesCommunicationRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort is applied to the raw column name from the annotation, after the
                // filters already on the wrapper.
                afterSalesCommunicationRecordQueryWrapper = "asc".equals(afterSalesCommunicationRecordPagination.getSort().toLowerCase()) ? afterSalesCommunicationRecordQueryWrapper.orderByAsc(value) : afterSalesCommunicationRecordQueryWrapper.orderByDesc(value);
            }catch(NoSuchFieldException e){
                e.printStackTrace();
                afterSalesCommunicationRecordQueryWrapper.lambda().orderByDesc(AfterSalesCommunicationRecordEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // currentPage and pageSize from the pagination choose the page. The page's records and
            // its total from IPage.getTotal are handed to setData, whose result is returned.
            Page<AfterSalesCommunicationRecordEntity> page = new Page<>(afterSalesCommunicationRecordPagination.getCurrentPage(), afterSalesCommunicationRecordPagination.getPageSize());
            IPage<AfterSalesCommunicationRecordEntity> userIPage = this.page(page, afterSalesCommunicationRecordQueryWrapper);
            return afterSalesCommunicationRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesCommunicationRecordEntity> list = new ArrayList<>();
            return afterSalesCommunicationRecordPagination.setData(list, list.size());
        }
    }

    /**
     * 列表
     *
     * @param afterSalesCommunicationRecordPagination 沟通记录分页模型
     */
    @Override
    public List<AfterSalesCommunicationRecordEntity> getTypeList(AfterSalesCommunicationRecordPagination afterSalesCommunicationRecordPagination, String dataType){
        // Uses the same contacts filter and sorting as getList but has no maintenance id filter;
        // dataType then chooses between one page and the full list.
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesCommunicationRecordNum = 0;
        QueryWrapper<AfterSalesCommunicationRecordEntity> afterSalesCommunicationRecordQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(afterSalesCommunicationRecordPagination.getContactsId())) {
            afterSalesCommunicationRecordNum++;
            afterSalesCommunicationRecordQueryWrapper.lambda().like(AfterSalesCommunicationRecordEntity::getContactsId, afterSalesCommunicationRecordPagination.getContactsId());
        }
        if(AllIdList.size()>0){
            afterSalesCommunicationRecordQueryWrapper.lambda().in(AfterSalesCommunicationRecordEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(afterSalesCommunicationRecordPagination.getSidx())) {
            afterSalesCommunicationRecordQueryWrapper.lambda().orderByDesc(AfterSalesCommunicationRecordEntity::getId);
        } else {
            try{
                // sidx resolves to the @TableField column exactly as in getList, and an unknown or
                // unannotated field falls back to descending id.
                String sidx = afterSalesCommunicationRecordPagination.getSidx();
                AfterSalesCommunicationRecordEntity afterSalesCommunicationRecordEntity = new AfterSalesCommunicationRecordEntity();
                Field declaredField = afterSalesCommunicationRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort is called whenever sidx resolves, so sort must be non-null then. For
                // example, a valid sidx with a null sort throws NullPointerException, which the
                // NoSuchFieldException handler does not catch.
                afterSalesCommunicationRecordQueryWrapper = "asc".equals(afterSalesCommunicationRecordPagination.getSort().toLowerCase()) ? afterSalesCommunicationRecordQueryWrapper.orderByAsc(value) : afterSalesCommunicationRecordQueryWrapper.orderByDesc(value);
            }catch(NoSuchFieldException e){
                e.printStackTrace();
                afterSalesCommunicationRecordQueryWrapper.lambda().orderByDesc(AfterSalesCommunicationRecordEntity::getId);
            }
        }
        // Only the string "0" pages the result into the pagination. Any other value, including
        // null, takes the else branch.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<AfterSalesCommunicationRecordEntity> page = new Page<>(afterSalesCommunicationRecordPagination.getCurrentPage(), afterSalesCommunicationRecordPagination.getPageSize());
                IPage<AfterSalesCommunicationRecordEntity> userIPage = this.page(page, afterSalesCommunicationRecordQueryWrapper);
                return afterSalesCommunicationRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesCommunicationRecordEntity> list = new ArrayList<>();
                return afterSalesCommunicationRecordPagination.setData(list, list.size());
            }
        }else{
            // The full list ignores currentPage and pageSize and leaves the pagination untouched,
            // so its size is bounded only by the contacts filter.
            return this.list(afterSalesCommunicationRecordQueryWrapper);
        }
    }
    /**
     * 信息
     *
     * @param id 主键值
     */
    @Override
    public AfterSalesCommunicationRecordEntity getInfo(String id){
        // getOne yields null when no row has this id, which update and callers rely on as the
        // not-found signal.
        QueryWrapper<AfterSalesCommunicationRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesCommunicationRecordEntity::getId, id);
        return this.getOne(queryWrapper);
    }
    /**
     * 创建
     * @param afterSalesCommunicationRecordCrForm 沟通记录创建表单模型
     */
    @DSTransactional
    @Override
    public void create(AfterSalesCommunicationRecordCrForm afterSalesCommunicationRecordCrForm) throws ParseException {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        // The form is converted through a JSON round trip, so only properties with matching names
        // carry over; the fresh uuid then becomes the record id.
        AfterSalesCommunicationRecordEntity entity = JsonUtil.getJsonToBean(afterSalesCommunicationRecordCrForm, AfterSalesCommunicationRecordEntity.class);
        entity.setId(mainId);
        //更新售后维护计划节点
        AfterSalesMaintenanceEntity info = afterSalesMaintenanceService.getInfo(afterSalesCommunicationRecordCrForm.getMaintenanceId());
        // If no maintenance plan is found, the record is still saved and no plan is touched.
        if(ObjectUtil.isNotEmpty(info)){
            info.setLatestCommunicator(userInfo.getUserId());
            // The plan's latest-communication fields take the current user, the current formatted
            // time and this record's content, and its next communication date becomes the record's
            // recommunication date.
            info.setLatestCommunicationTime(HolidayUtil.getNowFormat());
            info.setLatestCommunicationContent(entity.getCommunicationContent());
            info.setNextCommunicationDate(entity.getRecommunicationDate());
            // Follow status is set to the normal-follow type on every new record, whatever its
            // previous value; warranty state and follow remark come straight from the form.
            info.setFollowStatus(AllMaintenanceTypeEnum.NORMALFOLLOW.getType());
            info.setWarrantyState(afterSalesCommunicationRecordCrForm.getWarrantyState());
            info.setFollowRemark(afterSalesCommunicationRecordCrForm.getFollowRemark());
            // The plan update runs before the record insert, and under @DSTransactional a failure
            // in save also rolls back this update.
            afterSalesMaintenanceService.update(info.getId(),info);
        }
        this.save(entity);
    }

    /**
     * 更新
     *
     * @param afterSalesCommunicationRecordUpForm 沟通记录更新表单模型
     */
    @DSTransactional
    @Override
    public void update(String id, AfterSalesCommunicationRecordUpForm afterSalesCommunicationRecordUpForm){
        UserInfo userInfo = userProvider.get();
        // The path id is checked for an existing record and then set on the converted form, so
        // updateById writes the row named by the path id.
        AfterSalesCommunicationRecordEntity entity = getInfo(id);
        // When the id has no record, nothing is written and no error is raised.
        if (entity != null) {
            AfterSalesCommunicationRecordEntity subentity = JsonUtil.getJsonToBean(afterSalesCommunicationRecordUpForm, AfterSalesCommunicationRecordEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }
    /**
     * 查询沟通记录
     *
     * @param id 售后维护id
     */
    @Override
    public List<AfterSalesCommunicationRecordEntity> byMaintenanceIdList(String id){
        QueryWrapper<AfterSalesCommunicationRecordEntity> queryWrapper = new QueryWrapper<>();
        // Returns every record of one maintenance plan, with no paging and no ORDER BY.
        queryWrapper.lambda().eq(AfterSalesCommunicationRecordEntity::getMaintenanceId, id);
        return this.list(queryWrapper);
    }

    /**
     * 查询创建超过365天的沟通记录对应的售后维护id
     */
    @Override
    public List<String> getSupertimeList(){
        // The cutoff is 365 days back from the current local time, and only records created
        // strictly before it match.
        LocalDateTime threeHundredSixtyFiveDaysAgo = LocalDateTime.now().minus(365, ChronoUnit.DAYS);

        QueryWrapper<AfterSalesCommunicationRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().lt(AfterSalesCommunicationRecordEntity::getCreatorTime, threeHundredSixtyFiveDaysAgo);

        List<AfterSalesCommunicationRecordEntity> list = this.list(queryWrapper);
        // One id is returned per old record with no de-duplication. A plan with three old records
        // appears three times, and a record without a maintenance id contributes null.
        List<String> maintenanceIdList = list.stream().map(AfterSalesCommunicationRecordEntity::getMaintenanceId).collect(Collectors.toList());
        return maintenanceIdList;
    }

    /**
     * 查询沟通记录个数
     *
     * @param id 售后维护id
     */
    @Override
    public long getMainCount(String id){
        QueryWrapper<AfterSalesCommunicationRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesCommunicationRecordEntity::getMaintenanceId, id);
        // Returns 0 when the plan has no records.
        return this.count(queryWrapper);
    }

    /**
     * 删除
     *
     * @param entity 沟通记录实体对象
     */
    @DSTransactional
    @Override
    public void delete(AfterSalesCommunicationRecordEntity entity){
        // A null entity is ignored. Otherwise the row is removed by primary key alone, so the
        // entity's other fields play no part.
        if (entity != null){
            this.removeById(entity.getId());
        }
    }
}
