/*
 * Stores and queries pre-sale bid records with MyBatis-Plus and drives their approval, win and
 * loss steps. The two list methods build one QueryWrapper from the optional filters on the
 * pagination object, add data-permission conditions for non-admins where enabled, and then either
 * page the result or list every matching row. The form-based actions load the stored bid by id,
 * copy form fields onto it and save it. Winning, losing and the workflow callback also update the
 * linked business record, which is looked up by the same id. A loss either starts an approval flow
 * chosen by the bid's company or, when no flow template matches, sends the applicant a message
 * instead.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.utils.ProjectQuestionStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;
import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.zenrelix.visit.mapper.BeforeSaleBidMapper;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidUpForm;
import com.zenrelix.visit.service.BeforeSaleBidBusinessService;
import com.zenrelix.visit.service.BeforeSaleBidReviewService;
import com.zenrelix.visit.service.BeforeSaleBidService;
import com.zenrelix.visit.utils.Constants;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.service.FlowEngineTemplateService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service bean for bid records; the inherited ServiceImpl methods (page, list, getOne, save,
 * updateById, removeById) do the database work through BeforeSaleBidMapper.
 */
@Service
public class BeforeSaleBidServiceImpl extends ServiceImpl<BeforeSaleBidMapper, BeforeSaleBidEntity> implements BeforeSaleBidService {
    /**
     * Supplies the current user: the administrator check in the list queries and the user name in
     * the loss message in sendFlow.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private ServiceAllUtil serviceUtil;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private BeforeSaleBidBusinessService beforeSaleBidBusinessService;
    @Autowired
    private MessageUtils messageUtils;

    @Autowired
    private BeforeSaleBidReviewService beforeSaleBidReviewService;

    @Autowired
    private FlowEngineTemplateService flowEngineTemplateService;

    @Override
    public List<BeforeSaleBidEntity> getList(BeforeSaleBidPagination beforeSaleBidPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleBidNum = 0;
        QueryWrapper<BeforeSaleBidEntity> beforeSaleBidQueryWrapper = new QueryWrapper<>();
        //pc或者App数据权限
        Boolean pcPermission = true;
        Boolean appPermission = true;
        // isPc is true only when the jsbos-origin request header is exactly "pc"; any other value
        // or a missing header counts as an app request, so at most one of the two permission
        // blocks below can run.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // For a non-admin, the permission service is given the current wrapper, the menu id and
        // the table name before_sale_bid, and returns the wrapper to use from here on; an empty
        // result means no access, so an empty list is returned before any filter is built.
        if (isPc && pcPermission == true && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleBidObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleBidQueryWrapper, beforeSaleBidPagination.getMenuId(), "before_sale_bid"));
            if (ObjectUtil.isEmpty(beforeSaleBidObj)) {
                return new ArrayList<>();
            }
            // Every later filter is added to this returned wrapper, so it is ANDed with the
            // permission conditions.
            beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidEntity>)beforeSaleBidObj;
            beforeSaleBidNum++;
        }
        if (!isPc && appPermission == true && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleBidObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleBidQueryWrapper, beforeSaleBidPagination.getMenuId(), "before_sale_bid"));
            if (ObjectUtil.isEmpty(beforeSaleBidObj)) {
                return new ArrayList<>();
            }
            beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidEntity>) beforeSaleBidObj;
            beforeSaleBidNum++;
        }
        // The customerName column is matched against customer ids, not names. Customers are found
        // first by a fuzzy name match. If no customer matches, an empty page is returned.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCustomerName())) {
            beforeSaleBidNum++;
            QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = new QueryWrapper<>();
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getName, beforeSaleBidPagination.getCustomerName());
            List<CrmCustomerEntity> crmCustomerList = crmCustomerService.list(crmCustomerQueryWrapper);
            if (CollectionUtil.isNotEmpty(crmCustomerList)) {
                List<String> ids = crmCustomerList.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
                // Each customer whose name contains the search text adds its id; for example, a
                // search that matches two customers produces IN (id1, id2).
                beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidEntity::getCustomerName,ids);
            } else {
                List<BeforeSaleBidEntity> list = new ArrayList<>();
                // The early return skips sorting and paging; setData is given an empty list and a
                // total of 0.
                return beforeSaleBidPagination.setData(list, list.size());
            }
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getTenderName())) {
            beforeSaleBidNum++;
            // like produces a contains match (%text%), so a partial tender name is enough.
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidEntity::getTenderName, beforeSaleBidPagination.getTenderName());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getAssociationProduct())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidEntity::getAssociationProduct, beforeSaleBidPagination.getAssociationProduct());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCompanyId())) {
            beforeSaleBidNum++;
            // This is an exact match on company_id, unlike the companyIdList filter below, which
            // also matches ids inside a comma-separated value.
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getCompanyId, beforeSaleBidPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getStartTime())) {
            beforeSaleBidNum++;
            //时间段 起始 结束
            List<String> StartTimeList = beforeSaleBidPagination.getStartTime();
            // The range list must hold two epoch-millisecond strings, start first and end second;
            // fewer than two elements throws IndexOutOfBoundsException and a non-numeric element
            // throws NumberFormatException.
            Long fir = Long.valueOf(StartTimeList.get(0));
            Long sec = Long.valueOf(StartTimeList.get(1));
            beforeSaleBidQueryWrapper.lambda().ge(BeforeSaleBidEntity::getStartTime, new Date(fir));
            // The lower bound is the exact start instant. The upper bound is moved to the last
            // second of the end value's calendar day: the end millis are formatted as
            // year-month-day, " 23:59:59" is appended and the string is parsed back. An end value
            // at noon therefore still includes records that start that evening.
            beforeSaleBidQueryWrapper.lambda().le(BeforeSaleBidEntity::getStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getApplyUserid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getApplyUserid, beforeSaleBidPagination.getApplyUserid());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getWinBid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getWinBid, beforeSaleBidPagination.getWinBid());
        }

        if (CollectionUtil.isNotEmpty(beforeSaleBidPagination.getCompanyIdList())) {
            beforeSaleBidQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    // {0} is a bound parameter, so each id is passed to the SQL as a value and is
                    // not pasted into the statement text.
                    w1.apply("find_in_set({0},company_id)", beforeSaleBidPagination.getCompanyIdList().get(0));
                    for (int i = 1; i < beforeSaleBidPagination.getCompanyIdList().size(); i++) {
                        w1.or().apply("find_in_set({0},company_id)", beforeSaleBidPagination.getCompanyIdList().get(i));
                    }
                }).or(w2 -> {
                    // For the list [A, B] this builds (find_in_set(A,company_id) OR
                    // find_in_set(B,company_id)) OR company_id IN (A, B). All of it is one AND
                    // group, so these ORs do not loosen the other filters.
                    w2.in(BeforeSaleBidEntity::getCompanyId, beforeSaleBidPagination.getCompanyIdList());
                });
            });
        }
        if (AllIdList.size() > 0) {
            beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtils.isEmpty(beforeSaleBidPagination.getSidx())) {
            // Without a sort column, rows come back in descending id order.
            beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidEntity::getId);
        } else {
            try {
                String sidx = beforeSaleBidPagination.getSidx();
                BeforeSaleBidEntity beforeSaleBidEntity = new BeforeSaleBidEntity();
                // Sidx must be a declared field name of the entity, and the ORDER BY column comes
                // from its @TableField value. An unknown name is printed and the query falls
                // back to the default order. A field without @TableField gives a null annotation, and
                // a null sort throws. Any sort other than "asc", in any case, sorts descending.
                Field declaredField = beforeSaleBidEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                beforeSaleBidQueryWrapper = "asc".equals(beforeSaleBidPagination.getSort().toLowerCase()) ? beforeSaleBidQueryWrapper.orderByAsc(value) : beforeSaleBidQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This falls back to the same order used when no sidx is given.
                beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize from the pagination object select the page; that page's
            // records and the total match count are stored through setData, and its result is
            // returned.
            Page<BeforeSaleBidEntity> page = new Page(beforeSaleBidPagination.getCurrentPage(), beforeSaleBidPagination.getPageSize());
            IPage<BeforeSaleBidEntity> userIPage = this.page(page, beforeSaleBidQueryWrapper);
            return beforeSaleBidPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BeforeSaleBidEntity> list = new ArrayList<>();
            return beforeSaleBidPagination.setData(list, list.size());
        }
    }

    @Override
    public List<BeforeSaleBidEntity> getTypeList(BeforeSaleBidPagination beforeSaleBidPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleBidNum = 0;
        QueryWrapper<BeforeSaleBidEntity> beforeSaleBidQueryWrapper = new QueryWrapper<>();
        //pc或者App数据权限
        Boolean pcPermission = false;
        Boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission == true && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleBidObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleBidQueryWrapper, beforeSaleBidPagination.getMenuId(), "before_sale_bid"));
            if (ObjectUtil.isEmpty(beforeSaleBidObj)) {
                return new ArrayList<>();
            }
            beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidEntity>) beforeSaleBidObj;
            beforeSaleBidNum++;
        }
        if (!isPc && appPermission == true && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleBidObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleBidQueryWrapper, beforeSaleBidPagination.getMenuId(), "before_sale_bid"));
            if (ObjectUtil.isEmpty(beforeSaleBidObj)) {
                return new ArrayList<>();
            }
            beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidEntity>) beforeSaleBidObj;
            beforeSaleBidNum++;
        }
        // Same customer-name-to-id lookup as getList. When no customer matches, an empty result is
        // returned at once, even when dataType asks for the full list.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCustomerName())) {
            beforeSaleBidNum++;
            QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = new QueryWrapper<>();
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getName, beforeSaleBidPagination.getCustomerName());
            List<CrmCustomerEntity> crmCustomerList = crmCustomerService.list(crmCustomerQueryWrapper);
            if (CollectionUtil.isNotEmpty(crmCustomerList)) {
                List<String> ids = crmCustomerList.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
                beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidEntity::getCustomerName,ids);
            } else {
                List<BeforeSaleBidEntity> list = new ArrayList<>();
                return beforeSaleBidPagination.setData(list, list.size());
            }
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getTenderName())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidEntity::getTenderName, beforeSaleBidPagination.getTenderName());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getAssociationProduct())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidEntity::getAssociationProduct, beforeSaleBidPagination.getAssociationProduct());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCompanyId())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getCompanyId, beforeSaleBidPagination.getCompanyId());
        }

        // This OR group is added before the time filter here, but AND conditions match the same
        // rows in any order.
        if (CollectionUtil.isNotEmpty(beforeSaleBidPagination.getCompanyIdList())) {
            beforeSaleBidQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    w1.apply("find_in_set({0},company_id)", beforeSaleBidPagination.getCompanyIdList().get(0));
                    for (int i = 1; i < beforeSaleBidPagination.getCompanyIdList().size(); i++) {
                        w1.or().apply("find_in_set({0},company_id)", beforeSaleBidPagination.getCompanyIdList().get(i));
                    }
                }).or(w2 -> {
                    w2.in(BeforeSaleBidEntity::getCompanyId, beforeSaleBidPagination.getCompanyIdList());
                });
            });
        }
        // Same rules as in getList: two millisecond strings are required, and the end is widened
        // to 23:59:59 of its day.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getStartTime())) {
            beforeSaleBidNum++;
            //时间段 起始 结束
            List<String> StartTimeList = beforeSaleBidPagination.getStartTime();
            Long fir = Long.valueOf(StartTimeList.get(0));
            Long sec = Long.valueOf(StartTimeList.get(1));
            beforeSaleBidQueryWrapper.lambda().ge(BeforeSaleBidEntity::getStartTime, new Date(fir));
            beforeSaleBidQueryWrapper.lambda().le(BeforeSaleBidEntity::getStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getApplyUserid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getApplyUserid, beforeSaleBidPagination.getApplyUserid());
        }
        // enabledMark is an exact-match filter that only this method offers.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getEnabledMark())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getEnabledMark, beforeSaleBidPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getWinBid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidEntity::getWinBid, beforeSaleBidPagination.getWinBid());
        }
        if (AllIdList.size() > 0) {
            beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidEntity::getId, AllIdList);
        }
        // 排序
        if (StringUtils.isEmpty(beforeSaleBidPagination.getSidx())) {
            // Ordering is set before the dataType branch, so the unpaged list is sorted as well.
            beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidEntity::getId);
        } else {
            try {
                String sidx = beforeSaleBidPagination.getSidx();
                BeforeSaleBidEntity beforeSaleBidEntity = new BeforeSaleBidEntity();
                Field declaredField = beforeSaleBidEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                beforeSaleBidQueryWrapper = "asc".equals(beforeSaleBidPagination.getSort().toLowerCase()) ? beforeSaleBidQueryWrapper.orderByAsc(value) : beforeSaleBidQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidEntity::getId);
            }
        }
        // dataType is compared by calling equals on the literal, so a null dataType takes the
        // unpaged branch without throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<BeforeSaleBidEntity> page = new Page(beforeSaleBidPagination.getCurrentPage(), beforeSaleBidPagination.getPageSize());
                IPage<BeforeSaleBidEntity> userIPage = this.page(page, beforeSaleBidQueryWrapper);
                return beforeSaleBidPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BeforeSaleBidEntity> list = new ArrayList<>();
                return beforeSaleBidPagination.setData(list, list.size());
            }
        } else {
            // The full list ignores currentPage and pageSize and does not go through setData, so
            // the total on the pagination object is not set by this branch.
            return this.list(beforeSaleBidQueryWrapper);
        }
    }

    @Override
    public BeforeSaleBidEntity getInfo(String id) {
        // getOne returns null when no row has this id; callers below dereference the result
        // directly.
        QueryWrapper<BeforeSaleBidEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleBidEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BeforeSaleBidEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, BeforeSaleBidEntity entity) {
        // The id argument overwrites any id already on the entity, so the row updated is always
        // the one named by id.
        entity.setId(id);
        return this.updateById(entity);
    }


    @Override
    public boolean agreeAndReject(BeforeSaleBidUpForm entity) throws Exception {
        // The loaded bid supplies the applicant id and the bid id for the notices; if no bid has
        // this id, info is null and the getApplyUserid call below throws.
        BeforeSaleBidEntity info = this.getInfo(entity.getId());
        StringBuffer stringBuffer = new StringBuffer();
        // The form's customerName value is looked up as a customer id; when no customer is found,
        // the message text ends with an empty name.
        CrmCustomerEntity customer = crmCustomerService.getInfo(entity.getCustomerName());
        stringBuffer.append("客户名称：" + (customer != null ? customer.getName() : ""));
        //消息跳转链接
        String url = "";
        List<String> userList = new ArrayList<>();
        userList.add(info.getApplyUserid());
        // getVerifyResult must be non-null because equals is called on it. "agree" and "reject"
        // set enabledMark from constants; any other value keeps whatever enabledMark the form
        // carried.
        if (entity.getVerifyResult().equals("agree")) {
            entity.setEnabledMark(String.valueOf(Constants.BEFORE_SALE_ENABLEDMARK_AGREE));
            String title = "您的招投标申请已通过审核!";
            // The applicant is told first, then the support user and the collaborator get a
            // request for help. sendMessage removes duplicate ids, so a person in both roles is
            // listed once.
            this.sendMessage(userList, title, stringBuffer.toString(), url, info.getId());
            List<String> supportUserList = new ArrayList<>();
            supportUserList.add(entity.getSupportUserid());
            supportUserList.add(entity.getCollaborativePerson());
            this.sendMessage(supportUserList, "您有一个招投标项目需要协助！", stringBuffer.toString(), url, info.getId());
        } else if (entity.getVerifyResult().equals("reject")) {
            entity.setEnabledMark(String.valueOf(Constants.BEFORE_SALE_ENABLEDMARK_REJECT));
        }
        // The form, not the loaded info, is converted through JSON and saved. The update therefore
        // carries the form's fields, including the new enabledMark, under the form's id.
        BeforeSaleBidEntity jsonToBean = JsonUtil.getJsonToBean(entity, BeforeSaleBidEntity.class);
        return this.update(jsonToBean.getId(), jsonToBean);
    }


    /**
     * 丢单
     * @param entity
     * @return
     * @throws WorkFlowException
     */
    @Override
    public boolean loseBid(BeforeSaleBidUpForm entity) throws WorkFlowException {
        // If no bid has this id, info is null and setLostDescription throws.
        BeforeSaleBidEntity info = this.getInfo(entity.getId());
        info.setLostDescription(entity.getLostDescription());
        //丢单申请发送流程
        this.sendFlow(info);
        return  this.updateById(info);
    }

