package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCopyrightEntity;
import com.zenrelix.crm.mapper.CrmCopyrightMapper;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightCrForm;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightPagination;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightUpForm;
import com.zenrelix.crm.service.CrmCopyrightService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; inherited MyBatis-Plus methods such as page, list, getOne, save, updateById
 * and removeById do the actual database work against the crm_copyright entity.
 */
@Service
public class CrmCopyrightServiceImpl extends ServiceImpl<CrmCopyrightMapper, CrmCopyrightEntity> implements CrmCopyrightService {


    /**
     * Supplies the signed-in user's id, organization id and administrator flag for permission
     * checks and audit stamps.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the data-permission conditions applied to non-administrator queries.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Returns one page of records and writes the records and the matching total back into the
     * pagination object through setData.
     */
    @Override
    public  List<CrmCopyrightEntity> getList(CrmCopyrightPagination crmCopyrightPagination){
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<String>();
        int total=0;
        int crmCopyrightNum=0;
        QueryWrapper<CrmCopyrightEntity> crmCopyrightQueryWrapper=new QueryWrapper<>();

        //非管理员按数据权限过滤
        if(!userProvider.get().getIsAdministrator()){
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCopyrightQueryWrapper,crmCopyrightPagination.getMenuId(),"crm_copyright"));
            // An empty condition means the user has no data rights for this menu, so an empty list
            // comes back and setData is never called.
            if(ObjectUtil.isEmpty(crmCustomerVerifyObj)){
                return new ArrayList<>();
            }
            // Every later filter and the sort are added to this returned wrapper, so they narrow
            // the permitted rows rather than replace them.
            crmCopyrightQueryWrapper=(QueryWrapper<CrmCopyrightEntity>)crmCustomerVerifyObj;
            crmCopyrightNum++;
        }

        //筛选创建时间
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getCreatorTime())) {
            crmCopyrightNum++;
            // The creator-time filter needs a list of at least two epoch-millisecond strings;
            // fewer elements would throw.
            List<String> CreatorTimeList=(List)(crmCopyrightPagination.getCreatorTime());
            Long fir =Long.valueOf(CreatorTimeList.get(0));
            Long sec =Long.valueOf(CreatorTimeList.get(1));
            // The start is used as the exact instant, but the end is cut to its calendar day and
            // set to 23:59:59. An end value at any hour of a day therefore still includes every
            // record created later that day.
            crmCopyrightQueryWrapper.lambda().ge(CrmCopyrightEntity::getCreatorTime, new Date(fir)).le(CrmCopyrightEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        // Issue date uses the same two-value range with the same end-of-day rounding.
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getIssueDate())) {
            crmCopyrightNum++;
            List<String> IssueDateList=(List)(crmCopyrightPagination.getIssueDate());
            Long fir =Long.valueOf(IssueDateList.get(0));
            Long sec =Long.valueOf(IssueDateList.get(1));
            crmCopyrightQueryWrapper.lambda().ge(CrmCopyrightEntity::getIssueDate, new Date(fir)).le(CrmCopyrightEntity::getIssueDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getSoftwareName())) {
            crmCopyrightNum++;
            // like matches the text anywhere in the name, not only as a whole name.
            crmCopyrightQueryWrapper.lambda().like(CrmCopyrightEntity::getSoftwareName, crmCopyrightPagination.getSoftwareName());
        }
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getDevelopmentManagerId())) {
            crmCopyrightNum++;
            // The manager id also goes through like, so a partial id matches every id that
            // contains it.
            crmCopyrightQueryWrapper.lambda().like(CrmCopyrightEntity::getDevelopmentManagerId, crmCopyrightPagination.getDevelopmentManagerId());
        }

        if(CollectionUtil.isNotEmpty(crmCopyrightPagination.getCompanyIdList())){
            crmCopyrightNum++;
            // Restricts results to the listed company ids; an empty or null list adds no
            // condition.
            crmCopyrightQueryWrapper.lambda().in(CrmCopyrightEntity::getCompanyId, crmCopyrightPagination.getCompanyIdList());
        }



        if(AllIdList.size()>0){
            crmCopyrightQueryWrapper.lambda().in(CrmCopyrightEntity::getId,AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(crmCopyrightPagination.getSidx())) {
            // With no sort field given, the newest records come first.
            crmCopyrightQueryWrapper.lambda().orderByDesc(CrmCopyrightEntity::getCreatorTime);
        } else {
            try {
                String sidx=crmCopyrightPagination.getSidx();
                CrmCopyrightEntity crmCopyrightEntity=new CrmCopyrightEntity();
                // Sidx must be a declared field name of CrmCopyrightEntity, not a column name. The
                // field's @TableField value becomes the ORDER BY column, so the field must carry
                // that annotation. An unknown name is printed, and the default order is used.
                Field declaredField = crmCopyrightEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = tableField.value();

                // The sort value must be non-null whenever a sort field is set, since toLowerCase
                // is called on it. Any value other than asc, in any letter case, sorts descending.
                crmCopyrightQueryWrapper = "asc".equals(crmCopyrightPagination.getSort().toLowerCase())?crmCopyrightQueryWrapper.orderByAsc(sidx):crmCopyrightQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                // After a failed field lookup the query still runs, with the default newest-first
                // order.
                e.printStackTrace();
                crmCopyrightQueryWrapper.lambda().orderByDesc(CrmCopyrightEntity::getCreatorTime);
            }
        }

        if ((total>0 && AllIdList.size()>0) || total==0){
            // MyBatis-Plus turns the current page and page size into a LIMIT query and also counts
            // every matching row for the total.
            Page<CrmCopyrightEntity> page = new Page<>(crmCopyrightPagination.getCurrentPage(), crmCopyrightPagination.getPageSize());
            IPage<CrmCopyrightEntity> userIPage = this.page(page, crmCopyrightQueryWrapper);
            return crmCopyrightPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<CrmCopyrightEntity> list=new ArrayList<>();
            return crmCopyrightPagination.setData(list, list.size());
        }

    }

    /**
     * Applies the same permission, filter and sort rules as getList; dataType then chooses between
     * one page and every matching row.
     */
    @Override
    public  List<CrmCopyrightEntity> getTypeList(CrmCopyrightPagination crmCopyrightPagination, String dataType){
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<String>();
        int total=0;
        int crmCopyrightNum=0;
        QueryWrapper<CrmCopyrightEntity> crmCopyrightQueryWrapper=new QueryWrapper<>();

        //非管理员按数据权限过滤
        if(!userProvider.get().getIsAdministrator()){
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCopyrightQueryWrapper,crmCopyrightPagination.getMenuId(),"crm_copyright"));
            if(ObjectUtil.isEmpty(crmCustomerVerifyObj)){
                return new ArrayList<>();
            }
            crmCopyrightQueryWrapper=(QueryWrapper<CrmCopyrightEntity>)crmCustomerVerifyObj;
            crmCopyrightNum++;
        }

        //筛选创建时间
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getCreatorTime())) {
            crmCopyrightNum++;
            List<String> CreatorTimeList=(List)(crmCopyrightPagination.getCreatorTime());
            Long fir =Long.valueOf(CreatorTimeList.get(0));
            Long sec =Long.valueOf(CreatorTimeList.get(1));
            crmCopyrightQueryWrapper.lambda().ge(CrmCopyrightEntity::getCreatorTime, new Date(fir)).le(CrmCopyrightEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getIssueDate())) {
            crmCopyrightNum++;
            List<String> IssueDateList=(List)(crmCopyrightPagination.getIssueDate());
            Long fir =Long.valueOf(IssueDateList.get(0));
            Long sec =Long.valueOf(IssueDateList.get(1));
            crmCopyrightQueryWrapper.lambda().ge(CrmCopyrightEntity::getIssueDate, new Date(fir)).le(CrmCopyrightEntity::getIssueDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getSoftwareName())) {
            crmCopyrightNum++;
            crmCopyrightQueryWrapper.lambda().like(CrmCopyrightEntity::getSoftwareName, crmCopyrightPagination.getSoftwareName());
        }
        if(StringUtils.isNotEmpty(crmCopyrightPagination.getDevelopmentManagerId())) {
            crmCopyrightNum++;
            crmCopyrightQueryWrapper.lambda().like(CrmCopyrightEntity::getDevelopmentManagerId, crmCopyrightPagination.getDevelopmentManagerId());
        }

        if(CollectionUtil.isNotEmpty(crmCopyrightPagination.getCompanyIdList())){
            crmCopyrightNum++;
            crmCopyrightQueryWrapper.lambda().in(CrmCopyrightEntity::getCompanyId, crmCopyrightPagination.getCompanyIdList());
        }



        if(AllIdList.size()>0){
            crmCopyrightQueryWrapper.lambda().in(CrmCopyrightEntity::getId,AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(crmCopyrightPagination.getSidx())) {
            crmCopyrightQueryWrapper.lambda().orderByDesc(CrmCopyrightEntity::getCreatorTime);
        } else {
            try {
                String sidx=crmCopyrightPagination.getSidx();
                CrmCopyrightEntity crmCopyrightEntity=new CrmCopyrightEntity();
                // Uses the same field-name-to-column lookup as getList, so only annotated entity
                // fields are valid sort keys.
                Field declaredField = crmCopyrightEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = tableField.value();

                // As in getList, a null sort value with a sort field set would fail here.
                crmCopyrightQueryWrapper = "asc".equals(crmCopyrightPagination.getSort().toLowerCase())?crmCopyrightQueryWrapper.orderByAsc(sidx):crmCopyrightQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCopyrightQueryWrapper.lambda().orderByDesc(CrmCopyrightEntity::getCreatorTime);
            }
        }

        //dataType为"0"时分页查询，否则返回全部
        if("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmCopyrightEntity> page = new Page<>(crmCopyrightPagination.getCurrentPage(), crmCopyrightPagination.getPageSize());
                IPage<CrmCopyrightEntity> userIPage = this.page(page, crmCopyrightQueryWrapper);
                return crmCopyrightPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCopyrightEntity> list = new ArrayList<>();
                return crmCopyrightPagination.setData(list, list.size());
            }
        } else{
            // This branch returns every permitted, filtered row without paging and leaves the
            // pagination object's data and total untouched.
            return this.list(crmCopyrightQueryWrapper);
        }

    }

    /**
     * Looks up one record by primary key and returns null when no row matches; update depends on
     * that null.
     */
    @Override
    public  CrmCopyrightEntity getInfo(String id){
        QueryWrapper<CrmCopyrightEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCopyrightEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @Transactional
    public void create(CrmCopyrightCrForm crmCopyrightCrForm){
        UserInfo userInfo = userProvider.get();
        // A new random UUID becomes the primary key, so any id sent in the form is replaced.
        String mainId=RandomUtil.uuId();
        // The creator and time are set on the form before conversion, so the JSON copy carries
        // them into the entity.
        crmCopyrightCrForm.setCreatorUserId(userInfo.getUserId());
        crmCopyrightCrForm.setCreatorTime(DateUtil.getNow());
        CrmCopyrightEntity entity= JsonUtil.getJsonToBean(crmCopyrightCrForm,CrmCopyrightEntity.class);
        entity.setId(mainId);
        // The company always comes from the creator's organization, overriding any company id in
        // the form.
        entity.setCompanyId(userInfo.getOrganizeId());
        this.save(entity);
    }

    @Override
    @Transactional
    public void update(String id, CrmCopyrightUpForm crmCopyrightUpForm){
        UserInfo userInfo = userProvider.get();
        // An id with no stored record makes the whole update a silent no-op.
        CrmCopyrightEntity entity=getInfo(id);
        if(entity!=null) {
            crmCopyrightUpForm.setLastModifyUserId(userInfo.getUserId());
            crmCopyrightUpForm.setLastModifyTime(DateUtil.getNow());
            // A fresh entity is built from the form rather than merged into the loaded one; only
            // the id and company id are carried over from the stored row.
            CrmCopyrightEntity subentity= JsonUtil.getJsonToBean(crmCopyrightUpForm,CrmCopyrightEntity.class);
            subentity.setId(id);
            // Copying the stored company id keeps an update from moving a record to another
            // company.
            subentity.setCompanyId(entity.getCompanyId());
            this.updateById(subentity);
        }
    }


    @Override
    @Transactional
    public void delete(CrmCopyrightEntity entity){
            if(entity!=null) {
                this.removeById(entity.getId());
            }
    }


}
