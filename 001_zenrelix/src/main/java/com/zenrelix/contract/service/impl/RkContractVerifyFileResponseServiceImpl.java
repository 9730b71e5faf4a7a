/*
 * Provides the service layer for contract verification file response records, built on
 * MyBatis-Plus ServiceImpl so that paging, lookup and persistence go through the mapper for
 * RkContractVerifyFileResponseEntity. getList and getTypeList build the same QueryWrapper from the
 * pagination form. Each non-empty text field adds a LIKE filter, the creator user adds an equality
 * filter and creation time adds a date range, while ordering comes from sidx and sort or falls
 * back to newest first. getInfo loads one row by id, and update uses it to check that the row
 * exists before writing. create, insertInfo, update and delete each run under @DSTransactional and
 * touch only the main table. savePaymentList and saveSubjectMatterList write child payment and
 * subject-matter rows, linked by parentId, through their own services.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractFileResponsePaymentEntity;
import com.zenrelix.contract.entity.RkContractFileResponseSubjectEntity;
import com.zenrelix.contract.entity.RkContractVerifyFileResponseEntity;
import com.zenrelix.contract.mapper.RkContractVerifyFileResponseMapper;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponsePaymentModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponseSubjectModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseCrForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponsePagination;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.service.RkContractFileResponsePaymentService;
import com.zenrelix.contract.service.RkContractFileResponseSubjectService;
import com.zenrelix.contract.service.RkContractVerifyFileResponseService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同审核文件响应
 */
@Service
public class RkContractVerifyFileResponseServiceImpl extends ServiceImpl<RkContractVerifyFileResponseMapper, RkContractVerifyFileResponseEntity> implements RkContractVerifyFileResponseService {


    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Inserts the payment child rows built in savePaymentList.
     */
    @Autowired
    private RkContractFileResponsePaymentService rkContractFileResponsePaymentService;
    /**
     * Inserts the subject-matter child rows built in saveSubjectMatterList.
     */
    @Autowired
    private RkContractFileResponseSubjectService rkContractFileResponseSubjectService;

