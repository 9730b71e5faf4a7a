/*
 * Stores and queries the sales plans attached to project opportunity reports, on top of
 * MyBatis-Plus's ServiceImpl, which supplies page, list, getOne, save, updateById and removeById.
 * The two list methods build the same filtered and sorted query from the pagination object; one
 * always pages it, the other pages only for one data type. create and update write the row first
 * and then send PC reminder messages. For those messages they load the linked opportunity through
 * RkProjectReportingService and the opportunity creator's manager through UserService. The current
 * user from UserProvider is left out of the main recipient list in both methods.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkProjectReportPlanEntity;
import com.zenrelix.contract.mapper.RkProjectReportPlanMapper;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanCrForm;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanPagination;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanUpForm;
import com.zenrelix.contract.service.RkProjectReportPlanService;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 项目报备销售计划
 *
 */
@Service
public class RkProjectReportPlanServiceImpl extends ServiceImpl<RkProjectReportPlanMapper, RkProjectReportPlanEntity> implements RkProjectReportPlanService {

    @Autowired
    private DblinkService dblinkService;
    /**
     * Gives the current user: create and update use its id to drop the acting user from recipient
     * lists and to decide who else is notified.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private MessageUtils messageUtils;
    /**
     * Used only to find the opportunity creator's manager, who is added as a message recipient.
     */
    @Autowired
    private UserService userService;
    /**
     * Loads the opportunity record named by a plan's opportunity id; its project name goes into
     * message titles and its creator into the recipients.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Override
    public List<RkProjectReportPlanEntity> getList(RkProjectReportPlanPagination rkProjectReportPlanPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectReportPlanNum = 0;
        //查询项目
        QueryWrapper<RkProjectReportPlanEntity> rkProjectReportPlanQueryWrapper = new QueryWrapper<>();
        // Only these columns are read, so other entity fields stay unset in the returned rows.
        rkProjectReportPlanQueryWrapper.lambda()
                .select(
                        RkProjectReportPlanEntity::getId,
                        RkProjectReportPlanEntity::getOpportunityId,
                        RkProjectReportPlanEntity::getType,
                        RkProjectReportPlanEntity::getState,
                        RkProjectReportPlanEntity::getPlanStartTime,
                        RkProjectReportPlanEntity::getPlanEndTime,
                        RkProjectReportPlanEntity::getEtimatedWorkHours,
                        RkProjectReportPlanEntity::getExecutorUser,
                        RkProjectReportPlanEntity::getAssistantsUser,
                        RkProjectReportPlanEntity::getSalesStage,
                        RkProjectReportPlanEntity::getPlanDescription,
                        RkProjectReportPlanEntity::getCreatorUserId,
                        RkProjectReportPlanEntity::getActStartTime,
                        RkProjectReportPlanEntity::getActEndTime
                );
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getOpportunityId())) {
            rkProjectReportPlanNum += 1;
            // A partial match, so a fragment of an opportunity id finds every plan whose id
            // contains it.
            rkProjectReportPlanQueryWrapper.lambda().like(RkProjectReportPlanEntity::getOpportunityId, rkProjectReportPlanPagination.getOpportunityId());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getType())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getType, rkProjectReportPlanPagination.getType());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getState())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getState, rkProjectReportPlanPagination.getState());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getPlanStartTime())) {

            rkProjectReportPlanNum += 1;
            // The list must hold at least two entries, start and end, as epoch milliseconds in
            // string form; fewer entries or a non-numeric value throws here instead of dropping
            // the filter.
            List<String> PlanStartTimeList = rkProjectReportPlanPagination.getPlanStartTime();
            Long fir = Long.valueOf(PlanStartTimeList.get(0));
            Long sec = Long.valueOf(PlanStartTimeList.get(1));

            // The start bound is the exact instant given, inclusive.
            rkProjectReportPlanQueryWrapper.lambda().ge(RkProjectReportPlanEntity::getPlanStartTime, new Date(fir));
            // The end value is turned into a date string and extended with 23:59:59, so a plan
            // starting at any time on the end day still matches, e.g. a range ending on a given
            // day includes a plan starting at 18:00 that day.
            rkProjectReportPlanQueryWrapper.lambda().le(RkProjectReportPlanEntity::getPlanStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getExecutorUser())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getExecutorUser, rkProjectReportPlanPagination.getExecutorUser());
        }

        if (AllIdList.size() > 0) {
            rkProjectReportPlanQueryWrapper.lambda().in(RkProjectReportPlanEntity::getId, AllIdList);
        }
        // With no sort field, the newest ids come first.
        if (StringUtils.isEmpty(rkProjectReportPlanPagination.getSidx())) {
            rkProjectReportPlanQueryWrapper.lambda().orderByDesc(RkProjectReportPlanEntity::getId);
        } else {
            try {
                String sidx = rkProjectReportPlanPagination.getSidx();
                RkProjectReportPlanEntity rkProjectReportPlanEntity = new RkProjectReportPlanEntity();
                // The sort key must be the Java field name of a field declared directly on the
                // entity class; inherited fields are not found by getDeclaredField and fall back
                // to the default order.
                Field declaredField = rkProjectReportPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // Fields without a TableField annotation are treated as unknown, so only annotated
                // fields can drive the ORDER BY and the column name comes from the annotation, not
                // from the request.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort must be non-null whenever sidx is set, since toLowerCase is called on
                // it; any value other than "asc" sorts descending, and plan_end_time is added as a
                // second sort column in the same direction.
                rkProjectReportPlanQueryWrapper = "asc".equals(rkProjectReportPlanPagination.getSort().toLowerCase()) ? rkProjectReportPlanQueryWrapper.orderBy(true, true, value, "plan_end_time") : rkProjectReportPlanQueryWrapper.orderBy(true, false, value, "plan_end_time");
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sort field does not fail the request; the query falls
                // back to id descending.
                e.printStackTrace();
                rkProjectReportPlanQueryWrapper.lambda().orderByDesc(RkProjectReportPlanEntity::getId);
            }
        }
        // total starts at zero and is not changed in this method, so this condition holds and the
        // paged branch runs.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page numbers and sizes come straight from the request and are passed to MyBatis-Plus
            // pagination.
            Page<RkProjectReportPlanEntity> page = new Page<>(rkProjectReportPlanPagination.getCurrentPage(), rkProjectReportPlanPagination.getPageSize());
            IPage<RkProjectReportPlanEntity> userIPage = this.page(page, rkProjectReportPlanQueryWrapper);
            return rkProjectReportPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectReportPlanEntity> list = new ArrayList<>();
            return rkProjectReportPlanPagination.setData(list, list.size());
        }
    }

    @Override
    public List<RkProjectReportPlanEntity> getTypeList(RkProjectReportPlanPagination rkProjectReportPlanPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectReportPlanNum = 0;
        //查询项目
        QueryWrapper<RkProjectReportPlanEntity> rkProjectReportPlanQueryWrapper = new QueryWrapper<>();
        // Plan description, creator and actual start and end times are not selected here, unlike
        // getList.
        rkProjectReportPlanQueryWrapper.lambda()
                .select(
                        RkProjectReportPlanEntity::getId,
                        RkProjectReportPlanEntity::getOpportunityId,
                        RkProjectReportPlanEntity::getType,
                        RkProjectReportPlanEntity::getState,
                        RkProjectReportPlanEntity::getPlanStartTime,
                        RkProjectReportPlanEntity::getPlanEndTime,
                        RkProjectReportPlanEntity::getEtimatedWorkHours,
                        RkProjectReportPlanEntity::getExecutorUser,
                        RkProjectReportPlanEntity::getAssistantsUser,
                        RkProjectReportPlanEntity::getSalesStage
                );
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getOpportunityId())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().like(RkProjectReportPlanEntity::getOpportunityId, rkProjectReportPlanPagination.getOpportunityId());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getType())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getType, rkProjectReportPlanPagination.getType());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getState())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getState, rkProjectReportPlanPagination.getState());
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getPlanStartTime())) {

            rkProjectReportPlanNum += 1;
            List<String> PlanStartTimeList = rkProjectReportPlanPagination.getPlanStartTime();
            Long fir = Long.valueOf(PlanStartTimeList.get(0));
            Long sec = Long.valueOf(PlanStartTimeList.get(1));

            rkProjectReportPlanQueryWrapper.lambda().ge(RkProjectReportPlanEntity::getPlanStartTime, new Date(fir));
            rkProjectReportPlanQueryWrapper.lambda().le(RkProjectReportPlanEntity::getPlanStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(rkProjectReportPlanPagination.getExecutorUser())) {
            rkProjectReportPlanNum += 1;
            rkProjectReportPlanQueryWrapper.lambda().eq(RkProjectReportPlanEntity::getExecutorUser, rkProjectReportPlanPagination.getExecutorUser());
        }

        if (AllIdList.size() > 0) {
            rkProjectReportPlanQueryWrapper.lambda().in(RkProjectReportPlanEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(rkProjectReportPlanPagination.getSidx())) {
            rkProjectReportPlanQueryWrapper.lambda().orderByDesc(RkProjectReportPlanEntity::getId);
        } else {
            try {
                String sidx = rkProjectReportPlanPagination.getSidx();
                RkProjectReportPlanEntity rkProjectReportPlanEntity = new RkProjectReportPlanEntity();
                Field declaredField = rkProjectReportPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Unlike getList, only the chosen column is sorted on, with no plan_end_time
                // tie-break.
                rkProjectReportPlanQueryWrapper = "asc".equals(rkProjectReportPlanPagination.getSort().toLowerCase()) ? rkProjectReportPlanQueryWrapper.orderByAsc(value) : rkProjectReportPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectReportPlanQueryWrapper.lambda().orderByDesc(RkProjectReportPlanEntity::getId);
            }
        }
        // Any dataType other than exactly "0", null included, takes the unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkProjectReportPlanEntity> page = new Page<>(rkProjectReportPlanPagination.getCurrentPage(), rkProjectReportPlanPagination.getPageSize());
                IPage<RkProjectReportPlanEntity> userIPage = this.page(page, rkProjectReportPlanQueryWrapper);
                return rkProjectReportPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectReportPlanEntity> list = new ArrayList<>();
                return rkProjectReportPlanPagination.setData(list, list.size());
            }
        } else {
            // Returns the full filtered and sorted list; no pagination data is set on the request
            // object in this branch.
            return this.list(rkProjectReportPlanQueryWrapper);
        }

    }

    @Override
    public RkProjectReportPlanEntity getInfo(String id) {
        QueryWrapper<RkProjectReportPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportPlanEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectReportPlanCrForm rkProjectReportPlanCrForm) {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();

        // The form is copied into the entity by JSON conversion, so only properties whose names
        // match are carried over.
        RkProjectReportPlanEntity entity = JsonUtil.getJsonToBean(rkProjectReportPlanCrForm, RkProjectReportPlanEntity.class);
        entity.setId(mainId);
        // The row is saved before any message is built, so a failure while messaging leaves the
        // plan stored.
        this.save(entity);

        //消息推送
        RkProjectReportingEntity info = rkProjectReportingService.getInfo(rkProjectReportPlanCrForm.getOpportunityId());
        String taskCode = MessageTypeEnum.PROJECT_REPORT_PLAN.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_REPORT_PLAN.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        // When the opportunity is not found, a generic title is used and the project name in the
        // content is left blank.
        if (ObjectUtil.isNotEmpty(info)) {
            keys.put("title", "您提交的商机报备【" + info.getReportingProject() + "】有新增的销售计划！");
        } else {
            keys.put("title", "有新增的销售计划待查看！");
        }
        // The link points at the opportunity's report page, keyed by the plan's opportunity id.
        String pcUrl = "/#/reporting/list?id=" + rkProjectReportPlanCrForm.getOpportunityId();
        keys.put("content", "商机报备名称：" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "\n" + "销售计划名称：" + rkProjectReportPlanCrForm.getPlanDescription());
        String termType = TermTypeEnum.TERM_PC.getCode();
        String termTypeDesc = "该消息仅作为提醒，请用pc端打开链接！";
        List<String> userList = new ArrayList<>();
        // Recipients are the opportunity creator, the current user and the creator's manager;
        // without an opportunity the list stays empty.
        if (ObjectUtil.isNotEmpty(info)) {
            UserEntity userEntity = userService.getInfo(info.getCreatorUserId());
            userList.add(info.getCreatorUserId());
            userList.add(userInfo.getUserId());
            if (ObjectUtil.isNotEmpty(userEntity) && !StrUtil.isBlank(userEntity.getManagerId())) {
                userList.add(userEntity.getManagerId());
            }
        }
        //去除重复、去除当前操作人
        List<String> stringList = userList.stream().distinct().filter(i -> !i.equals(userInfo.getUserId())).collect(Collectors.toList());
        // Unlike update, this message is sent even when the recipient list is empty, with an empty
        // joined string.
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, null, pcUrl,
                CollectionUtil.join(stringList, ","), termType, termTypeDesc);

        // The assistant gets a separate "needs your help" message unless the assistant is the
        // current user; the whole assistantsUser value is passed as the recipient.
        if (!StrUtil.isBlank(rkProjectReportPlanCrForm.getAssistantsUser())
                && !rkProjectReportPlanCrForm.getAssistantsUser().equals(userInfo.getUserId())) {
            HashMap<String, String> keysAssistant = MapUtil.newHashMap();
            keysAssistant.put("title", "商机报备【" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "】" + "有新增的销售计划需要您协助！");
            keysAssistant.put("content", "商机报备名称：" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "\n" + "销售计划名称：" + rkProjectReportPlanCrForm.getPlanDescription());
            messageUtils.sendMessageNew(taskCode, sendCode, keysAssistant, null, null, pcUrl,
                    rkProjectReportPlanCrForm.getAssistantsUser(), termType, termTypeDesc);
        }
    }

    @Override
    public void update(String id, RkProjectReportPlanUpForm rkProjectReportPlanUpForm) {
        UserInfo userInfo = userProvider.get();
        // The stored row is read before writing, so its creator, last modifier and old assistant
        // reflect the state before this edit.
        RkProjectReportPlanEntity entity = getInfo(id);

        //比较修改前后的字段
        RkProjectReportPlanEntity subentity = JsonUtil.getJsonToBean(rkProjectReportPlanUpForm, RkProjectReportPlanEntity.class);
        // Keys of the returned map are collected; later steps read the presence of
        // "assistantsUser" among them as the assistant having changed.
        Map<String, String> compare = ObjectComparator.compare(entity, subentity);
        List<String> keyList = new ArrayList<>();
        if (ObjectUtil.isNotEmpty(compare)) {
            compare.keySet().stream().forEach(key -> {
                keyList.add(key);
            });
        }

        // When no stored row has this id, nothing is written and no messages are sent.
        if (entity != null) {
            this.updateById(subentity);
        } else {
            return;
        }

        //消息推送
        List<String> userIds = new ArrayList<>();
        RkProjectReportingEntity info = rkProjectReportingService.getInfo(rkProjectReportPlanUpForm.getOpportunityId());
        if (ObjectUtil.isNotEmpty(info)) {
            UserEntity userEntity = userService.getInfo(info.getCreatorUserId());
            // The manager is added only when the current user is the opportunity creator, and that
            // manager is placed ahead of the creator in the list.
            if (ObjectUtil.isNotEmpty(userEntity) && !StrUtil.isBlank(userEntity.getManagerId()) &&
                    info.getCreatorUserId().equals(userInfo.getUserId())) {
                userIds.add(userEntity.getManagerId());
            }
            userIds.add(info.getCreatorUserId());
        }
        //最终修改人员
        if (!StrUtil.isBlank(entity.getLastModifyUserId())) {
            userIds.add(entity.getLastModifyUserId());
        }
        userIds.add(entity.getCreatorUserId());

        // An unchanged assistant is told about the edit with everyone else; a changed assistant is
        // told through the messages below.
        if (!keyList.contains("assistantsUser") && !StrUtil.isBlank(entity.getAssistantsUser())) {
            userIds.add(entity.getAssistantsUser());
        }
        //去除重复、去除当前修改人
        List<String> userIdList = userIds.stream().distinct().filter(i -> !i.equals(userInfo.getUserId())).collect(Collectors.toList());

        String taskCode = MessageTypeEnum.PROJECT_REPORT_PLAN.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_REPORT_PLAN.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        if (ObjectUtil.isNotEmpty(info)) {
            keys.put("title", "有关商机报备【" + info.getReportingProject() + "】的销售计划发生修改，请及时查看");
        } else {
            keys.put("title", "商机报备有销售计划发生修改，请及时查看！");
        }
        String pcUrl = "/#/reporting/list?id=" + rkProjectReportPlanUpForm.getOpportunityId();
        keys.put("content", "商机报备名称：" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "\n" + "销售计划名称：" + rkProjectReportPlanUpForm.getPlanDescription());
        String termType = TermTypeEnum.TERM_PC.getCode();
        String termTypeDesc = "该消息仅作为提醒，请用pc端打开链接！";
        // This message is skipped when no recipient remains.
        if (ObjectUtil.isNotEmpty(userIdList)) {
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, null, pcUrl,
                    CollectionUtil.join(userIdList, ","), termType, termTypeDesc);
        }

        // These assistant messages are not filtered against the current user.
        if (keyList.contains("assistantsUser")) {
            // The previous assistant, taken from the stored row, is told the help request is
            // withdrawn.
            if (!StrUtil.isBlank(entity.getAssistantsUser())) {
                HashMap<String, String> keysAssistants = MapUtil.newHashMap();
                keysAssistants.put("title", "有关商机报备【" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "】" + "的销售计划取消协助，请及时查看");
                keysAssistants.put("content", "商机报备名称：" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "\n" + "销售计划名称：" + rkProjectReportPlanUpForm.getPlanDescription());
                messageUtils.sendMessageNew(taskCode, sendCode, keysAssistants, null, null, pcUrl,
                        entity.getAssistantsUser(), termType, termTypeDesc);
            }
            // The new assistant, taken from the submitted form, is asked to help.
            if (!StrUtil.isBlank(subentity.getAssistantsUser())) {
                HashMap<String, String> keysAssistants = MapUtil.newHashMap();
                keysAssistants.put("title", "有关商机报备【" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "】" + "的销售计划需要您协助，请及时查看");
                keysAssistants.put("content", "商机报备名称：" + (ObjectUtil.isNotEmpty(info) ? info.getReportingProject() : "") + "\n" + "销售计划名称：" + rkProjectReportPlanUpForm.getPlanDescription());
                messageUtils.sendMessageNew(taskCode, sendCode, keysAssistants, null, null, pcUrl,
                        subentity.getAssistantsUser(), termType, termTypeDesc);
            }
        }
    }

    @Override
    public void delete(RkProjectReportPlanEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
