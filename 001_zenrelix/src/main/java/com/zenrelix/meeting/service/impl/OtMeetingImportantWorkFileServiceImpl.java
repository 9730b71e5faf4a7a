/*
 * Runs queries and basic create, update and delete operations on meeting file records through the
 * MyBatis-Plus base service. The two list methods build one QueryWrapper in the same fixed order:
 * optional permission conditions, then substring filters from the pagination object, then the sort
 * order. After that, getList always pages the results, while getTypeList either pages them or
 * returns every match, depending on dataType. Paged results are passed back through the pagination
 * object's setData together with the total row count, so callers read the page size and total from
 * the same object they sent in.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkFileEntity;
import com.zenrelix.meeting.mapper.OtMeetingImportantWorkFileMapper;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFilePagination;
import com.zenrelix.meeting.service.OtMeetingImportantWorkFileService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会议资料库
 */
@Service
public class OtMeetingImportantWorkFileServiceImpl extends ServiceImpl<OtMeetingImportantWorkFileMapper, OtMeetingImportantWorkFileEntity> implements OtMeetingImportantWorkFileService {

    /**
     * Supplies the current user; both list methods read the user's id and administrator flag from
     * it on every call.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a module key into extra query conditions; it is consulted only inside
     * the permission blocks of the list methods.
     */
    @Autowired
    private AuthorizeService authorizeService ;

    /**
     * Filters by year, week, upload time and file name, sorts, and returns one page of matches,
     * with the total written into the pagination object.
     */
    @Override
    public List<OtMeetingImportantWorkFileEntity> getList(OtMeetingImportantWorkFilePagination otMeetingImportantWorkFilePagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();//所有id数据
        int total = 0;//总数
        int otMeetingImportantWorkFileNum = 0;
        QueryWrapper<OtMeetingImportantWorkFileEntity> otMeetingImportantWorkFileQueryWrapper = new QueryWrapper<>();
        //模板权限
        boolean pcPermission = false;
        boolean appPermission = false;
        // Compares the jsbos-origin request header with "pc"; a missing header counts as not pc,
        // so the request takes the app branch below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Runs only when the matching flag is true and the user is not an administrator; if the
        // authorization service gives back an empty condition, the method returns an empty list
        // before any database query.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(otMeetingImportantWorkFileQueryWrapper,otMeetingImportantWorkFilePagination.getMenuId(),"otMeetingImportantWorkFile");
            Object otMeetingImportantWorkFileObj = authorizeService.getCondition(authorizeConditionModel);
            if (ObjectUtil.isEmpty(otMeetingImportantWorkFileObj)) {
                return new ArrayList<OtMeetingImportantWorkFileEntity>();
            }
            // The wrapper that comes back from the authorization service replaces the local one,
            // so every filter added below is stacked on top of the permission conditions.
            otMeetingImportantWorkFileQueryWrapper = (QueryWrapper<OtMeetingImportantWorkFileEntity>) otMeetingImportantWorkFileObj;
            otMeetingImportantWorkFileNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(otMeetingImportantWorkFileQueryWrapper,otMeetingImportantWorkFilePagination.getMenuId(),"otMeetingImportantWorkFile");
            Object otMeetingImportantWorkFileObj = authorizeService.getCondition(authorizeConditionModel);
            if (ObjectUtil.isEmpty(otMeetingImportantWorkFileObj)) {
                return new ArrayList<OtMeetingImportantWorkFileEntity>();
            }
            otMeetingImportantWorkFileQueryWrapper = (QueryWrapper<OtMeetingImportantWorkFileEntity>) otMeetingImportantWorkFileObj;
            otMeetingImportantWorkFileNum++;
        }

