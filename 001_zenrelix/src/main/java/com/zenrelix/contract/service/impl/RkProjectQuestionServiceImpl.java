/*
 * Lists, reads, changes and counts project question rows through MyBatis-Plus, and drives two
 * workflow steps: assigning a question to a handler and recording how it was dealt with. Both list
 * methods send the pagination filters through appendWhere. appendWhere first applies the caller's
 * data permissions, then adds one condition per filled filter, and returns null when no row can
 * match. getList and getTypeList then add ordering and either page or list the result.
 * assginQuestion and dealQuestion each load a row, change its state and save it, then write a
 * history entry and notify the affected user; failures in those last two steps are printed and
 * swallowed.
 */
package com.zenrelix.contract.service.impl;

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
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectQuestionEntity;
import com.zenrelix.contract.mapper.RkProjectQuestionMapper;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionAssignCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionDealCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionListVO;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionPagination;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.contract.service.RkProjectQuestionTrendsService;
import com.zenrelix.contract.utils.ProjectQuestionStateEnum;
import com.zenrelix.visit.utils.QuestionTrendsTypeEnum;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.zenrelix.utils.MessageUtils;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目问题
 */
@Service
public class RkProjectQuestionServiceImpl extends ServiceImpl<RkProjectQuestionMapper, RkProjectQuestionEntity> implements RkProjectQuestionService {

    /**
     * Supplies the signed-in user: its id for delete and for the dealer, its name for history and
     * message texts, and its administrator flag, which skips data-permission filtering in
     * appendWhere.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Builds the data-permission condition for a menu and the rk_project_question table; an empty
     * result makes appendWhere report that nothing is visible.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Writes the history entries that follow each assignment or resolution.
     */
    @Autowired
    private RkProjectQuestionTrendsService rkProjectQuestionTrendsService;

    /**
     * Used only to get the assignee's real name for the assignment history text.
     */
    @Autowired
    private UserService userService;
    /**
     * Used to turn a project-name filter into project ids and to fetch the project whose name goes
     * into notification messages.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Sends the assignment and resolution notifications to app and PC clients.
     */
    @Autowired
    private MessageUtils messageUtils;

    /**
     * Returns one page of questions matching the pagination filters, returning whatever setData
     * gives back once the records and total are handed to it. A null from appendWhere
     * short-circuits to an empty result with total 0, so no question query runs when permissions
     * or the project-name lookup exclude everything.
     */
    @Override
    public List<RkProjectQuestionEntity> getList(RkProjectQuestionPagination rkProjectQuestionPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //拼装sql,返回null表示没数据
        QueryWrapper<RkProjectQuestionEntity> rkProjectQuestionQueryWrapper = appendWhere(rkProjectQuestionPagination);
        if (ObjectUtil.isNull(rkProjectQuestionQueryWrapper)) {
            List<RkProjectQuestionEntity> list = new ArrayList<>();
            return rkProjectQuestionPagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getId, AllIdList);
        }
        //拼装sql排序的字段
        if (StringUtils.isEmpty(rkProjectQuestionPagination.getSidx())) {
            rkProjectQuestionQueryWrapper.lambda().orderByDesc(RkProjectQuestionEntity::getId);
        } else {
            try {
                // A non-null wrapper from the helper is used in place of the current wrapper from
                // here on; null means the helper did not handle sidx, so the entity field lookup
                // runs instead.
                QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(rkProjectQuestionPagination, new RkProjectQuestionListVO(), rkProjectQuestionQueryWrapper);
                if (ObjectUtil.isNull(customSortWrapper)) {
                    String sidx = rkProjectQuestionPagination.getSidx();
                    RkProjectQuestionEntity rkProjectQuestionEntity = new RkProjectQuestionEntity();
                    // sidx is a Java field name of the entity, not a column: the field's
                    // @TableField value supplies the column, so a field annotated
                    // @TableField("abc") sorts on abc. getDeclaredField sees only fields declared
                    // on the entity class itself, and a missing field or one without the
                    // annotation both end in NoSuchFieldException.
                    Field declaredField = rkProjectQuestionEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // Only a sort value equal to asc ignoring case sorts ascending, so ASC and Asc
                    // count too; every other value sorts descending.
                    rkProjectQuestionQueryWrapper = "asc".equals(rkProjectQuestionPagination.getSort().toLowerCase()) ? rkProjectQuestionQueryWrapper.orderByAsc(value) : rkProjectQuestionQueryWrapper.orderByDesc(value);
                } else {
                    rkProjectQuestionQueryWrapper = customSortWrapper;
                }
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, and the query then falls back to the
                // default id order.
                e.printStackTrace();
                rkProjectQuestionQueryWrapper.lambda().orderByDesc(RkProjectQuestionEntity::getId);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // page() fills the records of the requested page and the total of all matching rows,
            // and both are passed to setData.
            Page<RkProjectQuestionEntity> page = new Page(rkProjectQuestionPagination.getCurrentPage(), rkProjectQuestionPagination.getPageSize());
            IPage<RkProjectQuestionEntity> userIPage = page(page, rkProjectQuestionQueryWrapper);
            return rkProjectQuestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectQuestionEntity> list = new ArrayList<>();
            return rkProjectQuestionPagination.setData(list, list.size());
        }

    }

