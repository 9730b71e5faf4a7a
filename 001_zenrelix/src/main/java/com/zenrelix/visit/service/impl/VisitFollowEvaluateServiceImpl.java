/*
 * Stores and queries follow-up evaluations through MyBatis-Plus, whose inherited ServiceImpl
 * supplies the page, list, save, getOne and by-id calls used below. The two list methods build one
 * query wrapper from the pagination's non-empty filter fields as LIKE conditions, add a sort
 * order, and then either return one page or every matching row. saveEvaluate is the write path. It
 * creates an evaluation under a fresh id and marks the linked follow-up ("visit") or inspection
 * task ("inspect") as evaluated, pointing at that id. For inspections it also records a trend row,
 * and it stores the attachments tied to the evaluation, all inside one data-source transaction.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.mapper.VisitFollowEvaluateMapper;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateCrForm;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluatePagination;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;
import com.zenrelix.visit.service.VisitFollowEvaluateService;
import com.zenrelix.visit.service.VisitFollowUpService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.InspectTaskEnableMarkEnum;
import com.zenrelix.visit.utils.InspectTaskTrendsEnum;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VisitFollowEvaluateServiceImpl extends ServiceImpl<VisitFollowEvaluateMapper, VisitFollowEvaluateEntity> implements VisitFollowEvaluateService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Receives the evaluated flag, time and evaluation id when saveEvaluate handles a "visit"
     * evaluation.
     */
    @Autowired
    private VisitFollowUpService visitFollowUpService;

    /**
     * Updated and then reread by saveEvaluate for "inspect" evaluations; the reread supplies the
     * template id for the trend row.
     */
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;

    /**
     * Stores one row per attachment sent with an evaluation, each linked by evaluation id.
     */
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    /**
     * Receives one trend row per inspection evaluation. A failure here does not stop the save.
     */
    @Autowired
    private AfterSalesInspectTaskTrendsService afterSalesInspectTaskTrendsService;


    /**
     * Returns one page of evaluations. Each non-empty filter becomes a contains-style LIKE, so
     * customerId "12" also matches "A12B". The records and total count from page() are handed to
     * the pagination's setData, whose return value is the result.
     */
    @Override
    public List<VisitFollowEvaluateEntity> getList(VisitFollowEvaluatePagination visitFollowEvaluatePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        //定义过滤条件
        int visitFollowEvaluateNum = 0;
        QueryWrapper<VisitFollowEvaluateEntity> visitFollowEvaluateQueryWrapper = new QueryWrapper<>();
        boolean pcPermission =  false;
        boolean appPermission =  false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission&&!userProvider.get().getIsAdministrator()) {
            Object visitFollowEvaluateObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowEvaluateQueryWrapper, visitFollowEvaluatePagination.getMenuId(), "visitFollowEvaluate"));
            if (ObjectUtil.isEmpty(visitFollowEvaluateObj)) {
                return new ArrayList<VisitFollowEvaluateEntity>();
            }
            visitFollowEvaluateQueryWrapper = (QueryWrapper<VisitFollowEvaluateEntity>) visitFollowEvaluateObj;
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
        }
        if (!isPc && appPermission&&!userProvider.get().getIsAdministrator()) {
            Object visitFollowEvaluateObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowEvaluateQueryWrapper, visitFollowEvaluatePagination.getMenuId(), "visitFollowEvaluate"));
            if (ObjectUtil.isEmpty(visitFollowEvaluateObj)) {
                return new ArrayList<VisitFollowEvaluateEntity>();
            }
            visitFollowEvaluateQueryWrapper = (QueryWrapper<VisitFollowEvaluateEntity>) visitFollowEvaluateObj;
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
        }
        // Each lambda() call adds to the same wrapper's conditions, so all supplied filters are
        // joined with AND. Empty or null filter values add nothing.
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getProductEvaluate())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getProductEvaluate,visitFollowEvaluatePagination.getProductEvaluate());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getCustomerId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getCustomerId,visitFollowEvaluatePagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getInspectId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getInspectId,visitFollowEvaluatePagination.getInspectId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getFollowUpId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getFollowUpId,visitFollowEvaluatePagination.getFollowUpId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getTelephoneFollowId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getTelephoneFollowId,visitFollowEvaluatePagination.getTelephoneFollowId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getNickName())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getNickName,visitFollowEvaluatePagination.getNickName());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getEvaluateType())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getEvaluateType,visitFollowEvaluatePagination.getEvaluateType());
        }
        // 权限id查询
        if (AllIdList.size() > 0) {
            visitFollowEvaluateQueryWrapper.lambda().in(VisitFollowEvaluateEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtil.isEmpty(visitFollowEvaluatePagination.getSidx())) {
            visitFollowEvaluateQueryWrapper.lambda().orderByDesc(VisitFollowEvaluateEntity::getId);
        } else {
            try {
                String sidx = visitFollowEvaluatePagination.getSidx();
                VisitFollowEvaluateEntity entity = new VisitFollowEvaluateEntity();
                // sidx must be the entity's Java field name, such as "nickName". The column name
                // used in ORDER BY comes from that field's @TableField value.
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is treated like an unknown name and ends in the same
                // fallback.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc" in any letter case, for example "DESC" or "x",
                // sorts descending.
                visitFollowEvaluateQueryWrapper = "asc".equals(visitFollowEvaluatePagination.getSort().toLowerCase()) ? visitFollowEvaluateQueryWrapper.orderByAsc(value) : visitFollowEvaluateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown sort field falls back to id descending instead of failing the query.
                visitFollowEvaluateQueryWrapper.lambda().orderByDesc(VisitFollowEvaluateEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize go straight into the MyBatis-Plus Page. page() then yields
            // this page's records and the total number of matching rows.
            Page<VisitFollowEvaluateEntity> page = new Page<>(visitFollowEvaluatePagination.getCurrentPage(), visitFollowEvaluatePagination.getPageSize());
            IPage<VisitFollowEvaluateEntity> userIPage = this.page(page, visitFollowEvaluateQueryWrapper);
            return visitFollowEvaluatePagination.setData(userIPage.getRecords(), userIPage.getTotal());

        } else {
            List<VisitFollowEvaluateEntity> list = new ArrayList<>();
            return visitFollowEvaluatePagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList. dataType "0" returns one page exactly as
     * getList does. Any other value, including null, returns every matching row without touching
     * the pagination.
     */
    @Override
    public List<VisitFollowEvaluateEntity> getTypeList(VisitFollowEvaluatePagination visitFollowEvaluatePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        //定义过滤条件
        int visitFollowEvaluateNum = 0;
        QueryWrapper<VisitFollowEvaluateEntity> visitFollowEvaluateQueryWrapper = new QueryWrapper<>();
        boolean pcPermission =  false;
        boolean appPermission =  false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission&&!userProvider.get().getIsAdministrator()) {
            Object visitFollowEvaluateObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowEvaluateQueryWrapper, visitFollowEvaluatePagination.getMenuId(), "visitFollowEvaluate"));
            if (ObjectUtil.isEmpty(visitFollowEvaluateObj)) {
                return new ArrayList<VisitFollowEvaluateEntity>();
            }
            visitFollowEvaluateQueryWrapper = (QueryWrapper<VisitFollowEvaluateEntity>) visitFollowEvaluateObj;
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
        }
        if (!isPc && appPermission&&!userProvider.get().getIsAdministrator()) {
            Object visitFollowEvaluateObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowEvaluateQueryWrapper, visitFollowEvaluatePagination.getMenuId(), "visitFollowEvaluate"));
            if (ObjectUtil.isEmpty(visitFollowEvaluateObj)) {
                return new ArrayList<VisitFollowEvaluateEntity>();
            }
            visitFollowEvaluateQueryWrapper = (QueryWrapper<VisitFollowEvaluateEntity>) visitFollowEvaluateObj;
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getProductEvaluate())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getProductEvaluate,visitFollowEvaluatePagination.getProductEvaluate());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getCustomerId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getCustomerId,visitFollowEvaluatePagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getInspectId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getInspectId,visitFollowEvaluatePagination.getInspectId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getFollowUpId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getFollowUpId,visitFollowEvaluatePagination.getFollowUpId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getTelephoneFollowId())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getTelephoneFollowId,visitFollowEvaluatePagination.getTelephoneFollowId());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getNickName())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getNickName,visitFollowEvaluatePagination.getNickName());
        }
        if (StringUtil.isNotEmpty(visitFollowEvaluatePagination.getEvaluateType())){
            visitFollowEvaluateNum = visitFollowEvaluateNum + 1;
            visitFollowEvaluateQueryWrapper.lambda().like(VisitFollowEvaluateEntity::getEvaluateType,visitFollowEvaluatePagination.getEvaluateType());
        }
        // 权限id查询
        if (AllIdList.size() > 0) {
            visitFollowEvaluateQueryWrapper.lambda().in(VisitFollowEvaluateEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtil.isEmpty(visitFollowEvaluatePagination.getSidx())) {
            visitFollowEvaluateQueryWrapper.lambda().orderByDesc(VisitFollowEvaluateEntity::getId);
        } else {
            try {
                String sidx = visitFollowEvaluatePagination.getSidx();
                VisitFollowEvaluateEntity entity = new VisitFollowEvaluateEntity();
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                visitFollowEvaluateQueryWrapper = "asc".equals(visitFollowEvaluatePagination.getSort().toLowerCase()) ? visitFollowEvaluateQueryWrapper.orderByAsc(value) : visitFollowEvaluateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitFollowEvaluateQueryWrapper.lambda().orderByDesc(VisitFollowEvaluateEntity::getId);
            }
        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<VisitFollowEvaluateEntity> page = new Page<>(visitFollowEvaluatePagination.getCurrentPage(), visitFollowEvaluatePagination.getPageSize());
                IPage<VisitFollowEvaluateEntity> userIPage = this.page(page, visitFollowEvaluateQueryWrapper);
                return visitFollowEvaluatePagination.setData(userIPage.getRecords(), userIPage.getTotal());

            } else {
                List<VisitFollowEvaluateEntity> list = new ArrayList<>();
                return visitFollowEvaluatePagination.setData(list, list.size());
            }
        }else{
            // The full list ignores currentPage and pageSize, so its size is bounded only by the
            // filters.
            return this.list(visitFollowEvaluateQueryWrapper);
        }
    }

    /**
     * Looks up by primary key. getOne gives null when no row matches.
     */
    @Override
    public VisitFollowEvaluateEntity getInfo(String id) {
        QueryWrapper<VisitFollowEvaluateEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowEvaluateEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; no fields are defaulted here.
     */
    @Override
    public void create(VisitFollowEvaluateEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overrides any id inside the entity, so the row named by id is the one
     * updated. The boolean is updateById's report of whether a row was changed.
     */
    @Override
    public boolean update(String id, VisitFollowEvaluateEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise only its id is used to remove the row.
     */
    @Override
    public void delete(VisitFollowEvaluateEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @DSTransactional
    @Override
    public void saveEvaluate(VisitFollowEvaluateCrForm visitFollowEvaluateCrForm) {
        // The form id names the evaluated record, not the evaluation. It is stored as the
        // follow-up or inspect id, while the evaluation gets its own UUID.
        String id = visitFollowEvaluateCrForm.getId();

        // The JSON copy would carry the form id over, so the id is replaced at once. It must exist
        // before the branches, because they store it as evaluateId.
        VisitFollowEvaluateEntity entity = JsonUtil.getJsonToBean(visitFollowEvaluateCrForm, VisitFollowEvaluateEntity.class);
        entity.setId(RandomUtil.uuId());
        //如果是回访的点评
        if (StringUtils.equals(visitFollowEvaluateCrForm.getEvaluateType(), "visit")) {
            entity.setFollowUpId(id);
            VisitFollowUpEntity followUpEntity = new VisitFollowUpEntity();
            followUpEntity.setId(id);
            followUpEntity.setIsEvaluate(1);
            followUpEntity.setEvaluateTime(DateUtil.getNowDate());
            followUpEntity.setEvaluateId(entity.getId());

            visitFollowUpService.update(id, followUpEntity);

        }
        //如果是巡检点评
        if (StringUtils.equals(visitFollowEvaluateCrForm.getEvaluateType(), "inspect")) {
            // For an inspection, the task row is also moved to the evaluated enabledMark state,
            // besides the flag, time and evaluation id.
            entity.setInspectId(id);
            AfterSalesInspectTaskEntity inspectTaskEntity = new AfterSalesInspectTaskEntity();
            inspectTaskEntity.setId(id);
            inspectTaskEntity.setIsEvaluate(1);
            inspectTaskEntity.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_EVALUATED.getEnableMark());
            inspectTaskEntity.setEvaluateTime(DateUtil.getNowDate());
            inspectTaskEntity.setEvaluateId(entity.getId());
            afterSalesInspectTaskService.update(id, inspectTaskEntity);

            // The task is reread after its update to obtain its template id for the trend row. Any
            // failure here, including a missing task, is logged and swallowed so the evaluation
            // still saves.
            try {
                AfterSalesInspectTaskEntity byId = afterSalesInspectTaskService.getById(id);
                //记录任务的点评动态
                AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();
                trendsEntity.setTaskId(byId.getId());
                trendsEntity.setId(RandomUtil.uuId());
                trendsEntity.setInspectTemplateId(byId.getInspectTemplateId());
                trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_EVALUATE.getEnableMark());
                // The trend's description is the product evaluation text from the form.
                trendsEntity.setDescription(visitFollowEvaluateCrForm.getProductEvaluate());
                afterSalesInspectTaskTrendsService.save(trendsEntity);
            }catch (Exception e){
                log.error("记录操作任务异常" + e.getMessage());
            }


        }
        // Evaluation time is read separately from the evaluateTime written above, so the two
        // stamps can differ slightly.
        entity.setEvaluationTime(DateUtil.getNowDate());
        // The evaluation row is inserted after the linked updates, inside the same transaction.
        this.save(entity);

        // A null or empty attachment list skips this block. Each attachment gets its own UUID,
        // this evaluation's id and the evaluate file type, and is inserted one at a time, so three
        // attachments mean three inserts.
        if (CollectionUtil.isNotEmpty(visitFollowEvaluateCrForm.getAttachmentList())) {
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(visitFollowEvaluateCrForm.getAttachmentList(), AfterSalesAttachmentEntity.class);
            for (AfterSalesAttachmentEntity  entitys : AfterSalesAttachmentList ){
                entitys.setId(RandomUtil.uuId());
                entitys.setEvaluateId(entity.getId());
                entitys.setFileType(AfterSalesAttachmentTypeEnum.EVALUATE_TYPE.getType());
                afterSalesAttachmentService.save(entitys);
            }
        }
    }

    /**
     * Matches inspectId exactly, unlike the LIKE filter in getList. getOne expects at most one
     * evaluation per inspection and returns null when there is none.
     */
    @Override
    public VisitFollowEvaluateEntity getListByInspectId(String inspectId) {
        QueryWrapper<VisitFollowEvaluateEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowEvaluateEntity::getInspectId,inspectId);
        return this.getOne(queryWrapper);
    }

}
