/*
 * Serves contract projects on MyBatis-Plus: filtered, permission-scoped and paged project queries;
 * creating and editing projects with their product links, attachments and trend records; and
 * moving projects through assignment and start, stop, cancel and restart changes. The list,
 * type-list, count-by-state and total methods all build their WHERE clause through appendWrapper.
 * appendWrapper returns null when a contract, sign-date/agent or product lookup finds nothing, and
 * each caller turns that null into an empty result. Live rows carry an enabled mark of 1, and most
 * reads filter on it, while the ...HaveDel variants do not. Multi-table writes run under
 * @DSTransactional, so the project row and its product, attachment and trend rows written in the
 * same call commit or roll back together.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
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
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectProductEntity;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkContractMapper;
import com.zenrelix.contract.mapper.RkContractProjectCostMapper;
import com.zenrelix.contract.mapper.RkContractProjectMapper;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectCrForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectPagination;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectAssignedForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectTotalVo;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectMemberService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectProductService;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.contract.utils.ProjectTrendsEnum;
import com.zenrelix.contract.utils.ProjectTypeEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.AreagroupEntity;
import com.zenrelix.system.base.service.AreagroupService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.utils.CreateChatInfo;
import com.zenrelix.visit.utils.QuestionTimeUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RkContractProjectServiceImpl extends ServiceImpl<RkContractProjectMapper, RkContractProjectEntity> implements RkContractProjectService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkProjectProductService projectProductService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkProjectTrendsService rkProjectTrendsService;
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private SysConfigService sysConfigService;
    /**
     * A second RkContractService injection; appendWrapper uses it for getListBy, and
     * updateStateEnd uses it to read each project's contract.
     */
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProjectMapper rkContractProjectMapper;
    @Autowired
    private RkContractMapper rkContractMapper;
    @Autowired
    private RkAttachmentService attachmentService;
    /**
     * Used only by projectTotalByState, to read cost rows for the matched projects in a single
     * query.
     */
    @Autowired
    private RkContractProjectCostMapper rkContractProjectCostMapper;

    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;

    @Autowired
    private RkContractProductService rkContractProductService;

    //数据字典
    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private SaleNoContractService saleNoContractService;
    @Autowired
    private RkContractProjectMemberService rkContractProjectMemberService;

    @Autowired
    private UserService userService;
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private AreagroupService areagroupService;

    /**
     * Returns one page of projects that match the pagination filters and the caller's data
     * permission. It passes the page records and the overall total to the pagination's setData and
     * returns what setData gives back.
     */
    @Override
    @Transactional
    public List<RkContractProjectEntity> getList(RkContractProjectPagination rkContractProjectPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        int total = 0;
        List<String> AllIdList = new ArrayList<>();
        //查询语句封装
        QueryWrapper<RkContractProjectEntity> rkContractProjectQueryWrapper = appendWrapper(rkContractProjectPagination);
        // A null wrapper means one of appendWrapper's lookups (contract code or type, sign date or
        // agent, product) matched nothing, so an empty result is returned without querying
        // projects.
        if (ObjectUtil.isNull(rkContractProjectQueryWrapper)) {
            List<RkContractProjectEntity> list = new ArrayList<>();
            return rkContractProjectPagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getId, AllIdList);
        }
        // With no sort field given, the newest ids come first.
        if (ObjectUtil.isEmpty(rkContractProjectPagination.getSidx())) {
            rkContractProjectQueryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
        } else {
            try {
                String sidx = rkContractProjectPagination.getSidx();
                RkContractProjectEntity rkContractProjectEntity = new RkContractProjectEntity();
                // sidx must name a declared Java field of the entity. Reflection maps that field
                // to the column named in its @TableField, so only annotated entity fields reach
                // the ORDER BY clause.
                Field declaredField = rkContractProjectEntity.getClass().getDeclaredField(sidx);
                //设置为可访问
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // A field without @TableField is treated the same as an unknown field, and the
                    // catch below falls back to id descending.
                    throw new NoSuchFieldException(sidx);
                }
                // The direction is compared case-insensitively with "asc", so "ASC" sorts
                // ascending and any other value, for example "desc" or "x", sorts descending.
                String value = tableField.value();
                //排序方向
                rkContractProjectQueryWrapper = "asc".equals(rkContractProjectPagination.getSort().toLowerCase()) ? rkContractProjectQueryWrapper.orderByAsc(value) :
                        rkContractProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort field does not fail the request; it logs the
                // stack trace and sorts by id descending.
                rkContractProjectQueryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // A MyBatis-Plus Page built from currentPage and pageSize makes page() add
            // LIMIT/OFFSET, and the same call runs the count that getTotal returns.
            Page<RkContractProjectEntity> page = new Page<>(rkContractProjectPagination.getCurrentPage(), rkContractProjectPagination.getPageSize());
            IPage<RkContractProjectEntity> userIPage = this.page(page, rkContractProjectQueryWrapper);
            return rkContractProjectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractProjectEntity> list = new ArrayList<>();
            return rkContractProjectPagination.setData(list, list.size());
        }
    }

    /**
     * 默认查询条件
     */
    private Consumer<QueryWrapper<RkContractProjectEntity>> defaultWrapper() {
        // Reads the current user once, when the consumer is built. The consumer then ORs LIKE
        // matches of the user id against the executor, assistant, regional, project and after-sale
        // columns, LIKE matches of the department id against the two executor-department columns,
        // and an exact match of sendType to the user's organize id.
        UserInfo userInfo = userProvider.get();
        return new Consumer<QueryWrapper<RkContractProjectEntity>>() {
            @Override
            public void accept(QueryWrapper<RkContractProjectEntity> rkContractProjectEntityQueryWrapper) {
                // Wrapping the group in and(...) keeps the ORs in one parenthesised block, so they
                // cannot widen the conditions ANDed around them. MyBatis-Plus like binds %value%,
                // so a column holding comma-joined ids such as "u1,u2" matches user "u2".
                rkContractProjectEntityQueryWrapper.lambda().and(s ->
                        s.like(RkContractProjectEntity::getExecuteUser, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getExecuteAssistantsUser, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getExecuteUserDepartment, userInfo.getDepartmentId()).or()
                                .like(RkContractProjectEntity::getExecuteAssistantsUserDepartment, userInfo.getDepartmentId()).or()
                                .like(RkContractProjectEntity::getRegionalHead, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getProjectHeader, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAssistantsUser, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAfterSaleHeader, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAfterSaleExecuteUser, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAfterSaleExecuteAssistantsUser, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAfterSalesManager, userInfo.getUserId()).or()
                                .like(RkContractProjectEntity::getAfterSalesAssistant, userInfo.getUserId()).or()
                                .eq(RkContractProjectEntity::getSendType, userInfo.getOrganizeId())
                );
            }
        };
    }

    /**
     * Builds the shared project filter: first the data-permission scope, then the enabled mark,
     * then one ANDed condition for each non-empty filter field in the pagination. It returns null
     * instead of a wrapper when a pre-lookup to contract or project ids comes back empty, and
     * every caller must check for that.
     */
    private QueryWrapper<RkContractProjectEntity> appendWrapper(RkContractProjectPagination rkContractProjectPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userProvider.get().getUserId();
        int rkContractProjectNum = 0;
        QueryWrapper<RkContractProjectEntity> rkContractProjectQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // isAuth 0 switches off both permission branches below. If projectLogState is also true,
        // the query is limited to the user's involvement scope from defaultWrapper, optionally to
        // one customer, to manHourState "0", and to any state except "stop".
        if (ObjectUtil.equals(rkContractProjectPagination.getIsAuth(), 0)) {
            pcPermission = false;
            appPermission = false;
            if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectLogState()) && rkContractProjectPagination.getProjectLogState()) {
                rkContractProjectQueryWrapper.and(defaultWrapper());
                if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getCustomerId())) {
                    rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, rkContractProjectPagination.getCustomerId());
                }
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getManHourState, "0").ne(RkContractProjectEntity::getState, "stop");
            }
        }

        // The request origin header selects the branch: "pc" takes the PC branch, and any other
        // value or no header takes the app branch. Both ask the authorize service for the
        // rk_contract_project condition of the menu, and administrators skip both.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            // An empty condition means the menu grants no data rule, so the query falls back to
            // the projects the user is involved in. Otherwise the returned object is cast and
            // becomes the wrapper that every later condition is added to.
            if (ObjectUtil.isEmpty(rkContractProjectObj)) {
                //没有子权限，查旗下
                rkContractProjectQueryWrapper.and(defaultWrapper());
            } else {
                rkContractProjectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractProjectObj;
                rkContractProjectNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkContractProjectObj)) {
                //没有子权限，查旗下
                rkContractProjectQueryWrapper.and(defaultWrapper());
            } else {
                rkContractProjectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractProjectObj;
                rkContractProjectNum++;
            }
        }
        // Only live rows with enabled mark 1 are returned; this condition and every later one are
        // ANDed after the permission scope.
        rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        //项目编码
        if (StrUtil.isNotEmpty(rkContractProjectPagination.getProjectCode())) {
            // All whitespace is removed from the search text before the LIKE, so " AB 12 "
            // searches for %AB12%.
            rkContractProjectNum++;
            // 去除所有空格
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getProjectCode, rkContractProjectPagination.getProjectCode().replaceAll("\\s+", ""));
        }
        // Contract code and type are first resolved to contract ids through the contract service.
        // No matching contract ends the search with null; otherwise projects are limited to those
        // contract ids.
        if (StrUtil.isNotEmpty(rkContractProjectPagination.getContractCode()) || StrUtil.isNotEmpty(rkContractProjectPagination.getContractType())) {
            rkContractProjectNum++;
            // This collection-record pagination only carries the code and type into getListBy.
            RkContractCollectionRecordPagination rkContractCollectionRecordPagination = new RkContractCollectionRecordPagination();
            String contractCode = rkContractProjectPagination.getContractCode();
            // The null check lets a type-only search pass a null code instead of calling
            // replaceAll on null.
            rkContractCollectionRecordPagination.setContractCode(contractCode == null ? null : contractCode.replaceAll("\\s+", ""));
            rkContractCollectionRecordPagination.setContractType(rkContractProjectPagination.getContractType());
            List<RkContractEntity> listByContractCodeLike = rkContractService.getListBy(rkContractCollectionRecordPagination);
            if (CollectionUtil.isEmpty(listByContractCodeLike)) {
                return null;
            }
            List<String> collect = listByContractCodeLike.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getContractId, collect);
        }
        //项目收入明细
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getProjectIncomeType())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getProjectIncomeType, rkContractProjectPagination.getProjectIncomeType());
        }
        //项目状态
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getStateList())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getState, rkContractProjectPagination.getStateList());
        }
        //所属公司
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getCompanyIdList())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().and(x -> x.in(RkContractProjectEntity::getCompanyId, rkContractProjectPagination.getCompanyIdList()));
        }
        //落单公司
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getSalerCompanyIdList())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getSalerCompanyId, rkContractProjectPagination.getSalerCompanyIdList());
        }
        //销售人员
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getSalerId())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getSalerId, rkContractProjectPagination.getSalerId());
        }
        //行业
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getMarkType())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getMarkType, rkContractProjectPagination.getMarkType());
        }
        //是否优先认识
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getKnowBy())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getKnowBy, rkContractProjectPagination.getKnowBy());
        }
        //是否认识
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getIsKnow())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsKnow, rkContractProjectPagination.getIsKnow());
        }
        //部门
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getDepartment())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getDepartment, rkContractProjectPagination.getDepartment());
        }
        //收入分类
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getIncomeType())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getIncomeType, rkContractProjectPagination.getIncomeType());
        }
        //项目名称
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectName())) {
            rkContractProjectNum++;
            // 去除所有空格
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getProjectName, rkContractProjectPagination.getProjectName().replaceAll("\\s+", ""));
        }
        //状态
        if (ObjectUtil.isEmpty(rkContractProjectPagination.getSource()) && (ObjectUtil.isNotEmpty(rkContractProjectPagination.getState()))) {
            // The plain state filter applies only when no source is set.
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getState, rkContractProjectPagination.getState());
        }
        // For exports the state is applied unless it is "-1", which leaves state unrestricted. A
        // state sent with any other non-empty source adds no state condition at all.
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getState()) && ObjectUtil.isNotEmpty(rkContractProjectPagination.getSource()) && rkContractProjectPagination.getSource().equals("export") && !"-1".equals(rkContractProjectPagination.getState())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getState, rkContractProjectPagination.getState());
        }

        //是否请求协助
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getIsCompleteHelp())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsCompleteHelp, rkContractProjectPagination.getIsCompleteHelp());
        }
        //项目经理
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectHeader())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectHeader, rkContractProjectPagination.getProjectHeader());
        }
        //项目性质
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectNature())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectNature, rkContractProjectPagination.getProjectNature());
        }
        //只查询已验收项目，项目是否已验收 1是 0否
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getIsAcceptance())) {
            rkContractProjectNum++;
            //待验项目
            if (rkContractProjectPagination.getIsAcceptance().equals("toBeAccepted")) {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getState, "toBeAccepted");
            } else {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsAcceptance, rkContractProjectPagination.getIsAcceptance());
            }
        }
        //所属公司
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getCompanyId())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getCompanyId, rkContractProjectPagination.getCompanyId());
        }

        //客户
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getCustomerId())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, rkContractProjectPagination.getCustomerId());
        }

        //是否上传验收文件
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getIsUploadAcceptFile())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsUploadAcceptFile, rkContractProjectPagination.getIsUploadAcceptFile());
        }
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getAcceptIsArchived())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getAcceptIsArchived, rkContractProjectPagination.getAcceptIsArchived());
        }
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getSignDate()) || !ObjectUtil.isEmpty(rkContractProjectPagination.getAgentId())) {
            // Sign date and agent id are resolved together into contract ids, and an empty result
            // ends the whole search with null.
            List<RkContractEntity> listBySignDate = contractService.getListBySignDateAndAgentId(rkContractProjectPagination.getSignDate(), rkContractProjectPagination.getAgentId());
            if (CollectionUtil.isEmpty(listBySignDate)) {
                return null;
            }
            List<String> collect = listBySignDate.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getContractId, collect);
        }
        //资源类型
        //过滤条件
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getConnectType())) {
            // connectType 3 selects projects with no connect type recorded; any other value must
            // match exactly.
            if (rkContractProjectPagination.getConnectType() == 3) {
                rkContractProjectQueryWrapper.lambda().isNull(RkContractProjectEntity::getConnectType);
            } else {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getConnectType, rkContractProjectPagination.getConnectType());
            }
        }
        //验收时间区间查询
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getAcceptanceTime())) {
            // Expects exactly two entries, start and end, and BETWEEN includes both; a list with
            // one entry throws on get(1).
            rkContractProjectQueryWrapper.lambda().between(RkContractProjectEntity::getAcceptanceTime, rkContractProjectPagination.getAcceptanceTime().get(0), rkContractProjectPagination.getAcceptanceTime().get(1));
        }
        //产品id
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getProductList())) {
            // Product ids are resolved to project ids through the project-product links; if no
            // project carries any of the products, the search ends with null.
            List<RkProjectProductEntity> productIdList = projectProductService.getListByProductIdList(rkContractProjectPagination.getProductList());
            if (CollectionUtil.isEmpty(productIdList)) {
                return null;
            }
            List<String> collect = productIdList.stream().map(RkProjectProductEntity::getProjectId).collect(Collectors.toList());
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getId, collect);
        }
        //实施日期
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getStartDateList())) {
            // Both entries are epoch milliseconds. The lower bound is used as given, while the
            // upper bound is cut to its day by daFormatYmd and extended to 23:59:59. An end value
            // at midnight of day D therefore still admits rows up to D 23:59:59.
            rkContractProjectNum++;
            List<String> startDateList = rkContractProjectPagination.getStartDateList();
            Long fir = Long.valueOf(startDateList.get(0));
            Long sec = Long.valueOf(startDateList.get(1));
            rkContractProjectQueryWrapper.lambda().ge(RkContractProjectEntity::getStartDate, new Date(fir))
                    .le(RkContractProjectEntity::getStartDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //实施申请日期
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getStartApplyDateList())) {
            // Same two-millisecond-bound handling as the implementation dates, applied to the
            // start-application date.
            rkContractProjectNum++;
            List<String> startApplyDateList = rkContractProjectPagination.getStartApplyDateList();
            Long fir = Long.valueOf(startApplyDateList.get(0));
            Long sec = Long.valueOf(startApplyDateList.get(1));
            rkContractProjectQueryWrapper.lambda().ge(RkContractProjectEntity::getStartApplyDate, new Date(fir))
                    .le(RkContractProjectEntity::getStartApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //验收时间
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getAcceptanceTimeList())) {
            // Same inclusive whole-day upper bound, applied to the acceptance time.
            rkContractProjectNum++;
            List<String> acceptanceTimeList = rkContractProjectPagination.getAcceptanceTimeList();
            Long fir = Long.valueOf(acceptanceTimeList.get(0));
            Long sec = Long.valueOf(acceptanceTimeList.get(1));
            rkContractProjectQueryWrapper.lambda().ge(RkContractProjectEntity::getAcceptanceTime, new Date(fir))
                    .le(RkContractProjectEntity::getAcceptanceTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StrUtil.isNotEmpty(rkContractProjectPagination.getSearchType())) {
            //项目经理
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "1")) {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectHeader, userId);
            }
            //区域负责人
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "2")) {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getRegionalHead, userId);
            }
            //协助人员
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "3")) {
                // FIND_IN_SET matches userId as one whole element of the comma-separated
                // assistants_user list, and {0} binds it as a parameter instead of splicing it
                // into the SQL.
                rkContractProjectQueryWrapper.apply("FIND_IN_SET({0},assistants_user) > 0 ", userId);
            }
            //项目经理或销售人员
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "4")) {
                // The nested and(...) keeps "manager OR saler" in parentheses, so the OR does not
                // loosen the earlier conditions.
                rkContractProjectQueryWrapper.lambda().and(a -> a.eq(RkContractProjectEntity::getProjectHeader, userId).or().eq(RkContractProjectEntity::getSalerId, userId));
            }
        }

        if (ObjectUtil.equals(rkContractProjectPagination.getIsMaintenance(), 1)) {
            // isMaintenance 1 keeps only projects accepted before the start of today. Rows with a
            // null acceptance time drop out, because a comparison with NULL is never true in SQL.
            Date dayBegin = DateUtil.getDayBegin();
            rkContractProjectQueryWrapper.lambda().lt(RkContractProjectEntity::getAcceptanceTime, dayBegin);
        }

        if (StrUtil.isNotEmpty(rkContractProjectPagination.getKeyword())) {
            rkContractProjectNum++;
            // The keyword is matched against name or code inside one parenthesised group, so its
            // OR stays local.
            rkContractProjectQueryWrapper.lambda().and(s -> s.or().like(RkContractProjectEntity::getProjectName, rkContractProjectPagination.getKeyword()).or().like(RkContractProjectEntity::getProjectCode, rkContractProjectPagination.getKeyword()));
        }
        //查询类型插入
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getSearchProjectTypeList())) {
            // An explicit type list takes precedence over a single type. With neither,
            // manager-type projects are hidden, and the isNull branch keeps rows with no type,
            // which ne alone would exclude.
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getProjectType, rkContractProjectPagination.getSearchProjectTypeList());
        } else if (!ObjectUtil.isEmpty(rkContractProjectPagination.getProjectType())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectType, rkContractProjectPagination.getProjectType());
        } else {
            rkContractProjectQueryWrapper.lambda().and(s -> s.ne(RkContractProjectEntity::getProjectType, ProjectTypeEnum.MANAGER.getEnCode()).or().isNull(RkContractProjectEntity::getProjectType));
        }

        //客户所在地
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getCustomerAddress())) {
            // Address entries are lists of region codes. A single-code entry equal to "10" is
            // removed, and if no entry remains the filter is set to null so the address block
            // further down is skipped.
            rkContractProjectPagination.setCustomerAddress(rkContractProjectPagination.getCustomerAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList()));
            if (rkContractProjectPagination.getCustomerAddress().isEmpty()) {
                rkContractProjectPagination.setCustomerAddress(null);
            }
        }
        //签约地址
        if (CollectionUtil.isNotEmpty(rkContractProjectPagination.getSignAddress())) {
            rkContractProjectPagination.setSignAddress(rkContractProjectPagination.getSignAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList()));
            if (rkContractProjectPagination.getSignAddress().isEmpty()) {
                rkContractProjectPagination.setSignAddress(null);
            }
        }
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getCustomerAddress())) {
            // Each address entry becomes an OR'd LIKE on the stored JSON-array text. Codes a and b
            // become ["a","b" and match stored text such as ["a","b","c"], while a lone code a
            // becomes ["a". The and(...) wrapper keeps these ORs grouped.
            rkContractProjectQueryWrapper.lambda().and(x -> {
                for (List<String> ll : rkContractProjectPagination.getCustomerAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size() > 1) {
                        String collect1 = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect1 = "[" + collect1;
                        x.or().like(RkContractProjectEntity::getCustomerAddress, collect1);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkContractProjectEntity::getCustomerAddress, s);
                    }
                }
            });
        }
        //签约地址
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getSignAddress())) {
            // Built the same way as the customer-address group: each sign-address entry adds one
            // OR'd LIKE fragment.
            rkContractProjectQueryWrapper.lambda().and(x -> {
                for (List<String> ll : rkContractProjectPagination.getSignAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size() > 1) {
                        String collect1 = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect1 = "[" + collect1;
                        x.or().like(RkContractProjectEntity::getCustomerAddress, collect1);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkContractProjectEntity::getCustomerAddress, s);
                    }
                }
                // The first code of signAddressList is also looked up as an area group. If that
                // group has an organize id, a JSON array whose last element is taken, then
                // projects managed by any user of that organization are ORed into the same group.
                AreagroupEntity info = areagroupService.getInfo(rkContractProjectPagination.getSignAddressList().get(0).get(0));
                if (ObjectUtil.isNotEmpty(info)) {
                    String organizeId = info.getOrganizeId();
                    if (ObjectUtil.isNotEmpty(organizeId)) {
                        List<String> jsonToList = JsonUtil.getJsonToList(organizeId, String.class);
                        List<String> userIds = userService.getListByOraganizetionId(jsonToList.get(jsonToList.size() - 1)).stream().map(v -> v.getId()).collect(Collectors.toList());
                        x.or().in(RkContractProjectEntity::getProjectHeader, userIds);
                    }
                }
            });
        }
        return rkContractProjectQueryWrapper;
    }

    /**
     * Uses the same filter and sort as getList. dataType "0" returns one page through the
     * pagination's setData, and any other value returns every matching row without paging.
     */
    @Override
    public List<RkContractProjectEntity> getTypeList(RkContractProjectPagination rkContractProjectPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //查询语句封装
        QueryWrapper<RkContractProjectEntity> rkContractProjectQueryWrapper = appendWrapper(rkContractProjectPagination);
        // Null from appendWrapper means no match, handled as in getList.
        if (ObjectUtil.isNull(rkContractProjectQueryWrapper)) {
            List<RkContractProjectEntity> list = new ArrayList<>();
            return rkContractProjectPagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getId, AllIdList);
        }
        if (ObjectUtil.isEmpty(rkContractProjectPagination.getSidx())) {
            rkContractProjectQueryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
        } else {
            try {
                String sidx = rkContractProjectPagination.getSidx();
                RkContractProjectEntity rkContractProjectEntity = new RkContractProjectEntity();
                Field declaredField = rkContractProjectEntity.getClass().getDeclaredField(sidx);
                //设置为可访问
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                //排序方向
                rkContractProjectQueryWrapper = "asc".equals(rkContractProjectPagination.getSort().toLowerCase()) ? rkContractProjectQueryWrapper.orderByAsc(value) :
                        rkContractProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProjectQueryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkContractProjectEntity> page = new Page<>(rkContractProjectPagination.getCurrentPage(), rkContractProjectPagination.getPageSize());
                IPage<RkContractProjectEntity> userIPage = this.page(page, rkContractProjectQueryWrapper);
                return rkContractProjectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractProjectEntity> list = new ArrayList<>();
                return rkContractProjectPagination.setData(list, list.size());
            }
        } else {
            // This path ignores currentPage and pageSize, so every row that matches the filter is
            // loaded.
            return this.list(rkContractProjectQueryWrapper);
        }
    }

    /**
     * Sets only the upload-accept-file flag on one project through an UpdateWrapper, leaving other
     * columns unchanged. An unknown id updates no row.
     */
    @Override
    public void updateIsUploadAcceptFile(String projectId, Integer isUpload) {
        UpdateWrapper<RkContractProjectEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractProjectEntity::getIsUploadAcceptFile, isUpload).eq(RkContractProjectEntity::getId, projectId);
        this.update(updateWrapper);
    }

    /**
     * Returns null for a missing or logically deleted project, because of the enabled-mark
     * condition.
     */
    @Override
    public RkContractProjectEntity getInfo(String id) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getId, id);
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.getOne(queryWrapper);
    }

    /**
     * MyBatis-Plus getOne throws when more than one live project has the code;
     * getListByProjectCode returns them all instead.
     */
    @Override
    public RkContractProjectEntity getInfoByCode(String code) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getProjectCode, code).eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.getOne(queryWrapper);
    }

    /**
     * The same lookup limited to one company, so equal codes in different companies resolve
     * separately.
     */
    @Override
    public RkContractProjectEntity getInfoByCode(String code, String companyId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getProjectCode, code).eq(RkContractProjectEntity::getCompanyId, companyId).eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractProjectEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already in the entity before updateById runs.
     */
    @Override
    public boolean update(String id, RkContractProjectEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity does nothing; otherwise the row is removed through removeById using the
     * entity's id.
     */
    @Override
    public void delete(RkContractProjectEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkContractProjectEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId);
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProjectEntity> getListByContractIdAndCustomerId(String contractId, String customerId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId);
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1).eq(RkContractProjectEntity::getCustomerId, customerId);
        return this.list(queryWrapper);
    }

    /**
     * Unlike getListByContractId, this includes rows whose enabled mark is not 1.
     */
    @Override
    public List<RkContractProjectEntity> getListByContractIdHaveDel(String contractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    /**
     * A blank company id drops the company condition and returns every live project.
     */
    @Override
    public List<RkContractProjectEntity> getListByCompanyId(String companyId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(companyId)) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getCompanyId, companyId);
        }
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    /**
     * Projects that can still start for an id, which may be stored either as contract id or as
     * no-contract id: not accepted, live, and in the not-yet-applied-to-start state or with no
     * state. Each OR pair sits in its own and(...) group.
     */
    @Override
    public List<RkContractProjectEntity> getCanStartByContractId(String contractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getIsAcceptance, 0).eq(RkContractProjectEntity::getEnabledMark, 1).and(x -> x.or().eq(RkContractProjectEntity::getContractId, contractId).or().eq(RkContractProjectEntity::getNoContractId, contractId)).and(x -> x.or().isNull(RkContractProjectEntity::getState).or().eq(RkContractProjectEntity::getState, ProjectStateEnum.notStartApply_state.getState()));
        return this.list(queryWrapper);
    }

    /**
     * Accepted live projects of a contract, latest acceptance first.
     */
    @Override
    public List<RkContractProjectEntity> getAcceptListByContractId(String contractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId).eq(RkContractProjectEntity::getIsAcceptance, 1).eq(RkContractProjectEntity::getEnabledMark, 1).orderByDesc(RkContractProjectEntity::getAcceptanceTime);
        return this.list(queryWrapper);
    }

    /**
     * A LIKE on code with no enabled-mark condition, so partial code hits and rows with enabled
     * mark 0 are included.
     */
    @Override
    public List<RkContractProjectEntity> getListByCode(String projectCode) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractProjectEntity::getProjectCode, projectCode);
        return this.list(queryWrapper);
    }

    @Override
    public long countByContractId(String contractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId).eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.count(queryWrapper);
    }

    /**
     * Creates a project under a fresh uuid. Company, saler and contract type are copied from the
     * linked contract, or, when no contract id is given, from the no-contract sale. Along the way
     * it writes the contract's confirmed income, product links, the customer product line,
     * attachments and a "created" trend.
     */
    @Override
    @DSTransactional
    public void saveProject(RkContractProjectCrForm rkContractProjectCrForm) {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        RkContractProjectEntity entity = JsonUtil.getJsonToBean(rkContractProjectCrForm, RkContractProjectEntity.class);
        entity.setId(mainId);
        if (StringUtils.isNotEmpty(rkContractProjectCrForm.getContractId())) {
            // A contract id takes precedence; the no-contract branch runs only when the contract
            // id is empty, and an id that finds nothing leaves the values mapped from the form.
            RkContractEntity byId = contractService.getById(rkContractProjectCrForm.getContractId());
            if (ObjectUtil.isNotEmpty(byId)) {
                //将合同里的确认收入更新为收入录入里的确认收入
                byId.setContractSureIncome(rkContractProjectCrForm.getContractIncome());
                contractService.update(byId.getId(), byId);
                entity.setSalerCompanyId(byId.getSalerCompanyId());
                entity.setSalerPlatFormCompanyId(byId.getSalerPlatFormCompanyId());
                entity.setId(mainId);
                entity.setCompanyId(byId.getCompanyId());
                entity.setIsUploadAcceptFile(0);
                entity.setIsAcceptance(0);
                entity.setSalerId(byId.getSalerId());
                entity.setSalerName(byId.getSalerName());
                entity.setContractType(byId.getContractType());
            }
        } else if (StringUtils.isNotEmpty(rkContractProjectCrForm.getNoContractId())) {
            SaleNoContractEntity noContract = saleNoContractService.getById(rkContractProjectCrForm.getNoContractId());
            if (null != noContract) {
                entity.setId(mainId);
                entity.setCompanyId(noContract.getCompanyId());
                entity.setIsUploadAcceptFile(0);
                entity.setIsAcceptance(0);
                entity.setTaxRate("");
                entity.setSalerId(noContract.getSalerId());
                entity.setSalerName(baseDataUtil.userSelectValueNoAccount(entity.getSalerId()));
                entity.setContractType(noContract.getContractType());
            }
        }
        //生成创建项目的数据，并且批量保存产品
        if (StringUtils.isNotEmpty(rkContractProjectCrForm.getContractId()) || StringUtils.isNotEmpty(rkContractProjectCrForm.getNoContractId())) {
            //项目状态设为未申请开工
            entity.setState(ProjectStateEnum.notStartApply_state.getState());
            //产品数据
            List<String> productList = rkContractProjectCrForm.getProductList();
            // Reached only when a contract or no-contract id is set. Without one, no product links
            // are written and the state keeps whatever the form mapped. The links are saved before
            // the project row itself, inside the same transaction.
            if (CollectionUtil.isNotEmpty(productList)) {
                List<RkProjectProductEntity> list = CollectionUtil.list(false);
                productList.stream().forEach(s -> {
                    RkProjectProductEntity productEntity = new RkProjectProductEntity();
                    productEntity.setProjectId(mainId);
                    productEntity.setProductId(s);
                    productEntity.setId(RandomUtil.uuId());
                    list.add(productEntity);
                });
                projectProductService.saveBatch(list);
            }
            // Receives the entity with state, company and saler filled but before it is inserted.
            afterSalesMaintenanceService.addCustomerProductLine(entity);
        }
        // Tax rates are stored as one comma-joined string, for example [6, 13] becomes "6,13"; a
        // missing or empty list stores "".
        if (CollectionUtil.isNotEmpty(rkContractProjectCrForm.getTaxRate())) {
            entity.setTaxRate(CollectionUtil.join(rkContractProjectCrForm.getTaxRate(), ","));
        } else {
            entity.setTaxRate("");
        }
        // A blank department tree is stored as "[]", so the column holds an empty array instead of
        // blank text.
        if (StringUtils.isBlank(entity.getDepartmentTree())) {
            entity.setDepartmentTree("[]");
        }
        // The original creator is the saler taken from the contract or sale, and is null if
        // neither supplied one.
        entity.setOriginalCreatorUserId(entity.getSalerId());
        // The customer address is copied from the CRM customer at creation time; later edits to
        // the customer do not change this copy.
        CrmCustomerEntity info = crmCustomerService.getInfo(entity.getCustomerId());
        if (ObjectUtil.isNotEmpty(info)) {
            entity.setCustomerAddress(info.getAddress());
        }
        this.save(entity);
        //保存项目附件
        if (CollectionUtil.isNotEmpty(rkContractProjectCrForm.getAttachmentList())) {
            // Each attachment gets a new id, is tied to the project through both projectId and
            // objId, and is typed as a project desensitized-contract file. updateProject replaces
            // attachments of that same type.
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkContractProjectCrForm.getAttachmentList(), RkAttachmentEntity.class);
            jsonToList.stream().forEach(attachment -> {
                attachment.setId(RandomUtil.uuId());
                attachment.setProjectId(mainId);
                attachment.setObjId(mainId);
                attachment.setFileType(AttachmentTypeEnum.PROJECT_DESENSITIZATION_CONTRACT_TYPE.getType());
            });
            attachmentService.saveBatch(jsonToList);
        }

        //新建写入新建动态
        RkProjectTrendsEntity trendsEntity = new RkProjectTrendsEntity();
        // The trend row records the creation with the current user's name; the read goes through
        // userProvider again rather than the local userInfo.
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setProjectId(mainId);
        trendsEntity.setContractId(entity.getContractId());
        trendsEntity.setCustomerId(entity.getCustomerId());
        trendsEntity.setNodeType(ProjectTrendsEnum.CREATE.getNode());
        trendsEntity.setNodeDesc(userProvider.get().getUserName() + "新建项目");
        rkProjectTrendsService.save(trendsEntity);
    }

    /**
     * Replaces a project's editable data. It updates the row and the contract's confirmed income,
     * then deletes and re-inserts the product links and the desensitized-contract attachments. The
     * lists sent in the form therefore fully replace the stored ones, and an empty list removes
     * them all.
     */
    @Override
    @DSTransactional
    public void updateProject(RkContractProjectUpForm rkContractProjectUpForm) {
        //修改项目
        RkContractProjectEntity subentity = JsonUtil.getJsonToBean(rkContractProjectUpForm, RkContractProjectEntity.class);
        // The tax rate is joined the same way as in saveProject, so "" is written when no rates
        // are sent.
        if (CollectionUtil.isNotEmpty(rkContractProjectUpForm.getTaxRate())) {
            subentity.setTaxRate(CollectionUtil.join(rkContractProjectUpForm.getTaxRate(), ","));
        } else {
            subentity.setTaxRate("");
        }
        this.update(rkContractProjectUpForm.getId(), subentity);
        // The contract is looked up by the form's contractIds field; if none is found, the income
        // write is skipped.
        RkContractEntity byId = contractService.getById(rkContractProjectUpForm.getContractIds());
        if (ObjectUtil.isNotEmpty(byId)) {
            byId.setContractSureIncome(rkContractProjectUpForm.getContractIncome());
            contractService.update(byId.getId(), byId);
        }
        // Existing product links are removed first, so sending the same product twice creates two
        // links rather than keeping old ones.
        projectProductService.removeByProjectId(rkContractProjectUpForm.getId());
        List<String> productList = rkContractProjectUpForm.getProductList();
        if (CollectionUtil.isNotEmpty(productList)) {
            List<RkProjectProductEntity> list = CollectionUtil.list(false);
            productList.stream().forEach(s -> {
                RkProjectProductEntity productEntity = new RkProjectProductEntity();
                productEntity.setProjectId(rkContractProjectUpForm.getId());
                productEntity.setProductId(s);
                productEntity.setId(RandomUtil.uuId());
                list.add(productEntity);
            });
            projectProductService.saveBatch(list);
        }
        // Only attachments of the desensitized-contract type are removed; attachments saved by
        // assignment or start/stop calls stay.
        attachmentService.deleteByProjectTypeId(rkContractProjectUpForm.getId(), AttachmentTypeEnum.PROJECT_DESENSITIZATION_CONTRACT_TYPE.getType());
        //保存项目附件
        if (CollectionUtil.isNotEmpty(rkContractProjectUpForm.getAttachmentList())) {
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkContractProjectUpForm.getAttachmentList(), RkAttachmentEntity.class);
            jsonToList.stream().forEach(attachment -> {
                attachment.setId(RandomUtil.uuId());
                attachment.setProjectId(rkContractProjectUpForm.getId());
                attachment.setObjId(rkContractProjectUpForm.getId());
                attachment.setFileType(AttachmentTypeEnum.PROJECT_DESENSITIZATION_CONTRACT_TYPE.getType());
            });
            attachmentService.saveBatch(jsonToList);
        }
    }

    /**
     * Logical delete: every project of the contract gets enabled mark 0, and the rows stay in the
     * table.
     */
    @Override
    public void deleteByContractId(String contractId) {
        UpdateWrapper<RkContractProjectEntity> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().set(RkContractProjectEntity::getEnabledMark, 0);
        queryWrapper.lambda().eq(RkContractProjectEntity::getContractId, contractId);
        this.update(queryWrapper);
    }

    /**
     * Applies one transition chosen by the form type (cancel, stop, start or restart), stores its
     * remark, saves the row, writes a trend and stores attachments. A type matching none of these
     * still saves the unchanged row and writes a trend whose description is just the user name.
     */
    @Override
    @DSTransactional
    public void startOrStopProject(RkProjectAssignedForm assignedForm) {
        UserInfo userInfo = userProvider.get();
        // getById does not check the enabled mark. An unknown id returns null, and the call fails
        // with a NullPointerException before any trend is written.
        RkContractProjectEntity byId = this.getById(assignedForm.getId());
        final String[] nodeDesc = {""};
        if (StrUtil.equals(assignedForm.getType(), ProjectTrendsEnum.CANCELLATION.getNode())) {
            byId.setState(ProjectStateEnum.CANCELLATION_state.getState());
            byId.setInvalidRemark(assignedForm.getRemark());
            nodeDesc[0] = "作废了项目";
        }
        // Stopping also pauses the project's plan and progress nodes through the plan-detail
        // service.
        if (StrUtil.equals(assignedForm.getType(), ProjectTrendsEnum.STOP.getNode())) {
            byId.setState(ProjectStateEnum.stop_state.getState());
            byId.setStopRemark(assignedForm.getRemark());
            nodeDesc[0] = "暂停了项目";
            //更改项目计划和进度节点为暂停状态
            rkProjectPlanDetailService.updateStop(assignedForm.getId());
        }
        if (StrUtil.equals(assignedForm.getType(), ProjectTrendsEnum.START.getNode())) {
            byId.setState(ProjectStateEnum.inOperation_state.getState());
            byId.setStartRemark(assignedForm.getRemark());
            // Starting sets the start date to now; restarting leaves it unchanged.
            byId.setStartDate(DateUtil.getNowDate());
            nodeDesc[0] = "开工了项目";
        }
        if (StrUtil.equals(assignedForm.getType(), ProjectTrendsEnum.RESTART.getNode())) {
            // A restart returns to not-yet-applied-to-start when no start application id exists,
            // otherwise to in-operation. Plan nodes are switched back to started in both cases.
            if (StrUtil.isEmpty(byId.getStartApplyId())) {
                byId.setState(ProjectStateEnum.notStartApply_state.getState());
            } else {
                byId.setState(ProjectStateEnum.inOperation_state.getState());
            }
            byId.setRestartRemark(assignedForm.getRemark());
            nodeDesc[0] = "重新开工了项目";
            //更改项目计划和进度节点为开工状态
            rkProjectPlanDetailService.updateStart(assignedForm.getId());
        }
        this.updateById(byId);
        //记录项目动态
        RkProjectTrendsEntity trendsEntity = new RkProjectTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setContractId(byId.getContractId());
        trendsEntity.setCustomerId(byId.getCustomerId());
        trendsEntity.setProjectId(assignedForm.getId());
        trendsEntity.setNodeType(assignedForm.getType());
        trendsEntity.setNodeDesc(userInfo.getUserName() + nodeDesc[0]);
        trendsEntity.setDescription(assignedForm.getRemark());
        rkProjectTrendsService.save(trendsEntity);
        //保存项目附件
        if (CollectionUtil.isNotEmpty(assignedForm.getAttachmentList())) {
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(assignedForm.getAttachmentList(), RkAttachmentEntity.class);
            jsonToList.stream().forEach(att -> {
                att.setId(RandomUtil.uuId());
                att.setObjId(assignedForm.getId());
                att.setProjectId(assignedForm.getId());
                // The file type comes from the node type, so a stop's attachments are saved as
                // "project_" followed by the STOP node code.
                att.setFileType("project_" + trendsEntity.getNodeType());
            });
            attachmentService.saveBatch(jsonToList);
        }
    }

    /**
     * Handles five assignment types: department and changeRegionHeader set the regional head, user
     * sets the project manager and assistants, and execute and changeExecute set the executors and
     * their departments. It saves the row, lets the member service react, writes a trend, stores
     * attachments and notifies the new assignee. A failed notification is only printed, so it does
     * not roll back the assignment.
     */
    @Override
    @DSTransactional
    public void assignedProject(RkProjectAssignedForm assignedForm) throws Exception {
        // Stays empty except for the two executor types, which set "execute". An empty value later
        // falls back to the trend node type.
        String fileType = "";
        UserInfo userInfo = userProvider.get();
        // The message recipient. It is set by each branch to the new assignee and stays "" for any
        // other type.
        String userId = "";
        RkContractProjectEntity byId = this.getById(assignedForm.getId());
        RkProjectTrendsEntity trendsEntity = new RkProjectTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        //分派区域负责人
        if (StrUtil.equals(assignedForm.getType(), "department") || StrUtil.equals(assignedForm.getType(), "changeRegionHeader")) {
            CreateChatInfo info = new CreateChatInfo();
            info.setChatid(byId.getProjectCreateChatId());
            if (StrUtil.equals(assignedForm.getType(), "department") || StrUtil.equals(assignedForm.getType(), "changeRegionHeader")) {
                List<String> addUserList = new ArrayList<>();
                addUserList.add(assignedForm.getRegionalHead());
                info.setAddUserList(addUserList);
                info.setOwner(assignedForm.getRegionalHead());
            }
            // Adds the new regional head to the project chat and makes them its owner.
            QuestionTimeUtil.updateCreateChat(info);
            userId = assignedForm.getRegionalHead();
            // The previous head is kept only for the "changed from ... to ..." trend text.
            String oldRegionHeader = byId.getRegionalHead();
            byId.setRegionalHead(assignedForm.getRegionalHead());
            if (CollectionUtil.isNotEmpty(assignedForm.getDepartmentTree())) {
                if (CollectionUtil.isNotEmpty(assignedForm.getDepartmentTree())) {
                    byId.setDepartmentOne(assignedForm.getDepartmentTree().get(0));
                }
                byId.setDepartment(assignedForm.getDepartment());
                // The tree is stored through List.toString, so ids a and b are saved as "[a, b]";
                // its first element becomes the top-level department.
                byId.setDepartmentTree(assignedForm.getDepartmentTree().toString());
            }
            byId.setAssignedRegionRemark(assignedForm.getRemark());
            // Only the first regional assignment moves the state to unassigned-project; a change
            // of regional head keeps the current state.
            if (StrUtil.equals(assignedForm.getType(), "department")) {
                byId.setState(ProjectStateEnum.unassigned_project_state.getState());
            }
            trendsEntity.setNodeType(ProjectTrendsEnum.ASSIGNED_REGIONAL.getNode());
            // "%s分派区域负责人【%s】";
            String desc = userInfo.getUserName() + "分派区域负责人【" + baseDataUtil.userSelectValueNoAccount(assignedForm.getRegionalHead()) + "】";
            // For a change, the node type and description are overwritten with the old-to-new
            // wording.
            if (StrUtil.equals(assignedForm.getType(), "changeRegionHeader")) {
                trendsEntity.setNodeType(ProjectTrendsEnum.CHANGE_REGIONAL.getNode());
                //"%s变更区域负责人【%s】为【%s】"
                desc = userInfo.getUserName() + "变更区域负责人【" + baseDataUtil.userSelectValueNoAccount(oldRegionHeader) + "】为【" + baseDataUtil.userSelectValueNoAccount(assignedForm.getRegionalHead()) + "】";
            }
            trendsEntity.setExecutorUser(assignedForm.getRegionalHead());
            trendsEntity.setNodeDesc(desc);
        }
        //项目指定经理
        if (StrUtil.equals(assignedForm.getType(), "user")) {
            userId = assignedForm.getProjectHeader();
            // Naming a project manager moves the state to not-entered.
            byId.setState(ProjectStateEnum.notEntered_state.getState());
            byId.setProjectHeader(assignedForm.getProjectHeader());
            byId.setAssignedHeaderRemark(assignedForm.getRemark());
            byId.setAssistantsUser(assignedForm.getAssistantsUser());
            trendsEntity.setNodeType(ProjectTrendsEnum.ASSIGNED_PROJECT.getNode());
            trendsEntity.setExecutorUser(assignedForm.getProjectHeader());
            //指定项目经理【%s】
            trendsEntity.setNodeDesc(userInfo.getUserName() + "指定项目经理【" + baseDataUtil.userSelectValueNoAccount(assignedForm.getProjectHeader()) + "】");
            CreateChatInfo info = new CreateChatInfo();
            info.setChatid(byId.getProjectCreateChatId());
            List<String> addUserList = new ArrayList<>();
            addUserList.add(userId);
            if (StrUtil.isNotEmpty(assignedForm.getAssistantsUser())) {
                // The manager and every comma-separated assistant are added to the chat, for
                // example "u1,u2" adds both u1 and u2.
                List<String> list = Arrays.asList(assignedForm.getAssistantsUser().split(","));
                addUserList.addAll(list);
            }
            info.setAddUserList(addUserList);
            QuestionTimeUtil.updateCreateChat(info);
        }
        //执行人
        if (StrUtil.equals(assignedForm.getType(), "execute")) {
            userId = assignedForm.getExecuteUser();
            byId.setExecuteUser(userId);
            byId.setExecuteRemark(assignedForm.getRemark());
            byId.setExecuteAssistantsUser(assignedForm.getExecuteAssistantsUser());
            byId.setExecuteUserDepartment(assignedForm.getExecuteUserDepartment());
            byId.setExecuteAssistantsUserDepartment(assignedForm.getExecuteAssistantsUserDepartment());
            // sendType is the value defaultWrapper compares with a viewer's organize id, so
            // setting it changes who sees the project in their involvement scope.
            byId.setSendType(assignedForm.getSendType());
            trendsEntity.setNodeType(ProjectTrendsEnum.EXECUTE_PROJECT.getNode());
            trendsEntity.setExecutorUser(userId);
            trendsEntity.setNodeDesc(userInfo.getUserName() + "指定实施人员【" + baseDataUtil.userSelectValues(userId) + "】");
            fileType = "execute";
        }
        //变更执行人
        if (StrUtil.equals(assignedForm.getType(), "changeExecute")) {
            fileType = "execute";
            String oldExecuteUser = byId.getExecuteUser();
            userId = assignedForm.getExecuteUser();
            byId.setExecuteUser(userId);
            byId.setExecuteRemark(assignedForm.getRemark());
            byId.setExecuteAssistantsUser(assignedForm.getExecuteAssistantsUser());
            byId.setExecuteUserDepartment(assignedForm.getExecuteUserDepartment());
            byId.setExecuteAssistantsUserDepartment(assignedForm.getExecuteAssistantsUserDepartment());
            byId.setSendType(assignedForm.getSendType());
            trendsEntity.setNodeType(ProjectTrendsEnum.CHANGE_EXECUTE_PROJECT.getNode());
            trendsEntity.setExecutorUser(userId);
            trendsEntity.setNodeDesc(userInfo.getUserName() + "更换实施人员：【" + baseDataUtil.userSelectValues(oldExecuteUser) + "】变更为【" + baseDataUtil.userSelectValues(userId) + "】");
        }
        this.updateById(byId);
        //项目分派成员处理
        if (ObjectUtil.isNotEmpty(byId)) {
            // The member service receives the same type string and the already-updated entity.
            rkContractProjectMemberService.dealProjectMember(assignedForm.getType(), byId);
        }

        trendsEntity.setDescription(assignedForm.getRemark());
        trendsEntity.setProjectId(byId.getId());
        trendsEntity.setContractId(byId.getContractId());
        trendsEntity.setCustomerId(byId.getCustomerId());
        rkProjectTrendsService.save(trendsEntity);
        // Executor types store attachments as "project_execute"; the other types use the trend
        // node type.
        fileType = StrUtil.isNotBlank(fileType) ? fileType : trendsEntity.getNodeType();
        //保存项目附件
        if (CollectionUtil.isNotEmpty(assignedForm.getAttachmentList())) {
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(assignedForm.getAttachmentList(), RkAttachmentEntity.class);
            String finalFileType = fileType;
            jsonToList.stream().forEach(att -> {
                att.setId(RandomUtil.uuId());
                att.setObjId(assignedForm.getId());
                att.setProjectId(assignedForm.getId());
                att.setFileType("project_" + finalFileType);
            });
            attachmentService.saveBatch(jsonToList);
        }
        //发送消息
        try {
            // Notifies the assignee over the app and PC terms using the project-assigned template.
            // The app and PC links carry the project id, and the title and content keys fill the
            // message.
            String taskCode = MessageTypeEnum.PROJECT_ASSIGNED_TEMPLATE.getMessage();
            String sendCode = MessageTypeEnum.PROJECT_ASSIGNED_TEMPLATE.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "有给您分派的项目，请查收");
            keys.put("content", userInfo.getUserName() + "把【" + byId.getProjectName() + "】项目指派给您！");
            keys.put("projectName", byId.getProjectName());
            keys.put("assignUser", userInfo.getUserName());
            keys.put("MessageTime", DateUtil.getNow());
            String appUrl = "/#/pages/project/projectList/detail?menuId=550237317701308421&jurisdictionType=btn_detail&id=" + assignedForm.getId();
            String pcUrl = "/#/contract/project/list?id=" + assignedForm.getId();
            String type = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, type, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts matching projects per state with GROUP BY state; each map has the keys "count" and
     * "state". An empty list is returned when appendWrapper yields null.
     */
    @Override
    public List<Map<String, Object>> countByState(RkContractProjectPagination rkContractProjectPagination) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = appendWrapper(rkContractProjectPagination);
        if (Objects.isNull(queryWrapper)) {
            return CollectionUtil.list(false);
        }
        // Replacing the select list keeps every WHERE condition from appendWrapper but returns
        // only the aggregated columns.
        queryWrapper.select("count(*) as count,state as state");
        queryWrapper.groupBy("state");
        List<Map<String, Object>> listMaps = listMaps(queryWrapper);
        return listMaps;
    }

    /**
     * A stricter filter builder. For non-administrators it returns null when the authorize
     * condition is empty, instead of falling back to defaultWrapper, and it also asks for a
     * condition on a separate project-product wrapper. Customer addresses are resolved to contract
     * ids through the contract table.
     */
    private QueryWrapper<RkContractProjectEntity> appendWhere(RkContractProjectPagination rkContractProjectPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        int rkContractProjectNum = 0;
        QueryWrapper<RkContractProjectEntity> rkContractProjectQueryWrapper = new QueryWrapper<>();
        int rkProjectProductNum = 0;
        QueryWrapper<RkProjectProductEntity> rkProjectProductQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkContractProjectObj)) {
                return null;
            }
            rkContractProjectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractProjectObj;
            rkContractProjectNum++;

            Object rkProjectProductObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectProductQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkProjectProductObj)) {
                return null;
            }
            rkProjectProductQueryWrapper = (QueryWrapper<RkProjectProductEntity>) rkProjectProductObj;
            rkProjectProductNum++;

        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractProjectObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkContractProjectObj)) {
                return null;
            }
            rkContractProjectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractProjectObj;
            rkContractProjectNum++;

            Object rkProjectProductObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectProductQueryWrapper, rkContractProjectPagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkProjectProductObj)) {
                return null;
            }
            rkProjectProductQueryWrapper = (QueryWrapper<RkProjectProductEntity>) rkProjectProductObj;
            rkProjectProductNum++;
        }

        rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        //项目编码
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectCode())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getProjectCode, rkContractProjectPagination.getProjectCode());
        }
        //收入分类
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getIncomeType())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getIncomeType, rkContractProjectPagination.getIncomeType());
        }

        //项目名称
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectName())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getProjectName, rkContractProjectPagination.getProjectName());
        }
        //状态
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getState())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getState, rkContractProjectPagination.getState());
        }
        //项目经理
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectHeader())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectHeader, rkContractProjectPagination.getProjectHeader());
        }
        //项目性质
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getProjectNature())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectNature, rkContractProjectPagination.getProjectNature());
        }
        //只查询已验收项目，项目是否已验收 1是 0否
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getIsAcceptance())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsAcceptance, rkContractProjectPagination.getIsAcceptance());
        }
        //所属公司
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getCompanyId())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getCompanyId, rkContractProjectPagination.getCompanyId());
        }

        //客户
        if (ObjectUtil.isNotEmpty(rkContractProjectPagination.getCustomerId())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, rkContractProjectPagination.getCustomerId());
        }

        //是否上传验收文件
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getIsUploadAcceptFile())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getIsUploadAcceptFile, rkContractProjectPagination.getIsUploadAcceptFile());
        }
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getAcceptIsArchived())) {
            rkContractProjectNum++;
            rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getAcceptIsArchived, rkContractProjectPagination.getAcceptIsArchived());
        }
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getSignDate()) || !ObjectUtil.isEmpty(rkContractProjectPagination.getAgentId())) {
            List<RkContractEntity> listBySignDate = contractService.getListBySignDateAndAgentId(rkContractProjectPagination.getSignDate(), rkContractProjectPagination.getAgentId());
            if (ObjectUtil.isEmpty(listBySignDate)) {
                return null;
            }
            List<String> collect = listBySignDate.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getContractId, collect);
        }

        //产品id
        if (!ObjectUtil.isEmpty(rkContractProjectPagination.getProductList())) {
            List<RkProjectProductEntity> productIdList = projectProductService.getListByProductIdList(rkContractProjectPagination.getProductList());
            if (CollectionUtil.isEmpty(productIdList)) {
                return null;
            }
            List<String> collect = productIdList.stream().map(RkProjectProductEntity::getProjectId).collect(Collectors.toList());
            rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getId, collect);
        }
        if (StrUtil.isNotEmpty(rkContractProjectPagination.getSearchType())) {
            //项目经理
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "1")) {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getProjectHeader, userId);
            }
            //区域负责人
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "2")) {
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getRegionalHead, userId);
            }
            //协助人员
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "3")) {
                // This form matches only when assistants_user equals the user id exactly, unlike
                // the FIND_IN_SET form in appendWrapper.
                rkContractProjectQueryWrapper.lambda().eq(RkContractProjectEntity::getAssistantsUser, userId);
            }
            //项目经理或销售人员
            if (StrUtil.equals(rkContractProjectPagination.getSearchType(), "4")) {
                rkContractProjectQueryWrapper.lambda().and(a -> a.eq(RkContractProjectEntity::getProjectHeader, userId).or().eq(RkContractProjectEntity::getSalerId, userId));
            }
        }
        if (StrUtil.isNotEmpty(rkContractProjectPagination.getKeyword())) {
            rkContractProjectNum++;
            // The keyword matches the project name only, not the code.
            rkContractProjectQueryWrapper.lambda().like(RkContractProjectEntity::getProjectName, rkContractProjectPagination.getKeyword());
        }
        //客户所在地
        if (StringUtils.isNotEmpty(rkContractProjectPagination.getCustomerAddress())) {
            QueryWrapper<RkContractEntity> crmCustomerWrapper = new QueryWrapper<>();
            crmCustomerWrapper.lambda().and(x -> {
                for (List<String> ll : rkContractProjectPagination.getCustomerAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size() > 1) {
                        String collect1 = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect1 = "[" + collect1;
                        x.or().like(RkContractEntity::getCustomerAddress, collect1);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkContractEntity::getCustomerAddress, s);
                    }
                }
            });
            // The address conditions run on the contract table's customer address; the matching
            // contract ids then limit the projects.
            List<RkContractEntity> list = rkContractMapper.selectList(crmCustomerWrapper);
            List<String> ids = list.stream().map(RkContractEntity::getId).collect(Collectors.toList());

            if (StringUtils.isNotEmpty(ids)) {
                rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getContractId, ids);
            } else {
                // With no matching contract, IN ('') limits the query to contract ids equal to ''
                // instead of leaving it unfiltered.
                rkContractProjectQueryWrapper.lambda().in(RkContractProjectEntity::getContractId, "");
            }
        }
        return rkContractProjectQueryWrapper;
    }

    /**
     * Whitespace is removed from the search text but not from stored names, so "A B" finds names
     * containing "AB".
     */
    @Override
    public List<RkContractProjectEntity> getListByNameLike(String name) {
        LambdaQueryWrapper<RkContractProjectEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractProjectEntity::getEnabledMark, 1).like(RkContractProjectEntity::getProjectName, name.replaceAll("\\s+", ""));
        return this.list(queryWrapper);
    }

    /**
     * Both LIKEs must hold: the name must contain both the name text and the year text, and no
     * whitespace is removed here.
     */
    @Override
    public List<RkContractProjectEntity> getListByNameLike(String name, String year) {
        LambdaQueryWrapper<RkContractProjectEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractProjectEntity::getEnabledMark, 1).like(RkContractProjectEntity::getProjectName, name);
        queryWrapper.like(RkContractProjectEntity::getProjectName, year);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProjectEntity> getProjectInfoByCustomerI(String id) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, id).eq(RkContractProjectEntity::getEnabledMark, 1);
        return rkContractProjectMapper.selectList(queryWrapper);
    }

    /**
     * Ends accepted projects whose warranty has run out. The warranty starts the day after
     * acceptance and lasts the contract's warranty months. For acceptance on day D with 12 months,
     * the end is D plus 1 day plus 12 months, and the state becomes end once that moment is before
     * the start of today.
     */
    @Override
    public void updateStateEnd() {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        // There is no enabled-mark condition, so accepted projects with enabled mark 0 are swept
        // as well.
        queryWrapper.lambda().eq(RkContractProjectEntity::getIsAcceptance, 1).ne(RkContractProjectEntity::getState, "end");
        List<RkContractProjectEntity> list = this.list(queryWrapper);
        List<RkContractProjectEntity> endList = CollectionUtil.list(false);
        for (RkContractProjectEntity entity : list) {
            // Each project's contract is loaded with its own query.
            RkContractEntity byId = rkContractService.getById(entity.getContractId());
            // Skips a project when its contract is missing, the contract has no warranty months,
            // or the project has no acceptance time.
            if (ObjectUtil.isNull(byId) || (!ObjectUtil.isNotNull(byId.getWarranty()) || !ObjectUtil.isNotNull(entity.getAcceptanceTime()))) {
                continue;
            }
            //保修期开始=验收日期+1天
            Date date = DateUtil.dateAddDays(entity.getAcceptanceTime(), 1);
            Date date1 = DateUtil.dateAddMonths(date, byId.getWarranty());
            if (date1.before(DateUtil.getDayBegin())) {
                entity.setState(ProjectStateEnum.end_state.getState());
                endList.add(entity);
            }
        }
        if (CollectionUtil.isNotEmpty(endList)) {
            // Only the projects whose state changed are written back, in one batch.
            this.updateBatchById(endList);
        }
    }

    @Override
    public List<RkContractProjectEntity> getListByProjectCode(String projectCode) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getProjectCode, projectCode).eq(RkContractProjectEntity::getEnabledMark, 1);
        return list(queryWrapper);
    }

    @Override
    public List<RkContractProjectEntity> getListByCustomerIdAndCompanyId(String customerId, String companyId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, customerId).eq(RkContractProjectEntity::getCompanyId, companyId).eq(RkContractProjectEntity::getEnabledMark, 1);
        return list(queryWrapper);
    }

    /**
     * Totals over every matching project loaded into memory: the project count, the sum of
     * non-empty amounts, the sum of prices of cost rows with state "1", and cost as a percentage
     * of amount. With an amount of 200 and a cost of 50, MathUtils gives 50 × 100 / 200 = 25, to 8
     * decimal places.
     */
    @Override
    public RkProjectTotalVo projectTotalByState(RkContractProjectPagination rkContractProjectPagination) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = appendWrapper(rkContractProjectPagination);
        RkProjectTotalVo vo = new RkProjectTotalVo();
        // Null from appendWrapper gives a VO with nothing set.
        if (Objects.isNull(queryWrapper)) {
            return vo;
        }
        List<RkContractProjectEntity> list = list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            vo.setProjectSum(list.size());
            // Projects with an empty amount are left out of the sum rather than counted as zero.
            BigDecimal sum = list.stream().filter(x -> ObjectUtil.isNotEmpty(x.getProjectAmount())).map(RkContractProjectEntity::getProjectAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            vo.setProjectMoney(sum);
            List<String> collect = list.stream().map(RkContractProjectEntity::getId).collect(Collectors.toList());
            QueryWrapper<RkContractProjectCostEntity> queryWrapper2 = new QueryWrapper<>();
            // One IN query over all matched project ids collects their costs.
            queryWrapper2.lambda().in(RkContractProjectCostEntity::getProjectId, collect);
            queryWrapper2.lambda().eq(RkContractProjectCostEntity::getState, "1");
            List<RkContractProjectCostEntity> rkContractProjectCostEntities = rkContractProjectCostMapper.selectList(queryWrapper2);
            if (CollectionUtil.isNotEmpty(rkContractProjectCostEntities)) {
                BigDecimal costSum = rkContractProjectCostEntities.stream().map(RkContractProjectCostEntity::getPrice).reduce(BigDecimal.ZERO, BigDecimal::add);
                vo.setProjectSumCost(costSum);
            }
            vo.setProjectProportion(MathUtils.divide(MathUtils.multiply(vo.getProjectSumCost(), new BigDecimal(100)), vo.getProjectMoney(), 8));
        }
        return vo;
    }

    @Override
    public List<RkContractProjectEntity> getListByNoContractId(String noContractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getNoContractId, noContractId);
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProjectEntity> getListByNoContractIdHaveDel(String noContractId) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectEntity::getNoContractId, noContractId);
        // Includes rows whose enabled mark is not 1.
        return this.list(queryWrapper);
    }

    @Override
    public void updateUserAll(RkContractProjectEntity entity) {
        this.updateById(entity);
    }

    /**
     * Counts a customer's live projects within the viewer's data permission. Unlike appendWrapper,
     * a missing permission condition returns 0 instead of the involvement fallback, and
     * administrators count all projects.
     */
    @Override
    public long countByCustomerId(String customerId, String menuId) {
        QueryWrapper<RkContractProjectEntity> projectQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(projectQueryWrapper, menuId, "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            } else {
                projectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(projectQueryWrapper, menuId, "rk_contract_project"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                return 0;
            } else {
                projectQueryWrapper = (QueryWrapper<RkContractProjectEntity>) rkContractObj;
            }
        }

        QueryWrapper<RkContractProjectEntity> queryWrapper = projectQueryWrapper;
        queryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, customerId);
        queryWrapper.lambda().eq(RkContractProjectEntity::getEnabledMark, 1);
        return this.count(queryWrapper);
    }

    /**
     * Moves the projects listed in the comma-separated objectId to the connect user: sets saler id
     * and name and connect type, and appends the connect entity to the JSON history in
     * connectRecords. An empty list is returned when the object id or connect user is blank.
     */
    @Override
    public List<RkContractProjectEntity> rkContractProjectResource(CrmDepartConnectEntity connectEntity) {
        if (StrUtil.isBlank(connectEntity.getObjectId()) || StringUtils.isBlank(connectEntity.getConnectUser())) {
            return new ArrayList<>();
        }
        List<String> idsList = Arrays.asList(connectEntity.getObjectId().split(","));
        if (CollectionUtil.isNotEmpty(idsList)) {
            QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkContractProjectEntity::getId, idsList);
            List<RkContractProjectEntity> projectEntity = this.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(projectEntity)) {
                projectEntity.forEach(x -> {
                    x.setSalerId(connectEntity.getConnectUser());
                    x.setConnectType(connectEntity.getConnectType());
                    x.setSalerName(baseDataUtil.userSelectValueNoAccount(x.getSalerId()));
                    // A blank history starts a new one-element array. Otherwise the stored array
                    // is parsed and extended, so [r1] becomes [r1, new].
                    if (StrUtil.isBlank(x.getConnectRecords())) {
                        List<CrmDepartConnectEntity> connectEntityList = new ArrayList<>();
                        connectEntityList.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(connectEntityList));
                    } else {
                        List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                        departConnectEntities.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                    }
                });
            }
            // The updated entities are written back in one batch and also returned to the caller.
            this.updateBatchById(projectEntity);
            return projectEntity;
        }
        return new ArrayList<>();
    }
}
