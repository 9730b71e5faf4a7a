/*
 * Manages visit follow-up records stored through MyBatis-Plus: it lists, counts and summarises
 * them, and it saves or edits them together with their linked rows. List queries go through
 * appendQueryWrapper, which starts from the current user's data-permission condition and adds the
 * filters from the pagination form; getList and getTypeList then add sorting and paging.
 * saveFollowUp and updateFollowUp convert a form to an entity and fill in geographic fields
 * through address and department fields through deparmet. They then write photos and a contact
 * snapshot and notify opportunity, project-report and clue records. The current user read from
 * UserProvider decides the company, department, permission scope and creator filters used
 * throughout.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmClueTrendsService;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmClueTrendsTypeEnum;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.address.AdInfo;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.entity.VisitFollowReadEntity;
import com.zenrelix.visit.entity.VisitFollowUpContactsEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.entity.VisitPhotoEntity;
import com.zenrelix.visit.mapper.VisitFollowUpMapper;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpCrForm;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpListVO;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpUpForm;
import com.zenrelix.visit.model.visitphoto.VisitPhotoCrForm;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.service.VisitCustomerService;
import com.zenrelix.visit.service.VisitFollowReadService;
import com.zenrelix.visit.service.VisitFollowUpContactsService;
import com.zenrelix.visit.service.VisitFollowUpService;
import com.zenrelix.visit.service.VisitPhotoService;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.zenrelix.visit.utils.EnableMarkEnum;
import com.zenrelix.visit.utils.FollowUpEnableMarkEnum;
import com.zenrelix.visit.utils.JingWeiUtil;
import com.zenrelix.visit.utils.ProjectReportStageTrendsTypeEnum;
import com.zenrelix.visit.utils.RoleVisitUtils;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Data
@Service
public class VisitFollowUpServiceImpl extends ServiceImpl<VisitFollowUpMapper, VisitFollowUpEntity> implements VisitFollowUpService {

    /**
     * Source of the logged-in user's id, organize id, department id, name and administrator flag,
     * read fresh inside each method rather than cached.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Used directly only for selectMaps in lastSixMonth, where the result rows are plain maps
     * instead of entities.
     */
    @Autowired
    private VisitFollowUpMapper visitFollowUpMapper;
    /**
     * Supplies the data-permission condition for the "visit_follow_up" table; an empty result from
     * it means the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private VisitPhotoService visitPhotoService;
    @Autowired
    private VisitCustomerService visitCustomerService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ProvinceService provinceService;
    @Autowired
    private VisitFollowReadService visitFollowReadService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private VisitFollowUpContactsService visitFollowUpContactsService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    /**
     * getWhoCanMe supplies the user ids that receive the visit notification sent by pushToLeader.
     */
    @Autowired
    private RoleVisitUtils roleVisitUtils;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private RkProjectReportingStageTrendsService rkProjectReportingStageTrendsService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private CrmClueTrendsService crmClueTrendsService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    /**
     * Resolves an employee name or code to user ids for the map and trace queries, which filter
     * visits by creator id.
     */
    @Autowired
    private UserMapper userMapper;

    /**
     * Returns one page of follow-ups visible to the current user. The permission-scoped wrapper
     * from appendQueryWrapper is given a sort order, then this.page runs it with currentPage and
     * pageSize. The page's records and total row count go to the pagination object's setData, and
     * its result is returned.
     */
    @Override
    public List<VisitFollowUpEntity> getList(VisitFollowUpPagination visitFollowUpPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // A null wrapper means the user has no data permission or asked for read records while
        // having read none, so no query is run and an empty list comes back.
        QueryWrapper<VisitFollowUpEntity> visitFollowUpQueryWrapper = appendQueryWrapper(visitFollowUpPagination);
        if (Objects.isNull(visitFollowUpQueryWrapper)) {
            return new ArrayList<>();
        }
        if (AllIdList.size() > 0) {
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getId, AllIdList);
        }
        // Without a sort field the newest-first default is descending id.
        if (StringUtil.isEmpty(visitFollowUpPagination.getSidx())) {
            visitFollowUpQueryWrapper.lambda().orderByDesc(VisitFollowUpEntity::getId);
        } else {
            try {
                String sidx = visitFollowUpPagination.getSidx();
                // CustomizeSortWrapper gets the first chance to turn sidx into an ORDER BY using
                // the list VO's fields; only when it returns null does the code fall back to
                // reflecting on the entity.
                QueryWrapper followUpQueryWrapper = CustomizeSortWrapper.appendWrapper(visitFollowUpPagination, new VisitFollowUpListVO(), visitFollowUpQueryWrapper);
                if (ObjectUtil.isNotNull(followUpQueryWrapper)) {
                    visitFollowUpQueryWrapper = followUpQueryWrapper;
                } else {
                    VisitFollowUpEntity visitFollowUpEntity = new VisitFollowUpEntity();
                    // getDeclaredField throws NoSuchFieldException for a name that is not a
                    // declared entity field, and a field without @TableField is rejected the same
                    // way, so only mapped columns can be sorted by.
                    Field declaredField = visitFollowUpEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // getSort() must be non-null whenever sidx is set, since toLowerCase is called
                    // on it. "asc" in any letter case sorts ascending by the annotation's column
                    // name, and every other value sorts descending.
                    visitFollowUpQueryWrapper = "asc".equals(visitFollowUpPagination.getSort().toLowerCase()) ? visitFollowUpQueryWrapper.orderByAsc(value) : visitFollowUpQueryWrapper.orderByDesc(value);
                }

            } catch (NoSuchFieldException e) {
                // An unknown sort field is not an error for the caller: the stack trace is printed
                // and the list falls back to descending id.
                e.printStackTrace();
                visitFollowUpQueryWrapper.lambda().orderByDesc(VisitFollowUpEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // The Page carries the requested page number and size; this.page fills it with that
            // slice of rows plus the total match count used by the front end's pager.
            Page<VisitFollowUpEntity> page = new Page(visitFollowUpPagination.getCurrentPage(), visitFollowUpPagination.getPageSize());
            IPage<VisitFollowUpEntity> userIPage = this.page(page, visitFollowUpQueryWrapper);
            return visitFollowUpPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<VisitFollowUpEntity> list = new ArrayList<>();
            return visitFollowUpPagination.setData(list,list.size());
        }
    }

    /**
     * Builds the shared filter for getList and getTypeList. It returns null when the permission
     * service grants no data, or when the read filter asks for read records and the user has read
     * none. Every non-null wrapper it returns includes the not-deleted condition.
     */
    private QueryWrapper<VisitFollowUpEntity> appendQueryWrapper(VisitFollowUpPagination visitFollowUpPagination) {
        String userId = userProvider.get().getUserId();
        QueryWrapper<VisitFollowUpEntity> visitFollowUpQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // The "jsbos-origin" request header tells a PC caller from an app caller; a missing or
        // empty header is treated as "pc".
        String header = ServletUtils.getHeader("jsbos-origin");
        if(StrUtil.isEmpty(header)) {
            header= "pc";
        }
        // pcPermission and appPermission are local constants set to true, so only the origin and
        // the administrator flag decide. Administrators skip the permission condition and see all
        // non-deleted rows.
        Boolean isPc = header.equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the empty wrapper, the menu id and the table name, and returns
            // a wrapper that already holds the user's data-scope conditions; the remaining filters
            // are appended to that returned wrapper.
            Object visitFollowUpObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpQueryWrapper, visitFollowUpPagination.getMenuId(), "visit_follow_up"));
            if (ObjectUtil.isEmpty(visitFollowUpObj)) {
                return null;
            }
            visitFollowUpQueryWrapper = (QueryWrapper<VisitFollowUpEntity>) visitFollowUpObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object visitFollowUpObj = authorizeService.getCondition(new AuthorizeConditionModel(visitFollowUpQueryWrapper, visitFollowUpPagination.getMenuId(), "visit_follow_up"));
            if (ObjectUtil.isEmpty(visitFollowUpObj)) {
                return null;
            }
            visitFollowUpQueryWrapper = (QueryWrapper<VisitFollowUpEntity>) visitFollowUpObj;
        }
        visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        if(ObjectUtil.isNotEmpty(visitFollowUpPagination.getIsDaily())){
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getIsDaily, visitFollowUpPagination.getIsDaily());
        }
        // getCreatorTime holds two epoch-millisecond strings and needs at least two entries. The
        // first is used as an exact lower bound. The second is formatted to a day and extended to
        // 23:59:59, so a timestamp at noon on some day still includes that whole day.
        if (StringUtils.isNotEmpty(visitFollowUpPagination.getCreatorTime())) {
            List<String> CreatorTimeList = visitFollowUpPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            visitFollowUpQueryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, new Date(fir)).le(VisitFollowUpEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getDepartment())) {
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getDepartment, visitFollowUpPagination.getDepartment());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getCompanyId())) {
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCompanyId, visitFollowUpPagination.getCompanyId());
        }
        if(CollectionUtil.isNotEmpty(visitFollowUpPagination.getCompanyIdList())){
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getCompanyId,visitFollowUpPagination.getCompanyIdList());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getVisitSaleType())) {
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getVisitSaleType, visitFollowUpPagination.getVisitSaleType());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getCustomerId())) {
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCustomerId, visitFollowUpPagination.getCustomerId());
        }
        if (CollectionUtil.isNotEmpty(visitFollowUpPagination.getVisitTypeList())) {
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getVisitType, visitFollowUpPagination.getVisitTypeList());
        }
        // The MyBatis-Plus like condition wraps the value in % on both sides, so this and the
        // following text filters are substring matches, not exact matches.
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getCustomerSource())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getCustomerSource, visitFollowUpPagination.getCustomerSource());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getCustomerName())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getCustomerName, visitFollowUpPagination.getCustomerName());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getGoal())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getGoal, visitFollowUpPagination.getGoal());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getFollowUp())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getFollowUp, visitFollowUpPagination.getFollowUp());
        }
        if (!Objects.isNull(visitFollowUpPagination.getStartDate())) {
            visitFollowUpQueryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, visitFollowUpPagination.getStartDate());
        }
        if (!Objects.isNull(visitFollowUpPagination.getEndDate())) {
            // The end date is widened to the end of its day, so records created later that same
            // day still match.
            visitFollowUpQueryWrapper.lambda().le(VisitFollowUpEntity::getCreatorTime, DateUtil.getDayEndTime(visitFollowUpPagination.getEndDate()));
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getAddressLng())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getAddressLng, visitFollowUpPagination.getAddressLng());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getEnabledMark())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getEnabledMark, visitFollowUpPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getContactId())) {
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getContactId, visitFollowUpPagination.getContactId());
        }
        // The keyword condition is wrapped in and(...) so its OR stays in parentheses; otherwise
        // "followUp LIKE ? OR customerName LIKE ?" would escape the permission and delete-mark
        // conditions.
        if (StringUtil.isNotEmpty(visitFollowUpPagination.getKeyword())) {
            visitFollowUpQueryWrapper.lambda().and(x -> x.like(VisitFollowUpEntity::getFollowUp, visitFollowUpPagination.getKeyword())
                    .or().like(VisitFollowUpEntity::getCustomerName, visitFollowUpPagination.getKeyword()));
         }
        if (!Objects.isNull(visitFollowUpPagination.getIsRead())) {
            // Read markers are the current user's rows in the read table; the set holds the
            // follow-up ids they point to.
            List<VisitFollowReadEntity> visitFollowReadEntities = visitFollowReadService.listByCreatorUserId(userId);
            Set<String> collect = visitFollowReadEntities.stream().map(VisitFollowReadEntity::getFollowUpId).collect(Collectors.toSet());

            if (visitFollowUpPagination.getIsRead() == 1) {
                // 已读
                if (CollectionUtil.isEmpty(visitFollowReadEntities)) return null;
                visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getId, collect);
            } else {
                // 未读
                if (CollectionUtil.isNotEmpty(collect)) {
                    visitFollowUpQueryWrapper.lambda().notIn(VisitFollowUpEntity::getId, collect);
                }
            }
        }
        //用户
        if (CollectionUtil.isNotEmpty(visitFollowUpPagination.getUserIdList())) {
            // A single user id uses eq and several use in; both select the same rows.
            if (visitFollowUpPagination.getUserIdList().size() == 1) visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, visitFollowUpPagination.getUserIdList().get(0));
            else visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getCreatorUserId, visitFollowUpPagination.getUserIdList());
        }
        return visitFollowUpQueryWrapper;
    }

    /**
     * Works like getList, except that sorting only goes through entity reflection and dataType
     * chooses the result shape. A dataType of "0" returns one page via setData. Any other value
     * returns every matching row in the chosen order, ignoring currentPage and pageSize and
     * leaving the pagination object untouched.
     */
    @Override
    public List<VisitFollowUpEntity> getTypeList(VisitFollowUpPagination visitFollowUpPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<VisitFollowUpEntity> visitFollowUpQueryWrapper = appendQueryWrapper(visitFollowUpPagination);
        if (Objects.isNull(visitFollowUpQueryWrapper)) {
            return new ArrayList<>();
        }
        if (AllIdList.size() > 0) {
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(visitFollowUpPagination.getSidx())) {
            visitFollowUpQueryWrapper.lambda().orderByDesc(VisitFollowUpEntity::getId);
        } else {
            try {
                String sidx = visitFollowUpPagination.getSidx();
                VisitFollowUpEntity visitFollowUpEntity = new VisitFollowUpEntity();
                Field declaredField = visitFollowUpEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                visitFollowUpQueryWrapper = "asc".equals(visitFollowUpPagination.getSort().toLowerCase()) ? visitFollowUpQueryWrapper.orderByAsc(value) : visitFollowUpQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitFollowUpQueryWrapper.lambda().orderByDesc(VisitFollowUpEntity::getId);
            }
        }
        // dataType is compared as the string "0", so null or any other text takes the unpaged
        // branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<VisitFollowUpEntity> page = new Page(visitFollowUpPagination.getCurrentPage(), visitFollowUpPagination.getPageSize());
                IPage<VisitFollowUpEntity> userIPage = this.page(page, visitFollowUpQueryWrapper);
                return visitFollowUpPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<VisitFollowUpEntity> list = new ArrayList<>();
                return visitFollowUpPagination.setData(list,list.size());
            }
        } else {
            return this.list(visitFollowUpQueryWrapper);
        }
    }

    /**
     * Looks up by primary key with no delete-mark condition, so a soft-deleted record is still
     * returned; null comes back when no row has this id.
     */
    @Override
    public VisitFollowUpEntity getInfo(String id) {
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowUpEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Stores the entity exactly as given, without the address, department and linked-record work
     * done by saveFollowUp.
     */
    @Override
    public void create(VisitFollowUpEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overrides any id inside the entity. Under MyBatis-Plus's default field strategy,
     * updateById leaves null properties unchanged in the row.
     */
    @Override
    public boolean update(String id, VisitFollowUpEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(VisitFollowUpEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Creates a follow-up with its photos, contact snapshot and linked trend rows inside one
     * dynamic-datasource transaction, so an exception rolls all of these writes back. The returned
     * map is empty on success. When the given contact id is not found, the map holds an "error"
     * entry and nothing has been written yet.
     */
    @Override
    @DSTransactional
    public HashMap saveFollowUp(VisitFollowUpCrForm visitFollowUpCrForm) {
        // A missing visit type defaults to "sale", which later decides whether the notification is
        // pushed.
        if (StrUtil.isEmpty(visitFollowUpCrForm.getVisitType()))
            visitFollowUpCrForm.setVisitType("sale");
        HashMap map = MapUtil.newHashMap();
        // The id is generated before saving so photos, the contact snapshot and the clue trend can
        // all point at it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The form is copied field by field through JSON; company, read flag and delete mark are
        // then overwritten so the caller cannot set them.
        VisitFollowUpEntity entity = JsonUtil.getJsonToBean(visitFollowUpCrForm, VisitFollowUpEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setIsRead(0);
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        // Contact validation happens before any write, so the early error return leaves the
        // database unchanged.
        if (StrUtil.isNotEmpty(visitFollowUpCrForm.getContactId())) {
            CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(visitFollowUpCrForm.getContactId());
            if (ObjectUtil.isNull(byId)) {
                map.put("error", "联系人不存在");
                return map;
            }
        }
        // Geographic and department fields are filled before this.save so they are stored in the
        // same insert.
        address(entity);
        deparmet(userInfo, entity);
        if (StringUtils.isNotBlank(visitFollowUpCrForm.getCustomerId())) {
            CrmCustomerEntity byId = crmCustomerService.getById(visitFollowUpCrForm.getCustomerId());
            if (ObjectUtil.isNotNull(byId)) {
                entity.setCustomerAddress(byId.getAddress());
            }
        }
        // A daily report with no customer takes the company's short name, parsed from the
        // organize's propertyJson, as its customer name. That organize record and its JSON must
        // exist for this step.
        if (ObjectUtil.equal(visitFollowUpCrForm.getIsDaily(), 1) && StringUtils.isBlank(visitFollowUpCrForm.getCustomerId())) {
            OrganizeEntity info = organizeService.getInfo(userInfo.getOrganizeId());
            OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
            entity.setCustomerName(jsonToBean.getShortName());
        }
        this.save(entity);
        //关联图片保存
        if (CollectionUtil.isNotEmpty(visitFollowUpCrForm.getPhotoList())) {
            List<VisitPhotoCrForm> photoList = visitFollowUpCrForm.getPhotoList();
            List<VisitPhotoEntity> jsonToList = JsonUtil.getJsonToList(photoList, VisitPhotoEntity.class);
            jsonToList.stream().forEach(photo -> {
                photo.setFollowUpId(mainId);
                photo.setId(RandomUtil.uuId());
                photo.setEnabledMark(entity.getEnabledMark());
            });
            visitPhotoService.saveBatch(jsonToList);
        }
        // The CRM contact is copied into a snapshot row tied to this follow-up by followId.
        // Non-blank contact name and department from the form replace the copied values, so later
        // edits to the CRM contact do not change what was recorded.
        if (StrUtil.isNotEmpty(entity.getContactId())) {
            CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(entity.getContactId());
            if (!ObjectUtil.isEmpty(byId)) {
                VisitFollowUpContactsEntity jsonToBean = JsonUtil.getJsonToBean(byId, VisitFollowUpContactsEntity.class);
                if (StrUtil.isNotBlank(visitFollowUpCrForm.getContactName()))
                    jsonToBean.setName(visitFollowUpCrForm.getContactName());
                if (StrUtil.isNotBlank(visitFollowUpCrForm.getContactDepartment()))
                    jsonToBean.setDepartment(visitFollowUpCrForm.getContactDepartment());
                jsonToBean.setFollowId(entity.getId());
                jsonToBean.setId(RandomUtil.uuId());
                visitFollowUpContactsService.save(jsonToBean);
            }
        }
        // The goal code is turned into its display name from the "visitgoal" dictionary; that name
        // feeds both the notification and the report trend description.
        String goal = baseDataUtil.getDictName(entity.getGoal(), "visitgoal");
        //关联商机保存
        if (StringUtils.equals(entity.getEnabledMark(), EnableMarkEnum.NORMAL.getEnableMark())) {
            if (StringUtil.isNotEmpty(entity.getOppId())) {
                crmCustomerOpportunityService.followByVisit(entity.getOppId(), entity.getFollowUp());
            }
            //推送消息
            if (!StrUtil.equals(visitFollowUpCrForm.getVisitType(), "afterSale")) {
                List<String> whoCanMe = roleVisitUtils.getWhoCanMe();
                pushToLeader(whoCanMe, visitFollowUpCrForm.getCustomerName(), mainId, goal, visitFollowUpCrForm.getVisitType(), visitFollowUpCrForm.getMenuId());
            }
        }
        // A project report id adds a VISIT stage trend and moves the report's last follow-up time
        // to now. This runs whatever the enabledMark is. A blank goal name falls back to a fixed
        // description text.
        if (!ObjectUtil.isEmpty(visitFollowUpCrForm.getReportId())) {
            RkProjectReportingStageTrendsEntity trendsEntity = new RkProjectReportingStageTrendsEntity();
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setReportingId(visitFollowUpCrForm.getReportId());//报备Id
            trendsEntity.setTrendsType(ProjectReportStageTrendsTypeEnum.VISIT.getType());
            trendsEntity.setFollowMethod("visitMethod");
            trendsEntity.setFollowMethodName(baseDataUtil.getDictName("visitMethod"));
            trendsEntity.setOppId(visitFollowUpCrForm.getOppId());
            trendsEntity.setStageChangeDesc(StrUtil.isBlank(goal)?"拜访跟进":goal);
            trendsEntity.setDescription(visitFollowUpCrForm.getFollowUp());
            trendsEntity.setFollowTime(new Date());
            rkProjectReportingStageTrendsService.save(trendsEntity);

            // The report is re-read and updated only if it exists, so a stale report id still
            // leaves the trend row saved.
            RkProjectReportingEntity byId = rkProjectReportingService.getById(visitFollowUpCrForm.getReportId());
            if (ObjectUtil.isNotNull(byId)) {
                byId.setLastFollowTime(new Date());
                rkProjectReportingService.updateById(byId);
            }
        }
        // A clue id adds a follow-type clue trend whose followId points back to this visit.
        if (!ObjectUtil.isEmpty(visitFollowUpCrForm.getClueId())) {
            CrmClueTrendsEntity trendsEntity = new CrmClueTrendsEntity();
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setClueId(visitFollowUpCrForm.getClueId());//线索Id
            trendsEntity.setType(CrmClueTrendsTypeEnum.FOLLOW_TYPE.getType());
            trendsEntity.setFollowMethod("visitMethod");
            trendsEntity.setFollowId(mainId);
            trendsEntity.setDescription(visitFollowUpCrForm.getFollowUp());
            trendsEntity.setFollowTime(new Date());
            crmClueTrendsService.save(trendsEntity);
        }
        return map;
    }

    /**
     * Finds the message template whose enCode matches templateCode and returns a send form
     * carrying the message type and that template's id, or null when no template has the code.
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (Objects.isNull(one)) return null;
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }

    /**
     * 推送消息
     *
     * @param toUserIds
     * @param id
     * @param visitType
     * @param menuId
     */
    private void pushToLeader(List<String> toUserIds, String customerName, String id, String goal, String visitType, String menuId) {
        // Sends the VISIT_PUSH_LEADER message through MessageUtils. The keys map fills the
        // template's title, content, goal, customerName and MessageTime placeholders. Both links
        // carry the follow-up id so the recipient opens this record. Recipient ids are joined with
        // commas, so ["u1","u2"] becomes "u1,u2".
        UserInfo userInfo = userProvider.get();
        String taskCode = MessageTypeEnum.VISIT_PUSH_LEADER.getMessage();
        String sendCode = MessageTypeEnum.VISIT_PUSH_LEADER.getTemplateCode();
        //消息标题及内容
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", com.zenrelix.visit.utils.DateUtil.dayFormat(new Date()) + "，" + userInfo.getUserName() + "外出拜访客户”，请知悉");
        keys.put("content", userInfo.getUserName() + "外出拜访客户" + customerName + "，请知悉");
        keys.put("goal", goal);
        keys.put("customerName", customerName);
        keys.put("MessageTime", com.zenrelix.common.util.DateUtil.getNow());
        // The app link carries the visit type and opens the detail form; the PC link always uses
        // code=sale whatever the visit type.
        String appUrl = "/#/pages/visiting/new-visit/form?jurisdictionType=btn_detail&visitType=" + visitType + "&id=" + id + "";
        String pcUrl = "/#/visit/follow-up/index-sale?code=sale&ischeck=0&id=" + id;
        // The terminal type is the TERM_APP_PC code from TermTypeEnum, passed along with both the
        // app and the PC link.
        String type = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, CollectionUtil.join(toUserIds, ","), type, null);
    }

    /**
     * Edits an existing follow-up and rebuilds its photos and contact snapshot. It returns an
     * empty map on success, or an "error" entry when the record or the given contact does not
     * exist; both checks run before any write.
     */
    @Override
    public HashMap updateFollowUp(String id, VisitFollowUpUpForm visitFollowUpUpForm) {
        UserInfo userInfo = userProvider.get();
        String companyId = userInfo.getOrganizeId();
        HashMap<String, String> map = MapUtil.newHashMap();
        VisitFollowUpEntity entity = getInfo(id);
        if (Objects.isNull(entity)) {
            map.put("error", "数据不存在");
            return map;
        }
        if (StrUtil.isNotEmpty(visitFollowUpUpForm.getContactId())) {
            CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(visitFollowUpUpForm.getContactId());
            if (ObjectUtil.isNull(byId)) {
                map.put("error", "联系人不存在");
                return map;
            }
        }
        // Address and department fields are recomputed. The department comes from the user making
        // the edit, not from the original creator.
        VisitFollowUpEntity subentity = JsonUtil.getJsonToBean(visitFollowUpUpForm, VisitFollowUpEntity.class);
        address(subentity);
        deparmet(userInfo, subentity);
        update(id, subentity);
        // Photos are replaced wholesale: all existing ones are deleted, and only the form's list
        // is inserted again. An empty list therefore leaves the record with no photos.
        visitPhotoService.deleteByFollowUpId(id);
        //关联图片
        if (CollectionUtil.isNotEmpty(visitFollowUpUpForm.getPhotoList())) {
            List<VisitPhotoCrForm> photoList = visitFollowUpUpForm.getPhotoList();
            List<VisitPhotoEntity> jsonToList = JsonUtil.getJsonToList(photoList, VisitPhotoEntity.class);
            jsonToList.stream().forEach(photo -> {
                photo.setFollowUpId(id);
                photo.setId(RandomUtil.uuId());
                // The photo status comes from the record as it was loaded before this update, not
                // from the edited values.
                photo.setEnabledMark(entity.getEnabledMark());
            });
            visitPhotoService.saveBatch(jsonToList);
        }
        // The old snapshot is removed only when the stored record had a contact. Unlike
        // saveFollowUp, the new snapshot copies the CRM contact without applying name or
        // department overrides from the form.
        if (StringUtil.isNotEmpty(entity.getContactId())) {
            visitFollowUpContactsService.deleteByFollowId(id);
        }
        if (StringUtil.isNotEmpty(subentity.getContactId())) {
            CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(subentity.getContactId());
            if (!ObjectUtil.isEmpty(byId)) {
                VisitFollowUpContactsEntity jsonToBean = JsonUtil.getJsonToBean(byId, VisitFollowUpContactsEntity.class);
                jsonToBean.setFollowId(entity.getId());
                jsonToBean.setId(RandomUtil.uuId());
                visitFollowUpContactsService.save(jsonToBean);
            }
        }
        //修改商机联系记录
        if (StringUtils.equals(subentity.getEnabledMark(), EnableMarkEnum.NORMAL.getEnableMark())) {
            crmCustomerOpportunityService.followByVisit(subentity.getOppId(), subentity.getFollowUp());
            List<String> whoCanMe = roleVisitUtils.getWhoCanMe();
            System.out.println("dd");
        }
        return map;
    }

    /**
     * Fills the department path from the user's department. The id tree is reversed and its first
     * two entries are dropped; what remains becomes the path. For example, a reversed tree
     * [A,B,C,D] yields departmentTreeId "[C,D]", departmentOne C and department D, each with names
     * from comSelectValues. With two or fewer ids the entity's department fields are left as they
     * were.
     */
    private void deparmet(UserInfo userInfo, VisitFollowUpEntity entity) {
        String departmentId = userInfo.getDepartmentId();
        // A mutable list is needed because getOrganizeIdTree adds to it and the steps below
        // reverse and remove from it.
        List<String> idTree = CollectionUtil.list(false);
        organizeService.getOrganizeIdTree(departmentId, idTree);
        Collections.reverse(idTree);
        // Each removal is guarded separately so a tree with only one or two levels empties safely
        // instead of throwing.
        if (CollectionUtil.isNotEmpty(idTree)) {
            idTree.remove(0);
        }
        if (CollectionUtil.isNotEmpty(idTree)) {
            idTree.remove(0);
        }
        if (CollectionUtil.isNotEmpty(idTree)) {
            String join = CollectionUtil.join(idTree, ",");
            entity.setDepartmentTreeId("[" + join + "]");
            entity.setDepartmentTreeName(baseDataUtil.comSelectValues(join));
            entity.setDepartmentOne(idTree.get(0));
            entity.setDepartmentOneName(baseDataUtil.comSelectValues(entity.getDepartmentOne()));
            entity.setDepartment(idTree.get(idTree.size() - 1));
            entity.setDepartmentName(baseDataUtil.comSelectValues(entity.getDepartment()));
        }
    }

    /**
     * Reverse-geocodes the coordinates only when latitude and longitude are both present;
     * otherwise every address field keeps the value copied from the form. A location address the
     * user typed is kept and only filled when empty.
     */
    private void address(VisitFollowUpEntity entity) {
        //根据经纬度解析地址
        if (StrUtil.isNotEmpty(entity.getAddressLat()) && StrUtil.isNotEmpty(entity.getAddressLng())) {
            AdInfo adInfo = JingWeiUtil.getAddress(entity.getAddressLat(), entity.getAddressLng());
            if (StrUtil.isEmpty(entity.getLocationAddress()))
                entity.setLocationAddress(adInfo.getAddress());
            entity.setProvId(adInfo.getProvinceId());
            entity.setProvName(adInfo.getProvince());
            entity.setCityId(adInfo.getCityId());
            entity.setCityName(adInfo.getCity());
            entity.setCountryId(adInfo.getDistrictId());
            entity.setCountryName(adInfo.getDistrict());
            // Region is reset first so a value copied from the form cannot survive when the
            // province's parent cannot be found.
            entity.setRegionId("");
            entity.setRegionName("");

            // The region is the parent of the geocoded province in the province table; both
            // lookups must succeed for it to be set.
            ProvinceEntity byId = provinceService.getById(entity.getProvId());
            if (!Objects.isNull(byId)) {
                ProvinceEntity byId1 = provinceService.getById(byId.getParentId());
                if (!Objects.isNull(byId1)) {
                    entity.setRegionId(byId1.getId());
                    entity.setRegionName(byId1.getFullName());
                }
            }
            // With region R, province P, city C and district D this gives addressId
            // ["R","P","C","D"] and address "Rn/Pn/Cn/Dn" from their names. A missing region gives
            // ["","P","C","D"] and "/Pn/Cn/Dn".
            String addressId = "[\"" + entity.getRegionId() + "\",\"" + entity.getProvId() + "\",\"" + entity.getCityId() + "\",\"" + entity.getCountryId() + "\"]";
            String addressName = entity.getRegionName() + "/" + entity.getProvName() + "/" + entity.getCityName() + "/" + entity.getCountryName();
            entity.setAddressId(addressId);
            entity.setAddress(addressName);
        }
    }

    /**
     * Counts the current user's own follow-ups. Type "2" counts non-deleted drafts. Type "1"
     * counts non-deleted improved records whose creator time text contains the current-month
     * string. Any other type counts all of the user's rows, deleted ones included.
     */
    @Override
    public long countByType(String type) {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, userInfo.getUserId());
        if (StringUtils.equals(type, "2")) {
            queryWrapper.lambda().eq(VisitFollowUpEntity::getEnabledMark, FollowUpEnableMarkEnum.ENABLE_DRAFT.getEnableMark())
                    .eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        }
        if (StringUtils.equals(type, "1")) {
            queryWrapper.lambda().eq(VisitFollowUpEntity::getEnabledMark, FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark())
                    .eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark())
                    .like(VisitFollowUpEntity::getCreatorTime, com.zenrelix.visit.utils.DateUtil.getNowMonthStr());
        }
        return this.count(queryWrapper);
    }

    /**
     * Counts the current user's improved, non-deleted visits per month over the current month and
     * the five before it. The result is one map in a list, keyed by yyyy-MM. Months with rows hold
     * the database count and months without rows hold the string "0", so values are of mixed
     * types.
     */
    @Override
    public List lastSixMonth() {
        Date date = DateUtil.dateAddMonths(new Date(), -5);
        String dateString = DateUtil.getDateString(date, "yyyy-MM");
        UserInfo userInfo = userProvider.get();
        // Stepping monthly from five months ago up to now yields six dates, one for each month
        // that must appear in the result.
        List<DateTime> dateTimes = cn.hutool.core.date.DateUtil.rangeToList(date, new Date(), DateField.MONTH);
        //查询近六个月每个月的拜访数量
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        // date_format groups rows by year-month text, and the visitDate alias is the key used when
        // the rows are read back.
        queryWrapper.select("count(*) as visitNum,date_format(CREATOR_TIME,'%Y-%m') as visitDate");
        queryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, userInfo.getUserId())
                .eq(VisitFollowUpEntity::getEnabledMark, FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark())
                .eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark())
                .gt(VisitFollowUpEntity::getCreatorTime, dateString);
        queryWrapper.groupBy("visitDate");
        List<Map<String, Object>> maps = visitFollowUpMapper.selectMaps(queryWrapper);
        // List转成object:num结构的map
        Map<Object, Object> collect = MapUtil.newHashMap();
        // Each result row becomes one entry, month text to count, in a single shared map.
        maps.stream().forEach(m -> {
            HashMap map = MapUtil.newHashMap();
            map.put(m.get("visitDate"), m.get("visitNum"));
            collect.putAll(map);
        });
        List<Map<Object, Object>> list = CollectionUtil.list(false);
        //补充维度，如果该月没有数据，则map对应月份为0
        dateTimes.stream().forEach(dateTime -> {
            String s = cn.hutool.core.date.DateUtil.format(dateTime, "yyyy-MM");
            if (Objects.isNull(collect.get(s))) {
                collect.put(s, "0");
            }
        });
        list.add(collect);
        return list;
    }

    /**
     * Returns the distinct ids of users with at least one improved follow-up in the company. A Set
     * removes duplicates, so the order of the list is not defined; delete marks are not checked.
     */
    @Override
    public List<String> listUserIdByCompany(String companyId) {
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().select(VisitFollowUpEntity::getCreatorUserId)
                .eq(VisitFollowUpEntity::getCompanyId, companyId)
                .eq(VisitFollowUpEntity::getEnabledMark, FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark());
        List<VisitFollowUpEntity> list = this.list(queryWrapper);
        Set<String> collect = list.stream().map(VisitFollowUpEntity::getCreatorUserId).collect(Collectors.toSet());
        return CollectionUtil.list(false, collect);
    }

    /**
     * Swaps keys and values. Collectors.toMap throws IllegalStateException when two keys share a
     * value and NullPointerException on a null value.
     */
    public static <K, V> Map<V, K> reverseMap(Map<K, V> map) {
        return map.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
    }

    /**
     * Counts non-deleted NORMAL follow-ups for one customer without any data-permission
     * restriction.
     */
    @Override
    public long countByCustomerId(String customerId) {
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowUpEntity::getCustomerId, customerId);
        queryWrapper.lambda().eq(VisitFollowUpEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        queryWrapper.lambda().eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        return this.count(queryWrapper);
    }

    /**
     * Same count as the single-argument overload, but limited to the caller's data permission for
     * the given menu. It returns 0 when the permission service grants nothing, and administrators
     * are not restricted.
     */
    @Override
    public long countByCustomerId(String customerId, String menuId) {
        QueryWrapper<VisitFollowUpEntity> rkContractQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        String header = ServletUtils.getHeader("jsbos-origin");
        // An empty origin header counts as PC, matching appendQueryWrapper.
        Boolean isPc = StrUtil.isEmpty(header) || header.equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractQueryWrapper, menuId, "visit_follow_up"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            }
            rkContractQueryWrapper = (QueryWrapper<VisitFollowUpEntity>) rkContractObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractQueryWrapper, menuId, "visit_follow_up"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            }
            rkContractQueryWrapper = (QueryWrapper<VisitFollowUpEntity>) rkContractObj;
        }
        QueryWrapper<VisitFollowUpEntity> queryWrapper = rkContractQueryWrapper;
        queryWrapper.lambda().eq(VisitFollowUpEntity::getCustomerId, customerId);
        queryWrapper.lambda().eq(VisitFollowUpEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        queryWrapper.lambda().eq(VisitFollowUpEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        return this.count(queryWrapper);
    }

    /**
     * Counts NORMAL follow-ups of one company, optionally limited to some users and a creator-time
     * range. The end date is used exactly as given, not widened to the end of its day.
     */
    @Override
    public long countBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo) {
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowUpEntity::getCompanyId, saleDataSummaryVo.getCompanyId());
        queryWrapper.lambda().eq(VisitFollowUpEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        if (CollectionUtil.isNotEmpty(saleDataSummaryVo.getUserIdList())) {
            queryWrapper.lambda().in(VisitFollowUpEntity::getCreatorUserId, saleDataSummaryVo.getUserIdList());
        }
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getStartDate())) {
            queryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, saleDataSummaryVo.getStartDate());
        }
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getEndDate())) {
            queryWrapper.lambda().le(VisitFollowUpEntity::getCreatorTime, saleDataSummaryVo.getEndDate());
        }
        return this.count(queryWrapper);
    }

    /**
     * Moves every visit and visit-contact snapshot from the old customer id to the new one,
     * renaming the customer on the visits. It then asks the CRM services to move the customer's
     * contacts and to update the old customer through updateReject.
     */
    @Override
    public boolean updateCustomerId(String oldCustomerId, String newCustomerId, String customerName) {
        UpdateWrapper<VisitFollowUpEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(VisitFollowUpEntity::getCustomerId, newCustomerId)
                .set(VisitFollowUpEntity::getCustomerName, customerName)
                .eq(VisitFollowUpEntity::getCustomerId, oldCustomerId);
        this.update(updateWrapper);
        UpdateWrapper<VisitFollowUpContactsEntity> upContactsEntityUpdateWrapper = new UpdateWrapper<>();
        upContactsEntityUpdateWrapper.lambda().set(VisitFollowUpContactsEntity::getCustomerId, newCustomerId)
                .eq(VisitFollowUpContactsEntity::getCustomerId, oldCustomerId);
        visitFollowUpContactsService.update(upContactsEntityUpdateWrapper);

        crmCustomerContactsService.updateCustomerId(oldCustomerId, newCustomerId);
        crmCustomerService.updateReject(oldCustomerId);
        return false;
    }

    /**
     * Returns the distinct customers this user visited with the given visit type since the start
     * of the day that many days ago; day must not be null. With day = 7 the bound is midnight
     * seven days back. Only customerId is filled on the returned entities, and groupBy gives one
     * row per customer.
     */
    @Override
    public List<VisitFollowUpEntity> getCustomerIdFollowUpUser(String userId, Integer day, String visitType) {
        LambdaQueryWrapper<VisitFollowUpEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.select(VisitFollowUpEntity::getCustomerId)
                .eq(VisitFollowUpEntity::getCreatorUserId, userId)
                .eq(VisitFollowUpEntity::getVisitType, visitType)
                .ge(VisitFollowUpEntity::getCreatorTime, DateUtil.dateAddDays(DateUtil.getDayBegin(), day * -1))
                .groupBy(VisitFollowUpEntity::getCustomerId);
        return this.list(queryWrapper);
    }

    /**
     * Loads visit points for the map view, filtered by visit type, whole-day creator dates,
     * customer name, employee and region/province/city. Each row also carries its distance from
     * the caller's point. No delete-mark or status condition is applied.
     */
    @Override
    public List<VisitFollowUpEntity> getVisitMapData(AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination) {
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        if (CollectionUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getVisitType())) {
            queryWrapper.lambda().in(VisitFollowUpEntity::getVisitType, afterSalesQuestionTrendsPagination.getVisitType());
        }
        if (CollectionUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getCreatorTime())) {
            // Both epoch-millisecond bounds are widened to whole days, 00:00:00 on the first and
            // 23:59:59 on the second; the list needs at least two entries.
            List<String> StartTimeList = afterSalesQuestionTrendsPagination.getCreatorTime();
            Long fir = Long.valueOf(StartTimeList.get(0));
            Long sec = Long.valueOf(StartTimeList.get(1));
            queryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(fir) + " 00:00:00"))
                    .le(VisitFollowUpEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //拜访客户名称
        if (StrUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getCustomerName())) {
            queryWrapper.lambda().like(VisitFollowUpEntity::getCustomerName, afterSalesQuestionTrendsPagination.getCustomerName());
        }
        //员工姓名或员工编号
        if (StrUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getUserNameOrCode())) {
            QueryWrapper<UserEntity> userQueryWrapper = new QueryWrapper<>();
            userQueryWrapper.lambda().and(x -> x.like(UserEntity::getRealName, afterSalesQuestionTrendsPagination.getUserNameOrCode())
                    .or().like(UserEntity::getCode, afterSalesQuestionTrendsPagination.getUserNameOrCode()));
            List<UserEntity> userEntities = userMapper.selectList(userQueryWrapper);
            // No employee matching the name or code means no visit can match, so an empty list is
            // returned without querying visits.
            if (CollectionUtil.isNotEmpty(userEntities)) {
                queryWrapper.lambda().in(VisitFollowUpEntity::getCreatorUserId, userEntities.stream().map(UserEntity::getId).collect(Collectors.toList()));
            } else {
                return new ArrayList<>();
            }
        }
        if (StringUtils.isNotEmpty(afterSalesQuestionTrendsPagination.getAddress())) {
            // The address filter is a JSON array of ids ordered region, province, city. Each extra
            // entry narrows the match, so ["R","P"] filters on region and province only.
            List<String> addressList = JsonUtil.getJsonToList(afterSalesQuestionTrendsPagination.getAddress(), String.class);
            if (addressList.size() >= 1) {
                String regionId = addressList.get(0);
                queryWrapper.lambda().eq(VisitFollowUpEntity::getRegionId, regionId);
                if (addressList.size() >= 2) {
                    String provinceId = addressList.get(1);
                    queryWrapper.lambda().eq(VisitFollowUpEntity::getProvId, provinceId);
                    if (addressList.size() >= 3) {
                        String cityId = addressList.get(2);
                        queryWrapper.lambda().eq(VisitFollowUpEntity::getCityId, cityId);
                    }
                }
            }
        }
        // 经纬度只以数值拼入SQL
        queryWrapper.select("id,CREATOR_USER_ID as creatorUserId,VISIT_TYPE as visitType,Company_ID as companyId,LOCATION_ADDRESS as locationAddress, Address_Lng as addressLng,Address_Lat as addressLat,CREATOR_TIME as creatorTime,CUSTOMER_NAME as customerName,address_id as addressId,address,st_distance_sphere(point(address_lng,address_lat),point(" + Convert.toDouble(afterSalesQuestionTrendsPagination.getLongitude()) + "," + Convert.toDouble(afterSalesQuestionTrendsPagination.getLatitude()) + ")) as juli");
        // Grouping includes the id, so each follow-up still yields exactly one row.
        queryWrapper.lambda().groupBy(VisitFollowUpEntity::getId, VisitFollowUpEntity::getCreatorUserId, VisitFollowUpEntity::getVisitType, VisitFollowUpEntity::getCompanyId, VisitFollowUpEntity::getAddressLng, VisitFollowUpEntity::getAddressLat, VisitFollowUpEntity::getCreatorTime, VisitFollowUpEntity::getCustomerName, VisitFollowUpEntity::getAddressId, VisitFollowUpEntity::getAddress);
        return this.list(queryWrapper);
    }

    /**
     * 轨迹数据
     *
     * @param afterSalesQuestionTrendsPagination
     * @return
     */
    @Override
    public List<VisitFollowUpEntity> getTraceData(AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination) {
        // Loads the raw follow-ups behind a movement trace, optionally limited to one creator,
        // visit types, a whole-day date range and employees matched by name or code. No ordering
        // is added, and no delete-mark or status condition is applied.
        QueryWrapper<VisitFollowUpEntity> queryWrapper = new QueryWrapper<>();
        if (ObjectUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, afterSalesQuestionTrendsPagination.getCreatorUserId());
        }
        if (CollectionUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getVisitType())) {
            queryWrapper.lambda().in(VisitFollowUpEntity::getVisitType, afterSalesQuestionTrendsPagination.getVisitType());
        }
        if (CollectionUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getCreatorTime())) {
            List<String> StartTimeList = afterSalesQuestionTrendsPagination.getCreatorTime();
            // As in getVisitMapData, the two epoch-millisecond strings are widened to the start
            // and end of their days.
            Long fir = Long.valueOf(StartTimeList.get(0));
            Long sec = Long.valueOf(StartTimeList.get(1));
            queryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(fir) + " 00:00:00"))
                    .le(VisitFollowUpEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //员工姓名或员工编号
        if (StrUtil.isNotEmpty(afterSalesQuestionTrendsPagination.getUserNameOrCode())) {
            QueryWrapper<UserEntity> userQueryWrapper = new QueryWrapper<>();
            userQueryWrapper.lambda().and(x -> x.like(UserEntity::getRealName, afterSalesQuestionTrendsPagination.getUserNameOrCode())
                    .or().like(UserEntity::getCode, afterSalesQuestionTrendsPagination.getUserNameOrCode()));
            List<UserEntity> userEntities = userMapper.selectList(userQueryWrapper);
            // When no employee matches the name or code, an empty list is returned without
            // querying visits.
            if (CollectionUtil.isNotEmpty(userEntities)) {
                queryWrapper.lambda().in(VisitFollowUpEntity::getCreatorUserId, userEntities.stream().map(UserEntity::getId).collect(Collectors.toList()));
            } else {
                return new ArrayList<>();
            }
        }
        return this.list(queryWrapper);
    }
}
