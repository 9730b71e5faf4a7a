/*
 * Serves the sale bonus audit item table: paged and unpaged item queries, aggregate totals and
 * per-status counts, linking items to a batch, and paged lists of contracts and contract projects
 * that carry no bonus summary yet. Three private builders (appendWrapper, appendContractWrapper,
 * appendProjectWrapper) follow one pattern. Each starts from a data-permission condition unless
 * isAuth is 0 or the user is an administrator, then adds optional filters from the pagination
 * object, then optional ordering. Public methods take a builder's wrapper and run it through
 * MyBatis-Plus paging, PageHelper with a mapper method, or an aggregate select. countData and the
 * summary methods change the pagination object they receive (isSort, and in countData status), so
 * a caller that reuses it sees those changes.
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
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.mapper.SaleBonusAuditItemMapper;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.util.BonusAuditStatusEnum;
import com.zenrelix.bonus.util.BonusBatchStatusEnum;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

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
 * 销售奖金批次关联奖金列表
 *
 */
@Service
public class SaleBonusAuditItemServiceImpl extends ServiceImpl<SaleBonusAuditItemMapper, SaleBonusAuditItemEntity> implements SaleBonusAuditItemService {

    /**
     * Current user context: its administrator flag skips data permission, and its user id is the
     * fallback filter when the permission service returns no condition.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the menu-based data-permission wrapper that each of the three builders starts from
     * when permission applies.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used for the mapper's own summary queries; plain CRUD and paging go through the methods
     * inherited from ServiceImpl.
     */
    @Autowired
    private SaleBonusAuditItemMapper saleBonusAuditItemMapper;
    /**
     * Pages contract project rows for getNotAccountList.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Pages contracts, counts them for countData, and resolves contract name or number filters to
     * ids for the project list.
     */
    @Autowired
    private RkContractService rkContractService;

    /**
     * Passes the pagination straight to the mapper; appendWrapper is not called, so which filters
     * apply depends only on that mapper query.
     */
    @Override
    public List<SaleBonusAuditItemModel> summaryGroupByUserAndType(SaleBonusAuditItemPagination pagination) {
        return saleBonusAuditItemMapper.summaryGroupByUserAndType(pagination);
    }

    /**
     * Same delegation as the method above, grouped by user only.
     */
    @Override
    public List<SaleBonusAuditItemModel> summaryGroupByUser(SaleBonusAuditItemPagination pagination) {
        return saleBonusAuditItemMapper.summaryGroupByUser(pagination);
    }

    /**
     * Mapper lookup by bonus id with no permission or status filtering added here.
     */
    @Override
    public List<SaleBonusAuditItemEntity> queryByBonusId(String bonusId) {
        return saleBonusAuditItemMapper.queryByBonusId(bonusId);
    }

