/*
 * Serves the after-sales parts records (detail rows linked to a repair by repairId) with basic
 * create, read, update and delete calls plus two filtered reads. getList first collects the ids of
 * repairs whose schedule is "1". For users who are not administrators, that list is narrowed by
 * their data permission. It then filters the detail rows to those repairs, adds optional name,
 * type, state, applicant, date-range and keyword conditions, and sorts and pages them.
 * getMaintainRemindPast uses the same schedule filter without permission checks and keeps details
 * whose return time has passed. Both reads query the parent repairs first, because the detail
 * query needs their ids.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairDetailMapper;
import com.zenrelix.visit.mapper.AfterSalesRepairMapper;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailPagination;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailUpForm;
import com.zenrelix.visit.service.AfterSalesRepairDetailService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后配件表
 */
@Service
class AfterSalesRepairDetailServiceImpl extends ServiceImpl<AfterSalesRepairDetailMapper, AfterSalesRepairDetailEntity> implements AfterSalesRepairDetailService {

    @Autowired
    private DblinkService dblinkService;
    /**
     * Supplies the current user, read in getList for the administrator check.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesRepairDetailMapper afterSalesRepairDetailMapper;
    /**
     * Reads parent repair rows; getList and getMaintainRemindPast use it to turn the schedule
     * filter into a list of repair ids.
     */
    @Autowired
    private AfterSalesRepairMapper afterSalesRepairMapper;
    /**
     * Builds the data-permission conditions that getList adds to the repair query for users who
     * are not administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;



    /**
     * Inserts the entity as given; no fields are filled in here.
     */
    @Override
    public void increase(AfterSalesRepairDetailEntity entity) {
        this.save(entity);
    }

