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
import com.zenrelix.crm.entity.CrmCopyrightEntity;
import com.zenrelix.crm.entity.CrmFileEntity;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightCrForm;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightInfoVO;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightListVO;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightPagination;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightPaginationExportModel;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightUpForm;
import com.zenrelix.crm.service.CrmCopyrightService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.service.OrganizeService;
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
 * 著作权
 */
@RestController
@Api(tags = "著作权", value = "example")
@RequestMapping("/api/example/CrmCopyright")
public class CrmCopyrightController {
    private static final Logger log = LoggerFactory.getLogger(CrmCopyrightController.class);
    /**
     * Turns stored user ids and dictionary codes into display names for the list, export, info and
     * detail responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary directory that export files are written to and the storage type they
     * are then uploaded with.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is put into the download tokens for the template and export
     * files.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmCopyrightService crmCopyrightService;

    @Autowired
    private CrmProductService crmProductService;

    @Autowired
    private OrganizeService organizeService;

    /**
     * Runs the paged query, then resolves names on the entities before copying them into list VOs,
     * so the VOs carry display text in the same id fields.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCopyrightPagination crmCopyrightPagination) throws IOException {
        List<CrmCopyrightEntity> list = crmCopyrightService.getList(crmCopyrightPagination);

        for (CrmCopyrightEntity entity : list){
            // The development manager field goes through `userSelectValues`, the multi-user
            // variant. Creator and modifier go through `userSelectValue`, the single-user variant.
            entity.setDevelopmentManagerId(baseDataUtil.userSelectValues(entity.getDevelopmentManagerId()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        // Conversion happens after resolution, so each VO picks up the rewritten name values and
        // not the raw ids.
        List<CrmCopyrightListVO> listVO = JsonUtil.getJsonToList(list, CrmCopyrightListVO.class);
        for (CrmCopyrightListVO vo : listVO) {
            // The company name comes from the `companyName` dictionary. `companyId` itself stays
            // as stored.
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(),"companyName"));
        }
        for (CrmCopyrightListVO crmCopyrightVO : listVO) {
            // Attachments are a JSON array of file entities. A non-empty list marks the row 已上传
            // (uploaded), and an empty list marks it 未上传 (not uploaded).
            List<CrmFileEntity> attList = JsonUtil.getJsonToList(crmCopyrightVO.getAttachments(),CrmFileEntity.class);
            if (CollectionUtil.isNotEmpty(attList)){
                crmCopyrightVO.setAttachmentsStatus("已上传");
            }else {
                crmCopyrightVO.setAttachmentsStatus("未上传");
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging fields are copied from the request object after the query has run on it, and
        // returned beside the rows.
        PaginationVO page =JsonUtil.getJsonToBean(crmCopyrightPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmCopyrightCrForm crmCopyrightCrForm) throws DataException {
        crmCopyrightService.create(crmCopyrightCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The URL joins the download endpoint prefix with a token made of the user id, the
            // fixed file name and `Temporary`, separated by `#`.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel" + "?encryption=",userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // Any failure while building the URL is logged and reported as a failed result instead
            // of being thrown.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCopyrightPaginationExportModel crmCopyrightPaginationExportModel) throws IOException {
        // An export with no selected columns is rejected before any query runs.
        if(StringUtils.isEmpty(crmCopyrightPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied field by field through JSON so the same filter fields drive
        // the query. `dataType` is passed separately to `getTypeList`.
        CrmCopyrightPagination crmCopyrightPagination = JsonUtil.getJsonToBean(crmCopyrightPaginationExportModel, CrmCopyrightPagination.class);
        List<CrmCopyrightEntity> list = crmCopyrightService.getTypeList(crmCopyrightPagination,crmCopyrightPaginationExportModel.getDataType());

        for (CrmCopyrightEntity entity : list){
            entity.setDevelopmentManagerId(baseDataUtil.userSelectValues(entity.getDevelopmentManagerId()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<CrmCopyrightListVO> listVO = JsonUtil.getJsonToList(list, CrmCopyrightListVO.class);

        for (CrmCopyrightListVO crmCopyrightVO : listVO){
            // Unlike the list, export also replaces the get-method, range and product codes with
            // dictionary names in the same fields, so the columns keyed by those fields show text.
            crmCopyrightVO.setRightsGetMethodId(baseDataUtil.getDictName(crmCopyrightVO.getRightsGetMethodId(),"crmCopyrightGetMethod"));
            crmCopyrightVO.setRightsRangeIds(baseDataUtil.getDictName(crmCopyrightVO.getRightsRangeIds(),"crmCopyrightRangeOptions"));
            List<CrmFileEntity> attList = JsonUtil.getJsonToList(crmCopyrightVO.getAttachments(),CrmFileEntity.class);
            if (CollectionUtil.isNotEmpty(attList)){
                crmCopyrightVO.setAttachmentsStatus("已上传");
            }else {
                crmCopyrightVO.setAttachmentsStatus("未上传");
            }
            crmCopyrightVO.setProductIds(baseDataUtil.getDictName(crmCopyrightVO.getProductIds(),"JcProjectProductData"));
        }

        // Dates are formatted as `yyyy-MM-dd HH:mm:ss` strings during serialization, so the cells
        // hold text. Map keys are the VO property names, which the column definitions refer to.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example, `softwareName,issueDate` gives the keys `softwareName` and `issueDate`,
        // which become two columns in that order.
        String[] keys = !StringUtils.isEmpty(crmCopyrightPaginationExportModel.getSelectKey()) ? crmCopyrightPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means `creatModelExcel` caught an error and swallowed it.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, in the order the keys arrive, and silently drops
     * unknown keys. For example, `issueNumber,foo,softwareName` yields the columns 证书号 and 软件名称.
     * On success the result carries a file name and URL; after a caught exception it carries
     * neither.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
                for (String key : keys) {
                    switch (key) {
                        case "productIds" :
                            entitys.add(new ExcelExportEntity("产品名称","productIds"));
                            break;
                        case "softwareName" :
                            entitys.add(new ExcelExportEntity("软件名称","softwareName"));
                            break;
                        case "copyrightOwner" :
                            entitys.add(new ExcelExportEntity("著作权人","copyrightOwner"));
                            break;
                        case "issueNumber" :
                            entitys.add(new ExcelExportEntity("证书号","issueNumber"));
                            break;
                        case "issueDate" :
                            entitys.add(new ExcelExportEntity("发证日期","issueDate"));
                            break;
                        case "copyrightCount" :
                            entitys.add(new ExcelExportEntity("数量","copyrightCount"));
                            break;
                        case "storageNumber" :
                            entitys.add(new ExcelExportEntity("存放编号","storageNumber"));
                            break;
                        case "rightsGetMethodId" :
                            entitys.add(new ExcelExportEntity("权利获得方式","rightsGetMethodId"));
                            break;
                        case "rightsRangeIds" :
                            entitys.add(new ExcelExportEntity("权利范围","rightsRangeIds"));
                            break;
                        case "developmentManagerId" :
                            entitys.add(new ExcelExportEntity("开发负责人","developmentManagerId"));
                            break;
                        case "developmentCompletionDate" :
                            entitys.add(new ExcelExportEntity("开发完成日期","developmentCompletionDate"));
                            break;
                        case "publicationDate" :
                            entitys.add(new ExcelExportEntity("发表日期","publicationDate"));
                            break;
                        case "registrationNo" :
                            entitys.add(new ExcelExportEntity("登记号","registrationNo"));
                            break;
                        case "enabledMark" :
                            entitys.add(new ExcelExportEntity("有效标志","enabledMark"));
                            break;
                        case "creatorUserId" :
                            entitys.add(new ExcelExportEntity("登记人","creatorUserId"));
                            break;
                        case "creatorTime" :
                            entitys.add(new ExcelExportEntity("登记日期","creatorTime"));
                            break;
                        case "lastModifyUserId" :
                            entitys.add(new ExcelExportEntity("修改用户","lastModifyUserId"));
                            break;
                        case "lastModifyTime" :
                            entitys.add(new ExcelExportEntity("修改时间","lastModifyTime"));
                            break;
                        case "companyId" :
                            entitys.add(new ExcelExportEntity("所属公司","companyId"));
                            break;
                        case "description" :
                            entitys.add(new ExcelExportEntity("备注","description"));
                            break;
                        case "attachmentsStatus" :
                            entitys.add(new ExcelExportEntity("上传状态","attachmentsStatus"));
                            break;
                        default:
                            break;
                    }
                }
            }
        // Sets no title, names the sheet 表单信息 and uses the XSSF type, so the output is `.xlsx`.
        ExportParams exportParams = new ExportParams(null,"表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key was recognised, the workbook created above is written with one blank sheet.
                if (entitys.size() > 0) {
                    // Replaces the empty workbook with one built from the column definitions and
                    // the row maps.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins 表单信息, today's date as `yyyyMMdd`, an underscore, a fresh UUID and
                // `.xlsx`, so repeated exports on one day don't collide.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through `XSSEscape.escapePath` before the stream is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    // The workbook must be fully written before the upload reads the local file.
                    // Name and URL are set only after the upload, so a failure leaves them empty.
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    if(Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if(Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Fails when the id is unknown. It resolves the creator and modifier names and sets
     * `productName` from the product dictionary while keeping `productIds`. The development
     * manager is left as stored, unlike in detail.
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCopyrightInfoVO> info(@PathVariable("id") String id) {
        CrmCopyrightEntity entity = crmCopyrightService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCopyrightInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCopyrightInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime()!=null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        vo.setProductName(baseDataUtil.getDictName(vo.getProductIds(),"JcProjectProductData"));

        return ActionResult.success(vo);
    }

    /**
     * Same as info, except the development manager ids are also turned into names, which suits a
     * read-only view.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCopyrightInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCopyrightEntity entity = crmCopyrightService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCopyrightInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCopyrightInfoVO.class);
        vo.setDevelopmentManagerId(baseDataUtil.userSelectValues(vo.getDevelopmentManagerId()));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setProductName(baseDataUtil.getDictName(vo.getProductIds(),"JcProjectProductData"));

        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCopyrightUpForm crmCopyrightUpForm) throws DataException {
        crmCopyrightService.update(id, crmCopyrightUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * Looks the record up first. An unknown id still returns success, so repeated deletes of one
     * id give the same response.
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCopyrightEntity entity = crmCopyrightService.getInfo(id);
        if (entity != null) {
            crmCopyrightService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
