/*
 * Serves REST endpoints for pre-sale support evaluation templates: paged list, create, view,
 * update, delete, a template download link and Excel export. The list and export paths share one
 * shape: they fetch entities from the service, replace the creator user id with a display value,
 * copy the rows into list VOs through a JSON round trip, and turn the enabledMark code into its
 * "whether" dictionary label. Export then flattens the VOs into maps and builds columns from the
 * comma-separated selectKey. It writes an .xlsx file under the configured temporary path, uploads
 * it and returns a download URL. The services do all persistence, and the controller keeps no
 * state besides its injected beans.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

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
import com.zenrelix.contract.entity.BeforeSaleSupportTemplateEntity;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateCrForm;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateInfoVO;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateListVO;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplatePagination;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplatePaginationExportModel;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateUpForm;
import com.zenrelix.contract.service.BeforeSaleSupportTemplateService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 售前支持评价模板
 */
@Api(tags = "售前支持评价模板", value = "contract")
@RestController
@RequestMapping("/api/contract/BeforeSaleSupportTemplate")
public class BeforeSaleSupportTemplateController {
    /**
     * Turns user ids into display values and dictionary codes into labels for the list, export and
     * detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type that the export writes and
     * uploads with.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Supplies the current user, whose id goes into the download tokens.
     */
    @Autowired
    private UserProvider userProvider;

    private static final Logger log = LoggerFactory.getLogger(BeforeSaleSupportTemplateController.class);
    @Autowired
    private BeforeSaleSupportTemplateService beforeSaleSupportTemplateService;



