/*
 * Reads and writes work-item log rows through the MyBatis-Plus base service. Its page, list,
 * getOne, save, updateById and removeById calls carry every database access in this class. getList
 * and getTypeList turn the pagination object's filters into one QueryWrapper and order it either
 * by id or by an entity field the client names. getList then pages the query and hands records and
 * total back through the pagination object, while getTypeList does the same or returns every
 * match, depending on dataType. getListById loads the logs of one work item, and sendMessage
 * passes a comment notice for a work item to the work-item service.
 */
package com.zenrelix.workitem.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;
import com.zenrelix.workitem.mapper.CrmWorkitemLogsMapper;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsPagination;
import com.zenrelix.workitem.service.CrmWorkitemLogsService;
import com.zenrelix.workitem.service.CrmWorkitemService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 研发工作项日志
 *
 */
@Service
public class CrmWorkitemLogsServiceImpl extends ServiceImpl<CrmWorkitemLogsMapper, CrmWorkitemLogsEntity> implements CrmWorkitemLogsService {

    /**
     * Supplies the current user for the administrator checks below.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only by sendMessage, which hands it the actual message delivery.
     */
    @Autowired
    private CrmWorkitemService crmWorkitemService;

    /**
     * Builds the filtered, ordered query and returns one page of logs; currentPage and pageSize on
     * the pagination object pick the page.
     */
    @Override
    public List<CrmWorkitemLogsEntity> getList(CrmWorkitemLogsPagination crmWorkitemLogsPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemLogsNum = 0;
        QueryWrapper<CrmWorkitemLogsEntity> crmWorkitemLogsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmWorkitemLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemLogsQueryWrapper, crmWorkitemLogsPagination.getMenuId(), "crmWorkitemLogs"));
            if (ObjectUtil.isEmpty(crmWorkitemLogsObj)) {
                return new ArrayList<>();
            }
            crmWorkitemLogsQueryWrapper = (QueryWrapper<CrmWorkitemLogsEntity>) crmWorkitemLogsObj;
            crmWorkitemLogsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmWorkitemLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemLogsQueryWrapper, crmWorkitemLogsPagination.getMenuId(), "crmWorkitemLogs"));
            if (ObjectUtil.isEmpty(crmWorkitemLogsObj)) {
                return new ArrayList<>();
            }
            crmWorkitemLogsQueryWrapper = (QueryWrapper<CrmWorkitemLogsEntity>) crmWorkitemLogsObj;
            crmWorkitemLogsNum++;
        }
        // Keeps only rows whose deleteMark is 0. Each lambda() condition added to this same
        // wrapper is joined to the others with AND, so every filter below narrows this set
        // further.
        crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getDeleteMark, 0);

        //根据条件查询 判断就行
        if (!StrUtil.isBlank(crmWorkitemLogsPagination.getOpraterType())) {
            crmWorkitemLogsNum++;
            // Operator type is matched exactly, while description below is matched with LIKE, so a
            // fragment such as "abc" finds any description containing it.
            crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getOpraterType, crmWorkitemLogsPagination.getOpraterType());
        }
        if (StringUtils.isNotEmpty(crmWorkitemLogsPagination.getDescription())) {
            crmWorkitemLogsNum++;
            crmWorkitemLogsQueryWrapper.lambda().like(CrmWorkitemLogsEntity::getDescription, crmWorkitemLogsPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmWorkitemLogsPagination.getCreatorUserId())) {
            crmWorkitemLogsNum++;
            // Creator is matched exactly by user id.
            crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getCreatorUserId, crmWorkitemLogsPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) {
            crmWorkitemLogsQueryWrapper.lambda().in(CrmWorkitemLogsEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmWorkitemLogsPagination.getSidx())) {
            // With no sort field named, rows come back in descending id order.
            crmWorkitemLogsQueryWrapper.lambda().orderByDesc(CrmWorkitemLogsEntity::getId);
        } else {
            try {
                String sidx = crmWorkitemLogsPagination.getSidx();
                CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
                // getDeclaredField finds only fields declared in the entity class itself, so an
                // inherited field name also ends in the catch below.
                Field declaredField = crmWorkitemLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A real field without a TableField annotation has no column name to order by, so
                // it is handled the same way as an unknown name.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort value is lowercased first, so "asc" and "ASC" both order ascending;
                // "desc" or any other value orders descending. The column comes from the
                // annotation, not from the client's string.
                crmWorkitemLogsQueryWrapper = "asc".equals(crmWorkitemLogsPagination.getSort().toLowerCase()) ? crmWorkitemLogsQueryWrapper.orderByAsc(value) : crmWorkitemLogsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is printed, and the default id ordering is used.
                e.printStackTrace();
                crmWorkitemLogsQueryWrapper.lambda().orderByDesc(CrmWorkitemLogsEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // The page call runs a count and a select for this page; records and total go to
            // setData, and its returned list is the method's result.
            Page<CrmWorkitemLogsEntity> page = new Page<>(crmWorkitemLogsPagination.getCurrentPage(), crmWorkitemLogsPagination.getPageSize());
            IPage<CrmWorkitemLogsEntity> userIPage = this.page(page, crmWorkitemLogsQueryWrapper);
            return crmWorkitemLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<CrmWorkitemLogsEntity> list = new ArrayList<>();
        return crmWorkitemLogsPagination.setData(list, list.size());
    }

    /**
     * Returns one page or the whole result, depending on dataType. Unlike getList, it adds no
     * deleteMark or operator-type condition, so marked rows and all operator types can appear.
     */
    @Override
    public List<CrmWorkitemLogsEntity> getTypeList(CrmWorkitemLogsPagination crmWorkitemLogsPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemLogsNum = 0;
        QueryWrapper<CrmWorkitemLogsEntity> crmWorkitemLogsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmWorkitemLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemLogsQueryWrapper, crmWorkitemLogsPagination.getMenuId(), "crmWorkitemLogs"));
            if (ObjectUtil.isEmpty(crmWorkitemLogsObj)) {
                return new ArrayList<>();
            }
            crmWorkitemLogsQueryWrapper = (QueryWrapper<CrmWorkitemLogsEntity>) crmWorkitemLogsObj;
            crmWorkitemLogsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmWorkitemLogsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemLogsQueryWrapper, crmWorkitemLogsPagination.getMenuId(), "crmWorkitemLogs"));
            if (ObjectUtil.isEmpty(crmWorkitemLogsObj)) {
                return new ArrayList<>();
            }
            crmWorkitemLogsQueryWrapper = (QueryWrapper<CrmWorkitemLogsEntity>) crmWorkitemLogsObj;
            crmWorkitemLogsNum++;
        }

        //根据条件查询 判断就行
        if (StringUtils.isNotEmpty(crmWorkitemLogsPagination.getDescription())) {
            crmWorkitemLogsNum++;
            // Description is a contains match; creator below is an exact match.
            crmWorkitemLogsQueryWrapper.lambda().like(CrmWorkitemLogsEntity::getDescription, crmWorkitemLogsPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmWorkitemLogsPagination.getCreatorUserId())) {
            crmWorkitemLogsNum++;
            crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getCreatorUserId, crmWorkitemLogsPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) {
            crmWorkitemLogsQueryWrapper.lambda().in(CrmWorkitemLogsEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmWorkitemLogsPagination.getSidx())) {
            // Default order is descending id, as in getList.
            crmWorkitemLogsQueryWrapper.lambda().orderByDesc(CrmWorkitemLogsEntity::getId);
        } else {
            try {
                String sidx = crmWorkitemLogsPagination.getSidx();
                CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
                Field declaredField = crmWorkitemLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // "asc" in any letter case orders ascending; anything else orders descending.
                crmWorkitemLogsQueryWrapper = "asc".equals(crmWorkitemLogsPagination.getSort().toLowerCase()) ? crmWorkitemLogsQueryWrapper.orderByAsc(value) : crmWorkitemLogsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemLogsQueryWrapper.lambda().orderByDesc(CrmWorkitemLogsEntity::getId);
            }
        }
        // A dataType of "0" selects paging; "0".equals also handles a null dataType, which falls
        // to the else branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmWorkitemLogsEntity> page = new Page<>(crmWorkitemLogsPagination.getCurrentPage(), crmWorkitemLogsPagination.getPageSize());
                IPage<CrmWorkitemLogsEntity> userIPage = this.page(page, crmWorkitemLogsQueryWrapper);
                return crmWorkitemLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<CrmWorkitemLogsEntity> list = new ArrayList<>();
            return crmWorkitemLogsPagination.setData(list, list.size());
        } else {
            // Any value other than "0" returns every matching row in the chosen order, ignoring
            // currentPage and pageSize.
            return this.list(crmWorkitemLogsQueryWrapper);
        }
    }

    /**
     * Looks up one log by id and returns null when no row matches.
     */
    @Override
    public CrmWorkitemLogsEntity getInfo(String id) {
        QueryWrapper<CrmWorkitemLogsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmWorkitemLogsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmWorkitemLogsEntity entity) {
        // Inserts the entity as given; no defaults or checks are applied here.
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the path id decides which row is
     * updated; the result is updateById's success flag.
     */
    @Override
    public boolean update(String id, CrmWorkitemLogsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * The id matched here is the work item's id, not a log id, so all non-deleted logs of that
     * work item are returned.
     */
    @Override
    public List<CrmWorkitemLogsEntity> getListById(String id, String operateType) {
        QueryWrapper<CrmWorkitemLogsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmWorkitemLogsEntity::getWorkitemId, id);
        queryWrapper.lambda().eq(CrmWorkitemLogsEntity::getDeleteMark, 0);
        if (!StrUtil.isBlank(operateType)) {
            // operateType is a comma-separated list: "1,3" becomes opraterType IN ('1','3'). A
            // null or blank value adds no type condition and returns logs of every type.
            queryWrapper.lambda().in(CrmWorkitemLogsEntity::getOpraterType, Arrays.asList(operateType.split(",")));
        }
        return this.list(queryWrapper);
    }

    /**
     * Notifies each user in the comma-separated noticeUser string about a new comment on the given
     * work item.
     */
    @Override
    public void sendMessage(String noticeUser, String workitemId) {
        // "u1,u2" gives two recipients; a string without commas gives one.
        List<String> asList = Arrays.asList(noticeUser.split(","));
        String title = "研发工作项管理有一个新增评论待您查看！";
        String content = "请点击链接进入详情页。";
        // The PC link is the detail-page constant with the work item id appended directly.
        String pcUrl = CrmConstants.PC_DEMANDLIST_DETAIL + workitemId;
        String type = TermTypeEnum.TERM_PC.getCode();
        String typeDesc = "请用pc端打开链接，进行信息确认";
        // Sending is delegated entirely to newSendMessage, with the app detail constant, the PC
        // link, the recipient list and the PC term type.
        crmWorkitemService.newSendMessage("需求管理", CrmConstants.DEMAND_SENDMESSAGE, title, content, CrmConstants.APP_DEMAND_DETAIL, pcUrl, asList, type, typeDesc);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to remove the row.
     */
    @Override
    public void delete(CrmWorkitemLogsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
