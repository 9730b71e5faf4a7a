/*
 * Serves the REST endpoints for purchase detail rows: paged listing, single-row read, create,
 * update and delete, batch receiving and batch inspection, an enriched goods list per procurement
 * contract, and an Excel export. Each endpoint loads PurchaseGoodsListEntity rows through
 * PurchaseGoodsListService, copies them into view or export models with JsonUtil, and then
 * replaces stored codes with display names from dictionary, material, contract, supplier and user
 * data. The two batch endpoints share one monitor, so they run one at a time in this controller
 * instance. For each row that is still open, they save a PurchaseGoodRecordEntity and then set the
 * row's received or inspected count to its applied count. The export fills every column in memory
 * and hands the rows as maps to creatModelExcel, which builds the workbook, uploads it and returns
 * a download link.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;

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
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.model.purchasegoodslist.ProcureGoodsListPaginationExportModel;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListCrForm;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListExportModel;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListInfoVO;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListListVO;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListPagination;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListUpForm;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcurePaginationExportModel;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.PurchaseGoodRecordService;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
 * 采购明细表
 *
 */
@Slf4j
@RestController
@Api(tags = "采购收获验货退货", value = "contract")
@RequestMapping("/api/contract/PurchaseGoodsList")
public class PurchaseGoodsListController {

    /**
     * Turns dictionary codes into display names (getDictName) and user ids into user names
     * (userSelectValue) for list rows and goods records.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    /**
     * Main service for purchase detail rows; every endpoint reads or writes rows through it.
     */
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;

    /**
     * Saves the receiving and inspection records that the two batch endpoints create, one per row
     * they complete.
     */
    @Autowired
    private PurchaseGoodRecordService purchaseGoodRecordService;


