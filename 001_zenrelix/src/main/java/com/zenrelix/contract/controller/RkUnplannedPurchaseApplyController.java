/*
 * Serves the REST endpoints for unplanned purchase applications: a main record with child line
 * items, linked to a workflow process keyed by the main record's id. Create and update turn the
 * posted JSON map into a form and fill in user and time fields. They derive a sales chain of up to
 * three managers above the contract's saler through getHeaderId, save the main row and then the
 * child lines, and finally pass the form to FlowUtil.saveOrSubmit. Both run inside the shared
 * $lock and a @DSTransactional scope. The list and detail endpoints turn stored ids into display
 * values and attach workflow state. The remaining endpoints handle spreadsheet upload, preview,
 * import and export, attach lines to a procurement contract, and total a supplier's procurements.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;
import com.zenrelix.contract.entity.RkUnplannedPurchaseApplyEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistInfoVO;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyCrForm;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyInfoVO;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyListModel;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyListVO;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyPagination;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyUpForm;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkUnPurchaseApplyListService;
import com.zenrelix.contract.service.RkUnplannedPurchaseApplyService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationInfoVO;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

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
 * 采购申请主表
 */
@RestController
@Api(tags = "采购申请主表", value = "contract")
@RequestMapping("/api/contract/UnplannedPurchaseApply")
public class RkUnplannedPurchaseApplyController {
    /**
     * Used only by TemplateDownload, to log a failure to build the template URL.
     */
    private static final Logger log = LoggerFactory.getLogger(RkUnplannedPurchaseApplyController.class);

    /**
     * Loads one page of main records and replaces the creator and last-modifier ids with their
     * display values before converting to VOs. Each VO then gets the status of the workflow task
     * submitted under its id. The request's pagination object is converted into the returned
     * PaginationVO, so whatever paging values it holds after the service call are echoed back.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkUnplannedPurchaseApplyPagination rkPurchaseApplyPagination) throws IOException {
        List<RkUnplannedPurchaseApplyEntity> list = rkUnplannedPurchaseApplyService.getList(rkPurchaseApplyPagination);
        for (RkUnplannedPurchaseApplyEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        // 处理返回分页数据
        List<RkUnplannedPurchaseApplyListVO> listVO = JsonUtil.getJsonToList(list, RkUnplannedPurchaseApplyListVO.class);
        for (RkUnplannedPurchaseApplyListVO vo : listVO) {
            FlowTaskEntity flowCloseTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), f -> f.getStatus());
            // An application with no submitted task is given an explicit null state rather than a
            // value left over from the JSON conversion.
            if (flowCloseTaskEntity != null) {
                vo.setFlowState(flowCloseTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkPurchaseApplyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    // 取用户的直属上级，查不到用户时返回空串
    private String getHeaderId(String userId) {
        String headerId = "";
        // Returns the user's managerId, which may itself be null or empty; callers test the result
        // with StrUtil.isNotEmpty, so a null or empty value stops the chain in both cases.
        UserEntity userInfo = userService.getInfo(userId);
        if (ObjectUtil.isNotEmpty(userInfo)) {
            headerId = userInfo.getManagerId();
        }
        return headerId;
    }

    /**
     * Shared monitor for create and update. The read-then-write steps (getBillNumber,
     * maxApplyCode, delete-and-reinsert of lines) run while it is held, so two such requests on
     * this controller instance do not interleave.
     */
    private final Object $lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkUnplannedPurchaseApplyService rkUnplannedPurchaseApplyService;
    /**
     * Service for the child line rows. It also performs import preview, import, error export and
     * the per-prefix maxApplyCode lookup.
     */
    @Autowired
    private RkUnPurchaseApplyListService rkPurchaseApplyListService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkMaterialService rkMaterialService;
    @Autowired
    private RkContractVerifyService rkContractVerifyService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * Only used by getHeaderId, to read a user's manager.
     */
    @Autowired
    private UserService userService;

