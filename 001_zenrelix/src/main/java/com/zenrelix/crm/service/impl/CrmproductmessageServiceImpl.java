/*
 * Stores product version announcements, each tied to a product, with a send type and a
 * comma-separated recipient list, and serves them to admin lists and to recipients. create and
 * update resolve recipients when the send type is "user" by expanding the send range into user ids
 * and storing them in toUserIds. sendRelease reads toUserIds, pushes a notice through
 * MessageService and sets enabledMark to 1. getNoticeListByType shows only rows with enabledMark 1
 * that the current user may see, so a record must go through create and then sendRelease before
 * recipients see it. getList and getTypeList build filtered, sorted queries for management
 * screens.
 */
package com.zenrelix.crm.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmproductmessageEntity;
import com.zenrelix.crm.mapper.CrmproductmessageMapper;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageCrForm;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessagePagination;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageUpForm;
import com.zenrelix.crm.service.CrmproductmessageService;
import com.zenrelix.system.message.service.MessageService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.RangeService;
import com.zenrelix.system.permission.service.UserService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 版本公告
 *
 */
@Service
public class CrmproductmessageServiceImpl extends ServiceImpl<CrmproductmessageMapper, CrmproductmessageEntity> implements CrmproductmessageService {

    /**
     * Supplies the current user, whose id is used for visibility in getNoticeListByType and as the
     * last modifier in sendRelease.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RangeService rangeService;
    @Autowired
    private UserService userService;
    @Autowired
    private MessageService messageService;
    /**
     * Used only by getList to find products whose category id matches the requested product id.
     */
    @Autowired
    private CrmProductServiceImpl productService;

