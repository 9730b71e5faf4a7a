/*
 * Reads and maintains customer contact rows through MyBatis-Plus wrappers on the contact table.
 * getList and the count methods share appendWrapper, which turns the pagination filters and the
 * current user's visibility rules into one QueryWrapper. It returns null when a customer lookup
 * proves nothing can match, and each caller turns null into an empty list or zero. getTypeList
 * builds its own wrapper with a simpler visibility rule and then pages or lists. The remaining
 * methods are plain lookups, counts and writes keyed by id, customer, project or agent;
 * connectContactResource reassigns contacts and appends to a JSON history kept on each row.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.mapper.CrmCustomerContactsMapper;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsPagination;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmDepartConnectService;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户联系人
 *
 */
@Service
public class CrmCustomerContactsServiceImpl extends ServiceImpl<CrmCustomerContactsMapper, CrmCustomerContactsEntity> implements CrmCustomerContactsService {

    /**
     * Supplies the current user's id, organize id, department id and admin flag, which are read on
     * every call that builds a filtered wrapper.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns a data-permission condition for a menu id; a non-empty result replaces the wrapper
     * being built in appendWrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Turns customer address and customer name filters into customer ids, which then restrict
     * contacts by customerId.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Maps a classification code to the id of its dictionary entry, and that id is what the
     * classification column holds.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * With roleService, reads the user's roles to decide whether the after-sales visibility rule
     * applies.
     */
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private CrmDepartConnectService crmDepartConnectService;