    /**
     * 添加
     *
     * @param crData
     * @return
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException, WorkFlowException {
        // Builds the main entity from the form, saves it, then saves each posted line under it,
        // and finally saves or submits the workflow. An exception anywhere after the first save
        // falls within the @DSTransactional scope of the method.
        synchronized ($lock) {
            RkUnplannedPurchaseApplyCrForm rkpurchaseapplyCrForm = JsonUtil.getJsonToBean(crData, RkUnplannedPurchaseApplyCrForm.class);
            // Generated before anything is saved because the same value becomes the entity id,
            // every line's parentId and the process key passed to FlowUtil.saveOrSubmit.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            //主要信息
            rkpurchaseapplyCrForm.setCreatorUserId(userInfo.getUserId());
            rkpurchaseapplyCrForm.setCreatorTime(DateUtil.getNow());
            rkpurchaseapplyCrForm.setFormId(baseDataUtil.getBillNumber("PurchaseApply", false));
            // Stores the display name of the fee category next to its code, looked up in the
            // feeBelongOptions dictionary.
            rkpurchaseapplyCrForm.setFeeBelongName(baseDataUtil.getDictName(rkpurchaseapplyCrForm.getFeeBelong(), "feeBelongOptions"));
            //转entity
            RkUnplannedPurchaseApplyEntity entity = JsonUtil.getJsonToBean(rkpurchaseapplyCrForm, RkUnplannedPurchaseApplyEntity.class);
            entity.setId(mainId);
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setCreatorUserName(userInfo.getRealName());
            entity.setCreatorTime(new Date());
            entity.setCreatorUserId(userInfo.getUserId());

            // Derives the sales chain from the contract referenced by xsId. Example: saler A has
            // manager B, B has C, C has D, giving saleId A, saleHeader B, saleHeaderHigh C and
            // saleHeaderHigher D. If B is empty, the two higher fields stay as copied from the
            // form.
            RkContractEntity rkContractEntity = rkContractService.getById(rkpurchaseapplyCrForm.getXsId());
            if (ObjectUtil.isNotEmpty(rkContractEntity)) {
                entity.setSaleId(rkContractEntity.getSalerId());
                if (ObjectUtil.isNotEmpty(rkContractEntity.getSalerId())) {
                    String hearder = getHeaderId(rkContractEntity.getSalerId());
                    entity.setSaleHeader(hearder);
                    if (StrUtil.isNotEmpty(hearder)) {
                        String hearderHigh = getHeaderId(hearder);
                        entity.setSaleHeaderHigh(hearderHigh);
                        if (StrUtil.isNotEmpty(hearderHigh)) {
                            String hearderHigher = getHeaderId(hearderHigh);
                            entity.setSaleHeaderHigher(hearderHigher);
                        }
                    }
                }
            }
            // The main row is saved before its lines, which reference it through parentId.
            rkUnplannedPurchaseApplyService.save(entity);
            // 插入子表
            List<DictionaryDataEntity> contractRate = dictionaryDataService.getDicList("4360623057975783731");

            List<RkUnPurchaseApplyListEntity> ContractPurchaseApplyListList = JsonUtil.getJsonToList(rkpurchaseapplyCrForm.getContractpurchaseapplyList(), RkUnPurchaseApplyListEntity.class);
            for (RkUnPurchaseApplyListEntity entitys : ContractPurchaseApplyListList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setParentId(entity.getId());
                entitys.setCompanyId(organizeId);
                entitys.setProjectId(entity.getProjectId());
                entitys.setApplyUserId(userInfo.getUserId());
                //设置创建人信息
                entitys.setCreatorUserId(userInfo.getUserId());
                entitys.setCreatorTime(DateUtil.getNowDate());
                // Every new line starts with the Handle flow status code, independent of the main
                // record's workflow status.
                entitys.setMainFlowStatus(FlowTaskStatusEnum.Handle.getCode());
                if (CollectionUtil.isNotEmpty(contractRate)) {
                    for (DictionaryDataEntity dictionaryDataEntity : contractRate) {
                        // A line whose applyTaxRate equals an item's fullName has it replaced by
                        // that item's id, and the loop stops at the first match. Text matching no
                        // item is stored as sent. The info endpoint maps the stored value back to
                        // a name through the contractRate dictionary.
                        if (entitys.getApplyTaxRate().equals(dictionaryDataEntity.getFullName())) {
                            entitys.setApplyTaxRate(dictionaryDataEntity.getId());
                            break;
                        }
                    }
                }
                entitys.setCreatorUserId(userInfo.getUserId());
                entitys.setCreatorTime(new Date());
                // A client-supplied applyCode is kept. Otherwise the service derives one from the
                // prefix xsCode + "-" + materialCode; for example, xsCode "XS01" and materialCode
                // "M7" give the prefix "XS01-M7".
                entitys.setApplyCode(entitys.getApplyCode() == null ? rkPurchaseApplyListService.maxApplyCode(rkpurchaseapplyCrForm.getXsCode() + "-" + entitys.getMaterialCode()) : entitys.getApplyCode());
                // Contract fields and xmjl (set to the current user) are copied onto the line only
                // when the form names a contract.
                if (ObjectUtil.isNotEmpty(rkpurchaseapplyCrForm.getXsId())) {
                    entitys.setXsCode(rkpurchaseapplyCrForm.getXsCode());
                    entitys.setXsName(rkContractEntity.getContractName());
                    entitys.setXmjl(userInfo.getUserId());
                    entitys.setXsId(rkpurchaseapplyCrForm.getXsId());
                }
                // Empty quantities default to 1 and empty prices to 0, so a line saved without
                // them still has numeric values.
                if (ObjectUtil.isEmpty(entitys.getApplyCount())) {
                    entitys.setApplyCount(BigDecimal.ONE);
                }
                if (ObjectUtil.isEmpty(entitys.getApplyPrice())) {
                    entitys.setApplyPrice(BigDecimal.ZERO);
                }
                // Marks the line as unplanned; the update path sets the same value on every line
                // it reinserts.
                entitys.setPlanType("unplanned");
                rkPurchaseApplyListService.save(entitys);

            }
            // Copies the derived sales chain back onto the form, because the form, not the entity,
            // is what the workflow receives as its data.
            rkpurchaseapplyCrForm.setSaleId(entity.getSaleId());
            rkpurchaseapplyCrForm.setSaleHeader(entity.getSaleHeader());
            rkpurchaseapplyCrForm.setSaleHeaderHigh(entity.getSaleHeaderHigh());
            rkpurchaseapplyCrForm.setSaleHeaderHigher(entity.getSaleHeaderHigher());
            FlowUtil.saveOrSubmit(rkpurchaseapplyCrForm.getTaskId(), rkpurchaseapplyCrForm.getFlowId(), rkpurchaseapplyCrForm.getTemplateId(), mainId, rkpurchaseapplyCrForm, rkpurchaseapplyCrForm.getStatus(),rkpurchaseapplyCrForm.getContractName());
            // Status 0 answers with the TS reminder type; any other status answers with SUCCEED.
            if (rkpurchaseapplyCrForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        }
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkUnplannedPurchaseApplyInfoVO> info(@PathVariable("id") String id) {
        // Returns the main record with creator and modifier ids shown as display values, plus its
        // lines with the stored tax rate value translated through the contractRate dictionary.
        RkUnplannedPurchaseApplyEntity entity = rkUnplannedPurchaseApplyService.getInfo(id);
        RkUnplannedPurchaseApplyInfoVO vo = JsonUtil.getJsonToBean(entity, RkUnplannedPurchaseApplyInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime((vo.getCreatorTime()));
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        List<RkUnPurchaseApplyListEntity> ContractPurchaseApplyListList = rkUnplannedPurchaseApplyService.GetRkPurchaseApplyListList(id);
        ContractPurchaseApplyListList.stream().forEach(purchase -> {
            purchase.setApplyTaxRate(baseDataUtil.getDictName(purchase.getApplyTaxRate(), "contractRate"));
        });

        vo.setContractpurchaseapplyList(JsonUtil.getJsonToList(ContractPurchaseApplyListList, RkUnplannedPurchaseApplyListModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param upData
     * @return
     */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        // Replaces the main row and all of its lines, then saves or submits the workflow under the
        // path id. An id with no stored record gets the failure message without any writes.
        synchronized ($lock) {

            RkUnplannedPurchaseApplyUpForm rkPurchaseApplyUpForm = JsonUtil.getJsonToBean(upData, RkUnplannedPurchaseApplyUpForm.class);
            UserInfo userInfo = userProvider.get();
            RkUnplannedPurchaseApplyEntity entity = rkUnplannedPurchaseApplyService.getInfo(id);

            if (entity != null) {
                rkPurchaseApplyUpForm.setLastModifyUserId(userInfo.getUserId());
                rkPurchaseApplyUpForm.setLastModifyTime(DateUtil.getNow());
                rkPurchaseApplyUpForm.setFeeBelongName(baseDataUtil.getDictName(rkPurchaseApplyUpForm.getFeeBelong(), "feeBelongOptions"));
                // The new entity comes from the form, but creatorUserId and creatorTime are copied
                // from the stored row so that an update cannot change who created the record or
                // when.
                RkUnplannedPurchaseApplyEntity subentity = JsonUtil.getJsonToBean(rkPurchaseApplyUpForm, RkUnplannedPurchaseApplyEntity.class);

                // Recomputes the sales chain exactly as create does, so changing the contract on
                // an application also changes its saler and managers.
                RkContractEntity rkContractEntity = rkContractService.getById(rkPurchaseApplyUpForm.getXsId());
                subentity.setCreatorUserId(entity.getCreatorUserId());
                subentity.setCreatorTime(entity.getCreatorTime());
                if (ObjectUtil.isNotEmpty(rkContractEntity)) {
                    subentity.setSaleId(rkContractEntity.getSalerId());
                    if (ObjectUtil.isNotEmpty(rkContractEntity.getSalerId())) {
                        String hearder = getHeaderId(rkContractEntity.getSalerId());
                        subentity.setSaleHeader(hearder);
                        if (StrUtil.isNotEmpty(hearder)) {
                            String hearderHigh = getHeaderId(hearder);
                            subentity.setSaleHeaderHigh(hearderHigh);
                            if (StrUtil.isNotEmpty(hearderHigh)) {
                                String hearderHigher = getHeaderId(hearderHigh);
                                subentity.setSaleHeaderHigher(hearderHigher);
                            }
                        }
                    }
                }
                rkUnplannedPurchaseApplyService.update(id, subentity);
                // Lines are replaced wholesale: every row with this parentId is removed and each
                // posted line is inserted under a new uuid. Line ids therefore change on every
                // update. Values written to the old rows by other endpoints, such as htId and
                // htCode from saveContractId, survive only if the client sends them back.
                List<RkUnPurchaseApplyListEntity> ContractPurchaseApplyListList = JsonUtil.getJsonToList(rkPurchaseApplyUpForm.getContractpurchaseapplyList(), RkUnPurchaseApplyListEntity.class);

                QueryWrapper<RkUnPurchaseApplyListEntity> ContractPurchaseApplyListqueryWrapper = new QueryWrapper<>();
                ContractPurchaseApplyListqueryWrapper.lambda().eq(RkUnPurchaseApplyListEntity::getParentId, entity.getId());
                rkPurchaseApplyListService.remove(ContractPurchaseApplyListqueryWrapper);
                List<DictionaryDataEntity> contractRate = dictionaryDataService.getDicList("4360623057975783731");

                // Unlike create, this loop does not default an empty applyCount or applyPrice, and
                // it sets xmjl to the current user on every line whether or not a contract is
                // named.
                for (RkUnPurchaseApplyListEntity entitys : ContractPurchaseApplyListList) {
                    entitys.setId(RandomUtil.uuId());
                    entitys.setParentId(entity.getId());
                    entitys.setCompanyId(userInfo.getOrganizeId());
                    entitys.setProjectId(subentity.getProjectId());
                    entitys.setApplyUserId(userInfo.getUserId());
                    //设置创建人信息
                    entitys.setCreatorUserId(userInfo.getUserId());
                    entitys.setCreatorTime(DateUtil.getNowDate());
                    entitys.setMainFlowStatus(FlowTaskStatusEnum.Handle.getCode());
                    if (CollectionUtil.isNotEmpty(contractRate)) {
                        for (DictionaryDataEntity dictionaryDataEntity : contractRate) {
                            if (entitys.getApplyTaxRate().equals(dictionaryDataEntity.getFullName())) {
                                entitys.setApplyTaxRate(dictionaryDataEntity.getId());
                                break;
                            }
                        }
                    }
                    entitys.setLastModifyUserId(userInfo.getUserId());
                    entitys.setLastModifyTime(new Date());
                    // A line posted back with its earlier applyCode keeps it, so codes stay stable
                    // across updates as long as the client echoes them.
                    entitys.setApplyCode(entitys.getApplyCode() == null ? rkPurchaseApplyListService.maxApplyCode(rkPurchaseApplyUpForm.getXsCode() + "-" + entitys.getMaterialCode()) : entitys.getApplyCode());
                    if (ObjectUtil.isNotEmpty(rkPurchaseApplyUpForm.getXsId())) {
                        entitys.setXsId(rkPurchaseApplyUpForm.getXsId());
                        entitys.setXsCode(rkPurchaseApplyUpForm.getXsCode());
                        entitys.setXsName(rkContractEntity.getContractName());
                    }
                    entitys.setXmjl(userInfo.getUserId());
                    entitys.setPlanType("unplanned");
                    rkPurchaseApplyListService.save(entitys);
                }


                rkPurchaseApplyUpForm.setSaleId(subentity.getSaleId());
                rkPurchaseApplyUpForm.setSaleHeader(subentity.getSaleHeader());
                rkPurchaseApplyUpForm.setSaleHeaderHigh(subentity.getSaleHeaderHigh());
                rkPurchaseApplyUpForm.setSaleHeaderHigher(subentity.getSaleHeaderHigher());
                // Uses the path id as the process key, matching the mainId that create passed to
                // the workflow.
                FlowUtil.saveOrSubmit(rkPurchaseApplyUpForm.getTaskId(), rkPurchaseApplyUpForm.getFlowId(), rkPurchaseApplyUpForm.getTemplateId(), id, rkPurchaseApplyUpForm, rkPurchaseApplyUpForm.getStatus(),rkPurchaseApplyUpForm.getContractName());
                if (rkPurchaseApplyUpForm.getStatus() == 0) {
                    return ActionResult.success(CrmReminderEnum.TS.getType());
                }
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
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

        // Deletes the workflow process (if a task was submitted), then the main row, then its
        // lines. The success message is returned whether or not the id existed.
        RkUnplannedPurchaseApplyEntity entity = rkUnplannedPurchaseApplyService.getInfo(id);
        if (entity != null) {

            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, f -> f.getId(), f -> f.getStatus());
            if (taskEntity != null) {
                try {
                    // A WorkFlowException here is printed and swallowed, so the main row and its
                    // lines are still deleted.
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }

            rkUnplannedPurchaseApplyService.delete(entity);
            QueryWrapper<RkUnPurchaseApplyListEntity> queryWrapperContractPurchaseApplyList = new QueryWrapper<>();
            queryWrapperContractPurchaseApplyList.lambda().eq(RkUnPurchaseApplyListEntity::getParentId, entity.getId());
            rkPurchaseApplyListService.remove(queryWrapperContractPurchaseApplyList);
        }
        return ActionResult.success("删除成功");
    }

    //region 列表导入导出

    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult Uploader() {
        // Takes the first uploaded file, checks its original name for an .xlsx or .xls ending and
        // stores it in the temporary directory under a random uuid name. Only that generated name
        // is returned, and the client passes it to ImportPreview.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // 文件类型不正确
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = configValueUtil.getTemporaryFilePath();
        String fileName = RandomUtil.uuId() + "." + UpUtil.getFileType(file);
        fileName = XSSEscape.escape(fileName);
        FileUtil.upFile(file, filePath, fileName);

        DownloadVO vo = DownloadVO.builder().build();
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // Both paths are made absolute and normalized before comparing, so a name such as
        // "../x.xlsx" resolves outside the base directory and is rejected. The base directory
        // itself is also rejected.
        Path basePath = Paths.get(filePath).toAbsolutePath().normalize();
        Path targetPath = Paths.get(filePath + fileName).toAbsolutePath().normalize();
        if (!targetPath.startsWith(basePath) || targetPath.equals(basePath)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // 表格列表
        List<RkPurchaseApplyExcelModel> pList = ExcelUtil.importExcel(temporary, 0, 1, RkPurchaseApplyExcelModel.class);
        // 模板校验
        Map<String, Object> map = rkPurchaseApplyListService.importPreview(pList);
        return ActionResult.success(map);
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult ImportData(@RequestBody RkPurchaseApplyExcelModel data) {
        // Import is refused when there is no current user.
        if (ObjectUtil.isEmpty(userProvider.get()))
            return ActionResult.fail("获取用户信息为空，导入失败");
        // The posted rows are converted to typed Excel models before the line service imports them
        // and reports the result.
        List<RkPurchaseApplyExcelModel> dataList = JsonUtil.getJsonToList(data.getList(), RkPurchaseApplyExcelModel.class);

        RkPurchaseApplyListImportVO result = rkPurchaseApplyListService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 模板下载
     *
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The download URL is built from the user id, the template file name and "Temporary",
        // joined with "#", and appended to the DownloadModel endpoint. On failure the error is
        // logged and the VO is still returned as success, carrying its name but whatever URL was
        // set.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购申请.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "采购申请模板.xlsx#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出错误报告
     *
     * @param data
     * @return
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody RkUnplannedPurchaseApplyExcelModel data) {
        // Rows are passed on as plain objects; the empty RkUnplannedPurchaseApplyExcelModel tells
        // the service which columns to write. An empty resulting URL is reported as a failure.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkPurchaseApplyListService.exportExceptionData(dataList, new RkUnplannedPurchaseApplyExcelModel());
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    //endregion


    //核对清单
    @PostMapping("/getManagerList")
    public ActionResult listManager(@RequestBody RkPurchaseApplyListPagination rkPurchaseApplyListPagination) throws IOException {
        // Returns a page of line rows with xmjl shown as a display value and the material brand
        // code replaced by its brand dictionary name.
        List<RkUnPurchaseApplyListEntity> list = rkPurchaseApplyListService.getList(rkPurchaseApplyListPagination);
        for (RkUnPurchaseApplyListEntity entity : list) {
        }
        List<DictionaryDataEntity> brandList = dictionaryDataService.getDicList("495138354195598405");
        dictionaryDataService.getDicList("495138486265842757");
        dictionaryDataService.getDicList("495138245651205189");
        dictionaryDataService.getDicList("523060482374910725");
        List<RkpurchaseapplydetaillistInfoVO> listVO = JsonUtil.getJsonToList(list, RkpurchaseapplydetaillistInfoVO.class);
        for (RkpurchaseapplydetaillistInfoVO rkpurchaseapplydetaillistInfoVO : listVO) {
            rkpurchaseapplydetaillistInfoVO.setXmjl(baseDataUtil.userSelectValue(rkpurchaseapplydetaillistInfoVO.getXmjl()));
            RkMaterialEntity rkMaterialEntity = rkMaterialService.getInfo(rkpurchaseapplydetaillistInfoVO.getMaterialId());
            if (ObjectUtil.isNotEmpty(rkMaterialEntity)) {
                // The material's brand code is matched against each dictionary item's enCode.
                // Example: a material whose materialBrand equals an item's enCode shows that
                // item's fullName; with no match the line keeps its own value. Each line costs one
                // material lookup.
                List<DictionaryDataEntity> brandOneList = brandList.stream().filter(b -> b.getEnCode().equals(rkMaterialEntity.getMaterialBrand())).collect(Collectors.toList());
                if (!brandOneList.isEmpty()) {
                    rkpurchaseapplydetaillistInfoVO.setMaterialBrand(brandOneList.get(0).getFullName());
                }
            }
        }
        for (RkpurchaseapplydetaillistInfoVO vo : listVO) {
            // State is read from the parent application's task, so every line of one application
            // shows the same flow state.
            FlowTaskEntity flowCloseTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getParentId(), f -> f.getStatus());
            if (flowCloseTaskEntity != null) {
                vo.setFlowState(flowCloseTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkPurchaseApplyListPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/saveOrUpdateContract")
    @DSTransactional
    public ActionResult saveContractId(@RequestBody @Valid Map<String, Object> crData) throws DataException {
        // Expects procureList as a map describing one contract and purchaseApplyList as a list of
        // line ids; the method fails when no contract or no line is given.
        Map procureList = (Map) crData.get("procureList");
        List purchaseApplyList = (List) crData.get("purchaseApplyList");
        if (procureList.isEmpty()) {
            return ActionResult.fail("请选择合同");
        } else if (purchaseApplyList == null || purchaseApplyList.isEmpty()) {
            return ActionResult.fail("请选择待采清单");
        }
        // Missing contract code or id is stored as an empty string rather than null.
        String procureCode = procureList.get("procureCode") == null ? "" : procureList.get("procureCode").toString();
        String procureId = procureList.get("id") == null ? "" : procureList.get("id").toString();
        for (int i = 0; i < purchaseApplyList.size(); i++) {
            Object applyId = purchaseApplyList.get(i);
            // Null or empty ids are skipped. Each remaining line is loaded, stamped with the
            // contract code, contract id and the request's description, and updated one by one.
            if (applyId != null && StringUtils.isNotEmpty(applyId.toString())) {
                RkUnPurchaseApplyListEntity RkUnPurchaseApplyListEntity = rkPurchaseApplyListService.getById(applyId.toString());
                RkUnPurchaseApplyListEntity.setHtCode(procureCode.toString());
                RkUnPurchaseApplyListEntity.setHtId(procureId.toString());
                RkUnPurchaseApplyListEntity.setHtRemarks(crData.get("description") == null ? "" : crData.get("description").toString());
                rkPurchaseApplyListService.updateById(RkUnPurchaseApplyListEntity);
            }
        }
        return ActionResult.success("保存成功");
    }

    @PostMapping("/findEvaluation")
    public ActionResult findEvaluation(@RequestBody SupplierPagination supplierPagination) {
        // Totals a supplier's procurements as a double sum and a count, both returned as strings.
        // Example: amounts 100.5 and 200 give "300.5" and "2"; an empty list gives "0.0" and "0".
        List<RkProcureManageEntity> rkContractProcureEntities = rkContractProcureService.getProcureListBySupplier(supplierPagination);
        Double totalMount = rkContractProcureEntities.stream().mapToDouble(a -> a.getProcureAmount().doubleValue()).sum();
        Integer totalCount = rkContractProcureEntities.size();
        SupplierEvaluationInfoVO supplierEvaluationInfoVO = new SupplierEvaluationInfoVO();
        supplierEvaluationInfoVO.setProcureAmount(totalMount.toString());
        supplierEvaluationInfoVO.setProcureCount(totalCount.toString());
        return ActionResult.success(supplierEvaluationInfoVO);
    }
}
