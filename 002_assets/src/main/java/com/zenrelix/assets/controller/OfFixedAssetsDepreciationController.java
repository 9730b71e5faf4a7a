/*
 * Exposes REST endpoints for fixed-asset depreciation schemes: paged and full listing,
 * single-record reads, create, update, single and batch delete, an Excel export and a depreciation
 * schedule calculation. Reads load entities through OfFixedAssetsDepreciationService, convert them
 * to view objects with JsonUtil, then use BaseDataUtil to replace dictionary codes, user ids and
 * company ids with display text. The export path runs the same conversion, flattens the view
 * objects into maps and passes them to creatModelExcel, which builds only the requested columns,
 * writes a temporary .xlsx file and uploads it. The calculation endpoint combines an asset record
 * from OfFixedAssetsService with a scheme to produce one straight-line row per year of the
 * scheme's life, without saving anything.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.assets.entity.OfFixedAssetsDepreciationEntity;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationCrForm;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationInfoVO;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationListQuery;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationListVO;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationPagination;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationPaginationExportModel;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationResultVO;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationUpForm;
import com.zenrelix.assets.service.OfFixedAssetsDepreciationService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.util.Constants;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 固定资产折旧方案
 */
@RestController
@Api(tags = "固定资产折旧方案", value = "assets")
@RequestMapping("/api/assets/OfFixedAssetsDepreciation")
public class OfFixedAssetsDepreciationController {
    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsDepreciationController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OfFixedAssetsDepreciationService ofFixedAssetsDepreciationService;
    /**
     * Used only by calculateResult, to load the asset whose unit price and enable date feed the
     * schedule.
     */
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;

