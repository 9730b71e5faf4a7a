/*
 * Backs after-sales work orders on MyBatis-Plus ServiceImpl: plain CRUD uses the inherited
 * methods, and only the statistics calls use the mapper directly. getList, countTabs and
 * getTypeList start from authWrapper, whose null result means no data permission and yields an
 * empty answer. They then add the appendWhere filters, which always include the soft-delete check,
 * and the appendOrder sorting. saveQuestion, auditQuestion, assginQuestion, dealQuestion and back
 * each load and check the order, change enabledMark, save attachments, record a trend through the
 * trends service and message a user. The parameterless queries near the end pair notDeleted with
 * status and time cut-offs, and rangeVideo streams byte ranges of a file.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.mapper.AfterSalesQuestionMapper;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuesitonStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAssignCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAuditCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionBackCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionDealCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.aftersalesquestion.QuestionSstatisticsSummaryVO;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesQuestionTrendsService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.QuestionEnableMarkEnum;
import com.zenrelix.visit.utils.QuestionTrendsTypeEnum;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后问题（工单）：列表与统计、审核、分派、处理、退回、消息推送，以及定时任务用到的查询
 */
@Service
public class AfterSalesQuestionServiceImpl extends ServiceImpl<AfterSalesQuestionMapper, AfterSalesQuestionEntity> implements AfterSalesQuestionService {

    /**
     * Source of the logged-in user. Its admin flag gates data permission, its id drives the isDeal
     * filter and the deal user, and its name goes into notification text.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private MessageUtils messageUtils;
    /**
     * Used only by the two statistics methods; every other read and write goes through the
     * inherited ServiceImpl methods.
     */
    @Autowired
    private AfterSalesQuestionMapper afterSalesQuestionMapper;
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    @Autowired
    private AfterSalesQuestionTrendsService afterSalesQuestionTrendsService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    /**
     * Looks up the customer-user record by openid. Its phone is what the customer-side queries
     * match orders on.
     */
    @Autowired
    private CrmCustomerUserPointsService crmCustomerUserPointsService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;