    /**
     * Builds the filter from every filled field of the pagination form, picks an ordering, then
     * runs one paged query; the records and the matched total are handed back through the form's
     * setData, whose return value is the result.
     */
    @Override
    public List<RkContractVerifyFileResponseEntity> getList(RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>(); //需要查询的数据权限ID
        int total = 0;
        //初始条件数默认从0开始
        int rkContractVerifyFileResponseNum = 0;
        //定义一个构造器包裹类，封装查询条件
        QueryWrapper<RkContractVerifyFileResponseEntity> rkContractVerifyFileResponseQueryWrapper = new QueryWrapper<>();
        //响应xml查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getResponseXml())) {
            rkContractVerifyFileResponseNum++;
            // MyBatis-Plus like wraps the value in wildcards on both sides, so a search for abc
            // matches any response XML containing abc anywhere; all filters added below are joined
            // with AND.
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getResponseXml, rkContractVerifyFileResponsePagination.getResponseXml());
        }

        //附件id查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getAttId())) {
            rkContractVerifyFileResponseNum++;
            // The attachment id is also matched by substring, so a partial id matches every
            // attachment id that contains it.
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getAttId, rkContractVerifyFileResponsePagination.getAttId());
        }

        //合同名称查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractName())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractName, rkContractVerifyFileResponsePagination.getContractName());
        }

        //合同编号查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractCode())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractCode, rkContractVerifyFileResponsePagination.getContractCode());
        }

        //合同甲方查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractJia())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractJia, rkContractVerifyFileResponsePagination.getContractJia());
        }

        //客户地址名称查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCustomerAddressName())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getCustomerAddressName, rkContractVerifyFileResponsePagination.getCustomerAddressName());
        }

        //合同乙方查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractYi())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractYi, rkContractVerifyFileResponsePagination.getContractYi());
        }

        //合同乙方地址查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractYiAddress())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractYiAddress, rkContractVerifyFileResponsePagination.getContractYiAddress());
        }

        //合同金额查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractAmount())) {
            rkContractVerifyFileResponseNum++;
            // The amount is matched as text, not as a number: a search for 100 also matches 1000
            // and 2100.
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractAmount, rkContractVerifyFileResponsePagination.getContractAmount());
        }

        //付款说明查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getPaymentDescription())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getPaymentDescription, rkContractVerifyFileResponsePagination.getPaymentDescription());
        }

        //文件签收日期查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getAddressDate())) {
            rkContractVerifyFileResponseNum++;
            // The receipt date is compared as text with LIKE, so a partial value such as a year or
            // a year-month prefix matches every date that contains it.
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getAddressDate, rkContractVerifyFileResponsePagination.getAddressDate());
        }

        //标的物列表查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getSubjectMatterList())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getSubjectMatterList, rkContractVerifyFileResponsePagination.getSubjectMatterList());
        }

        //付款列表查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getPaymentList())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getPaymentList, rkContractVerifyFileResponsePagination.getPaymentList());
        }

        //创建者用户Id查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCreatorUserId())) {
            rkContractVerifyFileResponseNum++;
            // The creator id is the one filter that uses exact equality, so a partial id matches
            // nothing.
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .eq(RkContractVerifyFileResponseEntity::getCreatorUserId, rkContractVerifyFileResponsePagination.getCreatorUserId());
        }

        //创建时间查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCreatorTime())) {
            rkContractVerifyFileResponseNum++;
            // The range must hold at least two strings of epoch milliseconds. Index 0 is the
            // inclusive start, taken as an exact instant, and index 1 only chooses the end day.
            // Fewer entries throw IndexOutOfBoundsException and non-numeric text throws
            // NumberFormatException, and neither is caught here.
            List<String> CreatorTimeList = rkContractVerifyFileResponsePagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The upper bound is rebuilt as that day's formatted date plus 23:59:59. If the second
            // value falls at noon on some day, rows created that evening are still included.
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .ge(RkContractVerifyFileResponseEntity::getCreatorTime, new Date(fir))
                    .le(RkContractVerifyFileResponseEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //如果数据权限ID不为空，则按ID加入筛选
        if (AllIdList.size() > 0) {
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .in(RkContractVerifyFileResponseEntity::getId, AllIdList);
        }

        //下面是给的排序，如果需要可以根据实际操作需求设定排序条件
        if (StringUtils.isEmpty(rkContractVerifyFileResponsePagination.getSidx())) {
            // With no sort field given, the newest records come first.
            rkContractVerifyFileResponseQueryWrapper.lambda().orderByDesc(RkContractVerifyFileResponseEntity::getCreatorTime);
        }else{
            //按前端传来的排序字段对应的数据库列排序
            try {
                String sidx = rkContractVerifyFileResponsePagination.getSidx();
                RkContractVerifyFileResponseEntity rkContractVerifyFileResponseEntity = new RkContractVerifyFileResponseEntity();
                // sidx must match a declared field name of the entity exactly, case included. An
                // unknown name lands in the catch below, and the query then falls back to the
                // creation-time default.
                Field declaredField = rkContractVerifyFileResponseEntity.getClass().getDeclaredField(sidx);//其中一个
                declaredField.setAccessible(true);
                // Only fields that carry @TableField can be sort keys. A field without it is
                // handled like an unknown name. The annotation value is the column name used in
                // ORDER BY, not the Java field name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // Worked case: sidx contractName on a field annotated
                // @TableField("contract_name"), with sort ASC, yields ORDER BY contract_name ASC.
                String value = tableField.value();//获取字段注解value值

                //前端传来的asc改成升序，传其他的都是降序排序
                rkContractVerifyFileResponseQueryWrapper = "asc".equals(rkContractVerifyFileResponsePagination.getSort().toLowerCase())?rkContractVerifyFileResponseQueryWrapper.orderByAsc(value):rkContractVerifyFileResponseQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Only NoSuchFieldException is handled here; its stack trace goes to standard
                // error, and any other exception from this block reaches the caller.
                rkContractVerifyFileResponseQueryWrapper.lambda().orderByDesc(RkContractVerifyFileResponseEntity::getCreatorTime);
            }
        }

        //如果total大于0并且通过关键词搜索获得到了数据的情况下，才进行分页查询
        if((total>0 && AllIdList.size()>0) || total==0){
            // MyBatis-Plus Page counts currentPage from 1, and this.page applies the filters and
            // ordering built above to one page of pageSize rows.
            Page<RkContractVerifyFileResponseEntity> page = new Page<>(rkContractVerifyFileResponsePagination.getCurrentPage(), rkContractVerifyFileResponsePagination.getPageSize());
            IPage<RkContractVerifyFileResponseEntity> userIPage = this.page(page, rkContractVerifyFileResponseQueryWrapper);
            // setData receives this page's records together with the total number of rows that the
            // filters matched.
            return rkContractVerifyFileResponsePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            //否则返回空列表
            List<RkContractVerifyFileResponseEntity> list = new ArrayList<>();
            return rkContractVerifyFileResponsePagination.setData(list, list.size());
        }
    }



    /**
     * Applies the same filters and ordering as getList, then dataType decides the shape of the
     * result. The value "0" returns one page, as getList does, while any other value, null
     * included, returns every matching row with no paging.
     */
    @Override
    public List<RkContractVerifyFileResponseEntity> getTypeList(RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>(); //需要查询的数据权限ID
        int total = 0;
        //初始条件数默认从0开始
        int rkContractVerifyFileResponseNum = 0;
        //定义一个构造器包裹类，封装查询条件
        QueryWrapper<RkContractVerifyFileResponseEntity> rkContractVerifyFileResponseQueryWrapper = new QueryWrapper<>();
        //响应xml查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getResponseXml())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getResponseXml, rkContractVerifyFileResponsePagination.getResponseXml());
        }

        //附件id查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getAttId())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getAttId, rkContractVerifyFileResponsePagination.getAttId());
        }

        //合同名称查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractName())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractName, rkContractVerifyFileResponsePagination.getContractName());
        }

        //合同编号查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractCode())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractCode, rkContractVerifyFileResponsePagination.getContractCode());
        }

        //合同甲方查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractJia())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractJia, rkContractVerifyFileResponsePagination.getContractJia());
        }

        //客户地址名称查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCustomerAddressName())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getCustomerAddressName, rkContractVerifyFileResponsePagination.getCustomerAddressName());
        }

        //合同乙方查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractYi())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractYi, rkContractVerifyFileResponsePagination.getContractYi());
        }

        //合同乙方地址查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractYiAddress())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractYiAddress, rkContractVerifyFileResponsePagination.getContractYiAddress());
        }

        //合同金额查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getContractAmount())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getContractAmount, rkContractVerifyFileResponsePagination.getContractAmount());
        }

        //付款说明查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getPaymentDescription())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getPaymentDescription, rkContractVerifyFileResponsePagination.getPaymentDescription());
        }

        //文件签收日期查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getAddressDate())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getAddressDate, rkContractVerifyFileResponsePagination.getAddressDate());
        }

        //标的物列表查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getSubjectMatterList())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getSubjectMatterList, rkContractVerifyFileResponsePagination.getSubjectMatterList());
        }

        //付款列表查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getPaymentList())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda().like(RkContractVerifyFileResponseEntity::getPaymentList, rkContractVerifyFileResponsePagination.getPaymentList());
        }

        //创建者用户Id查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCreatorUserId())) {
            rkContractVerifyFileResponseNum++;
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .eq(RkContractVerifyFileResponseEntity::getCreatorUserId, rkContractVerifyFileResponsePagination.getCreatorUserId());
        }

        //创建时间查询
        if (StringUtils.isNotEmpty(rkContractVerifyFileResponsePagination.getCreatorTime())) {
            rkContractVerifyFileResponseNum++;
            List<String> CreatorTimeList = rkContractVerifyFileResponsePagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .ge(RkContractVerifyFileResponseEntity::getCreatorTime, new Date(fir))
                    .le(RkContractVerifyFileResponseEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //如果数据权限ID不为空，则按ID加入筛选
        if (AllIdList.size() > 0) {
            rkContractVerifyFileResponseQueryWrapper.lambda()
                    .in(RkContractVerifyFileResponseEntity::getId, AllIdList);
        }

        //下面是给的排序，如果需要可以根据实际操作需求设定排序条件
        if (StringUtils.isEmpty(rkContractVerifyFileResponsePagination.getSidx())) {
            rkContractVerifyFileResponseQueryWrapper.lambda().orderByDesc(RkContractVerifyFileResponseEntity::getCreatorTime);
        }else{
            //按前端传来的排序字段对应的数据库列排序
            try {
                String sidx = rkContractVerifyFileResponsePagination.getSidx();
                RkContractVerifyFileResponseEntity rkContractVerifyFileResponseEntity = new RkContractVerifyFileResponseEntity();
                // Follows the same lookup rule as getList: sidx must name a declared entity field
                // that carries @TableField, or the ordering falls back to newest first.
                Field declaredField = rkContractVerifyFileResponseEntity.getClass().getDeclaredField(sidx);//其中一个
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();//获取字段注解value值

                //前端传来的asc改成升序，传其他的都是降序排序
                rkContractVerifyFileResponseQueryWrapper = "asc".equals(rkContractVerifyFileResponsePagination.getSort().toLowerCase())?rkContractVerifyFileResponseQueryWrapper.orderByAsc(value):rkContractVerifyFileResponseQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractVerifyFileResponseQueryWrapper.lambda().orderByDesc(RkContractVerifyFileResponseEntity::getCreatorTime);
            }
        }

        // The constant comes first in the comparison, so a null dataType takes the unpaged branch
        // instead of throwing.
        if("0".equals(dataType)){
            //如果total大于0并且通过关键词搜索获得到了数据的情况下，才进行分页查询
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<RkContractVerifyFileResponseEntity> page = new Page<>(rkContractVerifyFileResponsePagination.getCurrentPage(), rkContractVerifyFileResponsePagination.getPageSize());
                IPage<RkContractVerifyFileResponseEntity> userIPage = this.page(page, rkContractVerifyFileResponseQueryWrapper);
                return rkContractVerifyFileResponsePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                //否则返回空列表
                List<RkContractVerifyFileResponseEntity> list = new ArrayList<>();
                return rkContractVerifyFileResponsePagination.setData(list, list.size());
            }
        }else{
            // list(wrapper) returns every matching row in the chosen order; currentPage and
            // pageSize are ignored, and setData is not called, so no total is recorded on the
            // pagination form.
            return this.list(rkContractVerifyFileResponseQueryWrapper);
        }
    }

    /**
     * Returns the single row whose id equals the argument, or null when no row matches; by
     * default, MyBatis-Plus getOne with a wrapper throws when more than one row matches.
     */
    @Override
    public RkContractVerifyFileResponseEntity getInfo(String id) {
        QueryWrapper<RkContractVerifyFileResponseEntity> queryWrapper= new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractVerifyFileResponseEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(RkContractVerifyFileResponseCrForm rkContractVerifyFileResponseCrForm) {
        //创建的时候生成对应id
        String mainId = RandomUtil.uuId();
        RkContractVerifyFileResponseEntity entity = JsonUtil.getJsonToBean(rkContractVerifyFileResponseCrForm, RkContractVerifyFileResponseEntity.class);
        entity.setId(mainId);
        this.save(entity);

    }

    /**
     * Unlike create, keeps the form's id when one is present and generates a UUID only for a null
     * or empty id. It also stamps creatorTime, so a caller can choose the id up front and pass it
     * to savePaymentList or saveSubjectMatterList.
     */
    @Override
    @DSTransactional
    public void insertInfo(RkContractVerifyFileResponseUpForm rkContractVerifyFileResponseUpForm) {
        //保存数据
        RkContractVerifyFileResponseEntity entity = JsonUtil.getJsonToBean(rkContractVerifyFileResponseUpForm, RkContractVerifyFileResponseEntity.class);
        // Overwrites any creation time from the form with the current time; getList's default
        // ordering and its creation-time range filter both read this column.
        entity.setCreatorTime(new Date());
        if (StringUtils.isEmpty(rkContractVerifyFileResponseUpForm.getId())){
            entity.setId(RandomUtil.uuId());
        }

        this.save(entity);
    }

    /**
     * Writes only when a row with the given id already exists; when none exists it returns without
     * inserting or reporting anything. The id argument always overrides any id inside the form.
     */
    @Override
    @DSTransactional
    public void update(String id, RkContractVerifyFileResponseUpForm rkContractVerifyFileResponseUpForm) {
        userProvider.get();

        RkContractVerifyFileResponseEntity entity = getInfo(id);

        if(entity!=null){
            RkContractVerifyFileResponseEntity subentity = JsonUtil.getJsonToBean(rkContractVerifyFileResponseUpForm, RkContractVerifyFileResponseEntity.class);
            subentity.setId(id);
            // Writes the converted form as an entity keyed by id. Under MyBatis-Plus's default
            // field strategy, null properties are left out of the UPDATE, so fields absent from
            // the form keep their stored values.
            this.updateById(subentity);
        }

    }

    /**
     * A null entity does nothing. Only the main row is removed by its id; payment and
     * subject-matter rows saved with this id as their parentId are not deleted by this method.
     */
    @Override
    @DSTransactional
    public void delete(RkContractVerifyFileResponseEntity entity) {
        if(entity!=null){
            //删除主表
            this.removeById(entity.getId());
        }
    }

    @Override
    public void savePaymentList(List<RkContractFileResponsePaymentModel> list, String id) {
        List<RkContractFileResponsePaymentEntity> entityList = JsonUtil.getJsonToList(list,RkContractFileResponsePaymentEntity.class);
        // Any parentId already present on the incoming models is replaced by id.
        entityList.stream().forEach(a -> a.setParentId(id));
        rkContractFileResponsePaymentService.saveBatch(entityList);
    }

    /**
     * Repeats the savePaymentList steps for subject-matter rows: convert each model, set parentId
     * to id on every entity, then batch insert through the subject service.
     */
    @Override
    public void saveSubjectMatterList(List<RkContractFileResponseSubjectModel> list, String id) {
        List<RkContractFileResponseSubjectEntity> entityList = JsonUtil.getJsonToList(list,RkContractFileResponseSubjectEntity.class);
        // As with payments, this replaces any incoming parentId, so each row links to the record
        // given by id.
        entityList.stream().forEach(a -> a.setParentId(id));
        rkContractFileResponseSubjectService.saveBatch(entityList);
    }
}
