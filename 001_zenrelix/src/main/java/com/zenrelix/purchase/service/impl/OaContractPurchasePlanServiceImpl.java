/*
 * Implements the contract-linked purchase-plan service on MyBatis-Plus. It filters on contractId
 * or noContractId to list and delete rows. It checks spreadsheet rows against required fields,
 * numeric rules and the ERP material code list, and it builds a column-and-row preview map.
 * Rejected rows are written to an xlsx file, with the first column shaded red, then uploaded to
 * temporary storage and returned as a download link. insertPlan hands rows to
 * OaPurchasePlanService after filling default status fields, so that service must be wired in for
 * it to work.
 */
package com.zenrelix.purchase.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.mapper.OaContractPurchasePlanMapper;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanExcelModel;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanImportVO;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.service.UserService;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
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
import org.springframework.util.NumberUtils;

/**
 *
 * 合同采购计划表
 */
@Service
public class OaContractPurchasePlanServiceImpl extends ServiceImpl<OaContractPurchasePlanMapper, OaContractPurchasePlanEntity> implements OaContractPurchasePlanService {

    /**
     * Supplies the local temporary directory and the storage type used when the error report is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserService userService;

    /**
     * Supplies the current user's id, which is embedded in the download URL of the error report.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Source of the material code list that importData matches material codes against.
     */
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;

    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * Target service for insertPlan, which saves copied rows into the general purchase-plan table.
     */
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;

