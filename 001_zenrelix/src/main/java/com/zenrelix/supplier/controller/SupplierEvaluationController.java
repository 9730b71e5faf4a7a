/*
 * Serves the REST endpoints for supplier evaluations: paged listing, create, read, update, delete
 * and Excel export of evaluation records, each with its scoring-indicator rows. An evaluation is a
 * main row plus indicator rows linked by parentId and split by evaluationType into "manager" and
 * "buyer" groups. Create and update first write the main row, then the indicator rows, and only
 * then hand the record to FlowUtil.saveOrSubmit, so a failure at that last step rolls back
 * everything under @DSTransactional. Export builds the column list from the caller's selected keys
 * in creatModelExcel, writes a temporary xlsx and returns its download URL.
 */
package com.zenrelix.supplier.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.supplier.entity.SupplierEvaluationEntity;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;
import com.zenrelix.supplier.entity.SupplierEvaluationTemplateEntity;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationCrForm;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationIndicatorModel;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationInfoVO;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationListVO;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationPagination;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationPaginationExportModel;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationUpForm;
import com.zenrelix.supplier.service.SupplierEvaluationIndicatorService;
import com.zenrelix.supplier.service.SupplierEvaluationService;
import com.zenrelix.supplier.service.SupplierEvaluationTemplateService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.Cleanup;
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
 *
 * 供应商评价表
 *
 */
@Slf4j
@RestController
@Api(tags = "供应商评价表", value = "")
@RequestMapping("/api/supplier/supplierevaluation")
public class SupplierEvaluationController {

    /**
     * Turns stored user ids into display names (userSelectValue for one id, userSelectValues for a
     * comma-separated list) and issues bill numbers.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type used when writing and
     * uploading exported workbooks.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the current request's user; its organizeId scopes listing and creation, and its id is
     * embedded in download URLs.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Reads and writes the main evaluation rows and loads the indicator rows that belong to one
     * evaluation.
     */
    @Autowired
    private SupplierEvaluationService supplierevaluationService;
    /**
     * 流程模板评分指标此表
     */

    @Autowired
    private SupplierEvaluationIndicatorService SupplierEvaluationIndicatorService;
    /**
     * 评价指标模板表

     */
    @Autowired
    private SupplierEvaluationTemplateService supplierEvaluationTemplateService;



    /**
     * 列表
     *
     * @param supplierevaluationPagination
     * @return
     */