    /**
     * 复盘
     * @param entity
     * @return
     */
    @Override
    public boolean reviewBid(BeforeSaleBidUpForm entity) {
        BeforeSaleBidEntity info = this.getInfo(entity.getId());
        info.setReviewDescription(entity.getReviewDescription());
        // Only reviewDescription changes on the loaded record, and updateById writes the loaded
        // entity back.
        return  this.updateById(info);
    }

    /**
     * 中标
     * @param entity
     * @return boolean
     */
    @Override
    public boolean winBid(BeforeSaleBidUpForm entity) throws WorkFlowException {
        UserInfo userInfo = userProvider.get();
        BeforeSaleBidEntity info = this.getInfo(entity.getId());
        // The outcome fields are copied onto the bid; successfulBidderTime is converted from the
        // form value by DateUtil.daFormatDate.
        info.setWinBid(entity.getWinBid());
        info.setSuccessfulBidderTime(DateUtil.daFormatDate(entity.getSuccessfulBidderTime()));
        info.setSuccessfulBidderDescription(entity.getSuccessfulBidderDescription());
        info.setLostDescription(entity.getLostDescription());
        // An empty amount becomes 0. Any other text must be a valid decimal, or new BigDecimal
        // throws NumberFormatException before anything is saved.
        info.setWinningBidAmount(new BigDecimal(StrUtil.isEmpty(entity.getWinningBidAmount()) ? "0" : entity.getWinningBidAmount()));
        info.setReviewDescription(entity.getReviewDescription());

        // The business record uses the bid's id; when it exists, it gets the same outcome fields
        // and is saved before the bid.
        BeforeSaleBidBusinessEntity beforeSaleBidBusinessEntity = beforeSaleBidBusinessService.getInfo(entity.getId());
        if (ObjectUtil.isNotEmpty(beforeSaleBidBusinessEntity)){
            beforeSaleBidBusinessEntity.setWinBid(entity.getWinBid());
            beforeSaleBidBusinessEntity.setSuccessfulBidderTime(DateUtil.daFormatDate(entity.getSuccessfulBidderTime()));
            beforeSaleBidBusinessEntity.setSuccessfulBidderDescription(entity.getSuccessfulBidderDescription());
            beforeSaleBidBusinessEntity.setLostDescription(entity.getLostDescription());
            beforeSaleBidBusinessEntity.setReviewDescription(entity.getReviewDescription());
            beforeSaleBidBusinessEntity.setWinningBidAmount(new BigDecimal(StrUtil.isEmpty(entity.getWinningBidAmount()) ? "0" : entity.getWinningBidAmount()));
            beforeSaleBidBusinessService.updateById(beforeSaleBidBusinessEntity);
        }
        //丢单申请发送流程
        if (StrUtil.equals("2",entity.getWinBid())) {
            this.sendFlow(info);
        }
        // Saves run in this order: the business record, the flow started by sendFlow, then the
        // bid. A WorkFlowException from sendFlow leaves the business record updated and the bid
        // unchanged.
        return  this.update(info.getId(), info);
    }

