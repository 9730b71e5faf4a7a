/*
 * Exposes REST endpoints for tender-lead review records: paged listing, create, update, single and
 * batch delete, two detail views and an Excel export of user-chosen columns. Reads and writes go
 * through CrmtenderanalyService, while child product rows linked by reviewId are removed through
 * CrmtenderanalyproductService after their parent record. Before records are shown or exported,
 * province and city values are converted with BaseDataUtil.provinceData and file paths with
 * getFileNameInJson. Export builds a workbook with EasyPoi, writes it to the temporary directory,
 * uploads it, and returns a download URL that is keyed to the current user.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.crm.entity.CrmtenderanalyEntity;
import com.zenrelix.crm.entity.CrmtenderanalyproductEntity;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyCrForm;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyInfoVO;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyListVO;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyPagination;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyPaginationExportModel;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyUpForm;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyproductModel;
import com.zenrelix.crm.service.CrmtenderanalyService;
import com.zenrelix.crm.service.CrmtenderanalyproductService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 招标线索审核
 *
 */
@Slf4j
@RestController
@Api(tags = "招标线索审核", value = "crm")
@RequestMapping("/api/crm/Crmtenderanaly")
public class CrmtenderanalyController {

    /**
     * Supplies the temporary directory that export files are written to and the file type that is
     * passed to UploadUtil.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current UserInfo, whose id is put into every download URL that is generated.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Handles the main review records: paging, typed export query, lookup, create, update and
     * delete.
     */
    @Autowired
    private CrmtenderanalyService crmtenderanalyService;
    /**
     * Used here only to delete product rows whose reviewId points at removed review records.
     */
    @Autowired
    private CrmtenderanalyproductService crmtenderanalyproductService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    @ApiOperation("招标线索审核列表")
    public ActionResult list(@RequestBody CrmtenderanalyPagination crmtenderanalyPagination) throws IOException {
        // The pagination object carries both the filter and the page settings. It is copied into
        // the response below, after this query has run.
        List<CrmtenderanalyEntity> list = crmtenderanalyService.getList(crmtenderanalyPagination);
        for (CrmtenderanalyEntity entity : list) {
            // provinceData is applied to the city as well as the province, so both columns get the
            // same conversion.
            entity.setProvince(baseDataUtil.provinceData(entity.getProvince()));
            entity.setCity(baseDataUtil.provinceData(entity.getCity()));
            // The stored filePath is JSON. getFileNameInJson replaces it with the file names it
            // holds, so the list shows names instead of the raw JSON.
            entity.setFilePath(baseDataUtil.getFileNameInJson(entity.getFilePath()));
        }
        // The conversion goes through JSON, so only the entity properties that match
        // CrmtenderanalyListVO properties are carried over.
        List<CrmtenderanalyListVO> listVO = JsonUtil.getJsonToList(list, CrmtenderanalyListVO.class);
        for (CrmtenderanalyListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The page metadata is built from the request's own pagination object, not from the list
        // size.
        PaginationVO page = JsonUtil.getJsonToBean(crmtenderanalyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     */
    @ApiOperation("招标线索审核创建")
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmtenderanalyCrForm crmtenderanalyCrForm) throws DataException {
        // Validation of the form is done by @Valid before this point. The service call may throw
        // DataException, which propagates to the caller unchanged.
        crmtenderanalyService.create(crmtenderanalyCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The template URL includes the current user's id, so userProvider must return a logged-in
        // user. If it returns null, the resulting exception is caught below.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The encrypted token has the form userId#fileName#Temporary. Any failure is only
            // logged, and the VO is still returned with a null URL.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmtenderanalyPaginationExportModel crmtenderanalyPaginationExportModel) throws IOException {
        // selectKey is a comma-separated list of column keys. An empty value ends the request
        // before any query runs.
        if(StringUtils.isEmpty(crmtenderanalyPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object through JSON, so matching filter
        // fields carry over. getDataType is passed separately to getTypeList so the service can
        // choose which rows to export.
        CrmtenderanalyPagination crmtenderanalyPagination = JsonUtil.getJsonToBean(crmtenderanalyPaginationExportModel, CrmtenderanalyPagination.class);
        //获取文件路径
        String filePath = configValueUtil.getTemporaryFilePath();
        List<CrmtenderanalyEntity> list=crmtenderanalyService.getTypeList(crmtenderanalyPagination,crmtenderanalyPaginationExportModel.getDataType());
        for (CrmtenderanalyEntity entity : list) {
            entity.setProvince(baseDataUtil.provinceData(entity.getProvince()));
            entity.setCity(baseDataUtil.provinceData(entity.getCity()));
            entity.setFilePath(baseDataUtil.getFileNameInJson(entity.getFilePath()));
        }
        List<CrmtenderanalyListVO> listVO = JsonUtil.getJsonToList(list, CrmtenderanalyListVO.class);
        for (CrmtenderanalyListVO vo : listVO) {
        }
        // The VOs are serialized with the pattern yyyy-MM-dd HH:mm:ss and read back as maps. Dates
        // reach the sheet as formatted strings, and EasyPoi looks up each column by its map key.
        List<Map<String,Object>> mapList =JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss")) ;
        // Column order in the sheet follows the order of the keys in selectKey. For example,
        // "time,title" gives the publish date first.
        String[] keys = !StringUtils.isEmpty(crmtenderanalyPaginationExportModel.getSelectKey()) ? crmtenderanalyPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(filePath,mapList, keys, userInfo);
        // A null URL means creatModelExcel caught an exception, so it is reported as an export
        // failure.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, in the given order, and creates a workbook, writes it
     * under the temporary path, uploads it, and returns its name and URL. The filePath argument is
     * not read; the directory comes from configValueUtil. Every exception is caught, so the caller
     * learns of a failure only because the returned URL is null.
     */
    public DownloadVO creatModelExcel(String filePath, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                // Keys that match no case are skipped without error, and a repeated key adds a
                // repeated column. For example, "title,foo,time,title" gives three columns: 标题,
                // 发布日期 and 标题.
                switch (key) {
                    case "hospitalName":
                        entitys.add(new ExcelExportEntity("医院名称", "hospitalName"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("招标类型", "type"));
                        break;
                    case "title":
                        entitys.add(new ExcelExportEntity("标题", "title"));
                        break;
                    case "searchKey":
                        entitys.add(new ExcelExportEntity("关键字", "searchKey"));
                        break;
                    case "time":
                        entitys.add(new ExcelExportEntity("发布日期", "time"));
                        break;
                    case "province":
                        entitys.add(new ExcelExportEntity("省份", "province"));
                        break;
                    case "city":
                        entitys.add(new ExcelExportEntity("城市", "city"));
                        break;
                    case "source":
                        entitys.add(new ExcelExportEntity("信息来源", "source"));
                        break;
                    case "sourceUrl":
                        entitys.add(new ExcelExportEntity("来源地址", "sourceUrl"));
                        break;
                    case "filePath":
                        entitys.add(new ExcelExportEntity("文件上传", "filePath"));
                        break;
                    case "content":
                        entitys.add(new ExcelExportEntity("内容", "content"));
                        break;
                }
            }
        }

        // The null title means the sheet has no title row. The sheet name matches the blank sheet
        // created below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // Starts as a workbook with one blank sheet so that a file is still written and
            // returned when none of the selected keys matches a known column. The export runs only
            // when at least one column was built.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0) {
                    // This replaces the blank workbook with one that has a header row for each
                    // column and one row per map in list.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The name combines today's date as yyyyMMdd with a UUID, so exports made on the
                // same day do not overwrite each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before it is opened. The upload runs
                // inside the try block, after workbook.write has returned, so it uses the finished
                // local file.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // Unlike the template URL, this token has no endpoint prefix. It has the form
                    // userId#name#Temporary.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook the variable holds at this point: the exported one if
                // columns were built, otherwise the blank one.
                if (workbook != null) {
                    workbook.close();
                }
            }
        }catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 删除
     */
    @ApiOperation("招标线索审核批量删除")
    @DeleteMapping("/batchRemove/{ids}")
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // split drops trailing empty strings, so "a,b," gives [a, b]. An empty segment in the
        // middle, as in "a,,b", is still passed on as an empty id.
        String[] idList = ids.split(",");
        List<String> allIdList = Arrays.asList(idList);
        // If the service reports that nothing was removed, the request fails here and no product
        // rows are touched.
        boolean removed = crmtenderanalyService.removeBatchByIds(allIdList);
        if (!removed) {
            return ActionResult.fail("删除失败");
        }
        QueryWrapper<CrmtenderanalyproductEntity> queryWrapperCrmtenderanalyproduct = new QueryWrapper<>();
        // Product rows are matched by reviewId against the same id list, so one query removes the
        // children of every parent in the batch.
        queryWrapperCrmtenderanalyproduct.lambda().in(CrmtenderanalyproductEntity::getReviewId, allIdList);
        crmtenderanalyproductService.remove(queryWrapperCrmtenderanalyproduct);
        return ActionResult.success("删除成功");
    }

    /**
     * 详情
     *
     * @param id 主键值
     */
    @ApiOperation("招标线索审核信息")
    @GetMapping("/{id}")
    public ActionResult<CrmtenderanalyInfoVO> info(@PathVariable("id") String id) {
        // Returns the record for editing. Province, city and file path are kept exactly as stored,
        // whereas detailInfo converts them.
        CrmtenderanalyEntity entity = crmtenderanalyService.getInfo(id);
        CrmtenderanalyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmtenderanalyInfoVO.class);
        // A null VO after conversion is treated as a missing record.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // The product rows are copied into CrmtenderanalyproductModel objects without change and
        // attached under crmZhaobiaoReviewProductList.
        List<CrmtenderanalyproductEntity> CrmtenderanalyproductList = crmtenderanalyService.getCrmtenderanalyproductList(id);
        for (CrmtenderanalyproductEntity productEntity : CrmtenderanalyproductList) {
        }
        vo.setCrmZhaobiaoReviewProductList(JsonUtil.getJsonToList(CrmtenderanalyproductList, CrmtenderanalyproductModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 详情（详情页）
     */
    @ApiOperation("招标线索审核表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<CrmtenderanalyInfoVO> detailInfo(@PathVariable("id") String id) {
        // This is the read-only detail view. It loads the same data as info, then converts
        // province, city and file path for display.
        CrmtenderanalyEntity entity = crmtenderanalyService.getInfo(id);
        CrmtenderanalyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmtenderanalyInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<CrmtenderanalyproductEntity> crmtenderanalyproductList = crmtenderanalyService.getCrmtenderanalyproductList(id);
        List<CrmtenderanalyproductModel> crmtenderanalyproductModelList = JsonUtil.getJsonToList(crmtenderanalyproductList, CrmtenderanalyproductModel.class);
        for (CrmtenderanalyproductModel model : crmtenderanalyproductModelList) {
        }
        vo.setCrmZhaobiaoReviewProductList(crmtenderanalyproductModelList);
        // The conversion runs on the VO after the JSON copy, so the entity returned by the service
        // is not modified.
        vo.setProvince(baseDataUtil.provinceData(vo.getProvince()));
        vo.setCity(baseDataUtil.provinceData(vo.getCity()));
        vo.setFilePath(baseDataUtil.getFileNameInJson(vo.getFilePath()));
        return ActionResult.success(vo);

    }

    /**
     * 更新
     *
     * @param id 主键值
     */
    @ApiOperation("招标线索审核更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmtenderanalyUpForm crmtenderanalyUpForm) throws DataException {
        // The path id selects the record, and the form supplies the new values after @Valid has
        // checked them.
        crmtenderanalyService.update(id, crmtenderanalyUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     */
    @ApiOperation("招标线索审核删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // If the id matches nothing, no delete is attempted and the request still reports success.
        // A repeated delete therefore behaves the same as the first one.
        CrmtenderanalyEntity entity = crmtenderanalyService.getInfo(id);
        if (entity != null) {
            crmtenderanalyService.delete(entity);
            QueryWrapper<CrmtenderanalyproductEntity> queryWrapperCrmtenderanalyproduct = new QueryWrapper<>();
            // Child product rows are removed only after the parent, and they are matched on the
            // reviewId of the entity that was just deleted.
            queryWrapperCrmtenderanalyproduct.lambda().eq(CrmtenderanalyproductEntity::getReviewId, entity.getId());
            crmtenderanalyproductService.remove(queryWrapperCrmtenderanalyproduct);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * BaseDataUtil is injected into this field, even though it is declared last. It is used by
     * list, Export and detailInfo to convert region values and file-path JSON.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

}
