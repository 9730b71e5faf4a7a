/*
 * Serves sales clue records: filtered listings, counts and summed contract amounts, follow-up,
 * assignment, voiding, opportunity-report results, workflow callbacks and a per-user sales
 * statistics query. getList, getTypeList, countByState and countAmount all start from
 * appendWrapper, which applies the caller's data-permission condition (unless searching their own
 * clues) and then adds one condition per non-empty pagination field. A null wrapper from it means
 * nothing is visible, and each caller turns that into an empty list, zero or BigDecimal.ZERO
 * without querying. Each state-changing method loads the clue, updates it and saves a
 * CrmClueTrendsEntity trail row holding a JSON snapshot. follow and assign then push a message to
 * the chosen users, and follow, assign and nullify run under @DSTransactional so their writes
 * commit together.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentVO;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.mapper.CrmClueInfoMapper;
import com.zenrelix.crm.model.crmclueinfo.CrmClueAssignUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoPagination;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueNullifyUpForm;
import com.zenrelix.crm.model.crmclueinfo.StatisticsSalePagination;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmClueTrendsService;
import com.zenrelix.crm.util.CrmClueStateEnum;
import com.zenrelix.crm.util.CrmClueTrendsTypeEnum;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 销售线索
 */
@Service
public class CrmClueInfoServiceImpl extends ServiceImpl<CrmClueInfoMapper, CrmClueInfoEntity> implements CrmClueInfoService {

    /**
     * Written to only by getMessageForm, to log a template code with no configured template.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmClueInfoServiceImpl.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmClueTrendsService crmClueTrendsService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserService userService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Used for the custom getStatisticsSale query, which the inherited ServiceImpl CRUD methods do
     * not cover.
     */
    @Autowired
    private CrmClueInfoMapper crmClueInfoMapper;

    /**
     * Builds the filter with appendWrapper, adds ordering, then runs one MyBatis-Plus page query.
     * The records and total are handed to the pagination object through setData, and its return
     * value is what the caller gets. With no sidx, the newest creatorTime comes first.
     */
    @Override
    public List<CrmClueInfoEntity> getList(CrmClueInfoPagination crmClueInfoPagination){
        int total=0;  // 总记录数
        List<String> AllIdList=new ArrayList<>(); // 总的IDs
        QueryWrapper<CrmClueInfoEntity> crmClueInfoQueryWrapper = appendWrapper(crmClueInfoPagination);
        // Null here means the user has no data permission or the chosen department has no users,
        // so a new empty mutable list is returned and no query runs.
        if (ObjectUtil.isNull(crmClueInfoQueryWrapper)) {return CollectionUtil.list(false);}

        if(AllIdList.size()>0) crmClueInfoQueryWrapper.lambda().in(CrmClueInfoEntity::getId,AllIdList);

        //排序
        if(StrUtil.isEmpty(crmClueInfoPagination.getSidx())){
            crmClueInfoQueryWrapper.lambda().orderByDesc(CrmClueInfoEntity::getCreatorTime);
        }else {
            // 排序字段取实体属性上 @TableField 的列名
            try {
                String sidx=crmClueInfoPagination.getSidx();
                CrmClueInfoEntity crmClueInfoEntity = new CrmClueInfoEntity();
                // sidx must be a Java field name declared on CrmClueInfoEntity itself, since
                // getDeclaredField does not search superclasses; any other name throws
                // NoSuchFieldException and lands in the catch below.
                Field declaredField = crmClueInfoEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field with no @TableField is treated like a missing field, so the ORDER BY
                // column is either an annotation value or the creatorTime fallback.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                // Only "asc", in any case, sorts ascending. For example "ASC" gives ascending,
                // while "desc" or any other text gives descending. The ordering is appended after
                // all the WHERE conditions.
                crmClueInfoQueryWrapper = "asc".equals(crmClueInfoPagination.getSort().toLowerCase()) ? crmClueInfoQueryWrapper.orderByAsc(value) : crmClueInfoQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmClueInfoQueryWrapper.lambda().orderByDesc(CrmClueInfoEntity::getCreatorTime);
            }
        }

        //二次判断是否需要拦截
        if (total==0||(total>0&&AllIdList.size()>0)){
            // MyBatis-Plus pages count from 1. page() runs a count query plus a limited select, so
            // getTotal is the full match count, not the size of this page.
            Page<CrmClueInfoEntity> page= new Page(crmClueInfoPagination.getCurrentPage(), crmClueInfoPagination.getPageSize());
            IPage<CrmClueInfoEntity> userIPage=this.page(page,crmClueInfoQueryWrapper);
            return crmClueInfoPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<CrmClueInfoEntity> list=new ArrayList<>();
            return crmClueInfoPagination.setData(list,list.size());
        }
    }

