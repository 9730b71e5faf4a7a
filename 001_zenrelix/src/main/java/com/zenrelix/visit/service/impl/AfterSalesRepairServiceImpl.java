/*
 * Manages after-sales repair orders and their detail lines on top of MyBatis-Plus. The list
 * methods build a QueryWrapper in a fixed order. For non-administrators, a data-permission
 * condition from AuthorizeService replaces the empty wrapper first; optional keyword, submitter,
 * company, schedule, priority, state and creation-date filters are added next, then a sort column
 * is picked, and finally the query is paged or run whole. create and update write the header row
 * and rebuild its detail rows through AfterSalesRepairDetailService. create also stores an
 * approval flow record and may notify a reviewer through getSendMessage, which picks recipients
 * and sends one message via CrmWorkitemService.
 */
package com.zenrelix.visit.service.impl;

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
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairMapper;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairCrForm;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairPagination;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairUpForm;
import com.zenrelix.visit.service.AfterSalesRepairDetailService;
import com.zenrelix.visit.service.AfterSalesRepairFlowService;
import com.zenrelix.visit.service.AfterSalesRepairService;
import com.zenrelix.visit.utils.ProjectReportingEnum;
import com.zenrelix.workitem.service.CrmWorkitemService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后维修单
 *
 */
@Service
public class AfterSalesRepairServiceImpl extends ServiceImpl<AfterSalesRepairMapper, AfterSalesRepairEntity> implements AfterSalesRepairService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    /**
     * Reference to this service's own Spring bean; update loads the order through it rather than
     * calling getInfo on this directly.
     */
    @Autowired
    private AfterSalesRepairService afterSalesRepairService;
    @Autowired
    private AfterSalesRepairMapper afterSalesRepairMapper;
    @Autowired
    private AfterSalesRepairDetailService afterSalesRepairDetailService;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private AfterSalesRepairFlowService afterSalesRepairFlowService;
    /**
     * Turns the caller's menu into data-permission conditions on a wrapper. The list methods that
     * use it return an empty list when it yields nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Returns one page of orders visible to the caller and stores the total on the pagination
     * object through setData. For a non-administrator the permission wrapper comes first, so every
     * filter below is appended to it rather than to a blank wrapper. An empty permission result
     * returns a new empty list without calling setData. Administrators skip both permission
     * branches and are filtered only by the request fields.
     */
    @Override
    public List<AfterSalesRepairEntity> getList(AfterSalesRepairPagination afterSalesRepairPagination) {
        //获取当前用户信息
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        //-------------------------------联查封装条件----------------------------------start
        int total=0;
        int afterSalesRepairNum = 0;
        QueryWrapper<AfterSalesRepairEntity> afterSalesRepairQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the exact "jsbos-origin" header value "pc" picks the PC branch; any other value, or
        // a missing header, takes the app branch below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The PC and app branches make the same getCondition call; for a non-administrator exactly
        // one of them runs, since isPc is either true or false.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //默认获取数据权限
            Object rkMarketLogObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesRepairQueryWrapper,afterSalesRepairPagination.getMenuId(),"after_sales_repair"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            }
            // The returned object replaces the local wrapper, so the later filters and the sort
            // build on the permission conditions.
            afterSalesRepairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //默认获取数据权限
            Object rkMarketLogObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesRepairQueryWrapper,afterSalesRepairPagination.getMenuId(),"after_sales_repair"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            }
            afterSalesRepairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
        }
        //关键词查询
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getKeyword())){
            afterSalesRepairNum++;
            // Wrapping the two likes in and(...) keeps their OR inside parentheses, so a row must
            // match the keyword in project name or description and still meet every other
            // condition.
            afterSalesRepairQueryWrapper.lambda().and(x->x.like(AfterSalesRepairEntity::getProjectName,afterSalesRepairPagination.getKeyword()).or().like(AfterSalesRepairEntity::getDescribes,afterSalesRepairPagination.getKeyword()));
        }
        //提交人;
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getUserId())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getCreatorUserId,afterSalesRepairPagination.getUserId());
        }
        //部门;
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getCompanyId())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getCompanyId,afterSalesRepairPagination.getCompanyId());
        }
        //是否只查询未处理
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getDispose())&&afterSalesRepairPagination.getDispose().equals("0")){
            // Only a dispose value of exactly "0" adds this filter, which keeps rows whose
            // schedule is "1"; any other non-empty value leaves schedule unfiltered. New orders
            // from create start with schedule "0".
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getSchedule, "1");
        }
        //优先级
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getPriority())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getPriority, afterSalesRepairPagination.getPriority());
        }

        //状态
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getState())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getState, afterSalesRepairPagination.getState());
        }
        // startTime holds epoch milliseconds and, when non-empty, must hold at least two entries,
        // start then end. Both are formatted as yyyy-MM-dd in the JVM default time zone. The end
        // gets 86400000 ms (24 hours) added first, so an end falling anywhere on day D becomes
        // D+1, and the between on creatorTime covers all of day D. The formatted strings are also
        // written back onto the pagination object.
        if (afterSalesRepairPagination.getStartTime() != null &&afterSalesRepairPagination.getStartTime().size()>0) {
            afterSalesRepairPagination.setStartTimes(new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date(Long.valueOf(afterSalesRepairPagination.getStartTime().get(0)))));
            afterSalesRepairPagination.setEndTime(new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date(afterSalesRepairPagination.getStartTime().get(1) + 86400000)));
            afterSalesRepairQueryWrapper.lambda().between(AfterSalesRepairEntity::getCreatorTime, afterSalesRepairPagination.getStartTimes(),afterSalesRepairPagination.getEndTime());
        }
        //AllIdList
        if (AllIdList.size() > 0) {
            afterSalesRepairQueryWrapper.lambda().in(AfterSalesRepairEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesRepairPagination.getSidx())) {
            afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
        } else {
            // sidx must name a declared field of AfterSalesRepairEntity that carries a TableField
            // annotation, whose value is used as the column name. An unknown field name only
            // prints the trace and falls back to the default order. When sidx is given, sort must be
            // non-null: "asc" in any case sorts ascending, anything else descending.
            try {
                String sidx = afterSalesRepairPagination.getSidx();
                AfterSalesRepairEntity afterSalesRepairEntity = new AfterSalesRepairEntity();
                // getDeclaredField sees only fields declared on AfterSalesRepairEntity itself, so
                // an inherited field name also ends in the catch and the id order.
                Field declaredField = afterSalesRepairEntity.getClass().getDeclaredField(sidx);
                //获取属性的私有访问权，不用set和get方法
                declaredField.setAccessible(true);
                // 获取注解并获取值
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesRepairQueryWrapper = "asc".equals(afterSalesRepairPagination.getSort().toLowerCase()) ? afterSalesRepairQueryWrapper.orderByAsc(value) : afterSalesRepairQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Paging takes currentPage and pageSize as given. this.page fills the Page with one
            // page of records and the total, and setData stores both on the pagination object; its
            // returned list is what the caller gets.
            Page<AfterSalesRepairEntity> page = new Page<>(afterSalesRepairPagination.getCurrentPage(), afterSalesRepairPagination.getPageSize());
            IPage<AfterSalesRepairEntity> userIPage = this.page(page, afterSalesRepairQueryWrapper);
            return afterSalesRepairPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<AfterSalesRepairEntity> list = new ArrayList<>();
        return afterSalesRepairPagination.setData(list, list.size());
    }

    /**
     * Builds the same permission, filter and sort conditions as getList, then picks its output by
     * dataType. "0" returns one page and stores the total on the pagination object. Any other
     * value, null included, returns every matching row from list(), ignores currentPage and
     * pageSize, and does not call setData. As in getList, an empty permission condition for a
     * non-administrator returns an empty list at once.
     */
    @Override
    public List<AfterSalesRepairEntity> getTypeList(AfterSalesRepairPagination afterSalesRepairPagination, String dataType) {
        //获取当前用户信息
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        //-------------------------------联查封装条件----------------------------------start
        int total=0;
        int afterSalesRepairNum = 0;
        QueryWrapper<AfterSalesRepairEntity> afterSalesRepairQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //默认获取数据权限
            Object rkMarketLogObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesRepairQueryWrapper,afterSalesRepairPagination.getMenuId(),"after_sales_repair"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            }
            afterSalesRepairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //默认获取数据权限
            Object rkMarketLogObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesRepairQueryWrapper,afterSalesRepairPagination.getMenuId(),"after_sales_repair"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)){
                return new ArrayList<>();
            }
            afterSalesRepairQueryWrapper = (QueryWrapper<AfterSalesRepairEntity>) rkMarketLogObj;
        }
        //关键词查询
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getKeyword())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().and(x->x.like(AfterSalesRepairEntity::getProjectName,afterSalesRepairPagination.getKeyword()).or().like(AfterSalesRepairEntity::getDescribes,afterSalesRepairPagination.getKeyword()));
        }
        //提交人;
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getUserId())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getCreatorUserId,afterSalesRepairPagination.getUserId());
        }
        //部门;
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getCompanyId())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getCompanyId,afterSalesRepairPagination.getCompanyId());
        }
        //是否只查询未处理
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getDispose())&&afterSalesRepairPagination.getDispose().equals("0")){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getSchedule, "1");
        }
        //优先级
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getPriority())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getPriority, afterSalesRepairPagination.getPriority());
        }

        //状态
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getState())){
            afterSalesRepairNum++;
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getState, afterSalesRepairPagination.getState());
        }
        // Same date rule as getList: at least two millisecond values, with one day added to the
        // end before formatting so the chosen end day is fully included.
        if (afterSalesRepairPagination.getStartTime() != null &&afterSalesRepairPagination.getStartTime().size()>0) {
            afterSalesRepairPagination.setStartTimes(new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date(Long.valueOf(afterSalesRepairPagination.getStartTime().get(0)))));
            afterSalesRepairPagination.setEndTime(new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date(afterSalesRepairPagination.getStartTime().get(1) + 86400000)));
            afterSalesRepairQueryWrapper.lambda().between(AfterSalesRepairEntity::getCreatorTime, afterSalesRepairPagination.getStartTimes(),afterSalesRepairPagination.getEndTime());
        }
        //AllIdList
        if (AllIdList.size() > 0) {
            afterSalesRepairQueryWrapper.lambda().in(AfterSalesRepairEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesRepairPagination.getSidx())) {
            afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
        } else {
            try {
                String sidx = afterSalesRepairPagination.getSidx();
                AfterSalesRepairEntity afterSalesRepairEntity = new AfterSalesRepairEntity();
                Field declaredField = afterSalesRepairEntity.getClass().getDeclaredField(sidx);
                //获取属性的私有访问权，不用set和get方法
                declaredField.setAccessible(true);
                // 获取注解并获取值
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesRepairQueryWrapper = "asc".equals(afterSalesRepairPagination.getSort().toLowerCase()) ? afterSalesRepairQueryWrapper.orderByAsc(value) : afterSalesRepairQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
            }
        }
        // With the constant first, a null dataType takes the unpaged path instead of throwing.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<AfterSalesRepairEntity> page = new Page<>(afterSalesRepairPagination.getCurrentPage(), afterSalesRepairPagination.getPageSize());
                IPage<AfterSalesRepairEntity> userIPage = this.page(page, afterSalesRepairQueryWrapper);
                return afterSalesRepairPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<AfterSalesRepairEntity> list = new ArrayList<>();
            return afterSalesRepairPagination.setData(list, list.size());
        }
        // list(...) keeps the wrapper's order but sets no limit, so the result grows with the
        // number of matching, permitted rows.
        return list(afterSalesRepairQueryWrapper);
    }

    /**
     * Looks up one order by id through getOne; when no row matches it returns null, which callers
     * such as update must check.
     */
    @Override
    public AfterSalesRepairEntity getInfo(String id) {
        QueryWrapper<AfterSalesRepairEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesRepairEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts a new order and its detail lines, then records the approval flow and may send a
     * review message. The header is converted from the form by JsonUtil.getJsonToBean. id, state,
     * schedule and companyId are set after that conversion, so these four always come from here,
     * not from the form; companyId is the current user's organize id.
     */
    @Override
    public void create(AfterSalesRepairCrForm afterSalesRepairCrForm) {
        UserInfo userInfo = userProvider.get();
        // The id is generated before the insert so the detail rows and the flow record can
        // reference it.
        String mainId = RandomUtil.uuId();
        AfterSalesRepairEntity entity = JsonUtil.getJsonToBean(afterSalesRepairCrForm, AfterSalesRepairEntity.class);
        entity.setId(mainId);
        entity.setState("isPending");
        entity.setSchedule("0");
        entity.setCompanyId(userInfo.getOrganizeId());
        // The header is inserted before the loop. Each detail then gets its own new id, the header
        // id as repairId, the header's project id and name, and the state "PendingOrder".
        afterSalesRepairMapper.insert(entity);
        List<AfterSalesRepairDetailEntity> AfterSalesRepairDetailList = JsonUtil.getJsonToList(afterSalesRepairCrForm.getAfterSalesRepairDetailList(), AfterSalesRepairDetailEntity.class);
        for (AfterSalesRepairDetailEntity entitys : AfterSalesRepairDetailList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setRepairId(entity.getId());
            entitys.setProjectId(entity.getProjectId());
            entitys.setProjectName(entity.getProjectName());
            entitys.setState("PendingOrder");
            // predictTime starts out equal to the detail's own returnTime.
            entitys.setPredictTime(entitys.getReturnTime());
            afterSalesRepairDetailService.increase(entitys);
        }
        //创建流程审核记录
        afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.AUDIT_NODE.getType());
        //控制消息发送
        UserEntity info = userService.getInfo(userInfo.getUserId());
        if (ObjectUtil.isNotEmpty(info)) {
            // getRoleId is split on commas, so it must be non-null for a found user.
            List<String> roleIds = Arrays.asList(info.getRoleId().split(","));
            roleIds.contains("604224874528899845");
            //不具备该角色的用户发送审核消息
            if (!roleIds.contains("604224874528899845")) {
                // Runs only when the user's role list lacks the listed role id; "examine" sends
                // the message to the current user's manager.
                getSendMessage(entity, "examine", null);
            }
        }
    }

    /**
     * Does nothing when no order has the given id. Otherwise the form is converted to a fresh
     * entity that carries the existing id and is written with updateById. Then every detail row of
     * the order is deleted and re-created from the form's list.
     */
    @Override
    public void update(String id, AfterSalesRepairUpForm afterSalesRepairUpForm) {
        UserInfo userInfo = userProvider.get();
        AfterSalesRepairEntity entity =afterSalesRepairService.getInfo(id);
        if (entity!= null){
            AfterSalesRepairEntity subentity = JsonUtil.getJsonToBean(afterSalesRepairUpForm, AfterSalesRepairEntity.class);
            subentity.setId(entity.getId());
            afterSalesRepairMapper.updateById(subentity);
            QueryWrapper<AfterSalesRepairDetailEntity> AfterSalesRepairDetailqueryWrapper = new QueryWrapper<>();
            AfterSalesRepairDetailqueryWrapper.lambda().eq(AfterSalesRepairDetailEntity::getRepairId,entity.getId());
            // Deleting before re-inserting means detail ids change on every update, and a form
            // with an empty list leaves the order with no details.
            afterSalesRepairDetailService.remove(AfterSalesRepairDetailqueryWrapper);
            List<AfterSalesRepairDetailEntity> AfterSalesRepairDetailList = JsonUtil.getJsonToList(afterSalesRepairUpForm.getAftersalesrepairdetailList(), AfterSalesRepairDetailEntity.class);
            // Only id and repairId are set on the re-created rows. Project fields, state and
            // predictTime keep whatever the form supplies, unlike in create.
            for (AfterSalesRepairDetailEntity entitys : AfterSalesRepairDetailList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setRepairId(entity.getId());
                afterSalesRepairDetailService.increase(entitys);
            }
            // subentity is written a second time, with the same values, after the details are
            // rebuilt.
            this.updateById(subentity);
        }
    }

    /**
     * Removes only the header row by its id; a null entity is ignored and detail rows are not
     * touched here.
     */
    @Override
    public void delete(AfterSalesRepairEntity entity) {
        if (entity!= null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public void updateInfo(AfterSalesRepairEntity entity) {
        // Writes the given entity by its id with no lookup or checks, so the caller must supply
        // the id.
        this.updateById(entity);
    }

    /**
     * Builds and sends one message about the order. state must be non-null, since it is compared
     * with state.equals. "examine" and "remindPast" change the recipients, text and links. id is
     * read only for "remindPast", where it names a detail row.
     */
    @Override
    public void getSendMessage(AfterSalesRepairEntity entity, String state, String id) {
        UserInfo userInfo = userProvider.get();
        List<String> list = new ArrayList<>();
        UserEntity userEntity = userService.getInfo(userInfo.getUserId());
        // The manager is chosen only when the state is "examine" and the current user is found.
        // Otherwise, including "examine" for an unknown user, the order's explainUserId gets the
        // message. If that is empty, every user linked to the first role with encode "ShMaintain"
        // is notified, which needs at least one such role to exist.
        if (ObjectUtil.isNotEmpty(userEntity) && StrUtil.equals("examine", state)) {
            list.add(userEntity.getManagerId());
        } else {
            //优先发送给负责人,如果负责人不存在，发送给售后维修专员
            if (StringUtils.isNotEmpty(entity.getExplainUserId())) {
                list.add(entity.getExplainUserId());
            } else {
                List<RoleEntity> shMaintain = roleService.getListByEnCode("ShMaintain");
                List<UserRelationEntity> role = userRelationService.getListByObjectId(shMaintain.get(0).getId(), "Role");
                List<String> collect = role.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
                list.addAll(collect);
            }
        }
        // Only "remindPast" gets the overdue wording in title and content; every other state gets
        // the plain wording.
        String title = "";
        //消息标题
        title = state.equals("remindPast") ? entity.getProjectName() + "项目提交的维修单已逾期，请尽快处理！" :
                entity.getProjectName() +"项目提交的维修单，请查看！";
        String content = "";
        content = state.equals("remindPast") ? "标题：" + entity.getProjectName() +"的维修单维修单已逾期，请尽快处理！"
                : "标题：" + entity.getProjectName() + "的维修单";
        if (StrUtil.equals("remindPast", state)) {
            // For overdue reminders, the detail row named by id adds its hardware name, the
            // dictionary name of its type under "maintainType", and its amount. A missing row
            // leaves these lines out.
            AfterSalesRepairDetailEntity info = afterSalesRepairDetailService.getInfo(id);
            if (ObjectUtil.isNotEmpty(info)) {
                content += "\n硬件：" + info.getHardwareName()
                        + "\n类型：" + baseDataUtil.getDictName(info.getType(), "maintainType")
                        + "\n数量：" + info.getAmount();
            }
        }
        // Submitter and application time are appended for every state.
        content += "\n提交人：" + baseDataUtil.userSelectValue(entity.getCreatorUserId())
                + "\n申请时间：" + DateUtil.dateFormat(entity.getCreatorTime());

        // "examine" links PC users to the repair list page and app users to this order's detail
        // page. Every other state links PC users to the order's own page and leaves appUrl empty.
        String appUrl = "";
        String pcUrl = "";
        //信息链接
        if (state.equals("examine")) {
            pcUrl = "/#/after-sales/repair/repairList";
            appUrl = "/#/pages/afterSale/repairList/detail?menuId=656822743378961413&jurisdictionType=btn_detail&id=" + entity.getId();
        } else {
            pcUrl = "/#/after-sales/repair/maintainFine?id=" + entity.getId();
        }
        // The message goes out with the TERM_APP_PC term type, the fixed hint asking to open it on
        // PC, and the recipient list built above. In the role case, that list may hold several
        // users.
        String type = TermTypeEnum.TERM_APP_PC.getCode();
        String typeDesc = "请用pc端打开链接，进行查看";
        crmWorkitemService.newSendMessage("售后管理", "maintainMessageAll",title, content,appUrl,pcUrl, list,type,typeDesc);
    }

    /**
     * Counts every order whose projectId equals id; no data-permission condition is applied.
     */
    @Override
    public long getRepairCountProjectId(String id) {
        QueryWrapper<AfterSalesRepairEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesRepairEntity::getProjectId,id);
        return this.count(queryWrapper);
    }

    /**
     * Pages the orders of one project. Unlike getList, no data-permission condition is applied and
     * only keyword and projectId filter the rows, so an empty projectId returns orders of every
     * project. Sorting and paging follow the same rules as getList.
     */
    @Override
    public List<AfterSalesRepairEntity> getListProjectId(AfterSalesRepairPagination afterSalesRepairPagination) {
        //获取当前用户信息
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        QueryWrapper<AfterSalesRepairEntity> afterSalesRepairQueryWrapper = new QueryWrapper<>();
        //关键词查询
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getKeyword())){
            // The same parenthesised OR as in getList, so the keyword match cannot bypass the
            // projectId filter.
            afterSalesRepairQueryWrapper.lambda().and(x->x.like(AfterSalesRepairEntity::getProjectName,afterSalesRepairPagination.getKeyword()).or().like(AfterSalesRepairEntity::getDescribes,afterSalesRepairPagination.getKeyword()));
        }
        //projectId
        if(StringUtils.isNotEmpty(afterSalesRepairPagination.getProjectId())){
            afterSalesRepairQueryWrapper.lambda().eq(AfterSalesRepairEntity::getProjectId, afterSalesRepairPagination.getProjectId());
        }

        if (AllIdList.size() > 0) {
            afterSalesRepairQueryWrapper.lambda().in(AfterSalesRepairEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterSalesRepairPagination.getSidx())) {
            afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
        } else {
            try {
                String sidx = afterSalesRepairPagination.getSidx();
                AfterSalesRepairEntity afterSalesRepairEntity = new AfterSalesRepairEntity();
                // Same reflective sort lookup as getList: an unknown, inherited or unannotated
                // field falls back to descending id.
                Field declaredField = afterSalesRepairEntity.getClass().getDeclaredField(sidx);
                //获取属性的私有访问权，不用set和get方法
                declaredField.setAccessible(true);
                // 获取注解并获取值
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesRepairQueryWrapper = "asc".equals(afterSalesRepairPagination.getSort().toLowerCase()) ? afterSalesRepairQueryWrapper.orderByAsc(value) : afterSalesRepairQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesRepairQueryWrapper.lambda().orderByDesc(AfterSalesRepairEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // One page with its total is stored on the pagination object through setData, as in
            // getList.
            Page<AfterSalesRepairEntity> page = new Page<>(afterSalesRepairPagination.getCurrentPage(), afterSalesRepairPagination.getPageSize());
            IPage<AfterSalesRepairEntity> userIPage = this.page(page, afterSalesRepairQueryWrapper);
            return afterSalesRepairPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<AfterSalesRepairEntity> list = new ArrayList<>();
        return afterSalesRepairPagination.setData(list, list.size());
    }
}
