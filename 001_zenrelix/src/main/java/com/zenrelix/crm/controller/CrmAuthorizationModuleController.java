/*
 * Serves REST endpoints for authorization module records: paged and plain lists, create, read,
 * update, delete, a template link and an Excel export. Read paths load entities through
 * CrmAuthorizationModuleService and pass the creator and modifier ids through
 * BaseDataUtil.userSelectValue. They then convert the entities to VOs with JsonUtil and, where
 * products are found, add product names joined by commas. Export turns the chosen keys into
 * columns and writes an .xlsx under the temporary file path. It uploads that file and returns a
 * link; creatModelExcel leaves the url null when anything fails, and Export turns that into a
 * failure. Create and update pass their forms straight to the service.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;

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
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleCrForm;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleInfoVO;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleListVO;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModulePagination;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModulePaginationExportModel;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleUpForm;
import com.zenrelix.crm.service.CrmAuthorizationModuleService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 * 授权模块
 *
 */
@Api(tags = "授权模块", value = "crm")
@RestController
@RequestMapping("/api/crm/CrmAuthorizationModule")
public class CrmAuthorizationModuleController {

    private static final Logger log = LoggerFactory.getLogger(CrmAuthorizationModuleController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmAuthorizationModuleService crmAuthorizationModuleService;
    @Autowired
    private CrmProductService crmProductService;

    /**
     * 列表
     *
     * @param crmAuthorizationModulePagination 查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmAuthorizationModulePagination crmAuthorizationModulePagination) throws IOException {
        // Paging and filtering depend on the request object, and the same object is later copied
        // into the response page info, so anything the service writes onto it also reaches the
        // client.
        List<CrmAuthorizationModuleEntity> list = crmAuthorizationModuleService.getList(crmAuthorizationModulePagination);
        for (CrmAuthorizationModuleEntity entity : list) {
            // The ids are swapped on the entities before conversion, so the VOs built from them
            // carry the swapped values rather than the raw ids.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<CrmAuthorizationModuleListVO> listVO = JsonUtil.getJsonToList(list, CrmAuthorizationModuleListVO.class);
        for (CrmAuthorizationModuleListVO crmAuthorizationModuleVO : listVO) {
            // The company name comes from the "companyName" dictionary, keyed by the record's
            // companyId.
            crmAuthorizationModuleVO.setCompanyName(baseDataUtil.getDictName(crmAuthorizationModuleVO.getCompanyId(), "companyName"));
            // The productId field is replaced by product names joined with commas, for example two
            // matching products named A and B give "A,B". If no product matches, the original
            // productId value stays.
            List<CrmProductEntity> productEntities = crmProductService.getInfoByListId(crmAuthorizationModuleVO.getProductId());
            if(CollectionUtil.isNotEmpty(productEntities)){
                crmAuthorizationModuleVO.setProductId(productEntities.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The fields of the request pagination are copied by JSON mapping into PaginationVO, so
        // matching property names carry over.
        PaginationVO page = JsonUtil.getJsonToBean(crmAuthorizationModulePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表
     *
     * @param crmAuthorizationModulePagination 查询条件
     * @return
     */
    @PostMapping("/getProductList")
    public ActionResult getProductList(@RequestBody CrmAuthorizationModulePagination crmAuthorizationModulePagination) throws IOException {
        // Unlike list, this returns a bare VO list with no pagination wrapper and fills in no
        // company or product names.
        List<CrmAuthorizationModuleEntity> list = crmAuthorizationModuleService.getProductList(crmAuthorizationModulePagination);
        for (CrmAuthorizationModuleEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<CrmAuthorizationModuleListVO> listVO = JsonUtil.getJsonToList(list, CrmAuthorizationModuleListVO.class);
        return ActionResult.success(listVO);
    }

    /**
     * 新建
     *
     * @param crmAuthorizationModuleCrForm 实体对象
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmAuthorizationModuleCrForm crmAuthorizationModuleCrForm) throws DataException {
        // Validation and any DataException come from the @Valid form binding and the service; the
        // controller adds no checks of its own.
        crmAuthorizationModuleService.create(crmAuthorizationModuleCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The current user's id is put into the encoded download token, so the link belongs to the
        // caller.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The download link encodes "userId#file name#Temporary". If building it fails, the
            // error is logged and a failure is returned.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmAuthorizationModulePaginationExportModel crmAuthorizationModulePaginationExportModel) throws IOException {
        // Export needs at least one selected field, so an empty selectKey fails here before any
        // query runs.
        if (StringUtils.isEmpty(crmAuthorizationModulePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmAuthorizationModulePagination crmAuthorizationModulePagination = JsonUtil.getJsonToBean(crmAuthorizationModulePaginationExportModel, CrmAuthorizationModulePagination.class);
        // The export query also takes the request's dataType, and the export model is first mapped
        // onto the ordinary pagination class by property name.
        List<CrmAuthorizationModuleEntity> list = crmAuthorizationModuleService.getTypeList(crmAuthorizationModulePagination, crmAuthorizationModulePaginationExportModel.getDataType());
        for (CrmAuthorizationModuleEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        // 创建导出对象
        List<CrmAuthorizationModuleListVO> listVO = JsonUtil.getJsonToList(list, CrmAuthorizationModuleListVO.class);
        for (CrmAuthorizationModuleListVO vo : listVO) {

        }
        // Writing the VOs to JSON with the date pattern and reading them back as maps turns every
        // date field into a "yyyy-MM-dd HH:mm:ss" string before it reaches an Excel cell.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas, for example "moduleName,encode" gives two columns in that
        // order.
        String[] keys = !StringUtils.isEmpty(crmAuthorizationModulePaginationExportModel.getSelectKey()) ? crmAuthorizationModulePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // A null url is the only failure signal from creatModelExcel, because it catches its own
        // exceptions.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出生成excel
     *
     * @param path
     * @param list
     * @param keys
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The VO starts empty, and name and url are set only after the file has been written and
        // uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each known key adds one column with its Chinese header, in the order given. Unknown keys
        // are skipped, so "encode,foo,moduleName" gives just the two columns 编码 and 模块名称.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "productId":
                        entitys.add(new ExcelExportEntity("产品", "productId"));
                        break;
                    case "moduleName":
                        entitys.add(new ExcelExportEntity("模块名称", "moduleName"));
                        break;
                    case "encode":
                        entitys.add(new ExcelExportEntity("编码", "encode"));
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
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));
                        break;
                }
            }
        }
        // 创建excel工作簿
        ExportParams exportParams = new ExportParams(null, "表单信息");
        // The XSSF type produces the .xlsx format that matches the file extension used below.
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised columns, the export still succeeds and writes a workbook
                // holding one empty sheet named 表单信息.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name joins 表单信息, today's date as yyyyMMdd, an underscore and a UUID, so
                // two exports on the same day get different names.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the stream opens.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is uploaded to the "temporary" store under the same name
                    // before a link is built for it.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The token takes the form userId#name#Temporary, the same shape that
                    // TemplateDownload uses.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed in a finally block, so it is released even when the
                    // write or the upload throws.
                    if (Collections.singletonList(output).get(0) != null) output.close();
                }
            } finally {
                // The workbook is closed in the outer finally, after the output stream.
                if (Collections.singletonList(workbook).get(0) != null) workbook.close();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the VO is returned without a url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmAuthorizationModuleInfoVO> info(@PathVariable("id") String id) {
        // An unknown id gives a failure result rather than an exception.
        CrmAuthorizationModuleEntity entity = crmAuthorizationModuleService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmAuthorizationModuleInfoVO vo = JsonUtil.getJsonToBean(entity, CrmAuthorizationModuleInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        // Unlike list, this keeps productId and puts the joined product names into a separate
        // productName field.
        List<CrmProductEntity> productEntities = crmProductService.getInfoByListId(vo.getProductId());
        if(CollectionUtil.isNotEmpty(productEntities)){
            vo.setProductName(productEntities.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmAuthorizationModuleInfoVO> detailInfo(@PathVariable("id") String id) {
        // Compared with info, this endpoint also converts enabledMark into the labels "开" and "关"
        // through switchSelectValue.
        CrmAuthorizationModuleEntity entity = crmAuthorizationModuleService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmAuthorizationModuleInfoVO vo = JsonUtil.getJsonToBean(entity, CrmAuthorizationModuleInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(), "开", "关"));
        List<CrmProductEntity> productEntities = crmProductService.getInfoByListId(vo.getProductId());
        if(CollectionUtil.isNotEmpty(productEntities)){
            vo.setProductName(productEntities.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        }
        return ActionResult.success(vo);
    }


    /**
     * 更新
     *
     * @param id                           主键
     * @param crmAuthorizationModuleUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmAuthorizationModuleUpForm crmAuthorizationModuleUpForm) throws DataException {

        // The controller does not check here that the id exists; that is left to the service.
        crmAuthorizationModuleService.update(id, crmAuthorizationModuleUpForm);
        return ActionResult.success("更新成功");
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still reports success, so repeated deletes are
        // harmless.
        CrmAuthorizationModuleEntity entity = crmAuthorizationModuleService.getInfo(id);
        if (entity != null) {
            crmAuthorizationModuleService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
