/*
 * Reads and writes follow-up records for return plans through MyBatis-Plus, and keeps each parent
 * plan, its project and its attachments in step when a follow-up is created or edited. The two
 * list methods build the same filter and sort wrapper from a pagination form; getList returns one
 * page, while getTypeList pages only when dataType is "0". create splits a comma-separated plan id
 * list and, inside one transaction, saves one follow-up per existing plan, copies the follow-up
 * fields onto that plan, may flag its project and stores attachment copies. updateFollow rewrites
 * a record but keeps its creator fields and replaces its attachments; the remaining methods are
 * plain lookups and deletion.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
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
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.mapper.RkReturnPlanFollowMapper;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowCrForm;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowPagination;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.utils.HolidayUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 回款计划跟进
 *
 */
@Service
public class RkReturnPlanFollowServiceImpl extends ServiceImpl<RkReturnPlanFollowMapper, RkReturnPlanFollowEntity> implements RkReturnPlanFollowService {

    /**
     * Source of the signed-in user; its id and name are stamped on the plan as follower in create,
     * and its id is the default creator filter in getUserIdDate.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Loads and updates the parent return plan; create writes follow-up fields back to it and
     * updateFollow reads its contract id for attachments.
     */
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    /**
     * Stores attachment rows linked to a follow-up through objId; updateFollow deletes and
     * re-inserts them.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Used only when a follow-up asks for implementation help, to flag the plan's project.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Builds a query from every non-empty filter on the pagination form, ANDs them together,
     * applies the requested sort and returns one page, with the page records and total handed to
     * the form's setData. Text filters match as substrings, while month, flags and creator id
     * match exactly.
     */
    @Override
    public List<RkReturnPlanFollowEntity> getList(RkReturnPlanFollowPagination rkReturnPlanFollowPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkReturnPlanFollowNum = 0;
        QueryWrapper<RkReturnPlanFollowEntity> rkReturnPlanFollowQueryWrapper = new QueryWrapper<>();
        //计划Id
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getPlanId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getPlanId,rkReturnPlanFollowPagination.getPlanId());
        }
        //联系人Id
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsId,rkReturnPlanFollowPagination.getContactsId());
        }
        //联系人姓名
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsName())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsName,rkReturnPlanFollowPagination.getContactsName());
        }
        //联系人部门
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsDept())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsDept,rkReturnPlanFollowPagination.getContactsDept());
        }
        //联系人手机号
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsPhone())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsPhone,rkReturnPlanFollowPagination.getContactsPhone());
        }
        //回收款金额
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCollectionAmount())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getCollectionAmount,rkReturnPlanFollowPagination.getCollectionAmount());
        }
        //产品
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getProduct())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getProduct,rkReturnPlanFollowPagination.getProduct());
        }
        //沟通内容
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCommunication())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getCommunication,rkReturnPlanFollowPagination.getCommunication());
        }
        //注意事项
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getPrecautions())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getPrecautions,rkReturnPlanFollowPagination.getPrecautions());
        }
        //下次再访时间
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getAgainDate())){
            rkReturnPlanFollowNum++;
            List<String> AgainDateList = rkReturnPlanFollowPagination.getAgainDate();
            Long fir = Long.valueOf(AgainDateList.get(0));
            Long sec = Long.valueOf(AgainDateList.get(1));
            // The lower bound is the exact start instant, but the upper bound is widened to
            // 23:59:59 on the day of sec as formatted by DateUtil, so picking the same day for
            // both ends covers that whole day rather than a single instant.
            rkReturnPlanFollowQueryWrapper.lambda().ge(RkReturnPlanFollowEntity::getAgainDate,new Date(fir)).le(RkReturnPlanFollowEntity::getAgainDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //预计打款月份
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getEstimatedMonth())){
            // Month is an exact match, not like, so a partial month string finds only rows holding
            // that exact text.
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getEstimatedMonth,rkReturnPlanFollowPagination.getEstimatedMonth());
        }
        //是否已收款
        if (ObjectUtil.isNotNull(rkReturnPlanFollowPagination.getIsReceive())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getIsReceive,rkReturnPlanFollowPagination.getIsReceive());
        }
        //是否有协议
        if (ObjectUtil.isNotNull(rkReturnPlanFollowPagination.getIsAgreement())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getIsAgreement,rkReturnPlanFollowPagination.getIsAgreement());
        }
        //创建者用户
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCreatorUserId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getCreatorUserId,rkReturnPlanFollowPagination.getCreatorUserId());
        }
        //创建日期
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCreatorTime())){
            // Same two-element epoch millisecond range as the revisit date, applied to creation
            // time.
            rkReturnPlanFollowNum++;
            List<String> CreatorTimeList = rkReturnPlanFollowPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkReturnPlanFollowQueryWrapper.lambda().ge(RkReturnPlanFollowEntity::getCreatorTime,new Date(fir)).le(RkReturnPlanFollowEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        //权限范围字段
        if (AllIdList.size()>0){
            rkReturnPlanFollowQueryWrapper.lambda().in(RkReturnPlanFollowEntity::getId,AllIdList);
        }

        // Without sidx the order is descending by id.
        if (StringUtils.isEmpty(rkReturnPlanFollowPagination.getSidx())){
            rkReturnPlanFollowQueryWrapper.lambda().orderByDesc(RkReturnPlanFollowEntity::getId);
        } else {
            try {
                String sidx = rkReturnPlanFollowPagination.getSidx();
                RkReturnPlanFollowEntity rkReturnPlanFollowEntity = new RkReturnPlanFollowEntity();
                // sidx must be the Java field name of the entity, not a column; reflection finds
                // the field and its @TableField value gives the column passed to orderBy, so only
                // annotated fields can be sorted on.
                Field declaredField = rkReturnPlanFollowEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    // An unannotated field is treated like a missing one, sending control to the
                    // fallback below.
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Any sort value other than "asc" in any letter case gives descending order. The
                // string-based orderBy is used because the column is only known at run time.
                rkReturnPlanFollowQueryWrapper = "asc".equals(rkReturnPlanFollowPagination.getSort().toLowerCase()) ? rkReturnPlanFollowQueryWrapper.orderByAsc(value) : rkReturnPlanFollowQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sidx does not fail the request; the stack trace is
                // printed and the order falls back to id descending.
                rkReturnPlanFollowQueryWrapper.lambda().orderByDesc(RkReturnPlanFollowEntity::getId);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize come straight from the form; MyBatis-Plus pages count from
            // 1.
            Page<RkReturnPlanFollowEntity> page = new Page<>(rkReturnPlanFollowPagination.getCurrentPage(),rkReturnPlanFollowPagination.getPageSize());
            IPage<RkReturnPlanFollowEntity> userIPage=this.page(page,rkReturnPlanFollowQueryWrapper);
            return rkReturnPlanFollowPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<RkReturnPlanFollowEntity> list = new ArrayList<>();
            return rkReturnPlanFollowPagination.setData(list,list.size());
        }
    }

    /**
     * Same filters and sort as getList; dataType selects the shape of the result. With "0" it
     * returns one page via setData; with any other value, including null, it returns every
     * matching row in the chosen order, ignoring currentPage and pageSize.
     */
    @Override
    public List<RkReturnPlanFollowEntity> getTypeList(RkReturnPlanFollowPagination rkReturnPlanFollowPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkReturnPlanFollowNum = 0;
        QueryWrapper<RkReturnPlanFollowEntity> rkReturnPlanFollowQueryWrapper = new QueryWrapper<>();
        //计划Id
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getPlanId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getPlanId,rkReturnPlanFollowPagination.getPlanId());
        }
        //联系人Id
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsId,rkReturnPlanFollowPagination.getContactsId());
        }
        //联系人姓名
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsName())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsName,rkReturnPlanFollowPagination.getContactsName());
        }
        //联系人部门
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsDept())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsDept,rkReturnPlanFollowPagination.getContactsDept());
        }
        //联系人手机号
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getContactsPhone())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getContactsPhone,rkReturnPlanFollowPagination.getContactsPhone());
        }
        //回收款金额
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCollectionAmount())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getCollectionAmount,rkReturnPlanFollowPagination.getCollectionAmount());
        }
        //产品
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getProduct())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getProduct,rkReturnPlanFollowPagination.getProduct());
        }
        //沟通内容
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCommunication())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getCommunication,rkReturnPlanFollowPagination.getCommunication());
        }
        //注意事项
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getPrecautions())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().like(RkReturnPlanFollowEntity::getPrecautions,rkReturnPlanFollowPagination.getPrecautions());
        }
        //下次再访时间
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getAgainDate())){
            rkReturnPlanFollowNum++;
            List<String> AgainDateList = rkReturnPlanFollowPagination.getAgainDate();
            Long fir = Long.valueOf(AgainDateList.get(0));
            Long sec = Long.valueOf(AgainDateList.get(1));
            rkReturnPlanFollowQueryWrapper.lambda().ge(RkReturnPlanFollowEntity::getAgainDate,new Date(fir)).le(RkReturnPlanFollowEntity::getAgainDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //预计打款月份
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getEstimatedMonth())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getEstimatedMonth,rkReturnPlanFollowPagination.getEstimatedMonth());
        }
        //是否已收款
        if (ObjectUtil.isNotNull(rkReturnPlanFollowPagination.getIsReceive())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getIsReceive,rkReturnPlanFollowPagination.getIsReceive());
        }
        //是否有协议
        if (ObjectUtil.isNotNull(rkReturnPlanFollowPagination.getIsAgreement())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getIsAgreement,rkReturnPlanFollowPagination.getIsAgreement());
        }
        //创建者用户
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCreatorUserId())){
            rkReturnPlanFollowNum++;
            rkReturnPlanFollowQueryWrapper.lambda().eq(RkReturnPlanFollowEntity::getCreatorUserId,rkReturnPlanFollowPagination.getCreatorUserId());
        }
        //创建日期
        if (StringUtils.isNotEmpty(rkReturnPlanFollowPagination.getCreatorTime())){
            rkReturnPlanFollowNum++;
            List<String> CreatorTimeList = rkReturnPlanFollowPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkReturnPlanFollowQueryWrapper.lambda().ge(RkReturnPlanFollowEntity::getCreatorTime,new Date(fir)).le(RkReturnPlanFollowEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        //权限范围字段
        if (AllIdList.size()>0){
            rkReturnPlanFollowQueryWrapper.lambda().in(RkReturnPlanFollowEntity::getId,AllIdList);
        }

        // Sorting follows the same sidx reflection rules and id-descending fallback as getList.
        if (StringUtils.isEmpty(rkReturnPlanFollowPagination.getSidx())){
            rkReturnPlanFollowQueryWrapper.lambda().orderByDesc(RkReturnPlanFollowEntity::getId);
        } else {
            try {
                String sidx = rkReturnPlanFollowPagination.getSidx();
                RkReturnPlanFollowEntity rkReturnPlanFollowEntity = new RkReturnPlanFollowEntity();
                Field declaredField = rkReturnPlanFollowEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkReturnPlanFollowQueryWrapper = "asc".equals(rkReturnPlanFollowPagination.getSort().toLowerCase()) ? rkReturnPlanFollowQueryWrapper.orderByAsc(value) : rkReturnPlanFollowQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkReturnPlanFollowQueryWrapper.lambda().orderByDesc(RkReturnPlanFollowEntity::getId);
            }
        }

        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkReturnPlanFollowEntity> page = new Page<>(rkReturnPlanFollowPagination.getCurrentPage(),rkReturnPlanFollowPagination.getPageSize());
                IPage<RkReturnPlanFollowEntity> userIPage=this.page(page,rkReturnPlanFollowQueryWrapper);
                return rkReturnPlanFollowPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else {
                List<RkReturnPlanFollowEntity> list = new ArrayList<>();
                return rkReturnPlanFollowPagination.setData(list,list.size());
            }
        } else {
            // list applies the same wrapper, including its order, but no limit, so the result size
            // grows with the matching rows.
            return this.list(rkReturnPlanFollowQueryWrapper);
        }
    }

    /**
     * Exact lookup by id; returns null when no row matches. getOne with a wrapper throws if more
     * than one row comes back, which an id match should not produce.
     */
    @Override
    public RkReturnPlanFollowEntity getInfo(String id) {
        QueryWrapper<RkReturnPlanFollowEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanFollowEntity::getId, id);
        return this.getOne(queryWrapper);
    }



    @Override
    @DSTransactional
    public void create(RkReturnPlanFollowCrForm rkReturnPlanFollowCrForm) {
        if (StringUtils.isNotEmpty(rkReturnPlanFollowCrForm.getPlanId())) {
            // split(",") keeps spaces, so "a, b" looks up " b" as the second id.
            String[] planIdArray = rkReturnPlanFollowCrForm.getPlanId().split(",");
            List<String> planIdList = Arrays.asList(planIdArray);
            for (String planId : planIdList) {
                RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(planId);
                if(ObjectUtil.isNotNull(byId)){
                    // A fresh id per plan; it is also the objId that ties this plan's attachments
                    // to this follow-up row.
                    String mainId = RandomUtil.uuId();
                    // Converting inside the loop gives each plan its own entity object, so setting
                    // id and planId does not change rows already saved.
                    RkReturnPlanFollowEntity entity = JsonUtil.getJsonToBean(rkReturnPlanFollowCrForm, RkReturnPlanFollowEntity.class);
                    entity.setId(mainId);
                	entity.setPlanId(planId);
                    // companyId comes from the plan, not the form.
                    entity.setCompanyId(byId.getCompanyId());
                    this.save(entity);

                    // The plan keeps a copy of its latest follow-up fields; each create overwrites
                    // them with this form's values.
                    byId.setIsAgreement(entity.getIsAgreement());
                    byId.setIsReceive(entity.getIsReceive());
                    byId.setAgainDate(entity.getAgainDate());
                    byId.setCommunication(entity.getCommunication());
                    byId.setEstimatedMonth(entity.getEstimatedMonth());
                    // Follower user and time are the caller and the current moment, not values
                    // from the form.
                    byId.setFollowUserId(userProvider.get().getUserId());
                    byId.setFollowUserName(userProvider.get().getUserName());
                    byId.setFollowTime(new Date());
                    // followNum counts follow-ups on the plan: null becomes 1, 3 becomes 4.
                    byId.setFollowNum(ObjectUtil.isNull(byId.getFollowNum())?1:byId.getFollowNum() +1);
                    // The plan's help flag is only raised here: a form value whose text is "1"
                    // sets it, anything else leaves the plan's current value in place.
                    if(ObjectUtil.isNotEmpty(entity.getIsImplementHelp()) && StrUtil.equals("1", entity.getIsImplementHelp().toString())){
                        byId.setIsImplementHelp(1);
                    }
                    rkContractReturnPlanService.updateById(byId);

                    // The project is touched only when the plan has a projectId and the
                    // follow-up's help flag equals the integer 1; its help flag is copied and its
                    // completion flag is set to 0.
                    if(ObjectUtil.isNotEmpty(byId.getProjectId()) && ObjectUtil.equal(entity.getIsImplementHelp(), 1)){
                        RkContractProjectEntity projectEntity = rkContractProjectService.getById(byId.getProjectId());
                        if(ObjectUtil.isNotEmpty(projectEntity)){
                            projectEntity.setIsImplementHelp(entity.getIsImplementHelp());
                            projectEntity.setIsCompleteHelp(0);
                            rkContractProjectService.updateById(projectEntity);
                        }
                    }

                    // Attachments are parsed again for each plan, so each plan gets its own rows
                    // with new ids; two plans with three files give six attachment rows.
                    if (CollectionUtil.isNotEmpty(rkReturnPlanFollowCrForm.getAttachmentList())) {
                        List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkReturnPlanFollowCrForm.getAttachmentList(), RkAttachmentEntity.class);
                        jsonToList.forEach(item -> {
                            item.setId(RandomUtil.uuId());
                            item.setObjId(mainId);
                            item.setContractId(byId.getContractId());
                            item.setPlanId(byId.getId());
                            // fileType is set to the follow-up type from AttachmentTypeEnum, on
                            // top of the objId, contract and plan links set above.
                            item.setFileType(AttachmentTypeEnum.RETURN_PLAN_FOLL_TYPE.getType());
                        });
                        rkAttachmentService.saveBatch(jsonToList);
                    }
                }
            }
        }
    }

    /**
     * Overwrites an existing follow-up from the form and replaces its attachments; an unknown id
     * does nothing. Unlike create, it does not copy the new values back to the return plan.
     */
    @Override
    public void updateFollow(String id, RkReturnPlanFollowUpForm rkReturnPlanFollowUpForm) {
        RkReturnPlanFollowEntity entity = getInfo(id);
        if (entity != null) {
            // The form becomes a new entity rather than being merged into the loaded one, so only
            // the id and the creator fields are taken from the stored row.
            RkReturnPlanFollowEntity subentity = JsonUtil.getJsonToBean(rkReturnPlanFollowUpForm, RkReturnPlanFollowEntity.class);
            subentity.setId(id);
            // Copying creator user and time from the stored row keeps them from being changed
            // through the form.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            this.updateById(subentity);
            // planId is read from the stored row, not the form, so attachments stay tied to the
            // original plan even if the form carries another planId.
            RkContractReturnPlanEntity returnPlan = rkContractReturnPlanService.getById(entity.getPlanId());
            // Delete-then-insert: every old attachment of this follow-up is removed first, so an
            // empty attachmentList leaves it with none.
            rkAttachmentService.deleteByObjId(id);
            if (CollectionUtil.isNotEmpty(rkReturnPlanFollowUpForm.getAttachmentList())) {
                List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkReturnPlanFollowUpForm.getAttachmentList(), RkAttachmentEntity.class);
                jsonToList.forEach(item -> {
                    item.setId(RandomUtil.uuId());
                    item.setObjId(id);
                    // returnPlan is fetched once before the loop and supplies the contract id for
                    // every attachment.
                    item.setContractId(returnPlan.getContractId());
                    item.setPlanId(entity.getPlanId());
                    item.setFileType(AttachmentTypeEnum.RETURN_PLAN_FOLL_TYPE.getType());
                });
                rkAttachmentService.saveBatch(jsonToList);
            }
        }
    }

    /**
     * Lists follow-ups created by one user in a time window: the form's id if present, else the
     * signed-in user.
     */
    @Override
    public List<RkReturnPlanFollowEntity> getUserIdDate(VisitFollowUpForm visitFollowUpForm) {
        // userInfo is read before the branch but only used when the form has no id.
        UserInfo userInfo = userProvider.get();
        QueryWrapper<RkReturnPlanFollowEntity> queryWrapper = new QueryWrapper<>();
        if (Objects.nonNull(visitFollowUpForm.getId())) {
            queryWrapper.lambda().eq(RkReturnPlanFollowEntity::getCreatorUserId, visitFollowUpForm.getId());
        } else {
            queryWrapper.lambda().eq(RkReturnPlanFollowEntity::getCreatorUserId, userInfo.getUserId());
        }
        // When logType equals this fixed id, the window runs from HolidayUtil.getBeginDayOfWeek to
        // getEndDayOfWeek of optionDate; any other logType uses the startTime range.
        if (visitFollowUpForm.getLogType().equals("519482164182535109")) {
            //查询周的
            queryWrapper.lambda().between(RkReturnPlanFollowEntity::getCreatorTime, HolidayUtil.getBeginDayOfWeek(visitFollowUpForm.getOptionDate()), HolidayUtil.getEndDayOfWeek(visitFollowUpForm.getOptionDate()));
        } else {
            if (visitFollowUpForm.getStartTime() != null && visitFollowUpForm.getStartTime().size() > 0) {
                // startTime holds two epoch milliseconds; both are turned into yyyy-MM-dd strings
                // in the JVM default time zone and written back onto the caller's form as
                // startTimes and endTime.
                visitFollowUpForm.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(0))));
                // Adding 86400000 ms, one day, moves the end to the day after the chosen end day,
                // so with an end day D the bound is midnight of D+1 and rows from all of D are
                // included.
                visitFollowUpForm.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(1)+86400000)));
                queryWrapper.lambda().between(RkReturnPlanFollowEntity::getCreatorTime, visitFollowUpForm.getStartTimes(), visitFollowUpForm.getEndTime());
            } else {
                queryWrapper.lambda().in(RkReturnPlanFollowEntity::getId, "");
            }
        }
        return this.list(queryWrapper);
    }

    /**
     * Exact planId match, unlike the substring filter in getList; returns an empty list when the
     * plan has no follow-ups.
     */
    @Override
    public List<RkReturnPlanFollowEntity> getListByPlanId(String planId) {
        QueryWrapper<RkReturnPlanFollowEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanFollowEntity::getPlanId, planId);
        return list(queryWrapper);
    }

    /**
     * Follow-ups of a plan whose isImplementHelp is 1 and whose completeState is -1; all three
     * conditions must hold.
     */
    @Override
    public List<RkReturnPlanFollowEntity> getByPlanIdForCompleteState(String planId) {
        QueryWrapper<RkReturnPlanFollowEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanFollowEntity::getPlanId, planId)
                .eq(RkReturnPlanFollowEntity::getIsImplementHelp, 1)
                .eq(RkReturnPlanFollowEntity::getCompleteState, -1);
        return list(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise only the row with its id is removed.
     */
    @Override
    public void delete(RkReturnPlanFollowEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