    @Override
    public List<CrmproductmessageEntity> getList(CrmproductmessagePagination crmproductmessagePagination) {
        String userId=userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total = 0;

        int crmproductmessageNum = 0;
        QueryWrapper<CrmproductmessageEntity> crmproductmessageQueryWrapper = new QueryWrapper<>();
        //判断关键词
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getTitle())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().like(CrmproductmessageEntity::getTitle,crmproductmessagePagination.getTitle());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getKeyword())){
            // The and(...) wrapper keeps the title-or-body OR inside parentheses, so it cannot
            // bypass the other filters combined with AND.
            crmproductmessageQueryWrapper.lambda().and(w -> w.like(CrmproductmessageEntity::getTitle,crmproductmessagePagination.getKeyword()).or().like(CrmproductmessageEntity::getBodyText,crmproductmessagePagination.getKeyword()));
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getProductId())){
            QueryWrapper<CrmProductEntity> crmProductQueryWrapper = new QueryWrapper<>();
            // The given id is matched against product category ids, so choosing a category also
            // selects its products. For example, id "A" with products B and C in category A gives
            // the filter productId IN (A, B, C).
            crmProductQueryWrapper.lambda().eq(CrmProductEntity::getCategoryId,crmproductmessagePagination.getProductId());
            List<CrmProductEntity> productEntities = productService.list(crmProductQueryWrapper);
            List<String> collect = productEntities.stream().map(v -> v.getId()).collect(Collectors.toList());
            List<String> products=new ArrayList<>();
            // The requested id itself stays in the list, so rows linked directly to it still match
            // when no product has it as a category.
            products.add(crmproductmessagePagination.getProductId());
            products.addAll(collect);
            crmproductmessageQueryWrapper.lambda().in(CrmproductmessageEntity::getProductId,products);
            crmproductmessageNum++;
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getType())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().eq(CrmproductmessageEntity::getType,crmproductmessagePagination.getType());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getSendType())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().eq(CrmproductmessageEntity::getSendType,crmproductmessagePagination.getSendType());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getToUserIds())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().eq(CrmproductmessageEntity::getToUserIds,crmproductmessagePagination.getToUserIds());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getProductVersion())){
            crmproductmessageNum++;
            // Version is matched as a substring, while type, send type and recipient ids must
            // match exactly.
            crmproductmessageQueryWrapper.lambda().like(CrmproductmessageEntity::getProductVersion,crmproductmessagePagination.getProductVersion());
        }

        if(AllIdList.size() > 0)
            crmproductmessageQueryWrapper.lambda().in(CrmproductmessageEntity::getId, AllIdList);
        // With no sort field, rows come back in descending id order.
        if(StringUtils.isEmpty(crmproductmessagePagination.getSidx())){
            crmproductmessageQueryWrapper.lambda().orderByDesc(CrmproductmessageEntity::getId);
        }else {
            try {
                String sidx = crmproductmessagePagination.getSidx();
                CrmproductmessageEntity crmproductmessageEntity = new CrmproductmessageEntity();
                // sidx must name a field declared on the entity. Its @TableField value is the
                // column that gets sorted. An unknown field name is printed, and the query then
                // takes the default order by id.
                Field declaredField = crmproductmessageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A declared field without @TableField is sent to the same fallback as an unknown
                // name, because no column can be derived from it.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Sort direction is compared ignoring case, so "ASC" and "asc" both sort ascending
                // and any other value sorts descending. The column name comes from the annotation,
                // not from the request.
                crmproductmessageQueryWrapper =  "asc".equals(crmproductmessagePagination.getSort().toLowerCase())? crmproductmessageQueryWrapper.orderByAsc(value):crmproductmessageQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmproductmessageQueryWrapper.lambda().orderByDesc(CrmproductmessageEntity::getId);
            }
        }
        if(total>0&&AllIdList.size()>0||total==0){
            // The page is built from currentPage and pageSize. this.page runs the count and the
            // page query, and setData stores the rows and total on the pagination object and
            // returns the rows.
            Page<CrmproductmessageEntity> page = new Page<>(crmproductmessagePagination.getCurrentPage(), crmproductmessagePagination.getPageSize());
            IPage<CrmproductmessageEntity> userIPage = this.page(page, crmproductmessageQueryWrapper);
            return crmproductmessagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<CrmproductmessageEntity>list=new ArrayList<>();
            return crmproductmessagePagination.setData(list,list.size());
        }
    }

    @Override
    public List<CrmproductmessageEntity> getTypeList(CrmproductmessagePagination crmproductmessagePagination, String dataType) {
        String userId=userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total = 0;

        int crmproductmessageNum = 0;
        QueryWrapper<CrmproductmessageEntity> crmproductmessageQueryWrapper = new QueryWrapper<>();
        //判断关键词
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getTitle())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().like(CrmproductmessageEntity::getTitle,crmproductmessagePagination.getTitle());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getSendType())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().eq(CrmproductmessageEntity::getSendType,crmproductmessagePagination.getSendType());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getToUserIds())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().eq(CrmproductmessageEntity::getToUserIds,crmproductmessagePagination.getToUserIds());
        }
        if (StringUtils.isNotEmpty(crmproductmessagePagination.getProductVersion())){
            crmproductmessageNum++;
            crmproductmessageQueryWrapper.lambda().like(CrmproductmessageEntity::getProductVersion,crmproductmessagePagination.getProductVersion());
        }

        if(AllIdList.size() > 0)
            crmproductmessageQueryWrapper.lambda().in(CrmproductmessageEntity::getId, AllIdList);
        if(StringUtils.isEmpty(crmproductmessagePagination.getSidx())){
            crmproductmessageQueryWrapper.lambda().orderByDesc(CrmproductmessageEntity::getId);
        }else {
            try {
                String sidx = crmproductmessagePagination.getSidx();
                CrmproductmessageEntity crmproductmessageEntity = new CrmproductmessageEntity();
                Field declaredField = crmproductmessageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmproductmessageQueryWrapper =  "asc".equals(crmproductmessagePagination.getSort().toLowerCase())? crmproductmessageQueryWrapper.orderByAsc(value):crmproductmessageQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmproductmessageQueryWrapper.lambda().orderByDesc(CrmproductmessageEntity::getId);
            }
        }
        // Only the exact string "0" gives a paged result. Any other value, including null, returns
        // every matching row with no paging and leaves the pagination total unset.
        if("0".equals(dataType)){
            if(total>0&&AllIdList.size()>0||total==0){
                Page<CrmproductmessageEntity> page = new Page<>(crmproductmessagePagination.getCurrentPage(), crmproductmessagePagination.getPageSize());
                IPage<CrmproductmessageEntity> userIPage = this.page(page, crmproductmessageQueryWrapper);
                return crmproductmessagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmproductmessageEntity>list=new ArrayList<>();
                return crmproductmessagePagination.setData(list,list.size());
            }
        }else {
            return this.list(crmproductmessageQueryWrapper);
        }
    }

    @Override
    public CrmproductmessageEntity getInfo(String id) {
        QueryWrapper<CrmproductmessageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmproductmessageEntity::getId, id);
        // Returns null when no row has this id. update and sendRelease rely on that null to do
        // nothing.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(CrmproductmessageCrForm crmproductmessageCrForm) {
        String mainId = RandomUtil.uuId();
        CrmproductmessageEntity entity = JsonUtil.getJsonToBean(crmproductmessageCrForm, CrmproductmessageEntity.class);
        String sendRange=entity.getSendRange();
        if("user".equals(entity.getSendType())){
            // The send range is expanded into users. Their ids are joined with commas, so users u1
            // and u2 give "u1,u2", and an empty range gives an empty string.
            List<UserEntity> rangeUserList = rangeService.getRangeUserList(sendRange);
            List<String> ids = rangeUserList.stream().map(UserEntity::getId).collect(Collectors.toList());
            // For any send type other than "user", toUserIds keeps whatever value the form
            // carried.
            entity.setToUserIds(String.join(",",ids));
        }
        // The id is set after the JSON copy, so an id in the form is always replaced by the new
        // one.
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, CrmproductmessageUpForm crmproductmessageUpForm) {
        UserInfo userInfo = userProvider.get();
        // The stored record is read only to confirm the id exists. The values written come
        // entirely from the submitted form.
        CrmproductmessageEntity entity = getInfo(id);
        if (entity != null) {
            CrmproductmessageEntity subentity = JsonUtil.getJsonToBean(crmproductmessageUpForm, CrmproductmessageEntity.class);
            // Recipients are recomputed from the send type and range in the submitted form.
            String sendRange=subentity.getSendRange();
            if("user".equals(subentity.getSendType())){
                List<UserEntity> rangeUserList = rangeService.getRangeUserList(sendRange);
                List<String> ids = rangeUserList.stream().map(UserEntity::getId).collect(Collectors.toList());
                subentity.setToUserIds(String.join(",",ids));
            }
            // The row written is the one with the given id. Nothing happens when no record has
            // that id.
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    @Override
    public void sendRelease(String id) {
        CrmproductmessageEntity entity = getInfo(id);
        UserInfo userInfo = userProvider.get();
        if (entity != null) {
            List<String> userIds = new ArrayList<>();
            //发送用户为空，发送给全部用户
            switch (entity.getSendType()) {
                // For "user", the stored comma list is split into ids. When it is empty, the
                // notice goes to every user id that userService returns.
                case "user":
                    if (StringUtil.isNotEmpty(entity.getToUserIds())){
                        userIds.addAll(Arrays.asList(entity.getToUserIds().split(",")));
                    }else {
                        userIds.addAll(userService.getListId());
                    }
                    break;
                // "@ALL" and every other send type leave userIds empty; for "@ALL" the audience is
                // expressed by the send type passed at the call below.
                case "@ALL":
                default:
                    break;
            }
            String content = "标题：" + entity.getTitle();
            String title = "发文：有新收到的版本公告等待您的阅读。";
            // Both links put the record id in the id and msg_id parameters, and type=1 is added,
            // so a client can open this announcement from the notice.
            String appurl = "/#/pages/notice/productversionindex?id="+entity.getId()+"&msg_id="+entity.getId()+"&type=1";
            String pcurl = "/#/crm/crmproductmessage?id="+entity.getId()+"&msg_id="+entity.getId()+"&type=1";

            // Only the exact value "@ALL" is sent as a broadcast. Every other type, including ones
            // the switch left with no ids, is sent as "user".
            if(entity.getSendType().equals("@ALL")){
                messageService.newSendMessage("公告", "noticeMessage",title, content, appurl,pcurl,userIds,"@ALL");
            }else{
                messageService.newSendMessage("公告", "noticeMessage",title, content, appurl,pcurl,userIds,"user");
            }
            // The record is updated only after newSendMessage returns, so an exception while
            // sending leaves enabledMark and the modifier fields unchanged.
            entity.setEnabledMark(1);
            entity.setLastModifyTime(new Date());
            entity.setLastModifyUserId(userInfo.getUserId());
            this.updateById(entity);
        }
    }

    @Override
    @DSTransactional
    public void delete(CrmproductmessageEntity entity) {
        // A null entity is ignored. Otherwise the row is removed by its id alone, and the rest of
        // the entity's fields are not used.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<CrmproductmessageEntity> getNoticeListByType(Pagination pagination, String type) {
        UserInfo userInfo = userProvider.get();
        boolean flag = false;
        QueryWrapper<CrmproductmessageEntity> queryWrapper = new QueryWrapper<>();
        //定义查询条件
        queryWrapper.lambda().eq(CrmproductmessageEntity::getEnabledMark, 1);
        // 全部人员
        queryWrapper.lambda().and(wrapper -> wrapper.like(CrmproductmessageEntity::getToUserIds, userInfo.getUserId())
                .or().isNull(CrmproductmessageEntity::getToUserIds)
                .or().eq(CrmproductmessageEntity::getToUserIds, "")
                .or().eq(CrmproductmessageEntity::getToUserIds, "@All")
        );
        if (!StringUtils.isEmpty(pagination.getKeyword())) {
            flag = true;
            queryWrapper.lambda().like(CrmproductmessageEntity::getTitle, pagination.getKeyword());
        }
        //状态排序 未读排在前面  然后创建时间
        queryWrapper.lambda().orderByAsc(CrmproductmessageEntity::getEnabledMark)
                .orderByDesc(CrmproductmessageEntity::getCreatorTime);
        // With a keyword, last modify time is added as the final sort key, after creation time.
        if (flag) {
            queryWrapper.lambda().orderByDesc(CrmproductmessageEntity::getLastModifyTime);
        }
        Page<CrmproductmessageEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<CrmproductmessageEntity> iPage = this.page(page, queryWrapper);
        // The total is read from the page object handed to this.page, not from iPage.
        return pagination.setData(iPage.getRecords(), page.getTotal());
    }
}
