/*
 * Manages license records stored through MyBatis-Plus and turns a stored record into a signed
 * license file. The two listing methods build a QueryWrapper from the request filters (type, name,
 * machine code, and start and end date ranges). They then apply a sort column looked up by
 * reflection on the entity, and either page the query or, in getTypeList, may return every match.
 * getMachineCode derives a code from server information collected by an OS-specific
 * AbstractServerInfo. generateLicense reads a record by id and passes its machine code, dates and
 * description to LicenseCreator, which writes an id-named .lic file into the configured directory.
 * Create, update and delete delegate to the inherited ServiceImpl methods.
 */
package com.zenrelix.workitem.service.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.Md5Util;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workitem.entity.CrmLicenseEntity;
import com.zenrelix.workitem.license.LicenseCreator;
import com.zenrelix.workitem.license.LicenseCreatorParam;
import com.zenrelix.workitem.license.model.LicenseCheckModel;
import com.zenrelix.workitem.license.utils.AbstractServerInfo;
import com.zenrelix.workitem.license.utils.LinuxServerInfo;
import com.zenrelix.workitem.license.utils.WindowsServerInfo;
import com.zenrelix.workitem.mapper.CrmLicenseMapper;
import com.zenrelix.workitem.model.crmLicense.CrmLicensePagination;
import com.zenrelix.workitem.service.CrmLicenseService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; page, list, getOne, save, updateById and removeById come from the
 * ServiceImpl base bound to CrmLicenseMapper.
 */
@Service
public class CrmLicenseServiceImpl extends ServiceImpl<CrmLicenseMapper, CrmLicenseEntity> implements CrmLicenseService {