    @PostMapping("/getList")
    public ActionResult list(@RequestBody SupplierEvaluationPagination supplierevaluationPagination) throws IOException {
        // The company filter always comes from the logged-in user's organisation, so a companyId
        // sent in the request body is overwritten.
        supplierevaluationPagination.setCompanyId(userProvider.get().getOrganizeId());
        // Entities are converted to names in place after loading, so the VOs built from them carry
        // display names, not user ids.
        List<SupplierEvaluationEntity> list = supplierevaluationService.getList(supplierevaluationPagination);
        // 处理id字段转名称
        for (SupplierEvaluationEntity supplierevaluationEntity : list) {
            // cgy holds a single user id and xmjl a comma-separated list of ids, which is why each
            // field uses a different lookup.
            supplierevaluationEntity.setCgy(baseDataUtil.userSelectValue(supplierevaluationEntity.getCgy()));
            supplierevaluationEntity.setXmjl(baseDataUtil.userSelectValues(supplierevaluationEntity.getXmjl()));
            
        }
        List<SupplierEvaluationListVO> listVO = JsonUtil.getJsonToList(list, SupplierEvaluationListVO.class);

        for (SupplierEvaluationListVO vo : listVO) {
        }
        //获取流程状态
        for (SupplierEvaluationListVO vo : listVO) {
            // Looks up the workflow task submitted for this record; when there is none, flowState
            // is left null, and the client reads that as not yet in a flow.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity != null){
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is converted only after getList has run, so the response carries
        // its state as it stands after the query.
        PaginationVO page = JsonUtil.getJsonToBean(supplierevaluationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * 新建
     * @param supplierevaluationCrForm
     * @return
     */

    @PostMapping
    /**
     * 这里面是数据库事务 如果方法中有异常就回滚 （不要删除）
     */
    @DSTransactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid SupplierEvaluationCrForm supplierevaluationCrForm) throws DataException, WorkFlowException {
        // The same literal engine id is passed to FlowUtil.saveOrSubmit in update, so both paths
        // attach evaluations to the same flow.
        String flowEngineId="487575954290377221";
        // mainId serves both as the primary key of the main row and as the business id given to
        // the flow, tying the two together.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Buyer, evaluation time and form number are always set on the server, so any values the
        // client sends for them are replaced.
        supplierevaluationCrForm.setCgy(userInfo.getUserId());
        supplierevaluationCrForm.setEvaluationTime(DateUtil.getNow());
        supplierevaluationCrForm.setFormId(baseDataUtil.getBillNumber("SupplierEvaluationForm",false));
                                SupplierEvaluationEntity entity = JsonUtil.getJsonToBean(supplierevaluationCrForm, SupplierEvaluationEntity.class);
                                entity.setId(mainId);
                                // Records the creating user's organisation, which list later uses
                                // as its filter.
                                entity.setCompanyId(userInfo.getOrganizeId());
                                entity.setDateOfIncorporation(supplierevaluationCrForm.getDateOfIncorporation());

                                // The main row is saved before any indicator row, and every
                                // indicator row then references entity.getId() as its parentId.
                                supplierevaluationService.save(entity);
                 if (StrUtil.isNotEmpty(supplierevaluationCrForm.getXmjl())){

                    // Each comma-separated user id in xmjl is one project manager. For example,
                    // "u1,u2" with a three-item manager template gives six indicator rows, three
                    // per manager.
                    List<String> projectManager=Arrays.asList(supplierevaluationCrForm.getXmjl().split(","));
                     //项目经理评分
                    List<SupplierEvaluationTemplateEntity> tList = supplierEvaluationTemplateService.getByTypeList("manager");
                    for (String manager: projectManager){
                        // The template list is converted again for every manager, so each manager
                        // gets fresh objects and new ids rather than reusing rows already saved.
                        List<SupplierEvaluationIndicatorEntity > SupplierEvaluationIndicatorList = JsonUtil.getJsonToList(tList, SupplierEvaluationIndicatorEntity.class);
                        SupplierEvaluationIndicatorList.stream().forEach(a -> {
                             a.setId(RandomUtil.uuId());
                             a.setParentId(entity.getId());
                             a.setEvaluationType("manager");
                             a.setEvaluatorUser(baseDataUtil.userSelectValues(manager));
                             a.setEvaluatorUserId(manager);
                        });
                        SupplierEvaluationIndicatorService.saveBatch(SupplierEvaluationIndicatorList);
                    }

                 }
                   // Buyer indicators come straight from the form. Each gets a new id and is
                   // labelled with the current user's real name, and a null list adds no buyer
                   // rows.
                   List<SupplierEvaluationIndicatorEntity > SupplierEvaluationIndicatorBuyerList = JsonUtil.getJsonToList(supplierevaluationCrForm.getSupplierEvaluationIndicatorBuyerList(),SupplierEvaluationIndicatorEntity.class);
                    if(SupplierEvaluationIndicatorBuyerList != null){
                        for(SupplierEvaluationIndicatorEntity entitys : SupplierEvaluationIndicatorBuyerList){
                            entitys.setId(RandomUtil.uuId());
                            entitys.setParentId(entity.getId());
                            entitys.setEvaluationType("buyer");
                            entitys.setEvaluatorUser(userInfo.getRealName());
                            SupplierEvaluationIndicatorService.save(entitys);
                        }
                     }
                    // Runs after all rows are written. If it throws, the transaction undoes the
                    // main row and the indicator rows together.
                    FlowUtil.saveOrSubmit(supplierevaluationCrForm.getTaskId(),flowEngineId,supplierevaluationCrForm.getTemplateId(),mainId,entity,supplierevaluationCrForm.getStatus(),supplierevaluationCrForm.getSupplierName());
        // A status of 0, which saveOrSubmit also receives, answers with the TS reminder type;
        // every other status answers with SUCCEED.
        if(supplierevaluationCrForm.getStatus() == 0) {
            return ActionResult.success(CrmReminderEnum.TS.getType());
        }
        else {
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The user id is built into the download token string together with the file name and the
        // "Temporary" marker.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
                vo.setName("供应商评价表.xlsx");
                // Any exception is only logged, and the call still returns success with a
                // DownloadVO whose name or URL may be unset.
                vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "供应商评价表" + ".xlsx#" + "Temporary"));
        }catch(Exception e){
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * Rejects the request early when no columns are chosen, because creatModelExcel would
     * otherwise produce only an empty sheet.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SupplierEvaluationPaginationExportModel supplierevaluationPaginationExportModel) throws IOException {
        if(StringUtils.isEmpty(supplierevaluationPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        SupplierEvaluationPagination supplierevaluationPagination = JsonUtil.getJsonToBean(supplierevaluationPaginationExportModel, SupplierEvaluationPagination.class);
        // Unlike list, this query also receives the export model's dataType and does not force the
        // user's companyId onto the filter.
        List<SupplierEvaluationEntity> list = supplierevaluationService.getTypeList(supplierevaluationPagination, supplierevaluationPaginationExportModel.getDataType());
        // 处理id字段转名称
        for (SupplierEvaluationEntity supplierevaluationEntity : list) {
            supplierevaluationEntity.setCgy(baseDataUtil.userSelectValue(supplierevaluationEntity.getCgy()));
            supplierevaluationEntity.setXmjl(baseDataUtil.userSelectValues(supplierevaluationEntity.getXmjl()));

        }
        List<SupplierEvaluationListVO> listVO = JsonUtil.getJsonToList(list, SupplierEvaluationListVO.class);

        for (SupplierEvaluationListVO supplierevaluationVO : listVO) {
        }
        // Serialising with the "yyyy-MM-dd HH:mm:ss" pattern before turning rows into maps makes
        // every date cell appear as text in that format.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtils.isEmpty(supplierevaluationPaginationExportModel.getSelectKey()) ? supplierevaluationPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel sets the URL only after the file is written and uploaded, so an empty
        // URL means some step in it failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel文件（导出）
     * @param path
     * @param list
     * @param fileName 导出字段
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] fileName, UserInfo userInfo) {
        // Returns a DownloadVO that gets a name and URL only on success. Exceptions are logged and
        // swallowed, leaving both unset.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the selected keys, and unknown keys are skipped. For
        // example, "formId,foo,totalScore" gives exactly two columns, 单据号 then 合计得分.
        if (fileName.length > 0) {
                for (String str : fileName) {
                        switch (str) {
							case "cgy":{
								entitys.add(new ExcelExportEntity("采购员", "cgy"));
								break;
							}
							case "evaluationTime":{
								entitys.add(new ExcelExportEntity("评价时间", "evaluationTime"));
								break;
							}
							case "formId":{
								entitys.add(new ExcelExportEntity("单据号", "formId"));
								break;
							}
							case "supplierName":{
								entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));
								break;
							}
							case "paidInCapital":{
								entitys.add(new ExcelExportEntity("实缴资本(万)", "paidInCapital"));
								break;
							}
							case "dateOfIncorporation":{
								entitys.add(new ExcelExportEntity("成立日期", "dateOfIncorporation"));
								break;
							}
							case "numberOcollaborations":{
								entitys.add(new ExcelExportEntity("评价周期内合作次数", "numberOcollaborations"));
								break;
							}
							case "cooperationAmount":{
								entitys.add(new ExcelExportEntity("评价周期内合作金额（万）", "cooperationAmount"));
								break;
							}
							case "evaluationTimeStart":{
								entitys.add(new ExcelExportEntity("评价开始时间", "evaluationTimeStart"));
								break;
							}
							case "evaluationTimeEnd":{
								entitys.add(new ExcelExportEntity("评价结束时间", "evaluationTimeEnd"));
								break;
							}
							case "isItBlacklisted":{
								entitys.add(new ExcelExportEntity("是否列入黑名单", "isItBlacklisted"));
								break;
							}
							case "explanationOreasons":{
								entitys.add(new ExcelExportEntity("事由说明", "explanationOreasons"));
								break;
							}
							case "totalScore":{
								entitys.add(new ExcelExportEntity("合计得分", "totalScore"));
								break;
							}
							case "evaluationLevel":{
								entitys.add(new ExcelExportEntity("评价等级", "evaluationLevel"));
								break;
							}
							case "suggestionsForImprovement":{
								entitys.add(new ExcelExportEntity("改进建议", "suggestionsForImprovement"));
								break;
							}
							case "xmjl":{
								entitys.add(new ExcelExportEntity("项目经理", "xmjl"));
								break;
							}
                        }
                    }
            }

        // The sheet name "表单信息" is the same whether data is exported or an empty sheet is created.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            @Cleanup Workbook workbook = new XSSFWorkbook();
            // With no matching columns, the blank workbook gets one empty sheet so a valid xlsx
            // file can still be written.
            if (entitys.size() > 0) {
                workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
            } else {
                workbook.createSheet("表单信息");
            }
            //组装excel文件名称
            String name = "表单信息"+ DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId()+".xlsx";
            String fileName2 = configValueUtil.getTemporaryFilePath()+name;
            // The local file is written first and then uploaded under the "temporary" folder, and
            // the URL token refers to the uploaded name, not the local path.
            try (FileOutputStream out = new FileOutputStream(XSSEscape.escapePath(fileName2))) {
                workbook.write(out);
                UploadUtil.uploadFile(configValueUtil.getFileType(), fileName2,"temporary", name);
                vo.setName(name);
                vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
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
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SupplierEvaluationInfoVO> info(@PathVariable("id") String id) {
        // Returns a failure result when no evaluation exists for the id.
        SupplierEvaluationEntity entity = supplierevaluationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        SupplierEvaluationInfoVO vo = JsonUtil.getJsonToBean(entity, SupplierEvaluationInfoVO.class);
        // Replaces the stored buyer user id with its display name for the client.
        vo.setCgy(baseDataUtil.userSelectValue(vo.getCgy()));
        vo.setDateOfIncorporation(entity.getDateOfIncorporation());
        if(vo.getEvaluationTime()!=null){
            vo.setEvaluationTime(vo.getEvaluationTime());
		}
        // Rows are split by evaluationType: "manager" rows fill the main indicator list and
        // "buyer" rows fill the buyer list. Rows of any other type appear in neither.
        List<SupplierEvaluationIndicatorEntity> supplierEvaluationIndicatorList = supplierevaluationService.GetSupplierEvaluationIndicatorList(id);
        List<SupplierEvaluationIndicatorEntity> managerList= supplierEvaluationIndicatorList.stream().filter(a->StrUtil.equals(a.getEvaluationType(),"manager")).collect(Collectors.toList());
        List<SupplierEvaluationIndicatorEntity> buyerList= supplierEvaluationIndicatorList.stream().filter(a->StrUtil.equals(a.getEvaluationType(),"buyer")).collect(Collectors.toList());
        vo.setSupplierEvaluationIndicatorList(JsonUtil.getJsonToList(managerList, SupplierEvaluationIndicatorModel.class));
        vo.setSupplierEvaluationIndicatorBuyerList(JsonUtil.getJsonToList(buyerList, SupplierEvaluationIndicatorModel.class));


        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SupplierEvaluationInfoVO> detailInfo(@PathVariable("id") String id) {
        // Builds the same manager and buyer split as info. Unlike info, it leaves
        // dateOfIncorporation to the bean copy and converts cgy only at the end.
        SupplierEvaluationEntity entity = supplierevaluationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        SupplierEvaluationInfoVO vo = JsonUtil.getJsonToBean(entity, SupplierEvaluationInfoVO.class);
        List<SupplierEvaluationIndicatorEntity> supplierEvaluationIndicatorList = supplierevaluationService.GetSupplierEvaluationIndicatorList(id);
        List<SupplierEvaluationIndicatorEntity> managerList= supplierEvaluationIndicatorList.stream().filter(a->StrUtil.equals(a.getEvaluationType(),"manager")).collect(Collectors.toList());
        List<SupplierEvaluationIndicatorEntity> buyerList= supplierEvaluationIndicatorList.stream().filter(a->StrUtil.equals(a.getEvaluationType(),"buyer")).collect(Collectors.toList());
        vo.setSupplierEvaluationIndicatorList(JsonUtil.getJsonToList(managerList, SupplierEvaluationIndicatorModel.class));
        vo.setSupplierEvaluationIndicatorBuyerList(JsonUtil.getJsonToList(buyerList, SupplierEvaluationIndicatorModel.class));

        vo.setCgy(baseDataUtil.userSelectValue(vo.getCgy()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param supplierevaluationUpForm
     * @return
     */

    @PutMapping("/{id}")
    /**
     * 这里面是数据库事务 如果方法中有异常就回滚 （不要删除）
     */
    @DSTransactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SupplierEvaluationUpForm supplierevaluationUpForm) throws DataException, WorkFlowException {
        // Uses the same engine id as create, so an updated record stays in the same flow.
        String flowEngineId="487575954290377221";
        UserInfo userInfo = userProvider.get();
        SupplierEvaluationEntity entity = supplierevaluationService.getInfo(id);
        if (entity != null){
            // The form overwrites the main row, but cgy and evaluationTime are copied from the
            // stored row, so the client cannot change who evaluated or when.
            SupplierEvaluationEntity subentity = JsonUtil.getJsonToBean(supplierevaluationUpForm, SupplierEvaluationEntity.class);
                            subentity.setDateOfIncorporation(supplierevaluationUpForm.getDateOfIncorporation());
                            subentity.setCgy(entity.getCgy());
                            subentity.setEvaluationTime(entity.getEvaluationTime());
        supplierevaluationService.update(id,subentity);

        // These ids must be collected before the removal below, because afterwards the stored rows
        // are gone and a submitted id could no longer be matched.
        List<String> existingIndicatorIds = supplierevaluationService.GetSupplierEvaluationIndicatorList(entity.getId()).stream().map(SupplierEvaluationIndicatorEntity::getId).collect(Collectors.toList());
        QueryWrapper<SupplierEvaluationIndicatorEntity> SupplierEvaluationIndicatorqueryWrapper = new QueryWrapper<>();
        SupplierEvaluationIndicatorqueryWrapper.lambda().eq(SupplierEvaluationIndicatorEntity::getParentId, entity.getId());
        // Every indicator row of this evaluation is deleted and then rebuilt from the form and the
        // template. With an empty xmjl and no buyer list, the evaluation ends with no indicators.
        SupplierEvaluationIndicatorService.remove(SupplierEvaluationIndicatorqueryWrapper);
                            if (StrUtil.isNotEmpty(supplierevaluationUpForm.getXmjl())){
                                List<String> projectManager=Arrays.asList(supplierevaluationUpForm.getXmjl().split(","));
                                List<SupplierEvaluationTemplateEntity> tList = supplierEvaluationTemplateService.getByTypeList("manager");
                                List<SupplierEvaluationIndicatorEntity > templateCover = JsonUtil.getJsonToList(tList, SupplierEvaluationIndicatorEntity.class);
                                // Submitted manager indicators are grouped by evaluatorUserId
                                // below; rows for users who are not in xmjl are never saved.
                                List<SupplierEvaluationIndicatorEntity > SupplierEvaluationIndicatorList = JsonUtil.getJsonToList(supplierevaluationUpForm.getSupplierEvaluationIndicatorList(), SupplierEvaluationIndicatorEntity.class);

                                for (String manager: projectManager){

                                    // 已提交评分的项目经理沿用提交的指标，否则按模板重新生成
                                    List<SupplierEvaluationIndicatorEntity> onePerson=  SupplierEvaluationIndicatorList.stream().filter(a->a.getEvaluatorUserId().equals(manager)).collect(Collectors.toList());
                                    if(CollectionUtil.isNotEmpty(onePerson)){
                                        for(SupplierEvaluationIndicatorEntity entitys : onePerson){
                                            // Keeps a submitted id only if it belonged to this
                                            // evaluation before the removal. A null or foreign id
                                            // gets a new uuid, so rows from other evaluations are
                                            // never overwritten.
                                            if (entitys.getId() == null || !existingIndicatorIds.contains(entitys.getId())) {
                                                entitys.setId(RandomUtil.uuId());
                                            }
                                            entitys.setParentId(entity.getId());
                                            entitys.setEvaluationType("manager");
                                            entitys.setEvaluatorUser(baseDataUtil.userSelectValues(manager));
                                            entitys.setEvaluatorUserId(manager);
                                            SupplierEvaluationIndicatorService.saveOrUpdate(entitys);
                                        }
                                    }else {
                                        // templateCover is converted once and reused for every
                                        // manager without submitted scores. Each object gets a new
                                        // id and evaluator before each save, so every save inserts
                                        // a separate row.
                                        for(SupplierEvaluationIndicatorEntity entitys : templateCover ){
                                            entitys.setId(RandomUtil.uuId());
                                            entitys.setParentId(entity.getId());
                                            entitys.setEvaluationType("manager");
                                            entitys.setEvaluatorUser(baseDataUtil.userSelectValues(manager));
                                            entitys.setEvaluatorUserId(manager);
                                            SupplierEvaluationIndicatorService.save(entitys);
                                        }
                                    }
                                }
                            }
                            // Buyer rows always get new ids. Their evaluator name comes from the
                            // stored buyer's id, not from the user making this update.
                            List<SupplierEvaluationIndicatorEntity> SupplierEvaluationIndicatorBuyerList = JsonUtil.getJsonToList(supplierevaluationUpForm.getSupplierEvaluationIndicatorBuyerList(),SupplierEvaluationIndicatorEntity.class);
                            if(SupplierEvaluationIndicatorBuyerList != null){
                                for(SupplierEvaluationIndicatorEntity entitys : SupplierEvaluationIndicatorBuyerList){
                                    entitys.setId(RandomUtil.uuId());
                                    entitys.setParentId(entity.getId());
                                    entitys.setEvaluationType("buyer");
                                    entitys.setEvaluatorUser(baseDataUtil.userSelectValue(entity.getCgy()));
                                    SupplierEvaluationIndicatorService.save(entitys);
                                }
                            }

                            // Passes the path id as the flow's business id, matching the mainId
                            // that create used.
                            FlowUtil.saveOrSubmit(supplierevaluationUpForm.getTaskId(),flowEngineId,supplierevaluationUpForm.getTemplateId(),id,subentity,supplierevaluationUpForm.getStatus(),supplierevaluationUpForm.getSupplierName());
                                                if(supplierevaluationUpForm.getStatus() == 0) {
                                                    return ActionResult.success(CrmReminderEnum.TS.getType());
                                                } else {
                                                    return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
                                                }
                                                }
        // Reached only when no evaluation exists for the id; nothing is written in that case.
        return ActionResult.fail("更新失败，数据不存在");

    }

    /**
     * 删除
     *
     * @param id
     * @return
     */

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // When no evaluation exists for the id, nothing is removed but the call still reports
        // success.
        SupplierEvaluationEntity entity = supplierevaluationService.getInfo(id);
        if (entity != null) {

            // A submitted flow task is looked up first, so its flow data is deleted before the
            // business rows.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                                FlowTaskEntity::getId
                               ,FlowTaskEntity::getStatus
            );
                            if (taskEntity != null){
                                try{
                                    FlowUtil.delete(id);
                                }catch (WorkFlowException e) {
                                                       e.printStackTrace();
                                                       // If deleting the flow fails, the method returns
                                                       // before touching the evaluation, so the record and
                                                       // its flow stay together.
                                                       return ActionResult.fail(e.getMessage());
                                                   }
                            }

        // The main row is removed first, then every indicator row whose parentId matches, all
        // within one transaction.
        supplierevaluationService.delete(entity);
            QueryWrapper<SupplierEvaluationIndicatorEntity> SupplierEvaluationIndicatorqueryWrapper = new QueryWrapper<>();
            SupplierEvaluationIndicatorqueryWrapper.lambda().eq(SupplierEvaluationIndicatorEntity::getParentId, entity.getId());
            SupplierEvaluationIndicatorService.remove(SupplierEvaluationIndicatorqueryWrapper);
            }
        return ActionResult.success("删除成功");
    }


}
