/*
 * Manages purchase-application line items: it checks spreadsheet rows before import, builds a
 * preview table, issues numbered application codes, pages line items for the current organisation,
 * and writes error reports to an uploaded xlsx file. Buyer names go through two steps.
 * importPreview turns each buyer's real name into a user id, and importData then accepts only user
 * ids, so imported rows are expected to have passed through the preview first. exportExceptionData
 * turns a model object's field map into columns and hands it to exportUtil, which builds, styles,
 * writes and uploads the workbook. All reads and writes use the MyBatis-Plus base service on the
 * line-item mapper.
 */
package com.zenrelix.contract.service.impl;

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
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.mapper.RkPurchaseApplyListMapper;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkPurchaseApplyListService;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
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
import org.springframework.util.CollectionUtils;

@Service
public class RkPurchaseApplyListServiceImpl extends ServiceImpl<RkPurchaseApplyListMapper, RkPurchaseApplyListEntity> implements RkPurchaseApplyListService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Injected reference to this service's own interface; none of the methods shown call through
     * it.
     */
    @Autowired
    private RkPurchaseApplyListService rkPurchaseApplyListService;

    /**
     * 数据导入
     */
    @Override
    public RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyExcelModel> dt) {
        //物料信息（新）集合
        List<String> codeList = crmErpMaterialService.getInfoList();
        // A set makes the material-code check a constant-time lookup for each imported row instead
        // of a scan of the full list.
        HashSet<String> codeSet = new HashSet<>(codeList);
        //获取所有字典数据
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        // Every dictionary type listed in DictEncodeEnum is loaded once here, so the row loop
        // below reads only from memory.
        List<DictEncodeEnum> allToList = DictEncodeEnum.getAllToList();
        allToList.stream().forEach(dictEncodeEnum -> {
            String encode = dictEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            // Only enabled dictionary entries are requested here, through the true flag.
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            // 是否取字典的enCode
            if (StrUtil.equals(encode, DictEncodeEnum.ENABLEMARK_DICT.getEncode())) {
                // For the enable-mark dictionary, display names map to the entry's enCode. Every
                // other dictionary maps display names to entry ids. Collectors.toMap throws
                // IllegalStateException if two entries in one dictionary share a full name.
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                dictMap.put(encode, collect);
            } else {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                dictMap.put(encode, collect);
            }
        });
        //用户
        List<UserEntity> userList = userService.getList();
        // Left empty when userService returns no users, so every non-empty buyer value then fails
        // with a not-found error.
        HashMap<String, String> userMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(userList)) {
            for (UserEntity user : userList) {
                // The preview has already replaced the buyer's real name by the user id, so users
                // are keyed by id here.
                userMap.put(user.getId(), user.getId());
            }
        }

        // sum counts rows with no errors. num counts error messages, not rows, so a row with both
        // an unknown material code and an unknown buyer adds 2 to num.
        int sum = 0;
        int num = 0;
        // errorList collects the rows that failed. errorMsgList holds the messages of the current
        // row only and is replaced by a new list after each failing row.
        List<RkPurchaseApplyExcelModel> errorList = CollectionUtil.list(false);
        List<String> errorMsgList = CollectionUtil.list(false);
        for (RkPurchaseApplyExcelModel model : dt) {
            String code = StringUtils.trim(model.getMaterialCode());
            // An empty material code skips the buyer and tax-rate checks, so such a row reports
            // exactly one message.
            if (ObjectUtil.isEmpty(code)) {
                num++;
                model.setErrMsg("物料编码为空");
                errorMsgList.add(model.getErrMsg());
            } else {
                // An unknown code is recorded but checking continues, so one row can gather
                // several messages that are later joined.
                if (!codeSet.contains(code)) {
                    num++;
                    model.setErrMsg("物料编码不存在，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
                //采购员
                String baseUserRealName = model.getApplyBuyer();
                // An empty buyer is accepted. A non-empty value must be a user id, and it is
                // written back unchanged.
                if(ObjectUtil.isNotEmpty(baseUserRealName)) {
                    String userKey = baseUserRealName;
                    if (userMap.containsKey(userKey)) {
                        model.setApplyBuyer(userMap.get(userKey));
                    } else {
                        num++;
                        model.setErrMsg("采购员不存在，请确认");
                        errorMsgList.add(model.getErrMsg());
                    }
                }
                // 合同税率
                if (ObjectUtil.isNotEmpty(model.getApplyTaxRate())) {
                    // The tax rate is read as a dictionary display name and replaced by the entry
                    // id. For example, if the rate dictionary maps a name to id "r1", that cell
                    // becomes "r1".
                    Map<String, String> stringStringMap = dictMap.get(DictEncodeEnum.CONTRACT_RATE_DICT.getEncode());
                    String s = stringStringMap.get(model.getApplyTaxRate());
                    if (StrUtil.isEmpty(s)) {
                        num++;
                        model.setErrMsg("合同税率不存在");
                        errorMsgList.add(model.getErrMsg());
                    } else {
                        model.setApplyTaxRate(s);
                    }
                }
            }
            // When the row has errors, the single message set above is replaced by all of the
            // row's messages joined with semicolons. The row's list is handed to the model before
            // a fresh list is started for the next row.
            if(CollectionUtil.isNotEmpty(errorMsgList)){//存在错误就计数
                model.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                model.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
            }else{
                sum++;
            }
        }

        RkPurchaseApplyListImportVO vo = new RkPurchaseApplyListImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        // resultType is 1 when any error message was counted, and errorList is then converted
        // through JSON into detail import VOs. Otherwise it is 0 and no fail list is set.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkPurchaseApplyDetailListImportVO.class));
            return vo;
        } else {
            vo.setResultType(0);
            return vo;
        }
    }

    /**
     * 导入预览格式
     */
    @Override
    public Map<String, Object> importPreview(List<RkPurchaseApplyExcelModel> pList) {
        // Returns a map with two keys: dataRow holds one map per input row, and columns holds
        // column metadata. Both lists stay empty when pList is null.
        Map<String, Object> map;
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        //用户
        List<UserEntity> userList = userService.getList();
        // Keyed by real name. If two users share a real name, the user put last wins.
        HashMap<String, String> userMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(userList)) {
            for (UserEntity user : userList) {
                userMap.put(user.getRealName(), user.getId());
            }
        }
        if (pList != null) {
            // msg is never assigned again, so the error text below always begins with the comma.
            String msg = "";
            for (int i = 0; i < pList.size(); i++) {
                Map<String, Object> dataRowMap = new HashMap<>();
                RkPurchaseApplyExcelModel model = pList.get(i);

                dataRowMap.put("materialName", model.getMaterialName());
                dataRowMap.put("materialCode", model.getMaterialCode());
                dataRowMap.put("materialCategoryName", model.getMaterialCategoryName());
                dataRowMap.put("materialPropertyName", model.getMaterialPropertyName());
                dataRowMap.put("materialBrand", model.getMaterialBrand());
                dataRowMap.put("materialModel", model.getMaterialModel());
                dataRowMap.put("measureUnit", model.getMeasureUnit());
                dataRowMap.put("applyCount", model.getApplyCount());
                dataRowMap.put("description", model.getDescription());
                dataRowMap.put("arrivalLocation", model.getArrivalLocation());
                dataRowMap.put("arrivalDate", model.getArrivalDate());
                dataRowMap.put("arrivalContactPerson", model.getArrivalContactPerson());
                dataRowMap.put("arrivalContactTel", model.getArrivalContactTel());
                dataRowMap.put("warrantyPeriod", model.getWarrantyPeriod());
                dataRowMap.put("applyPrice", model.getApplyPrice());
                dataRowMap.put("supplierName", model.getSupplierName());
                dataRowMap.put("supplierPerson", model.getSupplierPerson());
                dataRowMap.put("supplierTel", model.getSupplierTel());
                dataRowMap.put("remarks", model.getRemarks());
                dataRowMap.put("applyTaxRate", model.getApplyTaxRate());
                //采购员
                String baseUserRealName = model.getApplyBuyer();
                // The first unknown buyer name stops the whole preview with
                // IllegalArgumentException, and no partial result is returned. A row without a
                // buyer simply leaves out the applyBuyer key.
                if(ObjectUtil.isNotEmpty(baseUserRealName)) {
                    String userKey = baseUserRealName;
                    if (userMap.containsKey(userKey)) {
                        dataRowMap.put("applyBuyer", userMap.get(userKey));
                    } else {
                        throw new IllegalArgumentException(msg + "，采购员不存在。" + baseUserRealName);
                    }
                }
                dataRow.add(dataRowMap);
            }
            // Builds a column metadata map for keys 1 through 15 of getColumns. Caption and
            // ColumnName are both that header text, and every column refers back to the full input
            // list under Table.
            for (int i = 1; i < 16; i++) {
                Map<String, Object> columnsMap = new HashMap<>();
                columnsMap.put("AllowDBNull", true);
                columnsMap.put("AutoIncrement", false);
                columnsMap.put("AutoIncrementSeed", 0);
                columnsMap.put("AutoIncrementStep", 1);
                columnsMap.put("Caption", getColumns(i));
                columnsMap.put("ColumnMapping", 1);
                columnsMap.put("ColumnName", getColumns(i));
                columnsMap.put("Container", null);
                columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
                columnsMap.put("DateTimeMode", 3);
                columnsMap.put("DefaultValue", null);
                columnsMap.put("DesignMode", false);
                columnsMap.put("Expression", "");
                columnsMap.put("ExtendedProperties", "");
                columnsMap.put("MaxLength", -1);
                columnsMap.put("Namespace", "");
                columnsMap.put("Ordinal", 0);
                columnsMap.put("Prefix", "");
                columnsMap.put("ReadOnly", false);
                columnsMap.put("Site", null);
                columnsMap.put("Table", pList);
                columnsMap.put("Unique", false);
                columns.add(columnsMap);
            }
        }
        map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * Maps a 1-based column number to its Chinese header text. Numbers outside 1 to 21 return
     * null.
     */
    private String getColumns(Integer key) {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "物料名称");
        map.put(2, "物料编码");
        map.put(3, "物料分类");
        map.put(4, "物料属性");
        map.put(5, "物料品牌");
        map.put(6, "计量单位");
        map.put(7, "物料型号");
        map.put(8, "数量");
        map.put(9, "详细描述");
        map.put(10, "到货地点");
        map.put(11, "到货日期");
        map.put(12, "到货联系人");
        map.put(13, "到货联系人电话");
        map.put(14, "质保期（月）");
        map.put(15, "单价（元）");
        map.put(16, "供应商名称");
        map.put(17, "供应商联系人");
        map.put(18, "供应商联系电话");
        map.put(19, "备注");
        map.put(20, "税率（%）");
        map.put(21, "采购员");
        return map.get(key);
    }


    /**
     * 获得申请单号
     */
    @Override
    public String maxApplyCode(String ApplyCode) {
        // Counts the existing rows whose applyCode contains the given prefix anywhere, then
        // appends that count plus one, zero-padded to three digits. For example, prefix "CG" with
        // 4 matching rows gives "CG-005". With 999 matches the result is "CG-1000", because %03d
        // sets only a minimum width.
        String pclCode = "";
        QueryWrapper<RkPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        // like() wraps the value in % wildcards on both sides, so codes that only contain the
        // prefix in their middle are counted too.
        queryWrapper.lambda().like(RkPurchaseApplyListEntity::getApplyCode, ApplyCode);
        List<RkPurchaseApplyListEntity> list = this.list(queryWrapper);
        pclCode = ApplyCode + "-" + String.format("%03d", list.size() + 1);
        return pclCode;
    }

    /**
     * 列表信息
     */
    @Override
    public List<RkPurchaseApplyListEntity> getList(RkPurchaseApplyListPagination rkPurchaseApplyPagination) {
        // id, AllIdList and total are assigned here and not changed before the branch at the end.
        String id = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        // The data-permission condition applies only when the jsbos-origin header equals "pc" and
        // the current user is not an administrator.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                // On success, the permission service's condition replaces the wrapper for the
                // parent application entity.
                contractpurchaseapplyQueryWrapper = ((QueryWrapper<RkPurchaseApplyEntity>)contractpurchaseapplyObj);
                contractpurchaseapplyNum++;
            }
        }
        // Material code, sales code and sales name match by substring, while xmjl must match
        // exactly. Each filter is added only when its pagination value is non-empty.
        if (!ObjectUtil.isEmpty(rkPurchaseApplyPagination.getMaterialCode())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkPurchaseApplyListEntity::getMaterialCode,rkPurchaseApplyPagination.getMaterialCode());
        }
        if (!ObjectUtil.isEmpty(rkPurchaseApplyPagination.getXsCode())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkPurchaseApplyListEntity::getXsCode,rkPurchaseApplyPagination.getXsCode());
        }
        if (!ObjectUtil.isEmpty(rkPurchaseApplyPagination.getXsName())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkPurchaseApplyListEntity::getXsName,rkPurchaseApplyPagination.getXsName());
        }
        if (!ObjectUtil.isEmpty(rkPurchaseApplyPagination.getXmjl())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().eq(RkPurchaseApplyListEntity::getXmjl,rkPurchaseApplyPagination.getXmjl());
        }
        //分部
        contractpurchaseapplylistQueryWrapper.lambda().eq(RkPurchaseApplyListEntity::getCompanyId,userProvider.get().getOrganizeId());
        // This wrapper applies to the parent application entity. The page query below uses the
        // line-item wrapper.
        if (AllIdList.size() > 0) {
            contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getId, AllIdList);
        }
        // With no sort field, the newest line items come first, ordered by descending id.
        if (ObjectUtil.isEmpty(rkPurchaseApplyPagination.getSidx())) {
            contractpurchaseapplylistQueryWrapper.lambda().orderByDesc(RkPurchaseApplyListEntity::getId);
        } else {
            try {
                String sidx = rkPurchaseApplyPagination.getSidx();
                RkPurchaseApplyEntity rkPurchaseApplyEntity = new RkPurchaseApplyEntity();
                // sidx must name a declared field of RkPurchaseApplyEntity. The column name comes
                // from its @TableField annotation, not from the request text. An unknown name is
                // only printed and the default order is used.
                Field declaredField = rkPurchaseApplyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort() must be non-null here, because toLowerCase is called on it. Any value
                // other than "asc" in any letter case sorts in descending order.
                contractpurchaseapplyQueryWrapper = "asc".equals(rkPurchaseApplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(value) : contractpurchaseapplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                contractpurchaseapplylistQueryWrapper.lambda().orderByDesc(RkPurchaseApplyListEntity::getId);
            }
        }
        // Because total stays 0, this condition holds and the paged query always runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The result is paged by currentPage and pageSize. setData stores the records and the
            // total count on the pagination object and returns the list.
            Page<RkPurchaseApplyListEntity> page = new Page<>(rkPurchaseApplyPagination.getCurrentPage(), rkPurchaseApplyPagination.getPageSize());
            IPage<RkPurchaseApplyListEntity> userIPage = this.page(page, contractpurchaseapplylistQueryWrapper);
            return rkPurchaseApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkPurchaseApplyListEntity> list = new ArrayList<>();
            return rkPurchaseApplyPagination.setData(list, list.size());
        }
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @Override
    public RkPurchaseApplyListEntity getInfo(String id) {
        // Looks up by primary key through a wrapper. MyBatis-Plus getOne returns null when nothing
        // matches.
        QueryWrapper<RkPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 列表数据(导出报错)
     */
    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, Object o) {
        // If reflection fails, the map stays empty. exportUtil then builds a workbook with only
        // one empty sheet, and no error columns are written.
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(o, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = exportUtil(declaredFieldsInfo2, "错误报告", dataList);
        return vo;
    }

    /**
     * 导出工具
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList){
        // The rows pass through JSON so that each can be read by field key when easypoi fills the
        // cells.
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList<>();
        for (String s : fileds.keySet()) {
            // Each map entry becomes one column. The entry key is passed as the header name and
            // the entry value as the key used to read each row's data.
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // The sheet is titled 错误信息, and the xlsx format is chosen through ExcelType.XSSF.
        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // This blank workbook is written with one empty sheet when there are no columns;
            // otherwise easypoi's output replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // One shared style object is created per workbook and reused for every
                    // first-column cell, so all of them get the same red solid fill.
                    CellStyle groundStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Sheet sheet = sheetIterator.next();
                        Iterator<Row> rowIterator = sheet.rowIterator();
                        while (rowIterator.hasNext()) {
                            Row row = rowIterator.next();
                            Iterator<Cell> cellIterator = row.cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                // Each cell is read as a string. The trimmed value is not written
                                // back, so the cell contents stay unchanged.
                                String value = cell.getStringCellValue();
                                value = value.trim();
                                workbook.createFont();
                                // Only column index 0 is highlighted, and this applies to every
                                // row of every sheet, header row included.
                                if (cell.getColumnIndex() == 0) {
                                    groundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    groundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(groundStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("表单信息");
                }
                // 文件名称+当前日期+随机串
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is first written to the configured temporary directory and then
                // uploaded under the "temporary" folder.
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download URL is built from the current user's id, the file name and
                    // "Temporary", joined with "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed once writing and upload have finished, whether they
                    // succeed or throw, and the workbook is closed after it.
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
            // Any failure is logged and swallowed. The DownloadVO is still returned, without the
            // name and URL set above.
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }
    /**
     * 列表数据
     */
    @Override
    public List<RkPurchaseApplyListEntity> getListForAssets(RkPurchaseApplyListPagination rkPurchaseApplyPagination) {
        // Both conditions must match: the parent id and the exact material code taken from the
        // pagination object.
        QueryWrapper<RkPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getParentId,rkPurchaseApplyPagination.getParentId());
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getMaterialCode,rkPurchaseApplyPagination.getMaterialCode());
        return this.list(queryWrapper);
    }

    /**
     * 获取耗材明细id的采购申请关联(不涉及审批流)
     * @param consumingId
     * @return
     */
    @Override
    public List<RkPurchaseApplyListEntity> getListByConsumingId(String consumingId){
        QueryWrapper<RkPurchaseApplyListEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getConsumingDetailId,consumingId);
        //只取草稿状态
        queryWrapper.lambda().eq(RkPurchaseApplyListEntity::getMainFlowStatus, FlowTaskStatusEnum.Draft.getCode());
        return this.list(queryWrapper);
    }
}
