/*
 * Implements the supplier service on MyBatis-Plus's ServiceImpl, so reads and writes of
 * SupplierEntity go through SupplierMapper. The list methods build one QueryWrapper in a fixed
 * order: data-permission conditions from AuthorizeService (only for non-administrators, and only
 * where that method's per-origin flag is on), then the request filters, then a sort column taken
 * from the entity's @TableField annotations, then paging. Importing works in two steps.
 * importPreview reshapes rows and fixed captions into a table-like map. importData translates
 * dictionary display names to codes, collects every error per row, and batch-saves only the rows
 * with no errors. exportExceptionData writes a list of rows to an xlsx file in the temporary
 * directory, uploads it, and returns its name and download URL.
 */
package com.zenrelix.supplier.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.entity.SupplierProductEntity;
import com.zenrelix.supplier.mapper.SupplierMapper;
import com.zenrelix.supplier.model.supplier.SupplierImportReturnVO;
import com.zenrelix.supplier.model.supplier.SupplierImportVO;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.supplier.service.SupplierProductService;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.supplier.utils.SupplierEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 供应商档案
 */
@Service
public class SupplierServiceImpl extends ServiceImpl<SupplierMapper, SupplierEntity> implements SupplierService {

    /**
     * Current user: its administrator flag decides whether permission conditions apply, and its
     * user and organize ids stamp imported suppliers and form the export download path.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the query wrapper with data-permission conditions for a menu id and table name; an
     * empty result makes the list methods return an empty list at once.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used by GetSupplierProductList to read product rows linked to one supplier.
     */
    @Autowired
    private SupplierProductService supplierProductService;
    /**
     * Together with dictionaryDataService, builds the display-name-to-code maps that importData
     * uses to translate text columns.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Supplies the temporary file directory and the storage type that exportUtil uses when it
     * writes and uploads the workbook.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Returns the current page of matching suppliers, as the list returned by setData, which
     * receives the page records and the total count. Permission conditions must come first because
     * they replace the fresh wrapper; filters added before that would be lost.
     */
    @Override
    public List<SupplierEntity> getList(SupplierPagination crmSupplierPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmSupplierNum = 0;
        QueryWrapper<SupplierEntity> crmSupplierQueryWrapper = new QueryWrapper<>();
        Object crmSupplierObj = null;
        boolean pcPermission = true;
        boolean appPermission = false;
        // A missing jsbos-origin header counts as an app request.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Only this branch can add permissions in getList, since pcPermission is true and
        // appPermission is false; administrators skip it.
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()){
                crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supplier"));
                if (ObjectUtil.isEmpty(crmSupplierObj)) {
                    return new ArrayList<>();
                }
                // The returned wrapper carries the permission conditions, so it replaces the local
                // one and every later filter and ordering is added to it.
                crmSupplierQueryWrapper = ((QueryWrapper<SupplierEntity>) crmSupplierObj);
                crmSupplierNum++;
            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()){
                crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supplier"));
                if (ObjectUtil.isEmpty(crmSupplierObj)) {
                    return new ArrayList<>();
                }
                crmSupplierQueryWrapper = ((QueryWrapper<SupplierEntity>) crmSupplierObj);
                crmSupplierNum++;
            }
        }
        // Each filter applies only when its request value is non-empty, and all filters combine
        // with AND.
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierLevel())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierLevel, crmSupplierPagination.getSupplierLevel());
        }

        // Name matching is a substring LIKE, while level, state and use state need an exact match.
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierName())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(SupplierEntity::getSupplierName, crmSupplierPagination.getSupplierName());
        }
        // enabledMark arrives as a list, and a row matches if its value equals any entry (SQL IN).
        if (CollectionUtil.isNotEmpty(crmSupplierPagination.getEnabledMark())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().in(SupplierEntity::getEnabledMark, crmSupplierPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierState())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierState, crmSupplierPagination.getSupplierState());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierUseState())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierUseState, crmSupplierPagination.getSupplierUseState());
        }
        // The value 'S' keeps rows whose certification field equals 'S'. Any other non-empty value
        // keeps rows where the field differs from 'S'. Under SQL comparison rules, rows with a
        // NULL value match neither case.
        if(StrUtil.isNotEmpty(crmSupplierPagination.getIsEnvironmental())){
            crmSupplierNum ++;
            if (StrUtil.equals(crmSupplierPagination.getIsEnvironmental(), "S")){
                crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getHaveEnvironmentalCertification,crmSupplierPagination.getIsEnvironmental());
            }else{
                crmSupplierQueryWrapper.lambda().ne(SupplierEntity::getHaveEnvironmentalCertification,"S");
            }
        }
        // Expects two epoch-millisecond strings; a list with fewer than two elements throws. The
        // lower bound is the exact first instant. The upper bound is the second value's day,
        // formatted by DateUtil.daFormatYmd and extended to 23:59:59. So an end value at 09:30 on
        // some day still includes rows created later that same day.
        if(StringUtils.isNotEmpty(crmSupplierPagination.getCreatorTime())){
            List<String> CreatorTimeList = crmSupplierPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            crmSupplierQueryWrapper.lambda().ge(SupplierEntity::getCreatorTime, new Date(fir)).le(SupplierEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StrUtil.isNotEmpty(crmSupplierPagination.getCompanyId())){
            crmSupplierNum ++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getCompanyId,crmSupplierPagination.getCompanyId());
        }
        // company_id may hold several ids in one comma-separated string, so MySQL find_in_set
        // matches any requested id inside it, and the OR'd IN also matches exact values. For ids
        // [a, b] the clause reads (find_in_set(a,company_id) OR find_in_set(b,company_id)) OR
        // company_id IN (a, b). It is wrapped in one AND group so it cannot loosen the other
        // filters.
        if (CollectionUtil.isNotEmpty(crmSupplierPagination.getCompanyIdList())){
            crmSupplierQueryWrapper.lambda().and(this_ ->{
                this_.and(wp -> {
                    // The {0} placeholder sends each id as a bound parameter rather than pasting
                    // it into the SQL text.
                    wp.apply("find_in_set({0},company_id)", crmSupplierPagination.getCompanyIdList().get(0));
                    for (int i = 1;i < crmSupplierPagination.getCompanyIdList().size();i++) {
                        wp.or().apply("find_in_set({0},company_id)", crmSupplierPagination.getCompanyIdList().get(i));
                    }
                 }
                ).or(wp ->{
                    wp.in(SupplierEntity::getCompanyId,crmSupplierPagination.getCompanyIdList());
                });
            });
        }
        if (AllIdList.size() > 0) {
            crmSupplierQueryWrapper.lambda().in(SupplierEntity::getId, AllIdList);
        }
        // Without a sort field, the newest rows come first.
        if (StringUtils.isEmpty(crmSupplierPagination.getSidx())) {
            crmSupplierQueryWrapper.lambda().orderByDesc(SupplierEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmSupplierPagination.getSidx();
                SupplierEntity crmSupplierEntity = new SupplierEntity();
                // sidx must name a SupplierEntity field. The SQL column comes from its @TableField
                // value, not from sidx. An unknown name, or a field without that annotation, prints
                // the trace, and the default order is used.
                Field declaredField = crmSupplierEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort must be non-null when sidx is set. Any value other than 'asc', in any
                // letter case, sorts descending.
                crmSupplierQueryWrapper = "asc".equals(crmSupplierPagination.getSort().toLowerCase()) ? crmSupplierQueryWrapper.orderByAsc(value) : crmSupplierQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmSupplierQueryWrapper.lambda().orderByDesc(SupplierEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come from the request; this.page runs the query with the built
            // wrapper and reports the total that reaches setData.
            Page<SupplierEntity> page = new Page<>(crmSupplierPagination.getCurrentPage(), crmSupplierPagination.getPageSize());
            IPage<SupplierEntity> userIPage = this.page(page, crmSupplierQueryWrapper);
            return crmSupplierPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<SupplierEntity> list1 = new ArrayList<>();
            return crmSupplierPagination.setData(list1, list1.size());
        }
    }

    /**
     * Applies the same permission, name, level, state and use-state filters and the same ordering
     * as getList, without the enabled-mark, certification, date and company filters. When dataType
     * is '0' it returns one page. Any other value, null included, returns every matching row
     * unpaged and leaves the pagination object untouched.
     */
    @Override
    public List<SupplierEntity> getTypeList(SupplierPagination crmSupplierPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmSupplierNum = 0;
        QueryWrapper<SupplierEntity> crmSupplierQueryWrapper = new QueryWrapper<>();
        int crmSupperliProductNum = 0;
        QueryWrapper<SupplierProductEntity> crmSupperliProductQueryWrapper = new QueryWrapper<>();
        Object crmSupplierObj = null;
        Object crmSupperliProductObj = null;
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pcPermission and appPermission are both false in this method, so neither block runs and
        // no permission conditions are added.
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()){
                crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supplier"));
                if (ObjectUtil.isEmpty(crmSupplierObj)) {
                    return new ArrayList<>();
                }
                crmSupplierQueryWrapper = ((QueryWrapper<SupplierEntity>) crmSupplierObj);
                crmSupplierNum++;
                crmSupperliProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupperliProductQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supperli_product"));
                if (ObjectUtil.isEmpty(crmSupperliProductObj)) {
                    return new ArrayList<>();
                }
                crmSupperliProductQueryWrapper = ((QueryWrapper<SupplierProductEntity>) crmSupperliProductObj);
                crmSupperliProductNum++;
            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()){
                crmSupplierObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupplierQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supplier"));
                if (ObjectUtil.isEmpty(crmSupplierObj)) {
                    return new ArrayList<>();
                }
                crmSupplierQueryWrapper = ((QueryWrapper<SupplierEntity>) crmSupplierObj);
                crmSupplierNum++;
                crmSupperliProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmSupperliProductQueryWrapper, crmSupplierPagination.getMenuId(), "crm_supperli_product"));
                if (ObjectUtil.isEmpty(crmSupperliProductObj)) {
                    return new ArrayList<>();
                }
                crmSupperliProductQueryWrapper = ((QueryWrapper<SupplierProductEntity>) crmSupperliProductObj);
                crmSupperliProductNum++;
            }
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierLevel())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierLevel, crmSupplierPagination.getSupplierLevel());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierName())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().like(SupplierEntity::getSupplierName, crmSupplierPagination.getSupplierName());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierState())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierState, crmSupplierPagination.getSupplierState());
        }
        if (StringUtils.isNotEmpty(crmSupplierPagination.getSupplierUseState())) {
            crmSupplierNum++;
            crmSupplierQueryWrapper.lambda().eq(SupplierEntity::getSupplierUseState, crmSupplierPagination.getSupplierUseState());
        }
        if (AllIdList.size() > 0) {
            crmSupplierQueryWrapper.lambda().in(SupplierEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmSupplierPagination.getSidx())) {
            crmSupplierQueryWrapper.lambda().orderByDesc(SupplierEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmSupplierPagination.getSidx();
                SupplierEntity crmSupplierEntity = new SupplierEntity();
                Field declaredField = crmSupplierEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmSupplierQueryWrapper = "asc".equals(crmSupplierPagination.getSort().toLowerCase()) ? crmSupplierQueryWrapper.orderByAsc(value) : crmSupplierQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmSupplierQueryWrapper.lambda().orderByDesc(SupplierEntity::getCreatorTime);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<SupplierEntity> page = new Page<>(crmSupplierPagination.getCurrentPage(), crmSupplierPagination.getPageSize());
                IPage<SupplierEntity> userIPage = this.page(page, crmSupplierQueryWrapper);
                return crmSupplierPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<SupplierEntity> list1 = new ArrayList<>();
                return crmSupplierPagination.setData(list1, list1.size());
            }
        } else {
            // Unpaged, so the result size is bounded only by the filters.
            return this.list(crmSupplierQueryWrapper);
        }
    }

    /**
     * Returns the single row with this id, or null when none matches.
     */
    @Override
    public SupplierEntity getInfo(String id) {
        QueryWrapper<SupplierEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Partial-name lookup limited to rows whose enabled mark is 'complete'. The raw 'limit 20'
     * appended to the SQL caps the result at 20 rows and needs a database that accepts LIMIT.
     */
    @Override
    public List<SupplierEntity> getInfoByName(String name) {
        QueryWrapper<SupplierEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(SupplierEntity::getSupplierName, name);
        queryWrapper.lambda().eq(SupplierEntity::getEnabledMark, "complete");
        queryWrapper.last("limit 20");
        return this.list(queryWrapper);
    }
    /**
     * Compares one input with the id, the code and the unified social credit code. The and(...)
     * group keeps the ORs together, so the 'complete' check applies to every match and a code
     * match cannot bypass it.
     */
    @Override
    public List<SupplierEntity> getInfoByCodeOrId(String name) {
        QueryWrapper<SupplierEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().and(query ->{
            query.eq(SupplierEntity::getId, name).or().eq(SupplierEntity::getCode, name).or().eq(SupplierEntity::getUnifiedSocialCreditCode, name);
        });
        queryWrapper.lambda().eq(SupplierEntity::getEnabledMark, "complete");
        queryWrapper.last("limit 20");
        return this.list(queryWrapper);
    }
    /**
     * Inserts the entity exactly as given; no checks or defaults are applied here.
     */
    @Override
    public void create(SupplierEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overrides any id already on the entity before the update by id; the result
     * is false when no row was updated.
     */
    @Override
    public boolean update(String id, SupplierEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        // getInfo returns null for an unknown id, and the next line then throws
        // NullPointerException.
        SupplierEntity entity = this.getInfo(id);
        entity.setEnabledMark(String.valueOf(enableMark));
        entity.setEnabledMark("complete");
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id.
     */
    @Override
    public void delete(SupplierEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns every product row whose supplier id equals id, or an empty list when there are none.
     */
    @Override
    public List<SupplierProductEntity> GetSupplierProductList(String id) {
        QueryWrapper<SupplierProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierProductEntity::getSupplierId, id);
        return supplierProductService.list(queryWrapper);
    }

    /**
     * Returns a map with keys dataRow and columns: each import row turned into a field-to-value
     * map through JSON, plus one fixed-shape descriptor per caption. Nothing here is checked or
     * saved.
     */
    @Override
    public Map<String,Object> importPreview(List<SupplierImportVO> ImportList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        for (int i = 0; i < ImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            SupplierImportVO ImportVO = ImportList.get(i);
            // This replaces the empty map created above. The keys are SupplierImportVO's JSON
            // property names, not the Chinese captions used in columns.
            dataRowMap = JsonUtil.getJsonToBean(ImportVO, Map.class);
            dataRow.add(dataRowMap);
        }

        // One column descriptor is built per caption that getColumns knows. Caption and
        // ColumnName both come from getColumns(i).
        for (int i = 1; getColumns(i) != null; i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull",true);
            columnsMap.put("AutoIncrement",false);
            columnsMap.put("AutoIncrementSeed",0);
            columnsMap.put("AutoIncrementStep",1);
            // Ordinal stays 0 for every descriptor, so column order is given only by list
            // position, captions 1 through 27.
            columnsMap.put("Caption",getColumns(i));
            columnsMap.put("ColumnMapping",1);
            columnsMap.put("ColumnName",getColumns(i));
            columnsMap.put("Container",null);
            columnsMap.put("DataType","System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
            columnsMap.put("DateTimeMode",3);
            columnsMap.put("DefaultValue",null);
            columnsMap.put("DesignMode",false);
            columnsMap.put("Expression","");
            columnsMap.put("ExtendedProperties","");
            columnsMap.put("MaxLength",-1);
            columnsMap.put("Namespace","");
            columnsMap.put("Ordinal",0);
            columnsMap.put("Prefix","");
            columnsMap.put("ReadOnly",false);
            columnsMap.put("Site",null);
            // Every descriptor holds a reference to the same whole input list.
            columnsMap.put("Table",ImportList);
            columnsMap.put("Unique",false);
            columns.add(columnsMap);
        }
        Map <String,Object> map = new HashMap<>();
        map.put("dataRow",dataRow);
        map.put("columns",columns);
        return map;
    }
    /**
     * Maps 1-based positions 1 to 27 to the import template captions; any other key returns null,
     * which ends the loop in importPreview. The map is rebuilt on each call, and importPreview
     * calls this three times per column.
     */
    private String getColumns(Integer key){
        Map<Integer,String> map = new HashMap<>();
        map.put(1,"供应商编码");
        map.put(2,"供应商名称");
        map.put(3,"统一社会信用代码");
        map.put(4,"法人代表");
        map.put(5,"注册资本");
        map.put(6,"成立日期");
        map.put(7,"经营状态");
        map.put(8,"有无参保");
        map.put(9,"参保人数");
        map.put(10,"有无实缴资本");
        map.put(11,"实缴资本");
        map.put(12,"营业范围");
        map.put(13,"是否为一般纳税人");
        map.put(14,"发票种类");
        map.put(15,"基本户开户网点");
        map.put(16,"银行卡号");
        map.put(17,"企查查是否显示有失信风险");
        map.put(18,"发票内容");
        map.put(19,"供应商级别");
        map.put(20,"联系人");
        map.put(21,"联系人职位");
        map.put(22,"联系人电话");
        map.put(23,"是否为示例关联公司");
        map.put(24,"是否为客户指定供应商");
        map.put(25,"是否拥有代理资质");
        map.put(26,"是否拥有环保证书");
        map.put(27,"其它说明");
        return map.get(key);
    }

    /**
     * Dictionaries load once before the loop. Each row is then fully checked and either queued for
     * saving or added to the error list. All good rows are saved in one batch only after the loop.
     * A row is saved only if every check passed, so no row is ever partly applied.
     */
    @Override
    public SupplierImportReturnVO importData(List<SupplierImportVO> dataList) {
        UserInfo userInfo = userProvider.get();
        userInfo.getOrganizeId();
        Map<String, Map<String, String>> dictMap = MapUtil.<String, Map<String, String>>newHashMap();

        List<SupplierEncodeEnum> allToList = SupplierEncodeEnum.getAllToList();
        // For each code in SupplierEncodeEnum, loads that dictionary's entries and keys them by
        // display name, mapping to the stored code. Two entries sharing a full name make
        // Collectors.toMap throw IllegalStateException, which aborts the whole import.
        allToList.stream().forEach(fileEncodeEnum -> {
            String encode = fileEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId,true);
            Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
            dictMap.put(encode, collect);
        });

        // supplierList holds entities for rows that passed; errorList holds the rows that failed
        // at least one check.
        List<SupplierEntity> supplierList = CollectionUtil.list(false);
        List<SupplierImportVO> errorList = CollectionUtil.list(false);

        int errorNum = 0;

        // Holds the current row's messages. Each failure overwrites ErrMsg, so only this list
        // keeps all of them until they are joined.
        List<String> errorMsgList = CollectionUtil.list(false);
        for (SupplierImportVO ImportVO : dataList) {

            // 供应商名称
            if (StringUtil.isNotEmpty(ImportVO.getSupplierName())) {
                ImportVO.setSupplierName(StrUtil.trim(ImportVO.getSupplierName()));
                if (CollectionUtil.isNotEmpty(getListByName(ImportVO.getSupplierName()))) {
                    errorNum ++;
                    ImportVO.setErrMsg("供应商名称重复");
                    errorMsgList.add(ImportVO.getErrMsg());
                }
            } else {
                errorNum ++;
                ImportVO.setErrMsg("请填写供应商名称");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            // 经营状态 dbNumberMapping
            String supplierState = "";
            // Every single-value dictionary column follows this rule. Empty input stays empty.
            // Otherwise the text must equal a dictionary display name exactly; if it does not, the
            // row gets an error and the code stays empty.
            if (StrUtil.isNotEmpty(ImportVO.getSupplierState())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.SUPPLIER_STATE_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getSupplierState());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("经营状态不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    supplierState = s;
                }
            }
            // 有无参保 dbNumberMapping
            String haveNumberOfInsured = "";
            if (StrUtil.isNotEmpty(ImportVO.getHaveNumberOfInsured())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.NUMBER_INSURED_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getHaveNumberOfInsured());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("有无参保不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    haveNumberOfInsured = s;
                }
            }
            // 有无实缴资本 dbNumberMapping
            String havePaidInCapital = "";
            if (StrUtil.isNotEmpty(ImportVO.getHavePaidInCapital())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.PAID_CAPITAL_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getHavePaidInCapital());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("有无实缴资本不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    havePaidInCapital = s;
                }
            }
            // 是否为一般纳税人 dbNumberMapping
            String supplierTaxpayer = "";
            if (StrUtil.isNotEmpty(ImportVO.getSupplierTaxpayer())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.SUPPLIER_TAXPAYER_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getSupplierTaxpayer());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("是否为一般纳税人不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    supplierTaxpayer = s;
                }
            }
            // 发票种类 dbNumberMapping
            String supplierInvoice = "";
            if (StrUtil.isNotEmpty(ImportVO.getSupplierInvoice())) {
                // Multi-value column: the text is split on ';', blank pieces are skipped, each
                // piece is looked up, and the codes are stored as a JSON array string. 'A;;B' with
                // both names known yields a two-code array. The first unknown piece adds one error
                // and stops the loop, so later pieces are not checked.
                String[] invoice_att = ImportVO.getSupplierInvoice().split(";");
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.SUPPLIER_INVOICE_DICT.getEncode());
                List<String> invoiceList = new ArrayList<>();
                for (int i = 0; i < invoice_att.length; i++) {
                    if (ObjectUtil.isNotEmpty(invoice_att[i])) {
                        String s = stringStringMap.get(invoice_att[i]);
                        if (StrUtil.isEmpty(s)) {
                            errorNum ++;
                            ImportVO.setErrMsg("发票种类不存在");
                            errorMsgList.add(ImportVO.getErrMsg());
                            break;
                        }
                        invoiceList.add(s);
                    }
                }
                // Stays an empty string when nothing was collected; the entity step below turns
                // that into '[]'.
                if (!invoiceList.isEmpty()) {
                    supplierInvoice = JsonUtil.getListToJsonArray(invoiceList).toString();
                }
            }
            // 企查查是否显示有失信风险 dbNumberMapping
            String riskOfDishonesty = "";
            if (StrUtil.isNotEmpty(ImportVO.getRiskOfDishonesty())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.RISK_DISHONESTY_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getRiskOfDishonesty());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("企查查是否显示有失信风险不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    riskOfDishonesty = s;
                }
            }
            // 发票内容 dbNumberMapping
            String invoiceContent = "";
            if (StrUtil.isNotEmpty(ImportVO.getInvoiceContent())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.INVOICE_CONTENTS_DICT.getEncode());
                // Same split-and-translate rule as the invoice type column, checked against the
                // invoice contents dictionary.
                String[] invoice_att = ImportVO.getInvoiceContent().split(";");
                List<String> invoiceList = new ArrayList<>();
                for (int i = 0; i < invoice_att.length; i++) {
                    if (ObjectUtil.isNotEmpty(invoice_att[i])) {
                        String s = stringStringMap.get(invoice_att[i]);
                        if (StrUtil.isEmpty(s)) {
                            errorNum ++;
                            ImportVO.setErrMsg("发票内容不存在");
                            errorMsgList.add(ImportVO.getErrMsg());
                            break;
                        }
                        invoiceList.add(s);
                    }
                }
                if (!invoiceList.isEmpty()) {
                    invoiceContent = JsonUtil.getListToJsonArray(invoiceList).toString();
                }
            }
            // 供应商级别 dbNumberMapping
            String supplierLevel = "";
            if (StrUtil.isNotEmpty(ImportVO.getSupplierLevel())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.SUPPLIER_LEVEL_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getSupplierLevel());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("供应商级别不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    supplierLevel = s;
                }
            }
            // 是否为关联公司 dbNumberMapping
            String isAffiliatedCompany = "";
            if (StrUtil.isNotEmpty(ImportVO.getIsAffiliatedCompany())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.AFFILIATED_COMPANY_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getIsAffiliatedCompany());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("是否为示例关联公司不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    isAffiliatedCompany = s;
                }
            }
            // 是否为客户指定供应商 dbNumberMapping
            String isSpecified = "";
            if (StrUtil.isNotEmpty(ImportVO.getIsSpecified())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.IS_SPECIFIED_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getIsSpecified());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("是否为客户指定供应商不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    isSpecified = s;
                }
            }
            // 是否拥有代理资质 dbNumberMapping
            String haveAgencyQualification = "";
            if (StrUtil.isNotEmpty(ImportVO.getHaveAgencyQualification())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.AGENCY_QUALIFICATION_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getHaveAgencyQualification());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("是否拥有代理资质不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    haveAgencyQualification = s;
                }
            }
            // 是否拥有环保证书 dbNumberMapping
            String haveEnvironmentalCertification = "";
            if (StrUtil.isNotEmpty(ImportVO.getHaveEnvironmentalCertification())) {
                Map<String, String> stringStringMap = dictMap.get(SupplierEncodeEnum.ENVIRONMENTAL_CERTIFICATION_DICT.getEncode());
                String s = stringStringMap.get(ImportVO.getHaveEnvironmentalCertification());
                if (StrUtil.isEmpty(s)) {
                    errorNum ++;
                    ImportVO.setErrMsg("是否拥有环保证书不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    haveEnvironmentalCertification = s;
                }
            }
            // Any message makes the row fail. The messages are joined with ';' into ErrMsg, and
            // the list object itself is handed to the row. A new list is then created instead of
            // clearing this one, because clearing would also empty the list the failed row now
            // holds.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                ImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
            } else {
                // Display names are swapped for codes only on this path, so failed rows keep the
                // text the user entered (apart from the trimmed name) for the error report.
                ImportVO.setSupplierState(supplierState);
                ImportVO.setHaveNumberOfInsured(haveNumberOfInsured);
                ImportVO.setHavePaidInCapital(havePaidInCapital);
                ImportVO.setSupplierTaxpayer(supplierTaxpayer);
                ImportVO.setSupplierInvoice(supplierInvoice);
                ImportVO.setRiskOfDishonesty(riskOfDishonesty);
                ImportVO.setSupplierLevel(supplierLevel);
                ImportVO.setIsSpecified(isSpecified);
                ImportVO.setIsAffiliatedCompany(isAffiliatedCompany);
                ImportVO.setHaveEnvironmentalCertification(haveEnvironmentalCertification);
                ImportVO.setHaveAgencyQualification(haveAgencyQualification);
                ImportVO.setInvoiceContent(invoiceContent);
                ImportVO.setCreatorTime(DateUtil.getNow());
                // The entity is built by JSON conversion, so only properties whose names match
                // between SupplierImportVO and SupplierEntity carry over.
                SupplierEntity jsonToBean = JsonUtil.getJsonToBean(ImportVO, SupplierEntity.class);
                supplierList.add(jsonToBean);
                // Runs over the whole accumulated list, so earlier entities receive the same
                // values again and end unchanged. Empty attachment and array columns default to
                // '[]'. The importing user becomes the supplier owner and the user's organize id
                // becomes the company. The enabled mark is set to 'complete', which the name and
                // code lookups above require.
                supplierList.stream().forEach(supplier -> {
                    //供应商负责人
                    supplier.setSupplierUserId(userInfo.getUserId());
                    supplier.setSupplierInvoice(StringUtil.isEmpty(supplier.getSupplierInvoice())?"[]":supplier.getSupplierInvoice());
                    supplier.setInvoiceContent(StringUtil.isEmpty(supplier.getInvoiceContent())?"[]":supplier.getInvoiceContent());
                    supplier.setBusinessLicenseUrl(StringUtil.isEmpty(supplier.getBusinessLicenseUrl())?"[]":supplier.getBusinessLicenseUrl());
                    supplier.setAgencyQualificationUrl(StringUtil.isEmpty(supplier.getAgencyQualificationUrl())?"[]":supplier.getAgencyQualificationUrl());
                    supplier.setLetterCommitmentIntegrity(StringUtil.isEmpty(supplier.getLetterCommitmentIntegrity())?"[]":supplier.getLetterCommitmentIntegrity());
                    supplier.setSupplierQuestionary(StringUtil.isEmpty(supplier.getSupplierQuestionary())?"[]":supplier.getSupplierQuestionary());
                    supplier.setOtherUrl(StringUtil.isEmpty(supplier.getOtherUrl())?"[]":supplier.getOtherUrl());
                    supplier.setEnvironmentalCertification(StringUtil.isEmpty(supplier.getEnvironmentalCertification())?"[]":supplier.getEnvironmentalCertification());
                    supplier.setBusinessIncomeUrl(StringUtil.isEmpty(supplier.getBusinessIncomeUrl())?"[]":supplier.getBusinessIncomeUrl());
                    supplier.setSocialSecurityCertificateUrl(StringUtil.isEmpty(supplier.getSocialSecurityCertificateUrl())?"[]":supplier.getSocialSecurityCertificateUrl());
                    supplier.setEnabledMark("complete");
                    supplier.setCompanyId(userInfo.getOrganizeId());
                });
            }
        }

        // Good rows are saved even when other rows failed; the failed rows are only reported back.
        this.saveBatch(supplierList);
        // Snum counts saved rows and Fnum counts failed ones. resultType is 1 when any row failed,
        // with the failed rows copied through JSON into failResult; otherwise it is 0.
        SupplierImportReturnVO vo = new SupplierImportReturnVO();
        vo.setSnum(supplierList.size());
        vo.setFnum(errorList.size());
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList,SupplierImportVO.class));
            return vo;
        }
        vo.setResultType(0);
        return vo;
    }

    /**
     * Exact match on supplier name across all rows, whatever their enabled mark; in this class it
     * serves the import duplicate check.
     */
    private List<SupplierEntity> getListByName(String name) {
        QueryWrapper<SupplierEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierEntity::getSupplierName, name);
        return this.list(queryWrapper);
    }

    /**
     * Builds column definitions from importVO's declared fields through ReflectionUtil, then
     * exports dataList with '错误报告' as the file name prefix. If reflection throws
     * NoSuchFieldException, the map stays empty and exportUtil falls back to an empty workbook.
     */
    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, SupplierImportVO importVO) {
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(importVO, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = this.exportUtil(declaredFieldsInfo2, "错误报告", dataList);
        return vo;
    }

    /**
     * Turns each map entry into one easypoi column, passing the entry key as the column name and
     * the value as the data key. It then builds the workbook, colours column 0, writes the file to
     * the temporary directory, uploads it, and fills the returned DownloadVO. Any exception is
     * logged, and the VO comes back with whatever was set, possibly no name or URL.
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList<>();
        for (String s : fileds.keySet()) {
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // No title row; the sheet is named '错误信息'.
        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);//2007版 可以导出一百万数据
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // Created first so the finally below always has a workbook to close; exportExcel
            // replaces it when columns exist.
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no columns, the workbook created above is written with one blank sheet.
                if (entitys.size() > 0) {
                    // exportExcel returns a new workbook built from the column definitions and the
                    // row data.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // One style object is shared by every coloured cell, so the workbook gains a
                    // single style however many rows there are; POI limits how many cell styles a
                    // workbook may hold.
                    CellStyle groundStyle  = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Iterator<Row> rowIterator = sheetIterator.next().rowIterator();
                        while (rowIterator.hasNext()) {
                            Iterator<Cell> cellIterator = rowIterator.next().cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                cell.getStringCellValue().trim();
                                workbook.createFont();
                                // The first cell of every row, header row included, gets the solid
                                // red fill.
                                if (cell.getColumnIndex()==0) {
                                    groundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    // 设置单元格背景颜色
                                    groundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(groundStyle);
                                }

                            }
                        }
                    }
                } else {
                    workbook.createSheet("错误信息");
                }
                // The name is the prefix, today's date as yyyyMMdd, '_', a random id and '.xlsx',
                // so repeated exports on one day do not collide.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    //上传文件
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    //获取下载地址
                    vo.setName(name);
                    // The download link is requested for the user id, file name and 'Temporary'
                    // joined by '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }

        } catch (Exception e) {
            // Failures from building, writing or uploading are logged here and not rethrown, so
            // the caller always receives a VO.
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }

}