    /**
     * 丢标申请发送流程
     * @param info
     * @throws WorkFlowException
     */
    private void sendFlow(BeforeSaleBidEntity info) throws WorkFlowException {
        // The current user's name is used as withdrawUser in the fallback message below.
        UserInfo userInfo = userProvider.get();
        // Fetches every template registered under this fixed flow id; the bid's companyId then
        // selects among them.
        List<FlowEngineTemplateEntity> flowEngineEntity = flowEngineTemplateService.getListByFlowId("704283864704490757");
        boolean isMessage = false;
        if (CollectionUtil.isNotEmpty(flowEngineEntity) ){
            // Templates whose companyId equals the bid's are kept, and the first of them is used
            // when several match.
            List<FlowEngineTemplateEntity> flowEngineTemplateEntities = flowEngineEntity.stream().filter(item -> item.getCompanyId().equals(info.getCompanyId())).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(flowEngineTemplateEntities) ){
                FlowEngineTemplateEntity flowEngineTemplateEntity = flowEngineTemplateEntities.get(0);
                // Once a flow is sent, isMessage is true and the fallback message below is
                // skipped.
                isMessage = true;
                String title =info.getTenderName() ; //标题

                // Each call passes a new random taskId to sendLoseFlow.
                String taskId = RandomUtil.uuId();
                // Form values for sendLoseFlow: the bid id, the record creator, the current time
                // as creatorTime, the bid applicant as beforeSaleCreatorUserId, the flow and
                // template ids of the matched template, and the tender name as title.
                Map<String,Object> oaBeforeSaleBidReviewUpForm = new HashMap<>();
                oaBeforeSaleBidReviewUpForm.put("beforeSaleId", info.getId());
                oaBeforeSaleBidReviewUpForm.put("creatorUserId", info.getCreatorUserId());
                oaBeforeSaleBidReviewUpForm.put("creatorTime", DateUtil.getNow());
                oaBeforeSaleBidReviewUpForm.put("beforeSaleCreatorUserId", info.getApplyUserid());
                oaBeforeSaleBidReviewUpForm.put("taskId", taskId);
                oaBeforeSaleBidReviewUpForm.put("flowId", flowEngineTemplateEntity.getFlowId());
                oaBeforeSaleBidReviewUpForm.put("templateId", flowEngineTemplateEntity.getId());
                oaBeforeSaleBidReviewUpForm.put("title", title);
                beforeSaleBidReviewService.sendLoseFlow(oaBeforeSaleBidReviewUpForm);
            }
        }