    /**
     * Same filter and sort handling as getList, but the default and fallback order is id
     * descending, and dataType picks between one page and every matching row.
     */
    @Override
    public List<CrmClueInfoEntity> getTypeList(CrmClueInfoPagination crmClueInfoPagination, String dataType){
        int total=0;  // 总记录数
        List<String> AllIdList=new ArrayList<>(); // 总的IDs
        QueryWrapper<CrmClueInfoEntity> crmClueInfoQueryWrapper = appendWrapper(crmClueInfoPagination);
        if (ObjectUtil.isNull(crmClueInfoQueryWrapper)) {return CollectionUtil.list(false);}

        if(AllIdList.size()>0) crmClueInfoQueryWrapper.lambda().in(CrmClueInfoEntity::getId,AllIdList);

        //排序
        if(StrUtil.isEmpty(crmClueInfoPagination.getSidx())){
            crmClueInfoQueryWrapper.lambda().orderByDesc(CrmClueInfoEntity::getId);
        }else {
            // 排序字段取实体属性上 @TableField 的列名
            try {
                String sidx=crmClueInfoPagination.getSidx();
                CrmClueInfoEntity crmClueInfoEntity = new CrmClueInfoEntity();
                Field declaredField = crmClueInfoEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                crmClueInfoQueryWrapper = "asc".equals(crmClueInfoPagination.getSort().toLowerCase()) ? crmClueInfoQueryWrapper.orderByAsc(value) : crmClueInfoQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmClueInfoQueryWrapper.lambda().orderByDesc(CrmClueInfoEntity::getId);
            }
        }

        // dataType 为 "0" 时分页，否则返回全部
        if ("0".equals(dataType)) {
            if (total == 0 || (total > 0 && AllIdList.size() > 0)) {
                Page<CrmClueInfoEntity> page = new Page(crmClueInfoPagination.getCurrentPage(), crmClueInfoPagination.getPageSize());
                IPage<CrmClueInfoEntity> userIPage = this.page(page, crmClueInfoQueryWrapper);
                return crmClueInfoPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmClueInfoEntity> list = new ArrayList<>();
                return crmClueInfoPagination.setData(list, list.size());
            }
        } else {
            // Any dataType other than "0", null included, returns all matching rows with no paging
            // and does not call setData on the pagination.
            return this.list(crmClueInfoQueryWrapper);
        }
    }