    @Override
    public List<OaContractPurchasePlanEntity> getPlanListByContractId(String contractId) {
        QueryWrapper<OaContractPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        // Rows are matched on exact equality of contractId.
        queryWrapper.lambda().eq(OaContractPurchasePlanEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    @Override
    public List<OaContractPurchasePlanEntity> getPlanListByNoContractId(String noContractId) {
        QueryWrapper<OaContractPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractPurchasePlanEntity::getNoContractId, noContractId);
        return this.list(queryWrapper);
    }

    @Override
    public void deleteByContractId(String contractId) {
        QueryWrapper<OaContractPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        // Removes every row whose contractId matches, in a single conditional delete.
        queryWrapper.lambda().eq(OaContractPurchasePlanEntity::getContractId, contractId);
        this.remove(queryWrapper);
    }

    @Override
    public void deleteByNoContractId(String noContractId) {
        QueryWrapper<OaContractPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaContractPurchasePlanEntity::getNoContractId, noContractId);
        this.remove(queryWrapper);
    }

    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, RkContractPurchasePlanExcelModel rkPurchaseApplyExcelModel) {
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            // Reads the model's fields to get column names, so the report's columns follow that
            // model.
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(rkPurchaseApplyExcelModel, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            // If the reflection fails, the map stays empty and exportUtil produces a workbook
            // holding only a blank "错误信息" sheet.
            e.printStackTrace();
        }
        return this.exportUtil(declaredFieldsInfo2, "错误报告", dataList);
    }

    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        // Converts the rows through JsonUtil into the list that ExcelExportUtil reads cell values
        // from.
        List data = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList();

        // Each map key becomes a column header and its value is the field name the column reads
        // from the row data.
        for (String s : fileds.keySet()) {
            //设置表头名称和字段名
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // The sheet has no title row and is named "错误信息".
        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);
        DownloadVO vo = DownloadVO.builder().build();
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                //导出
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, data);
                    //遍历所有的工作表
                    Iterator<Sheet> iterator = workbook.sheetIterator();
                    // A single style object is created once and reused for every shaded cell,
                    // rather than a new style per cell.
                    CellStyle backgroundStyle = workbook.createCellStyle();
                    while (iterator.hasNext()) {
                        Sheet sheet = iterator.next();
                        // 获取 sheet 中所有的 row
                        Iterator<Row> rowIterator = sheet.rowIterator();
                        while (rowIterator.hasNext()) {
                            Row row = rowIterator.next();
                            // 遍历每行的单元格
                            Iterator<Cell> cellIterator = row.cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                cell.getStringCellValue().trim();
                                // The one style is applied only to cells in the first column.
                                workbook.createFont();
                                // Column 0 of every row is shaded, including the header row the
                                // exporter writes, so the whole first column shows red.
                                if (cell.getColumnIndex() == 0) {
                                    // 第一列单元格背景颜色设置为红色
                                    backgroundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    backgroundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(backgroundStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("错误信息");
                }
                // The name joins the explain text, the current date as yyyyMMdd, an underscore, a
                // random uuid and ".xlsx", so repeated exports do not overwrite each other.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // 写入Excel对象
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    // The file is uploaded only after workbook.write has finished, so the copy in
                    // storage is complete.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The URL is built from "<userId>#<name>#Temporary" by UploaderUtil.
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#Temporary"));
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
            // Any failure is only logged, and the caller then gets a DownloadVO whose name and url
            // were never set.
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }

    /**
     * 导入
     *
     * @param dataList
     * @return 导入结果
     */
    @Override
    public RkContractPurchasePlanImportVO importData(List<RkContractPurchasePlanExcelModel> dataList) {
        // The full material code list is loaded once, and every row is then matched against it in
        // memory.
        List<ErpMaterialVo> codeList = crmErpMaterialService.getCodeAndIdList();

        // sum counts rows that passed, but num counts individual errors; for example, a row
        // missing both name and model adds 2 to num while being one failed row.
        int sum = 0,num = 0;
        List<RkContractPurchasePlanExcelModel> errorList = CollectionUtil.list(false);
        List<RkContractPurchasePlanExcelModel> successResult = CollectionUtil.list(false);
        List<String> errorMsgList = CollectionUtil.list(false);
        String msg = "";
        for (RkContractPurchasePlanExcelModel model : dataList) {
            // Each check overwrites errMsg and also appends to errorMsgList; the joined list
            // replaces errMsg after all checks have run.
            if (ObjectUtil.isEmpty(model.getPurchaseName())) {
                num = num + 1;
                model.setErrMsg("名称不能为空");
                errorMsgList.add(model.getErrMsg());
            }
            if (ObjectUtil.isEmpty(model.getPurchaseModel())) {
                num = num + 1;
                model.setErrMsg("型号不能为空");
                errorMsgList.add(model.getErrMsg());
            }

            // The else-if chain reports at most one count error per row: empty first, then
            // non-numeric, then negative. A value of 0 passes because only values below 0 are
            // rejected.
            if (ObjectUtil.isEmpty(model.getPurchaseCount())) {
                num = num + 1;
                model.setErrMsg("数量不能为空");
                errorMsgList.add(model.getErrMsg());
            } else if (!NumberUtil.isNumber(model.getPurchaseCount())) {
                num = num + 1;
                model.setErrMsg("数量请填写数字");
                errorMsgList.add(model.getErrMsg());
            } else if (NumberUtils.parseNumber(model.getPurchaseCount(), Double.class) < 0) {
                num = num + 1;
                model.setErrMsg("数量不能为负数");
                errorMsgList.add(model.getErrMsg());
            }

            // Price uses the same three-step rule as count, so "-1" gives "单价不能为负数" and "abc"
            // gives "单价请填写数字".
            if (ObjectUtil.isEmpty(model.getPurchasePrice())) {
                num = num + 1;
                model.setErrMsg("单价不能为空");
                errorMsgList.add(model.getErrMsg());
            } else if (!NumberUtil.isNumber(model.getPurchasePrice())) {
                num = num + 1;
                model.setErrMsg("单价请填写数字");
                errorMsgList.add(model.getErrMsg());
            } else if (NumberUtils.parseNumber(model.getPurchasePrice(), Double.class) < 0) {
                num = num + 1;
                model.setErrMsg("单价不能为负数");
                errorMsgList.add(model.getErrMsg());
            }
            String code = StringUtils.trim(model.getMaterialCode());
            // A blank code skips the lookup entirely, so such a row passes on the values typed in
            // it.
            if(!ObjectUtil.isEmpty(code)){
                // The first entry whose code equals the trimmed value wins, and its master data
                // overwrites name, model, unit, brand, type and properties.
                List<ErpMaterialVo> matchCode = codeList.stream().filter(material -> material.getCode().equals(code)).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(matchCode)){
                    model.setErpMaterialId(matchCode.get(0).getId());
                    model.setMaterialProperties(matchCode.get(0).getPropertiesName());
                    model.setMaterialType(matchCode.get(0).getMaterialTypeName());
                    model.setMaterialBrand( matchCode.get(0).getBrand());
                    model.setPurchaseUnit(matchCode.get(0).getMatUnit());
                    // Name and model were checked for emptiness before this overwrite, so a row
                    // with a valid code but a blank name still fails.
                    model.setPurchaseName(matchCode.get(0).getFullName());
                    model.setPurchaseModel(matchCode.get(0).getModel());
                }else{
                    num = num + 1;
                    model.setErrMsg("物料编码不存在，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
            }

            // The list is reset only for a failing row, since it is already empty after a passing
            // one; messages join with ";", e.g. "名称不能为空;型号不能为空".
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                msg = CollectionUtil.join(errorMsgList, ";");
                model.setErrMsg(msg);
                model.setErrMsgList(errorMsgList);
                msg = "";
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
            } else {
                successResult.add(model);
                sum = sum + 1;
            }
        }
        RkContractPurchasePlanImportVO vo = new RkContractPurchasePlanImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        // The result is all-or-nothing: if any error exists, only failed rows are returned and the
        // successful ones are dropped. An empty input gives resultType 0 with an empty success
        // list.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(errorList);
            return vo;
        } else {
            vo.setResultType(0);
            vo.setSuccessResult(successResult);
            return vo;
        }
    }

    @Override
    public Map<String, Object> importPreview(List<RkContractPurchasePlanExcelModel> modelList) {
        List<Map<String,Object>> dataRow = new ArrayList<>();
        List<Map<String,Object>> columns = new ArrayList<>();

        // A null list returns empty dataRow and columns lists instead of failing.
        if(modelList!=null){
            for(int i = 0;i < modelList.size();i++){
                // Row maps are keyed by English field names, while the column descriptors below
                // carry the Chinese captions from getColumns.
                Map<String,Object> dataRowMap = new HashMap<>();
                RkContractPurchasePlanExcelModel model = modelList.get(i);
                //进行添加行数据
                dataRowMap.put("materialCode",model.getMaterialCode());
                dataRowMap.put("purchaseName",model.getPurchaseName());
                dataRowMap.put("purchaseModel",model.getPurchaseModel());
                dataRowMap.put("purchaseUnit",model.getPurchaseUnit());
                dataRowMap.put("purchaseCount",model.getPurchaseCount());
                dataRowMap.put("purchasePrice",model.getPurchasePrice());
                dataRowMap.put("materialBrand",model.getMaterialBrand());
                dataRow.add(dataRowMap);

            }
            //进行添加列数据
            for(int i = 1;i < 8;i++){
                Map<String,Object> columnsMap = new HashMap<>();
                columnsMap.put("AllowDBNull",true);
                columnsMap.put("AutoIncrement",false);
                columnsMap.put("AutoIncrementSeed",0);
                columnsMap.put("AutoIncrementStep",1);
                columnsMap.put("Caption",this.getColumns(i));
                columnsMap.put("ColumnMapping",1);
                columnsMap.put("ColumnName",this.getColumns(i));
                columnsMap.put("Container",null);
                // The descriptor keys and values follow the shape of a .NET DataColumn, with every
                // column typed as a string.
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
                // Every descriptor points back to the whole input list under "Table".
                columnsMap.put("Table",modelList);
                columnsMap.put("Unique",false);
                columns.add(columnsMap);
            }
        }
        //进行组装最后的集合
        Map<String,Object> map = new HashMap<>();
        map.put("dataRow",dataRow);
        map.put("columns",columns);
        return map;
    }

    /**
     * 获取列信息
     * @param key
     * @return
     */
    private String getColumns(Integer key){
        // The caption map is rebuilt on each call; keys outside 1 to 7 return null.
        Map<Integer,String> map = new HashMap<>();
        map.put(1,"名称");
        map.put(2,"型号");
        map.put(3,"计量单位");
        map.put(4,"数量");
        map.put(5,"单价(元)");
        map.put(6,"品牌");
        map.put(7,"物料档案编码");
        return map.get(key);
    }

    @Override
    public void insertPlan(List<OaContractPurchasePlanEntity> list) {
        // Rows are copied into OaPurchasePlanEntity through JSON, so only properties whose names
        // match carry over.
        List<OaPurchasePlanEntity> planList = JsonUtil.getJsonToList(list,OaPurchasePlanEntity.class);
        planList.stream().forEach(plan -> {
            // Defaults are filled only when a value is empty, so values already present in the
            // source rows are kept.
            if (StringUtils.isEmpty(plan.getIsPlan())){
                plan.setIsPlan("planned");
            }
            if (StringUtils.isEmpty(plan.getExecutionStatus())){
                plan.setExecutionStatus("unpurchase");
            }
            if (StringUtils.isEmpty(plan.getActualCount())){
                plan.setActualCount("0");
            }
        });
        // MyBatis-Plus inserts records whose id is absent or not found and updates those whose id
        // already exists.
        oaPurchasePlanService.saveOrUpdateBatch(planList);
    }
}