    /**
     * Paged listing. Each row keeps its raw creator, modifier and company ids and gets separate
     * name fields filled in, while both depreciation method fields are overwritten with their
     * dictionary names.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsDepreciationPagination ofFixedAssetsDepreciationPagination) throws IOException {
        List<OfFixedAssetsDepreciationEntity> list = ofFixedAssetsDepreciationService.getList(ofFixedAssetsDepreciationPagination);
        List<OfFixedAssetsDepreciationListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsDepreciationListVO.class);
        for (OfFixedAssetsDepreciationListVO vo : listVO) {
            vo.setDepreciationMethod(baseDataUtil.getDictName(vo.getDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            vo.setFirstDepreciationMethod(baseDataUtil.getDictName(vo.getFirstDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(),"1","0"));
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            vo.setLastModifyUserName(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
            vo.setCompanyName(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is copied from the request object after getList has run, so the
        // response echoes whatever state that object holds once the query is done.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsDepreciationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Same translation as the paged list, but shares the name list through overloading and is told
     * apart by path and parameter type; it returns the bare list with no pagination block.
     */
    @PostMapping("/getListAll")
    public ActionResult list(@RequestBody OfFixedAssetsDepreciationListQuery ofFixedAssetsDepreciationListQuery) throws IOException {
        List<OfFixedAssetsDepreciationEntity> list = ofFixedAssetsDepreciationService.getListAll(ofFixedAssetsDepreciationListQuery);
        List<OfFixedAssetsDepreciationListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsDepreciationListVO.class);
        for (OfFixedAssetsDepreciationListVO vo : listVO) {
            vo.setDepreciationMethod(baseDataUtil.getDictName(vo.getDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            vo.setFirstDepreciationMethod(baseDataUtil.getDictName(vo.getFirstDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(),"1","0"));
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            vo.setLastModifyUserName(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
            vo.setCompanyName(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        }
        return ActionResult.success(listVO);
    }

    @PostMapping
    public ActionResult create(@RequestBody @Valid OfFixedAssetsDepreciationCrForm ofFixedAssetsDepreciationCrForm) throws DataException {
        // Creation is refused when no current user can be resolved, before any conversion or write
        // happens.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，创建失败");
        }
        // The validated form is copied field by field into a new entity via JSON, so only fields
        // whose names match the entity's are carried over.
        OfFixedAssetsDepreciationEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsDepreciationCrForm, OfFixedAssetsDepreciationEntity.class);
        ofFixedAssetsDepreciationService.create(entity);
        return ActionResult.success("创建成功");
    }
    /**************************************** 导入导出 *****************************************/
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The download URL is built from the current user's id, the file name and a Temporary
        // marker joined with '#'. Any exception is only logged, and a success result is still
        // returned, with whatever the DownloadVO holds at that point.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * Export runs the listing query selected by dataType, translates the rows, and builds a
     * workbook whose columns follow the comma-separated selectKey. A result without a URL is
     * reported as a failure.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsDepreciationPaginationExportModel paginationExportModel) throws IOException {
        // An empty selectKey is rejected up front, because without keys creatModelExcel would
        // produce no columns.
        if (StringUtils.isEmpty(paginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        OfFixedAssetsDepreciationPagination pagination = JsonUtil.getJsonToBean(paginationExportModel, OfFixedAssetsDepreciationPagination.class);
        List<OfFixedAssetsDepreciationEntity> list = ofFixedAssetsDepreciationService.getTypeList(pagination, paginationExportModel.getDataType());
        List<OfFixedAssetsDepreciationListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsDepreciationListVO.class);
        // Unlike the list endpoints, the creator, modifier and company id fields themselves are
        // overwritten with display values, because creatModelExcel reads the columns under those
        // exact keys.
        for (OfFixedAssetsDepreciationListVO VO : listVO) {
            VO.setDepreciationMethod(baseDataUtil.getDictName(VO.getDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            VO.setFirstDepreciationMethod(baseDataUtil.getDictName(VO.getFirstDepreciationMethod(), Constants.DEPRECIATION_METHOD));
            VO.setEnabledMark(baseDataUtil.switchSelectValue(VO.getEnabledMark(),"1","0"));
            VO.setCreatorUserId(baseDataUtil.userSelectValue(VO.getCreatorUserId()));
            VO.setLastModifyUserId(baseDataUtil.userSelectValue(VO.getLastModifyUserId()));
            VO.setCompanyId(baseDataUtil.comSelectValue(VO.getCompanyId(),"last"));
        }
        // Serialising with an explicit date pattern makes date fields plain strings such as
        // 2024-01-31 08:00:00 in the maps, so the sheet shows formatted text rather than raw date
        // values.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtils.isEmpty(paginationExportModel.getSelectKey()) ? paginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The temporary file path comes from configuration. A failure inside creatModelExcel
        // surfaces here only as an empty URL.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * Maps each requested key to a header and field pair, writes the workbook to the temporary
     * path, uploads it, and returns a DownloadVO. Name and URL stay unset if any step throws.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                // Columns appear in the order the keys were sent. Unknown keys match no case and
                // are dropped silently, and a key sent twice adds its column twice.
                switch (key) {
                    case "code":
                        entitys.add(new ExcelExportEntity("编码", "code"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("折旧方案", "name"));
                        break;
                    case "depreciationLife":
                        entitys.add(new ExcelExportEntity("折旧年限", "depreciationLife"));
                        break;
                    case "depreciationMethod":
                        entitys.add(new ExcelExportEntity("折旧方法", "depreciationMethod"));
                        break;
                    case "residualRatio":
                        entitys.add(new ExcelExportEntity("残值率", "residualRatio"));
                        break;
                    case "residualValueSelect":
                        entitys.add(new ExcelExportEntity("残值选择", "residualValueSelect"));
                        break;
                    case "firstDepreciationMethod":
                        entitys.add(new ExcelExportEntity("首次折旧方式", "firstDepreciationMethod"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;
                    case "companyId":
                        entitys.add(new ExcelExportEntity("所属公司", "companyId"));
                        break;
                    case "version":
                        entitys.add(new ExcelExportEntity("版本号", "version"));
                        break;
                }
            }
        }
        // A null title gives a sheet with no title row. XSSF selects the xlsx format that matches
        // the file extension used below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The exported workbook replaces this one only when at least one column was built. If
            // no key matched, this workbook, with one blank sheet, is what gets written.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date plus a random id keeps names apart when several exports run on the same
                // day, for example 表单信息20240131_<id>.xlsx.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                final String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (
                        FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))
                ) {
                    // The local file is written before uploadFile is called with its path, and the
                    // VO is filled only after the upload returns. An exception in either call
                    // leaves name and URL empty.
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closing runs whether or not the write succeeded, releasing the workbook held in
                // the variable at that moment.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller sees only an empty DownloadVO and
            // Export turns that into a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * Returns the record with user and company ids replaced by display values. The depreciation
     * method fields and enabledMark keep their raw codes here, unlike the detail endpoint.
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsDepreciationInfoVO> info(@PathVariable("id") String id) {
        OfFixedAssetsDepreciationEntity entity = ofFixedAssetsDepreciationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsDepreciationInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsDepreciationInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        vo.setCompanyId(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        return ActionResult.success(vo);
    }


    /**
     * Read-only view: every coded field is translated, including both depreciation method fields
     * and enabledMark, which the plain info endpoint leaves as stored.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsDepreciationInfoVO> detailInfo(@PathVariable("id") String id) {
        OfFixedAssetsDepreciationEntity entity = ofFixedAssetsDepreciationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsDepreciationInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsDepreciationInfoVO.class);
        vo.setDepreciationMethod(baseDataUtil.getDictName(vo.getDepreciationMethod(), Constants.DEPRECIATION_METHOD));
        vo.setFirstDepreciationMethod(baseDataUtil.getDictName(vo.getFirstDepreciationMethod(), Constants.DEPRECIATION_METHOD));
        vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(),"1","0"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setCompanyId(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        return ActionResult.success(vo);
    }


    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsDepreciationUpForm ofFixedAssetsDepreciationUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // An update with no resolvable current user is refused before the stored record is read.
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        OfFixedAssetsDepreciationEntity entity = ofFixedAssetsDepreciationService.getInfo(id);
        if (entity != null) {
            // The company is taken from the stored record and not from the request, so an update
            // cannot move a scheme to another company.
            ofFixedAssetsDepreciationUpForm.setCompanyId(entity.getCompanyId());
            OfFixedAssetsDepreciationEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsDepreciationUpForm, OfFixedAssetsDepreciationEntity.class);
            // Creator id and creation time come from the stored record, because the form-to-entity
            // copy would otherwise leave them empty and the update would overwrite them.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            ofFixedAssetsDepreciationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // Reached only when no record exists for the id; nothing is written.
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        OfFixedAssetsDepreciationEntity entity = ofFixedAssetsDepreciationService.getInfo(id);
        // A missing id is not an error: the call still reports success, so repeated deletes give
        // the same response.
        if (entity != null) {
            ofFixedAssetsDepreciationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @DeleteMapping("/batchRemove/{ids}")
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // The whole ids string goes to the service unparsed. An empty value skips the call but
        // still returns success.
        if(StringUtils.isNotEmpty(ids)){
            ofFixedAssetsDepreciationService.delete(ids);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * Builds a yearly depreciation schedule for one asset under one scheme and returns it without
     * persisting anything. Each failure branch below returns its own message, checked in the order
     * the inputs are needed.
     */
    @GetMapping("/calculate/{id}/{assetsId}")
    public ActionResult calculateResult(@PathVariable("id") String id, @PathVariable("assetsId") String assetsId) {
        if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(assetsId)) {
            // 获取固定资产台账
            OfFixedAssetsEntity info = ofFixedAssetsService.getInfo(assetsId);
            // 获取折旧模板
            OfFixedAssetsDepreciationEntity info1 = ofFixedAssetsDepreciationService.getInfo(id);
            // Both records must exist; a missing asset and a missing scheme give the same message.
            if (info != null && info1 != null) {
                // 单价
                Double unitPrice = info.getUnitPrice();
                // 启用日期
                Date enableDate = info.getEnableDate();
                // 折旧年限
                String depreciationLife = info1.getDepreciationLife();
                // 残值率
                BigDecimal residualRatio = info1.getResidualRatio();

                // A life of 0 makes the divisions below throw ArithmeticException. Non-numeric
                // life text makes Integer.valueOf throw NumberFormatException. Neither is caught
                // in this method.
                if (unitPrice != null && StringUtils.isNotEmpty(depreciationLife) && residualRatio != null) {
                    // 折旧年限为年数值
                    int len = Integer.valueOf(depreciationLife);
                    // The parsed life is both the divisor for the yearly figures and the number of
                    // schedule rows.
                    BigDecimal lifeYears = BigDecimal.valueOf(len);
                    // 可折旧率 = 1 - 残值率
                    BigDecimal one = BigDecimal.ONE;
                    // The residual ratio is subtracted from one, so it is used as a fraction: 0.05
                    // gives 0.95. The yearly rate and amount are each rounded separately to two
                    // decimals, and the amount is not rate times price: with life 3, ratio 0.05
                    // and price 1000, the rate is 0.32 while the amount is 950/3 = 316.67.
                    BigDecimal depreciableRate = one.subtract(residualRatio);
                    // 年折旧率
                    BigDecimal annualRate = depreciableRate.divide(lifeYears, 2, RoundingMode.HALF_UP);
                    // 单价
                    BigDecimal unitPriceDecimal = BigDecimal.valueOf(unitPrice);
                    // 年折旧额 = 可折旧率 * 单价 / 折旧年限
                    BigDecimal annualAmount = depreciableRate.multiply(unitPriceDecimal).divide(lifeYears, 2, RoundingMode.HALF_UP);

                    // Trace with price 10000, life 5, ratio 0.05: the amount is 1900.00 a year, so
                    // net worth runs 8100, 6200, 4300, 2400 and 500, ending at the residual value.
                    // Rounding can leave a small gap, as in the life 3 case above, where the last
                    // net worth is 1000 - 950.01 = 49.99.
                    if (enableDate != null) {
                        List<OfFixedAssetsDepreciationResultVO> list = new ArrayList<>();
                        // Straight line: years runs from 1 to len, and every row carries the same
                        // amount and rate; only the date and the net worth change.
                        for (int index = 0; index < len; index++) {
                            int years = index + 1;
                            OfFixedAssetsDepreciationResultVO vo = new OfFixedAssetsDepreciationResultVO();
                            // 每年折旧日期为启用日期每增加一年
                            Date date = DateUtil.dateAddYears(enableDate, years);
                            // The date is stored as formatted text produced by daFormat, not as a
                            // Date.
                            vo.setDepreciationDate(DateUtil.daFormat(date));
                            vo.setAssetsId(assetsId);
                            vo.setDepreciationId(id);
                            vo.setAnnualDepreciation(annualAmount);
                            vo.setAnnualDepreciationRate(annualRate);
                            // 每年净值 = 单价 - 年折旧累积 ,其中年折旧累积=年折旧额 * 年数
                            vo.setNetWorth(unitPriceDecimal.subtract(annualAmount.multiply(BigDecimal.valueOf(years))));
                            list.add(vo);
                        }
                        // The schedule exists only in this response. No service call saves it.
                        return ActionResult.success(list);
                    }
                    // A schedule needs dates, so an asset without an enable date fails even when
                    // price and scheme are valid.
                    return ActionResult.fail("资产启用日期为空");
                }
                // One message covers a missing unit price, an empty life and a missing residual
                // ratio.
                return ActionResult.fail("单价为空或折旧模板有误");
            }
            return ActionResult.fail("折旧模板或资产台账不存在");
        }
        // Reached when either path variable is empty.
        return ActionResult.fail("请选择单个折旧模板和固定资产台账");
    }
}