    /**
     * Source of the current user: its administrator flag decides whether the permission conditions
     * below are applied.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Supplies the directory that generateLicense writes license files into.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Returns one page of license records matching the filters in the pagination object, ordered
     * by the requested column or by creation time with the newest first; the page records and the
     * total row count are passed to setData, whose result is returned.
     */
    @Override
    public List<CrmLicenseEntity> getList(CrmLicensePagination crmLicensePagination){
        String userId=userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmLicenseNum=0;
        QueryWrapper<CrmLicenseEntity> crmLicenseQueryWrapper = new QueryWrapper<>();

        boolean pcPermission=false;
        boolean appPermission=false;
        // Only the header value "pc" counts as a PC request, so a missing header or any other
        // value takes the app branch below; each branch also needs its permission flag set and a
        // user who is not an administrator.
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()) {
            // The authorize service gets the current wrapper, the menu id and the key "crmLicense"
            // and returns the wrapper to use; an empty result ends the call with an empty list
            // before any filter is added.
            Object crmLicenseObj=authorizeService.getCondition(new AuthorizeConditionModel(crmLicenseQueryWrapper,crmLicensePagination.getMenuId(),"crmLicense"));
            if (ObjectUtil.isEmpty(crmLicenseObj)) {
                return new ArrayList<>();
            }
            crmLicenseQueryWrapper = (QueryWrapper<CrmLicenseEntity>) crmLicenseObj;
            crmLicenseNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()) {
            Object crmLicenseObj=authorizeService.getCondition(new AuthorizeConditionModel(crmLicenseQueryWrapper,crmLicensePagination.getMenuId(),"crmLicense"));
            if (ObjectUtil.isEmpty(crmLicenseObj)) {
                return new ArrayList<>();
            }

            crmLicenseQueryWrapper = (QueryWrapper<CrmLicenseEntity>) crmLicenseObj;
            crmLicenseNum++;
        }
        // Type must match exactly, while name and machine code below match as substrings through
        // like.
        if(StringUtils.isNotEmpty(crmLicensePagination.getType())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().eq(CrmLicenseEntity::getType, crmLicensePagination.getType() );
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getName())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().like(CrmLicenseEntity::getName, crmLicensePagination.getName() );
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getMachineCode())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().like(CrmLicenseEntity::getMachineCode, crmLicensePagination.getMachineCode() );
        }
        // The range arrives as a list of two epoch-millisecond strings; get(1) needs at least two
        // elements, and Long.valueOf throws NumberFormatException on non-numeric text.
        if(StringUtils.isNotEmpty(crmLicensePagination.getStartDatetime())){
            crmLicenseNum++;
            List<String> StartDatetimeList = crmLicensePagination.getStartDatetime();
            Long fir = Long.valueOf(StartDatetimeList.get(0));
            Long sec = Long.valueOf(StartDatetimeList.get(1));
            // The lower bound is the first instant as given, inclusive; the upper bound is the
            // second value formatted to its calendar day with " 23:59:59" appended, so a second
            // value at midday still includes records up to the last second of that day.
            crmLicenseQueryWrapper.lambda()
                    .ge(CrmLicenseEntity::getStartDatetime, new Date(fir))
                    .le(CrmLicenseEntity::getStartDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59" ))
            ;
        }
        // Same two-value range rule as the start date, applied to the end date column.
        if(StringUtils.isNotEmpty(crmLicensePagination.getEndDatetime())){
            crmLicenseNum++;
            List<String> EndDatetimeList = crmLicensePagination.getEndDatetime();
            Long fir = Long.valueOf(EndDatetimeList.get(0));
            Long sec = Long.valueOf(EndDatetimeList.get(1));
            crmLicenseQueryWrapper.lambda()
                    .ge(CrmLicenseEntity::getEndDatetime, new Date(fir))
                    .le(CrmLicenseEntity::getEndDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59" ))
            ;
        }
        if(AllIdList.size()>0){
            crmLicenseQueryWrapper.lambda().in(CrmLicenseEntity::getId, AllIdList);
        }
        // With no sort column given, the records with the latest creator time come first.
        if(StringUtils.isEmpty(crmLicensePagination.getSidx())){
            crmLicenseQueryWrapper.lambda().orderByDesc(CrmLicenseEntity::getCreatorTime );
        }else{
            try {
                String sidx = crmLicensePagination.getSidx();
                CrmLicenseEntity crmLicenseEntity = new CrmLicenseEntity();
                // sidx must be a Java field name on the entity; getDeclaredField throws
                // NoSuchFieldException for any other name, and a field without @TableField is sent
                // to the same catch, so only the column name stored in an annotation is put into
                // ORDER BY.
                Field declaredField = crmLicenseEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                // The comparison ignores case, so "ASC" and "asc" both sort ascending; every other
                // value, such as "desc" or "x", sorts descending.
                if("asc".equals(crmLicensePagination.getSort().toLowerCase())){
                    crmLicenseQueryWrapper = crmLicenseQueryWrapper.orderByAsc(value);
                }else{
                    crmLicenseQueryWrapper = crmLicenseQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                // An unknown field name is printed, and the default order is used.
                e.printStackTrace();
                crmLicenseQueryWrapper.lambda().orderByDesc(CrmLicenseEntity::getCreatorTime );
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page takes the current page number and page size from the request, and page runs the
            // wrapper within those limits.
            Page<CrmLicenseEntity> page = new Page<>(crmLicensePagination.getCurrentPage(), crmLicensePagination.getPageSize());
            IPage<CrmLicenseEntity> userIPage = this.page(page, crmLicenseQueryWrapper);
            return crmLicensePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<CrmLicenseEntity> list=new ArrayList<>();
            return crmLicensePagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filters and ordering as getList; dataType then decides the shape of the
     * result.
     */
    @Override
    public List<CrmLicenseEntity> getTypeList(CrmLicensePagination crmLicensePagination,String dataType){
        String userId=userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmLicenseNum=0;
        QueryWrapper<CrmLicenseEntity> crmLicenseQueryWrapper = new QueryWrapper<>();

        boolean pcPermission=false;
        boolean appPermission=false;
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()) {
            Object crmLicenseObj=authorizeService.getCondition(new AuthorizeConditionModel(crmLicenseQueryWrapper,crmLicensePagination.getMenuId(),"crmLicense"));
            if (ObjectUtil.isEmpty(crmLicenseObj)) {
                return new ArrayList<>();
            }
            crmLicenseQueryWrapper = (QueryWrapper<CrmLicenseEntity>) crmLicenseObj;
            crmLicenseNum++;
        }

        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()) {
            Object crmLicenseObj=authorizeService.getCondition(new AuthorizeConditionModel(crmLicenseQueryWrapper,crmLicensePagination.getMenuId(),"crmLicense"));
            if (ObjectUtil.isEmpty(crmLicenseObj)) {
                return new ArrayList<>();
            }

            crmLicenseQueryWrapper = (QueryWrapper<CrmLicenseEntity>) crmLicenseObj;
            crmLicenseNum++;
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getType())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().eq(CrmLicenseEntity::getType, crmLicensePagination.getType() );
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getName())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().like(CrmLicenseEntity::getName, crmLicensePagination.getName() );
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getMachineCode())){
            crmLicenseNum++;
            crmLicenseQueryWrapper.lambda().like(CrmLicenseEntity::getMachineCode, crmLicensePagination.getMachineCode() );
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getStartDatetime())){
            crmLicenseNum++;
            List<String> StartDatetimeList = crmLicensePagination.getStartDatetime();
            Long fir = Long.valueOf(StartDatetimeList.get(0));
            Long sec = Long.valueOf(StartDatetimeList.get(1));
            crmLicenseQueryWrapper.lambda()
                    .ge(CrmLicenseEntity::getStartDatetime, new Date(fir))
                    .le(CrmLicenseEntity::getStartDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59" ))
            ;
        }
        if(StringUtils.isNotEmpty(crmLicensePagination.getEndDatetime())){
            crmLicenseNum++;
            List<String> EndDatetimeList = crmLicensePagination.getEndDatetime();
            Long fir = Long.valueOf(EndDatetimeList.get(0));
            Long sec = Long.valueOf(EndDatetimeList.get(1));
            crmLicenseQueryWrapper.lambda()
                    .ge(CrmLicenseEntity::getEndDatetime, new Date(fir))
                    .le(CrmLicenseEntity::getEndDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59" ))
            ;
        }
        if(AllIdList.size()>0){
            crmLicenseQueryWrapper.lambda().in(CrmLicenseEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmLicensePagination.getSidx())){
            crmLicenseQueryWrapper.lambda().orderByDesc(CrmLicenseEntity::getCreatorTime );
        }else{
            try {
                String sidx = crmLicensePagination.getSidx();
                CrmLicenseEntity crmLicenseEntity = new CrmLicenseEntity();
                Field declaredField = crmLicenseEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                if("asc".equals(crmLicensePagination.getSort().toLowerCase())){
                    crmLicenseQueryWrapper = crmLicenseQueryWrapper.orderByAsc(value);
                }else{
                    crmLicenseQueryWrapper = crmLicenseQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmLicenseQueryWrapper.lambda().orderByDesc(CrmLicenseEntity::getCreatorTime );
            }
        }
        // Only the exact string "0" gives a paged result passed through setData; null or any other
        // value returns every matching row from list, without paging and without setData.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmLicenseEntity> page = new Page<>(crmLicensePagination.getCurrentPage(), crmLicensePagination.getPageSize());
                IPage<CrmLicenseEntity> userIPage = this.page(page, crmLicenseQueryWrapper);
                return crmLicensePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmLicenseEntity> list=new ArrayList<>();
                return crmLicensePagination.setData(list, list.size());
            }
        }else{
            List<CrmLicenseEntity> list = this.list(crmLicenseQueryWrapper);
            return list;
        }
    }

    /**
     * Looks up one record by primary key; getOne yields null when no row matches.
     */
    @Override
    public CrmLicenseEntity getInfo(String id){
        QueryWrapper<CrmLicenseEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmLicenseEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Builds an identifier for the machine this service runs on.
     */
    @Override
    public String getMachineCode() {
        // os.name is lowercased so the prefix checks below match regardless of case; only a name
        // starting with "windows" uses WindowsServerInfo, and every other system, Linux or not,
        // uses LinuxServerInfo.
        String osName = System.getProperty("os.name");
        osName = osName.toLowerCase();
        AbstractServerInfo abstractServerInfo = null;
        //根据不同操作系统类型选择不同的数据获取方法
        if (osName.startsWith("windows")) {
            abstractServerInfo = new WindowsServerInfo();
        } else if (osName.startsWith("linux")) {
            abstractServerInfo = new LinuxServerInfo();
        }else{//其他服务器类型
            abstractServerInfo = new LinuxServerInfo();
        }
        // The collected server info is serialized to JSON by fastjson and hashed with Md5Util, so
        // the same server yields the same code as long as the collected values and their
        // serialized form stay the same.
        String code= Md5Util.getStringMd5(JSONObject.toJSONString(LicenseCheckModel.installServerInfo(abstractServerInfo)));

        return code;
    }

    /**
     * Writes a signed license file for the record with this id and returns only its file name, not
     * the full path.
     */
    @Override
    public String generateLicense(String id){
        String path = configValueUtil.getLicenseFilePath();
        // The directory has to exist before LicenseCreator writes into it; hutool's mkdir also
        // creates any missing parent directories.
        FileUtil.mkdir(path);
        CrmLicenseEntity info = getInfo(id);
        // For example, id 42 gives the file name 42.lic, placed in the configured directory.
        String licenseName=id+".lic";

        LicenseCreatorParam param = new LicenseCreatorParam();
        // Subject, key alias, passwords and keystore path are fixed values here, the same for
        // every license; only the fields set further down come from the record.
        param.setSubject("jsbos");
        param.setPrivateAlias("jsbos");
        param.setKeyPass("KEYSTORE_PASSWORD");
        param.setStorePass("KEYSTORE_PASSWORD");
        param.setLicensePath(path+File.separator+licenseName);
        param.setPrivateKeysStorePath("jsbos_private.keystore");
        // Description, issue time, expiry time and licensed machine code are all taken from the
        // stored record.
        param.setDescription(info.getDescription());
        param.setIssuedTime(info.getStartDatetime());
        param.setExpiryTime(info.getEndDatetime());
        param.setLicenseCode(info.getMachineCode());
        LicenseCreator licenseCreator = new LicenseCreator(param);
        // Signs the license and writes it to the license path set above.
        licenseCreator.generateLicense();
        return licenseName;
    }
    @Override
    public void create(CrmLicenseEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id in the entity before updateById, so the row updated is
     * always the one named by id; the result is true when the update affected a row.
     */
    @Override
    public boolean update(String id, CrmLicenseEntity entity){
        entity.setId(id);
        return  this.updateById(entity);
    }


    /**
     * A null entity is ignored; otherwise the row with the entity's id is removed.
     */
    @Override
    public void delete(CrmLicenseEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
