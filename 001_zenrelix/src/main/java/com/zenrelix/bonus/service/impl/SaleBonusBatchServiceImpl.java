/*
 * Manages bonus payout batches. Each batch groups bonus audit records, and their item rows carry
 * the batch id too, while the batch row holds the actual, paid and pending totals. Creating or
 * editing a batch sums the chosen records' actual amounts, links the records and items to the
 * batch, and stores its attachments; an edit first releases the old links. The workflow callback
 * moves the batch status, marks every item paid on approval and pushes totals to the audit records
 * and summaries. The list, export and count queries all share appendWrapper for data scope,
 * filters and sorting.
 */
package com.zenrelix.bonus.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.entity.SaleBonusBatchEntity;
import com.zenrelix.bonus.mapper.SaleBonusAuditMapper;
import com.zenrelix.bonus.mapper.SaleBonusBatchMapper;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditListVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchCrForm;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchInfoVO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchListVO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchPagination;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchUpForm;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusBatchService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.bonus.util.BonusBatchStatusEnum;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 奖金发放批次
 *
 */
@Service("saleBonusGrantServiceImpl")
public class SaleBonusBatchServiceImpl extends ServiceImpl<SaleBonusBatchMapper, SaleBonusBatchEntity> implements SaleBonusBatchService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private SaleBonusAuditService saleBonusAuditService;
    /**
     * Used directly only for updatePaidAmount after a batch is approved; other audit record access
     * goes through saleBonusAuditService.
     */
    @Autowired
    private SaleBonusAuditMapper saleBonusAuditMapper;
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Only touched on approval, to refresh summary data for the records whose items were just
     * paid.
     */
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;

    /**
     * Pages with the shared filter; setData stores the records and total on the pagination object
     * and returns the records.
     */
    @Override
    public List<SaleBonusBatchEntity> getList(SaleBonusBatchPagination saleBonusBatchPagination) {
        QueryWrapper<SaleBonusBatchEntity> queryWrapper = appendWrapper(saleBonusBatchPagination);
        Page<SaleBonusBatchEntity> page = new Page<>(saleBonusBatchPagination.getCurrentPage(), saleBonusBatchPagination.getPageSize());
        IPage<SaleBonusBatchEntity> userIPage = this.page(page, queryWrapper);
        return saleBonusBatchPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Data scope is applied before any filter because the scope lookup may replace the wrapper
     * with the one authorizeService returns, and every filter below must be added to that final
     * wrapper.
     */
    private QueryWrapper<SaleBonusBatchEntity> appendWrapper(SaleBonusBatchPagination saleBonusBatchPagination) {
        QueryWrapper<SaleBonusBatchEntity> queryWrapper = new QueryWrapper<>();
        boolean isFilter = true;
        // 不使用数据范围，传false
        if (0 == saleBonusBatchPagination.getIsAuth()) {
            isFilter = false;
        }
        // 使用数据范围且非管理员，追加数据范围
        if (isFilter && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the fresh wrapper. An empty result limits rows to those
            // created by the current user; any other result is cast and used as the wrapper
            // itself.
            Object id = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, saleBonusBatchPagination.getMenuId(), "sale_bonus_batch"));
            if (ObjectUtil.isEmpty(id)) {
                queryWrapper.lambda().eq(SaleBonusBatchEntity::getCreatorUserId, userProvider.get().getUserId());
            } else {
                queryWrapper = (QueryWrapper<SaleBonusBatchEntity>) id;
            }
        }
        //批次标题
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusBatchPagination.getBatchTitle()))) {
            queryWrapper.lambda().like(SaleBonusBatchEntity::getBatchTitle, StringUtils.trim(saleBonusBatchPagination.getBatchTitle()));
        }
        //发放时间
        if (CollectionUtil.isNotEmpty(saleBonusBatchPagination.getCreatorTime())) {
            // Expects at least two epoch-millisecond strings: fewer throws
            // IndexOutOfBoundsException, and a non-numeric one throws NumberFormatException. The
            // lower bound is the exact start instant. The upper bound is moved to 23:59:59 of the
            // day of sec, so any moment on the end day includes that whole day.
            List<String> date = saleBonusBatchPagination.getCreatorTime();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            queryWrapper.lambda().ge(SaleBonusBatchEntity::getCreatorTime, new Date(fir));
            queryWrapper.lambda().le(SaleBonusBatchEntity::getCreatorTime,
                    DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //所属公司-departId
        if (StringUtils.isNotEmpty(saleBonusBatchPagination.getCompanyId())) {
            queryWrapper.lambda().eq(SaleBonusBatchEntity::getCompanyId, saleBonusBatchPagination.getCompanyId());
        }
        // Can be combined with the single companyId above; both conditions are ANDed, so a row
        // must match both.
        if (CollectionUtil.isNotEmpty(saleBonusBatchPagination.getCompanyIdList())) {
            queryWrapper.lambda().in(SaleBonusBatchEntity::getCompanyId, saleBonusBatchPagination.getCompanyIdList());
        }
        //状态
        if (StringUtils.isNotEmpty(saleBonusBatchPagination.getStatus()) && !"all".equals(saleBonusBatchPagination.getStatus())) {
            queryWrapper.lambda().eq(SaleBonusBatchEntity::getStatus, saleBonusBatchPagination.getStatus());
        }
        //排序
        if (saleBonusBatchPagination.getIsSort()) {
            if (StringUtils.isEmpty(saleBonusBatchPagination.getSidx())) {
                queryWrapper.lambda().orderByDesc(SaleBonusBatchEntity::getId);
            } else {
                try {
                    QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleBonusBatchPagination, new SaleBonusBatchListVO(), queryWrapper);
                    if (ObjectUtil.isNull(customSortWrapper)) {
                        String sidx = saleBonusBatchPagination.getSidx();
                        SaleBonusBatchEntity saleBonusAuditEntity = new SaleBonusBatchEntity();
                        Field declaredField = saleBonusAuditEntity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        TableField tableField = declaredField.getAnnotation(TableField.class);
                        // A field with no @TableField is treated like an unknown field, so it also
                        // falls back to id descending in the catch below.
                        if (tableField == null) {
                            throw new NoSuchFieldException(sidx);
                        }
                        String value = tableField.value();
                        queryWrapper = "asc".equals(saleBonusBatchPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
                    } else {
                        queryWrapper = customSortWrapper;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(SaleBonusBatchEntity::getId);
                }
            }
        }
        return queryWrapper;
    }

    /**
     * dataType "0" pages exactly like getList; any other value returns every matching row unpaged.
     */
    @Override
    public List<SaleBonusBatchEntity> getTypeList(SaleBonusBatchPagination saleBonusBatchPagination, String dataType) {
        QueryWrapper<SaleBonusBatchEntity> queryWrapper = appendWrapper(saleBonusBatchPagination);
        if ("0".equals(dataType)) {
            Page<SaleBonusBatchEntity> page = new Page<>(saleBonusBatchPagination.getCurrentPage(), saleBonusBatchPagination.getPageSize());
            IPage<SaleBonusBatchEntity> userIPage = this.page(page, queryWrapper);
            return saleBonusBatchPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    /**
     * Returns null when no batch has this id.
     */
    @Override
    public SaleBonusBatchEntity getInfo(String id) {
        QueryWrapper<SaleBonusBatchEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusBatchEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * A null entity is ignored. Only the batch row is removed, so the links on records and items
     * stay unless releaseBonus runs first, as the workflow callback does.
     */
    @Override
    public void delete(SaleBonusBatchEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void insertInfo(SaleBonusBatchCrForm saleBonusBatchCrForm) {
        // The batch id is read from the converted form and used for every link before save, so the
        // form must already carry the id.
        SaleBonusBatchEntity entity = JsonUtil.getJsonToBean(saleBonusBatchCrForm, SaleBonusBatchEntity.class);
        entity.setStatus(BonusBatchStatusEnum.UNCOMMIT.getEnCode());
        //计算批次总金额
        BigDecimal actualAmount = BigDecimal.ZERO;
        //填充批次佣金表数据
        List<SaleBonusAuditEntity> bonusList = saleBonusBatchCrForm.getBonusList();
        // The batch id is set only in memory on each record and written later by updateBatchById,
        // while fillBatchId writes it to that record's items at once. For example, records of
        // 100.00 and 50.50 give actual 150.50, paid 0 and pending 150.50. An empty list gives zero
        // totals.
        for (SaleBonusAuditEntity bonus : bonusList) {
            bonus.setBonusBatchId(entity.getId());
            //金额
            actualAmount = MathUtils.add(actualAmount, bonus.getActualAmount());
            //填充批次的明细数据
            saleBonusAuditItemService.fillBatchId(entity.getId(), bonus.getId());
        }
        entity.setActualAmount(actualAmount);
        //实发金额查询明细表该批次的总金额，在审批通过时才有数
        entity.setPaidAmount(BigDecimal.ZERO);
        entity.setPendingAmount(actualAmount);
        // The batch is saved before the records are updated to point at it.
        this.save(entity);
        //更新佣金发放单的批次关联
        saleBonusAuditService.updateBatchById(bonusList);
        //附件
        List<RkAttachmentEntity> attachmentList = saleBonusBatchCrForm.getAttachmentList();
        // Each attachment gets a new uuid, the batch id as owner and the batch attachment type, so
        // ids sent by the client are never reused.
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.BONUS_AUDIT_BATCH_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }
    }

    @Override
    public void editInfo(SaleBonusBatchUpForm saleBonusBatchUpForm) {
        // Works like insertInfo, but releaseBonus first clears the links of the old contents.
        // Records dropped from the batch become free again, and the records still in it are linked
        // again by the loop.
        SaleBonusBatchEntity entity = JsonUtil.getJsonToBean(saleBonusBatchUpForm, SaleBonusBatchEntity.class);
        //清除原批次内佣金单
        this.releaseBonus(entity.getId());
        //计算批次总金额
        BigDecimal actualAmount = BigDecimal.ZERO;
        //填充批次佣金表数据
        List<SaleBonusAuditEntity> bonusList = saleBonusBatchUpForm.getBonusList();
        for (SaleBonusAuditEntity bonus : bonusList) {
            bonus.setBonusBatchId(entity.getId());
            //金额
            actualAmount = MathUtils.add(actualAmount, bonus.getActualAmount());
            //填充批次的明细数据
            saleBonusAuditItemService.fillBatchId(entity.getId(), bonus.getId());
        }
        entity.setActualAmount(actualAmount);
        //实发金额查询明细表该批次的总金额，在审批通过时才有数
        entity.setPaidAmount(BigDecimal.ZERO);
        entity.setPendingAmount(actualAmount);
        // updateById overwrites the totals and resets paid to zero from the submitted records.
        this.updateById(entity);
        //更新佣金发放单的批次关联
        saleBonusAuditService.updateBatchById(bonusList);
        //附件
        rkAttachmentService.deleteByObjId(saleBonusBatchUpForm.getId());
        List<RkAttachmentEntity> attachmentList = saleBonusBatchUpForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.BONUS_AUDIT_BATCH_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }
    }

    /**
     * Makes two bulk updates matched by batch id. Records get an empty-string batch id. Items get
     * an empty batch id and go back to UNCOMMIT batch status. The batch row and any paid amounts
     * are not touched. A batch with no links matches nothing.
     */
    @Override
    public void releaseBonus(String id) {
        //清除佣金发放表的批次关联
        UpdateWrapper<SaleBonusAuditEntity> auditWrapper = new UpdateWrapper<>();
        auditWrapper.lambda().set(SaleBonusAuditEntity::getBonusBatchId, "");
        auditWrapper.lambda().eq(SaleBonusAuditEntity::getBonusBatchId, id);
        saleBonusAuditService.update(auditWrapper);
        //清除佣金发放明细表的批次关联
        UpdateWrapper<SaleBonusAuditItemEntity> itemWrapper = new UpdateWrapper<>();
        itemWrapper.lambda().set(SaleBonusAuditItemEntity::getBonusBatchId, "");
        itemWrapper.lambda().set(SaleBonusAuditItemEntity::getBatchStatus, BonusBatchStatusEnum.UNCOMMIT.getEnCode());
        itemWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusBatchId, id);
        saleBonusAuditItemService.update(itemWrapper);
    }

    @Override
    public SaleBonusBatchInfoVO queryInfo(String id) {
        // A missing batch returns null. The bonus list stays unset when no records are linked,
        // while the summary and attachment lists are always set.
        SaleBonusBatchEntity entity = this.getInfo(id);
        if (entity == null) {
            return null;
        }
        SaleBonusBatchInfoVO vo = JsonUtil.getJsonToBean(entity, SaleBonusBatchInfoVO.class);
        //佣金单列表
        List<SaleBonusAuditEntity> bonusList = saleBonusAuditService.queryListByBatchId(entity.getId());
        if (CollectionUtil.isNotEmpty(bonusList)) {
            List<SaleBonusAuditListVO> bonusVOList = JsonUtil.getJsonToList(bonusList, SaleBonusAuditListVO.class);
            vo.setBonusList(bonusVOList);
        }
        SaleBonusAuditItemPagination pagination = new SaleBonusAuditItemPagination();
        pagination.setBonusBatchId(entity.getId());
        // The pagination carries only the batch id, so summaryGroupByUser gets the per-user totals
        // of this batch's items.
        List<SaleBonusAuditItemModel> summaryList = saleBonusAuditItemService.summaryGroupByUser(pagination);
        vo.setBonusSummaryList(summaryList);
        //添加附件
        List<RkAttachmentEntity> attachmentList = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(attachmentList);
        return vo;
    }

    @FlowCallBackMethod(fullName = "奖金审核流程回调")
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        SaleBonusBatchEntity entity = this.getInfo(id);
        if (null != entity) {
            //流程终止
            if (ObjectUtil.equal(enableMark, 7)) {
                this.releaseBonus(id);
                this.delete(entity);
            } else {
                // Every other value stores flowStatus and sets the status to AUDIT by default; the
                // branches below may override it.
                entity.setFlowStatus(enableMark);
                entity.setStatus(BonusBatchStatusEnum.AUDIT.getEnCode());
                //如果是通过发放批次变为发放，同时修改佣金发放实发金额
                if (ObjectUtil.equal(enableMark, 2)) {
                    // Every item of the batch is marked fully paid (paid = actual, pending = 0,
                    // batch status GRANT), so pendingAmount only adds zeros. For example, items of
                    // 30 and 20 on record A and 10 on record B give paid 60, pending 0 and
                    // bonusIds [A, B].
                    entity.setStatus(BonusBatchStatusEnum.GRANT.getEnCode());
                    //已发金额
                    BigDecimal paidAmount = BigDecimal.ZERO;
                    //待发金额
                    BigDecimal pendingAmount = BigDecimal.ZERO;
                    // With no items, the batch ends with paid and pending both zero, and no
                    // records or summaries are updated.
                    List<SaleBonusAuditItemEntity> bonusItemList = saleBonusAuditItemService.queryByBatchId(id);
                    if (CollectionUtil.isNotEmpty(bonusItemList)) {
                        List<String> bonusIds = new ArrayList<>();
                        for (SaleBonusAuditItemEntity item : bonusItemList) {
                            item.setPaidAmount(item.getActualAmount());
                            item.setPendingAmount(BigDecimal.ZERO);
                            //已发放的批量更新佣金发放表的实发金额和待发金额
                            if (!bonusIds.contains(item.getBonusId())) {
                                bonusIds.add(item.getBonusId());
                            }
                            //批次状态
                            item.setBatchStatus(entity.getStatus());
                            //计算已发待发总金额
                            paidAmount = MathUtils.add(paidAmount, item.getPaidAmount());
                            pendingAmount = MathUtils.add(pendingAmount, item.getPendingAmount());
                        }
                        //批量更新业绩明细表的批次状态
                        saleBonusAuditItemService.updateBatchById(bonusItemList);
                        //批量更新佣金发放表的已发金额和待发金额和批次状态
                        saleBonusAuditMapper.updatePaidAmount(bonusIds);
                        //更新个人明细汇总表和部门汇总表
                        saleBonusSummaryService.updateSummaryData(bonusIds);
                    }
                    //更新批次中已发和待发金额
                    entity.setPaidAmount(paidAmount);
                    entity.setPendingAmount(pendingAmount);
                } else {
                    //如果是作废或者驳回，变回待发单
                    if (ObjectUtil.equal(enableMark, 3) || ObjectUtil.equal(enableMark, 6)) {
                        entity.setStatus(BonusBatchStatusEnum.UNCOMMIT.getEnCode());
                        //驳回同意 退回给制单人
                    } else if (ObjectUtil.equal(enableMark, 5) && "0".equals(model.getRejectAgreeStep())) {
                        entity.setStatus(BonusBatchStatusEnum.UNCOMMIT.getEnCode());
                    }
                    //更新佣金发放对应明细表的批次状态
                    UpdateWrapper<SaleBonusAuditItemEntity> itemWrapper = new UpdateWrapper<>();
                    itemWrapper.lambda().set(SaleBonusAuditItemEntity::getBatchStatus, entity.getStatus());
                    itemWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusBatchId, id);
                    saleBonusAuditItemService.update(itemWrapper);
                }
                // Saves the batch for every value except 7, whose row was already deleted.
                this.updateById(entity);
            }
        }
        return true;
    }

    @Override
    public SaleBonusAuditSummaryDTO countData(SaleBonusBatchPagination saleBonusBatchPagination) {
        // Changes the caller's pagination object: sorting stays off afterwards and status stays
        // null after the second pass, so the aggregate queries get no ordering.
        saleBonusBatchPagination.setIsSort(false);
        QueryWrapper<SaleBonusBatchEntity> queryWrapper = appendWrapper(saleBonusBatchPagination);
        // The aliases match the DTO field names, so JsonUtil maps the summed columns from getMap's
        // row straight onto the summary.
        queryWrapper.select("sum(actual_amount) actualAmount," +
                "sum(paid_amount) paidAmount," +
                "sum(pending_amount) pendingAmount");
        Map<String, Object> summaryMap = this.getMap(queryWrapper);
        SaleBonusAuditSummaryDTO summary = JsonUtil.getJsonToBean(summaryMap, SaleBonusAuditSummaryDTO.class);
        // When the conversion gives null, all three totals start at zero.
        if (null == summary) {
            summary = new SaleBonusAuditSummaryDTO();
            summary.setActualAmount(BigDecimal.ZERO);
            summary.setPaidAmount(BigDecimal.ZERO);
            summary.setPendingAmount(BigDecimal.ZERO);
        }
        // The second pass drops only the status filter, so every status is counted while scope,
        // title, date and company filters still apply.
        saleBonusBatchPagination.setStatus(null);
        queryWrapper = appendWrapper(saleBonusBatchPagination);
        queryWrapper.select("count(1) as count, status");
        queryWrapper.groupBy("status");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        Map<String, Object> statusCount = new HashMap<>(16);
        int allCount = 0;
        for (Map<String, Object> map : maps) {
            // The count is parsed through toString, so it works whatever numeric type the driver
            // returns. For example, groups with counts 3 and 2 store those counts and put 5 under
            // "all".
            allCount += Integer.parseInt(map.get("count").toString());
            statusCount.put(map.get("status").toString(), Integer.parseInt(map.get("count").toString()));
        }
        statusCount.put("all", allCount);
        summary.setStatusCount(statusCount);
        return summary;
    }

    @Override
    public long countAuditNum(String id) {
        // Counts the audit records linked to the batch now; after releaseBonus the result is zero.
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusAuditEntity::getBonusBatchId, id);
        return saleBonusAuditService.count(queryWrapper);
    }


}