    @Override
    public List<SaleBonusAuditItemEntity> queryByBatchId(String batchId) {
        // Returns every item of one batch, unpaged and without data-permission conditions.
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusBatchId,batchId);
        return this.list(queryWrapper);
    }

    @Override
    public void removeByBonusId(String bonusId) {
        // Deletes all item rows of a bonus; when none match, nothing is removed and the boolean
        // result of remove is ignored.
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusId,bonusId);
        this.remove(queryWrapper);
    }

    @Override
    public List<SaleBonusAuditItemEntity> getList(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        //创建条件构造器
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = this.appendWrapper(saleBonusAuditItemPagination);
        // currentPage and pageSize drive MyBatis-Plus paging, which also runs the count query that
        // fills the total.
        Page<SaleBonusAuditItemEntity> page = new Page<>(saleBonusAuditItemPagination.getCurrentPage(), saleBonusAuditItemPagination.getPageSize());
        IPage<SaleBonusAuditItemEntity> userIPage = this.page(page, queryWrapper);
        // Records and total go to the pagination through setData, and its return value is the
        // method's result.
        return saleBonusAuditItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the item query in a fixed order: permission first, then filters, then ordering. The
     * permission step may replace the wrapper object, so any condition added before it would be
     * lost.
     */
    private QueryWrapper<SaleBonusAuditItemEntity> appendWrapper(SaleBonusAuditItemPagination saleBonusAuditItemPagination){
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = new QueryWrapper<>();
        //数据权限控制
        boolean permission = true;
        // isAuth is unboxed and compared with 0, so it must be non-null; 0 turns data permission
        // off and any other value keeps it on.
        if(0 == saleBonusAuditItemPagination.getIsAuth()){
            permission = false;
        }
        // Administrators skip the permission step even when isAuth asks for it.
        if(permission && !userProvider.get().getIsAdministrator()) {
            //获取用户类的菜单按钮权限数据和ID
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,saleBonusAuditItemPagination.getMenuId(),"sale_bonus_audit_item"));
            // With no permission condition, a user sees only rows whose user_id is their own id;
            // otherwise the returned wrapper replaces the local one and all later filters are
            // added to it.
            if(ObjectUtil.isEmpty(obj)){
                queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getUserId,userProvider.get().getUserId());
            }else {
                queryWrapper = (QueryWrapper<SaleBonusAuditItemEntity>) obj;
            }
        }

        //单据条件
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getBonusId())) {
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusId, saleBonusAuditItemPagination.getBonusId());
        }
        //奖金类型
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getBonusType())){
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusType,saleBonusAuditItemPagination.getBonusType());
        }
        //单据条件
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getBonusBatchId())) {
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusBatchId, saleBonusAuditItemPagination.getBonusBatchId());
        }
        //人员条件
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getUserId())) {
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getUserId, saleBonusAuditItemPagination.getUserId());
        }
        //签订日期
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getSignDate())) {
            // signDate must hold two epoch-millisecond strings, start then end; one entry throws
            // IndexOutOfBoundsException and non-numeric text throws NumberFormatException.
            List<String> date = saleBonusAuditItemPagination.getSignDate();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            // The start instant is used as given, but the end millis are reformatted to a day with
            // 23:59:59 appended. Records later on that end day still match instead of being cut at
            // the exact instant sent.
            queryWrapper.lambda().ge(SaleBonusAuditItemEntity::getSignDate, new Date(fir)).le(SaleBonusAuditItemEntity::getSignDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //入账日期
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getAccountDate())) {
            List<String> date = saleBonusAuditItemPagination.getAccountDate();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            // Same two-entry millisecond range handling as signDate, applied to the account date.
            queryWrapper.lambda().ge(SaleBonusAuditItemEntity::getAccountDate, new Date(fir)).le(SaleBonusAuditItemEntity::getAccountDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //部门条件
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getDepartment())) {
            // MySQL FIND_IN_SET matches when the department id is one element of the
            // comma-separated department_tree column; {0} binds the value as a parameter rather
            // than pasting it into the SQL.
            queryWrapper.lambda().apply("FIND_IN_SET({0},department_tree)", saleBonusAuditItemPagination.getDepartment());
        }
        // 客户
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCustomerId())) {
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getCustomerId, saleBonusAuditItemPagination.getCustomerId());
        }
        // 合同名称
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractName()))) {
            // Trimmed input, so whitespace-only text adds no filter; like makes it a contains
            // match on the name.
            queryWrapper.lambda().like(SaleBonusAuditItemEntity::getContractName, StringUtils.trim(saleBonusAuditItemPagination.getContractName()));
        }
        // 合同编号
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractNo()))) {
            queryWrapper.lambda().like(SaleBonusAuditItemEntity::getContractNo, StringUtils.trim(saleBonusAuditItemPagination.getContractNo()));
        }
        // 公司
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCompanyId())) {
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyId());
        }
        // 数据的公司权限
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getCompanyIdList())) {
            // Added with AND next to any single companyId filter, so both must hold: an id outside
            // the list yields no rows.
            queryWrapper.lambda().in(SaleBonusAuditItemEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyIdList());
        }
        // The status chooses a tab. The audit tab's two alternatives are wrapped in and(...),
        // which puts parentheses around the OR so it cannot loosen the conditions added before it.
        if (BonusAuditStatusEnum.AUDIT.getEnCode().equals(saleBonusAuditItemPagination.getStatus())){
            queryWrapper.and(s ->{
                s.lambda().eq(SaleBonusAuditItemEntity::getAuditStatus,BonusAuditStatusEnum.UNCOMMIT.getEnCode()).or()
                        .eq(SaleBonusAuditItemEntity::getAuditStatus,BonusBatchStatusEnum.AUDIT.getEnCode());
            });
        } else if (BonusAuditStatusEnum.PASS.getEnCode().equals(saleBonusAuditItemPagination.getStatus())){
            // The pass tab takes passed items whose batch is not yet granted, so a granted item
            // shows only under the grant tab.
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getAuditStatus, BonusAuditStatusEnum.PASS.getEnCode());
            queryWrapper.lambda().ne(SaleBonusAuditItemEntity::getBatchStatus, BonusBatchStatusEnum.GRANT.getEnCode());
        } else if (BonusBatchStatusEnum.GRANT.getEnCode().equals(saleBonusAuditItemPagination.getStatus())){
            // The grant tab checks only batch status, whatever the audit status; any other status
            // value adds no status filter.
            queryWrapper.lambda().eq(SaleBonusAuditItemEntity::getBatchStatus, BonusBatchStatusEnum.GRANT.getEnCode());
        }
        // Ordering is added only when isSort is true; callers that run aggregate selects switch it
        // off first.
        if(saleBonusAuditItemPagination.getIsSort()){
            if(StringUtils.isEmpty(saleBonusAuditItemPagination.getSidx())){
                queryWrapper.lambda().orderByDesc(SaleBonusAuditItemEntity::getId);
            } else {
                try {
                    // The custom sort helper gets the first chance. A null result means it did not
                    // handle sidx, and the column is then resolved by reflection on the entity.
                    QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleBonusAuditItemPagination,new SaleBonusAuditItemModel(),queryWrapper);
                    if (ObjectUtil.isNull(customSortWrapper)){
                        String sidx = saleBonusAuditItemPagination.getSidx();
                        SaleBonusAuditItemEntity saleBonusAuditEntity = new SaleBonusAuditItemEntity();
                        // sidx must be an exact declared field name of the entity; an unknown name
                        // throws NoSuchFieldException and ends in the fallback below.
                        Field declaredField = saleBonusAuditEntity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        // The column name comes from the field's @TableField value; a field
                        // without that annotation is treated as unknown.
                        TableField tableField = declaredField.getAnnotation(TableField.class);
                        if (tableField == null) {
                            throw new NoSuchFieldException(sidx);
                        }
                        String value = tableField.value();
                        // Any sort value other than asc (case-insensitive) sorts descending, for
                        // example "ASC" gives ascending and "up" gives descending; getSort must be
                        // non-null because toLowerCase is called on it.
                        queryWrapper = "asc".equals(saleBonusAuditItemPagination.getSort().toLowerCase())?queryWrapper.orderByAsc(value):
                                queryWrapper.orderByDesc(value);
                    }else {
                        queryWrapper = customSortWrapper;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    // An unresolvable sort field falls back to id descending, the same order used
                    // when sidx is empty.
                    queryWrapper.lambda().orderByDesc(SaleBonusAuditItemEntity::getId);
                }
            }
        }
        // The caller receives either the original wrapper or the one returned by the permission
        // service or the sort helper, with all conditions applied.
        return queryWrapper;
    }

    /**
     * Totals come from the mapper query fed with the raw pagination, not from appendWrapper.
     */
    @Override
    public SaleBonusAuditItemModel summaryData(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        // 总额查询
        return saleBonusAuditItemMapper.summaryData(saleBonusAuditItemPagination);
    }

    @Override
    public void fillBatchId(String batchId,String bonusId) {
        // Sets bonus_batch_id on every item row of the given bonus in one UPDATE; when no row
        // matches, nothing changes.
        UpdateWrapper<SaleBonusAuditItemEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(SaleBonusAuditItemEntity::getBonusBatchId,batchId);
        updateWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusId,bonusId);
        this.update(updateWrapper);
    }

    @Override
    public List<RkContractEntity> getNotAccountContractList(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        //创建条件构造器
        QueryWrapper<RkContractEntity> queryWrapper = this.appendContractWrapper(saleBonusAuditItemPagination);
        // A null wrapper from the builder short-circuits to an empty list without querying
        // contracts.
        if (null == queryWrapper) {
            return new ArrayList<>();
        }
        // Paging runs on the contract service, so the total counts contracts, not bonus items.
        Page<RkContractEntity> page = new Page<>(saleBonusAuditItemPagination.getCurrentPage(), saleBonusAuditItemPagination.getPageSize());
        IPage<RkContractEntity> userIPage = rkContractService.page(page, queryWrapper);
        return saleBonusAuditItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the contract query with the same permission, filter and sort steps as appendWrapper,
     * adding fixed conditions that keep only contracts not yet counted into a bonus.
     */
    private QueryWrapper<RkContractEntity> appendContractWrapper(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        //数据权限控制
        boolean permission = true;
        if(0 == saleBonusAuditItemPagination.getIsAuth()){
            permission = false;
        }
        if(permission && !userProvider.get().getIsAdministrator()) {
            //获取用户类的菜单按钮权限数据和ID
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,saleBonusAuditItemPagination.getMenuId(),"rk_contract"));
            if(ObjectUtil.isEmpty(obj)){
                // Without a permission condition, a non-admin sees only contracts whose saler is
                // themselves.
                queryWrapper.lambda().eq(RkContractEntity::getSalerId,userProvider.get().getUserId());
            }else {
                queryWrapper = (QueryWrapper<RkContractEntity>) obj;
            }
        }

        //合同数据未废弃
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
        // The explicit IS NULL test is needed because in SQL NULL != '1' is not true, so unflagged
        // rows would otherwise drop out.
        queryWrapper.apply(" (not_account_bonus is null or not_account_bonus != '1')");
        // Keeps contracts with no bonus summary id, whether the column is NULL or an empty string.
        queryWrapper.apply(" (bonus_summary_id is null or bonus_summary_id = '')");
        //签订日期
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getSignDate())) {
            List<String> date = saleBonusAuditItemPagination.getSignDate();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            // Same two-entry millisecond range as in appendWrapper, with the end widened to
            // 23:59:59 of its day.
            queryWrapper.lambda().ge(RkContractEntity::getSignDate, new Date(fir)).le(RkContractEntity::getSignDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 客户
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCustomerId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCustomerId, saleBonusAuditItemPagination.getCustomerId());
        }
        // 合同名称
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractName()))) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, StringUtils.trim(saleBonusAuditItemPagination.getContractName()));
        }
        // 合同编号
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractNo()))) {
            // The contractNo filter matches against the contract code column of the contract
            // table.
            queryWrapper.lambda().like(RkContractEntity::getContractCode, StringUtils.trim(saleBonusAuditItemPagination.getContractNo()));
        }
        // 公司
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyId());
        }
        // 数据的公司权限
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getCompanyIdList())) {
            queryWrapper.lambda().in(RkContractEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyIdList());
        }
        if(saleBonusAuditItemPagination.getIsSort()){
            if(StringUtils.isEmpty(saleBonusAuditItemPagination.getSidx())){
                queryWrapper.lambda().orderByDesc(RkContractEntity::getId);
            } else {
                try {
                    // The contract list VO is the model passed to the custom sort helper, so sidx
                    // values are checked against it before falling back to the contract entity's
                    // fields.
                    QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleBonusAuditItemPagination,new RkContractListVO(),queryWrapper);
                    if (ObjectUtil.isNull(customSortWrapper)){
                        String sidx = saleBonusAuditItemPagination.getSidx();
                        RkContractEntity entity = new RkContractEntity();
                        Field declaredField = entity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        TableField tableField = declaredField.getAnnotation(TableField.class);
                        if (tableField == null) {
                            throw new NoSuchFieldException(sidx);
                        }
                        String value = tableField.value();
                        queryWrapper = "asc".equals(saleBonusAuditItemPagination.getSort().toLowerCase())?queryWrapper.orderByAsc(value):
                                queryWrapper.orderByDesc(value);
                    }else {
                        queryWrapper = customSortWrapper;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    // An unknown or unannotated sort field falls back to contract id descending.
                    queryWrapper.lambda().orderByDesc(RkContractEntity::getId);
                }
            }
        }
        return queryWrapper;
    }

    @Override
    public List<RkContractProjectEntity> getNotAccountList(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        //创建条件构造器
        QueryWrapper<RkContractProjectEntity> queryWrapper = this.appendProjectWrapper(saleBonusAuditItemPagination);
        // Null here means the contract name or number filter matched no contract, so the result is
        // an empty list rather than a project query.
        if (null == queryWrapper) {
            return new ArrayList<>();
        }
        Page<RkContractProjectEntity> page = new Page<>(saleBonusAuditItemPagination.getCurrentPage(), saleBonusAuditItemPagination.getPageSize());
        IPage<RkContractProjectEntity> userIPage = rkContractProjectService.page(page, queryWrapper);
        return saleBonusAuditItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the project query. It returns null when the name or number filters match no contract,
     * and that null is a signal the caller must check.
     */
    private QueryWrapper<RkContractProjectEntity> appendProjectWrapper(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        //数据权限控制
        boolean permission = true;
        if(0 == saleBonusAuditItemPagination.getIsAuth()){
            permission = false;
        }
        if(permission && !userProvider.get().getIsAdministrator()) {
            //获取用户类的菜单按钮权限数据和ID
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,saleBonusAuditItemPagination.getMenuId(),"rk_contract_project"));
            if(ObjectUtil.isEmpty(obj)){
                queryWrapper.lambda().eq(RkContractProjectEntity::getSalerId,userProvider.get().getUserId());
            }else {
                queryWrapper = (QueryWrapper<RkContractProjectEntity>) obj;
            }
        }
        // Same two fixed conditions as for contracts: no not_account_bonus flag of '1' and no
        // bonus summary id, with NULL handled explicitly.
        queryWrapper.apply(" (not_account_bonus is null or not_account_bonus != '1')");
        queryWrapper.apply(" (bonus_summary_id is null or bonus_summary_id = '')");
        //查询条件
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getSalerId())) {
            // Added with AND to any permission fallback. For example, a non-admin user A without a
            // permission condition who filters by saler B gets saler_id = A AND saler_id = B,
            // which matches nothing.
            queryWrapper.lambda().eq(RkContractProjectEntity::getSalerId, saleBonusAuditItemPagination.getSalerId());
        }
        // 客户
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCustomerId())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, saleBonusAuditItemPagination.getCustomerId());
        }
        // 合同编号,合同名称；无匹配合同时返回null
        if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractNo())) || StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractName()))) {
            QueryWrapper<RkContractEntity> contractQueryWrapper = new QueryWrapper<>();
            // 合同编号
            if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractNo()))) {
                contractQueryWrapper.lambda().like(RkContractEntity::getContractCode, StringUtils.trim(saleBonusAuditItemPagination.getContractNo()));
            }
            // 合同名称
            if (StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditItemPagination.getContractName()))) {
                contractQueryWrapper.lambda().like(RkContractEntity::getContractName, StringUtils.trim(saleBonusAuditItemPagination.getContractName()));
            }
            // This lookup is unpaged and carries no permission condition; the permission rules
            // apply only to the project query that follows.
            List<RkContractEntity> contractList = rkContractService.list(contractQueryWrapper);
            if (!CollectionUtil.isNotEmpty(contractList)) {
                // Returning null avoids an IN clause with an empty list and tells
                // getNotAccountList to return an empty result.
                return null;
            }
            List<String> ids = contractList.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            // When both code and name are given, a contract must match both likes before its
            // projects are kept.
            queryWrapper.lambda().in(RkContractProjectEntity::getContractId, ids);
        }
        // 公司
        if (StringUtils.isNotEmpty(saleBonusAuditItemPagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyId());
        }
        // 数据的公司权限
        if (CollectionUtil.isNotEmpty(saleBonusAuditItemPagination.getCompanyIdList())) {
            // ANDed with any single companyId filter, as in the other builders.
            queryWrapper.lambda().in(RkContractProjectEntity::getCompanyId, saleBonusAuditItemPagination.getCompanyIdList());
        }

        if(saleBonusAuditItemPagination.getIsSort()){
            if(StringUtils.isEmpty(saleBonusAuditItemPagination.getSidx())){
                queryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
            } else {
                try {
                    QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleBonusAuditItemPagination,new RkContractProjectListVO(),queryWrapper);
                    if (ObjectUtil.isNull(customSortWrapper)){
                        String sidx = saleBonusAuditItemPagination.getSidx();
                        RkContractProjectEntity rkContractProjectEntity = new RkContractProjectEntity();
                        Field declaredField = rkContractProjectEntity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        TableField tableField = declaredField.getAnnotation(TableField.class);
                        if (tableField == null) {
                            throw new NoSuchFieldException(sidx);
                        }
                        String value = tableField.value();
                        queryWrapper = "asc".equals(saleBonusAuditItemPagination.getSort().toLowerCase())?queryWrapper.orderByAsc(value):
                                queryWrapper.orderByDesc(value);
                    }else {
                        queryWrapper = customSortWrapper;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    // Unknown or unannotated sort fields fall back to project id descending.
                    queryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
                }
            }
        }
        return queryWrapper;
    }

    /**
     * Runs three aggregate queries: amount totals under the current status, per-status counts with
     * the status cleared, and a count of contracts not yet accounted.
     */
    @Override
    public SaleBonusAuditSummaryDTO countData(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        // Turned off so no ORDER BY is added to the aggregate selects; this changes the caller's
        // pagination object.
        saleBonusAuditItemPagination.setIsSort(false);
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = this.appendWrapper(saleBonusAuditItemPagination);
        // The select replaces the entity columns with sums, and the aliases match the DTO's
        // property names so the map converts directly. The counts here follow the current status
        // filter.
        queryWrapper.select("sum(payable_amount) payableAmount,sum(actual_amount) actualAmount,sum(paid_amount) paidAmount,sum(pending_amount) pendingAmount,sum(case when audit_status = 'uncommit' or audit_status = 'audit' then 1 else 0 end) auditNum,sum(case when audit_status = 'pass' then 1 else 0 end) passNum,sum(case when batch_status = 'grant' then 1 else 0 end) grantNum");
        // getMap reads the first row of the aggregate result as a column-to-value map.
        Map<String, Object> summaryMap = this.getMap(queryWrapper);
        SaleBonusAuditSummaryDTO summary = JsonUtil.getJsonToBean(summaryMap, SaleBonusAuditSummaryDTO.class);
        // If conversion yields null, the four amounts are set to zero so callers get numbers
        // instead of nulls.
        if (null == summary) {
            summary = new SaleBonusAuditSummaryDTO();
            summary.setPayableAmount(BigDecimal.ZERO);
            summary.setActualAmount(BigDecimal.ZERO);
            summary.setPaidAmount(BigDecimal.ZERO);
            summary.setPendingAmount(BigDecimal.ZERO);
        }
        // Clearing the status lets the next query count every tab; the caller's pagination keeps
        // status null afterwards.
        saleBonusAuditItemPagination.setStatus(null);
        queryWrapper = this.appendWrapper(saleBonusAuditItemPagination);
        // Here passNum leaves out granted rows, the same rule as the pass tab filter, so a passed
        // and granted item counts once, under grant.
        queryWrapper.select("sum(case when audit_status = 'uncommit' or audit_status = 'audit' then 1 else 0 end) auditNum,sum(case when audit_status = 'pass' and batch_status != 'grant' then 1 else 0 end) passNum,sum(case when batch_status = 'grant' then 1 else 0 end) grantNum");
        summaryMap = this.getMap(queryWrapper);
        Map<String, Object> statusCount = new HashMap<>();
        if (null != summaryMap) {
            // Missing or null counts become 0 through toInt's default.
            statusCount.put("audit", ConvertUtil.toInt(summaryMap.get("auditNum"), 0));
            statusCount.put("pass", ConvertUtil.toInt(summaryMap.get("passNum"), 0));
            statusCount.put("grant", ConvertUtil.toInt(summaryMap.get("grantNum"), 0));
        } else {
            statusCount.put("audit", 0);
            statusCount.put("pass", 0);
            statusCount.put("grant", 0);
        }
        // The all count is the sum of the three tabs; for example audit 3, pass 5 and grant 2 give
        // all = 10.
        statusCount.put("all", ConvertUtil.toInt(statusCount.get("audit")) + ConvertUtil.toInt(statusCount.get("pass")) + ConvertUtil.toInt(statusCount.get("grant")));
        summary.setStatusCount(statusCount);

        // The contract count uses the same pagination with status cleared and sorting off; the
        // contract builder never reads status in any case.
        QueryWrapper<RkContractEntity> contractWrapper = this.appendContractWrapper(saleBonusAuditItemPagination);
        // Only a row count is selected, aliased to the key read just below.
        contractWrapper.select("count(1) notAccountContract");
        summaryMap = rkContractService.getMap(contractWrapper);
        if (null != summaryMap) {
            // The contract count goes into the same statusCount map that was passed to the summary
            // just above.
            statusCount.put("notAccountContract", ConvertUtil.toInt(summaryMap.get("notAccountContract"), 0));
        } else {
            statusCount.put("notAccountContract", 0);
        }
        return summary;
    }
    
    @Override
    public List<SaleBonusAuditItemModel> getSummaryList(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        // 获取列表数据
        saleBonusAuditItemPagination.setIsSort(false);
        // Sorting was switched off above, so the wrapper carries filters and permission only.
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = this.appendWrapper(saleBonusAuditItemPagination);
        // PageHelper applies to the next query on the current thread, so it must come right before
        // the mapper call. The long page values are cast to int.
        PageHelper.startPage((int)saleBonusAuditItemPagination.getCurrentPage(), (int)saleBonusAuditItemPagination.getPageSize());
        List<SaleBonusAuditItemModel> summaryList = saleBonusAuditItemMapper.getSummaryList(queryWrapper);
        // PageInfo reads the total that PageHelper recorded with the list.
        PageInfo<SaleBonusAuditItemModel> pageInfo = new PageInfo<>(summaryList);
        return saleBonusAuditItemPagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    public SaleBonusAuditSummaryDTO countSummaryData(SaleBonusAuditItemPagination saleBonusAuditItemPagination) {
        // No ordering for the aggregate; the caller's pagination is changed as in countData.
        saleBonusAuditItemPagination.setIsSort(false);
        QueryWrapper<SaleBonusAuditItemEntity> queryWrapper = this.appendWrapper(saleBonusAuditItemPagination);
        // The mapper computes the totals from the filter wrapper; unlike countData, no status
        // counts are gathered.
        SaleBonusAuditItemModel summary = saleBonusAuditItemMapper.countSummaryData(queryWrapper);
        SaleBonusAuditSummaryDTO dto = JsonUtil.getJsonToBean(summary, SaleBonusAuditSummaryDTO.class);
        // A null conversion result gives six zero amounts, including region and business totals,
        // so callers get numbers instead of nulls.
        if (null == dto) {
            dto = new SaleBonusAuditSummaryDTO();
            dto.setPayableAmount(BigDecimal.ZERO);
            dto.setActualAmount(BigDecimal.ZERO);
            dto.setPaidAmount(BigDecimal.ZERO);
            dto.setPendingAmount(BigDecimal.ZERO);
            dto.setTotalRegionAmount(BigDecimal.ZERO);
            dto.setTotalBusinessAmount(BigDecimal.ZERO);
        }
        return dto;
    }

}
