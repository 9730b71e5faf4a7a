/*
 * Handles the child rows of a non-material purchase application. It validates imported spreadsheet
 * rows, builds a preview grid, lists rows with filters and paging, and turns rejected rows into an
 * uploaded Excel error report. Import validation first loads lookup tables (a material code set,
 * dictionary name-to-value maps and a user real-name-to-id map) and then checks every row against
 * them, collecting failed rows and their messages. The error report reflects a sample object's
 * fields into columns, exports them through EasyPOI, writes a temporary .xlsx file and uploads it
 * to get a download URL. The remaining methods are single-table MyBatis-Plus queries on the child
 * entity.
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
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;
import com.zenrelix.contract.mapper.RkUnPurchaseApplyListMapper;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkPurchaseApplyListService;
import com.zenrelix.contract.service.RkUnPurchaseApplyListService;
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

/**
 * 非物料采购申请表单子表
 */
@Service
public class RkUnPurchaseApplyListServiceImpl extends ServiceImpl<RkUnPurchaseApplyListMapper, RkUnPurchaseApplyListEntity> implements RkUnPurchaseApplyListService {
    /**
     * Supplies the current user; its user id, organisation id and administrator flag drive the
     * list filter, the permission check and the upload key of the error report.
     */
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
    @Autowired
    private RkPurchaseApplyListService rkPurchaseApplyListService;