    /**
     * Filters through appendWrapper, adds ordering, then runs one paged query. The page records
     * and total go to the pagination object's setData, whose result is returned.
     */
    @Override
    public List<CrmCustomerContactsEntity> getList(CrmCustomerContactsPagination crmCustomerContactsPagination) {
        QueryWrapper<CrmCustomerContactsEntity> crmCustomerContactsQueryWrapper = this.appendWrapper(crmCustomerContactsPagination);
        if (ObjectUtil.isNull(crmCustomerContactsQueryWrapper)) {
            // A null wrapper means a customer filter matched no customer, so no query is run and a
            // new empty list is returned.
            return CollectionUtil.list(false);
        }

        //排序
        if (StringUtils.isEmpty(crmCustomerContactsPagination.getSidx())) {
            // With no sort field given, the newest contacts come first.
            crmCustomerContactsQueryWrapper.lambda().orderByDesc(CrmCustomerContactsEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmCustomerContactsPagination.getSidx();
                CrmCustomerContactsEntity crmCustomerContactsEntity = new CrmCustomerContactsEntity();
                // sidx must be a declared field of the entity, and the sort column is taken from
                // that field's @TableField value. An unknown field prints the stack trace and
                // falls back to the default order. getSort must be
                // non-null.
                Field declaredField = crmCustomerContactsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort value equal to "asc" in any case sorts ascending; "ASC" ascends,
                // while "desc" or any other text descends. The column name passed is the
                // annotation's value, not the Java field name.
                crmCustomerContactsQueryWrapper = "asc".equals(crmCustomerContactsPagination.getSort().toLowerCase())?crmCustomerContactsQueryWrapper.orderByAsc(value):crmCustomerContactsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerContactsQueryWrapper.lambda().orderByDesc(CrmCustomerContactsEntity::getCreatorTime);
            }
        }
        //定义分页对象
        Page<CrmCustomerContactsEntity> page = new Page<>(crmCustomerContactsPagination.getCurrentPage(), crmCustomerContactsPagination.getPageSize());
        // page runs the filtered select limited to the requested page and fills in the total row
        // count used by setData.
        IPage<CrmCustomerContactsEntity> userIPage = this.page(page, crmCustomerContactsQueryWrapper);
        return crmCustomerContactsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the contact filter shared by getList, countByCustomerIdAndMenuId and countByAgentrId.
     * It returns a wrapper without ordering, or null when a customer address or customer name
     * filter matches no customer. The method may set the after-sales flag on the pagination object
     * it is given, so callers see that change afterwards.
     */
    private QueryWrapper<CrmCustomerContactsEntity> appendWrapper(CrmCustomerContactsPagination crmCustomerContactsPagination) {

        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        // The role check runs only for users whose organize id equals "2". For everyone else the
        // after-sales flag keeps whatever value the pagination object already holds.
        if (StrUtil.equals(userInfo.getOrganizeId(),"2")){
            // The user's Role relations give role ids. The roles loaded for those ids supply both
            // their codes and their types.
            List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
            List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());

            List<RoleEntity> listByIds = roleService.getListByIds(roleIds);
            List<String> collect = listByIds.stream().map(RoleEntity::getEnCode).collect(Collectors.toList());
            List<String> typeCollect = listByIds.stream().map(RoleEntity::getType).collect(Collectors.toList());

            // Either a role code of AfterSalesPersonnel or a role type of afterSale sets the flag
            // to 1. Both tests set the same value, so one match is enough.
            if (collect.contains("AfterSalesPersonnel")){
                crmCustomerContactsPagination.setIsAfterSalesPersonnel(1);
            }
            if (typeCollect.contains("afterSale")){
                crmCustomerContactsPagination.setIsAfterSalesPersonnel(1);
            }
        }

        // Collects the customer ids found by the customer name filter; it stays empty when no such
        // filter is given.
        List<String> AllIdList = new ArrayList<>();//所有ID
        int total = 0;

        int crmCustomerContactsNum = 0;
        // The wrapper on the customer table is queried only when this counter is above zero, that
        // is, when a customer name filter was added.
        int crmCustomerNum = 0;

        QueryWrapper<CrmCustomerContactsEntity> crmCustomerContactsQueryWrapper = new QueryWrapper<>();
        // Built only to turn a customer name into customer ids; it is never applied to the contact
        // query itself.
        QueryWrapper<CrmCustomerEntity> crmCustomerEntityQueryWrapper = new QueryWrapper<>();

        // Set when an authorization condition was applied. The creator/public visibility clause
        // below is then skipped, and the returned condition limits visibility instead.
        boolean authFlag = false;

        //判断如果存在菜单ID时，判断使用此功能是否有数据权限查看全部数据
        boolean pcPermission = true;
        boolean appPermission = true;
        // Non-admin requests ask authorizeService for the menu's condition on
        // crm_customer_contacts before any filter is added. When a condition comes back it becomes
        // the wrapper, and every later filter is appended to it.
        if ("pc".equals(ServletUtils.getHeader("jsbos-origin")) && pcPermission && !userInfo.getIsAdministrator()) {
            Object crmCustomerContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerContactsQueryWrapper, crmCustomerContactsPagination.getMenuId(), "crm_customer_contacts"));
            if (!ObjectUtil.isEmpty(crmCustomerContactsObj)){
                authFlag = true;
                crmCustomerContactsQueryWrapper = (QueryWrapper<CrmCustomerContactsEntity>) crmCustomerContactsObj;
                crmCustomerContactsNum++;
            }
        }

        // This branch excludes the one above through the header check, so at most one
        // authorization condition is applied. A missing jsbos-origin header takes this branch.
        if (!"pc".equals(ServletUtils.getHeader("jsbos-origin")) && appPermission && !userInfo.getIsAdministrator()) {
            Object crmCustomerContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerContactsQueryWrapper, crmCustomerContactsPagination.getMenuId(), "crm_customer_contacts"));
            // An empty condition leaves both the wrapper and authFlag as they were, so the default
            // visibility clause below still applies.
            if (!ObjectUtil.isEmpty(crmCustomerContactsObj)){
                authFlag = true;
                crmCustomerContactsQueryWrapper = (QueryWrapper<CrmCustomerContactsEntity>) crmCustomerContactsObj;
                crmCustomerContactsNum++;
            }
        }

        //查询条件
        if (ObjectUtil.isNotEmpty(crmCustomerContactsPagination.getCustomerAddress())) {
            // If no customer matches a chosen address, no contact can match and null is returned.
            // Addresses left empty ([[]]) narrow nothing.
            List<CrmCustomerEntity> listByCustomerAddress = crmCustomerService.getListByCustomerAddress(crmCustomerContactsPagination.getCustomerAddress());
            if (ObjectUtil.isNotEmpty(listByCustomerAddress)) {
                // Contacts are limited to those whose customer matches one of the chosen
                // addresses.
                crmCustomerContactsQueryWrapper.lambda().in(CrmCustomerContactsEntity::getCustomerId, listByCustomerAddress.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList()));
            } else if (crmCustomerContactsPagination.getCustomerAddress().stream().anyMatch(CollectionUtil::isNotEmpty)) {
                return null;
            }
        }

        // An exact customer id filter. countByCustomerIdAndMenuId relies on this filter to count
        // one customer's contacts.
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerId())){
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, crmCustomerContactsPagination.getCustomerId() );
        }

        //非管理员进行公共权限已经客户数据权限
        if (!userInfo.getIsAdministrator() && !authFlag){
            // The visibility rule is wrapped in and(...) so its ORs stay in one bracket and cannot
            // widen the other ANDed filters. A row is visible when the user created it, or when it
            // is public with the group type. It is also visible when it is public with the company
            // type and its objectId is the user's organize id, or public with the department type
            // and its objectId is the user's department id.
            crmCustomerContactsQueryWrapper.lambda().and(x -> {
                x.eq(CrmCustomerContactsEntity::getCreatorUserId, userInfo.getUserId())
                        .or(a -> a.eq(CrmCustomerContactsEntity::getPublicMark, 1).eq(CrmCustomerContactsEntity::getPublicType, CrmConstants.CONTACT_PUBLIC_GROUP))
                        .or(a -> a.eq(CrmCustomerContactsEntity::getPublicMark, 1).eq(CrmCustomerContactsEntity::getPublicType, CrmConstants.CONTACT_PUBLIC_COMPANY).eq(CrmCustomerContactsEntity::getObjectId, userInfo.getOrganizeId()))
                        .or(a -> a.eq(CrmCustomerContactsEntity::getPublicMark, 1).eq(CrmCustomerContactsEntity::getPublicType, CrmConstants.CONTACT_PUBLIC_DEPARTMENT).eq(CrmCustomerContactsEntity::getObjectId, userInfo.getDepartmentId()));
                // After-sales users also see every contact whose classification is the dictionary
                // entry for "afterSales". When the dictionary lookup returns nothing, the literal
                // id written here is used instead.
                if (crmCustomerContactsPagination.getIsAfterSalesPersonnel() == 1) {
                    String id = "488760535479749253";
                    DictionaryDataEntity swapInfo1 = dictionaryDataService.getSwapInfo("afterSales", "484641641202843205");
                    if (!ObjectUtil.isEmpty(swapInfo1)){
                        id = swapInfo1.getId();
                    }
                    String finalId = id;
                    x.or().eq(CrmCustomerContactsEntity::getClassification, finalId);
                }
            });
        }

        // The classification code is turned into its dictionary id. A code that finds no entry
        // adds no filter, so it does not empty the result.
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getClassification())) {
            DictionaryDataEntity swapInfo = dictionaryDataService.getSwapInfo(crmCustomerContactsPagination.getClassification(),"484641641202843205");
            if (!ObjectUtil.isEmpty(swapInfo)){
                crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getClassification,swapInfo.getId());
            }
        }

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCompanyId())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCompanyId,crmCustomerContactsPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getPublicMark())) {
            crmCustomerContactsNum++;
            // publicMark arrives as text and is parsed with Integer.valueOf. A non-numeric value
            // throws NumberFormatException before any query runs.
            crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getPublicMark,Integer.valueOf(crmCustomerContactsPagination.getPublicMark()));
        }
        if (ObjectUtil.isNotEmpty(crmCustomerContactsPagination.getConnectType())) {
            // A connect type of 3 selects rows whose connect type is null; any other value must
            // match exactly.
            if (crmCustomerContactsPagination.getConnectType()==3){
                crmCustomerContactsQueryWrapper.lambda().isNull( CrmCustomerContactsEntity::getConnectType);
            }else {
                crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getConnectType, crmCustomerContactsPagination.getConnectType());
            }
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getName())) {
            crmCustomerContactsNum++;
            // A name matches when it contains the given text, or when the row is public and its
            // name equals the text exactly. Both tests are bracketed together.
            crmCustomerContactsQueryWrapper.lambda().and(w -> w.like(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName()).or(o -> o.eq(CrmCustomerContactsEntity::getPublicMark,1).eq(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName())));
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerName())) {
            crmCustomerNum++;
            // The customer name is matched as a substring on the customer table and resolved into
            // ids further down.
            crmCustomerEntityQueryWrapper.lambda().like(CrmCustomerEntity::getName, crmCustomerContactsPagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerSource())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().like(CrmCustomerContactsEntity::getCustomerSource, crmCustomerContactsPagination.getCustomerSource());
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getAgentId())) {
            crmCustomerContactsNum++;
            // The agent filter matches rows where the id is either the agent or the agent manager.
            // The bracket keeps this OR from joining the other filters.
            crmCustomerContactsQueryWrapper.lambda().and(a -> {
                LambdaQueryWrapper<CrmCustomerContactsEntity> wrapper = a.eq(CrmCustomerContactsEntity::getAgentId, crmCustomerContactsPagination.getAgentId()).or().eq(CrmCustomerContactsEntity::getAgentManagerId, crmCustomerContactsPagination.getAgentId());
            });
        }

        // A customer name is turned into customer ids by a separate query. If no customer matches,
        // null is returned, so callers give an empty result, as getTypeList does in that case.
        if (crmCustomerNum > 0) {
            // Customers with an empty id are dropped, so only usable ids reach the IN list.
            List<String> crm_customerIdList = crmCustomerService.list(crmCustomerEntityQueryWrapper).stream().filter(t ->StringUtils.isNotEmpty(t.getId())).map(t -> t.getId()).collect(Collectors.toList());
            AllIdList.addAll(crm_customerIdList);
            if (AllIdList.isEmpty()) {
                return null;
            }
        }
        total += crmCustomerNum;

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCreatorTime())) {
            crmCustomerContactsNum++;
            // MyBatis-Plus like wraps the value in %, so any substring of the stored creator time
            // matches, such as a date part alone.
            crmCustomerContactsQueryWrapper.lambda().like(CrmCustomerContactsEntity::getCreatorTime, crmCustomerContactsPagination.getCreatorTime());
        }


        if (AllIdList.size()>0){
            // Rows must belong to one of the matched customers, unless they are public and their
            // name equals the name filter exactly.
            crmCustomerContactsQueryWrapper.lambda().and(w -> w.in(CrmCustomerContactsEntity::getCustomerId,AllIdList).or(o -> o.eq(CrmCustomerContactsEntity::getPublicMark,1).eq(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName())));
        }
        // No ordering has been added yet; getList adds it, and the count methods do not need it.
        return crmCustomerContactsQueryWrapper;
    }

    /**
     * Builds its own wrapper instead of using appendWrapper. The visibility rule is creator or
     * public, or creator or after-sales classification, and does not check organize or department
     * ids. dataType "0" gives a page; any other value gives every matching row.
     */
    @Override
    public List<CrmCustomerContactsEntity> getTypeList(CrmCustomerContactsPagination crmCustomerContactsPagination, String dataType) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();//所有ID
        int total = 0;

        int crmCustomerContactsNum = 0;
        int crmCustomerNum = 0;

        QueryWrapper<CrmCustomerContactsEntity> crmCustomerContactsQueryWrapper = new QueryWrapper<>();
        QueryWrapper<CrmCustomerEntity> crmCustomerEntityQueryWrapper = new QueryWrapper<>();

        //判断如果存在菜单ID时，判断使用此功能是否有数据权限查看全部数据
        boolean pcPermission = false;
        boolean appPermission = false;
        if ("pc".equals(ServletUtils.getHeader("jsbos-origin")) && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerContactsQueryWrapper, crmCustomerContactsPagination.getMenuId(), "crmCustomerContacts"));
            // When enabled, an empty authorization condition ends the call with an empty list.
            if (ObjectUtil.isEmpty(crmCustomerContactsObj)) return new ArrayList<>();
            crmCustomerContactsQueryWrapper = (QueryWrapper<CrmCustomerContactsEntity>) crmCustomerContactsObj;
            crmCustomerContactsNum++;
        }

        if (!"pc".equals(ServletUtils.getHeader("jsbos-origin")) && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerContactsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerContactsQueryWrapper, crmCustomerContactsPagination.getMenuId(), "crmCustomerContacts"));
            if (ObjectUtil.isEmpty(crmCustomerContactsObj)) return new ArrayList<>();
            crmCustomerContactsQueryWrapper = (QueryWrapper<CrmCustomerContactsEntity>) crmCustomerContactsObj;
            crmCustomerContactsNum++;
        }

        // Here the after-sales flag is read from the caller's pagination object; it is not worked
        // out from roles as in appendWrapper.
        if (crmCustomerContactsPagination.getIsAfterSalesPersonnel() == 1) {
            // The same dictionary lookup as in appendWrapper, with a different literal id as the
            // fallback.
            String id = "484642160457678405";
            DictionaryDataEntity swapInfo = dictionaryDataService.getSwapInfo("afterSales", "484641641202843205");
            if (!ObjectUtil.isEmpty(swapInfo)) id = swapInfo.getId();
            String finalId = id;
            crmCustomerContactsQueryWrapper.lambda().and(wq -> wq.eq(CrmCustomerContactsEntity::getCreatorUserId, userId).or().eq(CrmCustomerContactsEntity::getClassification, finalId)
            );
        } else {
            // Without the flag, a user sees their own contacts plus every public contact, whatever
            // its public type or object id.
            crmCustomerContactsQueryWrapper.lambda().and(wq -> wq.eq(CrmCustomerContactsEntity::getCreatorUserId, userId).or().eq(CrmCustomerContactsEntity::getPublicMark, 1)
            );
        }

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getClassification())) {
            // An unknown classification code adds no filter, the same as in appendWrapper.
            DictionaryDataEntity swapInfo = dictionaryDataService.getSwapInfo(crmCustomerContactsPagination.getClassification(),"484641641202843205");
            if (!ObjectUtil.isEmpty(swapInfo)){
                crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getClassification,swapInfo.getId());
            }
        }

        //查询条件
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerId())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, crmCustomerContactsPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getPublicMark())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getPublicMark, Integer.valueOf(crmCustomerContactsPagination.getPublicMark()));
        }

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getUserId())) {
            crmCustomerContactsNum++;
        }

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getName())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().and(w -> w.like(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName()).or(o -> o.eq(CrmCustomerContactsEntity::getPublicMark,1).eq(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName())));
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerName())) {
            crmCustomerNum++;
            crmCustomerEntityQueryWrapper.lambda().like(CrmCustomerEntity::getName, crmCustomerContactsPagination.getCustomerName());
        }
        // Unlike appendWrapper, no customer match does not return early here. The paging branch
        // below handles it instead.
        if (crmCustomerNum > 0) {
            List<String> crm_customerIdList = crmCustomerService.list(crmCustomerEntityQueryWrapper).stream().filter(t ->StringUtils.isNotEmpty(t.getId())).map(t -> t.getId()).collect(Collectors.toList());
            AllIdList.addAll(crm_customerIdList);
        }
        // total is non-zero exactly when a customer name filter was given, and the paging decision
        // below reads it.
        total += crmCustomerNum;

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCreatorTime())) {
            crmCustomerContactsNum++;
            crmCustomerContactsQueryWrapper.lambda().like(CrmCustomerContactsEntity::getCreatorTime, crmCustomerContactsPagination.getCreatorTime());
        }


        if (AllIdList.size()>0){
            crmCustomerContactsQueryWrapper.lambda().and(w -> w.in(CrmCustomerContactsEntity::getCustomerId,AllIdList).or(o -> o.eq(CrmCustomerContactsEntity::getPublicMark,1).eq(CrmCustomerContactsEntity::getName, crmCustomerContactsPagination.getName())));
        }


        //排序
        if (StringUtils.isEmpty(crmCustomerContactsPagination.getSidx())) {
            crmCustomerContactsQueryWrapper.lambda().orderByDesc(CrmCustomerContactsEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmCustomerContactsPagination.getSidx();
                CrmCustomerContactsEntity crmCustomerContactsEntity = new CrmCustomerContactsEntity();
                // Same sorting rule as in getList: the column comes from the field's @TableField
                // value, and an unknown field falls back to the default order.
                Field declaredField = crmCustomerContactsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerContactsQueryWrapper = "asc".equals(crmCustomerContactsPagination.getSort().toLowerCase())?crmCustomerContactsQueryWrapper.orderByAsc(value):crmCustomerContactsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerContactsQueryWrapper.lambda().orderByDesc(CrmCustomerContactsEntity::getCreatorTime);
            }
        }

        if("0".equals(dataType)){
            // Pages when no customer name filter was given, or when the name matched at least one
            // customer. For example, customerName "abc" with no matching customer gives total 1
            // and an empty id list, so an empty page with total 0 is returned.
            if (total>0&&AllIdList.size()>0||total==0){
                //定义分页对象
                Page<CrmCustomerContactsEntity> page = new Page<>(crmCustomerContactsPagination.getCurrentPage(), crmCustomerContactsPagination.getPageSize());
                IPage<CrmCustomerContactsEntity> userIPage = this.page(page, crmCustomerContactsQueryWrapper);
                return crmCustomerContactsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmCustomerContactsEntity> list = new ArrayList<>();
                return crmCustomerContactsPagination.setData(list, list.size());
            }
        }else {
            // Any other dataType returns every matching row without paging, in the order set
            // above.
            return this.list(crmCustomerContactsQueryWrapper);
        }
    }

    /**
     * The filter is on the id column, so this gives the matching contact, or null when none
     * exists.
     */
    @Override
    public CrmCustomerContactsEntity getInfo(String id) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Lists a customer's enabled, non-blocked contacts. The optional classification is compared as
     * given, with no dictionary lookup, unlike the list methods. An optional project id narrows
     * the result further.
     */
    @Override
    public List<CrmCustomerContactsEntity> getListByCustomerId(CrmCustomerContactsPagination crmCustomerContactsPagination) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, crmCustomerContactsPagination.getCustomerId());
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getEnabledMark, 1);
        if (StrUtil.isNotEmpty(crmCustomerContactsPagination.getClassification()))
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getClassification, crmCustomerContactsPagination.getClassification());
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getProjectId()))queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId, crmCustomerContactsPagination.getProjectId());
        return this.list(queryWrapper);
    }

    @Override
    public void create(CrmCustomerContactsEntity entity) {
        this.save(entity);
    }

    /**
     * Writes the id onto the caller's entity before updating by that id. Returns whether the
     * update succeeded.
     */
    @Override
    public boolean update(String id, CrmCustomerContactsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(CrmCustomerContactsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Loads the customer with the given id through the customer service, or null when there is
     * none.
     */
    @Override
    public CrmCustomerEntity getCrmCustomer(String id) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getId, id);
        return crmCustomerService.getOne(queryWrapper);
    }

    /**
     * Passes an empty menu id, which countByCustomerIdAndMenuId treats as blank and does not set.
     */
    @Override
    public long countByCustomerId(String customerId) {
        return this.countByCustomerIdAndMenuId(customerId, "");
    }

    /**
     * Counts a customer's contacts that the current user can see, using the same rules as getList.
     * A null wrapper gives zero.
     */
    @Override
    public long countByCustomerIdAndMenuId(String customerId, String menuId) {
        CrmCustomerContactsPagination crmCustomerContactsPagination = new CrmCustomerContactsPagination();
        if (!StrUtil.isBlank(menuId)) crmCustomerContactsPagination.setMenuId(menuId);
        crmCustomerContactsPagination.setCustomerId(customerId);
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = this.appendWrapper(crmCustomerContactsPagination);
        if (ObjectUtil.isNull(queryWrapper)) return 0L;
        return this.count(queryWrapper);
    }


    /**
     * With a user list, the clause reads publicMark = 1 OR (publicMark = 0 AND creator IN list),
     * since SQL binds AND tighter. So it counts every public contact plus the private contacts of
     * the listed users. Without a user list only public contacts count. The date bounds are
     * inclusive.
     */
    @Override
    public long countBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        if (CollectionUtil.isNotEmpty(saleDataSummaryVo.getUserIdList())) {
            queryWrapper.lambda().and(x -> x.eq(CrmCustomerContactsEntity::getPublicMark, 1).or().eq(CrmCustomerContactsEntity::getPublicMark, 0).in(CrmCustomerContactsEntity::getCreatorUserId, saleDataSummaryVo.getUserIdList()));
        } else {
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getPublicMark, 1);
        }
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getStartDate())) queryWrapper.lambda().ge(CrmCustomerContactsEntity::getCreatorTime, saleDataSummaryVo.getStartDate());
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getEndDate())) queryWrapper.lambda().le(CrmCustomerContactsEntity::getCreatorTime, saleDataSummaryVo.getEndDate());
        return this.count(queryWrapper);
    }

    /**
     * Counts a project's contacts that are not blocked, with no visibility filter.
     */
    @Override
    public long getCustomerContactsCountByProjectId(String projectId) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId, projectId);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        return this.count(queryWrapper);
    }

    /**
     * Moves every contact of the old customer onto the new one. This update(wrapper) call resolves
     * to the IService overload, not to update(String, entity) above, and yields false when no
     * contact had the old id.
     */
    @Override
    public boolean updateCustomerId(String oldCustomerId, String newCustomerId) {
        UpdateWrapper<CrmCustomerContactsEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(CrmCustomerContactsEntity::getCustomerId, newCustomerId).eq(CrmCustomerContactsEntity::getCustomerId, oldCustomerId);
        return update(updateWrapper);
    }

    /**
     * Lists a project's contacts that are enabled and not blocked.
     */
    @Override
    public List<CrmCustomerContactsEntity> getListByProjectId(String projectId) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId, projectId);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getEnabledMark, 1);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        return this.list(queryWrapper);
    }

    /**
     * The customerId argument is used as the agent id. The count covers contacts whose agent or
     * agent manager equals it and whose source contains customerSource, under appendWrapper's
     * visibility rules.
     */
    @Override
    public long countByAgentrId(String customerId, String customerSource) {
        String userId = userProvider.get().getUserId();
        CrmCustomerContactsPagination crmCustomerContactsPagination = new CrmCustomerContactsPagination();

        crmCustomerContactsPagination.setAgentId(customerId);
        crmCustomerContactsPagination.setCustomerSource(customerSource);

        QueryWrapper<CrmCustomerContactsEntity> crmCustomerContactsQueryWrapper = this.appendWrapper(crmCustomerContactsPagination);
        if (ObjectUtil.isNull(crmCustomerContactsQueryWrapper)) {
            return 0L;
        }

        return this.count(crmCustomerContactsQueryWrapper);
    }

    /**
     * objectId holds comma-separated contact ids. Each contact found is handed to the connect
     * user, taking both the user as its creator and the connect type. The connect entity is
     * appended to the contact's JSON history. The changed rows are saved in one batch and
     * returned, and ids that match no contact are simply skipped.
     */
    @Override
    public  List<CrmCustomerContactsEntity> connectContactResource(CrmDepartConnectEntity connectEntity) {
        // Both the id list and the connect user are required; if either is blank nothing is
        // changed.
        if (StrUtil.isBlank(connectEntity.getObjectId())||StringUtils.isBlank( connectEntity.getConnectUser())){
            return new ArrayList<>();
        }
        List<String> idsList = Arrays.asList(connectEntity.getObjectId().split(","));
        // A value such as "," splits into no ids, so this check returns an empty list rather than
        // running an empty IN query.
        if (CollectionUtil.isNotEmpty(idsList)){
            QueryWrapper<CrmCustomerContactsEntity>  queryWrapper=new QueryWrapper<>();
            queryWrapper.lambda().in(CrmCustomerContactsEntity::getId,idsList);
            List<CrmCustomerContactsEntity> contactsEntities = this.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(contactsEntities)){
                contactsEntities.forEach(x->{
                    x.setCreatorUserId(connectEntity.getConnectUser());
                    x.setConnectType(connectEntity.getConnectType());

                    // An empty history starts a new one-element JSON array. Otherwise the stored
                    // array is parsed, extended with this connect entity and written back, so
                    // earlier records are kept in order.
                    if (StrUtil.isBlank(x.getConnectRecords())){  //没有内容
                        List<CrmDepartConnectEntity> connectEntityList=new ArrayList<>();
                        connectEntityList.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(connectEntityList));
                    }else {
                        List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                        departConnectEntities.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                    }
                });
            }
            this.updateBatchById(contactsEntities);
            return contactsEntities;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns true when no contact of this customer has the same name and phone, and false when at
     * least one such contact exists.
     */
    @Override
    public boolean getByCustomerIdAndNameAndPhone(String customerId, String name, String phone) {
        QueryWrapper<CrmCustomerContactsEntity> objectQueryWrapper=new QueryWrapper<>();
        objectQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId,customerId)
                .eq(CrmCustomerContactsEntity::getName,name)
                .eq(CrmCustomerContactsEntity::getPhone,phone);
        List<CrmCustomerContactsEntity> list = this.list(objectQueryWrapper);
        if (CollectionUtil.isNotEmpty(list)) return false;
        return true;
    }
}