    /**
     * Paged list under data permission. A null wrapper from authWrapper ends here with an empty
     * page and total 0 before any query runs. Otherwise filters and then sorting are added, and
     * MyBatis-Plus pages the query from currentPage and pageSize. The records and total go to
     * pagination.setData, whose returned list is the result.
     */
    @Override
    public List<AfterSalesQuestionEntity> getList(AfterSalesQuestionPagination pagination) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = this.authWrapper(pagination);
        if (queryWrapper == null) {
            return pagination.setData(new ArrayList<>(), 0);
        }
        this.appendWhere(queryWrapper, pagination);
        this.appendOrder(queryWrapper, pagination);
        Page<AfterSalesQuestionEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<AfterSalesQuestionEntity> iPage = this.page(page, queryWrapper);
        return pagination.setData(iPage.getRecords(), iPage.getTotal());
    }

    /**
     * 按状态统计数量，每项为 {enabledMark, count}
     */
    @Override
    public List<Map<String, Object>> countTabs(AfterSalesQuestionPagination pagination) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = this.authWrapper(pagination);
        if (queryWrapper == null) {
            return new ArrayList<>();
        }
        this.appendWhere(queryWrapper, pagination);
        // Replaces the selected columns with the status and a row count, grouped by ENABLED_MARK;
        // no ordering is added because the rows are aggregates. For example, three matching orders
        // in status 1 and one in status 2 give two rows, with counts 3 and 1, under the aliases
        // enabledMark and count.
        queryWrapper.select("ENABLED_MARK as enabledMark", "count(*) as count").groupBy("ENABLED_MARK");
        return this.listMaps(queryWrapper);
    }

    /**
     * dataType "0" 当前页，其它为全部数据
     */
    @Override
    public List<AfterSalesQuestionEntity> getTypeList(AfterSalesQuestionPagination pagination, String dataType) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = this.authWrapper(pagination);
        if (queryWrapper == null) {
            return new ArrayList<>();
        }
        this.appendWhere(queryWrapper, pagination);
        this.appendOrder(queryWrapper, pagination);
        // Only the exact string "0" pages. Null or any other value returns every matching row
        // unpaged, and this method then sets no total on the pagination.
        if ("0".equals(dataType)) {
            Page<AfterSalesQuestionEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<AfterSalesQuestionEntity> iPage = this.page(page, queryWrapper);
            return pagination.setData(iPage.getRecords(), iPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    /**
     * 客户（小程序）自己的工单：按联系电话，未给时取 openid 绑定的电话
     */
    @Override
    public List<AfterSalesQuestionEntity> customerMy(AfterSalesQuestionPagination pagination) {
        // A phone given in the request wins over the openid lookup; with neither, the result is an
        // empty page.
        String phone = StrUtil.isNotEmpty(pagination.getContactsPhone()) ? pagination.getContactsPhone() : this.phoneByOpenid(pagination.getOpenid());
        if (StrUtil.isEmpty(phone)) {
            return pagination.setData(new ArrayList<>(), 0);
        }
        // No authWrapper here: the customer's phone is the only scope applied on top of the
        // request filters.
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // Writing the resolved phone back is what makes appendWhere add the contactsPhone
        // equality. Without it, an openid-only request would run with no phone restriction.
        pagination.setContactsPhone(phone);
        this.appendWhere(queryWrapper, pagination);
        this.appendOrder(queryWrapper, pagination);
        Page<AfterSalesQuestionEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<AfterSalesQuestionEntity> iPage = this.page(page, queryWrapper);
        return pagination.setData(iPage.getRecords(), iPage.getTotal());
    }

    /**
     * Returns null for an empty openid or when no customer-user record exists; callers treat that
     * as having no orders.
     */
    private String phoneByOpenid(String openid) {
        if (StrUtil.isEmpty(openid)) {
            return null;
        }
        CrmCustomerUserPointsEntity points = crmCustomerUserPointsService.getInfoByOpenid(openid);
        return points == null ? null : points.getPhone();
    }

    /**
     * 数据权限：给了菜单且需授权时取权限条件，无权限返回 null
     */
    private QueryWrapper<AfterSalesQuestionEntity> authWrapper(AfterSalesQuestionPagination pagination) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // The permission condition applies only when all three hold: a menu id is given, isAuth
        // equals 1, and the current user is not an administrator. Otherwise an empty wrapper is
        // returned and no permission restriction is added.
        if (StringUtils.isNotEmpty(pagination.getMenuId()) && ObjectUtil.equals(pagination.getIsAuth(), 1) && !userProvider.get().getIsAdministrator()) {
            // The authorize service gets the fresh wrapper and the table name after_sales_question
            // and hands back the wrapper to use. An empty result becomes null, so callers stop
            // before querying.
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "after_sales_question"));
            if (ObjectUtil.isEmpty(obj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<AfterSalesQuestionEntity>) obj;
        }
        return queryWrapper;
    }

    /**
     * Adds each filter only when its pagination value is present, and joins all filters with AND.
     * Two filters on the same column, such as id and ids or the three processedBy filters, must
     * therefore agree, or no row matches. notDeleted goes first on every path through here.
     */
    private void appendWhere(QueryWrapper<AfterSalesQuestionEntity> queryWrapper, AfterSalesQuestionPagination pagination) {
        this.notDeleted(queryWrapper);
        if (StringUtils.isNotEmpty(pagination.getId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getId, pagination.getId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getIds())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getId, pagination.getIds());
        }
        if (StringUtils.isNotEmpty(pagination.getQuestionNumber())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getQuestionNumber, pagination.getQuestionNumber());
        }
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCompanyId, pagination.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getCompanyIdList())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getCompanyId, pagination.getCompanyIdList());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCustomerId, pagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerName())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getCustomerName, pagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(pagination.getProjectId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getProjectId, pagination.getProjectId());
        }
        if (StringUtils.isNotEmpty(pagination.getProjectName())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getProjectName, pagination.getProjectName());
        }
        // A contains-match is used because productId can hold several comma-separated ids, as
        // getProductInfo splits it.
        if (StringUtils.isNotEmpty(pagination.getProductId())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getProductId, pagination.getProductId());
        }
        if (StringUtils.isNotEmpty(pagination.getContactsId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getContactsId, pagination.getContactsId());
        }
        if (StringUtils.isNotEmpty(pagination.getContactsPhone())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getContactsPhone, pagination.getContactsPhone());
        }
        if (StringUtils.isNotEmpty(pagination.getDescription())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getDescription, pagination.getDescription());
        }
        if (StringUtils.isNotEmpty(pagination.getPriority())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getPriority, pagination.getPriority());
        }
        if (StringUtils.isNotEmpty(pagination.getType())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getType, pagination.getType());
        }
        if (StringUtils.isNotEmpty(pagination.getSupportType())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getSupportType, pagination.getSupportType());
        }
        if (StringUtils.isNotEmpty(pagination.getDevelopState())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getDevelopState, pagination.getDevelopState());
        }
        if (StringUtils.isNotEmpty(pagination.getApplyState())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getApplyState, pagination.getApplyState());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getEnabledMark, pagination.getEnabledMark());
        }
        if (CollectionUtil.isNotEmpty(pagination.getEnabledMarkList())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getEnabledMark, pagination.getEnabledMarkList());
        }
        if (StringUtils.isNotEmpty(pagination.getFourState())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getFourState, pagination.getFourState());
        }
        if (CollectionUtil.isNotEmpty(pagination.getFourStateList())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getFourState, pagination.getFourStateList());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(pagination.getProcessedBy())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getProcessedBy, pagination.getProcessedBy());
        }
        if (StringUtils.isNotEmpty(pagination.getDealUser())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getDealUser, pagination.getDealUser());
        }
        //转岗人员负责的工单
        if (StringUtils.isNotEmpty(pagination.getDepartureTransferUserId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getProcessedBy, pagination.getDepartureTransferUserId());
        }
        //待我处理
        if (ObjectUtil.equals(pagination.getIsDeal(), 1)) {
            // Uses the logged-in user's id, so this filter needs a request user and is ANDed with
            // any explicit processedBy value.
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getProcessedBy, userProvider.get().getUserId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getCanSeeUserIdList())) {
            // Wrapped in and() so the OR between creator and processor stays inside parentheses; a
            // bare or() would let either clause bypass the other filters.
            queryWrapper.lambda().and(w -> w.in(AfterSalesQuestionEntity::getCreatorUserId, pagination.getCanSeeUserIdList())
                    .or().in(AfterSalesQuestionEntity::getProcessedBy, pagination.getCanSeeUserIdList()));
        }
        // Checked only for null, so a value of 0 still filters.
        if (pagination.getFeedbackSource() != null) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getFeedbackSource, pagination.getFeedbackSource());
        }
        if (CollectionUtil.isNotEmpty(pagination.getFeedbackSourceList())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getFeedbackSource, pagination.getFeedbackSourceList());
        }
        if (pagination.getIsTelephone() != null) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getIsTelephone, pagination.getIsTelephone());
        }
        if (pagination.getIsResolved() != null) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getIsResolved, pagination.getIsResolved());
        }
        //时间段 起始 结束（毫秒时间戳）
        if (CollectionUtil.isNotEmpty(pagination.getCreatorTime()) && pagination.getCreatorTime().size() > 1) {
            // Each range needs at least two values; a single value adds no bound. The start is
            // used as the exact instant, while the end is cut to its calendar day and set to
            // 23:59:59, so a timestamp at any hour of the last day includes that whole day. A
            // non-numeric value throws NumberFormatException from Long.valueOf.
            queryWrapper.lambda().ge(AfterSalesQuestionEntity::getCreatorTime, new Date(Long.valueOf(pagination.getCreatorTime().get(0))));
            queryWrapper.lambda().le(AfterSalesQuestionEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getCreatorTime().get(1))) + " 23:59:59"));
        }
        if (CollectionUtil.isNotEmpty(pagination.getDealTime()) && pagination.getDealTime().size() > 1) {
            // The deal and close ranges follow the same two-value, whole-end-day rule.
            queryWrapper.lambda().ge(AfterSalesQuestionEntity::getDealTime, new Date(Long.valueOf(pagination.getDealTime().get(0))));
            queryWrapper.lambda().le(AfterSalesQuestionEntity::getDealTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getDealTime().get(1))) + " 23:59:59"));
        }
        if (CollectionUtil.isNotEmpty(pagination.getCloseTime()) && pagination.getCloseTime().size() > 1) {
            queryWrapper.lambda().ge(AfterSalesQuestionEntity::getCloseTime, new Date(Long.valueOf(pagination.getCloseTime().get(0))));
            queryWrapper.lambda().le(AfterSalesQuestionEntity::getCloseTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getCloseTime().get(1))) + " 23:59:59"));
        }
    }

    private void appendOrder(QueryWrapper<AfterSalesQuestionEntity> queryWrapper, AfterSalesQuestionPagination pagination) {
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(AfterSalesQuestionEntity::getCreatorTime);
            return;
        }
        try {
            Field declaredField = AfterSalesQuestionEntity.class.getDeclaredField(pagination.getSidx());
            TableField annotation = declaredField.getAnnotation(TableField.class);
            if (annotation != null) {
                if ("asc".equalsIgnoreCase(pagination.getSort())) {
                    queryWrapper.orderByAsc(annotation.value());
                } else {
                    queryWrapper.orderByDesc(annotation.value());
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            queryWrapper.lambda().orderByDesc(AfterSalesQuestionEntity::getCreatorTime);
        }
    }

    /**
     * 未删除（删除标志为空或0）
     */
    private void notDeleted(QueryWrapper<AfterSalesQuestionEntity> queryWrapper) {
        // In SQL a null flag never equals 0, so the isNull branch is needed. The and() parentheses
        // keep the OR from loosening the rest of the query.
        queryWrapper.lambda().and(w -> w.isNull(AfterSalesQuestionEntity::getDeleteFlag).or().eq(AfterSalesQuestionEntity::getDeleteFlag, 0));
    }

    /**
     * Plain id lookup without the soft-delete filter, so a deleted order is still returned; getOne
     * yields null when nothing matches.
     */
    @Override
    public AfterSalesQuestionEntity getInfo(String questionId) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getId, questionId);
        return this.getOne(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise the row is removed through removeById using only its id.
     */
    @Override
    public void delete(AfterSalesQuestionEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * A caller-supplied id is kept; only an empty one is replaced with a new uuid before saving.
     */
    @Override
    public void create(AfterSalesQuestionEntity entity) {
        if (StrUtil.isEmpty(entity.getId())) {
            entity.setId(RandomUtil.uuId());
        }
        this.save(entity);
    }

    /**
     * The path id overrides whatever id the entity carried, so updateById always targets
     * questionId; the boolean returned is updateById's result.
     */
    @Override
    public boolean update(String questionId, AfterSalesQuestionEntity entity) {
        entity.setId(questionId);
        return this.updateById(entity);
    }

    @Override
    public List<AfterSalesAttachmentEntity> GetAfterSalesAttachmentList(String questionId) {
        return afterSalesAttachmentService.questionById(questionId);
    }

    /**
     * 保存表单附件到工单
     */
    private void saveAttachments(Object attachmentList, String questionId, String fileType) {
        // Converts the form value into attachment entities through JsonUtil. Each one gets a fresh
        // id, overwriting any id sent, plus the order id and the caller's file type, and is saved
        // one at a time.
        List<AfterSalesAttachmentEntity> list = JsonUtil.getJsonToList(attachmentList, AfterSalesAttachmentEntity.class);
        for (AfterSalesAttachmentEntity attachment : list) {
            attachment.setId(RandomUtil.uuId());
            attachment.setQuestionId(questionId);
            attachment.setFileType(fileType);
            afterSalesAttachmentService.save(attachment);
        }
    }

    /**
     * 审核：通过（accepted）或拒绝，记录动态，通过时通知受理人
     */
    @Override
    @DSTransactional
    public HashMap auditQuestion(AfterSalesQuestionAuditCrForm auditCrForm) throws Exception {
        // Errors come back as an "error" entry, and an empty map means success. Each check returns
        // before any write, in this order: order missing or deleteFlag 1, status not awaiting
        // audit, no result chosen.
        HashMap map = MapUtil.newHashMap();
        AfterSalesQuestionEntity entity = this.getById(auditCrForm.getId());
        if (ObjectUtil.isNull(entity) || ObjectUtil.equals(entity.getDeleteFlag(), 1)) {
            map.put("error", "工单不存在");
            return map;
        }
        if (!StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_AUDIT.getEnableMark())) {
            map.put("error", "工单不是待审核状态");
            return map;
        }
        if (StrUtil.isEmpty(auditCrForm.getEnabledMark())) {
            map.put("error", "请选择审核结果");
            return map;
        }
        // The result is stored exactly as sent. Priority, product company and processor change
        // only when the form gives them, so an empty field keeps the stored value.
        entity.setEnabledMark(auditCrForm.getEnabledMark());
        if (StrUtil.isNotEmpty(auditCrForm.getPriority())) {
            entity.setPriority(auditCrForm.getPriority());
        }
        if (StrUtil.isNotEmpty(auditCrForm.getProductCompanyId())) {
            entity.setProductCompanyId(auditCrForm.getProductCompanyId());
        }
        if (StrUtil.isNotEmpty(auditCrForm.getProcessedBy())) {
            entity.setProcessedBy(auditCrForm.getProcessedBy());
        }
        this.updateById(entity);
        if (CollectionUtil.isNotEmpty(auditCrForm.getAttachmentList())) {
            this.saveAttachments(auditCrForm.getAttachmentList(), entity.getId(), QuestionTrendsTypeEnum.AUDIT_TYPE.getType());
        }
        // The trend is written with the form's processor, which may be empty even when the order
        // already had one.
        afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.AUDIT_TYPE.getType(), auditCrForm.getAuditRemark(), auditCrForm.getProcessedBy(), null);
        // Notifies only on the accepted result, and only if a processor is set, either by this
        // form or earlier. Unlike assign and deal, a messaging failure here is not caught and
        // leaves this method as an exception.
        if (StrUtil.equals(auditCrForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_ACCEPTED.getEnableMark()) && StrUtil.isNotEmpty(entity.getProcessedBy())) {
            UserInfo userInfo = userProvider.get();
            String title = "有审核通过的售后问题需要您分派处理！";
            this.pushToAssgin(title, auditCrForm.getAuditRemark(), entity.getProcessedBy(), auditCrForm.getAuditRemark(), entity.getId(),
                    this.customerName(entity), userInfo.getUserName(), baseDataUtil.getDictName(entity.getFeedbackSource() + "", "questionFeedbackSource"));
        }
        return map;
    }

    /**
     * 分派：指定处理人，工单进入待接单，记录动态并通知处理人
     */
    @Override
    @DSTransactional
    public HashMap assginQuestion(AfterSalesQuestionAssignCrForm assignCrForm) {
        // Assignment has no status check: any existing, non-deleted order can be reassigned and is
        // moved to pending-orders.
        HashMap map = MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        AfterSalesQuestionEntity entity = this.getById(assignCrForm.getId());
        if (ObjectUtil.isNull(entity) || ObjectUtil.equals(entity.getDeleteFlag(), 1)) {
            map.put("error", "工单不存在");
            return map;
        }
        if (StrUtil.isEmpty(assignCrForm.getProcessedBy())) {
            map.put("error", "请选择处理人");
            return map;
        }
        entity.setProcessedBy(assignCrForm.getProcessedBy());
        if (StrUtil.isNotEmpty(assignCrForm.getPriority())) {
            entity.setPriority(assignCrForm.getPriority());
        }
        entity.setEnabledMark(QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark());
        // Orders with feedbackSource 2 also keep fourState in step with enabledMark; dealQuestion
        // and back repeat this mirror.
        if (ObjectUtil.equals(entity.getFeedbackSource(), 2)) {
            entity.setFourState(QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark());
        }
        this.updateById(entity);
        if (CollectionUtil.isNotEmpty(assignCrForm.getAttachmentList())) {
            this.saveAttachments(assignCrForm.getAttachmentList(), entity.getId(), QuestionTrendsTypeEnum.ASSIGN_TYPE.getType());
        }
        afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.ASSIGN_TYPE.getType(), assignCrForm.getAssignRemark(), assignCrForm.getProcessedBy(), null);
        // 消息失败不影响分派结果
        try {
            // The title starts with the assigner's name, and the assign remark is passed both as
            // the content and as the remark key.
            String title = userInfo.getUserName() + "给您分派的售后工单需要处理！";
            this.pushToAssgin(title, assignCrForm.getAssignRemark(), assignCrForm.getProcessedBy(), assignCrForm.getAssignRemark(), entity.getId(),
                    this.customerName(entity), userInfo.getUserName(), baseDataUtil.getDictName(entity.getFeedbackSource() + "", "questionFeedbackSource"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Prefers the current CRM customer name, then the name stored on the order, then a fixed
     * fallback text, so message templates always get a non-empty customer name.
     */
    private String customerName(AfterSalesQuestionEntity entity) {
        if (StrUtil.isNotEmpty(entity.getCustomerId())) {
            CrmCustomerEntity customer = crmCustomerService.getById(entity.getCustomerId());
            if (ObjectUtil.isNotNull(customer)) {
                return customer.getName();
            }
        }
        return StrUtil.isNotEmpty(entity.getCustomerName()) ? entity.getCustomerName() : "无客户名称";
    }

    /**
     * 分派消息：标题、内容、接收人、分派说明、工单id、客户名称、分派人、反馈来源
     */
    @Override
    public void pushToAssgin(String title, String content, String userId, String assignReamrk, String id, String customerName, String assignUser, String feedbackSource) throws Exception {
        // Template keys reach sendMessageNew as written, including the spelling assignReamrk, so
        // renaming one changes what the template receives. Both links carry the order id, one for
        // the app route and one for the PC route, and the message targets the app and PC terminals
        // for userId.
        String taskCode = MessageTypeEnum.AFTER_SALES_ASSGIN_QUESTION.getMessage();
        String sendCode = MessageTypeEnum.AFTER_SALES_ASSGIN_QUESTION.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        keys.put("customerName", customerName);
        keys.put("assignUser", assignUser);
        keys.put("assignReamrk", assignReamrk);
        keys.put("feedbackSourceDesc", feedbackSource);
        keys.put("MessageTime", DateUtil.getNow());
        String appUrl = "/#/pages/afterSale/sale-create/form?jurisdictionType=btn_detail&id=" + id;
        String pcUrl = "/#/after-sales/question?id=" + id;
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }

    /**
     * 处理：工单置为已解决，记录解决人和时间，通知创建人
     */
    @Override
    @DSTransactional
    public HashMap dealQuestion(AfterSalesQuestionDealCrForm dealCrForm) {
        HashMap map = MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        AfterSalesQuestionEntity entity = this.getById(dealCrForm.getId());
        if (ObjectUtil.isNull(entity) || ObjectUtil.equals(entity.getDeleteFlag(), 1)) {
            map.put("error", "工单不存在");
            return map;
        }
        // Resolved and closed orders are rejected. Every other status, including orders never
        // assigned, can be resolved directly.
        if (StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark())
                || StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark())) {
            map.put("error", "工单已处理");
            return map;
        }
        entity.setEnabledMark(QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark());
        if (ObjectUtil.equals(entity.getFeedbackSource(), 2)) {
            entity.setFourState(QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark());
        }
        // The dealTime set here is what resolvedBefore and workOrderCloseVisit check later. An
        // order resolved now is picked up by resolvedBefore once a day has passed.
        entity.setIsResolved(1);
        entity.setDealUser(userInfo.getUserId());
        entity.setDealTime(new Date());
        if (dealCrForm.getEstimatedTime() != null) {
            entity.setEstimatedTime(dealCrForm.getEstimatedTime());
        }
        if (StrUtil.isNotEmpty(dealCrForm.getProductCompanyId())) {
            entity.setProductCompanyId(dealCrForm.getProductCompanyId());
        }
        this.updateById(entity);
        if (CollectionUtil.isNotEmpty(dealCrForm.getAttachmentList())) {
            this.saveAttachments(dealCrForm.getAttachmentList(), entity.getId(), QuestionTrendsTypeEnum.RESOLVED_TYPE.getType());
        }
        afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.RESOLVED_TYPE.getType(), dealCrForm.getAuditRemark(), null, null);
        // 消息失败不影响处理结果
        try {
            // The creator is notified only when the order records one.
            if (StrUtil.isNotEmpty(entity.getCreatorUserId())) {
                String taskCode = MessageTypeEnum.AFTER_SALES_DEAL_QUESTION.getMessage();
                String sendCode = MessageTypeEnum.AFTER_SALES_DEAL_QUESTION.getTemplateCode();
                HashMap<String, String> keys = MapUtil.newHashMap();
                keys.put("title", "您提交的售后工单已处理。");
                keys.put("content", dealCrForm.getAuditRemark());
                keys.put("customerName", this.customerName(entity));
                keys.put("dealUser", userInfo.getUserName());
                keys.put("MessageTime", DateUtil.getNow());
                String appUrl = "/#/pages/afterSale/sale-create/form?jurisdictionType=btn_detail&id=" + entity.getId();
                String pcUrl = "/#/after-sales/question?id=" + entity.getId();
                messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, entity.getCreatorUserId(), TermTypeEnum.TERM_APP_PC.getCode(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 新建工单：生成编号，联系人信息取自联系人，保存附件与动态；不需分派时自动接单
     */
    @Override
    @DSTransactional
    public HashMap saveQuestion(AfterSalesQuestionCrForm crForm) throws Exception {
        HashMap map = MapUtil.newHashMap();
        AfterSalesQuestionEntity entity = JsonUtil.getJsonToBean(crForm, AfterSalesQuestionEntity.class);
        // Any id sent in the form is discarded in favour of a fresh uuid.
        entity.setId(RandomUtil.uuId());
        // The number is the creation time to the millisecond: 17 digits in yyyyMMddHHmmssSSS form.
        // Two orders created in the same millisecond get the same number.
        entity.setQuestionNumber(DateUtil.dateNow("yyyyMMddHHmmssSSS"));
        // New orders start not deleted, with applyState "0", which updateEnableMarkById overwrites
        // when the flow calls back.
        entity.setDeleteFlag(0);
        entity.setApplyState("0");
        // When the contact exists, its CRM name and phone overwrite the form values. That phone is
        // what customerMy and getMapGroupByEnableMark match a customer's orders on.
        if (StrUtil.isNotBlank(entity.getContactsId())) {
            CrmCustomerContactsEntity contacts = crmCustomerContactsService.getById(entity.getContactsId());
            if (ObjectUtil.isNotNull(contacts)) {
                entity.setContactsName(contacts.getName());
                entity.setContactsPhone(contacts.getPhone());
            }
        }
        // The customer name is looked up only if the form left it empty.
        if (StrUtil.isEmpty(entity.getCustomerName()) && StrUtil.isNotEmpty(entity.getCustomerId())) {
            CrmCustomerEntity customer = crmCustomerService.getById(entity.getCustomerId());
            if (ObjectUtil.isNotNull(customer)) {
                entity.setCustomerName(customer.getName());
            }
        }
        // Auto-receive needs both isAssign equal to 0 and a submitted status of pending-orders.
        // Such an order skips assignment, becomes received with the current time as its receive
        // date, and gets an extra trend below.
        boolean autoReceive = ObjectUtil.equals(crForm.getIsAssign(), 0)
                && StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark());
        if (autoReceive) {
            entity.setEnabledMark(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
            entity.setReceivedDate(new Date());
        }
        this.save(entity);
        // Called without an emptiness check. The attachments are typed as question attachments
        // from AfterSalesAttachmentTypeEnum, not with a trend type.
        this.saveAttachments(crForm.getAttachmentList(), entity.getId(), AfterSalesAttachmentTypeEnum.QUESTION_TYPE.getType());
        // A draft records an ENABLE_TYPE trend and any other status records a CREATE_TYPE trend;
        // both carry the estimated completion time.
        if (StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
            afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.ENABLE_TYPE.getType(), QuestionTrendsTypeEnum.ENABLE_TYPE.getDesc(), null, entity.getEstimatedCompletionTime());
        } else {
            afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.CREATE_TYPE.getType(), QuestionTrendsTypeEnum.CREATE_TYPE.getDesc(), null, entity.getEstimatedCompletionTime());
        }
        if (autoReceive) {
            afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.RECEIVED_ORDER_TYPE.getType(), "自动接单", entity.getProcessedBy(), null);
        }
        // Success returns the new id under "success", unlike the other workflow methods, which
        // return an empty map.
        map.put("success", entity.getId());
        return map;
    }

    /**
     * Both statistics methods pass the query straight to mapper SQL; this class applies no
     * permission wrapper or soft-delete filter to them.
     */
    @Override
    public List<QuestionSstatisticsSummaryVO> statisticsSummary(AfterSalesQuesitonStatisticsSummaryQuery query) {
        return afterSalesQuestionMapper.statisticsSummary(query);
    }

    @Override
    public List<QuestionSstatisticsSummaryVO> statisticsTypeSummary(AfterSalesQuesitonStatisticsSummaryQuery query) {
        return afterSalesQuestionMapper.statisticsTypeSummary(query);
    }

    /**
     * 工单的产品；id 不是工单时按客户取其关联产品
     */
    @Override
    public List<CrmProductInfoVO> getProductInfo(String questionId) {
        List<String> productIds = new ArrayList<>();
        // An id that loads an order uses that order's comma-separated productId, so "a,b" gives
        // ids a and b. An order with no products returns an empty list without trying the customer
        // path. Only an id that matches no order is treated as a customer id and resolved through
        // product relations.
        AfterSalesQuestionEntity entity = this.getById(questionId);
        if (entity != null) {
            if (StrUtil.isNotEmpty(entity.getProductId())) {
                productIds = Arrays.asList(entity.getProductId().split(","));
            }
        } else {
            List<CrmProductRelationEntity> relations = crmProductRelationService.getListByCustomerId(questionId);
            productIds = relations.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
        }
        if (CollectionUtil.isEmpty(productIds)) {
            return new ArrayList<>();
        }
        List<CrmProductEntity> products = crmProductService.getListByProductIds(productIds);
        return JsonUtil.getJsonToList(products, CrmProductInfoVO.class);
    }

    /**
     * 按 Range 请求头分段输出文件（iOS 播放视频需要）
     */
    @Override
    public void rangeVideo(HttpServletRequest request, HttpServletResponse response, File file) throws IOException {
        // A missing path or a directory gets 404 with no body.
        if (file == null || !file.isFile()) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The defaults cover the whole file, for example 0..999 for a 1000-byte file. Without a
        // Range header, or with one not in bytes= form, the status stays at its default and the
        // whole file is sent.
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = request.getHeader("Range");
        if (StrUtil.isNotEmpty(range) && range.startsWith("bytes=")) {
            // Only the first range of a comma list is used. The -1 limit keeps an empty trailing
            // part, so "500-" splits into "500" and "", and "-300" into "" and "300".
            String[] parts = range.substring("bytes=".length()).split(",")[0].trim().split("-", -1);
            try {
                // Suffix form asks for the last N bytes: for 1000 bytes, "-300" gives start 700
                // and end 999. A suffix longer than the file starts at 0.
                if (parts[0].isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(parts[1]));
                } else {
                    // An open end keeps end at length-1, so "500-" serves 500..999. An end past
                    // the file is clamped, so "200-5000" serves 200..999.
                    start = Long.parseLong(parts[0]);
                    if (parts.length > 1 && !parts[1].isEmpty()) {
                        end = Math.min(Long.parseLong(parts[1]), length - 1);
                    }
                }
            } catch (NumberFormatException e) {
                // Unparseable numbers fall back to the whole file, which is still answered as a
                // partial response below.
                start = 0;
                end = length - 1;
            }
            // A reversed range, or a start at or beyond the file size, gets 416 with the total
            // size; "bytes=1000-" on a 1000-byte file is one such case. An empty file fails this
            // check for any range, because start 0 is not below length 0.
            if (start > end || start >= length) {
                response.setStatus(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
                response.setHeader("Content-Range", "bytes */" + length);
                return;
            }
            // For "200-499" on a 1000-byte file this sends 206 with Content-Range bytes
            // 200-499/1000.
            response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
            response.setHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        // All headers are set before the first body byte is written, because a committed response
        // can no longer change them. probeContentType can return null, hence the video/mp4
        // default.
        String contentType = Files.probeContentType(file.toPath());
        response.setContentType(contentType != null ? contentType : "video/mp4");
        response.setHeader("Accept-Ranges", "bytes");
        // The length is end-start+1 bytes: 300 for 200..499, or 0 for an empty file with no Range
        // header.
        response.setHeader("Content-Length", String.valueOf(end - start + 1));
        // Only the file is closed by try-with-resources; the response stream is flushed but left
        // open for the container.
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            OutputStream out = response.getOutputStream();
            raf.seek(start);
            byte[] buffer = new byte[8192];
            long remaining = end - start + 1;
            int read;
            // Each read asks for at most the bytes still owed, so the last chunk never overruns
            // the range, and the int cast is bounded by the 8192-byte buffer. The loop also stops
            // early at end of file.
            while (remaining > 0 && (read = raf.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                out.write(buffer, 0, read);
                remaining -= read;
            }
            out.flush();
        }
    }

    /**
     * Returns all non-deleted orders of the customer, newest first, with no permission filter and
     * no paging.
     */
    @Override
    public List<AfterSalesQuestionEntity> getListByCustomerId(String customerId) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCustomerId, customerId);
        this.notDeleted(queryWrapper);
        queryWrapper.lambda().orderByDesc(AfterSalesQuestionEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Counts the same rows that getListByCustomerId returns, without ordering.
     */
    @Override
    public long countByCustomer(String customerId) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCustomerId, customerId);
        this.notDeleted(queryWrapper);
        return this.count(queryWrapper);
    }

    @Override
    public long countByAfterProjectId(String projectId) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getProjectId, projectId);
        this.notDeleted(queryWrapper);
        return this.count(queryWrapper);
    }

    /**
     * 待接单和正在处理（已接单、挂起）的工单
     */
    @Override
    public List<AfterSalesQuestionEntity> getListByEnabledMark() {
        // There is no time bound or permission filter, so every non-deleted order in any of the
        // four statuses is returned.
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(AfterSalesQuestionEntity::getEnabledMark,
                QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark(),
                QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark(),
                QuestionEnableMarkEnum.ENABLE_PENDING.getEnableMark(),
                QuestionEnableMarkEnum.ENABLE_AGAIN_PENDING.getEnableMark());
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 某状态下创建时间不晚于 startDate 的工单
     */
    @Override
    public List<AfterSalesQuestionEntity> getListByEnabledMarkAndBeforeTime(String enabledMark, Date startDate) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getEnabledMark, enabledMark);
        queryWrapper.lambda().le(AfterSalesQuestionEntity::getCreatorTime, startDate);
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 已关闭超过7天、未生成随访的售后工单（反馈来源 1、3、4），7个工作日不少于7天
     */
    @Override
    public List<AfterSalesQuestionEntity> getListAndBeforeTime() {
        // The cut-off is now minus seven days via DateUtil.dateAddDays. An order closed exactly at
        // the cut-off is included, because closedNotVisited compares with le.
        return this.closedNotVisited(CollectionUtil.list(false, 1, 3, 4), DateUtil.dateAddDays(new Date(), -7));
    }

    /**
     * 已关闭超过1天、未生成随访的400工单（反馈来源 2）
     */
    @Override
    public List<AfterSalesQuestionEntity> getListFeedbackSourceTime() {
        // Same query, with a one-day cut-off and feedbackSource 2 only.
        return this.closedNotVisited(CollectionUtil.list(false, 2), DateUtil.dateAddDays(new Date(), -1));
    }

    /**
     * Shared query for closed orders in the given feedback sources whose closeTime is set and not
     * after closeBefore. isAutogeneration must be null or not 1. The isNull branch is needed
     * because a SQL inequality is never true for null, so ne alone would drop orders whose flag
     * was never set.
     */
    private List<AfterSalesQuestionEntity> closedNotVisited(List<Integer> feedbackSources, Date closeBefore) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getEnabledMark, QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark());
        queryWrapper.lambda().in(AfterSalesQuestionEntity::getFeedbackSource, feedbackSources);
        queryWrapper.lambda().isNotNull(AfterSalesQuestionEntity::getCloseTime);
        queryWrapper.lambda().le(AfterSalesQuestionEntity::getCloseTime, closeBefore);
        queryWrapper.lambda().and(w -> w.isNull(AfterSalesQuestionEntity::getIsAutogeneration).or().ne(AfterSalesQuestionEntity::getIsAutogeneration, 1));
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 已解决超过1天未关闭的工单，反馈来源非3（客户提交）
     */
    @Override
    public List<AfterSalesQuestionEntity> getByDealType() {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = this.resolvedBefore();
        // Null feedback sources are included explicitly for the same SQL reason. Together with
        // getByDealSource, every non-deleted resolved order past the cut-off falls into exactly
        // one of the two lists.
        queryWrapper.lambda().and(w -> w.isNull(AfterSalesQuestionEntity::getFeedbackSource).or().ne(AfterSalesQuestionEntity::getFeedbackSource, 3));
        return this.list(queryWrapper);
    }

    /**
     * 已解决超过1天未关闭的工单，反馈来源为3（客户提交）
     */
    @Override
    public List<AfterSalesQuestionEntity> getByDealSource() {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = this.resolvedBefore();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getFeedbackSource, 3);
        return this.list(queryWrapper);
    }

    /**
     * Base for both resolved-order queries: status resolved, dealTime set and at least one day
     * old, and not deleted. It returns the wrapper so each caller adds its own feedbackSource
     * condition.
     */
    private QueryWrapper<AfterSalesQuestionEntity> resolvedBefore() {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getEnabledMark, QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark());
        queryWrapper.lambda().isNotNull(AfterSalesQuestionEntity::getDealTime);
        queryWrapper.lambda().le(AfterSalesQuestionEntity::getDealTime, DateUtil.dateAddDays(new Date(), -1));
        this.notDeleted(queryWrapper);
        return queryWrapper;
    }

    @Override
    public List<AfterSalesQuestionEntity> getTelephoneQuestionList(AfterSalesQuestionPagination pagination) {
        // An empty id list returns an empty page rather than every order. With ids, appendWhere
        // limits the query to them, and no permission wrapper is used.
        if (CollectionUtil.isEmpty(pagination.getIds())) {
            return pagination.setData(new ArrayList<>(), 0);
        }
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        this.appendWhere(queryWrapper, pagination);
        this.appendOrder(queryWrapper, pagination);
        Page<AfterSalesQuestionEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<AfterSalesQuestionEntity> iPage = this.page(page, queryWrapper);
        return pagination.setData(iPage.getRecords(), iPage.getTotal());
    }

    /**
     * 退回：已解决的工单退回处理人重新处理，失败时抛出异常
     */
    @Override
    @DSTransactional
    public void back(AfterSalesQuestionBackCrForm backCrForm) {
        // Failures throw IllegalStateException instead of returning an error map; both checks run
        // before any write.
        AfterSalesQuestionEntity entity = this.getById(backCrForm.getId());
        if (ObjectUtil.isNull(entity) || ObjectUtil.equals(entity.getDeleteFlag(), 1)) {
            throw new IllegalStateException("工单不存在");
        }
        if (!StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark())) {
            throw new IllegalStateException("工单不是已解决状态");
        }
        // The processor is replaced only when the form names one; otherwise the order goes back to
        // its previous processor.
        if (StrUtil.isNotEmpty(backCrForm.getProcessedBy())) {
            entity.setProcessedBy(backCrForm.getProcessedBy());
        }
        // Returns to received-order with isResolved 0, and keeps fourState in step for
        // feedbackSource 2.
        entity.setEnabledMark(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
        if (ObjectUtil.equals(entity.getFeedbackSource(), 2)) {
            entity.setFourState(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
        }
        entity.setIsResolved(0);
        this.updateById(entity);
        if (CollectionUtil.isNotEmpty(backCrForm.getAttachmentList())) {
            this.saveAttachments(backCrForm.getAttachmentList(), entity.getId(), QuestionTrendsTypeEnum.BACK_ORDER_TYPE.getType());
        }
        // The audit remark is preferred, with the description as fallback. The chosen text serves
        // both as the trend remark and as the message content.
        String remark = StrUtil.isNotEmpty(backCrForm.getAuditRemark()) ? backCrForm.getAuditRemark() : backCrForm.getDescription();
        afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.BACK_ORDER_TYPE.getType(), remark, entity.getProcessedBy(), null);
        // Unlike assign and deal, this message is not wrapped in try, so a sending failure ends
        // the method with an exception after the update.
        if (StrUtil.isNotEmpty(entity.getProcessedBy())) {
            String taskCode = MessageTypeEnum.AFTER_SALES_QUESTION_BACK_TEMPLATE.getMessage();
            String sendCode = MessageTypeEnum.AFTER_SALES_QUESTION_BACK_TEMPLATE.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "您处理的售后工单已被退回，请重新处理！");
            keys.put("content", remark);
            keys.put("customerName", this.customerName(entity));
            keys.put("backUser", userProvider.get().getUserName());
            keys.put("MessageTime", DateUtil.getNow());
            String appUrl = "/#/pages/afterSale/sale-create/form?jurisdictionType=btn_detail&id=" + entity.getId();
            String pcUrl = "/#/after-sales/question?id=" + entity.getId();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, entity.getProcessedBy(), TermTypeEnum.TERM_APP_PC.getCode(), null);
        }
    }

    /**
     * 客户（openid 绑定的电话）的工单按状态计数，每项为 {enabledMark, markCount}
     */
    @Override
    public List<Map<String, Object>> getMapGroupByEnableMark(String openid) {
        String phone = this.phoneByOpenid(openid);
        if (StrUtil.isEmpty(phone)) {
            return new ArrayList<>();
        }
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // Counts come back under the alias markCount, not count as in countTabs, so callers read
        // different keys. No permission wrapper is used; the bound phone is the only scope.
        queryWrapper.select("ENABLED_MARK as enabledMark", "count(*) as markCount");
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getContactsPhone, phone);
        this.notDeleted(queryWrapper);
        queryWrapper.groupBy("ENABLED_MARK");
        return this.listMaps(queryWrapper);
    }

    /**
     * 已解决、待自动关闭的售后工单（反馈来源 4）和400工单（反馈来源 2）
     */
    @Override
    public List<AfterSalesQuestionEntity> workOrderCloseVisit() {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // There is no time cut-off: every non-deleted resolved order from feedback sources 2 and 4
        // that has a dealTime is returned.
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getEnabledMark, QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark());
        queryWrapper.lambda().in(AfterSalesQuestionEntity::getFeedbackSource, 2, 4);
        queryWrapper.lambda().isNotNull(AfterSalesQuestionEntity::getDealTime);
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 随访任务关联的工单（id 可逗号分隔）
     */
    @Override
    public List<AfterSalesQuestionListVO> getTaskDatelList(String flowTaskId) {
        if (StrUtil.isEmpty(flowTaskId)) {
            return new ArrayList<>();
        }
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // The comma-separated ids are matched directly. The rows are converted to list VOs, and
        // each gets priority and status display names from the problemPriority and problemStatus
        // dictionaries.
        queryWrapper.lambda().in(AfterSalesQuestionEntity::getId, Arrays.asList(flowTaskId.split(",")));
        this.notDeleted(queryWrapper);
        queryWrapper.lambda().orderByDesc(AfterSalesQuestionEntity::getCreatorTime);
        List<AfterSalesQuestionListVO> listVO = JsonUtil.getJsonToList(this.list(queryWrapper), AfterSalesQuestionListVO.class);
        for (AfterSalesQuestionListVO vo : listVO) {
            vo.setPriorityName(baseDataUtil.getDictName(vo.getPriority(), "problemPriority"));
            vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(), "problemStatus"));
        }
        return listVO;
    }

    /**
     * 当前用户今天提交、未关闭的工单；请求之外无人登录时（定时任务同步交付日志）为所有创建人今天提交、未关闭的工单
     */
    @Override
    public List<AfterSalesQuestionEntity> byTodayUserList() {
        String userId = userProvider.get().getUserId();
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // The creator filter is added only when the user id is non-blank, so without a logged-in
        // user the query spans all creators.
        queryWrapper.lambda().eq(StrUtil.isNotBlank(userId), AfterSalesQuestionEntity::getCreatorUserId, userId);
        // Start of today is built by formatting the current date and appending 00:00:00.
        queryWrapper.lambda().ge(AfterSalesQuestionEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(new Date()) + " 00:00:00"));
        queryWrapper.lambda().ne(AfterSalesQuestionEntity::getEnabledMark, QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark());
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 该用户今天提交、未关闭的工单
     */
    @Override
    public List<AfterSalesQuestionEntity> byTodayUserList(String id) {
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // Always filters by the given creator, unlike the parameterless version.
        queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCreatorUserId, id);
        queryWrapper.lambda().ge(AfterSalesQuestionEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(new Date()) + " 00:00:00"));
        queryWrapper.lambda().ne(AfterSalesQuestionEntity::getEnabledMark, QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark());
        this.notDeleted(queryWrapper);
        return this.list(queryWrapper);
    }

    /**
     * 流程回调：流程状态写入申请状态
     */
    @Override
    @FlowCallBackMethod(fullName = "售后问题")
    public boolean updateEnableMarkById(String code, Integer enabledMark, FlowModel flowModel) {
        // code is the order id. The flow status is stored in applyState as text (for example, 2
        // becomes "2"), enabledMark is left unchanged, and questionApplyId is set to the same id.
        // A missing order returns false without writing.
        AfterSalesQuestionEntity entity = this.getById(code);
        if (ObjectUtil.isNull(entity)) {
            return false;
        }
        entity.setApplyState(String.valueOf(enabledMark));
        entity.setQuestionApplyId(code);
        return this.updateById(entity);
    }

    /**
     * 离职交接：工单转给对接人处理
     */
    @Override
    public List<AfterSalesQuestionEntity> connectAfterSaleQuestion(CrmDepartConnectEntity departConnectEntity) {
        // Both the id list and the new processor are required; if either is blank, an empty list
        // is returned.
        if (StrUtil.isBlank(departConnectEntity.getObjectId()) || StrUtil.isBlank(departConnectEntity.getConnectUser())) {
            return new ArrayList<>();
        }
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        // There is no soft-delete filter here, so every listed order that exists is reassigned,
        // deleted or not.
        queryWrapper.lambda().in(AfterSalesQuestionEntity::getId, Arrays.asList(departConnectEntity.getObjectId().split(",")));
        List<AfterSalesQuestionEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            list.forEach(x -> x.setProcessedBy(departConnectEntity.getConnectUser()));
            // All rows are updated in one batch, and the updated entities are returned.
            this.updateBatchById(list);
        }
        return list;
    }

    /**
     * 工单动态（地图）：按客户名称、创建人、创建时间、状态筛选
     */
    @Override
    public List<AfterSalesQuestionEntity> getQuestionTrendsList(AfterSalesQuestionTrendsPagination pagination) {
        // Not paged, despite the pagination type; visitType values filter on enabledMark. The
        // creation-time range follows the same two-value rule as appendWhere, with the end day
        // included up to 23:59:59, and results are newest first.
        QueryWrapper<AfterSalesQuestionEntity> queryWrapper = new QueryWrapper<>();
        this.notDeleted(queryWrapper);
        if (CollectionUtil.isNotEmpty(pagination.getVisitType())) {
            queryWrapper.lambda().in(AfterSalesQuestionEntity::getEnabledMark, pagination.getVisitType());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerName())) {
            queryWrapper.lambda().like(AfterSalesQuestionEntity::getCustomerName, pagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(AfterSalesQuestionEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getCreatorTime()) && pagination.getCreatorTime().size() > 1) {
            queryWrapper.lambda().ge(AfterSalesQuestionEntity::getCreatorTime, new Date(Long.valueOf(pagination.getCreatorTime().get(0))));
            queryWrapper.lambda().le(AfterSalesQuestionEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getCreatorTime().get(1))) + " 23:59:59"));
        }
        queryWrapper.lambda().orderByDesc(AfterSalesQuestionEntity::getCreatorTime);
        return this.list(queryWrapper);
    }
}