    /**
     * Checks each row without saving anything. The result carries the passed-row count, the
     * failure count, resultType 1 when any check failed (otherwise 0) and the failed rows
     * converted to detail import VOs.
     */
    @Override
    public RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyExcelModel> dt) {
        //物料集合
        List<String> codeList = crmErpMaterialService.getInfoList();
        // The material codes go into a HashSet so that the per-row existence check is a
        // constant-time lookup instead of a list scan.
        HashSet<String> codeSet = new HashSet<>(codeList);
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        List<DictEncodeEnum> allToList = DictEncodeEnum.getAllToList();
        // For each dictionary in the enum this builds a map from display name to stored value. The
        // enable-mark dictionary maps to enCode, and every other dictionary maps to the data row
        // id. Collectors.toMap throws IllegalStateException if two entries of one dictionary share
        // a full name.
        allToList.stream().forEach(dictEncodeEnum -> {
            String encode = dictEncodeEnum.getEncode();
            DictionaryTypeEntity byEncodeList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = byEncodeList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            if (StrUtil.equals(encode, DictEncodeEnum.ENABLEMARK_DICT.getEncode())) {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                dictMap.put(encode, collect);
            } else {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                dictMap.put(encode, collect);
            }
        });
        List<UserEntity> userList = userService.getList();
        // Maps real name to user id for buyer translation. Users with the same real name collapse
        // into one key, and the last one put wins.
        HashMap<String, String> userMap = new HashMap<>();
        if (!org.springframework.util.CollectionUtils.isEmpty(userList)) {
            for (UserEntity user : userList) {
                userMap.put(user.getRealName(), user.getId());
            }
        }
        // sum counts rows that passed every check. num grows once per failed check, not once per
        // row: a row with an unknown code and an unknown tax rate adds 2 to num and 0 to sum.
        int sum = 0, num = 0;
        List<RkPurchaseApplyExcelModel> errorList = CollectionUtil.list(false);
        List<String> errorMsgList = CollectionUtil.list(false);
        //导入逻辑，数据验证
        for (RkPurchaseApplyExcelModel model : dt) {
            // The code is trimmed before both the empty test and the set lookup, so surrounding
            // spaces in the cell don't cause a false "code does not exist". The buyer and tax-rate
            // checks run only when a code is present.
            String code = StringUtils.trim(model.getMaterialCode());
            if (ObjectUtil.isEmpty(code)) {
                num++;
                model.setErrMsg("物料编码为空");
                errorMsgList.add(model.getErrMsg());
            } else {
                if (!codeSet.contains(code)) {
                    num++;
                    model.setErrMsg("物料编码不存在，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
                String baseUserRealName = model.getApplyBuyer();
                // The buyer cell is resolved through userService.getInfo. The returned user's real
                // name is then the key into userMap, and on a match the cell is overwritten with
                // the user id, so passed rows carry ids rather than names.
                UserEntity info = userService.getInfo(baseUserRealName);
                if (ObjectUtil.isNotEmpty(baseUserRealName)) {
                    String userKey = info.getRealName();

                    if (userMap.containsKey(userKey)) {
                        model.setApplyBuyer(userMap.get(userKey));
                    } else {
                        num++;
                        model.setErrMsg("采购员不存在，请确认");
                        errorMsgList.add(model.getErrMsg());
                    }
                }

                // The tax rate is looked up by its display name in the contract-rate dictionary
                // map and replaced with the dictionary data id. An unmatched name flags the row.
                if (ObjectUtil.isNotEmpty(model.getApplyTaxRate())) {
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
            // 是否存在错误信息
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                model.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                model.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
                continue;
            } else {
                sum++;
            }
        }
        RkPurchaseApplyListImportVO vo = new RkPurchaseApplyListImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        // Failed rows pass through JSON to become RkPurchaseApplyDetailListImportVO, so only
        // fields with matching names carry over.
        if(vo.getFnum() > 0){
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkPurchaseApplyDetailListImportVO.class));
        }else {
            vo.setResultType(0);
        }
        return vo;
    }

    /**
     * Converts each row into a map keyed by field name and adds column descriptors for the preview
     * grid. The buyer name is swapped for the user id. An unknown buyer aborts the whole preview
     * with IllegalArgumentException, whose message begins with "，" because msg is never filled. A
     * null list returns empty dataRow and columns lists.
     */
    @Override
    public Map<String, Object> importPreview(List<RkPurchaseApplyExcelModel> pList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        List<UserEntity> userList;
        userList = userService.getList();
        HashMap<String, String> userMap = new HashMap<>();
        if (!org.springframework.util.CollectionUtils.isEmpty(userList)) {
            for (UserEntity user : userList) {
                userMap.put(user.getRealName(), user.getId());
            }
        }
        if (pList != null) {
            String msg = "";
            // Rows are kept in input order. A row with an empty buyer simply has no "applyBuyer"
            // key instead of failing.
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
                String baseUserRealName = model.getApplyBuyer();
                if (ObjectUtil.isNotEmpty(baseUserRealName)) {
                    String userKey = baseUserRealName;

                    if (userMap.containsKey(userKey)) {
                        dataRowMap.put("applyBuyer", userMap.get(userKey));
                    } else {
                        throw new IllegalArgumentException(msg + "，采购员不存在。" + baseUserRealName);
                    }
                }
                dataRow.add(dataRowMap);
            }
            // Builds one descriptor for each key from 1 to 15, with caption and column name both
            // taken from getColumns. The property names and the DataType string follow the .NET
            // DataColumn layout. Every descriptor has Ordinal 0 and a Table entry that references
            // the input list itself.
            for (int i = 1; i < 16; i++) {
                Map<String, Object> columnsMap = new HashMap<>();
                columnsMap.put("AllowDBNull", true);
                columnsMap.put("AutoIncrement", false);
                columnsMap.put("AutoIncrementSeed", 0);
                columnsMap.put("AutoIncrementStep", 1);
                columnsMap.put("Caption", this.getColumns(i));
                columnsMap.put("ColumnMapping", 1);
                columnsMap.put("ColumnName", this.getColumns(i));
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
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;

    }


    /**
     * Maps a 1-based column number to its Chinese caption. The map is rebuilt on every call, and a
     * key outside 1 to 21 returns null.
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

    @Override
    public String maxApplyCode(String ApplyCode) {
        String pclCode = "";
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkUnPurchaseApplyListEntity::getApplyCode, ApplyCode);
        List<RkUnPurchaseApplyListEntity> list = this.list(queryWrapper);
        pclCode = ApplyCode + "-" + String.format("%03d", list.size() + 1);
        return pclCode;
    }

    @Override
    public List<RkUnPurchaseApplyListEntity> getList(RkPurchaseApplyListPagination rkPurchaseApplyPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 主表查询
        int contractpurchaseapplyNum = 0;
        QueryWrapper<RkPurchaseApplyEntity> contractpurchaseapplyQueryWrapper = new QueryWrapper<>();
        // 子表查询
        QueryWrapper<RkUnPurchaseApplyListEntity> contractpurchaseapplylistQueryWrapper = new QueryWrapper<>();
        // pc权限
        boolean pcPermission = true;
        // A caller counts as PC only when the "jsbos-origin" request header is exactly "pc".
        // Non-administrator PC callers get their data-permission condition from the authorize
        // service for the "purchase_apply_list" scope.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //判断数据级别权限pc
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object contractpurchaseapplyObj = authorizeService.getCondition(new AuthorizeConditionModel(contractpurchaseapplyQueryWrapper, rkPurchaseApplyPagination.getMenuId(), "purchase_apply_list"));
            if (!ObjectUtil.isEmpty(contractpurchaseapplyObj)) {
                contractpurchaseapplyQueryWrapper = (QueryWrapper<RkPurchaseApplyEntity>) contractpurchaseapplyObj;
                contractpurchaseapplyNum++;
            }
        }

        // 销售合同--物料物料编号(9)
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getMaterialCode())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkUnPurchaseApplyListEntity::getMaterialCode, rkPurchaseApplyPagination.getMaterialCode());
        }
        // 销售合同--关联项目--项目编号(10)
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getXsCode())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkUnPurchaseApplyListEntity::getXsCode, rkPurchaseApplyPagination.getXsCode());
        }
        // 销售合同--关联项目--项目名称(11)
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getXsName())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().like(RkUnPurchaseApplyListEntity::getXsName, rkPurchaseApplyPagination.getXsName());
        }
        // 销售合同--关联项目--项目经理(12)
        if (ObjectUtil.isNotEmpty(rkPurchaseApplyPagination.getXmjl())) {
            contractpurchaseapplyNum++;
            contractpurchaseapplylistQueryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getXmjl, rkPurchaseApplyPagination.getXmjl());
        }
        // This company filter is added unconditionally, so rows of other organisations never
        // appear regardless of the other criteria.
        contractpurchaseapplylistQueryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getCompanyId, userProvider.get().getOrganizeId());
        if (AllIdList.size() > 0) {
            contractpurchaseapplyQueryWrapper.lambda().in(RkPurchaseApplyEntity::getId, AllIdList);
        }
        // With no sort field, rows come newest id first. A sort field must name a declared field
        // of RkPurchaseApplyEntity carrying @TableField, whose value supplies the column name. The
        // direction is ascending only when sort equals "asc" ignoring case, and descending
        // otherwise.
        if (ObjectUtil.isEmpty(rkPurchaseApplyPagination.getSidx())) {
            //排序
            contractpurchaseapplylistQueryWrapper.lambda().orderByDesc(RkUnPurchaseApplyListEntity::getId);
        } else {
            try {
                String sidx = rkPurchaseApplyPagination.getSidx();
                RkPurchaseApplyEntity rkPurchaseApplyEntity = new RkPurchaseApplyEntity();
                Field declaredField = rkPurchaseApplyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                contractpurchaseapplyQueryWrapper = "asc".equals(rkPurchaseApplyPagination.getSort().toLowerCase()) ? contractpurchaseapplyQueryWrapper.orderByAsc(value) : contractpurchaseapplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                contractpurchaseapplylistQueryWrapper.lambda().orderByDesc(RkUnPurchaseApplyListEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            //分页列表集合
            Page<RkUnPurchaseApplyListEntity> page = new Page<>(rkPurchaseApplyPagination.getCurrentPage(), rkPurchaseApplyPagination.getPageSize());
            IPage<RkUnPurchaseApplyListEntity> userIPage = this.page(page, contractpurchaseapplylistQueryWrapper);
            return rkPurchaseApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkUnPurchaseApplyListEntity> list = new ArrayList<>();
            return rkPurchaseApplyPagination.setData(list, list.size());
        }
    }


    @Override
    public RkUnPurchaseApplyListEntity getInfo(String id) {
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, Object obj) {
        // 取对象字段信息作为表头
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(obj, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = exportUtil(declaredFieldsInfo2, "错误报告", dataList);
        return vo;
    }

    //自定义导出工具类--导出异常上传数据--导出excel报表
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList<ExcelExportEntity>();
        for (String s : fileds.keySet()) {
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // The sheet is titled "错误信息" with no main title, and the XSSF type matches the .xlsx
        // extension used for the file name.
        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // An empty workbook is created first so that the outer finally always has a workbook
            // to close. When columns exist, it is replaced by the EasyPOI result.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // A single CellStyle is created once and reused for every colored cell,
                    // instead of one per cell.
                    CellStyle cellStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Sheet sheet = sheetIterator.next();
                        for (Iterator<Row> rowIterator = sheet.rowIterator(); rowIterator.hasNext(); ) {
                            Row row = rowIterator.next();
                            for (Iterator<Cell> cellIterator = row.cellIterator(); cellIterator.hasNext(); ) {
                                Cell cell = cellIterator.next();
                                cell.getStringCellValue().trim();
                                workbook.createFont();

                                // In every row, header included, the first column gets a solid red
                                // fill; one style is shared by all of them.
                                if (cell.getColumnIndex() == 0) {
                                    cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    cellStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(cellStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is the explain text, the current date as yyyyMMdd, "_", a random
                // UUID and ".xlsx". For example, "错误报告20240101_<uuid>.xlsx". The UUID keeps
                // reports made on the same day from overwriting each other in the temporary
                // directory.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    // The local file is written first, then uploaded under the "temporary" folder
                    // using the configured storage type. The download URL is built from the user
                    // id, the file name and "Temporary", joined with "#".
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#Temporary"));
                } finally {
                    // Closing in finally releases the file handle even when writing or uploading
                    // throws.
                    if (Collections.singletonList(output).get(0) != null) output.close();
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) workbook.close();
            }
        } catch (Exception e) {
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }

    @Override
    public List<RkUnPurchaseApplyListEntity> getListForAssets(RkPurchaseApplyListPagination rkPurchaseApplyPagination) {

        // 子表查询
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getParentId, rkPurchaseApplyPagination.getParentId());
        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getMaterialCode, rkPurchaseApplyPagination.getMaterialCode());

        return this.list(queryWrapper);

    }

    @Override
    public List<RkUnPurchaseApplyListEntity> getListByConsumingId(String consumingId) {
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getConsumingDetailId, consumingId);
        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getMainFlowStatus, FlowTaskStatusEnum.Draft.getCode());

        return this.list(queryWrapper);
    }

    @Override
    public List<RkUnPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id) {
        QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getParentId, id);
        return this.list(queryWrapper);
    }
}
