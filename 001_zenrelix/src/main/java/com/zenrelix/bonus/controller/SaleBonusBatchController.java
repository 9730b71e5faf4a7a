/*
 * Exposes REST endpoints for bonus payout batches: listing, create, read, update, delete, totals,
 * per-user summaries and Excel export. Create and update write through SaleBonusBatchService
 * inside a @DSTransactional method and then hand the same id to FlowUtil.saveOrSubmit, so the
 * batch row exists before the workflow task refers to it. List and export share appendListVo,
 * which adds the creator name and audit count to each row; only the list path also adds workflow
 * status. Export turns the chosen column keys into sheet columns, writes a temporary .xlsx,
 * uploads it and returns a download descriptor whose empty url signals failure.
 */
package com.zenrelix.bonus.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.bonus.entity.SaleBonusBatchEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchCrForm;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchInfoVO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchListVO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchPagination;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchPaginationExportModel;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchUpForm;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusBatchService;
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
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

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
import org.springframework.beans.BeanUtils;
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
 * 奖金发放批次审核
 *
 */
@Slf4j
@RestController
@Api(tags = "奖金发放批次审核", value = "bonus")
@RequestMapping("/api/bonus/SaleBonusBatch")
public class SaleBonusBatchController {

    /**
     * Injected collaborators; baseDataUtil turns creator user ids into display names for list and
     * export rows.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SaleBonusBatchService saleBonusBatchService;
    @Autowired
    private SaleBonusAuditService saleBonusAuditService;
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;
    /**
     * Supplies the temporary file directory and the storage type used when the export file is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 获取奖金发放批次审核列表
     *
     * @param saleBonusBatchPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleBonusBatchPagination saleBonusBatchPagination) throws IOException {
        // The same pagination object goes to getList and is then converted into the response's
        // PaginationVO, so its paging fields, including any the service sets, are echoed back.
        List<SaleBonusBatchEntity> list = saleBonusBatchService.getList(saleBonusBatchPagination);
        List<SaleBonusBatchListVO> listVO = appendListVo(list, false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusBatchPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Maps entities to list VOs through a JSON round trip, then adds a creator-name lookup and an
     * audit-count query for each row, plus a workflow lookup when isExport is false, so the number
     * of calls grows with the page size. Export passes true because none of its columns use
     * workflow state.
     */
    private List<SaleBonusBatchListVO> appendListVo(List<SaleBonusBatchEntity> list, boolean isExport) {
        List<SaleBonusBatchListVO> listVO = JsonUtil.getJsonToList(list, SaleBonusBatchListVO.class);
        for (SaleBonusBatchListVO vo : listVO) {
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            vo.setBonusAuditCount(saleBonusBatchService.countAuditNum(vo.getId()));
            if (!isExport) {
                // Finds the submitted workflow task keyed by the batch id and reads only its
                // status; with no task, flowState is null and flowStateName stays unset.
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    vo.setFlowState(flowTaskEntity.getStatus());
                    vo.setFlowStateName(FlowTaskStatusEnum.getMessageByCode(flowTaskEntity.getStatus()));
                } else {
                    vo.setFlowState(null);
                }
            }
        }
        return listVO;
    }

    /**
     * 新建奖金发放批次审核
     *
     * @param saleBonusBatchCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleBonusBatchCrForm saleBonusBatchCrForm) throws DataException, WorkFlowException {
        // Default workflow engine id, replaced when the form carries a non-blank flowId.
        String flowEngineId = "698060852829446853";
        if (StrUtil.isNotBlank(saleBonusBatchCrForm.getFlowId())) {
            flowEngineId = saleBonusBatchCrForm.getFlowId();
        }
        // The id is generated here and set on the form before insertInfo, so the stored batch and
        // the workflow instance created below share the same business key.
        String mainId = RandomUtil.uuId();
        saleBonusBatchCrForm.setId(mainId);
        this.saleBonusBatchService.insertInfo(saleBonusBatchCrForm);
        // Form status picks draft or submit: 0 gives the draft message, any other value the
        // submitted message. A WorkFlowException thrown here propagates to the caller.
        FlowUtil.saveOrSubmit(saleBonusBatchCrForm.getTaskId(), flowEngineId, saleBonusBatchCrForm.getTemplateId(), mainId, saleBonusBatchCrForm, saleBonusBatchCrForm.getStatus(), saleBonusBatchCrForm.getBatchTitle());
        if ((saleBonusBatchCrForm.getStatus() == 0)) {
            return ActionResult.success("暂存成功");
        } else {
            return ActionResult.success("提交成功");
        }
    }

    /**
     * Returns the batch as assembled by queryInfo, while /detail/{id} below returns only the
     * entity's own fields.
     */
    @GetMapping("/{id}")
    public ActionResult<SaleBonusBatchInfoVO> info(@PathVariable("id") String id) {
        SaleBonusBatchInfoVO vo = this.saleBonusBatchService.queryInfo(id);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<SaleBonusBatchInfoVO> detailInfo(@PathVariable("id") String id) {
        // Plain entity-to-VO copy through JSON conversion, with no further lookups.
        SaleBonusBatchEntity entity = saleBonusBatchService.getInfo(id);
        SaleBonusBatchInfoVO vo = JsonUtil.getJsonToBean(entity, SaleBonusBatchInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改SaleBonusBatch
     *
     * @param id
     * @param saleBonusBatchUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleBonusBatchUpForm saleBonusBatchUpForm) throws DataException {
        // Update uses this default engine id directly and does not read a flowId from the form,
        // unlike create.
        String flowEngineId = "698060852829446853";
        // The path id is only checked for existence and passed to the workflow call; editInfo
        // receives just the form.
        SaleBonusBatchEntity entity = saleBonusBatchService.getInfo(id);
        if (entity != null) {
            this.saleBonusBatchService.editInfo(saleBonusBatchUpForm);
            try {
                FlowUtil.saveOrSubmit(saleBonusBatchUpForm.getTaskId(), flowEngineId, saleBonusBatchUpForm.getTemplateId(), id, saleBonusBatchUpForm, saleBonusBatchUpForm.getStatus(), saleBonusBatchUpForm.getBatchTitle());
            } catch (WorkFlowException e) {
                // Rethrown unchecked because this method declares only DataException.
                throw new RuntimeException(e);
            }
            if ((saleBonusBatchUpForm.getStatus() == 0)) {
                return ActionResult.success("暂存成功");
            } else {
                return ActionResult.success("提交成功");
            }
        } else {
            // A missing batch yields a failure result rather than an exception.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除奖金发放批次审核，并删除关联流程、释放奖金
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing batch is a no-op that still reports success.
        SaleBonusBatchEntity entity = saleBonusBatchService.getInfo(id);
        if (entity != null) {
            // FlowUtil.delete runs only when a submitted task exists; if it throws, the error is
            // printed and deletion continues.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                try {
                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }
            // Bonus release runs before the batch row is removed, both keyed by the same id.
            saleBonusBatchService.releaseBonus(id);
            this.saleBonusBatchService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 计算总数据
     *
     * @param saleBonusBatchPagination
     * @return
     */
    @PostMapping("/countData")
    public ActionResult countData(@RequestBody SaleBonusBatchPagination saleBonusBatchPagination) throws IOException {
        // Totals come from the service using the same pagination filter the list endpoint takes.
        SaleBonusAuditSummaryDTO summary = saleBonusBatchService.countData(saleBonusBatchPagination);
        return ActionResult.success(summary);
    }

    /**
     * 汇总处理
     *
     * @param saleBonusAuditItemPagination
     * @return
     */
    @PostMapping("/summaryByUser")
    public ActionResult summaryByUser(@RequestBody SaleBonusAuditItemPagination saleBonusAuditItemPagination) throws IOException {
        // Builds one response: the per-user grouped rows go into bonusSummaryList, then the
        // overall totals from summaryData are copied onto the same VO.
        List<SaleBonusAuditItemModel> summaryList = saleBonusAuditItemService.summaryGroupByUser(saleBonusAuditItemPagination);
        SaleBonusBatchInfoVO vo = new SaleBonusBatchInfoVO();
        vo.setBonusSummaryList(summaryList);

        SaleBonusAuditItemModel model = saleBonusAuditItemService.summaryData(saleBonusAuditItemPagination);
        // Copies properties by matching name, so a model property with the same name as a VO field
        // replaces that field's value.
        BeanUtils.copyProperties(model, vo);
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleBonusBatchPaginationExportModel saleBonusBatchPaginationExportModel) throws IOException {
        // Export needs at least one selected key; an empty selectKey stops before any query.
        if (StringUtils.isEmpty(saleBonusBatchPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        SaleBonusBatchPagination saleBonusBatchPagination = JsonUtil.getJsonToBean(saleBonusBatchPaginationExportModel, SaleBonusBatchPagination.class);
        // dataType is passed to getTypeList to choose which rows are exported.
        List<SaleBonusBatchEntity> list = saleBonusBatchService.getTypeList(saleBonusBatchPagination, saleBonusBatchPaginationExportModel.getDataType());
        List<SaleBonusBatchListVO> listVO = appendListVo(list, true);
        // Serialising with an explicit pattern makes date fields such as creatorTime appear as
        // yyyy-MM-dd HH:mm:ss strings in the row maps that feed the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma-separated; for example "batchTitle,paidAmount" gives two keys.
        String[] keys = !StringUtils.isEmpty(saleBonusBatchPaginationExportModel.getSelectKey()) ? saleBonusBatchPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty url means creatModelExcel caught an error before setting it, so the request
        // reports failure.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel文件
     *
     * @param list  数据
     * @param userInfo  用户
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The descriptor's name and url are set only after the file is written and uploaded; any
        // exception leaves them empty.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the keys, and keys outside the known set add nothing; for
        // example "batchTitle,foo,paidAmount" yields two columns.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "batchTitle":
                        entitys.add(new ExcelExportEntity("绩效批次", "batchTitle"));
                        break;
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("批次描述", "description"));
                        break;
                    case "bonusAuditCount":
                        entitys.add(new ExcelExportEntity("绩效审核数量", "bonusAuditCount"));
                        break;
                    case "actualAmount":
                        entitys.add(new ExcelExportEntity("应发绩效（元）", "actualAmount"));
                        break;
                    case "paidAmount":
                        entitys.add(new ExcelExportEntity("已发绩效（元）", "paidAmount"));
                        break;
                    case "pendingAmount":
                        entitys.add(new ExcelExportEntity("待发绩效（元）", "pendingAmount"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("创建人", "creatorUserName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                }
            }
        }
        // A null title means no title row is added above the headers; XSSF makes easypoi build an
        // .xlsx workbook to match the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched a known column, the workbook created above is written with one
                // blank sheet instead.
                if (entitys.size() > 0) {
                    // Replaces the empty workbook created above with the one easypoi builds from
                    // the column definitions and row maps.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name joins a fixed prefix, today's date as yyyyMMdd and a fresh uuid,
                // so repeated exports on the same day get distinct names.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // escapePath is applied to the path used for writing, while the unescaped fileName
                // is what uploadFile receives.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is written fully before it is uploaded to the configured
                    // storage under the "temporary" folder.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The url is built from the user id, file name and "Temporary" joined by "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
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
            // The error is logged and not rethrown, so the caller sees only the empty url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