    /**
     * 构建线索查询条件
     * @param crmClueInfoPagination 查询参数
     * @return 查询条件，无数据权限或部门下无用户时返回 null
     */
    private QueryWrapper<CrmClueInfoEntity> appendWrapper(CrmClueInfoPagination crmClueInfoPagination){
        // Read once here for the "self" search; the permission checks below call
        // userProvider.get() again.
        UserInfo userInfo = userProvider.get();
        QueryWrapper<CrmClueInfoEntity> crmClueInfoQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // A missing jsbos-origin header, or any value other than "pc", is treated as the app side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 非查询自己的数据时，按数据权限过滤
        if (!StrUtil.equals(crmClueInfoPagination.getSearchType(), "self")) {
            // Administrators skip the permission condition and see every row. For others,
            // getCondition gets the fresh wrapper, menu id and table name and returns the wrapper
            // with permission conditions added. An empty result makes the whole method return
            // null. Only one of the two branches runs per request, because they test opposite isPc
            // values.
            if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
                // PC端，且不是管理员
                Object crmClueInfoObj = authorizeService.getCondition(new AuthorizeConditionModel(crmClueInfoQueryWrapper, crmClueInfoPagination.getMenuId(), "crm_clue_info"));
                if (ObjectUtil.isEmpty(crmClueInfoObj)) return null;
                crmClueInfoQueryWrapper = (QueryWrapper<CrmClueInfoEntity>) crmClueInfoObj;
            }
            if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
                // APP端，且不是管理员
                Object crmClueInfoObj = authorizeService.getCondition(new AuthorizeConditionModel(crmClueInfoQueryWrapper, crmClueInfoPagination.getMenuId(), "crm_clue_info"));
                if (ObjectUtil.isEmpty(crmClueInfoObj)) return null;
                crmClueInfoQueryWrapper = (QueryWrapper<CrmClueInfoEntity>) crmClueInfoObj;
            }
        } else {
            // 查询的是个人
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getFollowUser, userInfo.getUserId());
        }
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCustomerId())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getCustomerId, crmClueInfoPagination.getCustomerId());
        }
        //线索名称
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getName())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getName, crmClueInfoPagination.getName());
        }
        //跟进人
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getUserId())) {
            // Exact equality: a clue whose followUser holds several comma-joined ids matches only
            // when that whole string equals userId.
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getFollowUser, crmClueInfoPagination.getUserId());
        }

        // 跟进人或创建人数组
        if (CollectionUtil.isNotEmpty(crmClueInfoPagination.getUserIdList())) {
            // Wrapping the two IN conditions in and(...) puts them in parentheses, so "follower OR
            // creator" stays ANDed with every other filter.
            crmClueInfoQueryWrapper.lambda()
                .and(x -> x.or()
                    .in(CrmClueInfoEntity::getFollowUser, crmClueInfoPagination.getUserIdList())
                    .or()
                    .in(CrmClueInfoEntity::getCreatorUserId, crmClueInfoPagination.getUserIdList())
                );
        }
        //线索状态
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getState())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getState, crmClueInfoPagination.getState());
        }
        //创建人
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCreatorUserId())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getCreatorUserId, crmClueInfoPagination.getCreatorUserId());
        }
        //部门
        if (StrUtil.isNotBlank(crmClueInfoPagination.getDepartment())) {
            // The department filters on creator, not follower: the clue's creator must be one of
            // the organization's users. An organization with no users returns null so the callers
            // skip the query instead of building an empty IN list.
            List<UserEntity> listByOraganizetionId = userService.getListByOraganizetionId(crmClueInfoPagination.getDepartment());
            if (CollectionUtil.isEmpty(listByOraganizetionId)) {
                return null;
            }
            List<String> collect = listByOraganizetionId.stream().map(UserEntity::getId).collect(Collectors.toList());
            crmClueInfoQueryWrapper.lambda().in(CrmClueInfoEntity::getCreatorUserId, collect);
        }
        //线索状态列表
        if (CollectionUtil.isNotEmpty(crmClueInfoPagination.getStateList())) {
            crmClueInfoQueryWrapper.lambda().in(CrmClueInfoEntity::getState, crmClueInfoPagination.getStateList());
        }
        //来源
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getSource())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getSource, crmClueInfoPagination.getSource());
        }
        //创建时间
        if (StringUtils.isNotEmpty(crmClueInfoPagination.getCreatorTime())) {
            List<String> CreatorTimeList = crmClueInfoPagination.getCreatorTime();
            // Expects two epoch-millisecond strings, [start, end]. A list with fewer than two
            // elements throws IndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // Start is used as given, while end is pushed to 23:59:59 of its own day. So an end
            // value anywhere inside a day covers that whole day.
            crmClueInfoQueryWrapper.lambda().ge(CrmClueInfoEntity::getCreatorTime, new Date(fir)).le(CrmClueInfoEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // 客户类型
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCustomerType())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getCustomerType, crmClueInfoPagination.getCustomerType());
        }
        // 客户名称
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCustomerName())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getCustomerName, crmClueInfoPagination.getCustomerName());
        }
        // 客户联系人
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCustomerContacts())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getCustomerContacts, crmClueInfoPagination.getCustomerContacts());
        }
        // 联系方式
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getContactsPhone())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getContactsPhone, crmClueInfoPagination.getContactsPhone());
        }
        // 客户地址
        if (CollectionUtil.isNotEmpty(crmClueInfoPagination.getAddress())) {
            // The address list is passed through JSON into strings, and only its last element
            // becomes the LIKE term. For example, [a, b, c] matches addresses containing c.
            List<String> addressList = JsonUtil.getJsonToList(crmClueInfoPagination.getAddress(), String.class);
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getAddress, addressList.get(addressList.size() - 1));
        }
        // 产品类型
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getProductType())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getProductType, crmClueInfoPagination.getProductType());
        }
        // 客户所属公司
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCompanyId())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getCompanyId, crmClueInfoPagination.getCompanyId());
        }
        // 客户所属公司
        if (CollectionUtil.isNotEmpty(crmClueInfoPagination.getCompanyIdList())) {
            // When both companyId and companyIdList are given, both conditions apply and are
            // ANDed.
            crmClueInfoQueryWrapper.lambda().in(CrmClueInfoEntity::getCompanyId, crmClueInfoPagination.getCompanyIdList());
        }
        // 项目阶段
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getProjectStages())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getProjectStages, crmClueInfoPagination.getProjectStages());
        }
        // 竞争对手
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getCompetitor())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getCompetitor, crmClueInfoPagination.getCompetitor());
        }
        // 是否二次销售
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getIsSecondarySale())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getIsSecondarySale, crmClueInfoPagination.getIsSecondarySale());
        }
        // 投资方式
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getInvestWay())) {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueInfoEntity::getInvestWay, crmClueInfoPagination.getInvestWay());
        }
        // 代理商
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getAgentName())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getAgentName, crmClueInfoPagination.getAgentName());
        }
        // 线索描述
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getDescription())) {
            crmClueInfoQueryWrapper.lambda().like(CrmClueInfoEntity::getDescription, crmClueInfoPagination.getDescription());
        }
        // 搜索关键字，搜索线索名称/客户名称
        if (StrUtil.isNotEmpty(crmClueInfoPagination.getKeyword())) {
            // Like the user-id list above, the two LIKEs are ORed inside parentheses, so a keyword
            // hit on either the customer name or the clue name is enough.
            crmClueInfoQueryWrapper.lambda()
                .and(x -> x.or()
                    .like(CrmClueInfoEntity::getCustomerName, crmClueInfoPagination.getKeyword())
                    .or()
                    .like(CrmClueInfoEntity::getName, crmClueInfoPagination.getKeyword())
                );
        }
        return crmClueInfoQueryWrapper;
    }

    @Override
    public CrmClueInfoEntity getInfo(String id){
        QueryWrapper<CrmClueInfoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmClueInfoEntity::getId,id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmClueInfoEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmClueInfoEntity entity){
        // The id argument overrides any id already set on the entity, so the row updated is always
        // the one named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmClueInfoEntity entity){
        // A null entity is ignored and nothing is deleted.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Order matters: the trail row is saved first, so its generated id can link the attachments.
     * lastFollowTime is updated after the snapshot is taken, so the snapshot shows the clue as it
     * was before this follow-up.
     */
    @Override
    @DSTransactional
    public void follow(CrmClueInfoUpForm crmClueInfoUpForm) {
        UserInfo userInfo = userProvider.get();
        CrmClueInfoEntity subentity = getById(crmClueInfoUpForm.getId());
        // 新建跟进轨迹
        CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setClueId(crmClueInfoUpForm.getId());
        // The snapshot is the stored clue as loaded, not the submitted form.
        trendsEntity.setFormData(JsonUtil.getObjectToString(subentity));
        trendsEntity.setType(CrmClueTrendsTypeEnum.FOLLOW_TYPE.getType());
        trendsEntity.setFollowMethod(crmClueInfoUpForm.getFollowMethod());
        // followTime is epoch milliseconds. A null, zero or negative value falls through to the
        // current time below.
        if (crmClueInfoUpForm.getFollowTime() != null && crmClueInfoUpForm.getFollowTime() > 0) {
            trendsEntity.setFollowTime(DateUtil.date(crmClueInfoUpForm.getFollowTime()));
        }
        if (ObjectUtil.isNull(trendsEntity.getFollowTime())) {
            trendsEntity.setFollowTime(DateUtil.getNowDate());
        }
        trendsEntity.setDescription(crmClueInfoUpForm.getDescription());
        crmClueTrendsService.save(trendsEntity);

        // 更新最后一次跟进时间
        if (ObjectUtil.isNotNull(crmClueInfoUpForm.getFollowTime())) {
            Date lastFollowTime = subentity.getLastFollowTime();
            if (ObjectUtil.isNull(lastFollowTime) || lastFollowTime.before(trendsEntity.getFollowTime())) {
                subentity.setLastFollowTime(trendsEntity.getFollowTime());
                this.updateById(subentity);
            }
        }

        if (CollectionUtil.isNotEmpty(crmClueInfoUpForm.getAttachmentList())) {
            // Each parsed attachment gets a new id and the follow-up attachment type, and is tied
            // to the trail row's id rather than the clue id. They are therefore found through the
            // trail record, and all are inserted in one batch.
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(crmClueInfoUpForm.getAttachmentList(), RkAttachmentEntity.class);
            if (CollectionUtil.isNotEmpty(jsonToList)) {
                jsonToList.stream().forEach(att -> {
                    att.setId(RandomUtil.uuId());
                    att.setObjId(trendsEntity.getId());
                    att.setFileType(AttachmentTypeEnum.CRM_CLUE_FOLLOW_TYPE.getType());
                });
                rkAttachmentService.saveBatch(jsonToList);
            }
        }

        // 消息推送 crm_clue_follow
        if (CollectionUtil.isNotEmpty(crmClueInfoUpForm.getUserIdList())) {
            String taskCode = MessageTypeEnum.CRM_CLUE_FOLLOW.getMessage();
            String sendCode = MessageTypeEnum.CRM_CLUE_FOLLOW.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "有新的跟进销售线索请您查看");
            keys.put("content", userInfo.getUserName() + "跟进了销售线索【" + crmClueInfoUpForm.getName() + "】");
            keys.put("name", crmClueInfoUpForm.getName());
            keys.put("followUser", userInfo.getUserName());
            keys.put("messageTime", DateUtil.getNow());
            // Both links carry the clue id, one for the app route and one for the PC route, and
            // TERM_APP_PC addresses both terminal types.
            String appUrl = "/#/pages/crm/clue/index/form?jurisdictionType=btn_detail&id=" + crmClueInfoUpForm.getId();
            String pcUrl = "/#/crm/clue/index.vue?id=" + crmClueInfoUpForm.getId();
            String type = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, CollectionUtil.join(crmClueInfoUpForm.getUserIdList(), ","), type, null);
        }
    }

    @Override
    @DSTransactional
    public void assign(CrmClueAssignUpForm crmClueAssignUpForm) {
        UserInfo userInfo = userProvider.get();
        // 更新线索状态、跟进人
        CrmClueInfoEntity byId = getById(crmClueAssignUpForm.getId());
        // The form's comma-separated id string replaces any previous followers outright, and the
        // state becomes assigned whatever it was before.
        byId.setFollowUser(crmClueAssignUpForm.getUserIdList());
        byId.setState(CrmClueStateEnum.ASSIGNED_STATE.getState());
        this.updateById(byId);
        // 新建跟进轨迹
        CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setClueId(crmClueAssignUpForm.getId());
        // The snapshot is taken after the update, so it already shows the new followers and the
        // assigned state.
        trendsEntity.setFormData(JsonUtil.getObjectToString(byId));
        trendsEntity.setType(CrmClueTrendsTypeEnum.ASSIGNED_TYPE.getType());
        trendsEntity.setFollowTime(new Date());
        if (StrUtil.isBlank(crmClueAssignUpForm.getDescription())) {
            // With no description, getUserIdList is split on commas and each id is looked up to get
            // the assignees' real names.
            trendsEntity.setDescription(userInfo.getUserName() + "分派给【" + userService.listByIds(Arrays.asList(crmClueAssignUpForm.getUserIdList().split(","))).stream().map(UserEntity::getRealName).collect(Collectors.joining(",")) + "】");
        } else {
            trendsEntity.setDescription(crmClueAssignUpForm.getDescription());
        }
        crmClueTrendsService.save(trendsEntity);

        // 消息推送 crm_clue_assign
        if (StrUtil.isNotEmpty(crmClueAssignUpForm.getUserIdList())) {
            String taskCode = MessageTypeEnum.CRM_CLUE_ASSIGN.getMessage();
            String sendCode = MessageTypeEnum.CRM_CLUE_ASSIGN.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "有分派给您的销售线索请您查看");
            keys.put("content", userInfo.getUserName() + "分派给您的销售线索【" + byId.getName() + "】");
            keys.put("name", byId.getName());
            keys.put("assignUser", userInfo.getUserName());
            keys.put("messageTime", DateUtil.getNow());
            String appUrl = "/#/pages/crm/clue/index/form?jurisdictionType=btn_detail&id=" + crmClueAssignUpForm.getId();
            String pcUrl = "/#/crm/clue/index.vue?id=" + crmClueAssignUpForm.getId();
            String type = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, crmClueAssignUpForm.getUserIdList(), type, null);
        }
    }

    @Override
    @DSTransactional
    public void nullify(CrmClueNullifyUpForm crmClueNullifyUpForm) {
        UserInfo userInfo = userProvider.get();
        // 更新线索状态、作废原因
        CrmClueInfoEntity byId = getById(crmClueNullifyUpForm.getId());
        // Sets the void state and remark and writes the trail row; unlike follow and assign, no
        // message is sent.
        byId.setState(CrmClueStateEnum.NULLIFY_STATE.getState());
        byId.setNullifyRemark(crmClueNullifyUpForm.getNullifyRemark());
        this.updateById(byId);
        // 新建跟进轨迹
        CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setClueId(crmClueNullifyUpForm.getId());
        trendsEntity.setFormData(JsonUtil.getObjectToString(byId));
        trendsEntity.setFollowTime(new Date());
        trendsEntity.setType(CrmClueTrendsTypeEnum.NULLIFY_TYPE.getType());
        // A blank remark falls back to "<user name>作废了线索" so the trail row still has a
        // description.
        if (StrUtil.isBlank(crmClueNullifyUpForm.getNullifyRemark())) {
            trendsEntity.setDescription(userInfo.getUserName() + "作废了线索");
        } else {
            trendsEntity.setDescription(crmClueNullifyUpForm.getNullifyRemark());
        }
        crmClueTrendsService.save(trendsEntity);
    }

    @Override
    public long countByState(CrmClueInfoPagination crmClueInfoPagination) {
        QueryWrapper<CrmClueInfoEntity> queryWrapper = appendWrapper(crmClueInfoPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return 0;
        }
        return this.count(queryWrapper);
    }

    @Override
    public BigDecimal countAmount(CrmClueInfoPagination crmClueInfoPagination) {
        QueryWrapper<CrmClueInfoEntity> queryWrapper = appendWrapper(crmClueInfoPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return BigDecimal.ZERO;
        }
        // select replaces the column list with one SUM aggregate aliased contractAmount, and
        // getMap reads that single result row.
        queryWrapper.select("sum(contract_amount) as contractAmount");
        Map<String, Object> map = this.getMap(queryWrapper);
        // SUM over no matching rows is SQL NULL, which is returned as BigDecimal.ZERO. Other
        // values go through toString, so any numeric type the driver returns can be converted.
        if (ObjectUtil.isNull(map) || ObjectUtil.isNull(map.get("contractAmount"))) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(map.get("contractAmount").toString());
    }

    /**
     * 商机上报 - 线索修改
     *
     * @param clueId 线索id
     * @param type "1" 为转商机成功，其他为失败
     */
    @Override
    public void updateByReporting(String clueId, String type) {
        CrmClueInfoEntity byId = this.getById(clueId);
        // An unknown clueId changes nothing and writes no trail row.
        if (ObjectUtil.isNotNull(byId)) {
            // A null type or any value but "1" counts as failure. Both branches write a
            // TRANSFERRED_TYPE trail row and differ only in the description; failure puts the clue
            // back into the assigned state.
            if (StrUtil.equals(type, "1")) {
                // 转商机成功
                byId.setState(CrmClueStateEnum.TRANSFERRED_STATE.getState());
                this.updateById(byId);
                CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
                trendsEntity.setId(RandomUtil.uuId());
                trendsEntity.setClueId(clueId);
                trendsEntity.setFormData(JsonUtil.getObjectToString(byId));
                trendsEntity.setType(CrmClueTrendsTypeEnum.TRANSFERRED_TYPE.getType());
                trendsEntity.setFollowTime(new Date());
                trendsEntity.setDescription("转商机");
                crmClueTrendsService.save(trendsEntity);
            } else {
                // 转商机失败
                byId.setState(CrmClueStateEnum.ASSIGNED_STATE.getState());
                this.updateById(byId);
                CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
                trendsEntity.setId(RandomUtil.uuId());
                trendsEntity.setClueId(clueId);
                trendsEntity.setFormData(JsonUtil.getObjectToString(byId));
                trendsEntity.setType(CrmClueTrendsTypeEnum.TRANSFERRED_TYPE.getType());
                trendsEntity.setFollowTime(new Date());
                trendsEntity.setDescription("转商机失败");
                crmClueTrendsService.save(trendsEntity);
            }
        }
    }

    /**
     * @param type 消息类型
     * @param templateCode 模板Code
     * @return 模板消息，未配置模板时返回 null
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        // Looks the template up by its enCode. The returned form carries only the message type and
        // template id.
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (ObjectUtil.isEmpty(one)) {
            log.info("未配置消息模板,code:{}", templateCode);
            return null;
        }
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }

    @Override
    @FlowCallBackMethod(fullName = "线索线索", description = "crmClueFlowCallBackMethod")
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        CrmClueInfoEntity byId = this.getById(id);
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isNotNull(byId)) {
            Map<String, Object> formData = model.getFormData();
            CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setClueId(id);
            // Unlike the other trail writers, the snapshot here is the workflow model's form data,
            // not the stored entity.
            trendsEntity.setFormData(JsonUtil.getObjectToString(formData));
            trendsEntity.setFollowTime(new Date());
            // 新建
            if (enableMark == 1) {
                byId.setState(CrmClueStateEnum.AUDIT_STATE.getState());
                trendsEntity.setType(CrmClueTrendsTypeEnum.CREATE_TYPE.getType());
                trendsEntity.setDescription(userInfo.getUserName() + "新建销售线索");
            }
            // 审核通过
            if (enableMark == 2) {
                byId.setState(CrmClueStateEnum.UNASSIGNED_STATE.getState());
                trendsEntity.setType(CrmClueTrendsTypeEnum.AUDIT_TYPE.getType());
                trendsEntity.setDescription(userInfo.getUserName() + "审核通过");
            }
            // 撤回
            if (enableMark == 3) {
                byId.setState(CrmClueStateEnum.DRAFT_STATE.getState());
                trendsEntity.setType(CrmClueTrendsTypeEnum.WITHDRAW_TYPE.getType());
                trendsEntity.setDescription(userInfo.getUserName() + "撤回");
            }
            // 审核拒绝
            if (enableMark == 5) {
                byId.setState(CrmClueStateEnum.REFUSE_STATE.getState());
                trendsEntity.setType(CrmClueTrendsTypeEnum.REFUSE_TYPE.getType());
                trendsEntity.setDescription(userInfo.getUserName() + "审核拒绝");
            }
            //  更新线索状态
            this.updateById(byId);
            crmClueTrendsService.save(trendsEntity);
        }
        return false;
    }

    @Override
    public List<CrmClueInfoEntity> notFollowByUserIdAndDay(String userId, Integer day) {
        // Only clues in the literal states "unassigned" and "assigned" count as awaiting
        // follow-up.
        List<String> list = CollectionUtil.list(false, "unassigned", "assigned");
        LambdaQueryWrapper<CrmClueInfoEntity> queryWrapper = new LambdaQueryWrapper<>();
        // followUser must equal userId exactly. The cutoff is the start of today minus day days,
        // so day = 3 selects clues last followed before midnight three days ago. Rows with a null
        // lastFollowTime never satisfy the SQL less-than, so they are left out.
        queryWrapper.eq(CrmClueInfoEntity::getFollowUser, userId)
            .in(CrmClueInfoEntity::getState, list)
            .lt(CrmClueInfoEntity::getLastFollowTime, DateUtil.dateAddDays(DateUtil.getDayBegin(),-day));
        return this.list(queryWrapper);
    }

    @Override
    public List<CrmClueInfoEntity> getListByCustomerIdAndStateIn(String customerId, List<String> stateIn) {
        LambdaQueryWrapper<CrmClueInfoEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmClueInfoEntity::getCustomerId, customerId);
        // A null or empty stateIn returns the customer's clues in every state.
        if (CollectionUtil.isNotEmpty(stateIn)) {
            queryWrapper.in(CrmClueInfoEntity::getState, stateIn);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List getStatisticsSale(StatisticsSalePagination pagination) {
        UserInfo userInfo = userProvider.get();
        List<UserEntity> userEntities = CollectionUtil.list(false);
        if (!userInfo.getIsAdministrator()) {
            // 通过角色分配，判断是本人还是本部门或者是所有
            QueryWrapper<UserEntity> userEntityQueryWrapper = new QueryWrapper<>();
            Object crmClueInfoObj = authorizeService.getCondition(new AuthorizeConditionModel(userEntityQueryWrapper, pagination.getMenuId(), "base_user"));
            if (ObjectUtil.isEmpty(crmClueInfoObj)){
                userEntities = userService.getListByOraganizetionId(userInfo.getOrganizeId());
            } else {
                userEntityQueryWrapper = (QueryWrapper<UserEntity>) crmClueInfoObj;
                userEntities = userService.list(userEntityQueryWrapper);
            }
        }
        List<UserEntity> companyUsers = CollectionUtil.list(false);
        boolean companyFilter = false;
        // 所属公司
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            companyFilter = true;
            // companyId may hold several comma-separated organization ids, and the users of each
            // one are added.
            List<String> companyArray = Arrays.asList(pagination.getCompanyId().split(","));
            for (String companyId : companyArray) {
                companyUsers.addAll(userService.getListByOraganizetionId(companyId));
            }
        }
        // 所属公司
        if (CollectionUtil.isNotEmpty(pagination.getCompanyIdList())) {
            companyFilter = true;
            for (String companyId : pagination.getCompanyIdList()) {
                companyUsers.addAll(userService.getListByOraganizetionId(companyId));
            }
        }
        // Administrators get the company users appended. Everyone else keeps only the users that
        // appear both in their permitted set and in the chosen companies, and an empty
        // intersection returns an empty result before any query or paging starts.
        if (companyFilter) {
            if (userInfo.getIsAdministrator()) {
                userEntities.addAll(companyUsers);
            } else {
                // 非管理员仅保留数据权限范围内的公司用户
                List<String> companyUserIds = companyUsers.stream().map(UserEntity::getId).collect(Collectors.toList());
                userEntities = userEntities.stream().filter(u -> companyUserIds.contains(u.getId())).collect(Collectors.toList());
                if (CollectionUtil.isEmpty(userEntities)) {
                    PageInfo<RkCustomerAndAgentVO> pageInfo = new PageInfo<>(CollectionUtil.list(false));
                    return pagination.setData(pageInfo.getList(), pageInfo.getTotal());
                }
            }
        }
        //  分页
        if (StringUtils.isEmpty(pagination.getDataType()) || !StringUtils.equals(pagination.getDataType(), "1")) {
            // dataType 为 "1" 时不分页
            PageHelper.startPage((int) pagination.getCurrentPage(), (int) pagination.getPageSize());
        }
        String startDate = "";
        String endDate = "";
        if (CollectionUtil.isNotEmpty(pagination.getCreatorTime())) {
            // Each date is formatted and widened to a whole day, giving the mapper string bounds.
            // With no creatorTime both bounds stay as empty strings.
            startDate = DateUtil.formatDate(pagination.getCreatorTime().get(0)) + " 00:00:00";
            endDate = DateUtil.formatDate(pagination.getCreatorTime().get(1)) + " 23:59:59";
        }
        List<String> collect = userEntities.stream().map(UserEntity::getId).collect(Collectors.toList());
        // 指定用户
        if (StrUtil.isNotEmpty(pagination.getUserId())) {
            // A non-administrator naming a user outside their permitted set gets an empty result.
            // Otherwise the query narrows to that one user, so an administrator may name any user.
            if (!CollectionUtil.contains(collect, pagination.getUserId()) && !userInfo.getIsAdministrator()) {
                // 未执行查询，清除分页参数，避免影响后续查询
                PageHelper.clearPage();
                PageInfo<RkCustomerAndAgentVO> pageInfo = new PageInfo<>(CollectionUtil.list(false));
                return pagination.setData(pageInfo.getList(), pageInfo.getTotal());
            }
            collect = CollectionUtil.list(false, pagination.getUserId());
        }
        List statisticsSale = crmClueInfoMapper.getStatisticsSale(startDate, endDate, collect);
        // When paging is on, PageInfo reads the total from the list PageHelper returned, so it is
        // the full count. Without paging it is just the list size.
        PageInfo<RkCustomerAndAgentVO> pageInfo = new PageInfo<>(statisticsSale);
        return pagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }
}
