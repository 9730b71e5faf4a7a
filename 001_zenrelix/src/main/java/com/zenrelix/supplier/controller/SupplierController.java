/*
 * Serves the REST endpoints under /api/supplier/supplier for supplier records and their product
 * rows: paged list, create, create-or-update, update, delete, three kinds of detail lookup, and an
 * Excel import and export pipeline. Main rows go through SupplierService and product rows through
 * SupplierProductService, linked by supplierId; on every update the product rows are deleted and
 * rebuilt from the submitted form. Create and update also hand the record to the workflow engine
 * through FlowUtil.saveOrSubmit, and the list reads back each record's submitted flow task to
 * report its state. Import is three calls in order: Uploader stores the sheet under a generated
 * name, ImportPreview reads it back by that name and parses it, and ImportData saves the rows the
 * client posts back. Export turns stored codes into dictionary display names and writes only the
 * columns the caller selected, via creatModelExcel.
 */
package com.zenrelix.supplier.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.entity.SupplierProductEntity;
import com.zenrelix.supplier.model.supplier.SupplierCrForm;
import com.zenrelix.supplier.model.supplier.SupplierExportModel;
import com.zenrelix.supplier.model.supplier.SupplierImportReturnVO;
import com.zenrelix.supplier.model.supplier.SupplierImportVO;
import com.zenrelix.supplier.model.supplier.SupplierInfoVO;
import com.zenrelix.supplier.model.supplier.SupplierListVO;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.supplier.model.supplier.SupplierProductModel;
import com.zenrelix.supplier.model.supplier.SupplierUpForm;
import com.zenrelix.supplier.service.SupplierProductService;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * 供应商信息接口
 *
 */
@Api(tags = "供应商信息", value = "com/zenrelix/supplier/supplier")
@RestController
@RequestMapping("/api/supplier/supplier")
public class SupplierController {

    private static final Logger log = LoggerFactory.getLogger(SupplierController.class);

    /**
     * Used for display lookups (user ids to names, attachment JSON to file names, dictionary codes
     * to names) and for generating bill numbers.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current request's user, whose user id, organize id and id are stamped onto
     * records and download links.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private SupplierService supplierService;
    /**
     * Owns the product rows, which are only ever written here by supplierId, never edited one by
     * one.
     */
    @Autowired
    private SupplierProductService supplierProductService;

