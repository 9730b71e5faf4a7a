/*
 * Serves the pilot promotion project approval requests: paged listing, create, view, update,
 * delete, a template download link and an Excel export. Create and update save the record through
 * RkContractPilotProjectService and then pass the same record id to FlowUtil.saveOrSubmit, which
 * ties a workflow task to the record. List and delete later find that task again by the record id.
 * The export goes from a filter to the service, then to list VOs with dictionary names, then to
 * date-formatted maps, and finally to creatModelExcel. That method writes an xlsx file to the
 * temporary path, uploads it and returns a download link tied to the current user.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.contract.entity.RkContractPilotProjectEntity;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectCrForm;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectInfoVO;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectListVO;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectPagination;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectPaginationExportModel;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectUpForm;
import com.zenrelix.contract.service.RkContractPilotProjectService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 试点推广项目审批申请
 *
 */
@RestController
@Api(tags = "试点推广项目审批申请", value = "crm")
@RequestMapping("/api/crm/RkContractPilotProject")
public class RkContractPilotProjectController {

    /**
     * Only the template download and the Excel writer log here; both swallow the exception, and
     * the caller sees an empty or failed result instead.
     */
    private static final Logger log = LoggerFactory.getLogger(RkContractPilotProjectController.class);


    /**
     * Turns stored codes into display text: dictionary names under "pilotTypeOptions", and
     * province data for the pilot area name.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage file type that creatModelExcel uses
     * when it writes and uploads the export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id, real name and organize id are stamped on new records and
     * whose id is embedded in download links.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractPilotProjectService rkContractPilotProjectService;

    /**
     * 查询
     *
     * @param rkContractPilotProjectPagination 查询参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractPilotProjectPagination rkContractPilotProjectPagination) throws IOException {
        // The same pagination object is copied into the response's PaginationVO at the end, so its
        // page fields after this call are what the client receives.
        List<RkContractPilotProjectEntity> list = rkContractPilotProjectService.getList(rkContractPilotProjectPagination);
        for (RkContractPilotProjectEntity entity : list) {
        }
        // 实体类转化列表类
        List<RkContractPilotProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractPilotProjectListVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        for (RkContractPilotProjectListVO rkContractPilotProjectVO : listVO) {
            // The list keeps the raw pilotType code and adds a separate pilotTypeName; the export
            // instead overwrites pilotType with the name.
            rkContractPilotProjectVO.setPilotTypeName(baseDataUtil.getDictName(rkContractPilotProjectVO.getPilotType(),
                    "pilotTypeOptions"));
        }
        //设置审核状态
        for (RkContractPilotProjectListVO vo :listVO) {
            // The task is looked up by the record id, which is the id create passed to
            // saveOrSubmit; only the status column is requested. A record with no submitted task
            // gets an explicit null flow state.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),
                    FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPilotProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkContractPilotProjectCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkContractPilotProjectCrForm rkContractPilotProjectCrForm) throws DataException, WorkFlowException {

        //试点推广项目审核申请的引擎id
        String visualId =  "574933311277814085";
        // The id is generated here, not by the service, so the same value can be given both to the
        // saved entity and to FlowUtil.saveOrSubmit, linking the workflow task to this record.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        RkContractPilotProjectEntity entity = JsonUtil.getJsonToBean(rkContractPilotProjectCrForm, RkContractPilotProjectEntity.class);
        entity.setId(mainId);
        // Creator id, name, time and the company (taken from the user's organize id) are set only
        // at creation; update builds its entity from the form alone and does not set them.
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorUserName(userInfo.getRealName());
        entity.setCreatorTime(DateUtil.date());
        entity.setCompanyId(userInfo.getOrganizeId());
        // The area's display name is computed once and stored, so the list and the export's
        // "pilotAreaName" column read it without another lookup.
        entity.setPilotAreaName(baseDataUtil.provinceData(entity.getPilotArea()));
        // The record is saved before the workflow call. The whole form is passed as the workflow's
        // data, together with its task id, template id, status and project name as the title.
        rkContractPilotProjectService.save(entity);
        FlowUtil.saveOrSubmit(rkContractPilotProjectCrForm.getTaskId(),visualId,rkContractPilotProjectCrForm.getTemplateId(),mainId,rkContractPilotProjectCrForm,rkContractPilotProjectCrForm.getStatus(),rkContractPilotProjectCrForm.getProjectName());
        return ActionResult.success("保存成功");
    }


    /**
     * 模板下载
     *
     * @return 操作结果
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds an encrypted download link from the user id, the file name and "Temporary",
        // joined with "#". Any error is logged and a VO without a URL is still returned as
        // success.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }

        return ActionResult.success(vo);
    }

    /**
     * 导出
     *
     * @param rkContractPilotProjectPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractPilotProjectPaginationExportModel rkContractPilotProjectPaginationExportModel) throws IOException {
        // At least one column key must be chosen; an empty selection fails before any query is
        // run.
        if (StringUtils.isEmpty(rkContractPilotProjectPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        RkContractPilotProjectPagination rkContractPilotProjectPagination = JsonUtil.getJsonToBean(rkContractPilotProjectPaginationExportModel, RkContractPilotProjectPagination.class);
        // The export model is copied field by field into a pagination object, and its dataType is
        // passed on separately to getTypeList to decide which rows are exported.
        List<RkContractPilotProjectEntity> list = rkContractPilotProjectService.getTypeList(rkContractPilotProjectPagination,rkContractPilotProjectPaginationExportModel.getDataType());
        for (RkContractPilotProjectEntity entity : list) {
        }
        // 实体类转化列表类
        List<RkContractPilotProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractPilotProjectListVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        for (RkContractPilotProjectListVO rkContractPilotProjectVO : listVO) {
            // Overwriting the code with its dictionary name makes the "pilotType" column show
            // readable text rather than the stored code.
            rkContractPilotProjectVO.setPilotType(baseDataUtil.getDictName(rkContractPilotProjectVO.getPilotType(),
                    "pilotTypeOptions"));
        }
        // Serialising with this pattern turns date fields into strings before the map conversion,
        // so a creatorTime cell shows a date-and-time string in the "yyyy-MM-dd HH:mm:ss" pattern.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas and kept in order; for example "projectName,pilotCycle" gives
        // two keys and, through creatModelExcel, three columns.
        String[] keys = !StringUtils.isEmpty(rkContractPilotProjectPaginationExportModel.getSelectKey()) ? rkContractPilotProjectPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        // An empty URL means writing or uploading threw inside creatModelExcel, which logs the
        // error and returns the VO without setting the URL.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Maps each selected key to one or more Excel columns and ignores unknown keys. Columns follow
     * the key order, and a repeated key adds its columns again. Any failure is logged, and the
     * returned VO then has no name or URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys,UserInfo userInfo ) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "pilotAreaName":
                        entitys.add(new ExcelExportEntity("推广区域", "pilotAreaName"));
                        break;
                    case "pilotType":
                        entitys.add(new ExcelExportEntity("推广类型", "pilotType"));
                        break;
                    // One logical field becomes two columns, read from pilotCycleStart and
                    // pilotCycleEnd in each row map.
                    case "pilotCycle":
                        entitys.add(new ExcelExportEntity("周期开始", "pilotCycleStart"));
                        entitys.add(new ExcelExportEntity("周期结束", "pilotCycleEnd"));
                        break;
                    case "pilotReason":
                        entitys.add(new ExcelExportEntity("试点推广原因", "pilotReason"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("申请人", "creatorUserName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("申请日期", "creatorTime"));
                        break;
                }
            }
        }
        // A null title with sheet name "表单信息", and XSSF so the result is an .xlsx workbook
        // matching the file extension below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The workbook exists before the inner try so the finally block always has something
            // to close; a successful export replaces the reference.
            Workbook book = new XSSFWorkbook();
            try {
                // If no key matched a column, the initial workbook is written with one blank sheet.
                if (entitys.size() > 0) {
                    book = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    book.createSheet("表单信息");
                }
                // The date plus a random uuid keeps concurrent exports on the same day from
                // overwriting each other's temporary file.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The workbook is written to a local temporary file first and then uploaded under
                // "temporary" storage with the configured file type.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    book.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    // Name and URL are set only after the upload returns, so Export can treat an
                    // empty URL as failure.
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                if (book != null) {
                    book.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractPilotProjectInfoVO> info(@PathVariable("id") String id) {
        RkContractPilotProjectEntity entity = rkContractPilotProjectService.getInfo(id);
        // An unknown id returns a failure instead of an empty VO.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkContractPilotProjectInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractPilotProjectInfoVO.class);
        vo.setPilotTypeName(baseDataUtil.getDictName(vo.getPilotType(), "pilotTypeOptions"));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractPilotProjectUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractPilotProjectUpForm rkContractPilotProjectUpForm) throws DataException, WorkFlowException {

        //试点推广项目审核申请的引擎id
        String visualId =  "574933311277814085";
        UserInfo userInfo = userProvider.get();
        // The record must exist. The replacement entity is built from the form alone and
        // recomputes the area name, since pilotArea may have changed.
        RkContractPilotProjectEntity entity = rkContractPilotProjectService.getInfo(id);
        if (entity != null) {
            RkContractPilotProjectEntity subentity = JsonUtil.getJsonToBean(rkContractPilotProjectUpForm, RkContractPilotProjectEntity.class);
            subentity.setPilotAreaName(baseDataUtil.provinceData(subentity.getPilotArea()));
            rkContractPilotProjectService.update(id, subentity);
            // The path id, not a new one, is given to the workflow, so the task stays linked to
            // the same record.
            FlowUtil.saveOrSubmit(rkContractPilotProjectUpForm.getTaskId(),visualId,rkContractPilotProjectUpForm.getTemplateId(),id,rkContractPilotProjectUpForm,rkContractPilotProjectUpForm.getStatus(),rkContractPilotProjectUpForm.getProjectName());
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record is not an error: the call still reports success.
        RkContractPilotProjectEntity entity = rkContractPilotProjectService.getInfo(id);
        if (entity != null) {
            // A WorkFlowException from FlowUtil.delete fails the request before the record below
            // is deleted.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,FlowTaskEntity::getId,FlowTaskEntity::getStatus);
            if (taskEntity!=null) {
                if (taskEntity!=null){
                    try {
                        FlowUtil.delete(id);
                    } catch (WorkFlowException e) {
                        e.printStackTrace();
                        return ActionResult.fail(e.getMessage());
                    }
                }
            }
            // The record is removed only after any workflow task was deleted without error.
            rkContractPilotProjectService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