    /**
     * Builds the WHERE part shared by getList and getTypeList, where each filled filter adds an
     * AND condition. A null return tells the caller to answer with an empty result without
     * querying.
     */
    private QueryWrapper<RkProjectQuestionEntity> appendWhere(RkProjectQuestionPagination rkProjectQuestionPagination) {
        QueryWrapper<RkProjectQuestionEntity> rkProjectQuestionQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // isAuth equal to 0 turns off data-permission filtering for both PC and app requests; any
        // other value, null included, keeps it on.
        if (ObjectUtil.equals(rkProjectQuestionPagination.getIsAuth(), 0)) {
            pcPermission = false;
            appPermission = false;
        }
        // The jsbos-origin request header decides the client: exactly pc is a PC request, and any
        // other value counts as an app request.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Administrators skip this block. For others the permission service receives the
        // still-empty wrapper, and the filters below are added to whatever wrapper it returns.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectQuestionQueryWrapper, rkProjectQuestionPagination.getMenuId(), "rk_project_question"));
            if (!ObjectUtil.isEmpty(rkContractObj)) {
                rkProjectQuestionQueryWrapper = (QueryWrapper<RkProjectQuestionEntity>) rkContractObj;
            } else {
                return null;
            }
        }

        // Same permission step for app requests; since pcPermission and appPermission are always
        // set together and isPc splits the two cases, at most one of the two blocks runs.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectQuestionQueryWrapper, rkProjectQuestionPagination.getMenuId(), "rk_project_question"));
            if (!ObjectUtil.isEmpty(rkContractObj)) {
                rkProjectQuestionQueryWrapper = (QueryWrapper<RkProjectQuestionEntity>) rkContractObj;
            } else {
                return null;
            }
        }

        // Only rows with deleteFlag 0 and enabledMark 1 are listed; these two conditions are added
        // whatever filters are given.
        rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getDeleteFlag, 0);
        rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getEnabledMark, 1);
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getCustomerId())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getCustomerId, rkProjectQuestionPagination.getCustomerId());//客户ID
        }

        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getDevelopState())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getDevelopState, rkProjectQuestionPagination.getDevelopState());
        }
        if (StrUtil.isNotEmpty(rkProjectQuestionPagination.getQuestionCode())) {
            // Every whitespace character is stripped before the LIKE match, so a code typed as "AB
            // 12" is searched as AB12, anywhere in the column.
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getQuestionCode, rkProjectQuestionPagination.getQuestionCode().replaceAll("\\s", ""));
        }
        //创建人员id
        if (CollectionUtil.isNotEmpty(rkProjectQuestionPagination.getCreatorUserIdList())) {
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getCreatorUserId, rkProjectQuestionPagination.getCreatorUserIdList());
        }
        //产品大类id
        if (CollectionUtil.isNotEmpty(rkProjectQuestionPagination.getCategoryIdList())) {
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getProductCatagory, rkProjectQuestionPagination.getCategoryIdList());
        }

        //产品id
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getProductIdList())) {
            // Product ids arrive as one comma-separated string, so "p1,p2" becomes IN (p1, p2).
            // Parts are not trimmed, so a space after a comma stays in the id.
            List<String> list = Arrays.asList(rkProjectQuestionPagination.getProductIdList().split(","));
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getProductId, list);
        }

        //项目id
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getProjectId())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getProjectId, rkProjectQuestionPagination.getProjectId().replaceAll("\\s", ""));
        }
        //项目名称
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getProjectName())) {
            // A project-name filter is resolved to project ids first. When no project matches,
            // null is returned and the list comes back empty without a question query.
            List<RkContractProjectEntity> listByNameLike = rkContractProjectService.getListByNameLike(rkProjectQuestionPagination.getProjectName());
            if (CollectionUtil.isEmpty(listByNameLike)) {
                return null;
            }
            List<String> collect = listByNameLike.stream().map(RkContractProjectEntity::getId).collect(Collectors.toList());
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getProjectId, collect);
        }
        //问题类型
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getType())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getType, rkProjectQuestionPagination.getType());
        }
        //优先级
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getPriority())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getPriority, rkProjectQuestionPagination.getPriority());
        }
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getState())) {
            rkProjectQuestionQueryWrapper.lambda().eq(RkProjectQuestionEntity::getState, rkProjectQuestionPagination.getState());
        }
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getKeyword())) {
            // Wrapping the two LIKEs in and(...) puts parentheses around the OR. The keyword then
            // matches description or customer name while every other condition still applies.
            rkProjectQuestionQueryWrapper.lambda().and(x -> x.like(RkProjectQuestionEntity::getDescription, rkProjectQuestionPagination.getKeyword().replaceAll("\\s", "")).or().like(RkProjectQuestionEntity::getCustomerName, rkProjectQuestionPagination.getKeyword().replaceAll("\\s", "")));
        }
        // 开始时间
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getStartDate())) {
            // The range is two strings of epoch milliseconds. Index 0 is the inclusive lower bound
            // as given, and index 1 is widened to 23:59:59 of its day, so the range runs from the
            // first instant to the end of the second day. Fewer than two elements throws
            // IndexOutOfBoundsException, and a non-numeric element throws NumberFormatException.
            List<String> StartDateList = rkProjectQuestionPagination.getStartDate();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            rkProjectQuestionQueryWrapper.lambda().ge(RkProjectQuestionEntity::getStartDate, new Date(fir));
            rkProjectQuestionQueryWrapper.lambda().le(RkProjectQuestionEntity::getStartDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //创建时间
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getCreateTime())) {
            // Same two-element millisecond range as the start date, applied to the creation time.
            List<String> StartDateList = rkProjectQuestionPagination.getCreateTime();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            rkProjectQuestionQueryWrapper.lambda().ge(RkProjectQuestionEntity::getCreatorTime, new Date(fir));
            rkProjectQuestionQueryWrapper.lambda().le(RkProjectQuestionEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //工作描述
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getDescription())) {
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getDescription, rkProjectQuestionPagination.getDescription().replaceAll("\\s", ""));
        }
        //经办人员
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getProcessedUser())) {
            // Handler and dealer filters use LIKE, so any stored value containing the given text
            // matches, not only an exact id.
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getProcessedUser, rkProjectQuestionPagination.getProcessedUser());
        }
        //处理人员
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getDealUser())) {
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getDealUser, rkProjectQuestionPagination.getDealUser());
        }
        //客户名称
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getCustomerName())) {
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getCustomerName, rkProjectQuestionPagination.getCustomerName().replaceAll("\\s", ""));
        }
        //公司id
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getCompanyId())) {
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getCompanyId, rkProjectQuestionPagination.getCompanyId());
        }
        //是否解决
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getIsResolved())) {
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getIsResolved, rkProjectQuestionPagination.getIsResolved());
        }
        //删除标记
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getDeleteFlag())) {
            // This LIKE is added next to the fixed deleteFlag = 0 condition, and both must hold
            // for a row to be listed.
            rkProjectQuestionQueryWrapper.lambda().like(RkProjectQuestionEntity::getDeleteFlag, rkProjectQuestionPagination.getDeleteFlag());
        }
        //处理时间
        if (StringUtils.isNotEmpty(rkProjectQuestionPagination.getDealTime())) {
            // Same range handling as above, applied to the deal time that dealQuestion sets.
            List<String> DealTimeList = rkProjectQuestionPagination.getDealTime();
            Long fir = Long.valueOf(DealTimeList.get(0));
            Long sec = Long.valueOf(DealTimeList.get(1));
            rkProjectQuestionQueryWrapper.lambda().ge(RkProjectQuestionEntity::getDealTime, new Date(fir));
            rkProjectQuestionQueryWrapper.lambda().le(RkProjectQuestionEntity::getDealTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        return rkProjectQuestionQueryWrapper;

    }


    @Override
    public List<RkProjectQuestionEntity> getTypeList(RkProjectQuestionPagination rkProjectQuestionPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //拼装sql,返回null表示没数据
        QueryWrapper<RkProjectQuestionEntity> rkProjectQuestionQueryWrapper = appendWhere(rkProjectQuestionPagination);
        if (ObjectUtil.isNull(rkProjectQuestionQueryWrapper)) {
            List<RkProjectQuestionEntity> list = new ArrayList<>();
            return rkProjectQuestionPagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            rkProjectQuestionQueryWrapper.lambda().in(RkProjectQuestionEntity::getId, AllIdList);
        }
        //拼装sql排序的字段
        if (StringUtils.isEmpty(rkProjectQuestionPagination.getSidx())) {
            rkProjectQuestionQueryWrapper.lambda().orderByDesc(RkProjectQuestionEntity::getId);
        } else {
            try {
                String sidx = rkProjectQuestionPagination.getSidx();
                RkProjectQuestionEntity rkProjectQuestionEntity = new RkProjectQuestionEntity();
                Field declaredField = rkProjectQuestionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Same ordering rule as getList: asc in any case sorts ascending, otherwise
                // descending, and an unknown sidx falls back to id descending in the catch below.
                rkProjectQuestionQueryWrapper = "asc".equals(rkProjectQuestionPagination.getSort().toLowerCase()) ? rkProjectQuestionQueryWrapper.orderByAsc(value) : rkProjectQuestionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectQuestionQueryWrapper.lambda().orderByDesc(RkProjectQuestionEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {

                Page<RkProjectQuestionEntity> page = new Page(rkProjectQuestionPagination.getCurrentPage(), rkProjectQuestionPagination.getPageSize());
                IPage<RkProjectQuestionEntity> userIPage = page(page, rkProjectQuestionQueryWrapper);
                return rkProjectQuestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectQuestionEntity> list = new ArrayList<>();
                return rkProjectQuestionPagination.setData(list, list.size());
            }

        } else {
            // No page limit applies here, so the result holds every visible row matching the
            // filters.
            return this.list(rkProjectQuestionQueryWrapper);
        }
    }

    /**
     * Looks up by id alone, without the deleteFlag and enabledMark conditions that appendWhere
     * adds, and returns null when no row has that id.
     */
    @Override
    public RkProjectQuestionEntity getInfo(String id) {
        QueryWrapper<RkProjectQuestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectQuestionEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectQuestionEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProjectQuestionEntity entity) {
        // The id argument overwrites any id on the entity, so the argument alone picks the row to
        // update; the boolean is updateById's result.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProjectQuestionEntity entity) {
        // A null entity is ignored. Otherwise the deletion fields are filled from the current time
        // and user before removeById is called with the entity's id.
        if (entity != null) {
            entity.setDeleteFlag(1);
            entity.setDeleteTime(new Date());
            entity.setDeleteUserId(userProvider.get().getUserId());
            this.removeById(entity.getId());
        }
    }


    @Override
    @DSTransactional
    public void assginQuestion(RkProjectQuestionAssignCrForm assignCrForm) throws PermissionException {
        UserInfo userInfo = userProvider.get();
        RkProjectQuestionEntity byId = this.getById(assignCrForm.getId());
        if (ObjectUtil.isNull(byId)) {
            throw new PermissionException("问题不存在");
        }
        byId.setProcessedUser(assignCrForm.getProcessedUser());
        byId.setState(ProjectQuestionStateEnum.STATE_ASSIGN.getState());
        this.update(assignCrForm.getId(), byId);
        // Fetched outside the try. If it is null, the getProjectName call inside the try throws
        // after the history is written, and only the message is lost.
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(byId.getProjectId());
        try {
            UserEntity userEntity = userService.getById(assignCrForm.getProcessedUser());
            // The history text is the assigner's name, the marker 【分派给】 and the assignee's real
            // name. If processedUser has no user row, getRealName throws and the catch absorbs it,
            // so neither history nor message is written.
            String nodeDesc = userInfo.getUserName() + "【分派给】" + userEntity.getRealName();
            rkProjectQuestionTrendsService.saveTrends(byId.getProjectId(), byId.getId(), QuestionTrendsTypeEnum.ASSIGN_TYPE.getType(), nodeDesc, assignCrForm.getProcessedUser(), assignCrForm.getDescription());

            // The notification is sent only when processedUser is not empty.
            if (StringUtil.isNotEmpty(assignCrForm.getProcessedUser())) {
                String title = userInfo.getUserName() + "给您分派项目问题，请处理！";
                String content = assignCrForm.getDescription();
                String description = byId.getDescription();

                this.pushToAssgin(title, content, assignCrForm.getProcessedUser(), assignCrForm.getDescription(), assignCrForm.getId(), projectEntity.getProjectName(), userInfo.getUserName(), description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the assignment notice as the PROJECT_QUESTION_ASSIGN_TEMPLATE message type to one user
     * on both app and PC. The keys map carries the template values under these names. The two URLs
     * open the question by id in the app form page and the PC question page.
     */
    public void pushToAssgin(String title, String content, String userId, String assignReamrk, String id, String projectName, String assignUser, String description) throws Exception {
        String taskCode = MessageTypeEnum.PROJECT_QUESTION_ASSIGN_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_QUESTION_ASSIGN_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        keys.put("projectName", projectName);
        keys.put("assignUser", assignUser);
        keys.put("assignReamrk", assignReamrk);
        keys.put("description", description);
        keys.put("messageTime", DateUtil.getNow());
        String appUrl = "/#/pages/project/projectQuestion/form?jurisdictionType=btn_detail&id=" + id;
        String pcUrl = "/#/contract/project/question?id=" + id + "&applicationId=all";
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }

    /**
     * Resolution counterpart of pushToAssgin, using PROJECT_QUESTION_DEAL_TEMPLATE. It carries the
     * dealer's name and remark instead of the assigner's, and links the app to the project detail
     * page instead of the question form.
     */
    private void pushToCreateor(String title, String content, String userId, String dealUser, String dealReamrk, String id, String projectName, String description) throws Exception {
        String taskCode = MessageTypeEnum.PROJECT_QUESTION_DEAL_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_QUESTION_DEAL_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        keys.put("projectName", projectName);
        keys.put("description", description);
        keys.put("dealUser", dealUser);
        keys.put("dealReamrk", dealReamrk);
        keys.put("messageTime", DateUtil.getNow());
        String appUrl = "/#/pages/project/projectList/detail?menuId=550237317701308421&jurisdictionType=btn_detail&id=" + id;
        String pcUrl = "/#/contract/project/question?id=" + id + "&applicationId=all";
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }

    /**
     * Records the current user's outcome for a question. isResolved 2 sets the docked state, and
     * any other value sets the resolved state. The remark, solution, estimated time, dealer id and
     * current time are stored and the row is saved, then a history entry is written and the
     * creator is notified. A missing id throws PermissionException, and history or message
     * failures are printed without undoing the save.
     */
    @Override
    @DSTransactional
    public void dealQuestion(RkProjectQuestionDealCrForm dealCrForm) throws PermissionException {
        UserInfo userInfo = userProvider.get();
        RkProjectQuestionEntity byId = this.getById(dealCrForm.getId());
        if (ObjectUtil.isNull(byId)) {
            throw new PermissionException("问题不存在");
        }
        String result = "";
        if (dealCrForm.getIsResolved() == 2) {
            byId.setState(ProjectQuestionStateEnum.STATE_DOCKED.getState());
            result = "未完成";
        } else {
            byId.setState(ProjectQuestionStateEnum.STATE_RESOLVED.getState());
            result = "已完成";
        }
        byId.setDealDesc(dealCrForm.getDescription());
        // The dealer is stored as the current user's id, while the history and message texts use
        // the user's name.
        byId.setDealUser(userInfo.getUserId());
        byId.setDealTime(DateUtil.getNowDate());
        byId.setIsResolved(dealCrForm.getIsResolved());
        byId.setSolution(dealCrForm.getSolution());
        byId.setEstimatedTime(dealCrForm.getEstimatedTime());
        this.update(dealCrForm.getId(), byId);
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(byId.getProjectId());
        try {
            String nodeDesc = userInfo.getUserName() + "【解决】问题";
            // An empty string is passed where assignment passes the assignee id.
            rkProjectQuestionTrendsService.saveTrends(byId.getProjectId(), byId.getId(), QuestionTrendsTypeEnum.DEAL_TYPE.getType(), nodeDesc, "", dealCrForm.getDescription());
            String title = "您提交的项目问题已处理。";
            String content = dealCrForm.getDescription();
            String dealUser = userInfo.getUserName();
            // The notice goes to the creator id read from the saved row. A null project makes
            // getProjectName throw here, after the history is written, and only the message is
            // lost.
            this.pushToCreateor(title, content, byId.getCreatorUserId(), dealUser, dealCrForm.getDescription(), dealCrForm.getId(), projectEntity.getProjectName(), byId.getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns how many listed-state questions belong to the project or to the customer; a row
     * matching both ids is counted once.
     */
    @Override
    public long countByProjectId(String projectId, String customerId) {
        LambdaQueryWrapper<RkProjectQuestionEntity> queryWrapper = new LambdaQueryWrapper<>();
        // This reads as not deleted AND enabled AND (project OR customer), so the flags apply to
        // rows matched by either id.
        queryWrapper
                .eq(RkProjectQuestionEntity::getDeleteFlag, 0)
                .eq(RkProjectQuestionEntity::getEnabledMark, 1)
                .and(w -> w.eq(RkProjectQuestionEntity::getProjectId, projectId)
                        .or()
                        .eq(RkProjectQuestionEntity::getCustomerId, customerId));
        return this.count(queryWrapper);
    }

}
