/*
 * Lists, reads, creates, updates and deletes CrmWorkitemInnovateEntity records through
 * MyBatis-Plus. Both listing methods add an optional name substring filter and an exact creator
 * user id filter. They then order by a column named in the request, or by id descending, and run
 * the query either one page at a time or, in getTypeList, over every match. Single-record reads
 * and writes go straight to the inherited ServiceImpl methods.
 */
package com.zenrelix.workitem.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workitem.entity.CrmWorkitemInnovateEntity;
import com.zenrelix.workitem.mapper.CrmWorkitemInnovateMapper;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovatePagination;
import com.zenrelix.workitem.service.CrmWorkitemInnovateService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; page, list, getOne, save, updateById and removeById come from the
 * ServiceImpl base bound to CrmWorkitemInnovateMapper.
 */
@Service
public class CrmWorkitemInnovateServiceImpl extends ServiceImpl<CrmWorkitemInnovateMapper, CrmWorkitemInnovateEntity> implements CrmWorkitemInnovateService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records matching the request filters; there is no permission step or
     * date range here, and the default order is by id rather than creation time.
     */
    @Override
    public List<CrmWorkitemInnovateEntity> getList(CrmWorkitemInnovatePagination crmWorkitemInnovatePagination){
        String userId=userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemInnovateNum=0;
        QueryWrapper<CrmWorkitemInnovateEntity> crmWorkitemInnovateQueryWrapper = new QueryWrapper<>();

        // Name matches as a substring through like, while the creator user id below must match
        // exactly; an empty value adds no condition.
        if(StringUtils.isNotEmpty(crmWorkitemInnovatePagination.getName())){
            crmWorkitemInnovateNum++;
            crmWorkitemInnovateQueryWrapper.lambda().like(CrmWorkitemInnovateEntity::getName, crmWorkitemInnovatePagination.getName() );
        }
        if(StringUtils.isNotEmpty(crmWorkitemInnovatePagination.getCreatorUserId())){
            crmWorkitemInnovateNum++;
            crmWorkitemInnovateQueryWrapper.lambda().eq(CrmWorkitemInnovateEntity::getCreatorUserId, crmWorkitemInnovatePagination.getCreatorUserId() );
        }
        if(AllIdList.size()>0){
            crmWorkitemInnovateQueryWrapper.lambda().in(CrmWorkitemInnovateEntity::getId, AllIdList);
        }
        // Without a sort column, records come back by id in descending order.
        if(StringUtils.isEmpty(crmWorkitemInnovatePagination.getSidx())){
            crmWorkitemInnovateQueryWrapper.lambda().orderByDesc(CrmWorkitemInnovateEntity::getId );
        }else{
            try {
                String sidx = crmWorkitemInnovatePagination.getSidx();
                CrmWorkitemInnovateEntity crmWorkitemInnovateEntity = new CrmWorkitemInnovateEntity();
                // Only an entity field name carrying @TableField is accepted: an unknown name or
                // an unannotated field lands in the catch below, which falls back to id
                // descending, and the annotation's column name is what reaches ORDER BY.
                Field declaredField = crmWorkitemInnovateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                // toLowerCase makes "ASC" and "asc" equivalent; any other value, such as "desc" or
                // "x", sorts descending.
                if("asc".equals(crmWorkitemInnovatePagination.getSort().toLowerCase())){
                    crmWorkitemInnovateQueryWrapper = crmWorkitemInnovateQueryWrapper.orderByAsc(value);
                }else{
                    crmWorkitemInnovateQueryWrapper = crmWorkitemInnovateQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                // An unknown field name is printed, and the default order is used.
                e.printStackTrace();
                crmWorkitemInnovateQueryWrapper.lambda().orderByDesc(CrmWorkitemInnovateEntity::getId );
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and page size come from the request; the page records and the total row
            // count are passed to setData, whose result is returned.
            Page<CrmWorkitemInnovateEntity> page = new Page<>(crmWorkitemInnovatePagination.getCurrentPage(), crmWorkitemInnovatePagination.getPageSize());
            IPage<CrmWorkitemInnovateEntity> userIPage = this.page(page, crmWorkitemInnovateQueryWrapper);
            return crmWorkitemInnovatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<CrmWorkitemInnovateEntity> list=new ArrayList<>();
            return crmWorkitemInnovatePagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList; dataType then selects a paged result or a
     * full result.
     */
    @Override
    public List<CrmWorkitemInnovateEntity> getTypeList(CrmWorkitemInnovatePagination crmWorkitemInnovatePagination,String dataType){
        String userId=userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemInnovateNum=0;
        QueryWrapper<CrmWorkitemInnovateEntity> crmWorkitemInnovateQueryWrapper = new QueryWrapper<>();

        if(StringUtils.isNotEmpty(crmWorkitemInnovatePagination.getName())){
            crmWorkitemInnovateNum++;
            crmWorkitemInnovateQueryWrapper.lambda().like(CrmWorkitemInnovateEntity::getName, crmWorkitemInnovatePagination.getName() );
        }
        if(StringUtils.isNotEmpty(crmWorkitemInnovatePagination.getCreatorUserId())){
            crmWorkitemInnovateNum++;
            crmWorkitemInnovateQueryWrapper.lambda().eq(CrmWorkitemInnovateEntity::getCreatorUserId, crmWorkitemInnovatePagination.getCreatorUserId() );
        }
        if(AllIdList.size()>0){
            crmWorkitemInnovateQueryWrapper.lambda().in(CrmWorkitemInnovateEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmWorkitemInnovatePagination.getSidx())){
            crmWorkitemInnovateQueryWrapper.lambda().orderByDesc(CrmWorkitemInnovateEntity::getId );
        }else{
            try {
                String sidx = crmWorkitemInnovatePagination.getSidx();
                CrmWorkitemInnovateEntity crmWorkitemInnovateEntity = new CrmWorkitemInnovateEntity();
                Field declaredField = crmWorkitemInnovateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                if("asc".equals(crmWorkitemInnovatePagination.getSort().toLowerCase())){
                    crmWorkitemInnovateQueryWrapper = crmWorkitemInnovateQueryWrapper.orderByAsc(value);
                }else{
                    crmWorkitemInnovateQueryWrapper = crmWorkitemInnovateQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemInnovateQueryWrapper.lambda().orderByDesc(CrmWorkitemInnovateEntity::getId );
            }
        }
        // Only the exact string "0" pages the query; any other value, null included, returns all
        // matching rows without paging and without setData.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmWorkitemInnovateEntity> page = new Page<>(crmWorkitemInnovatePagination.getCurrentPage(), crmWorkitemInnovatePagination.getPageSize());
                IPage<CrmWorkitemInnovateEntity> userIPage = this.page(page, crmWorkitemInnovateQueryWrapper);
                return crmWorkitemInnovatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmWorkitemInnovateEntity> list=new ArrayList<>();
                return crmWorkitemInnovatePagination.setData(list, list.size());
            }
        }else{
            List<CrmWorkitemInnovateEntity> list = this.list(crmWorkitemInnovateQueryWrapper);
            return list;
        }
    }

    /**
     * Fetches by primary key; getOne returns null when no row has this id.
     */
    @Override
    public CrmWorkitemInnovateEntity getInfo(String id){
        QueryWrapper<CrmWorkitemInnovateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmWorkitemInnovateEntity::getId,id);
        return this.getOne(queryWrapper);
    }
    @Override
    public void create(CrmWorkitemInnovateEntity entity){
        this.save(entity);
    }

    /**
     * Forces the entity's id to the given id, then updates that row; the result is true when a row
     * was affected.
     */
    @Override
    public boolean update(String id, CrmWorkitemInnovateEntity entity){
        entity.setId(id);
        return  this.updateById(entity);
    }


    /**
     * A null entity is skipped; otherwise the row with the entity's id is deleted.
     */
    @Override
    public void delete(CrmWorkitemInnovateEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