        // Each filter is added only when its value is non-empty and uses like, so it matches a
        // substring: a year value of 23 would match any stored year containing 23; the filters are
        // joined with AND.
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadYear())){//年份
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadYear, otMeetingImportantWorkFilePagination.getUploadYear());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadWeeek())){//周次
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadWeeek, otMeetingImportantWorkFilePagination.getUploadWeeek());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadTime())){//上传时间
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadTime, otMeetingImportantWorkFilePagination.getUploadTime());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getFileName())){//文件名称
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getFileName, otMeetingImportantWorkFilePagination.getFileName());
        }
        if (AllIdList.size() > 0) {
            otMeetingImportantWorkFileQueryWrapper.lambda().in(OtMeetingImportantWorkFileEntity::getId, AllIdList);
        }
        // With no sort field given, the newest ids come first, which keeps the paging order
        // stable.
        if(StringUtil.isEmpty(otMeetingImportantWorkFilePagination.getSidx())){
            otMeetingImportantWorkFileQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkFileEntity::getId);
        }else {
            try {
                String sidx = otMeetingImportantWorkFilePagination.getSidx();
                OtMeetingImportantWorkFileEntity otMeetingImportantWorkFileEntity = new OtMeetingImportantWorkFileEntity();
                // sidx must be the Java field name as declared on the entity class itself, not a
                // column name; getDeclaredField does not search superclasses, so an inherited
                // field name also lands in the catch below.
                Field declaredField = otMeetingImportantWorkFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The database column is taken from the field's TableField annotation, and a field
                // without that annotation is treated like an unknown field.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only the text asc, in any letter case, sorts ascending; null, desc or any other
                // value sorts descending, so sort=ASC gives ascending and sort=up gives
                // descending.
                otMeetingImportantWorkFileQueryWrapper = ("asc".equalsIgnoreCase(otMeetingImportantWorkFilePagination.getSort()))?otMeetingImportantWorkFileQueryWrapper.orderByAsc(value) : otMeetingImportantWorkFileQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                // The error is printed and the request still succeeds, falling back to descending
                // id order instead of failing.
                e.printStackTrace();
                otMeetingImportantWorkFileQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkFileEntity::getId);
            }
        }
        // With total and AllIdList at their starting values the first branch is taken, so a page
        // query runs.
        if((total > 0 && AllIdList.size() > 0) || (total == 0)){
            // Page takes the current page number and the page size from the request; this.page
            // runs both the count and the select for that page.
            Page<OtMeetingImportantWorkFileEntity> page = new Page<>(otMeetingImportantWorkFilePagination.getCurrentPage(), otMeetingImportantWorkFilePagination.getPageSize());
            IPage<OtMeetingImportantWorkFileEntity> userIPage=this.page(page,otMeetingImportantWorkFileQueryWrapper);
            // The records and the total count are handed to the pagination object, and the list
            // that setData returns becomes the method's result.
            return otMeetingImportantWorkFilePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<OtMeetingImportantWorkFileEntity> list = new ArrayList<>();
            return otMeetingImportantWorkFilePagination.setData(list,list.size());
        }
    }


    /**
     * Builds the same filtered and sorted wrapper as getList; dataType then chooses between one
     * page and the full unpaged result.
     */
    @Override
    public List<OtMeetingImportantWorkFileEntity> getTypeList(OtMeetingImportantWorkFilePagination otMeetingImportantWorkFilePagination, String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();//所有id数据
        int total = 0;//总数
        int otMeetingImportantWorkFileNum = 0;
        QueryWrapper<OtMeetingImportantWorkFileEntity> otMeetingImportantWorkFileQueryWrapper = new QueryWrapper<>();
        //模板权限
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(otMeetingImportantWorkFileQueryWrapper,otMeetingImportantWorkFilePagination.getMenuId(),"otMeetingImportantWorkFile");
            Object otMeetingImportantWorkFileObj = authorizeService.getCondition(authorizeConditionModel);
            if (ObjectUtil.isEmpty(otMeetingImportantWorkFileObj)) {
                return new ArrayList<OtMeetingImportantWorkFileEntity>();
            }
            otMeetingImportantWorkFileQueryWrapper = (QueryWrapper<OtMeetingImportantWorkFileEntity>) otMeetingImportantWorkFileObj;
            otMeetingImportantWorkFileNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(otMeetingImportantWorkFileQueryWrapper,otMeetingImportantWorkFilePagination.getMenuId(),"otMeetingImportantWorkFile");
            Object otMeetingImportantWorkFileObj = authorizeService.getCondition(authorizeConditionModel);
            if (ObjectUtil.isEmpty(otMeetingImportantWorkFileObj)) {
                return new ArrayList<OtMeetingImportantWorkFileEntity>();
            }
            otMeetingImportantWorkFileQueryWrapper = (QueryWrapper<OtMeetingImportantWorkFileEntity>) otMeetingImportantWorkFileObj;
            otMeetingImportantWorkFileNum++;
        }

        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadYear())){//年份
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadYear, otMeetingImportantWorkFilePagination.getUploadYear());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadWeeek())){//周次
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadWeeek, otMeetingImportantWorkFilePagination.getUploadWeeek());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getUploadTime())){//上传时间
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getUploadTime, otMeetingImportantWorkFilePagination.getUploadTime());
        }
        if(ObjectUtil.isNotEmpty(otMeetingImportantWorkFilePagination.getFileName())){//文件名称
            otMeetingImportantWorkFileNum++;
            otMeetingImportantWorkFileQueryWrapper.lambda().like(OtMeetingImportantWorkFileEntity::getFileName, otMeetingImportantWorkFilePagination.getFileName());
        }
        if (AllIdList.size() > 0) {
            otMeetingImportantWorkFileQueryWrapper.lambda().in(OtMeetingImportantWorkFileEntity::getId, AllIdList);
        }
        if(StringUtil.isEmpty(otMeetingImportantWorkFilePagination.getSidx())){
            otMeetingImportantWorkFileQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkFileEntity::getId);
        }else {
            try {
                String sidx = otMeetingImportantWorkFilePagination.getSidx();
                OtMeetingImportantWorkFileEntity otMeetingImportantWorkFileEntity = new OtMeetingImportantWorkFileEntity();
                Field declaredField = otMeetingImportantWorkFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The same rules as in getList apply here. sidx is a field name, and an unknown
                // name falls back to the id order.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                otMeetingImportantWorkFileQueryWrapper = ("asc".equalsIgnoreCase(otMeetingImportantWorkFilePagination.getSort()))?otMeetingImportantWorkFileQueryWrapper.orderByAsc(value) : otMeetingImportantWorkFileQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
                otMeetingImportantWorkFileQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkFileEntity::getId);
            }
        }
        // "0" returns one page, any other type returns the whole list
        if ("0".equals(dataType)) {
            // This is the same paging path as in getList: page records plus the total, stored
            // through setData.
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                Page<OtMeetingImportantWorkFileEntity> page = new Page<>(otMeetingImportantWorkFilePagination.getCurrentPage(), otMeetingImportantWorkFilePagination.getPageSize());
                IPage<OtMeetingImportantWorkFileEntity> userIPage = this.page(page, otMeetingImportantWorkFileQueryWrapper);
                return otMeetingImportantWorkFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingImportantWorkFileEntity> list = new ArrayList<>();
                return otMeetingImportantWorkFilePagination.setData(list, list.size());
            }
        }else {
            // Returns every row that matches with no paging, and the pagination object is not
            // updated, so its total is not refreshed on this path.
            return list(otMeetingImportantWorkFileQueryWrapper);
        }
    }

    /**
     * Looks up a single record by primary key, and returns null when no row has that id.
     */
    @Override
    public OtMeetingImportantWorkFileEntity getInfo(String id) {
        QueryWrapper<OtMeetingImportantWorkFileEntity> queryWrapper = new QueryWrapper<>();
        // Matching by equality on the id column is expected to yield at most one row; MyBatis-Plus
        // getOne with a wrapper throws if several rows match.
        queryWrapper.lambda().eq(OtMeetingImportantWorkFileEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; no fields are filled in or checked here.
     */
    @Override
    public void create(OtMeetingImportantWorkFileEntity entity) {
        this.save(entity);
    }

    /**
     * Returns true only when updateById reports a changed row, so an id that does not exist gives
     * false rather than an exception.
     */
    @Override
    public boolean update(String id, OtMeetingImportantWorkFileEntity entity) {
        // The id from the argument overwrites any id in the entity, so the caller's id decides
        // which row gets updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes by the entity's id; the rest of the entity's fields are ignored.
     */
    @Override
    public void delete(OtMeetingImportantWorkFileEntity entity) {
        // A null entity is silently ignored, and nothing reports whether a row was actually
        // removed.
        if(entity !=null){
            this.removeById(entity.getId());
        }
    }
}