    /**
     * Provides the local temporary directory and the storage type that every upload and download
     * in this class passes to UploadUtil.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Read only by Export, to load the dictionaries that map stored codes to display names.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * 列表
     *
     * @param supplierPagination 供应商分页模型
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SupplierPagination supplierPagination) throws IOException {
        // The same pagination object is turned into the response's pagination block further down,
        // so the list and its paging info come from one request object.
        List<SupplierEntity> list = supplierService.getList(supplierPagination);

        for (SupplierEntity entity :  list) {


            // Fields are overwritten on the entities themselves before conversion, so the view
            // objects carry display values: the applicant id becomes user names, and each
            // attachment field, held as JSON, is reduced to its file names.
            entity.setSupplierUserId(baseDataUtil.userSelectValues(entity.getSupplierUserId()));
            entity.setAgencyQualificationUrl(baseDataUtil.getFileNameInJson(entity.getAgencyQualificationUrl()));
            entity.setLetterCommitmentIntegrity(baseDataUtil.getFileNameInJson(entity.getLetterCommitmentIntegrity()));
            entity.setSupplierQuestionary(baseDataUtil.getFileNameInJson(entity.getSupplierQuestionary()));
            entity.setEnvironmentalCertification(baseDataUtil.getFileNameInJson(entity.getEnvironmentalCertification()));
            entity.setOtherUrl(baseDataUtil.getFileNameInJson(entity.getOtherUrl()));

        }

            // The entities are converted to list view objects through a JSON round trip, so only
            // fields whose names match carry over.
            List<SupplierListVO> listVO = JsonUtil.getJsonToList(list, SupplierListVO.class);
            for (SupplierListVO vo : listVO) {

            }for (SupplierListVO vo : listVO) {
            // Only the status column of the record's submitted flow task is fetched; a record with
            // no such task gets a null flowState rather than keeping whatever the conversion left
            // there.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity!= null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                vo.setFlowState(null);
            }
        }
        // The response wraps the converted list and the pagination values in a PageListVO.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(supplierPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param supplierCrForm 供应商模型
     * @return ignore
     */
    @PostMapping
    @DSTransactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid SupplierCrForm supplierCrForm) throws DataException, WorkFlowException {
        // Identifier of the workflow engine the new record is submitted to; update uses the same
        // value, so both paths feed one flow.
        String flowEngineId = "489036358656984133";

        // The id is generated before anything is saved because the main row, every product row and
        // the flow task are all keyed by it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo =userProvider.get();
        // Server-side values replace anything the client sent: creation time, applicant (the
        // current user) and a code from the "SupplierEvaluationForm" bill sequence. They are set
        // on the form before conversion so both the saved entity and the form later passed to
        // saveOrSubmit carry them.
        supplierCrForm.setCreatorTime(DateUtil.getNow());
        supplierCrForm.setSupplierUserId(userInfo.getUserId());
        supplierCrForm.setCode(baseDataUtil.getBillNumber("SupplierEvaluationForm", false));
        SupplierEntity entity = JsonUtil.getJsonToBean(supplierCrForm, SupplierEntity.class);
        entity.setId(mainId);
        // Company comes from the current user's organize id, and the use state is fixed to "1" on
        // every create.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setSupplierUseState("1");

        // The save runs inside the @DSTransactional boundary, so an exception from a product save
        // or from flow submission leaves the method with these writes in the same transaction.
        supplierService.save(entity);


        // Each submitted product row gets a fresh id and is tied to the new supplier id before it
        // is saved, so client-sent ids or supplier ids on product rows are never kept.
        List<SupplierProductEntity> Crm_supperli_productList = JsonUtil.getJsonToList(supplierCrForm.getSupplierProductList(), SupplierProductEntity.class);
        for (SupplierProductEntity entitys : Crm_supperli_productList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setSupplierId(entity.getId());

            supplierProductService.save(entitys);

        }

        // The form itself is passed as the flow data, with the task id, template id and status
        // taken from it. A status of 0 returns the TS reminder type; any other value returns
        // SUCCEED.
        FlowUtil.saveOrSubmit(supplierCrForm.getTaskId(),flowEngineId , supplierCrForm.getTemplateId(), mainId, supplierCrForm, supplierCrForm.getStatus(),supplierCrForm.getSupplierName());
        return supplierCrForm.getStatus() == 0 ? ActionResult.success(CrmReminderEnum.TS.getType()) : ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }


    /**
     * 创建或更新
     *
     * @param supplierCrForm 供应商模型
     * @return ignore
     */
    @PostMapping("/createOrUpdate")
    @DSTransactional
    @RepeatSubmit
    public ActionResult createOrUpdate(@RequestBody @Valid SupplierUpForm supplierCrForm) throws DataException, WorkFlowException {
        String flowEngineId = "489036358656984133";


        UserInfo userInfo =userProvider.get();
        // An empty id marks a new record: creation time, applicant and bill code are stamped on
        // the form first so the conversion below copies them into the entity.
        if (StrUtil.isEmpty(supplierCrForm.getId())) {
            supplierCrForm.setCreatorTime(DateUtil.getNow());
            supplierCrForm.setSupplierUserId(userInfo.getUserId());
            supplierCrForm.setCode(baseDataUtil.getBillNumber("SupplierEvaluationForm", false));
        }
        SupplierEntity entity = JsonUtil.getJsonToBean(supplierCrForm, SupplierEntity.class);
        // New records get a generated id, the current user's company, use state "1" and
        // enabledMark "complete".
        if (StrUtil.isEmpty(supplierCrForm.getId())) {
            String mainId = RandomUtil.uuId();
            entity.setId(mainId);
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setSupplierUseState("1");
            entity.setEnabledMark("complete");
        } else {
            // For an existing id the stored row must be found before anything is written, so a
            // stale id fails without deleting its products.
            SupplierEntity subEntity = supplierService.getInfo(supplierCrForm.getId());
            if (subEntity == null) {
                return ActionResult.fail("更新失败，数据不存在");
            }
            // The old product rows are removed by supplier id and rebuilt from the form below,
            // which is how edits, additions and deletions of products all take effect.
            QueryWrapper<SupplierProductEntity> Crm_supperli_productqueryWrapper = new QueryWrapper<>();
            Crm_supperli_productqueryWrapper.lambda().eq(SupplierProductEntity::getSupplierId, entity.getId());
            supplierProductService.remove(Crm_supperli_productqueryWrapper);

            // Company and creation time are copied from the stored row, so the form cannot change
            // them; use state and enabledMark are forced to the same values as for a new record.
            entity.setCompanyId(subEntity.getCompanyId());
            entity.setCreatorTime(subEntity.getCreatorTime());
            entity.setSupplierUseState("1");
            entity.setEnabledMark("complete");


        }
        // saveOrUpdate inserts or updates depending on the id now set on the entity; unlike create
        // and update, this path does not submit to the workflow and always answers SUCCEED.
        supplierService.saveOrUpdate(entity);

        // Same rebuild as in create: fresh ids, supplier id taken from the entity, one save per
        // product row.
        List<SupplierProductEntity> Crm_supperli_productList = JsonUtil.getJsonToList(supplierCrForm.getSupplierProductList(), SupplierProductEntity.class);
        for (SupplierProductEntity entitys : Crm_supperli_productList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setSupplierId(entity.getId());

            supplierProductService.save(entitys);

        }
        return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }
    /**
     * 信息
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<SupplierInfoVO> info(@PathVariable("id") String id){
        // A missing id returns a failure result instead of an empty object.
        SupplierEntity entity = supplierService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // The view object is filled by a JSON round trip from the entity.
        SupplierInfoVO vo= JsonUtil.getJsonToBean(entity, SupplierInfoVO.class);
        if (vo.getCreatorTime() != null) {



            vo.setCreatorTime(vo.getCreatorTime());

            // The applicant name is resolved only when the record has a creation time; otherwise
            // supplierUserName is left as the conversion left it.
            vo.setSupplierUserName(baseDataUtil.userSelectValue(entity.getSupplierUserId()));
        }

        // The product rows are fetched by the supplier id and converted to SupplierProductModel
        // for the response.
        List<SupplierProductEntity> SupplierProductList = supplierService.GetSupplierProductList(id);


        for (SupplierProductEntity entity1 : SupplierProductList) {

        }

        vo.setSupplierProductList(JsonUtil.getJsonToList(SupplierProductList,SupplierProductModel.class));
        return ActionResult.success(vo);
    }

    @GetMapping("/getInfoByCodeOrId/{id}")
    public ActionResult<SupplierInfoVO> getInfoByCodeOrId(@PathVariable("id") String id){
        // The service may match several rows by code or id; only the first one in the returned
        // order is used.
        List<SupplierEntity> entityList = supplierService.getInfoByCodeOrId(id);
        // When nothing matches, this endpoint answers success with an empty SupplierInfoVO, unlike
        // info, which fails.
        if (CollectionUtil.isNotEmpty(entityList)) {
            SupplierEntity entity = entityList.get(0);
            SupplierInfoVO vo= JsonUtil.getJsonToBean(entity, SupplierInfoVO.class);
            if (vo.getCreatorTime() != null) {



                vo.setCreatorTime(vo.getCreatorTime());

                vo.setSupplierUserName(baseDataUtil.userSelectValue(entity.getSupplierUserId()));
            }

            // Products are looked up by the matched entity's id, not by the path value, since the
            // path value may have been a code.
            List<SupplierProductEntity> SupplierProductList = supplierService.GetSupplierProductList(entity.getId());


            for (SupplierProductEntity entity1 : SupplierProductList) {

            }

            vo.setSupplierProductList(JsonUtil.getJsonToList(SupplierProductList, SupplierProductModel.class));
            return ActionResult.success(vo);
        }

        return ActionResult.success(new SupplierInfoVO());
    }

    @GetMapping("/getInfoByName/{name}")
    public ActionResult getInfoByName(@PathVariable("name") String name){
        // Matching entities are returned as stored, with no name or dictionary lookups, and an
        // empty list rather than null when none match.
        List<SupplierEntity> entity = supplierService.getInfoByName(name);
        if (CollectionUtil.isNotEmpty(entity)) {
            return ActionResult.success(entity);
        }

        return ActionResult.success(new ArrayList<>());
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/detailInfo/{id}")
    public ActionResult<SupplierInfoVO> detailInfo(@PathVariable("id") String id){
        // Same lookup as info, with the invoice fields also turned into dictionary names for
        // display.
        SupplierEntity entity = supplierService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        SupplierInfoVO vo= JsonUtil.getJsonToBean(entity, SupplierInfoVO.class);
        if (vo.getCreatorTime() != null) {



            vo.setCreatorTime(vo.getCreatorTime());
            vo.setSupplierUserName(baseDataUtil.userSelectValue(entity.getSupplierUserId()));
            // Invoice content and invoice type are mapped through the "InvoiceContents" and
            // "supplierInvoice" dictionaries, and, like the applicant name, only when a creation
            // time is present.
            vo.setInvoiceContent(baseDataUtil.getDictName(vo.getInvoiceContent(),"InvoiceContents"));
            vo.setSupplierInvoice(baseDataUtil.getDictName(vo.getSupplierInvoice(),"supplierInvoice"));
        }

        List<SupplierProductEntity> SupplierProductList = supplierService.GetSupplierProductList(id);


        for (SupplierProductEntity entity1 : SupplierProductList) {

        }

        vo.setSupplierProductList(JsonUtil.getJsonToList(SupplierProductList,SupplierProductModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param crmSupplierUpForm 供应商模型
     * @param id 主键
     * @return ignore
     */
    @PutMapping("/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SupplierUpForm crmSupplierUpForm) throws DataException, WorkFlowException {
        String flowEngineId = "489036358656984133";

        // The path id, not any id in the body, decides which record is updated; a missing record
        // gets a failure result with no writes.
        SupplierEntity entity = supplierService.getInfo(id);
        if(entity != null) {
            // A new entity is built from the form, with the stored creation time kept and the use
            // state forced to "1" before the update by id.
            SupplierEntity subentity = JsonUtil.getJsonToBean(crmSupplierUpForm, SupplierEntity.class);
            subentity.setCreatorTime(entity.getCreatorTime());
            subentity.setSupplierUseState("1");
            supplierService.update(id, subentity);


            // Products are replaced the same way as in createOrUpdate: delete all rows for this
            // supplier, then save the submitted ones with fresh ids.
            QueryWrapper<SupplierProductEntity> Crm_supperli_productqueryWrapper = new QueryWrapper<>();
            Crm_supperli_productqueryWrapper.lambda().eq(SupplierProductEntity::getSupplierId, entity.getId());
            supplierProductService.remove(Crm_supperli_productqueryWrapper);

            List<SupplierProductEntity> Crm_supperli_productList = JsonUtil.getJsonToList(crmSupplierUpForm.getSupplierProductList(), SupplierProductEntity.class);
            for (SupplierProductEntity entitys : Crm_supperli_productList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setSupplierId(entity.getId());

                supplierProductService.save(entitys);

            }

            // Unlike create, the converted entity rather than the form is passed as flow data. The
            // same status rule picks the reply: 0 gives TS, anything else gives SUCCEED.
            FlowUtil.saveOrSubmit(crmSupplierUpForm.getTaskId(),flowEngineId , crmSupplierUpForm.getTemplateId(), id, subentity, crmSupplierUpForm.getStatus(),crmSupplierUpForm.getSupplierName());
            return crmSupplierUpForm.getStatus() == 0 ? ActionResult.success(CrmReminderEnum.TS.getType()) : ActionResult.success(CrmReminderEnum.SUCCEED.getType());

        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return ignore
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id still answers success, so repeating a delete is harmless from the client's
        // side.
        SupplierEntity entity = supplierService.getInfo(id);
        if(entity!=null) {


            // The submitted flow task, fetched with its id and status, is deleted before the
            // record. A WorkFlowException returns a failure before the supplier row or its
            // products are touched.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if(taskEntity != null){
                try {

                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail(e.getMessage());
                }

            }

            // The main row goes first, then every product row with this supplier id.
            supplierService.delete(entity);



            QueryWrapper<SupplierProductEntity> queryWrapperCrm_supperli_product = new QueryWrapper<>();
            queryWrapperCrm_supperli_product.lambda().eq(SupplierProductEntity::getSupplierId, entity.getId());
            supplierProductService.remove(queryWrapperCrm_supperli_product);


        }
        return ActionResult.success("删除成功");
    }

        /**
         * 上传文件
         *
         * @return
         */
        @ApiOperation("上传文件")
        @PostMapping("/Uploader")
        public ActionResult<Object> Uploader () {
            // Only the first file of the multipart request is handled, and its original name must
            // end in ".xlsx" or ".xls"; the check is case-sensitive.
            List<MultipartFile> list = UpUtil.getFileAll();
            MultipartFile file = list.get(0);
            if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
                return ActionResult.fail("选择文件不符合导入");
            }
            // The file is stored under a random uuid plus its type, so the client's own file name
            // never reaches the file system; it is written to the local temporary directory and
            // then copied to the "temporary" folder of the configured storage.
            String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
            String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
            FileUtil.upFile(file, filePath, fileName);
            try {


                UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);

            } catch (IOException e) {
                // A failed copy to storage is only logged, and the generated name is still
                // returned.
                log.error("上传文件失败：" + e.getMessage());
            }
            DownloadVO vo = DownloadVO.builder().build();
            // This generated name is the value ImportPreview expects back as fileName.
            vo.setName(fileName);
            return ActionResult.success(vo);
        }

        /**
         * 模板下载
         *
         * @return
         */
        @ApiOperation("模板下载")
        @GetMapping("/TemplateDownload")
        public ActionResult<DownloadVO> TemplateDownload () {
            // The download link is built from the current user's id, the template name and
            // "Temporary" joined with '#', passed to the /api/file/DownloadModel endpoint.
            UserInfo userInfo = userProvider.get();
            DownloadVO vo = DownloadVO.builder().build();
            try {
                vo.setName("供应商信息.xlsx");
                vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "供应商信息.xlsx" + "#" + "Temporary"));
            } catch (Exception e) {
                // Errors are logged and the reply still succeeds, with a VO that has a name and
                // possibly no url.
                log.error("信息导出Excel错误:" + e.getMessage());

            }
            return ActionResult.success(vo);
        }

        /**
         * 导入预览
         *
         * @param fileName
         * @return
         */
        @ApiOperation("导入预览")
        @GetMapping("/ImportPreview")
        public ActionResult<Map<String, Object>> ImportPreview (String fileName){

            // The name is checked before it is joined to the temporary directory, so only a bare
            // file name, such as one Uploader returned, can be previewed.
            if (!isPlainFileName(fileName)) {
                return ActionResult.fail("选择文件不符合导入");
            }
            String filePath = configValueUtil.getTemporaryFilePath();
            // The file is pulled from the "temporary" storage folder into the local temporary
            // directory, then parsed into SupplierImportVO rows.
            UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
            File temporary = new File(XSSEscape.escapePath(filePath + fileName));
            List<SupplierImportVO> ImportList = ExcelUtil.importExcel(temporary, 0, 1, SupplierImportVO.class);

            // An empty sheet, or one that parses to no rows, is rejected before the service is
            // called.
            if (CollectionUtil.isEmpty(ImportList)) {
                return ActionResult.fail("导入数据不能为空");
            }

            // Sheets with more than 3000 rows are refused.
            if (ImportList.size() > 3000) {
                return ActionResult.fail("最多导入数据200条");
            }


            // The service decides what the preview map contains; this method only returns it
            // unchanged.
            Map<String, Object> map = supplierService.importPreview(ImportList);

            return ActionResult.success(map);

        }

        /**
         * Accepts only a single path component. Null, empty, any backslash, "." and ".." are
         * refused outright; otherwise Paths.get(...).getFileName() must equal the input. Example:
         * "a.xlsx" gives back "a.xlsx" and passes, while "tmp/a.xlsx" gives back "a.xlsx", which
         * differs, and fails. A string the default file system cannot parse throws
         * InvalidPathException and is refused too.
         */
        private static boolean isPlainFileName(String fileName) {
            if (fileName == null || fileName.isEmpty() || fileName.contains("\\") || ".".equals(fileName) || "..".equals(fileName)) {
                return false;
            }
            try {
                Path name = Paths.get(fileName).getFileName();
                return name != null && name.toString().equals(fileName);
            } catch (InvalidPathException e) {
                return false;
            }
        }

        @ApiOperation("导入数据")
        @PostMapping("/ImportData")
        public ActionResult<SupplierImportReturnVO> ImportData (@RequestBody SupplierImportVO data) {


            // The client posts back the preview rows in data.list; they are converted to
            // SupplierImportVO and the service does the saving and builds the result.
            List<SupplierImportVO> dataList = JsonUtil.getJsonToList(data.getList(), SupplierImportVO.class);
            SupplierImportReturnVO result = supplierService.importData(dataList);
            return ActionResult.success(result);

        }

        @ApiOperation("导出错误报告")
        @PostMapping("/ExportExceptionData")
        public ActionResult<DownloadVO> exportExceptionData (@RequestBody SupplierImportVO data){


            // Rows are kept as plain objects, and a blank SupplierImportVO is passed to the
            // service along with them.
            List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
            DownloadVO vo = supplierService.exportExceptionData(dataList, new SupplierImportVO());
            // The service signals failure by leaving the url null.
            if (vo.getUrl() == null) {
                return ActionResult.fail("导出失败");
            }
            return ActionResult.success(vo);
        }

        /**导出Excel*/
        @ApiOperation("导出Excel")
        @GetMapping("/Actions/Export")
        public ActionResult Export(SupplierExportModel SupplierExportModel1) throws IOException {

            //判断是否选择了导出字段
            if (StringUtil.isEmpty(SupplierExportModel1.getSelectKey())) {
                // With no selected fields nothing would be exported, so the request is refused
                // before any query.
                return ActionResult.fail("请选择导出字段");
            }

            // The export model is converted into the list's pagination type so the same filters
            // apply; dataType is passed separately to getTypeList.
            SupplierPagination rkMaterialPagination = JsonUtil.getJsonToBean(SupplierExportModel1, SupplierPagination.class);


            List<SupplierEntity> list = supplierService.getTypeList(rkMaterialPagination,SupplierExportModel1.getDataType());

       //获取所有数据字典的值
       List<DictionaryDataEntity> stateList= dictionaryDataService.getDicList("502408478342516037");
            // These dictionaries, along with stateList just above, are loaded once before the row
            // loop so each row's lookups happen in memory. haveList serves the four have-or-not
            // fields, isList the four yes-or-no fields, invoiceList the invoice content and
            // supplierInvoiceList the invoice type.
            List<DictionaryDataEntity> haveList= dictionaryDataService.getDicList("535107685771651461");
            List<DictionaryDataEntity> isList= dictionaryDataService.getDicList("535107783545072005");
            List<DictionaryDataEntity> invoiceList= dictionaryDataService.getDicList("502437400539041093");
            List<DictionaryDataEntity> supplierInvoiceList= dictionaryDataService.getDicList("502409336077684037");

            for (SupplierEntity entity : list){
                // Here the applicant id is replaced with a single user name, not the multi-value
                // form used by the list.
                entity.setSupplierUserId(baseDataUtil.userSelectValue(entity.getSupplierUserId()));

            }

            List<SupplierInfoVO> listVO = JsonUtil.getJsonToList(list, SupplierInfoVO.class);
            // Each coded field is replaced with the full name of the first dictionary entry whose
            // enCode equals the stored value; with no match the raw code is kept.
            for(SupplierInfoVO supplierInfoVO:listVO){
                //供应商状态
                List<DictionaryDataEntity> stateOneList = stateList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getSupplierState())).collect(Collectors.toList());
                if(!stateOneList.isEmpty()){
                    supplierInfoVO.setSupplierState(stateOneList.get(0).getFullName());
                }
                //有无参保
                List<DictionaryDataEntity> haveNumberOfInsuredList = haveList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getHaveNumberOfInsured())).collect(Collectors.toList());
                if(!haveNumberOfInsuredList.isEmpty()){
                    supplierInfoVO.setHaveNumberOfInsured(haveNumberOfInsuredList.get(0).getFullName());
                }
                //有无实缴资本
                List<DictionaryDataEntity> havePaidInCapitalList = haveList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getHavePaidInCapital())).collect(Collectors.toList());
                if(!havePaidInCapitalList.isEmpty()){
                    supplierInfoVO.setHavePaidInCapital(havePaidInCapitalList.get(0).getFullName());
                }
                //是否为一般纳税人
                List<DictionaryDataEntity> taxPayerList = isList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getSupplierTaxpayer())).collect(Collectors.toList());
                if(!taxPayerList.isEmpty()){
                    supplierInfoVO.setSupplierTaxpayer(taxPayerList.get(0).getFullName());
                }
                //失信风险
                List<DictionaryDataEntity> riskOfDishonestyList = isList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getRiskOfDishonesty())).collect(Collectors.toList());
                if(!riskOfDishonestyList.isEmpty()){
                    supplierInfoVO.setRiskOfDishonesty(riskOfDishonestyList.get(0).getFullName());
                }
                //是否为关联公司
                List<DictionaryDataEntity> isAffiliatedCompanyList = isList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getIsAffiliatedCompany())).collect(Collectors.toList());
                if(!isAffiliatedCompanyList.isEmpty()){
                    supplierInfoVO.setIsAffiliatedCompany(isAffiliatedCompanyList.get(0).getFullName());
                }
                //是否为客户指定供应商
                List<DictionaryDataEntity> isSpecifiedList = isList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getIsSpecified())).collect(Collectors.toList());
                if(!isSpecifiedList.isEmpty()){
                    supplierInfoVO.setIsSpecified(isSpecifiedList.get(0).getFullName());
                }
                //是否拥有代理资质
                List<DictionaryDataEntity> haveAgencyQualificationList = haveList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getHaveAgencyQualification())).collect(Collectors.toList());
                if(!haveAgencyQualificationList.isEmpty()){
                    supplierInfoVO.setHaveAgencyQualification(haveAgencyQualificationList.get(0).getFullName());
                }
                //是否拥有环保证书
                List<DictionaryDataEntity> haveEnvironmentalCertificationList = haveList.stream().filter(b -> b.getEnCode().equals(supplierInfoVO.getHaveEnvironmentalCertification())).collect(Collectors.toList());
                if(!haveEnvironmentalCertificationList.isEmpty()){
                    supplierInfoVO.setHaveEnvironmentalCertification(haveEnvironmentalCertificationList.get(0).getFullName());
                }
                //发票种类
                if(StringUtils.isNotEmpty(supplierInfoVO.getSupplierInvoice())){
                    // The invoice type is stored as a JSON array of codes. Each code is mapped
                    // through supplierInvoiceList and the names are joined with a trailing ';'.
                    // Example: ["c1","c2"] with both codes known gives "Name1;Name2;", while
                    // unknown codes are dropped, so an array of unknown codes ends up as an empty
                    // string.
                    JSONArray jsonArray = JSONArray.parseArray(supplierInfoVO.getSupplierInvoice());
                    StringBuilder resInvoice= new StringBuilder();
                    for(int i=0;i<jsonArray.size();i++){
                        String temp = jsonArray.getString(i);
                        List<DictionaryDataEntity> invoiceDataList = supplierInvoiceList.stream().filter(b -> b.getEnCode().equals(temp)).collect(Collectors.toList());
                        if(!invoiceDataList.isEmpty()){
                            resInvoice.append(invoiceDataList.get(0).getFullName()).append(";");
                        }
                    }
                    supplierInfoVO.setSupplierInvoice(resInvoice.toString());
                }
                //发票内容
                if(StringUtils.isNotEmpty(supplierInfoVO.getInvoiceContent())){
                    // Invoice content follows the same steps but uses invoiceList, the dictionary
                    // loaded for invoice content.
                    JSONArray jsonArray = JSONArray.parseArray(supplierInfoVO.getInvoiceContent());
                    StringBuilder resInvoice= new StringBuilder();
                    for(int i=0;i<jsonArray.size();i++){
                        String temp = jsonArray.getString(i);
                        List<DictionaryDataEntity> invoiceDataList = invoiceList.stream().filter(b -> b.getEnCode().equals(temp)).collect(Collectors.toList());
                        if(!invoiceDataList.isEmpty()){
                            resInvoice.append(invoiceDataList.get(0).getFullName()).append(";");
                        }
                    }
                    supplierInfoVO.setInvoiceContent(resInvoice.toString());
                }
            }



            // The VOs are serialised with dates as "yyyy-MM-dd HH:mm:ss" and parsed back into
            // maps, so date cells hold text and each map key is a field name that
            // creatModelExcel's column keys must match.
            List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));

            // The selection is a comma list of field names; for example "code,supplierName" yields
            // two keys, and the columns come out in that order.
            String[] keys = !StringUtil.isEmpty(SupplierExportModel1.getSelectKey()) ? SupplierExportModel1.getSelectKey().split(",") : new String[]{};

        UserInfo userInfo = userProvider.get();
        // A null url on the returned VO is the only failure signal from creatModelExcel.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (vo.getUrl() == null) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建excel文件
     *
     * @param path 文件路径
     * @param list 数据
     * @param keys 显示对象
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo){
        // The VO starts empty, and its name and url are set only once the file has been written
        // and uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            // Each recognised key adds one column with a fixed header bound to that map key, in
            // the order the keys arrive; unrecognised keys are skipped without error.
            for (String key : keys) {
                switch (key) {
                    case "supplierUserId":
                        entitys.add(new ExcelExportEntity("申请用户","supplierUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("申请日期","creatorTime"));
                        break;
                    case "code":
                        entitys.add(new ExcelExportEntity("供应商编号","code"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称","supplierName"));
                        break;
                    case "unifiedSocialCreditCode":
                        entitys.add(new ExcelExportEntity("统一社会信用代码","unifiedSocialCreditCode"));
                        break;
                    case "corporate":
                        entitys.add(new ExcelExportEntity("法定代表人","corporate"));
                        break;
                    case "registeredCapital":
                        entitys.add(new ExcelExportEntity("注册资本(元)","registeredCapital"));
                        break;
                    case "dateOincorporation":
                        entitys.add(new ExcelExportEntity("成立日期","dateOincorporation"));
                        break;
                    case "supplierState":
                        entitys.add(new ExcelExportEntity("供应商状态","supplierState"));
                        break;
                    case "haveNumberOfInsured":
                        entitys.add(new ExcelExportEntity("有无参保","haveNumberOfInsured"));
                        break;
                    case "numberOfInsured":
                        entitys.add(new ExcelExportEntity("参保人数","numberOfInsured"));
                        break;
                    case "havePaidInCapital":
                        entitys.add(new ExcelExportEntity("有无实缴资本","havePaidInCapital"));
                        break;
                    case "paidInCapital":
                        entitys.add(new ExcelExportEntity("实缴资本(元)","paidInCapital"));
                        break;
                    case "businessScope":
                        entitys.add(new ExcelExportEntity("营业范围","businessScope"));
                        break;
                    case "supplierTaxpayer":
                        entitys.add(new ExcelExportEntity("是否为一般纳税人","supplierTaxpayer"));
                        break;
                    case "supplierInvoice":
                        entitys.add(new ExcelExportEntity("发票种类","supplierInvoice"));
                        break;
                    case "supplierBank":
                        entitys.add(new ExcelExportEntity("基本户开户网点","supplierBank"));
                        break;
                    case "supplierAccount":
                        entitys.add(new ExcelExportEntity("银行卡号","supplierAccount"));
                        break;
                    case "riskOfDishonesty":
                        entitys.add(new ExcelExportEntity("企查查是否显示有失信风险","riskOfDishonesty"));
                        break;
                    case "invoiceContent":
                        entitys.add(new ExcelExportEntity("发票内容","invoiceContent"));
                        break;
                    case "supplierLevel":
                        entitys.add(new ExcelExportEntity("供应商级别","supplierLevel"));
                        break;
                    case "supplierContacts":
                        entitys.add(new ExcelExportEntity("联系人","supplierContacts"));
                        break;
                    case "supplierJob":
                        entitys.add(new ExcelExportEntity("联系人职位","supplierJob"));
                        break;
                    case "telephone":
                        entitys.add(new ExcelExportEntity("联系人电话","telephone"));
                        break;
                    case "isAffiliatedCompany":
                        entitys.add(new ExcelExportEntity("是否为示例集团关联公司","isAffiliatedCompany"));
                        break;
                    case "isSpecified":
                        entitys.add(new ExcelExportEntity("是否为客户指定供应商","isSpecified"));
                        break;
                    case "supplierScore":
                        entitys.add(new ExcelExportEntity("最新评价分数","supplierScore"));
                        break;
                    case "supplierNote":
                        entitys.add(new ExcelExportEntity("其他说明","supplierNote"));
                        break;
                    case "haveAgencyQualification":
                        entitys.add(new ExcelExportEntity("是否拥有代理资质","haveAgencyQualification"));
                        break;
                    case "agencyQualificationContent":
                        entitys.add(new ExcelExportEntity("代理资质内容","agencyQualificationContent"));
                        break;
                    case "haveEnvironmentalCertification":
                        entitys.add(new ExcelExportEntity("是否拥有环保证书","haveEnvironmentalCertification"));
                        break;
                    case "environmentalCertificationContent":
                        entitys.add(new ExcelExportEntity("环保证书内容","environmentalCertificationContent"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet is named "表单信息" with no title, and XSSF gives the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The workbook starts empty and is replaced by the one easypoi builds when at least
            // one column was chosen; otherwise a single empty sheet is added so the file is still
            // a valid workbook.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The stored name is "表单信息", then the current date as yyyyMMdd, an underscore, a
                // uuid and ".xlsx"; the uuid keeps two exports on the same day apart. The local
                // file goes in the configured temporary directory.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") +"_"+RandomUtil.uuId()+ ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // After the local write the file is copied to the "temporary" storage folder. The
                // url, built from the user id, name and "Temporary" joined with '#', is set last,
                // so any earlier exception leaves it null.
                try(FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))){
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(),fileName,"temporary",name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // The workbook is closed whether or not writing and uploading succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e){
            // Exceptions are logged, not rethrown; the caller sees only the missing url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