    /**
     * Returns one page of detail rows and also stores the records and total on the pagination
     * object through setData, so callers can read either. The repair ids found by the first query
     * bound every detail result.
     */
    @Override
    public List<AfterSalesRepairDetailEntity> getList(AfterSalesRepairDetailPagination afterSalesRepairDetailPagination) {
        String userId = userProvider.get().getUserId();
        List<String>AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesRepairDetailNum = 0;
        QueryWrapper<AfterSalesRepairEntity> repairQueryWrapper = new QueryWrapper<>();
        //判断数据权限,pc是否有特殊权限  AuthorizeCondition
        boolean pcPermission = true;
        boolean appPermission = true;
        //数据权限标识
        String pc = "pc";
        // A missing "jsbos-origin" header, or any value other than "pc", takes the app branch
        // below.
        boolean isPc = pc.equals(ServletUtils.getHeader("jsbos-origin"));
        // The pc and app branches run the same permission lookup against the after_sales_repair
        // table and menu id; only the header decides which one runs, and administrators skip both.
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // getCondition receives the current wrapper and returns a wrapper carrying the
                // user's data-permission conditions; an empty result means the user may see no
                // repairs, so an empty list is returned before any detail query runs.
                Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(repairQueryWrapper, afterSalesRepairDetailPagination.getMenuId(), "after_sales_repair"));
                if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                    return new ArrayList<>();
                }
                repairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(repairQueryWrapper, afterSalesRepairDetailPagination.getMenuId(), "after_sales_repair"));
                if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                    return new ArrayList<>();
                }
                repairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
            }
        }

        // Only repairs with schedule "1" count; their ids become the repairId filter for the
        // detail query below.
        repairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getSchedule,"1");
        List<AfterSalesRepairEntity> entities = afterSalesRepairMapper.selectList(repairQueryWrapper);
        List<String> ids = entities.stream().map(AfterSalesRepairEntity::getId).collect(Collectors.toList());

        QueryWrapper<AfterSalesRepairDetailEntity> afterSalesRepairDetailQueryWrapper = new QueryWrapper<>();

        //配件名称
        if (StringUtils.isNotEmpty(afterSalesRepairDetailPagination.getHardwareName())) {
            afterSalesRepairDetailNum++;
            // like matches anywhere in the value, so a name of "pump" also finds "oil pump seal";
            // the type filter works the same way, while state and applicant need exact equality.
            afterSalesRepairDetailQueryWrapper.lambda().like(AfterSalesRepairDetailEntity::getHardwareName, afterSalesRepairDetailPagination.getHardwareName());
        }
        //配件类型
        if (StringUtils.isNotEmpty(afterSalesRepairDetailPagination.getType())) {
            afterSalesRepairDetailNum++;
            afterSalesRepairDetailQueryWrapper.lambda().like(AfterSalesRepairDetailEntity::getType, afterSalesRepairDetailPagination.getType());
        }
        //配件状态
        if (StringUtils.isNotEmpty(afterSalesRepairDetailPagination.getState())) {
            afterSalesRepairDetailNum++;
            afterSalesRepairDetailQueryWrapper.lambda().eq(AfterSalesRepairDetailEntity::getState, afterSalesRepairDetailPagination.getState());
        }
        //申请人筛选
        if (StringUtils.isNotEmpty(afterSalesRepairDetailPagination.getUserId())) {
            afterSalesRepairDetailNum++;
            afterSalesRepairDetailQueryWrapper.lambda().eq(AfterSalesRepairDetailEntity::getCreatorUserId, afterSalesRepairDetailPagination.getUserId());
        }
        // The time range is a list of epoch milliseconds and must hold at least two values when it
        // is not empty, since index 1 is read below.
        if (afterSalesRepairDetailPagination.getStartTime() != null && afterSalesRepairDetailPagination.getStartTime().size() > 0) {
            afterSalesRepairDetailPagination.setStartTimes (new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesRepairDetailPagination.getStartTime().get(0))));
            // One day (86,400,000 ms) is added to the end before formatting, so a range ending at
            // midnight of the 10th becomes the date string of the 11th and rows created during the
            // 10th still fall inside between.
            afterSalesRepairDetailPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesRepairDetailPagination.getStartTime().get(1) + 24 * 60 * 60 * 1000)));
            afterSalesRepairDetailQueryWrapper.lambda().between(AfterSalesRepairDetailEntity::getCreatorTime, afterSalesRepairDetailPagination.getStartTimes(), afterSalesRepairDetailPagination.getEndTime());
        }
        //关键字（运单号或商品名称或备注）
        if (StringUtils.isNotEmpty(afterSalesRepairDetailPagination.getKeyword())) {
            afterSalesRepairDetailNum++;
            // The nested and keeps the four OR-ed likes in one parenthesised group, so the keyword
            // only widens the match across tracking number, hardware name, explains and project
            // name and does not bypass the other conditions.
            afterSalesRepairDetailQueryWrapper.lambda().and(w -> w.like(AfterSalesRepairDetailEntity::getTrackingNumber, afterSalesRepairDetailPagination.getKeyword())
                    .or().like(AfterSalesRepairDetailEntity::getHardwareName, afterSalesRepairDetailPagination.getKeyword()).or().like(AfterSalesRepairDetailEntity::getExplains, afterSalesRepairDetailPagination.getKeyword()).or().like(AfterSalesRepairDetailEntity::getProjectName, afterSalesRepairDetailPagination.getKeyword()));
        }
        if(AllIdList.size()>0){
            afterSalesRepairDetailQueryWrapper.lambda().in(AfterSalesRepairDetailEntity::getId,AllIdList);
        }

        if(CollectionUtil.isNotEmpty(ids)){
            afterSalesRepairDetailQueryWrapper.lambda().in(AfterSalesRepairDetailEntity::getRepairId,ids);
        }else {
            // With no matching repairs the filter becomes repairId IN (''), which keeps the detail
            // query restricted instead of dropping the condition and returning details of every
            // repair.
            afterSalesRepairDetailQueryWrapper.lambda().in(AfterSalesRepairDetailEntity::getRepairId,"");
        }

        if (StringUtils.isEmpty(afterSalesRepairDetailPagination.getSidx())) {
            // Without a sort field, rows are ordered by id descending.
            afterSalesRepairDetailQueryWrapper.lambda().orderByDesc(AfterSalesRepairDetailEntity::getId);
        } else {
            try {
                String sidx = afterSalesRepairDetailPagination.getSidx();
                AfterSalesRepairDetailEntity afterSalesRepairDetailEntity = new AfterSalesRepairDetailEntity();
                // sidx must be the Java field name of the entity, not the column name. The field
                // must carry @TableField, whose value is used as the column. An unknown name is
                // logged, and the default order is added.
                Field declaredField = afterSalesRepairDetailEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc" in any letter case gives descending order; sort
                // must be non-null here, because only NoSuchFieldException is caught.
                afterSalesRepairDetailQueryWrapper = "asc".equals(afterSalesRepairDetailPagination.getSort().toLowerCase()) ? afterSalesRepairDetailQueryWrapper.orderByAsc(value) : afterSalesRepairDetailQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesRepairDetailQueryWrapper.lambda().orderByDesc(AfterSalesRepairDetailEntity::getId);
            }
        }
        /**
         * 前端筛选中的某个必填项时 或当total>0的时  AllIdList.size()>0
         * 当前端未筛选必填项时  total==0时   AllIdList.size()=0
         */
        if (total > 0 && AllIdList.size()>0 || total == 0) {
            // currentPage and pageSize come straight from the request; this.page fills in both the
            // records of that page and the total count of matching rows.
            Page<AfterSalesRepairDetailEntity> page = new Page<>(afterSalesRepairDetailPagination.getCurrentPage(), afterSalesRepairDetailPagination.getPageSize());
            IPage<AfterSalesRepairDetailEntity> userIPage = this.page(page, afterSalesRepairDetailQueryWrapper);
            return afterSalesRepairDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesRepairDetailEntity> list = new ArrayList<>();
            return afterSalesRepairDetailPagination.setData(list, list.size());
        }
    }

    @Override
    public AfterSalesRepairDetailEntity getInfo(String id) {
        // Looks up by primary key; getOne returns null when no row has this id.
        QueryWrapper<AfterSalesRepairDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesRepairDetailEntity::getId, id );
        return this.getOne(queryWrapper);
    }

    @Override
    public void update(String id, AfterSalesRepairDetailUpForm afterSalesRepairDetailUpForm) {
        // The form is copied into a new entity by JSON conversion, and the path id then overwrites
        // any id in it, so the update targets the row named by id.
        AfterSalesRepairDetailEntity entity = JsonUtil.getJsonToBean(afterSalesRepairDetailUpForm, AfterSalesRepairDetailEntity.class);
        entity.setId(id);
        this.updateById(entity);
    }

    @Override
    public void delete(AfterSalesRepairDetailEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<AfterSalesRepairDetailEntity> getAfterSalesRepairDetailList(String id) {
        QueryWrapper<AfterSalesRepairDetailEntity> queryWrapper = new QueryWrapper<>();
        // Returns every detail row of one repair, unpaged and unsorted.
        queryWrapper.lambda().eq(AfterSalesRepairDetailEntity::getRepairId,id);
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesRepairDetailEntity> getAfterSalesRepairDetailListAll(List<String> id) {
        QueryWrapper<AfterSalesRepairDetailEntity> queryWrapper = new QueryWrapper<>();
        // Matches on the detail rows' own ids, not on repairId.
        queryWrapper.lambda().in(AfterSalesRepairDetailEntity::getId,id);
        return this.list(queryWrapper);
    }

    @Override
    public void remove(QueryWrapper<AfterSalesRepairDetailEntity> queryWrapperAfterSalesRepairDetail) {
        // Deletes whatever rows the caller's wrapper matches, going through the mapper directly.
        afterSalesRepairDetailMapper.delete(queryWrapperAfterSalesRepairDetail);
    }

    @Override
    public List<AfterSalesRepairDetailEntity> getMaintainRemindPast() {

        // Collects detail rows of schedule "1" repairs whose return time is already past, with no
        // permission check and no paging.
        List<AfterSalesRepairDetailEntity>allList = new ArrayList<>();
        QueryWrapper<AfterSalesRepairEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesRepairEntity::getSchedule,"1");
        List<AfterSalesRepairEntity> entities = afterSalesRepairMapper.selectList(queryWrapper);
        List<String> idAll = new ArrayList<>();
        if(CollectionUtil.isNotEmpty(entities)){
            idAll = entities.stream().map(AfterSalesRepairEntity::getId).collect(Collectors.toList());
        }

        QueryWrapper<AfterSalesRepairDetailEntity>detailQueryWrapper = new QueryWrapper<>();
        if(CollectionUtil.isNotEmpty(idAll)){
            detailQueryWrapper.lambda().in(AfterSalesRepairDetailEntity::getRepairId,idAll);
        }else {
            // Same IN ('') guard as in getList: no matching repairs yields no details.
            detailQueryWrapper.lambda().in(AfterSalesRepairDetailEntity::getRepairId,"");
        }

        List<AfterSalesRepairDetailEntity> afterSalesRepairDetailEntities = this.list(detailQueryWrapper);
        //维保日期超出
        if(CollectionUtil.isNotEmpty(afterSalesRepairDetailEntities)){
            for (AfterSalesRepairDetailEntity entity : afterSalesRepairDetailEntities) {
                // compareTo is positive when now is later than the return time, so a part due back
                // yesterday is kept and one due tomorrow is not; every detail must have a return
                // time, because a null one makes compareTo throw.
                int i = new Date().compareTo(entity.getReturnTime());
                if(i>0){
                    allList.add(entity);
                }
            }
        }

        return allList;
    }
}