        //没有匹配的分公司流程时 发送消息提醒申请人
        if (!isMessage){
            // Reached when no template exists or none matches the bid's company; the applicant is
            // asked, on both app and PC, to fill in the loss reason.
            String taskName = info.getTenderName();
            String taskCode = MessageTypeEnum.BEFORE_SALE_BID_CODE.getMessage();
            String sendCode = MessageTypeEnum.BEFORE_SALE_BID_CODE.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title","招投标申请<"+taskName+">,状态更新为丢单，请填写丢单原因！");
            keys.put("content","招标项目名称<"+taskName+">！");
            keys.put("withdrawUser", userInfo.getUserName());
            keys.put("MessageTime", DateUtil.getNow());
            // Both links pass the bid id as the id query parameter: appUrl opens the mobile detail
            // page and pcUrl the PC verify page.
            String appUrl = "/#/pages/beforeSale/beforeSaleBid/detail?id=" + info.getId();
            String pcUrl = "/#/before-sale/before-sale-bid-verify/index.vue?id=" + info.getId();
            String termType = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl,pcUrl, info.getApplyUserid(),termType, null);
        }
    }

    @Override
    public void delete(BeforeSaleBidEntity entity) {
        // A null entity is ignored; otherwise only its id is used to remove the row.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


    @Override
    public void sendMessage(List<String> userId, String title, String content, String url, String id) throws Exception {
        // Removes duplicate recipient ids and keeps the order in which each id first appears.
        List<String> collect = userId.stream().distinct().collect(Collectors.toList());
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(50);
        sentMessageForm.setToUserIds(collect);
        sentMessageForm.setTemplateId("499930858850038469");
        sentMessageForm.setTitle("站内信标题");
        sentMessageForm.setContent("站内信内容");
        sentMessageForm.setBodyText(new HashMap<>());
        // One map holds the per-message values (id, title, content). It is set as both the
        // parameter map and the body text, replacing the empty body set just above.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }

    /**
     * Marked with FlowCallBackMethod; takes a bid id, a state code and the flow model, and writes
     * the state to both the bid and its business record.
     */
    @Override
    @FlowCallBackMethod(fullName = "招投标申请")
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) throws WorkFlowException {
        BeforeSaleBidEntity beforeSaleSupportEntity = this.getInfo(id);
        // An unknown bid id returns false and nothing is written.
        if(ObjectUtil.isNull(beforeSaleSupportEntity)){
            return false;
        }
        // The business record with the same id must exist, because its setters are called without
        // a null check.
        BeforeSaleBidBusinessEntity info = beforeSaleBidBusinessService.getInfo(id);
        info.setApplyUserid(beforeSaleSupportEntity.getApplyUserid());
        info.setApplyUserDepartment(beforeSaleSupportEntity.getApplyUserDepartment());
        info.setFlowState(enableMark);
        // The == comparison unboxes enableMark, so it must not be null. State 2 marks the business
        // record accepted and, when the bid's winBid is "2", also starts the loss flow.
        if(enableMark == 2){
            info.setEnabledBusiness(ProjectQuestionStateEnum.STATE_ACCEPTED.getState());
            if (StrUtil.equals("2",beforeSaleSupportEntity.getWinBid())) {
                this.sendFlow(beforeSaleSupportEntity);
            }
        }
        if (enableMark == 3) {
            // State 3 sets the business record's enabledBusiness to the revocation-draft state.
            info.setEnabledBusiness(ProjectQuestionStateEnum.REVOCATION_DRAFT.getState());

        }
        //用流程表单数据重建实体
        if (ObjectUtil.equal(enableMark, 4)) {
            // The form data is read as a BeforeSaleBidUpForm and converted into both entities.
            // This replaces info, so the applicant, department and flowState set above are
            // dropped. Only the bid gets its id set here; the business record is written through
            // update with the id argument.
            BeforeSaleBidUpForm upForm = JsonUtil.getJsonToBean(model.getFormData(), BeforeSaleBidUpForm.class);
            beforeSaleSupportEntity = JsonUtil.getJsonToBean(upForm, BeforeSaleBidEntity.class);
            info = JsonUtil.getJsonToBean(upForm, BeforeSaleBidBusinessEntity.class);
            beforeSaleSupportEntity.setId(id);

        }
        if (enableMark == 5) {
            // State 5 marks the business record rejected.
            info.setEnabledBusiness(ProjectQuestionStateEnum.STATE_REJECTED.getState());
        }
        // Codes with no branch above (for example 1) leave enabledBusiness unchanged but still
        // store flowState.
        beforeSaleBidBusinessService.update(id, info);

        // The bid's enabledMark takes the raw state code for every state; for example, state 5 is
        // stored as 5.
        beforeSaleSupportEntity.setEnabledMark(enableMark);
        return this.updateById(beforeSaleSupportEntity);
    }

}