    /**
     * Gives the temporary file directory and the file storage type that creatModelExcel uses to
     * write and upload the workbook.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Returns one page of rows for the caller's company, with unit codes shown as unit names,
     * wrapped in a PageListVO together with the pagination data.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody PurchaseGoodsListPagination purchaseGoodsListPagination) throws IOException {
        // The company filter always comes from the logged-in user's organisation and overwrites
        // any companyId sent in the request body, so a caller only sees their own organisation's
        // rows.
        purchaseGoodsListPagination.setCompanyId(userProvider.get().getOrganizeId());
        List<PurchaseGoodsListEntity> list = purchaseGoodsListService.getList(purchaseGoodsListPagination);
        //单位转换
        for (PurchaseGoodsListEntity entity : list) {
            // Swaps the stored unit code for its name from the MaterialUnit dictionary before the
            // entity is copied, so the view object gets the readable unit.
            entity.setMaterialUnit(baseDataUtil.getDictName(entity.getMaterialUnit(), "MaterialUnit"));
        }
        List<PurchaseGoodsListListVO> listVO = JsonUtil.getJsonToList(list, PurchaseGoodsListListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copies the pagination request object after the service call, so the returned page data
        // is whatever getList left in it.
        PaginationVO page = JsonUtil.getJsonToBean(purchaseGoodsListPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Loads one row by id and returns it as a PurchaseGoodsListInfoVO, with no name lookups.
     */
    @GetMapping("/{id}")
    public ActionResult<PurchaseGoodsListInfoVO> info(@PathVariable("id") String id) {
        PurchaseGoodsListEntity entity = purchaseGoodsListService.getInfo(id);
        PurchaseGoodsListInfoVO vo = JsonUtil.getJsonToBean(entity, PurchaseGoodsListInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Same load and conversion as info, served under the /detail path.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<PurchaseGoodsListInfoVO> detailInfo(@PathVariable("id") String id) {
        PurchaseGoodsListEntity entity = purchaseGoodsListService.getInfo(id);
        PurchaseGoodsListInfoVO vo = JsonUtil.getJsonToBean(entity, PurchaseGoodsListInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Overwrites an existing row with the fields of the update form; answers with a failure
     * message when no row has that id.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid PurchaseGoodsListUpForm purchaseGoodsListUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        PurchaseGoodsListEntity entity = purchaseGoodsListService.getInfo(id);
        // Checks that the row exists first, so an unknown id gets an explicit failure and is never
        // passed to the service update.
        if(entity != null) {
            // The form is turned into a new entity through JSON, and the path id is passed to
            // update separately.
            PurchaseGoodsListEntity subentity = JsonUtil.getJsonToBean(purchaseGoodsListUpForm, PurchaseGoodsListEntity.class);
            purchaseGoodsListService.update(id, subentity);
        }else {
            return ActionResult.fail("更新失败，数据不存在");
        }
        return ActionResult.success("更新成功");
    }

    /**
     * Creates a row from the form; the server always assigns the id and the company, whatever the
     * form holds.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid PurchaseGoodsListCrForm purchaseGoodsListCrForm) throws DataException {
        // A fresh UUID becomes the primary key, so two identical create requests produce two
        // separate rows.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        PurchaseGoodsListEntity entity = JsonUtil.getJsonToBean(purchaseGoodsListCrForm, PurchaseGoodsListEntity.class);
        entity.setId(mainId);
        // The row belongs to the current user's organisation, which is the same value that list
        // later filters on.
        entity.setCompanyId(userInfo.getOrganizeId());
        purchaseGoodsListService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * Deletes a row by id and reports success whether or not the row existed, so repeating the
     * call has no further effect.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        PurchaseGoodsListEntity entity = purchaseGoodsListService.getInfo(id);
        // The service gets the loaded entity, not the bare id, and is only called when the row
        // exists.
        if(entity!=null){
            purchaseGoodsListService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }



    /**
     * Shared monitor for batchHarvest and batchInspection, so their read-check-write steps on the
     * count fields never overlap within this controller instance. It does not coordinate with
     * other running instances of the application.
     */
    private final Object lock = new Object[0];

    /**
     * Receives in one step every listed row whose received count differs from its applied count.
     * For each such row it saves a receiving record (goodsType 1) for the missing amount and sets
     * harvestNumber equal to applyCount.
     */
    @RepeatSubmit
    @ApiOperation("一键收货")
    @GetMapping("/batchHarvest/{ids}")
    public ActionResult batchHarvest(@PathVariable("ids") String ids) {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            // Ids come as one comma-separated path segment, for example "a1,b2,c3" gives three
            // ids; ids with no matching row are simply not in goodsList.
            String[] idList = ids.split(",");
            List<String> allIdList = Arrays.asList(idList);
            List<PurchaseGoodsListEntity> goodsList = purchaseGoodsListService.listByIds(allIdList);
            // The test is inequality, not less-than, so a received count above the applied count
            // also gets a record, carrying the negative difference.
            goodsList.stream().forEach(goods -> {
                //如果收获数量不等于申请的数量那就是需要一键收货
                if (goods.getApplyCount().compareTo(goods.getHarvestNumber()) != 0) {
                    PurchaseGoodRecordEntity goodRecord = new PurchaseGoodRecordEntity();
                    // The recorded amount is what is still missing, for example applied 10 and
                    // received 4 gives a record of 6; harvestNumber is then set to 10.
                    goodRecord.setGoodsNumber(MathUtils.substract(goods.getApplyCount(), goods.getHarvestNumber()));

                    goodRecord.setGoodsId(goods.getId());
                    goodRecord.setId(RandomUtil.uuId());
                    goodRecord.setGoodsDate(new Date());
                    //收货
                    goodRecord.setGoodsType(1);
                    //是否同意
                    goodRecord.setIsAgree(1);
                    //是否满意
                    goodRecord.setIsSatisfied(1);
                    //是否完整
                    goodRecord.setIsComplete(1);
                    goodRecord.setDescription("一键收货");
                    goodRecord.setCreatorUserId(userProvider.get().getUserId());
                    goodRecord.setCreatorTime(new Date());
                    goodRecord.setCreatorUserId(userInfo.getUserId());
                    // The record stores the material's property, type, brand and unit as
                    // dictionary names, so later reads of the record need no further lookups.
                    RkMaterialEntity rkMaterial = rkMaterialService.getInfo(goods.getMaterialId());
                    goodRecord.setApplyCode(goods.getApplyCode());
                    // The row's own contract code is the default; the procurement contract lookup
                    // below replaces it when htId resolves to a contract.
                    goodRecord.setProcureCode(goods.getHtCode());
                    goodRecord.setMaterialCode(goods.getMaterialCode());
                    goodRecord.setMaterialProperties(baseDataUtil.getDictName(rkMaterial.getMaterialProperties(), "materialProperties"));
                    goodRecord.setMaterialType(baseDataUtil.getDictName(rkMaterial.getMaterialType(), "MaterialType"));
                    goodRecord.setMaterialBrand(baseDataUtil.getDictName(rkMaterial.getMaterialBrand(), "MaterialBrand"));
                    goodRecord.setMaterialUnit(baseDataUtil.getDictName(rkMaterial.getMaterialUnit(), "MaterialUnit"));
                    goodRecord.setMaterialName(rkMaterial.getMaterialName());
                    goodRecord.setMaterialModel(rkMaterial.getMaterialModel());
                    goodRecord.setMaterialDescription(goods.getDescription());
                    // The project manager id on the row (xmjl) is stored in the record as a
                    // display name.
                    goodRecord.setManager(baseDataUtil.userSelectValue(goods.getXmjl()));
                    goodRecord.setApplyCount(goods.getApplyCount().toString());
                    goodRecord.setApplyPrice(goods.getApplyPrice().toString());
                    // 关联的销售合同名称名称
                    goodRecord.setXsCode(goods.getXsCode());
                    // The sales contract name is only looked up when the row has a sales contract
                    // id; if the id does not resolve, xsName stays unset.
                    if(StringUtils.isNotEmpty(goods.getXsId())){
                        RkContractEntity contract = contractService.getInfo(goods.getXsId());
                        if(contract!=null){
                            goodRecord.setXsName(contract.getContractName());
                        }
                    }


                    //associated-rkContractProcure
                    if(StringUtils.isNotEmpty(goods.getHtId())){
                        // When the procurement contract is found, it provides the contract name,
                        // the applicant and the authoritative contract code.
                        RkContractProcureEntity procureEntity = rkContractProcureService.getInfo(goods.getHtId());
                        if(procureEntity!=null){
                            goodRecord.setProcureName(procureEntity.getProcureName());
                            goodRecord.setProcureCreatorUserId(procureEntity.getApplyName());
                            // Overwrites the htCode value set above, so a found contract always
                            // wins over the code copied onto the row.
                            goodRecord.setProcureCode(procureEntity.getProcureCode());
                        }
                    }


                    goodRecord.setCreatorDeptId(userInfo.getDepartmentId());
                    purchaseGoodRecordService.save(goodRecord);
                    // Only the in-memory entity changes here; it is saved in the batch update
                    // after the loop.
                    goods.setHarvestNumber(goods.getApplyCount());
                }
            });
            // Writes back every loaded row, including rows that needed no change, in one batch
            // update while the lock is still held.
            purchaseGoodsListService.updateBatchById(goodsList);
            return ActionResult.success("一键收货成功");
        }
    }

    /**
     * Dictionary lookups: by a fixed dictionary id in getGoodsList, and as a full table load in
     * findGoodsByProcure and Export.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Used only by Export, to load every procurement contract at once; the batch endpoints use
     * rkContractProcureService for single lookups.
     */
    @Autowired
    private RkContractProcureService contractProcureService;
    @Autowired
    private SupplierService supplierService;

    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private UserService userService;

    /**
     * Returns the goods rows selected by the pagination filter, with the received count taken from
     * CrmErpEnterService, unit names filled in, and the tax rate text replaced by dictionary ids.
     */
    @PostMapping("/getGoodsList")
    public ActionResult getGoodsList(@RequestBody PurchaseGoodsListPagination purchaseGoodsListPagination) {
        // Loads the entries of one fixed dictionary once per request; each row's tax rate is
        // matched against these entries below.
        List<DictionaryDataEntity> dataList = dictionaryDataService.getDicList("4360623057975783731");
        // The service applies the filter in the pagination object; this method does not set the
        // company id on it.
        List<PurchaseGoodsListEntity> list = purchaseGoodsListService.findGoodsByIdAndKey(purchaseGoodsListPagination);

        //采购明细-物品
        List<PurchaseGoodsListListVO> listVO = JsonUtil.getJsonToList(list, PurchaseGoodsListListVO.class);
        for (PurchaseGoodsListListVO purchaseGoodsListVO : listVO) {
            // The received count comes from CrmErpEnterService, keyed by contract code and
            // material code, and replaces any value copied from the entity.
            purchaseGoodsListVO.setHarvestNumber(crmErpEnterService.getHarvestNumber(purchaseGoodsListVO.getHtCode(), purchaseGoodsListVO.getMaterialCode()));
            //单位转换
            purchaseGoodsListVO.setMaterialUnit(baseDataUtil.getDictName(purchaseGoodsListVO.getMaterialUnit(), "MaterialUnit"));
            // Keeps the original tax rate text in invoiceTaxName before applyTaxRate is replaced
            // by dictionary ids below.
            purchaseGoodsListVO.setInvoiceTaxName(purchaseGoodsListVO.getApplyTaxRate());
            if(StringUtils.isNotEmpty(purchaseGoodsListVO.getApplyTaxRate())){
                // Matches by substring: every entry whose full name contains the rate text counts
                // as a match.
                List<DictionaryDataEntity> matchData = dataList.stream().filter(a -> a.getFullName().contains(purchaseGoodsListVO.getApplyTaxRate())).collect(Collectors.toList());
                // Matching ids are de-duplicated and joined with no separator. One match gives its
                // id, several give their ids run together, and no match leaves an empty string.
                purchaseGoodsListVO.setApplyTaxRate(matchData.stream().map(DictionaryDataEntity::getId).distinct().collect(Collectors.joining("")));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(purchaseGoodsListPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns every goods row of one procurement contract, with dictionary names, the applicant,
     * totals, the sales contract and a combined receiving and inspection status filled in, without
     * pagination.
     */
    @GetMapping("/findGoodsByProcure/{id}")
    public ActionResult findGoodsByProcure(@PathVariable("id") String procureId) {
        List<PurchaseGoodsListEntity> list = purchaseGoodsListService.findGoodsByProcureId(procureId);
        //采购明细-物品
        List<PurchaseGoodsListExportModel> listVO = JsonUtil.getJsonToList(list, PurchaseGoodsListExportModel.class);
        // Loads the whole dictionary table once, so the per-row lookups below are in-memory
        // filters instead of queries.
        List<DictionaryDataEntity> diclist = dictionaryDataService.list(new QueryWrapper<>());


        for(PurchaseGoodsListExportModel purchaseGoodsListVO : listVO){
            //物料属性
            List<DictionaryDataEntity> propertiesList = diclist.stream().filter(a -> a.getEnCode().equals(purchaseGoodsListVO.getMaterialProperties())).filter(a -> a.getDictionaryTypeId().equals("523060482374910725")).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(propertiesList)) {
                purchaseGoodsListVO.setMaterialProperties(propertiesList.get(0).getFullName());
            }
            List<DictionaryDataEntity> typeList = diclist.stream().filter(a -> a.getEnCode().equals(purchaseGoodsListVO.getMaterialType())).filter(a -> a.getDictionaryTypeId().equals("495138245651205189")).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(typeList)) {
                purchaseGoodsListVO.setMaterialType(typeList.get(0).getFullName());
            }
            List<DictionaryDataEntity> brandList = diclist.stream().filter(a -> a.getEnCode().equals(purchaseGoodsListVO.getMaterialBrand())).filter(a -> a.getDictionaryTypeId().equals("495138354195598405")).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(brandList)) {
                purchaseGoodsListVO.setMaterialBrand(brandList.get(0).getFullName());
            }
            //单位转换
            List<DictionaryDataEntity> unitList = diclist.stream().filter(a -> a.getEnCode().equals(purchaseGoodsListVO.getMaterialUnit())).filter(a -> a.getDictionaryTypeId().equals("495138486265842757")).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(unitList)) {
                purchaseGoodsListVO.setMaterialUnit(unitList.get(0).getFullName());
            }
            //采购申请人
            if(StringUtils.isNotEmpty(purchaseGoodsListVO.getApplyType())&&purchaseGoodsListVO.getApplyType().equals("OaBudgetBuy")){
                // For rows of apply type OaBudgetBuy, the applicant and date come from the row's
                // own creator. For all other types they come from the parent purchase apply, and
                // stay unset when no such apply exists.
                purchaseGoodsListVO.setApplyDate(DateUtil.daFormat(purchaseGoodsListVO.getCreatorTime()));
                purchaseGoodsListVO.setApplyUser(purchaseGoodsListVO.getCreatorUserName());
            }else {
                RkPurchaseApplyEntity apply = rkPurchaseApplyService.getInfo(purchaseGoodsListVO.getParentId());
                if (apply != null) {
                    purchaseGoodsListVO.setApplyDate(DateUtil.daFormat(apply.getCreatorTime()));
                    purchaseGoodsListVO.setApplyUser(baseDataUtil.userSelectValue(apply.getCreatorUserId()));
                }
            }



            //数量、单价为空时设置为0，计算总价和无税总价
            purchaseGoodsListVO.setApplyCount(StringUtils.isEmpty(purchaseGoodsListVO.getApplyCount())?"0":purchaseGoodsListVO.getApplyCount());
            // Empty count or price become "0" before the multiplication, so the total is "0"-based
            // instead of failing.
            purchaseGoodsListVO.setApplyPrice(StringUtils.isEmpty(purchaseGoodsListVO.getApplyPrice())?"0":purchaseGoodsListVO.getApplyPrice());
            // Total equals count times price, for example 10 × 5 = 50.
            String total = MathUtils.multiply(purchaseGoodsListVO.getApplyCount(), purchaseGoodsListVO.getApplyPrice());
            purchaseGoodsListVO.setApplyTotal(total);
            if (StringUtils.isNotEmpty(purchaseGoodsListVO.getApplyTaxRate())) {
                // Turns a percentage rate into a divisor: rate "13" gives 13 / 100 = 0.13, plus
                // 1.0 = 1.13.
                Double tax = MathUtils.add(MathUtils.divide(Double.parseDouble(purchaseGoodsListVO.getApplyTaxRate()), 100.0, 2), 1.0);

                // Total without tax equals total divided by the divisor, for example 50 / 1.13 ≈
                // 44.25.
                String unTaxTotal = MathUtils.divide(total, tax.toString(), 2);

                purchaseGoodsListVO.setNoTaxTotalPrice(unTaxTotal);
            }

            //销售合同号
            purchaseGoodsListVO.setContractCode(purchaseGoodsListVO.getXsCode());
            //销售合同
            if(StringUtil.isNotEmpty(purchaseGoodsListVO.getXsId())){
                // The sales contract name and sales manager come from the contract that xsId
                // refers to.
                RkContractEntity rkContractEntity = contractService.getInfo(purchaseGoodsListVO.getXsId());
                purchaseGoodsListVO.setContractName(rkContractEntity.getContractName());
                purchaseGoodsListVO.setContractUserName(rkContractEntity.getSalerName());
            }
            if(StringUtils.isNotEmpty(purchaseGoodsListVO.getArrivalDate())){
                // The arrival date is stored as a numeric timestamp string and is replaced here by
                // the date-time text DateUtil.daFormatHHMMSS produces.
                purchaseGoodsListVO.setArrivalDate(DateUtil.daFormatHHMMSS(Long.parseLong(purchaseGoodsListVO.getArrivalDate())));
            }
            // Missing quantities count as zero, and the applied count is parsed from its text form
            // into a BigDecimal for comparison.
            BigDecimal applyCount = BigDecimal.valueOf(Double.parseDouble(purchaseGoodsListVO.getApplyCount() == null ? "0" : purchaseGoodsListVO.getApplyCount()));
            BigDecimal harvestNumber = purchaseGoodsListVO.getHarvestNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getHarvestNumber();
            BigDecimal inspectionNumber = purchaseGoodsListVO.getInspectionNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getInspectionNumber();
            BigDecimal returnNumber = purchaseGoodsListVO.getReturnNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getReturnNumber();
            // A row counts as fully handled only when both applied − received + returned ≤ 0 and
            // applied − inspected + returned ≤ 0. Returned goods therefore count as still
            // outstanding: applied 10, received 10, inspected 10, returned 2 gives 2, so the row
            // is not complete.
            if(MathUtils.substract(applyCount, harvestNumber).add(returnNumber).compareTo(BigDecimal.ZERO)<=0&&MathUtils.substract(applyCount, inspectionNumber).add(returnNumber).compareTo(BigDecimal.ZERO)<=0){
                purchaseGoodsListVO.setGoodsStatue("已全部收验货");
            }else {
                purchaseGoodsListVO.setGoodsStatue("未全部收验货");
            }

        }
        // Returns the plain list of enriched export models, not a PageListVO.
        return ActionResult.success(listVO);
    }

    /**
     * Inspection counterpart of batchHarvest: rows whose inspected count differs from the applied
     * count get an inspection record (goodsType 2) for the difference, and inspectionNumber is set
     * to applyCount. It holds the same lock as batchHarvest.
     */
    @RepeatSubmit
    @ApiOperation("一键验货")
    @GetMapping("/batchInspection/{ids}")
    public ActionResult batchInspection(@PathVariable("ids") String ids) {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            String[] idList = ids.split(",");
            List<String> allIdList = Arrays.asList(idList);
            List<PurchaseGoodsListEntity> goodsList = purchaseGoodsListService.listByIds(allIdList);
            // The same inequality test as receiving, here on inspectionNumber; rows already equal
            // to the applied count are skipped but still take part in the batch update.
            goodsList.stream().forEach(goods -> {
                //如果验货数量不等于申请的数量那就是需要一键验货
                if (goods.getApplyCount().compareTo(goods.getInspectionNumber()) != 0) {
                    PurchaseGoodRecordEntity goodRecord = new PurchaseGoodRecordEntity();
                    // For example applied 10 and inspected 7 gives an inspection record of 3.
                    goodRecord.setGoodsNumber(MathUtils.substract(goods.getApplyCount(), goods.getInspectionNumber()));

                    goodRecord.setGoodsId(goods.getId());
                    goodRecord.setId(RandomUtil.uuId());
                    goodRecord.setGoodsDate(new Date());
                    //验货
                    goodRecord.setGoodsType(2);
                    //是否同意
                    goodRecord.setIsAgree(1);
                    //是否满意
                    goodRecord.setIsSatisfied(1);
                    //是否完整
                    goodRecord.setIsComplete(1);
                    goodRecord.setDescription("一键验货");
                    goodRecord.setCreatorUserId(userProvider.get().getUserId());
                    goodRecord.setCreatorTime(new Date());
                    goodRecord.setCreatorUserId(userInfo.getUserId());
                    RkMaterialEntity rkMaterial = rkMaterialService.getInfo(goods.getMaterialId());
                    goodRecord.setApplyCode(goods.getApplyCode());
                    goodRecord.setProcureCode(goods.getHtCode());
                    goodRecord.setMaterialCode(goods.getMaterialCode());
                    goodRecord.setMaterialProperties(baseDataUtil.getDictName(rkMaterial.getMaterialProperties(), "materialProperties"));
                    goodRecord.setMaterialType(baseDataUtil.getDictName(rkMaterial.getMaterialType(), "MaterialType"));
                    goodRecord.setMaterialBrand(baseDataUtil.getDictName(rkMaterial.getMaterialBrand(), "MaterialBrand"));
                    goodRecord.setMaterialUnit(baseDataUtil.getDictName(rkMaterial.getMaterialUnit(), "MaterialUnit"));
                    goodRecord.setMaterialName(rkMaterial.getMaterialName());
                    goodRecord.setMaterialModel(rkMaterial.getMaterialModel());
                    goodRecord.setMaterialDescription(goods.getDescription());
                    goodRecord.setManager(baseDataUtil.userSelectValue(goods.getXmjl()));
                    goodRecord.setApplyCount(goods.getApplyCount().toString());
                    goodRecord.setApplyPrice(goods.getApplyPrice().toString());
                    // 关联的销售合同名称名称
                    goodRecord.setXsCode(goods.getXsCode());
                    if(StringUtils.isNotEmpty(goods.getXsId())){
                        RkContractEntity contract = contractService.getInfo(goods.getXsId());
                        if(contract!=null){
                            goodRecord.setXsName(contract.getContractName());
                        }
                    }

                    //associated-rkContractProcure
                    if(StringUtils.isNotEmpty(goods.getHtId())){
                        RkContractProcureEntity procureEntity = rkContractProcureService.getInfo(goods.getHtId());
                        if(procureEntity!=null){
                            goodRecord.setProcureName(procureEntity.getProcureName());
                            goodRecord.setProcureCreatorUserId(procureEntity.getApplyName());
                            goodRecord.setProcureCode(procureEntity.getProcureCode());
                        }
                    }

                    goodRecord.setCreatorDeptId(userInfo.getDepartmentId());
                    purchaseGoodRecordService.save(goodRecord);
                    // Setting the count to the applied amount makes a second call find nothing to
                    // do for this row.
                    goods.setInspectionNumber(goods.getApplyCount());
                }
            });
            // Persists the changed inspected counts for all loaded rows in one batch while the
            // lock is held.
            purchaseGoodsListService.updateBatchById(goodsList);
            return ActionResult.success("一键验货成功");
        }
    }

    /**
     * Looks up the material behind each row so the batch records can store its names and
     * attributes.
     */
    @Autowired
    private RkMaterialService rkMaterialService;

    /**
     * Single procurement contract lookups for the batch records.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;

    /**
     * Gives the received quantity per contract code and material code for getGoodsList.
     */
    @Autowired
    private CrmErpEnterService crmErpEnterService;

    /**
     * Exports the filtered goods rows to an xlsx file and returns its download data. At least one
     * column key is required, and the columns follow selectKey.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractProcurePaginationExportModel rkContractProcurePaginationExportModel) throws IOException {
        // Without selected column keys there is nothing to export, so the request fails before any
        // query runs.
        if (StringUtil.isEmpty(rkContractProcurePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The request parameters are copied through JSON into the model that
        // findContractGoodsExport expects.
        ProcureGoodsListPaginationExportModel purchaseGoodsListPagination = JsonUtil.getJsonToBean(rkContractProcurePaginationExportModel, ProcureGoodsListPaginationExportModel.class);
        String companyId = userProvider.get().getOrganizeId();
        List<PurchaseGoodsListEntity> list = purchaseGoodsListService.findContractGoodsExport(purchaseGoodsListPagination);

        //采购合同-物品
        List<PurchaseGoodsListExportModel> listVO = JsonUtil.getJsonToList(list, PurchaseGoodsListExportModel.class);
        if(CollectionUtil.isNotEmpty(listVO)){
            // Loads the complete dictionary, procurement contract, supplier, purchase apply and
            // sales contract tables once, so each row is enriched by in-memory filtering instead
            // of one query per row.
            List<DictionaryDataEntity> diclist = dictionaryDataService.list(new QueryWrapper<>());
            List<RkContractProcureEntity> procurelist = contractProcureService.list(new QueryWrapper<>());
            List<SupplierEntity> supplierList = supplierService.list(new QueryWrapper<>());
            List<RkPurchaseApplyEntity> applyList = rkPurchaseApplyService.list(new QueryWrapper<>());
            List<RkContractEntity> contractList = contractService.list(new QueryWrapper<>());
            rkContractProcureRelationService.list(new QueryWrapper<>());
            userService.list(new QueryWrapper<>());

            // Each export row is enriched in place; fields without a matching record keep the
            // values copied from the entity.
            for(PurchaseGoodsListExportModel rkContractProcureListVO : listVO){
                //物料属性
                List<DictionaryDataEntity> propertiesList = diclist.stream().filter(a -> a.getEnCode().equals(rkContractProcureListVO.getMaterialProperties())).filter(a -> a.getDictionaryTypeId().equals("523060482374910725")).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(propertiesList)) {
                    rkContractProcureListVO.setMaterialProperties(propertiesList.get(0).getFullName());
                }
                List<DictionaryDataEntity> typeList = diclist.stream().filter(a -> a.getEnCode().equals(rkContractProcureListVO.getMaterialType())).filter(a -> a.getDictionaryTypeId().equals("495138245651205189")).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(typeList)) {
                    rkContractProcureListVO.setMaterialType(typeList.get(0).getFullName());
                }
                List<DictionaryDataEntity> brandList = diclist.stream().filter(a -> a.getEnCode().equals(rkContractProcureListVO.getMaterialBrand())).filter(a -> a.getDictionaryTypeId().equals("495138354195598405")).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(brandList)) {
                    rkContractProcureListVO.setMaterialBrand(brandList.get(0).getFullName());
                }
                //单位转换
                List<DictionaryDataEntity> unitList = diclist.stream().filter(a -> a.getEnCode().equals(rkContractProcureListVO.getMaterialUnit())).filter(a -> a.getDictionaryTypeId().equals("495138486265842757")).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(unitList)) {
                    rkContractProcureListVO.setMaterialUnit(unitList.get(0).getFullName());
                }

                // Procurement contract details and the supplier are filled only when the row has
                // an htId and that id is present in the preloaded contracts.
                if(StringUtil.isNotEmpty(rkContractProcureListVO.getHtId())){
                    // Matches on contract id and uses the first hit.
                    List<RkContractProcureEntity> matchProcure = procurelist.stream().filter(a -> a.getId().equals(rkContractProcureListVO.getHtId())).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(matchProcure)){
                        RkContractProcureEntity procure = matchProcure.get(0);
                        //采购合同名称
                        rkContractProcureListVO.setProcureName(procure.getProcureName());
                        //采购合同金额
                        rkContractProcureListVO.setProcureAmount(procure.getProcureAmount().toString());
                        //采购合同申请日期
                        rkContractProcureListVO.setProcureApplyDate(DateUtil.daFormat(procure.getApplyDate()));
                        //采购合同号
                        rkContractProcureListVO.setProcureCode(procure.getProcureCode());
                        //采购合同申请人
                        rkContractProcureListVO.setProcureApplyName(procure.getApplyName());

                        //采购合同-供应商相关数据
                        List<SupplierEntity> matchSupplier = supplierList.stream().filter(a -> a.getId().equals(procure.getSupplierId())).collect(Collectors.toList());
                        // Supplier code, name and level come from the supplier whose id equals the
                        // contract's supplierId; with no such supplier these columns stay empty.
                        if(CollectionUtil.isNotEmpty(matchSupplier)){
                            SupplierEntity supplier = matchSupplier.get(0);
                            //供应商编码
                            rkContractProcureListVO.setSupplierCode(supplier.getCode());
                            //供应商名称
                            rkContractProcureListVO.setProcureSupplierName(supplier.getSupplierName());
                            //供应商级别
                            rkContractProcureListVO.setSupplierLevel(supplier.getSupplierLevel());
                        }
                        //交货期
                        rkContractProcureListVO.setDeliveryTime(procure.getDeliveryTime().toString());
                        //付款方式名称
                        if(StringUtils.isNotEmpty(procure.getPaymentMethodType())){
                            // The payment method is matched on the dictionary entry's id, not its
                            // code, unlike the material fields above.
                            List<DictionaryDataEntity> payMethod = diclist.stream().filter(a -> a.getId().equals(procure.getPaymentMethodType())).collect(Collectors.toList());
                            if(CollectionUtil.isNotEmpty(payMethod)){
                                rkContractProcureListVO.setPaymentMethodTypeName(payMethod.get(0).getFullName());
                            }
                        }
                        //质保期
                        rkContractProcureListVO.setWarranty(procure.getWarranty().toString());

                        //审批状态
                        rkContractProcureListVO.setEnableMark(procure.getEnableMark());
                    }
                }
                
                //采购申请人
                List<RkPurchaseApplyEntity> matchApply = applyList.stream().filter(a -> a.getId().equals(rkContractProcureListVO.getParentId())).collect(Collectors.toList());
                // The applicant name and date come from the purchase apply whose id equals the
                // row's parentId.
                if (CollectionUtil.isNotEmpty(matchApply)) {
                    RkPurchaseApplyEntity apply = matchApply.get(0);
                    rkContractProcureListVO.setApplyDate(DateUtil.daFormat(apply.getCreatorTime()));
                    rkContractProcureListVO.setApplyUser(apply.getCreatorUserName());

                }
                if(StringUtils.isEmpty(rkContractProcureListVO.getApplyCount())){
                    rkContractProcureListVO.setApplyCount("0");
                }
                if (StringUtils.isEmpty(rkContractProcureListVO.getApplyPrice())){
                    rkContractProcureListVO.setApplyPrice("0");
                }

                //计算总价和无税总价
                String total = MathUtils.multiply(rkContractProcureListVO.getApplyCount(), rkContractProcureListVO.getApplyPrice());
                // Total equals count times price after empty values default to "0", for example 4
                // × 2.5 = 10.
                rkContractProcureListVO.setApplyTotal(total);
                if(StringUtils.isNotEmpty(rkContractProcureListVO.getApplyTaxRate())){
                    // Divisor equals 1 + rate / 100, so a rate of "6" gives 1.06 and a total of 10
                    // gives about 9.43 without tax.
                    Double tax =
                            MathUtils.add(MathUtils.divide(Double.parseDouble(rkContractProcureListVO.getApplyTaxRate()), 100.0, 2), 1.0);

                    String unTaxTotal = MathUtils.divide(total, tax.toString(), 2);

                    rkContractProcureListVO.setNoTaxTotalPrice(unTaxTotal);
                }

                //销售合同号
                rkContractProcureListVO.setContractCode(rkContractProcureListVO.getXsCode());
                //销售合同相关
                if(StringUtil.isNotEmpty(rkContractProcureListVO.getXsId())){
                    // All sales contracts with the row's xsId are collected; names and managers
                    // are de-duplicated and joined with ";".
                    List<RkContractEntity> matchContractList = contractList.stream().filter(b -> rkContractProcureListVO.getXsId().equals(b.getId())).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(matchContractList)){
                        //销售合同名称
                        rkContractProcureListVO.setContractName(matchContractList.stream().map(RkContractEntity::getContractName).distinct().collect(Collectors.joining(";")));
                        //销售合同经理
                        rkContractProcureListVO.setContractUserName(matchContractList.stream().map(RkContractEntity::getSalerName).distinct().collect(Collectors.joining(";")));
                    }
                }

                // Only values without "-" are treated as numeric timestamps; a value that already
                // looks like a formatted date is kept, which avoids a failing Long.parseLong.
                if((StringUtils.isNotEmpty(rkContractProcureListVO.getArrivalDate())&&!rkContractProcureListVO.getArrivalDate().contains("-"))){
                    rkContractProcureListVO.setArrivalDate(DateUtil.daFormatHHMMSS(Long.parseLong(rkContractProcureListVO.getArrivalDate())));
                }
                // Quantities default to zero the same way as in findGoodsByProcure, ready for the
                // status check below.
                BigDecimal applyCount = BigDecimal.valueOf(Double.parseDouble(rkContractProcureListVO.getApplyCount() == null ? "0" : rkContractProcureListVO.getApplyCount()));
                BigDecimal harvestNumber = rkContractProcureListVO.getHarvestNumber() == null ? BigDecimal.ZERO : rkContractProcureListVO.getHarvestNumber();
                BigDecimal inspectionNumber = rkContractProcureListVO.getInspectionNumber() == null ? BigDecimal.ZERO : rkContractProcureListVO.getInspectionNumber();
                BigDecimal returnNumber = rkContractProcureListVO.getReturnNumber() == null ? BigDecimal.ZERO : rkContractProcureListVO.getReturnNumber();
                // Same completion rule: both applied − received + returned and applied − inspected
                // + returned must be ≤ 0 for "已全部收验货".
                if(MathUtils.substract(applyCount, harvestNumber).add(returnNumber).compareTo(BigDecimal.ZERO)<=0&&MathUtils.substract(applyCount, inspectionNumber).add(returnNumber).compareTo(BigDecimal.ZERO)<=0){
                    rkContractProcureListVO.setGoodsStatue("已全部收验货");
                }else {
                    rkContractProcureListVO.setGoodsStatue("未全部收验货");
                }


                // A close status of "2" exports as 关闭 and any other non-empty value as 打开.
                if(StringUtils.isNotEmpty(rkContractProcureListVO.getCloseFlowStatus())){
                    rkContractProcureListVO.setCloseFlowStatus(rkContractProcureListVO.getCloseFlowStatus().equals("2")?"关闭":"打开");

                }else {
                    // An empty close status also exports as 打开.
                    rkContractProcureListVO.setCloseFlowStatus("打开");
                }
            }
        }
        // Serialising to JSON with a fixed date pattern and reading it back as maps gives one map
        // per row, keyed by field name, with dates as text. These keys are what the column keys in
        // creatModelExcel refer to.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // The selected keys were checked as non-empty at the start, so this split always yields at
        // least one key; the empty-array branch is never reached here.
        String[] keys = !StringUtil.isEmpty(rkContractProcurePaginationExportModel.getSelectKey()) ? rkContractProcurePaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        //生成Excel
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL is the only failure signal from creatModelExcel, whose errors are caught
        // and logged inside it.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * 创建Excel
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds one column per recognised key in the order given, writes the rows to an xlsx file
        // in the temporary directory, uploads it and fills the file name and download URL into the
        // returned DownloadVO. Any exception is logged, and the VO then has no URL.
        DownloadVO vo = DownloadVO.builder().build();
        //列头
        List<ExcelExportEntity> entitys = new ArrayList<>();
        ExcelExportEntity entity;
        // Column order equals key order, so the client controls the sheet layout through
        // selectKey.
        if (keys.length > 0) {
            for (String key : keys) {
                // Each case maps a row-map key to a Chinese column header; keys with no case are
                // skipped silently.
                switch (key) {

                    case "procureApplyDate":
                        entity = new ExcelExportEntity("采购合同申请日期", "procureApplyDate");
                        entitys.add(entity);
                        break;

                    case "procureCode":
                        entity = new ExcelExportEntity("采购合同号", "procureCode");
                        entitys.add(entity);
                        break;

                    case "procureName":
                        entity = new ExcelExportEntity("采购名称", "procureName");
                        entitys.add(entity);
                        break;

                    case "procureAmount":
                        entity = new ExcelExportEntity("采购合同金额", "procureAmount");
                        entitys.add(entity);
                        break;

                    case "supplierCode":
                        entity = new ExcelExportEntity("供应商编码", "supplierCode");
                        entitys.add(entity);
                        break;

                    case "procureSupplierName":
                        entity = new ExcelExportEntity("供应商名称", "procureSupplierName");
                        entitys.add(entity);
                        break;

                    case "supplierLevel":
                        entity = new ExcelExportEntity("供应商级别", "supplierLevel");
                        entitys.add(entity);
                        break;

                    case "procureApplyName":
                        entity = new ExcelExportEntity("采购员", "procureApplyName");
                        entitys.add(entity);
                        break;

                    case "deliveryTime":
                        entity = new ExcelExportEntity("货期", "deliveryTime");
                        entitys.add(entity);
                        break;

                    case "paymentMethodTypeName":
                        entity = new ExcelExportEntity("付款形式", "paymentMethodTypeName");
                        entitys.add(entity);
                        break;

                    case "warranty":
                        entity = new ExcelExportEntity("质保期", "warranty");
                        entitys.add(entity);
                        break;

                    case "enableMark":
                        entity = new ExcelExportEntity("审批状态", "enableMark");
                        entitys.add(entity);
                        break;

                    case "applyUser":
                        entity = new ExcelExportEntity("采购申请人", "applyUser");
                        entitys.add(entity);
                        break;

                    case "applyDate":
                        entity = new ExcelExportEntity("采购申请日期", "applyDate");
                        entitys.add(entity);
                        break;

                    case "applyCode":
                        entity = new ExcelExportEntity("采购明细单据号", "applyCode");
                        entitys.add(entity);
                        break;

                    case "materialCode":
                        entity = new ExcelExportEntity("物料编号", "materialCode");
                        entitys.add(entity);
                        break;

                    case "materialProperties":
                        entity = new ExcelExportEntity("物料属性", "materialProperties");
                        entitys.add(entity);
                        break;

                    case "materialType":
                        entity = new ExcelExportEntity("物料分类", "materialType");
                        entitys.add(entity);
                        break;

                    case "materialBrand":
                        entity = new ExcelExportEntity("物料品牌", "materialBrand");
                        entitys.add(entity);
                        break;

                    case "materialName":
                        entity = new ExcelExportEntity("物料名称", "materialName");
                        entitys.add(entity);
                        break;

                    case "materialModel":
                        entity = new ExcelExportEntity("物料型号", "materialModel");
                        entitys.add(entity);
                        break;

                    case "description":
                        entity = new ExcelExportEntity("详细配置", "description");
                        entitys.add(entity);
                        break;

                    case "materialUnit":
                        entity = new ExcelExportEntity("单位", "materialUnit");
                        entitys.add(entity);
                        break;

                    case "applyCount":
                        entity = new ExcelExportEntity("数量", "applyCount");
                        entitys.add(entity);
                        break;

                    case "applyPrice":
                        entity = new ExcelExportEntity("单价", "applyPrice");
                        entitys.add(entity);
                        break;

                    case "applyTotal":
                        entity = new ExcelExportEntity("总额", "applyTotal");
                        entitys.add(entity);
                        break;

                    case "applyTaxRate":
                        entity = new ExcelExportEntity("税率", "applyTaxRate");
                        entitys.add(entity);
                        break;

                    case "noTaxTotalPrice":
                        entity = new ExcelExportEntity("无税总价", "noTaxTotalPrice");
                        entitys.add(entity);
                        break;

                    case "supplierName":
                        entity = new ExcelExportEntity("指定供应商", "supplierName");
                        entitys.add(entity);
                        break;

                    case "supplierPerson":
                        entity = new ExcelExportEntity("指定供应商联系人", "supplierPerson");
                        entitys.add(entity);
                        break;

                    case "supplierTel":
                        entity = new ExcelExportEntity("指定供应商联系电话", "supplierTel");
                        entitys.add(entity);
                        break;

                    case "arrivalLocation":
                        entity = new ExcelExportEntity("到货地址", "arrivalLocation");
                        entitys.add(entity);
                        break;

                    case "arrivalDate":
                        entity = new ExcelExportEntity("到货日期", "arrivalDate");
                        entitys.add(entity);
                        break;

                    case "arrivalContactPerson":
                        entity = new ExcelExportEntity("到货联系人", "arrivalContactPerson");
                        entitys.add(entity);
                        break;

                    case "arrivalContactTel":
                        entity = new ExcelExportEntity("到货联系人电话", "arrivalContactTel");
                        entitys.add(entity);
                        break;

                    // warrantyPeriod and the contract-level warranty share the header 质保期;
                    // choosing both gives two columns with the same title.
                    case "warrantyPeriod":
                        entity = new ExcelExportEntity("质保期", "warrantyPeriod");
                        entitys.add(entity);
                        break;

                    case "remarks":
                        entity = new ExcelExportEntity("备注", "remarks");
                        entitys.add(entity);
                        break;

                    case "agentName":
                        entity = new ExcelExportEntity("销售合同客户", "agentName");
                        entitys.add(entity);
                        break;

                    case "contractName":
                        entity = new ExcelExportEntity("销售合同名称", "contractName");
                        entitys.add(entity);
                        break;

                    case "contractCode":
                        entity = new ExcelExportEntity("销售合同号", "contractCode");
                        entitys.add(entity);
                        break;

                    case "contractUserName":
                        entity = new ExcelExportEntity("销售经理", "contractUserName");
                        entitys.add(entity);
                        break;

                    case "invoiceTotal":
                        entity = new ExcelExportEntity("累计回发票金额", "invoiceTotal");
                        entitys.add(entity);
                        break;

                    case "paymentTotal":
                        entity = new ExcelExportEntity("累计付款金额", "paymentTotal");
                        entitys.add(entity);
                        break;

                    case "goodsStatue":
                        entity = new ExcelExportEntity("收验货情况", "goodsStatue");
                        entitys.add(entity);
                        break;

                    case "closeFlowStatus":
                        entity = new ExcelExportEntity("明细状态", "closeFlowStatus");
                        entitys.add(entity);
                        break;

                }
            }
        }
        // The sheet is named 采购合同信息 and the format is XSSF, meaning an .xlsx workbook.
        ExportParams exportParams = new ExportParams(null, "采购合同信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This empty workbook is only used when no key produced a column; otherwise the
            // exporter returns a new workbook that replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                // With at least one column, ExcelExportUtil fills the sheet from the row maps by
                // the column keys.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no recognised keys, the file is still created, containing one empty
                    // sheet named 表单信息.
                    workbook.createSheet("表单信息");
                }
                // The name contains today's date and a UUID, so exports on the same day never
                // overwrite each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is passed through XSSEscape.escapePath before the file is opened for
                // writing.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The workbook is written to the local temporary file first, and that file is
                    // then handed to the configured storage type under the temporary folder.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and Temporary with "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed even when writing or uploading throws.
                    output.close();
                }
            } finally {
                // Closes whichever workbook ended up in the variable, after the file stream has
                // been handled.
                workbook.close();
            }
        } catch (Exception e) {
            // The error is logged but not rethrown, so the caller only sees the missing URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        // On success the VO holds the file name and the download URL; on failure both stay unset.
        return vo;
    }

}
