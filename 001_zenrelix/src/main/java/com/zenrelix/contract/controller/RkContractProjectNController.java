/*
 * Handles the project records: a paged list, create, read, update, delete, a template link and an
 * Excel export. Each write stores one project row plus its purchase detail rows, which are linked
 * by parentId, and passes the record to the workflow through FlowUtil.saveOrSubmit. Create, update
 * and delete run under @DSTransactional. The list and the export turn the creator id, the project
 * managers and the support company code into display text through BaseDataUtil before converting
 * entities to view objects. The export builds columns from comma-separated keys, writes an xlsx
 * file to the temporary path, uploads it and returns a download link.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;
import com.zenrelix.contract.entity.RkContractProjectNEntity;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectBuyModel;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNCrForm;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNInfoVO;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNListVO;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNPagination;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNPaginationExportModel;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNUpForm;
import com.zenrelix.contract.service.RkContractProjectBuyService;
import com.zenrelix.contract.service.RkContractProjectNService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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

@Slf4j
@RestController
@Api(tags = "项目列表", value = "contract")
@RequestMapping("/api/contract/RkContractProjectN")
public class RkContractProjectNController {

    /**
     * Turns stored user ids and dictionary codes into display values, and issues bill numbers for
     * new projects.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type used when writing and
     * uploading exports.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose ids go into creator fields and download links.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkContractProjectNService rkContractProjectNService;
    /**
     * Stores purchase detail rows, each tied to its project by parentId equal to the project id.
     */
    @Autowired
    private RkContractProjectBuyService rk_contractProjectBuyService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProjectNPagination rkContractProjectNPagination) throws IOException {
        // The same pagination object is copied into the response later, so any totals the service
        // records on it show up in the returned page.
        List<RkContractProjectNEntity> list = rkContractProjectNService.getList(rkContractProjectNPagination);
        for (RkContractProjectNEntity entity : list) {
            // Ids are swapped for display values in place; the entities are not saved afterwards,
            // so only the response changes.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setProjectManager(baseDataUtil.userSelectValues(entity.getProjectManager()));
            // The second argument picks the dictionary used for supportCompany; the export
            // resolves it the same way.
            entity.setSupportCompany(baseDataUtil.getDictName(entity.getSupportCompany(),"499248793733047493"));
        }

        // Conversion goes through JSON, so only fields whose names match on both classes carry
        // over.
        List<RkContractProjectNListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectNListVO.class);
        for (RkContractProjectNListVO vo : listVO) {
            // One workflow lookup is made per row; a row with no submitted task gets a null
            // flowState.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Page data in the response is copied from the request's pagination object, not computed
        // here.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectNPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException, WorkFlowException {
        // The raw map is bound to the create form through JSON before any field is read.
        RkContractProjectNCrForm rkContractProjectNCrForm = JsonUtil.getJsonToBean(crData, RkContractProjectNCrForm.class);
        // 流程引擎id
        String flowEngineId = "518061630219625861";
        // 单据编号规则编码
        String billNumberCode = "ScientificResearchProject";
        // Project type chooses the flow engine and the numbering rule: "YF" changes both, "GL"
        // changes only the numbering rule, and any other value keeps both defaults. For example,
        // "GL" uses the default flow engine with the ManageProject rule.
        if (rkContractProjectNCrForm.getProjectType().equals("YF")){
            flowEngineId = "519130115204982277";
            billNumberCode = "DevelopmentProject";
        }
        else if("GL".equals(rkContractProjectNCrForm.getProjectType())){
            billNumberCode = "ManageProject";
        }
        // The id is made before saving so that the main row, the detail rows and the workflow call
        // all share it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator and creation time come from the server side and overwrite whatever the client
        // sent.
        rkContractProjectNCrForm.setCreatorUserId(userInfo.getUserId());
        rkContractProjectNCrForm.setCreatorTime(DateUtil.getNow());

        // The bill number is set on the form before conversion, so it is copied into the entity as
        // projectCode.
        rkContractProjectNCrForm.setProjectCode(baseDataUtil.getBillNumber(billNumberCode,false));

        RkContractProjectNEntity  entity = JsonUtil.getJsonToBean(rkContractProjectNCrForm, RkContractProjectNEntity.class);
        // The generated id replaces any id that the form conversion may have carried.
        entity.setId(mainId);
        rkContractProjectNService.save(entity);


            // Every detail row gets a fresh id and this project as parent and is saved one at a
            // time; an empty list saves no rows.
            List<RkContractProjectBuyEntity> rkContractProjectCgList = JsonUtil.getJsonToList(rkContractProjectNCrForm.getRkContractProjectBuyList(), RkContractProjectBuyEntity.class);
            for (RkContractProjectBuyEntity entitys : rkContractProjectCgList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setParentId(entity.getId());
            rk_contractProjectBuyService.save(entitys);
            }


            // Because the method is @DSTransactional, an exception thrown by this workflow call
            // rolls back the project and detail rows saved above.
            FlowUtil.saveOrSubmit(rkContractProjectNCrForm.getTaskId(),flowEngineId,rkContractProjectNCrForm.getTemplateId(),mainId,rkContractProjectNCrForm,rkContractProjectNCrForm.getStatus(),rkContractProjectNCrForm.getProjectName());
        return ActionResult.success("保存成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload(){
        // Only a link is built here; no file is written by this method.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link is made from user id, file name and "Temporary" joined by "#". If that
            // fails, the error is logged and a failure is returned.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId()+"#"+"职员信息.xlsx"+"#"+"Temporary"));
        }catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult  Export(RkContractProjectNPaginationExportModel rkContractProjectNPaginationExportModel) throws IOException {
        // An export with no chosen fields is refused before any query runs.
        if (StringUtil.isEmpty(rkContractProjectNPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        RkContractProjectNPagination rkContractProjectNPagination = JsonUtil.getJsonToBean(rkContractProjectNPaginationExportModel, RkContractProjectNPagination.class);
        // Unlike the list, the rows come from getTypeList, which also receives the export model's
        // dataType.
        List<RkContractProjectNEntity> list =rkContractProjectNService.getTypeList(rkContractProjectNPagination,rkContractProjectNPaginationExportModel.getDataType());
        for (RkContractProjectNEntity entity : list) {
            // Same id-to-display conversion as the list, so exported cells show names rather than
            // stored ids.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setProjectManager(baseDataUtil.userSelectValues(entity.getProjectManager()));
            entity.setSupportCompany(baseDataUtil.getDictName(entity.getSupportCompany(),"499248793733047493"));
        }

        List<RkContractProjectNListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectNListVO.class);
        for (RkContractProjectNListVO vo : listVO) {
        }

        // Serialising with the given date pattern and parsing back into maps turns date fields
        // into "yyyy-MM-dd HH:mm:ss" strings. The map keys are the field names that the column
        // keys refer to.
        List<Map<String, Object>> mapList=JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));

        // Keys keep the order given, for example "projectCode,projectName" gives two columns in
        // that order.
        String[] keys = !StringUtil.isEmpty(rkContractProjectNPaginationExportModel.getSelectKey())  ? rkContractProjectNPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo= creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys ,userInfo);
        // creatModelExcel catches its own errors and then returns a DownloadVO with no url, so a
        // null url is how failure is detected here.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the export columns from the keys, writes the workbook to the configured temporary
     * directory, uploads it and returns its name and link. Unrecognised keys are skipped, so
     * "projectName,foo,projectCode" gives two columns, project name then project code.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys,UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码", "projectCode"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "projectStartDate":
                        entitys.add(new ExcelExportEntity("开始日期", "projectStartDate"));
                        break;
                    case "projectManager":
                        entitys.add(new ExcelExportEntity("项目经理", "projectManager"));
                        break;
                    case "projectType":
                        entitys.add(new ExcelExportEntity("项目类型", "projectType"));
                        break;
                    case "projectMount":
                        entitys.add(new ExcelExportEntity("项目金额", "projectMount"));
                        break;
                    case "materialsBudget":
                        entitys.add(new ExcelExportEntity("材料预算", "materialsBudget"));
                        break;
                    case "serviceBudget":
                        entitys.add(new ExcelExportEntity("服务预算", "serviceBudget"));
                        break;
                    case "laborBudget":
                        entitys.add(new ExcelExportEntity("人工预算", "laborBudget"));
                        break;
                    case "feeBudget":
                        entitys.add(new ExcelExportEntity("费用预算", "feeBudget"));
                        break;
                    case "otherBudget":
                        entitys.add(new ExcelExportEntity("其它预算", "otherBudget"));
                        break;
                    case "supportCompany":
                        entitys.add(new ExcelExportEntity("支撑公司", "supportCompany"));
                        break;
                    case "expectedReturn":
                        entitys.add(new ExcelExportEntity("预期收益", "expectedReturn"));
                        break;
                    case "belongYear":
                        entitys.add(new ExcelExportEntity("项目年份", "belongYear"));
                        break;

                }
            }
        }
        // No title row, a fixed sheet name, and XSSF so the output is an .xlsx workbook.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {

                // With no recognised key the workbook made above is written with one blank sheet.
                if (entitys.size() > 0) {
                    // The exporter returns its own workbook, which replaces the blank one assigned
                    // before.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }

                // A yyyyMMdd date stamp plus a random id keeps file names of separate exports from
                // clashing.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The full path is passed through XSSEscape.escapePath before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);

                    // The written file is uploaded under "temporary" with the configured storage
                    // type. The link is then built from user id, file name and "Temporary" joined
                    // by "#", as in the template download.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The output stream is closed in a finally block so it is released even if
                    // writing or uploading throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // The workbook is closed after the stream, in the outer finally block.
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and an empty DownloadVO is still returned, with no name or
            // url set.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;


    }
    /**
     * 信息
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProjectNInfoVO> info(@PathVariable("id") String id) {
        // Only the creator id is turned into a display value here; project manager and support
        // company keep their stored values.
        RkContractProjectNEntity entity = rkContractProjectNService.getInfo(id);
        RkContractProjectNInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProjectNInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        // Detail rows are loaded through the project service by project id and returned as
        // RkContractProjectBuyModel objects.
        List<RkContractProjectBuyEntity> rkContractProjectCgList= rkContractProjectNService.GetRkContractProjectBuyList(id);
        for (RkContractProjectBuyEntity buyEntity : rkContractProjectCgList){
        }
        vo.setRkContractProjectBuyList(JsonUtil.getJsonToList(rkContractProjectCgList, RkContractProjectBuyModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        // The update form is bound from the raw map in the same way as on create.
        RkContractProjectNUpForm rkContractProjectNUpForm = JsonUtil.getJsonToBean(upData, RkContractProjectNUpForm.class);

        // 流程引擎id
        String flowEngineId = "518061630219625861";
        // Only the flow engine depends on the type here; projectCode is not regenerated on update.
        if (rkContractProjectNUpForm.getProjectType().equals("YF")){
            flowEngineId = "519130115204982277";
        }

        userProvider.get();

        // The stored row must exist; an unknown id skips all writes and returns the failure
        // message at the end.
        RkContractProjectNEntity entity = rkContractProjectNService.getInfo(id);
        if (entity != null) {

            // The replacement entity is built from the form, and its creator fields are then
            // copied from the stored row so an update cannot change them.
            RkContractProjectNEntity  subentity = JsonUtil.getJsonToBean(rkContractProjectNUpForm, RkContractProjectNEntity.class);

            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            rkContractProjectNService.update(id, subentity);

            // 采购明细先全部删除再重新写入
            QueryWrapper<RkContractProjectBuyEntity> rkContractProjectCgqueryWrapper = new QueryWrapper<>();
            // The match is on parentId, so every detail row of this project is removed, whatever
            // the form holds.
            rkContractProjectCgqueryWrapper.lambda().eq(RkContractProjectBuyEntity::getParentId,entity.getId());
            rk_contractProjectBuyService.remove(rkContractProjectCgqueryWrapper);

            List<RkContractProjectBuyEntity> rkContractProjectCgList = JsonUtil.getJsonToList(rkContractProjectNUpForm.getRkContractProjectBuyList(), RkContractProjectBuyEntity.class);
            for (RkContractProjectBuyEntity entitys : rkContractProjectCgList) {
                // Rewritten rows get new ids, so detail row ids change on every update.
                entitys.setId(RandomUtil.uuId());
                entitys.setParentId(entity.getId());
                rk_contractProjectBuyService.save(entitys);
            }

            // The workflow call uses the path id as the record id, not any id inside the form.
            FlowUtil.saveOrSubmit(rkContractProjectNUpForm.getTaskId(),flowEngineId,rkContractProjectNUpForm.getTemplateId(),id,rkContractProjectNUpForm,rkContractProjectNUpForm.getStatus(),rkContractProjectNUpForm.getProjectName());


            return ActionResult.success("保存成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record performs no deletes and still returns the success message.
        RkContractProjectNEntity entity = rkContractProjectNService.getInfo(id);
        if (entity != null) {
            // Workflow data for this record is removed only when a submitted task exists. A
            // WorkFlowException there is caught and printed, so the record is still deleted.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if(taskEntity !=null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }
            // The project row is deleted first, then all detail rows whose parentId is this
            // project's id.
            rkContractProjectNService.delete(entity);
            QueryWrapper<RkContractProjectBuyEntity> queryWrapperRk_contract_project_cg = new QueryWrapper<>();
            queryWrapperRk_contract_project_cg.lambda().eq(RkContractProjectBuyEntity::getParentId,entity.getId());
            rk_contractProjectBuyService.remove(queryWrapperRk_contract_project_cg);
        }
        return ActionResult.success("删除成功");
    }
}
