/*
 * Exposes REST endpoints for goods operation records. Each record is a receive, inspect or return
 * action against one purchase goods detail. Creating a record reads that detail and its material,
 * copies code, material and contract fields onto the record, adds the quantity to the detail's
 * matching running total, and saves both in one transaction. The list, info, export and
 * by-procurement endpoints load records through the services and turn stored codes into display
 * text; `Export` passes the rows to `creatModelExcel`, which writes an xlsx file, uploads it and
 * returns a download URL.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordCrForm;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordExportModel;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordInfoVO;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordListVO;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordPagination;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordUpForm;
import com.zenrelix.contract.service.PurchaseGoodRecordService;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 * 货物操作记录模块
 *
 */
@Slf4j
@RestController
@Api(tags = "货物操作记录", value = "contract")
@RequestMapping("/api/contract/PurchaseGoodRecord")
public class PurchaseGoodRecordController {

    /**
     * Resolves dictionary codes to names and department or user ids to display values, both when
     * records are created and when they are listed or exported.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private PurchaseGoodRecordService purchaseGoodRecordService;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    /**
     * Supplies the temporary directory the export file is written to and the file type passed to
     * the upload call.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkMaterialService rkMaterialService;

    /**
     * 列表
     *
     * @param purchaseGoodRecordPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody PurchaseGoodRecordPagination purchaseGoodRecordPagination) throws IOException {
        // Overwrites any company id sent by the client with the current user's organization, so
        // the query is scoped to that organization.
        purchaseGoodRecordPagination.setCompanyId(userProvider.get().getOrganizeId());
        List<PurchaseGoodRecordEntity> list = purchaseGoodRecordService.getList(purchaseGoodRecordPagination);
        for (PurchaseGoodRecordEntity entity : list) {
        }
        List<PurchaseGoodRecordListVO> listVO = JsonUtil.getJsonToList(list, PurchaseGoodRecordListVO.class);
        for (PurchaseGoodRecordListVO purchaseGoodRecordVO : listVO) {
            // Stored type "1" shows as receive (收货) and "2" as inspect (验货); any other value shows
            // as return (退货).
            purchaseGoodRecordVO.setGoodsType(purchaseGoodRecordVO.getGoodsType().equals("1") ? "收货" : purchaseGoodRecordVO.getGoodsType().equals("2") ? "验货" : "退货");
            // An empty flag is shown as yes (是), "1" as yes, and any other value as no (否); the
            // next two lines apply the same rule.
            purchaseGoodRecordVO.setIsAgree(StringUtils.isEmpty(purchaseGoodRecordVO.getIsAgree()) ? "是" : purchaseGoodRecordVO.getIsAgree().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setIsSatisfied(StringUtils.isEmpty(purchaseGoodRecordVO.getIsSatisfied()) ? "是" : purchaseGoodRecordVO.getIsSatisfied().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setIsComplete(StringUtils.isEmpty(purchaseGoodRecordVO.getIsComplete()) ? "是" : purchaseGoodRecordVO.getIsComplete().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setCreatorDeptId(baseDataUtil.comSelectValues(purchaseGoodRecordVO.getCreatorDeptId()));
            purchaseGoodRecordVO.setCreatorUserId(baseDataUtil.userSelectValue(purchaseGoodRecordVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the same pagination object after `getList` has run, so any values `getList`
        // set on it are returned with the page.
        PaginationVO page = JsonUtil.getJsonToBean(purchaseGoodRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param purchaseGoodRecordCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid PurchaseGoodRecordCrForm purchaseGoodRecordCrForm) throws DataException {
        // The new record's id is generated on the server; any id in the form is replaced on the
        // next lines.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        PurchaseGoodRecordEntity entity = JsonUtil.getJsonToBean(purchaseGoodRecordCrForm, PurchaseGoodRecordEntity.class);

        entity.setId(mainId);
        String goodsId = entity.getGoodsId();//采购明细id

        entity.setCreatorTime(new Date());
        entity.setCreatorUserId(userInfo.getUserId());
        // `goodsId` must name an existing purchase goods detail; its material id then selects the
        // material record that supplies the descriptive fields below.
        PurchaseGoodsListEntity entity1 = purchaseGoodsListService.getInfo(goodsId);
        RkMaterialEntity rkMaterial = rkMaterialService.getInfo(entity1.getMaterialId());
        entity.setApplyCode(entity1.getApplyCode());//采购明细单据号
        // This is a first value only: when the detail's procurement contract is found, the code is
        // replaced with that contract's own procurement code.
        entity.setProcureCode(entity1.getHtCode());

        //基础资料
        entity.setMaterialCode(entity1.getMaterialCode()); // 物料编号
        // Dictionary codes from the material are stored as resolved names, so the record keeps the
        // text that was current at creation time.
        entity.setMaterialProperties(baseDataUtil.getDictName(rkMaterial.getMaterialProperties(), "materialProperties")); // 物料属性
        entity.setMaterialType(baseDataUtil.getDictName(rkMaterial.getMaterialType(), "MaterialType")); // 物料分类
        entity.setMaterialBrand(baseDataUtil.getDictName(rkMaterial.getMaterialBrand(), "MaterialBrand")); // 物料品牌
        entity.setMaterialUnit(baseDataUtil.getDictName(rkMaterial.getMaterialUnit(), "MaterialUnit")); // 物料单位
        entity.setMaterialName(rkMaterial.getMaterialName()); // 物料名称
        entity.setMaterialModel(rkMaterial.getMaterialModel()); // 物料型号
        entity.setMaterialDescription(entity1.getDescription()); // 物料详细配置
        entity.setManager(baseDataUtil.userSelectValue(entity1.getXmjl())); //项目经理
        entity.setApplyCount(entity1.getApplyCount().toString());//采购明细申请数量
        entity.setApplyPrice(entity1.getApplyPrice().toString()); //采购明细单据价格
        entity.setXsCode(entity1.getXsCode()); //销售合同仓库单据号
        entity.setCompanyId(userInfo.getOrganizeId());
        // The sales contract name is looked up only when the detail carries a sales contract id;
        // if no contract is found, the name is left unset.
        if (StringUtils.isNotEmpty(entity1.getXsId())) {
            RkContractEntity contract = contractService.getInfo(entity1.getXsId());//销售合同id
            if (contract != null) {
                entity.setXsName(contract.getContractName());
            }
        }
        // When the detail has a procurement contract id and it is found, the procurement name,
        // applicant and code are copied from it.
        if (StringUtils.isNotEmpty(entity1.getHtId())) {
            RkContractProcureEntity procureEntity = rkContractProcureService.getInfo(entity1.getHtId());//采购合同id
            if (procureEntity != null) {
                entity.setProcureName(procureEntity.getProcureName());
                entity.setProcureCreatorUserId(procureEntity.getApplyName());
                entity.setProcureCode(procureEntity.getProcureCode());
            }
        }
        entity.setCreatorDeptId(userInfo.getDepartmentId());

        // Proceeds only when this operation's quantity is not greater than the detail's applied
        // quantity (compareTo gives -1 or 0). Only this single quantity is checked, not the sum of
        // earlier records. For example, with an applied count of 10, a quantity of 10 passes and
        // 11 fails.
        if (entity.getGoodsNumber().compareTo(entity1.getApplyCount()) == -1 || entity.getGoodsNumber().compareTo(entity1.getApplyCount()) == 0) {

            // Type 1 updates the harvest total, type 2 the inspection total, and every other type
            // the return total.
            if (entity.getGoodsType() == 1) { // 如果收货 收货数量叠加
                // 计入本代码逻辑中会修改采购明细的收货总数
                entity1.setHarvestNumber(MathUtils.add(entity1.getHarvestNumber(), entity.getGoodsNumber()));
                // The detail's new total is written before the record is inserted. Both run under
                // `@DSTransactional`, so a failure in either rolls back the pair.
                purchaseGoodsListService.updateById(entity1);
                purchaseGoodRecordService.save(entity);
                return ActionResult.success("收货成功");
            } else if (entity.getGoodsType() == 2) { // 如果验货，验货数量叠加
                // 计入本代码逻辑中会修改采购明细的验货总数
                entity1.setInspectionNumber(MathUtils.add(entity1.getInspectionNumber(), entity.getGoodsNumber()));
                // Inspection follows the same pattern as receiving: the total is updated, then the
                // record is saved.
                purchaseGoodsListService.updateById(entity1);
                purchaseGoodRecordService.save(entity);
                return ActionResult.success("验货成功");
            } else { // 退货 修改退货 退货数量叠加
                // 计入本代码逻辑中会修改采购明细的退货数量总数
                entity1.setReturnNumber(MathUtils.add(entity1.getReturnNumber(), entity.getGoodsNumber()));
                purchaseGoodsListService.updateById(entity1);
                purchaseGoodRecordService.save(entity);
                return ActionResult.success("退货成功");
            }

        }
        // Reached only when the quantity exceeds the applied count; nothing is written in that
        // case.
        return ActionResult.fail("本次确认数量大于总数量，请重新輸入！");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<PurchaseGoodRecordInfoVO> info(@PathVariable("id") String id) {
        PurchaseGoodRecordEntity entity = purchaseGoodRecordService.getInfo(id);
        PurchaseGoodRecordInfoVO vo = JsonUtil.getJsonToBean(entity, PurchaseGoodRecordInfoVO.class);
        // The quantity is copied straight from the entity onto the view object after the JSON
        // conversion.
        vo.setGoodsNumber(entity.getGoodsNumber());
        // These lines use the same code-to-text rules as the list endpoint. Here the resolved
        // creator name goes into `creatorUserName`, and `creatorUserId` keeps the raw id.
        vo.setGoodsType(vo.getGoodsType().equals("1") ? "收货" : vo.getGoodsType().equals("2") ? "验货" : "退货");
        vo.setIsAgree(StringUtils.isEmpty(vo.getIsAgree()) ? "是" : vo.getIsAgree().equals("1") ? "是" : "否");
        vo.setIsSatisfied(StringUtils.isEmpty(vo.getIsSatisfied()) ? "是" : vo.getIsSatisfied().equals("1") ? "是" : "否");
        vo.setIsComplete(StringUtils.isEmpty(vo.getIsComplete()) ? "是" : vo.getIsComplete().equals("1") ? "是" : "否");
        vo.setCreatorDeptId(baseDataUtil.comSelectValues(vo.getCreatorDeptId()));
        vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * Returns the record exactly as the JSON conversion produces it, with type, flags and creator
     * fields left as stored codes.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<PurchaseGoodRecordInfoVO> detailInfo(@PathVariable("id") String id) {
        PurchaseGoodRecordEntity entity = purchaseGoodRecordService.getInfo(id);
        PurchaseGoodRecordInfoVO vo = JsonUtil.getJsonToBean(entity, PurchaseGoodRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                       主键值
     * @param purchaseGoodRecordUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid PurchaseGoodRecordUpForm purchaseGoodRecordUpForm) throws DataException {
        userProvider.get();
        PurchaseGoodRecordEntity entity = purchaseGoodRecordService.getInfo(id);
        // Returns failure without changes when no record has this id. Otherwise the form's fields
        // are handed to the service as the new values.
        if (entity != null) {
            PurchaseGoodRecordEntity subentity = JsonUtil.getJsonToBean(purchaseGoodRecordUpForm, PurchaseGoodRecordEntity.class);
            // This method itself does not adjust the goods detail's harvest, inspection or return
            // totals.
            purchaseGoodRecordService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is not treated as an error: the call reports success whether or not a
        // record was deleted.
        PurchaseGoodRecordEntity entity = purchaseGoodRecordService.getInfo(id);
        if (entity != null) {
            purchaseGoodRecordService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 导出Excel
     *
     * @param purchaseGoodRecordExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(PurchaseGoodRecordExportModel purchaseGoodRecordExportModel) throws IOException {
        // At least one column key is required. Without one, no data is loaded and no file is
        // produced.
        if (StringUtil.isEmpty(purchaseGoodRecordExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        PurchaseGoodRecordPagination procurePagination = JsonUtil.getJsonToBean(purchaseGoodRecordExportModel, PurchaseGoodRecordPagination.class);
        userProvider.get().getOrganizeId();
        // Export filters come from the export model copied into a pagination object; `getDataType`
        // is passed separately to the service.
        List<PurchaseGoodRecordEntity> list = purchaseGoodRecordService.getTypeList(procurePagination, purchaseGoodRecordExportModel.getDataType());

        List<PurchaseGoodRecordListVO> listVO = JsonUtil.getJsonToList(list, PurchaseGoodRecordListVO.class);
        for (PurchaseGoodRecordListVO purchaseGoodRecordVO : listVO) {
            purchaseGoodRecordVO.setGoodsType(purchaseGoodRecordVO.getGoodsType().equals("1") ? "收货" : purchaseGoodRecordVO.getGoodsType().equals("2") ? "验货" : "退货");
            purchaseGoodRecordVO.setIsAgree(StringUtils.isEmpty(purchaseGoodRecordVO.getIsAgree()) ? "是" : purchaseGoodRecordVO.getIsAgree().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setIsSatisfied(StringUtils.isEmpty(purchaseGoodRecordVO.getIsSatisfied()) ? "是" : purchaseGoodRecordVO.getIsSatisfied().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setIsComplete(StringUtils.isEmpty(purchaseGoodRecordVO.getIsComplete()) ? "是" : purchaseGoodRecordVO.getIsComplete().equals("1") ? "是" : "否");
            purchaseGoodRecordVO.setCreatorDeptId(baseDataUtil.comSelectValues(purchaseGoodRecordVO.getCreatorDeptId()));
            purchaseGoodRecordVO.setCreatorUserId(baseDataUtil.userSelectValue(purchaseGoodRecordVO.getCreatorUserId()));
            // The detail's close status is fetched for each record that has a goods id. If the
            // detail is not found, the record's own value is kept.
            if (StringUtils.isNotEmpty(purchaseGoodRecordVO.getGoodsId())) {
                PurchaseGoodsListEntity goods = purchaseGoodsListService.getInfo(purchaseGoodRecordVO.getGoodsId());
                if (goods != null) {
                    purchaseGoodRecordVO.setCloseFlowStatus(goods.getCloseFlowStatus());
                }
            }
            // Status "2" exports as closed (关闭). Any other value, and an empty one, exports as
            // open (打开).
            if (StringUtils.isNotEmpty(purchaseGoodRecordVO.getCloseFlowStatus())) {
                purchaseGoodRecordVO.setCloseFlowStatus(purchaseGoodRecordVO.getCloseFlowStatus().equals("2") ? "关闭" : "打开");
            } else {
                purchaseGoodRecordVO.setCloseFlowStatus("打开");
            }
        }
        // Turns the view objects into JSON, with dates formatted as yyyy-MM-dd HH:mm:ss, and back
        // into maps. The map keys then match the keys given to the Excel columns.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        String[] keys = !StringUtil.isEmpty(purchaseGoodRecordExportModel.getSelectKey()) ? purchaseGoodRecordExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // `creatModelExcel` leaves the URL empty when writing or uploading fails, so an empty URL
        // is reported as an export failure.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 通用导出方法
     *
     * @param path 导出路径
     * @param list 数据
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Columns are added in the order of the requested keys; keys that match no case are
        // ignored. For example, "goodsType,xyz,goodsNumber" gives two columns: type, then
        // quantity.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "goodsDate":
                        entitys.add(new ExcelExportEntity("操作日期", "goodsDate"));
                        break;
                    case "goodsType":
                        entitys.add(new ExcelExportEntity("类型", "goodsType"));
                        break;
                    case "creatorDeptId":
                        entitys.add(new ExcelExportEntity("操作员部门", "creatorDeptId"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("操作员", "creatorUserId"));
                        break;
                    case "xsCode":
                        entitys.add(new ExcelExportEntity("销售合同号", "xsCode"));
                        break;
                    case "xsName":
                        entitys.add(new ExcelExportEntity("销售合同名称", "xsName"));
                        break;
                    case "goodsNumber":
                        entitys.add(new ExcelExportEntity("本次操作数量", "goodsNumber"));
                        break;
                    case "applyCode":
                        entitys.add(new ExcelExportEntity("采购明细单据号", "applyCode"));
                        break;
                    case "materialCode":
                        entitys.add(new ExcelExportEntity("物料编号", "materialCode"));
                        break;
                    case "materialProperties":
                        entitys.add(new ExcelExportEntity("物料属性", "materialProperties"));
                        break;
                    case "materialType":
                        entitys.add(new ExcelExportEntity("物料分类", "materialType"));
                        break;
                    case "materialBrand":
                        entitys.add(new ExcelExportEntity("物料品牌", "materialBrand"));
                        break;
                    case "materialName":
                        entitys.add(new ExcelExportEntity("物料名称", "materialName"));
                        break;
                    case "materialModel":
                        entitys.add(new ExcelExportEntity("物料型号", "materialModel"));
                        break;
                    case "materialDescription":
                        entitys.add(new ExcelExportEntity("详细配置", "materialDescription"));
                        break;
                    case "materialUnit":
                        entitys.add(new ExcelExportEntity("计量单位", "materialUnit"));
                        break;
                    case "manager":
                        entitys.add(new ExcelExportEntity("项目经理", "manager"));
                        break;
                    case "applyCount":
                        entitys.add(new ExcelExportEntity("申请数量", "applyCount"));
                        break;
                    case "applyPrice":
                        entitys.add(new ExcelExportEntity("单价", "applyPrice"));
                        break;
                    case "procureCreatorUserId":
                        entitys.add(new ExcelExportEntity("采购员", "procureCreatorUserId"));
                        break;
                    case "procureCode":
                        entitys.add(new ExcelExportEntity("采购合同号", "procureCode"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("系统操作日期", "creatorTime"));
                        break;
                    case "isSatisfied":
                        entitys.add(new ExcelExportEntity("物流是否满意", "isSatisfied"));
                        break;
                    case "isComplete":
                        entitys.add(new ExcelExportEntity("包装是否完整", "isComplete"));
                        break;
                    case "isAgree":
                        entitys.add(new ExcelExportEntity("数量是否预算相符", "isAgree"));
                        break;
                    case "closeFlowStatus":
                        entitys.add(new ExcelExportEntity("明细状态", "closeFlowStatus"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet title is 收验货记录, and XSSF selects the xlsx format to match the workbook written
        // below.
        ExportParams exportParams = new ExportParams(null, "收验货记录");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no requested key matched a column, an empty sheet named 表单信息 is written
                // instead of calling the exporter.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name combines a fixed prefix, today's date as yyyyMMdd and a random id,
                // for example 表单信息20240101_<uuid>.xlsx, so repeated exports do not overwrite each
                // other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The output stream is closed by try-with-resources once writing, uploading and
                // URL building have finished.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download reference is built from the user id, the file name and the
                    // Temporary marker, joined by "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed in `finally`, so it is released whether or not writing or
                // uploading throws.
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are only logged. The returned object then has no URL, which `Export` reports
            // as failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();

        }
        return vo;
    }

    @GetMapping("/getGoodsRecordListByProcureId/{id}")
    public ActionResult getGoodsRecordListByProcureId(@PathVariable("id") String procureId) {
        // Finds all goods details of one procurement contract and then every operation record that
        // points at any of those details.
        List<PurchaseGoodsListEntity> list = purchaseGoodsListService.findGoodsByProcureId(procureId);
        if (CollectionUtil.isNotEmpty(list)) {
            List<String> list1 = list.stream().map(PurchaseGoodsListEntity::getId).collect(Collectors.toList());
            List<PurchaseGoodRecordEntity> recordList = purchaseGoodRecordService.getListByGoodsIds(list1);
            List<PurchaseGoodRecordListVO> listVO = JsonUtil.getJsonToList(recordList, PurchaseGoodRecordListVO.class);
            for (PurchaseGoodRecordListVO purchaseGoodRecordVO : listVO) {
                purchaseGoodRecordVO.setGoodsType(purchaseGoodRecordVO.getGoodsType().equals("1") ? "收货" : purchaseGoodRecordVO.getGoodsType().equals("2") ? "验货" : "退货");
                purchaseGoodRecordVO.setIsAgree(StringUtils.isEmpty(purchaseGoodRecordVO.getIsAgree()) ? "是" : purchaseGoodRecordVO.getIsAgree().equals("1") ? "是" : "否");
                purchaseGoodRecordVO.setIsSatisfied(StringUtils.isEmpty(purchaseGoodRecordVO.getIsSatisfied()) ? "是" : purchaseGoodRecordVO.getIsSatisfied().equals("1") ? "是" : "否");
                purchaseGoodRecordVO.setIsComplete(StringUtils.isEmpty(purchaseGoodRecordVO.getIsComplete()) ? "是" : purchaseGoodRecordVO.getIsComplete().equals("1") ? "是" : "否");
                purchaseGoodRecordVO.setCreatorDeptId(baseDataUtil.comSelectValues(purchaseGoodRecordVO.getCreatorDeptId()));
                // This endpoint resolves creators with `userSelectValues`, while the list and
                // export endpoints use `userSelectValue`.
                purchaseGoodRecordVO.setCreatorUserId(baseDataUtil.userSelectValues(purchaseGoodRecordVO.getCreatorUserId()));
                if (StringUtils.isNotEmpty(purchaseGoodRecordVO.getGoodsId())) {
                    PurchaseGoodsListEntity purchaseGoodsListEntity = purchaseGoodsListService.getInfo(purchaseGoodRecordVO.getGoodsId());
                    // The close status is copied as the detail's raw code, without the open/closed
                    // text that the export applies.
                    purchaseGoodRecordVO.setCloseFlowStatus(purchaseGoodsListEntity.getCloseFlowStatus());
                }
            }
            return ActionResult.success(listVO);
        }
        // When the procurement contract has no goods details, an empty list is returned as a
        // success.
        List<PurchaseGoodRecordListVO> listVO = CollectionUtil.list(false);
        return ActionResult.success(listVO);
    }

}