    /**
     * 列表
     *
     * @param beforeSaleSupportTemplatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleSupportTemplatePagination beforeSaleSupportTemplatePagination) throws IOException {

        // The same pagination object is later copied into the PaginationVO, so the client gets
        // whatever paging fields it holds after this call.
        List<BeforeSaleSupportTemplateEntity> list = beforeSaleSupportTemplateService.getList(beforeSaleSupportTemplatePagination);
        for (BeforeSaleSupportTemplateEntity entity : list) {
            // The creator id is replaced on the entity before the JSON copy, so the VO carries the
            // display value and not the raw id.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        // The JSON round trip copies fields by matching property names, so a field missing from
        // the list VO is dropped.
        List<BeforeSaleSupportTemplateListVO>  listVO = JsonUtil.getJsonToList(list, BeforeSaleSupportTemplateListVO.class);
        for (BeforeSaleSupportTemplateListVO beforeSaleSupportTemplateVO : listVO) {
            // Swaps the stored enabledMark code for its label from the "whether" dictionary.
            beforeSaleSupportTemplateVO.setEnabledMark(baseDataUtil.getDictName(beforeSaleSupportTemplateVO.getEnabledMark(),"whether"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging info is copied by field name from the request object and not computed here.
        PaginationVO page = JsonUtil.getJsonToBean(beforeSaleSupportTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param beforeSaleSupportTemplateCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid BeforeSaleSupportTemplateCrForm beforeSaleSupportTemplateCrForm) throws DataException{
        // @Valid checks the form before this call, and a DataException from the service goes up to
        // the caller.
        beforeSaleSupportTemplateService.create(beforeSaleSupportTemplateCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The user lookup happens outside the try, so a failure here is not turned into the
        // "模板下载失败" answer.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The download token joins user id, file name and "Temporary" with '#'. On error the
            // request answers with a failure.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(BeforeSaleSupportTemplatePaginationExportModel beforeSaleSupportTemplatePaginationExportModel) throws IOException {
        //导出字段不能为空
        if (StringUtils.isEmpty(beforeSaleSupportTemplatePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied by field name into a list pagination, so the filter fields
        // the two share carry over.
        BeforeSaleSupportTemplatePagination beforeSaleSupportTemplatePagination = JsonUtil.getJsonToBean(beforeSaleSupportTemplatePaginationExportModel, BeforeSaleSupportTemplatePagination.class);
        // dataType is passed to the service together with the filters, and the service decides
        // which rows it selects.
        List<BeforeSaleSupportTemplateEntity> list = beforeSaleSupportTemplateService.getTypeList(beforeSaleSupportTemplatePagination,beforeSaleSupportTemplatePaginationExportModel.getDataType());
        for (BeforeSaleSupportTemplateEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<BeforeSaleSupportTemplateListVO>  listVO = JsonUtil.getJsonToList(list, BeforeSaleSupportTemplateListVO.class);
        for (BeforeSaleSupportTemplateListVO beforeSaleSupportTemplateVO : listVO) {
            beforeSaleSupportTemplateVO.setEnabledMark(baseDataUtil.getDictName(beforeSaleSupportTemplateVO.getEnabledMark(),"whether"));
        }
        // Serialising with the date pattern and parsing back turns each date into a formatted
        // string before Excel sees it. The maps are keyed by VO property names, which must match
        // the column keys below.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys;
        if(!StringUtils.isEmpty(beforeSaleSupportTemplatePaginationExportModel.getSelectKey())){
            // For example, "enabledMark,creatorTime" splits into two keys, and the columns are
            // added in that order.
            keys = beforeSaleSupportTemplatePaginationExportModel.getSelectKey().split(",");
        }else{
            keys = new String[0];
        }
        UserInfo userInfo = userProvider.get();
        // The workbook data is built from mapList, and the keys choose which map entries become
        // columns.
        DownloadVO vo =creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        // An empty URL means creatModelExcel failed before it could set one.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出Excel失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the Excel columns from the keys in the order given, then writes, uploads and links
     * the file. Each ExcelExportEntity pairs a header with a map key. A key listed twice gives two
     * identical columns. Exceptions are logged and not thrown, so callers must check the returned
     * URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();

        List<ExcelExportEntity> entitys = new ArrayList<>();
        // With no keys the loop is skipped and the blank-sheet fallback below is used.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "assessmentIndicators":
                        entitys.add(new ExcelExportEntity("考核指标", "assessmentIndicators"));
                        break;
                    case "assessmentItems":
                        entitys.add(new ExcelExportEntity("项目", "assessmentItems"));
                        break;
                    case "assessmentDimension":
                        entitys.add(new ExcelExportEntity("评价维度", "assessmentDimension"));
                        break;
                    case "assessmentDescription":
                        entitys.add(new ExcelExportEntity("详细内容", "assessmentDescription"));
                        break;
                    case "assessmentHighScore":
                        entitys.add(new ExcelExportEntity("最高值", "assessmentHighScore"));
                        break;
                    case "assessmentLowScore":
                        entitys.add(new ExcelExportEntity("最低值", "assessmentLowScore"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    // An unknown key such as "foo" adds no column and raises no error.
                    default:
                        break;
                }
            }
        }
        // The title is null and the sheet is named "表单信息". XSSF makes the output an .xlsx
        // workbook, which matches the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // An .xlsx workbook with one blank sheet is the fallback when no selected key matched a known
            // column, so a file with no columns is still written and a download link returned.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // easypoi builds a new workbook from the column list and the map rows, and it
                    // replaces the blank one.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // For example, "表单信息" + yyyyMMdd + "_" + a random id + ".xlsx". The random part
                // keeps exports made on the same day from overwriting each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The directory and name are joined without a separator, so the configured
                // temporary path must end with one.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // Uploads only after the workbook is fully written, into the "temporary"
                    // folder of the configured storage type.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The token has the form userId#name#Temporary, the same layout the template
                    // download uses.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed in finally, so it is released even if the upload or
                    // link step throws.
                    if( Collections.singletonList(output).get(0) != null) {
                        output.close();
                  }
                }
            } finally {
                // The workbook is closed after the output stream, whether or not writing
                // succeeded.
                if( Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                  }
            }
        } catch (Exception e) {
            // Any failure is only logged. The caller still gets whatever name and url were set
            // before the failure, possibly none, and Export then answers with a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleSupportTemplateInfoVO> info(@PathVariable("id") String id){
        // Loads the entity by id and copies it into the info VO by property name.
        BeforeSaleSupportTemplateEntity entity = beforeSaleSupportTemplateService.getInfo(id);
        BeforeSaleSupportTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleSupportTemplateInfoVO.class);
        // Only the creator is resolved here. enabledMark keeps its raw code, unlike the detail
        // endpoint below.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleSupportTemplateInfoVO> detailInfo(@PathVariable("id") String id){
        BeforeSaleSupportTemplateEntity entity = beforeSaleSupportTemplateService.getInfo(id);
        BeforeSaleSupportTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleSupportTemplateInfoVO.class);
        // The detail view shows the dictionary label for enabledMark instead of the raw code.
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(),"whether"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));

        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id
     * @param beforeSaleSupportTemplateUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleSupportTemplateUpForm beforeSaleSupportTemplateUpForm) throws DataException{

        // The form is validated before this call, and the service applies it to the record with
        // this id.
        beforeSaleSupportTemplateService.update(id,beforeSaleSupportTemplateUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id){
        // Looks the record up first, so an unknown id deletes nothing but still answers with
        // success.
        BeforeSaleSupportTemplateEntity entity = beforeSaleSupportTemplateService.getInfo(id);
        if(entity!=null) {
            beforeSaleSupportTemplateService.delete(entity);
        }
      return ActionResult.success("删除成功");
    }

}
